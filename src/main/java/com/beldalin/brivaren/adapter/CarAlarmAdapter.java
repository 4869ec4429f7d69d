/*
 * Lists vehicle alarm records with number, duration, start time and place, and handling time and
 * place. Each row is colored by its status: a status containing "已" gets the blue icon and
 * top_color text, and any other status, including an empty one, gets the red icon and red text.
 * The duration is wrapped in a labelled bracket only when present.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarAlarmBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CarAlarmAdapter extends BaseAdapter {
	
	private List<CarAlarmBean> cabLst;//列表数组
	private Activity mActivity; // 上下文
	private LayoutInflater inflater; // inflate服务 
	
	public CarAlarmAdapter(Activity activity,List<CarAlarmBean> cabLst){
		this.mActivity = activity;
		this.cabLst = cabLst;
	}
	
	@Override
	public int getCount() {
		return cabLst.size();
	}

	@Override
	public Object getItem(int position) {
		return cabLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_car_alarm_lst_item, null);
		}
		
		//报警编号
		TextView tvAlarmRk = (TextView) convertView.findViewById(R.id.tv_alarm_rk);
		//报警时长
		TextView tvTlong = (TextView) convertView.findViewById(R.id.tv_tlong);
		//报警时间
		TextView tvStime = (TextView) convertView.findViewById(R.id.tv_stime);
		//报警地点
		TextView tvSplace = (TextView) convertView.findViewById(R.id.tv_splace);
		//处理时间
		TextView tvEtime = (TextView) convertView.findViewById(R.id.tv_etime);
		//处理地点
		TextView tvEplace = (TextView) convertView.findViewById(R.id.tv_eplace);
		//报警图标
		ImageView imvAlarm = (ImageView) convertView.findViewById(R.id.imv_alarm);
		
		
		tvAlarmRk.setText(cabLst.get(position).getAlarmRk());
		// For example, a duration of "5" shows as "(时长:  5)". A value flagged by
		// StringUtils.isNull shows "", so a recycled row does not keep an old duration.
		tvTlong.setText(!StringUtils.isNull(cabLst.get(position).getTlong()) ? ("(时长:  "+cabLst.get(position).getTlong()+")" ): "");
		tvStime.setText(cabLst.get(position).getStime());
		tvSplace.setText(cabLst.get(position).getSplace());
		tvEtime.setText(cabLst.get(position).getEtime());
		// The handling place comes from the bean's getEpalce getter.
		tvEplace.setText(cabLst.get(position).getEpalce());
		
		//已处理/未处理：图标,字体颜色（红/蓝）
		if(cabLst.get(position).getAlarmSts().contains("已")){
			//已处理
			imvAlarm.setImageResource(R.drawable.baijing_bjjl_blue);
			// The icon and text color are set in both branches, so a recycled row never keeps the
			// previous alarm's color.
			tvAlarmRk.setTextColor(mActivity.getResources().getColor(R.color.top_color));
		}else{
			//未处理
			imvAlarm.setImageResource(R.drawable.baijing_bjjl);
			// Reached for any status text lacking "已", for example an empty string.
			tvAlarmRk.setTextColor(mActivity.getResources().getColor(R.color.red));
		}
		
		return convertView;
	}

}
