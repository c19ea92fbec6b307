/*
 * Holds the face list as nested ListBean entries, each with a guid, a name, an image and the scene
 * it belongs to by id and name. The outer class only wraps the list and has no hasNextPage flag,
 * unlike the page wrappers for articles, snapshots and records.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/** Faces registered on a face terminal. */
public class FaceInfoVo {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /** One registered face. */
    public static class ListBean {
        /**
         * guid is a String, and nothing here enforces that it is unique across the list.
         */
        private String guid;
        private String name;
        private String img;
        private String sceneid;
        private String scenenm;

        public String getGuid() { return guid; }
        public void setGuid(String guid) { this.guid = guid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getSceneid() { return sceneid; }
        public void setSceneid(String sceneid) { this.sceneid = sceneid; }
        public String getScenenm() { return scenenm; }
        public void setScenenm(String scenenm) { this.scenenm = scenenm; }
    }
}
