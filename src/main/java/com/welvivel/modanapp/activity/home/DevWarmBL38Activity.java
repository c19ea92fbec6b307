/*
 * Shows and controls one device: power, set temperature, level, child lock, eco mode, and
 * countdown and weekly timers. Device state lives in the string fields below and reaches them from
 * the intent snapshot in initArgs, from the detail request in httpDeviceDetail, from MQTT messages
 * delivered through EventBus and from the ACTION_UPDATE_STATUS broadcast; each of the last three,
 * like initData, ends by calling setData, which redraws every widget from those fields. User
 * actions in onClick first change the matching field locally and then call Control, which turns
 * that field into a JSON command and posts it; a failed post reverts power and eco through
 * undoToggle. initView reads equipVo, so initArgs must already have run with an equipmentVo extra,
 * and onDestroy undoes the receiver, topic and EventBus registrations made during setup.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class DevWarmBL38Activity extends DevBaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;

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
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;

    @Bind(R.id.img_jn)
    ImageView img_jn;
    @Bind(R.id.tvjnval)
    TextView tvjnval;
    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;
    @Bind(R.id.img_week_ds)
    ImageView img_week_ds;
    @Bind(R.id.tv_week_ds)
    TextView tv_week_ds;
    @Bind(R.id.ly_week_ds)
    LinearLayout ly_week_ds;

    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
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
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tv_dqsw)
    TextView tv_dqsw;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * Raw power value from the intent, the detail request or MQTT. It is copied into kgSwitch,
     * which is the field the screen and the commands actually use.
     */
    private String kgStatus;

    private EquipmentVo equipVo;

    private String liveUrl;
    /**
     * Power state as a string. setData treats "0" as off and every other value as on. The power
     * command sends it through Integer.valueOf, so it has to stay numeric.
     */
    private String kgSwitch = "0";
    /**
     * Heating level: setData shows "0" as automatic and "1" as high, and leaves the level texts
     * unchanged for any other value.
     */
    private String level = "";
    private String eco = "0";//节能模式 开关  值 0 1  初始关闭
    private String a_timing = "";//定时时间
    private String xx1 = "";//周定时控制开关  0：关，1：开
    private String temperature = "";    // 温度
    /**
     * Child lock, set by the broadcast or by tapping the lock icon. While it is "1", every command
     * except the lock toggle is refused. setData shows the locked icon for any value other than
     * "0", including the initial empty string.
     */
    private String lock = "";// 童锁
    //温度传感器错误状态B 00无错误，01 温度传感器断开 10 温度传感器短路
    private String error = "";//错误状态
    private String reqTiming = "";//定时
    private String setTemperature = "";//设置温度
    private Boolean hasReconnect;
    private String token;
    private String clientId;
    /**
     * Timer length in minutes, built as hours * 60 + minutes from the picker; for example, 2 and
     * 15 give 135, which is sent as a_timing.
     */
    private int min;
    /**
     * MQTT topic filter. The trailing # wildcard makes it match every subtopic under this device's
     * id, for example smt/<deviceId>/status.
     */
    private String myTopic = "";
    private Boolean canChange = true;
    /**
     * Set temperature chosen by dragging or by the plus and minus buttons. The temperature command
     * (type "3") sends this value, not setTemperature.
     */
    private int nowSetWd;


    /**
     * Reads the launch extras and builds myTopic before any view exists. The snapshot is parsed
     * only when it is not blank. JSONObject.get throws on a missing key, so parsing stops there
     * and the fields after it keep their defaults: a snapshot lacking "error" still sets level,
     * temperature and setTemperature but leaves error and a_timing empty.
     */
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
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                level = String.valueOf(jsonObject.get("level"));
                temperature = String.valueOf(jsonObject.get("temperature"));
                setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                error = String.valueOf(jsonObject.get("error"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Applies one font asset to the text views, so it can only run after binding. createFromAsset
     * throws if that asset path is not packaged with the app.
     */
    public void initFont() {
        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvWD.setTypeface(mFont);
        tvTitle.setTypeface(mFont);
        tvDJSms.setTypeface(mFont);
        tvDJS.setTypeface(mFont);
        tvGb.setTypeface(mFont);
        tvError.setTypeface(mFont);
        tvTJWD.setTypeface(mFont);
        tvds.setTypeface(mFont);
        tvKg.setTypeface(mFont);
        tvBeginWd.setTypeface(mFont);
        tvEndWd.setTypeface(mFont);
        tv_dqsw.setTypeface(mFont);
        tvdwsts.setTypeface(mFont);
        tvdssts.setTypeface(mFont);
        tvkgsts.setTypeface(mFont);
        tvjnval.setTypeface(mFont);
        tvdwval.setTypeface(mFont);
    }

    /**
     * Order matters here. The layout is added before ButterKnife.bind so the binder can find the
     * views, and EventBus registration comes after binding because the MQTT subscriber redraws
     * those views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_bl38);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_week_ds.setOnClickListener(this);
        ly_jn.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);
        // Alpha 160 out of 255 makes the bottom bar's background about 63% opaque.
        boom_rl.getBackground().setAlpha(160);
        // Only an owner value of "1" shows the share button; a blank or any other value hides it.
        // equipVo must be non-null at this point.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the cached device record with any EquipmentVo posted on the bus. The timer tap
     * checks its online flag, and the settings and weekly-timer screens receive this record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo event) {
        this.equipVo = event;
    }

    /**
     * EventBus delivers these on the main thread, so setData can touch views. Every key from power
     * to a_timing is required: a missing one throws, the fields read before it keep their new
     * values, and setData is skipped. xx1 is optional; when it is absent, the previous
     * weekly-timer flag is kept.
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
            temperature = jsonObject.getString("temp");
            error = jsonObject.getString("error");
            a_timing = jsonObject.getString("a_timing");
            kgSwitch = kgStatus;
            try {
                xx1 = jsonObject.getString("xx1");
            } catch (Exception e) {
            }
            setData();
        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs after the views exist. It registers the status broadcast receiver, reads the stored
     * token, client id and live URL, requests device details, subscribes to the device topic and
     * wires the seek bar. Last, it draws from whatever initArgs supplied; the detail reply redraws
     * the screen again when it arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        getMessage();
        String loginJson = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginJson)) {
            token = JsonUtil.getObject(loginJson, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        httpDeviceDetail();
        MqttService.subscribe(myTopic);

        // Placeholder label. The setData call at the end of this method replaces it with the
        // stored set temperature.
        tvTJWD.setText("设定温度 (℃) :5");

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }

            // Mirrors each progress change into the label and nowSetWd without sending anything;
            // the command waits until the touch ends.
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                nowSetWd = progress;

            }

            // Stops setData from moving the thumb while the user is dragging.
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange = false;
            }

            // Sends one temperature command per drag, using the last value seen in
            // onProgressChanged.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Control("3");
            }
        });
        setData();
    }

    /**
     * Redraws the whole screen from the state fields and assigns none of them, so any update path
     * can call it as often as needed. The local min in the timer branch shadows the field of the
     * same name.
     */
    private void setData() {
        // canChange is cleared when the user starts dragging and set back only after a control
        // request returns code 10000, so status pushes arriving in between do not move the thumb
        // under the user's finger; the label below is still overwritten.
        if (canChange && !StringUtils.isBlank(setTemperature)){
            // Integer.valueOf throws NumberFormatException for any non-integer string, so
            // setTemperature must hold digits whenever it is not blank.
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        if (!StringUtils.isBlank(xx1) && xx1.equals("1")) {
            ly_week_ds.setVisibility(View.VISIBLE);
        } else {
            ly_week_ds.setVisibility(View.GONE);
        }

        // Off means exactly "0"; the else branch handles every other value, including unexpected
        // ones.
        if (kgSwitch.equals("0")) {//已关
            tvWD.setTextColor(Color.parseColor("#404a50"));      //温度
            tvdwsts.setTextColor(Color.parseColor("#404a50"));  // 状态
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
            // While the device is off, the timer icon stays lit when the weekly timer is on. This
            // matches the timer tap, which is allowed while off only when xx1 is "1".
            if (!StringUtils.isBlank(xx1) && xx1.equals("1")) {
                imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            } else {
                imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
            }
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);

            // The buttons and the seek bar are disabled while off, so the temperature cannot be
            // changed until power is on.
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);

            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            tvjnval.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));      //温度
            tvdwsts.setTextColor(Color.parseColor("#e79062"));  // 状态
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);

            tvdwsts.setVisibility(View.VISIBLE);

            //开
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);

            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);


            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
            //eco是否节能 //开启1，关闭0
            if (eco.equals("0")) {
                tvjnval.setText("关");
            } else if (eco.equals("1")) {
                tvjnval.setText("开");
            }

            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // At either end of the range, the button keeps its enabled state but switches to the
            // greyed image. With the detail range of 25–40, a setTemperature of "40" greys the
            // plus button and "25" greys the minus button. Before the detail reply sets the range,
            // the comparison uses the seek bar's initial limits.
            if (!StringUtils.isBlank(setTemperature)) {

                int p = Integer.valueOf(setTemperature);
                if (p == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (p == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }

            tvdwval.setVisibility(View.VISIBLE);
            // Levels other than "0" and "1" keep the previous icon and texts.
            if (level.equals("0")) {//自动
                img_dw.setBackgroundResource(R.mipmap.icon_dwzd_common);
                tvdwsts.setText("自动");
                tvdwval.setText("自动");
            } else if (level.equals("1")) {
                img_dw.setBackgroundResource(R.mipmap.icon_dwg_common);
                tvdwsts.setText("高档");
                tvdwval.setText("高档");
            }
        }

        // An error of "1" or "2" selects one of the two sensor messages; any other value hides the
        // error line.
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else {
            tvError.setVisibility(View.INVISIBLE);
        }
        if (lock.equals("0")) {//未上锁
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        } else {//上锁
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }
        // a_timing is in minutes: 45 gives "45分钟", 120 gives "2小时" and 90 gives "1小时30分钟". The
        // suffix means the device turns on after that time when it is off, and turns off when it
        // is on. A blank or "0" value clears the text and hides the countdown row.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {

            String str="";
            int hour = Integer.valueOf(a_timing)/60;
            int min = Integer.valueOf(a_timing)%60;
            if(hour==0){
                str = min+"分钟";
            }else if(min!=0){
                str = hour+"小时"+min+"分钟";
            }else {
                str = hour+"小时";
            }
            if (kgSwitch.equals("0")) {
                tvdssts.setText(str + "后开");
            } else {
                tvdssts.setText(str + "后关");
            }
        } else {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes setup before calling super. The receiver is unregistered and its reference nulled, so
     * a second pass skips it; the device topic is unsubscribed and EventBus stops delivering to
     * this instance.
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
     * Most actions follow one pattern: check that power is on, flip the matching field locally,
     * then call Control with the command type, which serializes the already-changed field. onClick
     * itself does not redraw; the screen catches up when the next status update calls setData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting: {
                Intent intent = new Intent(DevWarmBL38Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
            }
            break;
            case R.id.ly_jn: {
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (TextUtils.equals(eco, "0")) {
                    eco = "1";
                } else if (TextUtils.equals(eco, "1")) {
                    eco = "0";
                }
                Control("4");
            }
            break;
            case R.id.ly_dw: {
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Toggles between automatic "0" and high "1"; any other value resets to "0".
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
            // Passes the seek bar's current limits so the weekly timer screen uses the same
            // temperature range.
            case R.id.ly_week_ds:
                Intent intent = new Intent(this, WeekDsActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("arg1", "arg1");
                intent.putExtra("equipvo", equipVo);
                intent.putExtra("min", (int) discrete.getMin());
                intent.putExtra("max", (int) discrete.getMax());
                startActivity(intent);
                break;
            // The lock toggle uses type "2", the only type Control sends while the lock is on,
            // which is how the device can be unlocked.
            case R.id.img_lock: {
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
            }
            break;
            case R.id.ly_ds:
                // Taps are ignored without a message while the cached record marks the device
                // offline. A null record skips this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                // While the device is off, a countdown may be set only if the weekly timer is on.
                if (kgSwitch.equals("0") && (StringUtils.isBlank(xx1) || !xx1.equals("1"))) {
                    ToastShow("请先打开开关");
                    return;
                }
                //弹出普通 定时
                KLog.d("普通定时");
                SlideNumBottomPopup pop = new SlideNumBottomPopup(this, 12, 60);
                pop.setAdjustInputMethod(true);
                pop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectOne, int selectTwo) {
                        KLog.d("选择" + selectOne + "====" + selectTwo);
                        // The first picker value is hours and the second is minutes, so 2 and 15
                        // give 135 minutes.
                        min = selectOne * 60 + selectTwo;
                        Control("5");
                    }
                });
                pop.showPopupWindow();

                break;
            case R.id.ly_kg: {
                // Power cannot change while the device is locked. This check runs before kgSwitch
                // is flipped, so a refused tap leaves it untouched.
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }

                // Any value other than "0" becomes "0".
                kgSwitch = "0".equals(kgSwitch) ? "1" : "0";//正负切换
                Control("0");
            }
            break;
            // Each tap moves the temperature one step, plays the click sound and sends its own
            // temperature command at once; at the minimum, nothing happens.
            case R.id.reduce_ib: {
                int progress = discrete.getProgress();
                if (progress > discrete.getMin()) {
                    progress = progress - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(progress);
                    tvTJWD.setText("设定温度 (℃) :" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
            }
            break;
            // Mirrors the minus button, bounded by the seek bar's maximum.
            case R.id.add_ib: {
                int progress = discrete.getProgress();
                if (progress < discrete.getMax()) {
                    progress = progress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(progress);
                    tvTJWD.setText("设定温度 (℃) :" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
            }
            break;
            // Tapping the temperature area only turns the device on; when it is already on, the
            // tap does nothing.
            case R.id.ly_wd:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }

                break;
            case R.id.share_btn: {
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
            }
            break;
        }
    }

    /**
     * Applies the lock check by default; every call in onClick and the seek bar listener goes
     * through this overload.
     */
    private void Control(String type) {
        Control(type, true);
    }

    /**
     * Builds the command string for a type and posts it with the device id. The types are "0"
     * power, "1" level, "2" lock, "3" set temperature, "4" eco and "5" timer. While lock is "1",
     * every type except "2" is refused before any request is made, and the label and thumb are put
     * back to the last known setTemperature.
     */
    private void Control(String type, boolean isToastLock) {
        String cmd = "";
        if (!type.equals("2")) {
            if (isToastLock && "1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            // Power goes out through the JSON helper together with level 0; for example, kgSwitch
            // "1" yields power 1 and level 0 in one object.
            case "0": //关开
                map.put("power", Integer.valueOf(kgSwitch));
                map.put("level", 0);
                cmd = JsonUtil.getJsonString(map);

                break;
            // The other commands are built by concatenation, so the value is written unquoted:
            // level "1" gives {"level":1}. These fields must therefore hold numbers for the body
            // to be valid JSON.
            case "1"://档位
                cmd = "{\"level\":" + level + "}";
                break;
            case "2"://童锁
                cmd = "{\"lock\":" + lock + "}";
                break;
            case "3"://温度
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4"://节能
                cmd = "{\"ECO\":" + eco + "}";
                break;
            case "5"://定时
                cmd = "{\"a_timing\":" + min + "}";
                break;
        }
        final Map<String, Object> params = new HashMap<>();

        params.put("did", deviceId);
        params.put("cmd", cmd);
        // On a reply with code 10000, status pushes may move the thumb again. Any other code, or a
        // transport error, reverts a power or eco toggle and shows an error dialog.
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    undoToggle(type);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Only power and eco are reverted; level, lock, temperature and timer keep the value that
        // was set locally before the request.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            // An eco value other than "0" or "1" is left unchanged.
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }

    /**
     * Fetches the device's current state and fixes the seek bar range. The progress dialog shown
     * here closes on code 10000; otherwise it is replaced by an error dialog.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        System.out.println("devuser:::" + result);
                        kgStatus = dataJson.getString("power");
                        setTemperature = dataJson.getString("setTemp");
                        level = dataJson.getString("level");
                        temperature = dataJson.getString("temp");
                        error = dataJson.getString("error");
                        a_timing = dataJson.getString("a_timing");
                        try {
                            xx1 = dataJson.getString("xx1");
                        } catch (Exception e) {
                        }
                        // The range and end labels are set before setData so that its setProgress
                        // call and end-of-range checks use 25–40. They come after the getString
                        // calls, so a missing key throws first and leaves both the range and the
                        // screen unchanged, although the fields read before it keep their new
                        // values.
                        discrete.setMin(25);
                        discrete.setMax(40);
                        tvBeginWd.setText(25+"");
                        tvEndWd.setText(40+"");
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


    /**
     * Subscribes to the device topic again on every resume. A non-empty TitleName preference is
     * consumed once: it becomes the title and deviceName, then is reset to empty so later resumes
     * do not reapply it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    /**
     * 接收广播
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Applies a snapshot broadcast only when its snapshotDeviceId equals this screen's device;
        // a missing id simply fails the comparison. Its keys differ from the MQTT ones
        // (temperature and setTemperature rather than temp and setTemp), and it is the only update
        // path that sets lock. A missing key throws and skips setData.
        @Override
        public void onReceive(Context context, Intent intent) {//获取广播中心传来的intent
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jsonObject = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonObject.get("power"));
                    level = String.valueOf(jsonObject.get("level"));
                    temperature = String.valueOf(jsonObject.get("temperature"));
                    setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                    lock = String.valueOf(jsonObject.get("lock"));
                    a_timing = String.valueOf(jsonObject.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Registers myReceiver for ACTION_UPDATE_STATUS. It stays registered until onDestroy
     * unregisters it and clears the reference.
     */
    private void getMessage() {
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));

    }

    /**
     * Adds nothing beyond the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
