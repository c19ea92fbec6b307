// Stand-in for the altemex speech SDK context holder: the context given to ContextUtils.
package com.altemex.sdk;

import android.content.Context;

import com.altemex.sdk.service.utils.ContextUtils;

public class UniSdkContext {

    public static Context getContext() {
        return ContextUtils.getContext();
    }
}
