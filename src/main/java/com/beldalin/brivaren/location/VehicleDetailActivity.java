/*
 * Shows one vehicle's monitoring record as a single row in a pull-to-refresh list, with buttons to
 * phone the vehicle's contact, open its live location or choose a track query. onCreate reads the
 * vehicle id from the intent and calls initData. initData builds a JSON request, encrypts it with
 * DES3 and posts it as the form field "sid". The reply is parsed into one LocationDetailBean,
 * which LocationBaseAdapter draws. A pull gesture reaches onRefresh and initPullData, which sends
 * the same request but ends the refresh gesture instead of hiding the loading overlay. Each
 * successful reply sets the telPhone and vehicleName fields that onClick reads later, and EventBus
 * events replace the driver name on the shown row.
 */
package com.beldalin.brivaren.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LocationDetailBean;
import com.beldalin.brivaren.data.model.WireBean;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.driver.AlterDriverMsgActivity;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.ui.manage.location.VehicleLocationActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener for the five action buttons and the XListView listener, so a pull
 * gesture reaches onRefresh. The activity stays registered with the default EventBus from onCreate
 * until onDestroy.
 */
public class VehicleDetailActivity extends MyBaseActivity implements
		View.OnClickListener, XListView.XListViewListener {

	/**
	 * Created in onCreate. Its token is read again on every request, so initData and initPullData
	 * must run after it is set.
	 */
	private UserMsgSharedPreference userMsg;
	/**
	 * webgisUserId and localVersionCode are read once in onCreate and then sent unchanged in every
	 * request body.
	 */
	private String webgisUserId = "";
	private String localVersionCode ="";
	
	/**
	 * Stays null until a reply with status "1" arrives. Until then onEventMainThread does nothing.
	 */
	private LocationBaseAdapter adapter;
	/**
	 * Comes from the "vehicleId" intent extra. It is the id sent to the server and shown in the
	 * row. The location, track and add-driver screens also receive it. The VehicleID in the reply
	 * goes only into the bean.
	 */
	private String vehicleId = "";
	
	/**
	 * Overlay with a frame animation that covers the screen while initData's request is pending.
	 * Both callbacks of that request hide it.
	 */
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;
	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;

	@ViewInject(id = R.id.radio_call)
	private Button btn_call;
	@ViewInject(id = R.id.radio_location)
	private Button btn_location;
	@ViewInject(id = R.id.radio_locus)
	private Button btn_locus;

	/**
	 * rg_main holds the call, location and track buttons. rg_main2 holds only location and track,
	 * and it replaces rg_main when the reply carries an empty phone number.
	 */
	@ViewInject(id = R.id.rg_main)
	private LinearLayout rg_main;
	@ViewInject(id = R.id.rg_main2)
	private LinearLayout rg_main2;
	@ViewInject(id = R.id.radio_location2)
	private LinearLayout btn_location2;
	@ViewInject(id = R.id.radio_locus2)
	private LinearLayout btn_locus2;
	
	
	/**
	 * The click attribute binds this view to the method named toBack, so renaming that method
	 * disconnects the back button.
	 */
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;

	/**
	 * Kept in a field so the dialog's own submit and cancel listeners can hide it.
	 */
	private CommonAlertDialog builder = null;
	
	
	@ViewInject(id = R.id.areaListView)
	private XListView xListView;
	private String type = "1";
	List<LocationDetailBean> allAreaList = new ArrayList<LocationDetailBean>();
	List<LocationDetailBean> selAreaList = new ArrayList<LocationDetailBean>();

	/**
	 * Both fields are overwritten by each successful parse and read by onClick. Before the first
	 * reply they are empty, so the call button only shows the no-phone toast and the other screens
	 * receive an empty name.
	 */
	private String vehicleName ="";
	private String telPhone ="";
	
	/**
	 * Endpoint shared by initData and initPullData, built once from UrlBean's prefix when the
	 * activity object is created.
	 */
	private final String urlPrex = UrlBean.getUrlPrex()+ "/MgtApp/GetMonitDetailsInfo";
	
	/**
	 * The back key goes to onBackPressed and returns false. Every other key falls through to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_detail_list);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		// Registered before the first request so driver-name events can arrive at any time.
		// onDestroy undoes this.
		EventBus.getDefault().register(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// The caller must supply an extras bundle carrying "vehicleId". That value becomes the
		// "vehicleid" field of every request.
		Bundle bundle = getIntent().getExtras();
		vehicleId = bundle.getString("vehicleId");
		btn_call.setOnClickListener(this);
		btn_location.setOnClickListener(this);
		btn_locus.setOnClickListener(this);
		btn_location2.setOnClickListener(this);
		btn_locus2.setOnClickListener(this);
		xListView.setXListViewListener(this);
		initData();
	}
	
	/**
	 * Takes row 0 of the current adapter, which is the only row the parse builds, and sets the
	 * event's driver name on that same bean. It then gives the adapter a new one-element list
	 * holding the bean and redraws. All other fields keep the values from the last reply.
	 */
	public void onEventMainThread(MyEventBus this_event) {
		
		
		String driverName = this_event.getLocationDetailBean().getDriverName();
		
		if(adapter!=null){
			List<LocationDetailBean> modifydetaillist = new ArrayList<LocationDetailBean>();
			LocationDetailBean bean = null;
			bean = adapter.getareaDetailList().get(0);
			bean.setDriverName(driverName);
			modifydetaillist.add(bean);
			adapter.setUsersList(modifydetaillist);
			adapter.notifyDataSetChanged();
		}
	}
	



	/**
	 * Shows the overlay and starts its animation, then posts the encrypted request. The reply
	 * handler either fills the list, offers an update, asks for a new login or shows the no-data
	 * row.
	 */
	public void initData() {
		lay_refresh.setVisibility(View.VISIBLE);
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingAnimImv
				.getDrawable();
		animationDrawable.start();
		
		try {
			
			// The whole request is one JSON object with vehicleid, version, webgisuserid and
			// token. It is encrypted as a single string and sent as the only form field, "sid".
			JSONObject jo = new JSONObject();
			jo.put("vehicleid", vehicleId);	
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);						
			jo.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String secretStr = des3.encrypt(jo.toString());
			// Each '+' in the encrypted text becomes the literal text "%2B", because a bare '+' in
			// form data stands for a space. For example, "ab+c" is sent as "ab%2Bc".
			secretStr = secretStr.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", secretStr);

			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					E6Log.printd("vehicleDetailStr:", t);
					// The overlay is hidden before parsing, so it goes away on every reply,
					// including one that then fails to parse.
					lay_refresh.setVisibility(View.GONE);
					try {
						JSONObject json = new JSONObject(t);
						List<LocationDetailBean> monitlist = new ArrayList<LocationDetailBean>();

						// Status "1" is data, "6" carries update details and "7" asks for a new
						// login. Any other status shows the server's "msg" and the no-data row. A
						// reply with no "status" key throws at the "7" test and ends in the catch,
						// which only logs.
						if (json.has("status")
								&& "1".equals(json.getString("status"))) {

							// getString and getJSONArray throw when a key is absent, so one
							// missing field sends the whole reply to the catch and no adapter is
							// set. If "monit" itself is absent, the list stays empty and an empty
							// adapter is set.
							if (json.has("monit")) {
							JSONObject jobj = json.getJSONObject("monit");
							telPhone = jobj.getString("CellPhone");
							// This local shadows the vehicleId field. It is stored only in the
							// bean.
							String vehicleId = jobj.getString("VehicleID");

							vehicleName = jobj.getString("RegName");
							String vehicleType = jobj.getString("TypeName");
							String GPSTime = jobj.getString("GPSTime");
							String currentPlace = jobj.getString("PlaceName");
							String roadName = jobj.getString("RoadName");
							String pointInfo = jobj
									.getString("PointInfo");
							String vehicleSpeed = jobj.getString("Speed");
							String vehicleOdometer = jobj
									.getString("Odometer");
							String vehicleOil = jobj.getString("Oil");
							String vehicleDriver = jobj.getString("Driver");
							String vehicleStatus = jobj
									.getString("VStatus");
							String vehicleWight = jobj
									.getString("ApprovedLoad");
							jobj.getString("OverallLength");
							String vBoxLength = jobj
									.getString("InsideLength");

							String alarmInfo = jobj.getString("AInfo");
							String excInfo = jobj.getString("EInfo");
							String alarmStatus = jobj
									.getString("AlarmStatus");
							String t1 = jobj.getString("T1");
							String t2 = jobj.getString("T2");
							String t3 = jobj.getString("T3");
							String t4 = jobj.getString("T4");
							String h1 = jobj.getString("H1");
							String h2 = jobj.getString("H2");
							String h3 = jobj.getString("H3");
							String h4 = jobj.getString("H4");
							String t1Time = jobj.getString("Time1");
							String t2Time = jobj.getString("Time2");
							String t3Time = jobj.getString("Time3");
							String t4Time = jobj.getString("Time4");
							String tempSta = jobj.getString("TempSta");
							String hasAddDri = jobj.getString("IsOwnCar");
							String isGetWay = jobj.getString("IsGetWay");
							JSONArray jsonarr = jobj.getJSONArray("thArr");
							// The phone number chooses the button bar. A non-empty number shows
							// rg_main with the call button; an empty one shows rg_main2, which has
							// no call button.
							if (!"".equals(telPhone)
									&& telPhone != null) {
								rg_main.setVisibility(View.VISIBLE);
								rg_main2.setVisibility(View.GONE);
							} else {
								rg_main.setVisibility(View.GONE);
								rg_main2.setVisibility(View.VISIBLE);
							}

							// Every field is stored as the raw reply string. The adapter later
							// parses TempSta and AlarmStatus as integers and Odometer as a double.
							LocationDetailBean locationDetailBean = new LocationDetailBean();
							locationDetailBean.setGPSTime(GPSTime);
							locationDetailBean
									.setPlaceName(currentPlace);
							locationDetailBean
									.setVehicleId(vehicleId);
							locationDetailBean
									.setVehicleName(vehicleName);
							locationDetailBean
									.setSpeed(vehicleSpeed);
							locationDetailBean
									.setTelPhone(telPhone);
							locationDetailBean
									.setPointInfo(pointInfo);
							locationDetailBean
									.setAlarmInfo(alarmInfo);
							locationDetailBean.setExcInfo(excInfo);
							locationDetailBean
									.setDriverName(vehicleDriver);
							locationDetailBean
									.setVehicleType(vehicleType);
							locationDetailBean
									.setOdometer(vehicleOdometer);
							locationDetailBean
									.setVehicleBoxLength(vBoxLength);
							locationDetailBean
									.setRoadName(roadName);
							locationDetailBean
									.setVehicleWeight(vehicleWight);
							locationDetailBean
									.setVehicleStatus(vehicleStatus);
							locationDetailBean.setOil(vehicleOil);
							locationDetailBean.setT1(t1);
							locationDetailBean.setT2(t2);
							locationDetailBean.setT3(t3);
							locationDetailBean.setT4(t4);
							locationDetailBean.setH1(h1);
							locationDetailBean.setH2(h2);
							locationDetailBean.setH3(h3);
							locationDetailBean.setH4(h4);
							locationDetailBean
									.setAlarmStatus(alarmStatus);
							locationDetailBean.setTempSta(tempSta);
							locationDetailBean.setT1Time(t1Time);
							locationDetailBean.setT2Time(t2Time);
							locationDetailBean.setT3Time(t3Time);
							locationDetailBean.setT4Time(t4Time);
							locationDetailBean
									.setIsOwnCar(hasAddDri);	
							
							locationDetailBean
							.setIsGetWay(isGetWay);
							
							// Each element of thArr becomes a WireBean built from its H, T and S
							// strings. The adapter shows these beans only when IsGetWay is "1".
							int n = jsonarr.length();
							List<WireBean> wbLst = new ArrayList<WireBean>();
							for (int i = 0; i < n; i++) {
								JSONObject job = jsonarr
										.getJSONObject(i);
								WireBean wbBean = new WireBean();
								wbBean.setH(job.getString("H"));
								wbBean.setT(job.getString("T"));
								wbBean.setS(job.getString("S"));
								wbLst.add(wbBean);
							}
							locationDetailBean.setWbLst(wbLst);
							monitlist
									.add(locationDetailBean);
							}
							
							// A new adapter is built on every status "1" reply, replacing any
							// earlier one. This also covers the empty list left when "monit" was
							// missing.
							adapter = new LocationBaseAdapter(
									VehicleDetailActivity.this,
									monitlist);
							xListView.setAdapter(adapter);

						} else if (json.has("status")
								&& "6".equals(json.getString("status"))) {
							// Only vername, url and verupdinfo reach the update dialog, and each
							// absent one becomes "". The two literal strings are the labels for
							// the confirm and cancel buttons.
							if (json.has("version")) {
								JSONObject jtmp = json
										.getJSONObject("version");
								if (jtmp.has("vercode")) {
									jtmp.getString("vercode");
								}

								String downloadUrl = "";

								if (jtmp.has("url")) {
									downloadUrl = jtmp.getString("url");
								}

								String versionNo = "";

								if (jtmp.has("vername")) {
									versionNo = jtmp.getString("vername");
								}

								String versionInfo = "";

								if (jtmp.has("verupdinfo")) {
									versionInfo = jtmp.getString("verupdinfo");
								}

								UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(
										VehicleDetailActivity.this, versionInfo,
										downloadUrl, versionNo, "立即更新",
										"取消");
								updateDialogBuilder.show();

							}

						} else if ("7".equals(json.getString("status"))) {
							// Status "7" opens the re-login dialog and leaves the list as it was.
							TokenEnable2Login mTokenEnable2Login = new TokenEnable2Login(
									VehicleDetailActivity.this);
							mTokenEnable2Login.show();
						} else {
							// Any other status shows the server's "msg" as a long toast and swaps
							// the list to the single no-data row.
							Toast.makeText(VehicleDetailActivity.this,
									json.getString("msg"),
									Toast.LENGTH_LONG).show();
							noDataShow();
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// On network failure a toast is shown and the overlay is hidden. The list
					// keeps whatever adapter it had, which on the first load is none.
					Toast.makeText(VehicleDetailActivity.this,
							"网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();
					lay_refresh.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Empty override. The reply handling builds at most one row, so there is nothing to page.
	 */
	@Override
	public void dividePage() {
		
	}
	
	/**
	 * Reached by name through the back button's ViewInject click binding.
	 */
	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * Inner class, so it can read the activity's vehicleId and resources and start activities. It
	 * draws rows from locationList, which updateListView and setUsersList replace.
	 */
	class LocationBaseAdapter extends BaseAdapter {
		private Activity activity;
		private List<LocationDetailBean> locationList;

		public LocationBaseAdapter(Activity a, List<LocationDetailBean> l) {
			activity = a;
			this.locationList = l;
		}

		/**
		 * Swaps the list and redraws at once. setUsersList only swaps, so its callers must call
		 * notifyDataSetChanged themselves, as onEventMainThread does.
		 */
		public void updateListView(List<LocationDetailBean> list) {
			this.locationList = list;
			notifyDataSetChanged();
		}

		public int getCount() {
			return locationList.size();
		}

		public LocationDetailBean getItem(int position) {
			return locationList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when one is given and otherwise inflates vehicle_detail_item. It
		 * reads every field of the row's bean, hides the sections whose values are empty, then
		 * fills in the text.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null)
				vi = activity.getLayoutInflater().inflate(
						R.layout.vehicle_detail_item, null);

			String vehicleType = locationList.get(position).getVehicleType();
			String vehicleWight = locationList.get(position).getVehicleWeight();
			String vehicleLength = locationList.get(position)
					.getVehicleBoxLength();
			String vehicleStatus = locationList.get(position)
					.getVehicleStatus();

			String vehicleName = locationList.get(position).getVehicleName();
			locationList.get(position).getVehicleId();
			String driverName = locationList.get(position).getDriverName();
			String GPSTime = locationList.get(position).getGPSTime();
			String altrInfo = locationList.get(position).getAlarmInfo();
			String exInfo = locationList.get(position).getExcInfo();

			String vehicleOdometer = locationList.get(position).getOdometer();
			String vehicleOil = locationList.get(position).getOil();
			String currentPlace = locationList.get(position).getPlaceName();
			String pointInfo = locationList.get(position).getPointInfo();
			String roadName = locationList.get(position).getRoadName();
			String vehicleSpeed = locationList.get(position).getSpeed();

			String t1 = locationList.get(position).getT1();
			String t2 = locationList.get(position).getT2();
			String t3 = locationList.get(position).getT3();
			String t4 = locationList.get(position).getT4();
			String h1 = locationList.get(position).getH1();
			String h2 = locationList.get(position).getH2();
			String h3 = locationList.get(position).getH3();
			String h4 = locationList.get(position).getH4();
			// TempSta is parsed to an int for the bit tests below. A non-numeric value throws
			// NumberFormatException out of getView.
			int tempSta = Integer.valueOf(locationList.get(position)
					.getTempSta());
			String t1Time = locationList.get(position).getT1Time();
			String t2Time = locationList.get(position).getT2Time();
			String t3Time = locationList.get(position).getT3Time();
			String t4Time = locationList.get(position).getT4Time();

			String alarmStatus = locationList.get(position).getAlarmStatus();

			TextView tv_vehicleType = (TextView) vi
					.findViewById(R.id.tv_vehicleType);
			TextView tv_vehicleWight = (TextView) vi
					.findViewById(R.id.tv_vehicleWight);
			TextView tv_vehicleLength = (TextView) vi
					.findViewById(R.id.tv_vehicleLength);

			TextView tv_vehicleName = (TextView) vi
					.findViewById(R.id.tv_vehicleName);
			TextView tv_vehicleId = (TextView) vi
					.findViewById(R.id.tv_vehicleId);
			TextView tv_driverName = (TextView) vi
					.findViewById(R.id.tv_driverName);
			TextView tv_GPSTime = (TextView) vi.findViewById(R.id.tv_gpsTime);
			TextView tv_roadName = (TextView) vi
					.findViewById(R.id.tv_currentPlace);

			TextView tv_vehicleStatus = (TextView) vi
					.findViewById(R.id.tv_vehicleStatus);
			TextView tv_alarmInfo = (TextView) vi
					.findViewById(R.id.tv_alarmStatus);
			TextView tv_excInfo = (TextView) vi.findViewById(R.id.tv_excStatus);
			TextView tv_vehicleSpeed = (TextView) vi
					.findViewById(R.id.tv_vehicleSpeed);

			TextView tv_vehicleOdometer = (TextView) vi
					.findViewById(R.id.tv_vehicleOdometer);
			TextView tv_vehicleOil = (TextView) vi
					.findViewById(R.id.tv_vehicleOil);

			TextView tv_t1 = (TextView) vi.findViewById(R.id.tv_t1);
			TextView tv_t2 = (TextView) vi.findViewById(R.id.tv_t2);
			TextView tv_t3 = (TextView) vi.findViewById(R.id.tv_t3);
			TextView tv_t4 = (TextView) vi.findViewById(R.id.tv_t4);
			TextView tv_h1 = (TextView) vi.findViewById(R.id.tv_h1);
			TextView tv_h2 = (TextView) vi.findViewById(R.id.tv_h2);
			TextView tv_h3 = (TextView) vi.findViewById(R.id.tv_h3);
			TextView tv_h4 = (TextView) vi.findViewById(R.id.tv_h4);

			TextView tv_t1Time = (TextView) vi.findViewById(R.id.tv_t1Time);
			TextView tv_t2Time = (TextView) vi.findViewById(R.id.tv_t2Time);
			TextView tv_t3Time = (TextView) vi.findViewById(R.id.tv_t3Time);
			TextView tv_t4Time = (TextView) vi.findViewById(R.id.tv_t4Time);

			TextView tv_btnAddDriver = (TextView) vi
					.findViewById(R.id.tv_addDriver);

			LinearLayout lay_vehicleType = (LinearLayout) vi
					.findViewById(R.id.lay_vehicleType);
			LinearLayout lay_driverName = (LinearLayout) vi
					.findViewById(R.id.lay_driverName);
			LinearLayout lay_currentPlace = (LinearLayout) vi
					.findViewById(R.id.lay_currentPlace);
			LinearLayout lay_vehicleStatus = (LinearLayout) vi
					.findViewById(R.id.lay_vehicleStatus);
			LinearLayout lay_alarmStatus = (LinearLayout) vi
					.findViewById(R.id.lay_alarmStatus);
			LinearLayout lay_excStatus = (LinearLayout) vi
					.findViewById(R.id.lay_excStatus);
			LinearLayout lay_vehicleOil = (LinearLayout) vi
					.findViewById(R.id.lay_vehicleOil);

			LinearLayout lay_t1 = (LinearLayout) vi.findViewById(R.id.lay_t1);
			LinearLayout lay_t2 = (LinearLayout) vi.findViewById(R.id.lay_t2);
			LinearLayout lay_t3 = (LinearLayout) vi.findViewById(R.id.lay_t3);
			LinearLayout lay_t4 = (LinearLayout) vi.findViewById(R.id.lay_t4);

			LinearLayout lay_h1 = (LinearLayout) vi.findViewById(R.id.lay_h1);
			LinearLayout lay_h2 = (LinearLayout) vi.findViewById(R.id.lay_h2);
			LinearLayout lay_h3 = (LinearLayout) vi.findViewById(R.id.lay_h3);
			LinearLayout lay_h4 = (LinearLayout) vi.findViewById(R.id.lay_h4);
			LinearLayout lay_T_H_panel = (LinearLayout) vi.findViewById(R.id.lay_T_H_panel);
			LinearLayout lay_wire_panel = (LinearLayout) vi.findViewById(R.id.lay_wire_panel);
			
			
			
			
			// When IsGetWay is exactly "1", the wire panel built from wbLst replaces the
			// temperature and humidity panel. Any other value, including null, shows the
			// temperature and humidity panel.
			if("1".equals(locationList.get(position).getIsGetWay())){
				lay_T_H_panel.setVisibility(View.GONE);
				lay_wire_panel.setVisibility(View.VISIBLE);
				List<WireBean> wbLst = locationList.get(position).getWbLst();
				int n = wbLst.size();
				View wireView = null;
				if(n>0){
					// The panel is cleared before the tags are added, so redrawing a reused row
					// does not stack duplicates. With an empty wbLst the panel is neither cleared
					// nor refilled.
					lay_wire_panel.removeAllViews();
					for(int i=0;i<n;i++){
						wireView = activity.getLayoutInflater().inflate(
								R.layout.car_detail_wire_item, null);
						TextView tv_wire_name = (TextView) wireView.findViewById(R.id.tv_lable_name);
						// Tags are numbered from 1, so the third WireBean gets the label followed
						// by 3. The temperature text gets a ℃ suffix; the humidity text gets no
						// unit.
						tv_wire_name.setText("标签"+(i+1));
						TextView tv_wire_t =  (TextView) wireView.findViewById(R.id.tv_label_t);
						tv_wire_t.setText("温度："+wbLst.get(i).getT()+"℃");
						TextView tv_wire_h = (TextView) wireView.findViewById(R.id.tv_lable_h);
						tv_wire_h.setText("湿度："+wbLst.get(i).getH());
						TextView tv_wire_s = (TextView) wireView.findViewById(R.id.tv_label_alarms);
						tv_wire_s.setText(wbLst.get(i).getS());
						// The alarm text view is hidden whenever StringUtils.isNull reports S as
						// empty.
						if(StringUtils.isNull(wbLst.get(i).getS())){
							tv_wire_s.setVisibility(View.GONE);
						}
						lay_wire_panel.addView(wireView);
					}
				}
			}else{
				lay_T_H_panel.setVisibility(View.VISIBLE);
				lay_wire_panel.setVisibility(View.GONE);
			}
			
			// The text "null" counts as absent because org.json's getString turns a JSON null into
			// the string "null".
			if ("".equals(vehicleType) || "null".equals(vehicleType)) {
				tv_vehicleType.setVisibility(View.GONE);
			}

			if ("0".equals(vehicleWight) || "null".equals(vehicleWight)) {
				tv_vehicleWight.setVisibility(View.GONE);
			}

			// These are exact text matches: weight counts as absent only at "0" and length only at
			// "0.0". A length of "0" or "0.00" is still shown, for example as "0米".
			if ("0.0".equals(vehicleLength) || "null".equals(vehicleLength)) {
				tv_vehicleLength.setVisibility(View.GONE);
			}

			// The whole type row is hidden only when the type is empty or "null", the weight is
			// exactly "0" and the length is exactly "0.0". A "null" weight or length keeps the row
			// visible.
			if (("".equals(vehicleType) || "null".equals(vehicleType))
					&& "0".equals(vehicleWight) && "0.0".equals(vehicleLength)) {
				lay_vehicleType.setVisibility(View.GONE);
			}

			// An empty driver name is shown as a placeholder. The add-driver button appears only
			// when IsOwnCar is "1", and the preference check further down can still hide it.
			if ("".equals(driverName)) {
				driverName = "无";
				if("1".equals(locationList.get(position).getIsOwnCar())){
					tv_btnAddDriver.setVisibility(View.VISIBLE);
				} else {
					tv_btnAddDriver.setVisibility(View.GONE);
				}
				
			} else {
				tv_btnAddDriver.setVisibility(View.GONE);
			}

			// The place, status, alarm and exception sections are each hidden when their own text
			// is empty. Their text views are still filled in below.
			if ("".equals(currentPlace)) {
				lay_currentPlace.setVisibility(View.GONE);
			}
			if ("".equals(vehicleStatus)) {
				lay_vehicleStatus.setVisibility(View.GONE);
			}
			if ("".equals(altrInfo)) {
				lay_alarmStatus.setVisibility(View.GONE);
			}
			if ("".equals(exInfo)) {
				lay_excStatus.setVisibility(View.GONE);
			}

			// tempSta is a bit mask telling which temperature probes have a time
			if ((tempSta & 1) == 1) {
				tv_t1Time.setVisibility(View.VISIBLE);
				tv_t1Time.setText(t1Time);
			}

			if ((tempSta & 2) == 2) {
				tv_t2Time.setVisibility(View.VISIBLE);
				tv_t2Time.setText(t2Time);
			}

			if ((tempSta & 4) == 4) {
				tv_t3Time.setVisibility(View.VISIBLE);
				tv_t3Time.setText(t3Time);
			}

			if ((tempSta & 8) == 8) {
				tv_t4Time.setVisibility(View.VISIBLE);
				tv_t4Time.setText(t4Time);
			}

			if ("".equals(vehicleOil)) {
				lay_vehicleOil.setVisibility(View.GONE);
			}

			// Each temperature probe row T1 to T4 and humidity row H1 to H4 is hidden on its own
			// when its value is empty.
			if ("".equals(t1)) {
				lay_t1.setVisibility(View.GONE);
			}

			if ("".equals(t2)) {
				lay_t2.setVisibility(View.GONE);
			}

			if ("".equals(t3)) {
				lay_t3.setVisibility(View.GONE);
			}

			if ("".equals(t4)) {
				lay_t4.setVisibility(View.GONE);
			}

			if ("".equals(h1)) {
				lay_h1.setVisibility(View.GONE);
			}

			if ("".equals(h2)) {
				lay_h2.setVisibility(View.GONE);
			}

			if ("".equals(h3)) {
				lay_h3.setVisibility(View.GONE);
			}

			if ("".equals(h4)) {
				lay_h4.setVisibility(View.GONE);
			}
			
			
			
			// The stored HasAddDri preference has the last word. A value of "0" makes the
			// add-driver button INVISIBLE, so it keeps its space, even when IsOwnCar is "1".
			UserMsgSharedPreference mUserMsgSharedPreference = new UserMsgSharedPreference(
					activity);
			String hasAddDri = mUserMsgSharedPreference.getHasAddDri();
			E6Log.printd("VehicleDetailhasAddDri:", hasAddDri);
			if ("0".equals(hasAddDri)) {
				tv_btnAddDriver.setVisibility(View.INVISIBLE);
			}

			tv_vehicleName.setText(vehicleName);
			// Shows the id from the intent, not the VehicleID from the reply.
			tv_vehicleId.setText(VehicleDetailActivity.this.vehicleId);
			// Drops the first five characters; a value shorter than that shows as blank. A value of
			// the form yyyy-MM-dd HH:mm:ss is shown as MM-dd HH:mm:ss.
			tv_GPSTime.setText(GPSTime != null && GPSTime.length() >= 5 ? GPSTime.substring(5, GPSTime.length()) : "");
			tv_vehicleType.setText(vehicleType);
			// The unit suffixes are metres for the box length and tonnes for the weight. They are
			// appended even to values that were hidden above.
			tv_vehicleLength.setText(vehicleLength + "米");
			tv_driverName.setText(driverName);
			tv_vehicleWight.setText(vehicleWight + "吨");
			// A non-empty point is added in parentheses after the road, so road "A" with point "B"
			// reads "A(B)".
			if (!"".equals(pointInfo)) {
				roadName = roadName + "(" + pointInfo + ")";
			}

			if ("".equals(currentPlace + " " + roadName)) {
				tv_roadName.setTextColor(Color.parseColor("#999999"));
			}

			tv_roadName.setText(currentPlace + " " + roadName);
			// Separators become the full-width comma: ',' in the status text, and ';' in the alarm
			// and exception texts.
			vehicleStatus = vehicleStatus.replace(",", "，");
			altrInfo = altrInfo.replace(";", "，");
			exInfo = exInfo.replace(";", "，");
			tv_vehicleStatus.setText(vehicleStatus);
			tv_alarmInfo.setText(altrInfo);
			tv_excInfo.setText(exInfo);
			tv_vehicleSpeed.setText(vehicleSpeed);
			// AlarmStatus is parsed as an int. A positive value turns the alarm text red; zero or
			// a negative value turns it grey. Non-numeric text throws.
			if (Integer.valueOf(alarmStatus) > 0) {
				tv_alarmInfo
						.setTextColor(VehicleDetailActivity.this.getResources()
								.getColor(R.color.red));
			} else {
				tv_alarmInfo
						.setTextColor(VehicleDetailActivity.this.getResources()
								.getColor(R.color.tx_grey_888888));
			}
			// "#.#" keeps at most one decimal, and DecimalFormat rounds half-even by default. For
			// example, "1234.56" shows as "1234.6" and "12.0" shows as "12".
			DecimalFormat df = new DecimalFormat("#.#");
			tv_vehicleOdometer.setText(df.format(Double.valueOf(vehicleOdometer)));		
			tv_vehicleOil.setText(vehicleOil);
			tv_t1.setText(t1);
			tv_t2.setText(t2);
			tv_t3.setText(t3);
			tv_t4.setText(t4);
			tv_h1.setText(h1);
			tv_h2.setText(h2);
			tv_h3.setText(h3);
			tv_h4.setText(h4);

			// A new listener is set on every getView call. It opens AlterDriverMsgActivity in add
			// mode with driverId "0", an empty phone, driver name and vehicle name, and this
			// screen's vehicleId.
			tv_btnAddDriver.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							AlterDriverMsgActivity.class);
					Bundle bundle = new Bundle();
					intent.putExtra("type", "车辆详情无司机添加新司机");
					intent.putExtra("driverId", "0");
					intent.putExtra("tellPhone", "");
					intent.putExtra("driverName", "");
					bundle.putString("vehicleName", "");
					intent.putExtra("vehicleId", VehicleDetailActivity.this.vehicleId);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			return vi;
		}

		/**
		 * Returns the live list rather than a copy, so onEventMainThread edits the bean the
		 * adapter is drawing.
		 */
		public List<LocationDetailBean> getareaDetailList() {
			return locationList;
		}

		public void setUsersList(List<LocationDetailBean> msgList) {
			this.locationList = msgList;
		}

		/**
		 * Appends without notifying, so the new row appears only after a later redraw.
		 */
		public void addNewsItem(LocationDetailBean msgList) {
			locationList.add(msgList);
		}

	}

	/**
	 * Sets a NoDataAdapter holding one map with an empty "type" and the no-data message under
	 * "ret". The adapter field is left pointing at the previous LocationBaseAdapter.
	 */
	public void noDataShow() {
		List<Map<String, String>> noaddlist = new ArrayList<Map<String, String>>();
		Map<String, String> noadditem = new HashMap<String, String>();
		String type = "";
		noadditem.put("type", type);
		noadditem.put("ret", "暂无车辆定位详情数据");
		noaddlist.add(noadditem);
		NoDataAdapter vclAdapter = new NoDataAdapter(
				VehicleDetailActivity.this, noaddlist);
		xListView.setAdapter(vclAdapter);
	}
	
	

	/**
	 * Sends the same request and parses the reply the same way as initData, with three
	 * differences. It shows no overlay, it ends the refresh gesture on both reply and failure, and
	 * for an unknown status it shows the no-data row without a toast.
	 */
	public void initPullData() {

		try {
			JSONObject jo = new JSONObject();
			jo.put("vehicleid", vehicleId);	
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);						
			jo.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String secretStr = des3.encrypt(jo.toString());
			secretStr = secretStr.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", secretStr);

			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					E6Log.printd("vehicleDetailStr1:", t);
					// The refresh gesture ends before parsing, so its header resets even when
					// parsing then fails.
					xListView.onRefreshComplete();
					try {
						JSONObject json = new JSONObject(t);
						List<LocationDetailBean> monitlist = new ArrayList<LocationDetailBean>();

						if (json.has("status")
								&& "1".equals(json.getString("status"))) {

							// Each missing key throws JSONException here, exactly as in initData,
							// and the list is left unchanged.
							if (json.has("monit")) {
								JSONObject jobj = json.getJSONObject("monit");
								telPhone = jobj.getString("CellPhone");
								String vehicleId = jobj.getString("VehicleID");

								vehicleName = jobj.getString("RegName");
								String vehicleType = jobj.getString("TypeName");
								String GPSTime = jobj.getString("GPSTime");
								String currentPlace = jobj.getString("PlaceName");
								String roadName = jobj.getString("RoadName");
								String pointInfo = jobj
										.getString("PointInfo");
								String vehicleSpeed = jobj.getString("Speed");
								String vehicleOdometer = jobj
										.getString("Odometer");
								String vehicleOil = jobj.getString("Oil");
								String vehicleDriver = jobj.getString("Driver");
								String vStatus = jobj.getString("VStatus");
								String approvedLoad = jobj
										.getString("ApprovedLoad");
								jobj.getString("OverallLength");
								String InsideLength = jobj
										.getString("InsideLength");

								String alarmInfo = jobj.getString("AInfo");
								String excInfo = jobj.getString("EInfo");
								String t1 = jobj.getString("T1");
								String t2 = jobj.getString("T2");
								String t3 = jobj.getString("T3");
								String t4 = jobj.getString("T4");
								String h1 = jobj.getString("H1");
								String h2 = jobj.getString("H2");
								String h3 = jobj.getString("H3");
								String h4 = jobj.getString("H4");
								String t1Time = jobj.getString("Time1");
								String t2Time = jobj.getString("Time2");
								String t3Time = jobj.getString("Time3");
								String t4Time = jobj.getString("Time4");
								String tempSta = jobj.getString("TempSta");
								String AlarmStatus = jobj
										.getString("AlarmStatus");
								String IsOwnCar = jobj.getString("IsOwnCar");
								String isGetWay = jobj.getString("IsGetWay");
								JSONArray jsonarr = jobj.getJSONArray("thArr");

								if (!"".equals(telPhone)
										&& telPhone != null) {
									rg_main.setVisibility(View.VISIBLE);
									rg_main2.setVisibility(View.GONE);
								} else {
									rg_main.setVisibility(View.GONE);
									rg_main2.setVisibility(View.VISIBLE);
								}

								LocationDetailBean locationDetailBean = new LocationDetailBean();
								locationDetailBean.setGPSTime(GPSTime);
								locationDetailBean
										.setPlaceName(currentPlace);
								locationDetailBean
										.setVehicleId(vehicleId);
								locationDetailBean
										.setVehicleName(vehicleName);
								locationDetailBean
										.setSpeed(vehicleSpeed);
								locationDetailBean
										.setTelPhone(telPhone);
								locationDetailBean
										.setPointInfo(pointInfo);
								locationDetailBean
										.setAlarmInfo(alarmInfo);
								locationDetailBean.setExcInfo(excInfo);
								locationDetailBean
										.setDriverName(vehicleDriver);
								locationDetailBean
										.setVehicleType(vehicleType);
								locationDetailBean
										.setOdometer(vehicleOdometer);
								locationDetailBean
										.setVehicleBoxLength(InsideLength);
								locationDetailBean
										.setRoadName(roadName);
								locationDetailBean
										.setVehicleWeight(approvedLoad);
								locationDetailBean
										.setVehicleStatus(vStatus);
								locationDetailBean.setOil(vehicleOil);
								locationDetailBean.setT1(t1);
								locationDetailBean.setT2(t2);
								locationDetailBean.setT3(t3);
								locationDetailBean.setT4(t4);
								locationDetailBean.setH1(h1);
								locationDetailBean.setH2(h2);
								locationDetailBean.setH3(h3);
								locationDetailBean.setH4(h4);
								locationDetailBean.setTempSta(tempSta);
								locationDetailBean.setT1Time(t1Time);
								locationDetailBean.setT2Time(t2Time);
								locationDetailBean.setT3Time(t3Time);
								locationDetailBean.setT4Time(t4Time);
								locationDetailBean
										.setAlarmStatus(AlarmStatus);
								locationDetailBean
										.setIsOwnCar(IsOwnCar);
								
								locationDetailBean
								.setIsGetWay(isGetWay);
								
								int n = jsonarr.length();
								List<WireBean> wbLst = new ArrayList<WireBean>();
								for (int i = 0; i < n; i++) {
									JSONObject job = jsonarr
											.getJSONObject(i);
									WireBean wbBean = new WireBean();
									wbBean.setH(job.getString("H"));
									wbBean.setT(job.getString("T"));
									wbBean.setS(job.getString("S"));
									wbLst.add(wbBean);
								}
								locationDetailBean.setWbLst(wbLst);
								monitlist
										.add(locationDetailBean);
							}

							// Replaces the adapter on every status "1" reply, so the row drawn
							// after a pull always reflects the newest data.
							adapter = new LocationBaseAdapter(
									VehicleDetailActivity.this,
									monitlist);
							xListView.setAdapter(adapter);

						} else if (json.has("status")
								&& "6".equals(json.getString("status"))) {
							if (json.has("version")) {
								JSONObject jtmp = json
										.getJSONObject("version");
								if (jtmp.has("vercode")) {
									jtmp.getString("vercode");
								}

								String downloadUrl = "";

								if (jtmp.has("url")) {
									downloadUrl = jtmp.getString("url");
								}

								String versionNo = "";

								if (jtmp.has("vername")) {
									versionNo = jtmp.getString("vername");
								}

								String versionInfo = "";

								if (jtmp.has("verupdinfo")) {
									versionInfo = jtmp.getString("verupdinfo");
								}

								UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(
										VehicleDetailActivity.this, versionInfo,
										downloadUrl, versionNo, "立即更新",
										"取消");
								updateDialogBuilder.show();

							}

						} else if ("7".equals(json.getString("status"))) {
							TokenEnable2Login mTokenEnable2Login = new TokenEnable2Login(
									VehicleDetailActivity.this);
							mTokenEnable2Login.show();
						} else {
							// Unlike initData, unknown statuses show no toast here; only the
							// no-data row replaces the list.
							noDataShow();
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(VehicleDetailActivity.this,
							"网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();
					xListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Dispatches on the clicked view's id. The buttons in rg_main and rg_main2 share the same
	 * targets; only rg_main has the call button.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.radio_call:
			// The call happens only after the user confirms in the dialog, and it uses the
			// telPhone value from the most recent reply.
			if (!"".equals(telPhone) && telPhone != null) {
				 builder = new CommonAlertDialog(this,"电话联系","您确定电话联系？","确定","取消");
				 builder.show();
				 
				 builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
		
					@Override
					public void onSubmitClick() {
						builder.hidden();
						// ACTION_CALL dials the "tel:" number directly without the dialer's own
						// confirmation, and it needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ telPhone));
						startActivity(intent);
					}
				});
				 
				 builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
					
					@Override
					public void onCancleClick() {
						builder.hidden();
					}
				});

				
			} else {
				Toast.makeText(VehicleDetailActivity.this, "该车辆无联系电话",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.radio_location:
			Intent radio_location_intent = new Intent(
					VehicleDetailActivity.this, VehicleLocationActivity.class);

			Bundle bundle_location = new Bundle();
			bundle_location.putString("vehicleId", vehicleId);
			bundle_location.putString("vehicleName", vehicleName);
			radio_location_intent.putExtras(bundle_location);
			startActivity(radio_location_intent);
			break;
		// The track query screen opens with empty start and end times, "isWhat" set to "isNoLocus"
		// and vehicleType "0". The second bar's track button sends exactly the same extras.
		case R.id.radio_locus:
			Intent radio_locus_intent = new Intent(VehicleDetailActivity.this,
					ConditionSelectActivity.class);
			Bundle bundle_locus = new Bundle();
			bundle_locus.putString("vehicleId", vehicleId);
			bundle_locus.putString("vehicleName", vehicleName);
			bundle_locus.putString("startTime", "");
			bundle_locus.putString("endTime", "");
			bundle_locus.putString("isWhat", "isNoLocus");
			bundle_locus.putString("vehicleType", "0");
			radio_locus_intent.putExtras(bundle_locus);
			startActivity(radio_locus_intent);
			break;

		case R.id.radio_location2:
			Intent radio_location_intent2 = new Intent(
					VehicleDetailActivity.this, VehicleLocationActivity.class);
			Bundle bundle_location2 = new Bundle();
			bundle_location2.putString("vehicleId", vehicleId);
			bundle_location2.putString("vehicleName", vehicleName);
			radio_location_intent2.putExtras(bundle_location2);
			startActivity(radio_location_intent2);
			break;
		case R.id.radio_locus2:
			Intent radio_locus_intent2 = new Intent(
					VehicleDetailActivity.this, ConditionSelectActivity.class);
			Bundle bundle_locus2 = new Bundle();
			bundle_locus2.putString("vehicleId", vehicleId);
			bundle_locus2.putString("vehicleName", vehicleName);
			bundle_locus2.putString("startTime", "");
			bundle_locus2.putString("endTime", "");
			bundle_locus2.putString("isWhat", "isNoLocus");
			bundle_locus2.putString("vehicleType", "0");
			radio_locus_intent2.putExtras(bundle_locus2);
			startActivity(radio_locus_intent2);
			break;

		default:
			break;
		}
	}

	/**
	 * A pull gesture reloads through initPullData. XListView's own header shows progress, so no
	 * overlay is used.
	 */
	@Override
	public void onRefresh() {
		initPullData();
	}

	/**
	 * The page-end call pairs with the page-start call in onResume under the same page name, so
	 * analytics time each visit.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VehicleDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VehicleDetailActivity");
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Unregisters the subscription made in onCreate, so no driver-name event reaches a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
