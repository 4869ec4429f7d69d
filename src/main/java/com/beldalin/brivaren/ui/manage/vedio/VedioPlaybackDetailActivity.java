/*
 * Plays back a recorded video for one vehicle channel in a PLVideoView and lets the user jump
 * within the recording. onCreate reads the vehicle, status and time-window extras from the
 * launching Intent, fills the header and starts the given URL. Dragging the seek bar recomputes
 * the request start time. Releasing it posts an open-review request and, when that succeeds, a
 * renew request whose returned httpUrl replaces the video path. A loading dialog is shown before
 * the first request and each request's completion callback calls stopDialog. Leaving returns
 * RESULT_OK with a "position" extra.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 *
 * 视频回放详情
 */
public class VedioPlaybackDetailActivity extends BaseActivity {
    private static final String TAG = "VedioPlaybackDetailActivity";
    /**
     * Message code that mHandlePlaying reacts to by logging the player's current position and RTMP
     * video timestamp.
     */
    public static final int MSG_UPDATE_VIDEO_PROCESS = 512;

    /**
     * The top bar and the operation bar below are hidden and shown together by onClickMain.
     */
    @ViewInject(id = R.id.ll_vedio_detail_top)
    private ConstraintLayout mLlTop;

    @ViewInject(id = R.id.ll_vedio_detail_operate)
    private LinearLayout mLlOperate;

    /**
     * The click attribute binds the view to a method by name, so renaming onClickBack, onClickMain
     * or onClickStart breaks the binding without a compile error.
     */
    @ViewInject(click = "onClickBack", id = R.id.btn_vedio_detail_back)
    private Button mBtnBack;

    @ViewInject(id = R.id.tv_vedio_detail_license)
    private TextView mTvLicense;

    @ViewInject(id = R.id.tv_vedio_detail_channel)
    private TextView mTvChannel;

    @ViewInject(id = R.id.iv_vedio_detail_acc)
    private ImageView mIvAcc;

    @ViewInject(id = R.id.tv_vedio_detail_acc)
    private TextView mtvAcc;

    @ViewInject(id = R.id.iv_vedio_detail_online)
    private ImageView mIvOnline;

    @ViewInject(id = R.id.tv_vedio_detail_online)
    private TextView mTvOnline;

    @ViewInject(click = "onClickMain", id = R.id.rl_vedio_detail_main)
    private RelativeLayout mRlMain;

    /**
     * The large start icon is visible only while the user has paused, and onResume reads its
     * visibility as the remembered play state.
     */
    @ViewInject(click = "onClickStart", id = R.id.iv_vedio_detail_start)
    private ImageView mIvStart;

    @ViewInject(id = R.id.vv_vedio_detail)
    private PLVideoView mVv;



    /**
     * Progress is treated as a percentage: onProgressChanged divides it by 100 before scaling
     * mDateGapMills.
     */
    @ViewInject(id = R.id.sb_vedio_detail)
    private SeekBar mSb;

    /**
     * Both start views share onClickStart, so either one toggles play and pause.
     */
    @ViewInject(click = "onClickStart", id = R.id.ib_vedio_detail_start)
    private ImageButton mIbStart;

    @ViewInject(id = R.id.tv_vedio_detail_time_current)
    private TextView mTvCurrent;

    @ViewInject(id = R.id.tv_vedio_detail_time_all)
    private TextView mTvAll;


