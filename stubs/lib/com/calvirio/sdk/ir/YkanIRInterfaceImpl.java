// Stand-in for the calvirio IR SDK code-library client (YkanIRInterfaceImpl).
// The vendor code library is a cloud service that is not available here: every request reports
// YKError "not available" and init returns no settings.
package com.calvirio.sdk.ir;

import android.content.Context;

import com.calvirio.sdk.model.YKError;

public class YkanIRInterfaceImpl implements YkanIRInterface {

    public YkanIRInterfaceImpl(Context context) {
    }

    /** The Gizwits settings JSON from the vendor cloud; null as it cannot be reached. */
    public String init() {
        return null;
    }

    @Override
    public void getDeviceType(String mac, YKanHttpListener listener) {
        notAvailable(listener);
    }

    @Override
    public void getBrandsByType(String mac, int tid, YKanHttpListener listener) {
        notAvailable(listener);
    }

    @Override
    public void getRemoteMatched(String mac, int bid, int tid, YKanHttpListener listener) {
        notAvailable(listener);
    }

    @Override
    public void getRemoteDetails(String mac, String rid, YKanHttpListener listener) {
        notAvailable(listener);
    }

    @Override
    public void oneKeyMatched(String mac, String code, String tid, String bid, String key, YKanHttpListener listener) {
        notAvailable(listener);
    }

    private static void notAvailable(YKanHttpListener listener) {
        listener.onFail(new YKError("not available"));
    }
}
