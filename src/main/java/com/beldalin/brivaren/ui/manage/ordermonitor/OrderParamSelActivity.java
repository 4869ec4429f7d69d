/*
 * Collects order-monitor filter parameters (a date range, an area picked in another screen, and an
 * order number) and hands them back to the caller as an activity result. Six checkboxes act as one
 * exclusive group through a shared listener. That listener fills the startTime and endTime fields
 * and copies them into the two date text views; the custom option also reveals a row whose text
 * views open a date picker. Area selection round-trips through SelectAreaActivity and lands in two
 * text views. toQuery reads everything back from the views, not the fields, checks the range with
 * TimeUtils, and finishes with RESULT_OK.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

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
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectAreaActivity;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 订单监控--筛选功能
 */
public class OrderParamSelActivity extends BaseActivity {
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * The six range checkboxes share checkedChangeListener, which keeps at most one of them
     * checked after any check event.
     */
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

    /**
     * These two views hold the dates that toQuery actually sends; presets write them through the
     * listener, and the date picker writes them directly.
     */
    @ViewInject(click = "selStartTime",id = R.id.tv_start_time)
    private TextView startTimeTv;
    @ViewInject(click = "selEndTime",id = R.id.tv_end_time)
    private TextView endTimeTv;
    @ViewInject(id = R.id.lay_sel_time)
    private LinearLayout selTimeLay;

    @ViewInject(click = "toSelArea", id = R.id.tv_area)
    private TextView areaNameTv;
    /**
     * Holds the id returned by SelectAreaActivity so toQuery can read it back; areaNameTv shows
     * the matching name.
     */
    @ViewInject(id = R.id.tv_area_id)
    private TextView areaIdTv;
    @ViewInject(id = R.id.et_order_no)
    private EditText orderNoEt;

    @ViewInject(click = "toReset", id = R.id.btn_reset)
    private Button resetBtn;
    @ViewInject(click = "toQuery", id = R.id.btn_query)
    private Button queryBtn;

    /**
     * Request code for the area picker, matched against requestCode in onActivityResult.
     */
    private static final int SEL_AREA_POSITION = 0x1002;

    /**
     * By default both ends of the range are the first ten characters of
     * TimeUtils.getCurrentTime(), so start and end are equal on a fresh screen.
     */
    private String startTime  = TimeUtils.getCurrentTime().substring(0, 10);
    private String endTime  = TimeUtils.getCurrentTime().substring(0,10);
    private String orderNo  = "";

