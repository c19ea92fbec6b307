// Stand-in for the EZVIZ SDK's Utils: shows an error tip (the given text with the error code).
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void getErrorTip(Context context, int resId, int errorCode) {
        Toast.makeText(context, context.getString(resId) + " (" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }
}
