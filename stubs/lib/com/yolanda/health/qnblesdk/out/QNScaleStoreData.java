// Stand-in for the QN scale SDK measurement stored on a scale, turned into a measurement for a user.
package com.yolanda.health.qnblesdk.out;

import java.util.ArrayList;
import java.util.List;

public class QNScaleStoreData {
    private final List<QNScaleItemData> items = new ArrayList<>();
    private QNUser user;

    public void setUser(QNUser user) {
        this.user = user;
    }

    public QNScaleData generateScaleData() {
        return new QNScaleData(new ArrayList<>(items));
    }
}
