// Stand-in for the altemex speech SDK device center (DeviceCenterUtils).
// The vendor's device cloud is stood in by the stand-in cloud (unioneBindService at the app's server setting): it
// binds a speaker's udid to the account of the stored session and lists the speakers bound to that account.
package com.altemex.sdk.service.utils.unione;

import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.unione.bean.DeviceControlInfoBean;
import com.google.gson.JsonObject;

public class DeviceCenterUtils {

    public static void bindDevice(String bindCode, String deviceType, String appKey, String version, String userName,
                                  ResponseCallBack<BaseResponse> callBack) {
        JsonObject data = JsonTool.getJsonObject("udid", bindCode);
        data.addProperty("deviceType", deviceType);
        data.addProperty("userName", userName);
        post("bindDevice", data, callBack);
    }

    public static void getBindDevices(ResponseCallBack<BaseResponse<DeviceControlInfoBean>> callBack) {
        post("getBindDevices", new JsonObject(), callBack);
    }

    /** Posts the command with the stored session's token; without a session it reports the failure. */
    private static <T> void post(final String command, final JsonObject data, final ResponseCallBack<T> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                JsonObject request = JsonTool.getJsonObject("command", command);
                request.add("data", data);
                request.add("tcl", JsonTool.getJsonObject("token", token));
                HttpUtils.post("device", UrlConstant.getInstance().getAppServerUrl() + "unioneBindService", null,
                        HttpUtils.MEDIA_TYPE_JSON, request.toString(), true, callBack);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }
}
