/*
 * A helper, not a Dialog subclass, that builds and shows a bottom share dialog for a vehicle or a
 * device with a validity-period choice, then passes the chosen period to OnShareClick. Call one of
 * the info setters and setOnShareClick before show(), because show() reads type and the stored
 * fields to choose which info block to display. regNameTv is kept after show() so setCarCntInfo
 * can change the shown vehicle name, and hidden() closes the dialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.BrivarenUtils;

public class ShareWXDiolog {
    private OnSelectMulitCar onSelectMulitCar;
    private OnShareClick onShareClick;
    private Activity activity;
    private Dialog proDia;

    private String vehicleId;
    private String regname;
    private TextView regNameTv;
    private int type;
    private String equipName;
    private String equipType;
    /**
     * The chosen period. Each option's value equals its labelled span in minutes, for example 6 ×
     * 60 = 360.
     */
    private int time = 360;

    public ShareWXDiolog(Activity activity) {
        this.activity = activity;
    }

    /*
    设备分享到微信时的参数
     */
    public void setEquipInfo(int type, String equipName, String equipType) {
        // Type 2 makes show() display the device name and type block.
        this.type = type;
        this.equipName = equipName;
        this.equipType = equipType;
    }

    /*
    车辆分享到微信时的参数
    */
    public void setCarInfo(int type, String vehicleId, String regname, OnSelectMulitCar onSelectMulitCar) {
        // Type 1 makes show() display the vehicle block with a tappable name that calls
        // onSelectMulitCar.
        this.type = type;
        this.vehicleId = vehicleId;
        this.regname = regname;
        this.onSelectMulitCar = onSelectMulitCar;
    }

    /*
  单个车辆/唯一车辆
   */
    public void setOnneCar(int type, String vehicleId, String regname) {

        // Type 3 shows the vehicle name without a tap action.
        this.type = type;
        this.vehicleId = vehicleId;
        this.regname = regname;
    }

    /*
   设置车辆注册信息
    */
    public void setCarCntInfo(String regname) {
        // Before the first show() regNameTv is null and the call does nothing. It changes only the
        // label, not regname, so a later show() displays the stored name again.
        if (regNameTv != null) {
            regNameTv.setText(regname);
        }
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_wx, null);
        proDia = DialogUtils.createDialogByView(activity, view, true);
        proDia.setCanceledOnTouchOutside(true);
        proDia.show();
        FrameLayout lay = (FrameLayout) view.findViewById(R.id.framedialog);
        lay.setLayoutParams(BrivarenUtils.getDialogParams2(activity));

        RadioGroup datetimeRgp = (RadioGroup) view.findViewById(R.id.rgp_date_sel);
        // Reset on every show so an earlier choice does not carry into a new dialog.
        time = 360;
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_car_tips);
        LinearLayout layCar = (LinearLayout) view.findViewById(R.id.lay_car_info);
        regNameTv = (TextView) view.findViewById(R.id.tv_regname);
        LinearLayout layEquip = (LinearLayout) view.findViewById(R.id.lay_equip_info);
        TextView tvequipName = (TextView) view.findViewById(R.id.tv_equip_name);
        TextView tvequipType = (TextView) view.findViewById(R.id.tv_equip_type);

        // A type other than 1, 2 or 3 shows neither the vehicle nor the device block.
        if (type == 2) {
            layEquip.setVisibility(View.VISIBLE);
            tvequipName.setText(equipName);
            tvequipType.setText(equipType);
        } else if (type == 1) {
            tvTips.setVisibility(View.VISIBLE);
            layCar.setVisibility(View.VISIBLE);
            regNameTv.setText(regname);
            regNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectMulitCar != null) {
                        onSelectMulitCar.onSelMulCars();
                    }
                }
            });
        } else if (type == 3) {
            layCar.setVisibility(View.VISIBLE);
            regNameTv.setText(regname);
        }

        datetimeRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, picking the third-day option gives 3 × 1440 = 4320; an id outside
                // the four cases keeps the previous value.
                switch (checkedId) {
                    case R.id.rad_6hour:
                        time = 360;
                        break;
                    case R.id.rad_today:
                        time = 1440;
                        break;
                    case R.id.rad_third_day:
                        time = 4320;
                        break;
                    case R.id.rad_seven_day:
                        time = 10080;
                        break;

                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onShareClick must be set before submit, since it is called without a check; the
                // dialog closes after the callback returns.
                onShareClick.onSure(time);
                hidden();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidden();
            }
        });
        // Gravity is applied after show(), once the dialog's window exists.
        proDia.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void hidden() {
        // Does nothing until show() has created the dialog.
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    public OnShareClick getOnShareClick() {
        return onShareClick;
    }

    public interface OnShareClick {
        void onSure(int time);

        void onCancle();

    }

    public interface OnSelectMulitCar {
        void onSelMulCars();
    }


}
