/*
 * Wraps one page of MenuFoodVo recipes with its page number and a next-page flag. Both are
 * primitives, so they read 0 and false until set.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of recipes. */
public class MenuListVo {
    private int pageNum;
    private boolean hasNextPage;
    private List<MenuFoodVo> list;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public List<MenuFoodVo> getList() { return list; }
    public void setList(List<MenuFoodVo> list) { this.list = list; }
}
