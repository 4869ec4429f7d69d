/*
 * Runs a live video monitoring screen for one vehicle's camera channels, together with a two-way
 * voice talkback with the vehicle's device. The vehicle and its channel bitmask come from the
 * launching intent or from the vehicle picker. The bitmask becomes a checklist of channels, and
 * the ticked channels are opened through a server request whose reply fills each VedioModel with
 * stream addresses before the grid, or the single expanded player, starts them. A 10 s Timer
 * refreshes the location and renews open streams, and a delayed handler message stops all streams
 * 3 minutes after each start. Talkback opens an audio channel, polls for a WebSocket URL, then
 * sends recorded 8 kHz 16-bit mono PCM in framed binary packets and plays the packets it receives,
 * with a 30 s renewal heartbeat that reconnects or hangs up.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Build;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VedioModel;
import com.beldalin.brivaren.data.model.VehicleModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.CheckedAllListener;
import com.beldalin.brivaren.ui.adapter.ChannelSelectAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.AudioFileUtils;
import com.beldalin.brivaren.utils.ByteUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.JavaHexStr;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.pili.pldroid.player.AVOptions;
import com.wzp.recyclerview.common.WZPRecyclerViewCommonAdapter;
import com.wzp.recyclerview.common.WZPRecyclerViewHolder;
import com.wzp.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.wzp.recyclerview.util.WZPItemClickListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频监控
 */
public class VedioMonitorActivity extends BaseActivity {

    private static final String TAG = "VedioMonitorActivity";
    /**
     * Request code for the vehicle picker; onActivityResult matches it to load the chosen vehicle.
     */
    private static final int REQUEST_VEHICLE_SELECT = 0x101;

    @ViewInject(id = R.id.tv_common_top)
    private TextView mTvTitle;
    @ViewInject(id = R.id.sv_vediomo_main)
    private NestedScrollView mSvMain;
    @ViewInject(id = R.id.rl_vediomo_main)
    private RelativeLayout mRlMain;
    @ViewInject(click = "onClickBack", id = R.id.btn_common_back)
    private Button mBtnBack;
    private UserMsgSharedPreference userMsg;
    /**
     * Holds the latest dialog from showCancelDialog or showSwitchDialog. Their listeners hide the
     * dialog through this field, so opening a second dialog replaces the reference the first one's
     * buttons use.
     */
    private CommonDialog builder = null;

    // header 1：连接状态
    @ViewInject(click = "onClickSelect", id = R.id.rl_vediomo_select)
    private RelativeLayout mRlSelect;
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
    @ViewInject(id = R.id.iv_vediomo_state_acc)
    private ImageView mIvAcc;
    @ViewInject(id = R.id.tv_vediomo_state_acc)
    private TextView mtvAcc;
    @ViewInject(id = R.id.iv_vediomo_state_online)
    private ImageView mIvOnline;
    @ViewInject(id = R.id.tv_vediomo_state_online)
    private TextView mTvOnline;
    @ViewInject(id = R.id.iv_vediomo_license)
    private TextView mIvLicense;
    @ViewInject(id = R.id.tv_vediomo_license)
    private TextView mTvLicense;
    @ViewInject(id = R.id.tv_liscense)
    private TextView mTvLiscenseInfo;
    @ViewInject(id = R.id.iv_vediomo_state_warm)
    private ImageView mIvWarm;
    @ViewInject(id = R.id.tv_vediomo_state_warm)
    private TextView mTvWarm;
    @ViewInject(id = R.id.tv_vediomo_state_date)
    private TextView mTvDate;
    @ViewInject(id = R.id.tv_vediomo_state_speed)
    private TextView mTvSpeed;
    @ViewInject(id = R.id.tv_vediomo_state_address)
    private TextView mTvAddress;
    @ViewInject(id = R.id.tv_vediomo_warm)
    private TextView mTvError;
    @ViewInject(click = "onClickStart", id = R.id.btn_vediomo_start)
    private TextView mBtnStart;
    @ViewInject(click = "onClickStop", id = R.id.btn_vediomo_stop)
    private Button mBtnStop;

    // header 2：视频信息
    @ViewInject(id = R.id.tv_driver_name)
    private TextView mTvDriverName;
    @ViewInject(click = "onClickVoice", id = R.id.ll_vediomo_voice)
    private LinearLayout mLlVoice;

    // channel
    @ViewInject(id = R.id.rl_vediomo_channel)
    private RelativeLayout mRlChannel;
    @ViewInject(id = R.id.tv_vediomo_channel)
    private TextView mTvChannel;
    @ViewInject(id = R.id.chk_all)
    private CheckBox chk_all;
    @ViewInject(id = R.id.grd)
    private MyGridView gridView;

    // video
    @ViewInject(id = R.id.video_recyclerview)
    private WZPWrapRecyclerView mRecyclerView;
    @ViewInject(click = "setOnClick", id = R.id.video_wrap)
    private FrameLayout mVideoWrap;
    @ViewInject(click = "onClickSingleFull", id = R.id.expand_video)
    private BrivaRenVideoV2 mExpandVideo;
    @ViewInject(id = R.id.expand_video_wrap)
    private LinearLayout mExpandWrap;
    @ViewInject(id = R.id.tv_channel)
    private TextView mTvCurrentChannel;

    // 底部：对讲
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay; // 标题栏
    @ViewInject(click = "onClickTalkback", id = R.id.lay_voice_speek) // 对讲按钮
    private LinearLayout voiceSpeekLay; // 对讲按钮框
    @ViewInject(id = R.id.cl_videomo_talkback_main) // 连接中的对讲界面
    private ConstraintLayout mClVoiceMain;
    @ViewInject(id = R.id.cl_videomo_talkback_connect)
    private ConstraintLayout mClVoiceConnect;
    @ViewInject(click = "onClickCloseConnect", id = R.id.ib_videomo_talkback_close) // 关闭连接
    private ImageButton mIbVoiceClose;
    @ViewInject(id = R.id.iv_videomo_talkback_connect) // 连接中动画
    private ImageView mIvVoiceConnect;
    @ViewInject(id = R.id.cl_videomo_talkback_talk) // 对讲中界面
    private ConstraintLayout mClVoiceTalk;
    @ViewInject(click = "onClickVoiceUnfold", id = R.id.cl_videomo_talkback_hide) // 对讲中缩小布局
    private ConstraintLayout mClVoiceHide;
    @ViewInject(id = R.id.ib_videomo_talkback_hide) // 收缩中喇叭
    private ImageView mIvVoiceHide;
    @ViewInject(id = R.id.iv_videomo_talkback_talk) // 对讲中动画
    private ImageView mIvVoiceTalk;
    @ViewInject(id = R.id.tv_videomo_talkback_talk_time) // 时间
    private TextView mTvVoiceTime;
    @ViewInject(click = "onClickCloseTalk", id = R.id.ib_videomo_talkback_talk_close) // 关闭对讲
    private ImageButton mIbVoiceCloseTalk;

    /**
     * Current talkback socket, or null when there is none. The recording thread reads it on every
     * loop. socketHandler acts on a close event only when it comes from this instance or when none
     * is set.
     */
    private MyWebSocketClient sckClinet;
    /**
     * Created lazily by startRecord and released and nulled by stopRecord, so a non-null value
     * means a recorder was built and not yet released.
     */
    private AudioRecord audioRecord;
    /**
     * Built on the first received audio packet and kept until releaseAudioTrack, so every packet
     * in a session plays through one track.
     */
    private AudioTrack audioTrack;
    /**
     * Kept so that reconnSocket can open a new socket to the same address after a failed
     * heartbeat.
     */
    private String socketUrl;
    /**
     * Set only by initAec. It stays null when the device has no echo canceler or creation fails,
     * and setEnableAec then returns false.
     */
    private AcousticEchoCanceler aec;
    private AnimationDrawable connectingAnim;
    private AnimationDrawable speekingAnim;

    /**
     * Message codes for socketHandler. They differ from the 0x808 and 3000 codes that audioHandler
     * uses, so the two handlers never share a meaning.
     */
    private static int SOCKET_OPENED = 0x9001;
    private static int SOCKET_CLOSED = 0x9002;
    private static int SOCKET_ERROR = 0x9003;
    private static int SPEEK_CNT = 0x9004;
    private static int SPEEK_HEART = 0x9005;
    private static int SPEEK_HEART_OFFLINE = 0x9006;

    /**
     * Created once by __initVideoGrid over mListVedio itself, so later changes to that list need
     * only a notifyDataSetChanged.
     */
    private MonitorVideoAdapter mVideoAdapter;
    /**
     * Rebuilt by setChannelListData for each vehicle; CheckAll and the select-all box redraw it
     * after changing selections.
     */
    private ChannelSelectAdapter mAdapter;

    private Timer mTimer;
    /**
     * 10 000 ms, used both as the first delay and as the period of TaskHeart.
     */
    private static final long PERIOD_HEART = 10 * 1000;
    private TaskHeart mTaskHeart;

    /**
     * Created on the first vehicle load and reused afterwards. The code treats online status 1 as
     * online and ACC status 2 as ACC on.
     */
    private VehicleModel mModelVehicle;

    private String mVehcileId = "";
    private String mCenterId = "";
    private String mVehicleName = "";

    /**
     * Both status strings are parsed with Integer.parseInt in setSelVehicleData, so they must hold
     * digits; null or other text throws NumberFormatException there.
     */
    private String mVehicleOnline = "";
    private String mVehicleAcc = "";
    /**
     * One model per set bit of the vehicle's channel mask, ordered by channel number; each model's
     * select flag is the tick shown in the grid.
     */
    private ArrayList<VedioModel> mListChannel = new ArrayList<>();
    /**
     * Models of the channels being played. startMonitor adds the same instances that mListChannel
     * holds, so URLs and play status written here are visible through the channel list too.
     */
    private ArrayList<VedioModel> mListVedio = new ArrayList<>();

