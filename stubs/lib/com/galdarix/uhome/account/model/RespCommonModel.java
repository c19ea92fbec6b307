// Stand-in for the galdarix account SDK reply: a return code and its text.
package com.galdarix.uhome.account.model;

public class RespCommonModel {
    private final String retCode;
    private final String retInfo;

    public RespCommonModel(String retCode, String retInfo) {
        this.retCode = retCode;
        this.retInfo = retInfo;
    }

    public String getRetInfo() {
        return retInfo;
    }

    @Override
    public String toString() {
        return "RespCommonModel{retCode=" + retCode + ", retInfo=" + retInfo + "}";
    }
}
