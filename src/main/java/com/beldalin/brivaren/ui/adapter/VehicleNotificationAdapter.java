/*
 * Shows vehicle notification records in a list. Each item_vehicle_notification row shows the time,
 * the operator, a counts sentence and the content of the bean at that index. Rows are reused
 * through convertView, but the four TextViews are looked up again on every call. The
 * LayoutInflater is fetched from the Activity only when a new row has to be built.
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
import com.beldalin.brivaren.data.model.VehicleNotificationBean;

import java.util.List;

public class VehicleNotificationAdapter extends BaseAdapter {

	private Activity activity;
	private List<VehicleNotificationBean> notificationLst;
	private LayoutInflater inflater;

	public VehicleNotificationAdapter(Activity activity, List<VehicleNotificationBean> notificationLst) {
		this.activity = activity;
		this.notificationLst = notificationLst;
	}

	@Override
	public int getCount() {
		return this.notificationLst.size();
	}

	@Override
	public Object getItem(int index) {
		return this.notificationLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	public List<VehicleNotificationBean> getNotificationLst() {
		return this.notificationLst;
	}

	public void setNotificationLst(List<VehicleNotificationBean> notificationLst) {
		this.notificationLst = notificationLst;
	}

	public void addNewItem(VehicleNotificationBean notificationBean) {
		// Adds to the same list the caller passed in. getCount reports the larger size at once,
		// but the widget redraws only after a refresh.
		this.notificationLst.add(notificationBean);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view=convertView;
		
		if (view==null) {
			this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = this.inflater.inflate(R.layout.item_vehicle_notification, null);
		}

		TextView tvTime = view.findViewById(R.id.tv_time);
		TextView tvPerson = view.findViewById(R.id.tv_person);
		TextView tvVehicleNum = view.findViewById(R.id.tv_vehicle_cnt);
		TextView tvContent = view.findViewById(R.id.tv_content);

		tvTime.setText(this.notificationLst.get(index).getTime());
		tvPerson.setText(this.notificationLst.get(index).getOptPerson());
		// Builds one line of fixed wording around two numbers. The total count comes first and the
		// successfully sent count second, so counts 5 and 3 appear in that order.
		tvVehicleNum.setText("通知" + this.notificationLst.get(index).getAllCnt() + "辆车,已成功下发"
				+ this.notificationLst.get(index).getSuccessCarCnt() + "辆");
		tvContent.setText(this.notificationLst.get(index).getContent());
		
		return view;
	}

}
