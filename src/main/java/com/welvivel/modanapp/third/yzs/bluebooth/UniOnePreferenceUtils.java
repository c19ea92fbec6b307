/*
 * Wraps the SharedPreferencesHelper singleton with typed string, boolean and long getters and
 * setters that log each key, and gives named keys and shortcut methods for the account, token,
 * device and playback values that the other classes store. Every shortcut routes through
 * getStringValue/setStringValue or getBooleanValue/setBooleanValue, so they all read and write the
 * store behind SharedPreferencesHelper.getInstance(). Maps are kept as JSON text: setMapData
 * serialises with JsonTool, and getMapData reads the string back and parses it with a Type the
 * caller supplies.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import android.content.Context;

import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;

/**
 * Holds only static members, and its private constructor blocks instances.
 */
public class UniOnePreferenceUtils {


    private static final String TAG = "UniOnePreferenceUtils";

    /**
     * Kept private, so other classes reach the phone number stored under this key only through
     * getPhoneNum and setPhoneNum.
     */
    private static final String USER_NAME = "USER_NAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ACCESS_VALID_TIME = "ACCESS_VALID_TIME";
    public static final String ACCESS_REFRESH_TIME = "ACCESS_REFRESH_TIME";
    public static final String FLUSH_TOKEN = "FLUSH_TOKEN";
    public static final String LAST_REGISTER_PHONE = "LAST_REGISTER_PHONE";
    public static final String LAST_SMS_SEND_TIME = "LAST_SMS_SEND_TIME";
    public static final String LAST_FIND_PHONE = "LAST_FIND_PHONE";
    public static final String LAST_FIND_SMS_SEND_TIME = "LAST_FIND_SMS_SEND_TIME";
    public static final String INSTALLATION = "INSTALLATION";
    public static final String SP_UDID = "UDID";
    public static final String SP_CHIP_VERSION = "SP_CHIP_VERSION";
    public static final String SP_WIFI_LIST = "SP_WIFI_LIST";
    public static final String SP_DEVICE_ONLINE_STATE = "SP_DEVICE_ONLINE_STATE";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String SP_CURRENT_PLAY_INFO = "SP_CURRENT_PLAY_INFO";
    public static final String SP_APP_OTA_INFO = "SP_APP_OTA_INFO";
    public static final String SP_CHIP_OTA_INFO = "SP_CHIP_OTA_INFO";
    public static final String SP_DEVICE_CONNECT_WIFI = "DEVICE_CONNECT_WIFI";
    public static final String SP_BIND_DEVICE_INFO = "SP_BIND_DEVICE_INFO";
    public static final String SP_USER_PROFILE_INFO = "SP_USER_PROFILE_INFO";

    private UniOnePreferenceUtils() {
    }

    /**
     * Passes "" as the default, so an absent key is meant to read back as an empty string rather
     * than null. Only the key is logged, not the value.
     */
    public static String getStringValue(String key) {
        String value = SharedPreferencesHelper.getInstance().getStringValue(key, "");
        LogMgr.d(TAG, "key:" + key);
        return value;
    }

    public static String getPhoneNum() {
        return getStringValue(USER_NAME);
    }

    public static void setPhoneNum(String value) {
        setStringValue(USER_NAME, value);
    }

    /**
     * Returns the helper's save result, but the shortcut setters below drop it, so their callers
     * cannot tell whether a write succeeded.
     */
    public static boolean setStringValue(String key, String value) {
        boolean result = SharedPreferencesHelper.getInstance().saveStringValue(key, value);
        LogMgr.d(TAG, "key:" + key + ",result" + result);
        return result;
    }

    /**
     * The default is false, so an online flag that was never written reads as offline through
     * isOnline.
     */
    public static boolean getBooleanValue(String key) {
        boolean value = SharedPreferencesHelper.getInstance().getBooleanValue(key, false);
        LogMgr.d(TAG, "key:" + key + ",value:" + value);
        return value;
    }

    public static boolean setBooleanValue(String key, boolean value) {
        boolean result = SharedPreferencesHelper.getInstance().saveBooleanValue(key, value);
        LogMgr.d(TAG, "key:" + key + ",value:" + value + ",result" + result);
        return result;
    }

    /**
     * No default is passed here, so the value for a missing key is whatever the helper returns.
     * cleanAccessToken in YzsConUtil writes 0L explicitly to reset the token times.
     */
    public static long getLongValue(String key) {
        long value = SharedPreferencesHelper.getInstance().getLongValue(key);
        LogMgr.d(TAG, "key:" + key + ",value:" + value);
        return value;
    }

    public static boolean setLongValue(String key, long value) {
        boolean result = SharedPreferencesHelper.getInstance().saveLongValue(key, value);
        LogMgr.d(TAG, "key:" + key + ",value:" + value + ",result" + result);
        return result;
    }

    /**
     * Generic erasure leaves no key or value types at runtime, so the map is stored only as JSON
     * text under the key. Read it back with getMapData and a Type that describes the same map, for
     * example Map<String, Integer>.
     */
    public static <K, V> boolean setMapData(String key, Map<K, V> value) {
        return setStringValue(key, JsonTool.toJson(value));
    }

    /**
     * K and V are inferred from the caller's assignment, not checked against the Type. A mismatch
     * shows up later as a ClassCastException when an entry is used.
     */
    public static <K, V> Map<K, V> getMapData(String key, Type type) {
        String map_json = getStringValue(key);
        return JsonTool.fromJson(map_json, type);
    }

    private static String readInstallationFile(Context context, File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * The UDID is written from Bluetooth replies in YzsConUtil.startConn and from the bound-device
     * list. getBindDevices resets it to "" before it picks an active device.
     */
    public static String getUdid() {
        return getStringValue(SP_UDID);
    }

    public static void setUdid(String udid) {
        setStringValue(SP_UDID, udid);

    }

    public static boolean isOnline() {
        return getBooleanValue(SP_DEVICE_ONLINE_STATE);
    }

    public static void setOnline(boolean online) {
        setBooleanValue(SP_DEVICE_ONLINE_STATE, online);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        synchronized (TAG) {
            FileOutputStream out = new FileOutputStream(installation);
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
        }
    }

    public static String getCurrentPlayInfo() {
        return getStringValue(SP_CURRENT_PLAY_INFO);
    }

    public static void setCurrentPlayInfo(String json) {
        setStringValue(SP_CURRENT_PLAY_INFO, json);
    }

    public static String getAppOtaInfo() {
        return getStringValue(SP_APP_OTA_INFO);
    }

    /**
     * Writes the same key that getAppOtaInfo reads, so the "info" read back is whatever version
     * string was last stored here.
     */
    public static void setAppOtaVersion(String version) {
        setStringValue(SP_APP_OTA_INFO, version);
    }

    public static String getChipOtaInfo() {
        return getStringValue(SP_CHIP_OTA_INFO);
    }

    public static void setChipOtaInfo(String chipOtaInfo) {
        setStringValue(SP_CHIP_OTA_INFO, chipOtaInfo);
    }

    public static String getBindDeviceInfo() {
        return getStringValue(SP_BIND_DEVICE_INFO);
    }

    public static void setBindDeviceInfo(String info) {
        setStringValue(SP_BIND_DEVICE_INFO, info);
    }

    /**
     * Holds the JSON form of a UserProfile written by UserCenterUtils.cacheUserInfo.
     */
    public static String getUserProfileInfo() {
        return getStringValue(SP_USER_PROFILE_INFO);
    }

    public static void setUserProfileInfo(String info) {
        setStringValue(SP_USER_PROFILE_INFO, info);
    }
}
