/*
 * Shows a full-width dialog anchored to the bottom of the screen for entering an alert time as a
 * whole number. The constructor inflates the view and fills the field with the given value, or
 * "30" when that value is null or empty, then sizes the window. A text watcher strips leading
 * zeros. Confirm checks the text before handing it to the listener as a string, and cancel reports
 * null.
 */
package com.beldalin.brivaren.ui.dialog;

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

public class AlertTimeDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final String alertTime;
    /**
     * May be null; clicks are then still validated, but nothing is reported.
     */
    private onItemViewClickListener listener;
    private TextView cancelTv;
    private TextView sureTv;
    private TextView chooseStartTimeTv;
    private EditText timeEt;

    //构造方法 主要是创建view 同时设置显示的位置和大小
    public AlertTimeDialog(Context context, String alertTime, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.alertTime = alertTime;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_alert_time, null);
        cancelTv = view.findViewById(R.id.alertTime_cancelTv);
        timeEt = view.findViewById(R.id.alertTime_timeEt);
        sureTv = view.findViewById(R.id.alertTime_sureTv);

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
        timeEt.setText(TextUtils.isEmpty(alertTime) ? "30" : alertTime);
        timeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // A leading "0" is removed once more text follows, so "05" becomes "5".
                if (editable.toString().length() > 1 && s.startsWith("0")) {
                    // Editing from inside afterTextChanged triggers the watcher again, so "007"
                    // loses one zero per pass until it reads "7". A lone "0" stays and is rejected
                    // on confirm.
                    editable.replace(0, 1, "");
                }
            }
        });
    }

    /**
     * Sets the window width to the display width in pixels and pins the window to the bottom; the
     * height stays as the layout gives it.
     */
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
            case R.id.alertTime_cancelTv:
                if (listener != null) {
                    listener.onItemViewClick(R.id.alertTime_cancelTv, null);
                }
                break;
            case R.id.alertTime_sureTv:
                // Checks run in order: empty, exactly "0", then above 120. For example, "150"
                // fails the third check and "45" reaches the listener. Text that is not a valid
                // int makes Integer.valueOf throw.
                if (TextUtils.isEmpty(timeEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_null));
                } else if ("0".equals(timeEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_zero));
                } else if (Integer.valueOf(timeEt.getText().toString()) > 120) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_over_120));
                } else if (listener != null) {
                    listener.onItemViewClick(R.id.alertTime_sureTv, timeEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * id is the clicked view's resource ID; time is the validated text on confirm and null on
     * cancel.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(int id, String time);
    }

}
