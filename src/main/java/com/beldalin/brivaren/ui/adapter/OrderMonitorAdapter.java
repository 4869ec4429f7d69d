/*
 * Binds order-monitoring rows that show order number, formatted creation time, status text and
 * start and end store and address. The status badge background is chosen from the numeric
 * sub-status. An operation-history area appears only when status is 3 or more, isMainOrder is "2"
 * or "3" and subStatus is at least 2000. The history type then decides whether the goods-history
 * button or the order-history button is shown, and each button opens its history activity with the
 * order number and status. The backing list is shared with the caller through the constructor,
 * getOmbLst, setOmbLst and addNewItem.
 */
package com.beldalin.brivaren.ui.adapter;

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
import com.beldalin.brivaren.ui.manage.ordermonitor.OrderGoodsHistoryActivity;
import com.beldalin.brivaren.ui.manage.ordermonitor.OrderHistoryActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class OrderMonitorAdapter extends BaseAdapter {
	private Activity mActivity;
	/**
	 * This is the caller's list by reference. addNewItem and setOmbLst change it without
	 * notifying, so callers must call notifyDataSetChanged afterwards for the list view to
	 * refresh.
	 */
	private List<OrderMonitorBean> ombLst;
	private LayoutInflater inflater;

	public OrderMonitorAdapter(Activity mActivity,List<OrderMonitorBean> ombLst){
		this.mActivity = mActivity;
		this.ombLst = ombLst;
	}
	@Override
	public int getCount() {
		return ombLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ombLst.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as the item id.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as is, and every field below is rebound for the current
		// position.
		if(convertView == null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_order_monitor, null);
		}
		TextView tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
		TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
		TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
		TextView tvStartStore = (TextView) convertView.findViewById(R.id.tv_start_store);
		TextView tvStartAddress = (TextView) convertView.findViewById(R.id.tv_start_address);
		TextView tvEndStore = (TextView) convertView.findViewById(R.id.tv_end_store);
		TextView tvEndAddress = (TextView) convertView.findViewById(R.id.tv_end_address);
		LinearLayout layOptHistory = (LinearLayout) convertView.findViewById(R.id.lay_opt_history);
		Button btnGoodsHistory = (Button) convertView.findViewById(R.id.btn_goods_history);
		Button btnOrderHistory = (Button) convertView.findViewById(R.id.btn_order_history);
		tvOrderNo.setText(ombLst.get(position).getCustomOrderNo());
		// The raw creation time goes through TimeUtils.formatTime before display.
		tvCreateTime.setText(TimeUtils.formatTime(ombLst.get(position).getCreateTime()));
		tvStatus.setText(ombLst.get(position).getStatusStr());
		// Store names fall back to "" when empty, while addresses are passed straight to setText.
		tvStartStore.setText(!StringUtils.isNull(ombLst.get(position).getStartStore())?ombLst.get(position).getStartStore():"");
		tvStartAddress.setText(ombLst.get(position).getStartAddress());
		tvEndStore.setText(!StringUtils.isNull(ombLst.get(position).getEndStore())?ombLst.get(position).getEndStore():"");
		tvEndAddress.setText(ombLst.get(position).getEndAddress());
		// The badge is picked by exact sub-status code. The string must parse as an int, or
		// Integer.valueOf throws NumberFormatException and the row fails to bind.
		tvStatus.setBackgroundResource(subStatColor(Integer.valueOf(ombLst.get(position).getSubStatus())));//按子状态设置状态背景

		//状态>=3才显示操作记录
		if(Integer.valueOf(ombLst.get(position).getStatus())>=3){
			// This VISIBLE is only provisional, because the branches below override it based on
			// isMainOrder and subStatus.
			layOptHistory.setVisibility(LinearLayout.VISIBLE);
			//变量定义：历史类型、订单类型、子状态
			String historyType = ombLst.get(position).getHistoryType();
			String isMainOrder = ombLst.get(position).getIsMainOrder();
			String subStatus = ombLst.get(position).getSubStatus();
			//若易6订单且子状态已到2000以上了，显示操作记录
			if("2".equals(isMainOrder)||"3".equals(isMainOrder)){//易6订单
				if(Integer.valueOf(subStatus)>= 2000){
					layOptHistory.setVisibility(LinearLayout.VISIBLE);
					// Auto-tracking orders show only the goods-history button. Every other history
					// type, self-transport included, shows only the order-history button.
					if("订单自动跟踪".equals(historyType)){//自动跟踪，查看货物历史
						btnGoodsHistory.setVisibility(Button.VISIBLE);
						btnOrderHistory.setVisibility(Button.GONE);
					}else if("自己运输".equals(historyType)){//自己运输，查看订单历史
						btnGoodsHistory.setVisibility(Button.GONE);
						btnOrderHistory.setVisibility(Button.VISIBLE);
					}else{//其它类型，查看订单历史
						btnGoodsHistory.setVisibility(Button.GONE);
						btnOrderHistory.setVisibility(Button.VISIBLE);
					}
				}else{
					layOptHistory.setVisibility(LinearLayout.GONE);
				}
			}else{
				layOptHistory.setVisibility(LinearLayout.GONE);
			}
			//查看订单操作历史
			btnOrderHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, OrderHistoryActivity.class);
					intent.putExtra("orderNo", ombLst.get(position).getOrderNo());
					intent.putExtra("orderSts", ombLst.get(position).getStatus());
					mActivity.startActivity(intent);
				}
			});
			//查看货物操作历史
			btnGoodsHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, OrderGoodsHistoryActivity.class);
					intent.putExtra("orderNo", ombLst.get(position).getOrderNo());
					intent.putExtra("orderSts", ombLst.get(position).getStatus());
					mActivity.startActivity(intent);
				}
			});
		}else{
			// Below status 3 the area is removed, so neither button can be reached.
			layOptHistory.setVisibility(LinearLayout.GONE);
		}
		return convertView;
	}

	/**
	 * Appends to the shared list without notifying the view.
	 */
	public void addNewItem(OrderMonitorBean newOmb){
		ombLst.add(newOmb);
	}
	/**
	 * Returns the live list, not a copy, so changes made through it affect this adapter.
	 */
	public List<OrderMonitorBean> getOmbLst() {
		return ombLst;
	}
	/**
	 * Replaces the list reference, and later binds read only the new list.
	 */
	public void setOmbLst(List<OrderMonitorBean> ombLst) {
		this.ombLst = ombLst;
	}

	/**
	 * 转换状态字符
	 * @param orderStatus
	 * @return
	 */
	private String getStatStr(int orderStatus){
		String statStr = "";
		switch (orderStatus) {
			case 1:
				statStr =  "待调度";
				break;
			case 2:
				statStr = "待运输";
				break;
			case 3:
				statStr = "运输中";
				break;
			case 4:
				statStr = "已结束";
				break;
			case 5:
				statStr = "新委派";
				break;
			default:
				break;
		}
		return statStr;
	}
	/**
	 * 转换状态背景颜色
	 * @param orderStatus
	 * @return
	 */
	private int statColor(int orderStatus){
		int color = R.drawable.bg_status_1000;//默认值
		switch (orderStatus) {
			case 1:
				color = R.drawable.bg_status_1600;
				break;
			case 2:
				color = R.drawable.bg_status_1700;
				break;
			case 3:
				color = R.drawable.bg_status_1800;
				break;
			case 4:
				color = R.drawable.bg_status_1500;
				break;
			default:
				break;
		}
		return color;
	}
	/**
	 * 转换子状态背景颜色
	 * @param subOrderStatus
	 * @return
	 */
	private int subStatColor(int subOrderStatus){
		int color = R.drawable.bg_status_1000;//默认值

		switch (subOrderStatus) {
			case 1100:
				color = R.drawable.bg_status_1100;
				break;
			case 1200:
				color = R.drawable.bg_status_1200;
				break;
			case 1300:
				color = R.drawable.bg_status_1300;
				break;
			case 1400:
				color = R.drawable.bg_status_1400;
				break;
			case 1500:
				color = R.drawable.bg_status_1500;
				break;
			case 1600:
				color = R.drawable.bg_status_1600;
				break;
			case 1700:
				color = R.drawable.bg_status_1700;
				break;
			case 1710:
				color = R.drawable.bg_status_1710;
				break;
			case 1720:
				color = R.drawable.bg_status_1720;
				break;
			case 1800:
				color = R.drawable.bg_status_1800;
				break;
			case 1810:
				color = R.drawable.bg_status_1810;
				break;
			case 1900:
				color = R.drawable.bg_status_1900;
				break;
			case 2000:
				color = R.drawable.bg_status_2000;
				break;
			case 2010:
				color = R.drawable.bg_status_2010;
				break;
			case 2020:
				color = R.drawable.bg_status_2020;
				break;
			case 2100:
				color = R.drawable.bg_status_2100;
				break;
			case 2200:
				color = R.drawable.bg_status_2200;
				break;
			case 2300:
				color = R.drawable.bg_status_2300;
				break;
			case 2310:
				color = R.drawable.bg_status_2310;
				break;
			case 2400:
				color = R.drawable.bg_status_2400;
				break;
			case 2500:
				color = R.drawable.bg_status_2500;
				break;
			case 2600:
				color = R.drawable.bg_status_2600;
				break;
			case 2700:
				color = R.drawable.bg_status_2700;
				break;
			case 2800:
				color = R.drawable.bg_status_2800;
				break;
			case 2900:
				color = R.drawable.bg_status_2900;
				break;
			case 3000:
				color = R.drawable.bg_status_3000;
				break;
			default:
				break;
		}
		return color;
	}
}
