// Stand-in for the calvirio IR SDK learning listener: the report kind and the learned code.
package com.calvirio.sdk.wifi.listener;

import com.calvirio.sdk.model.DeviceDataStatus;

public interface LearnCodeListener {

    void didReceiveData(DeviceDataStatus status, String data);
}
