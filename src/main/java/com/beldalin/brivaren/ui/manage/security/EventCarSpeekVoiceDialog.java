/*
 * Runs a live two-way voice call with a vehicle terminal inside a dialog. show builds the dialog
 * and calls connectEquipVoice, which posts an open-audio request; on success a 3-second timer
 * polls getAudioUrl until the server returns a WebSocket address, and connAudioWebSocket then
 * opens MyWebSocketClient. Socket callbacks are turned into messages on socketHandler, which
 * starts microphone capture, a one-second call clock and a 30-second heartbeat. Captured 8000 Hz
 * mono 16-bit PCM is framed by getAutoBody and sent, while incoming binary frames are parsed and
 * written to an AudioTrack. Cancel, confirmation, socket close or error and heartbeat loss end in
 * releaseSpeek, usually with stopSpeekVoice, which stop audio, timers and the socket and dismiss
 * the dialog.
 */
package com.beldalin.brivaren.ui.manage.security;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.AudioFileUtils;
import com.beldalin.brivaren.utils.ByteUtils;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.JavaHexStr;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;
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
 * 报警实时对讲
 *
 */
public class EventCarSpeekVoiceDialog{

    private static final String TAG = "EventCarSpeekVoiceDialog";
    private Activity activity;
    private Dialog myDialog;
    /**
     * Read only when show builds the dialog, so setCancleAble must be called before show to have
     * any effect.
     */
    private Boolean isCancle = true;

    private ImageView voiceImv;
    private TextView speekTv;
    private Button closeSpkBtn;
    private AnimationDrawable connectingAnim;
    private AnimationDrawable speekingAnim;
    private String socketUrl;
    private String mVehicleId;
    private String mCenterId;
    private String eventType;
    private String eventTime="";
    /**
     * Non-null from creation in connAudioWebSocket until releaseSpeek or reconnSocket closes it.
     * getAudioUrl checks it for null so only one socket is opened, and socketHandler compares
     * close messages against it.
     */
    private MyWebSocketClient sckClinet;
    /**
     * Set just before the open-audio request and cleared on any failure or release, so repeated
     * connectEquipVoice calls cannot send a second request while one is pending or a call is live.
     */
    private boolean connecting=false; //连接中...
    public EventCarSpeekVoiceDialog(Activity activity, String mVehicleId, String centerId, String eventType, String eventTime){
        this.activity = activity;
        this.mVehicleId = mVehicleId;
        this.mCenterId = centerId;
        this.eventType =  eventType;
        this.eventTime = eventTime;
    }

