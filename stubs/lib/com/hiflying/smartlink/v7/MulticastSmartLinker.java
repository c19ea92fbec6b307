// Stand-in for the Hi-Flying SmartLink SDK's multicast linker: a run hands the network to the
// device nearby (device.NearbyDevice); when it joins, the listener hears onLinked and onCompleted
// on the main thread, else onTimeOut after 60 s.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import device.NearbyDevice;

public class MulticastSmartLinker implements ISmartLinker {
    private static final long TIMEOUT_MS = 60 * 1000;
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private Object run;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, final String password, final String ssid) {
        final Object me = new Object();
        final Context app = context.getApplicationContext();
        run = me;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (end(me)) {
                listener.onTimeOut();
            }
        }, TIMEOUT_MS);
        new Thread(() -> {
            if (NearbyDevice.join(app, ssid, password) != null) {
                handler.post(() -> {
                    if (end(me)) {
                        listener.onLinked(new SmartLinkedModule());
                        listener.onCompleted();
                    }
                });
            }
        }).start();
    }

    private boolean end(Object me) {
        if (run != me) {
            return false;
        }
        stop();
        return listener != null;
    }

    @Override
    public void stop() {
        run = null;
        handler.removeCallbacksAndMessages(null);
    }
}
