/*
 * Wraps one speaker-cloud message: a version, a message-type string and a body that pairs the
 * dialog block with the target service. P passes down to DstServiceBean, so the payload keeps its
 * type, and MqttHelp serializes the whole object with Gson when sending.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.bean;

/** An MQTT message of the speaker cloud. */
public class MqttDataMsg<P> {
    private String version;
    private String messageType;
    private MessageBodyBean<P> messageBody;

    public void setVersion(String version) { this.version = version; }
    public String getMessageType() { return messageType; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public MessageBodyBean<P> getMessageBody() { return messageBody; }
    public void setMessageBody(MessageBodyBean<P> messageBody) { this.messageBody = messageBody; }

    /** Body: dialog and target service. */
    public static class MessageBodyBean<T> {
        private DialogBean dialog;
        private DstServiceBean<T> dstService;

        public DialogBean getDialog() { return dialog; }
        public void setDialog(DialogBean dialog) { this.dialog = dialog; }
        public DstServiceBean<T> getDstService() { return dstService; }
        public void setDstService(DstServiceBean<T> dstService) { this.dstService = dstService; }
    }
}
