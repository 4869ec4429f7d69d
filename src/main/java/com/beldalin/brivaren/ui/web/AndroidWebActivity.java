/*
 * Hosts one web page in a WebView that is built at runtime and set up from the launching intent's
 * extras (url, title, barColor, isLand, hasTiltle), and gives that page native features through a
 * JavaScript bridge named e6NativeCall. WebView runs bridge methods off the main thread, so they
 * either post numbered messages to the main-thread handler built in init or wrap their work in
 * runOnUiThread. Results go back to the page as javascript: URLs that call page functions such as
 * scanQrBack, updateSecretBack and onMicrophonePermissionResult, or as return values of
 * synchronous bridge calls. Phone and microphone requests finish in onRequestPermissionsResult. A
 * global layout listener pads the browser container for the soft keyboard, and onDestroy undoes
 * the listener and audio mode that init sets up.
 */
package com.beldalin.brivaren.ui.web;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.data.local.SharedHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BrowserMsgBean;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dialog.ShareToWxDialog;
import com.beldalin.brivaren.ui.dynamic.MsgSettingActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.SignUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.utils.wxChat.WxMiniShare;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.g7e6.clogin.G7CLoginLauncher;
import com.g7e6.clogin.model.G7CLoginSuccessModel;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单封装的进度条加载网页
 */
public class AndroidWebActivity extends BaseActivity {

    /**
     * Log tag shared by the activity, its WebView clients and the bridge.
     */
    private static final String TAG = "WebActivity";

    /**
     * Request codes that let onRequestPermissionsResult tell a phone-call grant apart from a
     * microphone grant.
     */
    private static final int REQUEST_CALL_PHONE = 101;
    private static final int REQUEST_MICROPHONE = 102;
    /**
     * Number saved by callPhone while the CALL_PHONE dialog is open. It is dialed only if that
     * permission is granted, and it is cleared to null after every phone result, granted or not.
     */
    private String mPendingPhoneNumber;

    /**
     * Main-thread handler that takes the what codes 1 to 7 posted from bridge methods, WebView
     * callbacks and the login callbacks.
     */
    private Handler handler;

    private WebView browserWv;

    /**
     * Kept in a field so removeKeyboardListener can unregister the same lambda instance from the
     * root view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardLayoutListener;

    /**
     * Last keyboard height in pixels as seen by the layout listener, with 0 meaning hidden. It is
     * compared on every layout pass so that padding changes only when the height changes.
     */
    private int mLastKeyboardHeight = 0;

    /**
     * Result holder for the latest requestLogin call. Both login callbacks write into it before
     * posting message 2.
     */
    private BrowserMsgBean msgBean;

    /**
     * The single loading dialog opened from the page. showLoadingDialog replaces it, and
     * dismissLoadingDialog clears it.
     */
    private Dialog mLoadingDialog;

