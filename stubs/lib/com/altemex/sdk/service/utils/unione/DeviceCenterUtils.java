// Stand-in for the altemex speech SDK device center (DeviceCenterUtils).
// Binding and the bound-device list live in the vendor cloud, which is not available here: both
// report "not available".
package com.altemex.sdk.service.utils.unione;

import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.unione.bean.DeviceControlInfoBean;

public class DeviceCenterUtils {
    private static final String NOT_AVAILABLE = "not available";

    public static void bindDevice(String bindCode, String deviceType, String appKey, String version, String userName,
                                  ResponseCallBack<BaseResponse> callBack) {
        callBack.onError(NOT_AVAILABLE);
    }

    public static void getBindDevices(ResponseCallBack<BaseResponse<DeviceControlInfoBean>> callBack) {
        callBack.onError(NOT_AVAILABLE);
    }
}
