// Stand-in for the calvirio IR SDK JSON helper: hands on to Gson; text that does not parse gives null.
package com.calvirio.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T parseObjecta(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String parseToObjecta(Object object, Class<?> clazz) {
        return gson.toJson(object, clazz);
    }

    public String toJson(Object object) throws org.json.JSONException {
        return gson.toJson(object);
    }
}
