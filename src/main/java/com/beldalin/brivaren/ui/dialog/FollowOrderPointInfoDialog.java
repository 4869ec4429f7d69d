/*
 * Shows a modal popup with the details of one map point held in an OrderMapItemBean. show()
 * inflates the layout, builds the dialog through DialogUtils with the current cancel flag and
 * displays it. It then sizes the content frame and fills every text field from the bean. Finally
 * it hides every detail row and shows only the rows listed for the bean's type id. setCancleAble
 * only matters before show(), and hidden() dismisses whatever dialog show() created.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderMapItemBean;
import com.beldalin.brivaren.utils.DialogUtils;

public class FollowOrderPointInfoDialog {
    private Activity activity;
    private OrderMapItemBean omb;
    private Dialog myDialog;
    /**
     * Defaults to true and is read only in show() when the dialog is built, so changing it later
     * does not affect a dialog that is already open.
     */
    private Boolean isCancle = true;

    public FollowOrderPointInfoDialog(Activity activity, OrderMapItemBean omb) {
        this.activity = activity;
        this.omb = omb;
    }

    public void show() {
        // With a null activity nothing is built, myDialog stays null and hidden() then does
        // nothing.
        if (activity != null) {
            View popupView = activity.getLayoutInflater().inflate(R.layout.dialog_follow_order_point_info, null);
            myDialog = DialogUtils.createDialogByView(activity, popupView, isCancle);
            // The dialog is shown first; the fields below are filled and toggled on the live view
            // afterwards.
            myDialog.show();
            //窗口设置
            DisplayMetrics dis = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dis);
            int screenWidth = dis.widthPixels;
            int screenHeight = dis.heightPixels;
            int halfHeight = screenHeight / 4;
            int lastHeight = screenHeight / 8;
            // The multiplication happens before the integer division, so a 1080 px wide screen
            // gives 1080 * 4 / 5 = 864 px.
            int dialogWidth = screenWidth * 4 / 5;
            FrameLayout lay = (FrameLayout) popupView.findViewById(R.id.framedialog);
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces the frame's layout params so it has a fixed width and a height that follows
            // its content.
            lay.setLayoutParams(linearParams);

            TextView tvOk = (TextView) popupView.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The OK button only dismisses the dialog and reports nothing back.
                    hidden();
                }
            });
            // Each detail row is a LinearLayout container plus its value TextView; the container's
            // visibility decides whether the row appears.
            LinearLayout layZhbName = (LinearLayout) popupView.findViewById(R.id.lay_zhb_name);
            TextView tvZhbName = (TextView) popupView.findViewById(R.id.tv_zhb_name);

            LinearLayout layAreaName = (LinearLayout) popupView.findViewById(R.id.lay_areaname);
            TextView tvAreaName = (TextView) popupView.findViewById(R.id.tv_areaname);

            LinearLayout layAreaAddress = (LinearLayout) popupView.findViewById(R.id.lay_areaAddress);
            TextView tvAreaAddress = (TextView) popupView.findViewById(R.id.tv_areaAddress);

            LinearLayout layLimitSendTime = (LinearLayout) popupView.findViewById(R.id.lay_limit_send_time);
            TextView tvLimitSendTime = (TextView) popupView.findViewById(R.id.tv_limit_send_time);

            LinearLayout layRealSendTime = (LinearLayout) popupView.findViewById(R.id.lay_real_send_time);
            TextView tvRealSendTime = (TextView) popupView.findViewById(R.id.tv_real_send_time);

            LinearLayout layLimitRevTime = (LinearLayout) popupView.findViewById(R.id.lay_limit_rev_time);
            TextView tvLimitRevTime = (TextView) popupView.findViewById(R.id.tv_limit_rev_time);

            LinearLayout layRealRevTime = (LinearLayout) popupView.findViewById(R.id.lay_real_rev_time);
            TextView tvRealRevTime = (TextView) popupView.findViewById(R.id.tv_real_rev_time);

            LinearLayout layTime = (LinearLayout) popupView.findViewById(R.id.lay_time);
            TextView tvTime = (TextView) popupView.findViewById(R.id.tv_time);

            LinearLayout laySTime = (LinearLayout) popupView.findViewById(R.id.lay_stime);
            TextView tvSTime = (TextView) popupView.findViewById(R.id.tv_stime);

            LinearLayout layETime = (LinearLayout) popupView.findViewById(R.id.lay_etime);
            TextView tvETime = (TextView) popupView.findViewById(R.id.tv_etime);

            LinearLayout layStopTime = (LinearLayout) popupView.findViewById(R.id.lay_stop);
            TextView tvStopTime = (TextView) popupView.findViewById(R.id.tv_stop_time);

            LinearLayout layZhbElec = (LinearLayout) popupView.findViewById(R.id.lay_zhb);
            TextView tvZhbElec = (TextView) popupView.findViewById(R.id.tv_zhb_elec);

            LinearLayout layTransfer = (LinearLayout) popupView.findViewById(R.id.lay_trans_station);
            TextView tvTransfer = (TextView) popupView.findViewById(R.id.tv_trans_station_name);

            LinearLayout layGoodAddress = (LinearLayout) popupView.findViewById(R.id.lay_address);
            TextView tvGoodAddress = (TextView) popupView.findViewById(R.id.tv_address);

            LinearLayout layCarAddress = (LinearLayout) popupView.findViewById(R.id.lay_car_address);
            TextView tvCarAddress = (TextView) popupView.findViewById(R.id.tv_car_address);


            LinearLayout layGcDistince = (LinearLayout) popupView.findViewById(R.id.lay_gcDistince);
            TextView tvGcDistince = (TextView) popupView.findViewById(R.id.tv_gcDistince);

            TextView tvHeader = (TextView) popupView.findViewById(R.id.tv_header);
            //数据适配
            tvZhbName.setText(omb.getZhbName());
            // Every text is set whatever the type; the visibility block below decides which of
            // them the user actually sees.
            tvAreaName.setText(omb.getAreaName());
            tvAreaAddress.setText(omb.getAreaAddress());
            tvLimitSendTime.setText(omb.getLimitSendTime());
            tvRealSendTime.setText(omb.getRealSendTime());
            tvLimitRevTime.setText(omb.getLimitRevTime());
            tvRealRevTime.setText(omb.getRealRecTime());
            tvTime.setText(omb.getGpstime());
            tvSTime.setText(omb.getStime());
            tvETime.setText(omb.getEtime());
            tvStopTime.setText(omb.getStopTime());
            tvZhbElec.setText(omb.getZhbElec());
            tvTransfer.setText(omb.getTransferStation());
            tvGoodAddress.setText(omb.getGoodsAddress());
            tvCarAddress.setText(omb.getCarAddress());
            tvGcDistince.setText(omb.getGcDistance());
            String header = omb.getTypeName();
            // A type name longer than two characters is split after its second character onto a
            // new line, so "ABCD" becomes "AB\nCD"; names of two characters or fewer are left as
            // they are.
            if (header.length() > 2) {
                header = header.substring(0, 2) + "\n" + header.substring(2);
            }
            tvHeader.setText(header);
