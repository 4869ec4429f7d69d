/*
 * Shows and edits the user's message notification settings: which alarm and reminder switches are
 * on, and the low battery threshold. On each resume, requestGetSet fetches the stored settings. It
 * shows or hides rows by the server's capability flags and sets every toggle and status label from
 * bits of one alarm mask; initViews separately hides sub-screen rows by menu privilege. Each
 * pressed toggle, and each release of the seek bar, calls requestSetMessage, which rebuilds the
 * whole mask from the current toggles and labels and posts it with the reminder flags and
 * threshold. Leaving by back, or a successful battery save, posts REFRESH_MSG_LST on EventBus;
 * initDataNet does a similar load through HttpUtils with capitalized keys.
 */
package com.beldalin.brivaren.ui.dynamic;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dynamic.areaalarm.AreaAlarmSetLstActivity;
import com.beldalin.brivaren.ui.dynamic.carchanges.CarChangesActivity;
import com.beldalin.brivaren.ui.dynamic.overspeed.OverSpeedSettingActivity;
import com.beldalin.brivaren.ui.dynamic.overtemperature.OverTemperatureSettingActivity;
import com.beldalin.brivaren.ui.dynamic.robpolice.RobPoliceActivity;
import com.beldalin.brivaren.ui.dynamic.stopcar.StopCarActivity;
import com.beldalin.brivaren.ui.dynamic.tiredsetting.TiredSettingActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.rangeseekbar.OnRangeChangedListener;
import com.beldalin.brivaren.widget.rangeseekbar.RangeSeekBar;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnCheckedChangeListener, so every toggle shares one handler that maps
 * the toggle id to a type number. The saved state lives in the views: requestSetMessage reads the
 * toggles and two status labels back, so anything that changes them changes what is sent next.
 */
