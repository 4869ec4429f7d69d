/*
 * A bottom-sheet DialogFragment that edits a reminder's mode (once or continuous), a minute count
 * and a message, and hands them to an E6OnClickListener. Callers set the values and the listener
 * through the setters. onActivityCreated then wires the buttons and fills the views. onStart
 * stretches the window to the screen width at the bottom and gives it a black background. The plus
 * and minus buttons change mMinute directly. The OK button packs the current state into a Bundle
 * and attaches it as the clicked view's tag.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.FragmentTiredTerminalBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;

public class TiredTerminalFragment extends DialogFragment implements View.OnClickListener {


    private FragmentTiredTerminalBinding mViewBinding;
    /**
     * A value of 1 checks the "once" radio button; any other value, including the default 0,
     * checks "continue".
     */
    private int mOnly;
    /**
     * This is the working minute count: plus and minus change it in place, and OK sends it.
     */
    private int mMinute;
    private String mContent;
    private E6OnClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = FragmentTiredTerminalBinding.inflate(inflater,container,false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData reads the fields here, so the setters must be called before the dialog is
        // shown.
        // Recreated by the system (rotation, process death) without the screen's values and listener: closes.
        if (mListener == null) {
            dismiss();
            return;
        }
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen width is taken from the hosting activity's default display metrics, so
        // getActivity must be non-null here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        params.width = d.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    private void initView(){
        mViewBinding.btnOk.setOnClickListener(this);
        mViewBinding.btnCancel.setOnClickListener(this);
        mViewBinding.ibAdd.setOnClickListener(this);
        mViewBinding.ibReduce.setOnClickListener(this);

    }

    private void initData(){
        // mOnly is read only here and rewritten only on OK, so radio changes before confirming do
        // not touch it.
        if (mOnly == 1){
            mViewBinding.rbOnce.setChecked(true);
            mViewBinding.rbContinue.setChecked(false);

        } else{
            mViewBinding.rbOnce.setChecked(false);
            mViewBinding.rbContinue.setChecked(true);
        }
        mViewBinding.tvMinute.setText(String.valueOf(mMinute));
        mViewBinding.et.setText(mContent);
        updateReduceButton();
    }
    public void setmOnly(int only) {
        this.mOnly = only;
    }

    public void setmMinute(int minute) {
        // Only zero is raised to 1. A negative value is kept as is, updateReduceButton then
        // disables minus, and the count can only go up from there.
        if (minute == 0)
            this.mMinute = 1;
        else
            this.mMinute = minute;
    }

    public void setmContent(String content) {
        this.mContent = content;
    }

    public void setListener(E6OnClickListener listener){
        mListener = listener;
    }

    /**
     * Disabling reduce at 1 or below is what keeps the minute count from dropping below 1. Add has
     * no upper bound.
     */
    private void updateReduceButton(){
        if (mMinute <= 1){
            mViewBinding.ibReduce.setEnabled(false);
        } else{
            mViewBinding.ibReduce.setEnabled(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_add:
                // The minute count has no upper limit; each tap adds one and refreshes the minus
                // button.
                mMinute++;
                mViewBinding.tvMinute.setText(""+mMinute);
                updateReduceButton();
                break;
            case R.id.ib_reduce:
                // No lower-bound check is done here, because updateReduceButton runs after every
                // change and has already disabled this button at 1.
                mMinute--;
                mViewBinding.tvMinute.setText(""+mMinute);
                updateReduceButton();
                break;
            case R.id.btn_ok:
                if (mViewBinding.rbOnce.isChecked()){
                    mOnly = 1;
                } else {
                    mOnly = 0;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("only", mOnly);
                bundle.putInt("minute",mMinute);
                bundle.putString("content", mViewBinding.et.getText().toString());
                // The listener receives the OK button itself and reads the result from its tag
                // under the keys "only", "minute" and "content".
                v.setTag(bundle);
                // Without a listener the result is not delivered. The dialog is dismissed
                // only after the listener returns.
                if (mListener != null) {
                    mListener.onClick(v);
                }
                this.dismiss();
                break;
            case R.id.btn_cancel:
                // Cancel closes the dialog without calling the listener, so the caller gets no
                // notice of it.
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
