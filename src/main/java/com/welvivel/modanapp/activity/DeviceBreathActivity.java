/*
 * Screen for one device that shows its power switch, anion, sleep, wind level and air quality, and
 * sends control commands over MQTT. initArgs takes the device id, name and JSON state snapshot
 * from the launching intent and copies the state into string fields. initData relies on those
 * fields: it registers a broadcast receiver for MQTT status updates, loads the token and client id
 * from SharedPreferences, posts a signed status request and then renders the state through
 * setData. Clicks change the local fields and publish a command, and the receiver overwrites the
 * fields with each reported state and renders them again.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.KJSnapshotVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * One click handler serves every control and tells them apart by view id.
 */
public class DeviceBreathActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Set by ButterKnife; these fields stay null until a bind call has run.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvQt)
    TextView tvQt;
    @Bind(R.id.tvFLZ)
    TextView tvFLZ;
    @Bind(R.id.tvSleep)
    TextView tvSleep;
    @Bind(R.id.tvOpen)
    TextView tvOpen;
    @Bind(R.id.tvWind)
    TextView tvWind;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDeviceName)
    TextView tvDeviceName;

    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * initArgs overwrites this default with the kgStatus extra, and getStringExtra returns null
     * when that extra is absent.
     */
    private String kgStatus = "0";
    /**
     * Power state, where "0" means off and any other value means on; onClick allows the anion,
     * sleep and wind controls only when it is on.
     */
    private String kgSwitch = "";
    /**
     * Raw JSON state of the device; a blank value is treated as offline.
     */
    private String snapshot;
    /**
     * Read from SharedPreferences in initData and passed as the MQTT client id to every publishMsg
     * call.
     */
    private String clientId;    //mqtt
    private String username;
    private String token;

    /**
     * State codes kept as strings, where "0" means off; wind also takes "1" to "3" as speed
     * levels.
     */
    private String sleep;
    private String anion;
    private String wind;
    private String airQuality;
    /**
     * Filled only by the status broadcast receiver.
     */
    private String filterPercent;

    private String liveUrl;

    private KJSnapshotVo kjSnapshotVo;



    /**
     * If the snapshot is blank it shows an offline toast and returns early, so sleep, anion, wind
     * and airQuality stay null until a broadcast arrives.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        //获取状态并显示
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
            return;
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(snapshot);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The switch state comes from the separate kgStatus extra, not from the snapshot
            // object.
            kgSwitch = kgStatus;
            // Maps the snapshot JSON onto KJSnapshotVo, which supplies the four state fields
            // below.
            kjSnapshotVo = JsonUtil.getObject(snapshot, KJSnapshotVo.class);
            sleep = kjSnapshotVo.getSleep();
            anion = kjSnapshotVo.getAnion();
            wind = kjSnapshotVo.getWind();
            airQuality = kjSnapshotVo.getAirQuality();

            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);

            KLog.d("空气质量" + kjSnapshotVo.getAirQuality());
        }
    }

    /**
     * Inflates the layout before binding, because the views must exist before bind can find them
     * and before the listeners are attached.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_breath);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        tvFLZ.setOnClickListener(this);
        tvSleep.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        tvWind.setOnClickListener(this);
        tvTime.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        tvDeviceName.setText(deviceName);
        // Registers the status receiver first, so updates that arrive while the HTTP request is
        // pending are still applied.
        getMessage();
        // The token stays null when no login data has been stored, and it is then sent as null in
        // the signed requests.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.welvivel.modanapp.ios";
        // Defaults to an empty string when no MQTT client id has been saved.
        clientId = (String) SPUtils.get(this, "clientId", ""); //mqtt

        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        //http请求参数
        httpParamater(); //设备状态
        // offline devices have no state to show yet
        if (!StringUtils.isBlank(snapshot)) {
            // setData calls equals on the state fields, which are null when initArgs returned
            // early for an offline device.
            setData();
        }
    }


    /**
     * Turns the state codes into text, colours and icons. Codes it does not know fall back to the
     * off look. For example, wind "2" gives the bg_breath_icon colour and icon_wind_2, while wind
     * "" gives white and icon_wind_w.
     */
    private void setData() {

        //空气质量
        if(airQuality.equals("0")) {
            // airQuality 0, 1 and 2 each set their own label; any other value leaves the previous
            // text in place.
            tvQt.setText("优");
        } else if(airQuality.equals("1")) {
            tvQt.setText("良");
        } else if(airQuality.equals("2")) {
            tvQt.setText("差");
        }

        Drawable drawable;
        // Off draws the button white with the icon_open_w icon; on uses the bg_breath_icon colour
        // and icon_open_g.
        if(kgSwitch.equals("0")) {
            tvOpen.setTextColor(getResources().getColor(R.color.white));
            drawable= getResources().getDrawable(R.mipmap.icon_open_w);
            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            tvOpen.setTextColor(getResources().getColor(R.color.bg_breath_icon));
            drawable= getResources().getDrawable(R.mipmap.icon_open_g);
            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        if(anion.equals("0")) {
            tvFLZ.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvFLZ.setTextColor(getResources().getColor(R.color.bg_breath_icon));
        }

        if(sleep.equals("0")) {
            tvSleep.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSleep.setTextColor(getResources().getColor(R.color.bg_breath_icon));
        }

        if(wind.equals("0")) {
            tvWind.setTextColor(getResources().getColor(R.color.white));
            drawable= getResources().getDrawable(R.mipmap.icon_wind_w);
            tvWind.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if(wind.equals("1")) {
            tvWind.setTextColor(getResources().getColor(R.color.bg_breath_icon));
            drawable= getResources().getDrawable(R.mipmap.icon_wind_1);
            tvWind.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if(wind.equals("2")) {
            tvWind.setTextColor(getResources().getColor(R.color.bg_breath_icon));
            drawable= getResources().getDrawable(R.mipmap.icon_wind_2);
            tvWind.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if(wind.equals("3")) {
            tvWind.setTextColor(getResources().getColor(R.color.bg_breath_icon));
            drawable= getResources().getDrawable(R.mipmap.icon_wind_3);
            tvWind.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            // Reached for any value outside "0" to "3", such as the empty string optString returns
            // for a missing key.
            tvWind.setTextColor(getResources().getColor(R.color.white));
            drawable= getResources().getDrawable(R.mipmap.icon_wind_w);
            tvWind.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

    }

    /**
     * mqtt status
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Handles MQTT status broadcasts. Only those whose snapshotDeviceId matches this screen's
        // deviceId are applied; a null id does not match. Each key is read with optString, so a
        // key missing from the message sets its field to "" and not to null.
        @Override
        public void onReceive(Context context, Intent intent) {
            String mqttDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(mqttDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    // If the message is not valid JSON, the error is printed and every field keeps
                    // its previous value.
                    JSONObject jsonObject = new JSONObject(snapshot);

                    kgSwitch = jsonObject.optString("switch");
                    sleep = jsonObject.optString("sleep");
                    anion = jsonObject.optString("anion");
                    wind = jsonObject.optString("wind");
                    airQuality = jsonObject.optString("airQuality");
                    filterPercent = jsonObject.optString("filterPercent");

                    KLog.d("现在开关"+kgSwitch);

                    // Redraws with the reported values, which replace any values onClick set
                    // before the device answered.
                    setData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Unregisters before super.onDestroy. Nulling the field makes a second pass skip
     * unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Each toggle updates its local field at once and publishes the new integer value, but it does
     * not call setData. The buttons therefore change their look only when the device's status
     * broadcast comes back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            //设置
            case R.id.imgSetting:
                // The settings screen receives the same deviceId and productId this screen was
                // opened with.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.tvFLZ:
                // Anion, sleep and wind are refused with a toast while the switch is off.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Null here means initArgs found no snapshot and no broadcast has arrived since.
                if (anion == null) {
                    ToastShow("设备处于离线状态");
                    return;
                }
                // "0" publishes 1; any other value, including "", publishes 0.
                if(anion.equals("0")) {
                    anion = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "anion", Integer.valueOf(1), clientId);
                }else {
                    anion = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "anion", Integer.valueOf(0), clientId);
                }
                break;
            case R.id.tvSleep:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                if (sleep == null) {
                    ToastShow("设备处于离线状态");
                    return;
                }
                if(sleep.equals("0")) {
                    sleep = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "sleep", Integer.valueOf(1), clientId);
                }else {
                    sleep = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "sleep", Integer.valueOf(0), clientId);
                }
                break;
            // The power switch has no on-check of its own. "0" publishes 1 and any other value
            // publishes 0.
            case R.id.tvOpen:
                if(kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", Integer.valueOf(1), clientId);
                }else {
                    kgSwitch = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", Integer.valueOf(0), clientId);
                }
                break;
            case R.id.tvWind:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // Cycles 0→1→2→3→0; for example, "3" publishes 0. Any other value, such as "",
                // matches no branch and publishes nothing.
                if(wind.equals("0")) {
                    wind = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wind", Integer.valueOf(1), clientId);
                }else if(wind.equals("1")){
                    wind = "2";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wind", Integer.valueOf(2), clientId);
                }else if(wind.equals("2")){
                    wind = "3";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wind", Integer.valueOf(3), clientId);
                }else if(wind.equals("3")){
                    wind = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wind", Integer.valueOf(0), clientId);
                }
                break;
        }
    }

    /**
     * Sends the same signed request as httpParamater, but to the product detail URL. The response
     * is only checked for its result code, and none of its data is put on screen.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The one timestamp goes both into the signed map and into the xc-timestamp parameter, so
        // the signature covers the value that is actually sent.
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        // This local shadows the field and reads the client id again from SharedPreferences.
        String clientId = (String) SPUtils.get(this, "clientId", "");
        // Only these six entries feed the signature; the device and platform parameters added
        // later are sent unsigned.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);

        map.put("deviceId", deviceId);
        // Signs the map with the stored clientKey; the result is sent as xc-sign.
        String sign = Constants.signMD5(clientKey, map);
        // Tags the request with this activity, so OkGo can find it by tag.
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
                .params("appId", "com.welvivel.modanapp.ios")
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
                        _ResponseVo baseModel = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 closes the progress dialog. Any other code replaces it with an
                        // error dialog that shows the server's message.
                        if (baseModel.getCode() == 0) {
                            closeDialog();
                        } else {
                            sweetDialog(baseModel.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure replaces the progress dialog with a network
                        // error dialog, then passes on to the base callback.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }

    //http 查询设备状态参数
    private void httpParamater() {
        // Requests the device parameter list with the same signed fields as httpDeviceDetail. On
        // screen it only opens and closes the loading dialog; the displayed state comes from the
        // snapshot and the broadcasts.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", "com.welvivel.modanapp.ios");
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
                .params("appId", "com.welvivel.modanapp.ios")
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
                        _ResponseVo baseModel = JsonUtil.getObject(s, _ResponseVo.class);
                        if (baseModel.getCode() == 0) {
                            closeDialog();
                        } else {
                            sweetDialog(baseModel.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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

    //mqtt回调
    private void getMessage() {
        // Listens for the ACTION_UPDATE_STATUS action. onDestroy undoes this registration.
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Runs the base creation first, then binds the annotated fields against the content view set
     * at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
