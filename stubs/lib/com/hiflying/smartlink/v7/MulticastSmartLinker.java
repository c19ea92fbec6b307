// Stand-in for the Hi-Flying SmartLink SDK's multicast linker: no module listens here, so a run ends after 60 s with onTimeOut on the main thread and no module linked.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

public class MulticastSmartLinker implements ISmartLinker {
    private static final long TIMEOUT_MS = 60 * 1000;
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String password, String ssid) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTimeOut();
                }
            }
        }, TIMEOUT_MS);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
