// Stand-in for DKVideoPlayer's VideoView (not served as a jar): plays the address through the platform's android.widget.VideoView, with the controller laid over it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * Plays the address through the platform's VideoView, with the controller laid over it. The path
 * is handed over only on the first start after setUrl or release.
 */
public class VideoView extends FrameLayout {
    private final android.widget.VideoView video;
    private StandardVideoController controller;
    private String url;
    private boolean opened;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
        opened = false;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        if (!opened && url != null) {
            video.setVideoPath(url);
            opened = true;
        }
        video.start();
    }

    public void pause() {
        video.pause();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    /** Back is handled only to leave full screen, which the stand-in never enters. */
    public boolean onBackPressed() {
        return false;
    }

    public void release() {
        video.stopPlayback();
        opened = false;
    }
}
