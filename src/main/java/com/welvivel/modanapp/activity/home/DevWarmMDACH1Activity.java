/*
 * Shows and controls one heater-type device: power, heat level (auto/low/high), ECO mode, child
 * lock, a 16–40 set temperature and a countdown timer, plus sensor error codes. State reaches the
 * shared string fields from four sources: the launch intent's snapshot, the device-detail HTTP
 * call, MQTT messages delivered through EventBus, and "ACTION_UPDATE_STATUS" broadcasts. Each
 * source writes those fields and then calls setData, which redraws every widget from them. User
 * taps change a field first and then call Control, which posts a one-key JSON command; a failed
 * post flips power, lock or ECO back through undoToggle. The device's MQTT topic is subscribed in
 * initData and onResume and released in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 暖气帖 电暖器
 */
public class DevWarmMDACH1Activity extends DevBaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind, so they stay null until initView (or
     * onCreate) has run the binding.
     */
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
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.img_jn)
    ImageView img_jn;
    @Bind(R.id.tvjnval)
    TextView tvjnval;
    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tv_dqsw)
    TextView tv_dqsw;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    /**
     * deviceId is used both in the MQTT topic and as the "did" parameter of every HTTP call;
     * kgStatus holds the power value last read from a source before it is copied into kgSwitch.
     */
    private String deviceId, deviceName, snapshot, token, clientId, liveUrl,kgStatus;
    private int productId;
    /**
     * The local power state. setData and the click handlers treat "0" as off and any other value
     * as on, and they call equals on it, so it must never be null.
     */
    private String kgSwitch = "0";//0，1
    /**
     * These device values stay strings exactly as received and are compared against string codes
     * such as "0", "1" and "2".
     */
    private String level = "";//0,1,2   自动  低档 高档
    private String eco = "0";//0,1   经济
    private String temperature = "";//环境温度
    private String lock = "";//0,1
    private String error = "";//0,1,2,3
    private String reqTiming = "";//请求定时
    private String setTemperature = "";//设置温度
    /**
     * Built in initArgs as "smt/<deviceId>/#". The trailing # wildcard matches every subtopic
     * under the device.
     */
    private String myTopic = "";
    private Boolean hasReconnect;
    /**
     * Total timer minutes from the picker, sent as a_timing by command "5". For example, 1 hour
     * and 30 minutes gives 90.
     */
    private int min;
    private EquipmentVo equipVo;

    //定时时间（分钟）
    private String a_timing="";

    /**
     * Registered for "ACTION_UPDATE_STATUS" in getMessage and unregistered in onDestroy.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            // Broadcasts for other devices, or with no snapshotDeviceId extra, fail this equals
            // check and are ignored.
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject obj = new JSONObject(snapshot);
                    // This path reads the keys "temperature" and "setTemperature" and writes power
                    // directly into kgSwitch. The MQTT and HTTP paths read "temp" and "setTemp"
                    // instead and go through kgStatus. JSONObject.get throws on a missing key, so
                    // fields assigned before that key keep their new values and setData is
                    // skipped.
                    kgSwitch = String.valueOf(obj.get("power"));
                    level = String.valueOf(obj.get("level"));
                    temperature = String.valueOf(obj.get("temperature"));
                    setTemperature = String.valueOf(obj.get("setTemperature"));
                    lock = String.valueOf(obj.get("lock"));
                    a_timing = String.valueOf(obj.get("a_timing"));

                    KLog.d("现在开关" + kgSwitch);
                    // Redraws the screen from the fields just updated.
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initArgs(Intent intent) {
        // Reads the launch extras. equipVo is taken from "equipmentVo", and initView dereferences
        // it without a null check.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The topic must be built here, before initData subscribes to it and getMqttMessage
        // filters on it.
        myTopic = "smt/" + deviceId + "/#";
        // The power state comes from the separate kgStatus extra, not from the snapshot JSON. The
        // snapshot is parsed only when it is non-blank; otherwise the field defaults stay until
        // the HTTP detail call answers.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch =kgStatus;
            try {
                // Parsing stops at the first missing key: fields read before it keep their parsed
                // values and later ones keep their defaults.
                JSONObject obj = new JSONObject(snapshot);
                level = String.valueOf(obj.get("level"));
                eco = String.valueOf(obj.get("ECO"));
                temperature = String.valueOf(obj.get("temperature"));
                setTemperature = String.valueOf(obj.get("setTemperature"));
                lock = String.valueOf(obj.get("lock"));
                error = String.valueOf(obj.get("error"));
                a_timing = String.valueOf(obj.get("a_timing"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }


    /**
     * 设置字体样式
     */
    public void initFont() {
        // Loads the bundled font from assets and applies that one typeface to each listed text
        // view.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        //温度
        tvWD.setTypeface(tf);
        //标题
        tvTitle.setTypeface(tf);
        //定时时间
        tvDJSms.setTypeface(tf);
        //定时状态
        tvDJS.setTypeface(tf);
        //已关
        tvGb.setTypeface(tf);
        //error
        tvError.setTypeface(tf);
        //设置温度
        tvTJWD.setTypeface(tf);
        //定时
        tvds.setTypeface(tf);
        //开关
        tvKg.setTypeface(tf);
        //开始温度
        tvBeginWd.setTypeface(tf);
        //结束温度
        tvEndWd.setTypeface(tf);
        //当前温度
        tv_dqsw.setTypeface(tf);
        //当前档位-中间文字
        tvdwsts.setTypeface(tf);
        //定时状态描述
        tvdssts.setTypeface(tf);
        //开关描述
        tvkgsts.setTypeface(tf);
        //经济模式状态
        tvjnval.setTypeface(tf);
        //当前档位状态
        tvdwval.setTypeface(tf);


    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated into the base activity's container first, so that
        // ButterKnife.bind can find the view ids.
        addConView(R.layout.activity_dev_warm_mdach1);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_jn.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);
        // An alpha of 160 out of 255 makes the bottom panel's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);
        //仅设备所有者显示分享
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Called on the main thread. It replaces equipVo, which the settings screen and the timer's
     * online check then use.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }


    //接收mqtt消息
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        // The message's string form is parsed below as a JSON object holding the full device
        // state.
        System.out.println("devuser:::device++  " + message.toString());
        try {
            // getString throws when a key is absent. A partial message therefore leaves the
            // earlier fields updated and skips setData.
            JSONObject obj = new JSONObject(message.toString());
            kgStatus = obj.getString("power");//开关
            setTemperature = obj.getString("setTemp");//温度
            level = obj.getString("level");//档位
            eco = obj.getString("ECO");//经济模式
            lock = obj.getString("lock");//锁
            temperature = obj.getString("temp");//当前温度
            error = obj.getString("error");//error状态
            a_timing=obj.getString("a_timing");//定时状态
            // The reported power overwrites any local toggle, so the device's own state wins once
            // it arrives.
            kgSwitch=kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the click beep that the add and reduce buttons play.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, DevWarmMDACH1Activity.this);
        //注册广播
        getMessage();
        //获取token
        String loginData = (String) SPUtils.get(DevWarmMDACH1Activity.this, "loginData", "");
        // A token is read only when login data was stored; otherwise token stays null.
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginVo.getToken();
        }
        clientId = (String) SPUtils.get(DevWarmMDACH1Activity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevWarmMDACH1Activity.this, "liveUrl", "");
        // Fetches the current state; its success path also sets the 16–40 range on the seek bar.
        httpDeviceDetail();
        //订阅MQTT主题
        MqttService.subscribe(myTopic);
        // This placeholder of 5 shows until a state source calls setData.
        tvTJWD.setText("设定温度 (℃) :" + 5);
        // seekBar类点击事件
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Fires for programmatic setProgress calls from setData as well as for touches.
                // nowSetWd always tracks the latest value, which command "3" sends.
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            //开始滑动
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // While the user drags, canChange is false so that incoming state does not move
                // the thumb under the finger. Only Control's success callback sets it back to
                // true.
                canChange = false;
            }

            //滑动停止
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Releasing the thumb sends the dragged value as setTemp.
                Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        //设置值
        setData();
    }


    /**
     * Redraws everything from the fields, in this order: seek progress and texts, the off or on
     * look, error text, lock icon, timer text. It is called after every state update and once at
     * the end of initData.
     */
    private void setData() {
        // Integer.valueOf throws NumberFormatException for a non-numeric setTemperature, so only
        // numeric strings may reach here.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // Off state: grey colours and icons, and the add/reduce buttons and seek bar disabled. The
        // status texts are cleared as well.
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
            img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);
            //设置
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            // The builder recolours the track and thumb grey; apply() commits the change.
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
            discrete.setEnabled(false);
            //背景图片
            lyMain.setBackgroundResource(R.mipmap.bg_warm_mdach1_c);
            //关
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.VISIBLE);
            lyWdOpen.setVisibility(View.GONE);
            //关闭时，错误信息隐藏
            tvError.setVisibility(View.INVISIBLE);
            // With power off, the ECO and level values are blanked rather than shown.
            tvjnval.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            // 设置温度颜色
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            //文字显示
            tvdwsts.setVisibility(View.VISIBLE);
            //seek
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();
            discrete.setEnabled(true);
            //背景图片
            lyMain.setBackgroundResource(R.mipmap.bg_warm_mdach1_o);
            //开启
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            //默认
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
            //经济
            if (eco.equals("0")) {
                // Values other than "0" or "1" leave the previous ECO text in place.
                tvjnval.setText("关");
            } else if (eco.equals("1")) {
                tvjnval.setText("开");
            }

            //加减按钮
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

            // At either end of the range the matching button shows the grey icon while staying
            // enabled. For example, setTemperature "40" with max 40 greys add. The bounds are
            // those set in httpDeviceDetail, or the seek bar's own defaults before it answers.
            if (!StringUtils.isBlank(setTemperature)) {
                int c = Integer.valueOf(setTemperature);
                if (c == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (c == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }

            //档位控制
            tvdwval.setVisibility(View.VISIBLE);
            // Level "0" is auto, "1" low and "2" high. Any other value leaves the previous image
            // and text in place.
            if (level.equals("0")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_low);
                tvdwsts.setText("自动");
                tvdwval.setText("自动");
            } else if (level.equals("1")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwsts.setText("低档");
                tvdwval.setText("低档");
            } else if (level.equals("2")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_high);
                tvdwsts.setText("高档");
                tvdwval.setText("高档");
            }
        }
        //错误信息
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        }else if(error.equals("3")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("超温报警");
        }else {
            tvError.setVisibility(View.INVISIBLE);
        }
        //锁状态
        if (lock.equals("0")) {
            // Only "0" shows the open lock; every other value, including blank, shows it closed.
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }

        //显示定时器----0或未设置为关闭状态，否则显示定时时间的相关信息提示
        if(!StringUtils.isBlank(a_timing)&&!a_timing.equals("0")){
            //显示时间
            int hour = Integer.valueOf(a_timing)/60;
            int minute = Integer.valueOf(a_timing)%60;

            // Splits the minutes into hours and minutes. For example, "90" gives 1 and 30, shown
            // as "1小时30分钟"; "60" gives "1小时"; and "45" gives "45分钟".
            String timerStr="";
            if (hour == 0) {
                timerStr = minute + "分钟";
            } else {
                if (minute == 0) {
                    timerStr = hour + "小时";
                } else {
                    timerStr = hour + "小时" + minute + "分钟";
                }
            }

            // When power is off the timer reads as "…后开" (turns on afterwards); when power is on
            // it reads as "…后关".
            if(kgSwitch.equals("0")){
                tvdssts.setText(timerStr+"后开");
            }else {
                tvdssts.setText(timerStr+"后关");
            }
        }else {
            // A blank or "0" timer clears the text and hides lyDjs. The timer branch above leaves
            // lyDjs's visibility as it is.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the reference after unregistering means a second pass here does not call
        // unregisterReceiver again.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Releases the topic that initData and onResume subscribed.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Each control updates its local field first and then calls Control. Power, lock and ECO
        // are rolled back by undoToggle if the request fails.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                //跳转设备设置
                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId", deviceId);
                settingIntent.putExtra("deviceName", deviceName);
                settingIntent.putExtra("productId", productId);
                settingIntent.putExtra("equipVo", equipVo);
                startActivity(settingIntent);
                break;
            //加
            case R.id.add_ib:
                // Steps the set temperature up by one until max. For example, progress 39 with max
                // 40 sends 40; at 40 the tap does nothing.
                int datitcSet = discrete.getProgress();
                if (datitcSet < discrete.getMax()) {
                    datitcSet = datitcSet + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(datitcSet);
                    tvTJWD.setText("设定温度 (℃) :" + datitcSet);
                    nowSetWd = datitcSet;
                    Control("3");
                }
                break;
            //减
            case R.id.reduce_ib:
                int reduceSet = discrete.getProgress();
                // Steps down by one until min. For example, 17 with min 16 sends 16.
                if (reduceSet > discrete.getMin()) {
                    reduceSet = reduceSet - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(reduceSet);
                    tvTJWD.setText("设定温度 (℃) :" + reduceSet);
                    nowSetWd = reduceSet;
                    Control("3");
                }
                break;
            //锁
            case R.id.img_lock:
                // The lock can only change while powered on. Command "2" is the one Control lets
                // through even while locked, so unlocking stays possible.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                //锁的样式
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            //开关
            case R.id.ly_kg:
                // Power cannot change while locked. This check runs before the toggle, so kgSwitch
                // is left untouched.
                if("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                //开关状态
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";//本地回控
                }
                Control("0");
                break;
            //温度
            case R.id.ly_wd:
                // Tapping the temperature area only turns the device on. While it is on, the tap
                // is ignored.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                } else {
                    return;
                }
                break;
            //档位控制
            case R.id.ly_dw:
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }

                // Cycles 0→1→2→0; any unknown level restarts at "0".
                if (level.equals("0")) {
                    //低档
                    level = "1";
                } else {
                    if (level.equals("1")) {
                        //高档
                        level = "2";
                    } else if (level.equals("2")) {
                        //自动
                        level = "0";
                    } else {
                        level = "0";
                    }
                }
                Control("1");
                break;
            //经济
            case R.id.ly_jn:
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                // Only "0" and "1" are flipped; any other value is sent unchanged.
                if (TextUtils.equals(eco, "0")) {
                    //开启经济模式
                    eco = "1";
                } else if (TextUtils.equals(eco, "1")) {
                    //关闭经济模式
                    eco = "0";
                }
                Control("4");
                break;
            //定时
            case R.id.ly_ds:
                // An offline device ("0") ignores the tap silently. Without equipVo the online
                // check is skipped.
                if(equipVo!=null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }
                if("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                // Opens the hour/minute picker; the chosen values are combined into minutes below.
                SlideNumBottomPopup slideNum = new SlideNumBottomPopup(DevWarmMDACH1Activity.this, 24, 60);
                //是否支持虚拟键盘
                boolean needAdjust = true;
                slideNum.setAdjustInputMethod(needAdjust);
                slideNum.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int one, int two) {
                        KLog.d("选择" + one + "====" + two);
                        // For example, one=2 and two=15 give 135 minutes, sent as
                        // {"a_timing":135}.
                        min = one * 60 + two;
                        Control("5");
                    }
                });
                slideNum.showPopupWindow();
                break;
            //分享
            case R.id.share_btn:
                // Only deviceId is passed to the share screen.
                Intent shareIntent = new Intent(DevWarmMDACH1Activity.this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
        }
    }

    //本地回控
    private void Control(String crol) {
        // Every caller in this class uses this overload, so the lock check always applies, except
        // to command "2".
        Control(crol, true);
    }

    /**
     * canChange gates setData's seek updates; nowSetWd holds the last value chosen on the seek bar
     * or buttons.
     */
    private Boolean canChange = true;
    private int nowSetWd;

    //控制  cmd为我们发送的指令   暖气:0.开关，1.档位，2.锁，3.温度设置，4.经济模式，5.定时
    private void Control(final String ctr, boolean checkLock) {
        // An unknown code leaves cmd as an empty string.
        String cmdType = "";
        // When the device is locked, any command except "2" is refused. The seek bar and text are
        // reset to setTemperature; for example, dragging from 25 to 30 snaps back to 25. canChange
        // stays false on this path.
        if (!ctr.equals("2") && checkLock && "1".equals(lock)) {

            ToastShow("请先解锁");
            //恢复
            tvTJWD.setText("设定温度 (℃) :" + setTemperature);
            discrete.setProgress(Integer.valueOf(setTemperature));
            return;
        }
        // Builds a one-key JSON by concatenation with the value unquoted. For example, kgSwitch
        // "1" gives {"power":1} and nowSetWd 26 gives {"setTemp":26}.
        switch (ctr) {
            case "0":
                cmdType = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmdType = "{\"level\":" + level + "}";
                break;
            case "2":
                cmdType = "{\"lock\":" + lock + "}";
                break;
            case "3":
                cmdType = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                cmdType = "{\"ECO\":" + eco + "}";
                break;
            case "5":
                cmdType = "{\"a_timing\":" + min + "}";
                break;
        }
        //参数
        Map<String, Object> pararms = new HashMap<String, Object>();
        // The device id and the command string are the only two parameters posted.
        pararms.put("did", deviceId);
        pararms.put("cmd", cmdType);
        //提交
        HttpUtils.okPost(this, Constants.URL_CONTROL, pararms, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Code 10000 counts as success and lets setData move the seek bar again. The
                // screen itself waits for the next state update to redraw.
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    // Only power, lock and ECO are reverted; level, set temperature and timer keep
                    // their local values. setData is not called here, so the display changes at
                    // the next state update.
                    undoToggle(ctr);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(ctr);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips the field back to its value before the tap. ECO values other than "0" or "1" are
        // left unchanged.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }


    /***
     *
     * 设备详情
     */
    private void httpDeviceDetail() {
        // The progress dialog is closed on success or replaced by an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        //参数
        Map<String, Object> pararms = new HashMap<String, Object>();
        pararms.put("did", deviceId);
        //提交
        HttpUtils.okPost(this, Constants.URL_DVCINFO, pararms, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The raw response is parsed again because the device state sits under its
                        // "data" object.
                        JSONObject obj = new JSONObject(json);
                        JSONObject data = obj.getJSONObject("data");
                        System.out.println("devuser:::" + json);
                        kgStatus = data.getString("power");//开关
                        setTemperature = data.getString("setTemp");//温度
                        level = data.getString("level");//档位
                        lock = data.getString("lock");//锁
                        eco = data.getString("ECO");//经济模式
                        temperature = data.getString("temp");//当前温度
                        error = data.getString("error");//error状态
                        a_timing=data.getString("a_timing");//定时状态

                        //温度范围
                        discrete.setMin(16);
                        discrete.setMax(40);
                        tvBeginWd.setText("16");
                        tvEndWd.setText("40");
                        // Copies the reported power into kgSwitch before redrawing, the same way
                        // the MQTT path does.
                        kgSwitch=kgStatus;
                        setData();
                    } catch (JSONException e) {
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


    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again on every resume, including the first one right after initData.
        MqttService.subscribe(myTopic);
        // A non-empty stored "TitleName" is used once: it is cleared and then applied to the title
        // and to deviceName.
        String deviceNameRes = (String) SPUtils.get(DevWarmMDACH1Activity.this, "TitleName", "");
        if (!"".equals(deviceNameRes)) {
            SPUtils.put(DevWarmMDACH1Activity.this, "TitleName", "");
            tvTitle.setText(deviceNameRes);
            deviceName = deviceNameRes;
        }

    }


    //广播
    private void getMessage() {
        // Registers myReceiver for the "ACTION_UPDATE_STATUS" action; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, intentFilter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the view fields once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
