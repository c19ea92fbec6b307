// Stand-in for the React Native multi-bundle host activity: builds the page's delegate and has it load the page's bundle.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseReactActivity extends Activity {

    protected abstract String getMainComponentName();

    protected abstract String getScriptPath();

    protected abstract ScriptType getScriptPathType();

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createReactActivityDelegate().loadApp(getScriptPathType(), getScriptPath());
    }
}
