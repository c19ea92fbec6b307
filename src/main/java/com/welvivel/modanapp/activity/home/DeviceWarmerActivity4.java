/*
 * Shows and controls one heater device. It loads the device's state over HTTP, keeps that state
 * current from MQTT messages, a system broadcast and EventBus, and sends user changes back as
 * one-key JSON commands. State lives in string fields (power, level, lock, error, timer, set and
 * current temperature); every update path writes those fields and then calls setData to render
 * them onto the bound views. A tap changes a field first and then Control posts it; if the post
 * fails, undoToggle flips back the fields it covers. The MQTT topic is subscribed in initData and
 * onResume, and dropped along with the listeners in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The activity itself is the click listener for every tappable view, and onClick dispatches by
 * view id.
 */
public class DeviceWarmerActivity4 extends DevBaseActivity implements View.OnClickListener{
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.tvError)
    TextView tvError;

    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;
    @Bind(R.id.img_dw)
    ImageView img_dw;

    @Bind(R.id.img_dark)
    ImageView img_dark;
    @Bind(R.id.week_dark_val)
    TextView week_dark_val;
    @Bind(R.id.ly_dark)
    LinearLayout ly_dark;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;

    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    private Boolean hasReconnect;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.img_mode)
    ImageView img_mode;
    @Bind(R.id.tvmode)
    TextView tvmode;
    @Bind(R.id.ly_mode)
    LinearLayout ly_mode;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.tvmodests)
    TextView tvmodests;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    /**
     * Timer length in minutes picked in the popup, sent as a_timing by command 5.
     */
    private int min;
    private String token;
    private String clientId;
    /**
     * Power value as last read from the server or MQTT. It is copied into kgSwitch, which is the
     * field the UI and the commands actually read.
     */
    private String kgStatus;
    private EquipmentVo equipVo;
    private String snapshot, liveUrl;
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * "0" means off. setData and the click handlers treat any other value as on.
     */
    private String kgSwitch = "0";// 电源
    /**
     * Heating level "0", "1" or "2". Any other value leaves the level image and texts as setData
     * last drew them.
     */
    private String level = "";//档位
    private String dark = "0";// 夜灯
    private String a_timing = "";//定时
    private String temperature = "";//实时温度
    /**
     * "1" locks the controls, and Control refuses most commands while it is set. setData shows the
     * closed-lock image for every value except "0".
     */
    private String lock = "";//锁定状态
    /**
     * setData reports "1" and "2" as the two sensor faults; any other value hides the error text.
     */
    private String error = "";//异常
    private String reqTiming = "";
    /**
     * Temperature the user is picking. The slider and the plus and minus buttons set it, and
     * command 3 sends it.
     */
    private int nowSetWd;//用户选择的温度
    /**
     * Target temperature as reported by the device, kept as text. setData parses it into the
     * slider position.
     */
    private String setTemperature ="";//设定温度
    /**
     * Cycles "0", "1", "2" on tap. Only the broadcast receiver updates it from the device.
     */
    private String mode = "0";

    /**
     * MQTT filter for this device. With deviceId abc it is smt/abc/#, which matches every topic
     * under smt/abc/.
     */
    private String myTopic = "";

    /**
     * Blocks server-driven slider moves while the user is changing the value. It is cleared on
     * touch start, set again only when a control post succeeds, and checked by setData before it
     * calls setProgress.
     */
    private Boolean canChange = true;

    /**
     * Reads the launch extras. initView dereferences equipVo, so the equipmentVo extra must be
     * present. myTopic is built here from deviceId, so deviceId must be read first.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/"+deviceId+"/#";


        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);

        }
    }


    /**
     * Inflates the layout, binds the views and registers with EventBus. Each registration made
     * here is undone in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_warmer4);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        ly_mode.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_dark.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);

        // Alpha runs from 0 to 255, so 160 makes the bottom bar's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);

        String owner = equipVo.getOwner();
        // The share button shows only for an owner value of exactly "1"; a blank or any other
        // value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);

        } else {
            share_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the cached device record when a newer one is posted. Later reads, such as the
     * settings intent and the offline check, use this copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

  /**
   * Takes MQTT pushes on the main thread and parses the message text as a flat JSON object.
   * getString throws when a key is absent, so a message without, say, error keeps the fields
   * assigned before that key, skips the rest and never reaches setData.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try {
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            level = jsonObject.getString("level");
            lock = jsonObject.getString("lock");
            temperature = jsonObject.getString("temp");
            error = jsonObject.getString("error");
            a_timing = jsonObject.getString("a_timing");
            // The UI reads kgSwitch, not kgStatus, so the new power value must be copied over
            // before rendering.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Uses the bound views, so it needs initView to have run first. It registers the broadcast
     * receiver, reads the stored token and ids, starts the asynchronous detail request and
     * subscribes to MQTT. It then renders the default state until a reply or push arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true,true, this);

        getMessage();
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginVo.getToken();
        }

        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");


        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度 (℃) :"+5);
            discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {//设置监听

                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    KLog.d("选择value====" + progress);
                    tvTJWD.setText("设定温度 (℃) :"+progress);
                    // Only records the value. Nothing is sent until the touch ends, so dragging
                    // from 20 to 28 yields a single command carrying 28.
                    nowSetWd = progress;
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                    // Stops setData from moving the thumb while the finger is down. The flag stays
                    // false until a later control post succeeds.
                    canChange = false;
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                    // Sends the last value seen in onProgressChanged as the new set temperature.
                    Control("3");


                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                }
            });

        // With the defaults (kgSwitch "0", other state empty) this draws the off appearance, an
        // empty set-temperature label, the closed-lock image and no countdown.
        setData();

    }

    /**
     * Renders the cached state onto the views. The detail reply, MQTT and the broadcast all end
     * here, so any new state field needs drawing code in this method.
     */
    private void setData() {
        // The slider follows the device's target only when the user is not mid-change. The label
        // below is rewritten either way.
        if (canChange && !StringUtils.isBlank(setTemperature)){
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :"+setTemperature);
        tvWD.setText(temperature+"℃");
        // Off state: grey colours and icons, controls disabled by tempUnable, and the level badge
        // and error text hidden. The error check further down can still show the error text again.
        if (kgSwitch.equals("0")) {// 未打开
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_c);
            img_dw.setImageResource(R.mipmap.icon_dwc_common);
            tempUnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            week_dark_val.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {// 打开
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            tempEnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            tvdwval.setVisibility(View.VISIBLE);

            // Picks the level image and text, for example "1" gives the mid image and the
            // half-level label. Any other value keeps whatever was drawn before.
            if (level.equals("0")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
                tvdwval.setText("暂停加热");
                tvdwsts.setText("暂停加热");
            } else if (level.equals("1")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwval.setText("半档");
                tvdwsts.setText("半档");
            } else if (level.equals("2")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
                tvdwval.setText("全档");
                tvdwsts.setText("全档");
            }

        }

        // Error "1" and "2" show their sensor messages, and every other value hides the text. This
        // runs after the power branch, so it decides the final visibility.
        if (error.equals("1")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");

        }else if (error.equals("2")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        }else {
            tvError.setVisibility(View.INVISIBLE);
        }


        // Every value except "0", including empty, shows the closed lock.
        if (lock.equals("0")){
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        }else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }



        // a_timing is in minutes. For example, 90 becomes 1 hour 30 minutes, 120 becomes 2 hours
        // with no minute part, and 45 becomes 45 minutes alone.
        if (!StringUtils.isBlank(a_timing)&& !a_timing.equals("0")) {
            String nowD = "";
            int h = Integer.valueOf(a_timing)/ 60;
            int m = Integer.valueOf(a_timing) % 60;
            if (h == 0) {
                nowD =m + "分钟";
            } else {
                if (m != 0) {
                    nowD = h + "小时" + m + "分钟";
                } else {
                    nowD = h + "小时";
                }
            }

            // When the heater is off the timer counts down to switching on; otherwise it counts
            // down to switching off.
            if (kgSwitch.equals("0")){
                tvdssts.setText(nowD+"后开");
            }else {
                tvdssts.setText(nowD + "后关");
            }
        } else {
            // A zero or blank timer clears the text and hides the countdown block.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);

        }
    }

    /**
     * Greys out the temperature controls. Both buttons are disabled with grey images, and the
     * slider is recoloured and disabled so it ignores touches.
     */
    public void tempUnable() {
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
        discrete.setEnabled(false);


    }

    /**
     * Re-enables the controls in the accent colour, then greys the button that cannot move
     * further. With the range 5 to 35, a target of 35 greys the plus image and 5 greys the minus
     * one; the buttons stay enabled, and their handlers stop at the bounds on their own.
     */
    public void tempEnable() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

        if (!StringUtils.isBlank(setTemperature)){
            int wdVal = Integer.valueOf(setTemperature);
            if (wdVal == ((int)discrete.getMax())){
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            }else if(wdVal == ((int)discrete.getMin())){
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }




        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();

        discrete.setEnabled(true);
    }

    /**
     * Undoes initData and initView. The receiver is unregistered and nulled so a second pass skips
     * it, the MQTT topic is dropped, and EventBus delivery stops before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Most device actions change a local state field first and then call Control with a command
     * flag. The guards before each change decide whether the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.finish();
                break;

            case R.id.imgSetting:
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


            // Lock toggling goes through flag 2, which Control exempts from its lock check, so the
            // user can unlock while the heater is on.
            case R.id.img_lock://锁屏
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")){
                    lock = "1";
                }else {
                    lock = "0";
                }

                Control("2");

                break;


            // Cycles the level 0 to 1 to 2 and back to 0, and an unknown level restarts at 0.
            // undoToggle does not cover this flag, so a failed post leaves the new level in place.
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }


                if (level.equals("0")) {//暂停
                    level = "1";
                } else if (level.equals("1")) {//半档
                    level = "2";
                } else if (level.equals("2")) {//全档
                    level = "0";
                } else {
                    level = "0";
                }
                Control("1");
                break;

            // Only "0" and "1" swap, and any other value is sent unchanged. The false argument
            // lets this command through even while the controls are locked.
            case R.id.ly_dark:
                if (TextUtils.equals(dark, "0")) {
                    dark = "1";
                } else if (TextUtils.equals(dark, "1")) {
                    dark = "0";
                }
                Control("4", false);

                break;

            // Raises the target by one degree within the slider bounds. At the maximum the tap
            // does nothing and no sound plays.
            case R.id.add_ib:

                int setVal = discrete.getProgress();
                if (setVal< discrete.getMax()){
                    int nsetVal = setVal+1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(nsetVal);
                    tvTJWD.setText("设定温度 (℃) :"+nsetVal);
                    nowSetWd = nsetVal;
                    Control("3");
                }
                break;

            // Mirrors the plus button: lowers the target by one degree and stops silently at the
            // slider minimum.
            case R.id.reduce_ib:
                int setVal2 = discrete.getProgress();
                if (setVal2> discrete.getMin()){
                    int nsetVal2 = setVal2-1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(nsetVal2);
                    tvTJWD.setText("设定温度 (℃) :"+nsetVal2);
                    nowSetWd = nsetVal2;
                    Control("3");
                }
                break;


            // The timer needs the device online, unlocked and powered. Each failed check stops
            // here, and the offline check does so without a message.
            case R.id.ly_ds:
                if (equipVo != null && equipVo.getIsonline().equals("0"))
                    return;//如果离线 不可以操作
                
               if ("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                KLog.d("普通定时");
                // The pick is combined as first*60+second, so choosing 2 and 15 sets min to 135.
                SlideNumBottomPopup mPopup1 = new SlideNumBottomPopup(this, 24, 60);
                mPopup1.setAdjustInputMethod(true);
                mPopup1.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        KLog.d("选择"+first+"===="+second);

                        min = first*60+second;
                        Control("5");



                    }
                });

                mPopup1.showPopupWindow();

                break;

            case R.id.ly_mode:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                // Cycles the mode 0 to 1 to 2 and back to 0, and an unknown mode restarts at 0.
                if (mode.equals("0")) {
                    mode = "1";
                } else if (mode.equals("1")) {
                    mode = "2";
                } else if (mode.equals("2")) {
                    mode = "0";
                } else {
                    mode = "0";
                }
                Control("6");
                break;

            // Toggles power, turning any non-"0" value into "0". The lock check here gives its
            // toast before the field changes, so a locked tap never reaches Control.
            case R.id.ly_kg:
                if ("1".equals(lock)){
                    ToastShow("请先解锁");
                    return;
                }

                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }

                Control("0");

                break;

            // Tapping the temperature area only turns the heater on; when it is already on, the
            // tap does nothing.
            case R.id.ly_wd:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");

                }
                break;

            default:
                break;
        }
    }

    /**
     * Shortcut that always applies the lock check.
     */
    private void Control(String flg) {
        Control(flg, true);
    }

    /**
     * Builds a one-key JSON command for the flag and posts it together with the device id. Values
     * are joined as raw text, so kgSwitch "1" gives {"power":1} and a timer of 135 gives
     * {"a_timing":135}.
     */
    private void Control(String flg, boolean checkLock) {
        String param = "";

        // Every flag except 2 is refused while locked, unless checkLock is false. The slider and
        // label are reset to the device's reported target so a drag or a plus or minus tap does
        // not look applied.
        if (!flg.equals("2")) {
            if (checkLock && "1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :"+setTemperature);
                discrete.setProgress(Integer.valueOf(setTemperature));
                return;
            }
        }

        switch (flg) {
            case "0":
                param = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                param = "{\"level\":" + level + "}";//"0"为暂停，1为半档，2为全档
                break;
            case "2":
                param = "{\"lock\":" + lock + "}";
                break;
            case "3":
                param = "{\"setTemp\":" + nowSetWd + "}";//设定温度
                break;
            case "4":
                param = "{\"dark\":" + dark + "}";
                break;
            case "5":
                param = "{\"a_timing\":" + min + "}";
                break;
            case "6":
                param = "{\"mode\":" + mode + "}";
                break;
            default:
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", param);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);

                // The dialog closes on every reply. Only code 10000 counts as success, and only
                // success re-enables server-driven slider moves.
                DeviceWarmerActivity4.this.closeDialog();
                if (vo.getCode() == 10000) {
                    DeviceWarmerActivity4.this.closeDialog();
                    canChange = true;
                } else {
                    // A rejected command reverts the locally flipped field, so the next render
                    // matches the device again.
                    undoToggle(flg);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(flg);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only power, lock and dark are flipped back. Level, mode, temperature and timer keep the
        // value the tap set.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            // Mirrors the dark toggle: only "0" and "1" swap, and any other value is left as it
            // is.
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }

    /**
     * Fetches the full device state once, behind a progress dialog that the success branch closes.
     */
    private void httpDeviceDetail() {

        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);

                if (vo.getCode() == 10000) {
                    DeviceWarmerActivity4.this.closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("data");
                        System.out.println("sunyue:::" + result);

                        kgStatus = object.getString("power");
                        setTemperature = object.getString("setTemp");
                        level = object.getString("level");
                        lock = object.getString("lock");
                        temperature = object.getString("temp");
                        error = object.getString("error");
                        a_timing = object.getString("a_timing");

                        // Fixes the slider range at 5 to 35 and labels both ends. tempEnable's end
                        // checks and the plus and minus limits depend on these bounds.
                        discrete.setMin(5);
                        discrete.setMax(35);
                        tvBeginWd.setText("5");
                        tvEndWd.setText("35");


                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // On a non-success code the progress dialog is replaced by an error dialog,
                    // and the state fields keep their previous values.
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
     * Re-subscribes each time the screen comes back to the front. A name stored under TitleName is
     * applied once and then cleared, so it is not applied again on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }


    /**
     * Listens for the ACTION_UPDATE_STATUS broadcast; the matching unregister is in onDestroy.
     */
    private void getMessage() {

        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, filter_dynamic);
    }


    /**
     * Receives status pushes for any device and ignores those whose snapshotDeviceId differs from
     * this screen's deviceId.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage"+intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                try {
                    JSONObject object = new JSONObject(snapshot);
                    // This payload uses different key names from MQTT and the detail reply
                    // (temperature and setTemperature instead of temp and setTemp). It carries
                    // mode and leaves error alone. get throws on a missing key, which leaves the
                    // later fields unchanged and skips setData.
                    kgSwitch = String.valueOf(object.get("power"));
                    level = String.valueOf(object.get("level"));
                    temperature = String.valueOf(object.get("temperature"));
                    setTemperature = String.valueOf(object.get("setTemperature"));
                    lock = String.valueOf(object.get("lock"));
                    a_timing = String.valueOf(object.get("a_timing"));
                    mode = String.valueOf(object.getString("mode"));

                    KLog.d("现在开关"+kgSwitch);

                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }
    };

    /**
     * Binds the views to this activity once the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
