/*
 * Shows the live state of one water purifier and sends it commands over MQTT. The device id, name
 * and a JSON snapshot arrive in the starting intent, and the snapshot's wash, TDS, state and
 * filter values are copied into string fields. setData turns those fields into progress bars and
 * labels. A broadcast receiver registered in initData replaces the fields whenever a new snapshot
 * for the same device is broadcast, and onDestroy unregisters it. Clicks publish wash toggles and
 * filter reset choices through XcMqttPublish, tagged with the stored clientId.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideJSQLXBottomPopup;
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
import talex.zsw.baselibrary.view.NumberProgressBar.NumberProgressBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

/**
 * 净水器
 */
public class DeviceWaterActivity2 extends BaseActivity implements View.OnClickListener,XcMqttCallback {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvSJ)
    TextView tvSJ;
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.numberbar1)
    NumberProgressBar numberbar1;
    @Bind(R.id.numberbar2)
    NumberProgressBar numberbar2;
    @Bind(R.id.numberbar3)
    NumberProgressBar numberbar3;
    @Bind(R.id.numberbar4)
    NumberProgressBar numberbar4;
    @Bind(R.id.lyCX)
    LinearLayout lyCX;
    @Bind(R.id.lyLX)
    LinearLayout lyLX;
    @Bind(R.id.lyKG)
    LinearLayout lyKG;
    @Bind(R.id.imgKG)
    ImageView imgKG;
    @Bind(R.id.tvBefore)
    TextView tvBefore;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvCX)
    TextView tvCX;

    /**
     * deviceId addresses every publish and also filters incoming snapshot broadcasts. snapshot
     * stays blank or null while the device has no usable data.
     */
    private String deviceId;
    private String deviceName;
    private String snapshot;
    private String outputTds;
    private String inputTds;
    private String state;
    private String liveUrl;
    private String clientId;

    /**
     * Snapshot values are kept as strings exactly as String.valueOf renders them, so a JSON number
     * 80 becomes "80" and is parsed back to an int in setData.
     */
    private String wash;
    private String filter1;
    private String filter2;
    private String filter3;
    private String filter4;

    private String token;
    private String username;
    private int productId;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        // A blank snapshot means the device is offline: a toast is shown and every status field
        // stays null. setData needs these fields to be set, so initData skips it while snapshot is
        // blank.
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            try {
                //将json数据变为JSONObject对象
                JSONObject jsonObject = new JSONObject(snapshot);
                // JSONObject.get throws JSONException for a missing key. For example, a snapshot
                // lacking filter3 leaves wash through filter2 already set and then ends in the
                // catch.
                wash = String.valueOf(jsonObject.get("wash"));
                outputTds = String.valueOf(jsonObject.get("outputTds"));
                inputTds = String.valueOf(jsonObject.get("inputTds"));
                state = String.valueOf(jsonObject.get("state"));
                filter1 = String.valueOf(jsonObject.get("filter1"));
                filter2 = String.valueOf(jsonObject.get("filter2"));
                filter3 = String.valueOf(jsonObject.get("filter3"));
                filter4 = String.valueOf(jsonObject.get("filter4"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing snapshot marks the device as having no data, so initData will not call
                // setData and messageArrivedListener will show server messages as toasts.
                snapshot = null;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_water2);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyCX.setOnClickListener(this);
        lyLX.setOnClickListener(this);
        lyKG.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        Glide.with(this).load(R.mipmap.gif_jsq_water).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifQuan);
        // loginData holds the login response as JSON. The token is read only when that string is
        // non-blank, so token stays null when no login data is stored.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.welvivel.modanapp.ios";
        // clientId defaults to an empty string when nothing is stored, and it is sent with every
        // MQTT publish from this screen.
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // 离线设备没有状态数据可显示
        if (!StringUtils.isBlank(snapshot)) {
            setData();
        }
    }

    private void setData() {
        // Integer.valueOf expects each filter value to be a whole-number string; a value such as
        // "80.5" would throw NumberFormatException here.
        numberbar1.setProgress(Integer.valueOf(filter1));
        numberbar2.setProgress(Integer.valueOf(filter2));
        numberbar3.setProgress(Integer.valueOf(filter3));
        numberbar4.setProgress(Integer.valueOf(filter4));
        tvNum.setText("TDS:" + outputTds);
        tvBefore.setText("净化前TDS:" + inputTds);
        // A wash value of "0" shows the plain rinse label; any other value shows the rinsing
        // label.
        if (wash.equals("0")) {
            tvCX.setText("冲洗");
        } else {
            tvCX.setText("冲洗中");
        }
        // State codes 0 to 4 each select one status label. Any other code leaves the previous
        // status text unchanged.
        if (state.equals("0")) {
            tvStatus.setText("制水");
        } else if (state.equals("1")) {
            tvStatus.setText("冲洗");
        } else if (state.equals("2")) {
            tvStatus.setText("满水");
        } else if (state.equals("3")) {
            tvStatus.setText("停止");
        } else if (state.equals("4")) {
            tvStatus.setText("检修");
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a repeated onDestroy from unregistering the
        // receiver a second time.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.lyCX:
                // The tap toggles wash locally first and then publishes the new value. A null wash
                // (no snapshot) is treated like "0", so the first tap sends 1. The label is not
                // redrawn here; it changes only when the next snapshot broadcast calls setData.
                if (wash == null || wash.equals("0")) {
                    wash = "1";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wash", 1, clientId);
                } else {
                    wash = "0";
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wash", 0, clientId);
                }
                break;
            case R.id.lyLX:
                //净水器的滤芯重置选择
                SlideJSQLXBottomPopup slideJSQLXBottomPopup = new SlideJSQLXBottomPopup(DeviceWaterActivity2.this);
                slideJSQLXBottomPopup.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "filterResetSel", index + 1, clientId);
                    }
                });
                slideJSQLXBottomPopup.showPopupWindow();
                break;
            case R.id.lyKG:
                break;
        }
    }


    @Override
    public void messageArrivedListener(String topic, String message) {
        KLog.d(topic);
        KLog.d(message);
        // A blank payload is reported as a failed connection. Otherwise the reply's message is
        // toasted only while this screen has no snapshot, so replies for an online device are only
        // logged.
        if (StringUtils.isBlank(message)) {
            ToastShow("网络异常，连接失败");
        } else {
            MqttResponsVo mqttResponsVo = new Gson().fromJson(message, MqttResponsVo.class);
            KLog.d(mqttResponsVo.getMsg());
            if (StringUtils.isBlank(snapshot))
                ToastShow(mqttResponsVo.getMsg());
        }

    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {

    }

    /**
     * The receiver is created along with the activity but receives nothing until getMessage
     * registers it. It ignores broadcasts whose snapshotDeviceId belongs to another device.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mqttDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(mqttDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                // Unlike initArgs, a parse failure here keeps the new snapshot string and any
                // fields already overwritten, and setData is not called, so the screen keeps its
                // old values.
                try {
                    //将json数据变为JSONObject对象
                    JSONObject jsonObject = new JSONObject(snapshot);
                    wash = String.valueOf(jsonObject.get("wash"));
                    outputTds = String.valueOf(jsonObject.get("outputTds"));
                    inputTds = String.valueOf(jsonObject.get("inputTds"));
                    filter1 = String.valueOf(jsonObject.get("filter1"));
                    filter2 = String.valueOf(jsonObject.get("filter2"));
                    filter3 = String.valueOf(jsonObject.get("filter3"));
                    filter4 = String.valueOf(jsonObject.get("filter4"));
                    state = String.valueOf(jsonObject.get("state"));
                    KLog.d("现在冲洗" + wash);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void getMessage() {
        // Senders must use the action ACTION_UPDATE_STATUS and put the device id and the JSON in
        // the snapshotDeviceId and snapshotMsg extras.
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));//设置接受消息的页面
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
