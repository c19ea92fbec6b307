/*
 * Initialises the music SDK singleton with the device id, key and user id, and lets the user id be
 * changed later. init acts only in the process whose name equals the package name, so the app's
 * other processes skip SDK setup.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.rich.czlylibary.sdk.MiguCzlySDK;

import java.util.List;

public class MusicHelper {
    /*********************************咪咕封装************************************/
    public static void init(Application application, String uid) {
        String currentProcessName = getProcessName(application);
        // If the process name cannot be resolved, setup is skipped as well and the SDK stays
        // uninitialised.
        if (currentProcessName == null || !application.getPackageName().equals(currentProcessName)) {
            return;
        } else
            MiguCzlySDK.getInstance().init(application).setSmartDeviceId(MiguConfig.TEST_DRIVER_ID).setKey(MiguConfig.CHANNEL_KEY).setUid(uid);
    }


    /**
     * Updates the user id on the SDK instance without repeating init.
     */
    public static void setUid(String mUid) {
        MiguCzlySDK.getInstance().setUid(mUid);
    }

    /**
     * Matches the current pid against the running-process list. It returns null when that list is
     * null or when no entry for this pid has a name.
     */
    private static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager
                .getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

}
