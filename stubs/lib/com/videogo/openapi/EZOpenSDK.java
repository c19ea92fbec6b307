// Stand-in for the EZVIZ open SDK. The EZVIZ cloud is played by the stand-in cloud at the app's server
// setting: a camera can be reached when it holds the serial (dvcinfo), else a call fails with "cannot
// connect to device". Pan/tilt and flip commands go to it as the camera's state (control); a camera
// has one SD card in order and keeps the segments it was watched live as its recordings (EZPlayer).
// A Wi-Fi configuration run ends in a timeout with no device. Device calls block: callers run them
// off the main thread.
package com.videogo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZStorageStatus;

import com.welvivel.modanapp.utils.Constants;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EZOpenSDK {
    static final int NO_DEVICE = 400034;
    private static final long CONFIG_TIMEOUT_MS = 60 * 1000;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Recorded segments (start, stop in ms) by camera serial. */
    private final Map<String, List<long[]>> recordings = Collections.synchronizedMap(new HashMap<>());

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    static ErrorInfo noDevice(String deviceSerial) {
        return new ErrorInfo(NO_DEVICE, "cannot connect to device " + deviceSerial);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    /** Whether the stand-in cloud takes the call for this camera (code 10000). */
    static boolean cloud(String name, String deviceSerial, String cmd) {
        FormBody.Builder form = new FormBody.Builder().add("did", deviceSerial);
        if (cmd != null) {
            form.add("cmd", cmd);
        }
        Request request = new Request.Builder().url(Constants.getServerHost("/app/" + name)).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return new JSONObject(response.body().string()).optInt("code") == 10000;
        } catch (Exception e) {
            return false;
        }
    }

    private static void reach(String deviceSerial) throws BaseException {
        if (!cloud("dvcinfo", deviceSerial, null)) {
            throw new BaseException(noDevice(deviceSerial));
        }
    }

    private static void command(String deviceSerial, String key, Object value) throws BaseException {
        if (!cloud("control", deviceSerial, "{\"" + key + "\":\"" + value + "\"}")) {
            throw new BaseException(noDevice(deviceSerial));
        }
    }

    public void controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                           EZConstants.EZPTZAction action, int speed) throws BaseException {
        command(deviceSerial, "ptz", command + " " + action);
    }

    public void controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command)
            throws BaseException {
        command(deviceSerial, "flip", command);
    }

    void record(String deviceSerial, long start, long stop) {
        recordings.computeIfAbsent(deviceSerial, k -> new ArrayList<>()).add(new long[]{start, stop});
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        reach(deviceSerial);
        List<EZDeviceRecordFile> files = new ArrayList<>();
        for (long[] r : recordings.getOrDefault(deviceSerial, new ArrayList<>())) {
            if (r[1] >= startTime.getTimeInMillis() && r[0] <= endTime.getTimeInMillis()) {
                files.add(new EZDeviceRecordFile(r[0], r[1]));
            }
        }
        return files;
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        reach(deviceSerial);
        List<EZStorageStatus> cards = new ArrayList<>();
        cards.add(new EZStorageStatus(0, 0));
        return cards;
    }

    public void formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        reach(deviceSerial);
        recordings.remove(deviceSerial);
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
