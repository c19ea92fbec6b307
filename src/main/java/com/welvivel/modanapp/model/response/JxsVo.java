/*
 * Holds one dealer's id, name and contact number as Strings. linktel is text, so leading zeros or
 * a plus sign are kept as given.
 */
package com.welvivel.modanapp.model.response;

/** The dealer a device is bound to. */
public class JxsVo {
    private String dealerid;
    private String dealername;
    private String linktel;

    public String getDealerid() { return dealerid; }
    public void setDealerid(String dealerid) { this.dealerid = dealerid; }
    public String getDealername() { return dealername; }
    public void setDealername(String dealername) { this.dealername = dealername; }
    public String getLinktel() { return linktel; }
    public void setLinktel(String linktel) { this.linktel = linktel; }
}
