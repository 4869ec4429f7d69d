/*
 * Shows an order's goods as list rows with name, count, weight, volume and bound code, and lets
 * the user bind one where the goods need it. getView fills a row from the OrderGoodsBean at its
 * position. A tap on the bind button opens a DialogMenuSelect with two entries. The first hands
 * orderNo and goodsId to the OrderBindZhbScanCallback. The second starts ZhbSelectActivity with
 * the same two extras. setCallBack has to run before the first entry is tapped, since that entry
 * calls the stored callback directly.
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
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderGoodsBean;
import com.beldalin.brivaren.bind_zhb.OrderBindZhbScanCallback;
import com.beldalin.brivaren.bind_zhb.ZhbSelectActivity;
import com.beldalin.brivaren.dialog.DialogMenuSelect;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<OrderGoodsBean> ogbLst;
	private LayoutInflater inflater;
	/**
	 * Order number sent along with each goods id when binding starts, both to the scan callback
	 * and to ZhbSelectActivity.
	 */
	private String orderNo;
	private OrderBindZhbScanCallback callBack;
	
	
	public OrderDetailAdapter(Activity mActivity,
			List<OrderGoodsBean> ogbLst,String orderNo) {
		super();
		this.mActivity = mActivity;
		this.ogbLst = ogbLst;
		this.orderNo=orderNo;
	}

	@Override
	public int getCount() {
		return ogbLst.size();
	}

	@Override
	public Object getItem(int index) {
		return ogbLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to reuse, so every view below must be set
		// on each call, empty and hidden cases included.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_order_detail_item, null);
		}
		TextView tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
		TextView tv_goodsCnt = (TextView) convertView.findViewById(R.id.tv_goodsCnt);
		TextView tv_goodsWeight = (TextView) convertView.findViewById(R.id.tv_goodsWeight);
		TextView tv_goodsVolum = (TextView) convertView.findViewById(R.id.tv_goodsVolum);
		TextView tv_zhb_code = (TextView) convertView.findViewById(R.id.tv_zhb_code);
		Button btn_bindZHB= (Button) convertView.findViewById(R.id.btn_bindZHB);
		TextView tv_zhb_lable= (TextView) convertView.findViewById(R.id.tv_zhb_lable);
		
		tv_goodsName.setText(ogbLst.get(position).getGoodsName());
		tv_goodsCnt.setText("x"+ogbLst.get(position).getGoodsCnt());
		tv_goodsWeight.setText(ogbLst.get(position).getGoodsWeight()+"吨");
		tv_goodsVolum.setText(ogbLst.get(position).getGoodsVolum()+"m³");
		// The code is cleared rather than left alone, so a recycled row never keeps another item's
		// code.
		if(!StringUtils.isNull(ogbLst.get(position).getZhbCode())){
			tv_zhb_code.setText(ogbLst.get(position).getZhbCode());
		}else{
			tv_zhb_code.setText("");
		}
		// The button shows only when no id is bound (zhbId not above 0), the goods need one
		// (needZhb "1") and have not left (isLeave "0"). For example, zhbId 0, needZhb "1" and
		// isLeave "1" hide it.
		if(Long.valueOf(ogbLst.get(position).getZhbId())>0){//如果已经绑定追货宝不需要显示绑定按钮
			btn_bindZHB.setVisibility(View.GONE);
		}else{
			if("1".equals(ogbLst.get(position).getNeedZhb())&&"0".equals(ogbLst.get(position).getIsLeave())){//需要绑定追货宝才显示绑定按钮,并且货物未离场
				btn_bindZHB.setVisibility(View.VISIBLE);
			}else{//不需要绑定追货宝则不显示绑定按钮
				btn_bindZHB.setVisibility(View.GONE);
			}
		}
		// The listener is replaced on every bind and reads the item through the captured position
		// when it is clicked.
		btn_bindZHB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String goodsId=ogbLst.get(position).getGoodsId();
				DialogMenuSelect ddm = new DialogMenuSelect(mActivity,"扫一扫追货宝","手动选择追货宝");
				ddm.setMenuItemListner(new DialogMenuSelect.MenuItemClickListner() {
					@Override
					public void onMenuItem2Click() {
						Intent intent=new Intent(mActivity,ZhbSelectActivity.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("goodsId", goodsId);
						mActivity.startActivity(intent);
					}
					@Override
					public void onMenuItem1Click() {
						//开启扫描功能
						callBack.startScan(orderNo, goodsId);
					}
				});
				ddm.show();
			}
		});
		return convertView;
	}
	
	/**
	 * Stores the hook used by the dialog's first entry; it is read only at tap time, so it may be
	 * set after construction.
	 */
	public void setCallBack(OrderBindZhbScanCallback callBack){
		this.callBack=callBack;
	}

}
