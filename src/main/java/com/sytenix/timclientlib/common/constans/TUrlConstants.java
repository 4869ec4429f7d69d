package com.sytenix.timclientlib.common.constans;

/**
 * Paths joined to the API address of the init option.
 */
public class TUrlConstants {
    /**
     * Connection log report.
     */
    public static final String LOG_REPORT = "/log/report";
}
