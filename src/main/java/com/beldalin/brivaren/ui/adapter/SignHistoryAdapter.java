/*
 * Renders sign history records for orders as signed or rejected, depending on the type string
 * given at construction. Each row shows the operation time, order number and a goods summary. For
 * non-signed types it also shows the reason, and when the type is "2" it adds photo thumbnails.
 * Tapping the goods area opens OrderSignDetailActivity for that order, and tapping a thumbnail
 * opens E6ImagePageActivity with all of the row's pictures.
 */
package com.beldalin.brivaren.ui.adapter;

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
import com.beldalin.brivaren.ui.manage.store.sign.OrderSignDetailActivity;
import com.beldalin.brivaren.ui.media.E6ImagePageActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SignHistoryAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<SignHistoryBean> shbLst;
	private LayoutInflater inflater;
	private String type; // 1代表已签收  其他代表拒收，

	public SignHistoryAdapter(Activity activity, List<SignHistoryBean> shbLst,String type) {
		mActivity = activity;
		this.shbLst = shbLst;
		this.type = type;
	}

	@Override
	public int getCount() {

		return shbLst.size();
	}

	@Override
	public Object getItem(int arg0) {

		return shbLst.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * No ViewHolder is kept, so every child view is looked up and rebound on each call. That
	 * includes the click listener, which reads the bean at this row's position when tapped.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup group) {
		if (view == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_resume_sign_history, null);
		}

		TextView tv_sign_time_lable = (TextView) view.findViewById(R.id.tv_sign_time_lable);
		TextView tv_sign_time = (TextView) view.findViewById(R.id.tv_sign_time);
		LinearLayout lay_resume_reason = (LinearLayout) view.findViewById(R.id.lay_resume_reason);
		TextView tv_resReason = (TextView) view.findViewById(R.id.tv_resReason);
		LinearLayout lay_pics = (LinearLayout) view.findViewById(R.id.lay_pics);
		TextView tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);
		TextView tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);

		LinearLayout lay_goods_item = (LinearLayout) view.findViewById(R.id.lay_goods_item);
		lay_goods_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String planNo = shbLst.get(position).getPlanNo();
				String orderId = shbLst.get(position).getOrderId();
				String orderNo = shbLst.get(position).getOrderNo();
				Intent intent = new Intent(mActivity, OrderSignDetailActivity.class);
				intent.putExtra("planNo",planNo);
				intent.putExtra("orderId",orderId);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("customOrderNo", orderNo);
				mActivity.startActivity(intent);
			}
		});


		//1签收时间 2 表示拒收时间
		if ("1".equals(type)){
			// Only the exact string "1" selects the signed layout. Any other type, including null,
			// takes the rejection branch and shows the reason row.
			tv_sign_time_lable.setText("签收时间: ");
			lay_resume_reason.setVisibility(View.GONE);
		}else {
			tv_sign_time_lable.setText("拒签时间: ");
			lay_resume_reason.setVisibility(View.VISIBLE);
		}


		tv_sign_time.setText(shbLst.get(position).getOperateTime());
		tv_resReason.setText(shbLst.get(position).getReason());
		tv_orderNo.setText(shbLst.get(position).getOrderNo());
		tv_goodsName.setText(shbLst.get(position).getGoodName()+"   等"+shbLst.get(position).getGoodNums()+"个货物");

		// picUrls is split on ';' and every non-empty entry gets a thumbnail. The full list goes to
		// the image pager along with the tapped index, so paging starts at that picture.
		final String[] picUrls = shbLst.get(position).getPicUrls().split(";");
		// For example, "a.jpg;;b.jpg" splits into three parts. The empty middle part is dropped,
		// leaving two thumbnails at indexes 0 and 1.
		final ArrayList<String> picUrlsList = new ArrayList<>();
		for (int i=0;i<picUrls.length;i++){
			if (picUrls[i].length() > 0){
				picUrlsList.add(picUrls[i]);
			}
		}

		// Clears the thumbnails left by a previous record when the row view is recycled; without
		// this, pictures would pile up across binds.
		lay_pics.removeAllViews();
		for(int i=0;i<picUrlsList.size();i++) {
			// Uses the inflater field assigned when a row was first inflated. A recycled view
			// skips that assignment and relies on the value from an earlier call.
			final View img_view = inflater.inflate(R.layout.item_history_img, null);
			ImageView iv_img = (ImageView) img_view.findViewById(R.id.img_resume);
			// Each thumbnail gets its own FinalBitmap with a loading placeholder and a failure
			// placeholder, and the image is loaded at 120 by 120.
			FinalBitmap fb = FinalBitmap.create(mActivity);
			fb.configLoadingImage(R.mipmap.bg_image_loading);
			fb.configLoadfailImage(R.mipmap.bg_image_local);
			fb.display(iv_img, picUrlsList.get(i), 120,120,false);

			// Copies the loop counter into a final local so each click listener opens the pager at
			// its own picture.
			final int index = i;
			iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, E6ImagePageActivity.class);
					intent.putExtra("position", index);
					intent.putStringArrayListExtra("picUrls",picUrlsList);
					mActivity.startActivity(intent);
				}
			});


			lay_pics.addView(img_view);
		}

		// Thumbnails show only when the type is exactly "2" and at least one URL survived
		// filtering. A type that is neither "1" nor "2" shows the rejection label and reason but
		// no pictures.
		if ("2".equals(type)&&lay_pics.getChildCount()>0){
			lay_pics.setVisibility(View.VISIBLE);
		}else {
			lay_pics.setVisibility(View.GONE);
		}

		return view;
	}
}
