/*
 * Shows and changes the state of one fan device: power, swing gear, wind speed, mode, shutdown
 * timer and battery. The state is held as string fields. It is filled by the device-detail HTTP
 * request and by MQTT messages that arrive through EventBus, and setData alone turns it into views
 * and animations. A user action changes the matching field and calls Control, which posts a
 * one-key JSON command. The screen is not redrawn until the next state report calls setData. The
 * device topic built in initArgs is subscribed in initData and onResume, and unsubscribed in
 * onPause only when the activity finishes.
 */
package com.welvivel.modanapp.activity.home;

import android.animation.ObjectAnimator;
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
 * 电风扇控制页面
 */
public class DevEleFanZB21Activity extends DevBaseActivity implements View.OnClickListener {

    /**
     * Device id from the intent. It goes into the MQTT topic, into every request as "did", and
     * into the extras of the screens opened from here.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * Last power value seen, from the intent, the detail request or MQTT. img_chge passes it on as
     * the "kgStatus" extra.
     */
    private String kgStatus;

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

    /**
     * Set in initArgs to "smt/<deviceId>/#". The trailing # matches every subtopic of this device,
     * both for the subscription and for the isMatched filter in getMqttMessage.
     */
    private String myTopic="";

    /**
     * The power state that setData draws. It is compared only with "0", so any other value draws
     * the screen as on. A tap on img_kg flips it before Control("1") sends it.
     */
    private String kgSwitch = "0";//0 close 1 is open
    private String shake = "0";//摇头档位 0 关闭，1-4 对应 30°-120°
    /**
     * Parsed with Integer.valueOf in setData and leafRotate, so a non-numeric value from the
     * server throws NumberFormatException there.
     */
    private String wind = "1";//风速

    private String mode = "0";//正常风 0  自然风 1  睡眠风 2
    private String a_timing = "0";  //	等于0 表示未定时。不等于0时，表示多少分钟后关闭。

    private String shakeAngle = "0";//摇头角度

    private String elec ="0";//	剩余电量（百分比）
    private String charge = "0";//	充电状态 0 表示未充电，其他表示充电
    /**
     * Both stay null until the arrow buttons set them to "1" just before Control("3") or
     * Control("4") sends them.
     */
    private String toRight;
    private String toLeft;

    @Bind(R.id.ele_rl_bg)
    RelativeLayout ele_rl_bg;
    @Bind(R.id.ef_cir_rl_in)
    RelativeLayout ef_cir_rl_in;
    @Bind(R.id.ef_cir_out)
    ImageView ef_cir_out;
    @Bind(R.id.ef_cir_leaf)
    ImageView ef_cir_leaf;
    @Bind(R.id.ef_cir_in)
    ImageView ef_cir_in;
    @Bind(R.id.ef_cir_window)
    ImageView ef_cir_window;

    @Bind(R.id.ef_left_btn)
    TextView ef_left_btn;
    @Bind(R.id.ef_bt_btn)
    TextView ef_bt_btn;
    @Bind(R.id.ef_not_bt_btn)
    TextView ef_not_bt_btn;
    @Bind(R.id.ef_right_btn)
    TextView ef_right_btn;

