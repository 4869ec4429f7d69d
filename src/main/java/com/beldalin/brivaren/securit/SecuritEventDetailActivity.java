/*
 * Shows one vehicle safety event and keeps that vehicle's online and ACC status current. onCreate
 * reads the vehicle, center, event type and event time from the Intent and posts them to the
 * detail endpoint. dealRet then fills the header from the first record, the thumbnails from that
 * record's attachments, and a list from up to 49 of the records that follow. A daemon Timer posts
 * a message to a main-thread Handler every 10 seconds, and the Handler re-requests the status with
 * a DES3-encrypted sid; the intercom dialog depends on that status. Marking dialogs (for the
 * header or any list row) and voice-message dialogs post to their own endpoints, and a successful
 * mark reloads the detail.
 */
package com.beldalin.brivaren.securit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterEvent24hMarkerCall;
import com.beldalin.brivaren.adapter.EventDetailAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EventDetailItemBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.DealEventMarkerDialog;
import com.beldalin.brivaren.dialog.DealEventSendMsg2VoiceDialog;
import com.beldalin.brivaren.dialog.EventCarSpeekVoiceDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安防事件详情
 */
public class SecuritEventDetailActivity extends MyBaseActivity {

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.imv_acc)
    private ImageView accImv; //acc
    @ViewInject(id = R.id.imv_online)
    private ImageView onlineImv; //在线状态

    /**
     * Holds only the most recently created loading dialog, because showProgressLoading overwrites
     * it; hiddenLoadingDialog dismisses that one and no earlier one.
     */
    private Dialog prodia;

    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv; //车牌号
    @ViewInject(id = R.id.tv_event_name)
    private TextView eventNameTv; //事件名称
    @ViewInject(id = R.id.tv_deal_status)
    private TextView dealStsTv; //事件处理状态
    @ViewInject(id = R.id.img_level)
    private ImageView eventLevelImv; //事件等级
    @ViewInject(id = R.id.tv_gps_time)
    private TextView gpsTimeTv; //定位时间
    @ViewInject(id = R.id.tv_speed)
    private TextView speedTv; //速度
    @ViewInject(id = R.id.tv_drivername)
    private TextView driverNameTv; //驾驶员
    @ViewInject(id = R.id.tv_dri_time)
    private TextView driTimeTv; //驾驶时长
    @ViewInject(id = R.id.tv_address)
    private TextView addressTv; //定位地址

    @ViewInject(id = R.id.lay_deal_event_info)
    private LinearLayout dealEventInfoLay;
    @ViewInject(id = R.id.tv_deal_time)
    private TextView dealTimeTv; //核实时间
    @ViewInject(id = R.id.tv_deal_user)
    private TextView dealUserTv; //核实人员
    @ViewInject(id = R.id.tv_deal_sts)
    private TextView dealSts_subTv; //事件处理状态
    @ViewInject(id = R.id.tv_deal_remark)
    private TextView dealRemarkTv; //核实通报信息

    @ViewInject(id = R.id.btn_marker, click = "toMarkerEvent")
    private Button markerBtn; //核实事件

    @ViewInject(id = R.id.imv_pv1)
    private SelectableRoundedImageView pic1Imv;
    @ViewInject(id = R.id.imv_vedio1)
    private ImageView vedio1Imv;
    @ViewInject(id = R.id.imv_pv2)
    private SelectableRoundedImageView pic2Imv;
    @ViewInject(id = R.id.imv_vedio2)
    private ImageView vedio2Imv;
    @ViewInject(id = R.id.imv_pv3)
    private SelectableRoundedImageView pic3Imv;
    @ViewInject(id = R.id.imv_vedio3)
    private ImageView vedio3Imv;
    @ViewInject(id = R.id.imv_pv4)
    private SelectableRoundedImageView pic4Imv;
    @ViewInject(id = R.id.imv_vedio4)
    private ImageView vedio4Imv;
    @ViewInject(id = R.id.imv_pv5)
    private SelectableRoundedImageView pic5Imv;
    @ViewInject(id = R.id.imv_vedio5)
    private ImageView vedio5Imv;
    @ViewInject(id = R.id.lay_pic_panel)
    private LinearLayout picPanelLay;

    /**
     * All four start as Intent extras. dealRet later replaces centerId with the first record's
     * "wid", so later status polls and dialogs use the server's value.
     */
    private String vehicleId; //车辆
    private String centerId; //地域
    private String eventType; //事件类型
    private String eventTime; //事件时间

    /**
     * Taken from the first record in dealRet; the marker dialog shows the name, and toPicView uses
     * the level.
     */
    private String eventName;
    private String eventLevel;
    /**
     * Both stay null until the first successful status poll. toOpenSpeekVoiceDialog refuses to
     * open the intercom while either is empty, and dealRet reads them to choose the header icons.
     */
    private String onlineSts; //在线状态
    private String accSts; //acc状态

    /**
     * Comma-joined URLs from the first record's attachments, split by type: type "1" goes to the
     * videos and any other type goes to the pictures. Each dealRet resets and rebuilds them.
     */
    private String picUrls = "", vedioUrls = ""; //所有的图片地址,所有的视频地址

    private EventDetailAdapter eventDetailAdapter;
    @ViewInject(id = R.id.lst_event_24h)
    private MyListView event24hLstView;

    private UserMsgSharedPreference userMsg;
    /**
     * Read once in onCreate from shared preferences and packed into every encrypted status
     * request.
     */
    private String webgisUserId = "", localVersionCode = "";

    /**
     * Detail endpoint; its reply carries the current event first, followed by more events for the
     * same vehicle.
     */
    private final String url = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/getActiveSafetyDetail";

    @ViewInject(id = R.id.lay_send_msg_voice, click = "toOpenSendMsgDialog")
    private LinearLayout sendMsgVoiceBtn; //下发信息到语音
    @ViewInject(id = R.id.lay_speek_voice, click = "toOpenSpeekVoiceDialog")
    private LinearLayout speekVoiceBtn;

    private final String urlGetVehicle = UrlBean.getUrlPrex() + "/MgtApp/GetVehiclesLocationAjax"; //车辆状态

    private final String urlEventMarker = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/updateMarkEventResult"; //核实事件
    private final String urlSendMsgVoice = UrlBean.urlJavaPrex + "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/sendVoiceAlerts"; //下发数据到语音报站

    /**
     * The Intent extras and stored user values must be read before initData runs and before the
     * timer fires, because both requests are built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_event_detail);
        ActivityManager.getScreenManager().pushActivity(this);

        vehicleId = getIntent().getStringExtra("vehicleId");
        centerId = getIntent().getStringExtra("centerId");
        eventType = getIntent().getStringExtra("eventType");
        eventTime = getIntent().getStringExtra("eventTime");

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        initViews();

        showProgressLoading("正在获取数据,请稍等...");
        initData();

        // The Timer is created as a daemon, so its thread does not keep the process alive.
        if (timer == null) {
            timer = new Timer(true);
        }
        // The first status poll runs 200 ms after start and then every 10,000 ms. The task runs on
        // the Timer's own thread, so it only posts a message for the Handler.
        timer.schedule(myTaskTimer, 200, 10 * 1000);
    }

    /**
     * Gives the title bar a white background with dark text. setCompoundDrawables draws nothing
     * unless bounds are set, so the back icon gets bounds from its minimum size first.
     */
    public void initViews() {
        titleTv.setText("车辆事件详情");
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The event time is sent under the key "balarmTime". On success dealRet renders the reply
     * before the loading dialog is hidden; on failure the dialog is hidden and a long toast is
     * shown.
     */
    public void initData() {
        AjaxParams params = new AjaxParams();
        params.put("vehicleId", vehicleId);
        params.put("eventType", eventType);
        params.put("balarmTime", eventTime);

        HttpUtils.getFinalClinet(this).post(url, params, new net.tsz.afinal.http.AjaxCallBack<String>() {
            @Override
            public void onSuccess(String ret) {
                dealRet(ret);
                hiddenLoadingDialog();
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(SecuritEventDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * If building or encrypting the JSON throws, sid stays empty and the request is still posted.
     */
    private void requestGetVehicleInfo() {
        JSONObject jsonObj = new JSONObject();
        String sid = "";
        try {
            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            jsonObj.put("token", userMsg.getToken());
            jsonObj.put("vehicleId", vehicleId);
            jsonObj.put("wid", centerId);
            DES3 des3 = new DES3();
            // In form encoding a raw plus decodes as a space, so any plus in the cipher text is
            // sent as %2B.
            sid = des3.encrypt(jsonObj.toString()).replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxParams params = new AjaxParams();
        params.put("sid", sid);

        HttpUtils.getSSLFinalClinet().post(urlGetVehicle, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String ret) {
                try {
                    // Views change only when "Success" exists and is true. ACC value 2 shows the
                    // open icon and online value 1 shows the online icon. A missing data object or
                    // a non-numeric value throws, and the empty catch leaves the icons unchanged,
                    // although the fields may already hold the new strings.
                    JSONObject jsonArr = new JSONObject(ret);
                    if (jsonArr.has("Success")) {
                        if (jsonArr.optBoolean("Success")) {
                            JSONObject data = jsonArr.optJSONObject("data");
                            onlineSts = data.optString("OnLineStatus"); //在线状态
                            accSts = data.optString("AccStatus"); //acc状态

                            if (Integer.valueOf(accSts) == 2) {
                                accImv.setImageResource(R.drawable.icon_acc_open);
                            } else {
                                accImv.setImageResource(R.drawable.icon_acc_close);
                            }
                            if (Integer.valueOf(onlineSts) == 1) {
                                onlineImv.setImageResource(R.drawable.icon_online);
                            } else {
                                onlineImv.setImageResource(R.drawable.icon_offline);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            // A failed poll is ignored; the next timer tick tries again.
            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    /**
     * isExact and remark come from the marker dialog. The loading dialog is hidden before the
     * reply is parsed, so a reply that is not JSON still dismisses it. When the code is "1", the
     * detail is fetched again under a new loading dialog so that the header and list show the new
     * handling state.
     */
    private void doMarkerEvent(String vehicleId, String eventType, String eventTime, String isExact, String remark) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("isExact", isExact);
            params.put("eventType", eventType);
            params.put("balarmTime", eventTime);
            params.put("vehicleId", vehicleId);
            params.put("remark", remark);

            showProgressLoading("正在提交数据...");

            HttpUtils.getFinalClinet(this).post(urlEventMarker, params, new net.tsz.afinal.http.AjaxCallBack<String>() {
                @Override
                public void onSuccess(String ret) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(ret);
                        String code = jsonObject.optString("code");
                        if ("1".equals(code)) {
                            ToastUtils.show(SecuritEventDetailActivity.this, "数据提交成功");
                            showProgressLoading("正在获取数据...");
                            initData();
                        } else {
                            String msg = jsonObject.optString("message");
                            ToastUtils.show(SecuritEventDetailActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    ToastUtils.show(SecuritEventDetailActivity.this, "网络异常请稍后再试");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike marking, a successful send does not reload the detail. wid is passed in as centerId.
     */
    private void doSendMsgVoice(String vehicleId, String eventType, String eventTime, String message, String wid) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("message", message);
            params.put("balarmTime", eventTime);
            params.put("eventType", eventType);
            params.put("vehicleId", vehicleId);
            params.put("wid", wid);

            showProgressLoading("正在提交数据...");

            HttpUtils.getFinalClinet(this).post(urlSendMsgVoice, params, new net.tsz.afinal.http.AjaxCallBack<String>() {
                @Override
                public void onSuccess(String ret) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(ret);
                        String code = jsonObject.optString("code");
                        if ("1".equals(code)) {
                            ToastUtils.show(SecuritEventDetailActivity.this, "数据发送成功");
                        } else {
                            String msg = jsonObject.optString("message");
                            ToastUtils.show(SecuritEventDetailActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    ToastUtils.show(SecuritEventDetailActivity.this, "网络异常请稍后再试");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires all four identifiers before opening the dialog, and marks the header event with its
     * own type and time. Confirming calls doMarkerEvent.
     */
    public void toMarkerEvent(View view) {
        if (!StringUtils.isNull(this.vehicleId) && !StringUtils.isNull(this.centerId) && !StringUtils.isNull(this.eventType) && !StringUtils.isNull(this.eventTime)) {
            DealEventMarkerDialog demDialog = new DealEventMarkerDialog(this, this.eventName, new DealEventMarkerDialog.EventMarkerCall() {
                @Override
                public void doSureMarker(String isExact, String remark) {
                    doMarkerEvent(vehicleId, eventType, eventTime, isExact, remark);
                }
            });
            demDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆状态数据");
        }
    }

    /**
     * Needs only the vehicle and the center. The message typed into the dialog is sent along with
     * the header event's type and time.
     */
    public void toOpenSendMsgDialog(View view) {
        if (!StringUtils.isNull(this.vehicleId) && !StringUtils.isNull(this.centerId)) {
            DealEventSendMsg2VoiceDialog demDialog = new DealEventSendMsg2VoiceDialog(this, new DealEventSendMsg2VoiceDialog.EventSendVoiceCall() {
                @Override
                public void doSendMsg2Voice(String message) {
                    doSendMsgVoice(vehicleId, eventType, eventTime, message, centerId);
                }
            });
            demDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆状态数据");
        }
    }

    /**
     * Example: online "1" with ACC "0" shows the power-drain warning, and the intercom opens only
     * after "continue". Online "1" with ACC "2" opens it directly, and any online value other than
     * 1 only shows a toast. A non-numeric status throws NumberFormatException, which is caught,
     * and nothing is shown.
     */
    public void toOpenSpeekVoiceDialog(View view) {
        try {
            if (StringUtils.isNull(this.vehicleId) || StringUtils.isNull(this.centerId) || StringUtils.isNull(this.onlineSts) || StringUtils.isNull(this.accSts)) {
                ToastUtils.show(this, "未获取到车辆状态数据");
                return;
            }
            int onlineStsInt = Integer.valueOf(this.onlineSts);
            int accStsInt = Integer.valueOf(this.accSts);
            if (onlineStsInt != 1) {
                ToastUtils.show(this, "当前车辆不在线，无法进行语音对讲");
                return;
            }
            if (accStsInt != 2 && onlineStsInt == 1) {
                CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动", "继续对讲", "取消");
                dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        toSpeekVoiceDialogShow(vehicleId, centerId, eventType, eventTime);
                    }
                });
                dialog.show();
            } else if (accStsInt == 2 && onlineStsInt == 1) {
                toSpeekVoiceDialogShow(this.vehicleId, this.centerId, this.eventType, this.eventTime);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * setCancleAble(false) keeps the intercom dialog from being dismissed by cancel.
     */
    private void toSpeekVoiceDialogShow(String vehicleId, String wid, String eventType, String eventTime) {
        EventCarSpeekVoiceDialog speekVoiceDialog = new EventCarSpeekVoiceDialog(this, vehicleId, wid, eventType, eventTime);
        speekVoiceDialog.setCancleAble(false);
        speekVoiceDialog.show();
    }

    /**
     * Only a reply with code "1" is rendered; any other code shows the server message. Any parsing
     * exception is caught and stops rendering at the point where it occurs.
     */
    public void dealRet(String ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray dataList = result.getJSONArray("dataList");
                if (dataList.length() >= 1) {
                    JSONObject item = dataList.getJSONObject(0);
                    // optString returns an empty string for a missing key, so a record without
                    // "wid" leaves centerId empty, and toMarkerEvent and the dialogs then refuse.
                    centerId = item.optString("wid");
                    String vehicleNo = item.optString("vehicleNo");
                    eventName = item.optString("eventName");
                    eventLevel = item.optString("eventLevel");
                    String dealSts = item.optString("extStr3Show");
                    String speed = item.optString("bSpeed");
                    String driverName = item.optString("driverName");
                    String driTime = item.optString("runDuration");
                    String address = item.optString("placeName");
                    String dealTime = item.optString("handleTimeStr");
                    String dealUser = item.optString("handleUserName");
                    String dealStsSub = item.optString("extStr3Show");
                    String remark = item.optString("handleContent");

                    regnameTv.setText(vehicleNo);
                    eventNameTv.setText(eventName);
                    dealStsTv.setText(dealSts);
                    // The location time shown is the event time from the Intent, not a field of
                    // the record.
                    gpsTimeTv.setText(eventTime);
                    // The unit is appended even to an empty speed, so that case shows only the
                    // unit.
                    speedTv.setText(speed + "KM/H");
                    driverNameTv.setText(driverName);
                    driTimeTv.setText(driTime);
                    addressTv.setText(address);
                    if (StringUtils.isNull(address)) {
                        addressTv.setVisibility(View.GONE);
                    } else {
                        addressTv.setVisibility(View.VISIBLE);
                    }
                    dealTimeTv.setText(dealTime);
                    dealUserTv.setText(dealUser);
                    dealSts_subTv.setText(dealStsSub);
                    dealRemarkTv.setText(remark);

                    // The handling block appears only when the handling time is non-empty and
                    // differs from the fixed placeholder time string. The header status text is
                    // set again here and made visible.
                    if (!StringUtils.isNull(dealTime) && !"1900-01-01 00:00:00".equals(dealTime)) {
                        dealEventInfoLay.setVisibility(View.VISIBLE);
                        dealTimeTv.setText(dealTime);
                        dealUserTv.setText(dealUser);
                        dealStsTv.setText(dealSts);
                        dealStsTv.setVisibility(View.VISIBLE);
                        dealRemarkTv.setText(remark);
                        if (StringUtils.isNull(remark)) {
                            dealRemarkTv.setVisibility(View.GONE);
                        } else {
                            dealRemarkTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dealEventInfoLay.setVisibility(View.GONE);
                    }

                    // These use the last polled values. If no poll has succeeded yet, both fields
                    // are null, so the closed and offline icons are shown.
                    if ("2".equals(this.accSts)) {
                        this.accImv.setImageResource(R.drawable.icon_acc_open);
                    } else {
                        this.accImv.setImageResource(R.drawable.icon_acc_close);
                    }
                    if ("1".equals(this.onlineSts)) {
                        this.onlineImv.setImageResource(R.drawable.icon_online);
                    } else {
                        this.onlineImv.setImageResource(R.drawable.icon_offline);
                    }
                    // Level "1" is green, "2" is yellow and "4" is red; any other value, such as
                    // "3" or an empty one, falls back to green.
                    if ("1".equals(this.eventLevel)) {
                        eventLevelImv.setBackgroundResource(R.drawable.icon_security_green);
                    } else if ("2".equals(this.eventLevel)) {
                        eventLevelImv.setBackgroundResource(R.drawable.icon_security_yellow);
                    } else if ("4".equals(this.eventLevel)) {
                        eventLevelImv.setBackgroundResource(R.drawable.icon_security_red);
                    } else {
                        eventLevelImv.setBackgroundResource(R.drawable.icon_security_green);
                    }

                    //事件图片处理
                    JSONArray picUrlArr = item.getJSONArray("attachmentArr");
                    //重新加载时清空上次的地址
                    picUrls = "";
                    vedioUrls = "";
                    // A missing attachmentArr makes getJSONArray throw before this point. The
                    // outer catch then skips the thumbnails and the whole list.
                    if (picUrlArr.length() > 0) {
                        // Holds every attachment URL in server order, videos and pictures
                        // together; its size becomes recordCount for the viewer.
                        final ArrayList<String> picUrlLst = new ArrayList<>();
                        picPanelLay.setVisibility(View.VISIBLE);
                        for (int i = 0; i < picUrlArr.length(); i++) {
                            String picUrl = picUrlArr.getJSONObject(i).optString("url");
                            String type = picUrlArr.getJSONObject(i).optString("type");
                            if ("1".equals(type)) {
                                vedioUrls = vedioUrls + picUrl + ",";
                            } else {
                                picUrls = picUrls + picUrl + ",";
                            }

                            picUrlLst.add(picUrl);
                            //显示图片
                            if (i == 0) {
                                // When the first attachment is a video, slot one shows the play
                                // marker and loads the second attachment's URL as its image if one
                                // exists. Slots two to five load no image for a video and only
                                // show the marker. Only the first five attachments get slots, but
                                // all of them go into the lists.
                                if ("1".equals(type)) {
                                    vedio1Imv.setVisibility(View.VISIBLE);
                                    if (picUrlArr.length() > 1) {
                                        Picasso.with(pic1Imv.getContext()).load(picUrlArr.getJSONObject(1).optString("url")).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic1Imv);
                                    }
                                } else {
                                    // Picasso scales each thumbnail to 128 by 128 and shows the
                                    // no-picture drawable until it loads.
                                    Picasso.with(pic1Imv.getContext()).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic1Imv);
                                    vedio1Imv.setVisibility(View.GONE);
                                }
                                pic1Imv.setVisibility(View.VISIBLE);
                            }
                            if (i == 1) {
                                if ("1".equals(type)) {
                                    vedio2Imv.setVisibility(View.VISIBLE);
                                } else {
                                    Picasso.with(pic2Imv.getContext()).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic2Imv);
                                    vedio2Imv.setVisibility(View.GONE);
                                }
                                pic2Imv.setVisibility(View.VISIBLE);
                            }
                            if (i == 2) {
                                if ("1".equals(type)) {
                                    vedio3Imv.setVisibility(View.VISIBLE);
                                } else {
                                    Picasso.with(pic3Imv.getContext()).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic3Imv);
                                    vedio3Imv.setVisibility(View.GONE);
                                }
                                pic3Imv.setVisibility(View.VISIBLE);
                            }
                            if (i == 3) {
                                if ("1".equals(type)) {
                                    vedio4Imv.setVisibility(View.VISIBLE);
                                } else {
                                    Picasso.with(pic4Imv.getContext()).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic4Imv);
                                    vedio4Imv.setVisibility(View.GONE);
                                }
                                pic4Imv.setVisibility(View.VISIBLE);
                            }
                            if (i == 4) {
                                if ("1".equals(type)) {
                                    vedio5Imv.setVisibility(View.VISIBLE);
                                } else {
                                    Picasso.with(pic5Imv.getContext()).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(pic5Imv);
                                    vedio5Imv.setVisibility(View.GONE);
                                }
                                pic5Imv.setVisibility(View.VISIBLE);
                            }
                        }

                        // Drops the trailing comma, so "a,b," becomes "a,b".
                        if (picUrls.length() > 0) {
                            picUrls = picUrls.substring(0, picUrls.length() - 1);
                        }
                        if (vedioUrls.length() > 0) {
                            vedioUrls = vedioUrls.substring(0, vedioUrls.length() - 1);
                        }

                        // Each listener captures picUrlLst but reads the picUrls and vedioUrls
                        // fields when clicked, so it sees the latest reload. The index passed is
                        // the slot's position in the combined attachment list.
                        pic1Imv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPicView(0, picUrlLst, picUrls, vedioUrls);
                            }
                        });
                        pic2Imv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPicView(1, picUrlLst, picUrls, vedioUrls);
                            }
                        });
                        pic3Imv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPicView(2, picUrlLst, picUrls, vedioUrls);
                            }
                        });
                        pic4Imv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPicView(3, picUrlLst, picUrls, vedioUrls);
                            }
                        });
                        pic5Imv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPicView(4, picUrlLst, picUrls, vedioUrls);
                            }
                        });
                    } else {
                        picPanelLay.setVisibility(View.GONE);
                    }

                }

                // Shows records 1 up to min(length, 50) - 1. For example, 60 records give rows for
                // indices 1 to 49, and a single record shows the no-data adapter.
                if (dataList.length() > 1) {
                    List<EventDetailItemBean> eventDetailItemLst = new ArrayList<EventDetailItemBean>();
                    int eventDetailsCount = dataList.length() > 50 ? 50 : dataList.length();
                    for (int i = 1; i < eventDetailsCount; i++) {
                        JSONObject item = dataList.getJSONObject(i);
                        EventDetailItemBean bean = new EventDetailItemBean();
                        bean.setEventType(item.optString("eventType")); //事件类型
                        // The event time and the location time of a row both come from "bGpsTime".
                        bean.setEventTime(item.optString("bGpsTime")); //事件时间
                        bean.setAddress(item.optString("placeName")); //定位地址
                        bean.setDealRemark(item.optString("handleContent")); //处理通报
                        bean.setDealSts(item.optString("extStr3Show")); //处理状态
                        bean.setDealTime(item.optString("handleTimeStr")); //处理时间
                        bean.setDealUser(item.optString("handleUserName")); //处理人员
                        bean.setEventLevel(item.optString("eventLevel")); //事件级别
                        bean.setEventName(item.optString("eventName")); //事件名称
                        bean.setGpsTime(item.optString("bGpsTime")); //定位时间
                        bean.setSpeed(item.optString("bSpeed")); //速度
                        bean.setDriverName(item.optString("driverName")); //驾驶员
                        bean.setDriTime(item.optString("runDuration")); //驾驶时长

                        ArrayList<String> picUrlList = new ArrayList<>();
                        ArrayList<String> picTypeList = new ArrayList<>();
                        //图片url整理
                        String picUrls = "", vedioUrls = "";
                        // The local picUrls and vedioUrls shadow the fields, so building each
                        // row's strings leaves the header's strings untouched.
                        JSONArray urlArr = item.getJSONArray("attachmentArr");
                        for (int j = 0; j < urlArr.length(); j++) {
                            String type = urlArr.getJSONObject(j).optString("type");
                            String url = urlArr.getJSONObject(j).optString("url");
                            picUrlList.add(url);
                            picTypeList.add(type);
                            if ("1".equals(type)) {
                                vedioUrls = vedioUrls + url + ",";
                            } else {
                                picUrls = picUrls + url + ",";
                            }
                        }
                        if (picUrls.length() > 0) {
                            picUrls = picUrls.substring(0, picUrls.length() - 1);
                        }
                        if (vedioUrls.length() > 0) {
                            vedioUrls = vedioUrls.substring(0, vedioUrls.length() - 1);
                        }
                        // The URL and type lists stay parallel by index, so the adapter can pair
                        // each URL with its type.
                        bean.setPicUrlLst(picUrlList);
                        bean.setPicTypeLst(picTypeList);
                        bean.setPicUrls(picUrls);
                        bean.setVedioUrls(vedioUrls);
                        eventDetailItemLst.add(bean);
                    }
                    // The plate text is read back from regnameTv, which the first-record branch
                    // above has already filled. A row's mark uses that row's type and time
                    // together with the activity's vehicleId.
                    eventDetailAdapter = new EventDetailAdapter(this, this.regnameTv.getText().toString(), eventDetailItemLst, new AdapterEvent24hMarkerCall() {
                        @Override
                        public void doMarkerOneEvent(final EventDetailItemBean dib) {
                            //打开核实框
                            DealEventMarkerDialog demDialog = new DealEventMarkerDialog(SecuritEventDetailActivity.this, dib.getEventName(), new DealEventMarkerDialog.EventMarkerCall() {
                                @Override
                                public void doSureMarker(String isExact, String remark) {
                                    doMarkerEvent(vehicleId, dib.getEventType(), dib.getEventTime(), isExact, remark);
                                }
                            });
                            demDialog.show();
                        }
                    });
                    this.event24hLstView.setAdapter(eventDetailAdapter);
                } else {
                    // Used when the reply holds at most one record, so the list never shows the
                    // header event again.
                    List<String> noData = new ArrayList<String>();
                    noData.add("3h内暂无事件");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(this, noData);
                    this.event24hLstView.setAdapter(noDataAdapter);
                    noDataAdapter.notifyDataSetChanged();
                }
            } else {
                String msg = jsonObject.optString("message");
                ToastUtils.show(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开图片浏览
    private void toPicView(int selectItem, ArrayList<String> picUrlLst, String picUrls, String vedioUrls) {
        // Splits the comma-joined strings back into arrays; an empty string becomes an empty
        // array. Header values are read back from the TextViews, so the viewer gets exactly what
        // is displayed, including the speed unit.
        String[] pics = !StringUtils.isNull(picUrls) ? picUrls.split(",") : new String[0];
        String[] vedios = !StringUtils.isNull(vedioUrls) ? vedioUrls.split(",") : new String[0];
        Intent pvIntent = new Intent(SecuritEventDetailActivity.this, SecuritImageVideoActivity.class);
        String eventLevelStr = "低";
        // Level "2" is medium, "4" is high, and "1" or any other value keeps the low label.
        if ("1".equals(this.eventLevel)) {
            eventLevelStr = "低";
        } else if ("2".equals(this.eventLevel)) {
            eventLevelStr = "中";
        } else if ("4".equals(this.eventLevel)) {
            eventLevelStr = "高";
        }
        pvIntent.putExtra("position", selectItem);
        pvIntent.putExtra("regname", this.regnameTv.getText().toString());
        pvIntent.putExtra("eventName", this.eventName);
        pvIntent.putExtra("speed", this.speedTv.getText().toString());
        pvIntent.putExtra("level", eventLevelStr);
        pvIntent.putExtra("driverName", this.driverNameTv.getText().toString());
        pvIntent.putExtra("runTimes", this.driTimeTv.getText().toString());
        pvIntent.putExtra("gpsTime", this.gpsTimeTv.getText().toString());
        pvIntent.putExtra("address", this.addressTv.getText().toString());
        pvIntent.putExtra("recordCount", picUrlLst.size());
        pvIntent.putExtra("pics", pics);
        pvIntent.putExtra("vedios", vedios);
        startActivity(pvIntent);
    }

    //--------------------------------------- 系统、基础方法 - 开始 --------------------------

    public void showProgressLoading(String message) {
        // Creates a new dialog on every call, so paired show and hide calls must not overlap.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, message, true);
        prodia.show();
    }

    /**
     * Does nothing before any loading dialog has been created.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            prodia.dismiss();
        }
    }

    /**
     * Wired to the back button's click in the layout binding.
     */
    public void toBack(View view) {
        onBackPressed();
    }
    //--------------------------------------- 系统方法 - 结束 --------------------------

    //定时器-相隔10s刷新一次车辆状态
    Timer timer = null;
    /**
     * Runs on the Timer thread, where views must not be touched, so it only posts message code
     * 2056, which the handler checks for.
     */
    private TimerTask myTaskTimer = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 2056;
            myHandler.sendMessage(message);
        }
    };

    /**
     * Created without a Looper argument while the activity is built on the main thread, so
     * requestGetVehicleInfo and its view updates run on the UI thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 2056) {
                requestGetVehicleInfo();
            }
        }
    };

    /**
     * Cancels the task and the timer so that no status poll is posted after the activity is gone;
     * cancelling the Timer also ends its thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.myTaskTimer != null) {
            this.myTaskTimer.cancel();
            this.myTaskTimer = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
