/*
 * Shows a bottom-anchored dialog that plays one video URL in a VideoView driven by a
 * StandardVideoController, and starts playback from the constructor. The close button dismisses
 * the dialog. The download button first asks for confirmation, then closes the player and opens a
 * VideoDownLoadDialog for the same URL. Every call to dismiss() releases the player, and back
 * presses go to the player before the dialog handles them.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.beldalin.brivaren.R;

import java.util.Collections;

public class VideoPlayerDialog extends Dialog{
    private Activity context;
    private ImageView closeImv,downImv;
    private VideoView videoPlayerView;
    private FrameLayout titleLay;
    private TextView titleTv;
    private String url;
    private String title;

    /**
     * initViews must run before doVideoPlayer, because doVideoPlayer uses videoPlayerView, which
     * initViews assigns.
     */
    public VideoPlayerDialog(Activity context, String url, String title){
        super(context, R.style.dialog);
        this.context = context;
        this.url = url;
        this.title = title;
        initViews();
        doVideoPlayer();
    }

    private void initViews(){
        View decorView = View.inflate(context, R.layout.activity_video_player, null);
        videoPlayerView = decorView.findViewById(R.id.video_player);
        titleLay = decorView.findViewById(R.id.lay_title);
        titleTv = decorView.findViewById(R.id.tv_title);
        closeImv = decorView.findViewById(R.id.imv_close);
        downImv = decorView.findViewById(R.id.imv_down);
        closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeImvClick();
            }
        });
        downImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDownload();
            }
        });
        titleTv.setText(title);
        setContentView(decorView);
        //规整Dialog位置
        Window window = getWindow();
        // Makes the window full screen width and half screen height, anchored to the bottom; for
        // example, a 1080x2341 display gives 1080 by 1170 px, since integer division drops the odd
        // pixel.
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = m.widthPixels;                   //宽度
        layoutParams.height = m.heightPixels / 2;                  //高度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The URL and controller are set before start(), and start() runs inside the constructor,
     * before show() is called.
     */
    private void doVideoPlayer(){
        videoPlayerView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(context);
        controller.addDefaultControlComponent(title, false);
        videoPlayerView.setVideoController(controller); //设置控制器
        videoPlayerView.start();
    }

    public void closeImvClick(){
        this.dismiss();
    }

    /**
     * The warning text says the player will close. On submit, dismiss() releases the player before
     * the download dialog appears.
     */
    public void toDownload(){
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context,"提示","下载视频时播放窗口会关闭，是否确定现在开始视频下载。");
        commonAlertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                dismiss();
                // The file name is the title plus ".MP4"; for example, title "cam1" gives
                // "cam1.MP4". The single URL is wrapped in an immutable one-element list.
                VideoDownLoadDialog videoDownLoadDialog = new VideoDownLoadDialog(context,0,"正在下载中...",title+".MP4",Collections.singletonList(url));
                videoDownLoadDialog.show();
            }
        });
        commonAlertDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        videoPlayerView.release();
    }

    /**
     *返回按键监听
     */
    @Override
    public void onBackPressed() {
        // The dialog's default back handling, a cancel that ends in the overridden dismiss, runs
        // only when the player reports it did not consume the press.
        if (!videoPlayerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
