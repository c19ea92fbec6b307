// Stand-in for the altemex speech SDK token callback.
package com.altemex.sdk.service.utils.account.callback;

public interface UserCheckLoginCallBack {

    void checkLoginSuccess(String token);

    void checkLoginFail(String errorMsg);
}
