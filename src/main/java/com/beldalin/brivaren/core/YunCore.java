/*
 * Holds the app-wide session state: the logged-in user, HTTP client, database session, label list,
 * the latest device location and the in-app customer-service connection status. The constructor
 * only creates the preference helper, and startInit must run before the HTTP client, database
 * session or label list exist. The user is kept in memory and mirrored to SharedHelper, so
 * getModelUser can rebuild it from preferences after it is cleared or lost. Location fixes come
 * from a location client that initLocationOption starts. MyLocationListener stores each new fix
 * here and, when a fix has no address, looks one up by reverse geocoding, at most once every three
 * seconds.
 */
package com.beldalin.brivaren.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.data.local.SharedHelper;
import com.beldalin.brivaren.data.model.DaoMaster;
import com.beldalin.brivaren.data.model.DaoSession;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.listener.AddressByLanLngInterfaces;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.sytenix.oskit.TOSClientKit;
import com.sytenix.oslib.config.TOSConnectOption;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.database.Database;

public class YunCore {
    /**
     * Log tag passed to every E6Log call in this class, including those inside the inner
     * listeners.
     */
    private static final String TAG = "YunCore";

    /**
     * Created in initData, so it stays null until startInit has run.
     */
    private EHttpClient mHttpClient;
    private SharedHelper mShareHelper;
    private Context mContext;

    //当前的登录用户信息
    private UserModel mModelUser;


    /**
     * Built by initDao during startInit and null before then.
     */
    private DaoSession mDaoSession;


    /**
     * Replaced with an empty list in initData; setListLabel swaps in the caller's list rather than
     * copying it.
     */
    private List<ModelBean> mListLabel;//标签集合


    /**
     * Set to "" by clear; holds null until setDataHumidity is called.
     */
    private String mDataHumidity;//车辆湿度传感器名称ID
    /**
     * 数据库锁
     */
    private ReentrantLock mLockDatabase;

    /**
     * Created lazily by initLocationOption; isInitLocation reports whether it exists.
     */
    private LocationClient mLocationClient;

    /**
     * The last accepted fix; the listener compares against it to drop repeated coordinates.
     */
    private BDLocation mBDLocation;

    // 在线客服连接状态：1连接中 2已连接 3已断开 4断线重连中 5重连成功 6被踢下线
    private int mStatusOnlineService = 3;
    /**
     * Address found by reverse geocoding, used by getBDLocationAddressStr when the fix has no
     * address string of its own.
     */
    private String localAddress;


    public YunCore(Context context){
        mContext =context;
        mShareHelper = new SharedHelper(context);
    }

    /**
     * Order matters: initData creates the HTTP client and label list and reports the stored user,
     * then initDao opens the database.
     */
    public void startInit() {
        initData();
        initDao(mContext);
    }


    /**
     * getModelUser is called here so the analytics report gets the user rebuilt from preferences,
     * or a user with empty fields if nobody has logged in.
     */
    private void initData() {
        E6Log.i(TAG, "initData");
        mHttpClient = new EHttpClient();
        mListLabel = new ArrayList<>();

        //上报信息到G7
        G7BuryPointUtils.Companion.initG7buryPoint(getModelUser());

        YunCoreHelper.INSTANCE.initCLogin(YunApplication.getInstance(), YunUrlHelper.ENVIRONMENT.name());
    }

    /**
     * Opens the "db_brivaren_ts" database for writing and keeps one session that all callers share
     * through getDaoSession.
     */
    private void initDao(Context mContext){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "db_brivaren_ts");
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * Disconnects the customer-service session before wiping the stored user, so later
     * getModelUser calls return a user whose fields are empty.
     */
    public void logout(){
        //断开在线客服
        TOSClientKit.disConnect(false,null);
        clearUserStorage();
    }

    /**
     * Unlike logout, this only resets memory: preferences are kept, so the next getModelUser call
     * rebuilds the same user. The location client is stopped but stays non-null, so isInitLocation
     * still returns true.
     */
    public void clear() {
        if (mLocationClient != null) {//关闭定位服务
            mLocationClient.stop();
        }
        mModelUser = null;
        mDataHumidity = "";
    }

