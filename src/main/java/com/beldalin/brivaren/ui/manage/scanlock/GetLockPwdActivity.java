/*
 * Fetches a six-digit unlock code for an electronic lock from the server, shows it one digit per
 * box, then polls the server until the lock reports open. The code arrives in the "lockCode"
 * extra. initData posts it with the app version, user id and token as a DES3-encrypted "sid"
 * parameter, and dealRetData turns the reply into either the digit pad or a failure panel with
 * rescan and cancel buttons. On success a Timer posts a message to the main-thread Handler every
 * 10 seconds, which calls updateOpenLockStatus up to 18 times, sending the "time" value from the
 * first reply. A rescan replaces lockCode and runs the whole request again.
 */
package com.beldalin.brivaren.ui.manage.scanlock;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.main.MainActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子锁扫码获取解锁码界面
 */
public class GetLockPwdActivity extends BaseActivity {


    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;



    @ViewInject(id = R.id.tv_lockno)
    private TextView lockNoTv;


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

    @ViewInject(id = R.id.imv_tips)
    private ImageView tipsImv;

    @ViewInject(id = R.id.tv_tips)
    private TextView tipsTv;

    @ViewInject(click = "toRescan", id = R.id.btn_rescan)
    private Button rescanBtn;
    @ViewInject(click = "toHome", id = R.id.btn_back_home)
    private Button bkHomeBtn;
    @ViewInject(click = "toCanclce", id = R.id.btn_cancle)
    private Button cancleBtn;


    /**
     * Set from the intent extra and replaced after each rescan; sent as "code" in both requests.
     */
    private String lockCode;
    /**
     * Timestamp from the unlock-code reply; it stays empty until a successful reply and is sent
     * with every status poll.
     */
    private String time = "";

    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_lock_password_get);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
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
            showLoadingDialog(R.string.loading_wait);
