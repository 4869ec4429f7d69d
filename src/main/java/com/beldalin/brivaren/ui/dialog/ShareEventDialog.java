/*
 * A bottom-sheet dialog that lets the user pick how long to share an event (6, 24, 48 or 72 hours)
 * and reports that number of hours through OnShareCallback. The constructor stores the callback,
 * onCreate inflates the layout and wires the buttons, and show() then stretches the window across
 * the screen's width at the bottom. Close and cancel only dismiss; save reads the checked option,
 * dismisses, then calls the callback.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EventDetailV2Item;

/**
 * 分享事件对话框
 */
public class ShareEventDialog extends Dialog implements View.OnClickListener {

    private EventDetailV2Item mEvent;
    /**
     * May be null; onClick checks it before calling, so a null callback makes save behave like
     * cancel.
     */
    private OnShareCallback mCallback;

    private ImageView ivClose;
    private RadioGroup rgTimeOptions;
    private RadioButton rb6Hours;
    private RadioButton rb1Day;
    private RadioButton rb2Days;
    private RadioButton rb3Days;
    private Button btnCancel;
    private Button btnSave;

    public interface OnShareCallback {
        /**
         * 分享回调
         * @param hours 分享时长（小时）
         */
        void onShare(int hours);
    }

    public ShareEventDialog(Context context, EventDetailV2Item event, OnShareCallback callback) {
        super(context, R.style.BottomDialog);
        this.mEvent = event;
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_event);

        initViews();
    }

    @Override
    public void show() {
        // super.show() runs first so that on the first show onCreate has run and the window
        // carries its theme attributes before setupWindow overrides the width and gravity; every
        // later show() applies them again.
        super.show();
        setupWindow();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Each view is looked up after setContentView in onCreate, so these fields stay null until
        // the dialog is first shown.
        ivClose = findViewById(R.id.iv_close);
        rgTimeOptions = findViewById(R.id.rg_time_options);
        rb6Hours = findViewById(R.id.rb_6_hours);
        rb1Day = findViewById(R.id.rb_1_day);
        rb2Days = findViewById(R.id.rb_2_days);
        rb3Days = findViewById(R.id.rb_3_days);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSave = findViewById(R.id.btn_save);

        // 设置点击监听
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The close icon and both buttons share the onClick below, which tells them apart by view
        // id.
        btnSave.setOnClickListener(this);

        // 默认选中1天
        rb1Day.setChecked(true);
    }

    /**
     * 设置窗口样式
     */
    private void setupWindow() {
        if (getWindow() != null) {
            getWindow().setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            );
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Close and cancel only dismiss and never reach the callback.
        if (id == R.id.iv_close || id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_save) {
            // The hours are read before dismiss, and the callback runs last, after the dialog is
            // already closed.
            int hours = getSelectedHours();
            dismiss();
            if (mCallback != null) {
                mCallback.onShare(hours);
            }
        }
    }

    /**
     * 获取选中的时长（小时）
     */
    private int getSelectedHours() {
        // getCheckedRadioButtonId gives -1 when nothing is checked. Because rb1Day is checked in
        // initViews, the fallback below applies only when no option or an unknown id is checked.
        int checkedId = rgTimeOptions.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_6_hours) {
            return 6;
        } else if (checkedId == R.id.rb_1_day) {
            return 24;
        } else if (checkedId == R.id.rb_2_days) {
            return 48;
        } else if (checkedId == R.id.rb_3_days) {
            return 72;
        }
        return 24; // 默认1天
    }

}
