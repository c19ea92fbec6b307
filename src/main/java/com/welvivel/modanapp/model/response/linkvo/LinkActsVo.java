/*
 * Holds one action as ten text fields, each null until set, with no checks.
 */
package com.welvivel.modanapp.model.response.linkvo;

/** One THEN action of a saved linkage. */
public class LinkActsVo {
    /**
     * Shares did, pid, dvcnm, img, fnm, atype, actnm, cntdown and val with LinkAddGotoVo but has
     * att where that class has fp. The two have no common supertype, so moving an action between
     * them means copying field by field. Unlike LinkAddGotoVo, it is not Serializable.
     */
    private String did;
    private String pid;
    private String dvcnm;
    private String img;
    private String fnm;
    private String att;
    private String atype;
    private String actnm;
    private String cntdown;
    private String val;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getDvcnm() { return dvcnm; }
    public void setDvcnm(String dvcnm) { this.dvcnm = dvcnm; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getFnm() { return fnm; }
    public void setFnm(String fnm) { this.fnm = fnm; }
    public String getAtt() { return att; }
    public void setAtt(String att) { this.att = att; }
    public String getAtype() { return atype; }
    public void setAtype(String atype) { this.atype = atype; }
    public String getActnm() { return actnm; }
    public void setActnm(String actnm) { this.actnm = actnm; }
    public String getCntdown() { return cntdown; }
    public void setCntdown(String cntdown) { this.cntdown = cntdown; }
    public String getVal() { return val; }
    public void setVal(String val) { this.val = val; }
}
