/*
 * Feeds a list of area rows, each showing an area name above a nested MyListView of that area's
 * points. Every bind builds a new PointItemAdapter from the area's point list and passes it the
 * same callback this adapter was given, so events from every nested list reach one
 * MultAreaPointsAapterCall. The list is held by reference, and setAmpbLst only swaps it; nothing
 * here calls notifyDataSetChanged, so the caller must.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaMutPointsBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class AreaMutPointsAdapter extends BaseAdapter {
	
	private List<AreaMutPointsBean> ampbLst; //列表数组
	private Activity mActivity; //上下文
	private LayoutInflater inflater; //inflate服务 
	/**
	 * Not used by this adapter itself; it is passed unchanged into every nested PointItemAdapter.
	 */
	private MultAreaPointsAapterCall areaPointsAapterCall;//adapter回调接口
	
	public AreaMutPointsAdapter(Activity activity, List<AreaMutPointsBean> ampbLst,MultAreaPointsAapterCall areaPointsAapterCall){
		this.mActivity = activity;
		this.ampbLst = ampbLst;
		this.areaPointsAapterCall = areaPointsAapterCall;
	}

	@Override
	public int getCount() {
		return ampbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ampbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			inflater = (LayoutInflater) mActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_area_mutil_point_select_item, null);
		}
		
		TextView tvAreaName = (TextView) convertView.findViewById(R.id.tv_areaname);
		MyListView lstPoints = (MyListView) convertView.findViewById(R.id.lst_points);
		
		tvAreaName.setText(ampbLst.get(position).getAreaName());
		// A fresh nested adapter is set on recycled rows too, so the inner list always shows the
		// current area's points and never those of the row the view last held.
		lstPoints.setAdapter(new PointItemAdapter(mActivity, ampbLst.get(position).getPbLst(),areaPointsAapterCall));
		
		return convertView;
	}

	public List<AreaMutPointsBean> getAmpbLst() {
		return ampbLst;
	}

	public void setAmpbLst(List<AreaMutPointsBean> ampbLst) {
		this.ampbLst = ampbLst;
	}
	

}
