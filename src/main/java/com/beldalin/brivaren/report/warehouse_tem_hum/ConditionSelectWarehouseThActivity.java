/*
 * Collects the conditions for a warehouse temperature and humidity query and opens the detail
 * screen with them as Intent extras. The warehouse and the area/monitoring points are picked in
 * child activities; onActivityResult stores their returned IDs in the text views whoseIdTv and
 * areaIdsTv, which the query button later reads. The time range lives in the startTime and endTime
 * fields. setStartEndTime fills them from the radio group, and the date picker in showTimeDialog
 * overwrites them. Picking a warehouse clears the area choice, and the area screen only opens once
 * a warehouse ID is present. The query button checks every condition in order and stops at the
 * first failure with a toast.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.warehouse.WareHouseSelectActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 仓库温湿度
 */
public class ConditionSelectWarehouseThActivity extends MyBaseActivity {
    /**
     * Request codes for the two selection screens; onActivityResult switches on them. SEL_AREA is
     * 4098.
     */
    private final int SEL_WAREHOUSE = 4097;
    private final int SEL_AREA = SEL_WAREHOUSE+1;
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Both times are held as 19-character "date time" strings when setStartEndTime fills them. The
     * on-screen text drops the seconds.
     */
    private String startTime = "", endTime = "", selTime = "";
    /**
     * Picks the preset range in setStartEndTime: 0 today, 1 yesterday, 2 three days, 4 custom.
     */
    private int timeId = 0;


    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    @ViewInject(id = R.id.tv_warehouse_name)
    private TextView warehouseNameTv;// 仓库名称

    /**
     * Holds the warehouse ID returned by the selection screen. The area click and the query check
     * it for emptiness.
     */
    @ViewInject(id = R.id.tv_warehouseId)
    private TextView whoseIdTv;// 仓库Id

    @ViewInject(id = R.id.tv_area_name)
    private TextView areaNameTv;// 区位名称

    /**
     * Holds the area/point ID string returned by the area screen. It is sent back to that screen
     * as the current selection and passed on by the query.
     */
    @ViewInject(id = R.id.tv_areaIds)
    private TextView areaIdsTv;// 选择Ids

    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;// 时间段选择组  今天,昨天,三天内,自定义

    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;// 今天

    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;// 昨天

    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;// 三天内

    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;// 自定义

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;// 开始时间

    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;// 结束时间
    /**
     * The click attribute names the handler method, here toReduceNum, which takes a View.
     */
    @ViewInject(click = "toReduceNum" ,id = R.id.tv_reduce)
    private TextView reduceTv;// -
    @ViewInject(click = "toAddNum" ,id = R.id.tv_add)
    private TextView addTv;// +
    @ViewInject(id = R.id.et_condition_interval)
    private EditText minutesEt;// 时间间隔

    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;// 温度选择
    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;// 湿度选择

    @ViewInject(id = R.id.tv_line)
    private TextView tv_line;// 线

    @ViewInject(id = R.id.et_line)
    private EditText lineEt;// 温度基准线 min -50,max 80

    @ViewInject(id = R.id.et_line_h)
    private EditText hlineEt;// 湿度基准线 min 0 max 95

    @ViewInject(click = "toBack",id = R.id.radio_back)
    private RadioButton rb_back;

    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;

    @ViewInject(id = R.id.lay_line)
    private FrameLayout tLineLay;// 温度基线布局

