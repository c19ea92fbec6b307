/*
 * Screen that shows and controls one electric fan device, keeping local string copies of its
 * power, swing, speed, level, dim light, timer, battery and charging values. Those values arrive
 * from two sources: a device detail HTTP request made in initData, and MQTT messages on the topic
 * "smt/<deviceId>/#" delivered through EventBus. Both sources call setData, which redraws every
 * widget from the fields and starts, pauses or rebuilds the leaf and swing animations. User
 * actions change a field, then call Control, which posts a single-key JSON command for the device.
 * initView must bind the views before initData or setData touch them.
 */
package com.welvivel.modanapp.activity.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideDevFielPop;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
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

import org.eclipse.paho.client.mqttv3.MqttMessage;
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
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Handles every button press in onClick and receives EventBus events on the main thread, so all
 * field updates and redraws run on the UI thread.
 */
public class DevEleFanAKM1Activity extends DevBaseActivity implements View.OnClickListener {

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
    @Bind(R.id.ele_rl_bg)
    RelativeLayout ele_rl_bg;
    @Bind(R.id.ef_cir_rl_in)
    RelativeLayout ef_cir_rl_in;
    @Bind(R.id.ef_cir_out)
    ImageView ef_cir_out;
    @Bind(R.id.ef_cir_leaf)
    ImageView ef_cir_leaf;
    @Bind(R.id.ef_cir_window)
    ImageView ef_cir_window;
    @Bind(R.id.tv_fs)
    TextView tv_fs;
    @Bind(R.id.dark_sw)
    Switch dark_sw;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.ly_level)
    LinearLayout ly_level;
    @Bind(R.id.img_level)
    ImageView img_level;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_angle)
    ImageView img_angle;
    @Bind(R.id.tv_angle)
    TextView tv_angle;
    @Bind(R.id.pow_lr)
    LinearLayout pow_lr;
    @Bind(R.id.pow_iv)
    ImageView pow_iv;
    @Bind(R.id.pow_tv)
    TextView pow_tv;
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
    @Bind(R.id.shad_show_val_tv)
    PaddTextView shad_show_val_tv;
    @Bind(R.id.level_show_val_tv)
    TextView level_show_val_tv;
    @Bind(R.id.ds_show_val_tv)
    PaddTextView ds_show_val_tv;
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

    /**
     * deviceId, deviceName, productId, snapshot and kgStatus come from the launching Intent in
     * initArgs; equipVo can later be replaced by an EquipmentVo event.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    private String snapshot;
    /**
     * Starts empty and is set in initArgs to "smt/" + deviceId + "/#", so it matches every
     * subtopic under this device and is the key used to subscribe, filter and unsubscribe.
     */
    private String myTopic = "";//主题

    /**
     * Hours chosen in the timer picker, sent as a_timing by Control("8"). The state fields below
     * hold device values as decimal strings; "0" and "1" mean off and on, and setData parses wind
     * and elec with Integer.valueOf, so they must be numeric.
     */
    private int min;

    //传过来的开关状态
    private String kgStatus;
    //开关
    private String kgSwitch = "0";
    //摇头
    private String shake = "0";
    //风量
    private String wind = "6";
    //模式
    private String mode = "0";
    //定时
    private String a_timing = "0";
    //摇头弧度
    private String shakeAngle = "0";
    //电池容量
    private String elec = "0";
    //充电状态
    private String charge = "0";
    //档位
    private String level = "0";
    //暗灯
    private String dark = "0";

    /**
     * Blocks setData from moving the speed seek bar while the user drags it; it is cleared on
     * touch start and set again only when a speed command succeeds, so an incoming status cannot
     * pull the thumb back mid-drag.
     */
    private boolean canChangeFs = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The "#" wildcard lets MqttTopic.isMatched accept any message published below
        // smt/<deviceId>/.
        myTopic = "smt/" + deviceId + "/#";
        // Only a non-blank snapshot seeds kgSwitch from the passed kgStatus; otherwise the switch
        // stays "0" until the detail request or an MQTT message arrives.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, since binding searches the activity's
        // view tree for every id.
        addConView(R.layout.activity_dev_ele_fan_akm1);
        ButterKnife.bind(this);
        // Registration is needed for getEquipment and getMqttMessage to receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        dark_sw.setOnClickListener(this);
        zcf_cl.setOnClickListener(this);
        zrf_cl.setOnClickListener(this);
        smf_cl.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        pow_lr.setOnClickListener(this);
        ly_angle.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        ly_level.setOnClickListener(this);
        // The speed bar starts disabled and is enabled only by windEnable when setData sees the
        // fan on.
        discrete.setEnabled(false);
        dark_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //判断是否是点击触发的事件
                if (!buttonView.isPressed()) {
                    // setData calls setChecked when a status arrives, which also fires this
                    // listener; checking isPressed drops those programmatic changes so only a user
                    // tap sends a dim-light command.
                    return;
                }
                if (kgSwitch.equals("0")) {
                    // With the fan off the user's toggle is undone; the reverted change is not
                    // pressed-driven input, so it does not reach Control.
                    dark_sw.setChecked(!dark_sw.isChecked());
                    ToastShow("请先打开开关");
                    return;
                }
                if (isChecked) {
                    dark = "1";
                } else {
                    dark = "0";
                }
                Control("10");
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs after layout, when measured sizes are known, so the swing view size and animation
        // pivots computed here and in the rotate methods use real dimensions.
        super.onWindowFocusChanged(hasFocus);
        initWindLoc();
        if (kgSwitch.equals("1")) {
            // Passing true forces the leaf and swing animators to be rebuilt with the now-measured
            // pivots, even if they already exist.
            leafRotate(true);
            if (!StringUtils.isBlank(shake)) {
                if (shake.equals("0")) {
                    if (efColuRotateAnim != null) {
                        if (efColuRotateAnim.isRunning()) {
                            efColuRotateAnim.pause();
                        }
                    }
                } else {
                    coluRotate(true);
                }
            } else {
                coluRotate(true);
            }
        }
    }

    //初始化风轮
    private int[] Loc = new int[2];

    /**
     * Sizes the swing view to the distance from the circle centre to a screen corner-side point.
     * Example: screen width 1080 gives width 540, ef_cir_rl_in height 800 gives circleVal 400, so
     * height = sqrt(540² + 400²) ≈ 672, and topMargin is half of ef_cir_out's height.
     */
    public void initWindLoc() {
        // x / 2 is integer division before the float conversion, so an odd width loses its half
        // pixel.
        float width = MeasureUtil.getScreenSize(this).x / 2;
        // The cast requires ef_cir_window's parent to be a LinearLayout, or this throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ef_cir_window.getLayoutParams();
        float circleVal = ef_cir_rl_in.getMeasuredHeight() / 2;
        float yVal = ef_cir_out.getMeasuredHeight() / 2;
        float sqrt = (float) Math.sqrt(width * width + circleVal * circleVal);
        layoutParams.height = (int) sqrt;
        layoutParams.topMargin = (int) yVal;
        ef_cir_window.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the latest EquipmentVo posted on the bus; onClick uses its online flag to ignore timer
     * and level taps when it reports "0".
     */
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
        System.out.println("tester:::device++  " + message.toString());
        try {
            // The message text is the JSON status payload; power, shake, a_timing, level and dark
            // are required, and a missing one throws before setData, so fields already assigned
            // stay changed but the screen is not redrawn.
            JSONObject jsonObj = new JSONObject(message.toString());
            kgStatus = jsonObj.getString("power");
            shake = jsonObj.getString("shake");
            a_timing = jsonObj.getString("a_timing");
            level = jsonObj.getString("level");
            dark = jsonObj.getString("dark");
            // wind, elec and charge are optional and keep their current value when absent.
            wind = jsonObj.optString("wind", wind);
            elec = jsonObj.optString("elec", elec);
            charge = jsonObj.optString("charge", charge);
            // kgSwitch drives every on/off check in this screen, so it is set from the reported
            // power before redrawing.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Loads the beep that add and reduce play through playSoundAndVibrate.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // Subscribes here and again in onResume; subscribing twice to the same topic is left to
        // MqttService.
        MqttService.subscribe(myTopic);
        // A node of 1 makes add and reduce move the speed by one step, e.g. progress 5 becomes 6.
        discrete.setNode(1);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // Dragging only stores the value; nothing is sent until the touch ends.
                windInt = progress;
                tv_fs.setText("风速调节:");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends the dragged speed once on release; wind and canChangeFs are updated only
                // when the server accepts it.
                Control("5");
            }
        });
        // Draws the defaults or Intent state at once; the detail request redraws again when it
        // returns.
        setData();
    }

    /**
     * Redraws the screen from the state fields. It does not read the widgets, so it can be called
     * from any status source at any time.
     */
    private void setData() {
        if (canChangeFs) {
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: ");
        }

        // Only "0" and "1" change the swing angle and label; any other value leaves both as they
        // were.
        switch (shake) {
            case "0": //摇头=0 即摇头关
                shad_show_val_tv.setText("关");
                angle = 0;
                break;
            case "1": //摇头=1 即摇头开
                shad_show_val_tv.setText("开");
                angle = 90;
                break;
            default:
                break;
        }

        // The device level is zero-based while the label is one-based, so "0" shows 1 and "2"
        // shows 3.
        switch (level) {
            case "0":
                level_show_val_tv.setText("1");
                break;
            case "1":
                level_show_val_tv.setText("2");
                break;
            case "2":
                level_show_val_tv.setText("3");
                break;
            default:
                break;
        }

        if (dark.equals("1")) {
            dark_sw.setChecked(true);
        } else {
            dark_sw.setChecked(false);
        }

        // Battery bars light at each threshold it passes. Example: elec 60 shows bars one to three
        // with a white first bar; elec 20 shows only a red first bar; elec 0 hides all bars and
        // only sets the red background.
        int elecVal = Integer.valueOf(elec);
        // All bars are hidden first so a falling level removes bars shown by an earlier call.
        elecGone();
        if (elecVal <= 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        } else if (elecVal > 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_white);
        }
        if (elecVal > 0) elec_one_iv.setVisibility(View.VISIBLE);
        if (elecVal > 25) elec_two_iv.setVisibility(View.VISIBLE);
        if (elecVal > 50) elec_three_iv.setVisibility(View.VISIBLE);
        if (elecVal > 75) elec_four_iv.setVisibility(View.VISIBLE);
        // Any charge value other than "0" shows the charging icon.
        if (charge.equals("0")) {//不充电
            elec_state_iv.setVisibility(View.GONE);
        } else {
            elec_state_iv.setVisibility(View.VISIBLE);
        }

        // Off state: dimmed images, speed controls disabled, and both animators paused rather than
        // cancelled so they can resume from the same angle.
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
            // false keeps a running leaf animator unless wind changed since it was built, so
            // repeated status messages with the same speed do not restart the spin.
            leafRotate(false);
            if (!StringUtils.isBlank(shake)) {
                if (shake.equals("0")) {
                    if (efColuRotateAnim != null) {
                        if (efColuRotateAnim.isRunning()) {
                            efColuRotateAnim.pause();
                        }
                    }
                } else {
                    coluRotate(false);
                }
            } else {
                coluRotate(false);
            }

        }

        // A blank or "0" timer both display "0".
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            ds_show_val_tv.setText(a_timing);
        } else {
            ds_show_val_tv.setText("0");
        }

    }

    //禁用风量调节
    public void windUnable() {
        // Greys both speed buttons and the seek bar and disables it; the buttons still receive
        // taps, which onClick rejects while kgSwitch is "0".
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
        discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color)).setThumbColor(getResources().getColor(R.color.hit_text_color)).setTextColor(getResources().getColor(R.color.hit_text_color)).apply();
        discrete.setEnabled(false);
    }

    //启用风量调节
    public void windEnable() {
        add_ib.setBackgroundResource(R.mipmap.ele_fan_add_o);
        reduce_ib.setBackgroundResource(R.mipmap.ele_fan_jian_o);
        // At the bar's maximum only add is greyed, at its minimum only reduce; the else-if means a
        // bar with max equal to min greys only add.
        if (!StringUtils.isBlank(wind)) {
            if (Integer.valueOf(wind) == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            } else if (Integer.valueOf(wind) == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }
        discrete.getBuilder().setProgressTrackColor(Color.parseColor("#006aff")).setThumbColor(Color.parseColor("#006aff")).setTextColor(Color.parseColor("#5a5959")).apply();
        discrete.setEnabled(true);
    }

    /**
     * Resets the four bottom buttons to their unselected image and text color; each bottom-button
     * click then highlights only its own button.
     */
    public void clearBomBtn() {
        img_level.setBackgroundResource(R.mipmap.ele_fan_zb2bat_level_c);
        img_angle.setBackgroundResource(R.mipmap.ele_fan_zb2bat_shad_c);
        img_ds.setBackgroundResource(R.mipmap.ele_fan_zb2bat_ds_c);
        pow_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_pow_c);
        tv_level.setTextColor(Color.parseColor("#555454"));
        tv_angle.setTextColor(Color.parseColor("#555454"));
        tv_ds.setTextColor(Color.parseColor("#555454"));
        pow_tv.setTextColor(Color.parseColor("#555454"));
    }

    /**
     * Hides all five bar images; setData shows only the first four again, by threshold.
     */
    public void elecGone() {
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }

    private ObjectAnimator leafRotateAnim;

    /**
     * Spins the leaf image continuously, with one full turn taking longer at lower speeds.
     */
    public void leafRotate(boolean isRotate) {
        Object tag = ef_cir_leaf.getTag();
        String tagStr = "";
        if (tag != null) {
            tagStr = (String) ef_cir_leaf.getTag();
        }
        // The view tag remembers the wind value the current animator was built for, so a speed
        // change can be detected on the next call.
        ef_cir_leaf.setTag(wind);
        int windInt = Integer.valueOf(wind);
        // A new animator is built when forced, when none exists yet, or when wind differs from the
        // tagged value; otherwise a paused one is resumed.
        if (isRotate || leafRotateAnim == null || !tagStr.equals(wind)) {
            if (leafRotateAnim != null) {
                leafRotateAnim.cancel();
            }
            ef_cir_leaf.setPivotX(0.5f * ef_cir_leaf.getMeasuredWidth());
            ef_cir_leaf.setPivotY(0.5f * ef_cir_leaf.getMeasuredHeight());
            leafRotateAnim = ObjectAnimator.ofFloat(ef_cir_leaf, "rotation", 0.0f, 360.0f);
            // Duration per turn is (6000/72) ms times (max - wind + 1). Example: with a maximum of
            // 12 and wind 6 it is about 83.3 × 7 ≈ 583 ms; wind equal to the maximum gives about
            // 83 ms.
            float speed = (6000 / 72f) * ((discrete.getMax() - windInt + 1));
            leafRotateAnim.setDuration((int) speed);
            leafRotateAnim.setInterpolator(new LinearInterpolator());
            leafRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            leafRotateAnim.start();
        } else {
            if (leafRotateAnim.isPaused()) {
                leafRotateAnim.resume();
            }
        }
    }

    private ObjectAnimator efColuRotateAnim;
    private int angle = 45;

    /**
     * Swings ef_cir_window back and forth around its top edge, using angle as the total sweep; it
     * follows the same tag-and-rebuild rule as leafRotate, keyed on shake.
     */
    public void coluRotate(boolean isRotate) {
        Object tag = ef_cir_window.getTag();
        String tagStr = "";
        if (tag != null) {
            tagStr = (String) ef_cir_window.getTag();
        }
        ef_cir_window.setTag(shake);
        if (isRotate || efColuRotateAnim == null || !tagStr.equals(shake)) {
            if (efColuRotateAnim != null) {
                efColuRotateAnim.cancel();
            }
            // Integer division halves the sweep: angle 90 gives -45 to 45 degrees, the default 45
            // gives -22 to 22, and 0 gives no movement.
            float start = -(angle / 2);
            float end = angle / 2;
            ef_cir_window.setPivotX(0.5f * ef_cir_window.getMeasuredWidth());
            // The pivot sits at the top centre, so the view swings like a pendulum from its top
            // edge.
            ef_cir_window.setPivotY(0f);
            efColuRotateAnim = ObjectAnimator.ofFloat(ef_cir_window, "rotation", start, end);
            efColuRotateAnim.setDuration(3000);
            // REVERSE with infinite repeats plays -45→45 then 45→-45, each leg taking 3000 ms.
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
        // Unsubscribes only when the screen is closing; a pause for another screen keeps the
        // topic, and onResume subscribes again.
        if (isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.add_ib://加
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The new speed is computed from the bar's current position, not from wind, so the
                // step starts from what the user sees.
                int progress = discrete.getProgress();
                int node = discrete.getNode();
                // At the maximum nothing is sent and no sound plays; the reduce branch below
                // mirrors this at the minimum.
                if (progress < discrete.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    windInt = progress + node;
                    Control("5");
                }
                break;
            case R.id.reduce_ib://减
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                int progress2 = discrete.getProgress();
                int node2 = discrete.getNode();
                if (progress2 > discrete.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    windInt = progress2 - node2;
                    Control("5");
                }
                break;
            case R.id.ly_angle://角度
                clearBomBtn();
                img_angle.setBackgroundResource(R.mipmap.ele_fan_zb2bat_shad_o);
                tv_angle.setTextColor(Color.parseColor("#006aff"));
                // The button is highlighted before the power check, so the highlight stays even
                // when the tap is rejected.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // shake is flipped and angle set before sending, so setData and the swing use the
                // new value immediately; a later status replaces it if the device disagrees.
                if (shake.equals("0")) {
                    shake = "1";
                } else {
                    shake = "0";
                }
                switch (shake) {
                    case "0":
                        angle = 0;
                        break;
                    case "1":
                        angle = 90;
                        break;
                    default:
                        break;
                }
                Control("2");
                break;
            case R.id.ly_ds://定时
                clearBomBtn();
                img_ds.setBackgroundResource(R.mipmap.ele_fan_zb2bat_ds_o);
                tv_ds.setTextColor(Color.parseColor("#006aff"));
                // If equipVo reports offline ("0"), the tap returns silently after the highlight,
                // with no message.
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The picker offers values 0 to 13 with the unit label "H"; only the first
                // selected value is used.
                SlideNumBottomPopup dsNumPop = new SlideNumBottomPopup(this, 0, 13, "H");
                dsNumPop.setAdjustInputMethod(true);
                dsNumPop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(final int selectedFirst, final int selectedSecond) {
                        KLog.d("选择" + selectedFirst + "====" + selectedSecond);
                        min = selectedFirst;
                        Control("8");
                    }
                });
                dsNumPop.showPopupWindow();
                break;
            case R.id.ly_level://档位
                clearBomBtn();
                img_level.setBackgroundResource(R.mipmap.ele_fan_zb2bat_level_o);
                tv_level.setTextColor(Color.parseColor("#006aff"));
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                final ArrayList<DevFielVo> levelList = new ArrayList<>();
                // Values are the zero-based codes the device uses; the labels are what the picker
                // shows.
                levelList.add(new DevFielVo("0", "1档"));
                levelList.add(new DevFielVo("1", "2档"));
                levelList.add(new DevFielVo("2", "3档"));
                // The current level is passed so the picker can start at the device's present
                // setting.
                final SlideDevFielPop levelPop = new SlideDevFielPop(this, "档位", level, levelList);
                levelPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
                        level = levelList.get(position).getVal();
                        levelPop.dismiss();
                        Control("9");
                    }

                    @Override
                    public void onPicked(int selectedPosition) {

                    }
                });
                levelPop.showPopupWindow();
                break;
            case R.id.pow_lr://开关
                clearBomBtn();
                pow_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_pow_o);
                pow_tv.setTextColor(Color.parseColor("#006aff"));
                // Power is toggled locally without the on-check the other buttons use, then sent;
                // setData is not called here, so the screen updates only when a status arrives.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;
            case R.id.zcf_cl: //正常风、自然风、睡眠风模式
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Mode is only sent; setData never reads it, so the three mode panels show no
                // selected state.
                mode = "0";
                Control("6");
                break;
            case R.id.zrf_cl:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                mode = "1";
                Control("6");
                break;
            case R.id.smf_cl:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                mode = "2";
                Control("6");
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent in = new Intent(this, DeviceSettingActivity.class);
                in.putExtra("deviceId", deviceId);
                in.putExtra("deviceName", deviceName);
                in.putExtra("productId", productId);
                // Passed under the key "equipVo", while this screen reads "equipmentVo" from its
                // own Intent.
                in.putExtra("equipVo", equipVo);
                startActivity(in);
                break;
            case R.id.share_btn:
                Intent share = new Intent(this, DeviceShareActivity.class);
                share.putExtra("deviceId", deviceId);
                startActivity(share);
                break;
        }
    }

    /**
     * Pending speed step set by the seek bar or the add and reduce buttons; Control("5") sends it
     * and copies it into wind on success.
     */
    private int windInt;

    /**
     * 发送控制命令
     */
    private void Control(final String flag) {
        // Builds a one-key JSON command from the field named by flag and posts it with the device
        // id. An unlisted flag leaves controlStr empty and that empty cmd is still posted.
        String controlStr = "";
        Map<String, Object> m1 = new HashMap<>();
        switch (flag) {
            case "1":
                m1.put("power", Integer.valueOf(kgSwitch));
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "2":
                m1.put("shake", Integer.valueOf(shake));
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "5":
                m1.put("wind", windInt);
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "6":
                m1.put("mode", Integer.valueOf(mode));
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "7":
                m1.put("shakeAngle", Integer.valueOf(shakeAngle));
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "8":
                m1.put("a_timing", min);
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "9":
                m1.put("level", Integer.valueOf(level));
                controlStr = JsonUtil.getJsonString(m1);
                break;
            case "10":
                m1.put("dark", Integer.valueOf(dark));
                controlStr = JsonUtil.getJsonString(m1);
                break;
        }
        // The request body carries did and cmd; cmd is the JSON text, not a nested object.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("did", deviceId);
        param.put("cmd", controlStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    // Only a speed command updates local state on success; the other commands
                    // changed their fields before sending and are not rolled back on failure.
                    if (flag.equals("5")) {
                        wind = String.valueOf(windInt);
                        canChangeFs = true;
                    }
                } else {
                    // A non-10000 code shows the server message; canChangeFs stays false after a
                    // failed speed command, so the bar ignores status until a later speed command
                    // succeeds.
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Fetches the device's current state once on screen start and feeds it through the same field
     * updates and setData as an MQTT message.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> m1 = new HashMap<>();
        m1.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, m1, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // Only code 10000 parses data; the progress dialog is closed only on this branch,
                // and the error dialogs replace it otherwise.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        kgStatus = data.getString("power");
                        shake = data.getString("shake");
                        a_timing = data.getString("a_timing");
                        level = data.getString("level");
                        dark = data.getString("dark");
                        wind = data.optString("wind", wind);
                        elec = data.optString("elec", elec);
                        charge = data.optString("charge", charge);
                        // As in getMqttMessage, a missing required key in data throws before
                        // setData, leaving fields set so far changed and the screen as it was.
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Resubscribes when returning to the screen, since onPause may have unsubscribed only when
        // finishing.
        MqttService.subscribe(myTopic);
        //显示设备名字
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            // The saved name is cleared after being read, so a rename saved by another screen is
            // applied once and not on every resume.
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
