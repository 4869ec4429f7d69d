/*
 * Binds each CarriageTempBean in the list to a recycled row view. The row shows the name, an
 * optional alarm status, the cjTime text, a temperature with a Celsius suffix, a status badge
 * whose background is chosen from its text, and an address. When the bean carries an area JSON
 * array, getView rebuilds a nested panel on every call. It inflates one sub-view per area and one
 * reading line per entry of that area's WayArr, and integer bit flags pick which indicator
 * drawables and red colours appear.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarriageTempBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarriageTempItemAdapter extends BaseAdapter{
	private Activity mActivity;
	/**
	 * Backing list, held by reference: addNewItem appends to it, and getCount and getView read it
	 * on every pass.
	 */
	private List<CarriageTempBean> ctbLst;
	/**
	 * Set in getView only when a fresh row is inflated. It is then reused there to inflate every
	 * nested area view and reading line.
	 */
	private LayoutInflater inflater;

	
	public CarriageTempItemAdapter(Activity mActivity,List<CarriageTempBean> ctbLst){
		this.mActivity=mActivity;
		this.ctbLst=ctbLst;
	}

	@Override
	public int getCount() {
		return ctbLst.size();
	}

	@Override
	public Object getItem(int i) {
		return ctbLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Only a null convertView inflates a new row. A recycled row still holds the previous
		// item's content, so every field below is set or reset on each call.
		if(view==null){
			inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.activity_carriage_temperature_item, null);
		}
		TextView tvRegname=(TextView)view.findViewById(R.id.tv_regname);
		TextView tvAlarmStatus=(TextView)view.findViewById(R.id.tv_alarm_status);
		TextView tvCjTime=(TextView)view.findViewById(R.id.tv_cjtime);
		TextView tvYlTemp=(TextView)view.findViewById(R.id.tv_yltemp);
		TextView tvYlStatus=(TextView)view.findViewById(R.id.tv_ylstatus);
		TextView tvAddress=(TextView)view.findViewById(R.id.tv_address);
		LinearLayout layWHPanel=(LinearLayout)view.findViewById(R.id.lay_wh_panel);
		
		tvRegname.setText(ctbLst.get(i).getRegname());
		
		String alarmStatus=ctbLst.get(i).getAlarmStatus();
		if(StringUtils.isNull(alarmStatus)){
			tvAlarmStatus.setVisibility(View.GONE);
		}else{
			tvAlarmStatus.setVisibility(View.VISIBLE);
			tvAlarmStatus.setText(alarmStatus);
		}
		
		String cjTime=ctbLst.get(i).getCjTime();
		tvCjTime.setText(cjTime);
		if(StringUtils.isNull(cjTime)){
			tvCjTime.setVisibility(View.GONE);
		}else{
			tvCjTime.setVisibility(View.VISIBLE);
		}
		
		String ylTemperaure=ctbLst.get(i).getYlTemperaure();
		// Any value other than the fixed placeholder literal gets a Celsius suffix; the
		// placeholder itself is shown unchanged.
		if(!"暂无".equals(ylTemperaure)){
			tvYlTemp.setText(ylTemperaure+"℃");
		}else{
			tvYlTemp.setText(ylTemperaure);
		}
		String ylStatus=ctbLst.get(i).getYlStatus();
		tvYlStatus.setText(ylStatus);
		// The badge colour comes from the text, checked in order: green when the tested character
		// appears, grey for the exact literal in the second test, orange for everything else. A
		// text matching both tests ends up green.
		if(ylStatus.contains("已")){
			tvYlStatus.setBackgroundResource(R.drawable.fill_content_green_3);
		}else if("未设置".equals(ylStatus)){
			tvYlStatus.setBackgroundResource(R.drawable.fill_content_grey_3_tx_999999);
		}else{
			tvYlStatus.setBackgroundResource(R.drawable.fill_content_orange_3);
		}
		
		String address=ctbLst.get(i).getAddress();
		tvAddress.setText(address);
		if(StringUtils.isNull(address)){
			tvAddress.setVisibility(View.GONE);
		}else{
			tvAddress.setVisibility(View.VISIBLE);
		}
		
		JSONArray areaArr=ctbLst.get(i).getAreaTHArr();
		// A null or empty area array hides the whole panel.
		if(areaArr!=null&&areaArr.length()>0){
				try {
					layWHPanel.setVisibility(View.VISIBLE);
					// The row may be recycled, so area views from the earlier item are cleared
					// first; without this they would pile up as the list scrolls.
					layWHPanel.removeAllViews();
					for(int j=0;j<areaArr.length();j++){
						JSONObject areaJO0=areaArr.getJSONObject(j);
						String areaName=areaJO0.optString("TA");
						// S is read as a bit mask. optInt gives 0 when the key is absent, which
						// shows no indicators.
						int areaFlag=areaJO0.optInt("S");
						View areaView=inflater.inflate(R.layout.vehicle_detail_new_item, null);
						TextView tvAreaName=(TextView)areaView.findViewById(R.id.tv_area_name);
						TextView tvTA=(TextView)areaView.findViewById(R.id.tv_t_a);
						TextView tvTAs=(TextView)areaView.findViewById(R.id.tv_t_as);
						TextView tvHA=(TextView)areaView.findViewById(R.id.tv_h_a);
						TextView tvHAs=(TextView)areaView.findViewById(R.id.tv_h_as);
						// An empty area name hides the label and all four indicators, whatever the
						// flag bits say.
						if(StringUtils.isNull(areaName)){
							tvAreaName.setVisibility(View.GONE);
							tvTA.setVisibility(View.GONE);
							tvTAs.setVisibility(View.GONE);
							tvHA.setVisibility(View.GONE);
							tvHAs.setVisibility(View.GONE);
						}else{
							tvAreaName.setText("["+areaName+"]");
							tvAreaName.setVisibility(View.VISIBLE);
							tvTA.setVisibility(View.GONE);
							tvTAs.setVisibility(View.GONE);
							tvHA.setVisibility(View.GONE);
							tvHAs.setVisibility(View.GONE);
							
							// Bits 1 and 2 share the temperature indicator, and bits 4 and 8 share
							// the humidity one. When both bits of a pair are set, the later
							// check's drawable wins. Example: S=5 shows tvTA with the shang
							// drawable and tvHA with shang_h.
							if((areaFlag&1)==1){
								tvTA.setVisibility(View.VISIBLE);
								tvTAs.setBackgroundResource(R.drawable.shang);
								tvTAs.setVisibility(View.VISIBLE);
							}
							if((areaFlag&2)==2){
								tvTA.setVisibility(View.VISIBLE);
								tvTAs.setBackgroundResource(R.drawable.xia);
								tvTAs.setVisibility(View.VISIBLE);
							}
							if((areaFlag&4)==4){
								tvHA.setVisibility(View.VISIBLE);
								tvHAs.setBackgroundResource(R.drawable.shang_h);
								tvHAs.setVisibility(View.VISIBLE);
							}
							if((areaFlag&8)==8){
								tvHA.setVisibility(View.VISIBLE);
								tvHAs.setBackgroundResource(R.drawable.xia_h);
								tvHAs.setVisibility(View.VISIBLE);
							}
						}
						
						LinearLayout layATH=(LinearLayout)areaView.findViewById(R.id.lay_ath);
						// getJSONArray throws when WayArr is absent. The catch below then ends the
						// whole loop, so the panel keeps only the areas already added.
						JSONArray wayArr=areaJO0.getJSONArray("WayArr");
						layATH.removeAllViews();
						for(int k=0;k<wayArr.length();k++){
							JSONObject wayJO=wayArr.getJSONObject(k);
							String way=wayJO.optString("Way");
							String t=wayJO.optString("T");
							String h=wayJO.optString("H");
							int flag=wayJO.optInt("S");
							// E defaults to 0; only the value 1 takes the greyed branch.
							int end=wayJO.optInt("E",0);
							String time=wayJO.optString("Time");
							View thView=inflater.inflate(R.layout.vehicle_detail_new_item_th, null);
							TextView tvLableName=(TextView)thView.findViewById(R.id.tv_lable_name);
							TextView tvT=(TextView)thView.findViewById(R.id.tv_t);
							TextView tvTS=(TextView)thView.findViewById(R.id.tv_t_s);
							TextView tvH=(TextView)thView.findViewById(R.id.tv_h);
							TextView tvHS=(TextView)thView.findViewById(R.id.tv_h_s);
							TextView tvTime=(TextView)thView.findViewById(R.id.tv_time);
							
							tvTime.setText(time+"掉线");
							tvLableName.setText("T"+way+":");
							// A temperature that is empty or parses to -999 is hidden. Humidity is
							// treated the same way with -1.
							if(StringUtils.isNull(t)||Float.valueOf(t)==-999){
								tvT.setVisibility(View.GONE);
							}else{
								tvT.setText(t+"℃");
							}
							if(StringUtils.isNull(h)||Float.valueOf(h)==-1){
								tvH.setVisibility(View.GONE);
							}else{
								tvH.setText(h+"%RH");
							}
							
							// With E=1 both readings turn grey, the indicators are hidden, and the
							// time line with its suffix is shown. Otherwise the time is hidden and
							// the flag bits may turn readings red.
							if(end==1){
								tvT.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_7f7f7f));
								tvH.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_7f7f7f));
								tvTS.setVisibility(View.GONE);
								tvHS.setVisibility(View.GONE);
								tvTime.setVisibility(View.VISIBLE);
							}else{
								tvTime.setVisibility(View.GONE);
								tvT.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));
								tvH.setTextColor(mActivity.getResources().getColor(R.color.tx_black_444444));
								tvTS.setVisibility(View.GONE);
								tvHS.setVisibility(View.GONE);
								// Example: flag 6 sets bits 2 and 4, so temperature turns red with
								// the xia drawable and humidity turns red with the shang drawable.
								if((flag&1)==1){
									tvT.setTextColor(mActivity.getResources().getColor(R.color.red));
									tvTS.setBackgroundResource(R.drawable.shang);
									tvTS.setVisibility(View.VISIBLE);
								}
								if((flag&2)==2){
									tvT.setTextColor(mActivity.getResources().getColor(R.color.red));
									tvTS.setBackgroundResource(R.drawable.xia);
									tvTS.setVisibility(View.VISIBLE);
								}
								if((flag&4)==4){
									tvH.setTextColor(mActivity.getResources().getColor(R.color.red));
									tvHS.setBackgroundResource(R.drawable.shang);
									tvHS.setVisibility(View.VISIBLE);
								}
								if((flag&8)==8){
									tvH.setTextColor(mActivity.getResources().getColor(R.color.red));
									tvHS.setBackgroundResource(R.drawable.xia);
									tvHS.setVisibility(View.VISIBLE);
								}
							}
							
							// The line is added only when at least one reading survived the hiding
							// checks above; a line with both readings hidden is dropped.
							if((!StringUtils.isNull(t)&&Float.valueOf(t)!=-999)||(!StringUtils.isNull(h)&&Float.valueOf(h)!=-1.0f)){
								layATH.addView(thView);
							}
						}
						
						layWHPanel.addView(areaView);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}else{
			layWHPanel.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Appends to the shared list without notifying. notifyDataSetChanged is needed before the list
	 * view shows the new row.
	 */
	public void addNewItem(CarriageTempBean ctb){
		ctbLst.add(ctb);
	}

}
