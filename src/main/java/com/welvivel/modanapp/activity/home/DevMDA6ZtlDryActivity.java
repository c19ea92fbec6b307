/*
 * Shows one connected appliance's live state and sends control commands for it. State arrives two
 * ways: a device-detail HTTP request on each resume, and MQTT messages for "smt/<deviceId>/#"
 * delivered through EventBus. Both copy the reported values into string members and call setData,
 * which uses door and power to pick closeStatu or openStatu, then refreshes the error and timer
 * views. Taps, seek-bar drags and the timer popup change a member and call Control, which posts
 * one JSON command. canChange and canChangeSj stop incoming reports from moving a bar while a
 * drag's command is pending.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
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
import com.welvivel.modanapp.custom.source.TimeSource;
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
import talex.zsw.baselibrary.widget.RiseNumberTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Every listener set in initView is this activity, so all taps arrive in onClick and are
 * dispatched on the view id.
 */
public class DevMDA6ZtlDryActivity extends DevBaseActivity implements View.OnClickListener {

    /**
     * The fields below are filled by the binder in this package, so they stay package-private;
     * they are null before binding and after unbinding.
     */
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
    @Bind(R.id.ly_door_close)
    RelativeLayout ly_door_close;
    @Bind(R.id.tvWD)
    RiseNumberTextView tvWD;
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
     * Power value from the intent or the latest report; each report copies it into kgSwitch.
     */
    private String kgStatus;
    private String snapshot;
    private EquipmentVo equipVo;
    private String deviceName;
    private int productId;
    private String deviceId;

    /**
     * Power state the screen acts on, with "0" meaning off; it starts at "0". It is placed
     * unquoted into the power command, so it must hold a bare JSON value such as "1".
     */
    private String kgSwitch = "0";
    /**
     * Reported values, kept as strings. They start empty, so the equals checks in setData and
     * openStatu take their fallback branches until the first report arrives.
     */
    private String run = "";
    private String a_timing = "";
    private String temperature = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    private String door = "";
    GifDrawable gifDrawable;
    private String myTopic = "";
    private String token;
    /**
     * Drag lock for the temperature bar. It is false from the start of a drag until Control's
     * reply or error for command "3", and during that time setData and openStatu leave the bar,
     * its label and the displayed temperature alone.
     */
    private Boolean canChange = true;
    /**
     * Same lock for the time bar, released by the reply to command "4"; while it is false, setData
     * leaves the timer label and bar alone.
     */
    private Boolean canChangeSj = true;
    private String clientId;
    private String liveUrl;
    private String newTemperature = "";
    /**
     * True until the first temperature is shown. That value is written directly, so that later
     * animations can parse tvWD's text as their starting number.
     */
    private boolean isFirst = true;
    private Boolean hasReconnect;
    /**
     * Minutes sent by command "4"; set from reports, the time bar, its two buttons or the popup.
     */
    private int min;
    private String mn_time;
    private String mn_title;
    /**
     * Set temperature sent by command "3"; updated by the bar's rounded value and by the plus and
     * minus buttons.
     */
    private int nowSetWd;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // MQTT filter covering every subtopic of this device. getMqttMessage drops anything it
        // does not match, and onDestroy unsubscribes it.
        myTopic = "smt/" + deviceId + "/#";
        // Power from the intent is taken only when a snapshot came with it; otherwise kgSwitch
        // keeps its current value, which is "0" on a fresh screen.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be in place before binding, and binding must happen before any field is
        // used below.
        addConView(R.layout.activity_dev_mda6_ztl_dry);
        ButterKnife.bind(this);
        // Registers the two @Subscribe handlers; onDestroy does the matching unregister.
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

