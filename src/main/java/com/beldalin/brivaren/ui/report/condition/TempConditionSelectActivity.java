/*
 * A query-condition screen that receives a report kind (isWhat), a vehicle and a time range in its
 * launch extras, reshapes one form for that kind, and lets the user change the vehicle, a preset
 * range or exact start and end times before it validates the input and opens the matching report
 * screen. Vehicle and preset-range choices come back through onActivityResult. setStartEndTime
 * turns the shared timeId into start and end strings in the two time views, and the query button
 * reads those views back. Locus and mileage queries finish this screen after launching the next
 * one; temperature and area queries leave it on the back stack. Humidity queries first fetch the
 * data through requestThData and open the chart screen only when the response carries humidity
 * data.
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
import android.widget.ImageView;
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
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.report.TempDetailActivity;
import com.beldalin.brivaren.ui.report.TemperatureAndHumidityActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners and callbacks share state through the fields below, chiefly isWhat, timeId and the
 * text of the time and interval views, so the order in which onCreate and initViews set them
 * matters.
 */
public class TempConditionSelectActivity extends BaseActivity {

    private static final String TAG = "TempConditionSelectActivity";

    // 车辆选择
    private static final int REQUEST_CODE_SELECT_VEHICLE = 0;

    // 时间选择
    private static final int REQUEST_CODE_SELECT_TIME = 1;

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    @ViewInject(id = R.id.tv_selTime)
    private TextView tv_selTime;

    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;

    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;

    @ViewInject(id = R.id.rad_nshow_sec)
    private RadioButton notShowSecRad;

    @ViewInject(id = R.id.rad_show_sec)
    private RadioButton showSecRad;

    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;

    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;

    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;

    @ViewInject(id = R.id.grp_show_sec)
    private RadioGroup showSecsGrp;

    @ViewInject(id = R.id.et_condition_interval)
    EditText mEtInterval;

    @ViewInject(id = R.id.et_condition_interval1)
    EditText mEtInterval1;

    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;

