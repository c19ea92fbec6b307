// Stand-in for the QN scale SDK measured item: its name and value.
package com.yolanda.health.qnblesdk.out;

public class QNScaleItemData {
    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }
}
