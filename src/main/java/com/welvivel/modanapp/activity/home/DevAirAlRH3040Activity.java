/*
 * Shows one device: its title, a share button for owners, a battery percentage, and links to
 * settings, alarm, record and share screens. initArgs reads the intent extras and builds the MQTT
 * filter, initView inflates and binds the layout, and initData sets the title and subscribes. Each
 * onResume chains two POST requests, device detail and then the one that fills pwdVo, whose
 * battery value reaches batt_val_tv. While the activity is registered with EventBus, matching MQTT
 * messages rerun the second request, and getEquipment replaces equipVo.
 */
package com.welvivel.modanapp.activity.home;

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
import com.welvivel.modanapp.activity.home.magnetic.AlarmSetActivity;
import com.welvivel.modanapp.activity.home.magnetic.LighAlRecoActivity;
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

public class DevAirAlRH3040Activity extends DevBaseActivity {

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
    @Bind(R.id.batt_val_tv)
    PaddTextView batt_val_tv;
    /**
     * Starts at "0" and takes kgStatus only when a snapshot extra is present.
     */
    private String kgSwitch = "0";
    @Bind(R.id.alarm_lr)
    LinearLayout alarm_lr;
    @Bind(R.id.reco_lr)
    LinearLayout reco_lr;
    private String deviceId, deviceName, snapshot, kgStatus;
    private int productId;
    private EquipmentVo equipVo;//全局变量
    private LockPwdVo pwdVo;
    /**
     * MQTT topic filter for this device, built once in initArgs and used to subscribe, unsubscribe
     * and filter incoming messages.
     */
    private String myTopic = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For deviceId "A1" the filter is "smt/A1/#", which matches "smt/A1/state". A missing
        // extra gives "smt/null/#".
        myTopic = "smt/"+deviceId+"/#";
        // With a non-blank snapshot, kgSwitch takes kgStatus even when that extra is absent and
        // kgStatus is null.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_air_al_rh3040);
        ButterKnife.bind(this);
        // Registration here is what lets the two @Subscribe methods receive events; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // equipVo comes from the "equipmentVo" extra and must be non-null by the time initView
        // runs.
        String owner = equipVo.getOwner();
        // Only the owner value "1" shows the share button; a blank or any other value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // Later navigation extras carry this replacement, but share button visibility is not
        // recomputed.
        equipVo = vo;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        // EventBus calls this on the main thread for every posted TopicMessage.
        System.out.println("devlog:::device++  " + msg.toString());
        // The payload content is never read. Parsing only acts as a gate: any JSON object triggers
        // a fresh fetch of pwdVo, and so of the battery. Other payloads throw JSONException, which
        // is logged and ignored.
        try {
            // only refresh when the payload is valid JSON
            new JSONObject(msg.toString());
                // Every matching message sends its own request, with no check for one already
                // running.
                getGettmppass();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // onResume subscribes to the same filter again.
        MqttService.subscribe(myTopic);
    }
    /**
     * Does nothing while pwdVo is null; a battery value of 85 shows as "85%".
     */
    private void setData(){
        if(pwdVo != null){
            batt_val_tv.setText(pwdVo.getBattery() + "%");
        }
    }
    @Override
    protected void onDestroy() {
        // Unsubscribing first ends the MQTT traffic for this device before the EventBus handlers
        // stop.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.alarm_lr, R.id.reco_lr, R.id.share_btn})
    public void onViewClicked(View view) {
        // Reached through the ViewBinder's listeners; an id not listed here is ignored.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                // Passes the current equipVo, which getEquipment may have replaced since launch.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.alarm_lr:
                Intent it3 = new Intent(this, AlarmSetActivity.class);
                it3.putExtra("equipVo", equipVo);
                startActivity(it3);
                break;
            case R.id.reco_lr:
                Intent it5 = new Intent(this, LighAlRecoActivity.class);
                it5.putExtra("deviceId", deviceId);
                // The record screen gets a fixed title in place of the device name.
                it5.putExtra("deviceName", "探测记录");
                startActivity(it5);
                break;
            case R.id.share_btn:
                Intent it6 = new Intent(this, DeviceShareActivity.class);
                it6.putExtra("deviceId", deviceId);
                startActivity(it6);
                break;
        }
    }
    private void httpDeviceDetail() {
        // The progress dialog is not cancellable; a closeDialog call in one of the two callbacks
        // or an error dialog replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(string, _ResponseVo.class);
                // Only code 10000 goes on. Any other code shows the server's message, and the
                // second request is not sent.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Apart from the code, the detail body is not read. The step first redraws the
                    // battery from the last pwdVo, then starts the battery request.
                    try {
                        setData();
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
    //获取设备电池
    private void getGettmppass() {
        // Fetches the battery for this did and stores it in pwdVo, then shows it through setData.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, params, new HttpUtils.OnPostCall() {
            public void onSuccess(String string, Call call, Response response) {
                System.out.println("devlog:::mylis" + string);
                _ResponseVo vo = JsonUtil.getObject(string, _ResponseVo.class);
                // Closing before the code check dismisses the progress dialog from
                // httpDeviceDetail on both outcomes; the second close in the success branch
                // repeats it.
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    pwdVo = JsonUtil.getObjectFromObject(vo.getData(), LockPwdVo.class);
                    setData();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
    /**
     * Runs on every return to the screen, so the data is reloaded and the subscription renewed
     * each time.
     */
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();//每次进入界面 联网获取数据请求
        MqttService.subscribe(myTopic);//订阅该设备
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        // An empty value means no pending rename. A stored name is cleared right away so it is
        // applied only once, and it also replaces deviceName for later extras.
        if (!"".equals(TitleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(TitleName);
            deviceName = TitleName;
        }
    }
}
