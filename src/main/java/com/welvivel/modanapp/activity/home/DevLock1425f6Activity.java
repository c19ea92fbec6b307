/*
 * Shows one lock device: its name, its open or closed state and its battery level, with rows that
 * open the fingerprint, password, open-record, alarm-record and linked-scene pages. initArgs reads
 * the device from the launching Intent and builds the MQTT topic filter smt/<deviceId>/#, which
 * initData, onResume and onDestroy then use. State arrives from two sources, and both end in
 * setData. Each onResume posts a device-detail request whose success chains a second request for
 * the lock data holding the battery. MQTT messages for the topic arrive through EventBus on the
 * main thread. The mdsts and pwdVo fields carry the latest values between these callbacks, and the
 * gatedid from the detail response is passed on to the password page.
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
import com.welvivel.modanapp.activity.home.lock.LockAddPwdActivity;
import com.welvivel.modanapp.activity.home.lock.LockAlarmRecoActivity;
import com.welvivel.modanapp.activity.home.lock.LockFinMagActivity;
import com.welvivel.modanapp.activity.home.lock.LockRecoActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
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

public class DevLock1425f6Activity extends DevBaseActivity {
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
    TextView batt_val_tv;
    @Bind(R.id.fing_lr)
    LinearLayout fing_lr;
    @Bind(R.id.pwd_lr)
    LinearLayout pwd_lr;
    @Bind(R.id.open_reco_lr)
    LinearLayout open_reco_lr;
    @Bind(R.id.alarm_reco_lr)
    LinearLayout alarm_reco_lr;
    @Bind(R.id.link_lr)
    LinearLayout link_lr;
    /**
     * Identity of the shown device, copied from the Intent extras and handed on unchanged to the
     * pages this one starts.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private String kgSwitch = "0";
    /**
     * Topic filter for this device. It stays empty until initArgs runs, and the same string is
     * used both to subscribe and to unsubscribe.
     */
    private String myTopic = "";
    private EquipmentVo equipVo;
    private List<SceneVo> sceneList;
    /**
     * Lock data from the second request. It is null until that request succeeds, and setData
     * leaves the battery text alone while it is null.
     */
    private LockPwdVo pwdVo;
    /**
     * Lock state as text: "1" is shown as closed and "2" as open. It starts at "1" and keeps its
     * last value whenever a message or response lacks the key.
     */
    private String mdsts = "1";

    /**
     * Read from the device detail response and passed to the password page. It is null if that row
     * is tapped before the detail request has succeeded.
     */
    private String gatedid;

    /**
     * Must run before initView, which reads equipVo without a null check, so the launching Intent
     * has to carry an equipmentVo extra.
     */
    @Override
    protected void initArgs(Intent it) {
        sceneList = (List<SceneVo>) getIntent().getSerializableExtra("scenelist");
        deviceId = it.getStringExtra("deviceId");
        deviceName = it.getStringExtra("deviceName");
        productId = it.getIntExtra("productId", 0);
        snapshot = it.getStringExtra("snapshot");
        kgStatus = it.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) it.getSerializableExtra("equipmentVo");
        //设置订阅
        myTopic = "smt/" + deviceId + "/#";
        // kgStatus is copied into kgSwitch, and the ids are logged, only when a snapshot extra is
        // present. Otherwise kgSwitch keeps its default of "0".
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Binding must come before share_btn is touched below. Registering with EventBus here is what
     * lets getEquipment and getMqttMessage receive posts until onDestroy unregisters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_lock1425f6);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        //分享按钮逻辑处理
        String owner = equipVo.getOwner();
        // The share button shows only when owner is exactly "1". Null, blank or any other value,
        // such as "0", hides it with GONE so it takes no space.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the latest EquipmentVo posted on the bus, which is the one later passed to the
     * settings page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentvo) {
        equipVo = equipmentvo;
    }

    /**
     * Only a message on this device's topic is handled here. A payload that is not JSON is
     * logged, and the display is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        // The whole message text is parsed as one JSON object. A payload like {"mdsts":"2"} sets
        // mdsts to "2", and setData then shows 开. A payload without mdsts keeps the old state but
        // still redraws.
        try {
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            try {
                mdsts = jsonObject.getString("mdsts");
            } catch (Exception e) {
                // message may carry no lock state
            }
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Puts the Intent's device name in the title and subscribes to the device topic. onResume
     * subscribes to the same topic again.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MqttService.subscribe(myTopic);//订阅
    }

    /**
     * Redraws state and battery from fields only, so any callback can call it after updating mdsts
     * or pwdVo. An mdsts other than "1" or "2" leaves the state text as it was.
     */
    private void setData() {
        if (mdsts.equals("1")) {
            st_val_tv.setText("关");
        } else if (mdsts.equals("2")) {
            st_val_tv.setText("开");
        }
        if (pwdVo != null) {
            // A battery value of 85 is shown as 85%.
            batt_val_tv.setText(pwdVo.getBattery() + "%");
        }
    }

    /**
     * Unsubscribes from the topic and unregisters from EventBus before the base class tears down,
     * so neither stays attached to a finished page.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by the debounced listeners the binder attaches. intent stays null for the back
     * button, and each other case starts one page with deviceId in its extras.
     */
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn, R.id.fing_lr, R.id.pwd_lr, R.id.open_reco_lr, R.id.alarm_reco_lr, R.id.link_lr})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.fing_lr:
                intent = new Intent(this, LockFinMagActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.pwd_lr:
                intent = new Intent(this, LockAddPwdActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("gatedid", gatedid);
                startActivity(intent);
                break;
            case R.id.open_reco_lr:
                intent = new Intent(this, LockRecoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.alarm_reco_lr:
                intent = new Intent(this, LockAlarmRecoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.link_lr:
                intent = new Intent(this, LockLinkManageActivity.class);
                // The scene list read in initArgs is passed on as Serializable. It is null if the
                // launching Intent had no scenelist extra.
                intent.putExtra("scenelist", (Serializable) sceneList);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("title", "关联场景");
                intent.putExtra("addTitle", "新增关联场景");
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows a progress dialog and posts the device id. On code 10000 it closes the dialog, reads
     * mdsts and gatedid from the data object and redraws. Only then does it request the lock data,
     * so the second request runs only after a successful detail response.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo json = JsonUtil.getObject(result, _ResponseVo.class);
                if (json.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object1 = jsonObject.getJSONObject("data");
                        try {
                            mdsts = object1.getString("mdsts");
                        } catch (Exception e) {
                            // lock state is optional
                        }
                        // gatedid is required. If it is absent, getString throws and the outer
                        // catch only prints the error, so both setData and the lock-data request
                        // are skipped and the battery stays unset.
                        gatedid = object1.getString("gatedid");
                        setData();
                        getGettmppass();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other code shows the server's message as an error instead.
                    sweetDialog(json.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP failure shows a fixed error text, and the displayed state is
                // left as it was.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Called only from a successful detail response. On code 10000 the data object is converted
     * into pwdVo, and setData shows its battery.
     */
    private void getGettmppass() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue:::mylis");
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // closeDialog runs before the code check, so the progress dialog is closed on both
                // branches.
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    pwdVo = JsonUtil.getObjectFromObject(responseVo.getData(), LockPwdVo.class);
                    setData();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Runs on every return to this page, so coming back from a sub-page fetches the state and
     * battery again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();
        MqttService.subscribe(myTopic);//订阅
        //获取设置更改设备名称
        String changeDevName = (String) SPUtils.get(this, "TitleName", "");
        // TitleName is read once and then reset to empty, so a new name stored there is applied
        // one time. It also replaces deviceName, so the pages started later receive the new name.
        if (!"".equals(changeDevName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(changeDevName);
            deviceName = changeDevName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
