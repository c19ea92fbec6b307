/*
 * Shows and controls one remote appliance whose state arrives from two sources. On resume an HTTP
 * detail request loads power, run, temperatures, timing and error, fixes the slider ranges and
 * calls setData. MQTT messages delivered through EventBus on the main thread update the same
 * fields and call setData again, so setData is the one place that turns these shared fields into
 * views. Buttons, slider releases and the minutes popup change a field and call Control, which
 * posts a JSON command. The canChange and canChangeSj flags keep incoming state from moving a
 * slider while it is being dragged.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.IOException;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceAirFryerActivity extends DevBaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.daf_runing_img)
    GifImageView daf_runing_img;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    @Bind(R.id.tvrun)
    TextView tvrun;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_menu)
    LinearLayout ly_menu;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.ly_run)
    LinearLayout ly_run;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.img_run)
    ImageView img_run;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.lr_sj_seekBar)
    LinearLayout lr_sj_seekBar;
    @Bind(R.id.tvBeginSj)
    TextView tvBeginSj;
    @Bind(R.id.tvTJSJ)
    TextView tvTJSJ;
    @Bind(R.id.sj_add_ib)
    ImageButton sj_add_ib;
    @Bind(R.id.sj_reduce_ib)
    ImageButton sj_reduce_ib;
    @Bind(R.id.sj_seekBar)
    DiscreteSeekBar sj_seekBar;
    @Bind(R.id.tvEndSj)
    TextView tvEndSj;
    @Bind(R.id.tvrunsts)
    TextView tvrunsts;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.food_cook)
    TextView food_cook;
    @Bind(R.id.rema_time)
    TextView rema_time;
    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;
    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;
    /**
     * Power state: "0" greys out and disables the controls in setData and blocks the run and timer
     * taps, while any other value counts as on. It starts at "0" and is replaced from the intent
     * only when a snapshot is present, then by each HTTP or MQTT update and each power tap.
     */
    private String kgSwitch = "0";
    private String kgStatus;
    /**
     * Run flag as reported, "0" or "1". It stays empty until the first update, and while it is
     * empty setData changes neither the run label nor the animation.
     */
    private String run = "";
    /**
     * Minutes sent by the timer command. It is set from the reported runTime, from the time slider
     * or its buttons, or from the popup.
     */
    private int min;
    private String a_timing = "";
    private String temperature = "";
    private int productId;//设备产品ID
    private String error = "";
    private String deviceId;
    private String deviceName;
    private String snapshot;
    private String reqTiming = "";
    private String setTemperature = "";
    private String myTopic = "";
    GifDrawable gifDrawable;
    private String clientId;
    private String token;
    private String liveUrl;
    /**
     * While false, setData leaves the temperature slider where the user holds it. It is cleared
     * when a drag starts and set true again only when a "3" command returns code 10000.
     */
    private Boolean canChange = true;
    /**
     * Same guard for the time slider and the runTime label, released only by a "4" command that
     * returns code 10000.
     */
    private Boolean canChangeSj = true;
    private String mn_time;
    /**
     * Temperature value that a "3" command sends. The slider's rounding and the plus and minus
     * buttons write it.
     */
    private int nowSetWd;
    private String newTemperature = "";
    private EquipmentVo equipVo;
    private String mn_title;
    private Boolean hasReconnect;
    @Override
    protected void initArgs(Intent mIntent) {
        deviceId = mIntent.getStringExtra("deviceId");
        deviceName = mIntent.getStringExtra("deviceName");
        productId = mIntent.getIntExtra("productId", 0);
        snapshot = mIntent.getStringExtra("snapshot");
        kgStatus = mIntent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) mIntent.getSerializableExtra("equipmentVo");

        //订阅
        myTopic = "smt/" + deviceId + "/#";
        // kgSwitch takes the passed power state only when a snapshot was passed. With a blank
        // snapshot it keeps "0" until the first HTTP or MQTT update arrives.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_airfryer);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        sj_add_ib.setOnClickListener(this);
        sj_reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyWdClose.setOnClickListener(this);
        ly_menu.setOnClickListener(this);
        ly_run.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        yy_ib.setOnClickListener(this);
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);
        // If the GIF cannot be loaded, the error is only printed and the running animation view
        // gets no drawable.
        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // equipVo comes from the intent extra "equipmentVo" and is dereferenced directly here.
        // Only an owner value of exactly "1" shows the share button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo){
        equipVo = equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + mqttMessage.toString());
        try {
            // The keys power, setTemp, run, temp and a_timing are required. If one is missing,
            // getString throws: the fields read before it keep their new values, and setData is
            // not called for this message.
            JSONObject dataObj = new JSONObject(mqttMessage.toString());
            kgStatus = dataObj.getString("power");
            setTemperature = dataObj.getString("setTemp");
            run = dataObj.getString("run");
            temperature = dataObj.getString("temp");
            a_timing = dataObj.getString("a_timing");
            // error is read with get and String.valueOf, so a numeric 0 and a string "0" both
            // become "0" for the comparisons in setData.
            error = String.valueOf(dataObj.get("error"));
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // A missing or non-numeric runTime falls back to "1", so min always holds an integer
            // after this block. For example, runTime "abc" gives mn_time "1" and min 1.
            try {
                mn_time = dataObj.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }
            // mn_title is optional and keeps its previous value when absent, though setData clears
            // it whenever run is "0".
            try {
                mn_title = dataObj.getString("mn_title");
            } catch (Exception e) {
            }
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        String loginData = (String) SPUtils.get(this,"loginData","");
        if (!StringUtils.isBlank(loginData)){
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData,LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(this,"clientId","");
        liveUrl = (String) SPUtils.get(this,"liveUrl","");
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度(℃):60");
        tvTJSJ.setText("运行时间(min):1");
        // The node value 5 is the step that the plus and minus temperature buttons read back with
        // getNode.
        discrete.setNode(5);
        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                int xyw = 0;
                if (value >= 100 && value < 200) {
                    xyw = 1;
                } else if (value == 200) {
                    xyw = 2;
                }
                if (value < 100) {
                    xyw = 0;
                }
                //十位
                int sw = value / 10 % 10;
                //个位
                int gw = 0;
                int x = value % 10;
                if (x <= 5 && x >= 3) {
                    gw = 5;
                } else if (x > 5) {
                    if (x >= 8) {
                        sw = value / 10 % 10 + 1;
                    } else {
                        gw = 5;
                    }
                }
                // The tens may reach 10 after the carry, and this sum absorbs it. For example, 198
                // gives hundreds 1 and tens 9+1=10, so 100+100+0 = 200.
                int endInt = xyw * 100 + sw * 10 + gw;
                tvTJWD.setText("设定温度(℃):" + endInt);
                newTemperature = endInt + "";
                nowSetWd = endInt;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // Blocks setData from moving the thumb while the user drags, so an incoming state
                // message cannot snap it back mid-drag.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // The temperature is sent once on release, using the last rounded value in
                // nowSetWd rather than each intermediate value.
                Control("3");
            }

        });
        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                KLog.d("选择value====" + value);
                // No rounding here: the time slider value is used directly as whole minutes.
                min = value;
                tvTJSJ.setText("运行定时(min):" + min);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // The timer is sent once on release, with the last value stored in min.
                Control("4");
            }
        });
        // The first draw uses whatever state initArgs supplied. While setTemperature is empty, the
        // temperature slider stays untouched.
        setData();
    }

    /**
     * Renders the shared state fields, in this order: power decides enabled states and colours;
     * inside the on branch, run may clear mn_title and a_timing before they are shown; then the
     * error text and panel height; then the time label. It reads only fields, so either update
     * source can call it.
     */
    private void setData() {
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            // Integer.valueOf requires setTemperature to be a whole number string such as "180",
            // or it throws.
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }
        if (!StringUtils.isBlank(temperature)) {
            tvWD.setText(temperature + "");
        }
        // With power "0", all four step buttons are disabled with grey images, both sliders are
        // disabled and greyed, the labels turn grey and the closed panel is shown instead of the
        // open one.
        if (kgSwitch.equals("0")) {
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            sj_add_ib.setEnabled(false);
            sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            sj_reduce_ib.setEnabled(false);
            sj_reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            img_run.setBackground(getResources().getDrawable(R.mipmap.icon_run_kqzg));
            imgDs.setImageResource(R.mipmap.icon_ds_kqzg);
            tvrunsts.setText("");
            tvds.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvTJWD.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvBeginWd.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvEndWd.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvTJSJ.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvBeginSj.setTextColor(getResources().getColor(R.color.hit_text_color));
            tvEndSj.setTextColor(getResources().getColor(R.color.hit_text_color));
            tv_menu.setTextColor(getResources().getColor(R.color.infr_hot));
            tvrun.setTextColor(getResources().getColor(R.color.hit_text_color));
            air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_clo_bg));
            img_menu.setBackground(getResources().getDrawable(R.mipmap.menu_open));
            tvrunsts.setVisibility(View.INVISIBLE);
            tvkgsts.setText("关");
            food_cook.setVisibility(View.INVISIBLE);
            discrete.setThumbColor(getResources().getColor(R.color.hit_text_color), getResources().getColor(R.color.hit_text_color));
            discrete.setScrubberColor(getResources().getColor(R.color.hit_text_color));
            discrete.setEnabled(false);
            sj_seekBar.setThumbColor(getResources().getColor(R.color.hit_text_color), getResources().getColor(R.color.hit_text_color));
            sj_seekBar.setScrubberColor(getResources().getColor(R.color.hit_text_color));
            sj_seekBar.setEnabled(false);
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_grey);
            lyWdClose.setVisibility(View.VISIBLE);
            lyWdOpen.setVisibility(View.GONE);
        } else {
            //模块开，设置滑动条可以拖动
            sj_add_ib.setEnabled(true);
            sj_reduce_ib.setEnabled(true);
            sj_add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            sj_reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // At a range limit, the matching step button shows the grey image but stays enabled;
            // onClick's own min and max checks stop it. For example, runTime equal to the slider's
            // max greys the plus image.
            if (!StringUtils.isBlank(mn_time)) {
                int sj_Int = Integer.valueOf(mn_time);
                if (sj_Int == sj_seekBar.getMax()) {
                    sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (sj_Int == sj_seekBar.getMin()) {
                    sj_reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            tvds.setTextColor(getResources().getColor(R.color.white));
            tvTJWD.setTextColor(getResources().getColor(R.color.text_black));
            tvBeginWd.setTextColor(getResources().getColor(R.color.text_black));
            tvEndWd.setTextColor(getResources().getColor(R.color.text_black));
            tvTJSJ.setTextColor(getResources().getColor(R.color.text_black));
            tvBeginSj.setTextColor(getResources().getColor(R.color.text_black));
            tvEndSj.setTextColor(getResources().getColor(R.color.text_black));
            tv_menu.setTextColor(getResources().getColor(R.color.infr_hot));
            tvrun.setTextColor(getResources().getColor(R.color.infr_hot));
            air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_open_bg));
            img_menu.setBackground(getResources().getDrawable(R.mipmap.menu_open));
            tvrunsts.setVisibility(View.VISIBLE);
            tvkgsts.setText("开");
            food_cook.setVisibility(View.INVISIBLE);
            discrete.setThumbColor(getResources().getColor(R.color.infr_hot), getResources().getColor(R.color.infr_hot));
            discrete.setScrubberColor(getResources().getColor(R.color.infr_hot));
            discrete.setEnabled(true);
            sj_seekBar.setThumbColor(getResources().getColor(R.color.infr_hot), getResources().getColor(R.color.infr_hot));
            sj_seekBar.setScrubberColor(getResources().getColor(R.color.infr_hot));
            sj_seekBar.setEnabled(true);
            tvTJSJ.setVisibility(View.VISIBLE);
            img_run.setBackground(getResources().getDrawable(R.mipmap.run_open));
            imgDs.setImageResource(R.mipmap.icon_ds_common);
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_red);
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            //运行标志
            if (run.equals("0")) {
                mn_title = "";
                a_timing = "";
                tvrunsts.setText("关");
                gifDrawable.stop();
                daf_runing_img.setVisibility(View.INVISIBLE);
            } else if (run.equals("1")) {
                tvrunsts.setText("开");
                gifDrawable.reset();
                daf_runing_img.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isBlank(mn_title)) {
                food_cook.setVisibility(View.INVISIBLE);
                food_cook.setText("");
            } else {
                food_cook.setText(mn_title);
                food_cook.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isBlank(a_timing)) {
                rema_time.setText("");
            } else {
                // a_timing is shown unchanged as the remaining-minutes text.
                rema_time.setText("剩余" + a_timing + "分钟");
            }
        }
        // The panel takes half the screen height, less the x70 dimension when an error line is
        // shown. For example, a 1920-pixel-high screen gives 960, reduced when error is "1" or
        // "2".
        int height = MeasureUtil.getScreenSize(this).y / 2;
        int dp70 = getResources().getDimensionPixelSize(R.dimen.x70);
        //error 0-正常，1-传感器断开或损坏，2-传感器短路
        if (error.equals("1")) {
            height -= dp70;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            height -= dp70;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        air_fry_bg.setLayoutParams(layoutParams);
        //设置运行时间
        if (canChangeSj){
            if (!StringUtils.isBlank(mn_time) && !mn_time.equals("0")) {
                int b = Integer.valueOf(mn_time);
                tvTJSJ.setText("运行定时(min):" + (mn_time));
                sj_seekBar.setProgress(b);
            } else {
                tvTJSJ.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.add_ib:
                // Steps by the node value (5) up to the slider's max, for example 180 to 185. Only
                // the label and nowSetWd change here, and the thumb follows when the next reported
                // setTemp reaches setData.
                int progress = discrete.getProgress();
                int unit = discrete.getNode();
                if (progress < discrete.getMax()){
                    progress = progress + unit;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                int p = discrete.getProgress();
                int uni = discrete.getNode();
                if (p > discrete.getMin()) {
                    p = p - uni;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + p);
                    nowSetWd = p;
                    Control("3");
                }
                break;
            case R.id.ly_run:
                // With power off, the tap only shows a toast. Otherwise it flips run locally and
                // sends the new value.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if ("1".equals(run)) {
                    run = "0";
                } else {
                    run = "1";
                }
                Control("1");
                break;
            case R.id.ly_kg:
                // Flips power and sends it. The screen itself is redrawn when the device's next
                // reported state arrives.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.sj_add_ib:
                // Unlike the temperature buttons, the time buttons move the slider themselves,
                // stepping by one minute inside its min and max.
                int timeProgress = sj_seekBar.getProgress();
                if (timeProgress < sj_seekBar.getMax()){
                    timeProgress = timeProgress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(timeProgress);
                    tvTJSJ.setText("运行定时(min):" + timeProgress);
                    min = timeProgress;
                    Control("4");
                }
                break;
            case R.id.sj_reduce_ib:
                int op = sj_seekBar.getProgress();
                if (op > sj_seekBar.getMin()) {
                    op = op - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(op);
                    tvTJSJ.setText("运行定时(min):" + op);
                    min = op;
                    Control("4");
                }
                break;
            case R.id.ly_wd_close:
                // The closed panel only ever switches power on.
                kgSwitch = "1";
                Control("0");
                break;
            case R.id.ly_ds:
                // A device marked offline ignores the tap with no feedback; a null equipVo skips
                // this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")){
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    KLog.d("普通定时");
                    SlideNumBottomPopup numPopup = new SlideNumBottomPopup(this, 1, 61);
                    numPopup.setAdjustInputMethod(true);
                    numPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int begin, int end) {
                            KLog.d("选择" + begin + "====" + end);
                            // Turns the popup's two picks into minutes as begin*60 + end, so begin
                            // 1 and end 30 give 90.
                            min = begin * 60 + end;
                            Control("4");
                        }
                    });
                    numPopup.showPopupWindow();
                }
                break;
            case R.id.ly_menu:
                Intent intentM = new Intent(this, MenuActivity3.class);
                intentM.putExtra("deviceId", deviceId);
                intentM.putExtra("deviceName", deviceName);
                intentM.putExtra("productId", productId);
                intentM.putExtra("snapshot", snapshot);
                intentM.putExtra("kgStatus", kgStatus);
                // equipVo must be non-null here, since its panel id is read directly.
                intentM.putExtra("pid", equipVo.getPanelid());
                startActivity(intentM);
                break;
            case R.id.share_btn:
                // Reuses the intent variable declared in the settings case, which shares this
                // switch's scope.
                intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.yy_ib://语音
                showYyDia();
                break;
        }
    }


    /**
     * Builds one command string for the tag and posts it with the device id as "did". On code
     * 10000 it releases the drag guard that matches the tag; otherwise it shows the server message
     * in an error dialog. Network failures show a generic error and leave both guards as they
     * were.
     */
    private void Control(String tag) {
        String cmd = "";
        switch (tag) {
            case "0":
                // Built by concatenation, so power "1" gives {"power":1} and nowSetWd 185 gives
                // {"setTemp":185}. The value is inserted unquoted.
                cmd = "{\"power\":"+kgSwitch+"}";
                break;
            case "1":
                cmd = "{\"run\":"+run+"}";
                break;
            case "3":
                cmd = "{\"setTemp\":"+nowSetWd+"}";
                break;
            case "4":
                // Sends the same minutes under both keys, for example a_timing 90 and runTime 90.
                // The key order follows the HashMap.
                Map<String,Object> timeMap = new HashMap<>();
                timeMap.put("a_timing",min);
                timeMap.put("runTime",min);
                cmd = JsonUtil.getJsonString(timeMap);
                break;
        }
        // An unrecognised tag reaches here with an empty cmd and is still posted.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    if (tag.equals("3")){
                        canChange = true;
                    }else if (tag.equals("4")){
                        canChangeSj = true;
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

    private void httpDeviceDetail() {
        // Loads the full state from the detail endpoint while a progress dialog is shown. Unlike
        // the MQTT path, it reads from the response's "data" object and reads error with
        // getString.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        kgStatus = jsonObject.getString("power");
                        setTemperature = jsonObject.getString("setTemp");
                        run = jsonObject.getString("run");
                        temperature = jsonObject.getString("temp");
                        newTemperature = setTemperature;
                        try {
                            mn_time = jsonObject.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }
                        try {
                            mn_title = jsonObject.getString("mn_title");
                        } catch (Exception e) {
                        }
                        a_timing = jsonObject.getString("a_timing");
                        error = jsonObject.getString("error");
                        // The ranges are fixed on every load, temperature 60–200 and time 1–60,
                        // before setData places the thumbs within them.
                        discrete.setMin(60);
                        discrete.setMax(200);
                        tvBeginWd.setText("60");
                        tvEndWd.setText("200");
                        sj_seekBar.setMin(1);
                        sj_seekBar.setMax(60);
                        tvBeginSj.setText("1" + "  ");
                        tvEndSj.setText("60" + "  ");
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
        httpDeviceDetail();
        GoDevActivUtil.dryDevActivity = DeviceAirFryerActivity.this;
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty stored TitleName replaces the title and deviceName, then is reset to "" so
        // it is applied only once.
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            initArgs(intent);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