    /**
     * Writes "" (or 0 for OrgId) over the saved login fields and drops both saved filters. After
     * this the saved token is empty, so connectServiceOnline sends no login parameters.
     */
    public void clearUserStorage() {
        mModelUser = null;
        mShareHelper.setSetting("userCode", "");
        mShareHelper.setSetting("userName", "");
        mShareHelper.setSetting("userID", "");
        mShareHelper.setSetting("token", "");
        mShareHelper.setSetting("secret", "");
        mShareHelper.setSetting("webgisUserId", "");
        mShareHelper.setSetting("CorpID", "");
        mShareHelper.setSetting("OrgId", 0);
        mShareHelper.setSetting("OrgName", "");
        mShareHelper.setSetting("menuPriv", "");
        mShareHelper.setCarFilterBean(null);
        mShareHelper.setCarrigeTempFilterBean(null);

        mShareHelper.setSetting("menuSnStr", "");
        mShareHelper.setSetting("equipFilterIds", "");
    }


    public Context getContext(){
        return mContext;
    }

    public EHttpClient getHttpClient(){return mHttpClient;}

    public SharedHelper getShareHelper(){
        return mShareHelper;
    }



    public DaoSession getDaoSession() {
        return mDaoSession;
    }


    public List<ModelBean> getListLabel() {
        return mListLabel;
    }

    public void setListLabel(List<ModelBean> mListLabel) {
        this.mListLabel = mListLabel;
    }

    /**
     * modelUser must not be null, since each field is read from it. Every field is also written to
     * preferences so getModelUser can restore the user later.
     */
    public void setModelUser(UserModel modelUser){
        mModelUser = modelUser;
        mShareHelper.setSetting("userCode", modelUser.getUserCode());
        mShareHelper.setSetting("userName", modelUser.getUserName());
        mShareHelper.setSetting("userLevel_2", modelUser.getPasswordLevel());
        mShareHelper.setSetting("userID", modelUser.getUserId());
        mShareHelper.setSetting("token", modelUser.getToken());
        mShareHelper.setSetting("secret", modelUser.getSecret());
        mShareHelper.setSetting("webgisUserId", modelUser.getWebGisUserId());
        mShareHelper.setSetting("pWebgisUserId", modelUser.getpWebGisUserId());
        mShareHelper.setSetting("CorpID", modelUser.getCorpId());
        mShareHelper.setSetting("corpName", modelUser.getCorpName());
        mShareHelper.setSetting("OrgId", modelUser.getOrgId());
        mShareHelper.setSetting("OrgName", modelUser.getOrgName());
        mShareHelper.setSetting("menuPriv", modelUser.getUserPrivileage());

        //上报信息到G7
        G7BuryPointUtils.Companion.initG7buryPoint(modelUser);
    }

    /**
     * Never returns null. The stored user is rebuilt from preferences whenever it is missing or
     * its token is empty. After clearUserStorage the token is "", so every call builds a new
     * UserModel with empty fields.
     */
    public UserModel getModelUser() {
        if (mModelUser == null || TextUtils.isEmpty(mModelUser.getToken())) {
            E6Log.i(TAG, "getUserModel in sharedPreference");
            mModelUser = new UserModel();
            mModelUser.setUserCode(mShareHelper.getSetting("userCode", ""));
            mModelUser.setUserName(mShareHelper.getSetting("userName", ""));
            mModelUser.setPasswordLevel(mShareHelper.getSetting("userLevel_2", 0));
            mModelUser.setUserId(mShareHelper.getSetting("userID", ""));
            mModelUser.setToken(mShareHelper.getSetting("token", ""));
            mModelUser.setSecret(mShareHelper.getSetting("secret", ""));
            mModelUser.setWebGisUserId(mShareHelper.getSetting("webgisUserId", ""));
            mModelUser.setpWebGisUserId(mShareHelper.getSetting("pWebgisUserId", 0));
            mModelUser.setCorpId(mShareHelper.getSetting("CorpID", ""));
            mModelUser.setCorpName(mShareHelper.getSetting("corpName", ""));
            mModelUser.setOrgId(mShareHelper.getSetting("OrgId", 0));
            mModelUser.setOrgName(mShareHelper.getSetting("OrgName", ""));
            mModelUser.setUserPrivileage(mShareHelper.getSetting("menuPriv", ""));
        }
        return mModelUser;
    }

    public String getDataHumidity() {
        return mDataHumidity;
    }

    public void setDataHumidity(String dataHumidity) {
        this.mDataHumidity = dataHumidity;
    }



    public OnlineConnectStatusListener getOnlineConnectStatusListener() {
        return mOnlineConnectStatusListener;
    }

