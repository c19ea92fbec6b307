/*
 * Carries a typed play list with the index a media panel should start from. Serializing it needs
 * the list elements to be serializable as well.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

import java.io.Serializable;
import java.util.List;

/** The play list and selected index a media panel opens with. */
public class PanelSkipInfo<T> implements Serializable {
    private List<T> list;
    /**
     * Not checked against the list size.
     */
    private int index;
    private String extra;

    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getExtra() { return extra; }

    /**
     * Returns null for a null or empty list instead of throwing.
     */
    public T getFirstElement() { return list == null || list.isEmpty() ? null : list.get(0); }
}
