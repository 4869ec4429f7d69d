/*
 * Shows one captured record, a photo or a video, with its event details, previous/next navigation
 * and a download action. The starting index, total count, first VideoBean and regname arrive as
 * intent extras; later items are read from the static FlickerReportActivity.vbLst by index. Each
 * navigation step replaces vb and regname, releases any playing video and re-runs initViews, which
 * renders the bean, sets the arrows and may ask for more data through EventBus. The lifecycle
 * methods pause, resume and release the shared VideoView.
 */
package com.beldalin.brivaren.ui.manage.flicker;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 闪拍照片或视频显示
 */
public class ImageVideoActivity extends BaseActivity {
	@ViewInject(id = R.id.videoView, click = "")
	private VideoView videoView;

	@ViewInject(id = R.id.tv_time, click = "")
	private TextView timeTv;

	@ViewInject(id = R.id.imv_event_type, click = "")
	private ImageView eventTypeImv;

	@ViewInject(id = R.id.tv_type, click = "")
	private TextView typeTv;

	@ViewInject(id = R.id.tv_speed, click = "")
	private TextView speedTv;

	@ViewInject(id = R.id.lay_route, click = "")
	private LinearLayout routeLay;

	@ViewInject(id = R.id.tv_route, click = "")
	private TextView routeTv;

	@ViewInject(id = R.id.tv_address, click = "")
	private TextView adddressTv;

	@ViewInject(id = R.id.tv_regname, click = "")
	private TextView regnameTv;

	@ViewInject(id = R.id.img_play, click = "")
	private ImageView playImv;

	@ViewInject(id = R.id.imv_loading, click = "")
	private ImageView loadingImv;

	@ViewInject(id = R.id.tv_position, click = "")
	private TextView positionTv;

	@ViewInject(id = R.id.imv_previous, click = "toPreviousFicker")
	private ImageView previousImv;

	@ViewInject(id = R.id.imv_next, click = "toNextFicker")
	private ImageView nextImv;

	@ViewInject(id = R.id.imv_down, click = "toDownImvClick")
	private ImageView downImv;

	@ViewInject(id = R.id.tv_common_top, click = "")
	private TextView titleTv;

	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;

	@ViewInject(id = R.id.imv_back, click = "toBack")
	private ImageView backImv;

	/**
	 * Zero-based index into FlickerReportActivity.vbLst, shown one-based, so position 2 with
	 * recordCount 10 displays "3/10".
	 */
	private int position;     //记录当前视频序列号
	/**
	 * Total count from the intent, which can exceed the loaded list size; it decides when the next
	 * arrow hides and whether loadMore fires.
	 */
	private int recordCount;  //总记录条数

