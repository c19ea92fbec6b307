// Stand-in for the WinnerMicro smartconfig SDK's factory: no module answers here, so a OneShot run waits out its time and throws OneShotException 104 (timed out), unless stop() ends it first.
package com.winnermicro.smartconfig;

import android.content.Context;

public class SmartConfigFactory {

    public IOneShotConfig createOneShotConfig(ConfigType type) {
        return new IOneShotConfig() {
            private boolean stopped;

            @Override
            public synchronized void start(String ssid, String password, int timeoutSeconds, Context context)
                    throws OneShotException {
                stopped = false;
                long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
                long left;
                while (!stopped && (left = end - System.currentTimeMillis()) > 0) {
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (!stopped) {
                    throw new OneShotException(104, "oneshot timed out, no device found");
                }
            }

            @Override
            public synchronized void stop() {
                stopped = true;
                notifyAll();
            }
        };
    }
}
