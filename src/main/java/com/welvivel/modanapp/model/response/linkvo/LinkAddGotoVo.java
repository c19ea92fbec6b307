/*
 * Keeps the fields of one action while it is edited, including a nested LinkGotoSecVo and a
 * selection flag. It implements Serializable so a whole instance can be written with Java
 * serialization.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;

/** One THEN action being edited: device, function and value. */
public class LinkAddGotoVo implements Serializable {
    private String did;
    private String pid;
    private String dvcnm;
    private String img;
    private String fnm;
    private String fp;
    private String atype;
    private String actnm;
    private String cntdown;
    private String cutdownStr;
    private String val;
    /**
     * min and max are stored as text, so any numeric check against them needs a conversion first;
     * compared as strings, "10" sorts before "9".
     */
    private String min;
    private String max;
    /**
     * secVo must stay a Serializable type: LinkGotoSecVo implements it, and a non-serializable
     * value here would make writing the outer object throw NotSerializableException.
     */
    private LinkGotoSecVo secVo;
    /**
     * sel defaults to false until setSel is called.
     */
    private boolean sel;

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
    public String getFp() { return fp; }
    public void setFp(String fp) { this.fp = fp; }
    public String getAtype() { return atype; }
    public void setAtype(String atype) { this.atype = atype; }
    public String getActnm() { return actnm; }
    public void setActnm(String actnm) { this.actnm = actnm; }
    public String getCntdown() { return cntdown; }
    public void setCntdown(String cntdown) { this.cntdown = cntdown; }
    public void setCutdownStr(String cutdownStr) { this.cutdownStr = cutdownStr; }
    public String getVal() { return val; }
    public void setVal(String val) { this.val = val; }
    public void setMin(String min) { this.min = min; }
    public void setMax(String max) { this.max = max; }
    public void setSecVo(LinkGotoSecVo secVo) { this.secVo = secVo; }
    public boolean isSel() { return sel; }
    public void setSel(boolean sel) { this.sel = sel; }
}
