/*
 * Screen for creating or editing one area alarm rule. The intent flag isCreateNew chooses between
 * a default rule built locally and one fetched by alarmSetId; either way every later edit lands in
 * the shared newAreaAlarmBean. In edit mode dealDetailRet parses the server reply, fills the bean
 * and mirrors each setting onto a status TextView and onto helper fields such as stopType,
 * areaOverSpeed, timelist and the contact list. Clicks go through toMyViewClick to option dialogs
 * or to child activities whose results come back in onActivityResult; both paths write the bean
 * and refresh the matching row. Save posts the whole bean as JSON, delete posts the id, and a
 * successful reply to either broadcasts a refresh string on EventBus and closes the screen.
 */
package com.beldalin.brivaren.area_alarm_set.views;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaAlarmDetailBean;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.AreaOverSpeedDialog;
import com.beldalin.brivaren.dialog.AreaStopTimeDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overtemperature.bean.SelectAreaBean;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.overtemperature.view.SelectAreaActivity;
import com.beldalin.brivaren.overtemperature.view.SetTimeSlotActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.GsonUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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

/**
 * 区域报警详情页
 **/
public class AreaAlarmDetailActivity extends MyBaseActivity {

    /**
     * The afinal ViewInject annotation binds each field below to the view with the given id. Where
     * a click attribute is set, that view's clicks go to toMyViewClick, which dispatches on the
     * view id, so adding a clickable row needs both the annotation and a new case there.
     */
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;                //标题栏所在布局
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;                       //标题栏TextView
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;                         //返回按钮
    /**
     * Hidden when creating. In edit mode dealDetailRet shows it only for rules not applied to all
     * vehicles and only when element 1 of the permission array is nonzero; a click asks for
     * confirmation before toDeleteAlarm runs.
     */
    @ViewInject(click = "toMyViewClick", id = R.id.tv_delete)
    private TextView deleteTv;                      //删除
    /**
     * Its checked state is stored as isApply by myCheckedListener, which also shows or hides
     * alarmDetailLay, so unchecking hides every alarm type row inside that layout without clearing
     * their values in the bean.
     */
    @ViewInject(id = R.id.tbtn_area_alarm)
    private ToggleButton alarmTbtn;                 //区域报警
    /**
     * Hidden by initViews when the user lacks the create permission for a new rule or the edit
     * permission for an existing one, which leaves no way to send the bean.
     */
    @ViewInject(click = "toMyViewClick", id = R.id.btn_sure)
    private Button sureBtn;                         //确定按钮
    @ViewInject(click = "toMyViewClick", id = R.id.rlay_cars)
    private RelativeLayout carsRlay;                //适用车辆所在布局
    @ViewInject(id = R.id.tv_cars)
    private TextView carsTv;                        //适用车辆TextView
    @ViewInject(click = "toMyViewClick", id = R.id.rlay_area)
    private RelativeLayout areaRlay;                //监控区域所在布局
    @ViewInject(id = R.id.tv_area)
    private TextView areaTv;                        //监控区域TextView
    @ViewInject(id = R.id.lay_alarm_detail)
    private LinearLayout alarmDetailLay;            //报警类型、预警设置所在布局
    @ViewInject(click = "toMyViewClick", id = R.id.lay_inarea_alarm)
    private RelativeLayout inAreaAlarmRlay;         //进区域报警所在布局
    @ViewInject(id = R.id.tv_inarea_status)
    private TextView inAreaStatusTv;                //进区域报警TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_inarea_pre_alarm)
    private RelativeLayout inAreaPreAlarmRlay;      //进区域预报警所在布局
    @ViewInject(id = R.id.tv_inarea_prealarm_status)
    private TextView inAreaPreAlarmStatusTv;        //进区域预报警TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_outarea_alarm)
    private RelativeLayout outAreaAlarmRlay;        //出区域报警所在布局
    @ViewInject(id = R.id.tv_outarea_status)
    private TextView outAreaAlarmStatusTv;          //出区域报警TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_area_stop)
    private RelativeLayout areaStopRlay;            //区域停车所在布局
    @ViewInject(id = R.id.tv_area_stop_status)
    private TextView areaStopStatusTv;              //区域停车TextView
    /**
     * Shows the default hint while the stop alarm is off; otherwise it shows text such as
     * 区域内停车15分钟报警 built from the confirmed minutes.
     */
    @ViewInject(id = R.id.tv_area_stop_remark)
    private TextView areaStopRemarkTv;              //区域停车时间备注TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_area_open_door)
    private RelativeLayout areaOpenDoorRlay;        //区域开门所在布局
    @ViewInject(id = R.id.tv_area_open_door_status)
    private TextView areaOpenDoorStatusTv;          //区域开门Tv
    @ViewInject(id = R.id.tv_area_open_door_remark)
    private TextView areaOpenDoorRemarkTv;          //区域开门时间备注TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_unload_alarm)
    private RelativeLayout unloadAlarmRlay;         //进卸货区域所在布局
    @ViewInject(id = R.id.tv_unload_status)
    private TextView unloadAlarmTv;                 //进卸货区域TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_area_hspeed)
    private RelativeLayout areaHighSpeedAlarmRlay;  //区域高速所在布局
    @ViewInject(id = R.id.tv_area_hspeed_status)
    private TextView areaHighSpeedStatusTv;         //区域高速TextView
    /**
     * Holds two lines while the alarm is on, the speed limit and then the pre-alarm state, and the
     * default hint while it is off.
     */
    @ViewInject(id = R.id.tv_area_hspeed_remark)
    private TextView areaHighSpeedRemarkTv;         //区域高速超速值备注TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_alarm_times)
    private RelativeLayout alarmTimesRlay;          //报警时间段
    @ViewInject(id = R.id.tv_alarm_times_status)
    private TextView alarmTimesStatusTv;            //报警时间段Tv
    /**
     * Lists the slots as start至end, joined by a full-width semicolon both when loaded and when
     * returned from SetTimeSlotActivity.
     */
    @ViewInject(id = R.id.tv_alarm_times_remark)
    private TextView alarmTimesRemarkTv;            //报警时间段备注Tv
    /**
     * Checking it also reveals voiceNoticeLay, so voice broadcast can only be changed while the
     * platform popup is on; unchecking hides that row but leaves isAlarmSound in the bean as it
     * was.
     */
    @ViewInject(id = R.id.tbtn_platform_show)
    private ToggleButton platformShowTbtn;          //平台报警弹出
    @ViewInject(id = R.id.lay_voice_notice)
    private RelativeLayout voiceNoticeLay;          //进出区域报警语音播报所在布局
    @ViewInject(id = R.id.tbtn_voice_notice)
    private ToggleButton voiceNoticeTbtn;           //进出区域报警语音播报
    @ViewInject(id = R.id.tbtn_notify_terminal)
    private ToggleButton notifyTerminalTbtn;        //终端提醒
    @ViewInject(click = "toMyViewClick", id = R.id.lay_notify_person)
    private RelativeLayout notifyPersonRlay;        //通知联系人所在布局
    /**
     * Its text doubles as state: toNotifyPerson compares it with R.string.close to decide which
     * option starts checked and what the second option reads.
     */
    @ViewInject(id = R.id.tv_notify_person_status)
    private TextView notifyPersonStatusTv;          //通知联系人TextView
    @ViewInject(click = "toMyViewClick", id = R.id.lay_quick_photo)
    private RelativeLayout quickPhotoRlay;          //单冲所在布局
    /**
     * Also read back by toQuickPhoto, which marks as checked the option whose label equals this
     * text, so the text must stay one of the three option labels.
     */
    @ViewInject(id = R.id.tv_quick_photo_status)
    private TextView quickPhotoStatusTv;            //单冲TextView

