/*
 * Shows and controls one remote device: power, level, lock, mode, timer, current and set
 * temperature, and an error code, all held as strings. State comes from a detail request at start,
 * from MQTT messages delivered over EventBus for this device's topic, and from a local broadcast
 * carrying a snapshot. Each source writes the string fields and then calls setData to redraw the
 * whole screen. A tap flips the matching field locally, and Control posts a one-key JSON command.
 * undoToggle reverts some of those flips when the post fails. deviceId and myTopic come from the
 * intent and are used by every later subscribe, unsubscribe and request.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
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
 * Implements OnClickListener itself, so one switch in onClick handles every view registered in
 * initView.
 */
public class DevWarmMDA8Activity extends DevBaseActivity implements View.OnClickListener{

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;

    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;

    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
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
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.img_quan)
    ImageView imgQuan;

    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;

    @Bind(R.id.img_dark)
    ImageView img_dark;
    @Bind(R.id.week_dark_val)
    TextView week_dark_val;
    @Bind(R.id.ly_dark)
    LinearLayout ly_dark;

    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;

    @Bind(R.id.img_mode)
    ImageView img_mode;
    @Bind(R.id.tvmode)
    TextView tvmode;
    @Bind(R.id.tvmodests)
    TextView tvmodests;
    @Bind(R.id.ly_mode)
    LinearLayout ly_mode;

    @Bind(R.id.share_btn)
    ImageView share_btn;
    /**
     * Created in the constructor, registered in getMessage, and unregistered then nulled in
     * onDestroy. It acts only on broadcasts whose snapshotDeviceId equals this screen's deviceId.
     */
    BroadcastReceiver myReceiver;

    private Boolean hasReconnect;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot ;
    /**
     * The detail request and the MQTT path store power here and then copy it into kgSwitch. The
     * broadcast path writes kgSwitch directly.
     */
    private String kgStatus;
    /**
     * "0" means off in setData, onClick and the timer text. Any other value takes the on branch.
     */
    private String kgSwitch = "0";
    private String level = "";
    /**
     * Only toggled locally by ly_dark and sent with type "4". No incoming update path sets it.
     */
    private String dark = "0";
    /**
     * Minutes as a decimal string. Blank or "0" means no timer is shown.
     */
    private String a_timing = "";
    private String temperature = "";
    private String lock = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    /**
     * Cycles 0 to 1 to 2 and back to 0 on each ly_mode tap. Only the broadcast snapshot writes it
     * from outside.
     */
    private String mode="0";
    /**
     * Total minutes picked in the timer popup, for example 1 hour 30 minutes gives 90.
     * Control("5") sends it as a_timing.
     */
    private int min; // a_timing
    /**
     * The set temperature that Control("3") sends. The seek bar listener and the plus and minus
     * buttons update it.
     */
    private int nowSetWd;
    private EquipmentVo equipVo;
    private String token;
    private String clientId;
    private String liveUrl;
    /**
     * The trailing # is the MQTT multi-level wildcard, so both the subscription and the isMatched
     * check in getMqttMessage cover every subtopic of this device.
     */
    private String myTopic = "";
    /**
     * False while the user drags the seek bar, so setData does not move the thumb under the
     * finger. It is set back to true only when a command returns code 10000.
     */
    private Boolean canChange = true;

    public DevWarmMDA8Activity() {
        myReceiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // onReceive reads deviceId when a broadcast arrives, so it relies on the field
                // having been set from the intent by then.
                String getId = intent.getStringExtra("snapshotDeviceId");
                if (deviceId.equals(getId)) {
                    KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                    snapshot = intent.getStringExtra("snapshotMsg");
                    try {
                        // The snapshot uses the keys temperature and setTemperature, not the temp
                        // and setTemp used by the other paths. A missing key throws JSONException,
                        // which skips setData and leaves only the fields read before it updated.
                        JSONObject jsonObject = new JSONObject(snapshot);
                        kgSwitch = String.valueOf(jsonObject.get("power"));
                        level = String.valueOf(jsonObject.get("level"));
                        temperature = String.valueOf(jsonObject.get("temperature"));
                        setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                        lock = String.valueOf(jsonObject.get("lock"));
                        a_timing = String.valueOf(jsonObject.get("a_timing"));
                        mode=String.valueOf(jsonObject.getString("mode"));
                        KLog.d("现在开关" + kgSwitch);
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgs(Intent intent) {
        // productId defaults to 0 when the extra is absent. equipVo is later read without a null
        // check in initView.
        deviceId = intent.getStringExtra("deviceId");
        deviceName=intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is added into the base activity before binding, so the required lookups can
        // find their views. The EventBus registration here pairs with the unregister in onDestroy.
        addConView(R.layout.activity_dev_warm_mda8);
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
        // An alpha of 160 out of 255 makes the background about 63 percent opaque.
        boom_rl.getBackground().setAlpha(160);//0~255透明度值

        //控制分享按钮是否显示
        String shareDevice=equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button. Blank or any other value
        // hides it with GONE, so it takes no space.
        if(!StringUtils.isBlank(shareDevice) && shareDevice.equals("1"))
        {
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }

    }
    /**
     * Replaces equipVo with any EquipmentVo posted on the bus, on the main thread. That object
     * feeds the online check for ly_ds and the extra passed to the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }

    /**
     * The message text must parse as JSON holding all seven keys read below. If any is missing,
     * the catch skips setData. This path never updates mode or dark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devuser:::device++  " + message.toString());
        try {
            JSONObject jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            level = jsonObject.getString("level");
            lock = jsonObject.getString("lock");
            temperature = jsonObject.getString("temp");
            error = jsonObject.getString("error");
            a_timing = jsonObject.getString("a_timing");

            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devuser::"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Steps in order: set the title and beep sound, register the receiver, read token, clientId
     * and liveUrl from SPUtils, request details, subscribe, attach the seek bar listener, then
     * draw. The final setData draws from the field defaults, so the screen shows the off state
     * until an update calls it again.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //设置音频铃声
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        getMessage();

        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String)SPUtils.get(DevWarmMDA8Activity.this,"clientId","");
        liveUrl= (String)SPUtils.get(DevWarmMDA8Activity.this,"liveUrl","");

        httpDeviceDetail();//获取当前状态

        //订阅主题
        MqttService.subscribe(myTopic);

        tvTJWD.setText("设定温度 (℃) :5");

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            //当seekBar进度每次改变的时候回调
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // This also fires when setData or the buttons call setProgress, because
                // fromUserTouch is not checked. Programmatic moves therefore overwrite nowSetWd
                // and the label too.
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd=progress;
            }

            @Override
            public void onStartTrackingTouch(final IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Blocks incoming updates from resetting the thumb during the drag. Control sets
                // it back only on an accepted reply.
                canChange=false;
            }
            //每次seekBar滑动结束的时候回调
            @Override
            public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
               // Sends the last nowSetWd once, when the finger lifts. If the device is locked,
               // Control instead restores the label and thumb to setTemperature.
               Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });

        setData();
    }
    /**
     * Sets every dependent view from the current fields, so each update path just writes fields
     * and calls this. Repeated calls with the same fields give the same screen.
     */
    private void setData(){

        if(canChange && !StringUtils.isBlank(setTemperature)){
            discrete.setProgress(Integer.valueOf(setTemperature).intValue());
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");

        if (kgSwitch.equals("0")) {//关

            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);//灰色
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

        } else {//开

            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);//橘黄
            tvdwsts.setVisibility(View.VISIBLE);
            tempEnable();
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setImageResource(R.mipmap.img_qnq_kg_o);
            imgDs.setImageResource(R.mipmap.img_qnq_ds_o);
            tvdwval.setVisibility(View.VISIBLE);
            // Only "0" and "1" set the level image and text. Any other level leaves whatever those
            // views showed before.
            if (level.equals("0")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
                tvdwval.setText("低档");
                tvdwsts.setText("低档");
            } else if (level.equals("1")) {
                img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
                tvdwval.setText("高档");
                tvdwsts.setText("高档");
            }
        }
        // Codes "1", "2" and "3" each show their own message. Blank or any other value hides
        // tvError but keeps its space with INVISIBLE.
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("超温报警");
        }else{
            tvError.setVisibility(View.INVISIBLE);
        }
        // "0" shows the open icon, and any other value, including blank, shows the closed one.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        //计时状态
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            // Splits the minutes into hours and minutes. For example, "90" gives hour 1 and
            // min_note 30 with both parts shown, "120" gives 2 hours alone, and "45" gives hour 0
            // so only minutes are shown.
            int hour = Integer.valueOf(a_timing) / 60;
            int min_note = Integer.valueOf(a_timing) % 60;
            String timeBack = "";
            if (hour == 0) {
                timeBack = min_note + "分钟";
            } else {
                if (min_note != 0) {
                    timeBack = hour + "小时" + min_note + "分钟";
                } else {
                    timeBack = hour + "小时";
                }
            }
            // The same duration gets a different suffix depending on whether power is currently
            // off or on.
            if (kgSwitch.equals("0")) {//关
                tvdssts.setText(timeBack + "后开");
            } else {
                tvdssts.setText(timeBack + "后关");
            }
        } else {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }


    }

    /**
     * Disables both step buttons and the seek bar and recolours the track and thumb through the
     * builder. apply is needed for the builder's colours to take effect.
     */
    public void tempUnable(){
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
        discrete.getBuilder()
                .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                .setThumbColor(Color.parseColor("#a0a0a0"))
                .apply();
        discrete.setEnabled(false);
    }
    /**
     * Re-enables the controls. When setTemperature sits at the seek bar's max or min, the matching
     * button gets the disabled-look background but stays enabled. For example, with range 10 to 40
     * and setTemperature "40", add_ib looks dimmed.
     */
    public void tempEnable(){
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        if(!StringUtils.isBlank(setTemperature)){
            int current=Integer.valueOf(setTemperature).intValue();
            if (current==(int)discrete.getMax()){
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            }else if(current==(int)discrete.getMin()){
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
        discrete.getBuilder()
                .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                .setProgressTrackColor(Color.parseColor("#e79062"))
                .setThumbColor(Color.parseColor("#e79062"))
                .apply();
        discrete.setEnabled(true);
    }

    /**
     * myReceiver is nulled after unregistering, so a second pass skips it. Unsubscribing and
     * leaving EventBus happen before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
            myReceiver=null;
        }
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
                Intent intent = new Intent(DevWarmMDA8Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            // Requires power on. Level toggles between "0" and "1", and any unknown value resets
            // to "0" before Control("1") sends it.
            case R.id.ly_dw:

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                } else {
                    if (level.equals("0")) {
                        level = "1";
                    } else if (level.equals("1")) {
                        level = "0";
                    } else {
                        level = "0";
                    }
                    Control("1");
                }
                break;
            // Type "2" is exempt from Control's lock check, so this is the one command that can
            // still be sent while locked.
            case R.id.img_lock:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                } else {
                    if (lock.equals("0")) {
                        lock = "1";
                    } else {
                        lock = "0";
                    }
                    Control("2");
                }
                break;
            // Values other than "0" or "1" stay as they are. Passing false skips Control's lock
            // check, so this command is sent even when locked.
            case R.id.ly_dark:
                if(TextUtils.equals(dark,"0")){
                    dark ="1";
                }else if(TextUtils.equals(dark,"1")){
                    dark="0";
                }
                Control("4",false);
                break;
            case R.id.ly_ds:
                // When the device reports isonline "0", the tap does nothing and shows no message.
                // A null equipVo skips this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                } else if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                } else if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    KLog.d("普通定时");
                    // The popup is given 24 and 60 as its two value counts. onPicked converts the
                    // choice into total minutes in min before sending.
                    SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DevWarmMDA8Activity.this, 24, 60);
                    slideNumBottomPopup.setAdjustInputMethod(true);
                    slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int hour, int min_note) {
                            KLog.d("选择" + hour + "====" + min_note);
                            min=hour*60+min_note;
                            Control("5");
                        }
                    });
                    slideNumBottomPopup.showPopupWindow();
                }
                break;

            case R.id.ly_kg:
                // The power toggle is refused while locked. Otherwise kgSwitch flips and is sent,
                // and undoToggle flips it back if the post fails.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                } else {
                    if (kgSwitch.equals("0")) {
                        kgSwitch = "1";
                    } else {
                        kgSwitch = "0";
                    }
                    Control("0");
                }
                break;
            case R.id.add_ib:
                // Steps one degree only while below the seek bar's max. setProgress also triggers
                // onProgressChanged, which writes the same label and nowSetWd.
                int i = discrete.getProgress();
                if (i < discrete.getMax()) {
                    i++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate( );
                    discrete.setProgress(i);
                    tvTJWD.setText("设定温度 (℃) :" + i);
                    nowSetWd=i;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                int j = discrete.getProgress();
                if (j > discrete.getMin()) {
                    j--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate( );
                    discrete.setProgress(j);
                    tvTJWD.setText("设定温度 (℃) :" + j);
                    nowSetWd=j;
                    Control("3");
                }
                break;
            case R.id.ly_wd:
                // This area can only turn power on. Tapping it when power is already on does
                // nothing.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.ly_mode:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                } else {
                    // Any unexpected mode value restarts the cycle at "0".
                    if (mode.equals("0")) {
                        mode = "1";
                    } else if (mode.equals("1")){
                        mode = "2";
                    }else if (mode.equals("2")){
                        mode = "0";
                    }  else {
                        mode = "0";
                    }
                    Control("6");
                }
                break;
            case R.id.share_btn:
                Intent shareIntent=new Intent(DevWarmMDA8Activity.this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId",deviceId);
                startActivity(shareIntent);
                break;
        }
    }


    /**
     * The one-argument form always applies the lock check for non-lock commands.
     */
    private void Control(final String type) {
        Control(type,true);
    }
    // 发送控制命令
    private void Control(final String type,boolean needShowlock) {
        // Builds cmd by concatenation, inserting the value unquoted as a JSON number. For example,
        // nowSetWd 25 gives {"setTemp":25}. An unknown type leaves cmd empty but still posts it.
        String cmd = "";
        // While locked, any command except "2" and those sent with needShowlock false is dropped.
        // The label and thumb are reset to setTemperature to undo a drag or button step shown
        // locally.
        if (!type.equals("2") && needShowlock) {
            if ("1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature).intValue());
                }
                return;
            }
        }
        switch (type) {
            case "0":
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmd = "{\"level\":" + level + "}";
                break;
            case "2":
                cmd = "{\"lock\":" + lock + "}";
                break;
            case "4":
                cmd = "{\"dark\":" + dark + "}";
                break;
            case "3":
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "5":
                cmd = "{\"a_timing\":" + min + "}";
                break;
            case "6":
                cmd = "{\"mode\":" + mode + "}";
            break;
        }
        // The request body has only the device id and the command string. No local redraw follows
        // a success, so the screen changes only when an MQTT message or broadcast reports the
        // device state.
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(DevWarmMDA8Activity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as accepted, and only then does canChange return to true.
                // Any other code, like a network error, reverts the local toggle and shows the
                // message.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    canChange=true;
                } else {
                    undoToggle(type);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Reverts only power, lock and dark. Level, mode, set temperature and timer keep their
        // locally changed values after a failure. For dark, a value other than "0" or "1" is left
        // unchanged.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "2": lock = "0".equals(lock) ? "1" : "0"; break;
            case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
            default: break;
        }
    }


    // 获取初始数据
    private void httpDeviceDetail() {
        // Shows a progress dialog that is closed only when the reply code is 10000. The other
        // outcomes replace it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(DevWarmMDA8Activity.this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");

                        System.out.println("devuser:::" + result);

                        kgStatus = jsonObject.getString("power");
                        setTemperature = jsonObject.getString("setTemp");
                        level = jsonObject.getString("level");
                        lock = jsonObject.getString("lock");
                        temperature = jsonObject.getString("temp");
                        error = jsonObject.getString("error");
                        a_timing = jsonObject.getString("a_timing");

                        // The range is set to 10 to 40 before setData, so the setTemperature
                        // progress lands inside it. The range labels are set to match.
                        discrete.setMin(10);
                        discrete.setMax(40);
                        tvBeginWd.setText("10");
                        tvEndWd.setText("40");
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


    /**
     * Subscribes again on every resume. A new name saved under TitleName is applied once and then
     * cleared, so later resumes keep the current title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);

        //设备名称修改监听
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }

    }

    private void getMessage() {
        // Broadcasts must use this action string for the receiver's device id check to run at all.
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        // On API level 33 and later, runtime receivers are registered with an explicit export
        // flag. This one is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }


}
