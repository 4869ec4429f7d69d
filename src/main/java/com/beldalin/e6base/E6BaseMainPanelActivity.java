/*
 * Hosts the app's main screen as a TabActivity with four tabs (home, messages, reports, me), each
 * running its own activity and switched by four radio buttons through onCheckedChanged. onCreate
 * loads the user's identity from UserMsgSharedPreference, colours the status bar from a menu
 * privilege, asks for runtime permissions, then sends four DES3-encrypted POST requests: the
 * arrears alert, the charging count, the unread-message flag and the Bluetooth lock list, which
 * replaces the local lock table. Other screens drive it by posting plain strings on EventBus,
 * handled by refreshData and switchTabIndex, registered during creation and dropped in onDestroy.
 */
package com.beldalin.e6base;

import android.Manifest;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.BleLockModelDao;
import com.beldalin.brivaren.data.model.RegionModel;
import com.beldalin.brivaren.data.model.RegionModelDao;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.me.MeV18_5Activity;
import com.beldalin.brivaren.menu_private.DefaultHomeMenu;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.msg.EquipChargingNoticeActivity;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.report.ReportMenuV18_5Activity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class E6BaseMainPanelActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener{

	/**
	 * Set in initData and used by enterLoginActivity as the context for the login Intent.
	 */
	private Context mContext;
	/**
	 * Only stopDialog touches this; it dismisses the dialog and clears the field.
	 */
	private Dialog mDialog;
	private RadioButton radio_home;
	private RadioButton radio_me;
	private RadioButton radio_message;
	private RadioButton radio_report;
	private FrameLayout  mFmTop;
	private TextView redNumTv;//消息红点
	private LinearLayout chargeCntLay;// 菜单跳转至充电列表的使用说明
	private TextView chargCntTv;//提示使用说明
	AnimationDrawable homeAnim;
	private Button radio_car;
	private TabHost mTabHost;
	private LinearLayout lay_more;
	private LinearLayout lay_vehicle;
	
	/**
	 * Tags given to the tabs in initViews; setCurrentTabByTag finds a tab only when the same
	 * constant is passed here and in buildTabSpec.
	 */
	private static final String HOME_INDEX = "HOME_INDEX";
	private static final String REPORT_INDEX = "REPORT_INDEX";
	private static final String ME_INDEX = "ME_INDEX";
	private static final String MESSAGE_INDEX = "MESSAGE_INDEX";
	private TextView titleTv;
	private UserMsgSharedPreference userMsg;
	private String userName;
	private String corpName;
	/**
	 * Read only in initViews; with its starting value "1" the home button starts styled as the
	 * selected one.
	 */
	private String type = "1";
	private int heightPixels;
	private int widthPixels;
	private String localVersionName;
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	
	//车辆选择之定位信息查看菜单
	View.OnClickListener carClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens VehicleSelectActivity with the fixed extras vehicleStr=locationSer and
			// vehicleType=0; initViews attaches this listener to radio_car.
			E6Log.printd("lay_vehicleClick:", "lay_vehicleClick");
			Intent intent = new Intent(E6BaseMainPanelActivity.this, VehicleSelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("vehicleStr", "locationSer");
			bundle.putString("vehicleType", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	/**
	 * Loaded in onCreate and put as webgisuserid into the body of every request this class sends.
	 */
	private String webgisUserId = "";
	private PopupWindow popupWindow;
	private final String urlPrex = UrlBean.getUrlPrex()
			+ "/SignOutAjax";
	private Dialog prodia;
	/**
	 * Loaded in onCreate and sent as the version field of every request body.
	 */
	private String localVersionCode = "";
	
	//欠费提醒、充电数量和消息红点的请求地址
	private String corpChargeUrl=UrlBean.getUrlPrex()+"/MgtApp/CheckCorpChargeAjax";
	private String chargeCntUrl=UrlBean.getUrlPrex()+"/MgtApp/GetEquipChargePowerCountAjax";
	private String msgCntUrl=UrlBean.getUrlPrex()+"/MgtApp/GetIsHaveMessage";
	
	//蓝牙锁列表地址
	private final String urlGetList = UrlBean.getUrlPrex() + "/MgtApp/GetBluetoothElockListAll";
	/**
	 * Exact strings other screens post on EventBus; refreshData compares the payload with these
	 * with equals, so any other text is ignored.
	 */
	public static final String REFRESH_CHARGE_CNT="com.refresh.charge.cnt";//刷新充电数量
	public static final String REFRESH_MSG_RED_CNT="com.refresh.msg.red.cnt";//刷新消息红点
	public static final String CHANGE_BAR_COLOR_BLUE="com.change.bar.color.blue";//改变状态栏为蓝色
	public static final String CHANGE_BAR_COLOR_WHITE="com.change.bar.color.white";//改变状态栏白色
	/**
	 * For the back key this dismisses and forgets an open popup, then returns false without
	 * calling super, so the base class's back handling is skipped here; all other keys go to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: userMsg must exist before changBarColor and the requests read
		// from it, the views must exist before the network callbacks write into them, and initDao
		// must run before requestQueryEquip so the lock DAO is ready when its response arrives.
		super.onCreate(savedInstanceState);

		E6Log.printi("E6BaseMainPanelActivity", "onCreate");

		setContentView(R.layout.e6base_main_panel);
		
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		userName = userMsg.getUserCode();
		corpName = userMsg.getCorpName();

		// Replaces the instance created above; webgisUserId and localVersionCode are read from
		// this second one.
		userMsg = new UserMsgSharedPreference(E6BaseMainPanelActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Starts with the blue variant, which changBarColor turns white unless the user holds the
		// checked menu privilege.
		changBarColor(R.color.nav_bar,R.color.white);
		initViews();
		getPermission();
		initData();
		corpCharge();
		initChargeCnt();
		getMsgCnt();
		//挂载刷新数据方法
		EventBus.getDefault().register(this,"refreshData");
		// Must come before requestQueryEquip, whose success callback writes through mDaoLock.
		initDao();
		requestQueryEquip();
	}

	/**
	 * Chooses the status-bar colour: when element 3 of the array MenuPrivateBean.hasOptPrivate
	 * returns for code 3120 is 1, the first argument is used, otherwise the second; the navigation
	 * bar always gets whiteBarColor. Calling it with white twice, as refreshData does for
	 * CHANGE_BAR_COLOR_WHITE, gives white whichever branch runs.
	 */
	private void changBarColor(int blueBarColor,int whiteBarColor){
		int statusBarColor;
		String appMenu = userMsg.getMenuPriv();
		String isChagePrivate = "0";
		int[] recode = MenuPrivateBean.hasOptPrivate(appMenu, 3120);
		// The int is turned into a String only to compare it with "1"; any other value, 0
		// included, picks the white colour.
		isChagePrivate = recode[3] + "";
		if ("1".equals(isChagePrivate)) {
			statusBarColor = blueBarColor;
		} else {
			statusBarColor = whiteBarColor;
		}
		// autoStatusBarDarkModeEnable with 0.2f lets ImmersionBar switch the bar icons between
		// dark and light according to how light the chosen colour is.
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(statusBarColor)
				.navigationBarColor(whiteBarColor)
				.autoDarkModeEnable(true)//自动状态栏字体深色或者白色
				.autoStatusBarDarkModeEnable(true, 0.2f)
				.autoNavigationBarDarkModeEnable(true, 0.2f)//自动导航栏黑色图标
				.init();
	}

	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
	 */
	private static final int MY_PERMISSIONS_LST = 0x2104;

	/**
	 * Requests all six permissions together when any single one is missing, so a user who already
	 * granted some is asked for the whole set again.
	 */
	public void getPermission() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			// 申请所需权限
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.CAMERA,
									Manifest.permission.CALL_PHONE,
									Manifest.permission.ACCESS_COARSE_LOCATION,
									Manifest.permission.RECORD_AUDIO,
									Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_LST);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Only grantResults[0], the first requested permission (write storage), is checked; an
		// empty result array throws inside the try and is caught, so no toast appears.
		try {
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.show(this, "用户禁止授权");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	/**
	 * 刷新数据方法
     */
	public void refreshData(String str) {
		// Checks are independent: one payload matches at most one constant, and both the
		// message-list refresh string and REFRESH_MSG_RED_CNT lead to getMsgCnt.
		if(REFRESH_CHARGE_CNT.equals(str)){//刷新充电信息数量
			initChargeCnt();
		}
		
		if ("com.refresh.msg.lst.data".equals(str)) {//刷新消息界面
			getMsgCnt();
		} else if(REFRESH_MSG_RED_CNT.equals(str)){//刷新消息红点
			getMsgCnt();
		}

		if(CHANGE_BAR_COLOR_BLUE.equals(str)){//改变状态栏为蓝色
			changBarColor(R.color.nav_bar,R.color.white);
		}else if(CHANGE_BAR_COLOR_WHITE.equals(str)){//改变状态栏为白色
			changBarColor(R.color.white,R.color.white);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering the subscriber removes both named handlers, refreshData and
		// switchTabIndex, so no EventBus string reaches this finished activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Binds the views, styles the bottom buttons, positions the unread dot and builds the four
	 * tabs; it must run before any network callback touches chargCntTv, chargeCntLay or redNumTv.
	 */
	public void initViews() {
		titleTv=(TextView) findViewById(R.id.tv_title);
		lay_vehicle = (LinearLayout) findViewById(R.id.lay_vehicle);
		mFmTop=(FrameLayout)findViewById(R.id.fl_main_top);
		radio_car=(Button) findViewById(R.id.radio_car);
		lay_more = (LinearLayout) findViewById(R.id.lay_more);
		radio_car.setOnClickListener(carClick);
		radio_home = (RadioButton) findViewById(R.id.radio_home);
		radio_me = (RadioButton) findViewById(R.id.radio_me);
		radio_message = (RadioButton) findViewById(R.id.radio_message);
		radio_report = (RadioButton) findViewById(R.id.radio_report);
		//添加充电数量显示
		chargeCntLay=(LinearLayout)findViewById(R.id.lay_wcharge_cnt);
		chargCntTv=(TextView)findViewById(R.id.tv_cnt);
		// Tapping the charge-count strip opens the charging notice list.
		chargeCntLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(E6BaseMainPanelActivity.this, EquipChargingNoticeActivity.class));
			}
		});
		redNumTv=(TextView)findViewById(R.id.tv_num_red);//小红点展示
		// dim_7 is used both as the dot's width and height and as a margin when the dot is placed
		// below.
		int widthDim = getResources().getDimensionPixelSize(R.dimen.dim_7);
		redNumTv.setLayoutParams(new FrameLayout.LayoutParams(widthDim, widthDim));
		
		// type is "1" here, so home is drawn in the selected colour and icon and the other three
		// buttons in grey.
		if ("1".equals(type)) {
			
			radio_home.setTextColor(getResources().getColor(R.color.tx_blue_3097ef));
			radio_me.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			radio_message.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			radio_report.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			
			radio_home.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shouye1), null,
					null);
			radio_me.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wode), null, null);
			radio_message.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.xiaoxi), null,
					null);
			radio_report.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.baobiao), null, null);
		}
		// All four buttons share one listener, onCheckedChanged, which switches tabs by view id.
		radio_home.setOnCheckedChangeListener(this);
		radio_me.setOnCheckedChangeListener(this);
		radio_message.setOnCheckedChangeListener(this);
		radio_report.setOnCheckedChangeListener(this);

		// The dot's place depends on the report privilege: with the report button visible it gets
		// top margin dim_7 and right margin dim_40; with it hidden, only a left margin of dim_7.
		FrameLayout.LayoutParams redLayoutParams = (FrameLayout.LayoutParams) redNumTv.getLayoutParams();
		redLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		int widthDimRight = getResources().getDimensionPixelSize(R.dimen.dim_40);
		if(DefaultHomeMenu.getHasReportPrivate(this)){//有报表权限
			radio_report.setVisibility(View.VISIBLE);//显示报表栏目
			redLayoutParams.setMargins(0, widthDim, widthDimRight, 0);
		}else{
			radio_report.setVisibility(View.GONE);//隐藏报表栏目
			redLayoutParams.setMargins(widthDim, 0, 0, 0);
		}
		redNumTv.setLayoutParams(redLayoutParams);
		// Each tab runs its own activity; tabs are added in the order home, message, report, me
		// and are later found by tag, not by index.
		Intent homeIntent = new Intent(this, HomeMenuV18_5Activity.class);// HomeMenuV18_5Activity
		Intent meIntent = new Intent(this, MeV18_5Activity.class);
		Intent intentmsg = new Intent(this, MsgActivity.class);
		Intent reportIntent = new Intent(this, ReportMenuV18_5Activity.class);
		mTabHost = getTabHost();
		mTabHost.addTab(buildTabSpec(HOME_INDEX, "首页", R.drawable.nav_home,
				homeIntent));
		mTabHost.addTab(buildTabSpec(MESSAGE_INDEX, "消息", R.drawable.nav_news,
				intentmsg));
		mTabHost.addTab(buildTabSpec(REPORT_INDEX, "报表", R.drawable.nav_report,
				reportIntent));
		mTabHost.addTab(buildTabSpec(ME_INDEX, "我", R.drawable.nav_my,
				meIntent));
		// Opens on home, matching the button styling chosen above.
		mTabHost.setCurrentTabByTag(HOME_INDEX);

	}

	/**
	 * Besides setting mContext and mCore, registers switchTabIndex by name so other screens can
	 * ask this activity to change tab.
	 */
	private void initData() {
		mContext = this;
		mCore = PubParamsApplication.getInstance().getCore();
		//注册成为eventBus广播
		EventBus.getDefault().register(this,"switchTabIndex");
	}

	/**
	 * Posts the encrypted identity to the charge-count endpoint; on status "1" a positive count is
	 * written into chargCntTv, which onCheckedChanged later parses. Failures and bad JSON are only
	 * logged, leaving the views as they were.
	 */
	public void initChargeCnt() {
		JSONObject jsonObject = new JSONObject();
		try {
			// The same three fields (version, webgisuserid, token) make up the request body in all
			// four request methods of this class.
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(jsonObject.toString());
			// A bare '+' in form data decodes to a space, so the '+' characters of the encrypted
			// text are sent as %2B to survive the trip.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(chargeCntUrl, params,
					new AjaxCallBack<String>() {

						public void onSuccess(String t) {
							try {

								JSONObject loginObject = new JSONObject(t);
								if (loginObject.has("status")) {
									String status = loginObject.getString("status");
									if ("1".equals(status)) {
										// optInt returns 0 when "count" is missing, which falls
										// into the else branch.
										int chargeCnt=loginObject.optInt("count");
										if(chargeCnt>0){
											chargCntTv.setText(String.valueOf(chargeCnt));
											chargeCntLay.setVisibility(View.GONE);
										}else{
											chargeCntLay.setVisibility(View.GONE);
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks whether the user has unread messages and shows the red dot when the server's
	 * isHaveMessage is above 0, hides it otherwise; nothing changes on failure or on a status
	 * other than "1".
	 */
	public void getMsgCnt() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(jsonObject.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(msgCntUrl, params,
					new AjaxCallBack<String>() {

						public void onSuccess(String t) {
							try {

								JSONObject loginObject = new JSONObject(t);
								if (loginObject.has("status")) {
									String status = loginObject.getString("status");
									if ("1".equals(status)) {
										// A missing field is read as 0, so the dot is hidden; for
										// example {"status":"1","isHaveMessage":2} shows it.
										int msgCnt=loginObject.optInt("isHaveMessage",0);
										if(msgCnt>0){
											redNumTv.setVisibility(View.VISIBLE);
										}else{
											redNumTv.setVisibility(View.GONE);
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 跳转不同页面
	 * @param url
	 */
	public void switchTabIndex(String url) {
		// Only the string "com.brivaren.business.click" has an effect: it moves to the me tab and
		// restyles the four buttons; setChecked fires onCheckedChanged when radio_me was not
		// already checked, which applies the same styling and also hides the charge strip and
		// turns the bar white.
		if ("com.brivaren.business.click".equals(url)) {
			mTabHost.setCurrentTabByTag(ME_INDEX);
			radio_me.setChecked(true);
			radio_home.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			radio_me.setTextColor(getResources().getColor(R.color.tx_blue_3097ef));
			radio_message.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			radio_report.setTextColor(getResources().getColor(R.color.tx_grey_999999));
			radio_home.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shouye), null,
					null);
			radio_message.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.xiaoxi), null,
					null);
			radio_report.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.baobiao), null,
					null);
			radio_me.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wode1), null,
					null);
		}
	}

	//企业欠费提醒
	private void corpCharge() {
		// Fetches arrears alerts and, when the server returns text, opens ReminderArrears with it
		// and a confirm label; no screen opens on failure, on a status other than "1", or when
		// both messages are empty.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(jsonObject.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(corpChargeUrl, params,
					new AjaxCallBack<String>() {

						public void onSuccess(String t) {
							try {

								JSONObject loginObject = new JSONObject(t);
								if (loginObject.has("status")) {
									String status = loginObject.getString("status");
									if ("1".equals(status)) {
										String AlertMsg=loginObject.optString("alertMsg");
										String alertDXMsg=loginObject.optString("alertDXMsg");

										// Merging the two texts: with both present the result is
										// alertMsg, a newline, a dashed line, a newline, then
										// alertDXMsg; with only one present that one is used; with
										// neither present the result is empty and the check below
										// skips the dialog.
										if (!StringUtils.isNull(AlertMsg)) {
											if (!StringUtils.isNull(alertDXMsg)) {
												AlertMsg = AlertMsg + "\n" + "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -"+ "\n";
												AlertMsg = AlertMsg + alertDXMsg;
											}
										}else {
											AlertMsg = alertDXMsg;
										}

										if (!StringUtils.isNull(AlertMsg)) {
											Intent intent = new Intent(E6BaseMainPanelActivity.this,ReminderArrears.class);
											intent.putExtra("message", AlertMsg);
											intent.putExtra("sureStr", "确定");

											startActivity(intent);
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the newly checked button does anything; each branch shows its tab by tag, sets the
	 * status-bar colour, and paints the chosen button blue with its highlighted icon while the
	 * others go grey.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_home:
				mTabHost.setCurrentTabByTag(HOME_INDEX);
				radio_home.setChecked(true);
				// Parses the charge-count label, which initChargeCnt fills only with a count above
				// 0.
				if(Integer.valueOf(chargCntTv.getText().toString())>0){
					chargeCntLay.setVisibility(View.GONE);
				}
				// Home is the only tab that starts from the blue variant; the other three always
				// use white.
				changBarColor(R.color.nav_bar,R.color.white);
				radio_home.setTextColor(getResources().getColor(
						R.color.tx_blue_3097ef));
				radio_me.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_message.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_report.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));

				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.shouye1), null,
						null);
				radio_message.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.xiaoxi), null,
						null);
				radio_report.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.baobiao), null,
						null);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.wode), null, null);
				break;
			case R.id.radio_message:
				mTabHost.setCurrentTabByTag(MESSAGE_INDEX);
				radio_message.setChecked(true);
				chargeCntLay.setVisibility(View.GONE);
				// Opening the message tab hides the unread dot at once, without asking the server;
				// the dot returns only when getMsgCnt runs again and reports messages.
				redNumTv.setVisibility(View.GONE);
				changBarColor(R.color.white,R.color.white);
				radio_home.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_me.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_message.setTextColor(getResources().getColor(
						R.color.tx_blue_3097ef));
				radio_report.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));

				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.shouye), null,
						null);
				radio_message.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.xiaoxi1), null,
						null);
				radio_report.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.baobiao), null,
						null);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.wode), null, null);
				break;
			case R.id.radio_report:
				mTabHost.setCurrentTabByTag(REPORT_INDEX);
				radio_report.setChecked(true);
				chargeCntLay.setVisibility(View.GONE);
				changBarColor(R.color.white,R.color.white);
				radio_home.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_me.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_message.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_report.setTextColor(getResources().getColor(
						R.color.tx_blue_3097ef));


				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.shouye), null,
						null);
				radio_message.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.xiaoxi), null,
						null);
				radio_report.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.baobiao1), null,
						null);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.wode), null, null);
				break;

			case R.id.radio_me:
				mTabHost.setCurrentTabByTag(ME_INDEX);
				radio_me.setChecked(true);
				chargeCntLay.setVisibility(View.GONE);
				changBarColor(R.color.white,R.color.white);
				radio_home.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_me.setTextColor(getResources().getColor(
						R.color.tx_blue_3097ef));
				radio_message.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));
				radio_report.setTextColor(getResources().getColor(
						R.color.tx_grey_999999));

				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.shouye), null,
						null);
				radio_message.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.xiaoxi), null,
						null);
				radio_report.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.baobiao), null,
						null);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.wode1), null,
						null);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * The indicator label and icon are set here, while the activity each tab shows comes from the
	 * content Intent.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, final String resLabel,
			final int resIcon, final Intent content) {
		return mTabHost.newTabSpec(tag)
				.setIndicator(resLabel, getResources().getDrawable(resIcon))
				.setContent(content);
	}

	/**
	 * Opens the login screen with the extra type=1 and finishes this activity so it leaves the
	 * back stack.
	 */
	private void enterLoginActivity() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.putExtra("type", "1");
		startActivity(intent);
		finish();
	}

	/**
	 * Clearing the field after dismissing makes repeated calls do nothing.
	 */
	private void stopDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name passed to onPageEnd must equal the one given to onPageStart in onResume
		// for the analytics page to pair up.
		MobclickAgent.onPageEnd("E6BaseMainPanelActivity"); // 保持
														// 与
														// onPageStart一致；
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("E6BaseMainPanelActivity");
		MobclickAgent.onResume(this);
	}
	/**
	 * Both are taken from the core's DAO session in initDao and stay null until then.
	 */
	private BleLockModelDao mDaoLock;
	private RegionModelDao mDaoRegion;
	private void initDao() {
		mDaoLock = PubParamsApplication.getInstance().getCore().getDaoSession().getBleLockModelDao();
		mDaoRegion = PubParamsApplication.getInstance().getCore().getDaoSession().getRegionModelDao();
	}
	// 请求蓝牙锁列表并覆盖本地锁信息
	private void requestQueryEquip(){
		// Replaces the local Bluetooth lock table with the server's list: on status "1" it parses
		// the data array, deletes every stored lock, then inserts each parsed one. A failed
		// request, a non-"1" status or bad JSON leaves the table untouched.
		E6Log.printi("E6BaseMainPanelActivity", "requestQueryEquip");
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			E6Log.printd("E6BaseMainPanelActivity", urlGetList);
			DES3 des3 = new DES3();
			sid = des3.encrypt(jsonObject.toString());
			sid = sid.replace("+", "%2B");
		}catch (Exception e){
			e.printStackTrace();
			E6Log.printw("E6BaseMainPanelActivity", e.toString());
		}

		AjaxParams params = new AjaxParams();
		params.put("sid", sid);

		HttpUtils.getSSLFinalClinet().post(urlGetList, params,
				new AjaxCallBack<String>() {

					public void onSuccess(String t) {
						E6Log.printd("E6BaseMainPanelActivity", t);

						try {
							JSONObject Json = new JSONObject(t);

							if (Json.has("status")) {
								String status = Json.optString("status");
								if ("1".equals(status)) {
									// getJSONArray throws when "data" is missing; the catch below
									// then ends the callback before the delete, so old locks are
									// kept.
									JSONArray mJsonArray = Json.getJSONArray("data");

									ArrayList<BleLockModel> lockList = BleLockModel.createByJsonArray(mJsonArray);

									// Deleting only after the list has parsed means the table is
									// never left empty because of a malformed reply; inserts
									// follow one by one in list order.
									deleteAllModel();

									for (int i = 0; i < lockList.size(); i++){
										inserLockModel(lockList.get(i));
									}

								}
							}

						} catch (JSONException e) {
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
					}

				});
	}

	private void inserLockModel(BleLockModel lockModel){
		// Stores one lock row; callers rely on deleteAllModel having emptied the table first, so
		// the list replaces rather than adds to old rows.
		Log.i("E6BaseMainPanelActivity", "inserLockModel");
		mDaoLock.insert(lockModel);
	}

	/**
	 * 删除所有锁信息
	 */
	private void deleteAllModel(){
		// Removes every row from the lock table, not only the locks the current response lists.
		Log.i("E6BaseMainPanelActivity", "deleteAllModel");
		mDaoLock.deleteAll();
	}

	/**
	 * Region-table counterpart of inserLockModel, writing through mDaoRegion.
	 */
	private void insertRegionModel(RegionModel model) {
		Log.i("E6BaseMainPanelActivity", "insertRegionModel");
		mDaoRegion.insert(model);
	}

	/**
	 * Empties the region table through mDaoRegion.
	 */
	private void deleteAllRegionModel() {
		Log.i("E6BaseMainPanelActivity", "deleteAllRegionModel");
		mDaoRegion.deleteAll();
	}

	/**
	 * Filled in initData from the application instance.
	 */
	private YunCore mCore;

	private static final String TAG = "E6BaseMainPanelActivity";

}
