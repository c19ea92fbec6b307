/*
 * Drives a single thermostat screen for one device, identified by the intent's deviceId, showing
 * power, mode, wind, lock, valve states, current temperature and set temperature. State arrives
 * two ways: as JSON over MQTT on the topic smt/<deviceId>/#, and from an HTTP device-detail
 * request made on start and on every resume. Both paths fill the same string fields and then call
 * setData to repaint. User actions change one local field and call Control, which POSTs a
 * single-key command. The screen is only redrawn when the device's next report or detail response
 * arrives. initArgs must run before initView and initData, because it supplies equipVo, deviceId
 * and myTopic.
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

public class DevAirThermKTDN1Activity extends DevBaseActivity {


    /**
     * These fields are filled by the binder during ButterKnife.bind in initView and are null after
     * unbind. They are package-visible so the binder can assign them.
     */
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
    /**
     * Used both to build the MQTT topic and as the "did" parameter of every HTTP request.
     */
    private String deviceId;
    /**
     * The device's reported power state. setData checks for "0" to choose between the off (grey)
     * and on (orange) look.
     */
    private String kgStatus;
    private String snapshot;
    private int productId;
    private String deviceName;
    private EquipmentVo equipVo;

    /**
     * Power value sent by the power command. It stays "0" unless the intent carried a snapshot, an
     * MQTT report or detail fetch arrived, or the user toggled it, so mode, wind and temperature
     * changes are refused until then.
     */
    private String kgSwitch = "0";
    private String setTemp;
    private String temp;
    private String mode;
    private String wind;
    /**
     * Starts as "1", which every locked-state check treats as locked. Until a report arrives,
     * every control except the lock toggle shows the unlock prompt.
     */
    private String lock = "1";
    /**
     * The set temperature sent by command type "4". It is updated by slider movement and by the
     * plus and minus buttons.
     */
    private float setTempFloat;
    private String airSwitch;
    private String heatSwitch;

    /**
     * An MQTT topic filter ending in the multi-level wildcard. It is used both to subscribe and to
     * match incoming messages.
     */
    private String myTopic = "";

    /**
     * Keeps the latest EquipmentVo posted on the bus, delivered on the main thread. It is later
     * passed to the settings and schedule screens.
     */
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
        System.out.println("appdev:::device++  " + msg.toString());
        JSONObject json = null;
        try {
            // The message body is parsed as a JSON object. A message that is not valid JSON lands
            // in the catch block, and the screen is left unchanged.
            json = new JSONObject(msg.toString());
            // getString throws when a key is absent. Fields are assigned in order, so a report
            // missing, say, "lock" will already have overwritten power through wind, and setData
            // will not run.
            kgStatus = json.getString("power");
            setTemp = json.getString("setTemp");
            temp = json.getString("temp");
            mode = json.getString("mode");
            wind = json.getString("wind");
            lock = json.getString("lock");
            airSwitch = json.getString("airSwitch");
            heatSwitch = json.getString("heatSwitch");
            // The local power value follows the device, so the next power tap toggles from the
            // reported state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("appdev::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Set to false while the user drags the slider, so that incoming reports do not move the thumb
     * under their finger.
     */
    private Boolean canChange = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For example, deviceId "abc" gives "smt/abc/#", which matches "smt/abc" and any subtopic
        // under it.
        myTopic = "smt/" + deviceId + "/#";
        // The power value from the intent is trusted only when a snapshot came with it. Otherwise
        // kgSwitch stays "0" until the first report.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_air_therm_ktdn1);
        // Binding has to follow addConView, so that the layout's views exist when the binder looks
        // them up.
        ButterKnife.bind(this);
        // Registering here, before any subscription in initData, ensures no MQTT message posted on
        // the bus is missed.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // The slider stays disabled until setData sees the device on and unlocked.
        discrete.setEnabled(false);
        String owner = equipVo.getOwner();
        // Only owner "1" sees the share button. A blank or any other owner value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Subscribes again in onResume. Both calls use the same filter.
        MqttService.subscribe(myTopic);

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        temp_til_tv.setText("当前\n温度");
        discrete.setNode(5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Records the value the thumb currently represents, which onStopTrackingTouch
                // sends.
                setTempFloat = discrete.getProgressByNodeAndMulti();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChange = true;
                // The lock check comes after canChange is reset, so that a refused drag does not
                // block later MQTT updates to the slider.
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                // Snaps the thumb to the nearest node position before the value is sent.
                seekBar.setProgress(seekBar.getProgressByNode(seekBar.getProgress()));
                // Sends setTempFloat, which was last set in onProgressChanged during the drag.
                Control("4");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }
        });
        // The detail request is also made in onResume, so on a fresh start the screen loads twice.
        httpDeviceDetail();
    }

    private void setData() {
        // Any power value other than "0" is treated as on.
        if (kgStatus.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn1_top_bg_c);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
            wind_val_tv.setTextColor(Color.parseColor("#555454"));

            reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            discrete.getBuilder().setProgressTrackColor(getResources().getColor(R.color.hit_text_color))
                    .setThumbColor(getResources().getColor(R.color.hit_text_color))
                    .setTextColor(getResources().getColor(R.color.hit_text_color))
                    .apply();
            discrete.setEnabled(false);
            tempUnable();
        } else {
            top_rl.setBackgroundResource(R.mipmap.therm_ktdn1_top_bg_o);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_open_bg);
            wind_val_tv.setTextColor(Color.parseColor("#f39800"));

            reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
            add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
            discrete.getBuilder().setProgressTrackColor(Color.parseColor("#f39800"))
                    .setThumbColor(Color.parseColor("#f39800"))
                    .setTextColor(Color.parseColor("#f39800"))
                    .apply();
            // While powered on, the slider is usable only when unlocked. The plus and minus
            // buttons check the lock themselves in onViewClicked.
            if (lock.equals("1")) {
                discrete.setEnabled(false);
            } else {
                discrete.setEnabled(true);
            }
            tempEnable();
        }
        // Skip updating the seek bar while the user is dragging it
        if (canChange) {
            // setTemp is scaled by ten for the slider. For example, "25.5" becomes 255.0. A
            // non-numeric setTemp throws here, because Float.valueOf is not wrapped in a try
            // block.
            discrete.setProgressNoNode(Float.valueOf(setTemp) * 10);
        }
        temp_val_tv.setText(temp + "℃");
        // Codes 0 to 4 show a mode label. Any other value hides the label but keeps its space in
        // the layout.
        if (mode.equals("0")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("空调制冷");
        } else if (mode.equals("1")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("地暖制热");
        } else if (mode.equals("2")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("空调制热");
        } else if (mode.equals("3")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("空调地暖制热");
        } else if (mode.equals("4")) {
            mode_val_tv.setVisibility(View.VISIBLE);
            mode_val_tv.setText("通风");
        } else {
            mode_val_tv.setVisibility(View.INVISIBLE);
        }
        // Codes 0 to 3 show a wind speed. Anything else hides the text.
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
        if (lock.equals("0")) {
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_o);
        } else {
            img_lock.setBackgroundResource(R.mipmap.therm_ktdn1_lock_c);
        }
        // Only "0" and "1" change the valve texts. Any other value leaves the previous text in
        // place.
        if (airSwitch.equals("0")) {
            ktfm_tv.setText("空调阀门: 关");
        } else if (airSwitch.equals("1")) {
            ktfm_tv.setText("空调阀门: 开");
        }

        if (heatSwitch.equals("0")) {
            dnfm_tv.setText("地暖阀门: 关");
        } else if (heatSwitch.equals("1")) {
            dnfm_tv.setText("地暖阀门: 开");
        }
    }

    public void tempUnable() {
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
    }

    public void tempEnable() {
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian);
        if (!StringUtils.isBlank(setTemp)) {
            // The set temperature is truncated toward zero before comparing. For example, "29.5"
            // becomes 29, so it does not match a maximum of 30.
            int valueTemp = (int) Float.valueOf(setTemp).floatValue();
            // At most one button is greyed. When the value equals the maximum, the minimum check
            // is skipped.
            if (valueTemp == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            } else if (valueTemp == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before unregistering from the bus, stopping messages at the source before
        // the handler goes away.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.power_lr, R.id.imgSetting, R.id.img_lock, R.id.mode_lr, R.id.wind_lr
            , R.id.order_lr, R.id.share_btn, R.id.reduce_ib, R.id.add_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.power_lr:
                // Locked state blocks power, mode, wind and the temperature buttons. The lock
                // toggle itself is never blocked.
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                // The new value is sent before the device confirms it. The screen only repaints
                // when a later report or detail response arrives.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent2 = new Intent(this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            case R.id.img_lock:
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("1");
                break;
            case R.id.mode_lr:
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                List<DevFielVo> modeList = new ArrayList<>();
                modeList.add(new DevFielVo("0", "空调制冷"));
                modeList.add(new DevFielVo("1", "地暖制热"));
                modeList.add(new DevFielVo("2", "空调制热"));
                modeList.add(new DevFielVo("3", "空调地暖制热"));
                modeList.add(new DevFielVo("4", "通风"));
                // The popup opens with the current mode code preselected. Picking a row stores
                // that row's code and sends command type "2".
                SlideDevFielPop modePop = new SlideDevFielPop(this, "工作模式", mode, modeList);
                modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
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
            case R.id.order_lr:
                Intent intent3 = new Intent(this, WeekDsTrmActivity.class);
                intent3.putExtra("deviceId", deviceId);
                intent3.putExtra("arg1", "arg1");
                intent3.putExtra("equipvo", equipVo);
                // The schedule screen receives the slider's range, truncated to int.
                intent3.putExtra("min", (int) discrete.getMin());
                intent3.putExtra("max", (int) discrete.getMax());
                startActivity(intent3);
                break;
            case R.id.wind_lr:
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                List<DevFielVo> windList = new ArrayList<>();
                windList.add(new DevFielVo("0", "低速"));
                windList.add(new DevFielVo("1", "中速"));
                windList.add(new DevFielVo("2", "高速"));
                windList.add(new DevFielVo("3", "自动"));
                SlideDevFielPop windPop = new SlideDevFielPop(this, "风速", wind, windList);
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
            case R.id.add_ib:
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                float progressByNodeAndMulti3 = discrete.getProgressByNodeAndMulti();
                float multNode = discrete.getMutlNode();
                // Raises the value by one slider step only while it is below the maximum. For
                // example, if the current value is 25 and a step is 0.5, 25.5 is sent.
                if (progressByNodeAndMulti3 < discrete.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setTempFloat = progressByNodeAndMulti3 + multNode;
                    Control("4");
                }
                break;
            case R.id.reduce_ib:
                if (lock.equals("1")) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                float progressByNodeAndMulti2 = discrete.getProgressByNodeAndMulti();
                float multNode2 = discrete.getMutlNode();
                // Lowers the value by one step, but only while it is above the minimum. At the
                // minimum, nothing is sent and no sound plays.
                if (progressByNodeAndMulti2 > discrete.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setTempFloat = progressByNodeAndMulti2 - multNode2;
                    Control("4");
                }
                break;
        }
    }


    // type: 0 power, 1 lock, 2 mode, 3 wind, 4 set temperature
    private void Control(String type) {
        // Any type outside 0 to 4 leaves cmdJson empty, and that empty command is still posted.
        String cmdJson = "";
        Map<String, Object> cmdMap = new HashMap<String, Object>();
        switch (type) {
            case "0":
                // Values are concatenated without quotes. Power "1" produces {"power":1}, so the
                // stored strings must be valid JSON literals.
                cmdJson = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmdJson = "{\"lock\":" + lock + "}";
                break;
            case "2":
                cmdJson = "{\"mode\":" + mode + "}";
                break;
            case "3":
                cmdJson = "{\"wind\":" + wind + "}";
                break;
            case "4":
                // The float is printed with Java's default formatting. For example, 26 produces
                // {"setTemp":26.0}.
                cmdJson = "{\"setTemp\":" + setTempFloat + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmdJson);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // Code 10000 means success. Any other code shows the server's message in an error
                // dialog.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure only shows an error. Local fields such as kgSwitch or lock
                // keep the value they were toggled to.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Shows a loading dialog, then reads the same eight keys from "data" as the MQTT handler.
     * Like that handler, it copies power into kgSwitch.
     */
    private void httpDeviceDetail() {
        // The progress dialog is not cancellable. A success response closes it, and both failure
        // paths replace it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // The response is parsed twice: once into _ResponseVo for the code and message,
                // and again as raw JSON to read "data".
                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        kgStatus = data.getString("power");
                        setTemp = data.getString("setTemp");
                        temp = data.getString("temp");
                        mode = data.getString("mode");
                        wind = data.getString("wind");
                        lock = data.getString("lock");
                        airSwitch = data.getString("airSwitch");
                        heatSwitch = data.getString("heatSwitch");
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
        // Refreshing on every resume picks up changes made on the settings or schedule screens.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" in preferences replaces the title and is then cleared, so it
        // takes effect only once.
        String newName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(newName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(newName);
            deviceName = newName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
