/*
 * Builds one detail row per HouseDetailBean, showing the area name, update time, temperature,
 * humidity, a battery bar and a status icon with its label. Rows are inflated only when no
 * recycled view is given, but child views are looked up on every bind. Battery colour comes from
 * the numeric elec string. Status comes from several string and int fields: an offline-like case
 * hides all readings. Otherwise a normal state is shown, or alarm bits with arrows, then warning
 * or move states.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseDetailBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class HouseDetailAdapter extends BaseAdapter {
    private Activity mActivity;

    private List<HouseDetailBean> hdbLst;
    /**
     * Fetched from the activity on the first inflate and kept for later rows.
     */
    private LayoutInflater inflater;

    public HouseDetailAdapter(Activity activity, List<HouseDetailBean> hdbLst) {
        this.mActivity = activity;
        this.hdbLst = hdbLst;
    }

    @Override
    public int getCount() {
        return hdbLst.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return hdbLst.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // There is no holder, so every bind below runs findViewById again on the row.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_house_detail_item,null);
        }

        TextView tvAreaName = convertView.findViewById(R.id.tv_areaName); //仓位

        ImageView imvStatus = convertView.findViewById(R.id.imv_status); //状态图标
        TextView tvStatusStr = convertView.findViewById(R.id.tv_status_str); //状态
        ImageView imvTemp = convertView.findViewById(R.id.imv_temp);
        ImageView imvHumy = convertView.findViewById(R.id.imv_humy);
        TextView tvStatus1 = convertView.findViewById(R.id.tv_status1); //温度状态
        TextView tvStatus2 = convertView.findViewById(R.id.tv_status2); //湿度状态
        TextView tvTime = convertView.findViewById(R.id.tv_time); //更新时间
        TextView tvTemperature = convertView.findViewById(R.id.tv_temperatrue); //温度
        TextView tvHumidity = convertView.findViewById(R.id.tv_humidity); //湿度
        ProgressBar progressBar = convertView.findViewById(R.id.progress_bar);
        TextView tvElec = convertView.findViewById(R.id.tv_elec);

        TextView tvOfflineRk = convertView.findViewById(R.id.tv_offline_rk); //离线和未上传状态提示
        TextView tvPrgHeader = convertView.findViewById(R.id.tv_prg_header); //header

        tvAreaName.setText(hdbLst.get(position).getAreaName()); //设置仓位
        tvTime.setText(hdbLst.get(position).getTime()); //设置时间

        // Units are appended even when the readings are hidden further down.
        tvTemperature.setText(hdbLst.get(position).getTemperature() + "℃"); //温度
        tvHumidity.setText(hdbLst.get(position).getHumidity() + "%RH"); //湿度

        //电量
        if (StringUtils.isNull(hdbLst.get(position).getElec())){
            // A null elec string is shown as an empty bar in red.
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_red));
            tvPrgHeader.setBackgroundResource(R.color.red_circle);

        }else{
            // Integer.valueOf throws NumberFormatException on a non-numeric string, so elec must
            // hold digits once it is non-null.
            int elecInt = Integer.valueOf(hdbLst.get(position).getElec());
            progressBar.setProgress(elecInt);

            // Thresholds: above 40 is green, 20 to 40 inclusive is orange, below 20 is red. For
            // example, 35 is orange, 41 is green and 19 is red.
            if (elecInt > 40) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg));
                tvPrgHeader.setBackgroundResource(R.color.green_5FC540);
            }else if(elecInt >= 20 && elecInt <= 40) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_orange));
                tvPrgHeader.setBackgroundResource(R.color.orange);
            }else {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_red));
                tvPrgHeader.setBackgroundResource(R.color.red_circle);
            }
        }

        // The percent label uses "0" for a null elec value, which matches the empty bar above.
        tvElec.setText((StringUtils.isNull(hdbLst.get(position).getElec()) ? "0" : hdbLst.get(position).getElec()) + "%");

        //状态 包含 （正常、报警、预警、调线）
        int getIsUpload = hdbLst.get(position).getIsExceptioin(); //获取是否掉线状态  获取是否未上传过数据状态
        // getWarnStatus holds the status1 value, read below as a bit set, and getStatus2 holds the
        // warn status. Each of these is parsed on every bind and throws if it is not numeric.
        int getWarnStatus = Integer.valueOf(hdbLst.get(position).getStatus1()); //获取温湿度报警
        int getStatus2 = Integer.valueOf(hdbLst.get(position).getWarnStatus()); //获取温湿度预警状态
        int getMoveStatus = Integer.valueOf(hdbLst.get(position).getMoveStatus()); //获取拆移状态

        //统一显示
        imvStatus.setVisibility(View.VISIBLE);
        tvStatusStr.setVisibility(View.VISIBLE);

        //掉线 与 未上传数据 或 未绑定 公用 UNBIND_STATUS 绑定状态字段
        if (getIsUpload > 0 || Integer.valueOf(hdbLst.get(position).getUnbindStatus()) == 0 || Integer.valueOf(hdbLst.get(position).getIsOline()) == 0){
            //离线调线
            imvStatus.setImageResource(R.drawable.diaoxian);
            // Reached when the exception count is above zero, the unbind status is 0 or the online
            // flag is 0, with the offline icon as the default for all three.
            tvStatusStr.setText("掉线");

            // Battery and readings are hidden for this case, and the else branch shows them again
            // for recycled rows.
            progressBar.setVisibility(View.GONE);
            tvPrgHeader.setVisibility(View.GONE);
            tvElec.setVisibility(View.GONE);
            tvTemperature.setVisibility(View.GONE);
            tvHumidity.setVisibility(View.GONE);
            imvTemp.setVisibility(View.GONE);
            imvHumy.setVisibility(View.GONE);

            // Checked in this order: a row with exceptions that is still online reads as
            // cannot-fetch-latest. An unbound row swaps in the unbound icon and label. Anything
            // else is treated as never uploaded.
            if (hdbLst.get(position).getIsOline() == 1){
                tvOfflineRk.setText("读取不到最新数据");
            }else if(Integer.valueOf(hdbLst.get(position).getUnbindStatus()) == 0){
                tvOfflineRk.setText("未绑定标签");
                imvStatus.setImageResource(R.drawable.weibangding);
                tvStatusStr.setText("未绑定");
            } else{
                tvOfflineRk.setText("从未上传数据");
            }

        }else{ //除掉线、未上传数据
            // Clears the remark and restores visibility and black text, because a recycled row may
            // have been hidden or turned red before.
            tvOfflineRk.setText("");

            progressBar.setVisibility(View.VISIBLE); //电池
            tvPrgHeader.setVisibility(View.VISIBLE);
            tvElec.setVisibility(View.VISIBLE);

            tvTemperature.setVisibility(View.VISIBLE); //温度 湿度
            tvHumidity.setVisibility(View.VISIBLE);

            imvTemp.setVisibility(View.GONE); //箭头
            imvHumy.setVisibility(View.GONE);

            tvTemperature.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));
            tvHumidity.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));

            //除掉线、未上传数据外的正常报警预警拆移
            //如果温湿度报警状态、预警状态、拆移状态都为空， 且 “绑定状态（id1）大于零 且 是否在线（id 2）大于零”，则为正常
            if (getWarnStatus == 0 && getStatus2 <= 0 && getMoveStatus <= 0 && Integer.valueOf(hdbLst.get(position).getUnbindStatus()) > 0 && Integer.valueOf(hdbLst.get(position).getIsOline()) > 0){

                // Reached only when unbind status and online flag are nonzero, so their >0 checks
                // here also rule out negative values.
                imvStatus.setImageResource(R.drawable.zhengchang);
                tvStatusStr.setText("正常");

                imvTemp.setVisibility(View.GONE);
                imvHumy.setVisibility(View.GONE);

                tvTemperature.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));
                tvHumidity.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));
            }
            else{
                //如果温湿度报警状态
                if ((getWarnStatus & 1) == 1){
                    // Bits of getWarnStatus: 1 is temperature high (up arrow), 2 temperature low
                    // (down arrow), 4 humidity high (up arrow), 8 humidity low (down arrow). For
                    // example, 5 (1|4) shows up arrows on both readings, both in red.
                    imvStatus.setImageResource(R.drawable.baojing);
                    tvStatusStr.setText("报警");

                    imvTemp.setImageResource(R.drawable.shang);
                    imvTemp.setVisibility(View.VISIBLE);

                    tvTemperature.setTextColor(mActivity.getResources().getColor(R.color.red));
                }

                if ((getWarnStatus & 2) == 2){
                    imvStatus.setImageResource(R.drawable.baojing);
                    tvStatusStr.setText("报警");

                    // If bits 1 and 2 are both set, the down arrow wins because it is set later.
                    imvTemp.setImageResource(R.drawable.xia);
                    imvTemp.setVisibility(View.VISIBLE);

                    tvTemperature.setTextColor(mActivity.getResources().getColor(R.color.red));
                }

                if ((getWarnStatus & 4) == 4){
                    imvStatus.setImageResource(R.drawable.baojing);
                    tvStatusStr.setText("报警");

                    imvHumy.setImageResource(R.drawable.shang);
                    imvHumy.setVisibility(View.VISIBLE);

                    tvHumidity.setTextColor(mActivity.getResources().getColor(R.color.red));
                }

                if ((getWarnStatus & 8) == 8){
                    imvStatus.setImageResource(R.drawable.baojing);
                    tvStatusStr.setText("报警");

                    imvHumy.setImageResource(R.drawable.xia);
                    imvHumy.setVisibility(View.VISIBLE);

                    tvHumidity.setTextColor(mActivity.getResources().getColor(R.color.red));
                }

                //如果预警
                if (getStatus2 > 0){
                    // A warning replaces the icon and text set by alarm bits, but any arrows and
                    // red text stay. The move state is shown only when there is no warning.
                    imvStatus.setImageResource(R.drawable.yujing);
                    tvStatusStr.setText("预警");
                }
                //如果拆移状态
                else if (getMoveStatus > 0){
                    imvStatus.setImageResource(R.drawable.chaiyi);
                    tvStatusStr.setText("拆移");
                }

            }
        }

        return convertView;
    }

    public List<HouseDetailBean> getHdbLst() {
        return hdbLst;
    }

    /**
     * Replaces the list reference, and the new list is read on the next getCount or getView call.
     */
    public void setHdbLst(List<HouseDetailBean> hdbLst) {
        this.hdbLst = hdbLst;
    }
}
