// Stand-in for the galdarix uSDK result callback.
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

public interface IuSDKCallback {

    void onCallback(uSDKErrorConst error);
}
