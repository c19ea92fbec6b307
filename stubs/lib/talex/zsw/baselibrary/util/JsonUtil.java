// Stand-in for BaseLibrary's JsonUtil: turns objects into JSON and back with Gson.
package talex.zsw.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Map;

public class JsonUtil {

    // Numbers kept in Object fields (a response's data) keep their text, so 12 is not read back as "12.0".
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private static final Gson GSON_NULLS = new GsonBuilder().serializeNulls().create();

    /** JSON of the object, null fields included. */
    public static String getJsonString(Object object) {
        return GSON_NULLS.toJson(object);
    }

    /** JSON of the object without its null fields. */
    public static String getJsonStringIgNull(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** Maps a parsed value (a map, a list or JSON text) onto the class. */
    public static <T> T getObjectFromObject(Object data, Class<T> cls) {
        return GSON.fromJson(tree(data), cls);
    }

    /** Wraps the value under the key, e.g. a list as {"catelis":[...]}, and maps that onto the class. */
    public static <T> T getObjectFromObject2(Object data, Class<T> cls, String key) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, tree(data));
        return GSON.fromJson(wrapper, cls);
    }

    /** Like getObjectFromObject, but fields that hold JSON as text are read as the JSON itself. */
    public static <T> T getObjectFromObject3(Object data, Class<T> cls) {
        return GSON.fromJson(unwrapText(tree(data)), cls);
    }

    public static <T> ArrayList<T> jsonToArrayList(Object data, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement e : tree(data).getAsJsonArray()) {
            list.add(GSON.fromJson(e, cls));
        }
        return list;
    }

    private static JsonElement tree(Object data) {
        return data instanceof String ? JsonParser.parseString((String) data) : GSON.toJsonTree(data);
    }

    private static JsonElement unwrapText(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            return s.startsWith("{") || s.startsWith("[") ? unwrapText(JsonParser.parseString(s)) : e;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), unwrapText(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(unwrapText(item));
            }
            return a;
        }
        return e;
    }
}
