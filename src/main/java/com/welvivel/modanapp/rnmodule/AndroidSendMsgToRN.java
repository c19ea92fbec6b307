/*
 * Wraps a React context to emit named events to JavaScript through the device event emitter,
 * passing the name and a possibly null map through unchanged.
 */
package com.welvivel.modanapp.rnmodule;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class AndroidSendMsgToRN {
    private ReactContext mContext;

    public AndroidSendMsgToRN(ReactContext context){
        this.mContext = context;
    }

    public void sendMsgToRN(String eventName,@Nullable WritableMap params){
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName,params);
    }
}
