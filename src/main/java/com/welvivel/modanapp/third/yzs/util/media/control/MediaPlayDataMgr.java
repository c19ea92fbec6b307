/*
 * Keeps playback state shared across the app in static fields: the current MediaStatusInfo, the
 * playing channel id and an in-memory list of collected music. The status info is written to
 * preferences as JSON whenever it, its collect flag or its play mode changes. getPlayStatusInfo
 * restores it from that JSON when memory holds nothing. The collect list is never persisted here
 * and is edited in place by the add and remove calls made after collect requests succeed.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicCollectInfo;
import com.altemex.sdk.service.utils.JsonTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 播放的常规数据管理类（储存一些播放过程中改变的数据）。
 */
public final class MediaPlayDataMgr {
    /**
     * 当前要播放的数据源（获取封面、歌手、歌名、id、收藏状态、播放模式等全靠这个对象）
     */
    private static MediaStatusInfo currentStatusInfo;


    // 当前正在播放的频道id
    private static int playChanelId;
    /**
     * 本地缓存的收藏列表
     */
    private static List<MusicCollectInfo> collectInfos = new ArrayList<>();

    //=====================================获取－设置数据源begin=========================
    public static MediaStatusInfo getPlayStatusInfo() {
        // Once the field is set, it is returned without reading preferences again.
        if (currentStatusInfo != null) {
            return currentStatusInfo;
        }
        String currentPlayInfoStr = UniOnePreferenceUtils.getCurrentPlayInfo();
        // With no stored string the result stays null, so callers must handle a missing source.
        if (!TextUtils.isEmpty(currentPlayInfoStr)) {
            currentStatusInfo = JsonTool.fromJson(currentPlayInfoStr, MediaStatusInfo.class);
        }
        return currentStatusInfo;
    }

    /**
     * 设置当前源，不为空时同时写入本地缓存
     */
    public static void setPlayStatusInfo(MediaStatusInfo currentStatusInfo) {
        MediaPlayDataMgr.currentStatusInfo = currentStatusInfo;
        // Passing null clears only the in-memory field; the old JSON stays in preferences, so a
        // later getPlayStatusInfo reloads it.
        if (currentStatusInfo != null) {
            UniOnePreferenceUtils.setCurrentPlayInfo(JsonTool.toJson(MediaPlayDataMgr.currentStatusInfo));
        }
    }
//==========================获取－设置数据源end=================================================


    /**
     * 提供 更改收藏字段的接口
     */
    public static void setCollectStatus(boolean isCollect) {
        // Only edits an object already in memory and then rewrites the whole JSON; unlike
        // getPlayMode, it does not first try to reload from preferences.
        if (currentStatusInfo != null) {
            currentStatusInfo.setCollectedBoolean(isCollect);
            UniOnePreferenceUtils.setCurrentPlayInfo(JsonTool.toJson(currentStatusInfo));
        }
    }

    public static void setPlayMode(String playMode) {
        if (currentStatusInfo != null) {
            currentStatusInfo.setPlayMode(playMode);
            UniOnePreferenceUtils.setCurrentPlayInfo(JsonTool.toJson(currentStatusInfo));
        }
    }

    public static String getPlayMode() {
        // Falls back to the stored JSON before giving up, so this can return a mode even after a
        // restart.
        if (currentStatusInfo == null) {
            currentStatusInfo = getPlayStatusInfo();
        }
        if (currentStatusInfo != null) {
            return currentStatusInfo.getPlayMode();
        } else {
            return null;
        }
    }


    /**
     * 返回当前播放项的收藏状态，没有数据源时为false
     */
    public static boolean isCollectedPlayingItem() {
        // Reads memory only, with no reload from preferences.
        if (currentStatusInfo == null) {
            return false;
        }
        return currentStatusInfo.isCollected();
    }

    public static String getPlayId() {
        if (currentStatusInfo != null) {
            return currentStatusInfo.getAudioId();
        } else {
            // Returns an empty string rather than null when nothing is loaded.
            return "";
        }
    }

    /**
     * 未设置时默认值为0
     */
    public static int getPlayChanelId() {
        return playChanelId;
    }

    public static void setPlayChanelId(int id) {
        playChanelId = id;
    }

    public static List<MusicCollectInfo> getCollectInfos() {
        return collectInfos;
    }

    public static void setCollectInfos(List<MusicCollectInfo> collectInfos) {
        // Keeps the caller's list object itself, so later add and remove calls change that same
        // list; a null list turns both into no-ops.
        MediaPlayDataMgr.collectInfos = collectInfos;
    }

    public static void removeItemFromCollectList(String audioId) {
        if (collectInfos == null) {
            return;
        }
        Iterator<MusicCollectInfo> iterator = collectInfos.iterator();
        while (iterator.hasNext()) {
            MusicCollectInfo next = iterator.next();
            // Removes only the first entry with a matching id and then stops, so a duplicated id
            // leaves its later copies in place.
            if (next.getId().equals(audioId)) {
                iterator.remove();
                break;
            }
        }
    }

    public static void addItemCollectList(MusicCollectInfo collectInfo) {
        if (collectInfos == null) {
            return;
        }
        // There is no duplicate check, so adding an id that is already cached gives two entries.
        collectInfos.add(collectInfo);
    }
}
