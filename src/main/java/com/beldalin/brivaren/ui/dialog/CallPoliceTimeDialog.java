/*
 * Bottom-anchored, full-width dialog for picking the start and end time of an alarm query. The
 * view is built and sized in the constructor, so it is ready before show(). Both time fields start
 * with the given values or fall back to today and tomorrow. Tapping a field hands its TextView to
 * the listener; whatever text the fields hold when confirm is tapped is what sure receives. Cancel
 * and confirm only notify the listener and never dismiss the dialog.
 */
package com.beldalin.brivaren.ui.dialog;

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
 * 报警查询时间范围的dialog
 */
public class CallPoliceTimeDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final onItemViewClickListener listener;
    private TextView cancelTv;
    private TextView sureTv;
    private LinearLayout drivetimeLayout;
    private LinearLayout setspeedLayout;
    private TextView chooseStartTimeTv;
    private TextView chooseEndTimeTv;
    /**
     * Either may be empty or null, and initView then uses a date default instead.
     */
    private final String validStartTime;
    private final String validEndTime;

    public CallPoliceTimeDialog(Context context,String validStartTime,String validEndTime, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.validStartTime=validStartTime;
        this.validEndTime=validEndTime;
        initView();
        setHeight();

    }

    private void initView() {
        //绑定布局
        View inflate = View.inflate(context, R.layout.dialog_callpolice_time, null);
        cancelTv = inflate.findViewById(R.id.callPolicetime_cancelTv);
        sureTv = inflate.findViewById(R.id.callPolicetime_sureTv);
        chooseStartTimeTv = inflate.findViewById(R.id.callPolicetime_chooseStartTimeTv);
        chooseEndTimeTv = inflate.findViewById(R.id.callPolicetime_chooseEndTimeTv);
        // 未传入时间时默认今天到明天
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Values are not zero-padded, so the first
        // month prints as 1.
        int m = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        // The clone moves forward one day and Calendar rolls over month and year ends, e.g. the
        // last day of a month gives day 1 of the next month.
        Calendar next = (Calendar) date.clone();
        next.add(Calendar.DATE, 1);
        chooseStartTimeTv.setText(TextUtils.isEmpty(validStartTime) ? year + "-" + m + "-" + day : validStartTime);
        chooseEndTimeTv.setText(TextUtils.isEmpty(validEndTime)
                ? next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-" + next.get(Calendar.DATE)
                : validEndTime);
        //设置监听器
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        chooseStartTimeTv.setOnClickListener(this);
        chooseEndTimeTv.setOnClickListener(this);
        //设置视图
        setContentView(inflate);
    }

    //高度宽度设置
    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes();
        int maxWidth = d.widthPixels;
        p.width = maxWidth;//宽度设置为屏幕宽度
        window.setAttributes(p);
        // Only the width is set; the height stays as the style and layout give it.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callPolicetime_cancelTv:
                if (null != listener) listener.cancel();
                break;
            case R.id.callPolicetime_sureTv:
                // Confirm needs both fields to be non-empty. A blank field shows its own toast and
                // returns before the listener is called.
                if (TextUtils.isEmpty(chooseStartTimeTv.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_start_time_not_null));
                    return;
                }
                if (TextUtils.isEmpty(chooseEndTimeTv.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_end_time_not_null));
                    return;
                }
                if (null != listener)
                    listener.sure(chooseStartTimeTv.getText().toString(), chooseEndTimeTv.getText().toString());
                break;
            case R.id.callPolicetime_chooseStartTimeTv: //选择开始时间
                // The TextView itself is passed, so the listener can write the picked time into
                // it.
                if (null != listener) listener.chooseStartTime(chooseStartTimeTv);
                break;
            case R.id.callPolicetime_chooseEndTimeTv: //选择结束时间
                if (null != listener) listener.chooseEndTime(chooseEndTimeTv);
                break;
            default:
                break;
        }
    }

    /**
     * A null listener makes every tap a no-op; the dialog stays open after cancel and sure unless
     * the listener closes it.
     */
    public interface onItemViewClickListener {
        void cancel(); //取消

        void sure(String startTime, String endTime); //确定

        void chooseStartTime(TextView startTimeTv); //选择开始时间

        void chooseEndTime(TextView endTimeTv); //选择结束时间
    }
}