    @ViewInject(id = R.id.ll_condition_interval1)
    LinearLayout mLlInterval1;

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.lay_show_second)
    private LinearLayout showSecsLay;

    @ViewInject(id = R.id.lay_line)
    private FrameLayout lay_line;

    private boolean isShowSecs = false;

    private Calendar c = null;

    @ViewInject(id = R.id.tv_vehicleName)
    private TextView vehicleNameTv;

    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vehicleIdTv;

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;

    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;

    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;

    // 快速按钮切换---controller
    @ViewInject(click = "toReduceNum", id = R.id.tv_reduce)
    private TextView reduceTv;

    @ViewInject(click = "toAddNum", id = R.id.tv_add)
    private TextView addTv;

    // 快速按钮切换---controller
    @ViewInject(click = "toReduceNum1", id = R.id.tv_reduce1)
    private TextView reduceTv1;

    @ViewInject(click = "toAddNum1", id = R.id.tv_add1)
    private TextView addTv1;

    private DatePickerDialog dDialog;
    private Calendar calendar;

    private int timeEditNo = -1;

    private String vehicleId = "";
    private String vehicleName = "";
    /**
     * Replaced by the launch extras in onCreate and forwarded unchanged to the vehicle picker.
     */
    private String vehicleType = "14";

    private String vehicleStr = "";
    /**
     * Report kind from the extras, seen here as pairs such as "isTemp" and "isNoTemp"; it picks
     * the visible widgets, whether launch times are kept, and which branch the query button runs.
     */
    private String isWhat = "";
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * Preset range code: 0 today, 1 yesterday, 2 three days, 4 custom; setStartEndTime treats any
     * other value as a today range.
     */
    private int timeId = 0;

    /**
     * Raw humidity response body, forwarded to the chart screen under "tempHStr".
     */
    private String tempHStr = "";// 传递

    @ViewInject(click = "clearTLine", id = R.id.iv_clear)
    private ImageView iv_clear;

    @ViewInject(id = R.id.et_line)
    private EditText et_line;
    /**
     * Mirrors et_line through the first text watcher; the temperature query branch reads et_line
     * directly instead.
     */
    private String standardLine = "";
    // 温度标尺最小值
    private int MIN_MARK = -50;
    // 温度标尺最大值
    private int MAX_MARK = 80;
    // webgis用户ID，用于调用温湿度接口
    private String webgisUserId = "";

    // 版本号
    private String localVersionCode = "";

    /**
     * Loading dialog of getTHDataNet, created just before the post and dismissed in both of its
     * callbacks.
     */
    private Dialog prodia;

    // 隐藏/显示温度数据的日期和时间
    private Boolean hasTime = true;
    /**
     * Title passed to the date picker together with hasTime on every showDialog call.
     */
    private String hasTimeStr = "日期与时间选择";

    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton rb_back;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and false is returned so the event goes no
        // further through super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized with the application context before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_temp_condition_select);

        // Both settings are read once here and sent only in the getTHDataNet request body.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        // 取传递过来的值
        Bundle mBundle = getIntent().getExtras();
        // Launch extras are required: mBundle is dereferenced with no null check, and the values
        // read here feed initViews.
        vehicleName = mBundle.getString("vehicleName");
        vehicleId = mBundle.getString("vehicleId");
        vehicleType = mBundle.getString("vehicleType");
        
        startTime = mBundle.getString("startTime");
        endTime = mBundle.getString("endTime");
        isWhat = mBundle.getString("isWhat");

        E6Log.d(TAG, "isWhat:" + isWhat);
        
        // timeId must be read before initViews, which uses it to decide whether to keep the launch
        // times or recompute them.
        timeId = mBundle.getInt("timeId");
        selTime = mBundle.getString("selTime");

        // The label from the extras may be replaced right away when initViews calls
        // setStartEndTime or checks the yesterday button.
        if (!"".equals(selTime)) {
            tv_selTime.setText(selTime);
        }

        initViews(mBundle);
    }

    /**
     * Setting empty text also runs the first watcher, which resets standardLine to empty and hides
     * the icon again.
     */
    public void clearTLine(View view) {
        et_line.setText("");
        iv_clear.setVisibility(View.GONE);
    }

    public void toBack(View view) {
        this.onBackPressed();
    }

    /**
     * 初始化视图
     *
     * @param bundle
     */
    public void initViews(Bundle bundle) {
        // Launch values fill the views first, and the kind-specific blocks below then adjust
        // visibility and title.
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
        vehicleIdTv.setText(vehicleId);
        vehicleNameTv.setText(vehicleName);

        // 输入标尺刻度，可以清空内容
        et_line.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the ruler field has text.
                standardLine = et_line.getText().toString();
                if ("".equals(standardLine)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // 判断是里程日报表还是温度
        if ("isDaily".equals(isWhat) || "isNoDaily".equals(isWhat)) {
            // Daily, mileage, oil and locus kinds hide the ruler and both interval rows and differ
            // only in title.
            lay_line.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.GONE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询里程日报");
        }
        if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {
            lay_line.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.GONE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询里程明细");
        }
        if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {
            // Temperature is the only kind that shows the seconds toggle, and it is the only kind
            // that shows both interval rows.
            lay_line.setVisibility(View.VISIBLE);
            mLlInterval.setVisibility(View.VISIBLE);
            mLlInterval1.setVisibility(View.VISIBLE);
            showSecsLay.setVisibility(View.VISIBLE);
            tv_title.setText("查询温度明细");

            // 基准线标尺
            standardLine = bundle.getString("standardLine");
            // setText runs both et_line watchers, so a value from the extras passes through the
            // same range check as typed input.
            et_line.setText(standardLine);
        }
        // 湿度盘点
        if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {
            // Humidity shows only the first interval row; the ruler row is hidden, but its value
            // is still loaded and later forwarded to the chart screen.
            lay_line.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.VISIBLE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询湿度明细");
            // 基准线标尺
            standardLine = bundle.getString("standardLine");
            et_line.setText(standardLine);
        }

        if ("isOil".equals(isWhat) || "isNoOil".equals(isWhat)) {
            lay_line.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.GONE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询油量明细");
        }
        if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
            lay_line.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.GONE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询车辆轨迹");
        }

        // 区域温湿度
        if ("isAreaTH".equals(isWhat)) {
            // Area temperature and humidity shows the ruler and the first interval, and the query
            // branch requires a ruler value.
            lay_line.setVisibility(View.VISIBLE);
            mLlInterval.setVisibility(View.VISIBLE);
            mLlInterval1.setVisibility(View.GONE);
            tv_title.setText("查询温区温湿度");
            // 基准线标尺
            standardLine = bundle.getString("standardLine");
            et_line.setText(standardLine);
        }

        // 判断里程日报表和轨迹以及油量是否用自定义时间
        if ("isDaily".equals(isWhat) || "isLocus".equals(isWhat) || "isMileage".equals(isWhat)
                || "isOil".equals(isWhat) || "isTemp".equals(isWhat) || "isAreaTH".equals(isWhat)) {
            // For these kinds the launch times are kept, and the custom panel is shown when timeId
            // is 4; "isNo..." kinds and isTempH fall through to the else branch.
            if (4 == timeId) {
                lay_defineTime.setVisibility(View.VISIBLE);
            }
        } else {
            // Recomputes selTime and both time views from timeId, overwriting the times passed in
            // the extras.
            setStartEndTime();
        }

        tv_selTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker gets type 0 and the report kind; its answer arrives in
                // onActivityResult under REQUEST_CODE_SELECT_TIME.
                Intent intent = new Intent(TempConditionSelectActivity.this, SelectTimeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isWhat", isWhat);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
            }
        });

        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores its code and recomputes the range at once; code 3 is never set
                // from these buttons.
                switch (checkedId) {
                    case R.id.rad_today:// 今天
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_yestoday:// 昨天
                        timeId = 1;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:// 最近三天
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:// 自定义
                        timeId = 4;
                        setStartEndTime();
                        break;
                }
            }

        });
        // Unless timeId is 4 (custom), checking "yesterday" fires the date listener above if it was
        // not already checked. timeId then becomes 1, and setStartEndTime rewrites selTime and both
        // time fields to yesterday, replacing the times shown from the extras.
        if (4 != timeId) {
            yestoDayRad.setChecked(true);
        }

        queryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in this order: vehicle chosen, both times present, start not after
                // end, then the per-kind limits below; the first failure shows a toast and stops.
                if ("".equals(vehicleNameTv.getText().toString())) {
                    Toast.makeText(TempConditionSelectActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
                    return;
                }
                String startTM = startTimeEditText.getText().toString();
                String endTM = endTimeEditText.getText().toString();
                if (StringUtils.isNull(startTM) || StringUtils.isNull(endTM)) {
                    Toast.makeText(TempConditionSelectActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
                    return;
                }

                String currDateTMStr = TimeUtils.getCurrentTime();
                // A true result means the start is after the end, as the toast states.
                if (TimeUtils.compareDateTime(startTM, endTM)) {
                    Toast.makeText(TempConditionSelectActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                    return;
                }
                // Span limits per kind: 7 days for locus, 31 for mileage, 10 for temperature,
                // humidity and area. A span equal to the limit passes, because only a larger value
                // is rejected.
                if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
                    if (TimeUtils.daysBetween(startTM, endTM) > 7) {
                        Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过七天", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                    bundle.putString("vehicleName", vehicleNameTv.getText().toString());
                    bundle.putString("startTime", startTM);
                    bundle.putString("endTime", endTM);
                    // The range label is joined with "~" here and in the mileage, humidity and
                    // area branches; the temperature branch uses a different joiner.
                    bundle.putString("selTime", startTM + "~" + endTM);
                    bundle.putInt("timeId", timeId);

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(TempConditionSelectActivity.this, VehicleLocusActivity.class);
                    startActivity(intent);

                    // Locus and mileage close this screen after launching, so back from the report
                    // skips the condition form.
                    TempConditionSelectActivity.this.finish();
                } else if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {
                    if (TimeUtils.daysBetween(startTM, endTM) > 31) {
                        Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                    bundle.putString("vehicleName", vehicleNameTv.getText().toString());
                    bundle.putString("startTime", startTM);
                    bundle.putString("endTime", endTM);
                    bundle.putString("selTime", startTM + "~" + endTM);
                    bundle.putInt("timeId", timeId);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(TempConditionSelectActivity.this, MileageDetailActivity.class);
                    startActivity(intent);

                    TempConditionSelectActivity.this.finish();
                } else if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {
                    if (TimeUtils.daysBetween(startTM, endTM) > 10) {
                        Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // This local shadows the standardLine field; for temperature the ruler is
                    // optional, and an empty value is forwarded as is.
                    String standardLine = et_line.getText().toString();
                    if (!StringUtils.isNull(standardLine)) {
                        // Only an optional minus sign followed by digits is parsed. For example,
                        // "85" gives 85 and is rejected as above 80, "-50" passes, and "abc" gives
                        // null and is rejected.
                        Integer ints = standardLine.matches("-?\\d+") ? Integer.valueOf(standardLine) : null;
                        if (ints == null || ints.intValue() < -50 || ints.intValue() > 80) {
                            Toast.makeText(TempConditionSelectActivity.this, "基准线数值范围在-50至80之间", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Both interval fields must be non-empty and must not be the literal "0".
                    if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_temperature_interval),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if ("0".equals(mEtInterval.getText().toString())) {

                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_correct_interval),
                                Toast.LENGTH_SHORT).show();

                        return;
                    }

                    if (TextUtils.isEmpty(mEtInterval1.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_temperature_interval),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if ("0".equals(mEtInterval1.getText().toString())) {

                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_correct_interval),
                                Toast.LENGTH_SHORT).show();

                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                    bundle.putString("vehicleName", vehicleNameTv.getText().toString());
                    bundle.putString("startTime", startTM);
                    bundle.putString("endTime", endTM);
                    // The temperature label joins start and end with "至" instead of "~".
                    bundle.putString("selTime", startTM + "至" + endTM);
                    bundle.putInt("timeId", timeId);
                    bundle.putString("standardLine", standardLine);
                    bundle.putString("interval", mEtInterval.getText().toString());
                    bundle.putString("interval1", mEtInterval1.getText().toString());
                    // Carries the current seconds toggle, which is also persisted by the toggle
                    // listener.
                    bundle.putBoolean("isShowSecs", isShowSecs);

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(TempConditionSelectActivity.this, TempDetailActivity.class);

                    // This screen is not finished, so back from the temperature detail returns
                    // here with the form intact.
                    startActivity(intent);

                } else if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {
                    // Humidity checks only the span and the first interval, because the second
                    // interval row is hidden for this kind.
                    if (TimeUtils.daysBetween(startTM, endTM) > 10) {
                        Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_temperature_interval),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if ("0".equals(mEtInterval.getText().toString())) {

                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_correct_interval),
                                Toast.LENGTH_SHORT).show();

                        return;
                    }

                    // The humidity chart opens from the network callback in requestThData, not
                    // here.
                    requestThData();
                } else if ("isAreaTH".equals(isWhat)) {// 区域温湿度
                    if (TimeUtils.daysBetween(startTM, endTM) > 10) {
                        Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The area kind requires a ruler value but applies no numeric range check
                    // here; only the et_line watcher limits it.
                    if (TextUtils.isEmpty(et_line.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, "请输入基准线数值", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_temperature_interval),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if ("0".equals(mEtInterval.getText().toString())) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.input_correct_interval),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 跳转区域温湿度曲线展示页面
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleIdTv.getText().toString());
                    bundle.putString("vehicleName", vehicleNameTv.getText().toString());
                    bundle.putString("startTime", startTM);
                    bundle.putString("endTime", endTM);
                    bundle.putString("selTime", startTM + "~" + endTM);
                    bundle.putInt("timeId", timeId);
                    // The ruler and interval are forwarded as raw text for the area report to
                    // parse.
                    bundle.putString("standardLine", et_line.getText().toString());
                    bundle.putString("interval", mEtInterval.getText().toString());

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(TempConditionSelectActivity.this, AreaTHReportActivity.class);
                    startActivity(intent);
                }

            }
        });

        // 选择车辆
        vehicleNameTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                // The picker gets an empty vehicleStr and the report's vehicleType; the choice
                // comes back through onActivityResult.
                bundle1.putString("vehicleStr", "");

                bundle1.putString("vehicleType", vehicleType);

                Intent intent = new Intent();
                intent.putExtras(bundle1);
                intent.setClass(TempConditionSelectActivity.this, VehicleSelectActivity.class);

                startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
            }
        });

        startTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
                    String date = startTimeEditText.getText().toString().substring(0, 10);
                } else {
                    String date = startTimeEditText.getText().toString().substring(0, 16);
                }
                // showDialog reads the current text of the view itself and writes the chosen value
                // back into it.
                showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
                    endTime = endTimeEditText.getText().toString().substring(0, 10) + " 00:00";
                } else {
                    endTime = endTimeEditText.getText().toString().substring(0, 16);
                }
                // The query button reads endTimeEditText, so the picker's confirmed value is what
                // gets submitted.
                showDialog(endTimeEditText);
            }
        });

        // 输入框数值范围在-50至80之间
        et_line.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text has two or more characters, a magnitude above 80 shows a toast and
                // clears the field. For example, "85" is cleared, while "-60" passes here and is
                // caught by the range check at query time. A single character is not checked.
                int length = s.length();
                if (length > 1) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        if (Math.abs(Integer.parseInt(s.toString())) > MAX_MARK) {
                            String msg = String.valueOf(MAX_MARK);
                            Toast.makeText(TempConditionSelectActivity.this, "基准线数值范围在-50至80之间",
                                    Toast.LENGTH_LONG).show();
                            // Clearing re-enters the watchers with empty text, which has length 0,
                            // so no second check runs.
                            et_line.setText("");
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                int value = 0;
                if (s != null && !s.equals("")) {
                    if (MIN_MARK == -50 || MAX_MARK == 80) {
                        return;
                    } else {
                        try {
                            value = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                        }
                    }
                    if (value > MAX_MARK) {
                        Toast.makeText(getBaseContext(), "分数不能超过80", Toast.LENGTH_SHORT).show();
                        et_line.setText(String.valueOf(MAX_MARK));
                    }
                    if (value < MIN_MARK) {
                        Toast.makeText(getBaseContext(), "分数不能低于-50", Toast.LENGTH_SHORT).show();
                        et_line.setText(String.valueOf(MAX_MARK));
                    }
                }
            }
        });

        // 显示秒数
        isShowSecs = mCore.getShareHelper().getSetting("showTempTimeSecs", false);
        // The radio is set before the listener below is attached, so restoring the saved choice
        // does not write it back.
        if (isShowSecs) {
            showSecRad.setChecked(true);
        } else {
            notShowSecRad.setChecked(true);
        }
        // Each toggle updates the flag sent with temperature queries and persists it for the next
        // visit.
        showSecsGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rad_show_sec) {
                    isShowSecs = true;
                    mCore.getShareHelper().setSetting("showTempTimeSecs", true);
                }

                if (checkedId == R.id.rad_nshow_sec) {
                    isShowSecs = false;
                    mCore.getShareHelper().setSetting("showTempTimeSecs", false);
                }
            }

        });

    }

    /**
     * Decrements only values above 1, so the interval never drops below 1: "3" becomes "2", while
     * "1" stays "1". An empty field is left alone.
     */
    public void toReduceNum(View view) {
        String mInterval = mEtInterval.getText().toString();
        if (!StringUtils.isNull(mInterval)) {
            int intEval = Integer.valueOf(mInterval).intValue();
            if (intEval > 1) {
                intEval = intEval - 1;
                if (intEval > 0) {
                    mEtInterval.setText(String.valueOf(intEval));
                }
            }
        }
    }

    /**
     * 快速切换时间--减少
     *
     * @param view
     */
    public void toReduceNum1(View view) {
        // Same rule as toReduceNum, applied to the second interval field.
        String mInterval1 = mEtInterval1.getText().toString();
        if (!StringUtils.isNull(mInterval1)) {
            int intEval = Integer.valueOf(mInterval1).intValue();
            if (intEval > 1) {
                intEval = intEval - 1;
                if (intEval > 0) {
                    mEtInterval1.setText(String.valueOf(intEval));
                }
            }
        }
    }

    /**
     * 快速切换时间--增加
     *
     * @param view
     */
    public void toAddNum(View view) {
        // Increments with no upper bound; an empty field stays empty, so the user must type a
        // first value.
        String mInterval = mEtInterval.getText().toString();
        if (!StringUtils.isNull(mInterval)) {
            int intEval = Integer.valueOf(mInterval).intValue();
            intEval = intEval + 1;
            mEtInterval.setText(String.valueOf(intEval));
        }
    }

    // 快速按钮切换---controller
    public void toAddNum1(View view) {
        // Same as toAddNum for the second interval field.
        String mInterval1 = mEtInterval1.getText().toString();
        if (!StringUtils.isNull(mInterval1)) {
            int intEval = Integer.valueOf(mInterval1).intValue();
            intEval = intEval + 1;
            mEtInterval1.setText(String.valueOf(intEval));
        }
    }

    /**
     * 时间选择器
     *
     * @param timeText
     */
    public void showDialog(final TextView timeText) {
        // A new picker is built for every call; the constructor's integer argument is passed
        // through as is.
        dDialog = new DatePickerDialog(this, 3);

        String dateTMStr = timeText.getText().toString();
        if (!StringUtils.isNull(dateTMStr)) {
            // Only a 19-character value is parsed into the calendar, which is what setStartEndTime
            // produces (ten date characters plus " 00:00:00"). Any other text leaves calendar at
            // its previous value, which is shared by the start and end pickers and is null before
            // the first confirmation.
            if (dateTMStr.length() == 19) {
                calendar = TimeUtils.converCalendar(dateTMStr);
            }
        }

        View mView = dDialog.show(calendar, hasTime, hasTimeStr);

        final Button ok = (Button) mView.findViewById(R.id.btn_datetime_sure);
        Button cancel = (Button) mView.findViewById(R.id.btn_datetime_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmed calendar is kept, so the next picker opens at it when the view
                // text is not 19 characters long.
                calendar = dDialog.getCalendar();
                timeText.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled results and results without extras are ignored, and the form keeps its current
        // values.
        if (RESULT_OK != resultCode)
            return;

        if (data == null)
            return;

        Bundle extras = data.getExtras();
        if (extras == null)
            return;

        switch (requestCode) {
            case REQUEST_CODE_SELECT_VEHICLE:
                // Only the two text views are updated; the query reads the vehicle from these
                // views, not from the vehicleId and vehicleName fields.
                String newVehicleId = extras.getString("vehicleId");
                String newVehicleName = extras.getString("vehicleName");
                vehicleNameTv.setText(newVehicleName);
                vehicleIdTv.setText(newVehicleId);
                break;
            case REQUEST_CODE_SELECT_TIME:
                // A missing timeId defaults to today (0), and the label comes from the "RegTime"
                // extra.
                timeId = data.getIntExtra("timeId", 0);
                selTime = data.getStringExtra("RegTime");
                if (4 == timeId) {
                    lay_defineTime.setVisibility(View.VISIBLE);
                } else {
                    lay_defineTime.setVisibility(View.GONE);
                }
                // setStartEndTime replaces selTime for codes 0 to 2, so the returned "RegTime"
                // label stays visible only for custom (4) and other codes.
                setStartEndTime();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开始时间与结束时间设置
     */
    public void setStartEndTime() {
        // Visibility of the custom-time panel follows timeId here too, so every caller gets a
        // consistent panel.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        String currDateTMStr = TimeUtils.getCurrentDate();
        // An offset of zero minutes gives the current date in the same format as the start value.
        String endTMStr = TimeUtils.addMinuteRetFormat(currDateTMStr, 0);
        String startTMStr = "";
        // Offset in minutes back from now: -1440 is one day and -2880 is two days. Codes other
        // than 1 and 2 keep 0 and leave selTime unchanged.
        int flag = 0;
        if (timeId == 0) {// 今天
            flag = 0;

            selTime = "今天";
        } else if (timeId == 1) {// 昨天
            flag = -24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {// 3天内
            flag = -24 * 60 * 2;
            selTime = "3天内";
        }
        startTMStr = TimeUtils.addMinuteRetFormat(currDateTMStr, flag);
        if (timeId == 0) {
            // Today runs from today's 00:00:00 to today's 23:59:59, using the first ten characters
            // as the date.
            startTime = startTMStr.substring(0, 10) + " 00:00:00";
            endTime = endTMStr.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            // Yesterday uses the shifted date for both ends, so the range covers that single day.
            startTime = startTMStr.substring(0, 10) + " 00:00:00";
            endTime = startTMStr.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // Custom starts as today's full day; the user then edits either end through
            // showDialog.
            String currTime = TimeUtils.getCurrentTime();
            startTime = currTime.substring(0, 10) + " 00:00:00";
            endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            // For code 2 the start is two days back at 00:00:00 and the end is today at 23:59:59,
            // so the range covers three calendar days. Other codes land here with a zero offset
            // and get today's range.
            startTime = startTMStr.substring(0, 10) + " 00:00:00";
            endTime = endTMStr.substring(0, 10) + " 23:59:59";
        }
        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        tv_selTime.setText(selTime);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page and session timing for analytics, paired with the calls in onResume.
        MobclickAgent.onPageEnd("ConditionSelectActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ConditionSelectActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 请求温湿度数据-------------
     */
    public void getTHDataNet() {
        try {
            // Builds the request body for the encrypted endpoint; the keys are lower-case, unlike
            // requestThData.
            JSONObject json = new JSONObject();
            json.put("vehicleid", vehicleIdTv.getText().toString());
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("starttime", startTimeEditText.getText().toString());
            json.put("endtime", endTimeEditText.getText().toString());
            // The typed interval is multiplied by 60, so "5" is sent as "300". A non-numeric value
            // throws before prodia is created, so the outer catch only logs the error and no
            // dialog is shown.
            json.put("intervaltime", String.valueOf(Integer.parseInt(mEtInterval.getText().toString()) * 60));
            // 日志中不输出token
            E6Log.d(TAG, json.toString());
            // The token is added after the log call, so the logged JSON never contains it.
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            DES3 des3 = new DES3();
            String sign = des3.encrypt(json.toString());
            // Plus signs in the ciphertext are percent-encoded so form decoding does not turn them
            // into spaces.
            sign = sign.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sign);
            prodia = ProgressDialog.createLoadingDialog(TempConditionSelectActivity.this, "正在查询湿度数据，请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(TempConditionSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String t) {
                    prodia.dismiss();
                    tempHStr = t;
                    E6Log.d(TAG, tempHStr);
                    try {
                        JSONObject object = new JSONObject(tempHStr);
                        // Only status "1" is treated as success; "7" opens the re-login dialog,
                        // and any other status is ignored silently.
                        if (object.has("status") && "1".equals(object.getString("status"))) {

                            if (object.has("outHumidity")) {

                                // An outHumidity of 0 or an empty data array means there is
                                // nothing to chart, so a toast is shown and no screen opens.
                                int thFlag = Integer.valueOf(object.getString("outHumidity"));
                                JSONArray array = object.getJSONArray("data");
                                int len = array.length();
                                if (thFlag == 0 || len <= 0) {

                                    Toast.makeText(TempConditionSelectActivity.this, getString(R.string.no_th_data),
                                            Toast.LENGTH_SHORT).show();

                                    return;

                                }
                                String startTM = startTimeEditText.getText().toString();
                                String endTM = endTimeEditText.getText().toString();

                                // The empty bundle adds nothing; every value is set as a separate
                                // extra below.
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
                                intent.putExtra("vehicleId", vehicleIdTv.getText().toString());
                                intent.putExtra("startTime", startTM);
                                intent.putExtra("endTime", endTM);
                                intent.putExtra("selTime", startTM + "~" + endTM);
                                intent.putExtra("standardLine", et_line.getText().toString());
                                intent.putExtra("interval", mEtInterval.getText().toString());
                                intent.putExtra("tempHStr", tempHStr);
                                intent.putExtra("timeId", timeId);

                                intent.setClass(TempConditionSelectActivity.this, TemperatureAndHumidityActivity.class);
                                startActivity(intent);
                            }
                        } else {// token验证判断是否失效
                            if ("7".equals(object.getString("status"))) {
                                new TokenEnable2Login(TempConditionSelectActivity.this).show();
                            }
                        }
                    } catch (JSONException err) {
                        // Parse errors are logged only, and the user sees no message after the
                        // dialog closes.
                        Log.e("msg", err.getMessage());// 解析异常
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    private void requestThData() {
        // The loading dialog is shown before the request and stopped first in each of the three
        // callbacks.
        showLoadingDialog(R.string.loading_wait);
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", vehicleIdTv.getText().toString());
            params.put("startTime", startTimeEditText.getText().toString());
            params.put("endTime", endTimeEditText.getText().toString());
            // The interval is sent exactly as typed, without the ×60 applied in getTHDataNet.
            params.put("intervalTime", mEtInterval.getText().toString());
            // Always sent as 0, independent of the seconds toggle.
            params.put("showSecond", 0);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getTempHumDetails(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                stopDialog();
                tempHStr = data.toString();
                E6Log.d(TAG, tempHStr);

                // Without an outHumidity key the callback only closes the dialog and stores the
                // body.
                if (data.has("outHumidity")) {
                    int thFlag = Integer.valueOf(data.optString("outHumidity"));
                    JSONArray array = data.optJSONArray("data");
                    int len = array.length();
                    // Same no-data rule as getTHDataNet: a zero flag or an empty data array shows
                    // a toast instead of opening the chart.
                    if (thFlag == 0 || len <= 0) {
                        Toast.makeText(TempConditionSelectActivity.this, getString(R.string.no_th_data),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String startTM = startTimeEditText.getText().toString();
                    String endTM = endTimeEditText.getText().toString();

                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
                    intent.putExtra("vehicleId", vehicleIdTv.getText().toString());
                    intent.putExtra("startTime", startTM);
                    intent.putExtra("endTime", endTM);
                    intent.putExtra("selTime", startTM + "~" + endTM);
                    intent.putExtra("standardLine", et_line.getText().toString());
                    intent.putExtra("interval", mEtInterval.getText().toString());
                    intent.putExtra("tempHStr", tempHStr);
                    intent.putExtra("timeId", timeId);

                    intent.setClass(TempConditionSelectActivity.this, TemperatureAndHumidityActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String message) {
                stopDialog();
                // Server-reported errors show their own message; transport failures show the
                // generic network string.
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
