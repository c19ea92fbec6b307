// Stand-in for the altemex speech SDK settings: the system id the app sets.
package com.altemex.sdk.service.utils.constants;

public class Constant {
    private static int systemId;

    public static void setSystemId(int systemId) {
        Constant.systemId = systemId;
    }
}
