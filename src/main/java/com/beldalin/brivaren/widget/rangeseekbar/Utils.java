package com.beldalin.brivaren.widget.rangeseekbar;

import android.content.Context;

/**
 * Size conversions for the seek bar and the dialogs.
 */
public class Utils {

	/** dp to pixels at the screen density, rounded to the nearest pixel. */
	public static int dp2px(Context context, float dpValue) {
		if (context == null || compareFloat(0f, dpValue) == 0) {
			return 0;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int compareFloat(float a, float b) {
		int ta = Math.round(a * 1000000);
		int tb = Math.round(b * 1000000);
		return ta > tb ? 1 : (ta < tb ? -1 : 0);
	}
}
