/*
 * Creates or edits one area alarm setting. onCreate reads the create/edit flags from the intent.
 * In create mode initViews builds a bean with defaults; in edit mode getDetailDataById fetches the
 * setting, and dealDetailRet fills both the views and the bean. Each toggle, dialog callback and
 * onActivityResult branch writes its choice into newAreaAlarmBean and updates the matching status
 * and remark text, so that bean is the one shared state toSaveAreaAlarm serializes and posts. Save
 * and delete both post a refresh string on EventBus and close the screen when the server returns
 * code "1".
 */
package com.beldalin.brivaren.ui.dynamic.areaalarm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaAlarmDetailBean;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.AreaOverSpeedDialog;
import com.beldalin.brivaren.ui.dialog.AreaStopTimeDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.dynamic.overtemperature.SetTimeSlotActivity;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectMultiAreaActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.GsonUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class AreaAlarmDetailActivity extends BaseActivity {
    /**
     * Request code for MutilVehicleSelectActivity, matched in onActivityResult. It must stay
     * distinct from the other codes that method compares against: the three area alarm codes below
     * and the codes of SelectMultiAreaActivity and SetTimeSlotActivity.
     */
    private final int SEL_MUTIL_CAR = 0x1008;
    /**
     * The view fields below are bound from the layout by id through the afinal ViewInject
     * annotation. Entries with click = "toMyViewClick" route their taps to that method, which
     * tells them apart by view id.
     */
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "toMyViewClick")
    private Button backBtn;
    @ViewInject(id = R.id.tv_delete, click = "toMyViewClick")
    private TextView deleteTv;
    @ViewInject(id = R.id.rlay_cars, click = "toMyViewClick")
    private RelativeLayout carsRlay;
    @ViewInject(id = R.id.tv_cars)
    private TextView carsTv;
    @ViewInject(id = R.id.rlay_area, click = "toMyViewClick")
    private RelativeLayout areaRlay;
    @ViewInject(id = R.id.tv_area)
    private TextView areaTv;
    @ViewInject(id = R.id.tbtn_area_alarm)
    private ToggleButton alarmTbtn;
    @ViewInject(id = R.id.lay_alarm_detail)
    private LinearLayout alarmDetailLay;
    @ViewInject(id = R.id.lay_inarea_alarm, click = "toMyViewClick")
    private RelativeLayout inAreaAlarmRlay;
    @ViewInject(id = R.id.tv_inarea_status)
    private TextView inAreaStatusTv;
    @ViewInject(id = R.id.lay_inarea_pre_alarm, click = "toMyViewClick")
    private RelativeLayout inAreaPreAlarmRlay;
    @ViewInject(id = R.id.tv_inarea_prealarm_status)
    private TextView inAreaPreAlarmStatusTv;
    @ViewInject(id = R.id.lay_outarea_alarm, click = "toMyViewClick")
    private RelativeLayout outAreaAlarmRlay;
    @ViewInject(id = R.id.tv_outarea_status)
    private TextView outAreaAlarmStatusTv;
    @ViewInject(id = R.id.lay_area_stop, click = "toMyViewClick")
    private RelativeLayout areaStopRlay;
    @ViewInject(id = R.id.tv_area_stop_status)
    private TextView areaStopStatusTv;
    @ViewInject(id = R.id.tv_area_stop_remark)
    private TextView areaStopRemarkTv;
    @ViewInject(id = R.id.lay_area_open_door, click = "toMyViewClick")
    private RelativeLayout areaOpenDoorRlay;
    @ViewInject(id = R.id.tv_area_open_door_status)
    private TextView areaOpenDoorStatusTv;
    @ViewInject(id = R.id.tv_area_open_door_remark)
    private TextView areaOpenDoorRemarkTv;
    @ViewInject(id = R.id.lay_area_hspeed, click = "toMyViewClick")
    private RelativeLayout areaHighSpeedAlarmRlay;
    @ViewInject(id = R.id.tv_area_hspeed_status)
    private TextView areaHighSpeedStatusTv;
    @ViewInject(id = R.id.tv_area_hspeed_remark)
    private TextView areaHighSpeedRemarkTv;
    @ViewInject(id = R.id.lay_alarm_times, click = "toMyViewClick")
    private RelativeLayout alarmTimesRlay;
    @ViewInject(id = R.id.tv_alarm_times_status)
    private TextView alarmTimesStatusTv;
    @ViewInject(id = R.id.tv_alarm_times_remark)
    private TextView alarmTimesRemarkTv;
    @ViewInject(id = R.id.tbtn_platform_show)
    private ToggleButton platformShowTbtn;
    @ViewInject(id = R.id.lay_unload_alarm, click = "toMyViewClick")
    private RelativeLayout unloadAlarmRlay;   //卸泥报警
    @ViewInject(id = R.id.tv_unload_status)
    private TextView unloadAlarmTv;
    @ViewInject(id = R.id.lay_voice_notice)
    private RelativeLayout voiceNoticeLay;
    @ViewInject(id = R.id.tbtn_voice_notice)
    private ToggleButton voiceNoticeTbtn;
    @ViewInject(id = R.id.lay_notify_person, click = "toMyViewClick")
    private RelativeLayout notifyPersonRlay;
    @ViewInject(id = R.id.tv_notify_person_status)
    private TextView notifyPersonStatusTv;
    @ViewInject(id = R.id.tbtn_notify_terminal)
    private ToggleButton notifyTerminalTbtn;
    @ViewInject(id = R.id.lay_quick_photo, click = "toMyViewClick")
    private RelativeLayout quickPhotoRlay;    //快拍
    @ViewInject(id = R.id.tv_quick_photo_status)
    private TextView quickPhotoStatusTv;
    @ViewInject(id = R.id.btn_sure, click = "toMyViewClick")
    private Button sureBtn;
    /**
     * Holds only the most recently created loading dialog; showLoadingDialog replaces it and
     * hiddenLoadingDialog cancels it.
     */
    private Dialog prodia;

    /**
     * Unload alarm mode: 0 off, 1 inside the area, 2 outside. It is set by dealDetailRet and
     * toAreaUnloadAlarm, and it pre-checks the rows of the unload dialog.
     */
    private int areaUnloadType;

    /**
     * carDialog, areaOverSpeedDialog, areaStopDialog, areaOpenDoorDialog and areaUnloadDialog are
     * created on first use and then reused. notifyPersonDialog and quickPhotoDialog are rebuilt on
     * every open. They are kept as fields so inner callbacks can dismiss them.
     */
    private ListViewStringDialog carDialog; //选择车辆弹出框
    private ListViewStringDialog areaOverSpeedDialog;   //区域超速弹出框

    private ListViewStringDialog areaStopDialog;    //区域内外停车报警
    private ListViewStringDialog areaOpenDoorDialog;    //区域内外开门报警
    private ListViewStringDialog areaUnloadDialog;  //区域内外卸泥
    private ListViewStringDialog notifyPersonDialog;    //通知人员弹出框
    private ListViewStringDialog quickPhotoDialog;  //快拍
    /**
     * The time dialogs are rebuilt each time the matching inside or outside row is picked. They
     * are stored in fields so their own sure and cancel callbacks can dismiss them.
     */
    private AreaStopTimeDialog innerStopDialog, outerStopDialog;
    private AreaStopTimeDialog innerOpenDoorDialog, outerOpenDoorDialog;
    private AreaOverSpeedDialog speedDialog;    //设置超速
    private int areaOverSpeed, areaPreOverSpeed, stopType;   //超速值、预超速值及停车类型1区域内，2区域外;
    private int stopMinutes;    //停车时间
    /**
     * Same scheme as stopType and stopMinutes: openDoorType is 0 off, 1 inside, 2 outside, and
     * openDoorMinutes prefills the time dialog.
     */
    private int openDoorType,openDoorMinutes;
    /**
     * The setting being edited and later sent. initViews creates it with defaults for a new
     * setting. For an existing one it is null until dealDetailRet replaces it with the parsed
     * server result.
     */
    private AreaAlarmDetailBean.ResultBean newAreaAlarmBean;
    private String menuPriv;
    /**
     * carIds is the comma list from the vehicle picker and is passed back to it so the current
     * choice shows as selected. areaIds is the comma list of chosen area ids; while it is empty,
     * toSaveAreaAlarm refuses to submit.
     */
    private String carIds = "", areaIds = "";
    /**
     * Time slots exchanged with SetTimeSlotActivity. dealDetailRet builds them from alarmTimeStr,
     * and the SEL_TIME result replaces them. In create mode the list is still null when the time
     * slot row is first opened.
     */
    private List<SetTimeSlotBean> timelist;


    /**
     * Contacts chosen for notification. dealDetailRet parses them from the linkMan string,
     * toNotifyPerson passes them to ListViewContactDialog as the current selection, and the dialog
     * result replaces them.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    /**
     * Selects create or edit behaviour throughout: title, delete visibility, save URL, privilege
     * check and whether the vehicle range can be changed.
     */
    private boolean isCreateNew = true;
    /**
     * Id of the setting to load and delete; 0 when the intent carries none.
     */
    private int alarmSetId = 0;
    /**
     * Photo and video settings last confirmed in SplashSetDialog. The field stays null until the
     * first non-close quick photo pick builds it from the bean. After that it is reused, so
     * reopening the dialog shows the previous choice.
     */
    private SplashData selSplanSet;

    /**
     * 事件监听
     */
    private CompoundButton.OnCheckedChangeListener myCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each toggle writes 1 or 0 into its bean flag. The setChecked calls in dealDetailRet
            // also arrive here when they change a toggle's state, and that is how the detail and
            // voice rows get shown or hidden for a loaded setting.
            switch (buttonView.getId()) {
                case R.id.tbtn_area_alarm:         //设置区域报警
                    alarmDetailLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    newAreaAlarmBean.setIsApply(isChecked ? 1 : 0);
                    break;
                case R.id.tbtn_platform_show:     //平台显示
                    newAreaAlarmBean.setIsPlatformShow(isChecked ? 1 : 0);
                    voiceNoticeLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    break;
                case R.id.tbtn_voice_notice: //语音提示
                    newAreaAlarmBean.setIsAlarmSound(isChecked ? 1 : 0);
                    break;
                case R.id.tbtn_notify_terminal: //通知终端
                    newAreaAlarmBean.setIsTerminalShow(isChecked ? 1 : 0);
                    break;
            }
        }
    };

    /**
     * inAreaAlarmCtc and outAreaAlarmCtc hold the message text passed to and returned from
     * InOutAreaAlarmActivity. preAlarmArrStr holds the pre-alarm list as JSON text, the form
     * exchanged with InAreaPreAlarmActivity.
     */
    private String inAreaAlarmCtc = "", outAreaAlarmCtc = "", preAlarmArrStr = "";
    /**
     * Request codes for the inside, outside and pre-alarm screens, matched in onActivityResult.
     */
    private final int IN_AREA_ALARM_SEL = 0x1001, OUT_AREA_ALARM_SEL = 0x1002, IN_AREA_PRE_ALARM_SEL = 0x1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_alarm_set_detail);

        // menuPriv is read before initViews because initViews checks it to show the save button,
        // and dealDetailRet checks it again for the delete button.
        UserMsgSharedPreference umsp = new UserMsgSharedPreference(AreaAlarmDetailActivity.this);
        menuPriv = umsp.getMenuPriv();
        // Has to run before initViews, whose first branch depends on isCreateNew.
        getIntentData();
        initViews();
    }

    private void getIntentData() {
        // The default of true makes an intent without the flag open in create mode.
        isCreateNew = getIntent().getBooleanExtra("isCreateNew", true);
        alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
    }

    /**
     * Sets up one of two modes. Create mode fills a fresh bean at once. Edit mode shows a loading
     * dialog and leaves the bean null until the network reply reaches dealDetailRet.
     */
    private void initViews() {
        if (isCreateNew) {
            titleTv.setText(R.string.str_title_area_alarm_create);
            deleteTv.setVisibility(View.GONE);
            newAreaAlarmBean = new AreaAlarmDetailBean.ResultBean();
            newAreaAlarmBean.setIsOverall(1);   //车辆范围
            newAreaAlarmBean.setIsApply(1); //报警设置
            newAreaAlarmBean.setIsPlatformShow(1); //平台显示
            newAreaAlarmBean.setIsInArea(1);    //区域内报警
            newAreaAlarmBean.setIsOutArea(1);   //区域外报警
            // The value holds seconds since midnight as "start,end", so 0 to 86399 covers the
            // whole day, 00:00:00 to 23:59:59.
            newAreaAlarmBean.setAlarmTimeStr("0,86399");    //报警时段
        } else {
            titleTv.setText(R.string.str_title_area_alarm_detail);
            deleteTv.setVisibility(View.VISIBLE);
            // getDetailDataById closes this dialog in both its success and failure callbacks.
            showLoadingDialog("正在获取数据,请稍等...");
            getDetailDataById();
        }
        // The listeners are attached here, before the asynchronous detail reply arrives, so the
        // later setChecked calls in dealDetailRet reach myCheckedListener.
        alarmTbtn.setOnCheckedChangeListener(myCheckedListener);
        platformShowTbtn.setOnCheckedChangeListener(myCheckedListener);
        voiceNoticeTbtn.setOnCheckedChangeListener(myCheckedListener);
        notifyTerminalTbtn.setOnCheckedChangeListener(myCheckedListener);

        // hasOptPrivate returns a flag array for id 114. As used here, index 2 equal to 0 hides
        // save when editing, and index 0 equal to 0 hides it when creating. dealDetailRet reads
        // index 1 for the delete button.
        if (MenuPrivateBean.hasOptPrivate(menuPriv,
                114)[2] == 0 && !isCreateNew) {
            sureBtn.setVisibility(View.GONE);
        } else if (MenuPrivateBean.hasOptPrivate(menuPriv,
                114)[0] == 0 && isCreateNew) {
            sureBtn.setVisibility(View.GONE);
        }
    }

    /**
     * GET request with alarmSetId. Success hands the body to dealDetailRet. Failure shows the
     * library message in a toast and closes the screen, since there is no data to edit.
     */
    public void getDetailDataById() {
        AjaxParams aps = new AjaxParams();
        aps.put("alarmSetId", String.valueOf(alarmSetId));
        HttpUtils.getFinalClinet(this).get(YunUrlHelper.getAreaAlarmDetail(), aps, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hiddenLoadingDialog();
                dealDetailRet(s);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(AreaAlarmDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Parses the detail reply and copies each field into its view and into the working fields the
     * dialogs read later: stopType, openDoorType, areaUnloadType, the speeds, timelist and the
     * notify list. Any exception, including a missing result object, shows a toast and closes the
     * screen.
     */
    private void dealDetailRet(String s) {
        try {
            JSONObject job = new JSONObject(s);
            String code = job.optString("code");
            // Only code "1" fills the screen. Any other code shows the server message and closes
            // the screen, as the bean is still null in edit mode.
            if ("1".equals(code)) {
                // Replaces the bean entirely, so edits always start from the server's copy.
                newAreaAlarmBean = GsonUtils.fromJsonToObject(
                        job.getJSONObject("result").toString(), AreaAlarmDetailBean.ResultBean.class);
                String allCar = "";
                // A whole-fleet setting never shows delete, whatever the privileges. A setting for
                // chosen vehicles shows it only when privilege index 1 is non-zero.
                if (newAreaAlarmBean.getIsOverall() == 1) { //车辆范围：1-全部车辆，0-选定车辆
                    allCar = getResources().getString(R.string.tv_all_car);
                    deleteTv.setVisibility(View.GONE);
                } else {
                    allCar = newAreaAlarmBean.getRegName();
                    if (MenuPrivateBean.hasOptPrivate(menuPriv,
                            114)[1] == 0) {
                        deleteTv.setVisibility(View.GONE);
                    } else {
                        deleteTv.setVisibility(View.VISIBLE);
                    }
                }
                carsTv.setText(allCar);

                // The detail carries a single area id. It is stored in areaIds, which lets save
                // pass its check and lets the area picker preselect it, and also as a one-item
                // areaIdList, the list field that save sends.
                areaIds = String.valueOf(newAreaAlarmBean.getAreaId());
                areaTv.setText(newAreaAlarmBean.getAreaName());
                List<Integer> alist = new ArrayList<>();
                alist.add(newAreaAlarmBean.getAreaId());
                newAreaAlarmBean.setAreaIdList(alist);

                // Fires myCheckedListener only when the state changes, which also updates the
                // visibility of the detail layout.
                alarmTbtn.setChecked(newAreaAlarmBean.getIsApply() == 1);   //报警设置

                String inAreaCtc = "";  //区域内报警
                if (newAreaAlarmBean.getIsInArea() == 1) {
                    inAreaCtc = getResources().getString(R.string.open);
                } else {
                    inAreaCtc = getResources().getString(R.string.close);
                }
                // Kept so the inside alarm screen opens with the saved message text.
                inAreaAlarmCtc = newAreaAlarmBean.getInAreaMsg();
                inAreaStatusTv.setText(inAreaCtc);
                inAreaStatusTv.setTextColor(newAreaAlarmBean.getIsInArea() == 1 ?
                        getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                /*预警提醒*/
                String inAreaPreAlarmCtc = "";
                if (newAreaAlarmBean.getIsAreaEarlyAlarm() == 1) {
                    inAreaPreAlarmCtc = getResources().getString(R.string.open);
                } else {
                    inAreaPreAlarmCtc = getResources().getString(R.string.close);
                }
                // The list is turned back into JSON text because that text is what
                // toInAreaPreAlarm passes on.
                preAlarmArrStr = GsonUtils.objectToJson(newAreaAlarmBean.getEarlyAlarmContentVOList());
                Log.i("msg","preAlarmArrStr=" + preAlarmArrStr);
                inAreaPreAlarmStatusTv.setText(inAreaPreAlarmCtc);
                inAreaPreAlarmStatusTv.setTextColor(newAreaAlarmBean.getIsAreaEarlyAlarm() == 1 ?
                        getResources().getColor(R.color.color_56bb25) :
                        getResources().getColor(R.color.tx_grey_999999));

                /*区域外报警*/
                String outAreaCtc = "";
                if (newAreaAlarmBean.getIsOutArea() == 1) {
                    outAreaCtc = getResources().getString(R.string.open);
                } else {
                    outAreaCtc = getResources().getString(R.string.close);
                }
                outAreaAlarmCtc = newAreaAlarmBean.getOutAreaMsg();
                outAreaAlarmStatusTv.setText(outAreaCtc);
                outAreaAlarmStatusTv.setTextColor(newAreaAlarmBean.getIsOutArea() == 1 ?
                        getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                /*区域内外停车报警*/
                int inStopTime = newAreaAlarmBean.getInAreaStopTime();
                int outStopTime = newAreaAlarmBean.getOutAreaStopTime();

                String areaStopCtc = "";
                // The row reads "on" when either time is positive.
                if (inStopTime <= 0 && outStopTime <= 0) {
                    areaStopCtc = getResources().getString(R.string.close);
                } else {
                    areaStopCtc = getResources().getString(R.string.open);
                }
                areaStopStatusTv.setText(areaStopCtc);
                areaStopStatusTv.setTextColor(inStopTime <= 0 && outStopTime <= 0 ?
                        getResources().getColor(R.color.tx_grey_999999) :
                        getResources().getColor(R.color.color_56bb25));

                String areaStopRemark = "";
                // When both times are positive, inside wins. For example, inside 5 and outside 10
                // give stopType 1, stopMinutes 5 and an inside-5-minutes remark. The dialogs keep
                // only one side and write the other as 0.
                if (inStopTime <= 0 && outStopTime <= 0) {
                    areaStopRemark = getResources().getString(R.string.str_area_stop_remark);
                } else if (inStopTime > 0) {
                    stopType = 1;   //区域内
                    stopMinutes = inStopTime;
                    areaStopRemark = "区域内停车" + inStopTime + "分钟报警";
                } else if (outStopTime > 0) {
                    stopType = 2;   //区域外
                    stopMinutes = outStopTime;
                    areaStopRemark = "区域外停车" + outStopTime + "分钟报警";
                }
                areaStopRemarkTv.setText(areaStopRemark);

                /*区域内外开门报警*/
                int inOpenTime = newAreaAlarmBean.getInAreaOpenDoorTime();
                int outOpenTime = newAreaAlarmBean.getOutAreaOpenDoorTime();

                String areaOpenCtc = "";
                if (inOpenTime <= 0 && outOpenTime <= 0) {
                    areaOpenCtc = getResources().getString(R.string.close);
                } else {
                    areaOpenCtc = getResources().getString(R.string.open);
                }
                areaOpenDoorStatusTv.setText(areaOpenCtc);
                areaOpenDoorStatusTv.setTextColor(inOpenTime <= 0 && outOpenTime <= 0 ?
                        getResources().getColor(R.color.tx_grey_999999) :
                        getResources().getColor(R.color.color_56bb25));

                String areaOpenRemark1 = "";
                // Same precedence as the stop alarm: a positive inside time hides a positive
                // outside time in openDoorType and openDoorMinutes.
                if (inOpenTime <= 0 && outOpenTime <= 0) {
                    areaOpenRemark1 = getResources().getString(R.string.str_area_open_door_remark);
                } else if (inOpenTime > 0) {
                    openDoorType = 1;   //区域内
                    openDoorMinutes = inOpenTime;
                    areaOpenRemark1 = "区域内开门" + inOpenTime + "分钟报警";
                } else if (outOpenTime > 0) {
                    openDoorType = 2;   //区域外
                    openDoorMinutes = outOpenTime;
                    areaOpenRemark1 = "区域外开门" + outOpenTime + "分钟报警";
                }
                areaOpenDoorRemarkTv.setText(areaOpenRemark1);

                /*卸泥*/
                int isInUnload = newAreaAlarmBean.getIsInAreaUnloadDust();
                int isOutUnload = newAreaAlarmBean.getIsOutAreaUnloadDust();

                String unload = "";
                // If both flags are 1, areaUnloadType becomes 1 (inside), matching the one-choice
                // dialog in toAreaUnloadAlarm.
                if (isInUnload == 1 || isOutUnload == 1) {
                    if (isInUnload == 1) {
                        areaUnloadType = 1;
                    } else if (isOutUnload == 1) {
                        areaUnloadType = 2;
                    }

                    unload = getResources().getString(R.string.open);
                } else {
                    unload = getResources().getString(R.string.close);
                }
                unloadAlarmTv.setText(unload);
                unloadAlarmTv.setTextColor((isInUnload == 1 || isOutUnload == 1) ?
                        getResources().getColor(R.color.color_56bb25) :
                        getResources().getColor(R.color.tx_grey_999999));

                /*超速报警解析*/
                areaOverSpeed = newAreaAlarmBean.getInAreaOverSpeed();
                areaPreOverSpeed = newAreaAlarmBean.getInAreaEarlyOverSpeed();

                String areaOverSpeedCtc = "";
                if (areaOverSpeed > 0) {
                    areaOverSpeedCtc = getResources().getString(R.string.open);
                } else {
                    areaOverSpeedCtc = getResources().getString(R.string.close);
                }
                areaHighSpeedStatusTv.setText(areaOverSpeedCtc);
                areaHighSpeedStatusTv.setTextColor(areaOverSpeed > 0 ?
                        getResources().getColor(R.color.color_56bb25) :
                        getResources().getColor(R.color.tx_grey_999999));

                String areaOverSpeedRemark = "";
                if (areaOverSpeed > 0) {
                    areaOverSpeedRemark = "超速值" + areaOverSpeed + "KM/H";
                    if (areaPreOverSpeed > 0) {
                        areaOverSpeedRemark += "\n预超速提醒开启（预超速值" + areaPreOverSpeed + "KM/H）";
                    } else {
                        areaOverSpeedRemark += "\n预超速提醒关闭";
                    }
                } else {
                    areaOverSpeedRemark = getResources().getString(R.string.str_area_hspeed_remark);
                }

                areaHighSpeedRemarkTv.setText(areaOverSpeedRemark);

                /*解析报警时段*/
                String[] sintimes = TextUtils.isEmpty(newAreaAlarmBean.getAlarmTimeStr()) ? new String[0] : newAreaAlarmBean.getAlarmTimeStr().split(";");
                String timePerod = "";
                timelist = new ArrayList<>();   //点击事件用
                for (int i = 0; i <= sintimes.length - 1; i++) {
                    String singlePeriod = sintimes[i].toString();
                    String timeTemp[] = singlePeriod.split(",");

                    // Builds zero-padded HH:MM:SS strings. For example, 30600 gives 30600/3600 = 8
                    // hours, 30600%3600 = 1800, 1800/60 = 30 minutes and 0 seconds, so "08:30:00".
                    // 86399 gives "23:59:59".
                    String les0 = (Long.valueOf(timeTemp[0]) / 3600) < 10 ? "0" : "";
                    String les1 = (Long.valueOf(timeTemp[0]) % 3600) / 60 < 10 ? "0" : "";
                    String les2 = (Long.valueOf(timeTemp[0]) % 3600) % 60 < 10 ? "0" : "";
                    String lee0 = (Long.valueOf(timeTemp[1]) / 3600) < 10 ? "0" : "";
                    String lee1 = (Long.valueOf(timeTemp[1]) % 3600) / 60 < 10 ? "0" : "";
                    String lee2 = (Long.valueOf(timeTemp[1]) % 3600) % 60 < 10 ? "0" : "";
                    String startTime = les0 + (Long.valueOf(timeTemp[0]) / 3600) + ":" + les1 + (Long.valueOf(timeTemp[0]) % 3600) / 60 + ":" + les2 + (Long.valueOf(timeTemp[0]) % 3600) % 60;
                    String endTime = lee0 + (Long.valueOf(timeTemp[1]) / 3600) + ":" + lee1 + (Long.valueOf(timeTemp[1]) % 3600) / 60 + ":" + lee2 + (Long.valueOf(timeTemp[1]) % 3600) % 60;

                    timePerod += startTime + "至" + endTime + "；";

                    // Only the first five periods get a labelled SetTimeSlotBean in timelist; any
                    // later ones still appear in the remark text.
                    switch (i) {
                        case 0:
                            timelist.add(new SetTimeSlotBean(startTime, endTime, getResources().getString(R.string.tip_timeinfo_one)));
                            break;
                        case 1:
                            timelist.add(new SetTimeSlotBean(startTime, endTime, getResources().getString(R.string.tip_timeinfo_two)));
                            break;
                        case 2:
                            timelist.add(new SetTimeSlotBean(startTime, endTime, getResources().getString(R.string.tip_timeinfo_three)));
                            break;
                        case 3:
                            timelist.add(new SetTimeSlotBean(startTime, endTime, getResources().getString(R.string.tip_timeinfo_four)));
                            break;
                        case 4:
                            timelist.add(new SetTimeSlotBean(startTime, endTime, getResources().getString(R.string.tip_timeinfo_five)));
                            break;
                    }
                }
                // This drops the trailing full-width "；" left by the loop. An empty alarmTimeStr
                // gives no periods, so the loop above may not run.
                if (timePerod.length() > 0) {
                    timePerod = timePerod.substring(0, timePerod.length() - 1);
                }
                alarmTimesRemarkTv.setText(timePerod);

                platformShowTbtn.setChecked(newAreaAlarmBean.getIsPlatformShow() == 1); //平台显示
                voiceNoticeTbtn.setChecked(newAreaAlarmBean.getIsAlarmSound() == 1);    //语音提示

                // linkMan is a comma list of "contactId:channels" entries. The channels value adds
                // 1 for SMS, 2 for email and 4 for WeChat, as built in toNotifyPerson.
                String notifyPerson = newAreaAlarmBean.getLinkMan();
                String notifyPersonCtc = "";
                if (newAreaAlarmBean.getIsNotifyLinkman() == 1) {
                    if (TextUtils.isEmpty(notifyPerson) || notifyPerson.length() <= 0) {
                        notifyPersonCtc = getResources().getString(R.string.close);
                    } else {
                        String[] ids = notifyPerson.split(",");
                        notifyPersonCtc = "开启" + "（已选" + ids.length + "个联系人，可重新选择）";
                        Log.d("demouser_ids", ids.toString());
                        notifyPersonSelectlist.clear();
                        for (int i = 0; i < ids.length; i++) {
                            // The last character is the channel digit, and the id is everything
                            // except the last two characters, ":" and that digit. For example,
                            // "12:3" gives type "3", meaning SMS and email, and id "12". This
                            // relies on the value being a single digit, which 1 to 7 always is.
                            String type = ids[i].substring(ids[i].length() - 1);
                            boolean isMsg = false;
                            boolean isEmail = false;
                            boolean isWeChat = false;
                            switch (type) {
                                case "1": //短信
                                    isMsg = true;
                                    break;
                                case "2": //邮箱
                                    isEmail = true;
                                    break;
                                case "3": //短信、邮箱
                                    isMsg = true;
                                    isEmail = true;
                                    break;
                                case "4": //微信
                                    isWeChat = true;
                                    break;
                                case "5": //短信、微信
                                    isMsg = true;
                                    isWeChat = true;
                                    break;
                                case "6": //邮箱、微信
                                    isEmail = true;
                                    isWeChat = true;
                                    break;
                                case "7": //短信、邮箱、微信
                                    isMsg = true;
                                    isEmail = true;
                                    isWeChat = true;
                                    break;
                            }
                            notifyPersonSelectlist.add(new ContactListBean(ids[i].substring(0, ids[i].length() - 2), isMsg, isEmail, isWeChat));
                        }
                    }
                } else {
                    notifyPersonCtc = getResources().getString(R.string.close);
                }
                notifyPersonStatusTv.setText(notifyPersonCtc);

                // 1 means photo, 2 means video, and any other value shows as off; toQuickPhoto
                // later matches the row against this text.
                int quickPhotoType = newAreaAlarmBean.getIsPhoto();
                String photoCtc = "";
                if (quickPhotoType == 1) {
                    photoCtc = getResources().getString(R.string.tv_open_take_photo);
                } else if (quickPhotoType == 2) {
                    photoCtc = getResources().getString(R.string.tv_open_10s_video);
                } else {
                    photoCtc = getResources().getString(R.string.close);
                }
                quickPhotoStatusTv.setText(photoCtc);

                // The setChecked call writes the value back into the bean through
                // myCheckedListener only when the state changes.
                int terminalShow = newAreaAlarmBean.getIsTerminalShow();   //通知终端
                notifyTerminalTbtn.setChecked(terminalShow == 1);
            } else {
                // Any code other than "1" shows the server message and closes the screen.
                ToastUtils.show(this, job.optString("message"));
                finish();
            }
        } catch (Exception error) {
            error.printStackTrace();
            ToastUtils.show(this, "数据解析异常,请稍后再试");
            finish();
        }
    }

    /**
     * Target of every ViewInject click attribute in this class. It dispatches by view id to the
     * row handlers, the delete confirmation and save.
     */
    public void toMyViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                this.onBackPressed();
                break;
            case R.id.rlay_cars: //车辆选择
                toSelCars();
                break;
            case R.id.rlay_area: //报警区域
                // Passes the current areaIds so the picker can preselect them; the result comes
                // back in onActivityResult under SelectMultiAreaActivity.SEL_AREA.
                SelectMultiAreaActivity.start(AreaAlarmDetailActivity.this, "", areaIds);
                break;
            case R.id.lay_inarea_alarm: //区域内报警（选）
                toInAreaAlarm();
                break;
            case R.id.lay_unload_alarm: //卸泥报警
                toAreaUnloadAlarm();
                break;
            case R.id.lay_quick_photo: //快拍
                toQuickPhoto();
                break;
            case R.id.lay_inarea_pre_alarm: //预警提醒
                toInAreaPreAlarm();
                break;
            case R.id.lay_outarea_alarm: //区域外报警（选）
                toOutAreaAlarm();
                break;
            case R.id.lay_area_stop: //区域内外停车报警
                toAreaStopAlarm();
                break;
            case R.id.lay_area_open_door: //区域内外开门报警
                toAreaOpenDoorAlarm();
                break;
            case R.id.lay_area_hspeed: //区域内外超速报警
                toAreaOverSpeedRemind();
                break;
            case R.id.lay_alarm_times: //报警时段
                // Passes the current timelist; edited slots return under
                // SetTimeSlotActivity.SEL_TIME.
                SetTimeSlotActivity.start(AreaAlarmDetailActivity.this, timelist, true);
                break;
            case R.id.lay_notify_person: //通知人员
                toNotifyPerson();
                break;
            case R.id.tv_delete://删除
                // Delete runs only after the user confirms in this dialog.
                CommonDialog commonDialog = new CommonDialog(this, "删除", "确定删除此区域报警？");
                commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener(){
                    @Override
                    public void onSubmitClick() {
                        toDeleteAlarm();
                    }
                });
                commonDialog.show();
                break;
            case R.id.btn_sure://提交
                toSaveAreaAlarm();
                break;
        }
    }

    /**
     * Serializes the working bean and posts it as JSON to the update or save endpoint. Success
     * shows the message, signals a refresh and closes the screen. Other codes go to
     * HttpRespCodeFilter.
     */
    private void toSaveAreaAlarm() {
        try {
            // At least one area is required; areaIds is filled by dealDetailRet or by the area
            // picker result.
            if (StringUtils.isNull(areaIds)) {
                ToastUtils.show(this, "请选择区域");
                return;
            }
            // serializeNulls keeps null fields as explicit JSON nulls. The string is parsed into a
            // JSONObject because that is the type HttpUtils.getSSLxUtils3JsonParam takes here.
            String s = new GsonBuilder().serializeNulls().create().toJson(newAreaAlarmBean);
            JSONObject job = new JSONObject(s);
            String mRequestPath = "";
            // Edit mode updates the existing setting, whose id travels inside the bean from the
            // server. Create mode saves a new one.
            if (!isCreateNew) {
                mRequestPath = YunUrlHelper.updateAreaAlarmDetail();
            } else {
                mRequestPath = YunUrlHelper.saveAreaAlarmDetail();
            }

            showLoadingDialog("正在提交数据,请稍等...");

            // hiddenLoadingDialog is called from several callbacks. In xUtils3, onFinished runs
            // after success, error or cancel, and once the dialog has closed, later calls find it
            // not showing and do nothing.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, mRequestPath, job), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject job = new JSONObject(s);
                        if ("1".equals(job.optString("code"))) {
                            ToastUtils.show(AreaAlarmDetailActivity.this, job.optString("message"));
                            // Subscribers elsewhere must listen for this exact string to reload
                            // their alarm lists.
                            EventBus.getDefault().post("com.refresh.area.alarm.set.data");
                            AreaAlarmDetailActivity.this.finish();
                        } else {
                            // Non-success codes are passed with their message to
                            // HttpRespCodeFilter, and the screen stays open for another try.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), job.optInt("code"), job.optString("message"));
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.show(AreaAlarmDetailActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception error) {
            // Failures in serializing the bean or building the request are only logged, and no
            // message is shown.
            error.printStackTrace();
        }
    }

    /**
     * 快拍
     */
    private void toQuickPhoto() {
        // Each row is pre-checked when its label matches the current status text.
        List<StringCheckBean> iStringCheckslist = new ArrayList<>();
        iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoStatusTv.getText().toString())));
        iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoStatusTv.getText().toString())));
        iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoStatusTv.getText().toString())));
        quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), iStringCheckslist, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(final String name) {
                // Choosing close sets isPhoto to 0 and leaves the stored photo and video details
                // as they are.
                if (name.equals(getResources().getString(R.string.close))) {
                    quickPhotoStatusTv.setText(name);
                    quickPhotoDialog.dismiss();
                    newAreaAlarmBean.setIsPhoto(0);
                } else {
                    int selectType = 1;
                    // The initial settings are built only once, from the bean, with zeros replaced
                    // by defaults: 1 photo, a 1-minute interval and 10-second video. Each saved
                    // route number becomes a checked RouteBean labelled like "2路".
                    if(selSplanSet == null) {
                        selSplanSet = new SplashData();
                        selSplanSet.setTakePhotoCnt(newAreaAlarmBean.getPhotoNumber() == 0 ? 1 : newAreaAlarmBean.getPhotoNumber());     //拍照次数
                        selSplanSet.setTakePhotoMinute(newAreaAlarmBean.getPhotoInterval() == 0 ? 1 : newAreaAlarmBean.getPhotoInterval());      //拍照间隔
                        if(newAreaAlarmBean.getPhotoRouteList() != null && newAreaAlarmBean.getPhotoRouteList().size() > 0) {
                            List<RouteBean> routeLst = new ArrayList<>();
                            for (int routeNo : newAreaAlarmBean.getPhotoRouteList()) {
                                routeLst.add(new RouteBean(routeNo, routeNo + "路", true));
                            }
                            selSplanSet.setRouteLst(routeLst);
                        }
                        selSplanSet.setVideoTimes(newAreaAlarmBean.getVideoSeconds() == 0 ? 10 : newAreaAlarmBean.getVideoSeconds());      //拍摄时长,10秒视频
                    }
                    // Switching from video (2) to photo, or from photo (1) to video, unchecks
                    // every route so routes from the other mode are not carried over.
                    if (name.equals(getResources().getString(R.string.tv_open_take_photo))) {
                        selectType = 1;
                        if (selSplanSet != null) {
                            if(newAreaAlarmBean.getIsPhoto() == 2) {
                                for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                    selSplanSet.getRouteLst().get(i).setChecked(false);
                                }
                            }
                        }
                    } else if (name.equals(getResources().getString(R.string.tv_open_10s_video))) {
                        selectType = 2;
                        if (selSplanSet != null) {
                            if(newAreaAlarmBean.getIsPhoto() == 1) {
                                for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                    selSplanSet.getRouteLst().get(i).setChecked(false);
                                }
                            }
                        }
                    }
                    // The bean changes only in onSureClick. Cancel dismisses the list and leaves
                    // both the bean and the status text unchanged.
                    new SplashSetDialog(AreaAlarmDetailActivity.this, selectType, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                        @Override
                        public void onCancleClick() {
                            quickPhotoDialog.dismiss();
                        }

                        @Override
                        public void onSureClick(int selectType, SplashData splanSet) {
                            selSplanSet = splanSet;
                            quickPhotoStatusTv.setText(name);
                            quickPhotoDialog.dismiss();
                            // Photo mode writes count and interval, and video mode writes seconds.
                            // The other mode's fields are left as they were.
                            if (selectType == 1) {
                                newAreaAlarmBean.setIsPhoto(1);
                                newAreaAlarmBean.setPhotoNumber(splanSet.getTakePhotoCnt());
                                newAreaAlarmBean.setPhotoInterval(splanSet.getTakePhotoMinute());
                            } else if (selectType == 2) {
                                newAreaAlarmBean.setIsPhoto(2);
                                newAreaAlarmBean.setVideoSeconds(splanSet.getVideoTimes());
                            }

                            // photoRouteList is rebuilt from every route in the returned settings,
                            // replacing the earlier list.
                            List<Integer> photoRouteList = new ArrayList<>();
                            for(RouteBean routeBean : splanSet.getRouteLst()) {
                                photoRouteList.add(routeBean.getRouteNo());
                            }
                            newAreaAlarmBean.setPhotoRouteList(photoRouteList);
                        }
                    }).show();
                }
            }
        });
        quickPhotoDialog.show();
    }

    /**
     * 通知人员
     */
    private void toNotifyPerson() {
        // Offers two rows. When notification is on, the second row shows the current status text,
        // including the contact count, instead of the plain open label.
        List<StringCheckBean> iStringCheckslist = new ArrayList<>();
        if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())) {
            iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.close), true));
            iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
        } else {
            iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.close), false));
            iStringCheckslist.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(), true));
        }
        
        notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), iStringCheckslist, new ListViewStringDialog.onCheckListener() {
            private ListViewContactDialog contactDialog;

            @Override
            public void onCheck(String name) {
                // Choosing close clears the selection and the flag; linkMan keeps its old text.
                if (getResources().getString(R.string.close).equals(name)) {
                    notifyPersonStatusTv.setText(getResources().getString(R.string.close));
                    notifyPersonSelectlist.clear();
                    notifyPersonDialog.dismiss();
                    newAreaAlarmBean.setIsNotifyLinkman(0);
                } else {
                    List<ContactListBean> list = null;
                    // The contact dialog gets a null full list and the current selection as its
                    // preselected contacts.
                    contactDialog = new ListViewContactDialog(AreaAlarmDetailActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                        @Override
                        public void onCheck(List<ContactListBean> result) {
                            notifyPersonSelectlist = result;
                            Log.d("demouser_contact", result.toString());
                            notifyPersonStatusTv.setText("开启" + "（已选" + result.size() + "个联系人,可重新选择）");
                            contactDialog.dismiss();
                            notifyPersonDialog.dismiss();

                            String notifyPersonId = "";     //拼接联系人id
                            // Encodes each contact as "id:channels". For example, SMS plus WeChat
                            // is 1 + 4 = 5, so "12:5". Entries are joined by commas and the
                            // trailing comma is removed, for example "12:5,30:2".
                            for (int i = 0; i < result.size(); i++) {
                                int value = 0;
                                int message = 0, emailInt = 0, wechatInt = 0;
                                if (result.get(i).isMessage()) {
                                    message = 1;
                                }
                                if (result.get(i).isEmail()) {
                                    emailInt = 2;
                                }
                                if (result.get(i).isWechat()) {
                                    wechatInt = 4;
                                }
                                value = message + emailInt + wechatInt;
                                notifyPersonId += result.get(i).getContactId() + ":" + value + ",";
                            }
                            if (notifyPersonId.length() > 0) {
                                notifyPersonId = notifyPersonId.substring(0, notifyPersonId.length() - 1);
                            }
                            newAreaAlarmBean.setLinkMan(notifyPersonId);
                            newAreaAlarmBean.setIsNotifyLinkman(1);
                        }
                    });
                    contactDialog.show();
                }
            }
        });
        notifyPersonDialog.show();
    }

    /**
     * 区域超速提醒
     */
    private void toAreaOverSpeedRemind() {
        // Rows are pre-checked from areaOverSpeed. The dialog is built on first use and shown
        // again on later taps.
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), areaOverSpeed == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_open_over_speed), areaOverSpeed != 0));
        if (areaOverSpeedDialog == null) {
            areaOverSpeedDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_area_hspeed_alarm),
                    list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String name) {
                    if (getResources().getString(R.string.str_open_over_speed).equals(name)) {
                        // The speed dialog opens with the current values. sure writes both values
                        // into the in-area speed fields and rebuilds the remark the same way as
                        // dealDetailRet.
                        speedDialog = new AreaOverSpeedDialog(AreaAlarmDetailActivity.this, areaOverSpeed, areaPreOverSpeed,
                                new AreaOverSpeedDialog.onItemViewClickListener() {
                            @Override
                            public void sure(int overSpeed, int preOverSpeed) {
                                areaOverSpeedDialog.dismiss();
                                speedDialog.dismiss();
                                areaOverSpeedDialog.dismiss();
                                areaOverSpeed = overSpeed;
                                areaPreOverSpeed = preOverSpeed;

                                newAreaAlarmBean.setInAreaOverSpeed(overSpeed);
                                newAreaAlarmBean.setInAreaEarlyOverSpeed(preOverSpeed);

                                areaHighSpeedStatusTv.setText(getResources().getString(R.string.open));
                                areaHighSpeedStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));

                                String remark = "";
                                remark = "超速值" + overSpeed + "KM/H";
                                if (preOverSpeed > 0) {
                                    remark += "\n预超速提醒开启（预超速值" + preOverSpeed + "KM/H）";
                                } else {
                                    remark += "\n预超速提醒关闭";
                                }
                                areaHighSpeedRemarkTv.setText(remark);
                            }

                            @Override
                            public void cancel() {
                                speedDialog.dismiss();
                            }
                        });
                        speedDialog.show();
                    } else {    //关闭
                        areaOverSpeedDialog.dismiss();
                        // Turning the alarm off zeroes both speeds, which dealDetailRet and this
                        // dialog read as off.
                        areaOverSpeed = 0;
                        areaPreOverSpeed = 0;
                        newAreaAlarmBean.setInAreaOverSpeed(0);
                        newAreaAlarmBean.setInAreaEarlyOverSpeed(0);
                        areaHighSpeedStatusTv.setText(getResources().getString(R.string.close));
                        areaHighSpeedStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        areaHighSpeedRemarkTv.setText(getResources().getString(R.string.str_area_hspeed_remark));
                    }
                }
            });
        }
        areaOverSpeedDialog.show();
    }

    /**
     * 区域内外卸泥报警
     */
    private void toAreaUnloadAlarm() {
        // Rows are pre-checked from areaUnloadType (0, 1 or 2).
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), areaUnloadType == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_unload), areaUnloadType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_unload), areaUnloadType == 2));
        if (areaUnloadDialog == null) {
            areaUnloadDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_unload_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String name) {
                    // Inside and outside are exclusive: choosing one sets the other flag to 0, and
                    // close clears both.
                    if (getResources().getString(R.string.str_area_inner_unload).equals(name)) {
                        areaUnloadDialog.dismiss();
                        areaUnloadType = 1;

                        newAreaAlarmBean.setIsInAreaUnloadDust(1);
                        newAreaAlarmBean.setIsOutAreaUnloadDust(0);

                        unloadAlarmTv.setText(getResources().getString(R.string.open));
                        unloadAlarmTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                    } else if (getResources().getString(R.string.str_area_outer_unload).equals(name)) {
                        areaUnloadDialog.dismiss();
                        areaUnloadType = 2;

                        newAreaAlarmBean.setIsInAreaUnloadDust(0);
                        newAreaAlarmBean.setIsOutAreaUnloadDust(1);

                        unloadAlarmTv.setText(getResources().getString(R.string.open));
                        unloadAlarmTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                    } else { //关闭
                        areaUnloadDialog.dismiss();
                        areaUnloadType = 0;

                        newAreaAlarmBean.setIsInAreaUnloadDust(0);
                        newAreaAlarmBean.setIsOutAreaUnloadDust(0);

                        unloadAlarmTv.setText(getResources().getString(R.string.close));
                        unloadAlarmTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                    }
                }
            });
        }
        areaUnloadDialog.show();
    }

    /**
     * 区域内外开门报警
     */
    private void toAreaOpenDoorAlarm() {
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), openDoorType == 0));//1区域内，2区域外
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_open_door), openDoorType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_open_door), openDoorType == 2));
        if (areaOpenDoorDialog == null) {
            areaOpenDoorDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_area_open_door_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String name) {
                    if (getResources().getString(R.string.str_area_inner_open_door).equals(name)) {
                        // The time dialog opens with the current minutes as text. On sure, the
                        // returned minute string is parsed and stored as the inside time, and the
                        // outside time is set to 0.
                        innerOpenDoorDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this, String.valueOf(openDoorMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String minute) {
                                innerOpenDoorDialog.dismiss();
                                areaOpenDoorDialog.dismiss();
                                openDoorType = 1;
                                openDoorMinutes = Integer.valueOf(minute);

                                newAreaAlarmBean.setInAreaOpenDoorTime(openDoorMinutes);
                                newAreaAlarmBean.setOutAreaOpenDoorTime(0);

                                areaOpenDoorStatusTv.setText(getResources().getString(R.string.open));
                                areaOpenDoorStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));

                                areaOpenDoorRemarkTv.setText("区域内开门" + openDoorMinutes + "分钟报警");
                            }

                            @Override
                            public void cancel() {
                                innerOpenDoorDialog.dismiss();
                            }
                        });
                        // Both open-door time dialogs set time type 1; the stop time dialogs in
                        // toAreaStopAlarm do not.
                        innerOpenDoorDialog.setTimeType(1);
                        innerOpenDoorDialog.show();
                    } else if (getResources().getString(R.string.str_area_outer_open_door).equals(name)) {
                        // Mirror of the inside branch: it stores the outside time and sets the
                        // inside time to 0.
                        outerOpenDoorDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this, String.valueOf(openDoorMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String minute) {
                                outerOpenDoorDialog.dismiss();
                                areaOpenDoorDialog.dismiss();
                                openDoorType = 2;
                                openDoorMinutes = Integer.valueOf(minute);

                                newAreaAlarmBean.setOutAreaOpenDoorTime(openDoorMinutes);
                                newAreaAlarmBean.setInAreaOpenDoorTime(0);

                                areaOpenDoorStatusTv.setText(getResources().getString(R.string.open));
                                areaOpenDoorStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));

                                areaOpenDoorRemarkTv.setText("区域外开门" + openDoorMinutes + "分钟报警");
                            }

                            @Override
                            public void cancel() {
                                outerOpenDoorDialog.dismiss();
                            }
                        });
                        outerOpenDoorDialog.setTimeType(1);
                        outerOpenDoorDialog.show();
                    } else { //关闭
                        areaOpenDoorDialog.dismiss();
                        // Turning the alarm off zeroes both door times and resets the remark to
                        // its default text.
                        openDoorType = 0;

                        newAreaAlarmBean.setInAreaOpenDoorTime(0);
                        newAreaAlarmBean.setOutAreaOpenDoorTime(0);

                        areaOpenDoorStatusTv.setText(getResources().getString(R.string.close));
                        areaOpenDoorStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));

                        areaOpenDoorRemarkTv.setText(getResources().getString(R.string.str_area_open_door_remark));
                    }
                }
            });
        }
        areaOpenDoorDialog.show();
    }

    /**
     * 区域内外停车报警
     */
    private void toAreaStopAlarm() {
        // Same flow as the open-door alarm, for stop times: one side at a time, and the other side
        // is written as 0.
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), stopType == 0));//1区域内，2区域外
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_stop), stopType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_stop), stopType == 2));
        if (areaStopDialog == null) {
            areaStopDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_area_stop_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String name) {
                    // The stop time dialog opens with the current stopMinutes. sure parses the
                    // returned minutes into the inside stop time and clears the outside one.
                    if (getResources().getString(R.string.str_area_inner_stop).equals(name)) {
                        innerStopDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this, String.valueOf(stopMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String minute) {
                                innerStopDialog.dismiss();
                                areaStopDialog.dismiss();
                                stopType = 1;
                                stopMinutes = Integer.valueOf(minute);

                                newAreaAlarmBean.setInAreaStopTime(stopMinutes);
                                newAreaAlarmBean.setOutAreaStopTime(0);

                                areaStopStatusTv.setText(getResources().getString(R.string.open));
                                areaStopStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                areaStopRemarkTv.setText("区域内停车" + stopMinutes + "分钟报警");
                            }

                            @Override
                            public void cancel() {
                                innerStopDialog.dismiss();
                            }
                        });
                        innerStopDialog.show();
                    } else if (getResources().getString(R.string.str_area_outer_stop).equals(name)) {
                        // Mirror of the inside branch: it stores the outside stop time and clears
                        // the inside one.
                        outerStopDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this, String.valueOf(stopMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String minute) {
                                outerStopDialog.dismiss();
                                areaStopDialog.dismiss();
                                stopType = 2;
                                stopMinutes = Integer.valueOf(minute);

                                newAreaAlarmBean.setOutAreaStopTime(stopMinutes);
                                newAreaAlarmBean.setInAreaStopTime(0);

                                areaStopStatusTv.setText(getResources().getString(R.string.open));
                                areaStopStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                areaStopRemarkTv.setText("区域外停车" + stopMinutes + "分钟报警");
                            }

                            @Override
                            public void cancel() {
                                outerStopDialog.dismiss();
                            }
                        });
                        outerStopDialog.show();
                    } else { //关闭
                        areaStopDialog.dismiss();
                        stopType = 0;

                        newAreaAlarmBean.setInAreaStopTime(0);
                        newAreaAlarmBean.setOutAreaStopTime(0);

                        areaStopStatusTv.setText(getResources().getString(R.string.close));
                        areaStopStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        areaStopRemarkTv.setText(getResources().getString(R.string.str_area_stop_remark));
                    }
                }
            });
        }
        areaStopDialog.show();
    }

    /**
     * 区域内报警
     */
    private void toInAreaAlarm() {
        //判断当前状态
        int isOpen = inAreaStatusTv.getText().toString().equals("开启") ? 1 : 0;
        // isOpen is 1 only when the status text reads exactly "开启". Source 1 marks the inside
        // alarm, and the result returns under IN_AREA_ALARM_SEL with keys isAlarmOpen and
        // alarmCtc.
        Intent inAreaIntent = new Intent(AreaAlarmDetailActivity.this, InOutAreaAlarmActivity.class);
        inAreaIntent.putExtra("source", 1);//区域内
        inAreaIntent.putExtra("isAlarmOpen", isOpen);
        inAreaIntent.putExtra("alarmContent", inAreaAlarmCtc);
        startActivityForResult(inAreaIntent, IN_AREA_ALARM_SEL);
    }

    /**
     * 区域内预警提醒
     */
    private void toInAreaPreAlarm() {
        // Uses the same exact-text test for isOpen. The stored JSON list is passed as alarmArrStr,
        // and the edited list returns under IN_AREA_PRE_ALARM_SEL.
        int isOpen = inAreaPreAlarmStatusTv.getText().toString().equals("开启") ? 1 : 0;
        Intent inAreaIntent = new Intent(this, InAreaPreAlarmActivity.class);
        inAreaIntent.putExtra("isAlarmOpen", isOpen);
        inAreaIntent.putExtra("alarmArrStr", preAlarmArrStr);
        startActivityForResult(inAreaIntent, IN_AREA_PRE_ALARM_SEL);
    }

    /**
     * 区域外报警
     */
    private void toOutAreaAlarm() {
        //判断当前状态
        int isOpen = outAreaAlarmStatusTv.getText().toString().equals("开启") ? 1 : 0;
        // Source 2 marks the outside alarm, and the result returns under OUT_AREA_ALARM_SEL.
        Intent inAreaIntent = new Intent(AreaAlarmDetailActivity.this, InOutAreaAlarmActivity.class);
        inAreaIntent.putExtra("source", 2);//区域外
        inAreaIntent.putExtra("isAlarmOpen", isOpen);
        inAreaIntent.putExtra("alarmContent", outAreaAlarmCtc);
        startActivityForResult(inAreaIntent, OUT_AREA_ALARM_SEL);
    }

    /**
     * 车辆选择
     */
    private void toSelCars() {
        // The vehicle range can be chosen only when creating a setting; in edit mode the tap does
        // nothing.
        if(!isCreateNew) {
            return;
        }
        List<StringCheckBean> iStringCheckslist = new ArrayList<StringCheckBean>();
        // The all-vehicles row is always the pre-checked one, whatever the current range.
        iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
        iStringCheckslist.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
        if (carDialog == null) {
            carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), iStringCheckslist, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String name) {
                    // Custom opens the multi-vehicle picker with the current carIds; its result,
                    // under SEL_MUTIL_CAR, sets isOverall to 0. All vehicles clears carIds and
                    // sets isOverall to 1, and vehicleIdList keeps its previous value.
                    if (getResources().getString(R.string.tv_custom_car).equals(name)) {
                        Intent vehicleIntent = new Intent(AreaAlarmDetailActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "locationSer");
                        bundle.putString("vehicleType", "0");
                        bundle.putString("carIds", carIds);
                        vehicleIntent.putExtras(bundle);
                        startActivityForResult(vehicleIntent, SEL_MUTIL_CAR);
                    } else if (getResources().getString(R.string.tv_all_car).equals(name)) {
                        carsTv.setText(getResources().getString(R.string.tv_all_car));
                        carIds = "";
                        newAreaAlarmBean.setIsOverall(1);   //0选车，1全车
                    }
                    // Dismissed after either choice, including custom, where the picker screen
                    // then takes over.
                    carDialog.dismiss();
                }
            });
        }
        carDialog.show();
    }

    /**
     * 删除此报警
     */
    private void toDeleteAlarm() {
        // Sends a JSON array holding only alarmSetId to the batch delete endpoint. The success and
        // failure handling matches toSaveAreaAlarm.
        try {
            JSONArray reqArr = new JSONArray();
            reqArr.put(alarmSetId);
            showLoadingDialog("正在提交数据,请稍等...");

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.batchDeleteAreaAlarmDetail(), reqArr),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                hiddenLoadingDialog();
                                JSONObject job = new JSONObject(s);
                                if ("1".equals(job.optString("code"))) {
                                    ToastUtils.show(AreaAlarmDetailActivity.this, job.optString("message"));
                                    // Uses the same refresh string as save, so list screens react
                                    // to deletes in the same way.
                                    EventBus.getDefault().post("com.refresh.area.alarm.set.data");
                                    AreaAlarmDetailActivity.this.finish();
                                } else {
                                    HttpRespCodeFilter.doCodeFilter(getBaseContext(), job.optInt("code"), job.optString("message"));
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            ToastUtils.show(AreaAlarmDetailActivity.this, "网络异常,请稍后再试");
                            throwable.printStackTrace();
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onFinished() {
                            hiddenLoadingDialog();
                        }
                    });
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Each call creates a new progress dialog and keeps only that one in prodia.
     */
    @Override
    public void showLoadingDialog(String message) {
        prodia = ProgressDialog.createLoadingDialog(AreaAlarmDetailActivity.this, message, true);
        prodia.show();
    }

    /**
     * The null and isShowing checks let this be called before any dialog exists and more than once
     * per request.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled child screen leaves every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {//接收车辆选择结果
                // carIds is split on commas into vehicleIdList. For example, "5,9" gives [5, 9].
                // With more than one car the label shows the custom text and the count; otherwise
                // it shows the returned car names.
                carIds = data.getStringExtra("carIds");
                String carNames = data.getStringExtra("carNames");
                int carSize = data.getIntExtra("size", 0);
                if (carSize > 1) {
                    carsTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + carSize + "辆车）");
                } else {
                    carsTv.setText(carNames);
                }

                newAreaAlarmBean.setIsOverall(0);   //0选车，1全车

                List<Integer> vids = new ArrayList<>();
                String[] carIdArr = carIds.split(",");
                for (int i = 0; i < carIdArr.length; i++) {
                    vids.add(Integer.valueOf(carIdArr[i]));
                }
                newAreaAlarmBean.setVehicleIdList(vids);
            } else if (requestCode == SelectMultiAreaActivity.SEL_AREA) { //接收区域选择
                // areaIds and the label are rebuilt from the returned list. For example, areas 3
                // "A" and 7 "B" give areaIds "3,7" and the label "A等2个区域". An empty list leaves
                // areaIds empty, which blocks save.
                List<SelectAreaBean> markResultList = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                List<Integer> vids = new ArrayList<>();
                areaIds = "";
                String areaNames = "";
                for (int i = 0; i < markResultList.size(); i++) {
                    int areaId = markResultList.get(i).getAreaId();
                    vids.add(areaId);
                    if (i == 0) { //显示第一个区域的名称
                        areaNames = markResultList.get(i).getAreaName();
                    }
                    areaIds += areaId + ",";
                }
                newAreaAlarmBean.setAreaIdList(vids);
                if (areaIds.length() > 0) {
                    areaIds = areaIds.substring(0, areaIds.length() - 1);
                }
                if (markResultList.size() > 1) {
                    areaNames += "等" + markResultList.size() + "个区域";
                }
                areaTv.setText(areaNames);
            } else if (requestCode == IN_AREA_ALARM_SEL) {//接收区域内报警
                // The alarm switch and text come back as isAlarmOpen and alarmCtc; both go into
                // the bean and into the field reused when the row is opened again.
                int isAlarmOpen = data.getIntExtra("isAlarmOpen", 0);
                inAreaAlarmCtc = data.getStringExtra("alarmCtc");
                inAreaStatusTv.setText(isAlarmOpen == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                inAreaStatusTv.setTextColor(isAlarmOpen == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                newAreaAlarmBean.setIsInArea(isAlarmOpen);
                newAreaAlarmBean.setInAreaMsg(inAreaAlarmCtc);
            } else if (requestCode == OUT_AREA_ALARM_SEL) {//接收区域外报警
                int isAlarmOpen = data.getIntExtra("isAlarmOpen", 0);
                outAreaAlarmCtc = data.getStringExtra("alarmCtc");
                outAreaAlarmStatusTv.setText(isAlarmOpen == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                outAreaAlarmStatusTv.setTextColor(isAlarmOpen == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                newAreaAlarmBean.setIsOutArea(isAlarmOpen);
                newAreaAlarmBean.setOutAreaMsg(outAreaAlarmCtc);
            } else if (requestCode == IN_AREA_PRE_ALARM_SEL) {//接收区域内预警报警
                int isAlarmOpen = data.getIntExtra("isAlarmOpen", 0);
                // The returned JSON text is stored for the next open and also parsed back into the
                // bean's pre-alarm list.
                preAlarmArrStr = data.getStringExtra("alarmArrStr");
                inAreaPreAlarmStatusTv.setText(isAlarmOpen == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                inAreaPreAlarmStatusTv.setTextColor(isAlarmOpen == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                newAreaAlarmBean.setIsAreaEarlyAlarm(isAlarmOpen);
                newAreaAlarmBean.setEarlyAlarmContentVOList(GsonUtils.fromJsonToList(preAlarmArrStr,
                        AreaAlarmDetailBean.ResultBean.EarlyAlarmContentVOListBean.class));
            } else if (requestCode == SetTimeSlotActivity.SEL_TIME) { //选择时段
                // Replaces timelist and joins the periods with a full-width "；" for the remark. An
                // empty list shows the row as off.
                timelist = (List<SetTimeSlotBean>) data.getSerializableExtra("timelist");
                StringBuilder setTimeBuilder = new StringBuilder();
                for (int index = 0; index < timelist.size(); index++) {
                    if (setTimeBuilder.length() > 0) {
                        setTimeBuilder.append("；");
                    }
                    setTimeBuilder.append(timelist.get(index).getStartDate() + "至" + timelist.get(index).getEndDate());
                }
                String setTimeCtc = timelist.size() > 0 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                alarmTimesStatusTv.setText(setTimeCtc);
                alarmTimesStatusTv.setTextColor(timelist.size() > 0 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));
                alarmTimesRemarkTv.setText(setTimeBuilder.toString());

                String s = "";
                for (int i = 0; i < timelist.size(); i++) {
                    String timeTemp[] = new String[2];
                    timeTemp[0] = timelist.get(i).getStartDate();
                    timeTemp[1] = timelist.get(i).getEndDate();
                    // Turns each "HH:MM" or "HH:MM:SS" back into seconds, expecting two-digit
                    // fields at offsets 0 and 3. Without seconds, a start gets 0 and an end gets
                    // 59, so 08:30 to 17:45 becomes "30600,63959". An empty list stores "".
                    int startSec = Integer.parseInt(timeTemp[0].substring(0, 2)) * 3600 + Integer.parseInt(timeTemp[0].substring(3, 5)) * 60 + (timeTemp[0].length() > 6 ? Integer.valueOf(timeTemp[0].substring(6)) : 0);
                    int endSec = Integer.parseInt(timeTemp[1].substring(0, 2)) * 3600 + Integer.parseInt(timeTemp[1].substring(3, 5)) * 60 + (timeTemp[1].length() > 6 ? Integer.valueOf(timeTemp[1].substring(6)) : 59);
                    s += startSec + "," + endSec + ";";
                }
                String result = s.length() > 0 ? s.substring(0, s.length() - 1) : s;
                newAreaAlarmBean.setAlarmTimeStr(result);
            }
        }
    }
}
