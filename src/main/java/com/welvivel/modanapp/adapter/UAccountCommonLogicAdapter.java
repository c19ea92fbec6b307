package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.Toast;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;

/**
 * Account-SDK listener for plain requests: success goes to actionLogic, a refusal or a network
 * error is shown as a toast with the SDK's message.
 */
public abstract class UAccountCommonLogicAdapter implements IAccountListener<RespCommonModel> {

    private final Context context;

    public UAccountCommonLogicAdapter(Context context) {
        this.context = context;
    }

    public abstract void actionLogic(RespCommonModel data);

    @Override
    public void onResponseSuccess(RespCommonModel data) {
        actionLogic(data);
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
