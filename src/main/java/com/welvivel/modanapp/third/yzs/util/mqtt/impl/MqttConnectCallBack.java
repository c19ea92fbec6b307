/*
 * Reports the outcome of an MQTT connection attempt: success or failure.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.impl;

public interface MqttConnectCallBack {

    void onConnectSuccess();

    void onConnectFail();
}
