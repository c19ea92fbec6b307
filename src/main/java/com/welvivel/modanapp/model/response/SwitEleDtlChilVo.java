/*
 * Pairs a time label with a float power value; time reads null and power reads 0.0 until set.
 */
package com.welvivel.modanapp.model.response;

/** Power used in one time slot. */
public class SwitEleDtlChilVo {
    private String time;
    private float power;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public float getPower() { return power; }
    public void setPower(float power) { this.power = power; }
}
