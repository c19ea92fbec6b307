/*
 * Shared constants for the music wrapper. They hold the error codes reported by ProxyMiguCallBack,
 * page sizes, sheet ids, and the SDK key values that MusicHelper passes at init.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

public class MiguConfig {
    /**
     * 智能设备id
     */
    public static final String TEST_DRIVER_ID = "YOUR_SMART_DEVICE_ID";

    /**
     * 转换错误码，主要用于在转换时候出现错误或者返回数据为空时候的提示
     */
    public static final String ERR_TRANSFORM = "transorm err";
    public static final String ERR_TRANSFORM_MSG = "err with transform data";
    public static final String ERR_NULL_DATA = "null data err";
    public static final String ERR_NULL_DATA_MSG = "data is null";

    public static final String TAG = "Music";
    /**
     * *********************分页****************
     */
    public static final int RECOMMNED_PAGE_SIZE = 50;
    /**
     * Page size MiguMusicMgr uses for collection pages and singer searches; recommend pages use
     * the larger size above.
     */
    public static final int SINGER_MAIN_PAGE_SIZE = 30;

    /**
     * *********************自定义常量****************
     */

    public static final int REQUEST_BANNER_TYPE_ID = 2;
    public static final String REQUEST_RECOMMEND_SHEET_ID = "1781";

    public static final String CHANNEL_CODE = "YOUR_CHANNEL_CODE";
    public static final String CHANNEL_TEST_KEY = "YOUR_CHANNEL_TEST_KEY";
    public static final String CHANNEL_KEY = "YOUR_CHANNEL_KEY";

    /**
     * The same sheet id is used both to read the collection and to add songs to it or remove them.
     */
    public static final String REQUEST_COLLECTION_SHEET_ID = "0";

    /**
     * Action codes for MiguMusicMgr.operationSongWithCollection; any other value makes it send no
     * request.
     */
    public static final int ACTION_ADD_SONG_TO_COLLECTION = 1;

    public static final int ACTION_REMOVE_SONG_FROM_COLLECTION = 2;

}
