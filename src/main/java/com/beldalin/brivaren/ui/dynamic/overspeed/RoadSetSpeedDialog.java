/*
 * Bottom-anchored, full-width dialog that edits a danger-speed value, prefilled from the
 * constructor. The confirm button checks the text and passes it to the listener's sure, and cancel
 * calls the listener's cancel; the dialog never dismisses itself. A text watcher strips leading
 * zeros while the user types.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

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

/**
 * 设置道路超速
 */

public class RoadSetSpeedDialog extends Dialog implements TextWatcher {

    private final Context context;
    private final onItemViewClickListener listener;
    private EditText dangerSpeedEt, speedPercentEt;
    private TextView  cancelTv, sureTv;
    private final String dangerspeed;

    public RoadSetSpeedDialog(Context context, String dangerspeed, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.dangerspeed = dangerspeed;
        // The content view is set in initView before setHeight changes the window's layout
        // parameters.
        initView();
        setHeight();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.dialog_road_set_speed, null);

        dangerSpeedEt = (EditText) contentView.findViewById(R.id.setspeed_dangerSpeedEt);
        cancelTv = (TextView) contentView.findViewById(R.id.setspeed_cancelTv);
        sureTv = (TextView) contentView.findViewById(R.id.setspeed_sureTv);
        dangerSpeedEt.setText(dangerspeed);
        dangerSpeedEt.addTextChangedListener(this);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty, exactly "0", then above 180, so "181" gets the max
                // tip and "180" reaches the listener.
                if (TextUtils.isEmpty(dangerSpeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_null));
                }else if ("0".equals(dangerSpeedEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_not_zero));
                }else if (Integer.valueOf(dangerSpeedEt.getText().toString()) >180) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_dangerspeed_max));
                }else if (listener != null) {
                    // The listener receives the raw text and decides whether to close the dialog.
                    listener.sure(dangerSpeedEt.getText().toString());
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        setContentView(contentView);
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the full screen width and the gravity to the bottom, which makes the
        // dialog a bottom sheet.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public interface onItemViewClickListener {
        void sure(String dangerSpeed);

        void cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // Only text longer than one character is trimmed, so a lone "0" stays and is rejected on
        // confirm. replace fires this watcher again, so "007" becomes "07" and then "7".
        if (s.toString().length() > 1) {
            // A leading zero is dropped: typing "05" leaves "5".
            if (temp.startsWith("0")) {

                // 首位为0时，删除首位的0
                s.replace(0, 1, "");
            }
        }
    }
}
