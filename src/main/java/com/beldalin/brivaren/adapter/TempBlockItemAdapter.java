/*
 * Shows block check results as collapsible rows. Each row has a time area header with a pass or
 * fail icon and an arrow, and a detail section with block time, height, data route, a nested hash
 * key list, a result text and a remark. Views are cached in a ViewHolder stored in the row's tag.
 * Which rows are open is kept in expandedPositions, keyed by position; getView applies it on each
 * bind and the header's click listener flips both the shown state and the map entry.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TempBlockItemBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class TempBlockItemAdapter extends BaseAdapter{
	private Context context;
	private List<TempBlockItemBean> blockItemLst;
	/**
	 * Holds only expanded positions, as true; get returns false for a missing key, so every row
	 * starts collapsed.
	 */
	private SparseBooleanArray expandedPositions = new SparseBooleanArray();
	public TempBlockItemAdapter(Context context,List<TempBlockItemBean> blockItemLst){
		this.context = context;
		this.blockItemLst = blockItemLst;
	}
	@Override
	public int getCount() {
		return blockItemLst.size();
	}

	@Override
	public Object getItem(int position) {
		return blockItemLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view;
		if(convertView==null){
			viewHolder=new ViewHolder();
			view=View.inflate(context, R.layout.activity_temp_block_item, null);
			viewHolder.showHiddenLay = view.findViewById(R.id.lay_show_hidden);
			viewHolder.timeAreaTv = view.findViewById(R.id.tv_times);
			viewHolder.chkStatusImv = view.findViewById(R.id.imv_status);
			viewHolder.arrowImv = view.findViewById(R.id.imv_arrow);
			viewHolder.blockItemLay = view.findViewById(R.id.lay_block_item);
			viewHolder.blockTimeTv = view.findViewById(R.id.tv_block_time);
			viewHolder.blockHeightTv = view.findViewById(R.id.tv_block_height);
			viewHolder.dataRouteTv = view.findViewById(R.id.tv_data_route);
			viewHolder.hashKeyLstView = view.findViewById(R.id.lst_hashkey);
			viewHolder.resultTv = view.findViewById(R.id.tv_resut);
			viewHolder.resultRkTv = view.findViewById(R.id.tv_result_rk);
			view.setTag(viewHolder);
		}else{
			view=convertView;
			viewHolder=(ViewHolder)view.getTag();
		}
		viewHolder.timeAreaTv.setText(blockItemLst.get(position).getTimeArea());
		// Only a status of exactly 1 counts as passed; any other value gets the error icon and the
		// red result colour.
		if(blockItemLst.get(position).getChkStatus()==1) {
			viewHolder.chkStatusImv.setImageResource(R.drawable.chk_correct);
			viewHolder.resultTv.setTextColor(context.getResources().getColor(R.color.color_green_00da76));
		}else {
			viewHolder.chkStatusImv.setImageResource(R.drawable.chk_error);
			viewHolder.resultTv.setTextColor(context.getResources().getColor(R.color.color_ff7f7f));
		}
		viewHolder.blockTimeTv.setText(blockItemLst.get(position).getBlockTime());
		viewHolder.blockHeightTv.setText(blockItemLst.get(position).getBlockHeight());
		viewHolder.dataRouteTv.setText(blockItemLst.get(position).getDataRoute());
		// Uses the same test as the icon, so icon, colour and text agree for every row.
		viewHolder.resultTv.setText(blockItemLst.get(position).getChkStatus()==1?"通过验证":"未通过验证");
		viewHolder.resultRkTv.setText(blockItemLst.get(position).getChkRemark());
		// A new nested adapter is built on each bind, so a recycled row's hash key list shows this
		// position's bean.
		viewHolder.hashKeyLstView.setAdapter(new BlockHashKeyItemAdapter(context, blockItemLst.get(position).getHashLst()));
		// The listener needs a final copy of the position, and it is the key written to
		// expandedPositions.
		final int pos = position;
		boolean expanded = expandedPositions.get(pos);
		// Example: after row 2 is opened the map holds 2 as true; if that view is reused for row
		// 7, row 7 reads false and binds collapsed.
		viewHolder.blockItemLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
		viewHolder.arrowImv.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
		// toggles the block details and the arrow icon
		viewHolder.showHiddenLay.setOnClickListener(new View.OnClickListener() {

			// The listener is replaced on each bind, so it always toggles the position the row
			// currently shows.
			@Override
			public void onClick(View v) {
				// The expanded state is kept per position in the adapter, and applied on every
				// bind, so a recycled row shows its own state.
				if(viewHolder.blockItemLay.getVisibility() == View.VISIBLE) {
					// The current visibility picks the direction; it matches the map because
					// getView sets it from the map.
					viewHolder.blockItemLay.setVisibility(View.GONE);
					viewHolder.arrowImv.setImageResource(R.drawable.ic_arrow_down);
					// Deleting rather than storing false keeps the map limited to open rows.
					expandedPositions.delete(pos);
				}else {
					viewHolder.blockItemLay.setVisibility(View.VISIBLE);
					viewHolder.arrowImv.setImageResource(R.drawable.ic_arrow_up);
					expandedPositions.put(pos, true);
				}
			}
		});
		return view;
	}
	/**
	 * Filled once when the row is inflated and reused on every later bind of that view.
	 */
	class ViewHolder{
		LinearLayout showHiddenLay;
		TextView timeAreaTv;
		ImageView chkStatusImv;
		ImageView arrowImv;
		LinearLayout blockItemLay;
		TextView blockTimeTv; 
		TextView blockHeightTv;
		TextView dataRouteTv;
		MyListView hashKeyLstView;
		TextView resultTv;
		TextView resultRkTv;
	}
}
