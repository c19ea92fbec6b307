/*
 * Holds a day label with two float figures, power and total, each 0.0 until set; nothing here
 * derives total from power.
 */
package com.welvivel.modanapp.model.response;

/** Power used on one day. */
public class SwitEleVo {
    private String day;
    private float power;
    private float total;

    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public float getPower() { return power; }
    public void setPower(float power) { this.power = power; }
    public float getTotal() { return total; }
    public void setTotal(float total) { this.total = total; }
}
