/*
 * Shows a read-only summary of alarm settings: shock detection on or off with its maximum level,
 * light on or off, and lean detection on or off with its maximum angle. The constructor only
 * stores the flag and limit strings. show() inflates the layout, builds and displays the dialog,
 * sizes it, and maps each "1"/"0" flag to a label. The confirm button calls hidden() to dismiss
 * it. setCancleAble must be called before show() for its value to reach the dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * @Description: 先锋报警设置
 */
public class PioneerAlarmDialog {
    private Activity activity;
    private Dialog myDialog;
    /**
     * Read only inside show() when the dialog is built, so changing it later has no effect on a
     * dialog already on screen.
     */
    private Boolean isCancle = true;
    private String isOpenLean;
    private String isOpenShock;
    private String isOpenLight;
    private String maxShockLevel;
    private String maxLean;
    /**
     * Flags are expected as "1" or "0"; the two limit strings are displayed as given.
     */
    public PioneerAlarmDialog(Activity activity,String isOpenShock,
                              String maxShockLevel,String isOpenLight,
                              String isOpenLean,String maxLean){
        this.activity = activity;
        this.isOpenLean = isOpenLean;
        this.isOpenShock = isOpenShock;
        this.isOpenLight = isOpenLight;
        this.maxShockLevel = maxShockLevel;
        this.maxLean = maxLean;
    }

    public void show() {
        // Without an activity there is nothing to inflate into, so show() returns and myDialog
        // stays null.
        if (activity == null)
            return;
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        final View view = mLayoutInflater.inflate(R.layout.dialog_pioneer_alarm_sets, null);
        // Kept in a field so that hidden() can dismiss this dialog later.
        myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
        myDialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int mDialogTop = screenHeight / 4;
        int gap = screenHeight / 8;
        // The content is four fifths of the screen width and as tall as it needs to be, e.g. a
        // 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        int dialogWidth = screenWidth * 4 / 5;
        FrameLayout frameLayout = view.findViewById(R.id.framedialog);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(param);
        TextView tvShackStatus = view.findViewById(R.id.tv_shack_status);
        TextView tvMaxShackLevel = view.findViewById(R.id.tv_max_shack_level);
        TextView tv_light_status = view.findViewById(R.id.tv_light_status);
        TextView tv_lean_status = view.findViewById(R.id.tv_lean_status);
        TextView tv_max_lean = view.findViewById(R.id.tv_max_lean);
        //震动检测
        String isOpenShock = "";
        // "1" gives the on label and shows the level row, and "0" gives the off label and hides
        // it. Any other value, including null, leaves the label empty and the row's visibility as
        // the layout defines it.
        if ("1".equals(this.isOpenShock)) {
            isOpenShock = "开启";
            tvMaxShackLevel.setVisibility(View.VISIBLE);
        } else if ("0".equals(this.isOpenShock)) {
            isOpenShock = "关闭";
            tvMaxShackLevel.setVisibility(View.GONE);
        }
        tvShackStatus.setText(isOpenShock);
        // The level text is set whether or not the row is visible, so it is already current
        // whenever the row shows.
        tvMaxShackLevel.setText(maxShockLevel);
        String isOpenLight = "";
        // Uses the same mapping as shock, but light has no limit row to show or hide.
        if ("1".equals(this.isOpenLight)) {
            isOpenLight = "开启";
        } else if ("0".equals(this.isOpenLight)) {
            isOpenLight = "关闭";
        }
        tv_light_status.setText(isOpenLight);
        //倾斜检测
        String isOpenLean = "";
        if ("1".equals(this.isOpenLean)) {
            isOpenLean = "开启";
            tv_max_lean.setVisibility(View.VISIBLE);
        } else if ("0".equals(this.isOpenLean)) {
            isOpenLean = "关闭";
            tv_max_lean.setVisibility(View.GONE);
        }
        tv_lean_status.setText(isOpenLean);
        // The degree sign is appended to the stored value, so "30" displays as "30°".
        tv_max_lean.setText(maxLean+"°");

        //确认
        TextView tv_ok =view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
            }
        });
    }

    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    /**
     * Does nothing if show() has not yet created the dialog.
     */
    public void hidden() {
        if (myDialog != null)
            myDialog.dismiss();
    }

}
