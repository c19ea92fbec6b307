/*
 * Stateless facade whose one shared instance forwards start and stop calls to SdkBootstrap. The
 * six-argument start runs a configuration session with network credentials, while the
 * three-argument start only scans for the product.
 */
package com.ixsario.smarthome.phone;

import android.content.Context;

public class XConfig {

    /**
     * 单例模式
     */
    public static XConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 消费者方
     */
    public void start(final Context appContext, XCallback xCallback, String productid, String ssid, String key, String pkSecret) {
        SdkBootstrap.startWithConfig(appContext, xCallback, productid, ssid, key, pkSecret);
    }

    /**
     * 开发者方
     *
     * @param appContext 上下文对象
     * @param xCallback  回调接口
     * @param productid  设备信息
     */
    public void start(final Context appContext, XCallback xCallback, String productid) {
        SdkBootstrap.startWithProduct(appContext, xCallback, productid);
    }


    public void stop(final Context appContext) {
        SdkBootstrap.stop(appContext);
    }

    /**
     * 单例模式
     */
    private static class InstanceHolder {
        /**
         * Built when getInstance first loads InstanceHolder, which makes creation lazy and
         * thread-safe through class initialisation.
         */
        private static final XConfig instance = new XConfig();
    }


}
