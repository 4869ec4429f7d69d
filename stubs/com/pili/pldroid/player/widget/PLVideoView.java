// Stand-in for the PLDroid player's PLVideoView (not served as a jar): plays the stream address through the platform's
// android.widget.VideoView (MediaPlayer) and reports prepared, info, buffering, seek, completion and error to the code's listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

/**
 * Plays the path through the platform VideoView and its MediaPlayer, so only streams the platform
 * can open will play; the PLDroid player uses its own decoder and also takes live protocols such
 * as RTMP. Listeners get MediaPlayer's own info and error codes, and the prepared time is counted
 * from setVideoPath.
 */
public class PLVideoView extends FrameLayout {
    private VideoView video;
    private MediaPlayer player;
    private AVOptions options = new AVOptions();
    private View bufferingIndicator;
    private boolean looping;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;
    private long openedAt;
    private PLOnPreparedListener onPrepared;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private PLOnInfoListener onInfo;
    private PLOnBufferingUpdateListener onBufferingUpdate;
    private PLOnSeekCompleteListener onSeekComplete;

    public PLVideoView(Context context) {
        super(context);
        init(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        video.setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(looping);
            mp.setVolume(volumeLeft, volumeRight);
            mp.setOnBufferingUpdateListener((m, percent) -> {
                if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(percent);
            });
            mp.setOnSeekCompleteListener(m -> {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            });
            // Of all AVOptions only the start position is read. The PLDroid player also applies
            // its other keys, such as decoder choice and prepare timeout, which this stub ignores.
            int startPosition = options.getInteger(AVOptions.KEY_START_POSITION, 0);
            if (startPosition > 0) video.seekTo(startPosition);
            showBuffering(false);
            if (onPrepared != null) onPrepared.onPrepared((int) (SystemClock.elapsedRealtime() - openedAt));
        });
        video.setOnCompletionListener(mp -> {
            if (onCompletion != null) onCompletion.onCompletion();
        });
        video.setOnErrorListener((mp, what, extra) -> {
            showBuffering(false);
            // true: handled here, so the platform shows no dialog of its own
            if (onError != null) onError.onError(what);
            return true;
        });
        video.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) showBuffering(true);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) showBuffering(false);
            if (onInfo != null) onInfo.onInfo(what, extra);
            return true;
        });
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVideoPath(String path) {
        player = null;
        openedAt = SystemClock.elapsedRealtime();
        showBuffering(true);
        video.setVideoPath(path);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options != null ? options : new AVOptions();
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
    }

    public void stopPlayback() {
        player = null;
        showBuffering(false);
        video.stopPlayback();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public void seekTo(long position) {
        video.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return video.getCurrentPosition();
    }

    /** The platform player reports no RTMP timestamps: the play position (ms) is the nearest it has. */
    public long getRtmpVideoTimestamp() {
        return video.getCurrentPosition();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
        if (player != null) player.setVolume(left, right);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }
}
