/*
 * Backs a selectable list of ModelBean names, each row showing a check image and a colored name
 * according to the bean's checked flag. A tap on a row is only reported, with its position, to the
 * registered listener; the adapter never changes checked state on a tap. updateItemChecked changes
 * the flag on the bean, and the change appears once the row is rebound.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import java.util.List;

public class InsuranceSelAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<ModelBean> gcbLst ;
	private onItemViewClickListener listener;

	public interface onItemViewClickListener{
		public void onItemViewClick(int position);
	}

	public InsuranceSelAdapter(Activity activity, List<ModelBean> gcbLst) {
		this.activity = activity;
		this.gcbLst = gcbLst;
	}
	@Override
	public int getCount() {
		return gcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return gcbLst.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_lst_area_sel_item, null);
		}
		TextView tvname = (TextView) view.findViewById(R.id.tv_areaname);
		ImageView imvCheck = (ImageView) view.findViewById(R.id.imv_check);
		LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
		// The click listener is replaced on each bind so it reports the row's current position;
		// with no listener set, taps do nothing.
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemViewClick(position);
				}
			}
		});
		tvname.setText(gcbLst.get(position).getName());
		if(gcbLst.get(position).isChecked()){
			imvCheck.setVisibility(View.VISIBLE);
			tvname.setTextColor(activity.getResources().getColor(R.color.tx_blue_3097ef));
		}else{
			// INVISIBLE rather than GONE keeps the check image's space, so the row layout does not
			// shift when the flag changes.
			imvCheck.setVisibility(View.INVISIBLE);
			tvname.setTextColor(activity.getResources().getColor(R.color.tx_black_333333));
		}
		return view;
	}
	/**
	 * Only changes the bean at that position; no redraw is triggered here.
	 */
	public void updateItemChecked(int position,boolean bool){
		gcbLst.get(position).setChecked(bool);
	}
	public List<ModelBean> getGcbLst() {
		return gcbLst;
	}
	public void setGcbLst(List<ModelBean> gcbLst) {
		this.gcbLst = gcbLst;
	}
	public void setOnItemViewClickListener(onItemViewClickListener listener) {
		this.listener = listener;
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
}
