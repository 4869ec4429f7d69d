/*
 * Binds each arrival-sign record to a list row, showing either the unsigned layout with a sign
 * button or the signed layout with arrive time and optional GPS details, depending on the type
 * string given to the constructor. Each row also holds a nested goods list, collapsed to its first
 * three entries, with a toggle that shows or hides the rest. Tapping a goods entry opens the order
 * detail screen, and the sign button opens the goods screen for the record's plan number. Tapping
 * either driver phone asks for confirmation before placing a call. No view holder is kept, so
 * every bind looks up all child views and reattaches every listener.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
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
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.order_sign.GoodActivity;
import com.beldalin.brivaren.order_sign.OrderSignDetailActivity;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import com.beldalin.brivaren.ui.adapter.GoodsDtAdapter;

public class OrderSignAdapter extends BaseAdapter
{

	/**
	 * Used as the context for inflation and to start activities and dialogs.
	 */
	private Activity mActivity;
	// 到货签收实体集合
	private List<OrderSignBean> osbLst;
	private LayoutInflater inflater;
	/**
	 * Only the exact string "1" selects the unsigned layout; any other value, null included, gets
	 * the signed layout.
	 */
	private String type;// 0表示以签收的列表，1表示未签收的列表
	
	
	/**
	 * The list is kept by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	public OrderSignAdapter(Activity mActivity,List<OrderSignBean> osbLst,String type)
	{
		this.mActivity=mActivity;
		this.osbLst=osbLst;
		this.type=type;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return osbLst.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position)
	{
		return osbLst.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// Inflation happens only for a fresh row; a recycled row keeps its layout and is fully
		// rebound below.
		if (null == view)
		{
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					R.layout.activity_store_sign_item,
					null);
		}
		LinearLayout layWaitSign=view.findViewById(R.id.lay_wait_sign);
		TextView tvWaitStoreName=view.findViewById(R.id.tv_wait_store_name);
		TextView tvWaitTime=view.findViewById(R.id.tv_wait_time);
		TextView tvWaitRegname=view.findViewById(R.id.tv_wait_regname);
		TextView tvWaitDriverName=view.findViewById(R.id.tv_wait_driver_name);
		TextView tvWaitDriverPhone=view.findViewById(R.id.tv_wait_driver_phone);
		
		LinearLayout layHasSign=view.findViewById(R.id.lay_has_sign);
		TextView tvStoreName=view.findViewById(R.id.tv_store_name);
		TextView tvTime=view.findViewById(R.id.tv_time);
		TextView tvRegname=view.findViewById(R.id.tv_regname);
		TextView tvDriverName=view.findViewById(R.id.tv_driver_name);
		TextView tvDriverPhone=view.findViewById(R.id.tv_driver_phone);
		LinearLayout layGpsInfo=view.findViewById(R.id.lay_gpsinfo);
		TextView tvGpsTime=view.findViewById(R.id.tv_gpstime);
		TextView tvGpsAddress=view.findViewById(R.id.tv_gpsAddress);
		MyListView goodsListView=(MyListView)view.findViewById(R.id.lst_goods);
		TextView tvShowHiddenMore=view.findViewById(R.id.tv_show_hidden_more);
		Button btnSign=view.findViewById(R.id.btn_sign);
		
		// Both layouts get the same store, region, driver and phone values, and only the
		// visibility switch below decides which one is seen.
		tvStoreName.setText(osbLst.get(position).getStoreName());
		tvRegname.setText(osbLst.get(position).getRegName());
		tvDriverName.setText(osbLst.get(position).getDriver());
		tvDriverPhone.setText(osbLst.get(position).getPhone());
		
		tvWaitStoreName.setText(osbLst.get(position).getStoreName());
		tvWaitRegname.setText(osbLst.get(position).getRegName());
		tvWaitDriverName.setText(osbLst.get(position).getDriver());
		tvWaitDriverPhone.setText(osbLst.get(position).getPhone());
		// Every view whose visibility differs between the two modes is set in both branches, so a
		// recycled row never keeps the previous mode's state.
		if ("1".equals(type))//进来的时候判断是否为未签收还是已签收的界面
		{
			btnSign.setVisibility(View.VISIBLE);
			layWaitSign.setVisibility(View.VISIBLE);
			layHasSign.setVisibility(View.GONE);
			// The unsigned layout shows the record's time, while the signed layout uses the arrive
			// time.
			tvWaitTime.setText(osbLst.get(position).getTime());
			layGpsInfo.setVisibility(View.GONE);
		}else
		{
			btnSign.setVisibility(View.GONE);
			layWaitSign.setVisibility(View.GONE);
			layHasSign.setVisibility(View.VISIBLE);
			tvTime.setText(osbLst.get(position).getArriveTime());
			// The GPS block is hidden only when StringUtils.isNull holds for both address and
			// time; if either is present the block shows, and the other field may be blank.
			if (StringUtils.isNull(osbLst.get(position).getGpsAddress())
					&& StringUtils.isNull(osbLst.get(position).getGpsTime()))
			{
				layGpsInfo.setVisibility(View.GONE);
			}else
			{
				layGpsInfo.setVisibility(View.VISIBLE);
			}
			tvGpsTime.setText(osbLst.get(position).getGpsTime());
			tvGpsAddress.setText(osbLst.get(position).getGpsAddress());
		}
		
		// The goods list must be non-null, since its size is read directly.
		List<GoodsOdBean> gbLst = osbLst.get(position).getGobLst();
		int sucessLoopCnt=0;
		// This caps the visible goods at three. A record with 7 goods shows 3, and the toggle
		// offers the remaining 4. One with 2 goods shows both and hides the toggle.
		if (gbLst.size()>3)
		{
			sucessLoopCnt=3;
		}else{
			sucessLoopCnt=gbLst.size();
		}
		// Holds the collapsed subset; it is final so the toggle listener can switch back to it.
		final List<GoodsOdBean> gbLstTmp=new ArrayList<GoodsOdBean>();
		for (int i = 0; i < sucessLoopCnt; i++)
		{
			gbLstTmp.add(gbLst.get(i));
		}
		if (gbLst.size()>3)
		{
			tvShowHiddenMore.setVisibility(View.VISIBLE);
			tvShowHiddenMore.setText("展开剩余"+(gbLst.size()-3)+"个订单");
		}else{
			tvShowHiddenMore.setVisibility(View.GONE);
		}
		// A new nested adapter is built on every bind, so a row that scrolls away and back always
		// starts collapsed.
		final GoodsDtAdapter gdAdapter=new GoodsDtAdapter(mActivity,gbLstTmp);
		
		
		goodsListView.setAdapter(gdAdapter);
		gdAdapter.notifyDataSetChanged();
		
		//订单商品的点击事件
		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position2, long id)
			{
				// position2 indexes the nested adapter's current list, which is correct whether
				// the goods are collapsed or expanded, while the plan number comes from the outer
				// record; both orderNo and customOrderNo carry the same order number.
				String planNo=osbLst.get(position).getPlanNo();
				String orderId=gdAdapter.getGbLst().get(position2).getOrderId();
				String orderNo=gdAdapter.getGbLst().get(position2).getOrderNo();

				Intent intent = new Intent(mActivity, OrderSignDetailActivity.class);
				intent.putExtra("planNo", planNo);
				intent.putExtra("orderId", orderId);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("customOrderNo", orderNo);
				mActivity.startActivity(intent);
			}
		});
		
		final TextView moreSHTv=tvShowHiddenMore;
		tvShowHiddenMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A count of exactly three means collapsed. The toggle is visible only with more
				// than three goods, so the expanded count is always above three. The full list is
				// swapped in here, and the else branch restores the three-item subset and the
				// expand label.
				if (gdAdapter.getCount()==3)
				{
					gdAdapter.setGbLst(gbLst);
					gdAdapter.notifyDataSetChanged();
					moreSHTv.setText("收起");
				}else{
					gdAdapter.setGbLst(gbLstTmp);
					gdAdapter.notifyDataSetChanged();
					moreSHTv.setText("展开剩余"+(gbLst.size()-3)+"个订单");
				}
			}
		});
		btnSign.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String planNo = osbLst.get(position).getPlanNo();
				// The extra key is the lowercase "planno", unlike the "planNo" extra sent to the
				// detail screen, so the goods screen must read this exact key.
				Log.i("msg", "planNo=" + planNo);
				Intent intent = new Intent(mActivity, GoodActivity.class);
				intent.putExtra("planno", planNo);
				mActivity.startActivity(intent);
			}
		});
		
		tvDriverPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String phone =osbLst.get(position).getPhone();
				// An empty phone makes the tap do nothing; otherwise a dialog names the driver and
				// number, and only its submit button starts the call.
				if (!StringUtils.isNull(phone))
				{
					CommonAlertDialog dialog = new CommonAlertDialog(mActivity, "拨打电话", "确认拨打" + osbLst.get(position).getDriver() + " " + phone + "?");
					dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener()
					{
						
						@Override
						public void onSubmitClick()
						{
							// ACTION_CALL dials at once without the dialer's own confirmation, so
							// the app needs the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						}
					});
					dialog.show();
				}
			}
		});
		
		// Same call flow as the signed layout's phone field, attached to the unsigned layout's
		// phone view.
		tvWaitDriverPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String phone =osbLst.get(position).getPhone();
				if (!StringUtils.isNull(phone))
				{
					CommonAlertDialog dialog = new CommonAlertDialog(mActivity, "拨打电话", "确认拨打" + osbLst.get(position).getDriver() + " " + phone + "?");
					dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener()
					{
						
						@Override
						public void onSubmitClick()
						{
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						}
					});
					dialog.show();
				}
			}
		});
		return view;
	}

}
