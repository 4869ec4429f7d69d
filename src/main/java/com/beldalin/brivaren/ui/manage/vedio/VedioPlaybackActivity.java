/*
 * Plays back a vehicle's recorded video clips for a chosen time range by driving a chain of
 * encrypted form posts and a PLVideoView. onCreate asks for a playback session key, lists the clip
 * files, opens the first clip, then polls until a stream URL is ready and plays it. While a clip
 * plays, a Timer sends a renew request every ten seconds, and mHandlePlaying polls the player
 * position every 500 ms. Moving to another clip, by a list tap or by reaching the end, stops both
 * loops, closes the stream and polls until the close is confirmed. It then opens the clip at
 * mIndexPlayNext. Every request in the playback chain builds a JSON body, encrypts it with DES3
 * and sends it as the sid field.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.CommAdapterCallBack;
import com.beldalin.brivaren.ui.adapter.PlaybackAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ReminderArrears;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * State is shared between the listeners, the handler, the timer task and the request callbacks.
 * mIndexPlay is the clip on screen and mIndexPlayNext is the clip to open once the current stream
 * is closed. The two differ only while a switch is pending, because playNextVideo and the
 * file-list load are the only places that make them equal again.
 */
@Deprecated
public class VedioPlaybackActivity extends BaseActivity {

    private static final String TAG = "VedioPlaybackActivity";
    /**
     * Message code for the progress poll. playVedio sends it once, and handleMessage re-sends it
     * every 500 ms until the clip's duration is reached. Removing it from the queue stops the
     * poll.
     */
    public static final int MSG_UPDATE_VIDEO_PROCESS = 0x200;

    /**
     * Heartbeat period: 1000 * 10 = 10 000 ms between requestRenew calls while a stream is open.
     */
    private final static long PERIOD_HEART = 1000 * 10;
    /**
     * Request code for VedioPlaybackDetailActivity, matched in onActivityResult to take back the
     * position reached in the full-screen view.
     */
    private final static int REQUEST_VEDIO_PLAYBACK_DETAIL = 0x100;

    /**
     * The views below carry afinal's ViewInject annotation. Its click attribute names the public
     * method, taking a View, that is meant to handle taps, so those method names must match the
     * strings exactly.
     */
    @ViewInject(id = R.id.tv_vedio_playback_top)
    private TextView mTvTitle;
    @ViewInject(id = R.id.vv_vedio_playback)
    private PLVideoView mVv;
    @ViewInject(id = R.id.iv_vedio_down, click = "toClickVideoDown")
    private ImageView downImv;
    @ViewInject(id = R.id.iv_vedio_playback_full, click = "onClickFull")
    private ImageView mIvFull;
    @ViewInject(id = R.id.lv_vedio_playback)
    private ListView mLv;
    @ViewInject(id = R.id.tv_vedio_playback_num)
    private TextView mTvNum;
    @ViewInject(id = R.id.sb_vedio_playback)
    private SeekBar mSb;
    @ViewInject(id = R.id.tv_vedio_playback_license)
    private TextView mTvLicense;
    @ViewInject(id = R.id.tv_vedio_playback_time_current)
    private TextView mTvCurrent;
    @ViewInject(id = R.id.tv_vedio_playback_time_all)
    private TextView mTvAll;
    /**
     * Overlay start icon. Besides being tappable, its visibility doubles as the play flag: GONE
     * means playback is meant to run, which onResume and onActivityResult test before starting or
     * seeking.
     */
    @ViewInject(id = R.id.iv_vedio_playback_start, click = "onClickStart")
    private ImageView mIvStart;
    @ViewInject(id = R.id.btn_vedio_playback_back, click = "onClickBack")
    private Button mBtnBack;
    /**
     * Second start control that routes to the same toggle; onClickStart keeps its icon in step
     * with mIvStart.
     */
    @ViewInject(id = R.id.ib_vedio_playback_start, click = "onClickStart")
    private ImageButton mIbStart;
    @ViewInject(id = R.id.ll_vedio_playback_operate)
    private LinearLayout mLlOperate;

