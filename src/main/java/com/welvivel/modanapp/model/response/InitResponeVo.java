/*
 * Holds the init reply as Strings with no parsing: a code, a client id and key, and the live
 * server URL. code is a String, so any success check compares text.
 */
package com.welvivel.modanapp.model.response;

/** Legacy init reply: client id/key, live server and code. */
public class InitResponeVo {
    private String code;
    private String clientId;
    private String clientKey;
    private String liveServerUrl;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getClientKey() { return clientKey; }
    public void setClientKey(String clientKey) { this.clientKey = clientKey; }
    public String getLiveServerUrl() { return liveServerUrl; }
    public void setLiveServerUrl(String liveServerUrl) { this.liveServerUrl = liveServerUrl; }
}
