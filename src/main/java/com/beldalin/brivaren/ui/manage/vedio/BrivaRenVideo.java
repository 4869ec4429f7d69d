/*
 * A PLVideoView subclass that plays either a recording (PlaybackModel) or a live monitor stream
 * (VedioModel). For a recording, it starts from the bean's saved position through the
 * "start-position" option, then writes the player's current position back into that bean each
 * second through the handler loop, so a later startVideo with the same bean resumes there.
 * stopPlayback and window detach both remove the pending loop message. Monitor streams play from
 * the RTMP URL without position tracking.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Toast;

import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.data.model.VedioModel;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;

@Deprecated
public class BrivaRenVideo extends PLVideoView{

    private VedioModel mMonitorBean;
    /**
     * Recording whose position the loop updates. It is null until startVideo runs, and message 12
     * is only sent after it is set.
     */
    private PlaybackModel mBean;
    private Context mContext;

    // Saves the playback position into the bean once per second
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 12 re-posts itself every 1000 ms, so once started the position keeps being
            // saved into whichever bean mBean holds at that moment, until stopPlayback or detach.
            if (msg.what == 12) {
                long currentPos = getCurrentPosition();
                mBean.setCurrentPos(currentPos);
                mHandler.sendEmptyMessageDelayed(12, 1000);
            }
        }
    };

    public BrivaRenVideo(Context context) {
        super(context);
        mContext = context;
    }

    public BrivaRenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BrivaRenVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public BrivaRenVideo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    public void startVideo(PlaybackModel bean, boolean isLooping) {
        // The recording already playing keeps playing; another one replaces it.
        if (!isPlaying() || bean != mBean) {
            mBean = bean;
            // The overridden stopPlayback also removes any queued message 12, so the loop
            // restarted below never runs twice at once.
            stopPlayback();
            setVideoPath(bean.getUrl());
            requestFocus();
            AVOptions avOptions = new AVOptions();
            // Narrows the saved long position to the int the option takes. A bean with position 0
            // starts from the beginning.
            avOptions.setInteger("start-position", (int) bean.getCurrentPos());
            setAVOptions(avOptions);
            start();
            setLooping(isLooping);
            // Sent without delay, so the first save happens right away and later ones follow every
            // 1000 ms.
            mHandler.sendEmptyMessage(12);
        }
    }

    /**
     * Unlike startVideo, this does not stop the current player first and starts no position loop.
     * It only records the bean for getMonitorCurrent and plays its RTMP URL.
     */
    public void startMonitorVideo(VedioModel bean, boolean isLooping) {
        mMonitorBean = bean;
        setVideoPath(bean.getRtmpUrl());
        setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                // Shows a short toast once the stream has been prepared.
                Toast.makeText(mContext, "好了", Toast.LENGTH_SHORT).show();
            }
        });
        start();
        setLooping(isLooping);
    }

    @Override
    public void stopPlayback() {
        // Clearing the loop before stopping keeps positions from a stopped player from being
        // written into the bean.
        mHandler.removeMessages(12);
        super.stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the handler would keep reposting message 12 and reading the player after
        // the view has left the window.
        mHandler.removeMessages(12);
        super.onDetachedFromWindow();
    }

    public VedioModel getMonitorCurrent() {
        return mMonitorBean;
    }

}
