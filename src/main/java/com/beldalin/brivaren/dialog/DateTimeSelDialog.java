/*
 * Wraps a plain Dialog that offers three preset days plus a custom choice and reports the tapped
 * one through OnDateItemClick. show builds the dialog through DialogBuilder with the current
 * cancel flag and can shift the window's offset from an optional anchor view before showing it. It
 * then sets the inner frame to 4/5 of the display width. Each choice dismisses the dialog before
 * calling its callback, so a custom-date handler can open its own picker freely.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class DateTimeSelDialog {
    private Activity activity;
    private Boolean isCancle = true;
    private Dialog myDialog;
    private OnDateItemClick onDateItemClick;
    /**
     * Optional anchor, read only in show; it has to be set, and laid out so its size is known,
     * before show is called.
     */
    private View positionView;
    public DateTimeSelDialog(Activity activity, OnDateItemClick onDateItemClick) {
        this.activity = activity;
        this.onDateItemClick = onDateItemClick;
    }

    public View getPositionView() {
        return positionView;
    }

    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    /**
     * Every call builds a new Dialog and replaces myDialog, so hidden only closes the most recent
     * one.
     */
    public void show() {
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater()
                .inflate(R.layout.dialog_datetime_select, null);

        myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
        // The offsets are applied before show, relative to where the window's gravity puts it.
        // Example: a 200×48 anchor gives x = -50 and y = 48.
        if (positionView != null){
            Window dialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0-positionView.getWidth()/4; // 新位置X坐标
            lp.y = positionView.getHeight(); // 新位置Y坐标
            dialogWindow.setAttributes(lp);
        }
        myDialog.show();


        //获取当前Activity的宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int quarterHeight = height / 4;
        int eighthHeight = height / 8;
        // Example: a 1080-pixel-wide display gives an 864-pixel-wide frame.
        int dialogWidth = width * 4 / 5;

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.framedialog);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);

        TextView tv_yestody = (TextView) view.findViewById(R.id.tv_yestody);
        TextView tv_third_day = (TextView) view.findViewById(R.id.tv_third_day);
        TextView tv_today = (TextView) view.findViewById(R.id.tv_today);
        TextView tv_custom = (TextView) view.findViewById(R.id.tv_custom);

        tv_yestody.setOnClickListener(new View.OnClickListener() {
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

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                onDateItemClick.todayClick();
            }
        });

        // The custom choice closes this dialog like the preset days and leaves any further date
        // entry to the callback.
        tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                onDateItemClick.customClick();
            }
        });

    }

    public void setCancleAble(Boolean cancle) {
        this.isCancle = cancle;
    }

    /**
     * Does nothing before the first show; repeated calls only dismiss the dialog that myDialog
     * currently refers to.
     */
    public void hidden() {
        if (null != myDialog) {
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
