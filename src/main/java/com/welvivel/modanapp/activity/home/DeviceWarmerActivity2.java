/*
 * Drives a screen for a remote warmer device: it shows power, heat level, current and set
 * temperature, lock, error and timer state, and sends one-field control commands over HTTP. State
 * reaches the same string fields from four sources: intent extras in initArgs, the device-detail
 * HTTP reply, a local status broadcast, and MQTT messages delivered through EventBus. Each source
 * except the intent extras ends in setData, which redraws the whole screen from those fields, and
 * initData calls setData once for the extras. User actions in onClick change a field first and
 * then call Control, which builds a small JSON command and posts it; if the reply fails,
 * undoToggle reverts power or eco. canChange stops incoming updates from moving the temperature
 * slider from the start of a drag until the next successful control reply.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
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

import org.eclipse.paho.client.mqttv3.MqttMessage;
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
 * initView registers with EventBus and onDestroy unregisters. onDestroy also removes the broadcast
 * receiver and the MQTT topic subscription set up in initData and onResume.
 */
public class DeviceWarmerActivity2 extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;

    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    @Bind(R.id.tvError)
    TextView tvError;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    @Bind(R.id.ly_head)
    RelativeLayout lyHead;

    @Bind(R.id.tvds)
    TextView tvds;

    @Bind(R.id.tvKg)
    TextView tvKg;

    @Bind(R.id.ly_kg)
    LinearLayout lyKg;

    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;

    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;

    @Bind(R.id.img_lock)
    ImageView imgLock;

    @Bind(R.id.tvWD)
    TextView tvWD;

    @Bind(R.id.tvTJWD)
    TextView tvTJWD;

    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;

    @Bind(R.id.ly_ds)
    LinearLayout lyDs;

    @Bind(R.id.tv_dqsw)
    TextView tv_dqsw;

    @Bind(R.id.img_ds)
    ImageView imgDs;

    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;

    @Bind(R.id.tvEndWd)
    TextView tvEndWd;

    @Bind(R.id.tvDJS)
    TextView tvDJS;

    @Bind(R.id.img_quan)
    ImageView imgQuan;

    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;

    @Bind(R.id.img_kg)
    ImageView imgKg;

    @Bind(R.id.share_btn)
    ImageView share_btn;

    @Bind(R.id.add_ib)
    ImageButton add_ib;

    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;

    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;

    @Bind(R.id.tv_gb)
    TextView tvGb;

    @Bind(R.id.img_dw)
    ImageView img_dw;

    @Bind(R.id.img_jn)
    ImageView img_jn;

    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;

    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;

    @Bind(R.id.tvDJSms)
    TextView tvDJSms;

    @Bind(R.id.tvdwsts)
    TextView tvdwsts;

    @Bind(R.id.tvdssts)
    TextView tvdssts;

    @Bind(R.id.tvkgsts)
    TextView tvkgsts;

    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;

    @Bind(R.id.ly_main)
    LinearLayout lyMain;

    @Bind(R.id.tvjnval)
    TextView tvjnval;

    @Bind(R.id.tvdwval)
    TextView tvdwval;

    /**
     * Holds the device record from the launching intent and is replaced whenever an EquipmentVo is
     * posted on EventBus. It must be non-null by initView, which reads its owner flag.
     */
    private EquipmentVo equipVo;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String token;
    private String clientId;
    private String liveUrl;
    private String kgStatus;
    private Boolean hasReconnect;

    /**
     * Device state is kept as strings exactly as received, and setData compares them against "0",
     * "1", "2" and so on. Power starts as "0", so the screen draws as off until real state
     * arrives.
     */
    private String kgSwitch = "0";
    private String level = "";
    /**
     * eco is changed only by the ly_jn toggle and by undoToggle. No incoming state writes it, so
     * it shows the last local choice.
     */
    private String eco = "0";
    private String a_timing = "";
    private String temperature = "";
    private String lock = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    /**
     * The MQTT topic filter for this device, built in initArgs. The trailing "#" wildcard matches
     * every subtopic under it.
     */
    private String myTopic = "";
    /**
     * While false, setData leaves the slider where the user put it. It is set false when a drag
     * starts and back to true only by a successful control reply.
     */
    private Boolean canChange = true;
    /**
     * The target temperature chosen on screen, sent by the "3" command. Slider movement and the
     * plus and minus buttons set it.
     */
    private int nowSetWd;
    /**
     * The timer length in minutes sent by the "5" command, filled from the timer picker.
     */
    private int min;

    //接受通知广播
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries a device id and a JSON snapshot, and only snapshots for this
            // device are applied. equals is called on deviceId, so deviceId must already be set
            // from the intent; a broadcast without an id simply does not match.
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    // Keys are read in order with get, which throws when a key is missing. A
                    // failure part way keeps the values already assigned but skips setData. This
                    // is the only incoming path that updates lock, and it does not read error.
                    JSONObject snapshotJson = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(snapshotJson.get("power"));//开关
                    level = String.valueOf(snapshotJson.get("level"));
                    temperature = String.valueOf(snapshotJson.get("temperature"));
                    setTemperature = String.valueOf(snapshotJson.get("setTemperature"));
                    lock = String.valueOf(snapshotJson.get("lock"));
                    a_timing = String.valueOf(snapshotJson.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the launch extras. productId defaults to 0, and the snapshot is optional.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For example, device id "abc" gives "smt/abc/#".
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            // Power comes from the separate kgStatus extra, not from the snapshot JSON, and lock
            // is not read here.
            kgSwitch = kgStatus;
            try {
                // The snapshot uses the keys temperature and setTemperature, while the MQTT and
                // HTTP data use temp and setTemp. A missing key stops the reads at that point.
                JSONObject snapshotJson = new JSONObject(snapshot);
                level = String.valueOf(snapshotJson.get("level"));
                temperature = String.valueOf(snapshotJson.get("temperature"));
                setTemperature = String.valueOf(snapshotJson.get("setTemperature"));
                error = String.valueOf(snapshotJson.get("error"));
                a_timing = String.valueOf(snapshotJson.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    public void initFont() {
        // Loads one font from the app assets and applies it to the screen's text views.
        // createFromAsset fails if the file is absent.
        Typeface typeFaceR = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvWD.setTypeface(typeFaceR);
        tvTitle.setTypeface(typeFaceR);
        tvDJSms.setTypeface(typeFaceR);
        tvDJS.setTypeface(typeFaceR);
        tvGb.setTypeface(typeFaceR);
        tvError.setTypeface(typeFaceR);
        tvTJWD.setTypeface(typeFaceR);
        tvds.setTypeface(typeFaceR);
        tvKg.setTypeface(typeFaceR);
        tvBeginWd.setTypeface(typeFaceR);
        tvEndWd.setTypeface(typeFaceR);
        tv_dqsw.setTypeface(typeFaceR);
        tvdwsts.setTypeface(typeFaceR);
        tvdssts.setTypeface(typeFaceR);
        tvkgsts.setTypeface(typeFaceR);
        tvjnval.setTypeface(typeFaceR);
        tvdwval.setTypeface(typeFaceR);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, so that the ids resolve.
        this.addConView(R.layout.activity_device_warmer2);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. getEquipment and getMqttMessage receive events only
        // while the screen is registered.
        EventBus.getDefault().register(this);
        this.setShareVis(true);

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

        // setAlpha takes 0 to 255, so 160 makes this background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);
        // The share button shows only when the owner flag is exactly "1". Null, blank or any other
        // value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. The settings screen intent and the timer's online check both use
     * the newer record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipment) {
        equipVo = equipment;
    }

    /**
     * ThreadMode.MAIN lets this handler update views directly. The payload text is parsed as JSON
     * with the keys power, setTemp, level, temp, error and a_timing. getString throws if any key
     * is missing, which skips setData but keeps the fields already assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(org.eclipse.paho.client.mqttv3.MqttMessage message) {
        System.out.println("tester:::device++  " + message.toString());
        try {
            JSONObject mqttJsonObject = new JSONObject(message.toString());
            kgStatus = mqttJsonObject.getString("power");
            setTemperature = mqttJsonObject.getString("setTemp");
            level = mqttJsonObject.getString("level");
            temperature = mqttJsonObject.getString("temp");
            error = mqttJsonObject.getString("error");
            a_timing = mqttJsonObject.getString("a_timing");
            // kgSwitch is copied only after all six keys have parsed, so a partial message never
            // changes the displayed power state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("tester::"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered and the detail request sent before the slider listener is
     * installed. The final setData draws the state from the intent extras until the detail reply
     * redraws it.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the click sound that the plus and minus buttons play.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        getMessage();
        // The token is taken from the stored login JSON only when that entry is non-blank.
        String loginVoStr = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginVoStr)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginVoStr, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        httpDeviceDetail();
        // The same topic is subscribed again in onResume and unsubscribed in onDestroy.
        MqttService.subscribe(myTopic);

        // Placeholder label until setData writes the real set temperature.
        tvTJWD.setText("设定温度 (℃) :" + 5);

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                //开始滑动
                canChange = false;
            }

            // Releasing the thumb sends the last value that onProgressChanged recorded. canChange
            // stays false until that command succeeds.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //停止滑动
                Control("3");
            }

            // fromUserTouch is not checked, so any progress change the bar reports updates the
            // label and nowSetWd.
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String thumbText, boolean isThumbOnDragging) {

            }
        });
        setData();
    }

    //外部传入数据改变ui
    private void setData() {
        //更新ui
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            // Moves the thumb only when no drag is in progress. Integer.valueOf throws
            // NumberFormatException if the value is not a whole number, such as "25.5".
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // Any value other than "0", including an empty one, draws the on state.
        if (kgSwitch.equals("0")) {
            //关
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
            img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);//灰色
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                    .setThumbColor(Color.parseColor("#a0a0a0"))
                    .apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            tvjnval.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            //开
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#e79062"))
                    .setThumbColor(Color.parseColor("#e79062"))
                    .apply();
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
            // An eco value other than "0" or "1" leaves the previous label.
            if (eco.equals("0")) {
                tvjnval.setText("关");
            } else if (eco.equals("1")) {
                tvjnval.setText("开");
            }
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // Greys the plus image at the slider's max, or else the minus image at its min. With
            // the 15 to 45 range set by the detail reply, 45 greys plus and 15 greys minus, and
            // both buttons stay enabled.
            if (!StringUtils.isBlank(setTemperature)) {
                int temSet = Integer.valueOf(setTemperature);
                if (temSet == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (temSet == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            tvdwval.setVisibility(View.VISIBLE);
            // Levels "0", "1" and "2" each pick an image and labels. Any other value keeps what
            // was shown before.
            if (level.equals("0")) {
                //自动档
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_low);
                tvdwsts.setText("自动");
                tvdwval.setText("自动");
            } else if (level.equals("1")) {
                //低温档
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwsts.setText("低热");
                tvdwval.setText("低热");
            } else if (level.equals("2")) {
                //高温档
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_high);
                tvdwsts.setText("高热");
                tvdwval.setText("高热");
            }
        }
        //故障代码
        if (error.equals("1")) {
            // Error codes 1 to 3 show a message, and any other value hides the line.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("过热保护");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }
        if (lock.equals("0")) {
            //开锁
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        } else {
            //关锁
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }

        //是否启动定时
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            // The value is treated as minutes: 90 gives 1 hour 30 minutes, 60 gives hours only,
            // and 45 gives minutes only. The local min declared below shadows the timer field of
            // the same name, which stays unchanged.
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String str = "";
            if (hour == 0) {
                str = min + "分钟";
            } else {
                if (min == 0) {
                    str = hour + "小时";
                } else {
                    str = hour + "小时" + min + "分钟";
                }
            }
            // The suffix depends on power: while off the text counts down to switching on, and
            // while on to switching off.
            if (kgSwitch.equals("0")) {
                tvdssts.setText(str + "后开");
            } else {
                tvdssts.setText(str + "后关");
            }
        } else {
            // With no timer set, the countdown row is hidden; this method only ever hides it.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check plus the later nulling make a second pass skip unregisterReceiver, which
        // throws for a receiver that is not registered.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Drops the topic subscribed in initData and onResume, then leaves EventBus, before the
        // base teardown runs.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each case handles one of the eleven views given this listener in initView.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent2 = new Intent(DeviceWarmerActivity2.this, DeviceSettingActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceName", deviceName);
                intent2.putExtra("productId", productId);
                intent2.putExtra("equipVo", equipVo);
                startActivity(intent2);
                break;
            case R.id.share_btn:
                Intent intent3 = new Intent(this, DeviceShareActivity.class);
                intent3.putExtra("deviceId", deviceId);
                startActivity(intent3);
                break;
            case R.id.img_lock:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The lock flips locally first. Control("2") skips the lock check, so a locked
                // device can still be unlocked.
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.add_ib:
                int tem = discrete.getProgress();
                // Steps up one degree only below the max. At 44 with max 45, the bar moves to 45
                // and setTemp 45 is sent; at 45 nothing happens.
                if (tem < discrete.getMax()) {
                    int setTem = tem + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(setTem);
                    tvTJWD.setText("设定温度 (℃) :" + setTem);
                    nowSetWd = setTem;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                // Mirrors the plus button: steps down one degree, only above the min.
                int temeture = discrete.getProgress();
                if (temeture > discrete.getMin()) {
                    int setTem = temeture - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(setTem);
                    tvTJWD.setText("设定温度 (℃) :" + setTem);
                    nowSetWd = setTem;
                    Control("3");
                }
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles 0 to 1 to 2 and back to 0. Any unknown level restarts at "0".
                if (level.equals("0")) {
                    level = "1";
                } else if (level.equals("1")) {
                    level = "2";
                } else if (level.equals("2")) {
                    level = "0";
                } else {
                    level = "0";
                }
                Control("1");
                break;
            case R.id.ly_jn:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Only "0" and "1" toggle; any other value would be sent unchanged.
                if (TextUtils.equals(eco, "0")) {
                    eco = "1";
                } else if (TextUtils.equals(eco, "1")) {
                    eco = "0";
                }
                Control("4");
                break;
            case R.id.ly_kg:
                //总开关控制
                if (kgSwitch.equals("0")) {
                    // The new power value is set before sending. If the device is locked, Control
                    // flips it back, and a failed reply reverts it through undoToggle.
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            // Tapping the temperature area only turns power on; when power is already on, it does
            // nothing.
            case R.id.ly_wd:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.ly_ds:
                //倒计时选择
                if (equipVo != null) {
                    // An offline flag of "0" makes the tap do nothing, with no toast. With no
                    // record, the check is skipped.
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DeviceWarmerActivity2.this, 12, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int position1, int position2) {
                        KLog.d("选择" + position1 + "====" + position2);
                        // The two picked values become minutes, the first times 60 plus the
                        // second: picking 2 and 15 sends 135.
                        min = position1 * 60 + position2;
                        Control("5");

                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
        }
    }

    /**
     * 下发控制
     *
     * @param type
     */
    private void Control(String type) {
        // Sends with the lock check on, so commands other than lock itself are refused while the
        // device is locked.
        Control(type, true);
    }

    /**
     * 下发控制
     *
     * @param type
     */
    private void Control(String type, boolean lockCon) {
        // The command stays empty for a type not listed below.
        String cmd = "";
        if (!type.equals("2")){
            if (lockCon && "1".equals(lock)){
                ToastShow("请先解锁");
                // Only a power command has its flag flipped back here.
                if (type.equals("0")) {
                    kgSwitch = "0".equals(kgSwitch) ? "1" : "0";
                }
                // Resets the label and thumb to the last reported set temperature. setTemperature
                // must hold a whole number here, or valueOf throws.
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                discrete.setProgress(Integer.valueOf(setTemperature));
                return;
            }
        }
        switch (type) {
            case "0":
                // Values go in unquoted, so "1" becomes {"power":1} and 30 becomes {"setTemp":30}.
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmd = "{\"level\":" + level + "}";
                break;
            case "2":
                cmd = "{\"lock\":" + lock + "}";
                break;
            case "3":
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                cmd = "{\"ECO\":" + eco + "}";
                break;
            case "5":
                cmd = "{\"a_timing\":" + min + "}";
                break;
        }
        // The request body pairs the device id with the one-field command.
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("did", deviceId);
        postParam.put("cmd", cmd);
        HttpUtils.okPost(DeviceWarmerActivity2.this, Constants.URL_CONTROL, postParam, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(jsonStr, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. Only then is canChange reset, so incoming updates can
                // move the slider again.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    // A rejected command reverts power or eco through undoToggle and shows an
                    // error dialog.
                    undoToggle(type);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips power back. For eco, "0" and "1" swap, and any other value stays as it is.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog closes only when a success code arrives; the error branches show an
        // error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("did", deviceId);

        HttpUtils.okPost(DeviceWarmerActivity2.this, Constants.URL_DVCINFO, postParam, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(jsonStr, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonStrObj = new JSONObject(jsonStr);
                        JSONObject data = jsonStrObj.getJSONObject("data");
                        System.out.println("tester:::"+jsonStr);
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        level = data.getString("level");
                        temperature = data.getString("temp");
                        error = data.getString("error");
                        a_timing = data.getString("a_timing");
                        // The range is set before setData so that setProgress lands within 15 to
                        // 45, and the end labels match it.
                        discrete.setMin(15);
                        discrete.setMax(45);
                        tvBeginWd.setText("15");
                        tvEndWd.setText("45");
                        // Power from the reply's "power" key goes through kgStatus into kgSwitch,
                        // and then the whole screen redraws.
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again each time the screen returns to the foreground.
        MqttService.subscribe(myTopic);
        // A name left in preferences by another screen is applied once and then cleared. An empty
        // value means no change.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }

    }

    private void getMessage() {
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        // The overload that takes an export flag exists from API level 33 (TIRAMISU).
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle arg0) {
        super.onCreate(arg0);
        // Binds after the base onCreate. Each bind reassigns every bound field, so binding again
        // only overwrites them.
        ButterKnife.bind(this);//这句话很重要别忘记
    }
}
