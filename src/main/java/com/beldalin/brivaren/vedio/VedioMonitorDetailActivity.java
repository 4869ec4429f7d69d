/*
 * Plays one camera channel's live stream from the URL in the launching Intent and shows the
 * vehicle's status, seeded from Intent extras and then refreshed by a Timer that posts an
 * encrypted request every ten seconds. In landscape the status panel is left untouched; instead a
 * quality panel sends a switch request and updates the radio buttons from the reply. The start
 * icon's visibility is the shared pause flag: onClickVedio sets it, and onResume reads it.
 * Confirming the cancel dialog finishes the activity and returns the channel number to the caller.
 */
package com.beldalin.brivaren.vedio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vedio.model.VehicleModel;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/***
 * 视频监控详情页面
 */
public class VedioMonitorDetailActivity extends MyBaseActivity {

    private static final String TAG = "VedioMonitorDetailActivity";
    @ViewInject(id = R.id.ll_vedio_detail_top)
    private LinearLayout mLlTop;


    @ViewInject(id = R.id.vv_vedio_detail, click = "onClickVedio")
    private PLVideoView mVv;

    @ViewInject(id = R.id.ll_vedio_detail_cancel, click = "onClickCancel")
    private LinearLayout mLlCancel;

    @ViewInject(id = R.id.ll_vedio_detail_full, click = "onClickFull")
    private LinearLayout mLlFull;

    @ViewInject(id = R.id.btn_vedio_detail_back, click = "onClickBack")
    private Button mBtnBack;

    @ViewInject(id = R.id.iv_vedio_detail_acc)
    private ImageView mIvAcc;

    @ViewInject(id = R.id.iv_vedio_detail_online)
    private ImageView mIvOnline;

    @ViewInject(id = R.id.iv_vedio_detail_warm)
    private ImageView mIvWarm;

    /**
     * Visible only while the user has paused playback by tapping the video, so onResume and
     * onClickVedio read it as the pause state.
     */
    @ViewInject(id = R.id.iv_vedio_detail_start)
    private ImageView mIvStart;


    @ViewInject(id = R.id.tv_vedio_detail_acc)
    private TextView mtvAcc;

    @ViewInject(id = R.id.tv_vedio_detail_online)
    private TextView mTvOnline;

    @ViewInject(id = R.id.tv_vedio_detail_top)
    private TextView mTvTitle;


    @ViewInject(id = R.id.tv_vedio_detail_license)
    private TextView mTvLicense;
    @ViewInject(id = R.id.tv_vedio_detail_warm)
    private TextView mTvWarm;
    @ViewInject(id = R.id.tv_vedio_detail_date)
    private TextView mTvDate;
    @ViewInject(id = R.id.tv_vedio_detail_address)
    private TextView mTvAddress;
    @ViewInject(id = R.id.tv_vedio_detail_speed)
    private TextView mTvSpeed;
    /**
     * Tapping the main area toggles the top bar and cancel button together, in landscape only.
     */
    @ViewInject(id = R.id.rl_vedio_detail_main, click = "onClickMain")

    private RelativeLayout mRlMain;

    /**
     * Built once when the activity is constructed, from the URL prefix current at that moment.
     */
    private final String urlGetVehicle = UrlBean.getUrlPrex() + "/MgtApp/GetVehiclesLocationAjax";
    /**
     * Interval in milliseconds for both the first delay and the repeat of the status task: 10 *
     * 1000 = 10 seconds.
     */
    private static final long PERIOD_HEART = 10 * 1000;
    private TaskHeart mTaskHeart;
    /**
     * Created in startTimerForGetVehicleInfo and cancelled in onDestroy, which stops further
     * TaskHeart runs.
     */
    private Timer mTimer;
    private UserMsgSharedPreference userMsg;
    private String mUrl;

    private VehicleModel mModelVehicle;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private String mVehicleId;
    private String mVehicleName;
    private int mChannelNo;
    private CommonAlertDialog builder = null;
    private String mCenterId = "";

    @ViewInject(id = R.id.rgp_vedios_switch)
    private RadioGroup switchVidRgp;

    @ViewInject(id = R.id.rad_vedio_normal)
    private RadioButton nomalVidRad;

    @ViewInject(id = R.id.rad_vedio_high)
    private RadioButton highVidRad;

