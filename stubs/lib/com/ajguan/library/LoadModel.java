// Stand-in for EasyRefreshLayout's LoadModel: whether pulling past the end of the list loads more.
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, NONE
}
