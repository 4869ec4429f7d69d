/*
 * Shows one terminal's latest reported position on a Baidu map, with a bottom drawer listing
 * place, GPS time, speed, up to four temperature/humidity readings, the bound vehicle and a bind
 * list. Map setup runs only after the privacy check passes. It then shows a loading dialog, calls
 * initData at once and schedules LoadingDataTask every 10 seconds. Timer tasks post messages to
 * myHandler, which reloads or steps the on-screen countdown on the main thread. initData posts
 * terminalId and passes the response to dealRetData, which fills the views and redraws the marker
 * through addMarker. onDestroy cancels both timers and releases the map and marker bitmap.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipDetailBindItemBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.adapter.EquipDetailBindItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.NavUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.utils.wxChat.WxMiniShare;
import com.beldalin.brivaren.view.BottomDrawerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class EquipLocationActivity extends BaseActivity implements View.OnClickListener,BaiduMap.OnMapClickListener{

	@ViewInject(id=R.id.mapView)
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Marker mMarker = null;
	@ViewInject(id=R.id.mButtonVehicleLocation)
	private ImageButton mButtonVehicleLocation;
	@ViewInject(id=R.id.chk_map_type)
	private CheckBox mapTypeChk;
	private int moveCnt = 0;
	@ViewInject(id=R.id.bottom_drawer_layout)
	private BottomDrawerLayout equipInfoLay;
	@ViewInject(click="switchBottom",id=R.id.lay_arrow)
	private LinearLayout arrowLay;
	/**
	 * Set to true by the first successful load after it slides the drawer half open, so later
	 * refreshes leave the drawer wherever the user put it.
	 */
	private boolean flag = false;
	/**
	 * True while a request is in flight; countdown ticks skip writing their number then, so the
	 * "~" placeholder stays visible.
	 */
	private boolean isRefresh  = false;
	
	/**
	 * Last device position after conversion by NavUtils.ll84ToBaidu; null until the first
	 * successful response, and the zoom, locate and marker code skip their work while it is null.
	 */
	private LatLng cenpt;
	@ViewInject(id=R.id.tv_place)
	private TextView tv_place;
	@ViewInject(id=R.id.tv_gpsTime)
	private TextView tv_gpsTime;
	@ViewInject(id=R.id.tv_speed)
	private TextView tv_speed;
	@ViewInject(id=R.id.tv_stopSc)
	private TextView tv_stopSc;
	@ViewInject(id=R.id.tv_t1)
	private TextView t1Tv;
	@ViewInject(id=R.id.tv_t2)
	private TextView t2Tv;
	@ViewInject(id=R.id.tv_t3)
	private TextView t3Tv;
	@ViewInject(id=R.id.tv_t4)
	private TextView t4Tv;
	@ViewInject(id=R.id.img_shuaxin)
	private ImageView refreshImg;
	@ViewInject(id=R.id.tv_times)
	private TextView refreshTimesTv;
	/**
	 * Daemon timer driving the 10-second reloads; created once in the map-ready callback and
	 * cancelled in onDestroy.
	 */
	Timer timer = null;
	/**
	 * Replaced on every initData call; ticks once a second to show the seconds left until the next
	 * reload.
	 */
	Timer countdownTimer = null;
	@ViewInject(id=R.id.lay_bind_car)
	private LinearLayout bindcarLay;
	@ViewInject(id=R.id.tv_bind_car)
	private TextView bindcarTv;
	@ViewInject(id=R.id.tv_equipName)
	private TextView equipNameTv;
	@ViewInject(id=R.id.lay_place)
	private LinearLayout lay_place;
	@ViewInject(id=R.id.lay_t1)
	private LinearLayout th1Lay;
	@ViewInject(id=R.id.lay_t2)
	private LinearLayout th2Lay;
	@ViewInject(id=R.id.lay_t3)
	private LinearLayout th3Lay;
	@ViewInject(id=R.id.lay_t4)
	private LinearLayout th4Lay;
	@ViewInject(id=R.id.lay_th)
	private LinearLayout thLay;
	@ViewInject(id=R.id.lst_bind_house_store)
	private ListView bindWstoreLstView;
	private EquipDetailBindItemAdapter equipBindAdapter;
	@ViewInject(id=R.id.imv_up1)
	private ImageView upImv1;
	@ViewInject(id=R.id.imv_up2)
	private ImageView upImv2;
	
	@ViewInject(click="toBack",id=R.id.imv_back)
	private ImageView back;
	@ViewInject(click="toZoomIn",id=R.id.img_zoom_in)
	private ImageView mapZoomInImg;
	@ViewInject(click="toZoomOut",id=R.id.img_zoom_out)
	private ImageView mapZoomOutImg;
	@ViewInject(click="showHiddenLukuang",id=R.id.img_lukang)
	private ImageView lukuangImg;
	@ViewInject(click="toShareEquip",id=R.id.imv_share)
	private ImageView toShareImv;
	
	private Animation loadingAmt;
	private int countdown = 10;
	
	/**
	 * Bound to arrowLay through the ViewInject click attribute; opens or closes the drawer.
	 */
	public void switchBottom(View v){
		equipInfoLay.switchDrawer();
	}
	
	private UserMsgSharedPreference userMsg;
	private String equipId;
	private String vehicleId;
	private String regname;
	private String equipName;
	private int equipType;
	private String equipTypeStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before the layout containing the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_equip_location);
		equipId = getIntent().getStringExtra("equipId");
		equipName = getIntent().getStringExtra("equipName");
		// Only a non-empty name replaces the layout's text; a null extra also passes this check.
		if (!"".equals(equipName))
			equipNameTv.setText(equipName);
		mMapView = (MapView) findViewById(R.id.mapView);
		// The first Runnable runs when the check is accepted and the second leaves the screen. Map
		// listeners, the first load and the reload timer exist only after acceptance, so mBaiduMap
		// can still be null in the click handlers below.
		G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByMapSDK(
				EquipLocationActivity.this, 
				new Runnable() {
					@Override
					public void run() {
						mBaiduMap = mMapView.getMap();

						mMapView.removeViewAt(2);
						//调整比例尺位置
						mMapView.setScaleControlPosition(new Point(100,300));
						//关闭路况
						mBaiduMap.setTrafficEnabled(false);
						// 标记点击事件处理
						mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
							public boolean onMarkerClick(Marker marker) {
								if(mBaiduMap!=null){
									mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));//将地图中心移到该点
								}
								return false;
							}
						});
						//地图加载完毕回调
						mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

							@Override
							public void onMapLoaded() {
								// Once the map has loaded, the scale control is moved again,
								// replacing the (100,300) position set above.
								mMapView.setScaleControlPosition(new Point(15,1050));

							}
						});
						mButtonVehicleLocation.setOnClickListener(EquipLocationActivity.this);
						// Checked shows the normal map; unchecked shows satellite imagery.
						mapTypeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked){
									if(mBaiduMap!=null){
										mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
									}
								}else{
									if(mBaiduMap!=null){
										mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
									}
								}
							}
						});
						// The collapsed drawer still shows dim_65 pixels, enough for the arrow
						// row.
						equipInfoLay.setMinShow(getResources().getDimensionPixelSize(R.dimen.dim_65));
						equipInfoLay.setOnDrawerStatusChanged(new BottomDrawerLayout.OnDrawerStatusChanged() {
							@Override
							public void onChanged(int oldmode, int newmode, float fa) {
								// Arrows point one way (180°) while fa is at or below 0.4 and turn
								// to 0° above it; after the first slide to 0.5 they end at 0°.
								float a = 1f;
								if(fa>0.4f)
									a = 0f;
								upImv1.setRotation(180 * a);
								upImv2.setRotation(180 * a);
							}
						});
						if(loadingAmt==null){
							loadingAmt = AnimationUtils.loadAnimation(EquipLocationActivity.this, R.anim.loading_animation);
						}
						showLoadingDialog("正在获取数据,请稍等...");
						initData();
						if (timer == null) {
							timer = new Timer(true);
						}
						// The first scheduled reload fires 10 s after the immediate initData, then
						// every 10 s, matching the countdown that starts at 10.
						timer.schedule(new LoadingDataTask(), 10000, 10000);
					}
				}, 
				new Runnable() {
					@Override
					public void run() {
						onBackPressed();
					}
				}
		);
		mShareManager = WechatShareManager.getInstance(this);
	}
	
	/**
	 * Runs on the timer thread, so it only posts a message and leaves the view work to myHandler.
	 */
	class LoadingDataTask extends TimerTask {
        public void run() {
			Message message = new Message();
			message.what = 0x808;
			myHandler.sendMessage(message);
            }
    	}
	
	class CountdownTask extends TimerTask{
		public void run() {
			Message message = new Message();
			message.what = 0x900;
			myHandler.sendMessage(message);
        }
	}
	
	/**
	 * Created on the main thread with the activity. A 0x900 tick shows countdown and then
	 * decrements it. initData schedules ticks from delay 0, so the first tick shows 10 and the
	 * tenth shows 1, cancels the timer and leaves countdown at 0 until the next reload restarts
	 * it.
	 */
	private Handler myHandler = new Handler() {  
	     public void handleMessage(Message msg) {  
	       super.handleMessage(msg);
	       if (msg.what == 0x808) {
	    	   initData();
	       }else if (msg.what == 0x900){
	    	   if (!isRefresh){
	    		   refreshTimesTv.setText(String.valueOf(countdown));
	    	   }
	    	   if (countdown == 1 && countdownTimer != null){
	    		   countdownTimer.cancel();
	    		   countdownTimer = null;
	    	   }
	    	   countdown--;
	       }
	      }
	};
	
	private boolean isFirst = true;
	
	/**
	 * Called from the map-ready callback and on each 0x808 message; each call restarts the spinner
	 * and the countdown.
	 */
	public void initData(){
		try {
			AjaxParams param = new AjaxParams();
			param.put("terminalId", equipId);
			// Set before the countdown starts so the first tick, scheduled with no delay, does not
			// overwrite the "~".
			isRefresh  = true;
			refreshTimesTv.setText("~");
			if (countdownTimer!=null){
				countdownTimer.cancel();
			}
			countdownTimer = new Timer(true);
			// Each request restarts the countdown from 10 on a fresh timer.
			countdown = 10;
			countdownTimer.schedule(new CountdownTask(), 0, 1000);  
			if (loadingAmt!=null)
				refreshImg.startAnimation(loadingAmt);
			// Both outcomes close the dialog, clear isRefresh and stop the spinner; only a success
			// is parsed, and a failure leaves the last shown data in place.
			HttpUtils.getFinalClinet(this).post(YunUrlHelper.equipInfoApp(), param, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String json) {
					stopDialog();
					isRefresh = false;
					refreshImg.clearAnimation();
					dealRetData(json);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					isRefresh = false;
					refreshImg.clearAnimation();
					Toast.makeText(EquipLocationActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only a string code of "1" fills the views; any other code shows the server's message. A
	 * parse error is printed and whatever was filled before the error stays on screen.
	 */
	public void dealRetData(String json){
		try {
			JSONObject dataJson = new JSONObject(json);
			if ("1".equals(dataJson.getString("code"))){
				dataJson = dataJson.getJSONObject("result");
				String place = dataJson.optString("position");
				tv_place.setText(place);
				if(!StringUtils.isNull(place)){
					tv_place.setVisibility(View.VISIBLE);
				}else{
					tv_place.setVisibility(View.GONE);
				}
				tv_gpsTime.setText(dataJson.optString("time"));
				// Speed shows only when positive, e.g. 60 becomes "60KM/H"; 0 or a missing value
				// gives empty text.
				tv_speed.setText(dataJson.optInt("speed")>0?dataJson.optInt("speed")+"KM/H":"");

				// A missing lat or lon becomes NaN through optDouble, and cenpt is still set.
				cenpt = new LatLng(dataJson.optDouble("lat"),
						dataJson.optDouble("lon"));
				cenpt = NavUtils.ll84ToBaidu(cenpt);
				String th1 = "";
				String th2 = "";
				String th3 = "";
				String th4 = "";
				// Entry index j feeds slot j+1, and entries past the fourth are ignored. A data1
				// of -999 leaves the slot empty, and a data2 of -1 drops the humidity part, e.g.
				// data1 "4.5", data2 60 gives "4.5℃    60%RH".
				if(!StringUtils.isNull(dataJson.optString("tempAndHum"))){
					JSONArray tempJsona = dataJson.getJSONArray("tempAndHum");
					for (int j = 0; j < tempJsona.length(); j++) {
						JSONObject tempObj = tempJsona.getJSONObject(j);
						if (j == 0 && tempObj.optDouble("data1")!=-999) {
							th1 = tempObj.optString("data1") + "℃";
							if (tempObj.optInt("data2")!=-1)
								th1 += "    " + tempObj.optInt("data2") + "%RH";
						}
						if (j == 1 && tempObj.optDouble("data1")!=-999) {
							th2 = tempObj.optString("data1") + "℃";
							if (tempObj.optInt("data2")!=-1)
								th2 += "    " + tempObj.optInt("data2") + "%RH";
						}
						if (j == 2 && tempObj.optDouble("data1")!=-999) {
							th3 = tempObj.optString("data1") + "℃";
							if (tempObj.optInt("data2")!=-1)
								th3 += "    " + tempObj.optInt("data2") + "%RH";
						}
						if (j == 3 && tempObj.optDouble("data1")!=-999) {
							th4 = tempObj.optString("data1") + "℃";
							if (tempObj.optInt("data2") != -1)
								th4 += "    " + tempObj.optInt("data2") + "%RH";
						}
					}
				}
				t1Tv.setText(th1);
				t2Tv.setText(th2);
				t3Tv.setText(th3);
				t4Tv.setText(th4);
				// The whole block hides when all four texts are empty; otherwise each row shows
				// only if its own text is non-empty.
				if (StringUtils.isNull(th1)&&StringUtils.isNull(th2)
						&&StringUtils.isNull(th3)&&StringUtils.isNull(th4)){
					thLay.setVisibility(View.GONE);
				}else{
					thLay.setVisibility(View.VISIBLE);
					if (!StringUtils.isNull(th1))
						th1Lay.setVisibility(View.VISIBLE);
					else
						th1Lay.setVisibility(View.GONE);
					if (!StringUtils.isNull(th2))
						th2Lay.setVisibility(View.VISIBLE);
					else
						th2Lay.setVisibility(View.GONE);
					if (!StringUtils.isNull(th3))
						th3Lay.setVisibility(View.VISIBLE);
					else
						th3Lay.setVisibility(View.GONE);
					if (!StringUtils.isNull(th4))
						th4Lay.setVisibility(View.VISIBLE);
					else
						th4Lay.setVisibility(View.GONE);
				}
				equipType = dataJson.optInt("type");
				equipTypeStr = dataJson.optString("typeStr");
				// With userObj present, the bound-car row shows only when the name is non-empty;
				// without it, the id, name and row are cleared.
				if (!StringUtils.isNull(dataJson.optString("userObj"))){
					JSONObject userObj = dataJson.getJSONObject("userObj");
					vehicleId = userObj.optString("id");
					regname = userObj.optString("name");
					bindcarTv.setText(regname);
					if (!StringUtils.isNull(regname))
						bindcarLay.setVisibility(View.VISIBLE);
					else
						bindcarLay.setVisibility(View.GONE);
				}else{
					vehicleId = "";
					regname = "";
					bindcarTv.setText("");
					bindcarLay.setVisibility(View.GONE);
				}
				// The list is rebuilt with a new adapter only when bindInfo has content; an empty
				// array hides it, and binding times are not shown.
				if (!StringUtils.isNull(dataJson.optString("bindInfo"))){
					JSONArray binds = dataJson.optJSONArray("bindInfo");
					if (binds!=null && binds.length()>0){
						bindWstoreLstView.setVisibility(View.VISIBLE);
						List<EquipDetailBindItemBean> datas = new ArrayList<EquipDetailBindItemBean>();
						EquipDetailBindItemBean bean = null;
						JSONObject bo = null;
						for (int i=0;i<binds.length();i++) {
							bean = new EquipDetailBindItemBean();
							bo = binds.getJSONObject(i);
							bean.setBindTag(bo.optInt("sceneType"));
							bean.setBindName(bo.optString("description"));
							bean.setBindTime(bo.optString("bindTime"));
							datas.add(bean);
						}
						equipBindAdapter = new EquipDetailBindItemAdapter(EquipLocationActivity.this, datas);
						equipBindAdapter.setShowTime(false);
						bindWstoreLstView.setAdapter(equipBindAdapter);
					}else{
						bindWstoreLstView.setVisibility(View.GONE);
					}
				}
				
				addMarker(equipType);
				// The half-open slide runs 50 ms later on the main looper, and only on the first
				// success.
				if (!flag){
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							flag = true;
							equipInfoLay.smoothSlideTo(0.5f);
						}
					}, 50);
					
				}
			}else{
				ToastUtils.show(EquipLocationActivity.this, dataJson.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	
	private WechatShareManager mShareManager;
	
	/**
	 * After the WeChat sharing check passes, shares a card built from the name, the id and the
	 * type text of the last response, which is null before any response. A refusal does nothing.
	 */
	public void toShareEquip(View view){
		G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByWXSdkShare(
				EquipLocationActivity.this, 
				new Runnable() {
					@Override
					public void run() {
						WxMiniShare shareHelper = new WxMiniShare(EquipLocationActivity.this);
						shareHelper.setEquipInfo(2, equipName, equipTypeStr);
						shareHelper.toShare("0", YunUrlHelper.saveShareTime(),"设备定位："+equipName, equipName, equipId);
					}
				},
				new Runnable() {
					@Override
					public void run() {

					}
				}
		);
	}
	
	
	/**
	 * Recentering on the device first makes the zoom step happen around the device rather than the
	 * current view centre.
	 */
	public void toZoomIn(View v){
		if(mBaiduMap!=null){
            if (cenpt!=null)
               mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));//将地图中心移到设备位置
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
		}
	}
	
	public void toZoomOut(View v){
		if(mBaiduMap!=null){
			if (cenpt!=null)
			    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));//将地图中心移到设备位置
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
		}
	}
	
	/**
	 * Toggles the traffic layer and swaps the icon to match; nothing happens before the map is
	 * ready.
	 */
	public void showHiddenLukuang(View v){
		if(mBaiduMap!=null && mBaiduMap.isTrafficEnabled()){
			mBaiduMap.setTrafficEnabled(false);
			lukuangImg.setImageResource(R.mipmap.ic_traffic);
		}else if(mBaiduMap!=null){
			mBaiduMap.setTrafficEnabled(true);
			lukuangImg.setImageResource(R.mipmap.ic_traffic_checked);
		}
	}
	
	private BitmapDescriptor bitmap;
	/**
	 * 添加标记
	 * @param type
	 */
	private void addMarker(int type){
		// With no position yet, the existing overlays stay and only a toast is shown.
		if(cenpt==null){
			ToastUtils.show(EquipLocationActivity.this, "无设备位置数据");
			return;
		}
		if(mBaiduMap!=null){
			// Clearing all overlays keeps a single marker on the map across refreshes.
			mBaiduMap.clear();
		}
		bitmap = BitmapDescriptorFactory
				.fromResource(setIconColor(type));
		//定义Maker坐标点
		//构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions()
		.position(cenpt)
		.zIndex(10)
		.icon(bitmap)
		.anchor(0.5f,0.9f);
		//在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
		
		// Only the first marker zooms to level 18 on the device; later refreshes move the marker
		// without moving the view.
		if(isFirst){
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(cenpt, 18));
			isFirst = false;
		}
	}
	
	/**
	 * Maps type codes 101, 102, 6, 4 and 3 to their icons; any other code, including the 0 that
	 * optInt gives when type is missing, uses ic_equip_ter. For example, 102 gives ic_equip_th.
	 */
	public int setIconColor(int equipType){
		int resId = R.mipmap.ic_equip_ter;
		switch(equipType){
			case 101:
				resId = R.mipmap.ic_equip_t;
				break;
			case 102:
				resId = R.mipmap.ic_equip_th;
				break;
			case 6:
				resId = R.mipmap.ic_equip_gateway;
				break;
			case 4:
				resId = R.mipmap.ic_equip_lable;
				break;
			case 3:
				resId = R.mipmap.ic_equip_lock;
				break;
		}
		return resId;
	}
	
	public void toBack(View v){
		onBackPressed();
	}

	/**
	 * Only the locate button is registered here; it recenters on the device without changing the
	 * zoom.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mButtonVehicleLocation:
			if (cenpt!=null)
			    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));//将地图中心移到设备位置
			break;
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public void onMapPoiClick(MapPoi arg0) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	/**
	 * Cancelling both timers stops reload and tick messages after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		if(bitmap!=null){
			bitmap.recycle();
		}
		if (timer!=null){
			timer.cancel();
		}
		if (countdownTimer!=null){
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
	
	/**
	 * Back finishes the activity directly and returns false instead of passing the key on.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
