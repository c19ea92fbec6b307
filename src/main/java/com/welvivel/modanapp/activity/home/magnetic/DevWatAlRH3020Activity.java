/*
 * Shows one water-leak alarm device: its name and battery level, plus entry points to settings,
 * sharing, alarm setup and the alarm record list. initArgs reads the launching Intent, and
 * initView reads equipVo from it, so initView relies on initArgs having run first. Each onResume
 * requests device info and, when that succeeds, the battery data that fills pwdVo. Any MQTT
 * message on the device's topic triggers the same battery request. onDestroy drops the topic
 * subscription and the EventBus registration that initView and initData set up.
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

/***
 *
 *
 * 水浸报警设备
 *
 */
public class DevWatAlRH3020Activity extends DevBaseActivity {


    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    /**
     * Starts as "0" and takes kgStatus only when a non-blank snapshot extra was passed.
     */
    private String kgSwitch = "0";
    @Bind(R.id.share_btn)
    ImageView share_btn;
    private EquipmentVo equipVo;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.batt_val_tv)
    PaddTextView batt_val_tv;

    @Bind(R.id.alarm_lr)
    LinearLayout alarm_lr;
    @Bind(R.id.reco_lr)
    LinearLayout reco_lr;
    /**
     * Holds the latest successful reply to the URL_GETTMPPASS request, and stays null until one
     * arrives.
     */
    private LockPwdVo pwdVo;

    /**
     * Set in initArgs and used for subscribing, unsubscribing and filtering incoming messages;
     * before initArgs it is empty.
     */
    private String myTopic = "";  //MQTT

    @Override
    protected void initArgs(Intent intent) {
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceName = intent.getStringExtra("deviceName");
        // Falls back to 0 when the Intent has no productId extra.
        this.productId = intent.getIntExtra("productId", 0);
        this.snapshot = intent.getStringExtra("snapshot");
        this.kgStatus = intent.getStringExtra("kgStatus");
        this.equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The MQTT wildcard "#" matches every subtopic under the device id; for example, device
        // "A1" gives "smt/A1/#", which matches "smt/A1/status".
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_wat_al_rh3020);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        // equipVo must have arrived as the "equipmentVo" extra. An owner value of "1" shows the
        // share button, and any other value, including a blank one, hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        // Any EquipmentVo posted on EventBus replaces the current one, so screens opened later
        // from this one receive the newer object.
        equipVo = equipmentVo;
    }

    //MQTT推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("logtag:::device++  " + mqttMessage.toString());
        try {
            // The payload only has to parse as a JSON object and its fields are not read. A parse
            // failure skips the battery refresh.
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            getGettmppass();
        } catch (JSONException e) {
            System.out.println("logtag::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The same topic is subscribed again in every onResume.
        MqttService.subscribe(myTopic);
    }

    /**
     * Only copies the battery text, and does nothing while pwdVo is null. The first call from
     * httpDeviceDetail, made before any battery reply, therefore leaves the view as laid out.
     */
    private void setData() {
        if (pwdVo != null) {
            batt_val_tv.setText(pwdVo.getBattery());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops MQTT and EventBus delivery so that messages no longer reach this activity once it
        // is destroyed.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.alarm_lr, R.id.share_btn, R.id.reco_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(DevWatAlRH3020Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.alarm_lr:
                Intent intent1 = new Intent(DevWatAlRH3020Activity.this, AlarmSetActivity.class);
                intent1.putExtra("equipVo", equipVo);
                startActivity(intent1);
                break;
            case R.id.reco_lr:
                // The record screen receives a fixed title rather than this device's name.
                Intent intent2 = new Intent(DevWatAlRH3020Activity.this, MagticRecoActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceName", "水浸记录");
                startActivity(intent2);
                break;
            case R.id.share_btn:
                Intent intent3 = new Intent(DevWatAlRH3020Activity.this, DeviceShareActivity.class);
                intent3.putExtra("deviceId", deviceId);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Shows a progress dialog that the success branch closes and that both failure branches
     * replace with an error dialog.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(response, com.welvivel.modanapp.model._ResponseVo.class);
                // Only code 10000 counts as success. The response body is not otherwise read here;
                // success only lets the battery request run.
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        setData();
                        // Any exception from setData or from starting the request is printed and
                        // swallowed, so the screen stays open.
                        getGettmppass();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Fetches the device's battery data into pwdVo and redraws it. It runs after device info loads
     * and on each matching MQTT message.
     */
    private void getGettmppass() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                System.out.println("logtag:::mylis" + response);
                _ResponseVo _ResponseVo = JsonUtil.getObject(response, com.welvivel.modanapp.model._ResponseVo.class);
                // Closes any open dialog before checking the code, so a progress dialog never
                // outlives the reply.
                closeDialog();
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                    pwdVo = JsonUtil.getObjectFromObject(_ResponseVo.getData(), LockPwdVo.class);
                    setData();
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Runs on every return to this screen, so device info and battery data are reloaded each
        // time.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        String name = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty TitleName left in preferences is applied once and then cleared, so later
        // resumes keep the stored deviceName.
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }
}
