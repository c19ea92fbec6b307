// Stand-in for the calvirio IR SDK hub controller (DeviceController).
// Sending logs the IR code for the hub; no hub hears a remote here, so learning reports
// DATA_LEARNING_FAILED unless stopped first.
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class DeviceController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GizWifiDevice device;
    private LearnCodeListener learnListener;
    private final Runnable learnFailed = new Runnable() {
        @Override
        public void run() {
            if (learnListener != null) {
                learnListener.didReceiveData(DeviceDataStatus.DATA_LEARNING_FAILED, null);
            }
        }
    };

    public DeviceController(Context context, GizWifiDevice device, IDeviceControllerListener listener) {
        this.device = device;
    }

    public void sendCMD(String code) {
        Logger.d("DeviceController", "send to " + (device == null ? null : device.getMacAddress()) + ": " + code);
    }

    public void initLearn(LearnCodeListener listener) {
        learnListener = listener;
    }

    public void startLearn() {
        handler.removeCallbacks(learnFailed);
        handler.post(learnFailed);
    }

    public void learnStop() {
        handler.removeCallbacks(learnFailed);
    }
}
