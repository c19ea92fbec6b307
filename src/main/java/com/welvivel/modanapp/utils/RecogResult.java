/*
 * Turns the JSON text of one recognizer callback into fields, and answers the type checks and the
 * error test from those fields.
 */
package com.welvivel.modanapp.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One speech recognition callback, parsed from its JSON params (result_type, results_recognition, error ...). */
public class RecogResult {
    private String resultType;
    private String[] resultsRecognition;
    private int error;
    private int subError;
    private String desc;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The opt readers never throw for a missing key: a missing type reads as "" and a
            // missing error as 0, so hasError is then false.
            result.resultType = json.optString("result_type");
            result.error = json.optInt("error");
            result.subError = json.optInt("sub_error");
            result.desc = json.optString("desc");
            // Left null when the key is absent or is not an array, so callers must check
            // getResultsRecognition for null.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            // Bad JSON is swallowed, and the object is still returned with the fields set before
            // the failure. If the text does not parse at all, every field stays null or 0.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any non-zero code counts as an error, including negative codes.
     */
    public boolean hasError() { return error != 0; }
    public boolean isFinalResult() { return "final_result".equals(resultType); }
    public boolean isPartialResult() { return "partial_result".equals(resultType); }
    public boolean isNluResult() { return "nlu_result".equals(resultType); }
    public String[] getResultsRecognition() { return resultsRecognition; }
    public int getError() { return error; }
    public int getSubError() { return subError; }
    public String getDesc() { return desc; }
}
