package com.beldalin.brivaren.log;

import android.util.Log;

/**
 * Log helper of the older screens. Each print method writes one line to the Android log at its
 * level under the caller's tag; a null message is written as "null".
 */
public class E6Log {

	public static void printd(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void printi(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void printw(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void printe(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
