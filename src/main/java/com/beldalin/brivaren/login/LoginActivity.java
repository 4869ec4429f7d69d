/*
 * Runs the login screen. onCreate sets the layout, registers the activity, creates the push
 * helper, calls LoadUserData and then asks for permissions. LoadUserData wires the fields and
 * listeners, fills the account and password from UserMsgSharedPreference according to the "type"
 * extra, and can start a login by itself. toLogon checks both fields, and doLogin posts a JSON
 * body through xUtils; handleData2 then stores the profile, privileges, token and account history
 * and opens E6BaseMainPanelActivity. A second path, login with handleData, posts a DES3-encrypted
 * "sid" through the afinal client and routes by the server's UseVersion or shows an update dialog.
 * The fields userCode and password are shared state, written by the watchers and toLogon and read
 * by both request paths; prodia holds the loading dialog until stopLoginDialog clears it.
 */
package com.beldalin.brivaren.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.e6base.E6BaseMainPanelActivity;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.UserHistoryAdapter;
import com.beldalin.brivaren.adapter.UserHistoryBean;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.apply.EnterpriseApplyActivity;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.introduction.BrivaRenIntroductionActivity;
import com.beldalin.brivaren.jpush.JpushUtil;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.main.MainPanelActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.register.RegisterActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 登陆功能：点击按钮访问服务器执行登陆操作
 *
 */
public class LoginActivity extends MyBaseActivity implements OnClickListener, OnFocusChangeListener {
    /**
     * Tag for the E6Log calls in onDestroy and doSetJpushAlias, and for the Log.i in handleData.
     */
    private final String TAG = "LoginActivity";
    private final static String PREFS_NAME = "UserInfo"; // 保存用户名变量
    /**
     * saveUserName uses this as the SharedPreferences file name, not as a key inside the file.
     */
    private final static String USER_NAME = "UserName"; // 用户名
    /**
     * Request code sent with the single permission request made in getPermission.
     */
    private static final int MY_PERMISSIONS_LST = 8452;
    /**
     * 服务器下发的值
     * Default 0
     */
    private String e6AppType = "0"; //要首先判断该值来判断跳转哪一个页面

    /**
     * Holds the typed user name until a login succeeds and the server's display name replaces it.
     * On a status-6 reply, handleData writes the update's vercode here.
     */
    private String userName = ""; // 用户名
    /**
     * The login account. MyTextWatcher and toLogon refresh it from the user-name field, and both
     * request paths send it.
     */
    private String userCode = ""; //账号
    /**
     * Kept as typed; both request paths send only its MD5, but a successful login stores this
     * plain value in the preferences and in the account history.
     */
    private String password = ""; // 密码

    private String mHxUserId = ""; // 环信用戶id

    private String mHxPassword = ""; // 环信用户密码

    /**
     * Filled from PackageInfo.versionCode in LoadUserData and sent as "version" by login.
     */
    private String localVersionCode = "";//当前版本号
    private String localVersionName = "";

    private String newVersionCode = ""; // 版本更新号
    /**
     * Taken from "vername" in a status-6 reply and passed to the update dialog.
     */
    private String newVersionName = "";//版本名

    /**
     * Taken from "PWebGisUserID" in handleData and stored through userMsg.
     */
    private String pWebGisUserID = "";

    /**
     * Returned by the server and saved; both success handlers also build the push alias from it.
     */
    private String webgisUserId = ""; // webGis用户id

    /**
     * Set from the server's user id; handleData2 stores it, but handleData only keeps it in this
     * field.
     */
    private String mUserID = "";
    private String corpName = "";
    /**
     * Download address from a status-6 reply, handed to UpdateDialogBuilder.
     */
    private String apkUrl = ""; //最新app下载地址
    private String versionInfo = "";//版本信息

    /**
     * One endpoint used by both request paths, doLogin and login.
     */
    private final String urlPrex = UrlBean.urlLoginPrex + "/app/login";

    // 控件
    private CommonAlertDialog builder = null;
    /**
     * Taken from the application in LoadUserData; doSetJpushAlias calls it on a worker thread.
     */
    private YunCore mCore;
    /**
     * The loading dialog currently shown, or null. stopLoginDialog dismisses it and sets it to
     * null, so calling it again does nothing.
     */
    private Dialog prodia;

