/*
 * Collects the conditions for a gateway temperature and humidity report and opens
 * GateWayTHDetailActivity_V19_3 with them as Intent extras. onCreate loads user data from shared
 * preferences, fills the date fields through setStartEndTime and wires all listeners in initViews.
 * Gateway, label and time-range choices come back from child activities into onActivityResult,
 * which writes them into the text views. The fields timeId, selTime, startTime and endTime are
 * shared by the radio group, the time result and setStartEndTime, which turns timeId into a date
 * range. The query button reads everything back from the views and validates it before building
 * the Intent.
 */
package com.beldalin.brivaren.gateway;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bind_gateways.GateWaySelectActivity;
import com.beldalin.brivaren.condition.SelectTimeActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class HumitureConditionActivity_V19_3 extends MyBaseActivity {
    private static final  String TAG = "HumitureConditionActivity";
    private static final int DATE_DIALOG = 0;
    private static final int TIME_DIALOG = 1;
    /**
     * The three request codes are distinct so that onActivityResult can tell which child activity
     * returned.
     */
    private static final int REQUEST_CODE_SELECT_LABEL = 0x1;
    private static final int REQUEST_CODE_SELECT_GATEWAY = 0x0;
    private static final int REQUEST_CODE_SELECT_TIME = 0x2;

    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton rb_back;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad; //今天
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad; //3天
    @ViewInject(id = R.id.rad_seven_day)
    private RadioButton sevenDayRad;    //一周
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;       //自定义

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;
    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;
    @ViewInject(id = R.id.et_line)
    private EditText lineEt;
    @ViewInject(id = R.id.et_line_h)
    private EditText hlineEt;
    @ViewInject(id = R.id.tv_line)
    private TextView tv_line;
    @ViewInject(id = R.id.lay_line_h)
    private LinearLayout hLineLay;
    @ViewInject(id= R.id.lay_line)
    private FrameLayout tLineLay;
    @ViewInject(click ="toAddNum", id=R.id.tv_add)
    private TextView addTv;
    @ViewInject(click ="toReduceNum", id=R.id.tv_reduce)
    private TextView reduceTv;

    @ViewInject(id = R.id.tv_gateway)
    private TextView tv_gateway;
    @ViewInject(id = R.id.tv_gatewayId)
    private TextView tv_gatewayId;
    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;
    @ViewInject(id = R.id.tv_selTime)
    private TextView tv_selTime;
    @ViewInject(id = R.id.tv_lable_ids)
    private TextView lableIdsTv;
    @ViewInject(id = R.id.tv_label)
    private TextView lableNameTv;
    @ViewInject(id = R.id.tv_routes)
    private TextView routesTv;

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    private Calendar c = null;

    private Calendar calendar;

    private DatePickerDialog dDialog;

    private int timeEditNo = -1;
    private String isWhat = "";
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * Range selector read by setStartEndTime: 0 is today, 1 is yesterday, 2 is three days, 3 is
     * seven days and 4 is a custom range.
     */
    private int timeId = 0;
    private String tempHStr = "";

    private int MIN_MARK = -50;
    private int MAX_MARK = 80;
    private String standardLine = "";

    private Dialog prodia;

    private UserMsgSharedPreference userMsg;

    @ViewInject(id = R.id.et_condition_interval)
    EditText mEtInterval;  //间隔

    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;  //间隔

    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Passed with hasTimeStr to DatePickerDialog.show, so the picker offers a time as well as a
     * date, under that title.
     */
    private Boolean hasTime = true;//选择时间：是否有时间
    private String hasTimeStr = "日期与时间选择";//日期选择目的标题

    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GateWayTHDetails";

    //重写实体返回键功能
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through onBackPressed, the same path as the on-screen back
        // button. Every other key keeps the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialized with the application context before the layout is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.humiture_condition_select_v19_3);
        // Registers this screen with the app's ActivityManager stack.
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(HumitureConditionActivity_V19_3.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        tv_title.setText("魔方温湿度报表");

        // timeId starts at 0, so the first call fills the selector and the start/end fields with
        // today's full day before the listeners are attached.
        setStartEndTime();
        initViews();
    }

    //返回
    public void toBack(View v) {
        onBackPressed();
    }
    //点击减号时
    public void toReduceNum(View v){
        String intervalStr = mEtInterval.getText().toString();
        // Does nothing when StringUtils.isNull reports the field empty. The value never drops
        // below 1, e.g. 2 becomes 1, but 1 stays 1.
        if(!StringUtils.isNull(intervalStr)){
            int interval = Integer.valueOf(intervalStr);
            if(interval > 1){
                mEtInterval.setText(String.valueOf(interval - 1));
            }
        }
    }
    //点击加号时
    public void toAddNum(View v){
        String intervalStr = mEtInterval.getText().toString();
        // Increments with no upper bound, e.g. 5 becomes 6. An empty field is left as is.
        if(!StringUtils.isNull(intervalStr)){
            int interval = Integer.valueOf(intervalStr);
            mEtInterval.setText(String.valueOf(interval + 1));
        }
    }

    public void initViews() {

        tv_selTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the range picker with type 0 and the current isWhat. The answer comes back
                // under REQUEST_CODE_SELECT_TIME and sets timeId.
                Intent intent = new Intent(HumitureConditionActivity_V19_3.this, SelectTimeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isWhat", isWhat);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
            }
        });

        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a timeId and recomputes the range. No button here
                // produces timeId 1. That value only arrives through the time picker result.
                switch (checkedId) {
                    case R.id.rad_today:
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_seven_day:
                        timeId = 3;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:
                        timeId = 4;
                        setStartEndTime();
                        break;
                }
            }
        });
        // Called after the listener is attached, so any state change it causes runs the listener
        // with timeId 0.
        todayRad.setChecked(true);

        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows or hides the temperature baseline input to match the checkbox.
                if (isChecked) {
                    tLineLay.setVisibility(View.VISIBLE);
                }else {
                    tLineLay.setVisibility(View.GONE);
                }
            }
        });

        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows or hides the humidity baseline input to match the checkbox.
                if (isChecked) {
                    hLineLay.setVisibility(View.VISIBLE);
                }else {
                    hLineLay.setVisibility(View.GONE);
                }
            }
        });

        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is read back from the views at click time. The local startTime and
                // endTime shadow the fields, so dates edited in the picker are what gets sent.
                String gatewayId = tv_gatewayId.getText().toString();
                String startTime = startTimeEditText.getText().toString();
                String endTime = endTimeEditText.getText().toString();
                String gatewayName = tv_gateway.getText().toString();
                String gatewayIdStr = tv_gatewayId.getText().toString();
                String  lableIds = lableIdsTv.getText().toString();
                String routes = routesTv.getText().toString();
                boolean hasWd = wdChk.isChecked();
                boolean hasHd = hdChk.isChecked();
                String baseline = lineEt.getText().toString();
                String hline = hlineEt.getText().toString();

                // Checks run in a fixed order. The first one that fails shows a toast and returns
                // without starting the next screen.
                if ("".equals(gatewayId)) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "请选择魔方", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("".equals(gatewayIdStr)) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "请选择魔方", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isNull(lableIds)) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "请选择标签", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the literal text "0" is rejected here. Any other non-empty text passes on
                // to the later checks.
                if ("0".equals(mEtInterval.getText().toString())) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, getString(R.string.input_correct_interval), Toast.LENGTH_SHORT).show();
                    return;
                }
                // TimeBean.compareDateTime returning true is treated as the start lying after the
                // end, per the message shown.
                if(TimeBean.compareDateTime(startTime,endTime)){
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                    return;
                }

                // At least one of the temperature and humidity series must be selected.
                if (!hasWd && !hasHd) {
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "请选择查询类型", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean badBaseline;
                try {
                    // An empty baseline is allowed. Otherwise it must parse as an integer from -50
                    // to 80 inclusive, e.g. "80" passes, while "-60" or "12.5" fail. The parse
                    // exception for "12.5" is caught and also counts as bad.
                    badBaseline = !StringUtils.isNull(baseline)&&(Integer.valueOf(baseline)<-50||Integer.valueOf(baseline)>80);
                } catch (NumberFormatException e) {
                    badBaseline = true;
                }
                if(badBaseline){
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "温度基准线数值范围在-50至80之间", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean badHline;
                try {
                    // Same rule for humidity with an inclusive range of 0 to 95, e.g. "95" passes
                    // and "96" fails.
                    badHline = !StringUtils.isNull(hline)&&(Integer.valueOf(hline)<0||Integer.valueOf(hline)>95);
                } catch (NumberFormatException e) {
                    badHline = true;
                }
                if(badHline){
                    Toast.makeText(HumitureConditionActivity_V19_3.this, "湿度基准线数值范围在0至95之间", Toast.LENGTH_LONG).show();
                    return;
                }

                // The interval and both baselines are passed as raw strings, and the two series
                // flags as booleans.
                Intent intent = new Intent(HumitureConditionActivity_V19_3.this, GateWayTHDetailActivity_V19_3.class);

                intent.putExtra("gatewayName", gatewayName);
                intent.putExtra("gatewayId", gatewayIdStr);
                intent.putExtra("lableIds", lableIds);
                intent.putExtra("routes", routes);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("selTime", tv_selTime.getText().toString());
                intent.putExtra("interval", mEtInterval.getText().toString());
                intent.putExtra("hasWd", hasWd);
                intent.putExtra("hasHd", hasHd);
                intent.putExtra("baseline", baseline);
                intent.putExtra("hline", hline);


                startActivity(intent);
            }
        });

        tv_gateway.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(HumitureConditionActivity_V19_3.this, GateWaySelectActivity.class);
                // The "HUMITURE_SEL" type is passed to the gateway picker. Its answer returns
                // under REQUEST_CODE_SELECT_GATEWAY.
                it.putExtra("type", "HUMITURE_SEL");
                startActivityForResult(it, REQUEST_CODE_SELECT_GATEWAY);
            }
        });
        lableNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gatewayId = tv_gatewayId.getText().toString();
                String lableIds = lableIdsTv.getText().toString();

                // Labels can only be chosen for a gateway, so a gateway must be picked first. The
                // current lableIds are passed along with the gateway id.
                if (StringUtils.isNull(gatewayId)) {
                    ToastUtils.show(HumitureConditionActivity_V19_3.this, "请先选择魔方");
                    return;
                }

                Intent intent = new Intent(HumitureConditionActivity_V19_3.this, SelectLabelActivity_V19_3.class);
                intent.putExtra("gatewayId", gatewayId);
                intent.putExtra("lableIds", lableIds);
                startActivityForResult(intent, REQUEST_CODE_SELECT_LABEL);
            }
        });
        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Keeps the first 16 characters, date plus hours and minutes, in the field before
                // opening the picker. This assumes the view already holds at least that much text,
                // as setStartEndTime writes 19-character values.
                startTime = startTimeEditText.getText().toString().substring(0, 16);
                showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                endTime = endTimeEditText.getText().toString().substring(0, 16);
                showDialog(endTimeEditText);
            }
        });
    }

    /**
     * 自定义日期显示控件
     */
    public void showDialog(final TextView textView) {
        // The calendar is replaced only when the text is a full 19-character date-time. Otherwise
        // the previous calendar, null before any pick, seeds the dialog.
        dDialog = new DatePickerDialog(this, 3);
        String dateStr = textView.getText().toString();
        if (!StringUtils.isNull(dateStr) && dateStr.length() == 19) {
            calendar = TimeBean.converCalendar(dateStr);
        }
        View dateView = dDialog.show(calendar, hasTime, hasTimeStr);
        final Button btn_cdsure = (Button) dateView.findViewById(R.id.btn_datetime_sure);
        final Button btn_cdcancel = (Button) dateView.findViewById(R.id.btn_datetime_cancel);

        btn_cdsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming keeps the chosen calendar for the next opening and writes the
                // formatted date-time into whichever view opened the dialog.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });

        btn_cdcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled results, or results without data or extras, return
        // early and also skip the super call at the end.
        if (-1 != resultCode) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        String id,name;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_GATEWAY:
                // A new gateway clears the label ids, label summary and routes, so labels chosen
                // for the previous gateway are not sent with it.
                id = extras.getString("id");
                name = extras.getString("name");
                tv_gateway.setText(name);
                tv_gatewayId.setText(id);
                lableIdsTv.setText("");
                lableNameTv.setText("");
                routesTv.setText("");
                break;
            case REQUEST_CODE_SELECT_LABEL:
                String lableIds = data.getStringExtra("lableIds");
                // The summary counts comma-separated ids, e.g. "3,7,9" gives 3 labels. The raw id
                // string and the routes are kept in hidden-use views for the query.
                String[] lableIdArr =lableIds.split(",");
                lableIdsTv.setText(lableIds);
                lableNameTv.setText("已选" + lableIdArr.length + "个标签");
                routesTv.setText(data.getStringExtra("routes"));

                break;
            case REQUEST_CODE_SELECT_TIME:
                // timeId defaults to 0 when missing. RegTime is kept in selTime, but
                // setStartEndTime overwrites selTime for timeIds 0 to 3, so it stays visible only
                // for the custom range 4.
                timeId = data.getIntExtra("timeId", 0);
                selTime = data.getStringExtra("RegTime");
                E6Log.printd(TAG, "timeId====" + timeId);
                if (4 == timeId) {
                    lay_defineTime.setVisibility(View.VISIBLE);
                } else {
                    lay_defineTime.setVisibility(View.GONE);
                }
                setStartEndTime();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据查询条件日期选择，设置查询起始和结束时间
     */
    public void setStartEndTime() {

        // The custom-range row is shown only for timeId 4.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }

        int minute = 0;
        // todayStr is the current date run through the same formatter with a zero offset. Its
        // first 10 characters give the end date for the multi-day ranges.
        String todayoStr = TimeBean.getCurrentDate();
        String todayStr = TimeBean.addMinuteRetFormat(todayoStr, 0);
        // The offset in minutes goes back whole days: one day for yesterday, two for the three-day
        // range and six for the seven-day range. Today counts as one of the days.
        if (timeId == 0) {
            minute = 0;
            selTime = "今天";
        } else if (timeId == 1) {
            minute = -1 * 24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {
            minute = -2 * 24 * 60;
            selTime = "3天内";
        } else if (timeId == 3) {
            minute = -6 * 24 * 60;
            selTime = "7天内";
        }
        String startTimeCurrent = TimeBean.addMinuteRetFormat(todayoStr, minute);


        // Ranges always span whole days. For timeId 3 the start is six days back at 00:00:00 and
        // the end is today at 23:59:59, which covers seven calendar days. Yesterday uses the
        // shifted date for both ends.
        if (timeId == 0) {
            startTime = startTimeCurrent.substring(0, 10) + " 00:00:00";
            endTime = startTimeCurrent.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            startTime = startTimeCurrent.substring(0, 10) + " 00:00:00";
            endTime = startTimeCurrent.substring(0, 10) + " 23:59:59";
        } else if (4 == timeId) {
            // A custom range resets to today's full day, and the user then edits both ends through
            // the pickers.
            startTime = TimeBean.getCurrentTime().substring(0, 10) + " 00:00:00";
            endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            startTime = startTimeCurrent.substring(0, 10) + " 00:00:00";
            endTime = todayStr.substring(0, 10) + " 23:59:59";
        }
        E6Log.printd("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        // The computed values are pushed into the views. The query button reads them from the
        // views, not from the fields.
        tv_selTime.setText(selTime);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking is ended here under TAG, pairing with onPageStart in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng page and session tracking for this screen under the same TAG used in
        // onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }


}
