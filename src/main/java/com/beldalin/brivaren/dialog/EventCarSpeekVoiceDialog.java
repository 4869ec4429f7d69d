/*
 * Runs a two-way audio call with a vehicle device inside a dialog. show builds the dialog and
 * posts an open request to the server; on success a 3-second timer polls for a WebSocket URL until
 * one arrives, and that URL is then opened. Once the socket opens, 8 kHz mono 16-bit microphone
 * audio is read on a background thread and sent as framed binary packets, while incoming frames
 * with the matching header are unpacked and written to an AudioTrack. A 1-second timer drives the
 * on-screen call clock, and a 30-second heartbeat checks device status, reconnecting the socket or
 * ending the call after repeated failures. Timer tasks and the socket's open, close and error
 * callbacks post to two Handlers, so UI and teardown work runs on the thread that built this
 * object; releaseSpeek undoes all of it.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.CommonAlertDialog.OnSubmitClickListener;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.AudioFileUtils;
import com.beldalin.brivaren.utils.ByteUtils;
import com.beldalin.brivaren.utils.JavaHexStr;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车辆对讲
 */
public class EventCarSpeekVoiceDialog {
	private Dialog myDialog;
	private Activity activity;
	/**
	 * Read only inside show when the dialog is built, so setCancleAble has an effect only if
	 * called before show.
	 */
	private Boolean isCancle = true;
	private String mVehicleId;
	private String mCenterId;
	private ImageView voiceImv;
	private TextView speekTv;
	private Button closeSpkBtn;
	/**
	 * connectingAnim plays while waiting for the socket; socketHandler swaps in speekingAnim once
	 * it opens.
	 */
	private AnimationDrawable connectingAnim,speekingAnim; //连接中的动画

	/**
	 * Every request carries vehicleid, wid and channelids "1"; only the open request also sends
	 * the event type and alarm time.
	 */
	private final String url_conn_equip = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/openAudio";
	private final String url_audio_wss = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getAudioUrl";
	private final String url_equip_heart = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getRenewAudio";
	private final String url_close_equip=UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getCloseAudio";


	private String eventType,eventTime;
	
	/**
	 * Kept after the first successful poll so reconnSocket can reopen the same stream without
	 * polling again.
	 */
	private String socketUrl;
	
