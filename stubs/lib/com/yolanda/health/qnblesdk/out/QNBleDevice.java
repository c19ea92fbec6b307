// Stand-in for the QN scale SDK scale device as seen in a scan.
package com.yolanda.health.qnblesdk.out;

public class QNBleDevice {
    private String mac;
    private String name;
    private String bluetoothName;
    private String modeId;
    private int rssi;

    QNBleDevice(String mac) {
        this.mac = mac;
    }

    /** A scale seen in a scan under its advertised name. */
    QNBleDevice(String mac, String name, int rssi) {
        this.mac = mac;
        this.name = name;
        this.bluetoothName = name;
        this.rssi = rssi;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getModeId() {
        return modeId;
    }

    public int getRssi() {
        return rssi;
    }
}
