/*
 * Shows and edits one fatigue-driving alarm setting, then saves it to the server or deletes it
 * there. The launch extra source picks the mode: 0 fetches an existing setting by alarmSetId and
 * fills the screen in dealDetailRet, and 1 builds default values in initViews. Each dialog and
 * toggle writes its choice into detailBean, the one object that requestSubmit turns into JSON and
 * posts to the update or save URL. Several status TextViews also act as state, because the choice
 * dialogs read their text to decide which option starts checked. A successful save or delete
 * returns RESULT_OK to the caller and finishes.
 */
package com.beldalin.brivaren.tiredsetting.view;

import android.app.Activity;
import android.app.Dialog;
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
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.AlertTimeDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.dialog.SpecialTimeDialog;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.dialog.TerminalAlertSettingDialog;
import com.beldalin.brivaren.dialog.TimeSettingDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.model.TiredSettingDetailBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @ClassName: TiredSettingDetailActivity
 * @Description: 疲劳驾驶设置
 */
public class TiredSettingDetailActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * 传递的类型
     */
    public final static String TYPE_TIRED = "type_tired";
    /**
     * Extra key for the mode: 0 opens an existing setting and 1 creates a new one. onCreate
     * fetches server data only for 0, and requestSubmit uses it to pick the update or save URL.
     */
    public final static String TYPE_SOURCE = "type_source";

    /**
     * 数据来源，0为已创建的，1为新建的
     */
    private int source;
    /**
     * Server id of the setting, sent as the alarmSetId parameter by both the detail fetch and the
     * delete request. It stays 0 when the launch intent lacks this extra, as it does after the
     * two-argument start.
     */
    private int alarmSetId;
    /**
     * 控件
     */
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * Views whose annotation names click = "onClick" have their taps routed to onClick below,
     * which switches on the view id; the other views are only bound.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    /**
     * Title-bar action that reads Delete for an existing setting; its id is the tv_delete case in
     * onClick. Its visibility is set in initViews and then again in dealDetailRet from isOverall
     * and the privilege check.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    /**
     * Master alarm switch mapped to isApply. It shows or hides callPoliceAllLayout, and turning it
     * off also turns off the early-warning switch through onCheckedChanged.
     */
    @ViewInject(id = R.id.tiredsettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;
    @ViewInject(id = R.id.tiredsettingdetail_callPoliceAllLayout)
    LinearLayout callPoliceAllLayout;
    @ViewInject(id = R.id.tiredsettingdetail_carRangeTv)
    TextView carRangeTv;
    @ViewInject(id = R.id.tiredSettingdetail_timeSettingInfoTv)
    TextView timeSettingInfoTv;
    @ViewInject(id = R.id.tiredsettingdetail_specialtimeOpenStatusTv)
    TextView specialtimeOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_specialtimeInfoTv)
    TextView specialtimeInfoTv;
    @ViewInject(id = R.id.tiredsettingdetail_platformShowOpenStatusTb)
    ToggleButton platformShowOpenStatusTb;
    @ViewInject(id = R.id.tiredsettingdetail_voiceAlertOpenStatusTb)
    ToggleButton voiceAlertOpenStatusTb;
    @ViewInject(id = R.id.tiredSettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_quickPhotoOpenStatustTv)
    TextView quickPhotoOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_notifyPlatFormOpenStatusTb)
    ToggleButton notifyPlatFormOpenStatusTb;
    /**
     * Early-warning switch mapped to isApplyPreSet. It shows or hides alertAllLayout, which holds
     * the lead time, the warning contacts and the terminal text rows.
     */
    @ViewInject(id = R.id.tiredSettingdetail_alertOpenStatusTb)
    ToggleButton alertOpenStatusTb;
    @ViewInject(id = R.id.tiredsettingdetail_alertAllLayout)
    LinearLayout alertAllLayout;
    @ViewInject(id = R.id.tiredSettingdetail_alertTimeTv)
    TextView alertTimeInfoTv;
    @ViewInject(id = R.id.tiredSettingdetail_alertPersonOpenStatusTv)
    TextView alertPersonOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_terminalAlertOpenStatusTv)
    TextView terminalAlertOpenStatusTv;
    @ViewInject(id = R.id.tiredSettingdetail_terminalAlertInfoTv)
    TextView terminalAlertInfoTv;
    @ViewInject(id = R.id.tiredSettingdetail_titlelayout)
    RelativeLayout titlelayout;
    /**
     * Visible only for a new setting, the only mode in which tapping the vehicle range opens a
     * chooser.
     */
    @ViewInject(id = R.id.arrow1)
    ImageView arrow1;
    @ViewInject(click = "onClick", id = R.id.tiredsettingdetail_carRangeLayout)
    RelativeLayout carRangeLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_timeSettingLayout)
    RelativeLayout timeSettingLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_specialtimeLayout)
    RelativeLayout specialtimeLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_notifyPersonLayout)
    RelativeLayout notifyPersonLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_quickPhotoLayout)
    RelativeLayout quickPhotoLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_alertTimeSettingLayout)
    RelativeLayout alertTimeSettingLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_alertPersonLayout)
    RelativeLayout alertPersonLayout;
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_terminalAlertSettingLayout)
    RelativeLayout terminalAlertSettingLayout;
    /**
     * Hidden in initViews when the privilege entry for the current mode is 0, which leaves no way
     * to submit from this screen.
     */
    @ViewInject(click = "onClick", id = R.id.tiredSettingdetail_sureBtn)
    Button sureBtn;


    /**
     * 车辆选择用变量
     */
    private final int SEL_MUTIL_CAR = 0x1008;
    /**
     * Built lazily on the first tap of the vehicle range and reused afterwards; later taps only
     * call show() on the existing instance.
     */
    private ListViewStringDialog carDialog;
    /**
     * Comma-separated vehicle ids returned by the multi-vehicle picker. They go back to the picker
     * as the current selection, and they are cleared when the whole fleet is chosen again.
     */
    private String carIds = "";

    /**
     * Privilege string read from shared preferences in onCreate. Entry 9 of
     * MenuPrivateBean.hasOptPrivate gates both the save button and the delete action.
     */
    private String menuPriv;
    /**
     * Encoded early-warning contacts in the same id:mode list format as ids, written into
     * preLinkManAndMode when the contact dialog confirms.
     */
    private String preIds = "";
    /**
     * 通知联系人用变量
     */
    private ListViewStringDialog notifyPersonDialog;
    /**
     * Contacts currently chosen for alarm notification. dealDetailRet rebuilds it from linkmanId,
     * the contact dialog's result replaces it outright, and it is handed back to that dialog as
     * the preselection.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    /**
     * Encoded notification contacts such as "15:5,22:2", written to linkmanId; dealDetailRet
     * declares a local of the same name and does not touch this field.
     */
    private String ids = "";
    /**
     * 预警联系人用变量
     */
    private ListViewStringDialog alertPersonDialog;
    /**
     * Warning-contact selection, kept exactly like notifyPersonSelectlist but filled from
     * preLinkManAndMode.
     */
    private List<ContactListBean> alertPersonSelectlist = new ArrayList<>();

    /**
     * 快拍设置用变量
     */
    private ListViewStringDialog quickPhotoDialog;
    /**
     * Last camera snapshot settings. It is seeded once from the PO fields the first time a capture
     * mode is picked, then replaced by each confirmed SplashSetDialog result, so reopening the
     * dialog shows the previous choice.
     */
    private SplashSetDialog.SplashData selSplanSet;

    /**
     * 特殊时段
     */
    private ListViewStringDialog specialTimeListDialog;
    private SpecialTimeDialog specialTimeDialog;
    /**
     * Night window bounds as shown to the user, without the seconds part: dealDetailRet cuts
     * "22:00:00" to "22:00", and the confirm step in SpecialTimeDialog adds ":00" back before
     * storing.
     */
    private String startTime;
    private String endTime;
    /**
     * Night continuous-driving hours as text, used to prefill SpecialTimeDialog; the Close choice
     * empties it.
     */
    private String continueDriveTime;
    /**
     * Reset to the current time before each picker opens, so the wheel starts at now rather than
     * at the stored bound; confirming overwrites it with the picked value.
     */
    private Calendar calendar;

    /**
     * 疲劳驾驶设置
     */
    private TimeSettingDialog timeSettingDialog;
    /**
     * Daytime driving hours and required rest minutes as text, used to prefill TimeSettingDialog.
     * Only dealDetailRet and the dialog's sure callback assign them, so for a new setting they
     * start as null.
     */
    private String continueTime;
    private String restTime;


    /**
     * 提前预警设置
     */
    private AlertTimeDialog alertTimeDialog;
    /**
     * Lead time in minutes as text. It prefills AlertTimeDialog and must parse as an int when the
     * dialog confirms.
     */
    private String alertTime;

    /**
     * 终端预警设置对话框
     */
    private TerminalAlertSettingDialog terminalDialog;
    private ListViewStringDialog terminalAlertDialog;
    /**
     * Text the terminal shows as the early warning. Null or empty means the grey hint string is
     * displayed in its place.
     */
    private String terminalContent;

    /**
     * 获取数据用
     */
    private TiredSettingDetailBean detailBean;
    /**
     * Endpoints under UrlBean.urlJavaPrex. Detail and delete are GET requests keyed by alarmSetId
     * through the afinal client, while update and save send the whole setting as a JSON body
     * through xUtils.
     */
    private final String detailUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/fatiguedDriverSet/getFatiguedDriverSet";
    private final String updateUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/fatiguedDriverSet/updateFatigueDriverSet";
    private final String saveUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/fatiguedDriverSet/saveFatigueDriverSet";
    private final String deleteUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";

    /**
     * Nested common-alarm part of detailBean. Most handlers reach it through
     * detailBean.getAlCommonAlarmSetPO() and not through this field; initViews and dealDetailRet
     * both point it at the PO held by the current bean.
     */
    private TiredSettingDetailBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * Loading dialog last built by showLoadingDialog; hiddenLoadingDialog dismisses whatever this
     * field holds.
     */
    private Dialog prodia;
    /**
     * Request code that both start methods pass to startActivityForResult, so the caller's
     * onActivityResult receives 0 together with RESULT_OK after a save or a delete.
     */
    public static final int SAVE_SUCCESS = 0;


    /**
     * @Description: 打开设置详情
     * @param source 数据来源
     * @param alarmSetId 设置id
     */
    public static void start(Activity activity, int source, int alarmSetId) {
        // Opens an existing or new setting. Only source 0 makes onCreate fetch detail data, and it
        // uses the id given here.
        Intent intent = new Intent(activity, TiredSettingDetailActivity.class);
        intent.putExtra(TYPE_SOURCE, source);
        intent.putExtra("alarmSetId", alarmSetId);
        activity.startActivityForResult(intent, SAVE_SUCCESS);
    }

    /**
     * 打开设置详情，不带设置id
     * @param activity
     * @param source
     */
    public static void start(Activity activity,int source){
        // Launch without an id. With source 1 nothing is fetched; with source 0 initData would
        // request alarmSetId 0.
        Intent intent = new Intent(activity,TiredSettingDetailActivity.class);
        intent.putExtra(TYPE_SOURCE, source);
        activity.startActivityForResult(intent, SAVE_SUCCESS);
    }


    /**
     * Order matters here: menuPriv must be read before initViews checks privileges, and
     * initGetIntent must set source before both initViews and the fetch decision read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiredsettingdetail);
        UserMsgSharedPreference msgSharedPreference = new UserMsgSharedPreference(this);
        menuPriv = msgSharedPreference.getMenuPriv();
        initGetIntent();
        initViews();
        // Only an existing setting is fetched; a new one already holds defaults from initViews.
        if(source==0){
            initData();
        }

    }

    /**
     * 接收参数
     */
    private void initGetIntent(){
        // source is read whenever its extra exists, with 0 as the fallback. alarmSetId is read
        // only when both extras are present, so the two-argument start leaves it at its field
        // default of 0.
        if (getIntent() != null) {
            //点击跳转进来过来，传TYPE_SOURCE，alarmSetId这两个参数过来
            if(getIntent().hasExtra(TYPE_SOURCE)&&getIntent().hasExtra("alarmSetId")){
                source = getIntent().getIntExtra(TYPE_SOURCE, 0);
                alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
            }
            // Also runs after the first block has run, reading the same source value again.
            if(getIntent().hasExtra(TYPE_SOURCE)){
                source = getIntent().getIntExtra(TYPE_SOURCE, 0);
            }
        }
    }


    /**
     * source=0为已创建的，只需要获取数据，传入alarmSetId就行了
     * source=1为新建的，无需获取数据，使用默认值
     */
    private void initViews(){

        // Mode-specific setup comes first. An existing setting shows the delete action and hides
        // the range arrow. A new one builds detailBean with these defaults: a 22:00:00 to 06:00:00
        // night window, 4.0 daytime hours, 20 rest minutes, a 30-minute lead time, 0.0 night hours
        // (special period closed), and the whole-fleet, enabled and platform-shown flags set to 1.
        switch (source){
            case 0://已创建的
                titleTv.setText(R.string.tv_tired_setting);
                createTv.setVisibility(View.VISIBLE);
                createTv.setText(R.string.delete);
                arrow1.setVisibility(View.INVISIBLE);
                break;
            case 1://新建
                titleTv.setText(R.string.tv_tired_setting_edit);
                createTv.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                // Creating detailBean before the listeners are attached below lets
                // onCheckedChanged write into it straight away for a new setting.
                detailBean = new TiredSettingDetailBean();
                alCommonAlarmSetPO = new TiredSettingDetailBean.AlCommonAlarmSetPOBean();
                detailBean.setBTimePoint("22:00:00");
                detailBean.setETimePoint("06:00:00");
                detailBean.setDayContinuousDrivingTime(4.0);
                detailBean.setResetTime(20);
                detailBean.setPreAlarmTime(30);
                detailBean.setNightContinuousDrivingTime(0.0);
                alCommonAlarmSetPO.setIsOverall(1);//是否全车 0：否 1：是
                alCommonAlarmSetPO.setIsApply(1);//是否使用
                alCommonAlarmSetPO.setIsPlatformShow(1);//是否平台展示
                // The PO must be attached to detailBean, because every handler reads it back
                // through getAlCommonAlarmSetPO().
                detailBean.setAlCommonAlarmSetPO(alCommonAlarmSetPO);
                break;
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the back icon would have zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        createTv.setTextSize(15);
        // For an existing setting detailBean is still null here and stays null until the fetch
        // returns, so onCheckedChanged ignores any switch change made before that.
        callPoliceOpenStatusTb.setOnCheckedChangeListener(this);
        alertOpenStatusTb.setOnCheckedChangeListener(this);
        platformShowOpenStatusTb.setOnCheckedChangeListener(this);
        voiceAlertOpenStatusTb.setOnCheckedChangeListener(this);
        notifyPlatFormOpenStatusTb.setOnCheckedChangeListener(this);
        // && binds tighter than ||, so this reads as (existing setting and entry [2] is 0) or (new
        // setting and entry [0] is 0); either case hides the save button.
        if(MenuPrivateBean.hasOptPrivate(menuPriv, 9)[2]==0&&source==0||MenuPrivateBean.hasOptPrivate(menuPriv, 9)[0]==0&&source==1){
            sureBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 发送自定义ajax获取数据
     */

    private void initData(){
        // Fetches the setting by alarmSetId. Both callbacks hide the loading dialog if one is
        // showing, and on failure the library's message is appended to the network error toast.
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(alarmSetId));

        HttpUtils.getFinalClinet(TiredSettingDetailActivity.this).get(detailUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                hiddenLoadingDialog();
                dealDetailRet(t);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                hiddenLoadingDialog();
                Toast.makeText(TiredSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试"+ strMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 处理数据
     *
     * @param t
     */
    private void dealDetailRet(String t) {
        // Parses the response envelope. Only code 1 fills the screen; any other code leaves it as
        // it was, and malformed JSON is only logged.
        try {
            JSONObject object = new JSONObject(t);
            if (object.optInt("code") == 1) {
                //响应成功
                JSONObject result = object.optJSONObject("result");
                // Replaces detailBean wholesale with the parsed result, so nothing is merged with
                // earlier values; the PO field is then pointed at the new bean's PO.
                detailBean = new Gson().fromJson(result.toString(), TiredSettingDetailBean.class);
                alCommonAlarmSetPO = detailBean.getAlCommonAlarmSetPO();
                // Delete is offered only for a setting that does not cover the whole fleet, and
                // even then only when privilege entry [1] is non-zero.
                createTv.setVisibility(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? View.GONE : View.VISIBLE);
                if(MenuPrivateBean.hasOptPrivate(menuPriv,9)[1]==0){
                    createTv.setVisibility(View.GONE);
                }
                //car range
                carRangeTv.setText(detailBean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getVehicleNo());
                //call police
                callPoliceOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsApply() == 1 ? true : false);
                // setChecked fires onCheckedChanged only when the state changes, and that listener
                // already sets this visibility; setting it here covers the case where the state
                // did not change.
                callPoliceAllLayout.setVisibility(callPoliceOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                // Shows for example 4.0 hours and 20 minutes, since the hours are a double. The
                // same values are kept as text to prefill TimeSettingDialog.
                timeSettingInfoTv.setText("连续驾驶" + detailBean.getDayContinuousDrivingTime() + "小时, 规定休息时间" + detailBean.getResetTime() + "分钟");
                continueTime = String.valueOf(detailBean.getDayContinuousDrivingTime());
                restTime = String.valueOf(detailBean.getResetTime());
                // Night hours of 0 mean the special period is closed and its summary is hidden;
                // any other value shows it as open with the summary.
                specialtimeOpenStatusTv.setText(detailBean.getNightContinuousDrivingTime() == 0 ? getResources().getString(R.string.close) : getResources().getString(R.string.open));
                specialtimeInfoTv.setVisibility(detailBean.getNightContinuousDrivingTime() == 0 ? View.GONE : View.VISIBLE);
                // Each time point loses its last three characters, so "22:00:00" becomes "22:00".
                // The length check above 3 keeps substring from throwing on short strings, and
                // startTime and endTime keep their previous values when a bound is missing.
                if (!TextUtils.isEmpty(detailBean.getBTimePoint()) && detailBean.getBTimePoint().length() > 3 && !TextUtils.isEmpty(detailBean.getETimePoint()) && detailBean.getETimePoint().length() > 3) {
                    specialtimeInfoTv.setText(detailBean.getBTimePoint().substring(0, detailBean.getBTimePoint().length() - 3) + "至" + detailBean.getETimePoint().substring(0, detailBean.getETimePoint().length() - 3) + "，连续驾驶" + detailBean.getNightContinuousDrivingTime() + "小时疲劳报警");
                    startTime = detailBean.getBTimePoint().substring(0, detailBean.getBTimePoint().length() - 3);
                    endTime = detailBean.getETimePoint().substring(0, detailBean.getETimePoint().length() - 3);

                }

                // String.valueOf on the double gives text such as "0.0" or "4.0", which prefills
                // SpecialTimeDialog.
                continueDriveTime = String.valueOf(detailBean.getNightContinuousDrivingTime());

                platformShowOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsPlatformShow() == 1 ? true : false);
                voiceAlertOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsAlarmSound() == 1 ? true : false);
                // linkmanId is a comma list of id:mode entries such as "15:5,22:2". The status
                // text counts the entries with split, so that example shows 2 contacts, while flag
                // 0 or an empty list shows the closed text.
                String ids = detailBean.getAlCommonAlarmSetPO().getLinkmanId();
                String notifyPerson = detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1 ? ((TextUtils.isEmpty(ids) || ids.length() <=0) ? getResources().getString(R.string.close) : "开启（已选" + ids.split(",").length + "个联系人，可重新选择）") : getResources().getString(R.string.close);
                // The selection is rebuilt only when notification is on and ids exist; otherwise
                // notifyPersonSelectlist keeps whatever it held before.
                if (detailBean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1 && !TextUtils.isEmpty(ids) && ids.length() > 0) {
                    String[] split = ids.split(",");
                    Log.d("fantasychong_ids", split.toString());
                    notifyPersonSelectlist.clear();
                    for (int i = 0; i < split.length; i++) {
                        boolean isMessage;
                        boolean isWechat;
                        boolean isEmail;

                        // 末位为通知方式的组合值
                        switch (split[i].substring(split[i].length() - 1)) {
                            // The mode digit is a sum of 1 for message, 2 for email and 4 for
                            // isWechat, matching the encoder in onClick; for example 5 = 1 + 4
                            // gives message and isWechat. Any other last character gives no
                            // channels.
                            case "1":
                                isMessage = true;
                                isWechat = false;
                                isEmail = false;
                                break;
                            case "2":
                                isMessage = false;
                                isWechat = false;
                                isEmail = true;

                                break;
                            case "3":
                                isMessage = true;
                                isWechat = false;
                                isEmail = true;

                                break;
                            case "4":
                                isMessage = false;
                                isWechat = true;
                                isEmail = false;

                                break;
                            case "5":
                                isMessage = true;
                                isWechat = true;
                                isEmail = false;

                                break;
                            case "6":
                                isMessage = false;
                                isWechat = true;
                                isEmail = true;

                                break;
                            case "7":
                                isMessage = true;
                                isWechat = true;
                                isEmail = true;
                                break;
                            default:
                                isMessage = false;
                                isWechat = false;
                                isEmail = false;
                                break;
                        }
                        // Dropping the last two characters removes ":d", so "15:5" yields contact
                        // id "15". This relies on the mode being a single digit, which holds for
                        // the 0 to 7 the encoder produces. The flags are passed in the order
                        // message, email, isWechat.
                        notifyPersonSelectlist.add(new ContactListBean(split[i].substring(0, split[i].length() - 2), isMessage, isEmail, isWechat));

                    }


                }
                notifyPersonOpenStatusTv.setText(notifyPerson);

                // isPhoto 1 shows photo capture, 2 shows the 10-second video option, and any other
                // value shows closed.
                int isPhoto = detailBean.getAlCommonAlarmSetPO().getIsPhoto();
                String photo = isPhoto == 1 ? getResources().getString(R.string.tv_open_take_photo) : (isPhoto == 2 ? getResources().getString(R.string.tv_open_10s_video) : getResources().getString(R.string.close));
                quickPhotoOpenStatusTv.setText(photo);

                notifyPlatFormOpenStatusTb.setChecked(detailBean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1 ? true : false);
                // This setChecked runs after the master switch is set, so a master switch that was
                // turned off first cascades to off here. The stored isApplyPreSet then decides the
                // final state, and the listener writes it back into detailBean.
                alertOpenStatusTb.setChecked(detailBean.getIsApplyPreSet() == 1 ? true : false);
                alertAllLayout.setVisibility(alertOpenStatusTb.isChecked() ? View.VISIBLE : View.GONE);
                //pre alarm time
                alertTimeInfoTv.setText("提前" + detailBean.getPreAlarmTime() + "分钟疲劳预警");
                // Kept as text to prefill AlertTimeDialog.
                alertTime = "" + detailBean.getPreAlarmTime();
                //pre person
                String contactIds = detailBean.getPreLinkManAndMode();
                // Same id:mode format and counting as linkmanId, read from preLinkManAndMode and
                // gated by isNotifyPreAlramLinkman.
                String preNotifyPerson = detailBean.getIsNotifyPreAlramLinkman() == 1 ? ((TextUtils.isEmpty(contactIds) || contactIds.length() <= 0) ? getResources().getString(R.string.close) : "开启（已选" + contactIds.split(",").length + "个联系人，可重新选择）") : getResources().getString(R.string.close);
                if (detailBean.getIsNotifyPreAlramLinkman() == 1 && !TextUtils.isEmpty(contactIds) && contactIds.length() > 0) {
                    String[] split = contactIds.split(",");
                    preNotifyPerson = "开启（已选" + split.length + "个联系人，可重新选择）";
                    Log.d("fantasychong_ids", split.toString());
                    alertPersonSelectlist.clear();
                    for (int i = 0; i < split.length; i++) {
                        boolean isMessage;
                        boolean isWechat;
                        boolean isEmail;

                        switch (split[i].substring(split[i].length() - 1)) {
                            // The local names differ from the notify loop, where 2 meant email,
                            // but the constructor call below takes them in a swapped order. Each
                            // digit therefore reaches the same argument slots: 2 sets only the
                            // second flag and 4 only the third, as in the notify loop.
                            case "1":
                                isMessage = true;
                                isWechat = false;
                                isEmail = false;
                                break;
                            case "2":
                                isMessage = false;
                                isWechat = true;
                                isEmail = false;

                                break;
                            case "3":
                                isMessage = true;
                                isWechat = true;
                                isEmail = false;

                                break;
                            case "4":
                                isMessage = false;
                                isWechat = false;
                                isEmail = true;

                                break;
                            case "5":
                                isMessage = true;
                                isWechat = false;
                                isEmail = true;

                                break;
                            case "6":
                                isMessage = false;
                                isWechat = true;
                                isEmail = true;

                                break;
                            case "7":
                                isMessage = true;
                                isWechat = true;
                                isEmail = true;
                                break;
                            default:
                                isMessage = false;
                                isWechat = false;
                                isEmail = false;
                                break;
                        }
                        alertPersonSelectlist.add(new ContactListBean(split[i].substring(0, split[i].length() - 2), isMessage, isWechat, isEmail));

                    }


                }
                alertPersonOpenStatusTv.setText(preNotifyPerson);

                //pre terminal alert content
                terminalAlertOpenStatusTv.setText(detailBean.getIsPreTerminalShow() == 1 ? getResources().getString(R.string.open) : getResources().getString(R.string.close));
                // terminalContent is taken from the server only when the flag is 1. Otherwise it
                // keeps its earlier value, which is null on first load, and the hint is shown.
                if (detailBean.getIsPreTerminalShow() == 1) {
                    terminalContent = detailBean.getPreTerminalShowText();
                }
                terminalAlertInfoTv.setText(TextUtils.isEmpty(terminalContent) ? getResources().getString(R.string.tip_terminal_alert) : terminalContent);
                // The colour is chosen by comparing the shown text with the hint: grey when the
                // hint is shown, dark when there is real content.
                terminalAlertInfoTv.setTextColor(getResources().getString(R.string.tip_terminal_alert).equals(terminalAlertInfoTv.getText().toString()) ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.tx_black_333333));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog and stores it in prodia, the field hiddenLoadingDialog checks; in this
     * class only requestDelete calls it.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Dismisses the dialog so its window is released; showLoadingDialog builds a new one.
     */
    public void hiddenLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden, so every network callback
        // may call it unconditionally.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }


    /**
     * Single click handler for every view bound with click = "onClick". Each branch either edits
     * detailBean through a dialog or starts a request. Choice dialogs are rebuilt on every tap,
     * except carDialog and timeSettingDialog, which are built once and reused.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tiredsettingdetail_carRangeLayout:
                // The range can be changed only for a new setting; for an existing one the tap
                // does nothing.
                if (source == 1) {
                    List<StringCheckBean> list = new ArrayList<>();
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
                    if (carDialog == null)
                        carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), list, new ListViewStringDialog.onCheckListener() {
                            @Override
                            public void onCheck(String checkResult) {
                                // A custom range hands off to the multi-vehicle picker with the
                                // current carIds, and the result comes back in onActivityResult
                                // under SEL_MUTIL_CAR.
                                if (getResources().getString(R.string.tv_custom_car).equals(checkResult)) {
                                    //选择自定义车辆
                                    Intent intent = new Intent(TiredSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("vehicleStr", "locationSer");
                                    bundle.putString("vehicleType", "0");
                                    bundle.putString("carIds", carIds);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, SEL_MUTIL_CAR);

                                } else {
                                    // Choosing the whole fleet clears the stored vehicle ids and
                                    // sets isOverall back to 1.
                                    if (getResources().getString(R.string.tv_all_car).equals(checkResult)) {
                                        carRangeTv.setText(getResources().getString(R.string.tv_all_car));
                                        carIds = "";
                                        detailBean.getVehicleIdList().clear();
                                        detailBean.getAlCommonAlarmSetPO().setIsOverall(1);

                                    }
                                }
                                // Dismissed for either choice; for a custom range the picker
                                // activity then runs on top.
                                carDialog.dismiss();
                            }
                        });
                    carDialog.show();
                }
                break;
            case R.id.tiredSettingdetail_timeSettingLayout:
                // Built once, so later openings reuse the dialog created with the first
                // continueTime and restTime values; the sure callback keeps both fields current.
                if (timeSettingDialog == null) {
                    timeSettingDialog = new TimeSettingDialog(this, continueTime, restTime, new TimeSettingDialog.onItemViewClickListener() {

                        @Override
                        public void cancel() {
                            timeSettingDialog.dismiss();
                        }

                        @Override
                        public void sure(String continueTime1, String leastRestTime) {
                            continueTime = continueTime1;
                            restTime = leastRestTime;
                            // The confirmed values are shown in the summary at once, even when a
                            // value is blank.
                            timeSettingInfoTv.setText("连续驾驶" + continueTime + "小时疲劳报警,规定休息时间" + restTime + "分钟");
                            timeSettingDialog.dismiss();
                            // Only non-empty text is parsed: hours as a double ("4.5" gives 4.5)
                            // and rest time as an int. A blank entry leaves the bean's previous
                            // value in place.
                            if (!TextUtils.isEmpty(continueTime)) {
                                detailBean.setDayContinuousDrivingTime(Double.valueOf(continueTime));
                            }
                            if (!TextUtils.isEmpty(restTime)) {
                                detailBean.setResetTime(Integer.valueOf(restTime));
                            }
                        }
                    });
                }
                timeSettingDialog.show();
                break;
            case R.id.tiredSettingdetail_specialtimeLayout:
                // The starting choice follows the status text. The closed text checks Close;
                // otherwise Open is checked and labelled with the current summary.
                List<StringCheckBean> specialTimeList = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString())) {
                    specialTimeList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    specialTimeList.add(new StringCheckBean(getResources().getString(R.string.tv_open_specialtime), false));
                } else {
                    specialTimeList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    specialTimeList.add(new StringCheckBean("开启（" + specialtimeInfoTv.getText().toString() + "）", true));
                }
                specialTimeListDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_special_time_callpolice), specialTimeList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String checkResult) {
                        // Closing clears the text fields and stores night hours 0.0 with empty
                        // time points, the state dealDetailRet reads as closed.
                        if (getResources().getString(R.string.close).equals(checkResult)) {
                            specialTimeListDialog.dismiss();
                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                            startTime = "";
                            endTime = "";
                            continueDriveTime = "";
                            detailBean.setNightContinuousDrivingTime(0.0);
                            detailBean.setBTimePoint("");
                            detailBean.setETimePoint("");
                        } else {//开启（7：00-17：00，连续驾驶4小时疲劳报警）
                            // Prefilled with the current window and hours; its callback handles
                            // the four controls of the dialog by view id.
                            specialTimeDialog = new SpecialTimeDialog(TiredSettingDetailActivity.this, startTime, endTime, continueDriveTime, new SpecialTimeDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(int viewId, final TextView chooseTimeTv, String result) {
                                    switch (viewId) {
                                        case R.id.specialtime_chooseStartTimeTv://选择开始时间
                                            // Each picker starts at the current time. Confirm
                                            // stores the hour and minute in startTime and writes
                                            // them into the dialog's own label through
                                            // chooseTimeTv; cancel only closes the picker.
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog startDateDialog = new DatePickerDialog(TiredSettingDetailActivity.this, 1);
                                            View startView = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                            Button btn_sure_start = (Button) startView.findViewById(R.id.btn_datetime_sure);
                                            Button btn_cancel_start = (Button) startView.findViewById(R.id.btn_datetime_cancel);
                                            btn_sure_start.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    calendar = startDateDialog.getCalendar();
                                                    startTime = startDateDialog.getHourMin();
                                                    chooseTimeTv.setText(startTime);
                                                    startDateDialog.dismiss();
                                                }
                                            });
                                            btn_cancel_start.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    startDateDialog.dismiss();
                                                }
                                            });
                                            break;
                                        case R.id.specialtime_chooseEndTimeTv://选择结束时间
                                            // Works like the start picker but fills endTime.
                                            calendar = Calendar.getInstance();
                                            final DatePickerDialog endDateDialog = new DatePickerDialog(TiredSettingDetailActivity.this, 1);
                                            View endView = endDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                            Button btn_sure_end = (Button) endView.findViewById(R.id.btn_datetime_sure);
                                            Button btn_cancel_end = (Button) endView.findViewById(R.id.btn_datetime_cancel);
                                            btn_sure_end.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    calendar = endDateDialog.getCalendar();
                                                    endTime = endDateDialog.getHourMin();
                                                    chooseTimeTv.setText(endTime);
                                                    endDateDialog.dismiss();
                                                }
                                            });
                                            btn_cancel_end.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    endDateDialog.dismiss();
                                                }
                                            });
                                            break;
                                        case R.id.specialtime_cancelTv://取消
                                            // Cancel inside the dialog marks the period closed in
                                            // the bean but keeps startTime, endTime and
                                            // continueDriveTime, so the next opening is prefilled
                                            // with them. The option list stays open.
                                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                                            detailBean.setNightContinuousDrivingTime(0.0);
                                            detailBean.setBTimePoint("");
                                            detailBean.setETimePoint("");
                                            specialTimeDialog.dismiss();

                                            break;
                                        case R.id.specialtime_sureTv://确定
                                            // Missing bounds fall back to 22:00 and 06:00, and
                                            // picked ones gain ":00", so "07:30" is stored as
                                            // "07:30:00". Blank hours store 0.0, which
                                            // dealDetailRet later reads as closed.
                                            continueDriveTime = result;
                                            detailBean.setBTimePoint(TextUtils.isEmpty(startTime) ? "22:00:00" : startTime + ":00");
                                            detailBean.setETimePoint(TextUtils.isEmpty(endTime) ? "06:00:00" : endTime + ":00");
                                            detailBean.setNightContinuousDrivingTime(TextUtils.isEmpty(continueDriveTime) ? 0.0 : Double.valueOf(continueDriveTime));
                                            specialtimeOpenStatusTv.setText(getResources().getString(R.string.open));
                                            // The summary uses the same defaults as the stored
                                            // values, so the screen matches the bean.
                                            specialtimeInfoTv.setText((TextUtils.isEmpty(startTime) ? "22:00" : startTime)+"至"+(TextUtils.isEmpty(endTime) ? "06:00" : endTime)+",连续驾驶"+result+"小时疲劳报警");
                                            specialTimeDialog.dismiss();
                                            specialTimeListDialog.dismiss();
                                            break;
                                    }
                                    // After each dialog control, the summary's visibility is
                                    // worked out again from the status text.
                                    specialtimeInfoTv
                                            .setVisibility((getResources()
                                                    .getString(
                                                            R.string.close)
                                                    .equals(specialtimeOpenStatusTv
                                                            .getText()
                                                            .toString())) ? View.GONE
                                                    : View.VISIBLE);
                                }
                            });
                            specialTimeDialog.show();
                        }
                        // Runs as soon as a choice is made, before the user acts in
                        // SpecialTimeDialog, and hides the summary if Close was chosen.
                        specialtimeInfoTv.setVisibility(getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString()) ? View.GONE : View.VISIBLE);
                        Log.d("fantasyhcpng_de",detailBean.getNightContinuousDrivingTime()+"");

                    }
                });
                specialTimeListDialog.show();
                break;
            case R.id.tiredSettingdetail_notifyPersonLayout:

                // Same starting-choice rule as the special period: the closed text checks Close,
                // otherwise the current status text labels the checked Open row.
                List<StringCheckBean> list = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(notifyPersonOpenStatusTv.getText().toString())) {
                    list.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    list.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    list.add(new StringCheckBean(notifyPersonOpenStatusTv.getText().toString(), true));
                }
                notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), list, new ListViewStringDialog.onCheckListener() {
                    private ListViewContactDialog contactDialog;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String checkResult) {
                        // Closing empties the selection, clears linkmanId and sets the notify flag
                        // to 0.
                        if (getResources().getString(R.string.close).equals(checkResult)) {
                            notifyPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setLinkmanId("");
                            detailBean.getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                        } else {
                            // The contact dialog receives the current selection as preselection,
                            // and its result replaces notifyPersonSelectlist.
                            contactDialog = new ListViewContactDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> mList) {
                                    notifyPersonSelectlist = mList;
                                    Log.d("fantasychog_contact", mList.toString());
                                    notifyPersonOpenStatusTv.setText("开启（已选" + mList.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();
                                    // Each contact is encoded as id:mode, where mode adds message
                                    // 1, email 2 and isWechat 4; entries are joined by commas and
                                    // the trailing comma is removed. Contact 15 with message and
                                    // isWechat plus contact 22 with email gives "15:5,22:2". An
                                    // empty result still sets the flag to 1 with an empty
                                    // linkmanId, which dealDetailRet shows as closed.
                                    ids = "";
                                    for (int i = 0; i < mList.size(); i++) {
                                        int type = 0;
                                        if (mList.get(i).isMessage()) {
                                            type += 1;
                                        }
                                        if (mList.get(i).isEmail()) {
                                            type += 2;
                                        }
                                        if (mList.get(i).isWechat()) {
                                            type += 4;
                                        }
                                        ids = ids + mList.get(i).getContactId() + ":" + type + ",";
                                    }
                                    if (ids.length() > 0) {
                                        ids = ids.substring(0, ids.length() - 1);
                                    }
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
            case R.id.tiredSettingdetail_quickPhotoLayout:
                List<StringCheckBean> quickPhotoList = new ArrayList<>();
                // Three options; the one whose label matches the current status text starts
                // checked.
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), quickPhotoList, new ListViewStringDialog.onCheckListener() {

                    @Override
                    public void onCheck(final String takePhotoContent) {
                        // Close stores isPhoto 0 and leaves the camera settings in the PO
                        // untouched.
                        if (takePhotoContent.equals(getResources().getString(R.string.close))) {
                            quickPhotoOpenStatusTv.setText(takePhotoContent);
                            quickPhotoDialog.dismiss();
                            detailBean.getAlCommonAlarmSetPO().setIsPhoto(0);
                        } else {
                            // The snapshot is seeded from the PO only once. A count or interval of
                            // 0 falls back to 1.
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
                            // Mode passed to the dialog: 1 for photo, 2 for video, and 1 for any
                            // other label.
                            SplashSetDialog splashSetDialog = new SplashSetDialog(TiredSettingDetailActivity.this, takePhotoContent.equals(getResources().getString(R.string.tv_open_take_photo)) ? 1 : (takePhotoContent.equals(getResources().getString(R.string.tv_open_10s_video)) ? 2 : 1), selSplanSet, new SplashSetDialog.SplashSetCallBack() {

                                @Override
                                public void onSureClick(int takePhotoType, SplashSetDialog.SplashData splashData) {
                                    selSplanSet = splashData;
                                    quickPhotoOpenStatusTv.setText(takePhotoContent);
                                    quickPhotoDialog.dismiss();
                                    // Photo mode also stores count and interval. Video stores only
                                    // the mode and leaves the previous count and interval in the
                                    // PO.
                                    if (takePhotoType == 1) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(1);
                                        detailBean.getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                        detailBean.getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());

                                    } else if (takePhotoType == 2) {
                                        detailBean.getAlCommonAlarmSetPO().setIsPhoto(2);
                                    }

                                    //设置拍照路数
                                    detailBean.getAlCommonAlarmSetPO().setFirstWay(splashData.isRoute1Chked());
                                    detailBean.getAlCommonAlarmSetPO().setSecondWay(splashData.isRoute2Chked());
                                    detailBean.getAlCommonAlarmSetPO().setThirdWay(splashData.isRoute3Chked());
                                    detailBean.getAlCommonAlarmSetPO().setForthWay(splashData.isRoute4Chked());
                                    detailBean.getAlCommonAlarmSetPO().setFifthWay(splashData.isRoute5Chked());
                                    detailBean.getAlCommonAlarmSetPO().setSixthWay(splashData.isRoute6Chked());
                                    // Builds photoRoute from the checked routes in order: routes
                                    // 1, 3 and 6 give "1,3,6", and none checked gives an empty
                                    // string.
                                    String routeContent = "";
                                    if (splashData.isRoute1Chked()) {
                                        routeContent = routeContent + "1,";
                                    }
                                    if (splashData.isRoute2Chked()) {
                                        routeContent = routeContent + "2,";
                                    }
                                    if (splashData.isRoute3Chked()) {
                                        routeContent = routeContent + "3,";
                                    }
                                    if (splashData.isRoute4Chked()) {
                                        routeContent = routeContent + "4,";
                                    }
                                    if (splashData.isRoute5Chked()) {
                                        routeContent = routeContent + "5,";
                                    }
                                    if (splashData.isRoute6Chked()) {
                                        routeContent = routeContent + "6,";
                                    }
                                    if (routeContent.length() > 0) {
                                        routeContent = routeContent.substring(0, routeContent.length() - 1);
                                    }
                                    detailBean.getAlCommonAlarmSetPO().setPhotoRoute(routeContent);

                                }

                                @Override
                                public void onCancleClick() {
                                    // Cancel closes the option list; the status text and the bean
                                    // keep their earlier values.
                                    quickPhotoDialog.dismiss();
                                }
                            });
                            splashSetDialog.show();
                        }

                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.tiredSettingdetail_alertTimeSettingLayout:
                // Rebuilt on each tap with the current alertTime. Every control closes it, and
                // only the confirm id stores the new value.
                alertTimeDialog = new AlertTimeDialog(this, alertTime, new AlertTimeDialog.onItemViewClickListener() {

                    @Override
                    public void onItemViewClick(int viewId, String time) {
                        switch (viewId) {
                            case R.id.alertTime_sureTv:
                                alertTimeInfoTv.setText("提前" + time + "分钟疲劳预警");
                                alertTime = time;
                                // Integer.parseInt throws NumberFormatException unless time is a
                                // whole number, so the dialog has to return digits only.
                                detailBean.setPreAlarmTime(Integer.parseInt(alertTime));
                                break;
                        }
                        alertTimeDialog.dismiss();
                    }
                });
                alertTimeDialog.show();
                break;
            case R.id.tiredSettingdetail_alertPersonLayout:
                // Same starting-choice rule as the notification contacts, using the warning
                // contacts' status text.
                List<StringCheckBean> alertPersonList = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(alertPersonOpenStatusTv.getText().toString())) {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    alertPersonList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    alertPersonList.add(new StringCheckBean(alertPersonOpenStatusTv.getText().toString(), true));
                }
                alertPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_alert_person), alertPersonList, new ListViewStringDialog.onCheckListener() {
                    private ListViewContactDialog contactDialog;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String checkResult) {
                        // Closing empties the selection, clears preLinkManAndMode and sets
                        // isNotifyPreAlramLinkman to 0.
                        if (getResources().getString(R.string.close).equals(checkResult)) {
                            alertPersonOpenStatusTv.setText(getResources().getString(R.string.close));
                            alertPersonSelectlist.clear();
                            alertPersonDialog.dismiss();
                            detailBean.setPreLinkManAndMode("");
                            detailBean.setIsNotifyPreAlramLinkman(0);
                        } else {
                            contactDialog = new ListViewContactDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, alertPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> mList) {
                                    alertPersonSelectlist = mList;
                                    Log.d("fantasychog_contact", mList.toString());
                                    alertPersonOpenStatusTv.setText("开启（已选" + mList.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    alertPersonDialog.dismiss();
                                    // Same id:mode encoding as the notification contacts, written
                                    // to preLinkManAndMode with the flag set to 1.
                                    preIds = "";
                                    for (int i = 0; i < mList.size(); i++) {
                                        int type = 0;
                                        if (mList.get(i).isMessage()) {
                                            type += 1;
                                        }
                                        if (mList.get(i).isEmail()) {
                                            type += 2;
                                        }
                                        if (mList.get(i).isWechat()) {
                                            type += 4;
                                        }
                                        preIds = preIds + mList.get(i).getContactId() + ":" + type + ",";
                                    }
                                    if (preIds.length() > 0) {
                                        preIds = preIds.substring(0, preIds.length() - 1);
                                    }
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
            case R.id.tiredSettingdetail_terminalAlertSettingLayout:
                // Unlike the contact choosers, the Open row always shows the fixed label and not
                // the current text.
                List<StringCheckBean> terminalAlertList = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(terminalAlertOpenStatusTv.getText().toString())) {
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), false));
                } else {
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    terminalAlertList.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), true));
                }
                terminalAlertDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_terminal_alert), terminalAlertList, new ListViewStringDialog.onCheckListener() {

                    @Override
                    public void onCheck(String checkResult) {
                        // Closing blanks the content, restores the grey hint and stores an empty
                        // text with the terminal flag at 0.
                        if (getResources().getString(R.string.close).equals(checkResult)) {
                            terminalAlertDialog.dismiss();
                            terminalAlertOpenStatusTv.setText(getResources().getString(R.string.close));
                            terminalContent = "";
                            terminalAlertInfoTv.setText(getResources().getString(R.string.tip_terminal_alert));
                            terminalAlertInfoTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                            detailBean.setPreTerminalShowText(terminalContent);
                            detailBean.setIsPreTerminalShow(0);
                        } else {
                            // Receives TYPE_TIRED and the current content. Only the confirm id
                            // saves, but any id closes this dialog, and the option list stays open
                            // unless the user confirmed.
                            terminalDialog = new TerminalAlertSettingDialog(TYPE_TIRED, TiredSettingDetailActivity.this, terminalContent, new TerminalAlertSettingDialog.onItemViewClickListener() {

                                @Override
                                public void onItemViewClick(int viewId, String alertContent) {
                                    switch (viewId) {
                                        case R.id.terminalAlert_sureTv:
                                            terminalAlertOpenStatusTv.setText(getResources().getString(R.string.open));
                                            terminalAlertInfoTv.setText(alertContent);
                                            terminalAlertInfoTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                                            terminalContent = alertContent;
                                            terminalAlertDialog.dismiss();
                                            detailBean.setPreTerminalShowText(terminalContent);
                                            detailBean.setIsPreTerminalShow(1);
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
            case R.id.tiredSettingdetail_sureBtn://确定
                // Submits detailBean as it stands; the handlers above keep it current, so no
                // screen values are read here.
                requestSubmit();
                break;
            case R.id.tv_delete:
                //删除数据
                final CommonAlertDialog dialog = new CommonAlertDialog(TiredSettingDetailActivity.this, getResources().getString(R.string.prompt), getResources().getString(R.string.tip_delete_tired));
                // Delete runs only after confirmation, and both buttons hide the prompt first.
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
            default:
                break;
        }
    }

    /**
     * @Description: 删除数据
     */
    private void requestDelete() {

        // Shows the loading dialog, then sends a GET with alarmSetId. The code is compared as a
        // string, so a numeric 1 in the JSON also matches through optString. Success sets
        // RESULT_OK and finishes; any other code shows the server message in a toast.
        try {
            showLoadingDialog();
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId",String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(TiredSettingDetailActivity.this).get(deleteUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject object = new JSONObject(t);
                        if ("1".equals(object.optString("code"))) {
                            ToastUtils.show(TiredSettingDetailActivity.this, "数据提交成功");
                            Intent intent = new Intent();
                            TiredSettingDetailActivity.this.setResult(RESULT_OK, intent);
                            TiredSettingDetailActivity.this.finish();

                        } else {
                            ToastUtils.show(TiredSettingDetailActivity.this, object.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(TiredSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交数据
     */
    private void requestSubmit() {
        // source 0 posts to the update URL and source 1 to the save URL.
        String url = null;
        switch (source){
            case 0:
                url = updateUrl;
                break;
            case 1:
                url = saveUrl;
                break;
        }
        try {

            // serializeNulls makes Gson write each unset field as JSON null instead of leaving it
            // out. The text is then parsed into a JSONObject because the parameter builder takes
            // one.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(detailBean);
            JSONObject object = new JSONObject(json);
            // onFinished also hides the dialog, so it is closed after success, error or cancel
            // alike.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,url , object), new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealSaveRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    ToastUtils.show(TiredSettingDetailActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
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
            hiddenLoadingDialog();
            e.printStackTrace();
        }

    }

    /**
     * 处理提交数据
     *
     * @param str
     */
    private void dealSaveRet(String str) {
        // On code 1 the activity returns RESULT_OK and finishes. In every case the code and
        // message are then passed to HttpRespCodeFilter; that call still runs after finish(),
        // because finish() does not end the current method.
        try {
            JSONObject object = new JSONObject(str);
            if (object.optInt("code") == 1) {
                //成功提交
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies each switch into detailBean as 1 or 0. It returns early while detailBean is null,
     * which for an existing setting lasts until dealDetailRet has parsed the response; the
     * setChecked calls made there then pass through here as well.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (detailBean == null) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.tiredsettingdetail_callPoliceOpenStatusTb:
                callPoliceAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.getAlCommonAlarmSetPO().setIsApply(isChecked ? 1 : 0);
                // Turning the alarm off also unchecks the early-warning switch, which enters this
                // method again and stores isApplyPreSet 0. Turning the alarm back on leaves the
                // early-warning switch off.
                if (!isChecked) {
                    alertOpenStatusTb.setChecked(false);
                }


                break;
            case R.id.tiredsettingdetail_platformShowOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsPlatformShow(isChecked ? 1 : 0);
                break;
            case R.id.tiredsettingdetail_voiceAlertOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsAlarmSound(isChecked ? 1 : 0);
                break;
            case R.id.tiredSettingdetail_notifyPlatFormOpenStatusTb:
                detailBean.getAlCommonAlarmSetPO().setIsTerminalShow(isChecked ? 1 : 0);
                break;

            case R.id.tiredSettingdetail_alertOpenStatusTb:
                alertAllLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                detailBean.setIsApplyPreSet(isChecked ? 1 : 0);
                break;
        }
    }



    /**
     * Handles only the vehicle picker's OK result. carIds "3,8" with size 2 shows the custom label
     * with the count 2, a single vehicle shows its name, and the ids become [3, 8] in
     * vehicleIdList with isOverall set to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            carIds = data.getStringExtra("carIds");
            String carNames = data.getStringExtra("carNames");
            int size = data.getIntExtra("size", 0);
            Log.d("fantasychong_car", carIds + "------" + carNames + "----" + size);
            if (size > 1) {
                carRangeTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + size + "辆车）");

            } else {
                carRangeTv.setText(carNames);
            }
            List<Integer> vehicles = new ArrayList<>();
            // Integer.valueOf throws on an empty or non-numeric entry, so the picker has to return
            // at least one numeric id.
            String[] split = carIds.split(",");
            for (int i = 0; i < split.length; i++) {
                vehicles.add(Integer.valueOf(split[i]));
            }

            detailBean.setVehicleIdList(vehicles);
            detailBean.getAlCommonAlarmSetPO().setIsOverall(0);


        }
    }


}
