/*
 * Shows the state of one device and sends control commands to it. The state lives in shared string
 * fields such as kgSwitch, level, lock, eco, setTemperature and a_timing. Four sources overwrite
 * them: the intent snapshot, the detail HTTP request, MQTT messages on the device topic delivered
 * through EventBus, and a local status broadcast. Every source except the intent then calls
 * setData to redraw. A tap in onClick changes a field first and then calls Control, which posts a
 * one-key JSON command, and undoToggle puts power, lock and eco back when the post fails. initData
 * and onResume rely on deviceId and myTopic from initArgs, and onDestroy undoes the receiver,
 * topic and EventBus registrations.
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
 * One onClick serves every view registered in initView, switching on the view id. Ids not listed
 * there fall through with no effect.
 */
public class DevWarmMDACH2Activity extends DevBaseActivity implements View.OnClickListener {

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
     * Identifies the device everywhere: it forms myTopic, it is the "did" request parameter, and
     * it filters the status broadcasts.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * Raw power value from the intent or from the latest server or MQTT payload. It is copied into
     * kgSwitch, which the UI and the commands use.
     */
    private String kgStatus;
    /**
     * Comes from the "equipmentVo" extra and is replaced by any EquipmentVo posted on EventBus.
     * initView reads its owner without a null check, so the extra must be present.
     */
    private EquipmentVo equipVo;

    /**
     * "0" means off; setData treats every other value, "" included, as on.
     */
    private String kgSwitch = "0";
    /**
     * Expected to be "0", "1" or "2". btnEnable and openStatu ignore other values, and a tap on
     * ly_dw resets them to "0".
     */
    private String level = "";
    /**
     * Only the ly_jn tap and undoToggle change it, since no incoming state source sets it, so it
     * starts at "0" on each launch.
     */
    private String eco = "0";
    /**
     * Timer length in minutes, held as text. Blank or "0" means no timer, which makes setData
     * treat an off device as fully closed.
     */
    private String a_timing = "";
    private String temperature= "";
    /**
     * "1" means locked, and then most taps and Control calls stop with a toast. Any other value
     * draws the open lock icon.
     */
    private String lock = "";
    /**
     * "1" to "3" each pick an error message in setData; any other value hides the message.
     */
    private String error= "";
    private String reqTiming= "";
    /**
     * Target temperature held as text. It is parsed with Integer.valueOf in several places, so a
     * non-numeric value such as "null" throws NumberFormatException there.
     */
    private String setTemperature= "";
    /**
     * MQTT filter for every topic under this device. For example, deviceId "42" gives "smt/42/#",
     * which matches "smt/42/state" and lets getMqttMessage drop messages from other devices.
     */
    private String myTopic = "";
    private Boolean hasReconnect;
    /**
     * Timer length in minutes chosen in the ly_ds popup and sent as the a_timing command.
     */
    private int min;
    /**
     * False from the start of a seek-bar drag until a control request returns code 10000. While it
     * is false, setData leaves the thumb where the user put it.
     */
    private Boolean canChange = true;

    private String liveUrl;
    private String token;
    private String clientId;


    @Override
    protected void initArgs(Intent extras) {

        deviceId = extras.getStringExtra("deviceId");
        deviceName = extras.getStringExtra("deviceName");
        productId = extras.getIntExtra("productId", 0);
        snapshot = extras.getStringExtra("snapshot");
        kgStatus = extras.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) extras.getSerializableExtra("equipmentVo");

        myTopic = "smt/" + deviceId + "/#";

        // A blank snapshot is not parsed, so the defaults above stay. kgSwitch comes from the
        // kgStatus extra, not from the snapshot. The snapshot names its keys temperature and
        // setTemperature, not the temp and setTemp used by MQTT and HTTP.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;

