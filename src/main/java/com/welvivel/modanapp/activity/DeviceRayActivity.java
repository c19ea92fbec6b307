/*
 * Shows one device's control screen and drives it over MQTT. Launch extras supply the device id,
 * name, product id and a JSON state snapshot. initData then loads the client id from shared
 * preferences, registers a broadcast receiver for status updates and announces use of the device
 * with code 1. The power image and the four option rows each publish their own code through the
 * XcMqttPublish singleton; back closes the screen and the settings icon opens
 * DeviceSettingActivity. The receiver keeps snapshot current for this device until onDestroy
 * unregisters it.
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

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

/**
 * Implements OnClickListener itself, so one onClick serves every clickable view registered in
 * initView.
 */
public class DeviceRayActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvkg)
    TextView tvkg;
    @Bind(R.id.img_fl)
    ImageView imgFl;
    @Bind(R.id.tvfl)
    TextView tvfl;
    @Bind(R.id.ly_fl)
    LinearLayout lyFl;
    @Bind(R.id.img_fs)
    ImageView imgFs;
    @Bind(R.id.tvfs)
    TextView tvfs;
    @Bind(R.id.ly_fs)
    LinearLayout lyFs;
    @Bind(R.id.img_xz)
    ImageView imgXz;
    @Bind(R.id.tvxz)
    TextView tvxz;
    @Bind(R.id.ly_xz)
    LinearLayout lyXz;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    private String token;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String username;
    //连接的url
    private String liveUrl;
    /**
     * Device state as JSON text, taken first from the launch intent and later replaced by matching
     * broadcasts.
     */
    private String snapshot;
    private String clientId;
    /**
     * Starts empty, but initArgs overwrites it with the intent extra, which is null when the extra
     * is absent.
     */
    private String kgStatus = "";

    @Override
    protected void initArgs(Intent intent) {
        // Missing extras come back as null for the strings and as 0 for productId.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");

        // A blank snapshot is taken to mean the device is offline and only triggers a toast.
        // Otherwise the text is parsed just to check that it is JSON; a parse error is printed and
        // ignored, so the screen opens either way.
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            try {
                new JSONObject(snapshot);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_ray);
        // Binding must follow setContentView so the ids resolve in the inflated layout. It must
        // also come before the listener calls, which would otherwise dereference null fields.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        // Power is handled on its image, while the four options are handled on their whole row
        // layouts.
        imgKg.setOnClickListener(this);
        lyFl.setOnClickListener(this);
        lyFs.setOnClickListener(this);
        lyXz.setOnClickListener(this);
        lyDs.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        username = "com.welvivel.modanapp.ios";
        // Both values fall back to an empty string when nothing has been stored under the key.
        clientId = (String) SPUtils.get(this,"clientId","");
        liveUrl = (String) SPUtils.get(this,"liveUrl","");
        KLog.d(clientId);
        // The receiver is registered before the announcement below, so status broadcasts that
        // arrive after it are not missed.
        getMessage();
        setData();
        // Code 1 is sent once each time the screen is created; the click handlers use codes 2 to
        // 6.
        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 1, clientId);

    }

    @Override
    protected void onDestroy() {
        // Clearing the field after unregistering keeps a repeated call from unregistering twice,
        // which Android rejects with an exception.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    private void setData() {


    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed fall through with no action.
        switch (view.getId()) {
            case R.id.imgBack://返回按钮
                finish();
                break;
            case R.id.imgSetting://设置按钮
                // The settings screen receives the same device id and product id this screen was
                // launched with.
                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId",deviceId);
                settingIntent.putExtra("productId",productId);
                startActivity(settingIntent);
                break;
            case R.id.img_kg:
                // Each control sends a "use" message for deviceId with its own integer code and
                // this client's id.
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 2, clientId);

                break;
            case R.id.ly_fl:
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 3, clientId);

                break;
            case R.id.ly_fs:
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 4, clientId);

                break;
            case R.id.ly_xz:
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 5, clientId);

                break;
            case R.id.ly_ds:
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "use", 6, clientId);

                break;
        }
    }

    private void getMessage() {
        // Only intents with the action ACTION_UPDATE_STATUS reach myReceiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        //注册广播
        registerReceiver(myReceiver, myIntentFilter);
    }

    /**
     * Shared between getMessage, which registers it, and onDestroy, which unregisters it and sets
     * it to null.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The local deviceId shadows the field, hence the qualified
            // DeviceRayActivity.this.deviceId. Broadcasts for other devices are ignored, and a
            // missing extra yields null, which never matches.
            String deviceId = intent.getStringExtra("snapshotDeviceId");
            if (DeviceRayActivity.this.deviceId.equals(deviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                // The new snapshot is stored before parsing, so it replaces the old one even when
                // the text is not valid JSON; setData runs only when parsing succeeds.
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    new JSONObject(snapshot);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
