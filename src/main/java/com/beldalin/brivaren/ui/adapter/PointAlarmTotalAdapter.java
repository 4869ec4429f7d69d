/*
 * Shows one row per point with its name, alarm count and alarm time from a list of
 * PointAlarmTotalBean. Rows are recycled, but their views are looked up with findViewById on every
 * bind instead of through a holder.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;

import java.util.List;

public class PointAlarmTotalAdapter extends BaseAdapter {


	private Activity mActivity;
	/**
	 * Read on every getView, so replacing it with setPabLst takes effect only after the caller
	 * calls notifyDataSetChanged.
	 */
	private List<PointAlarmTotalBean> pabLst;
	/**
	 * Fetched from the Activity the first time a row must be inflated, then reused.
	 */
	private LayoutInflater inflater;

    public PointAlarmTotalAdapter(Activity mActivity, List<PointAlarmTotalBean> pabLst) {
        this.mActivity = mActivity;
        this.pabLst    = pabLst;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            inflater    = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_warehouse_point_alarm, null);
        }

        // Looked up each time because no tag caches them; all three texts are overwritten so
        // recycled rows show current data.
        TextView pointNameTv   = convertView.findViewById(R.id.tv_point_name);
        TextView alarmCntTv    = convertView.findViewById(R.id.tv_alarm_cnt);
        TextView getAlarmTimeTv= convertView.findViewById(R.id.tv_alarm_time);

        pointNameTv.setText(pabLst.get(position).getPointName());
        alarmCntTv.setText(pabLst.get(position).getAlarmCnt());
        getAlarmTimeTv.setText(pabLst.get(position).getGetAlarmTime());

        return convertView;
    }

    public List<PointAlarmTotalBean> getPabLst() {
        return pabLst;
    }

    public void setPabLst(List<PointAlarmTotalBean> pabLst) {
        this.pabLst = pabLst;
    }


}
