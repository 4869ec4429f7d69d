/*
 * Collects the conditions for a cold-machine analysis query (vehicle, time range, area filter and
 * a stop-minute count) and opens ColdAnalysDetailActivity with them as intent extras. The vehicle
 * and area choices come back from separate picker activities through onActivityResult, which
 * writes them into text views that the query button later reads. The time range is filled either
 * by the radio group through setStartEndTime or by hand through the date picker in showDialog. The
 * text views act as the shared state: the query only sends what they show at the moment it is
 * tapped, plus the areaType field.
 */
package com.beldalin.brivaren.report.cold_analys;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.overtemperature.bean.SelectAreaBean;
import com.beldalin.brivaren.overtemperature.view.SelectAreaActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 冷机分析查询条件选择
 */
public class ConditionSelectColdAnalysActivity extends MyBaseActivity {
    private String TAG = "ConditionSelectEquipThActivity";
    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton rb_back;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_regname)
    private TextView regNameTv;//监控名称
    @ViewInject(id = R.id.tv_vechileId)
    private TextView vechileIdTv;//监控id

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;//开始时间
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;//结束时间

    @ViewInject(id = R.id.tv_areaname)
    private TextView areaNameTv;
    /**
     * Holds the comma-joined ids of the chosen areas. The area dialog reads it to pre-fill the
     * picker, and the query sends it as "areaIds".
     */
    @ViewInject(id = R.id.tv_areaIds)
    private TextView areaIdsTv;
    @ViewInject(id = R.id.tv_areaType)
    private TextView areaTypeTv;

    //时间范围
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;// 日期选择RadioGroup
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;// 当天
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;// 昨天
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;// 近三天
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;// 自定义

    // 确认查询按钮
    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;
    //区域范围类型：0不限制 1区域内 2区域外
    private int areaType = 0;
    /**
     * Tag passed to SelectAreaActivity for an inside-area choice, and compared with the "source"
     * extra when the result returns so that areaType becomes 1.
     */
    private static final String TYPE_INNER = "type_inner";
    /**
     * Same role as TYPE_INNER for an outside-area choice, giving areaType 2.
     */
    private static final String TYPE_OUTER = "type_outer";
    /**
     * Request code for the vehicle picker, matched in onActivityResult.
     */
    private final int SEL_REGNAME = 4097;
    private String webgisUserId = "", localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;
    private Dialog prodia;

    /**
     * The range strings written by setStartEndTime. Their form is ten date characters plus a fixed
     * time part.
     */
    private String startTime = "", endTime = "", selTime = "";
    //冷机停机分钟数
    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;
    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    private ListViewStringDialog areaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_select_cold_analys);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
    }


    public void initViews() {
        tv_title.setText("冷机分析");
        queryBtn.setText("查询");
        // Opens the vehicle picker for a result under SEL_REGNAME. The chosen name and id come
        // back to regNameTv and vechileIdTv.
        regNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(ConditionSelectColdAnalysActivity.this, VehicleSelectActivity.class);
                startActivityForResult(intent, SEL_REGNAME);

            }
        });

        // Lowers the minute count by one, but only writes values above zero. For example "3"
        // becomes 2, while "1" would give 0 and stays 1. An empty field is left untouched.
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minutes = minutesTv.getText().toString();
                if (!StringUtils.isNull(minutes)) {
                    int minute = Integer.valueOf(minutes) - 1;
                    if (minute > 0) {
                        minutesTv.setText(String.valueOf(minute));
                    }
                }
            }
        });

        // Raises the minute count by one with no upper bound, for example "5" becomes 6. An empty
        // field is left untouched.
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minutes = minutesTv.getText().toString();
                if (!StringUtils.isNull(minutes)) {
                    int minute = Integer.valueOf(minutes) + 1;

                    minutesTv.setText(String.valueOf(minute));
                }
            }
        });

        //时间选择  timeId:0是今天 1是昨天 2是近3天 4是自定义
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to timeId (0 today, 1 yesterday, 2 three days, 4 custom)
                // before setStartEndTime reads it. Value 3 is not used.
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
        // Checking today here goes through the listener registered just above. The listener runs
        // setStartEndTime, so the time fields start with today's range.
        todayRad.setChecked(true);

        //区域范围选择类型
        areaNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //构造一个数据集合
                final List<StringCheckBean> stringCheckBeanList = new ArrayList<>();
                // Rebuilds the three options on every tap, marking the one that matches the
                // current areaType. Any other areaType value would leave the list empty.
                if (areaType == 0) {
                    stringCheckBeanList.add(new StringCheckBean("不限制", true));
                    stringCheckBeanList.add(new StringCheckBean("区域内", false));
                    stringCheckBeanList.add(new StringCheckBean("区域外", false));
                } else if (areaType == 1) {
                    stringCheckBeanList.add(new StringCheckBean("不限制", false));
                    stringCheckBeanList.add(new StringCheckBean("区域内", true));
                    stringCheckBeanList.add(new StringCheckBean("区域外", false));
                } else if (areaType == 2) {
                    stringCheckBeanList.add(new StringCheckBean("不限制", false));
                    stringCheckBeanList.add(new StringCheckBean("区域内", false));
                    stringCheckBeanList.add(new StringCheckBean("区域外", true));
                }
                areaDialog = new ListViewStringDialog(ConditionSelectColdAnalysActivity.this, false, "区域范围", stringCheckBeanList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String name) {
                        String oldAreaIds = areaIdsTv.getText().toString();
                        // Reopening the same kind of area keeps the existing ids so the picker
                        // starts from them. Switching from inside to outside, or the reverse,
                        // starts from an empty id list. The dialog stays open here and is
                        // dismissed when the picker's result arrives.
                        if (name.contains("区域内")) {
                            String areaIds = areaType == 1 ? oldAreaIds : "";
                            SelectAreaActivity.start(ConditionSelectColdAnalysActivity.this, TYPE_INNER, areaIds);
                        } else if (name.contains("区域外")) {
                            String areaIds = areaType == 2 ? oldAreaIds : "";
                            SelectAreaActivity.start(ConditionSelectColdAnalysActivity.this, TYPE_OUTER, areaIds);
                        } else if (name.contains("不限制")) {
                            // Choosing no limit closes the dialog at once and clears both area
                            // fields, so the query sends empty areaIds with areaType 0.
                            areaDialog.dismiss();
                            //清空原来的区域
                            areaNameTv.setText("");
                            areaIdsTv.setText("");
                            //状态不限制
                            areaType = 0;
                        }
                    }
                });
                areaDialog.show();
            }
        });

        //查询按钮
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String regName = regNameTv.getText().toString();
                String vechileId = vechileIdTv.getText().toString();
                String minutes = minutesTv.getText().toString();
                String stime = startTimeEditText.getText().toString();
                String etime = endTimeEditText.getText().toString();
                String areaName = areaNameTv.getText().toString();
                String areaIds = areaIdsTv.getText().toString();

                // Checks run in this order and only the first failure is shown. The vehicle id
                // comes first, then both times present, then start not after end, then a span of
                // at most ten days.
                if (StringUtils.isNull(vechileId)) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
                } else if (StringUtils.isNull(stime) || StringUtils.isNull(etime)) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
                } else if (TimeBean.compareDateTime(stime, etime)) {//开始时间不能在结束时间之后
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                } else if (TimeBean.daysBetween(stime, etime) > 10) {
                    Toast.makeText(ConditionSelectColdAnalysActivity.this, "查询时间段超过十天,请重新选择", Toast.LENGTH_LONG).show();
                } else {
                    // The minute count is sent as the raw text of the field. areaType is sent as
                    // an int.
                    Intent intent = new Intent(ConditionSelectColdAnalysActivity.this, ColdAnalysDetailActivity.class);
                    intent.putExtra("vehicleId", vechileId);
                    intent.putExtra("regname", regName);
                    intent.putExtra("stime", stime);
                    intent.putExtra("etime", etime);
                    intent.putExtra("areaType", areaType);
                    intent.putExtra("areaIds", areaIds);
                    intent.putExtra("minute", minutes);
                    startActivity(intent);
                }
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

    /**
     * Opens a date and time picker bound to the tapped field. Confirming writes the picked value
     * back into that field.
     */
    public void showDialog(final TextView timeEditText) {
        dDialog = new DatePickerDialog(this);
        String initDateStr = timeEditText.getText().toString();
        // Only a 19-character value, such as the ten date characters plus " 00:00:00" that
        // setStartEndTime writes, is parsed into the initial calendar. Otherwise the calendar kept
        // from the last confirmation is reused.
        if (!StringUtils.isNull(initDateStr) && initDateStr.length() == 19) {
            calendar = TimeBean.converCalendar(initDateStr);
        }
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btnSure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
        //点击确定
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores the picked calendar in the shared field. The next picker, for either time
                // field, can start from it when that field's text is not 19 characters.
                calendar = dDialog.getCalendar();
                String DateTime = dDialog.getDateTime();
                timeEditText.setText(DateTime);
                dDialog.dismiss();
            }
        });
        //点击取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * Shared between both time fields. It stays unset until a 19-character value is parsed or a
     * pick is confirmed.
     */
    private Calendar calendar;
    /**
     * Passed to the picker together with hasTimeStr as its title text, so it offers a time as well
     * as a date.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private DatePickerDialog dDialog;

    /**
     * Turns timeId into a start and end string and shows them. Only the custom choice shows the
     * manual time layout.
     */
    public void setStartEndTime() {
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        // Offsets are counted in minutes from the current time. Only the first ten characters of
        // the result, the date part, are used.
        String dateTime = TimeBean.getCurrentDate();    //  获得当前的系统时间
        String endS = TimeBean.addMinuteRetFormat(dateTime, 0); //当前时间格式化
        int timeInt = 0; //默认是0
        if (timeId == 0) {
            timeInt = 0;
            selTime = "今天";
        } else if (timeId == 1) {
            // One day back, 24 × 60 = 1440 minutes.
            timeInt = -24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {
            // Two days back, 2880 minutes. Together with today this covers three calendar days.
            timeInt = -24 * 60 * 2;
            selTime = "3天内";
        }
        String startS = TimeBean.addMinuteRetFormat(dateTime, timeInt);
        if (timeId == 0) {
            // Today runs from midnight to 23:59:59 of the current date.
            startTime = startS.substring(0, 10) + " 00:00:00";
            endTime = endS.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            // Yesterday uses the shifted date for both ends, giving one full day.
            startTime = startS.substring(0, 10) + " 00:00:00";
            endTime = startS.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // Custom starts 24 × 60 × 6 = 8640 minutes back, which is six days earlier at
            // midnight, and ends today at 23:59:59. That is seven calendar days, inside the
            // ten-day limit that the query enforces.
            timeInt = -24 * 60 * 6;
            startS = TimeBean.addMinuteRetFormat(dateTime, timeInt);
            startTime = startS.substring(0, 10) + " 00:00:00";
            endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            // Reached for timeId 2. It runs from two days back at midnight to today at 23:59:59.
            startTime = startS.substring(0, 10) + " 00:00:00";
            endTime = endS.substring(0, 10) + " 23:59:59";

        }

        E6Log.printd("seTime:", "startTime=" + startTime + "==endTime==" + endTime);

        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    /**
     * Set by the radio listener before setStartEndTime reads it. It starts at 0, matching today.
     */
    private int timeId = 0;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled results are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_REGNAME:
                    // Vehicle picker result. Both name and id are replaced together, and the query
                    // later checks the id.
                    Bundle bundle = data.getExtras();
                    String vehicleId = bundle.getString("vehicleId");
                    String vehicleName = bundle.getString("vehicleName");
                    regNameTv.setText(vehicleName);
                    vechileIdTv.setText(vehicleId);
                    break;

                // A result with request code 0 is taken as the area picker's answer. It closes the
                // range dialog that is still open from the area choice.
                case 0:
                    areaDialog.dismiss();
                    List<SelectAreaBean> arealist = (List<SelectAreaBean>) data.getSerializableExtra("arealist");
                    String source = data.getStringExtra("source");
                    String areaIds = "";
                    String areaNames = "";
                    // Joins the areas with a comma after each entry and then drops the last comma.
                    // For example, ids 12 and 15 give "12,15", and an empty list leaves both
                    // strings empty.
                    for (int idx = 0; idx < arealist.size(); idx++) {
                        areaIds += arealist.get(idx).getAreaID() + ",";
                        areaNames += arealist.get(idx).getAreaName() + ",";
                    }
                    if (areaIds.length() > 0) {
                        areaIds = areaIds.substring(0, areaIds.length() - 1);
                    }
                    if (areaNames.length() > 0) {
                        areaNames = areaNames.substring(0, areaNames.length() - 1);
                    }
                    areaIdsTv.setText(areaIds);
                    areaNameTv.setText(areaNames);
                    // areaType follows the tag that the picker returns in "source". Any other
                    // value leaves areaType unchanged.
                    if (TYPE_INNER.equals(source)) {
                        //选的是区域内
                        areaType = 1;
                    } else if (TYPE_OUTER.equals(source)) {
                        areaType = 2;
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click handler bound to the back radio button through its annotation. It behaves like the
     * system back key.
     */
    public void toBack(View view) {
        onBackPressed();
    }
}
