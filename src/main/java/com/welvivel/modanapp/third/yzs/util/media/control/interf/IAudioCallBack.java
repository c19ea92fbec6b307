/*
 * Generic callback contract delivering an audio result bean or an error message.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.interf;

/**
 * Des  音频数据回调
 */
public interface IAudioCallBack<T> {
    void onResponse(T bean);

    void onError(String msg);
}
