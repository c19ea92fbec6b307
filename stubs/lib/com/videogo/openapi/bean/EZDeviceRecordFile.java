// Stand-in for the EZVIZ SDK's EZDeviceRecordFile: one recording segment stored on a camera.
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZDeviceRecordFile {
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar stopTime = Calendar.getInstance();

    public EZDeviceRecordFile(long start, long stop) {
        startTime.setTimeInMillis(start);
        stopTime.setTimeInMillis(stop);
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
