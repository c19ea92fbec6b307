/*
 * Models a function value whose JSON key v holds a single object, while LinkGotoSecFunListVo uses
 * the same key for a list, so the two shapes need different classes.
 */
package com.welvivel.modanapp.model.response.linkvo;

/** Numeric or two-state value of an action function ({"v": {...}}). */
public class LinkGotoSecFunVo {
    private V v;

    public V getV() { return v; }
    public void setV(V v) { this.v = v; }

    /** Bounds, or the labels of 0 and 1. */
    public static class V {
        /**
         * The bounds are text; convert them before any numeric use.
         */
        private String min;
        private String max;
        private String zero;
        private String first;

        public String getMin() { return min; }
        public void setMin(String min) { this.min = min; }
        public String getMax() { return max; }
        public void setMax(String max) { this.max = max; }
        public String getZero() { return zero; }
        public void setZero(String zero) { this.zero = zero; }
        public String getFirst() { return first; }
        public void setFirst(String first) { this.first = first; }
    }
}
