/*
 * Shows a full-width dialog at the bottom of the screen with a start date and an end date. If no
 * value is passed in, the start defaults to today and the end to the next day, in year-month-day
 * form without zero padding. Tapping a date hands its TextView to the listener, which is left to
 * pick a date and write it back. Confirm reads both texts back, rejects an empty one with a toast,
 * and otherwise passes both to the listener.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.Calendar;

/**
 * Description:报警时间段dialog
 */

public class CallPoliceTimeDialog extends Dialog implements View.OnClickListener {

    private final String validStartTime;
    private final String validEndTime;
    private final Context context;
    /**
     * May be null; each click path checks for that before calling it.
     */
    private onItemViewClickListener listener;
    private LinearLayout setspeedLayout;
    private TextView cancelTv, sureTv;
    private LinearLayout drivetimeLayout;
    private TextView chooseStartTimeTv;
    private TextView chooseEndTimeTv;

    /**
     * Empty or null start and end values fall back to today and tomorrow in initView.
     */
    public CallPoliceTimeDialog(Context context, String validStartTime, String validEndTime, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.validStartTime = validStartTime;
        this.validEndTime=validEndTime;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_callpolice_time, null);
        cancelTv = view.findViewById(R.id.callPolicetime_cancelTv);
        sureTv = view.findViewById(R.id.callPolicetime_sureTv);
        chooseStartTimeTv = view.findViewById(R.id.callPolicetime_chooseStartTimeTv);
        chooseEndTimeTv= view.findViewById(R.id.callPolicetime_chooseEndTimeTv);
        Calendar calendar=Calendar.getInstance();
        int y=calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1. A fifth of March shows as "-3-5", with no
        // padding.
        int m=calendar.get(Calendar.MONTH)+1;
        int d=calendar.get(Calendar.DAY_OF_MONTH);
        // 默认结束日期为次日，跨月跨年由Calendar处理
        Calendar nextDay=(Calendar) calendar.clone();
        // Adding a day to a clone leaves the start date untouched. On the last day of a year the
        // end rolls to month 1, day 1 of the next year.
        nextDay.add(Calendar.DAY_OF_MONTH,1);
        chooseStartTimeTv.setText(TextUtils.isEmpty(validStartTime)?y+"-"+m+"-"+d:validStartTime);
        chooseEndTimeTv.setText(TextUtils.isEmpty(validEndTime)?nextDay.get(Calendar.YEAR)+"-"+(nextDay.get(Calendar.MONTH)+1)+"-"+nextDay.get(Calendar.DAY_OF_MONTH):validEndTime);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        chooseStartTimeTv.setOnClickListener(this);
        chooseEndTimeTv.setOnClickListener(this);
        setContentView(view);


    }

    /**
     * Sets only the width, to the screen width in pixels, and anchors the window to the bottom;
     * the height is left as is.
     */
    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callPolicetime_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.callPolicetime_chooseStartTimeTv:
                if (listener != null) {
                    // The listener gets the TextView itself, so whatever text it sets there is
                    // what confirm later reads and validates.
                    listener.chooseStartTime(chooseStartTimeTv);
                }
                break;
            case R.id.callPolicetime_chooseEndTimeTv:
                if (listener != null) {
                    listener.chooseEndTime(chooseEndTimeTv);
                }
                break;
            case R.id.callPolicetime_sureTv:
                // The start date is checked before the end date, so at most one toast appears per
                // tap. If the listener is null, a valid confirm does nothing.
                if(TextUtils.isEmpty(chooseStartTimeTv.getText().toString())){
                 ToastUtils.show(context,context.getResources().getString(R.string.tip_start_time_not_null));
                }else if(TextUtils.isEmpty(chooseEndTimeTv.getText().toString())){
                   ToastUtils.show(context,context.getResources().getString(R.string.tip_end_time_not_null));
                }else  if (listener != null) {
                    listener.sure(chooseStartTimeTv.getText().toString(),chooseEndTimeTv.getText().toString());
                }
                break;
        }

    }


    /**
     * The strings given to sure are the visible texts, in whatever form the listener or the
     * defaults wrote them.
     */
    public interface onItemViewClickListener {
        void sure(String startTime,String endtime);

        void chooseStartTime(TextView tv );

        void chooseEndTime(TextView tv);

        void cancel();
    }


}
