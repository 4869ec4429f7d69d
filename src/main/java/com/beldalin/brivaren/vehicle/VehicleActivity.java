/*
 * Hosts two embedded child activities as tabs, all vehicles and area vehicles, and switches
 * between them with two radio buttons rather than the TabHost's own indicators. It also offers a
 * back button, a search button that opens vehicle selection, and a message entry with a red-dot
 * badge. String events from EventBus switch to the all-vehicles tab or show and hide the red dot.
 * The activity registers with EventBus after its views and tabs exist, and unregisters in
 * onDestroy.
 */
package com.beldalin.brivaren.vehicle;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.home.HomeAreaActivity;
import com.beldalin.brivaren.ui.manage.location.LocationServiceActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class VehicleActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Tab tags; setCurrentTabByTag looks tabs up by these exact strings, so they must match the
	 * tags given to buildTabSpec.
	 */
	private static final String ALL_VEHICLE_INDEX = "ALL_VEHICLE_INDEX";
	private static final String AREA_VEHICLE_INDEX = "AREA_VEHICLE_INDEX";

	private FrameLayout mFmTop;
	private Button backBtn,btn_search;
	private RadioButton btn_allCar,btn_areaCar;
	private LinearLayout messageLay,redPointLay;

	/**
	 * Only "1" checks the all-vehicles radio button during initViews.
	 */
	private String type = "1";
	private String webgisUserId = "";
	private String localVersionCode = "", localVersionName, apkUrl = "";
	private String versionInfo = "", newVersionName = "";
	private String userName, corpName;
	private TabHost mTabHost;
	private UserMsgSharedPreference userMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_vehicle);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		initViews();
		// Registering after initViews means the handler can never run before mTabHost, the radio
		// buttons and redPointLay exist. EventBus finds the handler by the method name given here,
		// so renaming eventBusRecieve requires changing this string too.
		EventBus.getDefault().register(this,"eventBusRecieve");
	}

	/**
	 * EventBus接收消息
	 */
	public void eventBusRecieve(String s) {
		// Each of the four run click events leads to the all-vehicles tab. Because the radio
		// buttons are not the tab indicators, their checked states have to be set by hand to
		// match.
		if("com.brivaren.run.index.click".equals(s) || "com.brivaren.run.stop.click".equals(s) || "com.brivaren.run.alarm.click".equals(s) || "com.brivaren.run.exception.click".equals(s)){
			// 全部车辆
			mTabHost.setCurrentTabByTag(ALL_VEHICLE_INDEX);
			btn_allCar.setChecked(true);
			btn_areaCar.setChecked(false);
		}else if("hidden.menu.top.red.point".equals(s)){
			hiddenRedPoint();
		}else if("has.new.alarm.message".equals(s) || "has.new.exception.message".equals(s) || "has.new.sys.message".equals(s)){
			// Any of the three new-message events shows the dot; only the hide event or toMessage
			// hides it again.
			redPointLay.setVisibility(View.VISIBLE);
		}
	}


	public void initViews() {
		userMsg = new UserMsgSharedPreference(this);
		userName = userMsg.getUserCode();
		corpName = userMsg.getCorpName();
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		mFmTop = (FrameLayout) findViewById(R.id.fl_main_top);
		backBtn = (Button) findViewById(R.id.btn_back);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_allCar = (RadioButton) findViewById(R.id.btn_allCar);
		btn_areaCar = (RadioButton) findViewById(R.id.btn_areaCar);
		messageLay = (LinearLayout) findViewById(R.id.lay_message);
		redPointLay = (LinearLayout) findViewById(R.id.lay_red_point);

		backBtn.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_allCar.setOnClickListener(this);
		btn_areaCar.setOnClickListener(this);
		messageLay.setOnClickListener(this);

		userMsg.getHasAddCar();
		if (type.equals("1")) {
			btn_allCar.setChecked(true);
			btn_areaCar.setChecked(false);
		}

		// Each tab's content is a full child activity launched from its Intent. ALL_VEHICLE_INDEX
		// is added first, so it is tab index 0 and is the tab shown at start.
		Intent locationServiceIntent = new Intent(this,
				LocationServiceActivity.class);
		Intent homeAreaIntent = new Intent(this, HomeAreaActivity.class);

		mTabHost = getTabHost();
		TabHost.TabSpec locationSerSpec = buildTabSpec(
				ALL_VEHICLE_INDEX, "全部车辆", R.drawable.nav_home,
				locationServiceIntent);
		TabHost.TabSpec inforCenterSpec = buildTabSpec(
				AREA_VEHICLE_INDEX, "区域车辆", R.drawable.nav_home,
				homeAreaIntent);
		mTabHost.addTab(locationSerSpec);
		mTabHost.addTab(inforCenterSpec);
	}

	/**
	 * Builds a tab whose tag is used for lookup, whose label and icon form the indicator, and
	 * whose content Intent starts the child activity.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, String resLabel, int resIcon,
			final Intent content) {
		return mTabHost.newTabSpec(tag)
				.setIndicator(resLabel, getResources().getDrawable(resIcon))
				.setContent(content);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Selecting either radio button changes the tab by tag and unchecks the other button,
		// keeping exactly one checked.
		switch (v.getId()) {
		case R.id.btn_allCar:
			mTabHost.setCurrentTabByTag(ALL_VEHICLE_INDEX);
			btn_allCar.setChecked(true);
			btn_areaCar.setChecked(false);
			break;
		case R.id.btn_areaCar:
			mTabHost.setCurrentTabByTag(AREA_VEHICLE_INDEX);
			btn_areaCar.setChecked(true);
			btn_allCar.setChecked(false);
			break;
		case R.id.btn_back:
			VehicleActivity.this.onBackPressed();
			break;
		case R.id.btn_search:
			E6Log.printd("lay_vehicleClick:", "lay_vehicleClick");
			// Opens the vehicle picker with fixed extras "vehicleStr" = "locationSer" and
			// "vehicleType" = "0".
			Intent intent = new Intent(this, VehicleSelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("vehicleStr", "locationSer");
			bundle.putString("vehicleType", "0");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.lay_message:
			toMessage();
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏小红点
	 */
	public void hiddenRedPoint(){
		if (redPointLay.getVisibility() == View.VISIBLE){
			redPointLay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 跳转到消息界面
	 */
	public void toMessage() {
		// The hide event is posted only when the dot is showing, so other subscribers clear their
		// dots. The direct hiddenRedPoint call is harmless to repeat because it only acts on a
		// visible dot.
		if (redPointLay.getVisibility() == View.VISIBLE){
			EventBus.getDefault().post("hidden.menu.top.red.point");
		}
		hiddenRedPoint();
		Intent messageIntent = new Intent(VehicleActivity.this, MsgActivity.class);
		startActivity(messageIntent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking in analytics is paired: onPageStart in onResume and onPageEnd here.
		MobclickAgent.onPageEnd("VehicleActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VehicleActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
