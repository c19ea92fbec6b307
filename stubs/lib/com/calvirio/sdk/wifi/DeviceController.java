// Stand-in for the calvirio IR SDK hub controller (DeviceController).
// Sending hands the IR code to the hub through the stand-in cloud (YkanCloud "yk_send"), one code
// after another in order. No remote is pointed at the hub here, so learning hears, at once, a code
// made from the hub's MAC and a count of its learns ("02" + Base64), unless stopped first.
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.calvirio.sdk.api.YkanCloud;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceController {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static int learns;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GizWifiDevice device;
    private LearnCodeListener learnListener;
    private final Runnable learned = new Runnable() {
        @Override
        public void run() {
            if (learnListener != null) {
                byte[] heard = (device.getMacAddress() + " learn " + ++learns).getBytes(StandardCharsets.UTF_8);
                learnListener.didReceiveData(DeviceDataStatus.DATA_LEARNING_SUCCESS,
                        "02" + Base64.encodeToString(heard, Base64.NO_WRAP));
            }
        }
    };

    public DeviceController(Context context, GizWifiDevice device, IDeviceControllerListener listener) {
        this.device = device;
    }

    public void sendCMD(final String code) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    YkanCloud.post("yk_send", "mac", device.getMacAddress(), "code", code);
                } catch (IOException e) {
                    Logger.e("DeviceController", "send to " + device.getMacAddress() + " failed: " + e);
                }
            }
        });
    }

    public void initLearn(LearnCodeListener listener) {
        learnListener = listener;
    }

    public void startLearn() {
        handler.removeCallbacks(learned);
        handler.post(learned);
    }

    public void learnStop() {
        handler.removeCallbacks(learned);
    }
}
