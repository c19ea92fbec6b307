/*
 * Lets the user find a nearby Bluetooth LE device and register it with the server, with a
 * countdown and a polling loop for the setup result. The cate extra selects the kind of device.
 * "SMZT" keeps named pillow devices in bleList, and "JKTZC" builds scale devices through QNBleApi
 * into fatList. The scan callback appends each new device to that list and its address to macList
 * in the same order, so a row position indexes both lists. Tapping a row connects through
 * BleHelper, stops scanning and posts the device to the server. A code of 10000 opens the activity
 * held by GoDevActivUtil and closes this page. searchDeviceRunnable separately posts FINDDEVICE
 * every 2 seconds until a final code arrives, the timer ends or the page is destroyed.
 */
package com.welvivel.modanapp.activity.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Interface.BleScanResultCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.BleFatAdapter;
import com.welvivel.modanapp.adapter.ConfBleAdapter;
import com.welvivel.modanapp.adapter.WfDescAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.BlePillowVo;
import com.welvivel.modanapp.model.response.FatScaReo;
import com.welvivel.modanapp.model.response.WfDescVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.BleHelper;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.widget.XCircleIndicator;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.ProgressWheel;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 蓝牙设备联网页面
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ConfigBleActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.wf_desc_vp)
    RecyclerView wf_desc_vp;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;
    @Bind(R.id.wf_desc_rl)
    RelativeLayout wf_desc_rl;
    @Bind(R.id.wifi_fl)
    RelativeLayout wifi_fl;
    @Bind(R.id.ly_have)
    LinearLayout ly_have;
    //圆形菊花
    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;
    @Bind(R.id.progress_dialog)
    FrameLayout progress_dialog;
    @Bind(R.id.content_text)
    TextView content_text;
    @Bind(R.id.time_lr)
    LinearLayout time_lr;
    @Bind(R.id.con_net_sv)
    ScrollView con_net_sv;
    @Bind(R.id.con_net_rl)
    RelativeLayout con_net_rl;

    @Bind(R.id.ble_rv)
    RecyclerView ble_rv;
    /**
     * The adapter chosen by cate. The scan callback notifies it of new rows, and the row-click
     * listener is attached to it.
     */
    BaseQuickAdapter baseAdapter;
    private List<WfDescVo> data;
    private WfDescAdapter adapter;
    /**
     * The 60-second countdown built in initData. It drives the "please wait" row.
     */
    private CountDownTimer timer;
    private GridLayoutManager gridLayoutManager;

    private ConfBleAdapter bleAdapter;
    /**
     * In seconds. initData turns it into 60 * 1000 = 60000 ms for the timer.
     */
    private int configTime;
    /**
     * Message 0 starts the polling loop. Message 4000 clears isWait, shows a timeout toast and
     * removes the pending poll, which ends the loop.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    searchDeviceHander.post(searchDeviceRunnable);
                    break;
                case 4000:
                    isWait = false;
                    ToastShow("连接超时,请重新配置");
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    break;
            }

            return false;
        }
    });
    private String type;
    private String pid;

    private String netprotocol;
    private String cate;

    @Override
    protected void initArgs(Intent intent) {
        // Each missing extra leaves its field null. cate is later switched on, and a switch on a
        // null String throws NullPointerException.
        cate = intent.getStringExtra("cate");
        type = intent.getStringExtra("type");
        netprotocol = intent.getStringExtra("netprotocol");
        pid = intent.getStringExtra("pid");

    }

    /**
     * Each focus change reapplies a 200 dp top margin to the indicator, converted to pixels by
     * MeasureUtil.dip2px. The cast requires the indicator's parent to be a RelativeLayout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wf_desc_cir
                .getLayoutParams();
        layoutParams.topMargin = MeasureUtil.dip2px(ConfigBleActivity.this, 200);
        wf_desc_cir.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_ble);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("连接设备");

        // Only asks for the permission. The result arrives later through the EasyPermissions
        // callbacks, and scanning is started from initData either way.
        checkLocPermission();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfigBleActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ble_rv.setLayoutManager(linearLayoutManager);
        // Only these two values create an adapter and set baseAdapter, which the next lines use.
        switch (cate) {
            //智能枕头
            case "SMZT":
                bleAdapter = new ConfBleAdapter(bleList);
                baseAdapter = bleAdapter;
                break;
            //脂肪秤
            case "JKTZC":
                // Needed only for scales: the scan callback uses it to turn raw scan results into
                // QNBleDevice objects.
                mQNBleApi = QNBleApi.getInstance(this);
                fatAdapter = new BleFatAdapter(fatList);
                baseAdapter = fatAdapter;
                break;
        }
        ble_rv.setAdapter(baseAdapter);

        baseAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // macList is filled in the same order as the list behind the adapter, so position
                // gives the MAC of the tapped row.
                boolean b = mBle.requestConnect(macList.get(position), null, true);
                if (b) {
                    // Scanning stops whether or not the connect request was accepted.
                    mScanning = false;
                    mBle.stopScan();
                    Map<String, Object> paramsMap = new HashMap<>();
                    switch (cate) {
                        //智能枕头
                        case "SMZT":
                            paramsMap.put("cate", cate);
                            paramsMap.put("type", type);
                            // did and mac both use the address with colons removed, so
                            // "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
                            paramsMap.put("did", removeStr(bleList.get(position).getAddress()));
                            paramsMap.put("mac", removeStr(bleList.get(position).getAddress()));
                            connBleDev(position, paramsMap, Constants.URL_PILLOW);
                            break;
                        //脂肪秤
                        case "JKTZC":
                            QNBleDevice bleDevice = fatList.get(position);
                            // The scale's details are sent as one JSON string in the appleinfo
                            // field. Null properties are left out of it.
                            FatScaReo appleinfo = new FatScaReo();
                            appleinfo.setBluetoothName(bleDevice.getBluetoothName());
                            appleinfo.setMac(bleDevice.getMac());
                            appleinfo.setModeId(bleDevice.getModeId());
                            appleinfo.setName(bleDevice.getName());
                            appleinfo.setRSSI(bleDevice.getRssi());
                            paramsMap.put("cate", cate);
                            paramsMap.put("type", type);
                            paramsMap.put("validatecode", "");
                            paramsMap.put("appleinfo", JsonUtil.getJsonStringIgNull(appleinfo));
                            paramsMap.put("did", removeStr(fatList.get(position).getMac()));
                            paramsMap.put("mac", removeStr(fatList.get(position).getMac()));
                            connBleDev(position, paramsMap, Constants.URL_SMALLAPPLELINK);
                            break;
                    }
                } else {
                    mScanning = false;
                    mBle.stopScan();
                    // On a refused connect, the warning dialog's confirm button closes the page.
                    closeDialog();
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "连接蓝牙失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }, null);
                }
            }
        });

        // 构造布局管理器           1表示1行
        gridLayoutManager = new GridLayoutManager(this, //上下文
                1,      //行
                GridLayoutManager.HORIZONTAL, //方向--横向
                false);                       //不反向
        //设置到RecyclerView中
        wf_desc_vp.setLayoutManager(gridLayoutManager);
        //通过辅助类实现分页功能
        new PagerSnapHelper().attachToRecyclerView(wf_desc_vp);

        //当Recycler View的位置发生变化时激活
        wf_desc_vp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动状态发生变化执行
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // No extra handling; the page indicator is updated only from onScrolled.
                super.onScrollStateChanged(recyclerView, newState);
            }

            //屏幕滚动的时候
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                // -1 means no item is fully visible, for example in the middle of a swipe. The
                // indicator then keeps its current page until a page settles.
                if (lastVisibleItem != -1) {
                    wf_desc_cir.setCurrentPage(lastVisibleItem);
                }
            }
        });

    }

    /**
     * Posts paramsMap to url and toasts the server's message for every reply. Only code 10000
     * disconnects the device at the same position, opens the activity held by GoDevActivUtil and
     * finishes this page. Any other code leaves the page open, so another row can be tried.
     * position must still be valid in macList when the reply arrives.
     */
    public void connBleDev(final int position, Map paramsMap, String url) {
        HttpUtils.okPost(ConfigBleActivity.this, url, paramsMap, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String str, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(str, _ResponseVo.class);
                ToastShow(responseVo.getMsg());
                if (responseVo.getCode() == 10000) {
                    if (null != mBle) {
                        mBle.disconnect(macList.get(position));
                    }
                    // The target is the runtime class of the activity instance stored in
                    // GoDevActivUtil.activity, so a fresh instance of that screen is started.
                    Intent intent = new Intent(ConfigBleActivity.this, GoDevActivUtil.activity
                            .getClass());
                    startActivity(intent);
                    ConfigBleActivity.this.finish();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show an error dialog. Scanning stays stopped, because the click
                // handler already stopped it.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void initData() {
        configTime = 60;
        // Ticks every 1000 ms. seconds uses integer division, so 4500 ms remaining shows as "4s".
        timer = new CountDownTimer(configTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Any exception while showing the countdown is caught and ignored for that tick.
                try {
                    time_lr.setVisibility(View.VISIBLE);
                    long seconds = millisUntilFinished / 1000;
                    content_text.setText("请稍等 (" + seconds + "s)");
                } catch (Exception e) {

                }
            }


            @Override
            public void onFinish() {
                // Also called directly by searchDevice on a final result. In both cases the row is
                // hidden and the pending poll is removed.
                isWait = false;
                time_lr.setVisibility(View.GONE);
                searchDeviceHander.removeCallbacks(searchDeviceRunnable);
            }
        };
        // Must exist before wifiDesc's reply arrives, because that reply appends to it.
        data = new ArrayList<>();
        wifiDesc();
        // mBle is only assigned here. Scan and stop code test it for null so they do nothing
        // before this point.
        mBle = new BleHelper();
        mBle.init(this);
        openBluetoothScanDevice();
    }

    /**
     * If Bluetooth is off, it first asks to enable it and gives up with a toast when that request
     * fails. If the request succeeds, a background thread waits for the adapter and then scans. If
     * Bluetooth is already on, it scans at once unless BleHelper reports a connected device.
     */
    public void openBluetoothScanDevice() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            boolean isOpend = toEnable(BluetoothAdapter.getDefaultAdapter());
            if (!isOpend) {
                Toast.makeText(ConfigBleActivity.this, "打开蓝牙失败，请检查是否禁用了蓝牙权限", Toast.LENGTH_LONG).show();
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives the adapter half a second before the first check.
                    SystemClock.sleep(500);
                    // Polls every 500 ms off the main thread, with the give-up check after each
                    // sleep, so at most 16 sleeps (about 8 seconds) pass before the toast. The
                    // scan is started after the loop whether or not the adapter came on.
                    int count = 0;
                    int countFlag = 15;
                    while (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the wait loop carries on.
                            e.printStackTrace();
                        }
                        if (count >= countFlag) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ConfigBleActivity.this, "打开蓝牙失败，请检查是否禁用了蓝牙权限",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        }
                        count++;
                    }
                    // The scan is started on the UI thread because scanLeDevice may show a dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No scan is started while BleHelper reports a connected device, nor
                            // once the page is gone (onDestroy has already stopped scanning).
                            if (!isDestroyed() && !mBle.deviceIsConnected()) {
                                scanLeDevice(true);
                            }
                        }
                    });
                }
            }).start();
        } else if (!mBle.deviceIsConnected()) {
            scanLeDevice(true);
        }
    }

    /**
     * Looks up the public method enableNoAutoConnect by name and invokes it. If no such method
     * exists, or the lookup or the call throws, BluetoothAdapter.enable() is used.
     */
    private boolean toEnable(BluetoothAdapter mBluetoothAdapter) {
        boolean ret = false;
        try {
            Class<?> mtargetClass = Class.forName(mBluetoothAdapter
                    .getClass().getName());
            Method[] mMethods = mtargetClass.getMethods();
            int length = mMethods.length;
            for (int i = 0; i < length; i++) {
                Method mMethod = mMethods[i];
                // The first public method with this name is invoked without arguments, and its
                // result is unboxed to boolean.
                if (mMethod.getName().equals("enableNoAutoConnect")) {
                    return (boolean) mMethod.invoke(mBluetoothAdapter);
                }
            }
            // Reached only when no enableNoAutoConnect method exists.
            ret = mBluetoothAdapter.enable();
        } catch (Exception e) {
            ret = mBluetoothAdapter.enable();
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 蓝牙扫描
     */
    private void scanLeDevice(final boolean enable) {
        // Returns early if called before initData has created mBle.
        if (null == mBle) {
            return;
        }
        if (enable) {
            if (null != mBle) {
                // If the scan cannot start, a dialog whose button closes the page is shown, and
                // mScanning keeps its old value.
                boolean b = mBle.startScan(resultCallback);
                if (!b) {
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "开启蓝牙扫描失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }, null);
                    return;
                }
                mScanning = true;
            }
        } else {
            // Stopping always clears mScanning, even when mBle is null.
            mScanning = false;
            if (null != mBle) {
                mBle.stopScan();
            }
        }
    }

    /**
     * Built while the activity is constructed, so it posts to the thread that creates the
     * activity. The runnable below reposts itself every 2000 ms until removeCallbacks is called,
     * which happens in the timeout message, timer.onFinish, searchDevice and onDestroy.
     */
    private Handler searchDeviceHander = new Handler();
    private Runnable searchDeviceRunnable = new Runnable() {

        @Override
        public void run() {
            searchDevice();
            // The next poll is scheduled right after the request is sent, not after it is
            // answered. A reply slower than 2 seconds can therefore overlap the next request.
            searchDeviceHander.postDelayed(searchDeviceRunnable, 2000);
        }
    };
    /**
     * Cleared when the timeout message arrives or the countdown finishes.
     */
    private boolean isWait = false;

    /**
     * Asks the server about the setup for this cate and type. A reply code of 10000 or 80005 ends
     * the waiting: it closes the dialog, ends the countdown, stops polling and scanning, and shows
     * the message. Only 10000 then opens the device screen and finishes this page. Any other code
     * keeps the loop polling.
     */
    private void searchDevice() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cate", cate);
        paramsMap.put("type", type);
        HttpUtils.okPost(ConfigBleActivity.this, Constants.FINDDEVICE, paramsMap, new HttpUtils
                .OnPostCall() {

            @Override
            public void onSuccess(String str, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(str, _ResponseVo.class);
                if (responseVo.getCode() == 10000 || responseVo.getCode() ==
                        80005) {
                    closeDialog();
                    // Calls the callback directly rather than cancel, so the row is hidden and the
                    // poll is removed right away.
                    timer.onFinish();
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    stopBleLink();
                    ToastShow(responseVo.getMsg());
                    if (responseVo.getCode() == 10000) {
                        Intent intent = new Intent(ConfigBleActivity.this, GoDevActivUtil
                                .activity.getClass());
                        startActivity(intent);
                        ConfigBleActivity.this.finish();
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
     * Loads the setup pages for pid into the swipeable list. Only code 10000 changes the view. Any
     * other reply leaves the block and the loading dialog as they were.
     */
    private void wifiDesc() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pid", pid);
        HttpUtils.okPost(ConfigBleActivity.this, Constants.URL_NETSETINTRO, paramsMap, new
                HttpUtils.OnPostCall() {

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        _ResponseVo responseVo = JsonUtil.getObject(str, _ResponseVo.class);
                        if (responseVo.getCode() == 10000) {
                            closeDialog();
                            // Appends to data rather than replacing it, so repeated replies would
                            // add more pages.
                            data.addAll(JsonUtil.jsonToArrayList(responseVo.getData(),
                                    WfDescVo
                                            .class));
                            if (data.size() > 0) {
                                adapter = new WfDescAdapter(data);
                                wf_desc_vp.setAdapter(adapter);
                                // The indicator is given the page count and a size of 8 dp
                                // converted to pixels. It then starts on page 0.
                                wf_desc_cir.initData(data.size(), MeasureUtil.dip2px
                                        (ConfigBleActivity.this, 8));
                                wf_desc_cir.setCurrentPage(0);
                                wf_desc_rl.setVisibility(View.VISIBLE);
                                // The dots are shown only when there is more than one page. One
                                // page hides the dots, and zero pages hides the whole block.
                                if (data.size() > 1) {
                                    wf_desc_cir.setVisibility(View.VISIBLE);
                                } else {
                                    wf_desc_cir.setVisibility(View.GONE);
                                }
                            } else {
                                wf_desc_rl.setVisibility(View.GONE);
                            }

                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    public void startBleLink() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchDeviceHander.removeCallbacks(searchDeviceRunnable);
        stopBleLink();
    }

    /**
     * Shared by searchDevice and onDestroy. It stops scanning but does not disconnect a connected
     * device.
     */
    public void stopBleLink() {
        mScanning = false;
        if (null != mBle) {
            mBle.stopScan();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Set true only after a scan has started, and false wherever scanning is stopped.
     */
    boolean mScanning = false;
    BleHelper mBle;
    /**
     * Only the list matching cate is filled. The other stays empty.
     */
    private List<BlePillowVo> bleList = new ArrayList<BlePillowVo>();
    private List<QNBleDevice> fatList = new ArrayList<QNBleDevice>();

    private BleFatAdapter fatAdapter;
    /**
     * Kept in step with whichever device list is in use: entry i is the MAC for row i.
     */
    private List<String> macList = new ArrayList<>();
    /**
     * Scan results arrive here. Each new device is appended once, together with its address, and
     * the list is refreshed.
     */
    private BleScanResultCallback resultCallback = new BleScanResultCallback() {
        @Override
        public void onFindDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            switch (cate) {
                //智能枕头
                case "SMZT":
                    // startsWith followed by equals means only a device named exactly "Pillow" is
                    // kept. For example, "Pillow-2" passes the first check but is dropped by the
                    // second.
                    if (null != device.getName()
                            && device.getName().startsWith("Pillow")) {
                        if (!(device.getName().equals("Pillow"))) {
                            return;
                        }
                        // A device seen again with the same address is ignored, so repeated
                        // advertisements do not add rows.
                        for (BlePillowVo bleVo : bleList) {
                            if (bleVo.getAddress().equals(device.getAddress())) {
                                return;
                            }
                        }
                        BlePillowVo bleVo = new BlePillowVo();
                        bleVo.setName(device.getName());
                        bleVo.setAddress(device.getAddress());
                        bleList.add(bleVo);
                        macList.add(device.getAddress());
                        baseAdapter.notifyDataSetChanged();
                    }
                    break;
                //脂肪秤
                case "JKTZC":
                    // The result callback is ignored, and a null device is simply skipped.
                    QNBleDevice buildDevice = mQNBleApi.buildDevice(device, rssi,
                            scanRecord, new QNResultCallback() {
                                @Override
                                public void onResult(int code, String msg) {

                                }
                            });
                    if (buildDevice == null) {
                        return;
                    }
                    for (QNBleDevice qnBleDevice : fatList) {
                        // Duplicates are found by comparing the stored device's MAC with the
                        // scanned address.
                        if (qnBleDevice.getMac().equals(device.getAddress())) {
                            return;
                        }
                    }
                    fatList.add(buildDevice);
                    macList.add(device.getAddress());
                    baseAdapter.notifyDataSetChanged();
                    break;


            }
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail() {
            // The dialog is closed first so the warning is not hidden behind it. Confirming the
            // warning finishes the page.
            closeDialog();
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "开启蓝牙扫描失败", "确定", null, new SweetAlertDialog
                    .OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                }
            }, null);
        }
    };

    private QNBleApi mQNBleApi;
    /**
     * Removes every colon. replaceAll treats ":" as a regex that matches only a literal colon. A
     * null argument throws NullPointerException.
     */
    public String removeStr(String after) {
        return after.replaceAll(":", "");
    }

    /**
     * Requests coarse location only if it is not already granted. 16061 is the request code passed
     * back to the callbacks below as i.
     */
    private void checkLocPermission() {
        if (!EasyPermissions.hasPermissions(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            EasyPermissions.requestPermissions(this, "使用蓝牙扫描设备需要位置权限", 16061,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        ToastShow("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        ToastShow("用户授权失败");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
