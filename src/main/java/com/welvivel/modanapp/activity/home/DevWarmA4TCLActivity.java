/*
 * Shows and controls one device's power, level, set temperature, child lock, dark mode and
 * countdown timer, all held as string fields. State arrives from the launching intent's snapshot,
 * the detail request, MQTT messages delivered over EventBus and an ACTION_UPDATE_STATUS broadcast.
 * Each of the last three ends, on a complete parse, by calling setData, which redraws every view
 * from those fields. Taps and slider moves change a field first and then call Control, which posts
 * one JSON command; a failed reply undoes power, lock or dark through undoToggle. initArgs must
 * run before initData, because deviceId and myTopic come from it.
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
 * The activity is the single click listener for every tappable view; onClick dispatches on the
 * view id.
 */
public class DevWarmA4TCLActivity extends DevBaseActivity implements View.OnClickListener {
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

    /**
     * Raw JSON of the device state from the intent or the broadcast, parsed into the fields below.
     */
    private String snapshot;
    /**
     * Power value as received; it is copied into kgSwitch, which is the copy that clicks toggle
     * and Control sends.
     */
    private String kgStatus;
    /**
     * "0" draws the off state; any other value draws the on state.
     */
    private String kgSwitch = "0";
    private String level = "";
    private String dark = "0";
    private String a_timing = "";
    private String temperature = "";
    /**
     * "1" blocks most commands in Control; "0" shows the open lock icon, and any other value shows
     * the closed one.
     */
    private String lock = "";//上锁
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    private String deviceId;
    private int productId;
    private EquipmentVo equipVo;
    private String deviceName;
    private String clientId;
    private String token;
    private String liveUrl;
    /**
     * Timer length in minutes picked in the popup, sent by command "5".
     */
    private int min;
    private Boolean hasReconnect;
    /**
     * Slider value last chosen by drag or +/-; command "3" sends this, not setTemperature.
     */
    private int nowSetWd;
    private String myTopic = "";
    /**
     * False from the moment a drag starts until a control request returns code 10000; while it is
     * false, setData leaves the thumb where the user put it instead of jumping to the reported
     * setTemperature.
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

        // "#" is the MQTT multi-level wildcard, so the topic covers every subtopic under
        // smt/<deviceId>; getMqttMessage filters on the same pattern.
        myTopic = "smt/" + deviceId + "/#";

        // With a blank snapshot nothing is parsed and every field keeps its initializer, so
        // kgSwitch stays "0" and initData's setData draws the off state until the detail reply
        // arrives.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            try {
                // get throws JSONException at the first missing key, so keys after it keep their
                // previous values; kgSwitch was already copied above either way. String.valueOf
                // turns a number 1 into "1" and a JSON null into "null".
                JSONObject json_snapshot = new JSONObject(snapshot);
                level = String.valueOf(json_snapshot.get("level"));
                dark = String.valueOf(json_snapshot.get("dark"));
                temperature = String.valueOf(json_snapshot.get("temperature"));
                setTemperature = String.valueOf(json_snapshot.get("setTemperature"));
                lock = String.valueOf(json_snapshot.get("lock"));
                error = String.valueOf(json_snapshot.get("error"));

                a_timing = String.valueOf(json_snapshot.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_a4_tcl);
        // Each required id is looked up at this moment, so binding must follow the layout call; a
        // missing id throws.
        ButterKnife.bind(this);
        // Registration enables getEquipment and getMqttMessage; onDestroy unregisters.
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

        ly_dark.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);

        // Drawable alpha runs from 0 to 255, so 160 leaves the bottom panel's background about 63%
        // opaque.
        boom_rl.getBackground().setAlpha(160);

        // equipVo is dereferenced without a null check, so the launching intent must carry an
        // "equipmentVo" extra; only owner "1" shows the share button.
        String isOwner = equipVo.getOwner();
        if (!StringUtils.isBlank(isOwner) && isOwner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devuser:::device++  " + message.toString());

        try {
            // getString throws on any missing key, so fields are assigned up to the first absent
            // one and setData is skipped; kgSwitch follows kgStatus only for a complete message.
            // MQTT keys are setTemp and temp, unlike the snapshot's setTemperature and
            // temperature.
            JSONObject json = new JSONObject(message.toString());
            kgStatus = json.getString("power");
            setTemperature = json.getString("setTemp");
            level = json.getString("level");
            dark = json.getString("dark");
            lock = json.getString("lock");
            temperature = json.getString("temp");
            error = json.getString("error");
            a_timing = json.getString("a_timing");
            kgSwitch = kgStatus;
            setData();

        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        //加载音效
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        // Registers myReceiver; onDestroy unregisters it.
        getMessage();

        String loginJson = (String) SPUtils.get(DevWarmA4TCLActivity.this, "loginData", "");

        // The token is read only when saved login JSON exists; otherwise it stays null.
        if (!StringUtils.isBlank(loginJson)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginJson, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }

        clientId = (String) SPUtils.get(DevWarmA4TCLActivity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevWarmA4TCLActivity.this, "liveUrl", "");
        // Shows a progress dialog and requests full state; the reply comes later, so the setData
        // call at the end of this method first draws the intent values.
        httpDeviceDetail();

        MqttService.subscribe(myTopic);

        // Placeholder label until setData or a slider move replaces it.
        tvTJWD.setText("设定温度 (℃) :5");
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnSection, String textBelowSection, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Keeps incoming updates from moving the thumb during a drag; only a successful
                // control reply resets it.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // One command per drag, sent on release with the last nowSetWd recorded by
                // onProgressChanged.
                Control("3");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                // This only records and shows the value; nothing is sent until release.
                nowSetWd = progress;
            }
        });

        setData();
    }


    /**
     * Redraws every view from the string fields only; it makes no request. When canChange is true,
     * a non-blank setTemperature moves the bar.
     */
    private void setData() {
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        // The label is written even when canChange is false, so it can show the reported value
        // while the thumb shows the drag position.
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // Off state: +/- and the slider are disabled and greyed, and the level text is hidden and
        // cleared; level is not read on this branch.
        if (kgSwitch.equals("0")) {

            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);

            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);
            img_dw.setImageResource(R.mipmap.icon_dwc_common);

            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);

            //背景轨道颜色
            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    //滑动过的颜色
                    .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                    //滑块颜色
                    .setThumbColor(Color.parseColor("#a0a0a0"))
                    .apply();
            discrete.setEnabled(false);

            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);

            tvError.setVisibility(View.INVISIBLE);
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");

        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            //背景轨道颜色
            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    //滑动过的颜色
                    .setProgressTrackColor(Color.parseColor("#e79062"))
                    //滑块颜色
                    .setThumbColor(Color.parseColor("#e79062"))
                    .apply();
            discrete.setEnabled(true);

            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);

            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // At a bound, the matching button gets the grey icon but stays enabled. With range 5
            // to 38, "38" greys add and "5" greys reduce, and the click handler's own guard then
            // sends nothing.
            if (!StringUtils.isBlank(setTemperature)) {
                int temp = Integer.valueOf(setTemperature);
                if (temp == (int) discrete.getMax()) {
                    //上限
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (temp == (int) discrete.getMin()) {
                    //下限
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }

            tvdwval.setVisibility(View.VISIBLE);
            // Only "0", "1" and "2" redraw; any other level leaves the previous icon and text in
            // place.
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
        }

        // Only "0" and "1" redraw; other dark values leave these views unchanged.
        if (dark.equals("0")) {
            img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
            week_dark_val.setText("关");
        } else if (dark.equals("1")) {
            img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
            week_dark_val.setText("开");
        }

        // Values "1" to "3" each show their own message; any other value, including empty, hides
        // tvError. In the off state this overrides the INVISIBLE set above.
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("超温报警");
        } else {
            tvError.setVisibility(View.INVISIBLE);

        }

        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // Minutes are split into hours and minutes: "90" gives 1 and 30, shown as 1小时30分钟; "120"
        // gives 2小时; "45" gives 45分钟. The suffix is 后开 when kgSwitch is "0" and 后关 otherwise.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        } else {
            int h = Integer.valueOf(a_timing) / 60;
            int m = Integer.valueOf(a_timing) % 60;
            String localTime = "";
            if (h == 00) {
                localTime = m + "分钟";
            } else {
                if (m != 00) {
                    localTime = h + "小时" + m + "分钟";
                } else {
                    localTime = h + "小时";
                }
            }
            if (kgSwitch.equals("0")) {
                tvdssts.setText(localTime + "后开");
            } else {
                tvdssts.setText(localTime + "后关");
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Teardown undoes initData's registrations: the receiver, the MQTT topic and EventBus.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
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
            case R.id.imgSetting://点击设置，进入设置界面
                Intent intent = new Intent(DevWarmA4TCLActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            case R.id.share_btn:
                Intent intent_share = new Intent(DevWarmA4TCLActivity.this, DeviceShareActivity.class);
                intent_share.putExtra("deviceId", deviceId);
                startActivity(intent_share);
                break;

            case R.id.img_lock:
                // The lock flips locally before sending; command "2" bypasses the lock check in
                // Control, and undoToggle flips it back on failure.
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                } else {
                    // Cycle example: "0" becomes "1", "1" becomes "2", "2" becomes "0"; an unknown
                    // or empty level restarts at "0".
                    if (level.equals("0")) {
                        level = "1";
                    } else if (level.equals("1")) {
                        level = "2";
                    } else if (level.equals("2")) {
                        level = "0";
                    } else {
                        level = "0";
                    }
                }
                Control("1");
                break;

            case R.id.ly_dark:
                // Any dark value other than "0" or "1" is sent unchanged.
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                // checkLock false skips the lock check, so dark is sent even while locked.
                Control("4", false);
                break;

            case R.id.ly_ds://定时

                // When equipVo reports isonline "0", the tap does nothing and shows no message.
                // Lock is checked before power, so a locked device that is off gets the unlock
                // prompt.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                } else {
                    if ("1".equals(lock)) {
                        ToastShow("请先解锁");
                        return;
                    }
                    if (kgSwitch.equals("0")) {
                        ToastShow("请先打开开关");
                        return;
                    }
                    //获取定时
                    KLog.d("普通定时");
                    final SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DevWarmA4TCLActivity.this, 24, 60);
                    slideNumBottomPopup.setAdjustInputMethod(true);
                    slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int selectHour, int selectMin) {
                            KLog.d("选择" + selectHour + "====" + selectMin);
                            // Example: 2 hours 15 minutes gives 135, sent as a_timing 135.
                            min = selectHour * 60 + selectMin;
                            Control("5");
                        }
                    });
                    slideNumBottomPopup.showPopupWindow();
                }
                break;
            case R.id.add_ib: {//增加
                // Steps one unit from the thumb's current position, not from setTemperature; at
                // the max there is no sound and no command.
                int progress_add = discrete.getProgress();
                if (progress_add < discrete.getMax()) {
                    int value = progress_add + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(value);
                    tvTJWD.setText("设定温度 (℃) :" + value);
                    nowSetWd = value;
                    Control("3");
                }
                break;
            }
            case R.id.reduce_ib: {//减少
                int progress_reduce = discrete.getProgress();
                if (progress_reduce > discrete.getMin()) {
                    int value = progress_reduce - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(value);
                    tvTJWD.setText("设定温度 (℃) :" + value);
                    nowSetWd = value;
                    Control("3");
                }
                break;
            }
            case R.id.ly_wd:
                // The temperature panel only turns power on; when power is already on, the tap
                // returns without sending.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                } else {
                    return;
                }
                break;

            case R.id.ly_kg:

                // kgSwitch is flipped before Control, so Control sends the new value; if the lock
                // blocks the command, Control flips it back.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;

        }
    }

    /**
     * Every caller except the dark tap uses this overload, so those commands go through the lock
     * check.
     */
    private void Control(String cmdKey) {
        Control(cmdKey, true);
    }

    private void Control(String cmdKey, boolean checkLock) {
        String cmd = "";

        // Lock commands ("2") always go through. Any other command is blocked while lock is "1",
        // unless checkLock is false. A blocked command resets the label and the thumb to the last
        // reported setTemperature, so that value must parse as an integer here.
        if (!cmdKey.equals("2")) {
            if (checkLock && "1".equals(lock)) {
                ToastShow("请先解锁");
                // The power tap already flipped kgSwitch, so the blocked path flips it back.
                if (cmdKey.equals("0")) {
                    kgSwitch = "0".equals(kgSwitch) ? "1" : "0";
                }
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }

        // Values are spliced in unquoted, so cmd is valid JSON only while the field holds a
        // number: power "1" becomes {"power":1}, and nowSetWd 22 becomes {"setTemp":22}.
        switch (cmdKey) {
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

        }

        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                // Success only re-enables thumb updates; the views change when the device's next
                // report reaches setData.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    // Failure restores the field the click flipped; level, setTemp and a_timing
                    // are not restored here.
                    undoToggle(cmdKey);
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(cmdKey);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // This reverses the flips made in onClick. Power and lock swap "0" with any other value;
        // dark swaps "0" and "1" and leaves other values alone, as onClick does. Nothing is
        // redrawn here.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog is closed through closeDialog only on code 10000; other codes and
        // request errors call sweetDialog with the error type instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // Fields come from the reply's data object with the same keys as MQTT; a
                        // missing key stops parsing, leaving earlier fields set and skipping
                        // setData.
                        JSONObject data = new JSONObject(res).getJSONObject("data");

                        System.out.println("devuser:::"+res);
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        level = data.getString("level");
                        lock = data.getString("lock");
                        dark = data.getString("dark");
                        temperature = data.getString("temp");
                        error = data.getString("error");
                        a_timing = data.getString("a_timing");

                        //进度条
                        discrete.setMin(5);
                        discrete.setMax(38);
                        tvBeginWd.setText("5");
                        tvEndWd.setText("38");

                        kgSwitch = kgStatus;
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume; onDestroy is the only place that unsubscribes.
        MqttService.subscribe(myTopic);
        String name = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty TitleName preference is consumed once: it is cleared, then applied to the
        // title and to deviceName.
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverDeviceId = intent.getStringExtra("snapshotDeviceId");
            // equals is called on deviceId, so deviceId must be non-null here; broadcasts for
            // other devices are ignored.
            if (deviceId.equals(receiverDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                try {
                    //处理数据
                    JSONObject json = new JSONObject(snapshot);
                    // Only power, level, temperature, setTemperature, lock and a_timing are read,
                    // so dark and error keep their current values; power goes straight into
                    // kgSwitch and leaves kgStatus untouched.
                    kgSwitch = String.valueOf(json.get("power"));
                    level = String.valueOf(json.get("level"));
                    temperature = String.valueOf(json.get("temperature"));
                    setTemperature = String.valueOf(json.get("setTemperature"));
                    lock = String.valueOf(json.get("lock"));
                    a_timing = String.valueOf(json.get("a_timing"));

                    KLog.d("现在开关" + kgSwitch);

                    setData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void getMessage() {
        // Registers for exactly the action that myReceiver checks; the receiver then filters by
        // device id.
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
