/*
 * Constants used by the Bluetooth screens: input length limits, credential key names, and the
 * fixed business-type, command and memo-operation strings.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

public class ConstUtils {

    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int PHONE_NUM_LENGTH = 11;
    public static final int MIN_SMS_DELTA = 60;

    /**
     * Unlike the rest these are not final; BusinessHttpUtils reads APP_KEY at each bind call, so a
     * value assigned before binding is the one sent.
     */
    public static String APP_KEY = "YOUR_APP_KEY";
    public static String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * These hold key names rather than credentials; each string equals its own constant name.
     */
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PWD = "USER_PWD";

    public static final String BUSINESS_TYPE_AUDIO = "audio";
    public static final String APP_BUSINESS_TYPE_MUSIC = "music";
    public static final String APP_BUSINESS_TYPE_NOTE_MANAGER = "noteManager";
    public static final String APP_BUSINESS_TYPE_DEVICE_SETTING = "deviceSetting";
    public static final String COMMAND_USER_GET_MUSIC_STATEINOF = "getMusicStatus";
    public static final String COMMAND_GET_HOT_MUSIC_LIST = "getHotMusicList";
    public static final String COMMAND_GET__MUSIC_LIST_BY_ARTIST = "getMusicListByArtist";
    public static final String COMMAND_CHANGE_PLAY_STATE = "changePlayState";
    public static final String COMMAND_SET_MEMO = "setMemo";
    public static final String OPERATE_MEMO_ADD = "add";
    public static final String OPERATE_MEMO_UPDATE = "update";
    public static final String OPERATE_MEMO_DELETE = "delete";
    public static final String OPERATE_MEMO_QUERY = "query";
    public static final String OPERATE_NOTE_GET_ALL = "getAllNote";


    /**
     * Private so the class is used only through its static fields.
     */
    private ConstUtils() {
    }
}
