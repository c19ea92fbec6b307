// Stand-in for the QN scale SDK result callback: a CheckStatus code and its text.
package com.yolanda.health.qnblesdk.listener;

public interface QNResultCallback {

    void onResult(int code, String msg);
}
