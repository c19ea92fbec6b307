// Stand-in for the MXCHIP EasyLink SDK: no device listens here, so a run reports on the main thread that sending started (code 0) and, once its run time is over, that it timed out (code 4000) with no device.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasyLink {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EasyLink(Context context) {
    }

    public void startEasyLink(EasyLinkParams params, final EasyLinkCallBack callback) {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, "easylink started, sending " + params.ssid);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(4000, "easylink timed out, no device found");
            }
        }, params.runSecond);
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        handler.removeCallbacksAndMessages(null);
        callback.onSuccess(0, "easylink stopped");
    }
}
