/*
 * Verifies a business contact by SMS before letting the user go on to another screen. The user
 * picks a contact through ContactSelDialog, and its result fills four text views. getSmsCode and
 * checkSmsCode read those views back, build a JSON payload with the stored user id, version and
 * token, encrypt it with DES3 into one sid parameter and post it over the SSL client. A successful
 * send starts a 60-second countdown on the send button. A successful check sets the application's
 * business-contact flag, opens the activity named in the toClassName extra and closes this one.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务联系人短信校验
 */
public class CtcSmsCodeCheckActivity extends MyBaseActivity {
    /**
     * Tapping the contact name opens the contact picker; the view then shows the chosen contact's
     * name, which is sent as contactname.
     */
    @ViewInject(click = "selContact", id = R.id.tv_contact)
    private TextView contactTv;
    /**
     * Holds the chosen contact's id, filled only from the picker result and sent as contactid.
     */
    @ViewInject(id = R.id.tv_ctc_id)
    private TextView ctcPhoneIdTv;
    /**
     * Holds the contact phone as returned by the picker; getSmsCode and checkSmsCode test whether
     * it is empty to decide if a contact has been chosen.
     */
    @ViewInject(id = R.id.tv_ctc_phone)
    private TextView ctcPhoneTv;
    /**
     * Holds the contactRealPhone extra; this value, not ctcPhoneTv's text, is the number sent to
     * the server in both requests.
     */
    @ViewInject(id = R.id.tv_ctc_real_phone)
    private TextView ctcRealPhoneTv;

    @ViewInject(id = R.id.et_sms_code)
    private EditText smsCodeEt;
    @ViewInject(click = "getSmsCode", id = R.id.btn_get_sms)
    private Button getSmsBtn;
    @ViewInject(click = "checkSmsCode", id = R.id.btn_click_comfirm)
    private Button confirmBtn;

    @ViewInject(click = "toBack", id = R.id.lay_back)
    private LinearLayout backLay;

    /**
     * Self-reference used as the Context inside the anonymous HTTP callbacks, where this would
     * name the callback object.
     */
    private CtcSmsCodeCheckActivity act = CtcSmsCodeCheckActivity.this;

    private UserMsgSharedPreference userMsg;
    /**
     * Both stay empty until onCreate loads them from the shared preferences, and both go into
     * every request payload.
     */
    private String webgisUserId = "", localVersionCode = "";
    /**
     * Loading dialog shared by both requests; each request replaces it before showing it, and its
     * callbacks dismiss it.
     */
    private Dialog prodia;

    /**
     * Request code that ties the picker result to the matching branch of onActivityResult.
     */
    private final int ctcSel = 0x102;

    private String smsUrl = UrlBean.getUrlPrex() + "/MgtApp/SendCodeAjax";
    private String chkSmsUrl = UrlBean.getUrlPrex() + "/MgtApp/CheckCodeAjax";

