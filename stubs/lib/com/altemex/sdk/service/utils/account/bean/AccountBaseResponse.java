// Stand-in for the altemex speech SDK account reply envelope.
package com.altemex.sdk.service.utils.account.bean;

public class AccountBaseResponse<T> {
    private int returnCode;
    private String message;
    private T result;

    public boolean isSuccessResult() {
        return returnCode == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