    /**
     * The click attribute in these annotations names the handler method, e.g. clearUserName and
     * toRegister, so renaming such a method means changing the annotation too.
     */
    @ViewInject(id = R.id.et_userName)
    private EditText userNameEt; // 用户名文本框
    @ViewInject(id = R.id.et_password)
    private EditText passwordEt; // 密码文本框
    /**
     * Shown only while the user-name field has text or focus; the watchers and focus listeners
     * toggle it.
     */
    @ViewInject(click = "clearUserName", id = R.id.iv_clear_userName)
    private ImageView clearUserName; //清除用戶名
    @ViewInject(id = R.id.img_visible)
    private ImageView img_visible;//显示密码
    @ViewInject(click = "toRegister", id = R.id.tv_register)
    private TextView tv_register;//注册

    @ViewInject(id = R.id.tv_phoneNum_error)
    private TextView tv_phoneNum_error; //手机号码格式错误提醒
    @ViewInject(id = R.id.tv_password_error)
    private TextView tv_password_error;//密码长度错误提醒
    @ViewInject(id = R.id.btn_click_comfirm)
    private Button btn_click_comfirm;//登录按钮
    /**
     * Tapping the background routes to onClick, which closes the history list and the keyboard.
     */
    @ViewInject(click = "onClick", id = R.id.layout)
    LinearLayout layout;
    /**
     * Set in LoadUserData; the focus listeners and onClick use it to hide the soft keyboard.
     */
    private InputMethodManager imm;
    /**
     * Created in LoadUserData, before any listener or request can use it.
     */
    private UserMsgSharedPreference userMsg;

    /**
     * 用户名输入框中下拉框的显示 和 箭头图标的切换
     */
    @ViewInject(id = R.id.login_arrowIv)
    ImageView arrowIv;
    private ArrayList<String> usernames;
    private String userId;
    @ViewInject(id = R.id.login_listview)
    ListView listView;
    private String[] selectItem;
    /**
     * The "type" extra: "1" after logout, "2" after registration, and any other value allows an
     * automatic login.
     */
    private String type = "0";//跳转的页面的类型

    /**
     * 捕获退出事件
     */
    private long firstime = 0;

