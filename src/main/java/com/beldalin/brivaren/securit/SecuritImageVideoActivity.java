/*
 * Shows one photo or video clip of an alert event, with the event's details taken from the
 * launching Intent, and lets the user step through the clips and pictures or download the one on
 * screen. onCreate reads the extras into fields and builds imvVoLst with the videos first and then
 * the pictures. It then fills the text views and starts rendering the item at position. The
 * previous and next handlers move position, reset curImvVoBean and call initPicVedioData again.
 * The lifecycle methods pause, resume and stop the video view.
 */
package com.beldalin.brivaren.securit;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.widget.PLVideoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SecuritImageVideoActivity extends FinalActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	/**
	 * gps时间
	 */
	@ViewInject(id = R.id.tv_time)
	private TextView timeTv;

	/**
	 * 速度
	 */
	@ViewInject(id = R.id.tv_speed)
	private TextView speedTv;

	/**
	 * 位置
	 */
	@ViewInject(id = R.id.tv_position)
	private TextView positionTv;

	/**
	 * 类型
	 */
	@ViewInject(id = R.id.tv_type)
	private TextView typeTv;
	
	/**
	 * 预警类型类型icon
	 */
	@ViewInject(id = R.id.imv_event_type)
	private ImageView eventTypeImv;
	/**
	 * 触发安全级别icon
	 */
	@ViewInject(id = R.id.imv_safe_level)
	private ImageView safeLevelImv;

	/**
	 * 地址
	 */
	@ViewInject(id = R.id.tv_address)
	private TextView adddressTv;

	@ViewInject(click = "toBack", id = R.id.imv_back)
	private ImageView backImv;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	/**
	 * 前一张
	 */
	@ViewInject(click = "toPreviousFicker", id = R.id.imv_previous)
	private ImageView previousImv;
	/**
	 * 后一张
	 */
	@ViewInject(click = "toNextFicker", id = R.id.imv_next)
	private ImageView nextImv;

	/**
	 * 车名
	 */
	@ViewInject(id = R.id.tv_regname)
	private TextView regnameTv;

	@ViewInject(id = R.id.imv_loading)
	private ImageView loadingImv;

	@ViewInject(click = "toDownImvClick", id = R.id.imv_down)
	private ImageView downImv;

	/**
	 * 包裹行驶的布局
	 */
	@ViewInject(id = R.id.lay_run_times)
	private LinearLayout runTimesLay;
	/**
	 * 驾驶员布局
	 */
	@ViewInject(id = R.id.lay_driver)
	private LinearLayout driverLay;

	/**
	 * 行驶本次
	 */
	@ViewInject(id = R.id.tv_run_times)
	private TextView runTimesTv;

	/**
	 * 驾驶员
	 */
	@ViewInject(id = R.id.tv_driver)
	private TextView driverTv;

	/**
	 * 路线
	 */
	@ViewInject(id = R.id.tv_route)
	private TextView routeTv;
	
	/**
	 * 路线--lable
	 */
	@ViewInject(id = R.id.tv_route_lable)
	private TextView routeLableTv;

	/**
	 * 路线布局
	 */
	@ViewInject(id = R.id.lay_route)
	private LinearLayout routeLay;

	/**
	 * Zero-based index into imvVoLst of the item on screen; the counter shows it plus one.
	 */
	private int position = 0;

	/**
	 * Total shown after the slash and used to hide the next arrow; it comes from the Intent,
	 * separately from imvVoLst.size(), which is what bounds forward navigation.
	 */
	private int recordCount;

	private String regname;
	private String eventName;
	private String speed;
	private String level;
	private String driverName;
	private String runTimes;
	private String gpsTime;
	private String address;
	private String[] pics;
	private String[] vedios;

	private ImageVedioBean curImvVoBean;
	private List<ImageVedioBean> imvVoLst = new ArrayList<ImageVedioBean>();

	private Dialog prodia;

	private final String urlPrex_place = UrlBean.getUrlPrex() + "/MgtApp/ConvertLonLatToPlaceName";

	@ViewInject(id = R.id.videoView)
	private PLVideoView videoView;

	@ViewInject(id = R.id.img_play)
	private ImageView playImv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.black).autoDarkModeEnable(true)
				.autoStatusBarDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).init();
		setContentView(R.layout.activity_image_video);
		ActivityManager.getScreenManager().pushActivity(this);
		// Order matters: initViews and initPicVedioData both read the fields and curImvVoBean that
		// getIntentData sets.
		getIntentData();
		initViews();
		initPicVedioData();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		recordCount = getIntent().getIntExtra("recordCount", 0);

		regname = getIntent().getStringExtra("regname");
		eventName = getIntent().getStringExtra("eventName");
		speed = getIntent().getStringExtra("speed");
		level = getIntent().getStringExtra("level");
		driverName = getIntent().getStringExtra("driverName");
		runTimes = getIntent().getStringExtra("runTimes");
		gpsTime = getIntent().getStringExtra("gpsTime");
		address = getIntent().getStringExtra("address");

		pics = getIntent().getStringArrayExtra("pics");
		vedios = getIntent().getStringArrayExtra("vedios");

		// Videos are added before pictures, so for 2 videos and 3 pictures, indexes 0 and 1 are
		// videos (type "2") and indexes 2 to 4 are pictures (type "1").
		imvVoLst.clear();
		for (int i = 0; i < vedios.length; i++) {
			ImageVedioBean bean = new ImageVedioBean();
			bean.setType("2");
			bean.setUrl(vedios[i]);
			imvVoLst.add(bean);
		}
		for (int i = 0; i < pics.length; i++) {
			ImageVedioBean bean = new ImageVedioBean();
			bean.setType("1");
			bean.setUrl(pics[i]);
			imvVoLst.add(bean);
		}

		// position must be below the combined count of videos and pictures, or get throws
		// IndexOutOfBoundsException.
		curImvVoBean = imvVoLst.get(position);
	}

	public void initViews() {
		// The int addition runs before the string concatenation, so position 2 with recordCount 5
		// shows "3/5".
		positionTv.setText(position + 1 + "/" + recordCount);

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
		// 路线一栏用来显示危险级别
		routeLableTv.setText("危险");
		routeTv.setText(level);
		// Only the exact strings for high, medium and low pick an icon; any other level, null
		// included, leaves the layout's image unchanged.
		if ("高".equals(level)) {
			safeLevelImv.setImageResource(R.drawable.icon_safe_level_high);
		} else if ("中".equals(level)) {
			safeLevelImv.setImageResource(R.drawable.icon_safe_level_mid);
		} else if ("低".equals(level)) {
			safeLevelImv.setImageResource(R.drawable.icon_safe_level_low);
		}

	}

	private void initPicVedioData() {
		showLoadingDialog();
		// The Handler is created on the UI thread, so the posted block runs after the current
		// callback finishes, after the loading dialog has been shown.
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {

				if (curImvVoBean != null) {
					// hiddenLoadingDialog runs as soon as the load or playback is requested.
					// Picasso fetches the picture asynchronously, and for video loadingImv serves
					// as the buffering indicator while data arrives.
					if ("1".equals(curImvVoBean.getType())) {
						Picasso.with(playImv.getContext()).load(curImvVoBean.getUrl()).resize(1024, 768).into(playImv);
						videoView.setVisibility(View.GONE);
						playImv.setVisibility(View.VISIBLE);
						loadingImv.setVisibility(View.GONE);
						hiddenLoadingDialog();
					} else {
						videoView.setVisibility(View.VISIBLE);
						playImv.setVisibility(View.GONE);
						videoView.setBufferingIndicator(loadingImv);
						videoView.setVideoPath(curImvVoBean.getUrl());
						videoView.requestFocus();
						videoView.start();
						hiddenLoadingDialog();
					}

				}
			}
		});

		// The arrows are only hidden here at the ends; the navigation methods make them visible
		// again.
		if (position == 0) {
			previousImv.setVisibility(View.GONE);
		}
		if (position == recordCount - 1) {
			nextImv.setVisibility(View.GONE);
		}

	}

	class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer player) {

		}

	}

	/**
	 * Moves forward only while position is below the last list index. The previous arrow is
	 * re-shown and the counter refreshed even when no move happens.
	 */
	public void toNextFicker(View v) {
		if (imvVoLst != null && imvVoLst.size() > 0) {
			if (position < imvVoLst.size() - 1) {
				position = position + 1;
				curImvVoBean = imvVoLst.get(position);
				// Stops the current clip before the next item's path is set or the video view is
				// hidden.
				if (videoView.isPlaying()) {
					videoView.stopPlayback();
				}
				initPicVedioData();
				if (position == recordCount - 1) {
					nextImv.setVisibility(View.GONE);
				}
			}
			if (previousImv.getVisibility() == View.GONE) {
				previousImv.setVisibility(View.VISIBLE);
			}
			positionTv.setText(position + 1 + "/" + recordCount);
		}
	}

	/**
	 * Mirrors toNextFicker: steps back while position is above 0, hides the previous arrow at
	 * index 0 and re-shows the next arrow.
	 */
	public void toPreviousFicker(View v) {
		if (imvVoLst != null && imvVoLst.size() > 0) {
			if (position > 0) {
				position--;
				curImvVoBean = imvVoLst.get(position);
				initPicVedioData();
				if (position == 0) {
					previousImv.setVisibility(View.GONE);
				}
			}
			if (nextImv.getVisibility() == View.GONE) {
				nextImv.setVisibility(View.VISIBLE);
			}
			positionTv.setText(position + 1 + "/" + recordCount);
		}

	}

	/**
	 * Returns silently when there is no current item or StringUtils.isNull reports its URL.
	 * Otherwise the URL is passed to MediaDownUtil for download.
	 */
	public void toDownImvClick(View v) {
		if (curImvVoBean == null) {
			return;
		}
		String url = curImvVoBean.getUrl();
		if (StringUtils.isNull(url)) {
			return;
		}
		MediaDownUtil mediaDownUtil = new MediaDownUtil(this);
		mediaDownUtil.doDownMediaFile(url);
	}

	/**
	 * 根据预警名称获取相关的图片。
	 */
	private int getImageSrc(String warnName) {

		// The nested conditionals compare the name against each known alert label in turn. A null
		// or unknown name matches none of them and falls through to icon_default_event without
		// throwing, because equals is called on the literal.
		return "分心驾驶".equals(warnName) ? R.drawable.icon_distracted_driving : "频繁变道".equals(warnName) ? R.drawable.frequent_lane_change
				: "行人碰撞报警".equals(warnName) ? R.drawable.icon_passerby_collision : "疲劳驾驶".equals(warnName) ? R.drawable.icon_fatigue_driving
						: "车辆侧翻".equals(warnName) ? R.drawable.icon_vehicle_rollover : "障碍物报警".equals(warnName) ? R.drawable.icon_barrier_alarm
								: "打哈欠".equals(warnName) ? R.drawable.icon_yawn : "摄像头遮挡".equals(warnName) ? R.drawable.icon_camera_shelter
										: "不系安全带".equals(warnName) ? R.drawable.icon_no_seat_belt : "前车碰撞危险".equals(warnName) ? R.drawable.icon_front_car_collision
												: "驾驶员变更".equals(warnName) ? R.drawable.drive_change : "偏离驾驶位".equals(warnName) ? R.drawable.icon_deviate_drive
														: "抽烟".equals(warnName) ? R.drawable.icon_smoking : "车道偏移".equals(warnName) ? R.drawable.icon_laneoffset : "打电话".equals(warnName) ? R.drawable.icon_call
																: "前车近距".equals(warnName) ? R.drawable.icon_front_car_colls : "左顾右盼".equals(warnName) ? R.drawable.icon_left_right
																		: "玩手机".equals(warnName) ? R.drawable.icon_take_phone : R.drawable.icon_default_event;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses unconditionally, including when a picture is showing and the video view is
		// hidden.
		videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A picture item sets the video view to GONE, so playback restarts only when the current
		// item is a video.
		if (videoView.getVisibility() == View.VISIBLE) {
			videoView.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases playback when the activity ends.
		videoView.stopPlayback();
		super.onDestroy();
	}

	/**
	 * Both the back image and the back button are bound to this method.
	 */
	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * The dialog is built once on first use and reused. It is shown only if it is not already
	 * visible, so repeated navigation does not stack dialogs.
	 */
	public void showLoadingDialog() {

		if (prodia == null) {
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		}
		if (!prodia.isShowing()) {
			prodia.show();
		}
	}

	/**
	 * A no-op when the dialog was never created or is already closed.
	 */
	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * 图片视频对象
	 * 
	 */
	class ImageVedioBean {
		/**
		 * 类型:1是图片,2是视频
		 */
		private String type;

		/**
		 * 地址
		 */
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

}
