// Stand-in for the ixsario smart-home MQTT SDK callback: messages and connection changes.
package com.ixsario.smarthome.mqtt;

public interface XcMqttCallback {

    void messageArrivedListener(String topic, String message);

    void connectionLost(Throwable cause);

    void connectComplete(boolean reconnect, String serverURI);
}
