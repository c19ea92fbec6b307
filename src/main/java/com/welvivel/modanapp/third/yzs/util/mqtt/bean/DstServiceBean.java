/*
 * Names the service a speaker-cloud message is aimed at and carries its payload. P types both the
 * plain parameter and the parameter inside UniCommand, so the two hold the same type. Accelerate
 * adds a command and a value as plain strings.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.bean;

/** Target service of an MQTT message with its state, command and parameter. */
public class DstServiceBean<P> {
    private String dstServiceName;
    private String dstName;
    private String dstState;
    /**
     * The message payload, typed by the caller through P.
     */
    private P parameter;
    private Accelerate accelerate;
    private UniCommand<P> uniCommand;

    public String getDstServiceName() { return dstServiceName; }
    public void setDstServiceName(String dstServiceName) { this.dstServiceName = dstServiceName; }
    public String getDstName() { return dstName; }
    public String getDstState() { return dstState; }
    public void setDstState(String dstState) { this.dstState = dstState; }
    public P getParameter() { return parameter; }
    public void setParameter(P parameter) { this.parameter = parameter; }
    public Accelerate getAccelerate() { return accelerate; }
    public void setAccelerate(Accelerate accelerate) { this.accelerate = accelerate; }
    public UniCommand<P> getUniCommand() { return uniCommand; }

    /** Command and value of the message. */
    public static class Accelerate {
        private String command;
        /**
         * Spelled "valuse". Gson maps by field name, so in the JSON that MqttHelp sends the key is
         * "valuse".
         */
        private String valuse;

        public String getCommand() { return command; }
        public void setCommand(String command) { this.command = command; }
        public String getValuse() { return valuse; }
        public void setValuse(String valuse) { this.valuse = valuse; }
    }

    /** Operation of a device-cloud message and its parameter. */
    public static class UniCommand<T> {
        private String operation;
        private T parameter;

        public String getOperation() { return operation; }
        public T getParameter() { return parameter; }
    }
}
