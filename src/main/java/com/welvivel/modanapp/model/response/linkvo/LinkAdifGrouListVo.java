package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;
import java.util.List;

/** The IF groups passed between the linkage screens. */
public class LinkAdifGrouListVo implements Serializable {
    private List<LinkIfAddGroupVo> groupList;

    public List<LinkIfAddGroupVo> getGroupList() { return groupList; }
    public void setGroupList(List<LinkIfAddGroupVo> groupList) { this.groupList = groupList; }
}
