// Stand-in for the EZVIZ SDK's EZStorageStatus: state of one storage partition (SD card) of a camera.
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private int index;
    private int status;

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }
}
