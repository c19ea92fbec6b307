/*
 * Shows the live status of one dehumidifier and sends control commands to it over MQTT. The first
 * state comes from a JSON snapshot in the launching Intent. initData then registers a receiver for
 * ACTION_UPDATE_STATUS, and each snapshot for this deviceId overwrites the same string fields and
 * calls setData again, which is where the status views get written. Taps on the setting rows open
 * bottom pickers, and each choice is published as a property/value pair. Publishing leaves the
 * local fields as they were, except a_timing, so the screen shows a command's effect only after
 * the next snapshot. onDestroy unregisters the receiver.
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
import com.welvivel.modanapp.custom.SlideCSQBottomPopup;
import com.welvivel.modanapp.custom.SlideCSQFDBottomPopup;
import com.welvivel.modanapp.custom.SlideCSQMSBottomPopup;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

/**
 * Implements the click listener itself, and initView routes all seven clickable views to onClick.
 */
public class DeviceDehumidifierActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tvNowSd)
    TextView tvNowSd;
    @Bind(R.id.tvNowWd)
    TextView tvNowWd;
    @Bind(R.id.imgCS)
    ImageView imgCS;
    @Bind(R.id.tvCS)
    TextView tvCS;
    @Bind(R.id.lyCS)
    LinearLayout lyCS;
    @Bind(R.id.imgSM)
    ImageView imgSM;
    @Bind(R.id.tvSM)
    TextView tvSM;
    @Bind(R.id.lySM)
    LinearLayout lySM;
    @Bind(R.id.imgGZ)
    ImageView imgGZ;
    @Bind(R.id.tvGZ)
    TextView tvGZ;
    @Bind(R.id.lyGZ)
    LinearLayout lyGZ;
    @Bind(R.id.tvSetSd)
    TextView tvSetSd;
    @Bind(R.id.lySd)
    LinearLayout lySd;
    @Bind(R.id.tvDs)
    TextView tvDs;
    @Bind(R.id.lyDS)
    LinearLayout lyDS;
    @Bind(R.id.tvMs)
    TextView tvMs;
    @Bind(R.id.lyMs)
    LinearLayout lyMs;
    @Bind(R.id.tvFd)
    TextView tvFd;
    @Bind(R.id.lyFd)
    LinearLayout lyFd;
    @Bind(R.id.lyKg)
    LinearLayout lyKg;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.imgKg)
    ImageView imgKg;


    private String deviceName;
    private String deviceId;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private String liveUrl;
    /**
     * Read from shared preferences in initData and sent with every publish. An unset value becomes
     * the empty-string default.
     */
    private String clientId;
    private String username;
    private String token;


    /**
     * Defaults to "0" (standby), so the humidity, mode and fan-speed rows refuse to open until a
     * snapshot or kgStatus says the device is working.
     */
    private String kgSwitch = "0";//开关  0 待机 1工作
    private String waterFull;//水满 0 不满 1水满
    private String temperature;//当前温度
    private String setHumidity;//设置湿度  0:代表连续除湿
    private String wind;//风速 0关闭 1静音 2强力
    private String mode;//运行模式 0除湿 1送风
    private String a_timing;//实时倒计时时间单位分钟
    private String alarm;//故障 0无故障 1盘管温度探测器故障 2湿度模块故障 3多故障同时出现
    private String humidity;//湿度
    private String defrost;//除霜 0不除霜 1除霜

    /**
     * Turns the status string fields into texts and icons. Every field it compares must be
     * non-null, which holds only after a snapshot has been parsed without error. A code that
     * matches none of the listed values leaves that view as it was, so unknown codes keep the
     * earlier text.
     */
    private void setData() {
        //除霜
        if (defrost.equals("0")) {
            tvCS.setText("不除霜");
            imgCS.setImageResource(R.mipmap.icon_cs_b);
        } else {
            tvCS.setText("除霜");
            imgCS.setImageResource(R.mipmap.icon_cs_r);
        }
        //水满
        if (waterFull.equals("0")) {
            tvSM.setText("不满");
            imgSM.setImageResource(R.mipmap.icon_sm_b);
        } else {
            tvSM.setText("水满");
            imgSM.setImageResource(R.mipmap.icon_sm_r);
        }
        //故障
        if (alarm.equals("0")) {
            tvGZ.setText("无故障");
            imgGZ.setImageResource(R.mipmap.icon_gz_b);
        } else if (alarm.equals("1")) {
            tvGZ.setText("盘管温度探测器故障");
            imgGZ.setImageResource(R.mipmap.icon_gz_r);
        } else if (alarm.equals("2")) {
            tvGZ.setText("湿度模块故障");
            imgGZ.setImageResource(R.mipmap.icon_gz_r);
        } else if (alarm.equals("3")) {
            tvGZ.setText("多故障同时出现");
            imgGZ.setImageResource(R.mipmap.icon_gz_r);
        }
        //除湿 0除湿 1送风
        if (mode.equals("0")) {
            tvMs.setText("除湿");
        } else if (mode.equals("1")) {
            tvMs.setText("送风");
        }
        //风速
        if (wind.equals("0")) {
            tvFd.setText("关闭");
        } else if (wind.equals("1")) {
            tvFd.setText("静音");
        } else if (wind.equals("2")) {
            tvFd.setText("强力");
        }
        //开关 0 待机 1工作
        if (kgSwitch.equals("0")) {
            // Any switch value other than "0" counts as working and shows the other icon.
            imgKg.setImageResource(R.mipmap.icon_csj_kg_g);
        } else {
            imgKg.setImageResource(R.mipmap.icon_csj_kg_k);
        }
        //当前湿度
        tvNowSd.setText(humidity);
        //当前温度
        tvNowWd.setText("当前温度:" + temperature + "°C");
        //设置湿度
        if (setHumidity.equals("0")) {
            // A target of 0 means continuous dehumidifying. Any other value is shown with a unit,
            // so "55" reads "55%RH".
            tvSetSd.setText("连续除湿");
        } else {
            tvSetSd.setText(setHumidity + "%RH");
        }
        //定时 转化显示多少小时xx分
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            // A blank or zero countdown hides the timer row entirely.
            tvDs.setVisibility(View.GONE);
        } else {
            tvDs.setVisibility(View.VISIBLE);
            String iskg;
            if (kgSwitch.equals("0")) {
                iskg = "后开机";
            } else {
                iskg = "后关机";
            }
            // Splits the minute count into hours and minutes. For example, "125" gives i = 2 and j
            // = 5, and because j < 10 it is padded, showing "2时 05分". a_timing must be a decimal
            // integer string here, or Integer.valueOf throws.
            int i = Integer.valueOf(a_timing) / 60;
            int j = Integer.valueOf(a_timing) % 60;

            if (j < 10) {
                tvDs.setText(i + "时 0" + j + "分" + iskg);
            } else {
                tvDs.setText(i + "时 " + j + "分" + iskg);
            }
        }


    }

    /**
     * Reads the device identity and the first snapshot from the Intent extras. A blank snapshot
     * only shows an offline toast and leaves the status fields null, which is why initData skips
     * setData in that case.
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
            // The switch state comes from the separate kgStatus extra here, while the receiver
            // reads the "switch" key from each snapshot.
            kgSwitch = kgStatus;

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(snapshot);
                waterFull = String.valueOf(jsonObject.get("waterFull"));//水满 0 不满 1水满
                temperature = String.valueOf(jsonObject.get("temperature"));//当前温度
                setHumidity = String.valueOf(jsonObject.get("setHumidity"));//设置湿度  0:代表连续除湿
                wind = String.valueOf(jsonObject.get("wind"));//风速 0关闭 1静音 2强力
                mode = String.valueOf(jsonObject.get("mode"));//运行模式 0除湿 1送风
                a_timing = String.valueOf(jsonObject.get("a_timing"));//实时倒计时时间单位分钟
                alarm = String.valueOf(jsonObject.get("alarm"));//故障 0无故障 1盘管温度探测器故障 2湿度模块故障 3多故障同时出现
                humidity = String.valueOf(jsonObject.get("humidity"));//湿度
                defrost = String.valueOf(jsonObject.get("defrost"));//除霜 0不除霜 1除霜
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing snapshot after a parse error makes initData treat the device as
                // offline, so setData never runs on fields that were only partly filled.
                snapshot = null;
            }


            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_dehumidifier);
        // Binding has to follow setContentView because the ViewBinder looks the ids up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lySd.setOnClickListener(this);
        lyDS.setOnClickListener(this);
        lyMs.setOnClickListener(this);
        lyFd.setOnClickListener(this);
        lyKg.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        // clientId and liveUrl come from shared preferences with "" as the default. username is a
        // fixed string.
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");


        // The receiver is registered before the first render, so snapshots broadcast from here on
        // reach this screen. It stays registered until onDestroy.
        getMessage();
        //离线时没有状态可显示
        if (!StringUtils.isBlank(snapshot)) {
            setData();
        }

    }

    /**
     * Receives every ACTION_UPDATE_STATUS broadcast but acts only when snapshotDeviceId equals
     * this screen's deviceId. A missing extra compares unequal and the broadcast is ignored.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String getMessage = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(getMessage)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(snapshot);
                    // Unlike initArgs, a live snapshot carries the switch state itself under the
                    // "switch" key.
                    kgSwitch = String.valueOf(jsonObject.get("switch"));//开关  0 待机 1工作
                    waterFull = String.valueOf(jsonObject.get("waterFull"));//水满 0 不满 1水满
                    temperature = String.valueOf(jsonObject.get("temperature"));//当前温度
                    setHumidity = String.valueOf(jsonObject.get("setHumidity"));//设置湿度  0:代表连续除湿
                    wind = String.valueOf(jsonObject.get("wind"));//风速 0关闭 1静音 2强力
                    mode = String.valueOf(jsonObject.get("mode"));//运行模式 0除湿 1送风
                    a_timing = String.valueOf(jsonObject.get("a_timing"));//实时倒计时时间单位分钟
                    alarm = String.valueOf(jsonObject.get("alarm"));//故障 0无故障 1盘管温度探测器故障 2湿度模块故障 3多故障同时出现
                    humidity = String.valueOf(jsonObject.get("humidity"));//湿度
                    defrost = String.valueOf(jsonObject.get("defrost"));//除霜 0不除霜 1除霜
                    setData();
                } catch (JSONException e) {
                    // If a key is missing, the fields assigned before it keep their new values,
                    // the later ones keep their old values, and setData is skipped, so the views
                    // show the previous state until a full snapshot arrives.
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            // Nulling the field after unregistering stops a second pass from unregistering again;
            // the platform throws IllegalArgumentException for a receiver that is not registered.
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Setting opens the device settings with deviceId and productId,
        // and back finishes the screen. The other rows either publish at once or open a picker
        // that publishes when a value is chosen.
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
            //设置湿度
            case R.id.lySd:
                // Humidity, mode and fan speed need the device to be working, judged by the last
                // known kgSwitch. In standby only a toast appears.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    SlideCSQBottomPopup slideCSQBottomPopup = new SlideCSQBottomPopup(this);


                    slideCSQBottomPopup.setOnPickListener(new SlideCSQBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int selectedFirstIndex) {
                            KLog.d("选择" + selectedFirstIndex);
                            int setShid;
                            if (selectedFirstIndex == 0) {
                                setShid = 0;
                            } else {
                                // Picker index 0 sends 0 (continuous dehumidifying). Any other
                                // index maps in steps of 5, so index 1 sends 35 and index 4 sends
                                // 50.
                                setShid = 30 + selectedFirstIndex * 5;
                            }
                            XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "setHumidity", setShid, clientId);
                        }
                    });

                    slideCSQBottomPopup.showPopupWindow();
                }
                break;
            //普通定时 a_timing
            case R.id.lyDS:
                KLog.d("普通定时");


                // The timer row has no switch check, so it works in standby too, where setData
                // labels the countdown as the time until power-on.
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);

                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        //切换成分
                        int i = selectedFirstIndex * 60 + selectedSecondIndex;
                        // Hours and minutes become total minutes, for example 1 and 30 give 90.
                        // a_timing is stored at once, but the timer label changes only when
                        // setData runs again.
                        a_timing = i + "";


                        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "a_timing", i, clientId);
                    }
                });

                slideNumBottomPopup.showPopupWindow();
                break;
            //模式
            case R.id.lyMs:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    SlideCSQMSBottomPopup slideCSQMSBottomPopup = new SlideCSQMSBottomPopup(this);

                    // The mode index is sent as is, so 0 and 1 match the codes the mode field
                    // uses.
                    slideCSQMSBottomPopup.setOnPickListener(new SlideCSQMSBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int selectedFirstIndex) {
                            KLog.d("选择" + selectedFirstIndex);
                            //模式
                            XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "mode", selectedFirstIndex, clientId);
                        }
                    });

                    slideCSQMSBottomPopup.showPopupWindow();
                }
                break;
            //风速
            case R.id.lyFd:
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    SlideCSQFDBottomPopup slideCSQFDBottomPopup = new SlideCSQFDBottomPopup(this);

                    // The fan-speed index is shifted by one before publishing, so index 0 sends 1
                    // and this picker never sends wind 0.
                    slideCSQFDBottomPopup.setOnPickListener(new SlideCSQFDBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int selectedFirstIndex) {
                            KLog.d("选择" + selectedFirstIndex);
                            //风速
                            XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "wind", selectedFirstIndex + 1, clientId);
                        }
                    });

                    slideCSQFDBottomPopup.showPopupWindow();
                }


                break;
            //开关 0 待机 1工作
            case R.id.lyKg:
                // Sends the opposite of the last known switch state. kgSwitch itself changes only
                // when the next snapshot arrives, so fast repeated taps all send the same value.
                if (kgSwitch.equals("0")) {
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 1, clientId);
                } else {
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "switch", 0, clientId);
                }
                break;
        }
    }

    //动态注册广播接收器
    private void getMessage() {
        //指定广播接收的消息
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one used by the sender of the snapshot broadcasts, or
        // the receiver never fires.
        intentFilter.addAction("ACTION_UPDATE_STATUS");
        //注册广播接收消息
        this.registerReceiver(myReceiver, intentFilter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again against the current content view, in addition to the
        // binding done right after setContentView in initView.
        ButterKnife.bind(this);
    }

}
