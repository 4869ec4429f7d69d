/*
 * Hosts the main screen as a tab container with three tabs (home, vehicle, me), each running its
 * own child activity, switched by three radio buttons that recolor themselves to mark the selected
 * one. onCreate reads the user code, company name, user id and version code from
 * UserMsgSharedPreference, builds the views and tabs, then registers with EventBus, which
 * onDestroy undoes. A side popup shows account details and links to password change, feedback,
 * about, a service hotline and sign-out. Sign-out posts an encrypted payload to the server, and
 * ExitDataHandle then closes the app, offers an update or shows the server's message, depending on
 * the returned status.
 */
package com.beldalin.brivaren.main;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.about.AboutUsActivity;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.changepw.ChangePasswordActivity;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.dialog.AlertDialogBuilder;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.feedback.FeedbackActivity;
import com.beldalin.brivaren.home.HomePageActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.me.MeActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.vehicle.VehicleActivity;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	程序首页
 */
@SuppressWarnings("deprecation")
public class MainPanelActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Used both as the log tag and as the page name reported to Umeng in onResume and onPause.
	 */
	private static final String TAG = "MainPanelActivity";
	private Context mContext;
	private int widthPixels;
	private int heightPixels;
	private LinearLayout lay_more;
	private LinearLayout lay_vehicle;
	private FrameLayout mFmTop;
	private Button radio_car;
	private TabHost mTabHost;
	private RadioButton radio_home;
	private RadioButton radio_vehicle;
	private RadioButton radio_me;
	/**
	 * Tab tags: buildTabSpec registers each tab under one of these, and onCheckedChanged selects
	 * tabs by the same strings, so both sides must use identical values.
	 */
	private static final String VEHICLE_INDEX = "VEHICLE_INDEX";// 车辆页面
	private static final String HOME_INDEX = "HOME_INDEX";// 首页
	private static final String ME_INDEX = "ME_INDEX";// 我页面
	private TextView titleTv;
	private UserMsgSharedPreference userMsg;
	private String userName;
	private String corpName;
	/**
	 * Compared with "1" in initViews to decide whether the home button starts highlighted.
	 */
	private String type = "1";
	/**
	 * Read from preferences in onCreate and sent as "webgisuserid" in the sign-out payload.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";//版本号
	private String localVersionName;// 版本名称
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	/**
	 * Loading dialog shared by ExitApp, which creates and shows it, and the request callbacks and
	 * ExitDataHandle, which dismiss it.
	 */
	private Dialog prodia;
	/**
	 * Built once per instance from the configured URL prefix plus the sign-out path; ExitApp posts
	 * to it.
	 */
	private final String urlPrex = UrlBean.getUrlPrex() + "/SignOutAjax";
	/**
	 * Set to null whenever it is dismissed, so a null value means no popup is open and
	 * initPopuptWindow must build a new one.
	 */
	private PopupWindow popupWindow;
	private YunCore mCore;
	private Dialog mDialog;
	private ImageView mIvDynamic;
	private ImageView mIvPerson;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, only an open popup is closed; the base class handling is skipped and
		// false is returned whether or not a popup was showing.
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
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.main_panel);
		MobclickAgent.updateOnlineConfig(this);//友盟统计
		// Registers this activity with the app-wide activity stack kept by ActivityManager.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		userName = userMsg.getUserCode();
		corpName = userMsg.getCorpName();
		userMsg = new UserMsgSharedPreference(this);
		//获取用户ID(调用接口使用),获取版本号
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Views and tabs are built before initData registers with EventBus, so an incoming event
		// never reaches a half-built screen.
		initViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the register call in initData; without it the bus keeps a reference to the
		// destroyed activity and keeps delivering events to it.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * init view
	 */
	public void initViews() {
		titleTv = (TextView) findViewById(R.id.tv_title);
		lay_vehicle = (LinearLayout) findViewById(R.id.lay_vehicle);
		mFmTop = (FrameLayout) findViewById(R.id.fl_main_top);
		radio_car = (Button) findViewById(R.id.radio_car);
		lay_more = (LinearLayout) findViewById(R.id.lay_more);
		lay_more.setOnClickListener(popClick);
		radio_car.setOnClickListener(carClick);
		radio_home = (RadioButton) findViewById(R.id.radio_home);
		radio_vehicle = (RadioButton) findViewById(R.id.radio_vehicle);
		radio_me = (RadioButton) findViewById(R.id.radio_me);
		mIvDynamic = (ImageView) findViewById(R.id.iv_main_dynamic);
		mIvPerson = (ImageView) findViewById(R.id.iv_main_person);

		// Gives the home button the selected color and icon at start, matching the home tab, which
		// is added first and therefore shown first.
		if ("1".equals(type)) {
			radio_home.setTextColor(Color.parseColor("#248BD0"));
			radio_vehicle.setTextColor(Color.parseColor("#666666"));
			radio_me.setTextColor(Color.parseColor("#666666"));
			Drawable drawable_0 = getResources().getDrawable(R.drawable.nav_home_now);
			radio_home.setCompoundDrawablesWithIntrinsicBounds(null, drawable_0, null, null);
			Drawable drawable_1 = getResources().getDrawable(R.drawable.nav_car);
			radio_vehicle.setCompoundDrawablesWithIntrinsicBounds(null, drawable_1, null, null);
			Drawable drawable_2 = getResources().getDrawable(R.drawable.nav_my);
			radio_me.setCompoundDrawablesWithIntrinsicBounds(null, drawable_2, null, null);
		}
		radio_home.setOnCheckedChangeListener(this);
		radio_vehicle.setOnCheckedChangeListener(this);
		radio_me.setOnCheckedChangeListener(this);
		Intent messageIntent = new Intent(this, HomePageActivity.class);
		Intent vehicleIntent = new Intent(this, VehicleActivity.class);
		Intent meIntent = new Intent(this, MeActivity.class);
		// getTabHost looks up the TabHost in the layout set by setContentView, so that call must
		// come first.
		mTabHost = this.getTabHost();
		TabHost.TabSpec home_spec = buildTabSpec(HOME_INDEX, "首页",
				R.drawable.nav_home, messageIntent);
		TabHost.TabSpec vehicleSpec = buildTabSpec(VEHICLE_INDEX, "车辆",
				R.drawable.nav_car, vehicleIntent);
		TabHost.TabSpec me_spec = buildTabSpec(ME_INDEX, "我",
				R.drawable.nav_my, meIntent);
		// Tabs are indexed in the order they are added; home becomes tab 0 and is shown when the
		// activity opens.
		mTabHost.addTab(home_spec);
		mTabHost.addTab(vehicleSpec);
		mTabHost.addTab(me_spec);
	}
	/**
	 * Keeps this activity as mContext, fetches the shared core from the application, and
	 * subscribes to EventBus so onEventMainThread receives posted Message events.
	 */
	private void initData(){
		mContext = this;
		mCore = PubParamsApplication.getInstance().getCore();
		EventBus.getDefault().register(this);
	}
	/**
	 * pop window
	 */
	protected void initPopuptWindow() {
		// Only the screen width is needed: the popup takes the full width and matches the parent's
		// height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
        View popupWindow_view = getLayoutInflater().inflate(R.layout.person_center, null, false);
		LinearLayout lay_changePassword = (LinearLayout) popupWindow_view.findViewById(R.id.lay_changePassword);
		LinearLayout lay_feedback = (LinearLayout) popupWindow_view.findViewById(R.id.lay_feedback);
		LinearLayout lay_aboutUs = (LinearLayout) popupWindow_view.findViewById(R.id.lay_aboutUs);
		LinearLayout lay_exit = (LinearLayout) popupWindow_view.findViewById(R.id.lay_exit);
		TextView tv_corpName = (TextView) popupWindow_view.findViewById(R.id.tv_corpName);
		TextView tv_userName = (TextView) popupWindow_view.findViewById(R.id.tv_userName);
		TextView tv_phoneService = (TextView) popupWindow_view.findViewById(R.id.tv_phone);
		tv_corpName.setText(corpName);
		tv_userName.setText(userName);

		try {
			// If the package lookup fails, the stack trace is printed and localVersionName keeps
			// its previous value, null on first use.
			localVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		/* 修改密码 */
		lay_changePassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent changePasswordIntent = new Intent(
						MainPanelActivity.this, ChangePasswordActivity.class);
				startActivity(changePasswordIntent);
			}
		});
		/* 反馈问题 */
		lay_feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent feedbackIntent = new Intent(MainPanelActivity.this,
						FeedbackActivity.class);
				Bundle bundle = new Bundle();
				// Marks the feedback screen's entry point with type "1".
				bundle.putString("type", "1");
				feedbackIntent.putExtras(bundle);
				startActivity(feedbackIntent);
			}
		});
		/* 关于易流云 */
		lay_aboutUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent aboutUsIntent = new Intent(MainPanelActivity.this,
						AboutUsActivity.class);
				startActivity(aboutUsIntent);
			}
		});
		/* 平台退出 */
		lay_exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				E6Log.printd("exit:", "退出平台");
				final CommonAlertDialog commonDialog = new CommonAlertDialog(MainPanelActivity.this, "平台退出", "退出登录后，再次进入易流云需重新登录", "退出登录", "关闭易流云");
				commonDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

					@Override
					public void onSubmitClick() {
						Intent loginIntent = new Intent(MainPanelActivity.this, LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", "1");
						loginIntent.putExtras(bundle);
						startActivity(loginIntent);
						MainPanelActivity.this.finish();
					}
				});
				commonDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

					@Override
					public void onSubmitClick() {
						ExitApp();
					}
				});
				commonDialog.show();
			}
		});
		
		tv_phoneService.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlertDialogBuilder commonDialog = new AlertDialogBuilder(MainPanelActivity.this, "确定拨打服务热线？");
				commonDialog.setOnSubmitClickListener(new AlertDialogBuilder.OnSubmitClickListener() {					
					@Override
					public void onSubmitClick() {
						// ACTION_CALL places the call directly instead of opening the dialer,
						// which on Android needs the CALL_PHONE permission.
						Intent intent = new Intent(
								Intent.ACTION_CALL,
								Uri.parse("tel:4000000000"));
						startActivity(intent);
					}
				});
				commonDialog.setOnCancleClickListener(new AlertDialogBuilder.OnCancleClickListener() {
					
					@Override
					public void onCancleClick() {
						// Cancelling only hides the confirmation; no call is made.
						commonDialog.hidden();
					}
				});
				commonDialog.show();				
			}
		});
		
		// Passing true makes the popup focusable, so it takes key events while open; it spans the
		// full screen width.
		popupWindow = new PopupWindow(popupWindow_view, width, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setFocusable(true);
		// 实例化一个半透明黑色的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x7F000000);  
		//设置弹出窗体的背景  
        popupWindow.setBackgroundDrawable(dw);  
        // Any touch on the popup's root view closes it and clears the field; returning false
        // leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow!=null && popupWindow.isShowing()){
                	popupWindow.dismiss();
                	popupWindow = null;
                }
                 return false;
            }
        });
	}
	/**
	 * ExitApp
	 */
	public void ExitApp() {
		// Signs out on the server: the version code, user id and token are put into a JSON object,
		// encrypted with DES3 and sent as the "sid" form field, with a loading dialog shown until
		// a reply or failure arrives.
		try {

			JSONObject sourceObj = new JSONObject();
			sourceObj.put("version",localVersionCode);
			sourceObj.put("webgisuserid", webgisUserId);
			sourceObj.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String enString = des3.encrypt(sourceObj.toString());
			// Escapes "+" as "%2B" so that form decoding on the server reads a literal plus;
			// unescaped, "+" would decode to a space and alter the encrypted text.
			String returnData = enString.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", returnData);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在退出平台，请稍候", true);
			prodia.show();
			// On success the reply goes to ExitDataHandle; on failure the loading dialog is
			// dismissed and a long network-error toast is shown, and nothing else changes.
			HttpUtils.getSSLFinalClinet().post(urlPrex, params,new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String result) {
							E6Log.printd("ExitData:", result);
							ExitDataHandle(result);
							prodia.dismiss();
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(MainPanelActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
			// JSON building, encryption or request setup errors end here; only the message is
			// logged and the user sees nothing.
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Exit button handle method
	 * 
	 * @param result
	 */
	public void ExitDataHandle(String result) {
		// Handles the sign-out reply by its "status" field: "1" shows a success toast and closes
		// the app through AppExit; "6" shows an update dialog built from the "version" object; any
		// other reply shows its "msg" text if present. For example,
		// {"status":"6","version":{"vername":"2.0"}} opens the update dialog with vername "2.0"
		// while url and verupdinfo keep their earlier field values.
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("status")
					&& "1".equals(obj
							.getString("status"))) {
				Toast.makeText(this, "退出平台成功", Toast.LENGTH_LONG).show();
				// close all activity
				AppExit appExit = new AppExit(this, "1");
				appExit.close();
			} else if (obj.has("status")
					&& "6".equals(obj.getString("status"))) {
				// check Update info
				if (obj.has("version")) {
					// Each of url, vername and verupdinfo is read only if present, so a missing
					// key leaves the value from an earlier reply, or the empty default.
					JSONObject version = obj.getJSONObject("version");
					if (version.has("url")) {
						apkUrl = version.getString("url");
					}
					if (version.has("vername")) {
						newVersionName = version.getString("vername");
					}
					if (version.has("verupdinfo")) {
						versionInfo = version.getString("verupdinfo");
					}
					UpdateDialogBuilder updateDialog = new UpdateDialogBuilder(
							this, versionInfo, apkUrl, newVersionName, "立即更新",
							"取消");
					updateDialog.show();
				}
			} else if (obj.has("msg")) {
				Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_LONG)
						.show();
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} finally {
			// Runs after every outcome, including a malformed reply, so the loading dialog is
			// dismissed whether or not parsing succeeded.
			prodia.dismiss();
		}

	}

	/**
	 * The more area opens PersonCenterDialog as a separate activity rather than the popup built by
	 * initPopuptWindow.
	 */
	OnClickListener popClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainPanelActivity.this, PersonCenterDialog.class);
			startActivity(intent);
		}
	};

	/**
	 * Opens vehicle selection with vehicleStr "locationSer" and vehicleType "0", which the
	 * selection screen receives as extras.
	 */
	OnClickListener carClick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			E6Log.printd("lay_vehicleClick:", "lay_vehicleClick");
			Intent intent = new Intent(MainPanelActivity.this, VehicleSelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("vehicleStr", "locationSer");
			bundle.putString("vehicleType", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		}

	};

	/**
	 * Toggles the popup: a non-null popup is dismissed, otherwise a new one is built.
	 */
	private void getPopupWindow() {
		if (null != popupWindow) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one radio button unchecks the previous one, which also fires this callback with
		// isChecked false; those calls are ignored so each switch is handled once.
		if (isChecked) {
			// Each branch shows the matching tab, then gives the chosen button the blue text and
			// "_now" icon and resets the other two to grey text and plain icons.
			switch (buttonView.getId()) {
			case R.id.radio_home: {
				mTabHost.setCurrentTabByTag(HOME_INDEX);
				radio_home.setTextColor(Color.parseColor("#248BD0"));
				radio_vehicle.setTextColor(Color.parseColor("#666666"));
				radio_me.setTextColor(Color.parseColor("#666666"));
				Drawable drawable_0 = getResources().getDrawable(
						R.drawable.nav_home_now);
				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_0, null, null);
				Drawable drawable_1 = getResources().getDrawable(
						R.drawable.nav_car);
				radio_vehicle.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_1, null, null);
				Drawable drawable_2 = getResources().getDrawable(
						R.drawable.nav_my);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_2, null, null);
				break;
			}

			case R.id.radio_vehicle: {
				mTabHost.setCurrentTabByTag(VEHICLE_INDEX);
				radio_vehicle.setTextColor(Color.parseColor("#248BD0"));
				radio_home.setTextColor(Color.parseColor("#666666"));
				radio_me.setTextColor(Color.parseColor("#666666"));
				Drawable drawable_0 = getResources().getDrawable(
						R.drawable.nav_home);
				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_0, null, null);
				Drawable drawable_1 = getResources().getDrawable(
						R.drawable.nav_car_now);
				radio_vehicle.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_1, null, null);
				Drawable drawable_2 = getResources().getDrawable(
						R.drawable.nav_my);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_2, null, null);
				break;
			}
			case R.id.radio_me: {
				mTabHost.setCurrentTabByTag(ME_INDEX);
				radio_me.setTextColor(Color.parseColor("#248BD0"));
				radio_home.setTextColor(Color.parseColor("#666666"));
				radio_vehicle.setTextColor(Color.parseColor("#666666"));
				Drawable drawable_0 = getResources().getDrawable(
						R.drawable.nav_home);
				radio_home.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_0, null, null);
				Drawable drawable_1 = getResources().getDrawable(
						R.drawable.nav_car);
				radio_vehicle.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_1, null, null);
				Drawable drawable_2 = getResources().getDrawable(
						R.drawable.nav_my_now);
				radio_me.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable_2, null, null);
				break;
			}
			}
		}
	}

	/**
	 * 设置选项 @param tag @param label @param icon @param content @return
	 */
	private TabHost.TabSpec buildTabSpec(String tag, String label, int icon,
			final Intent content) {
		// The tag is what setCurrentTabByTag matches, and the intent launches the tab's child
		// activity as its content.
		return mTabHost.newTabSpec(tag)
				.setIndicator(label, getResources().getDrawable(icon))
				.setContent(content);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the Umeng page record started in onResume; the two must stay paired for page
		// timing.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		E6Log.printi(TAG, "onNewIntent.");
	}
	
	/**
	 * EventBus calls methods with this name on the main thread for each posted Message; this one
	 * logs that an event arrived and reads its "type" value.
	 */
	public void onEventMainThread(Message msg){
		E6Log.printd(TAG, "onEventMainThread");
		
		msg.getData().getInt("type");
	}
}
