// Stand-in for the QN scale SDK measurement: its items.
package com.yolanda.health.qnblesdk.out;

import java.util.List;

public class QNScaleData {
    private final List<QNScaleItemData> items;

    QNScaleData(List<QNScaleItemData> items) {
        this.items = items;
    }

    public List<QNScaleItemData> getAllItem() {
        return items;
    }
}
