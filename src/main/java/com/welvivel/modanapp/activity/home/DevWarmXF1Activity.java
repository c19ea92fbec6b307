/*
 * Shows the live state of one temperature-controlled device and sends control commands to it.
 * Power, level, lock, set and current temperature, error and timer are kept as strings. They are
 * filled from the detail request started in initData, from MQTT messages on the device topic
 * delivered through EventBus, and from ACTION_UPDATE_STATUS broadcasts, and each of these ends by
 * calling setData to redraw every panel. Clicks change one field locally and call Control, which
 * posts a small JSON command; on a rejected or failed request, revertToggle undoes the change and
 * redraws. onDestroy releases the receiver, the topic subscription and the EventBus registration
 * made during setup.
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

/**
 * Acts as its own OnClickListener, so one onClick switch serves every clickable row. Each case
 * first updates a state field and then calls Control with the id of that setting.
 */
public class DevWarmXF1Activity extends DevBaseActivity implements View.OnClickListener {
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
    @Bind(R.id.img_mode)
    ImageView img_mode;
    @Bind(R.id.tvmode)
    TextView tvmode;
    @Bind(R.id.tvmodests)
    TextView tvmodests;
    @Bind(R.id.ly_mode)
    LinearLayout ly_mode;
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
    private String deviceId; //设备id
    private String deviceName; //设备Name
    private int productId;  //设备类型id
    /**
     * Only logged in initArgs and overwritten by the broadcast receiver; the redraw reads the
     * individual fields, not this string.
     */
    private String snapshot;   //设备状态

    /**
     * The power value that clicks toggle and that Control sends, "0" for off and "1" for on.
     * setData treats any value other than "0" as on. It is copied from kgStatus whenever the
     * device reports its state.
     */
    private String kgSwitch = "0"; //开关
    /**
     * Expected as "0", "1" or "2", which setData shows as low, mid and high. Any other value
     * leaves the previous level text and icon on screen.
     */
    private String level = "";//档位
    /**
     * Changed only by the ly_dark click and its revert; none of the three incoming state sources
     * sets it.
     */
    private String dark = "0";//暗夜测试--0关闭1-开启
    /**
     * Timer length in minutes as text. Empty or "0" means no timer is running.
     */
    private String a_timing = "";//定时时长
    private String temperature = "";//当前温度
    private String lock = "";//锁
    private String error = "";//异常状态
    private String kgStatus;//开关状态
    private EquipmentVo equipVo;
    private String reqTiming = "";
    /**
     * Minutes picked in the timer popup, hours times 60 plus minutes; it is the value sent by
     * Control("5").
     */
    private int min;//携带数据   分钟
    private String setTemperature = "";
    /**
     * The set temperature that Control("3") sends. It is updated by the slider and the +/-
     * buttons, not by incoming state.
     */
    private int nowSetWd; //设置温度
    private String token;
    private String clientId;
    private String liveUrl;
    /**
     * Set by the mode click and by the broadcast receiver; setData does not display it.
     */
    private String mode = "0"; //模式




    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard. For deviceId "D1" the filter "smt/D1/#"
        // matches "smt/D1/state" but not "smt/D2/state", and getMqttMessage uses this filter to
        // drop other devices' messages.
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content layout has to be added before ButterKnife.bind, because every bound view is
        // required and must already exist.
        addConView(R.layout.activity_dev_warm_xf1);
        ButterKnife.bind(this);
        // Registration is needed for getEquipment and getMqttMessage to receive events; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        ly_mode.setOnClickListener(this);
        lyKg.setOnClickListener(this);

        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_dark.setOnClickListener(this);
        lyDs.setOnClickListener(this);

        ly_dw.setOnClickListener(this);
        // Alpha 160 out of 255 leaves the background about 63 percent opaque.
        boom_rl.getBackground().setAlpha(160);