//         数据适配 显示区域
            layZhbName.setVisibility(View.GONE);
            layAreaName.setVisibility(View.GONE);
            layAreaAddress.setVisibility(View.GONE);
            layLimitSendTime.setVisibility(View.GONE);
            layRealSendTime.setVisibility(View.GONE);
            layLimitRevTime.setVisibility(View.GONE);
            layRealRevTime.setVisibility(View.GONE);
            layTime.setVisibility(View.GONE);
            laySTime.setVisibility(View.GONE);
            layETime.setVisibility(View.GONE);
            layStopTime.setVisibility(View.GONE);
            layZhbElec.setVisibility(View.GONE);
            layTransfer.setVisibility(View.GONE);
            layGoodAddress.setVisibility(View.GONE);
            layCarAddress.setVisibility(View.GONE);
            layGcDistince.setVisibility(View.GONE);
            // Calling equals on the literal means a null type id matches no branch instead of
            // throwing.
            if ("11".equals(omb.getTypeId())) {
                laySTime.setVisibility(View.VISIBLE);
                layETime.setVisibility(View.VISIBLE);
                layStopTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layStopTime.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
            } else if ("10".equals(omb.getTypeId())) {
                laySTime.setVisibility(View.VISIBLE);
                layETime.setVisibility(View.VISIBLE);
                layStopTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layStopTime.setVisibility(View.VISIBLE);
                layTransfer.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
            } else if ("9".equals(omb.getTypeId())) {
                // Type "9" shows the time, elec, goods address and car address rows, plus the
                // distance row that no other type shows.
                layTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
                layCarAddress.setVisibility(View.VISIBLE);
                layGcDistince.setVisibility(View.VISIBLE);
            } else if ("12".equals(omb.getTypeId())) {
                // Types "12" and "13" reveal the same three rows.
                layTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
            } else if ("13".equals(omb.getTypeId())) {
                layTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
            } else if ("20".equals(omb.getTypeId())) {
                // Type "20" shows the same rows as "12" and "13" plus the zhb name row.
                layZhbName.setVisibility(View.VISIBLE);
                layTime.setVisibility(View.VISIBLE);
                layZhbElec.setVisibility(View.VISIBLE);
                layGoodAddress.setVisibility(View.VISIBLE);
            } else if ("18".equals(omb.getTypeId())) {
                // Types "18" and "19" both show the area name and address; "18" adds the limit and
                // real send times.
                layAreaName.setVisibility(View.VISIBLE);
                layAreaAddress.setVisibility(View.VISIBLE);
                layLimitSendTime.setVisibility(View.VISIBLE);
                layRealSendTime.setVisibility(View.VISIBLE);
            } else if ("19".equals(omb.getTypeId())) {
                // Type "19" pairs the area rows with the limit and real receive times instead of
                // the send times.
                layAreaName.setVisibility(View.VISIBLE);
                layAreaAddress.setVisibility(View.VISIBLE);
                layLimitRevTime.setVisibility(View.VISIBLE);
                layRealRevTime.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Must be called before show() to have any effect, because show() reads the flag only when it
     * creates the dialog.
     */
    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    public void hidden() {
        // Does nothing if show() never created a dialog; myDialog keeps its reference after
        // dismissal.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }


}
