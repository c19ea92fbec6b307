// Stand-in for the galdarix uSDK cloud-state notify handler (obfuscated name kept): a() is the single instance.
package com.galdarix.uhome.control.cloud.b;

public class b extends com.galdarix.uhome.base.c.b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }
}
