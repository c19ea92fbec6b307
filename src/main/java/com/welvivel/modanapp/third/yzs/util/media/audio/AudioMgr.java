/*
 * Fetches audio content from the app server: the category list, the albums of a category, an
 * album's details, an album's tracks and the remaining playable tracks. Each public fetch fills a
 * request parameter object that always includes the stored udid, then hands it to httpRequest with
 * a command name. httpRequest gets a login token, wraps the parameters in a BaseRequestHeader of
 * business type "audio", and posts the JSON to one service URL; the reply goes unchanged to the
 * caller's callback. Only the category list is cached: its JSON and a fetch time stamp are kept in
 * preferences and reused for up to seven days.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welvivel.modanapp.third.yzs.bluebooth.ConstUtils;
import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.AlbumInfo;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.Audio;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.AudioAlbum;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.AudioCategory;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.requestParam.AlbumListPullParam;
import com.welvivel.modanapp.third.yzs.util.media.audio.bean.requestParam.AudioListPullParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaControlParam;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaListResponse;
import com.welvivel.modanapp.third.yzs.util.media.control.interf.IAudioCallBack;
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
 * 音频服务接口类
 */

public final class AudioMgr {
    private static final String TAG = "AudioMgr";
    /**
     * Service name appended to the app server URL; every audio command shares this one endpoint,
     * and commands differ only by the command string.
     */
    private static final String AUDIO_SERVICE = "unioneGetFMService";

    // 获取音频分类列表的时间戳与缓存的分类列表  key
    private static final String KEY_AUDIO_CATEGORY_TIME_STAMP = "audioCategoryTimeStamp";
    /**
     * Preference key of the cached category JSON, always read together with the time stamp key.
     * The cache lifetime TIME_INTERVAL is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which stays
     * within int range before it is widened to long.
     */
    private static final String KEY_AUDIO_CATEGORY = "audioCategory";
    // 缓存有效时间,一周更新一次
    private static final long TIME_INTERVAL = 7 * 24 * 60 * 60 * 1000;

    /**
     * 音频分类的请求
     */
    private static void getAudioCategoryList(String tag, ResponseCallBack<BaseResponse<MediaListResponse<List<AudioCategory>>>> back) {
        // Only the udid is set, so the category request carries no paging values or ids.
        MediaControlParam<String> requestParams = new MediaControlParam<String>();
        requestParams.setUdid(UniOnePreferenceUtils.getUdid());
        httpRequest(tag, "getAudioCategoryList", requestParams, back);
    }

