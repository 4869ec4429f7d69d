/*
 * Plays back a vehicle's stored video files for one channel and time range, and lets the user
 * start a remote video extraction. onCreate chains server calls: requestPlayback gets a key id,
 * requestGetFileList fills the list, requestOpenReviewVedio opens a stream for the entry at
 * mIndexPlay, and requestGetVideoUrl polls until a stream URL exists, then playVedio starts it.
 * While a file plays, a Timer sends a heartbeat every PERIOD_HEART and mHandlePlaying refreshes
 * the elapsed time every 500 ms. A list click or the end of a file sets mIndexPlayNext and runs
 * requestCloseVedio, then requestGetCloseState, before the next file is opened.
 */
package com.beldalin.brivaren.vedio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommAdapterCallBack;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.VideoTakeUpDialog;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.DateUtil;
import com.beldalin.brivaren.vedio.adapter.PlaybackAdapter;
import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

//视频回放
public class VedioPlaybackActivity extends MyBaseActivity {
	
	private static final String TAG = "VedioPlaybackActivity";
	/**
	 * Request code for the full-screen detail screen; onActivityResult only acts on results that
	 * carry this code and RESULT_OK.
	 */
	private static final int REQUEST_VEDIO_PLAYBACK_DETAIL = 256;
	/**
	 * Message "what" for the progress loop in mHandlePlaying; playVedio posts the first one and
	 * each run posts the next.
	 */
	public static final int MSG_UPDATE_VIDEO_PROCESS = 512;
	
	@ViewInject(id = R.id.tv_vedio_playback_top)
	private TextView mTvTitle;
	@ViewInject(id = R.id.tv_vedio_playback_license)
	private TextView mTvLicense;
	@ViewInject(id = R.id.vv_vedio_playback)
	private PLVideoView mVv;
	@ViewInject(id = R.id.lv_vedio_playback)
	private ListView mLv;
	
	@ViewInject(click = "onClickStart", id = R.id.iv_vedio_playback_start)
	private ImageView mIvStart;//播放界面中间的播放按钮
	
	@ViewInject(id = R.id.ll_vedio_playback_operate)
	private LinearLayout mLlOperate;//底部操作栏
	@ViewInject(click = "onClickStart", id = R.id.ib_vedio_playback_start)
	private ImageButton mIbStart;//底部操作栏播放按钮
	@ViewInject(id = R.id.tv_vedio_playback_time_current)
	private TextView mTvCurrent;
	@ViewInject(id = R.id.sb_vedio_playback)
	private SeekBar mSb;
	@ViewInject(id = R.id.tv_vedio_playback_time_all)
	private TextView mTvAll;
	@ViewInject(id = R.id.tv_vedio_playback_num)
	private TextView mTvNum;
	@ViewInject(click = "onClickFull", id = R.id.iv_vedio_playback_full)
	private ImageView mIvFull;
	
	//返回按钮
	@ViewInject(click = "onClickBack", id = R.id.btn_vedio_playback_back)
	private Button mBtnBack;
	
	/**
	 * Endpoints for the encrypted "sid" chain: start a playback query, list its files by key id,
	 * open one file's stream, then read that stream's address.
	 */
	private final String urlPlayback = UrlBean.getUrlPrex() + "/MgtApp/GetVideoFilesRequestAjax";
	private final String urlFileList = UrlBean.getUrlPrex() + "/MgtApp/GetVideoFilesAjax";
	private final String urlOpenReviewVedio = UrlBean.getUrlPrex() + "/MgtApp/OpenReviewVideoAjax";
	private final String urlGetVidioUrl = UrlBean.getUrlPrex() + "/MgtApp/GetOpenReviewVideoAjax";
	/**
	 * Heartbeat endpoint that PlayHeart calls while a stream is open; the next two close a stream
	 * and poll until the close is done.
	 */
	private final String urlRenewReviewVideo = UrlBean.getUrlPrex() + "/MgtApp/RenewReviewVideoAjax";
	private final String urlCloseVideo = UrlBean.getUrlPrex() + "/MgtApp/CloseReviewVideoAjax";
	private final String urlGetCloseState = UrlBean.getUrlPrex() + "/MgtApp/GetCloseReviewVideoStatusAjax";

