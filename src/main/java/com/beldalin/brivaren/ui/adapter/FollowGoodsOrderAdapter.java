/*
 * Binds each order in a list to one row of a list view: text fields, a status badge whose
 * background follows the isBindZhb code, four sub-status icons, a charge bar coloured by the
 * getZhbElec value, and two action buttons. Each row shows only one of the two buttons: the bind
 * button when isBindZhb is "1", otherwise the follow button together with the zhb details section.
 * Button clicks go to the OrderOptCallBack set through setOrderOptCallBack, and until one is set
 * they reach no handler. The list is held by reference, so items added through addNewItem or
 * through the list from getFgobLst appear only after the host calls notifyDataSetChanged.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.FollowGoodsOrderBean;
import com.beldalin.brivaren.ui.dialog.BindZhbDialog;
import com.beldalin.brivaren.ui.manage.goodsorder.FollowGoodsOrderActivity;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class FollowGoodsOrderAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	/**
	 * The adapter reads this list directly on every call, so getCount and the rows always reflect
	 * its current contents.
	 */
	private List<FollowGoodsOrderBean> fgobLst;
	/**
	 * Null until setOrderOptCallBack is called; every click handler checks it before forwarding.
	 */
	private FollowGoodsOrderActivity.OrderOptCallBack orderOptCallBack;

	public FollowGoodsOrderAdapter(Activity mActivity,
			List<FollowGoodsOrderBean> fgobLst) {
		super();
		this.mActivity = mActivity;
		this.fgobLst = fgobLst;
	}

	@Override
	public int getCount() {
		return this.fgobLst.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fgobLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled convertView keeps the visibility and listeners
		// of the order it showed before, which is why every branch below sets each view
		// explicitly.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_follow_goods_order,
					null);
		}

		TextView tvOrderNo = (TextView) convertView
				.findViewById(R.id.tv_order_no);
		TextView tvStatus = (TextView) convertView
				.findViewById(R.id.tv_status);
		TextView tvCreateTime = (TextView) convertView
				.findViewById(R.id.tv_create_time);
		TextView tvSaddress = (TextView) convertView
				.findViewById(R.id.tv_saddress);
		TextView tvStime = (TextView) convertView.findViewById(R.id.tv_stime);
		TextView tvEaddress = (TextView) convertView
				.findViewById(R.id.tv_eaddress);
		TextView tvEtime = (TextView) convertView.findViewById(R.id.tv_etime);
		TextView tvMileage = (TextView) convertView
				.findViewById(R.id.tv_mileage);
		LinearLayout layZhb = (LinearLayout) convertView
				.findViewById(R.id.lay_zhb);
		TextView tvZhbName = (TextView) convertView
				.findViewById(R.id.tv_zhb_name);
		TextView tvBindStatus = (TextView) convertView
				.findViewById(R.id.tv_bind_status);
		LinearLayout layZhbAddress = (LinearLayout) convertView.findViewById(R.id.lay_zhb_address);
		TextView tvZhbTime = (TextView) convertView
				.findViewById(R.id.tv_zhb_time);
		ProgressBar progressBar = (ProgressBar) convertView
				.findViewById(R.id.progress_bar);
		TextView tvElec = (TextView) convertView.findViewById(R.id.tv_elec);
		TextView tvPrgHeader = (TextView) convertView
				.findViewById(R.id.tv_prg_header);
		TextView tvZhbAddress = (TextView) convertView
				.findViewById(R.id.tv_zhb_address);
		Button btnBindZhb = (Button) convertView
				.findViewById(R.id.btn_bind_zhb);
		Button btnOrderFollow = (Button) convertView
				.findViewById(R.id.btn_order_follow);
		
		ImageView imvCsfh  = (ImageView) convertView.findViewById(R.id.imv_csfh);
		ImageView imvDdgz  = (ImageView) convertView.findViewById(R.id.imv_ddgz);
		ImageView imvCstc  = (ImageView) convertView.findViewById(R.id.imv_cstc);
		ImageView imvCssh  = (ImageView) convertView.findViewById(R.id.imv_cssh);
		
		tvOrderNo.setText(this.fgobLst.get(position).getOrderNo());
		tvCreateTime.setText(this.fgobLst.get(position).getCreateTime());
		tvSaddress.setText(this.fgobLst.get(position).getSaddress());
		tvEaddress.setText(this.fgobLst.get(position).getEaddress());
		tvMileage.setText(this.fgobLst.get(position).getMileage());
		
		// An empty or null start time hides the line entirely instead of showing the fixed text
		// around an empty value.
		if(!StringUtils.isNull(this.fgobLst.get(position).getStime())){
			tvStime.setVisibility(View.VISIBLE);
			tvStime.setText("要求"+this.fgobLst.get(position).getStime()+"发货");
		}else{
			tvStime.setVisibility(View.GONE);
		}
		
		if(!StringUtils.isNull(this.fgobLst.get(position).getEtime())){
			tvEtime.setVisibility(View.VISIBLE);
			tvEtime.setText("要求"+this.fgobLst.get(position).getEtime()+"收货");
		}else{
			tvEtime.setVisibility(View.GONE);
		}
		
		tvStatus.setText(this.fgobLst.get(position).getStatus());
		String isBindZhb = this.fgobLst.get(position).getIsBindZhb();
		// The badge colour is chosen from the codes "1" to "9"; any other value, null included,
		// falls through to the default circle drawable.
		if("1".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_wbind);
		}else if("2".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_wtrans);
		}else if("3".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_betransing);
		}else if("4".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_cstc);
		}else if("5".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_zhongzhuan);
		}else if("6".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_has_finish);
		}else if("7".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_non_follow);
		}else if("8".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_non_arrive);
		}else if("9".equals(isBindZhb)){
			tvStatus.setBackgroundResource(R.drawable.bg_status_do_finish);
		}else{
			tvStatus.setBackgroundResource(R.drawable.icon_circle_blue);
		}
		
		
		tvZhbName.setText(this.fgobLst.get(position).getZhbName());
		tvZhbTime.setText(this.fgobLst.get(position).getZhbTime());
		tvZhbAddress.setText(this.fgobLst.get(position).getZhbAddress());
		
		// All four icons are hidden first because a recycled row may still show icons for another
		// order.
		imvCsfh.setVisibility(View.GONE);
		imvDdgz.setVisibility(View.GONE);
		imvCstc.setVisibility(View.GONE);
		imvCssh.setVisibility(View.GONE);
		// getSubSts must not be null, since length() is called on it. Each digit is tested as a
		// substring, so several icons can show at once: "13" shows imvCstc for "1" and imvCsfh for
		// "3".
		String subSts = fgobLst.get(position).getSubSts();
		if(subSts.length() > 0){
			if(subSts.contains("1")){
				imvCstc.setVisibility(View.VISIBLE);
			}
			if(subSts.contains("2")){
				imvDdgz.setVisibility(View.VISIBLE);
			}
			if(subSts.contains("3")){
				imvCsfh.setVisibility(View.VISIBLE);
			}
			if(subSts.contains("4")){
				imvCssh.setVisibility(View.VISIBLE);
			}
		}

		// A null or empty charge value gives an empty red bar.
		if(StringUtils.isNull(fgobLst.get(position).getZhbElec())){
			progressBar.setProgress(0);
			progressBar.setProgressDrawable(mActivity.getResources().getDrawable(
					R.drawable.progress_red));
			tvPrgHeader.setBackgroundResource(R.color.red_circle);
		}else{
			// The value must be a decimal integer string, or Integer.valueOf throws
			// NumberFormatException.
			int intValue = Integer.valueOf(fgobLst.get(position).getZhbElec());
			progressBar.setProgress(intValue);
			// More than 40 is green, 20 to 40 inclusive is orange, and anything lower, negatives
			// included, is red: 55 gives green, 30 orange, 10 red.
			if(intValue > 40){
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable(
						R.drawable.progress_green));
				tvPrgHeader.setBackgroundResource(R.color.green_5FC540);
			}else if(intValue >=20 && intValue <= 40){
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable(
						R.drawable.progress_orange));
				tvPrgHeader.setBackgroundResource(R.color.orange);
			}else{
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable(
						R.drawable.progress_red));
				tvPrgHeader.setBackgroundResource(R.color.red_circle);
			}
			
		}
		
		// A missing value shows nothing; any other gets a "%" appended. For example, "55" shows as
		// "55%".
		tvElec.setText(StringUtils.isNull(fgobLst.get(position).getZhbElec()) ? "" : fgobLst.get(position).getZhbElec()+"%");
		

		
		// A new listener replaces the one from the row's previous use; the captured position is
		// used to look up the order in the list held when the click happens.
		btnBindZhb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The dialog is built on each click, and its two choices map to different callback
				// methods: scanning forwards to toScanZhb, selecting forwards to toBindZhb.
				new BindZhbDialog(mActivity, new BindZhbDialog.OnBindZhbCallBack(){

					@Override
					public void toScanZhb() {
						if(orderOptCallBack != null){
							orderOptCallBack.toScanZhb(fgobLst.get(position));
						}						
					}

					@Override
					public void toSelZhb() {
						if(orderOptCallBack != null){
							orderOptCallBack.toBindZhb(fgobLst.get(position));
						}
					}
					
				}).show();
			}
			
		});
		
		btnOrderFollow.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(orderOptCallBack != null){
					orderOptCallBack.toFollowOrder(fgobLst.get(position));
				}
			}
			
		});
		
		// This decides the row layout after binding, so it overrides nothing set earlier except
		// visibility of the buttons and zhb sections.
		if("1".equals(this.fgobLst.get(position).getIsBindZhb())){
			btnBindZhb.setVisibility(View.VISIBLE);
			btnOrderFollow.setVisibility(View.GONE);
			layZhb.setVisibility(View.GONE);
		}else{
			btnBindZhb.setVisibility(View.GONE);
			btnOrderFollow.setVisibility(View.VISIBLE);
			layZhb.setVisibility(View.VISIBLE);
			// For codes "6" and "9" the bind status text replaces the zhb address block.
			if("6".equals(this.fgobLst.get(position).getIsBindZhb()) ||
					"9".equals(this.fgobLst.get(position).getIsBindZhb())){
				tvBindStatus.setVisibility(View.VISIBLE);
				layZhbAddress.setVisibility(View.GONE);
			}else{
				tvBindStatus.setVisibility(View.GONE);
				
				// A charge value of exactly "-1" hides the address block; that same value also
				// reaches the red branch above, since Integer.valueOf("-1") is -1.
				if(!"-1".equals(this.fgobLst.get(position).getZhbElec())){
					layZhbAddress.setVisibility(View.VISIBLE);
				}else{
					layZhbAddress.setVisibility(View.GONE);
				}
			}
		}
		
		return convertView;
	}

	public FollowGoodsOrderActivity.OrderOptCallBack getOrderOptCallBack() {
		return orderOptCallBack;
	}

	public void setOrderOptCallBack(FollowGoodsOrderActivity.OrderOptCallBack orderOptCallBack) {
		this.orderOptCallBack = orderOptCallBack;
	}

	/**
	 * Appends to the shared list without redrawing; the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void addNewItem(FollowGoodsOrderBean followGoodsOrderBean) {
		this.fgobLst.add(followGoodsOrderBean);
	}

	public List<FollowGoodsOrderBean> getFgobLst() {
		return fgobLst;
	}

	/**
	 * Swaps the list reference only; rows keep showing the old data until notifyDataSetChanged is
	 * called.
	 */
	public void setFgobLst(List<FollowGoodsOrderBean> fgobLst) {
		this.fgobLst = fgobLst;
	}
}
