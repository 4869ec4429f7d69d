package com.tt.ble.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateYYYYMMDDHHMMSS(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyyMMddHHmmss", digits only, as used at the head of operate records.
     */
    public static String formatDateConnective(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }
}
