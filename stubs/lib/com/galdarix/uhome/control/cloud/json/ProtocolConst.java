// Stand-in for the galdarix uSDK cloud protocol constants: the cloud connection states.
package com.galdarix.uhome.control.cloud.json;

public class ProtocolConst {
    public static final String CLOUD_STATE_PATTERN = "CONNECTED|CONNECTING|DISCONNECTED|UNCONNECT";
}
