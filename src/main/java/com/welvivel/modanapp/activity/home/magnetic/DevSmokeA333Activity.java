/*
 * Shows one device's page: its title, a battery percentage, and buttons leading to settings,
 * sharing, alarm setup and alarm records. Device identity arrives through the launching Intent in
 * initArgs, and initView binds the views and registers with EventBus. Each onResume fetches device
 * details over HTTP, and on success chains a second request whose LockPwdVo result feeds setData
 * to fill the battery text. MQTT messages for this device's topic arrive on the main thread
 * through EventBus and also call setData.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class DevSmokeA333Activity extends DevBaseActivity {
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
    @Bind(R.id.batt_cl)
    ConstraintLayout batt_cl;

    @Bind(R.id.batt_val_tv)
    PaddTextView batt_val_tv;

    @Bind(R.id.cle_case_lr)
    LinearLayout cle_case_lr;
    @Bind(R.id.alarm_lr)
    LinearLayout alarm_lr;
    @Bind(R.id.reco_lr)
    LinearLayout reco_lr;

    /**
     * Stays null until the request in getGettmppass succeeds; setData leaves the battery text
     * alone while it is null.
     */
    private LockPwdVo pwdVo;

    private EquipmentVo equipVo;
    /**
     * Defaults to "0" and is replaced by kgStatus when the launch carries a non-blank snapshot or
     * when an MQTT message for this device arrives.
     */
    private String kgSwitch = "0";
    private String myTopic = "";
    private String deviceId;
    private String deviceName;
    private String snapshot;
    private String kgStatus;
    private int productId;
    /**
     * Defaults to "2" and is overwritten only when a detail response or an MQTT payload contains
     * an mdsts key; a missing key is swallowed and the previous value kept.
     */
    private String mdsts="2";
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Wildcard topic covering every subtopic under this device id. For example, deviceId "abc"
        // gives "smt/abc/#", which matches "smt/abc/status" but not "smt/xyz/status"; a missing
        // extra yields "smt/null/#".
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
        addConView(R.layout.activity_dev_smoke_a333);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button; a blank, null or any other
        // value hides it with GONE, so it takes no space in the layout.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Lets another screen push an updated EquipmentVo; the replacement is what the settings and
     * alarm screens receive on the next click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("devlog:::device++  "+msg.toString());
        try {
            // The message's string form must be a JSON object; anything else lands in the
            // JSONException branch and the display is not refreshed.
            JSONObject msgJson = new JSONObject(msg.toString());
            try {
                mdsts = msgJson.getString("mdsts");
            } catch (Exception e) {
            }
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MqttService.subscribe(myTopic);
    }

    /**
     * The battery value gets a percent sign appended, so a value of 85 shows "85%"; the text keeps
     * its earlier value while pwdVo is null.
     */
    private void setData() {
        if (pwdVo != null) {
            batt_val_tv.setText(pwdVo.getBattery()+"%");
        }
    }

    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting,R.id.share_btn,R.id.cle_case_lr,R.id.alarm_lr,R.id.reco_lr})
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
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            case R.id.share_btn:
                Intent shareIntent = new Intent(DevSmokeA333Activity.this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
            case R.id.cle_case_lr:
                break;
            case R.id.alarm_lr:
                Intent alintent = new Intent(DevSmokeA333Activity.this, AlarmSetActivity.class);
                alintent.putExtra("equipVo", equipVo);
                startActivity(alintent);
                break;
            case R.id.reco_lr:
                Intent armintent = new Intent(DevSmokeA333Activity.this, LighAlRecoActivity.class);
                armintent.putExtra("deviceId", deviceId);
                armintent.putExtra("deviceName", "报警记录");
                startActivity(armintent);
                break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog stays up until a response arrives. A success with code 10000 calls
        // closeDialog, while any other code or a network error shows an error dialog with the
        // server's or the network message.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                _ResponseVo res = JsonUtil.getObject(t, _ResponseVo.class);
                // Code 10000 marks success. Only then is the raw text reparsed to read data.mdsts,
                // and the second request is chained so the battery value arrives after the
                // details.
                if (res.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject dataJsonObj = new JSONObject(t).getJSONObject("data");
                        try {
                            mdsts = dataJsonObj.getString("mdsts");
                        } catch (Exception e) {
                        }

                        setData();
                        getGettmppass();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(res.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void getGettmppass() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                System.out.println("devlog:::mylis");
                _ResponseVo res = JsonUtil.getObject(t, _ResponseVo.class);
                // The dialog is closed before the code is checked, so it goes away on any
                // successful HTTP response; a non-10000 code then shows the server message.
                closeDialog();
                if (res.getCode() == 10000) {
                    closeDialog();
                    pwdVo = JsonUtil.getObjectFromObject(res.getData(), LockPwdVo.class);
                    setData();
                } else {
                    sweetDialog(res.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Runs on every return to this screen, so details and battery are fetched again each time
        // and the topic subscription is repeated.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName is consumed once: it is cleared before use, so the title and
        // deviceName change only on the first resume after it was stored.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }
}
