/*
 * Wraps a plain Dialog that offers three fixed day choices and reports the tapped one through
 * OnDateItemClick. show inflates the layout, builds the dialog through DialogBuilder with the
 * current cancel flag, and sets the inner frame to 4/5 of the display width. Each choice first
 * dismisses the dialog and then calls its callback.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class DateTimeSel3Dialog {
    private Activity activity;
    /**
     * Read only inside show, so setCancleAble must be called before show to take effect.
     */
    private Boolean isCancle = true;
    private Dialog myDialog;
    private OnDateItemClick onDateItemClick;

    public DateTimeSel3Dialog(Activity activity, OnDateItemClick onDateItemClick) {
        this.activity = activity;
        this.onDateItemClick = onDateItemClick;
    }

    /**
     * Every call inflates a fresh view and builds a new Dialog; myDialog then refers to the latest
     * one, which is the only one hidden can dismiss.
     */
    public void show() {
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater()
                .inflate(R.layout.dialog_datetime_select3, null);

        myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
        myDialog.show();


        //获取当前Activity的宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int quarterHeight = height / 4;
        int eighthHeight = height / 8;
        // Example: a 1080-pixel-wide display gives a 864-pixel-wide frame.
        int dialogWidth = width * 4 / 5;

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.framedialog);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);

        TextView tv_today = (TextView) view.findViewById(R.id.tv_today);
        TextView tv_yestoday = (TextView) view.findViewById(R.id.tv_yestoday);
        TextView tv_third_day = (TextView) view.findViewById(R.id.tv_third_day);

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a callback that opens another
                // dialog does not have this one still showing on top.
                hidden();
                onDateItemClick.toDayClick();
            }
        });

        tv_yestoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                onDateItemClick.yestodayClick();
            }
        });

        tv_third_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                onDateItemClick.thirdDayClick();
            }
        });

    }

    public void setCancleAble(Boolean cancle) {
        this.isCancle = cancle;
    }

    /**
     * Safe to call before show or more than once; without a built dialog it does nothing.
     */
    public void hidden() {
        if (null != myDialog) {
            myDialog.dismiss();
        }
    }

    public interface OnDateItemClick {
        void yestodayClick();

        void toDayClick();

        void thirdDayClick();
    }
}
