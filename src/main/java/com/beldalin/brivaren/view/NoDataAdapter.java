package com.beldalin.brivaren.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;
import java.util.Map;

/**
 * The "no data" rows of the older lists: each map gives one row of the shared layout_none layout,
 * showing the tip image and the text under the key "ret".
 */
public class NoDataAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> list;

	public NoDataAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.layout_none, null);
		TextView nodata = (TextView) view.findViewById(R.id.tv_nodata);
		ImageView im = (ImageView) view.findViewById(R.id.imv_tips);
		im.setImageResource(R.mipmap.bg_none);
		nodata.setVisibility(View.VISIBLE);
		nodata.setText(list.get(position).get("ret"));
		return view;
	}
}
