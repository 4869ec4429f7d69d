/*
 * Shows a vehicle's recorded route on a Baidu map and plays it back as a moving vehicle marker. A
 * query chain runs in order: a route request, then a stop request, then drawing the polyline, the
 * start and end markers and the parking markers, then zooming to fit them. Pressing play fetches
 * the timed track points into mTrackPointList the first time, then mMoveTask steps through them on
 * the main-thread Handler. mCurrPtIndex, isPlaying and mSpeedLevel are shared by the playback
 * controls. Each request sends the same DES3-encrypted JSON "sid" parameter and handles the same
 * status codes.
 */
package com.beldalin.brivaren.locus;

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

public class VehicleLocusActivityV18_5 extends MyBaseActivity implements View.OnClickListener,
		BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

	/**
	 * Request code for the vehicle picker, matched again in onActivityResult.
	 */
	private static final int SEL_REGNAME = 0x21;
	/**
	 * Delay in milliseconds between two playback ticks, and also the base of the track-time window
	 * each tick covers.
	 */
	private static final int MOVE_INVERTAL = 500; // 点移动间隔(ms)
	/**
	 * Multiplier that turns the real tick delay into track time, so one 500 ms tick at speed 1
	 * covers 500,000 ms of recorded time.
	 */
	private static final int TIME_SCALE = 1000; // 时间速度倍数
	/**
	 * Upper bound for mSpeedLevel; changeSpeed wraps to SPEED_LEVEL_MIN once it goes past this.
	 */
	private static final float SPEED_LEVEL_MAX = 4;
	private static final float SPEED_LEVEL_MIN = 0.5f;

	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.ib_common_other, click = "toQueryLay")
	private ImageView rightImg;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_to_canle)
	private Button tocancleBtn;
	@ViewInject(id = R.id.btn_to_query)
	private Button toqueryBtn;
	@ViewInject(id = R.id.img_lukang)
	private ImageView lukuangImv;
	@ViewInject(id = R.id.img_shuaxin)
	private ImageView shuaxinImv;
	@ViewInject(id = R.id.btn_activity_track_zoomin)
	private ImageView zoomInImv;
	@ViewInject(id = R.id.btn_activity_track_zoomout)
	private ImageView zoomOutImv;
	@ViewInject(id = R.id.tv_stime)
	private TextView stimeTv;
	@ViewInject(id = R.id.tv_etime)
	private TextView etimeTv;
	@ViewInject(id = R.id.lay_regname)
	private LinearLayout regnameLay;
	@ViewInject(id = R.id.tv_place)
	private TextView tv_place;
	@ViewInject(id = R.id.tv_gpsTime)
	private TextView tv_gpsTime;
	@ViewInject(id = R.id.tv_speed)
	private TextView tv_speed;
	@ViewInject(id = R.id.tv_mileage)
	private TextView tv_mileage;
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView tv_vehicleName;
	@ViewInject(id = R.id.btn_pause)
	private ImageButton pauseBtn;
	@ViewInject(id = R.id.btn_play)
	private ImageButton playBtn;
	@ViewInject(id = R.id.tv_sel_ragname)
	private TextView selRegnameTv;
	@ViewInject(id = R.id.lay_qeury_param)
	private LinearLayout queryParamLay;
	@ViewInject(id = R.id.lay_play)
	private LinearLayout playLay;
	@ViewInject(id = R.id.locusMapView)
	private MapView mMapView;
	@ViewInject(id = R.id.tv_start)
	private TextView tv_start;
	@ViewInject(id = R.id.tv_end)
	private TextView tv_end;
	@ViewInject(id = R.id.tv_sptime)
	private TextView tv_sptime;
	@ViewInject(id = R.id.tv_eptime)
	private TextView tv_eptime;
	@ViewInject(id = R.id.lay_top_info)
	private LinearLayout topInfoLay;
	@ViewInject(id = R.id.lay_start_end)
	private LinearLayout startEndLay;
	@ViewInject(id = R.id.lay_pay_info)
	private LinearLayout playInfoLay;
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelGrp;
	@ViewInject(id = R.id.lay_custom_date)
	private LinearLayout customDateLay;
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad;
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdRad;
	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestodayRad;
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad;
	@ViewInject(id = R.id.imv_arrow)
	private ImageView arrowImv;
	@ViewInject(id = R.id.btn_to_search)
	private Button tosearchBtn;
	@ViewInject(id = R.id.chk_map_type)
	private CheckBox mapTypeChk;
	@ViewInject(id = R.id.chk_speed_05)
	private CheckBox speed05Chk;
	@ViewInject(id = R.id.chk_speed_1)
	private CheckBox speed1Chk;
	@ViewInject(id = R.id.chk_speed_2)
	private CheckBox speed2Chk;
	@ViewInject(id = R.id.chk_speed_4)
	private CheckBox speed4Chk;

	private Calendar calendar;
	private DatePickerDialog dDialog;
	/**
	 * Position of the last point mMoveTask drew, kept as text because getPlaceName sends it as-is
	 * in the lookup request.
	 */
	private String placeLon = "0";
	private String placeLat = "0";
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private Bundle bundle = null;
	/**
	 * Written nowhere in this class.
	 */
	private boolean isEnd = false;
	/**
	 * Timed playback points, filled by initLocusData and cleared by initMapData; mMoveTask reads
	 * it by index.
	 */
	private List<TrackPointBean> mTrackPointList = new LinkedList<TrackPointBean>();

	// 百度地图

	private BaiduMap mBaiduMap;
	private LatLng cenpt;
	private Marker mMarkerCar, mMarkerBegin, mMarkerEnd;
	private LocationClient mLocationClient;
	/**
	 * Default map centre used by definedLocation; static, so it is shared by every instance of
	 * this activity.
	 */
	private static double mCurrentLantitude = 34.259846;
	private static double mCurrentLongitude = 108.961324;

	private BitmapDescriptor startImg, endImg, carImg;
	/**
	 * Every overlay option drawn for the current route, collected so showAllOverlay can fit the
	 * camera around them.
	 */
	private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
	private List<LatLng> mMapPoints;
	/**
	 * Set only once a route with at least one point has been drawn; initLocusData will not fetch
	 * playback data until it is true.
	 */
	private boolean hasRoute = false;
	private String directionDesc = "正南方向";
	private int drawTruck = 0;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String vehicleId = "";
	private String vehicleName = "";
	/**
	 * Default query window is the current day, made from the first ten characters of the current
	 * time (the yyyy-MM-dd part) plus fixed clock times.
	 */
	private String startTime = TimeBean.getCurrentTime().substring(0,10)+ " 00:00:00";
	private String endTime = TimeBean.getCurrentTime().substring(0,10) +" 23:59:00";
	
	private String selTime="";
	private int timeId = 0;

	private String routeStr = "";
	private String stopPointsStr = "";
	/**
	 * Reference time for the yesterday and three-day presets, taken once when the activity is
	 * created.
	 */
	String curTime = TimeBean.getCurrentDate();

	private UserMsgSharedPreference userMsg;

	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";
	
	private Dialog prodia;

	private final String urlPrex_route = UrlBean.getUrlPrex()+ "/MgtApp/GetTrackLinePageListAjax";
	private final String urlPrex_stop = UrlBean.getUrlPrex() + "/MgtApp/GetCarStopListAjax";
	private final String urlPrex_locus = UrlBean.getUrlPrex()+ "/MgtApp/GetTrackPlayListAjax";
	private final String urlPrex_place = UrlBean.getUrlPrex()+ "/MgtApp/ConvertLonLatToPlaceName";

	/**
	 * 轨迹回放相关
	 */
	private Handler mHandler = new Handler();

	/**
	 * Index of the track point the vehicle marker currently shows; 0 means playback is at the
	 * start.
	 */
	private int mCurrPtIndex;

	/**
	 * 轨迹回放速度调整
	 */
	private float mSpeedLevel;
	/**
	 * While true, each mMoveTask run schedules the next one; pause clears it to stop the chain.
	 */
	private boolean isPlaying;
	private CompoundButton.OnCheckedChangeListener myChkListener = new CompoundButton.OnCheckedChangeListener() {

		// Keeps the four speed boxes mutually exclusive and sets mSpeedLevel from the one just
		// checked. Unchecking the other boxes fires this again with isChecked false, and the early
		// return stops that from recursing. It also means unchecking the only checked box leaves
		// the speed unchanged.
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				return;
			}
			switch (buttonView.getId()) {
			case R.id.chk_speed_05: {
				mSpeedLevel = SPEED_LEVEL_MIN;
				speed05Chk.setChecked(true);
				speed1Chk.setChecked(false);
				speed2Chk.setChecked(false);
				speed4Chk.setChecked(false);
				break;
			}
			case R.id.chk_speed_1: {
				mSpeedLevel = 1;
				speed05Chk.setChecked(false);
				speed1Chk.setChecked(true);
				speed2Chk.setChecked(false);
				speed4Chk.setChecked(false);
				break;
			}
			case R.id.chk_speed_2: {
				mSpeedLevel = 2;
				speed05Chk.setChecked(false);
				speed1Chk.setChecked(false);
				speed2Chk.setChecked(true);
				speed4Chk.setChecked(false);
				break;
			}
			case R.id.chk_speed_4: {
				mSpeedLevel = SPEED_LEVEL_MAX;
				speed05Chk.setChecked(false);
				speed1Chk.setChecked(false);
				speed2Chk.setChecked(false);
				speed4Chk.setChecked(true);
				break;
			}
			default: {
				break;
			}
			}
		}
	};

	/**
	 * 车辆移动控制相关
	 */
	public Runnable mMoveTask = new Runnable() {
		// One playback tick: picks the next point, turns the vehicle marker to that point's
		// heading, keeps it on screen, refreshes the info bar, and either stops at the last point
		// or schedules itself again.
		@Override
		public void run() {
			int count = mTrackPointList.size();
			if (count <= 0) {
				return;
			}
			// Track-time window for this tick. Speed 1 gives 500 × 1000 × 1 = 500,000 ms and speed
			// 0.5 gives 250,000 ms. mSpeedLevel starts at 0, which gives 0, so the loop below
			// moves to the next point with a strictly later time.
			long interval = (long) (MOVE_INVERTAL * TIME_SCALE * mSpeedLevel);
			int indexEnd = -1;
			int index = mCurrPtIndex;
			// Scans forward from the current point to the first point more than interval after it.
			// For example, with points at 0 s, 200 s, 400 s and 700 s and a window of 500 s, it
			// stops at the 700 s point.
			while (++index < count) {
				long dist = mTrackPointList.get(index).getTime().getTime()
						- mTrackPointList.get(mCurrPtIndex).getTime().getTime();
				if (dist <= interval) {
					continue;
				} else {
					indexEnd = index;
					break;
				}
			}
			// No point lies beyond the window, so the tick jumps straight to the last point.
			if (indexEnd == -1) {
				indexEnd = count - 1;
			}
			/**
			 * 车头方向
			 */
			int k = Integer.valueOf(mTrackPointList.get(indexEnd).getDirection());
			// Buckets the heading in degrees into eight sprites. For example, 45 falls in 22–66
			// and picks gj1. Values of 293–337, and any value outside 0–359, go to the final
			// branch.
			if ((k >= 0 && k < 22) || (k >= 338 && k < 360)) {
				drawTruck = R.drawable.gj0;
				directionDesc = "正北方向";
			} else if (k >= 22 && k < 67) {
				drawTruck = R.drawable.gj1;
				directionDesc = "东北方向";
			} else if (k >= 67 && k < 111) {
				drawTruck = R.drawable.gj2;
				directionDesc = "正东方向";
			} else if (k >= 111 && k < 157) {
				drawTruck = R.drawable.gj3;
				directionDesc = "东南风向";
			} else if (k >= 157 && k < 202) {
				drawTruck = R.drawable.gj4;
				directionDesc = "正南方向";
			} else if (k >= 202 && k < 247) {
				drawTruck = R.drawable.gj5;
				directionDesc = "西南风向";
			} else if (k >= 247 && k < 293) {
				drawTruck = R.drawable.gj6;
				directionDesc = "正西方向";
			} else {
				drawTruck = R.drawable.gj7;
				directionDesc = "西北方向";
			}
			TrackPointBean pt = mTrackPointList.get(indexEnd);
			LatLng cenpt = new LatLng(pt.getLat(), pt.getLon());
			placeLon = String.valueOf(pt.getLon());
			placeLat = String.valueOf(pt.getLat());

			Bundle bundle = new Bundle();
			bundle.putString("lon", placeLon);
			bundle.putString("lat", placeLat);
			bundle.putString("direction", directionDesc);
			bundle.putString("time", sdf.format(pt.getTime()));
			bundle.putString("speed", pt.getSpeed());
			bundle.putString("place", "轨迹点");
			bundle.putString("areaName", pt.getAddress());
			bundle.putString("curOdom", pt.getCurOdom());

			// A new icon descriptor is made each tick from the sprite the heading picked.
			carImg = BitmapDescriptorFactory.fromResource(drawTruck);
			OverlayOptions truckOption = new MarkerOptions().position(cenpt).draggable(false).icon(carImg).zIndex(11)
					.extraInfo(bundle).anchor(0.5f, 0.5f);

			// The old vehicle marker is removed first so that only one vehicle marker exists on
			// the map.
			if (mMarkerCar != null) {
				mMarkerCar.remove();
			}
			mMarkerCar = (Marker) mBaiduMap.addOverlay(truckOption);

			// Projects the point to screen pixels and re-centres the map only when the point falls
			// outside the MapView's width and height, so the view does not jump on every tick.
			Projection projection = mBaiduMap.getProjection();
			Point p = projection.toScreenLocation(cenpt);
			int posX = p.x;
			int posY = p.y;
			LatLng latLngTemp = projection.fromScreenLocation(p);
			int widthTemp = mMapView.getWidth();
			int heightTemp = mMapView.getHeight();
			int toptemp = heightTemp / 3;

			if (posX < 0 || posX > widthTemp || posY < 0 || posY > heightTemp) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));
			}

			updateInfoBar(pt);
			mCurrPtIndex = indexEnd;

			// At the last point, onReachEnd resets the index to 0 before pausing, so pause skips
			// the place lookup, and the start/end panel comes back.
			if (mCurrPtIndex == mTrackPointList.size() - 1) {
				onReachEnd();
				startEndLay.setVisibility(View.VISIBLE);
				playInfoLay.setVisibility(View.GONE);
				return;
			}

			// A tick that runs after pause cleared isPlaying draws its point but schedules no
			// further tick.
			if (isPlaying) {
				mHandler.postDelayed(this, MOVE_INVERTAL);
			}
		}
	};

	/**
	 * Builds track points from the asset file pt.txt. Each line is split on two spaces, and fields
	 * 0 and 3 to 8 fill the bean. A line whose number or date does not parse is left out of the
	 * result.
	 */
	public List<TrackPointBean> readPointsFromFile() {
		List<TrackPointBean> points = new LinkedList<TrackPointBean>();
		BufferedReader br = null;
		InputStream is = null;
		try {
			is = getAssets().open("pt.txt");
			br = new BufferedReader(new InputStreamReader(is));
			while (true) {
				String line = br.readLine();
				if (line == null) {
					break;
				}
				// Fields are separated by exactly two spaces; a single space does not split them.
				String[] info = line.split("  ");
				try {
					TrackPointBean ptNew = new TrackPointBean();
					ptNew.setVehicleName(info[0]);
					ptNew.setVehicleID(Integer.parseInt(info[3]));
					ptNew.setLat(Double.parseDouble(info[4]));
					ptNew.setLon(Double.parseDouble(info[5]));
					ptNew.setAddress(info[6]);
					ptNew.setTime(sdf.parse(info[7]));
					ptNew.setDirection(info[8]);
					points.add(ptNew);
				} catch (NumberFormatException e) {
					// bad line - skip
					Log.e("ditu_test", "error line");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return points;
	}

	/**
	 * Reads the launch extras, wires every control, sets up the map, and either loads the route at
	 * once or shows the query panel.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be initialised before setContentView inflates the layout that contains
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.vehicle_locus_v18_5);
		ActivityManager.getScreenManager().pushActivity(this);
		titleTv.setText("轨迹回放");
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.iconw_search);

		// vehicleId and vehicleName come straight from the extras; startTime and endTime override
		// today's defaults only when they are non-empty.
		Bundle bundle = this.getIntent().getExtras();
		this.vehicleId = bundle.getString("vehicleId");
		this.vehicleName = bundle.getString("vehicleName");
		if(!StringUtils.isNull(bundle.getString("startTime"))){
			this.startTime = bundle.getString("startTime");
		}
		if(!StringUtils.isNull(bundle.getString("endTime"))){
			this.endTime = bundle.getString("endTime");
		}
		this.selTime = bundle.getString("selTime");
		this.timeId = bundle.getInt("timeId");

		tv_vehicleName.setText(vehicleName);
		selRegnameTv.setText(vehicleName);
		tv_gpsTime.setText(TimeBean.getCurrentTime());
		tv_speed.setText("");
		
		startImg = BitmapDescriptorFactory.fromResource(R.drawable.mapstart);
		endImg = BitmapDescriptorFactory.fromResource(R.drawable.mapend);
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

		speed05Chk.setOnCheckedChangeListener(myChkListener);
		speed1Chk.setOnCheckedChangeListener(myChkListener);
		speed2Chk.setOnCheckedChangeListener(myChkListener);
		speed4Chk.setOnCheckedChangeListener(myChkListener);
		// Presets rewrite startTime and endTime as soon as they are chosen, without querying; the
		// custom option only reveals the date pickers, and showDialog then sets the times.
		dateSelGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(todayRad.isChecked()){
					customDateLay.setVisibility(View.GONE);
					startTime = TimeBean.getCurrentTime().substring(0,10)+ " 00:00:00";
					endTime =TimeBean.getCurrentTime().substring(0,10) + " 23:59:00";
				}
				if(thirdRad.isChecked()){
					customDateLay.setVisibility(View.GONE);
					// Three days back means two days before curTime (2 × 1440 minutes). With
					// curTime on the 10th, the window runs from the 8th at 00:00:00 to the 10th at
					// 23:59:00.
					startTime = TimeBean.addMinuteRetFormat(curTime, -(1440*2))
							.substring(0,10) + " 00:00:00";
					endTime =TimeBean.getCurrentTime().substring(0,10) + " 23:59:00";
				}
				if(yestodayRad.isChecked()){
					customDateLay.setVisibility(View.GONE);
					// Both ends use the date 1440 minutes before curTime, so the window covers the
					// whole previous day.
					startTime = TimeBean.addMinuteRetFormat(curTime, -1440)
							.substring(0,10) + " 00:00:00";
					endTime = TimeBean.addMinuteRetFormat(curTime, -1440)
							.substring(0,10) + " 23:59:00";
				}
				if(customRad.isChecked()){
					customDateLay.setVisibility(View.VISIBLE);
				}
			}
		});
		

		// Checked means the normal map and unchecked means satellite imagery.
		mapTypeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(mBaiduMap != null){
						mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					}
				}else{
					if(mBaiduMap != null){
						mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					}
				}
			}
		});
		

		mMapView = (MapView) findViewById(R.id.locusMapView);
		mBaiduMap = mMapView.getMap();
		
		// Marker taps go to this activity's onMarkerClick, which shows the details dialog.
		mBaiduMap.setOnMarkerClickListener(this);
		
		
		// 移除地图控件的第三个子视图
        mMapView.removeViewAt(2);
        // 地图加载完成后设置比例尺位置
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// Places the scale control at a fixed pixel position once the map has finished
				// loading.
				mMapView.setScaleControlPosition(new Point(15, 1050));
			}
		});
		
		

		userMsg = new UserMsgSharedPreference(this);

		webgisUserId = userMsg.getWebgisUserId();

		localVersionCode = userMsg.getVersionCode();

		// Without a vehicle or a complete time window, the user must fill the query panel first;
		// otherwise the route loads at once.
		if (StringUtils.isNull(this.vehicleId) || StringUtils.isNull(this.startTime) || StringUtils.isNull(this.endTime)) {
			this.queryParamLay.setVisibility(View.VISIBLE);
			this.playLay.setVisibility(View.GONE);
		} else {
			initMapData();
		}

	}

	/**
	 * Starts a fresh route query. It clears the map, the overlay list and the playback points,
	 * stops any running playback, shows the loading dialog, and posts the route request. Its
	 * success runs getStopData, which then draws everything.
	 */
	public void initMapData() {
		if (StringUtils.isNull(this.vehicleId)) {
			ToastUtils.show(this, "未选择车辆");
			return;
		}
		// 百度地图
		if(mBaiduMap != null){
			mBaiduMap.clear();
		}
		if(optionsList !=null ){
			optionsList.clear();
		}
		if(mTrackPointList != null){
			mTrackPointList.clear();
		}
		// Reset together with the cleared point list so the next play starts from the first point.
		mCurrPtIndex = 0;
		hasRoute = false;
		
		if(isPlaying){
			isPlaying = false;
			playBtn.setVisibility(View.VISIBLE);
			pauseBtn.setVisibility(View.GONE);
		}
		
		// Removes any pending tick so playback of the old route cannot draw on the cleared map.
		if(mHandler != null && mMoveTask != null){
			mHandler.removeCallbacks(mMoveTask);
		}
		
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在加载轨迹线路数据，请稍候...",
				true);
		prodia.show();
		
		// 获取轨迹线路接口
		JSONObject param = new JSONObject();
		// The query JSON is encrypted with DES3 and sent as the single form field "sid".
		final AjaxParams parm = new AjaxParams();
		try {
			param.put("vehicleid", this.vehicleId);
			param.put("version", localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("stime", this.startTime);
			param.put("etime", this.endTime);
			param.put("curpage", "1");
			// Asks for page 1 with a page size of 9999 so the whole route comes back in one
			// response.
			param.put("pagesize", "9999");
			param.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(param.toString());
			// A '+' in form data decodes as a space, so it is escaped to %2B to keep the encrypted
			// text intact.
			parm.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		//配置超时
		fh.configTimeout(30000);
		// The route response is only stored here; it is parsed in handleRouteData after the stop
		// request also returns, so both strings are there before any drawing.
		fh.post(urlPrex_route, parm, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String arg0) {
				Log.i("msg", "轨迹线路数据返回：" + arg0);
				routeStr = arg0;
				getStopData();
			}

			

			// Any network failure on the route request closes the activity.
			@Override
			public void onFailure(Throwable t, String strMsg) {
				prodia.dismiss();
				Toast.makeText(VehicleLocusActivityV18_5.this,
						"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				finish();
			}
		});

	}

	/**
	 * Second request in the chain, with the same parameters as the route request. Its success
	 * parses both stored responses; its failure also closes the activity.
	 */
	public void getStopData() {
		JSONObject param = new JSONObject();
		final AjaxParams parm = new AjaxParams();
		try {
			param.put("vehicleid", this.vehicleId);
			param.put("version", localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("stime", this.startTime);
			param.put("etime", this.endTime);
			param.put("curpage", "1");
			param.put("pagesize", "9999");
			param.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(param.toString());
			parm.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		fh.post(urlPrex_stop, parm, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String arg0) {
				Log.i("msg", "停车点数据返回：" + arg0);
				stopPointsStr = arg0;
				//前面操作正常后结束等待框
				handleRouteData();
				// Dismissed after handleRouteData, so the dialog stays up while the overlays are
				// drawn.
				prodia.dismiss();
			}
			

			@Override
			public void onFailure(Throwable t, String strMsg) {
				prodia.dismiss();
				Toast.makeText(VehicleLocusActivityV18_5.this,
						"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				finish();
			}
		});

	}

	/**
	 * Parses routeStr. Status "1" draws the route, "6" offers an update, "7" asks for a new login,
	 * and any other status shows the server's msg. On success it also fills the start/end panel
	 * and moves on to handleStopData.
	 */
	public void handleRouteData() {
		try {
			JSONObject root = new JSONObject(routeStr);
			// Status "1" means success.
			if (root.has("status") && "1".equals(root.getString("status"))) {
				String sPlace = root.getString("splace");
				String ePlace = root.getString("eplace");
				String sTime = root.optString("stime");
				String eTime = root.optString("etime");
				String totalCnt = root.getString("totalcnt");
				String allOdo = root.getString("allodo");
				// Without a monitArr array the method returns early, leaving hasRoute false and
				// the panels as they were.
				if (!root.has("monitArr"))
					return;
				JSONArray jArr = root.getJSONArray("monitArr");
				int pSize = jArr.length();
				// With no route points, hasRoute stays false and the info panels are hidden.
				// With hasRoute false, initLocusData refuses to load the track.
				if (pSize <= 0) {
					Toast.makeText(this, "无该车轨迹线路数据",
							Toast.LENGTH_LONG).show();
					topInfoLay.setVisibility(View.GONE);
					regnameLay.setVisibility(View.GONE);
					startEndLay.setVisibility(View.GONE);
					return;
				} else {
					hasRoute = true;
				}
				
				
				// Each monitArr entry gives Lon and Lat as strings; LatLng takes latitude first.
				mMapPoints = new LinkedList<LatLng>();
				for (int i = 0; i < pSize; i++) {
					double lon = Double.valueOf(jArr.getJSONObject(i).getString("Lon"));
					double lat = Double.valueOf(jArr.getJSONObject(i).getString("Lat"));
					LatLng llA = new LatLng(lat, lon);
					mMapPoints.add(llA);
				}
				
				// 添加路线（轨迹）
				OverlayOptions mOverlayOptionsPolyline = new PolylineOptions()
						.points(mMapPoints).color(Color.parseColor("#39a71b")).width(7).zIndex(5);
				// Each overlay is drawn at once and also recorded in optionsList for the later
				// zoom-to-fit.
				mBaiduMap.addOverlay(mOverlayOptionsPolyline);
				optionsList.add(mOverlayOptionsPolyline);

				// 添加起点
				double lat = Double.valueOf(jArr.getJSONObject(0).getString("Lat"));
				double lon = Double.valueOf(jArr.getJSONObject(0).getString("Lon"));
				LatLng llStart = new LatLng(lat, lon);

				Bundle bundle1 = new Bundle();
				bundle1.putString("place", "起点");
				bundle1.putString("startPlace", sPlace);
				bundle1.putString("stime", sTime);
				tv_start.setText(sPlace);
				tv_sptime.setText(sTime);
				if(StringUtils.isNull(sTime)){
					tv_sptime.setVisibility(View.GONE);
				}else{
					tv_sptime.setVisibility(View.VISIBLE);
				}

				// zIndex order across the map is: polyline 5, vehicle default 8, parking 9,
				// start/end 10, moving vehicle 11, so markers sit above the line.
				OverlayOptions startOption = new MarkerOptions().position(llStart).zIndex(10).draggable(false)
						.icon(startImg).extraInfo(bundle1).anchor(0.5f, 0.5f);
				mMarkerBegin = (Marker) mBaiduMap.addOverlay(startOption);
				optionsList.add(startOption);

				// 添加终点
				lat = Double.valueOf(jArr.getJSONObject(pSize - 1).getString("Lat"));
				lon = Double.valueOf(jArr.getJSONObject(pSize - 1).getString("Lon"));
				LatLng llEnd = new LatLng(lat, lon);

				Bundle bundleE = new Bundle();
				bundleE.putString("place", "终点");
				bundleE.putString("endPlace", ePlace);
				bundleE.putString("etime", eTime);
				tv_end.setText(ePlace);
				tv_eptime.setText(eTime);

				if(StringUtils.isNull(eTime)){
					tv_eptime.setVisibility(View.GONE);
				}else{
					tv_eptime.setVisibility(View.VISIBLE);
				}
				OverlayOptions endOption = new MarkerOptions().position(llEnd).zIndex(10).draggable(false).icon(endImg)
						.extraInfo(bundleE).anchor(0.5f, 0.5f);
				// lat and lon now hold the last route point, which is also the anchor of the
				// mileage pop-up below.
				mMarkerEnd = (Marker) mBaiduMap.addOverlay(endOption);
				optionsList.add(endOption);

				// 默认车的位置
				LatLng llCar = new LatLng(lat, lon);
				// Uses bundleE, so these options carry the end-point extras.
				OverlayOptions options = new MarkerOptions().position(llCar).draggable(false).icon(carImg).zIndex(8)
						.extraInfo(bundleE).anchor(0.5f, 0.5f);
				
				// Total mileage pop-up anchored at the last point and shown 100 pixels above it.
				// "#.#" keeps at most one decimal, so 123.456 becomes "123.5 km".
				View infoView=LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.location_pop, null,
						false);
				TextView textView = (TextView) infoView.findViewById(R.id.tv_msg);
				DecimalFormat decimal = new DecimalFormat("#.#");
				textView.setText(decimal.format(Double.valueOf(allOdo)) + " km");
				// 弹窗宽度取屏幕宽度的一半
				DisplayMetrics dm = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int Width = dm.widthPixels;
				int height = dm.heightPixels;
				float density = dm.density;
				// The pop-up is half the screen width; for example, a 1080-pixel screen gives 540.
				int finalW = (int) (Width*0.5);
                FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(finalW,FrameLayout.LayoutParams.WRAP_CONTENT);
                infoView.setLayoutParams(params1);
				InfoWindow mInfoWindow = new InfoWindow(infoView, llCar, 100);
				mBaiduMap.showInfoWindow(mInfoWindow);
				
				// Switches the screen from query mode to playback mode: info panels and the play
				// bar shown, query controls hidden.
				this.topInfoLay.setVisibility(View.VISIBLE);
				this.regnameLay.setVisibility(View.VISIBLE);
				this.startEndLay.setVisibility(View.VISIBLE);
				this.playInfoLay.setVisibility(View.GONE);
				this.playLay.setVisibility(View.VISIBLE);
				this.queryParamLay.setVisibility(View.GONE);
				this.toqueryBtn.setVisibility(View.GONE);
				this.tosearchBtn.setVisibility(View.GONE);
				this.tocancleBtn.setVisibility(View.GONE);
				
				handleStopData();

			} else if (root.has("status") && "6".equals(root.getString("status"))) {
				// Status "6" with a version object shows the update dialog; any missing version
				// field stays an empty string.
				if (root.has("version")) {
					JSONObject version = root.getJSONObject("version");
					String versionCode = "";
					if (version.has("vercode"))
						versionCode = version.getString("vercode");
					String dowUrl = "";
					if (version.has("url"))
						dowUrl = version.getString("url");
					String versionName = "";
					if (version.has("vername"))
						versionName = version.getString("vername");
					String verupdinfo = "";
					if (version.has("verupdinfo"))
						verupdinfo = version.getString("verupdinfo");

					new UpdateDialogBuilder(this, verupdinfo, dowUrl, versionName, "立即更新", "取消").show();

				}
				
			} else if ("7".equals(root.getString("status"))) {//令牌过期
				// Status "7" opens the re-login dialog.
				new TokenEnable2Login(this).show();
				return;
			} else {
				// Any other status shows the server's msg text.
				Toast.makeText(this, root.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * Centres the map on the default coordinates at zoom level 10.
	 */
	public void definedLocation() {
		// 定义当前的经纬度坐标
		LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(10).build());
		mBaiduMap.setMapStatus(u);

	}

	
	

	
	/**
	 * Parses stopPointsStr and adds one parking marker per stopArr entry. Each marker carries its
	 * stop details in a Bundle for onMarkerClick. On status "1" it then zooms to fit, even when
	 * there are no stops.
	 */
	public void handleStopData() {
		try {
			JSONObject root = new JSONObject(stopPointsStr);
			if (root.has("status") && "1".equals(root.getString("status"))) {
				if (root.has("stopArr")) {
					JSONArray jArr = root.getJSONArray("stopArr");
					int ptsize = jArr.length();
					if (ptsize > 0) {
						for (int i = 0; i < ptsize; i++) {
							double lon = Double.valueOf(jArr.getJSONObject(i).getString("Lon"));
							double lat = Double.valueOf(jArr.getJSONObject(i).getString("Lat"));
							String stopSec = jArr.getJSONObject(i).getString("StopSec");
							String sTime = jArr.getJSONObject(i).getString("BTime");
							String eTime = jArr.getJSONObject(i).getString("ETime");
							String place = jArr.getJSONObject(i).getString("Place");
							String areaName = jArr.getJSONObject(i).getString("AreaName");
							String odometer = jArr.getJSONObject(i).getString("Odometer");
							String curOdom = jArr.getJSONObject(i).getString("CurOdom");

							BitmapDescriptor stopMarker = BitmapDescriptorFactory
									.fromResource(R.drawable.mapparking);

							Bundle bundleE = new Bundle();
							bundleE.putString("lon", String.valueOf(lon));
							bundleE.putString("lat", String.valueOf(lat));
							bundleE.putString("stopSec", stopSec);
							bundleE.putString("sTime", sTime);
							bundleE.putString("eTime", eTime);
							bundleE.putString("place", place);
							bundleE.putString("areaName", areaName);
							bundleE.putString("odometer", odometer);
							bundleE.putString("curOdom", curOdom);

							LatLng stopPoint = new LatLng(lat, lon);

							// Parking markers sit at zIndex 9, above the polyline and below the
							// start and end markers.
							OverlayOptions stopOption = new MarkerOptions().position(stopPoint).draggable(false)
									.icon(stopMarker).zIndex(9).extraInfo(bundleE).anchor(0.5f, 0.5f);
							Marker mMarkerCircle = (Marker) mBaiduMap.addOverlay(stopOption);
							optionsList.add(stopOption);

						}
					}

				}
				
				// Called only on a successful stop response, so the camera fits the route only
				// after both requests succeed.
				showAllOverlay();
			}

		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * Fetches the timed playback points for the same vehicle and window and starts playback when
	 * at least one point comes back. It refuses while hasRoute is false, so playback data is never
	 * loaded for a window without a drawn route.
	 */
	public void initLocusData() {
		if (!this.hasRoute) {
			Toast.makeText(this, "该车无轨迹数据",
					Toast.LENGTH_LONG).show();
			return;
		}
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在加载轨迹数据，请稍候...",
				true);
		prodia.show();
		// 获取轨迹回放数据接口
		JSONObject param = new JSONObject();
		final AjaxParams parm = new AjaxParams();
		try {
			param.put("vehicleid", this.vehicleId);
			param.put("version", localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("stime", this.startTime);
			param.put("etime", this.endTime);
			param.put("curpage", "1");
			param.put("pagesize", "9999");
			param.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(param.toString());
			parm.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		fh.post(urlPrex_locus, parm, new AjaxCallBack<String>() {

			// Points are appended to mTrackPointList in server order. Playback starts only after
			// every point has parsed, because a bad Time makes the parser throw before the start
			// block runs.
			@Override
			public void onSuccess(String arg0) {
				Log.i("msg", "轨迹回放数据返回：" + arg0);
				try {
					JSONObject root = new JSONObject(arg0);
					if (root.has("status") && "1".equals(root.getString("status"))) {
						String totalDistance = root.getString("allodo");
						String count = root.getString("recordcnt");
						if (root.has("ptrackArr")) {
							JSONArray jArr = root.getJSONArray("ptrackArr");
							int ptsize = jArr.length();
							if (ptsize > 0) {
								// Each ptrackArr entry carries Lon, Lat, SN, Time, Speed,
								// Direction and CurOdom. Time must match "yyyy-MM-dd HH:mm:ss".
								for (int i = 0; i < ptsize; i++) {
									double lon = Double.valueOf(jArr.getJSONObject(i).getString("Lon"));
									double lat = Double.valueOf(jArr.getJSONObject(i).getString("Lat"));
									int sn = Integer.valueOf(jArr.getJSONObject(i).getString("SN"));
									String time = jArr.getJSONObject(i).getString("Time");
									String speed = jArr.getJSONObject(i).getString("Speed");
									String direction = jArr.getJSONObject(i).getString("Direction");
									String currOdom = jArr.getJSONObject(i).getString("CurOdom");

									TrackPointBean ptNew = new TrackPointBean();
									ptNew.setCurOdom(currOdom);
									ptNew.setDirection(direction);
									ptNew.setLat(lat);
									ptNew.setLon(lon);
									ptNew.setSn(sn);
									ptNew.setSpeed(speed);
									ptNew.setTime(sdf.parse(time));
									mTrackPointList.add(ptNew);
								}
								// Same start sequence as play: set the flag, remove any pending
								// tick, swap the play and pause buttons, then post the first tick.
								isPlaying = true;
								mHandler.removeCallbacks(mMoveTask);
								playBtn.setVisibility(View.GONE);
								pauseBtn.setVisibility(View.VISIBLE);
								playLay.setVisibility(View.VISIBLE);
								queryParamLay.setVisibility(View.GONE);
								mHandler.post(mMoveTask);
							}
						}
					} else if (root.has("status") && "6".equals(root.getString("status"))) {
						if (root.has("version")) {
							JSONObject version = root.getJSONObject("version");
							String versionCode = "";
							if (version.has("vercode"))
								versionCode = version.getString("vercode");
							String dowUrl = "";
							if (version.has("url"))
								dowUrl = version.getString("url");
							String versionName = "";
							if (version.has("vername"))
								versionName = version.getString("vername");
							String verupdinfo = "";
							if (version.has("verupdinfo"))
								verupdinfo = version.getString("verupdinfo");

							new UpdateDialogBuilder(VehicleLocusActivityV18_5.this, verupdinfo, dowUrl, versionName, "立即更新", "取消")
									.show();

						}
						
					} else {
						Toast.makeText(VehicleLocusActivityV18_5.this, root.getString("msg"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The loading dialog is dismissed whatever the status or parse result.
				prodia.dismiss();
				
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				prodia.dismiss();
				Toast.makeText(VehicleLocusActivityV18_5.this,
						"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Opens the condition screen with the current vehicle and time window and closes this
	 * activity.
	 */
	public void toSelectCondition() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("vehicleType", "0");
		bundle.putString("vehicleName", vehicleName);
		bundle.putString("vehicleId", vehicleId);
		bundle.putString("startTime", startTime);
		bundle.putString("endTime", endTime);
		bundle.putString("isWhat", "isLocus");
		bundle.putString("selTime", selTime);
		bundle.putInt("timeId", timeId);
		intent.setClass(VehicleLocusActivityV18_5.this, ConditionSelectActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	// 点击标题栏返回按钮
	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * Dispatches taps from the controls registered in onCreate. Refresh reruns initMapData with
	 * the current vehicle and times.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_lukang:
			showHiddenLukuang();
			break;
		case R.id.img_shuaxin:
			
			initMapData();
			break;
		case R.id.btn_to_search:
			queryParamLay.setVisibility(View.VISIBLE);
			playLay.setVisibility(View.GONE);
			toqueryBtn.setVisibility(View.VISIBLE);
			tocancleBtn.setVisibility(View.VISIBLE);
			tosearchBtn.setVisibility(View.GONE);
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
		// Cancel leaves query mode and returns to the play bar without changing the query values.
		case R.id.btn_to_canle:

			this.toqueryBtn.setVisibility(View.GONE);
			this.tocancleBtn.setVisibility(View.GONE);
			this.tosearchBtn.setVisibility(View.GONE);
			this.queryParamLay.setVisibility(View.GONE);
			this.playLay.setVisibility(View.VISIBLE);

			break;
		case R.id.btn_to_query:
			toQuery();
			break;
		case R.id.btn_play:
			play();
			break;
		// Pausing also shows the place line, which getPlaceName fills once the lookup returns.
		case R.id.btn_pause:
			pause();
			this.tv_place.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_activity_track_replay:
			replay();
			break;
		case R.id.btn_activity_track_speed:
			changeSpeed();
			break;
		case R.id.btn_activity_track_zoomin:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			break;
		case R.id.btn_activity_track_zoomout:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			break;
		default:
			break;
		}
	}

	/**
	 * Same switch to query mode as the search button, bound from the title bar's right icon.
	 */
	public void toQueryLay(View view) {
		this.queryParamLay.setVisibility(View.VISIBLE);
		this.playLay.setVisibility(View.GONE);
		this.toqueryBtn.setVisibility(View.VISIBLE);
		this.tocancleBtn.setVisibility(View.VISIBLE);
		this.tosearchBtn.setVisibility(View.GONE);
	}

	/**
	 * Toggles the live traffic layer on the map.
	 */
	public void showHiddenLukuang() {
		if (this.mBaiduMap != null && mBaiduMap.isTrafficEnabled()) {
			mBaiduMap.setTrafficEnabled(false);
		} else {
			mBaiduMap.setTrafficEnabled(true);
		}
	}

	/**
	 * Checks the query before reloading: a vehicle must be chosen, the start must not be after the
	 * end, and the window may span at most ten days.
	 */
	public void toQuery() {
		if(StringUtils.isNull(this.vehicleId)){
			ToastUtils.show(this,"请选择车辆");
			return;
		}
		// compareDateTime returning true is treated as start after end, matching the message
		// shown.
		if(TimeBean.compareDateTime(this.startTime, this.endTime)){
			ToastUtils.show(this,"开始时间不应在结束时间之后");
			return;
		}
		if(TimeBean.daysBetween(this.startTime, this.endTime)>10){
			ToastUtils.show(this,"查询时间间隔不能超过十天");
			return;
		}
		initMapData();
	}

	/**
	 * Opens the date-time picker for the start ("1") or end ("2") time. When confirmed, it writes
	 * the result to both the label and the matching query field.
	 */
	public void showDialog(final String type) {
		dDialog = new DatePickerDialog(this);
		String dateStr = "";
		if ("1".equals(type)) {
			dateStr = this.stimeTv.getText().toString();
		} else if ("2".equals(type)) {
			dateStr = this.etimeTv.getText().toString();
		}
		// The picker is seeded from the label only when it holds a full 19-character "yyyy-MM-dd
		// HH:mm:ss" value; otherwise the last picked calendar is reused.
		if (!StringUtils.isNull(dateStr) && dateStr.length() == 19) {
			this.calendar = TimeBean.converCalendar(dateStr);
		}
		// dDialog.show returns the picker's view so the confirm and cancel buttons can be wired
		// here.
		View view = dDialog.show(calendar, this.hasTime, this.hasTimeStr);
		Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button cancleBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * Opens the vehicle picker with an empty preset; the choice comes back through
	 * onActivityResult under SEL_REGNAME.
	 */
	public void toSelRegname() {
		Intent intent = new Intent(this, VehicleSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("vehicleStr", "");
		bundle.putString("vehicleType", "0");
		intent.putExtras(bundle);
		startActivityForResult(intent, SEL_REGNAME);
	}

	/**
	 * 接收从第二个页面返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick updates vehicleId and the labels; the map is not reloaded until
		// the user runs a query.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SEL_REGNAME: {// 从车辆查询返回数据
				vehicleId = data.getExtras().getString("vehicleId");
				vehicleName = data.getExtras().getString("vehicleName");
				this.selRegnameTv.setText(vehicleName);
				tv_vehicleName.setText(vehicleName);
				break;
			}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 更新车信息
	 * 
	 * @param pt
	 */
	public void updateInfoBar(TrackPointBean pt) {
		// Shows the point's time, speed in km/h and odometer in km; a null point leaves the bar
		// unchanged.
		if (pt != null) {
			tv_gpsTime.setText(String.format(sdf.format(pt.getTime())));
			tv_speed.setText(pt.getSpeed() + "km/h");
			tv_mileage.setText(pt.getCurOdom() + "km");
		}
	}

	/**
	 * Sends placeLat and placeLon, the last position drawn by mMoveTask, and on success shows the
	 * returned place name in the playback panel.
	 */
	public void getPlaceName() {
		// 获取地名接口
		JSONObject param = new JSONObject();
		final AjaxParams parm = new AjaxParams();
		try {
			param.put("version", localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("lat", this.placeLat);
			param.put("lon", this.placeLon);
			param.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(param.toString());
			parm.put("sid", sid.replace("+", "%2B"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp fh = HttpUtils.getSSLFinalClinet();
		fh.post(urlPrex_place, parm, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject root = new JSONObject(arg0);
					// On success the playback info panel replaces the start/end panel.
					if (root.has("status") && "1".equals(root.getString("status"))) {
						String place = root.getString("place");
						tv_place.setText(place);
						playInfoLay.setVisibility(View.VISIBLE);
						startEndLay.setVisibility(View.GONE);
					} else if (root.has("status") && "6".equals(root.getString("status"))) {
						if (root.has("version")) {
							JSONObject version = root.getJSONObject("version");
							String versionCode = "";
							if (version.has("vercode"))
								versionCode = version.getString("vercode");
							String dowUrl = "";
							if (version.has("url"))
								dowUrl = version.getString("url");
							String versionName = "";
							if (version.has("vername"))
								versionName = version.getString("vername");
							String verupdinfo = "";
							if (version.has("verupdinfo"))
								verupdinfo = version.getString("verupdinfo");

							new UpdateDialogBuilder(VehicleLocusActivityV18_5.this, verupdinfo, dowUrl, versionName, "立即更新", "取消")
									.show();

						}
						
					} else {
						Toast.makeText(VehicleLocusActivityV18_5.this, root.getString("msg"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// Dismisses prodia, the dialog from the most recent load.
				prodia.dismiss();
				Toast.makeText(VehicleLocusActivityV18_5.this,
						"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
			}
		});

	}

	/**
	 * Rewinds to the first point and stops; setting the index before pause makes pause skip the
	 * place lookup.
	 */
	private void onReachEnd() {
		// 终点，重新开始
		mCurrPtIndex = 0;
		pause();
	}

	/**
	 * 开始或继续轨迹回放
	 */
	public void play() {
		// Resumes from mCurrPtIndex when points are loaded; otherwise fetches them through
		// initLocusData, which starts playback itself.
		playInfoLay.setVisibility(View.VISIBLE);
		tv_place.setVisibility(View.GONE);
		startEndLay.setVisibility(View.GONE);
		if (mTrackPointList.size() > 0) {
			isPlaying = true;
			// Removing the pending tick before posting keeps a single tick chain even if play is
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
	 * 暂停轨迹回放
	 */
	public void pause() {
		// Asks for the place name of the current point unless playback sits at the start.
		if (mCurrPtIndex != 0)
			getPlaceName();
		isPlaying = false;
		playBtn.setVisibility(View.VISIBLE);
		pauseBtn.setVisibility(View.GONE);
		mHandler.removeCallbacks(mMoveTask);
	}

	/**
	 * 调整轨迹回放速度
	 */
	public void changeSpeed() {
		// Cycles the speed in steps of 1 and wraps past the maximum. Starting from 1 it gives 2,
		// 3, 4, then 0.5, 1.5, 2.5 and so on.
		mSpeedLevel++;
		if (mSpeedLevel > SPEED_LEVEL_MAX)
			mSpeedLevel = SPEED_LEVEL_MIN;
	}

	/**
	 * 从头重新回放
	 */
	public void replay() {
		// Rewinds to the first point and then follows play's normal path.
		mCurrPtIndex = 0;
		play();
	}

	/**
	 * Adds a temporary copy of every recorded overlay so zoomToSpan can fit the camera around
	 * them, then removes that copy. The overlays drawn earlier stay on the map.
	 */
	protected void showAllOverlay() {
		MyOverlayManager routeOverlay = new MyOverlayManager(mBaiduMap);
		routeOverlay.setData(optionsList);
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
		routeOverlay.removeFromMap();
	}

	/**
	 * Overlay helper that serves this activity's option list, used only to compute the zoom-to-fit
	 * bounds.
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

		/**
		 * Stores the caller's list itself, so it reads the same entries as the activity's
		 * optionsList.
		 */
		public void setData(List<OverlayOptions> optionsList) {
			this.optionsList = optionsList;
		}

		/**
		 * Returns true for marker taps routed to this helper.
		 */
		@Override
		public boolean onMarkerClick(Marker marker) {
			return true;
		}

	}

	@Override
	public void onMapClick(LatLng point) {
		E6Log.printd("onMapClick:", "onMapClick---");

	}

	@Override
	public void onMapPoiClick(MapPoi poi) {
		E6Log.printd("onMapPoiClick:", "onMapPoiClick---");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VehicleLocusActivity");
		MobclickAgent.onResume(this);
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VehicleLocusActivity");
		MobclickAgent.onPause(this);
		mMapView.onPause();
	}

	/**
	 * Stops location updates if a client is running, then destroys the map and releases the marker
	 * bitmaps.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		mMapView = null;

		// Index reset before pause so no place lookup is sent while the activity closes; pause
		// also removes the pending tick.
		mCurrPtIndex = 0;
		pause();
		startImg.recycle();
		endImg.recycle();
		carImg.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed; any other key goes to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Builds a details dialog from the extras of the tapped marker, chosen by its "place" value:
	 * start label, end label or track-point label. Any other value is treated as a parking stop.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		E6Log.printd("onMarkerClick:", "onMarkerClick---");
		Bundle bundle = marker.getExtraInfo();
		LatLng posLatLng = marker.getPosition();
		String desc = "";
		DecimalFormat decimal = new DecimalFormat("#.#");
		// Parking markers store the stop's address under "place", so they fall through to the stop
		// branches below.
		String place = bundle.getString("place");
		if ("起点".equals(place)) {
			desc = "起点 \n地理位置：" + bundle.getString("startPlace");
		} else if ("终点".equals(place)) {
			desc = "终点 \n地理位置：" + bundle.getString("endPlace");
		} else if ("轨迹点".equals(place)) {
			desc = "定位时间：" + bundle.getString("time") + "\n行驶里程："
					+ decimal.format(Double.valueOf(bundle.getString("curOdom"))) + " km \n行驶速度："
					+ bundle.getString("speed") + " km/h \n行驶方向：" + bundle.getString("direction");
		} else if ("".equals(bundle.getString("areaName"))) {
			desc = "开始时间：" + bundle.getString("sTime") + "\n结束时间：" + bundle.getString("eTime") + "\n停车时长："
					+ bundle.getString("stopSec") + "\n行驶里程："
					+ decimal.format(Double.valueOf(bundle.getString("curOdom"))) + " km \n地理位置："
					+ bundle.getString("place");
		} else {
			// Stop with a non-empty area name: same text as the branch above plus an area line.
			desc = "开始时间：" + bundle.getString("sTime") + "\n结束时间：" + bundle.getString("eTime") + "\n停车时长："
					+ bundle.getString("stopSec") + "\n行驶里程："
					+ decimal.format(Double.valueOf(bundle.getString("curOdom"))) + " km \n停车区域："
					+ bundle.getString("areaName") + "\n地理位置：" + bundle.getString("place");
		}
		View view = this.getLayoutInflater().inflate(R.layout.locus_pop, null);
		TextView msgText = (TextView) view.findViewById(R.id.tv_msg);
		LinearLayout closeLay = (LinearLayout) view.findViewById(R.id.lay_close);
		msgText.setText(desc);
		// 弹窗宽度取屏幕宽度的一半
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int Width = dm.widthPixels;
		int height = dm.heightPixels;
		float density = dm.density;
		// Dialog content is half the screen width, the same rule as the mileage pop-up.
		int finalW = (int) (Width*0.5);
        FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(finalW,FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params1);
		// The close area dismisses this dialog.
		final Dialog proDia = DialogBuilder.createDialogByView(this, view, true);
		closeLay.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				proDia.dismiss();
			}});
		proDia.show();
		// Returning true marks the tap as handled.
		return true;
	}

}
