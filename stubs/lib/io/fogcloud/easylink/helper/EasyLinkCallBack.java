// Stand-in for the MXCHIP EasyLink SDK's EasyLinkCallBack: result of starting or stopping an EasyLink run.
package io.fogcloud.easylink.helper;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
