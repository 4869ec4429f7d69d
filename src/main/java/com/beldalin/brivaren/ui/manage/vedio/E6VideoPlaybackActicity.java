/*
 * Finds the recorded video files a vehicle holds for the chosen channels and span and plays one at
 * a time. initChild reads the intent, sets up the header and list, and calls requestVideoFiles;
 * the key in its reply drives requestFileList, which polls until the server returns a file array.
 * A row tap runs requestClose on the open file and then requestOpenVideo, which starts the player
 * and a Timer calling requestRenew each period. mIndexPlay, mPlaying, mPlayedFrom and mTimer form
 * the shared play state: requestClose resets it, and onDestroy calls requestClose when the screen
 * goes.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityVideoPlayBackBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.wzp.recyclerview.common.WZPRecyclerViewCommonAdapter;
import com.wzp.recyclerview.common.WZPRecyclerViewHolder;
import com.wzp.recyclerview.util.WZPItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 视频回放: the video files of the vehicle, channels and span chosen in VedioPlaybackSelectActivity.
 * The device is asked for its files, the list shows them, a tapped file is opened and played,
 * renewed every 10 s while open, and closed when another is opened or the screen is left.
 */
public class E6VideoPlaybackActicity extends BaseBindActivity<ActivityVideoPlayBackBinding> {

    private static final String TAG = "E6VideoPlaybackActicity";

    /**
     * 10 000 ms, used both as the delay between file-list polls and as the renew period.
     */
    private final static long PERIOD_HEART = 1000 * 10;

    private String mVehcileId = "";
    private String mCenterId = "";
    private String mVehicleName = "";
    private String mStartDate;
    private String mEndDate;
    private ArrayList<Integer> mChannelNo;
    /**
     * Set from requestVideoFiles' reply and sent with every requestFileList poll.
     */
    private String mKeyId = "";

    private ArrayList<PlaybackModel> mListData = new ArrayList<>();
    private VideoFileAdapter mAdapter;
    /**
     * The opened file, -1 while none is.
     */
    private int mIndexPlay = -1;
    /**
     * True from startPlayer until a pause or close; decides what the play/pause button does.
     */
    private boolean mPlaying;
    /**
     * When the player last started; the platform's time since then is added to the file's
     * position on pause, and playing on starts from there.
     */
    private long mPlayedFrom;
    /**
     * Null whenever no file is open; created by startTimer and cancelled by requestClose.
     */
    private Timer mTimer;

