// Stand-in for the EZVIZ SDK's EZStorageStatus: state of one storage partition (SD card) of a camera.
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private final int index;
    private final int status;

    public EZStorageStatus(int index, int status) {
        this.index = index;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }
}
