/*
 * Renders service-record rows with type, application time, registrant name, dispatch time,
 * engineer and a status badge. Both times go through TimeBean.formatTime2. The numeric status is
 * mapped by getStatusStr to a label and by getStatusBackgroud to a coloured circle drawable, and
 * status 40 or 55 also reveals the dispatch-time and engineer rows. addNewItem and setSrbLst
 * change the data without redrawing, so callers call notifyDataSetChanged afterwards.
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
import com.beldalin.brivaren.data.model.ServiceRecordBean;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class ServiceRecordAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<ServiceRecordBean> srbLst;
	private LayoutInflater inflater;
	
	public ServiceRecordAdapter(Activity mActivity,
			List<ServiceRecordBean> srbLst) {
		super();
		this.mActivity = mActivity;
		this.srbLst = srbLst;
	}

	@Override
	public int getCount() {
		return srbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return srbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_service_record_item, null);
		} 
		// Views are looked up on every call, as this adapter keeps no view holder.
		TextView typeTv = (TextView) convertView.findViewById(R.id.tv_stype);
		TextView applyTimeTv = (TextView) convertView.findViewById(R.id.tv_apply_time);// 申请时间
		TextView regNameTv = (TextView) convertView.findViewById(R.id.tv_regname);
		LinearLayout layoutSendTime = (LinearLayout) convertView.findViewById(R.id.lay_send_time);
		TextView sendTimeTv = (TextView) convertView.findViewById(R.id.tv_send_time);// 派单时间
		LinearLayout layoutEngineer = (LinearLayout) convertView.findViewById(R.id.lay_engineer);
		TextView engineerTv = (TextView) convertView.findViewById(R.id.tv_engineer);
		TextView statusTv = (TextView) convertView.findViewById(R.id.tv_sstatus);
		
		typeTv.setText(srbLst.get(position).getTypeName());
		applyTimeTv.setText(TimeBean.formatTime2(srbLst.get(position).getApplyTime()));
		regNameTv.setText(srbLst.get(position).getRegName());
		sendTimeTv.setText(TimeBean.formatTime2(srbLst.get(position).getSendTime()));
		engineerTv.setText(srbLst.get(position).getEngineer());
		
		// If the status string is not a number, Integer.valueOf throws and the catch only logs it.
		// The status text, badge and row visibility then keep whatever the recycled view last
		// showed.
		try {
			statusTv.setText(getStatusStr(Integer.valueOf(srbLst.get(position).getStatus())));
			statusTv.setBackgroundResource(getStatusBackgroud(Integer.valueOf(srbLst.get(position).getStatus())));
			// Example: status "55" gives the in-progress label, a blue badge and visible
			// dispatch-time and engineer rows; "30" gives the same label and badge but hides both
			// rows.
			if (Integer.valueOf(srbLst.get(position).getStatus()) == 40 || Integer.valueOf(srbLst.get(position).getStatus()) == 55) {
				layoutSendTime.setVisibility(View.VISIBLE);
				layoutEngineer.setVisibility(View.VISIBLE);
			} else {
				layoutSendTime.setVisibility(View.GONE);
				layoutEngineer.setVisibility(View.GONE);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		
		return convertView;
	}

	/**
	 * Appends to the shared list without notifying the view.
	 */
	public void addNewItem(ServiceRecordBean srb){
		srbLst.add(srb);
	}
	
	public List<ServiceRecordBean> getSrbLst() {
		return srbLst;
	}

	public void setSrbLst(List<ServiceRecordBean> srbLst) {
		this.srbLst = srbLst;
	}

	/**
	 * Maps a status to a badge drawable: 10 orange, 20 red, 25, 30 and 55 blue, 40 green, 50 grey.
	 * Any other value falls back to green.
	 */
	public int getStatusBackgroud(int status) {
		int backgroudId = R.drawable.fill_content_circle_green;
		switch (status) {
		case 10:
			backgroudId = R.drawable.fill_content_circle_orange;
			break;
		case 20:
			backgroudId = R.drawable.fill_content_circle_red;
			break;
		case 30:
			backgroudId = R.drawable.fill_content_circle_blue;
			break;
		case 40:
			backgroudId = R.drawable.fill_content_circle_green;
			break;
		case 50:
			backgroudId = R.drawable.fill_content_circle_grey;
			break;
		case 25:
			backgroudId = R.drawable.fill_content_circle_blue;
			break;
		case 55:
			backgroudId = R.drawable.fill_content_circle_blue;
			break;
		default:
			break;
		}
		return backgroudId;
	}

	/**
	 * Maps a status to its label: 10 awaiting review, 20 review rejected, 25, 30 and 55 in
	 * progress, 40 completed, 50 cancelled. Any other value yields an empty string, which leaves
	 * the status text blank.
	 */
	public String getStatusStr(int status) {
		String statusStr = "";
		switch (status) {
		case 10:
			statusStr = "等待审核";
			break;
		case 20:
			statusStr = "审核未通过";
			break;
		case 30:
			statusStr = "受理中";
			break;
		case 40:
			statusStr = "已完成";
			break;
		case 50:
			statusStr = "已取消";
			break;
		case 25:
			statusStr = "受理中";
			break;
		case 55:
			statusStr = "受理中";
			break;
		default:
			break;
		}
		return statusStr;
	}
}
