/*
 * Shows one dehumidifier's state and sends it commands. Launch extras give the device id, a power
 * flag and an optional JSON snapshot. Three further sources then write the same string fields: a
 * detail HTTP request, MQTT messages on the device's topic, and an ACTION_UPDATE_STATUS broadcast.
 * Each of these paths ends in setData, which redraws the widgets from those fields. Taps open
 * pickers that change one field and pass a one-key JSON command to Control, which posts it without
 * redrawing. initData relies on initArgs having set the id and topic, and onDestroy releases
 * EventBus, the receiver and the topic.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.welvivel.modanapp.custom.SlideCSQBottomPopup;
import com.welvivel.modanapp.custom.SlideCSQFDBottomPopup;
import com.welvivel.modanapp.custom.SlideCSQMSBottomPopup;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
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

/**
 * 除湿机设备类
 */

public class DeviceDehumidifierActivity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.tvNowSd)
    TextView tvNowSd;
    @Bind(R.id.tvNowWd)
    TextView tvNowWd;
    @Bind(R.id.imgCS)
    ImageView imgCS;
    @Bind(R.id.tvCS)
    TextView tvCS;
    @Bind(R.id.lyCS)
    LinearLayout lyCS;
    @Bind(R.id.imgSM)
    ImageView imgSM;
    @Bind(R.id.tvSM)
    TextView tvSM;
    @Bind(R.id.lySM)
    LinearLayout lySM;
    @Bind(R.id.imgGZ)
    ImageView imgGZ;
    @Bind(R.id.tvGZ)
    TextView tvGZ;
    @Bind(R.id.lyGZ)
    LinearLayout lyGZ;
    @Bind(R.id.tvSetSd)
    TextView tvSetSd;
    @Bind(R.id.lySd)
    LinearLayout lySd;
    @Bind(R.id.tvDs)
    TextView tvDs;
    @Bind(R.id.lyDS)
    LinearLayout lyDS;
    @Bind(R.id.tvMs)
    TextView tvMs;
    @Bind(R.id.lyMs)
    LinearLayout lyMs;
    @Bind(R.id.tvFd)
    TextView tvFd;
    @Bind(R.id.lyFd)
    LinearLayout lyFd;
    /**
     * The outer layout whose background setData switches between a grey image when off and a blue
     * one when on.
     */
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.lyKg)
    LinearLayout lyKg;
    @Bind(R.id.ly_sts)
    LinearLayout lySts;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tv_kgsts)
    TextView tv_kgsts;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.rl_close)
    RelativeLayout rlClose;
    @Bind(R.id.rl_open)
    RelativeLayout rlOpen;
    @Bind(R.id.imgKg)
    ImageView imgKg;
    @Bind(R.id.dsImg)
    ImageView dsImg;
    @Bind(R.id.dsTil)
    TextView dsTil;
    @Bind(R.id.sdImg)
    ImageView sdImg;
    @Bind(R.id.sdTil)
    TextView sdTil;
    @Bind(R.id.fdImg)
    ImageView fdImg;
    @Bind(R.id.fdTil)
    TextView fdTil;
    @Bind(R.id.msImg)
    ImageView msImg;
    @Bind(R.id.msTil)
    TextView msTil;
    /**
     * deviceId keys every exchange: it builds the MQTT topic, is the did parameter of both
     * requests, and filters incoming broadcasts.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Holds the JSON text from the launch extra; the receiver replaces it with each matching
     * broadcast's snapshotMsg.
     */
    private String snapshot;
    /**
     * The launch power flag, copied into kgSwitch because the snapshot is not read for power.
     */
    private String kgStatus;

    /**
     * Passed to the settings screen; replaced whenever an EquipmentVo event is posted.
     */
    private EquipmentVo equipVo;
    private String myTopic;

    /**
     * "0" means off, and any other value counts as on in setData and the click checks. The default
     * is overwritten by kgStatus in initArgs.
     */
    private String kgSwitch="0";//开关 0关 1开
    /**
     * Each state field holds String.valueOf of the JSON value received, so a number 45 becomes
     * "45". setData compares these strings against codes such as "0", "1" and "2".
     */
    private String waterFull;//满水
    private String temperature;//温度
    private String setHumidity;//设置湿度
    private String wind;//风量 0关闭，1静音，2强力
    private String mode;//模式 0除湿，1送风
    /**
     * Timer length in minutes, where "0" means no timer.
     */
    private String a_timing;//普通定时
    private String alarm;//故障
    private String humidity;//湿度
    private String defrost;//融霜

    private String liveUrl;
    private String username;
    private String clientId;
    private String token;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgSwitch=kgStatus;
        // The trailing # makes this filter match every subtopic under the id, for example
        // smt/42/status when the id is 42.
        myTopic = "smt/" + deviceId + "/#";
        // The snapshot uses the keys temp, setHumidity, alarm and humidity, which differ from the
        // MQTT and HTTP names. JSONObject.get throws for a missing key, so the fields after it
        // stay null. initData draws only when the fields it checks are all set.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch=kgStatus;
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                waterFull = String.valueOf(jsonObject.get("waterFull"));
                temperature = String.valueOf(jsonObject.get("temp"));
                setHumidity = String.valueOf(jsonObject.get("setHumidity"));
                wind = String.valueOf(jsonObject.get("wind"));
                mode = String.valueOf(jsonObject.get("mode"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));
                alarm = String.valueOf(jsonObject.get("alarm"));
                humidity = String.valueOf(jsonObject.get("humidity"));
                defrost = String.valueOf(jsonObject.get("defrost"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Runs on the main thread. Any posted EquipmentVo replaces equipVo, so a settings screen
     * opened later receives the latest one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipment) {
        equipVo = equipment;
    }

    /**
     * Runs on the main thread, so setData can touch views. The body uses the keys power, temp,
     * setHumi, error and humi. Fields are assigned one by one, so a missing key throws after the
     * earlier fields have already changed, and setData is skipped for that message until the next
     * update redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mesage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mesage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + mesage.toString());
        try {
            JSONObject jsonObject = new JSONObject(mesage.toString());
            kgSwitch = String.valueOf(jsonObject.get("power"));
            waterFull = String.valueOf(jsonObject.get("waterFull"));
            temperature = String.valueOf(jsonObject.get("temp"));
            setHumidity = String.valueOf(jsonObject.get("setHumi"));
            wind = String.valueOf(jsonObject.get("wind"));
            mode = String.valueOf(jsonObject.get("mode"));
            a_timing = String.valueOf(jsonObject.get("a_timing"));
            alarm = String.valueOf(jsonObject.get("error"));
            humidity = String.valueOf(jsonObject.get("humi"));
            defrost = String.valueOf(jsonObject.get("defrost"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, binds the views and registers with EventBus before any handler can
     * fire. Only the seven views that onClick handles get this activity as their listener.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_dehumidifier);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lySd.setOnClickListener(this);
        lyDS.setOnClickListener(this);
        lyMs.setOnClickListener(this);
        lyFd.setOnClickListener(this);
        lyKg.setOnClickListener(this);
    }

    /**
     * The broadcast receiver is registered before the detail request, so a status broadcast that
     * arrives meanwhile is still caught. setData draws the launch values at once when all are set, and the HTTP
     * reply overwrites them when it arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        getMessage();
        httpDeviceDetail();
        // Subscribes after the HTTP request is started. onResume subscribes again each time the
        // screen comes back.
        MqttService.subscribe(myTopic);
        // setData calls equals on these fields, so it runs here only when the launch snapshot
        // supplied them and kgStatus was not null.
        if (kgSwitch != null && mode != null && wind != null && setHumidity != null
                && defrost != null && waterFull != null && alarm != null) {
            setData();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases all three update sources so that no event reaches setData after the views are
        // gone. Nulling myReceiver keeps the unregister from running twice.
        EventBus.getDefault().unregister(this);
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        super.onDestroy();
    }

    /**
     * 处理数据
     */
    private void setData() {
        // When off, the controls are dimmed and the mode, fan and target-humidity texts are
        // cleared. The current humidity and temperature keep whatever they last showed.
        if (kgSwitch.equals("0")) {//关

            setAlpha(0.5f);
            tv_kgsts.setText("已关");
            rlOpen.setVisibility(View.GONE);
            rlClose.setVisibility(View.VISIBLE);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            tvMs.setText("");
            tvFd.setText("");
            tvSetSd.setText("");
        } else {//开
            setAlpha(1);
            tv_kgsts.setText("已开");
            rlOpen.setVisibility(View.VISIBLE);
            rlClose.setVisibility(View.GONE);
            lyMain.setBackgroundResource(R.mipmap.bg_csj_blue);
            tvNowSd.setText(humidity);
            tvNowWd.setText("当前温度:" + temperature + "℃");

            // A mode other than "0" or "1", or a wind value other than "0" to "2", leaves the
            // previous text in place.
            if (mode.equals("0")) {
                tvMs.setText("除湿");
            } else if (mode.equals("1")) {
               tvMs.setText("送风");
            }
            if (wind.equals("0")) {
                tvFd.setText("关闭");
            }else if(wind.equals("1")){
                tvFd.setText("静音");
            }else if(wind.equals("2")){
                tvFd.setText("强力");
            }
            // "0" is what the humidity picker's first entry sends, and it is shown as continuous
            // dehumidifying. Any other value is shown with %RH, so "45" becomes "45%RH".
            if(setHumidity.equals("0")){
                tvSetSd.setText("连续除湿");
            }else{
                tvSetSd.setText(setHumidity+"%RH");
            }
        }
        // The defrost, water-full and fault rows are set whatever the power state.
        if(defrost.equals("0")){//融霜灯
            lyCS.setVisibility(View.GONE);
        }else{
            lyCS.setVisibility(View.VISIBLE);
        }
        if(waterFull.equals("0")){//满水灯
            lySM.setVisibility(View.GONE);
        }else{
            lySM.setVisibility(View.VISIBLE);
        }
        if(alarm.equals("0")){//故障灯不显示
            lyGZ.setVisibility(View.GONE);
        }else{//故障灯显示
            lyGZ.setVisibility(View.VISIBLE);
            // An alarm code other than 1 to 3 shows the fault row with whatever text it held
            // before.
            if(alarm.equals("1")){
                tvGZ.setText("盘管温度传感器故障");
            }else if(alarm.equals("2")){
                tvGZ.setText("温湿度模块故障");
            }else if(alarm.equals("3")){
                tvGZ.setText("多故障");
            }
        }
        //定时时间
        if(!StringUtils.isBlank(a_timing)&&!a_timing.equals("0")){
            String dsString;
            //单位分钟 0关闭 其他数字
            int hour = Integer.valueOf(a_timing) / 60;
            int minute = Integer.valueOf(a_timing) % 60;

            if(hour==0){
                dsString=minute+"分钟";
            } else{
                if(minute!=0){
                    dsString=hour+"小时"+minute+"分";
                }else{
                    dsString=hour+"小时";
                }
            }
            // While off, the countdown ends by switching the device on; while on, it ends by
            // switching it off.
            if (kgSwitch.equals("0")) {
                tvDs.setText(dsString + "后开");
            }else {
                tvDs.setText(dsString + "后关");
            }
        }else{
            tvDs.setText("");
        }
    }

    /**
     * Called with 0.5 by setData when off and with 1 when on. It fades the icons, labels and
     * values of the timer, humidity, fan and mode controls.
     */
    public void setAlpha(float number){
        dsImg.setAlpha(number);
        dsTil.setAlpha(number);
        sdImg.setAlpha(number);
        sdTil.setAlpha(number);
        fdImg.setAlpha(number);
        fdTil.setAlpha(number);
        msImg.setAlpha(number);
        msTil.setAlpha(number);

        tvDs.setAlpha(number);
        tvSetSd.setAlpha(number);
        tvFd.setAlpha(number);
        tvMs.setAlpha(number);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgSetting://进入设置
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                // Hands on the equipVo most recently received from launch or EventBus.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.lyDS://定时
                KLog.d("普通定时");
                final SlideNumBottomPopup popupdt=new SlideNumBottomPopup(DeviceDehumidifierActivity.this, 24, 60);
                popupdt.setAdjustInputMethod(true);
                popupdt.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int secondIndex) {
                        KLog.d("选择"+selectedFirstIndex+"===="+secondIndex);
                        //单位分钟 0关闭 其他数字
                        a_timing=(selectedFirstIndex*60+secondIndex)+"";
                        Control("4");
                    }
                });
                popupdt.showPopupWindow();
                break;
            case R.id.lyFd://风量
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                final SlideCSQFDBottomPopup popupfd=new SlideCSQFDBottomPopup(DeviceDehumidifierActivity.this);
                popupfd.setAdjustInputMethod(true);
                popupfd.setOnPickListener(new SlideCSQFDBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择"+index);
                        //风量 0关闭，1静音，2强力
                        wind=(index+1)+"";
                        Control("1");
                    }
                });
                popupfd.showPopupWindow();
                break;
            case R.id.lyKg://开关
                // The toggle changes kgSwitch before sending, so the command carries the new
                // value. The screen is only redrawn when a status update arrives.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.lyMs://模式
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                final SlideCSQMSBottomPopup popupms=new SlideCSQMSBottomPopup(DeviceDehumidifierActivity.this);
                popupms.setAdjustInputMethod(true);
                popupms.setOnPickListener(new SlideCSQMSBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex) {
                        KLog.d("选择"+selectedFirstIndex);
                        //模式 0除湿 1送风
                        mode=selectedFirstIndex+"";
                        Control("3");
                    }
                });
                popupms.showPopupWindow();
                break;
            case R.id.lySd://设置湿度
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                final SlideCSQBottomPopup popup=new SlideCSQBottomPopup(DeviceDehumidifierActivity.this);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideCSQBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex) {
                        KLog.d("选择"+selectedFirstIndex);
                        // Index 0 maps to 0, which means continuous. Index n maps to 30 + 5n, so 1
                        // gives 35 and 3 gives 45.
                        selectedFirstIndex=selectedFirstIndex==0?0:30+(5*selectedFirstIndex);
                        setHumidity=selectedFirstIndex+"";
                        Control("2");
                    }
                });
                popup.showPopupWindow();
                break;
        }
    }

    /**
     * 发送控制指令。
     */
    private void Control(String position) {
        String result = "";
        switch (position) {
            case "0"://开关
                result = "{\"power\":" + kgSwitch + "}";
                break;
            case "1"://风量 0关闭，1静音，2强力
                result = "{\"wind\":" + wind + "}";
                break;
            case "2"://设置湿度
                result = "{\"setHumi\":" + setHumidity + "}";
                break;
            case "3"://模式 0除湿 1送风
                result = "{\"mode\":" + mode + "}";
                break;
            case "4"://定时 单位分钟 0关闭 其他数字
                result = "{\"a_timing\":" + a_timing + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", result);
        HttpUtils.okPost(DeviceDehumidifierActivity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo mResponseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // Code 10000 means the command was accepted. Any other code shows the server's
                // message in an error dialog.
                if (mResponseVo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(mResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 拉取一次设备的状态，数据信息。
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(DeviceDehumidifierActivity.this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo mResponseVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (mResponseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        kgSwitch = String.valueOf(data.get("power"));
                        waterFull = String.valueOf(data.get("waterFull"));
                        temperature = String.valueOf(data.get("temp"));
                        setHumidity = String.valueOf(data.get("setHumi"));
                        wind = String.valueOf(data.get("wind"));
                        mode = String.valueOf(data.get("mode"));
                        a_timing = String.valueOf(data.get("a_timing"));
                        alarm = String.valueOf(data.get("error"));
                        humidity = String.valueOf(data.get("humi"));
                        defrost = String.valueOf(data.get("defrost"));
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(mResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * The broadcast snapshot uses the keys temperature, setHumidity, alarm and humidity, a mix
     * that matches neither MQTT nor the launch snapshot. Because deviceId is the receiver of
     * equals, a broadcast without a device id is ignored.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            //从intent获取设备id和数据
            String did = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(did)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jsonObject = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonObject.get("power"));
                    waterFull = String.valueOf(jsonObject.get("waterFull"));
                    temperature = String.valueOf(jsonObject.get("temperature"));
                    setHumidity = String.valueOf(jsonObject.get("setHumidity"));
                    wind = String.valueOf(jsonObject.get("wind"));
                    mode = String.valueOf(jsonObject.get("mode"));
                    a_timing = String.valueOf(jsonObject.get("a_timing"));
                    alarm = String.valueOf(jsonObject.get("alarm"));
                    humidity = String.valueOf(jsonObject.get("humidity"));
                    defrost = String.valueOf(jsonObject.get("defrost"));
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 注册快照广播
     */
    private void getMessage(){
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, myFilter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName value replaces both the title and deviceName, then is cleared so
        // that it is applied only once.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base class's onCreate, refreshing every bound field from
        // the current layout.
        ButterKnife.bind(this);
    }
}
