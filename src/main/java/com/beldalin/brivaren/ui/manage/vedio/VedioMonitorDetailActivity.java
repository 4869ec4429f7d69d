/*
 * Shows one vehicle's live video channel next to its status details. onCreate reads vehicle,
 * channel and status extras from the launching Intent and fills the info panel. It then posts an
 * open-video request whose reply supplies the stream URL for the PLVideoView. After the stream
 * starts, a quality-switch GET is sent for quality 0, and the radio group sends the same request
 * when the user picks a quality; the reply decides which button stays checked and what the quality
 * label says. Whether playback should run is tracked by the visibility of the large start image,
 * which onResume and the tap handlers read and flip alongside start and pause.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VedioMonitorDetailActivity extends BaseActivity {

    private static final String TAG = "VedioMonitorDetailActivity";

    public static final int FINISH_VIDEO_MONITOR_RST = 120;

    /**
     * Each click string must match the name of a public method below that takes a View, so
     * renaming a handler means updating its annotation too.
     */
    @ViewInject(click = "onClickBack", id = R.id.ib_vedio_detail_back)
    private ImageButton mIbBack;

    /**
     * The small start button and the large start image share one handler, so either one toggles
     * playback.
     */
    @ViewInject(click = "onClickStart", id = R.id.ib_vedio_detail_start)
    private ImageButton mIbStart;

    @ViewInject(click = "onClickStart", id = R.id.iv_vedio_detail_start)
    private ImageView mIvStart;

    @ViewInject(click = "onClickFull", id = R.id.ll_vedio_detail_full)
    private LinearLayout mLlFull;

    @ViewInject(click = "onClickCancel", id = R.id.ll_vedio_detail_cancel)
    private LinearLayout mLlCancel;

    @ViewInject(id = R.id.ll_vedio_detail_operate)
    private LinearLayout mLlOperate;

    @ViewInject(id = R.id.ll_vedio_detail_top)
    private ConstraintLayout mLlTop;

    @ViewInject(click = "onClickVedio", id = R.id.vv_vedio_detail)
    private PLVideoView mVv;

    @ViewInject(id = R.id.tv_vedio_detail_license)
    private TextView mTvLicense;

    @ViewInject(id = R.id.tv_vedio_detail_date)
    private TextView mTvDate;

    @ViewInject(id = R.id.tv_vedio_detail_address)
    private TextView mTvAddress;

    @ViewInject(id = R.id.tv_vedio_detail_speed)
    private TextView mTvSpeed;

    @ViewInject(id = R.id.iv_vedio_detail_acc)
    private ImageView mIvAcc;

    @ViewInject(id = R.id.iv_vedio_detail_online)
    private ImageView mIvOnline;

    @ViewInject(id = R.id.tv_vedio_detail_acc)
    private TextView mtvAcc;

    @ViewInject(id = R.id.tv_vedio_detail_online)
    private TextView mTvOnline;

    @ViewInject(id = R.id.iv_vedio_detail_warm)
    private ImageView mIvWarm;

    @ViewInject(id = R.id.tv_vedio_detail_warm)
    private TextView mTvWarm;

    @ViewInject(id = R.id.tv_vedio_detail_top)
    private TextView mTvTitle;

    /**
     * Its listener, set in initSwitchQulityView, turns a user's choice into a quality-switch
     * request.
     */
    @ViewInject(id = R.id.rgp_vedios_switch)
    private RadioGroup switchVidRgp;      //视频切换

    @ViewInject(id = R.id.rad_vedio_high)
    private RadioButton highVidRad;

    @ViewInject(id = R.id.rad_vedio_normal)
    private RadioButton nomalVidRad;

    @ViewInject(id = R.id.ll_vedio_switch)
    private LinearLayout vidSwitchLay;

    @ViewInject(id = R.id.tv_vedio_quality)
    private TextView vidQualityTv;

    /**
     * Tapping this row shows or hides vidSwitchLay through toSwitchQuality.
     */
    @ViewInject(id = R.id.ll_vedio_quality , click = "toSwitchQuality")
    private LinearLayout vidQualityLay;

    @ViewInject(id = R.id.imv_close , click = "toHiddenSwitchLay")
    private ImageView closeSwitchImv;

    @ViewInject(click = "onClickMain", id = R.id.rl_vedio_detail_main)
    private RelativeLayout mRlMain;

    private String mVehicleId;

    /**
     * Quality codes sent as videoQuality: 1 is normal and 0 is high, and sendSwichQualityInstruct
     * compares its argument against these two to pick a radio button.
     */
    private final int vedio_normal = 1;

    private final int vedio_high = 0;

    private VehicleModel mModelVehicle;

    /**
     * Read from the "no" extra, defaulting to 0; it appears in the title, is sent as channelId in
     * quality switches, and is returned by navigateBack.
     */
    private int mChannelNo;

    /**
     * 10秒
     */
    private static final long PERIOD_HEART = 1000 * 10;

    /**
     * Cancelled in onDestroy when it is non-null.
     */
    private Timer mTimer;

    /**
     * Starts as the "url" extra and is replaced by the URL in a successful open-video reply before
     * playback begins.
     */
    private String mUrl;

    /**
     * Overwritten in initData by the "centerId" extra, which is null when the extra is absent;
     * sent as "wid" when opening and "commid" when switching quality.
     */
    private String mCenterId = "";

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private CommonDialog builder = null;
    private String mVehicleName;
    /**
     * Holds the channel last passed to requestOpenVedio, first taken from the "channelId" extra.
     */
    private String mLastChannelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_monitor_detail);
        // initData must run before updateViewVehicleInfo, because it builds mModelVehicle, which
        // that method reads for the ACC and online icons.
        initData();
        changBarColor();
        updateViewVehicleInfo();
        // The open request posted in initData is answered through a callback after onCreate
        // returns, so this listener is already registered when the reply checks a radio button.
        initSwitchQulityView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused here so the stream does not keep playing while the activity is hidden.
        mVv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A GONE start image means playback was running before the pause, so it resumes; if the
        // user had paused, the image is VISIBLE and the video stays paused.
        if(mIvStart.getVisibility() == View.GONE) {
            mVv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Releases the stream once the activity is destroyed.
        mVv.stopPlayback();
    }

    private void initData() {

        userMsg = new UserMsgSharedPreference(VedioMonitorDetailActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Absent string extras come back as null, and the int extras default to 0.
        mLastChannelId = getIntent().getStringExtra("channelId");
        mVehicleId = getIntent().getStringExtra("vehicleId");
        mVehicleName = getIntent().getStringExtra("vehicleName");
        mCenterId = getIntent().getStringExtra("centerId");
        mChannelNo = getIntent().getIntExtra("no", 0);
        mUrl = getIntent().getStringExtra("url");

        E6Log.d(TAG, "URL " + mUrl);

        mTvLicense.setText(mVehicleName);
        // The title is the channel label followed by the number, e.g. channel 3 shows the label
        // then "3".
        mTvTitle.setText(getString(R.string.vedio_aisle) + mChannelNo);

        // Holds the status extras so updateViewVehicleInfo can choose icons; absent status extras
        // default to 0, which displays as ACC off and offline.
        mModelVehicle = new VehicleModel();
        mModelVehicle.setAccStatus(getIntent().getIntExtra("accStatus", 0));
        mModelVehicle.setOnLineStatus(getIntent().getIntExtra("onLineStatus", 0));
        mModelVehicle.setVehicleStateStr(getIntent().getStringExtra("vehicleStateStr"));
        mModelVehicle.setGpsTime(getIntent().getStringExtra("gpsTime"));
        mModelVehicle.setSpeed(getIntent().getStringExtra("speed"));
        mModelVehicle.setPlaceName(getIntent().getStringExtra("placeName"));

        // Opening the channel from the Intent is what starts the first stream.
        requestOpenVedio(mLastChannelId);
    }

    /**
     * Posts a JSON body with vehicleId, wid, channelIds and videoQuality 0, showing a loading
     * dialog until the reply arrives. On code 1 it plays the URL from the first element of the
     * "result" array and then requests quality 0. Any other code shows the server's message and
     * leaves the player idle.
     */
    private void requestOpenVedio(String channelId){
        mLastChannelId = channelId;
        E6Log.i(TAG , "requestOpenVedio");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONObject param = new JSONObject();
        try {
            param.put("vehicleId", mVehicleId);
            param.put("wid", mCenterId);
            param.put("channelIds", mLastChannelId);
            param.put("videoQuality", 0);
            //回应
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.openVideo(), param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, result);
                    stopDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 1) {
                            // A missing or empty "result" array throws JSONException, which lands
                            // in the catch below and shows the network-error toast instead of
                            // playing.
                            JSONObject e = jsonObject.getJSONArray("result").getJSONObject(0);
                            mUrl = e.optString("url");
                            mVv.setVideoPath(mUrl);
                            mVv.start();
                            // Requesting high quality right after the stream opens keeps the
                            // player and the quality label in step.
                            sendSwichQualityInstruct(0);
                        } else {
                            Toast.makeText(VedioMonitorDetailActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        stopDialog();
                        Toast.makeText(VedioMonitorDetailActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    stopDialog();
                    Toast.makeText(VedioMonitorDetailActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {}

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //改变沉浸状态栏颜色
    private void changBarColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)                        //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.color_1e1d1d)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true,0.2f)         //自动状态栏字体变色，必须指定状态栏颜色才可以自动变色
                .autoNavigationBarDarkModeEnable(true,0.2f)     //有导航栏的情况下，指定导航栏颜色
                .init();
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK without data; unlike navigateBack, it does not add the channel number.
        setResult(RESULT_OK);
        this.finish();
    }

    public void onClickStart(View view) {

        // The choice follows the player's own state, and both the small button icon and the large
        // start image are updated so onResume and onClickVedio read the same state.
        if (mVv.isPlaying()) {
            //暂停
            mVv.pause();
            mIbStart.setImageResource(R.mipmap.icon_video_s_play);
            mIvStart.setVisibility(View.VISIBLE);
        } else {
            //播放
            mVv.start();
            mIbStart.setImageResource(R.mipmap.icon_video_s_suspend);
            mIvStart.setVisibility(View.GONE);
        }
    }

    /**
     * 切换视频质量view设置
     */
    public void initSwitchQulityView() {
        // RadioGroup can report a button's id in a callback for that button being unchecked, as
        // the setChecked(false) calls after a failed switch do. The isChecked tests keep such
        // callbacks from sending another request.
        switchVidRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_vedio_high:
                        if (highVidRad.isChecked()) {
                            sendSwichQualityInstruct(0);
                        }
                        break;
                    case R.id.rad_vedio_normal:
                        if (nomalVidRad.isChecked()) {
                            sendSwichQualityInstruct(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 切换视频质量请求
     * @param quality 0表示高清，1表示普通
     */
    private void sendSwichQualityInstruct(final int quality) {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("vehicleId", mVehicleId);
            param.put("commid", mCenterId);
            param.put("videoQuality", quality);
            param.put("channelId", mChannelNo);

            // The dialog is dismissed in onSuccess, onError, onCancelled and onFinished.
            // onFinished also covers a parse failure in onSuccess, whose catch reports the
            // failure and unchecks the requested button.
            showLoadingDialog("正在切换视频质量,请稍后...");
            RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.tabVideo(), param);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 1) {
                            // If "result" is missing, getJSONObject throws and the catch below
                            // treats it as a failed switch.
                            JSONObject json = jsonObject.getJSONObject("result");
                            if (json.optBoolean("success")) {
                                vidSwitchLay.setVisibility(View.GONE);
                                ToastUtils.show(VedioMonitorDetailActivity.this,"视频质量切换成功");
                                // Example: quality 1 succeeds, so nomalVidRad is checked and the
                                // label reads normal. If checking a button here changes its state,
                                // switchVidRgp's listener fires; after the first switch to 0, that
                                // sends one more request for quality 0. A repeat setChecked(true)
                                // changes nothing and fires nothing.
                                if (quality == vedio_normal) {
                                    nomalVidRad.setChecked(true);
                                    vidQualityTv.setText(getResources().getString(R.string.str_normal_vedio));
                                } else if (quality == vedio_high) {
                                    highVidRad.setChecked(true);
                                    vidQualityTv.setText(getResources().getString(R.string.str_high_vedio));
                                }

                            } else {
                                // The server accepted the call but reported no success, so the
                                // requested button is unchecked.
                                if (quality == vedio_normal) {
                                    nomalVidRad.setChecked(false);
                                } else if (quality == vedio_high) {
                                    highVidRad.setChecked(false);
                                }
                                ToastUtils.show(VedioMonitorDetailActivity.this,"视频质量切换失败");
                            }

                        } else {
                            // A code other than 1 shows the server's message instead of the fixed
                            // failure text.
                            if (quality == vedio_normal) {
                                nomalVidRad.setChecked(false);
                            } else if (quality == vedio_high) {
                                highVidRad.setChecked(false);
                            }
                            ToastUtils.show(VedioMonitorDetailActivity.this, jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (quality == vedio_normal) {
                            nomalVidRad.setChecked(false);
                        } else if (quality == vedio_high) {
                            highVidRad.setChecked(false);
                        }
                        ToastUtils.show(VedioMonitorDetailActivity.this,"视频质量切换失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ex.printStackTrace();
                    ToastUtils.show(VedioMonitorDetailActivity.this,"网络异常，请稍后再试！");
                    if (quality == vedio_normal) {
                        nomalVidRad.setChecked(false);
                    } else if (quality == vedio_high) {
                        highVidRad.setChecked(false);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 切换视频质量 view
     */
    public void toSwitchQuality(View v) {
        // Toggles the quality panel; the close image hides it through toHiddenSwitchLay.
        if (vidSwitchLay.getVisibility() != View.VISIBLE) {
            vidSwitchLay.setVisibility(View.VISIBLE);
        } else {
            vidSwitchLay.setVisibility(View.GONE);
        }
    }

    /**
     * 切换视频质量 view
     */
    public void toHiddenSwitchLay(View v) {
        vidSwitchLay.setVisibility(View.GONE);
    }

    public void onClickMain(View view) {

        //主界面点击,显示隐藏top bottom
        E6Log.i(TAG,"onClickMain");

        // The top bar's visibility decides both panels, so the two always toggle together.
        if (mLlTop.getVisibility() == View.VISIBLE) {
            // 正常的界面 ，需要切入到 全屏的状态
            mLlTop.setVisibility(View.GONE);
            mLlOperate.setVisibility(View.GONE);

        } else {
            // 全屏的状态，需要切入正常的 界面
            mLlTop.setVisibility(View.VISIBLE);
            mLlOperate.setVisibility(View.VISIBLE);
        }
    }

    public void onClickVedio(View view) {
        //点击视频,播放或暂停
        if (mIvStart.getVisibility() == View.VISIBLE) {
            mVv.start();
            mIvStart.setVisibility(View.GONE);
        } else {
            mVv.pause();
            mIvStart.setVisibility(View.VISIBLE);
        }
    }

    public void onClickFull(View view) {
        //全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 更新车辆信息
     */
    private void updateViewVehicleInfo() {
        // These texts come straight from the Intent rather than mModelVehicle. A speed of "60"
        // shows "60KM/H", and an absent speed shows "nullKM/H".
        mTvDate.setText(getIntent().getStringExtra("gpsTime"));
        mTvAddress.setText(getIntent().getStringExtra("placeName"));
        mTvSpeed.setText(getIntent().getStringExtra("speed") + "KM/H");
        mTvWarm.setText(getIntent().getStringExtra("vehicleStateStr"));

        // Only an ACC status of 2 shows the on icon and text; any other value, including the
        // default 0, shows off.
        if (mModelVehicle.getAccStatus() == 2) {
            mIvAcc.setImageResource(R.mipmap.icon_acc_open);
            mtvAcc.setText(getString(R.string.vedio_acc_on));
        } else {
            mIvAcc.setImageResource(R.mipmap.icon_acc_close);
            mtvAcc.setText(getString(R.string.vedio_acc_off));
        }

        // Only an online status of 1 shows online; every other value shows offline.
        if (mModelVehicle.getOnLineStatus() == 1) {
            mIvOnline.setImageResource(R.mipmap.icon_online);
            mTvOnline.setText(getString(R.string.vedio_online));
        } else {
            mIvOnline.setImageResource(R.mipmap.icon_offline);
            mTvOnline.setText(getString(R.string.vedio_offline));
        }

    }

    public void onClickCancel(View view) {
    }
    /**
     * Confirming hides the dialog and returns through navigateBack; cancelling only hides it.
     */
    private void showCancelDialog() {
        builder = new CommonDialog(this,
                getString(R.string.vedio_cancel_monitoring),
                getResources().getString(R.string.vedio_cencel_monitor_sure));
        builder.show();
        builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                navigateBack();
            }
        });
        builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    private void navigateBack() {
        // Returns RESULT_OK with the channel number under "no", so the caller can tell which
        // channel was closed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("no", mChannelNo);
        intent.putExtras(bundle);
        VedioMonitorDetailActivity.this.setResult(RESULT_OK, intent);
        VedioMonitorDetailActivity.this.finish();
    }
}