    //获取在线状态
    private final String url_online = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/getVehicleACCStatusAndOnLineStatus";
    //发起视频提取
    private final String url_video_take_up = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/getRequestVideoDownDirective";

	/**
	 * The one loading dialog on screen; showLoadingDialog and hiddenLoadingDialog keep this
	 * reference in step with what is shown.
	 */
	private Dialog prodia;
	private PlaybackAdapter mAdapter;
	/**
	 * Heartbeat task now on mTimer; a new one is made each time the timer is rebuilt.
	 */
	private PlayHeart mPlayHeart;
	private UserMsgSharedPreference userMsg;
	
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String mVehcileId = "";
	private String mCenterId = "";
	private String mVehicleName = "";
	private String mKeyId = "";
	/**
	 * Start and end of the queried range, passed as received in the intent extras and sent as-is
	 * to the server.
	 */
	private String mStartDate;
	private String mEndDate;
	
	private int mChannelNo;
	/**
	 * Index in mListData of the file whose stream is open or playing; server calls that name a
	 * channel read their channel id from this entry.
	 */
	private int mIndexPlay;
	/**
	 * Index of the file to open once the current stream is closed; when it equals mIndexPlay, no
	 * switch is pending and a finished close just stops there.
	 */
	private int mIndexPlayNext;
	
	/**
	 * Heartbeat timer; a cancelled java.util.Timer cannot schedule more tasks, so each place that
	 * restarts the heartbeat builds a new one.
	 */
	private Timer mTimer;
	
	//下载视频
	@ViewInject(click = "toClickVideoDown", id = R.id.iv_vedio_down)
	private ImageView downImv;