    @ViewInject(id = R.id.ll_vedio_quality, click = "toSwitchQuality")
    private LinearLayout vidQualityLay;

    @ViewInject(id = R.id.tv_vedio_quality)
    private TextView vidQualityTv;

    @ViewInject(id = R.id.ll_vedio_switch)
    private LinearLayout vidSwitchLay;

    /**
     * Endpoint for the quality switch, called with a GET that carries the vehicle, centre, channel
     * and quality values.
     */
    private String url_switch_quat = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/tabVideo";

    @ViewInject(click = "toHiddenSwitchLay", id = R.id.imv_close)
    private ImageView closeSwitchImv;

    /**
     * Values sent as videoQuality; they are also matched in the reply handler to pick which radio
     * button and label to update.
     */
    private final int vedio_normal = 1;
    private final int vedio_high = 0;

    /**
     * Holds only the latest loading dialog; each showLoadingDialog call replaces it.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_monitor_detail);

        // initData must run first because it fills mModelVehicle, which updateViewVehicleInfo
        // reads, and the ids that the timer's requests send.
        initData();
        updateViewVehicleInfo();
        startTimerForGetVehicleInfo();
        // The quality listener is attached only when the activity is created in landscape, so in
        // portrait checking a radio button sends nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            initSwitchQulityView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback unless the user had paused it, which shows the start icon.
        if (mIvStart.getVisibility() != View.VISIBLE)
            mVv.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where the timer was never started.
        if (mTimer != null)
            mTimer.cancel();
        mVv.stopPlayback();
    }

    private void initData() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        mVehicleId = getIntent().getStringExtra("vehicleId");
        mVehicleName = getIntent().getStringExtra("vehicleName");
        mCenterId = getIntent().getStringExtra("centerId");
        // The channel number defaults to 0 when the extra is missing, and it is sent back to the
        // caller by navigateBack.
        mChannelNo = getIntent().getIntExtra("no", 0);
        mUrl = getIntent().getStringExtra("url");

        mTvLicense.setText(mVehicleName);
        // The landscape title gets a full-width colon in front of the channel label, e.g. channel
        // 3 shows "：" + label + "3"; portrait shows the label and number alone.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mTvTitle.setText("：" + getString(R.string.vedio_aisle) + String.valueOf(mChannelNo));
        else
            mTvTitle.setText(getString(R.string.vedio_aisle) + String.valueOf(mChannelNo));

        mModelVehicle = new VehicleModel();
        // Seeds the status from the extras so the panel is filled before the first timed refresh,
        // which comes 10 seconds later.
        mModelVehicle.setAccStatus(getIntent().getIntExtra("accStatus", 0));
        mModelVehicle.setOnLineStatus(getIntent().getIntExtra("onLineStatus", 0));
        mModelVehicle.setVehicleStateStr(getIntent().getStringExtra("vehicleStateStr"));
        mModelVehicle.setGpsTime(getIntent().getStringExtra("gpsTime"));
        mModelVehicle.setSpeed(getIntent().getStringExtra("speed"));
        mModelVehicle.setPlaceName(getIntent().getStringExtra("placeName"));

        // Playback starts at once; the start icon stays hidden, so onResume keeps restarting it.
        mVv.setVideoPath(mUrl);
        mVv.start();
    }

    public void onClickBack(View view) {
        // In portrait Back leaves the screen; in landscape it only rotates back to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //初始化视频质量切换
    public void initSwitchQulityView() {

        // setChecked calls made in the reply handler can fire this listener again, so each case
        // first checks that its button is actually checked.
        switchVidRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_vedio_high:
                        // When a failed switch unchecks a button, that button is not checked here,
                        // so no second request is sent.
                        if (highVidRad.isChecked()) {
                            sendSwichQualityInstruct(vedio_high);
                        }
                        break;
                    case R.id.rad_vedio_normal:
                        if (nomalVidRad.isChecked()) {
                            sendSwichQualityInstruct(vedio_normal);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //发送 切换视频质量指令
    private void sendSwichQualityInstruct(final int quality) {

        try {
            // The map is handed to HttpUtils to build the request; mCenterId goes under the key
            // "commid".
            Map<String, Object> map = new HashMap<>();
            map.put("vehicleId", mVehicleId);
            map.put("commid", mCenterId);
            map.put("videoQuality", quality);
            map.put("channelId", mChannelNo);
            // Shown before the request; it is hidden in every callback and again in onFinished.
            showLoadingDialog("正在切换视频质量,请稍后...");
            RequestParams params = HttpUtils.getxUtils3Param(this, url_switch_quat, map);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // Success needs both code 1 and result.success true; any other outcome
                        // unchecks the button that was tapped.
                        if (code == 1) {
                            JSONObject jsonResponse = jsonObject.getJSONObject("result");
                            boolean success = jsonResponse.optBoolean("success");
                            if (success) {
                                vidSwitchLay.setVisibility(View.GONE);
                                ToastUtils.show(VedioMonitorDetailActivity.this, "视频质量切换成功");
                                // The tapped button is already checked, so setChecked(true) here
                                // mostly confirms it, and the label text follows the quality that
                                // was sent.
                                if (quality == vedio_normal) {
                                    nomalVidRad.setChecked(true);
                                    vidQualityTv.setText(getResources().getString(R.string.str_normal_vedio));
                                } else if (quality == vedio_high) {
                                    highVidRad.setChecked(true);
                                    vidQualityTv.setText(getResources().getString(R.string.str_high_vedio));
                                }
                            } else {
                                // Reverts the tapped button so the radio group does not show a
                                // quality the server refused.
                                if (quality == vedio_normal)
                                    nomalVidRad.setChecked(false);
                                else if (quality == vedio_high)
                                    highVidRad.setChecked(false);
                                ToastUtils.show(VedioMonitorDetailActivity.this, "视频质量切换失败");
                            }
                        } else {
                            // A non-1 code shows the server's own message text instead of the
                            // fixed failure toast.
                            if (quality == vedio_normal)
                                nomalVidRad.setChecked(false);
                            else if (quality == vedio_high)
                                highVidRad.setChecked(false);
                            ToastUtils.show(VedioMonitorDetailActivity.this, jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        // Any parse error, such as a missing "result" object, is treated like a
                        // failed switch.
                        e.printStackTrace();
                        if (quality == vedio_normal)
                            nomalVidRad.setChecked(false);
                        else if (quality == vedio_high)
                            highVidRad.setChecked(false);
                        ToastUtils.show(VedioMonitorDetailActivity.this, "视频质量切换失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure also unchecks the tapped button so the panel matches the
                    // unchanged quality.
                    hiddenLoadingDialog();
                    ex.printStackTrace();
                    ToastUtils.show(VedioMonitorDetailActivity.this, "网络异常，请稍后再试！");
                    if (quality == vedio_normal)
                        nomalVidRad.setChecked(false);
                    else if (quality == vedio_high)
                        highVidRad.setChecked(false);

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // Runs after success or error as well; a second hide does nothing once the
                    // dialog is no longer showing.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //点击切换视频质量
    public void toSwitchQuality(View view) {
        // Toggles the quality panel; a successful switch also hides it.
        if (vidSwitchLay.getVisibility() != View.VISIBLE) {
            vidSwitchLay.setVisibility(View.VISIBLE);
        } else {
            vidSwitchLay.setVisibility(View.GONE);
        }
    }

    public void toHiddenSwitchLay(View view) {
        vidSwitchLay.setVisibility(View.GONE);
    }

    public void onClickMain(View view) {
        E6Log.printi(TAG, "onClickMain");
        // In portrait the tap is only logged and no view changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLlTop.getVisibility() == View.VISIBLE) {
                mLlTop.setVisibility(View.GONE);
                mLlCancel.setVisibility(View.GONE);
            } else {
                mLlTop.setVisibility(View.VISIBLE);
                mLlCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClickVedio(View view) {
        // The start icon doubles as the paused flag: tapping plays and hides it, or pauses and
        // shows it.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            mVv.start();
            mIvStart.setVisibility(View.GONE);
        } else {
            mVv.pause();
            mIvStart.setVisibility(View.VISIBLE);
        }
    }

    public void onClickCancel(View view) {
        showCancelDialog();
    }

    public void onClickFull(View view) {
        // Forces landscape; onClickBack in landscape is the way back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void updateViewVehicleInfo() {
        // In landscape the status views are not updated, and this includes the timed refreshes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // Only ACC status 2 counts as on; any other value, including the default 0, shows off.
        if (mModelVehicle.getAccStatus() == 2) {
            mIvAcc.setImageResource(R.drawable.icon_acc_open);
            mtvAcc.setText(getString(R.string.vedio_acc_on));
        } else {
            mIvAcc.setImageResource(R.drawable.icon_acc_close);
            mtvAcc.setText(getString(R.string.vedio_acc_off));
        }

        // Only online status 1 counts as online; 0 or any other value shows offline.
        if (mModelVehicle.getOnLineStatus() == 1) {
            mIvOnline.setImageResource(R.drawable.icon_online);
            mTvOnline.setText(getString(R.string.vedio_online));
        } else {
            mIvOnline.setImageResource(R.drawable.icon_offline);
            mTvOnline.setText(getString(R.string.vedio_offline));
        }

        // The warning icon shows only for a non-empty state string; the text is set either way, so
        // an empty or null string clears it.
        if (TextUtils.isEmpty(mModelVehicle.getVehicleStateStr())) {
            mIvWarm.setVisibility(View.GONE);
        } else {
            mIvWarm.setVisibility(View.VISIBLE);
        }
        mTvWarm.setText(mModelVehicle.getVehicleStateStr());

        mTvDate.setText(mModelVehicle.getGpsTime());
        mTvAddress.setText(mModelVehicle.getPlaceName());
        // The speed string gets a unit suffix, e.g. "60" shows as "60KM/H", and a null speed shows
        // as "nullKM/H".
        mTvSpeed.setText(mModelVehicle.getSpeed() + "KM/H");
    }

    private void startTimerForGetVehicleInfo() {
        mTimer = new Timer();
        mTaskHeart = new TaskHeart();
        // The first run is PERIOD_HEART after start and then every PERIOD_HEART, on the Timer's
        // own background thread.
        mTimer.schedule(mTaskHeart, PERIOD_HEART, PERIOD_HEART);
    }

    private void showCancelDialog() {
        builder = new CommonAlertDialog(this, getString(R.string.vedio_cancel_monitoring), getResources().getString(R.string.vedio_cencel_monitor_sure));
        builder.show();
        // Confirm hides the dialog and returns the channel to the caller; cancel only hides it.
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                navigateBack();
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    private void navigateBack() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller gets RESULT_OK with the channel number under "no", the same key this activity
        // reads its channel from.
        bundle.putInt("no", mChannelNo);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 定时获取车辆信息
     */
    private class TaskHeart extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so the request is built and sent from there, not from the
            // UI thread.
            requestGetVehicleInfo();
        }
    }

    /**
     * 获取车辆信息
     */
    private void requestGetVehicleInfo() {
        E6Log.printi(TAG, "requestGetVehicleInfo");

        // If building or encrypting the payload throws, sid stays empty and the request is still
        // posted with it.
        String sid = "";

        JSONObject vehicle = new JSONObject();
        try {
            vehicle.put("version", localVersionCode);
            vehicle.put("webgisuserid", webgisUserId);
            vehicle.put("token", userMsg.getToken());
            vehicle.put("vehicleId", mVehicleId);
            vehicle.put("wid", mCenterId);

            E6Log.printd(TAG, urlGetVehicle);

            DES3 des3 = new DES3();
            // Each '+' in the encrypted text becomes the literal "%2B", because a bare '+' in
            // URL-encoded form data is read as a space.
            sid = des3.encrypt(vehicle.toString()).replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);

        // The request is a POST whose only field is the encrypted sid.
        FinalHttp fh = HttpUtils.getSSLFinalClinet();
        fh.post(urlGetVehicle, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject response = new JSONObject(t);
                    // Only a reply with Success true replaces the model; a JSON error or a failure
                    // leaves the current status on screen.
                    if (response.has("Success") && response.optBoolean("Success")) {
                        mModelVehicle = VehicleModel.createByJson(response.optJSONObject("data"));
                        updateViewVehicleInfo();
                    }
                } catch (JSONException e) {
                }
            }

            // Network failures are ignored, so the next timer run is the retry.
            @Override
            public void onFailure(Throwable t, String strMsg) {

            }
        });
    }

    //显示操作进度框
    public void showLoadingDialog(String loadingContent) {
        // Assigns prodia so that hiddenLoadingDialog can close this dialog.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, loadingContent, true);
        prodia.show();
    }

    //隐藏进度框
    public void hiddenLoadingDialog() {
        // Null and showing checks let the callbacks call this more than once.
        if (prodia != null && prodia.isShowing())
            prodia.cancel();
    }
}
