/*
 * Gathers the query settings for a device's track history and opens HistoryActivity with them. The
 * user can pick a device on EquipSelectQueryActivity, enter an optional plate number and choose a
 * time window. Each radio button sets timeId, and setStartEndTime turns timeId into startTime and
 * endTime and writes both into the two time views. Tapping a time view opens a date-time picker
 * that updates both the view and its matching field. The query checks the order of the two times
 * before it opens the history screen.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.ActivityBloockQueryBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipSelectQueryActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

/**
 * 追货宝首页——设备查询
 */
public class BloockQueryActivity extends BaseBindActivity<ActivityBloockQueryBinding> implements View.OnClickListener{
    private static final String TAG = "BloockQueryActivity";

    /**
     * Replaced by a new picker each time showDialog runs; the button listeners read it back.
     */
    private DatePickerDialog dDialog;
    private String startTime = "";
    private String endTime = "";
    /**
     * Holds the last chosen or parsed time, so the picker opens there when the view's text cannot
     * be parsed.
     */
    private Calendar calendar;

    /**
     * Set to 0 for today, 1 for yesterday, 2 for the two days before through today, and 4 for a
     * custom range.
     */
    private int timeId = 0;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private static final int REQUEST_ACTIVITY_EQUIP = 100;
    /**
     * Stays empty until a device is picked, and is then sent as the "code" extra.
     */
    private String mEquipCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is read; a cancelled pick keeps the earlier device.
        if (requestCode == REQUEST_ACTIVITY_EQUIP && Activity.RESULT_OK == resultCode) {
            //选择设备后回调的信息
            mEquipCode= data.getStringExtra("equipCode");
            mViewBinding.tvBloock.setText(mEquipCode);
        }
    }

    private void initUI() {
        mViewBinding.llBloockSelect.setOnClickListener(this);
        // This runs before the listener is attached, so it fires no callback; initData sets the
        // matching range.
        mViewBinding.rbThirdDay.setChecked(true);
        mViewBinding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_today:
                        timeId = 0;
                        setStartEndTime();
                        break;
                    case R.id.rb_yestoday:
                        timeId = 1;
                        setStartEndTime();
                        break;
                    case R.id.rb_third_day:
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rb_custom:
                        timeId = 4;
                        setStartEndTime();
                        break;
                }
            }
        });
        mViewBinding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opening the picker syncs the stored value with the displayed text. If the
                // picker is cancelled, that value stays.
                startTime = mViewBinding.tvStartTime.getText().toString();
                showDialog(mViewBinding.tvStartTime);
            }
        });

        mViewBinding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                endTime = mViewBinding.tvEndTime.getText().toString();
                showDialog(mViewBinding.tvEndTime);
            }
        });

    }

    private void initData() {
        timeId = 2;
        setStartEndTime();
    }

    public void onClickBack(View view) {
        onBackPressed();
    }
    /**
     * 查询设备信息
     */
    public void onClickQuery(View view) {
        // Stops here when compareDateTime returns true, which this screen reports as the start
        // falling after the end.
        if (TimeUtils.compareDateTime(startTime, endTime)) {
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        navigateToHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bloock_select:
                navigateToEquip();
                break;
        }
    }

    /**
     * 选择设备信息
     */
    private void navigateToEquip() {
        Intent intent = new Intent(this, EquipSelectQueryActivity.class);
        // Passes type "3" to the selection screen, which returns the chosen code as "equipCode".
        intent.putExtra("type","3");
        startActivityForResult(intent, REQUEST_ACTIVITY_EQUIP);
    }

    /**
     * 查询设备轨迹信息
     */
    private void navigateToHistory(){
        Intent intent = new Intent(this, HistoryActivity.class);
        // The plate is trimmed and may be empty; the device code may also be empty.
        intent.putExtra("vehicle", mViewBinding.etLicense.getText().toString().trim());
        intent.putExtra("code", mEquipCode);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void setStartEndTime() {
        // Only the custom range shows the date row for editing; the preset ranges hide it.
        if (4 == timeId) {
            mViewBinding.llDate.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llDate.setVisibility(View.GONE);
        }

        String nowDateTime = TimeUtils.getCurrentDate();
        String nowTmp    = TimeUtils.addMinuteRetFormat(nowDateTime,0);
        int nowMinute    = 0;
        // Each offset is in minutes, so 1440 is one day and 2880 is two days; custom and today use
        // no offset.
        switch (timeId) {
            case 1: // 昨天
                nowMinute = -1440;
                break;
            case 2: // 前日
                nowMinute = -2880;
                break;
            default: // 今日
                nowMinute = 0;
                break;
        }

        // Only the first ten characters, the date part, are used below, and a fixed start or end
        // time is added to them.
        String tmpStartTime = TimeUtils.addMinuteRetFormat(nowDateTime,nowMinute);

        if (0 == timeId) {
            startTime = tmpStartTime.substring(0, 10) + " 00:00:00";
            endTime = nowTmp.substring(0,10) + " 23:59:59";
        } else if (1 == timeId) {
            startTime = tmpStartTime.substring(0, 10) + " 00:00:00";
            endTime = tmpStartTime.substring(0,10) + " 23:59:59";
        } else if (4== timeId){                 //自定义
            startTime = TimeUtils.getCurrentTime().substring(0,10) + " 00:00:00";
            endTime = TimeUtils.getCurrentTime().substring(0,10) + " 23:59:59";
        } else {
            startTime = tmpStartTime.substring(0, 10) + " 00:00:00";
            endTime = nowTmp.substring(0,10) + " 23:59:59";
        }

        E6Log.d("seTime:","startTime="+startTime+"=="+ "endTime==" +endTime);

        // Both times are also written to the views, because the time-view click handlers read them
        // back from there.
        mViewBinding.tvStartTime.setText(startTime);
        mViewBinding.tvEndTime.setText(endTime);
    }

    public void showDialog(final TextView textView) {
        dDialog = new DatePickerDialog(this, 3);
        String strDate = textView.getText().toString();
        // Only non-empty text of exactly 19 characters is parsed; otherwise the previous calendar
        // is passed, and that may still be null on first use.
        if (!StringUtils.isNull(strDate) && strDate.length()==19) {
            calendar = TimeUtils.converCalendar(strDate);
        }
        View timepickerview = dDialog.show(calendar,hasTime,hasTimeStr);
        Button btn_datetime_sure = (Button) timepickerview.findViewById(R.id.btn_datetime_sure);
        Button btn_datetime_cancel = (Button) timepickerview.findViewById(R.id.btn_datetime_cancel);
        btn_datetime_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                // Compares the views to decide which field gets the new time, so one method serves
                // both views.
                if (textView.equals(mViewBinding.tvStartTime)) {
                    startTime = dDialog.getDateTime();
                } else {
                    endTime = dDialog.getDateTime();
                }
                dDialog.dismiss();
            }
        });
        btn_datetime_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves both the text and the stored field as they were.
                dDialog.dismiss();
            }
        });
    }

}
