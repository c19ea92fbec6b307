// Stand-in for the music SDK's set-up object: takes the app's device id, key and user id; no music service is reached here.
package com.rich.czlylibary.sdk;

import android.app.Application;

public class MiguCzlySDK {
    private static final MiguCzlySDK INSTANCE = new MiguCzlySDK();

    public static MiguCzlySDK getInstance() {
        return INSTANCE;
    }

    public MiguCzlySDK init(Application application) {
        return this;
    }

    public MiguCzlySDK setSmartDeviceId(String smartDeviceId) {
        return this;
    }

    public MiguCzlySDK setKey(String key) {
        return this;
    }

    public MiguCzlySDK setUid(String uid) {
        return this;
    }
}
