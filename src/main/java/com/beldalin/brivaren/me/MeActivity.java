/*
 * Shows the user's personal center screen. On creation it initializes the map SDK, subscribes to
 * String events that show or hide a red-dot badge, and reads the stored user id and version code.
 * It then wires the click handlers and posts an encrypted request for the user's info.
 * UserDataHandle turns the reply into name and company labels, an update dialog, a re-login dialog
 * or a toast. Business entries open either the target screen or an SMS check screen first,
 * depending on an application-wide flag. A double back press within three seconds exits the app,
 * and helper methods configure the shared ImageLoader singleton.
 */
package com.beldalin.brivaren.me;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.business.BusinessActivity;
import com.beldalin.brivaren.business.CtcSmsCodeCheckActivity;
import com.beldalin.brivaren.business.MaintainApplyActivity;
import com.beldalin.brivaren.business.OpenApplyActivity;
import com.beldalin.brivaren.business.ReInstallApplyActivity;
import com.beldalin.brivaren.business.StopApplyActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.driver.DriverRecordActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.roundimage.RoundImageView;
import com.beldalin.brivaren.set.SetActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心Activity
 */
public class MeActivity extends FinalActivity implements View.OnClickListener {
	private static final String TAG = "MeActivity";
	@ViewInject(id = R.id.iv_friend_red)
	private ImageView iv_friend_red;//红点
	@ViewInject(id = R.id.lay_sjl)
	private LinearLayout lay_sjl;//司机录
	@ViewInject(id = R.id.lay_tsl)
	private LinearLayout lay_tsl;//托收令
	@ViewInject(id = R.id.lay_wdyd)
	private LinearLayout lay_wdyd;	//我的运单
	@ViewInject(click = "toBusinessAct", id = R.id.lay_business)
	private LinearLayout businessLay; // 业务办理
	@ViewInject(click = "toMessage", id = R.id.lay_message)
	private LinearLayout messageLay; // 消息中心
	@ViewInject(click = "toWxAct", id = R.id.lay_wx)
	private LinearLayout wxLay; // 维修
	@ViewInject(click = "toKtAct", id = R.id.lay_kt)
	private LinearLayout ktLay; // 开通
	@ViewInject(click = "toBtAct", id = R.id.lay_bt)
	private LinearLayout btLay; // 拔停
	@ViewInject(click = "toCzAct", id = R.id.lay_cz)
	private LinearLayout czLay; // 重装
	@ViewInject(click = "toXzAct", id = R.id.lay_xz)
	private LinearLayout xzLay; // 续止
	@ViewInject(id = R.id.tv_userName)
	private TextView tv_userName;
	@ViewInject(id = R.id.tv_corpName)
	private TextView tv_corpName;
	@ViewInject(id = R.id.roundImage_border)
	private RoundImageView roundImage_border;
	@ViewInject(id = R.id.tv_set)
	private TextView tv_set;
	/**
	 * Created in onCreate before initView, because getUserMsg reads the token from it.
	 */
	private UserMsgSharedPreference uspf;
	@ViewInject(id = R.id.lay_red_point)
	private LinearLayout redPointLay;
	/**
	 * Loading dialog created anew for each getUserMsg call; both the success and the failure
	 * callback dismiss it.
	 */
	private Dialog prodia;
	private String localVersionName;
	/**
	 * Read from preferences in onCreate and sent as the "version" field of the user-info request.
	 */
	private String localVersionCode = "";
	/**
	 * These four update fields start empty and are only overwritten by a status "6" reply; keys
	 * missing from that reply keep their previous values.
	 */
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	private String newVersionCode = "";
	private CommonAlertDialog builder = null;
	@ViewInject(id=R.id.lay_qyhy)
	private LinearLayout lay_qyhy;//去企业化
	
	private String userCode ; //用户Code
	
	private String userName ; //用户名
	
	private String corpName ; //公司名称
	
	private String shortName ; //公司简称
	
	private String addressName ; //公司地址
	
	private String webgisUserId = "";
	
