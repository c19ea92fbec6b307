// Stand-in for the galdarix account SDK listener: success with T, or a failed reply / HTTP error.
package com.galdarix.uhome.account.api.interfaces;

import com.galdarix.uhome.account.model.RespCommonModel;

public interface IAccountListener<T> {

    void onResponseSuccess(T data);

    void onResponseFailed(RespCommonModel result);

    void onHttpError(RespCommonModel result);
}
