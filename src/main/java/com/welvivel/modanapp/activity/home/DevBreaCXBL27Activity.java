/*
 * Shows and controls one device identified by deviceId: power, PM2.5 reading, air-quality badge,
 * filter life, fan speed, timer, lock, anion and sleep state. initArgs reads the intent extras and
 * builds the MQTT topic, initView binds views, registers with EventBus and wires the two switches,
 * and initData loads details over HTTP and subscribes to the topic. State arrives either from the
 * detail response or from MQTT messages delivered through EventBus, and both fill the same string
 * fields before calling setData to redraw. User actions change a field and call Control, which
 * posts a single-key JSON command; the screen redraws only when the next state report arrives.
 * onDestroy undoes the subscription and the EventBus registration.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideDevFielPop;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DevFielVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.switchbutton.SwitchButton;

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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.widget.PaddTextView;

public class DevBreaCXBL27Activity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.img_qual)
    ImageView img_qual;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.ds_tv)
    TextView ds_tv;
    @Bind(R.id.wind_tv)
    TextView wind_tv;
    @Bind(R.id.quan_val_tv)
    PaddTextView quan_val_tv;
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    /**
     * Raw strings from the state JSON: "1"/"0" flags, wind codes "0" to "3", and a_timing in
     * minutes. kgStatus starts as "0", and pm2dot5 and airQuality start as "".
     */
    private String deviceId, deviceName, wind,
            kgStatus = "0", sleep, anion, lock, filterPercent, filterSet, a_timing, pm2dot5 = "", airQuality = "";
    private int productId;
    private EquipmentVo equipVo;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.fil_life_val_tv)
    TextView fil_life_val_tv;
    @Bind(R.id.pm_val_tv)
    TextView pm_val_tv;
    @Bind(R.id.anion_sw)
    SwitchButton anion_sw;
    @Bind(R.id.sleep_sw)
    SwitchButton sleep_sw;
    private String snapshot;
    /**
     * The power value sent with the power command. Every state report resets it to kgStatus, and
     * the power button flips it locally, while kgStatus changes only on reports.
     */
    private String kgSwitch = "";
    /**
     * Topic filter smt/<deviceId>/#, built in initArgs; the # wildcard covers every subtopic under
     * the device.
     */
    private String myTopic = "";
    @Bind(R.id.fil_set_iv)
    ImageView fil_set_iv;
    @Bind(R.id.fil_set_tv)
    TextView fil_set_tv;
    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.ds_bom_tv)
    TextView ds_bom_tv;
    @Bind(R.id.wind_iv)
    ImageView wind_iv;
    @Bind(R.id.wind_bom_tv)
    TextView wind_bom_tv;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.power_tv)
    TextView power_tv;
    /**
     * Records which bottom tab was last tapped; it is only written, never read, in this class.
     */
    private String bomFlag = "power";

    /**
     * 接收MQTT数据
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        // ThreadMode.MAIN delivers this on the main thread, so setData can touch views directly.
        System.out.println("tracer:::device++  " + message.toString());
        try {
            // The payload is read as a flat JSON object. optString yields "" for a missing key, so
            // a partial report blanks the fields it omits instead of keeping earlier values; for
            // example, a message without wind makes the speed label read "风速: ".
            JSONObject json = new JSONObject(message.toString());
            kgStatus = json.optString("power");
            anion = json.optString("anion");
            lock = json.optString("lock");
            sleep = json.optString("sleep");
            wind = json.optString("wind");
            pm2dot5 = json.optString("pm25");
            airQuality = json.optString("airQuality");
            filterPercent = json.optString("filterLife");
            filterSet = json.optString("filterSet");
            a_timing = json.optString("a_timing");
            // Resyncs the requested power with the reported one, so the next power tap toggles
            // from the device's actual state.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("tracer::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * EventBus注册事件 接收数据
     *
     * @param equipVo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the equipment record whenever one is posted on the bus; the record feeds the
        // online check for the timer and the extra passed to the settings screen.
        this.equipVo = equipVo;
    }

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        // The caller's power state seeds kgSwitch, so the power button can toggle before the first
        // detail response arrives.
        kgStatus = intent.getStringExtra("kgStatus");
        // initView reads getOwner from this record, so callers are expected to pass equipmentVo.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgSwitch = kgStatus;
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, because binding looks up every view by
        // id inside it.
        addConView(R.layout.activity_dev_brea_cxbl27);
        ButterKnife.bind(this);
        // Registering after the views are bound lets MQTT and equipment events reach handlers that
        // write to those views.
        EventBus.getDefault().register(this);
        // Refuses a user toggle while the device is locked or the reported power kgStatus is "0":
        // the switch is put back to the last reported anion value and a toast explains why.
        // Otherwise the new value is stored and sent with command key "6". Writing
        // "1".equals(lock) with the literal first makes a still-unset lock count as unlocked.
        anion_sw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if ("1".equals(lock)) {
                    if (anion.equals("1")) {
                        anion_sw.setChecked2(true);
                    } else {
                        anion_sw.setChecked2(false);
                    }
                    ToastShow("请先解锁");
                } else {
                    if (kgStatus.equals("0")) {
                        if (anion.equals("1")) {
                            anion_sw.setChecked2(true);
                        } else {
                            anion_sw.setChecked2(false);
                        }
                        ToastShow("请先打开开关");
                    } else {
                        if (isChecked) {
                            anion = "1";
                        } else {
                            anion = "0";
                        }
                        Control("6");
                    }
                }
            }
        });
        // Same guard order as the anion switch, applied to sleep, sending key "5".
        sleep_sw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if ("1".equals(lock)) {
                    if (sleep.equals("1")) {
                        sleep_sw.setChecked2(true);
                    } else {
                        sleep_sw.setChecked2(false);
                    }
                    ToastShow("请先解锁");
                } else {
                    if (kgStatus.equals("0")) {
                        if (sleep.equals("1")) {
                            sleep_sw.setChecked2(true);
                        } else {
                            sleep_sw.setChecked2(false);
                        }
                        ToastShow("请先打开开关");
                    } else {
                        if (isChecked) {
                            sleep = "1";
                        } else {
                            sleep = "0";
                        }
                        Control("5");
                    }
                }
            }
        });
        // Only an owner value of "1" shows the share button; a blank or any other value hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Shows the name from the intent, loads current state over HTTP, and then subscribes for
        // pushed updates; both paths end in setData.
        tvTitle.setText(deviceName);
        httpDeviceDetail();

        MqttService.subscribe(myTopic);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // With power on, the background and badge follow the report: a pm25 of "65535" forces the
        // 良 badge whatever airQuality says, and an airQuality outside "0" to "2" leaves the badge
        // unchanged. With power off, both switch to their off images.
        if (kgSwitch.equals("1")) {
            top_rl.setBackgroundResource(R.mipmap.brea_cxbl27_top_bg_o);
            if ("65535".equals(pm2dot5)) {
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
            } else if (airQuality.equals("0")) {//优
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_you);
            } else if (airQuality.equals("1")) {//良
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
            } else if (airQuality.equals("2")) {//差
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_cha);
            }
        } else {
            top_rl.setBackgroundResource(R.mipmap.brea_cxbl27_top_bg_c);
            img_qual.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        }
        // Switch positions always mirror the report, whatever the power state.
        if (anion.equals("1")) {
            anion_sw.setChecked(true, false);
        } else {
            anion_sw.setChecked(false, false);
        }
        if (sleep.equals("1")) {
            sleep_sw.setChecked(true, false);
        } else {
            sleep_sw.setChecked(false, false);
        }
        // With pm25 "65535" the label shows 良 and the reading shows "--". Otherwise the raw pm25
        // string is shown, for example "35", and the label follows airQuality.
        if ("65535".equals(pm2dot5)) {
            quan_val_tv.setText("良");
            pm_val_tv.setText("--");
        } else {
            pm_val_tv.setText(pm2dot5);
            if (airQuality.equals("0")) {//优
                quan_val_tv.setText("优");
            } else if (airQuality.equals("1")) {//良
                quan_val_tv.setText("良");
            } else if (airQuality.equals("2")) {//差
                quan_val_tv.setText("差");
            }
        }
        fil_life_val_tv.setText(filterPercent);

        // Any lock value other than "0", including "", shows the closed lock icon.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        // Unknown or missing wind codes leave only the prefix.
        if (wind.equals("0")) { //风速
            wind_tv.setText("风速: 自动");
        } else if (wind.equals("1")) {
            wind_tv.setText("风速: 一档");
        } else if (wind.equals("2")) {
            wind_tv.setText("风速: 二档");
        } else if (wind.equals("3")) {
            wind_tv.setText("风速: 三档");
        } else {
            wind_tv.setText("风速: ");
        }

        // a_timing holds whole minutes as a decimal string: "135" gives hour 2 and minute 15, so
        // "2h15min"; "120" gives "2h"; "45" gives "45min". A blank value or "0" hides the timer
        // label.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) { //定时
            ds_tv.setText("定时: ");
            ds_tv.setVisibility(View.GONE);
        } else {

            int hour = Integer.valueOf(a_timing) / 60;
            int minute = Integer.valueOf(a_timing) % 60;

            String hourStr;
            if (hour == 0) {
                hourStr = minute + "min";
            } else {
                if (minute == 0) {
                    hourStr = hour + "h";
                } else {
                    hourStr = hour + "h" + minute + "min";
                }
            }
            // The timer label is shown only while the requested power is on.
            if (kgSwitch.equals("0")) {
                ds_tv.setText("定时: ");
                ds_tv.setVisibility(View.GONE);
            } else {
                ds_tv.setText("定时: " + hourStr);
                ds_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets all four bottom tabs to their normal icon and grey text. Each tab handler calls this
     * before highlighting itself, so only one tab looks selected.
     */
    public void clearBom() {
        fil_set_iv.setBackgroundResource(R.mipmap.brea_hhmj_file_set);
        ds_iv.setBackgroundResource(R.mipmap.brea_hhmj_ds);
        wind_iv.setBackgroundResource(R.mipmap.brea_hhmj_wind);
        power_iv.setBackgroundResource(R.mipmap.brea_hhmj_power);

        fil_set_tv.setTextColor(Color.parseColor("#555454"));
        ds_bom_tv.setTextColor(Color.parseColor("#555454"));
        wind_bom_tv.setTextColor(Color.parseColor("#555454"));
        power_tv.setTextColor(Color.parseColor("#555454"));
    }

    @Override
    protected void onDestroy() {
        // Stops MQTT delivery for this device and EventBus delivery to this page.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.fil_set_lr, R.id.ds_lr,
            R.id.wind_lr, R.id.power_lr, R.id.imgBack,
            R.id.imgSetting, R.id.img_lock, R.id.share_btn})
    public void onViewClicked(View view) {
        // The bottom tabs highlight themselves first and only then check lock and power, so the
        // highlight moves even when the action is refused.
        switch (view.getId()) {
            case R.id.fil_set_lr:
                clearBom();
                fil_set_iv.setBackgroundResource(R.mipmap.brea_hhmj_file_set_ligh);
                fil_set_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "fil";
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                } else {
                    if (kgSwitch.equals("1")) {
                        // Filter reset needs confirmation; confirming sets filterSet to "1", sends
                        // key "3" and closes the dialog.
                        sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定滤网复位", null, "确定", "取消",
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        filterSet = "1";
                                        Control("3");
                                        sweetAlertDialog.dismiss();
                                    }
                                }, null);
                    } else {
                        ToastShow("请先打开开关");
                    }
                }
                break;
            case R.id.ds_lr:
                clearBom();
                ds_iv.setBackgroundResource(R.mipmap.brea_hhmj_ds_ligh);
                ds_bom_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "ds";
                // For the timer, a record whose isonline is "0" ends the handler silently after
                // the highlight; a null record skips this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                } else {

                    if (kgSwitch.equals("1")) {
                        // The popup's callback returns hours and minutes, which are combined
                        // below.
                        SlideNumBottomPopup popup = new SlideNumBottomPopup(DevBreaCXBL27Activity.this, 15, 60);
                        popup.setAdjustInputMethod(true);
                        popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                            @Override
                            public void onPicked(int firstVal, int secondval) {
                                KLog.d("选择" + firstVal + "====" + secondval);
                                // For example, picking 1 and 30 gives min 90, sent as
                                // {"a_timing":90}, which setData later shows as "1h30min".
                                min = (firstVal * 60 + secondval);
                                Control("4");
                            }

                        });

                        popup.showPopupWindow();
                    } else {
                        ToastShow("请先打开开关");
                    }
                }

                break;

            case R.id.imgBack:
                this.finish();
                break;

            case R.id.imgSetting:
                Intent intentSet = new Intent(DevBreaCXBL27Activity.this, DeviceSettingActivity.class);
                intentSet.putExtra("deviceId", deviceId);
                intentSet.putExtra("productId", productId);
                intentSet.putExtra("deviceName", deviceName);
                intentSet.putExtra("equipVo", equipVo);
                startActivity(intentSet);
                break;
            case R.id.img_lock:
                // The lock toggle needs power on but ignores the current lock state, so it is the
                // one control here that still works while locked. Any value other than "0" flips
                // to "0", and the result is sent with key "2".
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                } else {
                    if (lock.equals("0")) {
                        lock = "1";
                    } else {
                        lock = "0";
                    }
                    Control("2");
                }

                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(DevBreaCXBL27Activity.this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;
            case R.id.wind_lr:
                clearBom();
                wind_iv.setBackgroundResource(R.mipmap.brea_hhmj_wind_ligh);
                wind_bom_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "wind";

                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                } else {
                    if (kgSwitch.equals("1")) {
                        // Values "0" to "3" are the same codes setData turns into labels; the
                        // popup gets the current wind code and this list.
                        final ArrayList<DevFielVo> windList = new ArrayList<>();
                        windList.add(new DevFielVo("0", "自动"));
                        windList.add(new DevFielVo("1", "一档"));
                        windList.add(new DevFielVo("2", "二档"));
                        windList.add(new DevFielVo("3", "三档"));

                        final SlideDevFielPop windPop = new SlideDevFielPop(this, "风速", wind, windList);
                        windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                            @Override
                            public void onPick(View view, int position) {
                                // Picking a row stores its code, closes the popup and sends key
                                // "1".
                                wind = windList.get(position).getVal();
                                windPop.dismiss();
                                Control("1");
                            }

                            @Override
                            public void onPicked(int selectedPosition) {

                            }
                        });
                        windPop.showPopupWindow();
                    } else {
                        ToastShow("请先打开开关");
                    }
                }


                break;

            case R.id.power_lr:
                // Power toggles only kgSwitch; kgStatus and the screen change when the device
                // reports back. The toggle is refused only while locked.
                bomFlag = "power";
                clearBom();
                power_iv.setBackgroundResource(R.mipmap.brea_hhmj_power_ligh);
                power_tv.setTextColor(Color.parseColor("#3f76bb"));

                if ("1".equals(lock)) {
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
            case R.id.ly_close:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }
                Control("0");
                break;
        }
    }

    /**
     * Minutes chosen in the timer popup, read by Control for key "4".
     */
    private int min;

    /**
     * Builds a one-key command from the current field and inserts the value as written, without
     * quotes; for example, key "0" with kgSwitch "1" gives {"power":1}. The command is posted with
     * the device id to the control URL, and an unrecognised key sends an empty cmd. On reply, code
     * 10000 just closes the dialog, any other code shows the server's message, and a network
     * failure shows a generic error.
     */
    private void Control(String key) {
        String cmdStr = "";
        switch (key) {
            case "0":
                cmdStr = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmdStr = "{\"wind\":" + wind + "}";
                break;
            case "2":
                cmdStr = "{\"lock\":" + lock + "}";
                break;
            case "3":
                cmdStr = "{\"filterSet\":" + filterSet + "}";
                break;
            case "4":
                cmdStr = "{\"a_timing\":" + min + "}";
                break;
            case "5":
                cmdStr = "{\"sleep\":" + sleep + "}";
                break;
            case "6":
                cmdStr = "{\"anion\":" + anion + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmdStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo entity = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (entity.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(entity.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // The progress dialog stays up until the reply: code 10000 closes it, and any other reply
        // replaces it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo entity = JsonUtil.getObject(json, _ResponseVo.class);

                if (entity.getCode() == 10000) {
                    closeDialog();
                    JSONObject dataObj;
                    try {
                        // Reads the same keys as MQTT messages, so both sources drive setData in
                        // the same way.
                        dataObj = new JSONObject(json).getJSONObject("data");
                        kgStatus = dataObj.optString("power");
                        anion = dataObj.optString("anion");
                        lock = dataObj.optString("lock");
                        sleep = dataObj.optString("sleep");
                        wind = dataObj.optString("wind");
                        pm2dot5 = dataObj.optString("pm25");
                        airQuality = dataObj.optString("airQuality");
                        filterPercent = dataObj.optString("filterLife");
                        filterSet = dataObj.optString("filterSet");
                        a_timing = dataObj.optString("a_timing");
                        kgSwitch = kgStatus;
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(entity.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // A non-empty value stored under TitleName replaces the title and deviceName, and the key
        // is then reset to "" so it is applied only once.
        String devname = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(devname)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(devname);
            deviceName = devname;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
