// Stand-in for the calvirio IR SDK code-library requests (device types, brands, matching, remotes).
package com.calvirio.sdk.ir;

public interface YkanIRInterface {

    void getDeviceType(String mac, YKanHttpListener listener);

    void getBrandsByType(String mac, int tid, YKanHttpListener listener);

    void getRemoteMatched(String mac, int bid, int tid, YKanHttpListener listener);

    void getRemoteDetails(String mac, String rid, YKanHttpListener listener);

    void oneKeyMatched(String mac, String code, String tid, String bid, String key, YKanHttpListener listener);
}
