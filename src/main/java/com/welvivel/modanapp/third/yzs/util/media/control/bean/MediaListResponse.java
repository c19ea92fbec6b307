package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** A media list reply; result holds the items. */
public class MediaListResponse<T> {
    private T result;

    public T getResult() { return result; }
}
