/*
 * Bottom-anchored dialog fragment that edits terminal voice-alert settings spread across two
 * beans: whether the alert plays once or repeats, the repeat interval in minutes, and the
 * high-speed and low-speed voice texts. Before it is shown, the caller must hand in both models
 * and a listener through the setters; the views are filled once, in onActivityCreated. Plus and
 * minus change only a local minute counter, so nothing reaches the models until OK writes them,
 * switches terminal display on and notifies the listener before dismissing. Cancel dismisses
 * without writing anything.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OverSpeedSettingBean;
import com.beldalin.brivaren.databinding.FragmentTerminalSettingBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;

/**
 * 终端语音设置.
 */
public class TerminalSettingFragment extends DialogFragment implements View.OnClickListener {
    private FragmentTerminalSettingBinding mViewBinding;
    private OverSpeedSettingBean            mModel;
    private OverSpeedSettingBean.AlCommonAlarmSetPOBean mModelCommon;
    private E6OnClickListener               mListener;
    /**
     * Working copy of the interval, written back to mModel only when OK is pressed with repeat
     * chosen.
     */
    private int                             mMinute;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentTerminalSettingBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's models: closes.
        if (mModel == null) {
            dismiss();
            return;
        }
        initView();
        initData();
    }

    /**
     * This runs on every start, so full width, bottom gravity and the black background are applied
     * again each time the dialog is shown.
     */
    @Override public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        layoutParams.width = metric.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    private void initView() {
        mViewBinding.btnOk.setOnClickListener(this);
        mViewBinding.btnCancel.setOnClickListener(this);
        mViewBinding.ibAdd.setOnClickListener(this);
        mViewBinding.ibReduce.setOnClickListener(this);
    }

    private void initData() {
        // 是否只播报一次.
        if (mModel.getTerminalAlarmNoticeOnlyOne()==1) {
            mViewBinding.rbOnce.setChecked(true);
            mViewBinding.rbContinue.setChecked(false);
        } else {
            mViewBinding.rbOnce.setChecked(false);
            mViewBinding.rbContinue.setChecked(true);
        }
        // 间隔分钟数.
        mMinute = mModel.getTerminalContinueTime();
        mViewBinding.tvMinute.setText(String.valueOf(mMinute));
        // 语音内容.
        mViewBinding.etHigh.setText(mModelCommon.getTerminalShowContent());
        mViewBinding.etLow.setText(mModel.getTerminalShowContentLowSpeed());
        updateReduceButton();
    }

    public void setModel(OverSpeedSettingBean model) {
        this.mModel = model;
    }

    public void setCommonModel(OverSpeedSettingBean.AlCommonAlarmSetPOBean model) {
        this.mModelCommon = model;
    }

    public void setListener(E6OnClickListener listener) {
        mListener = listener;
    }

    private void updateReduceButton() {
        // Minus is disabled at 1 or below, so the buttons can never take the interval below 1.
        // Plus has no upper limit.
        if (mMinute <= 1) {
            mViewBinding.ibReduce.setEnabled(false);
        } else {
            mViewBinding.ibReduce.setEnabled(true);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // 保存.
                if (mViewBinding.rbOnce.isChecked()) {
                    mModel.setTerminalAlarmNoticeOnlyOne(1);
                } else {
                    mModel.setTerminalAlarmNoticeOnlyOne(0);
                    mModel.setTerminalContinueTime(mMinute);
                }
                mModelCommon.setTerminalShowContent(mViewBinding.etHigh.getText().toString());
                mModel.setTerminalShowContentLowSpeed(mViewBinding.etLow.getText().toString());
                // Every save switches terminal display on, in either mode.
                mModelCommon.setIsTerminalShow(1);
                // The listener receives the OK view and runs before dismiss, when both models
                // already hold the new values.
                mListener.onClick(v);
                dismiss();
                break;
            case R.id.btn_cancel:
                // Both models stay untouched, and any change to mMinute is discarded with the
                // fragment.
                dismiss();
                break;
            case R.id.ib_add:
                mMinute++;
                mViewBinding.tvMinute.setText(mMinute + "");
                updateReduceButton();
                break;
            case R.id.ib_reduce:
                mMinute--;
                mViewBinding.tvMinute.setText(mMinute + "");
                updateReduceButton();
                break;
        }
    }
}
