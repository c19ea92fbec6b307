// Stand-in for the altemex speech SDK server addresses (UrlConstant).
// The vendor's app server is stood in by the stand-in cloud at the app's server setting ("modan.server", else
// MODAN_SERVER, else this machine's port 8080); the karaoke server is not available (empty base).
package com.altemex.sdk.service.utils.constants;

public class UrlConstant {
    private static final UrlConstant INSTANCE = new UrlConstant();

    public static UrlConstant getInstance() {
        return INSTANCE;
    }

    public void setOuter(boolean outer) {
        // One server here, whichever network is chosen.
    }

    public String getAppServerUrl() {
        String host = System.getProperty("modan.server", System.getenv("MODAN_SERVER"));
        return (host == null || host.isEmpty() ? "http://127.0.0.1:8080" : host) + "/";
    }

    public String getKarAppServerUrl() {
        return "";
    }
}
