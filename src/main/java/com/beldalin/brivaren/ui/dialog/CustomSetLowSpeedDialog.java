/*
 * Shows a screen-wide dialog docked at the bottom for entering four whole numbers (high, quick and
 * normal speed plus a continue time), filled in from an optional SpeedBean. A tap on confirm runs
 * an ordered chain of checks and shows a toast for the first one that fails; only if all pass are
 * the four raw strings handed to the listener. Neither button dismisses the dialog, so the
 * listener decides when to close it. The class is also the text watcher for all four fields and
 * strips leading zeros as the user types.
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
import com.beldalin.brivaren.data.model.SpeedBean;
import com.beldalin.brivaren.utils.ToastUtils;

public class CustomSetLowSpeedDialog extends Dialog implements View.OnClickListener, TextWatcher {
    private final Context context;
    private final onItemViewClickListener listener;
    private final SpeedBean speedBean;

    private View highLayout;
    private EditText highspeedEt, quickspeedEt, normalspeedEt, continueTimeEt;
    private TextView cancelTv, sureTv;

    /**
     * Builds and sizes the window at once, so the dialog is ready to show after construction;
     * speedBean may be null, which leaves all fields empty.
     */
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
            // The fields are filled before the watchers are attached, so afterTextChanged does not
            // run on these initial values.
            highspeedEt.setText(speedBean.getHighspeed());
            quickspeedEt.setText(speedBean.getQuickspeedData());
            normalspeedEt.setText(speedBean.getNormalspeedData());
            continueTimeEt.setText(speedBean.getContinueTimeData());
        }
        highspeedEt.addTextChangedListener(this);
        quickspeedEt.addTextChangedListener(this);
        normalspeedEt.addTextChangedListener(this);
        continueTimeEt.addTextChangedListener(this);
        // The high speed row is hidden, but its field still has to pass the checks in onClick.
        highLayout.setVisibility(View.GONE);

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Stretches the window to the full display width and docks it at the bottom; the height stays
     * as the style and layout set it.
     */
    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;//宽高可设置具体大小
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);//设置位置
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither branch dismisses the dialog; closing it is left to the listener.
        if (id == R.id.customspeed_cancelTv) {
            if (listener != null) listener.cancel();
        } else if (id == R.id.customspeed_sureTv) {
            // Checks run in order and stop at the first failure. Each field must be non-empty and
            // not exactly "0", then quick must be at least normal, high at least quick, high at
            // most 180 and continue time at most 3600. Example: high 120, quick 80 and normal 90
            // stop at the quick-below-normal toast.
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
            } else if (TextUtils.isEmpty(continueTimeEt.getText().toString())) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_null));
            } else if ("0".equals(continueTimeEt.getText().toString())) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_zero));
            } else if (Integer.valueOf(quickspeedEt.getText().toString()) < Integer.valueOf(normalspeedEt.getText().toString())) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_quickspeed_not_low_normalspeed));
            } else if (Integer.valueOf(highspeedEt.getText().toString()) < Integer.valueOf(quickspeedEt.getText().toString())) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_low_quickspeed));
            } else if (Integer.valueOf(highspeedEt.getText().toString()) > 180) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_highspeed_not_over_180));
            } else if (Integer.valueOf(continueTimeEt.getText().toString()) > 3600) {
                ToastUtils.show(context, context.getResources().getString(R.string.tip_continuetime_not_over_3600));
            } else if (listener != null) {
                // Hands over the field texts as strings, not parsed numbers.
                listener.sure(highspeedEt.getText().toString(), quickspeedEt.getText().toString(), normalspeedEt.getText().toString(), continueTimeEt.getText().toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Removes one leading zero from text longer than one character, e.g. "05" becomes "5". The
     * replace runs this method again, so "005" becomes "05" and then "5". A lone "0" stays, and
     * the confirm checks reject it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String contentData = s.toString();
        if (s.toString().length() > 1) {
            if (contentData.startsWith("0")) {
                s.replace(0, 1, "");
            }
        }
    }

    public interface onItemViewClickListener {
        void sure(String highspeedData, String quickspeedData, String normalspeedData, String continueTimeData);

        void cancel();
    }

}