        // Both bars start disabled. Only openStatu enables them, so they stay inert until a report
        // says the door is "0" and the power is not "0".
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);
        try {
            // If the GIF cannot be loaded, the stack trace is printed and gifDrawable stays null.
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Requires equipVo to arrive in the intent under "equipmentVo". The share button shows
        // only when owner is exactly "1"; a blank or any other owner hides it.
        String owner = equipVo.getOwner();
        if (StringUtils.isBlank(owner)) {
            share_btn.setVisibility(View.GONE);
        } else {
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the held equipment with any EquipmentVo posted on the bus; the setting, menu and
     * timer handlers read it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        JSONObject status;
        try {
            // The payload is parsed as one JSON object in which power, setTemp, run, temp and
            // a_timing are required. A message missing one of them throws and skips setData, but
            // any fields already assigned before the missing key stay changed.
            status = new JSONObject(mqttMessage.toString());
            kgStatus = status.getString("power");
            setTemperature = status.getString("setTemp");
            run = status.getString("run");
            temperature = status.getString("temp");
            a_timing = status.getString("a_timing");
            // error and door are read with get and then turned into strings, so a number or a
            // string both work; for example, a number 1 becomes "1".
            error = String.valueOf(status.get("error"));
            door = String.valueOf(status.get("door"));
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // A missing or non-numeric runTime falls back to "1", which gives min 1.
            try {
                mn_time = status.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }

            // A missing mn_title leaves the previous title in place.
            try {
                mn_title = status.getString("mn_title");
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
        // The token is taken from the stored login JSON only when that JSON exists; otherwise
        // token stays null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo object = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = object.getToken();
        }
        clientId = (String) SPUtils.get(DevMDA6ZtlDryActivity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevMDA6ZtlDryActivity.this, "liveUrl", "");

        // The topic is subscribed here and again in onResume.
        MqttService.subscribe(myTopic);

        tvTJWD.setText("设定温度(℃):60");
        tvTJSJ.setText("运行时间(min):1");

        // Sets the bar's step to 5, which the plus and minus buttons also read through getNode.
        discrete.setNode(5);//每次加减的阶梯;

        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Rebuilds the value from its hundreds, tens and units and snaps the units to 0 or
                // 5. For 137 the digits are 1, 3 and 7, the 7 becomes 5, giving 135. 143 becomes
                // 145 and 128 rounds up to 130. For 198 the tens carry to 10, giving 100 + 100 + 0
                // = 200.
                int hun = 0;
                int ten = 0;
                int gew = 0;


                // The hundreds digit is 1 for values from 100 to 199 and 2 for exactly 200.
                if (value >= 100 && value < 200) {
                    hun = 1;
                } else if (value == 200) {
                    hun = 2;
                } else {
                    hun = 0;
                }
                if (value < 100) {
                    hun = 0;
                }
                ten = (value / 10) % 10;
                gew = value % 10;

                // 个位数取整到 0 或 5
                if (gew > 5) {
                    if (gew >= 8) {
                        ten = ten + 1;
                        gew = 0;
                    } else {
                        gew = 5;
                    }
                } else {
                    if (gew >= 3) {
                        gew = 5;
                    } else {
                        gew = 0;
                    }
                }

                // The rounded value is only shown and stored here; the command is sent when the
                // drag ends.
                int newValue = hun * 100 + ten * 10 + gew;

                tvTJWD.setText("设定温度(℃):" + newValue);
                newTemperature = newValue + "";
                nowSetWd = newValue;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // Blocks report-driven updates to this bar until Control("3") gets its reply or
                // error.
                canChange = false;

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Sends nowSetWd, the last rounded value from onProgressChanged.
                Control("3");
            }
        });
        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                KLog.d("选择value====" + value);
                // The time bar does no rounding; its raw value is the number of minutes sent on
                // release.
                min = value;
                tvTJSJ.setText("运行定时(min):" + min);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                Control("4");
            }
        });

        // Runs once with the empty defaults. With door still empty, setData takes its else branch
        // and shows ly_door_close and the off styling until a report arrives.
        setData();
    }


    private void setData() {
        // While a temperature drag is in progress, reports do not move the bar or change its
        // label.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }

        // Only door "0" lets the power value choose between the on and off styling. Any other door
        // value, including the empty default, forces closeStatu, hides the off panel and shows
        // ly_door_close with greyed power controls.
        if (door.equals("0")) {
            if (kgSwitch.equals("0")) {
                closeStatu();
            } else {
                openStatu();
            }

            imgKg.setBackgroundResource(R.mipmap.icon_qnq_kg_red);
            tvKg.setTextColor(getResources().getColor(R.color.infr_hot));
            ly_door_close.setVisibility(View.GONE);
            tvkgsts.setTextColor(getResources().getColor(R.color.infr_hot));
        } else {
            closeStatu();
            lyWdClose.setVisibility(View.GONE);

            imgKg.setBackgroundResource(R.mipmap.dry_pow_c);
            tvKg.setTextColor(getResources().getColor(R.color.hit_text_color));
            ly_door_close.setVisibility(View.VISIBLE);
            tvkgsts.setTextColor(getResources().getColor(R.color.hit_text_color));
        }

        // The panel takes half the screen height, minus the x70 dimension when an error line is
        // shown. For a 1920-pixel screen and an x70 of 140 pixels, that is 960 - 140 = 820.
        int screenHeight = MeasureUtil.getScreenSize(this).y / 2;
        int dp70 = getResources().getDimensionPixelSize(R.dimen.x70);
        // Errors "1" and "2" each show their own message; any other value hides the error line.
        if (error.equals("1")) {
            screenHeight -= dp70;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            screenHeight -= dp70;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams airFryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        air_fry_bg.setLayoutParams(airFryParams);

        //定时选择
        if (canChangeSj) {
            // A blank or "0" runTime clears the timer label. Otherwise the label and the time bar
            // follow mn_time, but only while canChangeSj is true.
            if (StringUtils.isBlank(mn_time)) {
                tvTJSJ.setText("");
            } else {
                if (mn_time.equals("0")) {
                    tvTJSJ.setText("");
                } else {
                    int aTiming = Integer.valueOf(mn_time);
                    int ssValue = aTiming / 60;
                    int value = Integer.valueOf(mn_time);
                    tvTJSJ.setText("运行定时(min):" + mn_time);
                    sj_seekBar.setProgress(value);
                }
            }

        }
    }


    /**
     * Gives every control its off look: buttons and bars disabled and grey, the run status hidden,
     * the power status text set to 关, and the off panel lyWdClose shown in place of lyWdOpen. It
     * does not touch tvWD or the GIF.
     */
    public void closeStatu() {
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
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6ztl_c_bg));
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
    }

    /**
     * Gives the controls their on look, then shows the run state, the current temperature, the
     * title and the remaining time. When a value sits at its bar's end, the plus or minus icon
     * switches to the grey one, but the button stays enabled.
     */
    public void openStatu() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        // A setTemperature equal to the bar's maximum greys the plus icon, and one equal to the
        // minimum greys the minus icon; any value in between leaves both active.
        if (!StringUtils.isBlank(setTemperature)) {
            int wd = Integer.valueOf(setTemperature);
            if (wd == discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else {
                if (wd == discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
        }

        sj_add_ib.setEnabled(true);
        sj_reduce_ib.setEnabled(true);
        sj_add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        sj_reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        if (!StringUtils.isBlank(mn_time)) {
            int sj = Integer.valueOf(mn_time);
            if (sj == sj_seekBar.getMax()) {
                sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else {
                if (sj == sj_seekBar.getMin()) {
                    sj_reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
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
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6ztl_o_bg));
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

        // With run "0", the title and remaining time are cleared, the GIF stops, and the lower of
        // the mapped reading and the set temperature is shown. With run "1", the GIF restarts and
        // the mapped reading is shown as it is.
        if (run.equals("0")) {
            mn_title = "";
            a_timing = "";
            tvrunsts.setText("关");
            gifDrawable.stop();
            daf_runing_img.setVisibility(View.INVISIBLE);

            // Skipped while a temperature drag holds canChange false.
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    int baocun = 0;//被用来保存的
                    int a = getEndVal(Integer.valueOf(temperature));
                    int b = Integer.valueOf(setTemperature);
                    // For example, a mapped reading of 120 with setTemperature 100 shows 100.
                    if (a > b) {
                        baocun = b;
                    } else {
                        baocun = a;
                    }
                    // The first reading is written directly. Later readings animate from the
                    // number already shown: downward here, upward in the run "1" branch.
                    if (isFirst) {
                        tvWD.setText(String.valueOf(baocun));
                        isFirst = false;
                    } else {
                        downTempatuAnim(baocun);
                    }
                }

            }


        } else if (run.equals("1")) {
            tvrunsts.setText("开");
            gifDrawable.reset();
            daf_runing_img.setVisibility(View.VISIBLE);
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    int baocun = 0;//被用来保存的
                    baocun = getEndVal(Integer.valueOf(temperature));

                    if (isFirst) {
                        tvWD.setText(String.valueOf(baocun));
                        isFirst = false;
                    } else {
                        upTempatuAnim(baocun);
                    }
                }
            }
        }

        // mn_title and a_timing may have been cleared above, in which case the title is hidden and
        // the remaining-time label is emptied.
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
            // For an a_timing of "12", the label reads 剩余12分钟.
            rema_time.setText("剩余" + a_timing + "分钟");
        }

    }

    /**
     * Maps a raw reading onto the displayed scale using two parallel tables from TimeSource. A
     * reading below the first entry of tempaMDA6ZtlInt is returned unchanged. A reading at or
     * above the last entry returns the last paired value, with no cap. Otherwise the entry just
     * before the first one greater than start gives an offset, paired value minus entry, which is
     * added to start and then capped at setTemperature.
     */
    public int getEndVal(int start) {
        int[] tempaMDA6ZtlInt = TimeSource.getInstance().tempaMDA6ZtlInt;
        int[] tempaMDA6ZtlSetInt = TimeSource.getInstance().tempaMDA6ZtlSetInt;
        int beginWD = 0;
        int endWd = 0;
        int index = 0;
        int setWd = tempaMDA6ZtlInt.length;
        if (start < tempaMDA6ZtlInt[0]) {
            return start;
        }
        if (start >= tempaMDA6ZtlInt[setWd - 1]) {
            return tempaMDA6ZtlSetInt[setWd - 1];
        }
        for (int i = 0; i < setWd; i++) {
            if (start < tempaMDA6ZtlInt[i]) {
                index = i - 1;
                break;
            }
        }
        beginWD = tempaMDA6ZtlInt[index];
        endWd = tempaMDA6ZtlSetInt[index];
        // For example, if that entry were 100 paired with 105, a reading of 110 would become 115,
        // and then 110 if setTemperature were 110.
        int cz = endWd - beginWD;
        int result = start + cz;
        // This path needs setTemperature to hold a number.
        int maxInt = Integer.valueOf(setTemperature);
        if (result > maxInt) {
            result = maxInt;
        }
        return result;

    }

    /**
     * 设置温度数值动画（下降）
     */
    public void downTempatuAnim(int wendu) {
        // Parses the shown text as the starting value, so tvWD must already hold an integer. The
        // duration is 900 units per degree, so going from 120 down to 100 runs for 18000.
        int wenduNew = Integer.valueOf(tvWD.getText().toString());
        int cur = wendu;
        int rangInt = Math.abs(wenduNew - cur);
        int duration = rangInt * 15 * 60;
        tvWD.setInteger(wenduNew, cur);
        tvWD.setDuration(duration);
        tvWD.start();
    }

    /**
     * 设置温度数值动画（上升）
     */
    public void upTempatuAnim(int wendu) {
        String tvWDStr = tvWD.getText().toString();
        int wendu_new = Integer.valueOf(tvWDStr);
        int cur = wendu;
        int rangInt = Math.abs(wendu_new - cur);
        // Skips the animation when both the target and the shown value are 200. Otherwise, for
        // example, 150 shown with a target of 170 runs for 20 × 900 = 18000.
        if (!(wendu == 200 && tvWDStr.equals("200"))) {
            int duration = rangInt * 15 * 60;
            tvWD.setInteger(wendu_new, cur);
            tvWD.setDuration(duration);
            tvWD.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops topic and bus delivery before the base class tears down, so no message reaches the
        // handlers once the views are gone.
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
                // Forwards the equipment under the key "equipVo", whereas this screen reads
                // "equipmentVo" from its own intent.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;

            case R.id.ly_menu:
                Intent mIntent = new Intent();
                mIntent.setClass(this, MenuActivity3.class);
                mIntent.putExtra("deviceId", deviceId);
                mIntent.putExtra("deviceName", deviceName);
                mIntent.putExtra("productId", productId);
                mIntent.putExtra("snapshot", snapshot);
                mIntent.putExtra("kgStatus", kgStatus);
                // Needs equipVo to be non-null in order to pass its panel id.
                mIntent.putExtra("pid", equipVo.getPanelid());
                this.startActivity(mIntent);
                break;
            case R.id.add_ib:
                // Adds one step of 5 to the bar's progress and sends the result without moving the
                // bar, so 150 becomes 155. At the maximum, nothing is sent.
                int progress = discrete.getProgress();
                int node = discrete.getNode();
                if (progress < discrete.getMax()) {
                    progress += node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
                break;

            case R.id.reduce_ib:
                // Subtracts one step and sends the result; at the minimum, nothing is sent.
                int progress1 = discrete.getProgress();
                int node1 = discrete.getNode();
                if (progress1 > discrete.getMin()) {
                    progress1 -= node1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + progress1);
                    nowSetWd = progress1;
                    Control("3");
                }
                break;
            case R.id.sj_add_ib:
                // The time buttons step by 1 and move the bar themselves; for example, 10 becomes
                // 11 minutes and is sent as min.
                int progress2 = sj_seekBar.getProgress();
                if (progress2 < sj_seekBar.getMax()) {
                    progress2 += 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(progress2);
                    tvTJSJ.setText("运行定时(min):" + progress2);
                    min = progress2;
                    Control("4");
                }
                break;

            case R.id.sj_reduce_ib:
                int progress3 = sj_seekBar.getProgress();
                if (progress3 > sj_seekBar.getMin()) {
                    progress3 -= 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(progress3);
                    tvTJSJ.setText("运行定时(min):" + progress3);
                    min = progress3;
                    Control("4");
                }
                break;
            case R.id.ly_ds:
                // An offline device ignores the tap silently, and kgSwitch "0" shows a toast
                // instead; when equipVo is null, the online check is skipped.
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                KLog.d("普通定时");
                //普通定时
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DevMDA6ZtlDryActivity.this, 1, 61);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        // Combines the two picks into minutes: picks of 1 and 5 give 65, which is
                        // then sent as command "4".
                        min = selectedFirstIndex * 60 + selectedSecondIndex;

                        Control("4");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;

            case R.id.ly_kg:
            case R.id.ly_wd_close:
                // With door "1", both the power row and the off panel ignore taps.
                if (door.equals("1")) {
                    return;
                }
                //关机状态
                if (v.getId() == R.id.ly_wd_close) {
                    // A tap on the off panel always asks for power on, while the power row
                    // toggles. kgSwitch changes before any reply, and the next report overwrites
                    // it with the device's own value.
                    kgSwitch = "1";
                    Control("0");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");

                break;
            case R.id.yy_ib:
                showYyDia();
                break;
            case R.id.ly_run:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Flips run locally and sends it; any value other than "1", including empty,
                // becomes "1".
                if ("1".equals(run)) {
                    run = "0";
                } else {
                    run = "1";
                }
                Control("1");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the cmd text for one command type and posts it together with the device id. "0" sends
     * power, "1" sends run, "3" sends setTemp from nowSetWd, and "4" sends min; any other type
     * sends an empty cmd. String members go in unquoted, so kgSwitch "1" yields {"power":1}.
     */
    private void Control(String status) {
        String cmdStr = "";
        Map map = new HashMap();
        switch (status) {
            case "0":
                cmdStr = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmdStr = "{\"run\":" + run + "}";
                break;
            case "3":
                cmdStr = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                // Both keys carry the same minutes value; JsonUtil turns the map into the JSON
                // text.
                map.put("a_timing", min);
                map.put("runTime", min);
                cmdStr = JsonUtil.getJsonString(map);
                break;
        }

        // The body holds only did and cmd. A failure shows either the server's msg or a network
        // message in an error dialog.
        Map<String, Object> formbody = new HashMap<String, Object>();
        formbody.put("did", deviceId);
        formbody.put("cmd", cmdStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, formbody, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code; the drag locks are released whatever the outcome.
                if (object.getCode() == 10000) {
                    closeDialog();
                    if (status.equals("3")) {
                        canChange = true;
                    } else if (status.equals("4")) {
                        canChangeSj = true;
                    }
                } else {
                    if (status.equals("3")) {
                        canChange = true;
                    } else if (status.equals("4")) {
                        canChangeSj = true;
                    }
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                if (status.equals("3")) {
                    canChange = true;
                } else if (status.equals("4")) {
                    canChangeSj = true;
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * Fetches the full device state and shows a progress dialog until it returns. On code 10000,
     * it copies data's fields into the members, fixes the bar ranges and end labels, and calls
     * setData. Any other code, or a network error, shows an error dialog; a JSON error only prints
     * its trace.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> formbody = new HashMap<String, Object>();
        formbody.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, formbody, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        JSONObject data = resultJson.getJSONObject("data");
                        // Unlike the MQTT path, error and door are read with getString here.
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        run = data.getString("run");
                        temperature = data.getString("temp");
                        newTemperature = setTemperature;
                        try {
                            mn_time = data.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }

                        try {
                            mn_title = data.getString("mn_title");
                        } catch (Exception e) {
                        }
                        a_timing = data.getString("a_timing");
                        error = data.getString("error");
                        door = data.getString("door");


                        // The ranges are set before setData, so that openStatu's max and min
                        // checks compare against 200 and 80 for temperature and 30 and 1 for time.
                        discrete.setMin(80);
                        discrete.setMax(200);
                        tvBeginWd.setText("80");
                        tvEndWd.setText("200");
                        sj_seekBar.setMin(1);
                        sj_seekBar.setMax(30);
                        tvBeginSj.setText("1  ");
                        tvEndSj.setText("30  ");
                        kgSwitch = kgStatus;

                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the state on every return to the screen, not only on creation.
        httpDeviceDetail();
        // Publishes this instance in GoDevActivUtil's static dryDevActivity field.
        GoDevActivUtil.dryDevActivity = this;
        //注册mqtt消息接收者
        MqttService.subscribe(myTopic);

        // A non-empty TitleName is applied once and then cleared, so later resumes keep the title
        // already shown.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(DevMDA6ZtlDryActivity.this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the new intent's device and re-runs initData, which subscribes the new topic;
        // exceptions are printed and the screen keeps running.
        try {
            setIntent(intent);
            initArgs(this.getIntent());
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
