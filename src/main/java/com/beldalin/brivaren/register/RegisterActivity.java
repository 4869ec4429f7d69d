/*
 * Runs the first step of sign-up: the user enters a phone number, an SMS code, a user name and a
 * real name, and the server checks them before the screen moves to SetPasswordActivity. Four text
 * watchers and a 60-second countdown all call updateLayoutState, which turns the two buttons on or
 * off from the current field text and the isCountDown flag. Tapping Next goes through
 * toSetPassword, then checkVerifyCode, then checkUserName. The two server checks share the prodia
 * dialog, so the second request only runs from inside the first one's success callback. Each
 * request sends one encrypted sid form field and reads a status code from the JSON reply.
 */
package com.beldalin.brivaren.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.util.LoadingDialogUtil;
import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面，输入手机号/验证码/用户名/真实姓名
 */

public class RegisterActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Message code that SignInTask posts to mHandler; the message's obj carries the error text to
     * show in a toast.
     */
    private static final int MSG_REGISTER_ERROR = 1;

    // 获取短信验证码
    private static final String URL_GET_SMS_VERIFY_CODE = UrlBean.getUrlPrex() + "/Registe/GetVerifyCode";

    //校验短信验证码
    private static final String URL_CHECK_VERIFY_CODE = UrlBean.getUrlPrex() + "/Registe/CheckVerifyCode";

    //校验用户信息
    private static final String URL_CHECK_USERCODE =  UrlBean.getUrlPrex() + "/Registe/CheckUserCode";

    /**
     * The click attribute names the method below that handles taps on this icon, here
     * clearPhone(View); each clear icon's watcher hides it while its field is empty.
     */
    @ViewInject(click = "clearPhone", id = R.id.iv_clear_phone)
    private ImageView clearPhone;
    @ViewInject(click = "clearUserName", id = R.id.iv_clear_userName)
    private ImageView clearUserName;
    @ViewInject(click = "clearRealName", id = R.id.iv_clear_realName)
    private ImageView clearRealName;

    /**
     * Filled in by initView from stored or device data, then checked with StringUtils.isMobileNO
     * by the focus listener, updateLayoutState and getSmsVerifyCode.
     */
    @ViewInject(id = R.id.et_phoneNum)
    private EditText etPhoneNumber;
    @ViewInject(id = R.id.et_verifycode)
    private EditText etVerifyCode;
    /**
     * Enabled only while no countdown runs and the phone field holds a valid mobile number;
     * TimeCount rewrites its label every second.
     */
    @ViewInject(id = R.id.btn_verifycode)
    private Button btnGetVerifyCode;
    @ViewInject(id = R.id.et_userName)
    private EditText etUserName;
    @ViewInject(id = R.id.et_realName)
    private EditText etRealName;
    // 是否读秒中
    private boolean isCountDown = false;

    /**
     * At most one timer is kept; startCountDownTimer cancels any earlier one before it creates a
     * new one.
     */
    private TimeCount time;

    private SignInTask signInTask;
    /**
     * Labelled "下一步" in initView and enabled only when all four fields are filled and the phone
     * number is valid.
     */
    @ViewInject(id = R.id.btn_comfirm)
    private Button BtnRegiste;

    // 登录注册
    @ViewInject(click = "toLogin", id = R.id.tv_login)
    private TextView tv_login;

    /**
     * Set to INVISIBLE rather than GONE when hidden, so the layout keeps its space and the fields
     * below do not jump.
     */
    @ViewInject(id = R.id.tv_phoneNum_error)
    private TextView tv_phoneNum_error;
    /**
     * Shown while the user name is longer than 10 characters; it does not affect whether the Next
     * button is enabled.
     */
    @ViewInject(id = R.id.tv_userName_error)
    private TextView tv_userName_error;

    /**
     * Source of the stored phone, web GIS user id, version code and the token that goes into every
     * request body.
     */
    private UserMsgSharedPreference uspf;

    /**
     * Created in checkVerifyCode and left open while checkUserName runs, so checkUserName must
     * only be called after checkVerifyCode has set this field.
     */
    private Dialog prodia;

    // 服务端返回的新版本号
    private String userName;

    /**
     * Loaded once in onCreate and sent as "webgisuserid" in all three request bodies.
     */
    private String webgisUserId = "";
    /**
     * Loaded once in onCreate and sent as "version" in each request; a status "6" reply means the
     * server wants a newer app version.
     */
    private String localVersionCode = "";
    /**
     * Filled from the "version" object of a status "6" reply, together with versionInfo and
     * newVersionName, and then passed to UpdateDialogBuilder.
     */
    private String apkUrl = "";
    private String versionInfo = "";
    private String newVersionName = "";

    // 后台返回的MD5验证码
    private String encryptedVerifyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(RegisterActivity.this);
        // Both values are read only here, so preference changes made after this screen opens are
        // not seen by its requests.
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();

        // 1.初始化界面
        getIntent().getExtras();
        // Must run after uspf is set, because initView reads the stored phone number from it.
        initView();
    }

    // 初始化界面
    public void initView() {
        BtnRegiste.setText("下一步");

        // The watchers are attached before the phone field is pre-filled, so the setText calls
        // below already fire phoneNumberWatcher and show the clear icon.
        etPhoneNumber.addTextChangedListener(phoneNumberWatcher);
        etVerifyCode.addTextChangedListener(verifyCodeWatcher);
        etUserName.addTextChangedListener(userNameWatcher);
        etRealName.addTextChangedListener(realNameWatcher);

        // 尝试获取本机手机号
        String phoneNumTemp = "";

        // 如果共享参数中没有值
        if("".equals(uspf.getUserPhone())){
            // The device's own number is tried only when no phone number was stored before.
            phoneNumTemp = BrivarenUtil.getUserPhoneNum(RegisterActivity.this);

            // Strips the country prefix so that isMobileNO sees the bare number, for example
            // "+8613812345678" becomes "13812345678".
            if(phoneNumTemp.startsWith("+86")){
                phoneNumTemp = phoneNumTemp.replace("+86","");
            }

            if (!"".equals(phoneNumTemp)) {
                etPhoneNumber.setText(phoneNumTemp);
            }
        } else {
            etPhoneNumber.setText(uspf.getUserPhone());
        }

        // 设置光标
        etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());

        btnGetVerifyCode.setOnClickListener(this);
        BtnRegiste.setOnClickListener(this);
        // Checks the number only when focus leaves the field, so while the user types the error
        // label keeps whatever state it had last.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    BrivarenUtil.setEdiTextSection(etPhoneNumber);
                } else {
                    if (!StringUtils.isMobileNO(etPhoneNumber.getText().toString())) {
                        tv_phoneNum_error.setVisibility(View.VISIBLE);
                    } else {
                        tv_phoneNum_error.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
        // Covers the case where nothing was pre-filled: no watcher has fired yet, and the buttons
        // would otherwise keep their layout defaults.
        updateLayoutState();
    }

    // 登录注册
    public void toLogin(View v) {
        // Opens LoginActivity with extra "type" = "1" and finishes this screen, so Back from the
        // login screen does not come back here.
        Intent intent = new Intent(RegisterActivity.this,
                LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    // 清空输入框内容
    public void clearPhone(View v) {
        // Clearing the text also fires phoneNumberWatcher, which runs updateLayoutState and so
        // disables both buttons.
        etPhoneNumber.setText("");
        clearPhone.setVisibility(View.GONE);
    }
    public void clearUserName(View v) {
        etUserName.setText("");
        clearUserName.setVisibility(View.GONE);
    }
    public void clearRealName(View v) {
        etRealName.setText("");
        clearRealName.setVisibility(View.GONE);
    }

    // 发送验证码防盗刷
    public void startCountDownTimer() {
        // Cancelling first stops two timers from writing the same button at once when a new code
        // is requested during a countdown.
        if (time != null) {
            time.cancel();
            time = null;
        }
        // Lasts 60000 ms and ticks every 1000 ms, so the button counts down for one minute before
        // another code can be requested.
        time = new TimeCount(60000, 1000, btnGetVerifyCode);
        time.start();
        // While true, updateLayoutState keeps the get-code button disabled even for a valid
        // number; TimeCount.onFinish sets it back to false.
        isCountDown = true;
    }

    // 监听手机号输入，控制清除按钮显示并更新按钮状态
    private TextWatcher phoneNumberWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only while the field has text, then rechecks both buttons,
            // because the phone number gates both of them.
            if ("".equals(etPhoneNumber.getText().toString())) {
                clearPhone.setVisibility(View.GONE);
            } else {
                clearPhone.setVisibility(View.VISIBLE);
            }
            updateLayoutState();
        }
    };

    private TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The verification code only affects the Next button, which stays disabled while this
            // field is empty.
            updateLayoutState();
        }
    };

    // 监听用户名输入，控制错误提示和清除按钮显示并更新按钮状态
    private TextWatcher userNameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 当输入字数超过最大值时，显示错误提示
            String password = etUserName.getText().toString();
            // The text read into password is the user name field; with 11 characters the error
            // shows, but Next can still be enabled.
            if (password.length() > 10) {
                tv_userName_error.setVisibility(View.VISIBLE);
            } else {
                tv_userName_error.setVisibility(View.INVISIBLE);
            }

            if ("".equals(etUserName.getText().toString())) {
                clearUserName.setVisibility(View.GONE);
            } else {
                clearUserName.setVisibility(View.VISIBLE);
            }
            updateLayoutState();
        }
    };

    // 监听真实姓名输入，控制清除按钮显示并更新按钮状态
    private TextWatcher realNameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same clear-icon rule as the other fields; a non-empty real name is one of the four
            // conditions for enabling Next.
            if ("".equals(etRealName.getText().toString())) {
                clearRealName.setVisibility(View.GONE);
            } else {
                clearRealName.setVisibility(View.VISIBLE);
            }
            updateLayoutState();
        }
    };

    /**
     * Inner, not static, class, because it writes the outer isCountDown flag and calls
     * updateLayoutState when the countdown ends.
     */
    class TimeCount extends CountDownTimer {
        private Button btn;

        public TimeCount(long millisInFuture, long countDownInterval,
                         Button btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        @Override
        public void onFinish() {
            // The flag must be cleared before updateLayoutState runs; otherwise the get-code
            // button would stay disabled after the countdown.
            btn.setText("重新获取");
            isCountDown = false;
            updateLayoutState();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, for example 42700 ms left shows "42秒"; the button is
            // disabled again on every tick.
            btn.setEnabled(false);
            btn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    // 更新控件显示状态
    private void updateLayoutState() {

        // The local variable username holds the phone field, while userName holds the user name
        // field.
        String username = etPhoneNumber.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String userName = etUserName.getText().toString();
        String realName = etRealName.getText().toString();

        // Example: a valid number during a countdown still disables the button, because
        // isCountDown alone is enough.
        if (isCountDown || !StringUtils.isMobileNO(username)) {
            btnGetVerifyCode.setEnabled(false);
        } else {
            btnGetVerifyCode.setEnabled(true);
        }

        // Only checks that the four fields are non-empty and the phone is valid; the 10-character
        // user name limit is not checked here.
        if ((StringUtils.isMobileNO(username)) && (!TextUtils.isEmpty(verifyCode))
                && (!TextUtils.isEmpty(userName)) && (!TextUtils.isEmpty(realName))) {
            BtnRegiste.setEnabled(true);
        } else {
            BtnRegiste.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        // The clear icons and the login link are wired by their click annotations, so only the two
        // buttons reach this switch.
        switch (v.getId()) {
            case R.id.btn_verifycode:
                // 获取验证码
                getSmsVerifyCode();
                break;
            case R.id.btn_comfirm:
                toSetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsVerifyCode() {

        // 获取设备信息
        BrivarenUtil.getUserPhoneIMIE(this);

        // Checked again here even though the button is normally disabled for an invalid number;
        // the method returns before any dialog or request starts.
        String phoneNumber = etPhoneNumber.getText().toString();

        if (!StringUtils.isMobileNO(phoneNumber)) {
            ToastUtils.show(RegisterActivity.this, R.string.error_phone_number);
            return;
        }

        // Logs the phone number, version code and user id through E6Log before the request is
        // built.
        E6Log.printd("getSmsVerifyCodeParam:", phoneNumber +
                "," + localVersionCode + "," + webgisUserId );

        try {
            // The request body is a JSON object with version, webgisuserid, phone and token, which
            // is encrypted whole into one "sid" form field.
            JSONObject tokenParam = new JSONObject();
            tokenParam.put("version", localVersionCode);
            tokenParam.put("webgisuserid", webgisUserId);
            tokenParam.put("phone", phoneNumber);
            tokenParam.put("token", uspf.getToken());

            // In form-encoded data an unescaped '+' reads as a space, so each '+' in the encrypted
            // text is escaped to %2B before sending.
            DES3 des3 = new DES3();
            String dataParam = des3.encrypt(tokenParam.toString()).replace(
                    "+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", dataParam);

            // A local loading dialog, dismissed by whichever callback runs, onFailure or the
            // finally block of onSuccess.
            final Dialog dialog = LoadingDialogUtil.createLoadingDialog(RegisterActivity.this,
                    getResources().getString(R.string.str_loading), false);
            dialog.show();
            HttpUtils.getSSLFinalClinet().post(URL_GET_SMS_VERIFY_CODE, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            super.onFailure(t, strMsg);
                            dialog.dismiss();

                            ToastUtils.show(RegisterActivity.this,
                                    "网络异常,请检查网络连接或稍后再试");
                        }

                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);

                            try {
                                JSONObject job = new JSONObject(t);

                                // Only a status of "1", compared ignoring case, counts as sent; a
                                // reply without "status" falls to the failure branch.
                                if (job.has("status")
                                        && job.getString("status").equalsIgnoreCase(
                                        "1")) {

                                    // 验证码发送成功
                                    // 防盗刷
                                    startCountDownTimer();
                                    // The countdown starts only after the server confirms, so a
                                    // failed send leaves the button usable at once.
                                    ToastUtils.show(RegisterActivity.this,
                                            R.string.get_verifycode_success);
                                } else {
                                    // 验证码发送失败
                                    ToastUtils.show(RegisterActivity.this,
                                            job.optString("msg",
                                                    getResources().getString(R.string.opt_failed)));
                                    // Clears any stored code after a failed send, so SignInTask
                                    // has nothing from an earlier send to compare against.
                                    encryptedVerifyCode = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // 验证码发送失败
                                ToastUtils.show(
                                        RegisterActivity.this,
                                        getResources().getString(
                                                R.string.opt_failed));
                                // A reply that is not valid JSON is treated the same as a failed
                                // send.
                                encryptedVerifyCode = "";
                            } finally {
                                // The dialog is dismissed on every success path, including after a
                                // parse error.
                                dialog.dismiss();
                            }
                        }
                    });

        } catch (Exception e) {

            // Errors while building or encrypting the body are only logged; if they happen before
            // dialog.show, no dialog was opened.
            Log.e("msg", e.getMessage());
        }
    }


    /**
     * Checks the fields in on-screen order and shows a toast only for the first empty one; no
     * request is sent until all four have text.
     */
    private void toSetPassword() {
        // 判断输入不能为空
        if (StringUtils.isNull(etPhoneNumber.getText().toString())) {
            ToastUtils.show(RegisterActivity.this, R.string.need_phone_number);
            return;
        }

        if (StringUtils.isNull(etVerifyCode.getText().toString())) {
            ToastUtils.show(RegisterActivity.this, R.string.need_verifycode);
            return;
        }

        if (StringUtils.isNull(etUserName.getText().toString())) {
            ToastUtils.show(RegisterActivity.this, R.string.need_userName);
            return;
        }

        if (StringUtils.isNull(etRealName.getText().toString())) {
            ToastUtils.show(RegisterActivity.this, R.string.need_realName);
            return;
        }

        // Starts the chain: code check first, then the user name check inside its success
        // callback.
        checkVerifyCode();
    }


    /*
    *  校验短信验证码
    * */
    public void checkVerifyCode(){

        String phoneNumber = etPhoneNumber.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        try {
            // Same body as the SMS request plus "checkcode", holding the code the user typed.
            JSONObject tokenParam = new JSONObject();
            tokenParam.put("version", localVersionCode);
            tokenParam.put("webgisuserid", webgisUserId);
            tokenParam.put("phone", phoneNumber);
            tokenParam.put("checkcode", verifyCode);
            tokenParam.put("token", uspf.getToken());

            DES3 des3 = new DES3();
            String dataParam = des3.encrypt(tokenParam.toString()).replace(
                    "+", "%2B");

            AjaxParams postParam = new AjaxParams();
            postParam.put("sid", dataParam);

            // Stored in a field rather than a local because checkUserName's callbacks must dismiss
            // the same dialog.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                    "正在验证用户信息，请稍候", true);

            prodia.show();


            HttpUtils.getSSLFinalClinet().post(URL_CHECK_VERIFY_CODE,
                    postParam, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            E6Log.printd("CheckVerifyCodeData:", t);
                            try {
                                JSONObject tobj = null;
                                JSONObject job = new JSONObject(t);

                                // 校验通过，继续校验用户名
                                if (job.has("status") && "1".equals(job.getString("status"))) {
                                    // prodia is deliberately left open here; checkUserName's
                                    // callbacks dismiss it when the second request ends.
                                    checkUserName();

                                    //软件升级
                                } else if (job.has("status") && "6".equals(job.getString("status"))) {
                                    // Status "6" asks for an app update; the dialog opens only
                                    // when the reply also carries a "version" object.
                                    prodia.dismiss();
                                    if (job.has("version")) {
                                        tobj = job.getJSONObject("version");
                                        if (tobj.has("vercode")) {
                                            // The server's version code is stored in userName but
                                            // is not passed to the update dialog.
                                            userName = tobj.getString("vercode");
                                        }
                                        if (tobj.has("url")) {
                                            apkUrl = tobj.getString("url");
                                        }
                                        if (tobj.has("vername")) {
                                            newVersionName = tobj.getString("vername");
                                        }
                                        if (tobj.has("verupdinfo")) {
                                            versionInfo = tobj.getString("verupdinfo");
                                        }
                                        // 提示版本更新
                                        new UpdateDialogBuilder(RegisterActivity.this, versionInfo, apkUrl,
                                                newVersionName, "立即更新", "取消").show();
                                    }
                                    // 其他状态，校验不通过
                                } else {
                                    // Any other status fails the check; a toast appears only when
                                    // the reply includes "msg".
                                    prodia.dismiss();
                                    if (job.has("msg")) {
                                        ToastUtils.show(RegisterActivity.this, job.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed closes the dialog and shows the
                                // generic failure text.
                                Log.e("msg", e.getMessage());
                                prodia.dismiss();
                                ToastUtils.show(RegisterActivity.this,
                                        getResources().getString(R.string.opt_failed));
                            }
                        }

                        @Override
                        public void onFailure(Throwable t,
                                              String strMsg) {

                            // A network failure ends the chain here, so checkUserName is never
                            // called.
                            prodia.dismiss();
                            ToastUtils.show(RegisterActivity.this,"网络异常,请检查网络连接或稍后再试");
                        }
                    });

        } catch (Exception e) {
            Log.e("msg",e.getMessage());
        }

    };


    /*
    *  点击"下一步"，校验用户信息
    * */
    public void checkUserName(){

        // 获取参数
        String userCode = etUserName.getText().toString();
        // Only the user name is checked here; the real name goes unchecked until it is passed on
        // to SetPasswordActivity.
        E6Log.printd("userCode:", userCode);

        try {
            // Unlike the other two bodies, this one carries "usercode" and no phone number.
            JSONObject tokenParam = new JSONObject();
            tokenParam.put("version", localVersionCode);
            tokenParam.put("webgisuserid", webgisUserId);
            tokenParam.put("usercode", userCode);
            tokenParam.put("token", uspf.getToken());

            DES3 des3 = new DES3();
            String dataParam = des3.encrypt(tokenParam.toString()).replace(
                    "+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", dataParam);

            // 开始校验用户名网络请求
            HttpUtils.getSSLFinalClinet().post(URL_CHECK_USERCODE,
                    params, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            E6Log.printd("CheckUserCodeData:", t);
                            try {
                                JSONObject tobj = null;
                                JSONObject job = new JSONObject(t);
                                // On success all four values are read from the fields again at
                                // this point and passed on as intent extras.
                                if (job.has("status") && "1".equals(job.getString("status"))) {
                                    prodia.dismiss();
                                    ToastUtils.show(RegisterActivity.this, "用户信息验证成功");

                                    //校验通过
                                    String userCode = etUserName.getText().toString();
                                    String realName = etRealName.getText().toString();
                                    String phone = etPhoneNumber.getText().toString();
                                    String verifyCode = etVerifyCode.getText().toString();
                                    // Extras use the keys userCode, realName, phone and
                                    // verifyCode; this activity is not finished, so Back returns
                                    // to the filled-in form.
                                    Intent intent = new Intent(RegisterActivity.this,
                                            SetPasswordActivity.class);
                                    intent.putExtra("userCode", userCode);
                                    intent.putExtra("realName", realName);
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("verifyCode",verifyCode);
                                    startActivity(intent);
                                    //软件升级
                                } else if (job.has("status") && "6".equals(job.getString("status"))) {
                                    // Same update handling as in checkVerifyCode, reading the same
                                    // four keys from the "version" object.
                                    prodia.dismiss();
                                    if (job.has("version")) {
                                        tobj = job.getJSONObject("version");
                                        if (tobj.has("vercode")) {
                                            userName = tobj.getString("vercode");
                                        }
                                        if (tobj.has("url")) {
                                            apkUrl = tobj.getString("url");
                                        }
                                        if (tobj.has("vername")) {
                                            newVersionName = tobj.getString("vername");
                                        }
                                        if (tobj.has("verupdinfo")) {
                                            versionInfo = tobj.getString("verupdinfo");
                                        }
                                        // 提示版本更新
                                        new UpdateDialogBuilder(RegisterActivity.this, versionInfo, apkUrl,
                                                newVersionName, "立即更新", "取消").show();
                                    }
                                    // 其他状态，校验不通过
                                } else {
                                    // A rejected user name arrives here; the server's "msg", if
                                    // present, explains why.
                                    prodia.dismiss();
                                    if (job.has("msg")) {
                                        ToastUtils.show(RegisterActivity.this, job.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e("msg", e.getMessage());
                                ToastUtils.show(RegisterActivity.this,
                                        getResources().getString(R.string.opt_failed));
                            } finally {
                                // Runs after every success path, so the dialog closes even when
                                // parsing throws.
                                prodia.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t,
                                              String strMsg) {

                            // 关闭进度框
                            prodia.dismiss();
                            // Network failure of the second request: prodia is still open from
                            // checkVerifyCode and must be closed here.
                            ToastUtils.show(RegisterActivity.this,"网络异常,请检查网络连接或稍后再试");
                        }
                    });
        } catch (Exception e) {
            Log.e("msg",e.getMessage());
        }

    }



    /**
     * Expects its parameters in the order phone, userName, verifyCode, realName; only the
     * verification code is used in the comparison.
     */
    public class SignInTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            final String phoneNumber = params[0];
            final String userName = params[1];
            final String verifyCode = params[2];
            final String realName = params[3];

            // 与后台返回的验证码比较
            String encryptedVerifyCodeOfPhone = MD5Util
                    .str2MD5(verifyCode);

            // Hashes the typed code with MD5Util.str2MD5 and compares the result against
            // encryptedVerifyCode; a mismatch reports an error.
            if (encryptedVerifyCodeOfPhone.equals(encryptedVerifyCode)) {

                return true;
            } else {
                // doInBackground runs on a worker thread, so the error text is posted to mHandler
                // to show the toast on the main thread.
                String errorVerifyCode = getResources().getString(
                        R.string.error_verifycode);
                Message.obtain(mHandler, MSG_REGISTER_ERROR, errorVerifyCode)
                        .sendToTarget();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
        }
    }

        /**
         * Created while the activity is constructed on the main thread, so its messages are
         * handled on the main looper.
         */
        private Handler mHandler = new Handler() {

        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // Only MSG_REGISTER_ERROR is handled; any other message code is ignored.
            if (msg.what == MSG_REGISTER_ERROR) {

                final String errMsg = (String) msg.obj;
                Toast.makeText(RegisterActivity.this, errMsg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts; the two calls are paired under the same page
        // name.
        MobclickAgent.onPageEnd("RegisterActivity"); // 手动统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under the same name that onPause uses to end it.
        MobclickAgent.onPageStart("RegisterActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    //点击两次返回键退出
    private long firstime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondTime = System.currentTimeMillis();
            // firstime starts at 0, so the first Back press always shows the toast; a second press
            // within 3000 ms exits, for example at 2000 ms, while one at 3500 ms shows the toast
            // again and restarts the window.
            if (secondTime - firstime > 3000) {
                Toast.makeText(this, "再按一次返回键退出",
                        Toast.LENGTH_SHORT).show();
                firstime = secondTime;
                return true;
            } else {
                // Exits the app through AppExit with argument "0" rather than just finishing this
                // screen.
                AppExit ae = new AppExit(this, "0");
                ae.close();
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
