/*
 * Shows one security event as a full-width dialog pinned to the bottom of the screen, where the
 * user can send a hint text, mark the event, or hold a two-way voice call with the vehicle. The
 * caller must pass the event with setModel and a listener with setListener before showing it;
 * without a model the dialog closes itself. The call path runs from a permission check to a
 * vehicle online/ACC query, then an open-audio request, then a poll every three seconds for a
 * WebSocket URL. Once the socket opens, microphone frames are sent and received frames are played.
 * WebSocket callbacks and timer tasks run off the main thread and reach the UI only through
 * socketHandler and audioHandler messages. The connecting flag, sckClinet and socketUrl are the
 * shared state that late callbacks check before acting, and releaseSpeek tears all of it down and
 * closes the dialog.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.MediaModel;
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.FragmentSecurityDealBinding;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.AudioFileUtils;
import com.beldalin.brivaren.utils.ByteUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.JavaHexStr;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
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
import org.xutils.common.Callback;
import org.xutils.x;

public class SecurityDealFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "SecurityDealFragment";
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int REQUEST_PERMISSION_RECORD = 100;
    /**
     * Inflated in onCreateView and used for every view this dialog touches afterwards.
     */
    public FragmentSecurityDealBinding mViewBinding;
    /**
     * Set through setModel and read by every network request and by initData.
     */
    public SecuritBean mModel;
    /**
     * Media items in display order: every video URL first with type 1, then every picture URL with
     * type 0.
     */
    private ArrayList<MediaModel> mListMedia;
    private ArrayList<Fragment> mListFragment;
    private GuidePageAdapter mAdapterMedia;
    private ImageView[] mIvDots;//指示器组件

    private Button mBtnHintOk;
    private Button mBtnHintCancel;
    /**
     * Must be set before the submit or mark buttons are used, since both call it directly.
     */
    private OnDealListener mListener;
    /**
     * The loading dialog currently shown, or null; showLoadingDialog and stopDialog keep at most
     * one alive.
     */
    private Dialog mDialog;

    /**
     * Loaded in initView; it runs while the open-audio and URL polling steps are pending, and it
     * stops once the socket opens or the call is closed.
     */
    private AnimationDrawable connectingAnim;
    /**
     * Runs on the disconnect view while the call is live.
     */
    private AnimationDrawable speekingAnim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentSecurityDealBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's event and listener: closes.
        if (mModel == null) {
            dismiss();
            return;
        }
        initView();
        initData();
        // needCheck decides which path btn_mark_ok takes: the helper's check post when true, the
        // listener's onMark when false.
        needCheck = SecurityHelperKt.initCheckView(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ADJUST_RESIZE makes the keyboard resize the dialog window instead of panning it.
        dialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the full screen width in pixels and pins it to the bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Neither touch nor cancel closes the dialog, and the key listener below consumes Back, so
        // only the close icon and the action buttons end it, which lets a live call be confirmed
        // before teardown.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        //监听返回按钮
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of Back; every other key
                // falls through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // releaseSpeek stops recording, playback, all timers and the socket first; removing
        // pending messages afterwards keeps queued socket or polling messages from touching the
        // views of a destroyed fragment.
        releaseSpeek();
        socketHandler.removeCallbacksAndMessages(null);
        audioHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_RECORD){
            // Only the first result is checked because exactly one permission is requested; an
            // empty array, which means the request was interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestVehicleStatus();
            } else {
                //用户不同意，向用户展示该权限作用
                ToastUtils.show(getContext(), R.string.user_denied_permission);
            }
        }
    }

    private void initView() {
        // The hint buttons are looked up by id rather than through the binding; one listener
        // serves every button and onClick routes by view id.
        mBtnHintOk = getView().findViewById(R.id.btn_submit);
        mBtnHintCancel = getView().findViewById(R.id.btn_cancle);
        // The casts throw ClassCastException unless both resources are animation-list drawables.
        connectingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.connecting_anim);
        speekingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.speeking_voice_anim);
        mViewBinding.ivClose.setOnClickListener(this);
        mViewBinding.btnMarkCancel.setOnClickListener(this);
        mViewBinding.btnMarkOk.setOnClickListener(this);
        mBtnHintOk.setOnClickListener(this);
        mBtnHintCancel.setOnClickListener(this);
        mViewBinding.btnTalkbackStart.setOnClickListener(this);
        mViewBinding.btnTalkbackCancel.setOnClickListener(this);
        mViewBinding.btnTalkbackDisconnect.setOnClickListener(this);
        // Switches between the hint, mark and talkback panels: each case shows one tab label, with
        // INVISIBLE keeping the other labels' space, and one panel, with GONE removing the others.
        mViewBinding.rgMark.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hint:
                        mViewBinding.tvMark.setVisibility(View.INVISIBLE);
                        mViewBinding.tvHint.setVisibility(View.VISIBLE);
                        mViewBinding.tvTalk.setVisibility(View.INVISIBLE);
                        mViewBinding.llMark.setVisibility(View.GONE);
                        mViewBinding.llHint.setVisibility(View.VISIBLE);
                        mViewBinding.clTalkback.setVisibility(View.GONE);
                        break;
                    case R.id.rb_mark:
                        mViewBinding.tvMark.setVisibility(View.VISIBLE);
                        mViewBinding.tvHint.setVisibility(View.INVISIBLE);
                        mViewBinding.tvTalk.setVisibility(View.INVISIBLE);
                        mViewBinding.llMark.setVisibility(View.VISIBLE);
                        mViewBinding.llHint.setVisibility(View.GONE);
                        mViewBinding.clTalkback.setVisibility(View.GONE);
                        break;
                    case R.id.rb_talk:
                        mViewBinding.tvMark.setVisibility(View.INVISIBLE);
                        mViewBinding.tvHint.setVisibility(View.INVISIBLE);
                        mViewBinding.tvTalk.setVisibility(View.VISIBLE);
                        mViewBinding.llMark.setVisibility(View.GONE);
                        mViewBinding.llHint.setVisibility(View.GONE);
                        mViewBinding.clTalkback.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initData() {
        mViewBinding.tvVehicle.setText(mModel.getVehicleNo());
        mListMedia = new ArrayList<>();
        // Both URL lists are comma-separated strings, and an empty or null string adds nothing.
        // "a,b" adds two items; a trailing comma adds no empty item because String.split drops
        // trailing empty strings, but "a,,b" does add an empty one.
        if (!TextUtils.isEmpty(mModel.getVideoUrls())){
            String[] arrVideos = mModel.getVideoUrls().split(",");
            for (int i = 0; i < arrVideos.length; i++) {
                mListMedia.add(new MediaModel(1, arrVideos[i]));
            }
        }
        if (!TextUtils.isEmpty(mModel.getPicUrls())){
            String[] arrPics = mModel.getPicUrls().split(",");
            for (int i = 0; i < arrPics.length; i++) {
                mListMedia.add(new MediaModel(0, arrPics[i]));
            }
        }
        setMediaData();

        mViewBinding.tvEvent.setText(mModel.getEventName());
        mViewBinding.tvTime.setText(mModel.getBGpsTimeStr());
        // Level "1" and any other value, including "3" and null, map to blue; "2" maps to yellow
        // and "4" to red.
        String eventLevel = mModel.getEventLevel();
        if ("1".equals(eventLevel)) {
            mViewBinding.ivLevel.setBackgroundResource(R.mipmap.icon_security_blue);
        } else if ("2".equals(eventLevel)) {
            mViewBinding.ivLevel.setBackgroundResource(R.mipmap.icon_security_yellow);
        } else if ("4".equals(eventLevel)) {
            mViewBinding.ivLevel.setBackgroundResource(R.mipmap.icon_security_red);
        } else {
            mViewBinding.ivLevel.setBackgroundResource(R.mipmap.icon_security_blue);
        }
        mViewBinding.tvDriver.setText(mModel.getDriverName());
        mViewBinding.tvDuration.setText(getString(R.string.tv_continuousdriving) + mModel.getRunDuration());
        mViewBinding.tvLocation.setText(mModel.getPlaceName());
        // The string resource holds a ${TEXT} placeholder that is replaced with the event name; a
        // null event name makes replace throw.
        mViewBinding.tvMarkText.setText(getString(R.string.according_judgement_sure).replace("${TEXT}", mModel.getEventName()));
    }

    private void setMediaData() {
        // With no media the ViewPager gets no adapter and no dots are added.
        if (mListMedia.size() > 0) {
            mListFragment = new ArrayList<>();
            for (int i=0; i < mListMedia.size(); i++) {
                // Each page receives its media type and URL through its arguments bundle.
                MediaFragment fMedia = new MediaFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", mListMedia.get(i).getType());
                bundle.putString("url", mListMedia.get(i).getUrl());
                fMedia.setArguments(bundle);
                mListFragment.add(fMedia);
            }
            //主动绑定
            mAdapterMedia = new GuidePageAdapter(getChildFragmentManager(), mListFragment);
            mViewBinding.vpDeal.setAdapter(mAdapterMedia);

            //设置指示器
            int dimension = getResources().getDimensionPixelOffset(R.dimen.size_home_dot);
            // Every dot shares one LayoutParams sized by size_home_dot; the margins are raw
            // pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dimension, dimension);
            params.setMargins(10, 5, 10, 5);

            // mIvDots is indexed like the pages, so a page position picks its dot directly.
            mIvDots = new ImageView[mListFragment.size()];
            for (int i=0; i < mListFragment.size(); i++) {
                ImageView iv = new ImageView(getLifecycleActivity());
                iv.setLayoutParams(params);
                mIvDots[i] = iv;

                //因为第一个图片是展示的，所以指示器第一个是白色
                if (i == 0) {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_white);
                } else {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                }
                mViewBinding.llDot.addView(mIvDots[i]);
            }

            // A single page shows no indicator; two or more pages do.
            if (mListFragment.size() > 1) {
                mViewBinding.llDot.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llDot.setVisibility(View.GONE);
            }
            //添加页卡改变的监听
            mViewBinding.vpDeal.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The selected dot turns white and every other dot gray; for example, with
                    // three pages and position 2, dots 0 and 1 are gray and dot 2 is white.
                    for (int i=0; i < mIvDots.length; i++) {
                        mIvDots[position].setBackgroundResource(R.drawable.icon_circle_white);
                        if (position != i) {
                            mIvDots[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    private void checkRecordPermission() {
        // From Android 6.0 (M), RECORD_AUDIO is a runtime permission: when it is missing the flow
        // continues in onRequestPermissionsResult, otherwise it goes straight to the vehicle
        // status query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD);
            } else {
                //已授权
                requestVehicleStatus();
            }
        } else {
            //API等级低，无需动态申请
            requestVehicleStatus();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // isRecord is true only while the microphone is streaming, so a live call asks for
                // confirmation and is torn down; otherwise the dialog just closes.
                if(isRecord){
                    closeVichleVoice("确定结束对讲?", true);
                }else{
                    dismiss();
                }
                break;
            case R.id.btn_submit:
                // The hint is passed on after dismiss; the listener gets the trimmed content of
                // etVoice, which may be empty.
                G7BuryPointUtils.G7EventClick(18);
                dismiss();
                mListener.onHint(mViewBinding.etVoice.getText().toString().trim());
                break;
            case R.id.btn_cancle:
            case R.id.btn_mark_cancel:
                dismiss();
                break;
            case R.id.btn_mark_ok:
                G7BuryPointUtils.G7EventClick(17);
                //根据判定结果状态，判定事件
                if (needCheck) {
                    showLoadingDialog(R.string.loading);
                    // The helper posts the check content. The loading dialog closes either way,
                    // but the dialog closes and the list is refreshed only on success; the
                    // callback must return a value, so null is returned.
                    SecurityHelperKt.startPostCheckContent(this, getContext(), mModel, success -> {
                        stopDialog();
                        if (success) {
                            dismiss();
                            //关闭后刷新当前数据
                            EventBus.getDefault().post("SecurityListActivity_EVENT_REFRESH_DATA");
                        }
                        return null;
                    });
                } else {
                    String checkresult;
                    // A checked rbMarkSelect gives result "1", anything else "0". The listener
                    // gets a Runnable that dismisses the dialog, so the dialog stays open until
                    // the listener runs it.
                    if (mViewBinding.rbMarkSelect.isChecked()) {
                        checkresult = "1";
                    } else {
                        checkresult = "0";
                    }
                    String checkremark = mViewBinding.etMark.getText().toString().trim();
                    mListener.onMark(checkresult, checkremark, () -> dismiss());
                }
                break;
            case R.id.btn_talkback_start:
                //检测录音权限
                checkRecordPermission();
                break;
            case R.id.btn_talkback_cancel:
                // Stops URL polling and clears connecting, so a still-pending open-audio or
                // audio-URL reply is dropped by its connecting check; no close-audio request is
                // sent here.
                cancleTimer();
                connecting = false;
                mViewBinding.llTalkbackStart.setVisibility(View.VISIBLE);
                mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                break;
            case R.id.btn_talkback_disconnect:
                closeVichleVoice("确定结束对讲?", true);
                break;
        }
    }

    /**
     * Must be called before the dialog is shown; onActivityCreated dismisses when the model is
     * null.
     */
    public void setModel(SecuritBean model) {
        mModel = model;
    }

    public void setListener(OnDealListener onDealListener) {
        mListener = onDealListener;
    }

    /**
     * 显示加载
     */
    public void showLoadingDialog(int msg) {
        // Closing any previous dialog first keeps a single loading dialog referenced by mDialog.
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(getLifecycleActivity(), getString(msg), true);
        mDialog.show();
    }

    /**
     * 关闭加载
     */
    protected void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void showToast(String content) {
        Toast.makeText(getLifecycleActivity(), content, Toast.LENGTH_SHORT).show();
    }

    private void requestVehicleStatus(){
        // Queries whether the vehicle is online and what its ACC state is. Online status must be
        // 1. ACC value 2 connects at once; any other ACC value shows the battery warning and
        // connects only after the user continues.
        G7BuryPointUtils.G7EventClick(19);
        showLoadingDialog(R.string.loading);
        E6Log.i(TAG, "requestVehicleStatus");
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", mModel.getVehicleID());

        } catch (Exception e) {
            E6Log.w(TAG, e.toString());
        }
        E6Log.d(TAG, YunUrlHelper.getVehicleACCStatusAndOnLineStatus());
        E6Log.d(TAG, params.toString());
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(getLifecycleActivity(), YunUrlHelper
                        .getVehicleACCStatusAndOnLineStatus(), params),

                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        E6Log.d(TAG, "requestVehicleStatus result:" + result);
                        stopDialog();
                        HttpResponseModel responseModel = new HttpResponseModel(result);
                        if (responseModel.isSuccess()) {
                            JSONObject jData = responseModel.getData();
                            JSONObject jResult = jData.optJSONObject("result");
                            // optInt yields 0 for a missing key, so a reply without onlineStatus
                            // counts as offline.
                            int onlineStatus = jResult.optInt("onlineStatus");
                            int accStatus = jResult.optInt("accStatus");
                            if (onlineStatus != 1) {
                                ToastUtils.show(getLifecycleActivity(), "当前车辆不在线，无法进行语音对讲");
                            } else {
                                // Any ACC value other than 2, including a missing one (0), leads
                                // to the warning dialog; continuing there does the same as the
                                // ACC-on branch below.
                                if (accStatus != 2 && onlineStatus == 1) {
                                    CommonDialog dialog = new CommonDialog(getLifecycleActivity(),
                                            "提示", "ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动", "继续对讲", "取消");
                                    dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                                        @Override
                                        public void onSubmitClick() {
                                            //调用连接车机对讲的接口
                                            mViewBinding.llTalkbackStart.setVisibility(View.GONE);
                                            mViewBinding.llTalkbackContact.setVisibility(View.VISIBLE);
                                            connectEquipVoice();
                                        }
                                    });
                                    dialog.show();
                                } else if (accStatus == 2 && onlineStatus == 1) {
                                    //调用连接车机对讲的接口
                                    mViewBinding.llTalkbackStart.setVisibility(View.GONE);
                                    mViewBinding.llTalkbackContact.setVisibility(View.VISIBLE);
                                    connectEquipVoice();
                                }
                            }
                        } else {
                            // A non-success reply shows the server message and leaves the start
                            // panel unchanged.
                            showToast(responseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        E6Log.w(TAG, "requestVehicleStatus onError");
                        stopDialog();
                        showToast(getString(R.string.internet_error));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * True from the open-audio request until the call is cancelled, fails or is released; every
     * asynchronous reply and play() check it and do nothing when it is false.
     */
    private boolean connecting = false;
    private void connectEquipVoice() {
        // A second tap while a connection is pending sends nothing.
        if (!connecting) {
            if (connectingAnim != null) {
                mViewBinding.ivTalkbackContact.setBackgroundDrawable(connectingAnim);
                if (!connectingAnim.isRunning()) {
                    connectingAnim.start();
                }
            }
            // Asks the server to open audio channel 1 for this vehicle and event; code "1" in the
            // reply means accepted, after which the stream URL is polled.
            AjaxParams params = new AjaxParams();
            params.put("vehicleid", mModel.getVehicleID());
            params.put("wid", mModel.getMcenterNo());
            params.put("channelids", "1");
            params.put("videoqualitystr", "1");
            params.put("eventtype", mModel.getEventType());
            params.put("balarmtime", mModel.getBGpsTimeStr());
            FinalHttp finalHttp = HttpUtils.getFinalClinet(getLifecycleActivity());
            // Set before posting so that a second call cannot start another request while this one
            // is in flight.
            connecting = true;
            finalHttp.post(YunUrlHelper.openAudio(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The user may have cancelled while the request ran; in that case the
                            // reply is dropped.
                            if (!connecting) {
                                return;
                            }
                            try {
                                JSONObject jRet = new JSONObject(s);
                                String code = jRet.optString("code");
                                if (code.equals("1")) {
                                    startTimerGetAudioUrl();
                                } else {
                                    connecting = false;
                                    mViewBinding.llTalkbackStart.setVisibility(View.VISIBLE);
                                    mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                                    ToastUtils.show(getLifecycleActivity(), jRet.optString("message"));
                                }
                            } catch (Exception e) {
                                // An unparsable reply restores the start panel like a refusal
                                // does, but shows no message.
                                e.printStackTrace();
                                connecting = false;
                                mViewBinding.llTalkbackStart.setVisibility(View.VISIBLE);
                                mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            connecting = false;
                            ToastUtils.show(getLifecycleActivity(), "连线失败,请重连");
                            mViewBinding.llTalkbackStart.setVisibility(View.VISIBLE);
                            mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                        }
                    });
        }
    }

    Timer audioTimer = null;
    /**
     * Timer(true) runs a daemon thread; the first task fires at once and then every 3000 ms. Each
     * run only posts a message, so getAudioUrl runs on audioHandler's thread. cancleTimer nulls
     * the field, which matters because a cancelled Timer cannot schedule again.
     */
    private void startTimerGetAudioUrl() {
        if (audioTimer == null) {
            audioTimer = new Timer(true);
        }
        audioTimer.schedule(new AudioTask(), 0, 3000);
    }

    /**
     * Created in the field initializer, so it is bound to the looper of the thread that builds the
     * fragment; 2056 is the code AudioTask posts.
     */
    private Handler audioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==2056) {
                getAudioUrl();
            }
        }
    };

    /**
     * 获取下行语音的URL
     */
    private String socketUrl;
    /**
     * Polls for the downlink voice URL and reads only the first videoTerminals entry. ERR_004 or
     * ERR_002 stops polling and resets the panel, and a non-empty url stops polling and opens the
     * WebSocket. Any other reply, a parse error or a failed request leaves the timer running for
     * the next try.
     */
    private void getAudioUrl() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mModel.getVehicleID());
        params.put("wid", mModel.getMcenterNo());
        params.put("channelids", "1");
        FinalHttp finalHttp = HttpUtils.getFinalClinet(getLifecycleActivity());
        finalHttp.post(YunUrlHelper.getAudioUrl(), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Replies that arrive after the user cancelled, or after the call was
                        // released, are dropped.
                        if (!connecting) {
                            return;
                        }
                        try {
                            JSONObject jRet = new JSONObject(s);
                            String code = jRet.optString("code");
                            if (code.equals("1")) {
                                JSONObject jResult = jRet.getJSONObject("result");
                                boolean bSucess = jResult.optBoolean("success");
                                if (bSucess) {
                                    JSONArray jAry = jResult.getJSONArray("videoTerminals");
                                    if (jAry.length() > 0) {
                                        String url = jAry.getJSONObject(0).optString("url");
                                        String strErrorCode = jAry.getJSONObject(0).optString("resultCode");
                                        if ("ERR_004".equals(strErrorCode) || "ERR_002".equals(strErrorCode)) {
                                            cancleTimer();
                                            ToastUtils.show(getLifecycleActivity(), "设备连接异常，请稍后重试");
                                            connecting = false;
                                            mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                                            mViewBinding.llTalkbackStart.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        if (!StringUtils.isNull(url)) {
                                            cancleTimer();
                                            // socketUrl is kept for reconnSocket, which reconnects
                                            // to it when a heartbeat reports a bad status.
                                            socketUrl = url;
                                            connAudioWebSocket(url);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                    }
                });
    }

    /**
     * Created lazily by startRecord, then released and nulled by stopRecord.
     */
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    /**
     * Guards audioTrack. play runs on the WebSocket thread and releaseAudioTrack on the main
     * thread; both take this lock, so a track is not released in the middle of a write.
     */
    private final Object audioTrackLock = new Object();
    /**
     * Minimum record buffer size, 0 until createAudioRecord runs; it is also the playback buffer
     * size and part of the packet buffer size in getAutoBody.
     */
    private int bufferSizeInBytes = 0;
    /**
     * Volatile because AudioRecordThread reads it in its loop while stopRecord clears it from
     * another thread.
     */
    private volatile boolean isRecord = false;
    /**
     * The current WebSocket client; callbacks from a replaced instance are ignored, so an old
     * client cannot trigger open or close handling.
     */
    private MyWebSocketClient sckClinet;
    /**
     * Message codes handled by socketHandler.
     */
    private static int SOCKET_OPENED = 0x9001;
    private static int SOCKET_CLOSED = 0x9002;
    private static int SOCKET_ERROR = 0x9003;
    private static int SPEEK_CNT = 0x9004;
    private static int SPEEK_HEART = 0x9005;
    private static int SPEEK_HEART_OFFLINE = 0x9006;
    /**
     * Main-thread side of the call: WebSocket callbacks and timer tasks post here. Any exception
     * inside a branch is logged and skips the rest of that branch.
     */
    private Handler socketHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == SOCKET_OPENED) {
                    // On open it shows the talking panel, starts sending microphone audio, starts
                    // a 1-second call tick, and starts a heartbeat that fires 3 s later and then
                    // every 30 s.
                    if (connectingAnim != null) {
                        connectingAnim.stop();
                    }
                    mViewBinding.llTalkbackContact.setVisibility(View.GONE);
                    mViewBinding.llTalkbackDisconnect.setVisibility(View.VISIBLE);
                    if (speekingAnim != null) {
                        mViewBinding.ivTalkbackDisconnect.setBackgroundDrawable(speekingAnim);
                        if (!speekingAnim.isRunning())
                            speekingAnim.start();
                    }
                    //开启录音开始说话
                    startRecord();
                    //开启通话计时
                    if (speekTimer == null) {
                        speekTimer = new Timer(true);
                    }
                    // Reset for each connection; the SPEEK_CNT ticks it pairs with are not acted
                    // on.
                    speekSecond = 0;
                    speekTimer.schedule(new SpeekTask(), 0, 1000);
                    //开启心跳计时
                    if (speekHeartTimer == null) {
                        speekHeartTimer = new Timer(true);
                    }
                    speekHeartTimer.schedule(new SpeedHeartTask(),3000,30000);
                } else if (msg.what == SOCKET_CLOSED) {
                    // A closed socket, a socket error and a lost heartbeat all release everything
                    // locally, close the dialog and ask the server to close the audio channel.
                    ToastUtils.show(getLifecycleActivity(), "对讲服务关闭");
                    releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SOCKET_ERROR) {
                    ToastUtils.show(getLifecycleActivity(), "对讲服务异常");
                    releaseSpeek();
                    stopSpeekVoice();
                } else if (msg.what == SPEEK_CNT) {
                    //通话计时刻度，暂不处理
                } else if (msg.what == SPEEK_HEART) {
                    // Each heartbeat tick renews the audio session on the server.
                    getSpeekHeart();
                } else if (msg.what == SPEEK_HEART_OFFLINE) {
                    ToastUtils.show(getLifecycleActivity(), "设备掉线");
                    releaseSpeek();
                    stopSpeekVoice();
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wraps the library client so that its callbacks, which run on the library's own threads,
     * become socketHandler messages; binary frames are decoded and played in place.
     */
    class MyWebSocketClient extends WebSocketClient{
        public MyWebSocketClient(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        public MyWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            E6Log.i(TAG, "onOpen...");
            // onOpen counts only for the current client. In onClose and onError a null sckClinet
            // still lets the event through, so a close that follows a release is still reported.
            if (sckClinet != this) {
                return;
            }
            Message msg = new Message();
            msg.what = SOCKET_OPENED;
            socketHandler.sendMessage(msg);
        }

        @Override
        public void onMessage(String message) {
            //收到服务端文本数据
            E6Log.i(TAG, "onMessage=" + message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            try {
                // The first int must equal the same constant that getAutoBody writes; frames with
                // any other value are logged and dropped.
                int nHeader = 808543076;
                short nByteCnt = 0;

                // ByteBuffer reads big-endian by default, matching getAutoBody: header, sequence,
                // 6 id bytes, five single-byte fields, 8 bytes, a two-byte length, then the audio.
                int rcvHeader = bytes.getInt();
                if (nHeader == rcvHeader) {
                    short seq = bytes.getShort();
                    byte b1[] = new byte[6];
                    bytes.get(b1);
                    byte bline = bytes.get();
                    byte bgroup = bytes.get();
                    byte btype = bytes.get();

                    byte bsub = bytes.get();
                    byte bvideo = bytes.get();
                    byte bt[] = new byte[8];
                    bytes.get(bt);
                    byte b_l = bytes.get();
                    byte b_h = bytes.get();
                    // The length comes high byte first: bytes 0x02 and 0x80 give 640. Because the
                    // value is a short, a length above 32767 turns negative and the allocation
                    // throws; a length larger than the remaining bytes makes get throw. The catch
                    // logs both cases.
                    nByteCnt = (short) ((b_l << 8) | (b_h & 0xff));

                    byte[] data = new byte[nByteCnt];
                    bytes.get(data);
                    // Decoded audio is played directly on the socket thread; play drops it when
                    // connecting is false.
                    play(data);
                } else {
                    E6Log.e(TAG, "无效header=" + rcvHeader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            //连接成功断开
            E6Log.i(TAG, "onClose..." + reason);
            if (sckClinet != null && sckClinet != this) {
                return;
            }
            Message msg = new Message();
            msg.what = SOCKET_CLOSED;
            socketHandler.sendMessage(msg);
        }

        @Override
        public void onError(Exception ex) {
            //连接失败，抛出异常
            ex.printStackTrace();
            E6Log.e(TAG, "onError..." + ex.getMessage());
            if (sckClinet != null && sckClinet != this) {
                return;
            }
            Message msg = new Message();
            msg.what = SOCKET_ERROR;
            socketHandler.sendMessage(msg);
        }
    }

    private void connAudioWebSocket(String url) {
        // A client is built only when none exists. reconnSocket and releaseSpeek null the field,
        // so a fresh client is made for the stored URL. A malformed URL leaves the field null, and
        // nothing connects.
        if (sckClinet == null) {
            try {
                sckClinet = new MyWebSocketClient(new URI(url));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if (sckClinet != null) {
            try {
                // The outcome arrives later through onOpen or onError; a synchronous failure
                // closes and drops the client.
                sckClinet.connect();
            } catch (Exception e) {
                ToastUtils.show(getLifecycleActivity(), "连接失败，请重试");
                e.printStackTrace();
                sckClinet.close();
                sckClinet = null;
            }
        }
    }

    /**
     * Returns 1000 when recording starts, 1001 when AudioFileUtils.isSdcardExit() is false and
     * 1002 when already recording. The SOCKET_OPENED caller ignores the value. Each successful
     * call starts a new sender thread.
     */
    public int startRecord(){
        E6Log.i(TAG, "startRecord...");
        int result = 1000;
        if(AudioFileUtils.isSdcardExit()){
            if (isRecord) {
                result = 1002;
            } else {
                if(audioRecord == null){
                    createAudioRecord();
                }
                // If createAudioRecord caught an exception, audioRecord is still null and this
                // call throws; socketHandler's catch then logs it.
                audioRecord.startRecording();
                isRecord = true;

                new Thread(new AudioRecordThread()).start();
            }
        }else{
            result = 1001;
        }
        return result;
    }

    private void createAudioRecord(){
        try {
            // Uses 8 kHz mono 16-bit PCM, the same format createAudioTrack plays. For an
            // unsupported format getMinBufferSize returns a negative error code, the constructor
            // throws, and the catch leaves audioRecord null.
            bufferSizeInBytes = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);

            //打开扬声器
            AudioManager audioManager = (AudioManager) getLifecycleActivity().getSystemService(getLifecycleActivity().AUDIO_SERVICE);
            // stopRecord turns the speaker off and returns to normal mode, undoing this.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads microphone buffers and sends each one as a framed packet while the socket is open;
     * buffers read while it is closed are discarded and do not advance the sequence.
     */
    class AudioRecordThread implements Runnable {
        @Override
        public void run() {
            byte bytes[] = new byte[bufferSizeInBytes];
            int read = 0;
            int sequence = 0;

            // The local copy keeps the loop working after stopRecord nulls the field; the loop
            // ends once isRecord turns false or a read reports an error.
            AudioRecord record = audioRecord;
            while(isRecord && record != null){
                read = record.read(bytes, 0, bytes.length);
                // Only these two error codes end the loop; any other return value is followed by a
                // send.
                if(read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE){
                    E6Log.e(TAG,"Could not read audio data.");
                    break;
                }
                MyWebSocketClient client = sckClinet;
                if (client != null && client.isOpen()) {
                    try {
                        client.send(getAutoBody(mModel.getMcenterNo(), bytes, (short) sequence));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The sequence wraps from 65535 to 0. Cast to short, the values 32768 to 65535
                    // go out as the same 16 bits, with a negative sign in Java.
                    sequence ++;
                    if (sequence > 65535) {//超出了范围从0计算
                        sequence = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds one outgoing audio packet in big-endian order: header int, 16-bit sequence, the BCD
     * form of the given id, then channel 1, a zero byte, data type 1, sub flag 0 and a constant 1,
     * then eight bytes, a two-byte length and the audio. The buffer holds 256 bytes plus
     * bufferSizeInBytes, so a larger payload makes put throw.
     */
    private byte[] getAutoBody(String jtt_440, byte[] audioData, short sequence){
        byte result[] = null;
        int nHeader = 808543076;
        int nChanel = 1;
        int nDataType = 0;

        ByteBuffer b = ByteBuffer.allocateDirect(256 + bufferSizeInBytes);
        b.order(ByteOrder.BIG_ENDIAN);

        b.putInt(nHeader);
        b.putShort(sequence);
        b.put(JavaHexStr.str2Bcd(jtt_440));//12
        nDataType = 1;
        int nSub = 0;
        b.put((byte) nChanel);// 最大16//13
        b.put((byte) 0);// 1
        b.put((byte) nDataType); // 9：透传 // 14//1  00：视频I帧; 01：视频P帧; 02：视频B帧; 03：音频帧; 04：透传数据
        b.put((byte) nSub); //1  15//分包处理标志，AFH视频/音频
        b.put((byte) 1); //16
        //时间:将long值转换为8字节的byte
        byte imei[] = ByteUtils.longToByte(sequence*bufferSizeInBytes);
        b.put(imei); // 8 //24
        // put data length
        byte[] lengthBuffer = new byte[2];
        // A 640-byte payload gives high byte 0x02 and low byte 0x80, written in the order
        // onMessage reads them back.
        lengthBuffer[1] = (byte) (0xff & audioData.length);//低位
        lengthBuffer[0] = (byte) (0xff & (audioData.length >> 8));//高位
        b.put(lengthBuffer[0]);
        b.put(lengthBuffer[1]);

        b.put(audioData);
        // position() equals the number of bytes written; rewind returns to 0, so exactly that many
        // bytes are copied out.
        int resultLen = b.position();
        result = new byte[resultLen];
        b.rewind();
        b.get(result);

        return result;
    }

    private void stopRecord(){
        if(audioRecord != null){
            // Clearing isRecord first lets AudioRecordThread leave its loop; the mode and speaker
            // are reset only when a recorder existed.
            isRecord = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            AudioManager audioManager = (AudioManager) getLifecycleActivity().getSystemService(getLifecycleActivity().AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private Timer speekTimer = null;
    int speekSecond = 0;
    /**
     * Posts a SPEEK_CNT tick every second while the call is open.
     */
    class SpeekTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = SPEEK_CNT;
            socketHandler.sendMessage(msg);
        }
    }
    /**
     * Formats seconds as mm:ss with two-digit padding: 125 gives "02:05". Minutes are not capped,
     * so 6000 gives "100:00".
     */
    private String getSpeekTime(int sec) {
        int minute = sec/60;
        int seconds = sec%60;
        String minuteStr = minute+"";
        String secondStr = seconds+"";
        if (minute < 10)
            minuteStr = "0"+minuteStr;
        if (seconds < 10)
            secondStr = "0"+secondStr;
        return minuteStr + ":" + secondStr;
    }

    /**
     * Created on the first received frame and reused until releaseAudioTrack. It plays on the
     * music stream with the record buffer size, and when it is created it raises that stream to
     * its maximum volume.
     */
    private void createAudioTrack(){
        try {
            if(audioTrack == null){
                int bufsize = bufferSizeInBytes;
                // 创建AudioTrack对象
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        bufsize, AudioTrack.MODE_STREAM);

                AudioManager audioManager = (AudioManager)getLifecycleActivity().getSystemService(getLifecycleActivity().AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                E6Log.d(TAG, "max:" + maxVolume + " current:" + curVolume);
                if (curVolume < maxVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                E6Log.d(TAG, "last:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

                audioTrack.play();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same lock as play, so a write in progress finishes before the track is stopped and
     * released.
     */
    private void releaseAudioTrack() {
        synchronized (audioTrackLock) {
            try{
                if(audioTrack != null){
                    audioTrack.stop();
                    audioTrack.release();
                    audioTrack = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the WebSocket thread for each decoded frame; frames arriving after the call
     * ended are dropped by the connecting check.
     */
    public void play(byte[] data){
        synchronized (audioTrackLock) {
            try {
                if (!connecting) {
                    return;
                }
                E6Log.d(TAG, "audioTrack start...");
                createAudioTrack();
                if(audioTrack != null){
                    audioTrack.write(data, 0, data.length);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renews the audio session on the server, checking the fail count before parsing the reply.
     * Each bad reply adds one through reconnSocket: after counts 1, 2, 3 and 4, the fifth reply
     * closes the call whatever it says. A healthy reply leaves the count unchanged, and a request
     * failure closes the call at once.
     */
    private void getSpeekHeart() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mModel.getVehicleID());
        params.put("wid", mModel.getMcenterNo());
        params.put("channelids", "1");
        FinalHttp finalHttp = HttpUtils.getFinalClinet(getLifecycleActivity());
        finalHttp.post(YunUrlHelper.getRenewAudio(), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            if (speekHeartFailCnt > 3) {
                                ToastUtils.show(getLifecycleActivity(), "更新心跳异常，关闭通话");
                                Message msg = new Message();
                                msg.what = SPEEK_HEART_OFFLINE;
                                socketHandler.sendMessage(msg);
                            } else {
                                JSONObject resultJson = new JSONObject(s);
                                String code = resultJson.optString("code");
                                if ("1".equals(code)) {
                                    JSONObject result = resultJson.getJSONObject("result");
                                    boolean success = result.optBoolean("success");
                                    if (success) {
                                        JSONArray jArr = result.getJSONArray("videoTerminals");
                                        // An empty videoTerminals array neither counts as bad nor
                                        // triggers a reconnect.
                                        if (jArr.length() > 0) {
                                            boolean iSuccess = jArr.getJSONObject(0).optBoolean("success");
                                            if (iSuccess) {
                                                String videoStatus = jArr.getJSONObject(0).optString("videoStatus");
                                                // videoStatus "2" is the only value treated as
                                                // healthy; a parsed reply with any other value
                                                // reconnects.
                                                if (!"2".equals(videoStatus)) {
                                                    reconnSocket();
                                                } else {
                                                    E6Log.i(TAG, "心跳正常...");
                                                }
                                            } else {
                                                reconnSocket();
                                            }
                                        }
                                    } else {
                                        reconnSocket();
                                    }
                                } else {
                                    reconnSocket();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        ToastUtils.show(getLifecycleActivity(), "更新心跳异常，关闭通话");
                        Message msg = new Message();
                        msg.what = SPEEK_HEART_OFFLINE;
                        socketHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Posts SPEEK_HEART; it is scheduled 3 s after the socket opens and then every 30 s.
     */
    class SpeedHeartTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = SPEEK_HEART;
            socketHandler.sendMessage(msg);
        }
    }

    private Timer speekHeartTimer = null;
    private int speekHeartFailCnt = 0;
    /**
     * Counts one bad heartbeat, then drops the recorder, timers and socket and connects again to
     * socketUrl; the next SOCKET_OPENED restarts recording and both timers. cancleTimer zeroes the
     * fail count, so the count is saved and restored around that call to keep counting across
     * reconnects. With no socketUrl, after releaseSpeek, only the count rises.
     */
    private void reconnSocket() {
        try {
            speekHeartFailCnt ++;
            if (StringUtils.isNull(socketUrl))
                return;
            stopRecord();
            int failCnt = speekHeartFailCnt;
            cancleTimer();
            speekHeartFailCnt = failCnt;
            if (sckClinet != null) {
                sckClinet.close();
                sckClinet = null;
            }
            connAudioWebSocket(socketUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation. On confirm the animations stop, the server is asked to close the
     * audio channel, everything is released and the dialog closes; cancelling the prompt leaves
     * the call running.
     */
    private void closeVichleVoice(String msg, final boolean isDisconnect) {
        try {
            CommonDialog dialog = new CommonDialog(getLifecycleActivity(), "提示", msg, "确定", "取消");
            dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    if (connectingAnim != null) {
                        connectingAnim.stop();
                    }
                    if (speekingAnim != null) {
                        speekingAnim.stop();
                    }
                    stopSpeekVoice();
                    releaseSpeek();
                    dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request to close audio channel 1 on the server; both outcomes are ignored.
     */
    private void stopSpeekVoice() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleid", mModel.getVehicleID());
        params.put("wid", mModel.getMcenterNo());
        params.put("channelids", "1");
        FinalHttp finalHttp = HttpUtils.getFinalClinet(getLifecycleActivity());
        finalHttp.post(YunUrlHelper.getCloseAudio(), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {

                    }
                });
    }

    /**
     * Cancels and nulls the URL poll, call tick and heartbeat timers, since a cancelled Timer
     * cannot schedule again and the start code creates a new one only when the field is null. The
     * heartbeat fail count is reset only when a heartbeat timer existed.
     */
    private void cancleTimer() {
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        if (speekTimer != null) {
            speekTimer.cancel();
            speekTimer = null;
        }
        if (speekHeartTimer != null) {
            speekHeartFailCnt = 0;
            speekHeartTimer.cancel();
            speekHeartTimer = null;
        }
    }

    /**
     * Order matters: connecting goes false first so pending replies and play() stop acting, and
     * socketUrl is cleared so reconnSocket cannot reconnect. Then recording, playback, timers and
     * the socket are stopped, and the dialog is dismissed.
     */
    private void releaseSpeek() {
        try {
            connecting = false;
            socketUrl = null;
            stopRecord();
            releaseAudioTrack();
            cancleTimer();
            if (sckClinet != null) {
                sckClinet.close();
                sckClinet = null;
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the 2056 message every 3 s so that getAudioUrl runs on audioHandler's thread.
     */
    class AudioTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 2056;
            audioHandler.sendMessage(msg);
        }
    }

    /**
     * Set in onActivityCreated from SecurityHelperKt.initCheckView.
     */
    boolean needCheck = false;

    /**
     * 回调
     */
    public interface OnDealListener {
        /**
         * Receives the trimmed etVoice text after the dialog has already been dismissed.
         */
        void onHint(String content);
        /**
         * result is "1" when rbMarkSelect is checked and "0" otherwise, desc is the trimmed
         * remark, and running callback dismisses the dialog.
         */
        void onMark(String result, String desc, Runnable callback);
    }
}
