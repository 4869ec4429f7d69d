/*
 * Feeds a list view with one row per HouseMonitorBean in the list passed to the constructor,
 * showing the house id, name, area count, one label per status count, and temperature and humidity
 * icons. getView inflates the row layout only when no recycled view is given, then looks every
 * widget up again and rewrites all of them, so a recycled row never shows the previous item's
 * data. Status counts arrive as strings and pass through parseCount, and a label is shown only
 * when its count is above zero. The list is held by reference, so changes made through setHmbLst
 * or from outside show only when rows are rebound.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.HouseMonitorBean;

import java.util.List;

public class HouseMonitorAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied; getCount and getView read it on every call, so it must not be
	 * null.
	 */
	private List<HouseMonitorBean> hmbLst ;
	
	public HouseMonitorAdapter(Activity mActivity, List<HouseMonitorBean> hmbLst) {
		this.mActivity = mActivity;
		this.hmbLst = hmbLst;
	}
	@Override
	public int getCount() {
		return hmbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return hmbLst.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if(view==null){
			// The inflater is fetched from the activity each time a new row has to be inflated and
			// kept in the field.
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_house_monitor_item, null);
		}
			TextView tvAreaCnt = (TextView) view.findViewById(R.id.tv_area_cnt);
			TextView tvHouseId = (TextView)view.findViewById(R.id.tv_houseId);
			TextView tvHouseName = (TextView)view.findViewById(R.id.tv_houseName);
			ImageView imgTem = (ImageView)view.findViewById(R.id.img_temperature);
			ImageView imgHum = (ImageView)view.findViewById(R.id.img_humidity);
			TextView tvNormal = (TextView) view.findViewById(R.id.tv_normal_lable);
			TextView tvAlarm = (TextView)view.findViewById(R.id.tv_alarm_lable);
			TextView tvWarn = (TextView)view.findViewById(R.id.tv_warn_lable);
			TextView tvOff = (TextView)view.findViewById(R.id.tv_off_lable);
			TextView tvMove = (TextView)view.findViewById(R.id.tv_move_lable);
			TextView tvUnBind = (TextView)view.findViewById(R.id.tv_unbind_lable);
			// parseCount reads a null or non-numeric count as zero, so binding still reaches
			// every widget and none keeps what the reused view last showed.
			try {
				tvHouseId.setText(hmbLst.get(position).getHouseId());
				tvHouseName.setText(hmbLst.get(position).getHouseName());
				// The area count is joined with a fixed suffix by string concatenation, so a null
				// count would print as the text null.
				String areaCnt = hmbLst.get(position).getLocationCount()+"个区位";
				tvAreaCnt.setText(areaCnt);
				String normal = hmbLst.get(position).getIsNormal();
				String alarm = hmbLst.get(position).getIsAlarm();
				String warn = hmbLst.get(position).getIsWarn();
				String off = hmbLst.get(position).getIsException();
				String move = hmbLst.get(position).getIsMigrat();
				String unBind = hmbLst.get(position).getNoEquipCount();
				// All six status blocks follow one rule: a count above zero shows the label as a
				// fixed prefix plus the raw string, otherwise the label is GONE; for example "3"
				// shows the prefix followed by 3, while "0", "-2" or "abc" hide it.
				if(parseCount(normal)>0){
    				tvNormal.setVisibility(View.VISIBLE);
    				tvNormal.setText("正常"+normal);
    			}else {
					tvNormal.setVisibility(View.GONE);
				}
    	        if(parseCount(alarm)>0){
    	        	tvAlarm.setVisibility(View.VISIBLE);
    	        	tvAlarm.setText("报警"+alarm);
    	        }else {
    	        	tvAlarm.setVisibility(View.GONE);
				}
    	        if(parseCount(warn)>0){
    	        	tvWarn.setVisibility(View.VISIBLE);
    	        	tvWarn.setText("预警"+warn);
    	        }else {
    	        	tvWarn.setVisibility(View.GONE);
				}
    	        if(parseCount(off)>0){
    	        	tvOff.setVisibility(View.VISIBLE);
    	        	tvOff.setText("掉线"+off);
    	        }else {
    	        	tvOff.setVisibility(View.GONE);
				}
    	        if(parseCount(move)>0){
    	        	tvMove.setVisibility(View.VISIBLE);
    	        	tvMove.setText("拆移"+move);
    	        }else{
    	        	tvMove.setVisibility(View.GONE);
    	        }
    	        if(parseCount(unBind)>0){
    	        	tvUnBind.setVisibility(View.VISIBLE);
    	        	tvUnBind.setText("未绑定"+unBind);
    	        }else{
    	        	tvUnBind.setVisibility(View.GONE);
    	        }
    	        // The offline count is parsed again from the same getter that drives the offline
    	        // label above.
    	        int isException = parseCount(hmbLst.get(position).getIsException());
    	        int isTemperatureOrHumidity = parseCount(hmbLst.get(position).getIsTemperatureAlarm());
    			//根据掉线状态和温湿度报警位显示不同的图片
    	        if(isException>0){
    	        	//掉线时温湿度均显示异常
    	        	imgTem.setImageResource(R.drawable.state_temperature_abnormal);
    	        	imgHum.setImageResource(R.drawable.state_humidity_abnormal);
    	        }else{
    	        	// Example: a mask of 6 (binary 0110) sets 0x02 and 0x04, so both icons switch
    	        	// to alarm; a mask of 8 sets only the humidity alarm; the mask is ignored
    	        	// whenever the offline count is above zero.
    	        	if(((isTemperatureOrHumidity&0x01)==0x01) || ((isTemperatureOrHumidity&0x02)==0x02)){
    	        		//温度报警
    	        		imgTem.setImageResource(R.drawable.state_temperature_alarm);
    	        	}else{
    	        		//温度正常
    	        		imgTem.setImageResource(R.drawable.state_temperature_normal);
    	        	}
    	        	if(((isTemperatureOrHumidity&0x04)==0x04) || ((isTemperatureOrHumidity&0x08)==0x08)){
    	        		//湿度报警
    	        		imgHum.setImageResource(R.drawable.state_humidity_alarm);
    	        	}else{
    	        		//湿度正常
    	        		imgHum.setImageResource(R.drawable.state_humidity_normal);
    	        	}
    	        }
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		return view;
	}
	/**
	 * Turns a count string into an int, returning 0 for null, empty, non-numeric or
	 * out-of-int-range text instead of throwing, so callers can compare with zero directly.
	 */
	private static int parseCount(String count) {
		try {
			return Integer.parseInt(count);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	public List<HouseMonitorBean> getHmbLst() {
		return hmbLst;
	}
	/**
	 * Replaces the backing list reference; getCount and getView use the new list from their next
	 * call.
	 */
	public void setHmbLst(List<HouseMonitorBean> hmbLst) {
		this.hmbLst = hmbLst;
	}

}
