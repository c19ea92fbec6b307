// Stand-in for the calvirio IR SDK Gizwits settings store (GosDeploy).
// Keeps the settings JSON in SharedPreferences and reads ids, keys and app info from it; readJSON
// copies its top-level fields into infoMap.
package com.calvirio.sdk.giz;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.model.Giz;
import com.calvirio.sdk.model.YKAppInfoList;
import com.calvirio.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GosDeploy {
    public static Map<String, Object> infoMap = new HashMap<>();
    private static final String KEY_GIZ = "giz";
    private final SharedPreferences prefs;
    private final JsonParser parser = new JsonParser();

    public GosDeploy(Context context) {
        prefs = context.getSharedPreferences("gos_deploy", Context.MODE_PRIVATE);
    }

    public void setGiz(String json) {
        prefs.edit().putString(KEY_GIZ, json).apply();
    }

    public void readJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                infoMap.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Logger.e("GosDeploy", "readJSON: " + e.getMessage());
        }
    }

    public String getGIZAppID() {
        Giz giz = giz();
        return giz == null || giz.getApp_id() == null ? "" : giz.getApp_id();
    }

    public String getGIZAppSecret() {
        Giz giz = giz();
        return giz == null || giz.getApp_secret() == null ? "" : giz.getApp_secret();
    }

    public List<String> getProductKeyList() {
        Giz giz = giz();
        return giz == null || giz.getProduct_key() == null ? new ArrayList<String>() : giz.getProduct_key();
    }

    public List<String> getPrductSecret() {
        Giz giz = giz();
        return giz == null || giz.getProduct_secret() == null ? new ArrayList<String>() : giz.getProduct_secret();
    }

    public YKAppInfoList getAppInfoList() {
        Giz giz = giz();
        return giz == null ? null : parser.parseObjecta(giz.getInfo(), YKAppInfoList.class);
    }

    private Giz giz() {
        return parser.parseObjecta(prefs.getString(KEY_GIZ, null), Giz.class);
    }

    @Override
    public String toString() {
        return "GosDeploy{appId=" + getGIZAppID() + ", products=" + getProductKeyList() + "}";
    }
}