//            version:"app的版本号"
//            webgisuserid:"调度样式下的user"
//            token:"uspf.getToken()"
//            code:"电子锁的编码"
            JSONObject dataObject = new JSONObject();
            dataObject.put("version", localVersionCode);
            dataObject.put("webgisuserid", webgisUserId);
            dataObject.put("token", uspf.getToken());
            dataObject.put("code", lockCode);
            // The JSON payload is encrypted as a whole and sent as a single form field.
            String sid = new DES3().encrypt(dataObject.toString());
            // Every '+' in the ciphertext becomes %2B, since a bare '+' in form data is read as a
            // space.
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.scanCode(), ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // The loading dialog is closed on both outcomes before the result is handled.
                    stopDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(GetLockPwdActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理获取解锁码的返回结果
     */
    public void dealRetData(String strMsg) {
        try {
            JSONObject jsonRet = new JSONObject(strMsg);
            // Success requires a "status" field equal to the string "1"; any other value, or a
            // missing field, takes the failure branch.
            if (jsonRet.has("status") && "1".equals(jsonRet.getString("status"))) {
                tipsImv.setImageResource(R.mipmap.ic_lock_success);
                tipsTv.setText("成功获取解锁码");
                String pw = jsonRet.optString("pw");
                time = jsonRet.optString("time");
                // Only a code of exactly six characters is shown and starts polling; for example
                // "123456" fills the six boxes with "1" through "6". Any other length leaves the
                // success message visible but shows no digits and starts no polling.
                if (pw.length() == 6) {
                    num1Tv.setText(pw.subSequence(0, 1));
                    num2Tv.setText(pw.substring(1, 2));
                    num3Tv.setText(pw.substring(2, 3));
                    num4Tv.setText(pw.substring(3, 4));
                    num5Tv.setText(pw.substring(4, 5));
                    num6Tv.setText(pw.substring(5, 6));
                    lockPwdLay.setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, keeps the button row's space in the layout while the
                    // digits are shown.
                    optBtnLay.setVisibility(View.INVISIBLE);
                    if(timer == null){
                        timer = new Timer(true);
                    }
                    // The first poll comes after 10 seconds and then every 10 seconds; with the
                    // 18-poll limit in the handler the check runs for about three minutes at most.
                    timer.schedule(myTaskTimer, 10000, 10000);

                }

            } else {
                tipsImv.setImageResource(R.mipmap.ic_lock_failure);
                // The server's "tip" text is preferred, falling back to "msg" when tip is missing
                // or empty.
                String tip = jsonRet.optString("tip");
                if (StringUtils.isNull(tip)) {
                    tip = jsonRet.optString("msg");
                }
                tipsTv.setText(tip);
                lockPwdLay.setVisibility(View.GONE);
                optBtnLay.setVisibility(View.VISIBLE);
                rescanBtn.setVisibility(View.VISIBLE);
                bkHomeBtn.setVisibility(View.GONE);
                cancleBtn.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            // An unparseable reply shows the same failure panel as a rejected request, with a
            // generic message.
            e.printStackTrace();
            tipsImv.setImageResource(R.mipmap.ic_lock_failure);
            tipsTv.setText("数据异常,请稍后再试");
            lockPwdLay.setVisibility(View.GONE);
            optBtnLay.setVisibility(View.VISIBLE);
            rescanBtn.setVisibility(View.VISIBLE);
            bkHomeBtn.setVisibility(View.GONE);
            cancleBtn.setVisibility(View.VISIBLE);
        }
    }


    Timer timer = null;
    /**
     * Number of status polls handled so far; compared with 18 in the handler.
     */
    int cnt = 0;
    private static boolean isResBack = false;
    /**
     * Runs on the Timer's own background thread, so it only posts message 2056 and leaves the view
     * work to myHandler.
     */
    private TimerTask myTaskTimer = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2056;
            myHandler.sendMessage(message);
        }
    };
    /**
     * Created without a Looper argument while the activity is built, so it handles messages on the
     * main thread where the views can be changed.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2056:
                    // The count rises after each poll whether or not the request succeeds, so
                    // failed polls also use up the 18 tries.
                    updateOpenLockStatus();
                    cnt++;
                    // 最多轮询18次
                    if (cnt >= 18) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    break;
            }

        }
    };


    /**
     * 验证开锁状态
     */
    public void updateOpenLockStatus() {
        // Sends the same fields as initData plus the "time" from the unlock-code reply, to a
        // separate status URL.
        try {
//            code:"电子锁编码"
//            version:"app版本号"
//            webgisuserid:"调动端登录用户"
//            token:uspf.getToken()
//            time:"开锁请求返回的时间戳"
            JSONObject dataObject = new JSONObject();
            dataObject.put("version", localVersionCode);
            dataObject.put("webgisuserid", webgisUserId);
            dataObject.put("token", uspf.getToken());
            dataObject.put("code", lockCode);
            dataObject.put("time", time);
            String sid = new DES3().encrypt(dataObject.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.checkIsOpenSuc(), ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {

                    try {
                        JSONObject jsonRet = new JSONObject(s);
                        if (jsonRet.has("status") && "1".equals(jsonRet.getString("status"))) {
                            // A missing isopen reads as -1, which falls into the failure branch.
                            int isopen=jsonRet.optInt("isopen",-1);
                            if (isopen==1){
                                tipsImv.setImageResource(R.mipmap.ic_lock_status);
                                tipsTv.setText("电子锁开锁成功");
                                if (timer != null) {
                                    timer.cancel();
                                }
                            } else if (isopen==0){
                                // A value of 0 means not open yet: the digits stay on screen and
                                // the next timer tick asks again.
                                tipsTv.setText("正在检测开锁状态");
                                return;
                            }else {
                                tipsTv.setText("开锁失败");
                            }

                            // On open or failure the digits are hidden and only the back-home
                            // button is offered.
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

                // A failed poll changes nothing on screen; the next tick tries again.
                @Override
                public void onFailure(Throwable t, String strMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1632: 扫码界面的请求码
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {//获取返回值
            // A rescan swaps in the new code, shows it and repeats the unlock-code request.
            final String str = data.getStringExtra("qrCode");//解码的得二维码
            Log.i("msg", str);
            lockCode = str;
            lockNoTv.setText(lockCode);
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void toRescan(View view) {
        // The scanner opens only from the helper's callback after its camera permission check; the
        // result comes back in onActivityResult above.
        CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(this, () -> {
            E6CaptureInterface.init(this);
        });
    }

    public void toHome(View view) {
        // Opens the main screen and finishes this one, so back does not return here.
        startActivity(new Intent(this, MainActivity.class));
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
        // Cancelling the timer stops further polls once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
