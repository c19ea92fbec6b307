/*
 * Wraps one page of LockOpenRecoVo records. hasNextPage is a primitive boolean, so a page built
 * without setting it reports no further page.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of lock / sensor records. */
public class LockOpenRecoListVo {
    private boolean hasNextPage;
    private List<LockOpenRecoVo> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public List<LockOpenRecoVo> getList() { return list; }
    public void setList(List<LockOpenRecoVo> list) { this.list = list; }
}
