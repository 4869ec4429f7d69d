/*
 * Plays back a vehicle's recorded track on a BaiduMap. onCreate reads the vehicle and time range
 * from the launching Intent, then initMapData and getStopData fetch the route line and the stop
 * points one after the other, and handleRouteData followed by handleStopData draws them. Playback
 * points are fetched on the first press of play (initLocusData), after which mMoveTask runs on
 * mHandler every MOVE_INVERTAL ms and moves the car marker forward through mTrackPointList at
 * mCurrPtIndex. play, pause, replay and onReachEnd steer that loop through isPlaying and
 * mCurrPtIndex, and pausing away from the first point asks the server for the place name at
 * placeLon/placeLat. Each request sends its parameters as one DES3-encrypted JSON string in the
 * sid form field, and each reply is handled by its status value.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.TimeBean;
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
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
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
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 在地图上进行轨迹播放
 * 此类包含了轨迹的显示，速度的调节，轨迹的暂停播放等功能
 */
public class VehicleLocusActivity extends MyBaseActivity implements
		View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
	/**
	 * Injected by annotation, then assigned again with findViewById in onCreate before it is used.
	 */
	@ViewInject(id = R.id.locusMapView)
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	
	/**
	 * The click attribute names toBack, which forwards to onBackPressed.
	 */
	@ViewInject(click = "toBack", id = R.id.back)
	private ImageView back;

	private ImageButton mPlayButton;
	private ImageButton mPauseButton;
	private ImageButton mSpeedButton;
	private ImageButton mReplayButton;
	private ImageButton mButtonZoomin;
	private ImageButton mButtonZoomout;
	private ImageButton mButtonVehicleLocus;//显示所有覆盖物
	private TextView mTextViewVNo;
	private TextView mTextViewDirection;
	private TextView mTextViewLat;
	private TextView mTextViewLng;
	private TextView mTextViewTime;
	private ImageButton btn_search;//切换查询条件
	/**
	 * startImg and endImg mark the two ends of the route; carImg is replaced on every playback
	 * tick with the heading icon; all three are recycled in onDestroy.
	 */
	private BitmapDescriptor startImg,endImg,carImg;

	
	//中心点经纬度
	private static double mCurrentLantitude = 34.259846;
	/**
	 * Together with the latitude above, the point definedLocation centres on at zoom 10 when the
	 * route reply has no points.
	 */
	private static double mCurrentLongitude = 108.961324;
	
	/**
	 * Delay in ms between two playback ticks; the same value is also a factor of timeLimit in
	 * mMoveTask.
	 */
	private static final int MOVE_INVERTAL = 500;//轨迹移动间隔
	private static final int SPEED_LEVEL_MIN = 1;//车辆行驶速度级别1档
	private static final int SPEED_LEVEL_MAX = 3;//车辆行驶速度级别3档
	
	/**
	 * Factor in timeLimit = mSpeedLevel * TIME_SCALE * MOVE_INVERTAL; at level 1 that is 1 * 1000
	 * * 500 = 500000 ms, so one tick can pass over up to 500 s of recorded time.
	 */
	private static final int TIME_SCALE = 1000;//行驶速度与实际时间的比例
	/**
	 * Starts at 0, which makes timeLimit 0, so each tick then goes to the next point with a
	 * strictly later time; changeSpeed moves it to 1, 2, 3, then back to 1, and never to 0 again.
	 */
	private int mSpeedLevel;//当前车辆行驶速度级别
	/**
	 * Filled by initLocusData and not cleared in this class; play uses an empty list as the signal
	 * to fetch the playback points.
	 */
	private List<TrackPointBean> mTrackPointList = new LinkedList<TrackPointBean>();//轨迹点集合

	private LatLng cenpt;//中心点
	/**
	 * Index of the point the car marker shows; mMoveTask advances it, replay and onReachEnd set it
	 * to 0, and pause fetches a place name only when it is not 0.
	 */
	private int mCurrPtIndex;//当前轨迹点在轨迹集合中的位置
	/**
	 * True while ticks should keep posting themselves; pause clears it so a tick already running
	 * posts no follow-up.
	 */
	private boolean isPlaying;//标识轨迹播放标识
	/**
	 * Loading dialog, replaced by each initMapData and initLocusData call; failure callbacks
	 * dismiss whichever dialog is current.
	 */
	private Dialog prodia;
	
	@ViewInject(id=R.id.tv_vehicleName)
	private TextView tv_vehicleName;
	@ViewInject(id=R.id.tv_timeArea)
	private TextView tv_timeArea;
	@ViewInject(id=R.id.tv_speed)
	private TextView tv_speed;
	@ViewInject(id=R.id.tv_mileage)
	private TextView tv_mileage;
	@ViewInject(id=R.id.tv_gpsTime)
	private TextView tv_gpsTime;//GPS回传时间
	@ViewInject(id=R.id.tv_place)
	private TextView tv_place;
	@ViewInject(id=R.id.tv_gjlc)
	private TextView tv_gjlc;//轨迹里程
	@ViewInject(id=R.id.tv_start)
	private TextView tv_start;//起点位置
	@ViewInject(id=R.id.tv_end)
	private TextView tv_end;//终点位置
	@ViewInject(id=R.id.lay_place)
	private LinearLayout lay_place;//显示所在区域
	@ViewInject(id=R.id.lay_tsm)
	private LinearLayout lay_tsm;//显示实时信息
	@ViewInject(id=R.id.lay_startend)
	private LinearLayout lay_startend;//显示起点、终点信息
	
	/**
	 * Overwritten on each tick with the shown point's coordinates and sent by getPlaceName; the
	 * "0" values hold until the first tick.
	 */
	private String placeLon = "0";//所在区域经度
	private String placeLat = "0";//所在区域纬度
	private Bundle bundle = null;
	private Marker mMarkerCar;//车辆覆盖物
	private Marker mMarkerBegin;//起点覆盖物
	private Marker mMarkerEnd;//终点覆盖物
	private boolean isEnd = false;
	/**
	 * Collects the polyline, start, end and stop marker options so showAllOverlay can fit the
	 * camera to all of them; the moving car marker is never added.
	 */
	private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
	/**
	 * Set only when the route reply has at least one point; initLocusData refuses to fetch
	 * playback data while it is false.
	 */
	private boolean hasRoute = false;//标识是否返回了轨迹线路点数据，默认为没有返回
	private LocationClient mLocationClient;//定位服务客户端
	private String directionDesc="正南方向";//行驶方向描述
	private int drawTruck=0;//车辆图标
	
	private UserMsgSharedPreference userMsg;
	
	private String webgisUserId="";
	private String localVersionCode="";
	private String vehicleId="";
	private String vehicleName="";
	private String startTime="";
	private String endTime="";
	private String selTime="";
	private int timeId=0;
	
	/**
	 * The route reply body is kept here because it is parsed only after the stop reply has
	 * arrived.
	 */
	private String routeStr = "";//存储轨迹线路数据
	private String stopPointsStr = "";//存储停车点数据
	
	/**
	 * Route line, stop points, playback points and coordinate-to-place lookup, all under the
	 * prefix from UrlBean.
	 */
	private final String urlPrex_route = UrlBean.getUrlPrex()+"/MgtApp/GetTrackLinePageListAjax";
	private final String urlPrex_stop = UrlBean.getUrlPrex()+"/MgtApp/GetCarStopListAjax";
	private final String urlPrex_locus = UrlBean.getUrlPrex()+"/MgtApp/GetTrackPlayListAjax";
	private final String urlPrex_place = UrlBean.getUrlPrex()+"/MgtApp/ConvertLonLatToPlaceName";

	
	/**
	 * Parses the Time field of playback points and formats point times for display; text in any
	 * other layout makes parse throw ParseException.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat sdf =
		    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised before setContentView inflates the layout holding the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.vehicle_locus);
		ActivityManager.getScreenManager().pushActivity(this);

		// The Intent must carry extras; selTime falls back to an empty string and timeId to 0 when
		// absent, while a missing vehicleId, vehicleName, startTime or endTime comes back as null.
		Bundle extras = this.getIntent().getExtras();
		vehicleId = extras.getString("vehicleId");
		vehicleName = extras.getString("vehicleName");
		startTime = extras.getString("startTime");
		endTime = extras.getString("endTime");
		selTime = extras.getString("selTime", "");
		timeId = extras.getInt("timeId");
		
		tv_vehicleName.setText(vehicleName);
		tv_timeArea.setText(selTime+"轨迹");
		tv_gpsTime.setText(TimeBean.getCurrentTime());//当前时间为轨迹起始时间
		tv_speed.setText("");
		
		startImg = BitmapDescriptorFactory
				.fromResource(R.drawable.mapstart);
		endImg = BitmapDescriptorFactory
				.fromResource(R.drawable.mapend);
		carImg = BitmapDescriptorFactory
				.fromResource(R.drawable.truck0);
		
		mButtonVehicleLocus = (ImageButton) findViewById(R.id.mButtonVehicleLocus);
		btn_search = (ImageButton) findViewById(R.id.btn_search);
		mPlayButton = (ImageButton) findViewById(R.id.btn_play);
		mPauseButton = (ImageButton) findViewById(R.id.btn_pause);
		mSpeedButton = (ImageButton) findViewById(R.id.btn_activity_track_speed);
		mReplayButton = (ImageButton) findViewById(R.id.btn_activity_track_replay);
		mButtonVehicleLocus.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		mPlayButton.setOnClickListener(this);
		mPauseButton.setOnClickListener(this);
		mSpeedButton.setOnClickListener(this);
		mReplayButton.setOnClickListener(this);
		// Play and pause are swapped by play and pause; the speed button is hidden here and not
		// made visible anywhere in this class.
		mSpeedButton.setVisibility(View.GONE);
		mPauseButton.setVisibility(View.GONE);

		mButtonZoomin = (ImageButton) findViewById(R.id.btn_activity_track_zoomin);
		mButtonZoomout = (ImageButton) findViewById(R.id.btn_activity_track_zoomout);
		mButtonZoomin.setOnClickListener(this);
		mButtonZoomout.setOnClickListener(this);

		mTextViewVNo = (TextView) findViewById(R.id.tv_activity_track_number);
		mTextViewDirection = (TextView) findViewById(R.id.tv_activity_track_direction);
		mTextViewTime = (TextView) findViewById(R.id.tv_activity_track_time);
		mTextViewLat = (TextView) findViewById(R.id.tv_activity_track_lat);
		mTextViewLng = (TextView) findViewById(R.id.tv_activity_track_lng);

		mMapView = (MapView) findViewById(R.id.locusMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		//移除地图上的第三个子视图
		mMapView.removeViewAt(2);
		// The scale control is placed at a fixed pixel position once the map reports it has
		// loaded.
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            	mMapView.setScaleControlPosition(new Point(15,1050));
            }
        });
		
		// The user id, version code and token read here go into every request payload.
		userMsg=new UserMsgSharedPreference(VehicleLocusActivity.this);
		webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		
		// Starts the chain route request, stop request, drawing; it runs once per activity
		// creation.
		initMapData();
	}
	
	/**
	 * 初始化地图数据
	 */
	public void initMapData()
    {
    	// The dialog shown here stays up across both requests: getStopData's callbacks dismiss it,
    	// not this method's success callback.
    	prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				this, "正在加载轨迹线路数据，请稍候...", true);
		prodia.show();
		// Every field goes into one JSON object, which is DES3-encrypted and sent as the single
		// form field sid; curpage 1 with pagesize 9999 asks for all rows in one page.
		JSONObject jsonObject = new JSONObject();
		AjaxParams params = new AjaxParams();
		try {
			jsonObject.put("vehicleid", vehicleId);
			jsonObject.put("version",localVersionCode);
			jsonObject.put("webgisuserid",webgisUserId);
			jsonObject.put("stime",startTime);
			jsonObject.put("etime",endTime);
			jsonObject.put("curpage","1");
			jsonObject.put("pagesize","9999");
			jsonObject.put("token", userMsg.getToken());
			String string = jsonObject.toString();
			DES3 des3 = new DES3();
			String resultEncrypt = des3.encrypt(string);
			// Each '+' in the encrypted text is replaced with its percent-encoding %2B so it is
			// not read back as a space when the form value is decoded.
			resultEncrypt=resultEncrypt.replace("+","%2B");
			params.put("sid", resultEncrypt);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp httpquest = HttpUtils.getSSLFinalClinet();
		// 1000 * 30 = 30000 ms.
		httpquest.configTimeout(1000 * 30);
		httpquest.post(urlPrex_route, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						Log.i("msg", "轨迹线路数据返回：" + jsonObject);
						// The body is only stored here; parsing waits until the stop request has
						// also answered, so the route and the stop markers are drawn in one pass.
						routeStr = jsonObject;
						getStopData();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// Failure of either of the two loading requests closes the activity after
						// the toast.
						prodia.dismiss();
						Toast.makeText(VehicleLocusActivity.this,
								"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
						finish();
					}
				});
    }
    
    /**
	 * 获取停车点数据，用于在轨迹线上标识停车点位置
	 */
	public void getStopData()
    {
		// Same payload as the route request, sent to the stop-point endpoint.
		JSONObject jsonObject = new JSONObject();
		AjaxParams params = new AjaxParams();
		try {
			jsonObject.put("vehicleid", vehicleId);
			jsonObject.put("version",localVersionCode);
			jsonObject.put("webgisuserid",webgisUserId);
			jsonObject.put("stime",startTime);
			jsonObject.put("etime",endTime);
			jsonObject.put("curpage","1");
			jsonObject.put("pagesize","9999");
			jsonObject.put("token", userMsg.getToken());
			String string = jsonObject.toString();
			DES3 des3 = new DES3();
			String resultEncrypt = des3.encrypt(string);
			resultEncrypt=resultEncrypt.replace("+","%2B");
			params.put("sid", resultEncrypt);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp httpquest = HttpUtils.getSSLFinalClinet();
		httpquest.post(urlPrex_stop, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						Log.i("msg", "停车点数据返回：" + jsonObject);
						stopPointsStr = jsonObject;
						
						// handleRouteData calls handleStopData itself, so stopPointsStr must be
						// stored before this call; the dialog is dismissed only after drawing.
						handleRouteData();
						prodia.dismiss();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						prodia.dismiss();
						Toast.makeText(VehicleLocusActivity.this,
								"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
						finish();
					}
				});
    }
	
	/**
	 * Parses routeStr by its status: "1" draws the route, "6" offers an update dialog, "7" shows
	 * the token re-login dialog, and any other value shows msg and moves to the condition screen;
	 * a JSONException is only logged and keeps whatever was already drawn.
	 */
	public void handleRouteData()
    {
		JSONObject routeData = null;
    	LatLng point = null; 
    	double latitude = 0;
    	double longitude = 0;
    	try
    	{
    		routeData = new JSONObject(routeStr);
    		String status = routeData.getString("status");
    		if ("1".equals(status))
    		{
    			String startPlace = routeData.getString("splace");
    			String endPlace=routeData.getString("eplace");
    			String totalcnt = routeData.getString("totalcnt");//总共多少条
    			String allodo = routeData.getString("allodo");//行驶里程
    			// The total distance is shown before the monitArr check, so it appears even when
    			// the reply has no points.
    			tv_gjlc.setText(allodo+" km");
    			
    			// A reply without monitArr returns quietly: no centring, no markers, and hasRoute
    			// stays false.
    			if (!routeData.has("monitArr")) return;
    			JSONArray youpArr = routeData.getJSONArray("monitArr");
    			int pLenght = youpArr.length();
    			// With an empty array the map is centred on the default point and hasRoute stays
    			// false, so play later shows the no-track toast.
    			if (pLenght <= 0)
    			{
    				Toast.makeText(this, "无该车轨迹线路数据", Toast.LENGTH_LONG).show();
    				definedLocation();
                	return;
    			}
    			hasRoute=true;
    			
    			mMapPoints = new LinkedList<LatLng>();
        		for (int i = 0; i < pLenght; i++)
                {
        			longitude = Double.valueOf(youpArr.getJSONObject(i).getString("Lon"));//经度
        			latitude = Double.valueOf(youpArr.getJSONObject(i).getString("Lat"));//纬度
                	point = new LatLng(latitude, longitude);
                	mMapPoints.add(point);
                }
        		
        		// 添加路线overlay
                OverlayOptions mOverlayOptions = new PolylineOptions()
                	.points(mMapPoints)
					.color(Color.parseColor("#39a71b"))
					.width(7)
					.zIndex(5);
				// zIndex stacks the layers: the line at 5, stop markers at 9, start and end at 10
				// and the moving car at 11, so the car is drawn above everything.
				mBaiduMap.addOverlay(mOverlayOptions);
				optionsList.add(mOverlayOptions);
				

				//起点
				LatLng beginPoint = null;
				// The start marker uses the first array element and the end marker the last one;
				// each bundle's place label decides the popup text in onMarkerClick.
				double beginLat = Double.valueOf(youpArr.getJSONObject(0).getString("Lat"));//起点纬度
    			double beginLon = Double.valueOf(youpArr.getJSONObject(0).getString("Lon"));//起点经度
    			beginPoint = new LatLng(beginLat, beginLon);
    			Bundle beginBundle = new Bundle();
    			beginBundle.putString("place","起点");
    			beginBundle.putString("startPlace",startPlace);
    			tv_start.setText(startPlace);
    			//添加起点overlay标识
    			MarkerOptions mBeginOptions = new MarkerOptions().position(beginPoint).zIndex(10)
    	                .draggable(false).icon(startImg).extraInfo(beginBundle)
    	                .anchor(0.5f, 0.5f);
    			// The start marker is added to the map and its options are recorded in optionsList
    			// so showAllOverlay includes it.
    			mMarkerBegin = (Marker) (mBaiduMap.addOverlay(mBeginOptions));
    			optionsList.add(mBeginOptions);
    			//终点
    			LatLng endPoint = null;
				double endLat = Double.valueOf(youpArr.getJSONObject(pLenght-1).getString("Lat"));//终点纬度
    			double endLon = Double.valueOf(youpArr.getJSONObject(pLenght-1).getString("Lon"));//终点经度
    			endPoint = new LatLng(endLat, endLon);
    			Bundle endBundle = new Bundle();
    			endBundle.putString("place","终点");
    			endBundle.putString("endPlace",endPlace);
    			tv_end.setText(endPlace);
    			//添加终点overlay标识
    			MarkerOptions mEndOptions = new MarkerOptions().position(endPoint).zIndex(10)
    	                .draggable(false).icon(endImg).extraInfo(endBundle)
    	                .anchor(0.5f, 0.5f);
    			mMarkerEnd = (Marker) (mBaiduMap.addOverlay(mEndOptions));
    			optionsList.add(mEndOptions);
    			
    			double curlat = Double.valueOf(youpArr.getJSONObject(0).getString("Lat"));//纬度
    			double curlon = Double.valueOf(youpArr.getJSONObject(0).getString("Lon"));//经度
    			// point now holds the end coordinates, and the distance popup below is anchored
    			// there.
    			point = new LatLng(endLat, endLon);
    			
    			MarkerOptions mCarOptions = new MarkerOptions()
    		    .position(point).draggable(false).icon(carImg).zIndex(8).extraInfo(endBundle).anchor(0.5f, 0.5f);
    		    
    		    // 弹窗，显示轨迹总里程
    			//得到View对象
    			View contentView =LayoutInflater.from(getApplicationContext()).inflate(R.layout.location_pop, null, false);
    			TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);//详情内容
    			// "#.#" keeps at most one decimal and drops a trailing zero: 12.34 becomes "12.3"
    			// and 12.0 becomes "12".
    			double allodofmt = Double.valueOf(allodo);
    			DecimalFormat df = new DecimalFormat("#.#");
    			
    			tv_msg.setText(df.format(allodofmt)+" km");
    		    // 创建 DisplayMetrics 对象
    		    DisplayMetrics dm = new DisplayMetrics();
    		    // 获取窗口信息
    			getWindowManager().getDefaultDisplay().getMetrics(dm);
    			// 获取屏幕宽度（像素）
    			int widthPixels = dm.widthPixels;
    			// 获取屏幕高度（像素）
    			int heightPixels = dm.heightPixels;
    			// 获取屏幕密度
    			float density = dm.density;
    			// The popup is half the screen width, for example 540 px on a 1080 px wide screen.
    			int PopWidth = (int) (widthPixels * 0.5);
    		    contentView.setLayoutParams(new FrameLayout.LayoutParams(PopWidth,WindowManager.LayoutParams.WRAP_CONTENT));
    			//将View对象传递给InfoWindow
    		    InfoWindow mInfoWindow = new InfoWindow(contentView,point,100);
    		    //显示InfoWindow
    			mBaiduMap.showInfoWindow(mInfoWindow);
    		    lay_startend.setVisibility(View.VISIBLE);
    			// Stop markers are drawn only on this path, that is only when the route reply has
    			// points.
    			handleStopData();
    		}
    		else if ("6".equals(status))
    		{
    			// Each version field left out of the reply stays an empty string.
    			if (routeData.has("version"))
    			{
    				JSONObject objVer = routeData.getJSONObject("version");
    				String verCode = "";
    				String verDown = "";
    				String verName = "";
    				String verUpdInfo = "";
    				if (objVer.has("vercode"))
    				{
    					verCode = objVer.getString("vercode");
    				}
    				if (objVer.has("url"))
    				{
    					verDown = objVer.getString("url");
    				}
    				if (objVer.has("vername"))
    				{
    					verName = objVer.getString("vername");
    				}
    				if (objVer.has("verupdinfo"))
    				{
    					verUpdInfo = objVer.getString("verupdinfo");
    				}
    				UpdateDialogBuilder mUpdateDialog = new UpdateDialogBuilder(
    					VehicleLocusActivity.this, verUpdInfo, verDown, verName, "立即更新", "取消");
    				mUpdateDialog.show();
    			}
    		}
    		else if ("7".equals(status))
    		{
    			// Status "7" is answered with the TokenEnable2Login dialog.
    			TokenEnable2Login tokenE2L = new TokenEnable2Login(VehicleLocusActivity.this);
    			tokenE2L.show();
    		}
    		else
    		{
    			// If the reply has no msg, getString throws JSONException, which is only logged,
    			// and the activity stays open.
    			String msg = routeData.getString("msg");
    			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    			toSelectCondition();
    		}
    	}catch (JSONException e)
		{
			Log.e("msg", e.getMessage());
		}
    }
	
	/**
	 * Centres the map on the default point at zoom level 10 without drawing anything.
	 */
	public void definedLocation()
    {
    	//定义地图状态
        LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
        MapStatus mMapStatus = new MapStatus.Builder()
        .target(ll)
        .zoom(10)
        .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);  
    }
	
	/**
	 * 解析停车点数据，在轨迹线上标识停车点位置
	 * */
	public void handleStopData()
    {
		// Draws one parking marker per stopArr entry, each carrying all of its fields in the
		// marker's extra-info bundle for onMarkerClick, then fits the camera; with status "1" the
		// camera is fitted even when stopArr is absent, framing the route alone.
		JSONObject routeData = null;
    	double lat = 0;
    	double lon = 0;
    	try
    	{
    		routeData = new JSONObject(stopPointsStr);
    		if (routeData.has("status"))
    		{
    			String status = routeData.getString("status");
    			if ("1".equals(status))
        		{
    	    		if (routeData.has("stopArr"))
    	    		{
	    				JSONArray youpArr = routeData.getJSONArray("stopArr");
	    				int pLenght = youpArr.length();
	    				if (pLenght > 0)
	    				{
	    					for (int i = 0; i < pLenght; i++)
	                        {
	    						lon = Double.valueOf(youpArr.getJSONObject(i).getString("Lon"));//经度
	    						lat = Double.valueOf(youpArr.getJSONObject(i).getString("Lat"));//纬度
	    		            	// A missing key throws JSONException and ends the loop: markers
	    		            	// already added stay, and showAllOverlay is skipped.
	    		            	String stopSec = youpArr.getJSONObject(i).getString("StopSec");//停车时长
	    		            	String sTime = youpArr.getJSONObject(i).getString("BTime");//开始时间
	    		            	String eTime = youpArr.getJSONObject(i).getString("ETime");//结束时间
	    		            	String place = youpArr.getJSONObject(i).getString("Place");//所在区域
	    		            	String areaName = youpArr.getJSONObject(i).getString("AreaName");//所在区域名称
	    		            	String odometer = youpArr.getJSONObject(i).getString("Odometer");//起始里程
	    		            	String curOdom = youpArr.getJSONObject(i).getString("CurOdom");//行车里程
	    		            	
	    		            	// 构建停车点图标  
	    		                BitmapDescriptor bitmap = BitmapDescriptorFactory  
	    		                    .fromResource(R.drawable.mapparking);
	    		                
	    		                // The "place" key here holds the address, and onMarkerClick treats
	    		                // any place value other than the three fixed labels as a stop
	    		                // point.
	    		                Bundle bundle = new Bundle();
	    		                bundle.putString("lon", String.valueOf(lon));
	    		                bundle.putString("lat", String.valueOf(lat));
	    		                bundle.putString("stopSec", stopSec);
	    		                bundle.putString("sTime", sTime);
	    		                bundle.putString("eTime", eTime);
	    		                bundle.putString("place", place);
	    		                bundle.putString("areaName", areaName);
	    		                bundle.putString("odometer", odometer);
	    		                bundle.putString("curOdom", curOdom);
	    		                
	    		                LatLng point = new LatLng(lat, lon);
	    		                // 构建MarkerOption，用于在地图上添加标识点 
	    		                MarkerOptions option = new MarkerOptions()
	    		                    .position(point)
	    		                    .draggable(false)
	    		                    .icon(bitmap)
	    		                    .zIndex(9).extraInfo(bundle).anchor(0.5f, 0.5f);
	    		                // 在地图上添加标识点
	    		                Marker mMarker = (Marker) (mBaiduMap.addOverlay(option));
	    		                // Recorded in optionsList so showAllOverlay frames the stop
	    		                // markers too.
	    		                optionsList.add(option);
	                        }
	    				}
    	    		}
    				//放大至所有覆盖物全屏
    	            showAllOverlay();
        		}
    		}
    	}catch (JSONException e)
		{
			Log.e("msg", e.getMessage());
		}
    }
	
	/**
	 * 初始化轨迹播放的相关数据
	 */
	public void initLocusData() {
		
		// hasRoute is true only after a route reply with at least one point, so playback data is
		// never fetched for an empty route.
		if (!hasRoute)
		{
			Toast.makeText(this, "该车无轨迹数据", Toast.LENGTH_LONG).show();
			return;
		}
		
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				this, "正在加载轨迹数据，请稍候...", true);
		prodia.show();
		JSONObject jsonObject = new JSONObject();
		AjaxParams params = new AjaxParams();
		try {
			jsonObject.put("vehicleid", vehicleId);
			jsonObject.put("version",localVersionCode);
			jsonObject.put("webgisuserid",webgisUserId);
			jsonObject.put("stime",startTime);
			jsonObject.put("etime",endTime);
			jsonObject.put("curpage","1");
			jsonObject.put("pagesize","9999");
			jsonObject.put("token", userMsg.getToken());
			String string = jsonObject.toString();
			DES3 des3 = new DES3();
			String resultEncrypt = des3.encrypt(string);
			resultEncrypt=resultEncrypt.replace("+","%2B");
			params.put("sid", resultEncrypt);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp httpquest = HttpUtils.getSSLFinalClinet();
		httpquest.post(urlPrex_locus, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						Log.i("msg", "轨迹回放数据返回：" + jsonObject);
						try
						{
							JSONObject TrackData = new JSONObject(jsonObject);
			    			// A reply without status becomes "" and falls to the msg branch.
			    			String status = TrackData.has("status") ? TrackData.getString("status") : "";
			    			if ("1".equals(status))
			    			{
			    				double Lon = 0;
			    		    	double Lat = 0;
			    		    	int SN = 0;
			    		    	String Time = "";//车辆行驶时间
			    		    	String Speed = "";//车辆行驶速度
			    		    	String Direction = "";//车辆行驶方向
			    		    	String CurOdom = "";//行车里程
			    		    	String allodo = TrackData.getString("allodo");//轨迹总公里数
			    				String recordcnt = TrackData.getString("recordcnt");//记录数
			    				if (TrackData.has("ptrackArr"))
			    				{
				    				JSONArray youpArr = TrackData.getJSONArray("ptrackArr");
	    			            	int pLenght = youpArr.length();
	    			            	// A Time that fails to parse jumps to the ParseException
	    			            	// handler: points already appended stay in the list, but
	    			            	// playback is not started.
	    			            	if (pLenght > 0)
	    			            	{
	    			            		for (int i = 0; i < pLenght; i++)
	    		        	            {
	    			            			Lon = Double.valueOf(youpArr.getJSONObject(i).getString("Lon"));//经度
	    			            			Lat = Double.valueOf(youpArr.getJSONObject(i).getString("Lat"));//纬度
	    		        	            	SN = Integer.valueOf(youpArr.getJSONObject(i).getString("SN"));
	    		        	            	Time = youpArr.getJSONObject(i).getString("Time");//车辆行驶时间
	    		        	            	Speed = youpArr.getJSONObject(i).getString("Speed");//车辆行驶速度
	    		        	            	Direction = youpArr.getJSONObject(i).getString("Direction");//车辆行驶方向
	    		        	            	CurOdom = youpArr.getJSONObject(i).getString("CurOdom");//行车里程
	    		        	            	
	    		        	            	TrackPointBean mCarPoint = new TrackPointBean();
	    		        	            	mCarPoint.setCurOdom(CurOdom);
	    		        	            	mCarPoint.setDirection(Direction);
	    		        	            	mCarPoint.setLat(Lat);
	    		        	            	mCarPoint.setLon(Lon);
	    		        	            	mCarPoint.setSn(SN);
	    		        	            	mCarPoint.setSpeed(Speed);
	    		        	            	mCarPoint.setTime(sdf.parse(Time));
	    		        	            	
	    		        	            	mTrackPointList.add(mCarPoint);
	    		        	            }
	    			            		// Starts playback as play does: removeCallbacks first, so
	    			            		// at most one chain of ticks runs.
	    			            		isPlaying = true;
	    			            		mHandler.removeCallbacks(mMoveTask);
	    			                	mPlayButton.setVisibility(View.GONE);
	    			                	mPauseButton.setVisibility(View.VISIBLE);
	    		            			mHandler.post(mMoveTask);
	    			            	}
			    				}
			    			}
			    			else if ("6".equals(status))
			    			{
			    				if (TrackData.has("version"))
			        			{
			        				JSONObject objVer = TrackData.getJSONObject("version");
			        				String verCode = "";
			        				String verDown = "";
			        				String verName = "";
			        				String verUpdInfo = "";
			        				if (objVer.has("vercode"))
			        				{
			        					verCode = objVer.getString("vercode");
			        				}
			        				if (objVer.has("url"))
			        				{
			        					verDown = objVer.getString("url");
			        				}
			        				if (objVer.has("vername"))
			        				{
			        					verName = objVer.getString("vername");
			        				}
			        				if (objVer.has("verupdinfo"))
			        				{
			        					verUpdInfo = objVer.getString("verupdinfo");
			        				}
			        				UpdateDialogBuilder mUpdateDialog = new UpdateDialogBuilder(
			        					VehicleLocusActivity.this, verUpdInfo, verDown, verName, "立即更新", "取消");
			        				mUpdateDialog.show();
			        			}
			    			}
			    			else
			    			{
			    				String msg = TrackData.getString("msg");
			    				Toast.makeText(VehicleLocusActivity.this, msg, Toast.LENGTH_LONG).show();
			    			}
						}catch (JSONException e)
						{
							Log.e("msg", e.getMessage());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Reached after every parsing outcome, since both catch blocks fall
						// through to it.
						prodia.dismiss();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						prodia.dismiss();
						Toast.makeText(VehicleLocusActivity.this,
								"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					}
				});
	}
	
	/**
	 * 每隔一段时间，车辆改变一次位置，刷新视图
	 */
	private Handler mHandler = new Handler();
	/**
	 * One playback step: picks the next point, draws the car there, updates the info bar, then
	 * posts itself again after MOVE_INVERTAL ms while isPlaying holds. Example at speed level 1,
	 * timeLimit 500000 ms: from a point at 0 s with followers at 200 s, 450 s and 600 s, the loop
	 * passes 200 s and 450 s (both within 500 s) and stops at 600 s. It needs a non-empty
	 * mTrackPointList.
	 */
	public Runnable mMoveTask = new Runnable() {

		@Override
		public void run() {
			final int ptCount = mTrackPointList.size();//轨迹点数量

			final long timeLimit = mSpeedLevel * TIME_SCALE * MOVE_INVERTAL;//轨迹播放时间参数，值越大移动越慢

			// 选下一个轨迹点：与当前点的时间差超出时间限制的第一个点
			int index = mCurrPtIndex;
			while (true) {
				++index;
				// When no later point exceeds the limit, index becomes -1 and is then replaced by
				// the last point, so the final step always lands on the end of the track.
				if (index >= ptCount) {
					index = -1;
					break;
				}

				if ((mTrackPointList.get(index).getTime().getTime()
						- mTrackPointList.get(mCurrPtIndex).getTime().getTime()) <= timeLimit) {
					continue;
				}

				break;
			}
			if (index == -1) {
				index = ptCount - 1;
			}
			// Direction is parsed as whole degrees, and non-integer text throws
			// NumberFormatException. For example 45 gives gj1 and 东北方向, 300 gives gj7 and 西北方向,
			// and 360 or any negative value also falls to the last branch.
			int drt = Integer.valueOf(mTrackPointList.get(index).getDirection());
			if((drt >= 0 && drt < 22) || (drt>=338 && drt < 360)){
				drawTruck =  R.drawable.gj0; 
				directionDesc="正北方向";
			}else if(drt >= 22 && drt < 67){
				drawTruck =  R.drawable.gj1; 
				directionDesc="东北方向";
			}else if(drt >= 67 && drt < 111){
				drawTruck =  R.drawable.gj2; 
				directionDesc="正东方向";
			}else if(drt >= 111 && drt < 157){
				drawTruck =  R.drawable.gj3;
				directionDesc="东南风向";
			}else if(drt >= 157 && drt < 202){
				drawTruck =  R.drawable.gj4; 
				directionDesc="正南方向";
			}else if(drt >= 202 && drt < 247){
				drawTruck =  R.drawable.gj5; 
				directionDesc="西南风向";
			}else if(drt >= 247 && drt < 293){
				drawTruck =  R.drawable.gj6; 
				directionDesc="正西方向";
			}else{
				drawTruck =  R.drawable.gj7; 
				directionDesc="西北方向";
			}
			// 状态显示
			TrackPointBean ptCur = mTrackPointList.get(index);
			final LatLng currentPoint = new LatLng(ptCur.getLat(),
					ptCur.getLon());

			// Stored so that getPlaceName, called from pause, asks about the point now shown.
			placeLon = String.valueOf(ptCur.getLon());
			placeLat = String.valueOf(ptCur.getLat());
			Bundle mbundle = new Bundle();
			mbundle.putString("lon", placeLon);
			mbundle.putString("lat", placeLat);
			mbundle.putString("direction", directionDesc);//方向直观显示，减少用户记忆
			mbundle.putString("time", sdf.format(ptCur.getTime()));//当点行驶时间
			mbundle.putString("speed", ptCur.getSpeed());//当点行驶速度
			mbundle.putString("place","轨迹点");
			mbundle.putString("areaName",ptCur.getAddress());
			mbundle.putString("curOdom", ptCur.getCurOdom());
			// 添加车辆图标，首先移除已有的车辆
				carImg = BitmapDescriptorFactory
						.fromResource(drawTruck);
				MarkerOptions mCarOptions = new MarkerOptions()
				    .position(currentPoint).draggable(false).icon(carImg).zIndex(11).extraInfo(mbundle).anchor(0.5f, 0.5f);
			// The old car marker is removed before the new one is added, so only one car shows.
			if (mMarkerCar != null) {
                mMarkerCar.remove();
            }
				mMarkerCar = (Marker) (mBaiduMap.addOverlay(mCarOptions));
				
				//定义地图状态，使车辆在可见范围内
				Projection projection = mBaiduMap.getProjection();
			    // The point is projected to map-view pixels; if it falls outside 0..width by
			    // 0..height the map is recentred on the car, otherwise the view stays put.
			    Point pt = projection.toScreenLocation(currentPoint);
			    int X = pt.x;//像素横坐标
			    int Y = pt.y;//像素纵坐标
			    LatLng mpt = projection.fromScreenLocation(pt);

	           int winWidth=mMapView.getWidth();//获取地图容器宽度
	           int winHeight=mMapView.getHeight();//获取地图容器高度
	           
	           int ySection=winHeight/3;
	           if ((X < 0) || (X > winWidth) || (Y < 0) || (Y > winHeight)) {
    	            //当车辆处于视图范围之外时，将地图中心移动到车辆位置
    	            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint)); 
    	        }

			// 信息栏显示
			updateInfoBar(ptCur);
			// The index advances only after drawing, so the next time comparison starts from the
			// point just shown.
			mCurrPtIndex = index;
			// At the last point onReachEnd sets the index to 0 before pausing, so no place name is
			// fetched and the next play starts from the first point; the info bar is then swapped
			// for the start/end panel.
			if(mCurrPtIndex == mTrackPointList.size()-1){
				onReachEnd();
				lay_tsm.setVisibility(View.GONE);
				lay_startend.setVisibility(View.VISIBLE);
			}else {
				// A pause between ticks clears isPlaying, so no further tick is posted.
				if (isPlaying)
					mHandler.postDelayed(this, MOVE_INVERTAL);
            	}
        }
    };
    
    /**
	 * 更新状态栏信息，显示GPS回传时间、速度、里程
	 * @param ptCur
	 */
	public void updateInfoBar(TrackPointBean ptCur) {
		// Shows the point's time, speed and odometer in the bottom bar; a null point changes
		// nothing.
		if (ptCur == null)
			return;
		tv_gpsTime.setText(String.format(sdf.format(ptCur.getTime())));//当点时间
		tv_speed.setText(ptCur.getSpeed()+"km/h");//当点速度
		tv_mileage.setText(ptCur.getCurOdom()+"km");//当点行驶里程
		
	}
	
	//当前轨迹点所在位置
	public void getPlaceName()
    {
    	// Sends placeLat/placeLon for a place-name lookup; on status "1" it shows the name and
    	// switches to the info bar with the place row, hiding the start/end panel. It opens no
    	// dialog of its own, and on failure it dismisses the current prodia.
    	JSONObject jsonObject = new JSONObject();
		AjaxParams params = new AjaxParams();
		try {
			jsonObject.put("version",localVersionCode);
			jsonObject.put("webgisuserid",webgisUserId);
			jsonObject.put("lat",placeLat);
			jsonObject.put("lon",placeLon);
			jsonObject.put("token", userMsg.getToken());
			String string = jsonObject.toString();
			DES3 des3 = new DES3();
			String resultEncrypt = des3.encrypt(string);
			resultEncrypt=resultEncrypt.replace("+","%2B");
			params.put("sid", resultEncrypt);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp httpquest = HttpUtils.getSSLFinalClinet();
		httpquest.post(urlPrex_place, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						try
						{
							JSONObject TrackData = new JSONObject(jsonObject);
			    			String status = TrackData.has("status") ? TrackData.getString("status") : "";
			    			if ("1".equals(status))
			    			{
			    				String place = TrackData.getString("place");//当点所在位置
			    				tv_place.setText(place);
			    				lay_tsm.setVisibility(View.VISIBLE);
								lay_place.setVisibility(View.VISIBLE);
								lay_startend.setVisibility(View.GONE);
			    			}
			    			else if ("6".equals(status))
			    			{
			    				if (TrackData.has("version"))
			        			{
			        				JSONObject objVer = TrackData.getJSONObject("version");
			        				String verCode = "";
			        				String verDown = "";
			        				String verName = "";
			        				String verUpdInfo = "";
			        				if (objVer.has("vercode"))
			        				{
			        					verCode = objVer.getString("vercode");
			        				}
			        				if (objVer.has("url"))
			        				{
			        					verDown = objVer.getString("url");
			        				}
			        				if (objVer.has("vername"))
			        				{
			        					verName = objVer.getString("vername");
			        				}
			        				if (objVer.has("verupdinfo"))
			        				{
			        					verUpdInfo = objVer.getString("verupdinfo");
			        				}
			        				UpdateDialogBuilder mUpdateDialog = new UpdateDialogBuilder(
			        					VehicleLocusActivity.this, verUpdInfo, verDown, verName, "立即更新", "取消");
			        				mUpdateDialog.show();
			        			}
			    			}
			    			else
			    			{
			    				String msg = TrackData.getString("msg");
			    				Toast.makeText(VehicleLocusActivity.this, msg, Toast.LENGTH_LONG).show();
			    			}
						}catch (JSONException e)
						{
							Log.e("msg", e.getMessage());
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						prodia.dismiss();
						Toast.makeText(VehicleLocusActivity.this,
								"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					}
				});
    }
	
	/**
	 * 轨迹点移动到尽头，则停止移动，复位播放按钮
	 */
	private void onReachEnd() {
		
		// Resetting before pause makes pause skip the place-name request.
		mCurrPtIndex = 0;
		pause();
	}

	//车辆轨迹播放
	public void play() {
		//播放轨迹时显示底部信息栏
		lay_tsm.setVisibility(View.VISIBLE);
		lay_place.setVisibility(View.GONE);
		lay_startend.setVisibility(View.GONE);
		// With points loaded, ticking resumes from mCurrPtIndex; otherwise initLocusData fetches
		// them and starts playback by itself once they arrive.
		if(mTrackPointList.size()>0){
			isPlaying = true;
			mHandler.removeCallbacks(mMoveTask);
			mPlayButton.setVisibility(View.GONE);
			mPauseButton.setVisibility(View.VISIBLE);
			mHandler.post(mMoveTask);
		}else{
			 initLocusData();
		}
	}
	//车辆轨迹播放暂停
	public void pause() {
		// A paused position at index 0, including the reset done by onReachEnd and onDestroy,
		// fetches no place name.
		if(mCurrPtIndex!=0){
			getPlaceName();
		}

		isPlaying = false;
		mPlayButton.setVisibility(View.VISIBLE);
		mPauseButton.setVisibility(View.GONE);
		mHandler.removeCallbacks(mMoveTask);
	}
	//车辆行驶速度
	public void changeSpeed() {
		// Cycle example: 0 goes to 1, 1 to 2, 2 to 3, and 3 to 4, which exceeds SPEED_LEVEL_MAX
		// and wraps to 1.
		if (++mSpeedLevel > SPEED_LEVEL_MAX) {
			mSpeedLevel = SPEED_LEVEL_MIN;
		}
	}
	//从头开始播放
	public void replay() {
		// Restarts from the first point; if no points are loaded yet, play fetches them instead.
		mCurrPtIndex = 0;
		play();
	}
	
	public void toSelectCondition()
    {
    	// Hands the current vehicle, time range and time choice to ConditionSelectActivity, then
    	// finishes this activity.
    	Bundle conditionBundle = new Bundle();
		conditionBundle.putString("vehicleType","0");
		conditionBundle.putString("vehicleName", vehicleName);
		conditionBundle.putString("vehicleId", vehicleId);
		conditionBundle.putString("startTime", startTime);
		conditionBundle.putString("endTime", endTime);
		conditionBundle.putString("isWhat", "isLocus");//传值标识是实时、轨迹或浏览
		conditionBundle.putString("selTime", selTime);//传值标识“今天/最近12小时/...”
		conditionBundle.putInt("timeId", timeId);//传值标识“0/1/2/...”
		Intent intent=new Intent();    
		intent.setClass(VehicleLocusActivity.this,ConditionSelectActivity.class);
		intent.putExtras(conditionBundle);
		startActivity(intent);
		VehicleLocusActivity.this.finish();
    }
	
	public void toBack(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Routes each button id to its action; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.btn_play:
			play();
			break;
		case R.id.btn_pause:
			pause();
			break;
		case R.id.btn_activity_track_speed:
			changeSpeed();
			break;
		case R.id.btn_activity_track_replay:
			replay();
			break;
		case R.id.btn_activity_track_zoomin:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());//地图缩放，调用一次缩放一级
			break;
		case R.id.btn_activity_track_zoomout:
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());//地图缩放，调用一次缩放一级
			break;
		case R.id.mButtonVehicleLocus:
			showAllOverlay();
			break;
		case R.id.btn_search:
			toSelectCondition();
			break;	
		default:
			break;
		}
	}
	
	
	protected void showAllOverlay() {
		// The manager reads optionsList, adds its own overlays from it so zoomToSpan can frame
		// them, then removes those copies again; the overlays added earlier stay on the map.
		MyOverlayManager mManager = new MyOverlayManager(mBaiduMap);
		mManager.setData(optionsList);
		mManager.addToMap();
		mManager.zoomToSpan();
		mManager.removeFromMap();
	}
	
	/**
	 * Filled by handleRouteData with one LatLng per route point, in reply order, for the polyline.
	 */
	private List<LatLng> mMapPoints;//轨迹线路点集合

	@Override
	public void onMapClick(LatLng point) {
		// Only logs the click.
		E6Log.printd("onMapClick:", "onMapClick---");
	}

	@Override
	public void onMapPoiClick(MapPoi mapPoi) {
		E6Log.printd("onMapPoiClick:", "onMapPoiClick---");
	}
	
	/**
	 * Feeds a supplied option list to OverlayManager; setData keeps the same list object rather
	 * than a copy, so it sees the activity's current optionsList.
	 */
	public class MyOverlayManager extends OverlayManager {
		private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
		/**
		 * 通过一个BaiduMap 对象构造
		 * 
		 * @param baiduMap
		 */
		public MyOverlayManager(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			return optionsList;
		}
		public void setData(List<OverlayOptions> optionsList) {
			this.optionsList = optionsList;
		}
		@Override
		public boolean onMarkerClick(Marker marker) {
			// Returns true, marking a click on its markers as handled.
			return true;
		}
	}

	/** 从assets中的pt.txt读取轨迹点数据 */
	public List<TrackPointBean> readPointsFromFile() {
		// Reads one point per line from the asset; a line with a bad number or a bad time is
		// skipped, and the stream is closed in finally whatever happens.
		LinkedList<TrackPointBean> points = new LinkedList<TrackPointBean>();
		InputStream in = null;
		try {
			in = this.getAssets().open("pt.txt");

			InputStreamReader read = new InputStreamReader(in);
			BufferedReader buffreader = new BufferedReader(read);

			String line;
			while ((line = buffreader.readLine()) != null) {
				// Fields must be separated by exactly two spaces; columns 1 and 2 are not read.
				String[] items = line.split("  ");
				try {
					TrackPointBean vehicle = new TrackPointBean();
					vehicle.setVehicleName(items[0]);
					vehicle.setVehicleID(Integer.parseInt(items[3]));
					vehicle.setLat(Double.parseDouble(items[4]));
					vehicle.setLon(Double.parseDouble(items[5]));
					vehicle.setAddress(items[6]);
					vehicle.setTime(sdf.parse(items[7]));
					vehicle.setDirection(items[8]);
					points.add(vehicle);
				} catch (NumberFormatException e) {
					Log.e("ditu_test", "error line");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return points;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page and session statistics start here and end in onPause, and the MapView is told about
		// each lifecycle change.
		MobclickAgent.onPageStart("VehicleLocusActivity");//统计页面
		MobclickAgent.onResume(VehicleLocusActivity.this);//统计时长
		mMapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VehicleLocusActivity");//统计页面
		MobclickAgent.onPause(VehicleLocusActivity.this);//统计时长
		// 当所依附的activity暂停时调用
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		mMapView.onDestroy();
		mMapView = null;
		// pause() removes pending move ticks. The tick reads mMapView, which is null from here on.
		// With the index at 0 it asks for no place name either.
		mCurrPtIndex = 0;
		pause();
		// Frees the three bitmap descriptors once the map is gone.
		startImg.recycle();
		endImg.recycle();
		carImg.recycle();
	}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back is routed to onBackPressed and the key is reported as not consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {  
            onBackPressed();
            return false;  
        }  
        return super.onKeyDown(keyCode, event);  
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		E6Log.printd("onMarkerClick:", "onMarkerClick---");
		// 拿到marker中的Bundle  
        Bundle b = marker.getExtraInfo();  
        LatLng pos = marker.getPosition();//对应覆盖点的坐标  
        
        DecimalFormat df = new DecimalFormat("#.#");
        // Every marker added in this class carries an extra-info bundle with a place key.
        String place = b.getString("place");
        String midler = "";
        if ("起点".equals(place))
        {
        	midler = "起点 \n地理位置："+b.getString("startPlace");
        }
        else if ("终点".equals(place))
        {
        	midler = "终点 \n地理位置："+b.getString("endPlace");
        }
        else if ("轨迹点".equals(place))
        {
        	midler = "定位时间："+b.getString("time")+"\n行驶里程："+df.format(Double.valueOf(b.getString("curOdom")))+" km \n行驶速度："+
            		b.getString("speed")+" km/h \n行驶方向："+b.getString("direction");
        }
        else
        {
        	// A stop point with an empty areaName leaves out the 所在区域 line.
        	if ("".equals(b.getString("areaName")))
            {
            	midler = "开始时间："+b.getString("sTime")+"\n结束时间："+b.getString("eTime")+"\n停车时长："+
            		b.getString("stopSec")+"\n行驶里程："+df.format(Double.valueOf(b.getString("curOdom")))+" km \n地理位置："+b.getString("place");
            }
            else
            {
            	midler = "开始时间："+b.getString("sTime")+"\n结束时间："+b.getString("eTime")+"\n停车时长："+
            		b.getString("stopSec")+"\n行驶里程："+df.format(Double.valueOf(b.getString("curOdom")))+" km \n所在区域："+b.getString("areaName")+
            		"\n地理位置："+b.getString("place");
            }
        }
        final String stringMsg = midler;
        //得到View对象
        View contentView =getLayoutInflater().inflate(R.layout.locus_pop, null);
        final TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);//详情内容
		final LinearLayout lay_close = (LinearLayout)contentView.findViewById(R.id.lay_close);//关闭按钮
		tv_msg.setText(stringMsg);
		
		// 创建 DisplayMetrics 对象
	    DisplayMetrics dm = new DisplayMetrics();
	    // 获取窗口信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获取屏幕宽度（像素）
		int widthPixels = dm.widthPixels;
		// 获取屏幕高度（像素）
		int heightPixels = dm.heightPixels;
		// 获取屏幕密度
		float density = dm.density;
		// As with the distance popup, the dialog content is half the screen width.
		int PopWidth = (int) (widthPixels * 0.5);
	    contentView.setLayoutParams(new FrameLayout.LayoutParams(PopWidth,WindowManager.LayoutParams.WRAP_CONTENT));

	    final Dialog proDia = DialogBuilder.createDialogByView(
     			VehicleLocusActivity.this, contentView, true);
	    // The close area dismisses the dialog built for this one click.
	    lay_close.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) 
     {
     	// 关闭dialog
     	proDia.dismiss();
		}
	});
     proDia.show();
		return true;
	}
}
