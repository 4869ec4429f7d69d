package com.sytenix.timclientlib.common.enums;

/**
 * Result codes; the description is a format string taking the detail.
 */
public enum TResultCode {
    FAILED(-1, "请求失败：%s");

    private final int code;
    private final String description;

    TResultCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
