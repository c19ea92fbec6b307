/*
 * Declares eight private string fields, such as setTemp, level, lock and error, inside a
 * serializable class that defines no methods.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class DeviceDetailVo implements Serializable {
    private String a_timing;
    private String setTemp;
    private String level;
    private String lock;
    private String uid;
    private String rssi;
    private String temp;
    private String error;

}
