/*
 * Builds the SDK endpoint URLs by joining a root, chosen from the static ENVIRONMENT, with a fixed
 * path from APIS. E6BloockCore reads the list URL in geteee() and the two hardware-record URLs in
 * start(), so ENVIRONMENT must be set before start() to have any effect on them.
 */
package com.beldalin.library.bloockbusiness.core;

/**
 * 获取URL地址
 */
public class UrlHelper {

    private static final String URL_PRIVATE_ROOT = "http://172.16.57.89:50203/api/sdk/trace";
    private static final String URL_PUBLIC_ROOT = "https://api.trace-cloud.example/public/v4/BL-MODULE-SMART-TRACE-WEB/api/sdk/trace";
    private static final String URL_TEST_ROOT = "http://apitest.trace-hk.example/public/v4/BL-MODULE-SMART-TRACE-WEB/api/sdk/trace";
    private static final String URL_HK_ROOT = "https://api.trace-hk.example/public/v4/BL-MODULE-SMART-TRACE-WEB/api/sdk/trace";

    /**
     * Public and mutable, and read again on every getter call; a null value makes the switch in
     * getRootUrl throw NullPointerException.
     */
    public static Environment ENVIRONMENT = Environment.PUBLIC;

    private static String getRootUrl() {
        String result;
        switch (ENVIRONMENT) {
            case PRIVATE:
                result = URL_PRIVATE_ROOT;
                break;
            case TEST:
                result = URL_TEST_ROOT;
                break;
            case HK:
                result = URL_HK_ROOT;
                break;
            // PUBLIC and any value not listed fall through to the public root.
            default:
                result = URL_PUBLIC_ROOT;
                break;
        }
        return result;
    }

    public static String getBloockList() {
        // For example, with TEST this gives the test root followed by
        // "/bluetoothElock/queryBluetoothElock".
        return new StringBuffer().append(getRootUrl()).append(APIS.GET_BLOOCK_LIST).toString();
    }

    public static String getReportEvent() {
        return new StringBuffer().append(getRootUrl()).append(APIS.REPORT_EVENT).toString();
    }

    public static String getSaveErrorLog() {
        return new StringBuffer().append(getRootUrl()).append(APIS.SAVE_ERROR_LOG).toString();
    }

    public static String getHardwareRecord() {
        return new StringBuffer().append(getRootUrl()).append(APIS.SAVE_HARDWARE_RECORD).toString();
    }

    public static String getHardwareRecordV2() {
        return new StringBuffer().append(getRootUrl()).append(APIS.SAVE_HARDWARE_RECORD_V2).toString();
    }

    /**
     * 环境
     */
    public enum Environment {
        PUBLIC,//线上环境
        PRIVATE,//私有化环境
        TEST,//测试环境
        HK//香港环境
    }

    /**
     * Every path starts with '/' and no root ends with one, so each join has exactly one
     * separator.
     */
    interface APIS {

        String GET_BLOOCK_LIST = "/bluetoothElock/queryBluetoothElock";
        String REPORT_EVENT = "/bluetoothElock/uploadOperateRecord";
        String SAVE_ERROR_LOG = "/bluetoothElock/saveBluetoothleLockErrorOprRecord";
        String SAVE_HARDWARE_RECORD = "/bluetoothElock/saveHardwareRecord";
        String SAVE_HARDWARE_RECORD_V2 = "/bluetoothElock/saveHardwareRecordV2";

    }
}
