/*
 * Shows and controls one dry-type device. Identity comes from the launching Intent, state is
 * loaded over HTTP on every onResume, and updates then arrive as MQTT messages on
 * smt/<deviceId>/#. Both sources write the same string fields (power, set temperature, run,
 * temperature, timing, error, runTime, mn_title) and then call setData, which redraws the whole
 * screen from those fields. Clicks and the two seek bars change one field and call Control, which
 * posts a single JSON command to the control URL. initView and initData rely on equipVo and
 * myTopic set by initArgs, so initArgs has to run first.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Point;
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

/**
 * The activity is its own click listener: initView points every clickable view at onClick, which
 * dispatches on the view id.
 */
public class DevMF278DryActivity extends DevBaseActivity implements View.OnClickListener {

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
    /**
     * Sent as did with every HTTP request and used to build myTopic.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * Raw power value from the Intent or the last state received; kgSwitch is the copy that the UI
     * reads and that clicks toggle.
     */
    private String kgStatus;
    /**
     * Starts at "0", so the screen draws in its power-off layout until an Intent snapshot or
     * device state says otherwise.
     */
    private String kgSwitch = "0";
    private String clientId;
    private String token;
    /**
     * The state strings start empty rather than null, so the equals checks in setData work before
     * the first load.
     */
    private String run = "";
    private String a_timing = "";
    private String temperature = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    private String liveUrl;
    GifDrawable gifDrawable;
    private EquipmentVo equipVo;
    /**
     * MQTT topic filter; the same string is subscribed, unsubscribed in onDestroy and matched
     * against incoming topics.
     */
    private String myTopic = "";
    /**
     * False while the user drags the temperature bar; setData then leaves the bar and its label
     * alone, and only a successful setTemp command sets it back to true.
     */
    private Boolean canChange = true;
    /**
     * Same lock for the timing bar and its label, released only by a successful timing command.
     */
    private Boolean canChangeSj = true;
    private String newTemperature = "";
    private Boolean hasReconnect;
    /**
     * Temperature sent by a setTemp command; written by the bar listener and by the +/- buttons.
     */
    private int nowSetWd;
    /**
     * Minutes sent as both a_timing and runTime by a timing command; received runTime values are
     * also parsed into it.
     */
    private int min;
    /**
     * runTime as received, kept as a string; becomes "1" when the key is missing or not a number.
     */
    private String mn_time;
    /**
     * Dish title shown in food_cook when not blank; setData clears it whenever run is "0".
     */
    private String mn_title;
    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;
    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;



