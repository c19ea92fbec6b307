// Part of the calvirio IR SDK stand-in, no class of the SDK: the vendor code library and the
// Gizwits cloud of the IR hubs are played by the stand-in cloud at the app's server setting.
// post sends a form to /app/<name> and returns its answer {code, msg, data}; it blocks, so callers
// run it off the main thread.
package com.calvirio.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvivel.modanapp.utils.Constants;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class YkanCloud {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private YkanCloud() {
    }

    public static JsonObject post(String name, Object... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add((String) params[i], String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(Constants.getServerHost("/app/" + name)).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
