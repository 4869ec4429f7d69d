/*
 * Shows a bottom-anchored dialog for editing two whole-hour values taken from a
 * DrivingTimesAlarmBean: an alarm time range and a total driving time. Each value is held only as
 * the text of its TextView. The plus and minus buttons parse that text, step it by one within its
 * limits, and swap the button icons between blue and gray. On confirm, the dialog checks that the
 * range is not below the driving time, writes both numbers back into the same bean object it was
 * given, and passes that bean to the callback.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.DrivingTimesAlarmBean;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 驾驶时长报警设置
 */
public class DrivingTimesAlarmDialog extends Dialog {

    /**
     * Used to inflate the layout, read screen metrics, load the icon drawables and show toasts.
     */
    private Context mContext;
    private TextView cancelTv, sureTv, addTimeRangeTv, delTimeRangeTv, addDriveTimeTv, delDriveTimeTv, timeRangeTv, driveTimeTv;
    private LinearLayout timeLay;
    private DrivingTimesAlarmCallBack callBack;
    /**
     * The constructor's bean both seeds the two counters and receives the confirmed values, so the
     * caller sees its own object changed.
     */
    private DrivingTimesAlarmBean driveBean;

    /**
     * The dialog is fully built here: initView runs inside the constructor, so the bean and the
     * callback must be usable at construction time.
     */
    public DrivingTimesAlarmDialog(Context context, DrivingTimesAlarmBean b, DrivingTimesAlarmCallBack c) {
        super(context, R.style.dialog);
        mContext = context;
        driveBean = b;
        callBack = c;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_driving_times, null);
        timeLay = view.findViewById(R.id.lay_drive_time);
        addTimeRangeTv = view.findViewById(R.id.tv_add_time_range);
        delTimeRangeTv = view.findViewById(R.id.tv_reduce_time_range);
        timeRangeTv = view.findViewById(R.id.tv_time_range);
        addDriveTimeTv = view.findViewById(R.id.tv_add_drive_time);
        delDriveTimeTv = view.findViewById(R.id.tv_reduce_drive_time);
        driveTimeTv = view.findViewById(R.id.tv_drive_time);
        cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);
        setContentView(view);

        // The time row is widened to the full screen width in pixels, with wrap-content height,
        // and the window is pinned to the bottom edge.
        ViewGroup.LayoutParams l = timeLay.getLayoutParams();
        l.width = mContext.getResources().getDisplayMetrics().widthPixels;// 设置宽度
        l.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setGravity(Gravity.BOTTOM);

        // The counters start from the bean's values, and from here on all later reads parse these
        // texts back into ints.
        timeRangeTv.setText(String.valueOf(driveBean.getAlarmTimeRange()));
        driveTimeTv.setText(String.valueOf(driveBean.getTotalDriveTime()));

        // Initial icon states: plus turns gray at 24 and minus at 1. For example, a bean range of
        // 24 shows a gray plus and a blue minus.
        addTimeRangeTv.setBackground("24".equals(timeRangeTv.getText().toString()) ?
                mContext.getResources().getDrawable(R.mipmap.ic_add_gray) :
                mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
        delTimeRangeTv.setBackground("1".equals(timeRangeTv.getText().toString()) ?
                mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray) :
                mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
        addDriveTimeTv.setBackground("24".equals(driveTimeTv.getText().toString()) ?
                mContext.getResources().getDrawable(R.mipmap.ic_add_gray) :
                mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
        delDriveTimeTv.setBackground("1".equals(driveTimeTv.getText().toString()) ?
                mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray) :
                mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));

        // myClickListener is a field initializer, so it is already set before the constructor body
        // calls initView.
        addTimeRangeTv.setOnClickListener(myClickListener);
        delTimeRangeTv.setOnClickListener(myClickListener);
        addDriveTimeTv.setOnClickListener(myClickListener);
        delDriveTimeTv.setOnClickListener(myClickListener);
        cancelTv.setOnClickListener(myClickListener);
        sureTv.setOnClickListener(myClickListener);
    }

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The dialog is dismissed before the callback runs, and the bean is left
                // untouched.
                case R.id.dialog_select_cancelTv: // 取消
                    dismiss();
                    callBack.onCancleClick();
                    break;
                case R.id.dialog_select_sureTv: // 确定
                    int timeRage = Integer.valueOf(timeRangeTv.getText().toString());
                    int totalD = Integer.valueOf(driveTimeTv.getText().toString());
                    // Example: range 5 and driving time 6 shows a toast and returns without
                    // dismissing, so the user can adjust. Equal values are accepted.
                    if (timeRage < totalD) {
                        ToastUtils.show(mContext, "累计驾驶时长不能小于时间范围");
                        return;
                    }
                    dismiss();
                    // Both texts are parsed again rather than reusing timeRage and totalD; the
                    // values are the same because nothing changed in between.
                    driveBean.setAlarmTimeRange(Integer.valueOf(timeRangeTv.getText().toString()));
                    driveBean.setTotalDriveTime(Integer.valueOf(driveTimeTv.getText().toString()));
                    callBack.onSureClick(driveBean);
                    break;
                case R.id.tv_add_time_range:
                    int addTime = Integer.valueOf(timeRangeTv.getText().toString());
                    // The range increases up to 24; at 24 the click only refreshes the icons.
                    if (addTime < 24) {
                        timeRangeTv.setText(String.valueOf(addTime + 1));
                    }
                    // After a plus click the range is at least 2, or stays at 24, so minus can
                    // always be shown as enabled.
                    delTimeRangeTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                    addTimeRangeTv.setBackground("24".equals(timeRangeTv.getText().toString()) ?
                            mContext.getResources().getDrawable(R.mipmap.ic_add_gray) :
                            mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
                    break;
                case R.id.tv_add_drive_time:
                    int addDTime = Integer.valueOf(driveTimeTv.getText().toString());
                    // Driving time stops at the current range value rather than at 24. For
                    // example, range 8 and driving time 8 stays 8. The gray plus icon, however, is
                    // chosen only when the text reads 24.
                    if (addDTime < Integer.valueOf(timeRangeTv.getText().toString())) {
                        driveTimeTv.setText(String.valueOf(addDTime + 1));
                    }
                    delDriveTimeTv.setBackground("1".equals(driveTimeTv.getText().toString()) ?
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray) :
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                    addDriveTimeTv.setBackground("24".equals(driveTimeTv.getText().toString()) ?
                            mContext.getResources().getDrawable(R.mipmap.ic_add_gray) :
                            mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
                    break;
                case R.id.tv_reduce_time_range:
                    int reduceTime = Integer.valueOf(timeRangeTv.getText().toString());
                    // Both reduce handlers keep values at 1 or more. Lowering the range does not
                    // lower the driving time, so range can fall below driving time until the
                    // confirm check rejects it.
                    if (reduceTime > 1) {
                        timeRangeTv.setText(String.valueOf(reduceTime - 1));
                    }
                    // After a minus click the range is at most 23, so plus is shown as enabled.
                    addTimeRangeTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
                    delTimeRangeTv.setBackground("1".equals(timeRangeTv.getText().toString()) ?
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray) :
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                    break;
                case R.id.tv_reduce_drive_time:
                    int reduceDTime = Integer.valueOf(driveTimeTv.getText().toString());
                    if (reduceDTime > 1) {
                        driveTimeTv.setText(String.valueOf(reduceDTime - 1));
                    }
                    addDriveTimeTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
                    delDriveTimeTv.setBackground("1".equals(driveTimeTv.getText().toString()) ?
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray) :
                            mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                    break;
            }
        }
    };

    /**
     * onCancleClick fires after a cancel dismissal. onSureClick receives the same bean passed to
     * the constructor, already updated with the confirmed values.
     */
    public interface DrivingTimesAlarmCallBack {
        void onCancleClick();

        void onSureClick(DrivingTimesAlarmBean b);
    }
}
