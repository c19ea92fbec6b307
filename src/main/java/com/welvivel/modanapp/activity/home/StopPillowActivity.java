/*
 * Drives a Bluetooth LE pillow and its sleep report. initData connects straight to the MAC from
 * the intent, and connectBle also loads yesterday's report from the server. Once services are
 * found, a timer sends "01" every 5 s, and callback.onGetData parses each notification as hex text
 * keyed on characters 6–8 and 8–10. A length frame starts a sync in which packages are requested
 * one index at a time, with runnable_resend repeating the last request. prepareData then decodes
 * them into records and posts them in chunks; after every chunk has a reply the report is
 * reloaded.
 */
package com.welvivel.modanapp.activity.home;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvivel.modanapp.Interface.BleConnectionCallback;
import com.welvivel.modanapp.Interface.BleReadOrWriteCallback;
import com.welvivel.modanapp.Interface.BleScanResultCallback;
import com.welvivel.modanapp.Interface.GetDataCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.StopPillowBean;
import com.welvivel.modanapp.model.response.BLEDevice;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SleepDataListVo;
import com.welvivel.modanapp.model.response.SleepDataVo;
import com.welvivel.modanapp.model.response.StopPillowData;
import com.welvivel.modanapp.utils.BleHelper;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SleepScoreView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.TimeUtil;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 止鼾枕头主页
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class StopPillowActivity extends BaseActivity {
    @Bind(R.id.tvTitle)
    TextView tv_title;
    @Bind(R.id.tv_real_time_data)
    TextView tv_real_time_data;
    @Bind(R.id.tv_online)
    TextView tv_online;
    @Bind(R.id.tv_sleep_start)
    TextView tv_sleep_start;
    @Bind(R.id.tv_sleep_end)
    TextView tv_sleep_end;
    @Bind(R.id.tv_heart_rate)
    TextView tv_heart_rate;
    @Bind(R.id.tv_light_sleep_hour)
    TextView tv_light_sleep_hour;
    @Bind(R.id.tv_light_sleep_minutes)
    TextView tv_light_sleep_minutes;
    @Bind(R.id.tv_deep_sleep_hour)
    TextView tv_deep_sleep_hour;
    @Bind(R.id.tv_deep_sleep_minutes)
    TextView tv_deep_sleep_minutes;
    @Bind(R.id.tv_light_sleep_h)
    TextView tv_light_sleep_h;
    @Bind(R.id.tv_deep_sleep_h)
    TextView tv_deep_sleep_h;
    @Bind(R.id.tv_heart_rate_bpm)
    TextView tv_heart_rate_bpm;
    @Bind(R.id.tv_noise)
    TextView tv_noise;
    @Bind(R.id.tv_noise_unit)
    TextView tv_noise_unit;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.sleep_score_view)
    SleepScoreView sleep_score_view;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_date)
    TextView tv_date;


    /**
     * Device id from the intent; forwarded to the setting, real-time and sleep-data pages and sent
     * as "did" with every server request.
     */
    private String mac;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    BleHelper mBle;
    boolean mScanning = false;
    /**
     * timer carries the periodic "01" once services are found, and time_out_timer raises handler
     * message 1; onDestroy cancels both.
     */
    Timer timer = new Timer();
    Timer time_out_timer = new Timer();

    int i = 0;

    /**
     * len is the package count from the last length frame, -1 until one arrives. j is the index of
     * the next package to request, so the last one requested is j - 1.
     */
    int len = -1;
    int j = 0;

    /**
     * data_list holds received package frames in arrival order, indexList the record positions
     * where prepareData splits the upload, and start_report the upload replies counted so far.
     */
    List<String> data_list = new ArrayList<>();
    boolean get_data_over = false;
    boolean is_refresh_data = false;
    long time_stamp = 0;
    /**
     * Number of resends since the last package arrived; it is reset to 0 whenever a package is
     * taken in.
     */
    int resend_count = 0;
    List<Integer> indexList = new ArrayList<>();
    int start_report = 0;

    private static final String TAG = "StopPillowActivity";
    /**
     * receive_md5_string keeps the length frame from character 14 on; make_md5_sb gathers each
     * package from character 14 on during prepareData.
     */
    private StringBuilder make_md5_sb;
    private String receive_md5_string;
    /**
     * Report entries from the last successful getSleepData; setViewData reads the first and last
     * of them.
     */
    private List<SleepDataVo> sleepData;
    private boolean is_first = true;
    private int deep_sleep_time;
    private int light_sleep_time;
    /**
     * Set by an "08" frame and cleared by the connection timeout; handed to the sleep-data page.
     */
    public boolean is_pillow_online = false;
    private boolean is_error = false;
    private Boolean canChange = true;
    private float setTempFloat;
    String mac_address;
    List<StopPillowBean> bean_list;
    StopPillowData stopPillowData;
    BLEDevice currDevice;
    private static final String SLEEP_DATA_URL_PATH = "/beacon";
    private static final String SLEEP_DATA_BASE_URL = "http://sleep-report.example";
    Thread thread_time_out;
    /**
     * Created with the no-argument constructor on the activity's thread, so handleMessage runs on
     * the main thread; timer tasks and the data callback use its codes to change the screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeDialog();
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "蓝牙连接失败", "确定", null, null, null);
                    tv_online.setText("我的枕头：离线");
                    is_pillow_online = false;
                    // The timeout repeats every 10 s, so it is cancelled here to show the failure
                    // dialog only once.
                    time_out_timer.cancel();
                    break;
                case 2:
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "同步数据失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }, null);
                    handler.removeMessages(0);
                    break;
                case 3:
                    sweetDialog("正在同步数据，该过程稍长，请耐心等待", SweetAlertDialog.PROGRESS_TYPE, true);
                    break;
                case 4:
                    closeDialog();
                    break;
                case 5:
                    tv_online.setText("我的枕头：在线");
                    break;
            }
        }
    };
    /**
     * Repeats the last package request when none has arrived within 1 s, then reschedules itself.
     * j is the next index, so it steps back to j - 1, sends that and restores j; after index 4 was
     * requested, j is 5 and the frame sent is "03030400". Once more than two resends have gone
     * out, each run also posts message 2.
     */
    Runnable runnable_resend = new Runnable() {
        @Override
        public void run() {
            if (resend_count > 2) {
                Message mMessage = new Message();
                mMessage.what = 2;
                handler.sendMessage(mMessage);
            }
            j--;
            // The index goes out low byte first: j = 300 gives 300 % 256 = 44 as "2c" and 300 /
            // 256 = 1 as "01", so the frame is "03032c01".
            String j_low = String.format("%02x", (j % 256));
            String j_high = String.format("%02x", j / 256);
            mBle.sendByBLE(mBle, "0303" + j_low + j_high);
            resend_count++;
            j++;
            handler.postDelayed(runnable_resend, 1000);
        }
    };

    /**
     * Handles every click wired in StopPillowActivity$$ViewBinder, dispatched by view id.
     */
    @OnClick({R.id.add_ib, R.id.imgBack, R.id.imgSetting, R.id.iv_refresh, R.id.reduce_ib, R.id.tv_real_time_data, R.id.tv_sleep_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_ib: {
                // Steps one node (5, set in initData) up from the node-aligned progress, only
                // while below the maximum, and sends "040104" plus the new value in lowercase hex;
                // 40 + 5 = 45 gives "0401042d".
                float progress = discrete.getProgressByNode(discrete.getProgress());
                float node = discrete.getNode();
                if (progress < discrete.getMax()) {
                    progress = progress + node;
                    setTempFloat = progress;
                    mBle.sendByBLE(mBle, "040104" + Integer.toHexString((int) progress));
                }
                break;
            }
            case R.id.reduce_ib: {
                // Mirrors add_ib: steps one node down only while above the minimum, calls
                // MediaPlayUtil.playSoundAndVibrate(false) and sends the lower value in the same
                // frame.
                float progress = discrete.getProgressByNode(discrete.getProgress());
                float node = discrete.getNode();
                if (progress > discrete.getMin()) {
                    progress = progress - node;

                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    setTempFloat = progress;
                    mBle.sendByBLE(mBle, "040104" + Integer.toHexString((int) progress));
                }
                break;
            }
            case R.id.iv_refresh:
                mBle.sendByBLE(mBle, "0301");
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Forwards the values read in initArgs to the settings page.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", mac);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.tv_real_time_data:
                //请求实时数据
                mBle.sendByBLE(mBle, "0201");
                // onGetData posts type "02" frames on EventBus as StopPillowData rather than
                // showing them on this page.
                Intent it = new Intent(this, StopPillowRealTimeDataActivity.class);
                it.putExtra("did", mac);
                startActivity(it);
                break;
            case R.id.tv_sleep_data:
                Intent it1 = new Intent(this, StopPillowSleepDataActivity.class);
                // Tells the sleep-data page whether an "08" connection frame has been seen.
                it1.putExtra("is_pillow_online", is_pillow_online);
                it1.putExtra("did", mac);
                startActivity(it1);
                break;

        }
    }

    @Override
    protected void initArgs(Intent intent) {
        mac = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // productId falls back to 0 when the extra is absent.
        productId = intent.getIntExtra("productId", 0);
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pillow_main);
        // bind needs the layout set just above; any @Bind id missing from it makes bind throw
        // before the views are used.
        ButterKnife.bind(this);
        tv_title.setText(deviceName);
        // Takes characters 5–7 and 8–10 of TimeUtil.getYesterdayDate as month and day; the same
        // date goes out as reportdate in getSleepData.
        tv_date.setText(TimeUtil.getYesterdayDate().substring(5, 7) + "月" + TimeUtil.getYesterdayDate().substring(8, 10) + "日");

    }

    @Override
    protected void initData() {
        // mBle must exist before openBluetoothScanDevice, which asks it for the connection state,
        // and stopPillowData before the first "02" frame arrives.
        mBle = new BleHelper();
        mBle.init(this);
        stopPillowData = new StopPillowData();
        openBluetoothScanDevice();
        discrete.setNode(5);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Dragging only updates setTempFloat; the device hears about the change once the
                // thumb is released.
                setTempFloat = discrete.getProgressByNodeAndMulti();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChange = true;
                // Sends the raw seek bar progress, whereas add_ib and reduce_ib send the
                // node-aligned value from getProgressByNode.
                mBle.sendByBLE(mBle, "040104" + Integer.toHexString(seekBar.getProgress()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 打开蓝牙 扫描设备
     */
    public void openBluetoothScanDevice() {
        // With Bluetooth on, connects at once unless a connection already exists; with it off,
        // turns it on via toEnable and connects from a worker thread. If toEnable returns false
        // only a toast is shown.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            //打开蓝牙
            boolean enable = toEnable(BluetoothAdapter.getDefaultAdapter());
            Log.d(TAG, String.valueOf(enable));
            if (!enable) {
                Toast.makeText(this, "打开蓝牙失败，请检查是否禁用了蓝牙权限", Toast.LENGTH_LONG).show();
                return;
            }
            // Waits off the UI thread: up to 16 polls of 500 ms, about 8 s, after a 500 ms sleep.
            // After the failure toast it still goes on to scanDevice, on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //延迟一段时间保证蓝牙真正打开
                    SystemClock.sleep(500);
                    int i = 0;
                    while (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (i >= 15) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(StopPillowActivity.this, "打开蓝牙失败，请检查是否禁用了蓝牙权限", Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        }
                        i++;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "扫描蓝牙");
                            // Not once the page is gone.
                            if (!isDestroyed() && !mBle.deviceIsConnected()) {
                                scanDevice();
                            }
                        }
                    });
                }
            }).start();
        } else if (!mBle.deviceIsConnected()) {
            scanDevice();
        }
    }

    /**
     * 手动打开蓝牙
     */
    private boolean toEnable(BluetoothAdapter adapter) {
        // Calls enableNoAutoConnect by reflection. If no public method has that name, or the
        // reflection throws, adapter.enable() is used.
        boolean result = false;
        try {
            Class<?> cls = Class.forName(adapter.getClass().getName());
            Method[] methods = cls.getMethods();
            for (Method method : methods) {
                if (method.getName().equals("enableNoAutoConnect")) {
                    return (boolean) method.invoke(adapter);
                }
            }
            return adapter.enable();
        } catch (Exception e) {
            result = adapter.enable();
            Log.d(TAG, "启动蓝牙的结果:" + result);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs no scan: shows the progress dialog, arms the timeout and connects straight to the
     * intent's MAC as formatted by BleHelper.formatMac. The timeout first fires after 30 s, then
     * every 10 s until a connection or message 1 cancels it.
     */
    public void scanDevice() {
        sweetDialog("正在连接蓝牙", SweetAlertDialog.PROGRESS_TYPE, true);
        time_out_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message mMessage = new Message();
                mMessage.what = 1;
                handler.sendMessage(mMessage);
            }
        }, 30000, 10000);
        mac_address = BleHelper.formatMac(mac);
        connectBle(mac_address);
    }

    /**
     * Starts or stops an LE scan whose results go to resultCallback; mScanning records whether
     * onDestroy must stop it. A refused start shows a dialog whose confirm closes the page.
     */
    private void scanLeDevice(final boolean enable) {
        if (mBle == null) {
            return;
        }

        if (enable) {
            if (mBle != null) {
                if (!mBle.startScan(resultCallback)) {
                    closeDialog();
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "开启蓝牙扫描失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }, null);
                } else {
                    mScanning = true;
                }
            }


        } else {
            mScanning = false;
            if (mBle != null) {
                mBle.stopScan();
            }
        }
    }


    /**
     * 扫描回调
     */
    private BleScanResultCallback resultCallback = new BleScanResultCallback() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "开启扫描成功");
        }

        @Override
        public void onFail() {
            Log.d(TAG, "开启扫描失败");
            closeDialog();
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "开启蓝牙扫描失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                }
            }, null);
        }

        @Override
        public void onFindDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d(TAG, "扫描到新设备：" + device.getName() + "     " + device.getAddress() + "     " + device.getBondState() + "    " + device.getUuids());

            // Takes the first device whose name starts with "Pillow" and stops scanning whether or
            // not the connect request is accepted.
            if (device.getName() != null && device.getName().startsWith("Pillow")) {
                mac_address = device.getAddress();
                sweetAlertDialog.setTitleText("正在连接蓝牙");
                if (mBle.requestConnect(mac_address, connectionCallback, true)) {
                    mScanning = false;
                    mBle.stopScan();
                } else {
                    mScanning = false;
                    mBle.stopScan();
                    closeDialog();
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "连接蓝牙失败", "确定", null, null, null);
                }
            }
        }
    };

    /**
     * 连接回调
     */
    private BleConnectionCallback connectionCallback = new BleConnectionCallback() {
        @Override
        public void onFail(int reason) {
            // Only logged; the user sees a failure through the connection timeout instead.
            Log.e(TAG, "连接失败：" + reason);
        }

        @Override
        public void onConnectionStateChange(int status, int newState) {
            Log.e(TAG, "连接状态发生变化：" + status + "     " + newState);//2代表连接成功
            // 2 is BluetoothProfile.STATE_CONNECTED; only then are services discovered and the
            // timeout cancelled. status is not checked.
            if (newState == 2) {
                mBle.discoverServices(mac_address, bleReadOrWriteCallback);
                time_out_timer.cancel();
            }
        }
    };

    /**
     * 发现的服务
     */
    private BleReadOrWriteCallback bleReadOrWriteCallback = new BleReadOrWriteCallback() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onServicesDiscovered(int status) {
            // A non-null service list is enough to go on; the discovery status is not consulted.
            // The data callback is set before any notification is enabled.
            if (mBle.getServicesList() != null) {
                mBle.setDataCallback(callback);
                if (mBle.getServicesList() != null) {
                    if (mBle.getServicesList() != null && mBle.getServicesList().size() > 0) {
                        for (BluetoothGattService service : mBle.getServicesList()) {
                            // UUIDs are matched by substring: every service containing "e0ff" gets
                            // notifications, and each characteristic there containing "ffe1"
                            // becomes the write target, which also closes the connecting dialog.
                            if (service.getUuid().toString().contains("e0ff")) {
                                mBle.characteristicNotification(service.getUuid().toString());
                                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                                    if (characteristic.getUuid().toString().contains("ffe1")) {
                                        mBle.initWritetCharacteristic(service.getUuid().toString(), characteristic.getUuid().toString());

                                        closeDialog();
                                    }
                                }
                            }
                        }
                    }
                }
                // Scheduled whenever a service list exists, even if nothing matched: "01" goes out
                // after 500 ms and then every 5 s until onDestroy cancels timer.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mBle.sendByBLE(mBle, "01");
                    }
                }, 500, 5000);
            } else {
                closeDialog();
                // Without a service list the dialog's confirm does nothing, so the page stays
                // open.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "未能搜索到蓝牙服务", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                    }
                }, null);
            }
        }

        @Override
        public void onDiscoverServicesFail(int reason) {
        }

        @Override
        public void onReadSuccess() {
        }


        @Override
        public void onReadFail(int status) {
        }

        @Override
        public void onWriteSuccess() {
        }

        @Override
        public void onWriteFail(int status) {
        }

    };

    GetDataCallback callback = new GetDataCallback() {
        @Override
        public void onGetData(String uuid, String data) {
            // Any frame at all marks the pillow online on screen.
            handler.sendEmptyMessage(5);
            // During a sync only characters 6–8 are checked; a "03" frame is taken as a package
            // without checking the "fa" header or the subtype at 8–10.
            if (is_refresh_data) {
                if (data.substring(6, 8).equals("03")) {
                    if (data_list.size() > 0) {
                        // Characters 10–14 carry the package index; a frame with the same index as
                        // the last stored package is a repeat and is dropped, leaving the pending
                        // resend in place.
                        if (data_list.get(data_list.size() - 1).substring(10, 14).equals(data.substring(10, 14))) {
                            return;
                        }
                    }
                    data_list.add(data.substring(0, data.length()));
                    // With len = 3, the length frame asks for 0 and sets j to 1; package 0 asks
                    // for 1 (j = 2), package 1 asks for 2 (j = 3), and package 2 finds j == len
                    // and ends the sync. Each request rearms the 1 s resend and clears
                    // resend_count.
                    if (len != -1 && j < len) {
                        String j_low = String.format("%02x", (j % 256));
                        String j_high = String.format("%02x", j / 256);
                        mBle.sendByBLE(mBle, "0303" + j_low + j_high);
                        j++;
                        handler.removeMessages(0);
                        handler.postDelayed(runnable_resend, 1000);
                        resend_count = 0;
                    } else {
                        get_data_over = true;
                        is_refresh_data = false;
                        handler.removeMessages(0);
                        prepareData();
                    }
                }
            } else {
                // Outside a sync only frames beginning "fa" are handled, dispatched on the type at
                // characters 6–8.
                if (data.substring(0, 2).equals("fa")) {
                    if (data.substring(6, 8).equals("02")) {
                        stopPillowData.setData(data);
                        EventBus.getDefault().post(stopPillowData);
                    } else if (data.substring(6, 8).equals("03")) {
                        if (data.substring(8, 10).equals("02")) {//开始上报，返回长度
                            // Characters 10–14 give the package count low byte first: "2c01" gives
                            // 44 + (1 << 8) = 300. A count of "0000" starts no sync.
                            if (!data.substring(10, 14).equals("0000")) {
                                receive_md5_string = data.substring(14, data.length());
                                len = Integer.parseInt(data.substring(10, 12), 16) + (Integer.parseInt(data.substring(12, 14), 16) << 8);
                                if (len > 0) {
                                    is_refresh_data = true;
                                    get_data_over = false;
                                    handler.sendEmptyMessage(3);
                                    // A new sync drops the previous sync's packages, breaks and
                                    // reply count. Package 0 is requested directly and j moves on
                                    // to index 1; its resend timeout is armed as for later packages.
                                    j = 0;
                                    data_list.clear();
                                    indexList.clear();
                                    start_report = 0;
                                    mBle.sendByBLE(mBle, "03030000");//发送第0行数据
                                    j++;
                                    handler.postDelayed(runnable_resend, 1000);
                                    resend_count = 0;
                                }
                            }
                        } else if (data.substring(8, 10).equals("03")) {//发送第N包数据，返回数据
                            // The same package step as in the sync branch, reached only while
                            // is_refresh_data is false; it arms no resend and does not call
                            // prepareData.
                            if (data_list.size() > 0) {
                                if (data_list.get(data_list.size() - 1).substring(10, 14).equals(data.substring(10, 14))) {
                                    return;
                                }
                            }
                            data_list.add(data.substring(0, data.length()));
                            if (len != -1 && j < len) {
                                String j_low = String.format("%02x", (j % 256));
                                String j_high = String.format("%02x", j / 256);
                                mBle.sendByBLE(mBle, "0303" + j_low + j_high);
                                j++;
                            } else {
                                get_data_over = true;
                                is_refresh_data = false;
                            }
                        }
                    } else if (data.substring(6, 8).equals("05")) {//同步RTC帧
                        // Replies with "05" plus the current time from BleHelper.timestampToDate,
                        // byte order reversed by reverseBytes.
                        mBle.sendByBLE(mBle, "05" + BleHelper.reverseBytes(BleHelper.timestampToDate(System.currentTimeMillis())));
                    } else if (data.substring(6, 8).equals("08")) {//通知连接状态
                        // Acknowledges with "a508", marks the pillow online, closes the connecting
                        // dialog and moves the seek bar to the value in the frame's last two hex
                        // characters.
                        mBle.sendByBLE(mBle, "a508");
                        is_pillow_online = true;
                        handler.sendEmptyMessage(5);
                        closeDialog();
                        discrete.setProgress(BleHelper.hexStringToInt(data.substring(data.length() - 2, data.length())));
                    }
                }
            }
        }
    };

    /**
     * Requests a connection with connectionCallback, stops any scan either way and shows a dialog
     * if the request is refused. getSleepData runs in both cases, so yesterday's report loads
     * while the link is being set up.
     */
    private void connectBle(String mac_address) {
        if (mBle.requestConnect(mac_address, connectionCallback, true)) {
            mScanning = false;
            mBle.stopScan();
        } else {
            mScanning = false;
            mBle.stopScan();
            closeDialog();
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "连接蓝牙失败", "确定", null, null, null);
        }
        getSleepData();
    }

    /**
     * Decodes the stored packages into StopPillowBean records and uploads them in chunks. In each
     * package, characters 14–22 hold a base timestamp, parsed after reverseBytes, and records of
     * 20 hex characters start at 22; a 222-character package holds (222 - 22) / 20 = 10 records.
     */
    private void prepareData() {
        bean_list = new ArrayList<>();
        make_md5_sb = new StringBuilder();
        for (String detail : data_list) {//for each package

            String time_stamp_big = detail.substring(14, 22);
            make_md5_sb.append(detail.substring(14, detail.length()));
            int data_count = (detail.length() - 22) / 20;
            for (int i = 0; i < data_count; i++) {
                StopPillowBean stopPillowBean = new StopPillowBean();
                // For a record at o = 22 + i*20: heart rate at o..o+2, breath rate at o+2..o+4
                // with the top bit cleared, gatem at o+4..o+6, gateo as two bytes low first at
                // o+6..o+10, and a time offset, also low first, at o+16..o+20; characters
                // o+10..o+16 are not read.
                int heart_rate = BleHelper.hexStringToInt(detail.substring(22 + i * 20, 24 + i * 20));
                stopPillowBean.setHeart_rate(heart_rate);
                int breath_rate = BleHelper.hexStringToInt(detail.substring(24 + i * 20, 26 + i * 20)) & 0x7F;
                stopPillowBean.setBreath_rate(breath_rate);
                int gatem = BleHelper.hexStringToInt(detail.substring(26 + i * 20, 28 + i * 20));
                stopPillowBean.setGatem(gatem);
                // "4001" gives 0x40 | (0x01 << 8) = 320, which is not above 320, so that record
                // gets is_on_bed 0.
                int gateo = (BleHelper.hexStringToInt(detail.substring(28 + i * 20, 30 + i * 20)) & 0xFF) |
                        (BleHelper.hexStringToInt(detail.substring(30 + i * 20, 32 + i * 20)) << 8 & 0xFF00)
                        ;
                // Every record gets 20 as Celsius; nothing in the package sets it.
                stopPillowBean.setCelsius(20);
                stopPillowBean.setGateo(gateo);
                if (gateo > 320) {
                    stopPillowBean.setIs_on_bed(1);
                } else {
                    stopPillowBean.setIs_on_bed(0);
                }
                if (gatem > 0) {
                    stopPillowBean.setIs_body_move(1);
                } else {
                    stopPillowBean.setIs_body_move(0);
                }
                int time_stamp_bean = BleHelper.hexStringToInt(BleHelper.reverseBytes(time_stamp_big));
                int time_stamp_small = (BleHelper.hexStringToInt(detail.substring(38 + i * 20, 40 + i * 20)) & 0xFF) |
                        (BleHelper.hexStringToInt(detail.substring(40 + i * 20, 42 + i * 20)) << 8 & 0xFF00);
                // A record's time is the package base plus its own offset, so base 1000 with
                // offset 30 gives 1030.
                time_stamp_bean = time_stamp_bean + time_stamp_small;
                stopPillowBean.setTimestamp(time_stamp_bean);
                bean_list.add(stopPillowBean);

            }
        }
        // Marks a chunk start at a record whose TimeUtil.stampToDate text has "18" at characters
        // 11–13, or which lies more than 1800 after the previous record. After a mark the loop
        // skips 181 records (i += 180 plus the loop's i++), so marks are at least 181 apart.
        for (int i = 0; i < bean_list.size(); i++) {
            if ((TimeUtil.stampToDate(bean_list.get(i).getTimestamp() + "").substring(11, 13)).equals("18")
                    || (i > 0 && (bean_list.get(i).getTimestamp() - bean_list.get(i - 1).getTimestamp()) > 1800)) {
                indexList.add(i);
                i += 180;
            }
        }
        if (indexList.size() == 0) {
            requestHttp(bean_list);
        } else {
            // n marks give n + 1 chunks: marks 100 and 400 over 600 records post 0–100, 100–400
            // and 400–600. A mark at 0 makes the first chunk empty, which is still posted.
            // setSleepData counts replies against the same n + 1.
            for (int i = 0; i <= indexList.size(); i++) {
                if (i == 0) {
                    requestHttp(bean_list.subList(0, indexList.get(0)));
                } else if (i == indexList.size()) {
                    requestHttp(bean_list.subList(indexList.get(i - 1), bean_list.size()));
                } else {
                    requestHttp(bean_list.subList(indexList.get(i - 1), indexList.get(i)));
                }
            }
        }
    }

    /**
     * Blocking post of one chunk as JSON; the processed reply goes to setSleepData. A failure shows
     * the network error as setSleepData's onError does; like it, that chunk is not counted in
     * start_report.
     */
    private void requestHttp(List<StopPillowBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        try {
            org.apache.http.HttpResponse response = HttpUtils.doPost(SLEEP_DATA_BASE_URL, SLEEP_DATA_URL_PATH, null, null, null, json);
            String json_s = EntityUtils.toString(response.getEntity(), "utf-8");
            setSleepData(BleHelper.getResponseContent(json_s));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                }
            });
        }
    }

    /**
     * Posts one chunk's processed data with the device id. Each onSuccess counts one chunk
     * whatever the code, and any code other than 10000 also shows the server message. When the
     * count reaches the chunk total, "030401" is sent and the report reloaded; onError adds
     * nothing to the count.
     */
    private void setSleepData(String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("did", mac);
        map.put("data", data);
        HttpUtils.okPost(this, Constants.URL_SET_STOP_PILLOW_DATA, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo result = JsonUtil.getObject(body, _ResponseVo.class);
                result.getCode();
                if (result.getCode() == 10000) {
                    start_report++;
                    if (start_report == (indexList.size() + 1)) {
                        mBle.sendByBLE(mBle, "030401");
                        getSleepData();
                    }

                } else {
                    is_error = true;
                    if (is_error) {
                        sweetDialog(result.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    }
                    start_report++;
                    if (start_report == (indexList.size() + 1)) {
                        mBle.sendByBLE(mBle, "030401");
                        getSleepData();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * 获取枕头休息数据
     */
    private void getSleepData() {
        // Asks for yesterday's report for this device. The first reply, which can come while the
        // connecting dialog from scanDevice is up, leaves that dialog open; later replies close
        // the open dialog. Only code 10000 changes the view: a non-empty datalist fills it and an
        // empty one shows dashes.
        Map<String, Object> map = new HashMap<>();
        map.put("did", mac);
        map.put("reportdate", TimeUtil.getYesterdayDate());
        HttpUtils.okPost(this, Constants.URL_STOP_PILLOW_DATA, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (!is_first) {
                    closeDialog();
                }
                is_first = false;
                _ResponseVo result = JsonUtil.getObject(body, _ResponseVo.class);
                result.getCode();
                if (result.getCode() == 10000) {
                    SleepDataListVo sleepDataListVo = JsonUtil.getObjectFromObject2(result.getData(), SleepDataListVo.class, "datalist");
                    sleepData = sleepDataListVo.getDatalist();
                    if (sleepData.size() > 0) {
                        setViewData();
                    } else {
                        Log.d("ttt", "111");
                        setEmptyView();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Score, sleep times, sub-scores and stage totals come from the last entry of sleepData, the
     * average heart rate from the first.
     */
    private void setViewData() {
        tv_score.setText("" + (int) sleepData.get(sleepData.size() - 1).getScore());
        if (sleepData.get(sleepData.size() - 1).getSleep_start() != null) {
            tv_sleep_start.setText("入睡时间：" + sleepData.get(sleepData.size() - 1).getSleep_start());
        }
        if (sleepData.get(sleepData.size() - 1).getSleep_end() != null) {
            tv_sleep_end.setText("起床时间：" + sleepData.get(sleepData.size() - 1).getSleep_end());
        }

        List<Integer> dataList = new ArrayList<>();
        dataList.add(sleepData.get(sleepData.size() - 1).getDeep_score());
        dataList.add(sleepData.get(sleepData.size() - 1).getRem_score());
        dataList.add(sleepData.get(sleepData.size() - 1).getSnore_count_score());
        dataList.add(sleepData.get(sleepData.size() - 1).getSleep_during_time_score());
        dataList.add(sleepData.get(sleepData.size() - 1).getAway_bed_score());
        dataList.add(sleepData.get(sleepData.size() - 1).getAsleep_time_score());

        sleep_score_view.setScore(dataList);
        sleep_score_view.invalidate();
        tv_heart_rate.setText("" + sleepData.get(0).getHeart_beat_avg());
        // The totals start again on each load, so a reload after a sync does not add to them.
        deep_sleep_time = 0;
        light_sleep_time = 0;
        // Status "1" adds end - start to deep sleep and "2" to light sleep; any other status is
        // ignored.
        for (SleepDataVo.SleepDataBean sleepDataBean : sleepData.get(sleepData.size() - 1).getSleep_data()) {
            if (sleepDataBean.getStatus().equals("1")) {//深度睡眠
                deep_sleep_time = deep_sleep_time + (sleepDataBean.getEnd() - sleepDataBean.getStart());
            } else if (sleepDataBean.getStatus().equals("2")) {
                light_sleep_time = light_sleep_time + (sleepDataBean.getEnd() - sleepDataBean.getStart());
            }
        }
        // Totals split into hours and minutes: 5400 gives 5400 / 3600 = 1 hour and 5400 % 3600 /
        // 60 = 30 minutes.
        tv_light_sleep_hour.setText(light_sleep_time / 3600 + "");
        tv_light_sleep_minutes.setText(light_sleep_time % 3600 / 60 + "");
        tv_deep_sleep_hour.setText(deep_sleep_time / 3600 + "");
        tv_deep_sleep_minutes.setText((deep_sleep_time % 3600) / 60 + "");
    }

    /**
     * Shows dashes for light sleep, deep sleep, heart rate and noise and hides their unit labels.
     */
    private void setEmptyView() {
        tv_light_sleep_hour.setText("- -");
        tv_light_sleep_h.setVisibility(View.GONE);
        tv_deep_sleep_hour.setText("- -");
        tv_deep_sleep_h.setVisibility(View.GONE);
        tv_heart_rate.setText("- -");
        tv_heart_rate_bpm.setVisibility(View.GONE);
        tv_noise.setText("- -");
        tv_noise_unit.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic "01" sends, any running scan and the connection timeout, and
        // disconnects the address stored by scanDevice or onFindDevice.
        timer.cancel();
        if (mScanning) {
            if (mBle != null) {
                mBle.stopScan();
            }
        }
        if (mBle != null) {
            mBle.disconnect(mac_address);
        }
        if (thread_time_out != null) {
            thread_time_out.stop();
        }
        handler.removeMessages(0);
        time_out_timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the default back handling, which finishes the activity as well.
        finish();
        super.onBackPressed();
    }
}
