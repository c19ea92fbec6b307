// Stand-in for the QN scale SDK body shapes (only "none" is used here).
package com.yolanda.health.qnblesdk.constant;

public enum UserShape {
    SHAPE_NONE("none");

    private final String msg;

    UserShape(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
