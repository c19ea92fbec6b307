// Stand-in for the galdarix uSDK smart-link result callback: the configured device, or an error.
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

public interface IuSDKSmartLinkCallback {

    void onSmartLinkCallback(uSDKDevice device, uSDKErrorConst error);
}
