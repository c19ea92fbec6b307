/*
 * Walks the user through joining a device's own Wi-Fi and then pushing home-network credentials to
 * it. The Wi-Fi settings button opens system settings, and returning from there starts doNext,
 * which connects the UdpClient and begins a one-second task loop that sends the SSID and password
 * as JSON. The first UDP reply swaps that loop for a sendOk acknowledgement loop, stores the
 * device's MAC, cate and type, and starts mRunnable, which posts them to the server each second. A
 * 60-second CountDownTimer drives the loading display and shows the failure panel if
 * connectSuccess was never set. All three loops run on one Handler and are removed in onFinish,
 * doFinish or onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;

/**
 * Desc: 连接设备  ---------  第二部
 */

public class ConfigAp2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * The binder assigns these fields directly, so they must stay non-private and keep matching
     * the ids in activity_config_ap2.
     */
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
     * pid, wifiName and pwd come from the launching intent; mac, cate and type stay unset until a
     * device reply parses successfully.
     */
    private String pid;
    private String wifiName;
    private String pwd;
    private String oldWifiName;
    private String mac;
    private String cate;
    private String type;

    private WifiReceiver wifiReceiver;
    /**
     * Set only when the server answers with code 10000; it stops later responses from launching
     * the next screen again and tells onFinish whether to show the failure panel.
     */
    private boolean connectSuccess = false;
    /**
     * In seconds: a value of 60 gives a 60000 ms timer ticking every 1000 ms.
     */
    private int configTime;
    private CountDownTimer timer;

    /**
     * The no-argument Handler attaches to the thread creating the activity, so task, sendOk and
     * mRunnable all run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private GifDrawable gifDrawable;

    @Override
    protected void initArgs(Intent intent) {
        // These two extras are concatenated into the JSON in task, so a missing extra is sent as
        // the text null.
        pid = intent.getStringExtra("pid");
        wifiName = intent.getStringExtra("wifiName");
        pwd = intent.getStringExtra("pwd");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_config_ap2);
        // Binding has to follow setContentView, because required views are looked up in the layout
        // that is already inflated.
        ButterKnife.bind(this);
        mTitleBar.setTitle("连接设备");

        btnSetWifi.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        mTitleBar.getvIvLeft().setVisibility(View.VISIBLE);
        mTitleBar.getvIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CountDownTimer keeps running after finish, so it is cancelled here; otherwise
                // onFinish would later touch this activity's views.
                if (timer != null) {
                    timer.cancel();
                }
                finish();
            }
        });
        // The cast requires the gv_loading image to hold an animated GIF drawable; onTick starts
        // it and onFinish and doFinish stop it.
        gifDrawable = (GifDrawable) gvLoading.getDrawable();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 去配置wifi
     */
    private void doNext() {

        // The UDP client is connected before task is posted, because task sends only while
        // isConnect() is true.
        UdpClient.getInstance().connect(Constants.lanHost("192.168.0.1"), 20000);   //连接配置模式的wifi
        oldWifiName = WiFi5gManager.getWifiName(this);

        // Posting task starts a loop that re-sends the credentials every second until a reply, the
        // timer's end, doFinish or onDestroy removes it.
        handler.post(task);
        configTime = 60;
        llFirst.setVisibility(View.GONE);

         // For example, with 60 seconds the first tick shows about 59s (millisUntilFinished / 1000
         // truncates), and the text counts down once per second.
         timer = new CountDownTimer(configTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                try{
                    timeLr.setVisibility(View.VISIBLE);
                    gifDrawable.start();
                    contentText.setText("请稍等   (" + millisUntilFinished / 1000 + "s)");
                }catch (Exception e){

                }
            }

            @Override
            public void onFinish() {

                // Stops credential sending and server polling when time runs out; the failure
                // panel appears only if no 10000 response arrived.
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

    @Override
    protected void initData() {
        // Wi-Fi changes are watched from the start, so a dropped link can stop sendOk and
        // disconnect UDP.
        getWifiStatus();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getWifiStatus() {
        // drop the previously registered receiver so it is not leaked
        if (wifiReceiver != null) {
            try {
                unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
                Log.e("9999", " configAp2Activity getWifiStatus: " + e.getMessage());
            }
        }
        // Any one of the four actions below triggers onReceive, which then checks the current
        // Wi-Fi name.
        wifiReceiver = new WifiReceiver();
        IntentFilter mWifiStateFilter = new IntentFilter();
        mWifiStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiStateFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mWifiStateFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(wifiReceiver, mWifiStateFilter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_wifi:
                // Request code 0 lets onActivityResult recognise the return from the system Wi-Fi
                // screen, where the user is expected to join the device's network.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivityForResult(wifiSettingsIntent, 0);
                break;
            case R.id.btn_retry:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, because the settings screen does not report whether a network
        // was joined; each return re-registers the receiver and starts doNext again.
        if (requestCode == 0) {
            getWifiStatus();
            doNext();

        }
    }


    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String currName = WiFi5gManager.getWifiName(ConfigAp2Activity.this);
            Log.e("9999", "onReceive: " + currName);
            // A Wi-Fi name containing "unknown" is treated as having lost the network, so
            // acknowledgements stop and the UDP socket is closed.
            if (currName.contains("unknown")) {

                handler.removeCallbacks(sendOk);
                UdpClient.getInstance().disconnect();
            }


        }
    }


    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // The loop is rescheduled before any work, so it keeps ticking even if sending throws.
            // The receive listener is reattached on every tick.
            handler.postDelayed(this, 1000);

            doReceive();

            if (UdpClient.getInstance().isConnect()) {
                Log.e("9999", "开始发送WiFi名和密码 1111111");
                // For example, wifiName Home and pwd abc produce {"SSID":"Home","Key":"abc"}.
                String json = "{\"SSID\":\"" + wifiName + "\",\"Key\":\"" + pwd + "\"}";
                byte[] bytes = json.getBytes();
                UdpClient.getInstance().sendByteCmd(bytes, 1000);
                Log.e("9999", "开始发送WiFi名和密码 2222222");
            }


        }
    };

    private Runnable sendOk = new Runnable() {
        @Override
        public void run() {
            // Keeps acknowledging every second while the socket is connected; it stops only on
            // Wi-Fi loss, onDestroy or doFinish.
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
        public void onDataReceive(byte[] buffer, int len, int dataType) {

            // Any incoming packet ends credential sending. sendOk is removed before it is posted,
            // so repeated replies never run two acknowledgement loops.
            handler.removeCallbacks(task);   // 停止发送WiFi名和密码
            handler.removeCallbacks(sendOk);
            handler.post(sendOk);  //开始接收到消息了

            byte[] encoded = new byte[len];
            System.arraycopy(buffer, 0, encoded, 0, len);

            String encodedStr = new String(buffer);


            String mecv = "";

            try {

                // Parsing needs the keys recv, MAC, cate, type and pid. If any is absent, a
                // JSONException skips server polling for this packet, so mac, cate and type are
                // always set before mRunnable runs.
                JSONObject jsonObject = new JSONObject(encodedStr);
                mecv = jsonObject.getString("recv");  //指令
                mac = jsonObject.getString("MAC");  //mac
                cate = jsonObject.getString("cate");
                type = jsonObject.getString("type");
                jsonObject.getString("pid");
                Log.e("9999", "onDataReceive: 000000000");
                Log.e("9999", "onDataReceive: " + mecv + "|" + mac);
                // Remove-then-post keeps a single polling loop even when the device replies many
                // times.
                handler.removeCallbacks(mRunnable);
                handler.post(mRunnable);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("9999", "onDataReceive: " + dataType);
            Log.e("9999", "onDataReceive: " + encodedStr);


        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All three loops and the UDP socket are stopped so that no callback touches this activity
        // after it is destroyed.
        handler.removeCallbacks(task);
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(sendOk);
        UdpClient.getInstance().disconnect();    // disconnect


        try {
            // unregisterReceiver throws if the receiver is not registered, so the failure is only
            // logged.
            if (wifiReceiver != null) unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            Log.e("9999", " configAp2Activity onDestroy: " + e.getMessage());
        }


    }


    private Runnable mRunnable = new Runnable() {     //进行网络请求的
        @Override
        public void run() {
            // Reposting before the request means a new POST starts every second, whether or not
            // earlier ones have answered.
            handler.postDelayed(this, 1000);

            doAddToModan();
            Log.e("9999", "run: " + WiFi5gManager.getWifiName(ConfigAp2Activity.this));

        }
    };

    private void doAddToModan() {


        Log.e("9999", "doAddToModan:  执行添加到魔蛋");

        // The three values come from the most recent device reply that parsed, so they are current
        // when the request is built.
        Map<String, Object> param = new HashMap<>();
        param.put("cate", cate);
        param.put("type", type);
        param.put("mac", mac);

        HttpUtils.okPost(ConfigAp2Activity.this, Constants.FINDDEVICE, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {

                _ResponseVo returnVo = JsonUtil.getObject(response, _ResponseVo.class);
                Log.e("9999", "find device   " + returnVo.toString());

                // Several overlapping requests can each return 10000; only the first one cancels
                // the timer, shows the toasts and opens the next screen.
                if (returnVo.getCode() == 10000 && !connectSuccess) {

                    connectSuccess = true;
                    timer.cancel();

                    handler.removeCallbacks(mRunnable);

                    ToastShow("配网成功");
                    ToastShow(returnVo.getMsg());

                    // The target screen is the class of the activity instance held in
                    // GoDevActivUtil.activity.
                    Intent intent = new Intent(ConfigAp2Activity.this, GoDevActivUtil.activity.getClass());
                    startActivity(intent);

                    doFinish();

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("9999", "onError: 连接失败");
            }
        });


    }

    private void doFinish() {

        // Every loop is removed and the animation stopped before finish, so no posted runnable
        // outlives the activity.
        handler.removeCallbacks(task);
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(sendOk);
        gifDrawable.stop();
        timeLr.setVisibility(View.GONE);
        finish();

    }


}
