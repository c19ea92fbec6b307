/*
 * Shows one water dispenser's live state and sends control commands to it. initArgs takes the
 * device id and builds the MQTT topic. initView binds views and sets listeners, and initData reads
 * stored login data, requests the device detail and the mode list, and subscribes to the topic.
 * Status arrives from both the detail request and MQTT messages delivered through EventBus; each
 * fills the same string fields and calls setData to redraw. User actions go through Control, which
 * posts a JSON command and on failure reverses the local power or water change.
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

import org.eclipse.paho.client.mqttv3.MqttMessage;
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
 * CIXI87PCK 温饮水机设备页面
 */
public class DevWaterDisCIXI87PCKActivity extends DevBaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView; they stay null before that call.
     */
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
    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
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

    // 设置加热温度
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;

    // 出水量设置
    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;

    /**
     * Device state is held as strings taken with String.valueOf from JSON, so "0" and "1" are
     * compared as text. kgStatus, water and oldMode start at "0", so the equals calls on kgStatus
     * and water in setData and onClick do not throw before the first status arrives.
     */
    private String deviceId, deviceName, mode, water = "0", tds, flow,
            waterTemp, coldTemp, hotTemp, error, setTemp, setVolume, oldMode = "0", kgStatus = "0", dayplan, daydrink, remain, myTopic, token, clientId, subMode, permit, liveUrl;


    /**
     * productId falls back to 0 when the Intent lacks it. totalPage is recomputed by every
     * initModeData call.
     */
    private int productId, totalPage;

    private EquipmentVo equipVo;
    private WaterModVo wMVo;

    /**
     * Holds one GridView per page of modes; it is rebuilt by each initModeData call and handed to
     * WaterDisPageAdapter.
     */
    private List<View> viewPagerList;  //Viewpager视图列表
    /**
     * Holds the server's mode list plus one trailing "自定义" entry added in listModel; the grid
     * treats that last entry as the add button.
     */
    private List<WaterModVo> data; //数据源
    private WaterModeAddDialog waterModeAddDialog;
    private WaterDisPageAdapter pageAdapter;

    /**
     * Every page adapter created in initModeData is added here, so setAdapSubmod can push the
     * current subMode to all of them.
     */
    private List<WaterDisGridAdapter> gridAdapList;


    private String snapshot;
    private SlideFromBottomPopup mSlidePopup;

    /**
     * mPageSize is the number of modes per grid page. pagePosition turns a grid position into an
     * index into data: on page 1, grid position 2 gives 8 * 1 + 2 = 10.
     */
    private int mPageSize = 8, setModeType = 0, currPage = 0, currGridPos = 0, pagePosition = 0;


    /**
     * Gate for the temperature bar. It is cleared when a drag starts, so status from MQTT or the
     * detail request does not move the thumb under the finger. The answer to the flag "3"
     * command, or its failure, sets it back.
     */
    public boolean canChageWD = true;
    /**
     * Same gate for the volume bar, released by the answer to the flag "4" command.
     */
    private boolean canChageSL = true;

    /**
     * Reads the launch arguments. A blank "kgStatus" extra keeps the default "0", that is, powered
     * off.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String ks = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(ks)) {
            kgStatus = ks;
        }

        // The trailing "#" is the MQTT multi-level wildcard: for deviceId "A1" the topic
        // "smt/A1/#" matches "smt/A1/status" and any deeper subtopic.
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);

    }

    /**
     * The layout is added before ButterKnife.bind so the required lookups find their ids, and
     * EventBus registration comes after binding so an early event finds the views set.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_water_dis_cixi87_pck);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        gifQuan_rl.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_aux1_water.setOnClickListener(this);
        // A 3000 ms press on the water button reaches onLongClick, which starts water; a plain tap
        // reaches onClick, which stops it.
        LongClickUtils.setLongClick(water_aux1_water, 3000L, this);
        water_jh_btn.setOnClickListener(this);

        // Temperature bar: a drag start blocks status updates for this bar, and releasing the
        // thumb sends the chosen value.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChageWD = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick index picks the value from water_dis_setTemp, so that array needs at
                // least as many entries as the bar has ticks. setData maps back through temps, so
                // both must list values in the same order.
                int p = seekBar.getThumbPosOnTick();
                String da[] = getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp = da[p];
                Control("3");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
            }
        });


        // Volume bar, handled the same way with the water_dis_setVolume2 array and command flag
        // "4".
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChageSL = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Here water_dis_setVolume2 is indexed by tick; setData searches the same array,
                // so a sent value round-trips to the same tick.
                int p = seekBar.getThumbPosOnTick();
                String da[] = getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume = da[p];
                Control("4");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
            }
        });


        // equipVo must come with the Intent as "equipmentVo"; it is read here without a null
        // check. The share button appears only when the owner value is exactly "1".
        String own = equipVo.getOwner();
        if (!StringUtils.isBlank(own) && own.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces equipVo with one posted on EventBus; the settings page, the plan page and the mode
     * requests read the latest copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo _equipVo) {
        equipVo = _equipVo;
    }

    /**
     * mqtt接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage _mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, _mqttMessage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + _mqttMessage.toString());
        JSONObject jsonobj;
        try {
            // The payload string is parsed as one JSON object. JSONObject.get throws when a key is
            // missing, so a message lacking any key read outside the inner try stops before
            // setData. Fields already assigned keep their new values.
            jsonobj = new JSONObject(_mqttMessage.toString());
            coldTemp = String.valueOf(jsonobj.get("coldTemp"));
            hotTemp = String.valueOf(jsonobj.get("hotTemp"));
            tds = String.valueOf(jsonobj.get("tds"));
            // pflow and tflow sit in their own try so a message without them still updates the
            // rest. When both are present, httpDaydrink refreshes the daily figures and the wave.
            try {
                dayplan = String.valueOf(jsonobj.get("pflow"));

                daydrink = String.valueOf(jsonobj.get("tflow"));
                httpDaydrink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow = String.valueOf(jsonobj.get("flow"));

            waterTemp = String.valueOf(jsonobj.get("waterTemp"));

            mode = String.valueOf(jsonobj.get("mode"));
            error = String.valueOf(jsonobj.get("error"));
            // The device's power key feeds kgStatus, so an incoming status overrides any local
            // toggle made in onClick.
            kgStatus = String.valueOf(jsonobj.get("power"));

            setTemp = String.valueOf(jsonobj.get("setTemp"));//设置加热温度
            setVolume = String.valueOf(jsonobj.get("setVolume"));//设置出水量
            water = String.valueOf(jsonobj.get("water"));//供水

            subMode = String.valueOf(jsonobj.get("subMode"));
            permit = String.valueOf(jsonobj.get("permit"));

            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the beep sound used by the MediaPlayUtil calls on button presses.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // The token comes from the stored login JSON, if any.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            token = JsonUtil.getObject(loginData, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        gridAdapList = new ArrayList<>();
        // The detail request and the mode list are sent before subscribing, so the first redraw
        // can come from either the detail answer or an MQTT message, whichever arrives first.
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);
    }

    /**
     * 回调此方法获取宽高
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, so the two buttons are repositioned each time the window
        // gains or loses focus.
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    /**
     * Positions the power and water buttons above the bottom content. The work is posted to each
     * view so it runs after layout.
     */
    public void initKgLoc() {
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                //底部内容高度
                int txH = (getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.x494)) - BaseActivity.getStatusBarHeight(DevWaterDisCIXI87PCKActivity.this);

                int bRnt = MeasureUtil.dip2px(DevWaterDisCIXI87PCKActivity.this, 15);
                // The power button's parent must be a ConstraintLayout, because its layout params
                // are cast to that type; otherwise this throws ClassCastException.
                ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams());
                lp.bottomMargin = txH;
                lp.rightMargin = bRnt;
                water_aux1_power.setLayoutParams(lp);
                // The button is shown only after its margins are set, so it never appears at its
                // unpositioned place.
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });

        water_aux1_water.post(new Runnable() {
            @Override
            public void run() {
                //底部内容高度
                int txH = (getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.x494)) - BaseActivity.getStatusBarHeight(DevWaterDisCIXI87PCKActivity.this);

                int bRnt = MeasureUtil.dip2px(DevWaterDisCIXI87PCKActivity.this, 15);
                // Unlike the power button, the water button's parent must be a RelativeLayout, and
                // its 15 dp margin is on the left.
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) water_aux1_water.getLayoutParams());
                lp.bottomMargin = txH;
                lp.leftMargin = bRnt;
                water_aux1_water.setLayoutParams(lp);
                water_aux1_water.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps each setTemp value to a temperature-bar tick by index: "3" is tick 0 and "0" is tick 3.
     */
    String[] temps = {"3", "2", "1", "0",};

    /**
     * 设置数据
     */
    private void setData() {

        // Skipped while the user is dragging or a flag "3" command is pending, so incoming status
        // does not move the thumb.
        if (canChageWD) {
            // A setTemp that matches no entry in temps, including null, leaves the thumb on tick
            // 0. For example, setTemp "1" gives j = 2, then setTickNum(2, 4).
            int j = 0;

            int len = temps.length;
            for (int i = 0; i < len; i++) {
                if (temps[i].equals(setTemp)) {
                    j = i;
                    break;
                }
            }
            IndicSeekBar1.setTickNum(j, len);
        }

        if (canChageSL) {
            // Finds setVolume's index in water_dis_setVolume2, and that index becomes the tick; a
            // value not in the array falls back to tick 0.
            int volumeT = 0;
            String vt2[] = getResources().getStringArray(R.array.water_dis_setVolume2);
            int iLen_ = vt2.length;
            for (int i = 0; i < iLen_; i++) {
                if (vt2[i].equals(setVolume)) {
                    volumeT = Integer.valueOf(vt2[i]);
                    volumeT = i;
                    break;
                }
            }
            IndicSeekBar2.setTickNum(volumeT, iLen_);
        }
        tvTds.setText("TDS值(PPM): " + tds);

        // "0" means powered off: the power image at full opacity and the closed overlay shown. The
        // running layout is hidden.
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha(1.0f);//1不透明
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
            // While the power is off, the water button label reads "停水".
            water_aux1_water.setText("停水");
        } else {
            water_aux1_power.setAlpha(0.7f);
            setDevStatu(View.VISIBLE);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            // The selected mode is marked in the grid only while powered.
            setAdapSubmod();

            // Water "0" means not flowing, so the button offers 放水 (start, by long press); any
            // other value offers 停水 (stop, by tap).
            if (water.equals("0")) {
                water_aux1_water.setText("放水");
                water_aux1_water.setBackgroundResource(R.mipmap.water_dis_tdjh_fs);
            } else {
                water_aux1_water.setText("停水");
                water_aux1_water.setBackgroundResource(R.mipmap.water_dis_tdjh_ts);
            }

        }

        int p_x70 = getResources().getDimensionPixelSize(R.dimen.x70);
        int height = getResources().getDimensionPixelSize(R.dimen.y544);
        int h = MeasureUtil.dip2px(this, height);

        // Hidden first, so an error that has cleared to "0" also hides the text.
        tvError.setVisibility(View.GONE);
        // A null or non-numeric error leaves the error text hidden. A number outside waterDisError
        // keeps the previous message text.
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            // The error code indexes TimeSource's waterDisError messages: error "2" shows
            // waterDisError[2].
            int errorPos = Integer.valueOf(error);
            if (errorPos >= 0 && errorPos < TimeSource.getInstance().waterDisError.length) {
                tvError.setText(TimeSource.getInstance().waterDisError[errorPos]);
            }
        } catch (NullPointerException | NumberFormatException e) {
            tvError.setVisibility(View.GONE);
            e.printStackTrace();
        }

        tvTdVal.setText("今日饮水量: " + daydrink + "ml");
        tvJhVal.setText("计划饮水量: " + dayplan + "ml");

        // A blank permit counts like "0": the tj_tv hint is shown.
        if (!StringUtils.isBlank(permit) && !permit.equals("0")) {//0:不允许接水1:允许接水
            tj_tv.setVisibility(View.GONE);
        } else {
            tj_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the wave from today's intake against the plan. Both dayplan and daydrink must parse as
     * integers. Up to the plan the wave is white; beyond it, the part over the plan is drawn in a
     * dark colour.
     */
    public void setWave() {
        int planH = Integer.valueOf(dayplan);//max
        int realDrink = Integer.valueOf(daydrink);
        if (realDrink <= planH) {  //未达到计划100%->100
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            // Plan 2000 and drink 1500 give round(0.75 * 100) = 75. A result of 0 hides the wave.
            int progress = Math.round(((float) realDrink / (float) planH) * 100);
            waveLoadingView.setProgressValue(progress);
            if (progress > 0) {
                waveLoadingView.setVisibility(View.VISIBLE);
            } else {
                waveLoadingView.setVisibility(View.GONE);
            }
        } else if (realDrink > planH && realDrink < planH * 2) {  //超过100% && 未达到计划200%->100-200
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));

            // Only the part over the plan counts here: plan 2000 and drink 2500 give (500 / 2000)
            // * 100 = 25.
            int progress = Math.round((float) (realDrink - planH) / (float) planH * 100);//以100为基数递增
            waveLoadingView.setProgressValue(progress);
            if (progress > 0) {
                waveLoadingView.setVisibility(View.VISIBLE);
            } else {
                waveLoadingView.setVisibility(View.GONE);
            }
        } else if (realDrink >= planH * 2) {  //超过200%->100 100-200
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
            waveLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the device's subMode into every page adapter and refreshes only the adapters whose
     * current mode differs. A blank subMode leaves all adapters unchanged.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            for (int i = 0, ilen = gridAdapList.size(); i < ilen; i++) {
                WaterDisGridAdapter adapt = gridAdapList.get(i);
                if (adapt != null && !StringUtils.isBlank(subMode) && !adapt.getCurrSMode().equals(subMode)) {
                    adapt.setCurrSMode(subMode);
                    adapt.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 设置运行状态布局的可见性
     */
    public void setDevStatu(int status) {
        open_rl.setVisibility(status);
    }

    /**
     * Unsubscribes the topic and unregisters from EventBus before super.onDestroy, so no MQTT
     * message or event reaches the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.gifQuan_rl:
                // The dialog's first listener opens this device's EduRecordActivity; the second
                // opens the purchase page in WebViewActivity with the device id passed as "did".
                TdjhEdDia dia = new TdjhEdDia(this, new TdjhEdDia.OnDigClickListener() {
                    @Override
                    public void onClick(TdjhEdDia sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Intent  intentCSUB = new Intent(DevWaterDisCIXI87PCKActivity.this, EduRecordActivity.class);
                        intentCSUB.putExtra("deviceId", deviceId);
                        intentCSUB.putExtra("productId", productId);
                        intentCSUB.putExtra("deviceName", deviceName);

                        startActivity(intentCSUB);
                    }
                }, new TdjhEdDia.OnDigClickListener() {
                    @Override
                    public void onClick(TdjhEdDia sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // 去购买
                        Intent intentQ = new Intent(DevWaterDisCIXI87PCKActivity.this, WebViewActivity.class);
                        intentQ.putExtra("title", "购买");
                        Map<String, Object> mapBuy = new HashMap<>();
                        mapBuy.put("did", deviceId);
                        intentQ.putExtra("url", HttpUtils.okH5(DevWaterDisCIXI87PCKActivity.this, "http://m.example/app/productDealer", mapBuy));
                        startActivity(intentQ);
                    }
                });
                dia.setCancelable(true);
                dia.show();
                break;
            case R.id.imgSetting:
                intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            // Power flips kgStatus locally, and Control sends the new value. The screen is not
            // redrawn here; it changes when the next status reaches setData. undoToggle reverses
            // the flip if the request fails.
            case R.id.water_aux1_power:  //power
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_aux1_water:  //停水
                // Acts only while water is "1". The vibration and local change happen before the
                // request; the change is put back if it fails.
                if (water.equals("1")) {
                    MediaPlayUtil.getMediaInstan().playVibrate();
                    water = "0";
                    Control("6");
                }
                break;
            case R.id.water_jh_btn:  //计划饮水
                // The plan page also receives kgStatus, so it opens with the power state shown
                // here.
                intent = new Intent(this, DisWaterTjActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipmentVo", equipVo);
                intent.putExtra("kgStatus", kgStatus);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Starts water only when it is "0"; the request carries the current setVolume, setTemp and
     * subMode. The method returns true for every view.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.water_aux1_water:
                if (water.equals("0")) {  //放水
                    MediaPlayUtil.getMediaInstan().playVibrate();
                    water = "1";
                    Control("6");
                }
                break;
        }
        return true;
    }

    /**
     * 设备控制
     * Desc :0:开关 2:模式 3、加热温度 4、出水量 5、选择模式 6、出水命令
     */
    private void Control(String flag) {
        String m = "";
        Map<String, Object> map1 = new HashMap<>();
        switch (flag) {
            case "0":
                m = "{\"power\":" + kgStatus + "}";//开关
                break;
            case "2":
                m = "{\"mode\":" + mode + "}";
                break;
            case "3":
                m = "{\"setTemp\":" + setTemp + "}";//设置加热温度
                break;
            case "4":
                m = "{\"setVolume\":" + setVolume + "}";//设置出水量
                break;
            case "5":  //5、选择模式
                // Requires wMVo, which the grid click sets before calling this. Each funcparam
                // becomes a key holding its funcval parsed as an int, followed by subMode and
                // water.
                List<WaterModSet> sl = wMVo.getSetList();
                for (int i = 0, len = sl.size(); i < len; i++) {
                    WaterModSet wmvo = sl.get(i);
                    map1.put(wmvo.getFuncparam(), Integer.valueOf(wmvo.getFuncval()));
                }
                map1.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                map1.put("water", Integer.valueOf(water));
                m = JsonUtil.getJsonString(map1);
                break;
            case "6":  //6、出水命令
                // Stopping sends only {"water":0}. Starting also sends setVolume, setTemp and
                // subMode, and each must parse as an int or Integer.valueOf throws here.
                if (water.equals("0")) {
                    map1.put("water", Integer.valueOf(water));
                } else if (water.equals("1")) {
                    map1.put("setVolume", Integer.valueOf(setVolume));
                    map1.put("setTemp", Integer.valueOf(setTemp));
                    map1.put("water", Integer.valueOf(water));
                    map1.put("subMode", Integer.valueOf(subMode));
                }
                m = JsonUtil.getJsonString(map1);
                break;
            default:
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", m);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                // The progress dialog is closed whatever the code, so the screen is not left
                // blocked.
                closeDialog();
                // Only code 10000 counts as success. Any answer releases the matching seekbar to
                // follow device updates.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChageWD = true;
                    } else if (flag.equals("4")) {
                        canChageSL = true;
                    }
                } else {
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    // A rejected command reverses the local power or water change, so the stored
                    // state again matches the device.
                    undoToggle(flag);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure the seekbar gate is released and the toggle reversed, the
                // same as for a rejected answer.
                if (flag.equals("3")) canChageWD = true;
                else if (flag.equals("4")) canChageSL = true;
                undoToggle(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "6": water = "0".equals(water) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * 请求设备详情
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(res);

                        JSONObject o = jsonObject.getJSONObject("data");

                        coldTemp = String.valueOf(o.get("coldTemp"));
                        hotTemp = String.valueOf(o.get("hotTemp"));
                        tds = String.valueOf(o.get("tds"));
                        flow = String.valueOf(o.get("flow"));
                        waterTemp = String.valueOf(o.get("waterTemp"));
                        mode = String.valueOf(o.get("mode"));
                        error = String.valueOf(o.get("error"));
                        kgStatus = String.valueOf(o.get("power"));
                        setTemp = String.valueOf(o.get("setTemp"));
                        setVolume = String.valueOf(o.get("setVolume"));
                        water = String.valueOf(o.get("water"));

                        subMode = String.valueOf(o.get("subMode"));
                        permit = String.valueOf(o.get("permit"));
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
     * 获取饮水量
     */
    private void httpDaydrink() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);

                        JSONObject o = jsonObject.getJSONObject("data");

                        daydrink = String.valueOf(o.get("tflow"));
                        tvTdVal.setText("今日饮水量: " + daydrink + "ml");
                        dayplan = String.valueOf(o.get("pflow"));
                        tvJhVal.setText("计划饮水量: " + dayplan + "ml");

                        remain = String.valueOf(o.get("remain"));
                        ed_val.setText(remain + " ml");
                        setWave();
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
     * 获取模式列表
     */
    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(vo.getData(), WaterModVo.class);
                    WaterModVo wMV = new WaterModVo();
                    wMV.setModelname("自定义");
                    wMV.setBgimg("add");
                    data.add(wMV);
                    initModeData();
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
     * 初始化模式数据
     */
    public void initModeData() {
        // Eleven entries (ten modes plus the add entry) give ceil(11 / 8) = 2 pages. The page
        // indicator is shown only when there is more than one page.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        // Keeps the current page in range after a delete shrinks the list. listModel always adds
        // one entry, so totalPage is at least 1 and currPage does not go below 0.
        if (currPage >= totalPage) {
            currPage = totalPage - 1;
        }

        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5));
            // Every page adapter receives the full list plus its page index and the page size.
            WaterDisGridAdapter adapter = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj == null)
                        return;
                    if (obj instanceof WaterModVo) {
                        WaterModVo vo = (WaterModVo) obj;
                        // A dialog already showing is reused; otherwise a new one is made for the
                        // clicked mode.
                        if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87PCKActivity.this, WaterModeAddDialog.ADD_TYPE, vo);
                        }
                        pagePosition = (mPageSize * currPage) + position;
                        // The last index is the add entry, which opens the dialog in add mode
                        // (type 0). Any other item becomes the selected mode and is sent with flag
                        // "5".
                        if (pagePosition == data.size() - 1) {
                            setModeType = 0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {
                            wMVo = vo;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }

                    }

                }
            });

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    pagePosition = (mPageSize * currPage) + position;
                    // Long press opens the edit and delete popup only for user modes. The add
                    // entry and modes with is_sys "1" are ignored, but the press is still
                    // consumed.
                    if (pagePosition != data.size() - 1) {
                        WaterModVo vo = data.get(pagePosition);
                        if (!vo.getIs_sys().equals("1")) {
                            if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87PCKActivity.this, WaterModeAddDialog.ADD_TYPE, vo);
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
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));
        // After a rebuild the indicator and pager go back to the saved page without animation.
        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage, false);

        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currPage tracks the visible page, because the grid listeners compute
                // pagePosition from it.
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        // Marks the device's current subMode in the newly built adapters.
        setAdapSubmod();
    }


    /**
     * Shows the shared mode dialog. setModeType decides what the dialog shows and what is sent: 0
     * adds, 1 edits. Either way the confirm listener calls addUpdateMod, then closes the dialog.
     */
    public void showModeDia(final int position) {
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(final WaterModeAddDialog sweetAlertDialog, WaterModVo vo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, vo);
                        break;
                    case 1:
                        addUpdateMod(position, vo);
                        break;
                    default:
                        break;
                }

                sweetAlertDialog.dismiss();
            }
        });

        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(final WaterModeAddDialog sweetAlertDialog, WaterModVo vo) {
            }
        });

        waterModeAddDialog.show();
    }



    /**
     * 模式编辑/删除弹窗
     */
    private void showEditDeletePopup(final int position) {

        // A new popup is made on each call. "编辑" switches the dialog to edit mode (type 1), and
        // "删除" deletes the mode at position.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1://编辑
                        setModeType = 1;
                        waterModeAddDialog.setTitleText("编辑");
                        showModeDia(position);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2://删除
                        delMod(position);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_3://取消
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }




    /**
     * 删除模式
     */
    private void delMod(final int position) {
        // System modes (is_sys "1") are not deleted. A blank is_sys is treated as a user mode and
        // sent for deletion by pmid and panel id.
        WaterModVo vo3 = data.get(position);
        String is_sys = vo3.getIs_sys();
        String id2 = vo3.getPmid();
        if (StringUtils.isBlank(is_sys)) {
        } else if (is_sys.equals("1")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pmid", id2);
        map.put("pid", equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_DELMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // After a successful delete the list is reloaded, which rebuilds every page.
                    listModel();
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
     * 添加/编辑模式
     */
    private void addUpdateMod(final int pos, WaterModVo vo3) {
        // In edit mode the pmid is sent so the server updates that mode. In add mode is_sys is
        // forced to "0" on both the request and the object. The mode's settings are sent as JSON
        // under "parameters".
        String is_sys = vo3.getIs_sys();

        Map<String, Object> map = new HashMap<>();
        if (setModeType == 1) {
            map.put("pmid", vo3.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            vo3.setIs_sys("0");
        }
        map.put("is_sys", is_sys);
        map.put("pid", equipVo.getPanelid());
        map.put("modelname", vo3.getModelname());
        map.put("parameters", JsonUtil.getJsonString(vo3.getSetList()));
        HttpUtils.okPost(this, Constants.URL_ADDMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    listModel();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes today's intake whenever the page returns to the front, for example after the
        // plan page.
        httpDaydrink();
        MqttService.subscribe(myTopic);
        // A new name saved under "TitleName" by another page is shown here once, then cleared so
        // it is not reapplied on the next resume.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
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
