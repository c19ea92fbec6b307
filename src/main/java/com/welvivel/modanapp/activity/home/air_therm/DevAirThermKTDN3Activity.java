/*
 * Shows one thermostat-style device and lets the user control it. Its state is loaded over HTTP
 * and kept current from MQTT messages under smt/<deviceId>/#. The state lives in string fields
 * (kgStatus, setTemp, temp, mode, wind, lock) that both the detail reply and each MQTT message
 * overwrite before calling setData, which repaints the screen from them. Control taps for power,
 * lock, mode, wind and temperature set one field and post it through Control without repainting,
 * apart from snapping the slider, so the screen catches up only when the next status message or
 * detail reply arrives. initData and setData use views that exist only after initView runs
 * ButterKnife.bind.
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
 * 空调，地暖3代
 */

public class DevAirThermKTDN3Activity extends DevBaseActivity {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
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
    private int productId;
    private String deviceId;
    private String deviceName;
    /**
     * Only checked for blankness in initArgs, to decide whether the passed kgStatus seeds
     * kgSwitch.
     */
    private String snapshot;
    private EquipmentVo equipVo;
    private String mode;// 设备模式 0制冷  1制热
    private String lock = "1";//锁 1锁住 0解锁
    private String setTemp;//设置温度
    /**
     * Target temperature that Control("4") sends, set by a slider drag or the minus and plus
     * buttons; setTemp instead holds the last value the device reported.
     */
    private int setTempInt;
    private String temp;//当前温度
    private String wind;// 风速 0低风  1中风  2高风  3自动
    private String kgStatus; //设备状态 0为关机 1为开机
    /**
     * Power value that Control("0") sends. It is copied from kgStatus on each status update and
     * flipped locally by the power button. While it is "0", the lock, mode and wind controls
     * refuse to act.
     */
    private String kgSwitch = "0";//控制命令，0关机，1开机

    private String airSwitch;
    private String heatSwitch;

    /**
     * Filled in initArgs and used for subscribing, unsubscribing and filtering incoming messages.
     */
    private String myTopic = "";

    /**
     * False while the user's finger is on the slider, so incoming status updates do not move the
     * thumb mid-drag.
     */
    private Boolean canChange = true;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");//当前设备Id
        deviceName = intent.getStringExtra("deviceName");//当前设备名称
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is an MQTT multi-level wildcard, so the filter covers every subtopic
        // under this device id.
        myTopic = "smt/" + deviceId + "/#";

        // Without a snapshot, kgSwitch stays "0" and the power-gated controls refuse until a
        // status update arrives.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_air_therm_ktdn3);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive posted events on the main
        // thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // The slider starts disabled; setData enables it only when the device reports power on and
        // lock "0".
        discrete.setEnabled(false);
        // Sharing is offered only when the owner value is exactly "1"; a blank or any other value
        // hides the button.
        if (StringUtils.isBlank(equipVo.getOwner())) {
            share_btn.setVisibility(View.GONE);
        } else {
            if (equipVo.getOwner().equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the device object later handed to the settings and schedule screens.
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("lihua:::device++  " + message.toString());
        try {
            // All six keys are required. A missing key throws JSONException after the earlier keys
            // are already stored, and setData is then skipped for that message.
            JSONObject json = new JSONObject(message.toString());
            kgStatus = json.getString("power");
            setTemp = json.getString("setTemp");
            temp = json.getString("temp");
            mode = json.getString("mode");
            wind = json.getString("wind");
            lock = json.getString("lock");
            // Keeping kgSwitch equal to the reported power means the next power tap toggles from
            // the device's real state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("lihua::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Subscribing here and in onResume both use the same topic string, so onDestroy removes it
        // with a single unsubscribe.
        MqttService.subscribe(myTopic);

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        temp_til_tv.setText("当前\n温度");
        // The node read back through getNode() is the step the minus and plus buttons add or
        // subtract, so with 1 each tap moves the target by one.
        discrete.setNode(1);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int i, float v, boolean b) {
                // Only records the value; nothing is sent until the finger lifts in
                // onStopTrackingTouch.
                setTempInt = discrete.getProgressByNode(i);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                // Blocks setData from moving the thumb while dragging.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChange = true;
                // Uses the locally held lock value, so a drag while locked is discarded with a
                // toast and no command.
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                } else {
                    // Snaps the thumb to the value its position maps to, then sends the setTempInt
                    // recorded during the drag.
                    seekBar.setProgress(seekBar.getProgressByNode(seekBar.getProgress()));
                    Control("4");
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosSectionIndex, String textBelowSection, boolean fromUserTouch) {
            }
        });

