/*
 * Runs a vehicle video-monitoring screen with two independent features. For video, the vehicle's
 * status and channel bitmap load first, the user picks up to six channels, encrypted requests open
 * them, and the returned RTMP URLs play in six PLVideoView slots (mListVedio index 0 is slot A,
 * index 5 is slot F). A 10-second timer refreshes vehicle status and renews open channels, and a
 * one-second retry timer restarts slots that never prepared. For the intercom, an openAudio
 * request is followed by 3-second polling for a WebSocket URL; microphone PCM is then framed and
 * sent over the socket while incoming frames play through an AudioTrack, under a one-second call
 * clock and a 30-second renew check. Timer and socket threads post Messages to Handlers built on
 * the main thread, and mListChannel and mListVedio share the same VedioModel objects.
 */
package com.beldalin.brivaren.vedio;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.interf.CheckedAllListener;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vedio.adapter.ChannelSelectAdapter;
import com.beldalin.brivaren.utils.AudioFileUtils;
import com.beldalin.brivaren.utils.ByteUtils;
import com.beldalin.brivaren.utils.JavaHexStr;
import com.beldalin.brivaren.data.model.VedioModel;
import com.beldalin.brivaren.vedio.model.VehicleModel;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.MyGridView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedioMonitorActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView mTvTitle;
    @ViewInject(click = "onClickBack", id = R.id.btn_common_back)
    private Button mBtnBack;

    /**
     * Tapping the licence row goes through onClickSelect. That handler refuses to switch vehicles
     * while the intercom is active or connecting, and asks for confirmation while video is
     * showing.
     */
    @ViewInject(click = "onClickSelect", id = R.id.rl_vediomo_select)
    private RelativeLayout mRlSelect;
    @ViewInject(id = R.id.tv_vediomo_license)
    private TextView mTvLicense;

    /**
     * The status panel has two faces. mLlStateLoading, with its progress bar and text, shows while
     * vehicle info is being fetched or after the fetch fails; mRlStateMain shows the ACC, online,
     * time, address and speed fields once a VehicleModel exists.
     */
    @ViewInject(id = R.id.rl_vediomo_state)
    private RelativeLayout mRlState;
    @ViewInject(id = R.id.ll_vediomo_state_loading)
    private LinearLayout mLlStateLoading;
    @ViewInject(id = R.id.pb_vediomo_state_loading)
    private ProgressBar mPbStateLoading;
    @ViewInject(id = R.id.tv_vediomo_state_loading)
    private TextView mTvStateLoading;
    @ViewInject(id = R.id.rl_vediomo_state_main)
    private RelativeLayout mRlStateMain;
    @ViewInject(id = R.id.iv_vediomo_state_warm)
    private ImageView mIvWarm;
    @ViewInject(id = R.id.tv_vediomo_state_warm)
    private TextView mTvWarm;
    /**
     * Despite its field name, this view carries the ACC-off or offline warning.
     * updateViewAfterHeart and updateViewAfterSelectVehicle set its text, its colour (red for
     * offline, orange for ACC off) and its visibility.
     */
    @ViewInject(id = R.id.tv_vediomo_warm)
    private TextView mTvError;
    @ViewInject(id = R.id.iv_vediomo_state_acc)
    private ImageView mIvAcc;
    @ViewInject(id = R.id.tv_vediomo_state_acc)
    private TextView mtvAcc;
    @ViewInject(id = R.id.iv_vediomo_state_online)
    private ImageView mIvOnline;
    @ViewInject(id = R.id.tv_vediomo_state_online)
    private TextView mTvOnline;
    @ViewInject(id = R.id.tv_vediomo_state_date)
    private TextView mTvDate;
    @ViewInject(id = R.id.tv_vediomo_state_address)
    private TextView mTvAddress;
    @ViewInject(id = R.id.tv_vediomo_state_speed)
    private TextView mTvSpeed;

    /**
     * The start button is enabled and disabled from several places: updateBtnStart, the check-all
     * listener, the adapter callback, both status updaters and onActivityResult. Each decides from
     * the selected channel count and the vehicle's ACC and online codes.
     */
    @ViewInject(click = "onClickStart", id = R.id.btn_vediomo_start)
    private TextView mBtnStart;

    @ViewInject(id = R.id.rl_vediomo_channel)
    private RelativeLayout mRlChannel;
    @ViewInject(id = R.id.grd)
    private MyGridView gridView;

    @ViewInject(id = R.id.rl_vediomo_main)
    private RelativeLayout mRlMain;
    @ViewInject(id = R.id.ll_vediomo_main)
    private LinearLayout mLlVedioMain;
    @ViewInject(click = "onClickStop", id = R.id.btn_vediomo_stop)
    private TextView mBtnStop;
    /**
     * The six slots are laid out in three rows: AB, CD and EF. A row becomes visible when its
     * first slot is used, and its second slot is set INVISIBLE rather than GONE until a second
     * entry exists. Each slot has a clickable container, loading and failure overlays, a play
     * icon, a delete icon and a channel label.
     */
    @ViewInject(id = R.id.ll_vediomo_ab)
    private LinearLayout mLlVedioAB;
    @ViewInject(id = R.id.ll_vediomo_a)
    private LinearLayout mLlVedioA;
    @ViewInject(click = "onClickVedioA", id = R.id.rl_vediomo_a)
    private RelativeLayout mRlVedioA;
    @ViewInject(id = R.id.rl_vediomo_a_loading)
    private RelativeLayout mRlLoadingA;
    @ViewInject(id = R.id.rl_vediomo_a_failure)
    private RelativeLayout mRlFailureA;

    @ViewInject(id = R.id.iv_vediomo_a_start)
    private ImageView mIvVedioAStart;
    @ViewInject(click = "onClickDelA", id = R.id.iv_vediomo_a_delete)
    private ImageView mIvVedioADel;
    @ViewInject(id = R.id.tv_videomo_a)
    private TextView mTvVedioA;
    @ViewInject(id = R.id.tv_vediomo_a_failure)
    private TextView mTvVedioFailureA;
    @ViewInject(id = R.id.ll_vediomo_b)
    private LinearLayout mLlVedioB;
    @ViewInject(click = "onClickVedioB", id = R.id.rl_vediomo_b)
    private RelativeLayout mRlVedioB;
    @ViewInject(id = R.id.rl_vediomo_b_loading)
    private RelativeLayout mRlLoadingB;
    @ViewInject(id = R.id.rl_vediomo_b_failure)
    private RelativeLayout mRlFailureB;
    @ViewInject(id = R.id.iv_vediomo_b_start)
    private ImageView mIvVedioBStart;
    @ViewInject(click = "onClickDelB", id = R.id.iv_vediomo_b_delete)
    private ImageView mIvVedioBDel;
    @ViewInject(id = R.id.tv_videomo_b)
    private TextView mTvVedioB;
    @ViewInject(id = R.id.tv_vediomo_b_failure)
    private TextView mTvVedioFailureB;
    @ViewInject(id = R.id.ll_vediomo_cd)
    private LinearLayout mLlVedioCD;
    @ViewInject(id = R.id.ll_vediomo_c)
    private LinearLayout mLlVedioC;
    @ViewInject(click = "onClickVedioC", id = R.id.rl_vediomo_c)
    private RelativeLayout mRlVedioC;
    @ViewInject(id = R.id.rl_vediomo_c_loading)
    private RelativeLayout mRlLoadingC;
    @ViewInject(id = R.id.rl_vediomo_c_failure)
    private RelativeLayout mRlFailureC;
    @ViewInject(id = R.id.iv_vediomo_c_start)
    private ImageView mIvVedioCStart;
    @ViewInject(click = "onClickDelC", id = R.id.iv_vediomo_c_delete)
    private ImageView mIvVedioCDel;
    @ViewInject(id = R.id.tv_videomo_c)
    private TextView mTvVedioC;
    @ViewInject(id = R.id.tv_vediomo_c_failure)
    private TextView mTvVedioFailureC;
    @ViewInject(id = R.id.ll_vediomo_d)
    private LinearLayout mLlVedioD;
    @ViewInject(click = "onClickVedioD", id = R.id.rl_vediomo_d)
    private RelativeLayout mRlVedioD;
    @ViewInject(id = R.id.rl_vediomo_d_loading)
    private RelativeLayout mRlLoadingD;
    @ViewInject(id = R.id.rl_vediomo_d_failure)
    private RelativeLayout mRlFailureD;
    @ViewInject(id = R.id.iv_vediomo_d_start)
    private ImageView mIvVedioDStart;
    @ViewInject(click = "onClickDelD", id = R.id.iv_vediomo_d_delete)
    private ImageView mIvVedioDDel;
    @ViewInject(id = R.id.tv_videomo_d)
    private TextView mTvVedioD;
    @ViewInject(id = R.id.tv_vediomo_d_failure)
    private TextView mTvVedioFailureD;
    @ViewInject(id = R.id.ll_vediomo_ef)
    private LinearLayout mLlVedioEF;
    @ViewInject(id = R.id.ll_vediomo_e)
    private LinearLayout mLlVedioE;
    @ViewInject(click = "onClickVedioE", id = R.id.rl_vediomo_e)
    private RelativeLayout mRlVedioE;
    @ViewInject(id = R.id.rl_vediomo_e_loading)
    private RelativeLayout mRlLoadingE;
    @ViewInject(id = R.id.rl_vediomo_e_failure)
    private RelativeLayout mRlFailureE;
    @ViewInject(id = R.id.iv_vediomo_e_start)
    private ImageView mIvVedioEStart;
    @ViewInject(click = "onClickDelE", id = R.id.iv_vediomo_e_delete)
    private ImageView mIvVedioEDel;
    @ViewInject(id = R.id.tv_videomo_e)
    private TextView mTvVedioE;
    @ViewInject(id = R.id.tv_vediomo_e_failure)
    private TextView mTvVedioFailureE;
    @ViewInject(id = R.id.ll_vediomo_f)
    private LinearLayout mLlVedioF;
    @ViewInject(click = "onClickVedioF", id = R.id.rl_vediomo_f)
    private RelativeLayout mRlVedioF;
    @ViewInject(id = R.id.rl_vediomo_f_loading)
    private RelativeLayout mRlLoadingF;
    @ViewInject(id = R.id.rl_vediomo_f_failure)
    private RelativeLayout mRlFailureF;
    @ViewInject(id = R.id.iv_vediomo_f_start)
    private ImageView mIvVedioFStart;
    @ViewInject(click = "onClickDelF", id = R.id.iv_vediomo_f_delete)
    private ImageView mIvVedioFDel;
    @ViewInject(id = R.id.tv_videomo_f)
    private TextView mTvVedioF;
    @ViewInject(id = R.id.tv_vediomo_f_failure)
    private TextView mTvVedioFailureF;

    @ViewInject(id = R.id.tv_vediomo_channel)
    private TextView mTvChannel;

    /**
     * There is one player per slot, following the same index mapping as the layout fields:
     * mListVedio entry 0 plays in mVvA, entry 1 in mVvB, and so on up to entry 5 in mVvF.
     */
    @ViewInject(id = R.id.vv_vediomo_a)
    private PLVideoView mVvA;
    @ViewInject(id = R.id.vv_vediomo_b)
    private PLVideoView mVvB;
    @ViewInject(id = R.id.vv_vediomo_c)
    private PLVideoView mVvC;
    @ViewInject(id = R.id.vv_vediomo_d)
    private PLVideoView mVvD;
    @ViewInject(id = R.id.vv_vediomo_e)
    private PLVideoView mVvE;
    @ViewInject(id = R.id.vv_vediomo_f)
    private PLVideoView mVvF;

    /**
     * Source of the web user id, version code and token. All of these are written into every
     * encrypted video request payload.
     */
    private UserMsgSharedPreference userMsg;
    /**
     * Shared by showCancelDialog and showSwitchDialog. Their listeners read this field when a
     * button is pressed, so the dialog hidden is whichever one was built most recently.
     */
    private CommonAlertDialog builder = null;

    /**
     * All five video endpoints are posted through the SSL client with a single "sid" form
     * parameter that holds the DES3-encrypted JSON payload.
     */
    private final String urlGetVehicle = UrlBean.getUrlPrex()+"/MgtApp/GetVehiclesLocationAjax";
    private final String urlGetOpenVedio = UrlBean.getUrlPrex()+"/MgtApp/GetOpenVideoAjax";
    private final String urlGetVedioUrls = UrlBean.getUrlPrex()+"/MgtApp/GetVideoUrlAjax";
    private final String urlGetVedioPulse = UrlBean.getUrlPrex()+"/MgtApp/GetVideoPulseAjax";
    private final String urlCloseVedio = UrlBean.getUrlPrex()+"/MgtApp/GetCloseVideoAjax";
    private static final String TAG = "VedioMonitorActivity";

    /**
     * Used as both the first delay and the period of TaskHeart in startTimer, so the first status
     * and video renewal runs ten seconds after the timer starts.
     */
    private static final long PERIOD_HEART = 10 * 1000;//heart时间间隔
    /**
     * These request codes are passed to startActivityForResult and matched in the switch in
     * onActivityResult.
     */
    private static final int REQUEST_VEDIO_SELECT = 0x100;//视频选择
    private static final int REQUEST_VEHICLE_SELECT = 0x101;//车辆选择
    private static final int REQUEST_VEDIO_DETAIL = 0x102;//视频详情

    /**
     * mTimer is created once by startTimer and cancelled only in onDestroy. A later vehicle change
     * keeps the same timer, and TaskHeart reads the current vehicle fields each time it runs.
     */
    private TaskHeart mTaskHeart;
    private Timer mTimer;

    /**
     * Both values are filled by initData from UserMsgSharedPreference before any request is built.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * These fields are set from the launching intent and replaced by a vehicle-selection result.
     * mCenterId is also sent as "wid" to every endpoint, and getAutoBody BCD-encodes it into each
     * outgoing audio frame.
     */
    private String mVehcileId = "";//车辆id
    private String mCenterId = "";//车辆centerId
    private String mVehicleName = "";//车牌
    private String mVehicleOnline = "";//车辆在线状态
    private String mVehicleAcc = "";//车辆ACC状态
    /**
     * mVehcileId stays null until the first vehicle-info response arrives, and setSelVehicleData
     * sets it back to null on every vehicle change. openEquipVoice, navigateToVedioDetail and
     * onActivityResult check for null; the status updaters run only after a model was parsed.
     */
    private VehicleModel mModelVehicle;
    /**
     * mListChannel holds every channel the vehicle reports, in ascending channel number.
     * mListVedio holds the subset opened by startMonitor and stores the very same objects, so
     * response fields set on a mListVedio entry are visible through mListChannel as well.
     */
    private ArrayList<VedioModel> mListChannel = new ArrayList<>();
    private ArrayList<VedioModel> mListVedio = new ArrayList<>();
    /**
     * This adapter is rebuilt in setChannelListData for each vehicle and reports selection changes
     * back through checkedAllListener.
     */
    private ChannelSelectAdapter mAdapter;
    boolean flag = false;

    //----------audio-----------
    private final String url_conn_equip = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/openAudio";
    /**
     * The intercom endpoints, including the openAudio URL above, use the Java prefix. They take
     * plain form parameters (vehicleid, wid and channelids, always channel "1"), unlike the
     * encrypted "sid" used by the video endpoints.
     */
    private final String url_audio_wss = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getAudioUrl";
    private final String url_equip_heart = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getRenewAudio";
    private final String url_close_equip = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getCloseAudio";

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    /**
     * prodia is reassigned on each showLoadingDialog call. hiddenLoadingDialog cancels only the
     * dialog stored here.
     */
    private Dialog prodia;
    /**
     * Tapping the voice area calls openEquipVoice, which checks the vehicle state before any
     * intercom request is made.
     */
    @ViewInject(click = "openEquipVoice", id = R.id.lay_voice_speek)
    private LinearLayout voiceSpeekLay;
    @ViewInject(id = R.id.imv_voice)
    private ImageView voiceImv;
    @ViewInject(id = R.id.imv_close_voice)
    private ImageView closeVoiceImv;
    @ViewInject(id = R.id.tv_close_voice)
    private TextView closeSpeekTv;
    @ViewInject(id = R.id.tv_voice_speek)
    private TextView speekTv;
    /**
     * Both drawables are loaded in initUI. connectingAnim runs on voiceImv from the openAudio
     * request until the socket opens; speekingAnim then replaces it for the rest of the call.
     */
    private AnimationDrawable connectingAnim;
    private AnimationDrawable speekingAnim;
    /**
     * socketUrl holds the last WebSocket URL returned by getAudioUrl. reconnSocket redials it, and
     * does nothing when it is empty.
     */
    private String socketUrl;
    /**
     * The single live intercom socket, or null when none exists. The recording thread reads it on
     * every buffer, and the main thread nulls it on release or reconnect.
     */
    private MyWebSocketClient sckClinet;


    /**
     * The order of these calls matters. initBundleData calls setSelVehicleData, which immediately
     * posts requestGetVehicleInfo using userMsg and webgisUserId, so initData must run before it.
     * initVideoOptions can come last because videoOpts is only read after an open-video response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_monitor);
        initUI();
        initData();
        initBundleData();
        initVideoOptions();
    }

    /**
     * One options object is shared by all six players. It is applied to each player in
     * updateViewAfterGetUrls.
     */
    AVOptions videoOpts = new AVOptions();

    /**
     * The keys are PLDroid AVOptions names: a timeout of 3000, one open retry, and log level 4.
     */
    private void initVideoOptions(){
        videoOpts.setInteger("timeout", 3000);
        videoOpts.setInteger("open-retry-times", 1);
        videoOpts.setInteger("log-level", 4);
    }

    /**
     * Missing extras come back as null. setChannelListData treats a null or empty channel string
     * like "no channels" and hides the channel panel.
     */
    private void initBundleData() {
        mVehcileId = getIntent().getStringExtra("mVehcileId");
        mCenterId = getIntent().getStringExtra("mCenterId");
        mVehicleName = getIntent().getStringExtra("mVehicleName");
        mVehicleOnline = getIntent().getStringExtra("mVehicleOnline");
        mVehicleAcc = getIntent().getStringExtra("mVehicleAcc");
        // The channel string is a '0'/'1' bitmap. setSelVehicleData turns it into mListChannel,
        // resets the screen, fetches status and makes sure the heart timer is running.
        setSelVehicleData(getIntent().getStringExtra("channel"));
    }

    /**
     * Checks are made in order. Without a vehicle id, centre id and status model, only a toast is
     * shown. An online code other than 1 also stops here. Past that point the vehicle is known to
     * be online, so ACC code 2 connects at once and any other ACC code first asks for confirmation
     * about battery drain.
     */
    public void openEquipVoice(View v) {
        if (StringUtils.isNull(mVehcileId) || StringUtils.isNull(mCenterId) || mModelVehicle == null) {
            ToastUtils.show(this, "未获取到车辆状态");
            return;
        } else {
            if(mModelVehicle.getOnLineStatus() != 1){
                ToastUtils.show(this, "当前车辆不在线，无法进行语音对讲");
                return;
            }
        }
        //车辆acc关时提示
        if(mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1){
            // Only the confirm button is wired; cancelling leaves the intercom untouched.
            CommonAlertDialog tmpDlg = new CommonAlertDialog(this,"提示","ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动","继续对讲","取消");
            tmpDlg.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    connectEquipVoice();
                }
            });
            tmpDlg.show();

        }else if(mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1){
            connectEquipVoice();
        }

    }

    /**
     * isHeadPut is written only by HeadsetReceiver. connecting is true from the openAudio post
     * until a failure or releaseSpeek, and it blocks a second connect attempt.
     */
    private boolean isHeadPut = false;
    private boolean connecting = false;

    /**
     * Shows the connecting state, posts openAudio, and on code "1" hands over to
     * startTimerGetAudioUrl. Any other code, or a network failure, clears connecting and changes
     * the label so the user can retry.
     */
    private void connectEquipVoice() {
        if (connecting) {
            return;
        }
        speekTv.setText("连线中...");
        if (connectingAnim != null) {
            voiceImv.setBackgroundDrawable(connectingAnim);
            if (!connectingAnim.isRunning()) connectingAnim.start();
        }
        // While connecting, the close icon lets the user abort through the same confirm path used
        // to end a call, without finishing the activity.
        closeVoiceImv.setVisibility(View.VISIBLE);
        closeVoiceImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVichleVoice("确定取消对讲?", false);
            }
        });
        String url = url_conn_equip;
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        params.put("videoqualitystr", "1");
        FinalHttp mFinalHttp = HttpUtils.getFinalClinet(this);
        // The flag is set before the asynchronous post, so repeated taps while the request is in
        // flight return at the guard above.
        connecting = true;
        mFinalHttp.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    String code = obj.optString("code");
                    // Code "1" only means the device was asked to open audio. The socket URL is
                    // fetched separately by polling, because the device may need time before a URL
                    // exists.
                    if ("1".equals(code)) {
                        startTimerGetAudioUrl();
                    } else {
                        connecting = false;
                        ToastUtils.show(VedioMonitorActivity.this, obj.optString("message"));
                        speekTv.setText("重连");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure resets the flag and the label but does not hide the close icon or
            // stop the connecting animation.
            @Override
            public void onFailure(Throwable t, String strMsg) {
                connecting = false;
                speekTv.setText("连线失败,请重连");
            }

        });
    }

    /**
     * A daemon timer created by startTimerGetAudioUrl and cancelled (and nulled) by cancleTimer
     * once a URL or a terminal error code arrives.
     */
    Timer audioTimer = null;

    /**
     * The first poll runs at once, then every 3000 ms. Reusing an existing timer adds another task
     * to it, so each call adds one more polling task.
     */
    private void startTimerGetAudioUrl() {
        if (audioTimer == null) audioTimer = new Timer(true);
        audioTimer.schedule(new AudioTask(), 0, 3000);
    }

    /**
     * Runs on the Timer thread, where views must not be touched. It only posts message 2056, and
     * audioHandler on the main thread does the request.
     */
    class AudioTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2056;
            audioHandler.sendMessage(message);
        }
    }

    /**
     * Created as a field initialiser, so this Handler is bound to the Looper of the thread
     * constructing the activity, which is the main thread.
     */
    private Handler audioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2056) {
                getAudioUrl();
            }
        }
    };

    /**
     * Polls getAudioUrl and only looks at the first terminal entry. Error codes ERR_004 and
     * ERR_002 stop polling and reset the button. A non-empty url stops polling and opens the
     * socket. Any other response, including a failure or a parse exception, leaves the timer
     * running, so the next tick asks again.
     */
    private void getAudioUrl() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        FinalHttp mFinalHttp = HttpUtils.getFinalClinet(this);
        mFinalHttp.post(url_audio_wss, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    String code = obj.optString("code");
                    if ("1".equals(code)) {
                        JSONObject resultObj = obj.getJSONObject("result");
                        if (resultObj.optBoolean("success")) {
                            JSONArray videoTms = resultObj.getJSONArray("videoTerminals");
                            if(videoTms.length() > 0) {
                                String url = videoTms.getJSONObject(0).optString("url");
                                //截取返回消息中的resultCode
                                String resultCode = videoTms.getJSONObject(0).optString("resultCode");
                                // Only these two codes end polling. Other codes with an empty url
                                // keep the 3-second poll going.
                                if ("ERR_004".equals(resultCode) || "ERR_002".equals(resultCode)) {
                                    cancleTimer();
                                    ToastUtils.show(VedioMonitorActivity.this, "设备连接异常，请稍后重试");
                                    connecting = false;
                                    speekTv.setText("语音对讲");
                                    return;
                                }

                                // The timer is cancelled before connecting so a later tick cannot
                                // open a second socket to the same URL.
                                if (!StringUtils.isNull(url)) {
                                    cancleTimer();
                                    socketUrl = url;
                                    connAudioWebSocket(url);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * The client object is created only once. A malformed URL is printed and leaves sckClinet
     * null, so nothing happens. Java-WebSocket's connect() starts its own thread and reports
     * through onOpen or onError, and an already-used client throws; the catch then closes and
     * nulls it so the next call builds a fresh one.
     */
    private void connAudioWebSocket(String url) {
        if (sckClinet == null) {
            try {
                sckClinet = new MyWebSocketClient(new URI(url));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if (sckClinet != null) {
            try {
                sckClinet.connect();
            } catch (Exception e) {
                ToastUtils.show(VedioMonitorActivity.this, "连接失败，请重试");
                e.printStackTrace();
                sckClinet.close();
                sckClinet = null;
            }
        }


    }

    /**
     * Its callbacks run on the library's socket thread. Open, close and error are forwarded as
     * Messages to socketHandler, while binary audio frames are parsed and played directly on that
     * thread.
     */
    class MyWebSocketClient extends WebSocketClient {
        public MyWebSocketClient(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        public MyWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        /**
         * Everything that follows a successful connection (animation, recording, timers) happens
         * in socketHandler under SOCKET_OPENED.
         */
        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            Log.i("msg", "onOpen...");
            Message message = new Message();
            message.what = SOCKET_OPENED;
            socketHandler.sendMessage(message);
        }

        /**
         * Text frames carry no audio here; they are only logged.
         */
        @Override
        public void onMessage(String message) {
            Log.i("msg", "onMessage=" + message);

        }

        /**
         * Frames are read in the layout getAutoBody writes, big-endian by ByteBuffer default:
         * 4-byte header, 2-byte sequence, 6-byte BCD id, five single bytes, 8-byte timestamp,
         * 2-byte length, then the payload. The payload therefore starts at offset 4+2+6+5+8+2 =
         * 27, and only the payload is used.
         */
        @Override
        public void onMessage(ByteBuffer data) {
            try {
                int header = data.getInt();
                // The raw 32-bit value is compared with the constant that getAutoBody writes.
                // Frames with any other header are logged and dropped.
                if (header == 0x30316364) {
                    data.getShort();
                    byte[] bcd = new byte[6];
                    data.get(bcd);
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    byte[] timestamp = new byte[8];
                    data.get(timestamp);
                    // The length is a signed short. A value above 32767 reads as negative and new
                    // byte[] throws, and a payload shorter than length makes get() throw
                    // BufferUnderflowException; both exceptions are caught below and the frame is
                    // skipped.
                    short length = data.getShort();
                    byte[] bodyStream = new byte[length];
                    data.get(bodyStream);
                    VedioMonitorActivity.this.play(bodyStream);
                } else {
                    Log.e("msg", "无效header=" + header);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The client is sent as msg.obj so socketHandler can tell a close from the current socket
         * apart from a late close of a socket that reconnSocket has already replaced.
         */
        @Override
        public void onClose(int arg0, String s, boolean arg2) {
            Log.i("msg", "onClose..." + s);
            Message message = new Message();
            message.what = SOCKET_CLOSED;
            message.obj = this;
            socketHandler.sendMessage(message);
        }

        /**
         * No client is attached, so an error from any socket, old or current, tears down the
         * intercom.
         */
        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
            Log.e("msg", "onError..." + ex.getMessage());
            Message message = new Message();
            message.what = SOCKET_ERROR;
            socketHandler.sendMessage(message);
        }

    }

    /**
     * The SOCKET_* codes come from MyWebSocketClient callbacks, and the SPEEK_* codes come from
     * SpeekTask, SpeedHeartTask and getSpeekHeart. All are dispatched by socketHandler on the main
     * thread.
     */
    private static int SOCKET_OPENED = 0x9001;//和服务端连接成功
    private static int SOCKET_CLOSED = 0x9002;//服务端关闭或异常
    private static int SOCKET_ERROR = 0x9003;//服务端异常
    private static int SPEEK_CNT = 0x9004;//对讲计时
    private static int SPEEK_HEART = 0x9005;//对讲心跳
    private static int SPEEK_HEART_OFFLINE = 0x9006;//对讲心跳失败

    /**
     * The intercom state machine on the main thread. The try/catch keeps an exception in any
     * branch from escaping handleMessage.
     */
    private Handler socketHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // When the socket opens, the animation switches, recording starts, the call clock
                // restarts from zero, a renew check is scheduled, and the cancel icon is swapped
                // for the end-call text.
                if (msg.what == SOCKET_OPENED) {
                    if (connectingAnim != null) connectingAnim.stop();
                    if (speekingAnim != null) {
                        voiceImv.setBackgroundDrawable(speekingAnim);
                        if (!speekingAnim.isRunning()) speekingAnim.start();
                    }
                    VedioMonitorActivity.this.startRecord();
                    // cancleTimer nulls these timers, so after each release or reconnect a fresh
                    // Timer is created here. A cancelled Timer would throw IllegalStateException
                    // on schedule.
                    if (speekTimer == null) speekTimer = new Timer(true);
                    speekSecond = 0;
                    // The first tick fires at once, so the label reads 00:01 immediately after
                    // opening.
                    speekTimer.schedule(new SpeekTask(), 0, 1000);
                    if(speekHeartTimer == null)speekHeartTimer = new Timer(true);
                    // The first renew check runs 3 s after opening and then every 30 s.
                    speekHeartTimer.schedule(new SpeedHeartTask(),3000,30*1000);//半分钟心跳
                    closeVoiceImv.setVisibility(View.GONE);
                    closeSpeekTv.setVisibility(View.VISIBLE);
                    closeSpeekTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeVichleVoice("确定结束对讲?", false);
                        }
                    });
                } else if (msg.what == SOCKET_CLOSED && (sckClinet == null || msg.obj == sckClinet)) {
                    // This branch runs when no current client exists or the close came from the
                    // current one. It releases local resources and tells the server to close
                    // audio.
                    ToastUtils.show(VedioMonitorActivity.this, "对讲服务关闭");
                    VedioMonitorActivity.this.releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SOCKET_ERROR) {
                    // Error from any socket: the same teardown as a close, with a different toast.
                    ToastUtils.show(VedioMonitorActivity.this, "对讲服务异常");
                    VedioMonitorActivity.this.releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SPEEK_CNT) {
                    // Incremented here on the main thread rather than in SpeekTask, so the counter
                    // and the label change together.
                    ++speekSecond;
                    speekTv.setText("通话中" + getSpeekTime(speekSecond));
                }else if(msg.what == SPEEK_HEART){
                    getSpeekHeart();
                } else if(msg.what == SPEEK_HEART_OFFLINE){
                    // Sent by getSpeekHeart when renewal failed too often or the request itself
                    // failed.
                    ToastUtils.show(VedioMonitorActivity.this,"设备掉线");
                    VedioMonitorActivity.this.releaseSpeek();
                    stopSpeekVoice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // super.handleMessage runs after the intercom branches for every message.
            super.handleMessage(msg);
        }
    };

    //--------------通话计时----------
    Timer speekTimer = null;
    /**
     * Reset to 0 in SOCKET_OPENED and increased by one per SPEEK_CNT message.
     */
    int speekSecond = 0;

    /**
     * Timer-thread task that posts SPEEK_CNT once per second while speekTimer runs.
     */
    class SpeekTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = SPEEK_CNT;
            socketHandler.sendMessage(message);
        }
    }

    /**
     * Formats seconds as mm:ss with zero padding on both parts and no cap on minutes. For example,
     * 125 gives min 2 and sec 5, so "02:05", and 6000 gives "100:00".
     */
    private String getSpeekTime(int localSecond) {
        int min = localSecond / 60;
        int sec = localSecond % 60;
        String strMin = ((min < 10) ? "0" : "") + min;
        String strSec = ((sec < 10) ? "0" : "") + sec;
        return strMin + ":" + strSec;
    }

    /**
     * bufferSizeInBytes is set by createAudioRecord and reused to size each read buffer, each
     * outgoing frame and the AudioTrack. isRecord is volatile because the main thread writes it
     * and the recording thread reads it in its loop condition.
     */
    private int bufferSizeInBytes = 0;
    private volatile boolean isRecord = false;
    private AudioRecord audioRecord;

    /**
     * Returns 1000 when recording started, 1001 when AudioFileUtils reports no SD card, and 1002
     * when already recording. The caller in socketHandler ignores the result.
     */
    public int startRecord() {
        Log.i("msg", "startRecord...");
        if (AudioFileUtils.isSdcardExit()) {
            if (isRecord) {
                return 1002;
            } else {
                // The recorder is created lazily and kept until stopRecord releases it and nulls
                // it, so the next call after a release creates a new one.
                if (audioRecord == null) createAudioRecord();
                audioRecord.startRecording();
                // isRecord is set before the thread starts so the thread's first loop check
                // already sees true.
                isRecord = true;
                new Thread(new AudioRecordThread()).start();
                return 1000;// 成功
            }
        } else {
            return 1001;// 没有SdCard
        }

    }

    /**
     * Configures 8000 Hz mono 16-bit PCM with the platform minimum buffer size. It also switches
     * the audio mode to in-communication with the speakerphone on; stopRecord restores normal mode
     * and turns the speakerphone off.
     */
    private void createAudioRecord() {
        try {
            bufferSizeInBytes = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            am.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------回音消除----------------
    private AcousticEchoCanceler aec;

    /**
     * Creates an echo canceller bound to the given audio session when the platform supports one.
     * aec stays null when it is unavailable or creation fails.
     */
    private void initAec(int audioSession) {
        if (!AcousticEchoCanceler.isAvailable()) {
            return;
        }
        aec = AcousticEchoCanceler.create(audioSession);
        if (aec == null) {
            Log.e("msg", "AcousticEchoCanceler.create failed");
            return;
        }
    }

    /**
     * Returns true only when a canceller exists and setEnabled reported AudioEffect.SUCCESS.
     * Otherwise it logs and returns false without changing anything.
     */
    private boolean setEnableAec(boolean enabled) {
        if (aec == null) {
            return false;
        }
        if (aec.setEnabled(enabled) != AudioEffect.SUCCESS) {
            Log.e("msg", "AcousticEchoCanceler.setEnabled failed");
            return false;
        }
        if (enabled) {
            Log.d("msg", "Aec On");
        } else {
            Log.d("msg", "Aec Off");
        }
        return true;
    }

    /**
     * Reads one full buffer per loop and sends it only while the socket is open. The loop ends
     * when isRecord turns false or read reports an invalid operation or a bad value.
     */
    class AudioRecordThread implements Runnable {
        @Override
        public void run() {
            byte[] data = new byte[bufferSizeInBytes];
            int count = 0;
            // A local copy of the recorder keeps this thread from reading a field that stopRecord
            // sets to null.
            AudioRecord record = audioRecord;
            while (isRecord && record != null) {
                int readSize = record.read(data, 0, bufferSizeInBytes);
                if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e("msg", "Could not read audio data.");
                    break;
                }
                // sckClinet is read once per buffer into a local, because the main thread may null
                // or replace the field between the check and the send.
                MyWebSocketClient client = sckClinet;
                if (client != null && client.isOpen()) {
                    try {
                        client.send(getAutoBody(mCenterId, data, (short) count));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // count advances only for frames actually sent and wraps after 0xFFFF back to
                    // 0. For example, at 65535 the frame goes out with (short) 65535, whose bits
                    // are 0xFFFF, and the increment to 65536 then resets count to 0.
                    if (++count > 0xFFFF) count = 0;
                }
            }
        }
    }

    /**
     * Records whether a headset is plugged in, from the "state" extra of the broadcast it
     * receives: 0 sets false, 1 sets true, and other values or a missing extra leave the flag
     * unchanged.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    isHeadPut = false;
                } else if (1 == intent.getIntExtra("state", 0)) {
                    isHeadPut = true;
                }
            }
        }
    }

    /**
     * Builds one outgoing frame in the layout that onMessage parses. The direct buffer has 256
     * bytes of room beyond one PCM buffer for the header fields. Only the bytes actually written
     * are copied out, because position() equals the frame length.
     */
    private byte[] getAutoBody(String bcdNum, byte[] pcm, short count) {
        ByteBuffer bb = ByteBuffer.allocateDirect(bufferSizeInBytes + 256).order(ByteOrder.BIG_ENDIAN);
        // The same 32-bit header that onMessage checks on incoming frames.
        bb.putInt(0x30316364);
        bb.putShort(count);
        // The centre id is BCD-encoded by JavaHexStr. onMessage reads six bytes at this position
        // on incoming frames.
        byte[] bcdNumArray = JavaHexStr.str2Bcd(bcdNum);
        bb.put(bcdNumArray);
        bb.put((byte) 0x01);
        bb.put((byte) 0x00);
        bb.put((byte) 0x01);
        bb.put((byte) 0x00);
        bb.put((byte) 0x01);
        // The timestamp is the frame sequence times the buffer size, computed in int arithmetic.
        // For example, with a 640-byte buffer, frame 3 gets 1920.
        byte[] timestampBs = ByteUtils.longToByte(count * bufferSizeInBytes);
        bb.put(timestampBs);
        // The payload length is written as a short just before the PCM bytes, matching the length
        // field onMessage reads.
        bb.putShort((short) pcm.length);
        bb.put(pcm);
        // rewind() moves the position back to zero without changing the contents, so get() copies
        // exactly the written bytes.
        byte[] bufs = new byte[bb.position()];
        bb.rewind();
        bb.get(bufs);
        return bufs;
    }

    /**
     * Does nothing when no recorder exists. Clearing isRecord first lets the recording thread
     * leave its loop; it still holds its own reference to the recorder.
     */
    private void stopRecord() {
        if (audioRecord != null) {
            isRecord = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            // Undoes the in-communication mode and speakerphone set by createAudioRecord.
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setSpeakerphoneOn(false);
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Created lazily by the first received audio frame and released by releaseSpeek.
     */
    private AudioTrack audioTrack;

    /**
     * Builds the track only when none exists, on STREAM_SYSTEM at 8000 Hz mono 16-bit in streaming
     * mode. play() is called at once so later writes are heard without a separate start.
     * Construction errors are printed and leave audioTrack null.
     */
    private void createAudioTrack() {
        try {
            if (audioTrack == null) {
                audioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
                audioTrack.play();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, releases and nulls the track so the next incoming frame creates a new one.
     */
    private void releaseAudioTrack() {
        try {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the WebSocket thread for each received payload. It makes sure a track exists, then
     * writes the whole payload; a missing track just drops the frame.
     */
    public void play(byte[] audiodata) {
        try {
            Log.d("msg", "audioTrack start...");
            createAudioTrack();
            if (audioTrack != null) audioTrack.write(audiodata, 0, audiodata.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both to cancel a connection in progress and to end a call. Only confirm is wired. It
     * resets the voice UI, releases local audio and socket resources, tells the server to close
     * audio, and finishes the activity when isFinished is true.
     */
    private void closeVichleVoice(String msg, final boolean isFinished) {
        try {
            CommonAlertDialog tmpDlg = new CommonAlertDialog(this, "提示", msg, "确定", "取消");
            tmpDlg.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    if (connectingAnim != null) connectingAnim.stop();
                    if (speekingAnim != null) speekingAnim.stop();
                    voiceImv.setBackgroundResource(R.drawable.icon_recording);
                    if (closeVoiceImv.getVisibility() == View.VISIBLE)
                        closeVoiceImv.setVisibility(View.GONE);
                    if (closeSpeekTv.getVisibility() == View.VISIBLE)
                        closeSpeekTv.setVisibility(View.GONE);
                    // Local teardown happens first; the server close request that follows is
                    // fire-and-forget.
                    VedioMonitorActivity.this.releaseSpeek();
                    stopSpeekVoice();
                    if (isFinished) {
                        finish();
                    }
                }
            });
            tmpDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 对讲心跳任务 */
    Timer speekHeartTimer = null;
    /**
     * Counts failed renew checks. reconnSocket increments it and carries it across its own
     * cancleTimer call, while other cancleTimer calls reset it to 0, so it only grows across
     * consecutive reconnects.
     */
    private int speekHeartFailCnt = 0;

    /**
     * Timer-thread task that posts SPEEK_HEART every 30 s, three seconds after the socket opens.
     */
    class SpeedHeartTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = SPEEK_HEART;
            socketHandler.sendMessage(message);
        }
    }



    /**
     * A successful response is judged in order. If more than three reconnects have already
     * happened, the call is ended. Otherwise a healthy reply is code "1", result success, and a
     * first terminal with success and videoStatus "2"; any other reply triggers reconnSocket. For
     * example, after four reconnects the count is 4 and the next successful response ends the
     * call.
     */
    private void getSpeekHeart() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");

        FinalHttp mFinalHttp  = HttpUtils.getFinalClinet(VedioMonitorActivity.this);
        mFinalHttp.post(url_equip_heart, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    // This check comes before parsing, so once the count exceeds three, even a
                    // healthy response ends the call.
                    if(speekHeartFailCnt>3){
                        ToastUtils.show(VedioMonitorActivity.this,"更新心跳异常，关闭通话");
                        Message msg = new Message();
                        msg.what = SPEEK_HEART_OFFLINE;
                        socketHandler.sendMessage(msg);
                        return;
                    }
                    JSONObject obj = new JSONObject(t);
                    String code = obj.optString("code");
                    if("1".equals(code)){
                        JSONObject resultObj = obj.getJSONObject("result");
                        if(resultObj.optBoolean("success")){
                            JSONArray videoTermArr = resultObj.getJSONArray("videoTerminals");
                            if(videoTermArr.length() > 0){
                                // Only the first terminal entry is inspected. An empty array
                                // neither reconnects nor counts as a failure.
                                if(videoTermArr.getJSONObject(0).optBoolean("success")) {
                                    if(!"2".equals(videoTermArr.getJSONObject(0).optString("videoStatus"))){
                                        reconnSocket();
                                    }else Log.i("msg","心跳正常...");
                                }else{
                                    reconnSocket();
                                }
                            }

                        }else{
                            reconnSocket();
                        }
                    }else{
                        reconnSocket();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable t, String strMsg) {
                ToastUtils.show(VedioMonitorActivity.this,"更新心跳异常，关闭通话");
                Message msg = new Message();
                msg.what = SPEEK_HEART_OFFLINE;
                socketHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Increments the failure count, then, if a URL is known, stops the mic, cancels every intercom
     * timer while keeping the count, closes and drops the old socket, and dials the same URL
     * again. The new socket's onOpen restarts recording and the timers.
     */
    private void reconnSocket() {
        try {
            ++speekHeartFailCnt;
            // Without a saved URL, only the counter changes and the current socket is left as it
            // is.
            if (StringUtils.isNull(socketUrl)) return;
            stopRecord();
            // cancleTimer zeroes the counter when the heart timer exists, so the value is saved
            // here and restored after the call.
            int failCnt = speekHeartFailCnt;
            cancleTimer();
            speekHeartFailCnt = failCnt;
            if (sckClinet != null) {
                // The old socket's later onClose carries the old client as its obj. Because a new
                // client is assigned below, socketHandler skips that stale close.
                sckClinet.close();
                sckClinet = null;
            }
            connAudioWebSocket(socketUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to close the audio channel. Both callbacks are empty, so the result is
     * ignored.
     */
    private void stopSpeekVoice() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        String url = url_close_equip;
        FinalHttp mFinalHttp = HttpUtils.getFinalClinet(this);
        mFinalHttp.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * Cancels and nulls each intercom timer that exists. Nulling matters because a cancelled Timer
     * cannot schedule again, and the start paths create a new one only when the field is null.
     */
    private void cancleTimer() {
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        if(speekTimer != null){
            speekTimer.cancel();
            speekTimer = null;
        }
        if(speekHeartTimer != null){
            // The failure count is reset only when a heart timer existed. reconnSocket restores
            // the count it saved.
            speekHeartFailCnt = 0;
            speekHeartTimer.cancel();
            speekHeartTimer = null;
        }
    }

    /**
     * Full local intercom teardown. It clears connecting, stops the mic, releases playback, resets
     * the label, cancels timers, then closes and drops the socket. Closing later delivers onClose
     * to socketHandler.
     */
    private void releaseSpeek() {
        try {
            connecting = false;
            stopRecord();
            releaseAudioTrack();
            speekTv.setText("语音对讲");
            cancleTimer();
            if (sckClinet != null) {
                sckClinet.close();
                sckClinet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ChannelSelectAdapter calls this with its selection array, keyed by grid position, and the
     * position just changed. It counts the selected entries, enables start for one or more, undoes
     * the change when the count goes over six, refreshes the grid and label, and syncs the
     * check-all box.
     */
    CheckedAllListener checkedAllListener = new CheckedAllListener() {

        @Override
        public void CheckAll(SparseBooleanArray result, int position) {
            int num = 0;
            // These two indexes are only printed. The checkbox logic below queries the array
            // again.
            int notCheckNum = result.indexOfValue(false);
            int checkNum = result.indexOfValue(true);
            System.out.println(notCheckNum + "----" + checkNum);
            // The loop reads keys 0..size-1, which assumes the array's keys are exactly the grid
            // positions.
            for (int i = 0; i < result.size(); i++) {

                if (result.get(i)) {
                    mListChannel.get(i).setSelect(result.get(i));
                    num++;
                }
            }
            if (num > 0) {
                mBtnStart.setEnabled(true);

                // Going over six undoes only the position just changed. For example, ticking a
                // seventh channel at position 6 sets that model and array entry back to false.
                if (num > 6) {
                    mListChannel.get(position).setSelect(false);
                    result.put(position, false);
                    Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                }
            } else {
                mBtnStart.setEnabled(false);
            }
            // The adapter gets the corrected array so the grid shows the undo.
            mAdapter.setSelectedArray(result);
            mAdapter.notifyDataSetChanged();

            mTvChannel.setText("已选择" + num + "个通道");

            //设置全选checkbox
            if (result.indexOfValue(true) < 0) {
                // None are selected, so the box is cleared if it is ticked. setChecked here is
                // programmatic, so the listener in initUI ignores it because the button is not
                // pressed.
                if (chk_all.isChecked()) {
                    flag = false;
                    chk_all.setChecked(false);
                }
            } else if (result.indexOfValue(false) < 0) {
                // Every entry is selected, so the box is ticked to match.
                if (!chk_all.isChecked()) {
                    flag = false;
                    chk_all.setChecked(true);
                }
            } else if (result.indexOfValue(false) >= 0 && result.indexOfValue(true) >= 0) {
                // A mixed selection clears the box when it is ticked.
                if (chk_all.isChecked()) {
                    flag = true;
                    chk_all.setChecked(false);
                }
            }
        }
    };
    /**
     * Toggled by the user through the listener in initUI, and programmatically by
     * checkedAllListener and the vehicle-selection result.
     */
    @ViewInject(id = R.id.chk_all)
    private CheckBox chk_all;

    /**
     * 视频播放失败 自动轮询重新打开视频
     */
    private final int VIDEO_RETRY = 0x3001;
    /**
     * The readymVv flags are set to true by each player's prepared callback, and reOpenVideo skips
     * slots whose flag is set. video_retry_cnt counts retry ticks. cancleVideoTimer clears all of
     * them together.
     */
    Timer videoRetryTimer = null;
    private int video_retry_cnt = 0;
    private boolean readymVvA = false;
    private boolean readymVvB = false;
    private boolean readymVvC = false;
    private boolean readymVvD = false;
    private boolean readymVvE = false;
    private boolean readymVvF = false;

    /**
     * Timer-thread task that posts VIDEO_RETRY once per second while videoRetryTimer runs.
     */
    class VideoRetryTask extends TimerTask{
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = VIDEO_RETRY;
            videoRetryHandler.sendMessage(msg);
        }
    }

    private Handler videoRetryHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == VIDEO_RETRY){
                // Every third tick reopens any unready slots, and tick 30 gives up. For example,
                // ticks 3, 6, …, 30 give ten reopen attempts; on tick 30 the reopen runs before
                // the cancel, because both checks pass.
                ++video_retry_cnt;

                if(video_retry_cnt %3 ==0){
                    reOpenVideo();
                }
                if(video_retry_cnt>=30){
                    ToastUtils.show(VedioMonitorActivity.this,"视频打开失败，请稍后再试！");
                    cancleVideoTimer();
                }
            }
        }
    };

    /**
     * The first tick runs immediately. updateViewAfterGetUrls is the only caller, and it cancels
     * any earlier retry timer first.
     */
    private void startVideoTimer(){
        if(videoRetryTimer == null)videoRetryTimer = new Timer(true);
        videoRetryTimer.schedule(new VideoRetryTask(),0,1000);
    }

    /**
     * Counter and ready flags are reset only when a timer existed, so players prepared during a
     * run are forgotten once retrying stops.
     */
    private void cancleVideoTimer(){
        if(videoRetryTimer != null){
            videoRetryTimer.cancel();
            videoRetryTimer = null;
            video_retry_cnt = 0;
            readymVvA = false;
            readymVvB = false;
            readymVvC = false;
            readymVvD = false;
            readymVvE = false;
            readymVvF = false;
        }
    }

    /**
     * For each slot that has an entry, is not yet prepared, has server success and has a non-empty
     * URL, the player is stopped, given the URL again, given a fresh prepared listener and
     * started. Despite its name, hasInvalideUrl becomes true when at least one slot was restarted;
     * when none was, nothing is left to retry and the timer stops.
     */
    private void reOpenVideo(){
        boolean hasInvalideUrl = false;
        if(mListVedio.size() > 0 && !readymVvA && mListVedio.get(0).isSuccess()){
            String vedioUrl = mListVedio.get(0).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvA.stopPlayback();
                mVvA.setVideoPath(vedioUrl);
                mVvA.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvA = true;
                    }
                });
                mVvA.start();
                hasInvalideUrl = true;
            }
        }
        if(mListVedio.size() > 1 && !readymVvB && mListVedio.get(1).isSuccess()){
            String vedioUrl = mListVedio.get(1).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvB.stopPlayback();
                mVvB.setVideoPath(vedioUrl);
                mVvB.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvB = true;
                    }
                });
                mVvB.start();
                hasInvalideUrl = true;
            }
        }
        if(mListVedio.size() > 2 && !readymVvC && mListVedio.get(2).isSuccess()){
            String vedioUrl = mListVedio.get(2).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvC.stopPlayback();
                mVvC.setVideoPath(vedioUrl);
                mVvC.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvC = true;
                    }
                });
                mVvC.start();
                hasInvalideUrl = true;
            }
        }
        if(mListVedio.size() > 3 && !readymVvD && mListVedio.get(3).isSuccess()){
            String vedioUrl = mListVedio.get(3).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvD.stopPlayback();
                mVvD.setVideoPath(vedioUrl);
                mVvD.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvD = true;
                    }
                });
                mVvD.start();
                hasInvalideUrl = true;
            }
        }
        if(mListVedio.size() > 4 && !readymVvE && mListVedio.get(4).isSuccess()){
            String vedioUrl = mListVedio.get(4).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvE.stopPlayback();
                mVvE.setVideoPath(vedioUrl);
                mVvE.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvE = true;
                    }
                });
                mVvE.start();
                hasInvalideUrl = true;
            }
        }
        if(mListVedio.size() > 5 && !readymVvF && mListVedio.get(5).isSuccess()){
            String vedioUrl = mListVedio.get(5).getRtmpUrl();
            if(!TextUtils.isEmpty(vedioUrl)) {
                mVvF.stopPlayback();
                mVvF.setVideoPath(vedioUrl);
                mVvF.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        readymVvF = true;
                    }
                });
                mVvF.start();
                hasInvalideUrl = true;
            }
        }

        // Reached when every slot is prepared or has nothing playable. Further ticks would do
        // nothing, so the timer is cancelled.
        if(!hasInvalideUrl) {
            cancleVideoTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A slot is paused only when it has a list entry and its player view is visible, so unused
        // or hidden players are left alone.
        if (mListVedio.size() > 0) {
            if (mVvA.getVisibility() == View.VISIBLE) {
                mVvA.pause();
            }
        }
        if (mListVedio.size() > 1) {
            if (mVvB.getVisibility() == View.VISIBLE) {
                mVvB.pause();
            }
        }
        if (mListVedio.size() > 2) {
            if (mVvC.getVisibility() == View.VISIBLE) {
                mVvC.pause();
            }
        }
        if (mListVedio.size() > 3) {
            if (mVvD.getVisibility() == View.VISIBLE) {
                mVvD.pause();
            }
        }
        if (mListVedio.size() > 4) {
            if (mVvE.getVisibility() == View.VISIBLE) {
                mVvE.pause();
            }
        }
        if (mListVedio.size() > 5) {
            if (mVvF.getVisibility() == View.VISIBLE) {
                mVvF.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: each used, visible player is started again when the activity returns.
        if (mListVedio.size() > 0) {
            if (mVvA.getVisibility() == View.VISIBLE) {
                mVvA.start();
            }
        }
        if (mListVedio.size() > 1) {
            if (mVvB.getVisibility() == View.VISIBLE) {
                mVvB.start();
            }
        }
        if (mListVedio.size() > 2) {
            if (mVvC.getVisibility() == View.VISIBLE) {
                mVvC.start();
            }
        }
        if (mListVedio.size() > 3) {
            if (mVvD.getVisibility() == View.VISIBLE) {
                mVvD.start();
            }
        }
        if (mListVedio.size() > 4) {
            if (mVvE.getVisibility() == View.VISIBLE) {
                mVvE.start();
            }
        }
        if (mListVedio.size() > 5) {
            if (mVvF.getVisibility() == View.VISIBLE) {
                mVvF.start();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The vehicle heart timer stops first so no status or video renewal is posted while the
        // screen is torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        releaseSpeek();
        // stopPlayVedio decides which players to stop from mListVedio.size(), so it must run
        // before the list is cleared.
        stopPlayVedio();
        mListVedio.clear();
        cancleVideoTimer();
    }

    private void stopPlayVedio() {
        Log.e("msg", "stopPlayVedio...");
        if (mListVedio.size() > 0) {
            if (mVvA.getVisibility() == View.VISIBLE) {
                mVvA.stopPlayback();
            }
        }
        if (mListVedio.size() > 1) {
            if (mVvB.getVisibility() == View.VISIBLE) {
                mVvB.stopPlayback();
            }
        }
        if (mListVedio.size() > 2) {
            if (mVvC.getVisibility() == View.VISIBLE) {
                mVvC.stopPlayback();
            }
        }
        if (mListVedio.size() > 3) {
            if (mVvD.getVisibility() == View.VISIBLE) {
                mVvD.stopPlayback();
            }
        }
        if (mListVedio.size() > 4) {
            if (mVvE.getVisibility() == View.VISIBLE) {
                mVvE.stopPlayback();
            }
        }
        if (mListVedio.size() > 5) {
            if (mVvF.getVisibility() == View.VISIBLE) {
                mVvF.stopPlayback();
            }
        }
    }

    /**
     * 启动heart
     */
    private void startTimer() {
        // Only the first call creates the timer and task. Later calls after a vehicle switch keep
        // them, because TaskHeart reads the current vehicle and channel fields each time it runs.
        E6Log.printi(TAG, "startTimer");
        if (mTimer == null) {
            E6Log.printi(TAG, "mTimer is null");
            mTimer = new Timer();
            mTaskHeart = new TaskHeart();
            mTimer.schedule(mTaskHeart, PERIOD_HEART, PERIOD_HEART);
        }
    }

    /**
     * 返回按钮
     *
     * @param v
     */
    public void onClickBack(View v) {
        // isRecord being true means a call is in progress, so the confirm dialog is shown with
        // isFinished set, closing the intercom before the activity finishes.
        if (!isRecord) {
            finish();
        } else {
            closeVichleVoice("您正在进行通话，是否关闭?", true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the back button. Returning false without calling
        // super skips the default back action, so the activity only finishes through finish() here
        // or in the dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isRecord) {
                finish();
            } else {
                closeVichleVoice("您正在进行通话，是否关闭?", true);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择车辆
     *
     * @param v
     */
    public void onClickSelect(View v) {
        // While talking or connecting, the tap only offers to end the intercom. The user must tap
        // again afterwards to switch vehicles.
        if (isRecord) {
            closeVichleVoice("您正在进行通话，是否关闭?", false);
            return;
        }
        if (connecting) {
            closeVichleVoice("您正在连接语音设备,是否关闭?", false);
            return;
        }
        // With video showing, switching first asks to close all channels. Otherwise the vehicle
        // picker opens directly.
        if (mLlVedioMain.getVisibility() == View.VISIBLE) {
            showSwitchDialog();
        } else {
            navigateToVehicleSelect();
        }
    }

    /**
     * 视频监控
     *
     * @param v
     */

    public void onClickStart(View v) {
        // Clears any earlier warning text before reading the selection and opening channels.
        mTvError.setVisibility(View.GONE);
        startMonitor();
    }

    /**
     * 选择视频通道
     *
     * @param v
     */
    public void onClickChannel(View v) {
        // Opens the separate channel picker only when the vehicle reported at least one channel.
        // Its result comes back under REQUEST_VEDIO_SELECT.
        if (mListChannel.size() == 0) {
            Toast.makeText(this, getString(R.string.vedio_channel_no), Toast.LENGTH_SHORT).show();
        } else {
            navigateToChannelSelectActivity();
        }
    }

    /**
     * 停止视频监控
     *
     * @param v
     */
    public void onClickStop(View v) {
        // Closes every open channel and returns the screen to channel selection.
        requestStop(true, 0);
    }

    /**
     * 点击视频A进入详情
     *
     * @param v
     */
    public void onClickVedioA(View v) {
        // A slot opens its detail screen only while its player is playing, so taps on loading or
        // failed slots are ignored.
        if (mVvA != null && mVvA.isPlaying()) {
            navigateToVedioDetail(0);
        }
    }

    /**
     * 点击视频B进入详情
     *
     * @param v
     */
    public void onClickVedioB(View v) {

        if (mVvB != null && mVvB.isPlaying()) {
            navigateToVedioDetail(1);
        }
    }

    /**
     * 点击视频C进入详情
     *
     * @param v
     */
    public void onClickVedioC(View v) {
        if (mVvC != null && mVvC.isPlaying()) {
            navigateToVedioDetail(2);
        }
    }

    /**
     * 点击视频D进入详情
     *
     * @param v
     */
    public void onClickVedioD(View v) {
        if (mVvD != null && mVvD.isPlaying()) {
            navigateToVedioDetail(3);
        }
    }

    /**
     * 点击视频E进入详情
     *
     * @param v
     */
    public void onClickVedioE(View v) {
        if (mVvE != null && mVvE.isPlaying()) {
            navigateToVedioDetail(4);
        }
    }

    /**
     * 点击视频F进入详情
     *
     * @param v
     */
    public void onClickVedioF(View v) {
        if (mVvF != null && mVvF.isPlaying()) {
            navigateToVedioDetail(5);
        }
    }

    /**
     * 删除视频监控A
     *
     * @param v
     */
    public void onClickDelA(View v) {
        // Each delete icon passes its slot index. showCancelDialog decides whether that means
        // closing one channel or all of them.
        showCancelDialog(0);
    }

    /**
     * 删除视频监控B
     *
     * @param v
     */
    public void onClickDelB(View v) {
        showCancelDialog(1);
    }

    /**
     * 删除视频监控C
     *
     * @param v
     */
    public void onClickDelC(View v) {
        showCancelDialog(2);
    }

    /**
     * 删除视频监控D
     *
     * @param v
     */
    public void onClickDelD(View v) {
        showCancelDialog(3);
    }

    /**
     * 删除视频监控E
     *
     * @param v
     */
    public void onClickDelE(View v) {
        showCancelDialog(4);
    }

    /**
     * 删除视频监控F
     *
     * @param v
     */
    public void onClickDelF(View v) {
        showCancelDialog(5);
    }


    /**
     * These preferences must be read before the first request, which initBundleData triggers.
     */
    private void initData() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
    }

    private void initUI() {
        mTvTitle.setText(getString(R.string.vedio_monitor));
        mTvTitle.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        mBtnBack.setVisibility(View.VISIBLE);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_back_top);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mBtnBack.setCompoundDrawables(drawableLeft, null, null, null);
        // The animations are cast to AnimationDrawable because the drawable resources are expected
        // to be animation lists. They are loaded once and reused for every call.
        connectingAnim = (AnimationDrawable) this.getResources().getDrawable(R.drawable.connecting_anim);
        speekingAnim = (AnimationDrawable) this.getResources().getDrawable(R.drawable.speeking_voice_anim);
        // Selects or clears every channel at once, keeping the limit of six.
        chk_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed() is true only for a user tap, so the programmatic setChecked calls
                // made by checkedAllListener and onActivityResult do not re-enter this logic.
                if (buttonView.isPressed()) {//仅限手动触发
                    if (mListChannel.size() > 0) {
                        System.out.println("========>>>>>>" + chk_all.isChecked());
                        if (isChecked) {
                            flag = true;
                            mTvChannel.setText(getString(R.string.vedio_selected_num).replace("${NUM}", String.valueOf(mListChannel.size())));
                            // With more than six channels, select-all is refused. The box is
                            // unticked and start disabled, and the method returns before any model
                            // or adapter selection changes.
                            if (mListChannel.size() > 6) {
                                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                                mBtnStart.setEnabled(false);
                                chk_all.setChecked(false);
                                return;
                            } else {
                                mBtnStart.setEnabled(true);
                            }


                        } else {
                            flag = false;

                            mTvChannel.setText("已选择" + "0" + "条通道");

                        }

                        // Builds a fresh selection array with every position set to the new state
                        // and mirrors that state onto each model, so the grid and the lists agree.
                        SparseBooleanArray swa = new SparseBooleanArray();
                        for (int i = 0; i < mListChannel.size(); i++) {
                            swa.put(i, isChecked);
                            mListChannel.get(i).setSelect(isChecked);
                        }
                        mAdapter.setSelectedArray(swa);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // With no channels there is nothing to select, so the box is forced back
                        // off.
                        chk_all.setChecked(false);
                    }

                }
            }
        });
    }

    /**
     * 更新开始按钮状态
     */
    private void updateBtnStart() {
        // Counts the selected models, refreshes the grid, then enables start for 1 to 6 selections
        // and disables it for 0. With more than six it only shows a toast and leaves the button's
        // current enabled state.
        mTvError.setVisibility(View.GONE);
        int num = 0;
        for (int i = 0; i < mListChannel.size(); i++) {
            if (mListChannel.get(i).isSelect()) {
                num++;
            }
        }

        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        if (num > 0) {
            if (num > 6) {
                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                return;
            }
            mBtnStart.setEnabled(true);
        } else {
            mBtnStart.setEnabled(false);
        }
    }

    /**
     * 更新轮询后的视频情况
     */

    private void updateViewAfterHeart() {
        // Redraws the status panel from the latest model, where ACC code 2 shows as on and online
        // code 1 as online. Start is re-evaluated only when the vehicle is on and online, or ACC
        // is off but the vehicle is online; any offline vehicle gets a red warning with start
        // disabled.
        if (mModelVehicle.getAccStatus() == 2) {
            mIvAcc.setImageResource(R.drawable.icon_acc_open);
            mtvAcc.setText(getString(R.string.vedio_acc_on));
        } else {
            mIvAcc.setImageResource(R.drawable.icon_acc_close);
            mtvAcc.setText(getString(R.string.vedio_acc_off));
        }
        if (mModelVehicle.getOnLineStatus() == 1) {
            mIvOnline.setImageResource(R.drawable.icon_online);
            mTvOnline.setText(getString(R.string.vedio_online));
        } else {
            mIvOnline.setImageResource(R.drawable.icon_offline);
            mTvOnline.setText(getString(R.string.vedio_offline));
        }
        if (TextUtils.isEmpty(mModelVehicle.getVehicleStateStr())) {
            mIvWarm.setVisibility(View.GONE);
        } else {
            mIvWarm.setVisibility(View.VISIBLE);
        }
        mTvWarm.setText(mModelVehicle.getVehicleStateStr());
        mTvDate.setText(mModelVehicle.getGpsTime());
        mTvAddress.setText(mModelVehicle.getPlaceName());
        mTvSpeed.setText(mModelVehicle.getSpeed() + "KM/H");

        if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
            updateBtnStart();
        } else {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setTextColor(getResources().getColor(R.color.red_circle));
            if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() != 1) {
                mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                mBtnStart.setEnabled(false);
            } else if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
                mTvError.setText(getString(R.string.vedio_warm_acc_off));
                mTvError.setTextColor(getResources().getColor(R.color.orange));
                updateBtnStart();
            } else {
                mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                mBtnStart.setEnabled(false);
            }

            // If the vehicle has gone offline while video is showing, the video area is hidden,
            // the server is asked to close the open channels, and the open list is emptied.
            if (mLlVedioMain.getVisibility() == View.VISIBLE) {

                if (mModelVehicle.getOnLineStatus() != 1) {
                    mLlVedioMain.setVisibility(View.GONE);
                    mBtnStart.setVisibility(View.VISIBLE);
                    mBtnStop.setVisibility(View.GONE);
                    // getChannelIds builds its list from mListVedio, so it must be called before
                    // the clear on the next line.
                    requestStopAfterHeartWifhVehcile(getChannelIds());
                    mListVedio.clear();
                }
            }


        }
    }

    /**
     * 选中车辆后更新状态
     *
     * @param isSuccess
     */
    private void updateViewAfterSelectVehicle(boolean isSuccess) {
        // On failure only the loading text changes, and the model stays null. On success the
        // status fields are drawn, and start is enabled when at least one channel is selected and
        // the vehicle is on and online.
        if (isSuccess) {
            mLlStateLoading.setVisibility(View.GONE);
            mRlStateMain.setVisibility(View.VISIBLE);
            if (mModelVehicle.getAccStatus() == 2) {
                mIvAcc.setImageResource(R.drawable.icon_acc_open);
                mtvAcc.setText(getString(R.string.vedio_acc_on));
            } else {
                mIvAcc.setImageResource(R.drawable.icon_acc_close);
                mtvAcc.setText(getString(R.string.vedio_acc_off));
            }
            if (mModelVehicle.getOnLineStatus() == 1) {
                mIvOnline.setImageResource(R.drawable.icon_online);
                mTvOnline.setText(getString(R.string.vedio_online));
            } else {
                mIvOnline.setImageResource(R.drawable.icon_offline);
                mTvOnline.setText(getString(R.string.vedio_offline));
            }
            if (TextUtils.isEmpty(mModelVehicle.getVehicleStateStr())) {
                mIvWarm.setVisibility(View.GONE);
            } else {
                mIvWarm.setVisibility(View.VISIBLE);
            }
            mTvWarm.setText(mModelVehicle.getVehicleStateStr());
            mTvDate.setText(mModelVehicle.getGpsTime());
            mTvAddress.setText(mModelVehicle.getPlaceName());
            mTvSpeed.setText(mModelVehicle.getSpeed() + "KM/H");

            // This check uses the same two codes as updateViewAfterHeart, but here start depends
            // only on whether any channel is selected, without the upper limit check.
            if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
                mTvError.setVisibility(View.GONE);
                int num = 0;
                for (int i = 0; i < mListChannel.size(); i++) {
                    if (mListChannel.get(i).isSelect()) {
                        num++;
                    }
                }
                if (num > 0) {
                    mBtnStart.setEnabled(true);
                } else {
                    mBtnStart.setEnabled(false);
                }
            } else {
                mTvError.setVisibility(View.VISIBLE);
                mTvError.setTextColor(getResources().getColor(R.color.red_circle));
                if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() != 1) {
                    mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                    mBtnStart.setEnabled(false);
                } else if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
                    // With ACC off but the vehicle online, the orange warning is shown and start
                    // is enabled here without looking at the selection count.
                    mTvError.setText(getString(R.string.vedio_warm_acc_off));
                    mTvError.setTextColor(getResources().getColor(R.color.orange));
                    mBtnStart.setEnabled(true);
                } else {
                    mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                    mBtnStart.setEnabled(false);
                }
            }
        } else {
            // The state panel stays in loading mode with the spinner hidden, so the failure text
            // stays until the next vehicle selection.
            mPbStateLoading.setVisibility(View.GONE);
            mTvStateLoading.setText(getString(R.string.vedio_loading_failure));
        }
    }

    /**
     * 开启视频后更新状态
     */
    private void updateViewAfterStartMonitor() {
        // Switches from channel selection to the video area and shows each used slot in its
        // loading state. Rows fill in pairs. For example, three entries give row AB with both
        // slots visible, row CD with C visible and D INVISIBLE, and row EF gone.
        mBtnStart.setVisibility(View.GONE);
        mBtnStop.setVisibility(View.VISIBLE);
        mLlVedioMain.setVisibility(View.VISIBLE);
        mRlChannel.setVisibility(View.GONE);
        mLlVedioAB.setVisibility(View.VISIBLE);
        mLlVedioCD.setVisibility(View.GONE);
        mLlVedioEF.setVisibility(View.GONE);
        // A row's second slot is first set INVISIBLE so the first slot keeps half the width; the
        // next block makes it visible when a second entry exists.
        if (mListVedio.size() > 0) {
            mLlVedioAB.setVisibility(View.VISIBLE);
            mLlVedioA.setVisibility(View.VISIBLE);
            mLlVedioB.setVisibility(View.INVISIBLE);
            mRlLoadingA.setVisibility(View.VISIBLE);
            mRlVedioA.setVisibility(View.GONE);
            mTvVedioA.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(0).getNo()));
        }
        if (mListVedio.size() > 1) {
            mLlVedioB.setVisibility(View.VISIBLE);
            mRlLoadingB.setVisibility(View.VISIBLE);
            mRlVedioB.setVisibility(View.GONE);
            mTvVedioB.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(1).getNo()));
        }
        if (mListVedio.size() > 2) {
            mLlVedioCD.setVisibility(View.VISIBLE);
            mLlVedioC.setVisibility(View.VISIBLE);
            mLlVedioD.setVisibility(View.INVISIBLE);
            mRlLoadingC.setVisibility(View.VISIBLE);
            mRlVedioC.setVisibility(View.GONE);
            mTvVedioC.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(2).getNo()));
        }
        if (mListVedio.size() > 3) {
            mLlVedioD.setVisibility(View.VISIBLE);
            mRlLoadingD.setVisibility(View.VISIBLE);
            mRlVedioD.setVisibility(View.GONE);
            mTvVedioD.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(3).getNo()));
        }
        if (mListVedio.size() > 4) {
            mLlVedioEF.setVisibility(View.VISIBLE);
            mLlVedioE.setVisibility(View.VISIBLE);
            mLlVedioF.setVisibility(View.INVISIBLE);
            mRlLoadingE.setVisibility(View.VISIBLE);
            mRlVedioE.setVisibility(View.GONE);
            mTvVedioE.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(4).getNo()));
        }
        if (mListVedio.size() > 5) {
            mLlVedioF.setVisibility(View.VISIBLE);
            mRlLoadingF.setVisibility(View.VISIBLE);
            mRlVedioF.setVisibility(View.GONE);
            mTvVedioF.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(5).getNo()));
        }
    }

    /**
     * 获取到地址后更新状态
     */
    private void updateViewAfterGetUrls() {
        // Stops any earlier retry run, which also clears the ready flags. Then, for each slot,
        // server success with a URL starts playback, success without a URL keeps the loading
        // overlay, and failure shows the server's message. The retry timer then starts.
        cancleVideoTimer();
        if (mListVedio.size() > 0) {
            if (mListVedio.get(0).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(0).getRtmpUrl())) {
                    mRlLoadingA.setVisibility(View.GONE);
                    mRlFailureA.setVisibility(View.GONE);
                    mRlVedioA.setVisibility(View.VISIBLE);
                    mVvA.setVideoPath(mListVedio.get(0).getRtmpUrl());
                    // The shared options are applied before start() so the timeout and retry
                    // settings take effect for this open.
                    mVvA.setAVOptions(videoOpts);
                    // The prepared callback marks the slot ready so reOpenVideo skips it on later
                    // retry ticks.
                    mVvA.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvA = true;
                        }
                    });
                    mVvA.start();

                }
            } else {
                mRlLoadingA.setVisibility(View.GONE);
                mRlFailureA.setVisibility(View.VISIBLE);
                mTvVedioFailureA.setText(mListVedio.get(0).getResultMessage());
            }
        }
        if (mListVedio.size() > 1) {
            if (mListVedio.get(1).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(1).getRtmpUrl())) {
                    mRlLoadingB.setVisibility(View.GONE);
                    mRlFailureB.setVisibility(View.GONE);
                    mRlVedioB.setVisibility(View.VISIBLE);
                    mVvB.setVideoPath(mListVedio.get(1).getRtmpUrl());
                    mVvB.setAVOptions(videoOpts);
                    mVvB.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvB = true;
                        }
                    });
                    mVvB.start();
                }
            } else {
                mRlLoadingB.setVisibility(View.GONE);
                mRlFailureB.setVisibility(View.VISIBLE);
                mTvVedioFailureB.setText(mListVedio.get(1).getResultMessage());
            }
        }
        if (mListVedio.size() > 2) {
            if (mListVedio.get(2).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(2).getRtmpUrl())) {
                    mRlLoadingC.setVisibility(View.GONE);
                    mRlFailureC.setVisibility(View.GONE);
                    mRlVedioC.setVisibility(View.VISIBLE);
                    mVvC.setVideoPath(mListVedio.get(2).getRtmpUrl());
                    mVvC.setAVOptions(videoOpts);
                    mVvC.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvC = true;
                        }
                    });
                    mVvC.start();
                }
            } else {
                mRlLoadingC.setVisibility(View.GONE);
                mRlFailureC.setVisibility(View.VISIBLE);
                mTvVedioFailureC.setText(mListVedio.get(2).getResultMessage());
            }
        }
        if (mListVedio.size() > 3) {
            if (mListVedio.get(3).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(3).getRtmpUrl())) {
                    mRlLoadingD.setVisibility(View.GONE);
                    mRlFailureD.setVisibility(View.GONE);
                    mRlVedioD.setVisibility(View.VISIBLE);
                    mVvD.setVideoPath(mListVedio.get(3).getRtmpUrl());
                    mVvD.setAVOptions(videoOpts);
                    mVvD.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvD = true;
                        }
                    });
                    mVvD.start();
                }
            } else {
                mRlLoadingD.setVisibility(View.GONE);
                mRlFailureD.setVisibility(View.VISIBLE);
                mTvVedioFailureD.setText(mListVedio.get(3).getResultMessage());
            }
        }
        if (mListVedio.size() > 4) {
            if (mListVedio.get(4).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(4).getRtmpUrl())) {
                    mRlLoadingE.setVisibility(View.GONE);
                    mRlFailureE.setVisibility(View.GONE);
                    mRlVedioE.setVisibility(View.VISIBLE);
                    mVvE.setVideoPath(mListVedio.get(4).getRtmpUrl());
                    mVvE.setAVOptions(videoOpts);
                    mVvE.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvE = true;
                        }
                    });
                    mVvE.start();
                }
            } else {
                mRlLoadingE.setVisibility(View.GONE);
                mRlFailureE.setVisibility(View.VISIBLE);
                mTvVedioFailureE.setText(mListVedio.get(4).getResultMessage());
            }
        }
        if (mListVedio.size() > 5) {
            if (mListVedio.get(5).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(5).getRtmpUrl())) {
                    mRlLoadingF.setVisibility(View.GONE);
                    mRlFailureF.setVisibility(View.GONE);
                    mRlVedioF.setVisibility(View.VISIBLE);
                    mVvF.setVideoPath(mListVedio.get(5).getRtmpUrl());
                    mVvF.setAVOptions(videoOpts);
                    mVvF.setOnPreparedListener(new PLOnPreparedListener() {
                        @Override
                        public void onPrepared(int i) {
                            readymVvF = true;
                        }
                    });
                    mVvF.start();
                }
            } else {
                mRlLoadingF.setVisibility(View.GONE);
                mRlFailureF.setVisibility(View.VISIBLE);
                mTvVedioFailureF.setText(mListVedio.get(5).getResultMessage());
            }
        }

        // The retry timer begins only after all slots have been given their URLs.
        startVideoTimer();
    }

    /**
     * Channel numbers removed one at a time with updateViewAfterDelete. A later full stop
     * re-selects these channels in mListChannel, and switching vehicles clears the list.
     */
    private List<Integer> rvChannelNoLst = new ArrayList<Integer>();

    /**
     * Entries shift left after a removal. For example, deleting index 1 from channels [2, 3, 5]
     * leaves [2, 5], so channel 5 moves from slot C to slot B. The slots are therefore rebuilt
     * from scratch, and any player that still has an entry gets its URL again.
     */
    private void updateViewAfterDelete(int i) {
        E6Log.printi(TAG, "updateViewAfterDelete,index:" + i);
        // The channel number is read before remove(i), because afterwards index i refers to a
        // different entry.
        int channelNoRemove = mListVedio.get(i).getNo();
        stopPlayVedio(); // the players left below play again; the last slot's is hidden
        mListVedio.remove(i);
        // The removed channel's number is recorded so a later full stop can restore it to the
        // selection.
        rvChannelNoLst.add(channelNoRemove);
        int num = 0;
        // Deselects the removed channel in the full channel list and recounts the remaining
        // selections in the same pass, so the label matches.
        for (int k = 0; k < mListChannel.size(); k++) {
            if (mListChannel.get(k).getNo() == channelNoRemove) {
                mListChannel.get(k).setSelect(false);
            }
            if (mListChannel.get(k).isSelect()) {
                num++;
            }
        }
        if (num > 0) {
            mTvChannel.setText(getString(R.string.vedio_selected_num).replace("${NUM}", String.valueOf(num)));
        } else {
            mTvChannel.setText("");
        }

        // Every row is hidden first. Only rows that still have entries are shown again below.
        mLlVedioMain.setVisibility(View.GONE);
        mLlVedioAB.setVisibility(View.GONE);
        mLlVedioCD.setVisibility(View.GONE);
        mLlVedioEF.setVisibility(View.GONE);
        if (mListVedio.size() > 0) {
            mLlVedioMain.setVisibility(View.VISIBLE);
            mLlVedioAB.setVisibility(View.VISIBLE);
            mLlVedioA.setVisibility(View.VISIBLE);
            mLlVedioB.setVisibility(View.INVISIBLE);
            mRlVedioA.setVisibility(View.GONE);
            mRlLoadingA.setVisibility(View.GONE);
            mRlFailureA.setVisibility(View.GONE);
            mTvVedioA.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(0).getNo()));
            // A success with a URL plays at once. A success without a URL shows the loading
            // overlay, and a server failure shows its message.
            if (mListVedio.get(0).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(0).getRtmpUrl())) {
                    mRlVedioA.setVisibility(View.VISIBLE);
                    mIvVedioAStart.setVisibility(View.GONE);
                    mVvA.setVideoPath(mListVedio.get(0).getRtmpUrl());
                    mVvA.start();
                } else {
                    mRlLoadingA.setVisibility(View.VISIBLE);
                    mRlVedioA.setVisibility(View.GONE);
                }
            } else {
                mRlFailureA.setVisibility(View.VISIBLE);
                mTvVedioFailureA.setText(mListVedio.get(0).getResultMessage());
            }
        }
        if (mListVedio.size() > 1) {
            mLlVedioB.setVisibility(View.VISIBLE);
            mRlVedioB.setVisibility(View.GONE);
            mRlLoadingB.setVisibility(View.GONE);
            mRlFailureB.setVisibility(View.GONE);
            mTvVedioB.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(1).getNo()));
            if (mListVedio.get(1).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(1).getRtmpUrl())) {
                    mRlVedioB.setVisibility(View.VISIBLE);
                    mIvVedioBStart.setVisibility(View.GONE);
                    mVvB.setVideoPath(mListVedio.get(1).getRtmpUrl());
                    mVvB.start();
                } else {
                    mRlLoadingB.setVisibility(View.VISIBLE);
                    mRlVedioB.setVisibility(View.GONE);
                }
            } else {
                mRlFailureB.setVisibility(View.VISIBLE);
                mTvVedioFailureB.setText(mListVedio.get(1).getResultMessage());
            }
        }
        if (mListVedio.size() > 2) {
            mLlVedioCD.setVisibility(View.VISIBLE);
            mLlVedioC.setVisibility(View.VISIBLE);
            mLlVedioD.setVisibility(View.INVISIBLE);
            mRlVedioC.setVisibility(View.GONE);
            mRlLoadingC.setVisibility(View.GONE);
            mRlFailureC.setVisibility(View.GONE);
            mTvVedioC.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(2).getNo()));
            if (mListVedio.get(2).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(2).getRtmpUrl())) {
                    mRlVedioC.setVisibility(View.VISIBLE);
                    mIvVedioCStart.setVisibility(View.GONE);
                    mVvC.setVideoPath(mListVedio.get(2).getRtmpUrl());
                    mVvC.start();
                } else {
                    mRlLoadingC.setVisibility(View.VISIBLE);
                    mRlVedioC.setVisibility(View.GONE);
                }
            } else {
                mRlFailureC.setVisibility(View.VISIBLE);
                mTvVedioFailureC.setText(mListVedio.get(2).getResultMessage());
            }
        }
        if (mListVedio.size() > 3) {
            mLlVedioD.setVisibility(View.VISIBLE);
            mRlVedioD.setVisibility(View.GONE);
            mRlLoadingD.setVisibility(View.GONE);
            mRlFailureD.setVisibility(View.GONE);
            mTvVedioD.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(3).getNo()));
            if (mListVedio.get(3).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(3).getRtmpUrl())) {
                    mRlVedioD.setVisibility(View.VISIBLE);
                    mIvVedioDStart.setVisibility(View.GONE);
                    mVvD.setVideoPath(mListVedio.get(3).getRtmpUrl());
                    mVvD.start();
                } else {
                    mRlLoadingD.setVisibility(View.VISIBLE);
                    mRlVedioD.setVisibility(View.GONE);
                }
            } else {
                mRlFailureD.setVisibility(View.VISIBLE);
                mTvVedioFailureD.setText(mListVedio.get(3).getResultMessage());
            }
        }
        if (mListVedio.size() > 4) {
            mLlVedioEF.setVisibility(View.VISIBLE);
            mLlVedioE.setVisibility(View.VISIBLE);
            mLlVedioF.setVisibility(View.INVISIBLE);
            mRlVedioE.setVisibility(View.GONE);
            mRlLoadingE.setVisibility(View.GONE);
            mRlFailureE.setVisibility(View.GONE);
            mTvVedioE.setText(getString(R.string.vedio_aisle) + String.valueOf(mListVedio.get(4).getNo()));
            if (mListVedio.get(4).isSuccess()) {
                if (!TextUtils.isEmpty(mListVedio.get(4).getRtmpUrl())) {
                    mRlVedioE.setVisibility(View.VISIBLE);
                    mIvVedioEStart.setVisibility(View.GONE);
                    mVvE.setVideoPath(mListVedio.get(4).getRtmpUrl());
                    mVvE.start();
                } else {
                    mRlLoadingE.setVisibility(View.VISIBLE);
                    mRlVedioE.setVisibility(View.GONE);
                }
            } else {
                mRlFailureE.setVisibility(View.VISIBLE);
                mTvVedioFailureE.setText(mListVedio.get(4).getResultMessage());
            }
        }
        if (mListVedio.size() == 0) {
            mBtnStart.setVisibility(View.VISIBLE);
            mBtnStop.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole screen for a vehicle. It rebuilds the channel list from the bitmap, shows
     * the loading status, hides video, disables start, drops the old status model, requests fresh
     * info and makes sure the heart timer exists.
     */
    private void setSelVehicleData(String channel) {
        mListChannel.clear();
        setChannelListData(channel);
        mTvChannel.setText("");
        mTvLicense.setText(mVehicleName);
        mRlState.setVisibility(View.VISIBLE);
        mLlStateLoading.setVisibility(View.VISIBLE);
        mRlStateMain.setVisibility(View.GONE);
        mBtnStart.setVisibility(View.VISIBLE);
        mBtnStop.setVisibility(View.GONE);
        mLlVedioMain.setVisibility(View.GONE);
        mTvError.setVisibility(View.GONE);
        mBtnStart.setEnabled(false);
        mPbStateLoading.setVisibility(View.VISIBLE);
        mTvStateLoading.setText(getString(R.string.vedio_vehicle_state_loading));
        // The model is set to null so that methods checking it treat the new vehicle as unknown
        // until its info arrives.
        mModelVehicle = null;
        requestGetVehicleInfo();
        startTimer();
    }

    /**
     * 启动heart任务
     */
    private class TaskHeart extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread every ten seconds. The status request is issued from here,
            // while the channel list is read on the UI thread. Only entries that already have an
            // RTMP URL are renewed; for example, open channels 1 and 3 with URLs and 4 without
            // give "1,3".
            requestGetVehicleHeart();
            runOnUiThread(new Runnable() { // mListVedio is changed on the UI thread
                @Override
                public void run() {
                    String channelIds = "";
                    for (int i = 0; i < mListVedio.size(); i++) {
                        if (!TextUtils.isEmpty(mListVedio.get(i).getRtmpUrl())) {
                            if (TextUtils.isEmpty(channelIds)) {
                                channelIds = String.valueOf(mListVedio.get(i).getNo());
                            } else {
                                channelIds = channelIds + "," + String.valueOf(mListVedio.get(i).getNo());
                            }
                        }
                    }
                    // With no playable channels, no video renewal is sent; only the status request
                    // goes out.
                    if (!TextUtils.isEmpty(channelIds)) {
                        requestHeart(channelIds);
                    }
                }
            });
        }
    }

    /**
     * 跳转至通道选择页面
     */
    private void navigateToChannelSelectActivity() {
        // Sends every channel name together with the positions of the selected ones. These are
        // grid positions, not channel numbers, and the picker returns positions in the same form.
        ArrayList<String> channelItems = new ArrayList<>();
        ArrayList<Integer> checkedItems = new ArrayList<>();
        for (int i = 0; i < mListChannel.size(); i++) {
            channelItems.add(mListChannel.get(i).getName());
            if (mListChannel.get(i).isSelect()) {
                if (mListChannel.get(i).isSelect()) {
                    checkedItems.add(i);
                }
            }
        }
        Intent intent = new Intent(VedioMonitorActivity.this, VedioSelectChanelActivity.class);
        intent.putIntegerArrayListExtra("items", checkedItems);
        intent.putStringArrayListExtra("names", channelItems);
        startActivityForResult(intent, REQUEST_VEDIO_SELECT);
    }

    /**
     * 跳到车辆选择页面
     */
    private void navigateToVehicleSelect() {
        // The picker is opened with an empty vehicle string and type "20". Its result, with ids,
        // name, state and channel bitmap, is handled under REQUEST_VEHICLE_SELECT.
        Intent intent = new Intent(this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "20");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_VEHICLE_SELECT);
    }

    /**
     * 跳转至详情页面
     *
     * @param position
     */
    private void navigateToVedioDetail(int position) {
        // Passes the vehicle identity, the chosen channel's number and URL, and the current
        // status. When the model is null the status fields default to 0 or "". A result carrying
        // "no" asks to close that channel.
        E6Log.printi(TAG, "navigateToVedioDetail");
        Intent intent = new Intent(this, VedioMonitorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId", mVehcileId);
        bundle.putString("vehicleName", mVehicleName);
        bundle.putString("centerId", mCenterId);
        bundle.putInt("no", mListVedio.get(position).getNo());
        bundle.putString("url", mListVedio.get(position).getRtmpUrl());
        bundle.putInt("accStatus", mModelVehicle == null ? 0 : mModelVehicle.getAccStatus());
        bundle.putInt("onLineStatus", mModelVehicle == null ? 0 : mModelVehicle.getOnLineStatus());
        bundle.putString("vehicleStateStr", mModelVehicle == null ? "" : mModelVehicle.getVehicleStateStr());
        bundle.putString("gpsTime", mModelVehicle == null ? "" : mModelVehicle.getGpsTime());
        bundle.putString("speed", mModelVehicle == null ? "" : mModelVehicle.getSpeed());
        bundle.putString("placeName", mModelVehicle == null ? "" : mModelVehicle.getPlaceName());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_VEDIO_DETAIL);
    }

    /**
     * 展示对话框
     */
    public void showLoadingDialog(String msg) {

        // Each call builds a new dialog and replaces prodia. A dialog still showing from an
        // earlier call is no longer referenced, so hiddenLoadingDialog cannot cancel it.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * 隐藏进度条
     */
    public void hiddenLoadingDialog() {
        // Cancels only when a dialog exists and is showing, so calling this twice is harmless.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 取消监控确认对话框
     *
     * @param position
     */
    private void showCancelDialog(final int position) {
        // The dialog is shown before its listeners are set, which works because taps are handled
        // later on the main thread.
        builder = new CommonAlertDialog(this, getString(R.string.vedio_cancel_monitoring), getResources().getString(R.string.vedio_cencel_monitor_sure));
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                // Closing the last entry goes through the full stop so the screen returns to
                // channel selection instead of an empty video area.
                if (mListVedio.size() == 1) {
                    requestStop(true, 0);
                } else {
                    requestStop(false, position);
                }
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    /**
     * 切换确认对话框
     */
    private void showSwitchDialog() {
        // On confirm, all channels are closed on the server, the local players stop at once
        // without waiting for the reply, removed-channel history is dropped, and the vehicle
        // picker opens.
        builder = new CommonAlertDialog(this, getString(R.string.vedio_switch_vehicle), getResources().getString(R.string.vedio_switch_vehicle_sure));
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                // requestStop reads the open channel ids when it is called, so it has to run
                // before mListVedio is cleared two lines later.
                requestStop(true, 0);
                stopPlayVedio();
                cancleVideoTimer();
                mListVedio.clear();
                rvChannelNoLst.clear();
                navigateToVehicleSelect();
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    /**
     * 获取车辆信息
     */
    private void requestGetVehicleInfo() {
        // Encrypts the version, user id, token, vehicle and centre into the sid and posts it. A
        // response with "Success" true parses "data" into the model; anything else, including
        // malformed JSON, shows the loading-failure state.
        E6Log.printi(TAG, "requestGetVehicleInfo");
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            E6Log.printd(TAG, urlGetVehicle);
            DES3 des3 = new DES3();
            // Each '+' in the encrypted text is replaced with "%2B" before posting. If building or
            // encrypting the payload throws, the exception is only printed and the post still goes
            // out with the initial sid.
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlGetVehicle, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        mModelVehicle = VehicleModel.createByJson(json.optJSONObject("data"));
                        updateViewAfterSelectVehicle(true);
                    } else {
                        updateViewAfterSelectVehicle(false);
                    }
                } catch (JSONException e) {
                    updateViewAfterSelectVehicle(false);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                updateViewAfterSelectVehicle(false);
            }
        });
    }

    /**
     * 打开视频
     *
     * @param channelIds
     */
    private void requestOpenVedio(String channelIds) {
        // Opens the comma-separated channels under a loading dialog. On success the slots are
        // first drawn in their loading state, then each mListVedio entry receives its server
        // fields by index, and playback starts.
        E6Log.printi(TAG, "requestOpenVedio");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            jsonObject.put("channelIds", channelIds);
            E6Log.printd(TAG, urlGetOpenVedio);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlGetOpenVedio, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                hiddenLoadingDialog();
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        // The loading layout is drawn before the response fields are copied, so
                        // slots show a spinner until updateViewAfterGetUrls sets each one.
                        updateViewAfterStartMonitor();
                        JSONArray jsonArray = json.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Entries are matched to the response array by index, so the server
                            // must return one object per requested channel in request order. A
                            // shorter array throws JSONException, which lands in the catch and
                            // shows the network-error toast.
                            for (int i = 0; i < mListVedio.size(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                mListVedio.get(i).setResultCode(object.optString("ResultCode"));
                                mListVedio.get(i).setResultMessage(object.optString("ResultMessage"));
                                mListVedio.get(i).setSuccess(object.optBoolean("Success"));
                                mListVedio.get(i).setRtmpUrl(object.optString("RtmpUrl"));
                                mListVedio.get(i).setUrl(object.optString("Url"));
                                mListVedio.get(i).setVideoStatus(object.optInt("VideoStatus"));
                                mListVedio.get(i).setWid(object.optString("Wid"));
                            }
                        }
                        updateViewAfterGetUrls();
                    } else {
                        // A rejected open shows the server's "msg" and leaves the screen in
                        // channel selection.
                        Toast.makeText(VedioMonitorActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    hiddenLoadingDialog();
                    Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取视频url
     */
    private void requestVedioUrls() {
        // Re-fetches URLs for every open channel and copies them into the entries by index. When
        // some entry still has no URL it posts another request right away, and it redraws the
        // slots after every response.
        E6Log.printi(TAG, "requestVedioUrls");
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            jsonObject.put("channelIds", getChannelIds());
            E6Log.printd(TAG, urlGetVedioUrls);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);

        HttpUtils.getSSLFinalClinet().post(urlGetVedioUrls, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        for (int i = 0; i < mListVedio.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            mListVedio.get(i).setResultCode(object.optString("ResultCode"));
                            mListVedio.get(i).setResultMessage(object.optString("ResultMessage"));
                            mListVedio.get(i).setSuccess(object.optBoolean("Success"));
                            mListVedio.get(i).setRtmpUrl(object.optString("RtmpUrl"));
                            mListVedio.get(i).setUrl(object.optString("Url"));
                            mListVedio.get(i).setVideoStatus(object.optInt("VideoStatus"));
                            mListVedio.get(i).setWid(object.optString("Wid"));
                        }
                        int j = 0;
                        for (int i = 0; i < mListVedio.size(); i++) {
                            if (!TextUtils.isEmpty(mListVedio.get(i).getRtmpUrl())) {
                                j++;
                            }
                        }
                        // For example, with three open channels and two URLs, j is 2, which is
                        // less than 3, so another request is sent before this response is drawn.
                        if (j < mListVedio.size()) {
                            requestVedioUrls();
                        }
                        updateViewAfterGetUrls();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {

            }
        });
    }

    /**
     * 视频心跳
     *
     * @param channelIds
     */
    private void requestHeart(String channelIds) {
        // Renews the given channels. Each response entry whose Success is false gets a toast
        // naming its ChannelId; failures and parse errors are silent.
        E6Log.printi(TAG, "requestHeart");
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            jsonObject.put("channelIds", channelIds);
            E6Log.printd(TAG, urlGetVedioPulse);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlGetVedioPulse, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        JSONArray jsonArray = json.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                if (!object.optBoolean("Success")) {
                                    ToastUtils.show(VedioMonitorActivity.this, "视频设备" + object.optString("ChannelId") + "路摄像头掉线，请重新尝试！");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {

            }
        });
    }


    /**
     * 关闭视频
     *
     * @param needRefreshAll
     */
    private void requestStop(final boolean needRefreshAll, final int position) {
        // The retry timer is cancelled first so no reopen runs while channels close. With
        // needRefreshAll the ids of all open channels are sent; otherwise only the channel at
        // position, which must be a valid index into mListVedio.
        E6Log.printi(TAG, "requestStop");
        cancleVideoTimer();
        showLoadingDialog(getString(R.string.vedio_progressing));
        String channelIds = "";
        if (needRefreshAll) {
            channelIds = getChannelIds();
        } else {
            channelIds = String.valueOf(mListVedio.get(position).getNo());
        }
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            jsonObject.put("channelIds", channelIds);
            E6Log.printd(TAG, urlCloseVedio);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlCloseVedio, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                hiddenLoadingDialog();
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        // A full stop stops all players, empties the open list and re-selects
                        // every channel that was removed earlier, so the grid shows the last
                        // started selection. updateBtnStart then re-checks start for both cases.
                        if (needRefreshAll) {
                            mRlChannel.setVisibility(View.VISIBLE);
                            mLlVedioMain.setVisibility(View.GONE);
                            mBtnStart.setVisibility(View.VISIBLE);
                            mBtnStop.setVisibility(View.GONE);
                            stopPlayVedio();
                            mListVedio.clear();
                            //Resume select items!
                            for (int i = 0; i < mListChannel.size(); i++) {
                                for (int j = 0; j < rvChannelNoLst.size(); j++) {
                                    if (mListChannel.get(i).getNo() == rvChannelNoLst.get(j)) {
                                        mListChannel.get(i).setSelect(true);
                                    }
                                }
                            }
                            rvChannelNoLst.clear();
                            mTvChannel.setText("");
                        } else {
                            // A single close rebuilds the remaining slots and deselects that
                            // channel.
                            updateViewAfterDelete(position);
                        }
                        updateBtnStart();

                    } else {
                        Toast.makeText(VedioMonitorActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    hiddenLoadingDialog();
                    Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 心跳中获取车辆信息
     */
    private void requestGetVehicleHeart() {
        // Same request as requestGetVehicleInfo, but failures and parse errors are silent and a
        // success redraws through updateViewAfterHeart.
        E6Log.printi(TAG, "requestGetVehicleHeart");
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);

            E6Log.printd(TAG, urlGetVehicle);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlGetVehicle, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                        mModelVehicle = VehicleModel.createByJson(json.optJSONObject("data"));
                        updateViewAfterHeart();
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * 车辆离线后关闭视频
     */
    private void requestStopAfterHeartWifhVehcile(String channelIds) {
        // Closes the given channels after the vehicle went offline. The result is parsed but not
        // acted on.
        E6Log.printi(TAG, "requestStopAfterHeartWifhVehcile");
        String sid = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleId", mVehcileId);
            jsonObject.put("wid", mCenterId);
            jsonObject.put("channelIds", channelIds);
            E6Log.printd(TAG, urlCloseVedio);
            DES3 des3 = new DES3();
            sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post(urlCloseVedio, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.printd(TAG, t);
                try {
                    JSONObject json = new JSONObject(t);
                    boolean isSuccess = false;
                    if (json.has("Success")) {
                        isSuccess = json.optBoolean("Success");
                    }
                    if (isSuccess) {
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * 通过服务端返回信息分析通道情况并设置状态
     *
     * @param channel
     */
    private void setChannelListData(String channel) {
        // The string is a channel bitmap read from its end. The character at index i stands for
        // channel length - i. For example, "0101" has length 4: index 3 gives channel 1 and index
        // 1 gives channel 3, so the list becomes [1, 3] in ascending order.
        if (!TextUtils.isEmpty(channel)) {
            // data is a straight copy of the characters, so the second loop reads the same order
            // as the original string.
            char[] tmp = channel.toCharArray();
            char[] data = new char[tmp.length];
            for (int i = tmp.length - 1; i >= 0; i--) {
                data[i] = tmp[i];
            }
            for (int i = data.length - 1; i >= 0; i--) {
                if (data[i] == '1') {
                    VedioModel vedioModel = new VedioModel();
                    vedioModel.setNo(data.length - i);
                    vedioModel.setName(getString(R.string.vedio_aisle) + String.valueOf(data.length - i));
                    vedioModel.setSelect(false);
                    mListChannel.add(vedioModel);
                }
            }

            // A new adapter is built for every vehicle over the refreshed list, with
            // checkedAllListener as its callback.
            mAdapter = new ChannelSelectAdapter(this, mListChannel, checkedAllListener);
            gridView.setAdapter(mAdapter);
            mRlChannel.setVisibility(View.VISIBLE);
        } else {
            mRlChannel.setVisibility(View.GONE);
        }
    }

    /**
     * 开始监控
     */
    private void startMonitor() {
        // Collects the selected channels in mListChannel order into mListVedio and builds their
        // ids as a comma list. For example, channels 1, 3 and 4 give "1,3,4". The entries added
        // are the same model objects, so the server fields filled in later belong to the channel
        // models too.
        mListVedio.clear();
        String channelIds = "";
        for (int i = 0; i < mListChannel.size(); i++) {
            if (mListChannel.get(i).isSelect()) {
                mListVedio.add(mListChannel.get(i));
                if (TextUtils.isEmpty(channelIds)) {
                    channelIds = String.valueOf(mListChannel.get(i).getNo());
                } else {
                    channelIds = channelIds + "," + String.valueOf(mListChannel.get(i).getNo());
                }
            }
        }
        // An empty id list means nothing was selected, so a toast is shown and no request is made.
        if (TextUtils.isEmpty(channelIds)) {
            Toast.makeText(this, getString(R.string.vedio_channel_select_please), Toast.LENGTH_SHORT).show();
        } else {
            requestOpenVedio(channelIds);
        }
    }

    /**
     * 获取已经打开的视频通道
     *
     * @return
     */
    private String getChannelIds() {
        // Joins the numbers of every open entry, whether or not it has a URL, unlike TaskHeart. An
        // empty list gives an empty string.
        String str = "";
        for (int i = 0; i < mListVedio.size(); i++) {
            if (TextUtils.isEmpty(str)) {
                str = String.valueOf(mListVedio.get(i).getNo());
            } else {
                str = str + "," + String.valueOf(mListVedio.get(i).getNo());
            }
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results of the channel picker, the vehicle picker and the detail screen are handled
        // here; other codes only reach super.
        switch (requestCode) {
            case REQUEST_VEDIO_SELECT:
                if (resultCode == RESULT_OK) {
                    ArrayList<Integer> checkedItems = data.getIntegerArrayListExtra("items");
                    // An empty selection clears the label and, if video is showing, closes every
                    // channel.
                    if (checkedItems.size() == 0) {
                        mTvChannel.setText("");
                        if (mLlVedioMain.getVisibility() == View.VISIBLE) {
                            requestStop(true, 0);
                        }
                    } else {
                        // Returned positions are mapped back onto mListChannel indexes. Every
                        // channel is first cleared, and only the listed positions are set again.
                        for (int i = 0; i < mListChannel.size(); i++) {
                            mListChannel.get(i).setSelect(false);
                            for (int j = 0; j < checkedItems.size(); j++) {
                                if (i == checkedItems.get(j)) {
                                    mListChannel.get(i).setSelect(true);
                                }
                            }
                        }
                        mTvChannel.setText(getString(R.string.vedio_selected_num).replace("${NUM}", String.valueOf(checkedItems.size())));
                        // Start is enabled only when the vehicle is on and online. Otherwise its
                        // current state is kept.
                        if (mModelVehicle != null) {
                            if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
                                mBtnStart.setEnabled(true);
                            }
                        }

                        // If video was showing, the screen switches back to channel selection and
                        // monitoring restarts with the new selection.
                        if (mLlVedioMain.getVisibility() == View.VISIBLE) {
                            mLlVedioMain.setVisibility(View.GONE);
                            mBtnStart.setVisibility(View.VISIBLE);
                            mBtnStop.setVisibility(View.GONE);
                            startMonitor();
                        }
                    }
                }
                break;
            case REQUEST_VEHICLE_SELECT:
                // A new vehicle replaces every identity field and resets the screen through
                // setSelVehicleData. The check-all box is then cleared programmatically, so its
                // listener does nothing.
                if (resultCode == RESULT_OK) {
                    mVehcileId = data.getExtras().getString("vehicleId");
                    mCenterId = data.getExtras().getString("centerId");
                    mVehicleName = data.getExtras().getString("vehicleName");
                    mVehicleOnline = data.getExtras().getString("onlineSts");
                    mVehicleAcc = data.getExtras().getString("accSts");
                    String channel = data.getExtras().getString("channel");
                    E6Log.printd(TAG, "channel:" + channel);
                    setSelVehicleData(channel);
                    chk_all.setChecked(false);
                }
                break;
            case REQUEST_VEDIO_DETAIL:
                if (resultCode == RESULT_OK) {
                    //删除某个通道
                    int no = data.getExtras().getInt("no");
                    // The detail screen returns a channel number, which is looked up among the
                    // open entries. Closing the last one goes through the full stop; otherwise
                    // that index is closed alone.
                    for (int i = 0; i < mListVedio.size(); i++) {
                        if (no == mListVedio.get(i).getNo()) {
                            if (mListVedio.size() == 1) {
                                requestStop(true, 0);
                            } else {
                                requestStop(false, i);
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // super runs after the custom handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
