/*
 * Shows one device's live state and battery level, and links to its settings, sharing, alarm and
 * record screens. Launch extras give the device id, name, product, owner info and the MQTT topic
 * filter "smt/<deviceId>/#". Each resume fetches device details over HTTP, then chains a second
 * request for battery data. Matching MQTT messages and the detail response both update the shared
 * mdsts field, and setData renders it together with pwdVo. onDestroy removes the topic
 * subscription and the EventBus registration.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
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
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevMagnRH3001Activity extends DevBaseActivity {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.st_val_tv)
    PaddTextView st_val_tv;
    @Bind(R.id.batt_val_tv)
    PaddTextView batt_val_tv;
    @Bind(R.id.alarm_lr)
    LinearLayout alarm_lr;
    @Bind(R.id.reco_lr)
    LinearLayout reco_lr;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    /**
     * Replaced by kgStatus when a snapshot extra is present and on every MQTT message, so it can
     * become null if the launching intent had no kgStatus.
     */
    private String kgSwitch = "0";//开关状态 默认关
    private EquipmentVo equipVo;
    /**
     * Topic filter with a trailing multi-level wildcard; deviceId "A1" gives "smt/A1/#", which
     * matches "smt/A1/state".
     */
    private String myTopic = "";
    /**
     * Stays null until the battery request succeeds; until then setData leaves the battery text
     * unchanged.
     */
    private LockPwdVo pwdVo;
    /**
     * Last reported state code; starts as "2" so the first setData shows the closed text even
     * before any data arrives.
     */
    private String mdsts = "2";

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        // equipVo must be non-null before initView runs, because initView calls getOwner on it
        // without a check.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        // Blank or null snapshot leaves kgSwitch at its "0" default.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_magn_rh3001);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setShareVis(true);
        // Only an owner value of exactly "1" shows the share button; null, blank or any other
        // value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Any EquipmentVo posted on the EventBus replaces the cached one, so later settings and alarm
     * screens receive the newest copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * This handles each message on this device's topic. The payload must be a
     * JSON object. A missing "mdsts" keeps the previous value, and an unparsable payload skips
     * setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mess) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mess.topic)) {
            return;
        }
        // mess.toString() is treated as the payload text and parsed below.
        System.out.println("devlog:::device++  " + mess.toString());
        try {
            JSONObject jb = new JSONObject(mess.toString());
            try {
                // The inner catch lets a payload without "mdsts" still reach setData with the
                // previous state.
                mdsts  =jb.getString("mdsts");
            }catch (Exception e){
            }

            //存储开关状态
            kgSwitch = kgStatus;

            // Runs on the main thread via ThreadMode.MAIN, so touching the text views here is
            // allowed.
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Sets the title from the launch extra; onResume may later replace it.
        tvTitle.setText(deviceName);
        //订阅
        MqttService.subscribe(myTopic);
    }

    /**
     * Codes other than "2" and "3" leave the state text as it was.
     */
    private void setData() {
        if (mdsts.equals("2")){
            st_val_tv.setText("关");
        }else if (mdsts.equals("3")){
            st_val_tv.setText("开");
        }
        if(pwdVo!=null){
            // Battery value is shown with a percent sign; a battery of 85 shows "85%".
            batt_val_tv.setText(pwdVo.getBattery()+"%");
        }
    }

    @Override
    protected void onDestroy() {
        //取消订阅
        MqttService.usSubscribe(myTopic);
        // Unregistering here balances the register in initView; without it EventBus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn,R.id.alarm_lr,R.id.reco_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                // The key here is "equipVo", while this activity reads its own copy from
                // "equipmentVo".
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent in = new Intent(DevMagnRH3001Activity.this, DeviceShareActivity.class);
                in.putExtra("deviceId", deviceId);
                startActivity(in);
                break;
            case R.id.alarm_lr:
                Intent i = new Intent(this, AlarmSetActivity.class);
                i.putExtra("equipVo", equipVo);
                startActivity(i);
                break;
            case R.id.reco_lr:
                Intent j = new Intent(this, MagticRecoActivity.class);
                j.putExtra("deviceId", deviceId);
                // The title passed to the records screen is a fixed literal, not this device's
                // name.
                j.putExtra("deviceName", "门磁记录");
                startActivity(j);
                break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog is not cancelable; it is closed on code 10000 or replaced by an
        // error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // 10000 is the success code; any other code shows the server's message instead.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    JSONObject jo;
                    try {
                        jo = new JSONObject(json).getJSONObject("data");
                        try {
                            // "mdsts" is read from the "data" object; if it is missing, the
                            // earlier value is kept.
                            mdsts  =jo.getString("mdsts");
                        }catch (Exception e){
                        }
                        setData();
                        // The battery request starts only after details parse; if reading "data"
                        // throws, it is skipped.
                        getGettmppass();
                    } catch (Exception e) {
                        e.printStackTrace();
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
    private void getGettmppass() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // closeDialog runs before the code check, so the progress dialog from the detail
                // request is gone in both branches.
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Storing pwdVo before setData is what makes the battery text appear.
                    pwdVo = JsonUtil.getObjectFromObject(vo.getData(), LockPwdVo.class);
                    setData();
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
        // Runs on every return to the screen, so details, battery and subscription are refreshed
        // each time, not just once at creation.
        super.onResume();
        //获取设备详情
        httpDeviceDetail();
        //订阅
        MqttService.subscribe(myTopic);

        // "TitleName" acts as a one-shot handoff: a non-empty value is consumed, reset to "", and
        // becomes both the title and deviceName.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup is left to the base class; this override adds nothing.
        super.onCreate(savedInstanceState);
    }
}
