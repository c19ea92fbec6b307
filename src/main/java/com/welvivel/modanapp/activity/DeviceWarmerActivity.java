/*
 * Shows and controls the state of one remote device: a power switch, a three-step level, a set
 * temperature from 5 to 35, a key lock, a countdown timer and two fault codes. State arrives as a
 * JSON snapshot in the launching intent (initArgs) and later as "ACTION_UPDATE_STATUS" broadcasts
 * for the same deviceId (myReceiver). Both are kept in string fields that setData turns into
 * icons, colours and texts. Clicks and slider releases send one key/value pair through
 * XcMqttPublish.publishMsg, and some also flip the local field so the next click sends the
 * opposite value. initData registers the receiver, reads the login token and client settings from
 * SharedPreferences, posts a signed request with OkGo, sets up the slider and renders once.
 * onDestroy unregisters the receiver.
 */
package com.welvivel.modanapp.activity;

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

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideFromBottomPopup;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.MqttResponsVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.ixsario.smarthome.mqtt.XcMqttCallback;
import com.ixsario.smarthome.mqtt.XcMqttManager;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Serves as the click listener for the header and control rows, and as the XcMqttCallback handed
 * to startXcMqtt in initMQTT.
 */
public class DeviceWarmerActivity extends BaseActivity implements View.OnClickListener, XcMqttCallback {
    /**
     * These view fields are package-private because DeviceWarmerActivity$$ViewBinder assigns them
     * directly; they stay null until ButterKnife.bind runs.
     */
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
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    @Bind(R.id.img_dw)
    ImageView imgDw;
    @Bind(R.id.tvdw)
    TextView tvdw;
    @Bind(R.id.ly_dw)
    LinearLayout lyDw;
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
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    /**
     * Identifies the device in every publish and request, and in the check that filters
     * broadcasts; it is set only from the intent.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Raw JSON status text; a blank value is treated as an offline device in initArgs, and
     * messageArrivedListener toasts server messages only while it stays blank.
     */
    private String snapshot;
    private String kgStatus;
    /**
     * "0" means off and any other value is treated as on by setData and onClick; the "0" default
     * makes a device without a snapshot render as switched off.
     */
    private String kgSwitch = "0";
    /**
     * Defaults of "" fall through to the else branches of setData: first level icon, closed lock
     * icon, hidden error text and hidden countdown.
     */
    private String level = "";
    private String a_timing = "";
    private String temperature = "";
    private String lock = "";
    private String error = "";
    private String reqTiming = "";
    private String setTemperature = "";
    /**
     * Connection values read in initData: clientId and liveUrl from SharedPreferences and token
     * from the saved login JSON; initMQTT passes them to startXcMqtt.
     */
    private String clientId;
    private String liveUrl;
    private String username;
    private String token;

    /**
     * Handles only broadcasts whose snapshotDeviceId equals this screen's deviceId, and replaces
     * snapshot with the message. JSONObject.get throws on a missing key, so fields read before
     * that key are updated, later ones keep their old values, and setData is skipped. A JSON
     * number 1 becomes "1" through String.valueOf. The error field is not read here, so it keeps
     * the value set in initArgs.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject jsonObject = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonObject.get("switch"));
                    level = String.valueOf(jsonObject.get("level"));
                    temperature = String.valueOf(jsonObject.get("temperature"));
                    setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                    lock = String.valueOf(jsonObject.get("lock"));
                    a_timing = String.valueOf(jsonObject.get("a_timing"));
                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * The switch state comes from the kgStatus extra rather than the snapshot's own "switch" key.
     * With a blank snapshot only the offline toast is shown and every state field keeps its
     * default, so the screen renders as off. As in the receiver, a missing key stops parsing at
     * that key and later fields stay "".
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            kgSwitch = kgStatus;
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                level = String.valueOf(jsonObject.get("level"));
                temperature = String.valueOf(jsonObject.get("temperature"));
                setTemperature = String.valueOf(jsonObject.get("setTemperature"));
                lock = String.valueOf(jsonObject.get("lock"));
                error = String.valueOf(jsonObject.get("error"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind finds the views by id in
        // the inflated content.
        setContentView(R.layout.activity_device_warmer_legacy);
        ButterKnife.bind(this);
        // Every registered view routes to onClick, which switches on the view id.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        lyDw.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        imgLock.setOnClickListener(this);
    }

    /**
     * Order matters here. The receiver is registered first, and the token must be read before
     * httpParamater signs with it. nowSetWd is seeded from setTemperature, and setData runs last
     * so the first render sees the slider range and the parsed state.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        // The saved login data is a JSON string parsed into LoginResponeVo; if nothing is saved,
        // token stays null and is still sent in the request.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        // The same app id value is sent in the HTTP requests and used as the user name in
        // initMQTT.
        username = "YOUR_APP_ID";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        httpParamater();
        // The slider range and the end labels must agree: 5 to 35 on both.
        discrete.setMin(5);
        discrete.setMax(35);
        tvBeginWd.setText("5");
        tvEndWd.setText("35");
        if (!StringUtils.isBlank(setTemperature)) {
            // Gives nowSetWd the device's current set point before the user touches the slider.
            nowSetWd = Integer.valueOf(setTemperature);
        }
        // Each change only updates the label and nowSetWd. A value is published only when the
        // finger lifts, so dragging from 20 to 25 sends a single setTemperature of 25 instead of
        // every step.
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvTJWD.setText("设定温度(°C):" + value);
                nowSetWd = value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                XcMqttPublish.getInstance().publishMsg(DeviceWarmerActivity.this.getApplicationContext(), deviceId, "setTemperature", nowSetWd, clientId);
            }
        });
        setData();
    }

    /**
     * Last chosen set temperature, shared by the seed in initData and the slider listener.
     */
    private int nowSetWd;