	/**
	 * Built once per instance from the shared URL prefix plus the user-info endpoint path.
	 */
	private final String urlPrex = UrlBean.getUrlPrex() + "/Mine/GetUserInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the application context so the SDK does not hold a reference to this activity.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_to_me);
		// Registers under the method name toHiddenOrShowRedPoint, so posted String events are
		// routed there; onDestroy unregisters.
		EventBus.getDefault().register(this,"toHiddenOrShowRedPoint");
		uspf= new UserMsgSharedPreference(this);
		// webgisUserId and localVersionCode must be loaded before initView, because initView calls
		// getUserMsg, which copies both into the request.
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		initView();
	}
	
	public void initView(){
		lay_wdyd.setOnClickListener(this);
		lay_sjl.setOnClickListener(this);
		lay_tsl.setOnClickListener(this);
		lay_qyhy.setOnClickListener(this);
		tv_set.setOnClickListener(this);
		roundImage_border.setOnClickListener(this);
		getUserMsg();
	}

	/**
	 * 跳转至BusinessActivity
	 *
	 * @param v
	 */
	public void toBusinessAct(View v) {
		startActivity(new Intent(this, BusinessActivity.class));
	}

	/**
	 * Strings other than these four are ignored, so an unrelated String event leaves the badge as
	 * it is.
	 */
	public void toHiddenOrShowRedPoint(String msg) {
		if("hidden.menu.top.red.point".equals(msg)){
			hiddenRedPoint();
		}else if("has.new.alarm.message".equals(msg) || "has.new.exception.message".equals(msg) || "has.new.sys.message".equals(msg)){
			redPointLay.setVisibility(View.VISIBLE);
		}
	}
	
	public void hiddenRedPoint(){
		// Sets INVISIBLE rather than GONE, so the badge keeps its layout space; calling it when
		// the badge is already hidden does nothing.
		if(redPointLay.getVisibility() == View.VISIBLE){
			redPointLay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 跳转至MsgActivity
	 *
	 * @param v
	 */
	public void toMessage(View v) {
		if (redPointLay.getVisibility() == View.VISIBLE) {
			// 通知隐藏红点
			EventBus.getDefault().post("hidden.menu.top.red.point");
		}
		hiddenRedPoint();
		startActivity(new Intent(this, MsgActivity.class));
	}

	/**
	 * 跳转至MaintainApplyActivity
	 *
	 * @param v
	 */
	public void toWxAct(View v) {
		// When the contact check flag is false, the SMS check screen is opened with the target's
		// fully qualified class name in "toClassName"; otherwise the apply screen opens directly.
		// The next three methods follow the same pattern.
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact()) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.MaintainApplyActivity");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, MaintainApplyActivity.class));
		}
	}

	/**
	 * 跳转至OpenApplyActivity
	 *
	 * @param v
	 */
	public void toKtAct(View v) {
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact()) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.OpenApplyActivity");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, OpenApplyActivity.class));
		}
	}

	/**
	 * 跳转至StopApplyActivity
	 *
	 * @param v
	 */
	public void toBtAct(View v) {
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact()) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.StopApplyActivity");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, StopApplyActivity.class));
		}
	}

	/**
	 * 跳转至ReInstallApplyActivity
	 *
	 * @param v
	 */
	public void toCzAct(View v) {
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact()) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.ReInstallApplyActivity");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, ReInstallApplyActivity.class));
		}
	}

	/**
	 * 获取用户信息
	 */
	public void getUserMsg(){
		try {
			// Request body with version, user id and token; its JSON text is the plaintext for
			// DES3.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("version", localVersionCode);
			jsonObj.put("webgisuserid", webgisUserId);
			jsonObj.put("token", uspf.getToken());
			// Replaces "+" with "%2B" so the ciphertext's plus signs are not read as spaces when
			// the form value is decoded.
			String sid = new DES3().encrypt(jsonObj.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			// Shown before the request is posted, so the screen is blocked until a callback
			// dismisses it.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(MeActivity.this, "正在获取用户权限信息，请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(urlPrex,params,new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					prodia.dismiss();
					E6Log.printd("userData:", t);
					// The raw reply string goes straight to UserDataHandle on success; a network
					// failure only toasts and leaves the labels unchanged.
					UserDataHandle(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					ToastUtils.show(MeActivity.this, "网络异常,请检查网络连接或稍后再试");
				}

			});
		} catch (Exception e) {
			// Any JSON or encryption error ends here with only a log entry, and the request is not
			// sent.
			android.util.Log.e("msg",e.getMessage());
		}
	}
	/**
	 *	返回用户信息
	 *  Code用户code
		Name用户名 
		CorpName公司名称 
		SimName公司简称 
		status返回结果 
		msg提示信息 
	 */
	public void UserDataHandle(String userData){
		try {
			JSONObject jsonObj = new JSONObject(userData);
			// Status "1": every field is optional, and only Name and CorpName are shown in the UI;
			// the other values are kept in fields.
			if(jsonObj.has("status") && "1".equals(jsonObj.getString("status"))){
				if(jsonObj.has("Code")){
					userCode = jsonObj.getString("Code");
				}
				if(jsonObj.has("Name")){
					userName =  jsonObj.getString("Name");
					tv_userName.setText(userName);
				}
				if(jsonObj.has("CorpName")){
					corpName =  jsonObj.getString("CorpName");
					tv_corpName.setText(corpName);
				}
				if(jsonObj.has("SimName")){
					shortName =  jsonObj.getString("SimName");
				}
				if(jsonObj.has("Addr")){
					addressName =  jsonObj.getString("Addr");
				}
			}else if(jsonObj.has("status") && "6".equals(jsonObj.getString("status"))){
					if (jsonObj.has("version")) {
						JSONObject version = jsonObj.getJSONObject("version");
						if (version.has("vercode")) {
							newVersionCode = version.getString("vercode");
						}
						if (version.has("url")) {
							apkUrl = version.getString("url");
						}
						if (version.has("vername")) {
							newVersionName = version.getString("vername");
						}
						if (version.has("verupdinfo")) {
							versionInfo = version.getString("verupdinfo");
						}
						UpdateDialogBuilder builder = new UpdateDialogBuilder(MeActivity.this, versionInfo, apkUrl, newVersionName, "立即更新", "取消");
						builder.show();
					}
			}else if(jsonObj.has("status") && "7".equals(jsonObj.getString("status"))){
				TokenEnable2Login tokenEnable2Login = new TokenEnable2Login(MeActivity.this);
				tokenEnable2Login.show();
			}else if(jsonObj.has("msg")){
				ToastUtils.show(MeActivity.this, jsonObj.getString("msg"));
			}
			
			
		} catch (JSONException e) {
			// Malformed JSON is only logged, and fields already set stay unchanged.
			android.util.Log.e("msg",e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.lay_wdyd://我的运单
			
			break;
		case R.id.lay_sjl://司机录
			it.setClass(this, DriverRecordActivity.class);
			// The "type" extra "0" is passed as a string, not an int, to the driver record screen.
			it.putExtra("type", "0");
			startActivity(it);
			break;
		case R.id.lay_tsl://托收令
			
			break;
		case R.id.tv_set://设置
			it.setClass(this, SetActivity.class);
			startActivity(it);
			break;
		case R.id.roundImage_border://用户头像
			
			break;
		case R.id.lay_qyhy://去企业化
			
			break;

		default:
			break;
		}
	}
	

	/**
	 * 初始化ImageLoader
	 *
	 * @param context    上下文
	 * @param imageLoader       未使用，已创建的ImageLoader会被销毁后重新创建
	 * @param filePath imageLoader的文件路径
	 * @return 创建或更新好的ImageLoader
	 */
	public com.nostra13.universalimageloader.core.ImageLoader initImageLoader(Context context,
				com.nostra13.universalimageloader.core.ImageLoader imageLoader, String filePath) {
			
			// The passed-in loader is replaced by the singleton, and an already initialized
			// instance is destroyed first, since ImageLoader.init does not apply a new
			// configuration to an initialized instance.
			imageLoader = ImageLoader.getInstance();
				if (imageLoader.isInited()) {
					imageLoader.destroy();
				}
				ImageLoaderConfiguration config = initImageLoaderConfig(context, filePath);
				imageLoader.init(config);
			return imageLoader;
		}

	/**
	 * 配置ImageLoader
	 *
	 * @param context 上下文
	 * @param path    imageload缓存路径
	 * @return 返回创建好的ImageLoaderConfiguration
	 */
	private ImageLoaderConfiguration initImageLoaderConfig(Context context, String path) {
		// Three download threads below normal priority, one cached size per image in memory, MD5
		// file names, an unlimited disk cache under path, and LIFO order so the newest requests
		// load first.
		return new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.threadPoolSize(3)
					.memoryCacheSize(getMemoryCacheSize(context))
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.discCache(new UnlimitedDiskCache(new File(path)))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
		}

	/**
	 * 获取imageload缓存大小
	 *
	 * @param context 上下文
	 * @return 缓存大小，返回2MB默认
	 */
	private int getMemoryCacheSize(Context context){
		// The memory class in MB divided by 8, converted to bytes with integer division: 64 gives
		// 8388608 and 100 gives 12582912. Below Eclair the fallback is 2 MB.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
				return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).
						getMemoryClass() / 8 * 1024 * 1024;
			return 2097152;
		}
	/**
	 * Time of the last back press that showed the hint; starting at 0 means the first press always
	 * shows the toast.
	 */
	private long firstime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			long  secondTime=System.currentTimeMillis();
			// The first press at time t shows the toast and stores t. A second press at t+2000 is
			// within 3000 ms, so it closes the app and returns false, leaving the event
			// unconsumed. A press at t+3500 instead shows the toast again and resets the timer.
			if(secondTime-firstime>3000){
				Toast.makeText(MeActivity.this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				firstime=secondTime;
				return true;
			}else{
				AppExit close = new AppExit(MeActivity.this, "0");
				close.close();
	            return false;
			}
		}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page and session tracking start here and are ended in onPause, so the two lifecycle
		// methods must stay paired.
		MobclickAgent.onPageStart("MeActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MeActivity"); // 统计页面结束
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no String events are delivered to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
