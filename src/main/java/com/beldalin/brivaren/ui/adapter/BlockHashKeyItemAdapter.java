/*
 * Binds block hash entries to rows showing each entry's hash value and its getBlockRk value. It
 * uses the view holder pattern: on first inflation the two text views are found once and stored in
 * a ViewHolder set as the row's tag. Recycled rows read them back from the tag, so binding only
 * sets text.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TempBlockHashBean;
import com.beldalin.brivaren.widget.MyTextView;

import java.util.List;

public class BlockHashKeyItemAdapter extends BaseAdapter {

	private List<TempBlockHashBean> hashLst;

	private Context context;

	public BlockHashKeyItemAdapter(Context context,
			List<TempBlockHashBean> hashLst) {
		this.context = context;
		this.hashLst = hashLst;
	}

	@Override
	public int getCount() {
		return hashLst.size();
	}

	@Override
	public Object getItem(int position) {
		return hashLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_block_hash_key, null);
			holder.hashValueTv = (MyTextView) convertView
					.findViewById(R.id.tv_hash_value);
			holder.blockRkTv = (TextView) convertView.findViewById(R.id.tv_block_rk);
			convertView.setTag(holder);
		} else {
			// A supplied convertView must come from this adapter, since its tag is cast to
			// ViewHolder without a check.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hashValueTv.setText(hashLst.get(position).getHashValue());
		holder.blockRkTv.setText(hashLst.get(position).getBlockRk());
		return convertView;
	}

	/**
	 * Holds the child views resolved once per inflated row.
	 */
	class ViewHolder {
		MyTextView hashValueTv;
		TextView blockRkTv;
	}

}