    /**
     * 优先从本次缓存中获取音频分类列表数据，如果没有则通过网络获取数据
     */
    public static void getAudioCategoryListWithCache(String tag, final IAudioCallBack<List<AudioCategory>> callback) {
        // Taken once before the request, so the stored time stamp is the time the fetch started
        // rather than when the reply arrived; getLocalCategoryList also compares against this same
        // value.
        final long now = System.currentTimeMillis();
        //判断缓存是否存在，时间戳是否在有效期内， 存在并且有效则取缓存
        List<AudioCategory> categories = getLocalCategoryList(now);
        // A null from getLocalCategoryList means no cache, a stale cache or JSON that failed to
        // parse, and only in that case is the network used.
        if (null == categories || categories.size() < 0) {
            // 请求数据，返回数据存储至本地，返回数据
            getAudioCategoryList(tag, new ResponseCallBack<BaseResponse<MediaListResponse<List<AudioCategory>>>>() {
                @Override
                public void onResponse(BaseResponse<MediaListResponse<List<AudioCategory>>> response) {
                    // With a null callback the reply is discarded, and the cache is not refreshed
                    // either, because the writes sit inside this check.
                    if (callback != null) {
                        // Only a missing response or missing control info counts as a failure; a
                        // null result list is still passed on to the callback.
                        if (response != null && response.getControlInfo() != null) {
                            List<AudioCategory> categories = response.getControlInfo().getResult();
                            // The list is written before the time stamp, and both come from the
                            // same fetch, so a read within seven days finds the matching list.
                            UniOnePreferenceUtils.setStringValue(KEY_AUDIO_CATEGORY, JsonTool.toJson(categories));
                            UniOnePreferenceUtils.setLongValue(KEY_AUDIO_CATEGORY_TIME_STAMP, now);
                            callback.onResponse(categories);
                        } else {
                            callback.onError("empty data error!");
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResponse(categories);
            }
        }
    }

    /**
     * 从本地缓存获取音频分类列表，如果没有就返回null
     *
     * @param now 当前时间戳
     * @return 缓存数据
     */
    private static List<AudioCategory> getLocalCategoryList(long now) {
        // A stored value of 0 is treated as having no time stamp.
        long lastTimeStamp = UniOnePreferenceUtils.getLongValue(KEY_AUDIO_CATEGORY_TIME_STAMP);
        // 如果时间戳不存在或者缓存已过期，则方法返回null，需要网络重新获取
        if (0 == lastTimeStamp || now - lastTimeStamp > TIME_INTERVAL) {
            return null;
        }
        // 否则查看本地是否存在缓存，有则返回，否则返回null
        String localCache = UniOnePreferenceUtils.getStringValue(KEY_AUDIO_CATEGORY);
        // A valid time stamp paired with an empty string still returns null, which forces a fetch.
        if (!TextUtils.isEmpty(localCache)) {
            List<AudioCategory> categories = null;
            try {
                // The TypeToken carries the generic List<AudioCategory> type so that the parsed
                // elements are AudioCategory objects. A JsonSyntaxException is printed and leaves
                // the result null, so unreadable cache text leads to a refetch instead of an
                // error.
                categories = JsonTool.fromJson(localCache, new TypeToken<List<AudioCategory>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return categories;
        }
        return null;
    }

    /**
     * 根据分类Id  获取专辑列表
     *
     * @param pageNo     页码
     * @param pageSize   页大小
     * @param type       专辑类型
     * @param categoryId 分类Id
     * @param tag        请求标记
     */
    public static void getAlbumListByCategoryId(String tag, String pageNo, String pageSize, int type,
                                                String categoryId, ResponseCallBack<BaseResponse<MediaListResponse<List<AudioAlbum>>>> back) {
        // Paging values are passed through as unchecked strings; type is the only int field set
        // here.
        AlbumListPullParam requestParams = new AlbumListPullParam();
        requestParams.setPageNo(pageNo);
        requestParams.setPageSize(pageSize);
        requestParams.setType(type);
        requestParams.setCategoryId(categoryId);
        requestParams.setUdid(UniOnePreferenceUtils.getUdid());
        httpRequest(tag, "getAlbumListByCategoryId", requestParams, back);
    }

    /**
     * 根据专辑Id获取专辑详细信息
     *
     * @param albumId 专辑Id
     * @param tag     请求标记
     */
    public static void getAlbumInfoByAlbumId(String tag, String albumId, ResponseCallBack<BaseResponse<MediaListResponse<AlbumInfo>>> back) {
        AlbumListPullParam requestParams = new AlbumListPullParam();
        requestParams.setAlbumId(albumId);
        // Album details is the only audio request that also sends the app key from ConstUtils.
        requestParams.setAppKey(ConstUtils.APP_KEY);
        requestParams.setUdid(UniOnePreferenceUtils.getUdid());
        httpRequest(tag, "getAlblumInfoByAlbumId", requestParams, back);

    }

    /**
     * 根据专辑Id获取专辑内容
     *
     * @param pageNo   页码
     * @param pageSize 页大小
     * @param albumId  专辑Id
     * @param timeAsc  是否升序
     * @param tag      请求标记
     */
    public static void getAudioListByAlbumId(String tag, String pageNo, String pageSize, String albumId,
                                             String timeAsc, ResponseCallBack<BaseResponse<MediaListResponse<List<Audio>>>> back) {
        AudioListPullParam requestParams = new AudioListPullParam();
        requestParams.setUdid(UniOnePreferenceUtils.getUdid());
        requestParams.setPageNo(pageNo);
        requestParams.setPageSize(pageSize);
        requestParams.setAlbumId(albumId);
        requestParams.setTimeAsc(timeAsc);
        httpRequest(tag, "getAudioListByAlbumId", requestParams, back);
    }

    /**
     * 获取剩余可播放的音频列表
     *
     * @param pageNo   pageNo
     * @param pageSize pageSize
     * @param albumId  albumId
     * @param tag      请求标记
     */
    public static void getRemainAudioList(String tag, String pageNo, String pageSize, String albumId,
                                          ResponseCallBack<BaseResponse<MediaListResponse<Audio>>> back) {
        // Unlike getAudioListByAlbumId, no sort order is sent, and the reply type holds a single
        // Audio rather than a list.
        AudioListPullParam requestParams = new AudioListPullParam();
        requestParams.setPageNo(pageNo);
        requestParams.setPageSize(pageSize);
        requestParams.setAlbumId(albumId);
        requestParams.setUdid(UniOnePreferenceUtils.getUdid());
        httpRequest(tag, "getRemainAudioList", requestParams, back);
    }

    /**
     * S is the type placed in the header's data, and R is the result type the caller expects; R
     * only fixes the callback's type and is never checked here. getToken is called for every
     * request, and nothing is posted unless it succeeds.
     */
    private static <S, R> void httpRequest(final String tag, final String requestCmd, final S requestParam, final ResponseCallBack<BaseResponse<R>> callback) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String tclToken) {
                BaseRequestHeader<S> baseRequestHeader = new BaseRequestHeader<S>();
                baseRequestHeader.setBusinessType("audio");
                baseRequestHeader.setCommand(requestCmd);
                baseRequestHeader.setData(requestParam);
                baseRequestHeader.setTcl(new EffectiveToken(tclToken));
                String url = UrlConstant.getInstance().getAppServerUrl() + AUDIO_SERVICE;
                // The same tag is the value that cancelHttpRequest later passes to
                // HttpUtils.cancel.
                HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(baseRequestHeader), true, callback);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                // A token failure reaches the callback's onError with the login error text; with a
                // null callback it is dropped.
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 取消当前异步操作请求
     */
    public static void cancelHttpRequest(String tag) {
        // Takes the tag that was given to the fetch methods; DeviceCenterUtil calls the same
        // HttpUtils.cancel for its own requests.
        HttpUtils.cancel(tag);
    }

}
