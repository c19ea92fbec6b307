/*
 * Displays the live state of one device and sends control commands to it. State arrives two ways:
 * a detail request on every onResume, and MQTT messages on the topic built in initArgs, delivered
 * through EventBus to getMqttMessage. Both copy the reported fields into the string fields and
 * call setData, which picks openStatu or closeStatu and redraws the temperature, timer and error
 * views. Taps in onClick and the two seek bar listeners change local state and call Control, which
 * posts a JSON cmd for the device id. The canChange and canChangeSj flags stop incoming reports
 * from moving a bar while the user is adjusting it.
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
 * @menu 空气炸锅MDA6
 */
public class DevMDA6DryActivity extends DevBaseActivity implements View.OnClickListener {

    /**
     * Each bound field is assigned directly by DevMDA6DryActivity$$ViewBinder, so none may be
     * private. Each declared type must match the view in activity_dev_mda6_dry, or binding throws.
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
    RelativeLayout ly_door_close;//门未关报警
    /**
     * The text of tvWD must always be an integer string, because downTempatuAnim and upTempatuAnim
     * parse it with Integer.valueOf before animating.
     */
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
    /**
     * The temperature bar gets its range (80 to 200) in httpDeviceDetail and its step of 5 in
     * initData; add_ib and reduce_ib step from its current progress.
     */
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
    /**
     * The run-time bar gets its range of 1 to 30 in httpDeviceDetail; sj_add_ib and sj_reduce_ib
     * move it by one minute at a time.
     */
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
    /**
     * The height of air_fry_bg is recomputed on each setData, depending on whether the error
     * banner is shown.
     */
    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;

    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;

    /**
     * These fields hold the raw strings from the latest report and are compared with "0" and "1".
     * Blank defaults mean nothing has been reported yet. Before the first report door is blank,
     * which is not "0", so setData takes the door branch and shows the alert.
     */
    private String kgSwitch = "0";//开关状态
    private String run = "";//运行状态
    private String a_timing = "";//剩余时间
    private String temperature = "";//当前温度
    private String error = "";//错误信息
    private String reqTiming = "";//运行定时
    private String setTemperature = "";//实际设置温度
    private String door = "";//门

    /**
     * Holds the MQTT filter smt/<deviceId>/#, built in initArgs. initData and onResume subscribe
     * to it, onDestroy unsubscribes it, and getMqttMessage uses it to drop messages for other
     * devices.
     */
    private String myTopic = "";

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private EquipmentVo equipVo;

    private String token;//token
    private String clientId;
    private String liveUrl;

    /**
     * False from the first touch on the temperature bar until Control("3") gets code 10000. While
     * it is false, setData leaves the bar alone and openStatu skips the temperature display, so
     * reports cannot fight a drag. A failed request leaves it false.
     */
    private Boolean canChange = true;
    /**
     * Plays the same role as canChange for the run-time bar, and is released only by a successful
     * Control("4").
     */
    private Boolean canChangeSj = true;
    private String newTemperature = "";
    /**
     * The first temperature is written into tvWD directly; each later one is animated from the
     * number already shown.
     */
    private boolean isFirst = true;

    GifDrawable gifDrawable;
    private Boolean hasReconnect;
    private String mn_title;
    private String mn_time;

    /**
     * The temperature sent by Control("3"). It is set by the rounding in the bar listener or by
     * the add and reduce buttons.
     */
    private int nowSetWd;
    /**
     * The run time in minutes sent by Control("4"). It is written by the time bar, its buttons,
     * the timer popup and the runTime of each report.
     */
    private int min;

