/*
 * Receiver for messages pushed over MQTT, with one method per kind of message: device on/off
 * state, device info, music, chat log, memo, note and custom OTA payloads. The four methods from
 * music to note each pass a state string together with the affected item.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.impl;

import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceInfo;
import com.welvivel.modanapp.third.yzs.util.mqtt.bean.param.NoteInfo;
import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmReminder;
import com.altemex.sdk.service.utils.ota.bean.OtaMsgBean;
import com.altemex.sdk.service.utils.unione.bean.chat.ChatMsg;

public interface MqttMsgCallBack {

    void onDeviceStateChanged(String onOff);

    void onDeviceInfoChanged(DeviceInfo deviceInfo);

    /**
     * The second argument is typed Object, so implementers must check and cast it themselves.
     */
    void musicControlCallBack(String state, Object MusicReminder);

    void onChatLogCallBack(String state, ChatMsg.MsgBean bean);

    void memoControlCallBack(String state, AlarmReminder alarmReminder);

    void noteControlCallBack(String state, NoteInfo noteInfo);

    void onSelfDefineCallBack(OtaMsgBean otaMsgBean);

}
