package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;

/**
 * The choices of a print or alert dialog (such as company names), one text row each. getItem
 * returns the text of the row.
 */
public class DialogAlertItemAdapter extends BaseAdapter {
	private Context context;
	private List<String> itemLst;

	public DialogAlertItemAdapter(Context context, List<String> itemLst) {
		this.context = context;
		this.itemLst = itemLst;
	}

	@Override
	public int getCount() {
		return itemLst.size();
	}

	@Override
	public Object getItem(int position) {
		return itemLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_alert, null);
		}
		TextView itemTv = (TextView) convertView.findViewById(R.id.tv_cmp_name);
		itemTv.setText(itemLst.get(position));
		return convertView;
	}
}
