/*
 * Keeps process-wide state for the app: a static reference to itself set in onCreate, the open
 * activities that exit finishes, a greenDAO session on modan.db opened on first use, and a panel
 * id string that pages set and read. It also supplies the React Native host, whose package list
 * holds just AppReactPackage. getContext returns null until onCreate has run.
 */
package com.welvivel.modanapp.base;

import android.app.Activity;
import android.app.Application;

import com.altemex.sdk.service.utils.ContextUtils;
import com.calvirio.sdk.api.YkanSDKManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.videogo.openapi.EZOpenSDK;
import com.welvivel.modanapp.greendao.DaoMaster;
import com.welvivel.modanapp.greendao.DaoSession;
import com.welvivel.modanapp.rnmodule.AppReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: the open screens (so exit can close them all), the local chat database and
 * the panel id of the device page that is open, and the React Native host with the app's package.
 */
public class BaseApplication extends Application implements ReactApplication {

    private static BaseApplication context;
    private final List<Activity> activities = new ArrayList<>();
    private DaoSession daoSession;
    private String panelId;
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new AppReactPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ContextUtils.setContext(this);
        // Both library helpers get the application context here, before any activity starts. The
        // second argument is passed as null.
        YkanSDKManager.init(this, null);
    }

    public static BaseApplication getContext() {
        return context;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * The database is opened on the first call and the same session is returned after that.
     * DevOpenHelper's getWritableDb creates modan.db if it does not exist yet.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "modan.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removing an activity that is not in the list leaves the list unchanged.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes every open screen. */
    public void exit() {
        // The loop runs over a copy because a finishing activity may call removeActivity. That
        // call would change the list during the loop and throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
