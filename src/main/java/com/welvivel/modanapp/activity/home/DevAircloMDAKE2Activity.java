/*
 * Shows and controls one device with power, wind mode, lamp, UV, a liftable bar and an off-timer.
 * Device state is kept as string fields, filled first by an HTTP detail request and then by MQTT
 * messages from EventBus; setData redraws the whole screen from those fields. A button tap flips
 * the matching field and Control posts a one-key JSON command. The screen is not redrawn until the
 * device reports back. The bar's height is shown by moving airclo_cl with ObjectAnimators, and the
 * shared chanTopH records how far up it is. initArgs must run before initView and initData,
 * because they read equipVo, deviceId and myTopic.
 */
package com.welvivel.modanapp.activity.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Base-class hooks are overridden here, and ButterKnife plus EventBus handle view binding and MQTT
 * delivery.
 */
public class DevAircloMDAKE2Activity extends DevBaseActivity {
    @Bind(R.id.airclo_out_rl)
    RelativeLayout airclo_out_rl;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.err_tv)
    TextView err_tv;
    @Bind(R.id.light_power_ib)
    ImageButton light_power_ib;
    @Bind(R.id.airclo_cl)
    ConstraintLayout airclo_cl;
    @Bind(R.id.chan_iv)
    ImageView chan_iv;
    @Bind(R.id.airclo_ster_iv)
    ImageView airclo_ster_iv;
    @Bind(R.id.airclo_wind_iv)
    ImageView airclo_wind_iv;
    @Bind(R.id.airclo_wind_type_iv)
    ImageView airclo_wind_type_iv;
    @Bind(R.id.airclo_light_iv)
    ImageView airclo_light_iv;
    @Bind(R.id.airclo_mdake2_bom_rl)
    RelativeLayout airclo_mdake2_bom_rl;
    @Bind(R.id.img_wind)
    ImageButton img_wind;
    @Bind(R.id.tv_wind)
    TextView tv_wind;
    @Bind(R.id.tv_wind_val)
    TextView tv_wind_val;
    @Bind(R.id.img_ster)
    ImageButton img_ster;
    @Bind(R.id.tv_ster)
    TextView tv_ster;
    @Bind(R.id.tv_ster_val)
    TextView tv_ster_val;
    @Bind(R.id.img_power)
    ImageButton img_power;
    @Bind(R.id.tv_power)
    TextView tv_power;
    @Bind(R.id.tv_power_val)
    TextView tv_power_val;
    @Bind(R.id.img_up)
    ImageButton img_up;
    @Bind(R.id.tv_up)
    TextView tv_up;
    @Bind(R.id.tv_up_val)
    TextView tv_up_val;
    @Bind(R.id.img_ds)
    ImageButton img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_val)
    TextView tv_ds_val;
    @Bind(R.id.img_down)
    ImageButton img_down;
    @Bind(R.id.tv_down)
    TextView tv_down;
    @Bind(R.id.tv_down_val)
    TextView tv_down_val;


    private String deviceName;
    private String deviceId;
    /**
     * Falls back to 0 when the starting intent has no productId extra; it is only passed on to the
     * settings screen.
     */
    private int productId;
    /**
     * Read in initView without a null check, so the starting intent must carry an equipmentVo
     * extra.
     */
    private EquipmentVo equipVo;
    /**
     * Minutes picked in the timer popup, stored so Control("5") can send them.
     */
    private int min;

    /**
     * These fields hold the device's raw values as strings; they are compared with equals and
     * spliced unquoted into the JSON built by Control.
     */
    private String kgStatus = ""; //开关状态:0关,1开
    private String wind = ""; //风模式:0无风,1冷风,2热风
    private String light = ""; //照明灯:0关,1开
    private String uv = ""; //紫外线:0关,1开
    /**
     * Starts as "1", so before any data arrives the bar is treated as paused.
     */
    private String state = "1"; //升降状态:0上升,1暂停,2下降
    private String a_timing = ""; //分钟:倒计时
    private String error = ""; //故障:1密杆top,2密杆bom,3电堵

    /**
     * Set in initArgs to the device's topic with a trailing multi-level wildcard, used both for
     * subscribing and for filtering messages.
     */
    private String myTopic = "";

    /**
     * chanH is the bar image's measured height in pixels and sets the full travel.
     */
    private int chanH = 0;
    /**
     * chanTopH is how far the bar is raised: 0 is the bottom and chanH is the top. Animations
     * translate airclo_cl by its negative.
     */
    private float chanTopH = 0;
    /**
     * Upper limit for chanTopH, set to chanH on first focus.
     */
    private float chanBomH = 0.0f;
    /**
     * upComp and downComp are milliseconds per pixel of travel, so an animation's duration is
     * proportional to the distance left.
     */
    private float upComp = 0f;
    private float downComp = 0f;

    /**
     * Kept so setData can test isRunning and cancel one direction before starting the other.
     */
    private ObjectAnimator upAnim;
    private ObjectAnimator downAnim;
    /**
     * onWindowFocusChanged fires on every focus change, so this flag limits measuring and placing
     * the bar to the first one.
     */
    private boolean firstLoad = true;

    /**
     * Delivered on the main thread, so setData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        // Reached only for messages on this device's topic.
        System.out.println("devlog:::device++  " + msg.toString());
        try {
            // The payload must carry all seven keys. getString throws on the first missing one, so
            // the keys read before it keep their new values but setData is skipped.
            JSONObject object = new JSONObject(msg.toString());
            kgStatus = object.getString("power");
            wind = object.getString("wind");
            light = object.getString("light");
            uv = object.getString("uv");
            state = object.getString("state");
            a_timing = object.getString("a_timing");
            error = object.getString("error");

            // setData redraws everything and may start or cancel bar animations.
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initArgs(Intent intent) {
        // Missing string extras come back null.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        // Overwritten by the detail response and by MQTT messages.
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For example, deviceId "abc" gives "smt/abc/#", which matches "smt/abc" and every
        // subtopic under it.
        myTopic = "smt/" + deviceId + "/#";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, or findRequiredView finds nothing.
        addConView(R.layout.activity_dev_airclo_mdake2);
        ButterKnife.bind(this);
        // Registered before initData subscribes to the topic, so messages that arrive right after
        // subscribing already have a receiver.
        EventBus.getDefault().register(this);

        setShareVis(true);
        // Drawable alpha runs from 0 to 255, so 225 leaves the bottom panel slightly see-through.
        airclo_mdake2_bom_rl.getBackground().setAlpha(225);

        String owner = equipVo.getOwner(); //1自己
        // The share button is shown only when owner is exactly "1"; blank or any other value hides
        // it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        // This call is asynchronous; the fields are filled and setData runs later in its callback.
        httpDeviceDetail();

        //订阅设备
        MqttService.subscribe(myTopic);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The view's measured height is only valid after layout, and window focus first arrives
        // after the window is shown, so measuring waits until here.
        if (firstLoad) {
            chanH = chan_iv.getMeasuredHeight();
            // Integer division happens before conversion to float. With chanH 300, upComp is
            // 9000/300 = 30 and downComp is 8000/300 = 26, so a full rise takes 9000 ms and a full
            // fall about 7800 ms.
            upComp = 9000 / chanH;
            downComp = 8000 / chanH;

            chanBomH = chanH;
            // If the detail response has not arrived yet, error is still "" and the bar starts at
            // half height. chanH/2 is integer division, so 301 gives 150.
            if (error.equals("1")) { //1密杆top
                chanTopH = chanH;
            } else if (error.equals("2")) { //2密杆bom
                chanTopH = 0;
            } else {
                chanTopH = chanH / 2;
            }
            // Places the bar at chanTopH instantly, before any state-driven animation starts from
            // that position.
            startFirstUpAnim();
            firstLoad = false;
        }
    }

    /**
     * Covers the wind, UV, up, timer and down labels; the power labels keep their own color.
     */
    public void setTextColor(int textColor) {
        tv_wind.setTextColor(textColor);
        tv_wind_val.setTextColor(textColor);
        tv_ster.setTextColor(textColor);
        tv_ster_val.setTextColor(textColor);
        tv_up.setTextColor(textColor);
        tv_up_val.setTextColor(textColor);
        tv_ds.setTextColor(textColor);
        tv_ds_val.setTextColor(textColor);
        tv_down.setTextColor(textColor);
        tv_down_val.setTextColor(textColor);
    }

    /**
     * Called from both the HTTP detail callback and MQTT messages, and redraws the whole screen
     * from the current fields.
     */
    public void setData() {
        //开关状态
        if (kgStatus.equals("0")) { //0关,1开
            // When power is off, the state switch below is skipped, so no bar animation is started
            // or cancelled and any running one carries on.
            airclo_out_rl.setBackgroundResource(R.mipmap.airclo_mdake2_bg_c);
            light_power_ib.setBackgroundResource(R.mipmap.airclo_mdake2_light_p_c);
            airclo_ster_iv.setVisibility(View.GONE);
            airclo_wind_iv.setVisibility(View.GONE);
            airclo_wind_type_iv.setVisibility(View.GONE);
            airclo_light_iv.setVisibility(View.GONE);

            setTextColor(Color.parseColor("#919191")); //文本
            //风模式
            img_wind.setBackgroundResource(R.mipmap.airclo_mdake2_no_wind_icon_c);
            //紫外线杀菌
            img_ster.setBackgroundResource(R.mipmap.airclo_mdake2_ster_icon_c_gray);
            //开关
            img_power.setBackgroundResource(R.mipmap.airclo_mdake2_power_icon_c);
            //升降按钮
            img_up.setBackgroundResource(R.mipmap.airclo_mdake2_up_icon_gray);
            img_ds.setBackgroundResource(R.mipmap.airclo_mdake2_ds_icon_gray);
            img_down.setBackgroundResource(R.mipmap.airclo_mdake2_down_icon_gray);

            //文本值为空
            tv_wind_val.setText("");
            tv_ster_val.setText("");
            tv_power_val.setText("");
            tv_up_val.setText("");
            tv_ds_val.setText("");
            tv_down_val.setText("");

        } else { //开机
            // Any kgStatus other than "0", "" included, is drawn as powered on.
            setTextColor(Color.parseColor("#588abc"));
            img_power.setBackgroundResource(R.mipmap.airclo_mdake2_power_icon_o);
            airclo_out_rl.setBackgroundResource(R.mipmap.airclo_mdake2_bg_o);
            //照明灯
            if (light.equals("0")) {
                light_power_ib.setBackgroundResource(R.mipmap.airclo_mdake2_light_p_c);
                airclo_light_iv.setVisibility(View.GONE);
            } else if (light.equals("1")) {
                light_power_ib.setBackgroundResource(R.mipmap.airclo_mdake2_light_p_o);
                airclo_light_iv.setVisibility(View.VISIBLE);
            }
            //风模式:0无风,1冷风,2热风
            switch (wind) {
                // switch on a String compares with equals; unknown values fall to default and
                // leave the wind views unchanged.
                case "0":
                    img_wind.setBackgroundResource(R.mipmap.airclo_mdake2_no_wind_icon_o);
                    airclo_wind_iv.setVisibility(View.GONE);
                    airclo_wind_type_iv.setVisibility(View.GONE);

                    tv_wind_val.setText("");
                    break;
                case "1":
                    img_wind.setBackgroundResource(R.mipmap.airclo_mdake2_cold_wind_icon_o);
                    airclo_wind_iv.setVisibility(View.VISIBLE);
                    airclo_wind_type_iv.setImageResource(R.mipmap.airclo_mdake2_wind_cold);
                    airclo_wind_type_iv.setVisibility(View.VISIBLE);

                    tv_wind_val.setText("冷风");
                    break;
                case "2":
                    img_wind.setBackgroundResource(R.mipmap.airclo_mdake2_hot_wind_icon_o);
                    airclo_wind_iv.setVisibility(View.VISIBLE);
                    airclo_wind_type_iv.setImageResource(R.mipmap.airclo_mdake2_wind_hot);
                    airclo_wind_type_iv.setVisibility(View.VISIBLE);

                    tv_wind_val.setText("热风");
                    break;
                default:
                    break;
            }
            //UV紫外线杀菌:0关,1开
            if (uv.equals("0")) {
                airclo_ster_iv.setVisibility(View.GONE);
                img_ster.setBackgroundResource(R.mipmap.airclo_mdake2_ster_icon_c);
            } else if (uv.equals("1")) {
                airclo_ster_iv.setVisibility(View.VISIBLE);
                img_ster.setBackgroundResource(R.mipmap.airclo_mdake2_ster_icon_o);
            }


            //升降状态:0上升,1暂停,2下降
            switch (state) {
                // The up button shows pause while the bar is rising, and the down button stays
                // ready.
                case "0": //上升
                    img_up.setBackgroundResource(R.mipmap.airclo_mdake2_pause); //暂停
                    img_down.setBackgroundResource(R.mipmap.airclo_mdake2_down_icon);
                    tv_up.setText("暂停");
                    tv_down.setText("向下");
                    // If an up animation is already running it is left alone. Restarting it would
                    // jump back to the old chanTopH, because chanTopH is only updated when an
                    // animation ends.
                    if (upAnim != null && upAnim.isRunning()) { //判断上升动画是否正在运行
                        break;
                    } else if (downAnim != null && downAnim.isRunning()) { //判断下降动画是否正在运行
                        // Android calls onAnimationEnd after a cancel too, so the down listener
                        // records where the bar stopped before startUpAnim reads chanTopH.
                        downAnim.cancel();
                    }
                    startUpAnim();
                    break;
                case "1":
                    // Pausing cancels whichever animation runs; its end listener stores the
                    // partial position, so the next start continues from there.
                    if (upAnim != null && upAnim.isRunning()) {
                        upAnim.cancel();
                    }
                    if (downAnim != null && downAnim.isRunning()) {
                        downAnim.cancel();
                    }
                    img_up.setBackgroundResource(R.mipmap.airclo_mdake2_up_icon);
                    img_down.setBackgroundResource(R.mipmap.airclo_mdake2_down_icon);
                    tv_up.setText("向上");
                    tv_down.setText("向下");
                    break;
                case "2": //下降
                    img_up.setBackgroundResource(R.mipmap.airclo_mdake2_up_icon);
                    img_down.setBackgroundResource(R.mipmap.airclo_mdake2_pause);
                    tv_down.setText("暂停");
                    tv_up.setText("向上");
                    // Mirrors the rising case: a running down animation is kept, and a running up
                    // animation is cancelled first so its end listener updates chanTopH.
                    if (downAnim != null && downAnim.isRunning()) {
                        break;
                    } else if (upAnim != null && upAnim.isRunning()) { //判断上升动画是否正在运行
                        upAnim.cancel();
                    }
                    startDownAnim();
                    break;
                default:
                    break;
            }

            //有倒计时:分钟
            if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
                img_ds.setBackgroundResource(R.mipmap.airclo_mdake2_ds_icon_o);
                // For example, "135" gives 2 hours and 15 minutes, shown as "2小时15分钟后关". "60"
                // gives "1小时" and "45" gives "45分钟".
                int hours = Integer.valueOf(a_timing) / 60;
                // This local min hides the field min, so the timer value picked in the popup is
                // not changed here.
                int min = Integer.valueOf(a_timing) % 60;
                String timeStr;
                if (hours == 0) {
                    timeStr = min + "分钟";
                } else {
                    if (min == 0) {
                        timeStr = hours + "小时";
                    } else {
                        timeStr = hours + "小时" + min + "分钟";
                    }
                }
                tv_ds_val.setText(timeStr + "后关");
            } else {
                img_ds.setBackgroundResource(R.mipmap.airclo_mdake2_ds_icon);
                tv_ds_val.setText("");
            }
        }

        //故障:1密杆top,2密杆bom,3电堵
        if (error.equals("1")) {
            err_tv.setText("晾衣杆已到顶部");
            err_tv.setVisibility(View.VISIBLE);
        } else if (error.equals("2")) {
            err_tv.setText("晾衣杆已到底部");
            err_tv.setVisibility(View.VISIBLE);
        } else if (error.equals("3")) {
            err_tv.setText("电机保护");
            err_tv.setVisibility(View.VISIBLE);
        } else {
            err_tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 第一次进入-上升
     */
    public void startFirstUpAnim() {
        // A zero duration jumps airclo_cl straight to -chanTopH. The empty listener does not
        // change chanTopH, which is already the target.
        upAnim = ObjectAnimator.ofFloat(airclo_cl, "translationY", 0, -chanTopH);
        upAnim.setDuration(0); // 单次的move时间
        upAnim.setRepeatCount(0); // 动画的重复次数
        upAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        upAnim.start();
    }

    /**
     * 晾衣杆上升动画
     */
    public void startUpAnim() {
        // Runs from the current position up to the top, -chanBomH.
        upAnim = ObjectAnimator.ofFloat(airclo_cl, "translationY", -chanTopH, -chanBomH);
        // Duration is distance left times ms per pixel. With chanH 300, chanTopH 150 and upComp
        // 30, that is 150 × 30 = 4500 ms.
        int ms = (int) ((chanBomH - chanTopH) * upComp);
        upAnim.setDuration(ms); // 单次的move时间
        upAnim.setRepeatCount(0); // 动画的重复次数
        upAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after cancel, so the fraction shows how much of the trip was
                // made. For example, 0.4 of the 150 px left gives chanTopH 150 + 60 = 210.
                float animationFraction = upAnim.getAnimatedFraction();
                float tmpH = (chanBomH - chanTopH) * animationFraction;
                chanTopH = chanTopH + tmpH;
                // The clamp keeps chanTopH from passing the top.
                chanTopH = Math.min(chanBomH, chanTopH);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        upAnim.start();
    }

    /**
     * 晾衣杆下降动画
     */
    public void startDownAnim() {
        // Always runs down to translation 0, the bottom.
        downAnim = ObjectAnimator.ofFloat(airclo_cl, "translationY", -chanTopH, 0);
        // For example, chanTopH 210 with downComp 26 gives 5460 ms.
        int ms = (int) (chanTopH * downComp);
        downAnim.setDuration(ms); // 单次的move时间
        downAnim.setRepeatCount(0); // 动画的重复次数
        downAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // As with rising, this runs on both finish and cancel. A fraction of 0.5 from 210
                // leaves chanTopH at 105; a full run leaves 0.
                float animationFraction = downAnim.getAnimatedFraction();
                float tmpH1 = chanTopH * animationFraction;
                chanTopH = chanTopH - tmpH1;//动画结束后top为终止值
                // The clamp keeps chanTopH from going below the bottom.
                chanTopH = Math.max(0, chanTopH);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        downAnim.start();
    }


    /**
     * The binder attaches this handler to the same ten ids, and the switch below picks the action
     * by view id.
     */
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.ly_wind, R.id.ly_ster, R.id.ly_power, R.id.ly_up,
            R.id.ly_ds, R.id.ly_down, R.id.light_power_ib, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Passes equipVo under "equipVo", a different key from the "equipmentVo" this
                // screen reads.
                Intent setIntent = new Intent(DevAircloMDAKE2Activity.this, DeviceSettingActivity.class);
                setIntent.putExtra("deviceId", deviceId);
                setIntent.putExtra("deviceName", deviceName);
                setIntent.putExtra("productId", productId);
                setIntent.putExtra("equipVo", equipVo);
                startActivity(setIntent);
                break;

            case R.id.light_power_ib: //照明灯
                // With power off, every control except power and the navigation buttons shows a
                // toast and sends nothing.
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                // The field is flipped before sending. setData is not called, so the screen
                // changes only when the device's next report arrives.
                if (light.equals("0")) {
                    light = "1";
                } else {
                    light = "0";
                }
                Control("2");
                break;
            case R.id.ly_wind: //风模式:0无风,1冷风,2热风
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                // Wind cycles 0 → 1 → 2 → 0; any other value restarts at 0.
                if (wind.equals("0")) {
                    wind = "1";
                } else if (wind.equals("1")) {
                    wind = "2";
                } else if (wind.equals("2")) {
                    wind = "0";
                } else {
                    wind = "0";
                }
                Control("1");
                break;
            case R.id.ly_ster: //UV紫外线杀菌
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                if (uv.equals("0")) {
                    uv = "1";
                } else {
                    uv = "0";
                }
                Control("3");
                break;
            case R.id.ly_power: //主控制
                // Power is the only device control with no off-state guard, since it is what turns
                // the device on.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.ly_up: //晾衣杆向上
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                // Up acts as a toggle: while rising it pauses, and while paused or falling it
                // starts rising.
                if (state.equals("0")) {
                    state = "1";
                } else if (state.equals("1")) {
                    state = "0";
                } else if (state.equals("2")) {
                    state = "0";
                }
                Control("4");
                break;
            case R.id.ly_ds: //倒计时
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                KLog.d("普通定时");
                // selectedFirstIndex counts hours and selectedSecondIndex minutes. Picking 2 and
                // 30 gives min = 2 × 60 + 30 = 150.
                final SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DevAircloMDAKE2Activity.this, 24, 60);
                slideNumBottomPopup.setAdjustInputMethod(true); //设置调整输入法
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        min = selectedFirstIndex * 60 + selectedSecondIndex;
                        // The command is sent only after a pick; closing the popup sends nothing.
                        Control("5");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            case R.id.ly_down: //晾衣杆向下
                if (kgStatus.equals("0")) {
                    ToastShow("请打开开关");
                    return;
                }
                // Down mirrors up: while falling it pauses, and while paused or rising it starts
                // falling.
                if (state.equals("0")) {
                    state = "2";
                } else if (state.equals("1")) { //暂停
                    state = "2";
                } else if (state.equals("2")) {
                    state = "1";
                }
                Control("4");
                break;
            case R.id.share_btn:
                Intent shareIntent = new Intent(DevAircloMDAKE2Activity.this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a one-key JSON command from the field named by tag and posts it with the device id.
     * For example, tag "0" with kgStatus "1" gives {"power":1}. Values are not quoted. An unknown
     * tag leaves cmd empty, and it is still posted.
     */
    private void Control(String tag) {
        String cmd = "";
        switch (tag) {
            case "0":
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "1":
                cmd = "{\"wind\":" + wind + "}";
                break;
            case "2":
                cmd = "{\"light\":" + light + "}";
                break;
            case "3":
                cmd = "{\"uv\":" + uv + "}";
                break;
            case "4": //位置
                cmd = "{\"state\":" + state + "}";
                break;
            case "5":
                cmd = "{\"a_timing\":" + min + "}";
                break;
            default:
                break;
        }

        // The server receives the command as a string under "cmd" next to the device id "did".
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("cmd", cmd);
        HttpUtils.okPost(DevAircloMDAKE2Activity.this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // A response code of 10000 counts as success here; anything else shows the
                // server's message in an error dialog.
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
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


    private void httpDeviceDetail() {
        // The progress dialog stays up until closeDialog on success, or until an error dialog
        // replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        HttpUtils.okPost(DevAircloMDAKE2Activity.this, Constants.URL_DVCINFO, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // Success requires code 10000, after which the fields are read from the "data"
                // object.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        System.out.println("devlog:::" + result);
                        // A missing key throws JSONException part way through. The fields read
                        // before it keep their new values, setData is skipped, and only the stack
                        // trace is printed.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        //开关状态
                        kgStatus = jsonObject.getString("power");
                        //风模式
                        wind = jsonObject.getString("wind");
                        //照明灯
                        light = jsonObject.getString("light");
                        //紫外线杀菌
                        uv = jsonObject.getString("uv");
                        //晾衣杆位置
                        state = jsonObject.getString("state");
                        //倒计时
                        a_timing = jsonObject.getString("a_timing");
                        //故障
                        error = jsonObject.getString("error");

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

    /**
     * 页面处于活跃或可见状态时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        //订阅设备
        MqttService.subscribe(myTopic);
        // A new name stored under "TitleName", for example by a rename on the settings screen, is
        // applied once. It is then reset to "" so the next resume does not apply it again.
        String titleName = (String) SPUtils.get(DevAircloMDAKE2Activity.this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(DevAircloMDAKE2Activity.this, "TitleName", "");
            tvTitle.setText(titleName);
            // Keeps deviceName in step with the new name so it is passed on to the settings screen
            // next time.
            deviceName = titleName;
        }
    }

    @Override
    protected void onDestroy() {
        //取消订阅设备
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only defers to the base class, which is expected to call the initArgs, initView and
        // initData hooks.
        super.onCreate(savedInstanceState);
    }


}
