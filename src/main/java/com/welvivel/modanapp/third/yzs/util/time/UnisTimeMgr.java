/*
 * Client calls for the note and memo/alarm services on the app server. Each request method first
 * asks UserLoginUtils for a token. On success it wraps the token, a business type, a command and a
 * payload in a BaseRequestHeader, serializes that to JSON and posts it under the caller's tag; on
 * failure it reports through the callback's onError. The tag ties requests to cancelHttpRequest,
 * and results arrive only through the ResponseCallBack, never as a return value.
 */
package com.welvivel.modanapp.third.yzs.util.time;

import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmControlBean;
import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmReminder;
import com.welvivel.modanapp.third.yzs.util.time.bean.ControlParam;
import com.welvivel.modanapp.third.yzs.util.time.bean.NoteInfoBean;
import com.welvivel.modanapp.third.yzs.util.time.bean.TimeManageBean;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseRequestHeader;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.basebean.EffectiveToken;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;

public class UnisTimeMgr {
    private static final String TAG = "UnisChatMgr";

    private UnisTimeMgr() {
    }

    /**
     * Both endpoints are concatenated once, when the class is initialized, so a server URL changed
     * later in UrlConstant is not picked up here.
     */
    private static String NOTE_MANAGER_ADDRESS = UrlConstant.getInstance().getAppServerUrl() + "noteService";

    private static String MEMO_MANAGER_SERVICE = UrlConstant.getInstance().getAppServerUrl() + "unioneAlarmService";

    /**
     * Requests one page of notes; pageNo and pageSize are passed through as strings without any
     * checks.
     */
    public static void getAllNote(final String tag, final String appKey, final String pageNo,
                                  final String pageSize, final ResponseCallBack<BaseResponse<NoteInfoBean>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                ControlParam param = new ControlParam();
                // The device id is read from stored preferences at send time, not supplied by the
                // caller.
                param.setUdid(UniOnePreferenceUtils.getUdid());
                param.setAppkey(appKey);
                param.setPageNo(pageNo);
                param.setPageSize(pageSize);

                EffectiveToken effectiveToken = new EffectiveToken();
                effectiveToken.setToken(token);
                BaseRequestHeader<ControlParam> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setTcl(effectiveToken);
                baseRequestHeader.setBusinessType("noteManager");
                baseRequestHeader.setCommand("getAllNote");
                baseRequestHeader.setData(param);

                String content = JsonTool.toJson(baseRequestHeader);
                HttpUtils.post(tag, NOTE_MANAGER_ADDRESS, null, HttpUtils.MEDIA_TYPE_JSON, content, true, callBack);
            }

            @Override
            public void checkLoginFail(String retInfo) {
                // Because of the null check a caller may omit the callback, in which case a token
                // failure is silently dropped.
                if (callBack != null) {
                    callBack.onError("get token fail ret:" + retInfo);
                }
            }
        });
    }

    /**
     * Queries alarm entries of the given type. It sends the same setMemo command as
     * remoteOperatorAlarm and differs only in operate being "query" and info being a JSON object
     * that holds just the type.
     */
    public static void getAllAlarmData(final String tag, final String type, final ResponseCallBack<BaseResponse<TimeManageBean>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {

                AlarmControlBean alarmControlBean = new AlarmControlBean();
                alarmControlBean.setUdid(UniOnePreferenceUtils.getUdid());
                alarmControlBean.setOperate("query");
                alarmControlBean.setInfo(JsonTool.getJsonObject("type", type));

                EffectiveToken effectiveToken = new EffectiveToken();
                effectiveToken.setToken(token);
                BaseRequestHeader<AlarmControlBean> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("deviceSetting");
                baseRequestHeader.setCommand("setMemo");
                baseRequestHeader.setData(alarmControlBean);
                baseRequestHeader.setTcl(effectiveToken);

                String content = JsonTool.toJson(baseRequestHeader);
                HttpUtils.post(tag, MEMO_MANAGER_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, content, true, callBack);
            }

            @Override
            public void checkLoginFail(String retInfo) {
                if (callBack != null) {
                    callBack.onError("get token fail ret:" + retInfo);
                }

            }
        });
    }

    /**
     * Sends the caller-chosen operate value with the full reminder as info. alarmReminder must not
     * be null, because it is dereferenced inside the token success callback.
     */
    public static void remoteOperatorAlarm(final String tag, final String type, final String operate, final AlarmReminder alarmReminder, final ResponseCallBack<BaseResponse<TimeManageBean>> callBack) {
        UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                // Writes the type into the caller's own reminder object, so the caller sees the
                // changed type once a token has been obtained.
                alarmReminder.setType(type);
                AlarmControlBean alarmControlBean = new AlarmControlBean();
                alarmControlBean.setUdid(UniOnePreferenceUtils.getUdid());
                alarmControlBean.setOperate(operate);
                alarmControlBean.setInfo(alarmReminder);

                EffectiveToken effectiveToken = new EffectiveToken();
                effectiveToken.setToken(token);
                BaseRequestHeader<AlarmControlBean> baseRequestHeader = new BaseRequestHeader<>();
                baseRequestHeader.setBusinessType("deviceSetting");
                baseRequestHeader.setCommand("setMemo");
                baseRequestHeader.setData(alarmControlBean);
                baseRequestHeader.setTcl(effectiveToken);

                String content = JsonTool.toJson(baseRequestHeader);
                HttpUtils.post(tag, MEMO_MANAGER_SERVICE, null, HttpUtils.MEDIA_TYPE_JSON, content, true, callBack);
            }

            @Override
            public void checkLoginFail(String retInfo) {
                if (callBack != null) {
                    callBack.onError("get token fail ret:" + retInfo);
                }
            }
        });
    }

    /**
     * Cancels pending requests started under this tag, so callers must reuse the tag they passed
     * to the request methods.
     */
    public static void cancelHttpRequest(String tag) {
        HttpUtils.cancel(tag);
    }

}
