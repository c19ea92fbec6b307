/*
 * Shows a short toast unless the static switch is off.
 */
package com.ixsario.smarthome.mqtt.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Global switch; setting it false silences every showToast call.
     */
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence content) {
        if (enabled) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }
}
