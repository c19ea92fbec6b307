// Stand-in for the calvirio IR SDK brand list reply.
package com.calvirio.sdk.model;

import java.util.List;

public class BrandResult extends BaseResult {
    private List<Brand> rs;

    public List<Brand> getRs() {
        return rs;
    }
}
