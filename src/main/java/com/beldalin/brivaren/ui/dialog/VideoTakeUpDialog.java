/*
 * Lets the user pick a time window and one or more channels for pulling recorded video from one
 * vehicle, and passes the validated choice to an OnVideoTakeUpCall listener. The constructor
 * builds the bottom-anchored, full-width layout with the vehicle's name, channel, online and ACC
 * state, and prefills the start label with the recording's start time. setChannelList must then
 * fill the channel grid before the confirm button can work, since confirming walks that list.
 * Confirming checks the window against the recording bounds passed to the constructor, requires at
 * least one checked channel, dismisses the dialog and only then calls the listener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.adapter.E6ChannelAdapter;
import com.beldalin.brivaren.utils.E6DateDialogHelper;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wzp.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoTakeUpDialog extends Dialog {
    TextView startTimeTv;
    TextView endTimeTv;
    TextView sureTv;
    TextView cancelTv;
    private final Activity mContext;
    private DatePickerDialog dDialog;
    private Calendar calendar;
    /**
     * Passed to the legacy picker in showDialog together with hasTimeStr as its time flag and
     * heading.
     */
    private Boolean hasTime=true;
    private String hasTimeStr = "日期与时间选择";
    private String vehicleId;
    private String vehicleName;
    private String route;
    /**
     * A private copy of the caller's channels, so the checked flags set through the grid never
     * touch the caller's objects.
     */
    private ArrayList<ModelBean> mChannelList;
    WZPWrapRecyclerView mChannelRecyclerView;
    private int accStatus;
    private int onlineStatus;
    /**
     * The recording's own bounds, kept unchanged; the labels hold the user's choice, and these
     * serve only as validation limits and as the date helper's starting values.
     */
    private String startTime, endTime;
    private OnVideoTakeUpCall onVideoTakeUpCall;
    private E6DateDialogHelper mDateUtil = null;
    /**
     * Used only to deep-copy the channel list by serializing it to JSON and reading it back.
     */
    Gson gson = new Gson();

    /**
     * initView runs here, so every view field is ready before setChannelList or any click can use
     * it.
     */
    public VideoTakeUpDialog(Activity context, String vehicleId, String vehicleName, String route, int onlineStatus, int accStatus, String startTime, String endTime) {
        super(context, R.style.dialog);
        mContext = context;
        this.vehicleId = vehicleId;
        this.vehicleName = vehicleName;
        this.route = route;
        this.accStatus = accStatus;
        this.onlineStatus = onlineStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        initView();
    }

    /**
     * The JSON round trip builds new ModelBean objects, so ticking channels in the grid changes
     * only this dialog's copy; calling it again replaces the list and the adapter.
     */
    public void setChannelList(ArrayList<ModelBean> list) {
        String json = gson.toJson(list);
        mChannelList = gson.fromJson(json, new TypeToken<List<ModelBean>>() {
        }.getType());
        __setRecyclerView();
    }

    public OnVideoTakeUpCall getOnVideoTakeUpCall() {
        return onVideoTakeUpCall;
    }

    public void setOnVideoTakeUpCall(OnVideoTakeUpCall onVideoTakeUpCall) {
        this.onVideoTakeUpCall = onVideoTakeUpCall;
    }

    public interface OnVideoTakeUpCall {
        void doTakeUp(String vehicleId, List<ModelBean> routeList, String startTime, String endTime);

    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.dialog_video_take_up, null);
        TextView vehicleNameTv = contentView.findViewById(R.id.tv_reg_name);
        TextView routeTv = contentView.findViewById(R.id.tv_route);
        ImageView onlineImv = contentView.findViewById(R.id.imv_offline);
        TextView onlineTv = contentView.findViewById(R.id.tv_offline);
        ImageView accImv = contentView.findViewById(R.id.imv_acc_sts);
        TextView accTv = contentView.findViewById(R.id.tv_acc_sts);
        startTimeTv = contentView.findViewById(R.id.tv_start_time);
        endTimeTv = contentView.findViewById(R.id.tv_end_time);
        cancelTv = contentView.findViewById(R.id.dialog_select_cancelTv);
        sureTv = contentView.findViewById(R.id.dialog_select_sureTv);
        mChannelRecyclerView = contentView.findViewById(R.id.channel_recyclerview);
        vehicleNameTv.setText(vehicleName);
        routeTv.setText("通道" + route);
        // Only status 1 counts as online and only ACC status 2 counts as on; every other value
        // shows offline or ACC off.
        if (onlineStatus == 1) {
            onlineImv.setImageResource(R.mipmap.icon_online);
            onlineTv.setText("在线");
        } else {
            onlineImv.setImageResource(R.mipmap.icon_offline);
            onlineTv.setText("掉线");
        }
        if (accStatus == 2) {
            accImv.setImageResource(R.mipmap.icon_acc_open);
            accTv.setText("ACC开");
        } else {
            accImv.setImageResource(R.mipmap.icon_acc_close);
            accTv.setText("ACC关");
        }
        startTimeTv.setText(startTime);
        // Prefills the end label from the start time with a 5 as the second argument, so the first
        // suggested window starts at the recording start.
        String currentTime = TimeUtils.addMinuteRetFormat2(startTime, 5);
        endTimeTv.setText(currentTime);
        startTimeTv.setOnClickListener(myClick);
        endTimeTv.setOnClickListener(myClick);
        cancelTv.setOnClickListener(myClick);
        sureTv.setOnClickListener(myClick);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the full screen width, and gravity pins it to the bottom edge.
        p.width = d.widthPixels;//宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private void __setRecyclerView() {
        // Lays the channels out four to a row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
        mChannelRecyclerView.setLayoutManager(mGridLayoutManager);
        E6ChannelAdapter adapter = new E6ChannelAdapter(mContext, mChannelList);
        mChannelRecyclerView.setAdapter(adapter);
    }

    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_select_cancelTv:
                    dismiss();
                    break;
                case R.id.dialog_select_sureTv:
                    // These locals shadow the fields, which is why the recording bounds below are
                    // read through VideoTakeUpDialog.this.
                    String startTime = startTimeTv.getText().toString();
                    String endTime = endTimeTv.getText().toString();
                    // The labels carry no seconds, so ":00" is appended before parsing, while the
                    // constructor's bounds are parsed as they were given.
                    long openTime = TimeUtils.converCalendar(startTime + ":00").getTimeInMillis();
                    long closeTime = TimeUtils.converCalendar(endTime + ":00").getTimeInMillis();
                    String videoStartTime = VideoTakeUpDialog.this.startTime;
                    if (openTime < TimeUtils.converCalendar(videoStartTime).getTimeInMillis()) {
                        Toast.makeText(mContext, "开始时间不能小于视频开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String videoEndTime = VideoTakeUpDialog.this.endTime;
                    if (closeTime > TimeUtils.converCalendar(videoEndTime).getTimeInMillis()) {
                        Toast.makeText(mContext, "结束时间不能大于视频结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Checks run in order and stop at the first failure: start before recording
                    // start, end after recording end, start after end, then a span over 1800000
                    // ms. For example 10:00 to 10:31 is 1860000 ms and is rejected, while exactly
                    // 30 minutes, or equal start and end, passes.
                    if (openTime > closeTime) {
                        Toast.makeText(mContext, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (closeTime - openTime > 1800000) {
                        Toast.makeText(mContext, "一次下载不能超过30分钟", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<ModelBean> takeUpChannelList = new ArrayList<>();
                    // Throws NullPointerException if setChannelList was never called.
                    for (ModelBean bean : mChannelList) {
                        if (bean.isChecked()) takeUpChannelList.add(bean);
                    }
                    if (takeUpChannelList.size() == 0) {
                        Toast.makeText(mContext, "请选择通道", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog closes before the listener runs, and the listener gets the label
                    // times with ":00" appended, matching the format that was validated.
                    dismiss();
                    if (null != onVideoTakeUpCall) {
                        onVideoTakeUpCall.doTakeUp(vehicleId, takeUpChannelList, startTime + ":00", endTime + ":00");
                    }
                    break;
                case R.id.tv_start_time:
                case R.id.tv_end_time:
                    showDateDialog();
                    break;
            }
        }
    };

    public void showDateDialog() {
        // The helper is built once and reused. Its callback writes the picked times into the
        // labels.
        if (mDateUtil == null) {
            SHBottomDialog bottomDialog = new SHBottomDialog(R.layout.dialog_time_select_bottom, mContext, R.style.BottomDialogSyle);
            mDateUtil = new E6DateDialogHelper(mContext, bottomDialog, (startTime, endTime) -> {
                startTimeTv.setText(startTime);
                endTimeTv.setText(endTime);
            });
        }
        // Always seeds the picker with the recording bounds, not with what the labels show now.
        mDateUtil.initView(startTime, endTime, 0);
    }

    /**
     * Opens the wheel picker for one label, writes the chosen date and time back into it on
     * confirm, and keeps the chosen calendar for the next opening.
     */
    public void showDialog(final TextView textView) {
        dDialog = new DatePickerDialog(mContext);
        String timeStr = textView.getText().toString();
        // Only a 19-character label is parsed; otherwise the picker opens on the last stored
        // calendar, which is null until a date has been confirmed.
        if (!StringUtils.isNull(timeStr) && timeStr.length() == 19) {
            calendar = TimeUtils.converCalendar(timeStr);//不为空探测视频时间不为空
        }
        View mView = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sureBtn = mView.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = mView.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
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
}
