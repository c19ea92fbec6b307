/*
 * Models a device-update notification from device search. Each field is bound by @b to a wire key,
 * several of which differ from the Java name, and getNotifyHandler returns the object from
 * com.galdarix.uhome.search.b.b.a(). Apart from that the class is plain get/set access with no
 * validation, so any value, including null strings and zero ints, is stored as given. toString
 * dumps the fields for logging.
 */
package com.galdarix.uhome.search.json.notify;

import com.galdarix.library.a.a.b;
import com.galdarix.uhome.base.json.BasicNotify;

public class DeviceUpdateNotify extends BasicNotify {

    @b(b="dev_id")
    private String devId;

    /**
     * Keys ip4hostaddress and ip6hostaddress fill ip4 and ip6; both are kept as plain strings, not
     * parsed addresses.
     */
    @b(b="ip4hostaddress")
    private String ip4;

    @b(b="ip6hostaddress")
    private String ip6;

    @b(b="port")
    private int port;

    /**
     * Bound to shared_port and kept apart from port; nothing in this class relates the two values.
     */
    @b(b="shared_port")
    private int sharedPort;
    @b(b = "protocol")
    private String protocol;

    @b(b="protocol_vers")
    private String protocolVers;

    /**
     * The uplusId key is bound as written; setUplusId below takes a parameter named productId but
     * stores it into this field.
     */
    @b(b = "uplusId")
    private String uplusId;

    @b(b="softwareType")
    private String softwareType;

    @b(b="dev_op_type")
    private String devOpType;

    /**
     * Key eProtocolVersion fills eppVersion, and the three smartLink* keys fill softwareVersion,
     * hardwareVersion and devFileVersion, so search by the key string when tracing wire data.
     */
    @b(b = "eProtocolVersion")
    private String eppVersion;

    @b(b="smartLinkSoftwareVersion")
    private String softwareVersion;

    @b(b="smartLinkHardwareVersion")
    private String hardwareVersion;

    @b(b="smartLinkDevfileVersion")
    private String devFileVersion;

    /**
     * busy, ready_to_bind and security are held as ints, not booleans, and this class gives their
     * values no meaning; an object whose fields were never set reads 0 from the getters.
     */
    @b(b="busy")
    private int busy;

    @b(b="ready_to_bind")
    private int readyToBind;

    @b(b = "security")
    private int security;

    @Override
    protected com.galdarix.uhome.base.c.b getNotifyHandler() {
        return com.galdarix.uhome.search.b.b.a();
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String productId) {
        this.uplusId = productId;
    }

    public String getIp4() {
        return ip4;
    }

    public void setIp4(String ip4) {
        this.ip4 = ip4;
    }

    public String getIp6() {
        return ip6;
    }

    public void setIp6(String ip6) {
        this.ip6 = ip6;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getSharedPort() {
        return sharedPort;
    }

    public void setSharedPort(int sharedPort) {
        this.sharedPort = sharedPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getDevOpType() {
        return devOpType;
    }

    public void setDevOpType(String devOpType) {
        this.devOpType = devOpType;
    }

    public String getProtocolVers() {
        return protocolVers;
    }

    public void setProtocolVers(String protocolVers) {
        this.protocolVers = protocolVers;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public int getBusy() {
        return busy;
    }

    public void setBusy(int busy) {
        this.busy = busy;
    }

    public String getDevFileVersion() {
        return devFileVersion;
    }

    public int getReadyToBind() {
        return readyToBind;
    }

    public void setReadyToBind(int readyToBind) {
        this.readyToBind = readyToBind;
    }

    public void setDevFileVersion(String devFileVersion) {
        this.devFileVersion = devFileVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getEppVersion() {
        return eppVersion;
    }

    public void setEppVersion(String eppVersion) {
        this.eppVersion = eppVersion;
    }

    /**
     * Lists fields in an order different from the declarations and appends strings directly, so a
     * null field shows as the text null.
     */
    @Override
    public String toString() {
        return "DeviceUpdateNotify{" +
                "devId=" + devId +
                ", uplusId=" + uplusId +
                ", ip4=" + ip4 +
                ", ip6=" + ip6 +
                ", port=" + port +
                ", sharedPort=" + sharedPort +
                ", protocol=" + protocol +
                ", softwareType=" + softwareType +
                ", devOpType=" + devOpType +
                ", protocolVers=" + protocolVers +
                ", security=" + security +
                ", busy=" + busy +
                ", devOpType=" + devOpType +
                ", readyToBind=" + readyToBind +
                ", devFileVersion=" + devFileVersion +
                ", softwareVersion=" + softwareVersion +
                ", hardwareVersion=" + hardwareVersion +
                ", eppVersion=" + eppVersion +
                '}';
    }

}
