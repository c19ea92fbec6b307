/*
 * Callback through which a listener receives each BluetoothMessage handed to onReceivedMessage.
 */
package com.welvivel.modanapp.third.yzs.bluebooth.interf;

import com.welvivel.modanapp.third.yzs.bluebooth.BluetoothMessage;

public interface BluetoothMsgCallBack {
    void onReceivedMessage(BluetoothMessage msg);
}
