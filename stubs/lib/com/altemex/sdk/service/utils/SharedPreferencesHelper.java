// Stand-in for the altemex speech SDK preferences helper: stores in the SharedPreferences of the context
// ContextUtils holds now.
package com.altemex.sdk.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private static final SharedPreferencesHelper INSTANCE = new SharedPreferencesHelper();

    public static SharedPreferencesHelper getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ContextUtils.getContext().getSharedPreferences("altemex_sdk", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean saveStringValue(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean saveBooleanValue(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public long getLongValue(String key) {
        return prefs().getLong(key, 0L);
    }

    public boolean saveLongValue(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }
}
