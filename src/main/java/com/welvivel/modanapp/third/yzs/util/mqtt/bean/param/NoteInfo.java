package com.welvivel.modanapp.third.yzs.util.mqtt.bean.param;

/** Note carried by the MQTT note messages. */
public class NoteInfo extends com.welvivel.modanapp.third.yzs.util.time.bean.NoteInfo {
}
