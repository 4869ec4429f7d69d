/*
 * Edits one over-temperature alarm setting. In edit mode it fetches the saved setting and maps it
 * onto the form; in create mode initViews builds a default model. In both modes, toggles, list
 * dialogs and child pickers write the user's choices into the shared detailBean, and the views
 * mostly mirror that bean. requestSubmit checks the bean against the visible controls, serializes
 * it with Gson and posts it; requestDelete and the contact-row callbacks send their own requests.
 * The source extra picks the mode (1 creates, 0 edits), and each threshold field holds -999.0 when
 * unset.
 */
package com.beldalin.brivaren.ui.dynamic.overtemperature;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;
import com.beldalin.brivaren.data.model.OverTemperatureSettingDetailBean;
import com.beldalin.brivaren.data.model.PreTBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.TempAlarmContactBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterSelContactCall;
import com.beldalin.brivaren.ui.adapter.TempAlarmContactAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CallPoliceTimeDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dialog.TempAlertDialog;
import com.beldalin.brivaren.ui.dialog.TempLimitedDialog;
import com.beldalin.brivaren.ui.dialog.TerminalAlertSettingDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectMultiAreaActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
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
 * Also serves as the checked-change listener for the six toggles registered in initViews.
 * onCheckedChanged routes each change by view id, so a new toggle needs both a registration there
 * and a case in that switch.
 */
