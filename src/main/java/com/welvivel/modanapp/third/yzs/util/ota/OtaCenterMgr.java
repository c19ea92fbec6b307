/*
 * Caches chip OTA version info as JSON in preferences through one read and one write method;
 * passing null to the write clears the cache.
 */
package com.welvivel.modanapp.third.yzs.util.ota;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.ota.bean.OtaResult;

public final class OtaCenterMgr {

    public static OtaResult getChipVersionInfoCache() {
        String chipOtaInfo = UniOnePreferenceUtils.getChipOtaInfo();
        // An empty or missing cache yields null without attempting a parse, so callers must
        // null-check the result.
        if (TextUtils.isEmpty(chipOtaInfo)) {
            return null;
        }
        return JsonTool.fromJson(chipOtaInfo, OtaResult.class);
    }

    public static void cacheChipVersionInfo(OtaResult result) {
        if (result == null) {
            UniOnePreferenceUtils.setChipOtaInfo(null);
        } else {
            UniOnePreferenceUtils.setChipOtaInfo(JsonTool.toJson(result));
        }
    }
}
