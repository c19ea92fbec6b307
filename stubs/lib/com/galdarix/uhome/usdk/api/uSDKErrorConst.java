// Stand-in for the galdarix uSDK device result codes.
package com.galdarix.uhome.usdk.api;

public enum uSDKErrorConst {
    RET_USDK_OK(0, "ok"),
    ERR_USDK_TIMEOUT(-1, "timeout");

    private final int errorId;
    private final String value;

    uSDKErrorConst(int errorId, String value) {
        this.errorId = errorId;
        this.value = value;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getValue() {
        return value;
    }
}
