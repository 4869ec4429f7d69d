/*
 * Fills each row of a safety event list from a bean: event name, time, speed, vehicle, driver,
 * place, severity badge, a thumbnail and the handling status. Tapping the row opens the event
 * detail screen, and tapping the thumbnail opens the media screen; both get the same vehicle,
 * event type, time and key extras. The action button hands the bean to the callback set with
 * setDealEventCallBack. Views are looked up again on every call, and each branch either hides or
 * disables a view or fills it again, so a recycled row shows nothing from its previous bean.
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
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.listener.AdapterDealEventCallBack;
import com.beldalin.brivaren.ui.manage.security.EventDetailV2Activity;
import com.beldalin.brivaren.ui.manage.security.EventMediaDetailActivity;
import com.beldalin.brivaren.ui.manage.security.SecurityHelper;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SecuritAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity mActivity;
	private List<SecuritBean> embLst;

	/**
	 * Optional; while unset, the action button does nothing on tap.
	 */
	private AdapterDealEventCallBack dealEventCallBack;
	
	public SecuritAdapter(Activity mActivity, List<SecuritBean> embLst) {
		super();
		this.mActivity = mActivity;
		this.embLst = embLst;
	}
	
	

	public AdapterDealEventCallBack getDealEventCallBack() {
		return dealEventCallBack;
	}



	public void setDealEventCallBack(AdapterDealEventCallBack dealEventCallBack) {
		this.dealEventCallBack = dealEventCallBack;
	}



	@Override
	public int getCount() {
		return embLst.size();
	}

	@Override
	public Object getItem(int position) {
		return embLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched only when no view can be reused.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_securit_lst, null);
		}
		
		TextView tvType = (TextView) convertView.findViewById(R.id.tv_type);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tvSpeed = (TextView) convertView.findViewById(R.id.tv_speed);
		TextView tvRegName = (TextView) convertView.findViewById(R.id.tv_regname);
		TextView tvDriverName = (TextView) convertView.findViewById(R.id.tv_drivername);
		TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
		Button btnDealEvent = (Button) convertView.findViewById(R.id.btn_deal_event);
		LinearLayout layDealInfo = (LinearLayout) convertView.findViewById(R.id.lay_deal_info);
		TextView tvDealTime = (TextView) convertView.findViewById(R.id.tv_deal_time);
		TextView tvDealRemark = (TextView) convertView.findViewById(R.id.tv_deal_remark);
		TextView tvDealStatus = (TextView) convertView.findViewById(R.id.tv_deal_status);
		SelectableRoundedImageView imvPic = (SelectableRoundedImageView) convertView.findViewById(R.id.imv_pic);
		TextView tvRunDriver = (TextView) convertView.findViewById(R.id.tv_runDriver);
		TextView tvEventLevel = (TextView) convertView.findViewById(R.id.tv_event_level);
		
		// Final so that the click listeners below capture the bean for this position.
		final SecuritBean bean = embLst.get(position);
		tvType.setText(bean.getEventName());
		tvTime.setText("时间："+bean.getBGpsTimeStr());
		tvSpeed.setText("速度："+bean.getBSpeed()+"Km/h");
		tvRegName.setText(bean.getVehicleNo());
		tvDriverName.setText("司机："+bean.getDriverName());
		
		//位置
  		String address = bean.getPlaceName();
  		if(StringUtils.isNull(address)) {
  			tvAddress.setText("位置：未知");
  		} else {
  			tvAddress.setText("位置："+address);
  		}
  		tvAddress.setVisibility(View.VISIBLE);
  		
  		
  		/** 级别 1  低 蓝  2 中 橙  4高 红 */
  		String level = bean.getEventLevel();
  		// Severity codes 1, 2 and 4 map to the low, medium and high badges; any other value,
  		// including null, falls back to the low badge.
  		if("1".equals(level)) {
  			tvEventLevel.setText("低");
  			tvEventLevel.setBackgroundResource(R.drawable.bg_blue);
  		} else if("2".equals(level)) {
  			tvEventLevel.setText("中");
  			tvEventLevel.setBackgroundResource(R.drawable.bg_orange);
  		} else if("4".equals(level)) {
  			tvEventLevel.setText("高");
  			tvEventLevel.setBackgroundResource(R.drawable.bg_red);
  		} else {
  			tvEventLevel.setText("低");
  			tvEventLevel.setBackgroundResource(R.drawable.bg_blue);
  		}
  		
		String picUrls = bean.getPicUrls();
		String videoUrls = bean.getVideoUrls();
		String runDuration = bean.getRunDuration();
		// An empty run duration hides the continuous-driving line.
		if(StringUtils.isNull(runDuration)) {
			tvRunDriver.setVisibility(View.GONE);	
		} else {
			tvRunDriver.setVisibility(View.VISIBLE);
			tvRunDriver.setText("连续驾驶："+runDuration);
		}
		String[] vidUrlArray = null;
		if(!StringUtils.isNull(videoUrls)) {
			vidUrlArray = videoUrls.split(",");
		}
		String bigPicPath = null;
		String[] picUrlArray = new String[0];
		// Only the first of the comma-separated picture URLs is used as the thumbnail, e.g.
		// "a.jpg,b.jpg" shows a.jpg.
		if(!StringUtils.isNull(picUrls)) {
			picUrlArray = picUrls.split(",");
		}
		if(picUrlArray.length > 0) {
			bigPicPath = picUrlArray[0];
		}
		if(!StringUtils.isNull(bigPicPath)) {
			try {
				// Loads a 128x128 thumbnail with a placeholder; if this throws, the exception is
				// printed and the thumbnail is still made clickable.
				Picasso.with(mActivity).load(bigPicPath).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(imvPic);
			} catch (Exception e) {
				e.printStackTrace();
			}
			imvPic.setEnabled(true);
			imvPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A mediaIndex of 0 matches the thumbnail being the first picture URL.
					Intent intent = new Intent(mActivity, EventMediaDetailActivity.class);
					intent.putExtra("vehicleId", bean.getVehicleID());
					intent.putExtra("eventType", bean.getEventType());
					intent.putExtra("balarmTime", bean.getBGpsTimeStr());
					intent.putExtra("keyGuid", bean.keyGuid);
					intent.putExtra("mediaIndex", 0);
					mActivity.startActivity(intent);
				}
			});
		} else {
			// Cancelling any pending load stops an earlier bean's image from landing on this
			// recycled view after the placeholder is set.
			Picasso.with(mActivity).cancelRequest(imvPic);
			imvPic.setImageResource(R.mipmap.bg_no_pics);
			imvPic.setEnabled(false);
		}
		
		
		
  		// An isOpr of 1 takes precedence and shows the intervene button with an edit icon.
  		// Otherwise the review button appears only when SecurityHelper.hasCheckOperation returns
  		// true for the bean's isReview value, and clearing the drawables removes an icon left by a
  		// recycled row.
  		if(bean.getIsOpr() == 1) {
  			btnDealEvent.setVisibility(View.VISIBLE);
  			btnDealEvent.setText("干预");
  			btnDealEvent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.event_edit, 0, 0, 0);
  		} else if(SecurityHelper.INSTANCE.hasCheckOperation(bean.isReview)) {
  			btnDealEvent.setVisibility(View.VISIBLE);
  			btnDealEvent.setText("复核");
  			btnDealEvent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
  		} else {
  			btnDealEvent.setVisibility(View.GONE);
  		}
		
		btnDealEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dealEventCallBack != null) {
					dealEventCallBack.doDealEvent(bean);
				}
			}
		});
		
		//显示处理结果
		if(StringUtils.isNull(bean.getDealTime()) || "1900-01-01 00:00:00".equals(bean.getDealTime())) {
			layDealInfo.setVisibility(View.GONE);
			tvDealStatus.setText("未处理");
			tvDealStatus.setTextColor(mActivity.getResources().getColor(R.color.orange));
			tvDealStatus.setBackgroundResource(R.drawable.bg_orange_light);
		}else {
			layDealInfo.setVisibility(View.VISIBLE);
			// Handled rows show the time and the user joined by a bar, then the remark on its own
			// line.
			tvDealTime.setText("处理信息 "+bean.getDealTime()+" | "+bean.getDealUser());
			tvDealRemark.setText("处理方式 "+bean.getDealRemark());
			tvDealStatus.setText("已处理");
			tvDealStatus.setTextColor(mActivity.getResources().getColor(R.color.green));
			tvDealStatus.setBackgroundResource(R.drawable.bg_green_light);
		}
		
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The detail screen gets the same four extras as the media screen, but no media
				// index.
				Intent intent = new Intent(mActivity, EventDetailV2Activity.class);
				intent.putExtra("vehicleId", bean.getVehicleID());
				intent.putExtra("eventType", bean.getEventType());
				intent.putExtra("balarmTime", bean.getBGpsTimeStr());
				intent.putExtra("keyGuid", bean.keyGuid);
				mActivity.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Only appends; the caller must call notifyDataSetChanged for the row to appear.
	 */
	public void addNewItem(SecuritBean item) {
		embLst.add(item);
	}
	
	public List<SecuritBean> getEmbLst() {
		return embLst;
	}

	/**
	 * Replaces the list reference without a redraw.
	 */
	public void setEmbLst(List<SecuritBean> embLst) {
		this.embLst = embLst;
	}
}
