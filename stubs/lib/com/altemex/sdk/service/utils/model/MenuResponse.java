// Stand-in for the altemex speech SDK launcher menu reply, parsed from JSON.
package com.altemex.sdk.service.utils.model;

import java.util.List;

public class MenuResponse {
    private List<Object> menuList;

    public List<Object> getMenuList() {
        return menuList;
    }
}
