/*
 * Declares native cloud-control calls for a user session and for per-device login, control and
 * logout, each returning an int status except userDelete. It also offers a static host-name
 * resolver that delegates to h.a.
 */
package com.galdarix.uhome.control.cloud.service;

import com.galdarix.library.common.util.h;
import com.galdarix.uhome.base.service.BaseNative;

public class CloudControlNative extends BaseNative {
    /**
     * Only read here through getHandle; no Java code in this class assigns it.
     */
    private long handle;
    public static String resolveIpByName(String host){
        return h.a(host);
    }
    public long getHandle() {
        return handle;
    }

    @Override
    protected int getTo() {
        return 1;
    }

    public native int userCreate(long keep_alive_handle, String sn, String wierlessIntfName, String dnsServerIp, int port);

    public native int userStart();

    public native int devLogin(String token,String productId);

    public native int devControl(String devsn);

    public native int userStop();

    public native void userDelete();

    public native int devLogout(String devsn);

}