    /**
     * Renders every state field onto the views and runs again after each matching broadcast. Each
     * section sets its views in every branch, so a change from on to off or back leaves no earlier
     * look behind.
     */
    private void setData() {
        if (!StringUtils.isBlank(setTemperature)) {
            discrete.setProgress(Integer.valueOf(setTemperature));
        }
        // Written even when setTemperature is blank, which shows the label with no number after
        // it.
        tvTJWD.setText("设定温度(°C):" + setTemperature);
        if (!StringUtils.isBlank(temperature)) {
            tvWD.setText(temperature);
        }
        // Off state: the slider is disabled and everything is grey. Level "0" and any unknown
        // level get the first icon with light text, while "1" and "2" get darker text.
        if (kgSwitch.equals("0")) {
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            imgKg.setImageResource(R.mipmap.icon_qnq_kg_black);
            tvKg.setTextColor(Color.parseColor("#404040"));
            imgDs.setImageResource(R.mipmap.icon_qnq_ds_black);
            tvds.setTextColor(Color.parseColor("#404040"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_grey);
            lyWdClose.setVisibility(View.VISIBLE);
            lyWdOpen.setVisibility(View.GONE);
            if (level.equals("0")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey1);
                tvdw.setTextColor(Color.parseColor("#cccccc"));
            } else if (level.equals("1")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey2);
                tvdw.setTextColor(Color.parseColor("#404040"));
            } else if (level.equals("2")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey3);
                tvdw.setTextColor(Color.parseColor("#404040"));
            } else {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey1);
                tvdw.setTextColor(Color.parseColor("#cccccc"));
            }
        } else {
            // On state: the slider is enabled and the icons and text are orange-red; every level
            // keeps the same text colour and only the icon changes.
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_red);
            imgKg.setImageResource(R.mipmap.icon_qnq_kg_red);
            tvKg.setTextColor(Color.parseColor("#E47F30"));
            imgDs.setImageResource(R.mipmap.icon_qnq_ds_red);
            tvds.setTextColor(Color.parseColor("#E47F30"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_red);
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);
            if (level.equals("0")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red1);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else if (level.equals("1")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red2);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else if (level.equals("2")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red3);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red1);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            }
        }
        // Only "0" shows the open lock; any other value, including "", shows the closed lock.
        if (lock.equals("0")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        } else {
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        // Error codes "1" and "2" each show their own probe-fault message; any other value hides
        // the text.
        if (error.equals("1")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("取暖器异常：温探断开");
        } else if (error.equals("2")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("取暖器异常：温探短路");
        } else {
            tvError.setVisibility(View.GONE);
        }
        // a_timing is a count of minutes shown as hours and minutes with a zero-padded minute. For
        // example 125 gives 2 and 5, shown as "2: 05"; 630 shows "10: 30". When off, the label
        // counts down to power-on; when on, it counts down to power-off.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            lyDjs.setVisibility(View.VISIBLE);
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            if (min < 10) {
                tvDJS.setText(hour + ": 0" + min);
            } else {
                tvDJS.setText(hour + ": " + min);
            }
            if (kgSwitch.equals("0")) {
                tvDJSms.setText("距离开机还有");
            } else {
                tvDJSms.setText("距离关机还有");
            }
        } else {
            lyDjs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset stop a second pass from unregistering a receiver that was
        // already removed.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            // Flips kgSwitch locally, enables or disables the slider at once and publishes 1 or 0.
            // The icons and colours change only when setData runs again, which happens after the
            // next matching broadcast.
            case R.id.ly_kg:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    discrete.setEnabled(true);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 1, clientId);
                } else {
                    kgSwitch = "0";
                    discrete.setEnabled(false);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 0, clientId);
                }
                break;
            // Offers two timer modes in a bottom popup. The first opens a 24-by-60 hour/minute
            // picker; the second opens WarmerTimeListActivity with the current snapshot, deviceId
            // and clientId.
            case R.id.ly_ds:
                final SlideFromBottomPopup mSlideFromBottomPopup = new SlideFromBottomPopup(this);
                mSlideFromBottomPopup.setDsCallBack(new DSCallBack() {

                    @Override
                    public void ptCallback() {
                        KLog.d("普通定时");
                        SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DeviceWarmerActivity.this, 24, 60);
                        slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                            @Override
                            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                                KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                                // Converts the picked hour and minute into total minutes, the same
                                // unit setData divides by 60. For example, hour index 1 and minute
                                // index 30 give 90.
                                int min = selectedFirstIndex * 60 + selectedSecondIndex;
                                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "a_timing", min, clientId);
                            }
                        });
                        slideNumBottomPopup.showPopupWindow();

                    }

                    @Override
                    public void zdsCallback() {
                        KLog.d("周定时");
                        Intent intent = new Intent(DeviceWarmerActivity.this, WarmerTimeListActivity.class);
                        intent.putExtra("snapshot", snapshot);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("clientId", clientId);
                        startActivity(intent);
                    }
                });
                mSlideFromBottomPopup.showPopupWindow();
                break;
            case R.id.img_lock:
                // The lock cannot be changed while off: a toast is shown and nothing is published.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Toggles between "0" and "1" locally and publishes the new value; the icon
                // updates on the next setData.
                if (lock.equals("0")) {
                    lock = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "lock", 1, clientId);
                } else {
                    lock = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "lock", 0, clientId);
                }
                break;
            case R.id.ly_dw:
                // Also requires the switch to be on. The level then cycles 0 to 1 to 2 and back to
                // 0, and any unrecognised value restarts at 0.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (level.equals("0")) {
                    level = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "level", 1, clientId);
                } else if (level.equals("1")) {
                    level = "2";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "level", 2, clientId);
                } else if (level.equals("2")) {
                    level = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "level", 0, clientId);
                } else {
                    level = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "level", 0, clientId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化MQTT
     */
    private void initMQTT() {
        InputStream in = null;
        try {
            in = getAssets().open("xctest.crt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        XcMqttManager.getInstance().startXcMqtt(getApplicationContext(), username, token, "ssl://" + liveUrl, clientId, in, this);
    }

    /**
     * 设备详情
     */
    private void httpDeviceDetail() {
        // Shows a non-cancellable progress dialog that only the response callbacks close or
        // replace.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The same timestamp goes into the signed map and the posted parameters, so both carry
        // identical values.
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        // This local clientId is read again from SharedPreferences and hides the field of the same
        // name inside this method.
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("deviceId", deviceId);
        // Only the six map entries feed the signature, keyed with the stored clientKey; the device
        // and screen parameters posted below are not part of it.
        String sign = Constants.signMD5(clientKey, map);
        OkGo.post(Constants.URL_PRODUCT_DETAIL)
                .tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(this))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "YOUR_APP_ID")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 only closes the progress dialog and the response body is not used
                        // further; any other code replaces the dialog with an error showing the
                        // server's message.
                        if (vo.getCode() == 0) {
                            closeDialog();
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a transport failure a network error dialog replaces the progress
                        // dialog before the default handling runs.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds, signs and posts the same fields as httpDeviceDetail, but to the parameter-list URL;
     * a code of 0 only dismisses the progress dialog.
     */
    private void httpParamater() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("deviceId", deviceId);
        String sign = Constants.signMD5(clientKey, map);
        OkGo.post(Constants.URL_paramater_list)
                .tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(this))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "YOUR_APP_ID")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        if (vo.getCode() == 0) {
                            closeDialog();
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * A blank message shows a connection-failure toast. Otherwise the message is parsed with Gson,
     * and its text is shown only while no snapshot exists for the device.
     */
    @Override
    public void messageArrivedListener(String topic, String message) {
        KLog.d(topic);
        KLog.d(message);
        if (StringUtils.isBlank(message)) {
            ToastShow("网络异常，连接失败");
        } else {
            MqttResponsVo mqttResponsVo = new Gson().fromJson(message, MqttResponsVo.class);
            KLog.d(mqttResponsVo.getMsg());
            if (StringUtils.isBlank(snapshot)) {
                ToastShow(mqttResponsVo.getMsg());
            }
        }
    }

    /**
     * Left empty, so a lost connection is neither shown nor retried here.
     */
    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        KLog.d("connectComplete" + reconnect);
        KLog.d("connectComplete" + serverURI);
    }

    /**
     * Listens for "ACTION_UPDATE_STATUS" with myReceiver; this registration is undone in
     * onDestroy.
     */
    private void getMessage() {
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));
    }

    /**
     * Binds the view fields again once the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
