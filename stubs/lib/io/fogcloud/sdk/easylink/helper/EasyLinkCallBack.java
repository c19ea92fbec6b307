// Stand-in for the MXCHIP EasyLink SDK's EasyLinkCallBack: result codes of an EasyLink run (0 a device joined, 4000 timed out).
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
