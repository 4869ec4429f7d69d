/*
 * Shows a user's alarm and message-notification settings and lets them change each one. Each time
 * the screen resumes, initData posts an encrypted request. The reply decides which setting rows
 * appear, and it sets the toggles, the seek bar and the status labels without sending anything
 * back. When the user presses a toggle or lets go of the seek bar, doMsgSetUpload rebuilds the
 * full settings from every control and posts them to a second endpoint. The fields alarmSetValue
 * and progressNum carry server values from the fetch into each upload.
 */
package com.beldalin.brivaren.msg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.area_alarm_set.views.AreaAlarmSetLstActivity;
import com.beldalin.brivaren.carchanges.activity.CarChangesActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overspeed.view.OverSpeedSettingActivity;
import com.beldalin.brivaren.overtemperature.view.OverTemperatureSettingActivity;
import com.beldalin.brivaren.robpolice.activity.RobPoliceActivity;
import com.beldalin.brivaren.stopcar.activity.StopCarActivity;
import com.beldalin.brivaren.tiredsetting.view.TiredSettingActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the checked-change listener so a single callback serves all twelve toggles
 * wired in initViews, told apart by view id.
 */
public class MsgSettingActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Event string posted on the default EventBus by both doBack and onKeyDown, so subscribers are
     * told whenever this screen is left.
     */
    public static final String REFRESH_MSG_LST = "com.refresh.msg.lst.data";
    /**
     * The click attribute names the handler method as a string, so doBack must keep exactly this
     * name and a View parameter.
     */
    @ViewInject(id = R.id.btn_common_back, click = "doBack")
    Button btn_common_back;
    @ViewInject(id = R.id.tv_common_top)
    TextView tv_common_top;
    /**
     * Shown only when the fetch reply's IsHasLowPower is "1"; it is one of the rows checked to
     * decide whether anything at all is visible.
     */
    @ViewInject(id = R.id.lay_power)
    private FrameLayout powerLay;

    // 低电量
    @ViewInject(id = R.id.tbtn_charge)
    private ToggleButton chargeTbtn;
    /**
     * No code in this class reads or writes this field; the low-power threshold is taken from the
     * seek bar instead.
     */
    @ViewInject(id = R.id.et_elec)
    private EditText elecEt;
    // 设备异常
    @ViewInject(id = R.id.lay_equip_msg)
    private LinearLayout equipMsgLay;
    // 进出区域报警
    @ViewInject(id = R.id.lay_inout_area_alarm)
    private LinearLayout inoutAreaLay;
    // 设备异常
    @ViewInject(id = R.id.tbtn_equip_exception)
    private ToggleButton equipExcptionTbtn;
    // 车辆异常
    @ViewInject(id = R.id.lay_car_equip_exp)
    private LinearLayout carEpExpLay;

    // 仓库报警
    @ViewInject(id = R.id.lay_warehouse_alarm)
    private LinearLayout warehouseAlarmLay;
    @ViewInject(id = R.id.tbtn_warehouse_alarm)
    private ToggleButton warehouseAlarmTbtn;
    // 劫警
    @ViewInject(id = R.id.lay_robbery_alarm)
    private LinearLayout robberyAlarmLay;
    @ViewInject(id = R.id.tbtn_robbery_alarm)
    private ToggleButton robberyAlarmTbtn;
    // 开门报警
    @ViewInject(id = R.id.lay_open_alarm)
    private LinearLayout openAlarmLay;
    @ViewInject(id = R.id.tbtn_open_alarm)
    private ToggleButton openAlarmTbtn;
    // 停车异常
    @ViewInject(id = R.id.lay_shutdown_alarm)
    private LinearLayout shutdownAlarmLay;
    @ViewInject(id = R.id.tbtn_shutdown_alarm)
    private ToggleButton shutdownAlarmTbtn;

    // 油量异常
    @ViewInject(id = R.id.lay_oil_execption_alarm)
    private LinearLayout oilExpLay;
    @ViewInject(id = R.id.tbtn_oil_execption_alarm)
    private ToggleButton oilExpTbtn;

    // 停车报警
    @ViewInject(id = R.id.lay_stopp_alarm)
    private LinearLayout stopAlarmLay;
    @ViewInject(id = R.id.tbtn_stopp_alarm)
    private ToggleButton stopAlarmTbtn;
    // 超高温报警
    @ViewInject(id = R.id.lay_high_temperature)
    private LinearLayout highTempLay;
    @ViewInject(id = R.id.tbtn_high_temperature)
    private ToggleButton highTemperTbtn;
    // 超高速报警
    @ViewInject(id = R.id.lay_high_speed_alarm)
    private LinearLayout highSpeedLay;
    @ViewInject(id = R.id.tbtn_high_speed_alarm)
    private ToggleButton highSpeedTbtn;
    // 疲劳驾驶提醒
    @ViewInject(id = R.id.lay_fatigue_driving)
    private LinearLayout fatigueDrivingLay;
    @ViewInject(id = R.id.tbtn_fatigue_driving)
    private ToggleButton fatigueDriverTbtn;

    /**
     * Scrolled to its bottom after a successful fetch when the launching intent carried a
     * non-empty srollType.
     */
    @ViewInject(id = R.id.scroll_panel)
    private ScrollView panelScroll;

    /**
     * Holds the threshold seek bar; visible only while chargeTbtn is checked, and kept in step in
     * initViews, after the fetch, and on each charge toggle press.
     */
    @ViewInject(id = R.id.msgsetting_seekbarLayout)
    LinearLayout seekbarLayout;
    /**
     * Like the other rows bound to onClick, the label shows "通知开" or "通知关" from the fetched
     * bit-mask, and that text is passed on to the screen the row opens.
     */
    @ViewInject(click = "onClick", id = R.id.setting_overTemperatureSettingLayout)
    RelativeLayout overTemperatureSettingLayout;//静态数据--温度设置
    @ViewInject(id = R.id.setting_temStatusTv)
    TextView temStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_overSpeedSettingLayout)
    RelativeLayout overSpeedSettingLayout;//静态数据--超速模式设置
    @ViewInject(id = R.id.setting_speedStatusTv)
    TextView speedStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_tiredSettingLayout)
    RelativeLayout tiredSettingLayout;//静态数据--疲劳驾驶
    @ViewInject(id = R.id.setting_tiredStatusTv)
    TextView tiredStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_stopLay)
    RelativeLayout stopLay;//静态数据--停车报警
    @ViewInject(id = R.id.setting_stopStatusTv)
    TextView stopStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_robpoliceLay)
    RelativeLayout robPoliceLay;//静态数据--劫警
    @ViewInject(id = R.id.setting_robPoliceStatusTv)
    TextView robPoliceStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_areaLay)
    RelativeLayout areaLay;//静态数据--区域报警
    @ViewInject(id = R.id.setting_areaStatusTv)
    TextView areaStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_changesLay)
    RelativeLayout changesLay;//静态数据--位置变化报警
    @ViewInject(id = R.id.setting_changesStatusTv)
    TextView changesStatusTv;

    // 车辆低电量
    @ViewInject(id = R.id.sb_temperature_set)
    private RangeSeekBar seekBar;
    /**
     * Shows the seek bar value as a whole percentage while the thumb moves.
     */
    @ViewInject(id = R.id.setting_numTv)
    TextView numTv;
    // 用户信息
    private UserMsgSharedPreference userMsg;
    /**
     * webgisUserId and localVersionCode are read once in onCreate and sent in both requests; the
     * token is read fresh from userMsg each time.
     */
    private String webgisUserId = "";
    /**
     * Holds the dialog created by the latest showLoadingDialog call; hiddenLoadingDialog cancels
     * only this one.
     */
    private Dialog prodia;
    // 版本号
    private String localVersionCode = "";
    // 进度值
    private int progressNum;
    // 服务端返回的报警设置值
    private long alarmSetValue;
    private TextView thunmNumber;
    private View thumbView;

    /**
     * Endpoint that returns the current settings; both URLs are built once per instance from the
     * shared prefix.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetMessageSetAjax";
    /**
     * Endpoint that receives the full settings built by doMsgSetUpload.
     */
    private final String urlPrex_up = UrlBean.getUrlPrex() + "/MgtApp/SetMessageRemindAjax";

    @ViewInject(id = R.id.tbtn_inout_area_alarm)
    private ToggleButton inoutAreaTbtn;
    @ViewInject(id = R.id.lay_noprivate)
    LinearLayout noprivateLay;

    @ViewInject(id = R.id.lay_other_alarm)
    LinearLayout otherAlarmLay;

    /**
     * Optional intent extra; when present and non-empty, the panel scrolls to the bottom after
     * data loads.
     */
    private String srollType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        // Registers this activity with the app-wide screen manager.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Null when the extra is absent; the later StringUtils.isNull check treats that the same
        // as empty.
        srollType = getIntent().getStringExtra("srollType");
        // Listeners and privilege visibility are set up here. The first fetch happens in onResume,
        // which Android calls after onCreate, so the controls are wired before any server data
        // arrives.
        initViews();
    }

    public void initViews() {
        tv_common_top.setText(R.string.tv_message_notify_setting);
        // These listeners also fire when initData calls setChecked in code; onCheckedChanged
        // filters those calls out with isPressed so loading data never triggers an upload.
        chargeTbtn.setOnCheckedChangeListener(this);
        equipExcptionTbtn.setOnCheckedChangeListener(this);
        highTemperTbtn.setOnCheckedChangeListener(this);
        robberyAlarmTbtn.setOnCheckedChangeListener(this);
        highSpeedTbtn.setOnCheckedChangeListener(this);
        fatigueDriverTbtn.setOnCheckedChangeListener(this);
        stopAlarmTbtn.setOnCheckedChangeListener(this);
        openAlarmTbtn.setOnCheckedChangeListener(this);
        oilExpTbtn.setOnCheckedChangeListener(this);
        shutdownAlarmTbtn.setOnCheckedChangeListener(this);
        inoutAreaTbtn.setOnCheckedChangeListener(this);
        warehouseAlarmTbtn.setOnCheckedChangeListener(this);
        //seekBar
        seekBar.setIndicatorTextDecimalFormat("0");
        // Default threshold of 20 shown until the fetch reply supplies LowPowerValue.
        seekBar.setValue(20);
        // The checked state at this point is only the layout default; it is set again once the
        // reply arrives.
        seekbarLayout.setVisibility(chargeTbtn.isChecked() ? View.VISIBLE : View.GONE);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float
                    max, boolean isFromUser) {
                // The bar has one thumb, read as min, and it is rounded half up for display: a
                // value of 42.5 becomes 43 and is shown as "43%".
                BigDecimal b = new BigDecimal(min);
                int r = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                numTv.setText(r + "%");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, float current) {
                BigDecimal b = new BigDecimal(current);
                // Rounded the same way as the label and stored in progressNum before uploading,
                // because doMsgSetUpload sends that field as LowPowerValue. For example, 19.5 is
                // stored as 20.
                progressNum = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                // Type 1 means a successful upload also posts the charge refresh event. The
                // current toggle state is sent with the new threshold.
                doMsgSetUpload(1, chargeTbtn.isChecked());
            }
        });


        // Each row below is shown only when element 3 of the array returned by hasOptPrivate for
        // its privilege id equals 1; any other value hides it.
        String menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        overTemperatureSettingLayout.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 83)[3] == 1 ? View.VISIBLE : View.GONE);
        overSpeedSettingLayout.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 2)[3] == 1 ? View.VISIBLE : View.GONE);
        tiredSettingLayout.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 9)[3] == 1 ? View.VISIBLE : View.GONE);
        robPoliceLay.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 10)[3] == 1 ? View.VISIBLE : View.GONE);
        stopLay.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 11)[3] == 1 ? View.VISIBLE : View.GONE);
        changesLay.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[3] == 1 ? View.VISIBLE : View.GONE);
        areaLay.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 114)[3] == 1 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        Intent intent = null;
        // Each branch opens the matching detail screen. The changed setting is written there, and
        // onResume re-fetches the labels when this screen returns.
        switch (view.getId()) {
            case R.id.setting_overSpeedSettingLayout:
                // Passes the label text now shown ("通知开" or "通知关") so the detail screen starts
                // from the same state.
                OverSpeedSettingActivity.start(this, speedStatusTv.getText().toString());
                break;
            case R.id.setting_overTemperatureSettingLayout:
                OverTemperatureSettingActivity.start(this);
                break;
            case R.id.setting_tiredSettingLayout:
                TiredSettingActivity.start(this, tiredStatusTv.getText().toString());
                break;
            case R.id.setting_areaLay:
                // The area list is opened with a plain intent and no status text, unlike the other
                // rows.
                intent = new Intent(this, AreaAlarmSetLstActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_changesLay:
                CarChangesActivity.start(this, changesStatusTv.getText().toString());
                break;
            case R.id.setting_robpoliceLay:
                RobPoliceActivity.start(this, robPoliceStatusTv.getText().toString());
                break;
            case R.id.setting_stopLay:
                StopCarActivity.start(this, stopStatusTv.getText().toString());
                break;
        }
    }


    /**
     * Loads the settings for this user. It builds a JSON body of version, user id and token,
     * encrypts it with DES3, escapes it, and posts it as the single "sid" form field. The reply is
     * then applied to the UI.
     */
    public void initData() {
        try {
            JSONObject jso = new JSONObject();
            jso.put("version", localVersionCode);
            jso.put("webgisuserid", webgisUserId);
            jso.put("token", userMsg.getToken());

            DES3 des3 = new DES3();
            // Both requests use the same encrypt-then-escape steps, so a change to one must be
            // mirrored in the other.
            String rec = des3.encrypt(jso.toString());
            rec = rec.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", rec);
            // A dialog is shown for the whole request and hidden in both the success and failure
            // callbacks.
            showLoadingDialog("正在获取数据,请稍等...");
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    JSONObject obj = null;
                    try {
                        // The dialog is hidden before parsing, so it closes even when the reply is
                        // not valid JSON and the catch below only shows a toast.
                        hiddenLoadingDialog();
                        obj = new JSONObject(t);
                        Log.i("msg", t);
                        // Any status other than "1" leaves the screen unchanged and shows no
                        // message.
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            // alarmStr 消息提醒参数
                            String isLowPower = obj.optString("IsHasLowPower");
                            String isExp = obj.optString("IsHasVehicleException");
                            // IsHaveAlarmSet decides which alarm rows exist, while AlarmSetValue
                            // decides which are switched on. optLong returns 0 when a key is
                            // missing, which hides or clears every bit-based row.
                            Long alarmStrl = obj.optLong("IsHaveAlarmSet");
                            // Kept in a field because doMsgSetUpload copies two of its bits, the
                            // area and position-change bits, back into every upload.
                            alarmSetValue = obj.optLong("AlarmSetValue");
                            // The "0" default hides the warehouse row when the key is absent.
                            String isHaveWareHousealarm = obj.optString("IsHaveWareHouseAlarm", "0");
                            // 低电量
                            if ("1".equals(isLowPower)) {
                                powerLay.setVisibility(View.VISIBLE);
                            } else {
                                powerLay.setVisibility(View.GONE);
                            }
                            // 异常
                            if ("1".equals(isExp)) {
                                carEpExpLay.setVisibility(View.VISIBLE);
                            } else {
                                carEpExpLay.setVisibility(View.GONE);
                            }
                            // The device-message group is shown when either of its child rows is
                            // shown.
                            if ("1".equals(isLowPower) || "1".equals(isExp)) {
                                equipMsgLay.setVisibility(View.VISIBLE);
                            } else {
                                equipMsgLay.setVisibility(View.GONE);
                            }
                            if ("1".equals(isHaveWareHousealarm)) {
                                warehouseAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                warehouseAlarmLay.setVisibility(View.GONE);
                            }

                            // Row visibility is tested bit by bit. For example, IsHaveAlarmSet
                            // 65600 (65536 + 64) shows the open-door and oil rows and hides the
                            // shutdown row, because 65600 & 2097152 is 0.
                            if ((alarmStrl & 64) == 64) {
                                openAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                openAlarmLay.setVisibility(View.GONE);
                            }


                            // 1：低电量 2：设备异常 64 ：开门报警   65536 油量异常 2097152 停车异常
                            if ((alarmStrl & 65536) == 65536) {
                                oilExpLay.setVisibility(View.VISIBLE);
                            } else {
                                oilExpLay.setVisibility(View.GONE);
                            }

                            if ((alarmStrl & 2097152) == 2097152) {
                                shutdownAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                shutdownAlarmLay.setVisibility(View.GONE);
                            }
                            // Falls back to 20 when LowPowerValue is missing, is not a number
                            // (Float.valueOf throws), or is "0". For example, "abc" becomes "20".
                            String progress = obj.optString("LowPowerValue", "20");
                            try {
                                Float.valueOf(progress);
                            } catch (NumberFormatException e) {
                                progress = "20";
                            }
                            if ("0".equals(progress)) {
                                progress = "20";
                            }
                            // Rounded to the nearest integer, so "37.6" gives 38. This is the
                            // value an upload sends if the user never moves the bar.
                            progressNum = Math.round(Float.valueOf(progress));

                            // The bar shows the unrounded parsed value, while progressNum keeps
                            // the rounded one.
                            seekBar.setValue(Float.valueOf(progress));

                            // setChecked here is not a user press, so onCheckedChanged returns
                            // early and nothing is uploaded.
                            chargeTbtn.setChecked(obj.optInt("IsLowPowerRemind") == 1);
                            // Must follow the setChecked call because it reads the state just set.
                            seekbarLayout.setVisibility(chargeTbtn.isChecked() ? View.VISIBLE : View.GONE);
                            equipExcptionTbtn.setChecked(obj.optInt("IsEquipExceptionRemind") == 1);
                            warehouseAlarmTbtn.setChecked(obj.optInt("IsWareHourseRemind") == 1);
                            // 劫警
                            robberyAlarmTbtn.setChecked((obj.optLong("AlarmSetValue") & 512) == 512);
                            // 超高温
                            highTemperTbtn.setChecked((obj.optLong("AlarmSetValue") & 2048) == 2048);
                            // 超速模式
                            highSpeedTbtn.setChecked((obj.optLong("AlarmSetValue") & 16) == 16);
                            // 疲劳驾驶提醒
                            fatigueDriverTbtn.setChecked((obj.optLong("AlarmSetValue") & 256) == 256);

                            // Each status label shows "通知开" in green when its bit is set in
                            // AlarmSetValue, and "通知关" in grey otherwise, using the same bit that
                            // doMsgSetUpload writes.
                            temStatusTv.setText((obj.optLong("AlarmSetValue") & 2048) == 2048 ? "通知开" : "通知关");
                            temStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 2048) == 2048 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            speedStatusTv.setText((obj.optLong("AlarmSetValue") & 16) == 16 ? "通知开" : "通知关");
                            speedStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 16) == 16 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            tiredStatusTv.setText((obj.optLong("AlarmSetValue") & 256) == 256 ? "通知开" : "通知关");
                            tiredStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 256) == 256 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            stopStatusTv.setText((obj.optLong("AlarmSetValue") & 1024) == 1024 ? "通知开" : "通知关");
                            stopStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 1024) == 1024 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            robPoliceStatusTv.setText((obj.optLong("AlarmSetValue") & 512) == 512 ? "通知开" : "通知关");
                            robPoliceStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 512) == 512 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            areaStatusTv.setText((obj.optLong("AlarmSetValue") & 4) == 4 ? "通知开" : "通知关");
                            areaStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 4) == 4 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            // Bit 134217728, like bit 4 used for the area label, has no toggle
                            // here; its value is preserved in uploads through alarmSetValue.
                            changesStatusTv.setText((obj.optLong("AlarmSetValue") & 134217728) == 134217728 ? "通知开" : "通知关");
                            changesStatusTv.setTextColor((obj.optLong("AlarmSetValue") & 134217728) == 134217728 ? getResources().getColor(R.color.color_56bb25) : getResources().getColor(R.color.tx_grey_999999));

                            // 停车报警
                            stopAlarmTbtn.setChecked((obj.optLong("AlarmSetValue") & 1024) == 1024);
                            // 开门报警
                            openAlarmTbtn.setChecked((obj.optLong("AlarmSetValue") & 64) == 64);
                            // 油量异常
                            oilExpTbtn.setChecked((obj.optLong("AlarmSetValue") & 65536) == 65536);
                            // The shutdown toggle and the shutdown row both use bit 2097152, but
                            // one is read from AlarmSetValue and the other from IsHaveAlarmSet.
                            shutdownAlarmTbtn.setChecked((obj.optLong("AlarmSetValue") & 2097152) == 2097152);
                            inoutAreaTbtn.setChecked((obj.optLong("AlarmSetValue") & 8) == 8);
                            // When every listed row and group is hidden, the screen shows the
                            // no-privilege panel in their place.
                            if (powerLay.getVisibility() != View.VISIBLE && carEpExpLay.getVisibility() != View.VISIBLE
                                    && equipMsgLay.getVisibility() != View.VISIBLE && warehouseAlarmLay.getVisibility() != View.VISIBLE
                                    && highTempLay.getVisibility() != View.VISIBLE && overTemperatureSettingLayout.getVisibility() != View.VISIBLE
                                    && robberyAlarmLay.getVisibility() != View.VISIBLE && highSpeedLay.getVisibility() != View.VISIBLE
                                    && overSpeedSettingLayout.getVisibility() != View.VISIBLE && fatigueDrivingLay.getVisibility() != View.VISIBLE
                                    && tiredSettingLayout.getVisibility() != View.VISIBLE && stopAlarmLay.getVisibility() != View.VISIBLE
                                    && openAlarmLay.getVisibility() != View.VISIBLE && oilExpLay.getVisibility() != View.VISIBLE
                                    && shutdownAlarmLay.getVisibility() != View.VISIBLE && inoutAreaLay.getVisibility() != View.VISIBLE
                                    && seekbarLayout.getVisibility() != View.VISIBLE) {
                                // Nothing in this class switches the panel back to hidden.
                                noprivateLay.setVisibility(View.VISIBLE);
                                otherAlarmLay.setVisibility(View.GONE);
                            }

                            Log.i("msg", "--->" + srollType);
                            // 指定了滚动类型时滚动到底部
                            if (!StringUtils.isNull(srollType)) {
                                // Runs after the views are filled, so the scroll reaches the
                                // bottom of the content as shown.
                                panelScroll.fullScroll(ScrollView.FOCUS_DOWN);
                            }


                        }
                    } catch (JSONException e) {
                        // Parse errors show a toast; the dialog was already hidden above.
                        e.printStackTrace();
                        Toast.makeText(MsgSettingActivity.this, "数据获取失败,请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }


                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // A network failure hides the dialog and leaves the previous values on screen.
                    hiddenLoadingDialog();
                    Toast.makeText(MsgSettingActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches errors from building or encrypting the request before it is sent; these are
            // logged only, and no dialog has been shown at that point.
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Posts the refresh event before going back, the same as the hardware back key handled in
     * onKeyDown.
     */
    public void doBack(View view) {
        EventBus.getDefault().post(REFRESH_MSG_LST);
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in onCreate, re-reads the server after each detail screen opened from
        // onClick closes, so the status labels stay current.
        initData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only toggles the user physically pressed are uploaded; changes made in code are skipped.
        if (!buttonView.isPressed()) {
            return;
        }
        // Each case passes a type code to doMsgSetUpload. Only type 1 changes what happens after
        // success; all other codes upload the same full settings.
        switch (buttonView.getId()) {
            case R.id.tbtn_charge:
                doMsgSetUpload(1, isChecked);
                // Shows or hides the threshold bar right away, without waiting for the upload
                // result.
                seekbarLayout.setVisibility(chargeTbtn.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tbtn_equip_exception:
                doMsgSetUpload(2, isChecked);
                break;
            case R.id.tbtn_high_temperature:
                doMsgSetUpload(3, isChecked);
                break;
            case R.id.tbtn_robbery_alarm:
                doMsgSetUpload(4, isChecked);
                break;
            case R.id.tbtn_high_speed_alarm:
                doMsgSetUpload(5, isChecked);
                break;
            case R.id.tbtn_fatigue_driving:
                doMsgSetUpload(6, isChecked);
                break;
            case R.id.tbtn_stopp_alarm:
                doMsgSetUpload(7, isChecked);
                break;
            case R.id.tbtn_open_alarm:
                doMsgSetUpload(8, isChecked);
                break;
            case R.id.tbtn_oil_execption_alarm:
                doMsgSetUpload(9, isChecked);
                break;
            case R.id.tbtn_shutdown_alarm:
                doMsgSetUpload(10, isChecked);
                break;
            case R.id.tbtn_inout_area_alarm:
                doMsgSetUpload(11, isChecked);
                break;
            case R.id.tbtn_warehouse_alarm:
                doMsgSetUpload(12, isChecked);
                break;
        }
    }

    /**
     * Sends the complete settings, not just the changed one. It rebuilds AlarmSetValue from the
     * current state of every toggle, adds the three 0/1 flags and the threshold, then encrypts and
     * posts them like initData does.
     */
    public void doMsgSetUpload(final int type, final boolean isChecked) {
        try {
            // The dialog is shown before the body is built. It is hidden in both network
            // callbacks, but not in the outer catch.
            showLoadingDialog("正在提交数据,请稍等...");
            // Each toggle adds its own distinct bit, so the additions act as a bitwise OR. For
            // example, high temperature and speed on gives 2048 + 16 = 2064.
            long alarmValue = 0;
            if (highTemperTbtn.isChecked()) {
                alarmValue += 2048;
            }
            if (robberyAlarmTbtn.isChecked()) {
                alarmValue += 512;
            }
            if (highSpeedTbtn.isChecked()) {
                alarmValue += 16;
            }
            if (fatigueDriverTbtn.isChecked()) {
                // 1 << 8 is 256, the same bit that initData reads for the fatigue toggle and
                // label.
                alarmValue += 1 << 8;
            }
            if (stopAlarmTbtn.isChecked()) {
                alarmValue += 1024;
            }
            if (openAlarmTbtn.isChecked()) {
                alarmValue += 64;
            }
            if (oilExpTbtn.isChecked()) {
                alarmValue += 65536;
            }
            if (shutdownAlarmTbtn.isChecked()) {
                alarmValue += 2097152;
            }
            if (inoutAreaTbtn.isChecked()) {
                alarmValue += 8;
            }
            // Copies bits 4 and 134217728 from the last fetched value, because no toggle here
            // controls them. For example, a stored value of 4 with only speed on sends 16 + 4 =
            // 20.
            alarmValue += alarmSetValue & (4 | 134217728);
            // These three settings are sent as separate 0/1 fields rather than as bits in the
            // mask.
            int isLowPowerRemind = chargeTbtn.isChecked() ? 1 : 0;
            int isWareHourseRemind = warehouseAlarmTbtn.isChecked() ? 1 : 0;
            int isEquipExceptionRemind = equipExcptionTbtn.isChecked() ? 1 : 0;

            JSONObject jso = new JSONObject();
            jso.put("version", localVersionCode);
            jso.put("webgisuserid", webgisUserId);
            jso.put("token", userMsg.getToken());
            jso.put("IsLowPowerRemind", isLowPowerRemind);
            jso.put("IsWareHourseRemind", isWareHourseRemind);
            jso.put("IsEquipExceptionRemind", isEquipExceptionRemind);
            jso.put("AlarmSetValue", alarmValue);
            // progressNum holds either the rounded server value or the last value the user
            // released on the bar.
            jso.put("LowPowerValue", progressNum);
            DES3 des3 = new DES3();
            String rec = des3.encrypt(jso.toString());
            rec = rec.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", rec);
            HttpUtils.getSSLFinalClinet().post(urlPrex_up, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // The dialog is hidden before parsing, so it closes whatever the reply
                            // contains.
                            hiddenLoadingDialog();
                            boolean ok;
                            try {
                                // A reply that is not JSON counts as a failure, the same as a
                                // status other than "1".
                                ok = "1".equals(new JSONObject(t).optString("status"));
                            } catch (JSONException e) {
                                ok = false;
                            }
                            // On failure the toggle is not reverted, so the screen can differ from
                            // the server until the next fetch.
                            if (!ok) {
                                Toast.makeText(MsgSettingActivity.this, "设置失败,请稍后再试", Toast.LENGTH_LONG).show();
                                return;
                            }
                            ToastUtils.show(MsgSettingActivity.this, "设置成功");
                            // Only low-power uploads post the charge refresh event.
                            if (type == 1) {
                                EventBus.getDefault().post("com.refresh.charge.cnt");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // The network failure path shows the same message as initData.
                            hiddenLoadingDialog();
                            Toast.makeText(MsgSettingActivity.this, "网络异常,请检查网络连接或稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Creates a new dialog on every call and replaces the previous reference in prodia.
     */
    public void showLoadingDialog(String pndMsg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                MsgSettingActivity.this, pndMsg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null check allows this to be called before any dialog has been shown.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is Android's back key code. The refresh event is posted and the activity finished
        // here, so onBackPressed is not reached for this key.
        if (4 == keyCode) {
            EventBus.getDefault().post(REFRESH_MSG_LST);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
