/*
 * Lists monitored orders as rows showing order number, creation time, status label, start and end
 * store and address, and buttons that open an order's history or goods history. getView tints the
 * status through subStatColor and picks which history buttons show from status, isMainOrder,
 * subStatus and historyType. Each button starts its activity with the row's orderNo and status as
 * extras. The list is held by reference: setOmbLst swaps it and addNewItem appends to it. Neither
 * method refreshes the view, so a change shows only after notifyDataSetChanged.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderMonitorBean;
import com.beldalin.brivaren.order_monitor.OrderGoodsHistoryActivity;
import com.beldalin.brivaren.order_monitor.OrderHistoryActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class OrderMonitorAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<OrderMonitorBean> ombLst;
	private LayoutInflater inflater;
	
	/**
	 * Returns the held list itself, so edits through it change what the adapter shows.
	 */
	public List<OrderMonitorBean> getOmbLst() {
		return ombLst;
	}

	public void setOmbLst(List<OrderMonitorBean> ombLst) {
		this.ombLst = ombLst;
	}

	public OrderMonitorAdapter(Activity mActivity,
			List<OrderMonitorBean> ombLst) {
		super();
		this.mActivity = mActivity;
		this.ombLst = ombLst;
	}

	@Override
	public int getCount() {
		return ombLst.size();
	}

	@Override
	public Object getItem(int index) {
		return ombLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled; each view below is set again on every call.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_order_monitor_item, null);
		}
		TextView tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
		TextView tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
		TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
		TextView tv_start_store=(TextView) convertView.findViewById(R.id.tv_start_store);//始发仓库
		TextView tv_start_address=(TextView) convertView.findViewById(R.id.tv_start_address);
		TextView tv_end_store=(TextView) convertView.findViewById(R.id.tv_end_store);//目的仓库
		TextView tv_end_address=(TextView) convertView.findViewById(R.id.tv_end_address);
		LinearLayout lay_opt_history =(LinearLayout) convertView.findViewById(R.id.lay_opt_history);
		Button btn_goods_history = (Button) convertView.findViewById(R.id.btn_goods_history);//货物履历按钮
		Button btn_order_history = (Button) convertView.findViewById(R.id.btn_order_history);//订单履历按钮
		tv_order_no.setText(ombLst.get(position).getCustomOrderNo());
		tv_create_time.setText(TimeBean.formatTime(ombLst.get(position).getCreateTime()));
		tv_status.setText(ombLst.get(position).getStatusStr());
		// An empty store name becomes "" so a recycled row never shows a previous order's store.
		tv_start_store.setText(!StringUtils.isNull(ombLst.get(position).getStartStore())?ombLst.get(position).getStartStore():"");
		tv_start_address.setText(ombLst.get(position).getStartAddress());
		tv_end_store.setText(!StringUtils.isNull(ombLst.get(position).getEndStore())?ombLst.get(position).getEndStore():"");
		tv_end_address.setText(ombLst.get(position).getEndAddress());
		// subStatus is parsed as an int and mapped to a background. For example, "2010" gives
		// bg_status_2010, and an unlisted "1050" gives bg_status_1000. A non-numeric value makes
		// Integer.valueOf throw.
		tv_status.setBackgroundResource(subStatColor(Integer.valueOf(ombLst.get(position).getSubStatus())));
		// History is considered only from status 3 upward; below that the container is hidden.
		if(Integer.valueOf(ombLst.get(position).getStatus())>=3){
			//状态不小于3时显示履历
			lay_opt_history.setVisibility(View.VISIBLE);
			String historyType=ombLst.get(position).getHistoryType();
			String isMainOrder=ombLst.get(position).getIsMainOrder();
			String subStatus=ombLst.get(position).getSubStatus();//子状态
			// The container stays visible only for isMainOrder "2" or "3" with subStatus 2000 or
			// above. For example, status "3", isMainOrder "2", subStatus "2010" and historyType
			// 订单自动跟踪 show only the goods button. Changing subStatus to "1900" hides the container
			// even though status passed.
			if("2".equals(isMainOrder)||"3".equals(isMainOrder)){
				if(Integer.valueOf(subStatus)>=2000){//子状态不小于2000时显示履历：自动跟踪显示货物履历，其余显示订单履历
					lay_opt_history.setVisibility(View.VISIBLE);
					//判断是那种履历
					if("订单自动跟踪".equals(historyType)){//自动跟踪只有货物履历
						btn_goods_history.setVisibility(View.VISIBLE);
						btn_order_history.setVisibility(View.GONE);
					}else if("自己运输".equals(historyType)){//自己运输只有订单履历
						btn_goods_history.setVisibility(View.GONE);
						btn_order_history.setVisibility(View.VISIBLE);
					}else{//默认只有订单履历
						btn_goods_history.setVisibility(View.GONE);
						btn_order_history.setVisibility(View.VISIBLE);
					}
				}else{
					lay_opt_history.setVisibility(View.GONE);
				}
			}else{
				lay_opt_history.setVisibility(View.GONE);
			}
			
			// Both listeners are set only in this branch and look up the row through position at
			// click time, so they read whatever list setOmbLst last installed.
			btn_order_history.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, OrderHistoryActivity.class);
					intent.putExtra("orderNo", ombLst.get(position).getOrderNo());
					intent.putExtra("orderSts", ombLst.get(position).getStatus());
					mActivity.startActivity(intent);
				}
			});
			btn_goods_history.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, OrderGoodsHistoryActivity.class);
					intent.putExtra("orderNo", ombLst.get(position).getOrderNo());
					intent.putExtra("orderSts", ombLst.get(position).getStatus());
					mActivity.startActivity(intent);
				}
			});
		}else{
			lay_opt_history.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Appends to the held list, which is the object the caller supplied, so that list must support
	 * add.
	 */
	public void addNewItem(OrderMonitorBean omb){
		this.ombLst.add(omb);
	}
	/**
	 * Maps codes 1 to 5 to status labels; any other code gives an empty string.
	 */
	private String getStatStr(int subStatus){
		String statusName="";
		switch(subStatus){
			case 1:statusName="待调度";break;
			case 2:statusName="待运输";break;
			case 3:statusName="运输中";break;
			case 4:statusName="已结束";break;
			case 5:statusName="新委派";break;
			default:break;
		}
		return statusName;
	}
	
	
	/**
	 * Maps codes 1 to 4 to status drawables; every other code gets bg_status_1000.
	 */
	private int statColor(int subStatus){
		int color=R.drawable.bg_status_1000;
		switch(subStatus){
			case 1:color=R.drawable.bg_status_1600;break;
			case 2:color=R.drawable.bg_status_1700;break;
			case 3:color=R.drawable.bg_status_1800;break;
			case 4:color=R.drawable.bg_status_1500;break;
			default:color=R.drawable.bg_status_1000;break;
		}
		return color;
	}
	
	/**
	 * Each listed sub-status code maps to the drawable with the same number. Any unlisted code
	 * falls back to bg_status_1000, the same result as 1000.
	 */
	private int subStatColor(int subStatus){//订单状态背景颜色
		int color=R.drawable.bg_status_1000;
		switch(subStatus){
		case 1000:color=R.drawable.bg_status_1000;break;
		case 1100:color=R.drawable.bg_status_1100;break;
		case 1200:color=R.drawable.bg_status_1200;break;
		case 1300:color=R.drawable.bg_status_1300;break;
		case 1400:color=R.drawable.bg_status_1400;break;
		case 1500:color=R.drawable.bg_status_1500;break;
		case 1600:color=R.drawable.bg_status_1600;break;
		case 1700:color=R.drawable.bg_status_1700;break;
		case 1710:color=R.drawable.bg_status_1710;break;
		case 1720:color=R.drawable.bg_status_1720;break;
		case 1800:color=R.drawable.bg_status_1800;break;
		case 1810:color=R.drawable.bg_status_1810;break;
		case 1900:color=R.drawable.bg_status_1900;break;
		case 2000:color=R.drawable.bg_status_2000;break;
		case 2010:color=R.drawable.bg_status_2010;break;
		case 2020:color=R.drawable.bg_status_2020;break;
		case 2100:color=R.drawable.bg_status_2100;break;
		case 2200:color=R.drawable.bg_status_2200;break;
		case 2300:color=R.drawable.bg_status_2300;break;
		case 2310:color=R.drawable.bg_status_2310;break;
		case 2400:color=R.drawable.bg_status_2400;break;
		case 2500:color=R.drawable.bg_status_2500;break;
		case 2600:color=R.drawable.bg_status_2600;break;
		case 2700:color=R.drawable.bg_status_2700;break;
		case 2800:color=R.drawable.bg_status_2800;break;
		case 2900:color=R.drawable.bg_status_2900;break;
		case 3000:color=R.drawable.bg_status_3000;break;
		default:color=R.drawable.bg_status_1000;break;
	     }
		return color;
	}
}
