/*
 * Shows and drives one water dispenser. It reads the device state over HTTP when it starts, then
 * keeps that state current from MQTT messages on the device's topic. Device changes go out as JSON
 * commands to the control endpoint. The HTTP answer and the MQTT messages fill the same string
 * fields, then call setData, which redraws the screen from those fields. The seek bars and the
 * power and water buttons change those fields first and then call Control; a failed power or water
 * command is flipped back by undoToggle. A paged grid of water modes, loaded by listModel with an
 * add entry at the end, sends a chosen mode or adds, edits and deletes user modes, and each change
 * reloads the list.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.adapter.WaterDisGridAdapter;
import com.welvivel.modanapp.adapter.WaterDisPageAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.TdjhEdDia;
import com.welvivel.modanapp.widget.WaterModeAddDialog;
import com.welvivel.modanapp.widget.XCircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import talex.zsw.baselibrary.util.LongClickUtils;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The activity is the click listener for the header, power, water, record and stats views. It is
 * the long-click listener for the water button only.
 */
public class DevWaterDisCIXI87TDJHActivity extends DevBaseActivity implements View.OnClickListener, View.OnLongClickListener {
    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;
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
    @Bind(R.id.gifQuan_rl)
    RelativeLayout gifQuan_rl;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;
    @Bind(R.id.tvTdVal)
    PaddTextView tvTdVal;
    @Bind(R.id.tvJhVal)
    PaddTextView tvJhVal;
    @Bind(R.id.ed_val)
    TextView ed_val;
    @Bind(R.id.tvTds)
    TextView tvTds;
    @Bind(R.id.tj_tv)
    TextView tj_tv;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.numberbar_lr)
    LinearLayout numberbar_lr;
    @Bind(R.id.numberbar2_lr)
    LinearLayout numberbar2_lr;
    @Bind(R.id.water_aux1_power)
    ImageButton water_aux1_power;
    @Bind(R.id.water_aux1_water)
    Button water_aux1_water;
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.open_rl)
    RelativeLayout open_rl;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;
    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;
    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
    /**
     * Device record taken from the intent extra equipmentVo and replaced by any posted EquipmentVo
     * event. Its owner field decides whether the share button shows, and its panel id keys the
     * mode list, add and delete requests.
     */
    private EquipmentVo equipVo;
    private String coldTemp;//冷水温度
    private String hotTemp;//热水温度
    private String tds;//水质
    private String flow;//出水量
    private String waterTemp;//出水温度
    private String mode;//模式
    private String oldMode = "0";
    private String error;//错误码
    /**
     * setData treats "0" as off and any other value as on. Control("0") pastes this text into the
     * JSON as a bare number.
     */
    private String kgStatus = "0";//开关状态
    private String setTemp;//设定温度
    private String setVolume;//设置出水量
    /**
     * Only "0" and "1" are acted on. A click stops water when the value is "1", and a long press
     * starts it when the value is "0".
     */
    private String water = "0";//出水状态

    private String dayplan;//计划
    private String daydrink;//实际
    private String remain;//剩余
    /**
     * A blank value or "0" shows tj_tv; any other value hides it.
     */
    private String permit;//接口授权
    /**
     * These are false from the start of a drag on the matching seek bar until Control gets an
     * answer for that value. While false, setData leaves that bar's thumb where the user put it.
     */
    public boolean canChageWD = true;
    private boolean canChageSL = true;
    /**
     * Tick order of the temperature bar as setData reads it: setData finds setTemp in this array
     * and uses its index as the tick. For example, "3" gives tick 0 and "0" gives tick 3. A value
     * not in the array falls back to tick 0.
     */
    String[] temps = {"3", "2", "1", "0"};
    private List<WaterModVo> data;
    private List<View> viewPagerList;
    /**
     * Holds one adapter per mode page. initModeData adds each page's adapter here, and
     * setAdapSubmod walks the list to mark the current sub-mode.
     */
    private List<WaterDisGridAdapter> gridAdapList;
    /**
     * A grid cell maps to a list index as mPageSize * currPage + position.
     */
    private int mPageSize = 8;//每一页显示的个数
    private WaterDisPageAdapter pageAdapter;
    private int totalPage;
    private WaterModeAddDialog waterModeAddDialog;
    /**
     * Holds 0 while the mode dialog adds a mode and 1 while it edits one. addUpdateMod reads it to
     * decide whether to send pmid and whether to force is_sys to "0".
     */
    private int setModeType = 0;
    /**
     * MQTT filter smt/<deviceId>/#. It is used both to subscribe and to drop messages that belong
     * to other devices.
     */
    private String myTopic;
    private String deviceId;
    private String deviceName;
    private String snapshot;
    private int productId;
    private String token;
    private String liveUrl;
    private String clientId;
    /**
     * Page shown in the pager. It is kept across list reloads and clamped in initModeData when
     * there are fewer pages.
     */
    private int currPage = 0;
    private int currGridPos = 0;
    private String isshutdown;
    private SlideFromBottomPopup mSlidePopup;
    private String subMode;
    private int pagePosition = 0;
    private String filterSet;
    /**
     * Mode last tapped in the grid; Control("5") builds its command from it.
     */
    private WaterModVo wMVo;
    private String username;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String bundKgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // kgStatus keeps its default "0" when the extra is missing or blank.
        if (!StringUtils.isBlank(bundKgStatus)) {
            kgStatus = bundKgStatus;
        }
        // The trailing # makes the filter match every subtopic under this device id.
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, because binding looks up required
        // views in it and fails if one is missing.
        addConView(R.layout.activity_dev_water_dis_cixi87_tdjh);
        ButterKnife.bind(this);
        // Registering here routes EquipmentVo and MQTT events to the subscriber methods on the
        // main thread. onDestroy undoes it.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        gifQuan_rl.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_aux1_water.setOnClickListener(this);
        // 长按3秒放水
        LongClickUtils.setLongClick(water_aux1_water, 3000L, this);
        water_jh_btn.setOnClickListener(this);

        // Only the drag start and drag end are used. Clearing canChageWD on touch keeps pushed
        // values from moving the thumb mid-drag.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChageWD = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick index selects from water_dis_setTemp. canChageWD stays false until
                // Control("3") is answered.
                int presentTick = seekBar.getThumbPosOnTick();
                String[] setTds = getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp = setTds[presentTick];
                Control("3");
            }
        });
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                // Mirrors canChageWD for the volume bar, so setData skips repositioning this bar
                // until Control("4") is answered.
                canChageSL = false;

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick index selects from water_dis_setVolume2. setData maps setVolume back
                // through the same array. canChageSL stays false until Control("4") is answered.
                int presentTick = seekBar.getThumbPosOnTick();
                String[] setTds = getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume = setTds[presentTick];
                Control("4");
            }
        });

        // equipVo is read here without a check, so the intent must carry it. Only owner "1" sees
        // the share button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            // The message text must parse as a JSON object. A missing key makes get throw, which
            // ends the update before setData, although the fields read before that key have
            // already changed.
            JSONObject object = new JSONObject(message.toString());
            coldTemp = String.valueOf(object.get("coldTemp"));
            hotTemp = String.valueOf(object.get("hotTemp"));
            tds = String.valueOf(object.get("tds"));
            // pflow and tflow are optional. If either is missing, the inner catch skips the
            // daily-drink refresh and the rest of the message still applies. When both are
            // present, every message triggers httpDaydrink, whose answer then overwrites both
            // values.
            try {
                dayplan = String.valueOf(object.get("pflow"));
                daydrink = String.valueOf(object.get("tflow"));
                httpDaydrink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow = String.valueOf(object.get("flow"));
            waterTemp = String.valueOf(object.get("waterTemp"));
            mode = String.valueOf(object.get("mode"));
            error = String.valueOf(object.get("error"));
            kgStatus = String.valueOf(object.get("power"));
            setTemp = String.valueOf(object.get("setTemp"));
            setVolume = String.valueOf(object.get("setVolume"));
            water = String.valueOf(object.get("water"));
            subMode = String.valueOf(object.get("subMode"));
            permit = String.valueOf(object.get("permit"));
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // The token is taken from the stored login JSON and stays null when no login is stored.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginRes = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginRes.getToken();
        }

        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        // The list must exist before listModel answers, because initModeData appends to it and
        // setData reads it.
        gridAdapList = new ArrayList<>();

        // The detail and mode-list requests and the MQTT subscription start without waiting for
        // one another. The last of the detail answer and the MQTT messages to arrive sets the
        // state shown.
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    /**
     * Each button gets a runnable posted to its own queue. The runnable sets a 15 dp margin, right
     * for the power button and left for the water button, then shows the button. The casts require
     * the power button to sit in a ConstraintLayout and the water button in a RelativeLayout;
     * otherwise a ClassCastException is thrown.
     */
    public void initKgLoc() {
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                int scrnHeight = getScrnHeight();
                int temp = getResources().getDimensionPixelSize(R.dimen.x494);
                int stapuHeight = BaseActivity.getStatusBarHeight(DevWaterDisCIXI87TDJHActivity.this);
                int rightM = MeasureUtil.dip2px(DevWaterDisCIXI87TDJHActivity.this, 15);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                lp.rightMargin = rightM;
                water_aux1_power.setLayoutParams(lp);
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
        water_aux1_water.post(new Runnable() {
            @Override
            public void run() {
                int scrnHeight = getScrnHeight();
                int temp = getResources().getDimensionPixelSize(R.dimen.x494);
                int stapuHeight = BaseActivity.getStatusBarHeight(DevWaterDisCIXI87TDJHActivity.this);
                int rightM = MeasureUtil.dip2px(DevWaterDisCIXI87TDJHActivity.this, 15);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) water_aux1_water.getLayoutParams();
                lp.leftMargin = rightM;
                water_aux1_water.setLayoutParams(lp);
                water_aux1_water.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Redraws the screen from the state fields. It is called after the detail request and after
     * each MQTT message.
     */
    private void setData() {
        if (canChageWD) {//是否拖动中
            int position = 0;
            for (int i = 0, len = temps.length; i < len; i++) {
                if (temps[i].equals(setTemp)) {
                    position = i;
                    break;
                }
            }
            IndicSeekBar1.setTickNum(position, temps.length);
        }
        if (canChageSL) {//是否拖动中
            // Uses the same water_dis_setVolume2 array the drag handler picks from, so a reported
            // volume lands on the tick that would have produced it. A value not in the array puts
            // the thumb at tick 0.
            String[] setTds = getResources().getStringArray(R.array.water_dis_setVolume2);
            int position = 0;
            for (int i = 0, len = setTds.length; i < len; i++) {
                if (setTds[i].equals(setVolume)) {
                    Integer.valueOf(setTds[i]);
                    position = i;
                    break;
                }
            }
            IndicSeekBar2.setTickNum(position, setTds.length);

        }

        tvTds.setText("TDS值(PPM): " + tds);

        // Off: the power button is fully opaque, the controls area hides and clo_bom_rl shows. On:
        // the power button drops to 70% alpha, the controls show, the current sub-mode is marked
        // in the grid, and the water button's text and image follow water.
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha(1f);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
            water_aux1_water.setText("停水");
        } else {
            water_aux1_power.setAlpha(0.7f);
            setDevStatu(View.VISIBLE);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
            if (water.equals("0")) {
                water_aux1_water.setText("放水");
                water_aux1_water.setBackgroundResource(R.mipmap.water_dis_tdjh_fs);
            } else {
                water_aux1_water.setText("停水");
                water_aux1_water.setBackgroundResource(R.mipmap.water_dis_tdjh_ts);
            }
        }

        int titleLL = getResources().getDimensionPixelSize(R.dimen.x70);
        int bLLHgt = MeasureUtil.dip2px(this, getResources().getDimensionPixelSize(R.dimen.y544));

        // The view is hidden first, so an error that has cleared hides the text. Any value other
        // than "0" shows it. An index that fits waterDis40402Error also sets the text; an
        // out-of-range index keeps the previous text. A null or non-numeric error is caught, and
        // the text stays as set so far.
        tvError.setVisibility(View.GONE);
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            int errIndex = Integer.valueOf(error);
            if (errIndex >= 0 && errIndex < TimeSource.getInstance().waterDis40402Error.length) {
                tvError.setText(TimeSource.getInstance().waterDis40402Error[errIndex]);
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }

        tvTdVal.setText("今日饮水量: " + daydrink + "ml");
        tvJhVal.setText("计划饮水量: " + dayplan + "ml");

        // Any other permit value hides the tj_tv prompt.
        if (StringUtils.isBlank(permit) || permit.equals("0")) {
            tj_tv.setVisibility(View.VISIBLE);
        } else {
            tj_tv.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the wave according to how daydrink compares with dayplan. Up to the plan, a white wave
     * shows drink/plan: 750 of 1500 gives 50. Between one and two times the plan, a dark wave
     * shows the excess: 1800 of 1500 gives round(300/1500*100) = 20. At twice the plan or more, it
     * shows 100. A progress of 0 hides the wave; for example, 1501 of 1500 rounds to 0. Both
     * strings must hold integers.
     */
    public void setWave() {
        int planVal = Integer.valueOf(dayplan);
        int drinkVal = Integer.valueOf(daydrink);
        if (drinkVal <= planVal) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            int progress = Math.round(((float) drinkVal / planVal) * 100);
            waveLoadingView.setProgressValue(progress);
            if (progress > 0) {
                waveLoadingView.setVisibility(View.VISIBLE);
            } else {
                waveLoadingView.setVisibility(View.GONE);
            }
        } else if (drinkVal > planVal && drinkVal < planVal * 2) {
            int color = Color.parseColor("#073d5e");
            waveLoadingView.setWaveColor(color);
            int progress = Math.round((((float) (drinkVal - planVal)) / planVal) * 100);
            waveLoadingView.setProgressValue(progress);
            if (progress > 0) {
                waveLoadingView.setVisibility(View.VISIBLE);
            } else {
                waveLoadingView.setVisibility(View.GONE);
            }
        } else if (drinkVal >= planVal * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
            waveLoadingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pushes subMode to each page adapter and refreshes only those whose stored sub-mode differs;
     * a blank subMode changes nothing. It is called from setData when power is on and at the end
     * of initModeData, so the mark appears whichever of the mode list and the device state arrives
     * second.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int len = gridAdapList.size();
            for (int i = 0; i < len; i++) {
                WaterDisGridAdapter gridAdap = gridAdapList.get(i);
                if (gridAdap != null && !StringUtils.isBlank(subMode)) {
                    String oldSM = gridAdap.getCurrSMode();
                    if (!oldSM.equals(subMode)) {
                        gridAdap.setCurrSMode(subMode);
                        gridAdap.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * open_rl holds the controls that setData shows only while the power state is not "0".
     */
    public void setDevStatu(int visibility) {
        open_rl.setVisibility(visibility);
    }


    @Override
    protected void onDestroy() {
        // Drops the device topic and leaves EventBus before the base teardown, so bus events stop
        // reaching this page's views.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent devDetailsIntent = new Intent(this, DeviceSettingActivity.class);
                devDetailsIntent.putExtra("deviceId", deviceId);
                devDetailsIntent.putExtra("productId", productId);
                devDetailsIntent.putExtra("deviceName", deviceName);
                devDetailsIntent.putExtra("equipVo", equipVo);
                startActivity(devDetailsIntent);
                break;
            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.gifQuan_rl:
                // The dialog gets two actions. The first opens the records screen for this device.
                // The second opens a shop page in the web view, with did added to the address by
                // HttpUtils.okH5.
                TdjhEdDia tdjh = new TdjhEdDia(this, new TdjhEdDia.OnDigClickListener() {
                    @Override
                    public void onClick(TdjhEdDia dialog) {
                        dialog.dismiss();
                        Intent devDetailsIntent = new Intent(DevWaterDisCIXI87TDJHActivity.this, EduRecordActivity.class);
                        devDetailsIntent.putExtra("deviceId", deviceId);
                        devDetailsIntent.putExtra("productId", productId);
                        devDetailsIntent.putExtra("deviceName", deviceName);
                        startActivity(devDetailsIntent);
                    }
                }, new TdjhEdDia.OnDigClickListener() {
                    @Override
                    public void onClick(TdjhEdDia dialog) {
                        dialog.dismiss();
                        Intent shopping = new Intent(DevWaterDisCIXI87TDJHActivity.this, WebViewActivity.class);
                        shopping.putExtra("title", "购买");
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("did", deviceId);
                        String sUrl = HttpUtils.okH5(DevWaterDisCIXI87TDJHActivity.this, "http://m.shop.example/app/productDealer", paramsMap);
                        shopping.putExtra("url", sUrl);
                        startActivity(shopping);
                    }
                });
                tdjh.setCancelable(true);
                tdjh.show();
                break;
            // Flips the power state locally and sends it. setData is not called, so the screen
            // changes only when the device reports the new state. A rejected or failed request
            // flips the state back through undoToggle.
            case R.id.water_aux1_power:
                if (kgStatus.equals("0")) {//点击开
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_aux1_water:
                // A click can only stop water; starting needs the long press. When water is "0", a
                // click does nothing.
                if (water.equals("1")) {
                    MediaPlayUtil.getMediaInstan().playVibrate();
                    //停水
                    water = "0";
                    Control("6");
                }
                break;
            case R.id.water_jh_btn:
                Intent devDetailsIntent2 = new Intent(this, DisWaterTjActivity.class);
                devDetailsIntent2.putExtra("deviceId", deviceId);
                devDetailsIntent2.putExtra("productId", productId);
                devDetailsIntent2.putExtra("deviceName", deviceName);
                devDetailsIntent2.putExtra("equipmentVo", equipVo);
                devDetailsIntent2.putExtra("kgStatus", kgStatus);
                startActivity(devDetailsIntent2);
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Starts water only when it is stopped. It returns true in each case, so the long press is
        // always consumed.
        switch (view.getId()) {
            case R.id.water_aux1_water:
                if (water.equals("0")) {
                    MediaPlayUtil.getMediaInstan().playVibrate();
                    //放水
                    water = "1";
                    Control("6");
                }
                return true;
        }
        return true;
    }

    /**
     * Builds a JSON command for one flag and posts it with did to the control endpoint: "0" power,
     * "2" mode, "3" setTemp, "4" setVolume, "5" the tapped mode's settings, "6" start or stop
     * water. Flags "0" to "4" paste the string value straight into the JSON, so it must already be
     * a JSON number; for example, setTemp "2" gives {"setTemp":2}. Any other flag sends an empty
     * cmd.
     */
    private void Control(String flag) {
        String cmd = "";
        Map<String, Object> jsonMap = new HashMap<String, Object>();

        switch (flag) {
            case "0":
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "2":
                cmd = "{\"mode\":" + mode + "}";

                break;
            case "3":
                cmd = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4":
                cmd = "{\"setVolume\":" + setVolume + "}";
                break;
            case "5":
                // Each setting of the tapped mode becomes a key with an integer value, then
                // subMode and the current water state are added. A non-numeric value throws before
                // the request is built.
                List<WaterModSet> setList = wMVo.getSetList();
                int curLen = setList.size();
                for (int i = 0; i < curLen; i++) {
                    WaterModSet wms = setList.get(i);
                    jsonMap.put(wms.getFuncparam(), Integer.valueOf(wms.getFuncval()));
                }
                jsonMap.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                jsonMap.put("water", Integer.valueOf(water));
                cmd = JsonUtil.getJsonString(jsonMap);
                break;
            case "6":
                // Stopping sends only water. Starting also sends the current volume, temperature
                // and sub-mode, so the device starts with what the screen shows. A water value
                // other than "0" or "1" sends an empty object.
                if (water.equals("0")) {
                    jsonMap.put("water", Integer.valueOf(water));
                } else if (water.equals("1")) {
                    jsonMap.put("setVolume", Integer.valueOf(setVolume));
                    jsonMap.put("setTemp", Integer.valueOf(setTemp));
                    jsonMap.put("water", Integer.valueOf(water));
                    jsonMap.put("subMode", Integer.valueOf(subMode));
                }
                cmd = JsonUtil.getJsonString(jsonMap);
                break;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);
        paramsMap.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success. The drag flags are set back to true on any
                // answer, so a seek bar ignores pushed values until its own command is answered.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChageWD = true;
                    } else if (flag.equals("4")) {
                        canChageSL = true;
                    }
                } else {
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    undoToggle(flag);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (flag.equals("3")) canChageWD = true;
                else if (flag.equals("4")) canChageSL = true;
                // A network failure releases the seek bar and rolls back power or water in the
                // same way as a rejected command.
                undoToggle(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only flags "0" and "6" are flipped back. Temperature and volume keep their local values
        // until the device next reports.
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "6": water = "0".equals(water) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * 查询设备详情
     */
    private void httpDeviceDetail() {
        // The progress dialog is closed only by a code-10000 answer. Other answers and failures
        // show an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // Reads the same keys as getMqttMessage except pflow and tflow, from the
                        // nested data object. A missing key stops the update before setData.
                        JSONObject jsonObject = new JSONObject(data);
                        jsonObject = jsonObject.getJSONObject("data");
                        coldTemp = String.valueOf(jsonObject.get("coldTemp"));
                        hotTemp = String.valueOf(jsonObject.get("hotTemp"));
                        tds = String.valueOf(jsonObject.get("tds"));
                        flow = String.valueOf(jsonObject.get("flow"));
                        waterTemp = String.valueOf(jsonObject.get("waterTemp"));
                        mode = String.valueOf(jsonObject.get("mode"));
                        error = String.valueOf(jsonObject.get("error"));
                        kgStatus = String.valueOf(jsonObject.get("power"));
                        setTemp = String.valueOf(jsonObject.get("setTemp"));
                        setVolume = String.valueOf(jsonObject.get("setVolume"));
                        water = String.valueOf(jsonObject.get("water"));
                        subMode = String.valueOf(jsonObject.get("subMode"));
                        permit = String.valueOf(jsonObject.get("permit"));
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
     * Fetches today's planned and drunk amounts and the remaining amount, writes all three labels
     * and redraws the wave. It runs on every resume and for every MQTT message that carries pflow
     * and tflow. It shows no progress dialog.
     */
    private void httpDaydrink() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        jsonObject = jsonObject.getJSONObject("data");
                        daydrink = String.valueOf(jsonObject.get("tflow"));
                        tvTdVal.setText("今日饮水量: " + daydrink + "ml");
                        dayplan = String.valueOf(jsonObject.get("pflow"));
                        tvJhVal.setText("计划饮水量: " + dayplan + "ml");
                        remain = String.valueOf(jsonObject.get("remain"));
                        ed_val.setText(remain + " ml");
                        setWave();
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
     * 查询模式列表
     */
    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (object.getCode() == 10000) {
                    // The whole list is rebuilt from the answer. An add entry named 自定义, with
                    // bgimg "add", goes last, and the grid handlers find it by being the last
                    // index.
                    DevWaterDisCIXI87TDJHActivity.this.data = JsonUtil.jsonToArrayList(object.getData(), WaterModVo.class);
                    WaterModVo wmv = new WaterModVo();
                    wmv.setModelname("自定义");
                    wmv.setBgimg("add");
                    DevWaterDisCIXI87TDJHActivity.this.data.add(wmv);
                    // Builds new pages and adapters from the fresh list, replacing the pager's
                    // adapter.
                    initModeData();
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void initModeData() {
        // Splits data into pages of mPageSize. For example, 10 modes plus the add entry make 11
        // items, ceil(11/8.0) = 2 pages, and the indicator shows. currPage is then clamped, so a
        // reload with fewer pages stays in range.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        if (currPage >= totalPage) {
            currPage = totalPage - 1;
        }
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5));
            // Each page gets its own GridView and an adapter built from the full list, its page
            // index and the page size.
            WaterDisGridAdapter gridAdapter = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object object = gridView.getItemAtPosition(position);
                    if (object != null) {
                        WaterModVo data = null;
                        if (object instanceof WaterModVo) data = (WaterModVo) object;
                        else return;
                        // The dialog is rebuilt only when none is showing, so an open dialog keeps
                        // its current mode.
                        if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87TDJHActivity.this, WaterModeAddDialog.ADD_TYPE, data);
                        }
                        // Maps the cell to a list index using the page last selected; for example,
                        // cell 2 on page 1 is 8 + 2 = 10.
                        pagePosition = mPageSize * currPage + position;
                        // 最后一项为“自定义”添加入口
                        if (pagePosition == DevWaterDisCIXI87TDJHActivity.this.data.size() - 1) {
                            setModeType = 0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {
                            // Any other item is sent to the device at once as a mode command.
                            wMVo = data;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }
                    }
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Only user modes (is_sys not "1") other than the add entry open the edit and
                    // delete menu. Other items ignore the long press but still consume it.
                    pagePosition = mPageSize * currPage + position;
                    if (pagePosition != DevWaterDisCIXI87TDJHActivity.this.data.size() - 1) {
                        WaterModVo data = DevWaterDisCIXI87TDJHActivity.this.data.get(pagePosition);
                        if (!data.getIs_sys().equals("1")) {
                            if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87TDJHActivity.this, WaterModeAddDialog.ADD_TYPE, data);
                            }
                            showEditDeletePopup(pagePosition);
                        }
                    }
                    return true;
                }
            });
            gridAdapList.add(gridAdapter);
            viewPagerList.add(gridView);
        }
        // The pager and indicator are reset to the kept currPage without animation. The page
        // listener keeps currPage in step for later cell mapping.
        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));
        wf_desc_cir.setCurrentPage(currPage);

        water_mode_vp.setCurrentItem(currPage, false);
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DevWaterDisCIXI87TDJHActivity.this.currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });

        // Marks the current sub-mode on the new adapters in case device state arrived first.
        setAdapSubmod();
    }

    /**
     * Sets up the shared waterModeAddDialog, which must already exist. Confirm hands the dialog's
     * mode to addUpdateMod, where setModeType decides between add and edit, then dismisses the
     * dialog. Both switch cases make the same call.
     */
    public void showModeDia(final int position) {
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo wmVo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, wmVo);
                        break;
                    case 1:
                        addUpdateMod(position, wmVo);
                        break;
                }
                sweetAlertDialog.dismiss();
            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo wmVo) {

            }
        });
        waterModeAddDialog.show();
    }

    /**
     * Shows a three-row popup. Edit sets setModeType to 1 and reuses the dialog created on long
     * press; delete calls delMod. Each row dismisses the popup.
     */
    private void showEditDeletePopup(final int position) {

        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tx_1:
                        setModeType = 1;
                        waterModeAddDialog.setTitleText("编辑");
                        showModeDia(position);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        delMod(position);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_3:
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    /**
     * System modes are refused here as well as in the long-press check. Other modes are deleted by
     * pmid and panel id, and the list reloads through listModel.
     */
    private void delMod(int position) {
        WaterModVo delVo = data.get(position);
        String is_sys = delVo.getIs_sys();
        String pmid = delVo.getPmid();
        if (!StringUtils.isBlank(is_sys) && is_sys.equals("1")) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pmid", pmid);
        paramsMap.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_DELMODEL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    listModel();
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
     * One endpoint serves both add and edit. Edit sends pmid; add sends none and marks the mode as
     * a user mode with is_sys "0". The settings list is sent as a JSON string under parameters,
     * and a success reloads the whole list.
     */
    private void addUpdateMod(int position, WaterModVo wMVo) {
        String is_sys = wMVo.getIs_sys();
        Map<String, Object> paramsMap = new HashMap<>();
        if (setModeType == 1) {
            paramsMap.put("pmid", wMVo.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            wMVo.setIs_sys("0");
        }
        paramsMap.put("is_sys", is_sys);
        paramsMap.put("pid", equipVo.getPanelid());
        paramsMap.put("modelname", wMVo.getModelname());
        String paramsJson = JsonUtil.getJsonString(wMVo.getSetList());
        paramsMap.put("parameters", paramsJson);
        HttpUtils.okPost(this, Constants.URL_ADDMODEL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    listModel();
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
        // Refreshes the daily drinking figures and subscribes to the device topic again on each
        // resume. A title stored under TitleName is applied once, then cleared.
        super.onResume();
        httpDaydrink();
        MqttService.subscribe(myTopic);
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(TitleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(TitleName);
            deviceName = TitleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