    @ViewInject(id = R.id.lay_tiltle)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_title)
    private TextView titleTv;

    @ViewInject(id = R.id.flay_browser)
    private FrameLayout browserFlay;
    @ViewInject(id = R.id.progressbar)
    private ProgressBar progressbar;// 设置进度条

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private ImageButton backBtn;

    private android.webkit.WebSettings settings;

    /**
     * Status-bar color resource from the "barColor" extra, with white as the default.
     */
    private int barColor = R.color.white;
    /**
     * Launch address. Besides the first load, its host is the reference that
     * shouldOverrideUrlLoading compares every navigation against.
     */
    private String url = "";
    private String title = "";
    /**
     * Read in onResume to choose landscape or sensor portrait, and changed at runtime by
     * setInterfaceOrientation, so the page's choice still holds after the activity resumes.
     */
    private boolean isLand = false;//用于多窗口
    private boolean hasTiltle = true;//用于多窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Each extra falls back to its default when absent: white bar, no title bar hidden
        // (hasTiltle true), portrait. A missing "url" or "title" yields null.
        barColor = getIntent().getIntExtra("barColor", R.color.white);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isLand = getIntent().getBooleanExtra("isLand", false);//用于多窗口
        hasTiltle = getIntent().getBooleanExtra("hasTiltle", true);//用于多窗口

        E6Log.d(TAG, "title:" + title);
        E6Log.d(TAG, "url:" + url);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .barColor(barColor)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();

        // hasTiltle false hides the whole title row; openNewHorizontalWindow launches pages this
        // way.
        if (hasTiltle) {
            titleLay.setVisibility(View.VISIBLE);
        } else {
            titleLay.setVisibility(View.GONE);
        }
        titleTv.setText(title);
        // 打开硬件加速
        initHardwareAccelerate();
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a successful capture result is forwarded. JSONObject.quote wraps the scanned
            // text in double quotes and escapes it, so scanQrBack receives one JavaScript string
            // argument even when the code holds quotes or backslashes.
            if (requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {
                String qrCodeString = data.getStringExtra("qrCode");
                E6Log.i(TAG, qrCodeString);
                if (browserWv != null) {
                    browserWv.loadUrl("javascript:scanQrBack(" + JSONObject.quote(qrCodeString) + ")");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result array that is empty, which happens when the request is interrupted, is handled
        // the same way as a denial.
        if (requestCode == REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，打电话
                makePhoneCall(mPendingPhoneNumber);
            } else {
                // 权限被拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    // 用户勾选了"不再提示"，引导去设置页面
                    showPermissionDeniedDialog("拨打电话");
                } else {
                    showToast("需要电话权限才能拨打电话");
                }
            }
            // Cleared on every outcome so that a later grant cannot dial a number saved by an
            // earlier call.
            mPendingPhoneNumber = null;
        } else if (requestCode == REQUEST_MICROPHONE) {
            boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            if (browserWv != null) {
                // The page always gets the outcome, as true or false, before any settings dialog
                // appears. This matches the false sent by reqMicrophonePermission on its
                // permanently-denied path.
                browserWv.loadUrl("javascript:onMicrophonePermissionResult(" + granted + ")");
            }
            if (!granted) {
                // 权限被拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    // 用户勾选了"不再提示"，引导去设置页面
                    showPermissionDeniedDialog("录音");
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (browserWv != null) {
            browserWv.onResume();
            // JavaScript is switched on again on each resume, because the page and its bridge
            // depend on it.
            browserWv.getSettings().setJavaScriptEnabled(true);
        }
        // A landscape request is skipped if it is already in force. Portrait is requested again on
        // every resume.
        if (isLand) { // 强制横屏
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // 竖屏（随传感器允许上下翻转）
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (browserWv != null) {
            browserWv.onPause();// 暂停页面的游戏和动画等;如果要完全停止不要调用这个方法
            browserWv.getSettings().setLightTouchEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener is removed before the WebView is destroyed, so a late layout pass
        // cannot pad or script a dead view.
        removeKeyboardListener();
        if (browserWv != null) {
            browserWv.destroy();
        }
        dismissLoadingDialog();
        // 重置音频模式
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when no history is left does the key reach
        // the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (browserWv != null && browserWv.canGoBack()) {
                browserWv.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the WebView, wires its clients, its bridge and the message handler, then attaches the
     * keyboard listener. onCreate calls it once, after the injected views are available.
     */
    public void init() {
        // The WebView is created in code and added to browserFlay so it fills the container,
        // rather than being inflated from the layout.
        browserWv = new WebView(this);
        browserFlay.addView(browserWv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = browserWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);

        // LOAD_NO_CACHE makes every load come from the network, so the page always shows current
        // content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);
        
        // 允许播放媒体（音频/视频）无需用户交互
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // 设置音频模式为通话模式，优化语音输入
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Communication mode stays on for as long as this activity lives, and onDestroy resets
            // it.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        browserWv.loadUrl(url);// 加载网址
        browserWv.requestFocusFromTouch();
        browserWv.setFocusable(true);
        browserWv.requestFocus();
        browserWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browserWv.setWebViewClient(new MyWebViewClient());
        browserWv.setWebChromeClient(new MyWebChromeClient());
        browserWv.addJavascriptInterface(new E6NativeJavaScriptCall(getApplication()), "e6NativeCall");
        // 通过handler将JS回调切换到主线程处理
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 更新进度条
                if (msg.what == 1) {
                    // msg.obj is the boxed progress from onProgressChanged, 0 to 100, and is
                    // applied to the bar directly.
                    int process = (int) msg.obj;
                    progressbar.setProgress(process);
                } else if (msg.what == 2) {
                    if (browserWv != null) {
                        E6Log.i("msg", "updateSecretBack...");
                        // Calls updateSecretBack(status, msg, sign) with three single-quoted
                        // strings. On success sign is the JSON text built by getSignStr. On
                        // failure no sign is set, so the third argument is whatever getSign
                        // returns for an unset bean.
                        BrowserMsgBean signmsg = (BrowserMsgBean) msg.obj;
                        StringBuilder sb = new StringBuilder();
                        sb.append("'").append(signmsg.getStatus()).append("',");
                        sb.append("'").append(signmsg.getMsg()).append("',");
                        sb.append("'").append(signmsg.getSign()).append("'");
                        browserWv.loadUrl("javascript:updateSecretBack(" + sb.toString() + ")");
                    }
                } else if (msg.what == 3) {  //设置webview页面的title
                    titleTv.setText((String) msg.obj);
                } else if (msg.what == 4) {
                    BrowserMsgBean fileMsg = (BrowserMsgBean) msg.obj;
                    // Opens the download confirmation for the page's file. The dialog gets the
                    // cache folder from getFilePath as its target, along with the name and size
                    // strings the page supplied.
                    DownExcelDetailDialog dialog = new DownExcelDetailDialog(AndroidWebActivity.this, fileMsg.getUrl(), "确定", "取消");
                    dialog.show();
                    dialog.setexcelDir(getFilePath());
                    dialog.setexcelName(fileMsg.getFileName());
                    dialog.setexcelSize(fileMsg.getFileSize());
                } else if (msg.what == 5) {
                    BrowserMsgBean fileMsg = (BrowserMsgBean) msg.obj;
                    String orgIds = fileMsg.getOrgIds();
                    String orgNames = fileMsg.getOrgNames();
                    Intent it = new Intent();
                    it.putExtra("orgIds", orgIds);
                    it.putExtra("orgNames", orgNames);
                    // Hands the department choice back to the caller through the result intent and
                    // closes this page, so this code is only useful when the activity was started
                    // for a result.
                    setResult(RESULT_OK, it);// 回调函数
                    finish();
                } else if (msg.what == 6) {
                    Intent msgNoticeIntent = new Intent(AndroidWebActivity.this, MsgSettingActivity.class);
                    startActivity(msgNoticeIntent);
                } else if (msg.what == 7) {
                    Intent msgNoticeIntent = new Intent(AndroidWebActivity.this, MsgSettingActivity.class);
                    // Same settings screen as code 6, plus the page's "srollType" string as an
                    // extra.
                    msgNoticeIntent.putExtra("srollType",(String) msg.obj);
                    startActivity(msgNoticeIntent);
                }
            }

        };

        // Registered last, after the WebView is in browserFlay, because the listener pads that
        // container and scripts the WebView.
        setupKeyboardListener();
    }

    /**
     * 设置键盘监听，当键盘收起时立即触发 scrollTo 补偿
     */
    private void setupKeyboardListener() {
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();

        // Runs on every global layout. The keyboard height is the root view height minus the
        // bottom of the visible frame. Example at density 3: the threshold is 300 px. With a
        // height of 2400 and r.bottom of 1500 the difference is 900, so the keyboard counts as
        // shown. With r.bottom of 2300 the difference is 100, below the threshold, so the height
        // is set to 0.
        mKeyboardLayoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getHeight();
            int keyboardHeight = screenHeight - r.bottom;

            // 判断键盘是否显示（阈值为 100dp）
            int threshold = (int) (100 * getResources().getDisplayMetrics().density);
            // The threshold keeps small gaps, such as a navigation bar below the visible frame,
            // from being read as a keyboard.
            boolean isKeyboardShown = keyboardHeight >= threshold;

            if (!isKeyboardShown) {
                keyboardHeight = 0;
            }

            // 检测变化
            boolean changed = (keyboardHeight != mLastKeyboardHeight);
            // A close means going from a positive height to 0. Continuing the example, the change
            // from 900 to 0 is a close, while a change from 900 to 850 only moves the padding.
            boolean keyboardClosed = mLastKeyboardHeight > 0 && keyboardHeight == 0;

            if (changed) {
                // 更新记录
                mLastKeyboardHeight = keyboardHeight;

                // 动态设置底部 padding，预留给键盘
                browserFlay.setPadding( browserFlay.getPaddingLeft(),  browserFlay.getPaddingTop(),  browserFlay.getPaddingRight(), keyboardHeight);
                // 只有键盘完全关闭时才触发 scrollTo 补偿
                if (keyboardClosed && browserWv != null) {
                    // 强制 WebView 重新布局，确保 padding 生效
                    browserWv.requestLayout();

                    // 立即触发 scrollTo 补偿（页面恢复位置）
                    browserWv.post(() -> {
                        String compensateJs = "window.scrollTo(window.scrollX, window.scrollY);";
                        browserWv.evaluateJavascript(compensateJs, null);
                    });
                }
            }
        };

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardLayoutListener);
    }

    /**
     * 移除键盘监听
     */
    private void removeKeyboardListener() {
        // Safe to call more than once: the field is nulled after removal, and a second call does
        // nothing.
        if (mKeyboardLayoutListener != null) {
            View rootView = getWindow().getDecorView().getRootView();
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardLayoutListener);
            mKeyboardLayoutListener = null;
        }
    }

    /**
     * 按钮返回
     *
     * @param v
     */
    public void toBack(View v) {
        // Title-bar back button, bound through the click attribute of @ViewInject. It has the same
        // history-first rule as the back key.
        if (null != browserWv && browserWv.canGoBack()) {
            browserWv.goBack();// 返回上一页;
        } else {
            onBackPressed();
        }
    }


    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string. Any parse or window exception is
            // printed and ignored, leaving the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a folder path ending in "/" for downloads. It prefers the external cache directory,
     * and when that is null it uses a "cache" folder beside the external files directory. For
     * example, a parent of base gives base/cache/. The folder is created when missing.
     */
    public String getFilePath() {

        File file = getExternalCacheDir();
        if (file == null) {//防止出现文件目录不存在的情况
            file = new File(this.getExternalFilesDir("").getParentFile(), "cache");
        }
        if (file != null && !file.exists()) {//防止出现文件目录不存在的情况
            file.mkdirs();
        }
        return file.getPath() + "/";
    }

    /*
     * 自动登录 login  s的签名  不包含sysCode(用于原生获取s－）
     */
    private String getSignStr(String token, String secret) {
        //时间戳
        String timestamp = String.valueOf(new Date().getTime());
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", timestamp);
        //签名
        String sign = SignUtils.sign(map, secret);

        // Returns JSON text with token, timestamp and sign. A JSONException is printed, and the
        // object built so far is still returned.
        JSONObject resParam = new JSONObject();
        try {
            resParam.put("token", token);
            resParam.put("timestamp", timestamp);
            resParam.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resParam.toString();
    }

    /**
     * 自动登录 login  s的签名  包含sysCode
     */
    private String getSignStrWithHeaders(String token,String secret, String appId, String tinfo, String ucToken) {
        // Builds the same signed token, timestamp and sign as getSignStr, then adds three
        // header-named fields. These extra fields are not part of the signed map.
        String timestamp = String.valueOf(new Date().getTime());
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", timestamp);
        String sign = SignUtils.sign(map, secret);

        JSONObject resParam = new JSONObject();
        try {
            resParam.put("token", token);
            resParam.put("timestamp", timestamp);
            resParam.put("sign", sign);
            // 添加额外的请求头参数
            resParam.put("G7e6-Sys-Code", appId);
            resParam.put("G7e6-Uc-Tinfo", tinfo);
            resParam.put("G7e6-Uc-Token", ucToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resParam.toString();
    }

    /**
     * Asks YunCoreHelper to log in when needed. The first callback reports status "1" with a
     * freshly signed token; the second reports status "0". Either way the result reaches the page
     * through handler message 2 as updateSecretBack.
     */
    private void requestLogin() {
        msgBean = new BrowserMsgBean();
        YunCoreHelper.INSTANCE.requestLoginByNeed(this,
                () -> {
                    msgBean.setStatus("1");
                    msgBean.setMsg("成功");
                    // The signed string is built from the user model as read when the callback
                    // runs, so it reflects the newly obtained token and secret.
                    UserModel userModel = YunApplication.getInstance().getCore().getModelUser();
                    String finalSign = getSignStr(userModel.getToken(), userModel.getSecret());
                    msgBean.setSign(finalSign);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = msgBean;
                    handler.sendMessage(msg);
                    return null;
                },
                errorBean -> {
                    msgBean.setStatus("0");
                    msgBean.setMsg("onFailure");
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = msgBean;
                    handler.sendMessage(msg);
                    return null;
                }
        );
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar shows for each page load, including in-site navigations, and hides
            // when the load finishes.
            progressbar.setVisibility(View.VISIBLE);
            E6Log.i(TAG, "onPageStarted..." + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressbar.setVisibility(View.GONE);
            E6Log.i(TAG, "onPageFinished..." + url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The host of each navigation is compared with the launch url's host. TextUtils.equals
            // treats two null hosts as equal. A link on another host, or one whose scheme has no
            // host such as tel:, is sent to an ACTION_VIEW intent and is never loaded here, so the
            // bridge stays with the launch site.
            super.shouldOverrideUrlLoading(view, url);
            // 其他站点交给系统打开，不带e6NativeCall接口
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(AndroidWebActivity.this.url).getHost())) {
                try {
                    // When no app can handle the intent, the exception is logged and true is still
                    // returned, so the WebView stays on the current page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    E6Log.i(TAG, "no app for " + url);
                }
                return true;
            }
            // Same-host links are loaded into this WebView, and true is returned because the load
            // was done here.
            view.loadUrl(url);
            E6Log.i(TAG, "OverrideUrlLoading..." + url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            E6Log.i(TAG, "errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress goes through the handler as message 1 so the bar is always updated on the
            // main thread.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants the page audio or video capture only when the app already holds RECORD_AUDIO
            // or CAMERA. Nothing is asked of the user here. For example, if the page asks for
            // audio and video and only the microphone permission is held, just audio is granted.
            // Any other resource type is never granted.
            String[] resources = request.getResources();
            
            // 检查 App 系统权限是否已授予
            boolean hasAudioPermission = ContextCompat.checkSelfPermission(AndroidWebActivity.this, 
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(AndroidWebActivity.this, 
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            
            List<String> grantList = new ArrayList<>();
            
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) && hasAudioPermission) {
                    grantList.add(resource);
                } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) && hasCameraPermission) {
                    grantList.add(resource);
                }
            }
            
            // If none of the asked resources matches a held permission, the whole request is
            // denied.
            if (!grantList.isEmpty()) {
                // App 已获得对应权限，允许 WebView 使用
                request.grant(grantList.toArray(new String[0]));
                E6Log.i(TAG, "WebView permission granted: " + grantList);
            } else {
                // App 未获得对应权限，拒绝 WebView 请求
                request.deny();
                E6Log.i(TAG, "WebView permission denied");
            }
        }
    }

    private class E6NativeJavaScriptCall {
        Context mContxt;

        public E6NativeJavaScriptCall(Context context) {
            mContxt = context;
        }

        /**
         * 设置webview标题
         *
         * @param titlestr
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void setTitle(final String titlestr) {
            // 通过message进行消息传递
            Message msg = handler.obtainMessage();
            // Message 3 sets the title bar text on the main thread.
            msg.what = 3;
            msg.obj = titlestr;
            handler.sendMessage(msg);
        }

        /**
         * 打开微信小程序，2 进入设备选择页，其他打开首页
         *
         * @param miniType
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openEZMiniProgram(String miniType) {
            // Only the exact string "2" picks the device-selection path. Any other value, null
            // included, opens the mini program with an empty path.
            if ("2".equals(miniType)) {
                WechatShareManager.getInstance(AndroidWebActivity.this).toOpenWxMiniHome("/pages/equipSelect/equipSelect");
            }else{
                WechatShareManager.getInstance(AndroidWebActivity.this).toOpenWxMiniHome("");
            }
        }

        /**
         * 分享到微信
         *
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void shareToWX(String shareUrl, String shareTitle, String shareContent, String imgUrl) {
            E6Log.i(TAG, "imageurl=" + imgUrl);
            // The share content is built on the bridge thread, and the choice dialog is shown on
            // the main thread. The two click callbacks pass 0 or 1 to shareByWebchat to pick the
            // target.
            WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) WechatShareManager.getInstance(AndroidWebActivity.this).getShareContentWebpag(shareUrl, shareTitle, shareContent, imgUrl);

            runOnUiThread(() -> {
                ShareToWxDialog shareDialog = new ShareToWxDialog(AndroidWebActivity.this,  new ShareToWxDialog.OnShareClickCallBack() {
                    //在里面完成各种点击事件
                    @Override
                    public void onFriendsClick() {
                        // 0：分享给好友
                        WechatShareManager.getInstance(AndroidWebActivity.this).shareByWebchat(contentWebpage, 0);
                    }

                    @Override
                    public void onFriendsCircleClick() {
                        // 1：分享到朋友圈
                        WechatShareManager.getInstance(AndroidWebActivity.this).shareByWebchat(contentWebpage, 1);
                    }
                });

                shareDialog.show();
            });
        }

        /**
         * 分享小程序
         *
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toWxMiniShare(String wxminiId, String wxminiPath, String wxminiName, String wxminiDesc,String wxminiShareIconUrl) {
            // The share title is the name and the description joined by a full-width colon, and
            // the description is also passed on its own.
            new WxMiniShare(AndroidWebActivity.this).toShare(wxminiId, wxminiPath, wxminiName+"："+wxminiDesc, wxminiDesc, wxminiShareIconUrl);
        }

        /**
         * 返回 WebView 返回上个界面,如果当前页面是首页则关闭 WebView
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toBackPage() {
            // Same rule as the title-bar back button, run on the main thread because it touches
            // the WebView.
            runOnUiThread(() -> {
                if (browserWv != null && browserWv.canGoBack()) {
                    browserWv.goBack();// 返回上一页;
                } else {
                    onBackPressed();
                }
            });
        }

        /**
         * 设置app屏幕固定横屏 或竖屏
         *
         * @param yunExpression 1为竖屏，2为横屏
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void setInterfaceOrientation(String yunExpression) {
            // Only "1" and "2" are acted on, and any other value leaves the orientation as it is.
            // isLand is updated as well so that onResume keeps the page's choice.
            if (browserWv != null) {
                if ("1".equals(yunExpression)) { // 切换为竖屏
                    isLand = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else if ("2".equals(yunExpression)) { // 切换为横屏
                    isLand = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }

        /**
         * 打开新的横屏页面, 不包装新的 AppBar，不设置 titlte
         *
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openNewHorizontalWindow(String shareUrl) {
            // Starts another instance of this activity in landscape with the title row hidden,
            // loading the given address. This instance stays underneath it.
            Intent intent = new Intent(getBaseContext(), AndroidWebActivity.class);
            intent.putExtra("title", "");//设置标题
            intent.putExtra("hasTiltle", false);//关闭titile
            intent.putExtra("isLand", true);//设置横屏标识
            intent.putExtra("url", shareUrl);//设置要加载的网页url
            startActivity(intent);// 执行跳转
        }

        /**
         * 关闭当前打开的浏览器
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void closeBrowser() {
            finish();
        }


        /**
         * 扫码
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void scanQrcode(String callback) {
            // After the camera permission check passes, E6CaptureInterface.init starts the
            // scanner. The scanned text comes back through onActivityResult and goes to the page
            // function scanQrBack. The callback argument is not used for this.
            runOnUiThread(() -> CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(AndroidWebActivity.this,
                    () -> {
                        E6CaptureInterface.init(AndroidWebActivity.this);//二维码扫码
                    }));
        }

        /**
         * 获取签名的 token timeStamp
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getSignTokenTimeStamp() {
            E6Log.i(TAG, "getSignTokenTimeStamp...");
            // 获取云中心登录信息
            new UserMsgSharedPreference(AndroidWebActivity.this);
            // Token and secret come from the current user model. The returned JSON is what
            // getSignStrWithHeaders builds.
            String token = mCore.getModelUser().getToken();
            String secret = mCore.getModelUser().getSecret();
            String appId = "";
            String tinfo = "";
            String ucToken = "";
            try {
                // If obtaining the login model throws or returns null, the three header values
                // stay as empty strings and the signed token is still returned.
                G7CLoginSuccessModel g7CLoginSuccessModel = G7CLoginLauncher.INSTANCE.obtainCUserByCLogin();
                if (g7CLoginSuccessModel != null) {
                    appId = g7CLoginSuccessModel.getAppId() != null ? g7CLoginSuccessModel.getAppId() : "";
                    tinfo = g7CLoginSuccessModel.getTinfo() != null ? g7CLoginSuccessModel.getTinfo() : "";
                    ucToken = g7CLoginSuccessModel.getUcToken() != null ? g7CLoginSuccessModel.getUcToken() : "";
                }
            } catch (Exception e) {
                E6Log.e(TAG, "Failed to get login model: " + e.getMessage());
            }
            return getSignStrWithHeaders(token,secret,appId,tinfo,ucToken);
        }
        /**
         * 通知原生刷新安全中心数据
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void refreshNativeData() {
            E6Log.i(TAG, "refreshNativeData");
            // 通过EventBus发送刷新安全中心数据的事件
            EventBus.getDefault().post("refresh.security.event.data");
        }

        /**
         * 获取基础sid（版本号、用户id、token 加密后）
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getBaseDesSid() {
            E6Log.i(TAG, "getBaseDesSid...");
            String finalSid = "";
            // Returns "" if reading the settings, building the JSON or encrypting throws.
            try {
                UserMsgSharedPreference settingHelper = new UserMsgSharedPreference(AndroidWebActivity.this);
                // 获取云中心登录信息
                JSONObject resParam = new JSONObject();
                resParam.put("version", settingHelper.getVersionCode());
                resParam.put("webgisuserid", settingHelper.getWebgisUserId());
                resParam.put("token", settingHelper.getToken());
                DES3 des = new DES3();
                String instr = des.encrypt(resParam.toString());
                // '+' is replaced with %2B so the encrypted text keeps its plus signs when the
                // page puts it into a URL query, where a bare '+' would decode as a space.
                finalSid = instr.replace("+", "%2B");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalSid;
        }

        /**
         * 根据传入的JSON参数获取sid
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getSidByJSONString(final String paramsStr) {
            E6Log.i(TAG, "getParamsDesSid...");
            String finalSid = "";
            try {
                JSONObject resParam;
                // The caller's JSON is the base. version, webgisuserid and token then overwrite
                // any keys with those names. For example, {"a":1,"token":"x"} keeps a and gets the
                // stored token. Text that is not valid JSON makes the method return "".
                resParam = new JSONObject(paramsStr);
                UserMsgSharedPreference settingHelper = new UserMsgSharedPreference(AndroidWebActivity.this);

                // 获取云中心登录信息
                resParam.put("version", settingHelper.getVersionCode());
                resParam.put("webgisuserid", settingHelper.getWebgisUserId());
                resParam.put("token", settingHelper.getToken());
                DES3 des = new DES3();
                String instr = des.encrypt(resParam.toString());
                finalSid = instr.replace("+", "%2B");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalSid;
        }

        /**
         * 重新登录换取token，结果通过 updateSecretBack 回调给页面
         */
        @JavascriptInterface
        public void updateSecret(final String sstr) {
            E6Log.i(TAG, "updateSecret..." + sstr);
            // The sstr argument is only logged. The outcome reaches the page later and
            // asynchronously, through updateSecretBack.
            requestLogin();
        }

        /**
         * 页面h5文件url 文件name 文件大小sie
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toH5DownFile(String url, String name, String sie) {
            // The page's url, name and size strings are passed unchanged to message 4, which opens
            // the download dialog on the main thread.
            E6Log.i(TAG, "excel=" + url);
            BrowserMsgBean dataMsg = new BrowserMsgBean();
            dataMsg.setUrl(url);
            dataMsg.setFileName(name);
            dataMsg.setFileSize(sie);

            Message msg = handler.obtainMessage();
            msg.what = 4;
            msg.obj = dataMsg;
            handler.sendMessage(msg);
        }
        /**
         * 部门选择  已选择 部门OrgIds  部门 OrgNames
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toH5DepartmentMutilSel(String orgIds,String orgNames) {
            // Message 5 returns the selection as the activity result and closes this page.
            BrowserMsgBean dataMsg = new BrowserMsgBean();
            dataMsg.setOrgIds(orgIds);
            dataMsg.setOrgNames(orgNames);
            Message msg = handler.obtainMessage();
            msg.what = 5;
            msg.obj = dataMsg;
            handler.sendMessage(msg);
        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void photoAdd(String photoJsonArrayStr) {
        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void photoSel2Base64(String photoJsonArrayStr) {
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void goNoticeSetting() {
            // Message 6 opens the message settings screen; it carries no data.
            Message msg = handler.obtainMessage();
            msg.what = 6;
            handler.sendMessage(msg);
        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void goMsgSettingAndSroll(String srollType) {
            Message msg = handler.obtainMessage();
            msg.what = 7;
            msg.obj = srollType;
            handler.sendMessage(msg);
        }

        /**
         * 拨打电话
         * 支持 Android 6.0+ 动态权限申请
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void callPhone(String phoneNumber) {
            E6Log.i(TAG, "callPhone: " + phoneNumber);
            // All checks run on the main thread. An empty or null number only shows a toast.
            runOnUiThread(() -> {
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("电话号码为空");
                    return;
                }
                
                // 检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(AndroidWebActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 保存待拨打的号码，等权限授予后使用
                        mPendingPhoneNumber = phoneNumber;
                        // The request finishes in onRequestPermissionsResult, which dials
                        // mPendingPhoneNumber if the permission was granted.
                        ActivityCompat.requestPermissions(AndroidWebActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                        return;
                    }
                }
                
                makePhoneCall(phoneNumber);
            });
        }

        /**
         * 检查并请求麦克风权限
         * 支持 Android 6.0+ 动态权限申请
         * 首次使用时自动弹出权限申请，之前已请求过且被永久拒绝时才引导到设置页
         * @return 是否已有权限
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public boolean reqMicrophonePermission() {
            E6Log.i(TAG, "reqMicrophonePermission");
            // Returns true when the permission is already held. Otherwise it returns false at
            // once, and the final result reaches the page later through
            // onMicrophonePermissionResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(AndroidWebActivity.this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 检查是否需要显示权限说明
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(AndroidWebActivity.this, Manifest.permission.RECORD_AUDIO);
                    
                    runOnUiThread(() -> {
                        // 使用 SharedPreferences 记录是否已请求过权限
                        SharedHelper shareHelper = mCore.getShareHelper();
                        // The stored flag tells a first request apart from permanent denial, since
                        // the rationale check returns false in both cases.
                        boolean hasRequestedBefore = shareHelper.getSetting("mic_permission_requested", false);
                        
                        if (!shouldShowRationale && hasRequestedBefore) {
                            // 权限被永久拒绝且之前已请求过，才引导去设置页
                            showPermissionDeniedDialog("录音");
                            // 通知 H5 权限被拒绝
                            if (browserWv != null) {
                                browserWv.loadUrl("javascript:onMicrophonePermissionResult(false)");
                            }
                        } else {
                            // 首次请求或权限被拒绝但可以继续请求，弹出系统权限申请弹窗
                            shareHelper.setSetting("mic_permission_requested", true);
                            ActivityCompat.requestPermissions(AndroidWebActivity.this,
                                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE);
                        }
                    });
                    return false;
                }
            }
            return true;
        }

        /**
         * 显示加载动画
         * @param message 加载提示信息
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showLoading(String message) {
            E6Log.i(TAG, "showLoading: " + message);
            runOnUiThread(() -> {
                // An empty or null message shows the default loading text.
                String msg = TextUtils.isEmpty(message) ? "加载中..." : message;
                showLoadingDialog(msg);
            });
        }

        /**
         * 停止加载动画
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void stopLoading() {
            E6Log.i(TAG, "stopLoading");
            // Closes the dialog opened by showLoading, if it is still showing.
            runOnUiThread(() -> {
                dismissLoadingDialog();
            });
        }
    }

    /**
     * 执行拨打电话
     */
    private void makePhoneCall(String phoneNumber) {
        try {
            // ACTION_CALL dials straight away and needs CALL_PHONE. A SecurityException from a
            // missing grant is caught and reported with a toast.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (SecurityException e) {
            E6Log.e(TAG, "拨打电话失败: " + e.getMessage());
            showToast("拨打电话失败");
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoadingDialog(String message) {
        // Any previous dialog is dismissed first so that only one loading dialog is referenced. If
        // the factory returns null, nothing is shown.
        dismissLoadingDialog();
        mLoadingDialog = ProgressDialog.createLoadingDialog(this, message, true);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载动画
     */
    private void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing. A dialog that was built but
        // is hidden stays referenced until the next showLoadingDialog replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 显示权限被拒绝提示弹窗，引导用户去设置页面
     * @param permissionName 权限名称（如"拨打电话"、"录音"）
     */
    private void showPermissionDeniedDialog(String permissionName) {
        // The positive button opens this app's details page in system settings, where the user can
        // turn the permission on. The negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("权限被拒绝")
                .setMessage("您已禁止" + permissionName + "权限，请前往设置页面开启")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // 跳转到应用设置页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
