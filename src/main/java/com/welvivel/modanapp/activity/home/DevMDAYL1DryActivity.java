/*
 * Shows and controls one drying appliance. Device state arrives from an HTTP detail request made
 * in onResume and from MQTT messages relayed through EventBus. Both fill the same string fields
 * (power, setTemp, run, temp, a_timing, error, door, runTime) and then call setData to redraw.
 * setData chooses closeStatu or openStatu from door and power. The sliders, plus/minus buttons and
 * rows send commands through Control, which posts a JSON cmd for the device id. The canChange and
 * canChangeSj flags hold the temperature and timer displays still from touch until the server
 * accepts the command, so incoming updates do not move a slider the user is dragging.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.RiseNumberTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * One click listener serves every tappable view; onClick dispatches on the view id.
 */
public class DevMDAYL1DryActivity extends DevBaseActivity implements View.OnClickListener {
    private String deviceName;
    private String deviceId;
    @Bind(R.id.daf_runing_img)
    GifImageView daf_runing_img;
    /**
     * Created in initView. openStatu stops it when run is "0" and resets it when run is "1",
     * hiding or showing its view to match.
     */
    GifDrawable gifDrawable;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvWD)
    RiseNumberTextView tvWD;
    @Bind(R.id.add_ib)
    ImageButton add_ib;

    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;

    @Bind(R.id.sj_add_ib)
    ImageButton sj_add_ib;

    @Bind(R.id.sj_reduce_ib)
    ImageButton sj_reduce_ib;

    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;

    @Bind(R.id.sj_seekBar)
    DiscreteSeekBar sj_seekBar;

    @Bind(R.id.ly_menu)
    LinearLayout ly_menu;

    @Bind(R.id.tvrunsts)
    TextView tvrunsts;
    @Bind(R.id.tvstirsts)
    TextView tvstirsts;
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

    @Bind(R.id.ly_stir)
    LinearLayout ly_stir;

    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;

    @Bind(R.id.ly_run)
    LinearLayout ly_run;

    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.tvTJSJ)
    TextView tvTJSJ;

    @Bind(R.id.img_run)
    ImageView img_run;
    @Bind(R.id.img_stir)
    ImageView img_stir;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.img_menu)
    ImageView img_menu;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.tvrun)
    TextView tvrun;
    @Bind(R.id.tvstir)
    TextView tvstir;

    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.lr_sj_seekBar)
    LinearLayout lr_sj_seekBar;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;

    @Bind(R.id.img_quan)
    ImageView imgQuan;

    @Bind(R.id.tv_food)
    TextView tv_food;

    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;

    @Bind(R.id.tvEndWd)
    TextView tvEndWd;

    @Bind(R.id.tvBeginSj)
    TextView tvBeginSj;

    @Bind(R.id.tvEndSj)
    TextView tvEndSj;

    @Bind(R.id.tvds)
    TextView tvds;

    @Bind(R.id.air_fry_bg)
    RelativeLayout air_fry_bg;

    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.air_fry_iv)
    ImageView air_fry_iv;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;

    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;

    @Bind(R.id.ly_head)
    RelativeLayout lyHead;

    @Bind(R.id.tv_gb)
    TextView tvGb;

    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    @Bind(R.id.share_btn)
    ImageView share_btn;

    //门关
    @Bind(R.id.ly_door_close)
    RelativeLayout ly_door_close;

    @Bind(R.id.yy_ib)
    ImageButton yy_ib;

    /**
     * Power state as last reported: from the Intent, the detail request or MQTT. kgSwitch copies
     * it, and onClick also flips kgSwitch locally before sending a power command.
     */
    private String kgStatus;
    /**
     * The "0" default means that, before any data arrives, taps on the run, stir and timer rows
     * are refused with a toast.
     */
    private String kgSwitch = "0";
    private String run = "";
    private String stir = "";
    private String a_timing = "";
    private String temperature = "";
    /**
     * setData compares this with "1" and "2" to pick one of two sensor messages; any other value,
     * including the initial "", hides the error text.
     */
    private String error = "";
    private String reqTiming = "";
    private Boolean hasReconnect;
    private int productId;
    /**
     * Only its blankness is tested here: a non-blank snapshot makes initArgs adopt kgStatus as the
     * power state. Otherwise it is just passed on to the menu page.
     */
    private String snapshot;
    /**
     * Minutes sent by Control("4"). It is set from runTime, the time slider, the time buttons or
     * the picker.
     */
    private int min;
    /**
     * Temperature sent by Control("3"). It is set from the slider's rounded value or from the
     * plus/minus buttons.
     */
    private int nowSetWd;
    private String setTemperature = "";
    private String newTemperature = "";
    private String mn_title;
    private String door = "";    //门状态
    private String mn_time;
    private EquipmentVo equipVo;
    private String myTopic = "";
    /**
     * False from the touch on the temperature slider until a 10000 reply to the setTemp command.
     * While false, setData leaves the slider and its label alone, and openStatu skips the
     * temperature readout.
     */
    private Boolean canChange = true;
    /**
     * Same lock for the time slider: while false, setData does not touch the timer label or
     * slider.
     */
    private Boolean canChangeSj = true;
    /**
     * The first temperature is written straight into tvWD; later ones animate from tvWD's current
     * text. That is why tvWD must always hold a whole number.
     */
    private boolean isFirst = true;

    private String token;
    private String clientId;
    private String liveUrl;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard, so both the subscription and the
        // isMatched filter in getMqttMessage cover every subtopic under this device id.
        myTopic = "smt/" + deviceId + "/#";

        // kgSwitch keeps its "0" default unless a snapshot was passed.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle state) {
        // The layout must be added before ButterKnife.bind, because binding requires every @Bind
        // id to be present.
        addConView(R.layout.activity_dev_mdayl1_dry);
        ButterKnife.bind(this);
        // Needed for getEquipment and getMqttMessage to receive events. onDestroy unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
        setShareVis(true);

        //初始化播放按键声音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        //点击事件
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        sj_add_ib.setOnClickListener(this);
        sj_reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        lyWdClose.setOnClickListener(this);
        ly_menu.setOnClickListener(this);
        ly_run.setOnClickListener(this);
        ly_stir.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        yy_ib.setOnClickListener(this);

        // Both sliders start disabled. openStatu enables them only once door is "0" and power is
        // not "0".
        discrete.setEnabled(false);
        sj_seekBar.setEnabled(false);

        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.device_running_img);
            daf_runing_img.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // equipVo comes from the Intent extra and must be non-null here. The share button shows
        // only when the owner is exactly "1"; a blank or any other value hides it.
        String ower = equipVo.getOwner();
        if (!StringUtils.isBlank(ower)) {
            if (ower.equals("1")) { //自己的非共享
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo evb) {
        // Replaces the cached equipment object. onClick reads it for the online state and panel
        // id, and passes it to the settings page.
        this.equipVo = evb;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + mqttMessage.toString());
        try {
            // power, setTemp, run, temp and a_timing use getString, which throws when a key is
            // missing. The catch below then drops the message: fields read before the missing key
            // keep their new values, but setData is not called.
            JSONObject object = new JSONObject(mqttMessage.toString());
            kgStatus = object.getString("power");
            setTemperature = object.getString("setTemp");
            run = object.getString("run");
            temperature = object.getString("temp");
            a_timing = object.getString("a_timing");
            // get plus String.valueOf turns both a numeric 1 and a string "1" into "1" for the
            // comparisons in setData; a missing key still throws.
            error = String.valueOf(object.get("error"));
            door = String.valueOf(object.get("door"));
            kgSwitch = kgStatus;

            newTemperature = setTemperature;
            // runTime is optional. If it is absent or not an integer, the timer falls back to 1
            // minute, the time slider's minimum.
            try {
                mn_time = object.getString("runTime");
                min = Integer.valueOf(mn_time);
            } catch (Exception e) {
                mn_time = "1";
                min = Integer.valueOf(mn_time);
            }

            // mn_title is optional; when absent, the previous title is kept until openStatu clears
            // it for run "0".
            try {
                mn_title = object.getString("mn_title");
            } catch (Exception e) {
            }

            setData();

        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        String loginData = (String) SPUtils.get(DevMDAYL1DryActivity.this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo content = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = content.getToken();
        }
        clientId = (String) SPUtils.get(DevMDAYL1DryActivity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevMDAYL1DryActivity.this, "liveUrl", "");

        // Subscribed again in onResume; onDestroy makes the matching unsubscribe.
        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度(℃):60");
        tvTJSJ.setText("运行时间(min):1");
        // A step of 5, which add_ib and reduce_ib read back through getNode as the temperature
        // increment.
        discrete.setNode(5);
        discrete.isShowProgress(true);
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {

                // Rounds the raw slider value to the nearest multiple of 5. Units 0–2 drop to 0,
                // 3–7 become 5, and 8–9 carry into the tens. For example, 82 gives 80, 83 and 87
                // give 85, and 118 gives 120.
                int desValue = 0;
                int iBai = 0;
                int iShi = (value / 10) % 10;
                int iGe = value % 10;
                // The carry can push iShi to 10, and the sum still handles it: 98 gives iShi 10,
                // iGe 0, iBai 0, so desValue is 100; 198 gives 100 + 100 = 200.
                if (iGe > 5) {
                    if (iGe >= 8) {
                        iShi++;
                        iGe = 0;
                    } else {
                        iGe = 5;
                    }
                } else {
                    if (iGe >= 3) {
                        iGe = 5;
                    } else {
                        iGe = 0;
                    }
                }

                // The hundreds digit comes from ranges, not from value / 100, and covers values up
                // to 200, the maximum httpDeviceDetail sets.
                if (value >= 100 && value < 200) {
                    iBai = 1;
                } else if (value == 200) {
                    iBai = 2;
                }

                if (value < 100) {
                    iBai = 0;
                }
                desValue = iBai * 100 + iShi * 10 + iGe;

                tvTJWD.setText("设定温度(℃):" + desValue);
                // nowSetWd holds the value Control("3") sends when the drag ends.
                newTemperature = desValue + "";
                nowSetWd = desValue;
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
                // Locks setData out of the temperature display, so MQTT updates during the drag do
                // not move the thumb under the user's finger.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                // Sends the last rounded value; canChange becomes true again only in Control's
                // success path.
                Control("3");
            }
        });

        sj_seekBar.isShowProgress(true);
        sj_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {
                KLog.d("选择value====" + value);
                // Time values are whole minutes and are used as they are, with no rounding.
                min = value;
                tvTJSJ.setText("运行定时(min):" + min);
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
                // Same lock as for temperature, applied to the timer display.
                canChangeSj = false;
            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                Control("4");
            }
        });
        // Draws from the default fields before any device data arrives. door is "", so setData
        // takes the non-"0" branch: off layout with ly_door_close visible.
        setData();
    }

    //页面数据设置
    private void setData() {
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            // setTemperature must parse as an integer here, or Integer.valueOf throws.
            discrete.setProgress(Integer.valueOf(setTemperature));
            tvTJWD.setText("设定温度(℃):" + setTemperature);
        }

        // Only door "0" lets the power state choose the layout. Any other value, including the
        // initial "", forces the off layout and shows ly_door_close.
        if (door.equals("0")) {
            if (kgSwitch.equals("0")) {
                closeStatu();
            } else {
                openStatu();
            }

            imgKg.setBackgroundResource(R.mipmap.icon_qnq_kg_red);
            tvKg.setTextColor(getResources().getColor(R.color.infr_hot));
            ly_door_close.setVisibility(View.GONE);
            tvkgsts.setTextColor(getResources().getColor(R.color.infr_hot));
        } else {
            closeStatu();
            // Must come after closeStatu, which makes lyWdClose visible; hiding it here keeps that
            // power-on row hidden while door is not "0".
            lyWdClose.setVisibility(View.GONE);
            imgKg.setBackgroundResource(R.mipmap.dry_pow_c);
            tvKg.setTextColor(getResources().getColor(R.color.hit_text_color));
            ly_door_close.setVisibility(View.VISIBLE);
            tvkgsts.setTextColor(getResources().getColor(R.color.hit_text_color));
        }

        //异常控制
        int hegihtIn = 0;  //内部高度
        // Half the screen height, as a worked case: a 1920-pixel-tall screen gives 960. That
        // height is reduced by the x70 dimension whenever an error text is shown.
        int screenHeight = MeasureUtil.getScreenSize(DevMDAYL1DryActivity.this).y / 2;  //页面高度
        //原生低需要减少的高度
        int ju = getResources().getDimensionPixelSize(R.dimen.x70);
        if (error.equals("1")) {
            hegihtIn = screenHeight - ju;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器短路");
        } else if (error.equals("2")) {
            hegihtIn = screenHeight - ju;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("温度传感器断开");
        } else {
            hegihtIn = screenHeight;
            tvError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hegihtIn);
        air_fry_bg.setLayoutParams(lps);

        // 设置倒计时时间
        if (canChangeSj) {
            // A blank or "0" runTime clears the timer label and leaves the slider where it was.
            // Otherwise mn_time must parse as an integer.
            if (StringUtils.isBlank(mn_time) || mn_time.equals("0")) {
                tvTJSJ.setText("");
            } else {
                //设置时间加载
                int hour = Integer.valueOf(mn_time) / 60;
                int minus = Integer.valueOf(mn_time);
                tvTJSJ.setText("运行定时(min):" + mn_time);
                sj_seekBar.setProgress(minus);
            }
        }
    }

    //关闭状态
    public void closeStatu() {
        // Disables the four plus/minus buttons and both sliders and applies the off look. The row
        // taps stay active and are filtered in onClick by kgSwitch and door instead.
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
        sj_add_ib.setEnabled(false);
        sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
        sj_reduce_ib.setEnabled(false);
        sj_reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);

        img_run.setBackground(getResources().getDrawable(R.mipmap.icon_run_kqzg));
        img_stir.setBackground(getResources().getDrawable(R.mipmap.icon_stir_kqzg_c));
        imgDs.setImageResource(R.mipmap.icon_ds_kqzg);

        tvrunsts.setText("");
        tvstirsts.setText("");
        tvds.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvTJWD.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvBeginWd.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvEndWd.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvTJSJ.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvBeginSj.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvEndSj.setTextColor(getResources().getColor(R.color.hit_text_color));
        tv_menu.setTextColor(getResources().getColor(R.color.infr_hot));
        tvrun.setTextColor(getResources().getColor(R.color.hit_text_color));
        tvstir.setTextColor(getResources().getColor(R.color.hit_text_color));

        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6ztl_c_bg));
        img_menu.setBackground(getResources().getDrawable(R.mipmap.menu_open));

        // INVISIBLE rather than GONE keeps the space these labels take, so the layout does not
        // shift between on and off.
        tvrunsts.setVisibility(View.INVISIBLE);
        tvstirsts.setVisibility(View.INVISIBLE);
        tvkgsts.setText("关");
        food_cook.setVisibility(View.INVISIBLE);

        discrete.setThumbColor(getResources().getColor(R.color.hit_text_color), getResources().getColor(R.color.hit_text_color));
        discrete.setScrubberColor(getResources().getColor(R.color.hit_text_color));
        discrete.setEnabled(false);
        sj_seekBar.setThumbColor(getResources().getColor(R.color.hit_text_color), getResources().getColor(R.color.hit_text_color));
        sj_seekBar.setScrubberColor(getResources().getColor(R.color.hit_text_color));
        sj_seekBar.setEnabled(false);

        //设置圆圈颜色和 自动运行按钮
        imgQuan.setImageResource(R.mipmap.img_qnq_cecle_grey);
        // The power-on row replaces the temperature readout; tapping it makes onClick send power
        // on unless door is "1".
        lyWdClose.setVisibility(View.VISIBLE);
        lyWdOpen.setVisibility(View.GONE);
    }

    //开启状态
    public void openStatu() {
        // The buttons stay enabled even at a limit; only the image is greyed. At setTemp 200 with
        // a maximum of 200, add_ib gets the off image, and onClick ignores its tap because the
        // progress is not below the maximum.
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        if (!StringUtils.isBlank(setTemperature)) {
            int currentTem = Integer.valueOf(setTemperature);
            if (currentTem == discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (currentTem == discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }
        sj_add_ib.setEnabled(true);
        sj_reduce_ib.setEnabled(true);
        sj_add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
        sj_reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
        // Same rule for the timer: runTime 60 with a maximum of 60 draws sj_add_ib with the off
        // image.
        if (!StringUtils.isBlank(mn_time)) {
            int currentTem = Integer.valueOf(mn_time);
            if (currentTem == sj_seekBar.getMax()) {
                sj_add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            } else if (currentTem == sj_seekBar.getMin()) {
                sj_reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            }
        }

        tvds.setTextColor(getResources().getColor(R.color.white));
        tvTJWD.setTextColor(getResources().getColor(R.color.text_black));
        tvBeginWd.setTextColor(getResources().getColor(R.color.text_black));
        tvEndWd.setTextColor(getResources().getColor(R.color.text_black));
        tvTJSJ.setTextColor(getResources().getColor(R.color.text_black));
        tvBeginSj.setTextColor(getResources().getColor(R.color.text_black));
        tvEndSj.setTextColor(getResources().getColor(R.color.text_black));
        tv_menu.setTextColor(getResources().getColor(R.color.infr_hot));
        tvrun.setTextColor(getResources().getColor(R.color.infr_hot));
        tvstir.setTextColor(getResources().getColor(R.color.infr_hot));

        air_fry_iv.setBackground(getResources().getDrawable(R.mipmap.air_fry_mda6ztl_o_bg));
        img_menu.setBackground(getResources().getDrawable(R.mipmap.menu_open));

        tvrunsts.setVisibility(View.VISIBLE);
        tvstirsts.setVisibility(View.VISIBLE);
        tvkgsts.setText("开");
        food_cook.setVisibility(View.INVISIBLE);

        discrete.setThumbColor(getResources().getColor(R.color.infr_hot), getResources().getColor(R.color.infr_hot));
        discrete.setScrubberColor(getResources().getColor(R.color.infr_hot));
        discrete.setEnabled(true);
        sj_seekBar.setThumbColor(getResources().getColor(R.color.infr_hot), getResources().getColor(R.color.infr_hot));
        sj_seekBar.setScrubberColor(getResources().getColor(R.color.infr_hot));
        sj_seekBar.setEnabled(true);
        tvTJSJ.setVisibility(View.VISIBLE);

        img_run.setBackground(getResources().getDrawable(R.mipmap.run_open));
        img_stir.setBackground(getResources().getDrawable(R.mipmap.icon_stir_kqzg_o));
        imgDs.setImageResource(R.mipmap.icon_ds_common);

        //设置圆圈颜色
        imgQuan.setImageResource(R.mipmap.img_qnq_cecle_red);
        lyWdClose.setVisibility(View.GONE);
        lyWdOpen.setVisibility(View.VISIBLE);


        // Stopped: clears the recipe title and remaining time so their labels below go blank,
        // stops the GIF, and moves the readout down.
        if (run.equals("0")) { //停止
            mn_title = "";
            a_timing = "";
            tvrunsts.setText("关");
            tvstirsts.setText("关");
            gifDrawable.stop();
            daf_runing_img.setVisibility(View.INVISIBLE);
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    // The displayed value is the mapped temperature capped at setTemperature; for
                    // example, a mapped 130 with a set point of 120 shows 120.
                    int result = getEndVal(Integer.valueOf(temperature));
                    int endVal = Integer.valueOf(setTemperature);
                    if (result > endVal) {
                        result = endVal;
                    }

                    if (isFirst) {
                        tvWD.setText(result + "");
                        isFirst = false;
                    } else {
                        downTempatuAnim(result);
                    }
                }
            }

        } else if (run.equals("1")) { // 启动
            tvrunsts.setText("开");
            gifDrawable.reset();
            daf_runing_img.setVisibility(View.VISIBLE);
            if (canChange) {
                if (!StringUtils.isBlank(temperature)) {
                    int result = getEndVal(Integer.valueOf(temperature));
                    if (isFirst) {
                        tvWD.setText(result + "");
                        isFirst = false;
                    } else {
                        upTempatuAnim(result);
                    }
                }
            }
        }

        // stir changes only through the stir row tap in onClick, so this shows the last local
        // toggle. It overrides the stir text set above for run "0".
        if (stir.equals("0")) {
            tvstirsts.setText("关");
        } else if (stir.equals("1")) {
            tvstirsts.setText("开");
        }

        if (StringUtils.isBlank(mn_title)) {
            food_cook.setVisibility(View.INVISIBLE);
            food_cook.setText("");
        } else {
            food_cook.setText(mn_title);
            food_cook.setVisibility(View.VISIBLE);
        }

        // a_timing is shown as the remaining minutes, or cleared when blank.
        if (StringUtils.isBlank(a_timing)) {
            rema_time.setText("");
        } else {
            rema_time.setText("剩余" + a_timing + "分钟");
        }
    }

    /**
     * Maps a raw temperature to the displayed one using two parallel TimeSource tables, thresholds
     * in tempaMDA6ZtlInt and displayed values in tempaMDA6ZtlSetInt. A reading below the first
     * threshold passes through unchanged. A reading at or above the last threshold returns the
     * last displayed value without the set-point cap.
     */
    public int getEndVal(int startVal) {
        int[] tempaMDA6ZtlInt = TimeSource.getInstance().tempaMDA6ZtlInt;
        int[] tempaMDA6ZtlSetInt = TimeSource.getInstance().tempaMDA6ZtlSetInt;

        int length = tempaMDA6ZtlInt.length;
        int result = 0;

        //小于第一个
        if (startVal < tempaMDA6ZtlInt[0]) {
            result = startVal;
            return result;
        }

        // 大于等于最后一个
        if (startVal >= tempaMDA6ZtlInt[length - 1]) {
            result = tempaMDA6ZtlSetInt[length - 1];
            return result;
        }

        // The early return above ensures startVal >= tempaMDA6ZtlInt[0], so the first match has i
        // >= 1 and i - 1 is a valid index. The offset of the previous entry is added: if that
        // entry pairs 100 with 110 and startVal is 104, the result is 114.
        for (int i = 0; i < length; i++) {
            if (startVal < tempaMDA6ZtlInt[i]) {
                result = startVal + (tempaMDA6ZtlSetInt[i - 1] - tempaMDA6ZtlInt[i - 1]);
                break;
            }
        }

        // Caps the shifted value at the set temperature, which must parse as an integer here.
        int wdInt = Integer.valueOf(setTemperature);
        if (result <= wdInt) {
            return result;

        } else {
            result = wdInt;
            return result;
        }
    }

    //降温动画
    public void downTempatuAnim(int endVal) {
        // tvWD's text must parse as an integer; the isFirst path in openStatu ensures that from
        // the first reading on.
        String s = tvWD.getText().toString();
        int startVal = Integer.valueOf(s);

        int range = Math.abs(startVal - endVal);
        // 900 per degree of difference: from 60 down to 55 the duration is 4500.
        int timer = range * 900;
        tvWD.setInteger(startVal, endVal);
        tvWD.setDuration(timer);
        tvWD.start();
    }

    //升温动画
    public void upTempatuAnim(int endVal) {
        String s = tvWD.getText().toString();

        int startVal = Integer.valueOf(s);
        // No animation when both the shown and target values are 200. Other equal pairs still
        // start one with a duration of 0.
        if (endVal == 200 && s.equals("200")) {
            return;
        }

        int range = Math.abs(startVal - endVal);
        int timer = range * 900;
        tvWD.setInteger(startVal, endVal);
        tvWD.setDuration(timer);
        tvWD.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the MQTT topic taken in initData and onResume and the EventBus registration
        // taken in initView, before the base class tears down.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent2 = new Intent(DevMDAYL1DryActivity.this, DeviceSettingActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceName", deviceName);
                intent2.putExtra("productId", productId);
                intent2.putExtra("equipVo", equipVo);
                startActivity(intent2);
                break;
            case R.id.ly_kg:
                // door "1" blocks the toggle. Otherwise kgSwitch is flipped first, because
                // Control("0") sends the field's current value. The display changes only when the
                // device reports the new power state.
                if (door.equals("1")) {
                    return;
                } else {
                    if (kgSwitch.equals("0")) {
                        kgSwitch = "1";
                    } else {
                        kgSwitch = "0";
                    }
                }
                Control("0");
                break;
            case R.id.ly_ds:
                // When equipVo reports isonline "0", the picker is not shown and nothing is sent.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }

                if (kgSwitch.equals("0")) { //关闭状态不许修改
                    ToastShow("请先打开开关");
                    return;
                }

                KLog.d("普通定时");
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 1, 61);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        // Two picker indices become minutes: first 1 and second 30 give 90, which
                        // Control("4") sends as both a_timing and runTime.
                        min = selectedFirstIndex * 60 + selectedSecondIndex;
                        Control("4");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            case R.id.ly_run:
                if (kgSwitch.equals("0")) { //关闭状态不许修改
                    ToastShow("请先打开开关");
                    return;
                }
                // Toggles from the last known value. Any value but "1", including a blank, counts
                // as stopped, so that tap sends 1.
                if ("1".equals(run)) {
                    run = "0";
                } else {
                    run = "1";
                }
                Control("1");
                break;
            case R.id.ly_stir:
                if (kgSwitch.equals("0")) { //关闭状态不许修改
                    ToastShow("请先打开开关");
                    return;
                }

                // Same toggle rule as run; stir starts blank, so the first tap sends 1.
                if ("1".equals(stir)) {
                    stir = "0";
                } else {
                    stir = "1";
                }
                Control("5");
                break;

            case R.id.ly_menu:
                Intent intent = new Intent(DevMDAYL1DryActivity.this, MenuActivity3.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("kgStatus", kgStatus);
                // equipVo must be non-null here for the panel id.
                intent.putExtra("pid", equipVo.getPanelid());
                startActivity(intent);
                break;
            case R.id.add_ib:
                // Steps by the node of 5, so 60 sends 65. Only the label and nowSetWd change here;
                // the thumb moves when the device reports the new setTemp and setData runs.
                int progress = discrete.getProgress();
                int node = discrete.getNode();
                if (progress < discrete.getMax()) {
                    int i = progress + node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + i);
                    nowSetWd = i;
                    Control("3");
                }
                break;
            case R.id.reduce_ib:
                // Mirror of add_ib: steps down by 5 and does nothing once the progress is at the
                // minimum.
                int progress2 = discrete.getProgress();
                int node2 = discrete.getNode();
                if (progress2 > discrete.getMin()) {
                    int i = progress2 - node2;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    tvTJWD.setText("设定温度(℃):" + i);
                    nowSetWd = i;
                    Control("3");
                }
                break;

            case R.id.sj_add_ib:
                // The timer steps by 1 minute, and unlike temperature the slider is moved at once.
                int sj_progress = sj_seekBar.getProgress();
                if (sj_progress < sj_seekBar.getMax()) {
                    int i = sj_progress + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(i);
                    tvTJSJ.setText("运行定时(min):" + i);
                    min = i;
                    Control("4");
                }
                break;
            case R.id.sj_reduce_ib:
                int sj_progress2 = sj_seekBar.getProgress();
                if (sj_progress2 > sj_seekBar.getMin()) {
                    int i = sj_progress2 - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    sj_seekBar.setProgress(i);
                    tvTJSJ.setText("运行定时(min):" + i);
                    min = i;
                    Control("4");
                }
                break;

            // This row can only turn power on; door "1" blocks it, as on the power row.
            case R.id.ly_wd_close:
                if (door.equals("1")) {
                    return;
                } else {
                    kgSwitch = "1";
                }
                Control("0");
                break;

            case R.id.share_btn:
                Intent intent1 = new Intent(DevMDAYL1DryActivity.this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;

            case R.id.yy_ib:
                showYyDia();
                break;

            default:
                break;

        }
    }

    /**
     * Builds a one-setting JSON command from the flag, using the field the caller just updated,
     * and posts it with the device id to URL_CONTROL.
     */
    private void Control(final String flag) {
        String cmd = "";
        Map<String, Integer> paramsMap = new HashMap<>();
        switch (flag) {
            case "0":
                // kgSwitch "1" gives {"power":1}. Values go in unquoted, so kgSwitch, run and stir
                // must hold digits for the command to be valid JSON.
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmd = "{\"run\":" + run + "}";
                break;
            case "3":
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                // The same minute count goes under both keys: min 90 gives a_timing 90 and runTime
                // 90, in HashMap key order.
                paramsMap.put("a_timing", min);
                paramsMap.put("runTime", min);
                cmd = JsonUtil.getJsonString(paramsMap);
                break;
            case "5":
                cmd = "{\"stir\":" + stir + "}";
                break;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);

        HttpUtils.okPost(DevMDAYL1DryActivity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. Only then is the lock for flag "3" or "4" cleared, so
                // after an error reply or a failed request that display stays locked until a later
                // command from the same slider succeeds.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChange = true;
                    } else if (flag.equals("4")) {
                        canChangeSj = true;
                    }
                } else {
                    // Any other code shows the server's message in an error dialog.
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //请求设备详情
    private void httpDeviceDetail() {
        // The progress dialog is closed on a 10000 reply; the other outcomes show an error dialog
        // instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(DevMDAYL1DryActivity.this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // Unlike getMqttMessage, these fields sit under the reply's "data" object.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject json = jsonObject.getJSONObject("data");
                        kgStatus = json.getString("power");
                        setTemperature = json.getString("setTemp");
                        run = json.getString("run");
                        temperature = json.getString("temp");
                        newTemperature = setTemperature;

                        try {
                            mn_time = json.getString("runTime");
                            min = Integer.valueOf(mn_time);
                        } catch (Exception e) {
                            mn_time = "1";
                            min = Integer.valueOf(mn_time);
                        }

                        try {
                            mn_title = json.getString("mn_title");
                        } catch (Exception e) {
                        }

                        // a_timing, error and door are required here too. A missing key jumps to
                        // the catch after the earlier fields are set, and setData is not called.
                        a_timing = json.getString("a_timing");
                        error = json.getString("error");
                        door = json.getString("door");

                        // Ranges are set on every detail reply. Until the first one arrives, the
                        // sliders keep whatever range they already had.
                        discrete.setMin(80);
                        discrete.setMax(200);
                        tvBeginWd.setText("80");
                        tvEndWd.setText("200");

                        sj_seekBar.setMin(1);
                        sj_seekBar.setMax(60);
                        tvBeginSj.setText("1  ");
                        tvEndSj.setText("60  ");

                        // Copied before setData, which decides the on or off layout from kgSwitch,
                        // not from kgStatus.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the full state on every resume, including the first one after creation, so
        // MQTT changes missed while paused are recovered.
        httpDeviceDetail();
        GoDevActivUtil.dryDevActivity = DevMDAYL1DryActivity.this;
        MqttService.subscribe(myTopic);
        // A non-empty TitleName in preferences is used once: it is cleared, then applied to the
        // title and deviceName.
        String newTitle = (String) SPUtils.get(DevMDAYL1DryActivity.this, "TitleName", "");
        if (!"".equals(newTitle)) {
            SPUtils.put(DevMDAYL1DryActivity.this, "TitleName", "");
            tvTitle.setText(newTitle);
            deviceName = newTitle;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // 需要重新设置获得的 intent
            setIntent(intent);
            // 获取传过来的参数
            initArgs(getIntent());
            // 重新初始化界面的数据
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
