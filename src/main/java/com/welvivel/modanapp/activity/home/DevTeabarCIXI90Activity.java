/*
 * Drives the screen for one tea-bar water dispenser. It reads the device from the launching
 * Intent, loads the device state and daily-drink totals over HTTP, keeps them current from MQTT
 * messages on the device's topic, and sends user changes back through Control as small JSON
 * commands. The device state lives in string fields such as setTemp, setVolume, kgStatus, subMode,
 * error, daydrink and dayplan. The HTTP callbacks, the MQTT handler and the click handlers all
 * share these fields, and setData and setWave draw them. Modes are fetched into data, framed by
 * likeModVo at index 0 and an add entry at the end, and shown as pages of mPageSize grid cells.
 * initView and initData read equipVo, deviceId and myTopic, so initArgs must run before them.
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
import butterknife.OnClick;

import com.welvivel.modanapp.R;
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
import com.welvivel.modanapp.widget.WaterModeTickContDialog;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 茶吧机
 */
public class DevTeabarCIXI90Activity extends DevBaseActivity {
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
    @Bind(R.id.tvTds)
    TextView tvTds;
    @Bind(R.id.tvError)
    TextView tvError;

    @Bind(R.id.numberbar_lr)
    LinearLayout numberbar_lr;
    @Bind(R.id.numberbar2_lr)
    LinearLayout numberbar2_lr;
    @Bind(R.id.water_aux1_power)
    ImageButton water_aux1_power;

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

    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib_volm)
    ImageButton reduce_ib_volm;
    @Bind(R.id.add_ib_volm)
    ImageButton add_ib_volm;

    private String token;
    private String clientId, liveUrl;

    private String oldMode = "0";
    /**
     * These fields hold device state as text, written by httpDeviceDetail and getMqttMessage and
     * read by setData, setWave and Control. Each value comes from String.valueOf of a JSON value,
     * so a JSON null arrives as the text "null".
     */
    private String deviceId, deviceName, snapshot, myTopic, coldTemp, hotTemp, tds, flow, waterTemp,
            mode, error, setTemp, setVolume, username, subMode, dayplan, daydrink, remain, filterSet;

    /**
     * Holds the power state. "0" means off, and setData treats any other value as on. The Intent's
     * kgStatus replaces this default only when it is non-blank.
     */
    private String kgStatus = "0";

    /**
     * Sets the number of grid cells per mode page. For example, 13 server modes plus the two
     * framing entries give 15 items in data, and initModeData builds ceil(15 / 8) = 2 pages.
     */
    private int mPageSize = 8;
    /**
     * canChageWD and canChageSL are false while the user drags the temperature or volume bar. This
     * stops setData from moving the thumb under the finger when new device state arrives.
     */
    public boolean canChageWD = true;
    private boolean canChageSL = true;

    private WaterDisPageAdapter pageAdapter;
    private List<View> viewPagerList;
    /**
     * Set by the click and long-press paths before showModeDia, which hands it to the dialog.
     * addUpdateMod and its success callback read it again to choose between the add and update
     * branches.
     */
    private int setModeType = 0; //0:add 1:update
    /**
     * currPage follows the page the user swipes to and survives list reloads, so the user stays on
     * the same page. initModeData clamps it when the list shrinks.
     */
    private int totalPage, currPage = 0;
    private List<WaterModVo> data;
    /**
     * pagePosition is mPageSize * currPage plus the cell position, while currGridPos keeps only
     * the position within the page.
     */
    private int currGridPos = 0, pagePosition = 0; //data中位置
    private SlideFromBottomPopup mSlidePopup;
    private WaterModeTickContDialog waterModeTickContDialog;
    private int productId;
    private EquipmentVo equipVo;
    /**
     * Holds one adapter per page, appended in initModeData. setAdapSubmod walks this list to push
     * the current subMode to each adapter.
     */
    private List<WaterDisGridAdapter> gridAdapList;
    /**
     * likeModVo is the fixed first entry in data. Its two settings carry loveTemp and loveVol, and
     * Control("6") sends them with subMode 0.
     */
    private WaterModVo likeModVo, wMVo; //wMVo 点击模式，成功后暂存模式数据

    /**
     * myTopic is an MQTT filter whose trailing # wildcard matches every subtopic under
     * smt/deviceId. getMqttMessage matches incoming topics against it.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String tempKgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(tempKgStatus)) {
            kgStatus = tempKgStatus;
        }
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    /**
     * ButterKnife.bind must follow addConView so that the bound ids exist in the content. The
     * EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_teabar_cixi90);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);

        //温度滚动条
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                //根据相应的位置获取相应的档位
                int indexPos = IndicSeekBar1.getProgressByNode(progress);
                // A drag only records setTemp. The command goes out once, on release, in
                // onStopTrackingTouch.
                setTemp = String.valueOf(indexPos);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // While this is false, setData leaves the temperature bar alone, so device updates
                // cannot fight the user's drag.
                canChageWD = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Re-enables device-driven updates first, then Control("3") sends the setTemp
                // chosen during the drag.
                canChageWD = true;
                Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });

        //水量滚动条
        IndicSeekBar2.setNode(10);
        // The volume listener follows the same pattern as the temperature one. A drag updates
        // setVolume, canChageSL blocks setData meanwhile, and release sends Control("4").
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                //根据相应的位置获取相应的档位
                int indexPos = IndicSeekBar2.getProgressByNode(progress);
                setVolume = String.valueOf(indexPos);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageSL = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChageSL = true;
                Control("4");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });


        // equipVo comes from the Intent in initArgs. The share button is shown only when owner is
        // exactly "1", and a blank or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces equipVo when an EquipmentVo is posted on the EventBus. After that, later panel-id
     * requests and the Intent for the settings screen use the new object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    /**
     * Parses the message body as JSON, copies the device fields into state and redraws with
     * setData. The pflow/tflow block and the loveTemp/loveVol block have their own try, so a
     * message without those keys still updates the rest. A missing required key such as mode
     * throws JSONException and skips setData for the whole message, even though the earlier fields
     * are already overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + msg.toString());
        JSONObject json;
        try {
            json = new JSONObject(msg.toString());
            coldTemp = String.valueOf(json.get("coldTemp"));
            hotTemp = String.valueOf(json.get("hotTemp"));
            tds = String.valueOf(json.get("tds"));
            try {
                // Every message that carries pflow and tflow also triggers httpDaydrink. Its reply
                // overwrites both values again and redraws the wave.
                dayplan = String.valueOf(json.get("pflow"));
                daydrink = String.valueOf(json.get("tflow"));
                httpDaydrink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String loveTempSTR = String.valueOf(json.get("loveTemp"));
                String loveVolSTR = String.valueOf(json.get("loveVol"));
                // Writes the reported values into likeModVo's existing two settings. Index 0 is
                // temperature and index 1 is volume, the order in which initData created them.
                List<WaterModSet> setList = likeModVo.getSetList();
                WaterModSet wms = setList.get(0);
                wms.setFuncval(loveTempSTR);
                WaterModSet wms2 = setList.get(1);
                wms2.setFuncval(loveVolSTR);
                setList.clear();
                setList.add(wms);
                setList.add(wms2);
                likeModVo.setSetList(setList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow = String.valueOf(json.get("flow"));
            waterTemp = String.valueOf(json.get("waterTemp"));
            mode = String.valueOf(json.get("mode"));
            error = String.valueOf(json.get("error"));
            kgStatus = String.valueOf(json.get("power"));
            setTemp = String.valueOf(json.get("setTemp"));
            setVolume = String.valueOf(json.get("setVolume"));
            subMode = String.valueOf(json.get("subMode"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Restores token, clientId and liveUrl from shared preferences. It then builds likeModVo with
     * defaults of temperature 100 (range 40 to 100) and volume 250 (range 30 to 750). likeModVo
     * has to be ready before the two requests start, because both the device-detail reply and
     * listModel read it.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        //初始化开机音乐播放
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // When no login data was saved, token stays null.
        String loginDataStr = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginDataStr)) {
            LoginResponeVo loginData = JsonUtil.getObject(loginDataStr, LoginResponeVo.class);
            token = loginData.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        gridAdapList = new ArrayList<>();
        data = new ArrayList<>();
        likeModVo = new WaterModVo();
        likeModVo.setSetList(new ArrayList<WaterModSet>());
        WaterModSet loveTempSet = new WaterModSet();
        loveTempSet.setFuncname("温度(℃)");
        loveTempSet.setFuncparam("loveTemp");
        loveTempSet.setFuncval("100");
        loveTempSet.setMin("40");
        loveTempSet.setMax("100");
        WaterModSet loveVolSet = new WaterModSet();
        loveVolSet.setFuncname("水量(ml)");
        loveVolSet.setFuncparam("loveVol");
        loveVolSet.setFuncval("250");
        loveVolSet.setMin("30");
        loveVolSet.setMax("750");
        List<WaterModSet> setList = likeModVo.getSetList();
        setList.clear();
        setList.add(loveTempSet);
        setList.add(loveVolSet);
        likeModVo.setSetList(setList);
        likeModVo.setIs_sys("0");
        likeModVo.setSubMode("0");
        // On success this fills state and calls setData, listModel builds the mode pages, and the
        // MQTT subscription then delivers live updates to getMqttMessage.
        httpDeviceDetail(); //重要

        listModel();

        MqttService.subscribe(myTopic);
    }

    /**
     * Runs on every focus change, so the power button is repositioned each time the window gains
     * or loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    /**
     * 按键定位
     */
    public void initKgLoc() {
        // post delays the layout change until the button is attached, so its layout params are
        // ConstraintLayout params that can be adjusted.
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                // The bottom margin is the screen height minus the x494 dimension minus the status
                // bar height. For example, a 2000 px screen, a 988 px dimension and a 72 px bar
                // give 940 px. The right margin is 15 dp converted to pixels.
                int bottomMT = (getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.x494)) - BaseActivity.getStatusBarHeight(DevTeabarCIXI90Activity.this);
                int rightMT = MeasureUtil.dip2px(DevTeabarCIXI90Activity.this, 15);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                layoutParams.bottomMargin = bottomMT;
                layoutParams.rightMargin = rightMT;
                water_aux1_power.setLayoutParams(layoutParams);
                // The button becomes visible only after its margins are applied, so it never shows
                // at its layout position first.
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Draws the current state: bar positions, power styling, step button icons, error text and
     * totals. setTemp, setVolume and error must parse as integers. A value such as "null" makes
     * Integer.valueOf throw NumberFormatException, which propagates out of setData.
     */
    private void setData() {
        if (canChageWD) {
            IndicSeekBar1.setProgressNoNode(Integer.valueOf(setTemp));
        }
        if (canChageSL) {
            IndicSeekBar2.setProgressNoNode(Integer.valueOf(setVolume));
        }
        // In the off state the power button is shown at full opacity, open_rl is hidden,
        // clo_bom_rl is shown, and all four step buttons use the same icons.
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha(1f);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);

            reduce_ib.setImageResource(R.mipmap.therm_ktdn1_jian_c);
            add_ib.setImageResource(R.mipmap.therm_ktdn1_add_c);
            reduce_ib_volm.setImageResource(R.mipmap.therm_ktdn1_jian_c);
            add_ib_volm.setImageResource(R.mipmap.therm_ktdn1_add_c);
        } else {
            // In the on state the power button is dimmed to 0.7, open_rl is shown, clo_bom_rl is
            // hidden and the grid highlights the device's subMode.
            water_aux1_power.setAlpha(0.7f);
            setDevStatu(0);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
            reduce_ib.setImageResource(R.mipmap.teabar_cixi90_reduce);
            add_ib.setImageResource(R.mipmap.teabar_cixi90_add);
            reduce_ib_volm.setImageResource(R.mipmap.teabar_cixi90_reduce);
            add_ib_volm.setImageResource(R.mipmap.teabar_cixi90_add);
            // At either end of its range a step button switches back to the off-state icon. For
            // example, setTemp equal to the bar's max changes add_ib. Only one end is checked per
            // bar, and max is checked first.
            if (!StringUtils.isBlank(setTemp)) {
                int tempset = (int) (Integer.valueOf(setTemp));
                if (tempset == (int) IndicSeekBar1.getMax()) {
                    add_ib.setImageResource(R.mipmap.therm_ktdn1_add_c);
                } else if (tempset == (int) IndicSeekBar1.getMin()) {
                    reduce_ib.setImageResource(R.mipmap.therm_ktdn1_jian_c);
                }
            }
            if (!StringUtils.isBlank(setVolume)) {
                int volumeset = (int) (Integer.valueOf(setVolume));
                if (volumeset == (int) IndicSeekBar2.getMax()) {
                    add_ib_volm.setImageResource(R.mipmap.therm_ktdn1_add_c);
                } else if (volumeset == (int) IndicSeekBar2.getMin()) {
                    reduce_ib_volm.setImageResource(R.mipmap.therm_ktdn1_jian_c);
                }
            }
        }

        int circleD = getResources().getDimensionPixelSize(R.dimen.x70);
        int leftK = MeasureUtil.dip2px(this, getResources().getDimensionPixelSize(R.dimen.y544));
        // The error text is hidden first so that it disappears once the device reports "0".
        tvError.setVisibility(View.GONE);
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            // error is used as an index into TimeSource's waterDis40471Error table, so it must be
            // between 0 and that array's length minus one. Code 0 is looked up too, but its text
            // stays hidden.
            int errorType = (int) (Integer.valueOf(error));
            tvError.setText(TimeSource.getInstance().waterDis40471Error[errorType]);
        } catch (NullPointerException | NumberFormatException e) {
            throw (e);
        }
        // Until a daily-drink value has arrived, daydrink and dayplan are null and show as
        // "nullml".
        tvTds.setText("TDS值(PPM): " + tds);
        tvTdVal.setText(daydrink + "ml");
        tvJhVal.setText(dayplan + "ml");
    }

    /**
     * Fills the wave by comparing today's intake with the plan. Up to the plan, the wave is white
     * and the percentage is dayVal / unitVal. Between one and two plans, the second colour shows
     * the excess. At twice the plan or more, the wave stays full at 100. Non-numeric text throws
     * NumberFormatException.
     */
    public void setWave() {
        int unitVal = Integer.valueOf(dayplan);
        int dayVal = Integer.valueOf(daydrink);
        if (dayVal <= unitVal) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            // For example, 600 of 1500 gives 40. Above the plan, 1800 of 1500 gives round(300 /
            // 1500 * 100) = 20. A plan of 0 gives 0 for zero intake, because Math.round(NaN) is 0,
            // and 100 for any positive intake.
            int rat = Math.round(((float) dayVal) / ((float) unitVal) * 100);
            waveLoadingView.setProgressValue(rat);
        } else if (dayVal > unitVal && dayVal < 2 * unitVal) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            int rat = Math.round(((float) (dayVal - unitVal)) / ((float) unitVal) * 100);
            waveLoadingView.setProgressValue(rat);
        } else if (dayVal >= 2 * unitVal) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }
    }

    /**
     * Pushes subMode to every page adapter, but refreshes only those whose current value differs,
     * and does nothing while subMode is blank. It is called from setData when the device is on and
     * from initModeData after the pages are built, so the highlight is right whichever of the two
     * arrives last.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int len = gridAdapList.size();
            for (int ii = 0; ii < len; ii++) {
                WaterDisGridAdapter wda = gridAdapList.get(ii);
                if (wda != null) {
                    if (!StringUtils.isBlank(subMode)) {
                        String currSM = wda.getCurrSMode();
                        if (!currSM.equals(subMode)) {
                            wda.setCurrSMode(subMode);
                            wda.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a View visibility constant. setData passes 0, which equals View.VISIBLE, or View.GONE.
     */
    public void setDevStatu(int visiable) {
        open_rl.setVisibility(visiable);
    }

    /**
     * Unsubscribes and unregisters before super.onDestroy so that no MQTT or EventBus event
     * reaches the activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler serves all the clickable views and dispatches on view id. The navigation cases
     * open another screen and pass deviceId along. The power and step cases change local state
     * first and then send it through Control.
     */
    @OnClick({R.id.water_jh_btn, R.id.imgBack, R.id.share_btn, R.id.imgSetting
            , R.id.water_aux1_power, R.id.reduce_ib, R.id.add_ib, R.id.reduce_ib_volm, R.id.add_ib_volm})
    public void onViewClicked(View view) {
        float max, min;
        int node;
        int progress = 0;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent it = new Intent(this, DeviceSettingActivity.class);
                it.putExtra("deviceId", deviceId);
                it.putExtra("productId", productId);
                it.putExtra("deviceName", deviceName);
                it.putExtra("equipVo", equipVo);
                startActivity(it);
                break;
            case R.id.water_jh_btn:
                Intent itJH = new Intent(this, DisWaterTjActivity.class);
                itJH.putExtra("deviceId", deviceId);
                itJH.putExtra("productId", productId);
                itJH.putExtra("deviceName", deviceName);
                itJH.putExtra("equipmentVo", equipVo);
                itJH.putExtra("kgStatus", kgStatus);
                startActivity(itJH);
                break;
            case R.id.share_btn:
                Intent itSM = new Intent(this, DeviceShareActivity.class);
                itSM.putExtra("deviceId", deviceId);
                startActivity(itSM);
                break;

            case R.id.water_aux1_power:
                // The toggle is optimistic: kgStatus flips before the command is sent, and the
                // next device state overwrites it. Any value other than "0" counts as on, so it
                // flips to "0".
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;

            // A step moves the value by the bar's node from its current progress, but only while
            // inside the range. For example, progress 60 with node 5 sends setTemp 55. The bar
            // itself is not moved here; it follows when setData receives the new state.
            case R.id.reduce_ib:
                progress = IndicSeekBar1.getProgress();
                node = IndicSeekBar1.getNode();
                max = IndicSeekBar1.getMax();
                min = IndicSeekBar1.getMin();

                // At the minimum the press is ignored, with no sound and no command. The add case
                // treats the maximum the same way.
                if (progress > min) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setTemp = String.valueOf((progress - node));
                    Control("3");
                }
                break;
            case R.id.add_ib:
                progress = IndicSeekBar1.getProgress();
                node = IndicSeekBar1.getNode();
                max = IndicSeekBar1.getMax();
                min = IndicSeekBar1.getMin();

                if (progress < max) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setTemp = String.valueOf((progress + node));
                    Control("3");
                }
                break;

            case R.id.reduce_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                max = IndicSeekBar2.getMax();
                min = IndicSeekBar2.getMin();

                if (progress > min) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setVolume = String.valueOf((progress - node));
                    Control("4");
                }
                break;
            case R.id.add_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                max = IndicSeekBar2.getMax();
                min = IndicSeekBar2.getMin();

                if (progress < max) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setVolume = String.valueOf((progress + node));
                    Control("4");
                }
                break;
        }
    }

    /**
     * Builds a command from the state chosen by the code and posts it with deviceId to
     * URL_CONTROL. "0" sends power, "2" sends mode, "3" sends setTemp and "4" sends setVolume. "5"
     * and "6" send every setting of wMVo plus subMode, with "6" forcing subMode to 0. Single
     * values are spliced in unquoted, so they must already be numeric text; setTemp "85" gives
     * {"setTemp":85}. Any other code sends an empty cmd.
     */
    private void Control(String state) {
        String cmdS = "";
        Map<String, Object> map = new HashMap<>();
        switch (state) {
            case "0": //switch
                cmdS = "{\"power\":" + kgStatus + "}";
                break;
            case "2": //mode
                cmdS = "{\"mode\":" + mode + "}";
                break;
            case "3":
                cmdS = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4":
                cmdS = "{\"setVolume\":" + setVolume + "}";
                break;
            case "5":
                List<WaterModSet> setList = wMVo.getSetList();
                int len = setList.size();
                for (int ii = 0; ii < len; ii++) {
                    WaterModSet wms = setList.get(ii);
                    // Integer.valueOf throws for a non-numeric funcval, which stops Control before
                    // any request is made. If a funcparam appears twice, the last value wins in
                    // the map.
                    map.put(wms.getFuncparam(), Integer.valueOf(wms.getFuncval())); //新建立整型
                }
                map.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                cmdS = JsonUtil.getJsonString(map);
                break;
            case "6":
                List<WaterModSet> setListT = wMVo.getSetList();
                int lenT = setListT.size();
                for (int ii = 0; ii < lenT; ii++) {
                    WaterModSet wms = setListT.get(ii);
                    map.put(wms.getFuncparam(), Integer.valueOf(wms.getFuncval())); //新建立整型
                }
                map.put("subMode", 0);
                cmdS = JsonUtil.getJsonString(map);
                break;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("did", deviceId);
        dataMap.put("cmd", cmdS);
        HttpUtils.okPost(this, Constants.URL_CONTROL, dataMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Every callback in this class treats code 10000 as success; any other code shows
                // the server's message in an error dialog.
                if (resp.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 获取设备详情
     */
    private void httpDeviceDetail() {
        // Opens a progress dialog that cannot be cancelled. A success code closes it, and every
        // other path shows an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                if (resp.getCode() == 10000) {
                    closeDialog();
                    try {
                        // State fields are read from the data object. A missing key throws
                        // JSONException, which leaves the earlier fields updated and setData not
                        // called.
                        JSONObject json = new JSONObject(result).getJSONObject("data");
                        coldTemp = String.valueOf(json.get("coldTemp"));
                        hotTemp = String.valueOf(json.get("hotTemp"));
                        tds = String.valueOf(json.get("tds"));
                        flow = String.valueOf(json.get("flow"));
                        waterTemp = String.valueOf(json.get("waterTemp"));
                        mode = String.valueOf(json.get("mode"));
                        error = String.valueOf(json.get("error"));
                        kgStatus = String.valueOf(json.get("power"));
                        setTemp = String.valueOf(json.get("setTemp"));
                        setVolume = String.valueOf(json.get("setVolume"));
                        subMode = String.valueOf(json.get("subMode"));

                        // loveTemp and loveVol are optional here. Without them, likeModVo keeps
                        // its initData defaults or the last values it received.
                        try {
                            String loveTempSTR = String.valueOf(json.get("loveTemp"));
                            String loveVolSTR = String.valueOf(json.get("loveVol"));
                            List<WaterModSet> setList = likeModVo.getSetList();
                            WaterModSet wms = setList.get(0);
                            wms.setFuncval(loveTempSTR);
                            WaterModSet wms2 = setList.get(1);
                            wms2.setFuncval(loveVolSTR);
                            setList.clear();
                            setList.add(wms);
                            setList.add(wms2);
                            likeModVo.setSetList(setList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 接口获取每日水量详情 daydrink
     */
    private void httpDaydrink() {
        // Called from onResume and from each MQTT message that carries pflow and tflow. It updates
        // the two total texts directly and redraws the wave without going through setData.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                if (resp.getCode() == 10000) {
                    try {
                        JSONObject json = new JSONObject(result).getJSONObject("data");
                        daydrink = String.valueOf(json.get("tflow"));
                        dayplan = String.valueOf(json.get("pflow"));

                        tvTdVal.setText(daydrink + "ml");
                        tvJhVal.setText(dayplan + "ml");
                        remain = String.valueOf(json.get("remain"));
                        setWave();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 模式列表
     */
    private void listModel() {
        // Rebuilds data from scratch on each success: likeModVo first, the server's modes next and
        // an add entry last. The grid handlers rely on index 0 and data.size() - 1 meaning exactly
        // these two entries.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (resp.getCode() == 10000) {
                    data.clear();

                    likeModVo.setModelname("最爱");
                    likeModVo.setBgimg("like");
                    data.add(likeModVo);

                    data.addAll(JsonUtil.jsonToArrayList(resp.getData(), WaterModVo.class));
                    WaterModVo wmvAdd = new WaterModVo();
                    wmvAdd.setModelname("自定义");
                    wmvAdd.setBgimg("add");
                    data.add(wmvAdd);
                    initModeData();
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //初始化某类设备的所有模式
    public void initModeData() {
        // This is ceiling division; for example, 15 entries / 8 = 1.875 rounds up to 2 pages. The
        // indicator is shown only when there is more than one page.
        totalPage = (int) (Math.ceil(data.size() * 1.0 / mPageSize));
        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        // Keeps currPage valid after a delete shrinks the list. For example, going from 2 pages to
        // 1 moves page 1 back to 0.
        if (currPage >= totalPage) {
            currPage = totalPage - 1;
        }
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            // Each page gets its own GridView and its own adapter over the full data list, with
            // page index i choosing which slice of mPageSize items it shows.
            GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5));
            WaterDisGridAdapter adapter = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj != null && obj instanceof WaterModVo) {
                        WaterModVo m = (WaterModVo) obj;
                        // A dialog that is already showing is reused; otherwise a new one is built
                        // around the tapped mode.
                        if (waterModeTickContDialog == null || !waterModeTickContDialog.isShowing()) {
                            waterModeTickContDialog = new WaterModeTickContDialog(DevTeabarCIXI90Activity.this, WaterModeTickContDialog.ADD_TYPE, m);
                        }
                        // Converts the cell to a data index using currPage. For example, tapping
                        // cell 3 on page 1 gives 8 * 1 + 3 = 11.
                        pagePosition = mPageSize * currPage + position;
                        // Tapping the last entry opens the add dialog. Tapping the first entry
                        // sends likeModVo as command 6. Any other entry is sent as command 5 and
                        // stays in wMVo.
                        if (pagePosition == data.size() - 1) {
                            setModeType = 0;
                            waterModeTickContDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else if (pagePosition == 0) {
                            wMVo = likeModVo;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("6");
                        } else {
                            wMVo = m;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }
                    }
                }
            });
            // A long press opens the edit/delete popup only for entries that are neither the add
            // entry nor system modes. Returning true consumes the long press, so the tap handler
            // does not also run.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    pagePosition = mPageSize * currPage + position;
                    if (pagePosition != data.size() - 1) {
                        WaterModVo gm = data.get(pagePosition);
                        // likeModVo gets is_sys "0" in initData, so it passes this check and
                        // reaches the popup, which offers it edit only.
                        if (!gm.getIs_sys().equals("1")) {
                            if (waterModeTickContDialog == null || !waterModeTickContDialog.isShowing()) {
                                waterModeTickContDialog = new WaterModeTickContDialog(DevTeabarCIXI90Activity.this, WaterModeTickContDialog.ADD_TYPE, gm);
                            }
                            showEditDeletePopup(pagePosition);
                        }
                    }
                    return true;
                }
            });
            gridAdapList.add(adapter);
            viewPagerList.add(gridView);
        }
        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);

        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        int w = MeasureUtil.dip2px(this, 8);
        wf_desc_cir.initData(totalPage, w);
        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage, false);
        // currPage follows the user's swipes, so a tapped cell maps to the right data index.
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        setAdapSubmod();
    }

    /**
     * specific模式对话框
     *
     * @param position data中位置
     */
    public void showModeDia(final int position) {
        // Requires waterModeTickContDialog to have been built already by the tap or long-press
        // handler. Both add and update go to addUpdateMod with the dialog's WaterModVo, and the
        // captured position is passed along.
        waterModeTickContDialog.setType(setModeType);
        waterModeTickContDialog.setCancelable(true);
        waterModeTickContDialog.setCancelText("取消");
        waterModeTickContDialog.setConfirmText("保存");

        //目前仅使用setConfirmClickListener
        waterModeTickContDialog.setConfirmClickListener(new WaterModeTickContDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeTickContDialog s, WaterModVo wmv) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, wmv);
                        break;
                    case 1:
                        addUpdateMod(position, wmv);
                        break;
                    default:
                        break;
                }
                s.dismiss();
            }
        });

        waterModeTickContDialog.setModIvClickListener(new WaterModeTickContDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeTickContDialog s, WaterModVo wmv) {
            }
        });
        waterModeTickContDialog.show();
    }

    /**
     * 模式 - 编辑/删除
     *
     * @param position
     */
    private void showEditDeletePopup(final int position) {
        // Index 0 (likeModVo) gets only edit and cancel; every other entry also gets delete.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        if (position == 0) {
            mSlidePopup.setTwoTexts(new String[]{"编辑", "取消"});
        } else {
            mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        }
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1:
                        // tx_1 means edit in both layouts. It switches to update mode and reopens
                        // the mode dialog for the same position.
                        setModeType = 1;
                        waterModeTickContDialog.setTitleText("编辑");
                        showModeDia(position); //还是更新显示对话框就行
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        // Index 0 is never passed to delMod, whichever layout is showing.
                        if (position != 0) {
                            delMod(position);
                        }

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
     * 删除模式
     *
     * @param position
     */
    private void delMod(int position) {
        // System modes (is_sys "1") return without sending a request. On success the whole list is
        // reloaded, so the data indices of later entries change.
        WaterModVo wmv = data.get(position);
        String sysType = wmv.getIs_sys();
        String pmid = wmv.getPmid();
        if (!StringUtils.isBlank(sysType) && sysType.equals("1")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pmid", pmid);
        map.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_DELMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (resp.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 添加、编辑模式
     *
     * @param hitIndex
     */
    private void addUpdateMod(int hitIndex, final WaterModVo waterModVo) {
        // This branch uses the shared pagePosition, which the tap or long press set just before
        // the dialog opened. Index 0 never reaches the server: the dialog's result replaces
        // likeModVo and is sent as command 6.
        if (pagePosition == 0) {
            likeModVo = waterModVo;
            wMVo = likeModVo;
            currGridPos = hitIndex;
            Control("6");
            return;
        }

        String isSys = waterModVo.getIs_sys();
        Map<String, Object> map = new HashMap<>();
        // An update sends pmid so the server changes that mode. An add omits pmid and forces
        // is_sys to "0".
        if (setModeType == 1) {
            map.put("pmid", waterModVo.getPmid());
        }
        if (setModeType == 0) { //添加时候默认自定义类型
            isSys = "0";
            waterModVo.setIs_sys("0");
        }

        map.put("is_sys", isSys);
        map.put("pid", equipVo.getPanelid());
        map.put("modelname", waterModVo.getModelname());
        // The settings list travels as a JSON string inside a single form field.
        map.put("parameters", JsonUtil.getJsonString(waterModVo.getSetList()));
        HttpUtils.okPost(this, Constants.URL_ADDMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (resp.getCode() == 10000) {
                    closeDialog();
                    // After an update, the edited mode is applied to the device at once through
                    // command 5. After an add, the list is reloaded so it includes the new entry.
                    if (setModeType == 1) { //update
                        wMVo = waterModVo;
                        Control("5");
                    } else {
                        listModel();
                    }
                } else {
                    sweetDialog(resp.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Refreshes the daily totals each time the screen returns. It also picks up a new name
        // left under "TitleName" in shared preferences and clears it, so the name is applied only
        // once.
        super.onResume();
        httpDaydrink();
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(DevTeabarCIXI90Activity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
