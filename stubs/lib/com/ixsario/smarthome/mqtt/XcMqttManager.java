// Stand-in for the ixsario smart-home MQTT SDK manager: starts and stops XcMqttService.
package com.ixsario.smarthome.mqtt;

import android.content.Context;

import com.ixsario.smarthome.mqtt.config.XcMqttService;

import java.io.InputStream;

public class XcMqttManager {
    private static final XcMqttManager INSTANCE = new XcMqttManager();

    public static XcMqttManager getInstance() {
        return INSTANCE;
    }

    public void startXcMqtt(Context context, String userName, String password, String serverUri, String clientId,
                            InputStream certificate, XcMqttCallback callback) {
        XcMqttService.start2(context, userName, password, serverUri, clientId, certificate, callback);
    }

    public void stopXcMqtt(Context context) {
        XcMqttService.stop(context);
    }
}
