/*
 * Shows and controls one networked device that reports power, lock, fan speed, sleep, anion,
 * filter life, PM2.5, air quality, temperature, humidity and a tilt flag. Launch extras supply the
 * device id, and the MQTT topic filter is built from it. initData registers a broadcast receiver,
 * loads the device's state over HTTP and subscribes to the topic. The HTTP response, each matching
 * MQTT message and each matching ACTION_UPDATE_STATUS broadcast all overwrite the same string
 * state fields and then call setData, which redraws the screen from them. Most taps change one
 * state field and call Control to post a one-key command, and the screen changes only when new
 * state arrives through one of those three channels.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.KJSnapshotVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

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

public class DevBreathHHMJ1Activity extends DevBaseActivity implements View.OnClickListener {
    /**
     * deviceId comes only from the launch intent. It is sent as "did" in every HTTP request and
     * compared with each broadcast's snapshotDeviceId.
     */
    private String deviceId;
    /**
     * Stays empty until initArgs builds "smt/<deviceId>/#". Subscribing, unsubscribing and message
     * filtering all depend on initArgs having run first.
     */
    private String myTopic = "";
    private String deviceName;


    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.ly_close)
    RelativeLayout lyClose;
    @Bind(R.id.img_quan2)
    ImageView imgQuan2;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tvQt)
    TextView tvQt;
    @Bind(R.id.dump_tv)
    TextView dump_tv;
    @Bind(R.id.tvtemp)
    TextView tvtemp;
    @Bind(R.id.tvhum)
    TextView tvhum;
    @Bind(R.id.tvpm)
    TextView tvpm;
    @Bind(R.id.lypm)
    LinearLayout lypm;
    @Bind(R.id.tvlwms)
    TextView tvlwms;
    @Bind(R.id.ly_open)
    RelativeLayout lyOpen;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.img_flz)
    ImageView imgFlz;
    @Bind(R.id.tvflz)
    TextView tvflz;
    @Bind(R.id.tvflzsts)
    TextView tvflzsts;
    @Bind(R.id.ly_flz)
    LinearLayout lyFlz;
    @Bind(R.id.img_fs)
    ImageView imgFs;
    @Bind(R.id.tvfs)
    TextView tvfs;
    @Bind(R.id.tvfssts)
    TextView tvfssts;
    @Bind(R.id.ly_fs)
    LinearLayout lyFs;
    @Bind(R.id.img_smms)
    ImageView imgSmms;
    @Bind(R.id.tvsmms)
    TextView tvsmms;
    @Bind(R.id.tvsmmssts)
    TextView tvsmmssts;
    @Bind(R.id.ly_smms)
    LinearLayout lySmms;
    @Bind(R.id.img_lw)
    ImageView imgLw;
    @Bind(R.id.tvlw)
    TextView tvlw;
    @Bind(R.id.tvlwsts)
    TextView tvlwsts;
    @Bind(R.id.ly_lw)
    LinearLayout lyLw;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvkg)
    TextView tvkg;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvTime)
    TextView tvTime;

    private String token, username, clientId;
    /**
     * Device state, each field held as the string the device reports: mostly "0"/"1" flags, wind
     * "0" to "3" and a_timing in minutes. kgSwitch starts as "" rather than null. setData skips
     * drawing while kgSwitch or lock is null.
     */
    private String kgSwitch = "", sleep, anion, filterSet, lock, wind, pm2dot5, airQuality, filterPercent, temp, humi, dump, a_timing;
    private String liveUrl;
    private EquipmentVo equipVo;

    /**
     * Power state passed in the intent. It seeds kgSwitch, and the detail load falls back to it.
     */
    private String kgStatus = "0";

    private int productId;
    private String snapshot;
    private KJSnapshotVo kjSnapshotVo;
    /**
     * Timer length picked in the popup, in minutes, which Control("4") sends.
     */
    private int min;

    /**
     * getStringExtra returns null for a missing extra, so kgStatus, and with it kgSwitch, can be
     * null here, which keeps setData from drawing until some source supplies power. productId
     * defaults to 0 when absent.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        kgSwitch = kgStatus;
        // The trailing # is the MQTT multi-level wildcard, so the filter covers every subtopic
        // under the device id, for example smt/abc/status as well as smt/abc.
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    /**
     * EventBus delivers on the main thread, which setData needs because it touches views.
     * optString returns "" for a missing key, so a message without "power" leaves kgSwitch as "".
     * setData then treats the device as off, because only "1" counts as on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        JSONObject deviceJson = null;
        try {
            // The message's string form is parsed as one state object. If parsing fails, control
            // jumps to the catch before any field is assigned, so the previous state stays as it
            // was.
            deviceJson = new JSONObject(message.toString());
            kgSwitch = deviceJson.optString("power");
            anion = deviceJson.optString("anion");
            lock = deviceJson.optString("lock");
            sleep = deviceJson.optString("sleep");
            wind = deviceJson.optString("wind");
            pm2dot5 = deviceJson.optString("pm25");
            airQuality = deviceJson.optString("airQuality");
            filterPercent = deviceJson.optString("filterLife");
            filterSet = deviceJson.optString("filterSet");
            a_timing = deviceJson.optString("a_timing");

            temp = deviceJson.optString("temp");
            humi = deviceJson.optString("humi");
            dump = deviceJson.optString("dump");
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Any EquipmentVo posted on EventBus replaces equipVo, with no check of which device it
     * belongs to. The settings intent and the offline check on the timer tile both read this
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * ButterKnife.bind must follow addConView so the layout's views exist when the fields are
     * looked up. Registering with EventBus here lets events reach getMqttMessage before the detail
     * load finishes, and setData's null guard absorbs that case.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_breath_hhmj1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // All listeners route to onClick, which dispatches on the view id. Views not listed here,
        // such as lyOpen and imgKg, get no click handling of their own.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyFlz.setOnClickListener(this);
        lyFs.setOnClickListener(this);
        lySmms.setOnClickListener(this);
        lyLw.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        lyClose.setOnClickListener(this);


    }

    /**
     * Registering the receiver first means a snapshot broadcast that arrives during the HTTP load
     * is still received. The trailing setData draws only if lock has already been filled;
     * otherwise it returns early and the HTTP callback draws later.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        this.getMessage();
        // The token comes from the stored login JSON. When nothing is stored, token stays null.
        String loginJson = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginJson)) {
            LoginResponeVo vo = JsonUtil.getObject(loginJson, LoginResponeVo.class);
            token = vo.getToken();
        }
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        //加载设备状态
        httpDeviceDetail();

        MqttService.subscribe(myTopic);
        setData();
    }


    /**
     * With power "1" this draws the green background, the open panel, the readings and the tile
     * statuses. Any other power value greys the screen, shows the closed panel and clears the
     * status labels. The lock icon and the timer label are drawn in both cases.
     */
    private void setData() {
        // 设备状态尚未加载时不刷新界面
        if (kgSwitch == null || lock == null) {
            return;
        }
        if (kgSwitch.equals("1")) {
            setAlpha(1f);
            lyMain.setBackgroundResource(R.mipmap.bg_kj_green);
            lyClose.setVisibility(View.GONE);
            lyOpen.setVisibility(View.VISIBLE);
            // A pm25 of "65535" shows "--" for both the reading and the quality, in the first
            // colour. Otherwise airQuality "0", "1" and "2" pick the label and colour, and any
            // other value leaves tvQt as it was.
            if ("65535".equals(pm2dot5)) {
                tvpm.setText("--");
                tvQt.setText("--");
                tvQt.setTextColor(Color.parseColor("#00b119"));
            } else {
                if (airQuality.equals("0")) {
                    tvQt.setText("优");
                    tvQt.setTextColor(Color.parseColor("#00b119"));
                } else if (airQuality.equals("1")) {
                    tvQt.setText("良");
                    tvQt.setTextColor(Color.parseColor("#ffd200"));
                } else if (airQuality.equals("2")) {
                    tvQt.setText("差");
                    tvQt.setTextColor(Color.parseColor("#f60000"));
                }
                tvpm.setText(pm2dot5);
            }

            // Drawable alpha runs from 0 to 255, so 20 makes dump_tv's background nearly
            // transparent; it is reapplied on every powered redraw. dump "0" shows 正常, and any
            // other value shows 倾倒.
            dump_tv.getBackground().setAlpha(20);
            if (dump.equals("0")) {
                dump_tv.setText("正常");
            } else {
                dump_tv.setText("倾倒");
            }

            tvtemp.setText(temp);
            tvhum.setText(humi);
            // filterPercent is shown as received with a percent sign added, so "80" becomes "80%"
            // and an empty value shows just "%".
            tvlwms.setText(filterPercent + "%");
            if (anion.equals("0")) {
                tvflzsts.setText("已关");
                imgFlz.setImageResource(R.mipmap.icon_kj_flzx);
            } else {
                tvflzsts.setText("已开");
                imgFlz.setImageResource(R.mipmap.icon_kj_flzo);
            }

            if (sleep.equals("0")) {
                tvsmmssts.setText("已关");
                imgSmms.setImageResource(R.mipmap.icon_kj_smmsx);
            } else {
                tvsmmssts.setText("已开");
                imgSmms.setImageResource(R.mipmap.icon_kj_smmso);
            }

            // "3" and any unknown wind value both use the fs0 icon. An unknown value also gets the
            // 低档 label, like "0", but not the fs1 icon.
            if (wind.equals("0")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs1);
                tvfssts.setText("低档");
            } else if (wind.equals("1")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs2);
                tvfssts.setText("中档");
            } else if (wind.equals("2")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs3);
                tvfssts.setText("高档");
            } else if (wind.equals("3")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("自动");
            } else {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("低档");
            }


        } else {
            // The off branch clears the four status labels and resets the fan icon. tvpm, tvtemp,
            // tvhum and the other readings keep their last values.
            setAlpha(0.5f);
            tvfssts.setText("");
            tvsmmssts.setText("");
            tvflzsts.setText("");
            tvlwsts.setText("");
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            lyClose.setVisibility(View.VISIBLE);
            lyOpen.setVisibility(View.GONE);
            imgFs.setImageResource(R.mipmap.icon_kj_fs0);
        }


        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }

        // a_timing is split into hours and minutes. "125" gives h=2, m=5 and "2小时5分"; "45" gives
        // "45分钟"; "120" gives "2小时". Integer.valueOf throws NumberFormatException on a non-numeric
        // value. Only kgSwitch "0" blanks the label when a timer is set; "" still shows it.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            tvTime.setText("");
        } else {
            int h = Integer.valueOf(a_timing) / 60;
            int m = Integer.valueOf(a_timing) % 60;
            String timing = "";
            if (h == 0) {
                timing = m + "分钟";
            } else if (m != 0) {
                timing = h + "小时" + m + "分";
            } else {
                timing = h + "小时";
            }
            if (kgSwitch.equals("0")) {
                tvTime.setText("");
            } else {
                tvTime.setText(timing + "后关");
            }
        }
    }

    /**
     * Applies one alpha to the icon and name label of the flz, fs, smms, lw and ds tiles; setData
     * passes 1 when on and 0.5 when off. The kg tile, the lock icon and the status labels are
     * never dimmed, so the power tile stays fully visible while off.
     */
    public void setAlpha(float a) {
        imgFlz.setAlpha(a);
        tvflz.setAlpha(a);
        imgFs.setAlpha(a);
        tvfs.setAlpha(a);
        imgSmms.setAlpha(a);
        tvsmms.setAlpha(a);
        imgLw.setAlpha(a);
        tvlw.setAlpha(a);
        imgDs.setAlpha(a);
        tvds.setAlpha(a);
    }

    /**
     * myReceiver is nulled after unregistering, so a repeated call skips unregisterReceiver, which
     * throws IllegalArgumentException for a receiver that is not registered. The topic is
     * unsubscribed and EventBus unregistered before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Control reads the state fields, so each case changes its field first and then calls Control.
     * Nothing here redraws the screen. The tile and lock cases need kgSwitch to be exactly "1",
     * and a null field returns silently.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting://去设置
                Intent intent = new Intent(DevBreathHHMJ1Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.img_lock: //锁
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock == null) return;
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            // Unlike ly_kg, this case only turns power on. "0" or null becomes "1", while any
            // other value, including "1", is sent unchanged.
            case R.id.ly_close://开机
                if (kgSwitch == null || kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }
                Control("0");
                break;
            case R.id.ly_flz://负离子
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (anion == null) return;
                if (anion.equals("0")) {
                    anion = "1";
                } else {
                    anion = "0";
                }
                Control("6");
                break;
            case R.id.ly_fs://风速
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles "0" to "1" to "2" to "3" and back to "0". A value outside that range is
                // sent back unchanged.
                if (wind == null) return;
                if (wind.equals("0")) {
                    wind = "1";
                } else if (wind.equals("1")) {
                    wind = "2";
                } else if (wind.equals("2")) {
                    wind = "3";
                } else if (wind.equals("3")) {
                    wind = "0";
                }
                Control("1");
                break;
            case R.id.ly_smms://睡眠模式
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (sleep == null) return;
                if (sleep.equals("0")) {
                    sleep = "1";
                } else {
                    sleep = "0";
                }
                Control("5");
                break;
            // filterSet is set to "1" and the reset is sent only when the dialog's confirm button
            // is pressed. Cancel has a null listener, so it changes nothing.
            case R.id.ly_lw:
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                //滤网复位
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定需要复位", null, "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        filterSet = "1";
                        Control("3");
                        sweetAlertDialog.dismiss();
                    }
                }, null);
                break;
            case R.id.ly_ds://定时
                // The offline check runs before the power check and returns without a toast when
                // getIsonline() is "0". When equipVo is null, the check is skipped.
                if (equipVo != null && equipVo.getIsonline().equals("0")) { //离线
                    return;
                }
                if (!"1".equals(kgSwitch)) {
                    ToastShow("请先打开开关");
                    return;
                }
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 8, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int h, int m) {
                        //时间
                        KLog.d("选择" + h + "====" + m);
                        // For example, 1 hour 30 minutes gives min = 90, sent as {"a_timing":90}.
                        min = h * 60 + m;
                        Control("4");
                    }
                });
                slideNumBottomPopup.showPopupWindow();

                break;
            case R.id.ly_kg://开关
                // Any value other than "0" becomes "0", including "" from a message that had no
                // power key.
                if (kgSwitch == null) return;
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
        }
    }


    /**
     * 控制的接口
     * 0 开关
     * 1 风速--【低 中 高 自动】
     * 2 锁
     * 3 滤网复位
     * 4 定时器----【以分钟为单位】
     * 5 睡眠模式--【打开关闭】
     * 6 负离子-----【打开关闭】
     */
    private void Control(String type) {
        // The value is spliced in unquoted, so kgSwitch "1" yields {"power":1} with a JSON number.
        // A type not listed leaves cmd empty, and it is posted anyway.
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

        // did and cmd are posted to URL_CONTROL. Response code 10000 counts as success, and any
        // other code shows the server's msg in an error dialog. No progress dialog is opened here,
        // but closeDialog runs on every parsed response.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();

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
     * A progress dialog opens before the request and is closed only on code 10000. A failed
     * request or any other code shows an error dialog, and the state fields and setData are left
     * untouched in those cases.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    JSONObject deviceJson = null;
                    try {
                        // getJSONObject throws when "data" is missing or is not an object, so none
                        // of the fields below is assigned in that case.
                        deviceJson = new JSONObject(s).getJSONObject("data");
                        kgSwitch = deviceJson.optString("power");
                        anion = deviceJson.optString("anion");
                        lock = deviceJson.optString("lock");
                        sleep = deviceJson.optString("sleep");
                        wind = deviceJson.optString("wind");
                        pm2dot5 = deviceJson.optString("pm25");
                        airQuality = deviceJson.optString("airQuality");
                        filterPercent = deviceJson.optString("filterLife");
                        filterSet = deviceJson.optString("filterSet");
                        a_timing = deviceJson.optString("a_timing");

                        temp = deviceJson.optString("temp");
                        humi = deviceJson.optString("humi");
                        dump = deviceJson.optString("dump");
                        // Falls back to the kgStatus passed in the intent only when the response
                        // carries no power value.
                        if (StringUtils.isBlank(kgSwitch)) kgSwitch = kgStatus;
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
     * TitleName is a one-shot handoff: a non-empty stored name replaces the title and deviceName,
     * then is reset to "" so it applies only once. The topic is subscribed again on every resume,
     * as well as in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //页面刷新
        String newName = (String) SPUtils.get(DevBreathHHMJ1Activity.this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(newName)) {
            SPUtils.put(DevBreathHHMJ1Activity.this, "TitleName", "");
            tvTitle.setText(newName);
            deviceName = newName;
        }

    }


    /**
     * Reads different keys from the snapshot than the MQTT and HTTP paths do: "switch", "pm2dot5"
     * and "filterPercent" instead of "power", "pm25" and "filterLife". It leaves filterSet as it
     * was.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId1 = intent.getStringExtra("snapshotDeviceId");
            // Because deviceId is the receiver of equals, a broadcast without snapshotDeviceId
            // compares as false and is ignored, as is a broadcast for another device.
            if (deviceId.equals(deviceId1)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                JSONObject deviceJson = null;
                try {
                    deviceJson = new JSONObject(snapshot);
                    kgSwitch = deviceJson.optString("switch");
                    sleep = deviceJson.optString("sleep");
                    anion = deviceJson.optString("anion");
                    wind = deviceJson.optString("wind");
                    lock = deviceJson.optString("lock");
                    pm2dot5 = deviceJson.optString("pm2dot5");
                    airQuality = deviceJson.optString("airQuality");
                    filterPercent = deviceJson.optString("filterPercent");
                    a_timing = deviceJson.optString("a_timing");
                    temp = deviceJson.optString("temp");
                    humi = deviceJson.optString("humi");
                    dump = deviceJson.optString("dump");
                    KLog.d("现在开关" + kgSwitch);

                    setData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };

    /**
     * From Android 13 (TIRAMISU) on, an export flag is passed, and RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app; older versions register without one. The receiver
     * stays registered until onDestroy.
     */
    private void getMessage() {
        //广播接收
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }


}
