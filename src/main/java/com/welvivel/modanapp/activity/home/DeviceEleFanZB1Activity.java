/*
 * Shows and controls one electric fan: it reads the device's power, shake, wind speed, mode, timer
 * and sweep-angle values, draws them, and sends each user change to the server. State arrives two
 * ways, from the device-detail HTTP request started in initData and from MQTT status messages
 * delivered through EventBus. Both paths write the same string fields and then call setData to
 * redraw. Clicks and the wind slider change those fields and call Control, which posts a one-key
 * command; the panel changes only when the next status arrives. Two ObjectAnimators spin the
 * blades and swing the outlet, and they need measured view sizes, so onWindowFocusChanged restarts
 * them after layout.
 */
package com.welvivel.modanapp.activity.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * All clicks go through the single onClick below, which switches on the clicked view's id; a view
 * registered in initView without a matching case there does nothing.
 */
public class DeviceEleFanZB1Activity extends DevBaseActivity implements View.OnClickListener {

    /**
     * Wind-speed slider; its progress is the value sent by Control("5"), and its max sets the
     * speed range in leafRotate.
     */
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;

    @Bind(R.id.imgBack) ImageView imgBack;
    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.imgSetting) ImageView imgSetting;
    @Bind(R.id.share_btn) ImageView share_btn;
    @Bind(R.id.ly_head) RelativeLayout lyHead;
    @Bind(R.id.ele_rl_bg) RelativeLayout ele_rl_bg;
    @Bind(R.id.ef_cir_rl_in) RelativeLayout ef_cir_rl_in;
    @Bind(R.id.ef_cir_out) ImageView ef_cir_out;
    @Bind(R.id.ef_cir_leaf) ImageView ef_cir_leaf;
    @Bind(R.id.ef_cir_in) ImageView ef_cir_in;
    @Bind(R.id.ef_cir_window) ImageView ef_cir_window;
    @Bind(R.id.ef_left_btn) TextView ef_left_btn;
    @Bind(R.id.ef_bt_btn) TextView ef_bt_btn;
    @Bind(R.id.ef_not_bt_btn) TextView ef_not_bt_btn;
    @Bind(R.id.ef_right_btn) TextView ef_right_btn;
    @Bind(R.id.tv_fs) TextView tv_fs;
    @Bind(R.id.tvBeginFs) TextView tvBeginFs;
    @Bind(R.id.tvEndFs) TextView tvEndFs;
    @Bind(R.id.ly_ds) LinearLayout ly_ds;
    @Bind(R.id.img_ds) ImageView img_ds;
    @Bind(R.id.tv_ds) TextView tv_ds;
    @Bind(R.id.tv_ds_value) TextView tv_ds_value;
    @Bind(R.id.ly_angle) LinearLayout ly_angle;
    @Bind(R.id.img_angle) ImageView img_angle;
    @Bind(R.id.tv_angle) TextView tv_angle;
    @Bind(R.id.tv_angle_value) TextView tv_angle_value;
    @Bind(R.id.ly_mode) LinearLayout ly_mode;
    @Bind(R.id.img_mode) ImageView img_mode;
    @Bind(R.id.tv_mode) TextView tv_mode;
    @Bind(R.id.tv_mode_value) TextView tv_mode_value;
    @Bind(R.id.ly_kg) LinearLayout ly_kg;
    @Bind(R.id.img_kg) ImageView img_kg;
    @Bind(R.id.img_chge) ImageView img_chge;
    @Bind(R.id.tv_kg) TextView tv_kg;
    @Bind(R.id.tv_kg_value) TextView tv_kg_value;

    /**
     * Device record from the launching intent, replaced whenever an EquipmentVo is posted on
     * EventBus; ly_ds reads its online flag, and the settings and layout-switch screens receive
     * it.
     */
    private EquipmentVo equipVo;
    private String deviceId;
    /**
     * MQTT topic filter built in initArgs; the trailing # matches every subtopic of this device,
     * and the filter is used both to subscribe and to screen incoming messages.
     */
    private String myTopic = "";
    private int productId;
    private String deviceName;

    /**
     * Power state as "0" or "1"; setData treats only "0" as off, so any other value draws the fan
     * as on.
     */
    private String kgSwitch = "0";//开关
    private String shake = "0";
    /**
     * Wind speed as a numeric string; setData and leafRotate parse it with Integer.valueOf, so it
     * must hold an int.
     */
    private String wind = "1";
    private String mode = "0";   //0正常  1自然风   2睡眠
    /**
     * Off-timer in minutes as a string, where "0" means no timer.
     */
    private String a_timing = "0";
    private String shakeAngle = "0";//扫风角度 0~3

    /**
     * False from the start of a slider drag until the wind command succeeds, so an incoming status
     * does not move the slider under the user's finger.
     */
    private boolean canChangeFs = true;

    private ObjectAnimator leafRotateAnim;
    private ObjectAnimator efColuRotateAnim;

    /**
     * Total timer minutes picked in the popup, sent by Control("8").
     */
    private int min;
    private int[] Loc = new int[2];
    /**
     * Sweep angle in degrees, derived from shakeAngle by setData; coluRotate swings the outlet
     * half of it to each side.
     */
    private int angle = 45;

    /**
     * Last power value from the intent or the device, passed on when switching to the other
     * layout.
     */
    private String kgStatus;
    private String snapshot;
    private String toRight;
    /**
     * toRight and toLeft are set to "1" just before a one-step turn command and are null until
     * then.
     */
    private String toLeft;
    /**
     * Slider position, updated on every progress change and sent only when the drag ends.
     */
    private int windInt;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt" + "/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)){
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_ele_fan_zb1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);

        ef_bt_btn.setOnClickListener(this);
        ef_right_btn.setOnClickListener(this);
        ef_left_btn.setOnClickListener(this);
        ef_not_bt_btn.setOnClickListener(this);

        img_kg.setOnClickListener(this);
        img_chge.setOnClickListener(this);

        ly_mode.setOnClickListener(this);
        ly_angle.setOnClickListener(this);
        ly_ds.setOnClickListener(this);

        discrete.setEnabled(true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //加载完成后才能调正确的控件宽高
        initWindLoc();

        if (kgSwitch.equals("1")) {
            leafRotate(true);

            if (!StringUtils.isBlank(shake) && shake.equals("1")) {
                coluRotate(true);
            } else {
                // When not shaking, a running swing is paused rather than cancelled, so coluRotate
                // can later resume it from the same position.
                if (efColuRotateAnim != null && efColuRotateAnim.isRunning()) {
                    efColuRotateAnim.pause();
                }
            }

        }

    }

    /**
     * 加载出风口的位置
     */
    public void initWindLoc() {

        // The halving is integer division before the float conversion, so a 1081-pixel-wide screen
        // gives 540.
        float w = MeasureUtil.getScreenSize(this).x / 2;

        // The cast requires ef_cir_window's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ef_cir_window.getLayoutParams();

        float bi1 = ef_cir_rl_in.getMeasuredHeight() / 2;
        float bi2 = ef_cir_rl_in.getMeasuredHeight() / 2;

        // Height is the hypotenuse of half the screen width and half the container height: w 540
        // and bi1 300 give sqrt(381600), about 617. The top margin of 300 starts the outlet at the
        // container's vertical centre, which is the pivot coluRotate swings it around.
        params.height = (int) (float) Math.sqrt(bi1 * bi1 + w * w);
        params.topMargin = (int) bi2;

        ef_cir_window.setLayoutParams(params);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equpVo) {
        this.equipVo = equpVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage statusMsg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, statusMsg.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + statusMsg.toString());

        try {
            // The message's string form is parsed as JSON and must contain all six keys. getString
            // throws on the first missing key, so fields read before it keep their new values
            // while the rest and the redraw are skipped.
            JSONObject jsonObj = new JSONObject(statusMsg.toString());
            kgStatus = jsonObj.getString("power");
            shake = jsonObj.getString("shake");
            wind = jsonObj.getString("wind");
            mode = jsonObj.getString("mode");
            a_timing = jsonObj.getString("a_timing");
            shakeAngle = jsonObj.getString("shakeAngle");

            // kgSwitch follows the reported power, so a local toggle from img_kg is replaced by
            // whatever the device reports next.
            kgSwitch = kgStatus;
            setData();

        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //初始化开关音效
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, DeviceEleFanZB1Activity.this);

        httpDeviceDetail();
        MqttService.subscribe(myTopic);

         /*风速控制的监听*/
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Keeps setData from moving the slider until the wind command succeeds.
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The wind value is sent once, when the drag ends, not on every progress step.
                Control("5");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // windInt and the label follow the thumb live; nothing is sent from here.
                windInt = progress;
                tv_fs.setText("风速调节: " + windInt);

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });

        setData();

    }

    /**
     * Redraws the whole panel from the string fields. It is called from initData, from the detail
     * response and from each MQTT message, and it is the only place state becomes visuals.
     */
    private void setData() {
        if (canChangeFs) {
            // Skipped while canChangeFs is false, so a status update does not jump the slider
            // during or just after a drag.
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: " + wind);
        }

        Resources res = getResources();
        // Values outside "0" to "3" match no case and leave angle at its previous value, which is
        // 45 at start.
        switch (shakeAngle) {
            case "0":angle = 45;
                break;
            case "1":angle = 90;
                break;
            case "2":angle = 120;
                break;
            case "3":angle = 180;
                break;
        }

        tv_angle_value.setText(angle + "°");

        // Only "0" means off. The off branch greys all text, hides the blades, inner ring and
        // outlet, disables the controls and pauses both animations, so they can resume where they
        // stopped.
        if (kgSwitch.equals("0")) {
            //关
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_clo_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_c);
            ef_cir_leaf.setVisibility(View.INVISIBLE);
            ef_cir_in.setVisibility(View.INVISIBLE);
            ef_cir_window.setVisibility(View.INVISIBLE);

            setTextColor(res.getColor(R.color.r1_item_bg));
            // Set after setTextColor so the power value keeps this grey instead of the shared off
            // colour.
            tv_kg_value.setTextColor(Color.parseColor("#bcbcbc"));

            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);

            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_c);
            img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_c);
            img_mode.setBackgroundResource(R.mipmap.ef_zb1_sf_c);
            setBtnAble(false);

            //叶子也不能转了
            if (leafRotateAnim != null && leafRotateAnim.isRunning()) {
                leafRotateAnim.pause();
            }

            //出风口也不能转了
            if (efColuRotateAnim != null && efColuRotateAnim.isRunning()) {
                efColuRotateAnim.pause();
            }

        } else {
            //开
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_o);
            ef_cir_leaf.setVisibility(View.VISIBLE);
            ef_cir_in.setVisibility(View.VISIBLE);
            ef_cir_window.setVisibility(View.VISIBLE);

            setTextColor(res.getColor(R.color.ele_fan_zb1_open_blue));

            // Both shake buttons are reset first and then the active one is highlighted; without
            // the reset, a button highlighted by an earlier state would stay highlighted.
            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);

            if (shake.equals("1")) {
                ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_ope_btn);
                ef_bt_btn.setTextColor(res.getColor(R.color.white));
            } else {
                ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_ope_btn);
                ef_not_bt_btn.setTextColor(res.getColor(R.color.white));
            }
            
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_o);
            img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_o);
            setBtnAble(true);

            // With load false, leafRotate keeps a running animation when wind is unchanged instead
            // of restarting it.
            leafRotate(false);

            if (!StringUtils.isBlank(shake) && shake.equals("1")) {
                coluRotate(false);
            } else {
                if (efColuRotateAnim != null && efColuRotateAnim.isRunning()) {
                    efColuRotateAnim.pause();
                }
            }

        }

        // Unknown mode values keep the normal-wind label and icon.
        String mode_n = "正常风";
        String mode_img = "ef_zb1_nf";
        switch (mode) {
            case "0":
                mode_n = "正常风";
                mode_img = "ef_zb1_nf";
                break;
            case "1":
                mode_n = "自然风";
                mode_img = "ef_zb1_nat_f";
                break;
            case "2":
                mode_n = "睡眠风";
                mode_img = "ef_zb1_sf";
                break;
        }

        // The suffix picks the on or off icon, and here only "1" counts as on. For mode "1" with
        // power on the name is ef_zb1_nat_f_o, which getIdentifier resolves among the mipmap
        // resources.
        if (kgSwitch.equals("1")) {
            mode_img += "_o";
        } else {
            mode_img += "_c";
        }

        int imgResource = getResources().getIdentifier(mode_img, "mipmap", getPackageName());
        img_mode.setBackgroundResource(imgResource);

        tv_mode_value.setText(mode_n);

        // a_timing is in minutes: 90 gives 1小时30分钟后关, 60 gives 1小时后关 and 45 gives 45分钟后关, while
        // "0" or blank clears the text. The local min hides the field of the same name.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            String ds = "";

            int time = Integer.valueOf(a_timing);
            int h = time / 60;
            int min = time % 60;

            if (h > 0)
                ds = h + "小时";

            if (min > 0)
                ds += min + "分钟";

            tv_ds_value.setText(ds + "后关");
        } else {
            tv_ds_value.setText("");
        }


    }

    /**
     * 叶子转动动画
     *
     * @ load  是不是第一次启动，刚开启界面就需要转动动画（view树的完整性）
     */
    public void leafRotate(boolean load) {

        Object winTag1 = ef_cir_leaf.getTag();
        String lastWind = "";
        if (winTag1 != null)
            lastWind = (String) winTag1;

        ef_cir_leaf.setTag(wind);
        int w = Integer.valueOf(wind);

        if (load || leafRotateAnim == null || !lastWind.equals(wind)) {
            if (leafRotateAnim != null) {
                // The old animator is cancelled before it is replaced, so two animators never
                // drive the same rotation.
                leafRotateAnim.cancel();
            }
            // The pivot sits at the view's centre so the blades spin in place; this needs measured
            // sizes, which is why the first call comes from onWindowFocusChanged.
            float w1 = ef_cir_leaf.getMeasuredWidth() * 0.5f;
            float h1 = ef_cir_leaf.getMeasuredHeight() * 0.5f;
            ef_cir_leaf.setPivotX(w1);
            ef_cir_leaf.setPivotY(h1);

            leafRotateAnim = ObjectAnimator.ofFloat(ef_cir_leaf, "rotation", 0, 360);
            float k = (discrete.getMax() - w + 1.0f) * 83.333336f;
            leafRotateAnim.setDuration((int) k);
            leafRotateAnim.setInterpolator(new LinearInterpolator());
            leafRotateAnim.setRepeatCount(ValueAnimator.INFINITE);    //无限重复
            leafRotateAnim.start();

        } else {
            if (leafRotateAnim.isPaused()) {
                leafRotateAnim.resume();
            }
        }

    }

    /**
     * 出风口摆动
     *
     * @ load  是不是第一次启动，刚开启界面就需要摆动动画（view树的完整性）
     */
    public void coluRotate(boolean load) {

        Object winTag1 = ef_cir_window.getTag();
        String lastAngle = "";
        if (winTag1 != null)
            lastAngle = (String) winTag1;

        ef_cir_window.setTag(shakeAngle);
        if (load || efColuRotateAnim == null || !lastAngle.equals(shakeAngle)) {

            if (efColuRotateAnim != null) {
                efColuRotateAnim.cancel();
            }

            int BeginA = -(angle / 2);
            int EndA = (angle / 2);

            float w1 = ef_cir_window.getMeasuredWidth() * 0.5f;
            ef_cir_window.setPivotX(w1);    //默认x/y是50%，就是中点
            // Pivot Y 0 makes the outlet swing around its top edge, which initWindLoc places at
            // the container's centre.
            ef_cir_window.setPivotY(0);

            efColuRotateAnim = ObjectAnimator.ofFloat(ef_cir_window, "rotation", BeginA, EndA);
            efColuRotateAnim.setDuration(3000);
            efColuRotateAnim.setRepeatMode(ValueAnimator.REVERSE);
            efColuRotateAnim.setRepeatCount(ValueAnimator.INFINITE);    //无限重复
            efColuRotateAnim.start();

        } else {
            if (efColuRotateAnim.isPaused()) {
                efColuRotateAnim.resume();
            }
        }

    }

    /**
     * 开关，摆头方式按钮控制
     *
     * @param flag
     */
    public void setBtnAble(boolean flag) {
        // img_kg and img_chge are not in this list, so power and the layout switch stay usable
        // while the fan is off.
        ef_bt_btn.setEnabled(flag);
        ef_right_btn.setEnabled(flag);
        ef_left_btn.setEnabled(flag);
        ef_not_bt_btn.setEnabled(flag);

        ly_mode.setEnabled(flag);
        ly_angle.setEnabled(flag);
        ly_ds.setEnabled(flag);

        discrete.setEnabled(flag);

        Drawable leftIcon;  //左摇（或左转）
        Drawable rightIcon;

        if (flag) {
            leftIcon = getResources().getDrawable(R.mipmap.ef_zb1_left_o);
            rightIcon = getResources().getDrawable(R.mipmap.ef_zb1_right_o);
        } else {
            leftIcon = getResources().getDrawable(R.mipmap.ef_zb1_left_c);
            rightIcon = getResources().getDrawable(R.mipmap.ef_zb1_right_c);
        }

        // setCompoundDrawables draws each icon with the bounds it already has, so these bounds
        // give the icons their natural size.
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());

        ef_left_btn.setCompoundDrawables(leftIcon, null, null, null);
        ef_right_btn.setCompoundDrawables(null, null, rightIcon, null);

    }

    /**
     * 统一文字颜色
     *
     * @param color
     */
    public void setTextColor(@ColorInt int color) {
        // Applies one colour to every label and control text; exceptions such as the grey power
        // value or the white active shake button must be set afterwards.
        ef_bt_btn.setTextColor(color);
        ef_not_bt_btn.setTextColor(color);
        ef_left_btn.setTextColor(color);
        ef_right_btn.setTextColor(color);

        tv_fs.setTextColor(color);
        tvBeginFs.setTextColor(color);
        tvEndFs.setTextColor(color);

        tv_ds.setTextColor(color);
        tv_ds_value.setTextColor(color);
        tv_angle.setTextColor(color);
        tv_angle_value.setTextColor(color);
        tv_mode.setTextColor(color);
        tv_mode_value.setTextColor(color);
        tv_kg.setTextColor(color);
        tv_kg_value.setTextColor(color);

    }

    @Override
    public void onPause() {
        // Unsubscribes only when the activity is finishing; a paused screen stays subscribed, and
        // onResume subscribes again on return.
        super.onPause();
        if (isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView; without it EventBus would keep a reference to this
        // instance and keep delivering events to it.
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
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                // The settings screen receives the record under the key equipVo, while the
                // layout-switch screen and initArgs here use equipmentVo.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.img_chge:
                Intent intentchge = new Intent(this, DeviceEleFanZB1Activity2.class);
                intentchge.putExtra("deviceId", deviceId);
                intentchge.putExtra("deviceName", deviceName);
                intentchge.putExtra("productId", productId);
                intentchge.putExtra("snapshot", snapshot);
                intentchge.putExtra("kgStatus", kgStatus);
                intentchge.putExtra("equipmentVo", equipVo);
                startActivity(intentchge);
                // This screen finishes after handing its state to the other layout, so back does
                // not return here.
                finish();
                break;
            case R.id.share_btn:
                Intent inte = new Intent(this, DeviceShareActivity.class);
                inte.putExtra("deviceId", deviceId);
                startActivity(inte);
                break;
            case R.id.img_kg:
                // Toggles the local power value and sends it; the panel is not redrawn here, only
                // when the next status or detail response calls setData.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;
            case R.id.ef_bt_btn:    //摇头
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                shake = "1";
                Control("2");
                break;
            case R.id.ef_not_bt_btn:    //stop不摇
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                shake = "0";
                Control("2");
                break;
            case R.id.ef_right_btn:    //右转一次
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                toRight = "1";
                Control("3");
                break;
            case R.id.ef_left_btn:    //左转一次
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                toLeft = "1";
                Control("4");
                break;
            case R.id.ly_ds:    //普通定时
                // Ignored without a message when the record marks the device offline with "0".
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                KLog.d("普通定时");
                SlideNumBottomPopup menuBottom = new SlideNumBottomPopup(this, 12, 60);
                menuBottom.setAdjustInputMethod(true);
                menuBottom.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int options1, int options2) {
                        // 选中的小时和分钟
                        KLog.d("选择" + options1 + "====" + options2);
                        // The picker gives hours and minutes, combined into total minutes: 2 and
                        // 15 give 135, sent as a_timing.
                        min = options1 * 60 + options2;
                        Control("8");
                    }
                });
                menuBottom.showPopupWindow();

                break;
            case R.id.ly_angle:
                //扫风角度
                if (!StringUtils.isBlank(shakeAngle)) {
                    // Cycles the sweep setting 0, 1, 2, 3 and back to 0, then sends it.
                    int a = Integer.valueOf(shakeAngle);
                    if (a == 3) {
                        a = 0;
                    } else {
                        a++;
                    }
                    shakeAngle = String.valueOf(a);
                }
                Control("7");
                break;
            case R.id.ly_mode:
                //模式   0正常  1自然风   2睡眠
                if (!StringUtils.isBlank(mode)) {
                    // Cycles mode 0 normal, 1 natural, 2 sleep, then back to 0.
                    int m = Integer.valueOf(mode);
                    if (m == 2) {
                        m = 0;
                    } else {
                        m++;
                    }
                    mode = String.valueOf(m);
                }
                Control("6");
                break;
        }
    }

    private void Control(String str) {
        // Builds a one-key command for the code: 1 power, 2 shake, 3 right, 4 left, 5 wind, 6
        // mode, 7 sweep, 8 timer. It then posts the command with the device id to the control URL.
        // An unknown code leaves cmd empty and still posts. The string fields read here must hold
        // integers, because Integer.valueOf throws otherwise; code "6" with mode "2", for example,
        // sends a map holding mode 2.
        String cmd = "";
        Map<String, Object> dataMap = new HashMap<>();

        switch (str) {
            case "1":
                dataMap.put("power", Integer.valueOf(kgSwitch));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "2":
                dataMap.put("shake", Integer.valueOf(shake));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "3":
                dataMap.put("toRight", Integer.valueOf(toRight));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "4":
                dataMap.put("toLeft", Integer.valueOf(toLeft));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "5":
                dataMap.put("wind", windInt);
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "6":
                dataMap.put("mode", Integer.valueOf(mode));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "7":
                dataMap.put("shakeAngle", Integer.valueOf(shakeAngle));
                cmd = JsonUtil.getJsonString(dataMap);
                break;
            case "8":
                dataMap.put("a_timing", min);
                cmd = JsonUtil.getJsonString(dataMap);
                break;
        }

        // Copied into a final local so the callback can tell which command it is answering.
        final String flag = str;
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response resp) {
                _ResponseVo response = JsonUtil.getObject(res, _ResponseVo.class);

                closeDialog();
                // 10000 is the success code both requests check. Only a successful wind command
                // lets setData move the slider again, so after a failed one the slider stays where
                // the user left it until a later wind command succeeds.
                if (response.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("5")) {
                        canChangeFs = true;
                    }
                } else {
                    sweetDialog(response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * Shows a progress dialog and fetches the device's state; on the success code it reads the
     * same six keys as the MQTT path from the data object and redraws. The progress dialog is
     * closed only on success; on a server or network error an error dialog is shown instead.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response resp) {
                _ResponseVo response = JsonUtil.getObject(res, _ResponseVo.class);
                if (response.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject jsonObj = jsonObject.getJSONObject("data");

                        kgStatus = jsonObj.getString("power");
                        shake = jsonObj.getString("shake");
                        wind = jsonObj.getString("wind");
                        mode = jsonObj.getString("mode");
                        a_timing = jsonObj.getString("a_timing");
                        shakeAngle = jsonObj.getString("shakeAngle");

                        kgSwitch = kgStatus;
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribing here restores the topic on each return to this screen; on first start it
        // repeats the subscribe in initData.
        MqttService.subscribe(myTopic);

        // A non-empty TitleName value replaces the title and the device name, and is then cleared
        // so it is applied once.
        String newName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(newName)){
            SPUtils.put(this, "TitleName","");
            tvTitle.setText(newName);
            deviceName = newName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind is also called in initView; each call looks up the same ids in the
        // current view tree and reassigns the fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
