/*
 * Shows and controls one networked device. It reads the device id and metadata from the launching
 * Intent, subscribes to that device's MQTT topic, and renders status JSON into the screen through
 * setData. Status comes in by two routes, the detail request sent in every onResume and MQTT
 * messages delivered through EventBus; both overwrite the same string fields and then call
 * setData. Taps and seek-bar releases change those fields and send one JSON command through
 * Control. While the user drags a seek bar, the canChange and canChangeSj flags keep incoming
 * status from moving it. initView reads equipVo and initData subscribes to myTopic, and both are
 * set in initArgs, so initArgs has to run first.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.IOException;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.RiseNumberTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The activity is its own click listener, so one onClick switch handles every tappable view
 * registered in initView.
 */
public class DevFryMDAHEP2Activity extends DevBaseActivity implements View.OnClickListener{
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
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.daf_runing_img)
    GifImageView daf_runing_img;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.ly_door_close)
    RelativeLayout ly_door_close;
    @Bind(R.id.tvWD)
    RiseNumberTextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvrun)
    TextView tvrun;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_menu)
    LinearLayout ly_menu;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.ly_run)
    LinearLayout ly_run;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.img_run)
    ImageView img_run;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.lr_sj_seekBar)
    LinearLayout lr_sj_seekBar;
    @Bind(R.id.tvBeginSj)
    TextView tvBeginSj;
    @Bind(R.id.tvTJSJ)
    TextView tvTJSJ;
    @Bind(R.id.sj_seekBar)
    IndicatorSeekBar sj_seekBar;
    @Bind(R.id.tvEndSj)
    TextView tvEndSj;
    @Bind(R.id.tvrunsts)
    TextView tvrunsts;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.food_cook)
    TextView food_cook;
    @Bind(R.id.rema_time)
    TextView rema_time;
    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;
    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;
    @Bind(R.id.custm_tv)
    TextView custm_tv;
    private String clientId;
    private String deviceId;
    private String deviceName;
    private Boolean hasReconnect;
    private String kgStatus;
    private String liveUrl;
    private int productId;
    private String snapshot;
    private String token;
    //设备的一些状态
    private String kgSwitch = "0";  //总开关，0 关，1 开
    private String run = "";  //运行 0 停止，1 运行
    private String a_timing = "0";  //剩余时间
    private String pan = "";   //提锅，0 锅归位，1 提锅
    private String error = "";   //故障码，0 正常，1 温度传感器断开，2 温度传感器短路，3 多温度传感器故障
    private String subMode = "0";   //模式，
    private String custom = "0";
    private String reqTiming = "";
    private String setTemperature = "";
    private String door = "";
    /**
     * Topic filter built in initArgs as smt/<deviceId>/#, so it matches every subtopic under the
     * device. It is used to subscribe, to unsubscribe and to filter incoming messages.
     */
    private String myTopic = "";
    /**
     * Temperature picked on the discrete bar; Control("3") sends it.
     */
    private int nowSetWd;
    /**
     * Minutes that Control("4") sends as both a_timing and runTime. It is set by the time bar, by
     * the timer popup, or by runTime in incoming status.
     */
    private int min;
    /**
     * mn_time is the runTime text from the latest status; mn_title is the recipe title that
     * openStatu shows.
     */
    private String mn_time,mn_title;
    private EquipmentVo equipVo;
    /**
     * Goes false when the user touches the temperature bar and back to true only when a
     * Control("3") request returns code 10000. After a failed or rejected request it stays false.
     * While it is false, setData leaves the bar's position alone. canChangeSj does the same for
     * the time bar and Control("4").
     */
    private Boolean canChange = true;
    private Boolean canChangeSj = true;
    /**
     * Created in initView. openStatu stops it or resets it depending on run.
     */
    GifDrawable gifDrawable;
    private String newTemperature = "";
    private boolean isFirst = true;



    /**
     * 传过来的参数处理
     * @param intent
     */
    @Override
    protected void initArgs(Intent intent) {
        // productId defaults to 0 when the extra is absent.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Built from this intent's deviceId. Because onNewIntent reruns this method, the topic
        // follows the latest launch.
        myTopic = "smt/"+ deviceId +"/#";
        // The passed kgStatus seeds kgSwitch only when a snapshot extra is present. Otherwise
        // kgSwitch keeps its current value, "0" on first creation, until status arrives.
        if(!StringUtils.isBlank(snapshot)){
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, because the binder looks up views
        // that must already exist.
        addConView(R.layout.activity_dev_fry_mdahep2);
        ButterKnife.bind(this);
        // Registering lets getEquipment and getMqttMessage receive posts. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyWdClose.setOnClickListener(this);
        ly_menu.setOnClickListener(this);
        ly_run.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        yy_ib.setOnClickListener(this);
        custm_tv.setOnClickListener(this);
        // Both bars start disabled. openStatu enables them once status reports power on.
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);
        //开机状态下跑的状态
        try {
            // The GIF is loaded once here. If loading throws, the stack trace is printed and the
            // view gets no drawable.
            gifDrawable = new GifDrawable(getResources(), R.mipmap.fry_mdahep2_run);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // equipVo comes from the launching intent. The share button shows only when owner is
        // exactly "1"; blank or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    public void initFont() {
        // The asset path must match a font file under assets/fonts. createFromAsset fails if it
        // does not.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvTitle.setTypeface(font);
        tvGb.setTypeface(font);
        tvError.setTypeface(font);
        tvTJWD.setTypeface(font);
        tvrun.setTypeface(font);
        tvds.setTypeface(font);
        tv_food.setTypeface(font);
        tvKg.setTypeface(font);
        tvBeginWd.setTypeface(font);
        tvEndWd.setTypeface(font);
        tvBeginSj.setTypeface(font);
        tvTJSJ.setTypeface(font);
        tvEndSj.setTypeface(font);
        tvrunsts.setTypeface(font);
        tvdssts.setTypeface(font);
        tvkgsts.setTypeface(font);
        tv_menu.setTypeface(font);
        food_cook.setTypeface(font);
    }


    /**
     * Replaces equipVo whenever an EquipmentVo is posted on EventBus. The settings and menu
     * screens then get the newer object when they are opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }

    /**
     * Runs on the main thread, so it can update views directly. data.toString() is parsed as the
     * status JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage data) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, data.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + data.toString());
        try {
            // getString throws when a key is missing. The fields read before that key are already
            // overwritten, but setData is skipped: a message without "pan" updates kgStatus,
            // setTemperature and run, and the screen is not refreshed.
            JSONObject jsonObject = new JSONObject(data.toString());
            kgStatus = jsonObject.getString("power");
            setTemperature = jsonObject.getString("setTemp");
            run = jsonObject.getString("run");
            pan = jsonObject.getString("pan");
            a_timing = jsonObject.getString("a_timing");
            // For error, subMode and custom, get plus String.valueOf turns either a number or a
            // string into its text form, which is then compared as text.
            error = String.valueOf(jsonObject.get("error"));
            subMode = String.valueOf(jsonObject.get("subMode"));
            custom = String.valueOf(jsonObject.get("custom"));
            kgSwitch = kgStatus;
            newTemperature = setTemperature;
            // runTime is optional. If it is missing or not an integer, mn_time falls back to "1"
            // and min to 1.
            try {
                mn_time = jsonObject.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }

            // mn_title is optional and falls back to empty, which makes openStatu hide the recipe
            // label.
            try {
                mn_title = jsonObject.getString("mn_title");
            } catch (Exception e) {
                mn_title = "";
            }
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The token is read only when stored login JSON exists; otherwise it stays null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // Subscribed here and again in every onResume; onDestroy unsubscribes once.
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度(\u2103)");
        tvTJSJ.setText("运行时间(min)");
        // The listeners pass raw progress through getProgressByNode before storing it. On release
        // they write that converted value back to the bar, so the bar shows what is sent.
        discrete.setNode(5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int real_progress = discrete.getProgressByNode(progress);
                tvTJWD.setText("设定温度(\u2103)");
                // newTemperature and nowSetWd both hold the dragged value; only nowSetWd goes into
                // the command.
                newTemperature = real_progress + "";
                nowSetWd = real_progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int userProgress) {
                // Stops setData from moving this bar mid-drag, until a successful Control("3")
                // turns it back on.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBar.setProgress(seekBar.getProgressByNode(seekBar.getProgress()));
                // Sends nowSetWd, the value stored by the last onProgressChanged.
                Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar thumbSeekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        sj_seekBar.setNode(5);
        sj_seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                int real_progress = sj_seekBar.getProgressByNode(progress);
                // The dragged minutes replace min, which Control("4") sends on release.
                min = real_progress;
                tvTJSJ.setText("运行定时(min)");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int userProgress) {
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBar.setProgress(seekBar.getProgressByNode(seekBar.getProgress()));
                Control("4");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar thumbSeekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        // Renders right away, before any status arrives. With kgSwitch at "0", this shows the
        // powered-off layout.
        setData();
    }


    /**
     * Shared renderer for both status routes. It picks the off or on layout, then updates the
     * temperature bar, error text and time bar from the current fields.
     */
    private void setData() {
        if (kgSwitch.equals("0")) {
            //关机
            closeStatu();
        } else {
            //开机
            openStatu();
        }

        // Skipped while the user drags or before any setTemp is known. Integer.valueOf throws on
        // text that is not numeric.
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgressNoNode(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(\u2103)");
        }
        // The power icon, its colours and the hidden door panel are set the same way in both power
        // states.
        imgKg.setBackgroundResource(R.mipmap.fry_mdahep2_power_o);
        tvKg.setTextColor(getResources().getColor(R.color.fry_hot));
        ly_door_close.setVisibility(View.GONE);
        tvkgsts.setTextColor(getResources().getColor(R.color.fry_hot));
        // Any value other than "1", "2" or "3", including "0" and empty, hides the error text.
        if (error.equals("1")) { //温度传感器故障码
            //错误
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else if (error.equals("2")) { //温度传感器故障码
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("3")) { //温度传感器故障码
            //多温度传感器故障码
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("多温度传感器故障");
        } else {
            tvError.setVisibility(View.GONE);
        }

        // Empty or "0" runTime clears the time caption. Otherwise the bar moves to that many
        // minutes: runTime "90" sets progress 90.
        if (canChangeSj) {
            if (StringUtils.isBlank(mn_time)||mn_time.equals("0")) {
                tvTJSJ.setText("");
            } else {
                int hours = Integer.valueOf(mn_time) / 60;
                int min = Integer.valueOf(mn_time);
                tvTJSJ.setText("运行定时(min)");
                sj_seekBar.setProgressNoNode(min);
            }
        }
    }


    /**
     * data holds {tempMin, tempMax, timeMin, timeMax}. The temperature bar and its end labels
     * always take the first two. For example, {30, 220, 5, 180} gives temperature 30–220 and time
     * 5–180.
     */
    public void setDiscrete(int[] data) {
        discrete.setMin(data[0]);
        discrete.setMax(data[1]);

        tvBeginWd.setText(String.valueOf(data[0]));
        tvEndWd.setText(String.valueOf(data[1]));
        // When both time bounds are 0, the time bar is fixed to 0..180, set to 180, greyed and
        // disabled, whatever the power state.
        if (data[2] ==0&& data[3]==0) {
            sj_seekBar.setMin(data[2]);
            tvBeginSj.setText(String.valueOf(data[2]));
            sj_seekBar.setMax(180);
            sj_seekBar.setProgress(180);
            tvEndSj.setText(String.valueOf("180"));
            sj_seekBar.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color)).setThumbColor(
                    getResources().getColor(R.color.hit_text_color)).setTextColor(getResources().getColor(R.color.hit_text_color)).apply();
            sj_seekBar.setEnabled(false);
        } else {
            sj_seekBar.setMin(data[2]);
            sj_seekBar.setMax(data[3]);
            tvBeginSj.setText(String.valueOf(data[2]));
            tvEndSj.setText(String.valueOf(data[3]));
        }
    }



    /**
     * @Description 类描述：关机
     */
    public void closeStatu() {
        img_run.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_run_c));
        imgDs.setImageResource(R.mipmap.icon_ds_kqzg);
        tvrunsts.setText("");
        tvds.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvTJWD.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvBeginWd.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvEndWd.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvTJSJ.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvBeginSj.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvEndSj.setTextColor(getResources().getColor(R.color.hit_text_color));
        tv_menu.setTextColor(getResources().getColor(R.color.fry_hot));
        tvrun.setTextColor(getResources().getColor(R.color.hit_text_color));
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_bg_c));
        img_menu.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_menu_o));
        tvrunsts.setVisibility(View.INVISIBLE);
        food_cook.setVisibility(View.INVISIBLE);
        discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color)).setThumbColor(
                getResources().getColor(R.color.hit_text_color)).setTextColor(getResources().getColor(R.color.hit_text_color)).apply();
        discrete.setEnabled(false);
        sj_seekBar.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color)).setThumbColor(
                getResources().getColor(R.color.hit_text_color)).setTextColor(getResources().getColor(R.color.hit_text_color)).apply();
        sj_seekBar.setEnabled(false);
        imgQuan.setImageResource(R.mipmap.fry_mdahep2_cir_bg_c);
        lyWdClose.setVisibility(View.VISIBLE);
        lyWdOpen.setVisibility(View.GONE);
        custm_tv.setVisibility(View.GONE);
        // Default ranges used while off: temperature 30–220 and time 5–180. openStatu uses the
        // same values when the mode has no table entry.
        int[] beginTem = {30,  220, 5, 180};
        setDiscrete(beginTem);
    }

    /**
     * @Description 类描述：开机
     */
    public void openStatu() {
        tvds.setTextColor(getResources().getColor(R.color.white));
        tvTJWD.setTextColor(getResources().getColor(R.color.text_black));
        tvBeginWd.setTextColor(getResources().getColor(R.color.text_black));
        tvEndWd.setTextColor(getResources().getColor(R.color.text_black));
        tvTJSJ.setTextColor(getResources().getColor(R.color.text_black));
        tvBeginSj.setTextColor(getResources().getColor(R.color.text_black));
        tvEndSj.setTextColor(getResources().getColor(R.color.text_black));
        tv_menu.setTextColor(getResources().getColor(R.color.fry_hot));
        tvrun.setTextColor(getResources().getColor(R.color.fry_hot));
        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_bg_o));
        img_menu.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_menu_o));
        tvrunsts.setVisibility(View.VISIBLE);
        food_cook.setVisibility(View.INVISIBLE);
        discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.fry_hot)).setThumbColor(
                getResources().getColor(R.color.fry_hot)).setTextColor(getResources().getColor(R.color.fry_hot)).apply();
        sj_seekBar.getBuilder().setProgressTrackColor(getResources().getColor(R.color.fry_hot)).setThumbColor(
                getResources().getColor(R.color.fry_hot)).setTextColor(getResources().getColor(R.color.fry_hot)).apply();
        discrete.setEnabled(true);
        sj_seekBar.setEnabled(true);
        tvTJSJ.setVisibility(View.VISIBLE);
        img_run.setBackground(getResources().getDrawable(R.mipmap.fry_mdahep2_run_o));
        imgDs.setImageResource(R.mipmap.icon_ds_common);
        imgQuan.setImageResource(R.mipmap.fry_mdahep2_cir_bg_c);
        lyWdClose.setVisibility(View.GONE);
        lyWdOpen.setVisibility(View.VISIBLE);
        // Values of pan other than "0" and "1" leave tvWD's text unchanged.
        if (pan.equals("1")) {
            //提锅
            tvWD.setText("提锅");
        } else if (pan.equals("0")) {
            //锅归位
            tvWD.setText("锅归位");
        }

        // run "0" also clears a_timing, so the remaining-time text below becomes empty. The GIF is
        // stopped and hidden while stopped, and reset and shown while running.
        if (run.equals("0")) {
            //运行状态 关闭
            a_timing = "";
            tvrunsts.setText("关");
            gifDrawable.stop();
            daf_runing_img.setVisibility(View.INVISIBLE);
        } else if (run.equals("1")) {
            //运行状态 开启
            tvrunsts.setText("开");
            gifDrawable.reset();
            daf_runing_img.setVisibility(View.VISIBLE);
        }

        //菜谱
        if(StringUtils.isBlank(mn_title)){
            food_cook.setVisibility(View.INVISIBLE);
            food_cook.setText("");
        }else{
            food_cook.setText(mn_title);
            food_cook.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(a_timing)) {
            rema_time.setText("");
        } else {
            // For example, a_timing "12" is shown as the remaining-minutes label with 12 in it.
            rema_time.setText("剩余"+a_timing+"分钟");
        }
        //处理当前的mode获取对应的max跟min值
        if (custom.equals("1")) {
            custm_tv.setVisibility(View.GONE);
        } else {
            custm_tv.setVisibility(View.VISIBLE);
        }
        // subMode selects a range array from TimeSource's mode table, and a mode with no entry
        // falls back to the defaults. Integer.valueOf throws if subMode is not numeric.
        int mode = Integer.valueOf(subMode);
        int[] arr = TimeSource.getInstance().FryModeArr.get(mode);
        if (arr == null) {
            arr = new int[]{30, 220, 5, 180};
        }
        setDiscrete(arr);

    }


    @Override
    protected void onDestroy() {
        // Unsubscribes the topic and unregisters from EventBus before base teardown, so no further
        // messages reach the finished activity.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custm_tv://保存我的设置
                custom = "1";
                Control("5");
                break;
            case R.id.imgBack:  //返回
                finish();
                break;
            case R.id.imgSetting: //设置
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent share_intent = new Intent(this, DeviceShareActivity.class);
                share_intent.putExtra("deviceId", deviceId);
                startActivity(share_intent);
                break;
            // Tapping the powered-off panel can only turn the device on; ly_kg toggles both ways.
            case R.id.ly_wd_close:  //开机 只针对开关控制
                kgSwitch = "1";
                Control("0");
                break;
            case R.id.ly_menu:  //菜谱
                Intent intent1 = new Intent(this, MenuActivity3.class);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("deviceName", deviceName);
                intent1.putExtra("productId", productId);
                intent1.putExtra("snapshot", snapshot);
                intent1.putExtra("kgStatus", kgStatus);
                intent1.putExtra("pid",equipVo.getPanelid());
                startActivity(intent1);
                break;
            case R.id.ly_kg:    //开关的触发点
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            // Requires power on. run is flipped locally before sending, and the next status
            // message or detail fetch overwrites it with the device's value.
            case R.id.ly_run:  //运行状态的点击状态

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return ;
                }else{
                    if("1".equals(run)){
                        run = "0";
                    }else{
                        run = "1";
                    }
                    Control("1");
                }
                break;

            case R.id.ly_ds:
                // Does nothing while the device is reported offline ("0"), then requires power on.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup sb = new SlideNumBottomPopup(this, 1, 61);
                sb.setAdjustInputMethod(true);
                sb.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        // The picker indices combine as hours and minutes: first 1 and second 30
                        // give min = 1*60 + 30 = 90, which Control("4") then sends.
                        min = selectedFirstIndex * 60 + selectedSecondIndex;
                        Control("4");
                    }
                });
                sb.showPopupWindow();
                break;

            case R.id.yy_ib:
                showYyDia();
                break;

        }
    }
    
    /**
     * 空气炸锅的控制命令
     * @param flag
     */
    private void Control(String flag) {
        // Builds the cmd string for each flag: 0 power, 1 run, 3 setTemp, 4 timing, 5 custom.
        // Flags 0, 1, 3 and 5 concatenate the value unquoted, so kgSwitch "1" gives {"power":1}.
        // Flag 4 serialises a map with min under a_timing and runTime. Any other flag sends an
        // empty cmd.
        String control = "";
        Map<String, Object> params = new HashMap<>();
        switch (flag) {
            case "0": //电源总开关
                control = "{\"power\":" + kgSwitch + "}";
                break;
            case "1": //运行状态
                control = "{\"run\":" + run + "}";
                break;
            case "3": //温度值改变
                control = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4": //定时剩余时间的改变
                params.put("a_timing", min);
                params.put("runTime", min);
                control = JsonUtil.getJsonString(params);
                break;
            case "5": //保存我的设置
                control = "{\"custom\":" + custom + "}";
                break;
        }
        Map<String, Object> params2 = new HashMap<>();
        // The request body pairs the device id with the command string.
        params2.put("did", deviceId);
        params2.put("cmd", control);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params2, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String response, Call call, Response resp) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Code 10000 is success. Only then is the drag flag of the bar that sent flag 3 or
                // 4 restored; any other code shows the server's message.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChange = true;
                    } else if (flag.equals("4")) {
                        canChangeSj = true;
                    }

                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show an error dialog. canChange and canChangeSj are left as
                // they are.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 进入页面刷新 获取数据
     */
    private void httpDeviceDetail() {
        // The progress dialog closes on code 10000 and is replaced by an error dialog on any other
        // outcome.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String response, Call call, Response resp) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The fields are read from the data object rather than from the top level
                        // as in MQTT messages. A missing key other than runTime and mn_title
                        // aborts the remaining assignments and skips setData.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        run = data.getString("run");
                        pan = data.getString("pan");
                        newTemperature = setTemperature;
                        try {
                            mn_time = data.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }

                        // Unlike the MQTT route, a missing mn_title keeps its previous value
                        // instead of clearing it.
                        try {
                            mn_title = data.getString("mn_title");
                        } catch (Exception e) {
                        }
                        a_timing = data.getString("a_timing");
                        error = data.getString("error");
                        subMode = data.getString("subMode");
                        custom = data.getString("custom");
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
        // Refreshes status each time the page comes to the front, and registers this instance in
        // GoDevActivUtil.dryDevActivity.
        httpDeviceDetail();
        GoDevActivUtil.dryDevActivity = this;
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty TitleName in preferences replaces the title once and is then cleared, so it
        // is applied a single time.
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
        
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            initArgs(intent);
            initData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