public class MsgSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Battery reminder row; a load shows it only when the low power capability flag is "1".
     */
    @ViewInject(id = R.id.lay_power)
    private FrameLayout powerLay;
    /**
     * Group row shown when either the low power or the vehicle exception capability is "1".
     */
    @ViewInject(id = R.id.lay_equip_msg)
    private LinearLayout equipMsgLay;
    /**
     * Shown only when the vehicle exception capability flag is "1".
     */
    @ViewInject(id = R.id.lay_car_equip_exp)
    private LinearLayout carEpExpLay;
    /**
     * Shown only when the warehouse alarm capability flag is "1".
     */
    @ViewInject(id = R.id.lay_warehouse_alarm)
    private LinearLayout warehouseAlarmLay;
    /**
     * No shown code changes its visibility; it is only read by the no-privilege test after a load.
     */
    @ViewInject(id = R.id.lay_high_temperature)
    private LinearLayout highTempLay;//高温预警
    @ViewInject(id = R.id.lay_robbery_alarm)
    private LinearLayout robberyAlarmLay;//劫警报警
    @ViewInject(id = R.id.lay_high_speed_alarm)
    private LinearLayout highSpeedLay;//超速报警
    @ViewInject(id = R.id.lay_fatigue_driving)
    private LinearLayout fatigueDrivingLay;//疲劳驾驶
    @ViewInject(id = R.id.lay_stopp_alarm)
    private LinearLayout stopAlarmLay;//停车报警
    /**
     * Shown when the capability mask has bit 64 set.
     */
    @ViewInject(id = R.id.lay_open_alarm)
    private LinearLayout openAlarmLay;//开门报警
    /**
     * Shown when the capability mask has bit 65536 set.
     */
    @ViewInject(id = R.id.lay_oil_execption_alarm)
    private LinearLayout oilExpLay;//油量异常报警
    /**
     * Shown when the capability mask has bit 2097152 set.
     */
    @ViewInject(id = R.id.lay_shutdown_alarm)
    private LinearLayout shutdownAlarmLay;//关机保护报警
    /**
     * Only read by the no-privilege test; no shown code changes its visibility.
     */
    @ViewInject(id = R.id.lay_inout_area_alarm)
    private LinearLayout inoutAreaLay;//进出区域报警
    /**
     * Low battery reminder switch; it is sent as hasLowPowerRemind, and its state decides whether
     * the threshold row is shown.
     */
    @ViewInject(id = R.id.tbtn_charge)
    private ToggleButton chargeTbtn;
    @ViewInject(id = R.id.tbtn_warehouse_alarm)
    private ToggleButton warehouseAlarmTbtn;
    @ViewInject(id = R.id.tbtn_equip_exception)
    private ToggleButton equipExcptionTbtn;
    @ViewInject(id = R.id.tbtn_high_temperature)
    private ToggleButton highTemperTbtn;
    @ViewInject(id = R.id.tbtn_robbery_alarm)
    private ToggleButton robberyAlarmTbtn;
    @ViewInject(id = R.id.tbtn_high_speed_alarm)
    private ToggleButton highSpeedTbtn;
    @ViewInject(id = R.id.tbtn_fatigue_driving)
    private ToggleButton fatigueDriverTbtn;
    @ViewInject(id = R.id.tbtn_stopp_alarm)
    private ToggleButton stopAlarmTbtn;
    @ViewInject(id = R.id.tbtn_open_alarm)
    private ToggleButton openAlarmTbtn;
    @ViewInject(id = R.id.tbtn_oil_execption_alarm)
    private ToggleButton oilExpTbtn;
    @ViewInject(id = R.id.tbtn_shutdown_alarm)
    private ToggleButton shutdownAlarmTbtn;
    @ViewInject(id = R.id.tbtn_inout_area_alarm)
    private ToggleButton inoutAreaTbtn;
    /**
     * Threshold picker; only the left value is used, rounded half up to a whole percent.
     */
    @ViewInject(id = R.id.sb_temperature_set)
    private RangeSeekBar seekBar;
    /**
     * Whole-percent threshold sent as lowPowerValue. It is set by a load or when a drag ends, and
     * requestSetMessage reads it for every save, not only for battery saves.
     */
    private int progressNum;
    private UserMsgSharedPreference userMsg;
    /**
     * Filled in onCreate from preferences and read only when initDataNet builds its request body.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Event string posted on EventBus when the screen is left by back and after a successful save
     * of type 1.
     */
    public static final String REFRESH_MSG_LST = "com.refresh.msg.lst.data";//EventBus传递数据
    @ViewInject(id = R.id.scroll_panel)
    private ScrollView panelScroll;//根view
    /**
     * Intent extra; when it is non-empty, each completed load scrolls the panel to the bottom.
     */
    private String srollType;//根据 哪个 页面跳转来的，往下滑动

    /**
     * Its click is bound by annotation to doBack.
     */
    @ViewInject(click = "doBack", id = R.id.btn_common_back)
    Button btn_common_back;

    @ViewInject(id = R.id.et_elec)
    private EditText elecEt;

    /**
     * Click routed to onClick by annotation; initViews sets its visibility from privilege 114.
     */
    @ViewInject(click = "onClick", id = R.id.setting_areaLay)
    RelativeLayout areaLay;

    @ViewInject(click = "onClick", id = R.id.setting_changesLay)
    RelativeLayout changesLay;

    /**
     * Holds the on or off text taken from bit 0x08000000. requestSetMessage reads this text back
     * to keep that bit, because no toggle on this screen holds it.
     */
    @ViewInject(id = R.id.setting_changesStatusTv)
    TextView changesStatusTv;

    /**
     * Holds the on or off text for bit 4; like the lane change label, it is the only source of
     * that bit when saving.
     */
    @ViewInject(id = R.id.setting_areaStatusTv)
    TextView areaStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_overTemperatureSettingLayout)
    RelativeLayout overTemperatureSettingLayout;

    @ViewInject(click = "onClick", id = R.id.setting_overSpeedSettingLayout)
    RelativeLayout overSpeedSettingLayout;

    @ViewInject(click = "onClick", id = R.id.setting_tiredSettingLayout)
    RelativeLayout tiredSettingLayout;

    /**
     * Its text is passed to TiredSettingActivity so that screen opens with the same state.
     */
    @ViewInject(id = R.id.setting_tiredStatusTv)
    TextView tiredStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_robpoliceLay)
    RelativeLayout robPoliceLay;//  劫警报警

    @ViewInject(id = R.id.setting_stopStatusTv)
    TextView stopStatusTv;

    @ViewInject(id = R.id.setting_robPoliceStatusTv)
    TextView robPoliceStatusTv;

    @ViewInject(click = "onClick", id = R.id.setting_stopLay)
    RelativeLayout stopLay;//   停车报警

    @ViewInject(id = R.id.setting_speedStatusTv)
    TextView speedStatusTv;
    @ViewInject(id = R.id.setting_temStatusTv)
    TextView temStatusTv;
    /**
     * Hint shown in place of the other alarm group when a load finds every settings row hidden.
     */
    @ViewInject( id = R.id.lay_noprivate )
    LinearLayout noprivateLay;//没有权限时


    @ViewInject(id = R.id.tv_common_top)
    TextView tv_common_top;

    @ViewInject(id = R.id.setting_numTv)
    TextView numTv;

    /**
     * Threshold row; it is visible only while chargeTbtn is checked.
     */
    @ViewInject(id = R.id.msgsetting_seekbarLayout)
    LinearLayout seekbarLayout;
    /**
     * Hidden together with the no-privilege hint being shown.
     */
    @ViewInject( id = R.id.lay_other_alarm )
    LinearLayout otherAlarmLay;//其他报警

    /**
     * Reads the user id and version from preferences before initViews. The settings load waits for
     * onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        userMsg = new UserMsgSharedPreference(MsgSettingActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        srollType = getIntent().getStringExtra( "srollType" );//根据 哪个 页面跳转来的，往下滑动
        initViews();
    }

    /**
     * Wires the toggles and the seek bar and hides the sub-screen rows the user's menu privileges
     * do not allow. This runs once, before any data arrives.
     */
    public void initViews() {
        tv_common_top.setText( R.string.tv_message_notify_setting );
        // Listeners are attached before any load; onCheckedChanged filters out the setChecked
        // calls made when data arrives, so loading does not save.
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
        //默认整数
        seekBar.setIndicatorTextDecimalFormat("0");
        //setValue带个参数时，设置seekbar的值
        seekBar.setValue(20.0F);

        // The toggle still holds its layout default here, so this only sets the first frame;
        // requestGetSet sets the row again from the stored flag.
        seekbarLayout.setVisibility( chargeTbtn.isChecked() ? View.VISIBLE : View.GONE );
        // Only the left thumb value is used, since this listener ignores rightValue.
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // new BigDecimal of the float, then HALF_UP at scale 0: 19.5 becomes 20 and 19.4
                // becomes 19, shown as "20%" or "19%".
                BigDecimal b = new BigDecimal(leftValue);
                int left = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                numTv.setText(left + "%");
            }

            // Nothing is done when a drag starts; the save waits for the drag to end.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            // Saves once when the finger lifts, not on every move. progressNum must be set first
            // because requestSetMessage reads it. The reminder flag sent is the toggle's current
            // state, so dragging never switches the reminder on.
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, float value) {
                BigDecimal b = new BigDecimal(value);
                // Same HALF_UP rounding as the label, so the saved number matches the percent
                // shown.
                progressNum = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                requestSetMessage(1, chargeTbtn.isChecked());
            }
        });
        // The privilege string comes from preferences; each row below is checked against its own
        // numeric privilege code.
        String privString = new UserMsgSharedPreference( this ).getMenuPriv();
        // hasOptPrivate returns an array, and only element 3 is tested: a row is VISIBLE only when
        // that element is 1 and GONE otherwise. Server loads never reset these rows, but the
        // no-privilege test reads several of them.
        overTemperatureSettingLayout.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  83 )[3] == 1 ? View.VISIBLE : View.GONE );
        overSpeedSettingLayout.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  2 )[3] == 1 ? View.VISIBLE : View.GONE );
        tiredSettingLayout.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  9 )[3] == 1 ? View.VISIBLE : View.GONE );
        robPoliceLay.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  10 )[3] == 1 ? View.VISIBLE : View.GONE );
        stopLay.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  11 )[3] == 1 ? View.VISIBLE : View.GONE );
        changesLay.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  3520 )[3] == 1 ? View.VISIBLE : View.GONE );
        areaLay.setVisibility( MenuPrivateBean.hasOptPrivate( privString,  114 )[3] == 1 ? View.VISIBLE : View.GONE );
    }

    /**
     * Click handler for the sub-screen rows. Most sub-screens get the current status label text so
     * they open with the same on/off state; the area and over-temperature screens get nothing.
     * Changes made there return through onResume, which reloads from the server.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_changesLay://变道预警设置
                // The label text passed here is the same text requestSetMessage reads to set bit
                // 0x08000000.
                CarChangesActivity.start(this, changesStatusTv.getText().toString());
                break;
            case R.id.setting_areaLay://区域报警设置
                startActivity( new Intent( MsgSettingActivity.this, AreaAlarmSetLstActivity.class ));
                break;
            case R.id.setting_overTemperatureSettingLayout:
                OverTemperatureSettingActivity.start(this);
                break;
            case R.id.setting_overSpeedSettingLayout:
                OverSpeedSettingActivity.start(this, speedStatusTv.getText().toString());
                break;
            case R.id.setting_tiredSettingLayout:
                TiredSettingActivity.start(this, tiredStatusTv.getText().toString());
                break;
            case R.id.setting_stopLay://停车报警
                StopCarActivity.start(this, stopStatusTv.getText().toString());
                break;
            case R.id.setting_robpoliceLay://劫警报警
                RobPoliceActivity.start(this, robPoliceStatusTv.getText().toString());
                break;
        }
    }

    /**
     * Back button handler bound by annotation.
     */
    public void doBack( View view ){
        // Posted before leaving, so listeners refresh even when nothing was saved on this screen.
        EventBus.getDefault().post(REFRESH_MSG_LST);
        MsgSettingActivity.this.onBackPressed();
    }

    /**
     * Reloads every time the screen comes forward, including after a sub-screen, so the status
     * labels and toggles reflect the stored settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestGetSet();
    }

    /**
     * Turns one user toggle into a save of the full settings set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls made by a load also fire this listener. Those changes are not pressed,
        // so returning here stops a load from sending back the values it just read.
        if (!buttonView.isPressed()) {
            return;
        }
        // Toggles not listed, and ids without a case, do nothing.
        switch (buttonView.getId()) {
            // chargeTbtn already holds the new state when this runs, so requestSetMessage reads
            // the same value as isChecked. The threshold row follows the switch.
            case R.id.tbtn_charge:
                requestSetMessage(1, isChecked);
                seekbarLayout.setVisibility( chargeTbtn.isChecked() ? View.VISIBLE : View.GONE );
                break;
            // The type number is only compared with 1 in requestSetMessage; every type sends the
            // full set built from all toggles.
            case R.id.tbtn_warehouse_alarm:
                requestSetMessage(12, isChecked);
                break;
            case R.id.tbtn_equip_exception:
                requestSetMessage(2, isChecked);
                break;
            case R.id.tbtn_high_temperature:
                requestSetMessage(3, isChecked);
                break;
            case R.id.tbtn_robbery_alarm:
                requestSetMessage(4, isChecked);
                break;
            case R.id.tbtn_high_speed_alarm:
                requestSetMessage(5, isChecked);
                break;
            case R.id.tbtn_fatigue_driving:
                requestSetMessage(6, isChecked);
                break;
            case R.id.tbtn_stopp_alarm:
                requestSetMessage(7, isChecked);
                break;
            case R.id.tbtn_open_alarm:
                requestSetMessage(8, isChecked);
                break;
            case R.id.tbtn_oil_execption_alarm:
                requestSetMessage(9, isChecked);
                break;
            case R.id.tbtn_shutdown_alarm:
                requestSetMessage(10, isChecked);
                break;
            case R.id.tbtn_inout_area_alarm:
                requestSetMessage(11, isChecked);
                break;
        }
    }

    /**
     * The back key posts the refresh event and finishes directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post(REFRESH_MSG_LST);
            finish();
            // Returning false instead of calling super keeps the default back handling from also
            // running for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the same settings through HttpUtils with an encrypted session parameter. The reply
     * uses capitalized keys and a status field, and nothing is applied unless status is "1".
     */
    public void initDataNet() {
        try {
            // Request body of version, web user id and token, all read from preferences.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            String jjjj = jsonObject.toString();
            // The JSON text is DES3 encrypted. Each '+' is escaped as %2B because form decoding
            // would otherwise read a bare '+' as a space.
            String sid = new DES3().encrypt(jjjj).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // Both the success and failure callbacks close this dialog.
            showLoadingDialog("正在获取数据,请稍等...");
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String strResult) {
                    try {
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(strResult);
                        Log.i("msg", strResult);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            String isHasLowPower = jsonObject.optString("IsHasLowPower");
                            String isHasVehicleException = jsonObject.optString("IsHasVehicleException");
                            // optLong yields 0 when the key is missing, which hides all three
                            // mask-driven rows below.
                            Long isHaveAlarmSet = jsonObject.optLong("IsHaveAlarmSet");
                            // A missing warehouse flag defaults to "0", which hides the warehouse
                            // row.
                            String isHaveWareHouseAlarm = jsonObject.optString("IsHaveWareHouseAlarm", "0");
                            if ("1".equals(isHasLowPower)) {//电量 和 车辆设防
                                powerLay.setVisibility(View.VISIBLE);
                            } else {
                                powerLay.setVisibility(View.GONE);
                            }
                            if ("1".equals(isHasVehicleException)) {//设备异常 和 车载设备异常
                                carEpExpLay.setVisibility(View.VISIBLE);
                            } else {
                                carEpExpLay.setVisibility(View.GONE);
                            }
                            // The group row needs only one of the two flags to be shown.
                            if ("1".equals(isHasLowPower) || "1".equals(isHasVehicleException)) {//设备信息
                                equipMsgLay.setVisibility(View.VISIBLE);
                            } else {
                                equipMsgLay.setVisibility(View.GONE);
                            }
                            if ("1".equals(isHaveWareHouseAlarm)) {//4G仓位
                                warehouseAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                warehouseAlarmLay.setVisibility(View.GONE);
                            }
                            // Each row tests its own bit: for a mask of 65600 (64 + 65536), the
                            // door and oil rows show and the shutdown row hides.
                            if ((isHaveAlarmSet & 0x00000040) == 64) {//开门报警
                                openAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                openAlarmLay.setVisibility(View.GONE);
                            }
                            if ((isHaveAlarmSet & 0x00010000) == 65536) {//油量异常
                                oilExpLay.setVisibility(View.VISIBLE);
                            } else {
                                oilExpLay.setVisibility(View.GONE);
                            }
                            if ((isHaveAlarmSet & 0x00200000) == 2097152) {//关机保护
                                shutdownAlarmLay.setVisibility(View.VISIBLE);
                            } else {
                                shutdownAlarmLay.setVisibility(View.GONE);
                            }
                            // Unlike requestGetSet, progressNum is changed here only when the
                            // value is "0". Any other value moves the seek bar but leaves
                            // progressNum as it was.
                            String lowPowerValue = jsonObject.optString("LowPowerValue", "20");
                            if ("0".equals(lowPowerValue)) {
                                lowPowerValue = "20";
                                progressNum = 20;
                            }
                            seekBar.setValue(Float.valueOf(lowPowerValue));
                            // No save follows these setChecked calls, because onCheckedChanged
                            // ignores changes without a press.
                            chargeTbtn.setChecked( jsonObject.optInt( "IsLowPowerRemind" ) == 1 ? true : false );

                            seekbarLayout.setVisibility( chargeTbtn.isChecked() ? View.VISIBLE : View.GONE );
                            equipExcptionTbtn.setChecked(jsonObject.optInt("IsEquipExceptionRemind") == 1 ? true : false);

                            warehouseAlarmTbtn.setChecked(jsonObject.optInt("IsWareHourseRemind") == 1 ? true : false);
                            // AlarmSetValue is parsed again for each bit: for 2576 (2048 + 512 +
                            // 16), the robbery, high temperature and speed toggles are on and
                            // fatigue is off.
                            robberyAlarmTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000200) == 512);
                            highTemperTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000800) == 2048);
                            highSpeedTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000010) == 16);

                            fatigueDriverTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000100) == 256);
                            // Each status label shows the on text in color_56bb25 when its bit is
                            // set, and the off text in tx_grey_999999 otherwise.
                            temStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000800) == 2048 ? "通知开" : "通知关");
                            temStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000800) == 2048 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            speedStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000010) == 16 ? "通知开" : "通知关" );
                            speedStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000010) == 16 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            tiredStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000100) == 256 ? "通知开" : "通知关");
                            tiredStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000100) == 256 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            stopStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000400) == 1024 ? "通知开" : "通知关");
                            stopStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000400) == 1024 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            robPoliceStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000200) == 512 ? "通知开" : "通知关" );
                            robPoliceStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000200) == 512 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );

                            areaStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x00000004) == 4 ? "通知开" : "通知关");
                            areaStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x00000004) == 4 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            changesStatusTv.setText( (jsonObject.optLong("AlarmSetValue") & 0x08000000) == 134217728 ? "通知开" : "通知关");
                            changesStatusTv.setTextColor( (jsonObject.optLong("AlarmSetValue") & 0x08000000) == 134217728 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                            stopAlarmTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000400) == 1024);
                            openAlarmTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000040) == 64);
                            oilExpTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00010000) == 65536);
                            shutdownAlarmTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00200000) == 2097152);
                            inoutAreaTbtn.setChecked((jsonObject.optLong("AlarmSetValue") & 0x00000008) == 8);

                            // Every listed row must be hidden, including the threshold row, which
                            // is hidden whenever the battery reminder is off. Only then does the
                            // hint replace the other alarm group.
                            if( powerLay.getVisibility() != View.VISIBLE && carEpExpLay.getVisibility() != View.VISIBLE
                                && equipMsgLay.getVisibility() != View.VISIBLE && warehouseAlarmLay.getVisibility() != View.VISIBLE
                                && highTempLay.getVisibility() != View.VISIBLE && overTemperatureSettingLayout.getVisibility() != View.VISIBLE
                                && robberyAlarmLay.getVisibility() != View.VISIBLE && highSpeedLay.getVisibility() != View.VISIBLE
                                && overSpeedSettingLayout.getVisibility() != View.VISIBLE && fatigueDrivingLay.getVisibility() != View.VISIBLE
                                && tiredSettingLayout.getVisibility() != View.VISIBLE && stopAlarmLay.getVisibility() != View.VISIBLE
                                && openAlarmLay.getVisibility() != View.VISIBLE && oilExpLay.getVisibility() != View.VISIBLE
                                && shutdownAlarmLay.getVisibility() != View.VISIBLE && inoutAreaLay.getVisibility() != View.VISIBLE
                                && seekbarLayout.getVisibility() != View.VISIBLE
                                ){
                                noprivateLay.setVisibility( View.VISIBLE );
                                otherAlarmLay.setVisibility( View.GONE );
                            }

                            Log.i( "msg", "--->"+srollType );
                            // The scroll runs after the views are filled, so the bottom it reaches
                            // includes the rows just shown.
                            if ( !StringUtils.isNull( srollType ) ){//直接滚动到底部
                                panelScroll.fullScroll( ScrollView.FOCUS_DOWN );
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Network failure only closes the dialog and toasts; the views keep their
                    // previous state.
                    Log.i("msg", strMsg);
                    stopDialog();
                    Toast.makeText(MsgSettingActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Covers failures while encrypting or building the request body; only the message is
            // logged.
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * GETs the stored settings from YunUrlHelper.getMessageSet(); the data sits under "result"
     * with lower camel case keys. Rows follow the has* capability flags and the hasAlarmSet mask,
     * while toggles and labels follow bits of alarmSetValue.
     */
    private void requestGetSet() {
        showLoadingDialog( R.string.loading_wait );
        mCore.getHttpClient().requestByGet( YunUrlHelper.getMessageSet(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject resObject) {
                // Every field below is read from the inner "result" object, not from the top-level
                // reply.
                resObject = resObject.optJSONObject( "result" );
                String isHasLowPower = resObject.optString("hasLowPower");
                String isHasVehicleException = resObject.optString("hasVehicleException");
                // optLong gives 0 when the key is missing, so all three mask-driven rows then
                // hide.
                Long isHaveAlarmSet = resObject.optLong("hasAlarmSet");
                String isHaveWareHouseAlarm = resObject.optString("hasWarehouseAlarm");
                if ("1".equals(isHasLowPower)) {//电量 和 车辆设防
                    powerLay.setVisibility(View.VISIBLE);
                } else {
                    powerLay.setVisibility(View.GONE);
                }
                if ("1".equals(isHasVehicleException)) {//设备异常 和 车载设备异常
                    carEpExpLay.setVisibility(View.VISIBLE);
                } else {
                    carEpExpLay.setVisibility(View.GONE);
                }
                // The group row needs only one of the two flags to be shown.
                if ("1".equals(isHasLowPower) || "1".equals(isHasVehicleException)) {//设备信息
                    equipMsgLay.setVisibility(View.VISIBLE);
                } else {
                    equipMsgLay.setVisibility(View.GONE);
                }
                if ("1".equals(isHaveWareHouseAlarm)) {//4G仓位
                    warehouseAlarmLay.setVisibility(View.VISIBLE);
                } else {
                    warehouseAlarmLay.setVisibility(View.GONE);
                }
                // For hasAlarmSet 2097216 (2097152 + 64), the door and shutdown rows show and the
                // oil row hides.
                if ((isHaveAlarmSet & 0x00000040) == 64) {//开门报警
                    openAlarmLay.setVisibility(View.VISIBLE);
                } else {
                    openAlarmLay.setVisibility(View.GONE);
                }
                if ((isHaveAlarmSet & 0x00010000) == 65536) {//油量异常
                    oilExpLay.setVisibility(View.VISIBLE);
                } else {
                    oilExpLay.setVisibility(View.GONE);
                }
                if ((isHaveAlarmSet & 0x00200000) == 2097152) {//关机保护
                    shutdownAlarmLay.setVisibility(View.VISIBLE);
                } else {
                    shutdownAlarmLay.setVisibility(View.GONE);
                }
                // A stored threshold of 0 is treated as unset and replaced with 20. progressNum
                // takes the threshold, so a save without a drag sends the one loaded.
                String lowPowerValue = resObject.optString("lowPowerValue", "20");
                // A value that is not digits with an optional fraction, such as "-5" or "20%",
                // also falls back to 20.
                if ("0".equals(lowPowerValue) || !lowPowerValue.matches("\\d+(\\.\\d+)?")) {
                    lowPowerValue = "20";
                }
                // Math.round on the float: "35.5" gives 36 and "35.4" gives 35, while the seek bar
                // itself keeps 35.5.
                progressNum = Math.round(Float.valueOf(lowPowerValue));
                seekBar.setValue(Float.valueOf(lowPowerValue));
                // No save follows, because these setChecked calls are not pressed.
                chargeTbtn.setChecked(resObject.optInt( "hasLowPowerRemind" ) == 1 ? true : false);

                // Threshold row visibility is set again from the freshly loaded reminder flag.
                seekbarLayout.setVisibility( chargeTbtn.isChecked() ? View.VISIBLE : View.GONE );
                int hasEquipExceptionRemind =resObject.optInt("hasEquipExceptionRemind");
                int hasWarehouseRemind =resObject.optInt("hasWarehouseRemind");
                int ischarge =resObject.optInt("hasLowPowerRemind");
                equipExcptionTbtn.setChecked(resObject.optInt("hasEquipExceptionRemind") == 1 ? true : false);

                warehouseAlarmTbtn.setChecked(resObject.optInt("hasWarehouseRemind") == 1 ? true : false);
                // alarmSetValue is parsed again for each bit. For 1296 (1024 + 256 + 16), the
                // stop, fatigue and speed toggles are on and the rest are off.
                robberyAlarmTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000200) == 512);
                highTemperTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000800) == 2048);
                highSpeedTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000010) == 16);

                fatigueDriverTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000100) == 256);

                boolean isHighTemper = highTemperTbtn.isChecked();
                boolean isHighSpeed = highSpeedTbtn.isChecked();
                boolean isFatigueDriver = fatigueDriverTbtn.isChecked();
                boolean isStopAlarm = stopAlarmTbtn.isChecked();
                boolean isRobberyAlarm = robberyAlarmTbtn.isChecked();
                boolean isOpenAlarm = openAlarmTbtn.isChecked();
                boolean isOilExp = oilExpTbtn.isChecked();
                boolean isShutdownAlarm = shutdownAlarmTbtn.isChecked();
                boolean isInoutArea = inoutAreaTbtn.isChecked();

                boolean isChangesOn = "通知开".equals( changesStatusTv.getText().toString() );
                boolean isAreaOn = "通知开".equals( areaStatusTv.getText().toString() );
                // Each status label shows the on text in color_56bb25 when its bit is set, and the
                // off text in tx_grey_999999 otherwise.
                temStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000800) == 2048 ? "通知开" : "通知关");
                temStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000800) == 2048 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                speedStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000010) == 16 ? "通知开" : "通知关" );
                speedStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000010) == 16 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                tiredStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000100) == 256 ? "通知开" : "通知关");
                tiredStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000100) == 256 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                stopStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000400) == 1024 ? "通知开" : "通知关");
                stopStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000400) == 1024 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                robPoliceStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000200) == 512 ? "通知开" : "通知关" );
                robPoliceStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000200) == 512 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );

                // The area and lane change labels carry bits 4 and 0x08000000; requestSetMessage
                // rebuilds those two bits only from this text.
                areaStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x00000004) == 4 ? "通知开" : "通知关");
                areaStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x00000004) == 4 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                changesStatusTv.setText( (resObject.optLong("alarmSetValue") & 0x08000000) == 134217728 ? "通知开" : "通知关");
                changesStatusTv.setTextColor( (resObject.optLong("alarmSetValue") & 0x08000000) == 134217728 ? getResources().getColor( R.color.color_56bb25 ) : getResources().getColor( R.color.tx_grey_999999 ) );
                // Stop alarm shares bit 1024 with stopStatusTv, so the toggle and the label always
                // agree after a load.
                stopAlarmTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000400) == 1024);
                openAlarmTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000040) == 64);
                oilExpTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00010000) == 65536);
                shutdownAlarmTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00200000) == 2097152);
                inoutAreaTbtn.setChecked((resObject.optLong("alarmSetValue") & 0x00000008) == 8);

                //所有设置项都不可见时，显示无权限提示
                if( powerLay.getVisibility() != View.VISIBLE && carEpExpLay.getVisibility() != View.VISIBLE
                        && equipMsgLay.getVisibility() != View.VISIBLE && warehouseAlarmLay.getVisibility() != View.VISIBLE
                        && highTempLay.getVisibility() != View.VISIBLE && overTemperatureSettingLayout.getVisibility() != View.VISIBLE
                        && robberyAlarmLay.getVisibility() != View.VISIBLE && highSpeedLay.getVisibility() != View.VISIBLE
                        && overSpeedSettingLayout.getVisibility() != View.VISIBLE && fatigueDrivingLay.getVisibility() != View.VISIBLE
                        && tiredSettingLayout.getVisibility() != View.VISIBLE && stopAlarmLay.getVisibility() != View.VISIBLE
                        && openAlarmLay.getVisibility() != View.VISIBLE && oilExpLay.getVisibility() != View.VISIBLE
                        && shutdownAlarmLay.getVisibility() != View.VISIBLE && inoutAreaLay.getVisibility() != View.VISIBLE
                        && seekbarLayout.getVisibility() != View.VISIBLE
                        ){
                    noprivateLay.setVisibility( View.VISIBLE );
                    otherAlarmLay.setVisibility( View.GONE );
                }

                Log.i( "msg", "--->"+srollType );
                // Runs after every successful load, so the panel jumps to the bottom again on each
                // resume while the extra is set.
                if ( !StringUtils.isNull( srollType ) ){//直接滚动到底部
                    panelScroll.fullScroll( ScrollView.FOCUS_DOWN );
                }
                // The dialog is closed last, after every view has been updated.
                stopDialog();

            }
            @Override
            public void onError(String error) {
                // Shows the error text supplied by the client.
                stopDialog();
                showToast( error );
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast( R.string.internet_error );
            }
        } );
    }

    /**
     * Sends a full settings snapshot, not just the changed item: the alarm mask is summed from
     * toggles and two labels, the reminder flags are 1 or 0, and the threshold comes from
     * progressNum. type only decides whether a success posts REFRESH_MSG_LST.
     */
    private void requestSetMessage( int type, boolean isOn ) {
        showLoadingDialog( R.string.submitting_wait );
        // Each item adds its own distinct bit, so the sum equals a bitwise OR. High temperature
        // plus speed gives 2048 + 16 = 2064, which a load decodes back to those two toggles.
        long final_alarmSetValue = 0;
        if (highTemperTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 2048;
        }
        if (robberyAlarmTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 512;
        }
        if (highSpeedTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 16;
        }
        if (fatigueDriverTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 256;
        }
        if (stopAlarmTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 1024;
        }
        if (openAlarmTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 64;
        }
        if (oilExpTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 65536;
        }
        if (shutdownAlarmTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 2097152;
        }
        if (inoutAreaTbtn.isChecked()) {
            final_alarmSetValue = final_alarmSetValue + 8;
        }
        // These two bits come from label text, not toggles. Their value is whatever the last load
        // or the initial layout text left in the labels.
        if("通知开".equals( changesStatusTv.getText().toString() )){
            final_alarmSetValue = final_alarmSetValue + 134217728;
        }
        if("通知开".equals( areaStatusTv.getText().toString() )){
            final_alarmSetValue = final_alarmSetValue + 4;
        }
        // Reminder flags are sent as 1 for checked and 0 otherwise.
        int ischarge = chargeTbtn.isChecked() ? 1 : 0;
        int hasWarehouseRemind = warehouseAlarmTbtn.isChecked() ? 1 : 0;
        int hasEquipExceptionRemind = equipExcptionTbtn.isChecked() ? 1 : 0;
        JSONObject setObject = new JSONObject();
        try {
            setObject.put("hasLowPowerRemind", ischarge );
            setObject.put("hasWareHourseRemind", hasWarehouseRemind);
            setObject.put("hasEquipExceptionRemind", hasEquipExceptionRemind);
            setObject.put("alarmSetValue", final_alarmSetValue);
            // progressNum is the whole-number threshold from the seek bar or the one loaded (20
            // for an unset one). It is sent even when the low battery reminder is off.
            setObject.put("lowPowerValue", progressNum );
        } catch (JSONException e) {
            // A failure here is only logged, and the request below still goes out with whatever
            // keys were added.
            E6Log.w( "jsonException", e.toString() );
        }
        // Posts the settings object to YunUrlHelper.setMessageRemind(); every callback closes the
        // submitting dialog.
        mCore.getHttpClient().request( YunUrlHelper.setMessageRemind(), setObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject resObject) {
                // A success toast shows, but the screen is not reloaded; the views already hold
                // the saved state.
                stopDialog();
                showToast( R.string.set_success );
                if( type == 1 ){//1:设置电量之后 要发送 EventBus 通知外层页面电量要变动
                    EventBus.getDefault().post( REFRESH_MSG_LST );
                }

            }
            @Override
            public void onError(String error) {
                // Shows the error text from the client; toggles keep the state the user set even
                // though the save did not succeed.
                stopDialog();
                showToast( error );
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast( R.string.internet_error );
            }
        } );
    }
}
