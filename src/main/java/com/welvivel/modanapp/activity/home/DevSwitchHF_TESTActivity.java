/*
 * Shows and controls one switch device, picked by deviceId: its on/off state and a countdown after
 * which it turns on or off. State comes from four places: the launching Intent, an HTTP detail
 * request, MQTT messages on the device's topic delivered through EventBus, and an
 * ACTION_UPDATE_STATUS broadcast. Each of these writes kgSwitch and a_timing, then calls setData
 * to redraw. Taps on the switch or timer rows post commands over HTTP through control. onDestroy
 * releases the receiver, the EventBus registration and the MQTT subscription.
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevSwitchHF_TESTActivity extends DevBaseActivity implements View.OnClickListener {

    private String deviceId;  //设备Id
    private String deviceName;  // 设备名称
    private int productId;  //productID
    private String snapshot;   //后台返回能力值的属性
    private String token;
    private String liveUrl;
    private String clientId;
    /**
     * Current switch state as text. "0" is drawn as off and any other value as on. It starts as
     * "0" until some source supplies a value.
     */
    private String kgSwitch = "0";  //开关
    private String kgStatus;
    private String level = "";  //档位
    private String a_timing = "";  //时间
    private String temperature = "";  //温度
    private String lock = "";  //加锁码
    private String error = "";
    private String reqTiming = "";
    /**
     * Timer length in total minutes, chosen in the picker and sent by control("2").
     */
    private int min;
    private int nowSetWd;
    private String setTemperature = "";
    private String myTopic = "";
    private Boolean hasReconnect;
    private Boolean canChange = true; //判断是否可改变剩余时间

    @Bind(R.id.imgBack)
    ImageView imgBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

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
    TextView tvKg;

    @Bind(R.id.tvds)
    TextView tvds;

    @Bind(R.id.img_ds)
    ImageView imgDs;

    @Bind(R.id.tvdssts)
    TextView tvdssts;

    @Bind(R.id.tvkgsts)
    TextView tvkgsts;


    private EquipmentVo equipVo;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // The trailing # matches every subtopic under smt/deviceId, so one subscription covers all
        // of this device's messages.
        myTopic = "smt/" + deviceId + "/#";
        // kgStatus is taken over only when both the snapshot and the status extras are non-blank;
        // otherwise kgSwitch stays "0".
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
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_dev_switch_hf__test);//动态添加布局，在basactivity中
        ButterKnife.bind(this); //注入框架
        // This registration lets getEquipment and getMqttMessage receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyDs.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // Replaces the device record used by the timer row's online check and passed on to the
        // settings screen.
        equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            // The payload must carry power, or getString throws and nothing is updated. A missing
            // a_timing1 becomes an empty string, which clears the countdown text.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            a_timing = jsonObject.optString("a_timing1");
            kgSwitch = kgStatus;
            // Turns back on the countdown text that a successful power command switched off.
            canChange = true;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // 初始化数据 ，调用接口获取登录的token然后请求设备的详情
        tvTitle.setText(deviceName);
        // Registers the broadcast receiver that onDestroy unregisters.
        getMessage();
        // The token is read only when a saved login JSON exists; otherwise it stays null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo vo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = vo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // The detail reply arrives later and overrides what setData draws just below from the
        // Intent values.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        setData();
    }

    /**
     * Redraws both rows from kgSwitch, a_timing and canChange alone, so every state source can
     * call it after updating those fields.
     */
    private void setData() {
        if ("0".equals(kgSwitch)) {
            System.out.println("sunyue:::关");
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

        // Countdown text appears only for a non-blank, non-zero a_timing while canChange is true.
        // For "90": 90 / 60 = 1 hour and 90 % 60 = 30 minutes, giving 1小时30分. "45" gives 45分钟 and
        // "120" gives 2小时.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0") && canChange) {
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String str = "";
            if (hour == 0) {
                str = min + "分钟";
            } else {
                if (min != 0) {
                    str = hour + "小时" + min + "分";
                } else {
                    str = hour + "小时";
                }
            }
            // The suffix says what happens when the timer ends: the device turns on if it is now
            // off, and off otherwise.
            if (kgSwitch.equals("0")) {
                tvdssts.setText(str + "后开");
            } else {
                tvdssts.setText(str + "后关");
            }
        } else {
            tvdssts.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // After unregistering, the field is nulled so the check stops any later call from
        // unregistering it again.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Flag "1" sends the already flipped kgSwitch as power, and flag "2" sends min as a_timing1.
     * Any other flag posts an empty cmd. The command is posted together with the device id to the
     * control URL.
     */
    private void control(String flag) {
        String cmd = "";
        switch (flag) {
            case "1":
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "2":
                cmd = "{\"a_timing1\":" + min + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                closeDialog();
                // Code 10000 is treated as success. After a power change, canChange hides the
                // countdown until the next MQTT message turns it back on.
                if (vo.getCode() == 10000) {
                    if (flag.equals("1")) {
                        canChange = false;
                    }
                    setData();
                } else {
                    // On rejection or network error, the local toggle is undone before the error
                    // shows. The screen never drew the flipped state, because setData is not
                    // called between the flip and the reply.
                    revertKgSwitch(flag);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertKgSwitch(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Undoes the flip made in onClick, and only for power commands. A value other than "0" or "1"
     * is left as it is, just as onClick leaves it.
     */
    private void revertKgSwitch(String flag) {
        if ("1".equals(flag)) {
            if ("0".equals(kgSwitch)) {
                kgSwitch = "1";
            } else if ("1".equals(kgSwitch)) {
                kgSwitch = "0";
            }
        }
    }

    // 发送详情接口
    private void httpDeviceDetail() {
        // This progress dialog is closed only on code 10000; any other outcome replaces it with an
        // error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONObject detailObj = jsonObject.getJSONObject("data");
                        // data must hold both power and a_timing1. If either is missing, the
                        // JSONException is swallowed and the screen keeps its earlier state. A
                        // blank power keeps the current kgSwitch.
                        kgStatus = detailObj.getString("power");
                        a_timing = detailObj.getString("a_timing1");
                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch = kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume, on top of the subscribe in initData.
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(DevSwitchHF_TESTActivity.this, "TitleName", "");
        // A non-empty TitleName preference is used once. It is cleared, then shown as the title
        // and kept as deviceName for the settings screen.
        if (!"".equals(titleName)) {
            SPUtils.put(DevSwitchHF_TESTActivity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            // Broadcasts for other devices are ignored; a null snapshotDeviceId never matches.
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    // json.get throws for any absent key, so setData runs only when all six keys
                    // are present. Fields read before the missing key keep their new values.
                    JSONObject json = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(json.get("power"));
                    level = String.valueOf(json.get("level"));
                    temperature = String.valueOf(json.get("temperature"));
                    setTemperature = String.valueOf(json.get("setTemperature"));
                    lock = String.valueOf(json.get("lock"));
                    a_timing = String.valueOf(json.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void getMessage() {
        // 设备控制之后 通 知该界面刷新数据
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        // 注册广播
        registerReceiver(myReceiver, myIntentFilter);
    }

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
            case R.id.ly_ds:
                // The timer row is ignored only when a known record reports isonline "0". With no
                // record, the picker still opens.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        // Turns the two picker indices into minutes: 2 and 15 give 2 * 60 + 15 =
                        // 135.
                        min = selectedFirstIndex * 60 + selectedSecondIndex;
                        control("2");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            case R.id.ly_kg:
                // Flips kgSwitch before sending, so control posts the new state; revertKgSwitch
                // restores it if the request fails.
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                control("1");
                break;
        }
    }
}
