/*
 * Lists areas with their whole-vehicle average temperature and humidity. A value that
 * StringUtils.isNull flags is shown as an empty string, and the humidity block is hidden when the
 * humidity string is exactly "-1". setHasWH only stores its two flags.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.THAvgeBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 区域整车湿度温度Adapter
 *
 */
public class AvgeTHAdapter extends BaseAdapter {

	private List<THAvgeBean> tabLst;// 数据列表
	private Activity activity; // 上下文
	private LayoutInflater inflater; // inflate服务
	private boolean hasWd = false;
	private boolean hasHd = false;

	public AvgeTHAdapter(Activity activity, List<THAvgeBean> tabLst) {
		this.activity = activity;
		this.tabLst = tabLst;
	}
	
	public void setHasWH(boolean hasWd,boolean hasHd){
		this.hasWd = hasWd;
		this.hasHd = hasHd;
	}

	@Override
	public int getCount() {
		return tabLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tabLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.area_th_avge_item, null);
		}

		// 区域名
		final TextView tvAreaName = (TextView) convertView
				.findViewById(R.id.tv_area_name);
		// 整车温度
		final TextView tvT = (TextView) convertView.findViewById(R.id.tv_t);
		//整车湿度
		final TextView tvH = (TextView) convertView.findViewById(R.id.tv_h);
		//平均温度布局
		final LinearLayout layAvgT = (LinearLayout) convertView.findViewById(R.id.lay_avg_t);
		//平均湿度布局
		final LinearLayout layAvgH = (LinearLayout) convertView.findViewById(R.id.lay_avg_h);
		
		
		
		tvAreaName.setText(tabLst.get(position).getAreaName());
		// A flagged temperature becomes "", so a recycled row never keeps the previous area's
		// temperature.
		tvT.setText(!StringUtils.isNull(tabLst.get(position).getAvgeT()) ? tabLst.get(position).getAvgeT() : "");
		String strWD = "";
		// Same handling as the temperature. The resulting string also decides the visibility of
		// the humidity block below.
		if(!StringUtils.isNull(tabLst.get(position).getAvgeH())){
			strWD = tabLst.get(position).getAvgeH();
		}else{
			strWD = "";
		}
		tvH.setText(strWD);
		
		//判断是否需要显示平均湿度
		if("-1".equals(strWD)){
			// Taken only on an exact match with "-1": "-1.0" or " -1" would still show the block.
			// The else branch resets recycled rows that were hidden before.
			layAvgH.setVisibility(View.GONE);
		}else{
			layAvgH.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
