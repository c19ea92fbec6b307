/*
 * Shows and controls one electric heater through an HTTP control endpoint and an MQTT status
 * stream. The screen takes the device id, name and equipment record from the launching intent and
 * loads the device state once over HTTP. After that, MQTT messages on the device's topic,
 * delivered through EventBus, keep the state current. Both paths copy the reported values into
 * string fields and call setData, which redraws the widgets from those fields. A tap changes a
 * local field first, then Control posts a one-key JSON command. When that request fails, only the
 * power and energy-saving changes are flipped back.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * @desc 电热1
 */
public class DevWarmDY1Activity extends DevBaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_dqsw)
    TextView tv_dqsw;

    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;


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
    @Bind(R.id.ly_dw)
    LinearLayout ly_dw;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.img_jn)
    ImageView img_jn;
    @Bind(R.id.tvjnval)
    TextView tvjnval;
    @Bind(R.id.ly_jn)
    LinearLayout ly_jn;
    @Bind(R.id.lr_seekBar)
    LinearLayout lr_seekBar;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.img_dw)
    ImageView img_dw;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;

    @Bind(R.id.ly_wd)
    RelativeLayout ly_wd;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.tvdwsts)
    TextView tvdwsts;
    @Bind(R.id.tvdwval)
    TextView tvdwval;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;
    @Bind(R.id.boom_rl)
    RelativeLayout boom_rl;

    /**
     * kgStatus is the power state last reported by the intent, the server or MQTT. kgSwitch is the
     * local copy that taps flip and power commands send. The timer picker checks kgStatus, and
     * every other tap checks kgSwitch.
     */
    private String deviceId, deviceName, snapshot, kgStatus, token;
    /**
     * Starts at "0", so the first setData draws the switched-off look until a report arrives.
     */
    private String kgSwitch = "0";
    /**
     * nowSetWd is the target temperature the next setTemp command sends, taken from the slider.
     * min holds the whole-hour count picked in the timer popup.
     */
    private int productId, nowSetWd, min;

    private String mode = "";//2低 3高 4防霜冻
    private String eco = "0";//1开 ECO节能模式
    private String timeOff = "";//timeOff
    private String timeOn = "";//timeOn
    private String temperature = "";//temperature
    private String error = "";//error 2：表示温度传感器异常
    /**
     * Starts empty. setData shows the closed icon for any value other than "0", while Control
     * blocks commands only when the value is "1".
     */
    private String lock = "";//锁  1锁 0解锁
    private String reqTiming = "";
    private EquipmentVo equipVo;
    /**
     * Holds the last reported set point as text. setData and the lock check parse it with
     * Integer.valueOf, so a non-numeric report throws there.
     */
    private String setTemperature = "";

    private String myTopic = "";    //主动订阅的那个主题

    @Override
    protected void initArgs(Intent intent) {
        // productId falls back to 0 when the extra is missing.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard. For device id abc the filter is
        // smt/abc/#, which matches smt/abc/status and smt/abc/a/b alike.
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_warm_dy1);
        // Binding must follow addConView: the binder looks every id up in the activity and fails
        // on any it cannot find. The EventBus registration below is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        ly_wd.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        ly_jn.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        ly_dw.setOnClickListener(this);
        // Alpha 160 out of 255 makes the bottom bar's background roughly 63 percent opaque.
        boom_rl.getBackground().setAlpha(160);
        // The share button appears only when owner is exactly "1". A blank or any other value
        // hides it.
        String owner = equipVo.getOwner();      //判断是否为自己添加的设备   1：自己添加的
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces equipVo whenever an EquipmentVo is posted. Nothing is redrawn, but the settings
     * intent and the offline check use the new record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    /**
     * Runs on the main thread, so it can update widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        try {
            System.out.println("jdoe:::device++  " + message.toString());
            // getString throws when a key is missing. Keys read before the missing one are already
            // stored, and setData is skipped. ECO and lock are not among the keys read, so they
            // keep their local values.
            JSONObject response = new JSONObject(message.toString());
            kgStatus = response.getString("power");
            setTemperature = response.getString("setTemp");
            mode = response.getString("mode");
            temperature = response.getString("temp");
            error = response.getString("error");
            timeOff = response.getString("timeOff");
            timeOn = response.getString("timeOn");
            // Taking the reported power state overwrites any local flip that the device has not
            // confirmed yet.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("jdoe::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // The stored login JSON supplies the token. When nothing is stored, token stays null.
        String data = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(data)) {
            LoginResponeVo mVo = JsonUtil.getObject(data, LoginResponeVo.class);
            token = mVo.getToken();
        }
        // The detail request is asynchronous, so the setData call at the end of this method runs
        // first on the empty defaults and draws the off state.
        httpDeviceDetail();

        MqttService.subscribe(myTopic);
        tvTJWD.setText("设定温度 (℃) :" + 5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosArrayIndex, String textBelowThumb, boolean fromUserTouch) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                // While the thumb is held, canChange is false, which stops setData from moving the
                // slider when a report arrives mid-drag. It turns true again only after a control
                // request succeeds.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // One setTemp command goes out per drag, on release, carrying the value
                // onProgressChanged stored last.
                Control("3");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // fromUserTouch is not checked, so any progress callback the widget fires
                // overwrites nowSetWd.
                nowSetWd = progress;
            }
        });

        setData();
    }

    /**
     * Redraws the screen from the state fields. The only widget state it reads is the slider's min
     * and max, so it can run after any change.
     */
    private void setData() {
        if (canChange && !StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        tvTJWD.setText("设定温度 (℃) :" + setTemperature);
        tvWD.setText(temperature + "℃");
        // Only "0" draws the off look. Any other value, such as "1", takes the on branch.
        if (kgSwitch.equals("0")) {//关
            tvWD.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setTextColor(Color.parseColor("#404a50"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
            tvdwsts.setVisibility(View.GONE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_c);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_c);
            img_dw.setBackgroundResource(R.mipmap.icon_dwc_common);
            add_ib.setEnabled(false);
            add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
            reduce_ib.setEnabled(false);
            reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0")).apply();
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);
            tvkgsts.setText("已关");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            tvjnval.setText("");
            tvdwval.setVisibility(View.INVISIBLE);
            tvdwval.setText("");
        } else {
            tvWD.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setTextColor(Color.parseColor("#e79062"));
            tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
            tvdwsts.setVisibility(View.VISIBLE);
            discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#e79062")).setThumbColor(Color.parseColor("#e79062")).apply();
            discrete.setEnabled(true);//设置进度条可以点击
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);
            tvkgsts.setText("已开");
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            imgKg.setBackgroundResource(R.mipmap.img_qnq_kg_o);
            imgDs.setBackgroundResource(R.mipmap.img_qnq_ds_o);
            img_jn.setBackgroundResource(R.mipmap.img_qnq_jn_o);
            // An eco value other than "0" or "1" leaves the label as it was.
            if (eco.equals("0")) {
                tvjnval.setText("关");
            } else if (eco.equals("1")) {
                tvjnval.setText("开");
            }

            add_ib.setEnabled(true);
            reduce_ib.setEnabled(true);
            add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
            reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);
            // Dims the add icon at the top of the range and the reduce icon at the bottom. With
            // the range 5 to 50, a set point of "50" dims add and "5" dims reduce.
            if (!StringUtils.isBlank(setTemperature)) {
                int value = Integer.valueOf(setTemperature);
                if (value == (int) discrete.getMax()) {
                    add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
                } else if (value == (int) discrete.getMin()) {
                    reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
                }
            }
            tvdwval.setVisibility(View.VISIBLE);
            // A mode other than 2, 3 or 4, such as the initial empty string, leaves the mode icon
            // and texts as they were.
            if (mode.equals("4")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_low);
                tvdwsts.setText("防霜冻");
                tvdwval.setText("防霜冻");
            } else if (mode.equals("2")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_mid);
                tvdwsts.setText("低");
                tvdwval.setText("低");
            } else if (mode.equals("3")) {
                img_dw.setBackgroundResource(R.mipmap.warm_mdach1_dw_high);
                tvdwsts.setText("高");
                tvdwval.setText("高");
            }
        }
        if (error.equals("2")) {
            tvError.setText("温度传感器异常");
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setText("");
            tvError.setVisibility(View.INVISIBLE);
        }
        // The lock icon depends only on the local lock field, which MQTT and detail reports do not
        // change.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qc_qnq_lock_clo);
        }


        // timeOff wins over timeOn. For timeOff "3" the label reads 3 hours then off.
        // Integer.valueOf also turns "03" into 3. When neither is set, the countdown row is
        // hidden.
        if (!StringUtils.isBlank(timeOff) && !timeOff.equals("0")) {
            tvdssts.setText(Integer.valueOf(timeOff) + "小时" + "后关");
        } else if (!StringUtils.isBlank(timeOn) && !timeOn.equals("0")) {
            tvdssts.setText(Integer.valueOf(timeOn) + "小时" + "后开");
        } else {
            tvdssts.setText("");
            lyDjs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering come before super so that no message reaches the screen
        // while it is being torn down.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts true so that the first report can position the slider.
     */
    private Boolean canChange = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_ib://加
                // Steps the set point by one and sends it at once. With progress 49 and max 50, it
                // sends 50. At 50 nothing plays and nothing is sent.
                int value = discrete.getProgress();
                if (value < discrete.getMax()) {
                    value++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(value);
                    nowSetWd = value;
                    Control("3");
                }
                break;
            case R.id.reduce_ib://减
                value = discrete.getProgress();
                // Mirror of the add case. At the slider's minimum the tap does nothing.
                if (value > discrete.getMin()) {
                    value--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
                    discrete.setProgress(value);
                    nowSetWd = value;
                    Control("3");
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting://设置
                Intent mIntent = new Intent(this, DeviceSettingActivity.class);
                mIntent.putExtra("deviceId", deviceId);
                mIntent.putExtra("deviceName", deviceName);
                mIntent.putExtra("productId", productId);
                // Passes the current equipVo, which getEquipment may have replaced since the
                // screen opened.
                mIntent.putExtra("equipVo", equipVo);
                startActivity(mIntent);
                break;

            case R.id.img_lock://锁
                // Locking is refused while power is off.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (lock.equals("0")) {
                    lock = "1";
                } else {
                    lock = "0";
                }
                // Type "2" skips the lock check in Control, which is what lets a locked screen be
                // unlocked. A failed lock request is not reverted by undoToggle.
                Control("2");
                break;
            case R.id.ly_ds://定时
                // With a null equipVo the check is skipped and the picker opens.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {//离线
                    return;
                }

                KLog.d("普通定时");
                // The picker offers 0 to 25, labelled in hours. The chosen value goes to min.
                SlideNumBottomPopup timePickPopup = new SlideNumBottomPopup(DevWarmDY1Activity.this
                        , 0, 25, "H");
                timePickPopup.setAdjustInputMethod(true);
                timePickPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int h, int m) {
                        KLog.d("选择" + h + "====" + m);
                        min = h;
                        // Uses the last reported power state. If the device is off, it schedules
                        // turning on after min hours, otherwise turning off.
                        if (kgStatus.equals("0")) {
                            Control("6");//开机(timeOn)
                        } else {
                            Control("5");//关机(timeOff)
                        }
                    }
                });
                timePickPopup.showPopupWindow();
                break;
            case R.id.ly_kg://开关
                // Flipped before the request and reverted if it fails. The screen is redrawn
                // only when the device reports back.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_wd:
                // Tapping the temperature area turns the heater on when it is off and does nothing
                // when it is on.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    Control("0");
                } else {
                    return;
                }
                break;
            case R.id.ly_dw://模式
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                //规则：低-高-防霜冻
                if (mode.equals("2")) {//低
                    mode = "3";
                } else if (mode.equals("3")) {
                    mode = "4";
                } else if (mode.equals("4")) {
                    mode = "2";
                } else {
                    mode = "2";
                }

                Control("1");
                break;
            case R.id.ly_jn://节能
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Only "0" and "1" swap. Any other value is sent unchanged.
                if (TextUtils.equals(eco, "0")) {
                    eco = "1";
                } else if (TextUtils.equals(eco, "1")) {
                    eco = "0";
                }
                Control("4");
                break;

            case R.id.share_btn:
                Intent shareIntent = new Intent(this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;

            default:
                break;
        }
    }

    private void Control(String type) {
        // Always enforces the lock.
        Control(type, true);
    }

    /**
     * Builds a one-key JSON command for type and posts it with the device id. The types are 0
     * power, 1 mode, 2 lock, 3 setTemp, 4 ECO, 5 timeOff and 6 timeOn. Values are appended without
     * quotes, so kgSwitch "1" gives {"power":1} and nowSetWd 23 gives {"setTemp":23}.
     */
    private void Control(String type, boolean checkLock) {
        String cmd = "";
        if (!type.equals("2")) {
            // When locked, no request is sent. The power flip the tap made is undone and the
            // slider returns to the last reported set point.
            if (checkLock && "1".equals(lock)) {//当前为锁定状态
                ToastShow("请先解锁");
                if (type.equals("0")) {
                    kgSwitch = "0".equals(kgSwitch) ? "1" : "0";
                }
                if (!StringUtils.isBlank(setTemperature)) {
                    discrete.setProgress(Integer.valueOf(setTemperature));
                }
                return;
            }
        }
        // A type outside 0 to 6 leaves cmd empty and still posts it.
        switch (type) {
            case "0":
                cmd = "{\"power\":" + kgSwitch + "}";//0关，1开
                break;
            case "1":
                cmd = "{\"mode\":" + mode + "}";//模式
                break;
            case "2":
                cmd = "{\"lock\":" + lock + "}";//锁
                break;
            case "3":
                cmd = "{\"setTemp\":" + nowSetWd + "}";
                break;
            case "4":
                cmd = "{\"ECO\":" + eco + "}";//节能
                break;
            case "5":
                cmd = "{\"timeOff\":" + min + "}";//关机
                break;
            case "6":
                cmd = "{\"timeOn\":" + min + "}";//开机(timeOn)
                break;
        }
        Map<String, Object> control = new HashMap<>();
        control.put("did", deviceId);
        control.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, control, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo mVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. Setting canChange lets later reports move the slider
                // again.
                if (mVo.getCode() == 10000) {
                    closeDialog();
                    canChange = true;
                } else {
                    // Undoes the local flip before the error dialog shows.
                    undoToggle(type);
                    sweetDialog(mVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Undoes only the flips that power and energy-saving taps make before sending. For "4" it
        // swaps 0 and 1 and leaves any other eco value as it was. Other types keep their local
        // change.
        switch (which) {
            case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
            case "4": eco = "0".equals(eco) ? "1" : ("1".equals(eco) ? "0" : eco); break;
            default: break;
        }
    }

    //获取该设备信息
    private void httpDeviceDetail() {
        // The progress dialog cannot be dismissed by the user. It closes on the success code or is
        // replaced by an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> detail = new HashMap<>();
        detail.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, detail, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo mVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (mVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The body is parsed a second time as raw JSON because the state sits
                        // under the data key. A missing key throws, and the state is left partly
                        // updated and not redrawn.
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        System.out.println("jdoe:::" + result);
                        kgStatus = data.getString("power");
                        setTemperature = data.getString("setTemp");
                        mode = data.getString("mode");
                        temperature = data.getString("temp");
                        error = data.getString("error");
                        timeOff = data.getString("timeOff");
                        timeOn = data.getString("timeOn");
                        // The slider range is fixed at 5 to 50 before setData runs, so the min and
                        // max icon checks there use it.
                        discrete.setMin(5);
                        discrete.setMax(50);
                        tvBeginWd.setText("5");
                        tvEndWd.setText("50");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(mVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again each time the screen returns to the front.
        MqttService.subscribe(myTopic);
        String sp_name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(sp_name)) {              //刷新设备名称
            // The stored name is cleared before it is applied, so a rename made elsewhere updates
            // the title only once.
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(sp_name);
            deviceName = sp_name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
