/*
 * Holds the dialog part of a speaker-cloud message: a target state, a service name and a response
 * id object for each direction, both built from SendToCloudResponseBean.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.bean;

/** Dialog block of an MQTT message. */
public class DialogBean {
    private String dstState;
    private String dstService;
    private SendToCloudResponseBean sendToCloudResponse;
    /**
     * Uses the same type as the cloud direction, here for replies sent to the terminal.
     */
    private SendToCloudResponseBean sendToTerminalResponse;

    public void setDstState(String dstState) { this.dstState = dstState; }
    public String getDstService() { return dstService; }
    public void setDstService(String dstService) { this.dstService = dstService; }
    public void setSendToCloudResponse(SendToCloudResponseBean sendToCloudResponse) { this.sendToCloudResponse = sendToCloudResponse; }
    public void setSendToTerminalResponse(SendToCloudResponseBean sendToTerminalResponse) { this.sendToTerminalResponse = sendToTerminalResponse; }

    /** Response id of one direction. */
    public static class SendToCloudResponseBean {
        private String id;

        /**
         * The id is fixed when the object is built; there is no setter or getter.
         */
        public SendToCloudResponseBean(String id) {
            this.id = id;
        }
    }
}
