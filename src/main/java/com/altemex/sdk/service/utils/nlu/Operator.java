/*
 * Collects operation names as public string constants whose values equal their own names, so
 * callers can refer to an operation without repeating a literal. The final class and the private
 * constructor mean the class is never instantiated or extended, and its members are read
 * statically, as in Operator.ACT_PLAY.
 */
package com.altemex.sdk.service.utils.nlu;

public final class Operator {

    /**
     * Each value is a compile-time constant literal, so Java inlines it into calling classes, and
     * changing a value means those callers must be recompiled too. Values are upper-case and
     * case-sensitive, so equals with "act_back" would not match ACT_BACK.
     */
    public final static String ACT_ARROW_BACKWARD = "ACT_ARROW_BACKWARD";
    public final static String ACT_ARROW_DOWN = "ACT_ARROW_DOWN";
    public final static String ACT_ARROW_FORWARD = "ACT_ARROW_FORWARD";
    public final static String ACT_ARROW_LEFT = "ACT_ARROW_LEFT";
    public final static String ACT_ARROW_RIGHT = "ACT_ARROW_RIGHT";
    public final static String ACT_ARROW_UP = "ACT_ARROW_UP";
    public final static String ACT_BACK = "ACT_BACK";
    public final static String ACT_BOOKMARK = "ACT_BOOKMARK";
    public final static String ACT_CHANGE = "ACT_CHANGE";
    public final static String ACT_CHARGE = "ACT_CHARGE";
    public final static String ACT_CLEAR = "ACT_CLEAR";
    public final static String ACT_CLOSE = "ACT_CLOSE";
    public final static String ACT_COLLECT = "ACT_COLLECT";
    public final static String ACT_CREATE = "ACT_CREATE";
    public final static String ACT_DECREASE = "ACT_DECREASE";
    public final static String ACT_DELETE = "ACT_DELETE";
    public final static String ACT_DOWNLOAD = "ACT_DOWNLOAD";
    public final static String ACT_EXIT_KAOLA = "ACT_EXIT_KAOLA";
    /**
     * ACT_FASTB and ACT_FASTF have separate stop counterparts, ACT_STOP_FASTB and ACT_STOP_FASTF,
     * which are distinct strings rather than ACT_STOP combined with another value.
     */
    public final static String ACT_FASTB = "ACT_FASTB";
    public final static String ACT_FASTF = "ACT_FASTF";
    public final static String ACT_FEEDBACK = "ACT_FEEDBACK";
    public final static String ACT_FINISH = "ACT_FINISH";
    public final static String ACT_FORWARD = "ACT_FORWARD";
    public final static String ACT_GEAR_GOTO = "ACT_GEAR_GOTO";
    /**
     * ACT_GEAR_GOTO, ACT_GOTO and ACT_NUM_GOTO are three different strings, so an equals check
     * against ACT_GOTO does not cover the other two.
     */
    public final static String ACT_GOTO = "ACT_GOTO";
    public final static String ACT_HIBERATE = "ACT_HIBERATE";
    public final static String ACT_INCREASE = "ACT_INCREASE";
    public final static String ACT_INSTALL = "ACT_INSTALL";
    public final static String ACT_LAST = "ACT_LAST";
    public final static String ACT_LATEST_TASK = "ACT_LATEST_TASK";
    public final static String ACT_LAUNCH_KAOLA = "ACT_LAUNCH_KAOLA";
    public final static String ACT_LOGIN = "ACT_LOGIN";
    public final static String ACT_LOGOUT = "ACT_LOGOUT";
    public final static String ACT_LOOKUP = "ACT_LOOKUP";
    /**
     * ACT_MAX, ACT_MEDIUM and ACT_MIN are plain strings, and nothing here orders them, so any
     * ranking among them must come from the code that uses them.
     */
    public final static String ACT_MAX = "ACT_MAX";
    public final static String ACT_MEDIUM = "ACT_MEDIUM";
    public final static String ACT_MIN = "ACT_MIN";
    public final static String ACT_MORE = "ACT_MORE";
    public final static String ACT_NEAREST = "ACT_NEAREST";
    public final static String ACT_NEXT = "ACT_NEXT";
    public final static String ACT_NORMAL = "ACT_NORMAL";
    public final static String ACT_NUM_GOTO = "ACT_NUM_GOTO";
    public final static String ACT_OPEN = "ACT_OPEN";
    public final static String ACT_PAGE_DOWN = "ACT_PAGE_DOWN";
    public final static String ACT_PAGE_UP = "ACT_PAGE_UP";
    public final static String ACT_PAUSE = "ACT_PAUSE";
    public final static String ACT_PERCEIVE = "ACT_PERCEIVE";
    public final static String ACT_PLAY = "ACT_PLAY";
    public final static String ACT_PREV = "ACT_PREV";
    public final static String ACT_QUERY = "ACT_QUERY";
    public final static String ACT_REGISTER = "ACT_REGISTER";
    public final static String ACT_REMOVE = "ACT_REMOVE";
    /**
     * ACT_REMOVE_ALL begins with the text of ACT_REMOVE, so a startsWith test on ACT_REMOVE
     * matches both values, while equals tells them apart.
     */
    public final static String ACT_REMOVE_ALL = "ACT_REMOVE_ALL";
    public final static String ACT_REPLAY = "ACT_REPLAY";
    public final static String ACT_RESTART = "ACT_RESTART";
    public final static String ACT_RESUME = "ACT_RESUME";
    public final static String ACT_SCREEN_SHOT = "ACT_SCREEN_SHOT";
    public final static String ACT_SCREEN_SPLIT = "ACT_SCREEN_SPLIT";
    public final static String ACT_SKIP_OPENING = "ACT_SKIP_OPENING";
    public final static String ACT_SET = "ACT_SET";
    public final static String ACT_STANDBY = "ACT_STANDBY";
    public final static String ACT_START = "ACT_START";
    public final static String ACT_STOP = "ACT_STOP";
    public final static String ACT_STOP_FASTB = "ACT_STOP_FASTB";
    public final static String ACT_STOP_FASTF = "ACT_STOP_FASTF";
    public final static String ACT_SUBSCRIBE_PLAY = "ACT_SUBSCRIBE_PLAY";
    public final static String ACT_SUBSCRIBE_RECORD = "ACT_SUBSCRIBE_RECORD";
    public final static String ACT_SWITCH = "ACT_SWITCH";
    public final static String ACT_TIMING = "ACT_TIMING";
    /**
     * ACT_UNSET is a value of its own and is not derived from ACT_SET.
     */
    public final static String ACT_UNSET = "ACT_UNSET";
    public final static String ACT_UPLOAD = "ACT_UPLOAD";
    public final static String ACT_VIDEO_UPDATE_ALERT = "ACT_VIDEO_UPDATE_ALERT";
    public final static String ACT_ZOOM_IN = "ACT_ZOOM_IN";
    public final static String ACT_ZOOM_OUT = "ACT_ZOOM_OUT";
    /**
     * 取消
     */
    public final static String CANCEL = "CANCEL";

    /**
     * The constructor is private and empty, so no instance can exist; together with the final
     * class, this leaves only static access to the constants.
     */
    private Operator() {
    }

}
