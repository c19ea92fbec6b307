/*
 * Static entry points that wrap HttpClientManager requests for banner sheets, sheet songs, singer
 * search, collection edits and song details. Each call builds an anonymous ProxyMiguCallBack
 * around the caller's IMusicCallBack. When the SDK reports success, that proxy's transFormData
 * converts the SDK bean into app beans through TransformTool. A transform that returns null or
 * throws reaches the caller as onFail, so a success always carries a non-null value. None of these
 * methods returns data directly; results reach the caller only through the callback.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.util.CheckUtils;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.CustomMusicSheetInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicSheetInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SearchSongNewResult;
import com.rich.czlylibary.bean.SongNew;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * ******************************咪咕封装************************************
 **/
public class MiguMusicMgr {
    /**
     * @desc 获取推荐的Banner列表
     * @params
     **/
    public static void getBannerData(IMusicCallBack<List<CustomMusicSheetInfo>> musicCallBack) {
        // An empty or null sheet list yields null, which the proxy reports as the null-data
        // failure. A null response makes the getter throw, and the proxy reports the transform
        // error instead.
        HttpClientManager.findMusicSheet(MiguConfig.REQUEST_BANNER_TYPE_ID, new ProxyMiguCallBack<QueryMusicSheetInfo, List<CustomMusicSheetInfo>>(musicCallBack) {
            @Override
            public List<CustomMusicSheetInfo> transFormData(QueryMusicSheetInfo response) {
                ArrayList<MusicSheetInfo> musicSheetInfos = response.getMusicSheetInfos();
                List<CustomMusicSheetInfo> customMusicSheetInfos = new ArrayList<>();
                if (CheckUtils.isEmptyList(musicSheetInfos))
                    return null;
                else {
                    for (MusicSheetInfo temp : musicSheetInfos) {
                        CustomMusicSheetInfo t = TransformTool.transTo(temp);
                        customMusicSheetInfos.add(t);
                    }
                    return customMusicSheetInfos;
                }
            }
        });
    }

    /**
     * @desc 获取推荐的音乐列表
     * @params
     **/
    public static void getRecommendData(int pager, IMusicCallBack<List<SongInfo>> musicCallBack) {
        // The page index is zero-based; see getSongsBySheetId for how it becomes an item range.
        getSongsBySheetId(pager, MiguConfig.RECOMMNED_PAGE_SIZE, MiguConfig.REQUEST_RECOMMEND_SHEET_ID, musicCallBack);
    }

    /**
     * @desc 获取收藏歌曲列表
     * @params
     **/
    public static void getSongsFromCollection(int pager, IMusicCallBack<List<SongInfo>> musicCallBack) {
        getSongsBySheetId(pager, MiguConfig.SINGER_MAIN_PAGE_SIZE, MiguConfig.REQUEST_COLLECTION_SHEET_ID, musicCallBack);
    }

    /**
     * @desc 根据歌单Id 获取歌单中的歌
     * @params
     **/
    public static void getSongsBySheetId(int pager, int pageSize, String sheetId, IMusicCallBack<List<SongInfo>> musicCallBack) {
        // The SDK takes a 1-based inclusive start and end item number as strings. With pager 2 and
        // pageSize 50, start is 2*50+1 = 101 and end is 3*50 = 150, so pager 0 covers items 1 to
        // 50.
        HttpClientManager.findSongByMusicSheetId(sheetId, (pager * pageSize + 1) + "", ((pager + 1) * pageSize) + "", new ProxyMiguCallBack<QuerySheetMusicInfo, List<SongInfo>>(musicCallBack) {
            @Override
            public List<SongInfo> transFormData(QuerySheetMusicInfo response) {
                if (response == null || CheckUtils.isEmptyList(response.getMusicInfos()))
                    return null;
                else {
                    ArrayList<MusicInfo> musicInfos = response.getMusicInfos();
                    List<SongInfo> dataList = new ArrayList<>();
                    for (MusicInfo temp : musicInfos) {
                        // Songs without a name are skipped, so a page can hold fewer than pageSize
                        // items. If all of them are skipped, the empty list still counts as
                        // success, because the proxy rejects only null.
                        if (!TextUtils.isEmpty(temp.getMusicName())) {
                            SongInfo t = TransformTool.transTo(temp);
                            dataList.add(t);
                        }
                    }
                    return dataList;
                }
            }
        });
    }


