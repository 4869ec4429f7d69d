/*
 * A full-width dialog anchored to the bottom of the screen for editing two numbers, a duration and
 * a danger speed, pre-filled from the constructor arguments. The constructor inflates and wires
 * the views, then stretches the window. The confirm button checks both fields in a fixed order and
 * passes the strings to the listener only when every check passes; cancel just notifies the
 * listener. The dialog is also the TextWatcher for both fields and trims a leading zero as the
 * user types. Neither button dismisses the dialog itself.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

public class RoadSetSpeedDialog extends Dialog implements TextWatcher {
    private final Context context;
    private EditText continueTimeEt;          //持续时间
    private EditText dangerSpeedEt;           //危险速度
    private EditText speedPercentEt;          //百分比
    private TextView cancelTv;
    private TextView sureTv;
    private final String continuetime;
    private final String dangerspeed;
    /**
     * May be null; both button handlers check it before calling.
     */
    private final onItemViewClickListener listener;

    /**
     * 回调接口
     */
    public interface onItemViewClickListener {
        /**
         * 确定
         */
        void sure(String continuetime,String dangerspeed);

        /**
         * 取消
         */
        void cancel();
    }

    public RoadSetSpeedDialog(Context context, String continuetime,String dangerspeed, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.continuetime=continuetime;
        this.dangerspeed = dangerspeed;
        // initView sets the content view first, and setHeight then sets the window's width and
        // gravity.
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_road_set_speed, null);
        continueTimeEt = view.findViewById(R.id.setspeed_continueTimeEt);
        dangerSpeedEt = view.findViewById(R.id.setspeed_dangerSpeedEt);
        cancelTv = view.findViewById(R.id.setspeed_cancelTv);
        sureTv = view.findViewById(R.id.setspeed_sureTv);
        continueTimeEt.setText(continuetime);
        dangerSpeedEt.setText(dangerspeed);

        // One watcher instance serves both fields, since afterTextChanged only touches the
        // Editable it is handed.
        continueTimeEt.addTextChangedListener(this);
        dangerSpeedEt.addTextChangedListener(this);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure shows its toast: empty time, zero
                // time, empty speed, zero speed, time above 3600, then speed above 180. For
                // example, time "4000" with speed "90" passes the first four checks and stops at
                // the 3600 check.
                if (TextUtils.isEmpty(continueTimeEt.getText().toString())) {
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_continuetime_not_null));
                }else if("0".equals(continueTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_continuetime_not_zero));
                } else if (TextUtils.isEmpty(dangerSpeedEt.getText().toString())) {
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_dangerspeed_not_null));
                }else if("0".equals(dangerSpeedEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_dangerspeed_not_zero));
                }else if(Integer.valueOf(continueTimeEt.getText().toString()) > 3600){
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_continuetime_not_over_3600));
                }else if(Integer.valueOf(dangerSpeedEt.getText().toString()) > 180){
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_dangerspeed_max));
                }else {
                    if (listener != null) {
                        // Both values are passed as the typed strings, not as numbers, and the
                        // dialog stays open.
                        listener.sure( continueTimeEt.getText().toString() , dangerSpeedEt.getText().toString());
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        setContentView(view);
    }

    private void setHeight() {
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sets the width to the full screen width in pixels; with BOTTOM gravity the dialog sits
        // along the lower edge.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // 去掉开头多余的0
        if (s.toString().length()>1){
            if (content.startsWith("0")) {
                s.replace(0, 1, "");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
