// Stand-in for the QN scale SDK measured item: its name and value.
package com.yolanda.health.qnblesdk.out;

public class QNScaleItemData {
    private final String name;
    private final double value;

    QNScaleItemData(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }
}
