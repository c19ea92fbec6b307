/*
 * Sends media requests to the app server: uploading and fetching the current playing list, reading
 * playback status, changing play state, fetching hot or per-artist music lists, and adding,
 * removing and listing collected items. Each request method first asks UserLoginUtils for a token.
 * Only inside the success callback does it build a parameter bean, wrap it in a BaseRequestHeader
 * with a business type, a command name and an EffectiveToken, serialize it with JsonTool and post
 * it through HttpUtils. Most commands share the AUDIO_SERVICE endpoint and differ only in the
 * command field, while the hot and per-artist music calls use their own URLs.
 */
package com.welvivel.modanapp.third.yzs.util.media.control;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaCollectListPullParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaCollectListUpParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaCollectStateParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListPullParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListResponse;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListUpParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicCancelCollectInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicCollectInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.MusicHotParam;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseRequestHeader;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.basebean.EffectiveToken;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.util.List;

/**
 * All members are static, so requests share the class-level URLs and TAG rather than any
 * per-instance state.
 */
public class UnisMediaMgr {

    /**
     * Every post in this class passes this tag to HttpUtils, and cancelMediaHttp passes the same
     * tag to HttpUtils.cancel.
     */
    private static final String TAG = UnisMediaMgr.class.getSimpleName();

    // 音频服务地址
    private static String AUDIO_SERVICE = UrlConstant.getInstance().getAppServerUrl()
            + "unioneAudioService";

    // 获取热门音乐列表
    private static String MUSIC_GET_HOT_MUSIC_LIST = UrlConstant.getInstance().getAppServerUrl()
            + "music/getHotMusicList";

    /**
     * This field and the two URLs above it are built by string concatenation when the class is
     * first initialized. Each is therefore fixed to the server URL UrlConstant returned at that
     * moment, and a later change to that server URL does not update them.
     */
    private static String MUSIC_GET_HOT_SINGER_MUSIC_LIST = UrlConstant.getInstance().getAppServerUrl()
            + "music/getMusicListByArtist";


    /**
     * Private so the class cannot be instantiated; callers use only the static methods.
     */
    private UnisMediaMgr() {
    }

