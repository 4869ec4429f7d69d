/*
 * Edits one over-temperature alarm setting on a single screen, either loading a stored record by
 * alarmSetId and showing it, or starting a new record from locally built defaults, as chosen by
 * the launch extra type_source. Taps on the setting rows open dialogs or child activities. Each
 * confirmation writes its choice into a summary TextView and into the shared detailBean, which the
 * save step serializes with Gson and posts as JSON to the update or save endpoint. Temperature
 * limits are held as sixteen Lt/Ht pairs and four PreT values, with -999 marking an unset channel;
 * the dialog-side lists are converted back into those fields on every confirmation. Notification
 * contacts are rows in a TempAlarmContactAdapter, each storing its contacts as comma-joined
 * "id:flags" pairs. Toggle listeners write to detailBean only once it exists, so in edit mode they
 * do nothing until the detail response has been parsed.
 */
package com.beldalin.brivaren.overtemperature.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.CallPoliceTimeDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.dialog.TempAlertDialog;
import com.beldalin.brivaren.ui.dialog.TempLimitedDialog;
import com.beldalin.brivaren.dialog.TerminalAlertSettingDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.listener.AdapterSelContactCall;
import com.beldalin.brivaren.ui.adapter.TempAlarmContactAdapter;
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;
import com.beldalin.brivaren.overtemperature.bean.OverTemperatureSettingDetailBean;
import com.beldalin.brivaren.data.model.PreTBean;
import com.beldalin.brivaren.overtemperature.bean.SelectAreaBean;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.data.model.TempAlarmContactBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 超温报警设置详情界面
 * 编辑 0  新增 1
 */
public class OverTemperatureSettingDetailActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Shows the current snapshot choice as text; the quick-photo dialog preselects its options by
     * comparing against this text, so it must hold one of the three option strings.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_quickPhotoOpenStatusTv)
    TextView quickPhotoOpenStatusTv;  // 快拍开关
    /**
     * Its checked state is mirrored into isAlarmSound by onCheckedChanged; dealDetailRet sets it
     * from the loaded value.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb)
    ToggleButton voiceAlertOpenStatusTb;  //声音报警开关
    /**
     * Master switch for the alarm: unchecking it also unchecks the pre-alert switch through
     * onCheckedChanged, and its state decides whether callPoliceOpenStatusAllLayout is shown.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;  //报警开关开关
    /**
     * Mirrors isTerminalShow; when checked, the notify-frequency radios and notify-content block
     * become visible and requestSubmit reads the frequency choice.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_notifyPlatformOpenStatusTb)
    ToggleButton notifyPlatformOpenStatusTb;  //平台通知开关
    @ViewInject(id = R.id.overtemperaturesettingdetail_platformShowOpenStatusTb)
    ToggleButton platformShowOpenStatusTb;  //平台去显示开关
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertOpenStatusAllLayout)
    LinearLayout alertOpenStatusAllLayout;  //预警开关内容布局
    @ViewInject(id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusAllLayout)
    LinearLayout callPoliceOpenStatusAllLayout;  //报警开关内容布局
    /**
     * Mirrors isPreApply; when checked at save time, requestSubmit requires at least one PreT
     * channel that is not -999.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertOpenStatusTb)
    ToggleButton alertOpenStatusTb;  //预警开关
    @ViewInject(id = R.id.overtemperaturesettingdetail_carOpenStatusTv)
    TextView carOpenStatusTv; //适用车辆
    /**
     * The text here is parsed back by onClick: an exact match with the whole-zone string, or a
     * substring match with the inner-area string, decides which option is preselected.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_overTempJudgeOpenStatusTv)
    TextView overTempJudgeOpenStatusTv;  //超高温判断开关
    @ViewInject(id = R.id.overtemperaturesettingdetail_tempLimitedOpenStatusTv)
    TextView tempLimitedOpenStatusTv;  //温度限值开关
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertTempSettingOpenStatusTv)
    TextView alertTempSettingOpenStatusTv;  //预警温度设置
    /**
     * Holds either the by-time or the by-date label; the valid-time dialog preselects by exact
     * comparison with this text.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeOpenStatusTv)
    TextView validTimeOpenStatusTv;  //有效时间
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeInfoTv)
    TextView validTimeInfoTv;  //有效时间内容
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertPersonOpenStatusTv)
    TextView alertPersonOpenStatusTv;  // 预警接收人
    @ViewInject(id = R.id.overtemperaturesettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv; // 报警时通知联系人
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingOpenStatusTv)
    TextView terminalAlertSettingOpenStatusTv; // 终端提示开关状态
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingInfoTv)
    TextView terminalAlertSettingInfoTv; // 终端提示开关内容

    /**
     * The afinal ViewInject annotation binds the field to its layout id, and the click attribute
     * names the method that receives taps, so every row marked this way is dispatched through
     * onClick below by the view id.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_tempLimitedLayout, click = "onClick")
    RelativeLayout tempLimitedLayout;  // 温度限值
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertTempSettingLayout, click = "onClick")
    RelativeLayout alertTempSettingLayout;  // 预警温度设置
    @ViewInject(id = R.id.overtemperaturesettingdetail_overTempJudgeLayout, click = "onClick")
    RelativeLayout overTempJudgeLayout; // 超高温判断
    @ViewInject(id = R.id.overtemperaturesettingdetail_carLayout, click = "onClick")
    RelativeLayout carLayout; // 适用车辆
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeLayout, click = "onClick")
    RelativeLayout validTimeLayout;  // 有效时间
    @ViewInject(id = R.id.overtemperaturesettingdetail_quickPhotoLayout, click = "onClick")
    RelativeLayout quickPhotoLayout;  // 快拍
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertPersonLayout, click = "onClick")
    RelativeLayout alertPersonLayout;  // 预警接收人
    @ViewInject(id = R.id.overtemperaturesettingdetail_notifyPersonLayout, click = "onClick")
    RelativeLayout notifyPersonLayout; // 报警时，通知联系人
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingLayout, click = "onClick")
    RelativeLayout terminalAlertSettingLayout; // 终端提示
    @ViewInject(id = R.id.overtemperaturesettingdetail_sureBtn, click = "onClick")
    Button sureBtn; // 保存
    @ViewInject(id = R.id.overtemperaturesettingdetail_remarkEt)
    EditText remarkEt; //备注
    /**
     * Despite its name, this view is the delete action: taps arrive in onClick under tv_delete,
     * and it is hidden for new settings, for loaded settings whose isOverall is 1, and when
     * hasOptPrivate(menuPriv, 83) reports 0 at index 1.
     */
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView createTv;

    /**
     * Passed as both arguments of addLayoutListener, so the same root layout is measured and
     * scrolled when the visible window frame shrinks.
     */
    @ViewInject(id = R.id.layout)
    LinearLayout layout;
    /**
     * 0 means editing a stored setting and 1 means creating one; it picks the title, the defaults
     * in initViews, whether initData runs, the save URL, whether the vehicle row is tappable and
     * how the contact rows are built.
     */
    private int source;

    /**
     * Sent to SelectAreaActivity and read back from the result extra "source", so onActivityResult
     * knows whether the returned areas are for inside or outside judging.
     */
    private static final String TYPE_INNER = "type_inner";
    private static final String TYPE_OUTER = "type_outer";
    /**
     * Passed to TerminalAlertSettingDialog to tell it which alarm kind it is editing.
     */
    public static final String TYPE_TEMP = "type_temp";
    /**
     * Created from loaded notice linkmen in edit mode, or from one default row in create mode;
     * rows are read through getTacbLst and the visible child views at save time.
     */
    private TempAlarmContactAdapter contactAdapter;
    /**
     * Assigned only in create mode, where it becomes the nested alarm object of the new
     * detailBean; edit mode uses the nested object Gson builds from the server response.
     */
    private OverTemperatureSettingDetailBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;

    /**
     * The single model every dialog writes into and requestSubmit serializes; it stays null in
     * edit mode until the detail request succeeds, and while null the toggles are ignored and save
     * returns at once.
     */
    private OverTemperatureSettingDetailBean detailBean;

    @ViewInject(id = R.id.grp_notify_rate)
    RadioGroup notifyRateRgp;
    @ViewInject(id = R.id.lay_notify_rate)
    LinearLayout notifyRateLay;
    @ViewInject(id = R.id.rad_only_one_alarm)
    RadioButton onlyOneAlarmRad;
    /**
     * Selecting this radio makes requestSubmit send terminalAlarmNoticeOnlyOne 0 and require a
     * positive minute interval in notifyMinuteEt.
     */
    @ViewInject(id = R.id.rad_every_nalarm)
    RadioButton everyNalarmRad;
    @ViewInject(id = R.id.tbtn_notify_person_status)
    ToggleButton notifyContactTbtn;
    @ViewInject(id = R.id.lay_notify_contacts)
    LinearLayout notifyContactsLay;
    /**
     * Each child view holds an et_minutes field; several methods read minutes by child index, so
     * child index is expected to equal adapter position.
     */
    @ViewInject(id = R.id.lst_notify_contacts)
    MyListView notifyCtcsLstView;
    @ViewInject(id = R.id.tv_add_notify, click = "onClick")
    TextView addNotifyTv;
    /**
     * Interval in minutes for the every-N notify mode; blank or non-positive values stop the save
     * with a toast.
     */
    @ViewInject(id = R.id.et_notify_minutes)
    EditText notifyMinuteEt;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")//标题栏返回button文字设置
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.arrow1)
    ImageView arrow1;

    @ViewInject(id = R.id.overtemperaturesettingdetail_titlelayout)
    RelativeLayout titlelayout;

    @ViewInject(id = R.id.detail_notifycontentEt)
    EditText notifycontentEt; //通知内容
    @ViewInject(id = R.id.detail_numTv)
    TextView numTv; //通知内容长度
    @ViewInject(id = R.id.detail_tipTv, click = "onClick")  //提示信息
    TextView tipTv; //通知内容提示信息

    @ViewInject(id = R.id.detail_notifyLay)  //通知频率
    LinearLayout notifyLay;


    /**
     * Privilege string from UserMsgSharedPreference, queried with menu id 83: index 0 gates saving
     * a new setting, index 2 gates saving an edit and removing stored contact rows, index 1 gates
     * showing the delete button.
     */
    private String menuPriv;
    private TerminalAlertSettingDialog terminalDialog;

    /**
     * Reassigned on every showLoadingDialog call, so hiddenLoadingDialog only closes the most
     * recently created loading dialog.
     */
    private Dialog prodia;
    /**
     * Opens the screen for a stored setting with request code 0; the caller receives RESULT_OK
     * only after a successful save or delete. The alarmSetId extra is read only when all three
     * extras are present.
     */
    public static void start(Activity activity, int source, int alarmSetId,OverTemperatureSettingBean.DataBean dataBean) {
        Intent intent = new Intent(activity, OverTemperatureSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        intent.putExtra("alarmSetId",alarmSetId);
        intent.putExtra("dataBean",dataBean);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * Opens the screen without an alarmSetId, so alarmSetId keeps its default 0; callers pass 1
     * here to create a new setting.
     */
    public static void start(Activity activity, int source) {
        Intent intent = new Intent(activity, OverTemperatureSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * menuPriv is read first because initViews checks it, and the intent is read before initViews
     * because source selects the defaults; initData's response arrives later and overwrites the
     * views set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtemperaturesettingdetail);
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        initGetIntent();
        initViews();
        if(source == 0){
            initData();
        }

        addLayoutListener(layout, layout);

    }


    private OverTemperatureSettingBean.DataBean dataBean;
    private int alarmSetId;
    /**
     * Both branches read the same type_source extra; the first exists only to pick up alarmSetId.
     * With no type_source extra at all, source keeps its field default 0, which the screen treats
     * as edit mode.
     */
    private void initGetIntent() {
        if(getIntent() != null){
            if( getIntent().hasExtra("type_source") && getIntent().hasExtra("alarmSetId") && getIntent().hasExtra("dataBean")){
                source = getIntent().getIntExtra("type_source",0);
                alarmSetId = getIntent().getIntExtra("alarmSetId",0);
            }
            if(getIntent().hasExtra("type_source")){
                source = getIntent().getIntExtra("type_source",0);
            }
        }
    }

    /**
     * GET endpoint returning the stored setting for alarmSetId, parsed by dealDetailRet.
     */
    private final String detailUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overTempSet/getOverTempAlarmSet";

    /**
     * Fetches the stored setting asynchronously; on failure only a toast is shown, detailBean
     * stays null, and the screen stays inert because toggles and save both check for a null bean.
     */
    private void initData() {
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(alarmSetId));
        HttpUtils.getFinalClinet(this).get(detailUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                hiddenLoadingDialog();
                dealDetailRet(t);

            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(OverTemperatureSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only a response with code 1 fills the screen; any other code is ignored without a message,
     * and a malformed body is only logged. Order matters here: detailBean is assigned before any
     * setChecked call, so the listeners those calls trigger see a non-null bean and write the same
     * loaded values back into it.
     */
    private void dealDetailRet(String strInfo) {
        try {
            JSONObject obj = new JSONObject(strInfo);
            int code = obj.optInt("code");
            if (code == 1) {
                JSONObject result = obj.optJSONObject("result");
                // Gson maps the "result" object straight onto the bean, so the field names in
                // OverTemperatureSettingDetailBean must match the server JSON.
                detailBean = new Gson().fromJson(result.toString(), OverTemperatureSettingDetailBean.class);
                Log.d("fan_detail",detailBean.toString());
                createTv.setVisibility(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? View.GONE : View.VISIBLE);
                if (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[1] == 0) {
                    createTv.setVisibility(View.GONE);
                }
                // A setting with isOverall 1 applies to all vehicles and shows the all-vehicles
                // label; otherwise the vehicle number text from the response is shown.
                carOpenStatusTv.setText(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getVehicleNo());
                // This setChecked fires onCheckedChanged when the state changes, which also sets
                // the layout visibility; the next line repeats the visibility so it is correct
                // even when the state was already equal and no callback fired.
                callPoliceOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsApply() == 1 ? true : false);
                callPoliceOpenStatusAllLayout.setVisibility(callPoliceOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);

                //初始化
                initHTBTList(detailBean);

                // tempLimitedContent keeps channel 1's duration as text to seed TempLimitedDialog.
                // The loop counts entries where at least one of the lt or ht strings is non-empty
                // according to StringUtils.isNull, so the summary reports configured channels
                // rather than the list length.
                tempLimitedContent = String.valueOf(detailBean.getContinueTime());
                int count = 0;
                for (int i = 0; i < settingItemBeanList.size(); i++) {
                    if (!StringUtils.isNull(settingItemBeanList.get(i).getLt()) || !StringUtils.isNull(settingItemBeanList.get(i).getHt())) {
                        count += 1;
                    }
                }
                tempLimitedOpenStatusTv.setText(settingItemBeanList.size() == 0 ? getResources().getString(R.string.tv_please_set) : "共" + count + "路温度");
                voiceAlertOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsAlarmSound() == 1 ? true : false);
                // Checking this toggle runs the tbtn_notify_person_status branch of
                // onCheckedChanged before the adapter below exists; that branch may uncheck it
                // again when continueTime is 0, and in edit mode it leaves the add button hidden
                // until the adapter is created below.
                if (detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
                    notifyContactTbtn.setChecked(true);
                } else {
                    notifyContactTbtn.setChecked(false);
                }

                // Builds one adapter row per stored notice linkman. The stored notice time is
                // seconds and rows show minutes, so 300 becomes 5; requestSubmit multiplies by 60
                // again on save.
                List<OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList = detailBean.getOverTempNoticeLinkmanPOList();
                List<TempAlarmContactBean> tacbLst = new ArrayList<>();
                for (int i = 0; i < overTempNoticeLinkmanPOList.size(); i++) {
                    TempAlarmContactBean bean = new TempAlarmContactBean();
                    bean.setId(overTempNoticeLinkmanPOList.get(i).getId());
                    bean.setContactIds(overTempNoticeLinkmanPOList.get(i).getNoticeLinkmanAndWay());
                    bean.setMinutes(overTempNoticeLinkmanPOList.get(i).getNoticeContinueTime() / 60);
                    tacbLst.add(bean);
                }
                contactAdapter = new TempAlarmContactAdapter(OverTemperatureSettingDetailActivity.this, tacbLst, adapterCall);
                notifyCtcsLstView.setAdapter(contactAdapter);
                // Rows are capped at five: the add button is hidden once five rows exist, here,
                // after adding and after removal.
                if (tacbLst.size() < 5) {
                    addNotifyTv.setVisibility(View.VISIBLE);
                } else {
                    addNotifyTv.setVisibility(View.GONE);
                }
                // areaInOut 0 is whole-zone judging, 1 outside the chosen areas and 2 inside them;
                // the area count is the number of comma-separated ids, so "4,9,15" shows 3 areas.
                // Other values leave the text as the layout set it.
                switch (detailBean.getAreaInOut()) {
                    case 0: //整区判断
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_whole_judge));
                        break;
                    case 1: //区域外
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_outter_judge) + "-共" + detailBean.getAreaIds().split(",").length + "个区域");
                        break;
                    case 2: //区域内
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_inner_judge) + "-共" + detailBean.getAreaIds().split(",").length + "个区域");
                        break;
                }
                // judgePattern 0 is a daily time window and 1 a date range; the switch below fills
                // the detail text for whichever is active.
                validTimeOpenStatusTv.setText(detailBean.getJudgePattern() == 0 ? getResources().getString(R.string.tv_by_time) : getResources().getString(R.string.tv_by_date));
                switch (detailBean.getJudgePattern()) {
                    case 0:  // 时间
                        if (!TextUtils.isEmpty(detailBean.getAlCommonAlarmSetPO().getAlarmTimeStr())) {
                            String mTimeInfo = "";
                            // alarmTimeStr holds up to several "start,end" pairs separated by
                            // semicolons, each value in seconds since midnight; timelist is
                            // rebuilt from it so SetTimeSlotActivity opens with the stored slots.
                            String[] split = detailBean.getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");

                            timelist = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                String[] split2 = split[i].split(",");
                                // Integer division splits seconds into hours and leftover minutes,
                                // dropping seconds: 86399 gives 23 h and 3599 % 3600 / 60 = 59
                                // min, and 30600 gives 8 h 30 min, shown after zero padding as
                                // 08:30.
                                long shour = Long.valueOf(split2[0]) / 3600;// 秒转化成小时
                                long smin = (Long.valueOf(split2[0]) % 3600) / 60;// 计算除小时外的分钟数
                                long ehour = Long.valueOf(split2[1]) / 3600;// 秒转化成小时
                                long emin = (Long.valueOf(split2[1]) % 3600) / 60;// 计算除小时外的分钟数
                                Log.d("fanatscyhong_times", ehour + "----" + emin);
                                if (shour < 10) {
                                    startHourData = "0" + shour;
                                } else {
                                    startHourData = String.valueOf(shour);
                                }
                                if (smin < 10) {
                                    startMinData = "0" + smin;
                                } else {
                                    startMinData = String.valueOf(smin);
                                }
                                if (ehour < 10) {
                                    endHourData = "0" + ehour;
                                } else {
                                    endHourData = String.valueOf(ehour);
                                }
                                if (emin < 10) {
                                    endMinData = "0" + emin;
                                } else {
                                    endMinData = String.valueOf(emin);
                                }
                                String startTime = startHourData + ":" + startMinData;
                                String endTime = endHourData + ":" + endMinData;
                                mTimeInfo += startTime + "至" + endTime + "；";
                                // Only the first five slots get a SetTimeSlotBean with a label;
                                // any further slot still appears in the text but not in timelist.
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
                            // Drops the trailing full-width semicolon added after the last slot.
                            String newString = mTimeInfo.length() > 0 ? mTimeInfo.substring(0, (mTimeInfo.length() - 1)) : mTimeInfo;
                            validTimeInfoTv.setText(newString);

                        }
                        break;
                    case 1:  // 日期
                        // Date mode shows the stored begin and end dates through TimeBean; a
                        // formatting exception is only logged and leaves the text unchanged.
                        try {
                            validTimeInfoTv.setText(TimeBean.getDateToString(detailBean.getbAlarmDate()) + "至" + TimeBean.getDateToString(detailBean.geteAlarmDate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // isPhoto 1 means photos, 2 means a 10-second video, and any other value is shown
                // as closed.
                int isPhoto = detailBean.getAlCommonAlarmSetPO().getIsPhoto();
                String photoStr = isPhoto == 1 ? getResources().getString(R.string.tv_open_take_photo) : (isPhoto == 2 ? getResources().getString(R.string.tv_open_10s_video) : getResources().getString(R.string.close));
                quickPhotoOpenStatusTv.setText(photoStr);
                notifyPlatformOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1 ? true : false);
                // The frequency radios are restored only when terminal notification is on: onlyOne
                // 1 checks the single-notice radio, 0 checks every-N and fills its minute
                // interval.
                if (detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1) {
                    if (detailBean.getTerminalAlarmNoticeOnlyOne() == 1) {
                        onlyOneAlarmRad.setChecked(true);
                    } else if (detailBean.getTerminalAlarmNoticeOnlyOne() == 0) {
                        everyNalarmRad.setChecked(true);
                        notifyMinuteEt.setText(String.valueOf(detailBean.getTerminalContinueOverTempTime()));
                    }
                }
                platformShowOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsPlatformShow() == 1 ? true : false);
                alertOpenStatusTb.setChecked(detailBean.getIsPreApply() == 1 ? true : false);
                alertOpenStatusAllLayout.setVisibility(alertOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                // seconds must be set before initPreTData, which embeds it in the pre-alert
                // summary text.
                seconds = String.valueOf(detailBean.getPreContinueTime());
                initPreTData(detailBean);
                // 预警接收人

                String preLinkmanId = detailBean.getPreLinkmanId();
                // preLinkmanId is a comma-joined list of "id:flags" pairs, where the flags digit
                // adds 1 for SMS, 2 for email and 4 for WeChat; the switch maps digits 1 to 7 to
                // those three flags.
                String dataPre = "";
                if (!TextUtils.isEmpty(preLinkmanId) && preLinkmanId.length() > 0) {
                    String[] split = preLinkmanId.split(",");
                   dataPre = "开启（已选" + split.length + "个联系人，可重新选择）";
                    alertPersonSelectlist.clear();

                    for (int j = 0; j < split.length; j++) {
                        // Only the last character is read as the flags digit, and the id is the
                        // text before the last two characters, so "12:5" becomes id 12 with SMS
                        // and WeChat on. A digit outside 1 to 7 leaves all three flags false.
                        String idsLast = split[j].substring(split[j].length() - 1);
                        boolean isMessage = false;
                        boolean isEmail = false;
                        boolean isWechat = false;
                        switch (idsLast) {
                            case "1":
                                isMessage = true;
                                break;
                            case "2":
                                isEmail = true;
                                break;
                            case "3":
                                isMessage = true;
                                isEmail = true;
                                break;
                            case "4":
                                isWechat = true;
                                break;
                            case "5":
                                isMessage = true;
                                isWechat = true;
                                break;
                            case "6":
                                isEmail = true;
                                isWechat = true;
                                break;
                            case "7":
                                isMessage = true;
                                isEmail = true;
                                isWechat = true;
                                break;
                        }
                        alertPersonSelectlist.add(new ContactListBean(split[j].substring(0, split[j].length() - 2),
                                isMessage, isEmail, isWechat));
                    }
                } else {
                    // An empty or missing preLinkmanId shows the closed label, which the pre-alert
                    // dialog later uses to preselect the close option.
                    dataPre = getResources().getString(R.string.close);
                }
                alertPersonOpenStatusTv.setText(dataPre);
                // The terminal pre-alert text is kept in terminalContent only when
                // isPreTerminalShow is 1, so reopening TerminalAlertSettingDialog starts from the
                // stored text.
                terminalAlertSettingOpenStatusTv.setText(detailBean.getIsPreTerminalShow() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                if (detailBean.getIsPreTerminalShow() == 1) {
                    terminalContent = detailBean.getPreTerminalShowText();
                }
                // When there is no content, the hint string is shown in grey; the colour is chosen
                // by comparing the shown text with the hint, so content that equals the hint also
                // turns grey.
                terminalAlertSettingInfoTv.setText(TextUtils.isEmpty(terminalContent) ? getResources().getString(R.string.tip_terminal_alert) : terminalContent);
                terminalAlertSettingInfoTv.setTextColor(getResources().getString(R.string.tip_terminal_alert).equals(terminalAlertSettingInfoTv.getText().toString()) ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.tx_black_333333));
                // Setting this text fires the TextWatcher from initViews, which already updates
                // the counter; the next line sets the same "length/100" value directly.
                notifycontentEt.setText(detailBean.getAlCommonAlarmSetPO().getTerminalShowContent());
                numTv.setText(detailBean.getAlCommonAlarmSetPO().getTerminalShowContent().length() + "/100");
                remarkEt.setText(detailBean.getRemark());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up both modes before any data arrives. Edit mode only adjusts the title and delete
     * button; create mode builds a complete default bean so toggles and save work without a server
     * round trip. Any other source value runs neither branch and leaves detailBean null.
     */
    private void initViews() {
        switch (source){
            case 0:
                titleTv.setText(R.string.tv_temperature_callpolice_setting);
                createTv.setVisibility(View.VISIBLE);
                createTv.setText(R.string.delete);
                arrow1.setVisibility(View.INVISIBLE);
                break;
            case 1:
                titleTv.setText(R.string.tv_temperature_callpolice_setting_edit);
                createTv.setVisibility(View.GONE);
                // Create-mode defaults: all vehicles, alarm applied, platform display on,
                // whole-zone judging and the daily-time mode.
                detailBean = new OverTemperatureSettingDetailBean();
                alCommonAlarmSetPO = new OverTemperatureSettingDetailBean.AlCommonAlarmSetPOBean();
                arrow1.setVisibility(View.VISIBLE);
                alCommonAlarmSetPO.setIsOverall(1);
                alCommonAlarmSetPO.setIsApply(1);
                alCommonAlarmSetPO.setIsPlatformShow(1);
                detailBean.setAreaInOut(0);
                detailBean.setJudgePattern(0);
                detailBean.setAlCommonAlarmSetPO(alCommonAlarmSetPO);
                // "0,86399" is the whole day in seconds from midnight, 00:00 to 23:59 after the
                // hour and minute split used in dealDetailRet.
                detailBean.getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");
                // -999 marks an unset channel for all 16 limit pairs and 4 pre-alert values; the
                // submit converters write -999 back for blank entries and requestSubmit checks
                // PreT values against it.
                detailBean.setHt1(-999.0);
                detailBean.setHt2(-999.0);
                detailBean.setHt3(-999.0);
                detailBean.setHt4(-999.0);
                detailBean.setHt5(-999.0);
                detailBean.setHt6(-999.0);
                detailBean.setHt7(-999.0);
                detailBean.setHt8(-999.0);
                detailBean.setHt9(-999.0);
                detailBean.setHt10(-999.0);
                detailBean.setHt11(-999.0);
                detailBean.setHt12(-999.0);
                detailBean.setHt13(-999.0);
                detailBean.setHt14(-999.0);
                detailBean.setHt15(-999.0);
                detailBean.setHt16(-999.0);
                detailBean.setLt1(-999.0);
                detailBean.setLt2(-999.0);
                detailBean.setLt3(-999.0);
                detailBean.setLt4(-999.0);
                detailBean.setLt5(-999.0);
                detailBean.setLt6(-999.0);
                detailBean.setLt7(-999.0);
                detailBean.setLt8(-999.0);
                detailBean.setLt9(-999.0);
                detailBean.setLt10(-999.0);
                detailBean.setLt11(-999.0);
                detailBean.setLt12(-999.0);
                detailBean.setLt13(-999.0);
                detailBean.setLt14(-999.0);
                detailBean.setLt15(-999.0);
                detailBean.setLt16(-999.0);
                detailBean.setPreT1(-999.0);
                detailBean.setPreT2(-999.0);
                detailBean.setPreT3(-999.0);
                detailBean.setPreT4(-999.0);
                detailBean.setPreT5(-999.0);
                detailBean.setPreT6(-999.0);
                detailBean.setPreT7(-999.0);
                detailBean.setPreT8(-999.0);
                detailBean.setPreT9(-999.0);
                detailBean.setPreT10(-999.0);
                detailBean.setPreT11(-999.0);
                detailBean.setPreT12(-999.0);
                detailBean.setPreT13(-999.0);
                detailBean.setPreT14(-999.0);
                detailBean.setPreT15(-999.0);
                detailBean.setPreT16(-999.0);
                break;
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawableLeftA = getResources().getDrawable(R.drawable.ic_back_top);
        drawableLeftA.setBounds(0, 0, drawableLeftA.getMinimumWidth(), drawableLeftA.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawableLeftA, null, null, null);

        // The delete text is set again for both modes; visibility, not text, decides whether the
        // action is available.
        createTv.setText(R.string.delete);
        createTv.setTextSize(15);
        // The same activity handles all six toggles in onCheckedChanged, switching on the view id.
        callPoliceOpenStatusTb.setOnCheckedChangeListener(this);
        alertOpenStatusTb.setOnCheckedChangeListener(this);
        voiceAlertOpenStatusTb.setOnCheckedChangeListener(this);
        notifyPlatformOpenStatusTb.setOnCheckedChangeListener(this);
        platformShowOpenStatusTb.setOnCheckedChangeListener(this);
        notifyContactTbtn.setOnCheckedChangeListener(this);
        // Keeps the counter in step with the notification content as "length/100", e.g. 12
        // characters show 12/100.
        notifycontentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numTv.setText(s.toString().length()+"/100");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Default date range for the by-date dialog is today to tomorrow, written as
        // year-month-day with the month made 1-based and no zero padding; adding one day through
        // Calendar rolls over month and year ends.
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH) + 1;
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        validStartime = mYear + "-" + mMonth + "-" + mDay;
        ca.add(Calendar.DAY_OF_MONTH, 1);
        validEndTime = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-" + ca.get(Calendar.DAY_OF_MONTH);
        // The save button is hidden when the right for the current mode is missing: index 2 for
        // editing, index 0 for creating.
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 83)[2] == 0 && source == 0) || (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[0] == 0 && source == 1)) {// 无权限时隐藏保存
            sureBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Created once on first use and then reused, so it keeps the HTLTBeanList reference it was
     * built with.
     */
    private TempLimitedDialog tempLimitedDialog; //  温度限值
    /**
     * Also created once and reused; it keeps the seconds value and preTBeanList reference from its
     * first construction.
     */
    private TempAlertDialog alertDialog;   // 预警温度设置
    private ListViewStringDialog overTempJudgeDialog;   // 超高温判断
    private ListViewStringDialog terminalAlertDialog; // 终端提示弹窗
    /**
     * The vehicle dialog is cached like the two above, while the other string dialogs are rebuilt
     * on every tap so their preselection follows the current summary text.
     */
    private ListViewStringDialog carDialog; // 车辆适用车辆弹窗
    private ListViewStringDialog notifyPersonDialog; // 通知联系人弹窗
    private ListViewStringDialog alertPersonDialog; // 预警接收人弹窗
    private ListViewStringDialog quickPhotoDialog; // 快拍弹窗
    private ListViewStringDialog validTimeDialog; // 有效时间弹窗

    private ListViewContactDialog ctcDialog;
    private CallPoliceTimeDialog timeDialog; // 时间选择
    /**
     * Request code for MutilVehicleSelectActivity, handled in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 0x1008;   // 选择车辆
    private String terminalContent;   //终端上传内容
    /**
     * Only set in edit mode from channel 1's duration; in create mode TempLimitedDialog receives
     * null.
     */
    private String tempLimitedContent;
    /**
     * Null until a stored time string is parsed or SetTimeSlotActivity returns slots; it is passed
     * to SetTimeSlotActivity as the starting selection.
     */
    private List<SetTimeSlotBean> timelist;
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>(); //终端选中的联系人列表
    private List<ContactListBean> alertPersonSelectlist = new ArrayList<>(); //预警选中的联系人列表
    /**
     * Comma-separated vehicle ids returned by MutilVehicleSelectActivity and passed back to it as
     * the preselection; an empty string means all vehicles.
     */
    private String carIds = "";
    private Calendar calendar;
    private String validStartime;   // 有效开始日期
    private String validEndTime;    // 有效结束日期
    private String seconds;                //预警时长上限
    /**
     * These four strings are scratch values for the zero-padded parts of each slot while
     * dealDetailRet formats stored times.
     */
    private String startHourData;                //开始小时
    private String startMinData;                //开始分钟
    private String endHourData;                //结束小时
    private String endMinData;                //结束分钟
    /**
     * Built lazily from the bean the first time a non-close snapshot option is chosen, with a
     * photo count or interval of 0 replaced by 1, then replaced by each confirmed SplashSetDialog
     * result.
     */
    private SplashSetDialog.SplashData selSplanSet; // 快拍参数设置

    /**
     * Receives taps from every ViewInject field with click = "onClick" and dispatches by view id.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.overtemperaturesettingdetail_tempLimitedLayout:// 温度限值
                // HTLTBeanList is built only on the first open. With fewer than eight loaded
                // entries, as in create mode, eight named placeholders are made; otherwise one
                // placeholder per loaded entry. Loaded limits are then copied into the placeholder
                // with the same name, and a loaded duration is copied only when it parses to zero
                // or more.
                if (HTLTBeanList == null || HTLTBeanList.size() == 0) {
                    HTLTBeanList = new ArrayList<>();
                    if (settingItemBeanList.size() == 0 || settingItemBeanList.size() < 8 || settingItemBeanList == null) {
                        HTLTBeanList.add(new HTLTBean("1路"));
                        HTLTBeanList.add(new HTLTBean("2路"));
                        HTLTBeanList.add(new HTLTBean("3路"));
                        HTLTBeanList.add(new HTLTBean("4路"));
                        HTLTBeanList.add(new HTLTBean("5路"));
                        HTLTBeanList.add(new HTLTBean("6路"));
                        HTLTBeanList.add(new HTLTBean("7路"));
                        HTLTBeanList.add(new HTLTBean("8路"));
                    } else {
                        for (int i = 0; i < settingItemBeanList.size(); i++) {
                            HTLTBeanList.add(new HTLTBean((i + 1) + "路"));
                        }
                    }

                    for (int i = 0; i < settingItemBeanList.size(); i++) {
                        for (int j = 0; j < HTLTBeanList.size(); j++) {
                            if (settingItemBeanList.get(i).getName().equals(HTLTBeanList.get(j).getName())) {
                                HTLTBeanList.get(j).setHt(settingItemBeanList.get(i).getHt());
                                HTLTBeanList.get(j).setLt(settingItemBeanList.get(i).getLt());
                                String contime = settingItemBeanList.get(i).getContinueTime();
                                if(Integer.valueOf(contime) >=0){
                                    HTLTBeanList.get(j).setContinueTime(contime);
                                }
                            }
                        }
                    }
                }
                if (tempLimitedDialog == null) {
                    // On confirm, every channel is first cleared with a default duration of "120",
                    // then the returned entries are copied position by position, so entry i of the
                    // dialog's list lands on channel i+1.
                    tempLimitedDialog = new TempLimitedDialog(OverTemperatureSettingDetailActivity.this, tempLimitedContent, HTLTBeanList, new TempLimitedDialog.onItemViewClickListener() {
                        @Override
                        public void sure(List<HTLTBean> lts) {
                            Log.d("fantasychong_ls", lts.size() + "----" + lts.toString());
                            for (int i = 0; i < HTLTBeanList.size(); i++) {
                                HTLTBeanList.get(i).setLt("");
                                HTLTBeanList.get(i).setHt("");
                                HTLTBeanList.get(i).setContinueTime("120");

                            }
                            for (int i = 0; i < lts.size(); i++) {
                                HTLTBeanList.get(i).setHt(lts.get(i).getHt());
                                HTLTBeanList.get(i).setLt(lts.get(i).getLt());
                                HTLTBeanList.get(i).setContinueTime(lts.get(i).getContinueTime());

                            }

                            // Entries with both limits blank are removed from the returned list
                            // only to count configured channels: three returned entries with the
                            // middle one blank give "共2路温度".
                            for (int i = lts.size()-1; i >= 0; i--) {
                                if(TextUtils.isEmpty(lts.get(i).getLt()) && TextUtils.isEmpty(lts.get(i).getHt())){
                                    lts.remove(i);
                                }

                            }
                            tempLimitedOpenStatusTv.setText("共" + lts.size() + "路温度");
                            // Writes the updated channels into the bean's Lt/Ht/ContinueTime
                            // fields before the dialog closes.
                            initHTLTSubmitData(HTLTBeanList);
                            tempLimitedDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            Log.d("fan_caneck", "dianle");
                            tempLimitedDialog.dismiss();
                        }

                    });

                }
                tempLimitedDialog.show();
                break;
            case R.id.overtemperaturesettingdetail_alertTempSettingLayout:   // 预警温度设置
                // preTBeanList is built once with four empty entries, then the loaded values are
                // copied into the first slots in the order preTBeanEditList holds them.
                if (preTBeanList == null || preTBeanList.size() == 0) {
                    preTBeanList = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        preTBeanList.add(new PreTBean());
                    }
                    for (int i = 0; i < preTBeanEditList.size(); i++) {
                        preTBeanList.get(i).setPreT(preTBeanEditList.get(i).getPreT());
                    }

                }
                if (alertDialog == null) {
                    // On confirm, seconds is replaced and all four channels are cleared before the
                    // returned values are copied by position; seconds must parse as a number for
                    // setPreContinueTime. Two filled channels with seconds "30" give
                    // "共2路温度,预警时长上限30S".
                    alertDialog = new TempAlertDialog(OverTemperatureSettingDetailActivity.this, seconds, preTBeanList, new TempAlertDialog.onCheckListener() {
                        @Override
                        public void sure(String sec, List<PreTBean> list) {
                            seconds = sec;
                            for (int i = 0; i < preTBeanList.size(); i++) {
                                preTBeanList.get(i).setPreT("");
                            }
                            for (int i = 0; i < list.size(); i++) {
                                preTBeanList.get(i).setPreT(list.get(i).getPreT());
                            }

                            for (int i = list.size()-1 ; i >=0 ; i--) {
                                if(TextUtils.isEmpty(list.get(i).getPreT())){
                                    list.remove(i);
                                }
                            }
                            initPreTSubmitData(preTBeanList);
                            detailBean.setPreContinueTime(Double.parseDouble(seconds));
                            alertTempSettingOpenStatusTv.setText("共" + list.size() + "路温度" + ",预警时长上限" + seconds + "S");
                            alertDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            alertDialog.dismiss();
                        }
                    });
                }
                alertDialog.show();
                break;

            case R.id.overtemperaturesettingdetail_carLayout:// 适用车辆
                // Vehicle scope can only be chosen while creating a setting; in edit mode the tap
                // does nothing.
                if (source == 1) {
                    List<StringCheckBean> selCar = new ArrayList<>();
                    selCar.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
                    selCar.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
                    if (carDialog == null) {
                        carDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_car_suit_range), selCar, new ListViewStringDialog.onCheckListener() {
                            @Override
                            public void onCheck(String s) {
                                // Custom scope opens the multi-vehicle picker with the current
                                // ids, and the result is applied in onActivityResult; choosing all
                                // vehicles clears carIds and the vehicle id list and sets
                                // isOverall back to 1.
                                if (getResources().getString(R.string.tv_custom_car).equals(s)) {
                                    Intent intent = new Intent(OverTemperatureSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("vehicleStr", "locationSer");
                                    bundle.putString("vehicleType", "0");
                                    bundle.putString("carIds", carIds);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, SEL_MUTIL_CAR);
                                } else if (getResources().getString(R.string.tv_all_car).equals(s)) {
                                    carOpenStatusTv.setText(getResources().getString(R.string.tv_all_car));
                                    carIds = "";
                                    detailBean.getVehicleIdList().clear();
                                    detailBean.getAlCommonAlarmSetPO().setIsOverall(1);
                                }
                                carDialog.dismiss();
                            }
                        });
                    }
                    carDialog.show();
                }
                break;

            case R.id.overtemperaturesettingdetail_overTempJudgeLayout:   // 超高温判断
                // The option matching the current summary is preselected, and for area modes the
                // full summary text such as "…-共3个区域" is used as the option label so the contains
                // checks in onCheck still match it.
                List<StringCheckBean> overTempJudge = new ArrayList<>();
                if (getResources().getString(R.string.tv_whole_judge).equals(overTempJudgeOpenStatusTv.getText().toString())) {
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), true));
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_area_inner_judge), false));
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_area_outter_judge), false));
                } else if (overTempJudgeOpenStatusTv.getText().toString().contains(getResources().getString(R.string.tv_area_inner_judge))) {
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), false));
                    overTempJudge.add(new StringCheckBean(overTempJudgeOpenStatusTv.getText().toString(), true));
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_area_outter_judge), false));
                } else {
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), false));
                    overTempJudge.add(new StringCheckBean(getResources().getString(R.string.tv_area_inner_judge), false));
                    overTempJudge.add(new StringCheckBean(overTempJudgeOpenStatusTv.getText().toString(), true));
                }
                overTempJudgeDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_overtemp_judge), overTempJudge, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String s) {
                        // Area options open SelectAreaActivity with the previously chosen ids and
                        // leave this dialog open; onActivityResult dismisses it once areas come
                        // back. Whole-zone judging clears the area ids and sets areaInOut 0 at
                        // once.
                        if (s.contains(getResources().getString(R.string.tv_area_inner_judge))) {
                            SelectAreaActivity.start(OverTemperatureSettingDetailActivity.this, TYPE_INNER, innerAreaIds);
                        } else if (s.contains(getResources().getString(R.string.tv_area_outter_judge))) {
                            SelectAreaActivity.start(OverTemperatureSettingDetailActivity.this, TYPE_OUTER, outerAreaIds);
                        } else if (s.contains(getResources().getString(R.string.tv_whole_judge))) {
                            overTempJudgeDialog.dismiss();
                            overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_whole_judge));
                            detailBean.setAreaInOut(0);
                            detailBean.setAreaIds("");
                        }
                    }
                });
                overTempJudgeDialog.show();
                break;

            case R.id.overtemperaturesettingdetail_validTimeLayout:   // 有效时间
                List<StringCheckBean> validTime = new ArrayList<>();
                // Each option is preselected only when the summary text equals its label exactly.
                validTime.add(new StringCheckBean(getResources().getString(R.string.tv_by_time), getResources().getString(R.string.tv_by_time).equals(validTimeOpenStatusTv.getText().toString())));
                validTime.add(new StringCheckBean(getResources().getString(R.string.tv_by_date), getResources().getString(R.string.tv_by_date).equals(validTimeOpenStatusTv.getText().toString())));
                validTimeDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_valid_time), validTime, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String s) {
                        if (getResources().getString(R.string.tv_by_time).equals(s)) {
                            // Time mode is edited in SetTimeSlotActivity; its result is converted
                            // to seconds in onActivityResult.
                            SetTimeSlotActivity.start(OverTemperatureSettingDetailActivity.this, timelist);
                        } else if (getResources().getString(R.string.tv_by_date).equals(s)) {
                            // Date mode uses a dialog seeded with the current start and end dates;
                            // each date picker updates the shown date only if it passes the checks
                            // against the other end.
                            timeDialog = new CallPoliceTimeDialog(OverTemperatureSettingDetailActivity.this, validStartime, validEndTime, new CallPoliceTimeDialog.onItemViewClickListener() {
                                @Override
                                public void cancel() {
                                    timeDialog.dismiss();
                                }

                                @Override
                                public void chooseStartTime(final TextView tv) {
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog datePickerDialog = new DatePickerDialog(OverTemperatureSettingDetailActivity.this, 2);
                                    View view = datePickerDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    Button btnview = (Button) view.findViewById(R.id.btn_datetime_sure);
                                    Button btnview2 = (Button) view.findViewById(R.id.btn_datetime_cancel);

                                    btnview.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // A start equal to the current end is rejected, and so
                                            // is any start for which
                                            // TimeBean.compareDateTime1(start, end) returns true;
                                            // the date picker closes either way.
                                            String pickedStart = datePickerDialog.getYearMonthDay();
                                            if (pickedStart.equals(validEndTime)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                            } else if (TimeBean.compareDateTime1(pickedStart, validEndTime)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_delay));
                                            } else {
                                                validStartime = pickedStart;
                                                tv.setText(validStartime);
                                            }
                                            datePickerDialog.dismiss();
                                        }
                                    });
                                    btnview2.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            datePickerDialog.dismiss();
                                        }
                                    });

                                }

                                @Override
                                public void chooseEndTime(final TextView tv) {
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog datePickerDialog = new DatePickerDialog(OverTemperatureSettingDetailActivity.this, 2);
                                    View view = datePickerDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    Button btnview = (Button) view.findViewById(R.id.btn_datetime_sure);
                                    Button btnview2 = (Button) view.findViewById(R.id.btn_datetime_cancel);

                                    btnview.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The end date is checked the same way against the
                                            // current start, with the start passed first to
                                            // compareDateTime1.
                                            String pickedEnd = datePickerDialog.getYearMonthDay();
                                            if (validStartime.equals(pickedEnd)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                            } else if (TimeBean.compareDateTime1(validStartime, pickedEnd)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_delay));
                                            } else {
                                                validEndTime = pickedEnd;
                                                tv.setText(validEndTime);
                                            }
                                            datePickerDialog.dismiss();
                                        }
                                    });
                                    btnview2.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            datePickerDialog.dismiss();
                                        }
                                    });

                                }

                                @Override
                                public void sure(String startTime, String endTime) {
                                    validTimeOpenStatusTv.setText(getResources().getString(R.string.tv_by_date));
                                    validTimeInfoTv.setText(startTime + "至" + endTime);
                                    timeDialog.dismiss();
                                    validTimeDialog.dismiss();
                                    detailBean.setbAlarmDateStr(startTime + " 00:00:00");
                                    detailBean.seteAlarmDateStr(endTime + " 23:59:59");
                                    detailBean.setJudgePattern(1);
                                }
                            });
                            timeDialog.show();
                        }
                    }
                });
                validTimeDialog.show();
                break;

            case R.id.overtemperaturesettingdetail_quickPhotoLayout:   // 快拍
                // The three options are preselected by comparing each label with the current
                // summary text.
                List<StringCheckBean> stringCheckBeanList = new ArrayList<>();
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString()) ? true : false));
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo),
                        getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString()) ? true : false));
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video),
                        getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString()) ? true : false));

                quickPhotoDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_quick_photo), stringCheckBeanList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(final String s) {
                        // Closing sets isPhoto 0 at once; the other two options go through
                        // SplashSetDialog and change the bean only when it is confirmed.
                        if (s.equals(getResources().getString(R.string.close))) {
                            quickPhotoOpenStatusTv.setText(s);
                            quickPhotoDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setIsPhoto(0);
                        } else {
                            if (selSplanSet == null) {
                                selSplanSet = new SplashSetDialog.SplashData();
                                selSplanSet.setRoute1Chked(detailBean.getAlCommonAlarmSetPO().isFirstWay());
                                selSplanSet.setRoute2Chked(detailBean.getAlCommonAlarmSetPO().isSecondWay());
                                selSplanSet.setRoute3Chked(detailBean.getAlCommonAlarmSetPO().isThirdWay());
                                selSplanSet.setRoute4Chked(detailBean.getAlCommonAlarmSetPO().isForthWay());
                                selSplanSet.setRoute5Chked(detailBean.getAlCommonAlarmSetPO().isFifthWay());
                                selSplanSet.setRoute6Chked(detailBean.getAlCommonAlarmSetPO().isSixthWay());

                                selSplanSet.setTakePhotoCnt(detailBean.getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoNumber());
                                selSplanSet.setTakePhotoMinute(detailBean.getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoInterval());
                            }
                            // The dialog opens in mode 2 only for the 10-second video option and
                            // in mode 1 otherwise.
                            new SplashSetDialog(OverTemperatureSettingDetailActivity.this, !s.equals(getResources().getString(R.string.tv_open_take_photo)) ? (s.equals(getResources().getString(R.string.tv_open_10s_video)) ? 2 : 1) : 1, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onCancleClick() {
                                    // Cancelling closes the option list as well, leaving the
                                    // summary and the bean unchanged.
                                    quickPhotoDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(int type, SplashSetDialog.SplashData data) {
                                    selSplanSet = data;
                                    quickPhotoOpenStatusTv.setText(s);
                                    quickPhotoDialog.dismiss();
                                    // Mode 1 stores photo count and interval with isPhoto 1; mode
                                    // 2 only sets isPhoto 2, keeping the stored count and
                                    // interval.
                                    if (type == 1) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(1);
                                        detailBean.getAlCommonAlarmSetPO().setPhotoNumber(data.getTakePhotoCnt());
                                        detailBean.getAlCommonAlarmSetPO().setPhotoInterval(data.getTakePhotoMinute());
                                    } else if (type == 2) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(2);

                                    }
                                    detailBean.getAlCommonAlarmSetPO().setFirstWay(data.isRoute1Chked());
                                    detailBean.getAlCommonAlarmSetPO().setSecondWay(data.isRoute2Chked());
                                    detailBean.getAlCommonAlarmSetPO().setThirdWay(data.isRoute3Chked());
                                    detailBean.getAlCommonAlarmSetPO().setForthWay(data.isRoute4Chked());
                                    detailBean.getAlCommonAlarmSetPO().setFifthWay(data.isRoute5Chked());
                                    detailBean.getAlCommonAlarmSetPO().setSixthWay(data.isRoute6Chked());
                                    // The checked channels become photoRoute as a comma-joined
                                    // list: channels 1, 3 and 6 give "1,3,6", and none gives an
                                    // empty string.
                                    String str = "";
                                    if (data.isRoute1Chked()) {
                                        str += "" + 1 + ",";
                                    }
                                    if (data.isRoute2Chked()) {
                                        str += "" + 2 + ",";
                                    }
                                    if (data.isRoute3Chked()) {
                                        str += "" + 3 + ",";
                                    }
                                    if (data.isRoute4Chked()) {
                                        str += "" + 4 + ",";
                                    }
                                    if (data.isRoute5Chked()) {
                                        str += "" + 5 + ",";
                                    }
                                    if (data.isRoute6Chked()) {
                                        str += "" + 6 + ",";
                                    }
                                    String newStr = str.length() > 0 ? str.substring(0, str.length() - 1) : str;
                                    detailBean.getAlCommonAlarmSetPO().setPhotoRoute(newStr);
                                }
                            }).show();
                        }

                    }
                });
                quickPhotoDialog.show();
                break;

            case R.id.overtemperaturesettingdetail_alertPersonLayout:   // 预警接收人
                List<StringCheckBean> alertPersonList = new ArrayList<>();
                // The close option is preselected only when the summary reads exactly the closed
                // label; otherwise the current summary text is reused as the open option's label.
                if (getResources().getString(R.string.close).equals(alertPersonOpenStatusTv.getText().toString())) {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    alertPersonList.add(new StringCheckBean(alertPersonOpenStatusTv.getText().toString(), true));
                }
                alertPersonDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_alert_person), alertPersonList, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog dialog;

                    @Override
                    public void onCheck(String s) {
                        // Closing clears the selection and sends an empty preLinkmanId.
                        if (getResources().getString(R.string.close).equals(s)) {
                            alertPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            alertPersonSelectlist.clear();
                            alertPersonDialog.dismiss();
                            detailBean.setPreLinkmanId("");
                        } else {
                            // ListViewContactDialog opens with the current selection list so
                            // earlier choices appear checked.
                            dialog = new ListViewContactDialog(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, alertPersonSelectlist,
                                    new ListViewContactDialog.onCheckListener() {

                                        @Override
                                        public void onCheck(List<ContactListBean> list) {

                                            alertPersonSelectlist = list;
                                            Log.d("fantasychog_contact", list.toString());
                                            alertPersonOpenStatusTv.setText("开启（已选" + list.size() + "个联系人,可重新选择）");
                                            dialog.dismiss();
                                            alertPersonDialog.dismiss();
                                            preIds = "";
                                            for (int i = 0; i < list.size(); i++) {
                                                // Each contact's channels are packed as 1 for SMS
                                                // plus 2 for email plus 4 for WeChat, so SMS with
                                                // WeChat gives 5 and the pair reads "12:5"; this is
                                                // the same format dealDetailRet parses.
                                                int checked = (list.get(i).isMessage() ? 1 : 0) + (list.get(i).isEmail() ? 2 : 0) + (list.get(i).isWechat() ? 4 : 0);
                                                preIds += list.get(i).getContactId() + ":" + checked + ",";
                                            }
                                            if (preIds.length() > 0) {
                                                preIds = preIds.substring(0, preIds.length() - 1);
                                            }
                                            detailBean.setPreLinkmanId(preIds);

                                        }

                                    });
                            dialog.show();
                        }

                    }
                });
                alertPersonDialog.show();
                break;

            case R.id.overtemperaturesettingdetail_terminalAlertSettingLayout:   // 终端提示开关
                List<StringCheckBean> terminalAlertList = new ArrayList<>();
                // Preselection follows the summary: the closed label selects close, any other text
                // selects the open option.
                if (getResources().getString(R.string.close).equals(terminalAlertSettingOpenStatusTv.getText().toString())) {
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), false));
                } else {
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), true));
                }
                terminalAlertDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_terminal_alert), terminalAlertList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String s) {
                        // Closing clears the stored text and shows the grey hint, and sends
                        // isPreTerminalShow 0 with empty text.
                        if (getResources().getString(R.string.close).equals(s)) {
                            terminalAlertDialog.dismiss();
                            terminalAlertSettingOpenStatusTv.setText(getResources().getString(R.string.close));
                            terminalContent = "";
                            terminalAlertSettingInfoTv.setText(getResources().getString(R.string.tip_terminal_alert));
                            terminalAlertSettingInfoTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                            detailBean.setIsPreTerminalShow(0);
                            detailBean.setPreTerminalShowText("");

                        } else {
                            terminalDialog = new TerminalAlertSettingDialog(TYPE_TEMP,OverTemperatureSettingDetailActivity.this, terminalContent, new TerminalAlertSettingDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int viewId, String info) {
                                    if (viewId == R.id.terminalAlert_sureTv) {
                                        terminalAlertSettingOpenStatusTv.setText(getResources().getString(R.string.open));
                                        terminalAlertSettingInfoTv.setText(info);
                                        terminalAlertSettingInfoTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                                        terminalContent = info;
                                        terminalAlertDialog.dismiss();
                                        detailBean.setIsPreTerminalShow(1);
                                        detailBean.setPreTerminalShowText(terminalContent);
                                    }
                                    terminalDialog.dismiss();
                                }
                            });
                            terminalDialog.show();
                        }

                    }
                });
                terminalAlertDialog.show();
                break;    // 终端提示开关

            case R.id.btn_common_back:
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // sees no change.
                finish();
                break;
            case R.id.detail_tipTv:
                new IknowCommenDialog(this, "说明",
                        "若输入自定义通知内容，报警时，将下发自定义通知内容；若未输入自定义通知内容，将下发系统通知内容",
                        "系统通知示例：超温报警,超高温报警[1路],设置[2.00℃至8.00℃,持续30秒],开始[14:34:20 11.30℃]",
                        "知道了").show();
                break;
            case R.id.overtemperaturesettingdetail_sureBtn:  // 提交
                requestSubmit();
                break;
            case R.id.tv_delete:   //删除
                // The whole setting is deleted only after the confirm button; cancel just hides
                // the prompt.
                final CommonAlertDialog dialog = new CommonAlertDialog(this,getResources().getString(R.string.prompt),getResources().getString(R.string.tip_delete_overtemp));
                dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        dialog.hidden();
                        requestDelete();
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
            case R.id.tv_add_notify:
                Log.i("msg", "contactAdapter=" + contactAdapter);
                // Before a row is added, the minutes typed into rows after the first are copied
                // from the visible child views into the adapter beans, so refreshing the list
                // keeps what was typed; blank text is stored as 0.
                if (contactAdapter != null) {
                    for (int i = 1; i < contactAdapter.getCount(); i++) {
                        String minutesStr = ((TextView) notifyCtcsLstView.getChildAt(i).findViewById(R.id.et_minutes)).getText().toString();
                        if (StringUtils.isNull(minutesStr)) {
                            minutesStr = "0";
                        }
                        contactAdapter.getTacbLst().get(i).setMinutes(Integer.valueOf(minutesStr));
                    }


                    int size = contactAdapter.getCount();
                    TempAlarmContactBean bean = new TempAlarmContactBean();
                    // The new row's default minutes are the row count times channel 1's duration
                    // in whole minutes, plus one: with a duration of 120 seconds and two rows, 2 *
                    // 2 + 1 = 5.
                    bean.setMinutes(size * (detailBean.getContinueTime() / 60) + 1);
                    contactAdapter.addNewItem(bean);
                    contactAdapter.notifyDataSetChanged();
                    // Rows are capped at five, so the add button disappears once the fifth row is
                    // added.
                    if (contactAdapter.getCount() >= 5) {
                        addNotifyTv.setVisibility(View.GONE);
                    } else {
                        addNotifyTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }

    /**
     * Endpoint that deletes stored notice-linkman rows by id, used by toRemoveItem.
     */
    private final String url_del_nctc = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overTempSet/deleteNoticeLinkman";

    /**
     * Callbacks from the contact adapter rows: choosing contacts for a row and removing a row.
     */
    private AdapterSelContactCall adapterCall = new AdapterSelContactCall() {

        @Override
        public void toSelContact(int position) {
            // The row's "id:flags" pairs are decoded bitwise into the shared selection list, so
            // "7:3" becomes contact 7 with SMS and email; the list is cleared first so another
            // row's selection never carries over.
            notifyPersonSelectlist.clear();

            if (contactAdapter != null) {
                String strInfo = contactAdapter.getTacbLst().get(position).getContactIds();
                if (!StringUtils.isNull(strInfo)) {
                    String[] strInfos = strInfo.split(",");
                    for (int i = 0; i < strInfos.length; i++) {
                        String contact = strInfos[i].split(":")[0];
                        String val = strInfos[i].split(":")[1];

                        Log.i("msg", "id=" + contact + ",val=" + val);
                        boolean isMessage = (Integer.valueOf(val) & 0x01) == 0x01 ? true : false;
                        boolean isEmail = (Integer.valueOf(val) & 0x02) == 0x02 ? true : false;
                        boolean isWechat = (Integer.valueOf(val) & 0x04) == 0x04 ? true : false;

                        notifyPersonSelectlist.add(new ContactListBean(contact, isMessage, isEmail, isWechat));
                    }
                }
            }
            // The contact dialog opens with the decoded selection; on confirm the choice is packed
            // back into "id:flags" text and written to the row with updateItem.
            ctcDialog = new ListViewContactDialog(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.select_contacts), null, notifyPersonSelectlist,
                    new ListViewContactDialog.onCheckListener() {

                        @Override
                        public void onCheck(List<ContactListBean> list) {
                            ctcDialog.dismiss();
                            String preIds = "";
                            for (int i = 0; i < list.size(); i++) {
                                int checked = (list.get(i).isMessage() ? 1 : 0) + (list.get(i).isEmail() ? 2 : 0) + (list.get(i).isWechat() ? 4 : 0);
                                preIds += list.get(i).getContactId() + ":" + checked + ",";
                            }
                            if (preIds.length() > 0) {
                                preIds = preIds.substring(0, preIds.length() - 1);
                            }
                            if (contactAdapter != null) {
                                // Typed minutes from the visible rows after the first are copied
                                // into the beans before updateItem, so the refresh keeps them.
                                for (int i = 1; i < contactAdapter.getCount(); i++) {
                                    String minutesStr = ((TextView) notifyCtcsLstView.getChildAt(i).findViewById(R.id.et_minutes)).getText().toString();
                                    if (StringUtils.isNull(minutesStr)) {
                                        minutesStr = "0";
                                    }
                                    contactAdapter.getTacbLst().get(i).setMinutes(Integer.valueOf(minutesStr));
                                }
                                contactAdapter.updateItem(position, preIds);

                            }

                        }
                    });
            ctcDialog.show();

        }

        @Override
        public void toRemoveItem(final int position) {
            if(MenuPrivateBean.hasOptPrivate(menuPriv, 83)[2] == 0){
                return;
            }
            if (contactAdapter != null) {
               try {
                   int id = contactAdapter.getTacbLst().get(position).getId();
                   if(id <= 0){
                       contactAdapter.delItem(position);
                       contactAdapter.notifyDataSetChanged();
                       if (contactAdapter.getCount() < 5) {
                           addNotifyTv.setVisibility(View.VISIBLE);
                       }
                   }else{
                       JSONObject requestJson = new JSONObject();
                       JSONArray array = new JSONArray();
                       array.put(id);
                       requestJson.put("ids" ,array);
                       showLoadingDialog();
                       x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverTemperatureSettingDetailActivity.this, url_del_nctc, requestJson), new Callback.CommonCallback<String>() {

                           @Override
                           public void onSuccess(String strInfo) {
                               try {
                                   hiddenLoadingDialog();
                                   JSONObject obj = new JSONObject(strInfo);
                                   int code = obj.optInt("code");
                                   // Success is tested on the code as a string, while the integer
                                   // form goes to HttpRespCodeFilter for any other code.
                                   if ("1".equals(obj.optString("code"))) {
                                       contactAdapter.delItem(position);
                                       contactAdapter.notifyDataSetChanged();
                                       if (contactAdapter.getCount() < 5) {
                                           addNotifyTv.setVisibility(View.VISIBLE);
                                       }
                                   }else {
                                       HttpRespCodeFilter.doCodeFilter(OverTemperatureSettingDetailActivity.this.getBaseContext(), code, obj.optString("message"));
                                   }

                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }

                           @Override
                           public void onError(Throwable ex, boolean isOnCallback) {
                               ToastUtils.show(OverTemperatureSettingDetailActivity.this, "网络异常,请稍后再试");
                               ex.printStackTrace();
                               hiddenLoadingDialog();
                           }

                           @Override
                           public void onCancelled(Callback.CancelledException cex) {
                               hiddenLoadingDialog();
                           }

                           // onFinished runs after the other callbacks as well;
                           // hiddenLoadingDialog checks isShowing, so closing twice does nothing.
                           @Override
                           public void onFinished() {
                               hiddenLoadingDialog();
                           }
                       });
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        }
    };

    /**
     * Deletes the whole setting by alarmSetId; on code 1 it returns RESULT_OK and closes,
     * otherwise the server message is shown and the screen stays open.
     */
    private void requestDelete() {
        try {
            showLoadingDialog();
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(this).get(deleteUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(t);
                        String code = obj.optString("code");
                        if ("1".equals(code)) {
                            ToastUtils.show(OverTemperatureSettingDetailActivity.this, "数据提交成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(OverTemperatureSettingDetailActivity.this, obj.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(OverTemperatureSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Needs at least four entries in channel order. A blank or -999 entry is stored as -999, any
     * other text is parsed, so "5.5" becomes 5.5; non-numeric text throws NumberFormatException
     * into the caller.
     */
    private void initPreTSubmitData(List<PreTBean> preTBeanList) {
        if ((TextUtils.isEmpty(preTBeanList.get(0).getPreT()) || Double.valueOf(preTBeanList.get(0).getPreT()) == -999)) {
            detailBean.setPreT1(-999.0);
        }else{
            detailBean.setPreT1(Double.parseDouble(preTBeanList.get(0).getPreT()));
        }
        if ((TextUtils.isEmpty(preTBeanList.get(1).getPreT()) || Double.valueOf(preTBeanList.get(1).getPreT()) == -999)) {
            detailBean.setPreT2(-999.0);
        }else{
            detailBean.setPreT2(Double.parseDouble(preTBeanList.get(1).getPreT()));
        }
        if ((TextUtils.isEmpty(preTBeanList.get(2).getPreT()) || Double.valueOf(preTBeanList.get(2).getPreT()) == -999)) {
            detailBean.setPreT3(-999.0);
        }else{
            detailBean.setPreT3(Double.parseDouble(preTBeanList.get(2).getPreT()));
        }
        if ((TextUtils.isEmpty(preTBeanList.get(3).getPreT()) || Double.valueOf(preTBeanList.get(3).getPreT()) == -999)) {
            detailBean.setPreT4(-999.0);
        }else{
            detailBean.setPreT4(Double.parseDouble(preTBeanList.get(3).getPreT()));
        }
    }

    /**
     * Index i maps to channel i+1, so only the first sixteen entries are used. Blank or -999
     * limits are stored as -999, and a duration is overwritten only when its text is not empty.
     * Channel 1's duration goes to ContinueTime, which requestSubmit and the contact rows treat as
     * the overall duration.
     */
    private void initHTLTSubmitData(List<HTLTBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String lt = list.get(i).getLt();
            String ht = list.get(i).getHt();
            String continueTime = list.get(i).getContinueTime();

            switch (i) {
                case 0:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt) == -999)) {
                        detailBean.setLt1(-999.0);
                    }else{
                        detailBean.setLt1(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht) == -999) {
                        detailBean.setHt1(-999.0);
                    }else{
                        detailBean.setHt1(Double.valueOf(ht));
                    }

                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime(Integer.parseInt(continueTime));
                    }
                    break;
                case 1:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt) == -999)) {
                        detailBean.setLt2(-999.0);
                    }else{
                        detailBean.setLt2(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) ||Double.valueOf(ht) == -999) {
                        detailBean.setHt2(-999.0);
                    }else{
                        detailBean.setHt2(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime2(Integer.parseInt(continueTime));
                    }
                    break;
                case 2:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt) == -999)) {
                        detailBean.setLt3(-999.0);
                    }else{
                        detailBean.setLt3(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht) == -999) {
                        detailBean.setHt3(-999.0);
                    }else{
                        detailBean.setHt3(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime3(Integer.parseInt(continueTime));
                    }
                    break;
                case 3:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt) == -999)) {
                        detailBean.setLt4(-999.0);
                    }else{
                        detailBean.setLt4(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht) == -999) {
                        detailBean.setHt4(-999.0);
                    }else{
                        detailBean.setHt4(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime4(Integer.parseInt(continueTime));
                    }
                    break;
                case 4:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt) == -999)) {
                        detailBean.setLt5(-999.0);
                    }else{
                        detailBean.setLt5(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) ||Double.valueOf(ht) == -999 ) {
                        detailBean.setHt5(-999.0);
                    }else{
                        detailBean.setHt5(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime5(Integer.parseInt(continueTime));
                    }
                    break;
                case 5:
                    if ((TextUtils.isEmpty(lt) ||Double.valueOf(lt) == -999 )) {
                        detailBean.setLt6(-999.0);
                    }else{
                        detailBean.setLt6(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) ||Double.valueOf(ht) == -999 ) {
                        detailBean.setHt6(-999.0);
                    }else{
                        detailBean.setHt6(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime6(Integer.parseInt(continueTime));
                    }
                    break;
                case 6:
                    if ((TextUtils.isEmpty(lt) ||Double.valueOf(lt) == -999 )) {
                        detailBean.setLt7(-999.0);
                    }else{
                        detailBean.setLt7(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) ||Double.valueOf(ht) ==-999 ) {
                        detailBean.setHt7(-999.0);
                    }else{
                        detailBean.setHt7(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime7(Integer.parseInt(continueTime));
                    }
                    break;
                case 7:
                    if ((TextUtils.isEmpty(lt) ||Double.valueOf(lt) == -999 )) {
                        detailBean.setLt8(-999.0);
                    }else{
                        detailBean.setLt8(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt8(-999.0);
                    }else{
                        detailBean.setHt8(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime8(Integer.parseInt(continueTime));
                    }
                    break;
                case 8:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt9(-999.0);
                    }else{
                        detailBean.setLt9(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt9(-999.0);
                    }else{
                        detailBean.setHt9(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime9(Integer.parseInt(continueTime));
                    }
                    break;
                case 9:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt10(-999.0);
                    }else{
                        detailBean.setLt10(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt10(-999.0);
                    }else{
                        detailBean.setHt10(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime10(Integer.parseInt(continueTime));
                    }
                    break;
                case 10:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt11(-999.0);
                    }else{
                        detailBean.setLt11(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt11(-999.0);
                    }else{
                        detailBean.setHt11(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime11(Integer.parseInt(continueTime));
                    }
                    break;
                case 11:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt12(-999.0);
                    }else{
                        detailBean.setLt12(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt12(-999.0);
                    }else{
                        detailBean.setHt12(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime12(Integer.parseInt(continueTime));
                    }
                    break;
                case 12:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt13(-999.0);
                    }else{
                        detailBean.setLt13(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt13(-999.0);
                    }else{
                        detailBean.setHt13(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime13(Integer.parseInt(continueTime));
                    }
                    break;
                case 13:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt14(-999.0);
                    }else{
                        detailBean.setLt14(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt14(-999.0);
                    }else{
                        detailBean.setHt14(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime14(Integer.parseInt(continueTime));
                    }
                    break;
                case 14:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt15(-999.0);
                    }else{
                        detailBean.setLt15(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt15(-999.0);
                    }else{
                        detailBean.setHt15(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime15(Integer.parseInt(continueTime));
                    }
                    break;
                case 15:
                    if ((TextUtils.isEmpty(lt) || Double.valueOf(lt)==-999 )) {
                        detailBean.setLt16(-999.0);
                    }else{
                        detailBean.setLt16(Double.valueOf(lt));
                    }
                    if (TextUtils.isEmpty(ht) || Double.valueOf(ht)==-999 ) {
                        detailBean.setHt16(-999.0);
                    }else{
                         detailBean.setHt16(Double.valueOf(ht));
                    }
                    if(!StringUtils.isNull(continueTime)){
                        detailBean.setContinueTime16(Integer.parseInt(continueTime));
                    }

                    break;
            }
        }
    }

    /**
     * preIds is scratch text for the pre-alert contact encoding in onClick.
     */
    private String preIds;
    private String ids;
    private final String saveUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overTempSet/saveOverTempAlarmSet";
    private final String deleteUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";
    private final String updateUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overTempSet/updateOverTempAlarmSet";
    /**
     * Validates in a fixed order and stops at the first failure with a toast: duration, contact
     * rows, notify frequency, pre-alert channels. Only then are the remark and notify content
     * copied in and the whole bean posted as JSON to the update URL when editing or the save URL
     * when creating.
     */
    public void requestSubmit() {

        String url;
        switch (source) {
            case 0: //编辑
                url = updateUrl;
                break;
            case 1:  //新增
                url = saveUrl;
                break;
            default:
                url = null;
                break;
        }

        if (detailBean == null) {
            return;
        }
        // A zero or negative over-temperature duration stops the save before any request is built.
        if (detailBean.getContinueTime() <= 0) {
            ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tv_temperature_limited_not_null));
            return;
        }

        // Contact rows are read only while the notify toggle is on; when it is off an empty list
        // is sent, which drops every row from the request.
        List<OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean> list = new ArrayList<>();
        if (notifyContactTbtn.isChecked()) {
        if (contactAdapter != null) {
            for (int i = 0; i < contactAdapter.getCount(); i++) {
                String minutesStr = ((TextView) notifyCtcsLstView.getChildAt(i).findViewById(R.id.et_minutes)).getText().toString();
                String contactIdsStr = contactAdapter.getTacbLst().get(i).getContactIds();
                int selID = contactAdapter.getTacbLst().get(i).getId();
                // The first row skips the blank and positive-number toasts, but its text is still
                // parsed for its notice time. Row 2 must be later than the duration: with 120
                // seconds, 2 minutes fails because 120 <= 120, while 3 passes. Each later row must
                // exceed the row before it.
                if (StringUtils.isNull(minutesStr) && i != 0) {
                    ToastUtils.show(OverTemperatureSettingDetailActivity.this,"请输入通知时间");
                    return;
                }
                if (Integer.valueOf(minutesStr) <= 0 && i != 0) {
                    ToastUtils.show(OverTemperatureSettingDetailActivity.this,"通知时间请输入大于0的整数");
                    return;
                }
                if(i >=1){
                    String lastMinuters = ((TextView) notifyCtcsLstView.getChildAt(i - 1).findViewById(R.id.et_minutes)).getText().toString();
                    if(i == 1){
                       if( Integer.valueOf(minutesStr)*60 <= detailBean.getContinueTime()){
                           ToastUtils.show(OverTemperatureSettingDetailActivity.this,"第2次通知时间需大于超温时长上限");
                           return;
                       }
                    }else{
                        if (Integer.valueOf(minutesStr) <= Integer.valueOf(lastMinuters)) {
                            ToastUtils.show(OverTemperatureSettingDetailActivity.this,"第" + (i+1) +"次通知时间需大于第"+i+"次");
                            return;
                        }
                    }

                }
                if (StringUtils.isNull(contactIdsStr)) {
                    ToastUtils.show(OverTemperatureSettingDetailActivity.this,"请选择联系人");
                    return;
                }

                OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean listBean = new OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean();

                // noticeFn numbers rows from 1, and minutes are sent as seconds, so 5 minutes
                // becomes 300.
                listBean.setNoticeFn(i + 1);
                listBean.setNoticeContinueTime(Integer.valueOf(minutesStr) * 60);
                listBean.setNoticeLinkmanAndWay(contactIdsStr);
                listBean.setId(selID);
                listBean.setAlarmSetIdX(alarmSetId);
                list.add(listBean);


            }
            detailBean.setOverTempNoticeLinkmanPOList(list);
        }
        } else {
            detailBean.setOverTempNoticeLinkmanPOList(list);
        }

        // Frequency fields are sent only when terminal notification is on: single notice sends 1;
        // every-N sends 0 and a positive minute interval.
        if (notifyPlatformOpenStatusTb.isChecked()) {
            if (onlyOneAlarmRad.isChecked()) {
                detailBean.setTerminalAlarmNoticeOnlyOne(1);
            } else if (everyNalarmRad.isChecked()) {
                detailBean.setTerminalAlarmNoticeOnlyOne(0);
                String data = notifyMinuteEt.getText().toString();
                if (StringUtils.isNull(data)) {
                    Toast.makeText(OverTemperatureSettingDetailActivity.this, "请输入通知频率间隔", Toast.LENGTH_LONG).show();
                    return;
                }
                if (Integer.valueOf(data) <= 0) {
                    Toast.makeText(OverTemperatureSettingDetailActivity.this,"通知频率间隔需输入大于0的整数", Toast.LENGTH_LONG).show();
                    return;
                }
                detailBean.setTerminalContinueOverTempTime(Integer.valueOf(data));
            }
        }

        // With pre-alert on, at least one of the four PreT values must differ from -999, so a new
        // setting whose pre-alert channels were never confirmed cannot be saved.
        if (alertOpenStatusTb.isChecked()) {
            if (detailBean.getPreT1() == -999
                    && detailBean.getPreT2() == -999
                    && detailBean.getPreT3() == -999
                    && detailBean.getPreT4() == -999) {
                Toast.makeText(OverTemperatureSettingDetailActivity.this,"预警温度需至少填写一路" , Toast.LENGTH_LONG).show();
                return;
            }
        }

        try {
            detailBean.setRemark(remarkEt.getText().toString());
            detailBean.getAlCommonAlarmSetPO().setTerminalShowContent(notifycontentEt.getText().toString());
            // serializeNulls makes unset fields go out as JSON null instead of being omitted from
            // the request.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String strInfo = gson.toJson(detailBean);
            JSONObject requestJson = new JSONObject(strInfo);

            switch (source) {
                case 0:
                    url = updateUrl;
                    break;
                case 1:
                    url = saveUrl;
                    break;
            }
            showLoadingDialog();
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverTemperatureSettingDetailActivity.this, url, requestJson), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String strInfo) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(strInfo);
                        int code = obj.optInt("code");
                        // On code 1 the server message is shown, RESULT_OK is returned and the
                        // screen closes; other codes go to HttpRespCodeFilter and the screen stays
                        // open for corrections.
                        if ("1".equals(obj.optString("code"))) {
                            ToastUtils.show(OverTemperatureSettingDetailActivity.this, obj.optString("message"));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            HttpRespCodeFilter.doCodeFilter(OverTemperatureSettingDetailActivity.this.getBaseContext(), code, obj.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(OverTemperatureSettingDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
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
     * The dialog comes from ProgressDialogLoadingBuilder with its third argument true.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在请求数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    /**
     * Comma-joined area ids from the last area result for each mode, passed back to
     * SelectAreaActivity as the preselection; they start null.
     */
    private String innerAreaIds;
    private String outerAreaIds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave every setting unchanged.
        if (resultCode == RESULT_OK) {
            // The returned carIds text is split on commas into integers for vehicleIdList, so
            // "3,8" becomes [3, 8], and isOverall becomes 0. More than one vehicle shows a count;
            // one vehicle shows its name.
            if (requestCode == SEL_MUTIL_CAR) {
                carIds = data.getStringExtra("carIds");
                String carNames = data.getStringExtra("carNames");
                int selVc = data.getIntExtra("size", 0);
                Log.d("fantasychong_car", carIds + "------" + carNames + "----" + selVc);
                if (selVc > 1) {
                    carOpenStatusTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + selVc + "辆车）");
                } else {
                    carOpenStatusTv.setText(carNames);
                }

                List<Integer> vidList = new ArrayList<>();
                String[] split = carIds.split(",");
                for (int i = 0; i < split.length; i++) {
                    vidList.add(Integer.valueOf(split[i]));
                }
                detailBean.setVehicleIdList(vidList);
                detailBean.getAlCommonAlarmSetPO().setIsOverall(0);
            } else if(requestCode == SelectAreaActivity.SEL_AREA ){
                List<SelectAreaBean> selt = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                Log.d("fanatsychong_selecList", selt.toString());
                switch (data.getStringExtra("source")) {
                    case TYPE_INNER:
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_inner_judge) + "—" + "共" + selt.size() + "个区域");
                        detailBean.setAreaInOut(2);
                        innerAreaIds = "";
                        for (int i = 0; i < selt.size(); i++) {
                            innerAreaIds += selt.get(i).getAreaID() + ",";
                        }
                        if (innerAreaIds.length() > 0) {
                            innerAreaIds = innerAreaIds.substring(0, innerAreaIds.length() - 1);
                        }
                        detailBean.setAreaIds(innerAreaIds);
                        break;
                    case TYPE_OUTER:
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_outter_judge) + "—" + "共" + selt.size() + "个区域");
                        detailBean.setAreaInOut(1);
                        outerAreaIds = "";
                        for (int i = 0; i < selt.size(); i++) {
                            outerAreaIds += selt.get(i).getAreaID() + ",";
                        }
                        if (outerAreaIds.length() > 0) {
                            outerAreaIds = outerAreaIds.substring(0, outerAreaIds.length() - 1);
                        }
                        detailBean.setAreaIds(outerAreaIds);
                        break;
                }
                // The judging dialog was left open while areas were being picked, so it is closed
                // here once the result is applied.
                if (overTempJudgeDialog != null) {
                    overTempJudgeDialog.dismiss();
                }
            } else if (requestCode ==SetTimeSlotActivity.SEL_TIME ){
                timelist = (List<SetTimeSlotBean>) data.getSerializableExtra("timelist");
                validTimeOpenStatusTv.setText(getResources().getString(R.string.tv_by_time));
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < timelist.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("；");
                    }
                    sb.append(timelist.get(i).getStartDate() + "至" + timelist.get(i).getEndDate());
                }
                String timeInfo = "";
                for (int i = 0; i < timelist.size(); i++) {
                    String startDate = timelist.get(i).getStartDate();
                    String endDate = timelist.get(i).getEndDate();
                    int startTime = (Integer.parseInt(startDate.substring(0, 2)) * 3600) + (Integer.parseInt(startDate.substring(3, 5)) * 60);
                    int endTime = (Integer.parseInt(endDate.substring(0, 2)) * 3600) + (Integer.parseInt(endDate.substring(3, 5)) * 60);
                    timeInfo += startTime + "," + endTime + ";";

                }
                String newTimeInfo = timeInfo.substring(0, timeInfo.length() - 1);
                detailBean.setJudgePattern(0);
                detailBean.getAlCommonAlarmSetPO().setAlarmTimeStr(newTimeInfo);
                validTimeInfoTv.setText(sb.toString());
                validTimeDialog.dismiss();
            }
        }
    }

    /**
     * One entry per channel as read from the loaded setting; onClick uses it to seed HTLTBeanList.
     */
    private List<HTLTBean> settingItemBeanList = new ArrayList<>();  // 温度限值

    /**
     * Channels 1 to 8 each get an entry, a name-only placeholder when both limits are -999;
     * channels 9 to 16 are added only when one limit is set. So a setting with only channel 10 set
     * gives nine entries. Limits are turned into text with String.valueOf, so a one-sided channel
     * carries "-999.0" for its other limit.
     */
    private void initHTBTList(OverTemperatureSettingDetailBean detailBean) {
        settingItemBeanList = new ArrayList<>();
        if (detailBean.getLt1() == -999 && detailBean.getHt1() == -999) {
            settingItemBeanList.add(new HTLTBean("1路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt1()), String.valueOf(detailBean.getHt1()), getResources().getString(R.string.tv_road_1),String.valueOf(detailBean.getContinueTime())));
        }
        if (detailBean.getLt2() == -999 && detailBean.getHt2() == -999) {
            settingItemBeanList.add(new HTLTBean("2路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt2()), String.valueOf(detailBean.getHt2()), getResources().getString(R.string.tv_road_2),String.valueOf(detailBean.getContinueTime2())));
        }
        if (detailBean.getLt3() == -999&& detailBean.getHt3() == -999) {
            settingItemBeanList.add(new HTLTBean("3路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt3()), String.valueOf(detailBean.getHt3()), getResources().getString(R.string.tv_road_3),String.valueOf(detailBean.getContinueTime3())));
        }
        if (detailBean.getLt4() == -999 && detailBean.getHt4() == -999) {
            settingItemBeanList.add(new HTLTBean("4路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt4()), String.valueOf(detailBean.getHt4()), getResources().getString(R.string.tv_road_4),String.valueOf(detailBean.getContinueTime4())));
        }
        if (detailBean.getLt5() == -999&& detailBean.getHt5() == -999) {
            settingItemBeanList.add(new HTLTBean("5路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt5()), String.valueOf(detailBean.getHt5()), getResources().getString(R.string.tv_road_5),String.valueOf(detailBean.getContinueTime5())));
        }
        if (detailBean.getLt6() == -999&& detailBean.getHt6() == -999) {
            settingItemBeanList.add(new HTLTBean("6路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt6()), String.valueOf(detailBean.getHt6()), getResources().getString(R.string.tv_road_6),String.valueOf(detailBean.getContinueTime6())));
        }
        if (detailBean.getLt7() == -999&& detailBean.getHt7() == -999) {
            settingItemBeanList.add(new HTLTBean("7路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt7()), String.valueOf(detailBean.getHt7()), getResources().getString(R.string.tv_road_7),String.valueOf(detailBean.getContinueTime7())));
        }
        if (detailBean.getLt8() == -999&& detailBean.getHt8() == -999) {
            settingItemBeanList.add(new HTLTBean("8路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt8()), String.valueOf(detailBean.getHt8()), getResources().getString(R.string.tv_road_8),String.valueOf(detailBean.getContinueTime8())));
        }
        if (detailBean.getLt9() != -999|| detailBean.getHt9() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt9()), String.valueOf(detailBean.getHt9()), getResources().getString(R.string.tv_road_9),String.valueOf(detailBean.getContinueTime9())));
        }
        if (detailBean.getLt10() != -999|| detailBean.getHt10() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt10()), String.valueOf(detailBean.getHt10()), getResources().getString(R.string.tv_road_10),String.valueOf(detailBean.getContinueTime10())));
        }
        if (detailBean.getLt11() != -999|| detailBean.getHt11() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt11()), String.valueOf(detailBean.getHt11()), getResources().getString(R.string.tv_road_11),String.valueOf(detailBean.getContinueTime11())));
        }
        if (detailBean.getLt12() != -999|| detailBean.getHt12() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt12()), String.valueOf(detailBean.getHt12()), getResources().getString(R.string.tv_road_12),String.valueOf(detailBean.getContinueTime12())));
        }
        if (detailBean.getLt13() != -999|| detailBean.getHt13() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt13()), String.valueOf(detailBean.getHt13()), getResources().getString(R.string.tv_road_13),String.valueOf(detailBean.getContinueTime13())));
        }
        if (detailBean.getLt14() != -999|| detailBean.getHt14() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt14()), String.valueOf(detailBean.getHt14()), getResources().getString(R.string.tv_road_14),String.valueOf(detailBean.getContinueTime14())));
        }
        if (detailBean.getLt15() != -999|| detailBean.getHt15() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt15()), String.valueOf(detailBean.getHt15()), getResources().getString(R.string.tv_road_15),String.valueOf(detailBean.getContinueTime15())));
        }
        if (detailBean.getLt16() != -999|| detailBean.getHt16() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt16()), String.valueOf(detailBean.getHt16()), getResources().getString(R.string.tv_road_16),String.valueOf(detailBean.getContinueTime16())));
        }
    }

    /**
     * Built on the first temperature-limit tap and then shared with TempLimitedDialog.
     */
    private List<HTLTBean> HTLTBeanList;
    private List<PreTBean> preTBeanList;

    /**
     * Collects only the pre-alert channels that are not -999, in channel order; the summary is
     * written only when at least one exists, so an all-unset setting keeps the layout text.
     */
    private void initPreTData(OverTemperatureSettingDetailBean bean) {
        preTBeanEditList = new ArrayList<>();
        if (bean.getPreT1() != -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_1), String.valueOf(bean.getPreT1())));

        }

        if (bean.getPreT2() != -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_2), String.valueOf(bean.getPreT2())));

        }

        if (bean.getPreT3() != -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_3), String.valueOf(bean.getPreT3())));

        }

        if (bean.getPreT4() != -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_4), String.valueOf(bean.getPreT4())));

        }
        if(preTBeanEditList.size() > 0){
            alertTempSettingOpenStatusTv.setText("共" + preTBeanEditList.size() + "路温度,预警时长上限" + seconds + "S");
        }
    }

    /**
     * Filled by initPreTData from the loaded setting and copied into preTBeanList on the first
     * pre-alert tap.
     */
    private List<PreTBean> preTBeanEditList = new ArrayList<>(); //编辑的是拿后台返回的数据
    /**
     * Also fires for setChecked calls made in code, as long as the state changes, so loading and
     * the cascades below pass through here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (detailBean == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsAlarmSound(isChecked ? 1 : 0);
                break;
            case R.id.overtemperaturesettingdetail_callPoliceOpenStatusTb:
                callPoliceOpenStatusAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.getAlCommonAlarmSetPO().setIsApply(isChecked ? 1 : 0);
                // Turning the alarm off also unchecks pre-alert, which re-enters this method for
                // that toggle, hiding its layout and setting isPreApply 0.
                if(!isChecked){
                    alertOpenStatusTb.setChecked(false);
                }
                break;
            case R.id.overtemperaturesettingdetail_notifyPlatformOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsTerminalShow(isChecked ? 1 : 0);
                if(isChecked){
                    notifyRateLay.setVisibility(View.VISIBLE);
                    notifyLay.setVisibility(View.VISIBLE);
                }else{
                    notifyRateLay.setVisibility(View.GONE);
                    notifyLay.setVisibility(View.GONE);
                }
                break;
            case R.id.overtemperaturesettingdetail_platformShowOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsPlatformShow(isChecked ? 1 : 0);
                break;
            case R.id.overtemperaturesettingdetail_alertOpenStatusTb:
                alertOpenStatusAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.setIsPreApply(isChecked ? 1 : 0);
                break;
            case R.id.tbtn_notify_person_status:
                if (isChecked) {
                    // Contacts need a nonzero duration because row times are derived from it;
                    // unchecking here re-enters this method with false, which hides the rows and
                    // sets isNotifyLinkman 0.
                    if(detailBean.getContinueTime() == 0){
                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tv_temperature_limited_not_null));
                        notifyContactTbtn.setChecked(false);
                        return ;
                    }
                    notifyContactsLay.setVisibility(View.VISIBLE);
                    initNotifyContactViews();
                    detailBean.getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                } else {
                    notifyContactsLay.setVisibility(View.GONE);
                    detailBean.getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                }
                break;
        }
    }

    /**
     * In create mode every activation starts one fresh row whose minutes are channel 1's duration
     * in whole minutes, replacing earlier rows. In edit mode the loaded adapter is reattached if
     * it exists. The add button then follows the five-row cap, or is hidden with no adapter.
     */
    private void initNotifyContactViews() {

        if (source == 1) {
            List<TempAlarmContactBean> tacbLst = new ArrayList<>();
            TempAlarmContactBean bean = new TempAlarmContactBean();
            bean.setMinutes(detailBean.getContinueTime() / 60);
            bean.setContactIds("");
            bean.setContactName("");
            tacbLst.add(bean);
            contactAdapter = new TempAlarmContactAdapter(OverTemperatureSettingDetailActivity.this, tacbLst, adapterCall);
            notifyCtcsLstView.setAdapter(contactAdapter);
        } else {
            if (contactAdapter != null) {
                notifyCtcsLstView.setAdapter(contactAdapter);
                contactAdapter.notifyDataSetChanged();
            }
        }
        if (contactAdapter != null && contactAdapter.getCount() < 5) {
            addNotifyTv.setVisibility(View.VISIBLE);
        } else {
            addNotifyTv.setVisibility(View.GONE);
        }

    }

    /**
     * After each layout pass, compares the visible window frame with the root view's height. A gap
     * over 100 pixels scrolls main by how far scroll's bottom lies below the visible frame: with
     * the frame ending at 1200 and the view's bottom at 1800, it scrolls 600. Any smaller gap
     * resets the scroll to the top.
     */
    private void addLayoutListener(final View main, final View scroll) {

        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int mainInvisibleHeight = main.getRootView().getHeight()
                        - rect.bottom;
                System.out.println(scroll.getBottom());
                if (mainInvisibleHeight > 100) {
                    int[] location = new int[2];
                    scroll.getLocationOnScreen(location);
                    int scrollHeight = (location[1] + scroll.getHeight())
                            - rect.bottom;
                    main.scrollTo(0, scrollHeight);
                } else {
                    main.scrollTo(0, 0);
                }
            }
        });
    }

}
