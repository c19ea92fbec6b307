/*
 * Shows the live state of one water dispenser and sends it control commands. Startup reads the
 * intent extras in initArgs and binds the views in initView. initData then loads the device detail
 * and the mode list and subscribes to the device's MQTT topic. The detail response and each
 * matching MQTT report fill the same state strings and call setData to redraw. The power button,
 * the two tick bars, filter reset and mode taps all go through Control, which posts a JSON command
 * and reverts a power toggle if the request fails. Mode pages are rebuilt from the server list
 * after every add, edit or delete.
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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * Implementing OnClickListener lets one onClick switch serve the back, settings, share,
 * filter-reset, power and plan buttons registered in initView.
 */
public class DevWaterDisDD206Activity extends DevBaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tvLx)
    TextView tvLx;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.numberbar_lr)
    LinearLayout numberbar_lr;
    @Bind(R.id.numberbar2_lr)
    LinearLayout numberbar2_lr;
    @Bind(R.id.water_aux1_lx)
    TextView water_aux1_lx;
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
    /**
     * Today's consumed volume, as text from the tflow key. setWave parses it and dayplan as
     * integers.
     */
    private String daydrink;
    private String dayplan;//日计量
    private String tds;//水质
    private String liveUrl;//直播地址
    private String coldTemp;//冷水
    private String hotTemp;//热水
    private String flow;//流量
    private String waterTemp;//出水
    private String mode;//模式
    private String error;//错误信息
    /**
     * Only compared with "0". Any other value, including the text "null" produced from a JSON
     * null, is treated as powered on by setData.
     */
    private String kgStatus = "0";//开关机0：关机，1：开启
    private String oldMode = "0";
    private String remain;//剩余用量
    private String setTemp;//设置温度
    private String setVolume;//设置水量
    private String lxPercent;//滤芯
    /**
     * Required from the intent: initView reads its owner, and the mode requests read its panel id.
     * Any EquipmentVo later posted on EventBus replaces it.
     */
    private EquipmentVo equipVo;
    /**
     * Server modes with one placeholder entry appended last by listModel. The click handlers
     * recognise that placeholder only by its index, data.size() - 1.
     */
    private List<WaterModVo> data;
    private String deviceId, deviceName, snapshot, subMode;
    private int productId;
    /**
     * MQTT filter of the form smt/<deviceId>/#, built in initArgs. The same string is used to
     * subscribe, to filter incoming messages and to unsubscribe, so it has to stay unchanged while
     * the page is alive.
     */
    private String myTopic;
    private String token, username, clientId;

    private WaterDisPageAdapter pageAdapter;

    /**
     * One GridView per page of modes, with the matching adapter at the same index in gridAdapList.
     * Both lists are filled by initModeData.
     */
    private List<View> viewPagerList;
    private List<WaterDisGridAdapter> gridAdapList;

    /**
     * Number of modes per grid page. It is also the stride used to turn a position inside a grid
     * into an index into data.
     */
    private int mPageSize = 8;//每页单元格个数
    /**
     * Set to false while the user drags the temperature bar, so incoming device state does not
     * move the thumb under the finger. It becomes true again when the control request is answered
     * or fails.
     */
    public boolean canChageWD = true;
    /**
     * Works like canChageWD, but for the volume bar IndicSeekBar2 and flag "4".
     */
    private boolean canChageSL = true;
    private SlideFromBottomPopup mSlidePopup;

    /**
     * Turns a setTemp value reported by the device into a tick index on IndicSeekBar1: "3" is tick
     * 0 and "0" is tick 3. Releasing the bar reads R.array.water_dis_setTemp instead, so a value
     * only round-trips when that resource uses the same order.
     */
    String[] temps = {"3", "2", "1", "0"};
    /**
     * Read by showModeDia and addUpdateMod. Callers set it before the dialog opens; it decides
     * whether pmid is sent with the request.
     */
    private int setModeType = 0;//模式设置类型：0 添加，1 编辑
    private WaterModeAddDialog waterModeAddDialog;
    private int totalPage;//模式页数
    /**
     * Index of the visible mode page. onPageSelected keeps it current and initModeData clamps it
     * after a rebuild. Grid clicks use it to compute pagePosition.
     */
    private int currPage = 0;//模式确认当前页位置
    private int currGridPos = 0;//模式信息当前点击付位置
    private int pagePosition = 0;//所有模式中当前点击位置
    private String lxSet;

    /**
     * The mode last tapped in the grid. Control("5") reads its settings and subMode.
     */
    private WaterModVo wMVo;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        // This local kgStatus hides the field, so the field keeps its default "0" unless the
        // caller passed a non-blank value.
        String kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(kgStatus)) {
            this.kgStatus = kgStatus;
        }
        // The trailing # matches every subtopic under the device id; for deviceId abc, a message
        // on smt/abc/state is accepted.
        myTopic = "smt/" + deviceId + "/#";

        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be added before ButterKnife.bind, because bind looks the views up
        // in it. The EventBus registration here pairs with the unregister in onDestroy.
        addConView(R.layout.activity_dev_water_dis_dd206);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_lx.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_jh_btn.setOnClickListener(this);

        // Only releasing the bar sends a command. Touch-down locks the bar against incoming device
        // state. Release reads the tick under the thumb and calls Control("3"), whose callbacks
        // unlock it again.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            /**
             * 进度发生变化时回调
             * @param progress 整数进度值
             * @param progressFloat 浮点进度值
             * @param fromUserTouch 是否手指触摸产生
             */
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            /**
             * 手指放开SeekBar后回调，对应ACTION_UP事件
             */
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] temps = getResources().getStringArray(R.array.water_dis_setTemp);
                // The tick index picks an entry from the resource array, so a thumb on tick 1
                // sends the array's second string.
                setTemp = temps[thumbPosOnTick];
                Control("3");
            }

            /**
             * 开始触摸SeekBar后回调，对应ACTION_DOWN事件
             */
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageWD = false;
            }

            /**
             * thumb指向的分段变化时回调
             * @param thumbPosOnTick  thumb指向的位置
             * @param textBelowTick  thumb指向的文本
             * @param fromUserTouch  是否由手指触摸导致
             */
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });

        // Mirrors the temperature bar for volume: touch-down locks canChageSL, and release sends
        // flag "4". setData looks values up in the same water_dis_setVolume2 array, so both
        // directions share one order.
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            /**
             * 进度发生变化时回调
             * @param progress 整数进度值
             * @param progressFloat 浮点进度值
             * @param fromUserTouch 是否手指触摸产生
             */
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            /**
             * 手指放开SeekBar后回调，对应ACTION_UP事件
             */
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] volume = getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume = volume[thumbPosOnTick];
                Control("4");
            }

            /**
             * 开始触摸SeekBar后回调，对应ACTION_DOWN事件
             */
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageSL = false;
            }

            /**
             * thumb指向的分段变化时回调
             * @param thumbPosOnTick  thumb指向的位置
             * @param textBelowTick  thumb指向的文本
             * @param fromUserTouch  是否由手指触摸导致
             */
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });

        water_aux1_lx.setText("滤芯\n复位");

        // The share button shows only when owner is exactly "1". A blank or any other value hides
        // it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner)) {
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. A newer EquipmentVo replaces the stored one, so the settings
     * screen, the plan screen and later mode requests use the latest copy.
     */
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
        System.out.println("tester:::device++  " + message.toString());
        // Every field is read with get, which throws JSONException when the key is missing. The
        // outer catch then skips setData and leaves the screen as it was.
        try {
            JSONObject jsonObject = new JSONObject(message.toString());
            coldTemp = String.valueOf(jsonObject.get("coldTemp"));
            hotTemp = String.valueOf(jsonObject.get("hotTemp"));
            tds = String.valueOf(jsonObject.get("tds"));
            // pflow and tflow have their own try, so a report without them still updates
            // everything else. When both are present, the day totals are fetched from the server
            // again, and that response redraws the wave.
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
            kgStatus = String.valueOf(jsonObject.get("power"));
            setTemp = String.valueOf(jsonObject.get("setTemp"));
            lxPercent = String.valueOf(jsonObject.get("lxPercent"));
            setVolume = String.valueOf(jsonObject.get("setVolume"));
            subMode = String.valueOf(jsonObject.get("subMode"));

            // The redraw can touch views directly here because the subscription is delivered on
            // the main thread.
            setData();

        } catch (JSONException e1) {
            System.out.println("tester::" + e1.getMessage());
            e1.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The title uses deviceName from initArgs, and listModel needs the panel id from equipVo,
        // so initArgs must have run first.
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // The token comes from the stored login JSON. When nothing is stored, token stays null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo vo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = vo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // Created before listModel starts, so its response can append page adapters to the list.
        gridAdapList = new ArrayList<>();
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, not only the first, so the two floating buttons are
        // placed again each time the window regains focus.
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
        initLxLoc();
    }

    public void initKgLoc() {
        // Posting to the view's queue runs the placement later on the main thread, once the view
        // is attached and its layout params exist.
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                int sh = getScrnHeight();
                int vtx = 15;
                int hmw = getResources().getDimensionPixelSize(R.dimen.x494);
                int statusHeight = BaseActivity.getStatusBarHeight(DevWaterDisDD206Activity.this);
                // The bottom margin is the screen height minus the x494 dimension and the status
                // bar. For example, a 1920 px screen with a 900 px dimension and a 60 px status
                // bar gives 960 px.
                int bottomMa = sh - hmw-statusHeight;
                // 15 dp is converted to pixels so the inset scales with screen density; on a 3x
                // screen it becomes 45 px.
                int rightMa = MeasureUtil.dip2px(DevWaterDisDD206Activity.this, vtx);
                // The cast requires the button's parent to be a ConstraintLayout; any other parent
                // type throws ClassCastException.
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams(); //取控件当前的布局参数
                linearParams.bottomMargin = bottomMa;
                linearParams.rightMargin = rightMa;
                water_aux1_power.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                // The button is made visible only after its margins are applied.
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the same height calculation as initKgLoc but sets the left margin, so the filter-reset
     * and power buttons sit at equal height on opposite sides.
     */
    public void initLxLoc() {
        water_aux1_lx.post(new Runnable() {
            @Override
            public void run() {
                int sh = getScrnHeight();
                int vtx = 15;
                int hmw = getResources().getDimensionPixelSize(R.dimen.x494);
                int statusHeight = BaseActivity.getStatusBarHeight(DevWaterDisDD206Activity.this);
                int bottomMa = sh - hmw-statusHeight;
                int leftM = MeasureUtil.dip2px(DevWaterDisDD206Activity.this, vtx);
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) water_aux1_lx.getLayoutParams(); //取控件textView当前的布局参数

                linearParams.bottomMargin = bottomMa;
                linearParams.leftMargin = leftM;
                water_aux1_lx.setLayoutParams(linearParams); //使设置好的布局参数应用到控件textView
                water_aux1_lx.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Redraws the screen from the state strings. Each tick bar is skipped while its lock flag is
     * false. setData expects error and lxPercent to parse as integers and error to be a valid
     * index into the error text array. Otherwise the parse or the array access throws and the
     * views after it are not updated.
     */
    private void setData() {
        if (canChageWD) {
            int len = temps.length;
            int i = 0;
            // Linear search for setTemp in temps: "1" stops at i = 2. An unknown value runs off
            // the end and falls back to tick 0.
            for (i = 0; i < len; i++) {
                if (temps[i].equals(setTemp)) {
                    break;
                }
            }
            if (i == len) {
                i = 0;
            }
            IndicSeekBar1.setTickNum(i, len);
        }
        if (canChageSL) {
            // The search uses the same resource array that the bar's release handler reads, so a
            // value the bar sent maps back to the same tick.
            String[] stringArray = getResources().getStringArray(R.array.water_dis_setVolume2);
            int len = stringArray.length;
            int i = 0;
            for (i = 0; i < len; i++) {
                if (stringArray[i].equals(setVolume)) {
                    Integer.valueOf(stringArray[i]);
                    break;
                }
            }
            if (i == len) {
                i = 0;
            }
            IndicSeekBar2.setTickNum(i, len);
        }
        // kgStatus "0" shows the closed background and the bottom panel. Any other value shows the
        // open panel and marks the active mode in the grid.
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha((float) 1);
            water_aux1_lx.setAlpha((float) 0.7);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
        } else {
            water_aux1_power.setAlpha((float) 0.7);
            water_aux1_lx.setAlpha((float) 0.7);
            setDevStatu(View.VISIBLE);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
        }

        int ddd = getResources().getDimensionPixelSize(R.dimen.x70);
        int vtx = getResources().getDimensionPixelSize(R.dimen.y544);
        int vtx2 = MeasureUtil.dip2px(this, vtx);

        // tvError is hidden first and shown only for a code other than "0". The text is set from
        // the code in both cases; for example, error "2" shows entry 2 of waterDis40402Error.
        tvError.setVisibility(View.GONE);
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            int parseInt = Integer.valueOf(error);
            String[] waterDis40402Error = TimeSource.getInstance().waterDis40402Error;
            tvError.setText(waterDis40402Error[parseInt]);
        } catch (NullPointerException | NumberFormatException e) {
            throw e;
        }
        tvTds.setText("TDS值(PPM): "+tds);
        // lxPercent is the share already used, so 92 leaves 8. Eight is at or below 10, so the
        // label takes the warning color.
        int remainLx = 100 - Integer.valueOf(lxPercent);
        if (remainLx<=10) {
            tvLx.setTextColor(Color.parseColor("#f3302e"));
        }else {
            tvLx.setTextColor(Color.parseColor("#162EE4"));
        }
        tvLx.setText("滤芯剩余使用量:"+remainLx+"%");
        tvTdVal.setText(daydrink + "ml");
        tvJhVal.setText(dayplan + "ml");
    }

    /**
     * Sets the wave in three bands of drink against plan. Up to plan, it shows drink/plan on a
     * white wave. Between plan and twice plan, it shows only the excess on a darker wave. At twice
     * plan or more, the wave is full. With plan 2000: drink 500 gives 25, drink 3000 gives 50 in
     * the dark color, and drink 4000 gives 100.
     */
    public void setWave() {
        int plan = Integer.valueOf(dayplan);
        int drink = Integer.valueOf(daydrink);

        if (drink <= plan) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            // Casting to float before dividing matters: integer division would give 0 for any
            // drink below plan.
            int progress = Math.round((float) drink / plan * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (drink > plan && drink < plan * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            int progress = Math.round((float) (drink - plan) / plan * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (drink >= plan * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }
    }

    /**
     * Writes the device's current sub-mode into every page adapter. notifyDataSetChanged is called
     * only on adapters whose value differs, so unchanged pages are not redrawn. Nothing happens
     * while subMode is blank.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int size = gridAdapList.size();
            for (int i = 0; i < size; i++) {
                WaterDisGridAdapter adapter = gridAdapList.get(i);
                if (adapter != null && !StringUtils.isBlank(subMode)) {
                    if (!adapter.getCurrSMode().equals(subMode)) {
                        adapter.setCurrSMode(subMode);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    public void setDevStatu(int devStatu) {
        open_rl.setVisibility(devStatu);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering before super stops MQTT and EventBus events from
        // reaching the views of a destroyed activity.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // The settings screen receives the equipment under the key equipVo. The plan
                // screen below uses equipmentVo, which is the key this activity reads.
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
            case R.id.water_aux1_lx:
                // Confirming sets lxSet to "1" and sends flag "6". Cancelling only closes the
                // dialog.
                sweetDialogCustom(0, "", "是否确认滤芯复位？", "确定", "取消", true, true,
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog d) {
                                d.dismiss();
                                lxSet = "1";
                                Control("6");
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog d) {
                                d.dismiss();
                            }
                        });
                break;
            case R.id.water_aux1_power:
                // Power is toggled locally before the request, so the command carries the new
                // state, and undoToggle flips it back if the request fails. The views do not
                // change here; they change when setData next runs, from an MQTT report or the
                // detail fetch.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_jh_btn:
                intent = new Intent(this, DisWaterTjActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipmentVo", equipVo);
                // These extras use the same keys initArgs reads, so the plan screen receives the
                // same device context.
                intent.putExtra("kgStatus", kgStatus);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    // 按操作类型拼装控制指令：0 开关，2 模式，3 温度，4 水量，5 模式参数，6 滤芯复位
    private void Control(String flag) {
        // cmd is JSON text with the value joined in unquoted; for example, flag "3" with setTemp
        // "2" gives {"setTemp":2}. A value is read as a number only when it is numeric text.
        String cmd = "";
        Map<String, Object> params0 = new HashMap<>();
        String jsonString = "";
        switch (flag) {
            case "0":
                jsonString = "{\"power\":" + kgStatus + "}";
                cmd = jsonString;
                break;
            case "3":
                jsonString = "{\"setTemp\":" + setTemp + "}";
                cmd = jsonString;
                break;
            case "4":
                jsonString = "{\"setVolume\":" + setVolume + "}";
                cmd = jsonString;
                break;
            case "2":
                jsonString = "{\"mode\":" + mode + "}";
                cmd = jsonString;
                break;
            case "6":
                jsonString = "{\"lxSet\":" + lxSet + "}";
                cmd = jsonString;
                break;
            case "5":
                // Each setting of the tapped mode becomes a key, funcparam, with funcval as an
                // integer, and subMode is added. For example: {"subMode":3,"temp":45}. A
                // non-numeric funcval throws NumberFormatException before any request is sent.
                // HashMap keeps no key order.
                List<WaterModSet> setList = wMVo.getSetList();
                int setListSize = setList.size();
                for (int i = 0; i < setListSize; i++) {
                    WaterModSet waterModSet = setList.get(i);
                    params0.put(waterModSet.getFuncparam(), Integer.valueOf(waterModSet.getFuncval()));
                }
                params0.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                jsonString = JsonUtil.getJsonString(params0);
                cmd = jsonString;
                break;
            default:
                break;
        }
        Map<String, Object> params1 = new HashMap<>();
        // The device id and the command text travel together in one POST to the control endpoint.
        params1.put("did", deviceId);
        params1.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params1, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Code 10000 means success. Only the temperature and volume flags have a lock to
                // reopen; the other flags need nothing more.
                if (object.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChageWD = true;
                    } else if (flag.equals("4")) {
                        canChageSL = true;
                    }
                } else {
                    // On a server refusal the lock still reopens, and a power toggle is reverted,
                    // so the local state matches what the device still has.
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    undoToggle(flag);
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure gets the same reset as a server refusal before the error
                // dialog opens.
                if (flag.equals("3")) canChageWD = true;
                else if (flag.equals("4")) canChageSL = true;
                undoToggle(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only the power flag is reverted, by flipping kgStatus back; for example, "1" becomes
        // "0". Other flags keep the values they sent until the next device report overwrites them.
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * Loads the initial state. It reads the same keys as an MQTT report, except the day totals,
     * and redraws through setData. The progress dialog shown first is closed only when the
     * response carries the success code.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject jsonObject = obj.getJSONObject("data");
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
                        lxPercent = String.valueOf(jsonObject.get("lxPercent"));
                        subMode = String.valueOf(jsonObject.get("subMode"));
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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

    /**
     * Fetches today's consumed and planned volume, updates the two labels and redraws the wave. It
     * is called from onResume and after each MQTT report that carries pflow and tflow.
     */
    private void httpDaydrink() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject jsonObject = obj.getJSONObject("data");
                        // The server values overwrite whatever the latest MQTT report set, so the
                        // wave always follows the server totals.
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
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Loads the panel's modes, appends one placeholder entry with bgimg set to add as the last
     * item, and rebuilds the pages. delMod and addUpdateMod call it again as their reload step.
     */
    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (object.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(object.getData(), WaterModVo.class);
                    WaterModVo mv = new WaterModVo();
                    mv.setModelname("自定义");
                    mv.setBgimg("add");
                    data.add(mv);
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
        // For example, 10 server modes plus the placeholder make 11 items, and ceil(11 / 8) = 2
        // pages.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);

        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        // Keeps the page index valid after a delete shrinks the list: currPage 2 with 2 pages
        // becomes 1. The placeholder is always present, so totalPage is at least 1 and the clamp
        // never goes below 0.
        if (currPage >= totalPage) {
            currPage = totalPage - 1;
        }
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            final GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5));
            // Each adapter receives the whole list together with its page index and the page size.
            WaterDisGridAdapter adapter = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object itemAtPosition = gridView.getItemAtPosition(position);
                    if (itemAtPosition != null && itemAtPosition instanceof WaterModVo) {
                        WaterModVo waterModVo = (WaterModVo) itemAtPosition;
                        // A dialog that is already showing is reused; otherwise a new one is built
                        // for the tapped item.
                        if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDisDD206Activity.this,
                                    WaterModeAddDialog.ADD_TYPE, waterModVo);
                        }
                        // Turns a position inside the grid into a list index; page 1, position 2
                        // gives 8 + 2 = 10. This relies on currPage, which onPageSelected keeps
                        // equal to the visible page.
                        pagePosition = mPageSize * currPage + position;
                        // The last index is the placeholder, so tapping it opens the add dialog
                        // instead of sending a command.
                        if (pagePosition == data.size() - 1) {
                            setModeType = 0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {
                            // Any other tile is applied to the device at once through
                            // Control("5"), with sound and vibration as feedback.
                            wMVo = waterModVo;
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
                    // A long press on the placeholder, or on a mode whose is_sys is "1", opens
                    // nothing. Returning true still consumes the event, so no click follows.
                    pagePosition = mPageSize * currPage + position;
                    if (pagePosition != data.size() - 1) {
                        //进入编辑状态
                        WaterModVo waterModVo = data.get(pagePosition);
                        String is_sys = waterModVo.getIs_sys();
                        if (!is_sys.equals("1")) {
                            if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDisDD206Activity.this,
                                        WaterModeAddDialog.ADD_TYPE, waterModVo);
                            }
                            showEditDeletePopup(pagePosition);
                        }
                    }
                    return true;
                }
            });
            gridAdapList.add(adapter);
            viewPagerList.add(gridView);
        }// 初始化到这里结束

        pageAdapter = new WaterDisPageAdapter(viewPagerList);

        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));
        wf_desc_cir.setCurrentPage(currPage);
        // Switching pages without animation returns the user to the page they were on before the
        // rebuild.
        water_mode_vp.setCurrentItem(currPage, false);

        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        // The rebuild creates the adapters without the device's sub-mode, so it is applied to them
        // here.
        setAdapSubmod();
    }

    /**
     * Add and edit both confirm through addUpdateMod; setModeType, set by the caller beforehand,
     * decides which one runs. The dialog is dismissed once the request has started, before the
     * server answers.
     */
    public void showModeDia(final int position) {
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog waterDialog, WaterModVo vo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, vo);
                        break;
                    case 1:
                        addUpdateMod(position, vo);
                        break;
                }
                waterDialog.dismiss();
            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog d, WaterModVo pvo) {
            }
        });
        waterModeAddDialog.show();
    }

    /**
     * Shows a bottom popup whose choices are told apart by view id: tx_1 edits, tx_2 deletes and
     * tx_3 only closes.
     */
    private void showEditDeletePopup(final int position) {

        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View targetView) {
                switch (targetView.getId()) {
                    case R.id.tx_1:
                        // setModeType has to be 1 before showModeDia runs, so that addUpdateMod
                        // sends the pmid.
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
     * System modes return early without any request. Other modes are deleted by pmid and panel id,
     * and the list then reloads.
     */
    private void delMod(int position) {
        WaterModVo waterModVo = data.get(position);
        String is_sys = waterModVo.getIs_sys();
        String pmid = waterModVo.getPmid();

        if (!StringUtils.isBlank(is_sys)) {
            if (is_sys.equals("1")) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pmid", pmid);
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_DELMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (object.getCode() == 10000) {
                    closeDialog();
                    listModel();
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

    /**
     * Adding (type 0) sends no pmid and forces is_sys to "0" on both the request and the item.
     * Editing (type 1) sends the pmid of the mode being changed. In both cases the settings go as
     * a JSON string under parameters, the request uses the same endpoint, and a success reloads
     * the list.
     */
    private void addUpdateMod(int position, WaterModVo pvo) {
        String is_sys = pvo.getIs_sys();
        Map<String, Object> params = new HashMap<>();
        if (setModeType == 1) {
            params.put("pmid", pvo.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            pvo.setIs_sys("0");
        }
        params.put("is_sys", is_sys);
        params.put("pid", equipVo.getPanelid());
        params.put("modelname", pvo.getModelname());
        params.put("parameters", JsonUtil.getJsonString(pvo.getSetList()));
        HttpUtils.okPost(this, Constants.URL_ADDMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (object.getCode() == 10000) {
                    closeDialog();
                    listModel();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Day totals are refreshed each time the page comes back to the front, not only on first
        // start.
        httpDaydrink();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName stored by another screen renames this page once: it is copied into
        // the title and deviceName, then cleared.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

}
