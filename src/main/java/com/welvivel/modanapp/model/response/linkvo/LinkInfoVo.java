/*
 * Pairs a list of conditions with a list of actions; both are null until set, and the getters
 * return the stored lists themselves.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.util.List;

/** A saved linkage: conditions and actions. */
public class LinkInfoVo {
    private List<LinkCondsVo> conds;
    private List<LinkActsVo> acts;

    public List<LinkCondsVo> getConds() { return conds; }
    public void setConds(List<LinkCondsVo> conds) { this.conds = conds; }
    public List<LinkActsVo> getActs() { return acts; }
    public void setActs(List<LinkActsVo> acts) { this.acts = acts; }
}
