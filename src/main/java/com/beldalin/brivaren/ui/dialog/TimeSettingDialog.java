/*
 * Shows a full-width dialog at the bottom of the screen for editing two numbers, a
 * continuous-driving time in hours and a rest time, and hands them back as strings. The
 * constructor stores the initial values and the listener, builds the views, then sizes the window.
 * Two text watchers tidy the input as it is typed. The confirm button runs a fixed chain of checks
 * and shows a toast for the first one that fails. Neither button dismisses the dialog in this
 * class.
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
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * @description 时间设置框
 */
public class TimeSettingDialog extends Dialog implements View.OnClickListener{
    private EditText continueTimeEt,restTimeEt;
    private TextView cancelTv;
    private TextView sureTv;
    private final Context context;
    /**
     * May be null; both button paths check it before calling.
     */
    private final onItemViewClickListener listener;
    private final String continueTime;
    private final String restTime;

    public TimeSettingDialog(Context context, String continueTime, String restTime, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.continueTime = continueTime;
        this.restTime = restTime;
        initView();
        setHeight();
    }
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_time_setting, null);
        continueTimeEt = view.findViewById(R.id.timesetting_continueTimeEt);
        restTimeEt = view.findViewById(R.id.timesetting_restTimeEt);
        cancelTv = view.findViewById(R.id.timesetting_cancelTv);
        sureTv = view.findViewById(R.id.timesetting_sureTv);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing value falls back to 4
        // for driving and 20 for rest.
        continueTimeEt.setText(TextUtils.isEmpty(continueTime) ? "4" : continueTime);
        restTimeEt.setText(TextUtils.isEmpty(restTime) ? "20" : restTime);
        restTimeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 去掉开头多余的0
                String contents = s.toString();
                int length = s.toString().length();
                // Strips one leading zero per pass, and editing s calls afterTextChanged again, so
                // "005" becomes "05" and then "5"; a lone "0" is kept because the length must
                // exceed 1.
                if (length > 1 && contents.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
        continueTimeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                int length = s.toString().length();
                // Leading zeros are dropped only when there is no decimal point, so "05" becomes
                // "5" but "0.5" is left as it is.
                if (length > 1 && contents.startsWith("0") && !contents.contains(".")) {
                    s.replace(0, 1, "");
                }
                // A leading point is removed, so ".5" becomes "5".
                if (length >= 1 && contents.startsWith(".")) {
                    s.replace(0, 1, "");
                }
                // 最多保留一位小数
                if (contents.contains(".")) {
                    // index marks the end of the first digit after the point: for "1.25" it is 3,
                    // which is below the length 4, so the text is cut to "1.2".
                    int index = contents.indexOf(".") + 2;
                    if (index < contents.length()) {
                        contents = contents.substring(0, index);
                        // Cutting "0.05" gives "0.0", which is shown as "0" instead.
                        if ("0.0".equals(contents)) {
                            contents = "0";
                        }

                        // setText calls this watcher again with the shorter text, where index is
                        // no longer below the length, so it does not cut again; the cursor is then
                        // put back at the end.
                        continueTimeEt.setText(contents);
                        continueTimeEt.setSelection(contents.length());
                    }
                }
            }
        });

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
    }

    private void setHeight() {
        Window window = this.getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The width is set to the full screen width in pixels, and the gravity pins the dialog to
        // the bottom edge.
        p.width = d.widthPixels ;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.timesetting_cancelTv) {
                if (listener != null) {
                    listener.cancel();
                }
        } else if (id == R.id.timesetting_sureTv) {
                // Checks run in this order and stop at the first failure: empty driving time;
                // empty rest time; driving time not numeric or ending in a point, such as "3.";
                // rest time not numeric; driving time above 24; rest time above 120; then either
                // value equal to zero. For example, "24.5" fails the 24 limit and "0" fails the
                // zero check.
                if(TextUtils.isEmpty(continueTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_null));
                } else if(TextUtils.isEmpty(restTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_null));
                }else if (!StringUtils.isNumber(continueTimeEt.getText().toString()) || ".".equals(continueTimeEt.getText().toString().substring(continueTimeEt.getText().toString().length()-1))){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_right));
                }else if (!StringUtils.isNumber(restTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_right));
                } else if(Double.valueOf(continueTimeEt.getText().toString())>24){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_over_24));
                } else if(Double.valueOf(restTimeEt.getText().toString())>120){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_over_120));
                } else if(Double.valueOf(continueTimeEt.getText().toString())==0){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_zero));
                } else if(Double.valueOf(restTimeEt.getText().toString())==0){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_zero));
                }
                else {
                    if (listener != null) {
                        // Both values are passed as the field text, not as parsed numbers, so
                        // "4.5" arrives exactly as it is shown.
                        listener.sure(continueTimeEt.getText().toString(),restTimeEt.getText().toString());
                    }
                }
        }
    }

    /**
     * Callback for the two buttons; sure is reached only after every check passes.
     */
    public interface onItemViewClickListener {
        void sure(String ContinueTime, String RestTime);
        void cancel();
    }
}
