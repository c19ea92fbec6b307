// Stand-in for the altemex speech SDK account login (UserLoginUtils).
// The vendor account service is not available here: a password login reports failure "not available". A token
// is given while the SDK's preferences keep the session of an earlier login (its FLUSH_TOKEN).
package com.altemex.sdk.service.utils.account;

import com.altemex.sdk.service.utils.SharedPreferencesHelper;
import com.altemex.sdk.service.utils.account.bean.AccountBaseResponse;
import com.altemex.sdk.service.utils.account.bean.LoginByPasswordResponse;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

public class UserLoginUtils {

    public static void loginByPassWord(String phone, String password,
                                       ResponseCallBack<AccountBaseResponse<LoginByPasswordResponse>> callBack) {
        callBack.onError("not available");
    }

    public static void getToken(boolean refresh, UserCheckLoginCallBack callBack) {
        String session = SharedPreferencesHelper.getInstance().getStringValue("FLUSH_TOKEN", "");
        if (session.isEmpty()) {
            callBack.checkLoginFail("not logged in");
        } else {
            callBack.checkLoginSuccess("access-" + session);
        }
    }
}
