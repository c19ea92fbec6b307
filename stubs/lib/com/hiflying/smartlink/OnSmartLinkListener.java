// Stand-in for the Hi-Flying SmartLink SDK's OnSmartLinkListener: hears of linked modules, the run's end and its timeout.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
