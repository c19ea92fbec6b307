/*
 * Requests launcher menus, album track pages and menu actions from the server, each as a POST of a
 * JSON CommonRequest envelope. Each public method fills the same envelope fields (business type,
 * command, version, Tcl token) and adds a body with the menu id plus the device and user ids read
 * from shared preferences. It then cancels the caller's tag and posts to baseUrl + "launcher/" +
 * command. Wrapping callbacks turn missing or empty results into onError, so the caller's
 * onResponse only sees usable data. AudioHttpUtils also reads the USER_ID and DEVICE_ID keys.
 */
package com.altemex.sdk.service.utils.kar.menu;

import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.SharedPreferencesHelper;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.model.ActionResponse;
import com.altemex.sdk.service.utils.model.AlbumDetailRequest;
import com.altemex.sdk.service.utils.model.AlbumDetailResponse;
import com.altemex.sdk.service.utils.model.CommonRequest;
import com.altemex.sdk.service.utils.model.MenuRequest;
import com.altemex.sdk.service.utils.model.MenuResponse;
import com.altemex.sdk.service.utils.model.Tcl;

/**
 * 描述：菜单http工具类
 */

public class MenuHttpUtils {
    private static final String TAG = "MenuHttpUtils";
    /**
     * These are shared-preferences keys. A missing value is sent as an empty string in every
     * request body.
     */
    public static final String USER_ID = "user_id";
    public static final String DEVICE_ID = "device_id";

    private MenuHttpUtils() {
    }

    /**
     * Evaluated at class load, with GET_MENUS_URL appended right after it. For a base ending in a
     * slash and command X, the path ends in launcher/X.
     */
    private static String baseUrl = UrlConstant.getInstance().getKarAppServerUrl();
    private static final String GET_MENUS_URL = "launcher/";

    /**
     * Sent as the Tcl token on every request, and no code in this class assigns it.
     */
    private static String accessToken = "";

    /**
     * This only affects requests built after the call, because each method reads baseUrl when it
     * assembles the URL.
     */
    public static void setBaseUrl(String baseUrl) {
        MenuHttpUtils.baseUrl = baseUrl;
    }

    /**
     * 请求以tag标记，发起前先取消同一tag的请求
     * */
    public static void getMenusData(String tag,String command,long menuId, final ResponseCallBack<MenuResponse> callBack) {
        /*公共参数*/
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBusinessType("launcher");
        commonRequest.setCommand(command);
        commonRequest.setVersion("1.0.0");

        Tcl tcl = new Tcl();
        tcl.setToken(accessToken);
        commonRequest.setTcl(tcl);

        /*业务参数*/
        MenuRequest menuRequest = new MenuRequest();
        menuRequest.setMenuId(menuId);
        menuRequest.setDeviceId(SharedPreferencesHelper.getInstance().getStringValue(DEVICE_ID,""));
        menuRequest.setUserId(SharedPreferencesHelper.getInstance().getStringValue(USER_ID,""));
        commonRequest.setData(menuRequest);

        String url = baseUrl + GET_MENUS_URL + command;
        // The caller-chosen tag scopes cancellation. Reusing one tag for successive menu loads
        // cancels under that tag before each post, while distinct tags leave other requests alone.
        HttpUtils.cancel(tag);
        HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(commonRequest),
                true, new ResponseCallBack<MenuResponse>() {
                    @Override
                    public void onResponse(MenuResponse menuResponse) {
                        // Success needs a non-null menu list with at least one entry. An empty
                        // menu arrives as onError with "result is invalid".
                        if (menuResponse != null && menuResponse.getMenuList() != null && menuResponse.getMenuList().size() > 0) {
                            callBack.onResponse(menuResponse);
                        } else {
                            callBack.onError("result is invalid");
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                });
    }

    /**
     * 获取专辑下的音频集合
     * */
    public static void getAlbumDetailData(String tag,String command,long menuId,int pageNo, final ResponseCallBack<AlbumDetailResponse> callBack) {
        /*公共参数*/
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBusinessType("launcher");
        commonRequest.setCommand(command);
        commonRequest.setVersion("1.0.0");

        Tcl tcl = new Tcl();
        tcl.setToken(accessToken);
        commonRequest.setTcl(tcl);

        /*业务参数*/
        AlbumDetailRequest albumDetailRequest = new AlbumDetailRequest();
        albumDetailRequest.setMenuId(menuId);
        albumDetailRequest.setDeviceId(SharedPreferencesHelper.getInstance().getStringValue(DEVICE_ID,""));
        albumDetailRequest.setUserId(SharedPreferencesHelper.getInstance().getStringValue(USER_ID,""));
        // pageNo is passed through as given, with no range check in this method.
        albumDetailRequest.setPageNo(pageNo);
        commonRequest.setData(albumDetailRequest);

        String url = baseUrl + GET_MENUS_URL + command;
        HttpUtils.cancel(tag);
        HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(commonRequest),
                true, new ResponseCallBack<AlbumDetailResponse>() {
                    @Override
                    public void onResponse(AlbumDetailResponse albumDetailResponse) {
                        // This applies the same emptiness rule to the audio list, so a page with
                        // zero tracks is reported as an error, not as an empty result.
                        if (albumDetailResponse != null && albumDetailResponse.getAudioList() != null && albumDetailResponse.getAudioList().size() > 0) {
                            callBack.onResponse(albumDetailResponse);
                        } else {
                            callBack.onError("result is invalid");
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                });
    }

    /**
     * 获取action动作
     * */
    public static void getActionName(String tag,String command,long menuId,final ResponseCallBack<ActionResponse> callBack) {
        /*公共参数*/
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBusinessType("launcher");
        commonRequest.setCommand(command);
        commonRequest.setVersion("1.0.0");

        Tcl tcl = new Tcl();
        tcl.setToken(accessToken);
        commonRequest.setTcl(tcl);

        /*业务参数*/
        MenuRequest menuRequest = new MenuRequest();
        menuRequest.setMenuId(menuId);
        menuRequest.setDeviceId(SharedPreferencesHelper.getInstance().getStringValue(DEVICE_ID,""));
        menuRequest.setUserId(SharedPreferencesHelper.getInstance().getStringValue(USER_ID,""));
        commonRequest.setData(menuRequest);

        String url = baseUrl + GET_MENUS_URL + command;
        HttpUtils.cancel(tag);
        HttpUtils.post(tag, url, null, HttpUtils.MEDIA_TYPE_JSON, JsonTool.toJson(commonRequest),
                true, new ResponseCallBack<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse actionResponse) {
                        // Here validity is the server's errorCode, not a list. Code 0 passes the
                        // response on, and any other code or a null body becomes onError.
                        if (actionResponse != null && actionResponse.getErrorCode() == 0) {
                            callBack.onResponse(actionResponse);
                        } else {
                            callBack.onError("result is invalid");
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        // Transport errors pass the HttpUtils message through unchanged. Callers
                        // can tell them apart from the "result is invalid" case only by the text.
                        callBack.onError(errorInfo);
                    }
                });
    }


}
