/*
 * Maps numeric result codes from the sensing module to enum entries that carry user-facing
 * messages, and the companion looks entries up by code, falling back to UNKNOWN for any code that
 * has no entry.
 */
package com.beldalin.brivaren.utils.bwl

/**
 * 传感模块错误码定义
 */
enum class BwlErrorCode(val code: Int, val message: String) {
    /**
     * 成功
     */
    SUCCESS(0, "成功"),

    /**
     * 解密或校验异常
     */
    DECRYPT_OR_VERIFY_FAILED(1, "系统校验异常，请稍后重试，若仍失败请联系客服"),

    /**
     * 开锁码不匹配
     */
    UNLOCK_CODE_MISMATCH(2, "开锁码不匹配，请稍后重试，若仍失败请联系客服"),

    /**
     * 未成功开锁
     */
    UNLOCK_EXECUTION_FAILED(3, "未成功开锁，请稍后重试，若仍失败请联系客服"),

    /**
     * 操作过于频繁
     */
    TIME_INTERVAL_TOO_SMALL(4, "操作过于频繁，请稍等几秒后再尝试操作"),

    /**
     * 异常开锁
     */
    ABNORMAL_UNLOCK(5, "异常开锁，请确认操作合规后重试，若仍有问题请联系客服"),

    /**
     * 设备不匹配
     */
    DEVICE_ID_MISMATCH(6, "设备不匹配，请核对设备编号，确认选择正确设备后重试"),

    /**
     * 协议不匹配
     */
    INVALID_MESSAGE(254, "协议不匹配，请稍后重试，若仍失败请联系客服"),

    /**
     * 地址解析失败
     */
    LOCATION_ERROR(7, "地址解析失败，请稍后在云端查看"),

    /**
     * 未知错误
     */
    UNKNOWN(-1, "未知错误");

    companion object {
        /**
         * 根据错误码获取对应的错误信息
         */
        fun fromCode(code: Int): BwlErrorCode {
            // Linear scan over all entries; a code with no match, e.g. 99, yields UNKNOWN with
            // code -1 rather than null, so callers never handle a missing case.
            return values().find { it.code == code } ?: UNKNOWN
        }

        /**
         * 获取错误信息文本
         */
        fun getMessage(code: Int): String {
            return fromCode(code).message
        }

        /**
         * 判断是否为成功状态
         */
        fun isSuccess(code: Int): Boolean {
            // Compares the raw integer directly, so only 0 counts as success and no enum lookup is
            // needed.
            return code == SUCCESS.code
        }
    }
}
