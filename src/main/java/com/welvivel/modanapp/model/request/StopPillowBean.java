/*
 * Bundles one reading of eight int values into a serializable mutable bean with one getter and one
 * setter per field. The values are heart and breath rates, gatem, gateo, celsius, bed-presence and
 * body-movement flags, and a timestamp.
 */
package com.welvivel.modanapp.model.request;

import java.io.Serializable;

public class StopPillowBean implements Serializable {
    private int heart_rate;
    private int breath_rate;
    private int gatem;
    private int gateo;
    private int celsius;
    /**
     * is_on_bed and is_body_move are ints rather than booleans. An unset field defaults to 0,
     * which cannot be told apart from an explicit zero reading.
     */
    private int is_on_bed;
    private int is_body_move;
    /**
     * As an int, this value goes no higher than 2147483647. That covers epoch seconds but not
     * epoch milliseconds.
     */
    private int timestamp;

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public int getBreath_rate() {
        return breath_rate;
    }

    public void setBreath_rate(int breath_rate) {
        this.breath_rate = breath_rate;
    }

    public int getGatem() {
        return gatem;
    }

    public void setGatem(int gatem) {
        this.gatem = gatem;
    }

    public int getGateo() {
        return gateo;
    }

    public void setGateo(int gateo) {
        this.gateo = gateo;
    }

    public int getCelsius() {
        return celsius;
    }

    public void setCelsius(int celsius) {
        this.celsius = celsius;
    }

    public int getIs_on_bed() {
        return is_on_bed;
    }

    public void setIs_on_bed(int is_on_bed) {
        this.is_on_bed = is_on_bed;
    }

    public int getIs_body_move() {
        return is_body_move;
    }

    public void setIs_body_move(int is_body_move) {
        this.is_body_move = is_body_move;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
