/*
 * Renders a vertical timeline of tracking records for one order, with one row per OrderMapItemBean
 * in the list given at construction. The connector lines above and below each row are hidden at
 * the two ends so the timeline starts and stops cleanly. The remark, the operator note and the two
 * address fields are collapsed whenever StringUtils.isNull reports them empty. Rows are recycled
 * by the list view, so each getView call rebinds every field and resets every visibility it
 * touches.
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
import com.beldalin.brivaren.data.model.OrderMapItemBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class OrderFollowMapAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<OrderMapItemBean> omibLst;
	private LayoutInflater inflater;
	/**
	 * The list is held by reference, so the caller owns it and must call notifyDataSetChanged
	 * after changing it.
	 */
	public OrderFollowMapAdapter(Activity mActivity,List<OrderMapItemBean> omibLst){
		this.mActivity = mActivity;
		this.omibLst = omibLst;
	}
	@Override
	public int getCount() {
		return omibLst.size();
	}
	@Override
	public Object getItem(int item) {
		return omibLst.get(item);
	}
	@Override
	public long getItemId(int id) {
		// The row position doubles as the item id, so ids do not stay with a record when the list
		// changes.
		return id;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled convertView keeps the previous record's content
		// until the rebinding below overwrites it.
		if(convertView == null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_order_follow_map, null);
		}
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tv_line_top = (TextView) convertView.findViewById(R.id.tv_line_top);
		TextView tv_line_bottom = (TextView) convertView.findViewById(R.id.tv_line_bottom);
		TextView tv_typename = (TextView) convertView.findViewById(R.id.tv_typename);
		TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
		TextView tv_optrk = (TextView) convertView.findViewById(R.id.tv_optrk);
		TextView tv_goods_address = (TextView) convertView.findViewById(R.id.tv_goods_address);
		TextView tv_car_address= (TextView) convertView.findViewById(R.id.tv_car_address);
		//首项隐藏上方连线，末项隐藏下方连线
		if(position == 0){
			tv_line_top.setVisibility(View.INVISIBLE);
			tv_line_bottom.setVisibility(getCount() == 1 ? View.INVISIBLE : View.VISIBLE);
		}else if(position == getCount()-1){
			tv_line_top.setVisibility(View.VISIBLE);
			tv_line_bottom.setVisibility(View.INVISIBLE);
		}else{
			tv_line_top.setVisibility(View.VISIBLE);
			tv_line_bottom.setVisibility(View.VISIBLE);
		}
		//设置时间，状态，备注
		tv_time.setText(omibLst.get(position).getGpstime());
		tv_typename.setText(omibLst.get(position).getTypeName());
		tv_remark.setText(omibLst.get(position).getRemark());
		//备注没值的，隐藏备注
		if(StringUtils.isNull(omibLst.get(position).getRemark())){
			tv_remark.setVisibility(View.GONE);
		}else{
			tv_remark.setVisibility(View.VISIBLE);
		}
		//OptRk没有值的，隐藏“()”
		if(StringUtils.isNull(omibLst.get(position).getOptRk())){
			tv_optrk.setVisibility(View.GONE);
		}else{
			tv_optrk.setText("("+omibLst.get(position).getOptRk()+")");
			tv_optrk.setVisibility(View.VISIBLE);
		}
		// Goods and car addresses follow the same rule. Text is written only when it is non-empty,
		// so a hidden view can still hold stale text from an earlier record.
		if(!StringUtils.isNull(omibLst.get(position).getGoodsAddress())){
            tv_goods_address.setText(omibLst.get(position).getGoodsAddress());
            tv_goods_address.setVisibility(View.VISIBLE);
        }else{
            tv_goods_address.setVisibility(View.GONE);
        }
        if(!StringUtils.isNull(omibLst.get(position).getCarAddress())){
            tv_car_address.setText(omibLst.get(position).getCarAddress());
            tv_car_address.setVisibility(View.VISIBLE);
        }else{
            tv_car_address.setVisibility(View.GONE);
        }
		return convertView;
	}

}
