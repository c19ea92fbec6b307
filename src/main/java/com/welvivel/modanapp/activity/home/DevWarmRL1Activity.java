/*
 * Screen for one device with power, set temperature, level, lock, "dark" and countdown-timer
 * state, all held as strings of digits. State arrives by three paths, and each overwrites the same
 * fields and then calls setData to redraw. The paths are the launch-intent snapshot parsed in
 * initArgs, an HTTP detail request, and live updates delivered as MQTT messages through EventBus
 * and as an ACTION_UPDATE_STATUS broadcast. A user action flips or sets a field locally, then
 * Control posts a small JSON command; on failure undoToggle reverts power, lock and dark flips. A
 * lock value of "1" blocks most actions.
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

public class DevWarmRL1Activity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    ///////////////////上部分/////////////////////////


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
    //////////////////////中间部分///////////////////////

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

    /////////////////////底部分///////////////////////////////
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
     * Power state as "0" or "1". setData and onClick test this value, not kgStatus, which only
     * holds the last reported power before it is copied here.
     */
    private String kgSwitch = "0";//开关
    private String deviceName;
    private String deviceId;
    private int productId;
    private String token;
    private String snapshot;
    private String kgStatus;
    private String level = "";//档位
    private String dark = "0";//夜光
    /**
     * Remaining countdown minutes as a string. Empty or "0" means no timer, and the power-off
     * branches of setData and onClick treat that case as fully idle.
     */
    private String a_timing = "";//具体定时的倒计时时间（分钟）
    private String temperature = "";//温度
    private String lock = "";//锁
    private String error = "";//错误码
    /**
     * Minutes picked in the timer popup, sent by Control("5").
     */
    private int timingMinutes;//定时具体时间
    private String reqTiming = "";
    private Boolean hasReconnect;  //是否重连
    private String setTemperature = "";
    private EquipmentVo equipVo;//设备
    private String myTopic = "";
    /**
     * Target temperature chosen by the seek bar or the +/- buttons; Control("3") sends this value.
     */
    private int nowSetWd;
    /**
     * False while the user drags the seek bar, so setData does not move the thumb under the
     * finger. It is set back to true on a successful command or a lock refusal.
     */
    private Boolean canChange = true;
    private String clientId;
    private String liveUrl;

    /**
     * Reads the launch extras and seeds state from the snapshot JSON. The snapshot uses the keys
     * temperature and setTemperature, whereas the HTTP and MQTT payloads use temp and setTemp.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The MQTT topic filter; the trailing # is the MQTT multi-level wildcard, so it matches
        // every subtopic under this device id.
        myTopic = "smt/"+deviceId+"/#";

        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            try {
                // object.get throws JSONException for a missing key. Fields read before that key
                // keep their parsed values, and later ones keep their defaults.
                JSONObject object = new JSONObject(snapshot);
                level = String.valueOf(object.get("level"));
                dark = String.valueOf(object.get("dark"));
                temperature = String.valueOf(object.get("temperature"));
                setTemperature = String.valueOf(object.get("setTemperature"));
                lock = String.valueOf(object.get("lock"));
                error = String.valueOf(object.get("error"));

                a_timing = String.valueOf(object.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Inflates the layout, binds views, registers for EventBus, and wires one shared click
     * listener. It relies on equipVo having been set by initArgs, since it is read unconditionally
     * below.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_rl1);
        ButterKnife.bind(this);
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

        // Alpha 160 of 255 leaves the bottom bar's background partly see-through.
        boom_rl.getBackground().setAlpha(160);// 0~255透明度值

        String owner = equipVo.getOwner();
        // The share button shows only when the owner flag is exactly "1"; blank or any other value
        // hides it.
        if(!StringUtils.isBlank(owner)){
            if(owner.equals("1")){
                share_btn.setVisibility(View.VISIBLE);
            }else{
                share_btn.setVisibility(View.GONE);
            }
        }else{
            share_btn.setVisibility(View.GONE);
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)//表明该方法运行在主线程
    public void getEquipment(final EquipmentVo equipment) {
        equipVo = equipment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//表明该方法运行在主线程
    public void getMqttMessage(final MqttMessage message) {
        System.out.println("jdoe:::device++  "+message.toString());
        try {
            JSONObject object = new JSONObject(message.toString());
            kgStatus = object.getString("power");
            setTemperature = object.getString("setTemp");
            level = object.getString("level");
            dark = object.getString("dark");
            lock = object.getString("lock");
            temperature = object.getString("temp");
            error = object.getString("error");
            a_timing = object.getString("a_timing");
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("jdoe::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true,true,this);
        getMessage();
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginObj = JsonUtil.getObject(loginData, LoginResponeVo.class);
            this.token = loginObj.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl=(String)SPUtils.get(this,"liveUrl","");

        httpDeviceDetail();

        MqttService.subscribe(myTopic);//订阅消息，有消息来了更新状态

        tvTJWD.setText("设定温度 (℃) :5");
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // While locked, drag events still move the thumb but are not recorded in nowSetWd
                // or shown in the label.
                if("1".equals(lock)){
                    return;
                }
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    canChange = true;
                    setData();
                    return;
                }
                Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });

        setData();
    }

    /**
     * Redraws the whole screen from the string fields. Callers must update fields first, since
     * nothing here reads the device.
     */
    private void setData() {//刷新数据

        // Integer.valueOf is applied to the raw string, so setTemperature must be numeric whenever
        // it is non-blank.
        if(canChange && !StringUtils.isBlank(setTemperature)){
            discrete.setProgress(Integer.valueOf(setTemperature));
        }

        tvTJWD.setText("设定温度 (℃) :" + setTemperature);

        tvWD.setText(temperature + "℃");

        // Power off splits two ways. With no timer, temperature and level controls are disabled
        // and dark is shown off. With a timer pending, the controls stay usable and the real dark
        // state is shown.
        if(kgSwitch.equals("0")){
            if(a_timing.equals("")||a_timing.equals("0")){
                setTempNoAble();
                setDwNoAble();
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
                week_dark_val.setText("关");
            }else{
                if (dark.equals("0")) {
                    img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
                    week_dark_val.setText("关");
                } else if (dark.equals("1")) {
                    img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
                    week_dark_val.setText("开");
                }

                setTempAble();
                setDwAble();
            }

            tvWD.setTextColor(Color.parseColor("#404a50"));
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);//开关
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);


            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);

            tvError.setVisibility(View.INVISIBLE);
        }else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);//开关
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            if (dark.equals("0")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
                week_dark_val.setText("关");
            } else if (dark.equals("1")) {
                img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
                week_dark_val.setText("开");
            }

            setTempAble();
            setDwAble();
        }

        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }

        // Only "0" shows the open lock; any other value, including empty, shows it closed.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // Formats the countdown. For example, a_timing "90" gives hours 1, minutes 30 and
        // "1小时30分钟"; "120" gives "2小时"; "45" gives "45分钟". The suffix says the device turns on
        // when currently off, or off when on.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int hours = Integer.valueOf(a_timing) / 60;
            int minutes = Integer.valueOf(a_timing) % 60;
            String str = "";

            if (hours == 0) {
                str = minutes + "分钟";
            } else if (minutes != 0) {
                str = hours + "小时" + minutes + "分钟";
            } else {
                str = hours + "小时";
            }

            if (kgSwitch.equals("0")) {
                tvdssts.setText(str + "后开");
            } else {
                tvdssts.setText(str + "后关");
            }
        } else {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the temperature controls in active colours. When the set temperature equals the seek
     * bar's max or min, the matching button gets the background that setTempNoAble uses, while
     * staying enabled.
     */
    public void setTempAble() {//温度可调
        discrete.getBuilder()
                .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#e79062"))
                .setThumbColor(Color.parseColor("#e79062"))
                .apply();
        discrete.setEnabled(true);
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        if (!StringUtils.isBlank(setTemperature)){
            int setWd = Integer.valueOf(setTemperature);
            // getMax and getMin return floats, so they are cast for an exact integer comparison,
            // e.g. setTemperature "40" with max 40.
            if(setWd==(int)discrete.getMax()){
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            }else if(setWd==(int)discrete.getMin()){
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
    }

    public void setTempNoAble() {//温度不可调
        discrete.getBuilder()
                .setBackgroundTrackColor(Color.parseColor("#a0a0a0"))
                .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                .setThumbColor(Color.parseColor("#a0a0a0"))
                .apply();
        discrete.setEnabled(false);
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
    }

    public void setDwAble() {//档位可调
        tvdwsts.setTextColor(Color.parseColor("#e79062"));
        tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
        tvdwsts.setVisibility(View.VISIBLE);
        tvdwval.setVisibility(View.VISIBLE);

        // Levels "0" to "3" map to auto, low, mid and high. Any other value leaves the previous
        // image and text in place.
        if (level.equals("0")) {
            img_dw.setImageResource(R.mipmap.warm_mdach1_dw_zd_o);
            tvdwsts.setText("自动");
            tvdwval.setText("自动");
        } else if (level.equals("1")) {
            img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
            tvdwsts.setText("低档");
            tvdwval.setText("低档");
        } else if (level.equals("2")) {
            img_dw.setImageResource(R.mipmap.warm_mdach1_dw_mid);
            tvdwsts.setText("中档");
            tvdwval.setText("中档");
        } else if (level.equals("3")) {
            img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
            tvdwsts.setText("高档");
            tvdwval.setText("高档");
        }

    }

    /**
     * Greys out the level display and hides both level labels, used when the device is off with no
     * timer.
     */
    public void setDwNoAble() {//档位不可调
        img_dw.setImageResource(R.mipmap.warm_mdach1_dw_zd_c);
        tvdwval.setVisibility(View.INVISIBLE);
        tvdwval.setText("");
        tvdwsts.setTextColor(Color.parseColor("#404a50"));
        tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
        tvdwsts.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        if (null != myReceiver) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }

        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives snapshots for any device, so it filters on the snapshotDeviceId extra. It updates
     * power, level, temperatures, lock and timer, but leaves dark and error as they were.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId_SS = intent.getStringExtra("snapshotDeviceId");
            if(deviceId.equals(deviceId_SS)){
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject object = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(object.get("power"));
                    level = String.valueOf(object.get("level"));
                    temperature = String.valueOf(object.get("temperature"));
                    setTemperature = String.valueOf(object.get("setTemperature"));
                    lock = String.valueOf(object.get("lock"));
                    a_timing = String.valueOf(object.get("a_timing"));

                    KLog.d("现在开关" + kgSwitch);

                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.imgSetting:
                Intent it = new Intent(this, DeviceSettingActivity.class);
                it.putExtra("deviceId", deviceId);
                it.putExtra("deviceName", deviceName);
                it.putExtra("productId", productId);
                it.putExtra("equipVo",equipVo);
                startActivity(it);
                break;
            case R.id.ly_kg://开关
                if("1".equals(lock)){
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
            case R.id.ly_wd:
                // Tapping the temperature area only turns the device on; when it is already on,
                // nothing is sent.
                if (kgSwitch.equals("0")) {//关状态
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.add_ib:
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                int progress = discrete.getProgress();
                // Stops at the seek bar's max, so repeated taps at the limit send nothing. For
                // example, progress 39 becomes 40 and sends {"setTemp":40}.
                if (progress < discrete.getMax()) {
                    progress++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(progress);
                    tvTJWD.setText("设定温度 (℃) :" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                int progress2 = discrete.getProgress();
                if (progress2 > discrete.getMin()) {
                    progress2--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    discrete.setProgress(progress2);
                    tvTJWD.setText("设定温度 (℃) :" + progress2);
                    nowSetWd = progress2;
                    Control("3");
                }

                break;
            // No lock check here, since this is the way to unlock; Control also skips its lock
            // check for type "2".
            case R.id.img_lock:
                if(lock.equals("0")){
                    lock = "1";
                }else{
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.ly_dark:
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){//关状态
                    if(a_timing.equals("")||a_timing.equals("0")){//无定时状态
                        ToastShow("请先打开开关");
                        return;
                    }

                }
                // Values other than "0" or "1" are left unchanged but still sent.
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }

                // Passes false because the lock was already checked at the top of this case.
                Control("4",false);
                break;
            case R.id.ly_ds:
                // Returns silently when the device is reported offline.
                if (null != equipVo && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup window = new SlideNumBottomPopup(this, 24, 60);
                window.setAdjustInputMethod(true);
                window.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstItem, int selectedSecondItem) {
                        KLog.d("选择" + selectedFirstItem + "====" + selectedSecondItem);
                        // The popup's first wheel gives hours (24 entries) and the second gives
                        // minutes (60). For example, picking 2 and 15 yields 135 minutes, sent as
                        // {"a_timing":135}.
                        timingMinutes = (selectedFirstItem * 60) + selectedSecondItem;
                        Control("5");
                    }
                });

                window.showPopupWindow();
                break;
            case R.id.ly_dw://档位
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){//关状态
                    if(a_timing.equals("")||a_timing.equals("0")){//无定时状态
                        ToastShow("请先打开开关");
                        return;
                    }
                }
                // Cycles the level 0 → 1 → 2 → 3 → 0; an unknown value restarts at "0".
                if (level.equals("0")) {
                    level = "1";
                } else if (level.equals("1")) {
                    level = "2";
                } else if (level.equals("2")) {
                    level = "3";
                } else if (level.equals("3")) {
                    level = "0";
                } else {
                    level = "0";
                }
                Control("1");
                break;


            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void Control(String controlType) {
        Control(controlType,true);
    }

    /**
     * Builds a one-key JSON command from the current field and posts it with the device id. Values
     * are inserted unquoted, so kgSwitch "1" becomes {"power":1}. An unknown type leaves cmd
     * empty.
     */
    private void Control(String controlType,boolean lockCheck) {
        String cmd = "";
        switch (controlType) {
            case "0"://开关
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1"://档位
                cmd = "{\"level\":" + level + "}";
                break;
            case "2"://锁
                cmd = "{\"lock\":"+lock+"}";
                break;
            case "3"://温度
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4"://夜光
                cmd = "{\"dark\":"+dark+"}";
                break;
            case "5"://自定义定时
                cmd = "{\"a_timing\":" + timingMinutes + "}";
                break;
        }


        // The lock check runs after cmd is built but before any request, so a locked device sends
        // nothing for types other than "2".
        if(!(controlType.equals("2"))){//锁不用管锁状态
            if(lockCheck){//是否查询锁状态
                if ("1".equals(lock)) {//锁状态
                    ToastShow("请先解锁");
                    return;
                }
            }
        }


        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("did", deviceId);
        mapParam.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, mapParam, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonString, Call call, Response response) {
                _ResponseVo callBack = JsonUtil.getObject(jsonString, _ResponseVo.class);
                closeDialog();
                // Code 10000 is the success case. The screen is not redrawn here; a later MQTT
                // message or broadcast carries the device's new state to setData.
                if (callBack.getCode() == 10000) {
                    closeDialog();
                    canChange=true;

                } else {
                    undoToggle(controlType);
                    sweetDialog(callBack.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(controlType);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    /**
     * Fetches full device state behind a progress dialog. On success it also fixes the seek bar
     * range at 7 to 40 and its end labels, before setData draws the values.
     */
    private void httpDeviceDetail() {


        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, mapParam, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonString, Call call, Response response) {
                _ResponseVo callBack = JsonUtil.getObject(jsonString, _ResponseVo.class);
                if (callBack.getCode() == 10000) {
                    closeDialog();
                    JSONObject jObj;
                    try {
                        jObj = new JSONObject(jsonString);
                        JSONObject dataObj = jObj.getJSONObject("data");
                        System.out.println("jdoe:::"+jsonString);
                        kgStatus = dataObj.getString("power");
                        setTemperature = dataObj.getString("setTemp");
                        level = dataObj.getString("level");
                        lock = dataObj.getString("lock");
                        dark = dataObj.getString("dark");
                        temperature = dataObj.getString("temp");//室温
                        error = dataObj.getString("error");
                        a_timing = dataObj.getString("a_timing");//定时时间

                        discrete.setMin(7);
                        discrete.setMax(40);
                        tvBeginWd.setText("7");
                        tvEndWd.setText("40");

                        // The HTTP payload's power value becomes the working switch state, the
                        // same way MQTT updates do.
                        kgSwitch = kgStatus;
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(callBack.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        MqttService.subscribe(myTopic);//订阅消息，有消息来了更新状态

        String newName = (String) SPUtils.get(this,"TitleName","");
        if(!"".equals(newName)){
            SPUtils.put(this,"TitleName","");
            tvTitle.setText(newName);
            deviceName = newName;
        }
    }

    /**
     * Registers the receiver for ACTION_UPDATE_STATUS; onDestroy unregisters it.
     */
    private void getMessage() {
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        //动态注册广播
        registerReceiver(myReceiver, filter);
    }
}