    private DatePickerDialog dDialog;
    /**
     * Null until the first confirm in the picker; afterwards it keeps the last confirmed value and
     * is passed to every later dialog, whether it is opened for the start field or the end field.
     */
    private Calendar calendar;        //当前时间
    /**
     * Passed unchanged to every date picker together with the title text below; nothing in this
     * class changes either value.
     */
    private Boolean hasTime = false;
    private String hasTimeStr = "日期与时间选择";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_monitor_search_param);
        initViews();
    }

    public void initViews(){
        titleTv.setText("订单筛选");

        // All six checkboxes use the same listener, which switches on the view id, so a new option
        // needs its own case there.
        todayChk.setOnCheckedChangeListener(checkedChangeListener);
        yestodayChk.setOnCheckedChangeListener(checkedChangeListener);
        day7Chk.setOnCheckedChangeListener(checkedChangeListener);
        day10Chk.setOnCheckedChangeListener(checkedChangeListener);
        day30Chk.setOnCheckedChangeListener(checkedChangeListener);
        dayCustomChk.setOnCheckedChangeListener(checkedChangeListener);

        // The text views start with the field defaults, so a query works even if no checkbox is
        // touched.
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
    }

    public void toSelArea(View view){
        Intent intent = new Intent(this, SelectAreaActivity.class);
        // isAddressShow is passed as false to the area picker; its result comes back to
        // onActivityResult under SEL_AREA_POSITION.
        intent.putExtra("isAddressShow", false);
        this.startActivityForResult(intent, SEL_AREA_POSITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 回显目的地
        if (RESULT_OK == resultCode) {
            // Only RESULT_OK results reach this switch, so data is read without a null check; a
            // cancelled area pick leaves the previous area in place.
            switch (requestCode) {
                case SEL_AREA_POSITION:
                     String id=data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    areaNameTv.setText(name);
                    areaIdTv.setText(id);
                    break;
            }
        }
    }

    /**
     * 重置
     * @param view
     */
    public void toReset(View view){
        areaNameTv.setText("");
        areaIdTv.setText("");
        orderNoEt.setText("");
        // Resets the range by checking today, which lets the listener refill the dates; if today
        // is already checked, no change event fires and the date text views keep their current
        // content.
        todayChk.setChecked(true);
    }
    /**
     * 查询
     * @param view
     */
    public void toQuery(View view){
        // These locals shadow the fields of the same names, so the query uses what the text views
        // show, which covers both preset ranges and picker dates.
        String startTime  = startTimeTv.getText().toString();
        String endTime  = endTimeTv.getText().toString();
        String orderNo  = orderNoEt.getText().toString();
        String areaId  = areaIdTv.getText().toString();

        // When compareDateTime1 returns true for this pair, the toast is shown and the screen
        // stays open with no result set.
        if(TimeUtils.compareDateTime1(startTime,endTime)){
            ToastUtils.show(this,"起始时间不能大于结束时间");
            return;
        }
        // The result extras use these four keys; orderNo and areaId are sent as empty strings when
        // nothing was entered or picked.
        Intent intent = new Intent();
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("areaId",areaId);

        setResult(RESULT_OK,intent);
        finish();
    }

    public void selStartTime(View view){
        showDialog(startTimeTv);
    }

    public void selEndTime(View view){
        showDialog(endTimeTv);
    }

    /**
     * Builds a new dialog on each call and binds its confirm button to the given text view, so the
     * same method serves both the start and end fields.
     */
    public void showDialog(TextView tv) {
        dDialog = new DatePickerDialog(this);
        View noticeDialog = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sure = (Button) noticeDialog.findViewById(R.id.btn_datetime_sure);
        Button cancel = (Button) noticeDialog.findViewById(R.id.btn_datetime_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the confirmed calendar before writing the text, so the next dialog opened,
                // for either field, receives this value.
                calendar = dDialog.getCalendar();
                tv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }


    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Only checking events are handled. The setChecked(false) calls inside each case
            // re-enter this listener with b false and do nothing, and tapping the active box to
            // uncheck it leaves the dates unchanged.
            if (b) {
                switch (compoundButton.getId()) {
                    case R.id.chk_today:
                        todayChk.setChecked(true);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        // Today: both ends become the first ten characters of the current time,
                        // and the custom row is hidden.
                        startTime = TimeUtils.getCurrentTime().substring(0,10);
                        endTime = TimeUtils.getCurrentTime().substring(0,10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_yestoday:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(true);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        // Yesterday: both ends are the current date shifted by -1 day via
                        // addDayFormatDate.
                        startTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1);
                        endTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day7:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(true);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        // Example: choosing seven days sets start to the current date shifted by
                        // -7 and end to today; the 10-day and 30-day cases differ only in the
                        // offset.
                        startTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -7);
                        endTime = TimeUtils.getCurrentTime().substring(0,10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day10:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(true);
                        day30Chk.setChecked(false);
                        dayCustomChk.setChecked(false);
                        startTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -10);
                        endTime = TimeUtils.getCurrentTime().substring(0,10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.chk_day30:
                        todayChk.setChecked(false);
                        yestodayChk.setChecked(false);
                        day7Chk.setChecked(false);
                        day10Chk.setChecked(false);
                        day30Chk.setChecked(true);
                        dayCustomChk.setChecked(false);
                        startTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -30);
                        endTime = TimeUtils.getCurrentTime().substring(0,10);
                        selTimeLay.setVisibility(View.GONE);
                        break;
                    // Custom leaves the fields untouched and only shows the picker row, so the
                    // lines after the switch reset both views to the last preset range; the user
                    // then edits them through the picker.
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
                // Runs for every checked option, including custom, and overwrites any dates picked
                // earlier.
                startTimeTv.setText(startTime);
                endTimeTv.setText(endTime);
            }
        }
    };
    /**
     * Wired to the back button through ViewInject; no result is set on this path.
     */
    public void toBack(View view){
        onBackPressed();
    }
}
