// Stand-in for the QN scale SDK fitness goals (only "none" is used here).
package com.yolanda.health.qnblesdk.constant;

public enum UserGoal {
    GOAL_NONE("none");

    private final String msg;

    UserGoal(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
