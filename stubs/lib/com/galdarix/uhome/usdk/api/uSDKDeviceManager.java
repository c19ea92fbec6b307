// Stand-in for the galdarix uSDK device manager (uSDKDeviceManager).
// No device listens for smart-link here: a configuration run ends with ERR_USDK_TIMEOUT after its
// timeout (seconds), unless stopped first.
package com.galdarix.uhome.usdk.api;

import android.os.Handler;
import android.os.Looper;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;

import java.util.List;

public class uSDKDeviceManager {
    private static final uSDKDeviceManager INSTANCE = new uSDKDeviceManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingTimeout;

    public static uSDKDeviceManager getSingleInstance() {
        return INSTANCE;
    }

    public void configDeviceBySmartLink(String ssid, String password, List<String> uplusIds, int timeoutSeconds,
                                        boolean security, final IuSDKSmartLinkCallback callback) {
        cancelPending();
        pendingTimeout = new Runnable() {
            @Override
            public void run() {
                pendingTimeout = null;
                callback.onSmartLinkCallback(null, uSDKErrorConst.ERR_USDK_TIMEOUT);
            }
        };
        handler.postDelayed(pendingTimeout, timeoutSeconds * 1000L);
    }

    public void stopSmartLinkConfig(final IuSDKCallback callback) {
        cancelPending();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(uSDKErrorConst.RET_USDK_OK);
            }
        });
    }

    private void cancelPending() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }
}
