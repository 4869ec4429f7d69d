/*
 * Shows a full-width, bottom-aligned dialog where four speed thresholds are typed in, optionally
 * prefilled from a SpeedBean, and hands them as strings to the listener's sure method once they
 * pass validation. The constructor inflates and wires the views, then sizes the window. The type
 * string decides whether the high-speed row is shown. One shared TextWatcher strips leading zeros
 * while typing. The confirm handler checks each field for empty or zero, then the ordering normal
 * ≤ quick ≤ high ≤ danger, then an upper bound of 180 on danger.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
    private EditText dangerspeedEt;
    private TextView cancelTv;
    private TextView sureTv;
    private LinearLayout mLlContinue;
    /**
     * May be null; every call through it is guarded, so without a listener the buttons only
     * validate and show toasts.
     */
    private final onItemViewClickListener listener;

    /**
     * Compared in initView against two literal values, so it must not be null: a switch on a null
     * String throws NullPointerException.
     */
    private final String type;
    private final SpeedBean speedBean;

    public CustomSetSpeedDialog(Context context, String type, SpeedBean speedBean, CustomSetSpeedDialog.onItemViewClickListener listener) {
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
        dangerspeedEt = (EditText) view.findViewById(R.id.customspeed_dangerspeedEt);
        mLlContinue = view.findViewById(R.id.ll_dialog_custom_continue);
        // The continue row is always hidden in this dialog, and nothing here makes it visible
        // again.
        mLlContinue.setVisibility(View.GONE);

        cancelTv = (TextView) view.findViewById(R.id.customspeed_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.customspeed_sureTv);

        // Prefilling happens before the text watchers are attached, so a stored value such as "05"
        // is shown as given and not stripped.
        if (speedBean != null){
            highspeedEt.setText(speedBean.getHighspeed());
            quickspeedEt.setText(speedBean.getQuickspeedData());
            normalspeedEt.setText(speedBean.getNormalspeedData());
            dangerspeedEt.setText(speedBean.getDangerspeedData());
        }

        highspeedEt.addTextChangedListener(this);
        quickspeedEt.addTextChangedListener(this);
        normalspeedEt.addTextChangedListener(this);
        dangerspeedEt.addTextChangedListener(this);

        // Any other type matches neither case and leaves the high-speed row as the layout defines
        // it. Hiding the row does not change validation: onClick still requires the high-speed
        // field to be non-empty, non-zero and between quick and danger.
        switch (type) {
            case "type_overhighspeed":
                //超速行驶
                highLayout.setVisibility(View.VISIBLE);
                break;
            case "type_overlowspeed":
                //低速行驶
                highLayout.setVisibility(View.GONE);
                break;
        }

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm;
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width becomes the screen width in pixels; height keeps whatever the window attributes
        // already hold.
        params.width = dm.widthPixels;
        window.setAttributes(params);

        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // This method never calls dismiss, neither after cancel nor after a successful confirm.
        switch (v.getId()){
            case R.id.customspeed_cancelTv:
                if (listener != null){
                    listener.cancel();
                }
                break;
            case R.id.customspeed_sureTv:
                // Checks stop at the first failure and show a single toast: empty, then zero, for
                // high, quick, normal and danger in turn, then the ordering checks. Only an exact
                // "0" counts as zero, and afterTextChanged has already stripped leading zeros.
                if (TextUtils.isEmpty(highspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_null));
                } else if ("0".equals(highspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_zero));
                } else if (TextUtils.isEmpty(quickspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_null));
                } else if ("0".equals(quickspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_zero));
                } else if (TextUtils.isEmpty(normalspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_normalspeed_not_null));
                } else if ("0".equals(normalspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_normalspeed_not_zero));
                } else if (TextUtils.isEmpty(dangerspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_null));
                } else if ("0".equals(dangerspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_zero));
                } else if (Integer.valueOf(quickspeedEt.getText().toString()) < Integer.valueOf(normalspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_low_normalspeed));
                } else if (Integer.valueOf(highspeedEt.getText().toString()) < Integer.valueOf(quickspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_low_quickspeed));
                } else if (Integer.valueOf(dangerspeedEt.getText().toString()) < Integer.valueOf(highspeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_low_highspeed));
                } else if (Integer.valueOf(dangerspeedEt.getText().toString()) > 180) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_max));
                } else if (listener != null) {
                    // The four values go out as the raw field text, not as parsed integers.
                    listener.sure(highspeedEt.getText().toString(), quickspeedEt.getText().toString()
                            , normalspeedEt.getText().toString(), dangerspeedEt.getText().toString());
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

    /**
     * 禁止以0开头
     */
    @Override
    public void afterTextChanged(Editable s) {
        String inputStr = s.toString();
        // Single-character text is left alone. The replace edits the Editable in place, which
        // fires this watcher again, so "007" becomes "07" and then "7", while "00" stops at "0".
        if (s.toString().length() > 1) {
            // Once a field starts with "0", that zero is removed, so "05" becomes "5". A lone
            // "0" is caught by the not-zero checks on confirm.
            if (inputStr.startsWith("0")) {
                s.replace(0, 1, "");
            }
        }
    }

    /**
     * Callbacks for the two buttons; sure receives the values in the order high, quick, normal,
     * danger.
     */
    public interface onItemViewClickListener {
        void cancel();

        void sure(String highspeed, String quickspeed, String normalspeed, String dangerspeed);
    }
}