    /**
     * Gets each channel number stopped one at a time, and is cleared on a full stop or a vehicle
     * switch.
     */
    private List<Integer> rvChannelNoLst = new ArrayList<>();
    boolean flag = false;//标识CheckBox前一个状态的boolean值


    /*全选按钮CheckBox监听事件*/
    CheckedAllListener checkedAllListener = new CheckedAllListener() {
        // Handed to ChannelSelectAdapter in setChannelListData; it receives the tick state per
        // list position and the position just toggled, then updates models, limits, live streams,
        // labels and the select-all box.
        @Override
        public void CheckAll(SparseBooleanArray checkArray, int pos) {
            //判断是否包含SparseBooleanArray的key为false  false未被选中
            int isFalse = checkArray.indexOfValue(false);
            //判断是否包含SparseBooleanArray的key为true 包含true索引位置大于-1,不包含为-1  true被选中
            int isTrue = checkArray.indexOfValue(true);
            System.out.println(isFalse + "----" + isTrue);
            // Counts ticked positions and copies each true state onto the channel model at that
            // index; false states are not written back here.
            int num = 0;
            for (int i = 0; i < checkArray.size(); i++) {
                if (checkArray.get(i)) {
                    mListChannel.get(i).setSelect(checkArray.get(i));
                    num++;
                }
            }

            // While streams are live, a toggle takes effect at once. Unticking asks to close that
            // channel, and ticking within the limit reopens only that channel. A model saved in
            // mDeleteChannelMedia is reused and set to play again.
            if (mBtnStop.getVisibility() == View.VISIBLE) {
                int chanId = mListChannel.get(pos).getNo();
                if (!mListChannel.get(pos).isSelect()) {
                    showCancelDialog(chanId, pos);
                } else if (num <= 8) {
                    VedioModel vModel = mDeleteChannelMedia.get(chanId);
                    if (vModel == null) {
                        vModel = mListChannel.get(pos);
                    }
                    vModel.setPlayStatus(0);
                    mListVedio.add(vModel);

                    // Opens just the re-ticked channel, without a follow-up action.
                    // mLastChannelIds becomes this single number, and the reply merges its URL
                    // into the model that was just added.
                    requestOpenVedio(chanId + "", null);
                }
            }
            // A tick that brings the count above 8 is undone on both the model and checkArray, and
            // a toast is shown. Example: with 8 ticked, a ninth tick gives num 9, so position pos
            // goes back to false. The start button stays enabled because num is still above zero.
            if (num > 0) {
                mBtnStart.setEnabled(true);
                if (num > 8) {
                    mListChannel.get(pos).setSelect(false);
                    checkArray.put(pos, false);
                    Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                }
            } else {
                mBtnStart.setEnabled(false);
            }
            // Stores the array through a static call on the adapter class, then redraws the grid.
            ChannelSelectAdapter.setSelectedArray(checkArray);

            mAdapter.notifyDataSetChanged();
            mTvChannel.setText("已选择" + num + "个通道");

            // Keeps the select-all box in line with the items: none ticked clears it, all ticked
            // sets it, and a mix clears it. These programmatic changes do nothing more, because
            // the box's listener acts only when the box is pressed.
            if (checkArray.indexOfValue(true) < 0) {
                if (chk_all.isChecked()) {
                    flag = false;
                    chk_all.setChecked(false);
                }
            } else if (checkArray.indexOfValue(false) < 0) {
                if (!chk_all.isChecked()) {
                    flag = false;
                    chk_all.setChecked(true);
                }
            } else if (checkArray.indexOfValue(false) >= 0 && checkArray.indexOfValue(true) >= 0) {
                if (chk_all.isChecked()) {
                    flag = true;
                    chk_all.setChecked(false);
                }
            }
        }
    };

    /**
     * Channel number of the tile last opened in the detail screen; when that screen returns, a
     * quality switch is sent for this channel.
     */
    String lastSChannelIdByDetail = null;
    /**
     * Comma-separated channels of the latest open request; they are reopened when the detail
     * screen returns.
     */
    private String mLastChannelIds = "";
    /**
     * Models of the vehicle's channels stopped one by one, keyed by channel number.
     */
    private Map<Integer, VedioModel> mDeleteChannelMedia = new HashMap<>();
    /**
     * mType value that selects the fixed-width tile layout in MonitorVideoAdapter. __initVideoGrid
     * sets type 0, so tiles take the default branch.
     */
    private final int vedio_normal = 1;

    /**
     * Player options filled in by initVideoOptions during onCreate.
     */
    AVOptions videoOpts = new AVOptions();

    /**
     * Order matters here. The layout and view setup come first, because initBundleData loads the
     * intent's vehicle, which builds the channel grid, fills the state views, starts the 10 s
     * timer and asks for the location.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the 10 s timer and tears down any talkback: recording, playback, timers and socket.
     * Removing message 3000 keeps the 3 minute auto-stop from clicking stop on a destroyed screen.
     * Closing the server streams is left to the back and exit paths, which call requestStop before
     * finish().
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        releaseSpeek();
        // Drops a pending auto-stop so the delayed message cannot reach this screen once it is
        // gone.
        audioHandler.removeMessages(3000);
        mListVedio.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_RECORD: {
                // An empty result array, as when the permission request is interrupted, counts as
                // a denial and only shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openEquipVoice();
                } else {
                    showToast(R.string.user_denied_permission);
                }
                return;
            }
        }
    }

    /**
     * Sets a 3000 ms timeout and one open retry; the log level goes in as given.
     */
    private void initVideoOptions() {
        // the unit of timeout is ms
        videoOpts.setInteger("timeout", 3 * 1000);
        videoOpts.setInteger("open-retry-times", 1);
        videoOpts.setInteger("log-level", 4);
    }

    /**
     * Reads the vehicle passed by the caller. The online and ACC extras must be numeric strings,
     * since setSelVehicleData parses them. The location request then fills driver, time, speed and
     * address.
     */
    private void initBundleData() {
        mVehcileId = getIntent().getStringExtra("mVehcileId");
        mCenterId = getIntent().getStringExtra("mCenterId");
        mVehicleName = getIntent().getStringExtra("mVehicleName");

        mVehicleOnline = getIntent().getStringExtra("mVehicleOnline");
        mVehicleAcc = getIntent().getStringExtra("mVehicleAcc");

        String channel = getIntent().getStringExtra("channel");
        setSelVehicleData(channel);
        requestVehcileLocation();
    }

