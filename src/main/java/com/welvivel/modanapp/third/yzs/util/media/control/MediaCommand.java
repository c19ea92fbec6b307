/*
 * Command names and play mode values, held as strings. The commands are grouped as play,
 * collection, list, category, PC sync and general, followed by the play modes. changePlayMode
 * sends CONTROL_CHANGE_MODE and AudioPlayerImp.changePlayDataSource sends CONTROL_SELECTED_PLAY,
 * each as the controlCmd of a MediaControlParam. The string values, not the constant names, are
 * what gets sent, so renaming a constant leaves the traffic unchanged while editing a value
 * changes it.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

public final class MediaCommand {

    /**
     * 播放命令下所有的控制命令
     */
    public static final String CONTROL_GET_AUDIO_STATUS = "getAudioStatus";//获取指令播放状态
    /**
     * changePlayState sends its argument unchanged as the command, so these strings can be passed
     * to it directly.
     */
    public static final String CONTROL_PLAY = "play";//开始播放
    public static final String CONTROL_PAUSE = "pause";//指令暂停
    public static final String CONTROL_PREV = "prev";//播放上一首
    public static final String CONTROL_NEXT = "next";//播放下一首
    /**
     * Sent by changePlayMode, with the chosen mode in the separate playMode field.
     */
    public static final String CONTROL_CHANGE_MODE = "changeMode";//修改播放模式
    public static final String CONTROL_CHANGE_PLAY_STATE = "changePlayState";//修改播放状态
    /**
     * Sent by AudioPlayerImp.changePlayDataSource together with the udid and the audio id.
     */
    public static final String CONTROL_SELECTED_PLAY = "selectedPlay";//发送指定的音频进行播放
    public static final String CONTROL_CHANGE_VOLUME = "changeVolume";//修改音量


    /**
     * 收藏命令下所有的控制命令
     */
    public static final String CONTROL_GET_COLLECT_LIST = "getAudioCollectedList";
    public static final String CONTROL_GET_AUDIO_COLLECT_STATUS = "getAudioCollectedStatus";//获取指定ID的音频收藏的状态
    public static final String CONTROL_COLLECT_AUDIO = "collectAudio";//收藏音频
    public static final String CONTROL_CANCEL_COLLECT_AUDIO = "cancelCollectAudio";//取消收藏音频
    public static final String CONTROL_CANCEL_ALL_COLLECT_AUDIO = "cancelAllCollectAudio";//取消所有收藏音频

    /**
     * 歌曲列表命令下所有的命令
     */
    public static final String CONTROL_UPLOAD_AUDIO_LIST = "uploadAudioList";//通过音频请求音频列表
    public static final String CONTROL_GET_CURRENT_LIST = "getCurrentAudioList";//获取当前的列表
    public static final String CONTROL_SYNC_LIST = "syncList";//请求其他设备同步列表
    public static final String CONTROL_GET_REMAIN_AUDIO_LIST = "getRemainAudioList";//获取当前剩余的列表

    /**
     * 歌曲分类命令下所有的命令
     * */
    public static final String CONTROL_GET_CATEGORY_LIST = "getAudioCategoryList";//获取指定列表
    public static final String CONTROL_GET_ALBUM_LIST_BY_CATEGORY_ID = "getAlbumListByCategoryId";//获取指定分类下的专辑列表
    public static final String CONTROL_GET_ALBUM_INFO_BY_ALBUM_ID = "getAlblumInfoByAlbumId";//获取指定专辑的信息
    public static final String CONTROL_GET_AUDIO_LIST_BY_ALBUM_ID = "getAudioListByAlbumId";//根据专辑获取音频列表

    /**
     * PC同步数据
     */
    public static final String CONTROL_SYSC_CANCEL_COLLECT_STATE ="syscCancelCollectState";// PC端请求设备取消收藏的
    public static final String CONTROL_COLLECT="collect";//通知设备收藏的某一首歌曲
    public static final String CONTROL_CANCEL_COLLECT="cancelCollect";//通知设备取消收藏
    public static final String CONTROL_SYNC_COLLECT_STATE ="syncCollectState";//通知设备取消该歌曲的收藏状态


    /**
     * 通用部分
     */
    public static final String CONTROL_SYNC_PLAY_STATE = "syncPlayState";//通知当前播放状态,点赞，收藏



    /**
     * 播放模式
     */
    public static final String MODE_LIST_ORDER = "listOrder";//列表顺序播放
    /**
     * When passed to changePlayMode, these mode strings go into the playMode field rather than
     * into controlCmd.
     */
    public static final String MODE_LIST_SHURFFLED = "listShuffled";//列表随机播放
    public static final String MODE_LIST_LOOP = "listLoop";//列表循环播放
    public static final String MODE_SINGLE_LOOP = "singleLoop";//单曲循环播放

}
