/*
 * Hosts the app's home screen. A stored-credentials login runs in onCreate, and its reply
 * refreshes the cached user profile and privilege string, then starts the upgrade check. The
 * cached privileges decide what is drawn: the scan button, the top board pager and its page dots,
 * and the grid of function tiles. Each tile's index tag picks the screen that opens. Encrypted
 * form posts fill the waiting-sign badge and resolve scanned equipment codes. EventBus string
 * messages trigger redraws of the menu or the badge. The top search bar changes its background as
 * the panel scrolls or the board pager changes page.
 */
package com.beldalin.e6base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MenuItemAdapter;
import com.beldalin.brivaren.adapter.UserHistoryBean;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.widget.AutoScrollViewPager;
import com.beldalin.brivaren.ui.adapter.MyFragmentPagerAdapter;
import com.beldalin.brivaren.bd_speech.ActivityUiDialog;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.bind_gateways.GateWaySelectActivity;
import com.beldalin.brivaren.bind_zhb.OderBindZhbActivity;
import com.beldalin.brivaren.ui.manage.bloock.BloockActivity;
import com.beldalin.brivaren.blelock.ui.LockStatusWithPhotoActivity;
import com.beldalin.brivaren.carriage_temperature.CarriageTemperatureV19_5Activity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.equip_manager.EquipManagerDetailActivity;
import com.beldalin.brivaren.equip_manager.EquipManagerLstActivity;
import com.beldalin.brivaren.follow_goods_order.FollowGoodsOrderActivity;
import com.beldalin.brivaren.home.HomeAreaActivity;
import com.beldalin.brivaren.home_top_fragment.CarRunBoardFragment;
import com.beldalin.brivaren.home_top_fragment.ColdBoardFragment;
import com.beldalin.brivaren.house_monitor.HouseMonitorActivity;
import com.beldalin.brivaren.jpush.JpushUtil;
import com.beldalin.brivaren.location.CarRunRecordsLstActivity;
import com.beldalin.brivaren.ui.manage.location.LocationServiceActivity;
import com.beldalin.brivaren.location.VehicleDetailNewActivity;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.logisticsarea.arealist.LogisticsAreaListActivity;
import com.beldalin.brivaren.menu_private.DefaultHomeMenu;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.nav_guid.NavGuideActivity;
import com.beldalin.brivaren.order_monitor.OrderMonitorActivity;
import com.beldalin.brivaren.order_sign.OrderSignActivity;
import com.beldalin.brivaren.qiyukf.UnicornManager;
import com.beldalin.brivaren.report.FlickerReportActivity;
import com.beldalin.brivaren.scan_electronic_lock.ElecLockScanActivity;
import com.beldalin.brivaren.securit.SecuritLstActivity;
import com.beldalin.brivaren.store_manager.store_mage.StoreSelectActivity;
import com.beldalin.brivaren.store_manager.store_monitor.StoreMonitorActivity;
import com.beldalin.brivaren.transplan.TransPlanMonitorActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.widget.SlideHolderScrollView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vechile_archives.VechileArchivesMangeActivity;
import com.beldalin.brivaren.vedio.VedioMonitorActivity;
import com.beldalin.brivaren.vedio.VedioPlaybackSelectActivity;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.beldalin.brivaren.warehouse.WareHouseSelectActivity;
import com.beldalin.brivaren.warehouse_manager.WarehouseSelectActivity;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A FragmentActivity is used because the board pager is filled with support fragments through
 * getSupportFragmentManager().
 */
public class HomeMenuV18_5Activity extends FragmentActivity {

    private SlideHolderScrollView panelScrollview;
    private MyGridView menuGrd;
    private TextView selRegnameImv;
    private ImageView bdSpeechTv;
    private LinearLayout eZuWxMiniLay, bigDataAdLay;
    private MyFragmentPagerAdapter fragmentAdapter;
    private XBanner topBanner;
    private AutoScrollViewPager boardVpager;
    private LinearLayout pointsLay;   //底部的圆点的layout
    private ImageView imgViews[];   //个数不确定的图片
    private ImageView scanLockImv;
    /**
     * Holds only the newest loading dialog, because showLoadingDialog replaces it on each call;
     * hiddenLoadingDialog cancels that one.
     */
    private Dialog prodia;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its start value of 0
     * means the first press always lands in the toast branch of onKeyDown.
     */
    private long firstime = 0;
    private LinearLayout lableLay, lockLay, gatewayLay, safeTerminalLay, beidouLay;
    private LinearLayout topsearchLay;
    private String webgisUserId = "";//用户Id
    private String localVersionCode = "";
    /**
     * Read again from topsearchLay's background on each scroll event, because the pager listener
     * swaps that background when the page changes.
     */
    private TransitionDrawable colorTrans;
    /**
     * Tracks which end of the search bar transition is showing, so a transition starts only once
     * per threshold crossing and not on every scroll event.
     */
    private boolean isTopBgBlue = true;
    private UserMsgSharedPreference userMsg;
    private MenuItemAdapter menuItem;
    /**
     * Endpoint that returns the waiting-sign count. It is posted in initRedNum with a
     * DES3-encrypted "sid" parameter.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetStoreSignOrderCountAjax";
    /**
     * The bare URL prefix. initEquipInfo posts the encrypted QR lookup to it.
     */
    private String url_equip = UrlBean.getUrlPrex();
    private String urlPrex_version = UrlBean.urlJavaPrex + "/E6-COMMON-APP-LOGIN/app/softUpgrade/getUpgradeInformation";
    private String url_login = UrlBean.urlLoginPrex + "/app/login";
    private String url_bluelock_set = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/findBluetoothElockCorpSet";
    private String url_bluelock_need_pic = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listWaitPictureOprRecord";
    private final String url_equip_lable = UrlBean.getGunliPrex() + "/productLable";
    private final String url_equip_lock = UrlBean.getGunliPrex() + "/productBloock";
    private final String url_equip_gateway = UrlBean.getGunliPrex() + "/productGateway";
    private final String url_equip_safet = UrlBean.getGunliPrex() + "/productSafeTerminal";
    private final String url_equip_beidou = UrlBean.getGunliPrex() + "/productBeidou";
    private final String url_ezu = UrlBean.getGunliPrex() + "/eClan";
    /**
     * Set in onCreate when no privilege string is cached yet. handleData2 then builds the menu
     * once the login reply has stored one.
     */
    private boolean initMuneAfterLogin = false;

