/*
 * Holds one trace record: a business name, a protocol and a map of extra key/value pairs set by
 * callers. It also holds trace and span ids that only same-package code can set, as Trace does
 * after a successful add.
 */
package com.galdarix.uhome.trace.api;

import android.text.TextUtils;

import com.galdarix.library.common.b.b;

import java.util.HashMap;

public class TraceNode {

    private String mBusinessName;
    private String mProtocol;
    private String mTraceId;
    private String mSpanId;
    private HashMap<String, String> mExtendInfo = new HashMap<String, String>();

    public String getBusinessName() {
        return mBusinessName;
    }

    public void setBusinessName(String mBusinessName) {
        this.mBusinessName = mBusinessName;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public void setProtocol(String mProtocol) {
        this.mProtocol = mProtocol;
    }

    public String getTraceId() {
        return mTraceId;
    }

    void setTraceId(String mTraceId) {
        this.mTraceId = mTraceId;
    }

    public String getSpanId() {
        return mSpanId;
    }

    void setSpanId(String mSpanId) {
        this.mSpanId = mSpanId;
    }

    /**
     * Returns the live map itself, so entries the caller puts into it bypass the checks in add.
     */
    public HashMap<String, String> getExtendInfo() {
        return mExtendInfo;
    }

    public void add(String key, String value) {
        // Null keys, and null or empty values, are logged and dropped; a repeated key overwrites
        // the earlier value.
        if ((null == key) || (TextUtils.isEmpty(value))) {
            b.d("TraceNode add error: key = %s, value = %s", key, value);
            return;
        }

        mExtendInfo.put(key, value);
    }

    /**
     * Leaves out the trace and span ids.
     */
    @Override
    public String toString() {
        return "TraceNode{" +
                ", mBusinessName=" + mBusinessName +
                ", mProtocol=" + mProtocol +
                ", mExtendInfo=" + mExtendInfo +
                "}";
    }

}
