// Stand-in for the altemex speech SDK launcher action reply, parsed from JSON.
package com.altemex.sdk.service.utils.model;

public class ActionResponse {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
