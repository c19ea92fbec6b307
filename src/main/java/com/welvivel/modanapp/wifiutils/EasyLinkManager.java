/*
 * Provisions a device onto Wi-Fi in two stages: EasyLink sends the SSID and password, and only its
 * success callback starts XConfig with the caller's callback and product id. The static fields
 * hold the current EasyLink session so that stopEasylink can halt it later. Stopping always calls
 * XConfig stop, whether or not EasyLink was ever started.
 */
package com.welvivel.modanapp.wifiutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixsario.smarthome.phone.XCallback;
import com.ixsario.smarthome.phone.XConfig;

import io.fogcloud.easylink.api.EasyLink;
import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

public class EasyLinkManager {
    private static EasyLink easyLink;
    private static EasyLinkParams linkParams;

    /**
     * 初始化快连
     */
    public static void startEasylink(Context context, XCallback callback, String wifiName, String wifiPsw, String productId) {
        initEasyLink(context, callback, wifiName, wifiPsw, productId);
    }

    /**
     * 停止快连
     */
    public static void stopEasylink(Context context) {
        // Null until the first start, so the EasyLink stop is skipped in that case.
        if (easyLink != null) {
            stopEasyLink();
        }
        XConfig.getInstance().stop(context);
    }


    private static void initEasyLink(final Context context, final XCallback callback, String wifiName,String wifiPsw, final String productId) {
        // Each start makes a new session and overwrites the static fields, so a later stop reaches
        // only the latest one.
        easyLink = new EasyLink(context);
        linkParams = new EasyLinkParams();
        linkParams.ssid = wifiName;
        linkParams.password = wifiPsw;
        linkParams.sleeptime = 20;
        easyLink.startEasyLink(linkParams, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                Log.i("easyLink--init--success", code + "---deviceSdk------" + message);
                XConfig.getInstance().start(context, callback, productId);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("easyLink--init--failure", code + "----deviceSdk-----" + message);
                // On failure XConfig is never started; the user only sees a toast asking to check
                // the Wi-Fi password.
                Toast.makeText(context,"设备配网失败，请确认Wi-Fi密码输入是否正确",Toast.LENGTH_SHORT).show();
            }
        });
    }


    private static void stopEasyLink() {
        // Stop results are only logged and never reach the caller.
        easyLink.stopEasyLink(new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                Log.i("easyLink--stop--success", code + "----deviceSdk-----" + message);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("easyLink--stop--failure", code + "----deviceSdk----" + message);
            }
        });
    }
}
