/*
 * Carries one device's state as plain text fields plus a list of per-channel entries. Each field
 * is set and read through paired accessors with no checks or conversion. The class implements
 * Serializable, and so does SwMdVoCh, the element type of userfun, so the whole object can go
 * through Java serialization.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

/** Device state: switch channels, timers, curtain and online flags. */
public class SwMdTVo implements Serializable {
    /**
     * Every state field is a String, not a number or boolean, and starts as null; compare it with
     * a constant on the left so an unset field does not throw.
     */
    private String power;
    private String power1;
    private String power2;
    private String power3;
    private String a_timing1;
    private String a_timing2;
    private String a_timing3;
    private String action;
    private String position;
    private String state;
    private String select;
    private String cate;
    private String isonline;
    private String isshow;
    private String use;
    /**
     * List itself is not Serializable, so the list stored here must be a serializable
     * implementation such as ArrayList for the object to serialize. getUserfun returns the stored
     * reference, so edits made through it change this object.
     */
    private List<SwMdVoCh> userfun;

    public String getPower() { return power; }
    public void setPower(String power) { this.power = power; }
    public String getPower1() { return power1; }
    public void setPower1(String power1) { this.power1 = power1; }
    public String getPower2() { return power2; }
    public void setPower2(String power2) { this.power2 = power2; }
    public String getPower3() { return power3; }
    public void setPower3(String power3) { this.power3 = power3; }
    public String getA_timing1() { return a_timing1; }
    public void setA_timing1(String a_timing1) { this.a_timing1 = a_timing1; }
    public String getA_timing2() { return a_timing2; }
    public void setA_timing2(String a_timing2) { this.a_timing2 = a_timing2; }
    public String getA_timing3() { return a_timing3; }
    public void setA_timing3(String a_timing3) { this.a_timing3 = a_timing3; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getSelect() { return select; }
    public void setSelect(String select) { this.select = select; }
    public String getCate() { return cate; }
    public void setCate(String cate) { this.cate = cate; }
    public String getIsonline() { return isonline; }
    public void setIsonline(String isonline) { this.isonline = isonline; }
    public String getIsshow() { return isshow; }
    public void setIsshow(String isshow) { this.isshow = isshow; }
    public void setUse(String use) { this.use = use; }
    public List<SwMdVoCh> getUserfun() { return userfun; }
    public void setUserfun(List<SwMdVoCh> userfun) { this.userfun = userfun; }
}
