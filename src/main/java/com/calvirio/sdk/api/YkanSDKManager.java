/*
 * Singleton entry point that reads the app's yk_key manifest value, prepares Gizwits configuration
 * in GosDeploy and starts the Gizwits SDK. Each of the three factory methods builds the one shared
 * instance through its own constructor: one takes configuration from the caller, one makes the
 * start optional, and one reports the start to an InitYkanListener. When GosDeploy already holds a
 * Gizwits app id, the SDK starts at once. Otherwise initGiz fetches the configuration on a worker
 * thread, and mHandler stores it, starts the SDK and hands the product keys to DeviceManager. The
 * static ctx is shared by all these paths.
 */
package com.calvirio.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.calvirio.sdk.giz.GosDeploy;
import com.calvirio.sdk.giz.MessageCenter;
import com.calvirio.sdk.ir.InitYkanListener;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.Giz;
import com.calvirio.sdk.model.YKAppInfo;
import com.calvirio.sdk.model.YKAppInfoList;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;
import com.calvirio.sdk.wifi.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK核心类  单例入口
 */
public class YkanSDKManager {
    /**
     * Volatile so the double-checked locking in the factory methods publishes a fully built
     * instance to other threads.
     */
    public static volatile YkanSDKManager yKanSDKManager;
    private static String TAG = "YkanSDKManager";
    /**
     * Overwritten in every constructor by getYKAppID, which yields an empty string when the
     * manifest value cannot be read.
     */
    private String appId = "YOUR_YK_APP_ID";

    public String getAppId() {
        return appId;
    }

    private String deviceId = "";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * AndroidManifest 中配置 APPKEY 的 meta-data 名称
     */
    private static final String APP_KEY = "yk_key";

    /**
     * Static and set to the application context by every constructor; the worker thread in initGiz
     * and mHandler both read it.
     */
    private static Context ctx;
    private InitYkanListener initYkanListener;

    /**
     * 初始化是否完成
     */
    private boolean initFinished = false;

