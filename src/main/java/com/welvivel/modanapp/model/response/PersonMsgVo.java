/*
 * Wraps one page of PersonMsgDtlVo messages with a hasNextPage flag. The flag is a primitive
 * boolean, so it reads false until it is set.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of my messages. */
public class PersonMsgVo {
    private boolean hasNextPage;
    private List<PersonMsgDtlVo> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public List<PersonMsgDtlVo> getList() { return list; }
    public void setList(List<PersonMsgDtlVo> list) { this.list = list; }
}
