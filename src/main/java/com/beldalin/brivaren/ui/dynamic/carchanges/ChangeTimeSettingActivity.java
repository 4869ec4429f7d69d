/*
 * Edits a list of daily start/end time ranges, up to five rows, together with a duration value,
 * and returns both to the calling activity as its result. The incoming list is copied into the
 * adapter, rows are added or deleted through the add icon and the adapter callbacks, and the time
 * picker writes the chosen time back into the row at the given position. Confirming checks that
 * the duration is an integer from 1 to 3600, then sets RESULT_OK with extras "timelist" and
 * "continueTime".
 */
package com.beldalin.brivaren.ui.dynamic.carchanges;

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
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;
import com.beldalin.brivaren.ui.adapter.ChangeTimeSettingAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 车辆异动报警设置：时间设置
 */
public class ChangeTimeSettingActivity extends BaseActivity {
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.setting_addIv)
    ImageView addIv;
    @ViewInject(id = R.id.setting_xlistview)
    MyListView listview;
    @ViewInject(click = "onClick", id = R.id.setting_sureBtn)
    Button sureBtn;
    @ViewInject(id = R.id.setting_timeEt)
    EditText timeEt;
    /**
     * Duration text shown in the input box; the value from the intent is displayed as is and only
     * checked when the user confirms.
     */
    private String continueTime;
    private List<ChangeTimeSettingBean> timeList;
    private ChangeTimeSettingAdapter adapter;
    private DatePickerDialog startDateDialog;//日期选择
    private Calendar calendar;
    private String changeTime;

    /**
     * Request code used by start; callers match it in their onActivityResult.
     */
    public static final int TIME_SETTING = 0;

    /**
     * The list is passed as a Serializable extra, so its implementation must be serializable; the
     * result is returned under "timelist", not "timeList".
     */
    public static void start(Activity mContext, List<ChangeTimeSettingBean> list, String continueTime) {
        Intent starter = new Intent(mContext, ChangeTimeSettingActivity.class);
        starter.putExtra("continueTime", continueTime);
        starter.putExtra("timeList", (Serializable) list);
        mContext.startActivityForResult(starter, TIME_SETTING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changetimesetting);
        initGetIntent();
        initViews();
    }

    private void initGetIntent() {
        continueTime = getIntent().getStringExtra("continueTime");
        timeList = (List<ChangeTimeSettingBean>) getIntent().getSerializableExtra("timeList");
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_changes_time_setting));
        timeEt.setText(continueTime);
        // Rows live in a new list, so adding or deleting rows does not change the list object read
        // from the intent. An empty or missing list starts the editor with one blank row.
        List<ChangeTimeSettingBean> list = new ArrayList<>();
        if (this.timeList == null || this.timeList.size() == 0) {
            list.add(new ChangeTimeSettingBean());

        } else {
            list.addAll(timeList);
        }
        adapter = new ChangeTimeSettingAdapter(this, list, new ChangeTimeSettingAdapter.onItemViewClickListener() {
            @Override
            public void chooseStartTime(int position, String time) { //选择开始时间
                // An empty start time opens the picker at 00:00:00, and an empty end time opens it
                // at 23:59:59.
                initPickerTime(position, TextUtils.isEmpty(time) ? "00:00:00" : time, 0);
            }

            @Override
            public void chooseEndTime(int position, String time) {//选择结束时间
                initPickerTime(position, TextUtils.isEmpty(time) ? "23:59:59" : time, 1);


            }

            @Override
            public void delete(int position) {//删除
                adapter.getList().remove(position);
                adapter.notifyDataSetChanged();
                // Deleting a row below five brings the add icon back; the same size < 5 rule is
                // used after adding rows and at setup.
                addIv.setVisibility(adapter.getList().size() < 5 ? View.VISIBLE : View.GONE);
            }
        });
        listview.setAdapter(adapter);
        addIv.setVisibility(adapter.getList().size() < 5 ? View.VISIBLE : View.GONE);
    }


    /**
     * 选择时间
     *
     * @param position
     * @param time
     */
    private void initPickerTime(int position, String time, int type) {
        calendar = Calendar.getInstance();
        startDateDialog = new DatePickerDialog(this, 4, time, "HH:mm:ss");
        View view = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
        Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

        btn_sure.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            calendar = startDateDialog
                                                    .getCalendar();
                                            if (type==0){
                                                // position is captured when the picker opens and
                                                // indexes the adapter's current list when confirmed.
                                                adapter.getList().get(position).setStartTime(startDateDialog.getHourMinSec());
                                            }else {
                                                adapter.getList().get(position).setEndTime(startDateDialog.getHourMinSec());
                                            }
                                            adapter.notifyDataSetChanged();
                                            startDateDialog.dismiss();
                                        }
                                    }

        );
        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                          public void onClick(View v) {
                                              startDateDialog.dismiss();
                                          }
                                      }

        );
    }

    /**
     * Returns -1 for any text that is not an integer, so it always fails the 1..3600 range check.
     */
    private int parseDuration(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_addIv://新增
                if (adapter != null) {
                    // Each new row starts blank; the add icon is hidden once the list reaches five
                    // rows.
                    adapter.getList().add(new ChangeTimeSettingBean());
                    adapter.notifyDataSetChanged();
                    addIv.setVisibility(adapter.getList().size() < 5 ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.setting_sureBtn://确定
                // Empty text, "0", "3601" or "12a" are rejected with a hint; "1" through "3600"
                // are accepted.
                if (TextUtils.isEmpty(timeEt.getText().toString()) || parseDuration(timeEt.getText().toString()) < 1 || parseDuration(timeEt.getText().toString()) > 3600) {
                    ToastUtils.show(this, "请输入1~3600的整数");
                } else {
                    Intent intent = new Intent();
                    // Returns the adapter's rows, including any left blank, together with the
                    // duration text exactly as typed.
                    intent.putExtra("timelist", (Serializable) adapter.getList());
                    intent.putExtra("continueTime", timeEt.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    Log.d("fan_sss",adapter.getList().toString());
                }
                break;
            case R.id.btn_common_back://返回
                finish();
                break;
        }
    }
}
