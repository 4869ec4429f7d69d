/*
 * Draws a vertical timeline of progress statuses, one row per entry with a status text and a time
 * text. The row's position decides which connecting lines and which circle show. The first row
 * gets a green circle with no line above, the last a grey circle with no line below, and rows
 * between them grey circles with lines on both sides.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TaskProgressStatusBean;
import java.util.List;

public class TaskProgressStatusAdapter extends BaseAdapter{
	private Activity mActivity; 
	private LayoutInflater inflater;
	private List<TaskProgressStatusBean> tpsbLst;
	
    public TaskProgressStatusAdapter(Activity mActivity,List<TaskProgressStatusBean> tpsbLst) {  
    	this.mActivity = mActivity;
    	this.tpsbLst = tpsbLst;
    }
	@Override
	public int getCount() {
		return tpsbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tpsbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {  
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.activity_task_progress_item, null);  
        }
		TextView topLineTv = (TextView) view.findViewById(R.id.tv_top_line);
		TextView bottomLineTv = (TextView) view.findViewById(R.id.tv_bottom_line);
		TextView circleGreenTv = (TextView) view.findViewById(R.id.tv_circle_green);
		TextView circleGreyTv = (TextView) view.findViewById(R.id.tv_circle_grey);
		TextView statusStrTv = (TextView) view.findViewById(R.id.tv_status_str);
		TextView timeStrTv = (TextView) view.findViewById(R.id.tv_time_str);
		// Each branch sets all four views because a recycled row may carry another position's
		// state. Example with three entries: row 0 shows only the bottom line and green, row 1
		// both lines and grey, row 2 only the top line and grey.
		if(position==0) {
			// INVISIBLE rather than GONE keeps the line's space in the layout.
			topLineTv.setVisibility(view.INVISIBLE);
			// With a single entry the first row is also the last, so its bottom line is hidden
			// too; the position-0 test runs first, so that row keeps the green circle.
			bottomLineTv.setVisibility(tpsbLst.size() == 1 ? view.INVISIBLE : view.VISIBLE);
			circleGreenTv.setVisibility(view.VISIBLE);
			circleGreyTv.setVisibility(view.GONE);
		}else if(position==tpsbLst.size()-1) {
			topLineTv.setVisibility(view.VISIBLE);
			bottomLineTv.setVisibility(view.INVISIBLE);
			circleGreenTv.setVisibility(view.GONE);
			circleGreyTv.setVisibility(view.VISIBLE);
		}else {
			topLineTv.setVisibility(view.VISIBLE);
			bottomLineTv.setVisibility(view.VISIBLE);
			circleGreenTv.setVisibility(view.GONE);
			circleGreyTv.setVisibility(view.VISIBLE);
		}
		statusStrTv.setText(tpsbLst.get(position).getPrsStatusStr());
		timeStrTv.setText(tpsbLst.get(position).getPrsTimeStr());
		return view;
	}
}
