/*
 * Shuts down app services by stopping push through the application singleton and then clearing its
 * core.
 */
package com.beldalin.brivaren.utils;

import com.beldalin.brivaren.core.YunApplication;

public class AppExit {
    public static void close(int what){

        YunApplication.getInstance().stopJpush();
        YunApplication.getInstance().getCore().clear();
    }
}
