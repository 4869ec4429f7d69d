/*
 * Shows one over-speed alarm setting so it can be edited, created or deleted, then sends it to the
 * alarm service. start() passes a source flag and a setting id. With source 0 the setting is
 * fetched by id and dealDetailRet fills every row. With source 1 default beans are built locally.
 * Each row click opens a choice dialog and usually a second value dialog, whose confirm writes
 * into overSpeedDetail (the request body) and alCommonAlarmSetPO (its shared alarm part), updates
 * the row's status text, and keeps string copies used to pre-fill the dialogs next time.
 * toSureSubmit checks the high-speed values, attaches the shared part and posts JSON. Save and
 * delete both broadcast a refresh event and close the screen.
 */
package com.beldalin.brivaren.overspeed.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.SpeedBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.CustomSetLowSpeedDialog;
import com.beldalin.brivaren.dialog.CustomSetSpeedDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.RoadSetSpeedDialog;
import com.beldalin.brivaren.ui.dialog.SpecialTimeOverSpeedDialog;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overspeed.bean.OverSpeedSettingBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Nearly all state lives in instance fields shared by onClick, the dialog callbacks and the
 * network callbacks, and all of it is touched only from UI callbacks.
 */
public class OverSpeedSettingDetailActivity extends MyBaseActivity {
    /**
     * Intent extra key for the alarm setting id. start() writes it and initGetIntent reads it
     * back.
     */
    public static final String TYPE_OVERSPEED_SET_ID = "overspeedSetId";

    public static final String TYPE_OVERSPEED = "type_overspeed";
    /**
     * Passed to CustomSetSpeedDialog so it opens in its high-speed form.
     */
    public static final String TYPE_OVERHIGHSPEED = "type_overhighspeed";
    public static final String TYPE_OVERLOWSPEED = "type_overlowspeed";

