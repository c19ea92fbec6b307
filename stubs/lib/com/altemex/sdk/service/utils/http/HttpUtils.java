// Stand-in for the altemex speech SDK HTTP client (HttpUtils).
// Posts with OkHttp, parses the reply with Gson into the callback's type and reports on the main
// thread when asked; an address that is not there (the vendor servers) is reported as "not available", and so is
// a service the stand-in cloud does not answer (its envelope code is not 10000: it reports that code's message).
package com.altemex.sdk.service.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    public static void init() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public static <T> void post(String tag, String url, Map<String, String> headers, MediaType mediaType,
                                String content, boolean onMainThread, ResponseCallBack<T> callBack) {
        send(tag, url, headers, RequestBody.create(mediaType, content), onMainThread, callBack);
    }

    public static <T> void post(String tag, String url, Map<String, String> headers, String key, File file,
                                String content, boolean onMainThread, ResponseCallBack<T> callBack) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", content)
                .addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(tag, url, headers, body, onMainThread, callBack);
    }

    public static void cancel(String tag) {
        if (client == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static <T> void send(String tag, String url, Map<String, String> headers, RequestBody body,
                                 final boolean onMainThread, final ResponseCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(onMainThread, callBack, null, "not available");
            return;
        }
        init();
        Request.Builder builder = new Request.Builder().url(httpUrl).tag(tag).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(onMainThread, callBack, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(onMainThread, callBack, null, "HTTP " + response.code());
                    return;
                }
                try {
                    JsonObject envelope = GSON.fromJson(json, JsonObject.class);
                    if (envelope.has("code") && envelope.get("code").getAsInt() != 10000) {
                        deliver(onMainThread, callBack, null, "not available: " + envelope.get("msg").getAsString());
                        return;
                    }
                    deliver(onMainThread, callBack, GSON.fromJson(json, replyType(callBack)), null);
                } catch (RuntimeException e) {
                    deliver(onMainThread, callBack, null, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static <T> void deliver(boolean onMainThread, final ResponseCallBack<T> callBack, final T result,
                                    final String error) {
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onResponse(result);
                } else {
                    callBack.onError(error);
                }
            }
        };
        if (onMainThread) {
            MAIN.post(report);
        } else {
            report.run();
        }
    }

    /** The T of the callback's ResponseCallBack&lt;T&gt;, as written in its class. */
    private static Type replyType(ResponseCallBack<?> callBack) {
        for (Class<?> c = callBack.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ResponseCallBack.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
