// Stand-in for the music SDK's ResultCallback: start, success or failure, and end of one query.
package com.rich.czlylibary.sdk;

public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailed(String errCode, String errMsg);

    void onFinish();
}
