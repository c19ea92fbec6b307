/*
 * Holds a single config key as a String and is Serializable, so it can be written out whole.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** Provisioning help of a product. */
public class ProductHelpVo implements Serializable {
    private String xConfigKey;

    public String getxConfigKey() { return xConfigKey; }
    public void setxConfigKey(String xConfigKey) { this.xConfigKey = xConfigKey; }
}
