/*
 * Collects the conditions for a driver loading-order temperature report: a time range, a vehicle
 * and one of that vehicle's orders. It then opens DriverOrderReportActivity with them. The radio
 * group sets timeId, and setStartEndTime turns timeId into startTime and endTime. The custom
 * option also shows two pickers, whose confirm overwrites those fields through showDialog. Vehicle
 * and order come from child activities started for result. onActivityResult writes their ids and
 * names into text views. An order can be picked only after a vehicle, and picking a new vehicle
 * clears the order. toQuery checks everything before starting the report.
 */
package com.beldalin.brivaren.report.driver_order_temperature;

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
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 司机装车单温度查询条件选择
 */
public class DriverOrderTempConditionSelectActivity extends MyBaseActivity {

    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;// 日期选择
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;// 今天
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;// 昨天
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;// 3天内
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;// 自定义时间
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;// 自定义时间布局
    @ViewInject(id = R.id.startTime, click = "toSelStartTime")
    private TextView startTimeEditText;// 开始时间选择
    @ViewInject(id = R.id.endTime, click = "toSelEndTime")
    private TextView endTimeEditText;// 结束时间选择

    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vechileIdTv;// 车辆Id显示
    @ViewInject(id = R.id.tv_vehicleName, click = "toSelCar")
    private TextView vechileNameTv;// 车辆名称显示
    @ViewInject(id = R.id.tv_order_code, click = "toSelOrder")
    private TextView orderCodeTv;// 装车单编号
    @ViewInject(id = R.id.tv_orderId)//不显示，主要上传订单ID
    private TextView orderIdTv;// 装车单Id

    @ViewInject(id = R.id.queryBtn, click = "toQuery")
    private Button queryBtn;// 执行查询动作

    /**
     * Shared by both pickers: it seeds the dialog and is replaced on each confirm.
     */
    private Calendar calendar;
    /**
     * The radio listener assigns only 0 (today), 1 (yesterday), 2 (three days) and 4 (custom).
     */
    private int timeId = 0;// 时间数量索引Id
    /**
     * startTime and endTime hold the range that is sent on. They are written by setStartEndTime
     * and by picker confirms, and read by toSelOrder and toQuery.
     */
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    private DatePickerDialog dDialog;// 自定义时间选择框
    /**
     * hasTime and hasTimeStr are passed to dDialog.show for each picker.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    // 车辆选择
    private final static int SEL_VECHILE = 0x1001;
    // 装车单选择
    private final static int SEL_ORDER = 0x1002;

    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_title;// 标题栏文字
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button rb_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_temp_condition_select);
        initViews();
    }

    //初始化页面
    private void initViews() {
        tv_title.setText("司机温度打印");
        // 添加选择改变事件
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_today: // 今天
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rad_yestoday: // 昨天
                        timeId = 1;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day: // 3天内
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom: // 自定义
                        timeId = 4;
                        setStartEndTime();
                        break;
                    default:
                        break;
                }
            }
        });

        // Called after the listener is attached, so the check change it causes can run
        // setStartEndTime and fill today's range when the screen opens.
        todayRad.setChecked(true);
    }

    /**
     * 选择车辆
     *
     * @param view
     */
    public void toSelCar(View view) {
        Bundle bu = new Bundle();
        bu.putString("vehicleStr", "");
        bu.putString("vehicleType", "1");//单选
        Intent insel = new Intent();
        insel.putExtras(bu);
        insel.setClass(this, VehicleSelectActivity.class);
        startActivityForResult(insel, SEL_VECHILE);
    }

    /**
     * 选择装车单
     *
     * @param view
     */
    public void toSelOrder(View view) {
        // An empty vehicle id means no vehicle has been picked, and the order list needs one.
        if (StringUtils.isNull(vechileIdTv.getText().toString())) {
            ToastUtils.show(DriverOrderTempConditionSelectActivity.this,
                    "请先选择车辆");
            return;
        }
        Intent intent = new Intent();
        String vehicleId = vechileIdTv.getText().toString();
        intent.putExtra("vehicleId", vehicleId);
        // The current range is passed so the server lists orders inside it. Changing the range
        // later does not clear an order that was already chosen.
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.setClass(this, DriverOrderSelectActivity.class);
        startActivityForResult(intent, SEL_ORDER);
    }

