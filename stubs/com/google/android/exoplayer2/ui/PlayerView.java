// Stand-in for ExoPlayer's PlayerView (not served as a jar): a surface showing the player's video at its aspect ratio; the built-in controller is not drawn.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private final SurfaceView mSurfaceView;
    private Player mPlayer;
    private boolean mUseController = true;
    private float mVideoAspect;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer instanceof SimpleExoPlayer) {
                    ((SimpleExoPlayer) mPlayer).setVideoSurfaceHolder(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer instanceof SimpleExoPlayer) {
                    ((SimpleExoPlayer) mPlayer).setVideoSurfaceHolder(null);
                }
            }
        });
    }

    public void setPlayer(Player player) {
        if (mPlayer instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) mPlayer).setVideoSurfaceHolder(null);
            ((SimpleExoPlayer) mPlayer).setVideoSizeListener(null);
        }
        mPlayer = player;
        if (player instanceof SimpleExoPlayer) {
            SimpleExoPlayer p = (SimpleExoPlayer) player;
            if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
                p.setVideoSurfaceHolder(mSurfaceView.getHolder());
            }
            p.setVideoSizeListener(new SimpleExoPlayer.VideoSizeListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    mVideoAspect = height == 0 ? 0 : (float) width / height;
                    requestLayout();
                }
            });
        }
    }

    public Player getPlayer() {
        return mPlayer;
    }

    /**
     * This only stores the flag: the stub draws no controller, whereas ExoPlayer's PlayerView
     * shows its playback controls when the flag is true.
     */
    public void setUseController(boolean useController) {
        mUseController = useController;
    }

    public boolean getUseController() {
        return mUseController;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mVideoAspect <= 0) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int sw = w;
        int sh = (int) (w / mVideoAspect);
        if (sh > h) {
            sh = h;
            sw = (int) (h * mVideoAspect);
        }
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
    }
}
