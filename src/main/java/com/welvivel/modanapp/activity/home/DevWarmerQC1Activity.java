/*
 * Runs the control screen for one heating device, whose state is mirrored in string fields for
 * power, level, lock, error, timer and temperatures. State arrives from four places: the snapshot
 * extra parsed in initArgs, the detail request in httpDeviceDetail, MQTT messages delivered
 * through EventBus to getMqttMessage, and the ACTION_UPDATE_STATUS broadcast. Each of these writes
 * the fields and calls setData to redraw the views. Taps in onClick change a field locally and
 * call Control, which posts a one-key JSON command; on a failed request, undoToggle flips the
 * field back. initArgs must run before initView and initData, because they read equipVo and
 * myTopic, and onDestroy undoes the receiver, topic and EventBus registrations.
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
 * The activity is its own click listener. initView attaches it to the tappable views, and onClick
 * dispatches on the view id.
 */
public class DevWarmerQC1Activity extends DevBaseActivity  implements View.OnClickListener{

    /**
     * ButterKnife fills these fields by id through the generated ViewBinder; they stay null until
     * binding has run.
     */
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;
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
    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;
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
    @Bind(R.id.img_jn)
    ImageView img_jn;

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
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.tvjnsts)
    TextView tvjnsts;
    @Bind(R.id.tvjn)
    TextView tvjn;
    private String token;
    private String clientId;
    private String deviceId;
    private int productId;
    private String deviceName;
    private String snapshot;
    private String liveUrl;
    private EquipmentVo equipVo;

    /**
     * Holds the raw power value from the intent, MQTT or the detail request, and is then copied
     * into kgSwitch.
     */
    private String kgStatus;
    /**
     * setData compares this field only with "0", so any other value, not just "1", draws the
     * device as on.
     */
    private String kgSwitch = "0";//0关1开
    private String level = "";//0暂停加热，1半档，2全档
    private String powerSave = "";//0关1开
    /**
     * Stored in minutes; for example "90" is shown by setData as 1 hour 30 minutes.
     */
    private String a_timing = "";//倒计时时间 分钟
    /**
     * Only the value "1" shows the weekly-timer row. It also lets the plain timer popup open while
     * power is off.
     */
    private String xx1 = "";//星期定时
    private String temperature = "";//当前温度
    private String lock = "";//0开1关
    private String error = "";//1温度传感器断开，2短路
    private String reqTiming = "";
    private String setTemperature = "";//设置温度
    /**
     * MQTT topic filter ending in the multi-level wildcard, so it matches every subtopic of the
     * device. For example, deviceId abc gives smt/abc/#.
     */
    private String myTopic = "";
    private Boolean hasReconnect;
    /**
     * Goes false when the user starts dragging the slider, so incoming updates stop moving the
     * thumb. Only a successful Control response sets it back to true.
     */
    private Boolean canChange = true;




    /**
     * Reads the launch extras. If a snapshot is present, its keys (temperature, setTemperature)
     * differ from the MQTT keys (temp, setTemp). JSONObject.get throws on the first missing key,
     * so fields parsed before that key keep their new values and later ones keep their defaults.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId    = intent.getStringExtra("deviceId");
        deviceName  = intent.getStringExtra("deviceName");
        productId   = intent.getIntExtra("productId",0);
        snapshot= intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo =(EquipmentVo)intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";

        //存在快照
        if(!StringUtils.isBlank(snapshot)){

            // Power comes from the separate kgStatus extra, not from the snapshot JSON.
            // String.valueOf turns numeric JSON values into text, so 1 becomes "1".
            kgSwitch = kgStatus;
            try {
                JSONObject jsonObject=new JSONObject(snapshot);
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

    /**
     * Sets the layout, binds the views and registers for EventBus. That registration is what lets
     * getEquipment and getMqttMessage receive events, and onDestroy removes it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warmer_qc1);
        ButterKnife.bind(this);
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
        ly_jn.setOnClickListener(this);
        // Drawable alpha runs from 0 to 255, so 160 draws the bottom bar background at about 63
        // percent opacity.
        boom_rl.getBackground().setAlpha(160);

        // The share button appears only when the owner field is exactly "1". equipVo comes from
        // the intent extra read in initArgs.
        String owner = equipVo.getOwner();
        if(!StringUtils.isBlank(owner)&&owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }



    }

    /**
     * Creates the asset typeface on each call and applies it to the screen's text views.
     */
    public void initFont(){
        Typeface pings = Typeface.createFromAsset(getAssets(),"fonts/PINGFANG MEDIUM.TTF");
        tvWD.setTypeface(pings);
        tvTitle.setTypeface(pings);
        tvDJSms.setTypeface(pings);
        tvDJS.setTypeface(pings);
        tvGb.setTypeface(pings);
        tvError.setTypeface(pings);
        tvTJWD.setTypeface(pings);
        tv_week_ds.setTypeface(pings);
        tvds.setTypeface(pings);
        tvKg.setTypeface(pings);
        tvBeginWd.setTypeface(pings);
        tvEndWd.setTypeface(pings);
        tv_dqsw.setTypeface(pings);
        tvdwsts.setTypeface(pings);
        tvdssts.setTypeface(pings);
        tvkgsts.setTypeface(pings);
        tvjnsts.setTypeface(pings);
        tvjn.setTypeface(pings);


    }




    /**
     * Replaces equipVo with whatever EquipmentVo is posted, on the main thread. onClick later
     * passes this latest object to other screens and checks its online flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo){
        this.equipVo = equipmentVo;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg){
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("jdoe:::device++  "+msg.toString());

        try {
            // The message's string form is parsed as the JSON payload.
            JSONObject json = new JSONObject(msg.toString());
            // Every key below must be present, or JSONException skips setData. Fields assigned
            // before the missing key keep their new values.
            kgStatus = json.getString("power");
            setTemperature = json.getString("setTemp");
            level = json.getString("level");
            powerSave = json.getString("powerSave");
            lock = json.getString("lock");
            temperature = json.getString("temp");
            error = json.getString("error");
            a_timing = json.getString("a_timing");
            // The switch mirrors the reported power, so a toggle made locally is overwritten by
            // the next device report.
            kgSwitch = kgStatus;

            // xx1 is optional in the payload; when it is absent, the previous value is kept.
            try{
                xx1 = json.getString("xx1");
            }catch(Exception e){

            }
            // ThreadMode.MAIN delivers this handler on the UI thread, which is what allows setData
            // to touch the views.
            setData();

        } catch (JSONException e) {
            System.out.println("jdoe::"+e.getMessage());

            e.printStackTrace();
        }


    }


    /**
     * Draws the intent snapshot at once with setData at the end, then redraws when the
     * asynchronous detail request and pushed updates arrive. The receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);


        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true,true,this);
        getMessage();
        String loginData = (String) SPUtils.get(this, "loginData" , "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId" , "");
        liveUrl = (String) SPUtils.get(this, "liveUrl" , "");

        // The response later fixes the slider range at 0 to 40 and redraws.
        httpDeviceDetail();

        //订阅主题
        MqttService.subscribe(myTopic);


        // This placeholder label is replaced by the setData call at the end of this method.
        tvTJWD.setText("设定温度 (℃) :5");

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekbar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            // Keeps nowSetWd in step with the thumb, so releasing the thumb sends the value last
            // shown.
            @Override
            public void onProgressChanged(IndicatorSeekBar seekbar, int thumbStartPos, float progress, boolean fromUserTouch) {
                KLog.d("选择value====" + thumbStartPos);
                tvTJWD.setText("设定温度 (℃) :" + thumbStartPos);
                nowSetWd = thumbStartPos;
            }

            // Freezes thumb updates from setData while a drag is in progress; canChange returns to
            // true only after a successful control request.
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekbar, int thumbPosOnTick) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekbar) {
                // Sends the dragged target temperature as command "3". If the device is locked,
                // Control moves the thumb back instead.
                Control("3");
            }
        });

        setData();

    }

    /**
     * Redraws the whole screen from the string fields. A non-blank setTemperature moves the thumb
     * while canChange is true and greys the add or reduce icon at a limit. kgSwitch, level, error
     * and lock must be non-null.
     */
    private void setData(){
        if(canChange && !StringUtils.isBlank(setTemperature)){
            discrete.setProgress(Integer.valueOf(setTemperature));
        }

        // The label is rewritten on every call, even when canChange stops the thumb from moving.
        tvTJWD.setText("设定温度 (℃): " + setTemperature);
        tvWD.setText(temperature+"℃");
        if(!StringUtils.isBlank(xx1)&&xx1.equals("1")){
            ly_week_ds.setVisibility(View.VISIBLE);
        }else{
            ly_week_ds.setVisibility(View.GONE);
        }

        // The power-off branch greys and disables the buttons and the slider. Both branches hide
        // lyWdClose and show lyWdOpen.
        if(kgSwitch.equals("0")){
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_jn.setImageResource(R.mipmap.img_qnq_jn_c);
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            tvjnsts.setText("");
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                    .setThumbColor(Color.parseColor("#a0a0a0"))
                    .apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            // This is overridden by the error block further down, so a sensor error is still shown
            // while power is off.
            tvError.setVisibility(View.INVISIBLE);

        }else{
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
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_jn.setImageResource(R.mipmap.img_qnq_jn_o);
            add_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setEnabled(true);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // Greys only one end at a time. With the range 0 to 40, "40" greys the add icon and
            // "0" greys the reduce icon; any value in between keeps both icons active.
            if(!StringUtils.isBlank(setTemperature)){
                int nowWd = Integer.valueOf(setTemperature);
                if(nowWd==(int)discrete.getMax()){
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                }else if(nowWd==(int)discrete.getMin()){
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            // A powerSave value other than "0" or "1" leaves the previous label text in place.
            if("0".equals(powerSave)){
                tvjnsts.setText("关");
            }else if("1".equals(powerSave)){
                tvjnsts.setText("开");
            }

            // An unknown level leaves the previous label text in place.
            if(level.equals("0")){
                tvdwsts.setText("暂停加热");
            }else if(level.equals("1")){
                tvdwsts.setText("半档");
            }else if (level.equals("2")){
                tvdwsts.setText("全档");
            }


        }

        if(error.equals("1")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        }else if(error.equals("2")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        }else{
            tvError.setVisibility(View.INVISIBLE);
        }


        // Only "0" shows the open lock; any other value shows it closed.
        if(lock.equals("0")){
            imgLock.setBackgroundResource(R.mipmap.qc_qnq_lock_open);
        }else{
            imgLock.setBackgroundResource(R.mipmap.qc_qnq_lock_clo);
        }



        // A blank or "0" timer clears the text. Otherwise minutes are split into hours and
        // minutes: "135" gives 2 and 15, "120" gives 2 with the minutes part left off, and "45"
        // gives minutes only. The suffix depends on kgSwitch, because the timer acts on the
        // current power state.
        if(StringUtils.isBlank(a_timing)||a_timing.equals("0")){
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }else{
            int hour = Integer.valueOf(a_timing)/60;
            int minute = Integer.valueOf(a_timing)%60;
            String timeStr =null;
            if(hour==0){
                timeStr = minute+"分钟";
            }else if(minute!=0){
                timeStr = hour +"小时" + minute + "分钟";
            }else if(minute==0){
                timeStr = hour +"小时";
            }
            if(kgSwitch.equals("0")){
                tvdssts.setText(timeStr+"后开");
            }else{
                tvdssts.setText(timeStr+"后关");
            }
        }


    }
    /**
     * Unregisters the broadcast receiver, drops the MQTT topic and leaves EventBus before the base
     * class tears down the activity.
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

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent2 = new Intent(this, DeviceSettingActivity.class);
                intent2.putExtra("deviceId",deviceId);
                intent2.putExtra("deviceName",deviceName);
                intent2.putExtra("productId",productId);
                intent2.putExtra("equipVo", equipVo);
                startActivity(intent2);
                break;
            case R.id.img_lock:
                // The lock can be toggled only while power is on.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                // The new lock value is stored before the request so that Control can send it. It
                // is reverted if the request fails.
                if(lock.equals("0")){
                    lock = "1";
                }else{
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.add_ib:
                // Steps the target by one within the slider's range and sends it. For example, 39
                // with a max of 40 sends 40, and at 40 nothing happens.
                int progress = discrete.getProgress();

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
            // This area can only turn the device on; a tap while it is on does nothing.
            case R.id.ly_wd:
                if(kgSwitch.equals("0")){
                    kgSwitch = "1";
                    Control("0");
                }else{
                    return;
                }
                break;
            // The lock is checked before toggling, so a locked device never has its power field
            // flipped.
            case R.id.ly_kg:
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){
                    kgSwitch = "1";
                }else{
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_ds:
                // A device whose online flag is "0" ignores the tap with no message.
                if(equipVo!=null&&equipVo.getIsonline().equals("0")){
                    return;
                }
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")&&(StringUtils.isBlank(xx1)||!xx1.equals("1"))){
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirst, int selectedSecond) {
                        KLog.d("选择" + selectedFirst + "====" + selectedSecond);
                        // Converts the picked pair to minutes; for example, 2 and 15 gives 135,
                        // which command "5" sends.
                        min = selectedFirst*60+selectedSecond;
                        Control("5");

                    }
                });
                popup.showPopupWindow();
                break;

            case R.id.share_btn:
                Intent intent3 = new Intent(this, DeviceShareActivity.class);
                intent3.putExtra("deviceId",deviceId);
                startActivity(intent3);
                break;
            case R.id.ly_week_ds:
                Intent intent1 = new Intent(this, WeekDsActivity.class);
                intent1.putExtra("deviceId",deviceId);
                intent1.putExtra("arg1","arg1");
                intent1.putExtra("equipvo",equipVo);
                startActivity(intent1);
                break;
            case R.id.ly_jn:
                if("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                // Only "0" and "1" are flipped; any other value is sent unchanged.
                if (TextUtils.equals(powerSave,"0")) {
                    powerSave = "1";
                } else if (TextUtils.equals(powerSave,"1")) {
                    powerSave = "0";
                }
                Control("4");
                break;
            default:
                break;
        }
    }

    /**
     * Last target temperature from the slider or the plus and minus buttons, read by command "3".
     */
    private int nowSetWd;
    /**
     * Timer length in minutes from the popup, read by command "5".
     */
    private int min;
    private void Control(final String code) {
        Control(code,true) ;
    }

    private void Control(final String code, final boolean checkLock) {
        String cmd = "";
        // While lock is "1", every command except the lock toggle ("2") is refused, so the device
        // can still be unlocked. On refusal, the slider and its label go back to the last
        // setTemperature, which must hold a whole number. Passing checkLock false skips this check.
        if(!code.equals("2") && checkLock && "1".equals(lock)) {
            ToastShow("请先解锁");
            tvTJWD.setText("设定温度 (℃) :" + setTemperature);
            if (!StringUtils.isBlank(setTemperature)) {
                discrete.setProgress(Integer.valueOf(setTemperature));
            }
            return;
        }
        // Each code builds a one-key JSON object with the value inserted unquoted. For example,
        // kgSwitch "1" gives {"power":1}, and min 90 gives {"a_timing":90}.
        switch (code){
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
                cmd ="{\"powerSave\":" + powerSave + "}";
                break;
            case "5":
                cmd = "{\"a_timing\":" + min + "}";
                break;
            default:
                break;
        }

        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("did",deviceId);
        paramsMap.put("cmd",cmd);


        // Code 10000 means the request was accepted. Any other code, or a transport error, reverts
        // the local toggle for codes 0, 2 and 4 and shows a dialog.
        HttpUtils.okPost(this, Constants.URL_CONTROL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if(vo.getCode()==10000){
                    closeDialog();
                    canChange = true;
                }else{
                    undoToggle(code);
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(code);
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flipping a two-valued field is its own inverse, so applying it after onClick's toggle
        // restores the prior value. powerSave values other than "0" or "1" are left alone,
        // matching onClick, and the other codes change no toggle to revert.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": powerSave = "0".equals(powerSave) ? "1" : ("1".equals(powerSave) ? "0" : powerSave); break;
            default: break;
        }
    }

    /**
     * Shows a progress dialog until the response arrives. On code 10000 it reads the data object,
     * which updates the same fields as MQTT except powerSave, then sets the range before setData
     * so the limit-icon check compares against 0 and 40.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("did",deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (vo.getCode()==10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        jsonObject = jsonObject.getJSONObject("data");
                        System.out.println("jdoe:::" + data);
                        kgStatus = jsonObject.getString("power");
                        setTemperature = jsonObject.getString("setTemp");
                        level = jsonObject.getString("level");
                        lock = jsonObject.getString("lock");
                        temperature = jsonObject.getString("temp");
                        error = jsonObject.getString("error");
                        a_timing = jsonObject.getString("a_timing");
                        try{
                            xx1 = jsonObject.getString("xx1");
                        }catch(Exception e){

                        }
                        discrete.setMin(0f);
                        discrete.setMax(40f);

                        tvBeginWd.setText("0");
                        tvEndWd.setText("40");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Subscribes again on every resume. A title stored under TitleName is applied once, then
     * cleared so that later resumes keep the current name.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }
    private void getMessage(){
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        // On Android 13 and later, the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }
    /**
     * Acts only on broadcasts whose snapshotDeviceId matches this device. It reads power straight
     * into kgSwitch and leaves error, powerSave and xx1 unchanged, and a missing key stops parsing
     * before setData.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if(deviceId.equals(snapshotDeviceId)){
                KLog.d("getMessage"+intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jsonObject=new JSONObject(snapshot);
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


    /**
     * Binds the views once super.onCreate returns; initView binds them as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
