// Stand-in for DKVideoPlayer's StandardVideoController (not served as a jar): an overlay with the title that toggles play/pause on tap.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends FrameLayout {
    private final TextView titleView;
    private VideoView player;
    private boolean live;

    public StandardVideoController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.start();
        });
    }

    /**
     * Here only the title text is set and isLive changes nothing; the library adds its default
     * control views.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        titleView.setText(title);
        live = isLive;
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }
}
