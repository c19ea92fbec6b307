/*
 * Shows and controls one fan device. Start-up reads the device id and flags from the launching
 * Intent, builds the MQTT topic, requests the current status over HTTP and subscribes to live
 * status that arrives through EventBus. The HTTP reply and each matching MQTT message overwrite
 * the same string state fields and then call setData, which redraws labels, icons, battery bars
 * and the fan animations from those fields. Control taps change a field locally and send one
 * command through Control, so the screen shows the device's answer only when the next status
 * arrives. The flag canChangeFs stops incoming wind values from moving the seek bar thumb during a
 * drag.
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
import com.welvivel.modanapp.custom.SlideSinleTimePop;
import com.welvivel.modanapp.custom.source.TimeSource;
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
 * The activity is its own click listener, and onClick dispatches by view id, so any control whose
 * listener is set in initView must have a case there.
 */
public class DevEleFanZB2batActivity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)         ImageView   imgBack;
    @Bind(R.id.tvTitle)         TextView    tvTitle;
    @Bind(R.id.imgSetting)      ImageView   imgSetting;
    @Bind(R.id.share_btn)       ImageView   share_btn;
    @Bind(R.id.ly_head)         RelativeLayout lyHead;
    @Bind(R.id.ele_rl_bg)       RelativeLayout ele_rl_bg;
    @Bind(R.id.ef_cir_rl_in)    RelativeLayout ef_cir_rl_in;
    @Bind(R.id.ef_cir_out)      ImageView   ef_cir_out;
    @Bind(R.id.ef_cir_leaf)     ImageView   ef_cir_leaf;
    @Bind(R.id.ef_cir_in)       ImageView   ef_cir_in;
    @Bind(R.id.ef_cir_window)   ImageView   ef_cir_window;
    @Bind(R.id.ef_left_btn)     TextView    ef_left_btn;
    @Bind(R.id.ef_bt_btn)       TextView    ef_bt_btn;
    @Bind(R.id.ef_not_bt_btn)   TextView    ef_not_bt_btn;
    @Bind(R.id.ef_right_btn)    TextView    ef_right_btn;

    @Bind(R.id.tv_fs)           TextView    tv_fs;

    @Bind(R.id.tvBeginFs)       TextView    tvBeginFs;

    @Bind(R.id.discrete)         IndicatorSeekBar discrete;

    @Bind(R.id.tvEndFs)         TextView    tvEndFs;


    @Bind(R.id.ly_ds)              LinearLayout    ly_ds;
    @Bind(R.id.img_ds)             ImageView        img_ds;
    @Bind(R.id.tv_ds)              TextView        tv_ds;
    @Bind(R.id.tv_ds_value)        TextView        tv_ds_value;

    @Bind(R.id.ly_angle)              LinearLayout    ly_angle;
    @Bind(R.id.img_angle)             ImageView        img_angle;
    @Bind(R.id.tv_angle)              TextView        tv_angle;
    @Bind(R.id.tv_angle_value)        TextView        tv_angle_value;

    @Bind(R.id.ly_mode)              LinearLayout    ly_mode;
    @Bind(R.id.img_mode)             ImageView        img_mode;
    @Bind(R.id.tv_mode)              TextView        tv_mode;
    @Bind(R.id.tv_mode_value)        TextView        tv_mode_value;

    @Bind(R.id.ly_kg)              LinearLayout    ly_kg;
    @Bind(R.id.img_kg)             ImageView        img_kg;
    @Bind(R.id.img_chge)           ImageView        img_chge;
    @Bind(R.id.tv_kg)              TextView        tv_kg;
    @Bind(R.id.tv_kg_value)        TextView        tv_kg_value;

    /**
     * The battery board holds up to five bar images. setData hides all of them and then shows one
     * for each quarter the level exceeds.
     */
    @Bind(R.id.elec_bord_iv)        ImageView        elec_bord_iv;     //电量板

    @Bind(R.id.elec_one_iv)         ImageView        elec_one_iv;
    @Bind(R.id.elec_two_iv)         ImageView        elec_two_iv;
    @Bind(R.id.elec_three_iv)       ImageView        elec_three_iv;
    @Bind(R.id.elec_four_iv)       ImageView        elec_four_iv;
    @Bind(R.id.elec_five_iv)       ImageView        elec_five_iv;

    @Bind(R.id.elec_state_iv)       ImageView        elec_state_iv;     //充电状态


    /**
     * deviceId is used in the MQTT topic and in every HTTP request, so it has to be present in the
     * launching Intent.
     */
    private String deviceId, deviceName,snapshot,kgStatus;     //设备ID，设备名称，首页快照
    private int productId;      //产品id
    private String myTopic = "";
    private EquipmentVo equipVo;

    /**
     * The device state is kept as strings exactly as the JSON status reports it. The defaults
     * shown here are what setData draws before the first status arrives, for example power off and
     * wind 1.
     */
    private  String kgSwitch="0";
    private  String shake="0";
    private  String wind="1";
    private  String mode="0";
    private  String a_timing="0";
    private  String shakeAngle="0"; // 摆风角度
    private String elec = "0";
    private String charge = "0";
    private String toLeft, toRight;
    /**
     * windInt holds the seek bar value waiting to be sent as the wind command. min holds the timer
     * minutes chosen in the picker for command 8.
     */
    private int windInt, min;


    private ObjectAnimator leafRotateAnim, efColuRotateAnim;     //扇页 转动 动画
    private boolean canChangeFs = true; //是否可以改变风速

    /**
     * Sweep width in degrees for the air-outlet animation. setData sets it from shake, and
     * coluRotate swings from minus half to plus half of it.
     */
    private int[] Loc = new int[2];

    private int angle = 45;

    @Override
    protected void initArgs(Intent intent) {
        // All extras are read without checks. A missing string extra leaves its field null, and a
        // missing productId becomes 0.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo)intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard, so the subscription covers every
        // subtopic under this device id, and getMqttMessage matches incoming topics against this
        // same pattern.
        myTopic = "smt/" + deviceId + "/#";
        // The power state from the previous screen is taken only when a snapshot was passed.
        // Otherwise kgSwitch keeps its default of "0" until a status arrives.
        if(!StringUtils.isBlank(snapshot)){
            kgSwitch = kgStatus;

            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, because binding looks the ids up in
        // the content view. EventBus registration enables the two @Subscribe handlers and is
        // undone in onDestroy.
        addConView(R.layout.activity_dev_ele_fan_zb2bat);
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
        // This runs when focus is gained and when it is lost. It is the first point where the
        // container has been measured, so the outlet size and the animations are set up here
        // rather than in initView.
        super.onWindowFocusChanged(hasFocus);
        initWindLoc();
        // isRestart is true, so both animators are rebuilt with the pivots from the now-measured
        // views, even if they were running already.
        if(kgSwitch.equals("1")) {
            leafRotate(true);
            if(!StringUtils.isBlank(shake) && shake.equals("0")){
                if(efColuRotateAnim != null && efColuRotateAnim.isRunning()){
                    efColuRotateAnim.pause();
                }
            }else{
                coluRotate(true);
            }

        }
    }
    /**
     * Makes the air-outlet image as long as the line from the circle's centre to the screen edge.
     * w is half the screen width and l is half the container height. For example, with a
     * 1080-pixel screen and a 600-pixel container, w is 540 and l is 300, so the height is
     * sqrt(540²+300²) ≈ 617 and the top margin is 300.
     */
    public void initWindLoc() {
        int width = MeasureUtil.getScreenSize(this).x;
        // width / 2 is integer division done before the conversion to float, so on an odd width
        // the half-pixel is dropped.
        float w = width / 2;
        // The cast needs the outlet's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ef_cir_window.getLayoutParams();
        float l = (ef_cir_rl_in.getMeasuredHeight()/ 2);
        float t = (ef_cir_rl_in.getMeasuredHeight()/ 2);
        float h =  (float)Math.sqrt(l * l + w * w);
        params.height = (int)h;
        params.topMargin = (int)t;
        ef_cir_window.setLayoutParams(params);
    }



    /**
     * Keeps the latest device record posted on EventBus. The settings screen is given this record,
     * and the timer tap checks its online flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }


    /**
     * Runs on the main thread, so it can call setData and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("fanlog:::device++"+"  "+ message.toString());
        JSONObject resultJson = null;
        try {
            // Each status field is read with getString, which throws if the key is missing. Fields
            // read before the missing key keep their new values, but kgSwitch and the display are
            // not updated for that message.
            resultJson = new JSONObject(message.toString());
            kgStatus = resultJson.getString("power");
            shake = resultJson.getString("shake");
            wind = resultJson.getString("wind");
            mode = resultJson.getString("mode");
            a_timing = resultJson.getString("a_timing");
            elec = resultJson.getString("elec");
            charge = resultJson.getString("charge");

            // kgSwitch is the value that setData and the power tap use. It is copied from the
            // reported power here so that a local toggle is overwritten by what the device says.
            kgSwitch=kgStatus;
            setData();

        } catch (JSONException e) {
            System.out.println("fanlog::"+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //初始化声音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // The detail request runs asynchronously. Its reply usually comes after the setData call
        // at the end of this method, which first draws the default state.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);

        // onProgressChanged updates windInt and the label for every change, including progress set
        // by setData. The value is sent only when a drag ends, and the seek bar stays locked
        // against incoming updates from the start of the touch until the wind command completes.
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekbar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                windInt = progress;
                tv_fs.setText("风速调节: " + windInt);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Control("5");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }
        });

        setData();


    }

    /**
     * Redraws the whole control panel from the string state fields. It is called after the first
     * setup, after each HTTP detail reply and after each matching MQTT message. Integer.valueOf is
     * applied to wind and elec, so non-numeric values throw NumberFormatException here.
     */
    private void setData(){

        // While the user drags the seek bar this is false, so incoming status cannot yank the
        // thumb. It turns true again once a wind command gets its reply or error.
        if (canChangeFs) {
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: " + wind);
        }
        Resources res =getResources();
        // shake values 0 to 4 map to sweep widths of 0 to 120 degrees in steps of 30. Any other
        // value leaves angle unchanged from the previous call.
        switch (shake)
        {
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
        if(shake.equals("0")){
            tv_angle_value.setText("关闭");
        }else {
            tv_angle_value.setText(angle+"°");
        }

        //电量设置
        int intElec = Integer.valueOf(elec);

        // All bars are hidden first, so a drop in level does not leave bars shown from an earlier,
        // higher reading.
        elecGone();
        // The first bar turns red at 25 or below. For example, a level of 60 shows bars one to
        // three in white, and a level of 0 shows no bar at all.
        if (intElec <= 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        } else if (intElec > 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_white);
        }

        if (intElec > 0)
            elec_one_iv.setVisibility(View.VISIBLE);
        if (intElec > 25)
            elec_two_iv.setVisibility(View.VISIBLE);
        if (intElec > 50)
            elec_three_iv.setVisibility(View.VISIBLE);
        if (intElec > 75)
            elec_four_iv.setVisibility(View.VISIBLE);

        // The charging mark is hidden only for "0". Any other charge value shows it.
        if (charge.equals("0"))
            elec_state_iv.setVisibility(View.GONE);
        else
            elec_state_iv.setVisibility(View.VISIBLE);

        // Power is treated as off only for "0". Any other value draws the on state. In the off
        // state the animations are paused, not cancelled, so leafRotate and coluRotate can resume
        // them later.
        if(kgSwitch.equals("0")){ // 关
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_clo_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_c);
            ef_cir_leaf.setVisibility(View.INVISIBLE);//风扇叶片
            ef_cir_in.setVisibility(View.INVISIBLE);//风速脚
            ef_cir_window.setVisibility(View.INVISIBLE);//风口
            // setTextColor recolours every label, so the power value's grey, set next, has to come
            // after it to take effect.
            setTextColor(res.getColor(R.color.r1_item_bg));
            tv_kg_value.setTextColor(Color.parseColor("#bcbcbc"));
            //btn
            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            //模式
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_c);
            img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_c);
            img_mode.setBackgroundResource(R.mipmap.ef_zb1_sf_c);

            setBtnAble(false);
            if(leafRotateAnim != null && leafRotateAnim.isRunning()){
                leafRotateAnim.pause();
            }
            if(efColuRotateAnim != null && efColuRotateAnim.isRunning()){
                efColuRotateAnim.pause();
            }
        }else{ //开
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_o);
            //风扇
            ef_cir_leaf.setVisibility(View.VISIBLE);//风扇叶片
            ef_cir_in.setVisibility(View.VISIBLE);//风速脚
            ef_cir_window.setVisibility(View.VISIBLE);//风口
            setTextColor(res.getColor(R.color.ele_fan_zb1_open_blue));
            //btn
            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            //风向
            if (shake.equals("1")) {
                ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_ope_btn);
                ef_bt_btn.setTextColor(res.getColor(R.color.white));
            } else {
                ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_ope_btn);
                ef_not_bt_btn.setTextColor(res.getColor(R.color.white));
            }
            //模式
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_o);
            img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_o);
            setBtnAble(true);
           // isRestart is false, so the blade animation is rebuilt only when wind differs from the
           // last value stored in the blade's tag. Otherwise a paused animation is resumed.
           leafRotate(false);
            if(!StringUtils.isBlank(shake) && shake.equals("0")){
                if(efColuRotateAnim != null && efColuRotateAnim.isRunning()){
                    efColuRotateAnim.pause();
                }
            }else{
                coluRotate(false);
            }
        }
        // An unknown mode value keeps these defaults. The suffix "_o" or "_c" added below picks
        // the lit or dim version of the icon.
        String modeName = "正常风", modeImg = "ef_zb1_nf";
        switch (mode)
        {
            case "0":
                modeName = "正常风";
                modeImg = "ef_zb1_nf";
                break;
            case "1":
                modeName = "自然风";
                modeImg = "ef_zb1_nat_f";
                break;

            case "2":
                modeName = "睡眠风";
                modeImg = "ef_zb1_sf";
                break;
        }
        if(kgSwitch.equals("1"))
        modeImg += "_o";
        else
        modeImg += "_c";
        // The icon is looked up by name among the mipmap resources. A name with no resource gives
        // 0, which clears the background.
        int imgId = getResources().getIdentifier(modeImg, "mipmap", getPackageName());
        img_mode.setBackgroundResource(imgId);
        tv_mode_value.setText(modeName);
        //设置定时参数
        if(!StringUtils.isBlank(a_timing) && !a_timing.equals("0")){
            String ds="";
            int h=0;
            int m=0;
            h = (Integer.valueOf(a_timing) / 60);
            m = (Integer.valueOf(a_timing) % 60);
            if (h > 0)
                ds = h + "小时";
            if (m > 0)
                ds += m+ "分钟";
            ds += "后关";
            tv_ds_value.setText(ds);
        }else{
            tv_ds_value.setText("");
        }

    }

    public void elecGone() {
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }


    // 风扇中间叶子转动效果
    public void leafRotate(boolean isRestart) {
        String tag = "";
        Object objTag = ef_cir_leaf.getTag();
        if (objTag != null) {
            tag = (String) objTag;
        }

        float duraFloat = 0;
        int rotateSpeed = Integer.valueOf(wind);
        ef_cir_leaf.setTag(wind);
        // The duration of one full turn is 6000/72 ms times (max − speed + 1), so faster winds
        // spin quicker. For example, with a maximum of 10, speed 10 gives about 83 ms per turn and
        // speed 1 gives about 833 ms.
        duraFloat = 6000f / 72 * (discrete.getMax() - rotateSpeed +1) ;
        // The old animator is cancelled before it is replaced, so two animators never drive the
        // same rotation at once.
        if (isRestart || leafRotateAnim == null || !tag.equals(wind)) {
            if (leafRotateAnim != null) {
                leafRotateAnim.cancel();
            }

            // The pivot is taken from the measured size, which is zero until layout. This is why
            // onWindowFocusChanged rebuilds the animator with isRestart set.
            ef_cir_leaf.setPivotX(ef_cir_leaf.getMeasuredWidth() * 0.5f);
            ef_cir_leaf.setPivotY(ef_cir_leaf.getMeasuredHeight() * 0.5f);
            leafRotateAnim = ObjectAnimator.ofFloat(ef_cir_leaf, "rotation", 0, 360);
            leafRotateAnim.setDuration((int) duraFloat);
            leafRotateAnim.setInterpolator(new LinearInterpolator());
            leafRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            leafRotateAnim.start();
        } else if (leafRotateAnim.isPaused()) {
            leafRotateAnim.resume();
        }

    }

    // 风口 转动效果
    public void coluRotate(boolean isRestart) {

        // The outlet's tag holds the shake value the sweep was built for. A new shake value means
        // a new angle from setData, so the animator is rebuilt.
        String tag = "";
        Object objTag = ef_cir_window.getTag();
        if (objTag != null) {
            tag = (String)objTag;
        }
        ef_cir_window.setTag(shake);

        if (isRestart || efColuRotateAnim == null || !tag.equals(shake)) {
            if (efColuRotateAnim != null) {
                efColuRotateAnim.cancel();
            }

            // The sweep is centred on straight down. angle / 2 is integer division, so 60 gives a
            // range of −30 to 30 degrees.
            final float from = -(angle / 2), to = angle / 2;

            ef_cir_window.setPivotX(ef_cir_window.getMeasuredWidth() * 0.5f);
            // The pivot is at the top centre, so the outlet swings from its top edge like a
            // pendulum instead of spinning around its middle.
            ef_cir_window.setPivotY(0);

            efColuRotateAnim = ObjectAnimator.ofFloat(ef_cir_window, "rotation", from, to);
            efColuRotateAnim.setDuration(3000);
            efColuRotateAnim.setRepeatMode(ValueAnimator.REVERSE);
            efColuRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            efColuRotateAnim.start();
        } else if (efColuRotateAnim.isPaused()) {
            efColuRotateAnim.resume();
        }
    }

    /**
     * Enables or disables every control that sends a command, apart from the power switch and the
     * screen switch, which stay usable while the fan is off.
     */
    public void setBtnAble(boolean enable) {
        ef_bt_btn.setEnabled(enable);
        ef_right_btn.setEnabled(enable);
        ef_left_btn.setEnabled(enable);
        ef_not_bt_btn.setEnabled(enable);
        ly_mode.setEnabled(enable);
        ly_angle.setEnabled(enable);
        ly_ds.setEnabled(enable);
        discrete.setEnabled(enable);
        Drawable left,right;
        if(enable) {
            left = getResources().getDrawable(R.mipmap.ef_zb1_left_o);
            right = getResources().getDrawable(R.mipmap.ef_zb1_right_o);
        }else{
            left = getResources().getDrawable(R.mipmap.ef_zb1_left_c);
            right = getResources().getDrawable(R.mipmap.ef_zb1_right_c);

        }
        // setCompoundDrawables draws a drawable with the bounds it is given, so bounds must be set
        // from the drawable's own minimum size, or the arrows would not appear.
        left.setBounds(0, 0, left.getMinimumWidth(),left.getMinimumHeight());
        right.setBounds(0, 0, right.getMinimumWidth(),right.getMinimumHeight());
        ef_left_btn.setCompoundDrawables(left, null, null, null);
        ef_right_btn.setCompoundDrawables(null, null, right, null);
    }

    /**
     * Applies one colour to all the panel labels. setData later overrides some of them, so this
     * has to be called before those overrides.
     */
    public void setTextColor(@ColorInt int color){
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The topic is dropped only when the activity is finishing. Moving to the settings or share
     * screen keeps the subscription, and onResume subscribes again in either case.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing())
            MqttService.usSubscribe(myTopic);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering status to this
        // activity after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:             //返回
                finish();
                break;
            case R.id.imgSetting:          //设置
                Intent intent1 = new Intent(this, DeviceSettingActivity.class);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("deviceName", deviceName);
                intent1.putExtra("productId",productId);
                intent1.putExtra("equipVo",equipVo);
                startActivity(intent1);
                break;
            case R.id.share_btn:          //分享
                Intent intent2 = new Intent(this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            case R.id.ef_bt_btn:             //模式摆头 按钮
                // The shake buttons set the wanted value locally and send it. The highlight
                // changes only when the next status comes back and setData runs.
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                shake = "1";
                Control("2");
                break;
            case R.id.ef_not_bt_btn:             //模式不摆头 按钮
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                shake = "0";
                Control("2");
                break;
            case R.id.ef_left_btn:             //向左 按钮
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Left and right always send 1, which works as a one-step nudge rather than a
                // stored setting.
                toLeft="1";
                Control("4");
                break;
            case R.id.ef_right_btn:             //向右 按钮
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                toRight="1";
                Control("3");
                break;
            case R.id.img_chge:             //切换界面
                // The alternate screen gets the same device data, including the current power
                // state as a snapshot. This one then finishes, so only one of the two screens
                // stays subscribed and open.
                Intent intent3 = new Intent(this, DevEleFanZB2batActivity2.class);
                intent3.putExtra("deviceId", deviceId);
                intent3.putExtra("deviceName", deviceName);
                intent3.putExtra("productId",productId);
                intent3.putExtra("snapshot", snapshot);
                intent3.putExtra("kgStatus", kgStatus);
                intent3.putExtra("equipmentVo", equipVo);
                startActivity(intent3);
                finish();
                break;
            case R.id.img_kg:             //开关
                // Only "0" turns on. Any other value, including a null from the Intent, is treated
                // as on and switches to "0".
                if(kgSwitch.equals("0"))
                kgSwitch="1";
                else
                kgSwitch="0";

                Control("1");
                break;





            case R.id.ly_angle:  //摆头
                Control("2");
                // shake steps through 0, 1, 2, 3, 4 and then back to 0, and the new value is what
                // the second command sends.
                if(!StringUtils.isBlank(shake)){
                    int lamp = Integer.valueOf(shake);
                    if(lamp == 4){
                        lamp = 0;
                    }else{
                        lamp = lamp+1;
                    }
                    shake = String.valueOf(lamp);
                }
                Control("2");
                break;
            case R.id.ly_ds:    //定时
                // The timer is offered when no device record is known yet, or when the record's
                // online flag is anything other than "0". It also needs the power on.
                if ((equipVo == null) || (!equipVo.getIsonline().equals("0"))) {

                    if (kgSwitch.equals("0")) {
                        ToastShow("请先打开开关");
                        return;
                    }
                    KLog.d("普通定时");
                    SlideSinleTimePop singlePop = new SlideSinleTimePop(this, TimeSource.getInstance().eleFanDsShowData);
                    singlePop.setAdjustInputMethod(true);
                    singlePop.setOnPickListener(new SlideSinleTimePop.OnPickListener() {
                        @Override
                        public void onPicked(int position) {
                            KLog.d("选择" + position);
                            // The picker position is turned into minutes through the value table
                            // that matches the labels shown, and Control("8") then sends those
                            // minutes.
                            min = TimeSource.getInstance().eleFanDsValueData[position];
                            Control("8");

                        }
                    });
                    singlePop.showPopupWindow();
                }
                break;

            case R.id.ly_mode: //模式
                // mode steps through 0, 1, 2 and then back to 0, matching the three modes setData
                // knows.
                if(!StringUtils.isBlank(mode)){
                    int lamp = Integer.valueOf(mode);
                    if(lamp == 2){
                        lamp = 0;
                    }else{
                        lamp = lamp+1;
                    }
                    mode = String.valueOf(lamp);
                }
                Control("6");
                break;

        }
    }
    //发送控制命令
    private void Control(final String flag) {
        String postStr = "";
        Map<String, Object> postControl = new HashMap<>();
        switch (flag) {
            case "1": //开关
               postControl.put("power", Integer.valueOf(kgSwitch));
                break;
            case "2": //摆头
                postControl.put("shake", Integer.valueOf(shake));
                break;
            case "3": //向右
                postControl.put("toRight", Integer.valueOf(toRight));
                break;
            case "4": //向左
                postControl.put("toLeft", Integer.valueOf(toLeft));
                break;
            case "5": //风速
                postControl.put("wind", windInt);
                break;
            case "6": //模式
                postControl.put("mode", Integer.valueOf(mode));
                break;
            case "7": //摆头角度
                postControl.put("shakeAngle", Integer.valueOf(shakeAngle));
                break;
            case "8": //定时
                postControl.put("a_timing", min);
                break;
        }
        // 未知命令时发送空字符串
        if (!postControl.isEmpty())
            postStr = JsonUtil.getJsonString(postControl);
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("did", deviceId);
        postMap.put("cmd", postStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, postMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                _ResponseVo resultVo = JsonUtil.getObject(jsonStr, _ResponseVo.class);
                closeDialog();
                // A response code of 10000 counts as success. Any other code shows the server's
                // message in an error dialog.
                if (resultVo.getCode() == 10000) {
                    closeDialog();//关闭请求加载动画
                    // A wind command releases the seek bar lock once its reply or error
                    // arrives.
                    if (flag.equals("5"))
                        canChangeFs = true;
                } else {
                    if (flag.equals("5"))
                        canChangeFs = true;
                    sweetDialog(resultVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (flag.equals("5"))
                    canChangeFs = true;
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Shows a loading dialog and asks the server for the device's current status. On success it
     * reads the same keys as an MQTT status from the "data" object, sets kgSwitch and redraws
     * through setData.
     */
    private void httpDeviceDetail() {


        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        //请求服务器
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, postMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                _ResponseVo resultVo = JsonUtil.getObject(jsonStr, _ResponseVo.class);
                // The loading dialog is closed only on this success path. Error paths replace it
                // with an error dialog.
                if (resultVo.getCode() == 10000) {
                    closeDialog();
                    //解析解析json数据
                    JSONObject objReceive = null;//先将json字符串转换为json对象
                    try {
                        objReceive = new JSONObject(jsonStr);
                        JSONObject jsonObject = objReceive.getJSONObject("data");
                        kgStatus = jsonObject.getString("power");
                        shake = jsonObject.getString("shake");
                        wind = jsonObject.getString("wind");
                        mode = jsonObject.getString("mode");
                        a_timing = jsonObject.getString("a_timing");
                        elec = jsonObject.getString("elec");
                        charge = jsonObject.getString("charge");

                        kgSwitch=kgStatus;
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    sweetDialog(resultVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        //重新订阅
        MqttService.subscribe(myTopic);
        //区分标题是否已经更改，则自动修改
        String title = (String) SPUtils.get(DevEleFanZB2batActivity.this, "TitleName", "");
        if (!"".equals(title)) {
            SPUtils.put(DevEleFanZB2batActivity.this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title;
        }
    }
}
