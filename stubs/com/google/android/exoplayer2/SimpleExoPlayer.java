// Stand-in for ExoPlayer's SimpleExoPlayer (not served as a jar): plays the given source with the platform MediaPlayer and reports its states to the listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays through the platform MediaPlayer, while ExoPlayer decodes with its own renderers, so
 * supported formats, buffering and error details here follow MediaPlayer.
 */
public class SimpleExoPlayer implements Player {

    /** Duration while it is not known yet. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(mContext);
        }
    }

    /** Told when the video size is known, so a PlayerView can keep the aspect ratio. */
    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private VideoSizeListener mVideoSizeListener;
    private SurfaceHolder mSurfaceHolder;
    private boolean mPlayWhenReady;
    private boolean mPrepared;
    private int mState = STATE_IDLE;
    private float mVolume = 1f;

    SimpleExoPlayer(Context context) {
        mContext = context;
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void setVideoSizeListener(VideoSizeListener listener) {
        mVideoSizeListener = listener;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    /**
     * setDataSource runs inside this call, so a source that cannot be opened is reported to
     * listeners before prepare returns, not later on as in ExoPlayer.
     */
    public void prepare(ProgressiveMediaSource source) {
        releasePlayer();
        mPrepared = false;
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                mPrepared = true;
                p.setVolume(mVolume, mVolume);
                if (mPlayWhenReady) {
                    p.start();
                }
                setState(STATE_READY);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                setState(STATE_ENDED);
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_READY);
                }
                return false;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                if (mVideoSizeListener != null) {
                    mVideoSizeListener.onVideoSizeChanged(width, height);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                mPrepared = false;
                ExoPlaybackException error = new ExoPlaybackException(
                        "MediaPlayer error what=" + what + " extra=" + extra, null);
                setState(STATE_IDLE);
                for (EventListener l : mListeners) {
                    l.onPlayerError(error);
                }
                return true;
            }
        });
        try {
            Map<String, String> headers = new HashMap<>();
            if (source.getUserAgent() != null) {
                headers.put("User-Agent", source.getUserAgent());
            }
            Uri uri = source.getUri();
            mp.setDataSource(mContext, uri, headers);
            if (mSurfaceHolder != null) {
                mp.setDisplay(mSurfaceHolder);
            }
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            setState(STATE_IDLE);
            ExoPlaybackException error = new ExoPlaybackException(e.getMessage(), e);
            for (EventListener l : mListeners) {
                l.onPlayerError(error);
            }
        }
    }

    /**
     * Listeners are notified on every call, even when the state is unchanged; ExoPlayer reports a
     * state only when it changes.
     */
    private void setState(int state) {
        mState = state;
        for (EventListener l : mListeners) {
            l.onPlayerStateChanged(mPlayWhenReady, state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        if (mMediaPlayer != null && mPrepared) {
            if (playWhenReady) {
                // Playing again from the end seeks to 0 here; ExoPlayer stays in STATE_ENDED until
                // the app seeks.
                if (mState == STATE_ENDED) {
                    mMediaPlayer.seekTo(0);
                    mState = STATE_READY;
                }
                mMediaPlayer.start();
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        for (EventListener l : mListeners) {
            l.onPlayerStateChanged(playWhenReady, mState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek made before preparation is dropped; ExoPlayer keeps such a seek and starts from
        // that position once prepared.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) positionMs);
            if (mState == STATE_ENDED) {
                setState(STATE_READY);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer == null || !mPrepared) {
            return TIME_UNSET;
        }
        int d = mMediaPlayer.getDuration();
        return d < 0 ? TIME_UNSET : d;
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public float getVolume() {
        return mVolume;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void release() {
        releasePlayer();
        mPrepared = false;
        mState = STATE_IDLE;
        mListeners.clear();
    }
}
