/*
 * Holds one GATT link at a time together with the callbacks registered for it. The expected order
 * is init, an optional scan, requestConnect, then discoverServices once the connection callback
 * reports connected, then characteristicNotification and initWritetCharacteristic on the
 * discovered service before sendByBLE. Each step stores its own callback and a new call replaces
 * it; one BluetoothGattCallback routes GATT results to them. The static helpers convert addresses,
 * hex strings and timestamps.
 */
package com.welvivel.modanapp.utils;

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

import com.welvivel.modanapp.Interface.BleConnectionCallback;
import com.welvivel.modanapp.Interface.BleReadOrWriteCallback;
import com.welvivel.modanapp.Interface.BleScanResultCallback;
import com.welvivel.modanapp.Interface.GetDataCallback;

import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * One BLE link of the sleep pillow and the fat scale: LE scan, GATT connect, service discovery,
 * notifications and writes. Values travel as hex strings: notifications reach the data callback
 * as lower-case hex, and sendByBLE writes the bytes of a hex string. Callbacks run on the
 * Bluetooth thread.
 */
public class BleHelper {

    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); writing to it turns
     * notifications on at the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * Set only by onConnectionStateChange, requestConnect and disconnect; deviceIsConnected reads
     * it together with gatt.
     */
    private boolean connected;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Android accepts one outstanding GATT request at a time, so descriptor writes wait here and
     * go out one per onDescriptorWrite. The queue is filled from the caller's thread and drained
     * from the Bluetooth thread.
     */
    private final Queue<BluetoothGattDescriptor> descriptorQueue = new ConcurrentLinkedQueue<>();
    private BleScanResultCallback scanCallback;
    private BleConnectionCallback connectionCallback;
    private BleReadOrWriteCallback readOrWriteCallback;
    private GetDataCallback dataCallback;

    /**
     * Kept as one field so stopScan passes the same instance that startScan registered, which the
     * adapter needs to stop the scan.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (scanCallback != null) {
                scanCallback.onFindDevice(device, rssi, scanRecord);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Any other state, connecting included, counts as not connected.
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (connectionCallback != null) {
                connectionCallback.onConnectionStateChange(status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (readOrWriteCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                readOrWriteCallback.onServicesDiscovered(status);
            } else {
                readOrWriteCallback.onDiscoverServicesFail(status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (readOrWriteCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                readOrWriteCallback.onReadSuccess();
            } else {
                readOrWriteCallback.onReadFail(status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (readOrWriteCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                readOrWriteCallback.onWriteSuccess();
            } else {
                readOrWriteCallback.onWriteFail(status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            // Sends the next queued write whether this one succeeded or failed; the status is not
            // looked at.
            writeNextDescriptor();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            if (dataCallback != null) {
                // Each notification arrives as the characteristic UUID plus the lower-case hex of
                // its bytes, e.g. bytes 0x0A 0xFF give "0aff".
                dataCallback.onGetData(c.getUuid().toString(), toHex(c.getValue()));
            }
        }
    };

    public void init(Context context) {
        // Uses the application context, so the long-lived GATT link does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the manager is unavailable; on a device without
        // Bluetooth the adapter stays null.
        adapter = manager == null ? BluetoothAdapter.getDefaultAdapter() : manager.getAdapter();
    }

    public boolean startScan(BleScanResultCallback callback) {
        scanCallback = callback;
        // The result reaches the callback right away, before any device has been found.
        boolean started = adapter != null && adapter.startLeScan(leScanCallback);
        if (callback != null) {
            if (started) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        }
        return started;
    }

    public void stopScan() {
        if (adapter != null) {
            adapter.stopLeScan(leScanCallback);
        }
    }

    public boolean deviceIsConnected() {
        return gatt != null && connected;
    }

    /**
     * Connects to the device with this address; false when the request cannot be made.
     */
    public boolean requestConnect(String mac, BleConnectionCallback callback, boolean autoConnect) {
        connectionCallback = callback;
        // checkBluetoothAddress accepts only upper-case, colon-separated addresses such as
        // "AA:BB:CC:DD:EE:FF", so a bare address needs formatMac first. A rejected request reports
        // onFail(-1).
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            if (callback != null) {
                callback.onFail(-1);
            }
            return false;
        }
        // Releases the previous link, so a new connect does not leave an old client open.
        if (gatt != null) {
            gatt.close();
        }
        connected = false;
        // With autoConnect false the system connects directly and gives up after a timeout; with
        // true it connects when the device comes in range. Results arrive through
        // onConnectionStateChange.
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, autoConnect, gattCallback);
        return gatt != null;
    }

    public void discoverServices(String mac, BleReadOrWriteCallback callback) {
        readOrWriteCallback = callback;
        // Reports -1 when there is no link or the request cannot be started; otherwise the result
        // arrives through onServicesDiscovered.
        if (gatt == null || !gatt.discoverServices()) {
            if (callback != null) {
                callback.onDiscoverServicesFail(-1);
            }
        }
    }

    public List<BluetoothGattService> getServicesList() {
        return gatt == null ? null : gatt.getServices();
    }

    public void setDataCallback(GetDataCallback callback) {
        dataCallback = callback;
    }

    /**
     * Turns on notifications for every notifying characteristic of the service.
     */
    public void characteristicNotification(String serviceUuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            return;
        }
        // Drops descriptors left from an earlier call, so only this service's descriptors are
        // written.
        descriptorQueue.clear();
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            // Keeps only characteristics with the NOTIFY property; those that can only indicate
            // are left alone.
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                continue;
            }
            // Turns delivery on locally; the descriptor write queued below tells the device to
            // start sending.
            gatt.setCharacteristicNotification(c, true);
            BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                descriptorQueue.add(descriptor);
            }
        }
        // Starts the chain, which onDescriptorWrite then continues.
        writeNextDescriptor();
    }

    private void writeNextDescriptor() {
        BluetoothGattDescriptor next;
        // Skips descriptors whose write cannot be started and stops at the first one accepted; its
        // completion triggers the next call.
        while ((next = descriptorQueue.poll()) != null && gatt != null) {
            if (gatt.writeDescriptor(next)) {
                return;
            }
        }
    }

    public void initWritetCharacteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        // Stays null when the service or the characteristic is not found, and then sendByBLE does
        // nothing.
        writeCharacteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Writes the bytes of the hex string (e.g. "0303" is 0x03 0x03) to the write characteristic
     * of the given link; nothing happens before initWritetCharacteristic found one.
     */
    public static void sendByBLE(BleHelper ble, String hex) {
        if (ble.gatt == null || ble.writeCharacteristic == null) {
            return;
        }
        // Two hex digits make one byte; a non-hex digit makes parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low 8 bits, e.g. "ff" parses to 255 and is stored as -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        ble.writeCharacteristic.setValue(bytes);
        // The outcome arrives through onCharacteristicWrite.
        ble.gatt.writeCharacteristic(ble.writeCharacteristic);
    }

    public void disconnect(String mac) {
        if (gatt != null) {
            // disconnect asks the device to drop the link and close releases the client; clearing
            // the field makes deviceIsConnected return false.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connected = false;
    }

    /** "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF"; an address with colons stays as it is. */
    public static String formatMac(String mac) {
        if (mac == null || mac.contains(":")) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length(); i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(mac, i, Math.min(i + 2, mac.length()));
        }
        // Locale.ROOT keeps the hex letters from being cased by the phone's language rules.
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /** Reverses the byte order of a hex string: "5f3a1b2c" becomes "2c1b3a5f". */
    public static String reverseBytes(String hex) {
        StringBuilder sb = new StringBuilder();
        // Walks two-digit pairs from the end, so little-endian fields read as big-endian:
        // "0a000000" becomes "0000000a", which hexStringToInt turns into 10.
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    public static int hexStringToInt(String hex) {
        // Values above 7fffffff, such as "ffffffff", throw NumberFormatException because an int
        // cannot hold them.
        return Integer.parseInt(hex, 16);
    }

    /** Unix time in seconds as 8 hex digits, e.g. 1700000000000 ms gives "6553f100". */
    public static String timestampToDate(long millis) {
        // %08x only pads with zeros, so a value above ffffffff seconds prints with more than 8
        // digits.
        return String.format("%08x", millis / 1000);
    }

    /**
     * The "data" member of the report server's reply as text; the whole reply when it has none.
     */
    public static String getResponseContent(String json) {
        try {
            // optString returns the "data" value as text, so a nested object comes back as its
            // JSON string.
            return new JSONObject(json).optString("data", json);
        } catch (Exception e) {
            // Text that is not a JSON object comes back unchanged.
            return json;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // A null value gives an empty string.
        if (bytes != null) {
            for (byte b : bytes) {
                // b & 0xff gives a value from 0 to 255, so each byte prints as exactly two digits,
                // e.g. -1 as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
