// Stand-in for the MXCHIP EasyLink SDK (first API): a run reports on the main thread that sending
// started, and hands the network to the device nearby (device.NearbyDevice), which joins it if it can.
package io.fogcloud.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import device.NearbyDevice;
import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

public class EasyLink {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public EasyLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        handler.post(() -> callback.onSuccess(0, "easylink started"));
        new Thread(() -> NearbyDevice.join(context, params.ssid, params.password)).start();
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        handler.removeCallbacksAndMessages(null);
        callback.onSuccess(0, "easylink stopped");
    }
}
