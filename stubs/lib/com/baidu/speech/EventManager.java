// Stand-in for the Baidu speech SDK's EventManager: there is no recognition engine here, so "asr.start" ends, on the main thread, in an "asr.finish" carrying an error and an "asr.exit"; nothing is recognised.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final String NO_ENGINE = "{\"error\":1,\"sub_error\":1,\"desc\":\"speech recognition engine not available\"}";
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            report("asr.finish", NO_ENGINE);
            report("asr.exit", "{}");
        }
    }

    private void report(final String name, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }
}