    /**
     * Index tag of the fixed "manage" tile that initMenu always appends after the configured
     * tiles.
     */
    public static final String INDEX_MANAGER = "INDEX_MANAGER";
    /**
     * EventBus message that makes toHiddenOrShowRedPoint reload preferences and rebuild the menu.
     */
    public static final String REFRESH_MENU = "com.refresh.init.menu";
    /**
     * EventBus message that toHiddenOrShowRedPoint accepts but does not act on.
     */
    public static final String REFRESH_ALARM_CNT = "com.refresh.car.alarm.cnt";
    /**
     * One listener shared by the five product layouts. The clicked view's id picks which product
     * page URL toProductShow opens, and any other id does nothing.
     */
    private View.OnClickListener productClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lay_equip_label:
                    toProductShow(url_equip_lable);
                    break;
                case R.id.lay_equip_lock:
                    toProductShow(url_equip_lock);
                    break;
                case R.id.lay_equip_gate:
                    toProductShow(url_equip_gateway);
                    break;
                case R.id.lay_safe_terminal:
                    toProductShow(url_equip_safet);
                    break;
                case R.id.lay_db_terminal:
                    toProductShow(url_equip_beidou);
                    break;
            }
        }
    };

    /**
     * initViews must run before initMenu, because initMenu changes the visibility of scanLockImv
     * and boardVpager. userMsg must also be set first, because initTopBoardViews and the scroll
     * listener read its privilege string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu_18_5);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        initTopBanner();
        initTopBoardViews();
        // A cached privilege string lets the menu appear at once. With none, the menu waits for
        // the login reply in handleData2.
        if (!StringUtils.isNull(userMsg.getMenuPriv())) {
            initMenu(userMsg.getMenuPriv());
        } else {
            initMuneAfterLogin = true;
        }
        // Fires the badge request now. Its reply is applied to whatever mibLst holds when it
        // arrives, so nothing changes if the menu is still empty then.
        initRedNum();
        // Registers with a custom handler name, so EventBus delivers posted String messages to
        // toHiddenOrShowRedPoint.
        EventBus.getDefault().register(this, "toHiddenOrShowRedPoint");
        // Logs in again with the stored account to refresh privileges and the token. checkVersion
        // is reached only through a successful reply.
        doLoginToken();
    }

    /**
     * Backing list for the menu grid. initMenu replaces it, initRedNum edits badge counts in
     * place, and the grid click handler looks up index tags by position in it.
     */
    List<MenuItemBean> mibLst = new ArrayList<MenuItemBean>();

    /*检查升级*/
    public void checkVersion() {
        try {
            // Sends terminal type "0" and the installed package's integer versionCode. The server
            // decides from these whether an upgrade exists.
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("terminalType", "0");
            ajaxParams.put("versionNumber", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
            HttpUtils.getFinalClinet(this).post(urlPrex_version, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Runs on success only; network failures are ignored, so no dialog appears.
                    dealVersionRet(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //处理版本检查返回
    private void dealVersionRet(String strVersionRet) {
        try {
            JSONObject jsonObject = new JSONObject(strVersionRet);
            // Acts only when code is "1". Otherwise the reply is dropped without feedback.
            if ("1".equals(jsonObject.optString("code"))) {
                JSONObject result = jsonObject.getJSONObject("result");
                boolean update = result.optBoolean("update");
                boolean forceUpdate = result.optBoolean("forceUpdate");
                String updateContent = result.optString("updateContent");
                String downloadLink = result.optString("downloadLink");
                String newestVersionName = result.optString("newestVersionName");
                // optBoolean gives false when "update" is missing, so an incomplete reply shows no
                // dialog.
                if (update) {
                    UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(this, updateContent, downloadLink, newestVersionName, "立即升级", "稍后升级");
                    // The dialog cannot be dismissed by back or outside touch. forceUpdate is
                    // passed on so the builder can also decide whether the later option applies.
                    updateDialogBuilder.setCancleAble(false);
                    updateDialogBuilder.setForceUpdate(forceUpdate);
                    updateDialogBuilder.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON login body from the cached account. Empty "code" and "equId" fields and login
     * type "0" are sent, and the password is MD5-hashed from the stored plain value. A network
     * error only shows a toast and leaves the user on this screen; a rejected login is handled in
     * handleData2.
     */
    private void doLoginToken() {
        try {
            UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
            JSONObject map = new JSONObject();
            map.put("code", "");
            map.put("equId", "");
            map.put("loginType", "0");
            map.put("terminalType", "0");
            map.put("userCode", userMsgSharedPreference.getUserCode());
            //加密登录密码
            map.put("userPassword", MD5Util.str2MD5(userMsgSharedPreference.getUserPassword()));
            // Sends the ids of the functions this client knows, so the returned privilege list can
            // be matched against them.
            map.put("featuresPermission", MenuPrivateBean.getMenuIds());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_login, map), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    handleData2(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(HomeMenuV18_5Activity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the login reply. On code "1" it caches the profile, token, secret, privilege array
     * and home menu layout, registers push and customer-service identities, and records the
     * account in local history. It builds the menu if onCreate deferred it, then checks for
     * upgrades. Any other code shows the server message (or a default) and sends the user back to
     * login. A JSONException, such as from a missing "result" or "userPrivileage", skips every
     * step after the failing one.
     */
    public void handleData2(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("1".equals(jsonObject.optString("code"))) {
                JSONObject data = jsonObject.getJSONObject("result");
                // The privilege array is cached as its JSON text. hasOptPrivate parses that text
                // each time it is asked about a code.
                String ups = data.getJSONArray("userPrivileage").toString();
                userMsg.setMenuPriv(ups);
                userMsg.setUserName(data.optString("userName"));
                userMsg.setCorpName(data.optString("corpName"));
                userMsg.setCorpId(data.optString("corpId"));
                userMsg.setUserID(data.optString("userId"));
                webgisUserId = data.optString("webGisUserId");
                String avatarUrl = "https://img.zcool.cn/community/01786557e4a6fa0000018c1bf080ca.png";
                userMsg.setWebgisUserId(webgisUserId);
                UnicornManager.setUnicornUserInfo(webgisUserId, data.optString("corpName"), null, avatarUrl);
                JpushUtil jpushUtil = new JpushUtil(HomeMenuV18_5Activity.this);
                // The push alias is an MD5 hash of webgisUserId wrapped in fixed prefix and suffix
                // strings, so the same user always gets the same alias.
                jpushUtil.setAlia(MD5Util.str2MD5("e6_gps" + webgisUserId + "!OhMyGod"));
                // hasOptPrivate returns an int array of flags for the given code. Slot 0 for code
                // 120 is stored as a string; slots 5 and 4 for code 3640 are stored as ints.
                int extraFuncDriverInfoAdd[] = MenuPrivateBean.hasOptPrivate(ups, 120);
                String addDri = String.valueOf(extraFuncDriverInfoAdd[0]);
                userMsg.setHasAddDri(addDri);
                int lockOpen = MenuPrivateBean.hasOptPrivate(ups, 3640)[5];
                userMsg.setHasBluetoothElockOpen(lockOpen);
                int lockClose = MenuPrivateBean.hasOptPrivate(ups, 3640)[4];
                userMsg.setHasBluetoothElockClose(lockClose);
                userMsg.setOrgId(data.optInt("orgId"));
                userMsg.setOrgName(data.optString("orgName"));
                userMsg.setToken(data.optString("token"));
                userMsg.setSecret(data.optString("secret"));
                int passwordLevel = data.optInt("passwordLevel");
                userMsg.setUserLevel(passwordLevel);
                // appHomePageMenuSet is itself JSON text. Only its "showMenuArr" array is kept,
                // and initMenu later reads it to choose between the configured and the default
                // tiles. When the field is empty, the cached value is left as it was.
                String showMenuArr = data.optString("appHomePageMenuSet");
                if (!StringUtils.isNull(showMenuArr)) {
                    showMenuArr = new JSONObject(showMenuArr).getJSONArray("showMenuArr").toString();
                    Log.i("msg", "menusn=" + showMenuArr);
                    userMsg.setMenuSnStr(showMenuArr);
                }
                //存储账号到本地
                boolean isCurUserHasSave = false;
                // Scans the saved accounts for the current user code so the account is stored only
                // once. For example, with saved accounts A and B and the current user B, nothing
                // is added.
                for (int i = 0; i < userMsg.getUserList().size(); i++) {
                    if (userMsg.getUserList().get(i).getAccount().equals(userMsg.getUserCode())) {
                        isCurUserHasSave = true;
                    }
                }
                if (!isCurUserHasSave) {
                    userMsg.setUserList(new UserHistoryBean(userMsg.getUserCode(), userMsg.getUserPassword(), userMsg.getUserName()));
                }
                // Built only when onCreate found no cached privileges, so a menu already built
                // from the cache is not rebuilt here.
                if (initMuneAfterLogin) {
                    initMenu(userMsg.getMenuPriv());
                }
                checkVersion();
            } else {
                // optString falls back to the given default message when the server sends none.
                Toast.makeText(HomeMenuV18_5Activity.this, jsonObject.optString("message", "登录异常"), Toast.LENGTH_LONG).show();
                toBackLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the token and stored password so the login screen cannot reuse them. It opens the
     * login screen with type "1", then pops every activity on the app's screen stack, this one
     * included, since onCreate pushed it.
     */
    private void toBackLogin() {
        userMsg.setToken("");
        userMsg.setUserPassword("");
        Intent intent = new Intent(HomeMenuV18_5Activity.this, LoginActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "1");
        intent.putExtras(b);
        startActivity(intent);
        ActivityManager.getScreenManager().popAllActivity();

    }

    /**
     * Binds views and wires click listeners. It also installs the scroll listener that fades the
     * top search bar, switches the scan icon and the status bar colour message, and pauses or
     * resumes the board auto-scroll.
     */
    public void initViews() {
        boardVpager = findViewById(R.id.vp_board);
        pointsLay = findViewById(R.id.lay_view_group);
        scanLockImv = findViewById(R.id.imv_scan_lock);
        scanLockImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanElecLock();
            }
        });
        selRegnameImv = findViewById(R.id.imv_sel_regname);
        selRegnameImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelRegname();
            }
        });
        menuGrd = findViewById(R.id.grd_menu);
        bdSpeechTv = findViewById(R.id.img_bd_speech);
        bdSpeechTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBdSpeech();
            }
        });
        eZuWxMiniLay = findViewById(R.id.lay_wxmini);
        eZuWxMiniLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeMenuV18_5Activity.this, MyBrowserAcitivity.class);
                intent.putExtra("title", "透明eZu");
                intent.putExtra("url", url_ezu);
                intent.putExtra("hasTiltle", false);
                intent.putExtra("barColor", R.color.nav_bar_ezu);
                startActivity(intent);
            }
        });
        lableLay = findViewById(R.id.lay_equip_label);
        lockLay = findViewById(R.id.lay_equip_lock);
        gatewayLay = findViewById(R.id.lay_equip_gate);
        safeTerminalLay = findViewById(R.id.lay_safe_terminal);
        beidouLay = findViewById(R.id.lay_db_terminal);
        topBanner = findViewById(R.id.banner_top);
        panelScrollview = findViewById(R.id.scroll_panel);
        topsearchLay = findViewById(R.id.lay_top_search);
        bigDataAdLay = findViewById(R.id.lay_big_data_ad);
        bigDataAdLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOpenBigData();
            }
        });
        lableLay.setOnClickListener(productClick);
        lockLay.setOnClickListener(productClick);
        gatewayLay.setOnClickListener(productClick);
        safeTerminalLay.setOnClickListener(productClick);
        beidouLay.setOnClickListener(productClick);
        panelScrollview.setScrollViewListener(new SlideHolderScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(SlideHolderScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The scroll effect applies only when flag 3 for code 3120 is set, the same check
                // initMenu uses to show the board. Without it the bar stays in its plain white
                // state.
                if (!(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 3120)[3] == 1)) {
                    return;
                }
                int topLayHeight = boardVpager.getMeasuredHeight();
                int scrollY = y;
                // Threshold is the board height minus the search bar height. With a 600px board
                // and a 120px bar, scrolling past 480px makes the bar opaque.
                int threshold = topLayHeight - topsearchLay.getMeasuredHeight();
                colorTrans = (TransitionDrawable) topsearchLay.getBackground();
                if (scrollY > threshold) {
                    if (isTopBgBlue) {
                        // Both transitions last 100 ms. reverseTransition below returns the same
                        // drawable to its first layer.
                        colorTrans.startTransition(100);
                        scanLockImv.setImageResource(R.drawable.scan_black);
                        // Other screens listening on EventBus receive these strings to recolour
                        // the status bar to match the search bar.
                        EventBus.getDefault().post("com.change.bar.color.white");
                        if (boardVpager != null) {
                            boardVpager.stopAutoScroll();
                        }
                        isTopBgBlue = false;
                    }
                } else {
                    if (!isTopBgBlue) {
                        colorTrans.reverseTransition(100);
                        scanLockImv.setImageResource(R.drawable.scan_white);
                        EventBus.getDefault().post("com.change.bar.color.blue");
                        if (boardVpager != null) {
                            boardVpager.startAutoScroll();
                        }
                        isTopBgBlue = true;
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Only the submit button hands the page path, including
     * menuType=20, to WechatShareManager.
     */
    public void toOpenBigData() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, "提示", "将跳转至“易流云”小程序，是否继续?");
        commonAlertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                WechatShareManager.getInstance(HomeMenuV18_5Activity.this).toOpenE6MangeWxMiniHome("pages/home/home?menuType=20");
            }
        });
        commonAlertDialog.show();
    }

    /**
     * Builds the board pages and matching dots. The vehicle board is always added. A second board
     * is added when flag 3 is set for code 4501 or 4502, so there are one or two pages.
     */
    private void initTopBoardViews() {
        ArrayList<Fragment> fragmentLst = new ArrayList<>();
        fragmentLst.add(new CarRunBoardFragment());
        if ((MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 4501)[3] == 1)
                || (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 4502)[3] == 1)) {
            fragmentLst.add(new ColdBoardFragment());
        }
        // picNum is 1 or 2 here. Dots are created for both cases but shown only when there is more
        // than one page.
        int picNum = fragmentLst.size();
        int lenPx = this.getResources().getDimensionPixelOffset(R.dimen.dim_7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lenPx, lenPx);
        // Margins are raw pixels, while the dot size comes from a dimension resource.
        params.setMargins(10, 5, 10, 5);
        //2.装载底部小圆点--> 注意此时的底部小圆点是一个ImageView数组
        imgViews = new ImageView[picNum];
        for (int i = 0; i < picNum; i++) {
            //创建一个ImageView
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imgViews[i] = imageView;
            if (i == 0) {
                imgViews[i].setBackgroundResource(R.drawable.ad_shape_bot_white);
            } else {
                imgViews[i].setBackgroundResource(R.drawable.ad_shape_bot_gray9);
            }
            //将小圆点作为一个子View加入到父View中
            pointsLay.addView(imgViews[i]);
        }
        if (picNum > 1) {
            pointsLay.setVisibility(View.VISIBLE);
        } else {
            pointsLay.setVisibility(View.GONE);
        }
        fragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentLst);
        boardVpager.setAdapter(fragmentAdapter);
        // 30000 ms between automatic page turns. The scroll listener stops and restarts this as
        // the panel moves.
        boardVpager.setInterval(30000);
        boardVpager.startAutoScroll();
        boardVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("msg", "onPageScrollStateChanged..." + state);
                // While a page is being dragged or settling, the bar uses the neutral transition.
                // Once idle, page 0 and page 1 each get their own transition drawable. The scroll
                // listener reads whichever is current.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (boardVpager.getCurrentItem() == 0) {
                            topsearchLay.setBackgroundResource(R.drawable.color_transition);
                        } else if (boardVpager.getCurrentItem() == 1) {
                            topsearchLay.setBackgroundResource(R.drawable.color_transition2);
                        }
                        break;
                    default:
                        topsearchLay.setBackgroundResource(R.drawable.color_transition0);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("msg", "onPageSelected..." + position);
                // Marks the dot at the selected position white and every other dot gray. With two
                // pages and position 1, dot 1 turns white and dot 0 gray.
                for (int i = 0; i < imgViews.length; i++) {
                    imgViews[position].setBackgroundResource(R.drawable.ad_shape_bot_white);
                    if (position != i) {
                        imgViews[i].setBackgroundResource(R.drawable.ad_shape_bot_gray9);
                    }
                }
            }
        });
    }

    /**
     * Opens the product page in the in-app browser with an empty title and the title bar turned
     * off.
     */
    private void toProductShow(String url) {
        Intent intent = new Intent(this, MyBrowserAcitivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("hasTiltle", false);
        startActivity(intent);
    }

    /**
     * Builds a drop-down popup, one third of the screen wide, below the given view. It offers a
     * lock scan or an equipment scan. Each choice dismisses the popup before starting its action.
     */
    public void initParamPopWin(View view) {
        final View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_scan_type_select2, null, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int width = screenWidth * 1 / 3;
        // The last argument makes the popup focusable. Together with outside-touchable, a tap
        // outside or back closes it.
        final PopupWindow menuWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setTouchable(true);
        TextView lockTv = (TextView) menuView.findViewById(R.id.tv_scan_lock);
        TextView equipSn = (TextView) menuView.findViewById(R.id.tv_scan_equip);
        lockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                toScanElecLock();
            }
        });
        equipSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                // Starts the QR capture flow. Its result returns to onActivityResult under
                // E6CaptureInterface.ACTIVITY_RESULT_CAPTURE.
                E6CaptureInterface.init(HomeMenuV18_5Activity.this);
            }
        });
        menuWindow.showAsDropDown(view);
    }

    /**
     * Fills the top banner with three local images in a fixed order. initBanner maps those
     * positions 0 to 2 to article pages, so the order here must match that mapping.
     */
    public void initTopBanner() {
        initBanner(topBanner);
        List<LocalImageInfo> advertLst = new ArrayList<>();
        advertLst.add(new LocalImageInfo(R.drawable.icon_ad_zhb));
        advertLst.add(new LocalImageInfo(R.drawable.icon_ad_cold));
        advertLst.add(new LocalImageInfo(R.drawable.icon_ad_seruit));
        topBanner.setBannerData(advertLst);
        topBanner.setAutoPlayAble(true);
    }

    /**
     * Sets the banner's click handler and image loader. The loader casts each model to
     * LocalImageInfo and shows the drawable resource it was built with.
     */
    private void initBanner(XBanner xBanner) {

        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {

            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                String title = "";
                String url = "";
                // Positions follow the image order from initTopBanner. Any other position leaves
                // title and url empty.
                if (position == 0) {
                    title = "次抛追货宝";
                    url = "https://mp.weixin.qq.com/s/zrQ6A6sy_evS3vcR6fopnQ";
                } else if (position == 1) {
                    title = "冷链智控";
                    url = "https://mp.weixin.qq.com/s/_iy16HORwpf9OdgqxUcTTw";
                } else if (position == 2) {
                    title = "主动安全";
                    url = "https://mp.weixin.qq.com/s/0jE4tM0bKMAgk6zo0-AhXw";
                }
                // With an empty title or url nothing opens, so clicks on unmapped positions do
                // nothing.
                if (!StringUtils.isNull(title) && !StringUtils.isNull(url)) {
                    Intent intent = new Intent(HomeMenuV18_5Activity.this, MyBrowserAcitivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

            }
        });

        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((ImageView) view).setImageResource(((LocalImageInfo) model).getXBannerUrl());
            }
        });
    }

    /**
     * Requests the count of orders waiting to be signed. Version, user id and token go into a JSON
     * object, which is DES3-encrypted and sent as the "sid" form field. On status "1" the count is
     * written to the INDEX_MDQS tile's badge and the grid is redrawn. Failures are ignored.
     */
    public void initRedNum() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            String postData = new DES3().encrypt(obj.toString());
            // '+' is escaped as %2B so the encrypted text survives form decoding, which would
            // otherwise turn '+' into a space.
            postData = postData.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", postData);
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            // optInt defaults to 0 when the count is missing, which clears the
                            // badge.
                            int waitSignCount = jsonObject.optInt("waitSignCount", 0);
                            // Only the first tile tagged INDEX_MDQS gets the count. If the menu
                            // has no such tile, the count is dropped.
                            for (int i = 0; i < mibLst.size(); i++) {
                                if ("INDEX_MDQS".equals(mibLst.get(i).getIndexTag())) {
                                    mibLst.get(i).setRedNum(waitSignCount);
                                    break;
                                }
                            }
                            // menuItem is null until initMenu has built the grid, so an early
                            // reply updates only the list data.
                            if (menuItem != null) {
                                menuItem.setMibLst(mibLst);
                                menuItem.notifyDataSetChanged();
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
     * Rebuilds the home grid from a privilege string. Flag 3 of code 3260 shows the scan button.
     * Flag 3 of code 3120 shows the board; without it the bar is made white and the white bar
     * message is posted. The tiles come from DefaultHomeMenu, and a fixed manage tile is appended
     * last.
     */
    public void initMenu(String ups) {
        if (MenuPrivateBean.hasOptPrivate(ups, 3260)[3] == 1) {
            scanLockImv.setVisibility(View.VISIBLE);
        } else {
            scanLockImv.setVisibility(View.GONE);
        }
        // 看板需要考虑权限
        if ((MenuPrivateBean.hasOptPrivate(ups, 3120)[3] == 1)) {
            boardVpager.setVisibility(View.VISIBLE);
        } else {
            // With no board, the scroll listener returns early, so the white state set here stays.
            boardVpager.setVisibility(View.GONE);
            topsearchLay.setBackgroundColor(getResources().getColor(R.color.white));
            scanLockImv.setImageResource(R.drawable.scan_black);
            EventBus.getDefault().post("com.change.bar.color.white");
        }
        // The cached layout is used when it is a non-empty JSON array, and the default menu
        // otherwise. If parsing throws, mibLst stays the cleared list, so only the manage tile is
        // shown.
        mibLst.clear();
        if (!StringUtils.isNull(new UserMsgSharedPreference(this).getMenuSnStr())) {
            try {
                if (new JSONArray(new UserMsgSharedPreference(this).getMenuSnStr()).length() > 0) {
                    mibLst = DefaultHomeMenu.getShowSnMenu(this);
                } else {
                    mibLst = DefaultHomeMenu.getDefaulMenu(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mibLst = DefaultHomeMenu.getDefaulMenu(this);
        }
        // The manage tile is always last and marked as allowed. Tapping it opens
        // MenuEditManagerActivity.
        MenuItemBean bean = new MenuItemBean();
        bean.setIcon(R.drawable.menu_manger);
        bean.setTitle("管理");
        bean.setIndexTag(INDEX_MANAGER);
        bean.setHasPrivate(true);
        mibLst.add(bean);
        if (mibLst.size() > 0) {
            menuItem = new MenuItemAdapter(this, mibLst);
            menuGrd.setAdapter(menuItem);
            menuGrd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dispatches on the tile's index tag, not its position, so tile order can
                    // change freely. INDEX_QWBBQ and INDEX_CKBMF open the same screen, and tags
                    // with no match do nothing.
                    String indexTag = mibLst.get(position).getIndexTag();
                    if ("INDEX_CLJK".equals(indexTag)) {
                        toCarMt();
                    }
                    if ("INDEX_QYCL".equals(indexTag)) {
                        toAreaCar();
                    }
                    if ("INDEX_GJHF".equals(indexTag)) {
                        toHistory();
                    }
                    if ("INDEX_CLDH".equals(indexTag)) {
                        toGuide();
                    }
                    if ("INDEX_XSJL".equals(indexTag)) {
                        toDriverRecord();
                    }
                    if ("INDEX_CXWD".equals(indexTag)) {
                        toCarriageTemp();
                    }
                    if ("INDEX_SBGL".equals(indexTag)) {
                        toEquipManager();
                    }
                    if ("INDEX_ZHDD".equals(indexTag)) {
                        toFollowGoodsOrder();
                    }
                    if ("INDEX_JHJK".equals(indexTag)) {
                        toTransFocus();
                    }
                    if ("INDEX_DDJK".equals(indexTag)) {
                        toOrderMonitor();
                    }
                    if ("INDEX_MFGL".equals(indexTag)) {
                        toGateWayBdLables();
                    }
                    if ("INDEX_QWBBQ".equals(indexTag)) {
                        toAreaBdLables();
                    }
                    if ("INDEX_CKBMF".equals(indexTag)) {
                        toAreaBdLables();
                    }
                    if ("INDEX_BDZHB".equals(indexTag)) {
                        toFocusGoods();
                    }
                    if ("INDEX_MDQS".equals(indexTag)) {
                        toStoreSign();
                    }
                    if ("INDEX_CKJK".equals(indexTag)) {
                        toHouseMonitor();
                    }
                    if ("INDEX_SPJK".equals(indexTag)) {
                        toVedioMonitor();
                    }
                    if ("INDEX_SPHF".equals(indexTag)) {
                        toVedioPlayback();
                    }
                    if ("INDEX_LFGL".equals(indexTag)) {
                        toBleLock();
                    }
                    if ("INDEX_AQSJ".equals(indexTag)) {
                        toSecurit();
                    }
                    if ("INDEX_SPBB".equals(indexTag)) {
                        toPlickerReport();
                    }
                    if ("INDEX_WLQY".equals(indexTag)) {
                        toLogisticsArea();
                    }
                    if ("INDEX_MDJK".equals(indexTag)) {
                        toStoreMonitor();
                    }
                    if ("INDEX_CLDA".equals(indexTag)) {
                        toVechileArchives();
                    }
                    if ("INDEX_CKGL".equals(indexTag)) {
                        toWarehouseManger();
                    }
                    if ("INDEX_MDGL".equals(indexTag)) {
                        toStoreManager();
                    }
                    if ("INDEX_MANAGER".equals(indexTag)) {
                        startActivity(new Intent(HomeMenuV18_5Activity.this, MenuEditManagerActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Request code for the vehicle picker started by toSelRegname.
     */
    private static final int SEL_REGNAME = 1;
    /**
     * Request code for the vehicle picker started by toDriverRecord.
     */
    private static final int SEL_REGNAME_DRIVER_RECORD = 33;

    /**
     * Routes results by request code, and only for RESULT_OK; cancelled pickers do nothing. Each
     * branch reads the picked vehicle's extras and forwards them to the matching screen, except
     * the capture branch, which sends the scanned code to initEquipInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (SEL_REGNAME == requestCode) {
                String vehicleId = data.getExtras().getString("vehicleId");
                String vehicleName = data.getExtras().getString("vehicleName");
                Intent intent = new Intent(HomeMenuV18_5Activity.this, VehicleDetailNewActivity.class);
                Bundle b = new Bundle();
                b.putString("vehicleId", vehicleId);
                b.putString("vehicleName", vehicleName);
                intent.putExtras(b);
                startActivity(intent);
            } else if (SEL_REGNAME_DRIVER_RECORD == requestCode) {
                Intent intent = new Intent(HomeMenuV18_5Activity.this, CarRunRecordsLstActivity.class);
                // The vehicle id and name are forwarded under the keys "vechileId" and
                // "vechileName", as spelled here.
                intent.putExtra("vechileId", data.getExtras().getString("vehicleId"));
                intent.putExtra("vechileName", data.getExtras().getString("vehicleName"));
                startActivity(intent);
            } else if (E6CaptureInterface.ACTIVITY_RESULT_CAPTURE == requestCode) {
                String qrCode = data.getStringExtra("qrCode");
                initEquipInfo(qrCode);
            } else if (REQUEST_VEHICLE_SELECT == requestCode) {
                String vehicleId = data.getExtras().getString("vehicleId");
                String centerId = data.getExtras().getString("centerId");
                String vehicleName = data.getExtras().getString("vehicleName");
                String onlineSts = data.getExtras().getString("onlineSts");
                String accSts = data.getExtras().getString("accSts");
                String channel = data.getExtras().getString("channel");
                Intent intent = new Intent(HomeMenuV18_5Activity.this, VedioMonitorActivity.class);
                intent.putExtra("mVehcileId", vehicleId);
                intent.putExtra("mCenterId", centerId);
                intent.putExtra("mVehicleName", vehicleName);
                intent.putExtra("mVehicleOnline", onlineSts);
                intent.putExtra("mVehicleAcc", accSts);
                intent.putExtra("channel", channel);
                startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the scanned QR code in the same encrypted "sid" form used by initRedNum, with a
     * loading dialog shown during the request. A status "1" reply opens the equipment detail
     * screen; any other status shows the server's "msg" as a toast.
     */
    public void initEquipInfo(String qrCode) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("", qrCode);
            String postData = new DES3().encrypt(obj.toString());
            postData = postData.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", postData);
            showLoadingDialog();
            HttpUtils.getSSLFinalClinet().post(url_equip, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        // The dialog is hidden before parsing, so a malformed reply still clears
                        // it.
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            String equipId = jsonObject.optString("");
                            Intent intent = new Intent(HomeMenuV18_5Activity.this, EquipManagerDetailActivity.class);
                            intent.putExtra("equipId", equipId);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(HomeMenuV18_5Activity.this, jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    ToastUtils.show(HomeMenuV18_5Activity.this, strMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void toLogisticsArea() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, LogisticsAreaListActivity.class));
    }

    public void toPlickerReport() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, FlickerReportActivity.class));
    }

    public void toCarMt() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, LocationServiceActivity.class));
    }

    public void toFocusGoods() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, OderBindZhbActivity.class));
    }

    /**
     * Opens the locus screen with empty vehicle and time fields and the mode "isNoLocus", vehicle
     * type "0".
     */
    public void toHistory() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, VehicleLocusActivity.class);
        Bundle b = new Bundle();
        b.putString("vehicleId", "");
        b.putString("vehicleName", "");
        b.putString("startTime", "");
        b.putString("endTime", "");
        b.putString("isWhat", "isNoLocus");
        b.putString("vehicleType", "0");
        intent.putExtras(b);
        startActivity(intent);
    }

    public void toAreaCar() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, HomeAreaActivity.class));
    }

    public void toCarriageTemp() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, CarriageTemperatureV19_5Activity.class));
    }

    public void toSecurit() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, SecuritLstActivity.class));
    }

    public void toGateWayBdLables() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, GateWaySelectActivity.class));
    }

    /**
     * Opens the warehouse picker with type "1". toAreaBdLables opens the same picker with type
     * "2".
     */
    public void toWarehouseBdGateway() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, WareHouseSelectActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    public void toAreaBdLables() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, WareHouseSelectActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    public void toHouseMonitor() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, HouseMonitorActivity.class));
    }

    public void toTransFocus() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, TransPlanMonitorActivity.class));
    }

    public void toOrderMonitor() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, OrderMonitorActivity.class));
    }

    public void toStoreSign() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, OrderSignActivity.class));
    }

    public void toStoreMonitor() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, StoreMonitorActivity.class));
    }

    public void toVechileArchives() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, VechileArchivesMangeActivity.class));
    }

    public void toWarehouseManger() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, WarehouseSelectActivity.class));
    }

    public void toStoreManager() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, StoreSelectActivity.class));
    }

    /**
     * Request code 0x101 (257), matched in onActivityResult to forward a picked vehicle to
     * VedioMonitorActivity.
     */
    int REQUEST_VEHICLE_SELECT = 0x101;
    /**
     * Opens the vehicle picker with vehicle type "21" and an empty preset vehicle string.
     */
    public void toVedioMonitor() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, VehicleSelectActivity.class);
        Bundle b = new Bundle();
        b.putString("vehicleStr", "");
        b.putString("vehicleType", "21");
        intent.putExtras(b);
        startActivity(intent);
    }

    public void toVedioPlayback() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, VedioPlaybackSelectActivity.class));
    }

    /**
     * When the cached settings require a photo for opening or locking, this first asks the server
     * for operations still waiting for a picture. If there is one, the first record is shown in
     * the photo screen; otherwise, or when no photo is required, the lock management screen opens.
     * The flags come from getBluetoothElockSet, which runs on each onResume.
     */
    public void toBleLock() {
        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
        if (userMsgSharedPreference.isManageAppOpenNeedPic() || userMsgSharedPreference.isManageAppLockNeedPic()) {
            showLoadingDialog();
            x.http().post(HttpUtils.getxUtils3Param(this, url_bluelock_need_pic, null), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        if ("1".equals(jsonObject.optString("code"))) {
                            JSONArray jarr = jsonObject.optJSONArray("result");
                            // A null or empty "result" array means nothing is pending, so the user
                            // goes straight to lock management.
                            if ((jarr != null) && jarr.length() > 0) {
                                JSONObject jsonOBJ = jarr.optJSONObject(0);
                                // operateType 1 is passed on as isLock true; any other value
                                // becomes false.
                                boolean isLock = jsonOBJ.optInt("operateType") == 1;
                                String rightToken = jsonOBJ.optString("rightToken");
                                String equipCode = jsonOBJ.optString("equipCode");
                                String vehicleNo = jsonOBJ.optString("vehicleNo");
                                String operateTime = jsonOBJ.optString("operateTime");
                                String location = jsonOBJ.optString("location");
                                Intent intent = new Intent(HomeMenuV18_5Activity.this, LockStatusWithPhotoActivity.class);
                                intent.putExtra("isLock", isLock);
                                intent.putExtra("id", rightToken);
                                intent.putExtra("equipNo", equipCode);
                                intent.putExtra("vehicleName", vehicleNo);
                                intent.putExtra("dateTime", operateTime);
                                intent.putExtra("location", location);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeMenuV18_5Activity.this, BloockActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            // Non-"1" codes go to HttpRespCodeFilter with the code and message
                            // from the reply.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(HomeMenuV18_5Activity.this, "网络异常,请稍后再试");
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // onFinished runs after success, error or cancel. Calling hiddenLoadingDialog
                    // again is harmless because it cancels only a dialog that is showing.
                    hiddenLoadingDialog();
                }
            });
        } else {
            startActivity(new Intent(HomeMenuV18_5Activity.this, BloockActivity.class));
        }
    }

    /**
     * Opens the vehicle picker for type "0" with SEL_REGNAME. onActivityResult then opens the
     * detail screen for the picked vehicle.
     */
    public void toSelRegname() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, VehicleSelectActivity.class);
        Bundle b = new Bundle();
        b.putString("vehicleStr", "");
        b.putString("vehicleType", "0");
        intent.putExtras(b);
        startActivityForResult(intent, SEL_REGNAME);
    }

    /**
     * Same picker as toSelRegname, plus a "driverRecord" flag of "1". Its result opens the run
     * records list.
     */
    public void toDriverRecord() {
        Intent intent = new Intent(HomeMenuV18_5Activity.this, VehicleSelectActivity.class);
        Bundle b = new Bundle();
        b.putString("vehicleStr", "");
        b.putString("vehicleType", "0");
        b.putString("driverRecord", "1");
        intent.putExtras(b);
        startActivityForResult(intent, SEL_REGNAME_DRIVER_RECORD);
    }

    public void toScanElecLock() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, ElecLockScanActivity.class));
    }

    public void toBdSpeech() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, ActivityUiDialog.class));
    }

    public void toGuide() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, NavGuideActivity.class));
    }

    public void toEquipManager() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, EquipManagerLstActivity.class));
    }

    public void toFollowGoodsOrder() {
        startActivity(new Intent(HomeMenuV18_5Activity.this, FollowGoodsOrderActivity.class));
    }

    /**
     * EventBus handler registered in onCreate; it receives every posted String. The wait-sign
     * refresh message refetches the badge count. REFRESH_MENU reloads preferences and rebuilds the
     * menu from the current privilege string. Other strings, including the bar colour messages
     * posted by this screen, match no branch.
     */
    public void toHiddenOrShowRedPoint(String msg) {
        if ("refresh.home.wait.sign.cnt".equals(msg)) {
            initRedNum();
        } else if (REFRESH_ALARM_CNT.equals(msg)) {

        } else if (REFRESH_MENU.equals(msg)) {
            Log.d("fan_sss", "首页刷新");
            // A new preference wrapper is made and the cached id and version are reread, so values
            // saved by other screens are picked up before the menu is rebuilt.
            userMsg = new UserMsgSharedPreference(this);
            webgisUserId = userMsg.getWebgisUserId();
            localVersionCode = userMsg.getVersionCode();
            initMenu(userMsg.getMenuPriv());
        }
    }

    /**
     * Fetches the per-company lock settings and caches two booleans that toBleLock checks. Errors
     * and cancels are ignored, so the previous cached values stay.
     */
    private void getBluetoothElockSet() {
        RequestParams params = HttpUtils.getxUtils3Param(this, url_bluelock_set, null);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.optString("code"))) {
                        JSONObject resultJsonObj = jsonObject.optJSONObject("result");
                        UserMsgSharedPreference userPre = new UserMsgSharedPreference(HomeMenuV18_5Activity.this);
                        // A missing field defaults to 0, meaning false; any nonzero value means
                        // true.
                        userPre.setManageAppOpenNeedPic(resultJsonObj.optInt("manageAppOpenNeedPic", 0) == 0 ? false : true);
                        userPre.setManageAppLockNeedPic(resultJsonObj.optInt("manageAppLockNeedPic", 0) == 0 ? false : true);
                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a settings change made elsewhere takes effect when the user
        // returns to this screen.
        getBluetoothElockSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a new loading dialog on each call with the fixed "fetching data" message and keeps
     * it in prodia.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so callers can call it more
     * than once.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }

    /**
     * Double back press to exit. The first press, or one more than 3000 ms after the last toast,
     * shows the toast and consumes the key. A second press within 3000 ms closes the app through
     * AppExit and returns false. Keys other than back go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondtime = System.currentTimeMillis();
            // For example, a press at t=10000 ms after one at t=8000 ms gives a 2000 ms gap, which
            // is within the window, so the app exits.
            if (secondtime - firstime > 3000) {
                Toast.makeText(HomeMenuV18_5Activity.this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = secondtime;
                return true;
            } else {
                new AppExit(HomeMenuV18_5Activity.this, "0").close();
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
