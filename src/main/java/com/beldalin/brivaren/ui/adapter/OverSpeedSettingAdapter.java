/*
 * Turns a list of OverSpeedSettingBean records into rows of the item_overspeedsetting layout.
 * getView reuses a ViewHolder kept in each row's tag, then fills five text views from the bean,
 * choosing string resources and label backgrounds from integer flags that count as set only when
 * equal to 1. setNewList swaps the backing list and setMoreList appends to it, and both redraw the
 * list.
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
import com.beldalin.brivaren.data.model.OverSpeedSettingBean;

import java.util.List;

public class OverSpeedSettingAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so setMoreList and addNewItem add to the same list object the constructor
     * or setNewList received.
     */
    private List<OverSpeedSettingBean> list;
    private OverSpeedSettingAdapter.onItemViewClickListener listener;

    public OverSpeedSettingAdapter(Context c, List<OverSpeedSettingBean> l) {
        this.context = c;
        this.list = l;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        OverSpeedSettingAdapter.ViewHolder holder = null;
        // Children are looked up only when a view is first inflated; recycled views bring the
        // holder back through their tag.
        if (convertView == null) {
            holder = new OverSpeedSettingAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overspeedsetting, null);
            holder.layout = convertView.findViewById(R.id.item_overspeedsetting_layout);
            holder.titleTv = convertView.findViewById(R.id.item_overspeedsetting_titleTv);
            holder.callPoliceStatusTv = convertView.findViewById(R.id.item_overspeedsetting_callPoliceStatusTv);
            holder.highOverSpeedTv = convertView.findViewById(R.id.item_overspeedsetting_highOverSpeedTv);
            holder.specialTimeHighSpeedTv = convertView.findViewById(R.id.item_overspeedsetting_specialTimeHighSpeedTv);
            holder.lowOverSpeedTv = convertView.findViewById(R.id.item_overspeedsetting_lowOverSpeedTv);
            convertView.setTag(holder);
        } else {
            holder = (OverSpeedSettingAdapter.ViewHolder) convertView.getTag();
        }

        //数据填充
        String title = list.get(position).getAlCommonAlarmSetPO().getIsOverall()==1 ?
                context.getResources().getString(R.string.tv_all_car) : list.get(position).getVehicleNo();
        // An isOverall of 1 shows the all-vehicles string; any other value shows the bean's
        // vehicle number.
        holder.titleTv.setText(title);

        //告警状态
        if (list.get(position).getAlCommonAlarmSetPO().getIsApply()==1) {   //接警台
            // Only an isApply of exactly 1 counts as open. Both branches set text and background,
            // so a recycled view never keeps the previous row's look.
            holder.callPoliceStatusTv.setText(context.getResources().getString(R.string.tv_callpolice_open));
            holder.callPoliceStatusTv.setBackgroundResource(R.drawable.bg_green);
        } else {
            holder.callPoliceStatusTv.setText(context.getResources().getString(R.string.tv_callpoloce_close));
            holder.callPoliceStatusTv.setBackgroundResource(R.drawable.bg_gray_label);
        }

        //是否高速路超速
        String highOVerSpeedStr = "";
        // isHighSpeed 1 with judgePattern 1 gives the road-set text, and isHighSpeed 1 with any
        // other pattern gives the custom text. Any other isHighSpeed gives the closed text
        // whatever the pattern.
        if (list.get(position).getIsHighSpeed()==1) {    //开启
            if (list.get(position).getJudgePattern()==1) {
                //道路设定
                highOVerSpeedStr = context.getResources().getString(R.string.tv_open_road_set_speed);
            } else {
                //自定义
                highOVerSpeedStr = context.getResources().getString(R.string.tv_open_custom_set_speed);
            }
        } else {
            highOVerSpeedStr = context.getResources().getString(R.string.close);
        }
        holder.highOverSpeedTv.setText(highOVerSpeedStr);

        //特殊时间段限速
        String specialTimeLimitSpeed = "";
        if (list.get(position).getIsSpecialTimeRang()==1) {
            // Each time point loses its last three characters, so "22:30:00" becomes "22:30". A
            // point shorter than three characters makes substring throw.
            String sTime = list.get(position).getBTimePoint().substring(0,list.get(position).getBTimePoint().length()-3);
            String eTime = list.get(position).getETimePoint().substring(0,list.get(position).getETimePoint().length()-3);
            specialTimeLimitSpeed = context.getResources().getString(R.string.open) + "（"+sTime+"至"+eTime+"）";
        } else {
            specialTimeLimitSpeed = context.getResources().getString(R.string.close);
        }
        holder.specialTimeHighSpeedTv.setText(specialTimeLimitSpeed);

        //是否开启低速过速
        String lowSpeedTv = list.get(position).getIsLowSpeed()==1 ?
                context.getResources().getString(R.string.open) : context.getResources().getString(R.string.close);
        holder.lowOverSpeedTv.setText(lowSpeedTv);

        return convertView;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView titleTv; //车牌号
        TextView callPoliceStatusTv; //接警台告警状态
        TextView highOverSpeedTv; //高速路超速
        TextView specialTimeHighSpeedTv;//特殊时间段限速
        TextView lowOverSpeedTv;  //低速过速
    }

    /**
     * Replaces the backing list with the given object rather than copying its elements, then
     * redraws.
     */
    public void setNewList(List<OverSpeedSettingBean> list2) {
        this.list = list2;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so a list the caller passed in earlier grows as well.
     */
    public void setMoreList(List<OverSpeedSettingBean> list2) {
        this.list.addAll(list2);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new row is drawn only after a later refresh.
     */
    public void addNewItem(OverSpeedSettingBean overSpeedSettingBean) {
        list.add(overSpeedSettingBean);
    }

    public interface onItemViewClickListener {
        void onItemViewClick();

    }

    public void setOnItemViewClickListener(OverSpeedSettingAdapter.onItemViewClickListener l) {
        this.listener = l;
    }
}
