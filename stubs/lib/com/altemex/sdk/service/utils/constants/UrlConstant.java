// Stand-in for the altemex speech SDK server addresses (UrlConstant).
// The vendor servers are not available here: both bases are empty, so requests fail "not available".
package com.altemex.sdk.service.utils.constants;

public class UrlConstant {
    private static final UrlConstant INSTANCE = new UrlConstant();

    public static UrlConstant getInstance() {
        return INSTANCE;
    }

    public void setOuter(boolean outer) {
        // One (absent) server here, whichever network is chosen.
    }

    public String getAppServerUrl() {
        return "";
    }

    public String getKarAppServerUrl() {
        return "";
    }
}
