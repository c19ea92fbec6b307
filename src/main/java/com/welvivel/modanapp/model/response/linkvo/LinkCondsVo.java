/*
 * Holds one saved condition as text fields, with the range kept as raw JSON text in secjson; no
 * code here parses that text into the Secjson type.
 */
package com.welvivel.modanapp.model.response.linkvo;

/** One IF condition of a saved linkage. */
public class LinkCondsVo {
    private String did;
    private String dvcnm;
    private String img;
    private String att;
    /**
     * This sec is a separate field from the sec inside Secjson; setting one does not change the
     * other.
     */
    private String sec;
    private String secjson;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getDvcnm() { return dvcnm; }
    public void setDvcnm(String dvcnm) { this.dvcnm = dvcnm; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getAtt() { return att; }
    public void setAtt(String att) { this.att = att; }
    public String getSec() { return sec; }
    public void setSec(String sec) { this.sec = sec; }
    public String getSecjson() { return secjson; }
    public void setSecjson(String secjson) { this.secjson = secjson; }

    /** The condition's range, stored as JSON text in secjson. */
    public class Secjson {
        /**
         * Secjson is a non-static inner class, so creating one with new needs an enclosing
         * LinkCondsVo, as in outer.new Secjson().
         */
        private String sec;
        private String max;
        private String min;

        public String getSec() { return sec; }
        public void setSec(String sec) { this.sec = sec; }
        public String getMax() { return max; }
        public void setMax(String max) { this.max = max; }
        public String getMin() { return min; }
        public void setMin(String min) { this.min = min; }
    }
}
