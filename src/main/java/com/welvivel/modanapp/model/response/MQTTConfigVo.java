/*
 * Holds the broker settings as Strings: prefix, server, port, client id and salt.
 */
package com.welvivel.modanapp.model.response;

/** MQTT broker settings from URL_CONFIG, kept under "MQTTConfig". */
public class MQTTConfigVo {
    private String prefix;
    private String server;
    /**
     * port is a String, so code that connects has to parse it, and a non-numeric value fails only
     * at that parse.
     */
    private String port;
    private String clientid;
    /**
     * salt is stored as given, and nothing here uses it.
     */
    private String salt;

    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    public String getPort() { return port; }
    public void setPort(String port) { this.port = port; }
    public String getClientid() { return clientid; }
    public void setClientid(String clientid) { this.clientid = clientid; }
    public String getSalt() { return salt; }
    public void setSalt(String salt) { this.salt = salt; }
}
