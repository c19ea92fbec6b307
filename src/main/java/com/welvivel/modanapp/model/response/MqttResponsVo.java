/*
 * Holds only the reply message text, as a String.
 */
package com.welvivel.modanapp.model.response;

/** Legacy MQTT command reply. */
public class MqttResponsVo {
    private String msg;

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
