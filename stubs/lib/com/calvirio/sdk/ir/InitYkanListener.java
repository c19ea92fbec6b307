// Stand-in for the calvirio IR SDK init listener.
package com.calvirio.sdk.ir;

public interface InitYkanListener {

    void onInitStart();

    void onInitFinish(int code, String msg);
}
