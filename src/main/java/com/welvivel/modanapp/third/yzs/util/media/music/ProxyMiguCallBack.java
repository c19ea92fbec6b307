/*
 * Adapts the SDK's ResultCallback to the app's IMusicCallBack. Subclasses supply transFormData,
 * and this class logs each stage and forwards either the converted value or a failure. With a null
 * musicCallBack, outcomes are only logged.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.sdk.ResultCallback;
import com.altemex.sdk.service.utils.LogMgr;

public abstract class ProxyMiguCallBack<T extends Result, M> implements ResultCallback<T> {

    private IMusicCallBack<M> musicCallBack;

    public ProxyMiguCallBack(IMusicCallBack<M> musicCallBack) {
        this.musicCallBack = musicCallBack;
    }

    @Override
    public void onStart() {
        LogMgr.d(MiguConfig.TAG, "-->OnStart");
    }


    @Override
    public void onFailed(String errCode, String errMsg) {
        LogMgr.d(MiguConfig.TAG, "-->OnFailed[ErrCode:%s,ErrMsg:%s", errCode, errMsg);
        if (musicCallBack == null) return;
        musicCallBack.onFail(errCode, errMsg);
    }

    @Override
    public void onSuccess(T t) {
        LogMgr.d(MiguConfig.TAG, "-->OnSuccess[result:%s");
        if (musicCallBack == null) return;
        M temp = null;
        // Any exception from the conversion becomes the transform error code, and no success is
        // delivered.
        try {
            temp = transFormData(t);
        } catch (Exception e) {
            e.printStackTrace();
            musicCallBack.onFail(MiguConfig.ERR_TRANSFORM, MiguConfig.ERR_TRANSFORM_MSG);
            return;
        }
        // A null conversion becomes the null-data error; an empty but non-null value still counts
        // as success.
        if (temp != null)
            musicCallBack.onSuccess(temp);
        else musicCallBack.onFail(MiguConfig.ERR_NULL_DATA, MiguConfig.ERR_NULL_DATA_MSG);
    }

    @Override
    public void onFinish() {
    }

    /**
     * this method is used to transform result to M , this will be called in {@see #onSuccess()}; a null return is reported as a null-data failure
     **/
    public abstract M transFormData(T response);
}
