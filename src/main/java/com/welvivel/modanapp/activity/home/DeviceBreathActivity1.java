/*
 * Shows and controls one device's state: power, lock, wind level, sleep and anion switches, the
 * PM2.5 reading and quality label, filter life and a shutoff timer. The state is kept as string
 * fields filled from four sources: the snapshot extra, the device-detail HTTP reply, MQTT messages
 * delivered through EventBus, and an ACTION_UPDATE_STATUS broadcast. Each source overwrites the
 * shared fields, and setData redraws the screen from them. A tap checks lock and power, flips the
 * matching field locally and passes a type code to Control, which posts a one-key JSON command.
 * initArgs must have set deviceId and myTopic before initData subscribes and sends requests.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

public class DeviceBreathActivity1 extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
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
    /**
     * kgStatus holds the power value passed in the intent. It seeds kgSwitch, and after the detail
     * reply it replaces the power value read from that reply.
     */
    private String kgStatus = "0"; //0,1
    /**
     * kgSwitch is the power state the whole screen keys on. "1" draws the on layout and lets the
     * feature rows act; any other value draws the off layout.
     */
    private String kgSwitch = ""; //0,1
    private String deviceId;
    private String deviceName;
    /**
     * a_timing holds the shutoff timer in minutes, as text. "0" or blank means no timer is shown.
     */
    private String a_timing;
    /**
     * min is the timer just picked in the popup, in minutes. Only Control("4") reads it.
     */
    private int min;
    private int productId;
    private String snapshot;
    private String username;
    private String token;
    private String liveUrl;
    private String clientId;
    private String sleep;//睡眠  1：安眠模式打开 0：普通模式
    private String anion;//负离子 1：负离子打开 0：负离子关闭
    private String wind;//风速 0：自动模式  1：一档风 2：二档风
    private String lock;//锁 1：已锁 0：未锁
    private String pm2dot5;//pm2.5  65535：无数据
    private String airQuality;//PM2.5  0:优  1:良  2:差
    private String filterPercent;//滤网寿命（百分比）
    private String filterSet;//滤网复位  1：复位
    private EquipmentVo equipVo;
    private KJSnapshotVo kjSnapshotVo;
    /**
     * myTopic is the MQTT filter smt/<deviceId>/#, and the trailing # matches every subtopic under
     * the device. The same string is used to subscribe, to filter incoming messages and to
     * unsubscribe.
     */
    private String myTopic = "";

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // kgSwitch starts as the passed power value, so it has a value even when no snapshot is
        // given. A parsable snapshot overwrites it with its power key, and optString yields an
        // empty string for a missing key, which setData draws as off.
        kgSwitch = kgStatus;
        myTopic = "smt/" + deviceId + "/#";
        //解析数据
        if (!StringUtils.isBlank(snapshot)) {
            // A malformed snapshot is only logged, and the fields keep what they held. The detail
            // request in initData reloads them later.
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                kgSwitch = jsonObject.optString("power");
                anion = jsonObject.optString("anion");
                lock = jsonObject.optString("lock");
                sleep = jsonObject.optString("sleep");
                wind = jsonObject.optString("wind");
                pm2dot5 = jsonObject.optString("pm25");
                airQuality = jsonObject.optString("airQuality");
                filterPercent = jsonObject.optString("filterLife");
                filterSet = jsonObject.optString("filterSet");
                a_timing = jsonObject.optString("a_timing");

                KLog.d("现在开关" + kgSwitch);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * EventBus delivers this on the main thread (ThreadMode.MAIN), so the handler can redraw views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        try {
            // The message text is read with the same keys as the snapshot and the detail reply.
            // Every key missing from a message becomes an empty string, so a partial message
            // clears the other fields rather than keeping their old values.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgSwitch = jsonObject.optString("power");
            anion = jsonObject.optString("anion");
            lock = jsonObject.optString("lock");
            sleep = jsonObject.optString("sleep");
            wind = jsonObject.optString("wind");
            pm2dot5 = jsonObject.optString("pm25");
            airQuality = jsonObject.optString("airQuality");
            filterPercent = jsonObject.optString("filterLife");
            filterSet = jsonObject.optString("filterSet");
            a_timing = jsonObject.optString("a_timing");
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Keeps the latest EquipmentVo posted on the bus. The settings screen is handed this object,
     * and the timer row reads its online flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {

        this.equipVo = equipmentVo;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_breath_new1);
        // Binding must follow addConView, because it looks the views up in the content just added.
        // The EventBus registration here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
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

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Registers the status broadcast receiver before any request is sent.
        getMessage();
        //取出token
        String loginData = (String) SPUtils.get(this, "loginData", "");
        // token is read from the stored login JSON only when one exists; otherwise it stays null.
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // The detail request is asynchronous, so setData below first draws from the intent values
        // and the reply redraws later. The topic is subscribed here and again in every onResume.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        setData();
    }

    /**
     * Every comparison here calls equals on a field. power and lock must therefore be non-null in
     * every case, and airQuality, anion, sleep and wind must be non-null whenever power is "1".
     */
    private void setData() {
        if (kgSwitch.equals("1")) {
            setAlpha(1.0f);
            lyMain.setBackgroundResource(R.mipmap.bg_kj_green);
            lyClose.setVisibility(View.GONE);
            lyOpen.setVisibility(View.VISIBLE);
            //PM2.5  0:优  1:良  2:差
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
            // Filter life is shown as the raw text plus a percent sign, so "80" becomes 80%.
            tvlwms.setText(filterPercent + "%");
            // 负离子 1：负离子打开 0：负离子关闭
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
            // Wind values 0 to 3 each have their own icon and label. Any other value falls back to
            // the auto icon and label.
            if (wind.equals("0")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("自动");
            } else if (wind.equals("1")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs1);
                tvfssts.setText("一档");
            } else if (wind.equals("2")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs2);
                tvfssts.setText("二档");
            } else if (wind.equals("3")) {
                imgFs.setImageResource(R.mipmap.icon_kj_fs3);
                tvfssts.setText("三挡");
            } else {
                imgFs.setImageResource(R.mipmap.icon_kj_fs0);
                tvfssts.setText("自动");
            }

        } else { //关闭的
            // In the off state the status labels are blanked and the rows dimmed to half opacity.
            // Their icons keep the last on-state images.
            setAlpha(0.5f);
            tvfssts.setText("");
            tvsmmssts.setText("");
            tvflzsts.setText("");
            tvlwsts.setText("");
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            lyClose.setVisibility(View.VISIBLE);
            lyOpen.setVisibility(View.GONE);

        }
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);

        }
        // The timer in minutes is split into hours and minutes: 90 gives 1 and 30, shown as
        // 1小时30分后关; 60 gives 1小时; 45 gives 45分钟. Integer.valueOf throws on text that is not a
        // whole number. The local min shadows the field, so the popup value is untouched.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String time = "";
            if (hour == 0) {
                time = min + "分钟";
            } else {
                if (min == 0) {
                    time = hour + "小时";
                } else {
                    time = hour + "小时" + min + "分";
                }

            }
            // The countdown is hidden only when power is exactly "0". Another off value, such as
            // an empty string, still shows it.
            if (kgSwitch.equals("0")){
                tvTime.setText("");

            }else {
                tvTime.setText(time + "后关");
            }



        } else {
            tvTime.setText("");
        }

    }


    /**
     * 透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        imgFlz.setAlpha(alpha);
        tvflz.setAlpha(alpha);
        imgFs.setAlpha(alpha);
        tvfs.setAlpha(alpha);
        imgSmms.setAlpha(alpha);
        tvsmms.setAlpha(alpha);
        imgLw.setAlpha(alpha);
        tvlw.setAlpha(alpha);
        imgDs.setAlpha(alpha);
        tvds.setAlpha(alpha);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with registerReceiver in getMessage, and nulling the field makes
        // this check skip it afterwards.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // usSubscribe releases the topic that initData and onResume subscribed.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Each feature row checks lock first, then power, then flips its field and sends it. This
        // order decides which toast shows when both apply: locked and off shows the unlock
        // message.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intentSet = new Intent(this, DeviceSettingActivity.class);
                intentSet.putExtra("deviceId", deviceId);
                intentSet.putExtra("productId", productId);
                intentSet.putExtra("deviceName", deviceName);
                intentSet.putExtra("equipVo", equipVo);
                startActivity(intentSet);
                break;
            case R.id.ly_close: //关闭
                // ly_close is the tap target shown while the device is off. A value of "0" is
                // turned into "1" before sending, so the command carries power 1; any other value
                // is sent as it is.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                }
                Control("0");
                break;
            case R.id.img_lock:
                // Lock toggles only while power is on. It does not check the lock itself, so it is
                // the one control that still acts while locked.
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.ly_kg:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                // Power toggles between "0" and "1". Any value other than "0", such as an empty
                // string, becomes "0".
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_ds:
                // An offline device ignores the tap with no message. When equipVo is null, this
                // check is skipped.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                SlideNumBottomPopup popup = new SlideNumBottomPopup
                        (this, 8, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int num1, int num2) {
                        KLog.d("选择" + num1 + "====" + num2);
                        // The popup's two numbers are combined into minutes. Picking 2 and 15
                        // gives 135, which is sent as a_timing 135.
                        min = num1 * 60 + num2;
                        Control("4");

                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.ly_flz:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (anion.equals("0")) {
                    anion = "1";
                } else {
                    anion = "0";
                }
                Control("6");
                break;
            case R.id.ly_fs:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Wind cycles 0, 1, 2, 3 and back to 0. A value outside that set is sent
                // unchanged.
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
            case R.id.ly_smms:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (sleep.equals("0")) {
                    sleep = "1";
                } else {
                    sleep = "0";
                }
                Control("5");
                break;
            case R.id.ly_lw:
                if ("1".equals(lock)) {
                    ToastShow("请先解锁");
                    return;
                }
                if (!kgSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Filter reset asks for confirmation first. Only the confirm button sets filterSet
                // to 1 and sends the command.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定需要复位", null, "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        filterSet = "1" ;
                        Control("3");
                        sweetAlertDialog.dismiss();
                    }
                }, null);
                break;
        }
    }

    //按类型组装控制指令并发送
    private void Control(String what) {
        String data = "";
        switch (what) {
            case "0": //开关
                // 0：关闭  1；打开
                data = "{\"power\":" + kgSwitch + "}";
                break;
            case "1": //风速
                //0：自动模式  1：一档风 2：二档风 3.三挡
                data = "{\"wind\":" + wind + "}";
                break;
            case "2": //锁
                data = "{\"lock\":" + lock + "}";
                break;
            case "3": //滤网复位
                data = "{\"filterSet\":" + filterSet + "}";
                break;
            case "4": //定时（分钟）
                data = "{\"a_timing\":" + min + "}";
                break;
            case "5": //安眠模式
                /**睡眠  1：安眠模式打开 0：普通模式*/
                data = "{\"sleep\":" + sleep + "}";
                break;
            case "6": //负离子
                data = "{\"anion\":" + anion + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        // The request carries the device id as did and the built JSON text as cmd.
        params.put("cmd", data);

        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responses, Call call, Response mResponse) {
                _ResponseVo resObj = JsonUtil.getObject(responses, _ResponseVo.class);
                closeDialog();
                // Code 10000 is checked as success and only closes the dialog. The screen is not
                // redrawn here and waits for the next state report.
                if (resObj.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(resObj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The field flipped in onClick keeps its new value. Only the next state report
                // overwrites it.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    private void httpDeviceDetail() {
        // A progress dialog stays up until the reply arrives. Success closes it, and both failure
        // paths replace it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responses, Call call, Response mResponse) {
                _ResponseVo resObj = JsonUtil.getObject(responses, _ResponseVo.class);
                if (resObj.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responses);
                        // getJSONObject throws if data is absent. That lands in the catch before
                        // any field is assigned, so the fields keep their previous values.
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        kgSwitch = jsonObject_data.optString("power");
                        anion = jsonObject_data.optString("anion");
                        lock = jsonObject_data.optString("lock");
                        sleep = jsonObject_data.optString("sleep");
                        wind = jsonObject_data.optString("wind");
                        pm2dot5 = jsonObject_data.optString("pm25");
                        airQuality = jsonObject_data.optString("airQuality");
                        filterPercent = jsonObject_data.optString("filterLife");
                        filterSet = jsonObject_data.optString("filterSet");
                        a_timing = jsonObject_data.optString("a_timing");
                        // After power is read from the reply, kgSwitch is set back to the intent's
                        // kgStatus. The on/off drawing therefore follows the passed value, not the
                        // reply.
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(resObj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // A new device title is read from the TitleName preference and then cleared, so it is
        // applied once. The topic is subscribed again on every resume.
        String newName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(newName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(newName);
            deviceName = newName;
        }
    }
    //广播
    private void getMessage() {
        IntentFilter filter = new
                IntentFilter("ACTION_UPDATE_STATUS");
        // myReceiver already exists by this call, because field initializers run when the activity
        // object is constructed.
        registerReceiver(myReceiver, filter);
    }
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            // Only broadcasts whose snapshotDeviceId equals this deviceId are applied. deviceId
            // must be non-null, since equals is called on it.
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                try {
                    JSONObject jsonObject = new JSONObject(snapshot);
                    // This payload is read with the keys switch, pm2dot5 and filterPercent, where
                    // the other sources use power, pm25 and filterLife. filterSet is not read
                    // here, so it keeps its previous value.
                    kgSwitch = jsonObject.optString("switch");
                    sleep = jsonObject.optString("sleep");
                    anion = jsonObject.optString("anion");
                    wind = jsonObject.optString("wind");
                    lock = jsonObject.optString("lock");
                    pm2dot5 = jsonObject.optString("pm2dot5");
                    airQuality = jsonObject.optString("airQuality");
                    filterPercent = jsonObject.optString("filterPercent");
                    a_timing = jsonObject.optString("a_timing");
                    KLog.d("现在开关" + kgSwitch);
                    setData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };

}
