/*
 * Shows a bottom-anchored, screen-wide dialog for a special time window with a speed-limit
 * percentage. The start and end times are pre-filled from the constructor when they are non-empty,
 * and the percentage defaults to 80. The dialog neither picks times nor dismisses itself: each
 * click on a time view, cancel or confirm is forwarded to the single listener with that view's id
 * and the current percentage text. The time views pass themselves as the TextView argument, while
 * cancel and confirm pass null. Confirm reaches the listener only after the percentage and the two
 * time labels pass validation; otherwise a toast is shown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

import java.math.BigDecimal;

public class SpecialTimeOverSpeedDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private TextView cancelTv;
    private TextView sureTv;
    private TextView chooseStartTimeTv;
    private TextView chooseEndTimeTv;
    private LinearLayout drivetimeLayout;
    private LinearLayout setspeedLayout;
    private EditText speedPercentEt;
    private final onItemViewClickListener listener;
    private BigDecimal bd;
    private final String startTime;
    private final String endTime;
    /**
     * Initial percentage text; when it is null or empty, initView falls back to "80".
     */
    private final String speedPercent;

    public SpecialTimeOverSpeedDialog(Context context, String startTime, String endTime, String speedPercent, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speedPercent = speedPercent;
        // The content view is built first, then the window is widened and anchored.
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_special_time, null);
        cancelTv = view.findViewById(R.id.specialtime_cancelTv);
        sureTv = view.findViewById(R.id.specialtime_sureTv);
        chooseStartTimeTv = view.findViewById(R.id.specialtime_chooseStartTimeTv);
        chooseEndTimeTv = view.findViewById(R.id.specialtime_chooseEndTimeTv);
        speedPercentEt = view.findViewById(R.id.specialtime_speedPercentEt);
        drivetimeLayout = view.findViewById(R.id.specialtime_drivetimeLayout);
        setspeedLayout = view.findViewById(R.id.specialtime_setspeedLayout);
        speedPercentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The snapshot is taken before any replace. Editable.replace re-enters
                // afterTextChanged recursively, so "005" shrinks to "05" and then to "5".
                String contents = editable.toString();
                int length = editable.toString().length();
                // A leading zero not followed by "." is dropped, so "05" becomes "5".
                if (length > 1 && contents.startsWith("0") && !contents.substring(1, 2).equals(".")) {
                    editable.replace(0, 1, "");
                }
                // A leading dot is removed, so ".5" becomes "5". A lone "." has length 1, so it
                // stays here and is rejected on confirm.
                if (length > 1 && contents.startsWith(".")) {
                    editable.replace(0, 1, "");
                }
            }
        });
        // Null or empty times leave whatever text the layout already gives these views.
        if (!TextUtils.isEmpty(startTime)) {
            chooseStartTimeTv.setText(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            chooseEndTimeTv.setText(endTime);
        }

        // Only the speed section of the shared layout is shown; the drive-time section is hidden.
        drivetimeLayout.setVisibility(View.GONE);
        setspeedLayout.setVisibility(View.VISIBLE);
        speedPercentEt.setText(TextUtils.isEmpty(speedPercent) ? "80" : speedPercent);

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        chooseStartTimeTv.setOnClickListener(this);
        chooseEndTimeTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * 设置对话框高度及其显示位置
     */
    private void setHeight() {
        // Only the width is set, to the full display width, so the height stays as the layout
        // defines it. Gravity then places the window at the bottom of the screen.
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.width = displayMetrics.widthPixels;
        window.setAttributes(wlParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.specialtime_chooseStartTimeTv:
                if (listener != null) {
                    // The listener receives the start-time view itself plus the current percentage
                    // text, which has not been validated on this path.
                    listener.onItemViewClick(R.id.specialtime_chooseStartTimeTv, chooseStartTimeTv, speedPercentEt.getText().toString());
                }
                break;
            case R.id.specialtime_chooseEndTimeTv:
                if (listener != null) {
                    listener.onItemViewClick(R.id.specialtime_chooseEndTimeTv, chooseEndTimeTv, speedPercentEt.getText().toString());
                }
                break;
            case R.id.specialtime_cancelTv:
                if (listener != null) {
                    // Cancel only notifies the listener; nothing here dismisses the dialog.
                    listener.onItemViewClick(R.id.specialtime_cancelTv, null, speedPercentEt.getText().toString());
                }
                break;
            case R.id.specialtime_sureTv:
                // Checks run in this order and stop at the first failure: empty, "0", "-" or ".",
                // above 100, then equal times. 100 itself passes.
                if (TextUtils.isEmpty(speedPercentEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_limited_speed_not_null));
                    return;
                }
                if (speedPercentEt.getText().toString().equals("0")) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_limited_speed_not_zero));
                    return;
                }
                if (speedPercentEt.getText().toString().contains("-") || speedPercentEt.getText().toString().contains(".")) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_limited_speed_form_error));
                    return;
                }
                // The text is compared as a BigDecimal, so "120" exceeds 100 and is rejected.
                if (new BigDecimal(speedPercentEt.getText().toString()).compareTo(new BigDecimal(100)) > 0) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_limited_speed_max));
                    return;
                }
                // The two times are compared by their displayed text only, so identical labels are
                // rejected without being parsed as times.
                if (chooseStartTimeTv.getText().toString().equals(chooseEndTimeTv.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_starttime_endtime_not_equals));
                } else {
                    if (listener != null) {
                        listener.onItemViewClick(R.id.specialtime_sureTv, null, speedPercentEt.getText().toString());
                    }
                }

                break;
        }
    }

    /**
     * Callback for every dialog action. The param is one of the four view ids handled in onClick,
     * and tv is null for cancel and confirm.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(int param, TextView tv, String speedPercent);
    }
}
