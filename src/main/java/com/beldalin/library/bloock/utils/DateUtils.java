package com.beldalin.library.bloock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss", as the open API's timestamp and in logs.
     */
    public static String formatDateYYYYMMDDHHMMSS(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyMMddHHmmss", e.g. 240305080709, as written into lock commands.
     */
    public static String formatDateYYMMDDHHMMSS(long millis) {
        return new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyyMMddHHmmss", digits only, at the head of command records.
     */
    public static String formatDateConnective(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }
}
