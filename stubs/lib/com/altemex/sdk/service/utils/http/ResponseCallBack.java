// Stand-in for the altemex speech SDK HTTP callback; T is the type the reply JSON is parsed into.
package com.altemex.sdk.service.utils.http;

public interface ResponseCallBack<T> {

    void onResponse(T response);

    void onError(String errorMsg);
}
