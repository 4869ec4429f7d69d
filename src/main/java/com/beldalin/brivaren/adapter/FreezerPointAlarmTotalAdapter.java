/*
 * Binds a list of per-point alarm totals to list rows, one row per PointAlarmTotalBean. getView
 * fills in the point name, then shows each of the two alarm sections (a count and a time) only
 * when the bean's matching count string parses to a number above zero. The list is read again on
 * every getView call, so a list passed to setPabLst appears on the next redraw.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * Lists alarm totals per point; each alarm row is shown only when its count is positive.
 */
public class FreezerPointAlarmTotalAdapter extends BaseAdapter {
    /**
     * Backing list; its size is the row count, and getItemId returns the plain position.
     */
    private List<PointAlarmTotalBean> pabLst;
    private Activity mActivity;
    private LayoutInflater inflater;

    public FreezerPointAlarmTotalAdapter(Activity mActivity, List<PointAlarmTotalBean> pabLst) {
        super();
        this.mActivity = mActivity;
        this.pabLst = pabLst;
    }

    @Override
    public int getCount() {
        return pabLst.size();
    }

    @Override
    public Object getItem(int position) {
        return pabLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posotion, View convertView, ViewGroup group) {
        // A row is inflated only when there is no view to recycle; a recycled view keeps the
        // visibility and text the previous item left.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_store_point_alarm_item,
                    null);
        }
        TextView pointNameTv = (TextView) convertView.findViewById(R.id.tv_point_name);
        LinearLayout alarmLayout = (LinearLayout) convertView.findViewById(R.id.lay_alarm_t);
        TextView alarmCntTv = (TextView) convertView.findViewById(R.id.tv_alarm_cnt);
        TextView alarmTimeTv = (TextView) convertView.findViewById(R.id.tv_alarm_time);

        LinearLayout hAlarmLayout = (LinearLayout) convertView.findViewById(R.id.lay_alarm_h);
        TextView hAlarmCntTv = (TextView) convertView.findViewById(R.id.tv_alarm_hcnt);
        TextView hAlarmTimeTv = (TextView) convertView.findViewById(R.id.tv_alarm_htime);
        pointNameTv.setText(pabLst.get(posotion).getPointName());
        String alarmCnt = pabLst.get(posotion).getAlarmCnt();
        String halarmCnt = pabLst.get(posotion).getHalarmCnt();
        // Both sections are hidden first because a recycled row may still show them for another
        // point; without this, a point with no alarms could show stale counts.
        alarmLayout.setVisibility(View.GONE);
        hAlarmLayout.setVisibility(View.GONE);
        // A count of "3" shows the section with 3 and the alarm time, while "0" or a count that
        // StringUtils.isNull rejects leaves it hidden; a non-numeric count makes Integer.valueOf
        // throw.
        if (!StringUtils.isNull(alarmCnt) && Integer.valueOf(alarmCnt) > 0) {
            alarmLayout.setVisibility(View.VISIBLE);
            alarmCntTv.setText(alarmCnt);
            alarmTimeTv.setText(pabLst.get(posotion).getGetAlarmTime());
        }

        if (!StringUtils.isNull(halarmCnt) && Integer.valueOf(halarmCnt) > 0) {
            hAlarmLayout.setVisibility(View.VISIBLE);
            hAlarmCntTv.setText(halarmCnt);
            hAlarmTimeTv.setText(pabLst.get(posotion).getGethAlarmTime());
        }
        return convertView;
    }

    public List<PointAlarmTotalBean> getPabLst() {
        return pabLst;
    }

    /**
     * Swaps the backing list without notifying the view, so the caller must call
     * notifyDataSetChanged for the rows to change.
     */
    public void setPabLst(List<PointAlarmTotalBean> pabLst) {
        this.pabLst = pabLst;
    }

}
