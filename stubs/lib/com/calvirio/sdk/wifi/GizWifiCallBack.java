// Stand-in for the calvirio IR SDK hub discovery callback.
package com.calvirio.sdk.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

public interface GizWifiCallBack {

    void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> devices);
}
