/*
 * Serves as the public entry point for tracing. createTrace looks up an implementation for a
 * business id through b.a and wraps it. The two add methods pass a TraceNode to that
 * implementation and, on success, write its trace id and span id back into the node.
 */
package com.galdarix.uhome.trace.api;

import android.text.TextUtils;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.trace.c.b;

public class Trace {

    private b mTraceImpl;

    private Trace(b tracelmpl) {
        mTraceImpl = tracelmpl;
        com.galdarix.library.common.b.b.a("createTrace ok");
    }

    /**
     * Logs and returns null when businessId is null or empty, or when b.a yields null, so callers
     * must null-check the result before adding nodes.
     */
    public static Trace createTrace(String businessId) {
        com.galdarix.library.common.b.b.a("createTrace with %s", businessId);
        if (TextUtils.isEmpty(businessId)) {
            com.galdarix.library.common.b.b.d("createTrace error, businessId is null or empty!");
            return null;
        }

        b tracelmpl = b.a(businessId);
        if (null == tracelmpl) {
            com.galdarix.library.common.b.b.d("createTrace error, trace not enable!");
            return null;
        }

        return new Trace(tracelmpl);
    }

    public int addSendRequestTraceNode(TraceNode node) {
        if (null == mTraceImpl) {
            com.galdarix.library.common.b.b.d("addSendRequestTraceNode error, TraceImpl is null!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED.getErrorId();
        }

        // The node is stamped with ids only when the result is RET_USDK_OK. On any other code it
        // keeps whatever ids it had, and the error id is returned either way.
        ErrorConst ret = mTraceImpl.a(node, true);
        if (ErrorConst.RET_USDK_OK == ret) {
            node.setTraceId(mTraceImpl.a());
            node.setSpanId(mTraceImpl.b());
        }
        return ret.getErrorId();

    }

    public int addReceiveResponseTraceNode(TraceNode node) {
        if (null == mTraceImpl) {
            com.galdarix.library.common.b.b.d("addReceiveResponseTraceNode error, TraceImpl is null!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED.getErrorId();
        }

        ErrorConst ret = mTraceImpl.d(node, true);
        if (ErrorConst.RET_USDK_OK == ret) {
            node.setTraceId(mTraceImpl.a());
            node.setSpanId(mTraceImpl.b());
        }
        return ret.getErrorId();
    }
}
