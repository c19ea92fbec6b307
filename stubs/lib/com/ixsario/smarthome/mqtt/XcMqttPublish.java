// Stand-in for the ixsario smart-home MQTT SDK command sender (XcMqttPublish).
// Publishes {"clientId":..., "params":{...}} as JSON on the device's topic through XcMqttService.
package com.ixsario.smarthome.mqtt;

import android.content.Context;

import com.google.gson.Gson;
import com.ixsario.smarthome.mqtt.config.XcMqttService;

import java.util.HashMap;
import java.util.Map;

public class XcMqttPublish {
    private static final XcMqttPublish INSTANCE = new XcMqttPublish();

    public static XcMqttPublish getInstance() {
        return INSTANCE;
    }

    public void publishMsg(Context context, String deviceId, String key, Object value, String clientId) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        publishMsg(context, deviceId, params, clientId);
    }

    public void publishMsg(Context context, String deviceId, Map<String, Object> params, String clientId) {
        Map<String, Object> message = new HashMap<>();
        message.put("clientId", clientId);
        message.put("params", params);
        XcMqttService.publish(deviceId, new Gson().toJson(message));
    }
}
