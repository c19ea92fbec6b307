/*
 * Wraps one page of EzplayPhoRecVo snapshots. hasNextPage is a primitive boolean, so it reads
 * false until it is set, and a caller then sees no further page.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of camera snapshots. */
public class EzplayPhoRecListVo {
    private boolean hasNextPage;
    private List<EzplayPhoRecVo> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public List<EzplayPhoRecVo> getList() { return list; }
    public void setList(List<EzplayPhoRecVo> list) { this.list = list; }
}
