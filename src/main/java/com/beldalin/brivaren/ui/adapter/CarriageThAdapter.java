/*
 * Binds a list of vehicle carriage rows, each showing vehicle status, name, up to four temperature
 * routes picked by radio buttons, the latest temperature and humidity of the picked route, info
 * texts, nested lists of temperature changes and door openings, and a line chart of recent
 * readings. getView fills a recycled ViewHolder from the CarriageTemBean at that position and ends
 * by calling initItemChart, which rebuilds the chart through adapter-wide scratch lists that are
 * cleared on each call. The public update methods and the radio buttons change the bean in place,
 * and most of them then call notifyDataSetChanged so the row is bound again. A temperature of -999
 * and a humidity of -1 mean "no value" throughout.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarriageTHDataBean;
import com.beldalin.brivaren.data.model.CarriageTHchangeBean;
import com.beldalin.brivaren.data.model.CarriageTemBean;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.markerview.CarriageXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class CarriageThAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<CarriageTemBean> ctbLst;

	/**
	 * Parallel scratch lists for initItemChart: the title at index i labels the series at the same
	 * index in yLeftVals. They are shared by every row and cleared at the start of each chart
	 * build, so they only hold data for the row being drawn.
	 */
	ArrayList<String> titleLst = new ArrayList<>();
	ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
	ArrayList<Entry> maxtLine = new ArrayList<>();
	ArrayList<Entry> mintLine = new ArrayList<>();
	int[] colors = new int[]{R.color.label_business, R.color.label_clerk, R.color.label_company_partner,
			R.color.label_other};

	/**
	 * Keeps the caller's list by reference. addNewItem and setCtbLst do not call
	 * notifyDataSetChanged, so the caller must do that before the new rows appear.
	 */
	public CarriageThAdapter(Activity activity, List<CarriageTemBean> ctbLst) {
		super();
		this.activity = activity;
		this.ctbLst = ctbLst;
	}

	@Override
	public int getCount() {
		return ctbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ctbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids change whenever the list is reordered or an item
		// is inserted before another.
		return position;
	}

	public List<CarriageTemBean> getCtbLst() {
		return ctbLst;
	}

	public void setCtbLst(List<CarriageTemBean> ctbLst) {
		this.ctbLst = ctbLst;
	}

	public void addNewItem(CarriageTemBean treatLoadDetailLst) {
		ctbLst.add(treatLoadDetailLst);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with a null parent, so layout params from the item's root element are not
			// applied against the ListView.
			convertView = inflater.inflate(R.layout.item_carriage_temperature, null);

			holder.regnameLay = (LinearLayout) convertView.findViewById(R.id.lay_regname);
			holder.vehicleStsTv = (TextView) convertView.findViewById(R.id.tv_vechile_sts);
			holder.regnameTv = (TextView) convertView.findViewById(R.id.tv_regname);
			holder.routesGrp = (RadioGroup) convertView.findViewById(R.id.grp_routes);
			holder.routeRad1 = (RadioButton) convertView.findViewById(R.id.rad_route1);
			holder.routeRad2 = (RadioButton) convertView.findViewById(R.id.rad_route2);
			holder.routeRad3 = (RadioButton) convertView.findViewById(R.id.rad_route3);
			holder.routeRad4 = (RadioButton) convertView.findViewById(R.id.rad_route4);
			holder.lastThLay = (LinearLayout) convertView.findViewById(R.id.lay_last_th);
			holder.routeNameTv = (TextView) convertView.findViewById(R.id.tv_route_name);
			holder.tTv = (TextView) convertView.findViewById(R.id.tv_t);
			holder.tStsImv = (ImageView) convertView.findViewById(R.id.imv_t_sts);
			holder.hTv = (TextView) convertView.findViewById(R.id.tv_h);
			holder.hStsImv = (ImageView) convertView.findViewById(R.id.imv_h_sts);
			holder.offlineTv = (TextView) convertView.findViewById(R.id.tv_offline);
			holder.chartNodataTv = (TextView) convertView.findViewById(R.id.tv_chart_nodata);
			holder.chartLay = (FrameLayout) convertView.findViewById(R.id.lay_chart);
			holder.carriageChart = (CombinedChart) convertView.findViewById(R.id.chart_carrriage);
			holder.gpstimeTv = (TextView) convertView.findViewById(R.id.tv_gps_time);
			holder.expInfoTv = (TextView) convertView.findViewById(R.id.tv_exp_info);
			holder.alarmInfoTv = (TextView) convertView.findViewById(R.id.tv_alarm_info);
			holder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tempChangeLstView = (MyListView) convertView.findViewById(R.id.lst_temp_change);
			holder.openDoorLstView = (MyListView) convertView.findViewById(R.id.lst_open_door);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The legend is switched off on every bind, and initItemChart never turns it back on. The
		// status dot below defaults to green and is then replaced for status codes 5, 3 and 2, so
		// a recycled view never keeps the previous row's colour.
		holder.carriageChart.getLegend().setEnabled(false);

		//在线
		holder.vehicleStsTv.setBackgroundResource(R.drawable.icon_circle_green);
		//离线
		if(Integer.valueOf(ctbLst.get(position).getvStatus())== 5){
			holder.vehicleStsTv.setBackgroundResource(R.drawable.icon_circle_red);
		}else if(Integer.valueOf(ctbLst.get(position).getvStatus())== 3){//熄火
			holder.vehicleStsTv.setBackgroundResource(R.drawable.icon_circle_gray_dark);
		}else if(Integer.valueOf(ctbLst.get(position).getvStatus())== 2){//紧急停车
			holder.vehicleStsTv.setBackgroundResource(R.drawable.icon_circle_purple);
		}

		holder.regnameTv.setText(ctbLst.get(position).getRegname());

		// All four route buttons are hidden first so a recycled view drops buttons from an earlier
		// row. Each button is then shown only when its latest temperature is non-empty and not
		// -999.
		holder.routeRad1.setVisibility(View.GONE);
		holder.routeRad2.setVisibility(View.GONE);
		holder.routeRad3.setVisibility(View.GONE);
		holder.routeRad4.setVisibility(View.GONE);

		// A missing latest reading or a non-numeric value throws and skips the remaining checks.
		// For example, if t2 is "abc", buttons 2 to 4 stay hidden even when t3 and t4 are valid.
		try {
			String t1 = ctbLst.get(position).getLatestTh().getT1();
			if(!StringUtils.isNull(t1) && Float.valueOf(t1)!=-999){
				holder.routeRad1.setVisibility(View.VISIBLE);
			}
			String t2 = ctbLst.get(position).getLatestTh().getT2();
			if(!StringUtils.isNull(t2) && Float.valueOf(t2)!=-999){
				holder.routeRad2.setVisibility(View.VISIBLE);
			}
			String t3 = ctbLst.get(position).getLatestTh().getT3();
			if(!StringUtils.isNull(t3) && Float.valueOf(t3)!=-999){
				holder.routeRad3.setVisibility(View.VISIBLE);
			}
			String t4 = ctbLst.get(position).getLatestTh().getT4();
			if(!StringUtils.isNull(t4) && Float.valueOf(t4)!=-999){
				holder.routeRad4.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// position is captured when the row is bound, so the click opens the detail screen for the
		// bean at that index, passing its vehicle id and name as extras.
		holder.regnameLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarriageTemBean carriageTemBean = ctbLst.get(position);
				Intent intent = new Intent(activity, VehicleDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("vehicleId", carriageTemBean.getVehicleId());
				bundle.putString("vehicleName", carriageTemBean.getRegname());
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});

		// The text fields and hLstatus come from whichever route is current. For a route outside
		// 1–4 everything stays empty and hLstatus stays 0, so the labels show only the "℃" and
		// "%RH" units.
		String t = "",h= "",routeName="",offlineTime = "";
		int hLstatus=0;
		if(ctbLst.get(position).getCurrentRoute() == 1){
			t = ctbLst.get(position).getLatestTh().getT1();
			h = ctbLst.get(position).getLatestTh().getH1();
			hLstatus = ctbLst.get(position).getLatestTh().getHLstatus1();
			offlineTime = ctbLst.get(position).getLatestTh().getOfflineTime1();
			routeName = "1路";
		}else if(ctbLst.get(position).getCurrentRoute() == 2){
			t = ctbLst.get(position).getLatestTh().getT2();
			h = ctbLst.get(position).getLatestTh().getH2();
			hLstatus = ctbLst.get(position).getLatestTh().getHLstatus2();
			offlineTime = ctbLst.get(position).getLatestTh().getOfflineTime2();
			routeName = "2路";
		}else if(ctbLst.get(position).getCurrentRoute() == 3){
			t = ctbLst.get(position).getLatestTh().getT3();
			h = ctbLst.get(position).getLatestTh().getH3();
			hLstatus = ctbLst.get(position).getLatestTh().getHLstatus3();
			offlineTime = ctbLst.get(position).getLatestTh().getOfflineTime3();
			routeName = "3路";
		}else if(ctbLst.get(position).getCurrentRoute() == 4){
			t = ctbLst.get(position).getLatestTh().getT4();
			h = ctbLst.get(position).getLatestTh().getH4();
			hLstatus = ctbLst.get(position).getLatestTh().getHLstatus4();
			offlineTime = ctbLst.get(position).getLatestTh().getOfflineTime4();
			routeName = "4路";
		}
		holder.routeNameTv.setText(routeName);
		holder.tTv.setText(t + "℃");
		holder.hTv.setText(h + "%RH");
		holder.offlineTv.setText(offlineTime);
		if(!StringUtils.isNull(offlineTime)){
			holder.offlineTv.setVisibility(View.VISIBLE);
		}else{
			holder.offlineTv.setVisibility(View.GONE);
		}

		try {
			// The whole reading block is hidden when both values are empty, or when temperature is
			// -999 and humidity is -1. If only one of the two is empty, parsing it throws, and the
			// catch leaves the visibilities as they were last set on this view.
			if((StringUtils.isNull(t) && StringUtils.isNull(h)) || (Float.valueOf(t) == -999f && Float.valueOf(h)==-1f)){
				holder.lastThLay.setVisibility(View.GONE);
			}else{
				holder.lastThLay.setVisibility(View.VISIBLE);
				if(Float.valueOf(t) == -999f){
					holder.tTv.setVisibility(View.GONE);
				}else{
					holder.tTv.setVisibility(View.VISIBLE);
				}
				if(Float.valueOf(h) == -1f){
					holder.hTv.setVisibility(View.GONE);
				}else{
					holder.hTv.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Colours and arrows are reset before hLstatus is applied. Only the temperature side
		// reacts to it: 1 shows the up arrow and -1 the down arrow, both with red text. The
		// humidity arrow is always hidden.
		holder.tTv.setTextColor(activity.getResources().getColor(R.color.tx_black_666666));
		holder.hTv.setTextColor(activity.getResources().getColor(R.color.tx_black_666666));
		holder.tStsImv.setVisibility(View.GONE);
		holder.hStsImv.setVisibility(View.GONE);
		if(hLstatus == 1){
			holder.tStsImv.setVisibility(View.VISIBLE);
			holder.tStsImv.setImageResource(R.mipmap.shang);
			holder.tTv.setTextColor(activity.getResources().getColor(R.color.red));
		}else if(hLstatus == -1){
			holder.tStsImv.setVisibility(View.VISIBLE);
			holder.tStsImv.setImageResource(R.mipmap.xia);
			holder.tTv.setTextColor(activity.getResources().getColor(R.color.red));
		}else{
			holder.tStsImv.setVisibility(View.GONE);
			holder.tTv.setTextColor(activity.getResources().getColor(R.color.tx_black_666666));
		}

        // The old listener is removed before check() or clearCheck() runs. Otherwise the
        // programmatic change would fire the previous binding's listener, which writes a route
        // into the bean at its own captured position and triggers another notifyDataSetChanged.
        holder.routesGrp.setOnCheckedChangeListener(null);
		switch (ctbLst.get(position).getCurrentRoute()){
			case 1: holder.routesGrp.check(R.id.rad_route1); break;
			case 2: holder.routesGrp.check(R.id.rad_route2); break;
			case 3: holder.routesGrp.check(R.id.rad_route3); break;
			case 4: holder.routesGrp.check(R.id.rad_route4); break;
			default: holder.routesGrp.clearCheck(); break;
		}
        // A user's choice is stored in the bean and the list is redrawn. The redraw picks that
        // route's readings and moves its series to the highlighted, last-added slot of the chart.
        holder.routesGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.rad_route1:
						ctbLst.get(position).setCurrentRoute(1);
						notifyDataSetChanged();
						break;
					case R.id.rad_route2:
						ctbLst.get(position).setCurrentRoute(2);
						notifyDataSetChanged();
						break;
					case R.id.rad_route3:
						ctbLst.get(position).setCurrentRoute(3);
						notifyDataSetChanged();
						break;
					case R.id.rad_route4:
						ctbLst.get(position).setCurrentRoute(4);
						notifyDataSetChanged();
						break;
				}
			}
		});

		// Each info text below is shown only when non-empty, so recycled rows do not keep a
		// previous row's text visible.
		holder.gpstimeTv.setText(ctbLst.get(position).getGpsTime());
		holder.expInfoTv.setText(ctbLst.get(position).getExpInfo());
		if(!StringUtils.isNull(ctbLst.get(position).getExpInfo())){
			holder.expInfoTv.setVisibility(View.VISIBLE);
		}else {
			holder.expInfoTv.setVisibility(View.GONE);
		}
		holder.alarmInfoTv.setText(ctbLst.get(position).getAlarmInfo());
		if(!StringUtils.isNull(ctbLst.get(position).getAlarmInfo())){
			holder.alarmInfoTv.setVisibility(View.VISIBLE);
		}else{
			holder.alarmInfoTv.setVisibility(View.GONE);
		}
		holder.addressTv.setText(ctbLst.get(position).getAddress());
		if(StringUtils.isNull(ctbLst.get(position).getAddress())){
			holder.addressTv.setVisibility(View.GONE);
		}else{
			holder.addressTv.setVisibility(View.VISIBLE);
		}

		//温度调整
		if(ctbLst.get(position).getChangeLst() != null && ctbLst.get(position).getChangeLst().size()>0){
			holder.tempChangeLstView.setVisibility(View.VISIBLE);
			// A new nested adapter is built on every bind from the bean's change list. Any edits
			// to that list show up the next time the row is bound.
			CarriageThChangeAdapater carriageThChangeAdapater = new CarriageThChangeAdapater(activity, ctbLst.get(position).getChangeLst());
			holder.tempChangeLstView.setAdapter(carriageThChangeAdapater);
		}else{
			holder.tempChangeLstView.setVisibility(View.GONE);
		}

		List<OpenDoorBean> odbLst = ctbLst.get(position).getOdbLst();
		if(odbLst != null && odbLst.size()>0){
			holder.openDoorLstView.setVisibility(View.VISIBLE);
			// Door openings follow the same pattern: a fresh adapter per bind, and the nested list
			// is hidden when the list is null or empty.
			OpenDoorAdapter openDoorAdapter = new OpenDoorAdapter(activity, odbLst);
			holder.openDoorLstView.setAdapter(openDoorAdapter);
		}else{
			holder.openDoorLstView.setVisibility(View.GONE);
		}

		// Both the chart area and the no-data text are hidden before the chart is built.
		// initItemChart shows one of them, but if it returns early or throws, both stay hidden.
		holder.chartLay.setVisibility(View.GONE);
		holder.chartNodataTv.setVisibility(View.GONE);
		initItemChart(holder, position);
		return convertView;
	}

	/**
	 * The loading flag is read only when the bean has no chart readings, where it picks the
	 * "loading" text over the "no data" text. An index outside the list throws.
	 */
	public void showLoadingTips(int groupPosition,boolean isLoadingData){
		if(ctbLst != null){
			ctbLst.get(groupPosition).setLoading(isLoadingData);
			notifyDataSetChanged();
		}
	}

	/**
	 * Storing the readings also clears the loading flag, so a later empty result shows the "no
	 * data" text instead of "loading".
	 */
	public void updateChartData(int groupPosition,List<CarriageTHDataBean> cthLists){
		if(ctbLst != null){
			ctbLst.get(groupPosition).setCthLst(cthLists);
			ctbLst.get(groupPosition).setLoading(false);
			notifyDataSetChanged();
		}
	}

	public void updateChangeLstData(int groupPosition,List<CarriageTHchangeBean> changeLists){
		if(ctbLst != null){
			ctbLst.get(groupPosition).setChangeLst(changeLists);
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike the other update methods this one does not call notifyDataSetChanged, so the new
	 * address appears only when the caller refreshes or the row is bound again.
	 */
	public void updateItemAddress(int groupPosition,String address){
		if(ctbLst != null){
			ctbLst.get(groupPosition).setAddress(address);
		}
	}

	// 初始化组合表格
	private void initItemChart(ViewHolder holder,int position) {
		// Clearing the shared lists and the chart first means a recycled chart never keeps series
		// from another row. Any exception below is caught and leaves the chart and no-data views
		// as getView set them.
		try {
			clearData();
			holder.carriageChart.clear();
			List<CarriageTHDataBean> cthLst = ctbLst.get(position).getCthLst();
			if(cthLst != null && cthLst.size()>0){
				int xTemSize = cthLst.size();
				String[] xLableTemp = new String[xTemSize];

				int currentRoute = ctbLst.get(position).getCurrentRoute();
				ArrayList<Entry> t1Lines = new ArrayList<>();
				ArrayList<Entry> t2Lines = new ArrayList<>();
				ArrayList<Entry> t3Lines = new ArrayList<>();
				ArrayList<Entry> t4Lines = new ArrayList<>();
				for (int i = 0; i < cthLst.size(); i++) {
					CarriageTHDataBean carriageTHDataBean = cthLst.get(i);
					// The axis label for each sample is its time string without the first six
					// characters. A time shorter than six characters throws here, which aborts the
					// whole chart.
					xLableTemp[i] = carriageTHDataBean.getTime().substring(6);
					if(Float.valueOf(carriageTHDataBean.getT1())!=-999){
						carriageTHDataBean.setChartRoute(1);
						// Samples are spaced 100 x-units apart; sample 3, for example, sits at x =
						// 300. The bean travels with each entry for the marker. Because the same
						// bean is attached to every route's entry for that sample, its chartRoute
						// ends up as the highest route with a value.
						t1Lines.add(new Entry(i * 100, Float.valueOf(carriageTHDataBean.getT1()),carriageTHDataBean));
					}
					if(Float.valueOf(carriageTHDataBean.getT2())!=-999){
						carriageTHDataBean.setChartRoute(2);
						t2Lines.add(new Entry(i * 100, Float.valueOf(carriageTHDataBean.getT2()),carriageTHDataBean));
					}
					if(Float.valueOf(carriageTHDataBean.getT3())!=-999){
						carriageTHDataBean.setChartRoute(3);
						t3Lines.add(new Entry(i * 100, Float.valueOf(carriageTHDataBean.getT3()),carriageTHDataBean));
					}
					if(Float.valueOf(carriageTHDataBean.getT4())!=-999){
						carriageTHDataBean.setChartRoute(4);
						t4Lines.add(new Entry(i * 100, Float.valueOf(carriageTHDataBean.getT4()),carriageTHDataBean));
					}
				}

				// The current route's series is always added last, so it is drawn after the other
				// routes. If currentRoute is outside 1–4, no series is added, and the method later
				// returns without showing the chart.
				if(currentRoute == 1){
					if(t2Lines.size()>0){
						titleLst.add("2路");
						yLeftVals.add(t2Lines);
					}
					if(t3Lines.size()>0){
						titleLst.add("3路");
						yLeftVals.add(t3Lines);
					}
					if(t4Lines.size()>0){
						titleLst.add("4路");
						yLeftVals.add(t4Lines);
					}
					if(t1Lines.size()>0){
						titleLst.add("1路");
						yLeftVals.add(t1Lines);
					}
				}else if(currentRoute == 2){
					if(t1Lines.size()>0){
						titleLst.add("1路");
						yLeftVals.add(t1Lines);
					}
					if(t3Lines.size()>0){
						titleLst.add("3路");
						yLeftVals.add(t3Lines);
					}
					if(t4Lines.size()>0){
						titleLst.add("4路");
						yLeftVals.add(t4Lines);
					}
					if(t2Lines.size()>0){
						titleLst.add("2路");
						yLeftVals.add(t2Lines);
					}
				}else if(currentRoute == 3){
					if(t1Lines.size()>0){
						titleLst.add("1路");
						yLeftVals.add(t1Lines);
					}
					if(t2Lines.size()>0){
						titleLst.add("2路");
						yLeftVals.add(t2Lines);
					}
					if(t4Lines.size()>0){
						titleLst.add("4路");
						yLeftVals.add(t4Lines);
					}
					if(t3Lines.size()>0){
						titleLst.add("3路");
						yLeftVals.add(t3Lines);
					}
				}else if(currentRoute == 4){
					if(t1Lines.size()>0){
						titleLst.add("1路");
						yLeftVals.add(t1Lines);
					}
					if(t2Lines.size()>0){
						titleLst.add("2路");
						yLeftVals.add(t2Lines);
					}
					if(t3Lines.size()>0){
						titleLst.add("3路");
						yLeftVals.add(t3Lines);
					}
					if(t4Lines.size()>0){
						titleLst.add("4路");
						yLeftVals.add(t4Lines);
					}
				}

				holder.carriageChart.getDescription().setEnabled(false);
				holder.carriageChart.setClickable(false);
				holder.carriageChart.setDoubleTapToZoomEnabled(false);
				holder.carriageChart.setBackgroundColor(Color.WHITE);
				holder.carriageChart.setDrawGridBackground(false);
				holder.carriageChart.setDrawBarShadow(false);
				holder.carriageChart.setHighlightFullBarEnabled(false);
				holder.carriageChart.setDrawOrder(new CombinedChart.DrawOrder[]{
						CombinedChart.DrawOrder.LINE
				});

				Legend l = holder.carriageChart.getLegend();
				l.setWordWrapEnabled(true);
				l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
				l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
				l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
				l.setDrawInside(false);

				YAxis yAxis = holder.carriageChart.getAxisLeft();
				yAxis.setDrawGridLines(true);
				yAxis.setAxisLineColor(activity.getResources().getColor(R.color.tx_grey_999999));
				// Forcing six labels spreads them evenly from the axis minimum to the axis maximum
				// instead of on rounded steps.
				yAxis.setLabelCount(6, true);
				YAxis yAxisRight = holder.carriageChart.getAxisRight();
				yAxisRight.setDrawAxisLine(false);
				yAxisRight.setDrawLabels(false);

				if (xTemSize <= 0)
					return;

				XAxis xAxis = holder.carriageChart.getXAxis();
				xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
				// This minimum is only provisional; it is replaced by the data-based range once
				// the series are known.
				xAxis.setAxisMinimum(0);
				xAxis.setGranularity(1);
				xAxis.setLabelCount(5, true);
				xAxis.setDrawGridLines(false);
				xAxis.setDrawAxisLine(true);
				xAxis.setValueFormatter(new IAxisValueFormatter() {
					@Override
					public String getFormattedValue(float value, AxisBase axis) {
						// This reverses the i * 100 spacing: 250 maps to index 2. The padded
						// minimum of -15 truncates to index 0. With five samples the padded
						// maximum of 415 maps to 4, and any larger index is clamped to the last
						// label.
						int index = ((int)value)/100;
						if(index >= xLableTemp.length && xLableTemp.length > 0){
							index = xLableTemp.length - 1;
						}
						return xLableTemp[index];
					}
				});

				CombinedData data = new CombinedData();

				LineData lineDatas = new LineData();
				int activeColors = R.color.color_e9e9e9;
				for (int i = 0; i < titleLst.size(); i++) {
					// Titles are a single route digit followed by a suffix, so only the current
					// route's series gets the highlight colour and the others are drawn in the
					// muted grey.
					if(titleLst.get(i).contains(String.valueOf(currentRoute))){
						activeColors = R.color.color_6967f9;
					}else {
						activeColors = R.color.color_e9e9e9;
					}
					lineDatas.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i),
							activity.getResources().getColor(activeColors), true));
				}

				// No series means every route was -999 for every sample. The method returns with
				// both the chart and the no-data text hidden.
				if (lineDatas.getDataSetCount() <= 0) {
					return;
				}

				holder.chartLay.setVisibility(View.VISIBLE);
				holder.chartNodataTv.setVisibility(View.GONE);
				data.setData(lineDatas);

				// Padding 15 units on each side keeps the first and last points off the chart
				// edges. Each sample is 100 units wide, so the padding does not reach a
				// neighbouring sample.
				xAxis.setAxisMaximum(data.getXMax()+15);
				xAxis.setAxisMinimum(data.getXMin()-15);

				holder.carriageChart.setData(data);

				// The marker gets the same formatter so it can turn an entry's x value back into
				// that sample's time label.
				CarriageXYMarkerView chartMarkerView = new CarriageXYMarkerView(activity, xAxis.getValueFormatter());
				chartMarkerView.setChartView(holder.carriageChart);
				holder.carriageChart.setMarker(chartMarkerView);

				holder.carriageChart.invalidate();
			}else{
				// Without readings, the loading flag set by showLoadingTips or updateChartData
				// decides which text is shown in place of the chart.
				if (ctbLst.get(position).isLoading()) {
					holder.chartNodataTv.setText(activity.getResources().getString(R.string.list_footer_loading));
				}else{
					holder.chartNodataTv.setText(activity.getResources().getString(R.string.str_nodata_30m));
				}
				holder.chartLay.setVisibility(View.GONE);
				holder.chartNodataTv.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * This runs at the start of every chart build. maxtLine and mintLine are cleared alongside the
	 * two lists the chart actually reads.
	 */
	public void clearData() {
		titleLst.clear();
		yLeftVals.clear();
		maxtLine.clear();
		mintLine.clear();
	}

	/**
	 * Circles and value labels are turned off, so the circle colour and value text settings only
	 * take effect if those are turned on later. This class always passes true for isleft, putting
	 * every series on the left axis, whose labels are the only ones shown.
	 */
	private LineDataSet generateLineData(ArrayList<Entry> line, String lable, int color, boolean isleft) {

		LineDataSet dataSet = new LineDataSet(line, lable);
		dataSet.setColor(color);
		dataSet.setLineWidth(2f);
		dataSet.setCircleColor(color);
		dataSet.setCircleRadius(2f);
		dataSet.setFillColor(color);
		dataSet.setDrawCircles(false);
		dataSet.setMode(LineDataSet.Mode.LINEAR);
		dataSet.setDrawValues(false);
		dataSet.setValueTextSize(14f);
		dataSet.setValueTextColor(color);
		if (isleft)
			dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		else
			dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
		return dataSet;
	}

	/**
	 * One holder is created per inflated row view and stored as its tag, so recycled views skip
	 * the findViewById lookups.
	 */
	private class ViewHolder {
		TextView vehicleStsTv,regnameTv,routeNameTv,tTv,hTv,offlineTv,gpstimeTv,expInfoTv,alarmInfoTv,addressTv,chartNodataTv;
		LinearLayout lastThLay,regnameLay;
		FrameLayout chartLay;
		CombinedChart carriageChart;
		MyListView tempChangeLstView,openDoorLstView;
		RadioGroup routesGrp;
		RadioButton routeRad1,routeRad2,routeRad3,routeRad4;
		ImageView tStsImv,hStsImv;
	}

}
