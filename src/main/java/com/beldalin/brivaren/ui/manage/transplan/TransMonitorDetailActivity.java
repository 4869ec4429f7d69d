/*
 * Shows one transport plan's route both as a stop list and on a map. On creation it sends three
 * encrypted requests in parallel: one for the stop list with the vehicle's current state, one for
 * an alarm track and one for the driven track. The stop response fills the list adapter and,
 * through initMapAndInfo, adds numbered stop markers, a truck marker and a vehicle info panel;
 * each track response adds one polyline. Every overlay drawn is also kept in optionsList, and
 * showAllOverlay refits the camera to that list after each response. Marker taps swap the info
 * panel between the vehicle summary and a stop's detail, and a radio group switches between map
 * and list.
 */
package com.beldalin.brivaren.ui.manage.transplan;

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
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TransMonitorDetailItemBean;
import com.beldalin.brivaren.data.model.TransMtCurrBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.TransMonitorDetailAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.overlayutil.OverlayManager;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在途监控 明细
 */
public class TransMonitorDetailActivity extends BaseActivity {

	/**
	 * Fields marked with ViewInject are bound by the afinal framework to the views with the given
	 * ids in the layout.
	 */
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.map_trans_monitor)
	private MapView mMapView;
	@ViewInject(id = R.id.grp_trans_monitor)
	private RadioGroup tranMapGrp;
	@ViewInject(id = R.id.rad_map)
	private RadioButton mapRad;
	@ViewInject(id = R.id.rad_line)
	private RadioButton lineRad;
	@ViewInject(id = R.id.tv_map_line)
	private TextView mapLineTv;
	@ViewInject(id = R.id.tv_list_line)
	private TextView listLineTv;
	@ViewInject(id = R.id.flay_map_monitor)
	private FrameLayout mapTransFlay;
	@ViewInject(id = R.id.lst_transplan_monitor_detail)
	private XListView transMtDetailLstView;
	/** 当前订单在途监控列表适配器 **/
	private TransMonitorDetailAdapter tmdAdapter;
	@ViewInject(id = R.id.lay_map_info)
	private LinearLayout transMapInfoLay;
	/**
	 * The click attribute names toBack, which the framework wires up as this button's click
	 * handler.
	 */
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	/**
	 * Arrow shown while a stop's detail panel is displayed; tapping it puts the vehicle panel
	 * back.
	 */
	@ViewInject(id = R.id.iv_back_cinfo)
	private ImageView backCurMapInfoIv;

	private BaiduMap mBaiduMap;
	private UserMsgSharedPreference userMsg;
	/**
	 * Every marker and polyline option added to the map is also appended here; showAllOverlay fits
	 * the camera to the whole list, so the list grows with each response.
	 */
	private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
	private String webgisUserId = "";
	private String localVersionCode = "";
	/** 排单编号 **/
	private String planNo;
	/**
	 * planNo is sent by all three requests; showPlanNo is shown as the title and sent as
	 * viewplanno only by the stop-list request.
	 */
	private String showPlanNo;
	/**
	 * Vehicle summary panel built by initMapAndInfo; it stays null until the stop list arrives, so
	 * the click handlers check it before re-adding it.
	 */
	private View currentMapInfoview = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialized before setContentView inflates the layout that
		// contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_trans_monitor_detail);

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		planNo = getIntent().getStringExtra("planNo");
		showPlanNo = getIntent().getStringExtra("showPlanNo");
		// Views and the marker listener are set up before any request starts, because the
		// callbacks draw on mBaiduMap.
		initViews();
		// Only the stop-list request closes this dialog, in either of its callbacks; the two track
		// requests run alongside it without touching the dialog.
		showLoadingDialog(getString(R.string.loading));
		initData();
		getAlarmHistory();// 添加报警轨迹
		getCarHistory();// history
	}

	public void initViews() {
		titleTv.setText(showPlanNo);

		tranMapGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedid) {
				// Checking the map button shows the map frame, hides the list and highlights the
				// map tab's underline; checking the list button does the reverse.
				if (mapRad.getId() == checkedid) {
					if (mapTransFlay.getVisibility() != View.VISIBLE) {
						mapTransFlay.setVisibility(View.VISIBLE);
						transMtDetailLstView.setVisibility(View.GONE);
					}
					mapLineTv.setBackgroundResource(R.color.blue_text);
					listLineTv.setBackgroundResource(R.color.divider_list);
				}
				if (lineRad.getId() == checkedid) {
					if (transMtDetailLstView.getVisibility() != View.VISIBLE) {
						transMtDetailLstView.setVisibility(View.VISIBLE);
						mapTransFlay.setVisibility(View.GONE);
					}
					mapLineTv.setBackgroundResource(R.color.divider_list);
					listLineTv.setBackgroundResource(R.color.blue_text);
				}

			}
		});

		// The injected field is looked up again here before its BaiduMap is taken.
		mMapView = (MapView) findViewById(R.id.map_trans_monitor);
		mBaiduMap = mMapView.getMap();
		// 去掉缩放按钮
		mMapView.removeViewAt(2);

		mBaiduMap.setOnMarkerClickListener(onMarkerClick);

	}

	/** 加载在途监控明细数据 **/
	public void initData() {
		try {
			// The request body holds version, user id, token and both plan numbers; it is
			// serialized and DES3-encrypted into the single sid parameter.
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("planno", planNo);
			obj.put("viewplanno", showPlanNo);

			String sid = new DES3().encrypt(obj.toString());
			// A bare '+' in form data is decoded as a space, so plus signs in the cipher text are
			// sent in percent-encoded form.
			sid = sid.replace("+", "%2B");
			AjaxParams param = new AjaxParams();
			param.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(
					YunUrlHelper.trsptLineListAjax(), param,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(final String strResult) {
							// The dialog is closed before parsing, so it goes away whatever
							// doDealRet then shows.
							stopDialog();
							doDealRet(strResult);
						}

						@Override
						public void onFailure(final Throwable t,
								final String strMsg) {
							Toast.makeText(
									TransMonitorDetailActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
							stopDialog();
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the stop-list response. For status "1" it builds one TransMonitorDetailItemBean per
	 * lineArr entry and one TransMtCurrBean from the top-level fields, fills the list and passes
	 * both to initMapAndInfo; any other status toasts the server's msg. A JSONException, for
	 * example a stop lacking NextAlarmList or CurrAlarmList, aborts the whole parse with only a
	 * stack trace, leaving list and map empty.
	 */
	public void doDealRet(final String json) {

		JSONObject obj;
		try {
			Log.i("msg", json);
			obj = new JSONObject(json);

			if (obj.has("status") && "1".equals(obj.getString("status"))) {

				List<TransMonitorDetailItemBean> transMdLst = new ArrayList<TransMonitorDetailItemBean>();
				JSONArray monitArr = obj.getJSONArray("lineArr");

				// An empty lineArr shows a single "no data" row and returns before initMapAndInfo,
				// so no markers, truck or vehicle panel are drawn.
				if (monitArr.length() <= 0) {

					List<String> dataLst = new ArrayList<String>();
					dataLst.add("暂无数据");
					NoDataAdapter noAdapter = new NoDataAdapter(
							TransMonitorDetailActivity.this, dataLst);
					transMtDetailLstView.setAdapter(noAdapter);
					return;
				}

				for (int i = 0, MtSize = monitArr.length(); i < MtSize; i++) {

					TransMonitorDetailItemBean itemBean = new TransMonitorDetailItemBean();

					JSONObject tempObj = monitArr.getJSONObject(i);
					itemBean.setPassType(tempObj.optString("PassType"));
					itemBean.setAddress(tempObj.optString("Address"));

					// Each non-empty channel reading is appended as "N路(value)" plus two spaces;
					// optString returns "" for a missing key. For example, ArriveT1 "3.2" and
					// ArriveT3 "4" give "1路(3.2)  3路(4)  ".
					String temperatue = "";
					if (!StringUtils.isNull(tempObj.optString("ArriveT1"))) {
						temperatue += "1路" + "(" + tempObj.optString("ArriveT1")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("ArriveT2"))) {
						temperatue += "2路" + "(" + tempObj.optString("ArriveT2")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("ArriveT3"))) {
						temperatue += "3路" + "(" + tempObj.optString("ArriveT3")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("ArriveT4"))) {
						temperatue += "4路" + "(" + tempObj.optString("ArriveT4")
								+ ")  ";
					}
					itemBean.setArriveTemperature(temperatue);

					// Actual and required times are stored with the prefixes "实际" and "要求" already
					// attached, so the detail panel shows them unchanged.
					itemBean.setArriveTime("实际"
							+ tempObj.optString("ArriveTime"));

					itemBean.setExpArriveTime("要求"
							+ tempObj.optString("ExpectArriveTime"));

					itemBean.setArriveStatus(tempObj.optString("ArriveStatus"));

					// A non-empty delay text is wrapped as " (text)", so "10min" becomes "
					// (10min)"; an empty one is stored as it is.
					String arriveRkstr = tempObj.optString("ArriveDelayStr");
					if (!StringUtils.isNull(arriveRkstr)) {
						arriveRkstr = " (" + arriveRkstr + ")";
					}
					itemBean.setArriveTimeRk(arriveRkstr);

					itemBean.setLeaveStatus(tempObj.optString("LeaveStatus"));

					// Departure readings use the same "N路(value)  " format as the arrival ones.
					String Ltemperatue = "";
					if (!StringUtils.isNull(tempObj.optString("LeaveT1"))) {
						Ltemperatue += "1路" + "(" + tempObj.optString("LeaveT1")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("LeaveT2"))) {
						Ltemperatue += "2路" + "(" + tempObj.optString("LeaveT2")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("LeaveT3"))) {
						Ltemperatue += "3路" + "(" + tempObj.optString("LeaveT3")
								+ ")  ";
					}
					if (!StringUtils.isNull(tempObj.optString("LeaveT4"))) {
						Ltemperatue += "4路" + "(" + tempObj.optString("LeaveT4")
								+ ")  ";
					}
					itemBean.setLeaveTemperatue(Ltemperatue);

					itemBean.setLeaveTime("实际"
							+ tempObj.optString("LeaveTime"));

					itemBean.setExpLeaveTime("要求"
							+ tempObj.optString("ExpectLeaveTime"));

					String leaveDelay = tempObj.optString("LeaveDelayStr");
					if (!StringUtils.isNull(leaveDelay)) {
						leaveDelay = " (" + leaveDelay + ")";
					}
					itemBean.setLeaveTimeRk(leaveDelay);
					itemBean.setStoreName(tempObj.optString("AreaName"));

					// 报警
					JSONArray toNextAlarmLst = tempObj
							.getJSONArray("NextAlarmList");
					JSONArray alarmList = tempObj.getJSONArray("CurrAlarmList");

					// Both alarm lists turn each entry into "begin ~ end  type"; for example,
					// begin "08:00", end "08:30" and type "T" give "08:00 ~ 08:30  T".
					List<String> toNextAlarm = new ArrayList<String>();
					for (int j = 0; j < toNextAlarmLst.length(); j++) {
						JSONObject alarmObj = toNextAlarmLst.getJSONObject(j);
						String alarmStr = alarmObj.optString("BTimeStr")
								+ " ~ " + alarmObj.optString("ETimeStr") + "  "
								+ alarmObj.optString("AlarmTypeName");
						toNextAlarm.add(alarmStr);
					}

					List<String> currAlarm = new ArrayList<String>();
					for (int j = 0; j < alarmList.length(); j++) {
						JSONObject alarmObj = alarmList.getJSONObject(j);
						String alarmStr = alarmObj.optString("BTimeStr")
								+ " ~ " + alarmObj.optString("ETimeStr") + "  "
								+ alarmObj.optString("AlarmTypeName");
						currAlarm.add(alarmStr);
					}

					// The current alarm list decides the red marker icon and the red index circle;
					// the next-leg list is only shown in the stop's detail panel.
					itemBean.setAlarmLst(currAlarm);
					itemBean.setToNextAlarmLst(toNextAlarm);

					// Missing coordinates default to 0.0, so such a stop is still placed, at
					// latitude and longitude zero.
					itemBean.setLat(tempObj.optDouble("LatBaidu", 0.0));
					itemBean.setLon(tempObj.optDouble("LonBaidu", 0.0));

					transMdLst.add(itemBean);
				}

				TransMtCurrBean currMtBean = new TransMtCurrBean();
				currMtBean.setAlarmStr(obj.optString("AlarmStr"));
				currMtBean.setDriverName(obj.optString("DriverName"));
				currMtBean.setDriverPhone(obj.optString("DriverPhone"));
				currMtBean.setGpsTime(obj.optString("GpsTime"));
				// Unlike the stop coordinates, these use optDouble without a default, which yields
				// NaN when CarLat or CarLon is missing or not numeric; initMapAndInfo checks for
				// NaN to skip the truck marker.
				currMtBean.setLat(obj.optDouble("CarLat"));
				currMtBean.setLon(obj.optDouble("CarLon"));
				currMtBean.setPlaceName(obj.optString("PlaceName"));
				currMtBean.setRegName(obj.optString("VehicleNo"));
				currMtBean.setT1(obj.optString("T1"));
				currMtBean.setT2(obj.optString("T2"));
				currMtBean.setT3(obj.optString("T3"));
				currMtBean.setT4(obj.optString("T4"));

				tmdAdapter = new TransMonitorDetailAdapter(this, transMdLst);
				transMtDetailLstView.setAdapter(tmdAdapter);
				transMtDetailLstView.setRefresh(false);

				// 添加点Markers
				initMapAndInfo(currMtBean, transMdLst);

			} else {
				Toast.makeText(TransMonitorDetailActivity.this,
						obj.getString("msg"), Toast.LENGTH_LONG).show();
				return;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加点Markers，到达时间，离开时间，车辆当前位置
	 * 
	 * @param bean 数据
	 */
	public void initMapAndInfo(TransMtCurrBean bean,
			List<TransMonitorDetailItemBean> transLst) {

		// Clears the map and the info area first, then adds one marker per stop, the truck marker
		// and the vehicle panel, and finally fits the camera to all collected overlays.
		mBaiduMap.clear();
		transMapInfoLay.removeAllViews();

		// pointLst holds each stop's position in list order, so index i matches transLst.get(i) in
		// the marker loop below.
		List<LatLng> pointLst = new ArrayList<LatLng>();
		List<LatLng> pointLst2 = new ArrayList<LatLng>();
		for (int i = 0; i < transLst.size(); i++) {
			LatLng point = new LatLng(transLst.get(i).getLat(), transLst.get(i)
					.getLon());
			pointLst.add(point);

			if (!"1".equals(transLst.get(i).getPassType())) {
				pointLst2.add(point);
			}
		}

		// 标记点
		for (int i = 0; i < pointLst.size(); i++) {
			// Each stop marker carries its bean under "data" and its 1-based position as its
			// title, so the third stop is titled "3"; the click handler reads both back to fill
			// the detail panel.
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", transLst.get(i));

			MarkerOptions oo = new MarkerOptions().position(pointLst.get(i))
					.zIndex(10).draggable(false)
					.icon(getMarkerIcon(String.valueOf(i + 1), transLst.get(i)))
					.extraInfo(bundle)
					.title(String.valueOf(i + 1));
			mBaiduMap.addOverlay(oo);
			optionsList.add(oo);
		}

		// 车辆位置标记****
		Bundle bundle = new Bundle();
		// The truck marker is tagged with type 1. Stop bundles have no "type" key, so getInt
		// returns 0 for them, which is how the click handler tells the two apart.
		bundle.putInt("type", 1);
		if (!Double.isNaN(bean.getLat()) && !Double.isNaN(bean.getLon())) {
			LatLng point = new LatLng(bean.getLat(), bean.getLon());
			OverlayOptions oo = new MarkerOptions().position(point)
					.draggable(false).zIndex(10)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.truck1))
					.extraInfo(bundle);
			mBaiduMap.addOverlay(oo);
			optionsList.add(oo);
		}

		// 当前车辆依赖信息界面
		currentMapInfoview = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.layout_trans_monitor_map_info, null, false);
		TextView regNameTv = (TextView) currentMapInfoview
				.findViewById(R.id.tv_regName);
		TextView driverTv = (TextView) currentMapInfoview
				.findViewById(R.id.tv_driver);
		TextView gpsTimeAddressTv = (TextView) currentMapInfoview
				.findViewById(R.id.tv_gpstime_address);
		TextView temperatureTv = (TextView) currentMapInfoview
				.findViewById(R.id.tv_temperature);
		TextView alarmTv = (TextView) currentMapInfoview
				.findViewById(R.id.tv_alarm);

		regNameTv.setText(bean.getRegName());
		driverTv.setText(bean.getDriverName() + "  " + bean.getDriverPhone());
		gpsTimeAddressTv.setText(bean.getGpsTime() + "  " + bean.getPlaceName());

		// Each non-empty channel adds "N路(value℃)", with four leading spaces on channels two to
		// four; T1 "5" and T2 "6" give "一路(5℃)    二路(6℃)", and an empty T1 leaves the text
		// starting with spaces.
		String temperature = "";
		if (!StringUtils.isNull(bean.getT1())) {
			temperature += "一路" + "(" + bean.getT1() + "℃)";
		}
		if (!StringUtils.isNull(bean.getT2())) {
			temperature += "    二路" + "(" + bean.getT2() + "℃)";
		}
		if (!StringUtils.isNull(bean.getT3())) {
			temperature += "    三路" + "(" + bean.getT3() + "℃)";
		}
		if (!StringUtils.isNull(bean.getT4())) {
			temperature += "    四路" + "(" + bean.getT4() + "℃)";
		}
		temperatureTv.setText(temperature);

		alarmTv.setText(StringUtils.isNull(bean.getAlarmStr()) ? "" : bean
				.getAlarmStr());
		transMapInfoLay.addView(currentMapInfoview);

		// Fits the camera now; each track response calls this again after adding its line.
		showAllOverlay();

	}

	/**
	 * One inflated marker layout, created on first use and shared by every getMarkerIcon call.
	 */
	View iconView;

	/**
	 * Renders a numbered marker icon. It sets the shared layout's number to index and picks the
	 * image: red when the stop has current alarms, otherwise grey for PassType "1" and green for
	 * any other value. The view is then turned into a descriptor with fromView, which draws the
	 * view as it is at this call, so the same view can be rewritten for the next marker.
	 */
	public BitmapDescriptor getMarkerIcon(String index,
			TransMonitorDetailItemBean itemBean) {
		BitmapDescriptor markerIcon = BitmapDescriptorFactory
				.fromResource(R.mipmap.ic_marker_green);

		if (iconView == null) {
			iconView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.layout_marker_icon, null, false);
		}

		TextView numTv = (TextView) iconView.findViewById(R.id.tv_num);
		numTv.setText(index);

		ImageView imageIv = (ImageView) iconView.findViewById(R.id.imv_icon);

		// 异常情况报警
		if (itemBean.getAlarmLst() != null && itemBean.getAlarmLst().size() > 0) {
			imageIv.setImageResource(R.mipmap.ic_marker_red);
		} else {
			// 未经过
			if ("1".equals(itemBean.getPassType())) {
				imageIv.setImageResource(R.mipmap.ic_marker_grey);
			} else {
				imageIv.setImageResource(R.mipmap.ic_marker_green);
			}
		}

		markerIcon = BitmapDescriptorFactory.fromView(iconView);
		return markerIcon;
	}

	/**
	 * Overlay manager that serves whatever list setData hands it; showAllOverlay passes the
	 * activity's own optionsList reference and uses the manager only to fit the camera.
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

		public void setData(List<OverlayOptions> pois) {
			this.optionsList = pois;
		}

		@Override
		public boolean onPolylineClick(Polyline polyline) {
			return false;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			return true;
		}

	}

	/**
	 * 缩放适应全部显示
	 */
	protected void showAllOverlay() {
		// The calls run in this order so the span is computed from the overlays the manager has
		// just added, and those additions are removed again afterwards, leaving only the camera
		// change.
		MyOverlayManager overlayManager = new MyOverlayManager(mBaiduMap);
		overlayManager.setData(optionsList);
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
		overlayManager.removeFromMap();
	}

	/**
	 * 设置中心点
	 */
	public void setMapCenter(LatLng point) {
		// Animates the camera so that point becomes the map centre.
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(point).build());
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * 
	 * 设置地图标记兴趣点OnClick监听
	 */
	private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {

		// Every marker tap recentres the map on the marker and returns true, marking the tap
		// handled. The truck marker (type 1) puts the vehicle panel back and hides the back arrow.
		// A stop marker builds a fresh detail view from its stored bean and shows the back arrow,
		// whose listener restores the vehicle panel.
		@Override
		public boolean onMarkerClick(Marker marker) {
			setMapCenter(marker.getPosition());

			Bundle bundle = marker.getExtraInfo();
			if (bundle.getInt("type") == 1) {
				if (currentMapInfoview != null) {
					transMapInfoLay.removeAllViews();
					transMapInfoLay.addView(currentMapInfoview);
				}
				backCurMapInfoIv.setVisibility(View.GONE);
			} else {

				backCurMapInfoIv.setVisibility(View.VISIBLE);
				// The listener is replaced on every stop tap; each one does the same restore.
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

				TransMonitorDetailItemBean itemBean = (TransMonitorDetailItemBean) bundle
						.getSerializable("data");

				// 加载在途明细，固定信息
				View childView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_trans_monitor_detail, null,
								false);
				LinearLayout toNextAlarmLay = (LinearLayout) childView
						.findViewById(R.id.lay_to_next_alarm);
				LinearLayout toNextAlarmPanelLay = (LinearLayout) childView
						.findViewById(R.id.lay_tonext_alarm_panel);

				TextView indexTopTv = (TextView) childView
						.findViewById(R.id.tv_index_top);
				TextView indexNumTv = (TextView) childView
						.findViewById(R.id.tv_index_num);
				TextView indexBotTv = (TextView) childView
						.findViewById(R.id.tv_index_bottom);

				TextView storeNameTv = (TextView) childView
						.findViewById(R.id.tv_storeName);
				TextView addressTv = (TextView) childView
						.findViewById(R.id.tv_address);
				LinearLayout alarmLay = (LinearLayout) childView
						.findViewById(R.id.lay_alarm_panel);

				TextView arriveTimeTv = (TextView) childView
						.findViewById(R.id.tv_arrive_time);
				TextView arriveTimeRkTv = (TextView) childView
						.findViewById(R.id.tv_arrive_time_rk);
				TextView arriveTemperatureTv = (TextView) childView
						.findViewById(R.id.tv_arrive_temperature);

				TextView leaveTimeTv = (TextView) childView
						.findViewById(R.id.tv_leave_time);
				TextView leaveTimeRkTv = (TextView) childView
						.findViewById(R.id.tv_leave_time_rk);
				TextView leaveTemperatureTv = (TextView) childView
						.findViewById(R.id.tv_leave_temperature);

				TextView lableDdTv = (TextView) childView
						.findViewById(R.id.tv_lable_dd);
				TextView lableLkTv = (TextView) childView
						.findViewById(R.id.tv_lable_lk);

				// The top and bottom index views are made invisible, which keeps their space, and
				// the number shows the marker's 1-based title.
				indexTopTv.setVisibility(View.INVISIBLE);
				indexBotTv.setVisibility(View.INVISIBLE);

				indexNumTv.setText(marker.getTitle());
				storeNameTv.setText(itemBean.getStoreName());
				addressTv.setText(itemBean.getAddress());

				arriveTemperatureTv.setText(itemBean.getArriveTemperature());
				leaveTemperatureTv.setText(itemBean.getLeaveTemperatue());

				// PassType picks the times shown. "1" shows only the required arrival and
				// departure, with no remarks and grey circles. "2" shows the actual arrival with
				// its delay remark but still the required departure. Any other value shows the
				// actual arrival and departure with both remarks.
				String pType = itemBean.getPassType();
				if ("1".equals(pType)) {
					// 未经过
					arriveTimeTv.setText(itemBean.getExpArriveTime());
					arriveTimeRkTv.setText("");
					leaveTimeTv.setText(itemBean.getExpLeaveTime());
					leaveTimeRkTv.setText("");

					lableDdTv.setBackgroundResource(R.drawable.icon_circle_gray);
					lableLkTv.setBackgroundResource(R.drawable.icon_circle_gray);
				} else if ("2".equals(pType)) {
					// 已到达
					arriveTimeTv.setText(itemBean.getArriveTime());
					arriveTimeRkTv.setText(itemBean.getArriveTimeRk());
					leaveTimeTv.setText(itemBean.getExpLeaveTime());
					leaveTimeRkTv.setText("");

					lableDdTv
							.setBackgroundResource(R.drawable.icon_circle_green);
					lableLkTv.setBackgroundResource(R.drawable.icon_circle_blue);
				} else {
					// 离开
					arriveTimeTv.setText(itemBean.getArriveTime());
					arriveTimeRkTv.setText(itemBean.getArriveTimeRk());
					leaveTimeTv.setText(itemBean.getLeaveTime());
					leaveTimeRkTv.setText(itemBean.getLeaveTimeRk());

					lableDdTv
							.setBackgroundResource(R.drawable.icon_circle_green);
					lableLkTv.setBackgroundResource(R.drawable.icon_circle_blue);
				}

				// Status "2" colours the remark red and any other value green, independent of
				// PassType.
				if ("2".equals(itemBean.getArriveStatus())) {
					arriveTimeRkTv.setTextColor(getResources().getColor(
							R.color.red_text));
				} else {
					arriveTimeRkTv.setTextColor(getResources().getColor(
							R.color.green));
				}
				if ("2".equals(itemBean.getLeaveStatus())) {
					leaveTimeRkTv.setTextColor(getResources().getColor(
							R.color.red_text));
				} else {
					leaveTimeRkTv.setTextColor(getResources().getColor(
							R.color.green));
				}

				// 报警，行驶到下一站途中，当前车正在异常区域
				List<String> toNextAlarms = itemBean.getToNextAlarmLst();
				if (toNextAlarms.size() > 0) {
					toNextAlarmLay.setVisibility(View.VISIBLE);

					for (int i = 0; i < toNextAlarms.size(); i++) {
						TextView nextTv = new TextView(
								TransMonitorDetailActivity.this);
						nextTv.setText(toNextAlarms.get(i));
						nextTv.setTextColor(getResources().getColor(
								R.color.red_text));
						nextTv.setPadding(0, 10, 0, 0);
						toNextAlarmPanelLay.addView(nextTv);
					}

				} else {
					toNextAlarmLay.setVisibility(View.GONE);
					toNextAlarmPanelLay.removeAllViews();
				}

				List<String> alarms = itemBean.getAlarmLst();
				if (alarms.size() > 0) {
					alarmLay.setVisibility(View.VISIBLE);

					for (int i = 0; i < alarms.size(); i++) {
						TextView alarmTv = new TextView(
								TransMonitorDetailActivity.this);
						alarmTv.setText(alarms.get(i));
						alarmTv.setTextColor(getResources().getColor(
								R.color.red_text));
						alarmTv.setPadding(0, 10, 0, 0);
						alarmLay.addView(alarmTv);
					}

					// With current alarms the index circle turns red, matching the red marker;
					// otherwise it is grey for PassType "1" and green for any other value, as in
					// getMarkerIcon.
					indexNumTv.setBackgroundResource(R.drawable.icon_circle_red);
				} else {
					alarmLay.setVisibility(View.GONE);
					alarmLay.removeAllViews();

					if ("1".equals(pType)) {
						indexNumTv
								.setBackgroundResource(R.drawable.icon_circle_gray);
					} else {
						indexNumTv
								.setBackgroundResource(R.drawable.icon_circle_green);
					}
				}

				// 将传入的View添加进当前info
				transMapInfoLay.removeAllViews();
				transMapInfoLay.addView(childView);

			}
			return true;
		}
	};

	/**
	 * 获取报警轨迹
	 */
	public void getAlarmHistory() {

		// Sends the same encrypted body as initData minus viewplanno. For a status "1" response,
		// the data.list points from Lat02/Lon02 are used as given, without the GPS conversion the
		// driven track gets, and joined into a red line.
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("planno", planNo);

			String sid = new DES3().encrypt(obj.toString());
			sid = sid.replace("+", "%2B");

			AjaxParams param = new AjaxParams();
			param.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(
					YunUrlHelper.getTrsptScheAlarmTrackLineAjax(), param,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(final String strResult) {
							try {
								Log.i("msg", strResult);
								JSONObject retJson = new JSONObject(strResult);
								if ("1".equals(retJson.optString("status"))) {

									JSONArray resultArr = retJson.getJSONObject(
											"data").getJSONArray("list");

									List<LatLng> ptList = new ArrayList<LatLng>();
									for (int i = 0, size = resultArr.length(); i < size; i++) {
										JSONObject ptJson = resultArr
												.getJSONObject(i);
										LatLng llBef = new LatLng(
												ptJson.optDouble("Lat02", 0.0),
												ptJson.optDouble("Lon02", 0.0));
										ptList.add(llBef);
									}

									// A polyline needs at least two points, so zero or one point
									// draws no line, but the camera is still refitted.
									if (ptList.size() >= 2) {
										OverlayOptions ooPolyline = new PolylineOptions()
												.points(ptList)
												.color(getResources().getColor(
														R.color.red_text))
												.width(7).zIndex(5);
										mBaiduMap.addOverlay(ooPolyline);
										optionsList.add(ooPolyline);
									}

									showAllOverlay();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Failures are ignored; the map simply lacks this line.
						@Override
						public void onFailure(final Throwable t,
								final String strMsg) {

						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GPS坐标 转换 bd09
	 */
	public LatLng toBd09(LatLng ll) {
		// Treats the input as a GPS-type coordinate and converts it to BD09, the system the Baidu
		// map draws in.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(ll);
		return converter.convert();
	}

	/**
	 * 获取走车行轨迹
	 */
	public void getCarHistory() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("planno", planNo);
			// Only page 1 is requested, with the page size given here; points beyond that page are
			// not fetched.
			obj.put("Curpage", 1);
			obj.put("Pagesize", 65534);

			String sid = new DES3().encrypt(obj.toString());
			sid = sid.replace("+", "%2B");

			AjaxParams param = new AjaxParams();
			param.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(
					YunUrlHelper.getTrsptScheTrackLinePageListAjax(), param,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(final String strResult) {
							try {
								Log.i("msg", strResult);
								JSONObject retJson = new JSONObject(strResult);
								if ("1".equals(retJson.optString("status"))) {

									JSONArray resultArr = retJson.getJSONObject(
											"data").getJSONArray("list");

									List<LatLng> ptList = new ArrayList<LatLng>();
									for (int i = 0, size = resultArr.length(); i < size; i++) {
										JSONObject ptJson = resultArr
												.getJSONObject(i);
										LatLng llBef = new LatLng(
												ptJson.optDouble("Lat", 0.0),
												ptJson.optDouble("Lon", 0.0));
										// Each raw point goes through toBd09 before drawing,
										// unlike the alarm track's points.
										llBef = toBd09(llBef);
										ptList.add(llBef);
									}

									if (ptList.size() >= 2) {
										// The driven track is drawn in green at zIndex 5, below
										// the markers at zIndex 10, as is the alarm line.
										OverlayOptions ooPolyline = new PolylineOptions()
												.points(ptList)
												.color(Color
														.parseColor("#39a71b"))
												.width(7).zIndex(5);
										mBaiduMap.addOverlay(ooPolyline);
										optionsList.add(ooPolyline);
									}

									showAllOverlay();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(final Throwable t,
								final String strMsg) {

						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toBack(View view) {
		// Reached through the back button's click attribute and behaves like the system back key.
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The map view's lifecycle is forwarded: it is destroyed before super.onDestroy, while
		// pause and resume follow the super calls.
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
