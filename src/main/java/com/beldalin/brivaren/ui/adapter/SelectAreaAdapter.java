/*
 * Backs a list of areas with checkbox rows, each showing an area name and a checked or unchecked
 * icon taken from its SelectAreaBean. Tapping a row flips that bean's check flag in place, redraws
 * the list and hands the whole list to the registered listener. getSelectList later collects the
 * checked beans. The adapter keeps the caller's list reference rather than a copy, so toggles and
 * appends are visible to whoever passed the list in.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import java.util.ArrayList;
import java.util.List;

public class SelectAreaAdapter extends BaseAdapter {
	private List<SelectAreaBean> list;
	private final Context context;
	private onItemViewClickListener listener;
	private List<SelectAreaBean> selectList;

	public SelectAreaAdapter(Context context,List<SelectAreaBean> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through a ViewHolder stored as the view tag, so the text, icon and click
	 * listener are rebound on every call. Replacing the listener each time makes a recycled row
	 * toggle the bean at its current position, not the position it was first built for.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_selectarea, null);
			holder.checkIv = (ImageView) convertView.findViewById(R.id.item_selectarea_checkIv);
			holder.checkTv = (TextView) convertView.findViewById(R.id.item_selectarea_checkTv);
			holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.item_selectarea_checkLayout);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.checkTv.setText(list.get(position).getAreaName());
		holder.checkIv.setImageResource(list.get(position).isCheck()? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);
		holder.checkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.get(position).setCheck(!list.get(position).isCheck());
				// Redraws every row so the toggled icon updates. The listener then receives the
				// full list, checked and unchecked alike, not just the changed bean.
				notifyDataSetChanged();

				if (listener!=null){
					listener.onItemViewClick(list);
				}

			}
		});


		return convertView;
	}

	public void setOnItemViewClickListener(onItemViewClickListener clickListener) {
		this.listener = clickListener;
	}

	public void setNewList(List<SelectAreaBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setMoreList(List<SelectAreaBean> leaselists) {
		this.list.addAll(leaselists);
		notifyDataSetChanged();
	}

	public List<SelectAreaBean> getList(){
		return list;
	}

	/**
	 * Builds a fresh list of the checked beans in list order on each call, and returns an empty
	 * list when none are checked.
	 */
	public List<SelectAreaBean> getSelectList(){
		selectList=new ArrayList<>();
		for (int i=0;i<list.size();i++){
			if (list.get(i).isCheck()){
				selectList.add(list.get(i));
			}
		}

		return selectList;

	}

	public interface onItemViewClickListener {
		void onItemViewClick(List<SelectAreaBean> list);
	}

	class ViewHolder {
		ImageView checkIv;
		TextView checkTv;
		LinearLayout checkLayout;
	}
}
