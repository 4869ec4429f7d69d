/*
 * Builds one row per stop in a transport monitoring detail list, and draws each row as one step of
 * a vertical timeline. getView fills the row from the TransMonitorDetailItemBean at that position:
 * the stop number, name, address, times, temperatures and two alarm lists. The item's passType
 * picks which time fields are shown and whether the timeline marks are gray or green and blue.
 * Each non-empty alarm list turns part of the timeline red or green and adds one red text line per
 * alarm. Rows are reused without a holder, so every bind looks the views up again and resets each
 * view it touches.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TransMonitorDetailItemBean;

import java.util.List;

public class TransMonitorDetailAdapter extends BaseAdapter {
    /**
     * Used to get the inflater service, to read colors from resources, and as the context for the
     * alarm TextViews created on each bind.
     */
    private Activity mActivity;
    /**
     * Fetched the first time a bind has no view to reuse, and stays null until then.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied. getCount, getItem and getView all read it, so the caller's
     * changes to the list show only once the list view is asked to redraw.
     */
    private List<TransMonitorDetailItemBean> tdbLst;

    public TransMonitorDetailAdapter(Activity mActivity, List<TransMonitorDetailItemBean> tdbLst) {
        this.mActivity = mActivity;
        this.tdbLst = tdbLst;
    }

    @Override
    public int getCount() {
        return tdbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return tdbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_trans_monitor_detail, null);
        }

        LinearLayout toNextAlarmLayout = convertView.findViewById(R.id.lay_to_next_alarm);
        LinearLayout toNextAlarmPanel = convertView.findViewById(R.id.lay_tonext_alarm_panel);
        TextView topTv = convertView.findViewById(R.id.tv_index_top);
        TextView numTv = convertView.findViewById(R.id.tv_index_num);
        TextView bottomTv = convertView.findViewById(R.id.tv_index_bottom);
        TextView storeName = convertView.findViewById(R.id.tv_storeName);
        TextView storeAdds = convertView.findViewById(R.id.tv_address);
        LinearLayout alarmLayout = convertView.findViewById(R.id.lay_alarm_panel);
        TextView arriveTime = convertView.findViewById(R.id.tv_arrive_time);
        TextView arriveTimeRk = convertView.findViewById(R.id.tv_arrive_time_rk);
        TextView arriveTemp = convertView.findViewById(R.id.tv_arrive_temperature);
        TextView leaveTime = convertView.findViewById(R.id.tv_leave_time);
        TextView leaveTimeRk = convertView.findViewById(R.id.tv_leave_time_rk);
        TextView leaveTemp = convertView.findViewById(R.id.tv_leave_temperature);
        TextView tvLableDD = convertView.findViewById(R.id.tv_lable_dd);
        TextView tvLableLK = convertView.findViewById(R.id.tv_lable_lk);

        // The segments above the first stop and below the last stop are hidden, so the timeline
        // starts and ends at a number circle. If there is only one item, both are hidden.
        // INVISIBLE rather than GONE keeps their space, so the circle stays in place.
        if (position == 0) {
            topTv.setVisibility(View.INVISIBLE);
        }else{
            topTv.setVisibility(View.VISIBLE);
        }
        // Stop numbers are 1-based: position 0 shows "1".
        numTv.setText(String.valueOf(position + 1));
        if (position == getCount() - 1) {
            bottomTv.setVisibility(View.INVISIBLE);
        }else{
            bottomTv.setVisibility(View.VISIBLE);
        }
        storeName.setText(tdbLst.get(position).getStoreName());
        storeAdds.setText(tdbLst.get(position).getAddress());
        arriveTemp.setText(tdbLst.get(position).getArriveTemperature());
        leaveTemp.setText(tdbLst.get(position).getLeaveTemperatue());
        // For passType "1", only expected times are shown, with empty Rk fields and gray marks.
        // For "2", the actual arrival time and its Rk are shown with the expected leave time. Any
        // other value, null included, shows actual times and Rk for both.
        String passType = tdbLst.get(position).getPassType();
        if ("1".equals(passType)){
            arriveTime.setText(tdbLst.get(position).getExpArriveTime());
            // Cleared explicitly because a reused row may still hold the previous item's Rk text.
            arriveTimeRk.setText("");
            leaveTime.setText(tdbLst.get(position).getExpLeaveTime());
            leaveTimeRk.setText("");
            tvLableDD.setBackgroundResource(R.drawable.icon_circle_gray);
            tvLableLK.setBackgroundResource(R.drawable.icon_circle_gray);
        }else if ("2".equals(passType)){
            arriveTime.setText(tdbLst.get(position).getArriveTime());
            arriveTimeRk.setText(tdbLst.get(position).getArriveTimeRk());
            leaveTime.setText(tdbLst.get(position).getExpLeaveTime());
            leaveTimeRk.setText("");
            tvLableDD.setBackgroundResource(R.drawable.icon_circle_green);
            tvLableLK.setBackgroundResource(R.drawable.icon_circle_blue);
        }else {
            arriveTime.setText(tdbLst.get(position).getArriveTime());
            arriveTimeRk.setText(tdbLst.get(position).getArriveTimeRk());
            leaveTime.setText(tdbLst.get(position).getLeaveTime());
            leaveTimeRk.setText(tdbLst.get(position).getLeaveTimeRk());
            tvLableDD.setBackgroundResource(R.drawable.icon_circle_green);
            tvLableLK.setBackgroundResource(R.drawable.icon_circle_blue);
        }
        // Rk text is red when the status is "2" and green for every other value, null included.
        // The color is set even when the Rk text was just cleared.
        if ("2".equals(tdbLst.get(position).getArriveStatus())){
            arriveTimeRk.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else {
            arriveTimeRk.setTextColor(mActivity.getResources().getColor(R.color.green));
        }
        if ("2".equals(tdbLst.get(position).getLeaveStatus())){
            leaveTimeRk.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else {
            leaveTimeRk.setTextColor(mActivity.getResources().getColor(R.color.green));
        }

        List<String> toNextAlarmLst = tdbLst.get(position).getToNextAlarmLst();
        // If there are alarms for the next leg, one red TextView with 10px top padding is added
        // per entry, and the segment below the number turns green. If there are none, the panel is
        // hidden and emptied, and that segment is gray for passType "1" and green otherwise.
        if (toNextAlarmLst.size() > 0){
            toNextAlarmLayout.setVisibility(View.VISIBLE);
            // recycled rows may still hold the previous item's alarms
            toNextAlarmPanel.removeAllViews();
            for (int i = 0; i < toNextAlarmLst.size(); i++) {
                TextView alarmTv = new TextView(mActivity);
                alarmTv.setText(toNextAlarmLst.get(i));
                alarmTv.setTextColor(mActivity.getResources().getColor(R.color.red_text));
                alarmTv.setPadding(0,10,0,0);
                toNextAlarmPanel.addView(alarmTv);
            }
            bottomTv.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
        }else {
            toNextAlarmLayout.setVisibility(View.GONE);
            toNextAlarmPanel.removeAllViews();
            if ("1".equals(passType)) {
                bottomTv.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_circle));
            }else{
                bottomTv.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
            }
        }

        // These alarms belong to the stop itself and control the number circle and the segment
        // above it. Any alarm gives a red circle with a green top segment. With no alarms,
        // passType "1" gets gray and every other passType gets green.
        List<String> alarmLst = tdbLst.get(position).getAlarmLst();
        if (alarmLst.size() > 0){
            alarmLayout.setVisibility(View.VISIBLE);
            // Emptied before refilling, so a reused row does not append to the previous item's
            // alarm lines.
            alarmLayout.removeAllViews();

            for (int i = 0; i < alarmLst.size(); i++) {
                TextView alarmTv = new TextView(mActivity);
                alarmTv.setText(alarmLst.get(i));
                alarmTv.setTextColor(mActivity.getResources().getColor(R.color.red_text));
                alarmTv.setPadding(0,10,0,0);
                alarmLayout.addView(alarmTv);
            }

            numTv.setBackgroundResource(R.drawable.icon_circle_red);
            topTv.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
        }else {
            alarmLayout.setVisibility(View.GONE);
            // Emptied while hidden as well, so no stale child views stay in the reused row.
            alarmLayout.removeAllViews();
            if ("1".equals(passType)){
                numTv.setBackgroundResource(R.drawable.icon_circle_gray);
                topTv.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_circle));
            }else {
                numTv.setBackgroundResource(R.drawable.icon_circle_green);
                topTv.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
            }
        }

        return convertView;

    }


}
