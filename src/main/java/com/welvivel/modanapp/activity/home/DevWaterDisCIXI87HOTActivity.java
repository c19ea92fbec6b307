/*
 * Drives the screen for one water-dispensing device: it shows the device's reported state, sends
 * control commands and manages a paged grid of drinking modes. State arrives from an initial
 * device-detail request and from MQTT messages on smt/<deviceId>/#, which EventBus delivers on the
 * main thread. Both sources write the same string fields and then call setData to redraw. The
 * power button, the two seek bars and taps on a mode all go through Control, which posts a JSON
 * command; its reply releases the seek-bar locks or reverts the power toggle. The mode list is
 * fetched for the panel, gets an add entry appended and is split into pages of eight; adding,
 * editing or deleting a mode re-fetches it.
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

public class DevWaterDisCIXI87HOTActivity extends DevBaseActivity implements View.OnClickListener{

    /**
     * Device id from the launching intent. It is sent as did in every device request and is built
     * into myTopic.
     */
    private String deviceId;
    private String snapshot;
    private int productId;
    private String deviceName;
    private SlideFromBottomPopup mSlidePopup;

    /**
     * Equipment record from the intent, replaced whenever getEquipment receives a newer one. Its
     * owner value decides whether the share button shows, and its panel id keys every mode-list
     * request. It must be non-null by the time initView runs.
     */
    private EquipmentVo equipVo;

    /**
     * Shown while the device is on. clo_bom_rl below is its counterpart, shown while the device is
     * off.
     */
    @Bind(R.id.open_rl)
    RelativeLayout open_rl;

    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;

    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.gifQuan_rl)
    RelativeLayout gifQuan_rl;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;

    /**
     * Labels for today's drunk volume and planned volume, both in ml.
     */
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

    /**
     * "0" means off and any other value means on. The value comes from the kgStatus extra or from
     * the power key of reports, and the power button flips it locally.
     */
    private String kgStatus="0";//开关
    /**
     * Last reported readings, each kept as the text of its JSON value. A JSON null becomes the
     * string "null".
     */
    private String coldTemp;
    private String hotTemp;
    private String tds;
    private String flow;
    private String waterTemp;
    private String mode;
    private String error;
    private String setTemp;
    private String setVolume;
    private String subMode;
    private String dayplan;
    private String daydrink;
    private String remain;

    @Bind(R.id.share_btn)
    ImageView share_btn;

    /**
     * MQTT topic filter built in initArgs. It is used to subscribe, to unsubscribe and to drop
     * messages meant for other devices.
     */
    private String myTopic;
    private String clientId;
    private String token;
    private String liveUrl;

    /**
     * Modes from the server with one local add entry appended last. A grid cell maps to its entry
     * at index currPage * mPageSize + position.
     */
    private List<WaterModVo> data;

    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;
    private List<View> viewPagerList;
    private WaterDisPageAdapter pageAdapter;

    /**
     * Adapters of the grid pages. setAdapSubmod walks them to move the highlight to the reported
     * sub-mode.
     */
    private List<WaterDisGridAdapter> gridAdapList;

    private WaterModeAddDialog waterModeAddDialog;

    /**
     * Number of modes per grid page. totalPage is the size of data divided by this, rounded up.
     */
    private int mPageSize=8;
    private int totalPage;

    /**
     * While false, setData() leaves seek bar 1 alone so a report can't move the thumb under the
     * user's finger. It goes back to true once a setTemp command is answered or fails.
     */
    public boolean canChageWD =true;
    /**
     * The same lock as canChageWD, applied to seek bar 2 and the setVolume value.
     */
    private boolean canChageSL =true;

    /**
     * The mode tapped last in the grid. Control("5") reads its settings and sub-mode, so it must
     * be set before that call.
     */
    private WaterModVo wMVo;

    /**
     * Device setTemp codes in seek-bar tick order: tick 0 shows code "3" and tick 3 shows code
     * "0".
     */
    String []  temps={"3","2","1","0"}; //此设备定义的

    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;

    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;
    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;

    /**
     * Reads the launch extras. A blank kgStatus extra keeps the default "0" (off). The topic ends
     * in the MQTT multi-level wildcard, so it matches every subtopic under the device, for example
     * smt/42/status.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        String kgStatusExtra = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if(!StringUtils.isBlank(kgStatusExtra)){this.kgStatus=kgStatusExtra;}
        myTopic="smt/"+deviceId+"/#";
        StringUtils.isBlank(snapshot);
    }
    /**
     * Inflates the layout into the base screen, binds the views, registers with EventBus and wires
     * the listeners. Binding has to come before the listener calls, because those calls use the
     * bound fields.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_water_dis_cixi87_hot);
        ButterKnife.bind(this );
        // Paired with unregister in onDestroy. Without this registration, neither @Subscribe
        // method would ever run.
        EventBus.getDefault().register(this);

        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_jh_btn.setOnClickListener(this);
        // Seek bar 1 edits the target temperature. Touching it clears canChageWD so incoming
        // reports cannot move the thumb. Releasing it maps the tick index through the
        // water_dis_setTemp array and sends Control("3"), whose reply sets the lock again.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar,int thumbPostion) {
                canChageWD=false;
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick index is used directly as the array index. The resource array needs at
                // least as many entries as the bar has ticks.
                int num = seekBar.getThumbPosOnTick();
                String [] stM=getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp=stM[num];
                Control("3");
            }
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {}
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar ,int TickNumber, String thumbText, boolean fromUserTrack){}
        });

        // Seek bar 2 works the same way for the volume: it locks canChageSL, maps the tick index
        // through water_dis_setVolume2 and sends Control("4").
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar,int thumbPostion) {
                canChageSL=false;
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int num = seekBar.getThumbPosOnTick();
                String [] sV2=getResources().getStringArray(R.array.water_dis_setVolume2);
                setVolume=sV2[num];
                Control("4");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
            }
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar ,int TickNumber, String thumbText, boolean fromUserTrack){}
        });

        // Only an owner value of exactly "1" shows the share button; a blank or any other value
        // hides it. This line dereferences equipVo, so the intent must have supplied one.
        String  owner= equipVo.getOwner();
        if(!StringUtils.isBlank(owner)&&owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces the equipment record posted on EventBus. Later settings and statistics intents and
     * later mode requests use the new record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo){
        this.equipVo=equipVo;
    }

    /**
     * Runs on the main thread, so it can touch views directly. The message text is parsed as JSON.
     * If a required key is missing, get throws JSONException and setData is skipped; fields
     * assigned before the missing key keep their new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) { //接收数据
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  "+message.toString());
        JSONObject object = null;
        try {
            object = new JSONObject(message.toString());
            coldTemp = String.valueOf(object.get("coldTemp"));
            hotTemp = String.valueOf(object.get("hotTemp"));
            tds = String.valueOf(object.get("tds"));
            // The daily-volume keys are optional. Every message also calls httpDaydrink to
            // re-fetch both totals from the server. Exceptions in this block are caught here, so
            // the remaining fields are still read.
            try{
                if (object.has("pflow")){
                    dayplan = String.valueOf(object.get("pflow"));
                }
                if (object.has("tflow")){
                    daydrink = String.valueOf(object.get("tflow"));
                }
                httpDaydrink();
            }catch (Exception e){
                e.printStackTrace();
            }

            flow = String.valueOf(object.get("flow"));
            waterTemp = String.valueOf(object.get("waterTemp"));
            mode = String.valueOf(object.get("mode"));
            error = String.valueOf(object.get("error"));
            // The reported power value overwrites any local toggle made by the power button.
            kgStatus=String.valueOf(object.get("power"));
            setTemp = String.valueOf(object.get("setTemp"));
            setVolume=String.valueOf(object.get("setVolume"));

            subMode = String.valueOf(object.get("subMode"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::"+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Loads the title, the beep sound and the stored login token, client id and live URL. It then
     * starts the detail and mode-list requests and subscribes to the device topic. Both requests
     * open the same progress dialog.
     */
    @Override
    protected void initData() {

        tvTitle.setText(deviceName);

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,true,true,this);

        String loginData = (String) SPUtils.get(this, "loginData", "");
        if(!StringUtils.isBlank(loginData)){
            // token is set only when login data was stored; otherwise it stays null.
            LoginResponeVo loginResponseVo=JsonUtil.getObject(loginData, LoginResponeVo.class);
            token =loginResponseVo.getToken();
        }
        clientId =(String) SPUtils.get(this,"clientId","");
        liveUrl =(String) SPUtils.get(this,"liveUrl","");

        gridAdapList=new ArrayList<WaterDisGridAdapter>();

        httpDeviceDetail(); //设备详情

        listModel(); //设备模式列表
        MqttService.subscribe(myTopic);
    }

    /**
     * Runs on every focus change, so the power button is repositioned each time the window regains
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
    }

    /**
     * Posting to the button delays the work until after layout. The bottom margin is the screen
     * height minus the x494 dimension minus the status bar height. For example, a 1920 px screen,
     * x494 at 1200 px and a 60 px status bar give 660 px. The right margin is 15 dp converted to
     * pixels. The button's layout params must be ConstraintLayout.LayoutParams, or the cast
     * throws. The button becomes visible only after the margins are set.
     */
    public void initKgLoc() {
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {
                int yuKg= getResources().getDimensionPixelSize(R.dimen.x494);
                int bottomMar=getScrnHeight()-yuKg-BaseActivity.getStatusBarHeight(DevWaterDisCIXI87HOTActivity.this);
                int rightMar= MeasureUtil.dip2px(DevWaterDisCIXI87HOTActivity.this,15);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                layoutParams.bottomMargin=bottomMar;
                layoutParams.rightMargin=rightMar;

                water_aux1_power.setLayoutParams(layoutParams);
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Redraws the screen from the current string fields. It is called after each device-detail
     * reply and each MQTT report. Each seek bar moves only while its lock is open.
     */
    private void setData() { //赋值实时显示


        if(canChageWD){//不滑动的时候赋值,滑动时自显
            // Looks up setTemp in temps. For example, "1" gives index 2 of 4 ticks. A value not in
            // the array, such as "null", falls back to tick 0.
            int index=0;
            int typeNums= temps.length;
            for(int i=0;i<temps.length;i++){
                if(temps[i].equals(setTemp)){ //setTemp 即需要显示的值
                    index=i;
                    break;
                }
            }
            IndicSeekBar1.setTickNum(index,typeNums); //设置总的区间段为遍历
        }

        if(canChageSL){
            // Does the same lookup for setVolume against the water_dis_setVolume2 resource array,
            // also falling back to tick 0.
            String [] stringArray= getResources().getStringArray(R.array.water_dis_setVolume2); //需要显示的数组
            int len = stringArray.length;
            int index=0;
            for(int i=0;i<stringArray.length;i++){
                if(stringArray[i].equals(setVolume)){
                    Integer.valueOf(stringArray[i]);
                    index=i;
                    break;
                }
            }
            IndicSeekBar2.setTickNum(index,len); //设置总的区间段为遍历
        }

        // Power "0" shows the button at full opacity in its power-on style, hides open_rl and
        // shows the closed panel. Any other value dims the button to 0.7, shows open_rl and syncs
        // the grid highlight to subMode.
        if(kgStatus.equals("0")){ //开关值 0,关机
            water_aux1_power.setAlpha(1.0f);
            water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);//开机按钮样式
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);
        }else{
            water_aux1_power.setAlpha(0.7f);
            // The int goes straight to setVisibility.
            setDevStatu(View.VISIBLE);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
        }

        int mh_100= getResources().getDimensionPixelSize(R.dimen.x70);
        int mh_200= MeasureUtil.dip2px(this, getResources().getDimensionPixelSize(R.dimen.y544));

        // tvError is hidden first and shown only for a code other than "0". The code also indexes
        // waterDisError, so "2" shows waterDisError[2]. A non-numeric code throws
        // NumberFormatException, which the catch passes on. A code beyond the array's length
        // throws ArrayIndexOutOfBoundsException.
        tvError.setVisibility(View.GONE);
        try{
            if(!error.equals("0")){
                tvError.setVisibility(View.VISIBLE);
            }
            int errNum = Integer.valueOf(error);
            tvError.setText(TimeSource.getInstance().waterDisError[errNum]);
        }catch (NullPointerException | NumberFormatException e){
            throw  e;
        }
        // The day totals show the text from the last report or the last httpDaydrink reply.
        tvTds.setText("TDS值(PPM): "+tds);
        tvTdVal.setText(daydrink+"ml");
        tvJhVal.setText(dayplan+"ml");
    }

    /**
     * Fills the wave from drunk volume against planned volume. Up to the plan, the wave is white
     * at drunk/plan percent: plan 2000 and drunk 1500 give 75. Between one and two times the plan,
     * the wave turns dark and shows only the excess: drunk 3000 gives (3000-2000)/2000 = 50. At
     * twice the plan or more, it stays dark at 100. Plan 0 with 0 drunk gives 0/0 = NaN, which
     * Math.round turns into 0. Both strings must parse as integers, or Integer.valueOf throws.
     */
    public void setWave() {
        int dayPlanNum = Integer.valueOf(dayplan);
        int dayDrinkNum = Integer.valueOf(daydrink);
        if(dayDrinkNum<=dayPlanNum){
            waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
            int progress=Math.round((((float)dayDrinkNum/(float)dayPlanNum)*100));
            waveLoadingView.setProgressValue(progress);
        }else if(dayDrinkNum>dayPlanNum&&dayDrinkNum<(dayPlanNum*2)){ //超出计划一倍以内
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            int progress=Math.round((((float)(dayDrinkNum-dayPlanNum)/(float)dayPlanNum)*100));
            waveLoadingView.setProgressValue(progress);
        }else if(dayDrinkNum>=(dayPlanNum*2)){//超出计划2倍
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }
    }

    /**
     * Pushes the reported sub-mode into every page adapter and refreshes only the adapters whose
     * current value differs, so an unchanged report does not redraw the grid. A blank subMode
     * leaves every adapter unchanged.
     */
    public void setAdapSubmod(){
        if(gridAdapList!=null){
            int siz = gridAdapList.size();
            for(int i=0;i<siz;i++){
                WaterDisGridAdapter waterDisGridAdapter = gridAdapList.get(i);
                if(waterDisGridAdapter!=null){
                    if(!StringUtils.isBlank(subMode)) {
                        if (!waterDisGridAdapter.getCurrSMode().equals(subMode)) {
                            waterDisGridAdapter.setCurrSMode(subMode);
                            waterDisGridAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
    public void setDevStatu(int state){
        open_rl.setVisibility(state);
    }

    /**
     * Unsubscribes from the device topic and unregisters from EventBus before the base teardown.
     * This undoes the subscription made in initData and the registration made in initView.
     */
    @Override
    protected void onDestroy() {
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                intent = new Intent(DevWaterDisCIXI87HOTActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                intent = new Intent(DevWaterDisCIXI87HOTActivity.this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            // The power state is flipped locally before the command is sent. Starting from "0",
            // Control therefore builds {"power":1}. If the request fails, undoToggle flips the
            // state back.
            case R.id.water_aux1_power: //开关
                if(kgStatus.equals("0")){
                    kgStatus="1";
                }else{
                    kgStatus="0";
                }
                Control("0");
                break;
            // Passes the current power state and the equipment record to DisWaterTjActivity.
            case R.id.water_jh_btn:
                intent = new Intent(DevWaterDisCIXI87HOTActivity.this,DisWaterTjActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipmentVo", equipVo);
                intent.putExtra("kgStatus", kgStatus);
                startActivity(intent);
                break;

        }
    }

    /**
     * Builds a one-key JSON command from the field that flag names, with the value spliced in
     * unquoted: setTemp "2" yields {"setTemp":2}. The command is posted as cmd together with the
     * device id. Flag "5" instead maps every parameter in wMVo's set list to its integer value and
     * adds subMode; a non-integer funcval throws before any request is made. An unrecognised flag
     * sends an empty cmd.
     */
    private void Control(final String flag) { // 控制
        String cmd = "";
        Map<String, Object> map = new HashMap<>();
        switch (flag) {
            case "0":
                cmd = "{\"power\":"+kgStatus+"}";
                break;
            case "2":
                cmd = "{\"mode\":"+mode+"}";
                break;//模式
            case "3":
                cmd = "{\"setTemp\":"+setTemp+"}";
                break;
            case "4":
                cmd = "{\"setVolume\":"+setVolume+"}";
                break;
            case "5":
                List<WaterModSet> setList = wMVo.getSetList();
                int mlisSiz = setList.size();
                for(int i=0;i<mlisSiz;i++){
                    WaterModSet waterModSet = setList.get(i);
                    map.put(waterModSet.getFuncparam(),Integer.valueOf(waterModSet.getFuncval()));
                }
                map.put("subMode",Integer.valueOf(wMVo.getSubMode()));
                cmd = JsonUtil.getJsonString(map);
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);

        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (common.getCode() == 10000) {
                    closeDialog();
                    if(flag.equals("3")){
                        canChageWD =true;
                    }else if(flag.equals("4")){
                        canChageSL =true;
                    }
                } else {
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    undoToggle(flag);
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Fetches the full device state once and feeds it through setData. It reads the same keys as
     * an MQTT report, except the day totals. The progress dialog is closed only on a success code;
     * an error code or a network failure shows an error dialog instead.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                if (common.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = jsonObject.getJSONObject("data");
                        coldTemp = String.valueOf(object.get("coldTemp"));
                        hotTemp = String.valueOf(object.get("hotTemp"));
                        tds = String.valueOf(object.get("tds"));
                        flow = String.valueOf(object.get("flow"));
                        waterTemp = String.valueOf(object.get("waterTemp"));
                        mode = String.valueOf(object.get("mode"));
                        error = String.valueOf(object.get("error"));
                        kgStatus = String.valueOf(object.get("power"));
                        setTemp = String.valueOf(object.get("setTemp"));
                        setVolume=String.valueOf(object.get("setVolume"));
                        subMode = String.valueOf(object.get("subMode"));
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
    //当日饮用
    private void httpDaydrink() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_DAYDRINK, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                if (common.getCode() == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = jsonObject.getJSONObject("data");
                        daydrink = String.valueOf(object.get("tflow"));
                        dayplan = String.valueOf(object.get("pflow"));
                        tvTdVal.setText(daydrink+"ml");
                        tvJhVal.setText(dayplan+"ml");
                        remain = String.valueOf(object.get("remain"));

                        setWave();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Loads the panel's modes, appends the local add entry and rebuilds the pages. It runs at
     * start and again after each successful add, edit or delete.
     */
    private void listModel() {//设备模式列表
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_LISTMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (common.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(common.getData(), WaterModVo.class); //列表

                    /*末尾增添一条自定义项*/
                    WaterModVo wVo2 = new WaterModVo();
                    wVo2.setModelname("自定义");
                    wVo2.setBgimg("add");
                    data.add(wVo2);

                    initModeData();
                } else {
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private int setModeType=0; //0 新增 1 编辑
    private int currPage = 0;
    private int currGridPos = 0;
    private int pagePosition=0;

    /**
     * Splits data into pages. For example, 10 entries at 8 per page give ceil(1.25) = 2 pages and
     * a visible indicator, while 8 or fewer entries give one page and hide it. The add entry
     * guarantees at least one page.
     */
    public void initModeData() {
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if(totalPage>1){
            wf_desc_cir.setVisibility(View.VISIBLE);
        }else{
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }

        //当前页超出总页数时修正到最后一页
        if(currPage>=totalPage){
            currPage=Math.max(totalPage-1,0);
        }
        viewPagerList=new ArrayList<View>();

        for(int i=0;i<totalPage;i++){
            final GridView gridView = (GridView) View.inflate(this,R.layout.page_item,null);
            gridView.setVerticalSpacing( MeasureUtil.dip2px(this,5));
            // Each adapter gets the whole list plus its page index and page size. It is kept in
            // gridAdapList for sub-mode updates.
            final WaterDisGridAdapter adapter = new WaterDisGridAdapter(DevWaterDisCIXI87HOTActivity.this, data,i,mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    Object object = gridView.getItemAtPosition(position);
                    if(object!=null&&object instanceof WaterModVo){
                        final WaterModVo modVo = (WaterModVo) object;

                        // A new dialog is built only when none is showing; otherwise the open
                        // dialog is reused with its original mode.
                        if(waterModeAddDialog==null||!waterModeAddDialog.isShowing()){
                            waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87HOTActivity.this,WaterModeAddDialog.ADD_TYPE,modVo);
                        }
                        // Relies on currPage, which the page listener keeps current. Position 1 on
                        // page 1 gives 8*1+1 = 9, which is the add entry when data has 10 items.
                        pagePosition=mPageSize*currPage+position; //获取选择位置
                        if(pagePosition==data.size()-1){ //手动增加
                            setModeType=0;
                            waterModeAddDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        }else{ //模式切换
                            // Remembered for Control("5"), which sends this mode's settings.
                            // currGridPos records the tapped cell on the page.
                            wMVo = modVo;
                            currGridPos=position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }
                    }
                }
            });
            // A long press offers edit and delete only for user modes; the add entry and modes
            // with is_sys "1" are ignored. Returning true consumes the press, so the click handler
            // does not also fire.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() { //长按
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    pagePosition=mPageSize*currPage+position; //获取选择位置
                    if(pagePosition!=data.size()-1){
                        WaterModVo waterModVo = data.get(pagePosition);
                        String mID = waterModVo.getIs_sys();
                        if(!mID.equals("1")){ //不为默认模式
                            if(waterModeAddDialog==null||!waterModeAddDialog.isShowing()){
                                waterModeAddDialog = new WaterModeAddDialog(DevWaterDisCIXI87HOTActivity.this,WaterModeAddDialog.ADD_TYPE,waterModVo);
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

        wf_desc_cir.setColors(Color.parseColor("#3196d2"),Color.parseColor("#3196d2"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this,8));// 初始化总数量
        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage,false);

        // Keeps currPage in step with the visible page. The click handlers rely on it to turn a
        // grid position into a list index.
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { //页切换
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        setAdapSubmod(); //重新展示设备sub
    }

    /**
     * Configures the shared dialog and shows it. setModeType (0 add, 1 edit) must be set before
     * this call, because both confirm cases go to addUpdateMod, which branches on it.
     */
    public void showModeDia(final int position){
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            public void onClick(WaterModeAddDialog mDialog,WaterModVo mVo) { //confirm
                switch (setModeType){
                    case 0: //新增
                        addUpdateMod(position,mVo);
                        break;
                    case 1: //编辑
                        addUpdateMod(position,mVo);
                        break;
                }
                mDialog.dismiss();
            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            public void onClick(WaterModeAddDialog mDialog,WaterModVo mVo) {

            }
        });
        waterModeAddDialog.show();
    }

    /**
     * Edit sets mode type 1 and reopens the dialog prepared by the long-press handler. Delete
     * calls delMod for the same list index. Each choice dismisses the popup.
     */
    private void showEditDeletePopup(final int pos) { //弹出框
        mSlidePopup = new SlideFromBottomPopup(DevWaterDisCIXI87HOTActivity.this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除","取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1:
                        setModeType=1;
                        waterModeAddDialog.setTitleText("编辑");
                        showModeDia(pos);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        delMod(pos);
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
     * System modes (is_sys "1") return before any request is made. On success the list is
     * reloaded, which rebuilds every page.
     */
    private void delMod(int pos) { //删除模式
        WaterModVo waterModVo = data.get(pos);
        String is_sys = waterModVo.getIs_sys();
        String pmid = waterModVo.getPmid();
        if(!StringUtils.isBlank(is_sys)&&is_sys.equals("1")){ //默认模式
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pmid", pmid);
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_DELMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (common.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Add and edit post to the same endpoint. Edit (type 1) adds the mode's pmid. Add (type 0)
     * forces is_sys to "0" on both the request and the mode object. The mode's set list is sent as
     * a JSON string under parameters, and success reloads the list.
     */
    private void addUpdateMod(int pos,WaterModVo mVo) {
        String mId = mVo.getIs_sys();

        //修改名称或新增
        Map<String, Object> params = new HashMap<>();
        if(setModeType==1){
            String pmid=mVo.getPmid();
            params.put("pmid", pmid);
        }
        if(setModeType==0){
            mId="0";
            mVo.setIs_sys("0");
        }
        params.put("is_sys", mId);
        params.put("pid", equipVo.getPanelid());
        params.put("modelname", mVo.getModelname());

        List<WaterModSet> setList = mVo.getSetList();
        String parameters = JsonUtil.getJsonString(setList);
        params.put("parameters", parameters);

        HttpUtils.okPost(DevWaterDisCIXI87HOTActivity.this, Constants.URL_ADDMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo common = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (common.getCode() == 10000) {
                    closeDialog();
                    listModel();
                } else {
                    sweetDialog(common.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Re-fetches the day totals and resubscribes on each resume. A non-empty stored TitleName is
     * used once: it is cleared, shown as the title and kept as deviceName for later intents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpDaydrink(); //每次进入重新获取
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(DevWaterDisCIXI87HOTActivity.this, "TitleName", "");
        MqttService.subscribe(myTopic);

        if(!"".equals(titleName)){
            SPUtils.put(DevWaterDisCIXI87HOTActivity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName=titleName;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Bound in the same pass as the other views. initView sets its click listener, which opens
     * DisWaterTjActivity.
     */
    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
}
