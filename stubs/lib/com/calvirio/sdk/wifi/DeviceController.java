// Stand-in for the calvirio IR SDK hub controller (DeviceController).
// Sending hands the IR code to the hub through the stand-in cloud (YkanCloud "yk_send"), one code
// after another in order. While learning, the hub hears the key press a run or a test hands it with
// press() (the code a remote pointed at it sends) and reports that code as learned; with no key
// press it reports DATA_LEARNING_FAILED once LEARN_MILLIS have passed, unless stopped first.
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvirio.sdk.api.YkanCloud;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceController {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static final long LEARN_MILLIS = 20000;
    private static DeviceController learning;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GizWifiDevice device;
    private LearnCodeListener learnListener;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (stop(DeviceController.this) && learnListener != null) {
                learnListener.didReceiveData(DeviceDataStatus.DATA_LEARNING_FAILED, null);
            }
        }
    };

    /** A remote's key pointed at the hub sends this code: a learning under way learns it, else nothing hears it. */
    public static synchronized void press(final String code) {
        final DeviceController c = learning;
        if (c != null) {
            c.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stop(c)) {
                        c.handler.removeCallbacks(c.timeout);
                        if (c.learnListener != null) {
                            c.learnListener.didReceiveData(DeviceDataStatus.DATA_LEARNING_SUCCESS, code);
                        }
                    }
                }
            });
        }
    }

    /** Ends the controller's learning; whether it was learning. */
    private static synchronized boolean stop(DeviceController c) {
        boolean was = learning == c;
        if (was) {
            learning = null;
        }
        return was;
    }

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
        learnStop();
        synchronized (DeviceController.class) {
            learning = this;
        }
        handler.postDelayed(timeout, LEARN_MILLIS);
    }

    public void learnStop() {
        handler.removeCallbacks(timeout);
        stop(this);
    }
}
