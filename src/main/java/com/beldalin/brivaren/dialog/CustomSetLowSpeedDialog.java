/*
 * Bottom-anchored, full-width dialog for entering four speed limits and a duration as text, and
 * checking them before handing them to a caller-supplied listener. The constructor fills the
 * fields from an optional SpeedBean, attaches one shared text watcher and click handler, then
 * sizes the window. A confirm tap runs onClick's checks in a fixed order and stops at the first
 * failure with a toast. Only when every check passes does the listener's sure receive the raw
 * strings. Neither button closes the dialog here, so dismissing it is left to the listener.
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

public class CustomSetLowSpeedDialog extends Dialog implements View.OnClickListener, TextWatcher {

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
     * Read once in initView to prefill the fields; null leaves them empty.
     */
    private final SpeedBean speedBean;

    public CustomSetLowSpeedDialog(Context context, SpeedBean speedBean, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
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
        cancelTv = (TextView) view.findViewById(R.id.customspeed_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.customspeed_sureTv);
        if (speedBean != null) {
            highspeedEt.setText(speedBean.getHighspeed());
            quickspeedEt.setText(speedBean.getQuickspeedData());
            normalspeedEt.setText(speedBean.getNormalspeedData());
            continueTimeEt.setText(speedBean.getContinueTimeData());
        }
        // Watchers are attached only after the prefill, so values set from speedBean appear as
        // given and are not trimmed of leading zeros.
        highspeedEt.addTextChangedListener(this);
        quickspeedEt.addTextChangedListener(this);
        normalspeedEt.addTextChangedListener(this);
        continueTimeEt.addTextChangedListener(this);
        //无限速
        highLayout.setVisibility(View.GONE);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Stretches the window to the full display width in pixels and pins it to the bottom edge; the
     * height keeps whatever the window attributes already hold.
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
        // Cancel only forwards to listener.cancel. Confirm checks that each field is non-empty and
        // not exactly "0", in the order high, quick, normal, duration. It then checks normal ≤
        // quick ≤ high, high ≤ 180 and duration ≤ 3600, and the first failure shows its toast and
        // returns.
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
                    // Only the exact text "0" is caught here, because afterTextChanged already
                    // cuts typed input such as "00" down to "0".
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
                //速度持续时长限制
                if (TextUtils.isEmpty(continueTimeEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_null));
                    return;
                } else {
                    if ("0".equals(continueTimeEt.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_zero));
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
                //限速值，最大值180km/h
                if (Integer.valueOf(highspeedEt.getText().toString()) > 180) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_over_180));
                    return;
                }
                //速度持续时长，最大1小时
                if (Integer.valueOf(continueTimeEt.getText().toString()) > 3600) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_over_3600));
                    return;
                }
                // The strings are passed exactly as they stand after zero trimming, not as parsed
                // numbers; with a null listener a valid confirm does nothing.
                if (listener != null) {
                    listener.sure(highspeedEt.getText().toString(), quickspeedEt.getText().toString(), normalspeedEt.getText().toString(), continueTimeEt.getText().toString());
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

    /**
     * Callbacks for the two buttons; sure gets the four checked strings in the order high, quick,
     * normal, duration.
     */
    public interface onItemViewClickListener {
        void cancel();

        void sure(String highspeedData, String quickspeedData, String normalspeedData, String continueTimeData);
    }
}
