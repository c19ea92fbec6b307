/*
 * Hosts a React Native panel for one device, loading a bundle file whose name is built from the
 * application's panel id and passing the device's id, name, JSON and stored token as launch
 * options. onCreate parses the "deviceJson" intent extra into equipVo before calling
 * super.onCreate, registers with EventBus, shows a loading dialog and subscribes to the device's
 * MQTT topic; onDestroy undoes the registration and the subscription. Each onResume posts two
 * requests whose results go to React Native through DevModule and refresh equipVo. Public methods
 * open the sharing, settings, network-setup and dialer screens, and drive speech recognition whose
 * recognized text is sent both to React Native and to a server.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.facebook.react.bridge.ReactContext;
import com.welvivel.modanapp.activity.home.ConfigNetActivity;
import com.welvivel.modanapp.activity.home.ConfigNetZigbeeActivity;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.EventBusEvent;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DeciveXQVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.rnmodule.DevModule;
import com.welvivel.modanapp.scan.main.CaptureActivity;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.RecogResult;
import com.welvivel.modanapp.widget.LoadingRNDialog;
import com.welvivel.modanapp.widget.RmYyDialog;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

public class ReactNativeActivity extends BaseReactActivity {
    /**
     * Device model. It is parsed from the intent in onCreate, replaced whole by getEquipment and
     * partly overwritten by httpDevDtlInfo. The launch options, both requests and every navigation
     * method read it.
     */
    private EquipmentVo equipVo;
    private String deviceJson;
    private SwMdTVo swMdTVo;
    /**
     * Becomes "smt/<did>/#" in onCreate. The trailing # is the MQTT multi-level wildcard, so it
     * covers every subtopic under the device id. The same string is used to subscribe, to filter
     * incoming messages and to unsubscribe.
     */
    private String myTopic = "";
    private int min;
    /**
     * Set only when the load-finished event arrives while no loading dialog exists.
     * showLoadingView then skips creating one.
     */
    private boolean isLoaded;
    /**
     * closeDialog sets this to null after dismissing it, so repeated closeDialog calls do nothing.
     * finishTransition dismisses it without clearing the field.
     */
    private LoadingRNDialog normalDialog;
    private ReactContext mContent;
    /**
     * A message with what == 1 closes the loading dialog. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1) {closeDialog();}
            return false;
        }
    });

    @Override
    @Nullable
    protected String getMainComponentName() {
        // Must match the component name registered inside the bundle. For example, panel id 7
        // gives "md_7".
        return "md_" + BaseApplication.getContext().getPanelId();
    }

    @Override
    protected String getScriptPath() {
        // Built from the same panel id as the component name, so panel id 7 loads
        // "md_7.android.bundle". getScriptPathType marks this path as a file.
        return "md_" + BaseApplication.getContext().getPanelId() + ".android.bundle";
    }

    @Override
    protected ScriptType getScriptPathType() {
        return ScriptType.FILE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three steps run before super.onCreate, so equipVo and myTopic are already set when
        // the base class's onCreate runs.
        deviceJson = getIntent().getStringExtra("deviceJson");
        equipVo = JsonUtil.getObject(deviceJson, EquipmentVo.class);
        myTopic = "smt/" +equipVo.getDid()+ "/#";
        super.onCreate(savedInstanceState);
        // Registration enables the three @Subscribe methods below. onDestroy removes it before
        // super.onDestroy.
        EventBus.getDefault().register(this);
        showLoadingView();
        // Prepares the sound that playSoundAndVibrate plays later.
        MediaPlayUtil.getMediaInstan().initBeepSound(com.welvivel.modanapp.R.raw.kaiguan, true, true, this);

        // Paired with MqttService.usSubscribe on the same topic in onDestroy.
        MqttService.subscribe(myTopic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the whole model, so the next requests and screens use the device id and fields
        // of the posted object.
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        try {
            // only JSON payloads are forwarded to RN
            new JSONObject(mqttMessage.toString());
            Log.e("9999","message ===  " + mqttMessage.toString());
            Log.e("ReactNative","message ===  " + mqttMessage.toString());
            DevModule.getInstance(null);
            // The raw payload text goes to React Native unchanged. The JSONObject above serves
            // only as a check.
            DevModule.sendMessageToRn(mqttMessage.toString());
        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishTransition(EventBusEvent event) {
        Log.e("panelDev", "finishTransition");
        // Only events of type "1" act. If a dialog is showing it is dismissed; otherwise isLoaded
        // records that loading already finished.
        if (event.getType().equals("1")) {
            if (normalDialog != null) {
                normalDialog.dismiss();
            } else {
                isLoaded = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on first display and again every time the activity returns to the
        // foreground.
        httpDeviceDetail();
        httpDevDtlInfo();
        Log.i("ReactNativeJS", " RN onResume: ");
    }

    protected EventManager asr;
    private boolean asrLoaded = false;


    @Override
    protected void onDestroy() {
        // Detaching the speech listener and dropping the engine reference comes first, then the
        // MQTT topic and EventBus are released, all before super.onDestroy.
        if (asr != null) {
            asr.unregisterListener(asrListener);
            asr = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取设备参数
    private void httpDeviceDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", equipVo.getDid());
        // Posts the device id. On response code 10000 it closes the loading dialog, keeps the data
        // as swMdTVo for goSettingActivity, and forwards the whole raw response to React Native as
        // the "names" event. onError does nothing, so after a failure the dialog is closed only by
        // other paths.
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                // Any other response code is ignored silently.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(_responseVo.getData(), SwMdTVo.class);
                    try {
                        DevModule.sendEventToRn("names", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "httpDeviceDetail Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    //获取设备参数
    public void httpDevDtlInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", equipVo.getDid());
        // Posts the device id and acts only when the code is 10000 and data is present. It copies
        // owner, netprotocol, cate and type into equipVo, which reConnect and goSettingActivity
        // read, then sends the device name to React Native as "titleName".
        HttpUtils.okPost(this, Constants.URL_DVCDTLINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    if (_responseVo.getData() != null) {
                        final DeciveXQVo deciveXQVo = JsonUtil.getObjectFromObject(_responseVo.getData(), DeciveXQVo.class);
                        if (equipVo != null) {
                            equipVo.setOwner(deciveXQVo.getOwner());
                            equipVo.setNetprotocol(deciveXQVo.getNetprotocol());
                            equipVo.setCate(deciveXQVo.getCate());
                            equipVo.setType(deciveXQVo.getType());
                            try {
                                DevModule.sendEventToRn("titleName", deciveXQVo.getDvcnm());
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("TAG", "httpDevDtlInfo Exception: " + e.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Supplies the initial props for the React Native root view. All values are read from equipVo
     * when the delegate asks for them.
     */
    class MyReactDelegate extends ReactActivityDelegate {

        public MyReactDelegate(final Activity activity, @Nullable final String mainComponentNa) {
            super(activity, mainComponentNa);
        }

        @Override
        @Nullable
        protected Bundle getLaunchOptions() {
            Bundle b = new Bundle();
            b.putString("did", equipVo.getDid());
            b.putString("deviceName", equipVo.getDvcnm());
            // The full device model serialized to JSON, so the panel can read fields beyond did
            // and name.
            b.putString("devInfoJson", JsonUtil.getJsonString(equipVo));
            Log.e("panelDev", JsonUtil.getJsonString(equipVo));
            // The token comes from shared preferences, with "123456" returned when no token is
            // stored.
            b.putString("token", (String) SPUtils.get(ReactNativeActivity.this, "token", "123456"));
            return b;
        }
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new MyReactDelegate(this, getMainComponentName());
    }

    public void setReactReload() {
        Log.e("ReactNative","setReactReload: "+equipVo.getPanelid());
        // The key uses the same "md_<panelid>" prefix as the component and bundle names, so each
        // panel has its own entry.
        SPUtils.put(ReactNativeActivity.this, "md_"+equipVo.getPanelid()+"_bundle", "0");//记录BUNDLE
    }

    private void showLoadingView() {
        if (!isLoaded) {
            Log.e("panelDev", "show dialog");
            normalDialog = new LoadingRNDialog(this);
            normalDialog.show();
        }
    }

    public void goShareActivity() {
        Intent intent = new Intent(this, DeviceShareActivity.class);
        intent.putExtra("deviceId", equipVo.getDid());
        startActivity(intent);
    }

    public void goSettingActivity() {
        Intent intent = new Intent(this, DeviceSettingActivity.class);
        intent.putExtra("deviceId", equipVo.getDid());
        intent.putExtra("deviceName", equipVo.getDvcnm());
        // The extra's type depends on the panel id: a non-blank id is stored as an Integer, and a
        // blank or null one as a String. A non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (!StringUtils.isBlank(equipVo.getPanelid())) {
            intent.putExtra("productId", Integer.valueOf(equipVo.getPanelid()));
        } else {
            intent.putExtra("productId", equipVo.getPanelid());
        }
        intent.putExtra("equipVo", equipVo);
        // swMdTVo stays null until httpDeviceDetail has succeeded at least once.
        intent.putExtra("swMdTVo", swMdTVo);
        startActivity(intent);
    }

    public void reConnect() {
        // Picks the setup screen by netprotocol. "11" opens the Zigbee screen with the gateway as
        // deviceId. "13" opens the capture screen with only protocol and pid. Any other value, and
        // null, open ConfigNetActivity with serial number and validate code.
        if (equipVo.getNetprotocol() != null) {
            if (equipVo.getNetprotocol().equals("11")) {
                Intent configNetZigbeeIntent = new Intent(this, ConfigNetZigbeeActivity.class);
                configNetZigbeeIntent.putExtra("cate", equipVo.getCate());
                configNetZigbeeIntent.putExtra("type", equipVo.getType());
                configNetZigbeeIntent.putExtra("netprotocol", equipVo.getNetprotocol());
                configNetZigbeeIntent.putExtra("pid", equipVo.getPanelid());
                configNetZigbeeIntent.putExtra("deviceId", equipVo.getGateway());
                startActivity(configNetZigbeeIntent);
            } else if (equipVo.getNetprotocol().equals("13")){
                Intent cpatureIntent = new Intent(this, CaptureActivity.class);
                cpatureIntent.putExtra("netprotocol", equipVo.getNetprotocol());
                cpatureIntent.putExtra("pid", equipVo.getPanelid());
                startActivity(cpatureIntent);
            } else {
                Intent configNetIntent = new Intent(this, ConfigNetActivity.class);
                configNetIntent.putExtra("cate", equipVo.getCate());
                configNetIntent.putExtra("type", equipVo.getType());
                configNetIntent.putExtra("SerialNo", equipVo.getDid());
                configNetIntent.putExtra("very_code", equipVo.getValidatecode());
                configNetIntent.putExtra("netprotocol", equipVo.getNetprotocol());
                configNetIntent.putExtra("pid", equipVo.getPanelid());
                startActivity(configNetIntent);
            }
        } else {
            Intent configNetIntent = new Intent(this, ConfigNetActivity.class);
            configNetIntent.putExtra("cate", equipVo.getCate());
            configNetIntent.putExtra("type", equipVo.getType());
            configNetIntent.putExtra("SerialNo", equipVo.getDid());
            configNetIntent.putExtra("very_code", equipVo.getValidatecode());
            configNetIntent.putExtra("netprotocol", equipVo.getNetprotocol());
            configNetIntent.putExtra("pid", equipVo.getPanelid());
            startActivity(configNetIntent);
        }
    }

    public void goCallPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user. For example, "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    public void showYuyinDialog() {
        Log.e("panelDev", "showYuyinDialog");
        showYyDia();
    }

    /**
     * Creates the engine and registers the listener only once, guarded by asrLoaded.
     */
    public void initYuyin() {
        Log.e("panelDev", "initYuyin");
        if (!asrLoaded) {
            asr = EventManagerFactory.create(this, "asr");
            asr.registerListener(asrListener);
            asrLoaded = true;
        }
    }


    public void startYuyin() {
        Log.e("panelDev", "startYuyin");
        // Creates the engine only when none exists, and does not set asrLoaded.
        if (asr == null) {
            asr = EventManagerFactory.create(this, "asr");
            asr.registerListener(asrListener);
        }
        // The "accept-audio-volume" flag is what produces the "asr.volume" events handled in
        // asrListener. showYyDia sends the same string, so keep the two in step.
        asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
    }

    /**
     * Uses the asrLoaded guard, unlike startYuyin, then starts recognition with the same
     * parameters.
     */
    private void showYyDia() {
        if (!asrLoaded) {
            asr = EventManagerFactory.create(this, "asr");
            asrLoaded = true;
            asr.registerListener(asrListener);
        }
        asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
    }


    protected RmYyDialog rmYyDialog;

    /**
     * Called from mHandler, after a device-detail success and after a voice-command response.
     * Clearing the field makes it idempotent.
     */
    public void closeDialog() {
        if (normalDialog != null) {
            normalDialog.dismiss();
            normalDialog = null;
        }
    }

    /**
     * Dispatches on the event name. Most events are only logged; an NLU result under "asr.partial"
     * goes to onSuccessB, and "asr.finish" logs any error codes. The catch keeps an exception from
     * a malformed event from leaving the callback.
     */
    EventListener asrListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset,
                            int length) {
            Log.e("panelDev", "rOOMdACTdE    name = " + name + "data =  " + data);
            try {
                if (name.equals("asr.loaded")) {
                    Log.e("panelDev", "asr loaded");
                } else if (name.equals("asr.unloaded")) {
                    Log.e("panelDev", "asr unloaded");
                } else if (name.equals("asr.ready")) {
                    // 引擎就绪，可以说话，一般在收到此事件后通过UI通知用户可以说话了
                    Log.e("panelDev", "asr ready");
                } else if (name.equals("asr.begin")) {
                    // 检测到用户的已经开始说话
                    Log.e("panelDev", "asr begin");
                } else if (name.equals("asr.end")) {
                    // 检测到用户的已经停止说话
                    Log.e("panelDev", "asr end");
                } else if (name.equals("asr.partial")) {
                    Log.e("panelDev", "asr partial");
                    RecogResult recogResult = RecogResult.parseJson(params);
                    recogResult.getResultsRecognition();
                    if (recogResult.isFinalResult()) {

                    } else if (recogResult.isPartialResult()) {

                    } else if (recogResult.isNluResult()) {
                        // The NLU payload comes in the byte array, not in params. It is decoded
                        // with the platform default charset, which is UTF-8 on Android.
                        onSuccessB(new String(data, offset, length));
                        // 生成最终结果
                    }

                } else if (name.equals("asr.finish")) {
                    // 识别结束，最终结果或者某次错误
                    Log.e("panelDev", "asr finish");
                    RecogResult recogResult = RecogResult.parseJson(params);
                    // Only errors are examined here. A successful finish produces no action.
                    if (recogResult.hasError()) {
                        int errorCode = recogResult.getError();
                        int subErrorCode = recogResult.getSubError();
                        String descErrorCode = recogResult.getDesc();
                        Log.e("panelDev", "asr error:" + params
                                + "   errorCode:" + errorCode + "   subErrorCode:" + subErrorCode + "  recogResult.getDesc():" + descErrorCode);
                    }
                } else if (name.equals("asr.long-speech.finish")) {
                    // 长语音
                    Log.e("panelDev", "asr long speech");
                } else if (name.equals("asr.exit")) {

                } else if (name.equals("asr.volume")) {
                    Log.e("panelDev", "asr volume");
                    System.out.print("asr volume event:" + params);//音量
                } else if (name
                        .equals("asr.audio")) {
                    Log.e("panelDev", "asr audio");
                    int audioLength = data.length;
                }
            } catch (Exception e) {
                Log.e("panelDev", "Exception:" + e.getMessage());

            }
        }
    };

    /**
     * Reads merged_res.semantic_form.raw_text. For example,
     * {"merged_res":{"semantic_form":{"raw_text":"turn on"}}} yields "turn on". If either object
     * level is missing, the resulting NullPointerException is caught and text becomes "".
     */
    public void onSuccessB(final String s) {
        Log.e("panelDev", "解析语音成功：" + s);

        String text = null;
        try {
            JSONObject resJson = new JSONObject(s);
            JSONObject merged_res = resJson.optJSONObject("merged_res");
            JSONObject semantic_form = merged_res.optJSONObject("semantic_form");
            text = semantic_form.optString("raw_text");
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        // Non-blank text is shown to React Native first and then posted as both text and
        // sceneword, together with pid and did. Blank text sends "" to React Native and makes no
        // request.
        if (!StringUtils.isBlank(text)) {
            DevModule.getInstance(null);
            DevModule.sendYuyinResultToRn(text);
            Map<String, Object> map = new HashMap<>();
            map.put("text", text);
            map.put("pid", equipVo.getPanelid());
            map.put("did", equipVo.getDid());
            map.put("sceneword", text);
            HttpUtils.okPost(ReactNativeActivity.this, Constants.URL_IFLYAI, map,false, new HttpUtils.OnPostCall() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                    // The dialog is closed before the code is checked, so it closes on both
                    // outcomes.
                    closeDialog();
                    Log.e("panelDev", s);
                    // Code 10000 reports "1" to React Native. Any other code reports "0". A failed
                    // request reports nothing.
                    if (_responseVo.getCode() == 10000) {
                        DevModule.getInstance(null);
                        DevModule.sendYuyinControlToRn("1");
                    } else {
                        DevModule.getInstance(null);
                        DevModule.sendYuyinControlToRn("0");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                }
            });
        } else {
            DevModule.getInstance(null);
            DevModule.sendYuyinResultToRn("");
        }

    }
    public void playSoundAndVibrate() {
        // Plays the beep sound prepared in onCreate.
        MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
    }
}
