/*
 * Shows one water dispenser's live state and sends control commands for it. Status comes from two
 * sources that both end in setData: an HTTP device-detail request at start, and MQTT messages
 * delivered through EventBus on the main thread and filtered to this device's topic. The power
 * button and the temperature and volume seek bars go through Control, which posts a JSON command;
 * on failure it rolls back the local power flip, and the canChageWD/canChageSL flags keep incoming
 * status from moving a bar while its change is pending. Modes are loaded from the server, split
 * into grid pages with a trailing add tile, and can be selected, added, edited or deleted, each
 * change reloading the whole list. The topic is subscribed in initData and onResume and released
 * in onDestroy together with the EventBus registration.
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevWaterDisWKAP03QActivity extends DevBaseActivity implements View.OnClickListener {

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

    /**
     * Device id from the intent; it is the "did" parameter of every device request and forms the
     * MQTT topic filter.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Power state as text: setData treats exactly "0" as off and any other value as on; the power
     * button flips it between "0" and "1" before sending.
     */
    private String kgStatus = "0";//开关
    private String coldTemp;//冷水温度;
    private String hotTemp;//热水温度;
    private String tds;//水质;
    private String flow;
    private String waterTemp;//出水温度;
    //模式名称
    private String mode;
    private String error;//故障值;
    private String setTemp;//设置温度
    private String setVolume;//设置水量
    private String subMode;//子模式;
    private String dayplan;//日济
    private String daydrink;//日饮
    private String remain;//剩余量
    private String filterSet;

    private String oldMode = "0";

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
    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;


    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;


    private SlideFromBottomPopup mSlidePopup;

    private String snapshot;
    /**
     * Topic filter smt/<deviceId>/#; the trailing # matches every subtopic under the device, so
     * one subscription and one isMatched check cover all its messages.
     */
    private String myTopic;

    private EquipmentVo equipVo;
    private String username;
    private String token;
    private String clientId;
    @Bind(R.id.open_rl)
    RelativeLayout open_rl;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    private String liveUrl;

    /**
     * Mode list behind the pager; after listModel it ends with a local add entry, so its last
     * index is never a real mode.
     */
    private List<WaterModVo> data;
    /**
     * Tiles per grid page; also used to turn a grid position on the current page into an index in
     * data.
     */
    private int mPageSize = 8;
    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;

    private WaterDisPageAdapter pageAdapter;
    private List<View> viewPagerList;
    private WaterModeAddDialog waterModeAddDialog;
    /**
     * False while the temperature bar is being dragged, so incoming status updates don't move the
     * thumb under the user's finger. It is set back to true when the setTemp control request
     * completes, whether or not it returns code 10000.
     */
    public boolean canChageWD = true;//默认可以改变
    /**
     * Same role as canChageWD for the volume bar: cleared when a drag starts and set again once
     * the setVolume request ends, whatever its outcome.
     */
    private boolean canChageSL = true;//默认可以改变
    /**
     * Temperature codes in seek-bar order: setData looks setTemp up here, so "3" gives tick 0 and
     * "0" gives tick 3; a value not in the list also gives tick 0.
     */
    String temps[] = new String[]{"3", "2", "1", "0"};

    /**
     * Read by showModeDia, which passes it to the dialog, and by addUpdateMod, which decides from
     * it whether to send pmid.
     */
    private int setModeType = 0;//   0 添加/ 1编辑
    /**
     * Index of the visible mode page, kept current by the pager listener and clamped in
     * initModeData when a reload leaves fewer pages.
     */
    private int currPage = 0;
    private int totalPage;
    private WaterModVo wMVo;
    private int currGridPos = 0;
    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;
    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;
    /**
     * One adapter per mode page, in page order; setAdapSubmod pushes the device's current subMode
     * to each so the active tile is drawn.
     */
    private List<WaterDisGridAdapter> gridAdapList;
    /**
     * Index in data of the tile last clicked or long-clicked: grid position plus mPageSize times
     * currPage.
     */
    private int pagePosition = 0;

    /**
     * Reads the launch extras. kgStatus keeps its "0" default unless a non-blank value is passed,
     * and the topic filter is built here from deviceId, so it is fixed before initData subscribes.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String kgSta = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(kgSta))
            kgStatus = kgSta;
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    /**
     * Inflates the layout into the base screen and binds views first, since every listener below
     * uses the bound fields; registering with EventBus here lets status messages arrive from this
     * point on.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_water_dis_wkap03_q);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_jh_btn.setOnClickListener(this);

        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageWD = false;//查询其它数据时屏蔽改变值，控制时预加
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick index picks the value from the water_dis_setTemp array, so that array's
                // order must match the bar's ticks; the chosen value goes out as a setTemp
                // command.
                int selindex = seekBar.getThumbPosOnTick();
                String[] tempSs = getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp = tempSs[selindex];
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
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageSL = false;//查询其它数据时屏蔽改变值，控制时预加
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Same as the temperature bar, but it indexes water_dis_setVolume2, the array
                // setData also searches to place this bar.
                int selindex = seekBar.getThumbPosOnTick();
                String[] tempSs = getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume = tempSs[selindex];
                Control("4");
            }
        });

        // The share button shows only for the owner: owner must be exactly "1", and a blank or any
        // other value hides it.
        String owner = equipVo.getOwner();
        if (StringUtils.isBlank(owner) || !owner.equals("1")) {// 不是我的
            share_btn.setVisibility(View.GONE);
        } else {
            share_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the cached device record when another part of the app posts an updated one; it
     * supplies the panel id for mode requests and the extras for the screens opened from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equMsg) {
        this.equipVo = equMsg;
    }

    // 在ui线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try {
            // Parses the message's string form as one JSON status object. A missing outer key
            // throws JSONException and skips setData, though fields assigned before it keep their
            // new values.
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            coldTemp = String.valueOf(jsonObject.get("coldTemp"));
            hotTemp = String.valueOf(jsonObject.get("hotTemp"));
            tds = String.valueOf(jsonObject.get("tds"));
            // pflow and tflow may be absent: the exception is caught here and only the day-total
            // refresh is skipped. When both exist, httpDaydrink fetches them again from the
            // server, and its reply overwrites dayplan and daydrink and redraws the wave.
            try {
                dayplan = String.valueOf(jsonObject.get("pflow"));
                daydrink = String.valueOf(jsonObject.get("tflow"));

                httpDaydrink();
            } catch (Exception e) {
                e.printStackTrace();
            }

            flow = String.valueOf(jsonObject.get("flow"));
            waterTemp = String.valueOf(jsonObject.get("waterTemp"));
            mode = String.valueOf(jsonObject.get("mode"));
            error = String.valueOf(jsonObject.get("error"));

            // power feeds kgStatus, so a message overrides a local toggle whose request has not
            // yet returned.
            kgStatus = String.valueOf(jsonObject.get("power"));
            setTemp = String.valueOf(jsonObject.get("setTemp"));
            setVolume = String.valueOf(jsonObject.get("setVolume"));
            subMode = String.valueOf(jsonObject.get("subMode"));

            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Loads stored login data for the token, then starts the device-detail and mode-list requests.
     * gridAdapList is created before them because initModeData, reached from the mode-list reply,
     * adds to it.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        String data = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(data))
            token = JsonUtil.getObject(data, LoginResponeVo.class).getToken();
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        gridAdapList = new ArrayList<WaterDisGridAdapter>();
        httpDeviceDetail();
        listModel();

        // Status from the broker and from the detail reply both overwrite the same fields and go
        // through setData, so whichever arrives last is shown.
        MqttService.subscribe(myTopic);
    }

    /**
     * Runs on every focus change, so the power button is positioned again each time the window
     * regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    public void initKgLoc() {
        // Posted to the button's queue so it runs after layout; the margins are applied first and
        // the button is made visible only afterwards.
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                // Bottom margin is screen height minus the x494 dimension minus the status bar,
                // e.g. 1920 − 988 − 72 = 860 px. The cast needs the button's parent to be a
                // ConstraintLayout.
                int heth = getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.x494) - BaseActivity.getStatusBarHeight(DevWaterDisWKAP03QActivity.this);
                int right = MeasureUtil.dip2px(DevWaterDisWKAP03QActivity.this, 15f);
                ConstraintLayout.LayoutParams laParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                laParams.bottomMargin = heth;
                laParams.rightMargin = right;
                water_aux1_power.setLayoutParams(laParams);
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pushes the current status fields into the views. Each seek bar moves only while its flag is
     * set, so a bar being dragged or awaiting its request keeps its thumb.
     */
    private void setData() {
        if (canChageWD) {
            int temInt = 0;
            int len = temps.length;
            for (int i = 0; i < len; i++) {
                if (temps[i].equals(setTemp)) {
                    temInt = i;
                    break;
                }
            }
            IndicSeekBar1.setTickNum(temInt, len);
        }

        if (canChageSL) {
            String[] tempSs = getResources().getStringArray(R.array.water_dis_setVolume2);
            int temInt2 = 0;
            int len2 = tempSs.length;
            for (int i2 = 0; i2 < len2; i2++) {
                if (tempSs[i2].equals(setVolume)) {
                    int val = Integer.valueOf(tempSs[i2]);
                    temInt2 = i2;
                    break;
                }
            }
            IndicSeekBar2.setTickNum(temInt2, len2);
        }

        //开关
        if (kgStatus.equals("0")) {//关
            // Off shows the full-opacity power image, hides the running panel and shows the closed
            // one; on dims the button to 0.7, swaps the two panels, and refreshes the selected
            // mode tile, which happens only in this branch.
            water_aux1_power.setAlpha(1f);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
        } else {// 开
            water_aux1_power.setAlpha(0.7f);
            setDevStatu(View.VISIBLE);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);

            setAdapSubmod();
        }

        int hth = getResources().getDimensionPixelSize(R.dimen.x70);
        int bth = MeasureUtil.dip2px(DevWaterDisWKAP03QActivity.this, getResources().getDimensionPixelSize(R.dimen.y544));

        // The error label starts hidden and shows for any code other than "0"; its text always
        // comes from the error table by index, so code "0" puts entry 0 into the hidden label.
        tvError.setVisibility(View.GONE);
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            // A null or non-numeric error is rethrown out of setData to its caller, so the TDS and
            // day-total labels below are not updated; an index outside the table throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            int mErrorIndex = Integer.valueOf(error);
            tvError.setText(TimeSource.getInstance().waterDis40403Error[mErrorIndex]);
        } catch (NullPointerException | NumberFormatException ex) {
            throw ex;
        }

        // The day totals use the fields as last set by MQTT or httpDaydrink; before either has set
        // them, string concatenation prints "nullml".
        tvTds.setText("TDS值(PPM): " + tds);
        tvTdVal.setText(daydrink + "ml");
        tvJhVal.setText(dayplan + "ml");
    }

    //音波高度
    public void setWave() {
        // Wave height shows daydrink against dayplan in three bands. Both must be integer text,
        // and anything else, including "null", throws NumberFormatException.
        int dayplanP = Integer.valueOf(dayplan);

        int daydrinkP = Integer.valueOf(daydrink);
        // Up to the plan: white wave at drink/plan percent, e.g. 500 of 2000 gives 25. Above it
        // but under double: dark wave at the overshoot, e.g. 3000 of 2000 gives 50. From double
        // up: 100. With a plan of 0, a drink of 0 gives float NaN, which rounds to 0, and any
        // positive drink lands in the last band.
        if (daydrinkP <= dayplanP) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            int progress = Math.round((daydrinkP / (float) dayplanP) * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (daydrinkP > dayplanP && daydrinkP < dayplanP * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            int progress = Math.round((daydrinkP - dayplanP) / (float) dayplanP * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (daydrinkP >= dayplanP * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }
    }

    /**
     * A blank subMode leaves every adapter as it is; an adapter is redrawn only when its stored
     * sub-mode differs, so repeated identical status causes no redraw.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int len = gridAdapList.size();
            for (int i = 0; i < len; i++) {
                WaterDisGridAdapter adp = gridAdapList.get(i);
                if (adp != null && !StringUtils.isBlank(subMode)) {
                    if (!adp.getCurrSMode().equals(subMode)) {
                        adp.setCurrSMode(subMode);
                        adp.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    public void setDevStatu(int vis) {
        open_rl.setVisibility(vis);
    }

    /**
     * Releases the topic and the EventBus registration before the base class tears down, so later
     * status messages no longer reach this instance.
     */
    @Override
    protected void onDestroy() {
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
                Intent intent = new Intent(DevWaterDisWKAP03QActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intentShare = new Intent(DevWaterDisWKAP03QActivity.this, DeviceShareActivity.class);
                intentShare.putExtra("deviceId", deviceId);
                startActivity(intentShare);

                break;
            case R.id.water_aux1_power://开关
                // Flips kgStatus before sending so the command carries the new state; Control
                // undoes the flip if the request fails or returns a code other than 10000.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_jh_btn://进入净饮
                // Opens the stats screen with the same extra keys this screen reads in initArgs,
                // including the current power state.
                Intent intent4jy = new Intent(this, DisWaterTjActivity.class);
                intent4jy.putExtra("deviceId", deviceId);
                intent4jy.putExtra("productId", productId);
                intent4jy.putExtra("deviceName", deviceName);
                intent4jy.putExtra("equipmentVo", equipVo);
                intent4jy.putExtra("kgStatus", kgStatus);
                startActivity(intent4jy);
                break;
        }
    }

    /**
     * Builds the cmd JSON for one kind of change from fields the caller has already set, then
     * posts it with the device id. Type "0" sends power, "2" mode, "3" setTemp, "4" setVolume and
     * "5" a whole mode's parameters; any other type sends an empty cmd. Values are inserted
     * unquoted, so kgStatus "1" gives {"power":1}.
     */
    private void Control(String type) {
        String data = "";
        switch (type) {
            case "0":
                data = "{\"power\":" + kgStatus + "}";
                break;
            case "2":
                data = "{\"mode\":" + mode + "}";
                break;
            case "3":
                data = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4":
                data = "{\"setVolume\":" + setVolume + "}";
                break;
            case "5":
                // Type "5" needs wMVo, which a tile click sets. Each parameter becomes name to
                // int, e.g. params a=45 and b=200 with subMode 2 give {"a":45,"b":200,"subMode":2}
                // in HashMap order; a non-integer funcval or subMode throws before any request.
                Map<String, Integer> dataMap = new HashMap<>();
                List<WaterModSet> setList = wMVo.getSetList();
                int len = setList.size();
                for (int i = 0; i < len; i++) {
                    WaterModSet wms = setList.get(i);
                    dataMap.put(wms.getFuncparam(), Integer.valueOf(wms.getFuncval()));
                }
                dataMap.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                data = JsonUtil.getJsonString(dataMap);
                break;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("cmd", data);

        HttpUtils.okPost(this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response
                    response) {
                final _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();


                // Either outcome re-enables the matching seek bar so later status can move it
                // again; on a failure code the power flip is also undone and the server's message
                // shown.
                if (simpleVo.getCode() == 10000) {
                    closeDialog();
                    if (type.equals("2")) {

                    } else if (type.equals("3")) {
                        canChageWD = true;
                    } else if (type.equals("4")) {
                        canChageSL = true;
                    }
                } else {
                    if (type.equals("3")) canChageWD = true;
                    else if (type.equals("4")) canChageSL = true;
                    undoToggle(type);
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure is handled like a failure code: the flag is restored, the
                // power flip undone and an error dialog shown.
                if (type.equals("3")) canChageWD = true;
                else if (type.equals("4")) canChageSL = true;
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only type "0" changes local state before sending, so only it is undone, by the inverse
        // of the click flip: "0" becomes "1" and anything else "0".
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * Fetches the full status once and feeds it through setData like an MQTT message. The progress
     * dialog is closed on code 10000; other codes and network errors show an error dialog instead.
     * The reply carries no day totals, which come from httpDaydrink.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (simpleVo.getCode() == 10000) {
                    closeDialog();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Status fields sit under "data"; a missing key throws, skips setData and
                        // leaves the fields read before it set.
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
                        subMode = String.valueOf(jsonObject.get("subMode"));
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Fetches tflow and pflow into daydrink and dayplan plus remain, updates both labels and
     * redraws the wave. It opens no progress dialog, and it runs on each resume and on MQTT
     * messages that carry the day totals.
     */
    private void httpDaydrink() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DAYDRINK, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (simpleVo.getCode() == 10000) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        jsonObject = jsonObject.getJSONObject("data");

                        daydrink = String.valueOf(jsonObject.get("tflow"));
                        dayplan = String.valueOf(jsonObject.get("pflow"));


                        tvTdVal.setText(daydrink + "ml");
                        tvJhVal.setText(dayplan + "ml");


                        remain = String.valueOf(jsonObject.get("remain"));
                        setWave();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }


    /**
     * Loads the panel's modes by equipVo's panel id and rebuilds the pager; it is also the reload
     * step after every add, edit and delete.
     */
    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pid", equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_LISTMODEL, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (simpleVo.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(simpleVo.getData(), WaterModVo.class);
                    // A local entry with bgimg "add" is appended last, so the list has at least
                    // one item and the last grid tile opens the add dialog.
                    WaterModVo defaultM = new WaterModVo();
                    defaultM.setModelname("自定义");
                    defaultM.setBgimg("add");
                    data.add(defaultM);
                    initModeData();
                } else {
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    //模式选择
    public void initModeData() {
        // totalPage rounds up: 9 entries at 8 per page give 2 pages, and 8 entries give 1, which
        // hides the indicator.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        // When a reload shrinks the list, e.g. from 2 pages to 1 while currPage is 1, currPage
        // drops to 0 so the pager and indicator stay in range.
        if (currPage >= totalPage) {
            currPage = totalPage - 1;
        }

        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            View parentView = View.inflate(this, R.layout.page_item, null);
            GridView gridView = (GridView) parentView;
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5f));
            // Each page's adapter gets the whole list together with its page index and the page
            // size.
            WaterDisGridAdapter modAdap = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(modAdap);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object item = gridView.getItemAtPosition(position);
                    if (null != item && item instanceof WaterModVo) {
                        WaterModVo wMod = (WaterModVo) item;
                        // A new dialog is built with the tapped item only when none is showing; an
                        // open one is reused.
                        if (null == waterModeAddDialog || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDisWKAP03QActivity.this, WaterModeAddDialog.ADD_TYPE, wMod);
                        }
                        // Turns the tile position into a list index using currPage, the page in
                        // view; e.g. position 2 on page 1 gives 10.
                        pagePosition = position + mPageSize * currPage;
                        //执行添加模式 在最后位置
                        if (pagePosition == data.size() - 1) {
                            setModeType = 0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {//选中模式
                            // Any other tile selects that mode: it is kept in wMVo for
                            // Control("5"), which sends its parameters after a beep and vibration.
                            wMVo = wMod;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }
                    }
                }
            });

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Edit and delete are offered only for user modes: the add tile and any mode
                    // with is_sys "1" are skipped, and returning true consumes the press so no
                    // click follows.
                    pagePosition = position + mPageSize * currPage;
                    if (pagePosition != data.size() - 1) {
                        WaterModVo wMod = data.get(pagePosition);
                        if (!"1".equals(wMod.getIs_sys())) {
                            if (null == waterModeAddDialog || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDisWKAP03QActivity.this, WaterModeAddDialog.ADD_TYPE, wMod);
                            }
                            showEditDeletePopup(pagePosition);
                        }
                    }
                    return true;
                }
            });
            gridAdapList.add(modAdap);
            viewPagerList.add(gridView);

        }

        // The pager gets the page views in order; the indicator and pager are set to currPage
        // without animation, and the listener keeps currPage in step with swipes.
        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        //初始化总页数
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8f));
        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage, false);
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        // Marks the device's current sub-mode on the new page adapters right away rather than
        // waiting for the next status.
        setAdapSubmod();
    }

    /**
     * Configures and shows the shared mode dialog. Saving calls addUpdateMod for both add and
     * edit, which tells them apart by setModeType, then dismisses the dialog; the mode-icon
     * listener does nothing.
     */
    public void showModeDia(final int position) {
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog addModDialog, WaterModVo waterModVo) {
                switch (setModeType) {//   0 添加/ 1编辑
                    case 0:
                        addUpdateMod(position, waterModVo);
                        break;
                    case 1:
                        addUpdateMod(position, waterModVo);
                        break;
                }
                addModDialog.dismiss();

            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog addModDialog, WaterModVo waterModVo) {
            }
        });
        waterModeAddDialog.show();
    }

    /**
     * Bottom popup with edit, delete and cancel for the mode at position. Edit sets setModeType to
     * 1 before showing the dialog, since showModeDia reads it; each choice dismisses the popup.
     */
    private void showEditDeletePopup(final int position) {
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(
                new SlideFromBottomPopup.OnItemClickListener() {

                    @Override
                    public void onItemClick(View v) {
                        switch (v.getId()) {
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
     * System modes (is_sys "1") return before any request; otherwise the mode is deleted by pmid
     * and panel id and the list is reloaded from the server.
     */
    private void delMod(int pagePosition) {
        WaterModVo wMod = data.get(pagePosition);
        String is_sys = wMod.getIs_sys();
        String pmid = wMod.getPmid();
        if (!StringUtils.isBlank(is_sys)) {
            if (is_sys.equals("1"))
                return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pmid", pmid);
        paramMap.put("pid", equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_DELMODEL, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (simpleVo.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * One endpoint serves both add and edit: edit (setModeType 1) includes the mode's pmid, and
     * add (0) forces is_sys "0" on both the request and the object. The parameters go as the JSON
     * of the mode's setting list; on code 10000 the whole list is reloaded.
     */
    private void addUpdateMod(final int position, final WaterModVo wMod) {
        String is_sys = wMod.getIs_sys();
        Map<String, Object> paramMap = new HashMap<>();
        if (setModeType == 1) {
            paramMap.put("pmid", wMod.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            wMod.setIs_sys("0");
        }
        paramMap.put("is_sys", is_sys);
        paramMap.put("pid", equipVo.getPanelid());
        paramMap.put("modelname", wMod.getModelname());
        paramMap.put("parameters", JsonUtil.getJsonString(wMod.getSetList()));

        HttpUtils.okPost(this, Constants.URL_ADDMODEL, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo simpleVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (simpleVo.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(simpleVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Each resume refreshes the day totals, subscribes the topic again, and picks up a new
        // device name left under TitleName by another screen, clearing it so the rename is applied
        // once.
        httpDaydrink();
        MqttService.subscribe(myTopic);
        String devTitle = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(devTitle)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(devTitle);
            deviceName = devTitle;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