        // equipVo comes from the intent in initArgs and must not be null here, because getOwner is
        // called on it directly. An owner value of "1" shows the share button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) { //有分享权限
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }


    }

    /**
     * EventBus calls this on the main thread. It replaces equipVo, which the settings click and
     * the timer click read later. Every posted EquipmentVo lands here, with no check of its device
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        equipVo = vo;
    }

    /**
     * Runs on the main thread, so it may update views directly. It copies the reported state into
     * the fields and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());

        JSONObject obj = null;
        try {
            // getString throws when a key is absent. In that case the fields read before that key
            // keep their new values, but setData is not reached and the screen is not redrawn.
            obj = new JSONObject(message.toString());
            kgStatus = obj.getString("power");
            setTemperature = obj.getString("setTemp");
            level = obj.getString("level");
            lock = obj.getString("lock");
            temperature = obj.getString("temp");
            error = obj.getString("error");
            a_timing = obj.getString("a_timing");

            // Syncing kgSwitch to the reported power makes the next power click toggle from the
            // device's real state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the sound that playSoundAndVibrate plays on each +/- step.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        // Registers myReceiver; it stays registered until onDestroy.
        getMessage();
        // token is read from the stored login JSON and stays null when nothing is stored.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo vo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = vo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        httpDeviceDetail(); //请求设备详情
        // Subscribes to the device topic here; onResume subscribes again each time the page
        // returns to the foreground.
        MqttService.subscribe(myTopic);


        // This starting label is replaced by the setData call at the end of this method, which
        // writes setTemperature; that value stays empty until the detail response or a message
        // arrives.
        tvTJWD.setText("设定温度 (℃) :" + 5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar indicatorSeekBar, int value, float v, boolean b) {
                KLog.d("选择value====" + value);
                tvTJWD.setText("设定温度 (℃) :" + value);
                nowSetWd = value;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {
                // While the finger is on the slider, canChange is false, so a redraw caused by
                // incoming state does not move the thumb. Only a successful control response sets
                // it back to true.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Sends nowSetWd, the last value reported by onProgressChanged, once the drag
                // ends.
                Control("3");
            }
        });
        setData();
    }

    /**
     * Redraws every panel from the state fields. The detail response, MQTT messages, the broadcast
     * receiver and revertToggle all end here. setTemperature, when not blank, and a_timing, when
     * set, go through Integer.valueOf, so non-numeric text throws NumberFormatException.
     */
    private void setData() {
        // 设备详情返回前设定温度为空
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");

        // The off branch greys out and disables the temperature controls and clears the level
        // texts. Any value other than "0" takes the on branch.
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);

            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);//关闭
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);//关闭
            img_dw.setImageResource(R.mipmap.icon_dwc_common);
            tempUnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            // Both branches hide lyWdClose and show lyWdOpen, so the power state only changes the
            // colours, icons and texts of the temperature panel.
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            week_dark_val.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");

        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            tempEnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            tvdwval.setVisibility(View.VISIBLE);

            // A level outside "0" to "2" matches no case and leaves img_dw, tvdwval and tvdwsts as
            // they were.
            if (level.equals("0")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
                tvdwval.setText("低档");
                tvdwsts.setText("低档");
            } else if (level.equals("1")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwval.setText("中档");
                tvdwsts.setText("中档");
            } else if (level.equals("2")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
                tvdwval.setText("高档");
                tvdwsts.setText("高档");
            }
        }

        if (error.equals("1")) {//温度传感器断开
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {//温度传感器短路
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }

        // Any value other than "0", including the empty value before data arrives, shows the
        // closed lock icon.
        if (lock.equals("0")) {//锁
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // a_timing is in minutes. 90 gives hour=1, minute=30, "1小时30分钟"; 120 gives "2小时"; 45 gives
        // "45分钟". The suffix is 后开 when off and 后关 when on.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            // Integer.valueOf rounds toward zero when divided, so 59 gives hour 0 and minute 59.
            int hour = Integer.valueOf(a_timing) / 60;//小时
            int minute = Integer.valueOf(a_timing) % 60;//分钟

            String timeStr;
            if (hour == 0) {
                timeStr = minute + "分钟";
            } else if (minute != 0) {
                timeStr = hour + "小时" + minute + "分钟";
            } else {
                timeStr = hour + "小时";
            }

            if (kgSwitch.equals("0")) {
                tvdssts.setText(timeStr + "后开");
            } else {
                tvdssts.setText(timeStr + "后关");
            }
        } else {
            // With no timer running, the timer text is cleared and the countdown row is hidden; an
            // empty a_timing is treated the same as "0".
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    /**
     * Disables both +/- buttons and the slider, and swaps in grey images and track colours.
     * setData uses it when power is off.
     */
    public void tempUnable() {  //温度加减不可点击
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
        discrete.setEnabled(false);
    }

    /**
     * Re-enables the +/- buttons and the slider with the active colours. It then greys out the
     * image of one button when the set temperature sits at an end of the range.
     */
    public void tempEnable() {//温度加减可以点击
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        // With range 5 to 35, setTemperature "35" greys out the add image and "5" greys out the
        // reduce image. Both buttons stay enabled, and onClick does not step past getMax or
        // getMin.
        if (!StringUtils.isBlank(setTemperature)) {
            int nowWd = Integer.valueOf(setTemperature);
            if (nowWd == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (nowWd == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }

        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();
        discrete.setEnabled(true);

    }

    /**
     * Stays empty until initArgs builds it from the device id; the subscribe and unsubscribe calls
     * all use this value.
     */
    private String myTopic = "";

    @Override
    protected void onDestroy() {
        // The receiver is set to null after unregistering so that this check prevents a second
        // unregister call, which Android rejects with IllegalArgumentException.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);//取消注册的广播
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.add_ib:
               // Steps the set temperature up by one within the slider range: progress 20 with max
               // 35 becomes 21, and that value is sent. At the maximum nothing is sent.
               int nowWd = discrete.getProgress();
                if (nowWd < discrete.getMax()) {
                    nowWd++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(nowWd);
                    tvTJWD.setText("设定温度 (℃) :" + nowWd);
                    nowSetWd = nowWd;
                    Control("3");
                }
                break;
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
                Intent intent_share = new Intent(this, DeviceShareActivity.class);
                intent_share.putExtra("deviceId", deviceId);
                startActivity(intent_share);
                break;
            case R.id.img_lock:
                // The lock can only be toggled while power is on. Control("2") skips the lock
                // check, so a locked device can still be unlocked.
                if (kgSwitch.equals("0")) {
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
            case R.id.ly_dark:
                // Toggles between "0" and "1". Passing false to Control skips the lock check, so
                // this command is sent even while the device is locked.
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                Control("4", false);
                break;
            case R.id.ly_ds:
                // An offline device makes the click return silently. A null equipVo skips this
                // check.
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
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
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {

                    @Override
                    public void onPicked(int currentValue_1, int currentValue_2) {
                        KLog.d("选择" + currentValue_1 + "====" + currentValue_2);
                        // Picking 1 and 30 gives 90 minutes. Once the device reports it back,
                        // setData shows it as 1小时30分钟 followed by 后关.
                        min = currentValue_1 * 60 + currentValue_2;
                        Control("5");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles "0" to "1" to "2" and back to "0"; any unknown value restarts at "0".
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
            case R.id.ly_kg:
                // Power cannot be switched while the device is locked; Control checks the lock
                // again before sending.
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

            case R.id.ly_mode:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (mode.equals("0")) {
                    mode = "1";
                } else if (mode.equals("1")) {
                    mode = "2";
                } else if (mode.equals("2")) {
                    mode = "0";
                } else {
                    mode = "0";
                }
                Control("6");
                break;
            case R.id.ly_wd:
                // This area only switches power on; when power is already on, the click does
                // nothing.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.reduce_ib:
                int nowWd_det = discrete.getProgress();
                // The mirror of the add case: progress 6 with min 5 becomes 5 and is sent; at the
                // minimum nothing is sent.
                if (nowWd_det > discrete.getMin()) {
                    nowWd_det--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(nowWd_det);
                    tvTJWD.setText("设定温度 (℃) :" + nowWd_det);
                    nowSetWd = nowWd_det;
                    Control("3");
                }
                break;
        }
    }



    /**
     * Most commands use this overload, which applies the lock check before sending.
     */
    private void Control(String controlId) {
        Control(controlId, true);
    }

    /**
     * Builds one command from the current field for controlId and posts it. The lock check covers
     * every id except "2", and it is skipped when needCheckLock is false. While the device is
     * locked, the set temperature label and the slider are put back to setTemperature and nothing
     * is sent.
     */
    private void Control(String controlId, boolean needCheckLock) {
        String val = "";
        if (!controlId.equals("2") && needCheckLock) {//解锁除外
            if ("1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }

        // Values are inserted unquoted, so kgSwitch "1" gives {"power":1} and min 90 gives
        // {"a_timing":90}. An id with no case leaves val empty.
        switch (controlId) {
            case "0"://开关
                val = "{\"power\":" + kgSwitch + "}";
                break;
            case "1"://档位
                val = "{\"level\":" + level + "}";
                break;
            case "2"://锁
                val = "{\"lock\":" + lock + "}";
                break;
            case "3"://设定温度
                val = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4"://暗夜测试
                val = "{\"dark\":" + dark + "}";
                break;
            case "5"://定时时长
                val = "{\"a_timing\":" + min + "}";
                break;

            case "6"://模式
                val = "{\"mode\":" + mode + "}";
                break;

        }

        // did carries the device id and cmd carries the JSON text as one form value.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", val);
        // Code 10000 means success and sets canChange back to true. On success local state is not
        // redrawn here; otherwise the locally toggled value is reverted and redrawn.
        final String sentId = controlId;
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    revertToggle(sentId);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure undoes the local change just as a rejected command does.
                revertToggle(sentId);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Undoes one click step for the sent id and redraws. Power, lock and dark flip back. Level and
     * mode step back one place in their cycle: "2" goes to "1", "0" goes to "2", and "1" goes to
     * "0". Ids "3" and "5" have no case, so only the redraw runs; it puts the slider back to
     * setTemperature when canChange is true.
     */
    private void revertToggle(String controlId) {
        switch (controlId) {
            case "0":
                kgSwitch = kgSwitch.equals("0") ? "1" : "0";
                break;
            case "1":
                level = level.equals("0") ? "2" : (level.equals("1") ? "0" : "1");
                break;
            case "2":
                lock = lock.equals("0") ? "1" : "0";
                break;
            case "4":
                dark = TextUtils.equals(dark, "0") ? "1" : "0";
                break;
            case "6":
                mode = mode.equals("0") ? "2" : (mode.equals("1") ? "0" : "1");
                break;
        }
        setData();
    }

    /**
     * Loads the device's full state once, behind a progress dialog. On code 10000 it reads the
     * same keys from the data object that MQTT messages carry, fixes the slider range, syncs
     * kgSwitch and redraws.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);

                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        System.out.println("sunyue:::" + result);
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        level = data.getString("level");
                        lock = data.getString("lock");
                        temperature = data.getString("temp");
                        error = data.getString("error");
                        a_timing = data.getString("a_timing");
                        // The range is set before setData, so the setProgress call inside setData
                        // lands within 5 to 35.
                        discrete.setMin(5f);
                        discrete.setMax(35f);
                        tvBeginWd.setText("5");
                        tvEndWd.setText("35");
                        kgSwitch = kgStatus;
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

    /**
     * Handles ACTION_UPDATE_STATUS broadcasts meant for this device. A missing snapshotDeviceId
     * makes equals false and the broadcast is ignored. The keys differ from MQTT: temperature and
     * setTemperature here, temp and setTemp there. mode is read only here. get returns any JSON
     * type, and String.valueOf turns a number 1 into "1".
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDid = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDid)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                JSONObject obj = null;
                try {
                    obj = new JSONObject(snapshot);

                    kgSwitch = String.valueOf(obj.get("power"));
                    level = String.valueOf(obj.get("level"));
                    temperature = String.valueOf(obj.get("temperature"));
                    setTemperature = String.valueOf(obj.get("setTemperature"));
                    lock = String.valueOf(obj.get("lock"));
                    a_timing = String.valueOf(obj.get("a_timing"));
                    mode = String.valueOf(obj.getString("mode"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Lets setData move the slider. It is false from the start of a drag until a control request
     * succeeds.
     */
    private boolean canChange = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-subscribing on every resume keeps the topic active after the page returns to the
        // foreground.
        MqttService.subscribe(myTopic);
        // A title stored under TitleName is applied once and then cleared, so a name changed on
        // another screen shows here when the user comes back.
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(TitleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(TitleName);
            deviceName = TitleName;
        }
    }

    private void getMessage() {
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again against the current content view once the base class's
        // onCreate has returned.
        ButterKnife.bind(this);
    }
}
