package com.welvivel.modanapp.rnmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/** The app's native modules that the React Native panels call, created with the React context. */
public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(DevModule.getInstance(reactContext), YzsModule.getInstance(reactContext));
    }
}
