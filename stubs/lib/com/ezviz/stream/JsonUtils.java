// Stand-in for the EZVIZ stream SDK's JsonUtils: turns an object into JSON with the served Gson.
package com.ezviz.stream;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
