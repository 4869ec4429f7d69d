/*
 * Shows one media item taken from the fragment arguments: type 1 plays the URL as video through
 * ExoPlayer with custom controls, and any other type loads it as an image through Picasso.
 * onCreate reads the arguments and onActivityCreated builds the view. The player's state listener
 * then drives mIsPlaying, the play/pause icon and a Handler loop that refreshes the seek bar and
 * time text every 500 ms. onPause pauses playback and stops that loop, and onDestroy releases the
 * player. The fullscreen button is handed to the hosting activity when it is one of two activity
 * types.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.FragmentMediaBinding;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

/**
 * 媒体Fragment
 * 支持图片和视频播放(ExoPlayer)
 */
public class MediaFragment extends BaseFragment<FragmentMediaBinding> {

    private static final String TAG = "MediaFragment";
    private int mType;  // 1:视频 其他:图片
    private String mUrl;
    
    // ExoPlayer
    private SimpleExoPlayer mExoPlayer;
    /**
     * Kept separately from the player's own state: togglePlayPause branches on it, and the
     * progress runnable stops rescheduling itself once it is false.
     */
    private boolean mIsPlaying = false;
    private boolean mIsMuted = false;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so
     * progress ticks run on that thread and can touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the most recent progress runnable so that stopProgressUpdate can remove it; each
     * startProgressUpdate replaces it.
     */
    private Runnable mProgressRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, so initView takes the image branch with a null URL.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mUrl = getArguments().getString("url");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the view binding, so it runs here rather than in onCreate.
        initView();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Only video mode has a player. Playback is paused but not released, so after resuming the
        // user must tap play again.
        if (mType == 1 && mExoPlayer != null) {
            // 暂停视频播放
            mExoPlayer.setPlayWhenReady(false);
            mIsPlaying = false;
            updatePlayPauseButton();
            stopProgressUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the player is released and nulled, so no queued update
        // reads a released player.
        stopProgressUpdate();
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    private void initView() {
        if (mType == 1) {
            // 视频
            mViewBinding.pvMedia.setVisibility(View.VISIBLE);
            mViewBinding.ivMedia.setVisibility(View.GONE);
            mViewBinding.llVideoControls.setVisibility(View.VISIBLE);
            mViewBinding.pbLoading.setVisibility(View.VISIBLE);
            
            // 初始化ExoPlayer
            if (mExoPlayer != null) {
                mExoPlayer.release();
            }
            mExoPlayer = new SimpleExoPlayer.Builder(requireContext()).build();
            mViewBinding.pvMedia.setPlayer(mExoPlayer);
            mViewBinding.pvMedia.setUseController(false); // 使用自定义控制器
            
            // 创建媒体源
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    requireContext(),
                    Util.getUserAgent(requireContext(), "brivaren")
            );
            
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(mUrl));
            
            // prepare starts loading, and playWhenReady true makes playback begin on its own once
            // the state reaches READY.
            mExoPlayer.prepare(mediaSource);
            mExoPlayer.setPlayWhenReady(true);
            
            // 监听播放事件
            mExoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // A READY state with playWhenReady false, for example after a seek while
                    // paused, hides the spinner but leaves mIsPlaying and the loop unchanged.
                    if (playbackState == Player.STATE_READY) {
                        mViewBinding.pbLoading.setVisibility(View.GONE);
                        if (playWhenReady) {
                            mIsPlaying = true;
                            startProgressUpdate();
                        }
                        updatePlayPauseButton();
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        mViewBinding.pbLoading.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_ENDED) {
                        mIsPlaying = false;
                        updatePlayPauseButton();
                        stopProgressUpdate();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // On error the spinner is hidden and the error is logged; the controls stay
                    // visible and no retry is made.
                    mViewBinding.pbLoading.setVisibility(View.GONE);
                    Log.e(TAG, "ExoPlayer错误: " + error.getMessage() + " url=" + mUrl);
                }
            });
            
            // 播放/暂停按钮 - 手动点击切换，不重新prepare
            mViewBinding.ivPlayPause.setOnClickListener(v -> togglePlayPause());
            
            // 静音按钮和全屏按钮
            mViewBinding.ivMute.setOnClickListener(v -> toggleMute());
            // Sets the starting icon to match mIsMuted, which starts as false.
            mViewBinding.ivMute.setImageResource(R.mipmap.icon_sound);
            mViewBinding.ivFullscreen.setOnClickListener(v -> toggleFullscreen());
            
            // 进度条拖动
            mViewBinding.sbProgress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser separates a drag from the runnable's own setProgress calls, which
                    // would otherwise seek on every tick. Progress is in milliseconds because the
                    // runnable sets max to the duration.
                    if (fromUser && mExoPlayer != null) {
                        mExoPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                }
            });
            
        } else {
            // 图片
            mViewBinding.pvMedia.setVisibility(View.GONE);
            mViewBinding.ivMedia.setVisibility(View.VISIBLE);
            mViewBinding.llVideoControls.setVisibility(View.GONE);
            mViewBinding.pbLoading.setVisibility(View.GONE);
            
            // 加载图片（限制最大尺寸）
            Picasso.with(mViewBinding.ivMedia.getContext())
                    .load(mUrl)
                    .resize(1024, 768) // 限制最大尺寸
                    .centerInside()    // 保持宽高比，缩小填充
                    .into(mViewBinding.ivMedia);
        }
    }

    /**
     * 播放/暂停切换
     */
    private void togglePlayPause() {
        if (mExoPlayer == null) {
            return;
        }

        // The decision uses the mIsPlaying flag rather than asking the player, so the flag must
        // stay in step with the listener.
        if (mIsPlaying) {
            mExoPlayer.setPlayWhenReady(false);
            mIsPlaying = false;
            stopProgressUpdate();
        } else {
            // Asking an ended player to play does not restart it, so it first seeks back to 0.
            if (mExoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mExoPlayer.seekTo(0);
            }
            mExoPlayer.setPlayWhenReady(true);
            mIsPlaying = true;
            startProgressUpdate();
        }
        
        updatePlayPauseButton();
    }

    /**
     * 更新播放/暂停按钮状态
     */
    private void updatePlayPauseButton() {
        // Player callbacks can arrive when no binding is present, so the method returns without
        // touching views.
        if (mViewBinding == null || mViewBinding.ivPlayPause == null) {
            return;
        }
        mViewBinding.ivPlayPause.setImageResource(
            mIsPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play
        );
    }

    /**
     * 开始更新播放进度
     */
    private void startProgressUpdate() {
        // Each tick reads position and duration and then reposts itself. It stops once the binding
        // or player is gone or mIsPlaying is false, even if removeCallbacks is never called.
        mProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mViewBinding != null && mExoPlayer != null && mIsPlaying) {
                    long position = mExoPlayer.getCurrentPosition();
                    long duration = mExoPlayer.getDuration();
                    
                    // ExoPlayer reports a negative duration while it is unknown, and then only the
                    // position is shown. The seek bar works in milliseconds cast to int.
                    if (duration > 0) {
                        mViewBinding.sbProgress.setMax((int) duration);
                        mViewBinding.sbProgress.setProgress((int) position);
                        
                        // 更新时长显示
                        String currentTime = formatTime(position);
                        String totalTime = formatTime(duration);
                        mViewBinding.tvDuration.setText(currentTime + "/" + totalTime);
                    } else {
                        // 未知时长
                        String currentTime = formatTime(position);
                        mViewBinding.tvDuration.setText(currentTime);
                    }
                    
                    mHandler.postDelayed(this, 500); // 500ms更新一次
                }
            }
        };
        // post runs the first tick at once instead of waiting 500 ms.
        mHandler.post(mProgressRunnable);
    }

    /**
     * 停止更新播放进度
     */
    private void stopProgressUpdate() {
        // The runnable is null until the first start, so stopping before any playback does
        // nothing.
        if (mProgressRunnable != null) {
            mHandler.removeCallbacks(mProgressRunnable);
        }
    }

    /**
     * 静音切换
     */
    private void toggleMute() {
        if (mExoPlayer == null) {
            return;
        }
        
        // Volume switches between 0 and full (1.0), and the icon follows the new flag.
        mIsMuted = !mIsMuted;
        mExoPlayer.setVolume(mIsMuted ? 0f : 1f);
        mViewBinding.ivMute.setImageResource(mIsMuted ? android.R.drawable.ic_lock_silent_mode : R.mipmap.icon_sound);
    }

    /**
     * 全屏切换
     */
    private void toggleFullscreen() {
        // 切换全屏和竖屏
        if (getLifecycleActivity() instanceof EventDetailV2Activity) {
            ((EventDetailV2Activity) getLifecycleActivity()).toggleFullscreen();
        } else if (getLifecycleActivity() instanceof EventMediaDetailActivity) {
            ((EventMediaDetailActivity) getLifecycleActivity()).toggleFullscreen();
        }
    }

    /**
     * 格式化时间
     * @param milliseconds 毫秒数
     * @return 格式化的时间字符串
     */
    private String formatTime(long milliseconds) {
        // Integer division truncates. For example, 3725000 ms gives 3725 s, then 62 min and 5 s,
        // then 1 h and 2 min, so "01:02:05"; 65000 ms gives "01:05".
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        long hours = minutes / 60;
        minutes = minutes % 60;

        // The hours field appears only from one hour upward.
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }
}
