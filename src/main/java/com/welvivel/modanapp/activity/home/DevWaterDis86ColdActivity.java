/*
 * Runs the control screen for one water dispenser, identified by the deviceId passed in the
 * intent. It fills its state fields from a device-detail request and from MQTT messages on that
 * device's topic, which EventBus delivers on the main thread, and setData turns that state into
 * the seek bars, power styling, error text and TDS and daily totals. User actions go the other
 * way: the power button, the two seek bars and mode taps build a small JSON command in Control and
 * post it to the control endpoint. Saved modes come from the server as a list that is paged into
 * grids of eight with a trailing "custom" entry. Tapping an entry applies it, and a long press
 * edits or deletes it; after an add, edit or delete, the list is fetched again and the pages
 * rebuilt.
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

/**
 * One onClick implementation serves five views, told apart by view id. The constructor-free
 * lifecycle runs initArgs, then initView, then initData, as in DevBaseActivity.
 */
public class DevWaterDis86ColdActivity extends DevBaseActivity implements View.OnClickListener {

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
    //中间圆！
    @Bind(R.id.gifQuan_rl)
    RelativeLayout gifQuan_rl;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;

    /**
     * tvTdVal shows the amount of water drawn today and tvJhVal shows today's plan, both with "ml"
     * appended. setData and httpDaydrink both write to them.
     */
    @Bind(R.id.tvTdVal)
    PaddTextView tvTdVal;
    @Bind(R.id.tvJhVal)
    PaddTextView tvJhVal;
    @Bind(R.id.tvTds)
    TextView tvTds;
    @Bind(R.id.tvError)
    TextView tvError;//错误信息

    @Bind(R.id.numberbar_lr)
    LinearLayout numberbar_lr;
    @Bind(R.id.numberbar2_lr)
    LinearLayout numberbar2_lr;

    @Bind(R.id.water_aux1_power)
    ImageButton water_aux1_power;//总电源按钮
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;//水波
    @Bind(R.id.open_rl)
    RelativeLayout open_rl;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;


    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;//模式
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;
    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;
    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
    //传递过来的
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private EquipmentVo equipVo;
    /**
     * With the "#" wildcard, the topic matches every subtopic under the device. It is subscribed
     * in initData and onResume, unsubscribed in onDestroy, and used to filter incoming messages.
     */
    private String myTopic;//订阅的主题
    //接口查询的
    private String coldTemp;//制冷温度
    private String hotTemp;//加热温度
    private String tds;//TDS
    private String flow;//流速
    private String waterTemp;//出餐水温
    private String mode;//运行模式
    private String error;//上传错误码
    private String dayplan;//当日计划出水量
    private String daydrink;//当日已出水量
    private String remain;//剩余量
    private String filterSet;
    /**
     * setData treats "0" as off and any other value as on. The power button flips it before
     * sending it, and undoToggle flips it back if the command fails.
     */
    private String kgStatus = "0";//总电源开关
    private String setTemp;//所设定温度
    private String setVolume;//所设定容量
    private String subMode;//当前选择模式
    private String liveUrl;//直播地址
    private String username;

    /**
     * Maps seek bar 1 tick indexes to setTemp values, e.g. setTemp "1" lands on tick 2. The drag
     * handler reads R.array.water_dis_setTemp instead, so an index only round-trips when both list
     * the same values in the same order.
     */
    String[] temps = { "3", "2", "1", "0"};
    private List<View> viewPagerList;
    private List<WaterModVo> data;
    /**
     * Number of mode entries per grid page. For example, 11 server modes plus the custom entry
     * make 12 entries, which is two pages.
     */
    private int mPageSize = 8;
    /**
     * The page shown in the pager. It is combined with a grid position to find an entry's index in
     * data.
     */
    private int currPage = 0;
    private String oldMode = "0";
    private String token;
    private String clientId;

    private SlideFromBottomPopup mSlidePopup;
    private WaterModeAddDialog waterModeAddDialog;

