/*
 * A RelativeLayout that inflates a layout holding a PLVideoView and a loading ProgressBar, and
 * drives the inner player. startVideo plays a recording muted from its saved position.
 * startMonitorVideo plays a monitor bean's RTMP stream. Both stop the current playback first. The
 * spinner is shown only for a checked or selected bean with a non-empty URL, and the player's
 * prepared listener hides it once playback is ready. Every constructor inflates the layout, so
 * both view fields are set before any public method runs.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.data.model.VedioModel;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;

public class BrivaRenVideoV2 extends RelativeLayout {

    private Context mContext;
    private PLVideoView mVideo;
    private ProgressBar mLoadingIv;
    private VedioModel mMonitorBean;
    private PlaybackModel mBean;

    public BrivaRenVideoV2(Context context) {
        super(context);
        mContext = context;
        __setConvertView();
    }

    public BrivaRenVideoV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        __setConvertView();
    }

    public BrivaRenVideoV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        __setConvertView();
    }

    public BrivaRenVideoV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        __setConvertView();
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout. If either id is
     * missing from layout_video, the field stays null and later calls throw NullPointerException.
     */
    private void __setConvertView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video,
                this, true);
        mVideo = (PLVideoView) view.findViewById(R.id.e6_yun_video);
        mLoadingIv = (ProgressBar) view.findViewById(R.id.pb_vediomo_state_loading);
    }

    /**
     * The path is set and started whatever the bean's flags are; only the spinner depends on them.
     * For example, a checked bean with an empty URL leaves the spinner GONE but still calls
     * setVideoPath with that empty URL.
     */
    public void startVideo(PlaybackModel bean, boolean isLooping){
        mBean = bean;
        mVideo.stopPlayback();

        if (bean.isChecked()) {
            if(!TextUtils.isEmpty(bean.getUrl())) {
                mLoadingIv.setVisibility(VISIBLE);
            } else {
                mLoadingIv.setVisibility(GONE);
            }

        } else {
            mLoadingIv.setVisibility(GONE);
        }

        mVideo.setVideoPath(bean.getUrl());
        // Both channels are set to volume 0, so recordings always play muted.
        mVideo.setVolume(0, 0);
        // Focus goes to this layout, not to the inner player.
        requestFocus();
        AVOptions avOptions = new AVOptions();
        avOptions.setInteger("start-position", (int) bean.getCurrentPos());
        mVideo.setAVOptions(avOptions);
        mVideo.start();
        // Set after start(), replacing any listener left from an earlier call.
        mVideo.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                mLoadingIv.setVisibility(GONE);
            }
        });
        mVideo.setLooping(isLooping);
    }

    public void startMonitorVideo(VedioModel bean, boolean isLooping) {
        mVideo.stopPlayback();
        mMonitorBean = bean;
        // Only a selected bean with a non-empty getUrl is played, using getRtmpUrl as the path.
        // Otherwise the player stays stopped and the spinner is hidden.
        if (bean.isSelect()) {
            if(!TextUtils.isEmpty(bean.getUrl())) {
                mLoadingIv.setVisibility(VISIBLE);
                mVideo.setVideoPath(bean.getRtmpUrl());
                mVideo.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int i) {
                        mLoadingIv.setVisibility(GONE);
                    }
                });
                mVideo.start();
                mVideo.setLooping(isLooping);
            } else {
                mLoadingIv.setVisibility(GONE);
            }

        } else {
            mLoadingIv.setVisibility(GONE);

        }

    }

    /**
     * Pauses and then stops the player. The spinner's visibility is left unchanged.
     */
    public void stopPlayback() {
        mVideo.pause();
        mVideo.stopPlayback();
    }


    /**
     * Returns the last bean passed to startMonitorVideo, even if it was not selected and never
     * played.
     */
    public VedioModel getMonitorCurrent() {
        return mMonitorBean;
    }

    /**
     * Pauses without stopping the player, unlike stopPlayback.
     */
    public void pause(){
        mVideo.pause();
    }
}