    /**
     * Fully qualified class name of the activity to open after a successful check, read from the
     * launching intent and resolved with Class.forName.
     */
    private String toClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_smccode);
        ActivityManager.getScreenManager().pushActivity(act);

        userMsg = new UserMsgSharedPreference(act);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        toClassName = getIntent().getStringExtra("toClassName");
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick touches the send button after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void toBack(View view) {
        onBackPressed();
    }

    //倒计时控件
    private TimeCount timer;

    //业务联系人选择
    public void selContact(View view) {
        Intent it = new Intent(act, ContactSelDialog.class);
        startActivityForResult(it, ctcSel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and ctcSel must match, so a cancelled picker leaves the four views
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == ctcSel) {
            String contactId = data.getStringExtra("contactId");
            String contactName = data.getStringExtra("contactName");
            String contactPhone = data.getStringExtra("contactPhone");
            String contactRealPhone = data.getStringExtra("contactRealPhone");
            ctcPhoneIdTv.setText(contactId);
            contactTv.setText(contactName);
            ctcPhoneTv.setText(contactPhone);
            ctcRealPhoneTv.setText(contactRealPhone);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取短信验证码
    public void getSmsCode(View view) {
        // ctcPhoneTv is only filled by a picker result, so an empty value means no contact has
        // been chosen yet.
        if (StringUtils.isNull(ctcPhoneTv.getText().toString())) {
            ToastUtils.show(act, "请先选择业务联系人");
            return;
        }

        String realPhone = ctcRealPhoneTv.getText().toString();
        String contactId = ctcPhoneIdTv.getText().toString();
        String contactName = contactTv.getText().toString();

        try {
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("contactid", contactId);
            jo.put("contactname", contactName);
            jo.put("contactphone", realPhone);
            jo.put("token", userMsg.getToken());

            DES3 des = new DES3();
            // The ciphertext travels as one form value; each '+' is rewritten as %2B because a
            // bare '+' in form encoding reads as a space.
            String sid = des.encrypt(jo.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(act, "正在获取验证码...", true);
            prodia.show();
            // The post is asynchronous; the callbacks below run later, and each of them dismisses
            // prodia whether or not the server answered.
            HttpUtils.getSSLFinalClinet().post(smsUrl, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            prodia.dismiss();
                            try {
                                JSONObject jo = new JSONObject(t);
                                // Only status "1" counts as sent; any other value or a missing
                                // status shows the failure toast, while a response that is not
                                // JSON is only logged.
                                if (jo.has("status") && "1".equals(jo.getString("status"))) {
                                    ToastUtils.show(act, "验证码获取成功");
                                    startCountDownTimer();
                                } else {
                                    ToastUtils.show(act, "验证码获取失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            Toast.makeText(
                                    act,
                                    "网络异常,请检查网络连接或稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startCountDownTimer() {
        // Cancelling an earlier timer first keeps two countdowns from writing to the same button
        // when a code is requested again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 60000 ms in 1000 ms steps gives about sixty ticks, one per second.
        timer = new TimeCount(60000, 1000, getSmsBtn);
        timer.start();
    }


    /**
     * Turns the send button into a countdown: disabled and showing the remaining seconds while
     * ticking, then re-enabled with a resend label when done.
     */
    class TimeCount extends CountDownTimer {

        private Button btn;

        public TimeCount(long millisInFuture, long countDownInterval, Button btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        @Override
        public void onFinish() {
            btn.setText("重新获取");
            btn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn.setEnabled(false);
            // Integer division truncates, so 45500 ms left shows "45秒".
            btn.setText(millisUntilFinished / 1000 + "秒");
            btn.setTextColor(getResources().getColor(R.color.login_button_text_color));
        }

    }


    //提交验证
    public void checkSmsCode(View view) {
        // Same contact check as getSmsCode, after which the typed code must also be non-empty.
        if (StringUtils.isNull(ctcPhoneTv.getText().toString())) {
            ToastUtils.show(act, "请先选择业务联系人");
            return;
        }

        String checkCode = smsCodeEt.getText().toString();
        if (StringUtils.isNull(checkCode)) {
            ToastUtils.show(act, "请填写短信验证码");
            return;
        }

        String realPhone = ctcRealPhoneTv.getText().toString();

        try {
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            // The check sends only the real phone and the typed code, not the contact id or name.
            jo.put("phone", realPhone);
            jo.put("checkcode", checkCode);
            jo.put("token", userMsg.getToken());

            DES3 des = new DES3();
            String sid = des.encrypt(jo.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(act, "正在校验验证码...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(chkSmsUrl, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            prodia.dismiss();
                            try {
                                JSONObject jo = new JSONObject(t);
                                if (jo.has("status") && "1".equals(jo.getString("status"))) {
                                    ToastUtils.show(act, "验证码校验成功");
                                    // The application-wide flag is set before leaving, so later
                                    // screens can read that the contact check passed.
                                    PubParamsApplication.getInstance().setHasChkBusinessContact(true);
                                    // A name that matches no class throws ClassNotFoundException,
                                    // caught below; by then the dialog is dismissed and the
                                    // success toast has shown, and this screen stays open.
                                    Intent it = new Intent(act, Class.forName(toClassName));
                                    startActivity(it);
                                    // Finishing removes the check screen, so going back from the
                                    // target does not return here.
                                    finish();
                                } else {
                                    ToastUtils.show(act, "验证码校验失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            Toast.makeText(
                                    act,
                                    "网络异常,请检查网络连接或稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
