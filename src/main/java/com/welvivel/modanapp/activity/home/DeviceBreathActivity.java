/*
 * Shows and controls one device's power, lock, wind, sleep, anion, filter and off-timer state, all
 * held as string fields of "0"/"1"-style codes. Those fields are filled from four places: the
 * launch intent's snapshot, a device-detail HTTP fetch, MQTT messages delivered through EventBus,
 * and a status broadcast. Each source then calls setData to redraw. Clicks first change the
 * matching field locally, then Control posts a one-key JSON command. The screen is only redrawn
 * when a later state update arrives. Setup order matters: initView binds views and registers
 * EventBus, initData registers the receiver, fetches details and subscribes the topic, and
 * onDestroy undoes all three.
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
import com.welvivel.modanapp.model.response.KJSnapshotVo;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceBreathActivity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.ly_close)
    RelativeLayout lyClose;
    @Bind(R.id.img_quan2)
    ImageView imgQuan2;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tvQt)
    TextView tvQt;
    @Bind(R.id.tvpm)
    TextView tvpm;
    @Bind(R.id.lypm)
    LinearLayout lypm;
    @Bind(R.id.tvlwms)
    TextView tvlwms;
    @Bind(R.id.ly_open)
    RelativeLayout lyOpen;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.img_flz)
    ImageView imgFlz;
    @Bind(R.id.tvflz)
    TextView tvflz;
    @Bind(R.id.tvflzsts)
    TextView tvflzsts;
    @Bind(R.id.ly_flz)
    LinearLayout lyFlz;
    @Bind(R.id.img_fs)
    ImageView imgFs;
    @Bind(R.id.tvfs)
    TextView tvfs;
    @Bind(R.id.tvfssts)
    TextView tvfssts;
    @Bind(R.id.ly_fs)
    LinearLayout lyFs;
    @Bind(R.id.img_smms)
    ImageView imgSmms;
    @Bind(R.id.tvsmms)
    TextView tvsmms;
    @Bind(R.id.tvsmmssts)
    TextView tvsmmssts;
    @Bind(R.id.ly_smms)
    LinearLayout lySmms;
    @Bind(R.id.img_lw)
    ImageView imgLw;
    @Bind(R.id.tvlw)
    TextView tvlw;
    @Bind(R.id.tvlwsts)
    TextView tvlwsts;
    @Bind(R.id.ly_lw)
    LinearLayout lyLw;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvkg)
    TextView tvkg;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.breath_bg)
    LinearLayout breath_bg;

    /**
     * deviceId keys the HTTP requests and the MQTT topic, and the receiver compares it against
     * each incoming broadcast. snapshot holds the last raw state string taken from the intent or
     * the broadcast; after a fetch it holds the isonline value instead.
     */
    private String deviceId, token, clientId, deviceName, username, liveUrl, snapshot;

    /**
     * These fields are compared with string literals, never parsed as booleans. kgSwitch starts
     * out as the launch kgStatus. optString stores "" for any key missing from a source, and ""
     * counts as neither "0" nor "1".
     */
    private String kgSwitch = "", kgStatus = "0", sleep, anion, lock = "", wind, pm2dot5, airQuality, filterPercent, filterSet, a_timing; //数据
    /**
     * Set to "smt/<deviceId>/#" in initArgs. The trailing # makes it an MQTT filter for every
     * subtopic of the device.
     */
    private String myTopic = ""; //mqtt消息订阅

    /**
     * min is the timer length in minutes that Control sends for type "4". productId is only passed
     * on to the settings screen.
     */
    private int productId, min;
    /**
     * Replaced by every EquipmentVo posted on EventBus. Its isonline flag gates the timer, and the
     * object is handed to the settings screen.
     */
    private EquipmentVo equipVo;


    /**
     * Runs before the views exist, so it only fills fields. A non-blank snapshot overrides the
     * launch power state with its "power" key. A snapshot that is not valid JSON is logged, and
     * the intent values are kept.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgSwitch = kgStatus;
        // Built after deviceId is read. The same string is later used to subscribe, to filter
        // incoming messages and to unsubscribe, so it must not change after this point.
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                kgSwitch = jsonObject.optString("power");
                anion = jsonObject.optString("anion");
                lock = jsonObject.optString("lock");
                sleep = jsonObject.optString("sleep");
                wind = jsonObject.optString("wind");
                pm2dot5 = jsonObject.optString("pm25");
                airQuality = jsonObject.optString("airQuality");
                filterPercent = jsonObject.optString("filterLife");
                filterSet = jsonObject.optString("filterSet");
                a_timing = jsonObject.optString("a_timing");
                KLog.d("现在开关"+kgSwitch);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private KJSnapshotVo kjSnapshotVo;

    /**
     * EventBus delivers the message on the main thread because of ThreadMode.MAIN, so setData can
     * touch views directly. MqttTopic.isMatched checks the message topic against the filter; with
     * deviceId "abc", a message on "smt/abc/status" passes and one on "smt/xyz/status" is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());

        try {
            // The message's string form must be a JSON object. Every state field is overwritten,
            // so a payload that carries only {"lock":1} also sets power to "" and redraws the off
            // layout.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgSwitch = jsonObject.optString("power");
            anion = jsonObject.optString("anion");
            lock = jsonObject.optString("lock");
            sleep = jsonObject.optString("sleep");
            wind = jsonObject.optString("wind");
            pm2dot5 = jsonObject.optString("pm25");
            airQuality = jsonObject.optString("airQuality");
            filterPercent = jsonObject.optString("filterLife");
            filterSet = jsonObject.optString("filterSet");
            a_timing = jsonObject.optString("a_timing");
            // filterSet is stored but never shown. setData reads every other field parsed here.
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equip) {
        this.equipVo = equip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_breath_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyFlz.setOnClickListener(this);
        lyFs.setOnClickListener(this);
        lySmms.setOnClickListener(this);
        lyLw.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        lyClose.setOnClickListener(this);
        // The background block takes half the screen height, for example 960 px on a 1920 px
        // screen. It uses LinearLayout params, so its parent must be a LinearLayout.
        int LyHeight = (MeasureUtil.getScreenSize(this).y) / 2;
        LinearLayout.LayoutParams caLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LyHeight);
        breath_bg.setLayoutParams(caLp);
    }

    /**
     * setData runs right away with the values from initArgs. httpDeviceDetail answers
     * asynchronously and redraws again once its response arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Registers myReceiver here. onDestroy unregisters it.
        getMessage();
        // token, clientId, liveUrl and username are filled here from preferences or a literal; no
        // other method in this class reads them.
        String str = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(str)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(str, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.welvivel.modanapp.ios";

        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        setData();
    }

    //根据当前状态刷新界面
    private void setData() {
        // Power on shows the full-alpha open layout with readings. Any other value, including ""
        // and null-free unknown codes, takes the dimmed closed layout. airQuality, anion, sleep
        // and wind are read only on this branch.
        if (kgSwitch.equals("1")) {
            setAlpha(1);
            tvkgsts.setText("已开");
            lyMain.setBackgroundResource(R.mipmap.bg_kj_green);
            lyClose.setVisibility(View.GONE);
            lyOpen.setVisibility(View.VISIBLE);
            // "65535" is compared as a string and replaced by "--" for both the PM value and the
            // quality label. Other values are shown as received.
            if ("65535".equals(pm2dot5)) {
                tvpm.setText("--");
                tvQt.setText("--");
                tvQt.setTextColor(Color.parseColor("#00b119"));
            } else {
                // Only codes 0, 1 and 2 set a label and color. Any other code leaves the quality
                // text and color from the previous draw.
                if (airQuality.equals("0")) {
                    tvQt.setText("优");
                    tvQt.setTextColor(Color.parseColor("#00b119"));
                } else if (airQuality.equals("1")) {
                    tvQt.setText("良");
                    tvQt.setTextColor(Color.parseColor("#ffd200"));
                } else if (airQuality.equals("2")) {
                    tvQt.setText("差");
                    tvQt.setTextColor(Color.parseColor("#f60000"));
                }

                tvpm.setText(pm2dot5);
            }
            tvlwms.setText(filterPercent + "%");
            if (anion.equals("0")) {
                tvflzsts.setText("已关");
                imgFlz.setImageResource(R.mipmap.icon_kj_flzx);
            } else {
                tvflzsts.setText("已开");
                imgFlz.setImageResource(R.mipmap.icon_kj_flzo);
            }
            if (sleep.equals("0")) {
                tvsmmssts.setText("已关");
                imgSmms.setImageResource(R.mipmap.icon_kj_smmsx);
            } else {
                tvsmmssts.setText("已开");
                imgSmms.setImageResource(R.mipmap.icon_kj_smmso);
            }
            // The wind code picks one of four icons. Any unknown code falls back to the "0" icon
            // and label.
            if (wind.equals("0")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("自动");
            } else if (wind.equals("1")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs1);
                tvfssts.setText("一档");
            } else if (wind.equals("2")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs2);
                tvfssts.setText("二档");
            } else if (wind.equals("3")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs3);
                tvfssts.setText("三挡");
            } else {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("自动");
            }
        } else {
            // Only the status texts are cleared here. The PM, quality and filter readings keep
            // their last values but sit inside lyOpen, which is hidden.
            setAlpha((float) 0.5);
            tvkgsts.setText("");
            tvfssts.setText("");
            tvsmmssts.setText("");
            tvflzsts.setText("");
            tvlwsts.setText("");

            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            lyClose.setVisibility(View.VISIBLE);
            lyOpen.setVisibility(View.GONE);
        }
        // Only "0" shows the open lock; "1", "" or any other code shows the closed lock. This
        // matches the "1".equals(lock) checks in onClick.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // a_timing is a count of minutes and must parse as an integer. For 90: h = 1, m = 30,
        // giving "1小时30分". For 120 the result is "2小时", and for 45 it is "45分钟".
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int h = Integer.valueOf(a_timing) / 60;
            int m = Integer.valueOf(a_timing) % 60;
            String time;
            if (h == 0) {
                time = m + "分钟";
            } else {
                if (m == 0) {
                    time = h + "小时";
                } else {
                    time = h + "小时" + m + "分";
                }
            }
            if (kgSwitch.equals("0")) {
                tvTime.setText("");
            } else {
                tvTime.setText(time + "后关");
            }

        } else {
            tvTime.setText("");
        }
    }

    /**
     * Dims or restores the five feature tiles. The power tile and the lock icon are not included,
     * so they stay at full alpha while the device is off.
     */
    public void setAlpha(float alpha) {
        imgFlz.setAlpha(alpha);
        tvflz.setAlpha(alpha);
        imgFs.setAlpha(alpha);
        tvfs.setAlpha(alpha);
        imgSmms.setAlpha(alpha);
        tvsmms.setAlpha(alpha);
        imgLw.setAlpha(alpha);
        tvlw.setAlpha(alpha);
        imgDs.setAlpha(alpha);
        tvds.setAlpha(alpha);
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after unregistering, so a repeated call skips the unregister step.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // The topic is unsubscribed before EventBus is unregistered, so no further messages for
        // this page are queued once it is torn down.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each control case checks its guards, then flips the field and calls Control. The field
        // keeps its new value even if the request fails, and nothing redraws until a later state
        // update calls setData.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
            case R.id.ly_ds:
                // When equipVo reports the device offline, the tap is ignored without a message.
                // When no equipVo has been received, the check is skipped.
                if (null!=equipVo){
                    if (equipVo.getIsonline().equals("0")){
                        return;
                    }
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                SlideNumBottomPopup slideNumPopup = new SlideNumBottomPopup(this, 15, 60);
                slideNumPopup.setAdjustInputMethod(true);
                slideNumPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int one, int two) {
                        KLog.d("选择" + one + "====" + two);
                        // The two picked values are combined into minutes, for example one = 2 and
                        // two = 15 give 135, which Control sends as {"a_timing":135}.
                        min = one * 60 + two;
                        Control("4");
                    }
                });
                slideNumPopup.showPopupWindow();
                break;
            case R.id.img_lock:
                // The lock can be toggled only while power is "1". It is not blocked by its own
                // locked state. Any code other than "0" becomes "0".
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.ly_flz:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (anion.equals("0")) {
                    anion = "1";
                } else {
                    anion = "0";
                }
                Control("6");
                break;
            case R.id.ly_smms:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (sleep.equals("0")) {
                    sleep = "1";
                } else {
                    sleep = "0";
                }
                Control("5");
                break;
            case R.id.ly_fs:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Wind cycles through 0, 1, 2, 3 and back to 0. An unrecognized code is left as it
                // is but is still sent.
                if (wind.equals("0")) {
                    wind = "1";
                } else if (wind.equals("1")) {
                    wind = "2";
                } else if (wind.equals("2")) {
                    wind = "3";
                } else if (wind.equals("3")) {
                    wind = "0";
                }
                Control("1");
                break;
            case R.id.ly_lw:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The reset is sent only when the confirm button is pressed. filterSet is set to
                // "1" just before sending and is not cleared afterwards.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定需要复位", null, "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        filterSet = "1";
                        Control("3");
                        sweetAlertDialog.dismiss();
                    }
                }, null);
                break;
            case R.id.ly_close:
                // This button can only turn the device on. If kgSwitch is already "1", the same
                // power value is sent again.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }
                Control("0");
                break;
            case R.id.ly_kg:
                // The power tile is blocked by the lock but not by the power state. "0" becomes
                // "1", and every other code becomes "0".
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;

            default:
                break;
        }
    }

    // 控制 0开关1风速2锁3滤芯相关4设置关机5睡梦6负离子

    private void Control(String type) {
        // Each type copies one field into a one-key JSON string by concatenation. The values are
        // not quoted, so wind "2" is sent as {"wind":2}. An unknown type leaves cmdStr empty but
        // still posts it.
        String cmdStr = "";
        switch (type) {
            case "0":   //开关
                cmdStr = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":  //风速
                cmdStr = "{\"wind\":" + wind + "}";
                break;
            case "2":  //锁
                cmdStr = "{\"lock\":" + lock + "}";
                break;
            case "3":  //滤芯复位
                cmdStr = "{\"filterSet\":" + filterSet + "}";
                break;
            case "4":  //定时
                cmdStr = "{\"a_timing\":" + min + "}";
                break;
            case "5":  //睡眠
                cmdStr = "{\"sleep\":" + sleep + "}";
                break;
            case "6":  //负离子
                cmdStr = "{\"anion\":" + anion + "}";
                break;
            default:
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmdStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // A response code of 10000 counts as success, and only the dialog is closed. Any
                // other code shows the server's message in an error dialog.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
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

    //查询数据
    private void httpDeviceDetail() {
        // The progress dialog stays up until the response arrives. It is closed on a 10000 code
        // and replaced by an error dialog otherwise.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // State is read from the "data" object of the same response body. A body
                        // that parses as _ResponseVo but has no such object hits the JSONException
                        // branch, which leaves the screen unchanged.
                        JSONObject jsonObject = (new JSONObject(result)).getJSONObject("data");
                        // snapshot is reused here to hold the online flag, not a JSON state
                        // string.
                        snapshot = jsonObject.optString("isonline");
                        kgSwitch = jsonObject.optString("power");
                        anion = jsonObject.optString("anion");
                        lock = jsonObject.optString("lock");
                        sleep = jsonObject.optString("sleep");
                        wind = jsonObject.optString("wind");
                        pm2dot5 = jsonObject.optString("pm25");
                        airQuality = jsonObject.optString("airQuality");
                        filterPercent = jsonObject.optString("filterLife");
                        filterSet = jsonObject.optString("filterSet");
                        a_timing = jsonObject.optString("a_timing");
                        // Power shown after this fetch is the fetched power value, which also
                        // replaces kgStatus. Every other field comes from the response.
                        kgStatus = kgSwitch;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    @Override
    protected void onResume() {
        super.onResume();
        String title = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(title)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title;
        }

    }

    /**
     * Built when the activity is constructed, so it exists before getMessage registers it.
     * Broadcasts for other devices are ignored by comparing snapshotDeviceId with deviceId.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceIds = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(deviceIds)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jsonObject = new JSONObject(snapshot);
                    // This source uses its own key names, "switch", "pm2dot5" and "filterPercent",
                    // rather than the "power", "pm25" and "filterLife" used by the MQTT and HTTP
                    // paths. It also does not touch filterSet.
                    kgSwitch = jsonObject.optString("switch");
                    sleep = jsonObject.optString("sleep");
                    anion = jsonObject.optString("anion");
                    wind = jsonObject.optString("wind");
                    lock = jsonObject.optString("lock");
                    pm2dot5 = jsonObject.optString("pm2dot5");
                    airQuality = jsonObject.optString("airQuality");
                    filterPercent = jsonObject.optString("filterPercent");
                    a_timing = jsonObject.optString("a_timing");
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };
    /**
     * Registers for the "ACTION_UPDATE_STATUS" action only. It must run at most once before
     * onDestroy, which unregisters the receiver.
     */
    private void getMessage() {
        //注册广播接收设备状态更新
        IntentFilter myIntentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, myIntentFilter);
    }
}
