/*
 * Binds each EquipManagerBean to a device row showing its name, speed, plate, GPS time, address,
 * up to four T readings, online dot and battery bar, plus location, bind and unbind actions. The
 * permission array is read once in the constructor. It then decides for each row whether the bind
 * or unbind button appears. Location clicks start EquipLocationActivity directly. Bind and unbind
 * clicks go to an optional AdapterEquipUnbindCallBack set through setUnbindCallBack. The list is
 * held by reference, so additions through addNewItem or changes by the caller show only after the
 * adapter is notified.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.EquipManagerBean;
import com.beldalin.brivaren.data.model.MenuPrivateModel;
import com.beldalin.brivaren.listener.AdapterEquipUnbindCallBack;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipLocationActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class EquipManagerAdapter extends BaseAdapter {
    private List<EquipManagerBean> embLst;
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * Two flags from MenuPrivateModel: index 0 equal to 1 permits binding and index 1 equal to 1
     * permits unbinding; when the array is null, neither button is shown.
     */
    private int[] checkEquipIsBand;
    /**
     * Optional receiver for bind and unbind clicks; while it is null, those clicks do nothing.
     */
    private AdapterEquipUnbindCallBack unbindCallBack;

    /**
     * The permission flags are read once here, so a privilege change after construction is not
     * seen by this adapter.
     */
    public EquipManagerAdapter(Activity activity, List<EquipManagerBean> embLst) {
        mActivity = activity;
        this.embLst = embLst;
        // 设备绑定/解绑权限
        checkEquipIsBand = MenuPrivateModel.checkEquipIsBand(YunApplication.getInstance().getCore().getModelUser().getUserPrivileage(), 3179);
    }

    public AdapterEquipUnbindCallBack getUnbindCallBack() {
        return unbindCallBack;
    }

    public void setUnbindCallBack(AdapterEquipUnbindCallBack unbindCallBack) {
        this.unbindCallBack = unbindCallBack;
    }

    @Override
    public int getCount() {
        return embLst.size();
    }

    @Override
    public Object getItem(int position) {
        return embLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // Inflates only when no recycled row is given; every section below sets visibility both
        // ways, so a reused row never keeps another item's state.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_equip_manager_list, null);
        } else {
            view = convertView;
        }
        TextView tv_top_Line = (TextView) view.findViewById(R.id.tv_top_Line);//第一行顶部做间隔线
        TextView tv_online = (TextView) view.findViewById(R.id.tv_online);//在线状态图标
        TextView tv_equipname = (TextView) view.findViewById(R.id.tv_equipname);//设备名字
        TextView tv_speed = (TextView) view.findViewById(R.id.tv_speed);//速度
        LinearLayout lay_bind_regname = (LinearLayout) view.findViewById(R.id.lay_bind_regname);//绑定车牌布局
        TextView tv_rename = (TextView) view.findViewById(R.id.tv_rename);//车牌号码显示
        TextView tv_gpstime = (TextView) view.findViewById(R.id.tv_gpstime);//更新时间和gps显示
        LinearLayout lay_gpsinfo = (LinearLayout) view.findViewById(R.id.lay_gpsinfo);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);//返回地点
        LinearLayout lay_th = (LinearLayout) view.findViewById(R.id.lay_th);
        LinearLayout lay_th1 = (LinearLayout) view.findViewById(R.id.lay_th1);
        TextView tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
        LinearLayout lay_th2 = (LinearLayout) view.findViewById(R.id.lay_th2);
        TextView tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
        LinearLayout lay_th3 = (LinearLayout) view.findViewById(R.id.lay_th3);
        TextView tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
        LinearLayout lay_th4 = (LinearLayout) view.findViewById(R.id.lay_th4);
        TextView tv_t4 = (TextView) view.findViewById(R.id.tv_t4);
        TextView tv_equip_location = (TextView) view.findViewById(R.id.tv_equip_location);//实时定位点击事件
        TextView tv_equip_bind_or_not = (TextView) view.findViewById(R.id.tv_equip_bind_or_not);//设备绑定点击事件
        TextView tv_unbind = (TextView) view.findViewById(R.id.tv_unbind);//解绑点击事件
        ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);//电量进度条
        TextView tv_prg_header = (TextView) view.findViewById(R.id.tv_prg_header);//栏头颜色
        TextView tv_equip_elec = (TextView) view.findViewById(R.id.tv_equip_elec);//电量百分比显示


        // Falls back to the equipment code when the name is empty, and this same text is later
        // passed to the location screen as equipName.
        String equipName = StringUtils.isNull(embLst.get(position).getEquipName()) ? embLst.get(position).getEquipCode() : embLst.get(position).getEquipName();
        tv_equipname.setText(equipName);

		/*速度为空或为0时不显示，否则显示*/
        String sp = null;
        sp = embLst.get(position).getSpeed();
        // The text is set even for an empty speed, but the view is then hidden, so "0" or an empty
        // value shows nothing while "36" shows 36KM/H.
        tv_speed.setText(sp + "KM/H");
        if (StringUtils.isNull(sp) || "0".equals(sp)) {
            tv_speed.setVisibility(View.GONE);
        } else {
            tv_speed.setVisibility(View.VISIBLE);
        }


        tv_rename.setText(embLst.get(position).getRegname());

        // The whole GPS block follows the formatted time rather than the raw value, so an empty
        // formatted result hides it.
        String time2 = TimeUtils.formatTime(embLst.get(position).getGpsTime());
        tv_gpstime.setText(time2);
        //如果GPS为null，隐藏布局
        if (StringUtils.isNull(time2)) {
            lay_gpsinfo.setVisibility(View.GONE);
        } else {
            lay_gpsinfo.setVisibility(View.VISIBLE);
        }

        String ads = embLst.get(position).getAddress();
        tv_address.setText(ads);
        if (StringUtils.isNull(ads)) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
        }

        tv_t1.setText(embLst.get(position).getT1());
        tv_t2.setText(embLst.get(position).getT2());
        tv_t3.setText(embLst.get(position).getT3());
        tv_t4.setText(embLst.get(position).getT4());

        //在线状态
        int online = embLst.get(position).getOnline();
        if (online == 1) {
            tv_online.setBackgroundResource(R.drawable.icon_circle_green);
        } else {
            tv_online.setBackgroundResource(R.drawable.icon_circle_gray_dark);
        }
        if (StringUtils.isNull(embLst.get(position).getRegname())) {
            lay_bind_regname.setVisibility(View.GONE);
        } else {
            lay_bind_regname.setVisibility(View.VISIBLE);
        }

        // The T block is hidden only when all four readings are empty; otherwise each sub-row is
        // shown or hidden on its own, e.g. only T1 and T3 set shows two rows.
        if (StringUtils.isNull(embLst.get(position).getT1()) && StringUtils.isNull(embLst.get(position).getT2())
                && StringUtils.isNull(embLst.get(position).getT3()) && StringUtils.isNull(embLst.get(position).getT4())) {
            lay_th.setVisibility(View.GONE);
        } else {
            lay_th.setVisibility(View.VISIBLE);
            if (StringUtils.isNull(embLst.get(position).getT1())) {
                lay_th1.setVisibility(View.GONE);
            } else {
                lay_th1.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNull(embLst.get(position).getT2())) {
                lay_th2.setVisibility(View.GONE);
            } else {
                lay_th2.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNull(embLst.get(position).getT3())) {
                lay_th3.setVisibility(View.GONE);
            } else {
                lay_th3.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNull(embLst.get(position).getT4())) {
                lay_th4.setVisibility(View.GONE);
            } else {
                lay_th4.setVisibility(View.VISIBLE);
            }
        }

        // This must run after the sections above because it reads their visibility: the divider
        // shows only when at least one of the GPS, address, plate or T sections is visible.
        if (lay_gpsinfo.getVisibility() == View.VISIBLE || tv_address.getVisibility() == View.VISIBLE ||
                lay_bind_regname.getVisibility() == View.VISIBLE || lay_th.getVisibility() == View.VISIBLE) {
            tv_top_Line.setVisibility(View.VISIBLE);
        } else {
            tv_top_Line.setVisibility(View.GONE);
        }
		
		/*实时定位的点击事件*/
        tv_equip_location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is final and the listener is reassigned on every bind, so a recycled
                // row always opens the item it currently shows.
                Intent intent = new Intent(mActivity, EquipLocationActivity.class);
                intent.putExtra("equipId", embLst.get(position).getEquipId());
                intent.putExtra("equipName", tv_equipname.getText().toString());
                mActivity.startActivity(intent);
            }
        });
		/*设备绑定点击事件*/
        tv_equip_bind_or_not.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (unbindCallBack != null) {
                    unbindCallBack.doEquipBind(embLst.get(position));
                }

            }
        });
		
		/*解绑点击事件*/
        tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unbindCallBack != null) {
                    unbindCallBack.doUnbind(embLst.get(position));
                }
            }
        });

        // Both buttons start hidden on each bind so a recycled row does not keep an earlier item's
        // button.
        tv_unbind.setVisibility(View.GONE);
        tv_equip_bind_or_not.setVisibility(View.GONE);
        // Equipment of type "6" never gets either button. Otherwise an unbound device (empty
        // plate) shows Bind if permitted, and a bound one shows Unbind if permitted; e.g. flags
        // {1,0} on a bound device show neither.
        if (!"6".equals(embLst.get(position).getEquipType())) {
            if (checkEquipIsBand != null) {
                boolean isBind = checkEquipIsBand[0] == 1;
                boolean isUnbind = checkEquipIsBand[1] == 1;
                String regName = embLst.get(position).getRegname();
                if (StringUtils.isNull(regName) && isBind) {
                    tv_equip_bind_or_not.setVisibility(View.VISIBLE);
                } else if (isUnbind && !StringUtils.isNull(regName)) {
                    tv_unbind.setVisibility(View.VISIBLE);
                }
            } else {
                tv_equip_bind_or_not.setVisibility(View.GONE);
            }
        } else {
            tv_equip_bind_or_not.setVisibility(View.GONE);
        }

        // An empty battery value is shown as 0%, with progress 0 and a red bar and header.
        tv_equip_elec.setText((StringUtils.isNull(embLst.get(position).getElec()) ? "0" : embLst.get(position).getElec()) + "%");
        if (StringUtils.isNull(embLst.get(position).getElec())) {
            progress_bar.setProgress(0);
            progress_bar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_red));
            tv_prg_header.setBackgroundResource(R.color.red_circle);

        } else {
            // Colour bands: above 80 is green, 20 to 80 inclusive is orange, and below 20 is red;
            // e.g. "85" is green, "20" orange, "19" red.
            int percent = Integer.valueOf(embLst.get(position).getElec());
            progress_bar.setProgress(percent);
            if (percent > 80) {
                progress_bar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_green));
                tv_prg_header.setBackgroundResource(R.color.green_5FC540);
            } else if (percent >= 20 && percent <= 80) {
                progress_bar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_orange));
                tv_prg_header.setBackgroundResource(R.color.orange);
            } else {
                progress_bar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_red));
                tv_prg_header.setBackgroundResource(R.color.red_circle);
            }
        }
        return view;
    }

    /**
     * Appends to the same list the adapter reads; the view reflects it after notifyDataSetChanged.
     */
    public void addNewItem(EquipManagerBean emb) {
        embLst.add(emb);
    }

    /**
     * Returns the live list the adapter reads, not a copy.
     */
    public List<EquipManagerBean> getEmbLst() {
        return embLst;
    }

    public void setEmbLst(List<EquipManagerBean> embLst) {
        this.embLst = embLst;
    }
}