    /**
     * 按歌手获取音乐列表
     */
    public static <T> void getMusicListByArtist(final String artist, final String source, final String limit, final String appkey,
                                                final ResponseCallBack<BaseResponse<MediaListResponse<T>>> callBack) {
        // The request is built inside the token callback, so udid and token are read when the
        // callback runs, not when this method is called. A login failure skips the HTTP call
        // entirely and reports through onError instead.
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                // Unlike getHotMusicList, this request carries the device udid and an artist. The
                // limit travels as a String exactly as the caller supplied it.
                MusicHotParam musicHotParam = new MusicHotParam();
                musicHotParam.setUdid(UniOnePreferenceUtils.getUdid());
                musicHotParam.setArtist(artist);
                musicHotParam.setLimit(limit);
                musicHotParam.setSource(source);
                musicHotParam.setAppkey(appkey);
                BaseRequestHeader<MusicHotParam> baseRequestHeader = new BaseRequestHeader<>();
                // This call posts to the per-artist URL, not AUDIO_SERVICE, and labels its
                // business type "music" rather than "audio".
                String url = MUSIC_GET_HOT_SINGER_MUSIC_LIST;
                baseRequestHeader.setBusinessType("music");
                baseRequestHeader.setCommand("getMusicListByArtist");
                baseRequestHeader.setData(musicHotParam);
                // The token from the login callback goes into the header's tcl field; every
                // request in this class attaches it the same way.
                baseRequestHeader.setTcl(new EffectiveToken(token));
                // The callback's generic type T only shapes how the caller reads the response;
                // nothing in the request body depends on T.
                HttpUtils.post(TAG, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson
                        (baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                // The null check protects only this failure path; on success the callback is
                // handed to HttpUtils.post unchanged.
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    /**
     * The dateType parameter is stored as the request's data type. The list is attached by
     * reference and serialized when the post is made, so changes a caller makes to it before the
     * token callback runs end up in the body.
     */
    public static <T> void uploadMediaList(final String dateType, final String dataSource, final List<T> list,
                                           final ResponseCallBack<BaseResponse> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                MediaListUpParam<T> mediaListUpParam = new MediaListUpParam<>();
                mediaListUpParam.setUdid(UniOnePreferenceUtils.getUdid());
                // The device type is fixed to "app" for every upload, whatever the caller's data
                // type and source are.
                mediaListUpParam.setDeviceType("app");
                mediaListUpParam.setDataType(dateType);
                mediaListUpParam.setDataSource(dataSource);
                mediaListUpParam.setList(list);
                // The header is declared with the raw MediaListUpParam type, so the element type T
                // is not checked at this point.
                BaseRequestHeader<MediaListUpParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("uploadAudioList");
                baseRequestHeader.setData(mediaListUpParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);

            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Fetches one page of the current playing list; startIndex is forwarded unchanged and the page
     * size is fixed.
     */
    public static <T> void getCurrentList(final int startIndex, final ResponseCallBack<BaseResponse<MediaListResponse<List<T>>>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaListPullParam> baseRequestHeader = new BaseRequestHeader<>();
                MediaListPullParam mediaListPullParam = new MediaListPullParam();
                mediaListPullParam.setStartIndex(startIndex);
                // Page size is hard-coded to 50, so callers cannot request a larger or smaller
                // page through this method.
                mediaListPullParam.setPageSize(50);
                mediaListPullParam.setUdid(UniOnePreferenceUtils.getUdid());
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("getCurrentAudioList");
                baseRequestHeader.setData(mediaListPullParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Reads playback status by sending a MediaControlParam that carries only the udid.
     */
    public static void getMediaStatusInfo(final ResponseCallBack<BaseResponse<MediaStatusInfo>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaControlParam> baseRequestHeader = new BaseRequestHeader<>();
                // A fresh bean is created here, unlike mediaControl, which fills in the caller's
                // own bean.
                MediaControlParam mediaControlParam = new MediaControlParam();
                mediaControlParam.setUdid(UniOnePreferenceUtils.getUdid());
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("getAudioStatus");
                baseRequestHeader.setData(mediaControlParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Fetches a ranked music list for the given rank type, source, limit and app key.
     */
    public static <T> void getHotMusicList(final String rankType, final String source, final String limit, final String appKey, final ResponseCallBack<BaseResponse<MediaListResponse<T>>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MusicHotParam> baseRequestHeader = new BaseRequestHeader<>();
                // No udid is set here, so this request identifies the caller only through the
                // token.
                MusicHotParam musicHotParam = new MusicHotParam();
                musicHotParam.setRankType(rankType);
                musicHotParam.setSource(source);
                musicHotParam.setLimit(limit);
                musicHotParam.setAppkey(appKey);
                // Business type is "audio" even though the URL is the dedicated hot-music
                // endpoint.
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("getHotMusicList");
                baseRequestHeader.setData(musicHotParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, MUSIC_GET_HOT_MUSIC_LIST, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Sends a play-state change described by the caller's MediaControlParam under the
     * "changePlayState" command.
     */
    public static void mediaControl(final MediaControlParam mediaControlParam, final ResponseCallBack<BaseResponse> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaControlParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("changePlayState");
                // The udid is written into the caller's own object, so the passed bean stays
                // modified after the call.
                mediaControlParam.setUdid(UniOnePreferenceUtils.getUdid());
                baseRequestHeader.setData(mediaControlParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    /**
     * Marks the given items as collected under the "collectAudio" command.
     */
    public static void musicCollectControl(final List<MusicCollectInfo> data, final ResponseCallBack<BaseResponse> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaListUpParam<MusicCollectInfo>> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("collectAudio");
                // The device type, data type and data source are fixed constants here, so these
                // arguments cannot be changed by the caller.
                MediaListUpParam<MusicCollectInfo> mediaListUpParam = new MediaListUpParam<>();
                mediaListUpParam.setUdid(UniOnePreferenceUtils.getUdid());
                mediaListUpParam.setDeviceType("app");
                mediaListUpParam.setDataType("music");
                mediaListUpParam.setDataSource("migu");
                // The caller's list is attached directly rather than copied.
                mediaListUpParam.setList(data);
                baseRequestHeader.setData(mediaListUpParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    /**
     * Same envelope as musicCollectControl with the same fixed device type, data type and data
     * source, but it sends cancel items under the "cancelCollectAudio" command.
     */
    public static void musicCancelCollect(final List<MusicCancelCollectInfo> data, final ResponseCallBack<BaseResponse> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaListUpParam<MusicCancelCollectInfo>> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("cancelCollectAudio");
                MediaListUpParam<MusicCancelCollectInfo> mediaListUpParam = new MediaListUpParam<>();
                mediaListUpParam.setUdid(UniOnePreferenceUtils.getUdid());
                mediaListUpParam.setDeviceType("app");
                mediaListUpParam.setDataType("music");
                mediaListUpParam.setDataSource("migu");
                mediaListUpParam.setList(data);
                baseRequestHeader.setData(mediaListUpParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    /**
     * Clears a whole collection identified by listId rather than by a list of items.
     */
    public static void musicCancelAllCollect(final int listId, final ResponseCallBack<BaseResponse> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaCollectListUpParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("cancelAllCollectAudio");
                // A list-id bean replaces the item-list bean used by the two per-item collect
                // methods; the fixed device type, data type and data source stay the same.
                MediaCollectListUpParam mediaListUpParam = new MediaCollectListUpParam();
                mediaListUpParam.setUdid(UniOnePreferenceUtils.getUdid());
                mediaListUpParam.setDeviceType("app");
                mediaListUpParam.setDataType("music");
                mediaListUpParam.setDataSource("migu");
                mediaListUpParam.setListId(listId);
                baseRequestHeader.setData(mediaListUpParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Asks whether the item with the given id is collected. The same bean type serves as the
     * request data here and as the response type of the callback.
     */
    public static void getCollectState(final String id, final ResponseCallBack<BaseResponse<MediaCollectStateParam>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaCollectStateParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("getAudioCollectedStatus");
                // Carries the same fixed device type, data type and data source as the other
                // collect calls, plus the item id.
                MediaCollectStateParam mediaCollectStateParam = new MediaCollectStateParam();
                mediaCollectStateParam.setUdid(UniOnePreferenceUtils.getUdid());
                mediaCollectStateParam.setDeviceType("app");
                mediaCollectStateParam.setDataType("music");
                mediaCollectStateParam.setDataSource("migu");
                mediaCollectStateParam.setId(id);
                baseRequestHeader.setData(mediaCollectStateParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    /**
     * Fetches the collected items of the given list.
     */
    public static <T> void getCollectList(final int listId, final ResponseCallBack<BaseResponse<MediaListResponse<List<T>>>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<MediaCollectListPullParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand("getAudioCollectedList");
                MediaCollectListPullParam mediaCollectListPullParam = new MediaCollectListPullParam();
                mediaCollectListPullParam.setUdid(UniOnePreferenceUtils.getUdid());
                mediaCollectListPullParam.setDeviceType("app");
                mediaCollectListPullParam.setDataType("music");
                mediaCollectListPullParam.setDataSource("migu");
                mediaCollectListPullParam.setListId(listId);
                // Start index and page size are both fixed at 0 here; unlike getCurrentList,
                // callers cannot choose either one.
                mediaCollectListPullParam.setStartIndex(0);
                mediaCollectListPullParam.setPageSize(0);
                baseRequestHeader.setData(mediaCollectListPullParam);
                baseRequestHeader.setTcl(new EffectiveToken(token));
                // The response is read into MediaListResponse of a List of T, matching the shape
                // getCurrentList uses.
                HttpUtils.post(TAG, AUDIO_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }


    /**
     * Passes the class TAG that every request above uses, so it targets requests made through this
     * class.
     */
    public static void cancelMediaHttp() {
        HttpUtils.cancel(TAG);
    }
}
