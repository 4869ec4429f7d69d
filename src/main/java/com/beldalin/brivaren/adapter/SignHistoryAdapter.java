/*
 * Renders sign history rows for either signed-for or refused records, chosen by the type string
 * passed to the constructor. Each row shows the operate time, order number, a goods summary and,
 * for refusals, the reason and a strip of thumbnails. Tapping the order block opens
 * OrderSignDetailActivity with that row's plan, order id and order number. Tapping a thumbnail
 * opens E6ImagePageActivity at that image with the whole URL list.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SignHistoryBean;
import com.beldalin.brivaren.ui.media.E6ImagePageActivity;
import com.beldalin.brivaren.order_sign.OrderSignDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SignHistoryAdapter extends BaseAdapter {

	private Activity mActivity;
	private LayoutInflater inflater;
	private List<SignHistoryBean> shbLst;
	/**
	 * "1" selects the signed-for label with the reason hidden, and "2" the refusal label, reason
	 * and pictures. Any other value still uses the refusal label and reason but hides the
	 * pictures.
	 */
	private String type;
	
	public SignHistoryAdapter(Activity mActivity, List<SignHistoryBean> shbLst,
			String type) {
		super();
		this.mActivity = mActivity;
		this.shbLst = shbLst;
		this.type = type;
	}

	@Override
	public int getCount() {
		return shbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return shbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_resume_sign_history_item, null);
		}
		TextView signTimeLableTv = (TextView) convertView.findViewById(R.id.tv_sign_time_lable);// 签收拒签时间lable
		TextView signTimeTv = (TextView) convertView.findViewById(R.id.tv_sign_time);// 签收拒签时间
		LinearLayout layoutResumeReason = (LinearLayout) convertView.findViewById(R.id.lay_resume_reason);
		TextView resReasonTv = (TextView) convertView.findViewById(R.id.tv_resReason);// 拒签原因
		LinearLayout layoutPics = (LinearLayout) convertView.findViewById(R.id.lay_pics);// 拒签原因图片
		TextView orderNoTv = (TextView) convertView.findViewById(R.id.tv_orderNo);// 订单编号
		TextView goodsNameTv = (TextView) convertView.findViewById(R.id.tv_goodsName);// 货物名
		LinearLayout layoutGoodItem = (LinearLayout) convertView.findViewById(R.id.lay_goods_item);// 每一项订单item  点击跳到详情
		
		// A new listener is bound on every call so that it reads the row at the current position,
		// not the one the recycled view first showed.
		layoutGoodItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String planNo = shbLst.get(position).getPlanNo();// 配载单编号
				String orderId = shbLst.get(position).getOrderId();// 运单ID
				String orderNo = shbLst.get(position).getOrderNo();// 运单编号
				
				Intent intent = new Intent(mActivity, OrderSignDetailActivity.class);
				intent.putExtra("planNo", planNo);
				intent.putExtra("orderId", orderId);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("customOrderNo", orderNo);
				mActivity.startActivity(intent);
			}
		});
		
		if ("1".equals(type)) {
			signTimeLableTv.setText("签收时间: ");
			layoutResumeReason.setVisibility(View.GONE);
		} else {
			signTimeLableTv.setText("拒签时间: ");
			layoutResumeReason.setVisibility(View.VISIBLE);
		}
		signTimeTv.setText(shbLst.get(position).getOperateTime());
		resReasonTv.setText(shbLst.get(position).getReason());
		orderNoTv.setText(shbLst.get(position).getOrderNo());
		// Example: goods name "Steel" with 3 goods renders as "Steel   等3个货物".
		goodsNameTv.setText(shbLst.get(position).getGoodName() + "   " + "等" + shbLst.get(position).getGoodNums() + "个货物");
		
		// URLs arrive as one semicolon-separated string and empty pieces are dropped, so
		// "a.jpg;;b.jpg" yields two thumbnails.
		String picUrls[] = shbLst.get(position).getPicUrls().split(";");
		final ArrayList<String> picUrlList = new ArrayList<String>();
		for (int i = 0; i < picUrls.length; i++) {
			if (picUrls[i].length() > 0) {
				picUrlList.add(picUrls[i]);
			}
		}
		// Clears the thumbnails left by the row this view last displayed before the current ones
		// are added.
		layoutPics.removeAllViews();
		for (int i = 0; i < picUrlList.size(); i++) {
			// Uses the inflater field assigned when this adapter first inflated a row.
			View picsLay = inflater.inflate(R.layout.sign_history_img_item, null);
			ImageView iconIv = (ImageView) picsLay.findViewById(R.id.img_resume);
			// A FinalBitmap instance is created for each thumbnail. It shows the loading image,
			// uses the fail image if loading fails, and loads the URL at 120 by 120.
			FinalBitmap fb = FinalBitmap.create(mActivity);
			fb.configLoadingImage(R.drawable.image_download_loading_icon);
			fb.configLoadfailImage(R.drawable.signin_local_gallry);
			fb.display(iconIv, picUrlList.get(i), 120, 120, false);
			// Copied into a final local so that each click listener keeps its own index.
			final int index = i;
			
			iconIv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mActivity, E6ImagePageActivity.class);
					intent.putExtra("position", index);
					intent.putStringArrayListExtra("picUrls", picUrlList);
					mActivity.startActivity(intent);
				}
			});
			
			layoutPics.addView(picsLay);
		}
		
		// Thumbnails appear only for type "2", and only if at least one URL survived the
		// empty-piece filter.
		if ("2".equals(type)) {
			if (layoutPics.getChildCount() > 0) {
				layoutPics.setVisibility(View.VISIBLE);
			} else {
				layoutPics.setVisibility(View.GONE);
			}
		} else {
			layoutPics.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
