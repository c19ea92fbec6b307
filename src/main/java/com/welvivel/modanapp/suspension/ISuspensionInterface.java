package com.welvivel.modanapp.suspension;

/**
 * Implemented by items that may show a hovering tag.
 */
public interface ISuspensionInterface {
    /**
     * 返回悬停显示的Tag(eg: A B C ...)
     */
    String getSuspensionTag();

    /**
     * 该字段是否需要悬停
     */
    boolean isShowSuspension();
}