	private VideoBean vb;
	private String regname;
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.black)
				.autoDarkModeEnable(true).autoStatusBarDarkModeEnable(true, 0.2f)
				.autoNavigationBarDarkModeEnable(true, 0.2f).init();
		setContentView(R.layout.activity_image_video);
		position = getIntent().getIntExtra("position", 0);
		recordCount = getIntent().getIntExtra("recordCount", 0);
		// Only the first bean comes from the intent; toNextFicker and toPreviousFicker take later
		// ones from vbLst.
		vb = (VideoBean) getIntent().getSerializableExtra("videoBean");
		regname = getIntent().getStringExtra("regname");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		titleTv.setText("闪拍详情");
		positionTv.setText((position + 1) + "/" + recordCount);
		initViews();
	}

	public void initViews() {
		// The loading dialog is closed by stopDialog inside the posted runnable, in both the photo
		// and the video branch.
		showLoadingDialog(getString(R.string.loading));;
		// The Handler is bound to the current thread's looper, so this rendering runs in a later
		// message, after the arrow visibility and loadMore lines below have already run.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (vb != null) {
					// urlType "0" is shown as a picture; any other value, including null, is
					// treated as a video URL.
					if ("0".equals(vb.getUrlType())) {//照片
						// Picasso resizes the decoded bitmap to 1024x768; the load is skipped when
						// StringUtils.isNull is true for the picture URL.
						if(!StringUtils.isNull(vb.getPicUrl())) Picasso.with(playImv.getContext()).load(vb.getPicUrl()).resize(1024, 768).into(playImv);
						videoView.setVisibility(View.GONE);
						playImv.setVisibility(View.VISIBLE);
						stopDialog();
					} else {//视频
						videoView.setVisibility(View.VISIBLE);
						playImv.setVisibility(View.GONE);
						videoView.setUrl(vb.getVideoUrl());
						videoView.requestFocus();
						videoView.start();
						stopDialog();
					}
					typeTv.setText(vb.getType());
					// The icon comes from an exact match of the type label in getImageSrc, with a
					// default for unknown labels.
					eventTypeImv.setImageResource(getImageSrc(vb.getType()));
					timeTv.setText(vb.getTime());
					speedTv.setText(vb.getSpeed() + "KM/H");
					routeTv.setText(vb.getRoute());
					adddressTv.setText(vb.getAddress());
					regnameTv.setText(regname);
					// The route row is shown only when the route text is non-empty, so an empty
					// route leaves no blank row.
					if (StringUtils.isNull(vb.getRoute())) routeLay.setVisibility(View.GONE);
					else routeLay.setVisibility(View.VISIBLE);
				}
			}
		});
		// These lines only hide the arrows; the navigation methods make them visible again. With
		// recordCount 1 both arrows are hidden.
		if (position == 0) previousImv.setVisibility(View.GONE);
		if (position == (recordCount - 1)) nextImv.setVisibility(View.GONE);
		loadMore();
	}

	/**
	 * 如果是已加载列表的倒数第二条且未加载完,则加载更多
	 */
	private void loadMore() {
		// Fires only at the second-to-last loaded index while fewer than recordCount items are
		// loaded. For example, with 20 loaded and recordCount 50 it fires at position 18.
		if (position == (FlickerReportActivity.vbLst.size() - 2) && FlickerReportActivity.vbLst.size() < recordCount) {
			EventBus.getDefault().post("com.flicker.load.more.data");
			ToastUtils.show(ImageVideoActivity.this,"正在加载数据,请稍等...");
		}
	}

	class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer player) {
		}
	}

	/**
	 * 下一个
	 */
	public void toNextFicker(View v) {
		if (FlickerReportActivity.vbLst != null && FlickerReportActivity.vbLst.size() > 0) {
			// Bounded by the loaded list size, not recordCount, so a tap at the last loaded item
			// leaves position unchanged.
			if (position < FlickerReportActivity.vbLst.size() - 1) {
				// Checks the old position here, and initViews checks the new one, so both indices
				// are tested on each forward step.
				loadMore();
				position = position + 1;
				vb = FlickerReportActivity.vbLst.get(position);
				regname = vb.getRegname();
                // The playing video is released before initViews sets the next URL and starts
                // playback.
                if (videoView.isPlaying()) videoView.release();
				initViews();
				if (position == (recordCount - 1)) nextImv.setVisibility(View.GONE);
			}
			// After any forward tap an earlier item exists, so the previous arrow is shown.
			if (previousImv.getVisibility() == View.GONE) previousImv.setVisibility(View.VISIBLE);
			positionTv.setText((position + 1) + "/" + recordCount);
		}
	}

	/**
	 * 上一个
	 */
	public void toPreviousFicker(View v) {
		if (FlickerReportActivity.vbLst != null && FlickerReportActivity.vbLst.size() > 0) {
			if (position > 0) {
				position = position - 1;
				vb = FlickerReportActivity.vbLst.get(position);
				regname = vb.getRegname();
				if (videoView.isPlaying()) videoView.release();
				initViews();
				if (position == 0) previousImv.setVisibility(View.GONE);
			}
			// After any backward tap a later item exists, so the next arrow is shown.
			if (nextImv.getVisibility() == View.GONE) nextImv.setVisibility(View.VISIBLE);
			positionTv.setText((position + 1) + "/" + recordCount);
		}
	}

	/**
	 * 下载操作
	 */
	public void toDownImvClick(View v) {
		// urlType "0" downloads the picture URL and any other value the video URL. An empty URL
		// does nothing.
		if (vb == null) return;
		String url = "";
		if("0".equals(vb.getUrlType())) url = vb.getPicUrl();
		else url = vb.getVideoUrl();
		if (StringUtils.isNull(url)) return;
		MediaDownUtil mediaDownUtil = new MediaDownUtil(this);
		// regname is passed with the chosen URL to MediaDownUtil.
		mediaDownUtil.doDownMediaFile(regname,url);
	}

	/**
	 * Compares the type string against fixed event labels with equals on the literal, so a null or
	 * unknown type gets icon_default_event.
	 */
	private int getImageSrc(String type) {
		int imgsrc;
		if ("分心驾驶".equals(type)) {
			imgsrc = R.mipmap.ic_event_distracted_driving;
		} else if ("频繁变道".equals(type)) {
			imgsrc = R.mipmap.ic_event_frequent_lane_change;
		} else if ("行人碰撞报警".equals(type)) {
			imgsrc = R.mipmap.ic_event_passerby_collision;
		} else if ("疲劳驾驶".equals(type)) {
			imgsrc = R.mipmap.ic_event_fatigue_driving;
		} else if ("车辆侧翻".equals(type)) {
			imgsrc = R.mipmap.ic_event_vehicle_rollover;
		} else if ("障碍物报警".equals(type)) {
			imgsrc = R.mipmap.ic_event_barrier_alarm;
		} else if ("打哈欠".equals(type)) {
			imgsrc = R.mipmap.ic_event_yawn;
		} else if ("摄像头遮挡".equals(type)) {
			imgsrc = R.mipmap.ic_event_camera_shelter;
		} else if ("不系安全带".equals(type)) {
			imgsrc = R.mipmap.ic_event_no_seat_belt;
		} else if ("前车碰撞危险".equals(type)) {
			imgsrc = R.mipmap.ic_event_front_car_collision;
		} else if ("驾驶员变更".equals(type)) {
			imgsrc = R.mipmap.ic_event_drive_change;
		} else if ("偏离驾驶位".equals(type)) {
			imgsrc = R.mipmap.ic_event_deviate_drive;
		} else if ("抽烟".equals(type)) {
			imgsrc = R.mipmap.ic_event_smoking;
		} else if ("车道偏移".equals(type)) {
			imgsrc = R.mipmap.ic_event_laneoffset;
		} else if ("打电话".equals(type)) {
			imgsrc = R.mipmap.ic_event_call;
		} else if ("前车近距".equals(type)) {
			imgsrc = R.mipmap.ic_event_front_car_colls;
		} else if ("左顾右盼".equals(type)) {
			imgsrc = R.mipmap.ic_event_left_right;
		} else if ("玩手机".equals(type)) {
			imgsrc = R.mipmap.ic_event_take_phone;
		} else {
			imgsrc = R.mipmap.icon_default_event;
		}
		return imgsrc;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only when the VideoView is visible, that is when the current item is a video;
		// the photo branch hides it.
		if (videoView.getVisibility() == View.VISIBLE) videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView.isPlaying()) videoView.pause();
	}

	@Override
	protected void onDestroy() {
		// Releases the player before the activity is torn down by super.onDestroy.
		videoView.release();
		super.onDestroy();
	}

	public void toBack(View v){
		onBackPressed();
	}

}
