/*
 * Fetches a six-digit unlock password from the server for the lock code in the "lockCode" extra,
 * shows it digit by digit, then polls until the lock reports open. initData puts the version, user
 * id, token and code into a JSON body, encrypts it with DES3 and posts it as the single "sid"
 * parameter, and dealRetData renders the reply. On a six-digit success it starts a daemon Timer
 * whose task posts a message to myHandler every 10 seconds; the handler calls
 * updateOpenLockStatus, which sends the same body plus the server-issued time. Polling stops when
 * the lock reports open, after 18 ticks, or in onDestroy, and a rescan replaces lockCode and
 * repeats the request.
 */
package com.beldalin.brivaren.scan_electronic_lock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.e6base.E6BaseMainPanelActivity;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLockPwdActivity extends MyBaseActivity {

    /**
     * Server-issued value from the password reply, sent back in every status query; it stays empty
     * until a successful reply.
     */
    private String time = "";

    /**
     * Password request endpoint, while url_sts is the open-status endpoint; both take their prefix
     * from UrlBean when the activity is constructed.
     */
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/ScanCode";
    private final String url_sts = UrlBean.getUrlPrex() + "/MgtApp/CheckIsOpenSuc";
    /**
     * Filled from shared preferences in onCreate and sent in every request body.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference uspf;
    private Dialog prodia;
    /**
     * Taken from the starting intent and replaced when a rescan returns a result.
     */
    private String lockCode;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_lockno)
    private TextView lockNoTv;
    @ViewInject(id = R.id.imv_tips)
    private ImageView tipsImv;
    @ViewInject(id = R.id.tv_tips)
    private TextView tipsTv;
    @ViewInject(id = R.id.lay_lock_pwd)
    private LinearLayout lockPwdLay;
    @ViewInject(id = R.id.tv_num1)
    private TextView num1Tv;
    @ViewInject(id = R.id.tv_num2)
    private TextView num2Tv;
    @ViewInject(id = R.id.tv_num3)
    private TextView num3Tv;
    @ViewInject(id = R.id.tv_num4)
    private TextView num4Tv;
    @ViewInject(id = R.id.tv_num5)
    private TextView num5Tv;
    @ViewInject(id = R.id.tv_num6)
    private TextView num6Tv;
    @ViewInject(id = R.id.lay_opt_btn)
    private LinearLayout optBtnLay;
    @ViewInject(id = R.id.btn_back_home, click = "toHome")
    private Button bkHomeBtn;
    @ViewInject(id = R.id.btn_rescan, click = "toRescan")
    private Button rescanBtn;
    @ViewInject(id = R.id.btn_cancle, click = "toCanclce")
    private Button cancleBtn;

    private static boolean isResBack = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_lock_password_get);
        uspf = new UserMsgSharedPreference(GetLockPwdActivity.this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        // Must be set before initViews and initData, which both read it.
        lockCode = getIntent().getStringExtra("lockCode");
        initViews();
        initData();
    }

    public void initViews() {
        titleTv.setText("扫码开锁");
        lockNoTv.setText(lockCode);
    }

    public void initData() {
        try {
            showLoadingDialog();
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", uspf.getToken());
            obj.put("code", lockCode);

            // The whole JSON body travels encrypted in one sid parameter, with each '+' in the
            // cipher text pre-escaped to %2B.
            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);
            // The reply is handled asynchronously; on a network failure only a toast is shown and
            // the screen keeps its initial layout.
            HttpUtils.getSSLFinalClinet().post(url, ap, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    hiddenLoadingDialog();
                    Toast.makeText(GetLockPwdActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理返回数据
    public void dealRetData(String retStr) {
        try {
            Log.i("msg", "dealRetData");
            JSONObject obj = new JSONObject(retStr);
            // Success requires status to be present and to read as "1"; getString also turns a
            // numeric 1 into "1".
            if (obj.has("status") && "1".equals(obj.getString("status"))) {
                tipsImv.setImageResource(R.drawable.kaisuochenggong);
                tipsTv.setText("成功获取解锁码");

                // optString gives "" for a missing pw, which then fails the length check below.
                String pass = obj.optString("pw");
                time = obj.optString("time");

                // Only a password of exactly six characters is shown and starts polling; any other
                // length, such as "12345", keeps the success icon and text but shows no digits and
                // starts no timer.
                if (pass.length() == 6) {
                    // Each box gets one character, so "482917" fills the boxes with 4, 8, 2, 9, 1,
                    // 7.
                    num1Tv.setText(pass.subSequence(0, 1));
                    num2Tv.setText(pass.substring(1, 2));
                    num3Tv.setText(pass.substring(2, 3));
                    num4Tv.setText(pass.substring(3, 4));
                    num5Tv.setText(pass.substring(4, 5));
                    num6Tv.setText(pass.substring(5, 6));

                    lockPwdLay.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the button row but keeps its space in the layout.
                    optBtnLay.setVisibility(View.INVISIBLE);

                    if (timer == null) {
                        timer = new Timer(true);
                    }
                    // The first status check runs after 10 seconds, then every 10 seconds.
                    timer.schedule(myTaskTimer, 10 * 1000, 10 * 1000);
                }
            } else {
                tipsImv.setImageResource(R.drawable.shibai);
                String tipMsg = obj.optString("tip");
                // Falls back from "tip" to "msg" when tip is missing or empty.
                tipMsg = StringUtils.isNull(tipMsg) ? obj.optString("msg") : tipMsg;
                tipsTv.setText(tipMsg);

                lockPwdLay.setVisibility(View.GONE);
                optBtnLay.setVisibility(View.VISIBLE);
                // The failure layout offers rescan and cancel but not the home button.
                rescanBtn.setVisibility(View.VISIBLE);
                bkHomeBtn.setVisibility(View.GONE);
                cancleBtn.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON gets the same failure layout as a rejected request, with a generic
            // message.
            tipsImv.setImageResource(R.drawable.shibai);
            tipsTv.setText("数据异常,请稍后再试");
            lockPwdLay.setVisibility(View.GONE);
            optBtnLay.setVisibility(View.VISIBLE);
            rescanBtn.setVisibility(View.VISIBLE);
            bkHomeBtn.setVisibility(View.GONE);
            cancleBtn.setVisibility(View.VISIBLE);
        }
    }


    //查询开锁状态
    public void updateOpenLockStatus() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", uspf.getToken());
            obj.put("code", lockCode);
            // Same body as initData plus the time returned with the password.
            obj.put("time", time);

            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_sts, ap, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            // isopen defaults to -1 when missing or not a number, so it falls into
                            // the failure branch.
                            int state = obj.optInt("isopen", -1);
                            if (state == 1) {
                                tipsImv.setImageResource(R.drawable.kaisuozhuangtai);
                                tipsTv.setText("电子锁开锁成功");

                                // Only the open case cancels the timer here; after a failure
                                // result polling carries on until the tick limit.
                                if (timer != null) {
                                    timer.cancel();
                                }
                            } else if (state == 0) {
                                // 0 means the lock is not open yet: returning early skips the
                                // layout change, so the password stays on screen.
                                tipsTv.setText("正在检测开锁状态");
                                return;
                            } else {
                                tipsTv.setText("开锁失败");
                            }
                            // Reached for both the open and the failed result: the password is
                            // hidden and only the home button is left.
                            lockPwdLay.setVisibility(View.GONE);
                            optBtnLay.setVisibility(View.VISIBLE);
                            bkHomeBtn.setVisibility(View.VISIBLE);
                            rescanBtn.setVisibility(View.GONE);
                            cancleBtn.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed status request is ignored; the next tick tries again.
                @Override
                public void onFailure(Throwable t, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created once and reused when initData runs again after a rescan.
     */
    public void showLoadingDialog() {
        if (prodia == null) {
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(GetLockPwdActivity.this, "正在获取数据，请稍候...", true);
        }
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the request and
     * view updates to myHandler.
     */
    private TimerTask myTaskTimer = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0x808;
            myHandler.sendMessage(msg);
        }
    };

    /**
     * Created lazily in dealRetData and cancelled when the lock opens, at the tick limit, or in
     * onDestroy.
     */
    Timer timer = null;

    /**
     * Counts the status queries sent by the handler.
     */
    int cnt = 0;
    /**
     * Created on the main thread, so handleMessage, and with it updateOpenLockStatus, runs there.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x808) {
                updateOpenLockStatus();
                cnt++;
//                三分钟后取消定时器，不再检测开锁状态。
                if (cnt >= 18) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A rescan result replaces the lock code, updates the label and reruns the password
        // request on this screen.
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {
            String str = data.getStringExtra("qrCode");
            Log.i("msg", str);
            lockCode = str;
            lockNoTv.setText(lockCode);
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toRescan(View view) {
        E6CaptureInterface.init(this);
    }

    public void toHome(View view) {
        // Opens the main panel and finishes this screen, so going back does not return to it.
        Intent intent = new Intent(GetLockPwdActivity.this, E6BaseMainPanelActivity.class);
        startActivity(intent);
        finish();
    }

    public void toCanclce(View view) {
        onBackPressed();
    }

    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no further ticks reach the handler after the screen is closed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
