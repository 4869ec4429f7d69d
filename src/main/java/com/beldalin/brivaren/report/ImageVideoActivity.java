/*
 * Shows one flicker event record, either a still image or a streamed video, with its type, time,
 * speed, route, address and vehicle name, and lets the user step to neighbouring records. The
 * starting record, its index, the total count and the name come from the intent. Stepping reads
 * records from the static FlickerReportActivity.vbLst. Near the end of the loaded part of that
 * list, an EventBus string asks for more. Each record shown also triggers an encrypted place-name
 * request whose reply replaces the shown address, but only while that record is still displayed.
 */
package com.beldalin.brivaren.report;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.widget.PLVideoView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVideoActivity extends FinalActivity{
	@ViewInject(id = R.id.videoView)
	private PLVideoView videoView;
	@ViewInject(id = R.id.imv_loading)
	private ImageView loadingImv;
	@ViewInject(id = R.id.img_play)
	private ImageView playImv;
	@ViewInject(id = R.id.tv_time)
	private TextView timeTv;
	@ViewInject(id = R.id.imv_event_type)
	private ImageView eventTypeImv;
	@ViewInject(id = R.id.tv_speed)
	private TextView speedTv;
	@ViewInject(id = R.id.tv_route)
	private TextView routeTv;
	@ViewInject(id = R.id.tv_address)
	private TextView adddressTv;
	@ViewInject(id = R.id.imv_down, click = "toDownImvClick")
	private ImageView downImv;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back,click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.tv_type)
	private TextView typeTv;

	@ViewInject(click = "toPreviousFicker",id = R.id.imv_previous)
	private ImageView previousImv;

	@ViewInject(id = R.id.lay_route)
	private LinearLayout routeLay;

	@ViewInject(click = "toNextFicker",id = R.id.imv_next)
	private ImageView nextImv;

	@ViewInject(click="toBack",id = R.id.imv_back)
	private ImageView backImv;

	@ViewInject(id = R.id.tv_regname)
	private TextView regnameTv;
	@ViewInject(id = R.id.tv_position)
	private TextView positionTv;


	/**
	 * The record currently displayed; it is replaced on every previous or next step and compared
	 * by reference in the getAddress callback.
	 */
	private VideoBean vb;

	/**
	 * position indexes FlickerReportActivity.vbLst; recordCount is the total count from the
	 * intent, which can exceed the number of records loaded so far.
	 */
	private int position,recordCount;
	private String webgisUserId = "",localVersionCode = "";
	private final String urlPrex_place = UrlBean.getUrlPrex() + "/MgtApp/ConvertLonLatToPlaceName";
	private UserMsgSharedPreference userMsg;
	private Dialog prodia;
	private String regname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.black)
				.autoDarkModeEnable(true).autoStatusBarDarkModeEnable(true,0.2f).autoNavigationBarDarkModeEnable(true,0.2f)
				.init();
		setContentView(R.layout.activity_image_video);
		ActivityManager.getScreenManager().pushActivity(this);
		position = getIntent().getIntExtra("position", 0);
		recordCount = getIntent().getIntExtra("recordCount",0);
		vb = (VideoBean) getIntent().getSerializableExtra("videoBean");
		regname = getIntent().getStringExtra("regname");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		titleTv.setText("闪拍详情");
		// Shown one-based, e.g. position 0 with recordCount 25 reads "1/25".
		positionTv.setText((position+1)+"/"+recordCount);
		initViews();
		getAddress();

	}

	/**
	 * Called for the first record and again on every step. Filling the views is posted to a
	 * Handler on the calling thread's looper, so it runs after the current click or onCreate
	 * returns, while the arrow visibility and loadMore below run at once. urlType "1" means an
	 * image loaded by Picasso into playImv, resized to 1024x768; any other value plays
	 * vb.getVideoUrl in the video view. This method only hides arrows at the ends; the step
	 * methods re-show the opposite arrow.
	 */
	public void initViews() {
		showLoadingDialog();
		new Handler().post(new Runnable(){
			@Override
			public void run() {
				if(vb!=null){
					if("1".equals(vb.getUrlType())){
						if(!StringUtils.isNull(vb.getPicUrl())){
							Picasso.with(playImv.getContext()).load(vb.getPicUrl()).resize(1024,768).into(playImv);
						}
						videoView.setVisibility(View.GONE);
						playImv.setVisibility(View.VISIBLE);
						hiddenLoadingDialog();
					}else{
						videoView.setVisibility(View.VISIBLE);
						playImv.setVisibility(View.GONE);
						videoView.setBufferingIndicator(loadingImv);
						videoView.setVideoPath(vb.getVideoUrl());
						videoView.requestFocus();
						videoView.start();
						hiddenLoadingDialog();
					}
					typeTv.setText(vb.getType());
					eventTypeImv.setImageResource(getImageSrc(vb.getType()));
					timeTv.setText(vb.getTime());
					speedTv.setText(vb.getSpeed()+"KM/H");
					routeTv.setText(vb.getRoute());
					adddressTv.setText(vb.getAddress());
					regnameTv.setText(regname);
					// The route row is hidden when StringUtils.isNull reports the route empty, so
					// a blank route leaves no empty label.
					if(StringUtils.isNull(vb.getRoute())){
						routeLay.setVisibility(View.GONE);
					}else{
						routeLay.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		if(position==0){
			previousImv.setVisibility(View.GONE);
		}
		if(position==recordCount-1){
			nextImv.setVisibility(View.GONE);
		}
		//滑动到倒数第二，且未加载数据到全的时候，发起加载数据
		loadMore();
	}

	/**
	 * Asks for more records when the current position is the second-to-last loaded item and fewer
	 * items are loaded than recordCount. For example, with 10 loaded and recordCount 25, position
	 * 8 posts the event; with 25 loaded, nothing is posted.
	 */
	private void loadMore(){
		if(position==FlickerReportActivity.vbLst.size()-2&&FlickerReportActivity.vbLst.size()<recordCount){
			EventBus.getDefault().post("com.flicker.load.more.data");
			ToastUtils.show(this,"正在加载数据,请稍等...");
		}
	}

	/**
	 * Advances only within the loaded list (position < size-1), even when recordCount is larger.
	 * loadMore runs here with the old position and again inside initViews with the new one. For
	 * example, stepping from 7 to 8 with 10 loaded fires only on the second check. Playback is
	 * stopped before the next record is loaded.
	 */
	public void  toNextFicker(View view){
		if(FlickerReportActivity.vbLst!=null&&FlickerReportActivity.vbLst.size()>0){
			if(position<FlickerReportActivity.vbLst.size()-1){
				loadMore();
				position++;
				vb = FlickerReportActivity.vbLst.get(position);
				regname = vb.getRegname();
				if(videoView.isPlaying()){
					videoView.stopPlayback();
				}
				initViews();
				getAddress();
				// The next arrow is hidden only at the last record overall, not at the end of the
				// loaded list.
				if(position==recordCount-1){
					nextImv.setVisibility(View.GONE);
				}
			}
			if(previousImv.getVisibility()==View.GONE){
				previousImv.setVisibility(View.VISIBLE);
			}
			positionTv.setText((position+1)+"/"+recordCount);
		}

	}

	/**
	 * Mirrors toNextFicker without the extra loadMore check; it stops at index 0 and hides the
	 * previous arrow there.
	 */
	public void toPreviousFicker(View view){
		if(FlickerReportActivity.vbLst!=null&&FlickerReportActivity.vbLst.size()>0){
			if(position>0){
				position--;
				vb = FlickerReportActivity.vbLst.get(position);
				regname = vb.getRegname();
				if(videoView.isPlaying()){
					videoView.stopPlayback();
				}
				initViews();
				getAddress();
				if(position==0){
					previousImv.setVisibility(View.GONE);
				}
			}
			if(nextImv.getVisibility()==View.GONE){
				nextImv.setVisibility(View.VISIBLE);
			}
			positionTv.setText((position+1)+"/"+recordCount);
		}
	}
	
	public void toBack(View view){
		onBackPressed();
	}
	
	/**
	 * Downloads the current record's media through MediaDownUtil, using the picture URL for
	 * urlType "1" and the video URL otherwise. It does nothing when there is no record or the
	 * chosen URL is empty.
	 */
	public void toDownImvClick(View view){
		if(vb==null)
			return;
		String url;
		if("1".equals(vb.getUrlType())){
			url = vb.getPicUrl();
		}else{
			url = vb.getVideoUrl();
		}
		if(StringUtils.isNull(url)){
			return;
		}
		MediaDownUtil mediaUtil = new MediaDownUtil(this);
		mediaUtil.doDownMediaFile(url);
	}


	/**
	 * Maps the event type text to its icon by exact string match; an unknown or null type keeps
	 * the default event icon.
	 */
	private int getImageSrc(String type){
		int resId = R.drawable.icon_default_event;
		if("分心驾驶".equals(type)){
			resId = R.drawable.icon_distracted_driving;
		}else if("频繁变道".equals(type)){
			resId = R.drawable.frequent_lane_change;
		}else if("行人碰撞报警".equals(type)){
			resId = R.drawable.icon_passerby_collision;
		}else if("疲劳驾驶".equals(type)){
			resId = R.drawable.icon_fatigue_driving;
		}else if("车辆侧翻".equals(type)){
			resId = R.drawable.icon_vehicle_rollover;
		}else if("障碍物报警".equals(type)){
			resId = R.drawable.icon_barrier_alarm;
		}else if("打哈欠".equals(type)){
			resId = R.drawable.icon_yawn;
		}else if("摄像头遮挡".equals(type)){
			resId = R.drawable.icon_camera_shelter;
		}else if("不系安全带".equals(type)){
			resId = R.drawable.icon_no_seat_belt;
		}else if("前车碰撞危险".equals(type)){
			resId = R.drawable.icon_front_car_collision;
		}else if("驾驶员变更".equals(type)){
			resId = R.drawable.drive_change;
		}else if("偏离驾驶位".equals(type)){
			resId = R.drawable.icon_deviate_drive;
		}else if("抽烟".equals(type)){
			resId = R.drawable.icon_smoking;
		}else if("车道偏移".equals(type)){
			resId = R.drawable.icon_laneoffset;
		}else if("打电话".equals(type)){
			resId = R.drawable.icon_call;
		}else if("前车近距".equals(type)){
			resId = R.drawable.icon_front_car_colls;
		}else if("左顾右盼".equals(type)){
			resId = R.drawable.icon_left_right;
		}else if("玩手机".equals(type)){
			resId = R.drawable.icon_take_phone;
		}

		return resId;
	}

	
	/**
	 * Sends the version, user id, the record's coordinates and the token as JSON, encrypted with
	 * DES3 and passed in the sid form field.
	 */
	public void getAddress(){
		try{
			JSONObject json = new JSONObject();
			AjaxParams params = new AjaxParams();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("lat", vb.getLat());
			json.put("lon", vb.getLon());
			json.put("token", userMsg.getToken());
			DES3 des = new DES3();
			// Plus signs in the encrypted text become %2B so that form decoding does not turn them
			// into spaces.
			params.put("sid", des.encrypt(json.toString()).replace("+","%2B"));
			
			// Captures the record this request is for. The reply is applied only if vb still
			// refers to the same object, so a late reply for a record the user has stepped away
			// from cannot overwrite the new address.
			final VideoBean requestVb = vb;
			HttpUtils.getSSLFinalClinet().post(urlPrex_place, params, new AjaxCallBack<String>() {
				public void onSuccess(String t) {
					try{
						JSONObject json = new JSONObject(t);
				        // The reply must also carry status "1"; otherwise the address from the
				        // record stays.
				        if(requestVb==vb&&json.has("status")&&"1".equals(json.getString("status"))){
				        	String place_str = json.getString("place");
				        	adddressTv.setText(place_str);
				        }
					}catch(JSONException e){
						Log.e("msg", e.getMessage());
					}
		        }

				// Failures are ignored, and the record's stored address stays on screen.
				public void onFailure(Throwable t, String strMsg) {

				}
			}); 
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener{
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Playback restarts on return only when the current record is a video, since image records
		// hide the video view.
		if(videoView.getVisibility()== View.VISIBLE){
			videoView.start();
		}

	}


	@Override
	protected void onPause(){
		super.onPause();
		if(videoView.isPlaying()){
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped before the activity is torn down.
		videoView.stopPlayback();
		super.onDestroy();
	}

	/**
	 * Each call creates a new dialog and overwrites prodia; initViews calls this on every step and
	 * hides it again inside the posted runnable.
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...",
				true);
		prodia.show();
	}

	/**
	 * 隐藏进度条
	 */
	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}




}
