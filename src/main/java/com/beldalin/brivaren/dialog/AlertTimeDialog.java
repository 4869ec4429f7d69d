/*
 * Builds a full-width dialog anchored to the bottom of the screen for entering an alert time,
 * prefilled with the given value or 30. On confirm, the text must be non-empty, not 0 and no more
 * than 120; otherwise a toast explains why and nothing is reported. Confirm and cancel report to
 * the listener with the tapped view id, and cancel passes a null time. The dialog never dismisses
 * itself, so the listener must do that.
 */
package com.beldalin.brivaren.dialog;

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
 * 提示时间
 */
public class AlertTimeDialog extends Dialog implements View.OnClickListener {
	private final Context context;
	private TextView cancelTv, sureTv;
	private EditText timeEt;
	private TextView chooseStartTimeTv;
	private onItemViewClickListener listener;
	/**
	 * The starting value; empty or null falls back to "30".
	 */
	private final String alertTime;

	public AlertTimeDialog(Context context, String alertTime, onItemViewClickListener listener) {
		super(context, R.style.dialog);
		this.context = context;
		this.listener = listener;
		this.alertTime = alertTime;
		initView();
		setHeight();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.dialog_alert_time, null);
		cancelTv = view.findViewById(R.id.alertTime_cancelTv);
		timeEt = view.findViewById(R.id.alertTime_timeEt);
		sureTv = view.findViewById(R.id.alertTime_sureTv);

		cancelTv.setOnClickListener(this);
		sureTv.setOnClickListener(this);
		setContentView(view);
		// The watcher is added after this prefill, so the initial value is not stripped of a
		// leading zero.
		timeEt.setText(TextUtils.isEmpty(alertTime) ? "30" : alertTime);
		timeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String first = editable.toString();
				// A leading zero is deleted once more text follows, so "05" becomes "5".
				if (editable.toString().length() > 1 && first.startsWith("0")) {
					// replace fires this watcher again, so repeated zeros are removed one per
					// pass; for example "005" becomes "05" and then "5".
					editable.replace(0, 1, "");
				}
			}
		});
	}

	/***
	 * 设置弹出框宽度及位置
	 */
	private void setHeight() {
		Window dialogWindow = getWindow();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window spans the full screen width; together with the bottom gravity, this makes a
		// bottom sheet.
		lp.width = dm.widthPixels; // 设置宽度
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.alertTime_cancelTv:
				if (listener != null) {
					listener.onItemViewClick(R.id.alertTime_cancelTv, null);
				}
				break;
			case R.id.alertTime_sureTv:
				if (TextUtils.isEmpty(timeEt.getText().toString())) {
					ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_null));
					return;
				}
				// Leading zeros are stripped as the user types, so zero can only be the single
				// text "0".
				if ("0".equals(timeEt.getText().toString())) {
					ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_zero));
					return;
				}
				// The bound is inclusive: "120" is accepted and "121" is rejected.
				if (Integer.valueOf(timeEt.getText().toString()) > 120) {
					ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_not_over_120));
					return;
				}
				if (listener != null) {
					listener.onItemViewClick(R.id.alertTime_sureTv,
							timeEt.getText().toString());
				}
				break;
		}
	}

	public interface onItemViewClickListener {
		void onItemViewClick(int viewId, String time);
	}
}