    // 获取车辆选择或装车单选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SEL_VECHILE:// 车辆选择
                if (resultCode == RESULT_OK) {
                    // data is only read when the child returned RESULT_OK.
                    String _id = data.getExtras().getString("vehicleId");
                    String _name = data.getExtras().getString("vehicleName");
                    vechileNameTv.setText(_name);
                    vechileIdTv.setText(_id);

                    orderCodeTv.setText("");// 重新选择车辆后清空装车单及其Id
                    orderIdTv.setText("");
                }
                break;
            case SEL_ORDER:// 装车单选择
                if (resultCode == RESULT_OK) {
                    String _orderId = data.getStringExtra("orderId");
                    String _orderCode = data.getStringExtra("orderCode");
                    orderCodeTv.setText(_orderCode);
                    orderIdTv.setText(_orderId);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取选中的时间段
    public void setStartEndTime() {
        // Only the custom option shows the pickers, but the start and end texts below are
        // refreshed for every option.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        String strCurTime = TimeBean.getCurrentDate();
        // A zero-minute offset just gives the current time in the same string format as the start
        // time.
        String endTime = TimeBean.addMinuteRetFormat(strCurTime, 0);

        // 开始时间
        int offset = 0;
        if (timeId == 0) {
            // todayRad
            offset = 0;
            selTime = "今天";
        } else if (timeId == 1) { // 昨天 开始 结束时间为昨天 00:00:00 -- 23:59:59
            // yestoDayRad
            offset = -24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {
            // thirdDayRad
            offset = -2 * 24 * 60;
            selTime = "3天内";
        } else {
            offset = 0;
        }
        String startTime = TimeBean.addMinuteRetFormat(strCurTime, offset);
        if (timeId == 0) {// 今天
            // substring(0, 10) keeps the date part of the 19-character date-time string, and fixed
            // times are appended to it.
            startTime = startTime.substring(0, 10) + " 00:00:00";
            endTime = endTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            startTime = startTime.substring(0, 10) + " 00:00:00";
            // The end is built from the start's date, so on day D yesterday runs from D-1 00:00:00
            // to D-1 23:59:59.
            endTime = startTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // 自定义默认开始时间往前推6天 结束时间为今天结束
            startTime = TimeBean.addMinuteRetFormat(strCurTime, -6 * 24 * 60).substring(0, 10)
                    + " 00:00:00";
            endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            // Reached for timeId 2: the offset of -2880 gives D-2 00:00:00 to D 23:59:59.
            startTime = startTime.substring(0, 10) + " 00:00:00";
            endTime = endTime.substring(0, 10) + " 23:59:59";
        }
        E6Log.printd("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        // The locals shadow the fields, so the result is copied over here.
        this.startTime = startTime;
        this.endTime = endTime;
        startTimeEditText.setText(this.startTime);// 默认开始时间
        endTimeEditText.setText(this.endTime);// 默认结束时间
    }

    // 开始时间选择
    public void toSelStartTime(View view) {
        showDialog(startTimeEditText);
    }

    // 结束时间选择
    public void toSelEndTime(View view) {
        showDialog(endTimeEditText);
    }

    // 显示时间选择框
    public void showDialog(final TextView textView) {
        dDialog = new DatePickerDialog(this, 3);
        String curGetTime = textView.getText().toString();
        // Only a full 19-character text reseeds calendar. Otherwise the dialog gets whatever
        // calendar already holds, which is null if nothing has set it yet.
        if (!StringUtils.isNull(curGetTime) && curGetTime.length() == 19) {// 时间格式完整（19位）时才回显
            calendar = TimeBean.converCalendar(curGetTime);
        }

        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btnsure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btncancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
        btnsure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 赋值给Calendar
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                // Compares references to choose the field that belongs to the view that opened the
                // dialog.
                if (textView == startTimeEditText) {
                    startTime = dDialog.getDateTime();
                } else if (textView == endTimeEditText) {
                    endTime = dDialog.getDateTime();
                }
                dDialog.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 进行查询验证
     *
     * @param v
     */
    public void toQuery(View v) {
        // 判断时间是否为空
        if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
            // The checks run in this order, and the first one that fails stops the query with a
            // message.
            Toast.makeText(this, "请选择时间", Toast.LENGTH_LONG).show();
            return;
        }
        // 判断开始时间是否在结束时间之后
        if (TimeBean.compareDateTime(startTime, endTime)) {
            // TimeBean.compareDateTime returning true is treated as the start being after the end.
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        // 判断时间间隔是否超过10天
        if (TimeBean.daysBetween(startTime, endTime) > 10) {
            // The gap is measured by TimeBean.daysBetween, and anything over 10 is refused.
            Toast.makeText(this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
            return;
        }
        // 判断车辆是否选择
        String vechileId = vechileIdTv.getText().toString();
        String vechileName = vechileNameTv.getText().toString();
        if (StringUtils.isNull(vechileId)) {
            ToastUtils.show(DriverOrderTempConditionSelectActivity.this, "请选择车辆");
            return;
        }
        // 判断装车单是否选择
        String tvWhNo = orderCodeTv.getText().toString();
        if (StringUtils.isNull(tvWhNo)) {
            ToastUtils.show(DriverOrderTempConditionSelectActivity.this, "请选择装车单号");
            return;
        }
        // The report gets the displayed order code as orderNo. DriverOrderSelectActivity sets the
        // code and the id to the same taskId, so they match.
        Intent intent = new Intent(this, DriverOrderReportActivity.class);
        intent.putExtra("vehicleId", vechileId);
        intent.putExtra("vehicleName", vechileName);
        intent.putExtra("orderNo", tvWhNo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    // 返回
    public void toBack(View v) {
        this.onBackPressed();
    }
}
