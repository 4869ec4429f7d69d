/*
 * Builds the tags of a flow layout of vehicles, inflating one new view per tag that shows the
 * vehicle name and, when status display is on, online and ACC icons. The isShowStatus flag is read
 * only while a tag is being built, so changing it affects only tags built afterwards.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelCarHisTagsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SelCarHisTagsAdapter extends TagAdapter {
	
	private LayoutInflater inflater;
	private Activity mActivity;
	private boolean isShowStatus = false;
	
	public SelCarHisTagsAdapter(Activity mActivity, List<SelCarHisTagsBean> list) {
		super(list);
		this.mActivity = mActivity;
	}

	public boolean isShowStatus() {
		return isShowStatus;
	}

	public void setShowStatus(boolean isShowStatus) {
		this.isShowStatus = isShowStatus;
	}

	@Override
	public View getView(FlowLayout parent, int position, Object t) {
		// No view is recycled; each call inflates a fresh tag view.
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.item_vehicle_select_list_has_history, null);
		TextView tvRegName = (TextView) view.findViewById(R.id.tv_regname);
		ImageView imvOnlineSts = (ImageView) view.findViewById(R.id.imv_online_sts);
		ImageView imvAccSts = (ImageView) view.findViewById(R.id.imv_acc_sts);
		
		SelCarHisTagsBean bean = (SelCarHisTagsBean) t;
		tvRegName.setText(bean.getVehicleName());
		if(!isShowStatus) {
			imvOnlineSts.setVisibility(View.GONE);
			imvAccSts.setVisibility(View.GONE);
		} else {
			// An ACC code of 2 shows the open icon, and any other value shows the closed icon.
			if("2".equals(bean.getAccSts())) {
				imvAccSts.setImageResource(R.mipmap.ic_acc_open);
			} else {
				imvAccSts.setImageResource(R.mipmap.ic_acc_close);
			}
			// Only online vehicles, code 1, keep the ACC icon visible; offline ones hide it
			// whatever its state.
			if("1".equals(bean.getOnlineSts())) {
				imvOnlineSts.setImageResource(R.mipmap.ic_vehicle_online);
				imvAccSts.setVisibility(View.VISIBLE);
			} else {
				imvOnlineSts.setImageResource(R.mipmap.ic_vehicle_offline);
				imvAccSts.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
