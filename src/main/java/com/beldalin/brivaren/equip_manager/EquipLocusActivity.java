/*
 * Shows one device's recorded track on a map and replays it as a moving vehicle marker. A query,
 * either from the launching intent or from the condition panel, triggers two chained POSTs, first
 * for the route line and then for the stop points. handleRouteData and handleStopData then draw
 * the line, the start, end and stop markers, and fit the view. Pressing play loads the timed track
 * points once. A Handler then runs mMoveTask every 500 ms, and each run advances the marker by an
 * amount of track time set by the speed checkboxes. All steps share the activity's fields: query
 * times, vehicle id, the point and overlay lists, the current index and the playing flag.
 */
package com.beldalin.brivaren.equip_manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TrackPointBean;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.DialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         制作说明:设备轨迹回放页面
 * 
 */
public class EquipLocusActivity extends MyBaseActivity implements
		OnClickListener, OnMapClickListener, OnMarkerClickListener {
	/**
	 * Route coordinates in server order, rebuilt by handleRouteData on each successful route
	 * response. The polyline is drawn from this list.
	 */
	private List<LatLng> mMapPoints;// 构成轨迹的点集合
	private BaiduMap mBaiduMap; // 地图Mgr
	@ViewInject(id = R.id.locusMapView)
	private MapView mMapView; // 地图View
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView tv_vehicleName; // 车辆名称
	@ViewInject(id = R.id.tv_gpsTime)
	private TextView tv_gpsTime; // 行驶时间
	@ViewInject(id = R.id.tv_speed)
	private TextView tv_speed; // 行驶速度
	@ViewInject(id = R.id.tv_mileage)
	private TextView tv_mileage; // 行驶里程
	@ViewInject(id = R.id.tv_place)
	private TextView tv_place; // 轨迹点坐标
	@ViewInject(id = R.id.tv_start)
	private TextView tv_start; // 起点坐标
	@ViewInject(id = R.id.tv_sptime)
	private TextView tv_sptime; // 开始移动时间
	@ViewInject(id = R.id.tv_end)
	private TextView tv_end; // 终点坐标
	@ViewInject(id = R.id.tv_eptime)
	private TextView tv_eptime; // 结束移动时间
	private Marker mMarkerBegin; // 起始点图标
	private Marker mMarkerEnd; // 终结点图标
	private Marker mMarkerCar; // 车辆图标
	private BitmapDescriptor startImg, endImg, carImg; // 起点、终点、车辆
	/**
	 * True while mMoveTask should reschedule itself. Setting it false stops playback after the
	 * current tick, because the task only re-posts while this is set.
	 */
	private boolean isPlaying;
	@ViewInject(id = R.id.btn_play)
	private ImageButton playBtn; // 播放图标
	@ViewInject(id = R.id.btn_pause)
	private ImageButton pauseBtn; // 暂停图标
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn; // 返回
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv; // 页面标题
	/**
	 * Coordinates of the last point mMoveTask moved the marker to, kept as strings. getPlaceName
	 * sends them when playback is paused away from the first point.
	 */
	private String placeLon = "0", placeLat = "0";
	@ViewInject(click = "toQueryLay", id = R.id.ib_common_other)
	private ImageView rightImg; // 右侧图标
	@ViewInject(id = R.id.lay_top_info)
	private LinearLayout topInfoLay; // 上部信息栏 车辆，里程，速度，gps时间
	@ViewInject(id = R.id.lay_regname)
	private LinearLayout regnameLay; // 选择车牌
	@ViewInject(id = R.id.lay_play)
	private LinearLayout playLay; // 播放栏，播放按钮和倍速选择
	@ViewInject(id = R.id.lay_qeury_param)
	private LinearLayout queryParamLay; // 条件选择栏，包括车辆选择，时间选择，查询按钮
	@ViewInject(id = R.id.lay_start_end)
	private LinearLayout startEndLay; // 起点终点栏
	@ViewInject(id = R.id.lay_pay_info)
	private LinearLayout playInfoLay; // 播放信息栏，播放时间，播放公里，地点
	@ViewInject(id = R.id.img_lukang)
	private ImageView lukuangImv; // 路况图标
	@ViewInject(id = R.id.img_shuaxin)
	private ImageView shuaxinImv; // 刷新图标
	@ViewInject(id = R.id.btn_activity_track_zoomin)
	private ImageView zoomInImv; // 放大
	@ViewInject(id = R.id.btn_activity_track_zoomout)
	private ImageView zoomOutImv; // 缩小
	@ViewInject(id = R.id.chk_speed_05)
	private CheckBox speed05Chk; // 速度0.5
	@ViewInject(id = R.id.chk_speed_1)
	private CheckBox speed1Chk; // 速度1
	@ViewInject(id = R.id.chk_speed_2)
	private CheckBox speed2Chk; // 速度2
	@ViewInject(id = R.id.chk_speed_4)
	private CheckBox speed4Chk; // 速度4
	private Bundle bundle = null;
	private boolean isEnd = false; // 是否行至终点默认false
	/**
	 * Timed playback points filled by initLocusData. initMapData clears it before each new query,
	 * and play() reloads from the server only while it is empty.
	 */
	private List<TrackPointBean> mTrackPointList = new LinkedList<TrackPointBean>(); // 输出的轨迹点MODEL列表
	/**
	 * Every overlay option drawn for the current query: polyline, start, end and each stop marker.
	 * showAllOverlay reuses this list to fit the map view around them.
	 */
	private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>(); // 覆盖物集合
	private UserMsgSharedPreference userMsg; // 缓存信息
	/**
	 * Gate for initLocusData, so that playback points are requested only after a query has
	 * produced at least one route point.
	 */
	private boolean hasRoute = false; // 是否有轨迹点
	private String directionDesc = "正南方向"; // 定位方向
	/**
	 * Drawable id for the car icon chosen from the current point's heading in mMoveTask.
	 */
	private int drawTruck = 0;
	private String webgisUserId = ""; // 登陆用户id
	private String localVersionCode = ""; // 版本号
	private String vehicleId = "", vehicleName = ""; // 车辆id，车辆
	/**
	 * The default range covers the whole current day. The first ten characters of the current time
	 * string are taken and a fixed clock time is appended, so start and end fall on the same date.
	 */
	private String startTime = TimeBean.getCurrentTime().substring(0, 10)
			+ " 00:00:00"; // 开始时间,默认当天
	private String endTime = TimeBean.getCurrentTime().substring(0, 10)
			+ " 23:59:00"; // 结束时间,默认当天
	/**
	 * selTime and timeId are not used here beyond being read from the intent and handed back to
	 * the condition page by toSelectCondition.
	 */
	private String selTime = ""; // 时间选择文本
	private int timeId = 0; // 时间选择id
	private Calendar calendar; // 时间选择
	private String routeStr = "", stopPointsStr = ""; // 路线、停车点数据
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad; // 今日
	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestodayRad; // 昨日
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdRad; // 三天内
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad; // 自定义
	@ViewInject(id = R.id.lay_custom_date)
	private LinearLayout customDateLay; // 自定义日期
	/**
	 * Reference time captured when the activity is built. The yesterday and three-days choices
	 * offset their start from it by 1440 and 2880 minutes, that is one and two days back.
	 */
	String curTime = TimeBean.getCurrentDate(); // 默认获取当前时间
	private Boolean hasTime = true; // 是否显示时间
	private String hasTimeStr = "日期与时间选择"; // 时间选择对话框标题
	private DatePickerDialog dDialog; // 时间选择对话框
	/**
	 * Request code for the vehicle picker. onActivityResult matches on it to read the chosen
	 * vehicle.
	 */
	private final static int SEL_REGNAME = 33; // 选择车牌
	/**
	 * Loading dialog shared by the route and playback loads. Each load replaces it with a new
	 * dialog, and the callbacks dismiss whichever one is current.
	 */
	private Dialog prodia; // 加载进度Dialog
	@ViewInject(id = R.id.tv_stime)
	private TextView stimeTv; // 开始时间
	@ViewInject(id = R.id.tv_etime)
	private TextView etimeTv; // 结束时间
	@ViewInject(id = R.id.tv_sel_ragname)
	private TextView selRegnameTv; // 车牌
	@ViewInject(id = R.id.btn_to_search)
	private Button tosearchBtn; // 查询
	@ViewInject(id = R.id.btn_to_query)
	private Button toqueryBtn; // 查询

	@ViewInject(id = R.id.btn_to_canle)
	private Button tocancleBtn; // 取消
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelGrp; // 时间选择器

	private LocationClient mLocationClient; // 定位客户端

	/**
	 * Four endpoints on the common prefix, for the route line, stop points, timed playback points
	 * and reverse place lookup.
	 */
	private final String urlPrex_route = UrlBean.getUrlPrex() + "/MgtApp/GetTrackLinePageListAjax"; // 轨迹线路地址
	private final String urlPrex_stop = UrlBean.getUrlPrex() + "/MgtApp/GetCarStopListAjax"; // 停车点地址
	private final String urlPrex_locus = UrlBean.getUrlPrex() + "/MgtApp/GetTrackPlayListAjax"; // 轨迹回放地址
	private final String urlPrex_place = UrlBean.getUrlPrex() + "/MgtApp/ConvertLonLatToPlaceName"; // 地理位置地址

	// 读取轨迹点
	public List<TrackPointBean> readPointsFromFile() {
		// Reads points from the bundled asset "pt.txt" instead of the server. Each line is split
		// on two spaces, and fields 0 and 3 to 8 fill one bean.
		InputStream is = null;
		BufferedReader reader;
		InputStreamReader isReader;
		String tempString = null;
		LinkedList<TrackPointBean> list = new LinkedList<TrackPointBean>();
		try {
			is = getAssets().open("pt.txt");
			isReader = new InputStreamReader(is);
			reader = new BufferedReader(isReader);
			while ((tempString = reader.readLine()) != null) {
				// The separator is exactly two spaces. A single space or a tab leaves the line as
				// fewer fields than the indices below expect.
				String[] str = tempString.split("  ");
				try {
					TrackPointBean mTrackPointBean = new TrackPointBean();
					mTrackPointBean.setVehicleName(str[0]);
					mTrackPointBean.setVehicleID(Integer.parseInt(str[3]));
					mTrackPointBean.setLat(Double.parseDouble(str[4]));
					mTrackPointBean.setLon(Double.parseDouble(str[5]));
					mTrackPointBean.setAddress(str[6]);
					mTrackPointBean.setTime(sdf.parse(str[7]));
					mTrackPointBean.setDirection(str[8]);
					list.add(mTrackPointBean);
				} catch (NumberFormatException e) {
					// A line whose id or coordinates fail to parse is skipped, and reading
					// continues with the next line. A bad time string is skipped the same way
					// through the ParseException branch.
					Log.e("ditu_test", "error line");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in every case, including after a read error. Whatever points
			// were parsed before the error are still returned.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * A single shared formatter parses server times and formats marker times, so "Time" values
	 * must match yyyy-MM-dd HH:mm:ss or parsing fails.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Fixed map centre used by definedLocation when the route response has no points.
	 */
	private static double mCurrentLantitude = 34.259846; // 纬度
	private static double mCurrentLongitude = 108.961324; // 经度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.vehicle_locus_v18_5);
		ActivityManager.getScreenManager().pushActivity(this); // 压入栈
		titleTv.setText("设备轨迹");
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.iconw_search);
		// Assumes the activity was started with extras. equipId and equipName are read
		// unconditionally, while the times override the defaults only when non-empty.
		Bundle bundle = getIntent().getExtras();
		vehicleId = bundle.getString("equipId");
		vehicleName = bundle.getString("equipName");
		if (!StringUtils.isNull(bundle.getString("startTime"))) {
			startTime = bundle.getString("startTime");
		}
		if (!StringUtils.isNull(bundle.getString("endTime"))) {
			endTime = bundle.getString("endTime");
		}
		selTime = bundle.getString("selTime");
		timeId = bundle.getInt("timeId");
		tv_vehicleName.setText(vehicleName);
		selRegnameTv.setText(vehicleName);
		tv_gpsTime.setText(TimeBean.getCurrentTime());
		tv_speed.setText("");
		startImg = BitmapDescriptorFactory.fromResource(R.drawable.mapstart);
		endImg = BitmapDescriptorFactory.fromResource(R.drawable.mapend);
		// Initial car icon. mMoveTask replaces it with a heading-specific drawable on each tick,
		// and onDestroy recycles whichever descriptor is current at that point.
		carImg = BitmapDescriptorFactory.fromResource(R.drawable.truck0);

		regnameLay.setOnClickListener(this);
		lukuangImv.setOnClickListener(this);
		zoomInImv.setOnClickListener(this);
		zoomOutImv.setOnClickListener(this);
		shuaxinImv.setOnClickListener(this);
		toqueryBtn.setOnClickListener(this);
		tosearchBtn.setOnClickListener(this);
		tocancleBtn.setOnClickListener(this);
		selRegnameTv.setOnClickListener(this);
		stimeTv.setOnClickListener(this);
		etimeTv.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		pauseBtn.setOnClickListener(this);
		// The four speed checkboxes share one listener that makes them behave as a single-choice
		// group.
		speed05Chk.setOnCheckedChangeListener(myChkListener);
		speed1Chk.setOnCheckedChangeListener(myChkListener);
		speed2Chk.setOnCheckedChangeListener(myChkListener);
		speed4Chk.setOnCheckedChangeListener(myChkListener);

		// 日期选择
		dateSelGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each branch checks a radio button directly instead of using checkedId, and only
				// the checked one assigns the times. Choosing custom leaves the current times
				// alone until the date dialogs change them.
				if (todayRad.isChecked()) {
					customDateLay.setVisibility(View.GONE);
					startTime = TimeBean.getCurrentTime().substring(0, 10)
							+ " 00:00:00";
					endTime = TimeBean.getCurrentTime().substring(0, 10)
							+ " 23:59:00";
				}
				// "Three days" starts two days before the reference time at 00:00:00 and ends
				// today at 23:59:00, which covers today and the two days before it.
				if (thirdRad.isChecked()) {
					customDateLay.setVisibility(View.GONE);
					startTime = TimeBean.addMinuteRetFormat(curTime, -2880).substring(0, 10)
							+ " 00:00:00";
					endTime = TimeBean.getCurrentTime().substring(0, 10)
							+ " 23:59:00";
				}
				// Yesterday starts one day back at midnight but still ends at the end of today, so
				// the range spans two calendar days.
				if (yestodayRad.isChecked()) {
					customDateLay.setVisibility(View.GONE);
					startTime = TimeBean.addMinuteRetFormat(curTime, -1440).substring(0, 10)
							+ " 00:00:00";
					endTime = TimeBean.getCurrentTime().substring(0, 10)
							+ " 23:59:00";
				}
				// Only shows the custom date row. startTime and endTime change later, when the
				// user confirms a value in showDialog.
				if (customRad.isChecked()) {
					customDateLay.setVisibility(View.VISIBLE);
				}
			}
		});

		// The map view is looked up again explicitly, and the map object taken from it is the one
		// every drawing and status call below uses.
		mMapView = (MapView) findViewById(R.id.locusMapView); // 地图View
		mBaiduMap = mMapView.getMap(); // 获得map
		mBaiduMap.setOnMarkerClickListener(this);
		mMapView.removeViewAt(2);
		mBaiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback() { // 地图加载完成后

					@Override
					public void onMapLoaded() {
						// The scale control is moved only after the map reports it has loaded. The
						// point is in screen pixels, 15 from the left and 1050 from the top.
						mMapView.setScaleControlPosition(new Point(15, 1050));
					}
				});

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// With no vehicle or no time range the page opens on the condition panel. Otherwise the
		// query runs right away with the intent's values.
		if (StringUtils.isNull(vehicleId) || StringUtils.isNull(startTime)
				|| StringUtils.isNull(endTime)) { // 直接显示条件选择界面
			queryParamLay.setVisibility(View.VISIBLE);
			playLay.setVisibility(View.GONE);
		} else {
			initMapData();
		}
	}

	/**
	 * 初始化地图
	 * 
	 */
	public void initMapData() {
		// Starts a full reload for the current vehicle and time range. The route request's success
		// chains into getStopData, which then draws everything.
		if (StringUtils.isNull(vehicleId)) {
			ToastUtils.show(this, "未选择车辆");
			return;
		}
		// Clears the map, overlay list and playback points, and stops any running playback.
		// Without this, a second query would draw over the first and replay the old points.
		if (mBaiduMap != null) {
			mBaiduMap.clear();
		}
		if (optionsList != null) {
			optionsList.clear();
		}
		if (mTrackPointList != null) {
			mTrackPointList.clear();
		}
		// The index is reset with the list, so mMoveTask never reads an index left over from the
		// previous query.
		mCurrPtIndex = 0;
		hasRoute = false;
		if (isPlaying) {
			isPlaying = false;
			playBtn.setVisibility(View.VISIBLE);
			pauseBtn.setVisibility(View.GONE);
		}
		// Removes any pending tick so a queued mMoveTask cannot run against the cleared point
		// list.
		if (mHandler != null && mMoveTask != null){
			mHandler.removeCallbacks(mMoveTask);
		}
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在加载轨迹线路数据，请稍候...", true);
		prodia.show();

		// Every request here uses the same pattern: the parameters go into a JSON object, which is
		// DES3-encrypted and sent as the single form field "sid".
		JSONObject zjsonParams = new JSONObject();
		AjaxParams zparams = new AjaxParams();
		try {
			zjsonParams.put("vehicleid", vehicleId);
			zjsonParams.put("version", localVersionCode);
			zjsonParams.put("webgisuserid", webgisUserId);
			zjsonParams.put("stime", startTime);
			zjsonParams.put("etime", endTime);
			zjsonParams.put("curpage", "1");
			// Page 1 with a page size of 9999 asks for the whole range in one response, so no
			// further pages are requested.
			zjsonParams.put("pagesize", "9999");
			zjsonParams.put("token", userMsg.getToken());
			// The encrypted text may contain '+'. It is pre-escaped to %2B because form decoding
			// would otherwise turn it into a space on the server side.
			String sid = new DES3().encrypt(zjsonParams.toString());
			zparams.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		// Only the route request sets a 30-second timeout. The other requests use whatever default
		// the shared client carries.
		fh.configTimeout(30 * 1000);
		fh.post(urlPrex_route, zparams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.i("msg", "轨迹线路数据返回：" + t);
				routeStr = t; // 轨迹线路数据
				getStopData(); // 获取停车点数据
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// A network failure on the route request closes the page entirely instead of
				// leaving an empty map.
				prodia.dismiss();
				Toast.makeText(EquipLocusActivity.this,
						"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				EquipLocusActivity.this.finish();
			}
		});
	}

	/**
	 * 获取停车点数据
	 * 
	 */
	public void getStopData() {
		// Second half of the load chain, called only from the route request's success. It sends
		// the same vehicle, range and paging parameters to the stop endpoint.
		JSONObject zjsonParams2 = new JSONObject();
		AjaxParams zparams2 = new AjaxParams();
		try {
			zjsonParams2.put("vehicleid", vehicleId);
			zjsonParams2.put("version", localVersionCode);
			zjsonParams2.put("webgisuserid", webgisUserId);
			zjsonParams2.put("stime", startTime);
			zjsonParams2.put("etime", endTime);
			zjsonParams2.put("curpage", "1");
			zjsonParams2.put("pagesize", "9999");
			zjsonParams2.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(zjsonParams2.toString());
			zparams2.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp mFinalHttp = HttpUtils.getSSLFinalClinet();
		mFinalHttp.post(urlPrex_stop, zparams2, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.i("msg", "停车点数据返回：" + t);
				stopPointsStr = t; // 停车点数据
				// Drawing runs before the dialog is dismissed, so the loading dialog stays up
				// until overlays are added or parsing gives up.
				handleRouteData();
				prodia.dismiss();
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				prodia.dismiss();
				Toast.makeText(EquipLocusActivity.this, "网络异常,请检查网络连接或稍后再试",
						Toast.LENGTH_LONG).show();
				// As with the route request, a failed stop request finishes the activity.
				EquipLocusActivity.this.finish();
			}
		});
	}

	/**
	 * 处理线路数据
	 * 
	 */
	public void handleRouteData() {
		try {
			// Parses routeStr. Status "1" draws the route, "6" offers an app update, "7" asks the
			// user to log in again, and any other status shows the server message and goes back to
			// the condition page.
			JSONObject root = new JSONObject(routeStr);
			// splace, eplace and allodo are required when the status is "1". A missing one throws
			// and ends in the catch below before anything is drawn.
			if (root.has("status") && "1".equals(root.getString("status"))) {
				// 处理起点数据
				String startPlace = root.getString("splace");
				String endPlace = root.getString("eplace");
				String stime = root.optString("stime"); // 当天第一个精确起点
				String etime = root.optString("etime"); // 最后的精确终点
				root.getString("totalcnt");
				String allodo = root.getString("allodo");

				// Without a monitArr array the method returns silently. No overlays are drawn and
				// the panels keep their previous visibility.
				if (!root.has("monitArr")) {
					return;
				}
				JSONArray mJsonAry = root.getJSONArray("monitArr");
				int num = mJsonAry.length();
				// hasRoute is set to true only here. initLocusData refuses to load playback data until a
				// route with at least one point has been drawn.
				if (num > 0) { // 有轨迹数据
					hasRoute = true;
					mMapPoints = new LinkedList<LatLng>();
					for (int i = 0; i < num; i++) { // 处理所有轨迹点
						double lon = Double.valueOf(mJsonAry.getJSONObject(i)
								.getString("Lon"));
						double lat = Double.valueOf(mJsonAry.getJSONObject(i)
								.getString("Lat"));
						LatLng curll = new LatLng(lat, lon);
						mMapPoints.add(curll);
					}
				} else {
					// An empty route array leaves hasRoute false, shows a toast and recentres the
					// map on the fixed fallback point.
					Toast.makeText(EquipLocusActivity.this, "无该车轨迹线路数据",
							Toast.LENGTH_LONG).show();
					definedLocation();
					return;
				}

				OverlayOptions ooPolyline2 = null; // 画线图层选项
				// The route is drawn as a green polyline 7 px wide at zIndex 5, so start, stop and
				// car markers (zIndex 8 to 11) are drawn above it.
				ooPolyline2 = new PolylineOptions().points(mMapPoints)
						.color(Color.parseColor("#39a71b")).width(7).zIndex(5);

				mBaiduMap.addOverlay(ooPolyline2); // 将路线铺在地图上

				// Each drawn option is also added to optionsList, so showAllOverlay can later fit
				// the view around all of them.
				optionsList.add(ooPolyline2);

				// 轨迹起点
				double sLat = Double.valueOf(mJsonAry.getJSONObject(0)
						.getString("Lat"));
				double sLon = Double.valueOf(mJsonAry.getJSONObject(0)
						.getString("Lon"));
				LatLng sLatLng = new LatLng(sLat, sLon);
				// The "place" key in a marker's extra bundle is what onMarkerClick switches on.
				// Start and end markers carry their label plus the server's place name and time.
				Bundle stb = new Bundle();
				stb.putString("place", "起点");
				stb.putString("startPlace", startPlace);
				stb.putString("stime", stime);
				
				
				tv_start.setText(startPlace);
				tv_sptime.setText(stime);
				// The start and end time labels are hidden when the server leaves those times
				// empty. This avoids a blank row in the start/end panel.
				if (StringUtils.isNull(stime)) {
					tv_sptime.setVisibility(View.GONE);
				} else {
					tv_sptime.setVisibility(View.VISIBLE);
				}
				// anchor(0.5, 0.5) centres the icon on the coordinate instead of placing its
				// bottom edge there.
				OverlayOptions ooA2 = new MarkerOptions().position(sLatLng)
						.zIndex(10).draggable(false).icon(startImg)
						.extraInfo(stb).anchor(0.5f, 0.5f);

				mMarkerBegin = (Marker) (mBaiduMap.addOverlay(ooA2));
				optionsList.add(ooA2);

				// 轨迹终点
				double eLat = Double.valueOf(mJsonAry
						.getJSONObject(num - 1).getString("Lat"));
				double eLon = Double.valueOf(mJsonAry
						.getJSONObject(num - 1).getString("Lon"));
				LatLng eLatLng = new LatLng(eLat, eLon);
				Bundle enb = new Bundle();
				enb.putString("place", "终点");
				enb.putString("endPlace", endPlace);
				enb.putString("etime", etime);
				
				
				tv_end.setText(endPlace);
				tv_eptime.setText(etime);
				if (StringUtils.isNull(etime)) {
					tv_eptime.setVisibility(View.GONE);
				} else {
					tv_eptime.setVisibility(View.VISIBLE);
				}
				// The end marker uses the last array element, num - 1. With a single point, start
				// and end markers sit on the same coordinate.
				OverlayOptions ooB = new MarkerOptions().position(eLatLng)
						.zIndex(10).draggable(false).icon(endImg)
						.extraInfo(enb).anchor(0.5f, 0.5f);

				mMarkerEnd = (Marker) (mBaiduMap.addOverlay(ooB));

				optionsList.add(ooB);

				// 汽车图标，位于终点
				double cLat = Double.valueOf(mJsonAry.getJSONObject(0)
						.getString("Lat"));
				double cLon = Double.valueOf(mJsonAry.getJSONObject(0)
						.getString("Lon"));
				LatLng cLatLng = new LatLng(eLat, eLon);
				OverlayOptions ooC = new MarkerOptions().position(cLatLng)
						.draggable(false).icon(carImg).zIndex(8)
						.extraInfo(enb).anchor(0.5f, 0.5f);

				// A callout showing the total distance is pinned at the end coordinate.
				View popupView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.location_pop, null, false);
				TextView mTitleTextView = (TextView) popupView
						.findViewById(R.id.tv_msg);

				// Pattern "#.#" keeps at most one decimal and drops a trailing zero. For example
				// allodo "12.34" shows as "12.3 km" and "7" as "7 km".
				DecimalFormat df = new DecimalFormat("#.#");
				mTitleTextView.setText(df.format(Double.valueOf(allodo))
						+ " km");
				
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels; // 屏幕高（像素，如：480px）
				float density = dm.density;
				
				// The callout is given half the screen width. On a 1080-pixel-wide screen that is
				// 540 px.
				popupView.setLayoutParams(new FrameLayout.LayoutParams(
						(int) (screenWidth*0.5), FrameLayout.LayoutParams.WRAP_CONTENT));
				// The offset of 100 shifts the callout vertically from the end point so it does
				// not cover the end marker.
				InfoWindow mInfoWindow = new InfoWindow(popupView, cLatLng, 100);
				mBaiduMap.showInfoWindow(mInfoWindow);
				
				// Switches from the query panel to the result layout, with the info bars, the
				// start/end panel and the play bar, and hides the query buttons.
				topInfoLay.setVisibility(View.VISIBLE);
				regnameLay.setVisibility(View.VISIBLE);
				startEndLay.setVisibility(View.VISIBLE);
				playInfoLay.setVisibility(View.GONE);
				playLay.setVisibility(View.VISIBLE);
				queryParamLay.setVisibility(View.GONE);
				toqueryBtn.setVisibility(View.GONE);
				tosearchBtn.setVisibility(View.GONE);
				tocancleBtn.setVisibility(View.GONE);
				// Stop markers are drawn only after the route succeeds. The map is fitted to all
				// overlays at the end of handleStopData.
				handleStopData(); // 处理停车点数据
			} else if (root.has("status")
					&& "6".equals(root.getString("status"))) {
				// The version fields default to empty strings when absent. The update dialog gets
				// the description, URL and name, and is shown only if a "version" object is
				// present.
				if (root.has("version")) {
					JSONObject vObj = root.getJSONObject("version");

					String vcode = "";
					if (vObj.has("vercode")) {
						vcode = vObj.getString("vercode");
					}

					String verurl = "";
					if (vObj.has("url")) {
						verurl = vObj.getString("url");
					}

					String vername = "";
					if (vObj.has("vername")) {
						vername = vObj.getString("vername");
					}
					String verupdinfo = "";
					if (vObj.has("verupdinfo")) {
						verupdinfo = vObj.getString("verupdinfo");
					}

					new UpdateDialogBuilder(EquipLocusActivity.this,
							verupdinfo, verurl, vername, "立即更新", "取消")
							.show();
				}
			} else if ("7".equals(root.getString("status"))) { // 登录失效
				new TokenEnable2Login(EquipLocusActivity.this).show();
			} else {
				// Any other status shows the server's msg and hands over to toSelectCondition,
				// which finishes this page.
				Toast.makeText(EquipLocusActivity.this,
						root.getString("msg"), Toast.LENGTH_LONG).show();
				toSelectCondition();
			}
		} catch (JSONException e) {
			// A malformed or incomplete response is only logged. Overlays already added before the
			// failing field stay on the map.
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 车辆不存在显示当前位置
	 * 
	 */
	public void definedLocation() {
		//地图 原点
		LatLng cenpt = new LatLng(mCurrentLantitude, mCurrentLongitude);
		
		//定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder()
		.target(cenpt)
		.zoom(10)
		.build();
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * 处理停车点数据
	 * 
	 */
	public void handleStopData() {
		try {
			// Draws one parking marker per stop. It then fits the view, but only when the stop
			// response has status "1", even if it has no stops.
			JSONObject root = new JSONObject(stopPointsStr);
			if (root.has("status") && "1".equals(root.getString("status"))) {
				// 停车点数据报文
				if (root.has("stopArr")) {
					// Every stop needs Lon, Lat, StopSec, BTime, ETime, Place, AreaName, Odometer
					// and CurOdom. A missing key aborts the loop, and stops drawn so far stay on
					// the map.
					JSONArray s2JsonAry = root.getJSONArray("stopArr");
					if (s2JsonAry.length() > 0) {
						for (int i = 0; i < s2JsonAry.length(); i++) {
							double pLon = Double.valueOf(s2JsonAry
									.getJSONObject(i).getString("Lon"));
							double pLat = Double.valueOf(s2JsonAry
									.getJSONObject(i).getString("Lat"));
							String stopSec = s2JsonAry.getJSONObject(i)
									.getString("StopSec");
							String sTime = s2JsonAry.getJSONObject(i)
									.getString("BTime");
							String eTime = s2JsonAry.getJSONObject(i)
									.getString("ETime");
							String place = s2JsonAry.getJSONObject(i)
									.getString("Place");
							String areaName = s2JsonAry.getJSONObject(i)
									.getString("AreaName");
							String odometer = s2JsonAry.getJSONObject(i)
									.getString("Odometer");
							String curOdom = s2JsonAry.getJSONObject(i)
									.getString("CurOdom");

							BitmapDescriptor stopImg = BitmapDescriptorFactory
									.fromResource(R.drawable.mapparking);
							// The keys stored here are the ones onMarkerClick reads for stop
							// markers. Its stop branch is reached because "place" holds the stop's
							// place name instead of one of the three fixed labels.
							Bundle sb = new Bundle();
							sb.putString("lon", String.valueOf(pLon));
							sb.putString("lat", String.valueOf(pLat));
							sb.putString("stopSec", stopSec);
							sb.putString("sTime", sTime);
							sb.putString("eTime", eTime);
							sb.putString("place", place);
							sb.putString("areaName", areaName);
							sb.putString("odometer", odometer);
							sb.putString("curOdom", curOdom);

							LatLng pLatLng = new LatLng(pLat, pLon);
							// Stop markers use zIndex 9, which puts them above the car icon
							// options (8) but below the moving car marker (11).
							OverlayOptions ooD = new MarkerOptions()
									.position(pLatLng).draggable(false)
									.icon(stopImg).zIndex(9).extraInfo(sb)
									.anchor(0.5f, 0.5f);
							// The returned marker is not kept. The stop is reached later only
							// through the map's marker click callback.
							Marker mMarkerPark = (Marker) (mBaiduMap
									.addOverlay(ooD));
							optionsList.add(ooD);
						}
					}
				}
				// 设置地图中心
				showAllOverlay();
			}
		} catch (JSONException e) {
			// Parsing errors are logged only, and the map is then not refitted to the overlays.
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 显示所有覆盖物
	 * 
	 */

	public class MyOverlayManager extends OverlayManager {

		/**
		 * Separate from the activity's optionsList of the same name. setData replaces this
		 * reference with the list it is given.
		 */
		private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

		/**
		 * 通过一个BaiduMap 对象构造
		 * 
		 * @param baiduMap
		 */
		public MyOverlayManager(BaiduMap baiduMap) {
			// Wraps the map so the base manager can add, fit and remove the overlays returned by
			// getOverlayOptions.
			super(baiduMap);
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			// The base class builds its overlays from this list when addToMap is called.
			return optionsList;
		}

		public void setData(List<OverlayOptions> optionsList) {
			// Stores the caller's list reference, so it sees the same entries the activity added.
			this.optionsList = optionsList;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Returning true consumes clicks on this manager's markers.
			return true;
		}
	}

	/**
	 * Fits the map view around every drawn overlay. A temporary manager adds copies of all
	 * options, zooms to their span and removes its own copies, so the overlays drawn earlier
	 * remain as they were.
	 */
	protected void showAllOverlay() {
		MyOverlayManager overlayManager = new MyOverlayManager(mBaiduMap);
		overlayManager.setData(optionsList);
		// The calls must run in this order. zoomToSpan works on the overlays this manager has just
		// added, and removeFromMap removes only those copies.
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
		overlayManager.removeFromMap();
	}

	/**
	 * 监听对象
	 */
	private CompoundButton.OnCheckedChangeListener myChkListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking one box calls this again with isChecked false, which is ignored. So
			// clearing the other three does not recurse, and setting the already-checked box again
			// raises no change event.
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.chk_speed_05:
					// mSpeedLevel scales how much track time each tick covers. For example level 2
					// gives 2 × 1000 × 500 = 1,000,000 ms, about 16.7 minutes of recorded time per
					// 500 ms tick.
					mSpeedLevel = 0.5f;
					speed05Chk.setChecked(true);
					speed1Chk.setChecked(false);
					speed2Chk.setChecked(false);
					speed4Chk.setChecked(false);
					break;
				case R.id.chk_speed_1:
					mSpeedLevel = 1;
					speed05Chk.setChecked(false);
					speed1Chk.setChecked(true);
					speed2Chk.setChecked(false);
					speed4Chk.setChecked(false);
					break;
				case R.id.chk_speed_2:
					mSpeedLevel = 2;
					speed05Chk.setChecked(false);
					speed1Chk.setChecked(false);
					speed2Chk.setChecked(true);
					speed4Chk.setChecked(false);
					break;
				case R.id.chk_speed_4:
					mSpeedLevel = 4;
					speed05Chk.setChecked(false);
					speed1Chk.setChecked(false);
					speed2Chk.setChecked(false);
					speed4Chk.setChecked(true);
					break;
				}
			}
		}
	};

	/**
	 * 轨迹回放
	 */
	public void replay() {
		// Restarting from index 0 makes the next tick scan forward from the first point. Points
		// already loaded are reused.
		mCurrPtIndex = 0;
		play();
	}

	/**
	 * 播放
	 * 
	 * 
	 */
	public void play() {
		// Switches to the playing layout: the playback info bar is shown, and the place line and
		// start/end panel are hidden.
		playInfoLay.setVisibility(View.VISIBLE);
		tv_place.setVisibility(View.GONE);
		startEndLay.setVisibility(View.GONE);
		// With points already loaded, playback resumes from mCurrPtIndex. The first load goes
		// through initLocusData, which starts playback itself once the points arrive.
		if (mTrackPointList.size() > 0) {
			isPlaying = true;
			// Removing before posting ensures only one mMoveTask chain runs, even if play is
			// pressed twice.
			mHandler.removeCallbacks(mMoveTask);
			playBtn.setVisibility(View.GONE);
			pauseBtn.setVisibility(View.VISIBLE);
			mHandler.post(mMoveTask);
		} else {
			initLocusData();
		}
	}

	/**
	 * 暂停
	 * 
	 */
	public void pause() {
		// A place lookup is requested only when paused away from the first point. onReachEnd and
		// onDestroy reset the index to 0 first, so neither triggers a lookup.
		if (mCurrPtIndex != 0) {
			getPlaceName(); // 获取当前位置
		}
		isPlaying = false;
		playBtn.setVisibility(View.VISIBLE);
		pauseBtn.setVisibility(View.GONE);
		// Removing the pending callback stops playback at once instead of after the next tick.
		mHandler.removeCallbacks(mMoveTask);
	}

	/**
	 * 移动的视觉时间间隔（毫秒）
	 */
	private static final int MOVE_INVERTAL = 500;

	/**
	 * 地图时间比例尺，越大代表动画越快
	 */
	private static final int TIME_SCALE = 1000;

	/**
	 * 移动速度倍率
	 */
	private float mSpeedLevel;

	/**
	 * Cycles the speed by adding 1 and wrapping past 4 back to 0.5. Starting from 1 it gives 2, 3,
	 * 4, then 0.5, 1.5, 2.5, 3.5, 0.5.
	 */
	public void changeSpeed() {
		mSpeedLevel += 1;
		if (mSpeedLevel > SPEED_LEVEL_MAX) {
			mSpeedLevel = SPEED_LEVEL_MIN;
		}
	}

	/**
	 * Lower and upper bounds of that cycle. The checkbox listener sets 0.5, 1, 2 or 4 directly.
	 */
	private static final float SPEED_LEVEL_MIN = 0.5f;

	private static final float SPEED_LEVEL_MAX = 4f;

	/**
	 * 当前轨迹点索引号
	 */
	private int mCurrPtIndex;

	/**
	 * Created on the activity's thread, so mMoveTask runs on the UI thread and can touch the map
	 * and views.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 移动逻辑 就是把小车按照一定频率放到离当前轨迹下一个较远的点上
	 */
	public Runnable mMoveTask = new Runnable() {

		// Each run moves the car to the first point recorded more than the speed's time span after
		// the current one, or to the last point if none is that far. It updates the marker and
		// info bar, then reschedules itself while playing.
		@Override
		public void run() {
			// The task does nothing on an empty list, and since it then does not reschedule, the
			// chain ends.
			int size = mTrackPointList.size();
			if (size <= 0) {
				return;
			}

			// The span in recorded milliseconds. mSpeedLevel starts at 0 until a checkbox sets it,
			// and at 0 the span is 0, so each tick goes to the next point with a strictly later
			// time.
			long timeSpanMills = (long) (mSpeedLevel * TIME_SCALE * MOVE_INVERTAL);
			int i = mCurrPtIndex;
			// Example with speed 1 (span 500,000 ms) and points at 0 s, 200 s, 400 s and 700 s,
			// starting at index 0: 200 s and 400 s are too close, and 700 s exceeds 500 s, so i
			// becomes 3.
			while (true) {
				i++;
				if (i >= size) {
					i = -1;
					break;
				}
				// Requires the points in time order with non-null times. The comparison is always
				// against the current point's time, not the previous candidate's.
				if (mTrackPointList.get(i).getTime().getTime()
						- mTrackPointList.get(mCurrPtIndex).getTime().getTime() > timeSpanMills) {
					break;
				}
			}

			// Running off the end means no point was far enough ahead, so the car jumps straight
			// to the last point.
			if (i == -1) {
				i = size - 1;
			}

			// 汽车图标
			int direction = Integer.valueOf(mTrackPointList.get(i)
					.getDirection());
			// Direction must be an integer string. Degrees map to eight icons in sectors roughly
			// 45° wide, with north wrapping around 0. Example: 100 falls in 67–110 and gives the
			// east icon gj2. Values from 293 to 337 and any value outside 0–359 get the northwest
			// icon gj7.
			if ((direction >= 0 && direction < 22)
					|| (direction >= 338 && direction < 360)) {
				drawTruck = R.drawable.gj0;
				directionDesc = "正北方向";
			} else if (direction >= 22 && direction < 67) {
				drawTruck = R.drawable.gj1;
				directionDesc = "东北方向";
			} else if (direction >= 67 && direction < 111) {
				drawTruck = R.drawable.gj2;
				directionDesc = "正东方向";
			} else if (direction >= 111 && direction < 157) {
				drawTruck = R.drawable.gj3;
				directionDesc = "东南风向";
			} else if (direction >= 157 && direction < 202) {
				drawTruck = R.drawable.gj4;
				directionDesc = "正南方向";
			} else if (direction >= 202 && direction < 247) {
				drawTruck = R.drawable.gj5;
				directionDesc = "西南风向";
			} else if (direction >= 247 && direction < 293) {
				drawTruck = R.drawable.gj6;
				directionDesc = "正西方向";
			} else {
				drawTruck = R.drawable.gj7;
				directionDesc = "西北方向";
			}

			// The chosen point supplies the coordinate, the extra bundle and the info bar values
			// for this tick.
			TrackPointBean mTrackPointBean = mTrackPointList.get(i);
			LatLng latLng = new LatLng(mTrackPointBean.getLat(),
					mTrackPointBean.getLon()); // 坐标点

			// Saved so a later pause can look up the place name for exactly where the car stopped.
			placeLon = String.valueOf(mTrackPointBean.getLon());
			placeLat = String.valueOf(mTrackPointBean.getLat());

			// The "place" value marks this as the moving car for onMarkerClick, which then shows
			// its time, mileage, speed and heading.
			Bundle b = new Bundle();
			b.putString("lon", placeLon);
			b.putString("lat", placeLat);
			b.putString("direction", directionDesc);
			b.putString("time", sdf.format(mTrackPointBean.getTime()));
			b.putString("speed", mTrackPointBean.getSpeed());
			b.putString("place", "轨迹点");
			b.putString("areaName", mTrackPointBean.getAddress());
			b.putString("curOdom", mTrackPointBean.getCurOdom());

			// A new descriptor is made per tick for the heading icon. The field keeps only the
			// latest one, which onDestroy later recycles.
			carImg = BitmapDescriptorFactory.fromResource(drawTruck);
			OverlayOptions ooC2 = new MarkerOptions().position(latLng)
					.draggable(false).icon(carImg).zIndex(11).extraInfo(b)
					.anchor(0.5f, 0.5f);

			// The old car marker is removed before the new one is added, so at most one car icon
			// is on the map.
			if (mMarkerCar != null) {
				mMarkerCar.remove();
			}

			mMarkerCar = (Marker) (mBaiduMap.addOverlay(ooC2));

			// The new position is projected to screen pixels to test whether it lies inside the
			// map view.
			Projection current = mBaiduMap.getProjection();
			Point currentPoint = current.toScreenLocation(latLng);
			int pointX = currentPoint.x;
			int pointY = currentPoint.y;
			LatLng currentLatLng = current.fromScreenLocation(currentPoint);
			int width = mMapView.getWidth();
			int height = mMapView.getHeight();
			int centerY = height / 3;
			// The map is re-centred on the car only when it leaves the visible area, not on every
			// tick, so a user's own panning is kept while the car is still visible.
			if (pointX < 0 || pointX > width || pointY < 0
					|| pointY > height) { // 车辆移出屏幕时将地图中心移到车辆位置
				MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory
						.newLatLng(latLng);
				mBaiduMap.setMapStatus(mapstatusupdate);
			}

			updateInfoBar(mTrackPointBean);

			// The index advances only after drawing. The next tick measures its time span from
			// this point.
			mCurrPtIndex = i;

			// On the last point, onReachEnd resets the index to 0 and pauses, and the start/end
			// panel comes back. The next play therefore starts from the beginning without
			// reloading.
			if (mCurrPtIndex == mTrackPointList.size() - 1) { // 已至终点
				onReachEnd();
				startEndLay.setVisibility(View.VISIBLE);
				playInfoLay.setVisibility(View.GONE);
				return;
			}

			// While playing the task re-posts itself after 500 ms of real time. Clearing isPlaying
			// ends the chain after this run.
			if (isPlaying) {
				mHandler.postDelayed(this, MOVE_INVERTAL);
			}
		}
	};

	/**
	 * 更新标题栏信息
	 * 
	 * @param mTrackPointBean
	 */
	public void updateInfoBar(TrackPointBean mTrackPointBean) {
		// A null point leaves the bar unchanged. Speed and mileage are shown as the server's
		// strings with units appended.
		if (mTrackPointBean != null) {
			tv_gpsTime.setText(String
					.format(sdf.format(mTrackPointBean.getTime())));
			tv_speed.setText(mTrackPointBean.getSpeed() + "km/h");
			tv_mileage.setText(mTrackPointBean.getCurOdom() + "km");
		}
	}

	/**
	 * 初始化轨迹回放数据
	 */
	public void initLocusData() {
		// Loads the timed playback points for the current query and starts playback once they
		// arrive. It refuses to run until a route has been drawn.
		if (!hasRoute) {
			Toast.makeText(EquipLocusActivity.this, "该车无轨迹数据",
					Toast.LENGTH_LONG).show();
			return;
		}
		// A new loading dialog replaces the shared field. The success callback dismisses it after
		// handling any status, and a network failure dismisses it too.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在加载轨迹数据，请稍候...", true);
		prodia.show();

		JSONObject zjsonParams = new JSONObject();
		AjaxParams zparams = new AjaxParams();
		try {
			zjsonParams.put("vehicleid", vehicleId);
			zjsonParams.put("version", localVersionCode);
			zjsonParams.put("webgisuserid", webgisUserId);
			zjsonParams.put("stime", startTime);
			zjsonParams.put("etime", endTime);
			zjsonParams.put("curpage", "1");
			zjsonParams.put("pagesize", "9999");
			zjsonParams.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(zjsonParams.toString());
			zparams.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		fh.post(urlPrex_locus, zparams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.i("msg", "轨迹回放数据返回：" + t);
				try {
					JSONObject root = new JSONObject(t);
					// On status "1" both allodo and recordcnt must be present, or the parse ends
					// in the JSONException catch and nothing is added.
					if (root.has("status") && "1".equals(root.getString("status"))) {
						String allodo = root.getString("allodo");
						String recordcnt = root.getString("recordcnt");

						if (root.has("ptrackArr")) {
							JSONArray mJsonAry = root.getJSONArray("ptrackArr");
							int num = mJsonAry.length();
							if (num > 0) { // 有轨迹数据
								// Each point needs Lon, Lat, SN, Time, Speed, Direction and
								// CurOdom. A Time that fails to parse ends the loop, points added
								// before it stay in the list, and playback is not started.
								for (int i = 0; i < num; i++) { // 处理所有轨迹点
									String recordTime = "";
									double lon = Double.valueOf(mJsonAry
											.getJSONObject(i).getString("Lon"));
									double lat = Double.valueOf(mJsonAry
											.getJSONObject(i).getString("Lat"));
									int sn = Integer.valueOf(mJsonAry
											.getJSONObject(i).getString("SN"));
									recordTime = mJsonAry.getJSONObject(i)
											.getString("Time");
									String speed = mJsonAry.getJSONObject(i)
											.getString("Speed");
									String direction = mJsonAry.getJSONObject(i)
											.getString("Direction");
									String curOdom = mJsonAry.getJSONObject(i)
											.getString("CurOdom");

									TrackPointBean tb = new TrackPointBean();
									tb.setCurOdom(curOdom);
									tb.setDirection(direction);
									tb.setLat(lat);
									tb.setLon(lon);
									tb.setSn(sn);
									tb.setSpeed(speed);
									tb.setTime(sdf.parse(recordTime));

									// Points are appended to the existing list. initMapData clears
									// the list before each new query so that two queries' points
									// are not mixed.
									mTrackPointList.add(tb);
								}
								// Playback starts straight after loading, and the query panel is
								// hidden in case it was open.
								isPlaying = true;

								mHandler.removeCallbacks(mMoveTask);
								playBtn.setVisibility(View.GONE);
								pauseBtn.setVisibility(View.VISIBLE);
								playLay.setVisibility(View.VISIBLE);
								queryParamLay.setVisibility(View.GONE);
								// The first tick is posted at once. Later ticks re-post themselves
								// every 500 ms.
								mHandler.post(mMoveTask);
							}
						}
					} else if (root.has("status")
							&& "6".equals(root.getString("status"))) {
						// Same update-dialog handling as the route response, shown only when a
						// "version" object is present.
						if (root.has("version")) {
							JSONObject vObj = root.getJSONObject("version");

							String vcode = "";
							if (vObj.has("vercode")) {
								vcode = vObj.getString("vercode");
							}

							String verurl = "";
							if (vObj.has("url")) {
								verurl = vObj.getString("url");
							}

							String vername = "";
							if (vObj.has("vername")) {
								vername = vObj.getString("vername");
							}
							String verupdinfo = "";
							if (vObj.has("verupdinfo")) {
								verupdinfo = vObj.getString("verupdinfo");
							}

							new UpdateDialogBuilder(EquipLocusActivity.this,
									verupdinfo, verurl, vername, "立即更新", "取消")
									.show();
						}
					} else {
						// Any other status, including a missing one, reads "msg". A missing msg
						// throws and is only logged.
						Toast.makeText(EquipLocusActivity.this,
								root.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				prodia.dismiss();
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// A failed playback request leaves the drawn route and the page in place, unlike
				// the route and stop requests.
				prodia.dismiss();
				Toast.makeText(EquipLocusActivity.this, "网络异常,请检查网络连接或稍后再试",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 跳转到条件选择页面
	 * 
	 */
	public void toSelectCondition() {
		// Hands the current vehicle, range and time choice to the condition page with "isLocus" as
		// the mode, then closes this page so only one locus page stays open.
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleType", "0");
		mBundle.putString("vehicleName", vehicleName);
		mBundle.putString("vehicleId", vehicleId);
		mBundle.putString("startTime", startTime);
		mBundle.putString("endTime", endTime);
		mBundle.putString("isWhat", "isLocus");
		mBundle.putString("selTime", selTime);
		mBundle.putInt("timeId", timeId);
		Intent mIntent = new Intent();
		mIntent.setClass(this, ConditionSelectActivity.class);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play:
			play();
			break;
		case R.id.btn_pause:
			// Pause also shows the place line, which getPlaceName fills once its lookup returns.
			pause();
			tv_place.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_activity_track_zoomin:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			break;
		case R.id.btn_activity_track_zoomout:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			break;
		// The replay and speed cases match ids whose listeners are not attached in onCreate, so
		// they only fire if other code registers them.
		case R.id.btn_activity_track_replay:
			replay();
			break;
		case R.id.btn_activity_track_speed:
			changeSpeed();
			break;
		case R.id.tv_sel_ragname:
			toSelRegname();
			break;
		case R.id.tv_stime:
			showDialog("1");
			break;
		case R.id.tv_etime:
			showDialog("2");
			break;
		// Opens the query panel in place of the play bar. Cancel below reverses this without
		// changing the query.
		case R.id.btn_to_search:
			queryParamLay.setVisibility(View.VISIBLE);
			playLay.setVisibility(View.GONE);
			toqueryBtn.setVisibility(View.VISIBLE);
			tocancleBtn.setVisibility(View.VISIBLE);
			tosearchBtn.setVisibility(View.GONE);
			break;
		case R.id.btn_to_canle:
			toqueryBtn.setVisibility(View.GONE);
			tocancleBtn.setVisibility(View.GONE);
			tosearchBtn.setVisibility(View.GONE);
			queryParamLay.setVisibility(View.GONE);
			playLay.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_to_query:
			toQuery();
			break;
		case R.id.img_lukang:
			showHiddenLukuang();
			break;
		// The refresh icon reruns the whole load with the current vehicle and range, clearing any
		// playback in progress.
		case R.id.img_shuaxin:
			initMapData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 查询跳转
	 * @param view 
	 */
	public void toQueryLay(View view) {
		// Bound through the click attribute of the right header icon. It opens the query panel the
		// same way the search button does.
		queryParamLay.setVisibility(View.VISIBLE);
		playLay.setVisibility(View.GONE);
		toqueryBtn.setVisibility(View.VISIBLE);
		tocancleBtn.setVisibility(View.VISIBLE);
		tosearchBtn.setVisibility(View.GONE);
	}

	/**
	 * 显示隐藏路况
	 * 
	 * 
	 */
	public void showHiddenLukuang() {
		// Toggles the traffic layer. If the map is not yet set the else branch runs and calls it
		// directly.
		if (mBaiduMap != null && mBaiduMap.isTrafficEnabled()) { // 隐藏路况
			mBaiduMap.setTrafficEnabled(false);
		} else { // 显示路况
			mBaiduMap.setTrafficEnabled(true);
		}
	}

	/**
	 * 校验查询条件后查询，时间间隔不超过十天
	 * 
	 * 
	 */
	public void toQuery() {
		// Checks run in order: a vehicle is chosen, the start is not after the end, and the range
		// spans at most 10 days.
		if (StringUtils.isNull(vehicleId)) {
			ToastUtils.show(this, "请选择车辆");
			return;
		}
		if (TimeBean.compareDateTime(startTime, endTime)) {
			ToastUtils.show(this, "开始时间不应在结束时间之后");
			return;
		}
		// 时间差
		if (TimeBean.daysBetween(startTime, endTime) > 10) {
			ToastUtils.show(this, "查询时间间隔不能超过十天");
			return;
		}
		initMapData();
	}

	/**
	 * 显示日期选择的对话框
	 * 
	 * @param type
	 *            是开始还是结束，1 开始，2结束
	 */
	public void showDialog(final String type) {
		// type "1" edits the start time and "2" edits the end time. Any other value just closes
		// the dialog on confirm.
		dDialog = new DatePickerDialog(this);
		// The last confirmed Calendar is passed in, so each dialog opens at the previously chosen
		// value.
		View timepickerview = dDialog.show(calendar, hasTime, hasTimeStr);

		Button btn_datetime_sure = (Button) timepickerview
				.findViewById(R.id.btn_datetime_sure);
		Button btn_datetime_cancel = (Button) timepickerview
				.findViewById(R.id.btn_datetime_cancel);
		btn_datetime_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming updates both the label and the query field. The query itself runs
				// only when the query button is pressed.
				calendar = dDialog.getCalendar();
				if ("1".equals(type)) {
					stimeTv.setText(dDialog.getDateTime());
					startTime = dDialog.getDateTime();
				} else if ("2".equals(type)) {
					etimeTv.setText(dDialog.getDateTime());
					endTime = dDialog.getDateTime();
				}

				dDialog.dismiss();
			}
		});

		btn_datetime_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * 跳转到车辆选择页面
	 * 
	 */
	public void toSelRegname() {
		// Opens the vehicle picker. Its result arrives in onActivityResult under SEL_REGNAME.
		Intent mIntent = new Intent(this, VehicleSelectActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleStr", "");
		mBundle.putString("vehicleType", "0");
		mIntent.putExtras(mBundle);
		startActivityForResult(mIntent, SEL_REGNAME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the current vehicle unchanged. A new choice updates both
		// labels but does not reload the map.
		if (resultCode == RESULT_OK) {
			switch (requestCode) { // 判断跳转页面
			case SEL_REGNAME: // 车牌
				// Assumes the result intent carries extras with vehicleId and vehicleName.
				vehicleId = data.getExtras().getString("vehicleId");
				vehicleName = data.getExtras().getString("vehicleName");
				selRegnameTv.setText(vehicleName);
				tv_vehicleName.setText(vehicleName);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking uses a fixed page name that differs from this class's name.
		MobclickAgent.onPageStart("VehicleLocusActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// The map view's lifecycle is forwarded in each of resume, pause and destroy, as the map
		// SDK requires for its rendering.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VehicleLocusActivity");
		MobclickAgent.onPause(this);
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		// The map view is destroyed and cleared before pause runs. This is only possible because
		// pause uses the play buttons and handler, not the map view.
		mMapView.onDestroy();
		mMapView = null;
		// Zeroing the index first keeps pause from starting a place lookup for a page that is
		// closing.
		mCurrPtIndex = 0;
		// pause removes any pending tick, so mMoveTask cannot run after the map is gone.
		pause();
		// The marker descriptors are released. carImg is the latest one created by mMoveTask if
		// playback ran.
		startImg.recycle();
		endImg.recycle();
		carImg.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the Back key. It is routed through onBackPressed and reported as not
		// consumed.
		if (4 == keyCode) {
			onBackPressed();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 获取地理位置信息
	 */
	public void getPlaceName() {
		// Reverse-geocodes the car's last position, placeLat and placeLon. On status "1" it shows
		// the place name and swaps the start/end panel for the playback info bar.
		JSONObject zjsonParams = new JSONObject();
		AjaxParams zparams = new AjaxParams();
		try {
			zjsonParams.put("version", localVersionCode);
			zjsonParams.put("webgisuserid", webgisUserId);
			zjsonParams.put("lat", placeLat);
			zjsonParams.put("lon", placeLon);
			zjsonParams.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(zjsonParams.toString());
			zparams.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		fh.post(urlPrex_place, zparams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject root = new JSONObject(t);
					if (root.has("status")
							&& "1".equals(root.getString("status"))) {
						String place = root.getString("place");
						tv_place.setText(place);
						playInfoLay.setVisibility(View.VISIBLE);
						startEndLay.setVisibility(View.GONE);
					} else if (root.has("status")
							&& "6".equals(root.getString("status"))) {
						if (root.has("version")) {
							JSONObject vObj = root.getJSONObject("version");

							String vcode = "";
							if (vObj.has("vercode")) {
								vcode = vObj.getString("vercode");
							}

							String verurl = "";
							if (vObj.has("url")) {
								verurl = vObj.getString("url");
							}

							String vername = "";
							if (vObj.has("vername")) {
								vername = vObj.getString("vername");
							}
							String verupdinfo = "";
							if (vObj.has("verupdinfo")) {
								verupdinfo = vObj.getString("verupdinfo");
							}

							new UpdateDialogBuilder(EquipLocusActivity.this,
									verupdinfo, verurl, vername, "立即更新", "取消")
									.show();
						}
					} else {
						Toast.makeText(EquipLocusActivity.this,
								root.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// The failure path dismisses the shared loading dialog field, even though this
				// lookup never showed one itself.
				prodia.dismiss();
				Toast.makeText(EquipLocusActivity.this, "网络异常,请检查网络连接或稍后再试",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Resets the index to 0 before pausing. That suppresses the place lookup in pause and makes
	 * the next play start from the first point.
	 */
	private void onReachEnd() {
		mCurrPtIndex = 0;
		pause();
	}

	@Override
	public void onMapClick(LatLng point) {
		// Map and POI clicks are only logged.
		E6Log.printd("onMapClick:", "onMapClick---");
	}

	@Override
	public void onMapPoiClick(MapPoi poi) {
		E6Log.printd("onMapPoiClick:", "onMapPoiClick---");
	}

	/**
	 * Header back button handler, bound by name through the back button's click attribute.
	 */
	public void toBack(View view) {
		onBackPressed();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Builds a message from the marker's extra bundle and shows it in a dialog. Every marker
		// drawn here carries such a bundle, and the "place" key selects the format.
		E6Log.printd("onMarkerClick:", "onMarkerClick---");

		Bundle extraInfo = marker.getExtraInfo();
		LatLng position = marker.getPosition();

		String message;
		DecimalFormat df = new DecimalFormat("#.#");

		// The "place" key distinguishes start, end and moving-car markers by fixed labels. Any
		// other value is treated as a stop marker, whose "place" holds the place name.
		String place = extraInfo.getString("place");
		if ("起点".equals(place)) {
			message = "起点 \n地理位置：" + extraInfo.getString("startPlace");
		} else if ("终点".equals(place)) {
			message = "终点 \n地理位置：" + extraInfo.getString("endPlace");
		} else if ("轨迹点".equals(place)) {
			// curOdom must parse as a number and is shown with one decimal. For example "105.26"
			// becomes "105.3 km".
			message = "定位时间：" + extraInfo.getString("time") + "\n行驶里程："
					+ df.format(Double.valueOf(extraInfo.getString("curOdom")))
					+ " km " + "\n行驶速度：" + extraInfo.getString("speed")
					+ " km/h " + "\n行驶方向："
					+ extraInfo.getString("direction");
		} else {
			// Stops with an empty area name are shown as roadside stops without an area line.
			// Others add the area name before the place.
			if ("".equals(extraInfo.getString("areaName"))) { // 路上停车
				message = "开始时间：" + extraInfo.getString("sTime") + "\n结束时间："
						+ extraInfo.getString("eTime") + "\n停车时长："
						+ extraInfo.getString("stopSec") + "\n行驶里程："
						+ df.format(Double.valueOf(extraInfo.getString("curOdom")))
						+ " km " + "\n地理位置：" + extraInfo.getString("place");
			} else { // 区域停车
				message = "开始时间：" + extraInfo.getString("sTime") + "\n结束时间："
						+ extraInfo.getString("eTime") + "\n停车时长："
						+ extraInfo.getString("stopSec") + "\n行驶里程："
						+ df.format(Double.valueOf(extraInfo.getString("curOdom")))
						+ " km " + "\n所在区域："
						+ extraInfo.getString("areaName") + "\n地理位置："
						+ extraInfo.getString("place");
			}
		}

		// 创建弹出框视图
		View contentView = getLayoutInflater().inflate(R.layout.locus_pop, null);
		TextView mTitleTextView = (TextView) contentView
				.findViewById(R.id.tv_msg);
		
		LinearLayout mLayClose = (LinearLayout) contentView
				.findViewById(R.id.lay_close);
		mTitleTextView.setText(message);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels; // 屏幕高（像素，如：480px）
		float density = dm.density;

		// The popup is sized to half the screen width, like the distance callout.
		contentView.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth*0.5), FrameLayout.LayoutParams.WRAP_CONTENT));
		
		// The close row inside the popup dismisses this dialog.
		final Dialog proDia = DialogBuilder.createDialogByView(this, contentView, true);

		mLayClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				proDia.dismiss();
			}
		});
		proDia.show();

		// Returning true marks the click as handled by this listener.
		return true;
	}
}