    /**
     * Maps each callback to the status codes listed above, starting from 3 (disconnected). It does
     * nothing until it is handed to the customer-service SDK through
     * getOnlineConnectStatusListener.
     */
    private OnlineConnectStatusListener mOnlineConnectStatusListener = new OnlineConnectStatusListener() {
        @Override
        public void onConnecting() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 连接中");
            mStatusOnlineService = 1;
        }

        @Override
        public void onConnected() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 连接成功");
            mStatusOnlineService = 2;
        }

        @Override
        public void onDisconnected() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 连接断开");
            mStatusOnlineService = 3;
        }

        @Override
        public void onReConnecting() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 断线重连中");
            mStatusOnlineService = 4;
        }

        @Override
        public void onReconnected() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 断线重连成功");
            mStatusOnlineService = 5;
        }

        @Override
        public void onKickOut() {
            E6Log.i(TAG, "TOSClientKit 当前连接状态: 被踢下线");
            mStatusOnlineService = 6;
        }
    };

    public int getmStatusOnlineService() {
        return mStatusOnlineService;
    }
    /**
     * 初始化Location其他选项
     */
    public void initLocationOption() {
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        if (mLocationClient == null) {
            // The client is created only once; the privacy agreement flag is set just before it is
            // built.
            try {
                LocationClient.setAgreePrivacy(true);
                mLocationClient = new LocationClient(mContext);
            } catch (Exception e) {
            }
        }
        //声明LocationClientOption类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        // Every fix is handled by the listener registered here, which updates mBDLocation on this
        // core.
        MyLocationListener myListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //定位参数定制是为了满足不同的定位使用场景，比如相对于省电而言，这时就可以通过设置定位参数进行优化
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        locationOption.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0.则代表单次定位，即仅定位一次，默认为0
        //如果设置非0.需设置1000ms以上才有效
        locationOption.setScanSpan(2000);
        locationOption.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
        locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        locationOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        locationOption.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出
        // GPS结果
        locationOption.setIgnoreKillProcess(true);//定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        locationOption.setIsNeedLocationDescribe(true);//可选,是否需要位置描述信息，默认为不需要，即参数为false
        locationOption.setIsNeedLocationPoiList(true);//可选，是否需要周边poi信息，默认为不需要，即参数为false
        locationOption.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        locationOption.setOpenGps(true);//可选，设置是否开启Gps定位
        locationOption.setIsNeedAltitude(false);//可选，设置是否需要海拔高度信息，默认不需要，即参数为false
        //设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode();
        //设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);

        //设置定位参数
        mLocationClient.setLocOption(locationOption);
        // From here fixes arrive about every 2000 ms, as set by setScanSpan, and also whenever the
        // SDK detects a move, because auto-notify mode is on.
        mLocationClient.start();  // 开启定位
        E6Log.i(TAG, "开始定位");
    }

    /**
     * Still true after clear, which stops the client without setting it to null.
     */
    public boolean isInitLocation() {
        return mLocationClient != null;
    }

    /**
     * Inner class, so it writes straight to mBDLocation, mLocationClient and
     * lastReverseLocationTime on the enclosing core.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveVdrLocation(BDLocation bdLocation) {
            E6Log.i(TAG, "onReceiveVdrLocation");
        }


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            E6Log.i(TAG, "onReceiveLocation" + bdLocation);
            if (bdLocation != null) {
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                        // Coordinates are compared with exact double equality, so a fix at the
                        // same point as the stored one is dropped before any further work.
                        if (mBDLocation != null && mBDLocation.getLatitude() == bdLocation.getLatitude() && mBDLocation.getLongitude() == bdLocation.getLongitude()) {
                            E6Log.i(TAG, "onReceiveLocation same" + bdLocation);
                            return;
                        }
                        // The fix is stored before the login checks, so getBDLocation stays
                        // current even when no user is logged in.
                        mBDLocation = bdLocation;
                        YunCore yunCore = YunApplication.getInstance().getCore();
                        if (yunCore == null) {
                            return;
                        }
                        UserModel userModel = yunCore.getModelUser();
                        if (userModel == null) {
                            return;
                        }
                        // Reverse geocoding happens only for a user with a token; getModelUser
                        // never returns null, so this token check is the real gate.
                        if (TextUtils.isEmpty(userModel.getToken())) {
                            return;
                        }
                        if (TextUtils.isEmpty(bdLocation.getAddress().address) || TextUtils.isEmpty(bdLocation.getAddrStr())) {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // Limits lookups to one every 3000 ms. For example, a lookup at 10000
                            // ms sets the timestamp; a new fix at 12000 ms is skipped (2000 <
                            // 3000), and one at 13500 ms starts a new lookup.
                            if (lastReverseLocationTime != 0 && currentTime - lastReverseLocationTime < 3000) {
                                E6Log.i(TAG, "onReceiveLocation no reverse" + bdLocation);
                                return;
                            }
                            lastReverseLocationTime = currentTime;
                            // The result arrives in a callback and is stored only if it is
                            // non-null, so a failed lookup keeps the previous localAddress.
                            CommonUtils.getAddressByLanLng(new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude()), new AddressByLanLngInterfaces() {
                                @Override
                                public void AddressByLanLngResult(String address, LatLng poi) {
                                    E6Log.i(TAG, "AddressByLanLngResult 请求到的地址--->" + address);
                                    if (address != null) {
                                        setBDLocationAddressStr(address);
                                    }

                                }
                            });
                        }



                }
            } else {
                if (mLocationClient != null) {
                    mLocationClient.requestLocation();
                }
            }

        }
    }

    /**
     * Zero means no lookup has run yet, so the first fix with no address is never throttled.
     */
    long lastReverseLocationTime = 0;

    public BDLocation getBDLocation() {
        return mBDLocation;
    }

    /**
     * 根据经纬度get地址之后经过setBDLocationAddressStr()set的位置
     * @param value
     */
    public void setBDLocationAddressStr(String value){
        localAddress = value;
    }

    /**
     * Prefers the address string on the current fix. If that is empty it falls back to the last
     * geocoded address, which may come from an earlier fix or be null.
     */
    public String getBDLocationAddressStr(){


        if(getBDLocation() != null && !TextUtils.isEmpty(getBDLocation().getAddrStr())){
            return getBDLocation().getAddrStr();
        }else{
            return localAddress;
        }

    }


    /**
     * Replaces the stored fix; the listener's duplicate check then compares incoming fixes against
     * this value.
     */
    public void setBDLocation(BDLocation bdLocation) {
        mBDLocation = bdLocation;
    }


    public LocationClient getmLocationClient() {
        return mLocationClient;
    }


    /**
     * The visitor id comes from the field mModelUser, not from getModelUser. The login check reads
     * the saved token from preferences, and only when it is non-empty are the token, user id and
     * secret sent as extra connection parameters.
     */
    public void connectServiceOnline() {
        TOSConnectOption option = new TOSConnectOption();
        option.setVisitorId(mModelUser.getUserId());//登录的用户的id
        if (!TextUtils.isEmpty(getShareHelper().getSetting("token", ""))) {//登录用户
            HashMap<String, Object> advanceParams = new HashMap<>();
            UserModel modelUser = getModelUser();
            advanceParams.put("user_token", modelUser.getToken());
            advanceParams.put("user_from", "e6");
            advanceParams.put("user_id",modelUser.getUserId());
            advanceParams.put("user_secret",modelUser.getSecret());
            option.setAdvanceParams(advanceParams);
        }
        // The result is only logged. The connection state itself is tracked by
        // mOnlineConnectStatusListener.
        TOSClientKit.connect(option, new OnlineConnectResultCallback() {
            @Override
            public void onSuccess() {
                E6Log.i(TAG, "TOSClientKit.connect success");
            }

            @Override
            public void onError(int code, String message) {
                E6Log.e(TAG, "TOSClientKit.connect onError, errorCode=" + code + " des:" + message);
            }
        });
    }

    /**
     * Same value as getBDLocation.
     */
    public BDLocation getmBDLocation() {
        return getBDLocation();
    }

    /**
     * Same helper as getShareHelper.
     */
    public SharedHelper getmSetting() {
        return getShareHelper();
    }

    public void setJPushAlias() {
        // The push alias is the MD5 of the webGisUserId between fixed prefix and suffix strings,
        // so a given user always gets the same alias.
        new com.beldalin.brivaren.utils.JpushUtils(mContext).setAlia(com.beldalin.brivaren.utils.MD5Utils.str2MD5("e6_gps" + getModelUser().getWebGisUserId() + "!OhMyGod"));
    }

    /** versionCode of the installed app, 0 if it cannot be read. */
    public int getVersionCode() {
        return com.beldalin.brivaren.utils.AppUtils.getVersionCode(mContext);
    }
}
