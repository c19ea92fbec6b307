// Stand-in for the galdarix uSDK trace implementation (obfuscated name b kept).
// a(businessId) starts a trace with a random id; each added node takes the next span id;
// a() is the trace id, b() the last span id.
package com.galdarix.uhome.trace.c;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.trace.api.TraceNode;

import java.util.UUID;

public class b {
    private final String traceId = UUID.randomUUID().toString().replace("-", "");
    private int span;

    public static b a(String businessId) {
        return new b();
    }

    public synchronized ErrorConst a(TraceNode node, boolean send) {
        span++;
        return ErrorConst.RET_USDK_OK;
    }

    public synchronized ErrorConst d(TraceNode node, boolean receive) {
        span++;
        return ErrorConst.RET_USDK_OK;
    }

    public String a() {
        return traceId;
    }

    public synchronized String b() {
        return String.valueOf(span);
    }
}
