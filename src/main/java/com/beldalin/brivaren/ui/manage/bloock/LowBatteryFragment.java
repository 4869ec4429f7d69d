/*
 * Shows a low-battery notice as a dialog that closes itself 20 seconds after the fragment is
 * created. A Timer started in onCreate fires once on a background thread and posts a message to a
 * Handler, which moves the work onto the thread that built the fragment. The handler dismisses at
 * once if the fragment is resumed; otherwise it sets a flag that onResume checks, so the dismiss
 * waits until the fragment is back in the foreground. onDestroy notifies the registered listener
 * and cancels the timer.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.FragmentLowBattetyBinding;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 低电量弹窗 dialog Fragment
 */
public class LowBatteryFragment extends DialogFragment {
    private static final String TAG = "LowBatteryFragment";

    /**
     * Message code the timer task posts and the handler checks for.
     */
    private static final int MSG_DISMISS = 0x100;
    private FragmentLowBattetyBinding mBinding;
    private Timer mTimer;
    private TimerDismiss mTimerDismiss;

    /**
     * True only between onResume and onPause; the handler reads it to decide whether it can
     * dismiss now.
     */
    private boolean mForeground;
    /**
     * Records a timer expiry that arrived while the fragment was paused, so onResume can apply it
     * later.
     */
    private boolean mNeedDismiss;

    private OnDismissListener mOnDismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer starts at creation, before any view exists, so the 20 seconds count from
        // onCreate, not from when the dialog appears.
        startTimerDismiss();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // requestWindowFeature must be called before the window's content is set, which is why it
        // runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = FragmentLowBattetyBinding.inflate(inflater, container, false);
        initView();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        mForeground = true;
        // Applies a dismiss the timer requested while the fragment was paused.
        if (mNeedDismiss) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mForeground = false;
    }

    @Override
    public void onDestroy() {
        // Notifying from onDestroy means the listener runs however the fragment is removed, not
        // only on the timer's dismiss; clearing it afterwards drops the reference.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
            mOnDismissListener = null;
        }
        if (mTimer != null) {
            // Cancelling stops a still-pending task when the fragment goes away before 20 seconds,
            // so no dismiss message is posted for it.
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView(){
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // Returning true for KEYCODE_BACK consumes the back key, so back does not close the dialog
        // even though it is cancelable; touching outside still closes it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void initData(){
        SpannableString spannableString = new SpannableString(getString(R.string.low_battery_describe));
        // The span covers index 2 inclusive to 3 exclusive, so exactly the third character is
        // coloured; the string resource needs at least three characters.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)),2,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvDescription.setText(spannableString);
    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_DISMISS) {
                if (mForeground) {
                    dismiss();
                } else {
                    mNeedDismiss = true;
                }
            }
            super.handleMessage(msg);
        }
    };


    private void startTimerDismiss() {
        mTimer = new Timer();
        mTimerDismiss = new TimerDismiss();
        // Single run after 20 * 1000 = 20000 ms.
        mTimer.schedule(mTimerDismiss, 20 * 1000);
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private class TimerDismiss extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message instead of touching the
            // dialog directly.
            Message msg = new Message();
            msg.what = MSG_DISMISS;
            mHandler.sendMessage(msg);
        }
    }
}
