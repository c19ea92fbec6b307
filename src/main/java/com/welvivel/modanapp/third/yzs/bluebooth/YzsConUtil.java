/*
 * Runs the device-account flow: it fetches login credentials from the app's own server, logs in to
 * the SDK account, sends Wi-Fi details to a device over Bluetooth and binds it, then loads the
 * profile, the bound-device list and the MQTT connection. getYzsInfo replaces the static phone and
 * pass fields from the server reply and calls init once, guarded by isInit. init configures the
 * SDK, then starts yzsLogin, initMqtt and MusicHelper. A successful yzsLogin stores the
 * credentials, and setYzsToken saves the flush token, clears the cached access token and requests
 * a new token. That token request fans out to getUserProfile and getBindDevices. startConn
 * registers its Bluetooth reply handler before sending the Wi-Fi message.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ezviz.stream.JsonUtils;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.third.yzs.bluebooth.bean.UserInfoModInfo;
import com.welvivel.modanapp.third.yzs.bluebooth.bean.UserProfile;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.BluetoothMsgCallBack;
import com.welvivel.modanapp.third.yzs.util.media.control.AbsMediaPlayer;
import com.welvivel.modanapp.third.yzs.util.media.control.MediaPlayDataMgr;
import com.welvivel.modanapp.third.yzs.util.media.control.MusicPlayerImp;
import com.welvivel.modanapp.third.yzs.util.media.control.bean.MediaStatusInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.MusicHelper;
import com.welvivel.modanapp.third.yzs.util.mqtt.MqttHelp;
import com.welvivel.modanapp.utils.Constants;
import com.altemex.sdk.service.utils.ContextUtils;
import com.altemex.sdk.service.utils.JsonTool;
import com.altemex.sdk.service.utils.LogMgr;
import com.altemex.sdk.service.utils.NetUtils;
import com.altemex.sdk.service.utils.ToastUtils;
import com.altemex.sdk.service.utils.account.UserLoginUtils;
import com.altemex.sdk.service.utils.account.bean.AccountBaseResponse;
import com.altemex.sdk.service.utils.account.bean.LoginByPasswordResponse;
import com.altemex.sdk.service.utils.account.callback.UserCheckLoginCallBack;
import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.constants.Constant;
import com.altemex.sdk.service.utils.constants.UrlConstant;
import com.altemex.sdk.service.utils.http.HttpUtils;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.unione.DeviceCenterUtils;
import com.altemex.sdk.service.utils.unione.bean.DeviceControlInfoBean;
import com.altemex.sdk.service.utils.unione.bean.DevicesBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

public class YzsConUtil {
    /**
     * Set only in getYzsInfo, right after its first init call. init itself neither checks nor sets
     * it.
     */
    private static boolean isInit = false;
    /**
     * getYzsInfo overwrites phone and pass before it calls init. yzsLogin and bindDevice read
     * whatever these fields hold at call time.
     */
    private static String phone = "10000000000";
    private static String pass = "YOUR_PASSWORD";

    /**
     * Called from getBindDevices when isUpServToken is true, and from getServerToken. Both call
     * tokenInter directly, so setTokenInter must run before either path.
     */
    public interface TokenInvalInter {
        void getToken();
    }

    public static TokenInvalInter tokenInter = null;

    /**
     * System id, outer URL, context, network and HTTP setup come first, so the login and MQTT
     * calls that follow run on a configured SDK. yzsLogin(false) means the device-list load after
     * this login does not call tokenInter.
     */
    public static void init(Context context) {
        Constant.setSystemId(9);
        UrlConstant.getInstance().setOuter(true);
        ContextUtils.setContext(context);
        NetUtils.init();
        HttpUtils.init();
        yzsLogin(false);
        initMqtt();
        MusicHelper.init(BaseApplication.getContext(), UniOnePreferenceUtils.getPhoneNum());
    }

    public static void getYzsInfo(final Context context) {
        String url = Constants.URL_ALTEMEX;
        com.welvivel.modanapp.utils.HttpUtils.okPost(context, url, new com.welvivel.modanapp.utils.HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                // Only code 10000 is acted on. Any other code, the empty onError, or a
                // JSONException leave phone, pass and isInit unchanged and skip init.
                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    try {
                        JSONObject object = new JSONObject(res);
                        JSONObject obData = object.getJSONObject("data");
                        // String.valueOf turns whatever JSON type data.phone and data.pass hold
                        // into text, so a numeric phone still becomes a String.
                        phone = String.valueOf(obData.get("phone"));
                        pass = String.valueOf(obData.get("pass"));
                        // init runs only on the first successful reply. Later replies still
                        // replace phone and pass, and those values take effect at the next
                        // yzsLogin.
                        if (!isInit) {
                            init(context);
                            isInit = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    public interface ConnListener {
        void onSucc(BluetoothMessage msg);

        void onFail(BluetoothMessage msg);

        void onTimeOut();
    }

    /**
     * The pass parameter is the Wi-Fi password and hides the static account pass field here. Any
     * reply carrying a UDID is only stored, both under "YZS_UDID" and as the preference UDID. Only
     * replies without a UDID are judged by status: "fail" or "timeout" call onFail, "success"
     * binds and calls onSucc, and any other status is ignored.
     */
    public static void startConn(final Context context, String ssid, String pass, final ConnListener connLis) {
        BleChannelMgr.getInstance().setMsgCallBack(new BluetoothMsgCallBack() {
            @Override
            public void onReceivedMessage(BluetoothMessage msg) {
                if (!TextUtils.isEmpty(msg.getUdid())) {
                    SPUtils.put(context, "YZS_UDID", msg.getUdid());
                    UniOnePreferenceUtils.setUdid(msg.getUdid());
                } else {
                    if ("fail".equals(msg.getStatus()) || "timeout".equals(msg.getStatus())) {
                        connLis.onFail(msg);
                    } else if ("success".equals(msg.getStatus())) {
                        // Binding uses the UDID saved by an earlier reply. If none was ever saved,
                        // the "" default is sent to bindDevice as the UDID.
                        String udid = (String) SPUtils.get(context, "YZS_UDID", "");
                        bindDevice(context, udid);
                        connLis.onSucc(msg);
                    }
                }

            }
        });
        sendWifiInfo(ssid, pass);
    }

    /**
     * Builds a connectWifi operation carrying the SSID and password, and hands its JSON to the
     * shared BleChannelMgr instance.
     */
    public static void sendWifiInfo(String ssid, String pass) {
        BluetoothMessage message = new BluetoothMessage();
        message.setSsid(ssid);
        message.setPassword(pass);
        message.setOperate("connectWifi");
        BleChannelMgr.getInstance().sendMessage(JsonUtils.toJson(message));
    }

    /**
     * Closes the channel and then clears both callbacks, so the listeners set by startConn stay
     * registered with the manager no longer.
     */
    public static void cloConn() {
        BleChannelMgr.getInstance().close();
        BleChannelMgr.getInstance().setMsgCallBack(null);
        BleChannelMgr.getInstance().setConnectCallBack(null);
    }

    /**
     * Binds the given UDID to the current static phone. Status 400013 is logged the same way as a
     * normal success. A rejected response is only logged, and only a transport error also shows a
     * toast.
     */
    private static void bindDevice(Context context, String udid) {
        BusinessHttpUtils.bindDevice(udid, phone, new ResponseCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.isSuccessResponse() || (400013 == response.getStatus())) {
                    Log.e("YzsConnUtil", "bind success");
                } else {
                    Log.e("YzsConnUtil", "bind fail" + response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("YzsConnUtil", "bind fail" + errorMsg);
                ToastUtils.showShortToast("绑定失败");
            }
        });
    }

    /**
     * isUpServToken is carried through setYzsToken into getBindDevices, where it decides whether
     * tokenInter.getToken() runs after the device list loads. A rejected login shows the server's
     * message as a toast, while a transport error is only logged.
     */
    public static void yzsLogin(boolean isUpServToken) {
        UserLoginUtils.loginByPassWord(phone, pass,
                new ResponseCallBack<AccountBaseResponse<LoginByPasswordResponse>>() {
                    @Override
                    public void onResponse(AccountBaseResponse<LoginByPasswordResponse> response) {
                        if (response.isSuccessResult()) {
                            LogMgr.d("SearchBluetoothDevice", "login success");
                            UniOnePreferenceUtils.setPhoneNum(phone);
                            UniOnePreferenceUtils.setStringValue(UniOnePreferenceUtils.PASSWORD, pass);
                            // The phone and password are stored before setYzsToken starts the
                            // token chain, so later reads of the stored phone see the account just
                            // logged in.
                            setYzsToken(response.getResult().getFlushToken(), isUpServToken);
                            MusicHelper.setUid(phone);
                        } else {
                            LogMgr.d("SearchBluetoothDevice", "login fail:" + JsonTool.toJson(response));
                            ToastUtils.showLongToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogMgr.d("SearchBluetoothDevice", "login fail:" + errorMsg);
                    }
                });
    }

    /**
     * The new flush token is saved, and the access token and its two times are reset, before
     * getToken(true, ...) is called. On success, the profile fetch and the bound-device fetch
     * start back to back, each with its own callback.
     */
    public static void setYzsToken(String flushToken, boolean isUpServToken) {
        UniOnePreferenceUtils.setStringValue(UniOnePreferenceUtils.FLUSH_TOKEN, flushToken);
        cleanAccessToken();
        UserLoginUtils.getToken(true, new UserCheckLoginCallBack() {
            @Override
            public void checkLoginSuccess(String token) {
                LogMgr.d("SearchBluetoothDevice", "checkLoginSuccess");
                getUserProfile(isUpServToken);
                getBindDevices(token, isUpServToken);
            }

            @Override
            public void checkLoginFail(String errorMsg) {
                LogMgr.d("SearchBluetoothDevice", "checkLoginSuccess  == " + errorMsg);
            }
        });
    }


    public static TokenInvalInter getTokenInter() {
        return tokenInter;
    }

    public static void setTokenInter(TokenInvalInter tokenInter) {
        YzsConUtil.tokenInter = tokenInter;
    }

    public static void getServerToken() {
        UniOnePreferenceUtils.getStringValue(UniOnePreferenceUtils.FLUSH_TOKEN);
        if (!StringUtils.isBlank("")) {
            setYzsToken("", false);
        }
        tokenInter.getToken();
    }

    /**
     * Resets the access token to "" and both of its time values to 0L in the shared preferences.
     */
    public static void cleanAccessToken() {
        UniOnePreferenceUtils.setStringValue(UniOnePreferenceUtils.ACCESS_TOKEN, "");
        UniOnePreferenceUtils.setLongValue(UniOnePreferenceUtils.ACCESS_VALID_TIME, 0L);
        UniOnePreferenceUtils.setLongValue(UniOnePreferenceUtils.ACCESS_REFRESH_TIME, 0L);
    }

    /**
     * The profile is cached only when the response succeeds and carries non-null data. Any failure
     * leaves the previously cached profile as it was.
     */
    private static void getUserProfile(boolean isUpServToken) {
        UserCenterUtils.getUserInfo("YZS_UserCenter", new ResponseCallBack<BaseResponse<UserInfoModInfo>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoModInfo> response) {
                if (response.isSuccessResponse()) {
                    Log.e("devlog", "reponse ==  " + response.getControlInfo().getData());
                    UserProfile userProfile = response.getControlInfo().getData();
                    if (userProfile != null) {
                        UserCenterUtils.cacheUserInfo(userProfile);
                    }
                } else {
                    LogMgr.d("YZS_UserCenter", "fail" + response.getDetailInfo());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogMgr.d("YZS_UserCenter", "upload fail:" + errorMsg);
            }
        });
    }

    /**
     * The stored UDID is reset to "" first, so it stays empty unless an active device is found.
     * MQTT is initialised with this token before the list is requested.
     */
    protected static void getBindDevices(String token, final boolean isUpServToken) {
        UniOnePreferenceUtils.setUdid("");
        MqttHelp.getInstance().init(ConstUtils.APP_KEY, ConstUtils.APP_SECRET, token);
        DeviceCenterUtils.getBindDevices(new ResponseCallBack<BaseResponse<DeviceControlInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<DeviceControlInfoBean> response) {
                LogMgr.d("devlog", "获取设备成功!");
                if (response.isSuccessResponse() && null != response.getControlInfo() && null != response.getControlInfo().getDevices() && response.getControlInfo().getDevices().size() > 0) {
                    // Takes the first active device in list order. For devices [A inactive, B
                    // active, C active], the stored UDID becomes B.
                    for (DevicesBean device : response.getControlInfo().getDevices()) {
                        LogMgr.d("devlog", "UDID : " + device.getUdid());
                        if (device.isIsActive()) {
                            UniOnePreferenceUtils.setUdid(device.getUdid());
                            break;
                        }
                    }
                    // tokenInter and the play-status fetch run only when the response succeeded
                    // with at least one device. An empty list or an error skips both.
                    if (isUpServToken) {
                        tokenInter.getToken();
                    }
                    MusicPlayerImp.getInstance().getInfoStatus(new AbsMediaPlayer.PlayInfoCallBack() {
                        @Override
                        public void onInfoBack(MediaStatusInfo info) {
                            MediaPlayDataMgr.setPlayStatusInfo(info);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Starts MQTT only when it is neither connected nor connecting, so a call while a connection
     * is up or in progress does nothing. The token comes from getToken(false, ...).
     */
    public static void initMqtt() {
        boolean isConnected = MqttHelp.getInstance().isConnectSuccess();
        boolean isConnecting = MqttHelp.getInstance().isConnecting();
        LogMgr.d("devlog", "onResume Mqtt isConnected:" + isConnected + ";" + "isConnecting:" + isConnecting);
        if (!isConnected && !isConnecting) {
            UserLoginUtils.getToken(false, new UserCheckLoginCallBack() {
                @Override
                public void checkLoginSuccess(String token) {
                    LogMgr.d("devlog", "onResume checkLoginSuccess");
                    MqttHelp.getInstance().init(ConstUtils.APP_KEY, ConstUtils.APP_SECRET, token);
                }

                @Override
                public void checkLoginFail(String errorMsg) {
                    LogMgr.e("devlog", "onResume checkLoginFail");
                }
            });
        }
    }

    /**
     * Returns the static field as it is now. That is the built-in default until getYzsInfo
     * replaces it.
     */
    public static String getPhone() {
        return phone;
    }

    /**
     * Changes only the field. The phone stored in preferences changes at the next successful
     * yzsLogin.
     */
    public static void setPhone(String phone) {
        YzsConUtil.phone = phone;
    }
}
