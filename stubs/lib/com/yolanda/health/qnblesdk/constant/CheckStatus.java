// Stand-in for the QN scale SDK result codes.
package com.yolanda.health.qnblesdk.constant;

public enum CheckStatus {
    /**
     * There are only three result codes here, far fewer than the SDK defines.
     */
    OK(0, "success"),
    ERROR_BLE_CONNECT_OVERTIME(1, "connect timeout"),
    ERROR_UNKNOWN_DEVICE(2, "not a known scale");

    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
