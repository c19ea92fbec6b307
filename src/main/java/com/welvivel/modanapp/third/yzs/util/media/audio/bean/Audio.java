/*
 * Holds one programme's fields, read through getters; only the selection flag has a setter.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio.bean;

import java.io.Serializable;

/** One audio programme. */
public class Audio implements Serializable {
    private String id;
    private int channelId;
    private String title;
    private String imgUrl;
    private int selected;

    public String getId() { return id; }
    public int getChannelId() { return channelId; }
    public String getTitle() { return title; }
    public String getImgUrl() { return imgUrl; }

    /**
     * Only 1 counts as selected: 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean isSelected() { return selected == 1; }
    public void setSelected(int selected) { this.selected = selected; }
}
