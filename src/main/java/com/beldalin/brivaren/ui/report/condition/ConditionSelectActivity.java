/*
 * Lets the user pick a vehicle and a time range for one report type and then opens the matching
 * report screen. The "isWhat" extra picks the report type, which fields are shown, the title, the
 * span limit and the target activity. Vehicle choice and preset ranges come back through
 * onActivityResult. The radio group and setStartEndTime keep timeId, selTime and the two time
 * views in step. The query button checks the inputs and either starts the report activity with the
 * values as extras or, for humidity, first fetches data and stores it on mCore. When the
 * KEY_ALARM_STATICS flag is set, the flow works on dates only and opens AlarmStaticsActivity.
 */
package com.beldalin.brivaren.ui.report.condition;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.data.request.VehicleAlarmReq;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.report.AlarmStaticsActivity;
import com.beldalin.brivaren.ui.report.TempDetailActivity;
import com.beldalin.brivaren.ui.report.TemperatureAndHumidityActivity;
import com.beldalin.brivaren.ui.report.alarmstatistics.AlarmStatisticsActivity;
import com.beldalin.brivaren.ui.report.areath.AreaTHReportActivity;
import com.beldalin.brivaren.ui.report.mileage.MileageDetailActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.TokenEnable2Login;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询条件选择界面
 */
public class ConditionSelectActivity extends BaseActivity {

    /**
     * The picker that is open now; the confirm handler in showDialog reads the chosen value back
     * from this same instance.
     */
    private DatePickerDialog dDialog;
    // 时间日历类
    private Calendar c = null;
    /**
     * One calendar shared by the start and end pickers: it seeds each picker and is replaced on
     * confirm, so a picker opened on text that is not 19 characters long starts at the last
     * confirmed value, or null before any.
     */
    private Calendar calendar;
    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    // 时间记录
    private int timeEditNo = -1;

    private static final int DATE_DIALOG = 0;
    private static final int TIME_DIALOG = 1;

    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vehicleIdTv;
    @ViewInject(id = R.id.tv_vehicleName)
    private TextView vehicleNameTv;
    @ViewInject(id = R.id.tv_selTime)
    private TextView tv_selTime;
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;

    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;

    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton rb_back;

    //是否是报警统计跳转过来
    boolean flagAlarmStatics;
    /**
     * Extra key for a boolean that switches the screen into the date-only alarm statistics flow;
     * it also changes how showDialog, setStartEndTime and the query button format times.
     */
    public static String KEY_ALARM_STATICS = "KEY_ALARM_STATICS";

    private String vehicleId = "";
    private String vehicleName = "";
    /**
     * Replaced in onCreate by the "vehicleType" extra and forwarded to VehicleSelectActivity when
     * the vehicle name is tapped.
     */
    private String vehicleType = "14";// 默认车辆类型

    private String vehicleStr = "";

    /**
     * Report selector taken from the extras; it is compared with fixed strings such as "isTemp" or
     * "isNoTemp" to choose layout, limits and destination.
     */
    private String isWhat = "";
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * Range preset code: 0 today, 1 yesterday, 2 three days, 4 custom; setStartEndTime turns it
     * into start and end text.
     */
    private int timeId = 0;

    /**
     * Raw humidity response text, kept so it can be handed to mCore.setDataHumidity before the
     * humidity report opens.
     */
    private String tempHStr = "";
    // 基准线最小值
    private int MIN_MARK = -50;
    // 基准线最大值
    private int MAX_MARK = 80;

    // 基准线
    @ViewInject(id = R.id.et_line)
    private EditText et_line;
    @ViewInject(id = R.id.lay_line)
    private FrameLayout lay_line;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    /**
     * Request codes that onActivityResult uses to tell a vehicle pick from a time-range pick.
     */
    private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
    private static final int REQUEST_CODE_SELECT_TIME = 1;
    private static final String TAG = "ConditionSelectActivity";

