/*
 * Holds one function as three text fields and implements Serializable, which LinkAddGotoVo depends
 * on because it stores one in secVo.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;

/** One function a THEN device offers. */
public class LinkGotoSecVo implements Serializable {
    private String fnm;
    private String fp;
    /**
     * funvalue is kept as unparsed text.
     */
    private String funvalue;

    public String getFnm() { return fnm; }
    public void setFnm(String fnm) { this.fnm = fnm; }
    public String getFp() { return fp; }
    public void setFp(String fp) { this.fp = fp; }
    public String getFunvalue() { return funvalue; }
    public void setFunvalue(String funvalue) { this.funvalue = funvalue; }
}