    /**
     * Does nothing when activity is null. The cancel listener runs on back press or outside touch
     * when cancelable, and tells the server to close audio before releasing local resources.
     */
    public void show(){
        if(null != activity){
            LayoutInflater inflater = activity.getLayoutInflater();
            final View view = inflater.inflate(R.layout.dialog_speek_voice, null);
            myDialog = DialogUtils.createDialogByView(activity, view, isCancle);
            myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    stopSpeekVoice();
                    releaseSpeek();
                }
            });
            myDialog.show();

            DisplayMetrics dm= new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width= dm.widthPixels;
            int height=dm.heightPixels;

            int margin_top=height/4;
            int margin_bt=height/8;
            // Only this width is applied to the frame, which gets 4/5 of the screen width, e.g.
            // 1080 px wide gives 864 px, with height wrapping content.
            int margin_lr=width*4/5;
            FrameLayout frame_layout=(FrameLayout)view.findViewById(R.id.framedialog);
            LayoutParams lParams=new LayoutParams(margin_lr,LayoutParams.WRAP_CONTENT);
            frame_layout.setLayoutParams(lParams);

            voiceImv = (ImageView)view.findViewById(R.id.imv_voice);
            speekTv = (TextView)view.findViewById(R.id.tv_voice_speek);
            closeSpkBtn = (Button) view.findViewById(R.id.btn_close);

            connectingAnim = (AnimationDrawable)activity.getResources().getDrawable(R.drawable.connecting_anim);
            speekingAnim = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.speeking_voice_anim);
            // Must come after the three views are looked up, because connectEquipVoice writes to
            // speekTv, voiceImv and closeSpkBtn straight away.
            connectEquipVoice();
        }
    }

    /**开启实时对讲
     * 1.连接中..
     * 2.对讲中..
     * 3.连接失败
     **/
    private void connectEquipVoice(){
        if(!connecting){
            speekTv.setText("连线中...");
            if(null!=connectingAnim){
                voiceImv.setBackgroundDrawable(connectingAnim);
                if(!connectingAnim.isRunning()){
                    connectingAnim.start();
                }
            }

            // While connecting, the button asks to cancel the call; the SOCKET_OPENED branch later
            // replaces this listener with one that asks to end it.
            closeSpkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeVichleVoice("确定取消对讲?", true);
                }
            });

            AjaxParams params  = new AjaxParams();
            params.put("vehicleid", mVehicleId);
            params.put("wid", mCenterId);
            params.put("channelids", "1");
            params.put("videoqualitystr", "1");
            params.put("eventtype", eventType);
            params.put("balarmtime", eventTime);
            FinalHttp finalClinet = HttpUtils.getFinalClinet(activity);
            // Raised before the asynchronous post, so a second call made before the reply arrives
            // is already blocked.
            connecting=true;
            finalClinet.post(YunUrlHelper.openAudio(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try{
                        JSONObject json = new JSONObject(t);
                        // Code "1" means the request was accepted; connecting stays true and
                        // polling for the stream address begins. Any other code shows the server
                        // message both as a toast and in the label.
                        if("1".equals(json.optString("code"))){
                            startTimerGetAudioUrl();
                            return;
                        }else{
                            connecting=false;
                            ToastUtils.show(activity, json.optString("message"));
                            speekTv.setText(json.optString("message"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        connecting=false;
                        speekTv.setText("连线失败,请重连");
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    connecting=false;
                    speekTv.setText("连线失败,请重连");
                }
            });
        }

    }

    /**
     * Daemon timer for address polling; cancleTimer cancels and nulls it so the next start creates
     * a new one, since a cancelled Timer cannot be scheduled again.
     */
    Timer audioTimer = null;
    private void startTimerGetAudioUrl(){
        if(audioTimer == null) {
            audioTimer = new Timer(true);
        }
        // Runs at once and then every 3000 ms. The task only posts message 0x0808, so getAudioUrl
        // runs on audioHandler's thread rather than the timer thread.
        audioTimer.schedule(new AudioTask(), 0L,3000);
    }

    /**定时器触发获取音频url
     *
     */
    private Handler audioHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if(what == 0x0808){
                getAudioUrl();
            }
        }
    };


    class AudioTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0x0808;
            // 发送
            audioHandler.sendMessage(message);

        }
    }

    /**
     * 获取语音url
     */
    private void getAudioUrl(){
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehicleId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        FinalHttp finalClinet = HttpUtils.getFinalClinet(activity);
        finalClinet.post(YunUrlHelper.getAudioUrl(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try{
                    JSONObject json = new JSONObject(t);
                    if("1".equals(json.optString("code"))){
                        JSONObject result_json = json.getJSONObject("result");
                        if(result_json.optBoolean("success")){
                            JSONArray vaTerminalsArr = result_json.getJSONArray("videoTerminals");
                            if(vaTerminalsArr.length()>0){
                                // Only the first terminal in the array is checked; an empty array
                                // leaves the timer polling.
                                String url = vaTerminalsArr.getJSONObject(0).optString("url");
                                String resultCode = vaTerminalsArr.getJSONObject(0).optString("resultCode");
                                // Either of these result codes stops polling, clears the
                                // connecting flag and dismisses the dialog without calling the
                                // close-audio endpoint.
                                if("ERR_004".equals(resultCode) || "ERR_002".equals(resultCode)){
                                    cancleTimer();
                                    ToastUtils.show(activity,"设备连接异常，请稍后重试");
                                    connecting=false;
                                    hidden();//连接异常关闭此弹窗
                                    return;
                                }
                                // An empty address keeps the poll running. Once an address arrives
                                // and no client exists, polling stops and the address is kept in
                                // socketUrl for reconnSocket.
                                if(!StringUtils.isNull(url) && null == sckClinet){
                                    cancleTimer();
                                    socketUrl=url;
                                    connAudioWebSocket(url);
                                }

                            }

                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // Failed polls are ignored, so the next timer tick simply tries again.
            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * 连接音频服务器
     */
    private void connAudioWebSocket(String videoUrl){
        // A malformed address makes the URI constructor throw, leaving sckClinet null, so no
        // connect is attempted.
        if(null == sckClinet){
            try {
                sckClinet = new MyWebSocketClient(new URI(videoUrl));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if(null != sckClinet){
            try{
                // connect in Java-WebSocket returns at once and works on its own thread; open,
                // close and error come back through the callbacks below.
                sckClinet.connect();
            }catch (Exception e){
                ToastUtils.show(activity, "连接失败，请重试");
                e.printStackTrace();
                sckClinet.close();//关闭连接
                sckClinet = null;
            }
        }
    }

    /**
     * Its callbacks run on the client's own thread. Open, close and error are forwarded to
     * socketHandler, while binary frames are parsed and played right here on that thread.
     */
    class MyWebSocketClient extends WebSocketClient {

        public MyWebSocketClient(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        public MyWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            Log.i("msg", "onOpen...");
            Message message = new Message();
            message.what = SOCKET_OPENED;
            // 发送
            socketHandler.sendMessage(message);
        }

        @Override
        public void onMessage(String text) {
            Log.i("msg","onMessage="+text);
        }

        @Override
        public void onMessage(ByteBuffer data) {
            try {
                ByteBuffer buffer = data;
                // Buffers are big-endian by default, and this is the same header value that
                // getAutoBody writes as 0x30316364. The fields below follow the order getAutoBody
                // writes, with a 6-byte id: 27 bytes of header, then the PCM body.
                int header = buffer.getInt();
                if(header==808543076){
                    short sequence = buffer.getShort();//唯一值不能重复
                    byte[] romote = new byte[6];// 终端手机号
                    buffer.get(romote);
                    byte type = buffer.get();// 多媒体数据类型
                    byte packgetCnt = buffer.get();//当前延包个数
                    byte audioFormat = buffer.get();// 音频格式
                    byte sampleRate = buffer.get(); //采样率
                    byte cnt = buffer.get();//音频通道数
                    byte[] sendtime = new byte[8]; //发送时间
                    buffer.get(sendtime);
                    short len = buffer.getShort(); //数据包长度
                    // A length beyond the bytes left makes get throw BufferUnderflowException, and
                    // a length field above 32767 reads as negative and makes the array allocation
                    // fail; both are caught below and that frame is dropped.
                    byte[] body = new byte[len];
                    buffer.get(body);
                    // Called on the socket thread for each frame, so a blocking AudioTrack write
                    // slows the reading of later frames.
                    play(body);
                }else{
                    Log.e("msg", "无效header="+header);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.i("msg","onClose..."+reason);
            Message message = new Message();
            message.what = SOCKET_CLOSED;
            // The client itself goes with the message so socketHandler can ignore closes from a
            // client that reconnSocket or releaseSpeek has already replaced or cleared.
            message.obj = this;
            // 发送
            socketHandler.sendMessage(message);
        }

        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
            Log.e("msg","onError..."+ex.getMessage());
            Message message = new Message();
            // No client is attached here, so an error from any client, stale ones included, ends
            // the call.
            message.what = SOCKET_ERROR;
            // 发送
            socketHandler.sendMessage(message);
        }
    }

    /**
     * Message codes shared by socketHandler, SpeekTask, SpeedHeartTask and getSpeekHeart.
     */
    private static int SOCKET_OPENED = 0x9001;
    private static int SOCKET_CLOSED = 0x9002;
    private static int SOCKET_ERROR = 0x9003;
    private static int SPEEK_CNT = 0x9004; //通话计时
    private static int SPEEK_HEART = 0x9005; //心跳包
    private static int SPEEK_HEART_OFFLINE = 0x9006; //心跳包掉线

    /**
     * Handles every call event on the constructing thread. The outer catch stops one failing step
     * from escaping the Handler, and super.handleMessage still runs afterwards.
     */
    private Handler socketHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                // Also reached again after reconnSocket, which has stopped recording and nulled
                // both timers, so capture restarts, the clock restarts from zero and new timers
                // are made.
                if(msg.what == SOCKET_OPENED){
                    if(null!=connectingAnim) {
                        connectingAnim.stop();
                    }
                    if(null!=speekingAnim){
                        voiceImv.setBackgroundDrawable(speekingAnim);
                        if(!speekingAnim.isRunning()){
                            speekingAnim.start();
                        }
                    }

                    // startRecord's return code is not checked; only an exception, for example
                    // from a recorder that failed to initialise, produces the toast.
                    try {
                        startRecord();//开始录制音频
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(activity, "录音启动失败");
                    }
                    if(null == speekTimer){
                        speekTimer = new Timer(true);
                    }
                    speekSecond=0;
                    // Ticks every second from now; each tick posts SPEEK_CNT so the label is
                    // updated on this Handler's thread.
                    speekTimer.schedule(new SpeekTask(), 0L,1000); //通话计时

                    if(null == speekHeartTimer){
                        speekHeartTimer = new Timer(true);
                    }
                    // First heartbeat 3 s after opening, then every 30 s.
                    speekHeartTimer.schedule(new SpeedHeartTask(), 3000L,30000); //数据心跳包时间

                    closeSpkBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeVichleVoice("确定结束对讲?", true);
                        }
                    });
                }else if(msg.what == SOCKET_CLOSED && msg.obj == sckClinet){
                    ToastUtils.show(activity, "对讲服务关闭");
                    releaseSpeek();
                    stopSpeekVoice();
                }else if(msg.what == SOCKET_ERROR){
                    ToastUtils.show(activity, "对讲服务异常");
                    releaseSpeek();
                    stopSpeekVoice();
                }else if(msg.what == SPEEK_CNT){
                    // Pre-increment, so the first tick shows 00:01 rather than 00:00.
                    speekTv.setText("通话中"+getSpeekTime(++speekSecond));
                }else if(msg.what == SPEEK_HEART){
                    getSpeekHeart();
                }else if(msg.what == SPEEK_HEART_OFFLINE){
                    ToastUtils.show(activity, "设备掉线");
                    releaseSpeek();
                    stopSpeekVoice();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    private volatile AudioRecord audioRecord;
    private int bufferSizeInBytes=0;
    /**
     * Audio mode and speaker state saved in createAudioRecord so stopRecord can put them back.
     */
    private int oldAudioMode=AudioManager.MODE_NORMAL;
    private boolean oldSpeakerOn=false;
    private volatile boolean isRecord=false;
    /**
     * Returns 1001 when AudioFileUtils.isSdcardExit is false, 1002 when already recording and 1000
     * once capture and the sender thread are started. If createAudioRecord leaves audioRecord
     * null, startRecording throws and the caller catches it.
     */
    public int startRecord(){
        Log.i("msg", "startRecord...");
        if(!AudioFileUtils.isSdcardExit()){
            return 1001;
        }
        if(isRecord){
            return 1002;
        }
        if(null == audioRecord){
            createAudioRecord();
        }
        audioRecord.startRecording();
        isRecord=true;
        new Thread(new AudioRecordThread()).start();
        return 1000;
    }

    /**创建AudioRecord**/
    private void createAudioRecord(){
        try{
            // This minimum size for 8000 Hz mono 16-bit is used for every read chunk, for the
            // frame space in getAutoBody and for the AudioTrack buffer.
            bufferSizeInBytes=AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            // A recorder that failed to initialise is released and nulled, and the audio mode is
            // not touched in that case.
            if(audioRecord.getState() != AudioRecord.STATE_INITIALIZED){
                audioRecord.release();
                audioRecord = null;
                return;
            }
            AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
            oldAudioMode = audioManager.getMode();
            oldSpeakerOn = audioManager.isSpeakerphoneOn();
            // Switched only after a recorder has initialised, so stopRecord has saved values to
            // restore.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);// 使用外放
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    class AudioRecordThread implements Runnable {
        @Override
        public void run() {
            byte[] buffer = new byte[bufferSizeInBytes];
            int short_seq=0;
            // The recorder is captured once so the loop can tell when stopRecord or a new
            // startRecord has replaced it.
            AudioRecord record = audioRecord;
            // isRecord is volatile so that stopRecord, which runs on the Handler thread, ends this
            // loop; it also ends once the recorder it started with is replaced or cleared.
            while (isRecord == true && record != null && record == audioRecord) {
                int bufferReadResult = record.read(buffer, 0, bufferSizeInBytes);
                if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION || bufferReadResult == AudioRecord.ERROR_BAD_VALUE){
                    Log.e("msg", "Could not read audio data.");
                    break;
                }
                // Chunks read while the socket is not open are dropped, not queued, and the
                // sequence number only advances for chunks actually sent.
                if (null != sckClinet && sckClinet.isOpen()) {
                    sckClinet.send(getAutoBody(mCenterId, buffer, (short) short_seq));
                    short_seq++;
                    // The int counter wraps after 65535; the cast to short sends its low 16 bits,
                    // so 32768 goes out as -32768 with the same bit pattern.
                    if(short_seq > 65535){
                        short_seq=0;
                    }
                }
            }
        }
    }

    /**
     * Builds one big-endian frame: header value, serial, BCD id, five one-byte fields, an 8-byte
     * time field, a 2-byte body length and the body. The 256 spare bytes cover the header on top
     * of a body of bufferSizeInBytes.
     */
    private byte[] getAutoBody( String uniqueId, byte[] strBody, short serial) {
        ByteBuffer bbuf = ByteBuffer.allocateDirect(bufferSizeInBytes + 256).order(ByteOrder.BIG_ENDIAN);

        bbuf.putInt(0x30316364);
        bbuf.putShort(serial);//序列号,不允许有重复
        byte[] new_unique = JavaHexStr.str2Bcd(uniqueId);
        bbuf.put(new_unique);//终端ID（手机号)
        bbuf.put((byte) 1); //数据类型
        bbuf.put((byte) 0); //延包
        bbuf.put((byte) 1); //音频格式
        bbuf.put((byte) 0); //
        bbuf.put((byte) 1); //一个通道
        // Multiplied in int arithmetic, e.g. serial 3 with a 640-byte buffer gives 1920; serials
        // past 32767 are negative shorts, so the product is negative too.
        byte[] byte_time = ByteUtils.longToByte(serial * bufferSizeInBytes);
        bbuf.put(byte_time); //序列号与缓冲区大小之积
        bbuf.putShort((short) strBody.length); //数据包大小
        bbuf.put(strBody); //包
        byte[] ds;
        // The written length is taken before rewinding, so ds is exactly the frame size and
        // get(ds) copies only the bytes written from position 0.
        int len = bbuf.position();
        ds = new byte[len];
        bbuf.rewind();// limit=position position=0 mark=-1
        bbuf.get(ds);// limit=position position=end mark=-1
        return ds;
    }

    /**
     * Clearing isRecord and nulling audioRecord each end the sender loop. Mode and speaker are
     * restored only when a recorder existed, which is the only case where they were changed.
     */
    private void stopRecord(){
        if(null != audioRecord){
            isRecord=false;
            audioRecord.stop();
            audioRecord.release();//释放资源
            audioRecord = null;
            AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(oldAudioMode);
            audioManager.setSpeakerphoneOn(oldSpeakerOn);
        }
    }

    Timer speekTimer= null;
    int speekSecond = 0;
    /**
     * Formats seconds as mm:ss, e.g. 125 gives 2 and 5, shown as "02:05"; minutes are not capped,
     * so 6000 gives "100:00".
     */
    private String getSpeekTime(int second){
        int min = second/60;
        int s = second%60;
        String min_str = "";
        String s_str = "";
        if(min<10){
            min_str = "0"+min;
        }else{
            min_str = ""+min;
        }
        if(s<10){
            s_str = "0"+s;
        }else{
            s_str = ""+s;
        }
        return min_str+":"+s_str;
    }
    class SpeekTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = SPEEK_CNT;
            // 发送
            socketHandler.sendMessage(message);
        }
    }

    Timer speekHeartTimer= null;
    /**
     * Counts reconnect attempts; a healthy heartbeat does not reset it, only cancleTimer does when
     * the heartbeat timer exists.
     */
    private int speekHeartFailCnt=0;
    class SpeedHeartTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = SPEEK_HEART;
            // 发送
            socketHandler.sendMessage(message);
        }
    }
    /**
     * Once more than three reconnects have been counted, the next successful reply ends the call
     * before it is parsed. Otherwise a videoStatus other than "2", or any failure flag or code,
     * triggers reconnSocket; an empty terminal array or a parse error does nothing.
     */
    private void getSpeekHeart(){
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehicleId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        FinalHttp finalClinet = HttpUtils.getFinalClinet(activity);
        finalClinet.post(YunUrlHelper.getRenewAudio(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try{
                    if(speekHeartFailCnt>3){
                        ToastUtils.show(activity, "更新心跳异常，关闭通话");
                        Message message = new Message();
                        message.what = SPEEK_HEART_OFFLINE;
                        // 发送
                        socketHandler.sendMessage(message);
                        return;
                    }
                    JSONObject json = new JSONObject(t);
                    if("1".equals(json.optString("code"))){
                        JSONObject result_json = json.getJSONObject("result");
                        if(result_json.optBoolean("success")){
                            JSONArray vaTerminalsArr = result_json.getJSONArray("videoTerminals");
                            if(vaTerminalsArr.length()>0){
                                if(vaTerminalsArr.getJSONObject(0).optBoolean("success")){
                                    String status = vaTerminalsArr.getJSONObject(0).optString("videoStatus");
                                    if(!"2".equals(status)){
                                        reconnSocket();
                                    }else{
                                        Log.i("msg", "心跳正常...");
                                    }
                                }else{
                                    //更新心跳失败，重连
                                    reconnSocket();
                                }

                            }

                        }else{
                            //更新心跳失败，重连
                            reconnSocket();
                        }
                    }else{
                        //更新心跳失败，重连
                        reconnSocket();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                // A network failure on the heartbeat ends the call at once, with no reconnect
                // attempt.
                ToastUtils.show(activity, "更新心跳异常，关闭通话");
                Message message = new Message();
                message.what = SPEEK_HEART_OFFLINE;
                // 发送
                socketHandler.sendMessage(message);
            }
        });
    }

    /**
     * 重连socket
     */
    private void reconnSocket(){
        try{
            // Counted before the address check, so the attempt counts even when no reconnect can
            // be made.
            speekHeartFailCnt++;
            if(StringUtils.isNull(socketUrl)){
                return;
            }
            // Capture stops before the socket closes, so the sender thread stops sending to a
            // client that is about to be dropped.
            stopRecord();
            // This cancels all three timers; speekHeartFailCnt is kept across it. The speaking and
            // heartbeat timers are recreated when SOCKET_OPENED arrives.
            int failCnt = speekHeartFailCnt;
            cancleTimer();
            speekHeartFailCnt = failCnt;
            // Nulled before the new connection, so the old client's close message fails the
            // identity check in socketHandler and connAudioWebSocket builds a new client. The
            // heartbeat stays off until the new socket opens.
            if(null != sckClinet){
                sckClinet.close();
                sckClinet=null;
            }
            connAudioWebSocket(socketUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private AudioTrack audioTrack;
    /**
     * Created lazily by the first incoming frame and started at once, so later writes stream
     * straight to the output.
     */
    private void createAudioTrack(){
        try{
            if(audioTrack ==null){
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        8000,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSizeInBytes,
                        AudioTrack.MODE_STREAM);

                AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  // 获取当前值
                E6Log.d(TAG, "max:"+maxVolume+" current:"+currentVolume);
                // Raises the music stream to its maximum when lower; releaseAudioTrack does not
                // restore the earlier volume.
                if(currentVolume<maxVolume){
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);  // 设置音量
                }
                currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                E6Log.d(TAG, "last:" + currentVolume);

                audioTrack.play();
            }
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void releaseAudioTrack(){
        try{
            if(null != audioTrack){
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void play(byte[] data){
        try{
            Log.d("msg","audioTrack start...");
            createAudioTrack();
            if(null != audioTrack){
                // In stream mode this write blocks until the data is queued for playback.
                audioTrack.write(data, 0, data.length);
            }
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**关闭设备录音
     */
    private void stopSpeekVoice(){
        // Tells the server to close the device audio channel; the result is ignored either way.
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mVehicleId);
        params.put("wid", mCenterId);
        params.put("channelids", "1");
        HttpUtils.getFinalClinet(activity).post(YunUrlHelper.getCloseAudio(), params, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
            }

            @Override
            public void onSuccess(String t) {
            }
        });
    }

    /**关闭语音监听
     */
    private void closeVichleVoice(String content, final boolean isFinished){
        try{
            CommonDialog commonDialog = new CommonDialog(activity, "提示", content, "确定", "取消");
            commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    if(null!=connectingAnim) {
                        connectingAnim.stop();
                    }
                    if(null!=speekingAnim){
                        speekingAnim.stop();
                    }
                    // Puts the icon back in place of whichever animation was showing.
                    voiceImv.setBackgroundResource(R.mipmap.icon_recording);
                    stopSpeekVoice();
                    releaseSpeek();
                    if(isFinished) {
                        hidden();//关闭弹窗
                    }
                }
            });
            commonDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**取消计时器
     *
     */
    private void cancleTimer(){
        // Cancelling a Timer discards its pending tasks and it cannot be scheduled again, so each
        // is nulled for the starters to recreate.
        if(null != audioTimer){
            audioTimer.cancel();
            audioTimer=null;
        }
        if(null != speekTimer){
            speekTimer.cancel();
            speekTimer=null;
        }

        if(null != speekHeartTimer){
            // Reset only when a heartbeat timer existed; reconnSocket saves and restores the count
            // around this call.
            speekHeartFailCnt=0;
            speekHeartTimer.cancel();
            speekHeartTimer=null;
        }
    }

    /**
     * 释放资源
     **/
    private void releaseSpeek(){
        try{
            // Cleared so a later connectEquipVoice would be allowed to run again.
            connecting=false;
            stopRecord();
            releaseAudioTrack();
            cancleTimer(); //释放计时资源
            // Nulled after closing, so the close message this client later posts does not match
            // sckClinet and does not trigger a second release.
            if(null!=sckClinet){
                sckClinet.close();
                sckClinet=null;
            }
            // dismiss does not fire the cancel listener, so release from inside onCancel does not
            // loop back into it.
            hidden();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    /**
     * Safe to call before show or more than once; it does nothing when no dialog has been built.
     */
    public void hidden(){
        if(null != myDialog){
            myDialog.dismiss();
        }
    }

}
