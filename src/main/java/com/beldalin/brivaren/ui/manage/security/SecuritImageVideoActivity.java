/*
 * Shows the photos and videos of one driving safety event, one at a time, together with the
 * event's details. It reads the details and the video and picture URL arrays from the launching
 * Intent, and merges them into imvVoLst with the videos first. It then shows the entry at the
 * starting position. The previous and next buttons move position through that list. Each move
 * calls initPicVideoData, which shows either a Picasso image or the VideoView and hides the arrow
 * at either end. The lifecycle callbacks pause, restart and release the player, and the download
 * button hands the current URL to MediaDownUtil.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SecuritImageVideoActivity extends BaseActivity {
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.imv_back)
    private ImageView backImv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toDownImvClick", id = R.id.imv_down)
    private ImageView downImv;

    @ViewInject(id = R.id.videoView)
    private VideoView videoView;

    @ViewInject(id = R.id.img_play)
    private ImageView playImv;

    @ViewInject(click = "toNextFicker", id = R.id.imv_next)
    private ImageView nextImv;

    @ViewInject(click = "toPreviousFicker", id = R.id.imv_previous)
    private ImageView previousImv;

    /**
     * 描述：自定义播放监听完成监听
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    }

    @ViewInject(id = R.id.imv_loading)
    private ImageView loadingImv;
    @ViewInject(id = R.id.tv_position)
    private TextView positionTv;
    /**
     * Indexes imvVoLst, not pics or vedios. Videos take indexes 0 to vedios.length-1, so with 2
     * videos and 3 pictures, position 3 is pics[1].
     */
    private int position = 0;
    private String[] pics;
    private String[] vedios;

    /**
     * Entries have type "2" for a video or "1" for a picture, as assigned in getIntentData.
     */
    private List<ImageVedioBean> imvVoLst = new ArrayList<ImageVedioBean>();

    /**
     * Read from the Intent and used for the "n/total" label and for hiding the next arrow. Moving
     * forward is bounded by imvVoLst.size() instead.
     */
    private int recordCount;
    //数据
    private String regname;
    private String eventName;
    private String speed;
    private String level;
    private String driverName;
    private String runTimes;
    private String gpsTime;
    private String address;

    @ViewInject(id = R.id.tv_type)
    private TextView typeTv;
    @ViewInject(id = R.id.imv_event_type)
    private ImageView eventTypeImv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.tv_speed)
    private TextView speedTv;

    @ViewInject(id = R.id.tv_address)
    private TextView adddressTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;

    @ViewInject(id = R.id.lay_driver)
    private LinearLayout driverLay;
    @ViewInject(id = R.id.tv_driver)
    private TextView driverTv;
    @ViewInject(id = R.id.lay_run_times)
    private LinearLayout runTimesLay;
    @ViewInject(id = R.id.tv_run_times)
    private TextView runTimesTv;
    @ViewInject(id = R.id.lay_route)
    private LinearLayout routeLay;
    @ViewInject(id = R.id.tv_route_lable)
    private TextView routeLableTv;
    @ViewInject(id = R.id.tv_route)
    private TextView routeTv;
    @ViewInject(id = R.id.imv_safe_level)
    private ImageView safeLevelImv;

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true).barColor(R.color.black)
                .autoDarkModeEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
        setContentView(R.layout.activity_image_video);
        // Must run before initViews and initPicVideoData, because both read the fields it sets,
        // including curImvVoBean.
        getIntentData();
        initViews();
        // Passing true makes a first video entry load its URL into the player instead of only
        // calling start.
        initPicVideoData(true);
    }

    private ImageVedioBean curImvVoBean;

    private void getIntentData() {
        position = getIntent().getIntExtra("position", 0);
        recordCount = getIntent().getIntExtra("recordCount", 0);

        regname = getIntent().getStringExtra("regname");
        eventName = getIntent().getStringExtra("eventName");
        speed = getIntent().getStringExtra("speed");
        level = getIntent().getStringExtra("level");
        driverName = getIntent().getStringExtra("driverName");
        runTimes = getIntent().getStringExtra("runTimes");
        gpsTime = getIntent().getStringExtra("gpsTime");
        address = getIntent().getStringExtra("address");

        // Both arrays are required extras. getStringArrayExtra returns null when an extra is
        // absent, and the loops below read .length.
        pics = getIntent().getStringArrayExtra("pics");
        vedios = getIntent().getStringArrayExtra("vedios");
        // Emptied first so the list holds only this Intent's entries, with videos ahead of
        // pictures.
        imvVoLst.clear();
        // videos first, then pictures
        for (int i = 0; i < vedios.length; i++) {
            ImageVedioBean imvVedioBean=new ImageVedioBean();
            imvVedioBean.setType("2");
            imvVedioBean.setUrl(vedios[i]);
            imvVoLst.add(imvVedioBean);
        }
        for (int i = 0; i < pics.length; i++) {
            ImageVedioBean imvVedioBean=new ImageVedioBean();
            imvVedioBean.setType("1");
            imvVedioBean.setUrl(pics[i]);
            imvVoLst.add(imvVedioBean);
        }
        // The incoming position must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        curImvVoBean = imvVoLst.get(position);
    }

    public void initViews() {
        // The label is one-based, so position 0 with recordCount 5 reads "1/5".
        positionTv.setText((position + 1) + "/" + recordCount);


        driverLay.setVisibility(View.VISIBLE);
        runTimesLay.setVisibility(View.VISIBLE);
        typeTv.setText(eventName);
        eventTypeImv.setImageResource(getImageSrc(eventName));
        timeTv.setText(gpsTime);
        speedTv.setText(speed);
        adddressTv.setText(address);
        regnameTv.setText(regname);

        driverTv.setText(driverName);
        runTimesTv.setText(runTimes);
        // The route row always shows the fixed label "危险" with the level string as its value.
        routeLableTv.setText("危险");
        routeTv.setText(level);


        // Only these three exact strings set an icon. Any other level, including null, leaves
        // safeLevelImv with whatever image the layout gives it.
        if ("高".equals(level)) {
            safeLevelImv.setImageResource(R.mipmap.icon_safe_level_high);
        } else if ("中".equals(level)) {
            safeLevelImv.setImageResource(R.mipmap.icon_safe_level_mid);
        } else if ("低".equals(level)) {
            safeLevelImv.setImageResource(R.mipmap.icon_safe_level_low);
        }

    }

    /**
     * When iswichVideos is true, the player is released and pointed at the current URL. When
     * false, it only resumes the source it already has. Every shown caller passes true.
     */
    private void initPicVideoData(boolean iswichVideos) {
        if (curImvVoBean != null) {
            // Only "1" is shown as a picture; any other type, including "2", goes down the video
            // branch.
            if ("1".equals(curImvVoBean.getType())) {
                loadingImv.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                playImv.setVisibility(View.VISIBLE);

                // Picasso resizes the picture to 1024x768 before placing it in playImv.
                Picasso.with(playImv.getContext()).load(curImvVoBean.getUrl()).resize(1024,768).into(playImv);

            } else {
                playImv.setVisibility(View.GONE);

                videoView.setVisibility(View.VISIBLE);
                if (iswichVideos) {
                    // Releasing first discards the player that held the previous entry before
                    // setUrl gives it the new source.
                    videoView.release();
                    videoView.setUrl(curImvVoBean.getUrl());
                    videoView.start();
                } else {
                    videoView.start();
                }
            }
        }
        // This only hides the arrows; making them visible again is left to toNextFicker and
        // toPreviousFicker. With recordCount 1 at position 0, both arrows are hidden.
        if (position == 0) {
            previousImv.setVisibility(View.GONE);
        }
        if (position == (recordCount - 1)) {
            nextImv.setVisibility(View.GONE);
        }
    }

    /**
     * Steps forward only while position is below the last list index. The previous arrow and the
     * label are still refreshed when no step happens.
     */
    public void toNextFicker(View v) {
        boolean iswichVideos = true;
        if (imvVoLst != null && imvVoLst.size() > 0) {
            if (position < (imvVoLst.size() - 1)) {
                position = position + 1;
                curImvVoBean = imvVoLst.get(position);
                // Pausing here stops the leaving clip even when the next entry is a picture,
                // because in that case the VideoView is only hidden.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                initPicVideoData(iswichVideos);
                if (position == (recordCount - 1)) {
                    nextImv.setVisibility(View.GONE);
                }
            }
            // After any press of next there is an earlier entry, so the previous arrow is
            // restored.
            if (previousImv.getVisibility() == View.GONE) {
                previousImv.setVisibility(View.VISIBLE);
            }
            positionTv.setText((position + 1) + "/" + recordCount);
        }

    }

    /**
     * Mirrors toNextFicker. Position drops only while it is above 0, and the next arrow is
     * restored on every call.
     */
    public void toPreviousFicker(View v) {
        boolean iswichVideos = true;
        if (imvVoLst != null && imvVoLst.size() > 0) {
            if (position > 0) {
                position = position - 1;
                curImvVoBean = imvVoLst.get(position);
                initPicVideoData(iswichVideos);
                if (position == 0) {
                    previousImv.setVisibility(View.GONE);
                }
            }
            if (nextImv.getVisibility() == View.GONE) {
                nextImv.setVisibility(View.VISIBLE);
            }
            positionTv.setText((position + 1) + "/" + recordCount);
        }
    }


    /**
     * Does nothing when no entry is selected or when StringUtils.isNull reports the URL empty.
     * Otherwise it passes regname along with the URL to the downloader.
     */
    public void toDownImvClick(View view) {
        if (curImvVoBean == null) {
            return;
        }

        String url = curImvVoBean.getUrl();
        if (StringUtils.isNull(url)) {
            return;
        }
        new MediaDownUtil(this).doDownMediaFile(regname, url);
    }

    /**
     * Holds one viewer entry. The type string decides which branch initPicVideoData takes, and the
     * URL feeds Picasso, the player or the download.
     */
    class ImageVedioBean {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns the icon for a known event name and icon_default_event for anything else. Since
     * equals is called on the constant strings, a null name also falls back to the default.
     */
    private int getImageSrc(String name) {
        int imgSrc = R.mipmap.icon_default_event;
        if ("分心驾驶".equals(name)) {
            imgSrc = R.mipmap.ic_event_distracted_driving;
        } else if ("频繁变道".equals(name)) {
            imgSrc = R.mipmap.ic_event_frequent_lane_change;
        } else if ("行人碰撞报警".equals(name)) {
            imgSrc = R.mipmap.ic_event_passerby_collision;
        } else if ("疲劳驾驶".equals(name)) {
            imgSrc = R.mipmap.ic_event_fatigue_driving;
        } else if ("车辆侧翻".equals(name)) {
            imgSrc = R.mipmap.ic_event_vehicle_rollover;
        } else if ("障碍物报警".equals(name)) {
            imgSrc = R.mipmap.ic_event_barrier_alarm;
        } else if ("打哈欠".equals(name)) {
            imgSrc = R.mipmap.ic_event_yawn;
        } else if ("摄像头遮挡".equals(name)) {
            imgSrc = R.mipmap.ic_event_camera_shelter;
        } else if ("不系安全带".equals(name)) {
            imgSrc = R.mipmap.ic_event_no_seat_belt;
        } else if ("前车碰撞危险".equals(name)) {
            imgSrc = R.mipmap.ic_event_front_car_collision;
        } else if ("驾驶员变更".equals(name)) {
            imgSrc = R.mipmap.ic_event_drive_change;
        } else if ("偏离驾驶位".equals(name)) {
            imgSrc = R.mipmap.ic_event_deviate_drive;
        } else if ("抽烟".equals(name)) {
            imgSrc = R.mipmap.ic_event_smoking;
        } else if ("车道偏移".equals(name)) {
            imgSrc = R.mipmap.ic_event_laneoffset;
        } else if ("打电话".equals(name)) {
            imgSrc = R.mipmap.ic_event_call;
        } else if ("前车近距".equals(name)) {
            imgSrc = R.mipmap.ic_event_front_car_colls;
        } else if ("左顾右盼".equals(name)) {
            imgSrc = R.mipmap.ic_event_left_right;
        } else if ("玩手机".equals(name)) {
            imgSrc = R.mipmap.ic_event_take_phone;
        }
        return imgSrc;
    }

    /**
     * Pauses on every onPause, whether a video or a picture is on screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //暂停播放
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when the VideoView is visible, so returning to a picture does not start a
        // hidden clip.
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity finishes tearing down.
        videoView.release();
        super.onDestroy();
    }

    public void toBack(View v) {
        this.onBackPressed();
    }
    /**
     * The dialog is created only once and shown only if it is not already showing, so repeated
     * calls reuse one dialog.
     */
    public void showLoadingDialog() {
        if (prodia == null) {
            prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        }
        if (!prodia.isShowing()) {
            prodia.show();
        }
    }

    /**
     * Cancels the dialog only when it exists and is currently showing, so calling this before
     * showLoadingDialog does nothing.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
}
