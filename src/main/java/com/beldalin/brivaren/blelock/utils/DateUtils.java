package com.beldalin.brivaren.blelock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the lock service: the shared helpers of the app's DateUtils (such as
 * getDateYYYYMMDDHHMMSS for log lines) plus the compact form the lock commands carry.
 */
public class DateUtils extends com.beldalin.brivaren.utils.DateUtils {

    /** "yyMMddHHmmss", e.g. 240305080709, as written into the lock command string. */
    public static String getDateYYMMDDHHMMSS(long millis) {
        return new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }
}
