// Stand-in for the galdarix uSDK network helper (obfuscated name h kept).
// a resolves a host name to its IP address, or "" when it cannot be resolved.
package com.galdarix.library.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class h {

    public static String a(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
