/*
 * Logging helpers where only the two warning overloads taking a Throwable reach android.util.Log;
 * the two-argument forms discard their input.
 */
package com.beldalin.brivaren.utils;

import android.util.Log;

public class E6Log {
	static private String TAG = "E6Log";

	static public void v(String TAG, String msg) {
	}

	static public void d(String TAG, String msg) {
	}

	static public void i(String TAG, String msg) {
	}

	static public void w(String TAG, String msg) {
	}

    static public void e(String TAG, String msg) {
	}

	static public void w(String TAG, String msg, Throwable tr) {
		Log.w(TAG, msg, tr);
	}

	static public void w(String msg, Throwable tr) {
		Log.w(TAG, msg, tr);
	}
}
