/*
 * Static entry points that forward to the shared E6CaptureCore instance, either to launch capture
 * or to switch its debug logging.
 */
package com.beldalin.brivaren.view.zxing;

import android.content.Context;

public class E6CaptureInterface {
	public static final String KEY_QR_CODE = "qrCode";
	public static final int ACTIVITY_RESULT_CAPTURE = 1632;

	// 以 Activity 的方式启动
	public static void init(Context context) {
		E6CaptureCore.the().init(context);
	}

	// 输出调试日志
	public static void setDebugMode(boolean isDebug) {
		E6CaptureCore.the().setmIsShowLog(isDebug);
	}
}
