/*
 * Forwards a bind request to DeviceCenterUtils.bindDevice with a fixed platform label,
 * ConstUtils.APP_KEY and a fixed version string; the result comes back through the given callback.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.unione.DeviceCenterUtils;

public final class BusinessHttpUtils {

    public static void bindDevice(final String bindcode,
                                  final String username, final ResponseCallBack<BaseResponse> responseCallBack) {
        DeviceCenterUtils.bindDevice(bindcode, "UniOne", ConstUtils.APP_KEY, "1.0.0", username,
                responseCallBack);
    }

}
