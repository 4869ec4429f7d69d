/*
 * A filter screen for an order list: the user picks an area on another screen, types an order
 * number and chooses a date range. The range comes from six checkboxes that act as one choice, or
 * from start and end dates picked in a wheel date dialog. Whichever way the dates are set, they
 * end up in two text views, and toQuery reads those views rather than the startTime and endTime
 * fields. Unless TimeBean.compareDateTime1 returns true, toQuery sends the four values back to the
 * caller as extras with RESULT_OK.
 */
package com.beldalin.brivaren.order_monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.nav_guid.LogisticsAreaSelectActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class OrderParamSelActivity extends MyBaseActivity {
    //选择区域请求标识
    private static final int SEL_AREA_POSITION = 0x1002;

    /**
     * The click attribute names the public method, taking a View, that handles a tap, so renaming
     * any handler below also means editing its annotation.
     */
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toSelArea", id = R.id.tv_area)
    private TextView areaNameTv;
    /**
     * Holds the selected area id as text; toQuery reads it from here, so this view is the only
     * store of the id.
     */
    @ViewInject(id = R.id.tv_area_id)
    private TextView areaIdTv;
    @ViewInject(id = R.id.et_order_no)
    private EditText orderNoEt;
    @ViewInject(id = R.id.chk_today)
    private CheckBox todayChk;
    @ViewInject(id = R.id.chk_yestoday)
    private CheckBox yestodayChk;
    @ViewInject(id = R.id.chk_day7)
    private CheckBox day7Chk;
    @ViewInject(id = R.id.chk_day10)
    private CheckBox day10Chk;
    @ViewInject(id = R.id.chk_day30)
    private CheckBox day30Chk;
    @ViewInject(id = R.id.chk_day_custom)
    private CheckBox dayCustomChk;
    @ViewInject(id = R.id.lay_sel_time)
    private LinearLayout selTimeLay;
    @ViewInject(id = R.id.tv_start_time, click = "selStartTime")
    private TextView startTimeTv;
    @ViewInject(id = R.id.tv_end_time, click = "selEndTime")
    private TextView endTimeTv;
    @ViewInject(click = "toQuery", id = R.id.btn_query)
    private Button queryBtn;
    @ViewInject(click = "toReset", id = R.id.btn_reset)
    private Button resetBtn;

    //开始时间与结束时间默认为今天
    private String startTime = TimeBean.getCurrentTime().substring(0, 10);
    /**
     * Both dates start as the first ten characters of the current time string, the same cut the
     * listener uses for "today", so the initial text matches the today preset.
     */
    private String endTime = TimeBean.getCurrentTime().substring(0, 10);

    private String orderNo = "";
    private DatePickerDialog dDialog;//日期选择器
    /**
     * Null until the first confirmed pick; both the start and end pickers share it, so either
     * dialog opens at the last date confirmed in either one.
     */
    private Calendar calendar;
    private Boolean hasTime = false;
    private String hasTimeStr = "日期与时间选择";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_monitor_search_param);
        //添加到Activity堆栈
        ActivityManager.getScreenManager().pushActivity(this);
        // Listeners are attached only after the layout is set, and no checkbox is checked at this
        // point.
        initViews();
    }

    public void initViews() {
        titleTv.setText("订单筛选");
        todayChk.setOnCheckedChangeListener(checkedChangeListener);
        yestodayChk.setOnCheckedChangeListener(checkedChangeListener);
        day7Chk.setOnCheckedChangeListener(checkedChangeListener);
        day10Chk.setOnCheckedChangeListener(checkedChangeListener);
        day30Chk.setOnCheckedChangeListener(checkedChangeListener);
        dayCustomChk.setOnCheckedChangeListener(checkedChangeListener);
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
    }

    //各种时间选择事件监听
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored. The setChecked(false) calls below re-enter this listener
            // with isChecked false and do nothing, and setChecked(true) on the box already checked
            // fires no event. Tapping a checked box unchecks it and leaves all six unchecked with
            // the dates unchanged.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.chk_today:
                        todayChk.setChecked(true);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        startTime = TimeBean.getCurrentTime().substring(0, 10);
                        endTime = TimeBean.getCurrentTime().substring(0, 10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_yestoday:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(true);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        // Yesterday uses the same date, one day before the current date, for both
                        // ends.
                        startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1);
                        endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day7:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(true);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        // Start is seven days back and end is today, so the range covers eight
                        // calendar days counted inclusively.
                        startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -7);
                        endTime = TimeBean.getCurrentTime().substring(0, 10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day10:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(true);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -10);
                        endTime = TimeBean.getCurrentTime().substring(0, 10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day30:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(true);
                        dayCustomChk.setChecked(false);
                        startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -30);
                        endTime = TimeBean.getCurrentTime().substring(0, 10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    // Custom leaves startTime and endTime as the last preset set them and only
                    // shows the picker row. Dates picked there are written straight into the text
                    // views and never into these fields.
                    case R.id.chk_day_custom:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(true);
                        selTimeLay.setVisibility(View.VISIBLE);
                        break;
                }
                // These text views are what toQuery sends. For custom they show the last preset's
                // dates until the user picks new ones.
                startTimeTv.setText(startTime);
                endTimeTv.setText(endTime);
            }
        }
    };

    /**
     * isAddressShow is passed as false to the area screen; its reply arrives in onActivityResult
     * under SEL_AREA_POSITION.
     */
    public void toSelArea(View view) {
        Intent it = new Intent(this, LogisticsAreaSelectActivity.class);
        it.putExtra("isAddressShow", false);
        startActivityForResult(it, SEL_AREA_POSITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, so the earlier area name and id stay as they
        // were.
        if (RESULT_OK == resultCode) {
            if (requestCode == SEL_AREA_POSITION) {
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                areaNameTv.setText(name);
                areaIdTv.setText(id);
            }
        }
    }

    /**
     * Checking today lets the listener reset the dates, hide the picker row and uncheck the other
     * boxes when today was not already checked.
     */
    public void toReset(View view) {
        areaNameTv.setText("");
        areaIdTv.setText("");
        orderNoEt.setText("");
        todayChk.setChecked(true);
    }

    /**
     * An area id or order number that was never filled in is sent as an empty string.
     */
    public void toQuery(View view) {
        String start = startTimeTv.getText().toString();
        String end = endTimeTv.getText().toString();
        String orderNo = orderNoEt.getText().toString();
        String areaId = areaIdTv.getText().toString();
        // A true result means the start is later than the end. The toast is shown and the screen
        // stays open with nothing returned.
        if (TimeBean.compareDateTime1(start, end)) {
            //开始时间不能大于结束时间
            ToastUtils.show(this, "起始时间不能大于结束时间");
        } else {
            Intent it = new Intent();
            it.putExtra("startTime", start);
            it.putExtra("endTime", end);
            it.putExtra("orderNo", orderNo);
            it.putExtra("areaId", areaId);
            // The result must be set before finish so the caller receives these extras.
            setResult(RESULT_OK, it);
            finish();
        }
    }

    public void selStartTime(View view) {
        showDialog(startTimeTv);
    }

    public void selEndTime(View view) {
        showDialog(endTimeTv);
    }

    /**
     * A new dialog is built on every tap. show returns its view so the sure and cancel buttons can
     * be found and wired up. tv is the text view that the confirmed date is written into.
     */
    public void showDialog(final TextView tv) {
        dDialog = new DatePickerDialog(this);
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        // 确定
        Button btnSure = (Button) view.findViewById(R.id.btn_datetime_sure);
        // 取消
        Button btnCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
        // 确定事件
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the calendar here makes the next dialog open at this date, whichever of
                // the two fields it is for.
                calendar = dDialog.getCalendar();// 获取日期对象，供下次打开默认选中此时间
                // Only the text view is updated; startTime and endTime keep their preset values.
                tv.setText(dDialog.getDateTime());
                // 关闭对话框
                dDialog.dismiss();
            }
        });
        // 取消事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel changes neither the text view nor the stored calendar.
                dDialog.dismiss();
            }
        });

    }

    /**
     * No setResult is called on this path, so none of the filter values go back to the caller.
     */
    public void toBack(View view) {
        onBackPressed();
    }
}
