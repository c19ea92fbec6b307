/*
 * Carries a cloud connection state notification. The @b annotations bind the keys "state" and
 * "errNo" to the two fields, and getNotifyHandler returns the object from
 * com.galdarix.uhome.control.cloud.b.b.a(). The state setter is the only member that checks its
 * input.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import android.text.TextUtils;

import com.galdarix.library.a.a.b;
import com.galdarix.uhome.base.json.BasicNotify;
import com.galdarix.uhome.control.cloud.json.ProtocolConst;

public class CloudStateNotify extends BasicNotify {

    @b(b = "state")
    private String state;

    @b(b = "errNo")
    private int errNo;

    protected CloudStateNotify() {
        super();
    }

    public String getState() {
        return state;
    }

    /**
     * Throws IllegalArgumentException for null, empty or text not matching
     * ProtocolConst.CLOUD_STATE_PATTERN. An accepted value V is stored as
     * CLOUD_CONNECTION_STATE_V, so getState returns the prefixed form rather than the argument.
     */
    public void setState(String state) {
        if (TextUtils.isEmpty(state) || !state.matches(ProtocolConst.CLOUD_STATE_PATTERN)) {
            throw new IllegalArgumentException("Invalid cloud state:" + state);
        }
        this.state = "CLOUD_CONNECTION_STATE_" + state;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    @Override
    protected com.galdarix.uhome.base.c.b getNotifyHandler() {
        return com.galdarix.uhome.control.cloud.b.b.a();
    }

    @Override
    public String toString() {
        return "CloudStateNotify{" +
                "state=" + state +
                ", errNo=" + errNo +
                '}';
    }
}
