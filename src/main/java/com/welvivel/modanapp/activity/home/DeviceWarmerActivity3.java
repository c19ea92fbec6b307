/*
 * An Android screen that shows and controls one networked device's power, heating level, set
 * temperature, energy saving, child lock and countdown timer. State is held as string fields and
 * is filled from four sources: the launching intent's snapshot, a device-detail HTTP request, an
 * ACTION_UPDATE_STATUS broadcast, and MQTT messages delivered through EventBus. Each source
 * overwrites the fields and then calls setData, which redraws every control from them. Taps first
 * change a local field and then call Control, which posts a one-key JSON command, and undoToggle
 * reverts the change if the post fails. The MQTT topic is subscribed in initData and onResume, and
 * it is released in onDestroy together with the receiver and the EventBus registration.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * One onClick method handles every registered tap and dispatches on the view id.
 */
public class DeviceWarmerActivity3 extends DevBaseActivity implements View.OnClickListener {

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
    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;

    @Bind(R.id.tvWD)
    PaddTextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    @Bind(R.id.img_dw)
    ImageView imgDw;
    @Bind(R.id.tvdw)
    TextView tvdw;
    @Bind(R.id.ly_dw)
    LinearLayout lyDw;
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
    @Bind(R.id.img_jn)
    ImageView img_jn;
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
    @Bind(R.id.tvjnsts)
    TextView tvjnsts;
    @Bind(R.id.tvjn)
    TextView tvjn;
    @Bind(R.id.boom_iv)
    ImageView boom_iv;

    /**
     * Comes from the intent and is reused as the request "did", in the topic filter, and to pick
     * out this device's broadcasts.
     */
    private String deviceId;

    private String deviceName;
    private String snapshot;
    private String kgStatus;
    /**
     * Filled from shared preferences in initData.
     */
    private String token, clientId, liveUrl;
    private EquipmentVo equipVo;

    /**
     * Any value other than "0" is drawn as on by setData. The "0" default makes the page start in
     * the off state when no snapshot was passed.
     */
    private String kgSwitch = "0"; //开关 0关闭 1打开
    /**
     * These fields start as "" so that equals checks never see null. With "", no level branch
     * matches in setData, the error text is hidden, and the lock shows the closed image because it
     * is not "0".
     */
    private String level = "";  //档位 0,1,2 暂停加热  半档  全档
    private String powerSave = "";  //节能
    private String a_timing = "";   //定时（分钟）
    /**
     * Read from the optional "xx1" key. When it is "1" while power is off, the timer control stays
     * drawn dark and stays usable.
     */
    private String timerOffFlag = "";
    private String temperature = "";
    private String setTemperature = "";   //设置温度
    private String lock = "";
    private String error = "";
    /**
     * Defaults to 0 when the extra is missing, and is forwarded unchanged to the settings screen.
     */
    private int productId;
    /**
     * Total minutes picked in the timer popup and sent by Control("5"). For example, 2 and 30 give
     * 150.
     */
    private int min;

    private Boolean hasReconnect;

    private String reqTiming = "";
    /**
     * The MQTT wildcard filter "smt/<deviceId>/#". The '#' matches every subtopic under the
     * device.
     */
    private String myTopic = "";
    /**
     * Set to false while the user drags the seek bar so that incoming state does not move the
     * thumb. It becomes true again only when a Control response returns code 10000.
     */
    private Boolean canChange=true;
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The topic is built here because initData subscribes to it later.
        myTopic = "smt/" + deviceId + "/#";

