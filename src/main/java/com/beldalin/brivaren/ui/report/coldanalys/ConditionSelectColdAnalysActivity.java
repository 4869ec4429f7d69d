/*
 * Collects the filter conditions for a cold-machine analysis query and opens
 * ColdAnalysDetailActivity with them. The conditions are a vehicle, a start/end time, an interval
 * in minutes and an area restriction. onCreate reads two stored settings and calls initViews,
 * which wires every listener; the date radio group drives setStartEndTime, which fills the two
 * time fields. Vehicle and area choices are made in other activities, and onActivityResult writes
 * their results into text views and areaType. The query button later reads those values back,
 * validates them and forwards them as intent extras.
 */
package com.beldalin.brivaren.ui.report.coldanalys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectMultiAreaActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 冷机分析页面筛选条件
 */
public class ConditionSelectColdAnalysActivity extends BaseActivity {
    /**
     * Source tags passed to SelectMultiAreaActivity; onActivityResult compares the returned
     * "source" against them to set areaType to 1 (inner) or 2 (outer).
     */
    private static final String TYPE_INNER = "type_inner";
    private static final String TYPE_OUTER = "type_outer";
    private String TAG = "ConditionSelectEquipThActivity";

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    /**
     * The click is bound by name to toBack through the annotation, so renaming that method breaks
     * the back button.
     */
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton rb_back;

    @ViewInject(id = R.id.tv_regname)
    private TextView regNameTv;
    /**
     * Holds the selected vehicle's id next to the plate name; the query button refuses to proceed
     * while it is empty.
     */
    @ViewInject(id = R.id.tv_vechileId)
    private TextView vechileIdTv;
    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;                                        // 开始时间选择框
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;                                        // 结束时间选择框


    /**
     * Interval in minutes, changed by the add/reduce buttons and sent as the "minute" extra as a
     * string.
     */
    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;

    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;

    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;
    /**
     * Request code for vehicle selection; area results are handled in the case 0 branch of
     * onActivityResult instead.
     */
    private final int SEL_REGNAME = 0x1001;              // 标记请求的activityForResult
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Written by setStartEndTime for the preset ranges, but the query button reads the two time
     * text views, so hand edits in custom mode are what get sent.
     */
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    private int timeId = 0;  // 数据检索时间， 0:今天，1:昨天，2：3天内，3:一星期（暂不使用），4:自定义
    /**
     * Shared across showDialog calls: when the clicked field holds no 19-character value, the
     * dialog opens at whatever calendar was kept from the previous confirm, or null before any.
     */
    private Calendar calendar;
    private DatePickerDialog dDialog;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";


    @ViewInject(id = R.id.tv_areaType)
    private TextView areaTypeTv;
    @ViewInject(id = R.id.tv_areaname)
    private TextView areaNameTv;
    @ViewInject(id = R.id.tv_areaIds)
    private TextView areaIdsTv;
    /**
     * Also decides which dialog item is pre-checked and whether the current area ids are handed
     * back to the area picker.
     */
    private int areaType = 0;  // 无区域限制：0 区域内：1 区域外：2
    private ListViewStringDialog areaDialog;
    private Dialog prodia;                              // 进度显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_select_cold_analys);

        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");

