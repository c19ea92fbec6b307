/*
 * Generic callback that receives a converted result, or an error code with its message.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

public interface IMusicCallBack<T> {
    void onSuccess(T t);

    void onFail(String err_code, String err_msg);
}
