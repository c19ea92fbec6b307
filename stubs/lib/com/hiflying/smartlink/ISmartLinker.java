// Stand-in for the Hi-Flying SmartLink SDK's ISmartLinker: sends Wi-Fi credentials to modules.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String ssid);

    void stop();
}
