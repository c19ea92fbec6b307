/*
 * Holds a legacy call's reply: a string status code, its text, and a statuses value typed as
 * Object, so this holder fixes no particular shape for it.
 */
package com.welvivel.modanapp.model;

/** Reply of the legacy uplus calls: retCode ("00000" = success), retInfo and statuses. */
public class _ResponseHEVo {
    private String retCode;
    private String retInfo;
    private Object statuses;

    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }
    public String getRetInfo() { return retInfo; }
    public void setRetInfo(String retInfo) { this.retInfo = retInfo; }
    public Object getStatuses() { return statuses; }
    public void setStatuses(Object statuses) { this.statuses = statuses; }
}