public class OverTemperatureSettingDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Passed as the first argument to TerminalAlertSettingDialog when the device popup text is
     * edited.
     */
    public static final String TYPE_TEMP = "type_temp";
    /**
     * TYPE_INNER and TYPE_OUTER are sent to SelectMultiAreaActivity. onActivityResult compares
     * them with the "source" extra it gets back, to tell whether the picked areas are for
     * inside-area or outside-area judging.
     */
    private static final String TYPE_INNER = "type_inner";
    private static final String TYPE_OUTER = "type_outer";

    @ViewInject(id = R.id.overtemperaturesettingdetail_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * The back button only finishes the activity. No result is set, so the caller receives the
     * default cancelled result.
     */
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView createTv;
    /**
     * Tapping this row does something only in create mode (source == 1). In edit mode the vehicle
     * scope is shown but cannot be changed, and arrow1 is hidden to match.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_carLayout, click = "onClick")
    RelativeLayout carLayout;//设置车辆layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_carOpenStatusTv)
    TextView carOpenStatusTv;//设置车辆type
    /**
     * Mirrors isApply in the bean. Switching it off also forces the pre-alert toggle off, through
     * onCheckedChanged.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;//开启超温报警type
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertTempSettingOpenStatusTv)
    TextView alertTempSettingOpenStatusTv;//预警温度设置type
    @ViewInject(id = R.id.overtemperaturesettingdetail_tempLimitedOpenStatusTv)
    TextView tempLimitedOpenStatusTv;//温度限制时长type
    @ViewInject(id = R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb)
    ToggleButton voiceAlertOpenStatusTb;//超温语音播报type
    @ViewInject(id = R.id.overtemperaturesettingdetail_overTempJudgeOpenStatusTv)
    TextView overTempJudgeOpenStatusTv;//超温判断type
    @ViewInject(id = R.id.overtemperaturesettingdetail_overTempJudgeLayout, click = "onClick")
    RelativeLayout overTempJudgeLayout;//超温判断layout
    /**
     * This block is shown only while the alarm toggle is on. Its visibility is set both when the
     * saved setting loads and on every change of that toggle.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusAllLayout)
    LinearLayout callPoliceOpenStatusAllLayout;//开启超温报警
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertOpenStatusAllLayout)
    LinearLayout alertOpenStatusAllLayout;//开启超温预警
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertOpenStatusTb)
    ToggleButton alertOpenStatusTb;
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertTempSettingLayout, click = "onClick")
    RelativeLayout alertTempSettingLayout;//预警温度设置layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_tempLimitedLayout, click = "onClick")
    RelativeLayout tempLimitedLayout;//设置温度限制时长layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeOpenStatusTv)
    TextView validTimeOpenStatusTv;//生效时间type
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeInfoTv)
    TextView validTimeInfoTv;//生效时间值
    @ViewInject(id = R.id.overtemperaturesettingdetail_validTimeLayout, click = "onClick")
    RelativeLayout validTimeLayout;//生效时间layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_notifyPlatformOpenStatusTb)
    ToggleButton notifyPlatformOpenStatusTb;//开启平台通知
    @ViewInject(id = R.id.overtemperaturesettingdetail_quickPhotoLayout, click = "onClick")
    RelativeLayout quickPhotoLayout;//快拍调度layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_quickPhotoOpenStatusTv)
    TextView quickPhotoOpenStatusTv;//快拍调度type
    @ViewInject(id = R.id.overtemperaturesettingdetail_platformShowOpenStatusTb)
    ToggleButton platformShowOpenStatusTb;//平台显示超温报警信息type
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertPersonLayout, click = "onClick")
    RelativeLayout alertPersonLayout;//预警通知人员layout
    @ViewInject(id = R.id.overtemperaturesettingdetail_alertPersonOpenStatusTv)
    TextView alertPersonOpenStatusTv;//预警通知人员type
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingOpenStatusTv)
    TextView terminalAlertSettingOpenStatusTv;//设备弹窗type
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingInfoTv)
    TextView terminalAlertSettingInfoTv;//设备弹窗value
    @ViewInject(id = R.id.overtemperaturesettingdetail_terminalAlertSettingLayout, click = "onClick")
    RelativeLayout terminalAlertSettingLayout;//设备弹窗layout
    /**
     * Arrow shown beside the vehicle row in create mode and made invisible in edit mode, matching
     * whether the row reacts to taps.
     */
    @ViewInject(id = R.id.arrow1)
    ImageView arrow1;
    /**
     * Root layout that addLayoutListener scrolls up by the keyboard's overlap. It is passed as
     * both the observed view and the measured view.
     */
    @ViewInject(id = R.id.layout)
    LinearLayout layout;//整体布局layout
    @ViewInject(click = "onClick", id = R.id.overtemperaturesettingdetail_notifyPersonLayout)
    RelativeLayout notifyPersonLayout;//通知人员
    @ViewInject(id = R.id.overtemperaturesettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv;//通知人员type

    /**
     * The model that every section reads and writes, and the body of the submit request. In edit
     * mode it stays null until the load succeeds, which is why onCheckedChanged and requestSubmit
     * return early while it is null.
     */
    private OverTemperatureSettingDetailBean detailBean;
    /**
     * Assigned only in create mode, where it becomes the bean's nested part. All later reads and
     * writes go through detailBean.getAlCommonAlarmSetPO(), so this field is not kept in sync in
     * edit mode.
     */
    private OverTemperatureSettingDetailBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * Request code for the vehicle picker. onActivityResult matches it to parse the returned
     * carIds.
     */
    private final int SEL_MUTIL_CAR = 4104;

    /**
     * Photo or video capture settings for the quick-photo row. The first time a non-close option
     * is chosen, they are built from the bean's photo fields; after that they are replaced by
     * whatever SplashSetDialog returns, so the dialog reopens with the last choice.
     */
    private SplashData selSplanSet;
    /**
     * Both threshold dialogs are created once and reused. Because they hold the same HTLTBeanList
     * or preTBeanList objects, later openings show the values last confirmed.
     */
    private TempLimitedDialog tempLimitedDialog;
    private CallPoliceTimeDialog timeDialog;
    /**
     * Unlike carDialog, these choice dialogs are rebuilt on each tap, so each one preselects the
     * option that matches the row's current label.
     */
    private ListViewStringDialog overTempJudgeDialog, validTimeDialog, notifyPersonDialog, alertPersonDialog,
            carDialog, terminalAlertDialog, quickPhotoDialog;
    /**
     * Contact picker for a single notification row. It is rebuilt in toSelContact with that row's
     * decoded contacts as the preselection.
     */
    private ListViewContactDialog ctcDialog;
    private Dialog prodia;
    /**
     * Decoded contacts of the notification row being edited. It is cleared and refilled on each
     * toSelContact.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    /**
     * Pre-alert contacts. They are parsed from preLinkmanId on load and replaced by the picker
     * result, then passed back as the preselection.
     */
    private List<ContactListBean> alertPersonSelectlist = new ArrayList<>();

    /**
     * Device popup text. Null or empty makes the info row show the hint string in grey instead.
     */
    private String terminalContent;
    private String ids;
    /**
     * Pre-alert contacts encoded as "contactId:type" pairs joined by commas, then written to the
     * bean's preLinkmanId.
     */
    private String preIds;
    /**
     * Comma-joined area ids from the last area pick, or from the load. They are passed back to
     * SelectMultiAreaActivity so the previous areas are preselected.
     */
    private String innerAreaIds;
    private String outerAreaIds;
    /**
     * Date bounds for the by-date option, kept as year-month-day with no zero padding. Their
     * defaults are today and tomorrow from initViews. Each date picker checks its choice against
     * the other bound.
     */
    private String validStartime;
    private String validEndTime;
    private Calendar calendar;
    /**
     * Comma-joined vehicle ids from the vehicle picker. An empty string goes with the all-vehicles
     * choice, and the picker receives the current value as its preselection.
     */
    private String carIds = "";
    /**
     * Privilege string from shared preferences. MenuPrivateBean.hasOptPrivate(menuPriv, 83)
     * returns an int array: a 0 at index 1 hides the delete text, index 0 gates submit in create
     * mode, and index 2 gates submit in edit mode and contact-row removal.
     */
    private String menuPriv;
    /**
     * Up to five labelled time slots. They are handed to SetTimeSlotActivity and replaced by its
     * result.
     */
    private List<SetTimeSlotBean> timelist;
    /**
     * 0 means edit an existing setting and 1 means create a new one. The same value picks the
     * title, the default bean, the submit URL and how the contact list is started.
     */
    private int source;
    /**
     * Id of the setting being edited. It stays 0 when launched through the create overload, and is
     * used by the load, delete and notice-row requests.
     */
    private int alarmSetId;
    /**
     * Adapter for the timed notification rows, capped at five rows by the add-button logic. Row 0
     * holds the first notification, whose minutes are not validated on submit.
     */
    private TempAlarmContactAdapter contactAdapter;
    /**
     * Alarm threshold rows handed to TempLimitedDialog. Index i stands for road i+1 when
     * initHTLTSubmitData writes the bean back.
     */
    private List<HTLTBean> HTLTBeanList;
    /**
     * Alarm threshold rows rebuilt from the bean by initHTBTList. Roads 1–8 always get a row;
     * roads 9–16 get one only when either limit is set.
     */
    private List<HTLTBean> settingItemBeanList = new ArrayList<>();
    /**
     * Eight pre-alert rows handed to TempAlertDialog. Index i maps to road i+1 in
     * initPreTSubmitData, which reads indexes 0 to 7 and therefore needs all eight.
     */
    private List<PreTBean> preTBeanList;
    /**
     * Road 1's alarm duration as text. It is passed to TempLimitedDialog when that dialog is first
     * built.
     */
    private String tempLimitedContent;
    /**
     * Pre-alert values read from the bean by initPreTData, one row per road 1–8. They seed
     * preTBeanList the first time it is built.
     */
    private List<PreTBean> preTBeanEditList = new ArrayList<>();
    private TempAlertDialog alertDialog;
    private TerminalAlertSettingDialog terminalDialog;
    /**
     * Zero-padded hour and minute parts, reused for each slot while the saved alarmTimeStr is
     * decoded.
     */
    private String endMinData;
    private String endHourData;
    private String startMinData;
    private String startHourData;

    /**
     * Pre-alert duration shown as "...S" in the pre-alert label. It is fed to TempAlertDialog and
     * parsed back into preContinueTime when that dialog is confirmed.
     */
    private String seconds;

    /**
     * The two radio buttons pick once-only terminal notification or repeating notification. The
     * repeating choice reads its interval from notifyMinuteEt on submit.
     */
    @ViewInject(id = R.id.rad_only_one_alarm)
    RadioButton onlyOneAlarmRad;
    @ViewInject(id = R.id.rad_every_nalarm)
    RadioButton everyNalarmRad;
    @ViewInject(id = R.id.lay_notify_rate)
    LinearLayout notifyRateLay;
    @ViewInject(id = R.id.grp_notify_rate)
    RadioGroup notifyRateRgp;
    @ViewInject(id = R.id.et_notify_minutes)
    EditText notifyMinuteEt;
    @ViewInject(id = R.id.lay_notify_contacts)
    LinearLayout notifyContactsLay;
    @ViewInject(id = R.id.lst_notify_contacts)
    MyListView notifyCtcsLstView;
    @ViewInject(id = R.id.tv_add_notify, click = "onClick")
    TextView addNotifyTv;
    /**
     * Toggle for the timed contact notifications. Turning it on is refused while road 1's alarm
     * duration is 0.
     */
    @ViewInject(id = R.id.tbtn_notify_person_status)
    ToggleButton notifyContactTbtn;
    /**
     * Counts the pre-alert roads that have any value. initPreTData only increments it; it is
     * called once after each successful load.
     */
    int totalCount = 0;

    @ViewInject(id = R.id.detail_tipTv, click = "onClick")
    TextView tipTv;
    @ViewInject(id = R.id.detail_notifycontentEt)
    EditText notifycontentEt;
    @ViewInject(id = R.id.detail_numTv)
    TextView numTv;

    /**
     * Hidden in initViews when the privilege entry for the current mode is 0.
     */
    @ViewInject(id = R.id.overtemperaturesettingdetail_sureBtn, click = "onClick")
    Button sureBtn;
    @ViewInject(id = R.id.detail_notifyLay)
    LinearLayout notifyLay;
    @ViewInject(id = R.id.overtemperaturesettingdetail_remarkEt)
    EditText remarkEt;


    /**
     * Opens an existing setting for editing and waits for a result with request code 0.
     * initGetIntent reads only type_source and alarmSetId back; the dataBean extra serves only as
     * one of the three keys that must all be present.
     */
    public static void start(Activity context, int source, int alarmSetId, OverTemperatureSettingBean.DataBean dataBean) {
        Intent intent = new Intent(context, OverTemperatureSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        intent.putExtra("alarmSetId", alarmSetId);
        intent.putExtra("dataBean", dataBean);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Create-mode launch. Without the alarmSetId extra, alarmSetId stays 0.
     */
    public static void start(Activity context, int source) {
        Intent intent = new Intent(context, OverTemperatureSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        context.startActivityForResult(intent, 0);
    }

    /**
     * The order in onCreate matters. menuPriv and source must be read before initViews, which uses
     * both. The load starts after initViews, so the toggle listeners already exist when
     * dealDetailRet sets their states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtemperaturesettingdetail);
        // Read once. Later privilege checks in onClick and the contact callbacks reuse this
        // string.
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        // Must run before initViews, which switches on source.
        initGetIntent();
        initViews();
        // Only edit mode loads from the server. Create mode keeps the defaults that initViews
        // placed in detailBean.
        if (source == 0) {
            initData();
        }
        // Watches the root layout so the form scrolls up when the soft keyboard covers it.
        addLayoutListener(layout, layout);
    }

    /**
     * Missing extras leave source at 0, so a bare launch is treated as edit mode with alarmSetId
     * 0.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            // alarmSetId is taken only when all three extras are present. The following check
            // re-reads source whenever type_source alone exists.
            if (getIntent().hasExtra("type_source")
                    && getIntent().hasExtra("alarmSetId")
                    && getIntent().hasExtra("dataBean")) {
                source = getIntent().getIntExtra("type_source", 0);
                alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
            }
            if (getIntent().hasExtra("type_source")) {
                source = getIntent().getIntExtra("type_source", 0);
            }
        }
    }

    /**
     * Fetches the saved setting by alarmSetId with a GET. Success is handed to dealDetailRet; a
     * failure only shows a network toast and leaves detailBean null.
     */
    private void initData() {
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(alarmSetId));
        HttpUtils.getFinalClinet(this).get(YunUrlHelper.getOverTempAlarmSet(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // No loading dialog was shown for this request. hiddenLoadingDialog does nothing
                // when prodia is null or not showing.
                hiddenLoadingDialog();
                dealDetailRet(json);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                OverTemperatureSettingDetailActivity.this.hiddenLoadingDialog();
                Toast.makeText(OverTemperatureSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps the server result onto both detailBean and the form, one section at a time. Only code 1
     * is handled; any other code leaves the form untouched with no message. A malformed body only
     * prints a stack trace.
     */
    private void dealDetailRet(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optInt reads a missing code as 0, which falls through to the no-op path.
            if (obj.optInt("code") == 1) {
                JSONObject result = obj.optJSONObject("result");
                Gson gson = new Gson();
                detailBean = gson.fromJson(result.toString(), OverTemperatureSettingDetailBean.class);
                Log.d("fan_detail", detailBean.toString());
                //1.设置车辆
                createTv.setVisibility(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? View.GONE : View.VISIBLE);
                // Even for a per-vehicle setting, the delete text is hidden when privilege index 1
                // is 0.
                if (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[1] == 0) {
                    createTv.setVisibility(View.GONE);
                }
                // An overall setting shows the all-vehicles label; otherwise the vehicle number
                // from the result is shown.
                carOpenStatusTv.setText(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getVehicleNo());

                //2.开启超温报警
                callPoliceOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsApply() == 1);
                // The setChecked call above has already fired onCheckedChanged, which writes
                // isApply back and may force the pre-alert toggle off. The visibility set here
                // repeats what that listener did.
                callPoliceOpenStatusAllLayout.setVisibility(callPoliceOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                //3.设置热电偶
                initHTBTList(detailBean);
                // HTLTBeanList is null only on this first load, so a reload does not rebuild it.
                // initHTBTList always adds rows for roads 1–8, so settingItemBeanList has at least
                // eight rows here and the first branch runs, naming rows "1路", "2路" and so on.
                if (HTLTBeanList == null || HTLTBeanList.size() == 0) {
                    HTLTBeanList = new ArrayList<HTLTBean>();
                    if (settingItemBeanList.size() != 0 && settingItemBeanList.size() >= 8 && settingItemBeanList != null) {
                        for (int i = 0; i < settingItemBeanList.size(); i++) {
                            HTLTBeanList.add(new HTLTBean((i + 1) + "路"));
                        }
                    } else {
                        HTLTBeanList.add(new HTLTBean("1路"));
                        HTLTBeanList.add(new HTLTBean("2路"));
                        HTLTBeanList.add(new HTLTBean("3路"));
                        HTLTBeanList.add(new HTLTBean("4路"));
                        HTLTBeanList.add(new HTLTBean("5路"));
                        HTLTBeanList.add(new HTLTBean("6路"));
                        HTLTBeanList.add(new HTLTBean("7路"));
                        HTLTBeanList.add(new HTLTBean("8路"));
                    }

                    // Copies limits and duration from each settingItemBeanList row to the
                    // HTLTBeanList row with the same name. HTLTBeanList rows without a match keep
                    // their blank defaults. A negative duration is not copied.
                    for (int i = 0; i < settingItemBeanList.size(); i++) {
                        for (int j = 0; j < HTLTBeanList.size(); j++) {
                            if (settingItemBeanList.get(i).getName().equals(HTLTBeanList.get(j).getName())) {
                                HTLTBeanList.get(j).setHt(settingItemBeanList.get(i).getHt());
                                HTLTBeanList.get(j).setLt(settingItemBeanList.get(i).getLt());
                                String continueTime = settingItemBeanList.get(i).getContinueTime();
                                if (Integer.valueOf(continueTime) >= 0) {
                                    HTLTBeanList.get(j).setContinueTime(continueTime);
                                }
                            }
                        }
                    }
                }
                //4.温度限制时长
                tempLimitedContent = String.valueOf(detailBean.getContinueTime());
                // Counts roads where either limit string is non-null per StringUtils.isNull. A set
                // row stores both sides through String.valueOf, so a road with only its high limit
                // set still counts once.
                int roadTagNumber = 0;
                for (int i = 0; i < settingItemBeanList.size(); i++) {
                    if (!StringUtils.isNull(settingItemBeanList.get(i).getLt()) || !StringUtils.isNull(settingItemBeanList.get(i).getHt())) {
                        roadTagNumber++;
                    }
                }
                // An empty row list shows the "please set" text. Otherwise the count is shown, for
                // example "共3路温度" for three roads.
                tempLimitedOpenStatusTv.setText(settingItemBeanList.size() == 0 ? getResources().getString(R.string.tv_please_set) : "共" + roadTagNumber + "路温度");

                //5.超温语音播报
                voiceAlertOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsAlarmSound() == 1);

                //6.超温通知联系人
                if (detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
                    // setChecked(true) fires onCheckedChanged. If road 1's duration is 0, it
                    // unchecks the toggle again with a toast. Otherwise it shows the contact
                    // block, and the list it attaches is replaced by the adapter built just below.
                    // setChecked(false) on an already unchecked toggle fires nothing.
                    notifyContactTbtn.setChecked(true);
                } else {
                    notifyContactTbtn.setChecked(false);
                }
                // Each saved notice becomes one adapter row. Seconds are turned into whole minutes
                // by integer division, so 150 s shows as 2.
                List<OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList
                        = detailBean.getOverTempNoticeLinkmanPOList();
                List<TempAlarmContactBean> tacbLst = new ArrayList<TempAlarmContactBean>();
                for (int i = 0; i < overTempNoticeLinkmanPOList.size(); i++) {
                    TempAlarmContactBean tempAlarmContactBean = new TempAlarmContactBean();
                    tempAlarmContactBean.setId(overTempNoticeLinkmanPOList.get(i).getId());
                    tempAlarmContactBean.setContactIds(overTempNoticeLinkmanPOList.get(i).getNoticeLinkmanAndWay());
                    tempAlarmContactBean.setMinutes(overTempNoticeLinkmanPOList.get(i).getNoticeContinueTime() / 60);
                    tacbLst.add(tempAlarmContactBean);
                }
                contactAdapter = new TempAlarmContactAdapter(this, tacbLst, adapterCall);
                notifyCtcsLstView.setAdapter(contactAdapter);
                // Rows are capped at five: the add text appears only while fewer are present.
                if (tacbLst.size() < 5) {
                    addNotifyTv.setVisibility(View.VISIBLE);
                } else {
                    addNotifyTv.setVisibility(View.GONE);
                }
                // areaInOut 0 judges everywhere, 1 outside the saved areas and 2 inside them. The
                // area count comes from splitting the ids, so "3,7,9" shows three areas. The ids
                // are kept so the area picker can preselect them.
                int areaInOut = detailBean.getAreaInOut();
                switch (areaInOut) {
                    case 0:
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_whole_judge));
                        break;
                    case 1:
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_outter_judge) + "-共" + detailBean.getAreaIds().split(",").length + "个区域");
                        outerAreaIds = detailBean.getAreaIds();
                        break;
                    case 2:
                        overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_inner_judge) + "-共" + detailBean.getAreaIds().split(",").length + "个区域");
                        innerAreaIds = detailBean.getAreaIds();
                        break;
                    default:
                        break;
                }

                // judgePattern 0 means by daily time slots and 1 means by a date range. This label
                // text is compared later to preselect the valid-time chooser.
                validTimeOpenStatusTv.setText(detailBean.getJudgePattern() == 0 ? getResources().getString(R.string.tv_by_time) :
                        getResources().getString(R.string.tv_by_date));
                switch (detailBean.getJudgePattern()) {
                    case 0:
                        // alarmTimeStr holds "start,end" pairs in seconds from midnight, separated
                        // by ";". Any part containing "NaN" is read as 0. An empty string leaves
                        // timelist unset and the info label unchanged.
                        if (!TextUtils.isEmpty(detailBean.getAlCommonAlarmSetPO().getAlarmTimeStr())) {
                            String[] abstractTime = detailBean.getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
                            String textTime = "";
                            timelist = new ArrayList<SetTimeSlotBean>();
                            for (int i = 0, len = abstractTime.length; i < len; i++) {
                                String[] shortAbs = abstractTime[i].split(",");
                                // Splits seconds into hour and minute. For the create default
                                // "0,86399", the start is 0:0 and the end is 86399/3600 = 23 with
                                // (86399 % 3600)/60 = 59, shown as 00:00 to 23:59.
                                long startHour = shortAbs[0].contains("NaN") ? 0 : Long.valueOf(shortAbs[0]) / 3600;
                                long startMin = shortAbs[0].contains("NaN") ? 0 : (Long.valueOf(shortAbs[0]) % 3600) / 60;
                                long endHour = shortAbs[1].contains("NaN") ? 0 : Long.valueOf(shortAbs[1]) / 3600;
                                long endMin = shortAbs[1].contains("NaN") ? 0 : (Long.valueOf(shortAbs[1]) % 3600) / 60;
                                Log.d("fanatscyhong_times", endHour + "----" + endMin);

                                // Pads each part to two digits so the label and SetTimeSlotBean
                                // hold "HH:mm". onActivityResult parses that format back by fixed
                                // character positions.
                                if (startHour < 10) {
                                    startHourData = "0" + startHour;
                                } else {
                                    startHourData = String.valueOf(startHour);
                                }
                                if (startMin < 10) {
                                    startMinData = "0" + startMin;
                                } else {
                                    startMinData = String.valueOf(startMin);
                                }

                                if (endHour < 10) {
                                    endHourData = "0" + endHour;
                                } else {
                                    endHourData = String.valueOf(endHour);
                                }
                                if (endMin < 10) {
                                    endMinData = "0" + endMin;
                                } else {
                                    endMinData = String.valueOf(endMin);
                                }
                                String startTime = startHourData + ":" + startMinData;
                                String endTime = endHourData + ":" + endMinData;
                                // Every slot is appended to the label with a full-width "；", and
                                // the last one is trimmed below. Only the first five slots get a
                                // SetTimeSlotBean with a numbered tip.
                                textTime += startTime + "至" + endTime + "；";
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
                                    default:
                                        break;
                                }

                            }
                            if (textTime.length() > 0) {
                                textTime = textTime.substring(0, (textTime.length() - 1));
                            }
                            validTimeInfoTv.setText(textTime);
                        }
                        break;
                    case 1:
                        // Formatting errors are printed and swallowed, which leaves the info label
                        // with its previous text.
                        try {
                            validTimeInfoTv.setText(TimeUtils.getDateToString(detailBean.getbAlarmDate()) + "至" + TimeUtils.getDateToString(detailBean.geteAlarmDate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                //8、快拍调度
                String quickSplesh = "";
                // isPhoto 1 shows the photo option and 2 the video option; any other value shows
                // close. The quick-photo chooser preselects by comparing against these same
                // strings.
                switch (detailBean.getAlCommonAlarmSetPO().getIsPhoto()) {
                    case 1:
                        quickSplesh = getResources().getString(R.string.tv_open_take_photo);
                        break;
                    case 2:
                        quickSplesh = getResources().getString(R.string.tv_open_10s_video);
                        break;
                    default:
                        quickSplesh = getResources().getString(R.string.close);
                        break;
                }
                quickPhotoOpenStatusTv.setText(quickSplesh);

                // Checking this toggle fires onCheckedChanged, which shows the frequency and
                // content blocks. The radio buttons are set only when the terminal notice is on.
                notifyPlatformOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1);
                if (detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1) {
                    // 1 selects once-only; 0 selects repeating and fills in the stored interval.
                    // Other values leave both radios as the layout set them.
                    if (detailBean.getTerminalAlarmNoticeOnlyOne() == 1) {
                        onlyOneAlarmRad.setChecked(true);
                    } else if (detailBean.getTerminalAlarmNoticeOnlyOne() == 0) {
                        everyNalarmRad.setChecked(true);
                        notifyMinuteEt.setText(String.valueOf(detailBean.getTerminalContinueOverTempTime()));
                    }
                }
                //10、平台显示超温报警信息
                platformShowOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsPlatformShow() == 1);

                //11、开启超温预警
                alertOpenStatusTb.setChecked(detailBean.getIsPreApply() == 1);
                // Checking the pre-alert toggle fires onCheckedChanged, which forces the alarm
                // toggle on and sets isApply to 1. A setting saved with the alarm off but
                // pre-alert on therefore loads with the alarm on.
                alertOpenStatusAllLayout.setVisibility(alertOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);

                // Set before initPreTData, because that method builds its label from seconds.
                seconds = String.valueOf(detailBean.getPreContinueTime());
                //12、预警温度设置
                initPreTData(detailBean);
                // Built only when preTBeanList is still empty: eight blank rows, then filled from
                // preTBeanEditList by index. The same fallback in onClick covers create mode,
                // where no load ran.
                if (preTBeanList == null || preTBeanList.size() == 0) {
                    preTBeanList = new ArrayList<PreTBean>();
                    for (int i = 0; i < 8; i++) {
                        preTBeanList.add(new PreTBean());
                    }
                    for (int i = 0; i < preTBeanEditList.size(); i++) {
                        PreTBean preTBean = preTBeanList.get(i);
                        preTBean.setPreHigh(preTBeanEditList.get(i).getPreHigh());
                        preTBean.setPreLow(preTBeanEditList.get(i).getPreLow());
                    }
                }

                //13、预警通知人员
                String alerPersonInfo = "";
                //根据返回选人id，进行暂存
                String contacts = detailBean.getPreLinkmanId();
                //取得list id;和type
                if (!TextUtils.isEmpty(contacts) && contacts.length() > 0) {
                    // preLinkmanId holds "id:type" pairs separated by commas. The type is read
                    // from the last character and the id is everything before the last two
                    // characters, so "15:5" gives id "15". The type digit must be a single
                    // character.
                    String[] contactArr = contacts.split(",");
                    alerPersonInfo = "开启（已选" + contactArr.length + "个联系人，可重新选择）";
                    alertPersonSelectlist.clear();
                    for (int i = 0; i < contactArr.length; i++) {
                        boolean isMessage = false;
                        boolean isEmail = false;
                        boolean isWeiXin = false;
                        // The type digit is a bit mask: 1 for message, 2 for email, 4 for WeChat.
                        // So 5 selects message and WeChat, and 7 selects all three. Any other
                        // character leaves all three off.
                        switch (contactArr[i].substring(contactArr[i].length() - 1)) {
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
                                isWeiXin = true;
                                break;
                            case "5":
                                isMessage = true;
                                isWeiXin = true;
                                break;
                            case "6":
                                isEmail = true;
                                isWeiXin = true;
                                break;
                            case "7":
                                isEmail = true;
                                isMessage = true;
                                isWeiXin = true;
                                break;
                            default:
                                break;
                        }
                        alertPersonSelectlist.add(new ContactListBean(contactArr[i].substring(0, contactArr[i].length() - 2), isMessage, isEmail, isWeiXin));
                    }
                } else {
                    alerPersonInfo = getResources().getString(R.string.close);
                }
                // Rows carry a non-empty label here, so a later tap on the pre-alert contact row
                // preselects the second option.
                alertPersonOpenStatusTv.setText(alerPersonInfo);

                //14、设备弹窗
                terminalAlertSettingOpenStatusTv.setText(detailBean.getIsPreTerminalShow() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                // The stored text is taken only when the device popup is on. Otherwise
                // terminalContent keeps its previous value.
                if (detailBean.getIsPreTerminalShow() == 1) {
                    terminalContent = detailBean.getPreTerminalShowText();
                }
                // The grey colour is chosen by comparing the label with the hint text, so the
                // colour follows whatever the label actually shows.
                terminalAlertSettingInfoTv.setText(TextUtils.isEmpty(terminalContent) ? getResources().getString(R.string.tip_terminal_alert) : terminalContent);
                terminalAlertSettingInfoTv.setTextColor(getResources().getString(R.string.tip_terminal_alert).equals(terminalAlertSettingInfoTv.getText().toString())
                        ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.tx_black_333333));
                // Filling the content field also fires the TextWatcher, but the counter is set
                // here directly in "n/100" form as well.
                notifycontentEt.setText(detailBean.getAlCommonAlarmSetPO().getTerminalShowContent());
                numTv.setText(detailBean.getAlCommonAlarmSetPO().getTerminalShowContent().length() + "/100");
                // The remark is read back from this field only at submit time.
                remarkEt.setText(detailBean.getRemark());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the title bar, toggle listeners, character counter, default dates and submit
     * visibility for both modes. In create mode it also builds the full default bean.
     */
    private void initViews() {
        switch (source) {
            // Defaults for a new setting: all vehicles, alarm on, shown on the platform, judged
            // everywhere, by time slot over the whole day. Every alarm and pre-alert threshold is
            // -999.0, meaning unset.
            case 1://新增
                titleTv.setText(R.string.tv_temperature_callpolice_setting_edit);
                createTv.setVisibility(View.GONE);
                detailBean = new OverTemperatureSettingDetailBean();
                alCommonAlarmSetPO = new OverTemperatureSettingDetailBean.AlCommonAlarmSetPOBean();
                arrow1.setVisibility(View.VISIBLE);

                alCommonAlarmSetPO.setIsOverall(1);
                alCommonAlarmSetPO.setIsApply(1);
                alCommonAlarmSetPO.setIsPlatformShow(1);

                detailBean.setAreaInOut(0);
                detailBean.setJudgePattern(0);
                detailBean.setAlCommonAlarmSetPO(alCommonAlarmSetPO);
                // "0,86399" is one slot in seconds from midnight, 00:00 through 23:59:59, so a new
                // setting applies all day.
                detailBean.getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");

                // Roads 1–16 start with both limits unset. initHTLTSubmitData overwrites only the
                // roads the threshold dialog returns.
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

                //12、预警温度设置
                detailBean.setPreHt1(-999.0);
                // Eight pre-alert roads, matching the eight rows of preTBeanList and the eight
                // pairs checked in requestSubmit.
                detailBean.setPreLt1(-999.0);
                detailBean.setPreHt2(-999.0);
                detailBean.setPreLt2(-999.0);
                detailBean.setPreHt3(-999.0);
                detailBean.setPreLt3(-999.0);
                detailBean.setPreHt4(-999.0);
                detailBean.setPreLt4(-999.0);
                detailBean.setPreHt5(-999.0);
                detailBean.setPreLt5(-999.0);
                detailBean.setPreHt6(-999.0);
                detailBean.setPreLt6(-999.0);
                detailBean.setPreHt7(-999.0);
                detailBean.setPreLt7(-999.0);
                detailBean.setPreHt8(-999.0);
                detailBean.setPreLt8(-999.0);
                break;
            // Edit mode shows the delete text here, but dealDetailRet may hide it again for
            // overall settings or missing privilege.
            case 0://编辑已有设置
                titleTv.setText(R.string.tv_temperature_callpolice_setting);
                createTv.setVisibility(View.VISIBLE);
                createTv.setText(R.string.delete);
                arrow1.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        // The text is set to delete in both modes; visibility alone decides whether it is offered.
        createTv.setText(R.string.delete);
        createTv.setTextSize(15.0f);

        //toggleButton初始化监听
        callPoliceOpenStatusTb.setOnCheckedChangeListener(this);
        // Registered before the async load completes, so the states set in dealDetailRet pass
        // through onCheckedChanged and are written back into the bean.
        alertOpenStatusTb.setOnCheckedChangeListener(this);
        voiceAlertOpenStatusTb.setOnCheckedChangeListener(this);
        notifyPlatformOpenStatusTb.setOnCheckedChangeListener(this);
        platformShowOpenStatusTb.setOnCheckedChangeListener(this);
        notifyContactTbtn.setOnCheckedChangeListener(this);

        // Keeps the counter in step with the content field as "n/100", for example "12/100" after
        // twelve characters.
        notifycontentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                numTv.setText(s.toString().length() + "/100");
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Local calendar that shadows the field of the same name. Calendar months are 0-based,
        // hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Built without zero padding, so single-digit months and days appear as one digit. These
        // strings seed CallPoliceTimeDialog and its date checks.
        validStartime = year + "-" + month + "-" + day;
        // Adding one day lets Calendar roll over month and year ends, so the default end is always
        // the day after the start.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        validEndTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);


        //没有对应权限时隐藏提交按钮
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 83)[2] == 0)
                && source == 0
                || (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[0] == 0 && source == 1)) {
            // && binds tighter than ||, so submit is hidden when privilege index 2 is 0 in edit
            // mode, or when index 0 is 0 in create mode.
            sureBtn.setVisibility(View.GONE);
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            // Adds a timed notification row. It first copies the minutes typed in rows 1 and up
            // into the adapter's list, so the list holds them when notifyDataSetChanged redraws.
            // An empty field is stored as 0. Row 0 is skipped.
            case R.id.tv_add_notify:
                Log.i("msg", "contactAdapter=" + contactAdapter);
                if (contactAdapter != null) {
                    // getChildAt uses the on-screen child index, so this relies on every row being
                    // laid out, as MyListView is used here.
                    for (int i = 1; i < contactAdapter.getCount(); i++) {
                        View childAt = notifyCtcsLstView.getChildAt(i);
                        TextView tv = (TextView) childAt.findViewById(R.id.et_minutes);
                        String minutes = tv.getText().toString();
                        if (StringUtils.isNull(minutes)) {
                            minutes = "0";
                        }
                        contactAdapter.getTacbLst().get(i).setMinutes(Integer.valueOf(minutes));
                    }
                    // The new row's minutes come from road 1's duration and the row count before
                    // the add. With 120 s and two rows, that is (120/60)*2 = 4, and the new row
                    // gets 5.
                    int minutes = (detailBean.getContinueTime() / 60) * contactAdapter.getCount();
                    TempAlarmContactBean tempAlarmContactBean = new TempAlarmContactBean();
                    tempAlarmContactBean.setMinutes(minutes + 1);
                    contactAdapter.addNewItem(tempAlarmContactBean);
                    contactAdapter.notifyDataSetChanged();
                    // Hides the add text once five rows exist.
                    if (contactAdapter.getCount() >= 5) {
                        addNotifyTv.setVisibility(View.GONE);
                    } else {
                        addNotifyTv.setVisibility(View.VISIBLE);
                    }
                }


                break;
            // Shows a static explanation of custom versus system notice content.
            case R.id.detail_tipTv:
                IknowCommenDialog tipDialog = new IknowCommenDialog(this, "说明",
                        "若输入自定义通知内容，报警时，将下发自定义通知内容；若未输入自定义通知内容，将下发系统通知内容",
                        "系统通知示例：超温报警,超高温报警[1路],设置[2.00℃至8.00℃,持续30秒],开始[14:34:20 11.30℃]"
                        , "知道了");
                tipDialog.show();
                break;
            // Deletes only after the user confirms in the dialog; cancel just hides it.
            case R.id.tv_delete: //删除
                final CommonDialog dialog = new CommonDialog(this, getResources().getString(R.string.prompt), getResources().getString(R.string.tip_delete_overtemp));
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        dialog.hidden();
                        requestDelete();
                    }
                });
                dialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        dialog.hidden();
                    }
                });
                dialog.show();
                break;
            // All checks and the request are in requestSubmit.
            case R.id.overtemperaturesettingdetail_sureBtn: //提交
                requestSubmit();
                break;
            case R.id.overtemperaturesettingdetail_carLayout://设置车辆
                // Only create mode can change the vehicle scope. The dialog is built once, with
                // all vehicles preselected.
                if (source == 1) {
                    List<StringCheckBean> carStrLst = new ArrayList<>();
                    carStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
                    carStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
                    if (carDialog == null) {
                        carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), carStrLst, new ListViewStringDialog.onCheckListener() {
                            @Override
                            public void onCheck(String str) {
                                // Custom scope opens the vehicle picker with the current carIds.
                                // The result arrives in onActivityResult under SEL_MUTIL_CAR,
                                // which sets isOverall to 0.
                                if (getResources().getString(R.string.tv_custom_car).equals(str)) {
                                    //跳转车辆选择界面
                                    Intent intent = new Intent(OverTemperatureSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                                    Bundle data = new Bundle();
                                    data.putString("vehicleStr", "locationSer");
                                    data.putString("vehicleType", "0");
                                    data.putString("carIds", carIds);
                                    intent.putExtras(data);
                                    startActivityForResult(intent, SEL_MUTIL_CAR);
                                } else if (getResources().getString(R.string.tv_all_car).equals(str)) {
                                    // Choosing all vehicles clears the id string and the bean's
                                    // vehicle list, and sets isOverall to 1.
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
            case R.id.overtemperaturesettingdetail_overTempJudgeLayout://超温判断
                List<StringCheckBean> overTempJudgeStrLst = new ArrayList<>();
                // Preselects the option matching the current label. Area labels carry a count
                // suffix, so they are matched with contains, and the full current label is shown
                // as the selected option.
                if (getResources().getString(R.string.tv_whole_judge).equals(overTempJudgeOpenStatusTv.getText().toString())) {
                    overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), true));
                    overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_area_inner_judge), false));
                    overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_area_outter_judge), false));
                } else {
                    if (overTempJudgeOpenStatusTv.getText().toString().contains(getResources().getString(R.string.tv_area_inner_judge))) {
                        overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), false));
                        overTempJudgeStrLst.add(new StringCheckBean(overTempJudgeOpenStatusTv.getText().toString(), true));
                        overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_area_outter_judge), false));
                    } else {
                        overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_whole_judge), false));
                        overTempJudgeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_area_inner_judge), false));
                        overTempJudgeStrLst.add(new StringCheckBean(overTempJudgeOpenStatusTv.getText().toString(), true));
                    }
                }
                overTempJudgeDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_overtemp_judge), overTempJudgeStrLst, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(final String str) {
                        // The inside and outside options open the area picker with the previously
                        // chosen ids. The chooser stays open until onActivityResult dismisses it
                        // after a pick.
                        if (str.contains(getResources().getString(R.string.tv_area_inner_judge))) {
                            SelectMultiAreaActivity.start(OverTemperatureSettingDetailActivity.this, TYPE_INNER, innerAreaIds);
                        } else if (str.contains(getResources().getString(R.string.tv_area_outter_judge))) {
                            SelectMultiAreaActivity.start(OverTemperatureSettingDetailActivity.this, TYPE_OUTER, outerAreaIds);
                        } else if (str.contains(getResources().getString(R.string.tv_whole_judge))) {
                            // The whole-range option clears the area ids and sets areaInOut to 0
                            // without opening the picker.
                            overTempJudgeDialog.dismiss();
                            overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_whole_judge));
                            detailBean.setAreaInOut(0);
                            detailBean.setAreaIds("");
                        }
                    }
                });
                overTempJudgeDialog.show();
                break;
            // Fallback for create mode or a first open: eight blank pre-alert rows, filled from
            // preTBeanEditList. In create mode that list is empty, so the rows stay blank.
            case R.id.overtemperaturesettingdetail_alertTempSettingLayout://预警温度设置
                if (preTBeanList == null || preTBeanList.size() == 0) {
                    preTBeanList = new ArrayList<PreTBean>();
                    for (int i = 0; i < 8; i++) {
                        preTBeanList.add(new PreTBean());
                    }
                    for (int i = 0; i < preTBeanEditList.size(); i++) {
                        PreTBean preTBean = preTBeanList.get(i);
                        preTBean.setPreHigh(preTBeanEditList.get(i).getPreHigh());
                        preTBean.setPreLow(preTBeanEditList.get(i).getPreLow());
                    }
                }

                // Built once and reused. Its confirm writes into the same preTBeanList that was
                // passed in.
                if (alertDialog == null) {
                    alertDialog = new TempAlertDialog(OverTemperatureSettingDetailActivity.this, seconds, preTBeanList, new TempAlertDialog.onCheckListener() {
                        @Override
                        public void sure(String second, List<PreTBean> list) {
                            // The returned rows are treated as roads in order: every road is
                            // cleared, then row i of the result fills road i+1. A result with
                            // three rows sets roads 1–3 and leaves 4–8 empty.
                            seconds = second;
                            //先把原始数据的预警温度值全部清空
                            for (int i = 0; i < preTBeanList.size(); i++) {
                                PreTBean preTBean = preTBeanList.get(i);
                                preTBean.setPreHigh("");
                                preTBean.setPreLow("");
                            }
                            //再把有数据的路数给preT赋值
                            for (int i = 0; i < list.size(); i++) {
                                PreTBean preTBean = preTBeanList.get(i);
                                preTBean.setPreHigh(list.get(i).getPreHigh());
                                preTBean.setPreLow(list.get(i).getPreLow());
                            }

                            // Drops fully empty rows from the returned list only, so the label
                            // counts roads with a value. preTBeanList keeps all eight.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(list.get(i).getPreHigh()) && TextUtils.isEmpty(list.get(i).getPreLow())) {
                                    list.remove(i);
                                }
                            }
                            // Writes all eight pre-alert pairs into the bean, with empty text
                            // becoming -999.0, and stores the duration parsed from seconds.
                            initPreTSubmitData(preTBeanList);
                            detailBean.setPreContinueTime(Double.parseDouble(seconds));
                            alertTempSettingOpenStatusTv.setText("共" + list.size() + "路温度,预警时长上限" + seconds + "S");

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
            // Same row setup as in dealDetailRet. In create mode settingItemBeanList is empty, so
            // eight blank rows named "1路" through "8路" are made.
            case R.id.overtemperaturesettingdetail_tempLimitedLayout://温度限制时长
                if (HTLTBeanList == null || HTLTBeanList.size() == 0) {
                    HTLTBeanList = new ArrayList<HTLTBean>();
                    if (settingItemBeanList.size() != 0 && settingItemBeanList.size() >= 8 && settingItemBeanList != null) {
                        for (int i = 0; i < settingItemBeanList.size(); i++) {
                            HTLTBeanList.add(new HTLTBean((i + 1) + "路"));
                        }
                    } else {
                        HTLTBeanList.add(new HTLTBean("1路"));
                        HTLTBeanList.add(new HTLTBean("2路"));
                        HTLTBeanList.add(new HTLTBean("3路"));
                        HTLTBeanList.add(new HTLTBean("4路"));
                        HTLTBeanList.add(new HTLTBean("5路"));
                        HTLTBeanList.add(new HTLTBean("6路"));
                        HTLTBeanList.add(new HTLTBean("7路"));
                        HTLTBeanList.add(new HTLTBean("8路"));
                    }

                    for (int i = 0; i < settingItemBeanList.size(); i++) {
                        for (int j = 0; j < HTLTBeanList.size(); j++) {
                            if (settingItemBeanList.get(i).getName().equals(HTLTBeanList.get(j).getName())) {
                                HTLTBeanList.get(j).setHt(settingItemBeanList.get(i).getHt());
                                HTLTBeanList.get(j).setLt(settingItemBeanList.get(i).getLt());
                                String continueTime = settingItemBeanList.get(i).getContinueTime();
                                if (Integer.valueOf(continueTime) >= 0) {
                                    HTLTBeanList.get(j).setContinueTime(continueTime);
                                }
                            }
                        }
                    }
                }
                // Built once with tempLimitedContent. In create mode that field is still null when
                // the dialog is first built.
                if (tempLimitedDialog == null) {
                    tempLimitedDialog = new TempLimitedDialog(OverTemperatureSettingDetailActivity.this, tempLimitedContent, HTLTBeanList, new TempLimitedDialog.onItemViewClickListener() {
                        @Override
                        public void sure(List<HTLTBean> list) {
                            Log.d("fantasychong_ls", list.size() + "----" + list.toString());
                            // Every row is reset to empty limits with a duration of "120", then
                            // returned row i overwrites row i. Rows past the returned count keep
                            // those reset values.
                            for (int i = 0; i < HTLTBeanList.size(); i++) {
                                HTLTBeanList.get(i).setLt("");
                                HTLTBeanList.get(i).setHt("");
                                HTLTBeanList.get(i).setContinueTime("120");
                            }
                            for (int i = 0; i < list.size(); i++) {
                                HTLTBeanList.get(i).setHt(list.get(i).getHt());
                                HTLTBeanList.get(i).setLt(list.get(i).getLt());
                                HTLTBeanList.get(i).setContinueTime(list.get(i).getContinueTime());
                            }

                            // Counts only returned rows that have a limit, for the label;
                            // HTLTBeanList itself keeps every row.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(list.get(i).getLt()) && TextUtils.isEmpty(list.get(i).getHt())) {
                                    list.remove(i);
                                }
                            }

                            tempLimitedOpenStatusTv.setText("共" + list.size() + "路温度");
                            // Writes limits and durations for every row into the bean. Road 1's
                            // duration ends up in continueTime, which the submit and notification
                            // checks read.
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
            // Offers by time slot or by date, with the option matching the current label
            // preselected.
            case R.id.overtemperaturesettingdetail_validTimeLayout://生效时间
                List<StringCheckBean> validTimeStrLst = new ArrayList<>();
                validTimeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_by_time), getResources().getString(R.string.tv_by_time).equals(validTimeOpenStatusTv.getText().toString())));
                validTimeStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_by_date), getResources().getString(R.string.tv_by_date).equals(validTimeOpenStatusTv.getText().toString())));
                validTimeDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_valid_time), validTimeStrLst, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(final String str) {
                        // The time-slot page returns through onActivityResult under
                        // SetTimeSlotActivity.SEL_TIME, which also dismisses this chooser.
                        if (getResources().getString(R.string.tv_by_time).equals(str)) {
                            //跳转时间段设置页面
                            SetTimeSlotActivity.start(OverTemperatureSettingDetailActivity.this, timelist);
                        } else if (getResources().getString(R.string.tv_by_date).equals(str)) {
                            // Opened with the current start and end dates. Its confirm stores
                            // whole-day bounds and switches judgePattern to 1.
                            timeDialog = new CallPoliceTimeDialog(OverTemperatureSettingDetailActivity.this, validStartime, validEndTime, new CallPoliceTimeDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String startTime, String endTime) {
                                    validTimeOpenStatusTv.setText(getResources().getString(R.string.tv_by_date));
                                    validTimeInfoTv.setText(startTime + "至" + endTime);
                                    timeDialog.dismiss();
                                    validTimeDialog.dismiss();
                                    // The start is stored at 00:00:00 and the end at 23:59:59, so
                                    // both selected days are fully covered.
                                    detailBean.setbAlarmDateStr(startTime + " 00:00:00");
                                    detailBean.seteAlarmDateStr(endTime + " 23:59:59");
                                    detailBean.setJudgePattern(1);
                                }

                                @Override
                                public void cancel() {
                                    timeDialog.dismiss();
                                }

                                @Override
                                public void chooseStartTime(final TextView chooseStartTimeTv) {
                                    // Each start pick is checked against the current end: an equal
                                    // date, or one for which TimeUtils.compareDateTime1(start,
                                    // end) returns true, is refused with a toast.
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog dateDialog = new DatePickerDialog(OverTemperatureSettingDetailActivity.this, 2);
                                    View dialogView = dateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    Button ok = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
                                    Button cancel = (Button) dialogView.findViewById(R.id.btn_datetime_cancel);
                                    ok.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // A refused date is not stored; the label keeps its
                                            // old text.
                                            String pickedStart = dateDialog.getYearMonthDay();
                                            if (pickedStart.equals(validEndTime)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                            } else if (TimeUtils.compareDateTime1(pickedStart, validEndTime)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_delay));
                                            } else {
                                                validStartime = pickedStart;
                                                chooseStartTimeTv.setText(validStartime);
                                            }
                                            dateDialog.dismiss();
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dateDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void chooseEndTime(final TextView chooseEndTimeTv) {
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog dateDialog = new DatePickerDialog(OverTemperatureSettingDetailActivity.this, 2);
                                    View dialogView = dateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    Button ok = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
                                    Button cancel = (Button) dialogView.findViewById(R.id.btn_datetime_cancel);
                                    ok.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            String pickedEnd = dateDialog.getYearMonthDay();
                                            // Mirror of the start check: the picked end is refused
                                            // when equal to the start, or when
                                            // TimeUtils.compareDateTime1(start, end) returns true.
                                            if (validStartime.equals(pickedEnd)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                            } else if (TimeUtils.compareDateTime1(validStartime, pickedEnd)) {
                                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_delay));
                                            } else {
                                                validEndTime = pickedEnd;
                                                chooseEndTimeTv.setText(validEndTime);
                                            }
                                            dateDialog.dismiss();
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dateDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            timeDialog.show();
                        }
                    }
                });
                validTimeDialog.show();
                break;
            // Offers off, or choose contacts. When contacts are set, the current label is shown as
            // the selected second option.
            case R.id.overtemperaturesettingdetail_alertPersonLayout://预警通知人员
                List<StringCheckBean> alertPersonStrLst = new ArrayList<>();
                // Matched against the close string, so any other label text counts as on.
                if (getResources().getString(R.string.close).equals(alertPersonOpenStatusTv.getText().toString())) {
                    alertPersonStrLst.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    alertPersonStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    alertPersonStrLst.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    alertPersonStrLst.add(new StringCheckBean(alertPersonOpenStatusTv.getText().toString(), true));
                }
                alertPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_alert_person), alertPersonStrLst, new ListViewStringDialog.onCheckListener() {
                    private ListViewContactDialog contactDialog;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String str) {
                        // Turning it off clears the selection and writes an empty preLinkmanId.
                        if (getResources().getString(R.string.close).equals(str)) {
                            alertPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            alertPersonSelectlist.clear();
                            alertPersonDialog.dismiss();
                            detailBean.setPreLinkmanId("");
                        } else {
                            // The picker gets the current selection for preselection. The list
                            // field passed with it is never assigned in this listener, so it is
                            // null.
                            contactDialog = new ListViewContactDialog(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, alertPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> list) {
                                    alertPersonSelectlist = list;
                                    Log.d("fantasychog_contact", list.toString());
                                    alertPersonOpenStatusTv.setText("开启（已选" + list.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    alertPersonDialog.dismiss();
                                    preIds = "";
                                    for (int i = 0; i < list.size(); i++) {
                                        // The contact type is the bit mask that dealDetailRet
                                        // decodes: message 1, email 2, WeChat 4. A contact with
                                        // message and WeChat becomes "15:5".
                                        int contactType = ((list.get(i).isMessage() ? 1 : 0) + (list.get(i).isEmail() ? 2 : 0) + (list.get(i).isWechat() ? 4 : 0));
                                        preIds += (list.get(i).getContactId() + ":" + contactType + ",");
                                    }
                                    // Trims the trailing comma, so two contacts give "15:5,22:1".
                                    // An empty selection stays an empty string.
                                    if (preIds.length() > 0) {
                                        preIds = preIds.substring(0, preIds.length() - 1);
                                    }
                                    detailBean.setPreLinkmanId(preIds);
                                }
                            });
                            contactDialog.show();
                        }
                    }
                });
                alertPersonDialog.show();
                break;
            // The device popup chooser offers off, or open with custom content, preselected from
            // the current label.
            case R.id.overtemperaturesettingdetail_terminalAlertSettingLayout://设备弹窗
                List<StringCheckBean> terminalStrLst = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(terminalAlertSettingOpenStatusTv.getText().toString())) {
                    terminalStrLst.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    terminalStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), false));
                } else {
                    terminalStrLst.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    terminalStrLst.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), true));
                }
                terminalAlertDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_terminal_alert), terminalStrLst, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String str) {
                        // Turning it off clears the text, restores the grey hint and writes
                        // isPreTerminalShow 0 with an empty text.
                        if (getResources().getString(R.string.close).equals(str)) {
                            terminalAlertDialog.dismiss();
                            terminalAlertSettingOpenStatusTv.setText(getResources().getString(R.string.close));
                            terminalContent = "";
                            terminalAlertSettingInfoTv.setText(getResources().getString(R.string.tip_terminal_alert));
                            terminalAlertSettingInfoTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                            detailBean.setIsPreTerminalShow(0);
                            detailBean.setPreTerminalShowText("");
                        } else {
                            // The content dialog opens with the current text. Only its confirm
                            // button stores the text and marks the popup on; every callback
                            // dismisses the content dialog.
                            terminalDialog = new TerminalAlertSettingDialog(TYPE_TEMP, OverTemperatureSettingDetailActivity.this, terminalContent, new TerminalAlertSettingDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int resId, String s) {
                                    switch (resId) {
                                        case R.id.terminalAlert_sureTv:
                                            terminalAlertSettingOpenStatusTv.setText(getResources().getString(R.string.open));
                                            terminalAlertSettingInfoTv.setText(s);
                                            terminalAlertSettingInfoTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                                            terminalContent = s;
                                            terminalAlertDialog.dismiss();
                                            detailBean.setIsPreTerminalShow(1);
                                            detailBean.setPreTerminalShowText(terminalContent);
                                            break;
                                    }
                                    terminalDialog.dismiss();
                                }
                            });
                            terminalDialog.show();
                        }
                    }
                });
                terminalAlertDialog.show();
                break;
            case R.id.overtemperaturesettingdetail_quickPhotoLayout://快拍调度
                //默认选择当前状态
                List<StringCheckBean> strLst = new ArrayList<>();
                // Preselects whichever of the three options equals the current label.
                strLst.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString())));
                strLst.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString())));
                strLst.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(OverTemperatureSettingDetailActivity.this, false, getResources().getString(R.string.tv_quick_photo), strLst, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(final String str) {
                        // Close only sets isPhoto to 0. The photo count, interval, video length
                        // and routes stay in the bean.
                        if (str.equals(getResources().getString(R.string.close))) {
                            quickPhotoOpenStatusTv.setText(str);
                            quickPhotoDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setIsPhoto(0);
                        } else {
                            // The video option maps to type 2 and the photo option to 1, matching
                            // the isPhoto codes used on load.
                            int type = (str.equals(getResources().getString(R.string.tv_open_10s_video)) ? 2 : 1);
                            // Built from the bean on the first non-close choice. Stored zeros fall
                            // back to one photo, a one-minute interval and ten seconds of video,
                            // and each saved route number becomes a checked RouteBean.
                            if (selSplanSet == null) {
                                selSplanSet = new SplashData();
                                // 初始化selSplanSet
                                selSplanSet.setTakePhotoCnt(detailBean.getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoNumber());
                                selSplanSet.setTakePhotoMinute(detailBean.getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoInterval());
                                if (detailBean.getAlCommonAlarmSetPO().getPhotoRouteList() != null && detailBean.getAlCommonAlarmSetPO().getPhotoRouteList().size() > 0) {
                                    List<RouteBean> routeLst = new ArrayList<RouteBean>();
                                    for (int i : detailBean.getAlCommonAlarmSetPO().getPhotoRouteList()) {
                                        routeLst.add(new RouteBean(i, (i + "路"), true));
                                    }
                                    selSplanSet.setRouteLst(routeLst);
                                }
                                selSplanSet.setVideoTimes(detailBean.getAlCommonAlarmSetPO().getVideoSeconds() == 0 ? 10 : detailBean.getAlCommonAlarmSetPO().getVideoSeconds());
                            }
                            //切换拍照/视频时清除原有的通道选中状态
                            if (str.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                // Switching from video to photo unchecks every route; so does
                                // switching from photo to video in the next branch. A channel
                                // picked for one kind is not carried over to the other. The stored
                                // isPhoto tells which kind was active.
                                if (selSplanSet != null && detailBean.getAlCommonAlarmSetPO().getIsPhoto() == 2) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                            } else if (str.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                if (selSplanSet != null && detailBean.getAlCommonAlarmSetPO().getIsPhoto() == 1) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                            }

                            // Cancel only closes the chooser, so the label and bean keep their
                            // previous kind.
                            SplashSetDialog splashSetDialog = new SplashSetDialog(OverTemperatureSettingDetailActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onCancleClick() {
                                    quickPhotoDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(int type, SplashData splashData) {
                                    // Confirm updates the label and writes the fields for the
                                    // chosen kind: count and interval for photos, length for
                                    // video.
                                    selSplanSet = splashData;
                                    quickPhotoOpenStatusTv.setText(str);
                                    quickPhotoDialog.dismiss();
                                    if (type == 1) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(1);
                                        detailBean.getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                        detailBean.getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());
                                    } else if (type == 2) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(2);
                                        detailBean.getAlCommonAlarmSetPO().setVideoSeconds(splashData.getVideoTimes());
                                    }
                                    // The route numbers of every RouteBean in the returned list
                                    // become the bean's photoRouteList.
                                    List<Integer> photoRouteList = new ArrayList<Integer>();
                                    for (RouteBean routeBean : splashData.getRouteLst()) {
                                        photoRouteList.add(routeBean.getRouteNo());
                                    }
                                    detailBean.getAlCommonAlarmSetPO().setPhotoRouteList(photoRouteList);
                                }
                            });
                            splashSetDialog.show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes this setting with a GET. On code "1" it returns RESULT_OK to the launching activity
     * and finishes; any other code shows the server's message.
     */
    private void requestDelete() {
        try {
            showLoadingDialog();
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(OverTemperatureSettingDetailActivity.this).get(YunUrlHelper.deleteAlarmCommonSetById(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(json);
                        // optString turns a numeric 1 into "1", so this matches whether the code
                        // arrives as a number or a string.
                        if ("1".equals(obj.optString("code"))) {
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
     * Writes the eight pre-alert pairs from rows 0–7, so the list must have at least eight
     * entries. Empty text becomes -999.0, and other text goes through Double.parseDouble, which
     * throws on text that is not a number.
     */
    private void initPreTSubmitData(List<PreTBean> list) {
        detailBean.setPreHt1(TextUtils.isEmpty(list.get(0).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(0).getPreHigh()));
        detailBean.setPreLt1(TextUtils.isEmpty(list.get(0).getPreLow()) ? -999.0 : Double.parseDouble(list.get(0).getPreLow()));
        detailBean.setPreHt2(TextUtils.isEmpty(list.get(1).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(1).getPreHigh()));
        detailBean.setPreLt2(TextUtils.isEmpty(list.get(1).getPreLow()) ? -999.0 : Double.parseDouble(list.get(1).getPreLow()));
        detailBean.setPreHt3(TextUtils.isEmpty(list.get(2).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(2).getPreHigh()));
        detailBean.setPreLt3(TextUtils.isEmpty(list.get(2).getPreLow()) ? -999.0 : Double.parseDouble(list.get(2).getPreLow()));
        detailBean.setPreHt4(TextUtils.isEmpty(list.get(3).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(3).getPreHigh()));
        detailBean.setPreLt4(TextUtils.isEmpty(list.get(3).getPreLow()) ? -999.0 : Double.parseDouble(list.get(3).getPreLow()));
        detailBean.setPreHt5(TextUtils.isEmpty(list.get(4).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(4).getPreHigh()));
        detailBean.setPreLt5(TextUtils.isEmpty(list.get(4).getPreLow()) ? -999.0 : Double.parseDouble(list.get(4).getPreLow()));
        detailBean.setPreHt6(TextUtils.isEmpty(list.get(5).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(5).getPreHigh()));
        detailBean.setPreLt6(TextUtils.isEmpty(list.get(5).getPreLow()) ? -999.0 : Double.parseDouble(list.get(5).getPreLow()));
        detailBean.setPreHt7(TextUtils.isEmpty(list.get(6).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(6).getPreHigh()));
        detailBean.setPreLt7(TextUtils.isEmpty(list.get(6).getPreLow()) ? -999.0 : Double.parseDouble(list.get(6).getPreLow()));
        detailBean.setPreHt8(TextUtils.isEmpty(list.get(7).getPreHigh()) ? -999.0 : Double.parseDouble(list.get(7).getPreHigh()));
        detailBean.setPreLt8(TextUtils.isEmpty(list.get(7).getPreLow()) ? -999.0 : Double.parseDouble(list.get(7).getPreLow()));
    }

    /**
     * Writes row i's limits and duration into road i+1 of the bean, for up to 16 rows; any further
     * rows are ignored. Empty text and a value equal to -999 both store -999.0. A duration is
     * written only when present, so a null keeps the bean's previous value.
     */
    private void initHTLTSubmitData(List<HTLTBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String lt = list.get(i).getLt();
            String ht = list.get(i).getHt();
            String continueTime = list.get(i).getContinueTime();

            switch (i) {
                // Road 1's duration goes to continueTime, without a suffix. That field drives the
                // alarm-on check in requestSubmit and the first notification row's minutes. For
                // example, lt "2", ht "8" and duration "30" give Lt1 2.0, Ht1 8.0 and ContinueTime
                // 30.
                case 0:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt1(Double.valueOf(lt));
                    } else {
                        detailBean.setLt1(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt1(Double.valueOf(ht));
                    } else {
                        detailBean.setHt1(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime(Integer.parseInt(continueTime));
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt2(Double.valueOf(lt));
                    } else {
                        detailBean.setLt2(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt2(Double.valueOf(ht));
                    } else {
                        detailBean.setHt2(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime2(Integer.parseInt(continueTime));
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt3(Double.valueOf(lt));
                    } else {
                        detailBean.setLt3(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt3(Double.valueOf(ht));
                    } else {
                        detailBean.setHt3(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime3(Integer.parseInt(continueTime));
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt4(Double.valueOf(lt));
                    } else {
                        detailBean.setLt4(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt4(Double.valueOf(ht));
                    } else {
                        detailBean.setHt4(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime4(Integer.parseInt(continueTime));
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt5(Double.valueOf(lt));
                    } else {
                        detailBean.setLt5(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt5(Double.valueOf(ht));
                    } else {
                        detailBean.setHt5(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime5(Integer.parseInt(continueTime));
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt6(Double.valueOf(lt));
                    } else {
                        detailBean.setLt6(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt6(Double.valueOf(ht));
                    } else {
                        detailBean.setHt6(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime6(Integer.parseInt(continueTime));
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt7(Double.valueOf(lt));
                    } else {
                        detailBean.setLt7(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt7(Double.valueOf(ht));
                    } else {
                        detailBean.setHt7(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime7(Integer.parseInt(continueTime));
                    }
                    break;
                case 7:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt8(Double.valueOf(lt));
                    } else {
                        detailBean.setLt8(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt8(Double.valueOf(ht));
                    } else {
                        detailBean.setHt8(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime8(Integer.parseInt(continueTime));
                    }
                    break;
                // Roads 9–16 are reached only when the list has more than eight rows, which
                // happens when initHTBTList found limits on those roads.
                case 8:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt9(Double.valueOf(lt));
                    } else {
                        detailBean.setLt9(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt9(Double.valueOf(ht));
                    } else {
                        detailBean.setHt9(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime9(Integer.parseInt(continueTime));
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt10(Double.valueOf(lt));
                    } else {
                        detailBean.setLt10(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt10(Double.valueOf(ht));
                    } else {
                        detailBean.setHt10(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime10(Integer.parseInt(continueTime));
                    }
                    break;
                case 10:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt11(Double.valueOf(lt));
                    } else {
                        detailBean.setLt11(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt11(Double.valueOf(ht));
                    } else {
                        detailBean.setHt11(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime11(Integer.parseInt(continueTime));
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt12(Double.valueOf(lt));
                    } else {
                        detailBean.setLt12(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt12(Double.valueOf(ht));
                    } else {
                        detailBean.setHt12(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime12(Integer.parseInt(continueTime));
                    }
                    break;
                case 12:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt13(Double.valueOf(lt));
                    } else {
                        detailBean.setLt13(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt13(Double.valueOf(ht));
                    } else {
                        detailBean.setHt13(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime13(Integer.parseInt(continueTime));
                    }
                    break;
                case 13:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt14(Double.valueOf(lt));
                    } else {
                        detailBean.setLt14(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt14(Double.valueOf(ht));
                    } else {
                        detailBean.setHt14(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime14(Integer.parseInt(continueTime));
                    }
                    break;
                case 14:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt15(Double.valueOf(lt));
                    } else {
                        detailBean.setLt15(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt15(Double.valueOf(ht));
                    } else {
                        detailBean.setHt15(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime15(Integer.parseInt(continueTime));
                    }
                    break;
                case 15:
                    if (!TextUtils.isEmpty(lt) && Double.valueOf(lt) != -999) {
                        detailBean.setLt16(Double.valueOf(lt));
                    } else {
                        detailBean.setLt16(-999.0);
                    }
                    if (!TextUtils.isEmpty(ht) && Double.valueOf(ht) != -999) {
                        detailBean.setHt16(Double.valueOf(ht));
                    } else {
                        detailBean.setHt16(-999.0);
                    }
                    if (!StringUtils.isNull(continueTime)) {
                        detailBean.setContinueTime16(Integer.parseInt(continueTime));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the checks in order (alarm duration, notification rows, terminal frequency, pre-alert
     * coverage), then posts the bean as JSON. Each failed check shows a toast and returns before
     * anything is sent, leaving the bean partly updated.
     */
    public void requestSubmit() {
        // The URL picked here is picked again right before the post. For a source other than 0 or
        // 1 it stays null.
        String addurl = null;
        switch (source) {
            case 1:
                addurl = YunUrlHelper.saveOverTempAlarmSet();
                break;
            case 0:
                addurl = YunUrlHelper.updateOverTempAlarmSet();
                break;
            default:
                break;
        }
        if (detailBean == null) {
            return;
        }
        if (callPoliceOpenStatusTb.isChecked()) {
            // getContinueTime() is road 1's duration in seconds. Zero (no limit set) or a negative
            // value blocks submit while the alarm is on.
            if (detailBean.getContinueTime() <= 0) {
                ToastUtils.show(this, getResources().getString(R.string.tv_temperature_limited_not_null));
                return;
            }
        }
        //联系人id
        List<OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList = new ArrayList<>();
        // With the toggle on, each adapter row becomes one notice entry. With it off, an empty
        // list is sent so the saved notices are cleared. With the toggle on but no adapter, the
        // bean's list is left as loaded.
        if (notifyContactTbtn.isChecked()) {
            if (contactAdapter != null) {
                for (int i = 0; i < contactAdapter.getCount(); i++) {
                    View childAt = notifyCtcsLstView.getChildAt(i);
                    TextView tv = (TextView) childAt.findViewById(R.id.et_minutes);
                    String minutes = tv.getText().toString();
                    String contactIds = contactAdapter.getTacbLst().get(i).getContactIds();
                    int id = contactAdapter.getTacbLst().get(i).getId();
                    // Row 0 is exempt from the empty and positive checks; the rows after it must
                    // hold a whole number above 0.
                    if (StringUtils.isNull(minutes) && i != 0) {
                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, "请输入通知时间");
                        return;
                    }

                    if (Integer.valueOf(minutes) <= 0 && i != 0) {
                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, "通知时间请输入大于0的整数");
                        return;
                    }

                    // Row 1 must exceed road 1's duration: with 120 s, 2 minutes gives 120 <= 120
                    // and is refused, while 3 passes. Each later row must exceed the one before
                    // it, so 3 then 3 is refused.
                    if (i >= 1) {//输入间隔要大于上一个
                        View chileV = notifyCtcsLstView.getChildAt(i - 1);
                        TextView tv1 = (TextView) chileV.findViewById(R.id.et_minutes);

                        String minutes1 = tv1.getText().toString();
                        if (i == 1) {
                            if (Integer.valueOf(minutes) * 60 <= detailBean.getContinueTime()) {
                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, "第2次通知时间需大于超温时长上限");
                                return;
                            }
                        } else {
                            if (Integer.valueOf(minutes) <= Integer.valueOf(minutes1)) {
                                ToastUtils.show(OverTemperatureSettingDetailActivity.this, "第" + (i + 1) + "次通知时间需大于第" + i + "次");
                                return;
                            }
                        }


                    }

                    // Every row, including row 0, must have contacts chosen.
                    if (StringUtils.isNull(contactIds)) {
                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, "请选择联系人");
                        return;
                    }
                    OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean overTempNoticeLinkmanPOListBean = new OverTemperatureSettingDetailBean.OverTempNoticeLinkmanPOListBean();
                    // noticeFn numbers rows from 1. Minutes are sent as seconds, so 5 becomes 300.
                    // The row id from the load is kept, so the server can tell saved rows from new
                    // ones.
                    overTempNoticeLinkmanPOListBean.setNoticeFn(i + 1);
                    overTempNoticeLinkmanPOListBean.setNoticeContinueTime(Integer.valueOf(minutes) * 60);
                    overTempNoticeLinkmanPOListBean.setNoticeLinkmanAndWay(contactIds);
                    overTempNoticeLinkmanPOListBean.setId(id);
                    overTempNoticeLinkmanPOListBean.setAlarmSetIdX(alarmSetId);
                    overTempNoticeLinkmanPOList.add(overTempNoticeLinkmanPOListBean);
                }
                detailBean.setOverTempNoticeLinkmanPOList(overTempNoticeLinkmanPOList);
            }
        } else {
            detailBean.setOverTempNoticeLinkmanPOList(overTempNoticeLinkmanPOList);
        }


        // With once-only selected, the flag is 1. With repeating selected, the flag is 0 and a
        // positive interval in minutes is required. With neither radio checked, the bean keeps its
        // previous values.
        if (notifyPlatformOpenStatusTb.isChecked()) {
            if (onlyOneAlarmRad.isChecked()) {
                detailBean.setTerminalAlarmNoticeOnlyOne(1);
            } else if (everyNalarmRad.isChecked()) {
                detailBean.setTerminalAlarmNoticeOnlyOne(0);
                String minutes = notifyMinuteEt.getText().toString();
                if (StringUtils.isNull(minutes)) {
                    Toast.makeText(this, "请输入通知频率间隔", Toast.LENGTH_LONG).show();
                    return;
                }
                if (Integer.valueOf(minutes) <= 0) {
                    Toast.makeText(this, "通知频率间隔需输入大于0的整数", Toast.LENGTH_LONG).show();
                    return;
                }
                detailBean.setTerminalContinueOverTempTime(Integer.valueOf(minutes));
            }
        }

        if (alertOpenStatusTb.isChecked()) {
            //没预警温度 有 提示输入某路报警信息
            if (detailBean.getPreHt1() == -999 && detailBean.getPreLt1() == -999 && detailBean.getPreHt2() == -999 && detailBean.getPreLt2() == -999 && detailBean.getPreHt3() == -999 && detailBean.getPreLt3() == -999
                    && detailBean.getPreHt4() == -999 && detailBean.getPreLt4() == -999 && detailBean.getPreHt5() == -999 && detailBean.getPreLt5() == -999 && detailBean.getPreHt6() == -999 && detailBean.getPreLt6() == -999
                    && detailBean.getPreHt7() == -999 && detailBean.getPreLt7() == -999 && detailBean.getPreHt8() == -999 && detailBean.getPreLt8() == -999
                    ) {
                // At least one of the eight pre-alert values must be set, judged by the -999
                // markers that initPreTSubmitData wrote.
                Toast.makeText(this, "预警温度需至少填写一路", Toast.LENGTH_LONG).show();
                return;
            }
            // Each pre-alert value needs the matching alarm limit on the same road. A high
            // pre-alert needs an alarm high, a low needs an alarm low, and both need both. Empty
            // text and "-999.0" both count as unset.
            if (preTBeanList != null) {
                boolean isShow = false;
                for (int i = 0; i < preTBeanList.size(); i++) {
                    PreTBean preTBean = preTBeanList.get(i);
                    String preHt = preTBean.getPreHigh();//温度值
                    String preLt = preTBean.getPreLow();//温度值
                    // Without a threshold row for this index, a blank row named for the road is
                    // used, so any pre-alert value on that road fails the check.
                    HTLTBean htltBean = (HTLTBeanList != null && i < HTLTBeanList.size()) ? HTLTBeanList.get(i) : new HTLTBean((i + 1) + "路");
                    String ht = htltBean.getHt();
                    String lt = htltBean.getLt();

                    //设置了预警温度但未设置对应的报警温度
                    if (!TextUtils.isEmpty(preHt) && !preHt.equals("-999.0") && !TextUtils.isEmpty(preLt) && !preLt.equals("-999.0")) {
                        // For example, road 3 with pre-alert high "30" but alarm high "-999.0"
                        // stops submit with a message naming road 3.
                        if (TextUtils.isEmpty(ht) || ht.equals("-999.0") || TextUtils.isEmpty(lt) || lt.equals("-999.0")) {
                            isShow = true;
                        }
                    } else if (!TextUtils.isEmpty(preHt) && !preHt.equals("-999.0")) {
                        if (TextUtils.isEmpty(ht) || ht.equals("-999.0")) {
                            isShow = true;
                        }
                    } else if (!TextUtils.isEmpty(preLt) && !preLt.equals("-999.0")) {
                        if (TextUtils.isEmpty(lt) || lt.equals("-999.0")) {
                            isShow = true;
                        }
                    }

                    // Stops at the first road that fails, so only one missing road is reported per
                    // attempt.
                    if (isShow) {
                        ToastUtils.show("请输入" + (i + 1) + "路超温报警要求（" + (i + 1) + "路为遗漏探头）");
                        return;
                    }
                }


            }
        }


        // The remark and terminal content are copied from their fields only here, right before
        // serializing.
        try {
            detailBean.setRemark(remarkEt.getText().toString());
            detailBean.getAlCommonAlarmSetPO().setTerminalShowContent(notifycontentEt.getText().toString());
            // serializeNulls makes Gson send unset object fields as JSON null instead of leaving
            // them out.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String detailJson = gson.toJson(detailBean);
            // Round-trips through JSONObject because the xUtils helper takes a JSONObject body.
            final JSONObject params = new JSONObject(detailJson);
            //判断url
            if (source == 0) {
                addurl = YunUrlHelper.updateOverTempAlarmSet();
            } else if (source == 1) {
                addurl = YunUrlHelper.saveOverTempAlarmSet();
            }
            // onError, onCancelled and onFinished all hide the loading dialog, so it is usually
            // hidden twice. hiddenLoadingDialog checks isShowing first.
            showLoadingDialog();
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverTemperatureSettingDetailActivity.this, addurl, params), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(json);
                        // On success it shows the server's message, returns RESULT_OK and closes.
                        // Other codes go to HttpRespCodeFilter, which receives the code and
                        // message.
                        if ("1".equals(obj.optString("code"))) {
                            ToastUtils.show(OverTemperatureSettingDetailActivity.this, obj.optString("message"));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                    ToastUtils.show(OverTemperatureSettingDetailActivity.this, "网络异常,请稍后再试");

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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new dialog and overwrites prodia, so only the latest one can be hidden
     * through hiddenLoadingDialog.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this, "正在请求数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so calling it repeatedly or
     * first is harmless.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.dismiss();
            }
        }
    }

    /**
     * Handles results from the vehicle, time-slot and area pickers. A result other than RESULT_OK
     * is ignored, so backing out of a picker leaves the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_MUTIL_CAR:
                    carIds = data.getStringExtra("carIds");
                    String carNames = data.getStringExtra("carNames");
                    int carsNum = data.getIntExtra("size", 0);
                    Log.d("fantasychong_car", carIds + "------" + carNames + "----" + carsNum);
                    // More than one vehicle shows the custom label with a count, such as
                    // "（已选3辆车）"; otherwise the returned names are shown.
                    if (carsNum > 1) {
                        carOpenStatusTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + carsNum + "辆车）");
                    } else {
                        carOpenStatusTv.setText(carNames);
                    }
                    // The comma-joined ids are parsed into integers for vehicleIdList, and
                    // isOverall 0 marks the setting as per-vehicle.
                    List<Integer> vIdLst = new ArrayList<Integer>();
                    String idTemps[] = carIds.split(",");
                    for (int j = 0; j < idTemps.length; j++) {
                        vIdLst.add(Integer.valueOf(idTemps[j]));
                    }
                    detailBean.setVehicleIdList(vIdLst);
                    detailBean.getAlCommonAlarmSetPO().setIsOverall(0);
                    break;
                // Rebuilds the label and alarmTimeStr from the returned slots and sets
                // judgePattern to 0. The chooser that opened the slot page is validTimeDialog, so
                // it is dismissed here.
                case SetTimeSlotActivity.SEL_TIME://生效时间选择规定时间段
                    timelist = (List<SetTimeSlotBean>) data.getSerializableExtra("timelist");
                    validTimeOpenStatusTv.setText(getResources().getString(R.string.tv_by_time));
                    StringBuilder textInfo = new StringBuilder();
                    StringBuilder alarmstr = new StringBuilder();
                    for (int i = 0; i < timelist.size(); i++) {
                        if (textInfo.length() > 0) {
                            textInfo.append("；");
                        }
                        textInfo.append(timelist.get(i).getStartDate() + "至" + timelist.get(i).getEndDate());
                    }
                    for (int i = 0; i < timelist.size(); i++) {
                        String startTime = timelist.get(i).getStartDate();
                        String endTime = timelist.get(i).getEndDate();
                        // Parses "HH:mm" by position into seconds from midnight: "08:30" gives
                        // 8*3600 + 30*60 = 30600, and "17:45" gives 63900, stored as
                        // "30600,63900". Seconds are dropped, so "23:59" becomes 86340 rather than
                        // the default 86399.
                        int t1 = Integer.parseInt(startTime.substring(0, 2)) * 60 * 60 + Integer.parseInt(startTime.substring(3, 5)) * 60;
                        int t2 = Integer.parseInt(endTime.substring(0, 2)) * 60 * 60 + Integer.parseInt(endTime.substring(3, 5)) * 60;
                        alarmstr.append(t1 + "," + t2 + ";");
                    }
                    // Removes the final ";" so the stored string matches the format dealDetailRet
                    // parses.
                    String resultAlarmStr = alarmstr.substring(0, alarmstr.length() - 1);
                    detailBean.setJudgePattern(0);
                    detailBean.getAlCommonAlarmSetPO().setAlarmTimeStr(resultAlarmStr);
                    validTimeInfoTv.setText(textInfo.toString());
                    validTimeDialog.dismiss();
                    break;
                // The "source" extra returns the TYPE_INNER or TYPE_OUTER value that was passed
                // in, which picks areaInOut 2 or 1 and the id field to refill.
                case SelectMultiAreaActivity.SEL_AREA://区域选择
                    List<SelectAreaBean> arealist = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                    Log.d("fanatsychong_selecList", arealist.toString());
                    String types = data.getStringExtra("source");
                    switch (types) {
                        // Area ids are joined with commas with the trailing comma trimmed, so
                        // three areas give "4,9,12". The label uses "—共", which onClick still
                        // matches with contains.
                        case TYPE_OUTER:
                            overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_outter_judge) + "—共" + arealist.size() + "个区域");
                            detailBean.setAreaInOut(1);
                            outerAreaIds = "";
                            for (int i = 0; i < arealist.size(); i++) {
                                outerAreaIds += arealist.get(i).getAreaId() + ",";
                            }
                            if (outerAreaIds.length() > 0) {
                                outerAreaIds = outerAreaIds.substring(0, outerAreaIds.length() - 1);
                            }
                            detailBean.setAreaIds(outerAreaIds);
                            break;
                        case TYPE_INNER:
                            overTempJudgeOpenStatusTv.setText(getResources().getString(R.string.tv_area_inner_judge) + "—共" + arealist.size() + "个区域");
                            detailBean.setAreaInOut(2);
                            innerAreaIds = "";
                            for (int i = 0; i < arealist.size(); i++) {
                                innerAreaIds += arealist.get(i).getAreaId() + ",";
                            }
                            if (innerAreaIds.length() > 0) {
                                innerAreaIds = innerAreaIds.substring(0, innerAreaIds.length() - 1);
                            }
                            detailBean.setAreaIds(innerAreaIds);
                            break;
                        default:
                            break;
                    }
                    // The judge chooser stays open while the area picker runs and is closed only
                    // after a pick succeeds.
                    if (overTempJudgeDialog != null) {
                        overTempJudgeDialog.dismiss();
                    }
                    break;
            }

        }
    }

    /**
     * 初始化数据
     */
    private void initHTBTList(OverTemperatureSettingDetailBean detailBean) {
        // Builds settingItemBeanList from the bean's 16 limit pairs. A limit pair counts as unset
        // only when both sides equal -999. Values are kept through String.valueOf, so 8.0 becomes
        // "8.0" and an unset side inside a set road becomes "-999.0".
        settingItemBeanList = new ArrayList<>();
        // Roads 1–8 always add a row, blank and named "N路" when unset, which keeps the first eight
        // rows lined up with roads 1–8.
        if (detailBean.getLt1() == -999 && detailBean.getHt1() == -999) {
            settingItemBeanList.add(new HTLTBean("1路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt1()), String.valueOf(detailBean.getHt1()),
                    getResources().getString(R.string.tv_road_1), String.valueOf(detailBean.getContinueTime())));
        }
        if (detailBean.getLt2() == -999 && detailBean.getHt2() == -999) {
            settingItemBeanList.add(new HTLTBean("2路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt2()), String.valueOf(detailBean.getHt2()),
                    getResources().getString(R.string.tv_road_2), String.valueOf(detailBean.getContinueTime2())));
        }
        if (detailBean.getLt3() == -999 && detailBean.getHt3() == -999) {
            settingItemBeanList.add(new HTLTBean("3路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt3()), String.valueOf(detailBean.getHt3()),
                    getResources().getString(R.string.tv_road_3), String.valueOf(detailBean.getContinueTime3())));
        }
        if (detailBean.getLt4() == -999 && detailBean.getHt4() == -999) {
            settingItemBeanList.add(new HTLTBean("4路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt4()), String.valueOf(detailBean.getHt4()),
                    getResources().getString(R.string.tv_road_4), String.valueOf(detailBean.getContinueTime4())));
        }
        if (detailBean.getLt5() == -999 && detailBean.getHt5() == -999) {
            settingItemBeanList.add(new HTLTBean("5路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt5()), String.valueOf(detailBean.getHt5()),
                    getResources().getString(R.string.tv_road_5), String.valueOf(detailBean.getContinueTime5())));
        }
        if (detailBean.getLt6() == -999 && detailBean.getHt6() == -999) {
            settingItemBeanList.add(new HTLTBean("6路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt6()), String.valueOf(detailBean.getHt6()),
                    getResources().getString(R.string.tv_road_6), String.valueOf(detailBean.getContinueTime6())));
        }
        if (detailBean.getLt7() == -999 && detailBean.getHt7() == -999) {
            settingItemBeanList.add(new HTLTBean("7路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt7()), String.valueOf(detailBean.getHt7()),
                    getResources().getString(R.string.tv_road_7), String.valueOf(detailBean.getContinueTime7())));
        }
        if (detailBean.getLt8() == -999 && detailBean.getHt8() == -999) {
            settingItemBeanList.add(new HTLTBean("8路"));
        } else {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt8()), String.valueOf(detailBean.getHt8()),
                    getResources().getString(R.string.tv_road_8), String.valueOf(detailBean.getContinueTime8())));
        }
        // Roads 9–16 add a row only when either limit is set. With road 9 unset and road 10 set,
        // road 10's row becomes the ninth entry.
        if (detailBean.getLt9() != -999 || detailBean.getHt9() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt9()), String.valueOf(detailBean.getHt9()),
                    getResources().getString(R.string.tv_road_9), String.valueOf(detailBean.getContinueTime9())));
        }
        if (detailBean.getLt10() != -999 || detailBean.getHt10() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt10()), String.valueOf(detailBean.getHt10()),
                    getResources().getString(R.string.tv_road_10), String.valueOf(detailBean.getContinueTime10())));
        }
        if (detailBean.getLt11() != -999 || detailBean.getHt11() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt11()), String.valueOf(detailBean.getHt11()),
                    getResources().getString(R.string.tv_road_11), String.valueOf(detailBean.getContinueTime11())));
        }
        if (detailBean.getLt12() != -999 || detailBean.getHt12() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt12()), String.valueOf(detailBean.getHt12()),
                    getResources().getString(R.string.tv_road_12), String.valueOf(detailBean.getContinueTime12())));
        }
        if (detailBean.getLt13() != -999 || detailBean.getHt13() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt13()), String.valueOf(detailBean.getHt13()),
                    getResources().getString(R.string.tv_road_13), String.valueOf(detailBean.getContinueTime13())));
        }
        if (detailBean.getLt14() != -999 || detailBean.getHt14() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt14()), String.valueOf(detailBean.getHt14()),
                    getResources().getString(R.string.tv_road_14), String.valueOf(detailBean.getContinueTime14())));
        }
        if (detailBean.getLt15() != -999 || detailBean.getHt15() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt15()), String.valueOf(detailBean.getHt15()),
                    getResources().getString(R.string.tv_road_15), String.valueOf(detailBean.getContinueTime15())));
        }
        if (detailBean.getLt16() != -999 || detailBean.getHt16() != -999) {
            settingItemBeanList.add(new HTLTBean(String.valueOf(detailBean.getLt16()), String.valueOf(detailBean.getHt16()),
                    getResources().getString(R.string.tv_road_16), String.valueOf(detailBean.getContinueTime16())));
        }
    }

    /**
     * Builds eight pre-alert rows from the bean, showing an unset side (-999) as "". Both branches
     * build the same row; the set branch also increments totalCount. For example, preHt 30.0 with
     * preLt unset gives "30.0" and "".
     */
    private void initPreTData(OverTemperatureSettingDetailBean detailBean) {
        preTBeanEditList = new ArrayList<>();
        if (detailBean.getPreHt1() == -999 && detailBean.getPreLt1() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_1), String.valueOf(detailBean.getPreHt1() == -999 ? "" : detailBean.getPreHt1()),
                    String.valueOf(detailBean.getPreLt1() == -999 ? "" : detailBean.getPreLt1())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_1), String.valueOf(detailBean.getPreHt1() == -999 ? "" : detailBean.getPreHt1()),
                    String.valueOf(detailBean.getPreLt1() == -999 ? "" : detailBean.getPreLt1())));
        }
        if (detailBean.getPreHt2() == -999 && detailBean.getPreLt2() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_2), String.valueOf(detailBean.getPreHt2() == -999 ? "" : detailBean.getPreHt2()),
                    String.valueOf(detailBean.getPreLt2() == -999 ? "" : detailBean.getPreLt2())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_2), String.valueOf(detailBean.getPreHt2() == -999 ? "" : detailBean.getPreHt2()),
                    String.valueOf(detailBean.getPreLt2() == -999 ? "" : detailBean.getPreLt2())));
        }
        if (detailBean.getPreHt3() == -999 && detailBean.getPreLt3() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_3), String.valueOf(detailBean.getPreHt3() == -999 ? "" : detailBean.getPreHt3()),
                    String.valueOf(detailBean.getPreLt3() == -999 ? "" : detailBean.getPreLt3())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_3), String.valueOf(detailBean.getPreHt3() == -999 ? "" : detailBean.getPreHt3()),
                    String.valueOf(detailBean.getPreLt3() == -999 ? "" : detailBean.getPreLt3())));
        }
        if (detailBean.getPreHt4() == -999 && detailBean.getPreLt4() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_4), String.valueOf(detailBean.getPreHt4() == -999 ? "" : detailBean.getPreHt4()),
                    String.valueOf(detailBean.getPreLt4() == -999 ? "" : detailBean.getPreLt4())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_4), String.valueOf(detailBean.getPreHt4() == -999 ? "" : detailBean.getPreHt4()),
                    String.valueOf(detailBean.getPreLt4() == -999 ? "" : detailBean.getPreLt4())));
        }
        if (detailBean.getPreHt5() == -999 && detailBean.getPreLt5() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_5), String.valueOf(detailBean.getPreHt5() == -999 ? "" : detailBean.getPreHt5()),
                    String.valueOf(detailBean.getPreLt5() == -999 ? "" : detailBean.getPreLt5())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_5), String.valueOf(detailBean.getPreHt5() == -999 ? "" : detailBean.getPreHt5()),
                    String.valueOf(detailBean.getPreLt5() == -999 ? "" : detailBean.getPreLt5())));
        }
        if (detailBean.getPreHt6() == -999 && detailBean.getPreLt6() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_6), String.valueOf(detailBean.getPreHt6() == -999 ? "" : detailBean.getPreHt6()),
                    String.valueOf(detailBean.getPreLt6() == -999 ? "" : detailBean.getPreLt6())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_6), String.valueOf(detailBean.getPreHt6() == -999 ? "" : detailBean.getPreHt6()),
                    String.valueOf(detailBean.getPreLt6() == -999 ? "" : detailBean.getPreLt6())));
        }
        if (detailBean.getPreHt7() == -999 && detailBean.getPreLt7() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_7), String.valueOf(detailBean.getPreHt7() == -999 ? "" : detailBean.getPreHt7()),
                    String.valueOf(detailBean.getPreLt7() == -999 ? "" : detailBean.getPreLt7())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_7), String.valueOf(detailBean.getPreHt7() == -999 ? "" : detailBean.getPreHt7()),
                    String.valueOf(detailBean.getPreLt7() == -999 ? "" : detailBean.getPreLt7())));
        }
        if (detailBean.getPreHt8() == -999 && detailBean.getPreLt8() == -999) {
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_8), String.valueOf(detailBean.getPreHt8() == -999 ? "" : detailBean.getPreHt8()),
                    String.valueOf(detailBean.getPreLt8() == -999 ? "" : detailBean.getPreLt8())));
        } else {
            totalCount++;
            preTBeanEditList.add(new PreTBean(getResources().getString(R.string.tv_road_8), String.valueOf(detailBean.getPreHt8() == -999 ? "" : detailBean.getPreHt8()),
                    String.valueOf(detailBean.getPreLt8() == -999 ? "" : detailBean.getPreLt8())));
        }
        // The label changes only when at least one road has a value, and it takes the duration
        // from seconds, which dealDetailRet sets before calling this method.
        if (totalCount > 0) {
            alertTempSettingOpenStatusTv.setText("共" + totalCount + "路温度,预警时长上限" + seconds + "S");
        }

    }

    /**
     * Keeps the bean and the dependent blocks in step with each toggle. The null check covers edit
     * mode before the load, when no bean exists to write into.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (detailBean == null) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.overtemperaturesettingdetail_callPoliceOpenStatusTb:
                callPoliceOpenStatusAllLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                detailBean.getAlCommonAlarmSetPO().setIsApply(checked ? 1 : 0);
                // Switching the alarm off forces pre-alert off. That fires this method again,
                // which hides the pre-alert block and writes isPreApply 0.
                if (!checked) {
                    alertOpenStatusTb.setChecked(false);
                }
                break;
            case R.id.overtemperaturesettingdetail_alertOpenStatusTb:
                alertOpenStatusAllLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                detailBean.setIsPreApply((checked ? 1 : 0));
                // Turning pre-alert on forces the alarm on, so pre-alert is never saved on while
                // the alarm is off through these toggles.
                if (checked) {
                    callPoliceOpenStatusTb.setChecked(true);
                }
                break;
            case R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsAlarmSound(checked ? 1 : 0);
                break;
            case R.id.overtemperaturesettingdetail_platformShowOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsPlatformShow(checked ? 1 : 0);
                break;
            case R.id.overtemperaturesettingdetail_notifyPlatformOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsTerminalShow(checked ? 1 : 0);
                // The frequency radios and the content field are hidden together while terminal
                // notification is off.
                if (checked) {
                    notifyRateLay.setVisibility(View.VISIBLE);
                    notifyLay.setVisibility(View.VISIBLE);
                } else {
                    notifyRateLay.setVisibility(View.GONE);
                    notifyLay.setVisibility(View.GONE);
                }
                break;
            case R.id.tbtn_notify_person_status:
                if (checked) {
                    // Contact notifications need road 1's alarm duration. With it at 0, the toggle
                    // is flipped back, and that re-enters this method with checked false, hiding
                    // the block and writing isNotifyLinkman 0.
                    if (detailBean.getContinueTime() == 0) {
                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.tv_temperature_limited_not_null));
                        notifyContactTbtn.setChecked(false);
                        return;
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
     * Create mode starts a new single-row list each time the toggle is turned on, discarding rows
     * added earlier. That row's minutes are road 1's duration in whole minutes, so 120 s gives 2.
     * Edit mode reattaches the loaded adapter.
     */
    private void initNotifyContactViews() {
        if (source == 1) {
            List<TempAlarmContactBean> tacbLst = new ArrayList<TempAlarmContactBean>();
            TempAlarmContactBean tempAlarmContactBean = new TempAlarmContactBean();
            tempAlarmContactBean.setMinutes(detailBean.getContinueTime() / 60);
            tempAlarmContactBean.setContactIds("");
            tempAlarmContactBean.setContactName("");
            tacbLst.add(tempAlarmContactBean);
            contactAdapter = new TempAlarmContactAdapter(this, tacbLst, adapterCall);
            notifyCtcsLstView.setAdapter(contactAdapter);
        } else {
            if (contactAdapter != null) {
                notifyCtcsLstView.setAdapter(contactAdapter);
                contactAdapter.notifyDataSetChanged();
            }
        }


        // The add text is hidden when there is no adapter or five rows already exist.
        if (contactAdapter != null && contactAdapter.getCount() < 5) {
            addNotifyTv.setVisibility(View.VISIBLE);
        } else {
            addNotifyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Row callbacks from TempAlarmContactAdapter, passed to every adapter this activity creates.
     */
    private AdapterSelContactCall adapterCall = new AdapterSelContactCall() {
        @Override
        public void toRemoveItem(final int position) {
            //先判断删除权限
            if (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[2] == 0) {
                // Removal needs privilege index 2; without it the tap is ignored.
                return;
            }

            if (contactAdapter != null) {
                try {
                    final int id = contactAdapter.getTacbLst().get(position).getId();
                    // A row with a server id above 0 is deleted on the server first, posted as
                    // {"ids":[id]}, and removed from the list only when the reply code is "1". A
                    // row added in this session is removed at once.
                    if (id > 0) {

                        JSONObject params = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(id);
                        params.put("ids", jsonArray);
                        OverTemperatureSettingDetailActivity.this.showLoadingDialog();

                        x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverTemperatureSettingDetailActivity.this, YunUrlHelper.deleteNoticeLinkman(), params)
                                , new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        try {
                                            OverTemperatureSettingDetailActivity.this.hiddenLoadingDialog();
                                            JSONObject jsonObject = new JSONObject(s);

                                            if ("1".equals(jsonObject.optString("code"))) {
                                                contactAdapter.delItem(position);
                                                contactAdapter.notifyDataSetChanged();

                                                // Removing a row below the cap brings the add text
                                                // back.
                                                if (contactAdapter.getCount() < 5) {
                                                    addNotifyTv.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable, boolean b) {

                                        ToastUtils.show(OverTemperatureSettingDetailActivity.this, "网络异常,请稍后再试");
                                        throwable.printStackTrace();
                                        OverTemperatureSettingDetailActivity.this.hiddenLoadingDialog();
                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException e) {
                                        OverTemperatureSettingDetailActivity.this.hiddenLoadingDialog();
                                    }

                                    @Override
                                    public void onFinished() {
                                        OverTemperatureSettingDetailActivity.this.hiddenLoadingDialog();
                                    }
                                });
                    } else {
                        contactAdapter.delItem(position);
                        contactAdapter.notifyDataSetChanged();

                        if (contactAdapter.getCount() < 5) {
                            addNotifyTv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Decodes the row's "id:type" pairs with bit tests to preselect the contact picker. For
        // "15:5": 5 & 1 gives message, 5 & 2 gives no email, 5 & 4 gives WeChat.
        @Override
        public void toSelContact(final int position) {
            notifyPersonSelectlist.clear();
            if (contactAdapter != null) {
                String temp = contactAdapter.getTacbLst().get(position).getContactIds();
                if (!StringUtils.isNull(temp)) {
                    String itemLst[] = temp.split(",");
                    for (int i = 0; i < itemLst.length; i++) {
                        String id = itemLst[i].split(":")[0];
                        String val = itemLst[i].split(":")[1];
                        Log.i("msg", "id=" + id + ",val=" + val);
                        boolean isMessage = (Integer.valueOf(val) & 1) == 1;
                        boolean isEmail = ((Integer.valueOf(val) & 2) == 2);
                        boolean isWechat = ((Integer.valueOf(val) & 4) == 4);
                        notifyPersonSelectlist.add(new ContactListBean(id, isMessage, isEmail, isWechat));
                    }
                }
            }
            ctcDialog = new ListViewContactDialog(OverTemperatureSettingDetailActivity.this, getResources().getString(R.string.select_contacts), null, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                @Override
                public void onCheck(List<ContactListBean> list) {
                    ctcDialog.dismiss();
                    // Re-encodes the picked contacts with the same bit mask. It then saves the
                    // typed minutes of rows 1 and up into the adapter's list before updateItem
                    // refreshes the row.
                    String ids = "";
                    for (int i = 0; i < list.size(); i++) {
                        int contactType = ((list.get(i).isMessage() ? 1 : 0) + (list.get(i).isEmail() ? 2 : 0) + (list.get(i).isWechat() ? 4 : 0));
                        ids += (list.get(i).getContactId() + ":" + contactType + ",");
                    }
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    if (contactAdapter != null) {
                        for (int i = 1; i < contactAdapter.getCount(); i++) {
                            View childAt = notifyCtcsLstView.getChildAt(i);
                            TextView tv = (TextView) childAt.findViewById(R.id.et_minutes);
                            String minutes = tv.getText().toString();
                            if (StringUtils.isNull(minutes)) {
                                minutes = "0";
                            }
                            contactAdapter.getTacbLst().get(i).setMinutes(Integer.valueOf(minutes));
                        }

                        contactAdapter.updateItem(position, ids);
                    }
                }
            });
            ctcDialog.show();
        }

    };

    /**
     * Scrolls the main view when the keyboard covers part of it. This runs on every global layout
     * pass, and both parameters receive the same view.
     */
    private void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                // Height of the root view below the visible window frame. A value over 100 px is
                // treated as the keyboard being up.
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                System.out.println(scroll.getBottom());

                //不可见高度超过100视为键盘弹出
                if (mainInvisibleHeight > 100) {
                    //获取scroll的窗体坐标，算出main需要滚动的高度
                    int[] location = new int[2];
                    // Scrolls by how far the view's bottom on screen passes the visible bottom.
                    // For example, a bottom at 1900 with the frame ending at 1200 scrolls by 700.
                    scroll.getLocationOnScreen(location);
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    //让界面整体上移键盘的高度
                    main.scrollTo(0, srollHeight);
                } else {
                    //界面复原
                    main.scrollTo(0, 0);
                }
            }
        });

    }


}
