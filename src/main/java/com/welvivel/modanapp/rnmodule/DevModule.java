/*
 * Exposes native actions to the React Native JavaScript side under the module name DevModule and
 * pushes events back to it. Most methods callable from JavaScript cast the current activity to
 * ReactNativeActivity and delegate to it, while finishTransition posts to the default EventBus
 * instead. The static send methods emit through a static context that the private constructor
 * stores, so getInstance must first be called with a non-null context. Until then that context is
 * null, and only sendEventToRn checks for this, logging instead of emitting.
 */
package com.welvivel.modanapp.rnmodule;

import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.ReactNativeActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.welvivel.modanapp.model.EventBusEvent;

import org.greenrobot.eventbus.EventBus;

public class DevModule extends ReactContextBaseJavaModule {
    /**
     * Static so the static send methods can reach it; the constructor sets it, and getInstance
     * lets the constructor run once.
     */
    private static ReactApplicationContext mContext;
    private String tag = "DevModule";
    private static DevModule instance;

    /**
     * Lazy singleton: the first call with a non-null context creates the module, later calls
     * return it and ignore their argument, and calls made with null before that return null.
     */
    public static DevModule getInstance(@Nullable ReactApplicationContext reactContext) {
        if (instance == null && reactContext != null) {
            instance = new DevModule(reactContext);
        }
        return instance;
    }

    private DevModule(ReactApplicationContext context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this string, so changing it changes the name the JS side
        // must use.
        return "DevModule"; // 自定义名称
    }

    @ReactMethod
    public void finish() {
        // Closes whichever activity is current at the moment JavaScript calls this.
        getCurrentActivity().finish();
    }

    @ReactMethod
    public void setReactReload() {
        ((ReactNativeActivity) getCurrentActivity()).setReactReload();
    }

    @ReactMethod
    public void clickShareEvent() {
        ((ReactNativeActivity) getCurrentActivity()).goShareActivity();
    }

    @ReactMethod
    public void clickSettingEvent() {
        ((ReactNativeActivity) getCurrentActivity()).goSettingActivity();
    }

    @ReactMethod
    public void playSoundAndVibrate() {
        ((ReactNativeActivity) getCurrentActivity()).playSoundAndVibrate();
    }

    @ReactMethod
    public void finishTransition() {
        // Signals through EventBus rather than an activity method, so any subscriber registered
        // for EventBusEvent receives it.
        EventBus.getDefault().post(new EventBusEvent("1"));
    }

    @ReactMethod
    public void reConnect() {
        ((ReactNativeActivity) getCurrentActivity()).reConnect();
    }

    @ReactMethod
    public void initYuyin() {
        ((ReactNativeActivity) getCurrentActivity()).initYuyin();
    }



    @ReactMethod
    public void startYuyin() {
        ((ReactNativeActivity) getCurrentActivity()).startYuyin();
    }



    @ReactMethod
    public void goCallPhone(String phoneNumber) {
        ((ReactNativeActivity) getCurrentActivity()).goCallPhone(phoneNumber);
    }

    @ReactMethod
    public void showYuyinDialog() {
        ((ReactNativeActivity) getCurrentActivity()).showYuyinDialog();
    }


    //*------------------- rn 通信，安卓发送通知给 rn -------------------*//

    @ReactMethod(isBlockingSynchronousMethod = true)
    public static void sendMessageToRn(String msg) {
        // Each send wraps the string in a new map under a fixed key and emits it under a fixed
        // event name, which JavaScript listeners must match; here getMQTTMessage carries the text
        // under "mqtt".
        WritableMap params = Arguments.createMap();
        params.putString("mqtt", msg);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getMQTTMessage", params);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public static void sendYuyinControlToRn(String result) {
        // Logs the result at error level under the tag voicelog before emitting it.
        Log.e("voicelog","getYuyinControlResult:" + result);
        WritableMap params = Arguments.createMap();
        params.putString("yuyin", result);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getYuyinControlResult", params);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    public static void sendYuyinResultToRn(String result) {
        Log.e("voicelog","getYuyinResult:" + result);
        WritableMap params = Arguments.createMap();
        params.putString("yuyinResult", result);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getYuyinResult", params);
    }



    /**
     * Not exposed to JavaScript: native code uses it to emit any payload under an event name it
     * chooses.
     */
    public static void sendEventToRn(String eventName, Object object) {
        // Guards against calls made before any module instance has stored a context.
        if (mContext == null) {
            Log.e("9999", "ReactContext is null");
            return;
        }
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName,object);
    }
}
