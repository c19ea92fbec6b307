/*
 * Drives the control screen of one remote heating device. It shows power, set and measured
 * temperature, heating level, eco, lock, timer, fault text and electrical readings, and it sends
 * user commands to a control endpoint. State arrives from three sources: snapshot extras read in
 * initArgs, the detail request started in initData, and MQTT messages delivered through EventBus
 * for the topic smt/<deviceId>/#. Each source writes the same string fields, and setData repaints
 * every view from them, so a new reading must be stored in a field before setData runs. Clicks
 * change local fields first, then Control posts one JSON command, and a failed post undoes power
 * and eco flips.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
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
import talex.zsw.baselibrary.util.MathUtils;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevWarmHB1Activity extends DevBaseActivity implements View.OnClickListener {
    /**
     * These values are passed in by the launching screen. kgStatus holds the power value as last
     * received, and it is copied into kgSwitch before each repaint.
     */
    private String deviceId, deviceName, liveUrl, snapshot, token, kgStatus;
    private int productId;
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
    TextView tvTJWD;//设定温度
    @Bind(R.id.add_ib)
    ImageButton add_ib;//加
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;//减
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.dy_val_tv)
    TextView dy_val_tv;
    @Bind(R.id.dL_val_tv)
    TextView dL_val_tv;
    @Bind(R.id.gL_val_tv)
    TextView gL_val_tv;
    @Bind(R.id.ele_val_tv)
    TextView ele_val_tv;
    @Bind(R.id.img_jn)
    ImageView img_jn;//节能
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
    ImageView imgDs;//定时
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;//开关
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.img_dw)
    ImageView img_dw;//档位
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
    private String clientId;
    /**
     * nowSetWd is the temperature picked with the seek bar or the +/- buttons. Control("3") sends
     * this value, not setTemperature.
     */
    private int nowSetWd;
    /**
     * equipVo comes from the intent extra "equipmentVo" and is replaced whenever an EquipmentVo is
     * posted on EventBus. It is passed on to the settings and weekly-timer screens.
     */
    private EquipmentVo equipVo;

    /**
     * kgSwitch is compared with "0" throughout, so it must not be null. initArgs copies kgStatus
     * into it only when a snapshot is present.
     */
    private String  kgSwitch="0";//开关状态
    private String  level="";//档位
    /**
     * No received data sets eco. Only the eco click and undoToggle change it, so the eco text
     * shows the local value.
     */
    private String  eco="0";// 0 1 0是关 1是开
    //定时时间
    private String  a_timing="";
    /**
     * xx1 equal to "1" shows the weekly-timer row and lets the timer be set while power is off. It
     * is read inside its own try because its key may be absent.
     */
    private String  xx1="";
    private String  temperature="";//实时温度
    /**
     * lock is empty until the first lock click, because no received data sets it. setData shows
     * the closed icon for any value but "0", while the click and Control checks refuse only on
     * "1".
     */
    private String  lock="";//0为开 1为关
    private String  error="";
    private String  reqTiming="";
    private String  setTemperature="";//设置温度
    /**
     * These are raw electrical readings kept as strings. setData divides AC_V and AC_P by 10 and
     * AC_Wh by 1000, and shows AC_I as received.
     */
    private String  AC_Wh="";//实时电能
    private String  AC_V="";//电压
    private String  AC_I="";
    private String  AC_P="";//电功率

    private Boolean hasReconnect;
    /**
     * min is the timer length in minutes from the picker, and Control("5") sends it.
     */
    private int min;
    /**
     * Reads the launch extras and builds the MQTT topic. initView uses equipVo from here, and
     * initData subscribes to myTopic.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo= (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // The trailing # is the MQTT multi-level wildcard, so this filter matches smt/<deviceId>
        // and every topic below it. getMqttMessage checks each incoming topic against this filter.
        myTopic = "smt/" + deviceId + "/#";
        // kgSwitch is copied before the parse. JSONObject.get throws on a missing key, so fields
        // read before that key keep their new values and the rest keep their defaults.
        // String.valueOf turns a JSON null into the text "null".
        if(!StringUtils.isBlank(snapshot)){
            //交互数据
            kgSwitch =  kgStatus;
            try {
                JSONObject jsonObject = new JSONObject(snapshot);// 获得JSONObject对象：
                level =String.valueOf(jsonObject.get("level"));
                temperature =String.valueOf(jsonObject.get("temperature"));
                setTemperature =String.valueOf(jsonObject.get("setTemperature"));
                error =String.valueOf(jsonObject.get("error"));
                a_timing =String.valueOf(jsonObject.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, because bind looks the views up in it.
        // Registering with EventBus after binding means the subscriber methods find the views
        // already set.
        addConView(R.layout.activity_dev_warm_hb1);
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
        // The bottom bar's background must be non-null here. An alpha of 160 out of 255 draws it
        // at about 63% opacity.
        boom_rl.getBackground().setAlpha(160);

        // equipVo must be set by now. The share button shows only when owner is "1", and a blank
        // owner or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. The new equipVo is what later settings and weekly-timer launches
     * and the offline check in the timer click see.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo receiverData) {
        equipVo=receiverData;
    }


    /**
     * Copies each reading into the fields and repaints. getString throws when a key is missing, so
     * a message lacking any of the ten keys stops at that key. The fields before it are already
     * overwritten, while the later ones and kgSwitch are not, and setData does not run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage receiverData) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, receiverData.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + receiverData.toString());
        try {
            // The body is parsed from receiverData.toString().
            JSONObject obj = new JSONObject(receiverData.toString());
            kgStatus = obj.getString("power");
            setTemperature = obj.getString("setTemp");
            level = obj.getString("level");
            temperature = obj.getString("temp");
            error = obj.getString("error");
            a_timing = obj.getString("a_timing");
            AC_Wh = obj.getString("AC_Wh");
            AC_V = obj.getString("AC_V");
            AC_I = obj.getString("AC_I");
            AC_P = obj.getString("AC_P");

            //映射
            kgSwitch = kgStatus;
            // xx1 has its own try, so a message without it still repaints, and xx1 keeps its
            // previous value.
            try {
                xx1 = obj.getString("xx1");
            }catch (Exception e){
            }
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Loads the saved login and connection values, starts the detail request, subscribes to the
     * device topic, wires the seek bar, and paints once from whatever initArgs left in the fields.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The +/- clicks call playSoundAndVibrate, which uses the sound prepared here.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, DevWarmHB1Activity.this);

        // The token comes from the stored login JSON. A blank entry leaves token null.
        String loginData = (String) SPUtils.get(DevWarmHB1Activity.this,"loginData", "");
        if (!StringUtils.isBlank(loginData)){
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(DevWarmHB1Activity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevWarmHB1Activity.this, "liveUrl", "");

        // The request is asynchronous. Its reply repaints later, after the setData call at the end
        // of this method.
        httpDeviceDetail();

        MqttService.subscribe(myTopic);
        // 0x5 is the int 5, so the label reads 5 until setData rewrites it.
        tvTJWD.setText("设定温度 (℃) :" + 0x5);
        // Dragging updates only the label and nowSetWd. The command goes out once when the finger
        // lifts. canChange stays false from the start of a touch until a command succeeds, so
        // incoming readings cannot move the thumb under the finger.
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int seekParams, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + seekParams);
                tvTJWD.setText("设定温度 (℃) :" + seekParams);
                nowSetWd = seekParams;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends one Control("3") per drag, carrying nowSetWd from the last progress event.
                Control("3");
            }
        });
        setData();
    }

    /**
     * Gates whether setData moves the thumb. It is cleared when a drag starts and set again only
     * when Control gets code 10000.
     */
    private Boolean canChange = true;

    /**
     * Repaints every view from the string fields. It takes no input and can run any number of
     * times. The power, level and timer branches read kgSwitch, so callers copy kgStatus into it
     * first. Integer.valueOf throws on non-numeric setTemperature or a_timing.
     */
    private void setData() {
        // Only the thumb respects canChange; the label is always rewritten with the reported
        // value.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // The weekly-timer row is visible only when xx1 is "1".
        if (!StringUtils.isBlank(xx1) && xx1.equals("1")){
            ly_week_ds.setVisibility(View.VISIBLE);
        }else
            ly_week_ds.setVisibility(View.GONE);

        //-------------开关
        if (kgSwitch.equals("0")) {    //开关：  0 关  1 开

            // This is the power-off branch. It greys the screen, disables the +/- buttons and seek
            // bar, hides the level status, and clears the eco and level text. The timer icon keeps
            // its on style when xx1 is "1", because the timer stays settable while off.
            tv_dqsw.setTextColor(Color.parseColor("#989898"));
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);

            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
            if (!StringUtils.isBlank(xx1) && xx1.equals("1")){
                imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            }else
                imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_c);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);

            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#a0a0a0"))
                    .setThumbColor(Color.parseColor("#a0a0a0")).apply();
            // With the seek bar and both +/- buttons disabled, no set-temperature command can
            // start from this screen while power is off.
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
            // This is the power-on branch. It uses orange colours, enables the controls, and shows
            // the level and eco text.
            tv_dqsw.setTextColor(Color.parseColor("#333333"));
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            discrete.getBuilder()
                    .setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
                    .setProgressTrackColor(Color.parseColor("#e79062"))
                    .setThumbColor(Color.parseColor("#e79062")).apply();
            discrete.setEnabled(true);

            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_week_ds.setImageResource(R.mipmap.img_qnq_week_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
            // An eco value other than "0" or "1" leaves the eco text unchanged.
            if (eco.equals("0")) {
                tvjnval.setText("关");
            } else if (eco.equals("1")) {
                tvjnval.setText("开");
            }
            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // Greys the + icon when the set value equals the seek bar maximum, or otherwise the −
            // icon at the minimum. With the 0..37 range, 37 greys + and 0 greys −. The buttons
            // stay enabled, and the click handlers stop at the bounds themselves.
            if (!StringUtils.isBlank(setTemperature)) {
                int wd = Integer.valueOf(setTemperature);
                if (wd == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (wd == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }

            // Level "0" shows paused and "1" shows heating. Any other level leaves the previous
            // status text.
            tvdwval.setVisibility(View.VISIBLE);
            //档位
            if (level.equals("0")) {
                tvdwsts.setText("暂停加热");
            } else if (level.equals("1")) {
                tvdwsts.setText("加热中");
            }

        }
        // For example, AC_V "2205" becomes 220.5 after dividing by 10, and AC_Wh "1500" becomes
        // 1.5 before the 度 unit is added. AC_I is shown raw.
        dy_val_tv.setText(getDecim(AC_V, 10));
        dL_val_tv.setText(AC_I);
        gL_val_tv.setText(getDecim(AC_P, 10));
        ele_val_tv.setText(getDecim(AC_Wh, 1000) + "度");

        // 温度传感器故障
        if (error.equals("1")) {
            // Error codes 1, 2 and 3 each show their own message. Any other value, including "0"
            // and empty, hides the text.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("过载保护");
        }else {
            tvError.setVisibility(View.INVISIBLE);
        }
        //上锁
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }

        //定时时间
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {

            // a_timing is a count of minutes. For example, 90 gives hour 1 and minute 30, so
            // "1小时30分钟", while 45 gives "45分钟" and 120 gives "2小时". The suffix reads as turning on
            // after the delay when power is off, and off when it is on.
            String dwsj="";
            int totalMinutes = Integer.valueOf(a_timing);
            int hour = totalMinutes/60;//小时
            int minute =totalMinutes% 60;//分钟

            if(hour==0){
                dwsj=minute+"分钟";
            }else{
                if(minute ==0){
                    dwsj=hour+"小时";

                }else{
                    dwsj=hour+"小时"+minute+"分钟";

                }
            }
            if (kgSwitch.equals("0")){
                tvdssts.setText(dwsj+"后开");
            }else{
                tvdssts.setText(dwsj+"后关");
            }

        } else {
            // With no timer, or a timer of "0", the text is cleared and the countdown row is
            // hidden.
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    /**
     * Divides the reading by divisor; blank until the first reading arrives.
     */
    public String getDecim(String num, int divisor) {
        // Float.valueOf throws NumberFormatException for text that is not a number, and that would
        // stop setData partway.
        return StringUtils.isBlank(num) ? "" : MathUtils.doubleToStringWith1(Float.valueOf(num) / divisor);
    }

    /**
     * myTopic is empty until initArgs builds it. initData and onResume subscribe to it, and
     * onDestroy unsubscribes it.
     */
    private String myTopic = "";

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering happen before the base class tears down, so EventBus
        // stops calling this screen first.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Each state click flips a local field, then calls Control with a type: "0" power, "1"
        // level, "2" lock, "3" set temperature, "4" eco, "5" timer. The command sends the flipped
        // value. setData is not called here, so the screen repaints when the next reading arrives.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent it = new Intent(DevWarmHB1Activity.this, DeviceSettingActivity.class);
                it.putExtra("deviceId", deviceId);
                it.putExtra("deviceName", deviceName);
                it.putExtra("productId", productId);
                it.putExtra("equipVo", equipVo);
                startActivity(it);
                break;
            case R.id.share_btn:
                Intent intent = new Intent(DevWarmHB1Activity.this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.add_ib:
                // + raises the thumb by one up to the maximum and sends the new value at once. At
                // the maximum nothing is sent. For example, 36 with a max of 37 sends
                // {"setTemp":37}.
                int progress = discrete.getProgress();
                if (progress < discrete.getMax()) {
                    progress = progress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);

                    discrete.setProgress(progress);
                    tvTJWD.setText("设定温度 (℃) :" + progress);
                    nowSetWd = progress;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                int progress1 = discrete.getProgress();
                // − mirrors +: it stops at the minimum, which is 0 with the detail range.
                if (progress1 > discrete.getMin()) {
                    progress1 = progress1 - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(progress1);
                    tvTJWD.setText("设定温度 (℃) :" + progress1);
                    nowSetWd = progress1;
                    Control("3");
                }
                break;
            case R.id.img_lock:
                // Locking needs power on. Control("2") is the only type the lock check lets
                // through.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else
                    lock = "0";
                Control("2");
                break;
            case R.id.ly_kg:
                // Power is refused while locked, already here before Control is reached.
                if("1".equals(lock)){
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
            case R.id.ly_wd:  //打开暂停按钮
                // This tap only turns power on. When power is already on it does nothing.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                }
                break;
            case R.id.ly_jn:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                // eco flips only between "0" and "1". Any other value is sent unchanged.
                if (TextUtils.equals(eco, "0")) {
                    eco = "1";
                } else if (TextUtils.equals(eco, "1")) {
                    eco = "0";
                }
                Control("4");
                break;
            case R.id.ly_ds:

                // An offline device (isonline "0") ignores the tap without a message. A null
                // equipVo skips this check.
                if(equipVo !=null ){
                    if(equipVo.getIsonline().equals("0")){
                        //离线
                        return;
                    }
                }
                // With power off, the timer is allowed only when xx1 is "1", which matches the
                // timer icon setData shows.
                if (kgSwitch.equals("0") && (StringUtils.isBlank(xx1) || !xx1.equals("1"))) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                // The picker is built with 24 and 60. onPicked stores i*60+j, so 2 and 15 give
                // 135, which is sent as {"a_timing":135}.
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int i, int j) {
                        KLog.d("选择" + i + "====" + j);
                        min = i * 60 + j;
                        Control("5");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            case R.id.ly_week_ds:
                Intent it1 = new Intent(DevWarmHB1Activity.this, WeekDsActivity.class);
                it1.putExtra("deviceId", deviceId);
                it1.putExtra("arg1", "arg1");
                it1.putExtra("equipvo", equipVo);
                // Passes the seek bar's current range as min and max.
                it1.putExtra("min", (int) discrete.getMin());
                it1.putExtra("max", (int) discrete.getMax());
                startActivity(it1);
                break;
            case R.id.ly_dw:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                // Level toggles between "0" and "1". Anything else, including empty, becomes "0".
                if (level.equals("0")) {
                    level = "1";
                } else if (level.equals("1")) {
                    level = "0";
                } else {
                    level = "0";
                }
                Control("1");
                break;
        }
    }


    /**
     * Every click path uses this overload, so each goes through the lock check.
     */
    private void Control(String type) {
        Control(type, true);
    }

    /**
     * Sends one command to the device through the control endpoint. While lock is "1", every type
     * except "2" is refused, and the label and seek bar go back to the last reported
     * setTemperature. Only the lock command passes, so a locked device can still be unlocked.
     * Passing checkLock = false skips this check.
     */
    private void Control(String type, boolean checkLock) {
        String cmd = "";
        if (!type.equals("2") && checkLock) {
            if ("1".equals(lock)) {
                ToastShow("请先解锁");
                tvTJWD.setText("设定温度 (℃) :" + setTemperature);
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }
        Map<String, Object> map1 = new HashMap<>();

        // Type "0" is built from a map. The others are joined as text with the value left
        // unquoted, so level "1" gives {"level":1}. A type not listed posts an empty cmd.
        switch (type) {
            case "0":// 0 关  1 开
                // Power is sent as a number with level reset to 0, e.g. {"power":1,"level":0}. The
                // key order follows the HashMap.
                map1.put("power", Integer.valueOf(kgSwitch));
                map1.put("level", 0);
                cmd = JsonUtil.getJsonString(map1);
                break;

            case "2": //lock
                cmd = "{\"lock\":" + lock + "}";

                break;
            case "3": //制定温度
                cmd = "{\"setTemp\":" + nowSetWd + "}";

                break;
            case "1": //档位
                cmd = "{\"level\":" + level + "}";
                break;
            case "4": //eco
                cmd = "{\"ECO\":" + eco + "}";
                break;
            case "5": //定时
                cmd = "{\"a_timing\":" + min + "}";
                break;

        }

        // The request carries did and cmd, with cmd holding the JSON command as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(DevWarmHB1Activity.this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo dataVo = JsonUtil.getObject(s, _ResponseVo.class);
                DevWarmHB1Activity.this.closeDialog();
                // Code 10000 means success, as in httpDeviceDetail, and only then is canChange
                // restored. Any other code undoes power or eco flips and shows the server message.
                if (dataVo.getCode() == 10000) {
                    DevWarmHB1Activity.this.closeDialog();
                    canChange = true;
                } else {
                    undoToggle(type);
                    DevWarmHB1Activity.this.sweetDialog(dataVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure undoes the same flips as a rejected code does.
                undoToggle(type);
                DevWarmHB1Activity.this.sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only types "0" and "4" flip back. The other types, such as lock and level, keep the
        // local value they set.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }

    /**
     * Shows a progress dialog and posts did to the detail endpoint. On code 10000 it fills the
     * same fields as the MQTT handler, fixes the seek bar range to 0..37 and repaints. A missing
     * required key throws before the range is set and skips setData, while xx1 is optional.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo dataVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (dataVo.getCode() == 10000) {
                    DevWarmHB1Activity.this.closeDialog();
                    try {
                        JSONObject obj = new JSONObject(s);
                        JSONObject obj2 = obj.getJSONObject("data");
                        System.out.println("sunyue:::" + s);
                        kgStatus = obj2.getString("power");
                        setTemperature = obj2.getString("setTemp");
                        level = obj2.getString("level");
                        temperature = obj2.getString("temp");
                        error = obj2.getString("error");
                        a_timing = obj2.getString("a_timing");
                        AC_Wh = obj2.getString("AC_Wh");
                        AC_V = obj2.getString("AC_V");
                        AC_I = obj2.getString("AC_I");
                        AC_P = obj2.getString("AC_P");
                        try {
                            xx1 = obj2.getString("xx1");
                        }catch (Exception e){
                        }
                        // The range is set before setData, so the thumb and the +/- grey icons use
                        // 0..37.
                        if (true){
                            discrete.setMin(0);
                            discrete.setMax(37);
                            tvBeginWd.setText("0");
                            tvEndWd.setText("37");
                        }

                        //映射
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    DevWarmHB1Activity.this.sweetDialog(dataVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                DevWarmHB1Activity.this.sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again each time the screen comes back to the front.
        MqttService.subscribe(myTopic);
        // TitleName is a one-shot value. It is read, cleared so later resumes ignore it, and
        // applied to the title and deviceName, which later settings launches pass on.
        String titleName = (String) SPUtils.get(DevWarmHB1Activity.this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(DevWarmHB1Activity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
