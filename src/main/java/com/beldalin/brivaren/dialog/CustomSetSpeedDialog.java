/*
 * Bottom-anchored, full-width dialog for editing five speed-related values, with a type string
 * that decides whether the high-speed row is shown. The constructor prefills the fields from an
 * optional SpeedBean, attaches a shared text watcher to all five fields, wires both buttons to
 * onClick and sizes the window. On confirm, onClick checks each field and their ordering and stops
 * at the first failure with a toast. Only when all checks pass does it hand the five strings to
 * the listener. Closing the dialog is left to the listener.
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
import com.beldalin.brivaren.data.model.SpeedBean;
import com.beldalin.brivaren.utils.ToastUtils;

public class CustomSetSpeedDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private final Context context;
    private View highLayout;
    private EditText highspeedEt;
    private EditText quickspeedEt;
    private EditText normalspeedEt;
    private EditText continueTimeEt;
    private EditText dangerspeedEt;
    private TextView cancelTv;
    private TextView sureTv;
    private final onItemViewClickListener listener;
    /**
     * Only "type_overhighspeed" and "type_overlowspeed" change the high-speed row; any other value
     * leaves it as the layout inflates it.
     */
    private final String type;
    private final SpeedBean speedBean;

    public CustomSetSpeedDialog(Context context, String type, SpeedBean speedBean, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.speedBean = speedBean;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_custom_set_speed, null);
        highLayout = view.findViewById(R.id.customsetspeed_highLayout);
        highspeedEt = (EditText) view.findViewById(R.id.customspeed_highspeedEt);
        quickspeedEt = (EditText) view.findViewById(R.id.customspeed_quickspeedEt);
        normalspeedEt = (EditText) view.findViewById(R.id.customspeed_normalspeedEt);
        continueTimeEt = (EditText) view.findViewById(R.id.customspeed_continueTimeEt);
        dangerspeedEt = (EditText) view.findViewById(R.id.customspeed_dangerspeedEt);
        cancelTv = (TextView) view.findViewById(R.id.customspeed_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.customspeed_sureTv);
        if (speedBean != null) {
            highspeedEt.setText(speedBean.getHighspeed());
            quickspeedEt.setText(speedBean.getQuickspeedData());
            normalspeedEt.setText(speedBean.getNormalspeedData());
            continueTimeEt.setText(speedBean.getContinueTimeData());
            dangerspeedEt.setText(speedBean.getDangerspeedData());
        }
        highspeedEt.addTextChangedListener(this);
        quickspeedEt.addTextChangedListener(this);
        normalspeedEt.addTextChangedListener(this);
        continueTimeEt.addTextChangedListener(this);
        // Listeners come after the prefill, so SpeedBean values are shown untrimmed; only later
        // edits pass through afterTextChanged.
        dangerspeedEt.addTextChangedListener(this);
        switch (type) {
            case "type_overhighspeed"://超高速
                highLayout.setVisibility(View.VISIBLE);
                break;
            case "type_overlowspeed"://超低速
                //无限速
                highLayout.setVisibility(View.GONE);
                break;
        }
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Sets the window to the full display width in pixels and anchors it to the bottom; the height
     * is not touched.
     */
    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = metrics.widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Confirm checks five fields for empty text or exactly "0". It then enforces normal ≤
        // quick ≤ high ≤ danger, danger ≤ 180 and duration ≤ 3600, returning at the first failure.
        switch (v.getId()) {
            case R.id.customspeed_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.customspeed_sureTv:
                //最高限速
                if (TextUtils.isEmpty(highspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_null));
                    return;
                } else {
                    // Typed forms such as "00" have already been trimmed to "0" by
                    // afterTextChanged, so this exact match covers them.
                    if ("0".equals(highspeedEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_zero));
                        return;
                    }
                }
                //险速限速
                if (TextUtils.isEmpty(quickspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_null));
                    return;
                } else {
                    if ("0".equals(quickspeedEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_zero));
                        return;
                    }
                }
                //分级限速
                if (TextUtils.isEmpty(normalspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_normalspeed_not_null));
                    return;
                } else {
                    if ("0".equals(normalspeedEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_normalspeed_not_zero));
                        return;
                    }
                }
                //超高速/超低速持续时长
                if (TextUtils.isEmpty(continueTimeEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_null));
                    return;
                } else {
                    if ("0".equals(continueTimeEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_zero));
                        return;
                    }
                }
                //危险限速
                if (TextUtils.isEmpty(dangerspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_null));
                    return;
                } else {
                    if ("0".equals(dangerspeedEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_zero));
                        return;
                    }
                }
                //险速限速不能小于分级限速
                if (Integer.valueOf(quickspeedEt.getText().toString()) < Integer.valueOf(normalspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_low_normalspeed));
                    return;
                }
                //最高限速不能小于险速限速
                if (Integer.valueOf(highspeedEt.getText().toString()) < Integer.valueOf(quickspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_low_quickspeed));
                    return;
                }
                //危险限速不能小于最高限速
                if (Integer.valueOf(dangerspeedEt.getText().toString()) < Integer.valueOf(highspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_low_highspeed));
                    return;
                }
                //危险限速，最大值180km/h
                if (Integer.valueOf(dangerspeedEt.getText().toString()) > 180) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_max));
                    return;
                }
                //速度持续时长，最大1小时
                if (Integer.valueOf(continueTimeEt.getText().toString()) > 3600) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_over_3600));
                    return;
                }
                if (listener != null) {
                    // The values go out as the typed strings, in the same order as the interface's
                    // parameters; a null listener makes a valid confirm do nothing.
                    listener.sure(highspeedEt.getText().toString(), quickspeedEt.getText().toString(), normalspeedEt.getText().toString(), continueTimeEt.getText().toString(), dangerspeedEt.getText().toString());
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removes a leading "0" when the text is longer than one character, so "07" becomes "7".
        String string = s.toString();
        if (s.toString().length() > 1 && string.startsWith("0")) {
            s.replace(0, 1, "");
        }
    }

    public interface onItemViewClickListener {
        void cancel();

        void sure(String highspeed, String quickspeed, String normalspeed, String continuetime, String dangerspeed);
    }
}
