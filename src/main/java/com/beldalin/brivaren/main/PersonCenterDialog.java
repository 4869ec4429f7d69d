/*
 * Shows a person-center panel: an Activity docked to the left edge at 70% of screen width and full
 * height, listing the stored company and user name. Tapping a row finishes the panel and opens the
 * password, feedback or introduction screen. The exit and hotline rows first open a confirm dialog
 * whose submit either starts login and pops every tracked activity, or places a phone call.
 * ExitApp posts an encrypted sign-out request, and ExitDataHandle turns the reply into an app
 * exit, an update dialog or a message toast; both share the progress dialog prodia.
 */
package com.beldalin.brivaren.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.changepw.ChangePasswordActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.feedback.FeedbackActivity;
import com.beldalin.brivaren.introduction.BrivaRenIntroductionActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCenterDialog extends Activity implements
		View.OnClickListener {

	private LinearLayout lay_changePassword, lay_feedback, lay_aboutUs,
			lay_exit;
	private LinearLayout lay_person_dialog;

	private UserMsgSharedPreference userMsg ;
	// 用户名、公司名
	private String userName, corpName;
	// webgisUserId,版本号：vercode,版本名：vername
	private String webgisUserId = "", localVersionCode = "", localVersionName, apkUrl="",
			versionInfo="", newVersionName="", newVersionCode="";
	/**
	 * Loading dialog created by ExitApp; both request callbacks and ExitDataHandle dismiss it.
	 */
	private Dialog prodia;
	private TextView corpNameTv, userNameTv, phoneTv;

	/**
	 * Shared by the exit and hotline rows; each click replaces it, and the inner listeners read
	 * this field, so they hide whichever dialog was opened last.
	 */
	private CommonAlertDialog builder = null;


	/**
	 * Fixed when the instance is built, from the UrlBean prefix plus the sign-out path; ExitApp
	 * posts here.
	 */
	private final String urlPrex = UrlBean.getUrlPrex()
			+ "/SignOutAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws,
		// so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.person_center);
		// Registers this panel on the shared stack, so popAllActivity in the exit confirm also
		// closes it.
		ActivityManager.getScreenManager().pushActivity(this);

		userMsg=new UserMsgSharedPreference(this);
		userName = userMsg.getUserCode();
		corpName = userMsg.getCorpName();
		userMsg=new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		// The user id and version code read here, with the stored token, form the sign-out payload
		// in ExitApp.
		localVersionCode = userMsg.getVersionCode();

		lay_person_dialog = (LinearLayout) findViewById(R.id.lay_person_dialog);

		// Width is 70% of the screen, e.g. 1080 px wide gives (int)(0.7 * 1080) = 756 px; height
		// is the full screen height.
		lay_person_dialog.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (0.7 * getWidthPixels(this)), getHeightPixels(this)));

		// Gravity LEFT pins the window to the left edge; the attributes are read and written back
		// unchanged.
		Window window = getWindow();
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		// 设置显示位置
		window.setGravity(Gravity.LEFT);
		window.setAttributes(wl);

		initView();
	}

	// 绑定layout事件
	public void initView() {
		lay_changePassword = (LinearLayout) findViewById(R.id.lay_changePassword);
		lay_feedback = (LinearLayout) findViewById(R.id.lay_feedback);
		lay_aboutUs = (LinearLayout) findViewById(R.id.lay_aboutUs);
		lay_exit = (LinearLayout) findViewById(R.id.lay_exit);

		corpNameTv = (TextView) findViewById(R.id.tv_corpName);
		userNameTv = (TextView) findViewById(R.id.tv_userName);
		phoneTv = (TextView) findViewById(R.id.tv_phone);
		E6Log.printd("corpName,userName:", userName + "," + corpName);
		corpNameTv.setText(corpName);
		userNameTv.setText(userName);

		// 取得本地版本名
		try {
			// If the package lookup fails, only the stack trace is printed and localVersionName
			// stays null.
			localVersionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		// Each navigation row finishes the panel before starting its target, so the panel is not
		// left beneath the new screen.
		lay_changePassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PersonCenterDialog.this.finish();
				Intent intent = new Intent(PersonCenterDialog.this,
						ChangePasswordActivity.class);
				startActivity(intent);

			}
		});
		// An empty listener makes the panel consume its own taps, so they never reach
		// onTouchEvent, which would finish the activity.
		lay_person_dialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 消费点击，不关闭页面
			}
		});

		lay_feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PersonCenterDialog.this.finish();
				Intent intent = new Intent(PersonCenterDialog.this, FeedbackActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		lay_aboutUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PersonCenterDialog.this.finish();
				Intent intent = new Intent(PersonCenterDialog.this,
						BrivaRenIntroductionActivity.class);
				startActivity(intent);
			}
		});

		lay_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Exit asks for confirmation; only the submit button leaves, cancel just hides the
				// dialog.
				builder = new CommonAlertDialog(PersonCenterDialog.this, "平台退出",
						"退出登录后，再次进入易流云需重新登录", "退出登录", "取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

					@Override
					public void onSubmitClick() {
						builder.hidden();
						Intent intent = new Intent(
								PersonCenterDialog.this,
								LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", "1");
						intent.putExtras(bundle);
						// Login is started first, then every activity on the ActivityManager stack
						// is popped, this panel included.
						startActivity(intent);
						ActivityManager.getScreenManager()
								.popAllActivity();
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
			public void onClick(View v) {
				builder = new CommonAlertDialog(PersonCenterDialog.this, "易流云热线",
						getResources().getString(R.string.str_hotline), "免费拨打", "取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

					@Override
					public void onSubmitClick() {
						builder.hidden();
						// ACTION_CALL dials at once rather than opening the dialer, and needs the
						// CALL_PHONE permission; the number comes from the hotline string resource
						// with a tel: prefix.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + getResources().getString(R.string.str_hotline)));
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
	}

	/**
	 * 注销退出登录
	 */
	public void ExitApp() {
		try {
			// Version code, web user id and token go into one JSON object, which is serialized and
			// DES3-encrypted into the single sid form field.
			JSONObject params = new JSONObject();
			params.put("version", localVersionCode);
			params.put("webgisuserid", webgisUserId);
			params.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(params.toString());
			sid = sid.replace("+", "%2B");// 转义加号

			AjaxParams params_Paramss = new AjaxParams();
			params_Paramss.put("sid", sid);

			/*
			 * 创建对话框
			 */
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在退出平台，请稍候", true);
			// The loading dialog is shown before the post, so the user waits under it until a
			// callback dismisses it.
			prodia.show();

			// The post goes through the SSL client from HttpUtils; a successful body is handed to
			// ExitDataHandle, and a failure shows a network-error toast.
			HttpUtils.getSSLFinalClinet().post(urlPrex, params_Paramss,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String Data) {
							E6Log.printd("ExitData:", Data);
							ExitDataHandle(Data);
							prodia.dismiss();

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(PersonCenterDialog.this, "网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}

					});
		} catch (Exception e) {
			// Errors while building or encrypting the payload are only logged; nothing is shown to
			// the user.
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * 功能描述：窗口范围外的按下事件交给父类处理，其余触摸关闭页面
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down event outside the window bounds goes to the default handling; every other touch
		// that reaches here finishes the panel. Taps on the panel's own content never arrive,
		// because its click listener consumes them.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
			return super.onTouchEvent(event);
		}
		finish();
		return true;
	}
	 /**
     * 功能描述：判断触摸点是否在窗口范围外
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context)
                .getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        // The touch slop widens the window on every side, e.g. with slop 16 px, x = -20 is out of
        // bounds but x = -10 still counts as inside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

	/**
	 * 注销退出后端返回处理
	 *
	 * @param data
	 *            返回数据对象
	 */
	public void ExitDataHandle(String data) {
		// The finally block dismisses prodia on every path, including malformed JSON.
		try {
			JSONObject mJsonObject = new JSONObject(data);
			// Status "1" shows a success toast and closes the app through AppExit; status "6"
			// reads update data; any other status shows the server's msg, if there is one.
			if (mJsonObject.has("status")
					&& "1".equals(mJsonObject.getString("status"))) {
				
				Toast.makeText(PersonCenterDialog.this, "退出平台成功", Toast.LENGTH_LONG)
						.show();
				new AppExit(PersonCenterDialog.this,"1").close();
			}else if(mJsonObject.has("status")&&"6".equals(mJsonObject.getString("status"))){//检测更新
				JSONObject upInfo = null;
				// Without a version object, no dialog is shown; each missing key leaves its field
				// at its previous value, empty on first use.
				if(mJsonObject.has("version")){
					upInfo= mJsonObject.getJSONObject("version");
					
						if (upInfo.has("vercode")) {
							newVersionCode = upInfo.getString("vercode");
						}
						if (upInfo.has("url")) {
							apkUrl = upInfo.getString("url");
						}
						if (upInfo.has("vername")) {
							newVersionName = upInfo
									.getString("vername");
						}
						if (upInfo.has("verupdinfo")) {
							versionInfo = upInfo.getString("verupdinfo");
						}

						// 版本更新
						UpdateDialogBuilder mUpdateDialogBuilder = new UpdateDialogBuilder(
								PersonCenterDialog.this,versionInfo,apkUrl,newVersionName,"立即更新","取消");
						// The update dialog receives the description, download URL and new version
						// name read above.
						mUpdateDialogBuilder.show();
					}
				
				
			
			} else {
				// A reply with no msg key ends silently.
				if (mJsonObject.has("msg")) {
					Toast.makeText(PersonCenterDialog.this, mJsonObject.getString("msg"), Toast.LENGTH_LONG).show();
				}
			}

		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} finally {/*
					 * 取消对话框
					 */
			prodia.dismiss();
		}

	}

	/**
	 * 获取整个窗口的宽度（px）
	 *
	 * @param activity
	 *            上下文
	 * @return 返回宽度的值
	 */
	public static int getWidthPixels(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 获取屏幕的宽度
		return metrics.widthPixels;
	}

	/**
	 * 获取整个窗口的高度（px）
	 *
	 * @param activity
	 *            上下文
	 * @return 返回高度的值
	 */
	public static int getHeightPixels(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 获取屏幕的高度
		return metrics.heightPixels;
	}

	/**
	 * Row clicks are handled by the anonymous listeners set in initView; this interface method has
	 * an empty body.
	 */
	@Override
	public void onClick(View v) {

	}
	/**
	 * 友盟统计：页面开始
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Starts page and session tracking for this screen; onPause ends both with matching calls.
		MobclickAgent.onPageStart("PersonCenterDialog");
		MobclickAgent.onResume(this);
	}
	/**
	 * 友盟统计：页面结束
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PersonCenterDialog");
		MobclickAgent.onPause(this);
	}
	/**
	 * 返回键交给 onBackPressed 处理，其余按键交给父类
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to onBackPressed, which by default finishes the panel; all other keys keep the
		// default handling.
		if(KeyEvent.KEYCODE_BACK ==keyCode){
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
