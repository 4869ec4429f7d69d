/*
 * Shows one web page in a WebView created at runtime and connects it to native features. onCreate
 * reads the intent extras (url, title, barColor, isLand, hasTiltle), styles the system bars and
 * calls init. init builds the WebView, loads the url and registers a bridge object that the page
 * sees as e6NativeCall. Bridge methods that touch views, dialogs or activities either use
 * runOnUiThread or post a Message to the Handler built in init, where the what code 1 to 7 picks
 * the branch. Results go back to the page by loading javascript: URLs that call scanQrBack and
 * updateSecretBack.
 */
package com.beldalin.brivaren.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BrowserMsgBean;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.ui.dialog.ShareToWxDialog;
import com.beldalin.brivaren.ui.dynamic.MsgSettingActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.SignUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.utils.wxChat.WxMiniShare;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能:加载网页
 * </p>
 *
 */
public class WebActivity extends BaseActivity {

    private static final String TAG = "WebActivity";// log tag

    @ViewInject(id = R.id.progressbar)
    private ProgressBar progressbar; //进度条

    /**
     * Built in init rather than inflated, so it stays null until init runs; the lifecycle, key and
     * bridge methods check it for null first.
     */
    private WebView browserWv;

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private ImageButton backBtn;//返回按钮

    @ViewInject(id = R.id.flay_browser)
    private FrameLayout browserFlay;//网页容器

    private WebSettings settings;

    @ViewInject(id = R.id.tv_title)
    private TextView titleTv;

    @ViewInject(id = R.id.lay_tiltle)
    private RelativeLayout titleLay;


    /**
     * Main-thread dispatcher assigned at the end of init; each sender sets Message.what to choose
     * a branch and Message.obj to carry its data.
     */
    private Handler handler;

    /**
     * A color resource id, not a color value; it stays white when the extra is absent.
     */
    private int barColor = R.color.white;

    /**
     * The page loaded by init, and the reference host that shouldOverrideUrlLoading compares every
     * new link against.
     */
    private String url = "";

    /**
     * Holds the outcome of the latest requestLogin call until the handler sends it to the page.
     */
    private BrowserMsgBean msgBean;

    private String title = "";

    /**
     * Reapplied on every onResume; setInterfaceOrientation updates it so an orientation the page
     * asks for survives pause and resume.
     */
    private boolean isLand = false;

    /**
     * The spelling matches the intent extra key used here and in openNewHorizontalWindow, so both
     * must change together.
     */
    private boolean hasTiltle = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before titleLay, titleTv and browserFlay are used below.
        setContentView(R.layout.activity_web);

        barColor = getIntent().getIntExtra("barColor", R.color.white);

        url = getIntent().getStringExtra("url");

        title = getIntent().getStringExtra("title");

        isLand = getIntent().getBooleanExtra("isLand", false);

        hasTiltle = getIntent().getBooleanExtra("hasTiltle", true);

        E6Log.d(TAG, "title:" + title);

        E6Log.d(TAG, "url:" + url);

        // fitsSystemWindows keeps the content below the status bar, whose color comes from the
        // barColor extra.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(barColor)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();

        /*初始化导航栏*/
        if(hasTiltle){

            titleLay.setVisibility(View.VISIBLE);

        }else {

            titleLay.setVisibility(View.GONE);

        }

        titleTv.setText(title);