        // With a blank snapshot every field keeps its default, so the page draws as off until
        // newer data arrives.
        if (StringUtils.isBlank(snapshot)) {
        } else {
            // Power comes from the kgStatus extra, not from the snapshot. Only the other values
            // are read from the JSON.
            kgSwitch = kgStatus;
            try {
                // JSONObject.get throws on a missing key, so parsing stops there and every later
                // field keeps its earlier value. For example, if "lock" is missing, lock, error
                // and a_timing stay "". String.valueOf turns a number 1 into "1".
                JSONObject jObject = new JSONObject(snapshot);
                level = String.valueOf(jObject.get("level"));
                powerSave = String.valueOf(jObject.get("powerSave"));
                temperature = String.valueOf(jObject.get("temperature"));
                setTemperature = String.valueOf(jObject.get("setTemperature"));
                lock = String.valueOf(jObject.get("lock"));
                error = String.valueOf(jObject.get("error"));
                a_timing = String.valueOf(jObject.get("a_timing"));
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
        // The layout must be added before ButterKnife.bind, or the @Bind fields would find no
        // views.
        addConView(R.layout.activity_device_warmer3);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive posts. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        lyDw.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_jn.setOnClickListener(this);
        // The background bitmap is loaded with the application context, so the load follows the
        // app lifecycle rather than this activity's.
        Glide.with(BaseApplication.getContext()).load(R.mipmap.bg_qnq_db).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The image is scaled to the screen width and keeps its aspect ratio. For example,
                // a 540×300 bitmap on a 1080-wide screen gives a scale of 2.0 and a 1080×600
                // result.
                float scale = (float) MeasureUtil.getScreenSize(DeviceWarmerActivity3.this).x / (resource.getWidth());
                Bitmap newbm = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * scale), (int) (resource.getHeight() * scale), true);
                boom_iv.setImageBitmap(newbm);

            }
        });
    }

    /**
     * Replaces the equipment record posted elsewhere. The timer tap reads its online flag, and the
     * settings screen receives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * Registered for ACTION_UPDATE_STATUS in getMessage. It acts only when the extra
     * snapshotDeviceId equals this page's deviceId.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //读取广播信息
            String deviceId1 = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(deviceId1)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jObject = new JSONObject(snapshot);
                    // Unlike initArgs, power is read from the "power" key here. powerSave and
                    // error are not read, so they keep their previous values.
                    kgSwitch = String.valueOf(jObject.get("power"));
                    level = String.valueOf(jObject.get("level"));
                    temperature = String.valueOf(jObject.get("temperature"));
                    setTemperature = String.valueOf(jObject.get("setTemperature"));
                    lock = String.valueOf(jObject.get("lock"));
                    a_timing = String.valueOf(jObject.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    // setData runs only if every key above was present. A missing key throws first
                    // and leaves the screen as it was.
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs on the main thread, so setData may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devuser:::device++  " + mqttMessage.toString());
        try {
            // The message's toString text is parsed as JSON. Its keys differ from the snapshot's:
            // "setTemp" and "temp" replace "setTemperature" and "temperature".
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            level = jsonObject.getString("level");
            powerSave = jsonObject.getString("powerSave");
            lock = jsonObject.getString("lock");
            temperature = jsonObject.getString("temp");
            error = jsonObject.getString("error");
            a_timing = jsonObject.getString("a_timing");

            // Power is copied only after all required keys have parsed, so a partial message
            // cannot change the switch state.
            kgSwitch = kgStatus;
            // "xx1" is optional. If it is absent, the previous timerOffFlag is kept.
            try {
                timerOffFlag = jsonObject.getString("xx1");
            } catch (Exception e) {
            }
            setData();

        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The receiver is registered before the network request so that no broadcast is missed
        // while the request is pending.
        getMessage();

        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginBean = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginBean.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // This request shows a progress dialog and refreshes the fields when it completes.
        httpDeviceDetail();

        // This subscription happens again in onResume.
        MqttService.subscribe(myTopic);

        tvTJWD.setText("设定温度(℃):"+5);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                // nowSetWd follows the bar, so Control("3") sends whatever value the bar last
                // reported.
                tvTJWD.setText("设定温度(℃):" + i);
                nowSetWd=i;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                canChange=false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                // Only one setTemp command is sent, when the finger lifts, rather than one for
                // each step of the drag.
                Control("3");

            }
        });

        // Draws the state parsed from the intent at once, before the network replies. It also
        // replaces the placeholder label set above.
        setData();
    }

    /**
     * Called from initData, from the HTTP reply, from the broadcast and from MQTT. It reads only
     * fields, so every source must update them first.
     */
    private void setData() {
        // setTemperature must be numeric text, because Integer.valueOf throws on anything else.
        // The bar is left alone while canChange is false during a drag.
        if(canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度(℃):" + setTemperature);
        // A blank reading keeps the last temperature shown.
        if (!StringUtils.isBlank(temperature)) {
            tvWD.setText(temperature);
        }

        // 开关状态
        if (kgSwitch.equals("0")) {
            imgKg.setImageResource(R.mipmap.icon_kgc_common);
            // With power off, a scheduled timer ("xx1" equal to "1") keeps the timer control dark
            // so that a turn-on time can still be set.
            if (StringUtils.isBlank(timerOffFlag) || !timerOffFlag.equals("1")) {
                imgDs.setImageResource(R.mipmap.icon_dsc_common);
                tvds.setTextColor(Color.parseColor("#cccccc"));
                tvdssts.setTextColor(Color.parseColor("#cccccc"));
            }else{
                imgDs.setImageResource(R.mipmap.icon_qnq_ds_black);
                tvds.setTextColor(Color.parseColor("#666666"));
                tvdssts.setTextColor(Color.parseColor("#666666"));
            }
            img_jn.setImageResource(R.mipmap.icon_hwc_common);
            tvTJWD.setVisibility(View.INVISIBLE);
            tvjnsts.setText("");
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            tvKg.setTextColor(Color.parseColor("#666666"));
            tvkgsts.setTextColor(Color.parseColor("#666666"));
            tvkgsts.setText("已关");
            tvjn.setTextColor(Color.parseColor("#cccccc"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_grey);
            lyWdClose.setVisibility(View.VISIBLE);
            lyWdOpen.setVisibility(View.GONE);
            tvError.setVisibility(View.INVISIBLE);
            lr_seekBar.setVisibility(View.INVISIBLE);
        } else {
            tvTJWD.setVisibility(View.VISIBLE);
            lr_seekBar.setVisibility(View.VISIBLE);
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_red);
            tvKg.setTextColor(Color.parseColor("#ff8227"));
            tvkgsts.setTextColor(Color.parseColor("#ff8227"));
            tvkgsts.setText("已开");
            tvds.setTextColor(Color.parseColor("#ff8227"));
            tvjn.setTextColor(Color.parseColor("#ff8227"));
            tvdssts.setTextColor(Color.parseColor("#ff8227"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_red);
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.icon_kg_common);
            imgDs.setImageResource(R.mipmap.icon_ds_common);
            img_jn.setImageResource(R.mipmap.icon_hw_common);
            // A powerSave value other than "0" or "1" leaves the label as it was.
            if ("0".equals(powerSave)) {
                tvjnsts.setText("关");
                tvjnsts.setTextColor(Color.parseColor("#ff8227"));
            } else if ("1".equals(powerSave)) {
                tvjnsts.setText("开");
                tvjnsts.setTextColor(Color.parseColor("#ff8227"));
            }
            // A level other than "0", "1" or "2" leaves the level icon and text unchanged.
            if (level.equals("0")) {
                imgDw.setImageResource(R.mipmap.qc1dw12x);
                tvdw.setTextColor(Color.parseColor("#FFFFFF"));
                tvdwsts.setText("暂停加热");

            } else if (level.equals("1")) {
                imgDw.setImageResource(R.mipmap.qc1dw22x);
                tvdw.setTextColor(Color.parseColor("#FFFFFF"));
                tvdwsts.setText("半档");

            } else if (level.equals("2")) {
                imgDw.setImageResource(R.mipmap.qc1dw32x);
                tvdw.setTextColor(Color.parseColor("#FFFFFF"));
                tvdwsts.setText("全档");
            }
        }

        //error 错误状态
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setText("温度传感器短路");
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }

        // Only "0" shows the open lock. Any other value, including "", shows it closed.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // Converts minutes to a label. For example, 150 gives h=2 and min=30, so "2小时30分"; 45
        // gives "45分钟"; 120 gives "2小时". The local min hides the min field.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        } else {
            int h = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % (60);
            String minStr;
            if (h == 0) {
                minStr = min + "分钟";
            } else if (min != 0) {
                minStr = h + "小时" + min + "分";
            } else {
                minStr = h + "小时";
            }

            // The suffix depends on power: when off, the timer turns the device on ("后开"); when
            // on, it turns it off ("后关").
            if (kgSwitch.equals("0")) {
                tvdssts.setText(minStr + "后开");
            } else {
                tvdssts.setText(minStr + "后关");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is set to null after it is unregistered, so this block cannot unregister it
        // a second time.
        if (myReceiver != null)
        {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Cleanup runs before super.onDestroy, while the activity is still fully available.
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
                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId", deviceId);
                settingIntent.putExtra("deviceName", deviceName);
                settingIntent.putExtra("productId", productId);

                // Sent under the key "equipVo", which is not the "equipmentVo" key read in
                // initArgs.
                settingIntent.putExtra("equipVo", equipVo);
                startActivity(settingIntent);
                break;
            case R.id.ly_kg:
                if ("1".equals(lock)) {
                    this.ToastShow("请先解锁");
                } else {
                    // The switch is flipped locally before the command is sent. The screen is not
                    // redrawn here, so the view changes only when new device state arrives, and
                    // undoToggle reverts the field if the post fails.
                    if (kgSwitch.equals("0")) {
                        kgSwitch = "1";
                    } else {
                        kgSwitch = "0";
                    }
                    Control("0");
                }
                break;
            case R.id.ly_ds:
                // When the equipment record says the device is offline ("0"), the tap is ignored
                // and no message is shown.
                if (null != equipVo && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if ("1".equals(lock)) {
                    this.ToastShow("请先解锁");
                } else {
                    // The timer can be set while the device is on, or while it is off with a
                    // scheduled timer already flagged.
                    if (kgSwitch.equals("0") && (StringUtils.isBlank(timerOffFlag) || !timerOffFlag.equals("1"))) {
                        this.ToastShow("请先打开开关");
                    } else {
                        KLog.d("普通定时");
                        SlideNumBottomPopup sb = new SlideNumBottomPopup(this, 24, 60);
                        sb.setAdjustInputMethod(true);
                        sb.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                            @Override
                            public void onPicked(int select1, int select2) {
                                KLog.d("选择" + select1 + "====" + select2);
                                // The first pick is counted as hours and the second as minutes.
                                // For example, 1 and 15 give 75.
                                min = select1 * 60 + select2;
                                Control("5");
                            }
                        });
                        sb.showPopupWindow();
                    }
                }
                break;
            case R.id.img_lock:
                // The lock can only be toggled while power is on.
                if (kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                // Control lets type "2" through even while locked, which is how the user unlocks.
                Control("2");
                break;
            case R.id.ly_jn:
                if ("1".equals(lock)) {
                    this.ToastShow("请先解锁");
                } else {
                    if (kgSwitch.equals("0")) {
                        this.ToastShow("请先打开开关");
                    } else {
                        // powerSave toggles only between "0" and "1". Any other value, such as the
                        // initial "", is left unchanged and sent as it is.
                        if (TextUtils.equals(powerSave, "0")) {
                            powerSave = "1";
                        } else if (TextUtils.equals(powerSave, "1")) {
                            powerSave = "0";
                        }
                        Control("4");
                    }
                }
                break;
        }
    }

    /**
     * The last value reported by the seek bar. It is 0 until the bar reports one.
     */
    private int nowSetWd;

    /**
     * Type codes map to keys: "0" power, "1" level, "2" lock, "3" setTemp, "4" powerSave, "5"
     * a_timing. Values are spliced in unquoted; for example, kgSwitch "1" gives {"power":1}.
     */
    private void Control(String type) {
        String cmd = "";
        // While the lock is "1", only the lock command itself is sent.
        if (type.equals("2") || !"1".equals(lock)) {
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
                    cmd = "{\"setTemp\":" + nowSetWd+ "}";
                    break;
                case "4":
                    cmd = "{\"powerSave\":" + powerSave + "}";
                    break;
                case "5":
                    cmd = "{\"a_timing\":" + min + "}";
                    break;
            }

            Map<String, Object> data = new HashMap<>();
            data.put("did", deviceId);
            data.put("cmd", cmd);

            HttpUtils.okPost(this, Constants.URL_CONTROL, data, new HttpUtils.OnPostCall() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                    closeDialog();

                    // Code 10000 means success. Only then is canChange restored, which lets
                    // setData move the bar again.
                    if (vo.getCode() == 10000) {
                        closeDialog();
                        canChange=true;
                    } else {
                        // Types "3" and "5" change no toggle, so undoToggle does nothing for them
                        // and only the error dialog shows.
                        undoToggle(type);
                        sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    undoToggle(type);
                    sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                }
            });
        } else {
            // A blocked command resets the label and the bar to the device's last set temperature,
            // which undoes the user's drag.
            this.ToastShow("请先解锁");
            tvTJWD.setText("设定温度(℃):"+setTemperature);
            if (!StringUtils.isBlank(setTemperature)) {
                discrete.setProgress(Integer.valueOf(setTemperature));
            }
        }
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Reverses the optimistic flip made in onClick for power, lock and energy saving.
        // powerSave is reversed only when it is "0" or "1", just as onClick flipped it only then.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": powerSave = "0".equals(powerSave) ? "1" : ("1".equals(powerSave) ? "0" : powerSave); break;
            default: break;
        }
    }

    /**
     * The progress dialog is not cancelable. It closes on success and is replaced by an error
     * dialog on any failure.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> data = new HashMap<>();
        data.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, data, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {

                        JSONObject jObject = new JSONObject(body);
                        // Device values are read from the "data" object. powerSave is not read
                        // here, so it keeps its earlier value.
                        JSONObject jsonData = jObject.getJSONObject("data");
                        System.out.println("devuser:::" + body);
                        kgStatus = jsonData.getString("power");
                        setTemperature = jsonData.getString("setTemp");
                        level = jsonData.getString("level");
                        lock = jsonData.getString("lock");
                        temperature = jsonData.getString("temp");
                        error = jsonData.getString("error");
                        a_timing = jsonData.getString("a_timing");
                        try {
                            timerOffFlag = jsonData.getString("xx1");
                        } catch (Exception e) {
                        }
                        // The range 0–40 and its end labels are set before setData, so the
                        // progress it applies falls within this range.
                        discrete.setMin(0);
                        discrete.setMax(40);
                        tvBeginWd.setText("0");
                        tvEndWd.setText("40");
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

    @Override
    protected void onResume() {
        super.onResume();
        // The topic is subscribed again each time the page returns to the foreground.
        MqttService.subscribe(myTopic);
        // A title stored under "TitleName" is applied once and then cleared, so it is not applied
        // again on a later resume.
        String newTitle = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(newTitle)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(newTitle);
            deviceName = newTitle;
        }
    }

    private void getMessage() {
        //动态注册广播接收器
        IntentFilter myIntentFilter = new IntentFilter();
        // Only broadcasts with this action reach myReceiver. The receiver is unregistered in
        // onDestroy.
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, myIntentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
