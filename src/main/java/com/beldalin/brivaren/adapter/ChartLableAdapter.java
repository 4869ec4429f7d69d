/*
 * Supplies tag views for a FlowLayout from ChartLableBean items, each a colour swatch next to a
 * label name. getView inflates a new view on every call and reuses nothing.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ChartLableBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ChartLableAdapter extends TagAdapter{
	private Activity mActivity;
	private LayoutInflater inflater;
	public ChartLableAdapter(Activity mActivity,List<ChartLableBean> data){
		super(data);
		this.mActivity=mActivity;
	}
	
	@Override
	public View getView(FlowLayout parent, int position, Object o) {
		inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.layout_chart_lable, null);
		TextView tvLableColor=(TextView)view.findViewById(R.id.tv_lable_color);
		TextView tvLableName=(TextView)view.findViewById(R.id.tv_lable_name);
		ChartLableBean clb=(ChartLableBean)o;
		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException on text it cannot parse.
		tvLableColor.setBackgroundColor(Color.parseColor(clb.getLableColor()));
		tvLableName.setText(clb.getLableName());
		return view;
	}

}