    @Bind(R.id.tv_fs)
    TextView tv_fs ;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs ; //左侧最小值
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;//中间拖拽
    @Bind(R.id.tvEndFs)
    TextView tvEndFs ;//右侧最大值

    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds ;
    @Bind(R.id.tv_ds)
    TextView tv_ds ;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value ;

    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_angle)
    ImageView img_angle ;
    @Bind(R.id.tv_angle)
    TextView tv_angle ;
    @Bind(R.id.tv_angle_value)
    TextView tv_angle_value ;

    @Bind(R.id.ly_mode)
    LinearLayout ly_mode;
    @Bind(R.id.img_mode)
    ImageView img_mode;
    @Bind(R.id.tv_mode)
    TextView tv_mode ;
    @Bind(R.id.tv_mode_value)
    TextView tv_mode_value ;


    @Bind(R.id.ly_kg)
    LinearLayout ly_kg;
    @Bind(R.id.img_kg)
    ImageView img_kg ;
    @Bind(R.id.img_chge)
    ImageView img_chge;
    @Bind(R.id.tv_kg)
    TextView tv_kg ;
    @Bind(R.id.tv_kg_value)
    TextView tv_kg_value ;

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
    ImageView elec_state_iv;//电池充电状态



    /**
     * Swing width in degrees, derived from shake in setData. coluRotate swings from -angle/2 to
     * +angle/2, so shake "2" gives 60 and a swing from -30 to 30.
     */
    private int angle = 45;//旋转角度

    private int[] Loc = new int[2];
    /**
     * The slider's latest progress, which Control("5") sends. It is kept apart from wind, the
     * value the device reported, which only setData writes back to the slider.
     */
    private int windInt;
    /**
     * Cleared when a drag starts, so that state reports arriving mid-drag do not move the thumb.
     * It becomes true again only when a wind command returns the success code.
     */
    private boolean canChangeFs = true;//是否可以改变风速

    /**
     * 风叶转动动画
     */
    private ObjectAnimator  leafRotateAnim;
    /**
     * 窗户转动动画
     */
    private ObjectAnimator efColuRotateAnim;


    /**
     * Starts from the intent and is replaced by any EquipmentVo posted on EventBus. The timer row
     * reads its online flag, and the settings and alternate screens receive it.
     */
    private EquipmentVo equipVo;


    /**
     * 传入所需参数
     *
     * @param intent
     */
    @Override
    protected void initArgs(Intent intent) {
        // Stores the launch extras. productId defaults to 0 when the extra is absent.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic="smt/"+deviceId+"/#";
        // kgStatus replaces the default "0" power state only when a non-blank snapshot was passed.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, because every binding is required and
        // looks its id up in this layout.
        addConView(R.layout.activity_dev_ele_fan_zb21);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Both subscriber methods run on the main
        // thread, so they may touch views directly.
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
        // Views have measured sizes by the time focus changes. Passing true forces both animators
        // to be rebuilt with real pivot positions, instead of reusing ones built when sizes could
        // still be zero. This also runs when focus is lost.
        initWindLoc();

        if (kgSwitch.equals("1")) {
            leafRotate(true);//开始风叶转动
            if (!StringUtils.isBlank(shake) && shake.equals("0")){
                if (efColuRotateAnim != null && efColuRotateAnim.isRunning()) {
                    efColuRotateAnim.pause();//摇头关闭时，暂停窗户
                }
            }else {
                coluRotate(true);
            }

        }

    }

    public void initWindLoc() {
        // Sets the swing view's height to the hypotenuse of half the screen width and half the
        // container height, and its top margin to the latter. For example, a 1080-wide screen with
        // a 600-high container gives sqrt(540² + 300²) ≈ 617 and a margin of 300. The cast
        // requires the view's parent to be a LinearLayout.
        float cornerRadian = MeasureUtil.getScreenSize(this).x / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ef_cir_window.getLayoutParams();
        float cornerAngleLeft = ef_cir_rl_in.getMeasuredHeight() / 2;
        float cornerAngleRight = ef_cir_rl_in.getMeasuredHeight() / 2;

        layoutParams.height = (int) (float) Math.sqrt(cornerAngleLeft * cornerAngleLeft + cornerRadian * cornerRadian);
        layoutParams.topMargin = (int) cornerAngleRight;
        ef_cir_window.setLayoutParams(layoutParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        // Keeps only the newest object; nothing is redrawn.
        this.equipVo = equipmentVo;
    }
    //获取mqtt 广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        // The payload text is parsed as JSON. getString throws on any missing key, and then
        // setData is skipped, although fields already assigned keep their new values.
        System.out.println("fanlog:::device++  "+mqttMessage.toString());
        try {
            JSONObject json = new JSONObject(mqttMessage.toString());
            kgStatus = json.getString("power");
            shake = json.getString("shake");//摇头
            wind = json.getString("wind");//风速
            mode = json.getString("mode");//模式
            a_timing = json.getString("a_timing");//倒计时
            elec = json.getString("elec");//电量
            charge = json.getString("charge");//充电
            // kgSwitch follows the reported power, so taps on img_kg toggle from the device's real
            // state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("fanlog::"+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Order matters: the title and beep sound are set first, then the detail request, the
        // subscription and the slider listener, and finally setData draws the current fields
        // before any reply.
        tvTitle.setText(deviceName);
        //初始化按键音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        //网络请求------获取相关数据
        httpDeviceDetail();//------>setData();

        // Also subscribed in onResume, so a first resume repeats this subscription.
        MqttService.subscribe(myTopic);

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // Only the label and windInt follow the drag; nothing is sent until the finger
                // lifts.
                windInt = progress;
                tv_fs.setText("风速调节: " + windInt);
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar thumbSeekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Stops setData from pushing reported wind values onto the slider during the drag.
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends windInt once per drag, when the touch ends.
                Control("5");
            }
        });
        // Draws the launch defaults straight away; httpDeviceDetail's success callback calls
        // setData again with the server state.
        setData();

    }

    //--------------设置本页面信息-----------------
    private void setData() {
        //风速调节 滑动条数值
        if (canChangeFs){
            // setData redraws the whole screen from the string fields and starts, pauses or
            // rebuilds the animations. The slider is left alone while canChangeFs is false.
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: " + wind);
        }
        Resources res = getResources();
        // Maps gears 1 to 4 onto 30 to 120 degrees. Any other value leaves angle as it was.
        switch (shake) {
            case "0":
                angle = 0;
                break;
            case "1":
                angle =30;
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
        //摇头角度 0 表示关闭
        if (shake.equals("0")) {
            tv_angle_value.setText("关闭");
        }else {
            tv_angle_value .setText(angle+"°");
        }
        // Throws if elec is not numeric; the views below would then not be updated.
        int eleNum = Integer.valueOf(elec);

        //电池电量
        elecGone();
        // Bars are shown cumulatively after elecGone hides them all. 60 shows a white first bar
        // plus the second and third. 20, and also exactly 25, show one red bar. 0 shows none.
        if (eleNum<=25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        }else if (eleNum>25) {
            elec_one_iv.setBackgroundResource( R.mipmap.elec_val_white);
        }
        if (eleNum>0) {
            elec_one_iv.setVisibility(View.VISIBLE);
        }
        if (eleNum>25) {
            elec_two_iv.setVisibility(View.VISIBLE);
        }
        if (eleNum>50) {
            elec_three_iv.setVisibility(View.VISIBLE);
        }
        if (eleNum>75) {
            elec_four_iv.setVisibility(View.VISIBLE);
        }
        // Any value other than "0" shows the charging icon.
        if (charge.equals("0")) {
            elec_state_iv.setVisibility(View.GONE);
        }else {
            elec_state_iv.setVisibility(View.VISIBLE);
        }
        //开关
        if (kgSwitch.equals("0")) {//关闭
            // Off state: grey artwork, hidden fan parts, controls disabled and animations paused.
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_clo_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_c);
            ef_cir_leaf.setVisibility(View.INVISIBLE);
            ef_cir_in.setVisibility(View.INVISIBLE);
            ef_cir_window.setVisibility(View.INVISIBLE);
            setTextColor(res.getColor(R.color.r1_item_bg));
            // Overrides the colour that setTextColor just gave tv_kg_value, so the power value
            // keeps its own grey.
            tv_kg_value.setTextColor(Color.parseColor("#bcbcbc"));
            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);

            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_c);
            img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_c);
            img_mode.setBackgroundResource(R.mipmap.ef_zb1_sf_c);
            setBtnAble(false);
            // Pausing rather than cancelling lets leafRotate and coluRotate resume the same
            // animators when power returns with unchanged settings.
            if (leafRotateAnim != null
                    && leafRotateAnim.isRunning()) {
                leafRotateAnim.pause();//关闭时，暂停风叶
            }
            if (efColuRotateAnim != null
                    && efColuRotateAnim.isRunning()) {
                efColuRotateAnim.pause();//关闭时，暂停窗户
            }

        } else {//开启
            ele_rl_bg.setBackgroundResource(R.drawable.ele_fan_zb1_lr_bg);
            ef_cir_out.setImageResource(R.mipmap.ef_zb1_cir_out_o);
            ef_cir_leaf.setVisibility(View.VISIBLE);
            ef_cir_in.setVisibility(View.VISIBLE);
            ef_cir_window.setVisibility(View.VISIBLE);
            setTextColor(res.getColor(R.color.ele_fan_zb1_open_blue));
            ef_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            ef_not_bt_btn.setBackgroundResource(R.drawable.ele_fan_clo_btn);
            // Both buttons are first reset. Then "1" highlights ef_bt_btn, and every other shake
            // value highlights ef_not_bt_btn.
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
            // false means the existing animator is reused when wind has not changed since it was
            // built.
            leafRotate(false);
            if (!StringUtils.isBlank(shake) && shake.equals("0")){
                if (efColuRotateAnim != null && efColuRotateAnim.isRunning()) {
                    efColuRotateAnim.pause();//摇头关闭时，暂停窗户
                }
            }else {
                coluRotate(false);
            }

        }

        String imageFsName = "ef_zb1_nf";
        int id = -1;
        String modeValue = "正常风";

        // An unknown mode leaves id at -1, so the defaults above stay: the normal-wind text and
        // image.
        switch (mode) { // 0 正常风 1  自然风  2  睡眠风
            case "0":
                id = 0;
                break;
            case "1":
                id = 1;
                break;
            case "2":
                id = 2;
                break;
        }
        switch (id) {
            case 0:
                modeValue = "正常风";
                imageFsName = "ef_zb1_nf";
                break;
            case 1:
                modeValue = "自然风";
                imageFsName = "ef_zb1_nat_f";
                break;
            case 2:
                modeValue = "睡眠风";
                imageFsName = "ef_zb1_sf";
                break;
        }

        String mImageFsId = imageFsName;
        if (kgSwitch.equals("1")) {
            mImageFsId = mImageFsId + "_o";
        }else {
            mImageFsId = mImageFsId + "_c";
        }
        // The name is built from mode plus an on/off suffix; for example, mode "1" while on looks
        // up ef_zb1_nat_f_o. getIdentifier returns 0 when no such mipmap exists.
        int id1  = getResources().getIdentifier(mImageFsId, "mipmap", getPackageName());
        img_mode.setBackgroundResource(id1);
        tv_mode_value.setText(modeValue);

        // Minutes are split into hours and minutes. 90 gives "1小时30分钟后关", 60 gives "1小时后关" and 45
        // gives "45分钟后关".
        if (StringUtils.isBlank(a_timing)||a_timing.equals("0")) {//等于0 表示未定时。不等于0时，表示多少分钟后关闭。
            tv_ds_value.setText("");
        }else {
            int onaddh = Integer.valueOf(a_timing)/60; //时
            int onaddm = Integer.valueOf(a_timing)%60; //分
            String value = "";
            if (onaddh>0) {
                value = value + onaddh + "小时";
            }
            if (onaddm>0) {
                value = value + onaddm + "分钟";
            }
            tv_ds_value.setText(value+"后关");
        }

    }
    /**
     * Hides all five bars so setData only needs to show the ones the level reaches.
     */
    public void elecGone(){
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }

    /**
     * 风叶转动
     */
    public void leafRotate(boolean isInit) {
        // The view's tag remembers the wind value the current animator was built for.
        String status = "";
        Object objTag = ef_cir_leaf.getTag();
        if (objTag != null) {
            status = (String) objTag;
        }
        ef_cir_leaf.setTag(wind);
        int i = Integer.valueOf(wind);
        // Unless a rebuild is forced, an unchanged wind only resumes a paused animator and keeps
        // its phase.
        if ((!isInit) && (leafRotateAnim != null)) {
            if (status.equals(wind)) {//风速未变，继续动画
                if (leafRotateAnim.isPaused()) {
                    leafRotateAnim.resume();
                }
                return;
            }
        }
        if (leafRotateAnim != null) {
            leafRotateAnim.cancel();
        }

        // The centre pivot depends on measured sizes, which is why onWindowFocusChanged forces a
        // rebuild.
        ef_cir_leaf.setPivotX(ef_cir_leaf.getMeasuredWidth() * 0.5f);
        ef_cir_leaf.setPivotY(ef_cir_leaf.getMeasuredHeight() * 0.5f);
        leafRotateAnim = ObjectAnimator.ofFloat(ef_cir_leaf, "rotation", 0.0F, 360.0F);

        // 风速越大，一圈用时越短
        float offset = (discrete.getMax() - i + 1.0F) * 83.333336F;
        // A faster wind gives a shorter turn. If the slider's max were 10, wind 3 would take (10 -
        // 3 + 1) * 83.33 ≈ 666 ms per turn, and wind 10 would take about 83 ms.
        leafRotateAnim.setDuration((int) offset);
        leafRotateAnim.setInterpolator(new LinearInterpolator());
        // Repeats forever, until setData pauses it or a rebuild cancels it.
        leafRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        leafRotateAnim.start();
    }

    /**
     * 窗户转动（摆头）
     */
    public void coluRotate(boolean isInit) {
        // The tag stores the shake gear that the current swing animator was built for.
        String status = "";
        Object objTag = ef_cir_window.getTag();
        if (objTag != null) {
            status = (String) objTag;
        }
        ef_cir_window.setTag(shake);
        if ((!isInit) && (efColuRotateAnim != null)) {
            if (status.equals(shake)) {
                if (efColuRotateAnim.isPaused()) {
                    efColuRotateAnim.resume();
                }
                return;
            }
        }
        if (efColuRotateAnim != null) {
            efColuRotateAnim.cancel();
        }

        // angle / 2 is integer division, but every mapped angle is even, so 90 gives exactly -45
        // to 45.
        float fromDegrees = -(angle / 2);
        float toDegrees = angle / 2;

        ef_cir_window.setPivotX(ef_cir_window.getMeasuredWidth() * 0.5f);
        // A pivot at the top centre makes the view swing like a pendulum from its top edge.
        ef_cir_window.setPivotY(0);

        efColuRotateAnim = ObjectAnimator.ofFloat(ef_cir_window, "rotation", fromDegrees, toDegrees);
        efColuRotateAnim.setDuration(3000);
        // REVERSE with infinite repeats swings back and forth, 3 s each way.
        efColuRotateAnim.setRepeatMode(ObjectAnimator.REVERSE);
        efColuRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        efColuRotateAnim.start();
    }

    /**
     * Enables or disables the swing, arrow, mode, angle and timer controls and the slider. img_kg
     * and img_chge are not touched, so power and page switching stay usable while the fan is off.
     */
    public void setBtnAble(boolean isEnable) {
        ef_bt_btn.setEnabled(isEnable);
        ef_right_btn.setEnabled(isEnable);
        ef_left_btn.setEnabled(isEnable);
        ef_not_bt_btn.setEnabled(isEnable);

        ly_mode.setEnabled(isEnable);
        ly_angle.setEnabled(isEnable);
        ly_ds.setEnabled(isEnable);
        discrete.setEnabled(isEnable);

        Drawable drawable_left,drawable_right;
        if (isEnable) {
            drawable_left  = getResources().getDrawable(R.mipmap.ef_zb1_left_o);
            drawable_right = getResources().getDrawable(R.mipmap.ef_zb1_right_o);
        }else {
            drawable_left  = getResources().getDrawable(R.mipmap.ef_zb1_left_c);
            drawable_right = getResources().getDrawable(R.mipmap.ef_zb1_right_c);
        }
        // 这一步必须要做,否则不会显示.
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        // Left and right icons go on opposite sides of their buttons; both drawables need the
        // bounds set just above.
        ef_left_btn.setCompoundDrawables(drawable_left, null, null, null);
        ef_right_btn.setCompoundDrawables(null, null, drawable_right, null);
    }


    /**
     * Applies one colour to every label. setData passes grey when off and blue when on.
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
    public void onPause() {
        super.onPause();
        // Unsubscribes only when leaving for good, so opening settings or share keeps the device
        // topic subscribed; onResume subscribes again.
        if (isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus callback reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each control updates its field locally and sends one command. The views only change once a
     * later state report reaches setData.
     */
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
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            case R.id.ef_bt_btn:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Turns swing on at gear 1; ef_not_bt_btn below sends 0 to turn it off.
                shake = "1";
                Control("2");
                break;
            case R.id.ef_not_bt_btn:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                shake = "0";
                Control("2");
                break;
            case R.id.ef_left_btn:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                toLeft = "1";
                Control("4");
                break;
            case R.id.ef_right_btn:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                toRight = "1";
                Control("3");
                break;

            case R.id.img_kg://主页开关
                // Flips the local power state, then sends it with Control("1").
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;

            case R.id.img_chge:
                // Opens the alternate page with the same device extras and finishes this one, so
                // only one of the two stays open.
                intent = new Intent(this, DevEleFanzb21Activity2.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("kgStatus", kgStatus);//设备开关状态
                intent.putExtra("equipmentVo",equipVo);
                startActivity(intent);
                finish();
                break;

            case R.id.share_btn:
                intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;

            case R.id.ly_ds://定时
                // Returns without a message when the device reports offline. A null equipVo skips
                // this check.
                if (equipVo!=null&&equipVo.getIsonline().equals("0")) {
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideSinleTimePop slideTimePop = new SlideSinleTimePop(this, TimeSource.getInstance().eleFanDsShowData);
                slideTimePop.setAdjustInputMethod(true);
                slideTimePop.setOnPickListener(new SlideSinleTimePop.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        // The picked row index selects the minute value that Control("8") sends as
                        // a_timing.
                        min = TimeSource.getInstance().eleFanDsValueData[index];
                        Control("8");//定时控制
                    }
                });
                slideTimePop.showPopupWindow();
                break;

            case R.id.ly_angle://摇头 切换
                if (!StringUtils.isBlank(shake)) {
                    // Cycles the gears 0, 1, 2, 3, 4 and back to 0. A blank shake still sends a
                    // command with the old value.
                    int angleIndex = Integer.valueOf(shake);
                    if (angleIndex == 4) {
                        shake = "0";
                    }else {
                        shake = String.valueOf(angleIndex+1);
                    }
                }
                Control("2");
                break;

            case R.id.ly_mode:
                // Cycles the modes 0, 1, 2 and back to 0.
                if (!StringUtils.isBlank(mode)) {
                    int modeInt = Integer.valueOf(mode);
                    if (modeInt==2) {
                        modeInt = 0;
                    }else {
                        modeInt = modeInt+1;
                    }
                    mode = String.valueOf(modeInt);
                }
                Control("6");
                break;

        }
    }

    /**
     * The chosen timer length in minutes, set only by the timer picker.
     */
    private int min;//定时时间

    //控制
    private void Control(final String p) {
        // p selects exactly one key. The command becomes a JSON string such as {"power":1}, sent
        // as the "cmd" value beside "did". An unknown p sends an empty cmd.
        String body = "";
        Map<String, Object> map = new HashMap<>();
        switch (p) {
            case "1"://power
                map.put("power", Integer.valueOf(kgSwitch));
                body = JsonUtil.getJsonString(map);
                break;
            case "2"://shake
                map.put("shake", Integer.valueOf(shake));
                body = JsonUtil.getJsonString(map);
                break;
            case "3"://toright
                map.put("toRight", Integer.valueOf(toRight));
                body = JsonUtil.getJsonString(map);
                break;
            case "4"://toLeft
                map.put("toLeft", Integer.valueOf(toLeft));
                body = JsonUtil.getJsonString(map);
                break;
            case "5"://wind
                // Sends windInt, the slider position, not wind, the last reported value.
                map.put("wind", windInt);
                body = JsonUtil.getJsonString(map);
                break;
            case "6"://mode  模式
                map.put("mode", Integer.valueOf(mode));
                body = JsonUtil.getJsonString(map);
                break;
            case "7"://shakeAngle  摇头角度
                map.put("shakeAngle", Integer.valueOf(shakeAngle));
                body = JsonUtil.getJsonString(map);
                break;
            case "8"://a_timing
                map.put("a_timing", min);
                body = JsonUtil.getJsonString(map);
                break;
        }

        Map<String, Object> map_param = new HashMap<>();
        map_param.put("did", deviceId);
        map_param.put("cmd", body);

        HttpUtils.okPost(this, Constants.URL_CONTROL, map_param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Any reply other than the success code shows the server's message in an error
                // dialog.
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {//请求成功
                    closeDialog();
                    // Only a successful wind command lets setData drive the slider again. On
                    // failure canChangeFs stays false.
                    if (p.equals("5")) {
                        canChangeFs = true;
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows a generic error, and it too leaves canChangeFs
                // unchanged.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * 网络请求相关数据
     */
    private void httpDeviceDetail() {
        // Shows a progress dialog that cannot be cancelled. It is closed on success, or replaced
        // by an error dialog otherwise.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (vo.getCode() == 10000) {//请求成功
                    closeDialog();
                    try {
                        // The device state sits under "data", so the reply is parsed a second time
                        // as a plain JSONObject. Any missing key throws and skips setData.
                        JSONObject json2 = new JSONObject(data).getJSONObject("data");
                        kgStatus = json2.getString("power");
                        shake = json2.getString("shake");//摇头
                        wind = json2.getString("wind");//风速
                        mode = json2.getString("mode");//模式
                        a_timing = json2.getString("a_timing");//倒计时
                        elec = json2.getString("elec");//电量
                        charge = json2.getString("charge");//充电
                        // Keeps the power toggle consistent with the server's answer.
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
        // Subscribes on every resume, matching the unsubscribe that onPause makes only when
        // finishing.
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" preference replaces the title and deviceName and is then
        // cleared, so it applies once.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }
}