            JSONObject jsonObject;
            try {
                // get throws JSONException on a missing key, so fields read before it keep their
                // new values and later ones keep their defaults. For example, without "lock",
                // level, temperature and setTemperature are set, but lock, error and a_timing stay
                // "". String.valueOf turns a number such as 25 into "25".
                jsonObject = new JSONObject(snapshot);
                level = String.valueOf(jsonObject.get("level"));
                temperature = String.valueOf(jsonObject.get("temperature"));
                setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                lock = String.valueOf(jsonObject.get("lock"));
                error = String.valueOf(jsonObject.get("error"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));

            }catch (JSONException e){
                e.printStackTrace();
            }

            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_mdach2);
        ButterKnife.bind(this);
        // Registering lets getEquipment and getMqttMessage receive events on the main thread, and
        // onDestroy unregisters it.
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

        // An alpha of 160 out of 255 makes the bottom bar's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);

        // The share button shows only when owner is "1"; a blank or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the font from assets on every call and applies it to the listed text views, and views
     * not listed keep their layout font. createFromAsset throws if the file is missing.
     */
    public void initFont() {
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");

        tvWD.setTypeface(type);
        tvTitle.setTypeface(type);

        tvDJSms.setTypeface(type);
        tvDJS.setTypeface(type);

        tvGb.setTypeface(type);
        tvError.setTypeface(type);
        tvTJWD.setTypeface(type);
        tvds.setTypeface(type);
        tvKg.setTypeface(type);
        tvBeginWd.setTypeface(type);
        tvEndWd.setTypeface(type);
        tv_dqsw.setTypeface(type);

        tvdwsts.setTypeface(type);
        tvdssts.setTypeface(type);
        tvkgsts.setTypeface(type);
        tvjnval.setTypeface(type);
        tvdwval.setTypeface(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Any EquipmentVo posted on EventBus replaces equipVo. That object is later passed to the
     * settings screen and checked for online state before the timer popup opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    /**
     * 接受mqtt消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage event) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, event.topic)) {
            return;
        }
        // event.toString() is parsed as the JSON payload. All seven keys are required: getString
        // throws on a missing key, which leaves the fields read so far updated and skips setData.
        // getString also turns numbers into text, so {"power":1} gives "1".
        System.out.println("devlog:::device++  " + event.toString());

        try {
            JSONObject json = new JSONObject(event.toString());
            kgStatus = json.getString("power");
            setTemperature = json.getString("setTemp");
            level = (json.getString("level"));
            lock = (json.getString("lock"));
            temperature = (json.getString("temp"));
            error = (json.getString("error"));
            a_timing = json.getString("a_timing");

            // kgSwitch takes the power value the device reported, replacing any local toggle still
            // waiting for its reply.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        // Prepares the click sound that the +/- buttons play.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // Registers the status receiver, which onDestroy unregisters.
        getMessage();

        // token stays null when no login data is stored.
        String loginBean = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginBean)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginBean, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String)SPUtils.get(this, "liveUrl", "");
        
        // The request is asynchronous and returns before the reply arrives, so setData at the end
        // of this method first draws the intent snapshot values.
        httpDeviceDetail();
        // onResume subscribes to the same topic again each time the screen resumes.
        MqttService.subscribe(myTopic);
        // setData at the end of this method overwrites this text with setTemperature.
        tvTJWD.setText("设定温度 (℃) :5");

        //回调
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {
            }

            // During a drag, only the label and nowSetWd change; nothing is sent until the thumb
            // is released.
            @Override
            public void onProgressChanged(IndicatorSeekBar indicatorSeekBar, int current, float v, boolean b) {
                KLog.d("选择value====" + current);
                tvTJWD.setText("设定温度 (℃) :" + current);
                nowSetWd = current;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {
                // Stops incoming updates in setData from moving the thumb while the user's finger
                // is on it.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Sends one setTemp command per release, carrying the last value from
                // onProgressChanged. If the device is locked, Control moves the bar back to
                // setTemperature instead.
                Control("3");
            }
        });
        setData();
    }

    private void setData() {

        // The thumb follows setTemperature only when no drag is in progress and a value exists,
        // while the label below is updated either way.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
                discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :"+setTemperature);
        tvWD.setText(temperature + "℃");
        // Picks one of three looks. On uses openStatu. Off with a pending timer uses btnEnable,
        // which keeps the controls usable with off styling. Off with no timer uses closeStatu,
        // which disables the controls. For example, kgSwitch "0" with a_timing "30" takes
        // btnEnable.
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);

            if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
                closeStatu();
            } else {
                btnEnable();
            }
        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            openStatu();
        }

        // An unknown code or "0" hides the message with INVISIBLE, which keeps its layout space.
        if (error.equals("1")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        }else if (error.equals("2")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        }else if (error.equals("3")){
            tvError.setVisibility(View.VISIBLE);
                tvError.setText("超温报警");
        }else {
            tvError.setVisibility(View.INVISIBLE);
        }

        if (lock.equals("0")){
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        }else {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }

        // Formats the minutes as hours and minutes. "90" gives h=1 and can=30, so the text is
        // "1小时30分钟"; "120" gives "2小时" and "45" gives "45分钟". The suffix says the device will turn
        // on if it is off, and turn off if it is on.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            String repAtime = "";
            int h = Integer.valueOf(a_timing) / 60;
            int can = Integer.valueOf(a_timing) % 60;
            if (h != 0 && can == 0) {
                repAtime = h +"小时";
            }
            if (h == 0) {
                repAtime = can +"分钟";
            }
            if (h != 0 && can != 0){
                repAtime = h +"小时"+can+"分钟";
            }

            if (kgSwitch.equals("0")) {
                tvdssts.setText(repAtime + "后开");
            } else {
                tvdssts.setText(repAtime + "后关");
            }
        } else {
            // Without a timer, the text is cleared and the countdown row is hidden.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    /**
     * Off look when no timer is set. The +/- buttons and the seek bar are disabled and greyed, the
     * closed temperature panel shows, and the eco and level values are cleared. tvdwsts is left
     * alone because setData has already hidden it for the off case.
     */
    public void closeStatu() {
        imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
        imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
        img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
        img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0"))
                .setThumbColor(Color.parseColor("#a0a0a0")).apply();
        discrete.setEnabled(false);
        lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);

        tvkgsts.setText("已关");
        lyWdClose.setVisibility(View.VISIBLE);
        lyWdOpen.setVisibility(View.GONE);
        tvError.setVisibility(View.INVISIBLE);
        tvjnval.setText("");
        tvdwval.setVisibility(View.INVISIBLE);
        tvdwval.setText("");

    }

    /**
     * Off look for a device with a pending timer. The power and timer icons and the grey
     * background stay in their off form, but the seek bar, +/- buttons, eco icon and level are
     * active, as in openStatu.
     */
    public void btnEnable() {
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#e79062"))
                .setThumbColor(Color.parseColor("#e79062")).apply();
        discrete.setEnabled(true);
        tvkgsts.setText("已关");
        lyWdClose.setVisibility(View.VISIBLE);
        lyWdOpen.setVisibility(View.GONE);
        lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
        imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
        imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
        img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
        // An eco value other than "0" or "1" leaves the previous text.
        if (eco.equals("0")) {
            tvjnval.setText("关");
        } else if (eco.equals("1")) {
            tvjnval.setText("开");
        }
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        // At either end of the range, the matching button gets the grey drawable as a cue but
        // stays enabled. setTemperature "45" with max 45 greys the + button, and "15" with min 15
        // greys the − button.
        if (!StringUtils.isBlank(setTemperature)) {
            if (Integer.valueOf(setTemperature) == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (Integer.valueOf(setTemperature) == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
        tvdwval.setVisibility(View.VISIBLE);
        // Levels "0", "1" and "2" each set the icon, the status text and the value text; any other
        // value leaves the previous ones.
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


    /**
     * On look, with the same active controls as btnEnable, plus the open background, the on icons
     * for power and timer, "已开" and the open temperature panel.
     */
    public void openStatu() {
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#e79062"))
                .setThumbColor(Color.parseColor("#e79062")).apply();
        discrete.setEnabled(true);
        lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
        tvkgsts.setText("已开");
        lyWdClose.setVisibility(View.GONE);
        lyWdOpen.setVisibility(View.VISIBLE);
        imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
        imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
        img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
        if (eco.equals("0")) {
            tvjnval.setText("关");
        } else if (eco.equals("1")) {
            tvjnval.setText("开");
        }
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        if (!StringUtils.isBlank(setTemperature)) {
            if (Integer.valueOf(setTemperature) == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (Integer.valueOf(setTemperature) == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
        tvdwval.setVisibility(View.VISIBLE);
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


    /**
     * Undoes the setup in order: the receiver, then the MQTT topic, then EventBus, before the base
     * class destroys the activity. The receiver field is nulled so it is unregistered only once.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null){
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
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
            // The settings screen receives the device under the extra key "equipVo", not the
            // "equipmentVo" key this screen reads.
            case R.id.imgSetting:
                Intent intent = new Intent(DevWarmMDACH2Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            // Raises the target by one, within the bar's max. Progress 30 becomes 31 and sends
            // {"setTemp":31}, while at max nothing happens, not even the sound.
            case R.id.add_ib:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                // nowSetWd must be set before Control("3"), which reads it rather than the bar.
                int JD = discrete.getProgress();
                if (JD < discrete.getMax()) {
                    int value = JD + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(value);
                    tvTJWD.setText("设定温度 (℃) :" + value);
                    nowSetWd = value;
                    Control("3");
                }
                break;

            // Lowers the target by one, never below the bar's min; a tap at min is ignored.
            case R.id.reduce_ib:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                int J = discrete.getProgress();
                if (J > discrete.getMin()) {
                    int jian = J - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(jian);
                    tvTJWD.setText("设定温度 (℃) :" + jian);
                    nowSetWd = jian;
                    Control("3");
                }

                break;


            // Locking is allowed only when the device is on or a timer is set. The lock itself is
            // not checked here, because this tap is how the user unlocks.
            case R.id.img_lock:
                if (kgSwitch.equals("0") && (StringUtils.isBlank(a_timing) || a_timing.equals("0"))) {
                    ToastShow("请先打开开关");
                    return;
                }

                // The field is flipped before sending. It is put back if the request fails.
                if (lock.equals("0"))
                    lock = "1";
                else
                    lock = "0";

                // Type "2" bypasses Control's lock check, so the unlock command is sent even while
                // the device is locked.
                Control("2");
                break;
            // Flips power and sends it. The screen is not redrawn here; it changes on the next
            // state update that reaches setData.
            case R.id.ly_kg:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                if (kgSwitch.equals("0"))
                    kgSwitch = "1";
                else
                    kgSwitch = "0";

                Control("0");
                break;

            // Does nothing when the device reports offline ("0"). The lock is checked here because
            // the command below skips Control's own check.
            case R.id.ly_ds:
                if (equipVo != null && equipVo.getIsonline().equals("0")) return;

                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                KLog.d("普通定时");
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this,24,60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int h,int min) {
                        KLog.d("选择" + h + "====" + min);
                        // The parameter min hides the field. It is turned into total minutes, for
                        // example h=2 and min=15 give 135, and then copied to the field that
                        // Control("5") reads.
                        min = (h * 60) + min;
                        DevWarmMDACH2Activity.this.min = min;
                        Control("5",false);
                    }
                });
                popup.showPopupWindow();
                break;

            // Only turns the device on; a tap while it is already on does nothing.
            case R.id.ly_wd:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;

            case R.id.share_btn:
                Intent share_intent = new Intent(DevWarmMDACH2Activity.this, DeviceShareActivity.class);
                share_intent.putExtra("deviceId", deviceId);
                startActivity(share_intent);
                break;

            case R.id.ly_jn:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                // Toggles between "0" and "1"; any other value is sent unchanged.
                if (TextUtils.equals(eco, "0")) {
                    eco = "1";
                } else if ((TextUtils.equals(eco, "1"))) {
                    eco = "0";
                }
                Control("4");
                break;

            case R.id.ly_dw:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0") &&(StringUtils.isBlank(a_timing) || a_timing.equals("0"))) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles "0" to "1" to "2" and back to "0", and any other value, such as "",
                // resets to "0". undoToggle has no case for level, so a failed send keeps the new
                // level.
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

        }
    }

    // 当前设置温度
    private int  nowSetWd;

    /**
     * 发送控制命令
     * @param type
     */
    private void Control(final String type) {
        // This overload always checks the lock.
        Control(type ,true);
    }

    // checkLock 为 true 时，锁定状态下不发送（解锁命令除外）
    private void Control(final String type, boolean checkLock) {
        String json = "";

        // A locked device blocks every type except "2". The bar and the label go back to
        // setTemperature, because a drag or a +/- tap may already have moved them.
        if (!type.equals("2") && checkLock) {
            if ("1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :"+setTemperature);
                discrete.setProgress(Integer.valueOf(setTemperature));
                return;
            }
        }

        // Each type builds a one-key JSON object by joining strings. Values go in unquoted, so
        // kgSwitch "1" gives {"power":1} and min 135 gives {"a_timing":135}.
        switch (type) {
            case "0":
                json = "{\"power\":" + kgSwitch + "}";

                break;

            case "1":
                json = "{\"level\":" + level + "}";

                break;
            case "2":
                json = "{\"lock\":" + lock + "}";
                break;
            case "3"://{"setTemp":100}
                json = "{\"setTemp\":" + nowSetWd + "}";

                break;
            case "4":
                json = "{\"ECO\":" + eco + "}";
                break;
            case "5":
                json = "{\"a_timing\":" + min + "}";
                break;

        }

        // The command is posted as the cmd parameter, next to the device id.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("did", deviceId);
        mapParams.put("cmd", json);
        HttpUtils.okPost(this, Constants.URL_CONTROL, mapParams, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo respVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code, and only then may incoming updates move the seek bar
                // again.
                if (respVo.getCode() == 10000 ) {
                    closeDialog();
                    canChange = true;
                }else {
                    // When the server rejects the command, the local flip is undone and the
                    // server's message is shown.
                    undoToggle(type);
                    sweetDialog(respVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response1, Exception e) {
                // A network failure gets the same undo, with a generic message.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Reverts only the onClick flips for power, lock and eco; level, set-temperature and timer
        // commands are not undone. Power and lock become "1" from "0" and "0" from any other
        // value. An eco value other than "0" or "1" is left as it is.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }


    private void httpDeviceDetail() {
        // Shows a progress dialog, which closeDialog removes on success. The reply uses the same
        // keys as MQTT, but wrapped in a data object.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, mapParams, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo respVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (respVo.getCode() == 10000) {
                    closeDialog();

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonParam = jsonObject.getJSONObject("data");
                        System.out.println("devlog:::" + response);
                        kgStatus = jsonParam.getString("power");
                        setTemperature = jsonParam.getString("setTemp");
                        level = jsonParam.getString("level");
                        lock = jsonParam.getString("lock");
                        temperature = jsonParam.getString("temp");
                        error = jsonParam.getString("error");
                        a_timing = jsonParam.getString("a_timing");

                        // The range is set before setData, so the thumb and the max/min checks in
                        // btnEnable and openStatu work within 15 to 45. The labels show the same
                        // bounds.
                        discrete.setMin(15);
                        discrete.setMax(45);

                        tvBeginWd.setText("15");
                        tvEndWd.setText("45");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        // A missing key leaves the fields read before it updated and skips
                        // setData, after the dialog has already been closed.
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(respVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response1, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again each time the screen returns, in addition to the subscription made in
        // initData.
        MqttService.subscribe(myTopic);
        // A non-empty TitleName preference is used only once: it is cleared, then shown as the
        // title and kept as deviceName for later intents.
        String tname = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(tname)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(tname);
            deviceName = tname;
        }
    }

    /**
     * 接收设备状态更新的广播
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other devices are ignored. The snapshot uses the temperature and
            // setTemperature keys, like the intent snapshot, and sets kgSwitch straight from
            // power. error is not read here, so the last error message stays shown.
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");

            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonObject.get("power"));
                    level = String.valueOf(jsonObject.get("level"));
                    temperature = String.valueOf(jsonObject.get("temperature"));
                    setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                    lock = String.valueOf(jsonObject.get("lock"));
                    a_timing = String.valueOf(jsonObject.get("a_timing"));
                    KLog.d("现在开关"+kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        // From API 33 the receiver must state whether it is exported, and RECEIVER_NOT_EXPORTED
        // keeps out broadcasts from other apps. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

}
