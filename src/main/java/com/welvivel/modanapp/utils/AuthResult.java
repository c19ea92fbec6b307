/*
 * Does all parsing in the constructor. A null map leaves every field null, and a missing "result"
 * leaves only the status set.
 */
package com.welvivel.modanapp.utils;

import java.util.Map;

/** Alipay auth result: status from the SDK map, result_code and auth_code from its "result" text. */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Splits at "&" and each pair at its first "=", so a value may itself contain "=". For
        // example, result_code="200"&auth_code="A1" with removeBrackets gives 200 and A1; unknown
        // keys are skipped and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote, which both starts and ends with a quote, from
            // reaching substring(1, 0), which would throw.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResultCode() { return resultCode; }
    public String getAuthCode() { return authCode; }
}
