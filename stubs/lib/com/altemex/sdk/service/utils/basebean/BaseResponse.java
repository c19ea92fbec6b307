// Stand-in for the altemex speech SDK reply envelope, parsed from JSON; status 0 is success.
package com.altemex.sdk.service.utils.basebean;

public class BaseResponse<T> {
    private int status;
    private String detailInfo;
    private T controlInfo;

    public boolean isSuccessResponse() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public T getControlInfo() {
        return controlInfo;
    }
}
