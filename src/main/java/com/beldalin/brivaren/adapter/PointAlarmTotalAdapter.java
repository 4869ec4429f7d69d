/*
 * Shows one row per point alarm summary with the point name, alarm count and alarm time, inflating
 * the row layout only when no recycled view is given.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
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

public class PointAlarmTotalAdapter extends BaseAdapter
{
	private Activity mActivity;
	private List<PointAlarmTotalBean> pabLst;
	private LayoutInflater inflater;

	public PointAlarmTotalAdapter(Activity mActivity, List<PointAlarmTotalBean> pabLst)
	{
		this.mActivity = mActivity;
		this.pabLst = pabLst;
	}

	@Override
	public int getCount()
	{
		return pabLst.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pabLst.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (null == view)
		{
			// The inflater is fetched from the activity only when a new row is needed; recycled
			// rows skip this and are just rebound.
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					R.layout.activity_warehouse_point_alarm_item, null);
		}
		
		TextView tvPointName=view.findViewById(R.id.tv_point_name);
		TextView tvAlarmCnt=view.findViewById(R.id.tv_alarm_cnt);
		TextView tvAlarmTime=view.findViewById(R.id.tv_alarm_time);
		// All three texts are set on every bind, so a recycled row shows only the current entry's
		// values.
		tvPointName.setText(pabLst.get(position).getPointName());
		tvAlarmCnt.setText(pabLst.get(position).getAlarmCnt());
		tvAlarmTime.setText(pabLst.get(position).getGetAlarmTime());

		return view;
	}

	/**
	 * Returns the adapter's own list, so edits to it change what is displayed after a refresh.
	 */
	public List<PointAlarmTotalBean> getPabLst()
	{
		return pabLst;
	}

	/**
	 * Swaps the list without notifying; call notifyDataSetChanged afterwards to refresh.
	 */
	public void setPabLst(List<PointAlarmTotalBean> pabLst)
	{
		this.pabLst = pabLst;
	}

}
