/*
 * Shared data type, source, device type and page size values; AudioPlayerImp.uploadList tags every
 * upload with DATA_TYPE_FM and DATA_SOURCE_QINGTING.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

public final class MediaConstant {

    public static final String DATA_TYPE_MUSIC = "music";
    public static final String DATA_TYPE_FM = "fm";
    public static final String DATA_SOURCE_QINGTING = "qingting";
    public static final String DATA_SOURCE_MIGU = "migu";
    public static final String DEVICE_TYPE = "app";
    public static final int PULL_LIST_PAGE_SIZE = 50;
}
