/*
 * Shows and controls one heater device. State comes from four places: intent extras (a snapshot
 * JSON), a detail HTTP request, MQTT reports delivered through EventBus, and a local status
 * broadcast. Each source writes the shared string state fields and then calls setData, which
 * redraws the whole page from them. Taps in onClick change a local field and call Control, which
 * posts a small JSON command to the control endpoint. Control does not redraw on success; the page
 * waits for the device to report its state, and power or lock toggles are reverted if the request
 * fails. initView registers for EventBus, initData registers the broadcast receiver and subscribes
 * the device topic, and onDestroy undoes all three.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
 * The activity is the single click listener for every tappable view; onClick dispatches on the
 * view id.
 */
public class DeviceWarmerActivity extends DevBaseActivity implements View.OnClickListener {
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

    @Bind(R.id.img_week_ds)
    ImageView img_week_ds;
    @Bind(R.id.tv_week_ds)
    TextView tv_week_ds;
    @Bind(R.id.ly_week_ds)
    LinearLayout ly_week_ds;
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
    RelativeLayout ly_Wd;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;
    private String deviceName;
    private String deviceId;
    private int productId;
    private String kgStatus;
    private String snapshot;
    /**
     * Power state as a string, where "0" means off. It starts at "0" so the page renders as
     * switched off until some state arrives.
     */
    private String kgSwitch = "0";
    /**
     * These state fields start as empty strings rather than null, so the equals checks in setData
     * work before any state has been parsed.
     */
    private String level = "";
    private String powerSave = "";
    private String a_timing = "";
    private String xx1 = "";
    private String temperature = "";
    private String setTemperature = "";
    private String lock = "";
    private String error = "";
    private String reqTiming = "";
    private String token;
    private String clientId;
    private String liveUrl;
    /**
     * Last temperature chosen with the seek bar or the +/- buttons; Control("3") sends this value.
     */
    private int nowSetWd;
    private Boolean hasReconnect;
    /**
     * Built in initArgs and used for subscribing, for unsubscribing and for filtering incoming
     * MQTT messages.
     */
    private String myTopic = "";
    /**
     * Timer length in minutes picked in the popup; Control("5") sends it.
     */
    private int min;
    private EquipmentVo equipVo;
    /**
     * Set to false while the user drags the seek bar, and back to true when a control request
     * succeeds. While false, setData leaves the thumb where the user put it.
     */
    private Boolean canChange = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # wildcard matches smt/<deviceId> itself and every level below it.
        myTopic = "smt/" + deviceId + "/#";
        // With a blank snapshot the state fields keep their defaults, so the first render shows
        // the off state. Power is taken from the separate kgStatus extra, not from the snapshot.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            //解析数据
            JSONObject jsonObject;
            try {
                // The snapshot uses long key names (temperature, setTemperature). get throws on a
                // missing key, which leaves the fields parsed so far set and the rest at their
                // defaults.
                jsonObject = new JSONObject(snapshot);
                level = String.valueOf(jsonObject.get("level"));
                powerSave = String.valueOf(jsonObject.get("powerSave"));
                temperature = String.valueOf(jsonObject.get("temperature"));
                setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                lock = String.valueOf(jsonObject.get("lock"));
                error = String.valueOf(jsonObject.get("error"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }


    @Override
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_device_warmer);
        ButterKnife.bind(this);
        // Delivers getEquipment and getMqttMessage on the main thread until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_Wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_week_ds.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);
        //改透明度

        boom_rl.getBackground().setAlpha(160);
        //判断是否是管理员
        String owner = equipVo.getOwner();
        // Only when the owner value is "1" is the share button shown; a blank or any other value
        // hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        // Keeps the latest EquipmentVo posted on the bus. The settings and weekly timer screens,
        // and the online check for the timer tap, read this copy.
        this.equipVo = equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        JSONObject jsonObject;
        try {
            // getString throws on any missing key. Fields assigned before that key keep their new
            // values, and setData is skipped.
            jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            level = jsonObject.getString("level");
            lock = jsonObject.getString("lock");
            temperature = jsonObject.getString("temp");
            error = jsonObject.getString("error");
            a_timing = jsonObject.getString("a_timing");
            kgSwitch = kgStatus;
            // xx1 is optional; when it is absent, the previous value is kept.
            try {
                xx1 = jsonObject.getString("xx1");
            } catch (Exception e) {

            }
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //提示音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        //接收状态广播
        getMessage();
        // The token is read from the stored login JSON only when that JSON is not blank.
        String loginjson = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginjson)) {
            LoginResponeVo loginResponse = JsonUtil.getObject(loginjson, LoginResponeVo.class);
            token = loginResponse.getToken();
        }
        //获取clientId
        clientId = (String) SPUtils.get(this, "clientId", "");
        //获取liveURl
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // The detail request is asynchronous. The setData call at the end of this method renders
        // the intent values first, and the response redraws the page when it arrives.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // This placeholder label is replaced by setData at the end of this method.
        tvTJWD.setText("设定温度 (℃) :5");
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar,
                                         int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                //开始滑动
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //Control接口
                Control("3");
            }
        });
        setData();
    }


    /**
     * Redraws the whole page from the state fields, so it can be called after any source updates
     * them.
     */
    private void setData() {
        // While a drag is in progress or awaiting confirmation, the thumb is not moved. The label
        // below is still rewritten.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃): " + setTemperature);
        tvWD.setText(temperature + "℃");
        // The weekly timer row appears only when xx1 is "1". INVISIBLE keeps its space in the
        // layout.
        if (!StringUtils.isBlank(xx1) && xx1.equals("1")) {
            ly_week_ds.setVisibility(View.VISIBLE);
        } else {
            ly_week_ds.setVisibility(View.INVISIBLE);
        }
        //关。。。。
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_dw.setImageResource(R.mipmap.icon_dwc_common);
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            tvError.setVisibility(View.INVISIBLE);
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            add_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setEnabled(true);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // Greys the button at a range limit. For example, setTemperature "40" with max 40
            // gives add its grey background, and "10" with min 10 does the same for reduce.
            // Because of the else-if, at most one button is greyed.
            if (!StringUtils.isBlank(setTemperature)) {
                int wds = Integer.valueOf(setTemperature);
                if (wds == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (wds == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            tvdwval.setVisibility(View.VISIBLE);
            if (level.equals("0")) {
                img_dw.setImageResource(R.mipmap.icon_dwzd_common);
                tvdwsts.setText("低档");
                tvdwval.setText("低档");
            } else if (level.equals("1")) {
                img_dw.setImageResource(R.mipmap.icon_dwd_common);
                tvdwsts.setText("中档");
                tvdwval.setText("中档");

            } else if (level.equals("2")) {
                img_dw.setImageResource(R.mipmap.icon_dwg_common);
                tvdwsts.setText("高档");
                tvdwval.setText("高档");
            }
            // 加热档位：0 暂停加热；1-半档；2-全档
            if (level.equals("0")) {
                tvdwsts.setText("暂停加热");
            } else if (level.equals("1")) {
                tvdwsts.setText("半档");
            } else if (level.equals("2")) {
                tvdwsts.setText("全档");
            }
        }
        //错误代码
        if (error.equals("1")) {//温度传感器断开
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {//温度传感器短路
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }
        //锁
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        //a_timing 预约
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            //没有预约隐藏倒计时
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        } else {
            int a = Integer.valueOf(a_timing) / 60;
            int b = Integer.valueOf(a_timing) % 60;
            String value;
            if (a == 0) {
                value = b + "分钟";
            } else {
                if (b != 0) {
                    value = a + "小时" + b + "分钟";
                } else {
                    value = a + "小时";
                }
            }
            if (kgSwitch.equals("0")) {
                tvdssts.setText(value + "后开");
            } else {
                tvdssts.setText(value + "后关");
            }
        }
    }

    @Override
    protected void onDestroy() {
        //注销广播
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Drops the same topic that initData and onResume subscribed.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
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
                Intent inshare = new Intent(this, DeviceShareActivity.class);
                inshare.putExtra("deviceId", deviceId);
                startActivity(inshare);
                break;
            case R.id.add_ib:
                // For example, progress 39 with max 40 becomes 40 and sends {"setTemp":40}. At the
                // max the tap does nothing, with no sound and no request.
                int new_wd = discrete.getProgress();
                if (new_wd < discrete.getMax()) {
                    new_wd++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(new_wd);
                    tvTJWD.setText("设定温度 (℃) :" + new_wd);
                    nowSetWd = new_wd;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                // This mirrors add: the value drops by one step and the tap does nothing once it
                // is at the minimum.
                int j_wd = discrete.getProgress();
                if (j_wd > discrete.getMin()) {
                    j_wd--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(j_wd);
                    tvTJWD.setText("设定温度 (℃) :" + j_wd);
                    nowSetWd = j_wd;
                    Control("3");
                }
                break;
            case R.id.img_lock://锁
                // Lock changes are refused while the device is off. The lock is toggled before
                // sending, so Control carries the new value. Status "2" skips the lock check in
                // Control, which is what makes unlocking possible, and undoToggle reverts the
                // change if the request fails.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                //发送指令
                Control("2");
                break;
            case R.id.ly_week_ds:
                Intent intent_week_ds = new Intent(this, WeekDsActivity.class);
                intent_week_ds.putExtra("deviceId", deviceId);
                intent_week_ds.putExtra("arg1", "arg1");
                intent_week_ds.putExtra("equipvo", equipVo);
                startActivity(intent_week_ds);
                break;
            case R.id.ly_ds:
                // An offline device ("0") ignores the tap without a message. A null equipVo lets
                // the tap go on.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                // The timer is allowed when the device is on, or when it is off but the weekly
                // feature flag xx1 is "1".
                if (kgSwitch.equals("0") && (StringUtils.isBlank(xx1) || !xx1.equals("1"))) {
                    ToastShow("请先打开开关");
                } else {
                    //普通定时
                    KLog.d("普通定时");
                    // onPicked gives hours and minutes, for example 1 and 30, so min becomes 90
                    // and the command is {"a_timing":90}.
                    SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                    popup.setAdjustInputMethod(true);
                    popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int dateTime1, int dateTime2) {
                            KLog.d("选择" + dateTime1 + "====" + dateTime2);
                            min = dateTime1 * 60 + dateTime2;
                            Control("5");
                        }
                    });
                    popup.showPopupWindow();
                }
                break;
            case R.id.ly_kg://开关
                // The lock check comes before the toggle, so a locked device keeps its local power
                // state.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                //发送指令
                Control("0");
                break;
            case R.id.ly_dw: // mode
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    // Levels cycle 0→1→2→0; any other value, including empty, restarts at "0".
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
                }
                break;
            case R.id.ly_wd:
                // Tapping the temperature area only turns the device on; when it is already on the
                // tap does nothing.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
        }
    }

    //发送控制指令
    private void Control(String status) {
        Control(status, true);
    }

    /**
     * Builds one JSON command for the given status and posts it with the device id. The page is
     * not redrawn here; it follows the next reported state.
     */
    private void Control(String status, boolean ctlException) {
        String mqttCmd = "";
        //判断锁定
        if (!status.equals("2") && ctlException && "1".equals(lock)) {
            ToastShow("请先解锁");
            tvTJWD.setText("设定温度 (℃) :" + setTemperature);
            if (!StringUtils.isBlank(setTemperature)) {
                discrete.setProgress(Integer.valueOf(setTemperature));
            }
            return;
        }
        // Values are concatenated without quotes, so kgSwitch "1" gives {"power":1}.
        switch (status) {
            case "0"://开关
                mqttCmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1"://档位
                mqttCmd = "{\"level\":" + level + "}";
                break;
            case "2"://锁
                mqttCmd = "{\"lock\":" + lock + "}";
                break;
            case "3"://设定温度
                mqttCmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4"://节能模式
                mqttCmd = "{\"powerSave\":" + powerSave + "}";
                break;
            case "5":   //定时 a_timing
                mqttCmd = "{\"a_timing\":" + min + "}";
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", mqttCmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                _ResponseVo _response = JsonUtil.getObject(responseString, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. Setting canChange back to true lets later reports
                // move the thumb again.
                if (_response.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    // On failure only power and lock are reverted; level, temperature and timer
                    // keep the value set locally.
                    undoToggle(status);
                    sweetDialog(_response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(status);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            // Flipping again restores the value from before the tap. For example, lock was "1",
            // the tap set "0", the request failed, and it is "1" again.
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            default: break;
        }
    }

    //详情
    private void httpDeviceDetail() {
        // The progress dialog is closed only when the response code is 10000.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                _ResponseVo _response = JsonUtil.getObject(responseString, _ResponseVo.class);
                if (_response.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonData = new JSONObject(responseString);
                        jsonData = jsonData.getJSONObject("data");
                        System.out.println("sunyue:::" + responseString);
                        kgStatus = jsonData.getString("power");
                        setTemperature = jsonData.getString("setTemp");
                        level = jsonData.getString("level");
                        lock = jsonData.getString("lock");
                        temperature = jsonData.getString("temp");
                        error = jsonData.getString("error");
                        a_timing = jsonData.getString("a_timing");
                        try {
                            xx1 = jsonData.getString("xx1");
                        } catch (Exception e) {

                        }
                        // The range 10–40 is set before setData, so setProgress and the max/min
                        // checks there use these limits.
                        discrete.setMin(10);
                        discrete.setMax(40);
                        tvBeginWd.setText("10");
                        tvEndWd.setText("40");
                        // kgSwitch follows the reported power so that setData and later toggles
                        // start from the device's real state.
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(_response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes the device topic again each time the page returns to the foreground.
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        // The stored title is cleared once it has been read, so a new name is applied only once.
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        // On Android 13 and later the receiver is registered as not exported, so it only receives
        // broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    //广播接收
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String subDeviceId = intent.getStringExtra("snapshotDeviceId");
            // Calling equals on deviceId means a broadcast with no device id extra is simply
            // ignored.
            if (deviceId.equals(subDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                //解析数据
                JSONObject jsonData;
                try {
                    // This path reads power from the snapshot itself and leaves error and xx1
                    // unchanged.
                    jsonData = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonData.get("power"));
                    level = String.valueOf(jsonData.get("level"));
                    temperature = String.valueOf(jsonData.get("temperature"));
                    setTemperature = String.valueOf(jsonData.get("setTemperature"));
                    lock = String.valueOf(jsonData.get("lock"));
                    a_timing = String.valueOf(jsonData.get("a_timing"));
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
        // Binds the annotated view fields once the base class has created the activity; initView
        // also binds after adding the layout.
        ButterKnife.bind(this);
    }
}
