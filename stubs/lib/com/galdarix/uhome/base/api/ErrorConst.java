// Stand-in for the galdarix uSDK result codes used by tracing.
package com.galdarix.uhome.base.api;

public enum ErrorConst {
    RET_USDK_OK(0),
    ERR_USDK_TRACE_IS_NOT_STARTED(-1);

    private final int errorId;

    ErrorConst(int errorId) {
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