    /**
     * While false, setData leaves seekbar 1 alone. Dragging clears it; the answer to
     * Control("3"), or its failure, sets it back.
     */
    public boolean canChageWD = true;//是否可以mqtt刷新设置温度
    /**
     * Same rule for seekbar 2 and Control("4").
     */
    private boolean canChageSL = true;//是否可以mqtt刷新设定水量

    /**
     * The kgStatus extra replaces the default "0" only when it is not blank. The equipmentVo extra
     * must be present, since initView and listModel read from it right away.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String stringExtra = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(stringExtra)) {
            kgStatus = stringExtra;
        }
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_water_dis86_cold);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_jh_btn.setOnClickListener(this);

        // Starting a drag stops MQTT messages from moving the thumb. Releasing it maps the tick to
        // a temperature and sends it with Control("3"), whose reply sets canChageWD back to true.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {
                canChageWD = false;
            }
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick position indexes the resource array directly, so the array needs an
                // entry for every tick.
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] water_dis_setTemp = DevWaterDis86ColdActivity.this.getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp = water_dis_setTemp[thumbPosOnTick];
                Control("3");
            }
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }
        });
        // This works the same way as seek bar 1, using the volume array, canChageSL and
        // Control("4").
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {
                canChageSL = false;
            }
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] water_dis_setVolume2 = DevWaterDis86ColdActivity.this.getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume = water_dis_setVolume2[thumbPosOnTick];

                Control("4");
            }
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }
        });

        // The share button is shown only when the owner field is exactly "1". A blank or other
        // value hides it.
        String owner = equipVo.getOwner();
        if(!StringUtils.isBlank(owner)&&owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }

    }

    // 用Subscribe 来注册@Subscribe(threadMode = ThreadMode.MAIN)注解method ，在这里我们可以接收Eventbus post过来的事件
    // Subscribe 表示 接收信息, param表示 接收的消息数据类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + msg.toString());
        JSONObject object = null;
        try {
            // The message text is parsed as the JSON state. If any required key is missing, get
            // throws and the whole update is skipped, including setData, leaving earlier values in
            // place.
            object = new JSONObject(msg.toString());
            coldTemp = String.valueOf(object.get("coldTemp"));//制冷温度
            hotTemp = String.valueOf(object.get("hotTemp"));//加热温度
            tds = String.valueOf(object.get("tds"));//TDS

            // The plan and drawn totals are optional. If either is absent, the inner catch keeps
            // the previous values and no daily-total request is made.
            try {
                dayplan = String.valueOf(object.get("pflow"));//当日计划出水量
                daydrink = String.valueOf(object.get("tflow"));//当日已出水量
                // setData below shows these MQTT totals first. The server reply then overwrites
                // both texts and draws the wave.
                httpDaydrink();//查询百分比
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow = String.valueOf(object.get("flow"));//流速
            waterTemp = String.valueOf(object.get("waterTemp"));//出餐水温
            mode = String.valueOf(object.get("mode"));//运行模式
            error = String.valueOf(object.get("error"));//上传错误码
            kgStatus = String.valueOf(object.get("power"));//电源开关的
            setTemp = String.valueOf(object.get("setTemp"));//所设定温度
            setVolume = String.valueOf(object.get("setVolume"));//所设定容量
            subMode = String.valueOf(object.get("subMode"));//所选模式

            setData();

        } catch (JSONException e) {
            System.out.println("sunyue::"+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        String objData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(objData)) {
            token = JsonUtil.getObject(objData, LoginResponeVo.class).getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        gridAdapList = new ArrayList<>();
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    public void initKgLoc() {

        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                // The bottom margin is the screen height minus the x494 dimension minus the status
                // bar height, e.g. 2000 − 900 − 60 = 1040 px. Posting to the button defers this
                // until the current layout pass is done.
                int y = DevWaterDis86ColdActivity.this.getScrnHeight() - DevWaterDis86ColdActivity.this.getResources().getDimensionPixelSize(R.dimen.x494) - BaseActivity.getStatusBarHeight(DevWaterDis86ColdActivity.this);
                int x = MeasureUtil.dip2px(DevWaterDis86ColdActivity.this, 15);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                layoutParams.bottomMargin = y;
                layoutParams.rightMargin = x;
                water_aux1_power.setLayoutParams(layoutParams);
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Copies the state fields into the widgets and is called after MQTT messages and the detail
     * reply. It needs kgStatus, setTemp, setVolume and error to be set. A null error code ends the
     * method with NullPointerException and a non-numeric one with NumberFormatException, before
     * the TDS and totals are written.
     */
    private void setData() {
        //设置seekbar的值
        if (canChageWD) {
            int paramInt = 0;
            int length = temps.length;
            for (int i = 0; i < length; i++) {
                if (temps[i].equals(setTemp)) {
                    paramInt = i;
                    break;
                }
            }
            IndicSeekBar1.setTickNum(paramInt, length);
        }
        if (canChageSL) {
            int paramInt = 0;
            // This reads the same array as the volume drag handler, so the tick indexes match in
            // both directions. An unknown setVolume puts the thumb at tick 0.
            String[] water_dis_setVolume2 = this.getResources().getStringArray(R.array.water_dis_setVolume2);
            int length = water_dis_setVolume2.length;
            for (int i = 0; i < length; i++) {
                if (water_dis_setVolume2[i].equals(setVolume)) {
                    Integer.valueOf(water_dis_setVolume2[i]).intValue();
                    paramInt = i;
                    break;
                }
            }
            IndicSeekBar2.setTickNum(paramInt, length);
        }

        //控制电源上下按钮的
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha(1f);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
        } else {

            water_aux1_power.setAlpha(0.7f);
            setDevStatu(View.VISIBLE);//设置下中间面板
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
        }


