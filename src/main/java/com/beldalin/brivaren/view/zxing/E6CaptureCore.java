/*
 * Keeps one lazily created shared instance that remembers the caller's Context, starts the capture
 * activity for a result, and looks up id and color resources by name in that Context's package. A
 * debug flag decides whether printd writes to the log, and clear() drops the shared instance so
 * the next the() builds a fresh one with logging off again.
 */
package com.beldalin.brivaren.view.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class E6CaptureCore {

	private static final String TAG = "E6CaptureCore";
	private static E6CaptureCore mCore = null;
	private boolean mIsShowLog;

	private Context mContext;

	public static E6CaptureCore the() {
		if (mCore == null) {
			mCore = new E6CaptureCore();
		}
		return mCore;
	}

	public E6CaptureCore() {
		initData();
	}

	// 初始化
	public void init(Context context) {
		this.mContext = context;

		// The Context must be an Activity or the cast throws; the scan result comes back to that
		// Activity's onActivityResult under ACTIVITY_RESULT_CAPTURE.
		Intent intent = new Intent((Activity) context, E6CaptureActivity.class);
		((Activity) context).startActivityForResult(intent,
				E6CaptureInterface.ACTIVITY_RESULT_CAPTURE);
	}

	private void initData() {
		 mIsShowLog = false;
	}

	public void clear() {
		mCore = null;
	}

	/**
	 * Resources.getIdentifier returns 0 when no resource has that name; mContext must be set by
	 * init or setmContext first.
	 */
	public int getIdInResources(String id) {
		return mContext.getResources().getIdentifier(id, "id",
				mContext.getPackageName());
	}

	public int getColorInResources(String color) {
		return mContext.getResources().getIdentifier(color, "color",
				mContext.getPackageName());
	}

	public void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}

	public void printd(String log) {
		if (mIsShowLog) {
			Log.d(TAG, log);
		}
	}

	public boolean ismIsShowLog() {
		return mIsShowLog;
	}

	public void setmIsShowLog(boolean mIsShowLog) {
		this.mIsShowLog = mIsShowLog;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}
}