    /**
     * Holds only the most recently created loading dialog; showLoadingDialog replaces it on every
     * call and hiddenLoadingDialog cancels whichever one it holds.
     */
    private Dialog prodia;
    private ListViewStringDialog carDialog;                     //适用车辆弹出框
    /**
     * Request code for the multi vehicle picker. It and the other request codes must stay distinct
     * from SelectAreaActivity.SEL_AREA and SetTimeSlotActivity.SEL_TIME, because onActivityResult
     * tells results apart only by code.
     */
    private final int SEL_MUTIL_CAR = 0x1008;                   //选择车辆请求码
    /**
     * Comma separated vehicle ids returned by the picker; it is empty while all vehicles apply,
     * and its current value is passed back into the picker each time it opens.
     */
    private String carIds = "";                                 //车辆Id
    /**
     * Comma separated ids of the chosen monitoring areas. It is passed to SelectAreaActivity and
     * is the only field toSaveAreaAlarm checks before sending.
     */
    private String areaIds="";

    private ListViewStringDialog quickPhotoDialog;                      //单冲弹框
    /**
     * Photo or video settings, seeded from the bean on the first non-close choice in toQuickPhoto
     * and replaced by whatever SplashSetDialog confirms, so later dialogs reopen with the last
     * confirmed values.
     */
    private SplashSetDialog.SplashData selSplanSet;                     //新单冲类
    private ListViewStringDialog notifyPersonDialog;                    //通知联系人
    /**
     * Contacts chosen for notification. dealDetailRet rebuilds it from linkMan, it is passed to
     * ListViewContactDialog as the current selection, and the contact dialog callback replaces it
     * with the list that dialog returns.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    private ListViewStringDialog areaStopDialog;                 //区域停车弹出框
    private AreaStopTimeDialog innerStopDialog;                //区域内停车时间设置弹框
    private AreaStopTimeDialog outerStopDialog;                //区域外停车时间设置弹框
    private ListViewStringDialog areaOpenDoorDialog;             //区域开门弹出框
    private AreaStopTimeDialog innerOpenDoorDialog;            //区域内开门时间设置弹框
    private AreaStopTimeDialog outerOpenDoorDialog;            //区域外开门时间设置弹框
    private ListViewStringDialog areaUnloadDialog;               //区域卸货弹出框
    private ListViewStringDialog areaOverSpeedDialog;            //区域超速弹出框
    private AreaOverSpeedDialog speedDialog;
    private int stopType;                              //区域停车设置类型：0：关闭；1：区域内；2：区域外
    /**
     * Last confirmed minutes, used as the starting value of both stop time dialogs; closing the
     * alarm does not reset it.
     */
    private int stopMinutes;                           //停车时间（分钟）
    /**
     * Uses the same scheme as stopType, 0 closed, 1 inside and 2 outside, set by dealDetailRet or
     * toAreaOpenDoorAlarm.
     */
    private int openDoorType;                         //区域开门
    private int openDoorMinutes;                      //开门时间（分钟）
    private int areaUnloadType;                       //区域卸货：0：关闭；1:区域内；2：区域外
    /**
     * Zero means the high speed alarm is off; any other value checks the open option in
     * toAreaOverSpeedRemind and seeds AreaOverSpeedDialog together with areaPreOverSpeed.
     */
    private int areaOverSpeed;                        //区域车速
    private int areaPreOverSpeed;                     //区域预超速车速

    /**
     * Time slots handed to SetTimeSlotActivity. For a new rule it stays null until that activity
     * returns; in edit mode dealDetailRet fills it from alarmTimeStr.
     */
    private List<SetTimeSlotBean> timelist;
    /**
     * Read from the intent. True selects the create title, the default bean, the add endpoint and
     * the create permission, and is the only case in which toSelCars lets vehicles change.
     */
    private boolean isCreateNew = true;                 //是否新建

    private String menuPriv;                            //菜单权限
    /**
     * Id sent to fetch and to delete the rule; it stays 0 when the intent carries none.
     */
    private int alarmSetId = 0;                         //报警ID
    /**
     * The single model that every editor writes into and toSaveAreaAlarm serializes. It is
     * assigned in initViews for a new rule and in dealDetailRet when editing.
     */
    private AreaAlarmDetailBean.ResultBean newAreaAlarmBean;   //新的返回数据实体类

    /**
     * All endpoints share UrlBean.urlJavaPrex. The detail is read with a GET carrying alarmSetId,
     * while add, update and delete are JSON POSTs sent through xUtils.
     */
    private final String url_area_alarm = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/getAreaAlarmDetail";
    private final String url_area_alarm_modify = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/updateAreaAlarmSet";
    private final String url_area_alarm_add = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/saveAreaAlarmSet";
    private final String url_area_alarm_del = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/batchDeleteAreaAlarmSet";