    /**
     * @desc 根据歌手获取歌曲列表
     * @params
     **/
    public static void getSongsBySinger(int pageIndex, String singer, IMusicCallBack<List<SongInfo>> musicCallBack) {
        // Unlike the sheet queries, pageIndex is passed to the SDK unchanged rather than turned
        // into an item range.
        HttpClientManager.searchMusicByKey(singer, pageIndex, MiguConfig.SINGER_MAIN_PAGE_SIZE, 1, 1, 0, new ProxyMiguCallBack<SearchSongNewResult, List<SongInfo>>(musicCallBack) {
            @Override
            public List<SongInfo> transFormData(SearchSongNewResult response) {
                List<SongInfo> songInfos = new ArrayList<>();
                //可能会导致NullPointerException ,暂时先try-catch
                SongNew[] results;
                try {
                    // A null anywhere along this getter chain ends the transform with null, which
                    // the proxy reports as the null-data failure.
                    results = response.getSearchSong().getData().getResult();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return null;
                }
                // A null array would throw here, outside the try, and surface as the transform
                // error. An empty array gives an empty list that counts as success. A null entry
                // adds a null SongInfo, because transTo returns null for it.
                for (SongNew songNew : results) {
                    songInfos.add(TransformTool.transTo(songNew));
                }
                return songInfos;
            }
        });
    }

    /**
     * @desc 操作歌曲是否属于自己的歌单
     * @params ACTION_ADD_SONG_TO_COLLECTION 表示加入 ACTION_REMOVE_SONG_FROM_COLLECTION 表示移除
     **/
    public static void operationSongWithCollection(int diffAction, String musicId, IMusicCallBack<String> musicCallBack) {
        // The SDK calls take a list, so the single id is wrapped in one. Both actions share a
        // proxy that serialises the SDK Result to JSON text as the success value.
        List<String> strings = new ArrayList<>();
        strings.add(musicId);
        ProxyMiguCallBack proxyMiguCallBack = new ProxyMiguCallBack<Result, String>(musicCallBack) {
            @Override
            public String transFormData(Result response) {
                return new Gson().toJson(response);
            }
        };

        // Any diffAction other than the two known codes sends nothing, so the callback is never
        // invoked.
        if (diffAction == MiguConfig.ACTION_ADD_SONG_TO_COLLECTION) {
            HttpClientManager.addMusicCollection(strings, MiguConfig.REQUEST_COLLECTION_SHEET_ID, proxyMiguCallBack);
        } else if (diffAction == MiguConfig.ACTION_REMOVE_SONG_FROM_COLLECTION) {
            HttpClientManager.cancelMusicCollection(strings, MiguConfig.REQUEST_COLLECTION_SHEET_ID, proxyMiguCallBack);
        }
    }

    /**
     * @desc 获取歌曲详情
     * @params
     **/
    public static void getSongInfo(String songId, IMusicCallBack<SongInfo> musicCallBack) {
        HttpClientManager.findMusicInfoByid(songId, new ProxyMiguCallBack<MusicinfoResult, SongInfo>(musicCallBack) {
            @Override
            public SongInfo transFormData(MusicinfoResult response) {
                // A null response or null music info throws here or inside transTo and is mapped
                // to null, which gives the null-data failure. A duration that Double.valueOf
                // cannot parse is not caught here and reaches the proxy as the transform error.
                try {
                    return TransformTool.transTo(response.getMusicInfo());
                } catch (NullPointerException e) {
                    return null;
                }

            }
        });
    }

}
