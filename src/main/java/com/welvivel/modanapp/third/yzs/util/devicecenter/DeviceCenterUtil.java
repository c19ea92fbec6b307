/*
 * Reads and updates the speaker's device settings on the app server, and keeps a local JSON copy
 * of them. Both remote calls first obtain a login token through UserLoginUtils.getToken. They then
 * build a BaseRequestHeader with business type "device", a command, a DeviceInfo payload stamped
 * with the stored udid, and the token, and post it as JSON. The HTTP result goes straight to the
 * caller's callback, and a token failure goes to its onError. The udid stored in
 * UniOnePreferenceUtils is shared state: every request carries it, and it alone decides isBind.
 */
package com.welvivel.modanapp.third.yzs.util.devicecenter;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceInfo;
import com.welvivel.modanapp.third.yzs.util.devicecenter.bean.DeviceModInfo;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseRequestHeader;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.basebean.EffectiveToken;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

/**
 * @description: 设备中心
 */
public final class DeviceCenterUtil {
    /**
     * 设备中心服务名
     */
    private static final String DEVICE_CENTER = "unioneDeviceService";
    /**
     * Path that setDeviceInfo appends to the app server URL; getDeviceInfo appends DEVICE_CENTER
     * instead.
     */
    private static final String DEVICE = "app/unione/device";
    private static final String BUSINESS_TYPE = "device";
    // 获取设备信息
    private static final String COMMAND_GET_DEVICE = "getDevice";
    // 更新设备信息
    private static final String COMMAND_UPDATE_DEVICE = "updateDevice";

    /**
     * 获取设备信息接口
     */
    public static void getDeviceInfo(final String tag, final ResponseCallBack<BaseResponse<DeviceModInfo>> callBack) {
        // The request is built only inside checkLoginSuccess, so nothing is posted until a token
        // has been obtained.
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String tclToken) {
                BaseRequestHeader<DeviceInfo> baseRequestHeader = new BaseRequestHeader<DeviceInfo>();
                baseRequestHeader.setBusinessType(BUSINESS_TYPE);
                baseRequestHeader.setCommand(COMMAND_GET_DEVICE);
                // A fresh DeviceInfo carries only the udid; every other field keeps its default of
                // 0 or null, so the query names the device and nothing else.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setUdid(UniOnePreferenceUtils.getUdid());
                baseRequestHeader.setData(deviceInfo);
                baseRequestHeader.setTcl(new EffectiveToken(tclToken));
                String url = UrlConstant.getInstance().getAppServerUrl() + DEVICE_CENTER;
                // The tag goes to HttpUtils.post so that cancelHttpRequest(tag) can refer to this
                // call; the reply goes to callBack directly and never touches the local cache.
                HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                // A null callback is tolerated here, and the login failure is then dropped.
                if (callBack != null) {
                    callBack.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 设置设备信息接口，回调的数据类型与获取接口一致
     */
    public static void setDeviceInfo(final String tag, final DeviceInfo deviceInfo, final ResponseCallBack<BaseResponse<DeviceModInfo>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String tclToken) {
                BaseRequestHeader<DeviceInfo> baseRequestHeader = new BaseRequestHeader<DeviceInfo>();
                baseRequestHeader.setBusinessType(BUSINESS_TYPE);
                baseRequestHeader.setCommand(COMMAND_UPDATE_DEVICE);
                // Overwrites the udid on the caller's own DeviceInfo object with the stored one,
                // so any udid the caller set is replaced, and that change stays visible on the
                // object after the call.
                deviceInfo.setUdid(UniOnePreferenceUtils.getUdid());
                baseRequestHeader.setData(deviceInfo);
                baseRequestHeader.setTcl(new EffectiveToken(tclToken));
                String url = UrlConstant.getInstance().getAppServerUrl() + DEVICE;
                HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 读取缓存的设备信息，没有缓存时返回空的设备信息
     */
    public static DeviceInfo getCacheDeviceInfo() {
        String device = UniOnePreferenceUtils.getBindDeviceInfo();
        // When nothing is stored, the caller still gets a non-null DeviceInfo whose ints are 0 and
        // whose strings are null.
        return TextUtils.isEmpty(device) ? new DeviceInfo() : JsonTool.fromJson(device, DeviceInfo.class);
    }

    public static void cacheDeviceInfo(DeviceInfo deviceInfo) {
        // A null argument leaves the previous cache untouched rather than clearing it.
        if (deviceInfo == null) {
            return;
        }
        // Stored as a JSON string, the same form that getCacheDeviceInfo parses back.
        UniOnePreferenceUtils.setBindDeviceInfo(JsonTool.toJson(deviceInfo));
    }

    /**
     * 取消当前异步操作请求
     */
    public static void cancelHttpRequest(String tag) {
        HttpUtils.cancel(tag);
    }

    /**
     * 本地存在设备id即视为已绑定
     *
     * @return 是否绑定
     */
    public static boolean isBind() {
        // Depends only on the stored udid, not on whether cacheDeviceInfo has ever stored any
        // device info.
        return !TextUtils.isEmpty(UniOnePreferenceUtils.getUdid());
    }
}
