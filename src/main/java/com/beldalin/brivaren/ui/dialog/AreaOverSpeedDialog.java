/*
 * Shows a full-width, bottom-anchored dialog for an overspeed limit and an optional pre-overspeed
 * value. The constructor fills both fields, showing 0 as empty, and switches the toggle on when a
 * pre value above 0 is given. The toggle shows or hides the pre-value row and clears that row when
 * switched off. Confirm requires a non-zero speed, and a non-zero pre value only while the toggle
 * is on, then passes both as ints to the listener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 电子围栏超速报警设置
 */
public class AreaOverSpeedDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final onItemViewClickListener listener;
    private int overSpeed;
    /**
     * 0 means no pre-overspeed value: the field starts empty and the toggle stays off.
     */
    private int preOverSpeed;
    private TextView cancleTv;
    private TextView sureTv;
    private EditText overSpeedEt;
    //预限速
    private ToggleButton preOverSpeedTbtn;
    private LinearLayout preSpeedLay;
    private EditText preOverSpeedEt;

    //构造方法 主要是创建view 同时设置显示的位置和大小
    public AreaOverSpeedDialog(Context context, int overSpeed, int preOverSpeed, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.overSpeed = overSpeed;
        this.preOverSpeed = preOverSpeed;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_area_over_speed, null);
        overSpeedEt = view.findViewById(R.id.et_speed);
        preOverSpeedTbtn = view.findViewById(R.id.tbtn_pre_speed);
        preSpeedLay = view.findViewById(R.id.lay_pre_speed);
        preOverSpeedEt = view.findViewById(R.id.et_pre_speed);
        cancleTv = view.findViewById(R.id.dialog_cancelTv);
        sureTv = view.findViewById(R.id.dialog_sureTv);
        preOverSpeedTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the field when unchecked makes confirm report a pre value of 0.
                preSpeedLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    preOverSpeedEt.setText("");
                }
            }
        });
        cancleTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);

        overSpeedEt.setText(overSpeed == 0 ? "" : String.valueOf(overSpeed));
        preOverSpeedEt.setText(preOverSpeed == 0 ? "" : String.valueOf(preOverSpeed));
        // Runs after the change listener is attached, so checking the toggle here also makes the
        // pre-value row visible.
        if (preOverSpeed > 0) {
            preOverSpeedTbtn.setChecked(true);
        }
        setContentView(view);
    }

    private void setHeight() {
        Window window = getWindow();
        //获得屏幕的宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽为全屏
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.dialog_sureTv:
                // With no listener, confirm skips validation entirely.
                if (listener != null) {
                    String speed = overSpeedEt.getText().toString();
                    String preSpeed = preOverSpeedEt.getText().toString();
                    if (StringUtils.isNull(speed)) {
                        ToastUtils.show(context, "请输入超速值");
                        return;
                    } else {
                        // A zero value is rejected here, however many digits it has.
                        if (Integer.parseInt(speed) == 0) {
                            ToastUtils.show(context, "请输入大于0的整数");
                            return;
                        }
                    }
                    // The pre value is validated only while the toggle is on. With it off, the
                    // field was cleared, so for example speed "80" gives sure(80, 0), while toggle
                    // on with "70" gives sure(80, 70).
                    if (preOverSpeedTbtn.isChecked()) {
                        if (StringUtils.isNull(preSpeed)) {
                            ToastUtils.show(context, "请输入预超速值");
                            return;
                        } else {
                            if (Integer.parseInt(preSpeed) == 0) {
                                ToastUtils.show(context, "请输入大于0的整数");
                                return;
                            }
                        }
                    }
                    // Returning early on each failed check keeps the dialog open. Text that is not
                    // a valid int makes parsing throw.
                    listener.sure(Integer.valueOf(speed), StringUtils.isNull(preSpeed) ? 0 : Integer.valueOf(preSpeed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * sure receives the validated speed and the pre value, or 0 when there is none; cancel is
     * called only from the cancel button.
     */
    public interface onItemViewClickListener {
        void sure(int speed, int preSpeed);

        void cancel();
    }

}
