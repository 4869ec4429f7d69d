/*
 * Collects the conditions for a driver temperature report and opens the report screen with them.
 * The conditions are a date range, a vehicle picked in VehicleSelectActivity and a loading order
 * picked in DriverOrderSelectActivity. The startTime and endTime fields are shared: the preset
 * radio buttons and the date picker dialog write them, and toSelOrder and toQuery read them. A
 * vehicle must be chosen before an order, and choosing a new vehicle clears the order.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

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
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class DriverOrderTempConditionSelectActivity extends BaseActivity {
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;
    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_title;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;
    /**
     * Holds the selected vehicle id as view text, set in onActivityResult; toSelOrder and toQuery
     * read the id back from this text, so an empty text means no vehicle is chosen yet.
     */
    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vechileIdTv;
    @ViewInject(id = R.id.tv_orderId)
    private TextView orderIdTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button rb_back;
    @ViewInject(click = "toSelStartTime", id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(click = "toSelEndTime", id = R.id.endTime)
    private TextView endTimeEditText;
    @ViewInject(click = "toSelOrder", id = R.id.tv_order_code)
    private TextView orderCodeTv;
    @ViewInject(click = "toSelCar", id = R.id.tv_vehicleName)
    private TextView vechileNameTv;

    @ViewInject(click = "toQuery", id = R.id.queryBtn)
    private Button queryBtn;


    /**
     * Last calendar parsed from a field or confirmed in the picker; it seeds the next dialog when
     * the field text is not a full 19-character date-time.
     */
    private Calendar calendar;
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * Preset range code: 0 today, 1 yesterday, 2 three days, 4 custom; the value 3 is never
     * assigned.
     */
    private int timeId = 0;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private DatePickerDialog dDialog;

    /**
     * Request codes that let onActivityResult tell the two picker results apart.
     */
    private final static int SEL_VECHILE = 0x1001;
    private final static int SEL_ORDER = 0x1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_temp_condition_select);
        initViews();
    }

    private void initViews() {
        tv_title.setText("司机温度打印");
        // Fires on every check change, including the programmatic one at the end of initViews, and
        // each case recomputes the range through setStartEndTime.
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
        // Must follow the listener registration: checking today fires the listener, which sets
        // timeId 0 and fills the initial start and end times.
        todayRad.setChecked(true);
    }


    /*****
     * 打开选择车辆的页面
     *******/
    public void toSelCar(View view) {
        Bundle mBundle = new Bundle();
        mBundle.putString("vehicleStr", "");
        mBundle.putString("vehicleType", "1");
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(this, VehicleSelectActivity.class);
        startActivityForResult(intent, SEL_VECHILE);
    }

    /*****
     * 跳转到选择装车单号页面
     **********/
    public void toSelOrder(View view) {
        // The vehicle id lives only in the view text, so the check blocks order selection until a
        // vehicle result has arrived.
        String vehicleId = vechileIdTv.getText().toString();
        if (StringUtils.isNull(vehicleId)) {
            ToastUtils.show(this, "请先选择车辆");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("vehicleId", vehicleId);
        // The current range is passed along together with the vehicle.
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.setClass(this, DriverOrderSelectActivity.class);

        startActivityForResult(intent, SEL_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, so the previous vehicle and order stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_VECHILE:
                    Bundle bl = data.getExtras();
                    String selVehicleId = bl.getString("vehicleId");
                    String selVehicleName = bl.getString("vehicleName");
                    vechileNameTv.setText(selVehicleName);
                    vechileIdTv.setText(selVehicleId);
                    // Clears the order code and id so that an order chosen earlier is not kept
                    // with a different vehicle.
                    orderCodeTv.setText("");
                    orderIdTv.setText("");
                    break;
                case SEL_ORDER:
                    // The order id and code go to separate views; toQuery later sends only the
                    // code.
                    String selOrderId = data.getStringExtra("orderId");
                    String selOrderName = data.getStringExtra("orderCode");

                    orderCodeTv.setText(selOrderName);
                    orderIdTv.setText(selOrderId);


                    break;
                default:
                    break;
            }
        }
        // Called for every result, including cancelled ones and unknown request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /****
     * 设置开始时间与截止时间
     ***/
    public void setStartEndTime() {
        // The custom time row is visible only for the custom choice; presets hide it, although the
        // times are still recomputed.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }

        // Offset in minutes from now for the start day; yesterday gives -1440 and three days gives
        // -2880, while today and custom keep 0 here.
        int startTimeMin = 0;
        String curTime = TimeUtils.getCurrentDate();
        String curEndTime = TimeUtils.addMinuteRetFormat(curTime, 0);
        if (timeId == 0) {
            selTime = "今天";
        } else if (timeId == 1) {
            startTimeMin = -24 * 60;
            selTime = "昨天";
        } else if (timeId == 2) {
            startTimeMin = -24 * 60 * 2;
            selTime = "3天内";
        }
        // The substring(0, 10) calls below keep the date part of this formatted time, and a fixed
        // time of day is then appended.
        String curStartTime = TimeUtils.addMinuteRetFormat(curTime, startTimeMin);
        if (timeId == 0) {
            startTime = curStartTime.substring(0, 10) + " 00:00:00";
            endTime = curEndTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            // Both ends come from the shifted time, so the range covers all of the previous day,
            // from 00:00:00 to 23:59:59.
            startTime = curStartTime.substring(0, 10) + " 00:00:00";
            endTime = curStartTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // Custom starts with a default of six days back at midnight through the end of today,
            // which is seven calendar days and within the ten-day limit.
            curStartTime = TimeUtils.addMinuteRetFormat(curTime, -6 * 24 * 60);
            startTime = curStartTime.substring(0, 10) + " 00:00:00";
            endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            startTime = curStartTime.substring(0, 10) + " 00:00:00";
            endTime = curEndTime.substring(0, 10) + " 23:59:59";
        }

        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    public void toSelStartTime(View view) {
        showDialog(startTimeEditText);
    }

    public void toSelEndTime(View view) {
        showDialog(endTimeEditText);
    }

    // 选择日期
    public void showDialog(final TextView textView) {
        // A new dialog is built on each call; the button listeners below read it through the
        // dDialog field.
        dDialog = new DatePickerDialog(this, 3);

        String dateTime = textView.getText().toString();
        // Only a full 19-character date-time is parsed; otherwise the dialog opens with the
        // previous calendar.
        if (!StringUtils.isNull(dateTime) && dateTime.length() == 19) {

            calendar = TimeUtils.converCalendar(dateTime);
        }
        View currentView = dDialog.show(calendar, hasTime, this.hasTimeStr);

        Button sureBtn = (Button) currentView.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) currentView.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());

                // Identity comparison picks which shared field follows the text view that opened
                // the dialog.
                if (textView == startTimeEditText) {
                    startTime = dDialog.getDateTime();
                } else if (textView == endTimeEditText) {
                    endTime = dDialog.getDateTime();
                }

                dDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    public void toQuery(View view) {
        // Checks run in a fixed order: times present, start not after end, span at most ten days,
        // vehicle, order. The first failure shows a toast and stops.
        if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
            Toast.makeText(DriverOrderTempConditionSelectActivity.this,
                    "请选择时间", Toast.LENGTH_LONG).show();
            return;
        } else if (TimeUtils.compareDateTime(startTime, endTime)) {
            Toast.makeText(DriverOrderTempConditionSelectActivity.this,
                    "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        // Spans over ten days are rejected; each preset range and the custom default fall under
        // this limit.
        if (TimeUtils.daysBetween(startTime, endTime) > 10) {
            Toast.makeText(DriverOrderTempConditionSelectActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
            return;
        }
        String vehicleId = vechileIdTv.getText().toString();
        String vehicleName = vechileNameTv.getText().toString();
        if (StringUtils.isNull(vehicleId)) {
            ToastUtils.show(this, "请选择车辆");
            return;
        }
        // The order code text, not the hidden order id, is what is sent as orderNo.
        String orderNo = orderCodeTv.getText().toString();
        if (StringUtils.isNull(orderNo)) {
            ToastUtils.show(this, "请选择装车单号");
            return;
        }
        Intent intent = new Intent(DriverOrderTempConditionSelectActivity.this,
                DriverOrderReportActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("vehicleName", vehicleName);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void toBack(View view) {
        // Behaves the same as the system back button.
        onBackPressed();
    }
}