        getResources().getDimensionPixelSize(R.dimen.x70);
        MeasureUtil.dip2px(this, getResources().getDimensionPixelSize(R.dimen.y544));
        tvError.setVisibility(View.GONE);
        try {
            // Any code other than "0" shows the text. The message is looked up by numeric code in
            // TimeSource's waterDisError, e.g. "3" gives entry 3.
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            int eco = Integer.valueOf(error);
            tvError.setText(TimeSource.getInstance().waterDisError[eco]);//错误信息
        } catch (NullPointerException e) {
            throw e;
        } catch (NumberFormatException e2) {
            throw e2;
        }

        tvTds.setText("TDS值(PPM): " + tds);

        //水位
        tvTdVal.setText(daydrink+"ml");
        tvJhVal.setText(this.dayplan+"ml");

    }
    //显示波浪的
    public void setWave() {
        int plan = Integer.valueOf(dayplan);
        int drink = Integer.valueOf(daydrink);
        if (drink <= plan) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            int progress = Math.round(drink / (float) plan * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (drink > plan && drink < 2*plan) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            int progress = Math.round((drink -plan)/ (float) plan * 100);
            waveLoadingView.setProgressValue(progress);
        } else if (drink >= 2*plan) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }


    }

    /**
     * Passes the current subMode to every page's adapter and refreshes only those whose mode
     * changed. A blank subMode leaves all of them as they are.
     */
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int size = gridAdapList.size();
            for (int i = 0; i < size; i++) {
                WaterDisGridAdapter mgridAdap = gridAdapList.get(i);
                if (mgridAdap != null&&!StringUtils.isBlank(subMode)) {//说明已经设置adap
                    if (!mgridAdap.getCurrSMode().equals(subMode)) {
                        mgridAdap.setCurrSMode(subMode);
                        mgridAdap.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void setDevStatu(int visiblity) {
        open_rl.setVisibility(visiblity);
    }


    @Override
    protected void onDestroy() {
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
                Intent intent2 = new Intent(this, DeviceSettingActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("productId", productId);
                intent2.putExtra("deviceName", deviceName);
                intent2.putExtra("equipVo", equipVo);
                startActivity(intent2);
                break;
            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            // kgStatus is flipped before Control("0") so the command carries the new state. The
            // widgets keep their old look until the next setData.
            case R.id.water_aux1_power:
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_jh_btn:
                Intent intent1 = new Intent(this, DisWaterTjActivity.class);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("productId", productId);
                intent1.putExtra("deviceName", deviceName);
                intent1.putExtra("equipmentVo", equipVo);
                intent1.putExtra("kgStatus", kgStatus);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 饮水机控制的
     */
    private void Control(String flag) {
        String cmd = "";
        Map<String, Object> params = new HashMap<>();
        //直接传的原始字符串，就不用List了
        switch (flag) {
            case "0":
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "2"://设置模式
                cmd = "{\"mode\":" + mode + "}";
                break;
            case "3":
                cmd = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4":
                cmd = "{\"setVolume\":" + setVolume + "}";
                break;
            case "5":
                // Each setting of the tapped mode becomes a key with its integer value, followed
                // by subMode. wMVo is set by the grid tap just before this call, and every funcval
                // must parse as an integer.
                List<WaterModSet> setList = wMVo.getSetList();
                int size = setList.size();
                for (int i = 0; i < size; i++) {
                    WaterModSet waterModSet = setList.get(i);
                    params.put(waterModSet.getFuncparam(), Integer.valueOf(waterModSet.getFuncval()));
                }
                params.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                cmd = JsonUtil.getJsonString(params);
                break;
        }

        // The map is replaced because the one above only built the mode command. The request
        // itself carries just did and cmd.
        params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. On success, and also on any failure below, the drag
                // flag for this flag is set back to true so MQTT can move the thumb again. The
                // failure paths also undo a power toggle.
                if (objt.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChageWD = true;
                    } else if(flag.equals("4")){
                        canChageSL = true;
                    }
                } else {
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    undoToggle(flag);
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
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
            default: break;
        }
    }

    /**
     * 获得设备的当前状态
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                if (objt.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject object1 = new JSONObject(backValue).getJSONObject("data");
                        coldTemp = String.valueOf(object1.get("coldTemp"));//制冷温度
                        hotTemp = String.valueOf(object1.get("hotTemp"));//加热温度
                        tds = String.valueOf(object1.get("tds"));//TDS
                        flow = String.valueOf(object1.get("flow"));//流速
                        waterTemp = String.valueOf(object1.get("waterTemp"));//出餐水温
                        mode = String.valueOf(object1.get("mode"));//运行模式
                        error = String.valueOf(object1.get("error"));//上传错误码
                        kgStatus = String.valueOf(object1.get("power"));//电源开关的
                        setTemp = String.valueOf(object1.get("setTemp"));//所设定温度
                        setVolume = String.valueOf(object1.get("setVolume"));//所设定容量
                        subMode = String.valueOf(object1.get("subMode"));//当前选择模式

                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 查询当天已出水量和计划出水量
     */
    private void httpDaydrink() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                if (objt.getCode() == 10000) {
                    try {
                        JSONObject object1 = new JSONObject(backValue).getJSONObject("data");
                        daydrink = String.valueOf(object1.get("tflow"));
                        dayplan = String.valueOf(object1.get("pflow"));
                        tvTdVal.setText(daydrink + "ml");
                        tvJhVal.setText(dayplan + "ml");
                        remain = String.valueOf(object1.get("remain"));
                        setWave();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 查询当前所有的模式信息
     */
    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                closeDialog();
                if (objt.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(objt.getData(), WaterModVo.class);
                    WaterModVo wMVo = new WaterModVo();
                    wMVo.setModelname("自定义");
                    wMVo.setBgimg("add");
                    data.add(wMVo);
                    initModeData();
                } else {
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * The mode chosen by the last tap. Control("5") reads it.
     */
    private WaterModVo wMVo;
    public void initModeData() {
        // The page count is rounded up, e.g. 9 entries give 2 pages, and the indicator shows only
        // when there is more than one page. It is never zero, because the custom entry is always
        // appended. currPage is pulled back when a reload leaves fewer pages.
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
            final GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(this, 5));
            // Each adapter gets the whole list plus its page index and page size, so it shows only
            // its slice of the list.
            WaterDisGridAdapter adap = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(adap);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {
                    Object itemAtPosition = gridView.getItemAtPosition(mposition);
                    if (itemAtPosition != null && itemAtPosition instanceof WaterModVo) {
                        WaterModVo selWMVo = (WaterModVo) itemAtPosition;
                        // A new dialog is built for the tapped entry unless one is already
                        // showing, in which case that one is reused.
                        if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDis86ColdActivity.this, WaterModeAddDialog.ADD_TYPE, selWMVo);
                        }
                        // The list index is page times 8 plus the grid position, e.g. page 1,
                        // position 3 gives index 11. This uses currPage, which is the page in
                        // view.
                        pagePosition = mPageSize * currPage + mposition;
                        if (pagePosition==data.size()-1) {//代表自定义
                            setModeType = 0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {
                            DevWaterDis86ColdActivity.this.wMVo = selWMVo;
                            currGridPos = mposition;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");

                        }
                    }
                }
            });
            // Long presses on the custom entry and on system modes (is_sys "1") do nothing.
            // Returning true consumes the press, so no tap fires after it.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    pagePosition = mPageSize * currPage + position;
                    if (pagePosition!=data.size()-1) {
                        WaterModVo wmVo = data.get(pagePosition);
                        String is_sys = wmVo.getIs_sys();
                        if (!is_sys.equals("1")) {
                            if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDis86ColdActivity.this, WaterModeAddDialog.ADD_TYPE, wmVo);
                            }
                            showEditDeletePopup(pagePosition);
                        }
                    }

                    return true;
                }
            });
            gridAdapList.add(adap);
            viewPagerList.add(gridView);
        }

        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));

        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage, false);

        // This keeps currPage equal to the visible page, which the click handlers need for their
        // index arithmetic.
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
     * setModeType decides, in addUpdateMod, whether pmid is sent. Set it before calling
     * showModeDia.
     */
    private int setModeType = 0;//  0:添加模式   1:修改模式

    /**
     * Both the add and edit types save through addUpdateMod, then close the dialog. The dialog
     * must already exist, created by the tap or long press handler.
     */
    public void showModeDia(final int position) {

        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo waterModVo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, waterModVo);
                        break;
                    case 1:
                        addUpdateMod(position, waterModVo);
                        break;
                }
                sweetAlertDialog.dismiss();

            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo waterModVo) {
            }
        });
        waterModeAddDialog.show();
    }

    /**
     * 弹出菜单的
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
     * 删除模式
     */
    private void delMod(int position) {
        WaterModVo waterModVo = data.get(position);
        String is_sys = waterModVo.getIs_sys();
        String pmid = waterModVo.getPmid();
        if (!StringUtils.isBlank(is_sys) && is_sys.equals("1")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pmid", pmid);
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_DELMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                closeDialog();
                if (objt.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Adds and edits go to the same endpoint, and only an edit sends pmid. A new mode is always
     * saved as non-system. Its settings are sent as one JSON string in "parameters".
     */
    private void addUpdateMod(int position, WaterModVo waterModVo) {
        String is_sys = waterModVo.getIs_sys();
        Map<String, Object> params = new HashMap<>();
        if (setModeType == 1) {
            params.put("pmid", waterModVo.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            waterModVo.setIs_sys("0");
        }
        params.put("is_sys", is_sys);
        params.put("pid", equipVo.getPanelid());
        params.put("modelname", waterModVo.getModelname());

        String parStr = JsonUtil.getJsonString(waterModVo.getSetList());
        params.put("parameters", parStr);

        HttpUtils.okPost(this, Constants.URL_ADDMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String backValue, Call call, Response response) {
                _ResponseVo objt = JsonUtil.getObject(backValue, _ResponseVo.class);
                closeDialog();
                if (objt.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(objt.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private WaterDisPageAdapter pageAdapter;
    private int totalPage;
    private List<WaterDisGridAdapter> gridAdapList;

    /**
     * currGridPos is stored on a mode tap. pagePosition holds the list index from the last tap or
     * long press.
     */
    private int currGridPos = 0;//当前选中view的position
    private int pagePosition = 0;

    @Override
    protected void onResume() {
        super.onResume();
        httpDaydrink();
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }

    }
}
