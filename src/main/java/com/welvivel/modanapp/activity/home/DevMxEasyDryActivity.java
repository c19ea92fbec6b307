/*
 * Shows one device with a single power button and keeps its on/off state in kgStatus as "0" or
 * "1". initArgs reads the device from the launching Intent and builds the topic filter
 * smt/<deviceId>/#, which initData subscribes to. MQTT messages for that topic arrive through
 * EventBus on the main thread and overwrite kgStatus from their power field. A tap on the power
 * button first flips kgStatus locally, then Control sends the new value to the server as a JSON
 * command. The back, settings and share buttons are handled in the same onClick.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The activity is its own click listener. initView registers it on four views, and onClick tells
 * them apart by id.
 */
public class DevMxEasyDryActivity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.power_btn)
    Button power_btn;
    
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * On/off state as "0" or "1". It must be non-null before the first power tap, because onClick
     * calls equals on it.
     */
    private String kgStatus;
    private String token;
    /**
     * Topic filter built in initArgs. It stays empty until then, and initData subscribes with it.
     */
    private String myTopic = "";
    private EquipmentVo equipVo;

    @Override
    protected void initArgs(Intent it) {
        deviceId = it.getStringExtra("deviceId");
        deviceName = it.getStringExtra("deviceName");
        productId = it.getIntExtra("productId", 0);
        snapshot = it.getStringExtra("snapshot");
        kgStatus = it.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) it.getSerializableExtra("equipmentVo");
        //设置订阅
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    /**
     * Binding must come before the setOnClickListener calls. The EventBus registration here is
     * matched by the unregister in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_mx_easy_dry);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,true,true,this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        power_btn.setOnClickListener(this);
        //分享按钮逻辑处理
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button. Anything else, blank
        // included, removes it from the layout.
        if (!StringUtils.isBlank(owner)&&owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentvo) {
        equipVo = equipmentvo;
    }

    /**
     * A payload such as {"power":1} sets kgStatus to "1", because getString turns a number into
     * its text. A payload without power throws, is logged, and leaves kgStatus as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try {
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            kgStatus = jsonObject.getString("power");
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.share_btn:
                Intent intent2 = new Intent(this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            case R.id.power_btn:
                // The state is flipped before sending, so the command carries the new value. "0"
                // becomes "1" and the request asks for power 1, while anything else, such as "1",
                // becomes "0". If the request fails, kgStatus keeps the flipped value until a
                // message sets it again.
                if (kgStatus.equals("0")){
                    kgStatus="1";
                }else{
                    kgStatus="0";
                }
                Control("0");
                break;
        }
    }

    /**
     * Only type "0" builds a command; any other type would post an empty cmd. The request sends
     * the device id and the command, and the reply's code decides whether an error dialog is
     * shown.
     */
    private void Control(final String type) {
        new HashMap<>();
        String cmd = "";
        if (type.equals("0")) {//开关
            // kgStatus is placed unquoted, so "1" yields {"power":1}, with the value as a JSON
            // number.
            cmd = "{\"power\":" + kgStatus + "}";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo json = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Any code other than 10000 shows the server's message as an error.
                if (json.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(json.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request shows a fixed network error, and kgStatus is not rolled back.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Relies on initArgs having set myTopic, since it subscribes with that filter.
     */
    @Override
    protected void initData() {
        MqttService.subscribe(myTopic);//订阅
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters from EventBus, so device messages and EquipmentVo posts no longer reach this
     * finished page.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
