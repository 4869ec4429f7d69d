/*
 * Lists editable time slots, each row showing a start and an end date with a delete icon. Taps on
 * the start time, end time or delete icon are not acted on here. Each one is reported to a single
 * listener as the tapped view's resource id plus the row position, so the receiver tells the three
 * apart by id. List contents come from the constructor, setNewList or setMoreList.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;

import java.util.List;

public class SetTimeSlotAdapter extends BaseAdapter {
	private List<SetTimeSlotBean> list;
	private final Context context;
	private onItemViewClickListener listener;

	public SetTimeSlotAdapter(Context context,List<SetTimeSlotBean> list) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_settimeslot, null);
			holder.deleteIv = (ImageView) convertView.findViewById(R.id.item_settimeslot_deleteIv);
			holder.startTimeTv = (TextView) convertView.findViewById(R.id.item_settimeslot_startTimeTv);
			holder.endTimeTv = (TextView) convertView.findViewById(R.id.item_settimeslot_endTimeTv);
			holder.titleIv = (TextView) convertView.findViewById(R.id.item_settimeslot_titleIv);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.startTimeTv.setText(list.get(position).getStartDate());
		holder.endTimeTv.setText(list.get(position).getEndDate());
		// The delete icon is hidden while exactly one slot exists, so the last remaining slot
		// offers no delete tap. With two or more slots, every row shows it.
		holder.deleteIv.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);
		holder.deleteIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so setOnItemViewClickListener must
				// run before any row can be tapped.
				listener.onItemViewClick(R.id.item_settimeslot_deleteIv, position);
			}
		});
		holder.startTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemViewClick(R.id.item_settimeslot_startTimeTv, position);
			}
		});
		holder.endTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemViewClick(R.id.item_settimeslot_endTimeTv, position);
			}
		});
		return convertView;
	}

	public void setOnItemViewClickListener(onItemViewClickListener clickListener) {
		this.listener = clickListener;
	}

	public void setNewList(List<SetTimeSlotBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the list object currently held, which is the caller's own list, then redraws. If
	 * the list grows past one entry, the delete icons reappear on the next bind.
	 */
	public void setMoreList(List<SetTimeSlotBean> leaselists) {
		this.list.addAll(leaselists);
		notifyDataSetChanged();
	}

	public List<SetTimeSlotBean> getList(){
		return list;
	}

	public interface onItemViewClickListener {
		void onItemViewClick(int viewId, int position);
	}

	class ViewHolder {
		ImageView deleteIv;
		TextView startTimeTv;
		TextView endTimeTv;
		TextView titleIv;
	}
}
