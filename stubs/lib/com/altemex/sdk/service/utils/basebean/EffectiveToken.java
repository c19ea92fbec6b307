// Stand-in for the altemex speech SDK token part of a request.
package com.altemex.sdk.service.utils.basebean;

public class EffectiveToken {
    private String token;

    public EffectiveToken() {
    }

    public EffectiveToken(String token) {
        this.token = token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
