/*
 * Integer codes for three remote modes (study, test, control). ContrType restricts annotated ints
 * to these three values.
 */
package com.welvivel.modanapp.activity.infrare;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InfrContrType {

    /**智能学习**/
    public static final int STUDY = 0;

    /**学习遥控器**/
    public static final int TEST =1 ;

    /**直接控制**/
    public static final int CONTROL = 2;

    /**
     * SOURCE retention means the check is made only at build time; at run time these are plain
     * ints.
     */
    @IntDef({STUDY, TEST, CONTROL})
    @Retention(RetentionPolicy.SOURCE) public @interface ContrType {}
}
