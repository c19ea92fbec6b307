package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;
import java.util.List;

/** The THEN actions passed between the linkage screens. */
public class LinkAdGotoListVo implements Serializable {
    private List<LinkAddGotoVo> gotoVoList;

    public List<LinkAddGotoVo> getGotoVoList() { return gotoVoList; }
    public void setGotoVoList(List<LinkAddGotoVo> gotoVoList) { this.gotoVoList = gotoVoList; }
}
