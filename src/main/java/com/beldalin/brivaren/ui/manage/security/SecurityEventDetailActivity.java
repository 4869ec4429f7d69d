/*
 * Shows the detail of one active-safety event for a vehicle. It reads the event keys from the
 * launching Intent, posts them to the safety-detail endpoint, and fills the header, media pager,
 * and up to 49 further events plus a summary grid from that one response. A daemon timer polls the
 * vehicle's online and ACC state every ten seconds through a Handler, so the network call and icon
 * updates start on the main thread; those two values gate the voice-talk flow. The mark or review
 * button, the text-to-voice dialog and the voice-talk dialog each post back to the server. Fields
 * such as centerId, eventName, mIsOpr and isReview start from the Intent and are overwritten by
 * each detail response, so later dialogs use the server's values.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.EventDetailItemBean;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.MediaModel;
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.data.model.SecuritySumModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivitySecurityEventDetailBinding;
import com.beldalin.brivaren.listener.AdapterEvent24hMarkerCall;
import com.beldalin.brivaren.ui.adapter.EventDetailAdapter;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.SecuritySumAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.DealEventMarkerDialog;
import com.beldalin.brivaren.ui.dialog.DealEventSendMsg2VoiceDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class SecurityEventDetailActivity extends BaseBindActivity<ActivitySecurityEventDetailBinding> implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other code are ignored there.
     */
    private final static int REQUEST_PERMISSION_RECORD = 100;
    private static final String TAG = "SecurityEventDetailActivity";

    /**
     * Comma-joined attachment URLs of the main event, built in dealRet: type "1" goes into
     * vedioUrls, every other type into picUrls, with the trailing comma trimmed.
     */
    private String picUrls = "";
    private String vedioUrls = "";

    /**
     * Handle text of the main event, first from the Intent and then replaced by each detail
     * response; it is the default text for every marker dialog, including those opened from rows
     * of the event list.
     */
    private String handleContent = "";

    /**
     * vehicleId, eventType and eventTime are the keys sent to every server call here; centerId
     * comes from the Intent and is replaced by the response's "wid", then sent as wid for voice
     * messages and voice talk.
     */
    private String vehicleId;
    private String centerId;
    private String eventType;
    private String eventTime;
    private String keyGuid;
    private String bGpsTimeStr;
    /**
     * These two choose the button: mIsOpr == 1 shows the mark label, otherwise
     * hasCheckOperation(isReview) decides whether the review label shows or the button hides.
     */
    private int mIsOpr;
    private int isReview;

    /**
     * Status strings from the polling call; null until its first successful response, which
     * toOpenSpeekVoiceDialog checks before parsing them. eventLevel "1", "2" and "4" pick the
     * level icon and level word.
     */
    private String onlineSts;
    private String accSts;
    private String eventLevel;
    private String eventName;

    /**
     * One dot per pager page, rebuilt in setMediaData; the array index equals the page position.
     */
    private ImageView[] mIvDots;
    private GuidePageAdapter mAdapterMedia;
    private ArrayList<MediaModel> mListMedia;
    private ArrayList<Fragment> mListFragment;

    /**
     * Eight summary cells in a fixed order, built only when the response has more than one event.
     */
    private ArrayList<SecuritySumModel> mListLast;
    private SecuritySumAdapter mAdapterLast;
    private EventDetailAdapter eventDetailAdapter;


    /**
     * Created as a daemon timer in onCreate, then cancelled and cleared in onDestroy.
     */
    Timer timer = null;

    /**
     * Runs on the timer's thread, so it only posts a message; the request and view changes happen
     * in myHandler. A TimerTask can be scheduled only once, and onCreate schedules it once per
     * activity instance.
     */
    private TimerTask myTaskTimer = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            // This code must match the check in handleMessage; messages with any other code are
            // ignored.
            message.what = 0x808;
            myHandler.sendMessage(message);
        }
    };

    /**
     * Bound to the looper of the thread that creates the activity, the main thread, so each tick's
     * status request starts there.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x808) {
                requestGetVehicleInfo();
            }
        }
    };

    DealEventMarkerDialog markerDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initViews because initViews uses mIsOpr and isReview to
        // pick the button label. The loading dialog is shown before initData and is closed by its
        // callbacks.
        super.onCreate(savedInstanceState);

        keyGuid = getIntent().getStringExtra("keyGuid");
        bGpsTimeStr = getIntent().getStringExtra("bGpsTimeStr");
        handleContent = getIntent().getStringExtra("handleContent");

        vehicleId = getIntent().getStringExtra("vehicleId");
        centerId = getIntent().getStringExtra("centerId");

        eventType = getIntent().getStringExtra("eventType");
        eventTime = getIntent().getStringExtra("eventTime");
        // Both default to 0 when absent, so the button then depends only on hasCheckOperation(0).
        mIsOpr = getIntent().getIntExtra("isOpr", 0);
        isReview = getIntent().getIntExtra("isReview", 0);
        initViews();

        showLoadingDialog("正在获取数据,请稍等...");

        initData();

        initImmersionBar();
        if (timer == null) {
            //参数true表示为守护线程
            timer = new Timer(true);
        }
        //安排指定任务从指定时间开始进行重复的固定延迟执行。
        timer.schedule(myTaskTimer, 200, 10000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read since one permission was requested; an empty array,
        // as when the request is interrupted, counts as denied and shows the toast.
        if (requestCode == REQUEST_PERMISSION_RECORD) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toOpenSpeekVoiceDialog();
            } else {
                showToast(R.string.user_denied_permission);
            }
        }
    }

    public void initData() {

        // Sends vehicleId, eventType and eventTime (as balarmTime) through the shared FinalHttp
        // client. It is also called after a successful mark, so the screen reloads with the
        // server's new handling state.
        AjaxParams params = new AjaxParams();
        params.put("vehicleId", vehicleId);
        params.put("eventType", eventType);
        params.put("balarmTime", eventTime);
        FinalHttp clinet = HttpUtils.getFinalClinet(this);

        E6Log.d(TAG, "params:" + params.toString());

        clinet.post(YunUrlHelper.getActiveSafetyDetail(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "onSuccess:" + result);
                // The scroll view is shown before parsing, so it stays visible even when dealRet
                // stops on a JSON error, which it catches, or on a non-"1" code.
                mViewBinding.svEventDetailMain.setVisibility(View.VISIBLE);
                dealRet(result);
                stopDialog();
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // Failure closes the dialog and shows a long toast; views keep whatever the last
                // successful response set.
                Toast.makeText(SecurityEventDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initImmersionBar() {
        // Black system bars with fitsSystemWindows so content sits below the status bar; the 0.2
        // contrast lets the library switch bar icon colours automatically.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.black)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f) //自动调整状态栏字体颜色，并且可以传入对比度，使状态栏字体隐藏
                .autoNavigationBarDarkModeEnable(true, 0.2f)//自动调整导航栏图标颜色，并且可以传入对比度，使导航栏图标隐藏
                .init();
    }

    private void checkRecordPermission() {
        // Runtime permission checks apply only from API 23; below that the permission is granted
        // at install and the dialog opens straight away. When a request is made, the dialog opens
        // later from onRequestPermissionsResult if it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SecurityEventDetailActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD);
            } else {
                toOpenSpeekVoiceDialog();
            }
        } else {
            toOpenSpeekVoiceDialog();
        }
    }

    /**
     * 请求查询车台在线状态,ACC状态
     */
    private void requestGetVehicleInfo() {
        // Posts {"vehicleId": ...} as a JSON body through xUtils. On a successful response it
        // stores onlineStatus and accStatus and updates both icons; errors are only logged, so the
        // icons and stored strings keep their previous values until the next tick.
        E6Log.i(TAG, "requestGetVehicleInfo");
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("vehicleId", vehicleId);
        } catch (Exception e) {
            E6Log.w(TAG, e.toString());
        }
        E6Log.d(TAG, YunUrlHelper.getVehicleACCStatusAndOnLineStatus());
        E6Log.d(TAG, requestObj.toString());
        org.xutils.http.RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVehicleACCStatusAndOnLineStatus(), requestObj);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "requestGetVehicleInfo result:" + result);
                stopDialog();
                HttpResponseModel response = new HttpResponseModel(result);
                if (response.isSuccess()) {
                    JSONObject data = response.getData();
                    // The state sits under data.result, so the server's "result" object has to be
                    // present for the fields below to be read.
                    JSONObject obj = data.optJSONObject("result");
                    onlineSts = obj.optString("onlineStatus");
                    accSts = obj.optString("accStatus");

                    // Example: accStatus "2" shows the open icon and "0" the closed one;
                    // onlineStatus "1" shows the online icon and any other number the offline one.
                    if (Integer.valueOf(accSts) == 2) {
                        mViewBinding.imvAcc.setImageResource(R.mipmap.icon_acc_open);
                    } else {
                        mViewBinding.imvAcc.setImageResource(R.mipmap.icon_acc_close);
                    }

                    if (Integer.valueOf(onlineSts) == 1) {
                        mViewBinding.imvOnline.setImageResource(R.mipmap.icon_online);
                    } else {
                        mViewBinding.imvOnline.setImageResource(R.mipmap.icon_offline);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                E6Log.w(TAG, "requestGetVehicleInfo onError");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts the mark result (isExact and remark) for the given event. On code "1" it hides the
     * marker dialog, shows a toast, posts the refresh string on EventBus and reloads through
     * initData, whose callbacks close the new loading dialog. Any other code shows the server's
     * message.
     */
    private void doMarkerEvent(String vehicleId, String eventType, String eventTime, String isExact, String remark) {

        try {
            AjaxParams params = new AjaxParams();
            params.put("isExact", isExact);
            params.put("eventType", eventType);
            params.put("balarmTime", eventTime);
            params.put("vehicleId", vehicleId);
            params.put("remark", remark);
            showLoadingDialog("正在提交数据...");
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.updateMarkEventResult(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // stopDialog runs before parsing, so the submit dialog closes even when
                        // the body is not JSON and only the stack trace is printed.
                        stopDialog();
                        JSONObject obj = new JSONObject(result);
                        if ("1".equals(obj.optString("code"))) {
                            if (markerDialog != null) {
                                markerDialog.hidden();
                            }
                            ToastUtils.show(SecurityEventDetailActivity.this, "数据提交成功");
                            showLoadingDialog("正在获取数据...");
                            // A plain String event on the default EventBus; the review path in
                            // toMarkerEvent posts the same string, so both paths look alike to
                            // subscribers.
                            EventBus.getDefault().post("SecurityListActivity_EVENT_REFRESH_DATA");
                            initData();
                        } else {
                            ToastUtils.show(SecurityEventDetailActivity.this, obj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    stopDialog();
                    ToastUtils.show(SecurityEventDetailActivity.this, "网络异常请稍后再试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed text as a voice alert with centerId as wid and save fixed at "0". Unlike
     * marking, success only shows a toast and does not reload the detail.
     */
    private void doSendMsgVoice(String vehicleId, String eventType, String eventTime, String message, String wid) {
        try {

            AjaxParams params = new AjaxParams();
            params.put("message", message);
            params.put("balarmTime", eventTime);
            params.put("eventType", eventType);
            params.put("vehicleId", vehicleId);
            params.put("wid", wid);
            // The save flag is always "0" from this screen; callers cannot change it.
            params.put("save", "0");
            showLoadingDialog("正在提交数据...");
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.sendVoiceAlerts(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        stopDialog();
                        JSONObject obj = new JSONObject(result);
                        if ("1".equals(obj.optString("code"))) {
                            ToastUtils.show(SecurityEventDetailActivity.this, "数据发送成功");
                        } else {
                            ToastUtils.show(SecurityEventDetailActivity.this, obj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    stopDialog();
                    ToastUtils.show(SecurityEventDetailActivity.this, getString(R.string.internet_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toMarkerEvent(View view) {
        // All four keys must be non-empty; centerId is only filled from the Intent or the detail
        // response. ifCheck is taken once from the current isReview and decides which path the
        // dialog's confirm takes.
        if (!StringUtils.isNull(vehicleId) && !StringUtils.isNull(centerId) && !StringUtils.isNull(eventType) && !StringUtils.isNull(eventTime)) {
            boolean ifCheck = SecurityHelper.INSTANCE.hasCheckOperation(isReview);
            markerDialog = new DealEventMarkerDialog(this, eventName, handleContent, new DealEventMarkerDialog.EventMarkerCall() {
                @Override
                public void doSureMarker(String isExact, String remark) {
                    // Review path: the SecuritBean carries keyGuid, vehicle and GPS time from the
                    // Intent. On success it hides the dialog and the button and posts the refresh
                    // string, but does not call initData.
                    if (ifCheck) {
                        SecuritBean securitBean = new SecuritBean();
                        securitBean.keyGuid = keyGuid;
                        securitBean.setVehicleID(vehicleId);
                        securitBean.setBGpsTimeStr(bGpsTimeStr);
                        showLoadingDialog(getString(R.string.loading));
                        SecurityHelperKt.startPostCheckContentByDetail(
                                getApplicationContext(),
                                securitBean,
                                isExact,
                                remark,
                                success -> {
                                    if (success) {
                                        if (markerDialog != null) {
                                            markerDialog.hidden();
                                        }
                                        stopDialog();
                                        mViewBinding.btnMarker.setVisibility(View.GONE);
                                        EventBus.getDefault().post("SecurityListActivity_EVENT_REFRESH_DATA");
                                    } else {
                                        stopDialog();
                                    }
                                    // The callback's functional type returns a value, so the
                                    // lambda has to return something; null is returned because the
                                    // result is not used here.
                                    return null;
                                });
                    } else {
                        doMarkerEvent(SecurityEventDetailActivity.this.vehicleId, eventType, eventTime, isExact, remark);
                    }
                }
            });
            // Set after construction and before show, so the dialog already knows whether this is
            // a review when it is displayed.
            markerDialog.ifNeedCheck = ifCheck;
            markerDialog.show();

        } else {
            ToastUtils.show(this, "未获取到车辆状态数据");
        }

    }

    public void toOpenSendMsgDialog(View view) {
        // Needs only vehicleId and centerId; eventType and eventTime are passed on as they are,
        // even when empty.
        if (!StringUtils.isNull(vehicleId) && !StringUtils.isNull(centerId)) {
            DealEventSendMsg2VoiceDialog sendV2VDialog = new DealEventSendMsg2VoiceDialog(SecurityEventDetailActivity.this, new DealEventSendMsg2VoiceDialog.EventSendVoiceCall() {

                @Override
                public void doSendMsg2Voice(String msg) {
                    doSendMsgVoice(vehicleId, eventType, eventTime, msg, centerId);
                }
            });
            sendV2VDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆状态数据");
        }
    }

    private void toOpenSpeekVoiceDialog() {
        // Needs status from at least one successful poll. Example: online "0" shows the not-online
        // toast whatever acc is; online "1" with acc "0" shows a warning dialog whose continue
        // button opens the talk dialog; online "1" with acc "2" opens it directly.
        try {
            if (StringUtils.isNull(vehicleId) || StringUtils.isNull(centerId) || StringUtils.isNull(onlineSts) || StringUtils.isNull(accSts)) {
                ToastUtils.show(this, "未获取到车辆状态数据");
                return;
            }
            // Any non-numeric status makes Integer.valueOf throw NumberFormatException, which the
            // catch below prints; no dialog opens.
            int online = Integer.valueOf(onlineSts);        //在线状态，1为在线
            int acc = Integer.valueOf(accSts);            //ACC状态，2为开
            if (online != 1) {
                ToastUtils.show(SecurityEventDetailActivity.this, "当前车辆不在线，无法进行语音对讲");
                return;
            }
            // At this point online is already 1 because of the return above, so only acc decides
            // this branch.
            if (acc != 2 && online == 1) {
                CommonDialog commonDialog = new CommonDialog(SecurityEventDetailActivity.this, "提示",
                        "ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动", "继续对讲", "取消");
                commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        toSpeekVoiceDialogShow(vehicleId, centerId, eventType, eventTime);
                    }
                });
                commonDialog.show();
                return;

            }
            if (acc == 2 && online == 1) {
                toSpeekVoiceDialogShow(vehicleId, centerId, eventType, eventTime);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void toSpeekVoiceDialogShow(String vehicleId, String wid, String eventType, String eventTime) {
        // Both callers pass centerId as the wid parameter.
        final EventCarSpeekVoiceDialog carVoiceDialog = new EventCarSpeekVoiceDialog(SecurityEventDetailActivity.this, vehicleId, wid, eventType, eventTime);
        carVoiceDialog.setCancleAble(false);
        carVoiceDialog.show();
    }

    public void dealRet(String backData) {
        // For code "1", element 0 of dataList is the main event: it fills the fields and views,
        // and its attachments feed the media pager. Elements after it become the event list and
        // summary grid. Any exception, such as a missing result, dataList, attachmentArr or count,
        // is caught and printed, leaving views partly filled and skipping the button update at the
        // end.
        try {
            JSONObject obj = new JSONObject(backData);
            if ("1".equals(obj.optString("code"))) {
                JSONObject resultObj = obj.getJSONObject("result");
                JSONArray jsonArr = resultObj.getJSONArray("dataList");
                // With an empty dataList the header is not filled, and the branch below shows the
                // no-data row.
                if (jsonArr.length() >= 1) {
                    JSONObject itemObj = jsonArr.getJSONObject(0);

                    // optString returns an empty string for a missing key, so centerId becomes
                    // empty when "wid" is absent, and later dialogs then show the missing-data
                    // toast.
                    centerId = itemObj.optString("wid");
                    String plateNo = itemObj.optString("vehicleNo");
                    eventName = itemObj.optString("eventName");
                    eventLevel = itemObj.optString("eventLevel");
                    // isOpr and dealSts read the same key, extStr3Show; one goes to tvDealStatus
                    // and the other to tvDealSts.
                    String isOpr = itemObj.optString("extStr3Show");
                    String speed = itemObj.optString("bSpeed");
                    String driver = itemObj.optString("driverName");
                    String driTime = itemObj.optString("runDuration");
                    String address = itemObj.optString("placeName");
                    String dealTime = itemObj.optString("handleTimeStr");
                    String dealUser = itemObj.optString("handleUserName");
                    String dealSts = itemObj.optString("extStr3Show");
                    String dealRemark = itemObj.optString("handleContent");

                    mIsOpr = itemObj.optInt("isOpr");
                    isReview = itemObj.optInt("isReview");
                    handleContent = itemObj.optString("handleContent");

                    mViewBinding.tvRegname.setText(plateNo);
                    mViewBinding.tvEventName.setText(eventName);
                    // The time shown is eventTime from the Intent, not a field of the response.
                    mViewBinding.tvGpsTime.setText(eventTime);
                    mViewBinding.tvSpeed.setText(speed + "KM/H");
                    mViewBinding.tvDrivername.setText(driver);
                    mViewBinding.tvDriTime.setText(driTime);
                    mViewBinding.tvAddress.setText(address);
                    if (StringUtils.isNull(address)) {
                        mViewBinding.tvAddress.setVisibility(View.GONE);
                    } else {
                        mViewBinding.tvAddress.setVisibility(View.VISIBLE);
                    }

                    mViewBinding.tvDealTime.setText(dealTime);
                    mViewBinding.tvDealUser.setText(dealUser);
                    mViewBinding.tvDealSts.setText(dealSts);
                    mViewBinding.tvDealRemark.setText(dealRemark);
                    mViewBinding.tvSecurityDetailRank.setText(itemObj.optString("riskVehicleFlag"));
                    mViewBinding.tvDealStatus.setText(isOpr);
                    // The handled section shows only when dealTime is non-empty and differs from
                    // the placeholder time; then the status gets the green background, otherwise
                    // blue and the section is hidden.
                    if (!StringUtils.isNull(dealTime) && !"1900-01-01 00:00:00".equals(dealTime)) {
                        mViewBinding.layDealEventInfo.setVisibility(View.VISIBLE);
                        mViewBinding.tvDealTime.setText(dealTime);
                        mViewBinding.tvDealUser.setText(dealUser);
                        mViewBinding.tvDealStatus.setBackground(getDrawable(R.drawable.bg_green));
                        mViewBinding.tvDealRemark.setText(dealRemark);

                        if (StringUtils.isNull(dealRemark)) {
                            mViewBinding.tvDealRemark.setVisibility(View.GONE);
                        } else {
                            mViewBinding.tvDealRemark.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mViewBinding.tvDealStatus.setBackground(getDrawable(R.drawable.bg_blue));
                        mViewBinding.layDealEventInfo.setVisibility(View.GONE);

                    }
                    // Uses the latest polled status; before the first poll both are null, so the
                    // closed and offline icons show.
                    if ("2".equals(accSts)) {
                        mViewBinding.imvAcc.setImageResource(R.mipmap.icon_acc_open);
                    } else {
                        mViewBinding.imvAcc.setImageResource(R.mipmap.icon_acc_close);
                    }

                    if ("1".equals(onlineSts)) {
                        mViewBinding.imvOnline.setImageResource(R.mipmap.icon_online);
                    } else {
                        mViewBinding.imvOnline.setImageResource(R.mipmap.icon_offline);
                    }

                    // Example: level "2" gives yellow and "4" red; "1", "3", an empty string or
                    // any other value gives blue.
                    if ("1".equals(eventLevel)) {
                        mViewBinding.imgLevel.setBackgroundResource(R.mipmap.icon_security_blue);
                    } else if ("2".equals(eventLevel)) {
                        mViewBinding.imgLevel.setBackgroundResource(R.mipmap.icon_security_yellow);
                    } else if ("4".equals(eventLevel)) {
                        mViewBinding.imgLevel.setBackgroundResource(R.mipmap.icon_security_red);
                    } else {
                        mViewBinding.imgLevel.setBackgroundResource(R.mipmap.icon_security_blue);
                    }

                    // getJSONArray throws when the key is missing, and the outer catch then skips
                    // everything after this point. mListMedia is replaced on every call.
                    JSONArray jsonAttArr = itemObj.getJSONArray("attachmentArr");
                    mListMedia = new ArrayList<>();
                    if (jsonAttArr.length() > 0) {
                        ArrayList<String> picUrlLst = new ArrayList<>();
                        for (int m = 0; m < jsonAttArr.length(); m++) {
                            String attUrl = jsonAttArr.getJSONObject(m).optString("url");

                            // Type "1" is treated as video and anything else as a picture,
                            // matching MediaModel's 1 and 0 and the "type" argument that
                            // setMediaData gives each MediaFragment.
                            if ("1".equals(jsonAttArr.getJSONObject(m).optString("type"))) {
                                vedioUrls += attUrl + ",";
                                mListMedia.add(new MediaModel(1, attUrl));
                            } else {
                                picUrls += attUrl + ",";
                                mListMedia.add(new MediaModel(0, attUrl));
                            }

                            picUrlLst.add(attUrl);

                        }

                        // Drops the trailing comma: "a,b," becomes "a,b".
                        if (picUrls.length() > 0) {
                            picUrls = picUrls.substring(0, picUrls.length() - 1);
                        }
                        if (vedioUrls.length() > 0) {
                            vedioUrls = vedioUrls.substring(0, vedioUrls.length() - 1);
                        }
                    }
                    // Called even with no attachments; setMediaData does nothing for an empty
                    // list.
                    setMediaData();
                }

                // More than one row means there are events besides the main one to list.
                if (jsonArr.length() > 1) {
                    List<EventDetailItemBean> listItems = new ArrayList<>();

                    int jsonLen = jsonArr.length();
                    // Caps the rows read: with 80 rows jsonLen is 50 and the loop covers rows 1 to
                    // 49; with 3 rows it covers rows 1 and 2.
                    if (jsonArr.length() > 50) {
                        jsonLen = 50;
                    } else {
                        jsonLen = jsonArr.length();
                    }

                    for (int i = 1; i < jsonLen; i++) {
                        JSONObject mItemObj = jsonArr.getJSONObject(i);

                        EventDetailItemBean item = new EventDetailItemBean();
                        item.setEventType(mItemObj.optString("eventType"));

                        // eventTime and gpsTime both come from bGpsTime; eventTime is what a row's
                        // mark sends as balarmTime.
                        item.setEventTime(mItemObj.optString("bGpsTime"));
                        item.setAddress(mItemObj.optString("placeName"));
                        item.setDealRemark(mItemObj.optString("handleContent"));
                        item.setDealSts(mItemObj.optString("extStr3Show"));
                        item.setDealTime(mItemObj.optString("handleTimeStr"));
                        item.setDealUser(mItemObj.optString("handleUserName"));
                        item.setEventLevel(mItemObj.optString("eventLevel"));
                        item.setEventName(mItemObj.optString("eventName"));
                        item.setGpsTime(mItemObj.optString("bGpsTime"));
                        item.setSpeed(mItemObj.optString("bSpeed"));
                        item.setDriverName(mItemObj.optString("driverName"));
                        item.setDriTime(mItemObj.optString("runDuration"));
                        item.setIsOpr(mItemObj.optInt("isOpr"));
                        item.isReview = mItemObj.optInt("isReview");

                        ArrayList<String> picUrlLst = new ArrayList<>();
                        ArrayList<String> picTypeLst = new ArrayList<>();
                        // These locals shadow the fields, so building each row's URL strings does
                        // not touch the main event's picUrls and vedioUrls.
                        String picUrls = "";
                        String vedioUrls = "";
                        JSONArray mJsonAttArr = mItemObj.getJSONArray("attachmentArr");
                        for (int m = 0; m < mJsonAttArr.length(); m++) {
                            String attType = mJsonAttArr.getJSONObject(m).optString("type");
                            String attUrl = mJsonAttArr.getJSONObject(m).optString("url");
                            picUrlLst.add(attUrl);
                            picTypeLst.add(attType);
                            if ("1".equals(attType)) {
                                vedioUrls += attUrl + ",";
                            } else {
                                picUrls += attUrl + ",";
                            }
                        }

                        if (picUrls.length() > 0) {
                            picUrls = picUrls.substring(0, picUrls.length() - 1);
                        }
                        if (vedioUrls.length() > 0) {
                            vedioUrls = vedioUrls.substring(0, vedioUrls.length() - 1);
                        }
                        item.setPicUrlLst(picUrlLst);
                        item.setPicTypeLst(picTypeLst);
                        item.setPicUrls(picUrls);
                        item.setVedioUrls(vedioUrls);

                        listItems.add(item);
                    }
                    // The plate passed in is read back from tvRegname, which was set above from
                    // this same response.
                    eventDetailAdapter = new EventDetailAdapter(this, mViewBinding.tvRegname.getText().toString(), listItems, new AdapterEvent24hMarkerCall() {
                        @Override
                        public void doMarkerOneEvent(EventDetailItemBean eventItem) {
                            // Marks the chosen row with its own event name, type and time but
                            // with the screen's vehicleId. The default text still comes from the
                            // main event.
                            markerDialog = new DealEventMarkerDialog(SecurityEventDetailActivity.this, eventItem.getEventName(), handleContent, new DealEventMarkerDialog.EventMarkerCall() {
                                @Override
                                public void doSureMarker(String isExact, String remark) {
                                    doMarkerEvent(vehicleId, eventItem.getEventType(), eventItem.getEventTime(), isExact, remark);
                                }
                            });
                            markerDialog.show();
                        }
                    });
                    mViewBinding.lstEvent24h.setAdapter(eventDetailAdapter);

                    // Summary counts come from result.count; the rate cell gets "%" appended, so
                    // "85.5" shows as "85.5%".
                    JSONObject countObj = obj.optJSONObject("result").optJSONObject("count");

                    mViewBinding.tvLable24h.setVisibility(View.VISIBLE);
                    mViewBinding.gvSecurityDetail.setVisibility(View.VISIBLE);
                    mViewBinding.vSecurityDetailHour.setVisibility(View.VISIBLE);
                    mListLast = new ArrayList<>();
                    mListLast.add(new SecuritySumModel(getString(R.string.event_sum), countObj.optString("totalEventCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.high_danger_event), countObj.optString("highDangerCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.moderate_danger_event), countObj.optString("middleDangerCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.low_danger_event), countObj.optString("lowDangerCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.processed), countObj.optString("hasHandledCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.undisposed), countObj.optString("notHandledCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.high_danger_overdue), countObj.optString("highDangerOverDueCount")));
                    mListLast.add(new SecuritySumModel(getString(R.string.process_rate), countObj.optString("handleRate") + "%"));
                    mAdapterLast = new SecuritySumAdapter(this, mListLast);
                    mViewBinding.gvSecurityDetail.setAdapter(mAdapterLast);
                } else {
                    // Zero or one row: the list shows a single message row, and the label, grid
                    // and divider are hidden.
                    List<String> listMsg = new ArrayList<>();
                    listMsg.add("近一个小时内暂无事件");
                    NoDataAdapter mNoDataAdapter = new NoDataAdapter(this, listMsg);
                    mViewBinding.lstEvent24h.setAdapter(mNoDataAdapter);
                    mNoDataAdapter.notifyDataSetChanged();
                    mViewBinding.tvLable24h.setVisibility(View.GONE);
                    mViewBinding.gvSecurityDetail.setVisibility(View.GONE);
                    mViewBinding.vSecurityDetailHour.setVisibility(View.GONE);

                }
            } else {
                ToastUtils.show(this, obj.optString("message"));
            }
            // Same choice as in initViews, now with the server's values: the mark label wins
            // whenever mIsOpr is 1, even if review is also allowed.
            if (mIsOpr == 1) {
                mViewBinding.btnMarker.setVisibility(View.VISIBLE);
                mViewBinding.btnMarker.setText("标记");
            } else if (SecurityHelper.INSTANCE.hasCheckOperation(isReview)) {
                mViewBinding.btnMarker.setVisibility(View.VISIBLE);
                mViewBinding.btnMarker.setText("复核");
            } else {
                mViewBinding.btnMarker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toPicView(int position, ArrayList<String> picList, String picUrlList, String vedioUrlList) {
        // Comma lists are split into arrays, and an empty list gives a zero-length array. The
        // level word maps "2" and "4" to the medium and high words and anything else to the low
        // word; the other extras are the texts currently shown in the header views.
        String[] pics = new String[0];
        String[] vedios = new String[0];
        if (!StringUtils.isNull(picUrlList)) {
            pics = picUrlList.split(",");
        }
        if (!StringUtils.isNull(vedioUrlList)) {
            vedios = vedioUrlList.split(",");
        }

        String level = "低";
        if ("1".equals(eventLevel)) {
            level = "低";
        } else if ("2".equals(eventLevel)) {
            level = "中";
        } else if ("4".equals(eventLevel)) {
            level = "高";
        }

        Intent intent = new Intent(SecurityEventDetailActivity.this, SecuritImageVideoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("regname", mViewBinding.tvRegname.getText().toString());
        intent.putExtra("eventName", eventName);
        intent.putExtra("speed", mViewBinding.tvSpeed.getText().toString());
        intent.putExtra("level", level);
        intent.putExtra("driverName", mViewBinding.tvDrivername.getText().toString());
        intent.putExtra("runTimes", mViewBinding.tvDriTime.getText().toString());
        intent.putExtra("gpsTime", mViewBinding.tvGpsTime.getText().toString());
        intent.putExtra("address", mViewBinding.tvAddress.getText().toString());
        // recordCount is the size of picList, not the number of split picture or video URLs.
        intent.putExtra("recordCount", picList.size());
        intent.putExtra("pics", pics);
        intent.putExtra("vedios", vedios);
        startActivity(intent);
    }

    public void onClickBack(View view) {
        // Handles the back icon by running the normal back behaviour.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The marker dialog is hidden and released; cancelling both the task and the timer stops
        // further ticks from posting messages.
        super.onDestroy();
        if (markerDialog != null) {
            markerDialog.hidden();
            markerDialog = null;
        }

        if (myTaskTimer != null) {
            myTaskTimer.cancel();
            myTaskTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void initViews() {
        // Registers this activity as the click handler for all four controls; onClick tells them
        // apart by view id.
        mViewBinding.ivSecurityDetailBack.setOnClickListener(this);
        mViewBinding.btnMarker.setOnClickListener(this);
        mViewBinding.laySendMsgVoice.setOnClickListener(this);
        mViewBinding.laySpeekVoice.setOnClickListener(this);

        // Uses only the Intent values here; dealRet repeats this choice once the server's values
        // arrive.
        if (mIsOpr == 1) {
            mViewBinding.btnMarker.setVisibility(View.VISIBLE);
            mViewBinding.btnMarker.setText("标记");
        } else if (SecurityHelper.INSTANCE.hasCheckOperation(isReview)) {
            mViewBinding.btnMarker.setVisibility(View.VISIBLE);
            mViewBinding.btnMarker.setText("复核");
        } else {
            mViewBinding.btnMarker.setVisibility(View.GONE);
        }

        // Starts empty so the media list is never null before the first response.
        mListMedia = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        // The voice-talk control goes through the permission check first; the other three call
        // their handlers directly.
        switch (view.getId()) {
            case R.id.iv_security_detail_back:
                onClickBack(view);
                break;

            case R.id.btn_marker:
                toMarkerEvent(view);
                break;
            case R.id.lay_speek_voice:
                checkRecordPermission();
                break;
            case R.id.lay_send_msg_voice:
                toOpenSendMsgDialog(view);
                break;
        }
    }

    /**
     * 设置多媒体显示数据
     */
    private void setMediaData() {
        // Builds one MediaFragment per item with its "type" and "url", sets a new pager adapter
        // and rebuilds the dots. The first dot starts white and the rest gray, and the dot row
        // shows only with two or more pages.
        if (mListMedia.size() > 0) {
            mListFragment = new ArrayList<>();
            for (int i = 0; i < mListMedia.size(); i++) {
                MediaFragment fragment = new MediaFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", mListMedia.get(i).getType());
                bd.putString("url", mListMedia.get(i).getUrl());
                fragment.setArguments(bd);
                mListFragment.add(fragment);
            }

            mAdapterMedia = new GuidePageAdapter(getSupportFragmentManager(), mListFragment);
            mViewBinding.vpSecurityDetail.setAdapter(mAdapterMedia);

            int diameter = getResources().getDimensionPixelOffset(R.dimen.size_home_dot);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(diameter, diameter);
            // These margins are raw pixels, while the dot size comes from a dimension resource.
            mParams.setMargins(10, 5, 10, 5);
            mIvDots = new ImageView[mListFragment.size()];

            // Old dots are removed so that a reload replaces the row instead of adding to it.
            if (mViewBinding.llSecurityDetailDot.getChildCount() > 0) {
                mViewBinding.llSecurityDetailDot.removeAllViews();
            }
            for (int i = 0; i < mListFragment.size(); i++) {
                ImageView ivDot = new ImageView(this);
                ivDot.setLayoutParams(mParams);
                mIvDots[i] = ivDot;
                if (i == 0) {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_white);
                } else {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                }
                mViewBinding.llSecurityDetailDot.addView(mIvDots[i]);
            }

            if (mListFragment.size() > 1) {
                mViewBinding.llSecurityDetailDot.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llSecurityDetailDot.setVisibility(View.GONE);
            }
            mViewBinding.vpSecurityDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg2, int arg1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each pass sets the selected dot white and every other dot gray. Example:
                    // selecting page 2 of 4 leaves dot 2 white and dots 0, 1 and 3 gray. mIvDots
                    // is read when the event fires, so it refers to the latest array.
                    for (int i = 0; i < mIvDots.length; i++) {
                        mIvDots[position].setBackgroundResource(R.drawable.icon_circle_white);
                        if (position != i) {
                            mIvDots[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                        }
                    }
                }
            });
        }
    }

}