        httpDeviceDetail();//加载设备详情数据
    }

    private void setData() {
        // Only "0" counts as off; any other power value takes the on branch.
        if (kgStatus.equals("0")) {  //关
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn3_top_bg_c);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
            wind_val_tv.setTextColor(Color.parseColor("#555454"));
            reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            // The builder recolours the track, thumb and text in one apply call, grey when off and
            // orange when on.
            discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color))
                    .setThumbColor(getResources().getColor(R.color.hit_text_color)).setTextColor(getResources().getColor(R.color.hit_text_color))
                    .apply();
            discrete.setEnabled(false);
            tempUnable();  //不可操作
        } else { //开
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn3_top_bg_o);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_open_bg);
            wind_val_tv.setTextColor(Color.parseColor("#f39800"));
            reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
            add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
            discrete.getBuilder().setProgressTrackColor(Color.parseColor("#f39800"))
                    .setThumbColor(Color.parseColor("#f39800")).setTextColor(Color.parseColor("#f39800"))
                    .apply();
            // When on, the slider is draggable only while lock is not "1".
            if (lock.equals("1")) {
                discrete.setEnabled(false);
            } else {
                discrete.setEnabled(true);
            }
            tempEnable();  //可操作
        }
        // Skipped during a drag, so the next update after release moves the thumb to the reported
        // target.
        if (canChange) {
            discrete.setProgressNoNode(Integer.valueOf(setTemp));
        }
        temp_val_tv.setText(temp + "℃");
        // Mode "0" and "1" get a label; any other value hides the label but keeps its space.
        if (mode.equals("0")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("制冷模式");
        } else if (mode.equals("1")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("制热模式");
        } else {
            mode_val_tv.setVisibility(View.INVISIBLE);
        }
        // Wind "0" to "3" map to low, medium, high and auto; other values hide the label.
        if (wind.equals("0")) {
            wind_val_tv.setVisibility(View.VISIBLE);
            wind_val_tv.setText("风速: 低速");
        } else if (wind.equals("1")) {
            wind_val_tv.setVisibility(View.VISIBLE);
            wind_val_tv.setText("风速: 中速");
        } else if (wind.equals("2")) {
            wind_val_tv.setVisibility(View.VISIBLE);
            wind_val_tv.setText("风速: 高速");
        } else if (wind.equals("3")) {
            wind_val_tv.setVisibility(View.VISIBLE);
            wind_val_tv.setText("风速: 自动");
        } else {
            wind_val_tv.setVisibility(View.INVISIBLE);
        }
        // Only lock "0" shows the open icon; every other value shows the closed one.
        if (lock.equals("0")) {
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_o);
        } else {
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_c);
        }
    }

    /**
     * 不可操作
     */
    public void tempUnable() {
        // Used for the off state: both buttons stop receiving clicks and show their grey icons.
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
    }

    public void tempEnable() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
        // At a slider limit only the icon greys; the button stays enabled. For example, if setTemp
        // were "30" and the slider's max 30, the plus icon turns grey while minus stays normal. A
        // plus tap is then ignored by its progress-below-max check.
        if (!StringUtils.isBlank(setTemp)) {
            int set = Integer.valueOf(setTemp);
            if (set == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            } else if (set == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unsubscribes and unregisters before the base class tears down, so no further messages
        // reach this screen.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.share_btn, R.id.img_lock, R.id.imgSetting,
            R.id.reduce_ib, R.id.add_ib, R.id.order_lr, R.id.mode_lr, R.id.wind_lr, R.id.power_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.share_btn:
                Intent mintent = new Intent(this, DeviceShareActivity.class);
                mintent.putExtra("deviceId", deviceId);
                startActivity(mintent);
                break;
            case R.id.img_lock:
                // Lock cannot be toggled while kgSwitch says off.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                // The field flips before the request, so later lock checks on this screen use the
                // new value until a status update overwrites it.
                if (lock.equals("0")) {
                    lock = "1"; //锁定
                } else {
                    lock = "0";
                }
                Control("1");
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.reduce_ib: //温度减
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                } else {
                    // For example, progress 26 and node 1 give setTempInt 25, and Control sends
                    // {"setTemp":25}; the thumb stays at 26 until the device reports the new
                    // target.
                    int pro = discrete.getProgress();
                    int node = discrete.getNode();
                    // At the minimum, nothing happens: no sound and no command.
                    if (pro > discrete.getMin()) {
                        MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                        setTempInt = pro - node;

                        Control("4");
                    }
                }
                break;
            case R.id.add_ib: //温度加
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                } else {
                    int pro = discrete.getProgress();
                    int node = discrete.getNode();
                    // Mirror of the minus case: progress 25 with node 1 sends 26, and nothing is
                    // sent at the maximum.
                    if (pro < discrete.getMax()) {

                        MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);

                        setTempInt = pro + node;
                        Control("4");
                    }
                }
                break;
            case R.id.order_lr:
                // The schedule screen receives the slider's current bounds, so its temperatures
                // can use the same range.
                Intent oIntent = new Intent(this, WeekDsTrmActivity.class);
                oIntent.putExtra("deviceId", deviceId);
                oIntent.putExtra("arg1", "arg1");
                oIntent.putExtra("equipvo", equipVo);
                oIntent.putExtra("min", (int) discrete.getMin());
                oIntent.putExtra("max", (int) discrete.getMax());
                startActivity(oIntent);
                break;
            case R.id.mode_lr: //工作模式设置
                // Mode changes need power on and lock "0", checked in that order, so an off device
                // shows the power prompt first.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }

                if(lock.equals("1")){
                    ToastShow("请先解锁");
                    return;
                }
                final ArrayList<DevFielVo> modeList = new ArrayList<>();
                modeList.add(new DevFielVo("0", "制冷"));
                modeList.add(new DevFielVo("1", "制热"));
                // The popup receives the current mode value and the list of choices; the value of
                // the picked item becomes the new mode.
                final SlideDevFielPop modePop = new SlideDevFielPop(this, "工作模式", mode, modeList);
                modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
                        // The field is set before posting, and Control("2") reads it from there.
                        mode = modeList.get(position).getVal();
                        modePop.dismiss();
                        Control("2");
                    }

                    @Override
                    public void onPicked(int position) {

                    }
                });
                modePop.showPopupWindow();
                break;
            case R.id.wind_lr: //风速设置
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                final ArrayList<DevFielVo> windList = new ArrayList<>();
                windList.add(new DevFielVo("0", "低速"));
                windList.add(new DevFielVo("1", "中速"));
                windList.add(new DevFielVo("2", "高速"));
                windList.add(new DevFielVo("3", "自动"));
                // Same flow as the mode popup, with four wind values and Control("3").
                final SlideDevFielPop windPop = new SlideDevFielPop(this, "风速", wind, windList);
                windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
                        wind = windList.get(position).getVal();
                        windPop.dismiss();
                        Control("3");
                    }

                    @Override
                    public void onPicked(int position) {

                    }
                });
                windPop.showPopupWindow();
                break;
            case R.id.power_lr://电源
                // Power toggles only while lock is not "1"; it needs no power check, since it is
                // how the device is turned on.
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                } else {
                    if (kgSwitch.equals("0")) {
                        kgSwitch = "1";
                    } else {
                        kgSwitch = "0";
                    }
                    Control("0");
                }

                break;
        }
    }

    /**
     * 设备控制
     *  0 电源  1 锁 2 模式 3 风速 4 温度
     * @param dType
     */
    private void Control(String dType) {
        // The command is one JSON object with a single key, built by string concatenation with the
        // value unquoted. For example, kgSwitch "1" gives {"power":1}, and setTempInt 25 gives
        // {"setTemp":25}. An unknown dType leaves cmdJson empty.
        String cmdJson = "";
        Map<String, Object> cmdMap = new HashMap<String, Object>();
        switch (dType) {
            case "0": //电源开 kgSwitch
                cmdJson = "{\"power\":" + kgSwitch + "}";
                break;
            case "1": // 锁
                cmdJson = "{\"lock\":" + lock + "}";
                break;
            case "2": //模式
                cmdJson = "{\"mode\":" + mode + "}";
                break;
            case "3": //风
                cmdJson = "{\"wind\":" + wind + "}";
                break;
            case "4": //温度
                cmdJson = "{\"setTemp\":" + setTempInt + "}";
                break;
        }
        // The request body carries the device id and the command string as separate parameters.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        map.put("cmd", cmdJson);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // On code 10000 only the dialog is closed; any other code shows the response's msg
                // in an error dialog. The screen itself is not changed here.
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows an error dialog; any field already changed for this
                // command keeps its new value.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * 加载数据
     */
    private void httpDeviceDetail() {
        // The progress dialog stays until closeDialog runs on code 10000, or until an error dialog
        // replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The body is parsed a second time as raw JSON, because the fields come
                        // from its data object.
                        JSONObject snapObj = new JSONObject(body);
                        JSONObject data = snapObj.getJSONObject("data");
                        kgStatus = data.getString("power"); //开关 0关 1开
                        setTemp = data.getString("setTemp"); //设置温度
                        temp = data.getString("temp"); //当前温度
                        mode = data.getString("mode"); //工作模式 0制冷 1制热
                        wind = data.getString("wind"); //风速
                        lock = data.getString("lock");
                        // Same update as an MQTT message: copy the power value into kgSwitch, then
                        // repaint through setData.
                        kgSwitch = kgStatus;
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

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads the full state and subscribes again, so changes made
        // elsewhere are picked up.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName stored in preferences replaces the title and device name. It is
        // cleared right after reading, so it applies only once.
        String title = (String) SPUtils.get(DevAirThermKTDN3Activity.this, "TitleName", "");
        if (!"".equals(title)) {
            SPUtils.put(DevAirThermKTDN3Activity.this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class's onCreate.
        super.onCreate(savedInstanceState);
    }
}
