/*
 * Shows a bottom-anchored, full-width dialog where the user picks how a device is bound: to an
 * existing car or to a newly created car identified by a plate number. The radio selection shows
 * the plate field only for the new-car choice. Confirm reports type 1 with an empty string, or
 * type 2 with the entered plate, through OnclickCallBack. Window size is set once, at
 * construction, from the measured content height.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 设备绑定车辆操作选择dialog
 */

public class EquipBindCarSelDialog extends Dialog {

    private Context context;
    private OnclickCallBack onclickCallBack;

    /**
     * Receives the bind type: 1 for an existing car, 2 for a new car whose plate is regname.
     */
    public interface OnclickCallBack{
        void onSureClick(int bindOtype, String regname);
    }


    public EquipBindCarSelDialog(Context context, OnclickCallBack onclickCallBack) {
        super(context, R.style.dialog);
        this.context = context;
        this.onclickCallBack = onclickCallBack;

        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_equip_bind_car, null);

        // Taps that reach the root view, such as on the surrounding background, close the dialog
        // without calling the callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(view);

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.framedialog);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rgp_bind_type);
        final RadioButton hasCarRad = (RadioButton) view.findViewById(R.id.rad_sel_has_car);  //已有车辆

        final RadioButton newCarRad = (RadioButton) view.findViewById(R.id.rad_create_car);    //创建车辆
        final EditText regnameEt = (EditText) view.findViewById(R.id.et_regname);   //车牌号

        Button submitBtn = (Button) view.findViewById(R.id.btn_submit);     //确定
        Button cancleBtn = (Button) view.findViewById(R.id.btn_cancle);     //取消

        // Only the new-car option shows the plate input. Switching back hides it but keeps any
        // typed text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rad_sel_has_car:
                        regnameEt.setVisibility(View.GONE);
                        break;

                    case R.id.rad_create_car:
                        regnameEt.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither option is checked, no callback fires, but the dialog is still
                // dismissed below.
                if (hasCarRad.isChecked()) {
                    onclickCallBack.onSureClick(1, "");
                }else if (newCarRad.isChecked()){
                    String regname = regnameEt.getText().toString();
                    // An empty plate shows a toast and returns early, leaving the dialog open and
                    // the callback uncalled.
                    if (StringUtils.isNull(regname)) {
                        ToastUtils.show(context, "请输入车牌号");
                        return;
                    }
                    onclickCallBack.onSureClick(2, regname);
                }
                dismiss();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics();  // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Height is capped at 60% of the screen only when the decor view measures at least that
        // height. For example, on a 1920 px tall screen the cap is 1152 px; otherwise the height
        // is left as it is.
        View decorView = dialogWindow.getDecorView();
        // Measuring at the exact screen width with unbounded height gives the height the content
        // needs at full width, which the cap test uses.
        decorView.measure(View.MeasureSpec.makeMeasureSpec(d.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (decorView.getMeasuredHeight() >= (int) (d.heightPixels * 0.6)) {
            p.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        // Width always spans the screen, and the attributes are applied together with bottom
        // gravity after the height decision.
        p.width = d.widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
