// Stand-in for the altemex speech SDK account login (UserLoginUtils).
// The vendor's account service is stood in by the stand-in cloud (unioneAccountService at the app's server setting):
// a password login gets a session only for the phone and the speaker password the cloud issued to that user. A token
// is given while the SDK's preferences keep the session of an earlier login (its FLUSH_TOKEN).
package com.altemex.sdk.service.utils.account;

import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.SharedPreferencesHelper;
import com.altemex.sdk.service.utils.account.bean.AccountBaseResponse;
import com.altemex.sdk.service.utils.account.bean.LoginByPasswordResponse;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.google.gson.JsonObject;

public class UserLoginUtils {

    public static void loginByPassWord(String phone, String password,
                                       ResponseCallBack<AccountBaseResponse<LoginByPasswordResponse>> callBack) {
        JsonObject request = JsonTool.getJsonObject("command", "loginByPassword");
        JsonObject data = JsonTool.getJsonObject("phone", phone);
        data.addProperty("password", password);
        request.add("data", data);
        HttpUtils.post("login", UrlConstant.getInstance().getAppServerUrl() + "unioneAccountService", null,
                HttpUtils.MEDIA_TYPE_JSON, request.toString(), true, callBack);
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