    /**
     * Reads the launch extras; onNewIntent calls it again with each new intent. kgSwitch takes
     * kgStatus only when a non-blank snapshot was passed; otherwise it keeps its current value,
     * which is "0" on a fresh page.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Inflates the layout, binds the views and registers with EventBus. The registration is what
     * lets getEquipment and getMqttMessage receive events, and onDestroy must undo it. Both bars
     * start disabled; only openStatu enables them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_mda6_dry);//嵌套
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        //初始化音效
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
        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The share button is shown only when the owner is "1". equipVo is read here without a
        // null check, so the equipmentVo extra must be present.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the cached EquipmentVo with any one posted on EventBus, on the main thread. The
     * settings and menu intents and the online check for ly_ds read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * Parses each matching payload as JSON and redraws through setData. If power, setTemp, run,
     * temp, a_timing, error or door is missing, a JSONException ends the update: fields read
     * before the missing key keep their new values, but setData is not called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try {
            JSONObject object = new JSONObject(mqttMessage.toString());
            kgStatus = object.getString("power");
            setTemperature = object.getString("setTemp");
            run = object.getString("run");
            temperature = object.getString("temp");
            a_timing = object.getString("a_timing");
            error = String.valueOf(object.get("error"));
            door = String.valueOf(object.get("door"));

            // The device's reported power overrides any local toggle made in onClick.
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // If runTime is missing or not an integer (for example "abc", which throws
            // NumberFormatException), the run time falls back to 1 minute.
            try {
                mn_time = object.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }
            // A missing mn_title keeps the previous title instead of clearing it.
            try {
                mn_title = object.getString("mn_title");
            } catch (Exception e) {

            }
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads the token and other values from preferences and subscribes to the topic. It then sets
     * default labels of 60 and 1, attaches both bar listeners, and draws once from the current
     * state. onNewIntent runs it again, which re-attaches the listeners.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            token = JsonUtil.getObject(loginData, LoginResponeVo.class).getToken();
        }

        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度(℃):" + 60);
        tvTJSJ.setText("运行时间(min):" + 1);
        // A node of 5 is also the step that add_ib and reduce_ib add to or take from the progress.
        discrete.setNode(5);
        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Finds the hundreds part: 0 below 100, 1 for 100 to 199, and 2 only at exactly
                // 200.
                int change = 0;
                if (value >= 100 && value < 200) {
                    change = 1;
                } else if (value == 200) {
                    change = 2;
                }

                if (value < 100) {
                    change = 0;
                }


                // Snaps to a multiple of 5 using the tens and units digits. A units digit of 0 to
                // 2 becomes 0, 3 to 7 becomes 5, and 8 or 9 rounds up to the next ten. For
                // example, 187 gives 185, 128 gives 130, 103 gives 105 and 82 gives 80.
                int value_ge = value / 10 % 10;
                int value_shi = value % 10;
                if (value_shi > 5) {
                    if (value_shi >= 8) {
                        value_ge = value_ge + 1;
                        value_shi = 0;
                    } else {
                        value_shi = 5;
                    }
                } else {
                    if (value_shi >= 3) {
                        value_shi = 5;
                    } else {
                        value_shi = 0;
                    }
                }

                // Recombining still works when the tens digit carries to 10: for 199 it gives 100
                // + 100 + 0 = 200.
                value = change * 100 + value_ge * 10 + value_shi;

                tvTJWD.setText("设定温度(℃):" + value);

                newTemperature = value + "";
                nowSetWd = value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Sends the rounded nowSetWd once the drag ends; canChange becomes true again only
                // after the server accepts it.
                Control("3");

            }
        });

        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Nothing is rounded here; the raw progress is taken as minutes.
                KLog.d("选择value====" + value);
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

        setData();

    }


    /**
     * Redraws every panel from the state fields. It runs after each detail response and each MQTT
     * message, and at the end of initData.
     */
    private void setData() {
        // A blank setTemperature (nothing reported yet) leaves the bar as it is.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }

        // When door is "0", the power state chooses the look. Any other value forces the closed
        // look, hides lyWdClose and shows the door alert.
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

        //获取屏幕信息
        int screenHeight = MeasureUtil.getScreenSize(this).y / 2;
        int errorHeight = getResources().getDimensionPixelSize(R.dimen.x70);

        if (error.equals("1")) {
            screenHeight = screenHeight - errorHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            screenHeight = screenHeight - errorHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);

        air_fry_bg.setLayoutParams(layoutParams);

        // The run-time bar and label update only while the user is not adjusting them; a blank or
        // "0" runTime clears the label.
        if (canChangeSj) {
            if (!StringUtils.isBlank(mn_time) && !mn_time.equals("0")) {
                int hour = Integer.valueOf(mn_time) / 60;
                int time = Integer.valueOf(mn_time);
                tvTJSJ.setText("运行定时(min):" + mn_time);
                sj_seekBar.setProgress(time);
            } else {
                tvTJSJ.setText("");
            }
        }
    }

