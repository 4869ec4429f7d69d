/*
 * Lets the user edit up to five start/end time windows plus a duration in seconds, then hands them
 * back to the launching activity. start() passes the current windows and duration as extras and
 * launches for a result. onCreate reads them and builds a ChangeTimeSettingAdapter over a fresh
 * row list. Row taps call back here to open a time picker, which writes into the adapter's list.
 * Confirm returns the list only when the duration is an integer from 1 to 3600.
 */
package com.beldalin.brivaren.carchanges.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.carchanges.adapter.ChangeTimeSettingAdapter;
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChangeTimeSettingActivity extends MyBaseActivity {

    /**
     * Request code passed by start(), so the caller can match this screen's result.
     */
    public static final int TIME_SETTING =0;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.setting_xlistview)
    MyListView listview;

    @ViewInject(id = R.id.setting_timeEt)
    EditText timeEt;

    @ViewInject(id = R.id.setting_sureBtn,click = "onClick")
    Button sureBtn;


    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;

    @ViewInject(id = R.id.setting_addIv, click = "onClick")
    ImageView addIv;

    private List<ChangeTimeSettingBean> timeList;

    private ChangeTimeSettingAdapter adapter;

    private Calendar calendar;
    private DatePickerDialog startDateDialog;
    private String continueTime;
    private String changeTime;


    /**
     * The list is cast to Serializable for the extra, so callers must pass a serializable List
     * such as ArrayList.
     */
    public static void start(Activity context, List<ChangeTimeSettingBean> timeList,String continueTime){
        Intent intent = new Intent(context,ChangeTimeSettingActivity.class);
        intent.putExtra("continueTime",continueTime);
        intent.putExtra("timeList",(Serializable) timeList);
        context.startActivityForResult(intent,TIME_SETTING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changetimesetting);

        // Must run before initViews, which reads continueTime and timeList.
        initGetIntent();
        initViews();

    }

    private void initGetIntent(){
        continueTime = getIntent().getStringExtra("continueTime");
        timeList = (List<ChangeTimeSettingBean>)getIntent().getSerializableExtra("timeList");
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_changes_time_setting));
        timeEt.setText(continueTime);

        // Rows go into a new list, so adding or removing rows never touches timeList. A null or
        // empty timeList yields one blank row, which the adapter shows as 00:00:00 to 23:59:59.
        List<ChangeTimeSettingBean> list = new ArrayList<>();

        if(timeList!=null&&timeList.size()!=0){
            list.addAll(timeList);
        }else{
            list.add(new ChangeTimeSettingBean());
        }
        adapter = new ChangeTimeSettingAdapter(this,list, new ChangeTimeSettingAdapter.onItemViewClickListener() {
            @Override
            public void chooseStartTime(int position, String startTime) {
                // Empty times fall back to the same defaults the adapter displays, so the picker
                // opens on the value the row shows. The last argument picks the field: 0 for
                // start, 1 for end.
                initPickerTime(position,TextUtils.isEmpty(startTime)?"00:00:00":startTime,0);
            }

            @Override
            public void chooseEndTime(int position, String endTime) {
                initPickerTime(position,TextUtils.isEmpty(endTime)?"23:59:59":endTime,1);
            }

            @Override
            public void delete(int position) {
                // Removing shifts later rows down. notifyDataSetChanged rebinds every row, so each
                // delete icon gets its new position.
                adapter.getList().remove(position);
                adapter.notifyDataSetChanged();
                addIv.setVisibility(adapter.getList().size()<5?View.VISIBLE:View.GONE);
            }
        });

        listview.setAdapter(adapter);
        // The add icon is visible only below five rows, which caps the list at five windows.
        addIv.setVisibility(list.size()<5?View.VISIBLE:View.GONE);
    }

    /**
     * Opens an HH:mm:ss picker preset to time. On confirm, the picked value goes to the start
     * (type 0) or end (any other type) of the row at position, captured when the picker opened.
     */
    private void initPickerTime(final int position, String time, final int type) {
        calendar = Calendar.getInstance();

        startDateDialog = new DatePickerDialog(ChangeTimeSettingActivity.this,4,time,"HH:mm:ss");
        View view = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
        Button sureButton=(Button) view.findViewById(R.id.btn_datetime_sure);
        Button cancleButton = (Button) view.findViewById(R.id.btn_datetime_cancel);

        // 确定
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = startDateDialog.getCalendar();
                if(type==0){
                    adapter.getList().get(position).setStartTime(startDateDialog.getHourMinSec());
                }else{
                    adapter.getList().get(position).setEndTime(startDateDialog.getHourMinSec());
                }

                adapter.notifyDataSetChanged();

                startDateDialog.dismiss();
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDateDialog.dismiss();
            }
        });
    }


    /**
     * Returns -1 for text that is not an integer, such as "1.5", so the range check in onClick
     * rejects it like an out-of-range value.
     */
    private int parseDuration(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.setting_addIv:
                if(adapter!=null){
                    adapter.getList().add(new ChangeTimeSettingBean());
                    adapter.notifyDataSetChanged();
                    addIv.setVisibility(adapter.getList().size()<5?View.VISIBLE:View.GONE);
                }

                break;
            case R.id.setting_sureBtn:
                // Accepts whole numbers from 1 to 3600 only. "0" and "3601" fail the range, "abc"
                // parses to -1 and fails, and "3600" passes.
                if(!TextUtils.isEmpty(timeEt.getText().toString())&&parseDuration(timeEt.getText().toString())>=1&&parseDuration(timeEt.getText().toString())<=3600){
                    Intent intent = new Intent();
                    // The result carries the adapter's live list, including rows whose times were
                    // never picked.
                    intent.putExtra("timelist",(Serializable) adapter.getList());
                    intent.putExtra("continueTime",timeEt.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();

                    Log.d("fan_sss",adapter.getList().toString());
                }else{
                    ToastUtils.show(this,"请输入1~3600的整数");
                }


                break;
        }
    }

}
