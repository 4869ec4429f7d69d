/*
 * Dialog showing the result of a lock or unlock, filled from its arguments bundle, with a button
 * that closes it. It closes itself five seconds after creation: a Timer thread posts a message to
 * a Handler, which dismisses at once if the fragment is resumed, or otherwise sets a flag that
 * onResume acts on. onDestroy cancels the timer if it has not yet fired. Callers set the arguments
 * isLock, no, vehicle, date and location before the dialog is shown.
 */
package com.beldalin.brivaren.blelock.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.Timer;
import java.util.TimerTask;

public class LockStatusFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG="LockStatusFragment";
    /**
     * This is the only message code the Handler acts on; any other message passes through
     * unchanged.
     */
    private static final int MSG_DISMISS = 256;
    private RelativeLayout mClTop;
    private ImageView mIvState,mIvDivider;
    private TextView mTvState,mTvTip,mTvEquip,mTvVehicle,mTvTime,mTvLocation;
    private Button mBtnCancel;
    private Timer mTimer;
    private TimerDismiss mTimerDismiss;
    /**
     * mForeground is true between onResume and onPause; mNeedDismiss records a timeout that fired
     * while the fragment was paused.
     */
    private boolean mForeground,mNeedDismiss;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The five seconds count from fragment creation, not from when the dialog becomes visible.
        startTimerDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView");
        // The title feature must be requested before the content view is set, so this comes before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_blelock_status,container);

        initView(v);
        initData();

        return v;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onResume() {
        super.onResume();
        mForeground = true;
        // A timeout that arrived while paused is applied here, since dismissing a paused fragment
        // can fail once its state has been saved.
        if(mNeedDismiss){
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
        super.onDestroy();
        if(mTimer!=null)
            mTimer.cancel();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_lock_state:
                dismiss();
                break;
        }
    }
    private void initView(View v){

        mClTop = v.findViewById(R.id.cl_lock_state_top);
        mIvState = v.findViewById(R.id.iv_lock_state);
        mTvState = v.findViewById(R.id.tv_lock_state);
        mTvTip = v.findViewById(R.id.tv_lock_state_tip);
        mIvDivider = v.findViewById(R.id.iv_lock_state_divider);

        mTvEquip = v.findViewById(R.id.tv_lock_state_equip);
        mTvVehicle = v.findViewById(R.id.tv_lock_state_vehicle);
        mTvTime = v.findViewById(R.id.tv_lock_state_time);
        mTvLocation = v.findViewById(R.id.tv_lock_state_location);

        mBtnCancel = v.findViewById(R.id.btn_lock_state);
        mBtnCancel.setOnClickListener(this);
    }

    public void initData(){
        Bundle bundle = getArguments();

        // getBoolean returns false when the key is missing, so a bundle without isLock shows the
        // unlock style.
        if(bundle.getBoolean("isLock")){
            mIvState.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_dialog_lock));
            mTvState.setText(this.getString(R.string.lock_succeed));
            mTvTip.setText(this.getString(R.string.lock_succeed_go));
            mTvTip.setTextColor(getActivity().getResources().getColor(R.color.green_ble));
            mIvDivider.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ble_dialog_top_green));
        }else{
            mIvState.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_dialog_unlock));
            mTvTip.setTextColor(getActivity().getResources().getColor(R.color.blue_ble));
            mTvState.setText(this.getString(R.string.unlock_succeed));
            mTvTip.setText(this.getString(R.string.unlock_succeed_tip));
            mIvDivider.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ble_dialog_top_blue));
        }

        // A missing key gives null from getString, which leaves the text view empty.
        mTvEquip.setText(bundle.getString("no"));
        mTvVehicle.setText(bundle.getString("vehicle"));
        mTvTime.setText(bundle.getString("date"));
        mTvLocation.setText(bundle.getString("location"));
    }

    private void startTimerDismiss(){
        mTimer = new Timer();
        mTimerDismiss = new TimerDismiss();
        // This is a one-shot task that runs 5000 ms after scheduling and does not repeat.
        mTimer.schedule(mTimerDismiss,5000);
    }

    /**
     * handleMessage runs on the looper of the thread that built the fragment, so dismiss is never
     * called from the Timer thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_DISMISS){
                if(mForeground)
                    dismiss();
                else
                    mNeedDismiss = true;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The task runs on the Timer's background thread, so it only posts a message and never touches
     * the dialog directly.
     */
    private class TimerDismiss extends TimerTask{

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_DISMISS;
            mHandler.sendMessage(msg);
        }
    }
}
