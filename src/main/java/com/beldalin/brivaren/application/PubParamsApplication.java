/*
 * Process-wide application object that keeps the logged-in user's session values in memory and
 * starts the third-party SDKs when the process starts. The constructor stores the instance in a
 * static field, so getInstance works from any class once the process exists. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate then sets up X5, xUtils, JPush, the Baidu map
 * SDK, the shared YunCore and Unicorn, in that order. The core is a lazily built static singleton
 * that the exit path clears, and stopJpush is also called from the exit path. The getters and
 * setters only hold values in fields and write nothing to storage.
 */
package com.beldalin.brivaren.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.qiyukf.PicassoImageLoader;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import org.xutils.x;

/**
 * 读取公共参数服务
 */
public class PubParamsApplication extends Application {
	private final String TAG = "PubParamsApplication";
	/**
	 * App key handed to Unicorn.init in onCreate.
	 */
	private static final String qiyuKey = "YOUR_QIYU_APP_KEY";
	private List<ModelBean> labelLst;
	/**
	 * userCode, corpName and userPassword start as empty strings, while the other fields here
	 * start as null until a setter runs.
	 */
	private String userName, GUID, webgisUserId,userCode = "",corpName = "",userPassword = "",vehicleId,driverName;
	private String userPhone, pWebgisUserId;
	private String versionName = "", versionCode = "";
	/**
	 * Static and assigned only as a side effect of options(), so it stays null until onCreate has
	 * reached the Unicorn setup.
	 */
	public static YSFOptions ysfOptions;
	private static PubParamsApplication mInstance;
	/**
	 * Boxed Boolean: it starts false, but setIsFirst accepts null, and unboxing that null would
	 * throw.
	 */
	private Boolean isFirst = false;
	private boolean hasNewMsg = false;
	private boolean hasChkBusinessContact = false;

	public PubParamsApplication() {
		super();
		// Publishing this in a static field lets getInstance, AppExit and createCore reach the
		// application without a Context.
		mInstance = this;
	}

	public List<ModelBean> getLabelLst() {
		return labelLst;
	}

	public void setLabelLst(List<ModelBean> labelLst) {
		this.labelLst = labelLst;
	}

	public boolean isHasNewMsg() {
		return hasNewMsg;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}

	public Boolean getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(Boolean isFirst) {
		this.isFirst = isFirst;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getpWebgisUserId() {
		return pWebgisUserId;
	}

	public void setpWebgisUserId(String pWebgisUserId) {
		this.pWebgisUserId = pWebgisUserId;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getWebgisUserId() {
		return webgisUserId;
	}

	public void setWebgisUserId(String webgisUserId) {
		this.webgisUserId = webgisUserId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public boolean isHasChkBusinessContact() {
		return hasChkBusinessContact;
	}

	public void setHasChkBusinessContact(boolean hasChkBusinessContact) {
		this.hasChkBusinessContact = hasChkBusinessContact;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		E6Log.printi(TAG, "Application is onCreate.");
		initX5Browser();
		x.Ext.init(this);
		initJPush();
		SDKInitializer.initialize(this);
		createCore();

		// Runs last in onCreate. options() both builds the Unicorn settings and fills the static
		// ysfOptions field.
		Unicorn.init(this, qiyuKey, options(), new PicassoImageLoader(this));
	}

	private YSFOptions options() {
		YSFOptions options = new YSFOptions();
		options.statusBarNotificationConfig = new StatusBarNotificationConfig();
		options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.logo_manager_new;
		// Links clicked in bot messages are opened through a system ACTION_VIEW intent for the
		// URL. The listener returns true after starting that activity.
		options.onBotEventListener = new OnBotEventListener() {
			@Override
			public boolean onUrlClick(Context context, String url) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		};
		ysfOptions = options;
		return options;
	}

	public void initX5Browser() {
		// Lets the X5 core download over mobile data as well as Wi-Fi.
		QbSdk.setDownloadWithoutWifi(true);
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			// Both callbacks only write to the log, and nothing waits on them, so startup
			// continues while X5 initialises.
			@Override
			public void onViewInitFinished(boolean isX5Core) {
				// x5內核初始化完成的回调
				Log.i("msg", "onViewInitFinished=" + isX5Core);
			}

			@Override
			public void onCoreInitFinished() {
				Log.i("msg", "onCoreInitFinished....");
			}
		};
		// x5内核初始化接口
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex must be installed before super.attachBaseContext and before onCreate, so
		// classes in secondary dex files can be loaded by the SDK setup code.
		MultiDex.install(base);
		super.attachBaseContext(base);
	}

	public static PubParamsApplication getInstance() {
		return mInstance;
	}

	/**
	 * Only writes a log line and releases nothing.
	 */
	public void exitApp() {
		E6Log.printi(TAG, "E6ImApplication is exit.");
	}

	/**
	 * Static, so one YunCore is shared by the whole process. AppExit clears its contents but never
	 * nulls this reference.
	 */
	private static YunCore mCore;

	/**
	 * Returns the existing core if there is one. Otherwise it builds one from mInstance, which the
	 * constructor has already set.
	 */
	public YunCore createCore() {
		if (mCore == null) {
			mCore = new YunCore(mInstance);
		}
		return mCore;
	}

	/**
	 * Lazily creates the core if it was never built, so callers can use it even before onCreate
	 * has reached createCore.
	 */
	public YunCore getCore() {
		if (mCore == null) {
			mCore = createCore();
		}
		return mCore;
	}

	private void initJPush() {
		JPushInterface.setDebugMode(false); // 关闭调试日志
		JPushInterface.init(this); // 初始化 JPush
	}
	/**
	 * Stops push for the whole app through the static instance. AppExit calls it on exit.
	 */
	public void stopJpush() {
		JPushInterface.stopPush(mInstance);
	}
}
