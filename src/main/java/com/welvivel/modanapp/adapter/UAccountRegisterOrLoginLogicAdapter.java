package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.Toast;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;

/**
 * Account-SDK listener for register/login: the access token goes to actionLogic, a refusal or a
 * network error is shown as a toast with the SDK's message.
 */
public abstract class UAccountRegisterOrLoginLogicAdapter implements IAccountListener<String> {

    private final Context context;

    public UAccountRegisterOrLoginLogicAdapter(Context context) {
        this.context = context;
    }

    public abstract void actionLogic(String accessToken);

    @Override
    public void onResponseSuccess(String accessToken) {
        actionLogic(accessToken);
    }

    @Override
    public void onResponseFailed(RespCommonModel result) {
        Toast.makeText(context, result.getRetInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpError(RespCommonModel result) {
        Toast.makeText(context, result.getRetInfo(), Toast.LENGTH_SHORT).show();
    }
}