    /**
     * On API 23 and above the record permission is asked for at run time, and
     * onRequestPermissionsResult continues to openEquipVoice once it is granted. Older versions go
     * straight on.
     */
    public void onClickTalkback(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(VedioMonitorActivity.this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD);
            } else {
                openEquipVoice();
            }
        } else {
            openEquipVoice();
        }
    }

    /*视频界面显示*/
    private void __initVideoGrid() {
        // The adapter is built once, in type 0. Tapping a tile opens the detail screen only when
        // the open reply has already given that channel an httpUrl, which is stored as the rtmp
        // URL.
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        } else {
            mVideoAdapter = new MonitorVideoAdapter(this, mListVedio, R.layout.item_play_back_video);
            mRecyclerView.setAdapter(mVideoAdapter.changeType(0));
            mVideoAdapter.setOnItemClickListener(new WZPItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    E6Log.d(TAG, "onItemClick " + pos);
                    String rtmpUrl = mListVedio.get(pos).getRtmpUrl();
                    if (TextUtils.isEmpty(rtmpUrl))
                        return;
                    navigateToVedioDetail(pos);
                }
            });
        }
    }

    /**
     * A tap on the expanded player returns to the grid and stops the expanded playback. With a
     * single stream the expanded view is the only view, so the tap is ignored.
     */
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.video_wrap:
                if (mListVedio.size() == 1)
                    return;
                mRecyclerView.setVisibility(View.VISIBLE);
                mExpandWrap.setVisibility(View.GONE);
                mExpandVideo.stopPlayback();
                break;
        }
    }

    /**
     * The picker result carries the same fields that initBundleData reads, and it resets the
     * screen for that vehicle. Returning from the detail screen reopens the last channel set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VEHICLE_SELECT && resultCode == RESULT_OK) {
            mVehcileId = data.getExtras().getString("vehicleId");
            mCenterId = data.getExtras().getString("centerId");
            mVehicleName = data.getExtras().getString("vehicleName");
            mVehicleOnline = data.getExtras().getString("onlineSts");
            mVehicleAcc = data.getExtras().getString("accSts");

            String channel = data.getExtras().getString("channel");
            E6Log.d(TAG, "channel:" + channel);
            setSelVehicleData(channel);
            chk_all.setChecked(false);
        } else if (requestCode == VedioMonitorDetailActivity.FINISH_VIDEO_MONITOR_RST && resultCode == RESULT_OK) { // 从详情页返回
            // The runnable runs inside the open request's success path, after the URLs are merged
            // and before updateViewAfterGetUrls, and it sends the quality switch for the channel
            // that was viewed.
            requestOpenVedio(mLastChannelIds, ()->sendSwichQualityInstruct(lastSChannelIdByDetail));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the title bar, the talkback animations, a two-column grid for the streams, the
     * select-all listener and the scroll listener that collapses the talk panel.
     */
    private void initUI() {
        mTvTitle.setText(getString(R.string.vedio_monitor));
        mTvTitle.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        mBtnBack.setVisibility(View.VISIBLE);
        Drawable img = getResources().getDrawable(R.mipmap.ic_back);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        mBtnBack.setCompoundDrawables(img, null, null, null);

        connectingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.connecting_anim); // 音频连接中动画
        speekingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.speeking_voice_anim); // 音频对讲中动画

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Acts only when isPressed is true, so setChecked calls made elsewhere in the code do not
        // trigger a select-all or a clear-all.
        chk_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //点击全选按钮，完成Item全部选中或取消
                if (buttonView.isPressed()) {
                    if (mListChannel.size() > 0) {
                        System.out.println("========>>>>>>" + chk_all.isChecked());
                        if (isChecked) {
                            flag = true;
                            // Ticking all is refused when the vehicle has more than 8 channels.
                            // The toast is shown, start is disabled and the box is unticked, and
                            // the method returns before any item changes. Example: with 10
                            // channels nothing gets selected.
                            mTvChannel.setText(getString(R.string.vedio_selected_num).replace("${NUM}", String.valueOf(mListChannel.size())));
                            if (mListChannel.size() > 8) {
                                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                                mBtnStart.setEnabled(false);
                                chk_all.setChecked(false);
                                return;
                            }
                            mBtnStart.setEnabled(true);
                        } else {
                            // Clearing all also clicks stop when streams are listed, so every open
                            // stream is closed on the server.
                            flag = false;
                            mTvChannel.setText("已选择" + 0 + "条通道");
                            mBtnStart.setEnabled(false);
                            if (mListVedio != null && mListVedio.size() > 0) {
                                mBtnStop.performClick();
                            }
                        }
                        // Builds a fresh position-to-state map holding the same value for every
                        // channel, and sets each model to match.
                        SparseBooleanArray map = new SparseBooleanArray();
                        for (int i = 0; i < mListChannel.size(); i++) {
                            //遍历CheckBox，选中全部CheckBox
                            map.put(i, isChecked);
                            mListChannel.get(i).setSelect(isChecked);
                        }
                        // If streams are still listed after ticking, the start handler reopens them
                        // with the new selection.
                        if (isChecked && mListVedio != null && mListVedio.size() > 0) {
                            mBtnStart.performClick();
                        }
                        ChannelSelectAdapter.setSelectedArray(map);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // With no channels loaded, the box cannot stay ticked.
                        chk_all.setChecked(false);
                    }
                }
            }
        });

        // Available from API 23. While talking with the full talk panel shown, a downward scroll
        // of more than 10 px between events collapses it to the small animated speaker;
        // onClickVoiceUnfold expands it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSvMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (isRecord) {
                        if (mClVoiceTalk.getVisibility() == View.VISIBLE) {
                            if (scrollY - oldScrollY > 10) {
                                mClVoiceTalk.setVisibility(View.GONE);
                                mClVoiceHide.setVisibility(View.VISIBLE);
                                mIvVoiceHide.setBackgroundDrawable(speekingAnim);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Runs after each successful stop and recounts the selected channels. Above 6 it shows the
     * limit toast and returns, leaving the start button's enabled state as it was.
     */
    private void updateBtnStart() {
        mTvError.setVisibility(View.GONE);
        int select = 0;
        for (int j = 0; j < mListChannel.size(); j++) {
            if (mListChannel.get(j).isSelect()) {
                select++;
            }
        }
        mAdapter.notifyDataSetChanged();
        if (select > 0) {
            if (select > 6) {
                Toast.makeText(this, getString(R.string.vedio_channel_max_six_remind), Toast.LENGTH_LONG).show();
                return;
            }
            mBtnStart.setEnabled(true);
        } else {
            mBtnStart.setEnabled(false);
        }
    }

    /**
     * Creates the preference helper that the screen holds.
     */
    private void initData() {
        userMsg = new UserMsgSharedPreference(VedioMonitorActivity.this);
    }

    /**
     * Outside talkback, any listed streams are stopped, a full stop is requested and the screen
     * finishes without waiting for the reply. During talkback, the confirm dialog hangs up and
     * exits only if confirmed.
     */
    public void onClickBack(View v) {
        if (!isRecord) {
            if (mListVedio.size() > 0) {
                stopPlayVideo();
                requestStop(true, 0);
            }
            finish();
        } else {
            closeVichleVoice("您当前处在对讲中状态，退出该页面会自动挂断，是否确认退出?", true);
        }
    }

    /**
     * The back key takes the same path as onClickBack and returns without calling super for that
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isRecord) {
                if (mListVedio.size() > 0) {
                    stopPlayVideo();
                    requestStop(true, 0);
                }
                finish();
            } else {
                closeVichleVoice("您当前处在对讲中状态，退出该页面会自动挂断，是否确认退出?", true);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changing vehicle is blocked while talkback is connecting or active; the dialog offers to end
     * it instead. With the stream grid showing, a confirm dialog stops the streams first;
     * otherwise the picker opens at once.
     */
    public void onClickSelect(View v) {
        if (!isRecord) {
            if (!connecting) {
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    // 切换车辆
                    showSwitchDialog();
                } else {
                    navigateToVehicleSelect();
                }
            } else {
                closeVichleVoice("您正在连接语音设备,是否关闭?", false);
            }
        } else {
            closeVichleVoice("您正在进行通话，是否关闭?", false);
        }
    }

    /**
     * Builds the play list from the ticked channels and requests them.
     */
    public void onClickStart(View v) {
        mTvError.setVisibility(View.GONE);
        startMonitor();
        // Each start posts message 3000, in place of an earlier session's, which clicks stop after
        // 3 minutes, so a session ends on its own.
        audioHandler.removeMessages(3000);
        audioHandler.sendEmptyMessageDelayed(3000, 3 * 60 * 1000);
        G7BuryPointUtils.G7EventClick(4);
    }

    /**
     * Opens the voice reminder fragment for this vehicle.
     */
    public void onClickVoice(View view) {
        showRemindDialog();
    }

    /**
     * Unticking select-all here does not run its listener's body, because the box is not pressed.
     * The players stop locally first, and the server's reply to the full stop then resets the
     * buttons, grid and selections.
     */
    public void onClickStop(View v) {
        G7BuryPointUtils.G7EventClick(5);
        E6Log.i(TAG, "onClickStop");
        chk_all.setChecked(false);
        showLoadingDialog(getString(R.string.vedio_progressing));
        stopPlayVideo();
        requestStop(true, 0);
    }

    // 关闭连接
    public void onClickCloseConnect(View view) {
        closeVichleVoice("确定取消对讲?", false);

    }

    // 关闭对讲
    public void onClickCloseTalk(View view) {
        closeVichleVoice("确定结束对讲?", false);
    }

    public void onClickVoiceUnfold(View view) { // 点击展开
        mClVoiceHide.setVisibility(View.GONE);
        mClVoiceTalk.setVisibility(View.VISIBLE);
    }

    // 点击进入详情
    public void onClickSingleFull(View view) {
        // Opens the detail screen for the first listed stream.
        navigateToVedioDetail(0);
    }

    // 设置选择完成车辆之后的数据
    private void setSelVehicleData(String channel) {
        // Resets the screen for a newly chosen vehicle. The stopped-model cache is cleared along
        // with the channels, so models from the previous vehicle are never reused. The loading
        // state is shown and then at once replaced by updateViewAfterSelectVehicle, using the
        // status passed in.
        mListChannel.clear();
        mDeleteChannelMedia.clear();
        setChannelListData(channel);
        mTvChannel.setText("");
        mTvLicense.setText(mVehicleName);
        mTvLiscenseInfo.setText(mVehicleName);
        mRlState.setVisibility(View.VISIBLE);
        mLlStateLoading.setVisibility(View.VISIBLE);
        mRlStateMain.setVisibility(View.GONE);
        mBtnStart.setVisibility(View.VISIBLE);
        mBtnStop.setVisibility(View.GONE);
        mTvError.setVisibility(View.GONE);
        mBtnStart.setEnabled(false);
        mPbStateLoading.setVisibility(View.VISIBLE);
        mTvStateLoading.setText(getString(R.string.vedio_vehicle_state_loading));

        // The status strings come from the intent or the picker and are written onto the shared
        // model before the views read it.
        if (mModelVehicle == null) {
            mModelVehicle = new VehicleModel();
        }
        mModelVehicle.setOnLineStatus(Integer.parseInt(mVehicleOnline));
        mModelVehicle.setAccStatus(Integer.parseInt(mVehicleAcc));
        updateViewAfterSelectVehicle(true);
        // Starts the 10 s timer only on the first load, since mTimer stays set until onDestroy.
        startTimer();
    }

    /**
     * Turns the mask string into channel models. The last character is channel 1, and each
     * character equal to '1' (0x31) adds a channel. Example: "0101" has length 4; i=3 gives
     * channel 1 and i=1 gives channel 3, so the list is [1, 3]. An empty or null mask hides the
     * channel section and leaves the list empty.
     */
    private void setChannelListData(String channelNo) {
        E6Log.i(TAG, "setChannelListData " + channelNo);
        if (!TextUtils.isEmpty(channelNo)) {
            char[] chars = channelNo.toCharArray();
            int len = chars.length;
            char[] c = new char[len];
            // Copies the characters into c one to one, so c matches the input string.
            for (int i = chars.length - 1; i >= 0; i--) {
                c[i] = chars[i];
            }
            // Walking from the end keeps the list in ascending channel order, since channel number
            // len - i grows as i falls.
            for (int i = len - 1; i >= 0; i--) {
                if (c[i] == 0x31) {
                    VedioModel model = new VedioModel();
                    model.setNo(len - i);
                    model.setName(getString(R.string.vedio_aisle) + String.valueOf(len - i));
                    model.setSelect(false);
                    mListChannel.add(model);
                }
            }
            // A new adapter is made for each vehicle, so tick state from the previous vehicle does
            // not carry over in it.
            mAdapter = new ChannelSelectAdapter(VedioMonitorActivity.this, mListChannel, checkedAllListener);
            gridView.setAdapter(mAdapter);
            mRlChannel.setVisibility(View.VISIBLE);
        } else {
            mRlChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the play list from the ticked channels and joins their numbers with commas in list
     * order, for example "1,3". With nothing ticked it shows a toast, sends no request and leaves
     * mListVedio empty.
     */
    private void startMonitor() {
        // 先清空mListVedio，再将选中的通道加入
        mListVedio.clear();
        int select = 0;
        String channelIds = "";
        for (int j = 0; j < mListChannel.size(); j++) {
            if (mListChannel.get(j).isSelect()) {
                VedioModel model = mListChannel.get(j);
                // Play status 0 makes MonitorVideoAdapter start the tile, and a non-zero value
                // makes it stop the tile.
                model.setPlayStatus(0);
                mListVedio.add(model);
                select++;
                if (TextUtils.isEmpty(channelIds)) {
                    channelIds = String.valueOf(mListChannel.get(j).getNo());
                } else {
                    channelIds = channelIds + "," + String.valueOf(mListChannel.get(j).getNo());
                }
            }
        }

        if (select == 0) {
            Toast.makeText(this, getString(R.string.vedio_channel_select_please), Toast.LENGTH_SHORT).show();
        } else {
            requestOpenVedio(channelIds, null);
        }
    }

    /**
     * With success, it shows ACC and online state from mModelVehicle and picks the warning and
     * start rule below. Without success, it stops the spinner and shows a loading failure.
     */
    private void updateViewAfterSelectVehicle(boolean success) {
        if (success) {
            mLlStateLoading.setVisibility(View.GONE); // 隐藏读取界面
            mRlStateMain.setVisibility(View.VISIBLE);
            // ACC counts as on only for status 2, and online only for status 1; any other value
            // shows the off or offline state.
            if (mModelVehicle.getAccStatus() == 2) {
                mIvAcc.setImageResource(R.mipmap.icon_acc_open);
                mtvAcc.setText(getString(R.string.vedio_acc_on));
            } else {
                mIvAcc.setImageResource(R.mipmap.icon_acc_close);
                mtvAcc.setText(getString(R.string.vedio_acc_off));
            }
            if (mModelVehicle.getOnLineStatus() == 1) {
                mIvOnline.setImageResource(R.mipmap.icon_online);
                mTvOnline.setText(getString(R.string.vedio_online));
            } else {
                mIvOnline.setImageResource(R.mipmap.icon_offline);
                mTvOnline.setText(getString(R.string.vedio_offline));
            }
            // These two texts are later replaced by requestVehcileLocation, which writes labelled
            // time and address values.
            mTvDate.setText(mModelVehicle.getGpsTime());
            mTvAddress.setText(mModelVehicle.getPlaceName());

            // 1.ACC开，在线 ->显示开始
            //2.ACC开，离线 ->显示提示
            //3.ACC关，在线->显示开始及提示
            //4.ACC关，离线 ->显示提示
            if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
                mTvError.setVisibility(View.GONE);
                int select = 0;
                for (int j = 0; j < mListChannel.size(); j++) {
                    if (mListChannel.get(j).isSelect()) {
                        select++;
                    }
                }
                if (select > 0) {
                    mBtnStart.setEnabled(true);
                } else {
                    mBtnStart.setEnabled(false);
                }
            } else {
                mTvError.setVisibility(View.VISIBLE);
                mTvError.setTextColor(getResources().getColor(R.color.red_circle));
                // ACC on but offline, or both off, shows the red offline warning and disables
                // start. ACC off but online shows an orange ACC warning and still enables start,
                // even when no channel is ticked.
                if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() != 1) {
                    mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                    mBtnStart.setEnabled(false);
                } else if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
                    mTvError.setText(getString(R.string.vedio_warm_acc_off));
                    mTvError.setTextColor(getResources().getColor(R.color.orange));
                    mBtnStart.setEnabled(true);
                } else {
                    mTvError.setText(getString(R.string.vedio_warm_vehicle_offline));
                    mBtnStart.setEnabled(false);
                }
            }
        } else {
            mPbStateLoading.setVisibility(View.GONE);
            mTvStateLoading.setText(getString(R.string.vedio_loading_failure));
        }
    }

    /**
     * Called once the open request succeeds: start turns into stop, and the vehicle selector is
     * hidden until a full stop brings it back.
     */
    private void updateViewAfterStartMonitor() {
        mBtnStart.setVisibility(View.GONE);
        mBtnStop.setVisibility(View.VISIBLE);
        mRlSelect.setVisibility(View.GONE);
    }

    /**
     * One stream plays in the large expanded player with the grid hidden. Two or more show the
     * grid, where each tile starts itself in MonitorVideoAdapter.convert.
     */
    private void updateViewAfterGetUrls() {
        __initVideoGrid();
        if (mListVedio.size() == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mExpandWrap.setVisibility(View.VISIBLE);
            mExpandVideo.startMonitorVideo(mListVedio.get(0), false);
            mTvCurrentChannel.setText(mListVedio.get(0).getName());
        } else {
            mExpandWrap.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes the first listed model with channel number no, keeping it in mDeleteChannelMedia
     * unless one is already saved, so that a later re-tick reuses it. It then unticks that
     * channel, recounts the label and hides the grid, leaving the caller to choose what to show.
     */
    private void updateViewAfterDelete(int no) {
        Iterator<VedioModel> itor = mListVedio.iterator();
        while (itor.hasNext()) {
            VedioModel vModel = itor.next();
            if (vModel.getNo() == no) {
                if (!mDeleteChannelMedia.containsKey(no))
                    mDeleteChannelMedia.put(no, vModel);
                itor.remove();
                break;
            }
        }
        // The number is added even when no listed model matched.
        rvChannelNoLst.add(no);
        int num = 0;
        for (int j = 0; j < mListChannel.size(); j++) { // 修改mListChannel的勾选状态
            if (mListChannel.get(j).getNo() == no) {
                // 监控列表中不勾选
                mListChannel.get(j).setSelect(false);
            }
            if (mListChannel.get(j).isSelect()) {
                num++;
            }
        }
        if (num > 0) {
            mTvChannel.setText(getString(R.string.vedio_selected_num).replace("${NUM}", String.valueOf(num)));
        } else {
            mTvChannel.setText("");
        }
        // When the list becomes empty, the start button comes back in place of stop.
        mRecyclerView.setVisibility(View.GONE);
        if (mListVedio.size() == 0) {
            mBtnStart.setVisibility(View.VISIBLE);
            mBtnStop.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the Timer once. The first tick runs 10 s after the vehicle loads and repeats every
     * 10 s until onDestroy cancels it.
     */
    private void startTimer() {
        E6Log.i(TAG, "startTimer");
        if (mTimer == null) {
            E6Log.i(TAG, "mTimer is null");
            mTimer = new Timer();
            mTaskHeart = new TaskHeart();
            mTimer.schedule(mTaskHeart, PERIOD_HEART, PERIOD_HEART);
        }
    }

    /**
     * Renews the listed channels on the server. With code 1, each terminal entry whose success is
     * false gets a toast naming its channel; network errors and bad JSON are ignored.
     */
    private void requestHeart(String channelIds) {
        E6Log.i(TAG, "requestHeart");
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("wid", mCenterId);
            params.put("channelIds", channelIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        org.xutils.x.http().post(
                HttpUtils.getSSLxUtils3JsonParam(VedioMonitorActivity.this, YunUrlHelper.getRenewVideo(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.optInt("code") == 1) {
                                JSONObject objsn = object.optJSONObject("result");
                                JSONArray array = objsn.optJSONArray("videoTerminals");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = array.optJSONObject(i);
                                        if (!item.optBoolean("success")) {
                                            ToastUtils.show(VedioMonitorActivity.this, "视频设备" + item.optString("ChannelId") + "路摄像头掉线，请重新尝试！");
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Records channelIds for a later reopen, shows a loading dialog and posts the open request. On
     * success with code 1, each result item is matched to the listed model with the same channel
     * number and its fields are copied across. Example: an item {channelId:"3", httpUrl:u} sets u
     * as the rtmp URL of model 3. Other codes show the server message.
     */
    private void requestOpenVedio(String channelIds, Runnable runnable) {
        this.mLastChannelIds = channelIds;
        E6Log.i(TAG, "requestOpenVedio");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("wid", mCenterId);
            params.put("channelIds", channelIds);
            org.xutils.x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(VedioMonitorActivity.this, YunUrlHelper.openVideo(), params),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            E6Log.d(TAG, result);
                            stopDialog();
                            try {
                                JSONObject object = new JSONObject(result);
                                // The buttons switch to the streaming state before the results are
                                // merged.
                                if (object.optInt("code") == 1) {
                                    updateViewAfterStartMonitor();
                                    JSONArray array = object.getJSONArray("result");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject item = array.getJSONObject(i);
                                            String channelId = item.optString("channelId");
                                            for (int j = 0; j < mListVedio.size(); j++) {

                                                int id = mListVedio.get(j).getNo();
                                                // channelId is parsed as an int to compare with the
                                                // model's number, so both must name the same
                                                // channel.
                                                if (id == Integer.parseInt(channelId)) {
                                                    mListVedio.get(j).setResultCode(item.optString("resultCode"));
                                                    mListVedio.get(j).setResultMessage(item.optString("resultMessage"));
                                                    mListVedio.get(j).setSuccess(item.optBoolean("success"));
                                                    // The httpUrl field is what tile clicks and
                                                    // TaskHeart check to decide that a channel is really
                                                    // open.
                                                    mListVedio.get(j).setRtmpUrl(item.optString("httpUrl"));
                                                    mListVedio.get(j).setUrl(item.optString("url"));
                                                    mListVedio.get(j).setVideoStatus(item.optInt("videoStatus"));
                                                    mListVedio.get(j).setWid(item.optString("wid"));
                                                }
                                            }
                                        }
                                    }
                                    // The optional follow-up runs after the merge and before the
                                    // views refresh.
                                    if (null != runnable) {
                                        runnable.run();
                                    }
                                    updateViewAfterGetUrls();
                                } else {
                                    Toast.makeText(VedioMonitorActivity.this, object.optString("message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                stopDialog();
                                Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            stopDialog();
                            Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error),
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server by GET to set videoQuality 1 for one channel of this vehicle. The reply is
     * ignored and errors are only printed.
     */
    private void sendSwichQualityInstruct(String channelId){
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("vehicleId", mVehcileId);
            params.put("commid", mCenterId);
            params.put("videoQuality",1);
            params.put("channelId",channelId);
            RequestParams rp =
                    HttpUtils.getxUtils3Param(VedioMonitorActivity.this,
                            YunUrlHelper.tabVideo(), params);
            x.http().get(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * With all set, every channel in mListVedio is stopped and a pending auto-stop is dropped;
     * otherwise only chanId. With no channels nothing is sent.
     */
    private void requestStop(boolean all, int chanId) {
        // On success with code 1, a full stop returns the screen to selection mode with every tick
        // cleared. A single stop removes that channel, and if the expanded player was showing it,
        // switches the player to the last listed stream. onFinished always closes the loading
        // dialog.
        E6Log.i(TAG, "requestStop");
        String channelIds;
        if (all) {
            channelIds = getChannelIds();
            audioHandler.removeMessages(3000);
        } else {
            channelIds = "" + chanId;
        }
        if (TextUtils.isEmpty(channelIds)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("wid", mCenterId);
            params.put("channelIds", channelIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(VedioMonitorActivity.this, YunUrlHelper.getCloseVideo(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        stopDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.optInt("code") == 1) {
                                // Full stop: the selector, start button and empty lists come back,
                                // and all channel ticks and the tick adapter are reset.
                                if (all) {
                                    mRlSelect.setVisibility(View.VISIBLE);
                                    mBtnStart.setVisibility(View.VISIBLE);
                                    mBtnStop.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    mExpandWrap.setVisibility(View.GONE);
                                    mListVedio.clear();
                                    for (int i = 0; i < mListChannel.size(); i++) {
                                        mListChannel.get(i).setSelect(false);
                                    }
                                    mAdapter.initData(false);
                                    mAdapter.notifyDataSetChanged();

                                    rvChannelNoLst.clear();
                                    mTvChannel.setText("");
                                } else {
                                    // Single stop: the model is removed through
                                    // updateViewAfterDelete, and the grid adapter gets the updated
                                    // list.
                                    updateViewAfterDelete(chanId);
                                    mVideoAdapter.setData(mListVedio);
                                    mVideoAdapter.notifyDataSetChanged();
                                    VedioModel vModel = mExpandVideo.getMonitorCurrent();
                                    if (vModel != null && vModel.getNo() == chanId) {
                                        // 更新到当前需要播放的
                                        mExpandVideo.startMonitorVideo(mListVedio.get(mListVedio.size() - 1), false);
                                        mTvCurrentChannel.setText(mListVedio.get(mListVedio.size() - 1).getName());
                                    }
                                    E6Log.d(TAG, "after removing size:" + mListVedio.size());
                                    // With one stream left, it is shown in the expanded player.
                                    // The player starts only if it was hidden, so a stream that is
                                    // already showing is not restarted.
                                    if (mListVedio.size() == 1) {
                                        mRecyclerView.setVisibility(View.GONE);
                                        mExpandWrap.setEnabled(false);
                                        mExpandVideo.setEnabled(true);
                                        if (mExpandWrap.getVisibility() == View.GONE) {
                                            mExpandWrap.setVisibility(View.VISIBLE);
                                            mExpandVideo.startMonitorVideo(mListVedio.get(0), false);
                                        }
                                        mTvCurrentChannel.setText(mListVedio.get(0).getName());
                                    } else {
                                        if (mExpandWrap.getVisibility() == View.VISIBLE) {
                                            mRecyclerView.setVisibility(View.GONE);
                                        } else {
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                updateBtnStart();
                            } else {
                                Toast.makeText(VedioMonitorActivity.this, object.optString("message"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            stopDialog();
                            Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(VedioMonitorActivity.this, getString(R.string.vedio_internet_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        stopDialog();
                    }
                });
    }

    /**
     * 刷新车辆定位及状态的实时数据
     */
    private void requestVehcileLocation() {
        // Posts the real-time data request for the current vehicle. On code 1, driver, GPS time,
        // speed and position are written to the views with their labels, and the warning icon is
        // shown only when vehicleStateStr is non-empty. Failures leave the views as they were.
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        org.xutils.x.http().post(
                HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVehicleRealTimeData(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.optInt("code") == 1) {
                                JSONObject objSon = obj.optJSONObject("result");
                                String driverName = objSon.optString("driverName", "");
                                String gpsTime = objSon.optString("gpsTime", "");
                                String placeName = objSon.optString("position", "");
                                String speed = objSon.optString("speed", "");

                                mTvDriverName.setText("司机：" + driverName);
                                mTvDate.setText("时间：" + gpsTime);
                                mTvSpeed.setText("速度：" + speed + "KM/H");
                                mTvAddress.setText("定位：" + placeName);

                                String vehicleState = objSon.optString("vehicleStateStr", "");
                                if (TextUtils.isEmpty(vehicleState)) {
                                    mIvWarm.setVisibility(View.GONE);
                                } else {
                                    mIvWarm.setVisibility(View.VISIBLE);
                                }
                                mTvWarm.setText(vehicleState);
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        stopDialog();
                    }
                });
    }


    /*************************************************************** 语音对讲 *****************************************************************/
    private volatile boolean isRecord = false; // 音频发送标识
    /**
     * Set by createAudioRecord from the device's minimum buffer for 8 kHz mono 16-bit. It also
     * sizes the AudioTrack, the packet buffer and the packet timestamp step.
     */
    private int bufferSizeInBytes = 0; // 录音缓冲区大小
    /**
     * True from the open-audio request until a failure or releaseSpeek. It blocks a second connect
     * and blocks changing vehicle while set.
     */
    private boolean connecting = false;
    private static final int REQUEST_PERMISSION_RECORD = 200;

    /*点击语音对讲按钮*/
    public void openEquipVoice() {
        // Requires vehicle ids and a loaded status. Talkback is refused while offline. With ACC
        // off but online, a warning dialog must be confirmed first; with ACC on and online, it
        // connects at once.
        if (StringUtils.isNull(mVehcileId) || StringUtils.isNull(mCenterId) || mModelVehicle == null) {
            ToastUtils.show(VedioMonitorActivity.this, "未获取到车辆状态");
            return;
        }
        if (mModelVehicle.getOnLineStatus() != 1) {
            ToastUtils.show(VedioMonitorActivity.this, "当前车辆不在线，无法进行语音对讲");
            return;
        }
        if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
            CommonDialog dialog = new CommonDialog(VedioMonitorActivity.this, "提示", "ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动", "继续对讲", "取消");
            //点击"继续对讲"按钮
            dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    connectEquipVoice();
                }
            });
            dialog.show();
        } else if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
            connectEquipVoice();

        }
    }

    /**
     * Shows the connecting panel and asks the server to open audio on channel 1. Code "1" starts
     * URL polling; any other code or a network failure hides the panel and clears connecting.
     */
    private void connectEquipVoice() {
        G7BuryPointUtils.G7EventClick(5);
        if (connecting)
            return;
        mClVoiceMain.setVisibility(View.VISIBLE);
        mClVoiceConnect.setVisibility(View.VISIBLE);
        mClVoiceTalk.setVisibility(View.GONE);
        mClVoiceHide.setVisibility(View.GONE);
        if (connectingAnim != null) {
            mIvVoiceConnect.setBackgroundDrawable(connectingAnim);
            if (!connectingAnim.isRunning())
                connectingAnim.start();
        }
        // 打开语音通道
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        params.put("videoqualitystr", "1");

        FinalHttp finalClinet = HttpUtils.getFinalClinet(VedioMonitorActivity.this);
        // Set before the request so that a second tap returns early while this one is pending.
        connecting = true;
        finalClinet.post(YunUrlHelper.openAudio(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only code "1" counts as opened; the URL comes later from getAudioUrl.
                    if ("1".equals(object.optString("code"))) {
                        startTimerGetAudioUrl();
                    } else {
                        connecting = false;
                        mClVoiceMain.setVisibility(View.GONE);
                        ToastUtils.show(VedioMonitorActivity.this, object.optString("message"));
                        showToast("连线失败,请重连");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                connecting = false;
                mClVoiceMain.setVisibility(View.GONE);
                showToast("连线失败,请重连");
            }
        });
    }

    /**
     * Polling timer for the talk URL. cancleTimer cancels and nulls it, and startTimerGetAudioUrl
     * makes a new one, since a cancelled Timer cannot be scheduled again.
     */
    Timer audioTimer = null;

    /**
     * Polls for the talk socket URL every 3 s, starting now. Polling stops on ERR_004 or ERR_002,
     * on a network failure, or when a URL arrives. The daemon Timer does not keep the process
     * alive. Each tick goes through audioHandler, so requests start on the UI thread.
     */
    private void startTimerGetAudioUrl() {
        if (audioTimer == null)
            audioTimer = new Timer(true);
        audioTimer.schedule(new AudioTask(), 0, 3 * 1000);
    }

    /**
     * Each poll reads only the first terminal in the reply. The listed error codes stop polling
     * and hide the panel, and a non-empty URL stops polling and connects. Any other reply, or a
     * parse exception, leaves polling running for the next 3 s tick.
     */
    private void getAudioUrl() {
        // 获取语音连接地址
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");

        FinalHttp finalClinet = HttpUtils.getFinalClinet(VedioMonitorActivity.this);
        finalClinet.post(YunUrlHelper.getAudioUrl(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("1".equals(object.optString("code"))) {
                        JSONObject ojb = object.getJSONObject("result");
                        if (ojb.optBoolean("success")) {
                            JSONArray array = ojb.getJSONArray("videoTerminals");
                            // An empty terminal array or a false success flag also leaves polling
                            // running.
                            if (array.length() > 0) {
                                String socketUrl = array.getJSONObject(0).optString("url");
                                String resultCode = array.getJSONObject(0).optString("resultCode");
                                if ("ERR_004".equals(resultCode) || "ERR_002".equals(resultCode)) {
                                    cancleTimer();
                                    ToastUtils.show(VedioMonitorActivity.this, "设备连接异常，请稍后重试");
                                    connecting = false;
                                    showToast("获取连接地址失败");
                                    mClVoiceMain.setVisibility(View.GONE);
                                } else if (!StringUtils.isNull(socketUrl)) {
                                    // Polling is cancelled before connecting, so that a later tick
                                    // cannot open a second socket.
                                    cancleTimer();
                                    VedioMonitorActivity.this.socketUrl = socketUrl;
                                    connAudioWebSocket(socketUrl);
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
                cancleTimer();
                connecting = false;
                mClVoiceMain.setVisibility(View.GONE);
                showToast(getString(R.string.internet_error));
            }
        });
    }

    /**
     * Reuses an existing client or builds one from the URL; a malformed URL leaves it null and
     * nothing is connected. Java-WebSocket's connect() returns at once, and the outcome arrives
     * through onOpen or onError.
     */
    private void connAudioWebSocket(String url) {
        // reconnSocket and releaseSpeek null the field after closing, so each reconnect gets a
        // fresh client; a Java-WebSocket client accepts connect() only once.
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
                mClVoiceMain.setVisibility(View.GONE);
                e.printStackTrace();
                sckClinet.close();
                sckClinet = null;
            }
        }

    }

    /**
     * Attaches an echo canceler to the given audio session when the device offers one.
     */
    private void initAec(int session) {
        if (!AcousticEchoCanceler.isAvailable()) {
            return;
        }
        aec = AcousticEchoCanceler.create(session);
        if (aec == null) {
            Log.e(TAG, "AcousticEchoCanceler.create failed");
            return;
        }
    }

    /**
     * Returns true only when a canceler exists and accepts the new state.
     */
    private boolean setEnableAec(boolean enable) {
        if (aec == null) {
            return false;
        }
        if (aec.setEnabled(enable) != AudioEffect.SUCCESS) {
            Log.e(TAG, "AcousticEchoCanceler.setEnabled failed");
            return false;
        }
        if (enable) {
            Log.d(TAG, "Aec On");
        } else {
            Log.d(TAG, "Aec Off");
        }
        return true;
    }

    /**
     * Callbacks run on the socket library's thread. Open, close and error are passed to
     * socketHandler for UI work, while binary packets are decoded and played right here.
     */
    class MyWebSocketClient extends WebSocketClient {
        public MyWebSocketClient(URI url, Draft draft) {
            super(url, draft);
        }

        public MyWebSocketClient(URI url) {
            super(url);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            Log.i(TAG, "onOpen...");
            Message msg = new Message();
            msg.what = SOCKET_OPENED;
            socketHandler.sendMessage(msg);
        }

        @Override
        public void onMessage(String message) {
            Log.i(TAG, "onMessage=" + message);
        }

        /**
         * Reads, in order: a 4-byte header, a 2-byte sequence, 6 bytes, three single bytes, four
         * skipped bytes, an 8-byte timestamp, a 2-byte length and that many audio bytes. Only the
         * audio is used. So the audio starts at offset 29: 4+2+6+3+4+8+2.
         */
        @Override
        public void onMessage(ByteBuffer bytes) {
            try {
                // Packets with any other header are logged and dropped.
                int header = bytes.getInt(); // header
                if (header == 0x30316364) {
                    short qain = bytes.getShort(); // 包序号

                    byte[] sim = new byte[6];
                    bytes.get(sim); // 6位sim

                    byte realHead = bytes.get();
                    byte realMsg = bytes.get();
                    byte mtMsgType = bytes.get(); // 消息分类
                    bytes.get();
                    bytes.get();
                    bytes.get();
                    bytes.get();

                    byte[] timeInt64 = new byte[8]; // timestamps 8位
                    bytes.get(timeInt64);

                    // getShort is signed, so a length field above 32767 reads as negative and the
                    // array allocation throws into the catch. A packet shorter than its length
                    // field also throws there, and that packet is dropped.
                    int sound_len = bytes.getShort(); // len
                    byte[] data = new byte[sound_len];
                    bytes.get(data);
                    // Plays on the socket thread, and the first packet creates the AudioTrack.
                    play(data); // 播放
                } else {
                    Log.e(TAG, "无效header=" + header);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The client passes itself so that socketHandler can ignore closes from a client that
         * reconnSocket has already replaced.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.i(TAG, "onClose..." + reason);
            Message msg = new Message();
            msg.what = SOCKET_CLOSED;
            msg.obj = this;
            socketHandler.sendMessage(msg);
        }

        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "onError..." + ex.getMessage());
            Message msg = new Message();
            msg.what = SOCKET_ERROR;
            socketHandler.sendMessage(msg);
        }
    }


    /**
     * Returns 1000 once recording has started, 1001 when AudioFileUtils.isSdcardExit is false, and
     * 1002 when already recording. isRecord is set before the sender thread starts, so its loop
     * runs from the first pass.
     */
    @SuppressLint("MissingPermission")
    public int startRecord() {
        Log.i(TAG, "startRecord...");
        if (AudioFileUtils.isSdcardExit()) { // 判断sd卡是否有效
            if (isRecord) {
                return 1002;
            } else {
                if (audioRecord == null) {
                    createAudioRecord();
                }
                // Relies on createAudioRecord having produced a recorder on the line above.
                audioRecord.startRecording();// 开始录音
                // 让录音获取数据
                isRecord = true;
                // 开启音频发送线程
                new Thread(new AudioRecordThread()).start();
                return 1000;
            }
        } else {
            return 1001;
        }
    }

    @SuppressLint("MissingPermission")
    private void createAudioRecord() {
        try {
            // The minimum buffer size depends on the device; that many bytes are read per packet,
            // so each packet carries one buffer of 16-bit samples.
            bufferSizeInBytes = AudioRecord.getMinBufferSize(8000, // 录音采样频率
                    AudioFormat.CHANNEL_IN_MONO, // 录音的通道数
                    AudioFormat.ENCODING_PCM_16BIT); // 录音的格式

            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION, // 录音的声音来源
                    8000, // 录音采样率
                    AudioFormat.CHANNEL_IN_MONO, // 录音的通道数
                    AudioFormat.ENCODING_PCM_16BIT, // 录音的格式
                    bufferSizeInBytes); // 录音最小缓冲区大小
            // Switches audio to communication mode with the speaker on for the call; stopRecord
            // switches both back.
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one outgoing packet in big-endian order: the header, the packet number, text as BCD
     * bytes, three type bytes, two more bytes, an 8-byte timestamp, a 2-byte length and the audio.
     * Example: packet 10 with a 640-byte buffer gets timestamp 6400.
     */
    private byte[] getAutoBody(String text, byte[] rawData, short nPackNo) {
        // 256 bytes beyond the audio buffer leave room for the fields before the audio.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSizeInBytes + 256).order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(0x30316364); // header

        buffer.putShort(nPackNo); // 包序号
        // The BCD length depends on the text passed, here mCenterId, so the fields after it move
        // with that length.
        byte[] simBytes = JavaHexStr.str2Bcd(text);
        buffer.put(simBytes); // sim

        byte realHead = 0x01;
        buffer.put(realHead);

        byte realMsg = 0x00;
        buffer.put(realMsg);

        byte mtMsgType = 0x01; // 消息分类
        buffer.put(mtMsgType);

        buffer.put((byte) 0x00);
        buffer.put((byte) 0x01);

        // nPackNo is a short. cnt values above 32767 arrive as negatives, for example 40000
        // becomes -25536, and the timestamp turns negative with them.
        long millis = nPackNo * bufferSizeInBytes;
        byte[] timeInt64 = ByteUtils.longToByte(millis); // timestamps 8位
        buffer.put(timeInt64); // timestamps 8位

        buffer.putShort((short) rawData.length); // len
        buffer.put(rawData); // 录音数据

        // Copies only the bytes written: position gives the length, and rewind reads from the
        // start.
        byte[] result = new byte[buffer.position()];
        ((Buffer) buffer).rewind();
        buffer.get(result);
        return result;
    }

    /**
     * Clearing isRecord first lets the sender thread leave its loop. Reads made after release
     * return an error code, and the thread then ends. Speaker and audio mode go back to normal
     * only when a recorder existed.
     */
    private void stopRecord() {
        if (audioRecord != null) {
            isRecord = false;
            audioRecord.stop();// 停止录音
            audioRecord.release();// 释放资源
            audioRecord = null;
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * 音频发送线程
     */
    class AudioRecordThread implements Runnable {
        /**
         * Reads one full buffer per pass. Audio is sent only while the socket is open; otherwise
         * it is read and discarded. The packet number advances only for packets sent and wraps to
         * 0 after 65535.
         */
        @Override
        public void run() {
            byte[] audiodata = new byte[bufferSizeInBytes];
            int cnt = 0;
            AudioRecord record = audioRecord;
            while (isRecord && record != null) {
                // An invalid-operation or bad-value result ends the thread, which happens once the
                // recorder is released.
                int bufferReadResult = record.read(audiodata, 0, bufferSizeInBytes);
                // 读取录音数组
                if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION || bufferReadResult == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e(TAG, "Could not read audio data.");
                    return;
                }
                // Reads the field into a local, so a reconnect that nulls it between the check and
                // the send cannot affect this pass.
                MyWebSocketClient client = sckClinet;
                if (client != null && client.isOpen()) {
                    try {
                        client.send(getAutoBody(mCenterId, audiodata, (short) cnt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 包序号超过65535后从0重新计数
                    if (++cnt > 65535)
                        cnt = 0;
                }
            }
        }
    }

    /**
     * Drives the 1 s talk clock through SpeekTask; cancleTimer nulls it, so each socket open makes
     * a new one.
     */
    Timer speekTimer = null;
    int speekSecond = 0;

    /**
     * Formats seconds as mm:ss with zero padding. Example: 125 gives 2 min 5 s, so "02:05". Past
     * 99 minutes the minute part grows, so 6000 gives "100:00".
     */
    private String getSpeekTime(int speekCnt) {
        String speekTime = "";
        int min = speekCnt / 60;
        int secend = speekCnt % 60;
        if (min < 10) {
            speekTime += "0" + min;
        } else {
            speekTime += "" + min;
        }
        speekTime += ":";
        if (secend < 10) {
            speekTime += "0" + secend;
        } else {
            speekTime += "" + secend;
        }
        return speekTime;
    }

    /**
     * Created with the activity on the main thread, so these steps run on the UI thread whatever
     * thread posted the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler socketHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Socket open: the connecting view is swapped for the talk view, recording and
                // sending start, the clock restarts from zero, and the heartbeat runs after 3 s
                // and then every 30 s.
                if (msg.what == SOCKET_OPENED) {
                    if (connectingAnim != null)
                        connectingAnim.stop();
                    mClVoiceConnect.setVisibility(View.GONE);
                    mClVoiceTalk.setVisibility(View.VISIBLE);
                    if (speekingAnim != null) {
                        mIvVoiceTalk.setBackgroundDrawable(speekingAnim);
                        if (!speekingAnim.isRunning())
                            speekingAnim.start();
                    }
                    startRecord(); // 开始发送录音
                    if (speekTimer == null)
                        speekTimer = new Timer(true);
                    speekSecond = 0;
                    speekTimer.schedule(new SpeekTask(), 0, 1000);
                    if (speekHeartTimer == null)
                        speekHeartTimer = new Timer(true);
                    speekHeartTimer.schedule(new SpeedHeartTask(), 3000, 30000);
                } else if (msg.what == SOCKET_CLOSED && (sckClinet == null || msg.obj == sckClinet)) {
                    ToastUtils.show(VedioMonitorActivity.this, ("对讲服务关闭"));
                    releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SOCKET_ERROR) {
                    ToastUtils.show(VedioMonitorActivity.this, ("对讲服务异常"));
                    releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SPEEK_CNT) {
                    // speekSecond is raised before formatting, so the first tick shows "00:01".
                    mTvVoiceTime.setText(getSpeekTime(++speekSecond));
                } else if (msg.what == SPEEK_HEART) {
                    getSpeekHeart();
                } else if (msg.what == SPEEK_HEART_OFFLINE) {
                    ToastUtils.show(VedioMonitorActivity.this, ("设备掉线"));
                    releaseSpeek();
                    stopSpeekVoice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);

        }
    };

    // -------- playback ---
    /**
     * 播放流媒体
     *
     * @param data 播放的音频字节流
     */
    public void play(byte[] data) {
        // Each packet is written to the track after it is created or reused. In stream mode the
        // write blocks the socket thread until the data is queued.
        try {
            createAudioTrack();
            if (audioTrack != null) {
                audioTrack.write(data, 0, data.length);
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
     * 创建AudioTrack
     */
    private void createAudioTrack() {
        // Runs its setup only when no track exists. It plays at 8 kHz mono 16-bit, matching the
        // recording format, with the recording buffer size.
        try {
            if (audioTrack == null) {
                E6Log.i(TAG, "createAudioTrack");
                // 音乐类型
                int streamType = AudioManager.STREAM_MUSIC;
                // 设置采样频率
                int sampleRateInHz = 8000;
                // 设置chanel单声道
                int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                // 设置采样数据格式
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                // 流模式
                int mode = AudioTrack.MODE_STREAM;
                // 创建AudioTrack
                audioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);

                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//实例化AudioManager对象
                //最大音量
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量
                //当前音量
                int originVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                E6Log.d(TAG, "max:" + maxVolume + " current:" + originVolume);
                //没有达到最大音量就设置为最大音量
                if (originVolume < maxVolume) {
                    // Raises the music stream to its maximum whenever it was lower, so received
                    // speech plays at full volume.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                E6Log.d(TAG, "last:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

                // Play is started before any write, so the first packet is heard at once.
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
     * 关闭AudioTrack
     */
    private void releaseAudioTrack() {
        // Stops, releases and nulls the track, so the next received packet builds a new one.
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

    // 对讲提示框
    private void closeVichleVoice(String message, boolean isFinished) {
        // Confirming stops both animations, hides the talk panel, tears down the local talk parts
        // and tells the server to close audio. With isFinished it also stops any streams and
        // finishes the screen. Cancel leaves everything as it was.
        try {
            final CommonDialog dialog = new CommonDialog(VedioMonitorActivity.this, "提示", message, "确定", "取消");
            // 点击"确定"按钮关闭对讲
            dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    if (connectingAnim != null)
                        connectingAnim.stop();
                    if (speekingAnim != null)
                        speekingAnim.stop();
                    mClVoiceMain.setVisibility(View.GONE);
                    releaseSpeek();
                    stopSpeekVoice();
                    if (isFinished) {
                        if (mListVedio.size() > 0) {
                            stopPlayVideo();
                            requestStop(true, 0);
                        }
                        finish();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Heartbeat timer, created on socket open and cancelled by cancleTimer.
     */
    Timer speekHeartTimer = null;
    /**
     * Counts reconnects caused by bad heartbeats. cancleTimer resets it, but reconnSocket keeps it
     * across its own cancel. Once it is above 3, for example after four reconnects, the next
     * successful heartbeat reply ends the call.
     */
    private int speekHeartFailCnt = 0;

    /**
     * Runs on the Timer thread and only posts SPEEK_HEART, so the request starts from the UI
     * thread.
     */
    class SpeedHeartTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = SPEEK_HEART;
            socketHandler.sendMessage(msg);
        }
    }

    /**
     * Renews the talk session. A reply is healthy only with code "1", a result success flag, a
     * first terminal with success, and videoStatus "2"; anything else reconnects the socket. An
     * empty terminal array leaves things as they are. A network failure ends the call through
     * SPEEK_HEART_OFFLINE.
     */
    private void getSpeekHeart() {
        // 健康检测
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        FinalHttp finalClinet = HttpUtils.getFinalClinet(VedioMonitorActivity.this);
        finalClinet.post(YunUrlHelper.getRenewAudio(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The count is checked before the reply is read, so a failure count above 3
                    // ends the call whatever this reply says.
                    if (speekHeartFailCnt > 3) {
                        ToastUtils.show(VedioMonitorActivity.this, ("更新心跳异常，关闭通话"));
                        Message msg = new Message();
                        msg.what = SPEEK_HEART_OFFLINE;
                        socketHandler.sendMessage(msg);
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    if ("1".equals(object.optString("code"))) {
                        JSONObject ojb = object.getJSONObject("result");
                        if (ojb.optBoolean("success")) {
                            JSONArray array = ojb.getJSONArray("videoTerminals");
                            if (array.length() > 0) {
                                if (!array.getJSONObject(0).optBoolean("success")) {
                                    reconnSocket();
                                    return;
                                }
                                String videoStatus = array.getJSONObject(0).optString("videoStatus");
                                if ("2".equals(videoStatus)) {
                                    Log.i(TAG, "心跳正常...");
                                } else {
                                    reconnSocket();
                                }
                            }
                        } else {
                            reconnSocket();
                        }
                    } else {
                        reconnSocket();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                ToastUtils.show(VedioMonitorActivity.this, ("更新心跳异常，关闭通话"));
                Message msg = new Message();
                msg.what = SPEEK_HEART_OFFLINE;
                socketHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Counts a failure, then restarts the talk socket on the saved URL with recording stopped. The
     * new socket's onOpen restarts recording and the timers. Without a saved URL, only the count
     * changes.
     */
    private void reconnSocket() {
        try {
            ++speekHeartFailCnt;
            if (StringUtils.isNull(socketUrl))
                return;
            stopRecord();
            // cancleTimer resets the failure count while the heartbeat timer exists, so the value
            // is saved and put back.
            int failCnt = speekHeartFailCnt;
            cancleTimer();
            speekHeartFailCnt = failCnt;
            if (sckClinet != null) {
                sckClinet.close();
                sckClinet = null;
            }
            connAudioWebSocket(socketUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts SPEEK_CNT every second so that the clock text is updated on the UI thread.
     */
    class SpeekTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = SPEEK_CNT;
            socketHandler.sendMessage(msg);
        }
    }

    /**
     * 停止对讲接口
     */
    private void stopSpeekVoice() {
        // Tells the server to close audio on channel 1; the reply and failures are ignored.
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehcileId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        FinalHttp finalClinet = HttpUtils.getFinalClinet(VedioMonitorActivity.this);
        finalClinet.post(YunUrlHelper.getCloseAudio(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    // 对讲提示
    private void showRemindDialog() {
        // Integer.valueOf needs a numeric vehicle id and throws NumberFormatException otherwise.
        VoiceRemindFragment remindfragment = new VoiceRemindFragment();
        remindfragment.setVehicleId(Integer.valueOf(mVehcileId));
        remindfragment.show(getFragmentManager(), "");
    }

    /**
     * Cancels and nulls the polling, clock and heartbeat timers; a cancelled Java Timer cannot be
     * reused, so the next use creates a new one. The failure count resets only when a heartbeat
     * timer existed.
     */
    private void cancleTimer() {
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        if (speekTimer != null) {
            speekTimer.cancel();
            speekTimer = null;
        }
        if (speekHeartTimer != null) {
            speekHeartFailCnt = 0;
            speekHeartTimer.cancel();
            speekHeartTimer = null;
        }
    }

    /**
     * Ends every local talkback part: connecting flag, recorder, playback track, timers and
     * socket. Any exception is printed rather than thrown to the caller.
     */
    private void releaseSpeek() {
        try {
            connecting = false;
            stopRecord();
            releaseAudioTrack();
            cancleTimer();
            // Closing here later delivers SOCKET_CLOSED. With the field already null,
            // socketHandler accepts it and runs its close steps on parts that are already
            // released.
            if (sckClinet != null) {
                sckClinet.close();
                sckClinet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 语音对讲定时器
    class AudioTask extends TimerTask {
        /**
         * Posts 0x808 on each 3 s tick so that getAudioUrl runs on the UI thread.
         */
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0x808;
            audioHandler.sendMessage(msg);
        }
    }

    /**
     * Created on the main thread with the activity. 0x808 polls for the talk URL, and 3000 clicks
     * the stop button, whose injected click handler is onClickStop.
     */
    @SuppressLint("HandlerLeak")
    private Handler audioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x808) {
                getAudioUrl();
            } else if (msg.what == 3000) {
                mBtnStop.performClick();
            }
        }
    };

    /**
     * Refreshes the location on every tick. Renewal covers only channels that already have a URL;
     * with none, no renewal request is sent. mListVedio is read on the UI thread, which changes it.
     */
    private class TaskHeart extends TimerTask {

        @Override
        public void run() {
            // The location request is posted from the timer thread, while the renewal list is
            // built on the UI thread below.
            requestVehcileLocation();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String channelIds = "";
                    for (int i = 0; i < mListVedio.size(); i++) {
                        String rtmpUrl = mListVedio.get(i).getRtmpUrl();
                        if (TextUtils.isEmpty(rtmpUrl)) {
                            continue;
                        }
                        if (TextUtils.isEmpty(channelIds)) {
                            channelIds = String.valueOf(mListVedio.get(i).getNo());
                        } else {
                            channelIds = channelIds + "," + String.valueOf(mListVedio.get(i).getNo());
                        }
                    }
                    if (!TextUtils.isEmpty(channelIds))
                        requestHeart(channelIds);
                }
            });
        }

    }

    /**
     * Joins the numbers of all listed streams with commas, for example [1, 3, 4] gives "1,3,4". An
     * empty list gives "", and requestStop then sends nothing.
     */
    private String getChannelIds() {
        String channelIds = "";
        for (int i = 0; i < mListVedio.size(); i++) {
            if (TextUtils.isEmpty(channelIds)) {
                channelIds = String.valueOf(mListVedio.get(i).getNo());
            } else {
                channelIds = channelIds + "," + String.valueOf(mListVedio.get(i).getNo());
            }
        }
        return channelIds;
    }

    /**
     * One stream plays in the expanded player, so only that player is stopped. With several, each
     * model stops its own tile and the grid is redrawn. An empty list does nothing.
     */
    private void stopPlayVideo() {
        E6Log.i(TAG, "stopPlayVideo");
        if (mListVedio.size() == 1) {
            mExpandVideo.stopPlayback();
        } else if (mListVedio.size() > 1) {
            for (int i = 0; i < mListVedio.size(); i++) {
                mListVedio.get(i).stopVideo();
            }
            if (mVideoAdapter != null) {
                mVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With several streams, sets play status 1 on the tile at pos so that the next redraw stops it
     * in convert; a pos past the end does nothing. With one stream, the expanded player stops.
     */
    private void stopPlayVideo(int pos) {
        E6Log.i(TAG, "stopPlayVideo,pos:" + pos);
        if (mListVedio.size() == 1) {
            mExpandVideo.stopPlayback();
        } else if (mListVedio.size() > 1) {
            if (mListVedio.size() > pos) {
                mListVedio.get(pos).setPlayStatus(1);
                if (mVideoAdapter != null) {
                    mVideoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * navigate to select vehicle page.
     */
    private void navigateToVehicleSelect() {
        Intent intent = new Intent(VedioMonitorActivity.this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        // Passes an empty vehicleStr and type "20" to the picker as given; the result comes back
        // through REQUEST_VEHICLE_SELECT.
        bundle.putString("vehicleType", "20");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_VEHICLE_SELECT);
    }

    private void navigateToVedioDetail(int index) {
        VedioModel vModel = mListVedio.get(index);
        int chanId = vModel.getNo();
        // Saved so that the quality switch can target this channel when the detail screen returns.
        lastSChannelIdByDetail = chanId + "";
        E6Log.i(TAG, "navigateToVedioDetail");
        Intent intent = new Intent(VedioMonitorActivity.this, VedioMonitorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId", mVehcileId);
        bundle.putString("vehicleName", mVehicleName);
        bundle.putString("centerId", mCenterId);
        bundle.putString("channelId", vModel.getNo() + "");
        bundle.putInt("no", vModel.getNo());
        bundle.putString("url", vModel.getRtmpUrl());
        // Status fields fall back to 0 or an empty string when no vehicle model is loaded.
        bundle.putInt("accStatus", mModelVehicle == null ? 0 : mModelVehicle.getAccStatus());
        bundle.putInt("onLineStatus", mModelVehicle == null ? 0 : mModelVehicle.getOnLineStatus());

        bundle.putString("vehicleStateStr", mModelVehicle == null ? "" : mModelVehicle.getVehicleStateStr());
        bundle.putString("gpsTime", mModelVehicle == null ? "" : mModelVehicle.getGpsTime());
        bundle.putString("speed", mModelVehicle == null ? "" : mModelVehicle.getSpeed());
        bundle.putString("placeName", mModelVehicle == null ? "" : mModelVehicle.getPlaceName());

        intent.putExtras(bundle);
        startActivityForResult(intent, VedioMonitorDetailActivity.FINISH_VIDEO_MONITOR_RST);
    }

    /**
     * Confirming stops the unticked channel's tile and asks the server to stop it. The models are
     * shared, so the channel just unticked is no longer selected. Example: with channels 1 and 3
     * playing and 3 unticked, model 1 is still selected, so only 3 is stopped. If 3 was the only
     * stream, empty stays true and a full stop is sent. Cancel flips the tick back.
     */
    private void showCancelDialog(int channelId, final int pos) {
        builder = new CommonDialog(VedioMonitorActivity.this, getString(R.string.vedio_cancel_monitoring),
                getResources().getString(R.string.vedio_cencel_monitor_sure));
        builder.show();

        // 点击"确定"按钮取消监控
        builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                // Becomes false as soon as any listed stream's model is still selected.
                boolean empty = true;
                Iterator<VedioModel> itor = mListVedio.iterator();
                while (itor.hasNext()) {
                    VedioModel vModel = itor.next();
                    if (vModel.isSelect()) {
                        empty = false;
                        break;
                    }
                }
                showLoadingDialog(getString(R.string.vedio_progressing));
                int index = 0; // the channel's tile: pos counts the channel list, not the video list
                while (index < mListVedio.size() && mListVedio.get(index).getNo() != channelId) {
                    index++;
                }
                stopPlayVideo(index);
                requestStop(empty, channelId);
            }
        });
        builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
                // Restores the tick the user removed, guarded against a position past the end of
                // the channel list.
                if (mListChannel.size() > pos) {
                    mListChannel.get(pos).setSelect(!mListChannel.get(pos).isSelect());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Confirming stops all streams, empties the local lists at once without waiting for the reply
     * and opens the picker; the stop reply still resets the views when it arrives.
     */
    private void showSwitchDialog() {
        builder = new CommonDialog(VedioMonitorActivity.this, getString(R.string.vedio_switch_vehicle),
                getResources().getString(R.string.vedio_switch_vehicle_sure));
        builder.show();

        // 点击"确定"按钮切换车辆
        builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                showLoadingDialog(getString(R.string.vedio_progressing));
                stopPlayVideo();
                requestStop(true, 0);
                // Cleared right away so that the picker's result starts from an empty play list
                // even before the stop reply.
                mListVedio.clear();
                rvChannelNoLst.clear();
                navigateToVehicleSelect();
            }
        });
        builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    /**
     * Grid adapter over mListVedio. Each bind links the model to its tile's player and starts or
     * stops the tile according to the model's play status.
     */
    class MonitorVideoAdapter extends WZPRecyclerViewCommonAdapter<VedioModel> {
        private int mType;

        public MonitorVideoAdapter(Context context, ArrayList<VedioModel> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        public MonitorVideoAdapter changeType(int type) {
            mType = type;
            return this;
        }

        @Override
        protected void convert(WZPRecyclerViewHolder holder, VedioModel obj, final int position) {
            E6Log.d(TAG, "convert " + position);
            RelativeLayout rl = (RelativeLayout) holder.getView(R.id.video_rl);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Type 1 gives tiles a fixed 237 px width; any other type keeps full width with a 20
            // px top margin. The 20 px left margin applies in both cases, and these values are
            // pixels.
            switch (mType) {
                case vedio_normal:
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.width = 237;
                    params.topMargin = 0;
                    break;

                default:
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.topMargin = 20;
                    break;
            }
            holder.setText(R.id.channel_name, obj.getName());
            params.leftMargin = 20;
            rl.setLayoutParams(params);

            BrivaRenVideoV2 videoView = (BrivaRenVideoV2) holder.getView(R.id.vv_vedio_playback);
            // Linking the model to the bound player lets VedioModel.stopVideo reach that tile when
            // stopPlayVideo stops every stream.
            obj.plVideo = videoView;
            if (obj.getPlayStatus() == 0) {
                E6Log.d(TAG, "startMonitorVideo " + position);
                videoView.startMonitorVideo(obj, false);
            } else {
                E6Log.d(TAG, "stop Playback " + position);
                videoView.stopPlayback();
            }

        }
    }

}
