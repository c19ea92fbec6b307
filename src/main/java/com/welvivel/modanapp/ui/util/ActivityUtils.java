package com.welvivel.modanapp.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.welvivel.modanapp.activity.LoginActivity;

import talex.zsw.baselibrary.util.SPUtils;

/**
 * The camera cloud refused the session: the stored token and login data are dropped and the login
 * screen opens on a fresh task.
 */
public class ActivityUtils {

    public static void goToLoginAgain(Activity activity) {
        SPUtils.remove(activity, "token");
        SPUtils.remove(activity, "loginData");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
