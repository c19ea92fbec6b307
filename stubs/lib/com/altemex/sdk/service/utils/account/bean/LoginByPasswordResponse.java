// Stand-in for the altemex speech SDK password-login reply.
package com.altemex.sdk.service.utils.account.bean;

public class LoginByPasswordResponse {
    private String flushToken;

    public String getFlushToken() {
        return flushToken;
    }
}
