// Stand-in for the QN scale SDK athlete check: only a chosen shape and goal mark an athlete.
package com.yolanda.health.qnblesdk.util;

import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;

public class AthleteTypeChecker {

    public static boolean isAthlete(UserShape shape, UserGoal goal) {
        return shape != null && shape != UserShape.SHAPE_NONE && goal != null && goal != UserGoal.GOAL_NONE;
    }
}
