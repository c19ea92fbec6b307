// Stand-in for the altemex speech SDK toast helper: shows Android toasts.
package com.altemex.sdk.service.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