        initViews();
    }

    public void initViews() {
        tv_title.setText("冷机分析");
        queryBtn.setText("查询");

        // Opens vehicle selection with an empty preset and type "0"; the chosen id and name come
        // back under SEL_REGNAME.
        regNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("vehicleStr", "");
                b.putString("vehicleType", "0");
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(ConditionSelectColdAnalysActivity.this, VehicleSelectActivity.class);
                startActivityForResult(intent, SEL_REGNAME);
            }
        });

        // Decrements only when the result stays above zero, so the interval never goes below 1:
        // with "1" shown, num becomes 0 and the text is left as "1". Empty text does nothing.
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minutesNum = minutesTv.getText().toString();

                if (!StringUtils.isNull(minutesNum)) {
                    int num = Integer.valueOf(minutesNum);
                    num--;
                    if (num > 0) {
                        minutesTv.setText(String.valueOf(num));
                    }
                }
            }
        });

        // Increments with no upper limit; empty text does nothing.
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minutesNum = minutesTv.getText().toString();

                if (!StringUtils.isNull(minutesNum)) {
                    int num = Integer.valueOf(minutesNum);
                    num++;
                    minutesTv.setText(String.valueOf(num));
                }
            }
        });

        // Maps each radio to a timeId and recomputes the range; 3 is never assigned here, and
        // custom maps to 4, which also reveals the custom time layout.
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_today:
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_yestoday:
                        timeId = 1;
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
        // Checked after the listener is registered, so a change of check state runs through
        // setStartEndTime and fills the default time range.
        todayRad.setChecked(true);

        areaNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three items are always in the same order; areaType picks which one starts
                // checked.
                List<StringCheckBean> list = new ArrayList<StringCheckBean>();
                if (areaType == 0) {
                    list.add(new StringCheckBean("不限制", true));
                    list.add(new StringCheckBean("区域内", false));
                    list.add(new StringCheckBean("区域外", false));
                } else if (areaType == 1) {
                    list.add(new StringCheckBean("不限制", false));
                    list.add(new StringCheckBean("区域内", true));
                    list.add(new StringCheckBean("区域外", false));
                } else if (areaType == 2) {
                    list.add(new StringCheckBean("不限制", false));
                    list.add(new StringCheckBean("区域内", false));
                    list.add(new StringCheckBean("区域外", true));
                }
                areaDialog = new ListViewStringDialog(ConditionSelectColdAnalysActivity.this, false, "区域范围", list, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String checkContent) {
                        String areaIds = areaIdsTv.getText().toString();
                        // Choosing the type already in effect passes the current ids so the picker
                        // can start from them; switching from the other type passes an empty
                        // string.
                        if (checkContent.contains("区域内")) {
                            String ids = "";
                            if (areaType == 1) {
                                ids = areaIds;
                            }
                            SelectMultiAreaActivity.start(ConditionSelectColdAnalysActivity.this, TYPE_INNER, ids);
                        } else if (checkContent.contains("区域外")) {
                            String ids = "";
                            if (areaType == 2) {
                                ids = areaIds;
                            }
                            SelectMultiAreaActivity.start(ConditionSelectColdAnalysActivity.this, TYPE_OUTER, ids);
                        } else if (checkContent.contains("不限制")) {
                            // Only this choice dismisses the dialog here; the inner/outer choices
                            // dismiss it in onActivityResult once a result comes back with
                            // RESULT_OK.
                            areaDialog.dismiss();
                            areaNameTv.setText("");
                            areaIdsTv.setText("");
                            areaType = 0;
                        }
                    }
                });
                areaDialog.show();
            }
        });

        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the startTime/endTime fields; everything is taken from the
                // visible text views at click time.
                String vehicleNum = regNameTv.getText().toString();
                String vehicleId = vechileIdTv.getText().toString();
                String minutesNum = minutesTv.getText().toString();
                String startTime = startTimeEditText.getText().toString();
                String endTime = endTimeEditText.getText().toString();
                areaNameTv.getText().toString();
                String areaIds = areaIdsTv.getText().toString();

                // Checks run in order and stop at the first failure: vehicle first, then both
                // times, then order, then span.
                if (StringUtils.isNull(vehicleId)) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
                    return;
                }
                TimeUtils.getCurrentTime();
                // A true result is treated as start later than end, per the message shown.
                if (TimeUtils.compareDateTime(startTime, endTime)) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                    return;
                }
                // The span is a double, so anything over ten days, even by part of a day, is
                // rejected; exactly 10 passes.
                double betweenDays = TimeUtils.daysBetween(startTime, endTime);
                if (betweenDays > 10) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "查询时间段超过十天,请重新选择", Toast.LENGTH_LONG).show();
                    return;
                }

                // areaType goes as an int while minute and the area ids go as strings; an empty
                // areaIds means no area filter.
                Intent intent = new Intent(ConditionSelectColdAnalysActivity.this, ColdAnalysDetailActivity.class);
                intent.putExtra("vehicleId", vehicleId);
                intent.putExtra("regname", vehicleNum);
                intent.putExtra("stime", startTime);
                intent.putExtra("etime", endTime);
                intent.putExtra("areaType", areaType);
                intent.putExtra("areaIds", areaIds);
                intent.putExtra("minute", minutesNum);
                startActivity(intent);
            }
        });

        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(endTimeEditText);
            }
        });

    }

    // 日期选择框，传入TextView ，进行显示
    public void showDialog(final TextView textView) {
        // A new dialog each time, kept in the field so the confirm and cancel listeners can reach
        // it.
        dDialog = new DatePickerDialog(ConditionSelectColdAnalysActivity.this);
        String dateString = textView.getText().toString();

        if (!StringUtils.isNull(dateString)) {
            // 19 characters fits the format setStartEndTime writes: a 10-character date plus "
            // 00:00:00" (9 characters); other values leave calendar unchanged.
            if (dateString.length() == 19) {
                calendar = TimeBean.converCalendar(dateString);
            }
        }

        // The dialog returns its inflated view so the confirm and cancel buttons can be found and
        // given listeners here.
        View dialogView = dDialog.show(calendar, hasTime, hasTimeStr);
        final Button btn_sure = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_datetime_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认按钮
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮
                dDialog.dismiss();
            }
        });
    }

    /**
     * Turns timeId into a start/end pair of day-aligned strings, stores them in the fields and
     * shows them in the two text views.
     */
    public void setStartEndTime() {
        if (4 == (timeId)) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }

        String endVal = TimeBean.getCurrentDate();              // 当前时间
        // Adding 0 minutes only reformats the current date into the same string format used for
        // startVal.
        String endTime = TimeBean.addMinuteRetFormat(endVal, 0); // 数据查询时间结束值
        int startTimeInt = 0;
        if (timeId == 0) {
            selTime = "今天";
            startTimeInt = 0;
        } else if (timeId == 1) {
            selTime = "昨天";
            // Minutes back from now: 1 day is -1440, and "3天内" uses -2880 so the range covers
            // today plus the two days before.
            startTimeInt = -24 * 60;
        } else if (timeId == 2) {
            selTime = "3天内";
            startTimeInt = -24 * 60 * 2;
        }
        String startVal = TimeBean.addMinuteRetFormat(endVal, startTimeInt);    // 数据查询时间开始值
        if (timeId == 0) {
            startVal = startVal.substring(0, 10) + " 00:00:00";
            // Today: startVal is today because startTimeInt is 0, giving today 00:00:00 to today
            // 23:59:59.
            endTime = endTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            startVal = startVal.substring(0, 10) + " 00:00:00";
            // End is built from startVal's date, so yesterday runs from 00:00:00 to 23:59:59 on
            // that same day.
            endTime = startVal.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // -24 * 360 is -8640 minutes; with the end at the close of today this spans 7 calendar
            // days.
            startVal = TimeBean.addMinuteRetFormat(endVal, -24 * 360);    // 查询开始时间6天前
            startVal = startVal.substring(0, 10) + " 00:00:00";
            endTime = TimeBean.getCurrentTime();
            endTime = endTime.substring(0, 10) + " 23:59:59";
        } else {
            // 开始时间即为检索时间结果，需要规范格式化
            startVal = startVal.substring(0, 10) + " 00:00:00";
            endTime = endTime.substring(0, 10) + " 23:59:59";
        }
        this.startTime = startVal;
        this.endTime = endTime;

        // Logs the fields just assigned, which here equal the local values.
        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        startTimeEditText.setText(startVal);
        endTimeEditText.setText(endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK is ignored, but super is still called below for every
        // result.
        if (resultCode == RESULT_OK) {
            Bundle b;

            switch (requestCode) {
                case 0:
                    // The area dialog was shown before the picker was started, so dismissing it
                    // here closes it once a selection comes back.
                    areaDialog.dismiss();
                    List<SelectAreaBean> arealist = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                    String source = data.getStringExtra("source");
                    String ids = "";
                    String names = "";
                    // Joins ids and names with commas, then strips the trailing comma: ids 5 and 8
                    // give "5,8," and then "5,8". An empty list leaves both strings empty.
                    for (int i = 0; i < arealist.size(); i++) {
                        ids += arealist.get(i).getAreaId() + ",";
                        names += arealist.get(i).getAreaName() + ",";
                    }
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    if (names.length() > 0) {
                        names = names.substring(0, names.length() - 1);
                    }
                    areaIdsTv.setText(ids);
                    areaNameTv.setText(names);
                    // A source matching neither tag leaves areaType as it was, even though ids and
                    // names were already replaced.
                    if (TYPE_INNER.equals(source)) {
                        areaType = 1;
                    } else if (TYPE_OUTER.equals(source)) {
                        areaType = 2;
                    }
                    break;
                case SEL_REGNAME:
                    // The selection screen returns the id and the display name separately; both
                    // views are overwritten, including with null if a key is missing.
                    b = data.getExtras();
                    String vehicleId = b.getString("vehicleId");
                    String vehicleName = b.getString("vehicleName");
                    regNameTv.setText(vehicleName);
                    vechileIdTv.setText(vehicleId);
                    break;
            }
        }
        // Called after handling so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 返回
    public void toBack(View v) {
        // Same as pressing the system back key.
        onBackPressed();
    }
}
