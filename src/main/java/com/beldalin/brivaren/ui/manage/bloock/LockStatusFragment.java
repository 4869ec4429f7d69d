/*
 * Dialog showing the result of a lock or unlock, filled from its arguments bundle, with a
 * free-text remark box. The confirm button uploads a non-empty remark when the network is up and
 * then closes the dialog. For a timed close, the timer thread posts MSG_DISMISS to mHandler. The
 * handler dismisses at once when the fragment is resumed; otherwise it sets mNeedDismiss so that
 * onResume dismisses later.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LockStatusFragment extends DialogFragment implements View.OnClickListener {
	private static final String TAG = "LockStatusFragment";
	private static final int MSG_DISMISS = 0x100;

	private ImageView mIvState;
	private TextView mTvState;
	private TextView mTvTip;
	private TextView mTvBattery;
	private TextView mTvEquip;
	private TextView mTvVehicle;
	private TextView mTvTime;
	private TextView mTvLocation;
	private TextView mTvArea;
	private Button mBtnCancel;
	private LinearLayout mLlStatus;
	private EditText mEtRemark;
	private ImageButton mIbClear;
	private TextView mTvRemarkLength;
	private Timer mTimer;
	private TimerDismiss mTimerDismiss;

	/**
	 * mForeground is true between onResume and onPause, and mNeedDismiss records a dismiss request
	 * that arrived while paused.
	 */
	private boolean mForeground;
	private boolean mNeedDismiss;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// The no-title feature has to be requested before the dialog's content is set, so it comes
		// before inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_blelock_status,
				container);
		initView(view);
		initData();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		mForeground = true;
		// Completes a dismiss that the timer requested while the fragment was paused; dismissing
		// after state has been saved can fail.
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
		// Stops a pending timer so that no dismiss message is posted after destroy.
		if(mTimer!=null){
			mTimer.cancel();
		}
	}

	private void initView(View view) {
		mIvState = (ImageView) view.findViewById(R.id.iv_lock_state);
		mTvState = (TextView) view.findViewById(R.id.tv_lock_state);
		mTvTip = (TextView) view.findViewById(R.id.tv_lock_state_tip);
		mTvBattery = (TextView) view.findViewById(R.id.tv_lock_state_battery);
		mTvEquip = (TextView) view.findViewById(R.id.tv_lock_state_equip);
		mTvVehicle = (TextView) view.findViewById(R.id.tv_lock_state_vehicle);
		mTvTime = (TextView) view.findViewById(R.id.tv_lock_state_time);
		mTvLocation = (TextView) view.findViewById(R.id.tv_lock_state_location);
		mTvArea = (TextView) view.findViewById(R.id.tv_lock_state_area);
		mLlStatus = (LinearLayout) view.findViewById(R.id.ll_lock_state_status);
		mBtnCancel = (Button) view.findViewById(R.id.btn_lock_state);
		mEtRemark = (EditText) view.findViewById(R.id.et_lock_state_record);
		mIbClear = (ImageButton) view.findViewById(R.id.ib_lock_state_record);
		mTvRemarkLength = (TextView) view.findViewById(R.id.tv_lock_state_record);
		
		mBtnCancel.setOnClickListener(this);
		mIbClear.setOnClickListener(this);
		
		mEtRemark.addTextChangedListener(mTextWatcher);
	}

	public void initData() {
		// Arguments are required here: a null bundle would fail on the first read.
		Bundle bundle = getArguments();
	
		// A missing isLock reads as false and shows the unlock state.
		boolean isLock = bundle.getBoolean("isLock");
		if (isLock) {
			mIvState.setImageResource(R.mipmap.ic_dialog_lock);
			mTvState.setText(getString(R.string.lock_succeed));
			mTvTip.setText(getString(R.string.lock_succeed_go));
			mTvTip.setTextColor(getActivity().getResources().getColor(R.color.green_ble));
		} else {
			mIvState.setImageResource(R.mipmap.ic_dialog_unlock);
			mTvTip.setTextColor(getActivity().getResources().getColor(R.color.blue_ble));
			mTvState.setText(getString(R.string.unlock_succeed));
			mTvTip.setText(getString(R.string.unlock_succeed_tip));
		}
		
		String equip = bundle.getString("no");
		if(!TextUtils.isEmpty(equip)){
			// Codes starting with 884a, in any letter case, lose those four characters for display
			// only; for example, 884A1234 shows as 1234. The remark upload still sends the full
			// code.
			if(equip.toLowerCase().startsWith("884a")){
				equip = equip.substring(4);
			}
		}
		mTvEquip.setText(equip);
		mTvVehicle.setText(bundle.getString("vehicle"));
		mTvTime.setText(bundle.getString("date"));
		mTvLocation.setText(bundle.getString("location"));
		mTvArea.setText(bundle.getString("areaName", ""));

		int alarm = bundle.getInt("alarm", 0);// 0 正常  1异常告警
		// Only alarm 1 shows the status row; 0 or a missing value leaves the layout's own
		// visibility.
		if (alarm == 1) {
			mLlStatus.setVisibility(View.VISIBLE);
		}
		
		// The counter template's ${NUM} placeholder starts at 0, and mTextWatcher updates it
		// afterwards.
		mTvRemarkLength.setText(getString(R.string.edit_text_input_length).replace("${NUM}",String.valueOf(0)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_lock_state:
			String remark = mEtRemark.getText().toString().trim();
			// An empty or whitespace-only remark, or no network, skips the upload; the dialog
			// closes either way.
			if(!TextUtils.isEmpty(remark)){
				if(NetworkUtils.isNetworkConnected(getContext())){
					requestUploadRemark(remark);
				}
			}
			dismiss();
			break;
		case R.id.ib_lock_state_record:
			mEtRemark.setText("");
			break;
		}
	}

	private void startTimerDismiss(){
		mTimer = new Timer();
		mTimerDismiss = new TimerDismiss();
		// The delay is 5000 ms. TimerTask runs on the Timer's own thread, so it hands off to
		// mHandler instead of touching the dialog directly.
		mTimer.schedule(mTimerDismiss, 5000);
	}
	
	private void requestUploadRemark(String remark){
		JSONObject json = new JSONObject();
		try {
			json.put("equipCode", getArguments().getString("no"));
			json.put("operateTime", getArguments().getString("date"));
			json.put("remark", remark);
		} catch (JSONException e1) {
			E6Log.w("jsonException", e1.toString());
		}
		// Every callback is empty, so closing the dialog never waits for or reacts to the server's
		// reply.
		YunApplication.getInstance().getCore().getHttpClient().request(YunUrlHelper.operateLogRemark(), json, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
			}
			
			@Override
			public void onError(String errorMsg) {
			}
			
			@Override
			public void onFailure() {

			}
		});
	} 
	
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Shows the current length; for example, typing abc fills the template with 3.
			mTvRemarkLength.setText(getString(R.string.edit_text_input_length).replace("${NUM}",String.valueOf(s.length())));
		}
		

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Bound to the looper of the thread that creates the fragment, so the timer's message is
	 * turned into a dismiss on that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DISMISS:
				if(mForeground){
					dismiss();
				}else{
					mNeedDismiss = true;
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private class TimerDismiss extends TimerTask{
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = MSG_DISMISS;
			mHandler.sendMessage(msg);
		}
	}
	
}
