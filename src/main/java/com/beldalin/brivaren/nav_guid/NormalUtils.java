/*
 * Static helpers: one opens DemoNaviSettingActivity from the given activity, and the other returns
 * a fixed TTS app id string.
 */
package com.beldalin.brivaren.nav_guid;

import android.app.Activity;
import android.content.Intent;

public class NormalUtils {
    public static void gotoSettings(Activity activity) {
        Intent intent = new Intent(activity, DemoNaviSettingActivity.class);
        activity.startActivity(intent);
    }

    public static String getTTSAppID() {
        return "YOUR_TTS_APP_ID";
    }

}
