// Stand-in for the altemex speech SDK account login (UserLoginUtils).
// The vendor account service is not available here: login and token requests report failure
// "not available".
package com.altemex.sdk.service.utils.account;

import com.altemex.sdk.service.utils.account.bean.AccountBaseResponse;
import com.altemex.sdk.service.utils.account.bean.LoginByPasswordResponse;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

public class UserLoginUtils {
    private static final String NOT_AVAILABLE = "not available";

    public static void loginByPassWord(String phone, String password,
                                       ResponseCallBack<AccountBaseResponse<LoginByPasswordResponse>> callBack) {
        callBack.onError(NOT_AVAILABLE);
    }

    public static void getToken(boolean refresh, UserCheckLoginCallBack callBack) {
        callBack.checkLoginFail(NOT_AVAILABLE);
    }
}