	/**
	 * Rows shown by mAdapter; the same list object is filled in place, so notifyDataSetChanged is
	 * enough to refresh the view.
	 */
	private ArrayList<PlaybackModel> mListData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.activity_vedio_playback);
		// initUI and initData must run before requestPlayback, which reads the user id, version,
		// token and intent extras that initData loads.
		initUI();
		initData();
		requestPlayback();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here is undone in onResume only if the user had not paused by hand.
		mVv.pause();
	}
	
	@Override
	protected void onResume() {
		// The centre play button is hidden only while playback is meant to be running, so it
		// serves as the "was playing" flag.
		super.onResume();
        //恢复播放视频
		if(mIvStart.getVisibility()==View.GONE){
			mVv.start();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the heartbeat and nulling the handler ends the 500 ms loops: each checks
		// mHandlePlaying for null before posting again, and the request methods return early once
		// the activity is destroyed.
		if(mTimer != null){
			mTimer.cancel();
		}
		mVv.stopPlayback();
		mHandlePlaying = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The detail screen sends back its playback position under "position"; a missing extra
		// gives 0, the file's start.
		if(requestCode == REQUEST_VEDIO_PLAYBACK_DETAIL && resultCode == RESULT_OK){
			int position = data.getIntExtra("position", 0);
			// The position arrives in ms from the detail screen and is applied unless the user had
			// paused; onPause has paused the player, and onResume restarts it after this.
			if(mIvStart.getVisibility()==View.GONE){
				mVv.seekTo(position);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//初始化控件
	private void initUI(){
		mTvNum.setText("0" + getString(R.string.vedio_nums));
		mLlOperate.setVisibility(View.GONE);
		// The completion and info listeners only log; the switch to the next file is driven by the
		// position check in mHandlePlaying, not by onCompletion.
		mVv.setOnCompletionListener(mOnComletionListener);
		mVv.setOnInfoListener(mOnInfoListener);
		mVv.setOnErrorListener(mOnErrorListener);
		mLv.setOnItemClickListener(mOnItemClickListener);
		// The seek bar stays disabled, so the slider takes no user input here.
		mSb.setEnabled(false);
	}
	
	private void initData(){
		E6Log.printi(TAG, "initData");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		mListData = new ArrayList<PlaybackModel>();
		mAdapter = new PlaybackAdapter(this, mListData);
		mLv.setAdapter(mAdapter);
		
		// A row's own button extracts that row's file, using the row's channel id and begin and
		// end times; mVehcileId and mVehicleName are read at click time, so setting them after
		// this callback is fine.
		mAdapter.setCallBack(new CommAdapterCallBack() {
			@Override
			public void doViewClickByPosition(int position) {
				openTakeVedioDialog( mVehcileId , mVehicleName , String.valueOf(mListData.get(position).getChannelId()),
						mListData.get(position).getBeginTime(),mListData.get(position).getEndTime());
			}
		});
		
		//这里请求的视频是 历史存储视频 （虽然使用keyId）
		mVehcileId = getIntent().getStringExtra("vehicleId");
		mVehicleName = getIntent().getStringExtra("vehicleName");
		mCenterId = getIntent().getStringExtra("centerId");
		// A missing "channelNo" extra gives channel 0, which also shows in the title.
		mChannelNo = getIntent().getIntExtra("channelNo", 0);
		mStartDate = getIntent().getStringExtra("startDate");
		mEndDate = getIntent().getStringExtra("endDate");
		
		mTvTitle.setText(getString(R.string.vedio_aisle) + String.valueOf(mChannelNo));
		mTvLicense.setText(mVehicleName);
	}
	//返回按钮点击事件
	public void onClickBack(View view){
		onBackPressed();
	}
	//点击底部播放按钮和中央播放按钮，都会触发播放，或者结束播放
	public void onClickStart(View view){
		// Toggles between pause and play and keeps both play buttons in step: the centre button
		// shows only while paused, and the bar button shows the matching icon.
		if(mVv.isPlaying()){
			mVv.pause();
			mIbStart.setImageResource(R.drawable.icon_video_s_play);
			mIvStart.setVisibility(View.VISIBLE);
		}else{
			mVv.start();
			mIbStart.setImageResource(R.drawable.icon_video_s_suspend);
			mIvStart.setVisibility(View.GONE);
		}
	}
	//下载视频发起提取按钮点击
	public void toClickVideoDown(View view){
		// Extracts the file at mIndexPlayNext, which equals mIndexPlay except between a file's end
		// and the next switch, using the activity's channel number rather than the row's.
		openTakeVedioDialog( mVehcileId , mVehicleName , String.valueOf(mChannelNo),
				mListData.get(mIndexPlayNext).getBeginTime(),mListData.get(mIndexPlayNext).getEndTime());
	}
	//点击下载视频容器下载图片按钮发起视频提取
	private void openTakeVedioDialog(final String vehicleId , final String vehicleName , final String route , final String startTime , final String endTime){
	    try {
            // First checks whether the vehicle is online and its ACC state; the extraction dialog
            // opens only when the vehicle is online, after a confirm step if ACC reports a value
            // other than 2.
            showLoadingDialog("正在检查车辆在线状态");
            JSONObject object = new JSONObject();
            object.put("vehicleId",vehicleId);
            // The JSON body holds just the vehicle id; the xUtils callbacks arrive after this
            // method returns, so the loading dialog stays up until onSuccess or onError.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(VedioPlaybackActivity.this , url_online,object), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject object = new JSONObject(s);
                        int code = object.optInt("code");
                        if (code == 1) {
                            JSONObject jsonObject = object.optJSONObject("result");
                            // If the server omits these fields, the defaults 1 and 2 make the
                            // check pass as online and skip the ACC warning.
                            int onlineStatus = jsonObject.optInt("onlineStatus",1);//在线状态
                            int accStatus = jsonObject.optInt("accStatus",2);//ACC状态
                            // Not online opens a ReminderArrears screen with the text below
                            // instead of a dialog; no request is sent.
                            if (onlineStatus != 1) {
                                //车辆不在线
                                Intent in = new Intent(VedioPlaybackActivity.this , ReminderArrears.class);
                                in.putExtra("header" , "提示");
                                in.putExtra("message" , "车辆不在线，无法进行视频提取");
                                startActivity(in);
                            } else {
                                if (onlineStatus == 1) {
                                    //车辆在线
                                    //需要继续判断车辆ACC状态
                                    if (accStatus != 2) {
                                        //弹框提示是否ACC状态下继续上传？
                                        CommonAlertDialog dialog = new CommonAlertDialog(VedioPlaybackActivity.this , "提示" , "ACC关，远程提取视频可能会失败，或将导致车辆电源电量过度消耗",
                                                "继续使用","取消");
                                        // The extraction dialog opens only if the user confirms;
                                        // cancelling leaves nothing pending.
                                        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                                            @Override
                                            public void onSubmitClick() {
                                                showAndTakeUp(vehicleId , vehicleName , route , startTime , endTime);
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        //直接发起视频提取请求
                                        showAndTakeUp(vehicleId , vehicleName , route , startTime , endTime);
                                    }

                                }
                            }
                        } else {
                            // Any code other than 1 is handed to HttpRespCodeFilter with the
                            // server's message; a missing "result" object throws inside this try
                            // and the exception is just printed.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext() ,code ,object.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A network failure only dismisses the loader and shows a toast; nothing is
                    // retried.
                    hiddenLoadingDialog();
                    Toast.makeText(VedioPlaybackActivity.this , "网络异常,请稍后再试",Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        }catch (Exception e){
	        e.printStackTrace();
        }
    }

    private void showAndTakeUp(String vehicleId , final String vehicleName , String route , String startTime , String endTime){
	    // The dialog collects the channel and the time range; its doTakeUp callback then sends the
	    // extraction request with the values the user confirmed.
	    VideoTakeUpDialog dialog = new VideoTakeUpDialog(VedioPlaybackActivity.this,vehicleId,vehicleName,route,1,2,startTime,endTime);
        dialog.setOnVideoTakeUpCall(new VideoTakeUpDialog.OnVideoTakeUpCall() {
            @Override
            public void doTakeUp(String vehicleId, String channelStr, String video_start_time, String video_end_time) {
                // Values are taken from the dialog's callback arguments, not from this method's
                // parameters, so user edits in the dialog are what get sent.
                showLoadingDialog("正在提交数据,请稍等...");
                // Fixed fields: data terminal id 0, an empty video name and video quality 2;
                // "commid" is the centre id from the intent.
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("channelId" , channelStr);
                map.put("commid" , mCenterId);
                map.put("dataTerminalId",0);
                map.put("startTime" , video_start_time);
                map.put("endTime" , video_end_time);
                map.put("vehicleId",vehicleId);
                map.put("videoName","");
                map.put("videoQuality",2);
                // Sent as a GET with the map as query parameters; code 1 means the extraction was
                // accepted and opens the extraction list screen.
                x.http().get(HttpUtils.getxUtils3Param(VedioPlaybackActivity.this ,url_video_take_up,map), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            hiddenLoadingDialog();
                            JSONObject retObj = new JSONObject(s);
                            int code = retObj.optInt("code");
                            if(code == 1){
                                startActivity(new Intent(VedioPlaybackActivity.this,TakeVideoDownActivity.class));
                            } else {
                                HttpRespCodeFilter.doCodeFilter(getBaseContext() , code , retObj.optString("message"));
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        hiddenLoadingDialog();
                        Toast.makeText(VedioPlaybackActivity.this , "网络异常,请稍后再试",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        dialog.show();
    }


    //视频全屏
	public void onClickFull(View view){
		navigateToPlaybackDetail();
	}
	
	//播放视频
	private void playVedio(){
		E6Log.printi(TAG, "playVedio");
		// The URL comes from requestGetVideoUrl, which stores it on this entry just before calling
		// here.
		mVv.setVideoPath(mListData.get(mIndexPlay).getUrl());
		E6Log.printd(TAG, "url:" + mListData.get(mIndexPlay).getUrl());
		mVv.requestFocus();
		mVv.start();
		
		mIvStart.setVisibility(View.GONE);
		mLlOperate.setVisibility(View.VISIBLE);
		mIbStart.setImageResource(R.drawable.icon_video_s_suspend);
		//播放视频的时候，显示下载视频的按钮
		downImv.setVisibility(View.VISIBLE);
		
		// Marks the playing row for the adapter; playNextVideo clears it when another file takes
		// over.
		mListData.get(mIndexPlay).setPlayState(1);
		mAdapter.notifyDataSetChanged();
		
		// First heartbeat after 100 ms, then one every PERIOD_HEART (10 s) until the timer is
		// cancelled for a close or onDestroy.
		mTimer = new Timer();
		mPlayHeart = new PlayHeart();
		mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
		
		// Starts the progress loop; skipped once onDestroy has nulled the handler.
		if(mHandlePlaying != null){
			mHandlePlaying.sendEmptyMessage(MSG_UPDATE_VIDEO_PROCESS);
		}
	}
	
	//播放下一个视频
	private void playNextVideo(){
		E6Log.printi(TAG, "playNextVideo");
		// Moves the playing mark and mIndexPlay to the pending file; the caller then runs
		// requestOpenReviewVedio, which opens the stream for the new mIndexPlay.
		mListData.get(mIndexPlay).setPlayState(0);
		mListData.get(mIndexPlayNext).setPlayState(1);
		mIndexPlay = mIndexPlayNext;
		mAdapter.notifyDataSetChanged();
		
		//播放下一个文件前先stopPlayback，之后重新setVideoPath
		mVv.stopPlayback();
	}
	
	//视频播放结束时的监听
	private PLOnCompletionListener mOnComletionListener = new PLOnCompletionListener() {
		@Override
		public void onCompletion() {
			//一个视频播放完成
			E6Log.printi(TAG, "onCompletion");
		}
	};
	
	//视频播放信息监听
	private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
		@Override
		public void onInfo(int what, int extra) {
			E6Log.printi(TAG, "onInfo:" + what);
		}
	};
	
	//视频播放出错时的监听
	private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
		@Override
		public boolean onError(int errorCode) {
			//播放视频时出错
			E6Log.printi(TAG, "onError:" + errorCode);
			//视频加载失败
			if(errorCode == -2){
				// Only error code -2 shows a toast; every code is logged.
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_open_eooro), Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	};
	
	private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			E6Log.printd(TAG, "onStopTrackingTouch:" + progress);
			if(mVv.isPlaying()){
				mVv.seekTo(progress);
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			E6Log.printd(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}
	};
	//下部文件列表条目点击事件
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//需要关闭当前视频
			if(position == mIndexPlay){
				
			} else {
				// Clicking the row already playing does nothing; otherwise the progress loop and
				// heartbeat stop before the close request, so neither runs against the stream
				// being closed.
				if(mHandlePlaying != null){
					mHandlePlaying.removeMessages(MSG_UPDATE_VIDEO_PROCESS);
				}
				// The file to open once requestGetCloseState reports the close as done.
				mIndexPlayNext = position;
				if(mTimer != null){
					mTimer.cancel();
				}
				// requestCloseVedio shows its own loading dialog and, if the close is refused by
				// status or network, restarts the heartbeat for the stream still open.
				requestCloseVedio();
                //下载图标隐藏
                downImv.setVisibility(View.GONE);
			}
		}
	};
	
	//设置已经播放 的时间
	private void updateCurrentTime(int currentTimemill){
		// hh holds whole minutes and mm seconds. Example: 125000 ms gives 125 s, shown as "02:05";
		// 3725000 ms shows "62:05".
		int second = currentTimemill / 1000;
		int hh = second / 60;
		int mm = second % 60; 
		String durationStr = String.format("%02d:%02d", hh, mm);
		mTvCurrent.setText(durationStr);
	}
	
	private void updateAllTime(int duration){
		int second = duration / 1000;
		int hh = second % 3600 / 60;
		int mm = second % 60; 
		String durationStr = String.format("%02d:%02d", hh, mm);
		mTvAll.setText(durationStr);
	}
	//显示加载dialog
	public void showLoadingDialog(String msg) {
		E6Log.printd(TAG, "showLoadingDialog");
		// Dismisses any earlier dialog first, so prodia never loses track of one still showing.
		hiddenLoadingDialog();
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		prodia.show();
	}
	//隐藏加载dialog
	public void hiddenLoadingDialog() {
		E6Log.printd(TAG, "hiddenLoadingDialog");
		// Safe to call when nothing is shown, since the reference is cleared after dismissing.
		if (null != prodia) {
			prodia.dismiss();
			prodia = null;
		}
	}
	//导航
	private void navigateToPlaybackDetail(){
		// Hands over the current file's URL, position and duration so the detail screen can
		// continue from the same point; its result comes back through onActivityResult.
		Intent intent = new Intent(this, VedioPlaybackDetailActivity.class);
		intent.putExtra("vehicleName", mVehicleName);
		intent.putExtra("no", mChannelNo);
		intent.putExtra("url", mListData.get(mIndexPlay).getUrl());
		intent.putExtra("position", (int)mVv.getCurrentPosition());
		intent.putExtra("duration", (int)mListData.get(mIndexPlay).getDuration());
		startActivityForResult(intent, REQUEST_VEDIO_PLAYBACK_DETAIL);
	}
	
	//请求获得视频回放地址
	private void requestPlayback(){
		// Each step of the request chain checks this first, so callbacks or polls that fire after
		// the user leaves send nothing more.
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestPlayback");
		showLoadingDialog(getString(R.string.vedio_loading_data));
		
		JSONObject jsonObject = new JSONObject();
		// If building or encrypting the JSON throws, sid stays empty and the request is still sent
		// with it.
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			jsonObject.put("channelid", mChannelNo);
			jsonObject.put("starttime", mStartDate);
			jsonObject.put("endtime", mEndDate);
			E6Log.printd(TAG, urlPlayback);
			// The JSON is encrypted with DES3 and each "+" in the result is replaced by "%2B"
			// before it goes into the "sid" form field; every request method here builds sid this
			// way.
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlPlayback, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				hiddenLoadingDialog();
				try {
					JSONObject jsonObject = new JSONObject(t);
					// Success needs both status "1" and data.Success; either failure shows the
					// server's message and ends the chain here.
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						JSONObject dataJo = jsonObject.getJSONObject("data");
						if(dataJo.optBoolean("Success")){
							//获取到查询文件列表用的keyId
							mKeyId = dataJo.optString("ResultData");
							// The loading dialog from this request was just dismissed; the file
							// list request runs without one of its own.
							requestGetFileList();
						} else {
							Toast.makeText(VedioPlaybackActivity.this, dataJo.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//请求获得视频文件列表
	private void requestGetFileList(){
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestGetFileList");
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("keyid", mKeyId);
			jsonObject.put("starttime", mStartDate);
			jsonObject.put("endtime", mEndDate);
			E6Log.printd(TAG, urlFileList);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlFileList, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						// data.Success, data.ResultCode and data.ResultData are read together;
						// ResultCode 4 ends the flow with the server's message even when Success
						// is true.
						boolean isSuccess = jsonObject.getJSONObject("data").optBoolean("Success");
						JSONArray dataJa = jsonObject.getJSONObject("data").optJSONArray("ResultData");
						int resultCode = jsonObject.getJSONObject("data").optInt("ResultCode");
						if(isSuccess){
							if(resultCode == 4){
								hiddenLoadingDialog();
								Toast.makeText(VedioPlaybackActivity.this, jsonObject.getJSONObject("data").optString("ResultMessage"), Toast.LENGTH_SHORT).show();
							} else {
								// A missing ResultData array means the list is not ready, so the
								// same request is sent again at once, with no delay, until an
								// array arrives or the request fails.
								if(dataJa == null){
									//还没有数据，重新请求
									requestGetFileList();
								} else {
									hiddenLoadingDialog();
									// Each entry becomes a row with play state 0; the duration is
									// derived from its begin and end times by
									// DateUtil.getDuration.
									for(int i = 0; i < dataJa.length(); i++){
										JSONObject dataJo = dataJa.getJSONObject(i);
										PlaybackModel model = new PlaybackModel();
										model.setChannelId(dataJo.optInt("ChannalID"));
										model.setBeginTime(dataJo.optString("BeginTime"));
										model.setEndTime(dataJo.optString("EndTime"));
										model.setFilesize(dataJo.optLong("FileSize"));
										model.setDuration(DateUtil.getDuration(model.getBeginTime(), model.getEndTime()));
										model.setPlayState(0);
										mListData.add(model);
									}
									
									// An empty array still ends the flow, with a "no file" toast
									// and nothing opened.
									if(mListData.size() == 0){
										Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_no_file), Toast.LENGTH_SHORT).show();
									} else {
										mAdapter.notifyDataSetChanged();
										// Playback always starts at the first file; mIndexPlayNext
										// is set equal so no switch is pending.
										mIndexPlay = 0;
										mIndexPlayNext = mIndexPlay;
										mTvNum.setText(String.valueOf(mListData.size()) + getString(R.string.vedio_nums));
										requestOpenReviewVedio();
									}
								}
							}
						} else {
							hiddenLoadingDialog();
							Toast.makeText(VedioPlaybackActivity.this, jsonObject.getJSONObject("data").optString("ResultMessage"), Toast.LENGTH_SHORT).show();
						}
					} else {
						hiddenLoadingDialog();
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					hiddenLoadingDialog();
					Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//打开视频回放
	private void requestOpenReviewVedio(){
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestOpenReviewVedio");
		showLoadingDialog(getString(R.string.vedio_loading_data));
		
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			// Opens the stream for the file at mIndexPlay, using that file's own channel and time
			// range rather than the full query range.
			jsonObject.put("channelid", mListData.get(mIndexPlay).getChannelId());
			jsonObject.put("starttime", mListData.get(mIndexPlay).getBeginTime());
			jsonObject.put("endtime", mListData.get(mIndexPlay).getEndTime());
			E6Log.printd(TAG, urlOpenReviewVedio);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlOpenReviewVedio, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						//调用GetOpenReviewVideoAjax获取RTMP地址
						boolean isSuccess = jsonObject.getJSONObject("data").optBoolean("Success");
						if(isSuccess){
							// The loading dialog stays up through the URL polling and is dismissed
							// only when a URL arrives or a step fails.
							requestGetVideoUrl();
						} else {
							hiddenLoadingDialog();
							Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_get_file_failure), Toast.LENGTH_SHORT).show();
						}
					} else {
						hiddenLoadingDialog();
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					hiddenLoadingDialog();
					Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//获得视频回放地址
	private void requestGetVideoUrl(){
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestGetVideoUrl");
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			// Only the channel is sent, so the server finds the stream opened by
			// requestOpenReviewVedio by vehicle, centre and channel.
			jsonObject.put("channelid", mListData.get(mIndexPlay).getChannelId());
			E6Log.printd(TAG, urlGetVidioUrl);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlGetVidioUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						JSONObject dataJa = jsonObject.getJSONObject("data");
						String url = dataJa.optString("RtmpUrl");
						// An empty RtmpUrl means the stream is not ready yet, so the request is
						// polled again after 500 ms, until the activity is gone.
						if(TextUtils.isEmpty(url)){
							if(mHandlePlaying != null){
								mHandlePlaying.postDelayed(new Runnable() {
									@Override
									public void run() {
										requestGetVideoUrl();
									}
								}, 500);
							}
						} else {
							hiddenLoadingDialog();
							// Storing the URL on the entry lets playVedio and the detail screen
							// read it from the list.
							mListData.get(mIndexPlay).setUrl(url);
							playVedio();
						}
					} else {
						hiddenLoadingDialog();
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					hiddenLoadingDialog();
					Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//发心跳包
	private void requestRenew(){
		// Runs on the Timer's thread, not the main thread, and has no destroyed check; onDestroy
		// stops it by cancelling mTimer.
		E6Log.printi(TAG, "requestRenew");
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			// Renews the stream for mIndexPlay; results are only logged and never stop playback.
			jsonObject.put("channelid", mListData.get(mIndexPlay).getChannelId());
			E6Log.printd(TAG, urlRenewReviewVideo);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlRenewReviewVideo, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						E6Log.printd(TAG, "requestRenew success");
					} else {
						E6Log.printd(TAG, "requestRenew msg:" + jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				E6Log.printd(TAG, "requestRenew is failure");
			}
		});
	}
	
	//发送关闭当前视频请求
	private void requestCloseVedio(){
		// Sent after the heartbeat and progress loop have been stopped, either by a list click or
		// by the end of a file.
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestCloseVedio");
		
		// This dialog stays up through the close polling and is dismissed when
		// requestGetCloseState succeeds or fails.
		showLoadingDialog(getString(R.string.vedio_progressing));
		
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			// Closes the stream for mIndexPlay, which still points at the old file; mIndexPlay
			// moves only in playNextVideo.
			jsonObject.put("channelid", mListData.get(mIndexPlay).getChannelId());
			E6Log.printd(TAG, urlCloseVideo);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlCloseVideo, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						if(jsonObject.getJSONObject("data").optBoolean("Success")){
							//请求关闭视频状态
							E6Log.printd(TAG, "requestCloseVedio is success");
							// The close is only requested here; the next file can open only after
							// requestGetCloseState reports it done.
							requestGetCloseState();
						} else {
							// A refused close is retried right away. A status other than "1", or a
							// network failure, dismisses the loading dialog with a message.
							requestCloseVedio();
						}
					} else {
						E6Log.printd(TAG, "requestCloseVedio msg:" + jsonObject.optString("msg"));
						hiddenLoadingDialog();
						// The stream stays open, so the heartbeat stopped for the close starts again.
						if(!isDestroyed()){
							mTimer = new Timer();
							mPlayHeart = new PlayHeart();
							mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
						}
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				E6Log.printd(TAG, "requestCloseVedio is failure");
				hiddenLoadingDialog();
				// The stream stays open, so the heartbeat stopped for the close starts again.
				if(!isDestroyed()){
					mTimer = new Timer();
					mPlayHeart = new PlayHeart();
					mTimer.schedule(mPlayHeart, 100, PERIOD_HEART);
				}
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//请求关闭视频状态
	private void requestGetCloseState(){
		if(isDestroyed() || isFinishing()){
			return;
		}
		E6Log.printi(TAG, "requestGetCloseState");
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			jsonObject.put("channelid", mListData.get(mIndexPlay).getChannelId());
			E6Log.printd(TAG, urlGetCloseState);
			sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlGetCloseState, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				E6Log.printd(TAG, t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.has("status") && "1".equals(jsonObject.optString("status"))){
						if(jsonObject.getJSONObject("data").optBoolean("Success")){
							//可以播放下一个视频了
							E6Log.printd(TAG, "requestCloseVedio is success");
							hiddenLoadingDialog();
							// If the last file ended, mIndexPlayNext was not advanced, so this is
							// false and playback simply stops. Example: with 3 files and index 2
							// finished, both indexes stay 2.
							if(mIndexPlayNext != mIndexPlay){
								// Order matters: playNextVideo moves mIndexPlay to the new file
								// before requestOpenReviewVedio reads its channel and times.
								playNextVideo();
								requestOpenReviewVedio();
							}
						} else {
							// Keeps polling every 500 ms until the server reports the close as
							// done, or the activity is gone.
							if(mHandlePlaying != null){
								mHandlePlaying.postDelayed(new Runnable() {
									@Override
									public void run() {
										requestGetCloseState();
									}
								}, 500);
							}
						}
					} else {
						E6Log.printd(TAG, "requestCloseVedio msg:" + jsonObject.optString("msg"));
						hiddenLoadingDialog();
						Toast.makeText(VedioPlaybackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				}
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				E6Log.printd(TAG, "requestCloseVedio is failure");
				hiddenLoadingDialog();
				Toast.makeText(VedioPlaybackActivity.this, getString(R.string.vedio_internet_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Runs on the main thread; each MSG_UPDATE_VIDEO_PROCESS updates the elapsed time and either
	 * posts the next check in 500 ms or treats the file as finished.
	 */
	private Handler mHandlePlaying = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_UPDATE_VIDEO_PROCESS){
				// The position comes from the player, while the end point is the entry's duration
				// computed from its begin and end times, not the stream's own length.
				long position = mVv.getCurrentPosition();
				long totalDuration = mListData.get(mIndexPlay).getDuration();
				
				E6Log.printd(TAG, "position:" + position);
				E6Log.printd(TAG, "totalduration:" + totalDuration);
				updateCurrentTime((int) position);
				
				// Example: at a position of 30000 against a duration of 60000, the next check is
				// posted in 500 ms; once the position reaches the duration, the file is treated as
				// finished.
				if(position < totalDuration){
					if(mHandlePlaying != null){
						mHandlePlaying.sendEmptyMessageDelayed(MSG_UPDATE_VIDEO_PROCESS, 500);
					}
				} else {
					// The heartbeat stops before the close; if the close then fails,
					// requestCloseVedio starts a new one.
					if(mTimer != null){
						mTimer.cancel();
					}
					// Advances to the following file unless this was the last one, in which case
					// mIndexPlayNext keeps its value.
					if(mIndexPlay < mListData.size() - 1){
						mIndexPlayNext = mIndexPlay + 1;
					}
					// The close is sent even for the last file, so the server stream ends when
					// playback runs out.
					requestCloseVedio();
				}
			}
		}
	};
	
	/**
	 * Heartbeat period in milliseconds: 10 * 1000, that is 10 s between requestRenew calls.
	 */
	private final static long PERIOD_HEART = 10 * 1000;
	
	/**
	 * One task per playback; scheduled on a fresh mTimer each time the heartbeat starts.
	 */
	private class PlayHeart extends TimerTask{
		@Override
		public void run() {
			// Called on the Timer's background thread every PERIOD_HEART.
			requestRenew();
		}
	}
}
