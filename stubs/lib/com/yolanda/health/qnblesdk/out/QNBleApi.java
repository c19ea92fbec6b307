// Stand-in for the QN scale SDK entry point (QNBleApi).
// No radio here: a scale is in range once someone stands on it (weigh, the stand-in's own call for
// the person on the scale). A scan reports the scales in range and stops after the scan time; a
// connect to one of them measures for the connected user (BMI, Deurenberg body fat, body water,
// Mifflin-St Jeor BMR); a connect to any other ends in ERROR_BLE_CONNECT_OVERTIME after the connect
// time; a scan record is a scale when it comes from one in range.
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

import com.yolanda.health.qnblesdk.util.AgeCalculator;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class QNBleApi {
    private static QNBleApi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QNBleDeviceDiscoveryListener discoveryListener;
    private QNBleConnectionChangeListener connectionListener;
    private QNDataListener dataListener;
    private Runnable scanEnd;
    private Runnable connectTimeout;
    /** Weight in kg on each scale in range, by MAC. */
    private final Map<String, Double> weights = new LinkedHashMap<>();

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
        for (String mac : weights.keySet()) {
            discover(mac);
        }
        handler.postDelayed(scanEnd, getConfig().getScanOutTime());
    }

    /** Someone of this weight (kg) stands on the scale with this MAC: it wakes up and advertises. */
    public void weigh(String mac, double kg) {
        weights.put(mac, kg);
        if (scanEnd != null) {
            discover(mac);
        }
    }

    private void discover(final String mac) {
        handler.post(() -> {
            if (scanEnd != null && discoveryListener != null) {
                discoveryListener.onDeviceDiscover(new QNBleDevice(mac));
            }
        });
    }

    public void stopBleDeviceDiscovery(QNResultCallback callback) {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd.run();
        }
        ok(callback);
    }

    /** The scale a scan record came from, when it is one in range (its MAC weighed, with or without colons). */
    public QNBleDevice buildDevice(BluetoothDevice device, int rssi, byte[] scanRecord, QNResultCallback callback) {
        for (String mac : weights.keySet()) {
            if (mac.replace(":", "").equalsIgnoreCase(device.getAddress().replace(":", ""))) {
                ok(callback);
                return new QNBleDevice(device.getAddress(), device.getName(), rssi);
            }
        }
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
        final Double kg = weights.get(device.getMac());
        if (kg == null) {
            handler.postDelayed(connectTimeout, getConfig().getConnectOutTime());
            return;
        }
        connectTimeout = null;
        handler.post(() -> {
            if (connectionListener != null) {
                connectionListener.onConnected(device);
                connectionListener.onServiceSearchComplete(device);
            }
            if (dataListener != null) {
                dataListener.onGetScaleData(device, measure(kg, user));
            }
        });
    }

    private static QNScaleData measure(double kg, QNUser user) {
        double m = user.getHeight() / 100.0;
        int age = AgeCalculator.getAge(user.getBirthDay());
        int male = "male".equals(user.getGender()) ? 1 : 0;
        double bmi = kg / (m * m);
        double fat = 1.2 * bmi + 0.23 * age - 10.8 * male - 5.4;
        return new QNScaleData(Arrays.asList(item("weight", kg), item("BMI", bmi), item("body fat rate", fat),
                item("body water rate", (100 - fat) * 0.73),
                item("BMR", 10 * kg + 6.25 * user.getHeight() - 5 * age + (male == 1 ? 5 : -161))));
    }

    private static QNScaleItemData item(String name, double value) {
        return new QNScaleItemData(name, Math.round(value * 10) / 10.0);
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
