// Stand-in for the MXCHIP EasyLink SDK: a run hands the network to the device nearby
// (device.NearbyDevice); when it joins, the run ends on the main thread with code 0 and its MAC,
// else after its run time with code 4000 (timed out).
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import device.NearbyDevice;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasyLink {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private Object run;

    public EasyLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        final Object me = new Object();
        run = me;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> end(me, callback, 4000, "easylink timed out, no device found"), params.runSecond);
        new Thread(() -> {
            String mac = NearbyDevice.join(context, params.ssid, params.password);
            if (mac != null) {
                handler.post(() -> end(me, callback, 0, mac));
            }
        }).start();
    }

    private void end(Object me, EasyLinkCallBack callback, int code, String message) {
        if (run == me) {
            run = null;
            handler.removeCallbacksAndMessages(null);
            callback.onSuccess(code, message);
        }
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        run = null;
        handler.removeCallbacksAndMessages(null);
        callback.onSuccess(0, "easylink stopped");
    }
}
