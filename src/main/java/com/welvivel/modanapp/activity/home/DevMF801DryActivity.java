/*
 * Shows and controls one device through MQTT push messages and an HTTP API. State comes from a
 * detail request on every resume and from MQTT messages under the device's topic, delivered
 * through EventBus. Both sources write the same string fields and then call setData, which picks
 * closed or open styling and fills in the labels. Taps, two seek bars and a time picker change
 * kgSwitch, run, nowSetWd or min and call Control, which posts a one-key command. The screen is
 * redrawn from later reports, not from the command. canChange and canChangeSj stop reports from
 * moving a seek bar while the user drags it.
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
 * Dia:脱水/烘干
 */
public class DevMF801DryActivity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    private String clientId;
    @Bind(R.id.daf_runing_img)
    GifImageView daf_runing_img;
    private String deviceId;
    private String deviceName;
    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    private EquipmentVo equipVo;
    @Bind(R.id.food_cook)
    TextView food_cook;
    GifDrawable gifDrawable;
    private Boolean hasReconnect;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.img_run)
    ImageView img_run;
    private String kgStatus;
    private String liveUrl;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.lr_sj_seekBar)
    LinearLayout lr_sj_seekBar;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_door_close)
    RelativeLayout ly_door_close;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.ly_menu)
    LinearLayout ly_menu;
    @Bind(R.id.ly_run)
    LinearLayout ly_run;
    /**
     * Minutes for the next run-time command. Reports (runTime), the bar, the ± buttons and the
     * picker all set it, and Control("4") sends it. The reduce_ib branch in onClick declares a
     * local min that hides this field.
     */
    private int min;
    private String mn_time;
    private String mn_title;
    /**
     * Temperature sent by Control("3"). Only the seek-bar rounding and the ± buttons set it;
     * device reports never do.
     */
    private int nowSetWd;
    private int productId;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.rema_time)
    TextView rema_time;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.sj_add_ib)
    ImageButton sj_add_ib;
    @Bind(R.id.sj_reduce_ib)
    ImageButton sj_reduce_ib;
    @Bind(R.id.sj_seekBar)
    DiscreteSeekBar sj_seekBar;
    private String snapshot;
    private String token;
    @Bind(R.id.tvBeginSj)
    TextView tvBeginSj;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndSj)
    TextView tvEndSj;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.tvTJSJ)
    TextView tvTJSJ;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvWD)
    RiseNumberTextView tvWD;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.tvrun)
    TextView tvrun;
    @Bind(R.id.tvrunsts)
    TextView tvrunsts;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;
    /**
     * setData, ly_run and ly_ds all treat "0" as off. A tap toggles this value before the power
     * command is sent, and every report or detail reply overwrites it with the device's power
     * value.
     */
    private String kgSwitch = "0";
    private String run = "";
    private String a_timing = "";
    private String temperature = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    private String door = "";
    /**
     * MQTT filter of the form smt/<deviceId>/#. The trailing # matches every subtopic under the
     * device id.
     */
    private String myTopic = "";
    /**
     * Set to false when a temperature drag starts, and back to true only on a Control("3") reply
     * with code 10000. While it is false, setData leaves the temperature bar and label alone and
     * openStatu does not update tvWD.
     */
    private Boolean canChange = true;
    /**
     * The same lock for the run-time bar. It is cleared only by a Control("4") reply with code
     * 10000, and while it is false setData skips the run-time bar and label.
     */
    private Boolean canChangeSj = true;
    private String newTemperature = "";
    /**
     * The first shown temperature is written directly so tvWD holds a number. Later readings
     * animate from tvWD's parsed text.
     */
    private boolean isFirst = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        // kgSwitch is copied from the intent only when snapshot is not blank. Otherwise it keeps
        // its current value, which is "0" on first launch.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be attached before binding, and binding must happen before the listener
        // setup below reads the fields.
        addConView(R.layout.activity_dev_mf801_dry);
        ButterKnife.bind(this);
        // From here on, getEquipment and getMqttMessage can be delivered on the main thread.
        // onDestroy unregisters.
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
        // Both bars start disabled, and only openStatu enables them.
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);
        // openStatu stops and resets this same drawable to match the reported run state.
        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // equipVo comes from the intent extra and must be non-null here. Only the owner value "1"
        // shows the share button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {

            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // Replaces the cached EquipmentVo. The settings screen, the menu's panel id and the online
        // check in ly_ds all read it later.
        equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + message.toString());
        try {
            // The message's string form is parsed as JSON. Every key read with getString or get
            // below is required: the first missing one throws, which skips setData, while fields
            // already assigned keep their new values.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            run = jsonObject.getString("run");
            temperature = jsonObject.getString("temp");
            a_timing = jsonObject.getString("a_timing");
            // error and door go through get and String.valueOf, so a numeric 1 becomes "1" for the
            // equals checks in setData.
            error = String.valueOf(jsonObject.get("error"));
            door = String.valueOf(jsonObject.get("door"));
            // Mirroring the reported power means a local toggle that the device did not apply is
            // reverted on the next report.
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // runTime is optional. If it is missing or not numeric, mn_time falls back to "1" and
            // min to 1, so mn_time is always numeric text after this block.
            try {
                mn_time = jsonObject.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }
            // mn_title is optional; when it is missing, the previous title stays.
            try {
                mn_title = jsonObject.getString("mn_title");

            } catch (Exception e) {

            }
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The token is read only when stored login JSON exists.
        String jsonData = (String) SPUtils.get(DevMF801DryActivity.this, "loginData", "");
        if (!StringUtils.isBlank(jsonData)) {
            token = JsonUtil.getObject(jsonData, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // onResume subscribes to the same topic again.
        MqttService.subscribe(myTopic);

        // Placeholder labels, shown until a report or detail reply supplies real values.
        tvTJWD.setText("设定温度(℃):" + 60);
        tvTJSJ.setText("运行时间(min):" + 1);

        discrete.setNode(5);// 节数

        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Snaps the raw bar value to a multiple of 5 using its tens and units digits.
                // Units 0–2 round down to 0, units 3–7 become 5, and units 8–9 carry into the
                // tens. For example, 147 has tens 4 and units 7, so it becomes 145; 128 becomes
                // 130; 62 becomes 60.
                int i = value / 10 % 10;
                int j = 0;
                int k = value % 10;
                if (k > 5) {
                    if (k >= 8) {
                        i += 1;
                    } else {
                        j = 5;
                    }
                } else if (k >= 3) {
                    j = 5;
                }
                // The hundreds digit comes from the value's range, so a carry out of 9 tens still
                // works. For example, 199 gives 100 + 100 + 0 = 200, and 98 gives 0 + 100 + 0 =
                // 100.
                int k1 = 0;
                if (value >= 100 && value < 200) k1 = 1;
                else if (value == 200) k1 = 2;
                if (value < 100) k1 = 0;
                int one = k1 * 100 + i * 10 + j;
                tvTJWD.setText("设定温度(℃):" + one + "");
                // Only the label and the pending value change while dragging. The command goes out
                // on release.
                newTemperature = one + "";
                nowSetWd = one;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // Stops reports from moving the temperature bar while the finger is down.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Sends nowSetWd. canChange turns back to true only if the reply code is 10000.
                Control("3");
            }
        });

        //选择倒计时长
        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                KLog.d("选择value====" + value);
                // Bar values are used directly as whole minutes, without the rounding that
                // temperature gets.
                min = value;
                tvTJSJ.setText("运行定时(min):" + min);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Sends min as both a_timing and runTime.
                Control("4");
            }
        });
        // The first draw uses empty state. door "" is not "0", so the closed styling with the door
        // panel shows until data arrives.
        setData();
    }

    private void setData() {
        // Integer.valueOf needs numeric text here. The bar is left alone while a drag holds
        // canChange false.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }
        // Only door "0" allows the open styling. Any other value, including the initial "", forces
        // closed styling and shows ly_door_close.
        if (door.equals("0")) {
            if (kgSwitch.equals("0")) {
                closeStatu();
            } else {
                openStatu();
            }
            // With door "0" the power control is drawn in red whether kgSwitch is on or off, which
            // shows that it can be tapped.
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
        // air_fry_bg gets half the screen height, minus the x70 dimension when an error line is
        // shown. For example, a 1920 px screen gives 960, or 960 minus x70 with error "1" or "2".
        int screenHeight = MeasureUtil.getScreenSize(this).y;
        int bottomHeight = (getResources().getDimensionPixelSize(R.dimen.x70));
        int screenHeight1 = screenHeight / 2;
        if (error.equals("1")) {
            screenHeight1 = screenHeight1 - bottomHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            screenHeight1 = screenHeight1 - bottomHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams air_fry_bg_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight1);
        air_fry_bg.setLayoutParams(air_fry_bg_params);
        // Skipped while a drag on the run-time bar is in progress.
        if (canChangeSj) {
            // A blank or "0" mn_time clears the label and leaves the bar where it is.
            if (!StringUtils.isBlank(mn_time) && !mn_time.equals("0")) {
                int mn_hour = Integer.valueOf(mn_time) / 60;
                int mn_minu = Integer.valueOf(mn_time);
                tvTJSJ.setText("运行定时(min):" + mn_time);
                // mn_time is numeric here because both sources replace a value that won't parse
                // with "1".
                sj_seekBar.setProgress(mn_minu);
            } else {
                tvTJSJ.setText("");
            }
        }
    }

    /**
     * Disables every adjust button and both bars, greys the labels, and shows the closed panel. It
     * does not touch tvWD or the running GIF.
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
    }

    public void openStatu() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        // At either end of the temperature range, the + or − button gets the grey image that
        // closeStatu uses, but it stays enabled. onClick's own progress check against the bar's
        // max and min is what makes that tap do nothing.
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
        // Same end-of-range greying for the run-time buttons, compared against sj_seekBar's max
        // and min.
        if (!StringUtils.isBlank(mn_time)) {
            int mn_minu = Integer.valueOf(mn_time);
            if (mn_minu == sj_seekBar.getMax()) {
                sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (mn_minu == sj_seekBar.getMin()) {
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
        // Stopping clears the title and remaining time, so the blocks at the end hide them. A run
        // value other than "0" or "1" leaves tvrunsts and the GIF as they were.
        if (run.equals("0")) {
            //停止--关
            mn_title = "";
            a_timing = "";
            tvrunsts.setText("关");
            gifDrawable.stop();
            daf_runing_img.setVisibility(View.INVISIBLE);
            // tvWD updates only while canChange is true. The first value is written directly so
            // later animations can parse tvWD's text.
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    int end_val = getEndVal(Integer.valueOf(temperature));
                    if (isFirst) {
                        tvWD.setText(String.valueOf(end_val));
                        isFirst = false;
                    } else {
                        downTempatuAnim(end_val);
                    }
                }
            }
        } else if (run.equals("1")){
            //运行--开
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    // The raw reading is passed along so the rising animation can start from it.
                    int runTemInt = Integer.valueOf(temperature);
                    int end_val = getEndVal(runTemInt);
                    if (isFirst) {
                        tvWD.setText(String.valueOf(end_val));
                        isFirst = false;
                    } else {
                        upTempatuAnim(runTemInt, end_val);
                    }
                }
            }
            tvrunsts.setText("开");
            // reset restarts the GIF from its first frame.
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
            // a_timing is shown as a number of remaining minutes.
            rema_time.setText("剩余" + a_timing + "分钟");
        }
    }

    /**
     * Maps a raw reading to the shown value using two parallel TimeSource tables, with tempaInt
     * treated as ascending thresholds. A reading below tempaInt[0] is returned unchanged, and one
     * at or above the last threshold returns the last tempaSetInt entry. Otherwise, for
     * tempaInt[s-1] <= t < tempaInt[s], the result is t + tempaSetInt[s-1] − tempaInt[s-1].
     */
    public int getEndVal(int runTemInt) {
        //idle(温度低于这个直接显示)
        int[] tempaInt = TimeSource.getInstance().tempaInt;
        //setVal
        int[] tempaSetInt = TimeSource.getInstance().tempaSetInt;
        int length = tempaInt.length;
        int end_val = 0;
        if (runTemInt < tempaInt[0]) {
            return runTemInt;
        } else if (runTemInt >= tempaInt[length - 1]) {
            return tempaSetInt[length - 1];
        } else {
            for (int s = 0; s < length; s++) {
                if (runTemInt < tempaInt[s]) {
                    int s1 = s - 1;
                    //val
                    end_val = runTemInt + (tempaSetInt[s1] - tempaInt[s1]);
                    break;
                }
            }
        }
        // Only the in-between case is capped at setTemperature, which must be numeric here. The
        // two early returns skip this cap.
        int intValue = Integer.valueOf(setTemperature);
        if (end_val <= intValue)  return end_val;
        else return intValue;
    }

    public void downTempatuAnim(int end_val) {
        //从大到小
        int start = Integer.valueOf(tvWD.getText().toString());
        // The starting point is tvWD's current text, which must be an integer. Duration grows by
        // 900 per degree, so 150 down to 140 gives 9000.
        int offset = Math.abs(start - end_val) * 900;
        //设置要显示数值的变化范围
        tvWD.setInteger(start, end_val);
        tvWD.setDuration(offset);
        tvWD.start();
    }

    public void upTempatuAnim(int temperatureStatus, int end_val) {
        //从小到大
        String tempatu = tvWD.getText().toString();
        // The animation is skipped when tvWD already shows "200" and the target is 200.
        int start = Integer.valueOf(tempatu);
        //开始和目标值都是200就不要变化了
        if (end_val == 200 && tempatu.equals("200")) return;
        int offset = 0 ;
        // The animation starts from whichever is higher, the shown value or the raw reading. Shown
        // 80 with reading 90 and target 95 animates 90 to 95 over 4500. Shown 120 with the same
        // reading and target animates 120 to 95 over 22500.
        if (start > temperatureStatus){
            offset = Math.abs(start - end_val) * 900;
            tvWD.setInteger(start,end_val);
        }else{
            offset = Math.abs(temperatureStatus - end_val) * 900;
            tvWD.setInteger(temperatureStatus,end_val);
        }
        tvWD.setDuration(offset);
        tvWD.start();
    }

    @Override
    protected void onDestroy() {
        // Undoes the topic subscription and the EventBus registration, so no further messages
        // reach this instance.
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
                Intent intent = new Intent(DevMF801DryActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                intent = new Intent(DevMF801DryActivity.this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.add_ib: {
                // The + step is the bar's node size, so progress 100 with node 5 sends 105. The
                // bar itself moves only when a later report sets it.
                int progress = discrete.getProgress();
                int ints = discrete.getNode();
                int max = discrete.getMax();
                if (progress < max) {
                    int now_progress = progress + ints;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + now_progress);
                    nowSetWd = now_progress;
                    Control("3");
                }
            }
            break;
            case R.id.reduce_ib: {
                int progress = discrete.getProgress();
                int ints = discrete.getNode();
                // This local min hides the minutes field of the same name within this block.
                int min = discrete.getMin();
                if (progress > min) {
                    int now_progress = progress - ints;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + now_progress);
                    nowSetWd = now_progress;
                    Control("3");
                }
            }
            break;
            case R.id.sj_add_ib: {
                int progress = sj_seekBar.getProgress();
                int max = sj_seekBar.getMax();
                if (progress < max) {
                    // Run time steps by one minute, and the bar moves at once as well as the
                    // label.
                    int now_progress = progress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(now_progress);
                    tvTJSJ.setText("运行定时(min):" + now_progress);
                    min = now_progress;
                    Control("4");
                }
            }
            break;
            case R.id.sj_reduce_ib: {
                int progress = sj_seekBar.getProgress();
                int minProgress = sj_seekBar.getMin();
                if (progress > minProgress) {
                    int now_progress = progress - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(now_progress);
                    tvTJSJ.setText("运行定时(min):" + now_progress);
                    min = now_progress;
                    Control("4");
                }
            }
            break;
            case R.id.yy_ib:
                showYyDia();
                break;
            case R.id.ly_kg:
                // With door "1" a power tap is ignored.
                if (door.equals("1")) return;
                // Toggles kgSwitch locally and sends it. The screen changes only when the device
                // reports back.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_wd_close:
                if (door.equals("1")) return;
                // The closed panel always powers the device on, never off.
                kgSwitch = "1";
                Control("0");
                break;
            case R.id.ly_menu: {
                Intent intent4 = new Intent(DevMF801DryActivity.this, MenuActivity3.class);
                intent4.putExtra("deviceId", deviceId);
                intent4.putExtra("deviceName", deviceName);
                intent4.putExtra("productId", productId);
                intent4.putExtra("snapshot", snapshot);
                intent4.putExtra("kgStatus", kgStatus);
                // equipVo must be non-null here to read the panel id.
                intent4.putExtra("pid", equipVo.getPanelid());
                startActivity(intent4);

            }
            break;
            case R.id.ly_run: {
                // Run can be toggled only while power is on. Any run value other than "1" becomes
                // "1".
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
            }
            break;
            case R.id.ly_ds: {
                // A device that reports as offline ignores this tap; a null equipVo skips the
                // check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) return;
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup hourPopup = new SlideNumBottomPopup(DevMF801DryActivity.this, 1, 61);
                hourPopup.setAdjustInputMethod(true);
                hourPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minuter) {
                        KLog.d("选择" + hour + "====" + minuter);
                        // The picker's values become total minutes: 1 and 30 give 90. Unlike the
                        // buttons, this does not move the bar or change the label.
                        min = hour * 60 + minuter;
                        Control("4");
                    }
                });
                hourPopup.showPopupWindow();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Posts one command for flag "0" (power), "1" (run), "3" (set temperature) or "4" (run time).
     * Any other flag posts an empty cmd.
     */
    private void Control(final String flag) {
        String cmdStr = "";
        Map<String, Object> map = new HashMap<String, Object>();
        switch (flag) {
            case "0":
                // The value goes in without quotes, so kgSwitch "1" gives {"power":1}. The value
                // must therefore be numeric text; the same holds for run below.
                cmdStr = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmdStr = "{\"run\":" + run + "}";
                break;
            case "3":
                cmdStr = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                map.put("a_timing", min);
                map.put("runTime", min);
                // Both keys carry min, so picking 90 minutes sends a_timing and runTime as 90.
                cmdStr = JsonUtil.getJsonString(map);
                break;
            default:
                break;
        }
        Map<String, Object> controlMap = new HashMap<String, Object>();
        controlMap.put("did", deviceId);
        controlMap.put("cmd", cmdStr);
        HttpUtils.okPost(DevMF801DryActivity.this, Constants.URL_CONTROL, controlMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Only code 10000 clears the drag lock for flag "3" or "4". An error reply shows
                // its message and leaves the lock as it was.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChange = true;
                    } else if (flag.equals("4")) {
                        canChangeSj = true;
                    }
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request also leaves canChange or canChangeSj as it was.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Fetches the full device state, fills the same fields as getMqttMessage, sets the bar ranges,
     * and redraws.
     */
    private void httpDeviceDetail() {
        // The progress dialog cannot be dismissed by the user. closeDialog runs only on code
        // 10000.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        HttpUtils.okPost(DevMF801DryActivity.this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject dataVo = jsonObject.getJSONObject("data");
                        kgStatus = dataVo.getString("power");
                        setTemperature = dataVo.getString("setTemp");
                        run = dataVo.getString("run");
                        temperature = dataVo.getString("temp");
                        newTemperature = setTemperature;
                        try {
                            mn_time = dataVo.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }
                        try {
                            mn_title = dataVo.getString("mn_title");
                        } catch (Exception e) {

                        }
                        // Unlike runTime and mn_title, the keys a_timing, error and door are
                        // required. A missing one throws, which skips the range setup and setData.
                        a_timing = dataVo.getString("a_timing");
                        error = dataVo.getString("error");
                        door = dataVo.getString("door");
                        // The bar ranges are set here and nowhere else: temperature 60–200 and
                        // time 1–60 minutes. The labels at each end are set to match.
                        discrete.setMin(60);
                        discrete.setMax(200);
                        tvBeginWd.setText("60");
                        tvEndWd.setText("200");

                        sj_seekBar.setMin(1);
                        sj_seekBar.setMax(60);
                        tvBeginSj.setText("1  ");
                        tvEndSj.setText("60  ");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Details reload on every resume, so coming back from the settings or menu screen redraws
        // from server state.
        httpDeviceDetail();
        // A static reference that lets other code reach this instance.
        GoDevActivUtil.dryDevActivity = this;
        MqttService.subscribe(myTopic);
        // TitleName is used once: a non-empty value becomes the title and is then cleared, so it
        // applies only once.
        String s = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(s)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(s);
            deviceName = s;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields again after the base class has created the activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent comes first so initArgs reads the new extras. initArgs rebuilds myTopic
            // from the new deviceId, and initData subscribes to that topic and reattaches the
            // seek-bar listeners. Any exception is printed, and the screen keeps its previous
            // state.
            setIntent(intent);
            initArgs(getIntent());
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
