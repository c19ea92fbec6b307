/*
 * Shows the live state of one water device and sends control commands to it. initArgs reads the
 * device identity and an optional JSON snapshot from the launching intent and splits the snapshot
 * into string fields. initData registers a receiver for status broadcasts and renders those fields
 * through setData when a snapshot exists. Each matching broadcast re-parses a fresh snapshot into
 * the same fields and calls setData again. Taps on the switch, wash and filter-reset controls
 * change local state and publish MQTT messages through the XcMqttPublish singleton, while replies
 * arriving through the MQTT callback only produce toasts.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.MqttResponsVo;
import com.ixsario.smarthome.mqtt.XcMqttCallback;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

/**
 * Implements View.OnClickListener for the five clickable controls and XcMqttCallback for message
 * replies and connection events.
 */
public class DeviceWaterActivity extends BaseActivity
        implements View.OnClickListener, XcMqttCallback {
    /**
     * Filled in by DeviceWaterActivity$$ViewBinder; these stay null until ButterKnife.bind runs
     * against an inflated layout.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.discrete1)
    DiscreteSeekBar discrete1;
    @Bind(R.id.discrete2)
    DiscreteSeekBar discrete2;
    @Bind(R.id.discrete3)
    DiscreteSeekBar discrete3;
    @Bind(R.id.discrete4)
    DiscreteSeekBar discrete4;
    @Bind(R.id.tvOpen)
    TextView tvOpen;
    @Bind(R.id.tvCS)
    TextView tvCS;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvBefore)
    TextView tvBefore;
    @Bind(R.id.tvSJ)
    TextView tvSJ;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvFW)
    TextView tvFW;
    @Bind(R.id.tvTitie)
    TextView tvTitie;

    private String deviceId;   //设备id
    private String deviceName; //设备名字
    private int productId;     //产品id
    private String snapshot;   //设备状态，json字符串
    private String kgStatus;   //开关状态，0关闭，1打开
    private String wash;       //冲洗状态，0关闭，1打开
    /**
     * Snapshot values are kept as strings so setData can compare them with literals such as "0".
     * They are written by initArgs and the broadcast receiver, read by setData, and stay null
     * until a snapshot parses.
     */
    private String outputTds;
    private String inputTds;
    private String filter1Day;
    private String filter2Day;
    private String filter3Day;
    private String filter4Day;
    private String devState;
    private String sterilization;

    /**
     * Local switch state: "0" means off and anything else means on. Because it starts at "0", with
     * no snapshot the first tvOpen tap publishes switch 1 and tvCS refuses wash toggles.
     */
    private String kgSwitch = "0";

    private String token;
    private String username;
    private String liveUrl;
    private String clientId;

    @Override
    protected void initArgs(Intent intent) {
        // Missing extras leave these fields null, except productId, which falls back to 0.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");


        // With no snapshot, the fields below stay null and kgSwitch keeps "0".
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(snapshot);

                // The initial switch state comes from the kgStatus extra, not from the snapshot.
                // Broadcasts later take it from the snapshot's "switch" key instead.
                kgSwitch = kgStatus;
                // JSONObject.get throws JSONException on a missing key, so the fields after it
                // keep their null values; the snapshot is then dropped and setData skipped until a
                // broadcast brings a full one. String.valueOf turns both 0 and "0" into "0",
                // which is the form setData compares against.
                wash = String.valueOf(jsonObject.get("wash"));
                outputTds = String.valueOf(jsonObject.get("outputTds"));
                inputTds = String.valueOf(jsonObject.get("inputTds"));
                devState = String.valueOf(jsonObject.get("devState"));
                sterilization = String.valueOf(jsonObject.get("sterilization"));
                filter1Day = String.valueOf(jsonObject.get("filter1Day"));
                filter2Day = String.valueOf(jsonObject.get("filter2Day"));
                filter3Day = String.valueOf(jsonObject.get("filter3Day"));
                filter4Day = String.valueOf(jsonObject.get("filter4Day"));

            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing snapshot makes initData skip setData and lets messageArrivedListener
                // keep showing server messages.
                snapshot = null;
            }


        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because every bound view is required.
        setContentView(R.layout.activity_device_water);
        ButterKnife.bind(this);
        // All five listeners route to onClick, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        tvCS.setOnClickListener(this);
        tvFW.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        tvTitie.setText(deviceName);

        // The receiver is registered here and unregistered in onDestroy, so snapshot broadcasts
        // arrive for as long as the activity lives.
        getMessage();
        // Loads the animated resource into gifQuan; DiskCacheStrategy.SOURCE caches the original
        // resource data on disk rather than resized results.
        Glide.with(DeviceWaterActivity.this).load(R.mipmap.quan).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifQuan);
        // The saved login response is stored as JSON. The token is read only when that entry is
        // present; otherwise token stays null.
        String jsonData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(jsonData)) {
            LoginResponeVo data = JsonUtil.getObject(jsonData, LoginResponeVo.class);
            token = data.getToken();
        }
        username = "YOUR_CLIENT_USERNAME";
        // Both values default to an empty string when never saved. clientId is passed with every
        // publish in onClick.
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // offline devices have no state to show yet
        if (!StringUtils.isBlank(snapshot)) {
            setData();
        }
    }

    /**
     * Expects all nine snapshot fields and kgSwitch to be non-null. The filter days must be
     * integer strings: for example "120" sets a bar's progress to 120, while any other text makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void setData() {
        // The bars only display remaining filter days, so dragging them is turned off.
        discrete1.setEnabled(false);
        discrete2.setEnabled(false);
        discrete3.setEnabled(false);
        discrete4.setEnabled(false);

        discrete1.setProgress(Integer.valueOf(filter1Day));
        discrete2.setProgress(Integer.valueOf(filter2Day));
        discrete3.setProgress(Integer.valueOf(filter3Day));
        discrete4.setProgress(Integer.valueOf(filter4Day));

        tvAfter.setText(outputTds);
        tvBefore.setText(inputTds);

        // Only "0" counts as off; any other value, such as "1", gets the blue active style.
        if (kgSwitch.equals("0")) {
            tvOpen.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.water_kg_black);
            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        } else {
            tvOpen.setTextColor(getResources().getColor(R.color.bg_water_blue));
            Drawable drawable2 = getResources().getDrawable(R.mipmap.water_kg_blue);
            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        }

        // tvSJ is shown for any sterilization value other than "0".
        if (sterilization.equals("0")) {
            tvSJ.setVisibility(View.GONE);
        } else {
            tvSJ.setVisibility(View.VISIBLE);
        }

        //冲洗状态
        if (wash.equals("0")) {
            tvCS.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.water_cs_black);
            tvCS.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        } else {
            tvCS.setTextColor(getResources().getColor(R.color.bg_water_blue));
            Drawable drawable2 = getResources().getDrawable(R.mipmap.water_cs_blue);
            tvCS.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        }

        // Values 0 to 8 map to status labels; any other value leaves tvStatus showing its previous
        // text.
        if (devState.equals("0")) {
            tvStatus.setText("冲洗");
        } else if (devState.equals("1")) {
            tvStatus.setText("制水");
        } else if (devState.equals("2")) {
            tvStatus.setText("水满");
        } else if (devState.equals("3")) {
            tvStatus.setText("漏水/检修");
        } else if (devState.equals("4")) {
            tvStatus.setText("缺水/检修");
        } else if (devState.equals("5")) {
            tvStatus.setText("关机");
        } else if (devState.equals("6")) {
            tvStatus.setText("滤芯到期停机");
        } else if (devState.equals("7")) {
            tvStatus.setText("脱盐率过低停机");
        } else if (devState.equals("8")) {
            tvStatus.setText("检修");
        }

    }

    @Override
    protected void onDestroy() {
        // myReceiver is non-null from construction, so this expects getMessage to have registered
        // it. Setting it to null prevents a second unregister.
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

            // The new state is stored and published at once, but the button's look changes only
            // when the next snapshot broadcast calls setData. That broadcast also overwrites
            // kgSwitch with the value the device reports.
            case R.id.tvOpen:
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 1, clientId);
                } else {
                    kgSwitch = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 0, clientId);
                }
                break;

            // Wash can only change while the local switch state is on, and once a snapshot gave it.
            case R.id.tvCS:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else if (wash != null) {
                    if (wash.equals("0")) {
                        wash = "1";
                        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wash", 1, clientId);
                    } else {
                        wash = "0";
                        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wash", 0, clientId);
                    }
                }
                break;
            case R.id.tvFW:

                // Publishes four separate messages selecting filters 1 to 4 in order. No local
                // field changes, so the bars update only from a later snapshot.
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "filterResetSel", 1, clientId);
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "filterResetSel", 2, clientId);
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "filterResetSel", 3, clientId);
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "filterResetSel", 4, clientId);
                break;
            default:
                break;
        }
    }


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

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {

    }

    //获取Mqtt发回消息
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            String snapshotDeviceId = data.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + data.getStringExtra("snapshotMsg"));
                // snapshot is replaced before parsing, so a non-blank but unparseable message
                // still stops the toasts in messageArrivedListener.
                snapshot = data.getStringExtra("snapshotMsg");
                //设置现在的开关状态
                try {
                    // A missing key throws JSONException after the earlier fields have already
                    // been overwritten. setData is then skipped, so the screen keeps the previous
                    // values.
                    JSONObject jsonObject = new JSONObject(snapshot);
                    kgSwitch = String.valueOf(jsonObject.get("switch"));
                    wash = String.valueOf(jsonObject.get("wash"));
                    outputTds = String.valueOf(jsonObject.get("outputTds"));
                    inputTds = String.valueOf(jsonObject.get("inputTds"));
                    filter1Day = String.valueOf(jsonObject.get("filter1Day"));
                    filter2Day = String.valueOf(jsonObject.get("filter2Day"));
                    filter3Day = String.valueOf(jsonObject.get("filter3Day"));
                    filter4Day = String.valueOf(jsonObject.get("filter4Day"));
                    devState = String.valueOf(jsonObject.get("devState"));
                    sterilization = String.valueOf(jsonObject.get("sterilization"));

                    KLog.d("现在开关" + kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * 动态注册Mqtt返回消息广播
     */
    private void getMessage() {
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        // RECEIVER_NOT_EXPORTED exists from Android 13 and keeps other apps from delivering this
        // action. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding resolves every required view, so the content view must already be inflated at
        // this point.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