    private String standardLine = "";

    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Passed with hasTimeStr to every DatePickerDialog.show call.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, the same path as the back radio button, and
        // returning false leaves the default key handling out.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;

        } else
            return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_condition_select);

        // Stored user id and version code, read once here and later sent in the getTHDataNet
        // request body.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");

        // Each value below comes from the launching intent; the report type, times and preset code
        // decide everything the screen shows at first.
        Bundle bundle = this.getIntent().getExtras();
        vehicleName = bundle.getString("vehicleName");
        vehicleId = bundle.getString("vehicleId");
        vehicleType = bundle.getString("vehicleType");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        isWhat = bundle.getString("isWhat");
        flagAlarmStatics = bundle.getBoolean(KEY_ALARM_STATICS, false);

        E6Log.d(TAG, "isWhat:" + isWhat);
        timeId = bundle.getInt("timeId");
        selTime = bundle.getString("selTime");
        // A null selTime extra fails this check and reaches setText as null, while an empty one
        // leaves the view's text as it was.
        if (!"".equals(selTime)) {
            tv_selTime.setText(selTime);
        }

        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);

        vehicleIdTv.setText(vehicleId);
        vehicleNameTv.setText(vehicleName);

        // This title can be replaced by the isWhat blocks below, so the last matching block
        // decides what the user sees.
        if (flagAlarmStatics) {
            tv_title.setText("报警统计");
        }

        // Each block sets two rows by report type: lay_line holds the baseline input and
        // mLlInterval the interval stepper. Only temperature and area temperature/humidity show
        // the baseline, and only those two and humidity show the interval.
        if ("isDaily".equals(isWhat) || "isNoDaily".equals(isWhat)) {// 里程日报
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.GONE);
            tv_title.setText("查询里程日报");

        }
        if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {// 里程明细
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.GONE);
            tv_title.setText("查询里程明细");
        }
        if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {// 温度明细
            lay_line.setVisibility(View.VISIBLE);
            this.mLlInterval.setVisibility(View.VISIBLE);
            tv_title.setText("温度曲线");
            // The baseline comes in as an extra so a previous query's value is shown again.
            standardLine = bundle.getString("standardLine");
            et_line.setText(standardLine);
        }
        if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {// 温湿度
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.VISIBLE);
            tv_title.setText("查询湿度明细");
            standardLine = bundle.getString("standardLine");
            et_line.setText(standardLine);
        }
        if ("isOil".equals(isWhat) || "isNoOil".equals(isWhat)) {// 查询油量
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.GONE);
            tv_title.setText("查询油量明细");
        }

        if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {//查询车辆轨迹
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.GONE);
            tv_title.setText("查询车辆轨迹");
        }

        if ("isAreaTH".equals(isWhat)) {//查询温区温湿度
            lay_line.setVisibility(View.VISIBLE);
            this.mLlInterval.setVisibility(View.VISIBLE);
            tv_title.setText("查询温区温湿度");
            standardLine = bundle.getString("standardLine");
            et_line.setText(standardLine);
        }

        if ("alarmStatistics".equals(isWhat)) {//报警统计
            lay_line.setVisibility(View.GONE);
            this.mLlInterval.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.alarm_statistics));
        }

        // Only these six types keep the times from the extras here, showing the custom panel when
        // timeId is 4. All other types, including every "isNo..." variant, compute a fresh range
        // from timeId at once.
        if ("isDaily".equals(isWhat) || "isLocus".equals(isWhat) || "isMileage".equals(isWhat)
                || "isOil".equals(isWhat) || "isTemp".equals(isWhat) || "isAreaTH".equals(isWhat)) {
            if (4 == timeId) {//自定义时间类型
                lay_defineTime.setVisibility(View.VISIBLE);
            }
        } else {
            setStartEndTime();
        }

        // Listeners are wired after the fields are filled, so the radio preset in initViews can
        // still replace the times.
        initViews();
    }

    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * Wires each control on the screen; the radio preset near its start may rewrite the time
     * fields when timeId is not 4.
     */
    public void initViews() {

        // 自定义时间选择
        tv_selTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked range comes back under REQUEST_CODE_SELECT_TIME, where timeId and
                // "RegTime" are read.
                Intent intent = new Intent(ConditionSelectActivity.this, SelectTimeActivity.class);
                intent.putExtra("type", 0);// 是否是查询
                intent.putExtra("isWhat", isWhat);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
            }
        });

        // 日期选择按钮
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to a timeId and then recomputes start, end and label; for
                // example "third day" sets timeId 2, which gives a range from two days ago at
                // 00:00:00 to today at 23:59:59.
                switch (checkedId) {
                    case R.id.rad_yestoday:
                        timeId = 1;
                        setStartEndTime();
                        break;
                    case R.id.rad_today:
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:
                        timeId = 4;
                        setStartEndTime();
                        break;

                }
            }
        });
        // Unless timeId is 4 (custom), this checks "yesterday". If that changes the group's checked
        // button, the listener above runs, setting timeId to 1 and overwriting both time fields
        // with yesterday's range, which replaces the times onCreate took from the extras.
        if (4 != timeId) {
            yestoDayRad.setChecked(true);
        }

        // 查询按钮
        queryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name view is checked, not the field, because a vehicle chosen in
                // VehicleSelectActivity is written only to the text views.
                if ("".equals(vehicleNameTv.getText().toString())) {
                    Toast.makeText(ConditionSelectActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
                    return;
                }
                // 获取车辆id
                String vehicleId = vehicleIdTv.getText().toString();

                String startTime = startTimeEditText.getText().toString();
                String endTime = endTimeEditText.getText().toString();

                if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
                    Toast.makeText(ConditionSelectActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
                    return;
                }


                // A true result is shown to the user as "start after end", and the query stops.
                if (TimeUtils.compareDateTime(startTime, endTime)) {
                    Toast.makeText(ConditionSelectActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                    return;
                }
                if (flagAlarmStatics) {
                    //统计仅有年月日
                    if (timeId == 4) {
                        startTime = startTime + " 00:00:00";
                        endTime = endTime + " 23:59:59";
                    }
                    // The end may fall anywhere up to today at 23:59:59 but not on a later day,
                    // whatever the current time of day.
                    Calendar queryCa = TimeUtils.converCalendar(endTime);
                    Calendar ca = Calendar.getInstance();
                    ca.set(Calendar.HOUR_OF_DAY, 23);
                    ca.set(Calendar.MINUTE, 59);
                    ca.set(Calendar.SECOND, 59);
                    int compare = queryCa.compareTo(ca);
                    if (compare > 0) {

                        Toast.makeText(ConditionSelectActivity.this, "查询结束时间不能超过现在",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A span over 31 days is refused; a negative span is refused with its own
                    // message, otherwise the range goes to AlarmStaticsActivity as one
                    // VehicleAlarmReq extra.
                    double days = TimeUtils.daysBetween(startTime, endTime);
                    if (days > 31) {
                        Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过31天",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else if (days < 0) {
                        Toast.makeText(ConditionSelectActivity.this, "结束时间不能小于开始时间",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Intent intent = new Intent(ConditionSelectActivity.this, AlarmStaticsActivity.class);
                        VehicleAlarmReq req = new VehicleAlarmReq(startTime, endTime, vehicleId);
                        intent.putExtra("KEY_REQ", req);
                        startActivity(intent);
                    }
                } else {
                    // Vehicle tracks are limited to 7 days, mileage and alarm statistics to 31,
                    // and the temperature and humidity reports to 10.
                    if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {//查询车辆轨迹
                        if (TimeUtils.daysBetween(startTime, endTime) > 7) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过七天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                        bundle.putString("vehicleName", vehicleNameTv.getText().toString());

                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        // The label handed on is the two times joined by "~", along with the
                        // preset code, so the report screen can show the range it was asked for.
                        bundle.putString("selTime", startTime + "~" + endTime);
                        bundle.putInt("timeId", timeId);

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(ConditionSelectActivity.this, VehicleLocusActivity.class);
                        startActivity(intent);
                    } else if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {//里程明细
                        if (TimeUtils.daysBetween(startTime, endTime) > 31) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                        bundle.putString("vehicleName", vehicleNameTv.getText().toString());

                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        bundle.putString("selTime", startTime + "~" + endTime);
                        bundle.putInt("timeId", timeId);

                        Intent intent = new Intent();
                        intent.putExtras(bundle);

                        intent.setClass(ConditionSelectActivity.this, MileageDetailActivity.class);
                        startActivity(intent);

                    } else if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {//温度明细
                        if (TimeUtils.daysBetween(startTime, endTime) > 10) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The interval must be non-empty and not exactly "0"; a value such as "00"
                        // passes this text check.
                        if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("0".equals(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_correct_interval), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                        bundle.putString("vehicleName", vehicleNameTv.getText().toString());

                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        bundle.putString("selTime", startTime + "~" + endTime);
                        bundle.putInt("timeId", timeId);
                        bundle.putString("standardLine", et_line.getText().toString());
                        bundle.putString("interval", mEtInterval.getText().toString());

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(ConditionSelectActivity.this, TempDetailActivity.class);
                        startActivity(intent);
                    } else if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {//温湿度
                        if (TimeUtils.daysBetween(startTime, endTime) > 10) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        if ("0".equals(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_correct_interval), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        // Humidity is not opened directly: requestThData fetches the data first
                        // and opens the report only when there is data to show.
                        requestThData();

                    } else if ("isAreaTH".equals(isWhat)) {//温区温湿度
                        if (TimeUtils.daysBetween(startTime, endTime) > 10) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // For area temperature/humidity the baseline is required, and it is
                        // range-checked before the interval.
                        if (TextUtils.isEmpty(et_line.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, "请输入基准线数值", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The baseline must be a whole number within MIN_MARK..MAX_MARK inclusive,
                        // so -50 and 80 are accepted and a lone "-" is not.
                        if (!et_line.getText().toString().matches("-?\\d+")
                                || Integer.valueOf(et_line.getText().toString()) > MAX_MARK
                                || Integer.valueOf(et_line.getText().toString())
                                < MIN_MARK) {
                            showToast(R.string.baseline_values_range_form_minus_50_to_80);
                            return;
                        }
                        if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        if ("0".equals(mEtInterval.getText().toString())) {
                            Toast.makeText(ConditionSelectActivity.this, getString(R.string.input_correct_interval), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                        bundle.putString("vehicleName", vehicleNameTv.getText().toString());

                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        bundle.putString("selTime", startTime + "~" + endTime);
                        bundle.putInt("timeId", timeId);
                        bundle.putString("standardLine", et_line.getText().toString());
                        bundle.putString("interval", mEtInterval.getText().toString());

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(ConditionSelectActivity.this, AreaTHReportActivity.class);
                        startActivity(intent);

                    } else if ("alarmStatistics".equals(isWhat)) {// 报警统计
                        if (TimeUtils.daysBetween(startTime, endTime) > 31) {
                            Toast.makeText(ConditionSelectActivity.this, "查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("vehicleId", vehicleIdTv.getText().toString());

                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(ConditionSelectActivity.this, AlarmStatisticsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // 选择车辆
        vehicleNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 车辆列表Activity
                Bundle bundle = new Bundle();
                // vehicleStr is never given any other value in this class, so it is always sent as
                // the empty string.
                bundle.putString("vehicleStr", vehicleStr);// 车辆列表
                bundle.putString("vehicleType", vehicleType);// 车辆类型

                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(ConditionSelectActivity.this, VehicleSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
            }
        });

        // Opens the picker for the start field; confirming writes the picked text back into this
        // view.
        startTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String time;
                if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {

                    time = startTimeEditText.getText().toString().substring(0, 10);
                } else {
                    if (flagAlarmStatics) {
                        time = startTimeEditText.getText().toString().substring(0, 10);


                    } else
                        time = startTimeEditText.getText().toString().substring(0, 16);
                }

                showDialog(startTimeEditText);

            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {

                    // The endTime field is replaced with the view text cut to the minute, to the
                    // day plus " 00:00" for daily reports, or to the bare date in alarm mode. The
                    // view itself is then refilled only if the picker is confirmed.
                    endTime = endTimeEditText.getText().toString().substring(0, 10) + " 00:00";

                } else {
                    if (flagAlarmStatics) {
                        endTime = endTimeEditText.getText().toString().substring(0, 10);
                    } else {
                        endTime = endTimeEditText.getText().toString().substring(0, 16);
                    }
                }

                showDialog(endTimeEditText);

            }
        });

        // Guards the baseline input while it is typed, on top of the full check the query button
        // does for area reports.
        et_line.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check runs once the field holds two characters or more. It compares the
                // value with MIN_MARK and MAX_MARK and clears the field when it is outside them.
                if (s.length() > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    // Two characters or more such as "-5" or "90" parse here; "90" is above
                    // MAX_MARK, so the field is cleared.
                    int a = Integer.parseInt(s.toString());
                    if (a > MAX_MARK || a < MIN_MARK) {
                        Toast.makeText(ConditionSelectActivity.this, "基准线数值范围在-50至80之间",
                                Toast.LENGTH_LONG).show();
                        String Dscore = String.valueOf(MAX_MARK);
                        // Clearing the text calls this watcher again with length 0, which skips
                        // the range check, so the clear does not repeat.
                        et_line.setText("");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("")) return;
                int num = 0;
                // MIN_MARK is -50 and MAX_MARK is 80 from their initializers, and this class never
                // reassigns them, so this first branch is taken and the method leaves the text
                // alone.
                if (MIN_MARK == -50 || MAX_MARK == 80) {

                } else {
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {

                    }
                    if (num > MAX_MARK) {
                        Toast.makeText(getBaseContext(), "分数不能超过80",
                                Toast.LENGTH_SHORT).show();
                        String Dscore = String.valueOf(MAX_MARK);
                        et_line.setText(Dscore);
                    }
                    if (num < MIN_MARK) {
                        Toast.makeText(getBaseContext(), "分数不能低于-50",
                                Toast.LENGTH_SHORT).show();
                        String Dscore = String.valueOf(MAX_MARK);
                        et_line.setText(Dscore);
                    }
                }

            }

        });

    }

    /**
     * 减小数值
     *
     * @param view
     */
    public void toReduceNum(View view) {
        // Lowers the interval by one but never below 1; for example "2" becomes "1" and "1" stays
        // "1". Empty text is left unchanged.
        String value = mEtInterval.getText().toString();
        if (!StringUtils.isNull(value)) {
            int a = Integer.valueOf(value);
            if (a > 1) {
                a--;
                if (a > 0) {
                    mEtInterval.setText(String.valueOf(a));
                }
            }

        }

    }

    /**
     * 增加数值
     *
     * @param view
     */
    public void toAddNum(View view) {
        // Raises the interval by one with no upper limit; empty text is left unchanged.
        String value = mEtInterval.getText().toString();
        if (!StringUtils.isNull(value)) {
            int a = Integer.valueOf(value);
            mEtInterval.setText(String.valueOf(a + 1));
        }

    }

    /**
     * Views injected through ViewInject; the click names bind the plus and minus buttons to
     * toAddNum and toReduceNum.
     */
    @ViewInject(id = R.id.et_condition_interval)
    EditText mEtInterval;
    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;
    @ViewInject(click = "toAddNum", id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(click = "toReduceNum", id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    /**
     * 弹出日期时间选择器
     */
    public void showDialog(final TextView textView) {
        // The current text of the tapped view seeds the picker so it opens on the value already
        // shown.
        String date = textView.getText().toString();

        // Picker mode 2 is used in alarm statistics mode, where the text is only a date; the other
        // reports use mode 3.
        int type = 3;
        if (flagAlarmStatics) {
            type = 2;
            calendar = TimeUtils.converCalendar2(date);
        } else {

            // Only a full 19-character date-time string is parsed; otherwise the shared calendar
            // keeps its earlier value.
            if (!StringUtils.isNull(date) && date.length() == 19) {
                calendar = TimeUtils.converCalendar(date);
            }
        }


        dDialog = new DatePickerDialog(this, type);

        // show returns the dialog's view, which is searched for the confirm and cancel buttons so
        // handlers can be attached for this text view.
        View view = dDialog.show(calendar, hasTime, hasTimeStr);

        Button btnSure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);


        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmed calendar is saved for the next picker, and in alarm mode the
                // date-only text replaces the full date-time.
                calendar = dDialog.getCalendar();
                String dateTime = dDialog.getDateTime();
                if (flagAlarmStatics) {
                    dateTime = dDialog.getStaticsDateTime();
                }
                textView.setText(dateTime);
                dDialog.dismiss();
            }

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Cancelled results, or results with no intent or extras, are ignored, so the current
        // choices stay.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_VEHICLE:
                // 选车
                String vehicle_id = bundle.getString("vehicleId");
                String vehicle_name = bundle.getString("vehicleName");
                vehicleNameTv.setText(vehicle_name);
                vehicleIdTv.setText(vehicle_id);
                break;
            case REQUEST_CODE_SELECT_TIME:
                // 选时间
                timeId = intent.getIntExtra("timeId", 0);
                // For presets 0, 1 and 2 this label is then replaced inside setStartEndTime; for
                // custom (4) the returned text stays.
                selTime = intent.getStringExtra("RegTime");
                if (4 == timeId) {//自定义时间类型
                    lay_defineTime.setVisibility(View.VISIBLE);
                } else {
                    lay_defineTime.setVisibility(View.GONE);
                }
                // Recomputes the times so the fields match the newly chosen preset.
                setStartEndTime();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Turns timeId into selTime and the two time texts and writes all three into the views. Codes
     * other than 0, 1, 2 and 4 fall into the last branch with an offset of 0, which gives today
     * from 00:00:00 to 23:59:59 and leaves selTime unchanged.
     */
    public void setStartEndTime() {
        if (4 == timeId) {//自定义时间类型
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        // Both reference strings come from the same current time; timeStr is that time with a
        // zero-minute offset, used for the end date.
        String currentTimeStr = TimeUtils.getCurrentDate();
        String timeStr = TimeUtils.addMinuteRetFormat(currentTimeStr, 0);
        int ins = 0;
        if (timeId == 0) {// 今天
            selTime = "今天";
            ins = 0;
        } else if (timeId == 1) {// 昨天
            // The offset is in minutes: -1440 is one day back and -2880 is two days back.
            ins = -24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {// 近三天
            ins = -48 * 60;
            selTime = "3天内";
        }
        String yesimeStr = TimeUtils.addMinuteRetFormat(currentTimeStr, ins);

        // Only the first 10 characters, the date, are kept from each string, and fixed times are
        // added, so each range covers whole days.
        if (timeId == 0) {// 今天
            startTime = yesimeStr.substring(0, 10) + " 00:00:00";
            endTime = timeStr.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {// 昨天
            startTime = yesimeStr.substring(0, 10) + " 00:00:00";
            endTime = yesimeStr.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {// 自定义
            // Custom ranges start as today; alarm mode uses bare dates, matching its date-only
            // pickers.
            if (flagAlarmStatics) {
                startTime = TimeUtils.getCurrentTime().substring(0, 10);
                endTime = TimeUtils.getCurrentTime().substring(0, 10);
            } else {
                startTime = TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00";
                endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";

            }
        } else {//2,近三天

            startTime = yesimeStr.substring(0, 10) + " 00:00:00";
            endTime = timeStr.substring(0, 10) + " 23:59:59";
        }

        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);


        // The views are updated last, so each branch only has to set the fields.
        tv_selTime.setText(selTime);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);

    }

    @Override
    public void onPause() {
        // The analytics page end and pause calls pair with the start and resume calls in onResume
        // under the same TAG.
        super.onPause();        //友盟页面统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * Loading dialog for getTHDataNet, dismissed in both its success and failure callbacks.
     */
    private Dialog prodia;

    /**
     * 湿度请求数据
     */
    public void getTHDataNet() {
        // A JSON body is built from the views and stored settings, turned into a string with
        // DES3's encrypt, and posted as the single "sid" parameter.
        try {
            JSONObject param = new JSONObject();
            param.put("vehicleid", vehicleIdTv.getText().toString());
            param.put("version", localVersionCode);

            param.put("webgisuserid", webgisUserId);
            param.put("starttime", startTimeEditText.getText().toString());
            param.put("endtime", endTimeEditText.getText().toString());
            // The interval text is multiplied by 60 here, so "5" is sent as "300"; text that is
            // not a number throws and is caught at the end of this method.
            param.put("intervaltime", String.valueOf(Integer.parseInt(mEtInterval.getText().toString()) * 60));
            String token = mCore.getShareHelper().getSetting("token", "");
            param.put("token", token);

            String result = new DES3().encrypt(param.toString());
            // Each "+" in the encrypted text is replaced with "%2B" so it is not read as a space
            // when the form is decoded.
            result = result.replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", result);
            prodia = ProgressDialog.createLoadingDialog(this, "正在查询湿度数据，请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post("", ap, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    prodia.dismiss();
                    tempHStr = t;

                    E6Log.d(TAG, tempHStr);
                    try {
                        JSONObject resultJson = new JSONObject(tempHStr);
                        // Status "1" with an "outHumidity" key is the data case; status "7" opens
                        // TokenEnable2Login; any other status does nothing.
                        if (resultJson.has("status") && "1".equals(resultJson.getString("status"))) {
                            if (resultJson.has("outHumidity")) {
                                // An "outHumidity" of 0 or an empty "data" array means there is no
                                // data to show, so only a toast appears.
                                int outHumidity = Integer.valueOf(resultJson.getString("outHumidity"));
                                int length = resultJson.getJSONArray("data").length();
                                if (outHumidity == 0 || length <= 0) {
                                    Toast.makeText(ConditionSelectActivity.this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String startTime = startTimeEditText.getText().toString();
                                String endTime = endTimeEditText.getText().toString();

                                Intent intent = new Intent();
                                intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
                                intent.putExtra("vehicleId", vehicleIdTv.getText().toString());

                                intent.putExtra("startTime", startTime);
                                intent.putExtra("endTime", endTime);
                                intent.putExtra("selTime", startTime + "~" + endTime);
                                intent.putExtra("standardLine", et_line.getText().toString());
                                intent.putExtra("interval", mEtInterval.getText().toString());
                                intent.putExtra("timeId", timeId);

                                // The full response is handed over through mCore rather than as an
                                // intent extra, and must be stored before the report starts.
                                mCore.setDataHumidity(tempHStr);
                                intent.setClass(ConditionSelectActivity.this, TemperatureAndHumidityActivity.class);

                                startActivity(intent);
                            }

                        } else if ("7".equals(resultJson.getString("status"))) {
                            TokenEnable2Login dialog2login = new TokenEnable2Login(ConditionSelectActivity.this);
                            dialog2login.show();
                        }

                    } catch (JSONException e) {
                        Log.e("msg", e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(ConditionSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                            .show();
                }

            });
        } catch (Exception localException) {

            Log.e("msg", localException.getMessage());
        }


    }

    /**
     * 查询温湿度数据接口
     */
    private void requestThData() {
        // Sends the current views to the humidity details endpoint through the shared client;
        // unlike getTHDataNet, the interval goes as typed, with showSecond set to 0.
        showLoadingDialog(R.string.loading_wait);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vehicleId", vehicleIdTv.getText().toString());
            jsonObject.put("startTime", startTimeEditText.getText().toString());// 开始时间
            jsonObject.put("endTime", endTimeEditText.getText().toString());
            // The interval is sent as the raw text, with no conversion.
            jsonObject.put("intervalTime", mEtInterval.getText().toString());
            jsonObject.put("showSecond", 0);


        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getTempHumDetails(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                stopDialog();
                tempHStr = object.toString();

                // The data sits under "result"; without an "outHumidity" key nothing happens after
                // the dialog closes.
                JSONObject resultJson = object.optJSONObject("result");
                if (resultJson.has("outHumidity")) {
                    // As in getTHDataNet, an outHumidity of 0 or an empty data array leads only to
                    // a toast.
                    int outHumidity = Integer.valueOf(resultJson.optString("outHumidity"));
                    int length = resultJson.optJSONArray("data").length();
                    if (outHumidity == 0 || length <= 0) {
                        showToast(R.string.no_th_data);
                        return;
                    }
                    String startTime = startTimeEditText.getText().toString();
                    String endTime = endTimeEditText.getText().toString();

                    Bundle bundle = new Bundle();
                    // The empty bundle adds nothing; the extras below carry the query so the
                    // report screen can show what was asked for.
                    Intent intent = new Intent(ConditionSelectActivity.this, TemperatureAndHumidityActivity.class);
                    intent.putExtras(bundle);

                    intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
                    intent.putExtra("vehicleId", vehicleIdTv.getText().toString());

                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("selTime", startTime + "~" + endTime);
                    intent.putExtra("standardLine", et_line.getText().toString());
                    intent.putExtra("interval", mEtInterval.getText().toString());
                    intent.putExtra("timeId", timeId);

                    // The whole response object, as text, is stored on mCore for
                    // TemperatureAndHumidityActivity to read.
                    mCore.setDataHumidity(tempHStr);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String message) {
                stopDialog();
                showToast(message);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }
}
