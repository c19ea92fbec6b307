// Stand-in for the calvirio IR SDK message center of the Gizwits SDK: one instance per app.
package com.calvirio.sdk.giz;

import android.content.Context;

public class MessageCenter {
    private static MessageCenter instance;

    public static synchronized MessageCenter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }
}
