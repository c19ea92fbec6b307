// Stand-in for the calvirio IR SDK app info entry: a Gizwits product key and its hub type.
package com.calvirio.sdk.model;

public class YKAppInfo {
    private String giz_product_key;
    private String giz_product_type;

    public String getGiz_product_key() {
        return giz_product_key;
    }

    public String getGiz_product_type() {
        return giz_product_type;
    }
}
