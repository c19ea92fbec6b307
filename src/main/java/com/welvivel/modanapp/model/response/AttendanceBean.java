/*
 * Holds one page of attendance records: a total, a flag telling whether another page exists, and
 * the records as nested ListBean entries. isHasNextPage is the only paging signal here, and total
 * is a String, so it has to be parsed before any arithmetic.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** One page of face-terminal attendance records. */
public class AttendanceBean {
    private String total;
    /**
     * A primitive boolean, so an object whose flag was never set reports false, which reads as no
     * further page.
     */
    private boolean hasNextPage;
    private List<ListBean> list;

    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /** One attendance record. */
    public static class ListBean {
        private String name;
        private String img;
        /**
         * create_date keeps the reply's underscore name and is a raw String that nothing here
         * parses.
         */
        private String create_date;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getCreate_date() { return create_date; }
        public void setCreate_date(String create_date) { this.create_date = create_date; }
    }
}
