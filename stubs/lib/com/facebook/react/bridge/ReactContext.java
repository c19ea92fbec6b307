// Stand-in for React Native's ReactContext: the page in front is its current activity; with no JS engine here, events sent to JS are kept (last one per name) and logged.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, Object> emitted = Collections.synchronizedMap(new HashMap<>());
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
        @Override
        public void emit(String eventName, Object data) {
            Log.i("ReactNative", "event to JS: " + eventName + " " + data);
            emitted.put(eventName, data);
        }
    };
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(emitter);
    }

    public Object getEmitted(String eventName) {
        return emitted.get(eventName);
    }
}
