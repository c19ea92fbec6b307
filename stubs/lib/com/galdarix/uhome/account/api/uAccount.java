// Stand-in for the galdarix account SDK (uAccount): the vendor's account service, kept in memory.
// An activation code is made for a phone and written to the log (tag "uAccount") in place of the
// SMS; registerAndlogin with that phone and code makes the account and logs in, login logs in a
// made account with its phone and current code. Each login gives a new access token.
package com.galdarix.uhome.account.api;

import android.content.Context;
import android.util.Log;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class uAccount {
    private static final uAccount INSTANCE = new uAccount();

    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> accounts = new HashSet<>();
    private final Random random = new Random();
    private String accessToken;

    public static uAccount getSingleInstance() {
        return INSTANCE;
    }

    public void login(Context context, String userName, String password, IAccountListener<String> listener) {
        if (!accounts.contains(userName)) {
            listener.onResponseFailed(new RespCommonModel("22101", "账号未注册"));
        } else {
            logIn(userName, password, listener);
        }
    }

    public void applyActivationCode(Context context, String phone, IAccountListener<RespCommonModel> listener) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i("uAccount", "activation code for " + phone + ": " + code);
        listener.onResponseSuccess(new RespCommonModel("00000", "success"));
    }

    public void registerAndlogin(Context context, String phone, String code, IAccountListener<String> listener) {
        if (code.equals(codes.get(phone))) {
            accounts.add(phone);
        }
        logIn(phone, code, listener);
    }

    private void logIn(String phone, String code, IAccountListener<String> listener) {
        if (!code.equals(codes.get(phone))) {
            listener.onResponseFailed(new RespCommonModel("22100", "验证码错误"));
            return;
        }
        accessToken = "ua" + random.nextInt(Integer.MAX_VALUE);
        listener.onResponseSuccess(accessToken);
    }

    public String getAccessToken() {
        return accessToken;
    }
}
