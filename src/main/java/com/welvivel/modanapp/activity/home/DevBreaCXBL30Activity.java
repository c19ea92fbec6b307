/*
 * Shows the live state of one device and sends it commands. The state arrives as a JSON object,
 * either from the URL_DVCINFO request in httpDeviceDetail or from MQTT messages on the device's
 * topic. It is copied into string fields, and setData redraws the screen from those fields. A user
 * action changes one field, and Control then posts a one-key JSON command for it to URL_CONTROL.
 * setData runs only when a report arrives, so labels change only after the device reports back.
 * initArgs must set deviceId and myTopic before initData uses them, and onDestroy unsubscribes the
 * same topic.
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

/**
 * 新风设备 CXBL30
 */
public class DevBreaCXBL30Activity extends DevBaseActivity implements View.OnClickListener {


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
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;//分享
    @Bind(R.id.fil_life_val_tv)
    TextView fil_life_val_tv;
    @Bind(R.id.pm_val_tv)
    TextView pm_val_tv;

    @Bind(R.id.anion_sw)
    SwitchButton anion_sw;
    @Bind(R.id.sleep_sw)
    SwitchButton sleep_sw;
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


    private String deviceId;
    private String deviceName;
    private String snapshot;
    /**
     * Power state as last reported; the two SwitchButton listeners check this one, while the click
     * handlers check kgSwitch.
     */
    private String kgStatus = "0";
    /**
     * Power value that Control("0") sends; the power row flips it before sending, and every report
     * resets it to kgStatus, so a toggle the device never applies is overwritten by the next
     * report.
     */
    private String kgSwitch = "";//临时 kgStatus
    private String lock;//锁
    private String anion;//负离子
    private String sleep;//睡眠
    private String wind;//风速
    private String pm2dot5 = "";
    private String airQuality = "";//空气质量
    private String filterPercent;//滤网寿命
    private String filterSet;//清洗复位
    private String a_timing;//定时(分钟)
    /**
     * Timer chosen in the ds_lr popup, in minutes; for example, 1 hour 30 minutes gives 90.
     */
    private int min;//设置定时时间(分钟)
    /**
     * MQTT topic filter for this device; deviceId abc gives smt/abc/#, which under MQTT wildcard
     * rules matches smt/abc and every level below it.
     */
    private String myTopic = "";
    private int productId;
    private EquipmentVo equipVo;
    private String bomFlag = "power";


