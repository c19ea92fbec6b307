/*
 * Controls a plug socket: it shows the on/off state and a countdown timer, and sends power and
 * timer commands through an HTTP control endpoint. initArgs reads the device id and cached state
 * from the Intent and builds the MQTT topic filter. initView binds the views and registers with
 * EventBus. initData requests the device detail, subscribes to the topic and draws the state.
 * State arrives from three places: the detail response, MQTT messages delivered through EventBus,
 * and the ACTION_UPDATE_STATUS broadcast. Each of them writes kgStatus, a_timing and kgSwitch and
 * then calls setData. onDestroy undoes the receiver, topic and EventBus registrations.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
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

/**
 * 插座控制页面
 */

public class DeviceMdSocketActivity extends DevBaseActivity implements View.OnClickListener {


    @Bind(R.id.img_quan)
    ImageView img_quan;

    @Bind(R.id.ds_tv)
    TextView ds_tv;
    @Bind(R.id.open_cl)
    ConstraintLayout open_cl;
    @Bind(R.id.close_rl)
    RelativeLayout close_rl;

    @Bind(R.id.top_rl)
    RelativeLayout top_rl;

    @Bind(R.id.imgBack)
    ImageView imgBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    private int productId;
    private String deviceName;
    private String deviceId;
    private String snapshot;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.order_iv)
    ImageView order_iv;
    @Bind(R.id.ds_lr_tv)
    TextView ds_lr_tv;
    @Bind(R.id.order_tv)
    TextView order_tv;
    @Bind(R.id.power_tv)
    TextView power_tv;
    @Bind(R.id.power_lr)
    LinearLayout power_lr;
    @Bind(R.id.order_lr)
    LinearLayout order_lr;
    @Bind(R.id.ds_lr)
    LinearLayout ds_lr;

    /**
     * Remaining timer in minutes, as the device reports it. A blank value or "0" hides the timer
     * label.
     */
    private String a_timing = "";
    /**
     * Minutes picked in the timer popup; control("2") sends this value as a_timing1.
     */
    private int min;
    /**
     * MQTT filter for this device. Every incoming topic is checked against it before the message
     * is used.
     */
    private String myTopic = "";
    /**
     * The power value that the next power command sends. It is flipped before the request and
     * flipped back if the request fails.
     */
    private String kgSwitch = "0";//开关状态: 1开, 0关
    /**
     * Replaced whole by any EquipmentVo posted on EventBus. The update_select_video broadcast
     * changes only its video fields.
     */
    private EquipmentVo equipVo;
    private SwMdTVo swMdTVo;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;

    /**
     * Reads the launch extras. kgSwitch takes the cached kgStatus only when both snapshot and
     * kgStatus are non-blank; otherwise it stays "0".
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For example, deviceId "abc" gives "smt/abc/#", which matches "smt/abc" and every topic
        // below it, such as "smt/abc/status".
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot) && !StringUtils.isBlank(kgStatus)) {
            kgSwitch = kgStatus;
        }
    }


    /**
     * The Intent must carry an equipmentVo extra, because getOwner is called on equipVo without a
     * null check.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_md_socket);
        ButterKnife.bind(this);
        // Registration is needed for getEquipment and getMqttMessage to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        power_lr.setOnClickListener(this);
        ds_lr.setOnClickListener(this);
        setShareVis(true);
        // The share button shows only when owner is exactly "1". A blank owner or any other value
        // hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner)) {
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // kgSwitch is flipped before control("1") so the request carries the new state: "0"
            // becomes "1" and sends {"power":1}. A value that is neither "0" nor "1" is sent
            // unchanged.
            case R.id.power_lr://开关
                bomBtnClear();
                power_iv.setBackgroundResource(R.mipmap.switch_qp1_pow_lig);
                power_tv.setTextColor(Color.parseColor("#c5a661"));
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();//开关声音震动
                control("1");
                break;
            case R.id.ds_lr://定时
                bomBtnClear();
                ds_iv.setBackgroundResource(R.mipmap.switch_qp1_order_lig);
                ds_lr_tv.setTextColor(Color.parseColor("#c5a661"));
                // An isonline value of "0" skips the popup. When equipVo is null the popup is
                // shown.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    // 设备离线时不弹出定时选择
                } else {
                    SlideNumBottomPopup popup = new SlideNumBottomPopup(DeviceMdSocketActivity.this, 24, 60);
                    popup.setAdjustInputMethod(true);
                    popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int hour, int minute) {
                            KLog.d("选择" + hour + "====" + minute);
                            // For example, picking 1 hour and 30 minutes sets min to 90, which is
                            // sent as {"a_timing1":90}.
                            min = hour * 60 + minute;
                            control("2");
                        }
                    });
                    popup.showPopupWindow();
                }
                break;
            case R.id.imgBack://返回键
                DeviceMdSocketActivity.this.finish();
                break;
            case R.id.imgSetting://设置
                // The settings screen gets the device identity, the video device id and the whole
                // equipVo.
                Intent intent = new Intent(DeviceMdSocketActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn://分享
                intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Resets the power and timer buttons to their unselected icons and grey text, so that only the
     * button just tapped ends up highlighted.
     */
    public void bomBtnClear() {
        ds_iv.setBackgroundResource(R.mipmap.therm_ktdn1_order);
        power_iv.setBackgroundResource(R.mipmap.therm_ktdn1_power);
        ds_lr_tv.setTextColor(Color.parseColor("#555454"));
        power_tv.setTextColor(Color.parseColor("#555454"));
    }

    /**
     * Takes every EquipmentVo posted on EventBus on the main thread, without checking which device
     * it describes.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            // The message text must be JSON with a "power" key. If that key is missing, a
            // JSONException is thrown and nothing is updated. a_timing1 is optional, and when it
            // is absent the empty string hides the timer label.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            a_timing = jsonObject.optString("a_timing1");
            // A device report overrides any local toggle, so the next power command starts from
            // the reported state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Until the detail response arrives, setData draws from the Intent values. The progress dialog
     * opened by httpDeviceDetail stays up until that response arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        setData();
    }

    private String kgStatus;

    /**
     * The top background shows the closed image when kgStatus is null or "0", and the open image
     * otherwise.
     */
    private void setData() {
        if (kgStatus == null || kgStatus.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_c);
        } else {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_o);
        }
        // a_timing must be numeric here, because Integer.valueOf is not guarded.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            String dsText = "";
            int hour = Integer.valueOf(a_timing) / 60;
            // This local min shadows the field, so drawing never changes the minutes that
            // control("2") sends. Traced: 90 gives "1h30min", 120 gives "2h", and 45 gives
            // "45min".
            int min = Integer.valueOf(a_timing) % 60;
            if (hour == 0) {
                dsText = min + "min";
            } else {
                if (min != 0) {
                    dsText = hour + "h" + min + "min";
                } else {
                    dsText = hour + "h";
                }
            }
            // With the power off ("0") the countdown leads to switching on ("后开"); otherwise it
            // leads to switching off ("后关").
            if (kgSwitch.equals("0")) {
                ds_tv.setText("定时: " + dsText + "后开");
            } else {
                ds_tv.setText("定时: " + dsText + "后关");
            }
            ds_tv.setVisibility(View.VISIBLE);
        } else {
            ds_tv.setText("定时:    ");
            ds_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Setting the receiver to null afterwards means a second call cannot unregister it twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Type "1" sends the power state and type "2" sends the timer minutes. Any other type posts an
     * empty cmd.
     */
    private void control(String type) {
        String cmd = "";
        switch (type) {
            case "1":
                // kgSwitch is inserted unquoted, so the device receives a JSON number, for example
                // {"power":0}.
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "2":
                cmd = "{\"a_timing1\":" + min + "}";
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo msg = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // On code 10000 only the timer label's on/off wording follows kgSwitch. The
                // background is drawn from kgStatus, which changes only when the device reports.
                if (msg.getCode() == 10000) {
                    setData();
                } else {
                    // Undoes the optimistic toggle so that kgSwitch again matches the last known
                    // state.
                    revertKgSwitch(type);
                    sweetDialog(msg.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertKgSwitch(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Only power commands are undone. A failed timer command leaves min at the value that was
     * picked.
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


    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo msg = JsonUtil.getObject(result, _ResponseVo.class);
                // closeDialog runs only on code 10000. On any other code the error dialog replaces
                // the progress dialog.
                if (msg.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jobj = new JSONObject(result);
                        JSONObject jData = jobj.getJSONObject("data");
                        // getString throws if "power" or "a_timing1" is missing. The exception is
                        // swallowed, so the previous state stays on screen.
                        kgStatus = jData.getString("power");
                        a_timing = jData.getString("a_timing1");
                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch = kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {
                    }
                } else {
                    sweetDialog(msg.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume, in addition to the subscription made in initData.
        MqttService.subscribe(myTopic);
        // TitleName works as a one-time rename: it is read, cleared, and then applied to the title
        // and to deviceName, which later Intents carry.
        String tName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(tName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(tName);
            deviceName = tName;
        }
    }

    private void getMessage() {
        // myReceiver handles both actions; onDestroy unregisters it.
        IntentFilter myIntent = new IntentFilter();
        myIntent.addAction("ACTION_UPDATE_STATUS");
        myIntent.addAction("update_select_video");
        registerReceiver(myReceiver, myIntent);
    }


    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    String did = intent.getStringExtra("snapshotDeviceId");
                    // Compares with deviceId as the receiver, so a missing extra (null) simply
                    // fails the check.
                    if (deviceId.equals(did)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            // snapshotMsg must contain both power and a_timing1. If either is
                            // missing, nothing is updated.
                            JSONObject json = new JSONObject(snapshot);
                            kgStatus = json.getString("power");
                            a_timing = json.getString("a_timing1");
                            kgSwitch = kgStatus;
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video": // 更换视频通道
                    EquipmentVo eq = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // Only the four video fields are copied; the rest of equipVo is kept.
                    equipVo.setVdonm(eq.getVdonm());
                    equipVo.setVdovalidatecode(eq.getVdovalidatecode());
                    equipVo.setVdodid(eq.getVdodid());
                    equipVo.setVdochannelno(eq.getVdochannelno());
                    // MonitorItem.playItem is a shared static. It is created from this device's
                    // equipVo only if no other screen has created it, and initVo then loads the
                    // new channel.
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(DeviceMdSocketActivity.this, equipVo);
                    }
                    MonitorItem.playItem.initVo(equipVo);
                    break;
            }


        }

    };

}