    private final String urlPlayback = "";
    private final String urlFileList = "";
    private final String urlOpenReviewVedio = "";
    private final String urlGetVidioUrl = "";
    private final String urlRenewReviewVideo = "";
    private final String urlCloseVideo = "";
    private final String urlGetCloseState = "";
    /**
     * Read from UserMsgSharedPreference in initData and put into every playback request body
     * together with the token.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Vehicle id, name and centre id come from the launching Intent in initData; mCenterId is sent
     * as commids.
     */
    private String mVehcileId = "";
    private String mCenterId = "";
    private String mVehicleName = "";
    /**
     * Session key from requestPlayback's ResultData. requestGetFileList sends it as keyid, so the
     * list call can only follow a successful playback call.
     */
    private String mKeyId = "";
    /**
     * Channel list from the Intent. requestPlayback sends the whole list as channelid, while later
     * calls send only the single channel of the clip at mIndexPlay.
     */
    private ArrayList<Integer> mChannelNo;
    private PlaybackAdapter mAdapter;
    /**
     * Clips built from the file list. The adapter renders this same list, so each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<PlaybackModel> mListData;
    /**
     * Time range from the Intent, sent unchanged to requestPlayback and requestGetFileList.
     */
    private String mStartDate;
    private String mEndDate;
    private Dialog prodia;
    /**
     * Heartbeat timer. A cancelled java.util.Timer cannot be scheduled again, so each restart
     * creates a new Timer and a new PlayHeart.
     */
    private Timer mTimer;
    private PlayHeart mPlayHeart;
    private int mIndexPlay;
    private int mIndexPlayNext;

    private UserMsgSharedPreference userMsg;

