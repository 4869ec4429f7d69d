/*
 * Shows a dialog that summarizes alarm settings: shock alarm on or off with its maximum level,
 * light alarm on or off, and tilt alarm on or off with its maximum angle. The constructor only
 * stores the five strings. show inflates the layout, displays the dialog, sizes it to four fifths
 * of the screen width and fills each row from those strings. The OK button only dismisses the
 * dialog through hidden, and nothing here changes a setting.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.wheelview.DialogBuilder;

/**
 * 先锋设备，设备设置，查看设备详情时 报警设置 弹框
 *
 */
public class PioneerAlarmDialog {
    private Activity activity;

    private Dialog myDialog;

    /**
     * Passed to DialogBuilder.createDialogByView when show runs, so setCancleAble has to be called
     * before show to take effect.
     */
    private Boolean isCancle = true;
    /**
     * Each flag is expected as "1" for on or "0" for off; any other value, including null, leaves
     * its status text empty and keeps the row visibility the layout sets.
     */
    private String isOpenLean;
    private String isOpenShock;
    private String isOpenLight;
    private String maxLean;
    private String maxShockLevel;

    /**
     * 构造
     */
    public PioneerAlarmDialog(Activity activity, String isOpenShock, String maxShockLevel, String isOpenLight, String isOpenLean, String maxLean) {
        this.activity = activity;
        this.isOpenLean = isOpenLean;
        this.isOpenShock = isOpenShock;
        this.isOpenLight = isOpenLight;
        this.maxShockLevel = maxShockLevel;
        this.maxLean = maxLean;
    }

    public void show() {
        if (activity != null) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_pioneer_alarm_sets, null);
            myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
            myDialog.show();

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            int height25 = height / 4;
            int height50 = height / 8;
            // On a 1080-pixel-wide display the frame becomes 1080 * 4 / 5 = 864 pixels wide;
            // multiplying first keeps integer truncation to the last step.
            int witdh25 = width * 4 / 5;
            FrameLayout fragmentDialog = (FrameLayout) view.findViewById(R.id.framedialog);
            fragmentDialog.setLayoutParams(new FrameLayout.LayoutParams(witdh25, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvShackStatus = (TextView) view.findViewById(R.id.tv_shack_status); //震动报警
            TextView tvMaxShackLevel = (TextView) view.findViewById(R.id.tv_max_shack_level);
            TextView tvLightStatus = (TextView) view.findViewById(R.id.tv_light_status); //光感报警
            TextView tvLeanStatus = (TextView) view.findViewById(R.id.tv_lean_status); //倾斜报警
            TextView tvMaxLean = (TextView) view.findViewById(R.id.tv_max_lean);

            String zhendong = "";
            if ("1".equals(isOpenShock)) {
                zhendong = "开启";
                tvMaxShackLevel.setVisibility(View.VISIBLE);
            } else if ("0".equals(isOpenShock)) {
                zhendong = "关闭";
                tvMaxShackLevel.setVisibility(View.GONE);
            }
            tvShackStatus.setText(zhendong);


            // The level text is set even when the row has been hidden.
            tvMaxShackLevel.setText(maxShockLevel);

            String light = "";
            if ("1".equals(isOpenLight)) {
                light = "开启";
            } else if ("0".equals(isOpenLight)) {
                light = "关闭";
            }
            tvLightStatus.setText(light);


            String leanStatus = "";
            // The max lean row shows for "1" and is hidden for "0", as the shock level row.
            if ("1".equals(isOpenLean)) {
                leanStatus = "开启";
                tvMaxLean.setVisibility(View.VISIBLE);
            } else if ("0".equals(isOpenLean)) {
                leanStatus = "关闭";
                tvMaxLean.setVisibility(View.GONE);
            }
            tvLeanStatus.setText(leanStatus);

            // For example a maxLean of "30" is shown as "30°"; this text is also set when the row
            // is hidden.
            tvMaxLean.setText(maxLean + "°");

            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();
                }
            });
        }
    }

    /**
     * 是否可点击取消
     *
     * @param isCancle
     */
    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    /**
     * Does nothing until show has created a dialog.
     */
    public void hidden() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }
}
