/*
 * Collects two numbers in a full-width dialog anchored to the bottom: a continuous-driving
 * duration and a rest duration. Both are handed to a callback as strings, but only after they pass
 * validation. Empty initial values fall back to 4 and 20. Text watchers strip leading zeros as the
 * user types, and the driving field is also held to one digit after the decimal point. On confirm,
 * the checks run in order (empty, number format, upper bound, zero), and the first failure shows a
 * toast and returns. Cancel calls the listener's cancel without validating, and neither button
 * dismisses the dialog.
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
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

public class TimeSettingDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final onItemViewClickListener listener;
    private final String continueTime;//连续驾驶时长
    private final String restTime;//休息时长
    private EditText continueTimeEt;
    private EditText restTimeEt;
    private TextView cancelTv;
    private TextView sureTv;

    public TimeSettingDialog(Context context, String continueTime, String restTime, onItemViewClickListener listener){
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.continueTime = continueTime;
        this.restTime = restTime;
        initView();
        setHeight();
    }

    private void initView(){
        View inflate = View.inflate(context, R.layout.dialog_time_setting, null);
        continueTimeEt = inflate.findViewById(R.id.timesetting_continueTimeEt);
        restTimeEt = inflate.findViewById(R.id.timesetting_restTimeEt);
        cancelTv = inflate.findViewById(R.id.timesetting_cancelTv);
        sureTv = inflate.findViewById(R.id.timesetting_sureTv);
        // A null or empty continueTime shows "4" and a null or empty restTime shows "20"; these
        // defaults are what confirm submits if the user changes nothing.
        continueTimeEt.setText(TextUtils.isEmpty(continueTime)?"4":continueTime);
        restTimeEt.setText(TextUtils.isEmpty(restTime)?"20":restTime);
        restTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                // Removes one leading zero whenever the text has more than one character. Editing
                // the Editable re-runs this watcher, so "005" becomes "05" and then "5", while a
                // lone "0" is kept.
                if(s.toString().length() > 1 && contents.startsWith("0")){
                    s.replace(0,1,"");
                }
            }
        });
        continueTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                int length = s.toString().length();
                // A leading zero is dropped only when there is no decimal point, so "07" becomes
                // "7" but "0.5" keeps its zero.
                if(length > 1 && contents.startsWith("0") && !contents.contains(".")){
                    s.replace(0,1,"");
                }
                // A leading point is removed, so ".5" becomes "5".
                if (length >= 1 && contents.startsWith(".")){
                    s.replace(0,1,"");
                }
                // i is the index just past the first digit after the point. For "2.35", indexOf
                // gives 1 and i is 3, which is below the length of 4, so the text becomes "2.3".
                // "0.05" cuts to "0.0" and then to "0". setText re-enters this watcher, and
                // setSelection keeps the cursor at the end.
                if (contents.contains(".")){
                    int i = contents.indexOf(".") + 2;
                    if (i < contents.length()){
                        String substring = contents.substring(0, i);
                        if ("0.0".equals(substring)){
                            substring = "0";
                        }
                        continueTimeEt.setText(substring);
                        continueTimeEt.setSelection(substring.length());
                    }
                }
            }
        });
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(inflate);
    }

    private void setHeight(){
        Window window = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = metrics.widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.timesetting_cancelTv:
                if (listener != null){
                    listener.cancel();
                }
                break;
            case R.id.timesetting_sureTv:
                //验证输入的时间是否正确
                if (TextUtils.isEmpty(continueTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_null));
                    return;
                }
                if (TextUtils.isEmpty(restTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_null));
                    return;
                }
                // The watcher allows a trailing point while typing, so "3." is rejected here
                // whatever StringUtils.isNumber accepts.
                if (!StringUtils.isNumber(continueTimeEt.getText().toString()) || ".".equals(continueTimeEt.getText().toString().substring(continueTimeEt.getText().toString().length() - 1))){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_right));
                    return;
                }
                if (!StringUtils.isNumber(restTimeEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_right));
                    return;
                }
                // Double.valueOf relies on the isNumber checks above having passed. The bounds are
                // inclusive: 24 and 120 are accepted, while 24.1 and 120.5 are rejected.
                if (Double.valueOf(continueTimeEt.getText().toString()) > 24){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_over_24));
                    return;
                }
                if (Double.valueOf(restTimeEt.getText().toString()) > 120){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_over_120));
                    return;
                }
                // The zero checks come after the bound checks, so "0" gets past the earlier checks
                // and is rejected here.
                if (Double.valueOf(continueTimeEt.getText().toString()) == 0){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_continuousdriving_hours_not_zero));
                    return;
                }
                if (Double.valueOf(restTimeEt.getText().toString()) == 0){
                    ToastUtils.show(context,context.getResources().getString(R.string.tv_specifie_resttime_not_zero));
                    return;
                }
                if (listener != null){
                    // The values are passed exactly as displayed, for example "2.5" and "20"; any
                    // parsing to numbers is the listener's job.
                    listener.sure(continueTimeEt.getText().toString(),restTimeEt.getText().toString());
                }
                break;
        }
    }

    public interface onItemViewClickListener{
        public void sure(String continueTime,String restTime);
        public void cancel();
    }
}
