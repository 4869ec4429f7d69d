// Stand-in for xUtils3's LogUtil (not served as a jar): debug log through android.util.Log while x.Ext.setDebug(true).
package org.xutils.common.util;

import android.util.Log;

import org.xutils.x;

public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String content) {
        if (x.isDebug()) {
            Log.d("xutils", content);
        }
    }
}
