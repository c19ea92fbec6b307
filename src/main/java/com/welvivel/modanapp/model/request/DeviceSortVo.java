/*
 * Carries a device identifier and an ordering string as one value object. Both are set at
 * construction and can later be replaced through setters.
 */
package com.welvivel.modanapp.model.request;

public class DeviceSortVo {
    private String did;
    private String order_by;

    public DeviceSortVo(String did, String order_by) {
        this.did = did;
        this.order_by = order_by;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }
}
