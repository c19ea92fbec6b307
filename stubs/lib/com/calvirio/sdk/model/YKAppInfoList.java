// Stand-in for the calvirio IR SDK app info list.
package com.calvirio.sdk.model;

import java.util.List;

public class YKAppInfoList {
    private List<YKAppInfo> appInfo;

    public List<YKAppInfo> getAppInfo() {
        return appInfo;
    }
}