    /**
     * Only the custInit constructor reads this; false there skips all Gizwits setup.
     */
    private boolean isInitGiz = true;//默认是初始化机智云方案
    /**
     * 入口
     *
     * @param context 全局唯一的applicationContext
     * @param listener 初始化监听
     */
    public static YkanSDKManager init(Context context, InitYkanListener listener) {
        // Only the first factory call creates the instance. Later calls through any of the three
        // factories return it and ignore their arguments, so a listener passed later is never
        // stored or notified.
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(context, listener);
                }
            }
        }
        return yKanSDKManager;
    }


    /**
     * 入口，用以自定义初始化gis sdk ，true 执行初始化 false 不执行初始化
     *
     * @param context
     * @param isInitGiz true 执行初始化 false 不执行初始化
     * @return
     */
    public static YkanSDKManager custInit(Context context, boolean isInitGiz) {
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(context, isInitGiz);
                }
            }
        }
        return yKanSDKManager;
    }

    public InitYkanListener getInitYkanListener() {
        return initYkanListener;
    }

    /**
     * 返回唯一单例实例。 需要在外层设置初始化信息，属于手动配置设备  拍码时，使用
     *
     * @param context       集中唯一的applicationContext
     * @param giz_appid     giz_appid
     * @param giz_appSecret giz_appSecret
     * @param productKeys   productKeys
     * @param productSecret productSecret
     * @return 返回唯一实例
     */
    public static YkanSDKManager init(final Context context, final String giz_appid, final String giz_appSecret, final List<String> productKeys, final List<String> productSecret) {
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(context, giz_appid, giz_appSecret, productKeys, productSecret);
                }
            }
        }
        return yKanSDKManager;
    }


    /**
     * 使用外部传入的机智云配置，不启动机智云 sdk
     */
    private YkanSDKManager(Context context, String giz_appid, String giz_appSecret, List<String> productKeys, List<String> productSecret) {
        // Caller-supplied values are written to GosDeploy only when no Gizwits app id is stored
        // yet, so a stored configuration wins. This constructor never starts the Gizwits SDK and
        // leaves initFinished false.
        ctx = context.getApplicationContext();
        appId = getYKAppID(ctx);
        GosDeploy deploy = new GosDeploy(ctx);
        if (Utility.isEmpty(deploy.getGIZAppID())) {
            Logger.q(TAG, "gosDeploy:" + deploy);
            Giz giz = new Giz();
            giz.setApp_id(giz_appid);
            giz.setApp_secret(giz_appSecret);
            giz.setProduct_key(productKeys);
            giz.setProduct_secret(productSecret);
            String gizJson = new JsonParser().parseToObjecta(giz, Giz.class);
            deploy.setGiz(gizJson);
        }
        MessageCenter.getInstance(ctx);
        // Hands DeviceManager whatever product keys and secrets deploy holds after the step above.
        DeviceManager.instanceDeviceManager(ctx).setProductKeyList(deploy.getProductKeyList(), deploy.getPrductSecret());
    }


    /**
     * 按需初始化机智云 sdk
     *
     * @param context     集中唯一的applicationContext
     * @param isInitGiz true 执行初始化 false 不执行初始化
     */
    private YkanSDKManager(Context context, boolean isInitGiz) {
        ctx = context.getApplicationContext();
        this.isInitGiz = isInitGiz;
        appId = getYKAppID(ctx);
        // With isInitGiz false only the app id is read, and initFinished stays false. No listener
        // is stored on this path, so the outcome of initGiz is visible only through
        // isInitFinished.
        if (this.isInitGiz) {
            GosDeploy deploy = new GosDeploy(ctx);
            if (!Utility.isEmpty(deploy.getGIZAppID())) {
                //开启机智云 app_id 和对应的产品信息
                startGizSDK(ctx, deploy);
                DeviceManager.instanceDeviceManager(ctx);
                initFinished = true;
            } else {
                if (Utility.isNetworkAvailable(ctx)) {
                    initGiz();
                } else {

                    // Without a network and without a stored configuration, the failure is only
                    // logged and is not retried here.
                    Logger.d(TAG, "请打开网络，否则sdk无法初始化");
                }
            }
        }


    }

    /**
     * 带初始化监听的构造
     *
     * @param context            context
     * @param initYkanListener listener
     */
    private YkanSDKManager(Context context, InitYkanListener initYkanListener) {
        ctx = context.getApplicationContext();
        this.initYkanListener = initYkanListener;
        appId = getYKAppID(ctx);
        GosDeploy deploy = new GosDeploy(ctx);
        // onInitStart fires before any work. onInitFinish then reports code 1 at once when a
        // stored app id exists, code 0 at once when offline, or later from initGiz or mHandler.
        if (initYkanListener != null) {
            initYkanListener.onInitStart();
            Logger.e(TAG, "init-->start");
        }
        if (!Utility.isEmpty(deploy.getGIZAppID())) {
            //开启机智云 app_id 和对应的产品信息
            startGizSDK(ctx, deploy);
            DeviceManager.instanceDeviceManager(ctx);
            initFinished = true;
            if (initYkanListener != null)
                initYkanListener.onInitFinish(1, "初始化成功");
        } else {
            if (Utility.isNetworkAvailable(ctx)) {
                initGiz();
            } else {
                if (initYkanListener != null)
                    initYkanListener.onInitFinish(0, "没有连接网络");
                Logger.e(TAG, "请打开网络，否则sdk无法初始化");

            }
        }
    }

    /**
     * 获取当前小苹果版本
     *
     * @param context 上下文对象
     * @return 版本
     */
    public static int getLittleAppleVersion(Context context, GizWifiDevice device) {
        // Parses the giz_product_type of the first stored app entry whose product key matches the
        // device. A missing list, a null device, an empty key, no match or a non-numeric type all
        // give 1. Example: a matching entry with type "2" returns 2.
        GosDeploy deploy = new GosDeploy(context);
        YKAppInfoList apps = deploy.getAppInfoList();
        if (apps == null || apps.getAppInfo() == null || device == null || TextUtils.isEmpty(device.getProductKey())) {
            return 1;
        }
        String key = device.getProductKey();
        for (YKAppInfo info : apps.getAppInfo()) {
            if (key.equals(info.getGiz_product_key())) {
                try {
                    return Integer.valueOf(info.getGiz_product_type());
                } catch (Exception e) {

                    return 1;
                }
            }
        }
        return 1;
    }

    /**
     * 初始化机智云 sdk
     *
     * @param mContext context
     * @param gosDeploy   配置文件
     */
    public void startGizSDK(Context mContext, GosDeploy gosDeploy) {
        // Falls back to the public Gizwits hosts when GosDeploy.infoMap holds no domain entry.
        ConcurrentHashMap<String, String> openApiInfo = new ConcurrentHashMap<String, String>();
        openApiInfo.put("openAPIInfo",
                TextUtils.isEmpty((String) GosDeploy.infoMap.get("openAPIDomain")) ? "api.gizwits.com" : (String) GosDeploy.infoMap.get("openAPI_URL"));
        openApiInfo.put("siteInfo",
                TextUtils.isEmpty((String) GosDeploy.infoMap.get("siteDomain")) ? "site.gizwits.com" : (String) GosDeploy.infoMap.get("site_URL"));
        Logger.e(TAG, "sdk初始化:" + System.currentTimeMillis());


        ConcurrentHashMap<String, String> appInfo = new ConcurrentHashMap<String, String>();
        appInfo.put("appId", gosDeploy.getGIZAppID());
        appInfo.put("appSecret", gosDeploy.getGIZAppSecret());
        // Pairs product keys and secrets by index, so the secret list must be at least as long as
        // the key list or get(i) throws. Example: keys [k1, k2] with secrets [s1, s2] give
        // [{productKey=k1, productSecret=s1}, {productKey=k2, productSecret=s2}].
        List<ConcurrentHashMap<String, String>> productKeyAndSecretList = new ArrayList<ConcurrentHashMap<String, String>>();
        int i = 0;
        for (String pkey : gosDeploy.getProductKeyList()) {
            ConcurrentHashMap<String, String> productKeyAndSecret = new ConcurrentHashMap<String, String>();
            productKeyAndSecret.put("productKey", pkey);
            productKeyAndSecret.put("productSecret", gosDeploy.getPrductSecret().get(i++));
            productKeyAndSecretList.add(productKeyAndSecret);
        }

        GizWifiSDK.sharedInstance().startWithAppInfo(mContext, appInfo, productKeyAndSecretList, openApiInfo, true);

        Logger.e(TAG, "sdk已启动:" + System.currentTimeMillis());

    }

    /**
     * 初始化机智云 sdk
     *
     * @param mContext        mContext
     * @param my_gizwits_appid my_gizwits_appid
     */
    public static void startGizSDK(Context mContext, String my_gizwits_appid) {
        // Starts the SDK from an app id alone, without product keys or domains; this static
        // overload touches no manager state.
        GizWifiSDK.sharedInstance().startWithAppID(mContext, my_gizwits_appid);
        Logger.e(TAG, "sdk已启动:" + System.currentTimeMillis());
    }

    /**
     * 获取yk key
     *
     * @param context 上下文对象
     * @return yk key
     */
    public static String getYKAppID(Context context) {
        // Starts empty, so any failure, including a manifest without meta-data, returns "".
        String appID = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            appID = appInfo.metaData.getString(APP_KEY);
            if (TextUtils.isEmpty(appID)) {
                // When getString yields nothing, the key is read again as a double and converted
                // to text, so an unreadable value becomes "-1.0" rather than empty.
                appID = String.valueOf(appInfo.metaData.getDouble(APP_KEY, -1));
            }

            // Any value containing "yk" loses its first two characters; for example, "yk12345"
            // becomes "12345".
            if (appID.contains("yk")) {
                appID = appID.substring(2);
            }
            if (Utility.isEmpty(appID)) {
                Logger.e(TAG, APP_KEY + " 没有在androidmanifest.xml 中配置");
            } else {
                Logger.q(TAG, "appID :" + appID);
            }
        } catch (Exception e) {
            Logger.e(TAG, APP_KEY + " 没有在androidmanifest.xml 中配置");
        }
        return appID;
    }


    /**
     * Fetches the Giz config on a worker thread and hands the JSON to mHandler, which starts the
     * SDK and reports success to the listener as code 1. Failures reach the listener as code 0.
     */
    public void initGiz() {

        // Runs on a new thread so the caller's thread is not blocked while
        // YkanIRInterfaceImpl.init produces the JSON.
        new Thread() {
            @Override
            public void run() {
                String json = new YkanIRInterfaceImpl(ctx).init();
                // 返回内容含有密钥，日志中只记录长度
                Logger.q(TAG, "init: json length:" + (json == null ? 0 : json.length()));
                try {
                    Giz giz = new Giz();
                    JSONArray jsonArray = new JSONArray(json);

                    List<String> productKeyList = new ArrayList<String>();
                    List<String> secretList = new ArrayList<String>();
                    // Each array entry overwrites the app id and secret, so the last entry's
                    // values are kept. Every entry adds its product key and secret at the same
                    // index, which keeps the pairing that startGizSDK relies on.
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            giz.setApp_id(jsonObject.getString("giz_appid"));
                            Logger.q(TAG, "App_id" + jsonObject.getString("giz_appid"));
                            giz.setApp_secret(jsonObject.getString("giz_app_secret"));
                            productKeyList.add((String) jsonObject.get("giz_product_key"));
                            secretList.add((String) jsonObject.get("giz_product_secret"));
                        }

                    }
                    // An empty array still reaches mHandler, with empty key lists and no app id
                    // set.
                    giz.setInfo(String.format("{'appInfo':%s}", json));
                    giz.setProduct_key(productKeyList);
                    giz.setProduct_secret(secretList);
                    String gizJson = new JsonParser().parseToObjecta(giz, Giz.class);
                    // Hands off to mHandler, so the SDK start and the success callback run on the
                    // handler's thread rather than this worker.
                    Message message = mHandler.obtainMessage();
                    message.obj = gizJson;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    // Parse failures are reported from this worker thread with code 0, and nothing
                    // is posted to mHandler.
                    Logger.e(TAG, "error:" + e.getMessage());
                    if (initYkanListener != null)
                        initYkanListener.onInitFinish(0, "其他错误信息：" + e.getMessage());

                    Logger.d(TAG, "初始化失败");
                }

            }
        }.start();
    }


    /**
     * Created with the no-argument Handler constructor while the instance is being built, so it is
     * bound to the Looper of the thread that made the first factory call, and handleMessage runs
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            // 配置内容含有密钥，日志中只记录长度
            Logger.q(TAG, "handleMessage  json length:" + (json == null ? 0 : json.length()));
            // Stores the JSON and reloads deploy from it before startGizSDK, which takes the app
            // id, secret and product keys from deploy's getters.
            GosDeploy deploy = new GosDeploy(ctx);
            deploy.setGiz(json);
            deploy.readJSON(json);

            startGizSDK(ctx, deploy);

            MessageCenter.getInstance(ctx);

            DeviceManager.instanceDeviceManager(ctx).setProductKeyList(deploy.getProductKeyList(), deploy.getPrductSecret());
            // Only this handler and the two constructors that find a stored app id set
            // initFinished to true.
            initFinished = true;
            if (initYkanListener != null)
                initYkanListener.onInitFinish(1, "初始化成功");
        }
    };

    /**
     * 返回唯一单例实例。 需要在外层设置初始化信息
     *
     * @return The {@link YkanSDKManager} instance.
     */
    public static YkanSDKManager getInstance() {

        // Returns null, after logging, until one of the factory methods has run, so callers must
        // check the result.
        if (yKanSDKManager != null) {
            return yKanSDKManager;
        }
        Looper.getMainLooper();
        Logger.e(TAG, "没有调用  YkanSDKManager.init(Context  ctx,String appID)方法，请先执行");
        return null;
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    /**
     * Writes Logger's static mLogGrade field, which is shared process-wide rather than held per
     * instance.
     */
    public void setLogger(boolean isLog) {
        Logger.mLogGrade = isLog;
    }

}
