/*
 * Plays one recorded video stream from a URL passed in the launching intent, starting at a given
 * millisecond position, and hands the position at exit back to the caller as the activity result.
 * Views and their click handlers are bound through ViewInject annotations on the fields. onCreate
 * sets the layout, then runs initUI, then initData, which starts playback. The visibility of the
 * large start image doubles as the paused flag that onResume reads. mPosition is the shared state:
 * it is filled from the intent, refreshed from the player, and returned in navigateBack.
 */
package com.beldalin.brivaren.vedio;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoView;

import net.tsz.afinal.annotation.view.ViewInject;

public class VedioPlaybackDetailActivity extends MyBaseActivity {
    private final static String TAG = "VedioPlaybackDetailActivity";

    /**
     * Message what value that makes mHandlePlaying copy the player's current position into
     * mPosition.
     */
    public static final int MSG_UPDATE_VIDEO_PROCESS = 0x0200;

    @ViewInject(id = R.id.vv_vedio_detail)
    private PLVideoView mVv;

    /**
     * Shares onClickStart with mIbStart; this image is visible exactly while the user has paused
     * playback.
     */
    @ViewInject(click = "onClickStart", id = R.id.iv_vedio_detail_start)
    private ImageView mIvStart;

    @ViewInject(id = R.id.sb_vedio_detail)
    private SeekBar mSb;

    @ViewInject(click = "onClickBack", id = R.id.btn_vedio_detail_back)
    private Button mBtnBack;

    @ViewInject(click = "onClickStart", id = R.id.ib_vedio_detail_start)
    private ImageButton mIbStart;

    @ViewInject(click = "onClickMain", id = R.id.rl_vedio_detail_main)
    private RelativeLayout mRlMain;

    @ViewInject(id = R.id.tv_vedio_detail_time_all)
    private TextView mTvAll;

    @ViewInject(id = R.id.tv_vedio_detail_time_current)
    private TextView mTvCurrent;

    @ViewInject(id = R.id.tv_vedio_detail_license)
    private TextView mTvLicense;

    @ViewInject(id = R.id.ll_vedio_detail_operate)
    private LinearLayout mLlOperate;

    @ViewInject(id = R.id.ll_vedio_detail_top)
    private LinearLayout mLlTop;

    private String mVehicleName;
    private int mChannelNo;
    /**
     * Playback position in milliseconds, set from the intent, refreshed from the player, and
     * returned to the caller on exit.
     */
    private int mPosition;
    private int mDuration;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E6Log.printd(TAG, "onCreate");

        // The content view is set before initUI and initData use the view fields.
        setContentView(R.layout.activity_vedio_playback_detail);
        initUI();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if the user had not paused it, because onClickStart shows mIvStart
        // exactly when it pauses.
        if (mIvStart.getVisibility() == View.GONE) {
            mVv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVv.stopPlayback();
        // The handler reference is dropped once the player has been stopped.
        mHandlePlaying = null;
    }

    @Override
    public void onBackPressed() {
        // The position is captured before finishing so that navigateBack returns where playback
        // stopped.
        mPosition = (int) mVv.getCurrentPosition();
        navigateBack();
    }

    private void initUI() {
        // With the seek bar disabled, the position changes only through the player itself.
        mSb.setEnabled(false);
        mVv.setOnErrorListener(mOnErrorListener);
    }

    private void initData() {
        mVehicleName = getIntent().getStringExtra("vehicleName");
        mChannelNo = getIntent().getIntExtra("no", 0);
        mUrl = getIntent().getStringExtra("url");
        // Missing extras default to 0, so playback then starts from the beginning.
        mPosition = getIntent().getIntExtra("position", 0);
        mDuration = getIntent().getIntExtra("duration", 0);

        E6Log.printd(TAG, "position:" + mPosition);
        E6Log.printd(TAG, "duration:" + mDuration);

        mTvLicense.setText(mVehicleName + "：" + getString(R.string.vedio_aisle) + mChannelNo);
        mVv.setVideoPath(mUrl);
        // Seeking before start makes playback begin at the passed position; for example, 30000
        // starts 30 seconds in.
        mVv.seekTo(mPosition);
        mVv.start();
    }

    public void onClickBack(View view) {
        onBackPressed();

    }

    public void onClickMain(View view) {
        E6Log.printi(TAG, "onClickMain");
        // Only the top bar's visibility is checked, and both bars are always set together so they
        // stay in step.
        if (mLlTop.getVisibility() == View.VISIBLE) {
            mLlTop.setVisibility(View.GONE);
            mLlOperate.setVisibility(View.GONE);
        } else {
            mLlTop.setVisibility(View.VISIBLE);
            mLlOperate.setVisibility(View.VISIBLE);
        }
    }

    public void onClickStart(View view) {
        // The player's own playing state decides the branch, and both start icons are updated to
        // match the new state.
        if (mVv.isPlaying()) {
            mVv.pause();
            mIbStart.setImageResource(R.drawable.icon_video_s_play);
            mIvStart.setVisibility(View.VISIBLE);
        } else {
            mVv.start();
            mIbStart.setImageResource(R.drawable.icon_video_s_suspend);
            mIvStart.setVisibility(View.GONE);
        }
    }

    private PLOnSeekCompleteListener mOnSeekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            E6Log.printd(TAG, "onSeekComplete");
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            E6Log.printd(TAG, "onError:" + errorCode);
            // Only the open-failure code shows a toast; every other code is just logged.
            switch (errorCode) {
                // open failed
                case -2:
                    Toast.makeText(VedioPlaybackDetailActivity.this, getString(R.string.vedio_open_eooro),
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            E6Log.printd(TAG, "onBufferingUpdate:" + percent);
        }
    };

    private void updateCurrentTime() {
        // 更新当前时间
        int alltotalSeconds = (mPosition) / 1000;
        // Converts milliseconds to mm:ss. For 125000 ms, 125 seconds gives 2 minutes and 5
        // seconds, shown as 02:05. Hours are dropped by % 3600, so 3725 seconds also shows 02:05.
        int m = alltotalSeconds % 3600 / 60;
        int s = alltotalSeconds % 60;
        String time = String.format("%02d:%02d", m, s);
        mTvCurrent.setText(time);
    }

    private void updateAllTime() {

        // Uses the same mm:ss conversion as updateCurrentTime, applied to the duration from the
        // intent.
        int alltotalSeconds = mDuration / 1000;
        int m = alltotalSeconds % 3600 / 60;
        int s = alltotalSeconds % 60;
        String time = String.format("%02d:%02d", m, s);
        mTvAll.setText(time);
    }

    private void navigateBack() {
        Intent intent = new Intent();
        // The caller reads the stopping position from the position extra of the RESULT_OK result.
        intent.putExtra("position", mPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Handler mHandlePlaying = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if (msg.what == MSG_UPDATE_VIDEO_PROCESS) {
                E6Log.printd(TAG, "getCurrentPosition:" + mVv.getCurrentPosition());
                E6Log.printd(TAG, "getRtmpVideoTimestamp:" + mVv.getRtmpVideoTimestamp());
                mPosition = (int) mVv.getCurrentPosition();
            }
        }
    };

}
