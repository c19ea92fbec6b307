/*
 * Sends the user-profile requests (avatar upload, profile update and profile fetch) and keeps a
 * local JSON copy of the profile in preferences. Each request method first calls
 * UserLoginUtils.getToken(false, ...). Only in the success callback does it wrap a payload in a
 * BaseRequestHeader with business type userProfile, a command and the token, stamp the stored UDID
 * from UniOnePreferenceUtils, and post the JSON to the app server base URL plus a service path. A
 * token failure goes to the caller's onError instead, when a callback was given. Requests are
 * posted under a caller-chosen tag that cancelHttpRequest can later pass to HttpUtils.cancel.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import android.os.Environment;

import com.welvivel.modanapp.third.yzs.bluebooth.bean.UploadImgInfo;
import com.welvivel.modanapp.third.yzs.bluebooth.bean.UserInfoModInfo;
import com.welvivel.modanapp.third.yzs.bluebooth.bean.UserProfile;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseRequestHeader;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.basebean.EffectiveToken;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

import java.io.File;

/**
 * 用户中心相关的
 */

public class UserCenterUtils {

    /**
     * Suffix appended to the stored phone number to build the avatar cache file name in
     * getHeadIconCachePath.
     */
    private static final String HEAD_ICON_CACHE_PATH = "_headImgCache.png";

    private static final String BUSINESS_TYPE = "userProfile";
    private static final String COMMAND_UPLOAD_AVATAR = "uploadAvatar";
    private static final String COMMAND_UPDATE_USER_PROFILE = "updateUserProfile";
    private static final String COMMAND_GET_USER_PROFILE = "getUserProfile";

    /**
     * Path segments appended to getAppServerUrl(). Profile update and profile fetch share the
     * first one, and avatar upload uses the second.
     */
    private static String USER_PROFILE = "unioneUserProfileService";
    private static String UPLOAD_URL = "unioneUserProfileUpload";

    /**
     * 上传用户头像
     *
     * @param tag:网络请求的TAG
     * @param key:上传文件对应的参数名
     */
    public static void uploadHeadImg(final String tag, final String key, final File file, final ResponseCallBack<BaseResponse<UploadImgInfo>> callBack) {
        // Nothing is posted until the token callback fires, so the request is asynchronous even
        // before HTTP starts.
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<UploadImgInfo> requestHeader = new BaseRequestHeader<>();
                requestHeader.setBusinessType(BUSINESS_TYPE);
                requestHeader.setCommand(COMMAND_UPLOAD_AVATAR);
                UploadImgInfo info = new UploadImgInfo();
                info.setUdid(UniOnePreferenceUtils.getUdid());
                requestHeader.setData(info);
                requestHeader.setTcl(new EffectiveToken(token));
                String url = UrlConstant.getInstance().getAppServerUrl() + UPLOAD_URL;
                // The file goes out under the caller's parameter name key, with the JSON header as
                // the accompanying body.
                HttpUtils.post(tag, url, null, key, file, JsonTool.toJson(requestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorMsg);
                }
            }
        });
    }

    /**
     * Overwrites the udid on the caller's own userProfile object before serialising it, so that
     * object keeps the stored UDID after the call.
     */
    public static void updateUserProfile(final String tag, final UserProfile userProfile, final ResponseCallBack<BaseResponse<UserInfoModInfo>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<UserProfile> requestHeader = new BaseRequestHeader<>();
                requestHeader.setBusinessType(BUSINESS_TYPE);
                requestHeader.setCommand(COMMAND_UPDATE_USER_PROFILE);
                userProfile.setUdid(UniOnePreferenceUtils.getUdid());
                requestHeader.setData(userProfile);
                requestHeader.setTcl(new EffectiveToken(token));
                String url = UrlConstant.getInstance().getAppServerUrl() + USER_PROFILE;
                // Same post shape as the upload, but with HttpUtils.MEDIA_TYPE_JSON in place of a
                // file parameter name and no file.
                HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(requestHeader), true, callBack);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param tag:网络请求的TAG
     * @param callback                        回调
     */
    public static void getUserInfo(final String tag, final ResponseCallBack<BaseResponse<UserInfoModInfo>> callback) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                BaseRequestHeader<UserInfoModInfo> requestHeader = new BaseRequestHeader<>();
                requestHeader.setBusinessType(BUSINESS_TYPE);
                requestHeader.setCommand(COMMAND_GET_USER_PROFILE);
                UserInfoModInfo userInfoModInfo = new UserInfoModInfo();
                // On this bean the stored UDID goes in through setTdid.
                userInfoModInfo.setTdid(UniOnePreferenceUtils.getUdid());
                requestHeader.setData(userInfoModInfo);
                requestHeader.setTcl(new EffectiveToken(token));
                String url = UrlConstant.getInstance().getAppServerUrl() + USER_PROFILE;
                HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(requestHeader), true, callback);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * A null profile is handed to setUserProfileInfo as a null string instead of being serialised.
     */
    public static void cacheUserInfo(UserProfile userProfile) {
        if (userProfile != null) {
            UniOnePreferenceUtils.setUserProfileInfo(JsonTool.toJson(userProfile));
        } else {
            UniOnePreferenceUtils.setUserProfileInfo(null);
        }
    }

    /**
     * Returns null only when the stored string is null. Because getStringValue defaults to "", a
     * never-written key reaches JsonTool.fromJson as an empty string, and what callers get then
     * depends on that parser.
     */
    public static UserProfile getCacheUserInfo() {
        UserProfile userProfile = null;
        String info = UniOnePreferenceUtils.getUserProfileInfo();
        if (info != null) {
            userProfile = JsonTool.fromJson(info, UserProfile.class);
        }
        return userProfile;
    }

    /**
     * 获取用户头像缓存图片的本地保存地址
     */
    public static String getHeadIconCachePath() {
        // With phone number 12345 stored, this yields the external storage root followed by
        // "/12345_headImgCache.png". With no phone stored, the name is just "_headImgCache.png" in
        // that root.
        return Environment.getExternalStorageDirectory() + "/" + UniOnePreferenceUtils.getPhoneNum() + HEAD_ICON_CACHE_PATH;
    }

    /**
     * 取消网络请求
     *
     * @param tag 网络请求的TAG
     */
    public static void cancelHttpRequest(String tag) {
        // Requests are matched by the tag given when they were posted. For example, YzsConUtil
        // uses "YZS_UserCenter" for the profile fetch.
        HttpUtils.cancel(tag);
    }

}
