// Stand-in for the calvirio IR SDK code-library client (YkanIRInterfaceImpl).
// The vendor code library is played by the stand-in cloud (YkanCloud): each request answers on the
// calling thread with the reply read from the cloud's data, or YKError with the cloud's message.
// init returns no Gizwits settings.
package com.calvirio.sdk.ir;

import android.content.Context;

import com.calvirio.sdk.api.YkanCloud;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.BrandResult;
import com.calvirio.sdk.model.DeviceTypeResult;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.YKError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

public class YkanIRInterfaceImpl implements YkanIRInterface {

    public YkanIRInterfaceImpl(Context context) {
    }

    /** The Gizwits settings JSON from the vendor cloud; null, as the stand-in cloud keeps none. */
    public String init() {
        return null;
    }

    @Override
    public void getDeviceType(String mac, YKanHttpListener listener) {
        request(DeviceTypeResult.class, listener, "yk_types", "mac", mac);
    }

    @Override
    public void getBrandsByType(String mac, int tid, YKanHttpListener listener) {
        request(BrandResult.class, listener, "yk_brands", "mac", mac, "tid", tid);
    }

    @Override
    public void getRemoteMatched(String mac, int bid, int tid, YKanHttpListener listener) {
        request(MatchRemoteControlResult.class, listener, "yk_remotes", "mac", mac, "bid", bid, "tid", tid);
    }

    @Override
    public void getRemoteDetails(String mac, String rid, YKanHttpListener listener) {
        request(RemoteControl.class, listener, "yk_remote", "mac", mac, "rid", rid);
    }

    @Override
    public void oneKeyMatched(String mac, String code, String tid, String bid, String key, YKanHttpListener listener) {
        request(MatchRemoteControlResult.class, listener, "yk_onekey", "mac", mac, "code", code, "tid", tid, "bid", bid,
                "key", key);
    }

    private static void request(Class<? extends BaseResult> type, YKanHttpListener listener, String name, Object... params) {
        BaseResult result = null;
        String error;
        try {
            JsonObject answer = YkanCloud.post(name, params);
            error = answer.get("msg").getAsString();
            if (answer.get("code").getAsInt() == 10000) {
                result = new Gson().fromJson(answer.get("data"), type);
            }
        } catch (IOException | RuntimeException e) {
            error = String.valueOf(e);
        }
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onFail(new YKError(error));
        }
    }
}
