/*
 * Shows and controls one switch-type device: setData renders its power state, held in kgSwitch,
 * and a timer value, held in a_timing. State arrives through four paths, and each ends by calling
 * setData: intent extras in initArgs, an HTTP detail request, MQTT messages passed on through
 * EventBus for this device's topic, and an ACTION_UPDATE_STATUS broadcast. A tap on the power row
 * flips kgSwitch before control posts the command, and revertPower flips it back if the post
 * fails. The timer row posts a minute count picked in a popup. onDestroy releases the receiver,
 * topic subscription and EventBus registration made in initData and initView.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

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
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceSwitchActivity extends DevBaseActivity  implements View.OnClickListener{
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView  tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.iv_open_sts)
    ImageView openSts;
    @Bind(R.id.iv_switch)
    ImageView iv_switch;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.tvKg)
    TextView     tvKg;
    @Bind(R.id.tvds)
    TextView     tvds;
    @Bind(R.id.img_ds)
    ImageView    imgDs;
    @Bind(R.id.tvdssts)
    TextView     tvdssts;
    @Bind(R.id.tvkgsts)
    TextView     tvkgsts;
    private String      deviceId;
    private String      deviceName;
    private int         productId;
    private String      snapshot;
    private String      kgStatus;
    /**
     * Power state as a string, "0" meaning off and any other value treated as on by setData; it
     * starts off until a source reports otherwise.
     */
    private String      kgSwitch = "0";
    private EquipmentVo equipVo;
    private String      token;
    private String      clientId;
    private Boolean     hasReconnect;
    private String level    = "";
    /**
     * Timer length in minutes, kept as text because every source delivers it as a string; blank or
     * "0" hides the timer label.
     */
    private String a_timing = "";

    private String temperature    = "";
    private String lock           = "";
    /**
     * Minutes picked in the timer popup, sent by control("2").
     */
    private int    min;
    private String error          = "";
    private String reqTiming      = "";
    private String setTemperature = "";
    private int    nowSetWd;
    private String liveUrl;
    /**
     * MQTT filter "smt/<deviceId>/#"; the trailing multi-level wildcard matches every subtopic
     * under this device.
     */
    private String myTopic   = "";
    /**
     * False after a power command succeeds, which hides the timer text until the next MQTT message
     * sets it true again.
     */
    private Boolean canChange = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Built here rather than later because initData, onResume and onDestroy all subscribe or
        // unsubscribe with this exact string.
        myTopic = "smt/" + deviceId + "/#";
        // The kgStatus extra is only taken when a snapshot was also passed; otherwise kgSwitch
        // keeps its "0" default.
        if (!StringUtils.isBlank(snapshot)) {
            if (!StringUtils.isBlank(kgStatus)) {
                kgSwitch = kgStatus;
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_switch);
        ButterKnife.bind(this);
        // Registering here lets getEquipment and getMqttMessage receive events; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyDs.setOnClickListener(this);
    }

    /**
     * Replaces the device record used for the online check on the timer row and passed on to the
     * settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        this.equipVo = vo;
    }

    /**
     * Runs on the main thread, so it may touch views. "power" is required: if it is missing,
     * getString throws and nothing changes. "a_timing1" is optional, and a missing value becomes
     * an empty string, which hides the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage vo) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, vo.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + vo.toString());
        try {
            JSONObject json = new JSONObject(vo.toString());
            kgStatus = json.getString("power");
            a_timing = json.optString("a_timing1");
            kgSwitch = kgStatus;
            // A device report re-enables the timer text that a successful power command had
            // hidden.
            canChange = true;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        // The stored login JSON is parsed only when present; otherwise token stays null.
        String loginDataStr = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginDataStr)) {
            LoginResponeVo checkResponseVo = JsonUtil.getObject(loginDataStr, LoginResponeVo.class);
            token = checkResponseVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // Prepares the sound that the power tap plays through playSoundAndVibrate.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // Renders the intent-supplied state at once; the detail request and MQTT messages
        // overwrite it when they arrive.
        setData();
    }

    /**
     * Chooses colours, the status label and the switch images from kgSwitch alone, then derives
     * the timer label from a_timing.
     */
    private void setData() {
        if ("0".equals(kgSwitch)) {
            System.out.println("devlog:::关");
            tvKg.setTextColor(Color.parseColor("#404040"));
            tvds.setTextColor(Color.parseColor("#E47F30"));
            tvkgsts.setText("已关");
            tvkgsts.setTextColor(Color.parseColor("#404040"));
            imgDs.setImageResource(R.mipmap.ds3x);
            openSts.setImageResource(R.mipmap.kgoffres2x);
            iv_switch.setImageResource(R.mipmap.swkgoff3x);
        } else {
            tvKg.setTextColor(Color.parseColor("#E47F30"));
            tvkgsts.setText("已开");
            tvkgsts.setTextColor(Color.parseColor("#E47F30"));
            imgDs.setImageResource(R.mipmap.ds3x);
            tvds.setTextColor(Color.parseColor("#E47F30"));
            openSts.setImageResource(R.mipmap.kgonres2x);
            iv_switch.setImageResource(R.mipmap.swkgon3x);
        }
        // A non-numeric a_timing such as "abc" leaves timing null, which takes the same branch as
        // blank and shows no timer.
        Integer timing = null;
        if (!StringUtils.isBlank(a_timing)) {
            try {
                timing = Integer.valueOf(a_timing.trim());
            } catch (NumberFormatException e) {
                timing = null;
            }
        }
        // a_timing equal to "0" hides the label, but " 0" parses to 0 and passes this check, so it
        // is formatted as "0分钟".
        if (timing == null || a_timing.equals("0") || !canChange) {
            tvdssts.setText("");
        } else {
            //将分钟数转换为小时及分钟
            int minute = timing / 60;
            // Despite the names, timing / 60 gives hours and timing % 60 gives minutes. For
            // example, 90 gives 1 and 30, so the label is "1小时30分"; 120 gives "2小时"; 45 gives
            // "45分钟".
            int second = timing % 60;
            String time = "";
            if (minute == 0) {
                time = second + "分钟";
            } else {
                if (second != 0) {
                    time = minute + "小时" + second + "分";
                } else {
                    time = minute + "小时";
                }
            }
            // The label reads "…后开" while the device is off and "…后关" while it is on.
            if (kgSwitch.equals("0")) {
                tvdssts.setText(time +"后开");
            } else {
                tvdssts.setText(time +"后关");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the receiver after unregistering keeps a second call from unregistering it
        // again.
        if (myReceiver != null) {
            this.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void control(String str) {
        String data = "";
        // Captures the value being sent so that revertPower can tell whether another source
        // changed kgSwitch before the reply.
        final String sent = kgSwitch;
        switch (str) {
            case "1":
                // The value is concatenated unquoted, so kgSwitch "1" produces {"power":1}; any
                // str other than "1" or "2" sends an empty cmd.
                data = "{\"power\":" + kgSwitch + "}";
                break;
            case "2":
                data = "{\"a_timing1\":" + min + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", data);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                _ResponseVo rep = JsonUtil.getObject(responseStr, _ResponseVo.class);
                closeDialog();
                // Only response code 10000 takes the success path; any other code, or a network
                // error, undoes the optimistic power flip.
                if (rep.getCode() == 10000) {
                    if (str.equals("1")) {
                        // Hides the timer text after a power change until the device reports its
                        // new state over MQTT.
                        canChange = false;
                    }
                    setData();
                } else {
                    revertPower(str, sent);
                    sweetDialog(rep.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertPower(str, sent);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void revertPower(String str, String sent) {
        // Acts only on power commands, and only while kgSwitch still holds the value sent. If an
        // MQTT message or broadcast updated it in the meantime, that newer state is kept.
        if ("1".equals(str) && sent.equals(kgSwitch)) {
            // Inverts "0" and "1" (sent "1" restores "0"); any other value is left as it is.
            kgSwitch = "0".equals(sent) ? "1" : "1".equals(sent) ? "0" : sent;
            setData();
        }
    }

    /**
     * 获取详细信息
     */
    private void httpDeviceDetail() {
        // The progress dialog is closed only on the success branch.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                _ResponseVo rep = JsonUtil.getObject(responseStr, _ResponseVo.class);
                if (rep.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject json = new JSONObject(responseStr);
                        JSONObject data = json.getJSONObject("data");
                        // Both keys are read with getString, so a reply missing either one throws.
                        // The empty catch then skips setData and leaves the earlier state on
                        // screen.
                        kgStatus = data.getString("power");
                        a_timing = data.getString("a_timing1");
                        // A blank power value leaves kgSwitch unchanged instead of making it
                        // blank, which setData would otherwise render as on.
                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch = kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {

                    }
                } else {
                    sweetDialog(rep.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing again on each resume restores the topic whenever the page returns to the
        // front.
        MqttService.subscribe(myTopic);
        // A non-empty TitleName is applied to the title and deviceName, then cleared so it is
        // applied only once.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    private void getMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_STATUS");
        // myReceiver is assigned in its field initializer, so it already exists when initData
        // calls this.
        registerReceiver(myReceiver, filter);
    }

    /**
     * 广播接收中断来的数据，如果是订阅的设备ID，则刷新界面显示值
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other devices are ignored; a null extra simply fails the equals
            // check.
            String did = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(did)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject data = new JSONObject(snapshot);
                    // Each key is read with get, which throws if it is missing. Fields assigned
                    // before the missing key keep their new values, but setData is skipped.
                    kgSwitch = String.valueOf(data.get("power"));
                    level = String.valueOf(data.get("level"));
                    temperature = String.valueOf(data.get("temperature"));
                    setTemperature = String.valueOf(data.get("setTemperature"));
                    lock = String.valueOf(data.get("lock"));
                    // This path reads the key "a_timing", while the MQTT and HTTP paths read
                    // "a_timing1".
                    a_timing = String.valueOf(data.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_kg:
                // Flips the state before the request so the UI responds at once; a value other
                // than "0" or "1" is sent unchanged.
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                control("1");
                break;
            case R.id.ly_ds:
                // Timer changes are blocked only when the device is known to be offline; a null
                // equipVo lets the popup open.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int num1, int num2) {
                        KLog.d("选择" + num1 + "====" + num2);
                        // Converts the two picked values into minutes; for example, 2 and 15 give
                        // 135, sent as {"a_timing1":135}.
                        min = num1 * 60 + num2;
                        control("2");
                    }
                });
                popup.showPopupWindow();
                break;
        }
    }
}
