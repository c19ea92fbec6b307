/*
 * Runs the control screen for one thermostat that drives air conditioning and floor heating.
 * Device state arrives from an HTTP detail request at start and from MQTT messages on the device's
 * topic, which come through EventBus. Both paths fill the same string fields and call setData to
 * paint them. User actions flip local fields such as lock, kgSwitch, mode, wind or setTempInt, and
 * Control posts a command for that field. initArgs must run before initView and initData, and
 * initView before initData, because they read the intent fields and the bound views.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideDevFielPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DevFielVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Fills in initArgs, initView and initData for DevBaseActivity. The bound fields are
 * package-private so the binder in this package can assign them.
 */
public class DevAirThermKTDN2Activity extends DevBaseActivity {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.mode_val_tv)
    TextView mode_val_tv;
    @Bind(R.id.temp_til_tv)
    TextView temp_til_tv;
    @Bind(R.id.temp_val_tv)
    PaddTextView temp_val_tv;
    @Bind(R.id.temp_cl)
    ConstraintLayout temp_cl;
    @Bind(R.id.state_tv)
    TextView state_tv;
    @Bind(R.id.dnfm_tv)
    TextView dnfm_tv;
    @Bind(R.id.ktfm_tv)
    TextView ktfm_tv;
    @Bind(R.id.fm_cl)
    ConstraintLayout fm_cl;
    @Bind(R.id.wind_val_tv)
    TextView wind_val_tv;
    @Bind(R.id.open_cl)
    ConstraintLayout open_cl;
    @Bind(R.id.close_rl)
    RelativeLayout close_rl;
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    @Bind(R.id.img_lock)
    ImageView img_lock;
    @Bind(R.id.set_temp_til_tv)
    TextView set_temp_til_tv;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.cen_cl)
    ConstraintLayout cen_cl;
    @Bind(R.id.cen_bom_line_rl)
    RelativeLayout cen_bom_line_rl;
    @Bind(R.id.order_lr)
    LinearLayout order_lr;
    @Bind(R.id.mode_lr)
    LinearLayout mode_lr;
    @Bind(R.id.wind_lr)
    LinearLayout wind_lr;
    @Bind(R.id.power_lr)
    LinearLayout power_lr;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Replaced whenever an EquipmentVo is posted on EventBus. It is passed on to the schedule and
     * settings screens and read for the owner flag in initView.
     */
    private EquipmentVo equipVo;
    /*kgStatus开关状态，0关，1开，
    deviceId 设备ID， deviceName 设备名称，
    productId产品ID，snapshot快照  */
    private String kgStatus;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * "1" means locked: while it holds, the seek bar, the power row and the set-temperature
     * buttons refuse input with an unlock prompt. It starts locked until the device reports
     * otherwise.
     */
    private String lock = "1";
    /**
     * MQTT filter built in initArgs. It is used to subscribe, to filter incoming messages and to
     * unsubscribe on destroy.
     */
    private String myTopic = "";
    private String mode;
    private String wind;
    private String state;
    /**
     * Local copy of the power state that the power row toggles and Control("0") sends; it is reset
     * from kgStatus on each report. It starts at "0" (off), so mode, wind and lock are refused
     * until a report or a non-blank snapshot says otherwise.
     */
    private String kgSwitch = "0";
    private String airSwitch;
    private String heatSwitch;
    private String temp;
    private String setTemp;
    /**
     * Target temperature for Control("4"). It is set by seek bar movement or by one node step from
     * the add and reduce buttons.
     */
    private int setTempInt;
    /**
     * False while the user drags the seek bar, so setData does not move the thumb under the finger
     * when a report arrives mid-drag.
     */
    private Boolean canChange = true;

    /**
     * Reads the launching intent. Any of the string extras may be absent, which leaves that field
     * null; productId falls back to 0.
     */
    protected void initArgs(Intent intent) {
            deviceId = intent.getStringExtra("deviceId");
            deviceName = intent.getStringExtra("deviceName");
            productId = intent.getIntExtra("productId", 0);
            snapshot = intent.getStringExtra("snapshot");
            kgStatus = intent.getStringExtra("kgStatus");
            equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
            // The trailing # is the MQTT multi-level wildcard, so deviceId "abc" gives
            // "smt/abc/#", which matches both "smt/abc/state" and "smt/abc/x/y".
            myTopic = "smt/" + deviceId + "/#";
            // Only a non-blank snapshot lets the launcher's kgStatus seed kgSwitch; otherwise the
            // power state stays "0" until the detail request answers.
            if (!StringUtils.isBlank(snapshot)) {
                kgSwitch = kgStatus;
                KLog.d(deviceId);
                KLog.d(productId);
                KLog.d(snapshot);
            }

    }

    /**
     * Inflates the layout into the base screen, binds the views and registers for EventBus.
     * initArgs must have run first, because equipVo is dereferenced here.
     */
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_air_therm_ktdn2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        // The seek bar starts disabled; setData enables it only when the device is on and
        // unlocked.
        discrete.setEnabled(false);
        String owner = equipVo.getOwner();
        // Owner "1" shows the share button; anything else, including blank, hides it. This is
        // checked once, so a later EquipmentVo from EventBus does not change it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")){
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread. It only stores the object for later intents and does not
     * repaint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  getEquipment(EquipmentVo eVo) {
        equipVo = eVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  "+message.toString());
        try {
            // The payload is read as a flat object with power, setTemp, temp, lock and state. A
            // missing key stops at that point: fields already assigned keep their new values, but
            // setData is not called.
            JSONObject msg = new JSONObject(message.toString());
            kgStatus = msg.getString("power");
            setTemp = msg.getString("setTemp");
            temp = msg.getString("temp");
            lock = msg.getString("lock");
            state = msg.getString("state");
            // The toggle copy is resynced to the reported power, so the next power tap flips from
            // the device's reported state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::"+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Needs tvTitle and discrete bound by initView. Subscribing here and unsubscribing in
     * onDestroy keep the topic live for the screen's whole life.
     */
    protected void initData() {
        tvTitle.setText(deviceName);
        MqttService.subscribe(myTopic);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        temp_til_tv.setText("当前温度");
        // Node 1 is the step that add_ib and reduce_ib read back through getNode.
        discrete.setNode(1);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // canChange is restored before the lock check, so later reports can move the thumb
                // again even when the command is refused.
                canChange = true;
                if (lock.equals("1")){
                    ToastShow("请先解锁");
                }else{
                    // The progress is passed through getProgressByNode and written back before
                    // sending. The value actually sent is setTempInt, last set by
                    // onProgressChanged.
                    int step = seekBar.getProgressByNode(seekBar.getProgress());
                    seekBar.setProgress(step);
                    Control("4");
                }
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Fires on each move, so setTempInt holds the latest thumb value by the time
                // onStopTrackingTouch sends it.
                setTempInt = discrete.getProgressByNode(progress);

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        // The first full paint comes from this request; until it answers, the screen shows the
        // layout's defaults.
        httpDeviceDetail();
    }

    /**
     * Repaints from the string fields, so kgStatus, lock, state, temp and setTemp must all be
     * non-null before it runs; both callers assign all five first. Power decides the colours and
     * which controls are enabled. The thumb, current temperature, lock icon and state text follow.
     */
    private void setData() {

        // Only "0" counts as off; any other power value takes the on branch.
        if (kgStatus.equals("0")){
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn2_top_bg_c);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
            wind_val_tv.setTextColor(Color.parseColor("#555454"));
            state_tv.setTextColor(getResources().getColor(R.color.title_text));
            discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color))
                    .setThumbColor(getResources().getColor(R.color.hit_text_color))
                    .setTextColor(getResources().getColor(R.color.hit_text_color))
                    .apply();
            discrete.setEnabled(false);
            tempUnable();
        }else{
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn2_top_bg_o);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_open_bg);
            wind_val_tv.setTextColor(Color.parseColor("#f39800"));
            state_tv.setTextColor(Color.parseColor("#f39800"));
            reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
            add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
            discrete.getBuilder().setProgressTrackColor(Color.parseColor("#f39800"))
                    .setThumbColor(Color.parseColor("#f39800"))
                    .setTextColor(Color.parseColor("#f39800"))
                    .apply();
            // Even when on, a locked device keeps the seek bar disabled. The add and reduce
            // buttons stay enabled and refuse the tap in onViewClicked instead.
            if (lock.equals("1")){
                discrete.setEnabled(false);
            }else{
                discrete.setEnabled(true);
            }
            tempEnable();
        }
        if (canChange){
            // setProgressNoNode places the reported value directly; for example, setTemp "26" puts
            // the thumb on 26. Integer.valueOf needs setTemp to be a plain integer string.
            discrete.setProgressNoNode(Integer.valueOf(setTemp));
        }
        temp_val_tv.setText(temp+"℃");
        // Any lock value other than "0" shows the locked icon.
        if (lock.equals("0")){
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_o);
        }else {
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_c);
        }

        // The texts read "heating in progress" for "0" and "heating stopped" for anything else.
        if (state.equals("0")){
            state_tv.setText("正在加热");
        }else {
            state_tv.setText("停止加热");
        }
    }

    /**
     * Turns both step buttons off and shows their greyed images; setData calls it when power is
     * off.
     */
    public void  tempUnable() {
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
    }
    /**
     * Re-enables both buttons, then greys the image of whichever one matches the bar's limit while
     * leaving it clickable; onViewClicked's min and max checks keep it from sending. For a bar
     * with max 30, setTemp "30" greys only add_ib.
     */
    public void  tempEnable() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
        if (!StringUtils.isBlank(setTemp)){
            if (Integer.valueOf(setTemp) == (int)discrete.getMax()){
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            }else if (Integer.valueOf(setTemp) == (int)discrete.getMin()){
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unsubscribes and unregisters before super, so no MQTT message or EventBus event reaches
        // the views after destruction.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The binder wires all ten ids to this method. Each case returns or breaks, so one tap runs
     * exactly one action.
     */
    @OnClick({R.id.imgBack, R.id.mode_lr, R.id.add_ib, R.id.share_btn,R.id.img_lock,R.id.order_lr,R.id.wind_lr,R.id.imgSetting, R.id.reduce_ib,R.id.power_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.img_lock:
                // Lock can only change while the device is on. The new value is flipped locally
                // and sent, and the icon waits for the next report.
                if (kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")){
                    lock = "1";
                }else{
                    lock = "0";
                }
                Control("1");
                break;
            case R.id.power_lr:
                // Power is refused while locked but allowed when off. For example, kgSwitch "0"
                // becomes "1" and Control sends {"power":1}.
                if (lock.equals("1")){
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")){
                    kgSwitch = "1";
                }else{
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.mode_lr:
                if (kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(lock.equals("1")){
                    ToastShow("请先解锁");
                    return;
                }
                // Values 0 to 4 are AC cooling, floor heating, AC heating, AC plus floor heating,
                // and ventilation. The current mode is handed to the popup as the preselection,
                // and mode only changes through this picker.
                List<DevFielVo> modeList = new ArrayList<>();
                modeList.add(new DevFielVo("0","空调制冷"));
                modeList.add(new DevFielVo("1","地暖制热"));
                modeList.add(new DevFielVo("2","空调制热"));
                modeList.add(new DevFielVo("3","空调地暖制热"));
                modeList.add(new DevFielVo("4","通风"));
                final SlideDevFielPop modePop = new SlideDevFielPop(this, "工作模式", mode, modeList);
                modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPicked(int pickeID) {
                        // pickeID indexes the list built above, so the value sent is the entry's
                        // string at that position.
                        mode = modeList.get(pickeID).getVal();
                        modePop.dismiss();
                        Control("2");
                    }

                    @Override
                    public void onPick(View v, int currentPickedId) {
                    }
                });
                modePop.showPopupWindow();
                break;
            case R.id.wind_lr:
                if (kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(lock.equals("1")){
                    ToastShow("请先解锁");
                    return;
                }
                // Values 0 to 3 are medium, low, high and auto. This order is not speed order, so
                // the value sent comes from the entry's string.
                List<DevFielVo> windList = new ArrayList<>();
                windList.add(new DevFielVo("0","中速"));
                windList.add(new DevFielVo("1","低速"));
                windList.add(new DevFielVo("2","高速"));
                windList.add(new DevFielVo("3","自动"));
                final SlideDevFielPop windPop = new SlideDevFielPop(this, "风速", wind, windList);
                windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPicked(int pickeID) {
                        wind = windList.get(pickeID).getVal();
                        windPop.dismiss();
                        Control("3");
                    }

                    @Override
                    public void onPick(View v, int currentPickedId) {
                    }
                });
                windPop.showPopupWindow();
                break;
            case R.id.add_ib:
                if (lock.equals("1")){
                    ToastShow("请先解锁");
                }else{
                    // Steps from the bar's own progress, not setTemp; for example, progress 24
                    // with node 1 sends 25. At the max nothing is sent and no sound plays.
                    int progress = discrete.getProgress();
                    int step = discrete.getNode();
                    if (progress < discrete.getMax()) {
                        MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                        setTempInt = progress+step;
                        Control("4");
                    }
                }
                break;
            case R.id.reduce_ib:
                if (lock.equals("1")){
                    ToastShow("请先解锁");
                }else{
                    // Mirror of add_ib: progress 16 with node 1 sends 15, and at the min nothing
                    // happens.
                    int progress = discrete.getProgress();
                    int step = discrete.getNode();
                    if (progress > discrete.getMin()) {
                        MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                        setTempInt = progress-step;
                        Control("4");
                    }
                }
                break;
            case R.id.order_lr:
                // The bar's min and max go along as ints, together with the device id and the
                // equipment object.
                Intent intent = new Intent(this, WeekDsTrmActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("arg1","arg1");
                intent.putExtra("equipvo", equipVo);
                intent.putExtra("min",(int)discrete.getMin());
                intent.putExtra("max",(int)discrete.getMax());
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId",deviceId);
                startActivity(intent1);
                break;
            case R.id.imgSetting:
                Intent intentSetting = new Intent(this, DeviceSettingActivity.class);//设备设置
                intentSetting.putExtra("deviceId", deviceId);
                intentSetting.putExtra("deviceName", deviceName);
                intentSetting.putExtra("productId", productId);
                intentSetting.putExtra("equipVo", equipVo);
                startActivity(intentSetting);
                break;
        }
    }

    /**
     * Builds a one-key JSON command for flag "0" to "4" and posts it with the device id. Values
     * are concatenated unquoted, so setTempInt 25 gives {"setTemp":25} and mode "2" gives
     * {"mode":2}; an unknown flag sends an empty cmd. Nothing is repainted here, because setData
     * runs only after the next MQTT message or detail response.
     */
    private void  Control(String flag) {
        Map<String, Object> paramsMap = new HashMap<>();
        String msg = "";
        switch (flag){
            case "0"://开关
                 msg = "{\"power\":"+kgSwitch+"}";
                break;
            case "1"://锁定
                 msg = "{\"lock\":"+lock+"}";
                break;
            case "2"://模式
                 msg = "{\"mode\":"+mode+"}";
                break;
            case "3"://风速
                 msg = "{\"wind\":"+wind+"}";
                break;
            case "4"://温度控制
                msg = "{\"setTemp\":"+setTempInt+"}";
                break;

        }

        paramsMap.put("did",deviceId);
        paramsMap.put("cmd",msg);
        HttpUtils.okPost(this, Constants.URL_CONTROL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                final _ResponseVo res = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // Code 10000 closes the dialog; any other code shows the server's message in an
                // error dialog.
                if (res.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(res.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //设备初始化
    private void httpDeviceDetail() {

        // A progress dialog stays up until the answer: success closes it, and a failure replaces
        // it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                final _ResponseVo res = JsonUtil.getObject(json, _ResponseVo.class);
                if (res.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The fields sit under data with the same keys as the MQTT payload. As
                        // there, a missing key stops before setData.
                        JSONObject msg = new JSONObject(json);
                        JSONObject data = msg.getJSONObject("data");
                        kgStatus = data.getString("power");
                        setTemp = data.getString("setTemp");
                        temp = data.getString("temp");
                        lock = data.getString("lock");
                        state= data.getString("state");
                        kgSwitch = kgStatus;
                        setData();
                }catch (JSONException e){
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(res.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // A non-empty TitleName in preferences is consumed once: it is cleared, shown as the title
        // and stored in deviceName, which is what the settings screen receives next.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName  = titleName;
        }
    }

    /**
     * Only defers to the base class; the screen's setup lives in initArgs, initView and initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
