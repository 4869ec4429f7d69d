/*
 * Creates, shows and edits one fatigue-driving alarm setting. Every control writes into a single
 * TiredSettingDetailBean, and submit posts that bean whole. The int extra under TYPE_SOURCE picks
 * the mode. With 0, the screen loads an existing setting by alarmSetId through initData and
 * dealDetailRet, and later posts to the update endpoint. With 1, it starts from defaults built in
 * initViews and posts to the save endpoint. Each row opens a chain of dialogs whose callbacks
 * update both the row's text and the bean. Several rows work out their current choice by comparing
 * the row's visible text with string resources. A separate FatigueLevelModel is fetched at start,
 * edited through TiredLevelFragment and saved by its own request when submit is pressed.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.DrivingTimesAlarmBean;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.TiredSettingDetailBean;
import com.beldalin.brivaren.data.model.alarmset.FatigueLevelModel;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.AlertTimeDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.DrivingTimesAlarmDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.SpecialTimeDialog;
import com.beldalin.brivaren.ui.dialog.TimeSettingDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 新增/编辑/查看疲劳设置
 *
 */
public class TiredSettingDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Request code used by both start overloads. After a successful save or delete the screen
     * calls setResult(RESULT_OK) and finishes, so the caller gets RESULT_OK for this code.
     */
    public static final int SAVE_SUCCESS = 0;
    public static final String TAG = "TiredSettingDetailActivity";
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.tiredSettingdetail_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.arrow1)
    ImageView arrow1;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    /**
     * In mode 0 this view is labelled delete and shown, and in mode 1 it is hidden. Its click id
     * R.id.tv_delete opens the delete confirmation in onClick.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(click = "onClick", id = R.id.tiredsettingdetail_carRangeLayout)
    RelativeLayout carRangeLayout;
    @ViewInject(id = R.id.tiredsettingdetail_carRangeTv)
    TextView carRangeTv;
    /**
     * Main fatigue-alarm toggle. It maps to isApply (1 or 0), shows or hides callPoliceAllLayout,
     * and is linked to alertOpenStatusTb in onCheckedChanged.
     */
    @ViewInject(id = R.id.tiredsettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;
    @ViewInject(id = R.id.tiredsettingdetail_callPoliceAllLayout)
    LinearLayout callPoliceAllLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_timeSettingLayout)
    RelativeLayout timeSettingLayout;
    @ViewInject(id = R.id.tiredSettingdetail_timeSettingInfoTv)
    TextView timeSettingInfoTv;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_specialtimeLayout)
    RelativeLayout specialtimeLayout;
    @ViewInject(id = R.id.tiredsettingdetail_specialtimeOpenStatusTv)
    TextView specialtimeOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_specialtimeInfoTv)
    TextView specialtimeInfoTv;
    /**
     * Maps to isPlatformShow, 1 when checked and 0 when not, through onCheckedChanged.
     */
    @ViewInject(id = R.id.tiredsettingdetail_platformShowOpenStatusTb)
    ToggleButton platformShowOpenStatusTb;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_notifyPersonLayout)
    RelativeLayout notifyPersonLayout;
    @ViewInject(id = R.id.tiredSettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv;
    /**
     * Maps to isAlarmSound, 1 when checked and 0 when not, through onCheckedChanged.
     */
    @ViewInject(id = R.id.tiredsettingdetail_voiceAlertOpenStatusTb)
    ToggleButton voiceAlertOpenStatusTb;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_quickPhotoLayout)
    RelativeLayout quickPhotoLayout;
    @ViewInject(id = R.id.tiredSettingdetail_quickPhotoOpenStatustTv)
    TextView quickPhotoOpenStatusTv;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_terminalAlertSettingLayout)
    RelativeLayout terminalAlertSettingLayout;
    @ViewInject(id = R.id.tiredSettingdetail_terminalAlertOpenStatusTv)
    TextView terminalAlertOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_terminalAlertInfoTv)
    TextView terminalAlertInfoTv;
    /**
     * Shows the pre-alarm lead time in minutes, seeded from preAlarmTime and rewritten by
     * AlertTimeDialog.
     */
    @ViewInject(id = R.id.tiredSettingdetail_alertTimeTv)
    TextView alertTimeInfoTv;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_sureBtn)
    Button sureBtn;
    /**
     * Pre-alarm toggle mapped to isApplyPreSet. Checking it forces the main alarm toggle on.
     */
    @ViewInject(id = R.id.tiredSettingdetail_alertOpenStatusTb)
    ToggleButton alertOpenStatusTb;
    @ViewInject(id = R.id.tiredsettingdetail_alertAllLayout)
    LinearLayout alertAllLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_alertTimeSettingLayout)
    RelativeLayout alertTimeSettingLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_alertPersonLayout)
    RelativeLayout alertPersonLayout;
    @ViewInject(id = R.id.tiredSettingdetail_alertPersonOpenStatusTv)
    TextView alertPersonOpenStatusTv;

    /**
     * Holds the Calendar handed to the time pickers. Each picker opening resets it to now, and
     * each confirm overwrites it.
     */
    private Calendar calendar;
    /**
     * 0 means an existing setting (load, update, delete), 1 means a new one (defaults, save). It
     * stays 0 when the extra is absent.
     */
    private int source;
    /**
     * Id of the setting to load and delete. It stays 0 when the extra is absent, as with the
     * two-argument start.
     */
    private int alarmSetId;
    /**
     * Encoded pre-alarm contacts: entries of contactId:type joined by commas, where type is the
     * bit sum built in the alert person dialog.
     */
    private String preIds = "";
    /**
     * Privilege string read once in onCreate and queried with menu 9 to hide submit and delete.
     */
    private String menuPriv;
    /**
     * The only object posted on submit. In mode 0 it stays null until dealDetailRet parses a code
     * 1 reply, and onCheckedChanged returns early while it is null.
     */
    private TiredSettingDetailBean detailBean;
    /**
     * In both modes this is the same instance held by detailBean, so writes through either
     * reference reach the posted JSON.
     */
    private TiredSettingDetailBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    private TimeSettingDialog timeSettingDialog;
    private SpecialTimeDialog specialTimeDialog;
    private ListViewStringDialog specialTimeListDialog;
    /**
     * Encoded notify contacts in the same contactId:type list form as preIds, rebuilt on each
     * contact confirm.
     */
    private String ids = "";

    /**
     * startTime and endTime hold HH:mm without seconds. continueDriveTime holds the night
     * continuous-driving hours as text.
     */
    private String startTime, endTime, continueDriveTime;
    private TiredTerminalAlertSettingDialog terminalDialog;
    private AlertTimeDialog alertTimeDialog;
    /**
     * alertTime is minutes as text, continueTime is hours as text, restTime is minutes as text,
     * and terminalContent is the pre-alarm terminal message. Each of these seeds the dialog that
     * edits it.
     */
    private String alertTime;
    private String continueTime;
    private String restTime;
    private String terminalContent;
    /**
     * Defaults of 4 reminders every 300 until dealDetailRet replaces them with remindTimes and
     * intervalTime. They are passed into and returned from TiredTerminalAlertSettingDialog.
     */
    int remindCnt = 4;
    int remindMinute = 300;
    private ListViewStringDialog carDialog;
    /**
     * Request code for MutilVehicleSelectActivity, matched in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 4104;
    /**
     * Comma-separated vehicle ids from the selector. They are passed back into it on the next
     * opening, and the all-cars choice empties them.
     */
    private String carIds = "";
    private ListViewStringDialog quickPhotoDialog;
    /**
     * Contacts currently chosen for notification, rebuilt from linkmanId on load and replaced by
     * each confirmed selection. They are handed to ListViewContactDialog as the pre-checked set.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    private List<ContactListBean> alertPersonSelectlist = new ArrayList<>();
    private ListViewStringDialog notifyPersonDialog;
    private ListViewStringDialog alertPersonDialog;
    private ListViewStringDialog terminalAlertDialog;
    /**
     * Photo and video settings built lazily from the bean on first opening of the quick photo
     * dialog, then kept so later openings start from the last confirmed values.
     */
    private SplashData selSplanSet;
    private ListViewStringDialog drivingTimeDialog;
    /**
     * Status and remark rows for the cumulative driving alarm. Both show the close string when
     * both hour fields are 0.
     */
    @ViewInject(id = R.id.tv_driving_time_status)
    TextView drivingTimeStatusTv;
    @ViewInject(id = R.id.tv_drive_time_remark)
    TextView driveTimeRemarkTv;
    /**
     * Lazily built from the bean's cumulative hours and replaced by the bean
     * DrivingTimesAlarmDialog returns.
     */
    DrivingTimesAlarmBean driveTimeBean;

    /**
     * Alarm level row. requestLevel sets it visible only after the level data loads, so its click
     * handler has a model to read.
     */
    @ViewInject(click = "onClick", id = R.id.rl_tired_setting_level)
    RelativeLayout mRlLevel;
    @ViewInject(click = "onClick", id = R.id.rl_tired_setting_terminal)
    RelativeLayout mRlTerminal;
    @ViewInject(id = R.id.tv_tired_setting_level)
    TextView mTvLevel;
    @ViewInject(id = R.id.tv_tired_setting_terminal)
    TextView mTvTerminal;

    @ViewInject(click = "onClick", id = R.id.lay_driving_times)
    RelativeLayout drivingTimesLay;

    /**
     * Null until requestLevel succeeds. updateLeveView, showLevelSetDialog and requestSaveLevel
     * all read it.
     */
    private FatigueLevelModel mModelLevel;

    /**
     * Intent extra keys. TYPE_SOURCE carries the 0 or 1 mode read in initGetIntent.
     */
    public static final String TYPE_SOURCE = "type_source";
    public static final String TYPE_TIRED = "type_tired";


    /**
     * Opens the screen for a result with both the mode and the setting id, as mode 0 needs to load
     * and delete that setting.
     */
    public static void start(Activity activity, int type, int alarmId) {
        Intent intent = new Intent(activity, TiredSettingDetailActivity.class);
        Log.i("msg", type + "");
        intent.putExtra(TYPE_SOURCE, type);
        intent.putExtra("alarmSetId", alarmId);
        activity.startActivityForResult(intent, SAVE_SUCCESS);
    }

    /**
     * Opens the screen with only a mode. alarmSetId stays 0, which suits mode 1 where no setting
     * is loaded.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, TiredSettingDetailActivity.class);
        Log.i("msg", type + "");
        intent.putExtra(TYPE_SOURCE, type);
        activity.startActivityForResult(intent, SAVE_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. menuPriv must be read before initViews, which hides submit by
        // privilege, and initGetIntent must run first because source picks the title and defaults.
        // Mode 0 shows its own loading dialog in initData, so requestLevel(false) avoids a second
        // one. Mode 1 has no detail load, so the level request shows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiredsettingdetail);
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        initGetIntent();
        initViews();
        if (source == 0) {
            initData();
            requestLevel(false);
        } else {
            requestLevel(true);
        }
    }

    /**
     * The first block reads both extras only when both are present. The second re-reads the mode
     * whenever it exists, so a start with type 1 and no id gives source 1 and alarmSetId 0.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(TYPE_SOURCE) && getIntent().hasExtra("alarmSetId")) {
                source = getIntent().getIntExtra(TYPE_SOURCE, 0);
                alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
            }
            if (getIntent().hasExtra(TYPE_SOURCE)) {
                source = getIntent().getIntExtra(TYPE_SOURCE, 0);
            }
        }
    }



    private void initViews() {
        // Mode 0 shows delete and hides the car-range arrow, because the range is only editable in
        // mode 1. Mode 1 hides delete and builds a default bean, since nothing is loaded from the
        // server.
        if (source == 0) {
            titleTv.setText(R.string.tv_tired_setting);
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.delete);
            arrow1.setVisibility(View.INVISIBLE);
        } else if (source == 1) {
            titleTv.setText(R.string.tv_tired_setting_edit);
            createTv.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            detailBean = new TiredSettingDetailBean();
            alCommonAlarmSetPO = new TiredSettingDetailBean.AlCommonAlarmSetPOBean();
            // Default night window 22:00:00 to 06:00:00 in HH:mm:ss, 4.0 hours of day continuous
            // driving, a 20-minute rest and a 30-minute pre-alarm. A night value of 0.0 is what
            // dealDetailRet and the night dialog treat as switched off.
            detailBean.setBTimePoint("22:00:00");//低配置
            detailBean.setETimePoint("06:00:00");//低配置
            detailBean.setDayContinuousDrivingTime(4.0);//低配置
            detailBean.setResetTime(20);//低配置
            detailBean.setPreAlarmTime(30);//低配置
            detailBean.setNightContinuousDrivingTime(0.0);//低配置

            // New settings start with single terminal notice, pre-alarm applied and pre-alarm
            // terminal display on, each as 1.
            detailBean.setTerminalAlarmNoticeOnlyOne(1);
            detailBean.setIsApplyPreSet(1);
            detailBean.setIsPreTerminalShow(1);

            // The common part defaults to the whole fleet, the alarm applied, platform display on
            // and terminal display on, and is then attached to detailBean.
            alCommonAlarmSetPO.setIsOverall(1);//低配置
            alCommonAlarmSetPO.setIsApply(1);//低配置
            alCommonAlarmSetPO.setIsPlatformShow(1);//低配置
            alCommonAlarmSetPO.setIsTerminalShow(1);//低配置
            detailBean.setAlCommonAlarmSetPO(alCommonAlarmSetPO);
        }
        // Styling shared by both modes: black title on white and a back button with its drawable
        // bounds set so setCompoundDrawables can draw it.
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        createTv.setTextSize(15);
        // The listeners are attached after the mode 1 bean exists, so toggle changes there write
        // into it. In mode 0 they return early until the load assigns detailBean.
        callPoliceOpenStatusTb.setOnCheckedChangeListener(this);
        alertOpenStatusTb.setOnCheckedChangeListener(this);
        platformShowOpenStatusTb.setOnCheckedChangeListener(this);
        voiceAlertOpenStatusTb.setOnCheckedChangeListener(this);
        // hasOptPrivate for menu 9 returns an int array. Element 2 being 0 hides submit in mode 0,
        // and element 0 being 0 hides it in mode 1, so the form can still be looked at but not
        // posted.
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 9)[2] == 0 && source == 0) || (MenuPrivateBean.hasOptPrivate(menuPriv, 9)[0] == 0 && source == 1)) {
            sureBtn.setVisibility(View.GONE);
        }


    }


    private void initData() {
        // GET with alarmSetId as a string parameter. The loading dialog is stopped on both
        // outcomes, and a successful raw body goes to dealDetailRet.
        showLoadingDialog(R.string.loading);
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(alarmSetId));
        E6Log.i(TAG, "initData" + params);
        E6Log.i(TAG, "initData" + YunUrlHelper.getFatiguedDriverSet());
        HttpUtils.getFinalClinet(this).get(YunUrlHelper.getFatiguedDriverSet(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                E6Log.d(TAG, "initData" + t);
                stopDialog();
                dealDetailRet(t);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                // A failure shows a long toast with the client's error message appended and leaves
                // detailBean null.
                Toast.makeText(TiredSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void dealDetailRet(String t) {
        // Only a reply whose code is 1 fills the screen. Any other code, or a JSONException,
        // leaves the layout's own texts and a null detailBean, and the exception is only printed.
        try {
            JSONObject object = new JSONObject(t);
            if (object.optInt("code") == 1) {
                Log.i("msg", t);
                JSONObject jsonObject = object.optJSONObject("result");
                // Gson maps the result object onto the bean. alCommonAlarmSetPO is then taken from
                // it so both references share one instance.
                detailBean = new Gson().fromJson(jsonObject.toString(), TiredSettingDetailBean.class);
                alCommonAlarmSetPO = detailBean.getAlCommonAlarmSetPO();
                // A whole-fleet setting (isOverall 1) hides delete and a vehicle-specific one
                // shows it. The privilege check below can still hide it.
                createTv.setVisibility((detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1) ? View.GONE : View.VISIBLE);

                // Element 1 of the menu 9 privilege array being 0 hides delete whatever the fleet
                // scope.
                if (MenuPrivateBean.hasOptPrivate(menuPriv, 9)[1] == 0) {
                    createTv.setVisibility(View.GONE);
                }
                //车辆范围
                carRangeTv.setText((detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1) ?
                        getResources().getString(R.string.tv_all_car) :
                        detailBean.getVehicleNo());

                //疲劳报警
                callPoliceOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsApply() == 1);
                // Once detailBean is set, setChecked can fire onCheckedChanged. If this changes
                // the toggle state, the listener runs and writes isApply back, and turning it off
                // also unchecks the pre-alarm toggle.
                callPoliceAllLayout.setVisibility(callPoliceOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                timeSettingInfoTv.setText("连续驾驶" + detailBean.getDayContinuousDrivingTime() + "小时, 规定休息时间" + detailBean.getResetTime() + "分钟");
                // Seeds the TimeSettingDialog. For example 4.0 hours and 20 minutes become "4.0"
                // and "20".
                continueTime = String.valueOf(detailBean.getDayContinuousDrivingTime());
                restTime = String.valueOf(detailBean.getResetTime());

                //夜间连续行驶
                specialtimeOpenStatusTv.setText((detailBean.getNightContinuousDrivingTime() == 0) ?
                        getResources().getString(R.string.close) :
                        getResources().getString(R.string.open));
                // The night info text is shown only when the night hours are non-zero. 0 means the
                // night rule is off, and the status shows the close string.
                specialtimeInfoTv.setVisibility((detailBean.getNightContinuousDrivingTime() == 0) ?
                        View.GONE :
                        View.VISIBLE);
                // Each time point must be longer than 3 characters because the trailing ":ss" is
                // cut off, for example "22:00:00" becomes "22:00". Shorter or empty values leave
                // startTime and endTime unset.
                if (!TextUtils.isEmpty(detailBean.getBTimePoint())
                        && detailBean.getBTimePoint().length() > 3
                        && !TextUtils.isEmpty(detailBean.getETimePoint())
                        && detailBean.getETimePoint().length() > 3) {
                    specialtimeInfoTv.setText(detailBean.getBTimePoint().substring(0, detailBean.getBTimePoint().length() - 3)
                            + "至" + detailBean.getETimePoint().substring(0, detailBean.getETimePoint().length() - 3) + "，连续驾驶" + detailBean.getNightContinuousDrivingTime() + "小时疲劳报警");
                    startTime = detailBean.getBTimePoint().substring(0, detailBean.getBTimePoint().length() - 3);
                    endTime = detailBean.getETimePoint().substring(0, detailBean.getETimePoint().length() - 3);

                }
                // Set even when the night rule is off, so a 0 value becomes "0.0" and prefills the
                // night dialog.
                continueDriveTime = String.valueOf(detailBean.getNightContinuousDrivingTime());

                //在平台上展示疲劳信息
                platformShowOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsPlatformShow() == 1);
                // Same write-back as the other toggles: a state change runs onCheckedChanged,
                // which stores isAlarmSound.
                voiceAlertOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsAlarmSound() == 1);
                // This local ids shadows the field of the same name, so the field keeps its value
                // until contacts are reconfirmed.
                String ids = detailBean.getAlCommonAlarmSetPO().getLinkmanId();

                //通知人员
                String str = (detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) ?
                        (((!TextUtils.isEmpty(ids)) && (ids.length() > 0))
                                ?
                                ("开启（已选" + ids.split(",").length + "个联系人，可重新选择）") :
                                getResources().getString(R.string.close)) :
                        getResources().getString(R.string.close);
                // The status counts comma-separated entries and shows the close string when the
                // flag is off or the list is empty, for example "1:1,2:5" counts 2.
                notifyPersonOpenStatusTv.setText(str);
                // Rebuilds the contact selection from entries of the form contactId:type, so the
                // contact dialog opens with the saved choices checked.
                if (detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1 && !TextUtils.isEmpty(ids)) {
                    String[] str_ids = ids.split(",");
                    Log.d("fantasychong_ids", str_ids.toString());
                    // Cleared first so a repeated load does not duplicate contacts.
                    notifyPersonSelectlist.clear();
                    for (int i = 0; i < str_ids.length; i++) {
                        boolean isMessage = false;
                        boolean isEmail = false;
                        boolean isWeiChat = false;
                        // 末位数字为通知方式：1短信 2邮件 4微信，按位相加
                        switch (str_ids[i].substring(str_ids[i].length() - 1)) {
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
                                isWeiChat = true;
                                break;
                            case "5":
                                isMessage = true;
                                isWeiChat = true;
                                break;
                            case "6":
                                isEmail = true;
                                isWeiChat = true;
                                break;
                            case "7":
                                isMessage = true;
                                isEmail = true;
                                isWeiChat = true;
                                break;

                            default:
                                break;
                        }
                        // Dropping the last two characters removes the colon and the one-digit
                        // type, for example "123:5" gives id "123" with SMS and WeChat set. This
                        // works because the bit sum is at most 1+2+4 = 7.
                        notifyPersonSelectlist.add(new ContactListBean(str_ids[i].substring(0, str_ids[i].length() - 2), isMessage, isEmail, isWeiChat));

                    }
                }


                //快拍设置
                String spacePhotoStr;
                // isPhoto 1 means photo, 2 means 10-second video, and any other value shows the
                // close string. The quick photo dialog later matches these exact texts to
                // pre-check its choice.
                if (detailBean.getAlCommonAlarmSetPO().getIsPhoto() == 1) {
                    spacePhotoStr = getResources().getString(R.string.tv_open_take_photo);
                } else if (detailBean.getAlCommonAlarmSetPO().getIsPhoto() == 2) {
                    spacePhotoStr = getResources().getString(R.string.tv_open_10s_video);
                } else {
                    spacePhotoStr = getResources().getString(R.string.close);
                }

                quickPhotoOpenStatusTv.setText(spacePhotoStr);
                // Terminal-only display row follows isTerminalShow from the common part, with 1
                // shown as in use and anything else as closed.
                if (detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1) {
                    mTvTerminal.setText(R.string.tv_use);
                } else {
                    mTvTerminal.setText(R.string.tv_close);
                }

                //提前疲劳预警
                alertOpenStatusTb.setChecked(detailBean.getIsApplyPreSet() == 1);
                // The pre-alarm toggle is set after the main toggle. If the main alarm was turned
                // off above, the listener may already have stored isApplyPreSet as 0.
                alertAllLayout.setVisibility(alertOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                alertTimeInfoTv.setText("提前" + detailBean.getPreAlarmTime() + "分钟疲劳预警");
                // Seeds AlertTimeDialog with the minutes as text, for example 30 gives "30".
                alertTime = detailBean.getPreAlarmTime() + "";
                //提前通知人员
                String preNotifyPerson = (detailBean.getIsNotifyPreAlramLinkman() == 1) ?
                        (((!TextUtils.isEmpty(detailBean.getPreLinkManAndMode())) && (detailBean.getPreLinkManAndMode().length() > 0))
                                ?
                                ("开启（已选" + detailBean.getPreLinkManAndMode().split(",").length + "个联系人，可重新选择）") :
                                getResources().getString(R.string.close)) :
                        getResources().getString(R.string.close);
                // Same count-or-close rule as the notify row, applied to preLinkManAndMode and
                // isNotifyPreAlramLinkman.
                alertPersonOpenStatusTv.setText(preNotifyPerson);
                String preLinkManAndMode = detailBean.getPreLinkManAndMode();
                if (detailBean.getIsNotifyPreAlramLinkman() == 1 && !TextUtils.isEmpty(preLinkManAndMode)) {
                    // Same contactId:type parsing as the notify list, feeding
                    // alertPersonSelectlist for the pre-alarm contact dialog.
                    String[] str_ids = preLinkManAndMode.split(",");
                    Log.d("fantasychong_ids", str_ids.toString());
                    alertPersonSelectlist.clear();
                    for (int i = 0; i < str_ids.length; i++) {
                        boolean isMessage = false;
                        boolean isEmail = false;
                        boolean isWeiChat = false;
                        switch (str_ids[i].substring(str_ids[i].length() - 1)) {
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
                                isWeiChat = true;
                                break;
                            case "5":
                                isMessage = true;
                                isWeiChat = true;
                                break;
                            case "6":
                                isEmail = true;
                                isWeiChat = true;
                                break;
                            case "7":
                                isMessage = true;
                                isEmail = true;
                                isWeiChat = true;
                                break;

                            default:
                                break;
                        }
                        // As above, two trailing characters are removed to leave the contact id.
                        alertPersonSelectlist.add(new ContactListBean(str_ids[i].substring(0, str_ids[i].length() - 2), isMessage, isEmail, isWeiChat));

                    }
                }

                //只终端报警(在车机上展示疲劳信息)
                terminalAlertOpenStatusTv.setText((detailBean.getIsPreTerminalShow() == 1)
                        ? getResources().getString(R.string.open)
                        : getResources().getString(R.string.close));

                // Text is taken only when pre-terminal display is on. Otherwise terminalContent
                // keeps its previous value and the hint text shows below.
                if (detailBean.getIsPreTerminalShow() == 1) {
                    terminalContent = detailBean.getPreTerminalShowText();
                }

                // An empty message shows the tip_terminal_alert hint in its place.
                terminalAlertInfoTv.setText(TextUtils.isEmpty(terminalContent) ?
                        getResources().getString(R.string.tip_terminal_alert) :
                        terminalContent);
                // Colour is chosen by comparing the shown text with the hint: grey for the hint,
                // black for real content.
                terminalAlertInfoTv.setTextColor(getResources().getString(R.string.tip_terminal_alert).equals(terminalAlertInfoTv.getText().toString())
                        ? getResources().getColor(R.color.tx_grey_999999)
                        : getResources().getColor(R.color.tx_black_333333));
                // Server values replace the 4 and 300 defaults that the terminal alert dialog is
                // seeded with.
                remindCnt = detailBean.getRemindTimes();
                remindMinute = detailBean.getIntervalTime();

                //累计驾驶时长报警设置
                if (detailBean.getCumulativeDrivingInRangeHour() == 0
                        && detailBean.getCumulativeDrivingTimeHour() == 0) {
                    // Both cumulative hour fields being 0 is the closed state. Closing from
                    // toDrivingTimesAlarmSet writes exactly these two zeros.
                    drivingTimeStatusTv.setText(getResources().getString(R.string.close));
                    driveTimeRemarkTv.setText(getResources().getString(R.string.close));
                } else {

                    drivingTimeStatusTv.setText(getResources().getString(R.string.open));
                    // For example a range of 24 and a total of 8 show "24小时内,累计驾驶8小时报警".
                    driveTimeRemarkTv.setText(
                            detailBean.getCumulativeDrivingInRangeHour() + "小时内,累计驾驶" + detailBean.getCumulativeDrivingTimeHour() + "小时报警");
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and the loading dialog was already stopped by the
            // caller.
            e.printStackTrace();
        }
    }


    public void onClick(View v) {
        // Bound through the ViewInject click attribute on each clickable view and dispatched by
        // view id. Every branch that writes detailBean needs it non-null.
        switch (v.getId()) {

            case R.id.lay_driving_times:
                toDrivingTimesAlarmSet();
                break;
            case R.id.btn_common_back:
                finish();
                break;

            case R.id.rl_tired_setting_level://报警分级设置
                showLevelSetDialog();
                break;

            case R.id.rl_tired_setting_terminal://只终端报警
                showTerminalListDialog();
                break;

            case R.id.tiredsettingdetail_carRangeLayout:
                //如果是编辑页面 可以进入选择页面查看
                if (source == 1) {
                    // Only mode 1 opens the range choice. In mode 0 the arrow is hidden and a tap
                    // does nothing.
                    List<StringCheckBean> list = new ArrayList<>();
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
                    // The dialog is built once and reused, so its list, with all cars pre-checked,
                    // is fixed at the first tap.
                    if (carDialog == null) {
                        carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), list, new ListViewStringDialog.onCheckListener() {
                            @Override
                            public void onCheck(String text) {
                                if (getResources().getString(R.string.tv_custom_car).equals(text)) {
                                    // The custom choice opens the multi-vehicle selector with the
                                    // current carIds so earlier picks are kept, and its result
                                    // arrives in onActivityResult.
                                    Intent intent = new Intent(TiredSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("vehicleStr", "locationSer");
                                    bundle.putString("vehicleType", "0");
                                    bundle.putString("carIds", carIds);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, SEL_MUTIL_CAR);
                                } else if (getResources().getString(R.string.tv_all_car).equals(text)) {
                                    // All cars clears the chosen ids and the bean's vehicle list
                                    // and marks the setting whole-fleet with isOverall 1.
                                    carRangeTv.setText(getResources().getString(R.string.tv_all_car));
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
            case R.id.tiredSettingdetail_timeSettingLayout://疲劳时间设置
                // Built once, so it is seeded with continueTime and restTime from the first tap.
                // In mode 1 those are still null then, and later taps reuse the same dialog.
                if (timeSettingDialog == null) {
                    timeSettingDialog = new TimeSettingDialog(this, continueTime, restTime, new TimeSettingDialog.onItemViewClickListener() {
                        @Override
                        public void cancel() {
                            timeSettingDialog.dismiss();
                        }

                        @Override
                        public void sure(String continueTime1, String rest) {
                            continueTime = continueTime1;
                            restTime = rest;
                            // The row shows the new values straight away. The bean is only updated
                            // for non-empty values, parsed as hours (double) and minutes (int).
                            timeSettingInfoTv.setText("连续驾驶" + continueTime + "小时疲劳报警," + "规定休息时间" + restTime + "分钟");
                            timeSettingDialog.dismiss();
                            if (!TextUtils.isEmpty(continueTime))
                                detailBean.setDayContinuousDrivingTime(Double.valueOf(continueTime));
                            if (!TextUtils.isEmpty(restTime))
                                detailBean.setResetTime(Integer.valueOf(restTime));
                        }

                    });
                }
                timeSettingDialog.show();
                break;
            case R.id.tiredSettingdetail_specialtimeLayout://夜间疲劳时间段时间设置
                // The pre-checked option comes from the status text: the close string selects
                // close, and anything else selects open with the current info text in its label.
                List<StringCheckBean> list = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString())) {
                    list.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_open_specialtime), false));
                } else {
                    list.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    list.add(new StringCheckBean("开启（" + specialtimeInfoTv.getText().toString() + "）", true));
                }
                // Rebuilt on every tap so the list reflects the current status. The field is kept
                // so the callbacks can dismiss it.
                specialTimeListDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_special_time_callpolice), list, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String text) {
                        // Closing clears the local night fields and writes the off state into the
                        // bean: 0.0 hours and empty time points.
                        if (getResources().getString(R.string.close).equals(text)) {
                            specialTimeListDialog.dismiss();
                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                            startTime = "";
                            endTime = "";
                            continueDriveTime = "";
                            detailBean.setNightContinuousDrivingTime(0.0);
                            detailBean.setBTimePoint("");
                            detailBean.setETimePoint("");
                        } else {
                            // One callback serves every button in SpecialTimeDialog, told apart by
                            // viewID. The dialog is seeded with the current start, end and hours.
                            specialTimeDialog = new SpecialTimeDialog(TiredSettingDetailActivity.this, startTime, endTime, continueDriveTime, new SpecialTimeDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int viewID, TextView startTimeTV, String driveTime) {
                                    switch (viewID) {
                                        case R.id.specialtime_sureTv:
                                            continueDriveTime = driveTime;
                                            // Empty picks fall back to 22:00:00 and 06:00:00.
                                            // Otherwise ":00" is appended to make HH:mm:ss, for
                                            // example "21:30" becomes "21:30:00".
                                            detailBean.setBTimePoint(TextUtils.isEmpty(startTime) ? "22:00:00" : (startTime + ":00"));//低配置
                                            detailBean.setETimePoint(TextUtils.isEmpty(endTime) ? "06:00:00" : (endTime + ":00"));//低配置
                                            // An empty hours value is stored as 0.0, the same
                                            // value that dealDetailRet reads as the night rule
                                            // being off.
                                            detailBean.setNightContinuousDrivingTime(TextUtils.isEmpty(continueDriveTime) ? 0.0 : Double.valueOf(continueDriveTime));//低配置

                                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.open));
                                            // The info text uses the same defaults as the bean so
                                            // screen and payload agree, for example
                                            // "22:00至06:00,连续驾驶2小时疲劳报警".
                                            specialtimeInfoTv.setText((TextUtils.isEmpty(startTime) ? "22:00" : startTime) + "至" + (TextUtils.isEmpty(endTime) ? "06:00" : endTime) + (",连续驾驶" + driveTime + "小时疲劳报警"));
                                            specialTimeDialog.dismiss();
                                            specialTimeListDialog.dismiss();
                                            break;
                                        // Cancel marks the rule off in the bean but keeps
                                        // startTime, endTime and continueDriveTime, so reopening
                                        // the dialog prefills them.
                                        case R.id.specialtime_cancelTv:
                                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                                            detailBean.setNightContinuousDrivingTime(0.0);
                                            detailBean.setBTimePoint("");
                                            detailBean.setETimePoint("");
                                            specialTimeDialog.dismiss();
                                            break;
                                        case R.id.specialtime_chooseStartTimeTv:
                                            // Opens the wheel picker in mode 1 at the current
                                            // time. show returns the picker view whose confirm and
                                            // cancel buttons get listeners here.
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog startDateDialog1 = new DatePickerDialog(TiredSettingDetailActivity.this, 1);
                                            String selectTime = getResources().getString(R.string.time_select);
                                            View dateView1 = startDateDialog1.show(calendar, true, selectTime);
                                            final Button btn_datetime_sure = (Button) dateView1.findViewById(R.id.btn_datetime_sure);
                                            final Button btn_datetime_cancel = (Button) dateView1.findViewById(R.id.btn_datetime_cancel);
                                            btn_datetime_sure.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // Confirm stores the picker's hour and minute as
                                                    // startTime and echoes them into the TextView that
                                                    // SpecialTimeDialog passed in. The bean is only
                                                    // written on the dialog's own confirm.
                                                    calendar = startDateDialog1.getCalendar();
                                                    startTime = startDateDialog1.getHourMin();
                                                    startTimeTV.setText(startTime);
                                                    startDateDialog1.dismiss();
                                                }
                                            });
                                            btn_datetime_cancel.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    startDateDialog1.dismiss();
                                                }
                                            });
                                            break;
                                        // Same picker flow for the end time, storing endTime and
                                        // writing it into the TextView argument.
                                        case R.id.specialtime_chooseEndTimeTv:
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog startDateDialog2 = new DatePickerDialog(TiredSettingDetailActivity.this, 1);
                                            String selectTime2 = getResources().getString(R.string.time_select);
                                            View dateView2 = startDateDialog2.show(calendar, true, selectTime2);
                                            final Button btn_datetime_sure1 = (Button) dateView2.findViewById(R.id.btn_datetime_sure);
                                            final Button btn_datetime_cancel1 = (Button) dateView2.findViewById(R.id.btn_datetime_cancel);
                                            btn_datetime_sure1.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    calendar = startDateDialog2.getCalendar();
                                                    endTime = startDateDialog2.getHourMin();
                                                    startTimeTV.setText(endTime);
                                                    startDateDialog2.dismiss();
                                                }
                                            });
                                            btn_datetime_cancel1.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    startDateDialog2.dismiss();
                                                }
                                            });
                                            break;
                                    }
                                    // Keeps the info row in step with the status after any inner
                                    // button: hidden when the status reads close.
                                    specialtimeInfoTv.setVisibility(getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString()) ? View.GONE : View.VISIBLE);
                                }
                            });
                            specialTimeDialog.show();
                        }
                        // The same sync after the outer choice, covering the close path, which
                        // never enters the inner dialog.
                        specialtimeInfoTv.setVisibility(getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString()) ? View.GONE : View.VISIBLE);
                        Log.d("fantasyhcpng_de", detailBean.getNightContinuousDrivingTime() + "");
                    }
                });
                specialTimeListDialog.show();
                break;
            case R.id.tv_delete:
                // Confirmation dialog: submit hides it and sends requestDelete, and cancel only
                // hides it.
                final CommonDialog dialog = new CommonDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.prompt), getResources().getString(R.string.tip_delete_tired));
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
            case R.id.tiredSettingdetail_notifyPersonLayout://通知人员
                // The pre-checked option comes from the status text. When open, the second entry
                // reuses the current status text, including its contact count.
                List<StringCheckBean> notifyPersonList = new ArrayList<>();

                if (getResources().getString(R.string.close).equals(notifyPersonOpenStatusTv.getText().toString())) {

                    notifyPersonList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    notifyPersonList.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    notifyPersonList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    notifyPersonList.add(new StringCheckBean(notifyPersonOpenStatusTv.getText().toString(), true));
                }

                // Rebuilt on each tap. Close clears the selection and writes an empty linkmanId
                // with isNotifyLinkman 0.
                notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), notifyPersonList, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String text) {
                        if (getResources().getString(R.string.close).equals(text)) {
                            notifyPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setLinkmanId("");
                            detailBean.getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                        } else {
                            // The contact dialog receives notifyPersonSelectlist so the current
                            // choices start checked.
                            contactDialog = new ListViewContactDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.select_contacts),
                                    list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> checkList) {
                                    // The returned list replaces the selection and is then encoded
                                    // for the bean.
                                    notifyPersonSelectlist = checkList;
                                    Log.d("fantasychog_contact", checkList.toString());
                                    notifyPersonOpenStatusTv.setText("开启（已选" + checkList.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();

                                    // Each contact becomes id:type, where type sums SMS 1, email 2
                                    // and WeChat 4, for example contact 88 with SMS and WeChat
                                    // gives "88:5". The trailing comma is removed afterwards.
                                    ids = "";
                                    for (int i = 0; i < checkList.size(); i++) {
                                        int type = (checkList.get(i).isMessage() ? 1 : 0) +
                                                (checkList.get(i).isEmail() ? 2 : 0) +
                                                (checkList.get(i).isWechat() ? 4 : 0);
                                        ids += checkList.get(i).getContactId() + ":" + type + ",";
                                    }
                                    if (ids.length() > 0)
                                        ids = ids.substring(0, ids.length() - 1);
                                    // An empty selection gives an empty linkmanId while the notify
                                    // flag is still set to 1.
                                    detailBean.getAlCommonAlarmSetPO().setLinkmanId(ids);

                                    detailBean.getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }

                    }
                });
                notifyPersonDialog.show();

                break;
            case R.id.tiredSettingdetail_quickPhotoLayout://快拍设置
                // Exactly one of the three options is pre-checked, by matching the status text
                // against each option string.
                List<StringCheckBean> quickPhotoList = new ArrayList<>();
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), quickPhotoList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String text) {
                        // Close sets isPhoto to 0 and leaves the stored count, interval, video
                        // length and routes as they were.
                        if (text.equals(getResources().getString(R.string.close))) {
                            quickPhotoOpenStatusTv.setText(text);
                            quickPhotoDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setIsPhoto(0);
                        } else {
                            int type = 1;
                            // Built once from the bean. Later openings reuse it so the dialog
                            // shows the last confirmed values.
                            if (selSplanSet == null) {
                                selSplanSet = new SplashData();
                                // A zero count or interval falls back to 1, for example
                                // photoNumber 0 opens with 1 photo.
                                selSplanSet.setTakePhotoCnt(detailBean.getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoNumber());
                                selSplanSet.setTakePhotoMinute(detailBean.getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getAlCommonAlarmSetPO().getPhotoInterval());
                                if (detailBean.getAlCommonAlarmSetPO().getPhotoRouteList() != null && detailBean.getAlCommonAlarmSetPO().getPhotoRouteList().size() > 0) {
                                    List<RouteBean> mData = new ArrayList<>();
                                    for (Integer aPhotoRouteList : detailBean.getAlCommonAlarmSetPO().getPhotoRouteList()) {
                                        // Each stored route number becomes a checked RouteBean
                                        // labelled with the number plus "路", for example 2 becomes
                                        // "2路".
                                        mData.add(new RouteBean(aPhotoRouteList, aPhotoRouteList + "路", true));
                                    }
                                    selSplanSet.setRouteLst(mData);
                                }

                                // A zero video length falls back to 10 seconds.
                                selSplanSet.setVideoTimes(detailBean.getAlCommonAlarmSetPO().getVideoSeconds() == 0 ? 10 : detailBean.getAlCommonAlarmSetPO().getVideoSeconds());
                            }

                            // Switching from the last confirmed mode, as read from
                            // alCommonAlarmSetPO, unchecks every route so the new mode starts with
                            // none selected.
                            if (text.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                type = 1;
                                if (selSplanSet != null && alCommonAlarmSetPO.getIsPhoto() == 2) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                            } else if (text.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                type = 2;
                                if (selSplanSet != null && alCommonAlarmSetPO.getIsPhoto() == 1) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                            }
                            // The SplashSetDialog is seeded with the mode and the kept settings,
                            // and its confirm decides what reaches the bean.
                            new SplashSetDialog(TiredSettingDetailActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onSureClick(int type, SplashData splashData) {
                                    selSplanSet = splashData;
                                    quickPhotoOpenStatusTv.setText(text);
                                    quickPhotoDialog.dismiss();
                                    // Photo mode stores count and interval, video mode stores
                                    // seconds, and each also stores isPhoto 1 or 2.
                                    if (type == 1) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(1);
                                        detailBean.getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                        detailBean.getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());
                                    } else if (type == 2) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(2);
                                        detailBean.getAlCommonAlarmSetPO().setVideoSeconds(splashData.getVideoTimes());
                                    }

                                    // Every route in the returned list is written by its number,
                                    // whatever its checked flag.
                                    List<Integer> data = new ArrayList<Integer>();
                                    for (RouteBean routeBean : selSplanSet.getRouteLst()) {
                                        data.add(routeBean.getRouteNo());
                                    }
                                    detailBean.getAlCommonAlarmSetPO().setPhotoRouteList(data);
                                }

                                @Override
                                public void onCancleClick() {
                                    quickPhotoDialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.tiredSettingdetail_terminalAlertSettingLayout://终端报警设置
                // The pre-checked option comes from the status text. Both states label the open
                // option with the same alert-content string.
                List<StringCheckBean> terminalAlertlist = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(terminalAlertOpenStatusTv.getText().toString())) {
                    terminalAlertlist.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    terminalAlertlist.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), false));
                } else {
                    terminalAlertlist.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    terminalAlertlist.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), true));
                }
                terminalAlertDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_terminal_alert), terminalAlertlist, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String text) {
                        // Close empties the message, shows the grey hint, and writes empty text
                        // with isPreTerminalShow 0.
                        if (getResources().getString(R.string.close).equals(text)) {
                            terminalAlertDialog.dismiss();
                            terminalAlertOpenStatusTv.setText(getResources().getString(R.string.close));
                            terminalContent = "";
                            terminalAlertInfoTv.setText(getResources().getString(R.string.tip_terminal_alert));
                            terminalAlertInfoTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                            detailBean.setPreTerminalShowText(terminalContent);
                            detailBean.setIsPreTerminalShow(0);
                        } else {
                            // The dialog is seeded with "type_tired", the current reminder count
                            // and interval, and the current text. Only its confirm id writes the
                            // four values back.
                            terminalDialog = new TiredTerminalAlertSettingDialog("type_tired", remindCnt, remindMinute, TiredSettingDetailActivity.this, terminalContent, new TiredTerminalAlertSettingDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int viewID, String content, int _remindCnt, int _remindMinute) {
                                    if (viewID == R.id.terminalAlert_sureTv) {
                                        terminalAlertOpenStatusTv.setText(getResources().getString(R.string.open));
                                        terminalAlertInfoTv.setText(content);
                                        terminalAlertInfoTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                                        terminalContent = content;
                                        terminalAlertDialog.dismiss();
                                        detailBean.setPreTerminalShowText(terminalContent);
                                        detailBean.setIsPreTerminalShow(1);
                                        remindCnt = _remindCnt;
                                        remindMinute = _remindMinute;
                                        detailBean.setRemindTimes(remindCnt);
                                        detailBean.setIntervalTime(remindMinute);
                                    }
                                    // Any inner button closes the inner dialog. The outer list
                                    // stays open unless confirm closed it.
                                    terminalDialog.dismiss();
                                }
                            });
                            terminalDialog.show();
                        }
                    }
                });
                terminalAlertDialog.show();
                break;
            case R.id.tiredSettingdetail_alertTimeSettingLayout:
                // Rebuilt on each tap with the current minutes. Confirm parses the returned text
                // as an int for preAlarmTime, for example "30" gives 30.
                alertTimeDialog = new AlertTimeDialog(TiredSettingDetailActivity.this, alertTime, new AlertTimeDialog.onItemViewClickListener() {
                    @Override
                    public void onItemViewClick(int viewID, String time) {
                        if (viewID == R.id.alertTime_sureTv) {
                            alertTimeInfoTv.setText("提前" + time + "分钟疲劳预警");
                            alertTime = time;
                            detailBean.setPreAlarmTime(Integer.parseInt(alertTime));
                        }
                        alertTimeDialog.dismiss();
                    }
                });
                alertTimeDialog.show();
                break;
            case R.id.tiredSettingdetail_alertPersonLayout:
                // Same open/close pattern as the notify row, but it writes preLinkManAndMode and
                // isNotifyPreAlramLinkman.
                List<StringCheckBean> alertPersonList = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(alertPersonOpenStatusTv.getText().toString())) {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    alertPersonList.add(new StringCheckBean(alertPersonOpenStatusTv.getText().toString(), true));
                }
                alertPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_alert_person), alertPersonList, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String text) {
                        if (getResources().getString(R.string.close).equals(text)) {
                            alertPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            alertPersonSelectlist.clear();
                            alertPersonDialog.dismiss();
                            detailBean.setPreLinkManAndMode("");
                            detailBean.setIsNotifyPreAlramLinkman(0);
                        } else {
                            contactDialog = new ListViewContactDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.select_contacts),
                                    list, alertPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> checkList) {
                                    alertPersonSelectlist = checkList;
                                    Log.d("fantasychog_contact", checkList.toString());
                                    alertPersonOpenStatusTv.setText("开启（已选" + checkList.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    alertPersonDialog.dismiss();

                                    // Same id:type encoding as the notify contacts, stored in
                                    // preIds. An empty selection still sets the flag to 1.
                                    preIds = "";
                                    for (int i = 0; i < checkList.size(); i++) {
                                        int type = (checkList.get(i).isMessage() ? 1 : 0) +
                                                (checkList.get(i).isEmail() ? 2 : 0) +
                                                (checkList.get(i).isWechat() ? 4 : 0);
                                        preIds += checkList.get(i).getContactId() + ":" + type + ",";
                                    }
                                    if (preIds.length() > 0)
                                        preIds = preIds.substring(0, preIds.length() - 1);
                                    detailBean.setPreLinkManAndMode(preIds);

                                    detailBean.setIsNotifyPreAlramLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }
                    }
                });
                alertPersonDialog.show();
                break;
            case R.id.tiredSettingdetail_sureBtn:
                // Level settings are posted first, then the fatigue setting. The two requests run
                // independently, and only the submit reply decides whether the screen finishes.
                requestSaveLevel();
                requestSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 去设置累计驾驶报警
     */
    private void toDrivingTimesAlarmSet() {
        // Open and close are pre-checked by matching the status text. Close writes 0 to both hour
        // fields, which dealDetailRet reads as off.
        List<StringCheckBean> list = new ArrayList<>();
        list.add(new StringCheckBean(getResources().getString(R.string.close),
                getResources().getString(R.string.close).equals(drivingTimeStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.open),
                getResources().getString(R.string.open).equals(drivingTimeStatusTv.getText().toString())));
        drivingTimeDialog = new ListViewStringDialog(this, false, "累计驾驶时长报警", list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(String title) {

                if (getResources().getString(R.string.close).equals(title)) {
                    drivingTimeDialog.dismiss();
                    drivingTimeStatusTv.setText(getResources().getString(R.string.close));
                    driveTimeRemarkTv.setText(getResources().getString(R.string.close));
                    detailBean.setCumulativeDrivingInRangeHour(0);
                    detailBean.setCumulativeDrivingTimeHour(0);
                } else {
                    // Seeded once, and only with positive hours, so zero fields leave the
                    // DrivingTimesAlarmBean at its own defaults.
                    if (driveTimeBean == null) {
                        driveTimeBean = new DrivingTimesAlarmBean();
                        if (detailBean.getCumulativeDrivingInRangeHour() > 0) {
                            driveTimeBean.setAlarmTimeRange(detailBean.getCumulativeDrivingInRangeHour());
                        }
                        if (detailBean.getCumulativeDrivingTimeHour() > 0) {
                            driveTimeBean.setTotalDriveTime(detailBean.getCumulativeDrivingTimeHour());
                        }
                    }
                    new DrivingTimesAlarmDialog(TiredSettingDetailActivity.this, driveTimeBean, new DrivingTimesAlarmDialog.DrivingTimesAlarmCallBack() {
                        @Override
                        public void onSureClick(DrivingTimesAlarmBean bean) {
                            // The returned bean is kept for the next opening. Its range and total
                            // hours go to both the remark and the detail bean.
                            driveTimeBean = bean;
                            // title here is the open string, because the close branch handled the
                            // other choice.
                            drivingTimeStatusTv.setText(title);
                            driveTimeRemarkTv.setText(bean.getAlarmTimeRange() + "小时内,累计驾驶" + bean.getTotalDriveTime() + "小时报警");
                            drivingTimeDialog.dismiss();
                            detailBean.setCumulativeDrivingInRangeHour(bean.getAlarmTimeRange());
                            detailBean.setCumulativeDrivingTimeHour(bean.getTotalDriveTime());
                        }

                        @Override
                        public void onCancleClick() {
                            drivingTimeDialog.dismiss();
                        }


                    }).show();
                }

            }
        });
        drivingTimeDialog.show();
    }

    private void requestDelete() {
        try {
            // GET with alarmSetId. The code is compared as the string "1". Success returns
            // RESULT_OK and finishes, and any other code toasts the server message.
            showLoadingDialog("正在提交数据...");
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(this).get(YunUrlHelper.deleteAlarmCommonSetById(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        stopDialog();
                        JSONObject obj = new JSONObject(t);
                        if ("1".equals(obj.optString("code"))) {
                            ToastUtils.show(TiredSettingDetailActivity.this, "数据提交成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(TiredSettingDetailActivity.this, obj.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    // Network failure stops the loading dialog and toasts with the client's
                    // message appended.
                    Toast.makeText(TiredSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestSubmit() {
        // Mode 1 posts to the save endpoint and mode 0 to the update endpoint.
        String url = null;
        switch (source) {
            case 1:
                url = YunUrlHelper.saveFatigueDriverSet();
                break;
            case 0:
                url = YunUrlHelper.updateFatigueDriverSet();
                break;
            default:
                break;
        }
        try {
            // serializeNulls makes Gson emit every unset bean field as JSON null rather than
            // leaving it out. The string is turned into a JSONObject because the request helper
            // takes one.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String jsonStr = gson.toJson(detailBean);
            JSONObject jsonObject = new JSONObject(jsonStr);
            showLoadingDialog("正在提交数据...");
            // Loading is stopped in onSuccess, onError, onCancelled and onFinished alike, so it
            // ends on every outcome.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealSaveRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ToastUtils.show(TiredSettingDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            // If building the JSON throws, the dialog is stopped and nothing is sent.
            stopDialog();
            e.printStackTrace();
        }
    }

    private void dealSaveRet(String result) {
        // Code 1 returns RESULT_OK and finishes. HttpRespCodeFilter still receives the code and
        // message for every reply, including success.
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.optInt("code") == 1) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Null in mode 0 until a load succeeds, so toggles changed before that change no data.
        if (detailBean == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.tiredsettingdetail_callPoliceOpenStatusTb://疲劳报警
                // Turning the main alarm off also unchecks the pre-alarm toggle, which runs this
                // method again and stores isApplyPreSet 0. setChecked only notifies on a real
                // change, so the pair cannot loop.
                callPoliceAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.getAlCommonAlarmSetPO();
                E6Log.i("msg getIsApply", detailBean.getAlCommonAlarmSetPO().getIsApply() + "");
                detailBean.getAlCommonAlarmSetPO().setIsApply(isChecked ? 1 : 0);
                if (!isChecked) {
                    alertOpenStatusTb.setChecked(false);
                }
                break;
            case R.id.tiredsettingdetail_platformShowOpenStatusTb://在平台上展示疲劳信息
                detailBean.getAlCommonAlarmSetPO().setIsPlatformShow(isChecked ? 1 : 0);
                break;
            case R.id.tiredsettingdetail_voiceAlertOpenStatusTb://提示音报警
                detailBean.getAlCommonAlarmSetPO().setIsAlarmSound(isChecked ? 1 : 0);
                break;
            case R.id.tiredSettingdetail_alertOpenStatusTb://提前疲劳预警
                // Turning the pre-alarm on forces the main alarm on, which stores isApply 1 and
                // shows its section.
                alertAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.setIsApplyPreSet(isChecked ? 1 : 0);
                if (isChecked) {
                    callPoliceOpenStatusTb.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful vehicle selector result. For example carIds "12,34" with size
        // 2 shows the custom label plus "（已选2辆车）" and stores [12,34].
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            carIds = data.getStringExtra("carIds");
            String carNames = data.getStringExtra("carNames");
            int size = data.getIntExtra("size", 0);
            Log.d("fantasychong_car", carIds + "------" + carNames + "----" + size);

            // More than one car shows a count, and a single car shows the returned names.
            if (size > 1) {
                carRangeTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + size + "辆车）");
            } else {
                carRangeTv.setText(carNames);
            }
            List<Integer> vehicleIdList=new ArrayList<>();
            String[] ids=carIds.split(",");
            for(int i=0;i<ids.length;i++){
                vehicleIdList.add(Integer.valueOf(ids[i]));
            }
            // A chosen vehicle list always turns the whole-fleet flag off.
            detailBean.setVehicleIdList(vehicleIdList);
            detailBean.getAlCommonAlarmSetPO().setIsOverall(0);
        }
    }

    private void updateLeveView() {
        // Off shows the close string. Otherwise the highest level with a positive time wins,
        // checked from four down to two, else level one. For example two 30, three 0 and four 45
        // shows open plus tired_4.
        E6Log.d(TAG, "updateLeveView " + mModelLevel.getFatigueOneOpen());
        if (mModelLevel.getFatigueOneOpen() == 0) {
            mTvLevel.setText(getString(R.string.close));
            return;
        }
        if (mModelLevel.getFatigueFourTime() > 0) {

            mTvLevel.setText(getString(R.string.open) + getString(R.string.tired_4));
            return;
        }

        if (mModelLevel.getFatigueThreeTime() > 0) {
            mTvLevel.setText(getString(R.string.open) + getString(R.string.tired_3));
            return;
        }
        if (mModelLevel.getFatigueTwoTime() >0) {
            mTvLevel.setText(getString(R.string.open) +  getString(R.string.tired_2));
            return;
        }
        mTvLevel.setText(getString(R.string.open) +  getString(R.string.tired_1));
    }

    private void showLevelSetDialog() {
        // Pre-checks open only when fatigueOneOpen is 1. The quickPhotoDialog field is reused to
        // hold this list dialog.
        List<StringCheckBean> list = new ArrayList<>();
        int open=mModelLevel.getFatigueOneOpen();
        list.add(new StringCheckBean(getResources().getString(R.string.close), open != 1));
        list.add(new StringCheckBean(getResources().getString(R.string.open), open == 1));
        quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_alarm_grade_set), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(String text) {
                // Close writes fatigueOneOpen 0 into the model and refreshes the row. Open moves
                // on to TiredLevelFragment.
                if (text.equals(getResources().getString(R.string.close))) {
                    quickPhotoDialog.dismiss();
                    mModelLevel.setFatigueOneOpen(0);
                    updateLeveView();
                } else {
                    quickPhotoDialog.dismiss();
                    showTiredLevelDialog();
                }
            }

        });
        quickPhotoDialog.show();
    }

    private void showTiredLevelDialog() {
        // The fragment gets mModelLevel, and its listener refreshes the row from that same model
        // when clicked.
        TiredLevelFragment fragment = new TiredLevelFragment();

        fragment.setModel(mModelLevel);
        fragment.setListener(new E6OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLeveView();
            }
        });
        fragment.show(getFragmentManager(), "");
    }

    private void showTerminalListDialog() {
        // The pre-checked choice comes from isTerminalShow in the common part rather than from the
        // row text.
        List<StringCheckBean> list = new ArrayList<>();
        int status=alCommonAlarmSetPO.getIsTerminalShow();
        list.add(new StringCheckBean(getResources().getString(R.string.close), status!=1));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), status==1));
        quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_terminal), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(String text) {
                // Close sets isTerminalShow to 0 and shows the chosen text. Open continues to
                // TiredTerminalFragment.
                if (text.equals(getResources().getString(R.string.close))) {
                    mTvTerminal.setText(text);
                    quickPhotoDialog.dismiss();
                    alCommonAlarmSetPO.setIsTerminalShow(0);
                } else {
                    quickPhotoDialog.dismiss();
                    showTerminalSettingDialog();
                }
            }

        });
        quickPhotoDialog.show();
    }

    private void showTerminalSettingDialog() {
        // The fragment is seeded with the single-notice flag, the continue time and the display
        // text.
        TiredTerminalFragment fragment = new TiredTerminalFragment();
        fragment.setmOnly(detailBean.getTerminalAlarmNoticeOnlyOne());
        fragment.setmMinute(detailBean.getTerminalContinueTime());
        fragment.setmContent(alCommonAlarmSetPO.getTerminalShowContent());
        fragment.setListener(new E6OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTerminal.setText(R.string.open);
                // The clicked view's tag carries a Bundle with keys only, minute and content.
                // These are copied into the bean, and terminal display is set to 1.
                Bundle bundle = (Bundle) v.getTag();
                detailBean.setTerminalAlarmNoticeOnlyOne(bundle.getInt("only"));
                detailBean.setTerminalContinueTime(bundle.getInt("minute"));
                alCommonAlarmSetPO.setTerminalShowContent(bundle.getString("content"));
                alCommonAlarmSetPO.setIsTerminalShow(1);
            }
        });
        fragment.show(getFragmentManager(), "");
    }


    /**
     * 请求报警级别数据
     */
    public void requestLevel(boolean showDialog) {
        // The caller decides about the dialog: mode 1 shows one here, and mode 0 relies on the one
        // from initData.
        if (showDialog) {
            showLoadingDialog(R.string.loading);
        }

        E6Log.d(TAG, "url:" + YunUrlHelper.getFatigueLevelSet());
        E6Log.d(TAG, "params:");
        x.http().get(HttpUtils.getxUtils3Param(this, YunUrlHelper.getFatigueLevelSet(), null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "requestLevel onSuccess:" + result);
                HttpResponseModel responseModel = new HttpResponseModel(result);
                if (responseModel.isSuccess()) {
                    // A successful reply builds the model from its result object and reveals the
                    // level row, which the other level methods need.
                    mModelLevel = FatigueLevelModel.createByJSON(responseModel.getData().optJSONObject("result"));
                    mRlLevel.setVisibility(View.VISIBLE);
                    updateLeveView();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the level row stays as laid out and mModelLevel stays
                // unset.
                E6Log.w(TAG, "onError:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Stops the dialog only if this call showed it, so mode 0's detail-load dialog is
                // left to initData.
                if (showDialog) {
                    stopDialog();
                }
            }
        });
    }


    private void requestSaveLevel() {
        try {
            // Posts the corp id, the on flag and the three level times from mModelLevel as one
            // JSON object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("corpId", mModelLevel.getCorpId());
            jsonObject.put("fatigueOneOpen", mModelLevel.getFatigueOneOpen());
            jsonObject.put("fatigueTwoTime", mModelLevel.getFatigueTwoTime());
            jsonObject.put("fatigueThreeTime", mModelLevel.getFatigueThreeTime());
            jsonObject.put("fatigueFourTime", mModelLevel.getFatigueFourTime());

            E6Log.d(TAG, "url:" + YunUrlHelper.saveFatigueLevelSet());
            E6Log.d(TAG, "params:" + jsonObject.toString());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveFatigueLevelSet(), jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "requestSaveLevel onSuccess:" + result);

                    HttpResponseModel responseModel = new HttpResponseModel(result);
                    // The server result is only reported by toast. A failed level save does not
                    // stop the fatigue setting submit that follows it.
                    if (responseModel.isSuccess()) {
                        showToast(R.string.opt_success);
                    } else {
                        showToast(responseModel.getMessage());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    E6Log.w(TAG, "onError:" + ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });

        } catch (Exception e) {
            // A JSON building error is printed and logged, and no request is sent.
            e.printStackTrace();
            E6Log.w(TAG, "Exception:" + e.toString());
        }
    }

}
