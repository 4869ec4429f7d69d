/*
 * Lists block hash entries, pairing each bean's hash value, shown in a MyTextView, with its
 * getBlockRk text. It uses a view holder: the first inflate stores the found views in a ViewHolder
 * tagged on the row. Recycled rows read the holder back instead of searching the layout again.
 */
package com.beldalin.brivaren.adapter;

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
	
	private Context context;
	private List<TempBlockHashBean> hashLst;
	
	
	
	public BlockHashKeyItemAdapter(Context context,List<TempBlockHashBean> hashLst) {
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
		ViewHolder holder ;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_block_hash_key_item, null);
			holder.hashValueTv = (MyTextView) convertView.findViewById(R.id.tv_hash_value);
			holder.blockRkTv = (TextView) convertView.findViewById(R.id.tv_block_rk);
			// The tag is what lets the else branch cast back to ViewHolder. Any recycled view
			// passed in must therefore have been built by this adapter.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.hashValueTv.setText(hashLst.get(position).getHashValue());
		holder.blockRkTv.setText(hashLst.get(position).getBlockRk());
		
		return convertView;
	}
	
	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter. Its fields are
	 * filled once per inflated row.
	 */
	class ViewHolder{
		MyTextView hashValueTv;
		TextView blockRkTv;
	}

}