    /**
     * The completion and info listeners only log. Advancing to the next clip is driven by the
     * position poll, not by completion.
     */
    private PLOnCompletionListener mOnComletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            E6Log.i(TAG, "onCompletion");
        }
    };
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            E6Log.i(TAG, "onInfo:" + what);
        }
    };
    /**
     * Every error code is logged and false is returned; only code -2 also shows the open-failure
     * toast.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            E6Log.i(TAG, "onError:" + errorCode);
            if (errorCode == -2) {
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_open_eooro), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    };

    /**
     * The bar is disabled in initUI. A released drag seeks the player to the bar's progress, but
     * only while the player is playing, so dragging during a pause changes nothing.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            E6Log.d(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            E6Log.d(TAG, "onStopTrackingTouch:" + progress);
            if (mVv.isPlaying()) {
                mVv.seekTo(progress);
            }
        }
    };

    /**
     * Tapping the clip that is already playing does nothing. A different clip is recorded as
     * mIndexPlayNext. The heartbeat and the progress poll are stopped so they can neither renew
     * the old stream nor trigger a second close, and requestCloseVedio then starts the close chain
     * that ends in requestGetCloseState opening the new clip.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (position != mIndexPlay) {
                mIndexPlayNext = position;
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (mHandlePlaying != null) {
                    mHandlePlaying.removeMessages(MSG_UPDATE_VIDEO_PROCESS);
                }
                requestCloseVedio();
                // Hides the extract button until playVedio shows it again for the new clip.
                downImv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Created with the no-argument constructor on the main thread, so it runs on the main looper.
     * It also carries the delayed retries of requestGetVideoUrl and requestGetCloseState, and
     * onDestroy nulls it so those paths stop posting.
     */
    private Handler mHandlePlaying = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_VIDEO_PROCESS) {
                // Compares the player position with the clip length stored on the list model. For
                // example, with a stored duration of 60000, a position of 60200 counts as finished
                // and a position of 59800 re-arms the poll.
                long position = mVv.getCurrentPosition();
                long totalduration = mListData.get(mIndexPlay).getDuration();
                E6Log.d(TAG, "position:" + position);
                E6Log.d(TAG, "totalduration:" + totalduration);
                updateCurrentTime((int) position);
                if (position >= totalduration) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // On the last clip mIndexPlayNext stays equal to mIndexPlay, so the close
                    // still runs but requestGetCloseState opens nothing. With 3 clips, finishing
                    // index 1 sets next to 2, while finishing index 2 leaves both at 2.
                    if (mIndexPlay < mListData.size() - 1) {
                        mIndexPlayNext = mIndexPlay + 1;
                    }
                    requestCloseVedio();
                } else {
                    // Re-arms itself every 500 ms while the clip has time left. The null check
                    // stops the loop after onDestroy.
                    if (mHandlePlaying != null) {
                        mHandlePlaying.sendEmptyMessageDelayed(MSG_UPDATE_VIDEO_PROCESS, 500);
                    }
                }
            }
        }
    };

    /**
     * The order matters. Views are wired before data, and initData runs before requestPlayback
     * because the request reads the Intent extras and user fields that initData loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E6Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_vedio_playback);
        initUI();
        initData();
        requestPlayback();
    }

    /**
     * Pauses without touching mIvStart, so onResume still sees the play flag set and restarts the
     * player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only if the user had not paused. A user pause makes mIvStart visible, which
        // blocks this branch.
        if (mIvStart.getVisibility() == View.GONE) {
            mVv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the heartbeat so no renew requests follow the activity's end.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mVv.stopPlayback();
        // With the handler gone, the re-arm and retry paths skip posting because each one checks
        // for null first.
        mHandlePlaying = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen is used. Its position extra, defaulting to 0,
        // is applied only when the play flag says playback is running.
        if (requestCode == REQUEST_VEDIO_PLAYBACK_DETAIL && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            if (mIvStart.getVisibility() == View.GONE) {
                mVv.seekTo(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUI() {
        // The clip counter starts at 0, and the control bar stays hidden until playVedio shows it.
        mTvNum.setText("0" + getString(R.string.vedio_nums));
        mLlOperate.setVisibility(View.GONE);
        mVv.setOnCompletionListener(mOnComletionListener);
        mVv.setOnInfoListener(mOnInfoListener);
        mVv.setOnErrorListener(mOnErrorListener);
        mLv.setOnItemClickListener(mOnItemClickListener);
        // The seek bar stays disabled; nothing in this class enables it.
        mSb.setEnabled(false);
    }

    private void initData() {
        E6Log.i(TAG, "initData");

        // User id, version code and, per request, the token come from shared preferences.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        mListData = new ArrayList<>();
        mAdapter = new PlaybackAdapter(this, mListData);
        mLv.setAdapter(mAdapter);
        // The extract button inside a row uses that row's own channel and times, not those of the
        // playing clip.
        mAdapter.setCallBack(new CommAdapterCallBack() {
            @Override
            public void doViewClickByPosition(int position) {
                // 视频提取
                openTakeVedioDialog(mVehcileId, mVehicleName, String.valueOf(mListData.get(position).getChannelId()), mListData.get(position).getBeginTime(), mListData.get(position).getEndTime());
            }
        });

        // The extras read here feed every later request and are not checked.
        Intent intent = getIntent();
        mVehcileId = intent.getStringExtra("vehicleId");
        mVehicleName = intent.getStringExtra("vehicleName");
        mCenterId = intent.getStringExtra("centerId");
        mChannelNo = intent.getIntegerArrayListExtra("channelNo");
        mStartDate = intent.getStringExtra("startDate");
        mEndDate = intent.getStringExtra("endDate");

        mTvTitle.setText(mVehicleName);
        mTvLicense.setText(mVehicleName);
    }

    /**
     * Back button; leaves through the normal back handling, so onDestroy cancels the timer and
     * stops the player.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Decides the direction by asking the player, then keeps both start views in step. Paused
     * shows mIvStart and the play icon; playing hides mIvStart and shows the suspend icon.
     */
    public void onClickStart(View view) {
        if (mVv.isPlaying()) {
            mVv.pause();
            mIbStart.setImageResource(R.mipmap.icon_video_s_play);
            mIvStart.setVisibility(View.VISIBLE);
        } else {
            mVv.start();
            mIbStart.setImageResource(R.mipmap.icon_video_s_suspend);
            mIvStart.setVisibility(View.GONE);
        }
    }

    /**
     * Extracts the clip at mIndexPlayNext. Once playNextVideo has run, this is the same clip as
     * mIndexPlay.
     */
    public void toClickVideoDown(View view) {
        openTakeVedioDialog(mVehcileId, mVehicleName, String.valueOf(mListData.get(mIndexPlayNext).getChannelId()), mListData.get(mIndexPlayNext).getBeginTime(), mListData.get(mIndexPlayNext).getEndTime());
    }

    /**
     * 视频提取
     *
     * @param vehicleid
     * @param vehicleno
     * @param channel
     * @param stime
     * @param etime
     */
    private void openTakeVedioDialog(final String vehicleid, final String vehicleno, final String channel, final String stime, final String etime) {
        // Checks the vehicle before extraction. The vehicle id is posted through xUtils to the ACC
        // and online-status endpoint while a dialog reports that the online status is being
        // checked. Exceptions raised while building the request are only printed.
        try {
            showLoadingDialog("正在检查车辆在线状态");
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("vehicleId", vehicleid);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVehicleACCStatusAndOnLineStatus(), jsonobject)
                    , new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                // The loading dialog is closed first, so it disappears even if the
                                // parsing below throws.
                                stopDialog();
                                JSONObject jsonobject = new JSONObject(s);
                                int returnCode = jsonobject.optInt("code");
                                if (returnCode == 1) {
                                    JSONObject result = jsonobject.optJSONObject("result");
                                    // Missing fields fall back to 1 for onlineStatus and 2 for
                                    // accStatus, which is the branch that shows nothing.
                                    int types = result.optInt("onlineStatus",1);
                                    int acc = result.optInt("accStatus",2);

                                    // Offline, meaning any value but 1, opens ReminderArrears with
                                    // a message that extraction is impossible. Online with
                                    // accStatus other than 2 shows a CommonDialog warning that ACC
                                    // is off, extraction may fail and the battery may drain.
                                    // Online with accStatus 2 shows nothing.
                                    if(types!=1){
                                        Intent intent = new Intent(VedioPlaybackActivity.this,
                                                ReminderArrears.class);
                                        intent.putExtra("header", "提示");
                                        intent.putExtra("message",
                                                "车辆不在线，无法进行视频提取");
                                        startActivity(intent);
                                    } else if(types==1&&acc!=2){
                                        //车在线才弹对话框
                                        CommonDialog dialog = new CommonDialog(VedioPlaybackActivity.this, "提示","ACC关，远程提取视频可能会失败，或将导致车辆电源电量过度消耗","继续使用","取消");
                                        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                                            @Override
                                            public void onSubmitClick() {

                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    // Any code other than 1 is passed, with the server message, to
                                    // HttpRespCodeFilter.
                                    HttpRespCodeFilter.doCodeFilter(getBaseContext(),
                                            jsonobject.optInt("code"), jsonobject.optString("message"));
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            // A network failure closes the dialog and shows a long toast asking
                            // the user to retry later.
                            stopDialog();
                            Toast.makeText(VedioPlaybackActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                        }

                        @Override
                        public void onFinished() {
                        }

                    }
            );
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Full-screen button; hands the playing clip to the detail screen.
     */
    public void onClickFull(View view) {
        navigateToPlaybackDetail();
    }

    private void playVedio() {
        E6Log.i(TAG, "playVedio");
        // Requires the clip at mIndexPlay to carry the URL that requestGetVideoUrl stored on it.
        mVv.setVideoPath(mListData.get(mIndexPlay).getUrl());
        E6Log.d(TAG, "url:" + mListData.get(mIndexPlay).getUrl());
        mVv.requestFocus();
        mVv.start();
        mIvStart.setVisibility(View.GONE);
        mLlOperate.setVisibility(View.VISIBLE);
        mIbStart.setImageResource(R.mipmap.icon_video_s_suspend);
        downImv.setVisibility(View.VISIBLE);
        // Marks this row as playing so the adapter can highlight it; playNextVideo moves the mark.
        mListData.get(mIndexPlay).setPlayState(1);
        mAdapter.notifyDataSetChanged();
        // 定时发送续播请求
        mTimer = new Timer();
        mPlayHeart = new PlayHeart();
        // First renew after 100 ms, then one every 10 000 ms until a clip switch or onDestroy
        // cancels the timer.
        mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
        if (mHandlePlaying != null) {
            // Starts the 500 ms position poll that detects the end of the clip.
            mHandlePlaying.sendEmptyMessage(MSG_UPDATE_VIDEO_PROCESS);
        }
    }

    private void playNextVideo() {
        E6Log.i(TAG, "playNextVideo");
        // Moves the playing mark from the old row to mIndexPlayNext and makes the two indices
        // equal. It only stops the player, so the caller must follow with requestOpenReviewVedio
        // to fetch and play the new stream.
        mListData.get(mIndexPlay).setPlayState(0);
        mListData.get(mIndexPlayNext).setPlayState(1);
        mIndexPlay = mIndexPlayNext;
        mAdapter.notifyDataSetChanged();
        mVv.stopPlayback();
    }

    private void updateCurrentTime(int millisecond) {
        // Shows whole minutes and seconds with no hour wrap: 125000 gives 125 s, shown as 02:05,
        // and 3725000 gives 3725 s, shown as 62:05.
        int second = millisecond / 1000;
        int hh = second / 60;
        int mm = second % 60;
        String text = String.format("%02d:%02d", hh, mm);
        mTvCurrent.setText(text);
    }

    private void updateAllTime(int millisecond) {
        int second = millisecond / 1000;
        // Unlike updateCurrentTime, minutes wrap at the hour: 3725000 gives 3725 s, 3725 % 3600 =
        // 125, 125 / 60 = 2, shown as 02:05.
        int hh = second % 3600 / 60;
        int mm = second % 60;
        String text = String.format("%02d:%02d", hh, mm);
        mTvAll.setText(text);
    }

    private void navigateToPlaybackDetail() {
        // Passes the playing clip's URL, its position and duration cast to int, and the whole
        // channel list as no. The result comes back in onActivityResult under
        // REQUEST_VEDIO_PLAYBACK_DETAIL.
        Intent intent = new Intent(this, VedioPlaybackDetailActivity.class);
        intent.putExtra("vehicleName", mVehicleName);
        intent.putExtra("no", mChannelNo);
        intent.putExtra("url", mListData.get(mIndexPlay).getUrl());
        intent.putExtra("position", (int) mVv.getCurrentPosition());
        intent.putExtra("duration", (int) mListData.get(mIndexPlay).getDuration());
        startActivityForResult(intent, REQUEST_VEDIO_PLAYBACK_DETAIL);
    }

    /**
     * 请求回放连接
     */
    private void requestPlayback() {
        // Every chained request starts with this guard because its callbacks touch views and
        // fields of this activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestPlayback");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        // The body carries the user, the vehicle, the full channel list and the Intent's time
        // range.
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            jb.put("channelid", mChannelNo);
            jb.put("starttime", mStartDate);
            jb.put("endtime", mEndDate);

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            // The body is DES3-encrypted, and each plus sign becomes %2B before it goes out as the
            // sid form field; every later request repeats this step. If building or encrypting
            // throws, the exception is printed and the post is still sent with sid at its initial
            // value.
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

            E6Log.d(TAG, sid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                // The dialog is closed here; requestGetFileList runs without one until it ends.
                stopDialog();
                try {
                    JSONObject jo = new JSONObject(s);
                    // Success needs status "1" at the top and Success true inside data, and then
                    // ResultData is the session key. Either failure shows the server's message,
                    // and a parse error shows the network-error string.
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        JSONObject jotemp = jo.getJSONObject("data");
                        if (jotemp.optBoolean("Success")) {
                            mKeyId = jotemp.optString("ResultData");
                            requestGetFileList();
                        } else {
                            Toast.makeText(VedioPlaybackActivity.this, jotemp.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // 弹出提示
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取文件列表
     */
    private void requestGetFileList() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestGetFileList");
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            // The session key ties this list request to the playback session opened before.
            jb.put("keyid", mKeyId);
            jb.put("starttime", mStartDate);
            jb.put("endtime", mEndDate);

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        boolean isSuccess = jo.getJSONObject("data").optBoolean("Success");
                        JSONArray data = jo.getJSONObject("data").optJSONArray("ResultData");
                        int resultCode = jo.getJSONObject("data").optInt("ResultCode");
                        if (isSuccess) {
                            // ResultCode 4 ends the chain with the server message. A null
                            // ResultData means the list is not ready yet, and the request is sent
                            // again straight away until data or an error arrives.
                            if (resultCode == 4) {
                                stopDialog();
                                Toast.makeText(VedioPlaybackActivity.this, jo.getJSONObject("data").optString("ResultMessage"), Toast.LENGTH_SHORT).show();
                            } else {
                                if (data == null) {
                                    // 等待data有返回
                                    requestGetFileList();
                                } else {
                                    stopDialog();
                                    // Each entry becomes a model whose duration comes from
                                    // DateUtils applied to its begin and end times, with play
                                    // state 0.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jotemp = data.getJSONObject(i);
                                        PlaybackModel pm = new PlaybackModel();
                                        pm.setChannelId(jotemp.optInt("ChannalID"));
                                        pm.setBeginTime(jotemp.optString("BeginTime"));
                                        pm.setEndTime(jotemp.optString("EndTime"));
                                        pm.setFilesize(jotemp.optLong("FileSize"));
                                        pm.setDuration(DateUtils.getDuration(pm.getBeginTime(), pm.getEndTime()));
                                        pm.setPlayState(0);
                                        mListData.add(pm);
                                    }
                                    // An empty array shows the no-file toast and stops. Otherwise
                                    // both indices start at 0, the counter shows the clip count,
                                    // and the first clip is opened.
                                    if (mListData.size() == 0) {
                                        Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_no_file), Toast.LENGTH_SHORT).show();
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                        mIndexPlay = 0;
                                        mIndexPlayNext = 0;
                                        mTvNum.setText(mListData.size() + getString(R.string.vedio_nums));
                                        requestOpenReviewVedio();
                                    }
                                }
                            }
                        } else {
                            stopDialog();
                            Toast.makeText(VedioPlaybackActivity.this, jo.getJSONObject("data").optString("ResultMessage"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        stopDialog();
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    stopDialog();
                    // 弹出提示
                    Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // 弹出提示
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 打开回放
     */
    private void requestOpenReviewVedio() {
        // Opens the stream for the clip at mIndexPlay using its channel and its own begin and end
        // times. On Success it goes straight to requestGetVideoUrl and leaves the loading dialog
        // up until a URL arrives or a failure is shown.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestOpenReviewVedio");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            jb.put("channelid", mListData.get(mIndexPlay).getChannelId());
            jb.put("starttime", mListData.get(mIndexPlay).getBeginTime());
            jb.put("endtime", mListData.get(mIndexPlay).getEndTime());

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        boolean isSuccess = jo.getJSONObject("data").optBoolean("Success");
                        if (isSuccess) {
                            // 获取真实播放链接
                            requestGetVideoUrl();
                        } else {
                            stopDialog();
                            Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_get_file_failure), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        stopDialog();
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    stopDialog();
                    // 弹出提示
                    Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // 弹出提示
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取真实播放链接
     */
    private void requestGetVideoUrl() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestGetVideoUrl");
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            // Only vehicle and channel identify the stream, so this must follow the open request
            // for the same clip.
            jb.put("channelid", mListData.get(mIndexPlay).getChannelId());

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        String url = jo.getJSONObject("data").optString("HttpUrl");
                        // An empty HttpUrl means the stream is not ready yet. The call repeats
                        // every 500 ms through mHandlePlaying while the dialog stays up. A
                        // non-empty URL is stored on the clip, and playVedio starts it.
                        if (TextUtils.isEmpty(url)) {
                            if (mHandlePlaying != null) {
                                mHandlePlaying.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestGetVideoUrl();
                                    }
                                }, 500);
                            }
                        } else {
                            stopDialog();
                            mListData.get(mIndexPlay).setUrl(url);
                            playVedio();
                        }
                    } else {
                        stopDialog();
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    stopDialog();
                    // 弹出提示
                    Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // 弹出提示
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 续播，10秒一次
     */
    private void requestRenew() {
        // Run by PlayHeart on the Timer's own thread every 10 s. It has no lifecycle guard and
        // only logs the outcome, so a failed renew never stops playback.
        E6Log.i(TAG, "requestRenew");
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            jb.put("channelid", mListData.get(mIndexPlay).getChannelId());

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        E6Log.d(TAG, "requestRenew success");
                    } else {
                        E6Log.d(TAG, "requestRenew msg:" + jo.optString("msg"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                E6Log.d(TAG, "requestRenew is failure");
            }
        });
    }

    /**
     * 关闭回放
     */
    private void requestCloseVedio() {
        // Closes the stream of the clip at mIndexPlay, which is still the old clip because
        // playNextVideo runs only after the close is confirmed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestCloseVedio");
        showLoadingDialog(getString(R.string.vedio_progressing));
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            jb.put("channelid", mListData.get(mIndexPlay).getChannelId());

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        // Success true moves on to polling the close state. Success false re-sends
                        // the close straight away and keeps the progressing dialog up.
                        if (jo.getJSONObject("data").optBoolean("Success")) {
                            E6Log.d(TAG, "requestCloseVedio is success");
                            // 查询关闭状态
                            requestGetCloseState();
                        } else {
                            // 要求关闭不成功，继续要求关闭
                            requestCloseVedio();
                        }
                    } else {
                        E6Log.d(TAG, "requestCloseVedio msg:" + jo.optString("msg"));
                        stopDialog();
                        // The stream stays open, so the heartbeat stopped for the close starts again.
                        if (!isDestroyed()) {
                            mTimer = new Timer();
                            mPlayHeart = new PlayHeart();
                            mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
                        }
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                E6Log.d(TAG, "requestCloseVedio is failure");
                stopDialog();
                // The stream stays open, so the heartbeat stopped for the close starts again.
                if (!isDestroyed()) {
                    mTimer = new Timer();
                    mPlayHeart = new PlayHeart();
                    mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
                }
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取关闭状态
     */
    private void requestGetCloseState() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestGetCloseState");
        JSONObject jb = new JSONObject();
        String sid = "";
        try {
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("vehicleid", mVehcileId);
            jb.put("commids", mCenterId);
            jb.put("channelid", mListData.get(mIndexPlay).getChannelId());

            E6Log.d(TAG, "");
            E6Log.d(TAG, jb.toString());

            DES3 des = new DES3();
            sid = des.encrypt(jb.toString());
            sid = sid.replace("+", "%2B");

        } catch (Exception e) {
            e.printStackTrace();
        }

        AjaxParams params = new AjaxParams();
        params.put("sid", sid);
        HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.has("status") && "1".equals(jo.optString("status"))) {
                        // Success true means the stream is closed. Only when a different clip is
                        // pending does it switch rows and open that clip, so after the last clip
                        // ends the chain stops here. Success false polls again after 500 ms
                        // through mHandlePlaying.
                        if (jo.getJSONObject("data").optBoolean("Success")) {
                            E6Log.d(TAG, "requestCloseVedio is success");
                            stopDialog();
                            if (mIndexPlayNext != mIndexPlay) {
                                playNextVideo();
                                requestOpenReviewVedio();
                            }
                        } else {
                            if (mHandlePlaying != null) {
                                mHandlePlaying.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestGetCloseState();
                                    }
                                }, 500);
                            }
                        }
                    } else {
                        E6Log.d(TAG, "requestCloseVedio msg:" + jo.optString("msg"));
                        stopDialog();
                        Toast.makeText(VedioPlaybackActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                E6Log.d(TAG, "requestCloseVedio is failure");
                stopDialog();
                Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Heartbeat task scheduled by playVedio and by the close-failure paths, and each run sends one
     * requestRenew. A TimerTask cannot be scheduled twice, so every new Timer gets a new instance.
     */
    private class PlayHeart extends TimerTask {

        @Override
        public void run() {
            requestRenew();
        }
    }
}