    /**
     * The afinal ViewInject annotation binds each field to the view with the given id, and where
     * click is given, routes that view's clicks to the onClick method of this activity.
     */
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * Despite the field name, this is the top-right delete action. Edit mode labels it delete,
     * creation mode hides it, and dealDetailRet decides whether it is visible after loading.
     */
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView createTv;
    @ViewInject(id = R.id.overspeedsettingdetail_carRangeLayout, click = "onClick")
    RelativeLayout carRangeLayout;//车辆范围
    @ViewInject(id = R.id.overspeedsettingdetail_carRangeTv)
    TextView carRangeTv;
    /**
     * Checking it shows overSpeedSetLay and unchecking hides it, through myToBtnClick, which also
     * writes isApply.
     */
    @ViewInject(id = R.id.overspeedsettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;//打开超速报警
    @ViewInject(id = R.id.lay_over_speed_set)
    LinearLayout overSpeedSetLay;//打开超速报警后显示的布局
    @ViewInject(id = R.id.overspeedsettingdetail_overhighspeedLayout, click = "onClick")
    RelativeLayout overhighspeedLayout;//超高速
    @ViewInject(id = R.id.overspeedsettingdetail_overhighspeedOpenStatusTv)
    TextView overhighspeedOpenStatusTv;
    @ViewInject(id = R.id.overspeedsettingdetail_specialtimeLayout, click = "onClick")
    RelativeLayout specialtimeLayout;//特殊时间段超速
    @ViewInject(id = R.id.overspeedsettingdetail_specialtimeOpenStatusTv)
    TextView specialtimeOpenStatusTv;
    @ViewInject(id = R.id.overspeedsettingdetail_overlowspeedLayout, click = "onClick")
    RelativeLayout overlowspeedLayout;//超低速
    @ViewInject(id = R.id.overspeedsettingdetail_overlowspeedOpenStatusTv)
    TextView overlowspeedOpenStatusTv;
    @ViewInject(id = R.id.overspeedsettingdetail_platformShowTb)
    ToggleButton platformShowTb;//是否平台显示
    @ViewInject(id = R.id.overspeedsettingdetail_policeVoiceAlertTb)
    ToggleButton policeVoiceAlertTb;//报警声音提醒
    @ViewInject(id = R.id.overspeedsettingdetail_quickPhotoLayout, click = "onClick")
    RelativeLayout quickPhotoLayout;//快拍
    @ViewInject(id = R.id.overspeedsettingdetail_quickPhotoOpenStatusTv)
    TextView quickPhotoOpenStatusTv;
    @ViewInject(id = R.id.overspeedsettingdetail_notifyPersonLayout, click = "onClick")
    RelativeLayout notifyPersonLayout;//通知人
    @ViewInject(id = R.id.overspeedsettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv;
    @ViewInject(id = R.id.overspeedsettingdetail_notifyPlatformTb)
    ToggleButton notifyPlatformTb;//通知用户平台
    @ViewInject(id = R.id.overspeedsettingdetail_sureBtn, click = "onClick")
    Button sureBtn;
    /**
     * Visible only in creation mode, as a hint that the vehicle range row can be tapped.
     */
    @ViewInject(id = R.id.arrow1) ImageView arrow1;
    @ViewInject(id = R.id.overspeedsettingdetail_titlelayout) RelativeLayout titlelayout;

    /**
     * 0 means an existing setting is loaded and later sent to the modify endpoint. 1 means a new
     * setting is built locally and sent to the add endpoint. initViews has no branch for any other
     * value, so no beans are made and onClick then ignores every edit row.
     */
    private int source;
    /**
     * Contacts currently chosen for notification. dealDetailRet rebuilds it from the server's
     * linkman string, ListViewContactDialog receives it as the preselection, and that dialog's
     * result replaces it.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();

    /**
     * Built once and reused, unlike the other list dialogs below, which are rebuilt on every click
     * so their checked row matches the current status text.
     */
    private ListViewStringDialog carDialog;//车辆范围
    private ListViewStringDialog overhighspeedDialog;//超高速
    private ListViewStringDialog overlowspeedDialog;//超低速
    private ListViewStringDialog quickPhotoDialog;//快拍
    private ListViewStringDialog specialtimeDialog;//特殊时间段
    private ListViewStringDialog notifyPersonDialog;//通知联系人

    /**
     * Value dialogs are kept in fields so their own callbacks can dismiss them. A new instance is
     * created on each use.
     */
    private CustomSetSpeedDialog customSetSpeedDialog;
    private RoadSetSpeedDialog roadSetSpeedDialog;
    private CustomSetLowSpeedDialog customSetlowSpeedDialog;
    private SpecialTimeOverSpeedDialog specialTimeOverSpeedDialog;

    /**
     * Request code for the multi-vehicle picker, matched in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 0x1008;
    /**
     * Comma-separated vehicle ids returned by the picker. They are sent back to the picker so it
     * can preselect them, and reset to empty when all cars is chosen.
     */
    private String carIds = "";

    /**
     * Pre-fill for CustomSetSpeedDialog, loaded from the server in custom mode or from the last
     * confirm. It is set to null when high speed is closed, so the dialog then opens without
     * values.
     */
    private SpeedBean speedBean;
    /**
     * Pre-fill for CustomSetLowSpeedDialog. Its four-value form has no danger speed, and it is set
     * to null when low speed is closed.
     */
    private SpeedBean lowSpeedBean;
    /**
     * String copies of the last confirmed custom high-speed values. The values actually submitted
     * are the integers written into overSpeedDetail in the same callback.
     */
    private String dangerspeed;//超高速危险行驶时速
    private String normalspeed;//超高速国道行驶速度
    private String quickspeed;//超高速城市快速路行驶速度
    private String highspeed;//超高速高速公路行驶速度
    private String continueTime;//超高速持续超速的最短时长

    /**
     * Pre-fill for RoadSetSpeedDialog. They are set from the server when the judge pattern is 1,
     * replaced on confirm and emptied when high speed is closed.
     */
    private String setDangerSpeed;//道路设置超高速危险行驶时速
    private String setContinueTime;//道路设置超高速持续超速的最短时长

    /**
     * Kept in HH:mm form, without seconds. When either is empty at confirm, 22:00 or 06:00 is used
     * in its place.
     */
    private String startTime;//特殊时间段高速开始时间
    private String endTime;//特殊时间段高速结束时间
    private String speedPercent;//特殊时间段高速时速增量百分比

    /**
     * Low-speed string copies, written on confirm and emptied on close. The submitted values are
     * the integers in overSpeedDetail.
     */
    private String lowContinueTime;//超低速持续超速的最短时长
    private String lowNormalspeed;//超低速普通道路速度
    private String lowQuickspeed;//超低速城市快速路速度
    private String lowHighspeend;//超低速高速公路速度
    /**
     * Permission string read from shared preferences in onCreate and passed to
     * MenuPrivateBean.hasOptPrivate, which decides whether the confirm and delete buttons are
     * shown.
     */
    private String menuPriv;
    /**
     * Holds only the most recent loading dialog. showLoadingDialog overwrites it, so
     * hiddenLoadingDialog can reach only the latest one.
     */
    private Dialog prodia;
    /**
     * The request body for save. In edit mode it stays null until the detail request succeeds, and
     * onClick refuses edits while it is null.
     */
    private OverSpeedSettingBean overSpeedDetail;
    /**
     * Shared alarm options, edited separately from overSpeedDetail and attached to it in
     * toSureSubmit just before serialising.
     */
    private OverSpeedSettingBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    private Calendar calendar;
    /**
     * Id sent as alarmSetId for loading and deleting. It is 0 when the intent carries no source
     * extra.
     */
    private int overspeedSetId;

    /**
     * All four endpoints hang off UrlBean.urlJavaPrex. Loading and deleting are GET requests with
     * an alarmSetId parameter. Modify and add receive the serialised bean as a JSON body.
     */
    private final String url_over_speed = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overSpeedSet/getOverSpeedAlarmSet";
    private final String url_over_speed_modify = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overSpeedSet/updateOverSpeedAlarmSet";
    private final String url_over_speed_add = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overSpeedSet/saveOverSpeedAlarmSet";
    private final String url_over_speed_del = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";
    /**
     * Quick-photo dialog state. It is seeded from alCommonAlarmSetPO on the first open and
     * replaced by each confirmed result, so later opens show the last choice and not the server
     * values.
     */
    private SplashSetDialog.SplashData selSplanSet;

    /**
     * Launch helper. source selects edit (0) or create (1), and overspeedSetId matters only for
     * edit and delete.
     */
    public static void start(Context context, int source, int overspeedSetId) {
        Intent intent = new Intent(context, OverSpeedSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        intent.putExtra(TYPE_OVERSPEED_SET_ID, overspeedSetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overspeedsettingdetail);
        // menuPriv and the intent extras must be read before initViews, which branches on source
        // and checks menuPriv to decide whether to show the confirm button.
        UserMsgSharedPreference sharedPreference=new UserMsgSharedPreference(this);//获取权限信息
        menuPriv =sharedPreference.getMenuPriv();
        initGetIntent();
        initViews();
    }

    /**
     * Both extras are read only when type_source is present. Otherwise source and overspeedSetId
     * stay 0, and the screen acts as an edit of id 0.
     */
    private void initGetIntent() {
        if (getIntent() != null && getIntent().hasExtra("type_source")) {
            source = getIntent().getIntExtra("type_source", 0);
            overspeedSetId = getIntent().getIntExtra(TYPE_OVERSPEED_SET_ID, 0);
        }
    }

    /**
     * Sets up mode-specific state and then the shared header, toggles and permission check. The
     * confirm button is hidden when index 2 of hasOptPrivate(menuPriv, 2) is 0 in edit mode, or
     * when index 0 is 0 in creation mode.
     */
    private void initViews() {
        switch (source) {
            case 0:
                titleTv.setText(R.string.tv_over_speed_setting);
                createTv.setText(R.string.delete);
                arrow1.setVisibility(View.INVISIBLE);//修改时回显已有数据，不可选择车辆范围
                // The loading dialog is shown before the request starts, and both initData
                // callbacks hide it.
                showLoadingDialog("正在获取数据，请稍候...");
                initData();
                break;
            case 1:
                titleTv.setText(R.string.tv_over_speed_setting_edit);
                createTv.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);//新增时可选择车辆范围
                // A new setting starts with a 22:00:00 to 06:00:00 special window, high speed
                // switched on, all cars, the alarm applied and platform display on. Because
                // isHighSpeed is 1, toSureSubmit checks the high-speed values at once, so any zero
                // speed or duration blocks submission until the user sets them or closes high
                // speed.
                overSpeedDetail = new OverSpeedSettingBean();
                alCommonAlarmSetPO = new OverSpeedSettingBean.AlCommonAlarmSetPOBean();
                overSpeedDetail.setBTimePoint("22:00:00");
                overSpeedDetail.setETimePoint("06:00:00");
                overSpeedDetail.setIsHighSpeed(1);
                //默认全部车辆
                alCommonAlarmSetPO.setIsOverall(1);
                alCommonAlarmSetPO.setIsApply(1);
                alCommonAlarmSetPO.setIsPlatformShow(1);
                break;
        }

        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);

        commonbackBtn.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        Drawable dw_back = getResources().getDrawable(R.drawable.ic_back_top);
        dw_back.setBounds(0, 0, dw_back.getMinimumWidth(), dw_back.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(dw_back, null, null, null);
        createTv.setTextSize(15);
        // One listener serves all four toggles and switches on the view id. It ignores changes
        // until alCommonAlarmSetPO exists.
        callPoliceOpenStatusTb.setOnCheckedChangeListener(myToBtnClick);
        platformShowTb.setOnCheckedChangeListener(myToBtnClick);
        policeVoiceAlertTb.setOnCheckedChangeListener(myToBtnClick);
        notifyPlatformTb.setOnCheckedChangeListener(myToBtnClick);

        //根据权限决定是否显示“确定”按钮
        if (MenuPrivateBean.hasOptPrivate(menuPriv,2)[2]==0 && source==0||
                MenuPrivateBean.hasOptPrivate(menuPriv,2)[0]==0 && source==1)   sureBtn.setVisibility(View.GONE);
    }

    /**
     * Asynchronous fetch of the setting by id. Success hands the raw body to dealDetailRet, and
     * failure shows the library's error message in a long toast.
     */
    public void initData() {
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(overspeedSetId));
        HttpUtils.getFinalClinet(this).get(url_over_speed, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hiddenLoadingDialog();
                dealDetailRet(s);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(OverSpeedSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the screen from the detail response. Only code "1" is treated as success. The result
     * object is mapped to OverSpeedSettingBean with Gson, and every row, toggle and pre-fill field
     * is then derived from it. Any exception, such as malformed JSON, a missing result or a time
     * string shorter than three characters, is caught and printed, and the rows after the failing
     * step stay unfilled.
     */
    private void dealDetailRet(String s) {
        try {
            JSONObject jObj = new JSONObject(s);
            if ("1".equals(jObj.optString("code"))) {
                overSpeedDetail = new Gson().fromJson(jObj.getJSONObject("result").toString(), OverSpeedSettingBean.class);
                // Assigned before any setChecked call, so the toggle listener, which fires on each
                // real state change, passes its null check and writes the same value back.
                alCommonAlarmSetPO = overSpeedDetail.getAlCommonAlarmSetPO();
                int speedOverall = alCommonAlarmSetPO.getIsOverall();
                // An isOverall of 1 shows the all-cars label. Any other value shows the vehicle
                // number text returned by the server.
                String carRange = speedOverall == 1 ? getResources().getString(R.string.tv_all_car) : overSpeedDetail.getVehicleNo();//1全部车辆，其他为自定义

                //无删除权限时，不显示“删除”按钮
                if (speedOverall!=1 && MenuPrivateBean.hasOptPrivate(menuPriv,2)[1]==0){
                    // Delete is hidden for all-car settings whatever the permissions, and for
                    // custom-range settings when index 1 of hasOptPrivate is 0. It is shown only
                    // for a custom range with that flag set.
                    createTv.setVisibility(View.GONE);
                }else {
                    if (speedOverall==1)   createTv.setVisibility(View.GONE);
                    else   createTv.setVisibility(View.VISIBLE);
                }

                carRangeTv.setText(carRange);
                //打开超速报警
                int isApply = alCommonAlarmSetPO.getIsApply();  //是否启用0否1是
                // Unchecking here also hides overSpeedSetLay through the listener.
                callPoliceOpenStatusTb.setChecked(isApply == 1);

                //超高速
                String overHighspeed = "";
                // High speed on with judge pattern 1 fills the road-setting pre-fill. High speed
                // on with any other pattern fills speedBean for the custom dialog. High speed off
                // fills neither.
                int isHighspeed = overSpeedDetail.getIsHighSpeed();
                //judgePattern  1道路设置超高速，其他为自定义超高速
                if (isHighspeed == 1) {
                    if (overSpeedDetail.getJudgePattern() == 1) {
                        //道路设置超高速
                        overHighspeed = getResources().getString(R.string.tv_open_road_set_speed);
                        setContinueTime = String.valueOf(overSpeedDetail.getHContinueTime());
                        setDangerSpeed = String.valueOf(overSpeedDetail.getHDangerSpeed());
                    } else {
                        //自定义超高速
                        overHighspeed = getResources().getString(R.string.tv_open_custom_set_speed);
                        // The argument order is highway, fast road, general road, continue time,
                        // danger speed, the same order used when speedBean is rebuilt after the
                        // custom dialog confirms.
                        speedBean = new SpeedBean(String.valueOf(overSpeedDetail.getHHighWaySpeed()), String.valueOf(overSpeedDetail.getHFastRoadSpeed()), String.valueOf(overSpeedDetail.getHGeneralRoadSpeed()), String.valueOf(overSpeedDetail.getHContinueTime()), String.valueOf(overSpeedDetail.getHDangerSpeed()));
                    }
                } else {
                    overHighspeed = getResources().getString(R.string.close);
                }
                overhighspeedOpenStatusTv.setText(overHighspeed);

                //超速时间段
                String overspeedSpecialtime = "";
                int isSpecialtime = overSpeedDetail.getIsSpecialTimeRang();
                if (isSpecialtime == 1) {
                    // These locals shadow the fields. Dropping the last three characters turns
                    // 22:00:00 into 22:00, the HH:mm form the special-time dialog and the confirm
                    // step expect.
                    String startTime = overSpeedDetail.getBTimePoint();
                    startTime = startTime.substring(0, startTime.length() - 3);
                    String endTime = overSpeedDetail.getETimePoint();
                    endTime = endTime.substring(0, endTime.length() - 3);
                    overspeedSpecialtime = getResources().getString(R.string.open) + "（" + startTime + "至" + endTime + "）";
                    this.startTime = startTime;
                    this.endTime = endTime;
                    speedPercent = String.valueOf(overSpeedDetail.getSpeedPercent());
                } else {
                    overspeedSpecialtime = getResources().getString(R.string.close);
                }
                specialtimeOpenStatusTv.setText(overspeedSpecialtime);

                //超低速
                int isLowspeed = overSpeedDetail.getIsLowSpeed();
                // The status label uses the generic open text. onClick compares against that same
                // text to mark the current choice when the dialog opens.
                String lowspeedStr = isLowspeed == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                overlowspeedOpenStatusTv.setText(lowspeedStr);
                if (isLowspeed == 1) {
                    // The four-value SpeedBean has no danger speed, because low-speed mode has
                    // none.
                    lowSpeedBean = new SpeedBean(String.valueOf(overSpeedDetail.getLHighWaySpeed()), String.valueOf(overSpeedDetail.getLFastRoadSpeed()), String.valueOf(overSpeedDetail.getLGeneralRoadSpeed()), String.valueOf(overSpeedDetail.getLContinueTime()));
                }

                //是否平台显示
                boolean isPlatform = alCommonAlarmSetPO.getIsPlatformShow() == 1 ? true : false;
                platformShowTb.setChecked(isPlatform);
                //报警声音提醒
                boolean isAlarmSound = alCommonAlarmSetPO.getIsAlarmSound() == 1 ? true : false;
                policeVoiceAlertTb.setChecked(isAlarmSound);
                //通知联系人
                String linkman_str_fromServer = alCommonAlarmSetPO.getLinkmanId();
                String notifyperson = "";
                int isNotifyman = alCommonAlarmSetPO.getIsNotifyLinkman();
                if (isNotifyman == 1) {
                    if(!TextUtils.isEmpty(linkman_str_fromServer) && linkman_str_fromServer.length() > 0){
                        String[] linkman_arr_fromServer = linkman_str_fromServer.split(",");
                        // The count shown is the number of comma-separated entries, whatever their
                        // flags.
                        notifyperson = "开启（已选" + linkman_arr_fromServer.length + "个联系人，可重新选择）";
                        Log.d("fantasychong_ids",linkman_arr_fromServer.toString());
                        // Cleared before rebuilding so a repeated load does not duplicate
                        // contacts.
                        notifyPersonSelectlist.clear();
                        boolean isMessage = false;
                        boolean isEmail = false;
                        boolean isWechat = false;
                        String msgtag="";

                        for (int i = 0; i < linkman_arr_fromServer.length; i++) {
                            // The last character is the flag. It is the sum of 1 for SMS, 2 for
                            // email and 4 for WeChat, the same encoding onClick builds. Any flag
                            // outside 1 to 7 leaves all three channels off.
                            msgtag = linkman_arr_fromServer[i].substring(linkman_arr_fromServer[i].length() - 1);
                            switch (msgtag) {
                                case "1":
                                    isMessage = true;
                                    isEmail = false;
                                    isWechat = false;
                                    break;
                                case "2":
                                    isEmail = true;
                                    isMessage = false;
                                    isWechat = false;
                                    break;
                                case "3":
                                    isMessage = true;
                                    isEmail = true;
                                    isWechat = false;
                                    break;
                                case "4":
                                    isWechat = true;
                                    isMessage = false;
                                    isEmail = false;
                                    break;
                                case "5":
                                    isMessage = true;
                                    isWechat = true;
                                    isEmail = false;
                                    break;
                                case "6":
                                    isEmail = true;
                                    isWechat=true;
                                    isMessage = false;
                                    break;
                                case "7":
                                    isMessage = true;
                                    isEmail = true;
                                    isWechat=true;
                                    break;
                                default:
                                    isMessage = false;
                                    isEmail = false;
                                    isWechat = false;
                                    break;
                            }
                            // Cutting the last two characters removes the separator and the flag,
                            // so 15:3 yields id 15.
                            notifyPersonSelectlist.add(new ContactListBean(linkman_arr_fromServer[i].substring(0,linkman_arr_fromServer[i].length()-2), isMessage, isEmail,isWechat));

                        }

                    }else{
                        notifyperson = getResources().getString(R.string.close);
                    }
                } else {
                    notifyperson = getResources().getString(R.string.close);
                }
                notifyPersonOpenStatusTv.setText(notifyperson);

                //快拍
                int isQuickPhoto = alCommonAlarmSetPO.getIsPhoto();
                String quickPhotoStr = "";
                if(isQuickPhoto == 1){
                    //拍照
                    quickPhotoStr = getResources().getString(R.string.tv_open_take_photo);
                } else if(isQuickPhoto == 2){
                    //10秒视频录制
                    quickPhotoStr = getResources().getString(R.string.tv_open_10s_video);
                } else{
                    //关闭
                    quickPhotoStr = getResources().getString(R.string.close);
                }
                quickPhotoOpenStatusTv.setText(quickPhotoStr);
                //通知用户平台
                int isTerminalShow = alCommonAlarmSetPO.getIsTerminalShow();
                notifyPlatformTb.setChecked(isTerminalShow == 1 ? true : false);
            } else {
                // The server's message is shown. overSpeedDetail stays null, so onClick keeps the
                // edit rows locked.
                ToastUtils.show(this, jObj.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new loading dialog on every call and shows it right away.
     */
    public void showLoadingDialog(String strMsg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                strMsg, true);
        prodia.show();
    }

    /**
     * Does nothing if no dialog exists or it is already closed, so toSureSubmit can call it from
     * both onSuccess and onFinished.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Checks, serialises and posts the setting. With high speed on, road mode needs a nonzero
     * continue time and danger speed, and custom mode needs all five values nonzero. Example:
     * custom mode with a fast-road speed of 0 shows a toast and returns without sending anything.
     * Low-speed, special-time and contact values are not checked here.
     */
    public void toSureSubmit() {
        try {
            if (overSpeedDetail.getIsHighSpeed() == 1) {
                //道路设置超速判断时时间和速度
                if (overSpeedDetail.getJudgePattern() == 1) {
                    if (overSpeedDetail.getHContinueTime() == 0 || overSpeedDetail.getHDangerSpeed() == 0) {
                        ToastUtils.show(this, "请设置超高速");
                        return;
                    }
                } else {
                    if (overSpeedDetail.getHHighWaySpeed() == 0 || overSpeedDetail.getHFastRoadSpeed() == 0 || overSpeedDetail.getHGeneralRoadSpeed() == 0 || overSpeedDetail.getHContinueTime() == 0 || overSpeedDetail.getHDangerSpeed() == 0) {
                        ToastUtils.show(this, "请设置超高速");
                        return;
                    }
                }
            }
            // Edits made through the toggles and dialogs went to alCommonAlarmSetPO, so it is
            // attached here before serialising. In creation mode this is the only place it is
            // joined to the body.
            overSpeedDetail.setAlCommonAlarmSetPO(alCommonAlarmSetPO);

            // serializeNulls makes Gson write null fields as JSON null instead of leaving them
            // out. The Gson string is then re-parsed into a JSONObject, the form the HttpUtils
            // helper takes.
            String googswitchStr = new GsonBuilder().serializeNulls().create().toJson(overSpeedDetail);
            JSONObject param = new JSONObject(googswitchStr);
            String url = "";
            // Edit mode posts to the modify endpoint and creation mode to the add endpoint.
            if (source == 0) {
                url = url_over_speed_modify;
            } else if (source == 1) {
                url = url_over_speed_add;
            }
            showLoadingDialog("正在提交数据,请稍等...");
            // On code "1" the activity posts a plain String event on the default EventBus, which
            // reaches subscribers of that event type, and then closes. Other codes go to
            // HttpRespCodeFilter together with the server message.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jObj = new JSONObject(result);
                        if ("1".equals(jObj.optString("code"))) {
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, jObj.optString("message"));
                            EventBus.getDefault().post("com.refresh.over.speed.data");
                            finish();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jObj.optInt("code"), jObj.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network failure keeps the screen open with the user's edits, so the user can
                // press confirm again.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(OverSpeedSettingDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                }

                // xUtils calls onFinished after success, error or cancel, so the loading dialog is
                // hidden on every path.
                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes by overspeedSetId alone, so it does not depend on the detail having loaded. On
     * success it sends the same refresh event as save and closes the screen. On a non-success code
     * it shows the server message.
     */
    private void toDeleteOverSpeed() {
        try {
            showLoadingDialog("正在删除数据,请稍等...");
            AjaxParams param = new AjaxParams();
            param.put("alarmSetId", String.valueOf(overspeedSetId));
            HttpUtils.getFinalClinet(OverSpeedSettingDetailActivity.this).get(url_over_speed_del, param, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jObj = new JSONObject(result);
                        if ("1".equals(jObj.optString("code"))) {
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, "数据提交成功");
                            EventBus.getDefault().post("com.refresh.over.speed.data");
                            finish();
                        } else {
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, jObj.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(OverSpeedSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back and delete always work. Every other view returns early while either bean is null, which
     * in edit mode means until the detail has loaded.
     */
    public void onClick(View view) {
        if ((overSpeedDetail == null || alCommonAlarmSetPO == null) && view.getId() != R.id.btn_common_back && view.getId() != R.id.tv_delete)
            return;//详情未加载成功时不可编辑
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;

            case R.id.overspeedsettingdetail_carRangeLayout:
                //车辆范围
                if (source == 0)
                    return;//修改时屏蔽选择车辆范围
                // Only the first click's list reaches the dialog, since the dialog is cached, and
                // all cars is listed as checked in it.
                List<StringCheckBean> carData = new ArrayList<>();
                carData.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
                carData.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
                if (carDialog == null) {
                    carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), carData, new ListViewStringDialog.onCheckListener() {
                        @Override
                        public void onCheck(String result) {
                            // Custom opens the multi-vehicle picker with the current ids. The
                            // range label and vehicleIdList are set in onActivityResult only if
                            // the picker returns OK. All cars resets the ids and marks the setting
                            // as covering every car.
                            if (getResources().getString(R.string.tv_custom_car).equals(result)) {
                                Intent intent = new Intent(OverSpeedSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("vehicleStr", "locationSer");
                                bundle.putString("vehicleType", "0");
                                bundle.putString("carIds", carIds);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, SEL_MUTIL_CAR);
                            } else if (getResources().getString(R.string.tv_all_car).equals(result)) {
                                carRangeTv.setText(getResources().getString(R.string.tv_all_car));
                                carIds = "";

                                alCommonAlarmSetPO.setIsOverall(1);
                            }
                            carDialog.dismiss();
                        }
                    });
                }
                carDialog.show();
                break;
            case R.id.overspeedsettingdetail_overhighspeedLayout:
                //超高速
                List<StringCheckBean> overHighspeedData = new ArrayList<>();
                overHighspeedData.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(overhighspeedOpenStatusTv.getText().toString())));
                overHighspeedData.add(new StringCheckBean(getResources().getString(R.string.tv_open_custom_set_speed), getResources().getString(R.string.tv_open_custom_set_speed).equals(overhighspeedOpenStatusTv.getText().toString())));
                overHighspeedData.add(new StringCheckBean(getResources().getString(R.string.tv_open_road_set_speed), getResources().getString(R.string.tv_open_road_set_speed).equals(overhighspeedOpenStatusTv.getText().toString())));

                overhighspeedDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_over_high_speed), overHighspeedData, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        if (getResources().getString(R.string.tv_open_custom_set_speed).equals(result)) {
                            // Pre-filled from speedBean. On confirm it stores the strings,
                            // rebuilds speedBean, updates the label, closes both dialogs and
                            // writes the integers. Integer.valueOf needs each string to be a
                            // decimal integer and throws for any other text.
                            customSetSpeedDialog = new CustomSetSpeedDialog(OverSpeedSettingDetailActivity.this, TYPE_OVERHIGHSPEED, speedBean, new CustomSetSpeedDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String highspeed, String quickspeed, String normalspeed, String continuetime, String dangerspeed) {
                                    Log.d("fantashcong_speed", highspeed + "===" + quickspeed + "===" + normalspeed + "===" + continuetime + "===" + dangerspeed);
                                    OverSpeedSettingDetailActivity.this.highspeed = highspeed;
                                    OverSpeedSettingDetailActivity.this.quickspeed = quickspeed;
                                    OverSpeedSettingDetailActivity.this.normalspeed = normalspeed;
                                    OverSpeedSettingDetailActivity.this.continueTime = continuetime;
                                    OverSpeedSettingDetailActivity.this.dangerspeed = dangerspeed;

                                    OverSpeedSettingDetailActivity.this.speedBean = new SpeedBean(highspeed, quickspeed, normalspeed, continuetime, dangerspeed);

                                    overhighspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_custom_set_speed));
                                    customSetSpeedDialog.dismiss();
                                    overhighspeedDialog.dismiss();

                                    // Pattern 0 selects custom mode. All five high-speed values
                                    // are overwritten here, so nothing from an earlier road
                                    // setting remains.
                                    overSpeedDetail.setIsHighSpeed(1);
                                    overSpeedDetail.setJudgePattern(0);//自定义超高速
                                    overSpeedDetail.setHHighWaySpeed(Integer.valueOf(highspeed));
                                    overSpeedDetail.setHFastRoadSpeed(Integer.valueOf(quickspeed));
                                    overSpeedDetail.setHGeneralRoadSpeed(Integer.valueOf(normalspeed));
                                    overSpeedDetail.setHContinueTime(Integer.valueOf(continuetime));
                                    overSpeedDetail.setHDangerSpeed(Integer.valueOf(dangerspeed));
                                }

                                @Override
                                public void cancel() {
                                    customSetSpeedDialog.dismiss();
                                }
                            });
                            customSetSpeedDialog.show();
                        } else if (getResources().getString(R.string.tv_open_road_set_speed).equals(result)) {
                            //道路设置速度
                            roadSetSpeedDialog = new RoadSetSpeedDialog(OverSpeedSettingDetailActivity.this, setContinueTime, setDangerSpeed, new RoadSetSpeedDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String continuetime, String dangerspeed) {
                                    OverSpeedSettingDetailActivity.this.setContinueTime = continuetime;
                                    OverSpeedSettingDetailActivity.this.setDangerSpeed = dangerspeed;
                                    overhighspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_road_set_speed));
                                    roadSetSpeedDialog.dismiss();
                                    overhighspeedDialog.dismiss();

                                    // Road mode writes only continue time and danger speed. The
                                    // three road-type speeds keep their earlier values, and
                                    // toSureSubmit checks only the two in this mode.
                                    overSpeedDetail.setIsHighSpeed(1);
                                    overSpeedDetail.setJudgePattern(1);//道路设置超高速
                                    overSpeedDetail.setHContinueTime(Integer.valueOf(continuetime));
                                    overSpeedDetail.setHDangerSpeed(Integer.valueOf(dangerspeed));
                                }

                                @Override
                                public void cancel() {
                                    roadSetSpeedDialog.dismiss();
                                }
                            });
                            roadSetSpeedDialog.show();
                        } else {
                            //关闭
                            overhighspeedDialog.dismiss();
                            // Closing clears the pre-fills and sets the flags. The numeric speeds
                            // stay in the bean, but toSureSubmit skips its checks when isHighSpeed
                            // is 0.
                            overhighspeedOpenStatusTv.setText(getResources().getString(R.string.close));
                            speedBean = null;
                            setContinueTime = "";
                            setDangerSpeed = "";

                            overSpeedDetail.setIsHighSpeed(0);
                            overSpeedDetail.setJudgePattern(0);
                        }
                    }
                });
                overhighspeedDialog.show();
                break;
            case R.id.overspeedsettingdetail_overlowspeedLayout:
                //超低速
                List<StringCheckBean> overLowspeedData = new ArrayList<>();
                overLowspeedData.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(overlowspeedOpenStatusTv.getText().toString())));
                overLowspeedData.add(new StringCheckBean(getResources().getString(R.string.tv_open_set_speed), getResources().getString(R.string.tv_open_set_speed).equals(overlowspeedOpenStatusTv.getText().toString())));
                overlowspeedDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_over_low_speed), overLowspeedData, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        if (getResources().getString(R.string.close).equals(result)) {
                            //关闭
                            overlowspeedDialog.dismiss();
                            lowHighspeend = "";
                            lowQuickspeed = "";
                            lowNormalspeed = "";
                            lowContinueTime = "";
                            lowSpeedBean = null;
                            overlowspeedOpenStatusTv.setText(getResources().getString(R.string.close));

                            // Only the flag is cleared. The numeric low-speed values stay in the
                            // bean unchanged.
                            overSpeedDetail.setIsLowSpeed(0);
                        } else {
                            //打开
                            customSetlowSpeedDialog = new CustomSetLowSpeedDialog(OverSpeedSettingDetailActivity.this, lowSpeedBean, new CustomSetLowSpeedDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String highWay, String quickRoad, String normal, String continueTime) {
                                    OverSpeedSettingDetailActivity.this.lowHighspeend = highWay;
                                    OverSpeedSettingDetailActivity.this.lowQuickspeed = quickRoad;
                                    OverSpeedSettingDetailActivity.this.lowNormalspeed = normal;
                                    OverSpeedSettingDetailActivity.this.lowContinueTime = continueTime;

                                    lowSpeedBean = new SpeedBean(lowHighspeend, lowQuickspeed, lowNormalspeed, lowContinueTime);
                                    overlowspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_set_speed));
                                    customSetlowSpeedDialog.dismiss();
                                    overlowspeedDialog.dismiss();

                                    overSpeedDetail.setIsLowSpeed(1);
                                    overSpeedDetail.setLHighWaySpeed(Integer.valueOf(highWay));
                                    overSpeedDetail.setLFastRoadSpeed(Integer.valueOf(quickRoad));
                                    overSpeedDetail.setLGeneralRoadSpeed(Integer.valueOf(normal));
                                    overSpeedDetail.setLContinueTime(Integer.valueOf(continueTime));

                                }

                                @Override
                                public void cancel() {
                                    customSetlowSpeedDialog.dismiss();
                                }
                            });
                            customSetlowSpeedDialog.show();
                        }
                    }
                });
                overlowspeedDialog.show();
                break;
            case R.id.overspeedsettingdetail_quickPhotoLayout:
                //快拍
                List<StringCheckBean> quickPhotoData = new ArrayList<>();
                quickPhotoData.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoData.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoData.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), quickPhotoData, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        // Closing sets isPhoto to 0 only. The channel, count and interval settings
                        // stay in alCommonAlarmSetPO and selSplanSet.
                        if (result.equals(getResources().getString(R.string.close))) {
                            //关闭
                            quickPhotoOpenStatusTv.setText(result);
                            quickPhotoDialog.dismiss();
                            alCommonAlarmSetPO.setIsPhoto(0);
                        } else {
                            // A stored count or interval of 0 is raised to 1 for the dialog.
                            // Example: a photo number of 0 starts at 1, and 3 stays 3.
                            if (selSplanSet == null) {
                                //首次打开时，用已有的设置初始化数据
                                selSplanSet = new SplashSetDialog.SplashData();

                               selSplanSet.setRoute1Chked(alCommonAlarmSetPO.isFirstWay());
                               selSplanSet.setRoute2Chked(alCommonAlarmSetPO.isSecondWay());
                               selSplanSet.setRoute3Chked(alCommonAlarmSetPO.isThirdWay());
                               selSplanSet.setRoute4Chked(alCommonAlarmSetPO.isForthWay());
                               selSplanSet.setRoute5Chked(alCommonAlarmSetPO.isFifthWay());
                               selSplanSet.setRoute6Chked(alCommonAlarmSetPO.isSixthWay());
                               selSplanSet.setTakePhotoCnt(alCommonAlarmSetPO.getPhotoNumber() == 0 ? 1:alCommonAlarmSetPO.getPhotoNumber());
                               selSplanSet.setTakePhotoMinute(alCommonAlarmSetPO.getPhotoInterval() == 0 ? 1:alCommonAlarmSetPO.getPhotoInterval());
                            }

                            // The dialog mode comes from the chosen option: photo gives 1 and
                            // video gives 2. 1 is also the fallback.
                            int curType = 1;
                            //1 拍照，2 10秒录制视频
                            if (result.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                curType = 1;
                            } else if (result.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                curType = 2;
                            }
                            SplashSetDialog dlg = new SplashSetDialog(OverSpeedSettingDetailActivity.this, curType, selSplanSet, new SplashSetDialog.SplashSetCallBack() {

                                @Override
                                public void onCancleClick() {
                                    // Cancelling the settings dialog also closes the choice list
                                    // behind it, leaving the status row unchanged.
                                    quickPhotoDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(int photoType,SplashSetDialog.SplashData data) {
                                    selSplanSet = data;
                                    quickPhotoOpenStatusTv.setText(result);
                                    quickPhotoDialog.dismiss();

                                   if(photoType == 1){
                                       //拍照
                                       alCommonAlarmSetPO.setIsPhoto(1);
                                       alCommonAlarmSetPO.setPhotoNumber(data.getTakePhotoCnt());//拍照张数
                                       alCommonAlarmSetPO.setPhotoInterval(data.getTakePhotoMinute());//时间间隔
                                   }else if(photoType == 2){
                                       alCommonAlarmSetPO.setIsPhoto(2);
                                   }

                                    alCommonAlarmSetPO.setFirstWay(data.isRoute1Chked());//拍摄通道1
                                    alCommonAlarmSetPO.setSecondWay(data.isRoute2Chked());
                                    alCommonAlarmSetPO.setThirdWay(data.isRoute3Chked());
                                    alCommonAlarmSetPO.setForthWay(data.isRoute4Chked());
                                    alCommonAlarmSetPO.setFifthWay(data.isRoute5Chked());
                                    alCommonAlarmSetPO.setSixthWay(data.isRoute6Chked());

                                    // Builds the photo route as the checked channel numbers in
                                    // ascending order, with the trailing comma removed. Example:
                                    // channels 1, 3 and 6 give 1,3,6,, which is trimmed to 1,3,6.
                                    // No checked channel gives an empty string.
                                    String ch_ids = "";
                                    if (data.isRoute1Chked()) {
                                        ch_ids += "" + 1 + ",";
                                    }
                                    if (data.isRoute2Chked()) {
                                        ch_ids += "" + 2 + ",";
                                    }
                                    if (data.isRoute3Chked()) {
                                        ch_ids += "" + 3 + ",";
                                    }
                                    if (data.isRoute4Chked()) {
                                        ch_ids += "" + 4 + ",";
                                    }
                                    if (data.isRoute5Chked()) {
                                        ch_ids += "" + 5 + ",";
                                    }
                                    if (data.isRoute6Chked()) {
                                        ch_ids += "" + 6 + ",";
                                    }

                                    if (ch_ids.length() > 0) {
                                        ch_ids = ch_ids.substring(0, ch_ids.length() - 1);
                                    }
                                    alCommonAlarmSetPO.setPhotoRoute(ch_ids);
                                }
                            });
                            dlg.show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.overspeedsettingdetail_specialtimeLayout:
                //超速时间段
                List<StringCheckBean> specialtimeData = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString())) {
                    specialtimeData.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    specialtimeData.add(new StringCheckBean(getResources().getString(R.string.tv_open_specialtime), false));
                } else {
                    specialtimeData.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    specialtimeData.add(new StringCheckBean(specialtimeOpenStatusTv.getText().toString(), true));
                }

                specialtimeDialog = new ListViewStringDialog(OverSpeedSettingDetailActivity.this, false, getResources().getString(R.string.tv_special_time_over_high_speed), specialtimeData, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        // Closing empties the pre-fill strings and clears the flag. The time
                        // points and percent already in the bean stay unchanged.
                        if (getResources().getString(R.string.close).equals(result)) {
                            //关闭
                            startTime = "";
                            endTime = "";
                            speedPercent = "";
                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                            specialtimeDialog.dismiss();

                            overSpeedDetail.setIsSpecialTimeRang(0);
                        } else {
                            //打开
                            specialTimeOverSpeedDialog = new SpecialTimeOverSpeedDialog(OverSpeedSettingDetailActivity.this, startTime, endTime, speedPercent, new SpecialTimeOverSpeedDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int id, final TextView chooseTimeTv, String speedPercent) {
                                    switch (id) {
                                        case R.id.specialtime_chooseStartTimeTv:
                                            // Each picker starts from the current time, not from
                                            // the stored start time. Confirm stores getHourMin in
                                            // startTime and shows it in the row, and cancel only
                                            // closes the picker.
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog startDateDialog = new DatePickerDialog(OverSpeedSettingDetailActivity.this,1);
                                            View startDateView = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                            Button sureBtn = (Button) startDateView.findViewById(R.id.btn_datetime_sure);
                                            Button cancelBtn = (Button) startDateView.findViewById(R.id.btn_datetime_cancel);
                                            sureBtn.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    calendar = startDateDialog.getCalendar();
                                                    startTime = startDateDialog.getHourMin();
                                                    chooseTimeTv.setText(startTime);
                                                    startDateDialog.dismiss();
                                                }
                                            });
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                    startDateDialog.dismiss();
                                                }
                                            });
                                            break;
                                        case R.id.specialtime_chooseEndTimeTv:
                                            // Mirrors the start-time picker, but writes endTime.
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog endDateDialog = new DatePickerDialog(OverSpeedSettingDetailActivity.this,1);
                                            View endDateView = endDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                            Button sureBtn1 = (Button) endDateView.findViewById(R.id.btn_datetime_sure);
                                            Button cancelBtn1 = (Button) endDateView.findViewById(R.id.btn_datetime_cancel);
                                            sureBtn1.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    calendar = endDateDialog.getCalendar();
                                                    endTime = endDateDialog.getHourMin();
                                                    chooseTimeTv.setText(endTime);
                                                    endDateDialog.dismiss();
                                                }
                                            });
                                            cancelBtn1.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                    endDateDialog.dismiss();
                                                }
                                            });
                                            break;
                                        case R.id.specialtime_cancelTv:
                                            specialTimeOverSpeedDialog.dismiss();
                                            break;
                                        case R.id.specialtime_sureTv:
                                            // Empty times fall back to 22:00 and 06:00. :00 is
                                            // added to restore the HH:mm:ss form the server sends.
                                            // Example: an empty start becomes 22:00:00. The
                                            // percent comes from the dialog and goes through
                                            // Integer.valueOf, which throws on empty or
                                            // non-numeric text.
                                            OverSpeedSettingDetailActivity.this.speedPercent = speedPercent;
                                            String startTimeStr = TextUtils.isEmpty(OverSpeedSettingDetailActivity.this.startTime) ? "22:00" : OverSpeedSettingDetailActivity.this.startTime;
                                            String endTimeStr = TextUtils.isEmpty(OverSpeedSettingDetailActivity.this.endTime) ? "06:00" : OverSpeedSettingDetailActivity.this.endTime;
                                            specialtimeOpenStatusTv.setText("开启（" + startTimeStr + "至" + endTimeStr + "）");
                                            specialTimeOverSpeedDialog.dismiss();
                                            specialtimeDialog.dismiss();

                                            overSpeedDetail.setIsSpecialTimeRang(1);
                                            overSpeedDetail.setBTimePoint(startTimeStr + ":00");//开始时间
                                            overSpeedDetail.setETimePoint(endTimeStr + ":00");//结束时间
                                            overSpeedDetail.setSpeedPercent(Integer.valueOf(OverSpeedSettingDetailActivity.this.speedPercent));//百分比

                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            specialTimeOverSpeedDialog.show();
                        }
                    }
                });
                specialtimeDialog.show();
                break;
            case R.id.overspeedsettingdetail_notifyPersonLayout:
                //通知联系人
                List<StringCheckBean> notifyPersonData = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(notifyPersonOpenStatusTv.getText().toString())) {
                    notifyPersonData.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    notifyPersonData.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    notifyPersonData.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    notifyPersonData.add(new StringCheckBean(notifyPersonOpenStatusTv.getText().toString(), true));
                }
                notifyPersonDialog = new ListViewStringDialog(OverSpeedSettingDetailActivity.this, false, getResources().getString(R.string.tv_call_person), notifyPersonData, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String result) {
                        if (getResources().getString(R.string.close).equals(result)) {
                            //关闭
                            notifyPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            // Closing clears the local selection and the flag. The linkman string
                            // in alCommonAlarmSetPO keeps its last value.
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();

                            alCommonAlarmSetPO.setIsNotifyLinkman(0);
                        } else {
                            //打开

                            contactDialog = new ListViewContactDialog(OverSpeedSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> result) {
                                    notifyPersonSelectlist = result;
                                    Log.d("fantasychog_contact", result.toString());
                                    notifyPersonOpenStatusTv.setText("开启（已选" + result.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();

                                    //联系人的id及联系方式通道
                                    String linkman_id_str = "";
                                    String linkman_str = "";
                                    // Encodes each contact as its id, a colon and the channel sum,
                                    // using the same bit values the server string is decoded with.
                                    // All three channels give 7. Example: contact 15 with SMS and
                                    // WeChat becomes 15:5. An empty result gives an empty string,
                                    // yet notification is still marked on.
                                    for (int i = 0; i < result.size(); i++) {
                                        //联系方式: 1：短信，2：邮件，3短信加邮件，4:微信，5：微信和短信，6:微信和邮件
                                        int temp=0;
                                        temp+=result.get(i).isMessage()?1:0;
                                        temp+=result.get(i).isEmail()?2:0;
                                        temp+=result.get(i).isWechat()?4:0;
                                        linkman_id_str += result.get(i).getContactId() + ":"+temp+",";
                                    }
                                    //去掉最末的逗号
                                    if(linkman_id_str.length() > 0){
                                        linkman_str = linkman_id_str.substring(0,linkman_id_str.length() - 1);
                                    }else{
                                        linkman_str = linkman_id_str;
                                    }

                                    alCommonAlarmSetPO.setLinkmanId(linkman_str);
                                    alCommonAlarmSetPO.setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }
                    }
                });
                notifyPersonDialog.show();
                break;
            case R.id.overspeedsettingdetail_sureBtn:
                toSureSubmit();
                break;
            case R.id.tv_delete:
                //删除
                CommonAlertDialog dialog = new CommonAlertDialog(this, getResources().getString(R.string.prompt), getResources().getString(R.string.tip_delete_overspeed));
                dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        dialog.hidden();
                        toDeleteOverSpeed();
                    }
                });
                dialog.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        dialog.hidden();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Writes each toggle straight into alCommonAlarmSetPO as 1 or 0. Toggles flipped before that
     * bean exists change only the button itself, and the alarm toggle's layout visibility does not
     * change either.
     */
    private CompoundButton.OnCheckedChangeListener myToBtnClick = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (alCommonAlarmSetPO == null)
                return;
            switch (buttonView.getId()) {
                case R.id.overspeedsettingdetail_callPoliceOpenStatusTb:
                    //打开超速报警
                    alCommonAlarmSetPO.setIsApply(isChecked ? 1 : 0);
                    if (isChecked)
                        overSpeedSetLay.setVisibility(View.VISIBLE);
                    else
                        overSpeedSetLay.setVisibility(View.GONE);
                    break;
                case R.id.overspeedsettingdetail_platformShowTb:
                    //平台显示
                    alCommonAlarmSetPO.setIsPlatformShow(isChecked ? 1 : 0);
                    break;
                case R.id.overspeedsettingdetail_policeVoiceAlertTb:
                    //报警声音提醒
                    alCommonAlarmSetPO.setIsAlarmSound(isChecked ? 1 : 0);
                    break;
                case R.id.overspeedsettingdetail_notifyPlatformTb:
                    //通知用户平台
                    alCommonAlarmSetPO.setIsTerminalShow(isChecked ? 1 : 0);
                    break;
            }
        }
    };

    /**
     * Handles the multi-vehicle picker result. More than one car shows a count, and one car shows
     * its name. The ids are parsed into integers for vehicleIdList and the setting is marked as
     * custom range. Example: 12,40 becomes [12, 40], and Integer.valueOf throws on any non-numeric
     * id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            carIds = intent.getStringExtra("carIds");
            String carNames = intent.getStringExtra("carNames");
            int size = intent.getIntExtra("size", 0);
            Log.d("fantasychong_car", carIds+"------"+carNames+"----"+size);
            if (size > 1) {
                carRangeTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + size + "辆车）");
            } else {
                carRangeTv.setText(carNames);
            }
            alCommonAlarmSetPO.setIsOverall(0);
            List idList=new ArrayList<>();
            String[] ids=carIds.split(",");
            for (int i=0;i<ids.length;i++){
                idList.add(Integer.valueOf(ids[i]));
            }
            overSpeedDetail.setVehicleIdList(idList);
        }

    }
}
