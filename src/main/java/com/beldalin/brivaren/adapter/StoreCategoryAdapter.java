/*
 * Renders store category rows with a name and monitor status indicators, and forwards row taps by
 * position to an optional onItemViewClickListener. The indicators follow a precedence. A missing
 * label binding shows only the not-bound text, and a bound category with no upload shows only the
 * not-uploaded text. Otherwise the red, orange and grey icons follow the alarm, warn and offline
 * flags, and the correct icon shows only when all three flags are zero. Rows reuse a ViewHolder
 * stored in the view tag.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreCategoryBean;
import java.util.List;

public class StoreCategoryAdapter extends BaseAdapter {

	private final List<StoreCategoryBean> list;
	private final Context context;
	/**
	 * Optional; taps are ignored while it is null.
	 */
	private onItemViewClickListener listener;//监听接口

	public StoreCategoryAdapter(Context context,List<StoreCategoryBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 设置ListView项目布局点击监听回调
	 * @param listener
	 */
	public void setOnItemViewClickListener(onItemViewClickListener listener) {
		this.listener = listener;
	}

	/**
	 * ListView列表项目点击监听回调接口
	 */
	public interface onItemViewClickListener {
		//列表项目布局回调方法
		void viewItemClick(int position);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			// Inflating with the parent and false gives the row the parent's layout params without
			// attaching it, since the ListView attaches rows itself.
			view= LayoutInflater.from(context).inflate(R.layout.item_store_category, parent, false);
			holder = new ViewHolder();
			holder.storeCategoryName = (TextView) view.findViewById(R.id.item_category_name);
			holder.storeMonitorRed = (ImageView) view.findViewById(R.id.icon_monitor_red);
			holder.storeMonitorOrange = (ImageView) view.findViewById(R.id.icon_monitor_orange);
			holder.storeMonitorGray = (ImageView) view.findViewById(R.id.icon_monitor_gray);
			holder.storeMonitorCorrect = (ImageView) view.findViewById(R.id.icon_monitor_correct);
			holder.storeMonitorNone = (TextView) view.findViewById(R.id.icon_monitor_none);
			holder.layout = (LinearLayout) view.findViewById(R.id.item_category_layout);
			//将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.storeCategoryName.setText(list.get(pos).getCategoryName());
		StoreCategoryBean storeCategoryBean = list.get(pos);
		// All four icons are hidden first so that a recycled row does not keep the icons of the
		// category it showed before.
		holder.storeMonitorRed.setVisibility(View.GONE);
		holder.storeMonitorOrange.setVisibility(View.GONE);
		holder.storeMonitorGray.setVisibility(View.GONE);
		holder.storeMonitorCorrect.setVisibility(View.GONE);
		if (storeCategoryBean.getIsBindLable() == 0) {
			// 未绑定标签优先
			holder.storeMonitorNone.setVisibility(View.VISIBLE);
			holder.storeMonitorNone.setText("未绑定标签");
		} else {
			holder.storeMonitorNone.setVisibility(View.GONE);
			if (storeCategoryBean.getIsUpload() == 0) {
				holder.storeMonitorNone.setVisibility(View.VISIBLE);
				holder.storeMonitorNone.setText("未上传数据");
			} else {
				// Example: isAlarm 1, isWarn 0 and isOffLine 1 show the red and grey icons and
				// hide the correct icon. If all three flags are 0, only the correct icon shows.
				if (storeCategoryBean.getIsAlarm() == 0 ) {
					holder.storeMonitorRed.setVisibility(View.GONE);
				} else {
					holder.storeMonitorRed.setVisibility(View.VISIBLE);
				}
				if (storeCategoryBean.getIsWarn() == 0) {
					holder.storeMonitorOrange.setVisibility(View.GONE);
				} else {
					holder.storeMonitorOrange.setVisibility(View.VISIBLE);
				}
				if (storeCategoryBean.getIsOffLine() == 0) {
					holder.storeMonitorGray.setVisibility(View.GONE);
				} else {
					holder.storeMonitorGray.setVisibility(View.VISIBLE);
				}
				if (storeCategoryBean.getIsAlarm() == 0 && storeCategoryBean.getIsWarn() == 0 && storeCategoryBean.getIsOffLine() == 0) {
					holder.storeMonitorCorrect.setVisibility(View.VISIBLE);
				} else {
					holder.storeMonitorCorrect.setVisibility(View.GONE);
				}
			}
		}
		//项目布局点击事件
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判定监听是否为空
				if(listener != null){
					//调用监听接口的回调方法
					listener.viewItemClick(pos);
				}
			}
		});

		return view;
	}


	/**
	 * Caches the row's child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView storeCategoryName;
		ImageView storeMonitorRed;
		ImageView storeMonitorOrange;
		ImageView storeMonitorGray;
		ImageView storeMonitorCorrect;
		TextView storeMonitorNone;
		LinearLayout layout;
	}

}
