// Stand-in for the QN scale SDK entry point (QNBleApi).
// There is no scale here: a scan finds nothing and stops after the configured scan time, a connect
// attempt ends in ERROR_BLE_CONNECT_OVERTIME after the connect time, and no scan record is a scale.
package com.yolanda.health.qnblesdk.out;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.health.qnblesdk.config.ConfigManager;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.Date;

public class QNBleApi {
    private static QNBleApi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QNBleDeviceDiscoveryListener discoveryListener;
    private QNBleConnectionChangeListener connectionListener;
    private QNDataListener dataListener;
    private Runnable scanEnd;
    private Runnable connectTimeout;

    public static synchronized QNBleApi getInstance(Context context) {
        if (instance == null) {
            instance = new QNBleApi();
        }
        return instance;
    }

    public QNConfig getConfig() {
        QNConfig config = ConfigManager.getInstance().getConfig();
        return config != null ? config : new QNConfig();
    }

    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        discoveryListener = listener;
    }

    public void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        connectionListener = listener;
    }

    public void setDataListener(QNDataListener listener) {
        dataListener = listener;
    }

    public void startBleDeviceDiscovery(QNResultCallback callback) {
        handler.removeCallbacks(scanEnd);
        scanEnd = () -> {
            scanEnd = null;
            if (discoveryListener != null) {
                discoveryListener.onStopScan();
            }
        };
        ok(callback);
        if (discoveryListener != null) {
            discoveryListener.onStartScan();
        }
        handler.postDelayed(scanEnd, getConfig().getScanOutTime());
    }

    public void stopBleDeviceDiscovery(QNResultCallback callback) {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd.run();
        }
        ok(callback);
    }

    public QNBleDevice buildDevice(BluetoothDevice device, int rssi, byte[] scanRecord, QNResultCallback callback) {
        callback.onResult(CheckStatus.ERROR_UNKNOWN_DEVICE.getCode(), CheckStatus.ERROR_UNKNOWN_DEVICE.getMsg());
        return null;
    }

    public QNUser buildUser(String userId, int height, String gender, Date birthday, int athleteType,
                            QNResultCallback callback) {
        QNUser user = new QNUser().fill(userId, height, gender, birthday, athleteType,
                UserShape.SHAPE_NONE, UserGoal.GOAL_NONE);
        ok(callback);
        return user;
    }

    public void connectDevice(final QNBleDevice device, QNUser user, QNResultCallback callback) {
        handler.removeCallbacks(connectTimeout);
        connectTimeout = () -> {
            connectTimeout = null;
            if (connectionListener != null) {
                connectionListener.onConnectError(device, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
            }
        };
        ok(callback);
        if (connectionListener != null) {
            connectionListener.onConnecting(device);
        }
        handler.postDelayed(connectTimeout, getConfig().getConnectOutTime());
    }

    public void disconnectDevice(QNBleDevice device, QNResultCallback callback) {
        if (connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
            if (connectionListener != null) {
                connectionListener.onDisconnected(device);
            }
        }
        ok(callback);
    }

    private static void ok(QNResultCallback callback) {
        callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
    }
}