    @Override
    public void initChild() {
        Intent intent = getIntent();
        mVehcileId = intent.getStringExtra("vehicleId");
        mVehicleName = intent.getStringExtra("vehicleName");
        mCenterId = intent.getStringExtra("centerId");
        mChannelNo = intent.getIntegerArrayListExtra("channelNo");
        mStartDate = intent.getStringExtra("startDate");
        mEndDate = intent.getStringExtra("endDate");

        mViewBinding.tvDynamicDetailTop.setText(mVehicleName);
        mViewBinding.tvLiscense.setText(mVehicleName);
        // ACC status 2 is on and online status 1 online, as the selection screen reads them.
        mViewBinding.tvAccStatus.setText("2".equals(intent.getStringExtra("acc")) ? R.string.vedio_acc_on : R.string.vedio_acc_off);
        mViewBinding.tvInlineStatus.setText("1".equals(intent.getStringExtra("onlineSts")) ? R.string.vedio_online : R.string.vedio_offline);
        mViewBinding.selectDate.setText(mStartDate + " 至 " + mEndDate);

        mViewBinding.toback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewBinding.playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPlayPause();
            }
        });

        // The adapter holds mListData itself, so clearing and refilling that list and calling
        // notifyDataSetChanged updates the rows.
        mAdapter = new VideoFileAdapter(this, mListData, R.layout.item_play_back_video);
        mViewBinding.videoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.videoRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new WZPItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping the file already open does nothing, so it is not closed and reopened.
                if (pos == mIndexPlay) {
                    return;
                }
                // The close goes first, so the previous channel is released before the next file
                // is asked for. It also sets mIndexPlay to -1, so no file counts as open while the
                // open request is in flight.
                requestClose();
                requestOpenVideo(pos);
            }
        });

        requestVideoFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the renewal and tells the server the file is closed; nothing happens if none is
        // open.
        requestClose();
    }

    private void onClickPlayPause() {
        // No file is open, so the button has no effect.
        if (mIndexPlay < 0) {
            return;
        }
        PlaybackModel bean = mListData.get(mIndexPlay);
        if (mPlaying) {
            // Adds the time played since the last start to the stored position. Example: stored 0,
            // started at elapsed 50 000 and paused at 62 000 gives 12 000 ms.
            bean.setCurrentPos(bean.getCurrentPos() + SystemClock.elapsedRealtime() - mPlayedFrom);
            mViewBinding.expandVideo.pause();
            mViewBinding.playPause.setImageResource(R.mipmap.icon_video_s_play);
            mPlaying = false;
        } else {
            // Playing on goes through startPlayer, which resets mPlayedFrom, so the next pause
            // counts only the new stretch.
            startPlayer(bean);
        }
    }

    private void startPlayer(PlaybackModel bean) {
        // elapsedRealtime counts from boot and is not moved by changes to the wall clock, so the
        // differences taken on pause stay consistent.
        mPlayedFrom = SystemClock.elapsedRealtime();
        mViewBinding.expandVideo.startVideo(bean, false);
        mViewBinding.playPause.setImageResource(R.mipmap.icon_video_s_suspend);
        mPlaying = true;
    }

    /**
     * The channels as the server takes them, e.g. "2,3".
     */
    private String getChannelIds() {
        return TextUtils.join(",", mChannelNo);
    }

    /**
     * Asks the device for its files of the span; the answer's result is the key to fetch them by.
     */
    private void requestVideoFiles() {
        E6Log.i(TAG, "requestVideoFiles");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("commid", mCenterId);
            params.put("channelIds", getChannelIds());
            params.put("startTime", mStartDate);
            params.put("endTime", mEndDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVideoFilesRequest(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // Code 1 means success; any other code shows the server's message and
                            // ends the flow.
                            if (object.optInt("code") == 1) {
                                // The result becomes mKeyId, and the loading dialog stays up while
                                // requestFileList polls.
                                mKeyId = object.optString("result");
                                requestFileList();
                            } else {
                                stopDialog();
                                Toast.makeText(E6VideoPlaybackActicity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON ends the flow with the network-error toast.
                            stopDialog();
                            Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        stopDialog();
                        Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * The files the device reported; a result without files means they have not come yet, so it
     * asks again.
     */
    private void requestFileList() {
        // The poll is posted with a delay, so this stops it once the screen is gone.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        E6Log.i(TAG, "requestFileList");
        JSONObject params = new JSONObject();
        try {
            params.put("keyId", mKeyId);
            params.put("vehicleId", mVehcileId);
            params.put("commid", mCenterId);
            params.put("startTime", mStartDate);
            params.put("endTime", mEndDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryVideoFiles(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.optInt("code") == 1) {
                                JSONArray array = object.optJSONArray("result");
                                if (array == null) {
                                    // 等待文件返回
                                    mViewBinding.getRoot().postDelayed(E6VideoPlaybackActicity.this::requestFileList, PERIOD_HEART);
                                    return;
                                }
                                stopDialog();
                                // An empty array also ends polling; it clears the list, and the
                                // no-file toast below follows.
                                mListData.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    PlaybackModel pm = new PlaybackModel();
                                    pm.setChannelId(item.optInt("channelId"));
                                    pm.setBeginTime(item.optString("beginTime"));
                                    pm.setEndTime(item.optString("endTime"));
                                    pm.setFilesize(item.optLong("fileSize"));
                                    // requestOpenVideo divides this duration by 1000 for the
                                    // total-time label, so it is taken as milliseconds.
                                    pm.setDuration(DateUtils.getDuration(pm.getBeginTime(), pm.getEndTime()));
                                    mListData.add(pm);
                                }
                                mAdapter.notifyDataSetChanged();
                                if (mListData.size() == 0) {
                                    Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_no_file), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                stopDialog();
                                Toast.makeText(E6VideoPlaybackActicity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            stopDialog();
                            Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        stopDialog();
                        Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Opens the file at position; the answer's httpUrl goes to the player.
     */
    private void requestOpenVideo(final int position) {
        E6Log.i(TAG, "requestOpenVideo");
        showLoadingDialog(getString(R.string.vedio_loading_data));
        // The bean is taken now and captured by the callback, which fills it in once the URL
        // arrives.
        final PlaybackModel bean = mListData.get(position);
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("commid", mCenterId);
            params.put("channelId", bean.getChannelId());
            params.put("startTime", bean.getBeginTime());
            params.put("endTime", bean.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryOpenVideo(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, result);
                        stopDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONObject video = object.optJSONObject("result");
                            // Success needs code 1, a result object and a non-empty httpUrl. Code
                            // 1 without a usable URL gives the get-file-failure toast; other codes
                            // show the server's message.
                            if (object.optInt("code") == 1 && video != null && !TextUtils.isEmpty(video.optString("httpUrl"))) {
                                // mIndexPlay is set only here, so a failed open leaves no file
                                // open after the close that came before it.
                                mIndexPlay = position;
                                bean.setUrl(video.optString("httpUrl"));
                                // Each open starts the file's stored position at 0.
                                bean.setCurrentPos(0);
                                mViewBinding.tvChannel.setText(getString(R.string.vedio_aisle) + bean.getChannelId());
                                mViewBinding.replayTime.setText(bean.getBeginTime() + " 至 " + bean.getEndTime());
                                mViewBinding.tcTotal.setText(DateUtils.timeDown(bean.getDuration() / 1000));
                                startPlayer(bean);
                                // requestClose cancelled any earlier timer before this open, so
                                // startTimer creates a fresh one here.
                                startTimer();
                            } else if (object.optInt("code") == 1) {
                                Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_get_file_failure), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(E6VideoPlaybackActicity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        stopDialog();
                        Toast.makeText(E6VideoPlaybackActicity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Renews the opened file every 10 s, on the Timer's thread.
     */
    private void startTimer() {
        // Guarded so at most one timer runs; the first renew fires one period after the open.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestRenew();
                }
            }, PERIOD_HEART, PERIOD_HEART);
        }
    }

    private JSONObject getOpenParams(int index) {
        // Names the open channel by vehicle, commid and channel id; used by both renew and close.
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mVehcileId);
            params.put("commid", mCenterId);
            params.put("channelId", mListData.get(index).getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void requestRenew() {
        // Read once into a local, because requestClose on the main thread can set mIndexPlay to -1
        // while this runs on the Timer's thread.
        int index = mIndexPlay;
        if (index < 0) {
            return;
        }
        E6Log.i(TAG, "requestRenew");
        // The reply is only logged; a failed renew stops neither the player nor the timer.
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryVideoRenewUrl(), getOpenParams(index)),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, "requestRenew " + result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        E6Log.d(TAG, "requestRenew is failure");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Closes the opened file, if one is: stops the player and the renewal and tells the server.
     */
    private void requestClose() {
        if (mIndexPlay < 0) {
            return;
        }
        E6Log.i(TAG, "requestClose");
        // The timer is cancelled first, so no renew is sent for a file already closed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Built before mIndexPlay is reset, since getOpenParams needs the index.
        JSONObject params = getOpenParams(mIndexPlay);
        mIndexPlay = -1;
        mViewBinding.expandVideo.stopPlayback();
        mViewBinding.playPause.setImageResource(R.mipmap.icon_video_s_play);
        mPlaying = false;
        // The reply is only logged; the local state is already reset whatever the server answers.
        org.xutils.x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getCloseReviewVideo(), params),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, "requestClose " + result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        E6Log.d(TAG, "requestClose is failure");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * One row a file: its channel and times; the row's own player stays hidden, the file plays in
     * the screen's player.
     */
    class VideoFileAdapter extends WZPRecyclerViewCommonAdapter<PlaybackModel> {

        public VideoFileAdapter(Context context, List<PlaybackModel> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        protected void convert(WZPRecyclerViewHolder holder, PlaybackModel obj, int position) {
            holder.setText(R.id.channel_name, getString(R.string.vedio_aisle) + obj.getChannelId() + " " + obj.getBeginTime() + " 至 " + obj.getEndTime());
            holder.getView(R.id.vv_vedio_playback).setVisibility(View.GONE);
        }
    }
}