    private String mVehicleName;
    private String mUrl;
    /**
     * Holds the start of the requested window. Characters from index 11 onward are shown as the
     * time. Seek bar changes overwrite it, and it is converted to milliseconds for each request.
     */
    private String mRequestVideoStartTime;
    /**
     * End of the requested window. It comes only from the Intent and is sent unchanged with every
     * request.
     */
    private String mRequestVideoEndTime;
    private int mVehcileId;
    private String mCenterId;
    private int mChannelId;
    /**
     * Length in milliseconds that the full seek bar range covers.
     */
    private long mDateGapMills;
    /**
     * Base time that seek offsets are added to. A value of 16 characters or fewer gets ":00"
     * appended before use.
     */
    private String mPlayBeginDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E6Log.d(TAG,"onCreate");
        setContentView(R.layout.activity_vedio_playback_detail);
        // Listeners are registered before initData starts playback, so errors raised while opening
        // the first URL reach mOnErrorListener.
        initUI();
        initData();
        // The seek listener is attached after initData has called setProgress, so the initial
        // progress neither overwrites mRequestVideoStartTime nor triggers a request.
        setSeekbarListener();
        changBarColor();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the player is paused here and the icons are left alone, so onResume can still tell
        // a user pause from a lifecycle pause.
        mVv.pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A GONE start icon means the user had not paused, so playback resumes. Otherwise the
        // video stays paused.
        if (mIvStart.getVisibility() == View.GONE) {
            mVv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVv.stopPlayback();
        // Clears the handler field once the player has been stopped.
        mHandlePlaying = null;
    }


    /*****************************************************************************
     *
     * 复写
     *
     *****************************************************************************
     */

    @Override
    public void onBackPressed() {
        // navigateBack sets the result and calls finish before the default back handling runs.
        navigateBack();
        super.onBackPressed();
    }

    /*****************************************************************************
     *
     * 事件
     *
     *****************************************************************************
     */