    /**
     * Shared by the four toggles and dispatched by view id; each case stores the checked state in
     * the bean as 1 or 0. Because it is attached in initViews before dealDetailRet calls
     * setChecked, loading a rule also runs it whenever a toggle actually changes state, which
     * writes the same value back and updates the dependent layouts.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.tbtn_area_alarm:
                    alarmDetailLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    newAreaAlarmBean.setIsApply(isChecked?1:0);
                    break;
                case R.id.tbtn_platform_show:
                     //0:关，1：开
                    newAreaAlarmBean.setIsPlatformShow(isChecked?1:0);
                    voiceNoticeLay.setVisibility(isChecked?View.VISIBLE:View.GONE);
                    break;
                case R.id.tbtn_notify_terminal:
                    //0：关，1：开
                    newAreaAlarmBean.setIsTerminalShow(isChecked?1:0);
                    break;

                case R.id.tbtn_voice_notice:
                    //语音播报（0:关；1：开）
                    newAreaAlarmBean.setIsAlarmSound(isChecked?1:0);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_alarm_set_detail);
        // 添加Activity到堆栈
        ActivityManager.getScreenManager().pushActivity(this);
        // menuPriv must be loaded before initViews, which passes it to
        // MenuPrivateBean.hasOptPrivate to decide whether the save button is shown.
        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(AreaAlarmDetailActivity.this);
        menuPriv = userMsgSharedPreference.getMenuPriv();//菜单权限
        //getIntentData
        getIntentData();
        //initViews
        initViews();
    }

    //getIntentData
    private void getIntentData() {
        // Missing extras fall back to creating a new rule with id 0.
        isCreateNew = getIntent().getBooleanExtra("isCreateNew", true);
        alarmSetId  = getIntent().getIntExtra("alarmSetId",0);
    }

    //initViews
    private void initViews() {
        if (isCreateNew) {
            titleTv.setText(R.string.str_title_area_alarm_create);
            deleteTv.setVisibility(View.GONE);

            // A new rule starts applied to all vehicles, with apply, platform popup, enter alarm
            // and leave alarm on and one slot covering the whole day; everything else keeps the
            // bean's defaults.
            newAreaAlarmBean = new AreaAlarmDetailBean.ResultBean();
            newAreaAlarmBean.setIsOverall(1);
            newAreaAlarmBean.setIsApply(1);
            newAreaAlarmBean.setIsPlatformShow(1);
            newAreaAlarmBean.setIsInArea(1);
            newAreaAlarmBean.setIsOutArea(1);
            // Slots are start,end pairs in seconds since midnight. 86399 is 23 hours with 3599
            // seconds left, which is 59 minutes and 59 seconds, so this pair spans 00:00:00 to
            // 23:59:59.
            newAreaAlarmBean.setAlarmTimeStr("0,86399");
        } else {
            titleTv.setText(R.string.str_title_area_alarm_detail);
            deleteTv.setVisibility(View.VISIBLE);
            //获取详情数据
            showLoadingDialog("正在获取数据,请稍等...");
            getDetailDataById();
        }
        // 将监听设置给 switch
        alarmTbtn.setOnCheckedChangeListener(myCheckedListener);
        // For a new rule nothing calls setChecked, so the toggles keep their layout state while
        // the bean holds the values set above.
        platformShowTbtn.setOnCheckedChangeListener(myCheckedListener);
        voiceNoticeTbtn.setOnCheckedChangeListener(myCheckedListener);
        notifyTerminalTbtn.setOnCheckedChangeListener(myCheckedListener);
        //根据用户权限觉得是否显示保存按钮
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 114)[2] == 0 && !isCreateNew) || (MenuPrivateBean.hasOptPrivate(menuPriv, 114)[0] == 0 && isCreateNew)) {
            sureBtn.setVisibility(View.GONE);
        }
    }

    public void getDetailDataById() {
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(alarmSetId));
        // Success hands the raw body to dealDetailRet. A network failure shows the message and
        // closes the screen, because there is no rule to edit.
        HttpUtils.getFinalClinet(AreaAlarmDetailActivity.this).get(url_area_alarm, params, new AjaxCallBack<String>() {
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
     * Parses the detail reply. When code is "1" it rebuilds the bean from result and pushes each
     * setting into its row and helper field; any other code shows the server message and closes,
     * and any exception while parsing or filling closes with a parse error toast.
     */
    private void dealDetailRet(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if ("1".equals(jsonObject.optString("code"))) {
                // Replaces the bean entirely with the parsed result, so every later edit starts
                // from the server's values.
                newAreaAlarmBean = GsonUtils.fromJsonToObject(jsonObject.getJSONObject("result").toString(), AreaAlarmDetailBean.ResultBean.class);
                String carNames;
                // Rules for all vehicles never show the delete link, whatever the permission;
                // other rules show their vehicle names and show the link only when element 1 of
                // the permission array is nonzero.
                if (newAreaAlarmBean.getIsOverall()==1) {
                    carNames = getResources().getString(R.string.tv_all_car);
                    deleteTv.setVisibility(View.GONE);
                }else{
                    carNames = newAreaAlarmBean.getRegName();
                    if (MenuPrivateBean.hasOptPrivate(menuPriv, 114)[1] == 0) {
                        deleteTv.setVisibility(View.GONE);
                    } else {
                        deleteTv.setVisibility(View.VISIBLE);
                    }
                }
                carsTv.setText(carNames);

                // The detail carries one areaId. It is copied into areaIds for the save check and
                // wrapped in a one element areaIdList, so the saved JSON also carries the list
                // form.
                areaIds = String.valueOf(newAreaAlarmBean.getAreaId());
                areaTv.setText(newAreaAlarmBean.getAreaName());
                List<Integer> areaIdList = new ArrayList<>();
                areaIdList.add(newAreaAlarmBean.getAreaId());
                newAreaAlarmBean.setAreaIdList(areaIdList);
                // If this changes the toggle's state, myCheckedListener runs and shows or hides
                // alarmDetailLay to match.
                alarmTbtn.setChecked(newAreaAlarmBean.getIsApply()==1);
                String inAreaStatus = newAreaAlarmBean.getIsInArea() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                // The enter and leave message contents are kept in their own fields so they can be
                // handed to InOutAreaAlarmActivity.
                inAreaAlarmCtc = newAreaAlarmBean.getInAreaMsg();
                inAreaStatusTv.setText(inAreaStatus);
                inAreaStatusTv.setTextColor(newAreaAlarmBean.getIsInArea() == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));


                String inPreAreaStatus = newAreaAlarmBean.getIsAreaEarlyAlarm() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                // The early alarm list is kept as a JSON string, which is the form
                // InAreaPreAlarmActivity receives and returns.
                preAlarmArrStr = GsonUtils.objectToJson(newAreaAlarmBean.getEarlyAlarmContentVOList());
                Log.i("msg","preAlarmArrStr="+preAlarmArrStr);
                inAreaPreAlarmStatusTv.setText(inPreAreaStatus);
                inAreaPreAlarmStatusTv.setTextColor(newAreaAlarmBean.getIsAreaEarlyAlarm() == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                String outAreaStatus = newAreaAlarmBean.getIsOutArea() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                outAreaAlarmCtc = newAreaAlarmBean.getOutAreaMsg();
                outAreaAlarmStatusTv.setText(outAreaStatus);
                outAreaAlarmStatusTv.setTextColor(newAreaAlarmBean.getIsOutArea() == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                int inStopMins = newAreaAlarmBean.getInAreaStopTime();
                int outStopMins = newAreaAlarmBean.getOutAreaStopTime();
                //区域停车( 0:不开启；>0 ：开启，且停车时间值）
                String areaStopStatus = inStopMins > 0 || outStopMins > 0 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                areaStopStatusTv.setText(areaStopStatus);
                areaStopStatusTv.setTextColor(inStopMins > 0 || outStopMins > 0 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));
                // Times above 0 mean on. If both are positive the inside value wins: inside 10 and
                // outside 20 give stopType 1 and 区域内停车10分钟报警. When both are 0 stopType keeps its
                // initial 0.
                String remark = "";
                if (inStopMins <= 0 && outStopMins <= 0) {
                    remark = getResources().getString(R.string.str_area_stop_remark);
                } else if (inStopMins > 0) {
                    stopType = 1;
                    stopMinutes = inStopMins;
                    remark = "区域内停车" + inStopMins + "分钟报警";
                } else if (outStopMins > 0) {
                    stopType = 2;
                    stopMinutes = outStopMins;
                    remark = "区域外停车" + outStopMins + "分钟报警";
                }
                areaStopRemarkTv.setText(remark);

                // Decoded the same way as stop times: a positive inside time wins over the outside
                // time, and both at 0 leave openDoorType at 0 with the default hint.
                int inOpenDoorMins = newAreaAlarmBean.getInAreaOpenDoorTime();
                int outOpenDoorMins = newAreaAlarmBean.getOutAreaOpenDoorTime();
                //区域开门（0:不开启；>0 ：开启，且开门时间值）
                String areaOpenDoorStatus = inOpenDoorMins > 0 || outOpenDoorMins > 0 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                areaOpenDoorStatusTv.setText(areaOpenDoorStatus);
                areaOpenDoorStatusTv.setTextColor(inOpenDoorMins > 0 || outOpenDoorMins > 0 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                remark = "";
                if (inOpenDoorMins <= 0 && outOpenDoorMins <= 0) {
                    remark = getResources().getString(R.string.str_area_open_door_remark);
                } else if (inOpenDoorMins > 0) {
                    openDoorType = 1;
                    openDoorMinutes = inOpenDoorMins;
                    remark = "区域内开门" + inOpenDoorMins + "分钟报警";
                } else if (outOpenDoorMins > 0) {
                    openDoorType = 2;
                    openDoorMinutes = outOpenDoorMins;
                    remark = "区域外开门" + outOpenDoorMins + "分钟报警";
                }
                areaOpenDoorRemarkTv.setText(remark);

                // The inside flag takes precedence over the outside flag; areaUnloadType stays 0
                // when neither is 1.
                int inUnload = newAreaAlarmBean.getIsInAreaUnloadDust();
                int outUnload = newAreaAlarmBean.getIsOutAreaUnloadDust();
                //区域内或区域外
                String unloadStatus = inUnload == 1 || outUnload == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                if (inUnload == 1) {
                    areaUnloadType = 1;
                } else if (outUnload == 1) {
                    areaUnloadType = 2;
                }
                unloadAlarmTv.setText(unloadStatus);
                unloadAlarmTv.setTextColor(inUnload == 1 || outUnload == 1 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                // 进区域超速值
                areaOverSpeed = newAreaAlarmBean.getInAreaOverSpeed();
                // 进区域预超速值（>0开启，否则预警关闭）
                areaPreOverSpeed = newAreaAlarmBean.getInAreaEarlyOverSpeed();
                //区域高速（大于 0：开启， 否则不开启）

                String areaHighSpeedStatus = areaOverSpeed > 0 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                areaHighSpeedStatusTv.setText(areaHighSpeedStatus);
                areaHighSpeedStatusTv.setTextColor(areaOverSpeed > 0 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                // With 80 and 70 the remark reads 超速值80KM/H and then 预超速提醒开启（预超速值70KM/H）; a pre
                // speed of 0 gives the 预超速提醒关闭 line instead. The pre speed is ignored while the
                // speed itself is 0.
                remark = "";
                if (areaOverSpeed > 0) {
                    remark += "超速值" + areaOverSpeed + "KM/H";
                    remark += areaPreOverSpeed > 0 ? "\n预超速提醒开启（预超速值" + areaPreOverSpeed + "KM/H）" : "\n预超速提醒关闭";
                } else {
                    remark = getResources().getString(R.string.str_area_hspeed_remark);
                }
                areaHighSpeedRemarkTv.setText(remark);

                // alarmTimeStr holds start,end second pairs separated by ';'. An empty value
                // yields no slots, an empty timelist and an empty remark.
                String[] arrStrings = TextUtils.isEmpty(newAreaAlarmBean.getAlarmTimeStr()) ? new String[0] : newAreaAlarmBean.getAlarmTimeStr().split(";");
                timelist = new ArrayList<>();
                remark = "";
                for (int j = 0; j < arrStrings.length; j++) {
                    String[] arrStrings2 = arrStrings[j].split(",");
                    // Each value is split into hours, minutes and seconds and zero padded: 30600
                    // gives 30600/3600 = 8 hours, then 1800/60 = 30 minutes and 0 seconds, that is
                    // 08:30:00.
                    long startHour = Long.valueOf(arrStrings2[0]) / (60 * 60);
                    long startMinutes = (Long.valueOf(arrStrings2[0]) % (60 * 60)) / 60;
                    long startSeconds = (Long.valueOf(arrStrings2[0]) % (60 * 60)) % 60;
                    long endHour = Long.valueOf(arrStrings2[1]) / (60 * 60);
                    long endMinutes = (Long.valueOf(arrStrings2[1]) % (60 * 60)) / 60;
                    long endSeconds = (Long.valueOf(arrStrings2[1]) % (60 * 60)) % 60;
                    String startHourData = startHour < 10 ? ("0" + startHour) : String.valueOf(startHour);
                    String startMinData = startMinutes < 10 ? ("0" + startMinutes) : String.valueOf(startMinutes);
                    String startSecData = startSeconds < 10 ? ("0" + startSeconds) : String.valueOf(startSeconds);
                    String endHourData = endHour < 10 ? ("0" + endHour) : String.valueOf(endHour);
                    String endMinData = endMinutes < 10 ? ("0" + endMinutes) : String.valueOf(endMinutes);
                    String endSecData = endSeconds < 10 ? ("0" + endSeconds) : String.valueOf(endSeconds);

                    String startDate = startHourData + ":" + startMinData + ":" + startSecData;
                    String endDate = endHourData + ":" + endMinData + ":" + endSecData;
                    remark += startDate + "至" + endDate + "；";
                    // Only the first five slots get a SetTimeSlotBean with their ordinal label;
                    // any further pair still appears in the remark.
                    switch (j) {
                        case 0:
                            timelist.add(new SetTimeSlotBean(startDate, endDate, getResources().getString(R.string.tip_timeinfo_one)));
                            break;
                        case 1:
                            timelist.add(new SetTimeSlotBean(startDate, endDate, getResources().getString(R.string.tip_timeinfo_two)));
                            break;
                        case 2:
                            timelist.add(new SetTimeSlotBean(startDate, endDate, getResources().getString(R.string.tip_timeinfo_three)));
                            break;
                        case 3:
                            timelist.add(new SetTimeSlotBean(startDate, endDate, getResources().getString(R.string.tip_timeinfo_four)));
                            break;
                        case 4:
                            timelist.add(new SetTimeSlotBean(startDate, endDate, getResources().getString(R.string.tip_timeinfo_five)));
                            break;
                    }
                }

                // Drops the full-width semicolon added after the last slot.
                if (remark.length() > 0) {
                    remark = remark.substring(0, remark.length() - 1);
                }
                alarmTimesRemarkTv.setText(remark);

                platformShowTbtn.setChecked(newAreaAlarmBean.getIsPlatformShow() == 1);
                voiceNoticeTbtn.setChecked(newAreaAlarmBean.getIsAlarmSound() == 1);

                //获取联系人
                String linkPerson = newAreaAlarmBean.getLinkMan();
                // linkMan is a comma list of id:type entries, where the last character is a
                // receive type bitmask of message 1, email 2 and WeChat 4. The status shows open
                // with a count only when the flag is 1 and linkMan is not empty.
                String notifyPersons = newAreaAlarmBean.getIsNotifyLinkman() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close);
                if (newAreaAlarmBean.getIsNotifyLinkman() == 1){
                    if (!TextUtils.isEmpty(linkPerson) && linkPerson.length()>0){
                        String[] ids = linkPerson.split(",");
                        notifyPersons = "开启（已选"+ids.length+"个联系人，可重新选择）";
                        Log.d("devname_ids",ids.toString());
                        notifyPersonSelectlist.clear();
                        for (int people = 0;people < ids.length;people++){
                            boolean msg,email,weChat;
                            // The type is read from the final character and the id by dropping the
                            // last two characters, so the type must be one digit: 123:5 gives id
                            // 123 with message and WeChat on.
                            switch (ids[people].substring(ids[people].length()-1)){
                                case "1":
                                    msg = true;  email = false; weChat = false;
                                    break;
                                case "2":
                                    msg = false; email = true;  weChat = false;
                                    break;
                                case "3":
                                    msg = true;  email = true;  weChat = false;
                                    break;
                                case "4":
                                    msg = false; email = false; weChat = true;
                                    break;
                                case "5":
                                    msg = true;  email = false; weChat = true;
                                    break;
                                case "6":
                                    msg = false; email = true;  weChat = true;
                                    break;
                                case "7":
                                    msg = true;  email = true;  weChat = true;
                                    break;
                                default:
                                    msg = false; email = false; weChat = false;
                                    break;
                            }
                            notifyPersonSelectlist.add(new ContactListBean(ids[people].substring(0,ids[people].length()-2),msg,email,weChat));
                        }
                    }else {
                        // A rule whose notify flag is 1 but whose linkMan is empty is shown as
                        // closed.
                        notifyPersons = getResources().getString(R.string.close);
                    }
                }
                notifyPersonStatusTv.setText(notifyPersons);
                //单冲（0:关；1：拍照；2：录像）
                String quickStatus;
                int isPhoto = newAreaAlarmBean.getIsPhoto();
                // isPhoto 1 means photo and 2 means video; any other value, including 0, is shown
                // as closed.
                if (isPhoto == 1) {
                    quickStatus = getResources().getString(R.string.tv_open_take_photo);
                } else if (isPhoto == 2) {
                    quickStatus = getResources().getString(R.string.tv_open_10s_video);
                } else {
                    quickStatus = getResources().getString(R.string.close);
                }
                quickPhotoStatusTv.setText(quickStatus);

                //终端提醒(0：关，1：开)
                int isTerShow = newAreaAlarmBean.getIsTerminalShow();
                // Restoring this toggle also runs myCheckedListener when the state changes, which
                // writes the same value back.
                notifyTerminalTbtn.setChecked(isTerShow == 1);


            } else {
                // The server's message is shown as is and the screen closes, since the rule could
                // not be loaded.
                ToastUtils.show(AreaAlarmDetailActivity.this, jsonObject.optString("message"));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(AreaAlarmDetailActivity.this, "数据解析异常,请稍后再试");
            finish();
        }
    }

    /**
     * 各页面跳转
     *
     * @param view
     */
    public void toMyViewClick(View view) {
        // Single click handler for every view bound with the click attribute; each case either
        // opens a dialog, starts a child activity whose result returns through onActivityResult,
        // or sends a request.
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.rlay_cars:
                //适用车辆
                toSelCars();
                break;
            case R.id.rlay_area://监控区域
                // The current areaIds are passed in; the chosen areas come back under
                // SelectAreaActivity.SEL_AREA.
                SelectAreaActivity.start(this,"",areaIds);
                break;
            case R.id.lay_inarea_alarm:
                //进区域报警
                toInAreaAlarm();
                break;
            case R.id.lay_inarea_pre_alarm:
                //进区域预警
                toInAreaPreAlarm();
                break;
            case R.id.lay_outarea_alarm:
                //出区域报警
                toOutAreaAlarm();
                break;
            case R.id.lay_area_stop:
                //区域停车
                toAreaStopAlarm();
                break;
            case R.id.lay_area_open_door:
                //区域开门
                toAreaOpenDoorAlarm();
                break;
            case R.id.lay_unload_alarm:
                //进卸货区域
                toAreaUnloadAlarm();
                break;
            case R.id.lay_area_hspeed:
                //区域高速
                toAreaOverSpeedRemind();
                break;
            // Opens the slot editor with the current timelist, which is null for a new rule not
            // yet edited; the new list comes back under SetTimeSlotActivity.SEL_TIME.
            case R.id.lay_alarm_times:
                //报警时间段
                SetTimeSlotActivity.start(AreaAlarmDetailActivity.this, timelist, true);
                break;
            case R.id.lay_notify_person:
                //通知联系人
                toNotifyPerson();
                break;
            case R.id.lay_quick_photo:
                //单冲
                toQuickPhoto();
                break;
            case R.id.btn_sure:
                //保存新的报警数据
                toSaveAreaAlarm();
                break;
            // Deletion needs an explicit confirm in CommonAlertDialog; dismissing it sends
            // nothing.
            case R.id.tv_delete:
                //弹出对话框，确认时删除区域报警
                CommonAlertDialog dialog2 = new CommonAlertDialog(this, "删除", "确定删除此区域报警？");
                dialog2.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        toDeleteAlarm();
                    }
                });
                dialog2.show();
                break;
        }
    }

    /**
     * 保存新的报警数据
     */
    private void toSaveAreaAlarm() {
        // Sends the bean to the add or update endpoint. Only the area choice is checked first;
        // every other field is sent as it stands in the bean.
        try {
            // Stops with a toast when StringUtils.isNull(areaIds) is true, before the loading
            // dialog is shown.
            if (StringUtils.isNull(areaIds)){
                ToastUtils.show(AreaAlarmDetailActivity.this, "请选择区域");
                return;
            }

            // Gson with serializeNulls writes null fields as JSON null instead of leaving them
            // out; the string is reparsed into a JSONObject to pass to
            // HttpUtils.getSSLxUtils3JsonParam.
            String s = new GsonBuilder().serializeNulls().create().toJson(newAreaAlarmBean);
            JSONObject jsonObject = new JSONObject(s);
            // isCreateNew alone decides between add and update, so an edited rule is always sent
            // to the update endpoint.
            String url = isCreateNew?url_area_alarm_add:url_area_alarm_modify;
            showLoadingDialog("正在提交数据,请稍等...");
            // hiddenLoadingDialog runs in several callbacks; xUtils calls onFinished after
            // success, error or cancel, so the dialog is dismissed on every path.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(AreaAlarmDetailActivity.this, url, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        // Code "1" is success: the message is shown, a refresh string is posted
                        // and the screen closes. Other codes go to HttpRespCodeFilter with the
                        // numeric code and message, and the screen stays open.
                        if ("1".equals(jsonObject.optString("code"))) {
                            ToastUtils.show(AreaAlarmDetailActivity.this, jsonObject.optString("message"));
                            // Posts a plain String event on the default EventBus so subscribers
                            // can reload their list of area alarms.
                            EventBus.getDefault().post("com.refresh.area.alarm.set.data");
                            finish();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(AreaAlarmDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单冲
    private void toQuickPhoto() {

        // Offers close, photo and video, with the option whose label equals the current status
        // text checked. The dialog is rebuilt on every call, unlike the cached dialogs of the
        // other rows.
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoStatusTv.getText().toString())));
        quickPhotoDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.tv_quick_photo), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(final String result) {
                // Closing sets isPhoto to 0 only; photo count, interval and routes stay in the
                // bean.
                if (result.equals(getResources().getString(R.string.close))) {
                    quickPhotoStatusTv.setText(result);
                    quickPhotoDialog.dismiss();
                    newAreaAlarmBean.setIsPhoto(0);
                } else {
                    // Seeds the settings from the bean once, and a stored photo count or interval
                    // of 0 is shown as 1.
                    if (selSplanSet==null){
                        selSplanSet = new SplashSetDialog.SplashData();
                        selSplanSet.setRoute1Chked(newAreaAlarmBean.isFirstWay());
                        selSplanSet.setRoute2Chked(newAreaAlarmBean.isSecondWay());
                        selSplanSet.setRoute3Chked(newAreaAlarmBean.isThirdWay());
                        selSplanSet.setRoute4Chked(newAreaAlarmBean.isFourthWay());
                        selSplanSet.setRoute5Chked(newAreaAlarmBean.isFifthWay());
                        selSplanSet.setRoute6Chked(newAreaAlarmBean.isSixthWay());
                        selSplanSet.setTakePhotoCnt(newAreaAlarmBean.getPhotoNumber()==0?1:newAreaAlarmBean.getPhotoNumber());//张
                        selSplanSet.setTakePhotoMinute(newAreaAlarmBean.getPhotoInterval()==0?1:newAreaAlarmBean.getPhotoInterval());//分钟
                    }
                    // type is 1 for the photo label and 2 for the video label and is passed to
                    // SplashSetDialog; it stays 1 if the label matches neither.
                    int type = 1;
                    if (result.equals(getResources().getString(R.string.tv_open_take_photo))) {
                        type = 1;
                    } else if ((result.equals(getResources().getString(R.string.tv_open_10s_video)))) {
                        type = 2;
                    }

                    SplashSetDialog splashSetDialog = new SplashSetDialog(AreaAlarmDetailActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                        @Override
                        public void onCancleClick() {
                            // Cancelling dismisses the option list as well, so the row text and
                            // the bean stay unchanged.
                            quickPhotoDialog.dismiss();
                        }

                        @Override
                        public void onSureClick(int pictureNo, SplashSetDialog.SplashData splashData) {
                            selSplanSet = splashData;
                            quickPhotoStatusTv.setText(result);
                            quickPhotoDialog.dismiss();

                            // Photo mode also stores count and interval; video mode stores only
                            // isPhoto. Routes are stored in both cases.
                            if (1 == pictureNo) {
                                newAreaAlarmBean.setIsPhoto(1);
                                newAreaAlarmBean.setPhotoNumber(splashData.getTakePhotoCnt());
                                newAreaAlarmBean.setPhotoInterval(splashData.getTakePhotoMinute());
                            } else if (2 == pictureNo) {
                                newAreaAlarmBean.setIsPhoto(2);
                            }

                            newAreaAlarmBean.setFirstWay(splashData.isRoute1Chked());
                            newAreaAlarmBean.setSecondWay(splashData.isRoute2Chked());
                            newAreaAlarmBean.setThirdWay(splashData.isRoute3Chked());
                            newAreaAlarmBean.setFourthWay(splashData.isRoute4Chked());
                            newAreaAlarmBean.setFifthWay(splashData.isRoute5Chked());
                            newAreaAlarmBean.setSixthWay(splashData.isRoute6Chked());

                            // Routes one to six are packed as bits 1, 2, 4, 8, 16 and 32; routes 1
                            // and 3 give 1 + 4 = 5.
                            int photoRoute = 0;
                            if (splashData.isRoute1Chked()) photoRoute = photoRoute + 1;
                            if (splashData.isRoute2Chked()) photoRoute = photoRoute + 2;
                            if (splashData.isRoute3Chked()) photoRoute = photoRoute + 4;
                            if (splashData.isRoute4Chked()) photoRoute = photoRoute + 8;
                            if (splashData.isRoute5Chked()) photoRoute = photoRoute+16;
                            if (splashData.isRoute6Chked()) photoRoute = photoRoute+32;

                            newAreaAlarmBean.setPhotoRoute(photoRoute);
                        }
                    });
                    splashSetDialog.show();
                }
            }
        });
        quickPhotoDialog.show();
    }

    //通知联系人
    private void toNotifyPerson() {
        // When the status reads closed the second option is the generic open and choose label;
        // otherwise it is the current status text itself, which is what comes back as result if
        // that row is picked again.
        List<StringCheckBean> list = new ArrayList<>();
        if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())){
            list.add(new StringCheckBean(getResources().getString(R.string.close), true));
            list.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
        }else {
            list.add(new StringCheckBean(getResources().getString(R.string.close), false));
            list.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(), true));
        }

        notifyPersonDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.tv_call_person), list, new ListViewStringDialog.onCheckListener() {
            ListViewContactDialog contactDialog;
            List<ContactListBean> list;
            @Override
            public void onCheck(final String result) {
                // Closing clears the selection and sets the notify flag to 0; linkMan keeps its
                // old value in the bean.
                if (getResources().getString(R.string.close).equals(result)){
                    notifyPersonStatusTv.setText(getResources().getString(R.string.close));
                    notifyPersonSelectlist.clear();
                    notifyPersonDialog.dismiss();
                    newAreaAlarmBean.setIsNotifyLinkman(0);
                }else {
                    // The contact dialog starts from notifyPersonSelectlist. Only its confirm
                    // changes anything, and it closes both dialogs.
                    contactDialog = new ListViewContactDialog(AreaAlarmDetailActivity.this,getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                        @Override
                        public void onCheck(List<ContactListBean> list) {
                            notifyPersonSelectlist = list;
                            Log.d("devname_contact",list.toString());
                            String contactStr = "开启（已选"+list.size()+"个联系人,可重新选择）";
                            notifyPersonStatusTv.setText(contactStr);
                            contactDialog.dismiss();
                            notifyPersonDialog.dismiss();
                            String ids = "";
                            for (int k = 0; k < list.size(); k++) {
                                // Each contact's channels are summed as message 1, email 2 and
                                // WeChat 4: message and email give 3, so an entry reads 123:3, the
                                // format dealDetailRet decodes.
                                int receiveType = (list.get(k).isMessage()?1:0)+(list.get(k).isEmail()?2:0)+(list.get(k).isWechat()?4:0);
                                ids = ids+list.get(k).getContactId()+":"+receiveType+",";
                            }
                            // Drops the trailing comma; an empty selection leaves linkMan empty
                            // while the notify flag is still set to 1.
                            if (ids.length() > 0) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                            newAreaAlarmBean.setLinkMan(ids);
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
     * 区域超速
     */
    private void toAreaOverSpeedRemind() {
        List<StringCheckBean> list = new ArrayList<>();
        // Off is checked only when areaOverSpeed is exactly 0.
        list.add(new StringCheckBean(getResources().getString(R.string.close), areaOverSpeed == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_open_over_speed), areaOverSpeed != 0));
        // The dialog is built once and cached, so the check flags in the list above reach it only
        // on the first call.
        if (areaOverSpeedDialog == null) {
            areaOverSpeedDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.str_area_hspeed_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(final String result) {

                    if (getResources().getString(R.string.str_open_over_speed).equals(result)) {
                        // The speed dialog starts from the current speed and pre speed; only its
                        // sure callback changes anything.
                        speedDialog = new AreaOverSpeedDialog(AreaAlarmDetailActivity.this, areaOverSpeed, areaPreOverSpeed, new AreaOverSpeedDialog.onItemViewClickListener() {
                            @Override
                            public void sure(int overspeed, int preOverspeed) {
                                // Stores both speeds in the fields and the bean and rebuilds the
                                // two line remark the same way dealDetailRet does.
                                areaOverSpeedDialog.dismiss();
                                speedDialog.dismiss();
                                areaOverSpeedDialog.dismiss();
                                areaOverSpeed = overspeed;
                                areaPreOverSpeed = preOverspeed;
                                newAreaAlarmBean.setInAreaOverSpeed(overspeed);
                                newAreaAlarmBean.setInAreaEarlyOverSpeed(preOverspeed);
                                areaHighSpeedStatusTv.setText(getResources().getString(R.string.open));
                                areaHighSpeedStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                String tvRemark = "";
                                tvRemark += "超速值" + overspeed + "KM/H";
                                tvRemark += preOverspeed > 0 ? "\n预超速提醒开启（预超速值" + preOverspeed + "KM/H）" : "\n预超速提醒关闭";
                                areaHighSpeedRemarkTv.setText(tvRemark);
                            }

                            @Override
                            public void cancel() {
                                speedDialog.dismiss();
                            }
                        });
                        speedDialog.show();
                    } else {
                        // Closing zeroes both speeds, which dealDetailRet also reads as off when
                        // the rule is loaded again.
                        areaOverSpeedDialog.dismiss();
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

    //区域卸货
    private void toAreaUnloadAlarm() {
        List<StringCheckBean> list = new ArrayList<>();
        // The check marks follow areaUnloadType, but only when the dialog is first built.
        list.add(new StringCheckBean(getResources().getString(R.string.close), areaUnloadType == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_unload), areaUnloadType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_unload), areaUnloadType == 2));
        // Cached after the first call. Each choice writes both bean flags, so at most one side is
        // ever on.
        if (areaUnloadDialog == null) {
            areaUnloadDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.str_unload_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(final String result) {
                    if (getResources().getString(R.string.str_area_inner_unload).equals(result)) {
                        areaUnloadDialog.dismiss();
                        areaUnloadType = 1;
                        newAreaAlarmBean.setIsInAreaUnloadDust(1);
                        newAreaAlarmBean.setIsOutAreaUnloadDust(0);
                        unloadAlarmTv.setText(getResources().getString(R.string.open));
                        unloadAlarmTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                    } else if (getResources().getString(R.string.str_area_outer_unload).equals(result)) {
                        areaUnloadDialog.dismiss();
                        areaUnloadType = 2;
                        newAreaAlarmBean.setIsInAreaUnloadDust(0);
                        newAreaAlarmBean.setIsOutAreaUnloadDust(1);
                        unloadAlarmTv.setText(getResources().getString(R.string.open));
                        unloadAlarmTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                    } else {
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

    //区域开门
    private void toAreaOpenDoorAlarm() {
        // The check marks follow openDoorType and, like the other cached dialogs, are used only
        // when the dialog is first built.
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close), openDoorType == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_open_door), openDoorType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_open_door), openDoorType == 2));
        if (areaOpenDoorDialog == null) {
            areaOpenDoorDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.str_area_open_door_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(final String result) {
                    // Choosing inside or outside opens a minutes dialog seeded with
                    // openDoorMinutes; only its confirm writes the bean, setting the chosen side
                    // and zeroing the other, so at most one side is positive.
                    if (getResources().getString(R.string.str_area_inner_open_door).equals(result)) {
                        innerOpenDoorDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this,String.valueOf(openDoorMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String time) {
                                innerOpenDoorDialog.dismiss();
                                areaOpenDoorDialog.dismiss();
                                openDoorType = 1;
                                // The minutes arrive as text and are parsed with Integer.valueOf,
                                // so they must be a plain integer string or a
                                // NumberFormatException is thrown.
                                openDoorMinutes = Integer.valueOf(time);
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
                        innerOpenDoorDialog.setTimeType(1);
                        innerOpenDoorDialog.show();
                    } else if (getResources().getString(R.string.str_area_outer_open_door).equals(result)) {
                        outerOpenDoorDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this,String.valueOf(openDoorMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String time) {
                                outerOpenDoorDialog.dismiss();
                                areaOpenDoorDialog.dismiss();
                                openDoorType = 2;
                                openDoorMinutes = Integer.valueOf(time);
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
                    } else {
                        // Closing zeroes both sides and restores the hint; openDoorMinutes keeps
                        // its last value and seeds the next dialog.
                        areaOpenDoorDialog.dismiss();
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
     * Same flow as the open door row for the stop alarm: a cached option dialog, a minutes dialog
     * for inside or outside, and a close choice that zeroes both stop times.
     */
    private void toAreaStopAlarm() {
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close),stopType == 0));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_inner_stop), stopType == 1));
        list.add(new StringCheckBean(getResources().getString(R.string.str_area_outer_stop), stopType == 2));
        if (areaStopDialog == null) {
            areaStopDialog = new ListViewStringDialog(AreaAlarmDetailActivity.this, false, getResources().getString(R.string.str_area_stop_alarm), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(final String result) {
                    // Confirming inside sets the inside time and zeroes the outside one, matching
                    // the precedence dealDetailRet applies when both are positive.
                    if (getResources().getString(R.string.str_area_inner_stop).equals(result)) {
                        innerStopDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this,String.valueOf(stopMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String time) {
                                innerStopDialog.dismiss();
                                areaStopDialog.dismiss();
                                stopType = 1;
                                // Parsed with Integer.valueOf like the open door minutes, so the
                                // dialog must return digits only.
                                stopMinutes = Integer.valueOf(time);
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
                    } else if (getResources().getString(R.string.str_area_outer_stop).equals(result)) {
                        outerStopDialog = new AreaStopTimeDialog(AreaAlarmDetailActivity.this,String.valueOf(stopMinutes), new AreaStopTimeDialog.onItemViewClickListener() {
                            @Override
                            public void sure(String time) {
                                outerStopDialog.dismiss();
                                areaStopDialog.dismiss();
                                stopType = 2;
                                stopMinutes = Integer.valueOf(time);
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
                    } else {
                        // Closing leaves stopMinutes untouched, so the next inside or outside
                        // dialog starts from the last confirmed value.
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
     * Enter and leave message contents and the pre-alarm JSON, kept between trips to the child
     * screens and replaced by their results.
     */
    private String inAreaAlarmCtc = "";
    private String outAreaAlarmCtc ="";
    private String preAlarmArrStr = "";
    /**
     * Request codes for the three child screens; they must differ from each other and from the
     * other codes handled in onActivityResult.
     */
    private final int IN_AREA_ALARM_SEL = 0x1001;
    private final int OUT_AREA_ALARM_SEL = 0x1002;
    private final int IN_AREA_PRE_ALARM_SEL = 0x1003;

    /**
     * 进区域报警
     */
    private void toInAreaAlarm() {
        // The switch state passed on is 1 only when the status text equals the literal 开启, and the
        // content is sent under alarmContent.
        String status = inAreaStatusTv.getText().toString();
        int areaStat = status.equals("开启") ? 1 : 0;
        Intent in = new Intent(AreaAlarmDetailActivity.this, InOutAreaAlarmActivity.class);
        // The same activity handles enter and leave alarms; source 1 is enter and toOutAreaAlarm
        // sends 2.
        in.putExtra("source", 1);
        in.putExtra("isAlarmOpen", areaStat);
        in.putExtra("alarmContent", inAreaAlarmCtc);
        startActivityForResult(in, IN_AREA_ALARM_SEL);
    }

    private void toInAreaPreAlarm() {
        String status = inAreaPreAlarmStatusTv.getText().toString();
        // The current early alarm list travels as the JSON string built by dealDetailRet or
        // returned earlier by this screen.
        int preAlarmStatus = status.equals("开启") ? 1 : 0;
        Intent in = new Intent(AreaAlarmDetailActivity.this, InAreaPreAlarmActivity.class);
        in.putExtra("isAlarmOpen",preAlarmStatus);
        in.putExtra("alarmArrStr",preAlarmArrStr);
        startActivityForResult(in,IN_AREA_PRE_ALARM_SEL);
    }

    /**
     * 出区域报警
     */
    private void toOutAreaAlarm() {
        String status = outAreaAlarmStatusTv.getText().toString();
        int areaStat = status.equals("开启") ? 1 : 0;
        Intent in = new Intent(AreaAlarmDetailActivity.this, InOutAreaAlarmActivity.class);
        in.putExtra("source", 2);
        in.putExtra("isAlarmOpen", areaStat);
        in.putExtra("alarmContent", outAreaAlarmCtc);
        startActivityForResult(in, OUT_AREA_ALARM_SEL);
    }

    /**
     * 选择车辆
     */
    private void toSelCars() {
        // Vehicles can only be chosen while creating; in edit mode the row does nothing.
        if (!isCreateNew)return;//非新建不允许更改车辆
        List<StringCheckBean> list = new ArrayList<>();
        // All vehicles is always marked checked in this list, and the dialog is cached after the
        // first call.
        list.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
        if (carDialog == null) {
            carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String result) {
                    // Picking custom only opens the picker with the current carIds; the bean
                    // changes when its result arrives in onActivityResult.
                    if (getResources().getString(R.string.tv_custom_car).equals(result)) {
                        //点击了自定义车辆
                        Intent intent = new Intent(AreaAlarmDetailActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "locationSer");
                        bundle.putString("vehicleType", "0");
                        bundle.putString("carIds", carIds);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_CAR);
                    } else if (getResources().getString(R.string.tv_all_car).equals(result)) {
                        //点击了全部车辆
                        carsTv.setText(getResources().getString(R.string.tv_all_car));
                        // Switching back to all vehicles clears carIds and sets isOverall to 1.
                        carIds = "";
                        newAreaAlarmBean.setIsOverall(1);
                    }
                    // The option list closes after either choice.
                    carDialog.dismiss();
                }
            });
        }
        carDialog.show();
    }

    /**
     * 删除区域报警
     */
    private void toDeleteAlarm() {
        try {
            // The delete endpoint takes a JSON array of ids; this sends a one element array
            // holding alarmSetId.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(alarmSetId);

            showLoadingDialog("正在提交数据,请稍等...");
            // The reply is handled like a save: code "1" posts the refresh string and closes,
            // other codes go to HttpRespCodeFilter.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(AreaAlarmDetailActivity.this, url_area_alarm_del, jsonArray), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.optString("code"))) {
                            ToastUtils.show(AreaAlarmDetailActivity.this, jsonObject.optString("message"));
                            EventBus.getDefault().post("com.refresh.area.alarm.set.data");
                            finish();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(),jsonObject.optInt("code"), jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(AreaAlarmDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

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
     * 显示加载loading
     * *
     */
    public void showLoadingDialog(String text) {
        // Creates a new dialog on every call, so a second call before hiding leaves the first one
        // referenced nowhere.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, text, true);
        prodia.show();
    }

    /**
     * 隐藏loading
     * *
     */
    public void hiddenLoadingDialog() {
        // The isShowing check lets onSuccess, onError and onFinished all call this without
        // cancelling twice.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each branch reads extras from data.
        if (resultCode==RESULT_OK){
            if (requestCode==SEL_MUTIL_CAR){
                //返回获取的车辆
                carIds = data.getStringExtra("carIds");
                String carNames = data.getStringExtra("carNames");
                int carCount = data.getIntExtra("size", 0);
                // With more than one vehicle the row shows the custom label and a count; otherwise
                // it shows the returned names.
                if (carCount > 1) {
                    carsTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + carCount + "辆车）");
                } else {
                    carsTv.setText(carNames);
                }
                // Choosing vehicles turns off the all vehicles flag so the saved rule carries the
                // explicit id list.
                newAreaAlarmBean.setIsOverall(0);
                //设置车辆ID数组
                List<Integer> idList = new ArrayList<>();
                // Each comma separated part is parsed with Integer.valueOf: 12,34 gives [12, 34].
                String[] ids = carIds.split(",");
                for (int i=0;i<ids.length;i++){
                    idList.add(Integer.valueOf(ids[i]));
                }
                newAreaAlarmBean.setVehicleIdList(idList);

            }else if (requestCode==SelectAreaActivity.SEL_AREA){
                //选择监控区域返回
                List<SelectAreaBean> areaList = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                // Rebuilds both the id list for the bean and the comma string areaIds used by the
                // save check.
                String nameString = "";
                List<Integer> areaIdList = new ArrayList<>();
                areaIds = "";
                for (int i=0;i<areaList.size();i++){
                    int areaId = areaList.get(i).getAreaID();
                    areaIdList.add(areaId);
                    // Only the first area's name is shown.
                    if (i==0) nameString = areaList.get(i).getAreaName();
                    areaIds = areaIds+areaId+",";
                }

                newAreaAlarmBean.setAreaIdList(areaIdList);
                //去掉areaIds最后一个逗号
                if (areaIds.length()>0){
                    areaIds = areaIds.substring(0,areaIds.length()-1);
                }
                // With more than one area the text gets a count: three areas whose first is A show
                // A等3个区域.
                if (areaList.size()>1){
                    nameString = nameString+"等"+areaList.size()+"个区域" ;
                }
                areaTv.setText(nameString);
            }else if (requestCode==IN_AREA_ALARM_SEL){
                //包含开关状态，进区域报警内容
                int status = data.getIntExtra("isAlarmOpen", 0);
                // The child returns content under alarmCtc, while it was sent under alarmContent.
                inAreaAlarmCtc = data.getStringExtra("alarmCtc");
                inAreaStatusTv.setText(status==1?getResources().getString(R.string.open):getResources().getString(R.string.close));
                inAreaStatusTv.setTextColor(status==1?getResources().getColor(R.color.color_56bb25):getResources().getColor(R.color.tx_grey_999999));
                //update data
                newAreaAlarmBean.setIsInArea(status);
                newAreaAlarmBean.setInAreaMsg(inAreaAlarmCtc);

            }else if (requestCode==OUT_AREA_ALARM_SEL){
                //包含开关状态，出区域报警内容
               int status = data.getIntExtra("isAlarmOpen", 0);
                outAreaAlarmCtc = data.getStringExtra("alarmCtc");
                outAreaAlarmStatusTv.setText(status==1?getResources().getString(R.string.open):getResources().getString(R.string.close));
                outAreaAlarmStatusTv.setTextColor(status==1?getResources().getColor(R.color.color_56bb25):getResources().getColor(R.color.tx_grey_999999));
                newAreaAlarmBean.setIsOutArea(status);
                newAreaAlarmBean.setOutAreaMsg(outAreaAlarmCtc);
            }else if (requestCode==IN_AREA_PRE_ALARM_SEL){
                //进区域预报警状态开关及其报警配置
                int preAlarmStatus = data.getIntExtra("isAlarmOpen", 0);
                // The returned JSON string is kept for the next visit and parsed into
                // EarlyAlarmContentVOListBean objects for the bean.
                preAlarmArrStr = data.getStringExtra("alarmArrStr");
                inAreaPreAlarmStatusTv.setText(preAlarmStatus==1?getResources().getString(R.string.open):getResources().getString(R.string.close));
                inAreaPreAlarmStatusTv.setTextColor(preAlarmStatus==1?getResources().getColor(R.color.color_56bb25):getResources().getColor(R.color.tx_grey_999999));
                //set
                newAreaAlarmBean.setIsAreaEarlyAlarm(preAlarmStatus);
                newAreaAlarmBean.setEarlyAlarmContentVOList(GsonUtils.fromJsonToList(preAlarmArrStr, AreaAlarmDetailBean.ResultBean.EarlyAlarmContentVOListBean.class));

            }else if (requestCode==SetTimeSlotActivity.SEL_TIME){
                //获取更新后的时间数组
                timelist = (List<SetTimeSlotBean>) data.getSerializableExtra("timelist");

                // Builds the remark as start至end joined by a full-width semicolon, the same form
                // dealDetailRet uses.
                StringBuilder builderTime = new StringBuilder();
                for (int i = 0; i < timelist.size(); i++) {
                    if (builderTime.length() > 0) {
                        builderTime.append("；");
                    }
                    builderTime.append(timelist.get(i).getStartDate()+"至"+timelist.get(i).getEndDate());
                }

                // The time row is shown as open whenever at least one slot exists.
                String status = timelist.size() > 0?getResources().getString(R.string.open):getResources().getString(R.string.close);
                alarmTimesStatusTv.setText(status);
                alarmTimesStatusTv.setTextColor(timelist.size() > 0?getResources().getColor(R.color.color_56bb25):getResources().getColor(R.color.tx_grey_999999));
                alarmTimesRemarkTv.setText(builderTime.toString());

                //根据时间段数组判断
                String newAlarmTimeStr = "";
                for (int i=0;i<timelist.size();i++){
                    String startString = timelist.get(i).getStartDate();
                    String endString = timelist.get(i).getEndDate();
                    // Times are HH:mm with optional :ss. A missing start second counts as 0 and a
                    // missing end second as 59, so 08:30 to 17:45 becomes 30600,63959.
                    int startHour = Integer.parseInt(startString.substring(0, 2));
                    int startMin = Integer.parseInt(startString.substring(3, 5));
                    int startSec = 0;
                    if(startString.length()>6) { startSec = Integer.valueOf(startString.substring(6)); }

                    int endHour = Integer.parseInt(endString.substring(0, 2));
                    int endMin = Integer.parseInt(endString.substring(3, 5));
                    int endSec = 59;
                    if(endString.length()>6) { endSec = Integer.valueOf(endString.substring(6)); }

                    newAlarmTimeStr = newAlarmTimeStr+(startHour * 60 * 60 + startMin * 60 + startSec) +","+ (endHour * 60 * 60 + endMin * 60 + endSec) + ";";
                }
                // Drops the trailing ';'; no slots give an empty alarmTimeStr.
                if (newAlarmTimeStr.length() > 0) {
                    newAlarmTimeStr = newAlarmTimeStr.substring(0,newAlarmTimeStr.length()-1);
                }
                newAreaAlarmBean.setAlarmTimeStr(newAlarmTimeStr);
            }
        }

    }
}
