/*
 * Wraps one page of ArtVo entries together with the value for the next request. nextPage is kept
 * as a String, so compare it as text rather than as a number.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of articles; nextPage "0" means none left. */
public class ArtListVo {
    private List<ArtVo> list;
    private String nextPage;

    public List<ArtVo> getList() { return list; }
    public void setList(List<ArtVo> list) { this.list = list; }
    public String getNextPage() { return nextPage; }
    public void setNextPage(String nextPage) { this.nextPage = nextPage; }
}
