/*
 * Holds a sensor's text fields plus two independent selection flags, childIsSel and groupIsSel,
 * which both start false; nothing here keeps them in step. Unlike LinkAddIfChildVo, it does not
 * implement Serializable, so writing it with Java serialization throws NotSerializableException.
 */
package com.welvivel.modanapp.model.response.linkvo;

/** One sensor that can be an IF condition. */
public class LinkAddIfVo {
    private String did;
    private String dvcnm;
    private String img;
    private String nm;
    private String sectnm;
    /**
     * The accessor names repeat the whole field name, as in isChildIsSel.
     */
    private boolean childIsSel;
    private boolean groupIsSel;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getDvcnm() { return dvcnm; }
    public void setDvcnm(String dvcnm) { this.dvcnm = dvcnm; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getNm() { return nm; }
    public void setNm(String nm) { this.nm = nm; }
    public String getSectnm() { return sectnm; }
    public void setSectnm(String sectnm) { this.sectnm = sectnm; }
    public boolean isChildIsSel() { return childIsSel; }
    public void setChildIsSel(boolean childIsSel) { this.childIsSel = childIsSel; }
    public boolean isGroupIsSel() { return groupIsSel; }
    public void setGroupIsSel(boolean groupIsSel) { this.groupIsSel = groupIsSel; }
}
