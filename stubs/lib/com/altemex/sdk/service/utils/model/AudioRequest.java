// Stand-in for the altemex speech SDK launcher audio lookup request.
package com.altemex.sdk.service.utils.model;

public class AudioRequest {
    private long id;
    private String deviceId;
    private String userId;

    public void setId(long id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
