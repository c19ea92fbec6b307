// Stand-in for the MXCHIP EasyLink SDK (first API): no device listens here, so a run only reports, on the main thread, that sending started; it sends until stopped and never reports a device.
package io.fogcloud.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

public class EasyLink {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EasyLink(Context context) {
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("EasyLink", "sending Wi-Fi " + params.ssid + " every " + params.sleeptime + " ms");
                callback.onSuccess(0, "easylink started");
            }
        });
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        handler.removeCallbacksAndMessages(null);
        callback.onSuccess(0, "easylink stopped");
    }
}