    /**
     * EventBus delivers these on the main thread, so setData may touch views directly; messages
     * for every topic reach this method, hence the filter below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        try {
            // The payload must be a single JSON object; if it does not parse, the exception is
            // printed and no field changes.
            JSONObject object = new JSONObject(message.toString());
            // optString returns an empty string for a missing key, so a message that carries only
            // some keys also blanks the others before setData runs.
            kgStatus = object.optString("power");
            anion = object.optString("anion");
            lock = object.optString("lock");
            sleep = object.optString("sleep");
            wind = object.optString("wind");
            pm2dot5 = object.optString("pm25");
            airQuality = object.optString("airQuality");
            filterPercent = object.optString("filterLife");
            filterSet = object.optString("filterSet");
            a_timing = object.optString("a_timing");
            // A report also resets the pending power value to the reported one.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        // Replaces the copy taken from the intent; ds_lr reads its online flag and the settings
        // screen receives it.
        this.equipVo = equipmentVo;
    }

    @Override
    protected void initArgs(Intent intent) {
        // productId falls back to 0 when the extra is absent; equipVo comes from the equipmentVo
        // extra and decides share_btn visibility in initView.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgSwitch = kgStatus;
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, which looks up every bound id in it
        // and fails if one is missing.
        addConView(R.layout.activity_dev_brea_cxbl30);
        ButterKnife.bind(this);
        // Registers for the MQTT and EquipmentVo events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        // A change is refused while the device is locked or off: the switch is set back to the
        // stored anion value and a toast is shown. Otherwise the new state is stored and sent as
        // type 6.
        anion_sw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if ("1".equals(lock)) {
                    if (anion.equals("1")) {
                        anion_sw.setChecked2(true);
                    } else {
                        anion_sw.setChecked2(false);
                    }
                    ToastShow("请先解锁");
                    return;
                }
                if (kgStatus.equals("0")) {
                    if (anion.equals("1")) {
                        anion_sw.setChecked2(true);
                    } else {
                        anion_sw.setChecked2(false);
                    }
                    ToastShow("请先打开开关");
                    return;
                }
                if (isChecked) {
                    anion = "1";
                } else {
                    anion = "0";
                }
                Control("6");
            }
        });

        // Same rules as anion_sw, applied to sleep and sent as command type 5.
        sleep_sw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if ("1".equals(lock)) {
                    if (sleep.equals("1")) {
                        sleep_sw.setChecked2(true);
                    } else {
                        sleep_sw.setChecked2(false);
                    }
                    ToastShow("请先解锁");
                    return;
                }
                if (kgStatus.equals("0")) {
                    if (sleep.equals("1")) {
                        sleep_sw.setChecked2(true);
                    } else {
                        sleep_sw.setChecked2(false);
                    }
                    ToastShow("请先打开开关");
                    return;
                }
                if (isChecked) {
                    sleep = "1";
                } else {
                    sleep = "0";
                }
                Control("5");
            }
        });
        // The share button shows only when the owner value is exactly 1; a blank or any other
        // value hides it.
        String agent = equipVo.getOwner();
        if (!StringUtils.isBlank(agent)) {
            if (agent.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Fetches the full state once; later updates come through the topic subscribed on the next
        // line.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
    }

    /**
     * Redraws the screen from the fields and is called after every state report. The background
     * and quality icon follow kgSwitch, while the switches, numbers, lock icon and wind text are
     * set whatever the power state.
     */
    private void setData() {
        if (kgSwitch.equals("1")) {
            top_rl.setBackgroundResource(R.mipmap.brea_cxbl27_top_bg_o);
            // When pm25 is 65535 the quality icon is fixed to 良 regardless of airQuality; an
            // airQuality other than 0, 1 or 2 leaves the previous icon in place.
            if ("65535".equals(pm2dot5)) {
                //pm25浓度
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
            } else {
                if (airQuality.equals("0")) {
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_you);
                } else if (airQuality.equals("1")) {
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
                } else if (airQuality.equals("2")) {
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_cha);
                }
            }

        } else {
            top_rl.setBackgroundResource(R.mipmap.brea_cxbl27_top_bg_c);
            img_qual.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        }

        if (anion.equals("1")) {
            // Any anion value other than 1, including an empty one, shows the switch off.
            anion_sw.setChecked(true, false);
        } else {
            anion_sw.setChecked(false, false);
        }

        if (sleep.equals("1")) {
            sleep_sw.setChecked(true, false);
        } else {
            sleep_sw.setChecked(false, false);
        }
        // The same 65535 value shows -- for PM2.5 and 良 as the quality text. Otherwise the raw
        // pm25 string is shown, and an unknown airQuality keeps the old text.
        if ("65535".equals(pm2dot5)) {
            //pm25浓度
            quan_val_tv.setText("良");
            pm_val_tv.setText("--");
        } else {
            //pm25浓度
            pm_val_tv.setText(pm2dot5);
            if (airQuality.equals("0")) {
                quan_val_tv.setText("优");
            } else if (airQuality.equals("1")) {
                quan_val_tv.setText("良");
            } else if (airQuality.equals("2")) {
                quan_val_tv.setText("差");
            }
        }

        //滤网寿命百分比
        fil_life_val_tv.setText(filterPercent);
        //锁
        if (lock.equals("0")) {
            // Only 0 shows the open lock; 1, an empty value or anything else shows it closed.
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        //风档
        if (wind.equals("0")) {
            wind_tv.setText("风速: 自动");
        } else if (wind.equals("1")) {
            wind_tv.setText("风速: 一档");
        } else if (wind.equals("2")) {
            wind_tv.setText("风速: 二档");
        } else if (wind.equals("3")) {
            wind_tv.setText("风速: 三档");
        } else {
            // A wind value outside 0 to 3 leaves just the label.
            wind_tv.setText("风速: ");
        }
        // Timer text shows only for a non-blank, non-zero a_timing while kgSwitch is not 0; every
        // other case hides ds_tv.
        if (!StringUtils.isBlank(a_timing)) {
            if (!a_timing.equals("0")) {
                // Splits the minutes into hours and minutes: 90 gives 1h30min, 120 gives 2h and 45
                // gives 45min. Integer.valueOf throws NumberFormatException for non-numeric text.
                int workHour = Integer.valueOf(a_timing) / 60;
                int workMin = Integer.valueOf(a_timing) % 60;
                String des = null;
                if (workHour == 0) {
                    des = workMin + "min";
                } else {
                    if (workMin != 0) {
                        des = workHour + "h" + workMin + "min";
                    } else {
                        des = workHour + "h";
                    }
                }
                if (kgSwitch.equals("0")) {
                    ds_tv.setText("定时: ");
                    ds_tv.setVisibility(View.GONE);
                } else {
                    ds_tv.setText("定时: " + des);
                    ds_tv.setVisibility(View.VISIBLE);
                }
            } else {
                ds_tv.setText("定时: ");
                ds_tv.setVisibility(View.GONE);
            }
        } else {
            ds_tv.setText("定时: ");
            ds_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the four bottom rows to their normal icon and grey text. Each bottom-row click calls
     * this before lighting its own row, so at most one row is lit at a time.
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
        // myTopic is only assigned in initArgs, so this removes the same subscription that
        // initData added.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Most branches light their bottom row first and may then stop at the lock or power check, so
     * a row can be highlighted even when nothing is sent.
     */
    @OnClick({R.id.fil_set_lr, R.id.imgBack, R.id.imgSetting, R.id.img_lock, R.id.wind_lr,
            R.id.ds_lr, R.id.power_lr, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //滤网设置
            case R.id.fil_set_lr:
                clearBom();
                fil_set_iv.setBackgroundResource(R.mipmap.brea_hhmj_file_set_ligh);
                fil_set_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "fil";
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The reset is sent only after the user confirms; cancel passes null and sends
                // nothing.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定滤网复位", null, "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        filterSet = "1";
                        Control("3");
                        sweetAlertDialog.dismiss();
                    }
                }, null);
                break;
            //返回
            case R.id.imgBack:
                finish();
                break;
            //点击设置
            case R.id.imgSetting: {
                // The settings screen gets the device under the key equipVo, which differs from
                // the equipmentVo key that initArgs reads.
                Intent intent = new Intent(DevBreaCXBL30Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            }
            case R.id.ly_close:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }
                Control("0");
                break;
            // Power is the only bottom action allowed while the device is off: it checks the lock
            // but not the power state, then flips kgSwitch and sends it.
            case R.id.power_lr:
                bomFlag = "power";
                clearBom();
                power_iv.setBackgroundResource(R.mipmap.brea_hhmj_power_ligh);
                power_tv.setTextColor(Color.parseColor("#3f76bb"));
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.img_lock:
                // The lock toggles only while kgSwitch is 1; a lock still null before any report
                // becomes 0 when flipped.
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if ("0".equals(lock)) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.wind_lr:
                clearBom();
                wind_iv.setBackgroundResource(R.mipmap.brea_hhmj_wind_ligh);
                wind_bom_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "wind";
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Values 0 to 3 match the wind texts that setData shows; the current wind is
                // passed to the popup together with the list.
                ArrayList<DevFielVo> windList = new ArrayList<>();
                windList.add(new DevFielVo("0", "自动"));
                windList.add(new DevFielVo("1", "一档"));
                windList.add(new DevFielVo("2", "二档"));
                windList.add(new DevFielVo("3", "三档"));
                SlideDevFielPop windPop = new SlideDevFielPop(DevBreaCXBL30Activity.this, "风速", wind, windList);
                windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View v, int selectedPos) {
                        // selectedPos indexes windList, so position 2 sends wind 2.
                        wind = windList.get(selectedPos).getVal();
                        windPop.dismiss();
                        Control("1");
                    }

                    @Override
                    public void onPicked(int selectedPos) {

                    }
                });
                windPop.showPopupWindow();
                break;
            case R.id.ds_lr:
                clearBom();
                ds_iv.setBackgroundResource(R.mipmap.brea_hhmj_ds_ligh);
                ds_bom_tv.setTextColor(Color.parseColor("#3f76bb"));
                bomFlag = "ds";
                // For a device known to be offline (isonline 0), the tap only highlights the row,
                // with no toast and no popup.
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {
                        return;
                    }
                }

                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                SlideNumBottomPopup pop = new SlideNumBottomPopup(DevBreaCXBL30Activity.this, 8, 60);
                pop.setAdjustInputMethod(true);
                pop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int num1, int num2) {
                        KLog.d("选择" + num1 + "====" + num2);
                        // For example, num1 2 and num2 15 give min 135, sent as {"a_timing":135}.
                        min = num1 * 60 + num2;
                        Control("4");
                    }
                });
                pop.showPopupWindow();
                break;
            case R.id.share_btn: {
                Intent intent = new Intent(DevBreaCXBL30Activity.this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 发送控制命令
     *
     * @param type 0电源 1风速 2 锁 3滤网复位 4 定时, 5睡眠 6负离子
     */
    private void Control(String type) {
        // The value is joined in without quotes, so kgSwitch 1 gives {"power":1}, and the value
        // must be numeric text for the command to be valid JSON. An unknown type leaves cmd empty
        // and still posts it.
        String cmd = "";
        switch (type) {
            case "0":
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":
                cmd = "{\"wind\":" + wind + "}";
                break;
            case "2":
                cmd = "{\"lock\":" + lock + "}";
                break;
            case "3":
                cmd = "{\"filterSet\":" + filterSet + "}";
                break;
            case "4":
                cmd = "{\"a_timing\":" + min + "}";
                break;
            case "5":
                cmd = "{\"sleep\":" + sleep + "}";
                break;
            case "6":
                cmd = "{\"anion\":" + anion + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(DevBreaCXBL30Activity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(string, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success. Success changes no field, so the screen waits
                // for the next report.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The fields already changed before Control (kgSwitch, lock, wind and the others)
                // keep their new values after a failure until a report overwrites them.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 获取设备状态
     */
    private void httpDeviceDetail() {
        // The success path closes this progress dialog, and the error paths replace it with an
        // error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(DevBreaCXBL30Activity.this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(string, _ResponseVo.class);
                // Only code 10000 fills the fields; any other code shows the server's message.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The state sits under data; a missing data object throws JSONException,
                        // which is printed and leaves every field as it was.
                        JSONObject object = new JSONObject(string).getJSONObject("data");
                        kgStatus = object.optString("power");
                        anion = object.optString("anion");
                        lock = object.optString("lock");
                        sleep = object.optString("sleep");
                        wind = object.optString("wind");
                        pm2dot5 = object.optString("pm25");
                        airQuality = object.optString("airQuality");
                        filterPercent = object.optString("filterLife");
                        filterSet = object.optString("filterSet");
                        a_timing = object.optString("a_timing");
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
        // A non-empty TitleName in shared preferences is applied once and then cleared, so a name
        // saved by another screen reaches the title and deviceName on the next resume only.
        String newName = (String) SPUtils.get(DevBreaCXBL30Activity.this, "TitleName", "");
        if (!"".equals(newName)) {
            SPUtils.put(DevBreaCXBL30Activity.this, "TitleName", "");
            tvTitle.setText(newName);
            deviceName = newName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
