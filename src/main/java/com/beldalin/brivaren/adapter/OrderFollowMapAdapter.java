/*
 * Renders an order's tracking events as a vertical timeline, one row per OrderMapItemBean with
 * time, type name, remark, note and the goods and car addresses. getView draws the connecting line
 * segments from the row's place in the list. It shows each optional text only when
 * StringUtils.isNull finds a value and hides it otherwise. Because rows are recycled, each branch
 * sets visibility both ways.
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
import com.beldalin.brivaren.data.model.OrderMapItemBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class OrderFollowMapAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<OrderMapItemBean> omibLst;
	private LayoutInflater inflater;
	
	
	public OrderFollowMapAdapter(Activity mActivity,
			List<OrderMapItemBean> omibLst) {
		super();
		this.mActivity = mActivity;
		this.omibLst = omibLst;
	}

	@Override
	public int getCount() {
		return omibLst.size();
	}

	@Override
	public Object getItem(int index) {
		return omibLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is just the position, so it changes whenever the list is reordered.
		return index ;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched only alongside a new inflation; reused rows skip both and are
		// refilled below.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_order_follow_map_item, null);
		}
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tv_line_top = (TextView) convertView.findViewById(R.id.tv_line_top);
		TextView tv_line_bottom = (TextView) convertView.findViewById(R.id.tv_line_bottom);
		TextView tv_typename = (TextView) convertView.findViewById(R.id.tv_typename);
		TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
		TextView tv_optrk=(TextView) convertView.findViewById(R.id.tv_optrk);
		TextView tv_goods_address = (TextView) convertView.findViewById(R.id.tv_goods_address);
		TextView tv_car_address = (TextView) convertView.findViewById(R.id.tv_car_address);
		
		// The first row hides the upper line and the last row hides the lower one, so the line
		// stops at both ends. With a single row, only the first branch runs and hides both lines.
		// INVISIBLE keeps the line's space, so markers stay aligned.
		if(position==0){
			tv_line_top.setVisibility(View.INVISIBLE);
			tv_line_bottom.setVisibility(getCount()==1 ? View.INVISIBLE : View.VISIBLE);
		}else if(position==getCount()-1){
			tv_line_top.setVisibility(View.VISIBLE);
			tv_line_bottom.setVisibility(View.INVISIBLE);
		}else{
			tv_line_top.setVisibility(View.VISIBLE);
			tv_line_bottom.setVisibility(View.VISIBLE);
		}
		// Time, type and remark text are set unconditionally; only the remark's visibility depends
		// on its value.
		tv_time.setText(omibLst.get(position).getGpstime());
		tv_typename.setText(omibLst.get(position).getTypeName());
		tv_remark.setText(omibLst.get(position).getRemark());
		// tv_optrk's text and visibility are decided below from OptRk alone. An OptRk of "x"
		// shows as "(x)".
		if(StringUtils.isNull(omibLst.get(position).getRemark())){
			tv_remark.setVisibility(View.GONE);
		}else{
			tv_remark.setVisibility(View.VISIBLE);
		}
		if(StringUtils.isNull(omibLst.get(position).getOptRk())){
			tv_optrk.setVisibility(View.GONE);
		}else{
			tv_optrk.setText("("+omibLst.get(position).getOptRk()+")");
			tv_optrk.setVisibility(View.VISIBLE);
		}
		// Address text is replaced only when present. When absent, the old text from a recycled
		// row stays in the view, but the view is GONE, so it is not seen.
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
