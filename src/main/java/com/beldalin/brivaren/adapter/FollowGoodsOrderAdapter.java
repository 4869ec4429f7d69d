/*
 * Shows followed orders; each row has the order number, status, addresses, optional ship and
 * receive deadlines, mileage, and the bound zhb's name, time, address and percentage. The status
 * code returned by getIsBindZhb chooses the status background, which buttons appear and which zhb
 * details are visible, and the digits in subSts switch on up to four badges. Button taps go to the
 * OrderOptCallBack given through setOrderOptCallBack. The bind button first opens a BindZhbDialog,
 * and both of its choices forward the row's bean.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.FollowGoodsOrderBean;
import com.beldalin.brivaren.dialog.BindZhbDialog;
import com.beldalin.brivaren.follow_goods_order.FollowGoodsOrderActivity;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 客户关注订单模块-关注的订单列表适配器
 *
 */
public class FollowGoodsOrderAdapter extends BaseAdapter {

    private Activity mActivity;

    private LayoutInflater inflater= null;

    private List<FollowGoodsOrderBean> fgobLst;

    /**
     * This field may be null. Every click handler reads it at click time, so a callback set after
     * rows are bound still gets later clicks, and clicks made while it is unset do nothing.
     */
    private FollowGoodsOrderActivity.OrderOptCallBack orderOptCallBack;

    public FollowGoodsOrderAdapter(Activity mActivity, List<FollowGoodsOrderBean> fgobLst) {
        this.mActivity = mActivity;
        this.fgobLst = fgobLst;
    }

    public FollowGoodsOrderActivity.OrderOptCallBack getOrderOptCallBack() {
        return orderOptCallBack;
    }

    public void setOrderOptCallBack(FollowGoodsOrderActivity.OrderOptCallBack orderOptCallBack) {
        this.orderOptCallBack = orderOptCallBack;
    }

    @Override
    public int getCount() {
        return fgobLst.size();
    }

