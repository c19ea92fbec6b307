// Stand-in for the galdarix account SDK (uAccount).
// The vendor account service is not available here: login, activation codes and registration
// report failure "not available" and no token is held.
package com.galdarix.uhome.account.api;

import android.content.Context;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;

public class uAccount {
    private static final uAccount INSTANCE = new uAccount();

    public static uAccount getSingleInstance() {
        return INSTANCE;
    }

    public void login(Context context, String userName, String password, IAccountListener<String> listener) {
        listener.onResponseFailed(notAvailable());
    }

    public void applyActivationCode(Context context, String phone, IAccountListener<RespCommonModel> listener) {
        listener.onResponseFailed(notAvailable());
    }

    public void registerAndlogin(Context context, String password, String code, IAccountListener<String> listener) {
        listener.onResponseFailed(notAvailable());
    }

    public String getAccessToken() {
        return null;
    }

    private static RespCommonModel notAvailable() {
        return new RespCommonModel("-1", "not available");
    }
}