	/**
	 * Only stores arguments, but the two Handler fields are initialised during construction and
	 * bind to this thread's Looper, so construct on a thread that has one, normally the UI thread.
	 */
	public EventCarSpeekVoiceDialog(Activity activity,String mVehicleId, String mCenterId,String eventType,String eventTime) {
		this.activity = activity;
		this.mVehicleId = mVehicleId;
		this.mCenterId=mCenterId;
		this.eventType=eventType;
		this.eventTime=eventTime;
	}
	
	
	public void show(){
		if(activity!=null){
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_speek_voice, null);
			myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
			// Back press or touch outside cancels the dialog and releases everything here; dismiss
			// through hidden does not fire this listener, so other exit paths release resources
			// themselves.
			myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					stopSpeekVoice();
					releaseSpeek();
				}
			});
			myDialog.show();
			DisplayMetrics metric = new DisplayMetrics(); 
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric); 
			int width= metric.widthPixels;
			int height= metric.heightPixels;
			int h1=height/4;
			int h2=height/8;
			// The frame is four fifths of the screen width, e.g. 1080 px wide gives 864 px.
			int h3=width*4/5;
			FrameLayout framedialog=(FrameLayout)view.findViewById(R.id.framedialog);
			LayoutParams params=new LayoutParams(h3,LayoutParams.WRAP_CONTENT);
			framedialog.setLayoutParams(params);
			voiceImv=(ImageView)view.findViewById(R.id.imv_voice);
			speekTv=(TextView)view.findViewById(R.id.tv_voice_speek);
			closeSpkBtn=(Button)view.findViewById(R.id.btn_close);
			// Both animations must be loaded before connectEquipVoice, which starts connectingAnim
			// straight away.
			connectingAnim=(AnimationDrawable) activity.getResources().getDrawable(R.drawable.connecting_anim);
			speekingAnim=(AnimationDrawable) activity.getResources().getDrawable(R.drawable.speeking_voice_anim);
			connectEquipVoice();
		}
	}
	
	
	/**
	 * 连接设备对讲
	 */
	private boolean connecting=false;  //是否初始化
	private void connectEquipVoice(){
		// The flag stops a second open request while one is pending or a call is live; it is set
		// before the post and cleared on any failure and in releaseSpeek.
		if(connecting==false){
			speekTv.setText("连线中...");
			if(connectingAnim!=null){
				voiceImv.setBackgroundDrawable(connectingAnim);
				if(!connectingAnim.isRunning()){
					connectingAnim.start();
				}
			}
			// Before the socket opens the close button offers to cancel; socketHandler rebinds it
			// to an end-call prompt on SOCKET_OPENED.
			closeSpkBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					closeVichleVoice("确定取消对讲?",true);
				}
			});
			AjaxParams params = new AjaxParams();
			params.put("vehicleid", mVehicleId);
			params.put("wid", mCenterId);
			params.put("channelids", "1");
			params.put("videoqualitystr", "1");//默认实时视频流
			params.put("eventtype", eventType);
			params.put("balarmtime", eventTime);
			FinalHttp clinet = HttpUtils.getFinalClinet(activity);

			connecting=true;

			clinet.post(url_conn_equip, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						JSONObject jsonObject = new JSONObject(t);
						// The server signals success with the string "1" in code; only then does
						// URL polling start, otherwise the server's message is shown.
						if ("1".equals(jsonObject.optString("code"))){
							startTimerGetAudioUrl();  //创建定时器获取对讲流的url
						}else{
							connecting=false;
							ToastUtils.show(activity,jsonObject.optString("message"));
							speekTv.setText(jsonObject.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						connecting=false;
						speekTv.setText("连线失败,请重连");
					}
				}

				@Override
				public void onFailure(Throwable arg0, String strMsg) {
					connecting=false;
					speekTv.setText("连线失败,请重连");
				}
			});
		}
	}


	/**
	 * 创建定时器获取音频wss
	 */
	Timer audioTimer=null;
	private void startTimerGetAudioUrl(){
		if(audioTimer==null){
			audioTimer=new Timer(true);
		}
		// The daemon timer runs the first poll at once and then every 3000 ms until getAudioUrl
		// cancels it.
		audioTimer.schedule(new AudioTask(), 0,3000);
	}


	/**
	 * Runs on the timer thread and only posts 0x808, so the HTTP poll is started from
	 * audioHandler's thread.
	 */
	class AudioTask extends TimerTask{
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0x808;
			audioHandler.sendMessage(msg);
		}
	}


	private void getAudioUrl(){
		AjaxParams params = new AjaxParams();
		params.put("vehicleid", mVehicleId);
		params.put("wid", mCenterId);
		params.put("channelids", "1");

		FinalHttp clinet = HttpUtils.getFinalClinet(activity);
		clinet.post(url_audio_wss, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					if ("1".equals(jsonObject.optString("code"))){
						jsonObject = jsonObject.getJSONObject("result");
						if(jsonObject.optBoolean("success")){
							JSONArray array = jsonObject.getJSONArray("videoTerminals");
							if (array.length() > 0) {
								String url = array.getJSONObject(0).optString("url");
								String errType=array.getJSONObject(0).optString("resultCode");
								// Either error code ends the attempt: polling stops, connecting
								// clears so a new open can be sent, and the dialog closes.
								if("ERR_004".equals(errType)||"ERR_002".equals(errType)){
									cancleTimer();
									ToastUtils.show(activity,"设备连接异常，请稍后重试");
									connecting=false;
									hidden();
								}else{
									// The null check keeps a late poll response from opening a
									// second socket; an empty URL leaves the timer running, so the
									// next tick retries.
									if(!StringUtils.isNull(url)&&sckClinet==null){
										cancleTimer();
										socketUrl=url;
										connAudioWebSocket(url);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Failures are ignored because the timer polls again in 3 seconds.
			@Override
			public void onFailure(Throwable arg0, String strMsg) {
			}
		});
	}


	/**
	 * 连接音频WebSocket
	 */
	private MyWebSocketClient sckClinet;
	/**
	 * An existing client is reused; reconnSocket nulls the old one first so a fresh instance is
	 * built.
	 */
	private void connAudioWebSocket(String url){
		if(sckClinet==null){
			try {
				sckClinet=new MyWebSocketClient(new URI(url));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		if(sckClinet!=null){
			try {
				// connect starts the connection without waiting for it, so success and failure
				// arrive later through onOpen and onError.
				sckClinet.connect();
			}catch (Exception e){
				ToastUtils.show(activity,"连接失败，请重试");
				e.printStackTrace();
				sckClinet.close();
				sckClinet=null;
			}
		}
	}

	//======================录音begin =======================
	private volatile AudioRecord audioRecord;
	/**
	 * Set by createAudioRecord and shared by the read size, the AudioTrack buffer, the packet
	 * capacity and the offset field; it stays 0 until a recorder has been created.
	 */
	private int bufferSizeInBytes = 0;
	/**
	 * Saved when the recorder is created and restored by stopRecord.
	 */
	private int oldAudioMode=AudioManager.MODE_NORMAL;
	private boolean oldSpeakerOn=false;

	class MyWebSocketClient extends WebSocketClient {
		public MyWebSocketClient(URI serverUri, Draft draft) {
			super(serverUri, draft);
		}

		public MyWebSocketClient(URI serverURI) {
			super(serverURI);
		}

		@Override
		public void onOpen(ServerHandshake handshakedata) {
			Log.i("msg","onOpen...");
			Message msg = new Message();
			msg.what =SOCKET_OPENED;
			socketHandler.sendMessage(msg);
		}

		@Override
		public void onMessage(String message) {
			Log.i("msg","onMessage="+message);

		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			try {
				// Frames are big-endian; 808543076 equals 0x30316364, the identifier getAutoBody
				// writes. The reader skips 2+6+5+8 bytes, then reads a 2-byte length, a 27-byte
				// header before the payload.
				int id=bytes.getInt();
				if(id==808543076){
					bytes.getShort();  //流水号
					bytes.get(new byte[6]);  //发送方手机号
					bytes.get();
					bytes.get();
					bytes.get();
					bytes.get();
					bytes.get();
					bytes.get(new byte[8]); //时间
					// The length is a signed short, so a value above 32767 reads negative, the
					// array allocation throws, and the catch drops the frame.
					int dataLength =bytes.getShort();
					byte[] data = new byte[dataLength];
					bytes.get(data);
					// Playback runs directly on the thread that delivers socket frames, not
					// through a Handler.
					play(data);
				}else{
					Log.e("msg","无效header="+id);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			Log.i("msg","onClose..."+reason);
			Message msg = new Message();
			msg.what =SOCKET_CLOSED;
			// Passing this lets socketHandler ignore closes from a client that has already been
			// replaced.
			msg.obj=this;
			socketHandler.sendMessage(msg);
		}

		@Override
		public void onError(Exception ex) {
			ex.printStackTrace();
			Log.e("msg","onError..."+ex.getMessage());
			Message msg = new Message();
			msg.what =SOCKET_ERROR;
			socketHandler.sendMessage(msg);
		}
	}


	class AudioRecordThread implements Runnable{
		@Override
		public void run() {
			byte[] recBuff = new byte[bufferSizeInBytes];
			int readBufferLength = 0;
			int seqNum=0;
			// The local snapshot is what the loop reads from, so a new recorder created later is
			// never read by this thread.
			AudioRecord record=audioRecord;
			// isRecord is volatile so stopRecord on the main thread ends this loop; the loop also
			// ends once the recorder it started with is replaced or cleared.
			while (isRecord && record!=null && record==audioRecord) {
				// read blocks until audio is available; only the two error codes end the loop
				// here.
				readBufferLength = record.read(recBuff, 0, bufferSizeInBytes);
				if(readBufferLength==AudioRecord.ERROR_INVALID_OPERATION || readBufferLength ==AudioRecord.ERROR_BAD_VALUE){
					Log.e("msg", "Could not read audio data.");
					break;
				}else{
					if(sckClinet!=null&&sckClinet.isOpen()){
						// Frames are sent only while the socket is open; reads while it is closed
						// are dropped and do not advance the sequence number.
						sckClinet.send(getAutoBody(mCenterId,recBuff,(short) seqNum));
						seqNum++;
						// The counter wraps after 65535, and the short cast keeps the low 16 bits,
						// e.g. 40000 is sent as -25536.
						if(seqNum>65535){
							seqNum=0;
						}
					}
				}
			}
		}
	}


	private volatile boolean isRecord = false;
	/**
	 * 启动录音
	 * @return 1000启动成功，1001SD卡异常，1002已经在录音
	 */
	public int startRecord(){
		// Returns 1000 when started, 1001 when AudioFileUtils reports no SD card, and 1002 when
		// already recording.
		Log.i("msg", "startRecord...");
		//判断是否有外部存储设备sdcard
		if (AudioFileUtils.isSdcardExit())	{
			if (isRecord){
				return 1002;
			}else{
				if(audioRecord==null){
					createAudioRecord();
				}
				// If createAudioRecord could not initialise a recorder this call throws, and the
				// SOCKET_OPENED branch catches it and shows a failure toast.
				audioRecord.startRecording();
				// Set before the thread starts so its loop condition holds from the first check.
				isRecord = true;
				// 开启录音发送线程
				new Thread(new AudioRecordThread()).start();
				return 1000;
			}
		}else{
			return 1001;
		}
	}

	/**
	 * socketHandler dispatches on these codes, so each value must differ from the others.
	 */
	private static  int SPEEK_CNT=0x9004;
	private static  int SPEEK_HEART=0x9005;
	private static  int SPEEK_HEART_OFFLINE=0x9006;  //超过三次心跳失败，对讲异常

	private static  int SOCKET_OPENED=0x9001;  //打开
	private static  int SOCKET_CLOSED=0x9002;  //关闭
	private static  int SOCKET_ERROR=0x9003;   //异常关闭

	private Handler socketHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what ==SOCKET_OPENED) {
					if(connectingAnim!=null)
						connectingAnim.stop();

					if(speekingAnim!=null){
						voiceImv.setBackgroundDrawable(speekingAnim);
						if(!speekingAnim.isRunning()){
							speekingAnim.start();
						}
					}

					try {
						startRecord();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show(activity,"录音启动失败");
					}
					//开始启动计时器
					if(speekTimer==null){
						speekTimer=new Timer(true);
					}
					// The counter restarts on every open, including reconnects; the first tick
					// fires at once, so the label shows 00:01 immediately.
					speekSecond=0;
					speekTimer.schedule(new SpeekTask(), 0, 1000);

					//每30秒更新音频心跳
					if(speekHeartTimer==null){
						speekHeartTimer=new Timer(true);
					}

					// Each open creates fresh timers when the fields are null, which cancleTimer
					// ensures, because a cancelled Timer cannot be scheduled again.
					speekHeartTimer.schedule(new SpeedHeartTask(), 3000, 30000);  //第一次延时3秒执行，之后每隔30秒执行一次

					closeSpkBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							closeVichleVoice("确定结束对讲?",true);
						}
					});
				}else if(msg.what ==SOCKET_CLOSED && msg.obj==sckClinet){
					ToastUtils.show(activity,"对讲服务关闭");
					releaseSpeek();
					stopSpeekVoice();
				}else if(msg.what ==SOCKET_ERROR){
					ToastUtils.show(activity,"对讲服务异常");
					releaseSpeek();
					stopSpeekVoice();
				} else if(msg.what==SPEEK_CNT){ //对讲计时
					speekSecond++;
					speekTv.setText("通话中"+getSpeekTime(speekSecond));
				}else if(msg.what==SPEEK_HEART){ //获取对讲心跳
					getSpeekHeart();
				}else if(msg.what==SPEEK_HEART_OFFLINE){
					ToastUtils.show(activity,"设备掉线");
					releaseSpeek();
					stopSpeekVoice();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		};
	};
	
	
	
	Timer speekTimer=null;
	int speekSecond=0;
	
	class SpeekTask extends TimerTask{
		@Override
		public void run() {
			Message msg = new Message();
			msg.what =SPEEK_CNT;
			socketHandler.sendMessage(msg);
		}
	}
	
	Timer speekHeartTimer=null;
	class SpeedHeartTask extends TimerTask{
		@Override
		public void run() {
			Message msg = new Message();
			msg.what =SPEEK_HEART;
			socketHandler.sendMessage(msg);
		}
	}


	private void createAudioRecord(){
		try {
			// 获得缓冲区字节大小8000
			bufferSizeInBytes = AudioRecord.getMinBufferSize(8000,
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// 创建AudioRecord对象
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
			// On a failed initialisation the recorder is released and the field left null, and the
			// audio mode is not changed.
			if(audioRecord.getState()!=AudioRecord.STATE_INITIALIZED){
				audioRecord.release();
				audioRecord=null;
				return;
			}

			AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			oldAudioMode=audioManager.getMode();
			oldSpeakerOn=audioManager.isSpeakerphoneOn();
			// Communication mode with speakerphone on routes the call audio; stopRecord puts back
			// the saved values.
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//通信模式
			audioManager.setSpeakerphoneOn(true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	// 获取出消息体
	private byte[] getAutoBody(String centerId,byte[] body,short flowId) {
		// 256 spare bytes above the audio size hold the header; the header's exact length depends
		// on what str2Bcd and longToByte return.
		ByteBuffer dataBuffer = ByteBuffer.allocateDirect(bufferSizeInBytes+256).order(ByteOrder.BIG_ENDIAN);
		dataBuffer.putInt(0x30316364); //标识符
		dataBuffer.putShort(flowId); //流水号
		dataBuffer.put(JavaHexStr.str2Bcd(centerId)); //发送方手机号
		dataBuffer.put((byte) 0x01);
		dataBuffer.put((byte) 0x00);
		dataBuffer.put((byte) 0x01);
		dataBuffer.put((byte) 0x00);
		dataBuffer.put((byte) 0x01);
		// The offset is the audio buffer size times the sequence number, e.g. 640 bytes at flowId
		// 3 gives 1920; a negative flowId gives a negative offset.
		dataBuffer.put(ByteUtils.longToByte(bufferSizeInBytes*flowId)); //偏移量
		dataBuffer.putShort((short) body.length); //数据长度
		dataBuffer.put(body);
		// position equals the bytes written, so the packet is sized first, then rewind moves back
		// to 0 for the copy.
		byte[] packet = new byte[dataBuffer.position()];
		((Buffer) dataBuffer).rewind();
		dataBuffer.get(packet);
		return packet;
	}




	/**
	 * 停止录音
	 */
	private void stopRecord(){
		if (audioRecord != null) {
			// Clearing isRecord and then nulling audioRecord both end the record thread's loop.
			isRecord = false;
			// 停止录音
			audioRecord.stop();
			// 释放资源
			audioRecord.release();
			audioRecord = null;
			AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(oldAudioMode);
			audioManager.setSpeakerphoneOn(oldSpeakerOn);
		}
	}


	/**
	 * 获取计时的时间
	 * @param seconds 已通话秒数
	 * @return mm:ss 格式的时间
	 */
	private String getSpeekTime(int seconds){
		// Minutes are not capped, e.g. 125 gives "02:05" and 6000 gives "100:00".
		int m=seconds/60;
		int s=seconds%60;
		String speekTime=(m<10?"0"+m:""+m)+":"+(s<10?"0"+s:""+s);
		return speekTime;
	}



	private AudioTrack audioTrack;

	private void createAudioTrack() {
		try {
			// Created lazily on the first received frame and started at once so later writes
			// stream out. Its buffer size comes from bufferSizeInBytes, which is 0 until
			// createAudioRecord has run.
			if (audioTrack == null) {
				audioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM,
						8000,
						AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT,
						bufferSizeInBytes, AudioTrack.MODE_STREAM);
				audioTrack.play();
			}
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releaseAudioTrack(){
		try {
			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public void play(byte[] b) {
		try {
			Log.d("msg", "audioTrack start...");
			// Returns without writing if the track could not be created; the next frame tries
			// creating it again.
			createAudioTrack();
			if (audioTrack != null) {
				audioTrack.write(b, 0, b.length);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//======================录音end =======================



	private void closeVichleVoice(String msg,boolean excuteFinish){
		// Only the confirm button acts: it tells the server to close, releases everything and,
		// when excuteFinish is true, dismisses the dialog.
		try {
			CommonAlertDialog dialog=new CommonAlertDialog(activity,"提示",msg,"确定","取消");
			dialog.setOnSubmitClickListener(new OnSubmitClickListener() {
				@Override
				public void onSubmitClick() {
					if(connectingAnim!=null)
						connectingAnim.stop();

					if(speekingAnim!=null)
						speekingAnim.stop();
					voiceImv.setBackgroundResource(R.drawable.icon_recording);
					//发送关闭指令
					stopSpeekVoice();
					releaseSpeek();

					if(excuteFinish)
						hidden();
				}
			});
			dialog.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 获取对讲心跳 renew 3秒后执行首次心跳，之后30秒执行更新
	 */
	private int speekHeartFailCnt=0;
	/**
	 * Runs on socketHandler's thread each time the heartbeat timer fires, 3 s after opening and
	 * then every 30 s.
	 */
	private void getSpeekHeart(){
		AjaxParams params = new AjaxParams();
		params.put("vehicleid", mVehicleId);
		params.put("wid", mCenterId);
		params.put("channelids", "1");

		FinalHttp clinet = HttpUtils.getFinalClinet(activity);
		clinet.post(url_equip_heart, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					// The count is checked before the response is parsed, so the fifth heartbeat
					// after four reconnects ends the call even if this response is healthy.
					if(speekHeartFailCnt>3){  //心跳失败次数超过三次
						ToastUtils.show(activity,"更新心跳异常，关闭通话");
						Message msg = new Message();
						msg.what =SPEEK_HEART_OFFLINE;
						socketHandler.sendMessage(msg);
					}else{
						JSONObject jsonObject = new JSONObject(t);
						if ("1".equals(jsonObject.optString("code"))){
							jsonObject = jsonObject.getJSONObject("result");
							if(jsonObject.optBoolean("success")){
								JSONArray array = jsonObject.getJSONArray("videoTerminals");
								if (array.length() > 0) {
									if(array.getJSONObject(0).optBoolean("success")){
										String videoStatus=array.getJSONObject(0).optString("videoStatus");

										// Status "2" is the only healthy value; any other status
										// or failure flag triggers a reconnect.
										if(!"2".equals(videoStatus)){  //如果视频状态不为2表示需重新连接websocket
											reconnSocket();
										}else{
											Log.i("msg","心跳正常...");
										}
									}else{  //设备连接异常
										reconnSocket();
									}
								}
							}else{
								reconnSocket();
							}
						}else{
							reconnSocket();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable arg0, String strMsg) {
				ToastUtils.show(activity,"更新心跳异常，关闭通话");
				Message msg = new Message();
				msg.what =SPEEK_HEART_OFFLINE;
				socketHandler.sendMessage(msg);
			}
		});
	}


	/**
	 * 异常情况下重新连接socket
	 */
	private void reconnSocket(){
		try {
			// Counted before the URL check, so attempts without a stored URL still move toward the
			// limit.
			speekHeartFailCnt++;
			//重新连接Socket服务
			if(StringUtils.isNull(socketUrl)){
				return;
			}
			stopRecord();

			// cancleTimer resets the failure count, so it is saved and restored to let failures
			// build up across reconnects.
			int failCnt=speekHeartFailCnt;
			cancleTimer();  //关闭所有计时器
			speekHeartFailCnt=failCnt;

			// The old client is nulled before its onClose is handled, so its SOCKET_CLOSED message
			// is ignored.
			if(sckClinet!=null){
				sckClinet.close();
				sckClinet=null;
			}

			connAudioWebSocket(socketUrl);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * 停止对讲
	 */
	private void stopSpeekVoice(){
		// Posts the server close request and ignores both the result and any failure.
		AjaxParams params = new AjaxParams();
		params.put("vehicleid", mVehicleId);
		params.put("wid", mCenterId);
		params.put("channelids", "1");
		FinalHttp clinet = HttpUtils.getFinalClinet(activity);
		clinet.post(url_close_equip, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
			}

			@Override
			public void onFailure(Throwable arg0, String strMsg) {
			}
		});
		
	}


	/**
	 * Cancels and nulls all three timers so the next open creates new ones; the heartbeat failure
	 * count resets only when a heartbeat timer existed.
	 */
	private void cancleTimer(){
		//关闭获取流的计时器
		if(audioTimer!=null){
			audioTimer.cancel();
			audioTimer = null;
		}

		//关闭计时器操作
		if(speekTimer!=null){
			speekTimer.cancel();
			speekTimer=null;
		}


		if(speekHeartTimer!=null){  //关闭心跳定时器
			speekHeartFailCnt=0;
			speekHeartTimer.cancel();
			speekHeartTimer=null;
		}
	}







	/**
	 * Full teardown, also clearing connecting so a new open is allowed; the socket field is nulled
	 * right after close so that socket's later SOCKET_CLOSED is ignored.
	 */
	private void releaseSpeek(){
		try {
			connecting=false;
			stopRecord();
			releaseAudioTrack();
			cancleTimer();

			if(sckClinet!=null){
				sckClinet.close();
				sckClinet=null;
			}
			hidden();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	

	public void setCancleAble(Boolean isCancle){
		this.isCancle = isCancle;
	}

	
	/**
	 * Handles only 0x808 from AudioTask, turning each timer tick into a poll on this handler's
	 * thread.
	 */
	private Handler audioHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x808) {
				getAudioUrl();
			}
		}
	};



	/**
	 * Only dismisses the dialog, which does not fire the cancel listener or release audio, timers
	 * or the socket.
	 */
	public void hidden(){
		if(myDialog!=null){
			myDialog.dismiss();
		}
	}
}