    /**
     * Reads the device identity and optional snapshot from the Intent; onNewIntent calls it again
     * for a reused instance, which rebuilds myTopic for the new deviceId.
     */
    @Override
    protected void initArgs(Intent intent) {

        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        myTopic = "smt/" + deviceId + "/#";
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // kgSwitch takes the passed kgStatus only when a snapshot string is present; otherwise it
        // keeps its earlier value ("0" on first creation).
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Inflates the layout into the base activity's container first, because binding below
        // needs these views to exist.
        addConView(R.layout.activity_dev_mf278_dry);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; from here getEquipment and getMqttMessage
        // receive events on the main thread.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // Prepares the switch sound that playSoundAndVibrate plays when a +/- button changes a
        // value.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        sj_add_ib.setOnClickListener(this);
        sj_reduce_ib.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyWdClose.setOnClickListener(this);
        ly_menu.setOnClickListener(this);
        ly_run.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        yy_ib.setOnClickListener(this);
        // Both bars start disabled; setData enables them only when kgSwitch is not "0".
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);
        // If the GIF resource can't be decoded, the error is only printed and gifDrawable keeps
        // its earlier value.
        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        }catch (IOException e) {
            e.printStackTrace();
        }
        // equipVo comes from the Intent in initArgs; a blank owner hides the share button just as
        // any value other than "1" does.
        String owner = equipVo.getOwner();
        // only the owner ("1") may share the device
        if(!StringUtils.isBlank(owner)){
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        }else{
            share_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces equipVo with any EquipmentVo posted on EventBus; the settings and menu screens
     * opened later receive this latest copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }


    /**
     * Copies one JSON state message into the fields and redraws. If any of power, setTemp, run,
     * temp or a_timing is missing, getString throws JSONException and the whole message is dropped
     * with no redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devtag:::device++  " + mqttMessage.toString());
        try {
            JSONObject json = new JSONObject(mqttMessage.toString());
            kgStatus = json.getString("power");
            setTemperature = json.getString("setTemp");
            run = json.getString("run");
            temperature = json.getString("temp");
            a_timing = json.getString("a_timing");
            // error is read with get and String.valueOf, so a numeric 1 in the message still
            // compares equal to "1" in setData.
            error = String.valueOf(json.get("error"));
            // The device-reported power overwrites any local toggle made by a click, so the screen
            // always settles on the device's value.
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // A missing or non-numeric runTime falls back to 1 minute: "abc" gives mn_time "1" and
            // min 1.
            try {
                mn_time = json.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }

            // When mn_title is absent the previous title is kept; setData clears it once run
            // becomes "0".
            try {
                mn_title = json.getString("mn_title");
            } catch (Exception e) {
            }
            setData();
        } catch (JSONException e) {
            System.out.println("devtag::" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Sets the title, reads the token, clientId and liveUrl from shared preferences, subscribes to
     * the topic, installs listeners on both bars and draws once from the current fields;
     * onNewIntent calls it again.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            // token stays unset when no login data has been saved.
            token = JsonUtil.getObject(loginData, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度(℃):60");
        tvTJSJ.setText("运行时间(min):1");
        // A node of 5 is the step the temperature +/- buttons read back with getNode.
        discrete.setNode(5);
        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            // Rounds the dragged value to the nearest multiple of 5 and only updates the label,
            // newTemperature and nowSetWd; the command goes out when the touch stops.
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // snap the temperature to a multiple of 5
                int bw = value >= 100 && value < 200 ? 1 : value == 200 ? 2 : 0;
                // bw is the hundreds digit (0, 1 or 2, since the range ends at 200), sw the tens
                // and value the ones.
                value = value % 100;
                int sw = value / 10;
                value = value % 10;
                // Ones 0-2 become 0, 3-7 become 5, and 8-9 carry into the tens: 137 gives 135, 138
                // gives 140, 62 gives 60.
                if (value > 5) {
                    if (value >= 8) {
                        sw = sw + 1;
                        value = 0;
                    } else {
                        value = 5;
                    }
                } else {
                    if (value < 3) {
                        value = 0;
                    } else {
                        value = 5;
                    }
                }
                // sw may reach 10 after a carry and still adds up correctly: 199 gives 100 + 100 +
                // 0 = 200.
                value = bw * 100 + sw * 10 + value;
                tvTJWD.setText("设定温度(℃):" + value);
                newTemperature = value + "";
                nowSetWd = value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // Stops incoming state from moving the thumb under the user's finger until the
                // setTemp command succeeds.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Sends nowSetWd, the last snapped value, as setTemp.
                Control("3");
            }
        });

        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                KLog.d("选择value====" + value);
                // No snapping here; min follows the bar value minute by minute (1..60 once the
                // ranges are loaded).
                min = value;
                tvTJSJ.setText("运行定时(min):" + min);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                // Sends the chosen minutes as both a_timing and runTime.
                Control("4");
            }
        });
        setData();
    }


    /**
     * Redraws the screen purely from the state fields, so it can run after any update. kgSwitch
     * "0" selects the greyed power-off layout and any other value the active one; error then picks
     * the warning text and the height of air_fry_bg.
     */
    private void setData() {


        //设置设定温度
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            // Skipped while canChange is false, so a value arriving during a drag doesn't
            // overwrite the user's choice.
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }

        if (!StringUtils.isBlank(temperature)) {
            tvWD.setText(temperature);
        }

        // Off mode: all +/- buttons are disabled and the texts, bars and ring are greyed.
        if (kgSwitch.equals("0")) {//开关关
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

            sj_add_ib.setEnabled(true);
            sj_reduce_ib.setEnabled(true);
            sj_add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            sj_reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // At the ends of the timing range the matching button shows the grey image but stays
            // enabled: mn_time "60" greys the add image and "1" the reduce image.
            if (!StringUtils.isBlank(mn_time)) {
                int mn1 = Integer.valueOf(mn_time);
                if (mn1 == sj_seekBar.getMax()) {
                    sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (mn1 == sj_seekBar.getMin()) {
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


            // run "0" clears the title and remaining time so both labels blank out below, and
            // hides the animation; "1" restarts the GIF from its first frame; any other value
            // leaves the animation as it was.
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
            // A non-blank a_timing such as "12" shows as 剩余12分钟 (12 minutes remaining).
            if (StringUtils.isBlank(a_timing)) {
                rema_time.setText("");
            } else {
                rema_time.setText("剩余" + a_timing + "分钟");
            }
        }


        // air_fry_bg gets half the screen height, less the x70 dimension while an error text
        // shows; a 1920-px-tall screen gives 960, or 960 minus x70 for error "1" (sensor
        // disconnected) or "2" (sensor short circuit).
        Point point = MeasureUtil.getScreenSize(this);
        int height = point.y / 2;
        int marginHeight = getResources().getDimensionPixelSize(R.dimen.x70);
        if (error.equals("1")) {
            height = height - marginHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            height = height - marginHeight;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        air_fry_bg.setLayoutParams(linearParams);
        // Only while the timing bar isn't being dragged: a blank or "0" runTime clears the label
        // and leaves the bar as it was; otherwise both take mn_time.
        if(canChangeSj){
            if(!StringUtils.isBlank(mn_time)&&!mn_time.equals("0")){
                int hour =Integer.valueOf(mn_time)/60;
                int min =Integer.valueOf(mn_time);

                tvTJSJ.setText("运行定时(min):" + mn_time);
                sj_seekBar.setProgress(min);
            }else{
                tvTJSJ.setText("");
            }
        }
    }


    /**
     * Reverses the subscribe from initData and onResume and the EventBus register from initView
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each control either opens another screen or changes one state field and sends it with
     * Control; run and timing actions are refused with a toast (turn the switch on first) while
     * kgSwitch is "0".
     */
    @Override
    public void onClick(View v) {
        int progress = 0;
        int node = 0;
        switch (v.getId()) {
            case R.id.add_ib:
                progress = discrete.getProgress();
                node = discrete.getNode();
                // Adds one node (5) only below the maximum, so at 200 nothing is sent and 195
                // becomes 200; only the label and nowSetWd change here, not the thumb.
                if (progress < discrete.getMax()) {
                    progress = progress + node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + progress);
                    nowSetWd=progress;
                    Control("3");
                }
                break;

            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(DevMF278DryActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_ds:
                // Does nothing when equipVo reports isonline "0".
                if (equipVo!=null&&equipVo.getIsonline().equals("0"))
                    return;

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 1, 61);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int firstPos, int sencodPos) {

                        KLog.d("选择" + firstPos + "====" + sencodPos);
                        // Hours and minutes from the picker become total minutes: 1 and 15 give
                        // 75.
                        min = firstPos * 60 + sencodPos;
                        Control("4");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            // Toggles kgSwitch locally and sends the new value; the layout switches only when
            // setData runs on the next state.
            case R.id.ly_kg:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_menu:
                Intent intent3 = new Intent(DevMF278DryActivity.this, MenuActivity3.class);
                intent3.putExtra("deviceId", deviceId);
                intent3.putExtra("deviceName", deviceName);
                intent3.putExtra("productId", productId);
                intent3.putExtra("snapshot", snapshot);
                intent3.putExtra("kgStatus", kgStatus);
                intent3.putExtra("pid", equipVo.getPanelid());
                startActivity(intent3);
                break;
            case R.id.ly_run:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Any run value other than "1" turns it on, so the first tap after load with an
                // unknown value sends run 1.
                if ("1".equals(run)) {
                    run = "0";
                } else {
                    run = "1";
                }
                Control("1");
                break;
            case R.id.ly_wd_close:
                // Tapping the power-off temperature panel can only switch power on.
                kgSwitch = "1";
                Control("0");
                break;
            case R.id.reduce_ib:
                progress = discrete.getProgress();
                node = discrete.getNode();
                // Mirror of the add button: subtracts one node only above the minimum, so 65
                // becomes 60 and at 60 nothing is sent.
                if (progress > discrete.getMin()) {
                    progress = progress - node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + progress);
                    nowSetWd=progress;
                    Control("3");

                }
                break;
            case R.id.share_btn:
                Intent intent2 = new Intent(DevMF278DryActivity.this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            case R.id.sj_add_ib:
                progress = sj_seekBar.getProgress();
                if (progress < sj_seekBar.getMax()) {
                    // Steps the timing by one minute within the bar's range and sends it at once:
                    // 59 becomes 60, and at 60 nothing happens.
                    progress = progress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(progress);
                    tvTJSJ.setText("运行定时(min):" + progress);
                    min = progress;
                    Control("4");
                }
                break;
            case R.id.sj_reduce_ib:
                progress = sj_seekBar.getProgress();
                if (progress > sj_seekBar.getMin()) {
                    progress = progress - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(progress);
                    tvTJSJ.setText("运行定时(min):" + progress);
                    min = progress;
                    Control("4");
                }
                break;
            case R.id.yy_ib:
                showYyDia();
                break;
            default:
                break;
        }
    }


    /**
     * Builds one JSON command from the current field for the given type ("0" power, "1" run, "3"
     * setTemp, "4" timing) and posts it with the device id as did and the command string as cmd.
     * Values are concatenated as bare JSON numbers, for example {"setTemp":135}; any other type
     * sends an empty cmd.
     */
    private void Control(String powerType) {

        String devCmd = "";
        Map<String, Object> cmdMp = new HashMap<>();
        switch (powerType) {
            case "0":
                devCmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                devCmd = "{\"run\":" + run + "}";
                break;
            case "3":
                devCmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                // min 75 produces a_timing 75 and runTime 75, serialized in the map's key order.
                cmdMp.put("a_timing", min);
                cmdMp.put("runTime", min);
                devCmd = JsonUtil.getJsonString(cmdMp);
                break;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("cmd", devCmd);
        HttpUtils.okPost(DevMF278DryActivity.this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code checked by both HTTP callbacks; only success releases
                // the drag lock of the type that sent the command.
                if (resVo.getCode() == 10000) {
                    closeDialog();
                    if(powerType.equals("3")){
                        canChange = true;
                    }else if(powerType.equals("4")){
                        canChangeSj = true;
                    }
                } else {
                    // A non-success code shows the server's message in an error dialog, and the
                    // drag lock stays in place.
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception arg2) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Shows a progress dialog, fetches the device state and copies it into the same fields
     * getMqttMessage fills. It then fixes the bar ranges (temperature 60..200, timing 1..60) and
     * their end labels and redraws; onResume runs it on every return to the screen.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        HttpUtils.okPost(DevMF278DryActivity.this, Constants.URL_DVCINFO, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The state sits under data here, while MQTT messages carry the same keys
                        // at the top level.
                        JSONObject json = new JSONObject(result).getJSONObject("data");
                        kgStatus = json.getString("power");
                        setTemperature = json.getString("setTemp");
                        run = json.getString("run");
                        temperature = json.getString("temp");
                        newTemperature = setTemperature;
                        try {
                            mn_time = json.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }

                        try {
                            mn_title = json.getString("mn_title");
                        } catch (Exception e) {
                        }
                        a_timing = json.getString("a_timing");
                        error = json.getString("error");
                        // The ranges are set only after a successful load, so the +/- limits and
                        // the snapping bounds apply from then on.
                        discrete.setMin(60);
                        discrete.setMax(200);
                        tvBeginWd.setText("60");
                        tvEndWd.setText("200");
                        sj_seekBar.setMin(1);
                        sj_seekBar.setMax(60);
                        tvBeginSj.setText("1  ");
                        tvEndSj.setText("60  ");



                        // kgSwitch follows the loaded power before setData picks the layout.
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception arg2) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Reloads from the server each time the screen comes back, registers this instance in
     * GoDevActivUtil.dryDevActivity and subscribes again. A renamed title stored under TitleName
     * is applied and then cleared, so it applies only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();
        GoDevActivUtil.dryDevActivity = this;
        MqttService.subscribe(myTopic);
        String newTitleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(newTitleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(newTitleName);
            deviceName = newTitleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reuses this instance for a new launch: the new Intent replaces the old one, its extras,
     * topic and title are read again and the screen is redrawn; any exception is only printed.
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
}