    @Override
    public Object getItem(int position) {
        return fgobLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_follow_goods_order_item, null);
        }

        // All child views are looked up again on every bind, since this adapter keeps no view
        // holder.
        TextView tvOrderNo = v.findViewById(R.id.tv_order_no);
        TextView tvStatus = v.findViewById(R.id.tv_status);
        TextView tvCreateTime = v.findViewById(R.id.tv_create_time);
        TextView tvSaddress = v.findViewById(R.id.tv_saddress);
        TextView tvStime = v.findViewById(R.id.tv_stime);
        TextView tvEaddress = v.findViewById(R.id.tv_eaddress);
        TextView tvEtime = v.findViewById(R.id.tv_etime);
        TextView tvMileage = v.findViewById(R.id.tv_mileage);

        LinearLayout hasZhbLay = v.findViewById(R.id.lay_zhb);
        TextView tvZhbName = v.findViewById(R.id.tv_zhb_name);
        TextView tvBindStatus = v.findViewById(R.id.tv_bind_status);
        LinearLayout layZhbAddress = v.findViewById(R.id.lay_zhb_address);
        TextView tvZhbTime = v.findViewById(R.id.tv_zhb_time);
        ProgressBar progressBar = v.findViewById(R.id.progress_bar);
        TextView tvElec = v.findViewById(R.id.tv_elec);
        TextView tvPrgHeader = v.findViewById(R.id.tv_prg_header);
        TextView tvZhbAddress = v.findViewById(R.id.tv_zhb_address);
        Button btnBind = v.findViewById(R.id.btn_bind_zhb);
        Button btnFollow = v.findViewById(R.id.btn_order_follow);

        ImageView imvCSFH = v.findViewById(R.id.imv_csfh);
        ImageView imvDDGZ = v.findViewById(R.id.imv_ddgz);
        ImageView imvCSTC = v.findViewById(R.id.imv_cstc);
        ImageView imvCSSH = v.findViewById(R.id.imv_cssh);

        tvOrderNo.setText(fgobLst.get(position).getOrderNo());
        tvCreateTime.setText(fgobLst.get(position).getCreateTime());
        tvSaddress.setText(fgobLst.get(position).getSaddress());
        tvEaddress.setText(fgobLst.get(position).getEaddress());
        tvMileage.setText(fgobLst.get(position).getMileage());
        // A deadline line is hidden when StringUtils.isNull reports it empty, so a recycled row
        // never keeps another order's deadline.
        if (!StringUtils.isNull(fgobLst.get(position).getStime())) {
            tvStime.setVisibility(View.VISIBLE);
            tvStime.setText("要求" + fgobLst.get(position).getStime() + "发货");
        } else {
            tvStime.setVisibility(View.GONE);
        }

        if (!StringUtils.isNull(fgobLst.get(position).getEtime())) {
            tvEtime.setVisibility(View.VISIBLE);
            tvEtime.setText("要求" + fgobLst.get(position).getEtime() + "收货");
        } else {
            tvEtime.setVisibility(View.GONE);
        }

        // The status text is shown exactly as given; only its background depends on the code.
        tvStatus.setText(fgobLst.get(position).getStatus());

        // 按绑定状态设置状态背景
        String bindSts = fgobLst.get(position).getIsBindZhb();
        // Codes "1" to "9" each pick a background; any other value, null included, gets the
        // default fill_content_blue_line_c999.
        if ("1".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_wbind);

        } else if ("2".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_wtrans);

        } else if ("3".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_betransing);

        } else if ("4".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_cstc);

        } else if ("5".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_zhongzhuan);

        } else if ("6".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_has_finish);

        } else if ("7".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_non_follow);
        } else if ("8".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_non_arrive);
        } else if ("9".equals(bindSts)) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_do_finish);
        } else {
            tvStatus.setBackgroundResource(R.drawable.fill_content_blue_line_c999);
        }

        tvZhbName.setText(fgobLst.get(position).getZhbName());
        tvZhbTime.setText(fgobLst.get(position).getZhbTime());
        tvZhbAddress.setText(fgobLst.get(position).getZhbAddress());
        // All four badges are hidden first so a recycled row keeps none from its previous order;
        // subSts then turns on each badge whose digit it contains.
        imvCSFH.setVisibility(View.GONE);
        imvDDGZ.setVisibility(View.GONE);
        imvCSTC.setVisibility(View.GONE);
        imvCSSH.setVisibility(View.GONE);
        String subSts = fgobLst.get(position).getSubSts();
        // Each digit is tested on its own with contains, so order and repeats do not matter: "13"
        // and "31" both show imvCSTC and imvCSFH. A digit also matches inside a longer number, so
        // "10" shows imvCSTC too.
        if (subSts.length() > 0) {
            if (subSts.contains("1")) {
                imvCSTC.setVisibility(View.VISIBLE);
            }
            if (subSts.contains("2")) {
                imvDDGZ.setVisibility(View.VISIBLE);
            }
            if (subSts.contains("3")) {
                imvCSFH.setVisibility(View.VISIBLE);
            }
            if (subSts.contains("4")) {
                imvCSSH.setVisibility(View.VISIBLE);
            }
        }

        String zhbElec = fgobLst.get(position).getZhbElec();
        // With no value, the bar is empty and red and the percentage text is blank.
        if (StringUtils.isNull(zhbElec)) {
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_red));
            tvPrgHeader.setBackgroundResource(R.color.red_circle);
        } else {
            // The value must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // Above 40 is green, 20 to 40 inclusive is orange, and below 20 is red; for example,
            // "35" gives an orange bar and "35%", and "-1" lands in the red branch.
            int prgValue = Integer.valueOf(fgobLst.get(position).getZhbElec());
            progressBar.setProgress(prgValue);
            if (prgValue > 40) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg));
                tvPrgHeader.setBackgroundResource(R.color.green_5FC540);
            } else if (prgValue >= 20 && prgValue <= 40) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_orange));
                tvPrgHeader.setBackgroundResource(R.color.orange);
            } else {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progressbar_bg_red));
                tvPrgHeader.setBackgroundResource(R.color.red_circle);
            }
        }
        tvElec.setText(StringUtils.isNull(zhbElec) ? "" : zhbElec + "%");

        // The listeners are replaced on every bind and capture that bind's position, so a recycled
        // button always acts on the order the row currently shows.
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出绑定方式选择框：扫码或选择
                new BindZhbDialog(mActivity, new BindZhbDialog.OnBindZhbCallBack() {
                    @Override
                    public void toScanZhb() {
                        if (orderOptCallBack != null) {
                            orderOptCallBack.toScanZhb(fgobLst.get(position));
                        }
                    }

                    @Override
                    public void toSelZhb() {
                        // Choosing to select a zhb is reported through toBindZhb, while the scan
                        // choice goes to toScanZhb.
                        if (orderOptCallBack != null) {
                            orderOptCallBack.toBindZhb(fgobLst.get(position));
                        }
                    }
                }).show();
            }
        });
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跟踪订单
                if (orderOptCallBack != null) {
                    orderOptCallBack.toFollowOrder(fgobLst.get(position));
                }
            }
        });

        // Status "1" is the only code that shows the bind button; every other code shows the
        // follow button and the zhb section instead.
        if ("1".equals(fgobLst.get(position).getIsBindZhb())) { // 未绑定，显示绑定按钮
            btnBind.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.GONE);
            hasZhbLay.setVisibility(View.GONE);

        } else {    // 已绑定

            btnBind.setVisibility(View.GONE);
            btnFollow.setVisibility(View.VISIBLE);
            hasZhbLay.setVisibility(View.VISIBLE);

            // Statuses "6" and "9" show the bind status text in place of the address row; these
            // are the same two codes given the has_finish and do_finish backgrounds above.
            if ("6".equals(fgobLst.get(position).getIsBindZhb())
                    || "9".equals(fgobLst.get(position).getIsBindZhb())) {

                layZhbAddress.setVisibility(View.GONE);
                tvBindStatus.setVisibility(View.VISIBLE);
            } else {

                tvBindStatus.setVisibility(View.GONE);
                // For other bound statuses the address row is shown unless zhbElec is exactly
                // "-1"; a null or empty value still shows it.
                if (!"-1".equals(fgobLst.get(position).getZhbElec())) {
                    layZhbAddress.setVisibility(View.VISIBLE);
                } else {
                    layZhbAddress.setVisibility(View.GONE);
                }
            }
        }

        return v;
    }

    /**
     * Appends without notifying; the new row appears only after notifyDataSetChanged.
     */
    public void addNewItem(FollowGoodsOrderBean bean) {
        fgobLst.add(bean);
    }

    public List<FollowGoodsOrderBean> getFgobLst() {
        return fgobLst;
    }

    /**
     * Replaces only the reference; getCount and getView read the new list on the next layout pass.
     */
    public void setFgobLst(List<FollowGoodsOrderBean> fgobLst) {
        this.fgobLst = fgobLst;
    }

}
