// Stand-in for the altemex speech SDK system helper: the app's version name.
package com.altemex.sdk.service.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    public static String getAppVersion() {
        Context context = ContextUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
