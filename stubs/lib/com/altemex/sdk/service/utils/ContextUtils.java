// Stand-in for the altemex speech SDK context holder: keeps the application context.
package com.altemex.sdk.service.utils;

import android.content.Context;

public class ContextUtils {
    private static Context context;

    public static void setContext(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
