/*
 * Adapts the generic media player base to music items of type SongInfo. It turns songs into
 * MediaStatusInfo objects for the UI and fills in missing cover and metadata by requesting song
 * info by id. It sends control, list-upload, list-fetch and collect requests through UnisMediaMgr.
 * A single eagerly created instance is shared through getInstance. Collect and uncollect results
 * are reported through the callback that is passed in. The cached collect list in MediaPlayDataMgr
 * changes only after the server reports success.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.CheckUtils;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListResponse;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.IMusicCallBack;
import com.welvivel.modanapp.third.yzs.util.media.music.MiguMusicMgr;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicCancelCollectInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicCollectInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerImp extends AbsMediaPlayer<SongInfo> {

    private static final String TAG = "MusicPlayerImp";


    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static MusicPlayerImp instance = new MusicPlayerImp();

    public static MusicPlayerImp getInstance() {
        return instance;
    }

    // =========================================数据获取－设置部分begin===================================


    @Override
    public void completeMediaStatusInfo(final MediaStatusInfo statusInfo, final PlayInfoCallBack callBack) {
        // A non-empty cover URL counts as complete data, so the method returns without a request
        // and without calling callBack.
        if (!TextUtils.isEmpty(statusInfo.getImgUrl())) {
            return;
        }
        // 封面为空时按id请求歌曲信息补全数据
        MiguMusicMgr.getSongInfo(statusInfo.getAudioId(), new IMusicCallBack<SongInfo>() {
            @Override
            public void onSuccess(SongInfo result) {
                // Overwrites the passed object in place, including its audio id, so holders of the
                // same reference see the new values before onInfoBack fires.
                statusInfo.setUrl(result.getUrl());
                statusInfo.setImgUrl(result.getImgUrl());
                statusInfo.setArtist(result.getArtist());
                statusInfo.setTitle(result.getTitle());
                statusInfo.setAudioId(result.getId());
                if (callBack != null) {
                    callBack.onInfoBack(statusInfo);
                }
            }

            // On failure statusInfo is left unchanged and callBack is not called.
            @Override
            public void onFail(String errorcode, String error) {

            }
        });
    }

    @Override
    public MediaStatusInfo getMediaStatusInfo(SongInfo allInfo) {

        // Builds a fresh object with id, title, cover and artist and tags it with data type music;
        // the play URL is not copied.
        MediaStatusInfo mediaStatusInfo = new MediaStatusInfo();
        mediaStatusInfo.setAudioId(allInfo.getId());
        mediaStatusInfo.setTitle(allInfo.getTitle());
        mediaStatusInfo.setImgUrl(allInfo.getImgUrl());
        mediaStatusInfo.setArtist(allInfo.getArtist());
        mediaStatusInfo.setDataType("music");
        return mediaStatusInfo;
    }



    /**
     * 用selectedPlay指令切换到当前列表中的指定歌曲播放
     */
    @Override
    public void changePlayDataSource(SongInfo info) {
        LogMgr.d(TAG, "changePlayDataSource info:" + info);
        // Carries only the device udid, the song id and the selectedPlay command; no local state
        // is changed here.
        MediaControlParam<Object> mediaControlParam = new MediaControlParam<>();
        mediaControlParam.setUdid(UniOnePreferenceUtils.getUdid());
        mediaControlParam.setAudioId(info.getId());
        //selectedPlay:当前列表中特定元素播放
        mediaControlParam.setControlCmd("selectedPlay");
        // 发送控制指令切换数据源
        sendMusicControlCommand(mediaControlParam);
    }

    @Override
    public void uploadList(List<SongInfo> allInfos, ResponseCallBack<BaseResponse> callBack) {
        LogMgr.d(TAG, "songInfos:" + JsonTool.toJson(allInfos));
        // Uploads the list with the fixed type music and a fixed source tag.
        UnisMediaMgr.uploadMediaList("music", "migu", allInfos, callBack);
    }

    @Override
    public MediaStatusInfo changeUiInfo(SongInfo SongInfo) {
        MediaStatusInfo mediaStatusInfo = new MediaStatusInfo();
        mediaStatusInfo.setAudioId(SongInfo.getId());
        // Prefers the HD cover and falls back to the normal one when the HD URL is empty; for
        // example, an empty HD URL with a normal URL set gives the normal URL. Unlike
        // getMediaStatusInfo, no data type is set.
        if (TextUtils.isEmpty(SongInfo.getHdImgUrl())) {
            mediaStatusInfo.setImgUrl(SongInfo.getImgUrl());
        } else {
            mediaStatusInfo.setImgUrl(SongInfo.getHdImgUrl());
        }
        mediaStatusInfo.setTitle(SongInfo.getTitle());
        mediaStatusInfo.setArtist(SongInfo.getArtist());


        return mediaStatusInfo;
    }

    @Override
    public void setInfoSelected(SongInfo info, boolean isSelected) {
        // SongInfo stores selection as an int flag: 1 for selected, 0 otherwise.
        if (isSelected) {
            info.setSelected(1);
        } else {
            info.setSelected(0);
        }
    }

    @Override
    public int getCurrentPositionFromList(List<SongInfo> allInfos) {
        // Returns the index of the first selected song, or 0 for an empty list or when nothing is
        // selected. For example, flags [0,1,1] give 1 and flags [0,0] give 0, so a result of 0
        // does not prove the first song is selected.
        if (CheckUtils.isEmptyList(allInfos)) {
            return 0;
        } else {
            for (int i = 0; i < allInfos.size(); i++) {
                if (allInfos.get(i).isSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }


//=========================================数据获取－设置部分end===========================================================

    // ========================与交互界面相关-begin=========================

    @Override
    public void operationWithCollection(final MediaStatusInfo mediaStatusInfo, final CollectionCallBack callBack) {
        // The current flag decides the direction: a collected item gets a cancel request,
        // otherwise a collect request. Both requests use list id 1.
        if (mediaStatusInfo.isCollected()) {
            // 要取消收藏
            List<MusicCancelCollectInfo> cancelCollectInfos = new ArrayList<>();
            MusicCancelCollectInfo info = new MusicCancelCollectInfo();
            info.setListId(1);
            info.setId(mediaStatusInfo.getAudioId());
            cancelCollectInfos.add(info);
            UnisMediaMgr.musicCancelCollect(cancelCollectInfos, new ResponseCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    LogMgr.d(TAG, "getCurrentList success:" + JsonTool.toJson(response));
                    if (callBack != null) {
                        // The first argument is the inverse of the collect flag at response time,
                        // which is the state that was asked for. It is passed whether or not the
                        // request succeeded, and the second argument tells which.
                        callBack.onCollectionBack(!mediaStatusInfo.isCollected(), response.isSuccessResponse());
                    }
                    // The cache changes only on success, after the callback has already run.
                    if (response.isSuccessResponse()) {
                        // 如果请求操作成功，那么从缓存中移除该条数据
                        MediaPlayDataMgr.removeItemFromCollectList(mediaStatusInfo.getAudioId());
                    }
                }

                @Override
                public void onError(String msg) {
                    LogMgr.d(TAG, "getCurrentList fail:" + msg);
                    if (callBack != null) {
                        // Errors report failure with the same requested state and leave the cache
                        // untouched.
                        callBack.onCollectionBack(!mediaStatusInfo.isCollected(), false);
                    }
                }
            });

        } else {
            // 要收藏
            List<MusicCollectInfo> collectInfos = new ArrayList<>();
            // Final so the response callback can add this same object to the cache; it copies id,
            // artist, title and cover from the status info.
            final MusicCollectInfo collectInfo = new MusicCollectInfo();
            collectInfo.setListId(1);
            collectInfo.setId(mediaStatusInfo.getAudioId());
            collectInfo.setArtist(mediaStatusInfo.getArtist());
            collectInfo.setTitle(mediaStatusInfo.getTitle());
            collectInfo.setImgUrl(mediaStatusInfo.getImgUrl());
            collectInfos.add(collectInfo);
            UnisMediaMgr.musicCollectControl(collectInfos, new ResponseCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    LogMgr.d(TAG, "getCurrentList success:" + JsonTool.toJson(response));
                    if (callBack != null) {
                        callBack.onCollectionBack(!mediaStatusInfo.isCollected(), response.isSuccessResponse());
                    }
                    // Added only on success; because addItemCollectList does no duplicate check,
                    // collecting the same id twice leaves two entries.
                    if (response.isSuccessResponse()) {
                        // 如果请求成功，就把该条收藏信息add进缓存
                        MediaPlayDataMgr.addItemCollectList(collectInfo);
                    }
                }

                @Override
                public void onError(String msg) {
                    LogMgr.d(TAG, "getCurrentList fail:" + msg);
                    if (callBack != null) {
                        callBack.onCollectionBack(!mediaStatusInfo.isCollected(), false);
                    }
                }
            });
        }
    }

    @Override
    public boolean isSame(String oldId, SongInfo info) {
        // Compares ids for plain equality; oldId must not be null, or equals throws.
        return oldId.equals(info.getId());
    }

    // ========================与交互界面相关-end     =========================

    @Override
    public void getCurrentList(final ListUpdateCallBack callBack) {
        // Fetches the current list with argument 1. callBack fires only when the response holds a
        // non-empty song list, so empty or missing results and errors produce no callback at all.
        UnisMediaMgr.getCurrentList(1, new ResponseCallBack<BaseResponse<MediaListResponse<List<SongInfo>>>>() {
            @Override
            public void onResponse(BaseResponse<MediaListResponse<List<SongInfo>>> response) {
                LogMgr.d(TAG, "getCurrentList success:" + JsonTool.toJson(response));

                if (response.getControlInfo() != null) {

                    MediaListResponse<List<SongInfo>> mediaListResponse = response.getControlInfo();
                    if (mediaListResponse != null && mediaListResponse.getResult() != null) {

                        List<SongInfo> songInfos = mediaListResponse.getResult();
                        if (songInfos != null && songInfos.size() > 0 && callBack != null) {
                            callBack.onListUpdate(songInfos);
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {
                // Errors are only logged and the caller is never notified.
                LogMgr.d(TAG, "getCurrentList fail:" + msg);
            }
        });
    }

    @Override
    public String getTitle(SongInfo info) {
        return info.getTitle();
    }

    @Override
    public String getArtist(SongInfo info) {
        return info.getArtist();
    }
}
