// Stand-in for React Native's WritableMap: a string-keyed map of values handed to JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