    @ViewInject(id = R.id.lay_line_h)
    private LinearLayout hLineLay;// 湿度基线布局

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;// 自定义时间选择布局
    /**
     * A new picker is created on each showTimeDialog call; the sure-button handler reads its
     * result.
     */
    private DatePickerDialog dDialog;// 日期选择器
    /**
     * Shared by both time pickers, so a picker that has no 19-character time to start from opens
     * on the last value confirmed.
     */
    private Calendar calendar;
    private Boolean hasTime = true;// 是否显示时间
    private String hasTimeStr = "日期与时间选择";// 选择器标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_select_warehouse_tem_hum);
        // Registers this screen with the app's screen manager.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
    }

    /**
     * 控制事件
     */
    public void initViews() {
        tv_title.setText("仓库温湿度查询");
        // 跳转至仓库选择界面
        warehouseNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Warehouse choice comes back through onActivityResult under SEL_WAREHOUSE.
                Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,WareHouseSelectActivity.class);
                intent.putExtra("type","-99");
                startActivityForResult(intent,SEL_WAREHOUSE);
            }
        });
        // 区位选择,预制点选择界面，可多选
        areaNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先判断仓库是否选择
                String warehouseId = whoseIdTv.getText().toString();
                if (StringUtils.isNull(warehouseId)){
                    ToastUtils.show(ConditionSelectWarehouseThActivity.this,"请先选择仓库");
                    return;
                }
                Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,AreaMutPointsSelectActivity.class);
                intent.putExtra("warehouseId",warehouseId);
                // Passes the current ID string so the area screen can start from the existing
                // selection.
                intent.putExtra("selAreaPointIds",areaIdsTv.getText().toString());
                startActivityForResult(intent,SEL_AREA);
            }
        });


        // 日期选择分组
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener is attached before todayRad is checked below, so that check runs
                // setStartEndTime and startTime/endTime are filled as soon as the screen opens.
                switch (checkedId){
                    case R.id.rad_today:// 今天
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_yestoday:// 昨天
                        timeId= 1;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:// 三天
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:// 自定义
                        // Custom also seeds a seven-day default range and shows the picker layout.
                        timeId = 4;
                        setStartEndTime();
                        break;
                }
            }
        });
        // 默认今天为选择
        todayRad.setChecked(true);
        // 温度选择,展示基准线
        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tLineLay.setVisibility(View.VISIBLE);
                }else {
                    tLineLay.setVisibility(View.GONE);
                }
            }
        });

        // 湿度选择
        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    hLineLay.setVisibility(View.VISIBLE);
                }else {
                    hLineLay.setVisibility(View.GONE);
                }
            }
        });

        // 查询按钮
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String warehouseName = warehouseNameTv.getText().toString();
                String warehouseId = whoseIdTv.getText().toString();
                String areaName = areaNameTv.getText().toString();
                String areaId = areaIdsTv.getText().toString();

                String minutes = minutesEt.getText().toString();
                boolean hasWd = wdChk.isChecked();
                boolean hasHd = hdChk.isChecked();
                String baseline = lineEt.getText().toString();
                String hline = hlineEt.getText().toString();

                // Checks run in this order, and the first failure returns after its toast, so only
                // one message shows per tap.
                if (StringUtils.isNull(warehouseId)){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"请选择仓库",Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isNull(areaId)){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"请选择区位监测点",Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"请选择时间",Toast.LENGTH_LONG).show();
                    return;
                }

                String currentTime = TimeBean.getCurrentTime();

                // A true result is taken to mean the start is after the end.
                boolean flag = TimeBean.compareDateTime(startTime,endTime);
                if (flag){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"开始时间不应在结束时间之后",Toast.LENGTH_LONG).show();
                    return;
                }
                long daysInterval = TimeBean.daysBetween(startTime,endTime);
                // A span of exactly 7 days is accepted; only more than 7 is rejected.
                if (daysInterval>7){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"查询时间间隔不能超过7天",Toast.LENGTH_LONG).show();
                    return;
                }

                // At least one of temperature or humidity must be checked.
                if (!hasWd && !hasHd){
                    Toast.makeText(ConditionSelectWarehouseThActivity.this,"请选择查询类型",Toast.LENGTH_LONG).show();
                    return;
                }

                if (!StringUtils.isNull(baseline)){
                    // The bounds are inclusive: -50 to 80 for temperature. Text that is not a
                    // whole number shows the range message. An empty field
                    // skips the check and is passed on empty.
                    if (toInt(baseline)<-50 || toInt(baseline)>80){
                        Toast.makeText(ConditionSelectWarehouseThActivity.this,"数值范围在-50至80之间",Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                if (!StringUtils.isNull(hline)){
                    // Humidity bounds are inclusive, 0 to 95, with the same empty and non-number
                    // handling as the temperature baseline.
                    if (toInt(hline)<0 || toInt(hline)>95){
                        Toast.makeText(ConditionSelectWarehouseThActivity.this,"数值范围在0至95之间",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,WareHouseTHDetailActivity_V19_3.class);
                intent.putExtra("warehouseName",warehouseName);
                intent.putExtra("warehouseId",warehouseId);
                intent.putExtra("areaId",areaId);
                // The interval is passed as the raw text typed, and may be empty.
                intent.putExtra("minutes",minutes);
                intent.putExtra("hasWd",hasWd);
                intent.putExtra("hasHd",hasHd);
                intent.putExtra("baseline",baseline);
                intent.putExtra("hline",hline);
                // These are the field values from the preset or the picker, with seconds included,
                // not the shortened on-screen text.
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                startActivity(intent);

            }
        });

        // 开始时间
        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(1);
            }
        });
        // 结束时间
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(2);
            }
        });
    }




    public void toReduceNum(View view){
        String minutes = minutesEt.getText().toString();
        if (!StringUtils.isNull(minutes)){
            // Stops at 0, so the value never goes negative here. An empty field is left unchanged.
            int _minute = Integer.valueOf(minutes);
            if (_minute>0)
            minutesEt.setText(String.valueOf(_minute-1));
        }
    }
    public void toAddNum(View view){
        String minutes = minutesEt.getText().toString();
        if (!StringUtils.isNull(minutes)){
            int _minute = Integer.valueOf(minutes);
            // No upper limit is applied here. An empty field is left unchanged.
            minutesEt.setText(String.valueOf(_minute+1));
        }
    }

    private void setTimeEt(int id,String dateTime){
        // 只显示分钟
        String subDateTime = dateTime.substring(0,dateTime.length()-3);
        // id 1 writes the start view; any other id writes the end view.
        if (id==1){
            startTimeEditText.setText(subDateTime);
        }else {
            endTimeEditText.setText(subDateTime);
        }
    }

    public void showTimeDialog(final int type){
        dDialog = new DatePickerDialog(ConditionSelectWarehouseThActivity.this, 3);
        String time = "";
        if (type == 1){
            time = startTime;
        }else {
            time = endTime;
        }
        // Only a full 19-character time reseeds the shared calendar; otherwise the picker opens on
        // whatever calendar already holds.
        if (!StringUtils.isNull(time) && time.length()==19){
            calendar =  TimeBean.converCalendar(time);
        }
        final View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btn_sure = (Button)view.findViewById(R.id.btn_datetime_sure);
        Button btn_cancle = (Button)view.findViewById(R.id.btn_datetime_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the confirmed calendar lets the next picker open on it.
                calendar = dDialog.getCalendar();
                String NewStartDate = dDialog.getDateTime();
                // A picked time is not compared with the other end here; order and span are
                // checked only when querying.
                if (type == 1){
                    startTime = NewStartDate;
                }else{
                    endTime = NewStartDate;
                }
                // The picked value also updates the shown text, but the radio group keeps its
                // current choice.
                setTimeEt(type,NewStartDate);
                dDialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel leaves startTime, endTime and the calendar unchanged.
                dDialog.dismiss();
            }
        });
    }

    /**
     * Overwrites any times picked earlier with the preset for timeId, and shows the custom picker
     * layout only for timeId 4.
     */
    public void setStartEndTime() {
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }

        String curTime = TimeBean.getCurrentDate();
        // Adding 0 minutes returns the current date in the helper's format; its day is used as the
        // end date.
        String nextTime = TimeBean.addMinuteRetFormat(curTime, 0);

        int addMinute = 0;
        if (timeId == 0) {// 今天
            selTime = "今天";
        } else if (timeId == 1) {// 昨天
            // Offsets are whole days in minutes: -1440 for yesterday, -2880 for three days, -10080
            // for custom.
            addMinute = -1 * 24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {// 三天内
            addMinute = -1 * 24 * 60 * 2;
            selTime = "3天内";
        } else if (timeId == 4) {// 自定义
            addMinute = -7 * 24 * 60;
            selTime = "自定义";
        }
        // Example for timeId 2: addMinute is -2880, so start is two days before today at 00:00:00
        // and end is today at 23:59:59. That spans three calendar days, today included.
        String startDate = TimeBean.addMinuteRetFormat(curTime, addMinute);
        if (timeId == 0){
            // The first 10 characters are taken as the date part, and the time of day is forced to
            // the start or end of that day.
            startTime = startDate.substring(0,10) + " 00:00:00";
            endTime = nextTime.substring(0,10) + " 23:59:59";
        }else if (timeId == 1){
            startTime = startDate.substring(0,10) + " 00:00:00";
            // Yesterday starts and ends on the same shifted day.
            endTime = startDate.substring(0,10) + " 23:59:59";
        }else if (timeId == 4) {
            startTime = startDate.substring(0, 10) + " 00:00:00";
            // Custom defaults to seven days back through the end of today; the user can then
            // change either end with the picker.
            endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
        }else {
            startTime = startDate.substring(0, 10) + " 00:00:00";
            endTime = nextTime.substring(0, 10) + " 23:59:59";
        }
        E6Log.printd("seTime:","startTime="+startTime +"==endTime=="+endTime);
        // Both views are refreshed so the shown range matches the new fields.
        setTimeEt(1,startTime);
        setTimeEt(2,endTime);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed selections change nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case SEL_WAREHOUSE:// 仓库
                    String warehouseName = data.getStringExtra("warehouseName");
                    // The warehouse ID comes back under the "warehouseCode" key.
                    String warehouseId = data.getStringExtra("warehouseCode");
                    warehouseNameTv.setText(warehouseName);
                    whoseIdTv.setText(warehouseId);
                    // The area choice is cleared because it was made for the previous warehouse; a
                    // new one is needed before querying.
                    areaNameTv.setText("");
                    areaIdsTv.setText("");
                    break;
                case SEL_AREA:// 区位监测点
                    // Missing counts read as 0. The label only summarizes, and the ID string is
                    // what the query sends.
                    int areaCnt = data.getIntExtra("areaCnt",0);
                    int pointCnt = data.getIntExtra("pointCnt",0);
                    String areaPointIds = data.getStringExtra("areaPointIds");
                    areaNameTv.setText("已选择"+areaCnt+"个区位,共"+pointCnt+"个监测点");
                    areaIdsTv.setText(areaPointIds);
                    break;
                default:
                    break;
            }

        }
        // Called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Bound to the back radio button through its click attribute.
     */
    public void toBack(View view) {
        this.onBackPressed();
    }

    // Text that is not a whole number, such as "-" or "2.5", reads as out of range.
    private int toInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            // Integer.MIN_VALUE is below both lower bounds, -50 and 0, so either range check
            // rejects it.
            return Integer.MIN_VALUE;
        }
    }
}
