// Stand-in for the Baidu speech SDK's EventManagerFactory: makes the recogniser's event manager.
package com.baidu.speech;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventManagerFactory {

    private static final Map<String, EventManager> ENGINES = new HashMap<>();
    private static Context process;

    /** One engine per name in a process (an application): every manager of "asr" reports to all its listeners. */
    public static synchronized EventManager create(Context context, String name) {
        if (context.getApplicationContext() != process) {
            ENGINES.clear();
            process = context.getApplicationContext();
        }
        EventManager manager = ENGINES.get(name);
        if (manager == null) {
            manager = new EventManager();
            ENGINES.put(name, manager);
        }
        return manager;
    }
}