    private PLOnSeekCompleteListener mOnSeekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            E6Log.d(TAG,"onSeekComplete");
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int i) {
            E6Log.d(TAG,"onError:"+i);
            // Only error code -2 shows the open-failure toast. Other codes are just logged.
            if(i==-2){
                Toast.makeText(VedioPlaybackDetailActivity.this, getString(R.string.vedio_open_eooro), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int i) {
            E6Log.d(TAG,"onBufferingUpdate:"+i);
        }
    };



    private Handler mHandlePlaying = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_VIDEO_PROCESS) {
                E6Log.d(TAG,"getCurrentPosition:"+mVv.getCurrentPosition());
                E6Log.d(TAG,"getRtmpVideoTimestamp:"+mVv.getRtmpVideoTimestamp());
            }
        }
    };

    /*****************************************************************************
     *
     * 初始化
     *
     *****************************************************************************
     */
    private void initUI() {


        mVv.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mVv.setOnErrorListener(mOnErrorListener);
        mVv.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
    }

    private void initData() {
        mVehicleName = getIntent().getStringExtra("vehicleName");
        String mLicense = getIntent().getStringExtra("no");
        mUrl = getIntent().getStringExtra("url");
        // Integer.parseInt throws NumberFormatException if either status extra is missing or not
        // numeric, so the caller must pass both as numeric strings.
        int accStatus=Integer.parseInt(getIntent().getStringExtra("accStatus"));
        int onLineStatus=Integer.parseInt(getIntent().getStringExtra("onLineStatus"));
        mVehcileId =getIntent().getIntExtra("vehicleid",0);
        mCenterId=getIntent().getStringExtra("commids");
        mChannelId=getIntent().getIntExtra("channelId",0);
        mDateGapMills=getIntent().getLongExtra("dateGapMills",0);
        mPlayBeginDate=getIntent().getStringExtra("playBeginDate");
        mRequestVideoStartTime=getIntent().getStringExtra("startTime");
        mRequestVideoEndTime=getIntent().getStringExtra("endTime");
        int progru=getIntent().getIntExtra("progress",0);

        E6Log.d(TAG,"url "+mUrl);
        E6Log.d(TAG,"no "+mLicense+" mRequestVideoStartTime "+mRequestVideoStartTime+" mRequestVideoEndTime "+mRequestVideoEndTime);

        // substring(11) throws if either time string is shorter than 11 characters.
        mTvCurrent.setText(mRequestVideoStartTime.substring(11));
        mTvAll.setText(mRequestVideoEndTime.substring(11));
        mTvLicense.setText(mVehicleName);
        mTvChannel.setText(mLicense);
        // ACC status 2 means ignition on
        if (accStatus == 2) {
            mIvAcc.setImageResource(R.mipmap.icon_acc_open);
            mtvAcc.setText(getString(R.string.vedio_acc_on));
        } else {
            mIvAcc.setImageResource(R.mipmap.icon_acc_close);
            mtvAcc.setText(getString(R.string.vedio_acc_off));
        }
        // Only the value 1 counts as online. Any other value shows the offline icon and text.
        if (onLineStatus == 1) {
            mIvOnline.setImageResource(R.mipmap.icon_online);
            mTvOnline.setText(getString(R.string.vedio_online));
        } else {
            mIvOnline.setImageResource(R.mipmap.icon_offline);
            mTvOnline.setText(getString(R.string.vedio_offline));
        }

        // The seek bar starts at the caller's progress, with 0 when the extra is absent.
        mSb.setProgress(progru);

        // The first stream is the URL from the Intent. Later seeks replace it with the URL
        // returned by requestRenew.
        mVv.setVideoPath(mUrl);
        mVv.start();
    }

    /*****************************************************************************
     *
     * 监听
     *
     *****************************************************************************
     */


    private void setSeekbarListener() {
        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                E6Log.i(TAG,progress+"");
                // Converts progress to an offset in whole minutes. For example, mDateGapMills
                // 3,600,000 and progress 25 give gap_mill 900,000 and minNum 15. Remainders below
                // a minute are dropped, so seeks move in whole minutes.
                long gap_mill=mDateGapMills*progress/100;
                int minNum= (int) (gap_mill/(1000*60));
               // Strings of 16 characters or fewer lack seconds, so ":00" is added before
               // TimeUtils adds minNum minutes.
               String beginDate=TimeUtils.addMinuteRetFormat2(mPlayBeginDate.length()>16?mPlayBeginDate:mPlayBeginDate+":00",minNum);
                // Shows the part after the first space, cut to its first five characters.
                mTvCurrent.setText(beginDate.split(" ")[1].substring(0,5));
                // The first 17 characters of the formatted result become the new request start,
                // which is used once the drag ends. The listener ignores fromUser, so any progress
                // change does this.
                mRequestVideoStartTime=beginDate.substring(0,17);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Requests go out only when the drag is released, not on every progress step.
                E6Log.i(TAG,"onStopTrackingTouch");
                requestOpenReviewVedio();
            }
        });
    }



    private void changBarColor() {
        // Sets the status bar color and lets ImmersionBar switch the status and navigation bars to
        // dark mode, with a 0.2f threshold for each.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_1e1d1d)
                .autoDarkModeEnable(true).
                        autoStatusBarDarkModeEnable(true, 0.2f).
                        autoNavigationBarDarkModeEnable(true,0.2f).init();
    }

    /*****************************************************************************
     *
     * 回调
     *
     *****************************************************************************
     */


    public void onClickBack(View view) {
        onBackPressed();
    }

    public void onClickMain(View view) {
        E6Log.i(TAG,"onClickMain");
        // The operation bar follows the top bar's visibility, so both always toggle to the same
        // state.
        if (mLlTop.getVisibility()==View.VISIBLE){
            mLlTop.setVisibility(View.GONE);
            mLlOperate.setVisibility(View.GONE);
        }else{
            mLlTop.setVisibility(View.VISIBLE);
            mLlOperate.setVisibility(View.VISIBLE);
        }
    }

    public void onClickStart(View view){
        // The player's isPlaying state decides the branch. Pausing shows the large overlay icon
        // and the small play icon, and resuming hides the overlay and shows the suspend icon.
        if(mVv.isPlaying()){
            mVv.pause();
            mIbStart.setImageResource(R.mipmap.icon_video_s_play);
            mIvStart.setVisibility(View.VISIBLE);
        }else{
            mVv.start();
            mIbStart.setImageResource(R.mipmap.icon_video_s_suspend);
            mIvStart.setVisibility(View.GONE);
        }
    }



    /*****************************************************************************
     *
     * 内部公共方法
     *
     *****************************************************************************
     */
    private void navigateBack(){
        Intent intent=new Intent();
        // The "position" extra is always 0.
        intent.putExtra("position",0);
        setResult(RESULT_OK,intent);
        finish();
    }


    /*****************************************************************************
     *
     * 网络请求
     *
     *****************************************************************************
     */

    private void requestOpenReviewVedio(){
        E6Log.i(TAG,"requestOpenReviewVedio");
        // Skips the request once the activity is closing, because the dialog and callbacks need a
        // live window.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        showLoadingDialog(getString(R.string.vedio_loading_data));
        // If building the body fails, the exception is only printed and whatever fields were added
        // are still posted.
        JSONObject mJb=new JSONObject();
        try {
            mJb.put("vehicleid",mVehcileId);
            mJb.put("commids",mCenterId);
            mJb.put("channelId",mChannelId);
            // The start time reflects the last seek, while the end time keeps the value from the
            // Intent.
            mJb.put("startTime", DateUtils.getDateMills(mRequestVideoStartTime));
            mJb.put("endTime",DateUtils.getDateMills(mRequestVideoEndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        E6Log.d(TAG,"startTime "+mRequestVideoStartTime);
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryOpenVideo(), mJb), new CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG,"onSuccess "+s);
                JSONObject jb=null;

                try {
                    jb=new JSONObject(s);
                    // Only a "code" of "1" counts as success. optString also turns a numeric 1
                    // into "1". Success chains into requestRenew without closing the dialog here.
                    if (jb.has("code") && "1".equals(jb.optString("code"))) {
                        E6Log.d(TAG,"request success");
                        requestRenew();
                    }else{
                        stopDialog();
                    }

                } catch (JSONException e) {
                    stopDialog();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
               stopDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so every outcome of this request calls
                // stopDialog.
                stopDialog();
            }
        });
    }

    private void requestRenew(){
        E6Log.i(TAG,"requestRenew");
        // Sends the same fields as the open request, but to the renew URL.
        JSONObject mJb=new JSONObject();
        try {
            mJb.put("vehicleid",mVehcileId);
            mJb.put("commids",mCenterId);
            mJb.put("channelId",mChannelId);
            mJb.put("startTime",DateUtils.getDateMills(mRequestVideoStartTime));
            mJb.put("endTime",DateUtils.getDateMills(mRequestVideoEndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryVideoRenewUrl(), mJb), new CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {

            }
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG,"requestRenew onSuccess "+s);
                try {
                    JSONObject jb=new JSONObject(s);
                    if (jb.has("code") && "1".equals(jb.optString("code"))) {
                        // The new playback URL comes from result.httpUrl and replaces mUrl.
                        mUrl=jb.optJSONObject("result").optString("httpUrl");
                        // If the user had paused, the icons switch back to the playing state,
                        // because start is called below either way.
                        if(!mVv.isPlaying()){
                            mIbStart.setImageResource(R.mipmap.icon_video_s_suspend);
                            mIvStart.setVisibility(View.GONE);
                        }
                        mVv.setVideoPath(mUrl);
                        mVv.start();

                    }else{
                        stopDialog();
                        // Shows the server's resultMessage when the code is not "1".
                        Toast.makeText(VedioPlaybackDetailActivity.this, jb.optString("resultMessage"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    stopDialog();
                    // An unparsable response body shows the generic network error toast.
                    Toast.makeText(VedioPlaybackDetailActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onFinished() {
                // Calls stopDialog whatever the outcome of the renew request.
                stopDialog();
            }
        });
    }


}
