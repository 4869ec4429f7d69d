/*
 * Turns a list of OverSpeedSettingBean into rows that show, for each vehicle or for the
 * all-vehicles entry, whether the alarm is on and the state of the high-speed, special-period and
 * low-speed checks. getView reuses recycled rows through a ViewHolder and then sets every shown
 * field from the bean, so a reused row keeps none of its earlier text or background. setNewList
 * and setMoreList change the data and notify the list; addNewItem only appends.
 */
package com.beldalin.brivaren.overspeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.overspeed.bean.OverSpeedSettingBean;

import java.util.List;

/**
 * @描述： 超速设置列表适配器
 */
public class OverSpeedSettingAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied, so setMoreList and addNewItem write into the caller's list;
     * it must be non-null, and mutable for those two methods.
     */
    private List<OverSpeedSettingBean> list;
    private onItemViewClickListener listener;


    /**
     * 构造方法
     */
    public OverSpeedSettingAdapter(Context context, List<OverSpeedSettingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overspeedsetting, null);

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_overspeedsetting_layout);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_overspeedsetting_titleTv);
            holder.callPoliceStatusTv = (TextView) convertView.findViewById(R.id.item_overspeedsetting_callPoliceStatusTv);
            holder.highOverSpeedTv = (TextView) convertView.findViewById(R.id.item_overspeedsetting_highOverSpeedTv);
            holder.specialTimeHighSpeedTv = (TextView) convertView.findViewById(R.id.item_overspeedsetting_specialTimeHighSpeedTv);
            holder.lowOverSpeedTv = (TextView) convertView.findViewById(R.id.item_overspeedsetting_lowOverSpeedTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //title
        String title = "";
        // getAlCommonAlarmSetPO must be non-null here; an isOverall of 1 replaces the vehicle
        // number with the shared all-vehicles string.
        if (list.get(position).getAlCommonAlarmSetPO().getIsOverall()== 1) {
            title = context.getResources().getString(R.string.tv_all_car);
        } else {
            title = list.get(position).getVehicleNo();
        }
        holder.titleTv.setText(title);
        //报警状态
        if(list.get(position).getAlCommonAlarmSetPO().getIsApply() == 1){
            // Both branches set text and background, which recycled rows need: a row reused from
            // an open entry would otherwise keep bg_green.
            holder.callPoliceStatusTv.setText(context.getResources().getString(R.string.tv_callpolice_open));
            holder.callPoliceStatusTv.setBackgroundResource(R.drawable.bg_green);
        }else {
            holder.callPoliceStatusTv.setText(context.getResources().getString(R.string.tv_callpoloce_close));
            holder.callPoliceStatusTv.setBackgroundResource(R.drawable.bg_gray);
        }
        //高速超速状态
        String highOverSpeed = "";
        // judgePattern is consulted only when the high-speed check is on; 1 picks the road-limit
        // text and any other value the custom-limit text.
        if(list.get(position).getIsHighSpeed()==1){
            if(list.get(position).getJudgePattern()==1){
                highOverSpeed = context.getResources().getString(R.string.tv_open_road_set_speed);
            }else{
                highOverSpeed = context.getResources().getString(R.string.tv_open_custom_set_speed);
            }
        }else {
            highOverSpeed = context.getResources().getString(R.string.close);
        }
        holder.highOverSpeedTv.setText(highOverSpeed);

        //特殊时段高速状态
        String specialTimeHightSpeed = "";
        if(list.get(position).getIsSpecialTimeRang()==1){
            String bTimePoint = list.get(position).getBTimePoint();
            String eTimePoint = list.get(position).getETimePoint();
            // Each time point loses its last three characters, e.g. "08:00:00" becomes "08:00"; a
            // null or shorter-than-three value throws here, but only when isSpecialTimeRang is 1.
            specialTimeHightSpeed =  context.getResources().getString(R.string.open)
                    + "（"
                    + bTimePoint.substring(0,bTimePoint.length()-3)
                    + "至"
                    + eTimePoint.substring(0,eTimePoint.length()-3)
                    + "）";
        }else{
            specialTimeHightSpeed = context.getResources().getString(R.string.close);
        }
        holder.specialTimeHighSpeedTv.setText(specialTimeHightSpeed);

        //低速超速状态
        String lowSpeed = "";
        if(list.get(position).getIsLowSpeed()==1){
            lowSpeed = context.getResources().getString(R.string.open);
        }else {
            lowSpeed = context.getResources().getString(R.string.close);
        }
        holder.lowOverSpeedTv.setText(lowSpeed);
        return convertView;
    }

    public void setNewList(List<OverSpeedSettingBean> newList){
        this.list = newList;
        notifyDataSetChanged();
    }

    public void setMoreList(List<OverSpeedSettingBean> moreList){
        this.list.addAll(moreList);
        notifyDataSetChanged();
    }
    /**
     * Unlike the two set methods this does not call notifyDataSetChanged, so the caller must do
     * that for the new row to appear.
     */
    public void addNewItem(OverSpeedSettingBean item){
        list .add(item);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface onItemViewClickListener{
        void onItemViewClick();
    }


    /**
     * Cached in the convertView tag so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView titleTv,callPoliceStatusTv,highOverSpeedTv,specialTimeHighSpeedTv,lowOverSpeedTv;
    }
}