    /**
     * 设置关闭状态
     */
    public void closeStatu() {

        // Disables and greys all four step buttons and both bars, and shows the closed layer
        // lyWdClose in place of the temperature panel lyWdOpen.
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
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6_clo_bg));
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
     * 设置开启状态
     */
    public void openStatu() {

        //设定温度
        add_ib.setEnabled(true);
        // Enables the four step buttons, but greys an end icon when the reported value sits on
        // that bar's limit; for example, setTemp 200 with max 200 greys add_ib. The buttons stay
        // enabled, and onClick itself refuses to step past the ends.
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        if (!StringUtils.isBlank(setTemperature)) {

            int wd = Integer.valueOf(setTemperature);

            if (wd == discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (wd == discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }

        sj_add_ib.setEnabled(true);
        sj_reduce_ib.setEnabled(true);
        sj_add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        sj_reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        // Applies the same end-icon rule to the run-time bar, using the reported runTime.
        if (!StringUtils.isBlank(mn_time)) {
            int wd = Integer.valueOf(mn_time);

            if (wd == sj_seekBar.getMax()) {
                sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (wd == sj_seekBar.getMin()) {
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
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6_ope_bg));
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

        // When run is "0", the title and remaining time are cleared, the gif stops and the
        // adjusted temperature animates downward. When run is "1", the gif restarts and the
        // temperature animates upward. Any other value of run leaves these views unchanged.
        if (run.equals("0")) {
            mn_title = "";
            a_timing = "";
            tvrunsts.setText("关");
            gifDrawable.stop();
            daf_runing_img.setVisibility(View.INVISIBLE);

            if (canChange && !StringUtils.isBlank(temperature)) {
                int endVal = getEndVal(Integer.valueOf(temperature));
                if (isFirst) {
                    tvWD.setText(String.valueOf(endVal));
                    isFirst = false;
                } else {
                    downTempatuAnim(endVal);
                }
            }
        } else if (run.equals("1")) {
            tvrunsts.setText("开");
            gifDrawable.reset();
            daf_runing_img.setVisibility(View.VISIBLE);

            if (canChange && !StringUtils.isBlank(temperature)) {
                int startVal = Integer.valueOf(temperature);
                int endVal = getEndVal(startVal);
                if (isFirst) {
                    tvWD.setText(String.valueOf(endVal));
                    isFirst = false;
                } else {
                    upTempatuAnim(startVal, endVal);
                }

            }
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
            rema_time.setText("剩余" + a_timing + "分钟");
        }

    }

    /**
     * Maps a raw reading to the displayed value with the two parallel TimeSource tables. A reading
     * below the first tempaMDA6ZtlInt entry is shown unchanged, and one at or above the last shows
     * the last tempaMDA6ZtlSetInt entry. Otherwise the first greater entry, at index i, gives the
     * offset tempaMDA6ZtlSetInt[i-1] minus tempaMDA6ZtlInt[i-1]. For instance, 100 and 150 at
     * index i-1 turn a reading of 120 into 170. That middle result is capped at setTemperature.
     */
    public int getEndVal(int temp) {
        int[] tempaMDA6ZtlInt = TimeSource.getInstance().tempaMDA6ZtlInt;
        int[] tempaMDA6ZtlSetInt = TimeSource.getInstance().tempaMDA6ZtlSetInt;
        int length = tempaMDA6ZtlInt.length;
        int num = 0;
        if (temp < tempaMDA6ZtlInt[0]) {
            num = temp;
            return num;
        }

        //如果温度超过max,则显示设置的
        if (temp >= tempaMDA6ZtlInt[length - 1]) {

            num = tempaMDA6ZtlSetInt[length - 1];

            return num;
        }

        //否则,计算
        for (int i = 0; i < length; i++) {
            // Index i is at least 1 whenever this matches, because readings below the first entry
            // already returned.
            if (temp < tempaMDA6ZtlInt[i]) {
                num = temp + (tempaMDA6ZtlSetInt[i - 1] - tempaMDA6ZtlInt[i - 1]);
                break;
            }
        }

        // setTemperature must parse as an integer here; the two early returns above skip the cap.
        int wd = Integer.valueOf(setTemperature);

        if (num > wd) {
            return wd;
        } else {
            return num;
        }

    }

    /**
     * 温度下降动画
     *
     * @param endVal 目标温度
     */
    public void downTempatuAnim(int endVal) {

        // Counts tvWD from the number it shows down to endVal, taking 900 per degree of
        // difference; 180 to 175 takes 4500.
        int startVal = Integer.valueOf(tvWD.getText().toString());

        int offsetVal = (Math.abs(startVal - endVal)) * 900;

        tvWD.setInteger(startVal, endVal);//从当前显示的温度跳到目标温度
        tvWD.setDuration(offsetVal);//设置持续的时间
        tvWD.start();//开始跳动

    }


    /**
     * @param startVal 当前传过来的温度
     * @param endVal   实际显示升的温度
     */
    public void upTempatuAnim(int startVal, int endVal) {

        // Starts from the higher of the shown number and the raw reading, so the display never
        // drops before rising. Shown 150, reading 140, end 160 animates 150 to 160 over 9000.
        // Shown 120, reading 140, end 160 animates 140 to 160 over 18000.
        String tmpStr = tvWD.getText().toString();

        int intStr = Integer.valueOf(tmpStr);//当前温度

        //如果启动时的温度是200,而且温度升不了,就不跳动
        if (endVal == 200 && tmpStr.equals("200")) {
            return;
        }
        int offsetTime = 0;
        if (intStr > startVal) {
            offsetTime = (Math.abs(intStr - endVal)) * 900;
            tvWD.setInteger(intStr, endVal);//从当前显示的温度跳到目标温度
        } else {
            offsetTime = (Math.abs(startVal - endVal)) * 900;
            tvWD.setInteger(startVal, endVal);//从传来的温度跳到目标温度
        }

        tvWD.setDuration(offsetTime);//设置持续的时间
        tvWD.start();

    }

    /**
     * Undoes the topic subscription and the EventBus registration from initView; without
     * unregister, EventBus would keep delivering events to this finished activity.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.yy_ib:
                showYyDia();
                break;
            // Steps from the bar's progress by its node, so a progress of 180 sends 185. Only the
            // label and nowSetWd change here; the bar moves when the device reports the new
            // setTemp. Nothing is sent at the max.
            case R.id.add_ib://增加
                int progress = discrete.getProgress();
                int node = discrete.getNode();
                if (progress < discrete.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    nowSetWd = progress + node;
                    tvTJWD.setText("设定温度(℃):" + nowSetWd);
                    Control("3");
                }
                break;
            case R.id.reduce_ib://减少
                int progress1 = discrete.getProgress();
                int node1 = discrete.getNode();
                if (progress1 > discrete.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    nowSetWd = progress1 - node1;
                    tvTJWD.setText("设定温度(℃):" + nowSetWd);
                    Control("3");
                }
                break;

            // Moves the time bar by one minute at once and sends the new value. It does nothing at
            // the bar's max or min.
            case R.id.sj_add_ib://增加
                int sj_progress = sj_seekBar.getProgress();
                if (sj_progress < sj_seekBar.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);

                    sj_progress++;
                    sj_seekBar.setProgress(sj_progress);
                    tvTJSJ.setText("运行定时(min):" + sj_progress);
                    min = sj_progress;
                    Control("4");
                }
                break;
            case R.id.sj_reduce_ib://减少
                int sj_progress1 = sj_seekBar.getProgress();
                if (sj_progress1 > sj_seekBar.getMin()) {

                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_progress1--;
                    sj_seekBar.setProgress(sj_progress1);
                    tvTJSJ.setText("运行定时(min):" + sj_progress1);
                    min = sj_progress1;
                    Control("4");
                }
                break;
            // Ignored while door is "1". Otherwise it flips kgSwitch locally and sends it; the
            // next report then replaces kgSwitch with the device's power value.
            case R.id.ly_kg://电源开关
                if (door.equals("1")) {
                    return;
                }
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.imgBack:
                finish();
                break;
            // Tapping the closed layer only ever turns the device on, never off.
            case R.id.ly_wd_close:
                if (door.equals("1")) {
                    return;
                }
                kgSwitch = "1";
                Control("0");
                break;
            case R.id.imgSetting:

                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId", deviceId);
                settingIntent.putExtra("deviceName", deviceName);
                settingIntent.putExtra("productId", productId);
                settingIntent.putExtra("equipVo", equipVo);
                startActivity(settingIntent);
                break;

            // equipVo must be non-null here, because its panel id is passed on.
            case R.id.ly_menu:
                Intent menuIntent = new Intent(DevMDA6DryActivity.this, MenuActivity3.class);
                menuIntent.putExtra("deviceId", deviceId);
                menuIntent.putExtra("deviceName", deviceName);
                menuIntent.putExtra("productId", productId);
                menuIntent.putExtra("snapshot", snapshot);
                menuIntent.putExtra("kgStatus", kgStatus);
                menuIntent.putExtra("pid", equipVo.getPanelid());
                startActivity(menuIntent);
                break;
            // An offline device (isonline "0") or one that is switched off ignores the tap. The
            // popup's two picks are combined as first times 60 plus second; for example, 1 and 15
            // give 75 minutes.
            case R.id.ly_ds:

                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                KLog.d("普通定时");

                SlideNumBottomPopup slideUtil = new SlideNumBottomPopup(this, 1, 61);

                slideUtil.setAdjustInputMethod(true);
                slideUtil.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        //此处是运行定时
                        min = selectedFirstIndex * 60 + selectedSecondIndex;
                        Control("4");
                    }
                });

                slideUtil.showPopupWindow();

                break;
            // Toggles run locally: "1" becomes "0", and anything else, including blank, becomes
            // "1".
            case R.id.ly_run:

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
        }
    }


    /**
     * Builds the command for flag "0" (power), "1" (run), "3" (setTemp) or "4" (a_timing and
     * runTime, both set to min); any other flag posts an empty cmd. Values go in unquoted, so
     * nowSetWd 185 gives {"setTemp":185}. Only code 10000 releases canChange for "3" or
     * canChangeSj for "4". Any other code, or a network error, shows an error dialog and leaves
     * the flag false.
     */
    private void Control(final String flag) {

        String cmd = "";
        Map<String, Object> params = new HashMap<>();
        switch (flag) {
            case "0":
                cmd = "{" + "\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmd = "{" + "\"run\":" + run + "}";
                break;
            case "3":
                cmd = "{" + "\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                params.put("a_timing", min);
                params.put("runTime", min);
                cmd = JsonUtil.getJsonString(params);
                break;

        }

        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChange = true;
                    } else if (flag.equals("4")) {
                        canChangeSj = true;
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

    /**
     * 获取设备详细信息
     */
    private void httpDeviceDetail() {
        // Shows a progress dialog and fetches the device detail. On code 10000 it copies the data
        // fields the way getMqttMessage does, fixes both bar ranges and their end labels, and
        // redraws; any other code or a network error shows an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The same missing-key rule applies here: a JSONException after
                        // closeDialog is only logged, and setData is not called.
                        JSONObject object = new JSONObject(body).getJSONObject("data");
                        kgStatus = object.getString("power");
                        setTemperature = object.getString("setTemp");
                        run = object.getString("run");
                        temperature = object.getString("temp");
                        newTemperature = setTemperature;
                        try {
                            mn_time = object.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }
                        try {
                            mn_title = object.getString("mn_title");
                        } catch (Exception e) {

                        }
                        a_timing = object.getString("a_timing");
                        error = object.getString("error");
                        door = object.getString("door");
                        // The bar ranges are set only here, so until the first successful detail
                        // response both bars keep whatever range they had.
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
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Refreshes from the server each time the page returns, registers itself as
     * GoDevActivUtil.dryDevActivity and subscribes again. It applies a pending TitleName and
     * clears it, so that title is used only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();
        GoDevActivUtil.dryDevActivity = this;
        MqttService.subscribe(myTopic);

        String titleName = (String) SPUtils.get(DevMDA6DryActivity.this, "TitleName", "");

        if (!"".equals(titleName)) {
            SPUtils.put(DevMDA6DryActivity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    /**
     * Reuses this instance for a new launch intent by re-reading the extras and rerunning
     * initData; any exception is only logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            setIntent(intent);
            initArgs(getIntent());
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
