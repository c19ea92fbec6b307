/*
 * Runs a device scan or configuration session through DeviceSdk while a background thread keeps
 * calling DeviceSdk.polling. Both start methods first restart the polling thread, then send scan
 * command 2 with the product id. startWithConfig also begins XConfigStart with the network name,
 * key and product secret, and both then register the XCallback. stop ends the loop and calls
 * XConfigStop.
 */
package com.ixsario.smarthome.phone;

import android.content.Context;

import com.ixsario.smarthome.phone.xcsdk.DeviceSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBootstrap {

    private static PollingThread pollingThread;

    public static void startWithConfig(final Context appContext, XCallback xCallback, String productid, String ssid, String key, String pkSecret) {

        startPolling(appContext);
        sendScanCommand(appContext, productid);

        DeviceSdk.getInstance(appContext).XConfigStart(ssid, key, pkSecret, new byte[10]);

        DeviceSdk.getInstance(appContext).setXCallback(xCallback);
    }


    public static void startWithProduct(final Context appContext, XCallback xCallback, String productid) {

        startPolling(appContext);

        sendScanCommand(appContext, productid);

        DeviceSdk.getInstance(appContext).setXCallback(xCallback);

    }

    public static void stop(final Context appContext) {
        // Does nothing, including no XConfigStop, when no loop was started or it was already
        // stopped.
        if (pollingThread == null || !pollingThread.isRunning()) {
            return;
        }
        pollingThread.requestStop();
        pollingThread.interrupt();
        DeviceSdk.getInstance(appContext).XConfigStop();
    }

    /**
     * 发送搜索命令
     */
    private static void sendScanCommand(final Context appContext, String productid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scanType", 1);
            jsonObject.put("productId", productid);
            int cmdExec = DeviceSdk.getInstance(appContext).cmdExec(2, jsonObject.toString());
            XLog.error("ixsarioSdk--", "cmdExec--" + cmdExec + "---" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启线程
     */
    private static void startPolling(final Context appContext) {
        // Stops the earlier loop before replacing the field; otherwise it would keep polling with
        // no way to stop it. The old thread is not joined and may still finish its current polling
        // call.
        if (pollingThread != null) {
            pollingThread.requestStop();
            pollingThread.interrupt();
        }
        pollingThread = new PollingThread(appContext);
        pollingThread.start();
    }

    /**
     * 轮询线程
     */
    private static class PollingThread extends Thread {

        private static Context appContext;

        /**
         * Volatile so that requestStop from another thread is seen by the loop on its next pass.
         */
        private volatile boolean running;

        public PollingThread(final Context appContext) {
            this.running = true;
            this.appContext = appContext;
        }

        /**
         * 释放线程
         */
        public void requestStop() {
            running = false;
        }

        /**
         * 执行run方法
         */
        @Override
        public void run() {
            int ret;
            while (true) {
                if (!running) {
                    break;
                }
                ret = DeviceSdk.getInstance(appContext).polling();
                // A non-zero result is only logged; the loop keeps polling until requestStop.
                if (ret != 0) {
                    XLog.warn("ixsarioSdk--", "polling--" + ret);
                }
            }
        }

        /**
         * 返回是否为可用状态，true为可以，false为不可以
         */
        public boolean isRunning() {
            return running;
        }
    }
}
