package com.welvivel.modanapp.utils;

import java.util.Map;

/** Alipay pay result, read from the map the SDK returns ("resultStatus", "result"). */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
