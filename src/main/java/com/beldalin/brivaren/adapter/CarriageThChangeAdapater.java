/*
 * Binds each CarriageTHchangeBean to a row with a direction arrow, remark text, an optional way
 * label and a short time. The status string picks the arrow image. The time shown is a fixed
 * substring cut from a longer timestamp text.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarriageTHchangeBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CarriageThChangeAdapater extends BaseAdapter{
	private Activity activity;
	private  List<CarriageTHchangeBean> changeLst;
	private LayoutInflater inflater;
	
	public CarriageThChangeAdapater(Activity activity,List<CarriageTHchangeBean>lst){
		this.activity=activity;
		this.changeLst=lst;
	}

	@Override
	public int getCount() {
		return changeLst.size();
	}

	@Override
	public Object getItem(int i) {
		return changeLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view ==null){
			inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.activity_carriage_th_change_item, null);
		}
		ImageView imvArrowSts=(ImageView)view.findViewById(R.id.imv_arrow_sts);
		TextView tvRemark=(TextView)view.findViewById(R.id.tv_remark);
		TextView tvWay=(TextView)view.findViewById(R.id.tv_way);
		TextView tvTime=(TextView)view.findViewById(R.id.tv_time);
		// Status "1" shows dd_shang and "-1" shows dd_xia. Any other value, null included, clears
		// the image so a recycled row shows no stale arrow.
		if("1".equals(changeLst.get(i).getStatus())){
			imvArrowSts.setImageResource(R.drawable.dd_shang);
		}else if("-1".equals(changeLst.get(i).getStatus())){
			imvArrowSts.setImageResource(R.drawable.dd_xia);
		}else{
			imvArrowSts.setImageDrawable(null);
		}
		
		tvRemark.setText(changeLst.get(i).getRemark());
		tvWay.setText(changeLst.get(i).getWay());
		// Visibility is reset both ways because the row may be recycled from an item with a
		// different way value.
		if(!StringUtils.isNull(changeLst.get(i).getWay())){
			tvWay.setVisibility(View.VISIBLE);
		}else{
			tvWay.setVisibility(View.GONE);
		}
		String time="";
		// Only texts longer than 16 characters are cut, keeping indexes 11 to 15. For text in the
		// form yyyy-MM-dd HH:mm:ss that is the HH:mm part. Shorter texts give an empty time.
		if(changeLst.get(i).getTime().length()>16){
			time=changeLst.get(i).getTime().substring(11, 16);
		}else{
			time="";
		}
		tvTime.setText(time);
		
		return view;
	}

}
