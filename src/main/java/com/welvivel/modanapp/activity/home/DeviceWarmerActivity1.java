/*
 * Drives the control screen for one heating device, identified by the deviceId extra. Device state
 * arrives from three sources: the device-detail HTTP reply at startup, MQTT messages posted on
 * EventBus for the filter smt/<deviceId>/#, and an ACTION_UPDATE_STATUS broadcast. Each source
 * writes string fields such as kgSwitch, level, lock, setTemperature and a_timing, then calls
 * setData, which redraws the screen from them. Taps in onClick change those fields locally and
 * call Control, which posts a one-key JSON command and reverts some toggles when the post fails.
 * onDestroy undoes the EventBus, receiver and MQTT registrations.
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
 * Implements View.OnClickListener itself, so every tappable view wired in initView routes through
 * the single onClick switch keyed on view id.
 */
public class DeviceWarmerActivity1 extends DevBaseActivity implements View.OnClickListener {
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
    private String deviceId;
    private String deviceName;
    private Boolean hasReconnect;
    private int productId;
    private String snapshot;
    /**
     * kgSwitch is the local power state that setData and the commands use. Each device report
     * copies the reported kgStatus into it, and power taps flip it before sending.
     */
    private String kgSwitch = "0";//开关标志
    private String kgStatus;//开关标志
    /**
     * Holds "0", "1" or "2". setData maps these to the pause, half and full heating displays, and
     * the level tap cycles through them.
     */
    private String level = "";//档位
    private String dark = "0";
    /**
     * Total minutes as a decimal string. setData splits it into hours and minutes, and blank or
     * "0" means no timer.
     */
    private String a_timing = "";//剩余倒计时/分
    private String temperature = "";//温度
    private String lock = "";
    private String error = "";//故障状态 0 无故障；1 温度传感器断路；2 温度传感器短路；
    private String reqTiming = "";
    private String setTemperature = "";//预设温度
    private String token;
    private String clientId;
    private String liveUrl;
    /**
     * Timer length in whole minutes built from the picker; Control("5") sends it.
     */
    private int min;
    /**
     * Target temperature last picked on the slider or the +/- buttons. Control("3") sends this
     * value, while setTemperature changes only when the device reports back.
     */
    private int nowSetWd;
    /**
     * Cycles "0", "1", "2" on taps. Among the update sources, only the broadcast receiver reads it
     * from the device.
     */
    private String mode = "0";
    /**
     * Starts as the extra passed in and is replaced whenever an EquipmentVo is posted on EventBus.
     * initView reads its owner flag, and the timer tap reads its online flag.
     */
    private EquipmentVo equipVo;
    @Override
    protected void initArgs(Intent intent) {

        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard, so the filter covers every subtopic
        // under smt/<deviceId>. For device abc, smt/abc/status matches.
        myTopic="smt/"+deviceId+"/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }
    /**
     * The "" initializer runs at construction and initArgs later replaces it. Subscribe, the topic
     * check and unsubscribe therefore see the device-specific filter only after initArgs has run.
     */
    private String myTopic="";
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before binding, because the @Bind fields are looked up in it.
        // EventBus registration enables the two @Subscribe handlers and is balanced by unregister
        // in onDestroy.
        addConView(R.layout.activity_device_warmer1);
        ButterKnife.bind(this);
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
        // Alpha runs from 0 to 255, so 160 leaves the bottom panel's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);
        String owner = equipVo.getOwner();
        // Only an owner flag of exactly "1" shows the share button; a blank or any other value
        // hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        this.equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage intent) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, intent.topic)) {
            return;
        }
        System.out.println("devuser:::device++  "+intent.toString());
        // All seven keys must be present. A missing key throws JSONException after the earlier
        // keys are already stored, and setData is then skipped, so the screen keeps its old look
        // until the next full report.
        try {
            JSONObject json = new JSONObject(intent.toString());
            kgStatus = json.getString("power");
            setTemperature = json.getString("setTemp");
            level = json.getString("level");
            lock = json.getString("lock");
            temperature = json.getString("temp");
            error = json.getString("error");
            a_timing = json.getString("a_timing");
            // Re-syncs the local power state to the device's report, overwriting any local flip
            // that has not been confirmed yet.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devuser::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the beep that the +/- temperature buttons play.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        getMessage();
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            token = JsonUtil.getObject(loginData, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        httpDeviceDetail();
        // Starts live updates. onResume subscribes again with the same filter.
        MqttService.subscribe(myTopic);
        // The 5 is only a first label. The setData call at the end of this method overwrites it
        // using the still-empty setTemperature.
        tvTJWD.setText("设定温度 (℃) :" + 5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Stops setData from moving the thumb while the finger is down, so a report
                // arriving mid-drag does not jump it. Only a successful control reply sets
                // canChange back to true.
                canChange=false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends the final dragged value once. Control may refuse it while locked and snap
                // the slider back.
                Control("3");
            }
        });
        setData();
    }

    /**
     * Repaints everything from the state fields. It reads them but never changes them, so any
     * update source can call it. Example: kgSwitch "1", level "2", error "0", lock "0" and
     * a_timing "135" give the full-level icon and texts, a hidden error, the open-lock icon, and
     * timer text "2小时15分钟后关".
     */
    private void setData() {
        // 预设温度未取得前不设进度
        if (canChange && !StringUtils.isBlank(setTemperature)){
            // Integer.valueOf needs a plain integer string such as "26".
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // Only the exact string "0" means off. Any other power value, including blank, takes the
        // on branch.
        if (kgSwitch.equals("0")) {//关闭状态
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);
            img_dw.setImageResource(R.mipmap.icon_dwc_common);
            tempUnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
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
            // A level outside "0" to "2" matches no branch, leaving the level icon and texts from
            // the previous call.
            if (level.equals("0")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
                tvdwval.setText("暂停加热");
                tvdwsts.setText("暂停加热");
            } else if (level.equals("1")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwval.setText("半档");
                tvdwsts.setText("半档");
            } else if (level.equals("2")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
                tvdwval.setText("全档");
                tvdwsts.setText("全档");
            }
        }

        // Error codes follow the field comment above; any other value, including blank, hides the
        // error text.
        if (error.equals("1")) {//温度传感器断开
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {//温度传感器短路
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }
        // Any lock value other than "0", including the initial blank, shows the closed lock.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        // a_timing counts total minutes: 45 gives "45分钟", 120 gives "2小时", and 90 gives "1小时30分钟".
        // The suffix says the device turns on after that time when it is off, and turns off when
        // it is on.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int hour = Integer.valueOf(a_timing) / 60;
            int minute = Integer.valueOf(a_timing) % 60;
            String time = "";
            if (hour == 0) {
                time = minute + "分钟";
            } else {
                if (minute == 0) {
                    time = hour + "小时";
                } else {
                    time = hour + "小时" + minute + "分钟";
                }
            }
            if (kgSwitch.equals("0")) {
                tvdssts.setText(time + "后开");
            } else {
                tvdssts.setText(time + "后关");
            }
        } else {
            // With no timer the text is cleared and the countdown row is hidden.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }
    //温度条不可选  灰色
    public void tempUnable() {
        // Disables both buttons and the slider and greys the slider colours. The builder changes
        // take effect only on apply().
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
    }

    //温度条可选 黄色
    public void tempEnable() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        // At a range end the matching button shows the grey icon but stays enabled; onClick's
        // bounds checks stop it from stepping past the end. With the 10–40 range, "40" greys the
        // add button and "10" greys the reduce button.
        if (!StringUtils.isBlank(setTemperature)) {
            int progress = Integer.valueOf(setTemperature);
            if (progress == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (progress == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
        discrete.getBuilder()
                .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#e79062"))
                .setThumbColor(Color.parseColor("#e79062"))
                .apply();
        discrete.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before the base teardown. The null reset means a second pass
        // will not unregister it again.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Undoes both MQTT subscribe calls for this filter and the EventBus registration from
        // initView.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * True when setData may move the slider. Drag start clears it, and only a control reply with
     * code 10000 sets it again.
     */
    private Boolean canChange=true;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent Intent = new Intent(this, DeviceSettingActivity.class);
                Intent.putExtra("deviceId", deviceId);
                Intent.putExtra("deviceName", deviceName);
                Intent.putExtra("productId", productId);
                Intent.putExtra("equipVo", equipVo);
                startActivity(Intent);
                break;
            case R.id.share_btn:
                Intent share = new Intent(this, DeviceShareActivity.class);
                share.putExtra("deviceId", deviceId);
                startActivity(share);
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles 0 to 1 to 2 and back to 0; a blank or unknown level restarts at 0.
                if (level.equals("0")) {//低档切换到中档
                    level = "1";
                } else if (level.equals("1")) {//中档切换到高档
                    level = "2";
                } else if (level.equals("2")) {//高档切换到低档
                    level = "0";
                } else {
                    level = "0";
                }
                Control("1");
                break;
            // Uses type "2", which Control exempts from the lock check, so the lock can always be
            // released while the power is on.
            case R.id.img_lock:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock ="0";
                }
                Control("2");
                break;
            case R.id.add_ib://温度加
                // Steps one degree within the slider bounds and sends at once; for example, 25
                // becomes 26. At the maximum nothing happens, and no beep plays.
                int progrss = discrete.getProgress();
                if (progrss < discrete.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(++progrss);
                    tvTJWD.setText("设定温度 (℃) :" + progrss);
                    nowSetWd = progrss;
                    Control("3");
                }
                break;
            case R.id.reduce_ib://温度减
                // Mirror of the add case: 26 becomes 25, and at the minimum nothing happens.
                int progress = discrete.getProgress();
                if (progress > discrete.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(--progress);
                    tvTJWD.setText("设定温度 (℃) :" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
                break;
            case R.id.ly_dark:
                // Only "0" and "1" toggle, so any other value is sent unchanged. Passing false
                // skips the lock check, so this works while locked.
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                Control("4", false);
                break;
            case R.id.ly_ds:
                // An offline device, with isonline "0", ignores the tap with no message. A null
                // equipVo skips this check.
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
                    public void onPicked(int integer, int integer2) {
                        KLog.d("选择" + integer + "====" + integer2);
                        // The picked pair becomes total minutes; for example, 1 and 30 give 90,
                        // which Control("5") sends as a_timing.
                        min = integer * 60 + integer2;
                        Control("5");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.ly_mode:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The same 0-1-2 cycle as the level, sent as type "6".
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
            case R.id.ly_kg:
                // Power can be switched either way only when unlocked. Checking here stops
                // kgSwitch from flipping when Control would refuse the command anyway.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {//开关标志
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_wd:
                // Tapping the temperature area can only switch the device on; when it is already
                // on, nothing happens.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            default:
                break;
        }
    }

    private void Control(String type) {
        // Convenience overload that always applies the lock check.
        Control(type, true);
    }

    /**
     * Builds the command, posts it with the device id, and on failure reverts the local toggle
     * through undoToggle. The value is inserted unquoted, so power "1" becomes {"power":1} and
     * nowSetWd 26 becomes {"setTemp":26}; the fields must hold plain numbers for the text to be
     * valid JSON.
     */
    private void Control(String type, boolean needCheckLock) {
        String cmd = "";
        // While locked, every type except "2" is refused unless the caller passes false. The label
        // and slider then snap back to the last reported setTemperature, so a dragged value does
        // not stay on screen.
        if (!type.equals("2")) {
            if (needCheckLock && "1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }
        // A type outside "0" to "6" leaves cmd empty, and the empty command is still posted.
        switch (type) {
            case "0":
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
                cmd = "{\"dark\":" + dark + "}";
                break;
            case "5":
                cmd = "{\"a_timing\":" + min + "}";
                break;
            case "6":
                cmd = "{\"mode\":" + mode + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo statusBean = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code that both requests check. Only a success reply
                // restores canChange.
                if (statusBean.getCode() == 10000) {
                    closeDialog();//请求成功后关闭dialog
                    canChange=true;
                } else {
                    // A non-success reply undoes power, lock and dark flips. Level, mode,
                    // temperature and timer values stay as changed locally.
                    undoToggle(type);
                    sweetDialog(statusBean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips the field back for types "0", "2" and "4"; for example, a kgSwitch of "1" set by a
        // tap returns to "0". A dark value other than "0" or "1" is kept as is.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    /**
     * 获取设备详情信息
     */
    private void httpDeviceDetail() {
        // The dialog is dismissed by closeDialog on a success reply.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo statusBean = JsonUtil.getObject(json, _ResponseVo.class);
                if (statusBean.getCode() == 10000) {
                    closeDialog();//请求成功后关闭dialog
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        JSONObject data = jsonObj.getJSONObject("data");
                        System.out.println("devuser:::"+json);
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        level = data.getString("level");
                        lock = data.getString("lock");
                        temperature = data.getString("temp");
                        error = data.getString("error");
                        a_timing = data.getString("a_timing");
                        // Fixes the slider range at 10–40 with matching end labels instead of
                        // taking it from the reply. This runs before setData, so the reported
                        // setTemperature is applied on this range.
                        discrete.setMin(10f);
                        discrete.setMax(40f);
                        tvBeginWd.setText("10");
                        tvEndWd.setText("40");
                        kgSwitch= kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(statusBean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume; initData subscribes with the same filter too.
        MqttService.subscribe(myTopic);
        String deviceName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(deviceName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(deviceName);
            this.deviceName = deviceName;
        }
    }

    private void getMessage() {
        // Registers myReceiver for the ACTION_UPDATE_STATUS action; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, intentFilter);//动态注册
    }
    /**
     * Applies a full status snapshot broadcast for this device. Its keys differ from the MQTT
     * ones: it reads temperature and setTemperature instead of temp and setTemp, and it reads mode
     * but not error. String.valueOf turns numeric values such as 1 into "1". A null or different
     * snapshotDeviceId is ignored.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String newSnapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(newSnapshotDeviceId)) {//判断是否是同一个设备
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject json = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(json.get("power"));
                    level = String.valueOf(json.get("level"));
                    temperature = String.valueOf(json.get("temperature"));
                    setTemperature = String.valueOf(json.get("setTemperature"));
                    lock = String.valueOf(json.get("lock"));
                    a_timing = String.valueOf(json.get("a_timing"));
                    mode= String.valueOf(json.getString("mode"));
                    KLog.d("现在开关"+kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views after the base creation; initView binds as well, and each bind reassigns
        // the same fields by id.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
