/*
 * Binds store-signing rows, where each row is a delivery plan with store, region, driver, phone
 * and a nested list of goods orders. The type string fixed at construction switches every row
 * between a waiting-to-sign layout with a sign button and a signed layout with optional GPS info.
 * The nested goods list starts collapsed to its first three entries, and a toggle label swaps the
 * inner GoodsDtAdapter between that sublist and the full list. Tapping a goods entry opens its
 * order detail, the sign button opens signing for the plan, and tapping either phone field offers
 * to call the driver after a confirmation dialog.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GoodsOdBean;
import com.beldalin.brivaren.data.model.OrderSignBean;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.manage.store.sign.GoodActivity;
import com.beldalin.brivaren.ui.manage.store.sign.OrderSignDetailActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderSignAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<OrderSignBean> osbLst;  //存放订单数据
	/**
	 * "1" selects the waiting-to-sign layout with the sign button. Any other value, including
	 * null, selects the signed layout.
	 */
	private String type;
	private LayoutInflater inflater;

	// 构造器
	public OrderSignAdapter(Activity mActivity, List<OrderSignBean> osbLst,String type) {
		this.mActivity = mActivity;
		this.osbLst = osbLst;
		this.type=type;
	}

	// 获取订单数量
	@Override
	public int getCount() {
		return osbLst.size();
	}

	// 获取订单项
	@Override
	public Object getItem(int position) {
		return osbLst.get(position);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
	// 设置每个订单项显示细节
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LinearLayout lay_wait_sign;
		//待签收订单布局
		TextView tv_wait_store_name;
		TextView tv_wait_time;
		TextView tv_wait_regname;
		TextView tv_wait_driver_name;
		TextView tv_wait_driver_phone;

		LinearLayout lay_has_sign;
		//已签收订单布局
		TextView tv_store_name;
		TextView tv_time;
		TextView tv_regname;
		TextView tv_driver_name;
		TextView tv_driver_phone;

		LinearLayout lay_gpsInfo;
		//GPS定位隐藏布局
		TextView tv_gpsTime;
		TextView tv_gpsAddress;

		MyListView lst_goods;
		TextView show_hidden_more;
		final Button btn_sign;

		// 布局加载到每个条目内部
		if (convertView == null) {
			// The row is inflated only once and then recycled, so every view below is looked up
			// and rebound on each call.
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_store_sign, null);
		}
		//待签收订单布局
		lay_wait_sign = (LinearLayout) convertView.findViewById(R.id.lay_wait_sign);
		tv_wait_store_name = (TextView) convertView.findViewById(R.id.tv_wait_store_name);
		tv_wait_time = (TextView) convertView.findViewById(R.id.tv_wait_time);
		tv_wait_regname = (TextView) convertView.findViewById(R.id.tv_wait_regname);
		tv_wait_driver_name = (TextView) convertView.findViewById(R.id.tv_wait_driver_name);
		tv_wait_driver_phone = (TextView) convertView.findViewById(R.id.tv_wait_driver_phone);
		//已签收订单布局
		lay_has_sign =(LinearLayout) convertView.findViewById(R.id.lay_has_sign);
		tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
		tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		tv_regname = (TextView) convertView.findViewById(R.id.tv_regname);
		tv_driver_name = (TextView) convertView.findViewById(R.id.tv_driver_name);
		tv_driver_phone = (TextView) convertView.findViewById(R.id.tv_driver_phone);

		lay_gpsInfo = (LinearLayout) convertView.findViewById(R.id.lay_gpsinfo);
		tv_gpsTime = (TextView) convertView.findViewById(R.id.tv_gpstime);
		tv_gpsAddress = (TextView) convertView.findViewById(R.id.tv_gpsAddress);

		//其它信息布局
		lst_goods = (MyListView) convertView.findViewById(R.id.lst_goods);
		show_hidden_more = (TextView) convertView.findViewById(R.id.tv_show_hidden_more);
		btn_sign = (Button) convertView.findViewById(R.id.btn_sign);

		//公共信息绑定
		tv_store_name.setText(osbLst.get(position).getStoreName());
		tv_regname.setText(osbLst.get(position).getRegName());
		tv_driver_name.setText(osbLst.get(position).getDriver());
		tv_driver_phone.setText(osbLst.get(position).getPhone());
		tv_wait_store_name.setText(osbLst.get(position).getStoreName());
		tv_wait_regname.setText(osbLst.get(position).getRegName());
		tv_wait_driver_name.setText(osbLst.get(position).getDriver());
		tv_wait_driver_phone.setText(osbLst.get(position).getPhone());
		//根据待签收，已签收类型，显示不同布局
		if("1".equals(type)){//待签收
			btn_sign.setVisibility(View.VISIBLE);
			lay_wait_sign.setVisibility(LinearLayout.VISIBLE);
			lay_has_sign.setVisibility(LinearLayout.GONE);
			tv_wait_time.setText(osbLst.get(position).getTime());
			lay_gpsInfo.setVisibility(View.GONE);
		}else{//已签收
			btn_sign.setVisibility(View.GONE);
			lay_wait_sign.setVisibility(LinearLayout.GONE);
			lay_has_sign.setVisibility(LinearLayout.VISIBLE);
			tv_time.setText(osbLst.get(position).getArriveTime());
			// The GPS block is hidden only when both address and time are empty. If only one is
			// present, the block shows and the other field shows whatever setText received.
			if(StringUtils.isNull(osbLst.get(position).getGpsAddress())&&StringUtils.isNull(osbLst.get(position).getGpsTime())){
				lay_gpsInfo.setVisibility(View.GONE);
			}else{
				lay_gpsInfo.setVisibility(View.VISIBLE);
			}
			tv_gpsTime.setText(osbLst.get(position).getGpsTime());
			tv_gpsAddress.setText(osbLst.get(position).getGpsAddress());
		}
		// getGobLst must return a non-null list, because size() is called on it directly.
		final List<GoodsOdBean> goodsList = osbLst.get(position).getGobLst();
		int showCount = 3;
		// This yields the smaller of the list size and 3, so 5 goods give 3 and 2 goods give 2.
		showCount = goodsList.size()>3?showCount:goodsList.size();
		final List<GoodsOdBean> hideLst = new ArrayList<>();
		for(int i = 0;i<showCount;i++){
			hideLst.add(goodsList.get(i));
		}

		// With 5 goods the label offers the remaining 2. With 3 or fewer goods nothing is
		// collapsed, so the toggle is hidden.
		if(goodsList.size()>3){
			show_hidden_more.setVisibility(View.VISIBLE);
			show_hidden_more.setText("展开剩余"+(goodsList.size()-3)+"个订单");
		}else{
			show_hidden_more.setVisibility(View.GONE);
		}
		// A new inner adapter is built on each bind, so the expanded state resets whenever the row
		// is rebound.
		final GoodsDtAdapter gdAdapter = new GoodsDtAdapter(mActivity,hideLst);
		lst_goods.setAdapter(gdAdapter);
		gdAdapter.notifyDataSetChanged();
		
		lst_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                String planNo = osbLst.get(position).getPlanNo();
				String orderId = gdAdapter.getGbLst().get(position1).getOrderId();
                String orderNo = gdAdapter.getGbLst().get(position1).getOrderNo();
                Intent intent = new Intent(mActivity,OrderSignDetailActivity.class);
                intent.putExtra("planNo",planNo);
				intent.putExtra("orderId",orderId);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("customOrderNo", orderNo);
                mActivity.startActivity(intent);
			}
		});
		
		// This final copy lets the anonymous listener below update the label.
		final TextView moreSHTv = show_hidden_more;
		//展开剩余订单
		show_hidden_more.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// A count of 3 means the list is collapsed, because the toggle is only visible
				// when there are more than 3 goods. For example, with 5 goods the first click
				// shows all 5 and sets "收起", and the next click restores the 3-item sublist and
				// the original label.
				if(gdAdapter.getCount()==3){
					gdAdapter.setGbLst(goodsList);//放全部
					gdAdapter.notifyDataSetChanged();
					moreSHTv.setText("收起");
				}else{
					gdAdapter.setGbLst(hideLst);//只放前3个
					gdAdapter.notifyDataSetChanged();
					moreSHTv.setText("展开剩余"+(goodsList.size()-3)+"个订单");
				}
			}
		});
		//去签收
		btn_sign.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String planno = osbLst.get(position).getPlanNo();
				Log.i("msg","planNo="+planno);
				Intent intent = new Intent(mActivity,GoodActivity.class);
				intent.putExtra("planno",planno);
				mActivity.startActivity(intent);
			}
		});
		//已签收，拨打电话
		tv_driver_phone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final String phone = osbLst.get(position).getPhone();
				if(!StringUtils.isNull(phone)){
					CommonDialog dialog = new CommonDialog(mActivity, "拨打电话",
							"确认拨打"+osbLst.get(position).getDriver()+" "+phone+"?");
					dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							// ACTION_CALL dials at once instead of opening the dialer, and Android
							// allows it only when the CALL_PHONE permission has been granted.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						}
					});
					dialog.show();
				}

			}
		});
		//待签收，拨打电话
		tv_wait_driver_phone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final String phone = osbLst.get(position).getPhone();
				if(!StringUtils.isNull(phone)){
					CommonDialog dialog = new CommonDialog(mActivity, "拨打电话",
							"确认拨打"+osbLst.get(position).getDriver()+" "+phone+"?");
					dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						}
					});
					dialog.show();
				}

			}
		});
		return convertView;
	}
}
