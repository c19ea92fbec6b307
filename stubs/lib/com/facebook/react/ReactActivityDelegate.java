// Stand-in for the React Native activity delegate: there is no JS engine here, so it shows an empty root view and runs no
// bundle; the page becomes the current activity of the app's React context (ReactNativeHost) and its native modules.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    void loadApp(ScriptType type, String scriptPath) {
        Bundle options = getLaunchOptions();
        activity.setContentView(new FrameLayout(activity));
        ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactContext().onHostResume(activity);
        Log.i("ReactNative", "no JS engine: " + mainComponentName + " (" + type + " " + scriptPath
                + ") not started, launch options " + options);
    }
}
