/*
 * Shows one transport plan two ways: as a list of numbered stops, and as a map with stop markers,
 * the vehicle's current position and two track lines. onCreate starts three separate encrypted
 * POST requests. initData fetches the stops and the vehicle's current state, and doDealRet turns
 * that reply into the list adapter and calls initMapAndInfo. getAlarmHistory and getCarHistory
 * each fetch a point track and draw it as a polyline. Every overlay is also appended to the shared
 * optionsList, and showAllOverlay clears the map and redraws that whole list, so the replies can
 * arrive in any order without wiping out what the others drew.
 */
package com.beldalin.brivaren.transplan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.TransMonitorDetailAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TransMonitorDetailItemBean;
import com.beldalin.brivaren.data.model.TransMtCurrBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransMonitorDetailActivity extends MyBaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	@ViewInject(id = R.id.flay_map_monitor)
	private FrameLayout mapTransFlay;

	@ViewInject(id = R.id.lst_transplan_monitor_detail)
	private XListView transMtDetailLstView;

	/**
	 * The click attribute binds the toBack method by name, so renaming that method silently
	 * detaches the back button.
	 */
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.lay_map_info)
	private LinearLayout transMapInfoLay;

	/**
	 * This field is assigned again in initViews by findViewById with the same id, so both paths
	 * refer to the same view.
	 */
	@ViewInject(id = R.id.map_trans_monitor)
	private MapView mMapView;

	@ViewInject(id = R.id.rad_map)
	private RadioButton mapRad;

	@ViewInject(id = R.id.rad_line)
	private RadioButton lineRad;

	@ViewInject(id = R.id.tv_map_line)
	private TextView mapLineTv;

	@ViewInject(id = R.id.tv_list_line)
	private TextView listLineTv;

	@ViewInject(id = R.id.grp_trans_monitor)
	private RadioGroup tranMapGrp;

	@ViewInject(id = R.id.iv_back_cinfo)
	private ImageView backCurMapInfoIv;

	private UserMsgSharedPreference userMsg;

	/**
	 * This is the single source for showAllOverlay: stop markers, the vehicle marker and both
	 * polylines are appended here as they are created. The map is cleared and rebuilt from this
	 * list, so an overlay drawn with addOverlay but not added here would disappear on the next
	 * redraw.
	 */
	private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Endpoint for the stop list and current vehicle state, read by initData and parsed in
	 * doDealRet.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/TrsptLineListAjax";

	private String url_alarm_his = UrlBean.getUrlPrex()
			+ "/MgtApp/GetTrsptScheAlarmTrackLineAjax";
	private String url_his = UrlBean.getUrlPrex()
			+ "/MgtApp/GetTrsptScheTrackLinePageListAjax";// 获取历史轨迹

	/**
	 * Plan key taken from the launching Intent and sent as "planno" in all three requests; it is
	 * null if the extra is missing.
	 */
	private String planNo;

	/**
	 * Display form of the plan number, used as the page title and sent only by initData as
	 * "viewplanno".
	 */
	private String showPlanNo;

	private BaiduMap mBaiduMap;

	private TransMonitorDetailAdapter tmdAdapter;

	/**
	 * Loading dialog opened in onCreate and closed only from initData's callbacks, so the track
	 * requests never hold it open.
	 */
	private Dialog prodia;

	/**
	 * Vehicle info panel built by initMapAndInfo and kept so that the marker click handler and the
	 * back icon can put it back after a stop's details have replaced it.
	 */
	private View currentMapInfoview = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The map SDK must be initialized before setContentView inflates the MapView in this
		// layout.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.activity_trans_monitor_detail);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		this.webgisUserId = userMsg.getWebgisUserId();
		this.localVersionCode = userMsg.getVersionCode();
		planNo = getIntent().getStringExtra("planNo");
		showPlanNo = getIntent().getStringExtra("showPlanNo");
		// initViews must run first, because the request callbacks use mBaiduMap. The dialog is
		// shown before initData, whose success and failure callbacks both dismiss it.
		initViews();
		showLoadingDialog();
		initData();
		getAlarmHistory();// 获得异常历史轨迹，并画线
		getCarHistory();// 查询单车历史轨迹

	}

	public void initViews() {
		titleTv.setText(showPlanNo);

		// The two radio buttons switch between the map frame and the list, and move the blue
		// underline to the chosen tab. The visibility checks skip re-setting a view that is
		// already shown.
		tranMapGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mapRad.getId() == checkedId) {
					if (mapTransFlay.getVisibility() != View.VISIBLE) {
						mapTransFlay.setVisibility(View.VISIBLE);
						transMtDetailLstView.setVisibility(View.GONE);
					}
					mapLineTv.setBackgroundResource(R.color.blue_text);
					listLineTv.setBackgroundResource(R.color.divider_list);
				}
				if (lineRad.getId() == checkedId) {
					if (transMtDetailLstView.getVisibility() != View.VISIBLE) {
						transMtDetailLstView.setVisibility(View.VISIBLE);
						mapTransFlay.setVisibility(View.GONE);
					}
					mapLineTv.setBackgroundResource(R.color.divider_list);
					listLineTv.setBackgroundResource(R.color.blue_text);

				}
			}
		});

		mMapView = (MapView) findViewById(R.id.map_trans_monitor);
		// mBaiduMap is the controller that every overlay, clear and camera call goes through.
		mBaiduMap = mMapView.getMap();

		// 移除地图自带的第三个子控件
		mMapView.removeViewAt(2);

		// Clicks on any marker, whether a stop or the vehicle, are routed to onMarkerClick.
		mBaiduMap.setOnMarkerClickListener(onMarkerClick);
	}

	/**
	 * Builds the request JSON, encrypts it with DES3 into one "sid" parameter, and posts it. JSON
	 * or encryption errors are only printed, which leaves the loading dialog on screen because no
	 * callback runs.
	 */
	public void initData() {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("version", localVersionCode);
			jsonObj.put("webgisuserid", webgisUserId);
			jsonObj.put("token", userMsg.getToken());
			jsonObj.put("planno", planNo);
			jsonObj.put("viewplanno", showPlanNo);

			String sid = new DES3().encrypt(jsonObj.toString());
			// In form-encoded data a raw '+' decodes as a space, so pluses in the encrypted text
			// are escaped as %2B first.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String orgtreeStr) {// 后台有回应时调用，参数是后台传来的数据
							// The dialog is dismissed before parsing, so it closes even when
							// doDealRet hits a JSON error.
							hiddenLoadingDialog();

							doDealRet(orgtreeStr);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {// 请求失败时调用
							Toast.makeText(TransMonitorDetailActivity.this,
									"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
							hiddenLoadingDialog();
						}
					});

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Parses the stop-list reply. Status "1" with a non-empty lineArr fills the list and map, an
	 * empty lineArr shows a single "no data" row, and any other status shows the server's msg as a
	 * toast. A JSONException anywhere, such as a missing lineArr, NextAlarmList, CurrAlarmList or
	 * msg, abandons the whole parse and changes nothing on screen.
	 */
	public void doDealRet(String strResult) {
		try {
			Log.i("msg", strResult);
			JSONObject jsonObj = new JSONObject(strResult);
			// The status must be present and equal to the string "1"; a missing status falls to
			// the toast branch.
			if (jsonObj.has("status") && ("1").equals(jsonObj.getString("status"))) {
				List<TransMonitorDetailItemBean> lstData = new ArrayList<TransMonitorDetailItemBean>();
				// getJSONArray throws when lineArr is absent, so a success reply without it is
				// treated like malformed JSON.
				JSONArray jsonArr = jsonObj.getJSONArray("lineArr");
				if (jsonArr.length() > 0) {
					for (int i = 0; i < jsonArr.length(); i++) {
						TransMonitorDetailItemBean tmdiBean = new TransMonitorDetailItemBean();
						JSONObject jsonObjItem = jsonArr.getJSONObject(i);
						tmdiBean.setPassType(jsonObjItem.optString("PassType"));
						tmdiBean.setAddress(jsonObjItem.optString("Address"));
						// Each of the four channels is appended only when StringUtils.isNull
						// rejects its value. optString returns "" for absent keys. For example,
						// ArriveT1="5" with ArriveT3="7" and the rest absent gives "1路(5)  3路(7)
						// ".
						String arriveTemperature = "";
						if (!StringUtils.isNull(jsonObjItem
								.optString("ArriveT1"))) {
							arriveTemperature += "1路("
									+ jsonObjItem.optString("ArriveT1") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("ArriveT2"))) {
							arriveTemperature += "2路("
									+ jsonObjItem.optString("ArriveT2") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("ArriveT3"))) {
							arriveTemperature += "3路("
									+ jsonObjItem.optString("ArriveT3") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("ArriveT4"))) {
							arriveTemperature += "4路("
									+ jsonObjItem.optString("ArriveT4") + ")  ";
						}
						tmdiBean.setArriveTemperature(arriveTemperature);
						// Actual times get the "实际" prefix and required times get "要求".
						// onMarkerClick and the adapter choose between the two by pass type.
						tmdiBean.setArriveTime("实际"
								+ jsonObjItem.optString("ArriveTime"));
						tmdiBean.setExpArriveTime("要求"
								+ jsonObjItem.optString("ExpectArriveTime"));
						tmdiBean.setArriveStatus(jsonObjItem
								.optString("ArriveStatus"));
						// A delay such as "10min" becomes " (10min)"; an empty delay stays as it
						// is, so no brackets appear.
						String strArriveDelayStr = jsonObjItem
								.optString("ArriveDelayStr");
						if (!StringUtils.isNull(strArriveDelayStr)) {
							strArriveDelayStr = " (" + strArriveDelayStr + ")";
						}
						tmdiBean.setArriveTimeRk(strArriveDelayStr);// 实际延迟多久才到达
						tmdiBean.setLeaveStatus(jsonObjItem
								.optString("LeaveStatus"));

						String leaveTemperature = "";
						if (!StringUtils.isNull(jsonObjItem
								.optString("LeaveT1"))) {
							leaveTemperature += "1路("
									+ jsonObjItem.optString("LeaveT1") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("LeaveT2"))) {
							leaveTemperature += "2路("
									+ jsonObjItem.optString("LeaveT2") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("LeaveT3"))) {
							leaveTemperature += "3路("
									+ jsonObjItem.optString("LeaveT3") + ")  ";
						}
						if (!StringUtils.isNull(jsonObjItem
								.optString("LeaveT4"))) {
							leaveTemperature += "4路("
									+ jsonObjItem.optString("LeaveT4") + ")  ";
						}
						tmdiBean.setLeaveTemperatue(leaveTemperature);
						tmdiBean.setLeaveTime("实际"
								+ jsonObjItem.optString("LeaveTime"));
						tmdiBean.setExpLeaveTime("要求"
								+ jsonObjItem.optString("ExpectLeaveTime"));
						String strLeaveDelayStr = jsonObjItem
								.optString("LeaveDelayStr");
						if (!StringUtils.isNull(strLeaveDelayStr)) {
							strLeaveDelayStr = " (" + strLeaveDelayStr + ")";
						}
						tmdiBean.setLeaveTimeRk(strLeaveDelayStr);
						tmdiBean.setStoreName(jsonObjItem.optString("AreaName"));
						// Both alarm arrays are required on every stop. NextAlarmList covers the
						// leg to the next stop, and CurrAlarmList covers the stop itself.
						JSONArray jsonArrayAlarm = jsonObjItem
								.getJSONArray("NextAlarmList");
						JSONArray jsonArrayAlarmCurr = jsonObjItem
								.getJSONArray("CurrAlarmList");
						List<String> listStrAlarm = new ArrayList<String>();
						for (int j = 0; j < jsonArrayAlarm.length(); j++) {
							JSONObject AlarmItem = jsonArrayAlarm
									.getJSONObject(j);
							// Each alarm is shown as "begin ~ end  type name".
							listStrAlarm.add(AlarmItem.optString("BTimeStr")
									+ " ~ " + AlarmItem.optString("ETimeStr")
									+ "  "
									+ AlarmItem.optString("AlarmTypeName"));
						}

						List<String> listStrAlarmCurr = new ArrayList<String>();
						for (int j = 0; j < jsonArrayAlarmCurr.length(); j++) {
							JSONObject AlarmItem = jsonArrayAlarmCurr
									.getJSONObject(j);
							listStrAlarmCurr.add(AlarmItem
									.optString("BTimeStr")
									+ " ~ "
									+ AlarmItem.optString("ETimeStr")
									+ "  "
									+ AlarmItem.optString("AlarmTypeName"));
						}

						// The current-stop alarms go into alarmLst, which getMarkerIcon and the
						// click handler use to choose red. The next-leg alarms are shown
						// separately.
						tmdiBean.setAlarmLst(listStrAlarmCurr);// 异常信息
						tmdiBean.setToNextAlarmLst(listStrAlarm);
						// A missing coordinate defaults to 0, which places that stop's marker at
						// 0,0 rather than skipping it.
						tmdiBean.setLat(jsonObjItem.optDouble("LatBaidu", 0));
						tmdiBean.setLon(jsonObjItem.optDouble("LonBaidu", 0));
						lstData.add(tmdiBean);
					}

					// The vehicle's state is read from the top level of the reply, not from
					// lineArr.
					TransMtCurrBean currCarBean = new TransMtCurrBean();
					currCarBean.setAlarmStr(jsonObj.optString("AlarmStr"));
					currCarBean.setDriverName(jsonObj.optString("DriverName"));
					currCarBean
							.setDriverPhone(jsonObj.optString("DriverPhone"));
					currCarBean.setGpsTime(jsonObj.optString("GpsTime"));
					// optDouble without a fallback yields NaN for an absent CarLat or CarLon.
					// initMapAndInfo uses that NaN to skip the vehicle marker.
					currCarBean.setLat(jsonObj.optDouble("CarLat"));
					currCarBean.setLon(jsonObj.optDouble("CarLon"));
					currCarBean.setPlaceName(jsonObj.optString("PlaceName"));
					currCarBean.setRegName(jsonObj.optString("VehicleNo"));// 车牌号
					currCarBean.setT1(jsonObj.optString("T1"));
					currCarBean.setT2(jsonObj.optString("T2"));
					currCarBean.setT3(jsonObj.optString("T3"));
					currCarBean.setT4(jsonObj.optString("T4"));

					// The adapter is rebuilt on each successful reply, from the freshly parsed
					// list.
					tmdAdapter = new TransMonitorDetailAdapter(this, lstData);
					transMtDetailLstView.setAdapter(tmdAdapter);
					transMtDetailLstView.setRefresh(false);
					initMapAndInfo(currCarBean, lstData);

				} else {
					// An empty lineArr replaces the list with a single placeholder row and leaves
					// the map untouched.
					List<String> lstInfoStr = new ArrayList<String>();
					lstInfoStr.add("暂无数据");
					NoDataAdapter ndAdapter = new NoDataAdapter(this, lstInfoStr);
					transMtDetailLstView.setAdapter(ndAdapter);
				}

			} else {
				// getString throws when msg is absent, and that throw is caught below with no
				// toast.
				Toast.makeText(this, jsonObj.getString("msg"),Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化地图Overlay及当前车辆信息界面
	 * 
	 * @param currCarBean
	 * @param lstData
	 */
	public void initMapAndInfo(TransMtCurrBean currCarBean,
			List<TransMonitorDetailItemBean> lstData) {

		// Clearing here removes only what is drawn on the map. Polylines that arrived earlier
		// remain in optionsList and are redrawn by showAllOverlay at the end.
		mBaiduMap.clear();
		transMapInfoLay.removeAllViews();

		List<LatLng> lstLatLngs = new ArrayList<LatLng>();
		List<LatLng> lstLatLngsLine = new ArrayList<LatLng>();
		for (int i = 0; i < lstData.size(); i++) {
			LatLng LatLngitem = new LatLng(lstData.get(i).getLat(), lstData
					.get(i).getLon());
			lstLatLngs.add(LatLngitem);
			if (!"1".equals(lstData.get(i).getPassType())) {
				lstLatLngsLine.add(LatLngitem);
			}
		}

		// Markers are numbered from 1 in lineArr order. Each marker carries its stop bean in
		// extraInfo under "data", and its title is the same number, which the click handler shows
		// in the detail badge.
		for (int i = 0; i < lstLatLngs.size(); i++) {
			Bundle bundleTransMtDetailItem = new Bundle();
			bundleTransMtDetailItem
					.putSerializable("data", lstData.get(i));
			MarkerOptions ooA = new MarkerOptions()
					.position(lstLatLngs.get(i))
					.zIndex(10)
					.draggable(false)
					.icon(getMarkerIcon(String.valueOf(i + 1), lstData.get(i)))
					.extraInfo(bundleTransMtDetailItem)
					.title(String.valueOf(i + 1));
			mBaiduMap.addOverlay(ooA);
			optionsList.add(ooA);
		}

		// Only the vehicle marker stores type 1; stop bundles have no "type", which is how
		// onMarkerClick tells the two kinds apart.
		Bundle bundleTransMtCarItem = new Bundle();
		bundleTransMtCarItem.putInt("type", 1);
		// If either coordinate is NaN, no vehicle marker is drawn and it is not added to
		// optionsList.
		if (!Double.isNaN(currCarBean.getLat()) && !Double.isNaN(currCarBean.getLon())) {
			LatLng latlngCur = new LatLng(currCarBean.getLat(), currCarBean.getLon());
			MarkerOptions cuIOptions = new MarkerOptions()
					.position(latlngCur)
					.draggable(false)
					.zIndex(10)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.truck1))
					.extraInfo(bundleTransMtCarItem);
			mBaiduMap.addOverlay(cuIOptions);
			optionsList.add(cuIOptions);
		}

		// The info panel is inflated fresh each time and kept in currentMapInfoview, so later
		// clicks restore this latest version.
		currentMapInfoview = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.lay_trans_monitor_map_info, null, false);
		TextView regNameTv = (TextView) currentMapInfoview.findViewById(R.id.tv_regName);
		TextView driverTv = (TextView) currentMapInfoview.findViewById(R.id.tv_driver);
		TextView gpstime_addressTv = (TextView) currentMapInfoview.findViewById(R.id.tv_gpstime_address);
		TextView temperatureTv = (TextView) currentMapInfoview.findViewById(R.id.tv_temperature);
		TextView alarmTv = (TextView) currentMapInfoview.findViewById(R.id.tv_alarm);
		regNameTv.setText(currCarBean.getRegName());
		driverTv.setText(currCarBean.getDriverName() + "  "
				+ currCarBean.getDriverPhone());
		gpstime_addressTv.setText(currCarBean.getGpsTime() + "  "
				+ currCarBean.getPlaceName());
		// For example, T1="4" and T3="-2" give "一路(4℃)    三路(-2℃)". There is no leading gap,
		// because only the later channels prepend spaces.
		String temperatureStr = "";
		if (!StringUtils.isNull(currCarBean.getT1())) {
			temperatureStr += "一路(" + currCarBean.getT1() + "℃)";
		}
		if (!StringUtils.isNull(currCarBean.getT2())) {
			temperatureStr += "    二路(" + currCarBean.getT2() + "℃)";
		}
		if (!StringUtils.isNull(currCarBean.getT3())) {
			temperatureStr += "    三路(" + currCarBean.getT3() + "℃)";
		}
		if (!StringUtils.isNull(currCarBean.getT4())) {
			temperatureStr += "    四路(" + currCarBean.getT4() + "℃)";
		}
		temperatureTv.setText(temperatureStr);
		// The alarm line is blanked when StringUtils.isNull rejects AlarmStr.
		alarmTv.setText(StringUtils.isNull(currCarBean.getAlarmStr()) ? ""
				: currCarBean.getAlarmStr());
		transMapInfoLay.addView(currentMapInfoview);

		// Redraws everything from optionsList and zooms to fit it, which includes any tracks drawn
		// before this reply arrived.
		showAllOverlay();
	}

	/**
	 * Centers the map on the tapped marker, then swaps the bottom panel. Returning true marks the
	 * click as handled.
	 */
	private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {
			setMapCenter(marker.getPosition());

			Bundle bundleTemp = marker.getExtraInfo();
			// Bundle.getInt returns 0 for an absent key, so stop markers, which have no "type",
			// take the else branch.
			int type = bundleTemp.getInt("type");
			if (type == 1) {
				if (currentMapInfoview != null) {
					transMapInfoLay.removeAllViews();
					transMapInfoLay.addView(currentMapInfoview);
				}
				backCurMapInfoIv.setVisibility(View.GONE);

			} else {

				backCurMapInfoIv.setVisibility(View.VISIBLE);
				// A new listener is attached on each stop click. It restores the vehicle panel and
				// hides the icon, just as tapping the vehicle marker does.
				backCurMapInfoIv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (currentMapInfoview != null) {
							transMapInfoLay.removeAllViews();
							transMapInfoLay.addView(currentMapInfoview);
						}
						backCurMapInfoIv.setVisibility(View.GONE);
					}
				});

				// The stop bean comes back from the serializable bundle attached when the marker
				// was created.
				TransMonitorDetailItemBean item = (TransMonitorDetailItemBean) bundleTemp
						.getSerializable("data");
				View infoview = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.activity_trans_monitor_detail_item,
								null, false);

				LinearLayout toNextAlarmLay = (LinearLayout) infoview
						.findViewById(R.id.lay_to_next_alarm);
				LinearLayout toNextAlarmPanel = (LinearLayout) infoview
						.findViewById(R.id.lay_tonext_alarm_panel);
				TextView indexTopTv = (TextView) infoview
						.findViewById(R.id.tv_index_top);
				TextView indexNumTv = (TextView) infoview
						.findViewById(R.id.tv_index_num);
				TextView indexBottomTv = (TextView) infoview
						.findViewById(R.id.tv_index_bottom);
				TextView storeNameTv = (TextView) infoview
						.findViewById(R.id.tv_storeName);
				TextView addressTv = (TextView) infoview
						.findViewById(R.id.tv_address);
				LinearLayout alarmPanel = (LinearLayout) infoview
						.findViewById(R.id.lay_alarm_panel);
				TextView arriveTimeTv = (TextView) infoview
						.findViewById(R.id.tv_arrive_time);
				TextView arriveTimeRkTv = (TextView) infoview
						.findViewById(R.id.tv_arrive_time_rk);
				TextView arriveTemTv = (TextView) infoview
						.findViewById(R.id.tv_arrive_temperature);
				TextView leaveTimeTv = (TextView) infoview
						.findViewById(R.id.tv_leave_time);
				TextView leaveTimeRkTv = (TextView) infoview
						.findViewById(R.id.tv_leave_time_rk);
				TextView leaveTemTv = (TextView) infoview
						.findViewById(R.id.tv_leave_temperature);
				TextView lableDdTv = (TextView) infoview
						.findViewById(R.id.tv_lable_dd);
				TextView lableLkTv = (TextView) infoview
						.findViewById(R.id.tv_lable_lk);

				// The connector lines above and below the badge are hidden, because a single stop
				// is shown out of list context.
				indexTopTv.setVisibility(View.INVISIBLE);
				indexBottomTv.setVisibility(View.INVISIBLE);
				indexNumTv.setText(marker.getTitle());
				storeNameTv.setText(item.getStoreName());
				addressTv.setText(item.getAddress());
				// 温度信息
				arriveTemTv.setText(item.getArriveTemperature());
				leaveTemTv.setText(item.getLeaveTemperatue());

				// Pass type "1" shows both required times with grey dots, and "2" shows the actual
				// arrival with the required departure. Any other value shows both actual times and
				// both delay texts.
				String passType = item.getPassType();
				if ("1".equals(passType)) {// 未实际到达或离开
					arriveTimeTv.setText(item.getExpArriveTime());
					arriveTimeRkTv.setText("");
					leaveTimeTv.setText(item.getExpLeaveTime());
					leaveTimeRkTv.setText("");

					lableDdTv.setBackgroundResource(R.drawable.shape_circle_gray);
					lableLkTv
							.setBackgroundResource(R.drawable.shape_circle_gray);
				} else if ("2".equals(passType)) {
					arriveTimeTv.setText(item.getArriveTime());
					arriveTimeRkTv.setText(item.getArriveTimeRk());
					leaveTimeTv.setText(item.getExpLeaveTime());
					leaveTimeRkTv.setText("");

					lableDdTv
							.setBackgroundResource(R.drawable.shape_circle_green);
					lableLkTv
							.setBackgroundResource(R.drawable.shape_circle_blue);
				} else {
					arriveTimeTv.setText(item.getArriveTime());
					arriveTimeRkTv.setText(item.getArriveTimeRk());
					leaveTimeTv.setText(item.getLeaveTime());
					leaveTimeRkTv.setText(item.getLeaveTimeRk());

					lableDdTv
							.setBackgroundResource(R.drawable.shape_circle_green);
					lableLkTv
							.setBackgroundResource(R.drawable.shape_circle_blue);
				}

				// 到达状态
				if ("2".equals(item.getArriveStatus())) {
					// Arrive status "2" paints the delay red and any other value paints it green;
					// the leave status below follows the same rule.
					arriveTimeRkTv.setTextColor(getResources().getColor(
							R.color.red_text));
				} else {
					arriveTimeRkTv.setTextColor(getResources().getColor(
							R.color.green));
				}
				// 离开状态
				if ("2".equals(item.getLeaveStatus())) {
					leaveTimeRkTv.setTextColor(getResources().getColor(
							R.color.red_text));
				} else {
					leaveTimeRkTv.setTextColor(getResources().getColor(
							R.color.green));
				}

				// 报警信息
				List<String> toNextStoreAlarmLst = item.getToNextAlarmLst(); // 去往下一地点的报警信息
				// The detail view is freshly inflated, so the panels start empty. One red row is
				// added per next-leg alarm, and the section is hidden when there are none.
				if (toNextStoreAlarmLst.size() > 0) {
					toNextAlarmLay.setVisibility(View.VISIBLE);
					for (int i = 0; i < toNextStoreAlarmLst.size(); i++) {
						TextView alarmInfoTv = new TextView(
								TransMonitorDetailActivity.this);
						alarmInfoTv.setText(toNextStoreAlarmLst.get(i));
						alarmInfoTv.setTextColor(getResources().getColor(
								R.color.red_text));
						alarmInfoTv.setPadding(0, 10, 0, 0);
						toNextAlarmPanel.addView(alarmInfoTv);
					}
				} else {
					toNextAlarmLay.setVisibility(View.GONE);
					toNextAlarmPanel.removeAllViews();
				}

				List<String> storeAlarmLst = item.getAlarmLst();
				if (storeAlarmLst.size() > 0) {
					alarmPanel.setVisibility(View.VISIBLE);
					for (int i = 0; i < storeAlarmLst.size(); i++) {
						TextView alarmInfoTv = new TextView(
								TransMonitorDetailActivity.this);
						alarmInfoTv.setText(storeAlarmLst.get(i));
						alarmInfoTv.setTextColor(getResources().getColor(
								R.color.red_text));
						alarmInfoTv.setPadding(0, 10, 0, 0);
						alarmPanel.addView(alarmInfoTv);
					}
					// A stop with its own alarms gets a red badge. Otherwise the badge is grey for
					// pass type "1" and green for anything else, which matches getMarkerIcon's
					// colors.
					indexNumTv.setBackgroundResource(R.drawable.shape_circle_red);
				} else {
					alarmPanel.setVisibility(View.GONE);
					alarmPanel.removeAllViews();
					if ("1".equals(passType)) {
						indexNumTv
								.setBackgroundResource(R.drawable.shape_circle_gray);
					} else {
						indexNumTv
								.setBackgroundResource(R.drawable.shape_circle_green);
					}
				}

				// 选中地点
				transMapInfoLay.removeAllViews();
				// The stop details replace whatever panel was showing, including the vehicle
				// panel.
				transMapInfoLay.addView(infoview);

			}
			// Both marker kinds report the click as consumed.
			return true;
		}
	};

	/**
	 * A single inflated marker layout is reused for every stop icon instead of inflating one per
	 * marker.
	 */
	View iconView;

	/**
	 * 获得地点位置覆盖物
	 * 
	 * @param gnumber
	 * @param item
	 * @return
	 */
	public BitmapDescriptor getMarkerIcon(String gnumber,
			TransMonitorDetailItemBean item) {
		// Sets the number and background on the shared iconView and renders it into a descriptor
		// with fromView. Because the view is reused, each call must set both fields before
		// rendering, or it would inherit the previous stop's state.
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marker_green);
		if (iconView == null) {
			iconView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.marker_icon, null, false);
		}
		TextView numTv = (TextView) iconView.findViewById(R.id.tv_num);
		numTv.setText(gnumber);

		ImageView backIv = (ImageView) iconView.findViewById(R.id.imv_icon);
		// Red wins over grey: a stop with current alarms is red even if its pass type is "1".
		// Green covers every other case.
		if (item.getAlarmLst() != null && item.getAlarmLst().size() > 0) {
			backIv.setImageResource(R.drawable.icon_marker_red);
		} else if ("1".equals(item.getPassType())) {
			backIv.setImageResource(R.drawable.icon_marker_grey);
		} else {
			backIv.setImageResource(R.drawable.icon_marker_green);
		}

		bitmap = BitmapDescriptorFactory.fromView(iconView);
		return bitmap;
	}

	/**
	 * 重绘所有覆盖物
	 */
	protected void showAllOverlay() {
		// Points the manager at optionsList itself, clears the map, re-adds every stored overlay
		// and zooms to their span. Each reply calls this, so the view re-fits whenever a new layer
		// lands.
		MyOverlayManager mOverlayManager = new MyOverlayManager(mBaiduMap);
		mOverlayManager.setData(optionsList);
		mBaiduMap.clear();
		mOverlayManager.addToMap();
		mOverlayManager.zoomToSpan();
	}

	/**
	 * 设置中心
	 * 
	 * @param myCenter
	 */
	public void setMapCenter(LatLng myCenter) {
		// Only the target is set on the builder, and the change is animated rather than applied at
		// once.
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(myCenter).build());
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * Fetches the alarm track for the plan and draws it as a red polyline. A failed request is
	 * ignored, and a reply whose status is not "1" draws nothing.
	 */
	public void getAlarmHistory() {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("version", localVersionCode);
			jsonObj.put("webgisuserid", webgisUserId);
			jsonObj.put("token", userMsg.getToken());
			jsonObj.put("planno", planNo);

			String sid = new DES3().encrypt(jsonObj.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url_alarm_his, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String orgtreeStr) {// 后台有回应时调用，参数是后台传来的数据
							try {
								Log.i("msg", orgtreeStr);
								JSONObject jsonObj = new JSONObject(orgtreeStr);
								String status = jsonObj.optString("status");
								if ("1".equals(status)) {// 返回成功
									JSONArray arr = jsonObj.getJSONObject(
											"data").getJSONArray("list");
									// 获取轨迹点,画出轨迹
									List<LatLng> lstPoints = new ArrayList<LatLng>();
									for (int i = 0; i < arr.length(); i++) {
										JSONObject itemObj = arr
												.getJSONObject(i);
										// Lat02 and Lon02 are drawn as received, unlike
										// getCarHistory, which converts each point with toBd09.
										// Missing values become 0.
										LatLng item = new LatLng(itemObj
												.optDouble("Lat02", 0),
												itemObj.optDouble("Lon02", 0));
										lstPoints.add(item);
									}

									// A polyline needs at least two points, so shorter tracks are
									// skipped. showAllOverlay still runs to re-fit the view.
									if (lstPoints.size() >= 2) {
										PolylineOptions lineOpt = new PolylineOptions()
												.points(lstPoints)
												.color(getResources().getColor(
														R.color.red_text))
												.width(7).zIndex(5);
										mBaiduMap.addOverlay(lineOpt);
										optionsList.add(lineOpt);
									}

									showAllOverlay();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {// 请求失败时调用

						}
					});

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * 转成百度标准
	 * 
	 * @param lt
	 * @return
	 */
	public LatLng toBd09(LatLng lt) {

		// CoordinateConverter treats the input as GPS-type coordinates and returns the map's own
		// coordinate system, so the raw track lines up with the markers.
		CoordinateConverter converter = new CoordinateConverter()
				.from(CoordinateConverter.CoordType.GPS);

		LatLng Bd09lng = converter.coord(lt).convert();

		return Bd09lng;

	}

	/**
	 * Fetches the vehicle's recorded track and draws it as a green polyline. The request asks for
	 * page 1 with a page size of 65534, and only that one page is read.
	 */
	public void getCarHistory() {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("version", localVersionCode);
			jsonObj.put("webgisuserid", webgisUserId);
			jsonObj.put("token", userMsg.getToken());
			jsonObj.put("planno", planNo);
			jsonObj.put("Curpage", 1);
			jsonObj.put("Pagesize", 65534);
			String sid = new DES3().encrypt(jsonObj.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url_his, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String orgtreeStr) {// 后台有回应时调用，参数是后台传来的数据
							try {

								Log.i("msg", orgtreeStr);
								JSONObject jsonObj = new JSONObject(orgtreeStr);
								String status = jsonObj.optString("status");
								if ("1".equals(status)) {// 返回成功
									JSONArray arr = jsonObj.getJSONObject(
											"data").getJSONArray("list");
									// 获取轨迹点,画出轨迹
									List<LatLng> lstPoints = new ArrayList<LatLng>();
									for (int i = 0; i < arr.length(); i++) {
										JSONObject itemObj = arr
												.getJSONObject(i);
										LatLng item = new LatLng(itemObj
												.optDouble("Lat", 0), itemObj
												.optDouble("Lon", 0));
										// Each raw Lat/Lon point is converted before drawing.
										// Points with missing values are converted from 0,0 rather
										// than dropped.
										LatLng Bd09lt = toBd09(item);
										lstPoints.add(Bd09lt);
									}

									if (lstPoints.size() >= 2) {
										PolylineOptions lineOpt = new PolylineOptions()
												.points(lstPoints)
												.color(Color.parseColor("#39a71b"))
												.width(7).zIndex(5);
										mBaiduMap.addOverlay(lineOpt);
										optionsList.add(lineOpt);
									}

									showAllOverlay();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {// 请求失败时调用

						}
					});

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Adapts the shared option list to OverlayManager, so that showAllOverlay can use its addToMap
	 * and zoomToSpan.
	 */
	public class MyOverlayManager extends OverlayManager {
		private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

		public MyOverlayManager(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			return optionsList;
		}

		public void setData(List<OverlayOptions> optionsList) {
			// This stores the caller's list reference and does not copy it, so later additions to
			// the activity's optionsList are visible here too.
			this.optionsList = optionsList;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {

			// Returns true without doing anything; marker clicks are handled by the listener set
			// on the map in initViews.
			return true;
		}
	}

	/**
	 * 开始网络加载
	 */
	public void showLoadingDialog() {
		// Passes true to createLoadingDialog, and the dialog is closed only by
		// hiddenLoadingDialog.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 结束网络加载
	 */
	public void hiddenLoadingDialog() {
		// Cancels only a showing dialog, so a second call or a call before showLoadingDialog does
		// nothing.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * 返回上一界面
	 */
	public void toBack(View v) {

		// Bound to the top back button through the @ViewInject click attribute.
		onBackPressed();

	}

	@Override
	protected void onDestroy() {
		// The MapView receives each lifecycle call in step with the activity; its destroy runs
		// before the activity's own.
		mMapView.onDestroy();
		super.onDestroy();

	}

	@Override
	protected void onPause() {

		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

}
