// Stand-in for the WinnerMicro smartconfig SDK's IOneShotConfig: a OneShot run; start blocks until the run ends.
package com.winnermicro.smartconfig;

import android.content.Context;

public interface IOneShotConfig {
    void start(String ssid, String password, int timeoutSeconds, Context context) throws OneShotException;

    void stop();
}
