/*
 * Shows a bottom dialog for choosing a clip range inside a recorded video's startTime–endTime
 * window for one vehicle channel, then passes that range to an OnVideoTakeUpCall. The dialog
 * displays the vehicle name, channel, online status and ACC status. It pre-fills the range as
 * startTime to five minutes later, and lets either end be edited through a DatePickerDialog. One
 * click listener serves all four controls. Its confirm branch checks bounds, order and a 30-minute
 * limit before dismissing the dialog and calling the listener.
 */
package com.beldalin.brivaren.dialog;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

public class VideoTakeUpDialog extends Dialog{
    private final Activity mContext;
    private String vehicleId,vehicleName,route;
    private int onlineStatus,accStatus;
    /**
     * These are the video's fixed bounds, used for validation; the times the user edits live only
     * in the two TextViews.
     */
    private String startTime,endTime;
    private DatePickerDialog dDialog;
    /**
     * This calendar is shared by both pickers. It keeps the last parsed or picked value and is
     * null until the first one.
     */
    private Calendar calendar;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    TextView startTimeTv;
    TextView endTimeTv;
    TextView cancelTv;
    TextView sureTv;
    /**
     * This listener is optional; when it is null, a valid confirm only dismisses the dialog.
     */
    private OnVideoTakeUpCall onVideoTakeUpCall;

    /**
     * initView reads every field, so all assignments must come before it.
     */
    public VideoTakeUpDialog(Activity context,String vehicleId,String vehicleName,String route,int onlineStatus,int accStatus,String startTime,String endTime){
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


    public OnVideoTakeUpCall getOnVideoTakeUpCall() {
        return onVideoTakeUpCall;
    }

    public void setOnVideoTakeUpCall(OnVideoTakeUpCall onVideoTakeUpCall) {
        this.onVideoTakeUpCall = onVideoTakeUpCall;
    }

    private void initView(){
        View decorView = View.inflate(mContext, R.layout.dialog_video_take_up, null);
        TextView regNameTv = decorView.findViewById(R.id.tv_reg_name);
        TextView routeTv = decorView.findViewById(R.id.tv_route);
        ImageView offlineIcon = decorView.findViewById(R.id.imv_offline);
        TextView offlineTv = decorView.findViewById(R.id.tv_offline);
        ImageView accIcon = decorView.findViewById(R.id.imv_acc_sts);
        TextView accTv = decorView.findViewById(R.id.tv_acc_sts);
        startTimeTv = decorView.findViewById(R.id.tv_start_time);
        endTimeTv = decorView.findViewById(R.id.tv_end_time);
        cancelTv = decorView.findViewById(R.id.dialog_select_cancelTv);
        sureTv = decorView.findViewById(R.id.dialog_select_sureTv);
        regNameTv.setText(vehicleName);
        routeTv.setText("通道"+route);
        // Only onlineStatus 1 shows online and only accStatus 2 shows ACC on; any other value
        // shows offline or ACC off.
        if (onlineStatus == 1){
            offlineIcon.setImageResource(R.drawable.icon_online);
            offlineTv.setText("在线");
        }else {
            offlineIcon.setImageResource(R.drawable.icon_offline);
            offlineTv.setText("掉线");
        }
        if (accStatus == 2){
            accIcon.setImageResource(R.drawable.icon_acc_open);
            accTv.setText("ACC开");
        }else {
            accIcon.setImageResource(R.drawable.icon_acc_close);
            accTv.setText("ACC关");
        }
        startTimeTv.setText(startTime);
        // The end time is derived from startTime alone, for example a start of 10:00:00 gives
        // 10:05:00. If the video is shorter than five minutes, confirming unchanged fails the
        // end-bound check.
        String afterTime = TimeBean.addMinuteRetFormat2(startTime,5);
        endTimeTv.setText(afterTime);
        startTimeTv.setOnClickListener(myClick);
        endTimeTv.setOnClickListener(myClick);
        cancelTv.setOnClickListener(myClick);
        sureTv.setOnClickListener(myClick);

        setContentView(decorView);
        //规整Dialog位置
        Window window = getWindow();
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is forced to the screen width; the height comes from the layout.
        layoutParams.width = m.widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_select_cancelTv:
                    dismiss();
                    break;
                case R.id.dialog_select_sureTv:
                    // The values checked are the edited texts, not the startTime and endTime
                    // fields, and all comparisons use epoch milliseconds.
                    String takeStartTime = startTimeTv.getText().toString();
                    String takeEndTime = endTimeTv.getText().toString();
                    long takeStartTimeLong = TimeBean.converCalendar(takeStartTime).getTimeInMillis();
                    long takeEndTimeLong = TimeBean.converCalendar(takeEndTime).getTimeInMillis();
                    long videoStartLong = TimeBean.converCalendar(startTime).getTimeInMillis();
                    // The checks run in this order, so when several fail, only the first one's
                    // toast is shown.
                    if (takeStartTimeLong<videoStartLong){
                        Toast.makeText(mContext,"开始时间不能小于视频开始时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long videoEndLong = TimeBean.converCalendar(endTime).getTimeInMillis();
                    if (takeEndTimeLong>videoEndLong){
                        Toast.makeText(mContext,"结束时间不能大于视频结束时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (takeStartTimeLong>takeEndTimeLong){
                        Toast.makeText(mContext,"开始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit is 30*60*1000 = 1,800,000 ms: a range of exactly 30 minutes
                    // passes, while 30 minutes and 1 second is rejected.
                    if (takeEndTimeLong-takeStartTimeLong>30*60*1000){
                        Toast.makeText(mContext,"一次下载不能超过30分钟",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog closes before the callback runs, and the callback receives the
                    // text strings, not millisecond values.
                    dismiss();
                    if (onVideoTakeUpCall!=null){
                        onVideoTakeUpCall.doTakeUp(vehicleId,route,takeStartTime,takeEndTime);
                    }


                    break;
                case R.id.tv_end_time:
                    showDialog(endTimeTv);
                    break;
                case R.id.tv_start_time:
                    showDialog(startTimeTv);
                    break;

            }
        }
    };

    /**
     * 显示日期
     *
     */
    public void showDialog(final TextView textView) {
        // Each call creates a new picker and stores it in dDialog, which the button listeners
        // below read.
        dDialog = new DatePickerDialog(mContext);
        String dateTime = textView.getText().toString();
        // Only non-null 19-character text is parsed; otherwise the picker opens with the calendar
        // left from the previous parse or selection, or null.
        if (!StringUtils.isNull(dateTime) && dateTime.length() == 19) {
            calendar = TimeBean.converCalendar(dateTime);
        }
        View viewDate = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btn_datetime_sure = (Button) viewDate
                .findViewById(R.id.btn_datetime_sure);
        Button btn_datetime_cancel = (Button) viewDate
                .findViewById(R.id.btn_datetime_cancel);
        btn_datetime_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming writes the picked value back into the TextView that opened the
                // picker, which is the value the confirm branch later validates.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        btn_datetime_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }


    public interface OnVideoTakeUpCall{
        /**
         * The vehicleNo parameter receives the dialog's vehicleId.
         */
        void doTakeUp(String vehicleNo,String route, String startTime,String endTime);
    }
}
