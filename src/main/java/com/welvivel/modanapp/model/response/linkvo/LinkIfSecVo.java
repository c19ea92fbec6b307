/*
 * Holds a name with a max and a min bound, all text, and implements Serializable because
 * LinkAddIfChildVo stores one in secVo.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;

/** Range of an IF condition. */
public class LinkIfSecVo implements Serializable {
    private String nm;
    private String max;
    private String min;

    public String getNm() { return nm; }
    public void setNm(String nm) { this.nm = nm; }
    public String getMax() { return max; }
    public void setMax(String max) { this.max = max; }
    public String getMin() { return min; }
    public void setMin(String min) { this.min = min; }
}
