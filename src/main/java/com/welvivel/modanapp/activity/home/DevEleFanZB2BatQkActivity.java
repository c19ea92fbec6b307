/*
 * Drives one battery-powered fan from a single screen: it shows power, wind speed, swing angle,
 * mode, timer and battery level, and sends user commands. Device state lives in string fields that
 * are filled from two sources: the detail request made at start, and MQTT messages delivered
 * through EventBus and filtered by this device's topic. Each of these overwrites the fields and
 * then calls setData, which redraws every widget and starts, resumes or pauses the blade and swing
 * animations. User actions change the matching field locally and post a one-key JSON command
 * through Control. The screen waits for the device to report its new state before it redraws.
 */
package com.welvivel.modanapp.activity.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideDevFielPop;
import com.welvivel.modanapp.custom.SlideSinleTimePop;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DevFielVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Relies on DevBaseActivity to call initArgs, initView and initData in that order. initView must
 * bind views before initData touches discrete or tvTitle.
 */
public class DevEleFanZB2BatQkActivity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    /**
     * This is an MQTT filter, not a topic: the trailing # wildcard matches the device id level and
     * every level below it. It is used both to subscribe and to screen incoming messages.
     */
    private String myTopic = "";

    // 设备id
    private String deviceId;
    // 风速值
    private int windInt;
    // 减速
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    // 加速
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    //背景
    @Bind(R.id.ele_rl_bg)
    RelativeLayout ele_rl_bg;

    //定时
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value;
    @Bind(R.id.ds_show_cl)
    ConstraintLayout ds_show_cl;
    //摆角
    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_angle)
    ImageView img_angle;
    @Bind(R.id.tv_angle)
    TextView tv_angle;
    @Bind(R.id.tv_angle_value)
    TextView tv_angle_value;
    @Bind(R.id.shad_show_cl)
    ConstraintLayout shad_show_cl;
    //电源
    @Bind(R.id.pow_lr)
    LinearLayout pow_lr;
    @Bind(R.id.pow_iv)
    ImageView pow_iv;
    @Bind(R.id.pow_tv)
    TextView pow_tv;
    //电池5颗
    @Bind(R.id.elec_bord_iv)
    ImageView elec_bord_iv;
    @Bind(R.id.elec_one_iv)
    ImageView elec_one_iv;
    @Bind(R.id.elec_two_iv)
    ImageView elec_two_iv;
    @Bind(R.id.elec_three_iv)
    ImageView elec_three_iv;
    @Bind(R.id.elec_four_iv)
    ImageView elec_four_iv;
    @Bind(R.id.elec_five_iv)
    ImageView elec_five_iv;
    @Bind(R.id.elec_state_iv)
    ImageView elec_state_iv;
    //模式
    @Bind(R.id.zcf_cl)
    ConstraintLayout zcf_cl;
    @Bind(R.id.zcf_iv)
    ImageView zcf_iv;
    @Bind(R.id.zrf_cl)
    ConstraintLayout zrf_cl;
    @Bind(R.id.zrf_iv)
    ImageView zrf_iv;
    @Bind(R.id.smf_cl)
    ConstraintLayout smf_cl;
    @Bind(R.id.smf_iv)
    ImageView smf_iv;

    private String kgStatus;
    private EquipmentVo equipVo;
    //上传下来的开关状态 default-0关 1-开
    private String kgSwitch = "0";
    private String shake = "0";
    private String wind = "1";
    private String mode = "0";
    private String a_timing = "0";
    private String shakeAngle = "0";
    private String elec = "0";
    private String charge = "0";
    /**
     * While false, setData leaves the seek bar where the user's finger put it, so a device report
     * arriving mid-drag cannot yank the thumb. It is reset to true only in the success branch of
     * Control for flag "5".
     */
    private boolean canChangeFs = true;
    private int[] Loc = new int[2];

    //产品id,snapshot
    private int productId;
    private String snapshot;
    private String deviceName;
    //定时
    private int min;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.tv_fs)
    TextView tv_fs;
    @Bind(R.id.ef_cir_rl_in)
    RelativeLayout ef_cir_rl_in;
    @Bind(R.id.ef_cir_out)
    ImageView ef_cir_out;
    @Bind(R.id.ef_cir_leaf)
    ImageView ef_cir_leaf;
    @Bind(R.id.ef_cir_window)
    ImageView ef_cir_window;

    private ObjectAnimator leafRotateAnim, efColuRotateAnim;
    private String toLeft;
    private String toRight;
    /**
     * Full swing span in degrees. The 45 here is only used if coluRotate runs before setData has
     * mapped shake. Afterwards it always holds 0, 30, 60, 90 or 120.
     */
    private int angle = 45;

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

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_ele_fan_zb2_bat_qk);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        zcf_cl.setOnClickListener(this);
        zrf_cl.setOnClickListener(this);
        smf_cl.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        add_ib.setOnClickListener(this);

        pow_lr.setOnClickListener(this);
        ly_angle.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        discrete.setEnabled(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initWindLoc();
        if (kgSwitch.equals("1")) {
            leafRotate(true);
            //只有在摇头的状态下才摇动柱
            if (!StringUtils.isBlank(shake) && shake.equals("0")) {
                if (efColuRotateAnim != null) {
                    if (efColuRotateAnim.isRunning()) {
                        efColuRotateAnim.pause();
                    }
                }
            } else {
                coluRotate(true);
            }
        }
    }

    /**
     * Sizes the swing bar so it reaches from the top of the outer ring past the screen edge. Its
     * length is the hypotenuse of half the screen width and half the inner circle's height. With a
     * screen width of 1080 and an inner height of 800, that is sqrt(400*400 + 540*540) =
     * sqrt(451600) = 672 pixels.
     */
    public void initWindLoc() {
        //屏幕宽度
        float viewW = MeasureUtil.getScreenSize(this).x/2;

        // The cast requires ef_cir_window's parent to be a LinearLayout; moving it into another
        // container type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ef_cir_window.getLayoutParams();
        // getMeasuredHeight is an int, so the halving is integer division before widening: a
        // height of 801 gives 400, not 400.5.
        float cirH = ef_cir_rl_in.getMeasuredHeight() / 2;
        float outH = ef_cir_out.getMeasuredHeight() / 2;
        float LeafH = (float) Math.sqrt(cirH * cirH + viewW * viewW);
        layoutParams.height = (int) LeafH;
        layoutParams.topMargin = (int) outH;
        ef_cir_window.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        // message.toString() is treated as the raw JSON payload below, so its string form must be
        // the message body alone.
        System.out.println("devlog:::device++  " + message.toString());
        try {
            // The payload must be a JSON object holding power, shake, wind, mode, a_timing, elec
            // and charge. Keys are read in order, so if one is missing the earlier fields are
            // already overwritten but setData is skipped.
            JSONObject jsonObject = new JSONObject(message.toString());
            // org.json getString turns numeric JSON values into their decimal text, so a payload
            // like {"wind":3} stores "3".
            kgStatus = jsonObject.getString("power");
            shake = jsonObject.getString("shake");
            wind = jsonObject.getString("wind");
            mode = jsonObject.getString("mode");
            a_timing = jsonObject.getString("a_timing");
            elec = jsonObject.getString("elec");
            charge = jsonObject.getString("charge");
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The order matters: setData runs at the end with the default or intent values, so the
        // screen is drawn once before the detail reply or the first MQTT message replaces them.
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A node of 1 makes the plus and minus buttons step the wind level by one, since they add
        // or subtract getNode from the current progress.
        discrete.setNode(1);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // This also fires when setData calls setProgress, so windInt follows device
                // reports as well as user drags.
                windInt = progress;
                tv_fs.setText("风速调节:");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The level is sent only when the finger lifts, as one command, instead of once
                // for every intermediate progress value.
                Control("5");
            }
        });
        setData();
    }

    /**
     * Redraws everything from the state fields; it is safe to call repeatedly because each section
     * first resets what it may set. Animations continue rather than restart when wind and shake
     * are unchanged (noContinue false).
     */
    private void setData() {
        //刷新风速滑动条
        if (canChangeFs) {
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: ");
        }
        // Maps the device's shake code to degrees; any code outside "0" to "4" keeps the previous
        // angle.
        switch (shake) {
            case "0":
                angle = 0;
                break;
            case "1":
                angle = 30;
                break;
            case "2":
                angle = 60;
                break;
            case "3":
                angle = 90;
                break;
            case "4":
                angle = 120;
                break;
        }
        if (shake.equals("0")) {
            tv_angle_value.setText("关闭");
        } else {
            tv_angle_value.setText(angle + "°");
        }
        // elec is read as a percentage and shown as bars: for example 60 shows bars one to three.
        // 0 shows none. Any value of 25 or less paints the first bar red.
        int eleValue = Integer.valueOf(elec);
        // All bars are hidden first so that a falling level removes bars that an earlier, higher
        // reading had shown.
        elecGone();
        if (eleValue <= 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        } else if (eleValue > 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_white);
        }
        if (eleValue > 0) {
            elec_one_iv.setVisibility(View.VISIBLE);
        }
        if (eleValue > 25) {
            elec_two_iv.setVisibility(View.VISIBLE);
        }
        if (eleValue > 50) {
            elec_three_iv.setVisibility(View.VISIBLE);
        }
        if (eleValue > 75) {
            elec_four_iv.setVisibility(View.VISIBLE);
        }
        if (charge.equals("0")) {
            elec_state_iv.setVisibility(View.GONE);
        } else {
            elec_state_iv.setVisibility(View.VISIBLE);
        }
        //内容背景色
        if (kgSwitch.equals("0")) {
            ele_rl_bg.setBackgroundResource(R.mipmap.ele_fan_zb2bat_bg_c);
            ef_cir_leaf.setImageResource(R.mipmap.ele_fan_zb2bat_cir_leaf_c);
            ef_cir_window.setVisibility(View.INVISIBLE);
            windUnable();
            if (leafRotateAnim != null) {
                if (leafRotateAnim.isRunning()) {
                    leafRotateAnim.pause();
                }
            }
            if (efColuRotateAnim != null) {
                if (efColuRotateAnim.isRunning()) {
                    efColuRotateAnim.pause();
                }
            }
        } else {
            ele_rl_bg.setBackgroundResource(R.mipmap.ele_fan_zb2bat_bg_o);
            ef_cir_leaf.setImageResource(R.mipmap.ele_fan_zb2bat_cir_leaf_o);
            ef_cir_window.setVisibility(View.VISIBLE);
            windEnable();
            leafRotate(false);
            //只有在摇头的状态下才摇动柱
            if (!StringUtils.isBlank(shake) && shake.equals("0")) {
                if (efColuRotateAnim != null) {
                    if (efColuRotateAnim.isRunning()) {
                        efColuRotateAnim.pause();
                    }
                }
            } else {
                coluRotate(false);
            }
        }
        //模式图标设置---------------------------------------------
        clearMode();
        switch (mode) {
            case "0":
                zcf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zcf_o);
                break;
            case "1":
                zrf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zrf_o);
                break;
            case "2":
                smf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_smf_o);
                break;
        }
        //定时------------------------------------------------------
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            tv_ds_value.setText("");
            ds_show_cl.setVisibility(View.GONE);
        } else {
            // The device's timer value is looked up in eleFanDsValueData and labelled with the
            // same index in the display array. If several entries match, the last one wins. If
            // none matches, the panel still shows, with an empty label.
            int value = Integer.valueOf(a_timing);
            String iName = "";
            for (int i = 0; i < TimeSource.getInstance().eleFanDsValueData.length; i++) {
                if (TimeSource.getInstance().eleFanDsValueData[i] == value) {
                    iName = TimeSource.getInstance().eleFanZb2BatQKDsShowData[i];
                }
            }
            tv_ds_value.setText(iName);
            ds_show_cl.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 当开关档位为0 灰
     */
    public void windUnable() {
        //加速按钮
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        //减速按钮
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);

        discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color))
                .setThumbColor(getResources().getColor(R.color.hit_text_color))
                .setTextColor(getResources().getColor(R.color.hit_text_color))
                .apply();
        discrete.setEnabled(false);
    }

    /**
     * 当开关打开 档位亮
     */
    public void windEnable() {
        //加速按钮
        add_ib.setBackgroundResource(R.mipmap.ele_fan_add_o);
        //减速按钮
        reduce_ib.setBackgroundResource(R.mipmap.ele_fan_jian_o);
        // At the bar's ends one button is greyed again: a wind equal to the maximum greys plus,
        // and a wind equal to the minimum greys minus. The else-if means both cannot apply unless
        // minimum and maximum differ.
        if (!StringUtils.isBlank(wind)) {
            //风速
            int fmVal = Integer.valueOf(wind);
            if (fmVal == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            } else if (fmVal == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }
        discrete.getBuilder().setProgressTrackColor(Color.parseColor("#006aff"))
                .setThumbColor(Color.parseColor("#006aff"))
                .setTextColor(Color.parseColor("#5a5959"))
                .apply();
        discrete.setEnabled(true);
    }

    /**
     * 清除模式图标
     */
    public void clearMode() {
        zcf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zcf_c);
        zrf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zrf_c);
        smf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_smf_c);
    }

    /**
     * 清除底部栏目图标
     */
    public void clearBomBtn() {
        img_angle.setBackgroundResource(R.mipmap.ele_fan_zb2bat_shad_c);
        img_ds.setBackgroundResource(R.mipmap.ele_fan_zb2bat_ds_c);
        pow_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_pow_c);
        tv_angle.setTextColor(Color.parseColor("#555454"));
        tv_ds.setTextColor(Color.parseColor("#555454"));
        pow_tv.setTextColor(Color.parseColor("#555454"));
    }

    public void elecGone() {
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }

    /**
     * 叶子旋转
     */
    public void leafRotate(boolean noContinue) {
        // The view's tag remembers the wind value this animation was built for. A change of wind
        // forces a rebuild even when noContinue is false.
        String oldWind = "";
        if (ef_cir_leaf.getTag() != null) {
            oldWind = (String) ef_cir_leaf.getTag();
        }
        ef_cir_leaf.setTag(wind);
        int value = Integer.valueOf(wind);
        // The animator is rebuilt when a restart is asked for, when none exists yet, or when the
        // speed changed. Otherwise a paused spin is resumed from where it stopped.
        if (noContinue || leafRotateAnim == null || !oldWind.equals(wind)) {
            if (leafRotateAnim != null) {
                leafRotateAnim.cancel();
            }
            ef_cir_leaf.setPivotX(ef_cir_leaf.getMeasuredWidth() * 0.5f);
            ef_cir_leaf.setPivotY(ef_cir_leaf.getMeasuredHeight() * 0.5f);
            leafRotateAnim = ObjectAnimator.ofFloat(ef_cir_leaf, "rotation", 0, 360);
            float sleepPer = (float) 1000 / 12;
            // A higher wind gives a shorter turn. Each step is 1000/12 ms, about 83.3 ms. If the
            // bar's maximum were 3, wind 3 gives 1 * 83.3 = 83 ms per full turn and wind 1 gives 3
            // * 83.3 = 250 ms.
            float leafDur = (discrete.getMax() - value + 1) * sleepPer;
            leafRotateAnim.setDuration((int) leafDur);
            leafRotateAnim.setInterpolator(new LinearInterpolator());
            leafRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            leafRotateAnim.start();
        } else {
            if (leafRotateAnim.isPaused()) {
                leafRotateAnim.resume();
            }
        }
    }

    /**
     * 柱子转动
     */
    public void coluRotate(boolean noContinue) {
        // Like leafRotate, the tag stores the shake code this swing was built for, so a new swing
        // setting rebuilds the animator.
        String oldShake = "";
        if (ef_cir_window.getTag() != null) {
            oldShake = (String) ef_cir_window.getTag();
        }
        ef_cir_window.setTag(shake);

        if (noContinue || efColuRotateAnim == null || !oldShake.equals(shake)) {
            if (efColuRotateAnim != null) {
                efColuRotateAnim.cancel();
            }
            // angle / 2 is integer division on an int. With 90 degrees the bar swings from -45 to
            // 45, and with 0 it does not move.
            float oldAngle = -(angle / 2);
            float toAngle = (angle / 2);
            ef_cir_window.setPivotX(ef_cir_window.getMeasuredWidth() * 0.5f);
            // The pivot at the top centre makes the bar swing like a pendulum from its mount
            // instead of spinning about its middle. Each 3000 ms pass is mirrored by REVERSE.
            ef_cir_window.setPivotY(0f);
            efColuRotateAnim = ObjectAnimator.ofFloat(ef_cir_window, "rotation", oldAngle, toAngle);
            efColuRotateAnim.setDuration(3000);
            efColuRotateAnim.setRepeatMode(ValueAnimator.REVERSE);
            efColuRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            efColuRotateAnim.start();
        } else {
            if (efColuRotateAnim.isPaused()) {
                efColuRotateAnim.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The topic is dropped only when the screen is closing; a pause for another screen keeps
        // the subscription. onResume subscribes again in either case.
        if (isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no EventBus callback can reach this activity during
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pow_lr://电源
                // The bottom tab is highlighted first, before the power state is checked. kgSwitch
                // flips locally, but the screen is not redrawn; setData only runs when the device
                // reports back.
                clearBomBtn();
                pow_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_pow_o);
                pow_tv.setTextColor(Color.parseColor("#006aff"));
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;
            case R.id.share_btn://分享
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.ly_angle://摆角
                clearBomBtn();
                img_angle.setBackgroundResource(R.mipmap.ele_fan_zb2bat_shad_o);
                tv_angle.setTextColor(Color.parseColor("#006aff"));
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The picker's value strings are the same shake codes that setData maps. The
                // current shake is passed in so the picker can preselect it.
                ArrayList<DevFielVo> angleList = new ArrayList<>();
                angleList.add(new DevFielVo("0", "关闭"));
                angleList.add(new DevFielVo("1", "30度"));
                angleList.add(new DevFielVo("2", "60度"));
                angleList.add(new DevFielVo("3", "90度"));
                angleList.add(new DevFielVo("4", "120度"));
                SlideDevFielPop modePop = new SlideDevFielPop(this, "摆头", shake, angleList);
                modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPicked(int pos) {

                    }

                    @Override
                    public void onPick(View view, int pos) {
                        shake = angleList.get(pos).getVal();
                        switch (shake) {
                            case "0":
                                angle = 0;
                                break;
                            case "1":
                                angle = 30;
                                break;
                            case "2":
                                angle = 60;
                                break;
                            case "3":
                                angle = 90;
                                break;
                            case "4":
                                angle = 120;
                                break;
                        }
                        modePop.dismiss();
                        Control("2");
                    }
                });
                modePop.showPopupWindow();
                break;
            case R.id.ly_ds://定时
                clearBomBtn();
                img_ds.setBackgroundResource(R.mipmap.ele_fan_zb2bat_ds_o);
                tv_ds.setTextColor(Color.parseColor("#006aff"));
                // If the device is known to be offline, the click returns silently after
                // highlighting the tab. A null equipVo skips this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideSinleTimePop dSPop = new SlideSinleTimePop(DevEleFanZB2BatQkActivity.this, TimeSource.getInstance().eleFanZb2BatQKDsShowData);
                dSPop.setAdjustInputMethod(true);
                dSPop.setOnPickListener(new SlideSinleTimePop.OnPickListener() {
                    @Override
                    public void onPicked(int hour) {
                        KLog.d("选择" + hour);
                        // The picker returns a row index, which selects the value to send from the
                        // parallel array whose labels the picker showed.
                        min = TimeSource.getInstance().eleFanDsValueData[hour];
                        Control("8");
                    }
                });
                dSPop.showPopupWindow();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent i = new Intent(this, DeviceSettingActivity.class);
                i.putExtra("deviceId", deviceId);
                i.putExtra("deviceName", deviceName);
                i.putExtra("productId", productId);
                i.putExtra("equipVo", equipVo);
                startActivity(i);
                break;
            case R.id.smf_cl:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    break;
                }
                mode = "2";
                Control("6");
                break;
            case R.id.zcf_cl:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    break;
                }
                mode = "0";
                Control("6");
                break;
            case R.id.zrf_cl:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    break;
                }
                mode = "1";
                Control("6");
                break;
            case R.id.reduce_ib://减速按钮
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    break;
                }
                // The step is computed from the bar's current progress, not from windInt. For
                // example, progress 3 with node 1 sends 2. At the minimum the click does nothing
                // and plays no sound.
                int curFS = discrete.getProgress();
                int fsNode = discrete.getNode();
                if (curFS <= discrete.getMin()) {
                    break;
                } else {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    windInt = curFS - fsNode;
                }
                Control("5");
                break;
            case R.id.add_ib://加速按钮
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    break;
                }
                int curFs = discrete.getProgress();
                int fsNodes = discrete.getNode();
                // Mirrors the minus button: progress 2 with node 1 sends 3, and at the maximum
                // nothing is sent.
                if (curFs >= discrete.getMax()) {
                    break;
                } else {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    windInt = curFs + fsNodes;
                }
                Control("5");
                break;
        }
    }


    /**
     * Sends one command holding a single key chosen by flag, for example {"wind":2}. An
     * unrecognised flag leaves cmd empty but still posts it. The device id travels as "did" beside
     * the JSON string. Local state is not redrawn here.
     */
    private void Control(final String flag) {
        String cmd = "";
        Map<String, Object> para = new HashMap<>();
        switch (flag) {
            case "1"://开关
                para.put("power", Integer.valueOf(kgSwitch));
                cmd = JsonUtil.getJsonString(para);
                break;
            case "2"://摇头
                para.put("shake", Integer.valueOf(shake));
                cmd = JsonUtil.getJsonString(para);
                break;
            case "5"://风速
                para.put("wind", windInt);
                cmd = JsonUtil.getJsonString(para);
                break;
            case "6"://mode
                para.put("mode", Integer.valueOf(mode));
                cmd = JsonUtil.getJsonString(para);
                break;
            case "7"://摇头角度
                para.put("shakeAngle", Integer.valueOf(shakeAngle));
                cmd = JsonUtil.getJsonString(para);
                break;
            case "8"://定时
                para.put("a_timing", min);
                cmd = JsonUtil.getJsonString(para);
                break;
        }
        // 创建post请求的参数
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(DevEleFanZB2BatQkActivity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(content, _ResponseVo.class);
                closeDialog();
                // A code of 10000 means success. Any other code shows the server's message in an
                // error dialog. After a successful wind command, device reports may move the seek
                // bar again.
                if (responseVo.getCode() != 10000) {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                } else {
                    closeDialog();
                    if (flag.equals("5")) {
                        canChangeFs = true;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 详情
     */
    private void httpDeviceDetail() {
        // The loading dialog is modal (the last argument is false) and is replaced by an error
        // dialog if the request fails or the code is not 10000.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> obj = new HashMap<>();
        obj.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, obj, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() != 10000) {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                } else {
                    closeDialog();
                    try {
                        // The full reply is parsed a second time as raw JSON, because the state
                        // fields sit under "data" and are read directly from there.
                        JSONObject JsonObjAll = new JSONObject(result);
                        JSONObject jsonObjSt = JsonObjAll.getJSONObject("data");
                        kgStatus = jsonObjSt.getString("power");
                        shake = jsonObjSt.getString("shake");
                        wind = jsonObjSt.getString("wind");
                        mode = jsonObjSt.getString("mode");
                        a_timing = jsonObjSt.getString("a_timing");
                        elec = jsonObjSt.getString("elec");
                        charge = jsonObjSt.getString("charge");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
        // Subscribes again after every return to the screen, matching the unsubscribe in onPause.
        MqttService.subscribe(myTopic);
        // 获取返回的设备名称
        String deviceName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(deviceName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(deviceName);
            this.deviceName = deviceName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
