package com.welvivel.modanapp.IndexBar.bean;

/** Base of list items indexed by the pinyin of getTarget(). */
public abstract class BaseIndexPinyinBean {
    public abstract String getTarget();
}
