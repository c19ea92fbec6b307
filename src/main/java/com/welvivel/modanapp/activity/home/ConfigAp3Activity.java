/*
 * Moves the phone onto a device's setup Wi-Fi, sends it the router SSID and password over UDP, and
 * then asks the server to register the device. initView starts a 60-second scan that joins the
 * first open network whose SSID begins with md. initData registers a receiver, and once the
 * current Wi-Fi name contains md_, doNext opens the UDP link and starts a send loop under a
 * 60-second countdown. A UDP reply switches that loop to acknowledgements and starts polling the
 * server every second until it answers with code 10000, which opens the next screen and finishes.
 * Every loop shares one main-thread Handler and is stopped through removeCallbacks.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.WiFi5gManager;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.widget.UdpClient;
import com.altemex.sdk.service.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;

public class ConfigAp3Activity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.btn_set_wifi)
    Button btnSetWifi;
    @Bind(R.id.ll_first)
    LinearLayout llFirst;
    @Bind(R.id.btn_retry)
    Button btnRetry;
    @Bind(R.id.ll_fail)
    LinearLayout llFail;
    @Bind(R.id.content_text)
    TextView contentText;
    @Bind(R.id.time_lr)
    LinearLayout timeLr;
    @Bind(R.id.tv_now_mach)
    TextView tvNowMach;
    @Bind(R.id.gv_loading)
    GifImageView gvLoading;
    /**
     * Router name and password come from the launching intent and are sent to the device unchanged
     * by task.
     */
    private String wifiName;// 路由名
    private String pwd;// 密码

    private int configTime;
    private String oldWifiName;
    private GifDrawable gifDrawable;
    /**
     * Set only by a server answer with code 10000; the countdown's onFinish reads it to choose
     * between staying silent and showing the failure panel.
     */
    private boolean connectSuccess = false;

    private WifiReceiver wifiReceiver;
    private String pid;
    /**
     * Countdown for the UDP and registration phase; it stays null until doNext runs, hence the
     * null checks before cancel.
     */
    private CountDownTimer timer;
    private String type;
    private String cate;
    private String mac;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_wifi:
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 is the value onActivityResult tests to resume setup once the user
                // returns from the system Wi-Fi settings.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_retry:
                // Retry only closes this screen; it does not restart scanning here.
                finish();
                break;
        }
    }


    @Override
    protected void initArgs(Intent intent) {
        pid = intent.getStringExtra("pid");
        wifiName = intent.getStringExtra("wifiName");
        pwd = intent.getStringExtra("pwd");

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_ap2);
        ButterKnife.bind(this);
        mTitleBar.setTitle("连接设备");
        btnSetWifi.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        mTitleBar.getvIvLeft().setVisibility(View.VISIBLE);
        mTitleBar.getvIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown first, so its onFinish cannot touch views after the screen
                // closes.
                if (timer != null) timer.cancel();
                finish();
            }
        });
        // The cast assumes the layout gives gv_loading an animated GIF drawable; start and stop
        // later go through this reference.
        gifDrawable = (GifDrawable) gvLoading.getDrawable();
        llFirst.setVisibility(View.GONE);
        // Automatic joining begins as soon as the views exist; the manual panel stays hidden
        // unless this scan times out.
        getMyWifiList();
    }

    private CountDownTimer aTimer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null) timer.cancel();
    }

    @Override
    protected void initData() {
        getWifiStatus();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every call creates and registers a new receiver and overwrites the field, and only the
     * receiver held in the field is unregistered in onDestroy.
     */
    private void getWifiStatus() {
        wifiReceiver = new WifiReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(wifiReceiver, intentFilter);
    }

    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on each Wi-Fi state, signal-strength or connectivity broadcast, so the name is
            // checked again on every change.
            String currentWifiName = WiFi5gManager.getWifiName(ConfigAp3Activity.this);
            Log.e("9999", "onReceive: " + currentWifiName);
            // A name containing unknown stops the acknowledgement loop and drops the UDP link, so
            // nothing is sent while the phone is off the device network.
            if (currentWifiName.contains("unknown")) {
                handler.removeCallbacks(sendOk);
                UdpClient.getInstance().disconnect();
            } else if (currentWifiName.contains("md_")) {
                doNext();
            }
        }
    }

    private void doNext() {
        // Opens the UDP link to the device's LAN address on port 20000 before task starts checking
        // isConnect.
        UdpClient.getInstance().connect(Constants.lanHost("192.168.0.1"), 20000);
        oldWifiName = WiFi5gManager.getWifiName(ConfigAp3Activity.this);
        handler.post(task);
        // 60 seconds with 1000 ms ticks; an onTick value of 45300 ms shows as 45s because of
        // integer division.
        configTime = 60;
        llFirst.setVisibility(View.GONE);
        timer = new CountDownTimer(configTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Views are touched inside try so a tick arriving while the screen is being torn
                // down does not crash; any exception is ignored.
                try {
                    timeLr.setVisibility(View.VISIBLE);
                    gifDrawable.start();
                    contentText.setText("请稍等   (" + l / 1000 + "s)");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                // Stops the send and registration loops, but sendOk is left running until doFinish
                // or onDestroy removes it.
                handler.removeCallbacks(task);
                handler.removeCallbacks(mRunnable);
                gifDrawable.stop();
                timeLr.setVisibility(View.GONE);
                if (!connectSuccess) {
                    llFirst.setVisibility(View.GONE);
                    llFail.setVisibility(View.VISIBLE);
                }
            }
        };
        timer.start();
    }


    private Handler handler = new Handler();
    /**
     * Reschedules itself before doing its work, so it repeats every second until
     * removeCallbacks(task) is called, which onDataReceive does on the first reply.
     */
    private Runnable task = new Runnable() {
        public void run() {
            handler.postDelayed(this, 1000);
            // Installs the receive listener on every run, keeping it set even if the UDP link was
            // recreated.
            doReceive();
            if (UdpClient.getInstance().isConnect()) {
                Log.e("9999", "开始发送WiFi名和密码 1111111");
                // The payload is a JSON object with SSID and Key fields built by string
                // concatenation, so the values are inserted exactly as given.
                String json = "{\"SSID\":\"" + wifiName + "\",\"Key\":\"" + pwd + "\"}";
                byte[] bytes = json.getBytes();
                UdpClient.getInstance().sendByteCmd(bytes, 1000);
                Log.e("9999", "开始发送WiFi名和密码 2222222");
            }
        }
    };

    /**
     * Answers the device with recvCheck ok every second once a reply has arrived, and keeps going
     * even after the countdown ends.
     */
    private Runnable sendOk = new Runnable() {
        public void run() {
            handler.postDelayed(this, 1000);
            if (UdpClient.getInstance().isConnect()) {
                Log.e("9999", "发送 recvcheck ok");
                String recvCheckOk = "{\"recvCheck\":\"ok\"}";
                byte[] bytes = recvCheckOk.getBytes();
                UdpClient.getInstance().sendByteCmd(bytes, 1000);
            }
        }
    };

    private void doReceive() {
        UdpClient.getInstance().setOnDataReceiveListener(dataReceiveListener);
    }

    //自动配网
    private void autoConnect(String ssid) {
        Log.e("9999", "autoConnect: " + ssid);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration ca = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes; KeyMgmt.NONE makes this an
        // open network entry with no password.
        ca.SSID = "\"" + ssid + "\"";
        ca.hiddenSSID = true;
        ca.priority = 12245933;
        ca.status = WifiConfiguration.Status.ENABLED;
        ca.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int netId = wm.addNetwork(ca);
        Log.e("9999", "autoConnect: " + netId);

        // addNetwork returns -1 when the entry is rejected, and then the phone stays on its
        // current network.
        if (netId != -1) {
            wm.disconnect();
            wm.enableNetwork(netId, true);
            wm.reconnect();
        }
    }

    private void getMyWifiList() {
        final WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final List<ScanResult> mWifiList = new ArrayList<>();
        // Ticks every 3 s for 60 s, and onFinish shows the manual panel if no md network was
        // joined.
        aTimer = new CountDownTimer(60 * 1000, 3000) {
            @Override
            public void onTick(long l) {
                // Starts a scan only when the whole seconds left are a multiple of 5: 45000 ms
                // gives 45 and scans, while 57000 ms gives 57 and only rereads the last results.
                if ((l / 1000) % 5 == 0) {
                    wm.startScan();
                    Log.e("9999", "onTick:  startScan   " + wm.startScan());
                }
                mWifiList.clear();
                mWifiList.addAll(NetUtils.getWifiList());
                for (int i = 0; i < mWifiList.size(); i++) {
                    String mSsid = mWifiList.get(i).SSID;
                    if (mSsid != null)
                        try {
                            // An SSID shorter than two characters makes substring throw, and the
                            // empty catch skips it; after a match the loop continues, so every md
                            // entry in that tick reaches autoConnect.
                            if (mSsid.substring(0, 2).equals("md")) {
                                aTimer.cancel();
                                autoConnect(mSsid);
                                Log.e("9999", "onReceive   " + mSsid + "   " + l / 1000);
                            }
                        } catch (Exception ex) {

                        }
                }
                Log.e("9999", " =================================================");
            }

            @Override
            public void onFinish() {
                ToastShow("自动配网失败，请尝试手动配网");
                llFirst.setVisibility(View.VISIBLE);
            }
        };
        aTimer.start();
    }
    private UdpClient.OnDataReceiveListener dataReceiveListener = new UdpClient.OnDataReceiveListener() {
        @Override
        public void onConnectSuccess() {
            Log.e("9999", "onDataReceive connect success");
        }

        @Override
        public void onConnectFail() {
            Log.e("9999", "onDataReceive connect fail");
        }

        @Override
        public void onDataReceive(byte[] data, int size, int index) {
            // The first reply ends the credential loop and starts the acknowledgement loop.
            handler.removeCallbacks(task);
            handler.post(sendOk);

            byte[] bssid = new byte[size];
            System.arraycopy(data, 0, bssid, 0, size);

            String str = new String(data);
            JSONObject json = null;
            try {
                // getString throws when recv, MAC, cate, type or pid is missing, and then
                // mRunnable is never posted although sendOk already runs.
                json = new JSONObject(str);
                String recv = json.getString("recv");
                // mac, cate and type are kept in fields because doAddToModan reads them on every
                // poll.
                mac = json.getString("MAC");
                cate = json.getString("cate");
                type = json.getString("type");
                String pid = json.getString("pid");
                Log.e("9999", "onDataReceive: 000000000");
                Log.e("9999", "onDataReceive: " + recv + "|" + mac);
                handler.post(mRunnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("9999", "onDataReceive: " + index);
            Log.e("9999", "onDataReceive: " + str);
        }
    };

    /**
     * Polls registration every second, rescheduling before the request, so it stops only through
     * removeCallbacks(mRunnable) on success, timeout or destroy.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            handler.postDelayed(this, 1000);
            doAddToModan();
            Log.e("9999", "run: " + WiFi5gManager.getWifiName(ConfigAp3Activity.this));
        }
    };

    /**
     * Posts the device's cate, type and mac to the FINDDEVICE endpoint; an error reply is only
     * logged, and the next mRunnable run tries again.
     */
    private void doAddToModan() {
        Log.e("9999", "doAddToModan:  执行添加到魔蛋");
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("cate", cate);
        mParams.put("type", type);
        mParams.put("mac", mac);
        HttpUtils.okPost(this, Constants.FINDDEVICE, mParams, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo mvo = JsonUtil.getObject(result, _ResponseVo.class);
                Log.e("9999", "find device   " + mvo.toString());
                // Success is recognised only by code 10000; any other code leaves the poll running
                // until the countdown ends.
                if (mvo.getCode() == 10000) {
                    connectSuccess = true;
                    // timer is always set here because mRunnable is only posted after doNext has
                    // created it.
                    timer.cancel();
                    handler.removeCallbacks(mRunnable);
                    ToastShow("配网成功");
                    ToastShow(mvo.getMsg());
                    //跳转设备面板页
                    Intent mintent = new Intent(ConfigAp3Activity.this, GoDevActivUtil.activity.getClass());
                    startActivity(mintent);
                    doFinish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("9999", "onError: 连接失败");
            }
        });

    }

    /**
     * Removes all three handler loops before finishing, so none can post again once the activity
     * is gone.
     */
    private void doFinish() {
        handler.removeCallbacks(task);
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(sendOk);
        gifDrawable.stop();
        timeLr.setVisibility(View.GONE);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen registers another receiver and starts the UDP phase
        // at once, without waiting for the Wi-Fi name to change.
        if (requestCode == 0) {
            getWifiStatus();
            doNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(task);
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(sendOk);
        UdpClient.getInstance().disconnect();
        try {
            // unregisterReceiver throws for a receiver that is not registered, so the catch logs
            // the message instead of letting onDestroy fail.
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            Log.e("9999", " configAp2Activity onDestroy: " + e.getMessage());
        }
    }


}
