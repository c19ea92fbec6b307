/*
 * Wraps a single text value, data, which stays null until setData runs.
 */
package com.welvivel.modanapp.model.response;

/** Pillow readings as text. */
public class StopPillowData {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
