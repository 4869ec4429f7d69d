/*
 * Settings screen that shows or hides entries according to the user's cached menu privileges and
 * starts the matching activities, dialogs, dial and QQ chat intents from click listeners set up in
 * initView. Logging out from the confirm dialog is done locally. It clears cached menu and filter
 * data, starts LoginActivity and finishes every activity registered with ActivityManager. ExitApp
 * holds a server sign-out path: it posts an encrypted sid, and ExitDataHandle reads the reply and
 * dismisses the progress dialog that ExitApp created. The builder field is shared by the logout
 * and hotline dialogs, and each click replaces it.
 */
package com.beldalin.brivaren.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.changeaccount.activity.ChangeAccountActivity;
import com.beldalin.brivaren.changepw.ChangePasswordActivity;
import com.beldalin.brivaren.childuser.activity.ChildUserManageActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.feedback.FeedbackActivity;
import com.beldalin.brivaren.introduction.BrivaRenIntroductionActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.qiyukf.UnicornManager;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SetActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Built by replacing "/#" in the Gunli prefix, so a prefix ending ".../app/#" becomes
	 * ".../app/privacy.html"; if the prefix has no "/#" the URL is the prefix unchanged.
	 */
	public final static String url_protal = UrlBean.getGunliPrex().replace("/#","/privacy.html");

	/*定义界面控件*/
	private LinearLayout lay_changePassword;
	private LinearLayout lay_feedback;
	private LinearLayout lay_aboutUs;
	private LinearLayout userProtalLay;//协议界面
	private RadioButton rb_back;
	private Button btn_remove;
	private Button changeAccountBtn; // 切换账号
	private ImageView changeAccountIv;
	private TextView phoneTv;//客服电话
	private TextView qqContactTv;//qq联系

	private String webgisUserId = "";
	private String localVersionCode = "";
	private String apkUrl = "";// 下载最新客户端的下载地址
	private String versionInfo = "";  //新版本的版本描述
	private String newVersionName = "";
	private UserMsgSharedPreference userMsg;//获取缓存的用户信息
	/*定义网络请求框*/
	private Dialog prodia;

	private String userName;

	private ImageView managerIconIv;

	/**
	 * Sign-out endpoint that ExitApp posts the encrypted sid to.
	 */
	private final String urlPrex = UrlBean.getUrlPrex() + "/SignOutAjax"; // 注销服务
	private String localVersionName;
	private RelativeLayout childUserManagetLay; // 子账号管理
	/**
	 * Reassigned on each logout or hotline click; the inner listeners read this field, so they
	 * hide whichever dialog was assigned last.
	 */
	private CommonAlertDialog builder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		// Registering here lets popAllActivity on logout finish this screen too.
		ActivityManager.getScreenManager().pushActivity(this);

		//初始化百度地图
		SDKInitializer.initialize(getApplicationContext());
		
		userMsg = new UserMsgSharedPreference(this);
		// The user id and version code are cached so ExitApp can put them into the sid JSON.
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initView();
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 初始化控件
	 */
	public void initView(){
		/*初始化控件*/
		lay_changePassword=(LinearLayout)findViewById(R.id.lay_changePassword);
		lay_feedback=(LinearLayout)findViewById(R.id.lay_feedback);
		lay_aboutUs=(LinearLayout)findViewById(R.id.lay_aboutUs);
		btn_remove=(Button)findViewById(R.id.btn_remove);
		rb_back=(RadioButton)findViewById(R.id.radio_back);
		phoneTv = (TextView) findViewById(R.id.tv_phone);
		qqContactTv = (TextView) findViewById(R.id.tv_qq_contact);
		userProtalLay = (LinearLayout) findViewById(R.id.lay_userprotal);
		childUserManagetLay = (RelativeLayout) findViewById(R.id.set_childUserManagetLay);
		managerIconIv = (ImageView) findViewById(R.id.set_managerIconIv);
		changeAccountBtn = (Button) findViewById(R.id.set_changeAccountBtn);
		changeAccountIv = (ImageView) findViewById(R.id.set_changeAccountIv);
		// The badge icons stay visible until the matching entry is clicked once, because the click
		// handlers store true for these flags.
		managerIconIv.setVisibility(new UserMsgSharedPreference(this).getIsManagerClick()?View.GONE:View.VISIBLE);
		changeAccountIv.setVisibility(new UserMsgSharedPreference(this).getIsChangeClick()?View.GONE:View.VISIBLE);

		//是否有修改密码的权限
		if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 15)[2]==1){
			lay_changePassword.setVisibility(View.VISIBLE);
		}else{
			lay_changePassword.setVisibility(View.GONE);
		}

		// If the package lookup fails, the stack trace is printed and localVersionName stays null.
		try {
			localVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
		// Child account management uses element 3 of the array for menu 127, unlike the element 2
		// check above.
		childUserManagetLay.setVisibility((MenuPrivateBean.hasOptPrivate(menuPriv,127))[3]==1?View.VISIBLE:View.GONE);

		childUserManagetLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is saved before the badge is hidden so the badge stays hidden the next
				// time onCreate runs.
				new UserMsgSharedPreference(SetActivity.this).setIsManagerClick(true);
				managerIconIv.setVisibility(View.GONE);
				ChildUserManageActivity.start(SetActivity.this);
			}
		});

		userProtalLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, MyBrowserAcitivity.class);
				// Title, URL and the title-bar flag are passed as extras for the browser activity
				// to read.
				intent.putExtra("title","隐私及协议");
				intent.putExtra("url",url_protal);
				intent.putExtra("hasTiltle",true);
				startActivity(intent);
			}
		});

		// 切换账号
		changeAccountBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new UserMsgSharedPreference(SetActivity.this).setIsChangeClick(true);
				changeAccountIv.setVisibility(View.GONE);
				ChangeAccountActivity.start(SetActivity.this);
			}
		});

		/*定义按钮点击事件*/
		//修改密码按钮点击事件
		lay_changePassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SetActivity.this,ChangePasswordActivity.class);
				startActivity(intent);
			}
		});
		//返回按钮
		rb_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		//"意见反馈"按钮点击事件
		lay_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SetActivity.this,FeedbackActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("type", "1");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		//"关于我们"按钮点击事件
		lay_aboutUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SetActivity.this,BrivaRenIntroductionActivity.class);
				startActivity(intent);
			}
		});
			//退出平台按钮点击事件
		btn_remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Arguments are title, message, confirm text and cancel text; the listeners are
				// set after show but before the user can tap.
				builder = new CommonAlertDialog(SetActivity.this,"平台退出","退出登录后，再次进入易流云需重新登录","退出登录","取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						builder.hidden();
						// Logout here makes no server call: it signs out of the customer service
						// client, then clears the cached menu string and car, carriage and
						// equipment filters.
						UnicornManager.logout();

						UserMsgSharedPreference userMessage = new UserMsgSharedPreference(SetActivity.this);
						userMessage.setMenuSnStr("");

						userMessage.setCarFilterBean(null);
						userMessage.setCarrigeTempFilterBean(null);
						userMessage.setEquipFilterIds("");

						Toast.makeText(SetActivity.this, "退出平台成功", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(SetActivity.this, LoginActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("type", "1");
						intent.putExtras(bundle);
						// LoginActivity is started with type "1" before popAllActivity finishes
						// every registered activity, this one included.
						startActivity(intent);
						ActivityManager.getScreenManager().popAllActivity();
					}
				});
				builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
					@Override
					public void onCancleClick() {
						builder.hidden();
					}
				});
			}
		});

		phoneTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder = new CommonAlertDialog(SetActivity.this,"易流云热线",getResources().getString(R.string.str_hotline),"免费拨打","取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						builder.hidden();
						// ACTION_CALL dials the hotline from the string resource directly rather
						// than opening the dialer, which on Android needs the CALL_PHONE
						// permission.
						Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + getResources().getString(R.string.str_hotline)));
						startActivity(intent);
					}
				});
				builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
					@Override
					public void onCancleClick() {
						builder.hidden();
					}
				});
			}
		});

		qqContactTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the QQ client nothing happens and the user gets no message.
				if(!isQQClientAvailable(SetActivity.this)){
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
				startActivity(intent);
			}
		});

	}


	 /**
     * 判断qq是否可用
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package for an exact package name match; a null package list gives
        // false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
		
		
	    
	  //ExitApp实现
		public void ExitApp() {
			try {
				JSONObject sidJson = new JSONObject();
				sidJson.put("version", localVersionCode);
				sidJson.put("webgisuserid", webgisUserId);
				sidJson.put("token", userMsg.getToken());
				
				// The JSON of version, user id and token is DES3-encrypted, and "+" becomes "%2B"
				// so form decoding on the server does not turn it into a space.
				String sid = new DES3().encrypt(sidJson.toString()).replace("+", "%2B");
				AjaxParams ajaxParams = new AjaxParams();
				ajaxParams.put("sid", sid);
				// The dialog is shown before the post; both callbacks dismiss it, and
				// ExitDataHandle also dismisses it in its finally block.
				prodia=ProgressDialogLoadingBuilder.createLoadingDialog(SetActivity.this,"正在退出平台，请稍候",true);
				prodia.show();
				HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						E6Log.printd("ExitData:",t);
						ExitDataHandle(t);
						prodia.dismiss();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {	
						prodia.dismiss();
						Toast.makeText(SetActivity.this, "网络异常,请检查网络连接或稍后再试",
								Toast.LENGTH_LONG).show();
					}
				});
			} catch (Exception e) {
				Log.e("msg",e.getMessage());
			}
		}
		

	    
	    /**
	     * True when the touch point lies more than the window touch slop outside the decor view;
	     * for example, with width 1080 and slop 16, x of 1097 is out and x of 1096 is in.
	     */
	    private boolean isOutOfBounds(Activity context, MotionEvent event) {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			final int slop = ViewConfiguration.get(context)
					.getScaledWindowTouchSlop();
			final View decorView = context.getWindow().getDecorView();
			return (x < -slop) || (y < -slop)
					|| (x > (decorView.getWidth() + slop))
					|| (y > (decorView.getHeight() + slop));
		}

	    // 处理退出平台接口返回的数据
	 	public void ExitDataHandle(String response) {
	 		try {
				JSONObject json = new JSONObject(response);
				// Status is compared as a string: "1" means signed out and returns to login, "6"
				// carries a version object for an update prompt, and any other reply shows its msg
				// if present.
				if (json.has("status") && "1".equals(json.getString("status"))) {
					Toast.makeText(SetActivity.this, "退出平台成功",Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this, LoginActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("type", "1");
					intent.putExtras(bundle);
					startActivity(intent);
					ActivityManager.getScreenManager().popAllActivity();
				}else if(json.has("status") && "6".equals(json.getString("status"))) {
					// Each version key is optional, so a missing key leaves that field holding its
					// earlier value, which starts as "".
					if (json.has("version")) {
						JSONObject versionJson = json.getJSONObject("version");
						if(versionJson.has("vercode")){
							userName = versionJson.getString("vercode");
						}
						if(versionJson.has("url")){
							apkUrl = versionJson.getString("url");
						}
						if(versionJson.has("vername")){
							newVersionName = versionJson.getString("vername");
						}
						if(versionJson.has("verupdinfo")){
							versionInfo = versionJson.getString("verupdinfo");
						}


				// The update dialog is shown only when the status-6 reply contains a version
				// object.
				UpdateDialogBuilder updateDig = new UpdateDialogBuilder(SetActivity.this,
							versionInfo, apkUrl, newVersionName, "立即更新",
									"取消");
							updateDig.show();
					}
				} else if (json.has("msg")) {
					Toast.makeText(SetActivity.this, json.getString("msg"),Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON is only logged, and the finally block still
				// dismisses the progress dialog.
				Log.e("msg",e.getMessage());		
			} finally{
				prodia.dismiss();
			}
	 	}

	/**
	 * 获取分辨率的宽
	 * @param act
	 * @return
	 */
	public static int getWidthPixels(Activity act) {
		// Reads metrics from the default display of the given activity's window manager;
		// getHeightPixels below works the same way.
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取分辨率的高
	 * @param act
	 * @return
	 */
	public static int getHeightPixels(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name is paired with onPageEnd in onPause so analytics can time each visit to
		// this screen.
		MobclickAgent.onPageStart("PersonCenterDialog"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PersonCenterDialog"); 
        MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to onBackPressed, and false is returned instead of passing the
		// event to the superclass.
		if ( KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
