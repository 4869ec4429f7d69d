/*
 * Shows each UserHistoryBean's account as a one-line row. Tapping the text passes that bean to the
 * listener given at construction. A null listener makes the taps do nothing. setNewList swaps in a
 * new list and refreshes the view.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;

public class UserHistoryAdapter extends BaseAdapter{

	private final Context context;
	private List<UserHistoryBean> list;
	/**
	 * May be null, in which case clicks are ignored.
	 */
	private final onItemViewClickListener listener;
	
	public interface onItemViewClickListener{
		void onItemViewClick(UserHistoryBean item);
	}

	public UserHistoryAdapter(Context context, List<UserHistoryBean> list,onItemViewClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_userhistory, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.item_nameTv);
			convertView.setTag(holder);
			view = convertView;
		}else{
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		holder.nameTv.setText(list.get(position).getAccount());
		// A new listener is set on every bind, so a recycled row reports the position it now
		// shows.
		holder.nameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					// The bean is read from the current list when the tap happens, so it reflects
					// any list set by setNewList.
					listener.onItemViewClick(list.get(position));
				}
			}
		});
		return view;
	}

	class ViewHolder{
		TextView nameTv;
	}
	
	/**
	 * Replaces the reference rather than copying the items, then notifies so the list view rebinds
	 * its rows.
	 */
	public void setNewList(List<UserHistoryBean> newlist){
		this.list = newlist;
		notifyDataSetChanged();
	}
}
