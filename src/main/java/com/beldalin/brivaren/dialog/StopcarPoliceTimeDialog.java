/*
 * Shows a full-width dialog pinned to the bottom of the screen for choosing a start and an end
 * time of day, prefilled from the caller or defaulting to 00:00:00 and 23:59:59. Tapping either
 * time opens a DatePickerDialog seeded with that field's current text and the "HH:mm:ss" pattern,
 * and that picker's own sure button writes getHourMinSec back into the field and the matching
 * string. The dialog's sure and cancel only forward to the listener: sure passes the two displayed
 * texts, and this class itself never dismisses the dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

/**
 * 停车报警时间段选择
 */
public class StopcarPoliceTimeDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private TextView startTimeTv, endTimeTv, sureTv, cancelTv;
    private ListView listview;
    private EditText contentEt;
    private EditText maxEt;
    private final onItemViewClickListener listener;

    private List<HTLTBean> list;
    private View highLayout;
    private int lstViewPosition, listViewItemTop;
    private Calendar calendar;
    private String startTime, endTime;

    /**
     * The listener may be null: sure and cancel check it before calling. The constructor builds
     * the views and then sizes the window, so the dialog is ready to show right after
     * construction.
     */
    public StopcarPoliceTimeDialog(Activity activity, String startTime, String endTime, onItemViewClickListener listener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.dialog_stopcar_policetime, null);
        startTimeTv = (TextView) view.findViewById(R.id.dialog_startTimeTv);
        endTimeTv = (TextView) view.findViewById(R.id.dialog_endTimeTv);
        sureTv = (TextView) view.findViewById(R.id.dialog_sureTv);
        cancelTv = (TextView) view.findViewById(R.id.dialog_cancelTv);

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // whole-day default.
        startTimeTv.setText(TextUtils.isEmpty(startTime) ? "00:00:00" : startTime);
        endTimeTv.setText(TextUtils.isEmpty(endTime) ? "23:59:59" : endTime);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        setContentView(view);
    }


    //设置宽度及位置
    private void setHeight() {
        // The width is set on the window's attributes, not on the content view, so the dialog
        // spans the display width.
        Window dialogWindow = getWindow();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参值
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p); // 设置生效
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_startTimeTv:

                calendar = Calendar.getInstance();
                // The picker opens at the time now shown in the field, so a second tap continues
                // from the last value chosen.
                final DatePickerDialog startDateDialog = new DatePickerDialog(activity, 4, startTimeTv.getText().toString(), "HH:mm:ss");
                View showView = startDateDialog.show(calendar, true, activity.getResources()
                        .getString(R.string.time_select));
                final Button btn_datetime_sure = (Button) showView.findViewById(R.id.btn_datetime_sure);
                final Button btn_datetime_cancel = (Button) showView.findViewById(R.id.btn_datetime_cancel);

                btn_datetime_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calendar = startDateDialog.getCalendar();
                        // The picked time goes both into startTime and into the field; cancelling
                        // the picker leaves both unchanged.
                        startTime = startDateDialog.getHourMinSec();
                        startTimeTv.setText(startTime);
                        startDateDialog.dismiss();
                    }
                });
                btn_datetime_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDateDialog.dismiss();
                    }
                });

                break;

            case R.id.dialog_endTimeTv:

                calendar = Calendar.getInstance();
                final DatePickerDialog endDateDialog = new DatePickerDialog(activity, 4, endTimeTv.getText().toString(), "HH:mm:ss");
                View endShowView = endDateDialog.show(calendar, true, activity.getResources()
                        .getString(R.string.time_select));
                final Button end_sure = (Button) endShowView.findViewById(R.id.btn_datetime_sure);
                final Button end_cancel = (Button) endShowView.findViewById(R.id.btn_datetime_cancel);

                end_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calendar = endDateDialog.getCalendar();
                        endTime = endDateDialog.getHourMinSec();
                        endTimeTv.setText(endTime);
                        endDateDialog.dismiss();
                    }
                });
                end_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endDateDialog.dismiss();
                    }
                });
                break;

            case R.id.dialog_sureTv:
                if (listener != null) {
                    // The values come from the TextViews, so untouched fields send their defaults;
                    // the start and end are not compared, and an end earlier than the start is
                    // passed on as is.
                    listener.sure(startTimeTv.getText().toString(), endTimeTv.getText().toString());
                }
                break;

            case R.id.dialog_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;

            default:
                break;
        }

    }

    public interface onItemViewClickListener {

        void sure(String start, String end);

        void cancel();

    }

}