        // The window flag is set before init adds the WebView to the layout.
        initHardwareAccelerate();

        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only a successful scan with the capture request code is handled; other results go
        // straight to the superclass.
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {

            String scanResult = intent.getStringExtra("qrCode");

            E6Log.i(TAG, scanResult);

            if (browserWv != null) {

                // 扫码内容转成JS字符串字面量后回传
                browserWv.loadUrl("javascript:scanQrBack(" + JSONObject.quote(scanResult) + ")");

            }

        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    protected void onResume() {

        super.onResume();

        if (browserWv != null) {

            browserWv.onResume();

            // JavaScript is switched on again on each resume, after the WebView itself resumes.
            browserWv.getSettings().setJavaScriptEnabled(true);

        }

        // Orientation is set here rather than in onCreate, so a value changed by the page through
        // isLand takes effect whenever the activity returns.
        if(isLand){

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }


    }

    @Override
    protected void onPause() {

        super.onPause();

        if (browserWv != null) {

            browserWv.onPause();

            browserWv.getSettings().setLightTouchEnabled(false);

        }

    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed before the superclass teardown runs.
        if (browserWv != null) {

            browserWv.destroy();

        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through WebView history first; only when there is no earlier page does the
        // activity handle the key, usually by closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserWv != null && browserWv.canGoBack()) {

            browserWv.goBack();

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the WebView, configures it, starts loading url, then attaches the clients and the
     * bridge and finally builds the handler that all of them post to.
     */
    public void init() {

        browserWv = new WebView(this);

        // The WebView fills the flay_browser container completely.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //添加webview视图到容器
        browserFlay.addView(browserWv, lp);

        settings = browserWv.getSettings();

        settings.setJavaScriptEnabled(true); //启用JS
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setLoadsImagesAutomatically(true); //设置自动加载图片

        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setBuiltInZoomControls(true);//设置出现缩放工具
        settings.setDisplayZoomControls(false); //隐藏webView缩放按钮

        //禁用系统缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 打开本地缓存提供JS调用
        settings.setDomStorageEnabled(true);

        browserWv.loadUrl(url);

        // 使页面获得焦点
        browserWv.requestFocusFromTouch();

        //此属性用来定义 WebView 是否取得焦点. 如果此属性被设置成 True, 视图将可以显示软键盘
        browserWv.setFocusable(true);

        browserWv.requestFocus();

        browserWv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        //设置webviewClient
        browserWv.setWebViewClient(new MyWebViewClient());

        browserWv.setWebChromeClient(new MyWebChromeClient());

        // Only methods of E6NativeJavaScriptCall marked @JavascriptInterface can be called from
        // the page as e6NativeCall.method(...).
        browserWv.addJavascriptInterface(new E6NativeJavaScriptCall(getApplication()), "e6NativeCall"); // 设置JS接口(webview JS调用java对象)

        // Built without a Looper argument, so it binds to the looper of the calling thread, the
        // main thread here, and every branch below runs there.
        handler = new Handler() {

            @Override
            public void handleMessage(final Message msg) {

                // what 1 carries page progress from onProgressChanged as a boxed Integer, normally
                // 0 to 100.
                if (msg.what == 1) {

                    int progerss = (int) msg.obj;

                    progressbar.setProgress(progerss);

                } else if (msg.what == 2) {//更新c端sec

                    // what 2 carries the login outcome posted by requestLogin.
                    final BrowserMsgBean msgBean = (BrowserMsgBean) msg.obj;

                    if (browserWv != null) {

                        E6Log.i("msg", "updateSecretBack...");

                        // Each field is wrapped in single quotes; status 1, message 成功 and sign S
                        // become updateSecretBack('1','成功','S').
                        String msgStr = "'" + msgBean.getStatus() + "','" + msgBean.getMsg() + "','" + msgBean.getSign() + "'";

                        browserWv.loadUrl("javascript:updateSecretBack(" + msgStr + ")");

                    }

                } else if (msg.what == 3) {//更新导航栏

                    String titleStr = (String) msg.obj;

                    titleTv.setText(titleStr);

                } else if (msg.what == 4) {//执行h5 下载excel文件

                    BrowserMsgBean msgBean = (BrowserMsgBean) msg.obj;

                    // The dialog receives the download URL and the two button labels; the target
                    // directory, file name and size are set on it after show().
                    DownExcelDetailDialog downExcelDialog = new DownExcelDetailDialog(WebActivity.this, msgBean.getUrl(),"确定", "取消");

                    downExcelDialog.show();

                    downExcelDialog.setexcelDir(getFilePath());

                    downExcelDialog.setexcelName(msgBean.getFileName());

                    downExcelDialog.setexcelSize(msgBean.getFileSize());

                } else if (msg.what == 5) {//执行h5部门选择功能

                    // what 5 returns the chosen departments as orgIds and orgNames extras and
                    // closes this page, so only a caller that started it for a result receives
                    // them.
                    BrowserMsgBean msgBean = (BrowserMsgBean) msg.obj;

                    String chosedOrgIds = msgBean.getOrgIds();

                    String chosedOrgNames = msgBean.getOrgNames();

                    Intent intent = new Intent();

                    intent.putExtra("orgIds", chosedOrgIds);

                    intent.putExtra("orgNames", chosedOrgNames);

                    setResult(RESULT_OK, intent);

                    finish();

                } else if (msg.what == 6) {

                    Intent intent = new Intent(WebActivity.this, MsgSettingActivity.class);

                    startActivity(intent);

                } else if (msg.what == 7){

                    // Unlike what 6, this branch passes the page's scroll type under the extra key
                    // srollType.
                    Intent intent = new Intent(WebActivity.this, MsgSettingActivity.class);

                    intent.putExtra("srollType", (String) msg.obj);

                    startActivity(intent);

                }

            }

        };



    }

    public void toBack(View view) {

        if (browserWv != null && browserWv.canGoBack()) {

            browserWv.goBack();

        } else {

            onBackPressed();

        }

    }

    private void initHardwareAccelerate() {

        try {

            // Build.VERSION.SDK is the API level as a string, so "11" parses to 11 and passes; a
            // parse failure is caught, printed, and leaves the flag unset.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Returns a directory path ending in '/', so a file name can be appended directly, e.g.
     * cacheDir + "a.xls".
     */
    public String getFilePath() {

        File cacheDir = this.getExternalCacheDir();

        if (cacheDir == null) {//如果外部缓存目录不可用则使用外部文件目录同级的cache目录

            // The fallback is a folder named cache in the parent of the external files directory,
            // created below if it does not exist yet.
            cacheDir = new File(this.getExternalFilesDir("").getParentFile(), "cache");

        }

        if (cacheDir != null && !cacheDir.exists())

            cacheDir.mkdirs();

        return cacheDir.getPath() + "/";

    }



    /**
     * Shows the progress bar only while a page is loading and decides which links stay inside this
     * WebView.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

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
        public boolean shouldOverrideUrlLoading(final WebView webview, String newUrl) {

            super.shouldOverrideUrlLoading(webview, newUrl);

            // 其他站点交给系统打开，不带e6NativeCall接口
            if (!TextUtils.equals(Uri.parse(newUrl).getHost(), Uri.parse(url).getHost())) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));

                } catch (ActivityNotFoundException e) {

                    E6Log.i(TAG, "no app for " + newUrl);

                }

                return true;

            }

            // A same-host link is loaded into this WebView directly, and returning true stops the
            // default handling from loading it a second time.
            webview.loadUrl(newUrl);

            E6Log.i(TAG, "OverrideUrlLoading..." + newUrl);

            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            E6Log.i(TAG, "errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);

        }

    }

    /**
     * Passes load progress to the handler as what 1; alerts and confirms keep the default
     * behaviour.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override

        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);

            // Progress goes through the handler so the ProgressBar is updated on the main thread.
            Message message = handler.obtainMessage();

            message.what = 1;

            message.obj = newProgress;

            handler.sendMessage(message);

        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            return super.onJsAlert(view, url, message, result);

        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            return super.onJsConfirm(view, url, message, result);

        }

    }

    /**
     * Bridge object registered as e6NativeCall; it works through the outer activity's handler,
     * fields and methods.
     */
    private class E6NativeJavaScriptCall {

        Context mContxt;

        public E6NativeJavaScriptCall(Context c) {

            mContxt = c;

        }

        @JavascriptInterface
        public void setTitle(String value) {

            // The title change is posted as what 3 so the TextView is updated on the main thread.
            Message message = handler.obtainMessage();

            message.what = 3;

            message.obj = value;

            handler.sendMessage(message);


        }

        @JavascriptInterface
        public void photoAdd(String phoneDirectoryType) {



        }

        @JavascriptInterface
        public void photoSel2Base64(String phoneDirectoryType) {


        }

        @JavascriptInterface
        public void openEZMiniProgram(String isGPS) {

            // "2" opens the mini program at its equipment-select page; any other value, null
            // included, passes an empty path.
            if("2".equals(isGPS)) {

                WechatShareManager.getInstance(WebActivity.this).toOpenWxMiniHome("/pages/equipSelect/equipSelect");

            }else {

                WechatShareManager.getInstance(WebActivity.this).toOpenWxMiniHome("");

            }

        }

        @JavascriptInterface
        public void shareToWX(final String title, final String desc, final String path, String imageUrl) {

            E6Log.i(TAG, "imageurl="+imageUrl);

            // The share content is built on the calling thread; the dialog is then shown on the
            // main thread.
            WechatShareManager.ShareContentWebpage shareContentWebpage = (WechatShareManager.ShareContentWebpage) WechatShareManager.getInstance(WebActivity.this).getShareContentWebpag(title,desc , path, imageUrl);

            runOnUiThread(() -> {

                ShareToWxDialog shareToWxDialog = new ShareToWxDialog(WebActivity.this, new ShareToWxDialog.OnShareClickCallBack() {
                    @Override
                    public void onFriendsClick() {
                        // Friends passes scene 0 to shareByWebchat and the circle button below
                        // passes 1.
                        WechatShareManager.getInstance(WebActivity.this).shareByWebchat(shareContentWebpage, 0);
                    }

                    @Override
                    public void onFriendsCircleClick() {
                        WechatShareManager.getInstance(WebActivity.this).shareByWebchat(shareContentWebpage, 1);

                    }
                });

                shareToWxDialog.show();

            });

        }

        @JavascriptInterface
        public void toWxMiniShare(String userName, String path, String serialNum, String company, String imgUrl) {

            // Serial number and company are joined with a full-width colon, so X and Y become
            // "X：Y" as the third argument, with the company alone as the fourth.
            new WxMiniShare(WebActivity.this).toShare(userName, path, serialNum + "：" + company, company, imgUrl);

        }

        @JavascriptInterface
        public void toBackPage() {

            // Same history-first rule as toBack, run on the main thread because it touches the
            // WebView and the activity.
            runOnUiThread(() -> {

                if (browserWv != null && browserWv.canGoBack()) {

                    browserWv.goBack();

                } else {

                    onBackPressed();

                }

            });

        }

        @JavascriptInterface
        public void setInterfaceOrientation(String isHorizontal) {

            if (browserWv != null) {

                // "1" locks portrait and "2" locks landscape; any other value changes nothing, and
                // nothing changes while browserWv is null.
                if ("1".equals(isHorizontal)) {//竖屏，锁定竖屏

                    isLand = false;

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                } else if ("2".equals(isHorizontal)) {//横屏，锁定横屏

                    isLand = true;

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }

            }

        }

        @JavascriptInterface
        public void openNewHorizontalWindow(String visitUrl) {

            // Opens another WebActivity in landscape with no title bar; it loads visitUrl and gets
            // its own WebView and bridge.
            Intent intent = new Intent(getBaseContext(), WebActivity.class);

            intent.putExtra("title", "");

            intent.putExtra("hasTiltle", false);

            intent.putExtra("isLand", true);

            intent.putExtra("url", visitUrl);

            startActivity(intent);

        }

        @JavascriptInterface
        public void closeBrowser(){

            finish();

        }

        @JavascriptInterface
        public void scanQrcode(String value){

            // The capture screen opens only after the camera permission check passes; the scan
            // returns through onActivityResult to scanQrBack.
            runOnUiThread(() -> CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(WebActivity.this,
                    () -> E6CaptureInterface.init(WebActivity.this)));


        }

        @JavascriptInterface
        public String getSignTokenTimeStamp() {

            E6Log.i(TAG, "getSignTokenTimeStamp...");

            new UserMsgSharedPreference(WebActivity.this);

            // Token and secret come from the user model held by mCore, and getSignStr turns them
            // into a JSON string.
            String token = mCore.getModelUser().getToken();

            String secret = mCore.getModelUser().getSecret();

            return getSignStr(token, secret);

        }

        @JavascriptInterface
        public String getBaseDesSid() {

            E6Log.i(TAG, "getBaseDesSid...");

            JSONObject object = null;

            String instr = "";

            try {

                UserMsgSharedPreference userMsg = new UserMsgSharedPreference(WebActivity.this);

                // The JSON holds version, webgisuserid and token from stored user data; any
                // failure while building or encrypting returns the empty string.
                object = new JSONObject();

                object.put("version", userMsg.getVersionCode());

                object.put("webgisuserid", userMsg.getWebgisUserId());

                object.put("token", userMsg.getToken());

                DES3 des = new DES3();

                // Each '+' in the encrypted text becomes %2B, so the value keeps its plus signs
                // when used in a URL query.
                instr = des.encrypt(object.toString()).replace("+", "%2B");

            } catch (Exception e) {

                e.printStackTrace();

            }

            return instr;

        }

        @JavascriptInterface
        public String getSidByJSONString(String paramObject) {

            E6Log.i(TAG, "getParamsDesSid...");


            String sid = "";

            try {

                // Starts from the page's JSON, so its keys are kept but version, webgisuserid and
                // token overwrite any of the same name; invalid JSON is caught and yields the
                // empty string.
                JSONObject object = new JSONObject(paramObject);

                UserMsgSharedPreference userMsg = new UserMsgSharedPreference(WebActivity.this);

                object.put("version", userMsg.getVersionCode());

                object.put("webgisuserid", userMsg.getWebgisUserId());

                object.put("token", userMsg.getToken());

                DES3 des = new DES3();

                sid = des.encrypt(object.toString()).replace("+", "%2B");

            } catch (Exception e) {

                e.printStackTrace();

            }

            return sid;

        }

        @JavascriptInterface
        public void updateSecret(String json) {

            E6Log.i(TAG, "updateSecret..." + json);

            // The json argument is only logged; the new sign reaches the page later, as the what 2
            // message sent to updateSecretBack.
            requestLogin();

        }

        @JavascriptInterface
        public void toH5DownFile(String excelStr, String fileName, String fileSize) {

            E6Log.i(TAG, "excel=" + excelStr);

            // Download details are packed into a bean and posted as what 4, so the dialog is built
            // on the main thread.
            BrowserMsgBean msgBean = new BrowserMsgBean();

            msgBean.setUrl(excelStr);

            msgBean.setFileName(fileName);

            msgBean.setFileSize(fileSize);

            Message message = handler.obtainMessage();

            message.what = 4;

            message.obj = msgBean;

            handler.sendMessage(message);

        }

        @JavascriptInterface
        public void toH5DepartmentMutilSel(String orgIds, String orgNames) {

            // The selection is posted as what 5, which sets the activity result and finishes.
            BrowserMsgBean msgBean = new BrowserMsgBean();

            msgBean.setOrgIds(orgIds);

            msgBean.setOrgNames(orgNames);

            Message message = handler.obtainMessage();

            message.what = 5;

            message.obj = msgBean;

            handler.sendMessage(message);

        }

        @JavascriptInterface
        public void goNoticeSetting() {

            Message message = handler.obtainMessage();

            // what 6 opens MsgSettingActivity with no extras.
            message.what = 6;

            handler.sendMessage(message);

        }

        @JavascriptInterface
        public void goMsgSettingAndSroll(String scrollType) {

            Message message = handler.obtainMessage();

            message.what = 7;

            // what 7 opens MsgSettingActivity and passes the scroll type along.
            message.obj = scrollType;

            handler.sendMessage(message);

        }

    }

    /**
     *  登录访问h5，传递签名字符串
     */
    private String getSignStr(String token,String secret) {

        // The same timestamp string is signed and also returned, so the page can send token,
        // timestamp and sign together; with timestamp 1234 both hold "1234".
        long timeStamp = new Date().getTime();

        Map<String, String> params = new HashMap<>();

        params.put("token", token);

        params.put("timestamp", String.valueOf(timeStamp));

        // Only token and timestamp are in the params map; the secret is passed to SignUtils.sign
        // separately.
        String sign = SignUtils.sign(params, secret);

        JSONObject resultObject = new JSONObject();

        try {

            resultObject.put("token", token);

            resultObject.put("timestamp", String.valueOf(timeStamp));

            resultObject.put("sign", sign);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return resultObject.toString();
    }

    /**
     *  h5请求更新签名后，app去登录返回结果
     */
    private void requestLogin() {

        // A fresh bean per request; the success callback fills status "1", message and a new sign,
        // the failure callback status "0" and "onFailure", and both post it as what 2.
        msgBean = new BrowserMsgBean();

        YunCoreHelper.INSTANCE.requestLoginByNeed(
                this,
                () -> {
                    msgBean.setStatus("1");
                    msgBean.setMsg("成功");

                    // The user model is read after login succeeds, so the sign is made from the
                    // refreshed token and secret.
                    UserModel userModel = YunApplication.getInstance().getCore().getModelUser();
                    String token = userModel.getToken();
                    String secret = userModel.getSecret();

                    msgBean.setSign(getSignStr(token,secret));

                    // handler更新
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = msgBean;
                    handler.sendMessage(msg);
                    return null;
                },
                s -> {
                    msgBean.setStatus("0");
                    msgBean.setMsg("onFailure");

                    // handler更新
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = msgBean;
                    handler.sendMessage(msg);
                    return null;
                });
    }

}
