package com.welvivel.modanapp.model.response.linkvo;

import java.util.List;

/** Enum values of an action function ({"v": [...]}). */
public class LinkGotoSecFunListVo {
    private List<V> v;

    public List<V> getV() { return v; }
    public void setV(List<V> v) { this.v = v; }

    /** One value and its label. */
    public static class V {
        private String key;
        private String value;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
