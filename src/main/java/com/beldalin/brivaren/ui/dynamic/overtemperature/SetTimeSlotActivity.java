/*
 * Android screen for editing a list of labelled time slots, each with a start and an end time,
 * which returns the edited list to the screen that opened it. Either start method puts the slot
 * list, and optionally the hasSecond flag, into the intent. onCreate reads them, falls back to one
 * full-day slot when the list is null or empty, and binds an adapter whose row clicks open a time
 * picker or delete a row. Picked times are written straight into the adapter's beans. The add
 * button appends a default slot and is hidden once five rows exist, and save returns the adapter's
 * list with RESULT_OK.
 */
package com.beldalin.brivaren.ui.dynamic.overtemperature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.ui.adapter.SetTimeSlotAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 描述: 设置时间段
 */
public class SetTimeSlotActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by both start methods, so the caller can match
     * the returned result against it.
     */
    public static final int SEL_TIME = 100;
    /**
     * The click attribute routes this view's clicks to the onClick(View) method below by name, so
     * renaming that method breaks the wiring of all three clickable views.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    /**
     * Bound to tv_delete but used as the save button; the tv_delete case in onClick validates the
     * rows and returns them.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView saveTv;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.settimeslot_titleLayout)
    RelativeLayout titlelayout;
    @ViewInject(click = "onClick", id = R.id.settimeslot_addIv)
    ImageView addIv;
    @ViewInject(id = R.id.settimeslot_xlistview)
    MyListView listView;
    private SetTimeSlotAdapter adapter;
    /**
     * Holds the incoming list until the adapter takes it over. The add action later reuses this
     * field for a one-element list, so after that it no longer refers to the adapter's rows;
     * adapter.getList() is the source of truth.
     */
    private List<SetTimeSlotBean> list;    //设置时间段列表
    /**
     * Shared by both pickers and reset to the current time each time a picker opens.
     */
    private Calendar calendar;
    /**
     * When false, times are HH:mm strings and the picker uses type 1; when true, they are HH:mm:ss
     * strings and the picker uses type 4.
     */
    private boolean hasSecond = false;
    private String source;

    /**
     * Leaves out the hasSecond extra, so initGetIntent falls back to false and minutes-only times.
     * The cast throws ClassCastException if the List implementation is not Serializable.
     */
    public static void start(Activity activity, List<SetTimeSlotBean> selectList) {
        Intent intent = new Intent(activity, SetTimeSlotActivity.class);
        intent.putExtra("timelist", (Serializable) selectList);
        activity.startActivityForResult(intent, SEL_TIME);
    }

    public static void start(Activity activity, List<SetTimeSlotBean> selectList,boolean hasSecond) {
        Intent intent = new Intent(activity, SetTimeSlotActivity.class);
        intent.putExtra("timelist", (Serializable) selectList);
        intent.putExtra("hasSecond", hasSecond);
        activity.startActivityForResult(intent, SEL_TIME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settimeslot);
        // Must run before initViews, which reads both list and hasSecond.
        initGetIntent();
        initViews();
    }

    private void initGetIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("timelist")) {
                // Unchecked cast; a null or empty result is replaced by a default slot in
                // initViews.
                list = (List<SetTimeSlotBean>) getIntent().getSerializableExtra("timelist");
                if (list != null && list.size() > 0) {
                    Log.d("fantasychong_list", list.toString() + "");
                }
            }
            // Read whether or not a list was passed.
            hasSecond = getIntent().getBooleanExtra("hasSecond",false);
        }
    }

    private void initViews() {
        //标题栏
        titleTv.setText(R.string.tv_setcallpoice_time);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable backDrawable = getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first or it would not show.
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(backDrawable, null, null, null);

        saveTv.setVisibility(View.VISIBLE);
        saveTv.setText(R.string.save);
        saveTv.setTextSize(15);

        //设置时间段列表
        if (list == null || list.size() == 0) {
            // An empty or missing list becomes one full-day slot with the first label, so the
            // screen never opens with no rows.
            list = new ArrayList<SetTimeSlotBean>();
            if(!hasSecond)
                list.add(new SetTimeSlotBean("00:00", "23:59", getResources().getString(R.string.tip_timeinfo_one)));
            else
                list.add(new SetTimeSlotBean("00:00:00", "23:59:59", getResources().getString(R.string.tip_timeinfo_one)));

        }
        // The adapter owns these beans from here on, and every edit below goes through
        // adapter.getList().
        adapter = new SetTimeSlotAdapter(this, list);
        adapter.setOnItemViewClickListener(new SetTimeSlotAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int id, final int position) {
                switch (id) {
                    case R.id.item_settimeslot_startTimeTv: //开始时间
                    {
                        Log.d("fantasychong_positon", position + "");
                        // The picker normally opens at the current time. Only in seconds mode,
                        // when the stored start is eight characters long (for example "08:30:00"),
                        // is it preset from today's date joined to that time.
                        calendar = Calendar.getInstance();
                        int type = 1;
                        if(hasSecond) {
                            type = 4;
                            String startTime =  adapter.getList().get(position).getStartDate();
                            if(!StringUtils.isNull(startTime) && startTime.length() == 8) {
                                calendar = TimeUtils.converCalendar(TimeUtils.getCurrentDate2() + " " + startTime);
                            }
                        }
                        final DatePickerDialog startDateDialog = new DatePickerDialog(SetTimeSlotActivity.this, type);
                        // show returns the dialog's view, which is where the confirm and cancel
                        // buttons are looked up.
                        View dateView = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                        Button startSetBtn = (Button) dateView.findViewById(R.id.btn_datetime_sure);
                        Button startCancelBtn = (Button) dateView.findViewById(R.id.btn_datetime_cancel);
                        startSetBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calendar = startDateDialog.getCalendar();
                                String startDate = startDateDialog.getHourMin();
                                if(hasSecond) {
                                    // In seconds mode the HH:mm value is replaced by HH:mm:ss so
                                    // that it matches the stored format.
                                    startDate = startDateDialog.getHourMinSec();
                                }
                                // A slot may not start and end at the same time. The new start is
                                // written into the bean only when it differs; on a match the
                                // dialog stays open so another time can be picked.
                                if (startDate.equals(adapter.getList().get(position).getEndDate())) {
                                    ToastUtils.show(SetTimeSlotActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                } else {
                                    adapter.getList().get(position).setStartDate(startDate);
                                    adapter.notifyDataSetChanged();
                                    startDateDialog.dismiss();
                                }
                            }
                        });
                        startCancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDateDialog.dismiss();
                            }
                        });
                    }
                    break;
                    case R.id.item_settimeslot_endTimeTv: //结束时间
                    {
                        // Same presetting as for the start time, but read from the row's end time.
                        calendar = Calendar.getInstance();
                        int type = 1;
                        if(hasSecond) {
                            type = 4;
                            String endTime =  adapter.getList().get(position).getEndDate();
                            if(!StringUtils.isNull(endTime) && endTime.length() == 8) {
                                calendar = TimeUtils.converCalendar(TimeUtils.getCurrentDate2() + " " + endTime);
                            }
                        }
                        final DatePickerDialog endDateDialog = new DatePickerDialog(SetTimeSlotActivity.this, type);
                        View dateView = endDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                        Button endSetBtn = (Button) dateView.findViewById(R.id.btn_datetime_sure);
                        Button endCancelBtn = (Button) dateView.findViewById(R.id.btn_datetime_cancel);
                        endSetBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calendar = endDateDialog.getCalendar();
                                String endDate = endDateDialog.getHourMin();
                                if(hasSecond){
                                    endDate = endDateDialog.getHourMinSec();
                                }
                                // Only string equality with the start is rejected. A start later
                                // than the end, such as 22:00 to 06:00, is accepted.
                                if (adapter.getList().get(position).getStartDate().equals(endDate)) {
                                    ToastUtils.show(SetTimeSlotActivity.this, getResources().getString(R.string.tip_starttime_endtime_not_equals));
                                } else {
                                    // On success the bean is changed in place and the list is
                                    // redrawn before the dialog closes; on a match the dialog
                                    // stays open.
                                    adapter.getList().get(position).setEndDate(endDate);
                                    adapter.notifyDataSetChanged();
                                    endDateDialog.dismiss();
                                }
                            }
                        });
                        endCancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endDateDialog.dismiss();
                            }
                        });
                    }
                    break;
                    case R.id.item_settimeslot_deleteIv: //删除
                        // Deletion is refused while only one row remains, so delete can never
                        // empty the list.
                        if (adapter != null && adapter.getList().size() > 1) {
                            adapter.getList().remove(position);
                            adapter.notifyDataSetChanged();
                            // Dropping below five rows brings the add button back.
                            addIv.setVisibility(adapter.getList().size() < 5 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        listView.setAdapter(adapter);
        // With five or more rows, for example from a passed-in list, the add button starts hidden.
        addIv.setVisibility(adapter.getList().size() >= 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the back, add and save views bound above through the click attribute.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back: //返回
                finish();
                break;
            case R.id.settimeslot_addIv: //添加时间段
                if (adapter != null) {
                    // The new slot is handed to the adapter in a fresh one-element list through
                    // setMoreList.
                    list = new ArrayList<>();
                    String time = "";
                    // The label follows the current row count: with one row the new slot gets the
                    // second label, and so on up to the fifth label at four rows. Any other count
                    // leaves the label empty.
                    switch (adapter.getList().size()) {
                        case 1:
                            time = getResources().getString(R.string.tip_timeinfo_two);
                            break;
                        case 2:
                            time = getResources().getString(R.string.tip_timeinfo_three);
                            break;
                        case 3:
                            time = getResources().getString(R.string.tip_timeinfo_four);
                            break;
                        case 4:
                            time = getResources().getString(R.string.tip_timeinfo_five);
                            break;
                        default:
                            break;
                    }

                    // The default full-day times follow the same format choice as in initViews.
                    if(!hasSecond)
                        list.add(new SetTimeSlotBean("00:00", "23:59", time));
                    else
                        list.add(new SetTimeSlotBean("00:00:00", "23:59:59", time));

                    adapter.setMoreList(list);
                    // The visibility is checked again after the add, so the button disappears on
                    // reaching five rows.
                    addIv.setVisibility(adapter.getList().size() >= 5 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_delete: //保存
                // Any row with an empty start or end blocks saving with a toast. The loop does not
                // stop early, but the flag can only be set, never cleared.
                boolean isShow = false;
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (TextUtils.isEmpty(adapter.getList().get(i).getStartDate()) || TextUtils.isEmpty(adapter.getList().get(i).getEndDate())) {
                        isShow = true;
                    }
                }
                if (isShow) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_timeinfo_not_null));
                } else {
                    Intent intent = new Intent();
                    // The result uses the same "timelist" key that start writes, so the caller
                    // reads it back the same way it passed it in.
                    intent.putExtra("timelist", (Serializable) adapter.getList());
                    SetTimeSlotActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
