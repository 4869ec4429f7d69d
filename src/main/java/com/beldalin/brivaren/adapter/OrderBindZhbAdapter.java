/*
 * BaseAdapter for a list of OrderZhbBean orders, each row showing the order number, id, company, a
 * transport time range, the send and receive addresses and a binding status. getView sets the bind
 * button, the description text and the history button by comparing the bound count with the total
 * count and by checking whether isLeave equals "1". Both buttons get fresh listeners on every
 * call, so a reused row always acts on its current position. The bind button opens
 * OrderDetailActivity and the history button opens OrderGoodsHistoryActivity, each passing the
 * order number as the "orderNo" extra.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderZhbBean;
import com.beldalin.brivaren.bind_zhb.OrderDetailActivity;
import com.beldalin.brivaren.order_monitor.OrderGoodsHistoryActivity;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class OrderBindZhbAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<OrderZhbBean> orzbLst;
	private LayoutInflater inflater;
	
	public OrderBindZhbAdapter(Activity mActivity, List<OrderZhbBean> orzbLst) {
		super();
		this.mActivity = mActivity;
		this.orzbLst = orzbLst;
	}

	@Override
	public int getCount() {
		return orzbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return orzbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity
					.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_order_bind_zhb_item, null);
		}
		TextView orderNoTv=(TextView) convertView.findViewById(R.id.tv_order_no);
		TextView orderIdTv=(TextView) convertView.findViewById(R.id.tv_order_id);
		TextView companyTv=(TextView) convertView.findViewById(R.id.tv_company);
		TextView transTimeTv=(TextView) convertView.findViewById(R.id.tv_transTime);
		TextView sendAddrssTv=(TextView) convertView.findViewById(R.id.tv_sendAddrss);
		TextView recvAddrssTv=(TextView) convertView.findViewById(R.id.tv_recvAddrss);
		TextView bdDescTv=(TextView) convertView.findViewById(R.id.tv_bd_desc);
		Button bindZhbBtn=(Button) convertView.findViewById(R.id.btn_bind_zhb);
		Button goodsHistoryBtn=(Button) convertView.findViewById(R.id.btn_goods_history);
		
		//组合数据
		orderNoTv.setText(orzbLst.get(position).getOrderNo());
		orderIdTv.setText(orzbLst.get(position).getOrderId());
		companyTv.setText(orzbLst.get(position).getCompanyName());
		// The range starts from the send time, or from an empty string when there is none; the
		// receive time is appended after a separator only when present, so send "A" with no
		// receive time gives just "A".
		String startTime="";
		if(!StringUtils.isNull(orzbLst.get(position).getSendTime())){
			startTime=orzbLst.get(position).getSendTime();
		}
		String timeStr=StringUtils.isNull(orzbLst.get(position).getRecvTime()) ? startTime : startTime+"至"+orzbLst.get(position).getRecvTime();
		transTimeTv.setText(timeStr);
		sendAddrssTv.setText(orzbLst.get(position).getSendAddrss());
		recvAddrssTv.setText(orzbLst.get(position).getRecvAddrss());
		//处理按钮的显示
		if(Integer.valueOf(orzbLst.get(position).getBindCnt())>=Integer.valueOf(orzbLst.get(position).getAllCnt())){
			//已完成所有绑定
			if(Integer.valueOf(orzbLst.get(position).getBindCnt())!=0){
				// Reached when bindCnt >= allCnt: 3 of 3 shows the count in the description, while
				// 0 of 0 leaves it blank.
				bdDescTv.setText(orzbLst.get(position).getBindCnt()+"个货物已绑定追货宝");
			}else{
				bdDescTv.setText("");
			}
			bindZhbBtn.setText("查看货物");
			bindZhbBtn.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_grey));
			bindZhbBtn.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_888888));
			//处理运转记录按钮
			if("1".equals(orzbLst.get(position).getIsLeave())){
				goodsHistoryBtn.setVisibility(View.VISIBLE);
			}else{
				goodsHistoryBtn.setVisibility(View.GONE);
			}
		}else if(Integer.valueOf(orzbLst.get(position).getBindCnt())<=0){
			//未绑定
			bindZhbBtn.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_green));
			// Reached when bindCnt is zero or below and still under allCnt; the green style set
			// here is the default and is overridden to grey below when isLeave is "1".
			bindZhbBtn.setTextColor(mActivity.getResources().getColor(R.color.white));
			if("1".equals(orzbLst.get(position).getIsLeave())){
				bdDescTv.setText("未完成绑定,车辆已离开");
				bindZhbBtn.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_grey));
				bindZhbBtn.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_888888));
				bindZhbBtn.setText("查看货物");
			}else{
				// Otherwise the label ends with the counts in parentheses, e.g. (0/4) for an order
				// with four items.
				bdDescTv.setText("");
				bindZhbBtn.setText("绑定追货宝("+orzbLst.get(position).getBindCnt()+"/"+orzbLst.get(position).getAllCnt()+")");
			}
			
			// The history button is shown only in the fully bound case, so it is hidden here
			// regardless of isLeave.
			goodsHistoryBtn.setVisibility(View.GONE);
		}else{
			//部分绑定
			bindZhbBtn.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_green));
			// Partial binding, e.g. 2 of 5: a green button labelled with (2/5), no description and
			// no history button.
			bindZhbBtn.setTextColor(mActivity.getResources().getColor(R.color.white));
			bdDescTv.setText("");
			bindZhbBtn.setText("绑定追货宝("+orzbLst.get(position).getBindCnt()+"/"+orzbLst.get(position).getAllCnt()+")");
			goodsHistoryBtn.setVisibility(View.GONE);
		}
		//业务流程处理
		bindZhbBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String orderNoStr=orzbLst.get(position).getOrderNo();
				Log.i("msg",orderNoStr);
				Intent intent=new Intent(mActivity,OrderDetailActivity.class);
				intent.putExtra("orderNo", orderNoStr);
				mActivity.startActivity(intent);
			}
		});
		goodsHistoryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,OrderGoodsHistoryActivity.class);
				intent.putExtra("orderNo", orzbLst.get(position).getOrderNo());
				// Stays "0" when orderSts is not a number, because the NumberFormatException is
				// caught and only printed.
				String startSts="0";
				try {
					int rinStsInt = Integer.valueOf(orzbLst.get(position).getOrderSts());
					// Maps status codes to a stage: 1000, 1400 or 1600 give "1", 1700 or 1710 give
					// "2", the eight listed codes from 1720 to 2200 give "3", and any other number
					// gives "4". For example, 2010 gives "3".
					if(rinStsInt==1600||rinStsInt==1000||rinStsInt==1400||rinStsInt==1400){
						startSts="1";
					}else if(rinStsInt==1700||rinStsInt==1710){
						startSts="2";
					}else if(rinStsInt==1720||rinStsInt==1800||rinStsInt==1900||rinStsInt==2000||rinStsInt==2010||rinStsInt==2100||rinStsInt==2200||rinStsInt==2020){
						startSts="3";
					}else{
						startSts="4";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				intent.putExtra("orderSts", startSts);
				mActivity.startActivity(intent);
			}
		});
		
		return convertView;
	}



	public List<OrderZhbBean> getOrzbLst() {
		return orzbLst;
	}



	public void setOrzbLst(List<OrderZhbBean> orzbLst) {
		this.orzbLst = orzbLst;
	}
	
	
}
