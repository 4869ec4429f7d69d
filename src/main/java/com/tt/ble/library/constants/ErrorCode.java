/*
 * Fixed table of SDK status codes, each pairing an int code with a message. getByCode scans the
 * constants in declaration order to map a code back to its constant, and getMsgByCode adds a
 * fallback message for codes with no match. Constants are declared out of numeric order, but each
 * code appears once, so a lookup has at most one match.
 */
package com.tt.ble.library.constants;

public enum ErrorCode {
    //1xx表示权限，初始化
    LOCATION_SWITCH_LOCK(102, "未打开位置服务"),
    BLUETOOTH_IS_NOT_SUPPORTED(104, "不支持蓝牙"),
    BLE_IS_NOT_SUPPORTTED(105, "不支持低功耗蓝牙"),
    PRIVACY_LOCATION_CANCEL(604, "取消位置授权"),
    PRIVACY_LOCATION_DENIED(605, "拒绝位置授权"),
    PRIVACY_LOCATION_SUCCESS(600, "位置授权成功"),
    DEVICE_INSPECTION(100, "手机检查成功"),
    BLUETOOTH_SWITCH_OFF(101, "蓝牙未打开"),
    SDK_INIT_OK(0, ""),

    //3xx表示蓝牙事件。
    BLE_START_SCANING(300, "开始搜索设备"),
    BLE_SCANING(301, "搜索到设备"),
    BLE_SCANED(309, "搜索结束"),
    BLE_CONNECTING(310, "开始连接"),
    BLE_CONNECTED(302, "正在检查蓝牙特征值"),
    BLE_CONNECTED_2_SEND_ORDER(303, "连接成功"),
    BLE_DISCONNECT(308, "与蓝\u5d36断开连接"),
    BLE_CONNECT_FAIL(311, "蓝\u5d36连接失败"),


    // 2xx 表示连接和设备鉴权事件
    BLE_ORDER_2_LOCK(200, "下发施解封指令"),
    BLE_SERVICE_NO_GET(203, "蓝牙服务获取失败"),
    CHARACTER_F(204, "监听特征通道失败"),
    SERVICE_F(205, "获取服务失败"),
    LL_LOCK_F(207, "施封失败"),
    LL_UNLOCK_F(208, "解封失败"),
    LL_DECRYPTION_F(212, "解封解密校验不通过"),
    LL_RESPONSE_F(213, "(2代)锁回复的指令xor异常"),
    LL_RESPONSE_T(214, "获取状态信息中..."),
    LL_RESPONSE_STATE(215, "状态信息获取成功"),
    LL_RESPONSE_STATE_F(216, "2代蓝\u5d36状态信息的xor错误"),
    LL_INIT_T(218, "初始化成功"),
    LL_INIT_F(219, "初始化失败"),
    LL_AUTH_ING(220, "设备鉴权中..."),
    LL_AUTH_SUCCESS(221, "设备鉴权成功"),
    LL_AUTH_FAIL(222, "设备鉴权失败"),
    LL_DEVICE_INFO_SUCCESS(223, "获取设备信息成功"),
    LL_DEVICE_INFO_FAIL(224, "获取设备信息失败"),
    CONNECTING(217, "连接中..."),
    LOCK_SUCCESS(306, "施封成功"),
    UNLOCK_SUCCESS(307, "解封成功"),
    UNLOCK_REPEAT(312, "重复解封"),
    LOCK_REPEAT(313, "重复施封"),
    // 413 以上 表示失败的状态信息（重要）
    LOCK_FAIL_1(414, "锁未插好，施封失败"),
    LOCK_FAIL_2(415, "电压过低，不能施封"),
    LOCK_FAIL_3(416, "锁异常：非法拆壳，不予施封"),
    LOCK_FAIL_4(417, "锁异常：应急开锁，不予施封"),
    LOCK_FAIL_5(418, "锁剪断报警，不予施封"),
    LOCK_FAIL_6(419, "锁打开报警，不予施封"),

    UNLOCK_FAIL_1(421, "锁处于打开状态时解封"),
    UNLOCK_FAIL_2(422, "密钥不符，解封失败"),
    UNLOCK_FAIL_3(423, "锁异常：非法拆壳，不予解封"),
    UNLOCK_FAIL_4(424, "锁异常：应急开锁，不予解封"),
    UNLOCK_FAIL_5(425, "锁剪断报警，不予解封"),
    UNLOCK_FAIL_6(426, "锁打开报警，不予解封"),
    UNLOCK_FAIL_7(427, "未施封就解封"),
    LOCKING(428, "正在连接别的设备"),
    ;
    /**
     * msg and code are public and not final, so an assignment to either changes that constant for
     * every caller in the process.
     */
    public String msg;
    public int code;

    private ErrorCode(int code, String msg) {
        this.msg = msg;
        this.code = code;
    }

    @Override
    public String toString() {
        // Replaces the default toString, so printing a constant shows its code and message instead
        // of its name; e.g. LOCK_FAIL_1 prints with 414 and its message.
        return "内容为->code:"+code + "---msg:" + msg;
    }


    public static ErrorCode getByCode(int code) {
        // Linear search over values(), which returns a fresh copy of the array on each call. An
        // unknown code such as 999 returns null, so callers must check the result before
        // dereferencing it.
        for (ErrorCode errorcode : values()) {
            if (errorcode.code == code) {
                return errorcode;
            }
        }
        return null;
    }


    public static String getMsgByCode(int code) {
        ErrorCode errorCode = getByCode(code);
        // e.g. 414 yields LOCK_FAIL_1's message, while 999 finds nothing and yields the fixed
        // fallback string instead of null.
        return errorCode != null ? errorCode.msg : "未知类型";

    }

}
