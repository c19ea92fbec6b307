/*
 * Displays one device's live state and sends its control commands. State lives in String fields
 * (kgSwitch, level, lock, dark, setTemperature, temperature, error, a_timing). These are filled
 * from the launch intent's snapshot, the HTTP detail request, MQTT messages posted on EventBus and
 * the ACTION_UPDATE_STATUS broadcast; every path except the intent one then calls setData to
 * redraw the controls. A click changes a field locally, then Control posts a one-key JSON command;
 * on failure undoToggle flips power, lock or dark back. initArgs must run first, since myTopic and
 * equipVo come from it.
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

public class DevWarmMDA4Activity extends DevBaseActivity implements View.OnClickListener {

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

    //温度加减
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


    /**
     * Power state read by every branch: "0" draws and treats the device as off, and any other text
     * as on. Starting at "0" means the page shows the off layout until a snapshot or reply
     * arrives.
     */
    private String kgSwitch = "0";
    private String level = "";
    /**
     * In setData only "0" and "1" change the dark icon; any other value leaves the previous image.
     */
    private String dark = "0";
    /**
     * These start empty, which setData reads as no countdown and hidden error text. Because lock
     * is not "0", it also shows the closed-lock icon.
     */
    private String  a_timing="";
    private String  temperature="";
    private String  lock="";
    private String  error="";
    private String reqTiming = "";
    private String setTemperature = "";
    private String snapshot;
    /**
     * kgStatus only carries the reported power value. The intent, MQTT and detail paths copy it
     * into kgSwitch, which the rest of the code reads.
     */
    private String kgStatus;
    private String deviceId;
    private String deviceName;
    /**
     * Falls back to 0 when the launch intent has no productId; it is only forwarded to the
     * settings screen.
     */
    private int productId;
    /**
     * The last set temperature picked with the bar or with the plus and minus buttons; Control
     * type "3" sends it as the setTemp value.
     */
    private int nowSetWd;
    /**
     * Comes from the intent and is later replaced by any EquipmentVo posted on EventBus. initView
     * calls getOwner on it, so it must not be null by then; the timer click reads getIsonline from
     * it.
     */
    private EquipmentVo equipVo;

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
     * MQTT订阅主题
     */
    private String myTopic = "";
    private String token;
    private String liveUrl;
    private Boolean hasReconnect;
    private String clientId;
    /**
     * Timer length in minutes from the picker, computed as hour * 60 + minute. For example, 1 hour
     * 30 minutes gives 90, which Control type "5" sends as a_timing.
     */
    private int min;
    /**
     * False from the moment the user starts dragging the bar until a command reply with code
     * 10000. While it is false, setData leaves the thumb where the finger put it.
     */
    private Boolean canChange = true;

    /**
     * Copies the launch extras into fields. A snapshot, when given, seeds the state before any
     * network reply, but nothing is drawn here.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The MQTT # wildcard at the end matches every subtopic under the device; for deviceId abc
        // it matches smt/abc/status. The same string is subscribed, matched against incoming
        // topics and unsubscribed.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            // When a snapshot is present, kgStatus must be present too: kgSwitch takes its value,
            // and setData calls equals on kgSwitch.
            kgSwitch=kgStatus;
            try {
                //快照
                JSONObject jo = new JSONObject(snapshot);
                // The snapshot uses the keys temperature and setTemperature, unlike the temp and
                // setTemp of MQTT and detail replies. jo.get throws on a missing key, so fields
                // read before it keep their new values and later ones keep their defaults. For
                // example, without lock, level through setTemperature change while lock, error and
                // a_timing stay empty. String.valueOf turns a number 1 into "1".
                level = String.valueOf(jo.get("level"));
                dark = String.valueOf(jo.get("dark"));
                temperature = String.valueOf(jo.get("temperature"));
                setTemperature = String.valueOf(jo.get("setTemperature"));
                lock  = String.valueOf(jo.get("lock"));
                error  = String.valueOf(jo.get("error"));
                a_timing = String.valueOf(jo.get("a_timing"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * The layout must be set and the views bound before any listener is attached. Registering with
     * EventBus here lets getEquipment and getMqttMessage start receiving on the main thread.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_mda4);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_dark.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);
        boom_rl.getBackground().setAlpha(160);
        // The share button shows only when getOwner returns exactly "1"; null, blank or any other
        // value hides it.
        String nickNickedUser =  equipVo.getOwner();
        if (StringUtils.isBlank(nickNickedUser) || !nickNickedUser.equals("1")) {
            share_btn.setVisibility(View.GONE);
        } else {
            share_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes every EquipmentVo posted on the bus without checking which device it belongs to; later
     * settings and timer clicks use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {

        this.equipVo = equipVo;
    }


    /**
     * message.toString() must be the JSON payload, and a message for this device must carry all
     * eight keys read below. getString throws on the first missing key: fields set before it keep
     * their new values, kgSwitch is not updated and nothing is redrawn. For example, a message
     * without error updates kgStatus through temperature but leaves error, a_timing and the screen
     * unchanged. getString turns numbers into text, so power 1 becomes "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        try {
            JSONObject jo = new JSONObject(message.toString());
            kgStatus = jo.getString("power");
            setTemperature = jo.getString("setTemp");
            level = jo.getString("level");
            dark = jo.getString("dark");
            lock = jo.getString("lock");
            temperature = jo.getString("temp");
            error = jo.getString("error");
            a_timing = jo.getString("a_timing");
            kgSwitch=kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::"+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Order matters here. The receiver is registered and the detail request started before the
     * final setData, which draws the snapshot or default state right away; the request answers
     * later and redraws with the device's values.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        getMessage();
        // loginData holds the logged-in user's JSON; token is only set when that string is
        // non-blank.
        String user = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(user)) {
            LoginResponeVo loginResponseUser = JsonUtil.getObject(user, LoginResponeVo.class);
            token = loginResponseUser.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        // The request is asynchronous and returns before the reply, so the code below still sees
        // the snapshot state and the bar's own range.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);



        // The setData call at the end of this method overwrites this label with setTemperature,
        // which is empty when no snapshot was given.
        tvTJWD.setText("设定温度 (℃) :5");

        // Dragging takes the thumb out of setData's control, and letting go sends the value as
        // type "3". onProgressChanged does not check fromUserTouch, so any reported progress
        // becomes nowSetWd and the label text.
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange=false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends nowSetWd as it stood after the last progress change; canChange stays false
                // until the reply succeeds.
                DevWarmMDA4Activity.this.Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value===="+progress);
                DevWarmMDA4Activity.this.tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;

            }
        });


        setData();


    }
    /**
     * Redraws every control from the state fields. A blank setTemperature leaves the bar as it is;
     * otherwise it and any non-blank a_timing must be whole-number text.
     * kgSwitch, dark, error, lock and level must not be null.
     */
    private void setData() {
        // Skipped while the user drags (canChange is false). Integer.valueOf throws for text such
        // as "25.5" or "null".
        if (canChange && !StringUtils.isBlank(setTemperature)){
            discrete.setProgress(Integer.valueOf(setTemperature));
        }

        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");

        // Only "0" gives the off layout; "1", "null" or any other text falls to the on branch.
        if (kgSwitch.equals("0")) {
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);

            if(dark.equals("0")){
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
            }else if(dark.equals("1")){
                img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
            }

            img_dw.setImageResource(R.mipmap.icon_dwc_common);

            // The off state disables and greys the plus and minus buttons and the bar, so plus and
            // minus clicks do not reach onClick.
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

            // Both branches show lyWdOpen and hide lyWdClose.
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


            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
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
            if(dark.equals("0")){
                img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
                week_dark_val.setText("关");
            }else if(dark.equals("1")){
                img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
                week_dark_val.setText("开");
            }
            img_dw.setImageResource(R.mipmap.img_qnq_jn_o);
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

            // At either end of the bar, the matching button gets the grey background used in the
            // off state while staying enabled. With range 5 to 38, setTemperature "38" greys add
            // and "5" greys reduce.
            if(!StringUtils.isBlank(setTemperature)){
                int temp = Integer.valueOf(setTemperature);
                if(temp==(int)discrete.getMax()){
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                }else if(temp==(int)discrete.getMin()){
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }

            }


            tvdwval.setVisibility(View.VISIBLE);

            // A level other than "0", "1" or "2" keeps the icon set just above and the old texts.
            if(level.equals("0")){
                img_dw.setImageResource(R.mipmap.icon_dwzd_common);
                tvdwsts.setText("低档");
                tvdwval.setText("低档");
            }else if(level.equals("1")){
                img_dw.setImageResource(R.mipmap.icon_dwd_common);
                tvdwsts.setText("中档");
                tvdwval.setText("中档");
            }else if(level.equals("2")){
                img_dw.setImageResource(R.mipmap.icon_dwg_common);
                tvdwsts.setText("高档");
                tvdwval.setText("高档");
            }

        }

        // Error text is set regardless of power; any code other than 1, 2 or 3, including empty,
        // hides it.
        if(error.equals("1")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        }else if(error.equals("2")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        }else if(error.equals("3")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("超温报警");
        }else{
            tvError.setVisibility(View.INVISIBLE);
        }

        // Only "0" shows the open lock; every other value, empty included, shows the closed one.
        if(lock.equals("0")){
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        }else{
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // a_timing is in minutes: 90 gives hours plus minutes, 120 gives whole hours only, and 45
        // gives minutes only. The local min below shadows the timer field of the same name and
        // only serves the text. lyDjs is hidden when there is no timer; the non-zero branch only
        // sets tvdssts.
        if(StringUtils.isBlank(a_timing) ||a_timing.equals("0")){
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }else{
            int hr = Integer.valueOf(a_timing)/60;
            int min = Integer.valueOf(a_timing)%60;

            String time = "";
            if(hr==0){
                time = min +"分钟";
            }else{
                if(min == 0){
                    time = hr+"小时";
                }else{
                    time = hr+"小时"+min+"分钟";
                }
            }

            // The suffix follows power: one text when kgSwitch is "0", the other otherwise.
            if(kgSwitch.equals("0")){
                tvdssts.setText(time+"后开");
            }else{
                tvdssts.setText(time+"后关");
            }

        }
    }

    /**
     * Undoes, in order, the receiver, the MQTT topic and the EventBus registrations before the
     * base class runs its own teardown. Setting myReceiver to null keeps a second pass from
     * unregistering it again.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No branch calls setData. Power, level, lock and dark show their new value only once the
     * device reports it back through MQTT, the broadcast or the detail request. The plus and minus
     * buttons update the bar and label themselves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Forwards the device identity and the current equipVo to the settings screen.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_dark://暗光
                // Flips dark between "0" and "1"; other values stay as they are. The value is sent
                // with the lock check off, so this works while locked and also while powered off.
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                Control("4",false);
                break;
            case R.id.img_lock:
                // Needs power on. Any lock value other than "0" becomes "0". Control skips its
                // lock check for type "2", so unlocking is possible.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(lock.equals("0")){
                    lock = "1";
                }else{
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.add_ib:
                // Steps one unit up to the bar's max: at 37 of 38 it sends 38; at 38 nothing
                // happens, not even the sound.
                int pro = discrete.getProgress();
                if (pro < discrete.getMax()) {
                    pro++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);

                    discrete.setProgress(pro);
                    tvTJWD.setText("设定温度 (℃) :" + pro);
                    nowSetWd = pro;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                // Mirrors the plus button, stepping down to the bar's min.
                int pros = discrete.getProgress();
                if (pros > discrete.getMin()) {
                    pros--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);

                    discrete.setProgress(pros);
                    tvTJWD.setText("设定温度 (℃) :" + pros);
                    nowSetWd = pros;
                    Control("3");
                }
                break;
            case R.id.ly_dw:
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles level from 0 to 1 to 2 and back to 0; an unknown value restarts at "0".
                if(level.equals("0")){
                    level = "1";
                }else if(level.equals("1")){
                    level = "2";
                }else if(level.equals("2")){
                    level = "0";
                }else{
                    level = "0";
                }
                Control("1");
                break;
            case R.id.ly_kg://开关
                // The toggle is applied locally before the request is sent. If the request fails,
                // the flipped value is put back.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                // lock was checked before this flip, so a locked page never changes kgSwitch here.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_wd://温度
                // Tapping the temperature area only turns the device on; when it is already on,
                // the tap does nothing.
                if(kgSwitch.equals("0")){
                    kgSwitch = "1";
                    Control("0");
                }
                break;

            case R.id.ly_ds://定时
                //设备在线状态
                if (equipVo != null) {
                    // An offline device (getIsonline "0") ignores the tap without a message;
                    // getIsonline must not be null.
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                //普通定时
                SlideNumBottomPopup slideRectSupPopup;
                // The picker is built with 24 and 60. onPicked turns the pick into minutes (2 and
                // 15 give 135) and sends it as type "5".
                slideRectSupPopup = new SlideNumBottomPopup(this, 24, 60);
                slideRectSupPopup.setAdjustInputMethod(true);
                slideRectSupPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minute) {
                        KLog.d("选择" + hour + "====" + minute);
                        min = hour * 60 + minute;
                        DevWarmMDA4Activity.this.Control("5");

                    }
                });
                slideRectSupPopup.showPopupWindow();
                break;
            case R.id.share_btn:
                // Only the device id is passed to the share screen.
                Intent intentShare = new Intent(this, DeviceShareActivity.class);
                intentShare.putExtra("deviceId", deviceId);
                startActivity(intentShare);
                break;
            default:
                break;
        }
    }
    /**
     * The default path: every command except type "2" is refused while lock is "1".
     */
    private void Control(String type) {
        Control(type, true);
    }
    /**
     * 控制
     * <p>
     * 0:开关 1:档位 2:童锁 3:设定温度 4:暗光 5:定时
     */
    private void Control(String type, boolean isCheckLock) {
        String cmd = "";
        // A refused command also restores the label and the bar to setTemperature, dropping a drag
        // or button step that was never sent. Local power, lock or dark flips are not touched
        // here.
        if (!type.equals("2") && isCheckLock && "1".equals(lock)) {
            ToastShow("请先解锁");
            tvTJWD.setText("设定温度 (℃) :" + setTemperature);
            if (!StringUtils.isBlank(setTemperature)) {
                discrete.setProgress(Integer.valueOf(setTemperature));
            }
            return;
        }
        // Values go into the JSON unquoted: kgSwitch "1" gives {"power":1}, nowSetWd 26 gives
        // {"setTemp":26}, and min 90 gives {"a_timing":90}. An unmatched type posts an empty cmd.
        switch (type){
            case "0":
                cmd = "{\"power\":"+kgSwitch+"}";
                break;
            case "1":
                cmd = "{\"level\":"+level+"}";
                break;
            case "2":
                cmd = "{\"lock\":"+lock+"}";
                break;
            case "3":
                cmd = "{\"setTemp\":"+nowSetWd+"}";
                break;
            case "4":
                cmd = "{\"dark\":"+dark+"}";
                break;
            case "5":
                cmd = "{\"a_timing\":"+min+"}";
                break;
            default:
                break;

        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        // Uses the same endpoint as httpDeviceDetail, with cmd added next to did.
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();

                // Only code 10000 counts as success and hands the thumb back to setData. Any other
                // code reverts the local toggle and shows the server's message.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    canChange=true;
                } else {
                    undoToggle(type);
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure reverts the local toggle the same way a rejected reply does.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only types 0, 2 and 4 changed a field before sending, so only those are flipped back.
        // The flip restores the old value when it was "0" or "1"; the screen is redrawn only by
        // the next setData.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    /**
     * 获取设备状态
     */
    private void httpDeviceDetail() {
        // Blocks with a progress dialog until the reply. On code 10000 the data object must hold
        // power, setTemp, level, lock, dark, temp, error and a_timing. A missing key throws after
        // the dialog has closed, leaving the fields partly updated and nothing redrawn.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();

        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();

                    try {
                        JSONObject jsondata = new JSONObject(result);
                        JSONObject jo = jsondata.getJSONObject("data");
                        System.out.println("devlog:::"+result);
                        kgStatus = jo.getString("power");
                        setTemperature = jo.getString("setTemp");
                        level = jo.getString("level");
                        lock = jo.getString("lock");
                        dark = jo.getString("dark");
                        temperature = jo.getString("temp");
                        error = jo.getString("error");
                        a_timing = jo.getString("a_timing");

                        // The range is set before setData, so its max and min check compares
                        // against 5 and 38; the labels at both ends show the same numbers.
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
        // Subscribes again each time the page returns. A non-empty TitleName in preferences is
        // applied once and then cleared, so a rename made elsewhere shows here.
        super.onResume();
        MqttService.subscribe(myTopic);
        String deviceNameChangeStr = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(deviceNameChangeStr)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(deviceNameChangeStr);
            deviceName = deviceNameChangeStr;
        }
    }
    /**
     * 注册设备状态更新广播
     */
    private void getMessage() {
        // Paired with unregisterReceiver in onDestroy; myReceiver has already been created by its
        // field initializer.
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));
    }
    /**
     * Handles ACTION_UPDATE_STATUS for this device only, so deviceId must not be null. The
     * snapshot supplies power, level, temperature, setTemperature, lock and a_timing; dark and
     * error are not read, so they keep their last values. A missing key throws part way and skips
     * the redraw.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");//获取设备ID
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                try {
                    JSONObject jo = new JSONObject(snapshot);
                    // Power goes straight into kgSwitch here, without passing through kgStatus.
                    kgSwitch = String.valueOf(jo.get("power"));

                    level = String.valueOf(jo.get("level"));
                    temperature = String.valueOf(jo.get("temperature"));
                    setTemperature = String.valueOf(jo.get("setTemperature"));
                    lock = String.valueOf(jo.get("lock"));
                    a_timing = String.valueOf(jo.get("a_timing"));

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
        // Binding again after the base class's onCreate reassigns every @Bind field from the
        // current content view, which needs the layout to be in place by then.
        ButterKnife.bind(this);
    }

}
