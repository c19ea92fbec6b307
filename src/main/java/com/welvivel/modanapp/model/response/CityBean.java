package com.welvivel.modanapp.model.response;

import java.util.List;

/** Regions of one level (provinces, cities or districts) from the weather region service. */
public class CityBean {
    private BodyBean body;

    public BodyBean getBody() { return body; }
    public void setBody(BodyBean body) { this.body = body; }

    /** The region list. */
    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /** One region. */
        public static class ListBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
