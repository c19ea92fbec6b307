/*
 * Runs the app's single Bluetooth LE link to a device: it scans for devices by name prefix,
 * connects over GATT, finds one service with a notify characteristic and a write characteristic,
 * and sends and receives text. Scan results, GATT callbacks and timeouts all post to one
 * main-looper handler, so the find, connect and message callbacks run on the main thread. The GATT
 * objects, retry count and isClose flag are shared between the GATT callback thread and callers.
 * sendMessage does nothing until onServicesDiscovered has found the write characteristic.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.BluetoothMsgCallBack;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.DeviceConnectCallBack;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.DeviceFindCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public final class BleChannelMgr {

    /**
     * Only devices whose advertised name starts with this prefix are kept by the scan callback.
     */
    public static final String TARGET_FLAG = "swift-";

    private static final String TAG = "BleChannelMgr";
    /**
     * These must match the device's GATT layout; if the service or write characteristic is
     * missing, the connection is reported as failed.
     */
    private static final String UUID_SERVICE = "1B7E8251-2877-41C3-B46E-CF057C562023";
    private static final String UUID_NOTIFY = "8AC32D3F-5CB9-4D44-BEC2-EE689169F626";
    private static final String UUID_WRITE = "40B7DE33-93E4-4C8B-A876-D833B415A6CE";

    public static final int REQUEST_ENABLE_BT = 110;

    /**
     * Both in milliseconds: a pending MESSAGE_CONNECT_FAIL ends a connect attempt after 10 s, and
     * a pending MESSAGE_FIND_DEVICE_TIMEOUT ends a scan after 60 s.
     */
    private static final int BLE_CONNECT_TIMEOUT = 10000;
    private static final int BLE_SCAN_TIMEOUT = 60000;

    private static final int MESSAGE_RECEIVED_MSG = 1;
    private static final int MESSAGE_CONNECT_SUCCESS = 2;
    private static final int MESSAGE_CONNECT_FAIL = 3;

    private static final int MESSAGE_FIND_DEVICE = 100;
    private static final int MESSAGE_FIND_DEVICE_TIMEOUT = 101;
    /**
     * Built eagerly when the class loads, and the constructor reads BaseApplication's context, so
     * the application context must exist before first use.
     */
    private static BleChannelMgr instance = new BleChannelMgr();
    /**
     * Counts reconnects after status 133. It is reset to 0 on success, on reported failure and on
     * close; once it reaches 3, the next 133 reports failure.
     */
    private int connectRetryCount = 0;
    /**
     * Keyed by address so a device that advertises many times is reported once per scan;
     * startScanDevice clears it.
     */
    private Map<String, BluetoothDevice> targetDevices = new HashMap<String, BluetoothDevice>();
    /**
     * Set by close() so that the disconnect it causes does not start a status-133 retry.
     */
    private boolean isClose = false;

    private BluetoothAdapter.LeScanCallback scanLeCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            Log.d(TAG, "onLeScan name:" + device.getName() + ";address:" + device.getAddress());
            // A device needs a non-empty name with the prefix and an address not yet seen. For
            // example, the same matching device seen five times gives one MESSAGE_FIND_DEVICE.
            if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith(TARGET_FLAG)
                    && !targetDevices.containsKey(device.getAddress())) {
                Log.d(TAG, "onLeScan ----------- name:" + device.getName());
                targetDevices.put(device.getAddress(), device);
                Message message = Message.obtain();
                message.what = MESSAGE_FIND_DEVICE;
                message.obj = device;
                handler.sendMessage(message);
            }
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_RECEIVED_MSG:
                    if (msgCallBack != null) msgCallBack.onReceivedMessage((BluetoothMessage) msg.obj);
                    break;
                case MESSAGE_CONNECT_SUCCESS:
                    // Removing the pending timeout keeps a late MESSAGE_CONNECT_FAIL from
                    // reporting failure after success.
                    connectRetryCount = 0;
                    ToastUtils.ToastMessage(BaseApplication.getContext(), "连接成功");
                    handler.removeMessages(MESSAGE_CONNECT_FAIL);
                    if (connectCallBack != null) connectCallBack.onDeviceConnect(true);
                    break;
                case MESSAGE_CONNECT_FAIL:
                    connectRetryCount = 0;
                    if (connectCallBack != null) connectCallBack.onDeviceConnect(false);
                    break;
                case MESSAGE_FIND_DEVICE:
                    // The first match cancels the 60 s timeout, so the timeout only fires when
                    // nothing was found. Scanning itself continues until startScanDevice(false).
                    handler.removeMessages(MESSAGE_FIND_DEVICE_TIMEOUT);
                    if (findCallBack != null)
                        findCallBack.onDeviceFind(true, (BluetoothDevice) msg.obj);
                    break;
                case MESSAGE_FIND_DEVICE_TIMEOUT:
                    if (isScanning) {
                        bluetoothAdapter.stopLeScan(scanLeCallback);
                        isScanning = false;
                    }
                    if (findCallBack != null) findCallBack.onDeviceFind(false, null);
                    break;
            }
        }
    };
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange status:" + status + ";newState:" + newState);
            bluetoothGatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS
                    && newState == BluetoothProfile.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                handler.removeMessages(MESSAGE_CONNECT_FAIL);
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!gatt.discoverServices()) handler.sendEmptyMessage(MESSAGE_CONNECT_FAIL);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "onConnectionStateChange status:" + status + ";newState "
                        + " disconnect");

                // Clearing the characteristics makes sendMessage a no-op after a disconnect.
                // Status 133 reconnects to the stored device unless close() was called: with
                // counts 0, 1 and 2 it retries, and at 3 it reports failure. Any other disconnect
                // status reports nothing here.
                gattService = null;
                notifyCharacteristic = null;
                writeCharacteristic = null;
                bluetoothGatt.close();
                bluetoothGatt = null;
                if (status == 133 && !isClose) {
                    if (connectRetryCount < 3) {
                        connectDevice(connectDevice);
                        connectRetryCount++;
                    } else {
                        handler.sendEmptyMessage(MESSAGE_CONNECT_FAIL);
                    }
                }

            } else {
                // Any other state or status: status 133 is retried under the same limit of 3;
                // anything else disconnects and reports failure.
                if (status == 133 && connectRetryCount < 3 && !isClose) {
                    connectDevice(connectDevice);
                    connectRetryCount++;
                    return;
                }
                if (bluetoothGatt != null) bluetoothGatt.disconnect();

                Message message = Message.obtain(handler, MESSAGE_CONNECT_FAIL);
                handler.sendMessage(message);
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered status:" + status);
            // 连接蓝牙成功后，讲GATT赋给全局变量
            bluetoothGatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gattService = gatt.getService(UUID.fromString(UUID_SERVICE));
                if (gattService == null) {
                    handler.sendEmptyMessage(MESSAGE_CONNECT_FAIL);
                    return;
                }

                // The notify characteristic is optional; without it the link still counts as
                // connected but receives no notifications.
                notifyCharacteristic = gattService.getCharacteristic(UUID.fromString(UUID_NOTIFY));
                if (notifyCharacteristic != null) {
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);
                    enableNotification(gatt, notifyCharacteristic);
                }

                writeCharacteristic = gattService.getCharacteristic(UUID.fromString(UUID_WRITE));

                // Success depends only on the service and the write characteristic. The success
                // message is posted 1 s later through the handler.
                if (writeCharacteristic != null) {
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    Message message = Message.obtain(handler, MESSAGE_CONNECT_SUCCESS);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    handler.sendEmptyMessage(MESSAGE_CONNECT_FAIL);
                }
            } else {
                handler.sendEmptyMessage(MESSAGE_CONNECT_FAIL);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // The bytes are decoded with the platform default charset, and each notification value
            // is parsed on its own as one JSON BluetoothMessage; empty values are dropped.
            String content = new String(characteristic.getValue());
            Log.d(TAG, "onChanged uuid:" + characteristic.getUuid() + ";content:" + content);

            if (!TextUtils.isEmpty(content)) {
                BluetoothMessage message = JsonUtil.getObject(content, BluetoothMessage.class);
                Message msg = Message.obtain(handler, MESSAGE_RECEIVED_MSG, message);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            String content = new String(characteristic.getValue());
            Log.d(TAG, "onRead uuid:" + characteristic.getUuid() + ";status:" + status
                    + ";content:" + content);

            if (!TextUtils.isEmpty(content)) {
                BluetoothMessage message = JsonUtil.getObject(content, BluetoothMessage.class);
                Message msg = Message.obtain(handler, MESSAGE_RECEIVED_MSG, message);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onWrite uuid:" + characteristic.getUuid() + ";status:" + status
                    + ";content:" + new String(characteristic.getValue()));
        }

        // Enables notification locally, then writes ENABLE_NOTIFICATION_VALUE to each descriptor
        // whose value could be set; if local enabling fails, no descriptor is written.
        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characterist) {
            if (gatt != null) {
                if (!gatt.setCharacteristicNotification(characterist, true)) {
                    return;
                }
                for (BluetoothGattDescriptor descriptor : characterist.getDescriptors()) {
                    if (descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        gatt.writeDescriptor(descriptor);
                    }
                }
            }
        }
    };
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattService gattService;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private DeviceFindCallBack findCallBack;
    private BluetoothMsgCallBack msgCallBack;
    private DeviceConnectCallBack connectCallBack;
    private BluetoothDevice connectDevice;
    private boolean isScanning;

    /**
     * bluetoothAdapter stays null when the system has no Bluetooth manager; only findRemoteDevice
     * checks for that, and the scan, open and connect methods assume an adapter.
     */
    private BleChannelMgr() {
        if (bluetoothAdapter == null) {
            bluetoothManager = (BluetoothManager) BaseApplication.getContext().
                    getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        }
    }

    public static BleChannelMgr getInstance() {
        return instance;
    }

    public void setFindCallBack(DeviceFindCallBack findCallBack) {
        this.findCallBack = findCallBack;
    }

    public void setMsgCallBack(BluetoothMsgCallBack msgCallBack) {
        this.msgCallBack = msgCallBack;
    }

    public void setConnectCallBack(DeviceConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
    }

    public BluetoothDevice getConnectDevice() {
        return connectDevice;
    }

    public void setConnectDevice(BluetoothDevice connectDevice) {
        this.connectDevice = connectDevice;
    }

    /**
     * Asks only when Bluetooth is off; the answer comes back to the activity's onActivityResult
     * under REQUEST_ENABLE_BT. openBluetooth below asks every time.
     */
    public void checkBluetoothOpen(Activity context) {
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    public boolean isOpen() {
        return bluetoothAdapter.isEnabled();
    }

    public void openBluetooth(Activity context) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        context.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    public void startScanDevice(boolean enable) {
        // Removing every handler message also drops a pending connect timeout and any callbacks
        // not yet delivered. The timeout is scheduled before the scan starts, so a scan never runs
        // without it.
        targetDevices.clear();
        handler.removeCallbacksAndMessages(null);
        if (enable) {
            handler.sendEmptyMessageDelayed(MESSAGE_FIND_DEVICE_TIMEOUT, BLE_SCAN_TIMEOUT);
            bluetoothAdapter.startLeScan(scanLeCallback);
            isScanning = true;
        } else {
            if (isScanning) {
                bluetoothAdapter.stopLeScan(scanLeCallback);
                isScanning = false;
            }
        }
    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * Null is ignored. Otherwise it disconnects any current GATT, removes the bond of the
     * previously stored device (errors are caught), waits 200 ms, re-arms the 10 s failure timeout
     * and connects with autoConnect off, using LE transport on API 23 and above. The status-133
     * retry logic calls this with the stored device.
     */
    public void connectDevice(BluetoothDevice device) {
        if (device != null) {
            Log.d(TAG, "connectDevice address:" + device.getAddress());
            if (bluetoothGatt!=null)bluetoothGatt.disconnect();
            try{
                ClsUtils.removeBond(connectDevice);
                Thread.sleep(200);
            }catch (Exception e){
                e.printStackTrace();
            }
            isClose = false;
            handler.removeMessages(MESSAGE_CONNECT_FAIL);
            handler.sendEmptyMessageDelayed(MESSAGE_CONNECT_FAIL, BLE_CONNECT_TIMEOUT);
            connectDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bluetoothGatt = device.connectGatt(BaseApplication.getContext(), false,
                        gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                bluetoothGatt = device.connectGatt(BaseApplication.getContext(), false,
                        gattCallback);
            }
        }
    }

    /**
     * Silently drops the text when no write characteristic is ready. It writes without response
     * using default-charset bytes and returns before the write completes.
     */
    public void sendMessage(String message) {
        Log.d(TAG, "sendMessage:" + message);
        if (bluetoothGatt != null && writeCharacteristic != null) {
            writeCharacteristic.setValue(message.getBytes());
            bluetoothGatt.writeCharacteristic(writeCharacteristic);
            bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
            Log.d(TAG, "sendMessage ok:");
        }
    }

    /**
     * Returns null only when there is no adapter; the platform's getRemoteDevice rejects a
     * malformed address with IllegalArgumentException.
     */
    public BluetoothDevice findRemoteDevice(String address) {
        Log.d(TAG, "findRemoteDevice address " + address);
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.getRemoteDevice(address);
        }
        return null;
    }

    /**
     * Clears all pending handler messages, so no success, failure or scan timeout is delivered
     * afterwards, and the connect callback is not told. The disconnect it starts later closes the
     * GATT in onConnectionStateChange, and isClose blocks any retry there.
     */
    public synchronized void close(){
        handler.removeCallbacksAndMessages(null);
        isClose = true;
        connectRetryCount = 0;
        if (connectDevice != null) {
            try {
                Log.d(TAG, "removeBond");
                ClsUtils.removeBond(connectDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(bluetoothGatt != null ){
            Log.d(TAG, "ble close");
            bluetoothGatt.disconnect();
        }
    }
}
