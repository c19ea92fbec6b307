/*
 * Shows one warming device and sends it commands. The string state fields are filled from four
 * sources: the intent snapshot in initArgs, the device-detail HTTP reply, MQTT messages delivered
 * through EventBus, and the ACTION_UPDATE_STATUS broadcast. Each source writes the fields and then
 * calls setData, which repaints the whole screen from them. Taps change a field locally and call
 * Control, which posts a single-key JSON command; on failure, undoToggle reverts power, lock and
 * dark mode. The canChange flag is cleared while the user drags the temperature slider and set
 * again after a successful command, so incoming status does not move the thumb under the finger.
 * The MQTT subscription, the receiver and the EventBus registration are all released in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

public class DevWarmMDA4XYActivity extends DevBaseActivity implements View.OnClickListener {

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

    @Bind(R.id.img_dark)
    ImageView img_dark;
    @Bind(R.id.week_dark_val)
    TextView week_dark_val;
    @Bind(R.id.ly_dark)
    LinearLayout ly_dark;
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
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;


    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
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
     * Read in initData from the saved login JSON. It stays null when no login data has been
     * stored.
     */
    private String token;
    private String clientId;
    private String liveUrl;
    /**
     * hasReconnect is never assigned anywhere in this class.
     */
    private Boolean hasReconnect;


    /**
     * setData and onClick test only for "0". Any other value, including a JSON "null", is painted
     * and handled as on.
     */
    private String kgSwitch = "0";//0,关     1，开
    /**
     * This is the raw power value from each status source. It is copied into kgSwitch, which is
     * the value the UI and commands actually use.
     */
    private String kgStatus;//开关状态
    /**
     * Only "0", "1" and "2" are recognised by setData and the level cycle. Any other value leaves
     * the level text as it was and cycles to "0" on the next tap.
     */
    private String level = "";//档位
    private String dark = "0";//暗黑模式  0 关   1 开
    private String a_timing = "";//定时
    private String temperature = "";//当前温度
    /**
     * setData shows the locked icon for anything but "0", but Control and onClick refuse actions
     * only when the value is exactly "1".
     */
    private String lock = "";//锁定    0，不锁，1，锁定
    private String error = "";//错误
    private String reqTiming = "";
    private EquipmentVo equipVo;
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * The snapshot JSON uses the keys temperature and setTemperature. MQTT and HTTP replies use
     * temp and setTemp instead.
     */
    private String snapshot;//设备状态
    /**
     * Parsed with Integer.valueOf in setData and Control, so it must be an integer string or
     * blank. setData skips the slider update only when it is blank.
     */
    private String setTemperature = "";   // 设定温度
    /**
     * The trailing "#" is an MQTT multi-level wildcard, so the topic covers every subtopic under
     * this device's id.
     */
    private String myTopic = "";
    private Boolean canChange = true;//seeKbar是否可由设备状态更新
    /**
     * Minutes for the timer command, computed as hours * 60 + minutes. For example, picks of 2 and
     * 30 give 150.
     */
    private int min;
    /**
     * Sent as the setTemp value when Control("3") runs. Both the slider listener and the +/-
     * buttons keep it up to date.
     */
    private int nowSetWd;//当前正在设置的温度

    /**
     * Copies the launch extras into fields. The snapshot fields are parsed only when the caller
     * supplied a non-blank snapshot.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // Built before the blank-snapshot return, so the MQTT subscribe and unsubscribe calls
        // always have a topic for this device.
        myTopic = "smt/" + deviceId + "/#";
        // With no snapshot, kgSwitch keeps "0" and dark keeps "0", while the other state strings
        // stay empty until HTTP or MQTT data arrives.
        if (StringUtils.isBlank(snapshot)) {
            return;
        }
        kgSwitch = kgStatus;
        try {
            // get throws when a key is missing, which aborts the rest. For example, if "lock" is
            // absent, level, dark, temperature and setTemperature are set, but lock, error and
            // a_timing keep their old values. String.valueOf turns a number 1 into "1" and a JSON
            // null into "null".
            JSONObject obj = new JSONObject(snapshot);
            level = String.valueOf(obj.get("level"));
            dark = String.valueOf(obj.get("dark"));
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

    /**
     * Runs on the main thread whenever an EquipmentVo is posted. The new object replaces the one
     * from the intent and is used by the settings screen and the timer's online check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("devlog:::" + "device++  " + msg.toString());
        try {
            // The message text is parsed as the status JSON. getString fails on the first missing
            // key, and the remaining fields and the repaint are skipped.
            JSONObject obj = new JSONObject(msg.toString());
            kgStatus = obj.getString("power");
            setTemperature = obj.getString("setTemp");
            level = obj.getString("level");
            dark = obj.getString("dark");
            lock = obj.getString("lock");
            temperature = obj.getString("temp");
            error = obj.getString("error");
            a_timing = obj.getString("a_timing");
            // Copied only after every key was read. A message missing, say, "a_timing" updates
            // kgStatus but leaves kgSwitch, and the screen, unchanged.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before bind, because the lookups search the activity's views.
        addConView(R.layout.activity_dev_warm_mda4_xy);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive posts. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        setShareVis(true);

        // All tappable views route into onClick, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_dark.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);

        // Alpha 160 out of 255 leaves the bottom area's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);

        // Needs equipVo to be set before this runs. The share button is visible only when the
        // owner value is exactly "1"; blank or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner)) {
            if (owner.equals("1")) { //设备主人
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //初始化开关声音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // Registers the status broadcast receiver, so it must come before any broadcast is
        // expected. onDestroy removes it.
        getMessage();

        String loginResp = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginResp)) {
            LoginResponeVo lgResVo = JsonUtil.getObject(loginResp, LoginResponeVo.class);
            token = lgResVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        //获取数据
        httpDeviceDetail();

        //开启Mqtt订阅
        MqttService.subscribe(myTopic);

        tvTJWD.setText("设定温度 (℃) :" + 5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Stops setData from moving the thumb while the user drags. Control's success
                // handler sets it back.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends the temperature held in nowSetWd, which is the last value reported by
                // onProgressChanged.
                Control("3");
            }
        });
        // This first paint uses only the values that initArgs parsed from the snapshot, before any
        // network data arrives.
        setData();
    }

    /**
     * Repaints every widget from the current string state. It is called after each status source
     * has updated the fields.
     */
    private void setData() {
        // The slider follows the device only while canChange is true, that is, when no drag or
        // unconfirmed command is pending.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // In the off state the controls are greyed out, and the buttons and slider are disabled,
        // so taps on +/- never reach onClick.
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);
            if (dark.equals("0")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
            } else if (dark.equals("1")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
            }
            img_dw.setImageResource(R.mipmap.icon_dwc_common);
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                    .setThumbColor(Color.parseColor("#a0a0a0"))
                    .apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            // This hide is provisional. The error block further down runs for both states and can
            // show the message again.
            tvError.setVisibility(View.INVISIBLE);
            week_dark_val.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#e79062"))
                    .setThumbColor(Color.parseColor("#e79062"))
                    .apply();
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            if (dark.equals("0")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
                week_dark_val.setText("关");
            } else if (dark.equals("1")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
                week_dark_val.setText("开");
            }
            img_dw.setImageResource(R.mipmap.img_qnq_jn_o);
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // At a range end, the matching button gets the grey icon. For example, a set
            // temperature of 38 with max 38 greys only the add button, and 5 with min 5 greys only
            // the reduce button.
            if (!StringUtils.isBlank(setTemperature)) {
                int nowTem = Integer.valueOf(setTemperature);
                if (nowTem == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (nowTem == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            tvdwval.setVisibility(View.VISIBLE);
            if (level.equals("0")) {  //低档
                img_dw.setImageResource(R.mipmap.icon_dwzd_common);
                tvdwsts.setText("低档");
                tvdwval.setText("低档");
            } else if (level.equals("1")) { //中档
                img_dw.setImageResource(R.mipmap.icon_dwd_common);
                tvdwsts.setText("中档");
                tvdwval.setText("中档");
            } else if (level.equals("2")) { //高档
                img_dw.setImageResource(R.mipmap.icon_dwg_common);
                tvdwsts.setText("高档");
                tvdwval.setText("高档");

            }
        }

        // Codes "1" to "3" each show their own message. Any other value hides the error text,
        // whether the device is on or off.
        if (error.equals("1")) { //温度传感器异常
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")) {
            tvError.setVisibility(View.VISIBLE); //超温报警
            tvError.setText("超温报警");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }
        //锁定
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        //定时
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            String timeDiff = "";
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            if (hour == 0) {
                timeDiff = min + "分钟";
            } else {
                if (min != 0) {
                    timeDiff = hour + "小时" + min + "分钟";
                } else {
                    timeDiff = hour + "小时";
                }
            }
            // When the device is off, the countdown is to switching on; when it is on, it is to
            // switching off.
            if (kgSwitch.equals("0")) {
                tvdssts.setText(timeDiff + "后开");
            } else {
                tvdssts.setText(timeDiff + "后关");
            }
        } else {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a second pass from unregistering the receiver twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Releases the MQTT topic subscribed in initData and onResume, and stops EventBus delivery
        // before the activity goes away.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            // Refused while locked. Otherwise kgSwitch flips locally and is sent. The screen
            // repaints only when new status arrives, because a successful Control does not call
            // setData.
            case R.id.ly_kg:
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
            // Only switches the device on. Control's lock check still applies here, since it runs
            // with the limit on.
            case R.id.ly_wd:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                //档位循环: 低0 -> 中1 -> 高2 -> 低0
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
            case R.id.ly_dark:
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                // Passing false skips Control's lock check, so dark mode can change while the
                // device is locked.
                Control("4", false);
                break;
            case R.id.ly_ds:
                // An offline device makes the tap do nothing, with no message shown.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup numBottom = new SlideNumBottomPopup(this, 24, 60);
                numBottom.setAdjustInputMethod(true);
                numBottom.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int firstIndex, int secondIndex) {
                        KLog.d("选择" + firstIndex + "====" + secondIndex);
                        // The first pick counts hours and the second counts minutes. For example,
                        // 1 and 15 give 75.
                        min = firstIndex * 60 + secondIndex;
                        Control("5");
                    }
                });
                numBottom.showPopupWindow();
                break;
            case R.id.add_ib:
                // Steps one degree within the slider range. setProgress also fires
                // onProgressChanged, and the command goes out at once.
                int nowvalue = discrete.getProgress();
                if (nowvalue < discrete.getMax()) {
                    nowvalue = nowvalue + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(nowvalue);
                    tvTJWD.setText("设定温度 (℃) :" + nowvalue);
                    nowSetWd = nowvalue;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                int nowvalueReduce = discrete.getProgress();
                if (nowvalueReduce > discrete.getMin()) {
                    nowvalueReduce = nowvalueReduce - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(nowvalueReduce);
                    tvTJWD.setText("设定温度 (℃) :" + nowvalueReduce);
                    nowSetWd = nowvalueReduce;
                    Control("3");
                }
                break;
            case R.id.img_lock:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                // Flag "2" is exempt from Control's lock check, so a locked device can still be
                // unlocked.
                Control("2");
                break;
            case R.id.share_btn:
                Intent in0 = new Intent(this, DeviceShareActivity.class);
                in0.putExtra("deviceId", deviceId);
                startActivity(in0);
                break;
        }
    }

    /**
     * Shorthand that keeps the lock check on.
     */
    private void Control(String flag) {
        Control(flag, true);
    }

    private void Control(String flag, boolean isNeedLimit) {
        String send = "";
        if (!flag.equals("2")) {//除了锁定功能
            if (isNeedLimit) {
                // When locked, the command is dropped and the slider is put back to the device's
                // value. For example, a drag to 30 against a set value of 22 snaps back to 22.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                    discrete.setProgress(Integer.valueOf(setTemperature));
                    return;
                }
            }
        }
        // Values are inserted unquoted. For example, level "2" becomes {"level":2}. An unknown
        // flag leaves send as "".
        switch (flag) {
            case "0": //开关
                send = "{\"power\":" + kgSwitch + "}";
                break;
            case "1": //档次
                send = "{\"level\":" + level + "}";
                break;
            case "2"://锁定
                send = "{\"lock\":" + lock + "}";
                break;
            case "3"://设置温度
                send = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4": //暗黑模式
                send = "{\"dark\":" + dark + "}";
                break;
            case "5": //定时
                send = "{\"a_timing\":" + min + "}";
                break;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", send);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String resBody, Call call, Response response) {
                _ResponseVo res = JsonUtil.getObject(resBody, _ResponseVo.class);
                closeDialog();
                // Code 10000 is the only result treated as success. Only then does the device
                // status regain control of the slider.
                if (res.getCode() == 10000) {
                    closeDialog();
                    //恢复由设备状态更新seekBar
                    canChange = true;
                } else {
                    // Only power, lock and dark are reverted. A failed level, temperature or timer
                    // command keeps its local value.
                    undoToggle(flag);
                    sweetDialog(res.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            // A dark value other than "0" or "1" is left as it is, matching the toggle in onClick.
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    /**
     * 获取设备详情
     */
    private void httpDeviceDetail() {
        // This progress dialog is closed on success or replaced by an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String resBody, Call call, Response response) {
                _ResponseVo res = JsonUtil.getObject(resBody, _ResponseVo.class);
                if (res.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The body is parsed again because the state sits under "data". Any
                        // missing key there skips the slider range and the repaint.
                        JSONObject json = new JSONObject(resBody);
                        JSONObject nowData = json.getJSONObject("data");
                        System.out.println("devlog:::" + resBody);
                        kgStatus = nowData.getString("power");
                        setTemperature = nowData.getString("setTemp");
                        level = nowData.getString("level");
                        lock = nowData.getString("lock");
                        dark = nowData.getString("dark");
                        temperature = nowData.getString("temp");
                        error = nowData.getString("error");
                        a_timing = nowData.getString("a_timing");
                        //seekbar
                        discrete.setMin((float) 5);
                        discrete.setMax((float) 38);
                        tvBeginWd.setText("5");
                        tvEndWd.setText("38");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing on every resume keeps the topic active when the user returns from another
        // screen.
        MqttService.subscribe(myTopic);
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        // A new name stored under "TitleName" is applied once and then cleared, so later resumes
        // do not apply it again.
        if (!"".equals(TitleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(TitleName);
            deviceName = TitleName;
        }
    }

    private void getMessage() {
        // Listens for ACTION_UPDATE_STATUS broadcasts while the activity is alive.
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, intentFilter);
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            // Broadcasts for other devices are ignored. This path writes power straight into
            // kgSwitch and does not update dark or error.
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject obj = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(obj.get("power"));
                    level = String.valueOf(obj.get("level"));
                    temperature = String.valueOf(obj.get("temperature"));
                    setTemperature = String.valueOf(obj.get("setTemperature"));
                    lock = String.valueOf(obj.get("lock"));
                    a_timing = String.valueOf(obj.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks views up in the activity's window, so the layout must already be in place
        // when super.onCreate returns.
        ButterKnife.bind(this);
    }
}
