/*
 * Shows a dialog with four options whose taps call yestodayClick, thirdDayClick, todayClick or
 * customClick on the OnDateItemClick callback, each after the dialog has been closed. An optional
 * positionView, set before show(), shifts the window by offsets taken from that view's size.
 * show() builds a new view and Dialog on every call.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.wheelview.DialogBuilder;

public class DateTimeSelDialog {
    private Activity activity;
    private Dialog myDialog;

    private OnDateItemClick onDateItemClick;

    private View positionView;

    public View getPositionView() {
        return positionView;
    }

    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    /**
     * onDateItemClick is called without a null check in every option handler, so it must not be
     * null.
     */
    public DateTimeSelDialog(Activity activity, OnDateItemClick onDateItemClick) {
        this.activity = activity;
        this.onDateItemClick = onDateItemClick;
    }

    /**
     * Read when show() builds the dialog, so it has to be set before show().
     */
    private Boolean isCancle = true;

    public void setCancleAble(Boolean cancle) {
        isCancle = cancle;
    }

    public void show() {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_datetime_select, null);

        myDialog = DialogBuilder.createDialogByView(activity, dialogView, isCancle);
        // The offsets come from positionView's measured size, so the view must already be laid
        // out; an unmeasured view reports 0 for both and gives no offset. Example: a 200 by 80
        // view gives x = -50 and y = 80.
        if (positionView != null) {
            Window dialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = -positionView.getWidth() / 4;//距离右侧的距离
            lp.y = positionView.getHeight();//距离顶部的距离
            dialogWindow.setAttributes(lp);
        }
        myDialog.show();
        int width ;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        final int height = screenHeigh / 4;
        int Top = screenHeigh / 8;
        width = screenWidth * 4 / 5;

        FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.framedialog);
        // Width is 4/5 of the screen, e.g. 576 px on a 720 px wide screen, and the frame height
        // matches its parent.
        FrameLayout.LayoutParams forPlayerParam4 = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(forPlayerParam4);

        TextView tv_yestody = dialogView.findViewById(R.id.tv_yestody);
        TextView tv_third_day = dialogView.findViewById(R.id.tv_third_day);
        TextView tv_today = dialogView.findViewById(R.id.tv_today);
        TextView tv_custom = dialogView.findViewById(R.id.tv_custom);

        tv_yestody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option dismisses the dialog before its callback runs.
                hidden();
                onDateItemClick.yestodayClick();
            }
        });

        tv_third_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
                onDateItemClick.thirdDayClick();
            }
        });
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
                onDateItemClick.todayClick();
            }
        });
        tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
                onDateItemClick.customClick();
            }
        });

    }


    /**
     * Does nothing until show() has created the dialog.
     */
    public void hidden() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }


    public interface OnDateItemClick {
        void yestodayClick();

        void thirdDayClick();

        void todayClick();

        void customClick();
    }
}
