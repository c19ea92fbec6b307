// Stand-in for React Native's ReactNativeHost: the app's one React context, made when the first panel loads, with the
// native modules of the app's packages; there is no JS engine here.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactApplicationContext reactContext;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    ReactApplicationContext getReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : getPackages()) {
                reactPackage.createNativeModules(reactContext);
            }
        }
        return reactContext;
    }
}