    /**
     * A back press exits only if it comes within 3 seconds of the previous one. Example: firstime
     * is 0 and a press at 10000 ms gives 10000 > 3000, so the toast shows and firstime becomes
     * 10000; a press at 12000 ms gives 2000, so the app closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            long secondTime = System.currentTimeMillis();
            if (secondTime - firstime > 3000) { //如果两次按键时间间隔大于3秒，则不退出
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = secondTime;//更新firstTime
                // Consumes the first press so the activity is not finished.
                return true;
            } else { //两次按键小于3秒时，退出应用
                new AppExit(this, "0").close();
                // Returns false after closing, so the event is not marked as handled.
                return false;
            }
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        /* Umeng策略 */
        MobclickAgent.updateOnlineConfig(this);
        // Registers the activity with the app-wide stack so it can be closed along with the
        // others.
        ActivityManager.getScreenManager().pushActivity(this);//将此activity存入栈中，便于管理
        // Created before LoadUserData, because an automatic login started there reaches a success
        // handler that calls jpush.setAlia.
        jpush = new JpushUtil(this);
        LoadUserData();
        getPermission();
    }

    /**
     * If any one of the six permissions is missing, asks for all six in a single request.
     */
    public void getPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //缺少权限时请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    , Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_LST);
        }
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is storage write. Example: storage denied and
        // camera granted shows the toast; camera denied alone shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(LoginActivity.this, "用户禁止授权");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        E6Log.printi(TAG, "onDestory");
        super.onDestroy();

    }

    // 控件点击事件:一键清除用戶名
    public void clearUserName(View v) {
        // The text change fires the watchers, which also disable the login button through
        // updateUI.
        userNameEt.setText("");
        clearUserName.setVisibility(View.GONE);
    }

    //注册
    public void toRegister(View view) {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
        // Finishes this screen, so pressing back in registration does not return here.
        finish();
    }

    //平台介绍
    public void toPtjs(View v) {
        Intent intent = new Intent(this, BrivaRenIntroductionActivity.class);
        startActivity(intent);
    }

    //企业申请
    public void toQysq(View v) {
        Intent intent = new Intent(this, EnterpriseApplyActivity.class);
        Bundle bundle = new Bundle();
        // Passes "type" = "2" to the enterprise application screen.
        bundle.putString("type", "2");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs once from onCreate. It binds listeners and the history list, records the app version,
     * loads the stored account, and chooses by "type" whether to prefill, clear the password or
     * log in at once.
     */
    @SuppressWarnings("deprecation")
    // 初始化控件、监听器和本地保存的账号
    private void LoadUserData() {

        // Both fields are still empty here, so this starts the login button disabled.
        updateUI(); //控制EditText格式和改变登录按钮状态
        userMsg = new UserMsgSharedPreference(LoginActivity.this);
        userMsg.setClearPassword();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//软键盘管理类实例化

        // The launching intent must carry extras; getExtras returns null without them, and
        // getString below would then throw.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");

        // Type 1 keeps userCode and the clear button in step with the user-name field; type 2 only
        // refreshes the button.
        userNameEt.addTextChangedListener(new MyTextWatcher(1, tv_phoneNum_error));
        passwordEt.addTextChangedListener(new MyTextWatcher(2, tv_password_error));

        btn_click_comfirm.setOnClickListener(this);
        userNameEt.setOnFocusChangeListener(this);//焦点变化
        passwordEt.setOnFocusChangeListener(this);
        img_visible.setOnClickListener(this);//密码可见
        // Picking a saved account fills both fields, puts each cursor at the end, closes the list
        // and resets the arrow.
        UserHistoryAdapter adapter = new UserHistoryAdapter(this, userMsg.getUserList(), new UserHistoryAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(UserHistoryBean bean) {
                userNameEt.setText(bean.getAccount());
                passwordEt.setText(bean.getPassword());
                userNameEt.setSelection(userNameEt.getText().toString().length());//使指针追踪最后一个字符
                passwordEt.setSelection(passwordEt.getText().toString().length());//使指针追踪最后一个字符
                listView.setVisibility(View.GONE);//用户名数组的隐藏
                arrowIv.setRotation(0);
            }
        });
        listView.setAdapter(adapter);
        // Touching the name field opens the history list; returning false lets the normal touch
        // handling (focus, cursor) go on.
        userNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listView.setVisibility(View.VISIBLE);
                arrowIv.setRotation(180);
                return false;
            }
        });

        // 动态设置listview的高度
        if (adapter.getCount() > 4) {
            // More than four saved accounts fix the list at 400 pixels so it scrolls; four or
            // fewer let it wrap its content.
            LayoutParams para;
            para = listView.getLayoutParams();
            para.height = 400;
            listView.setLayoutParams(para);
        } else {
            LayoutParams para;
            para = listView.getLayoutParams();
            para.height = LayoutParams.WRAP_CONTENT;//高度随内容改变
            listView.setLayoutParams(para);
        }


        // 获取程序版本号
        try {
            // Reads this app's own package info; flag 0 asks for no extra data.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            localVersionCode = String.valueOf(info.versionCode);
            localVersionName = info.versionName;
            // Saves the version through userMsg, so other screens can read it.
            userMsg.setVersionCode(localVersionCode);
            userMsg.setVersionName(localVersionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        mCore = PubParamsApplication.getInstance().getCore();
        /*查询登录账号及密码*/
        userCode = userMsg.getUserCode();//获取本地保存的登录账号和密码
        // The stored password, used below to prefill the field and possibly to log in.
        password = userMsg.getUserPassword();
        // With no stored account, both values become empty strings, so the setText and length
        // calls below get non-null text.
        if (StringUtils.isNull(userCode)) {
            userCode = "";
            password = "";
        }
        /**
         * 判断登录页面由哪个页面跳转而来：
         */
        if ("1".equals(type)) {  //退出登录跳转而来
            // Clears the stored password after a logout, so the next launch does not log in by
            // itself.
            userMsg.setUserPassword("");//清除本地保存的密码
            userNameEt.setText(userCode);
            passwordEt.setText("");
            userNameEt.setSelection(userCode.length());//指针置于最后一个字符后面
        } else if ("2".equals(type)) {  //注册成功后跳转
            // The registration screen must supply "userCode"; a missing value would make length()
            // throw.
            String accout = extras.getString("userCode");
            userNameEt.setText(accout);
            passwordEt.setText("");
            userNameEt.setSelection(accout.length());//指针置于最后一个字符后面
        } else {
            userNameEt.setText(userCode);
            // Any other type restores the stored password, which enables the automatic login
            // below.
            passwordEt.setText(password);
            userNameEt.setSelection(userCode.length());//指针置于最后一个字符后面
            /**
             * 判断本地记录是否为有效值，如果有效自动登录
             */
            if (!StringUtils.isNull(userCode) && !StringUtils.isNull(password)) {
                // toLogon reads the fields just filled, so a stored account with a password logs
                // in without a tap.
                toLogon();
            }
        }

        // 添加事件监听器
        userNameEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Listener
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 取得用户名
                userName = userNameEt.getText().toString();
                // Keeps the clear button in step with the field: hidden when empty, shown
                // otherwise.
                if ("".equals(userName)) {//用户名输入框中显示一键清除按钮
                    clearUserName.setVisibility(View.GONE);
                } else {
                    clearUserName.setVisibility(View.VISIBLE);
                }
                // Re-enables or disables the login button after every edit.
                updateUI();
            }
        });
        // Listener
        passwordEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Listener
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the password field in the shared field that toLogon and the request paths
                // read.
                password = passwordEt.getText().toString();
                if ("".equals(password)) {
                }
                updateUI();
            }
        });

        // 添加事件监听器
        userNameEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A View keeps one focus listener, so this one replaces the earlier
                // setOnFocusChangeListener(this) and is the one in effect for the field.
                userName = userNameEt.getText().toString();
                if (hasFocus) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {//失去焦点时隐藏键盘
                    clearUserName.setVisibility(View.GONE);//隐藏清除键
                    listView.setVisibility(View.GONE);//隐藏历史账号list
                    arrowIv.setRotation(0);
                    // Losing focus also hides the keyboard, using the root layout's window token.
                    imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
                }
                // Checked after the focus branch, so an empty field hides the clear button even
                // while focused.
                if ("".equals(userName)) {//如果用户名的直接为空即被清空，则隐藏一键删除按钮
                    clearUserName.setVisibility(View.GONE);
                }
                updateUI();
            }
        });
        // 添加事件监听器
        passwordEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                password = passwordEt.getText().toString();
                if (!hasFocus) {
                    // Same single-listener rule as the name field: this one replaces the
                    // activity's focus listener.
                    imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);//强制隐藏键盘
                }
                if ("".equals(password)) {
                }
                updateUI();
            }
        });

        // 登陆按钮
        btn_click_comfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the activity set on the button earlier, so a tap calls
                // toLogon directly.
                toLogon(); //接口请求
            }
        });
    }

    /*check登录*/
    public void toLogon() {
        // Reads both fields again instead of trusting the shared values, which several listeners
        // write.
        userCode = userNameEt.getText().toString();
        password = passwordEt.getText().toString();
        // Only both fields non-empty reach doLogin; otherwise a centered toast explains why.
        if (!"".equals(userCode) && !"".equals(password)) {
            doLogin();
        } else {
            Toast toast = Toast.makeText(this, "用户名或密码不能为空", Toast.LENGTH_SHORT);
            // Centers the toast and halves its default offsets.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    /**
     * Shows the loading dialog, then posts a JSON body through xUtils with the MD5 of the password
     * and the menu ids. A success hands the reply to handleData2; an error shows a network toast.
     * An exception while building the body is only printed.
     */
    public void doLogin() {
        try {
            // Shown before the request; every callback below dismisses it.
            showLoginLoading();//加载动画dialog
            JSONObject jo = new JSONObject();
            jo.put("code", "");
            jo.put("equId", "");
            jo.put("loginType", "0");
            jo.put("terminalType", "0");
            jo.put("userCode", userCode);
            // Only the MD5 digest of the typed password is sent.
            jo.put("userPassword", MD5Util.str2MD5(password));
            // Lists the feature ids the client asks to check, as MenuPrivateBean supplies them.
            jo.put("featuresPermission", MenuPrivateBean.getMenuIds());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlPrex, jo),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Dismissed before parsing, so error toasts and screen changes are not
                            // hidden behind the dialog.
                            stopLoginDialog();
                            handleData2(result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            stopLoginDialog();
                            Toast.makeText(LoginActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }


                        @Override
                        public void onCancelled(CancelledException cex) {
                            stopLoginDialog();
                        }

                        @Override
                        public void onFinished() {
                            // xUtils calls onFinished after success, error or cancel;
                            // stopLoginDialog has set prodia to null by then, so this second call
                            // does nothing.
                            stopLoginDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only code "1" means success. It stores the profile, privilege flags, token, secret and home
     * menu, updates the account history and opens the main panel. A JSONException from a missing
     * "result" or privilege array comes before anything is stored, but one from a malformed
     * appHomePageMenuSet comes after the profile is saved. In both cases the screen stays open.
     */
    public void handleData2(String resultData) {
        try {
            JSONObject object = new JSONObject(resultData);
            if ("1".equals(object.optString("code"))) {
                JSONObject jsonObj = object.getJSONObject("result");
                // The raw privilege array is kept as a string and parsed again by MenuPrivateBean
                // below.
                String menuPriv = jsonObj.getJSONArray("userPrivileage").toString();
                userMsg.setMenuPriv(menuPriv);
                //记录登录账号和密码
                userMsg.setUserCode(userCode);
                userName = jsonObj.optString("userName");
                userMsg.setUserName(userName);
                corpName = jsonObj.optString("corpName");
                userMsg.setCorpName(corpName);
                userMsg.setCorpId(jsonObj.optString("corpId"));
                webgisUserId = jsonObj.optString("webGisUserId");
                userMsg.setWebgisUserId(webgisUserId);
                // Stores the plain password; the automatic login in LoadUserData reads it back on
                // the next launch.
                userMsg.setUserPassword(password);
                mUserID = jsonObj.optString("userId");
                userMsg.setUserID(mUserID);
                //设置推送别名
                jpush.setAlia(MD5Util.str2MD5("e6_gps" + webgisUserId + "!OhMyGod"));

                //司机增删改权限
                int[] hasDri = MenuPrivateBean.hasOptPrivate(menuPriv, 120);
                // Only element 0 of the result is kept, as a string flag.
                String add_dri = String.valueOf(hasDri[0]);
                userMsg.setHasAddDri(add_dri); //司机添加权限
                int[] hasLoginLog = MenuPrivateBean.hasOptPrivate(menuPriv, 3640);
                // The result for this id must have at least six elements, since index 5 is read.
                int HasBluetoothElockOpen = hasLoginLog[5];
                userMsg.setHasBluetoothElockOpen(HasBluetoothElockOpen);//蓝牙E锁开锁权限
                int HasBluetoothElockClose = hasLoginLog[4];
                userMsg.setHasBluetoothElockClose(HasBluetoothElockClose);//蓝牙E锁关锁权限
                userMsg.setOrgId(jsonObj.optInt("orgId"));//用戶归属组织ID
                userMsg.setOrgName(jsonObj.optString("orgName"));//用戶归属组织名称
                userMsg.setToken(jsonObj.optString("token"));
                userMsg.setSecret(jsonObj.optString("secret"));

                //获取密码强度
                int passwordLevel = jsonObj.optInt("passwordLevel");
                // A missing value stores 0, because optInt falls back to 0.
                userMsg.setUserLevel(passwordLevel);

                //获取常用功能组合
                String appHomePageMenuSet = jsonObj.optString("appHomePageMenuSet");
                // Parsed only when present; it must then hold a "showMenuArr" array, or the
                // JSONException ends this handler.
                if (!StringUtils.isNull(appHomePageMenuSet)) {
                    JSONObject homePageMenuSet = new JSONObject(appHomePageMenuSet);
                    String menusn = homePageMenuSet.getJSONArray("showMenuArr").toString();
                    Log.i("msg", "menusn=" + menusn);
                    userMsg.setMenuSnStr(menusn); //常用功能
                }

                //保存登录账号历史记录
                boolean exist = false;
                // The loop does not break, so with duplicate accounts the last match is the one
                // updated.
                int position = 0;
                for (int i = 0; i < userMsg.getUserList().size(); i++) {
                    // Matches on the field text, which equals userCode here because toLogon copied
                    // it just before the request.
                    if (userMsg.getUserList().get(i).getAccount().equals(userNameEt.getText().toString())) {//存在
                        exist = true;
                        position = i;
                    }
                }
                if (!exist) {
                    // A new account is added together with its password and the server's display
                    // name.
                    UserHistoryBean bean = new UserHistoryBean(userNameEt.getText().toString(), passwordEt.getText().toString(), userName);
                    userMsg.setUserList(bean);
                } else {
                    // Edits a copy of the stored list and saves the whole list back through
                    // setUserList2.
                    List<UserHistoryBean> userList = new ArrayList<>();
                    userList.addAll(userMsg.getUserList());
                    UserHistoryBean userHistoryBean = userList.get(position);
                    userHistoryBean.setAccount(userNameEt.getText().toString());
                    userHistoryBean.setPassword(passwordEt.getText().toString());
                    userHistoryBean.setUsername(userName);
                    userMsg.setUserList2(userList);
                }
                Log.d("fan_sss", userMsg.getUserList().toString());
                //跳转
                Intent intent = new Intent(LoginActivity.this, E6BaseMainPanelActivity.class);
                startActivity(intent);
                // Finishes this screen, so back from the main panel does not return to login.
                finish();
            } else {
                // Any other code goes to HttpRespCodeFilter as an int; a non-numeric code becomes
                // 0 there through optInt.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Second request path: encrypts name, MD5 password and app version with DES3 into one "sid"
     * form value, posts it through the afinal client and passes the reply to handleData.
     */
    public void login() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", userCode);
            json.put("password", MD5Util.str2MD5(password));
            json.put("version", localVersionCode);
            DES3 d3 = new DES3();
            String sid = d3.encrypt(json.toString());
            // A '+' in form data decodes as a space, so it is escaped before the value is sent.
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // Creates the dialog here directly; handleData dismisses it on every status branch.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(LoginActivity.this, "正在验证用户信息，请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Unlike doLogin, success does not close the dialog here; handleData does that
                    // for each status.
                    handleData(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // A failure closes the dialog and adds the library's message to the toast.
                    stopLoginDialog();
                    Toast.makeText(LoginActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg,
                            Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Routes on the UseVersion value that handleData stored: "0" opens E6BaseMainPanelActivity,
     * and "1" or "2" open MainPanelActivity. Any other value only closes the dialog and leaves
     * login open.
     */
    private void enterMainActivity() {
        stopLoginDialog();
        /**
         * BrivaRen: 以上保存的都是从服务区获取到的值，所以每次确认身份后都需要判断UseVersion！！！
         * 然后进入相应的Activy!
         */
        if ("0".equals(e6AppType)) {
            Intent intent = new Intent(LoginActivity.this, E6BaseMainPanelActivity.class);
            startActivity(intent);
            finish();
        } else if ("1".equals(e6AppType)) {
            Intent intent = new Intent(LoginActivity.this, MainPanelActivity.class);
            startActivity(intent);
            finish();
        } else if ("2".equals(e6AppType)) {
            Intent intent = new Intent(LoginActivity.this, MainPanelActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets the push alias through YunCore on a new plain thread, not on the UI thread.
     */
    private void doSetJpushAlias() {
        E6Log.printi(TAG, "doSetJpushAlias");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mCore.setJPushAlias();
            }
        }).start();
    }

    /**
     * Creates a new dialog on each call and keeps it in prodia for stopLoginDialog.
     */
    private void showLoginLoading() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(LoginActivity.this, "正在验证用户信息，请稍候...", true);
        prodia.show();
    }

    /**
     * Safe to call more than once, since it only acts while prodia is non-null.
     */
    private void stopLoginDialog() {
        if (prodia != null) {
            prodia.dismiss();
            prodia = null;
        }
    }

    /**
     * Keeps a comma-joined list of names. Example: stored "a,b" and user "c" give "a,b,c"; user
     * "b" changes nothing; an empty store gives just "c".
     */
    public void saveUserName(String user) {
        String _user = user;
        SharedPreferences share = getSharedPreferences(USER_NAME, MODE_PRIVATE);
        String userNameString = share.getString("userNames", "");
        // Splitting an empty string gives one empty element, so an empty user already counts as
        // present and nothing is written.
        String[] userNamess = userNameString.split(",");
        boolean isContain = false;
        // 用户名是否存在
        for (int i = 0; i < userNamess.length; i++) {
            if (_user.equals(userNamess[i])) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {// 不存在就添加
            if (!"".equals(userNameString)) {
                _user = userNameString + "," + _user;
            }
            Editor editor = share.edit();
            editor.putString("userNames", _user);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    /**
     * Status "1" stores the returned user record, share flag, token, secret and password level,
     * then calls enterMainActivity. Status "6" shows the update dialog. Any other status closes
     * the dialog and shows "msg" when it is present.
     */
    public void handleData(String resultData) {
        Log.i(TAG, "login result received");
        try {
            JSONObject json = new JSONObject(resultData);
            if (json.has("status")
                    && "1".equals(json.getString("status"))) {// 登录成功
                if (json.has("user")) {
                    JSONObject jsonUser = json.getJSONObject("user");//其中包含UserName等信息
                    //获取功能信息
                    e6AppType = jsonUser.getString("UseVersion");
                    userMsg.setE6AppType(e6AppType);
                    userCode = jsonUser.getString("UserCode");
                    userMsg.setUserCode(userCode);
                    userName = jsonUser.getString("UserName");
                    userMsg.setUserName(userName);
                    corpName = jsonUser.getString("CorpName");
                    userMsg.setCorpName(corpName);
                    userMsg.setCorpId(jsonUser.getString("CorpID"));
                    webgisUserId = jsonUser.getString("WebGisUserID");
                    userMsg.setWebgisUserId(webgisUserId);
                    userMsg.setUserPassword(password);
                    pWebGisUserID = jsonUser.getString("PWebGisUserID");
                    userMsg.setPwebgisUserId(pWebGisUserID);
                    pWebGisUserID = jsonUser.getString("PWebGisUserID");
                    userMsg.setPwebgisUserId(pWebGisUserID);
                    // Kept only in the field; this path does not write it to userMsg.
                    mUserID = jsonUser.getString("UserID");
                    //设置推送别名
                    jpush.setAlia(MD5Util.str2MD5("e6_gps" + webgisUserId + "!OhMyGod"));
                    //功能权限
                    String hasAddCar = jsonUser.getString("HasAddCar");
                    userMsg.setHasAddCar(hasAddCar);
                    String hasAddDri = jsonUser.getString("HasAddDri");
                    userMsg.setHasAddDri(hasAddDri);
                    String hasMF = jsonUser.getString("HasMF");
                    userMsg.setHasMF(hasMF);
                    int HasBluetoothElockOpen = jsonUser.optInt("HasBluetoothElockOpen");
                    userMsg.setHasBluetoothElockOpen(HasBluetoothElockOpen);
                    int HasBluetoothElockClose = jsonUser.optInt("HasBluetoothElockClose");
                    userMsg.setHasBluetoothElockClose(HasBluetoothElockClose);
                    int orgId = jsonUser.optInt("OrgID");
                    userMsg.setOrgId(orgId);
                    String orgName = jsonUser.optString("OrgName");
                    userMsg.setOrgName(orgName);
                }
                // A missing "share" stores "0".
                String share = json.optString("share", "0");
                userMsg.setCanShare(share);
                //固化token
                if (json.has("token")) {
                    String token = json.getString("token");
                    userMsg.setToken(token);
                }

                //获取最新加密key
                if (json.has("secret")) {
                    String secret = json.getString("secret");
                    userMsg.setSecret(secret);
                }

                //获取密码强度
                if (json.has("PasswordLevel")) {
                    // Read from the top level of the reply, not from "user".
                    int passwordLevel = json.optInt("PasswordLevel");
                    userMsg.setUserLevel(passwordLevel);
                }
                // Also closes the loading dialog before starting the next screen.
                enterMainActivity(); // 进入主界面
            } else if (json.has("status")
                    && "6".equals(json.getString("status"))) {// 登录失败，版本过低需要更新版本
                stopLoginDialog();
                if (json.has("version")) {
                    JSONObject jsonVersion = json.getJSONObject("version");
                    if (jsonVersion.has("vercode")) {
                        // The version code lands in userName; newVersionName and apkUrl get their
                        // own fields below.
                        userName = jsonVersion.getString("vercode");
                    }
                    if (jsonVersion.has("url")) {
                        apkUrl = jsonVersion.getString("url");
                    }
                    if (jsonVersion.has("vername"))
                        newVersionName = jsonVersion.getString("vername");
                    if (jsonVersion.has("verupdinfo"))
                        versionInfo = jsonVersion
                                .getString("verupdinfo");
                    UpdateDialogBuilder myd;
                    // Button labels are "update now" and "cancel"; the dialog receives the
                    // download address.
                    myd = new UpdateDialogBuilder(LoginActivity.this,
                            versionInfo, apkUrl, newVersionName, "立即更新", "取消");
                    myd.show();
                }

            } else { // 登录失败

                // Failure closes the dialog; without "msg" nothing is shown to the user.
                stopLoginDialog();
                if (json.has("msg")) {
                    String msg = json.getString("msg");
                    Toast.makeText(LoginActivity.this, msg,
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Activity-level focus handler. It checks the shared userCode rather than the field text, so
     * the clear button stays hidden while userCode is empty.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_userName:
                if (hasFocus) {
                    clearUserName.setVisibility(View.VISIBLE);
                    // On focus, BrivarenUtil.setEdiTextSection is applied to the field.
                    BrivarenUtil.setEdiTextSection(userNameEt);
                } else {
                    clearUserName.setVisibility(View.GONE);
                }
                if ("".equals(userCode)) {//如果用户名的直接为空即被清空，则隐藏一键删除按钮
                    clearUserName.setVisibility(View.GONE);
                }
                break;
            case R.id.et_password:
                if (hasFocus) {
                    BrivarenUtil.setEdiTextSection(passwordEt);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the password-visibility icon and taps on the background layout.
        switch (v.getId()) {
            case R.id.img_visible:
                onCheck();
                break;
            case R.id.layout:
                // A background tap closes the history list, resets the arrow and hides the
                // keyboard.
                listView.setVisibility(View.GONE);
                arrowIv.setRotation(0);
                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);//强制隐藏键盘
                break;
        }
    }

    //密码可见性改变
    private void onCheck() {
        // The transformation methods come from getInstance, which returns a shared instance, so
        // comparing by identity tells whether the password is visible.
        if (passwordEt.getTransformationMethod() == HideReturnsTransformationMethod
                .getInstance()) {
            img_visible.setImageResource(R.drawable.bukejian);
            passwordEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            img_visible.setImageResource(R.drawable.kejian);
            passwordEt
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        }
        // Reapplies BrivarenUtil.setEdiTextSection after the display changes.
        BrivarenUtil.setEdiTextSection(passwordEt);
    }

    //EditText的text内容动态改变时更新登录按钮
    private void updateUI() {
        // The button is enabled only while both fields have at least one character.
        if (TextUtils.isEmpty(userNameEt.getText().toString()) || TextUtils.isEmpty(passwordEt.getText().toString())) {
            btn_click_comfirm.setEnabled(false);
        } else {
            btn_click_comfirm.setEnabled(true);
        }
    }

    /**
     * Type 1 marks the user-name field and updates userCode and the clear button; every type
     * refreshes the login button.
     */
    class MyTextWatcher implements TextWatcher {
        private int type;
        private TextView tv;

        public MyTextWatcher(int type, TextView textView) {
            this.type = type;
            tv = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (1 == type) {
                // Keeps userCode in step with each edit, so onFocusChange sees the current
                // account.
                userCode = userNameEt.getText().toString();//获取用户名
                if ("".equals(userCode)) {//用户名输入框中显示一键清除按钮
                    clearUserName.setVisibility(View.GONE);
                } else {
                    clearUserName.setVisibility(View.VISIBLE);
                }
            }
            updateUI();
        }
    }

    /**
     * Created in onCreate; both success handlers call setAlia on it.
     */
    JpushUtil jpush;

    /**
     * Uses a separate JpushUtil: resumes push, sets the notice style, then sets the given alias.
     */
    public void setJpushStyleAndAlia(String alia) {

        JpushUtil mJpushUtil = new JpushUtil(this);
        mJpushUtil.resumePush();
        mJpushUtil.setNoticeStyle();
        mJpushUtil.setAlia(alia);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record before the session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page record after the session resume.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }
}
