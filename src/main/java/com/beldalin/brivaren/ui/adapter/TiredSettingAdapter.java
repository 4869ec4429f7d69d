/*
 * Lists fatigue-driving alarm settings, one row per TiredSettingBean.DataBean. getView turns each
 * bean into display text. That text covers the vehicle name or an all-vehicles label, the on and
 * off state of pre-alert and alarm with matching badge backgrounds, the daytime and night
 * continuous-driving limits converted from minutes to hours, and the pre-alert lead time. Row taps
 * go to an optional onItemViewClickListener with the row position. setNewList replaces the list
 * and setMoreList appends to it, and each then redraws.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TiredSettingBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TiredSettingAdapter extends BaseAdapter {
    private final Context context;
    private List<TiredSettingBean.DataBean> list;
    /**
     * Null until setOnItemViewClickListener is called; clicks are ignored while it is null.
     */
    private onItemViewClickListener listener;

    public TiredSettingAdapter(final Context context,
                               List<TiredSettingBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder{
            TextView callPoliceStatusTv;
            TextView alertStatusTv;
            TextView timeSettingTv;
            TextView specialTimeSettingTv;
            TextView alertTimeSettingTv;
            TextView nameTv;
            RelativeLayout layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_tiredsetting,null);
            holder.layout=(RelativeLayout) convertView.findViewById(R.id.item_tiredsetting_layout);
            holder.callPoliceStatusTv=(TextView)convertView.findViewById(R.id.item_tiredsetting_callPoliceStatusTv);
            holder.alertStatusTv=(TextView)convertView.findViewById(R.id.item_tiredsetting_alertStatusTv);
            holder.timeSettingTv=(TextView)convertView.findViewById(R.id.item_tiredsetting_timeSettingTv);
            holder.specialTimeSettingTv=(TextView)convertView.findViewById(R.id.item_tiredsetting_specialTimeSettingTv);
            holder.alertTimeSettingTv=(TextView)convertView.findViewById(R.id.item_tiredsetting_alertTimeSettingTv);
            holder.nameTv=(TextView) convertView.findViewById(R.id.item_tiredsetting_nameTv);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        // Attached on every bind so the handler reports the position this recycled row now shows.
        // The listener field is read at click time, so a listener set later still applies.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemViewClick(position);
                }
            }
        });

        // An isOverall of 1 marks a setting that covers all vehicles; such a row shows the shared
        // label instead of a vehicle number.
        holder.nameTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsOverall()==1?context.getResources().getString(R.string.tv_all_car):list.get(position).getVehicleNo());

        holder.alertStatusTv.setText(list.get(position).getIsApplyPreSet()==1? context.getResources().getString(R.string.tv_alert_open):context.getResources().getString(R.string.tv_alert_close));
        // Text and background use the same isApplyPreSet test, so label and badge always match.
        // Context.getDrawable needs API level 21 or higher.
        holder.alertStatusTv.setBackground(list.get(position).getIsApplyPreSet()==1?context.getDrawable(R.drawable.bg_green_corner_mini):context.getDrawable(R.drawable.bg_gray_label));
        boolean isCallPoliceOpen=list.get(position).getAlCommonAlarmSetPO().getIsApply()==1;
        holder.callPoliceStatusTv.setText(isCallPoliceOpen?context.getResources().getString(R.string.tv_callpolice_open):context.getResources().getString(R.string.tv_callpoloce_close));
        holder.callPoliceStatusTv.setBackground(isCallPoliceOpen?context.getDrawable(R.drawable.bg_green_corner_mini):context.getDrawable(R.drawable.bg_gray_label));

        // Minutes are divided as floats and then rounded half-up to one decimal, e.g. 90 gives
        // 1.5, and 100 gives 1.666… which shows as 1.7.
        BigDecimal b = new BigDecimal((float)list.get(position).getDayContinuousDrivingTime()/60);
        holder.timeSettingTv.setText("连续驾驶"+b.setScale(1, RoundingMode.HALF_UP).doubleValue()+"小时, 规定休息时间"+list.get(position).getResetTime()+"分钟");

        // The night limit is worked out the same way. A result of 0.0 (0 to 2 minutes) shows the
        // closed label even when both time points are set.
        b = new BigDecimal(Double.valueOf(list.get(position).getNightContinuousDrivingTime())/60);
        double nightContinuousDrivingTime = b.setScale(1,RoundingMode.HALF_UP).doubleValue();
        // Each time point must be longer than three characters because its last three are cut off,
        // e.g. "22:30:00" shows as "22:30". A shorter value on either side shows the closed label.
        if (list.get(position).getBTimePoint().length()>3 && list.get(position).getETimePoint().length()>3) {
            holder.specialTimeSettingTv.setText(nightContinuousDrivingTime==0?context.getResources().getString(R.string.close):
                    list.get(position).getBTimePoint().substring(0, list.get(position).getBTimePoint().length() - 3) + "至"
                            + list.get(position).getETimePoint().substring(0, list.get(position).getETimePoint().length() - 3)
                            + "，连续驾驶" + nightContinuousDrivingTime + "小时疲劳报警");
        }else {
            holder.specialTimeSettingTv.setText(context.getResources().getString(R.string.close));
        }
        holder.alertTimeSettingTv.setText("提前"+list.get(position).getPreAlarmTime()+"分钟疲劳预警");


        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<TiredSettingBean.DataBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setNewList(List<TiredSettingBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object already held, so a list passed to the constructor or to
     * setNewList is changed as well.
     */
    public void setMoreList(List<TiredSettingBean.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(onItemViewClickListener l){
        this.listener=l;
    }
    public interface onItemViewClickListener{
        void onItemViewClick(int pos);
    }
}
