// Stand-in for the EZVIZ open SDK: no camera or EZVIZ cloud can be reached here, so every device call fails with "cannot connect to device" and a Wi-Fi configuration run ends in a timeout with no device.
package com.videogo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    static final int NO_DEVICE = 400034;
    private static final long CONFIG_TIMEOUT_MS = 60 * 1000;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    static ErrorInfo noDevice(String deviceSerial) {
        return new ErrorInfo(NO_DEVICE, "cannot connect to device " + deviceSerial);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    public void controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                           EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw new BaseException(noDevice(deviceSerial));
    }

    public void controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command)
            throws BaseException {
        throw new BaseException(noDevice(deviceSerial));
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        throw new BaseException(noDevice(deviceSerial));
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        throw new BaseException(noDevice(deviceSerial));
    }

    public void formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        throw new BaseException(noDevice(deviceSerial));
    }

    public void startConfigWifi(Context context, final String ssid, String password,
                                final DeviceDiscoveryListener listener) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onError("Wi-Fi configuration for " + ssid + " timed out, no device found", NO_DEVICE);
            }
        }, CONFIG_TIMEOUT_MS);
    }

    public void stopConfigWiFi() {
        handler.removeCallbacksAndMessages(null);
    }
}
