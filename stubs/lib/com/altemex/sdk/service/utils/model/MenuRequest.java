// Stand-in for the altemex speech SDK launcher menu request.
package com.altemex.sdk.service.utils.model;

public class MenuRequest {
    private long menuId;
    private String deviceId;
    private String userId;

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
