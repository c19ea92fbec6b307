/*
 * Fetches the playable media for one menu item from the launcher server and hands it back through
 * a callback. getAudioUrlById wraps an AudioRequest in a CommonRequest envelope, posts it as JSON
 * under the class's fixed tag, and forwards only responses that carry at least one audio entry.
 * setBaseUrl changes the server address for later calls, and cancelAll works on the same tag.
 */
package com.altemex.sdk.service.utils.kar.menu;

import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.SharedPreferencesHelper;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.model.AudioRequest;
import com.altemex.sdk.service.utils.model.CommonRequest;
import com.altemex.sdk.service.utils.model.Tcl;
import com.altemex.sdk.service.utils.music.ActualAudio;

/**
 * 描述：音频http工具类
 */

public class AudioHttpUtils {
    private static final String TAG = "AudioHttpUtils";

    private AudioHttpUtils() {
    }

    /**
     * Read once when the class loads. The URL is built as baseUrl + "launcher/" + command, so this
     * value needs a trailing slash.
     */
    private static String baseUrl = UrlConstant.getInstance().getKarAppServerUrl();

    /**
     * Sent as the Tcl token on every request, and nothing in this class assigns it.
     */
    private static String accessToken = "";

    public static void setBaseUrl(String baseUrl) {
        AudioHttpUtils.baseUrl = baseUrl;
    }

    public static void getAudioUrlById(long menuId,long audioType, final ResponseCallBack<ActualAudio> callBack) {

        String command = "getVideoById";
        // Only audioType 2 picks getAudioById, and any other value, such as 0 or 1, falls back to
        // getVideoById. The command is also the last path segment of the URL.
        if(audioType == 2){
            command = "getAudioById";
        }


        /*公共参数*/
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBusinessType("launcher");
        commonRequest.setCommand(command);
        commonRequest.setVersion("1.0.0");

        Tcl tcl = new Tcl();
        tcl.setToken(accessToken);
        commonRequest.setTcl(tcl);

        /*业务参数*/
        AudioRequest audioRequest = new AudioRequest();
        audioRequest.setId(menuId);
        audioRequest.setDeviceId(SharedPreferencesHelper.getInstance().getStringValue(MenuHttpUtils.DEVICE_ID,""));
        audioRequest.setUserId(SharedPreferencesHelper.getInstance().getStringValue(MenuHttpUtils.USER_ID,""));
        commonRequest.setData(audioRequest);

        String url = baseUrl + "launcher/" + command;
        // Because the tag is fixed, each new call cancels under the same tag that an earlier call
        // from this class used.
        HttpUtils.cancel(TAG);
        HttpUtils.post(TAG, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(commonRequest),
                true, new ResponseCallBack<ActualAudio>() {
                    @Override
                    public void onResponse(ActualAudio actualAudio) {
                        // A null body or an empty audio list is reported as an error, so callers
                        // reach onResponse only when there is at least one entry.
                        if (actualAudio != null && actualAudio.getAudioList() != null && actualAudio.getAudioList().size() > 0) {
                            callBack.onResponse(actualAudio);
                        } else {
                            callBack.onError("actualAudio is invalid");
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                });
    }

    public static void cancelAll() {
        HttpUtils.cancel(TAG);
    }


}
