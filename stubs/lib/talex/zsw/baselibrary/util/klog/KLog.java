// Stand-in for BaseLibrary's KLog: logging through android.util.Log.
package talex.zsw.baselibrary.util.klog;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class KLog {

    private static final String TAG = "KLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs JSON text indented; other text as it is. */
    public static void json(String json) {
        String text = String.valueOf(json).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(text));
            } catch (JsonParseException e) {
                // not JSON after all: logged as it is
            }
        }
        Log.d(TAG, text);
    }
}
