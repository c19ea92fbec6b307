/*
 * Holds one condition device with its text fields, a LinkIfSecVo and a selection flag. It is
 * Serializable, and so is LinkIfSecVo, so the nested range is written along with it.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;

/** One IF condition device of a group. */
public class LinkAddIfChildVo implements Serializable {
    private String did;
    private String dvcnm;
    private String sectnm;
    private String nm;
    private LinkIfSecVo secVo;
    /**
     * sel starts false and changes only through setSel.
     */
    private boolean sel;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getDvcnm() { return dvcnm; }
    public void setDvcnm(String dvcnm) { this.dvcnm = dvcnm; }
    public String getSectnm() { return sectnm; }
    public void setSectnm(String sectnm) { this.sectnm = sectnm; }
    public void setNm(String nm) { this.nm = nm; }
    public LinkIfSecVo getSecVo() { return secVo; }
    public void setSecVo(LinkIfSecVo secVo) { this.secVo = secVo; }
    public boolean isSel() { return sel; }
    public void setSel(boolean sel) { this.sel = sel; }
}
