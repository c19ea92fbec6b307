/*
 * Runs the screen where the user enters the router password, after which the app pushes the WiFi
 * credentials to a new device and waits for the backend to report it bound. initData registers a
 * WiFi broadcast receiver that shows the current network name and fetches setup slides for the pid
 * into a paging RecyclerView. On Android 8.0 and later it also asks for location permission and
 * for GPS. Tapping the append button picks a sender from the netprotocol extra, starts a 60-second
 * CountDownTimer and disables the button. Most senders post message 0 to mHandler, which starts
 * searchDeviceRunnable polling the backend every 2000 ms; timer end, message 4000, a bound reply
 * or onDestroy stop it.
 */
package com.welvivel.modanapp.activity.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WfDescAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.WfDescVo;
import com.welvivel.modanapp.runnable.OneShotUdpHelper;
import com.welvivel.modanapp.task.EsptouchTask;
import com.welvivel.modanapp.task.IEsptouchListener;
import com.welvivel.modanapp.task.IEsptouchResult;
import com.welvivel.modanapp.task.IEsptouchTask;
import com.welvivel.modanapp.third.yzs.bluebooth.BluetoothMessage;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.EspWifiAdminSimple;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.WiFi5gManager;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.widget.XCircleIndicator;
import com.videogo.util.LogUtil;
import com.winnermicro.smartconfig.ConfigType;
import com.winnermicro.smartconfig.IOneShotConfig;
import com.winnermicro.smartconfig.OneShotException;
import com.winnermicro.smartconfig.SmartConfigFactory;
import com.calvirio.sdk.giz.net.NetUtils;
import com.calvirio.sdk.wifi.DeviceConfig;
import com.calvirio.sdk.wifi.listener.IDeviceConfigListener;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class ConfigNetActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.con_net_rl)
    RelativeLayout con_net_rl;
    @Bind(R.id.con_net_sv)
    ScrollView con_net_sv;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar; //标题栏
    @Bind(R.id.tv_select_wifi)
    TextView mTvSelectWifi; //路由器名称
    @Bind(R.id.et_input_wifi_psw)
    EditText mEtInputPsw; //路由器密码
    @Bind(R.id.wifi_rem_pwd_lr)
    LinearLayout wifi_rem_pwd_lr; //记住密码显示项
    @Bind(R.id.btn_append_device)
    Button mBtnAppend; //确认添加设备按钮
    @Bind(R.id.line_one)
    View line_one;
    @Bind(R.id.line_two)
    View line_two;
    @Bind(R.id.btn_setwifi)
    Button btn_setwifi;
    @Bind(R.id.ly_unhave)
    LinearLayout ly_unhave;
    @Bind(R.id.ly_have)
    LinearLayout ly_have;
    @Bind(R.id.iv_rember_mama)
    ImageView iv_rember_mama;
    @Bind(R.id.tv_rember_mima)
    TextView tv_rember_mima;
    @Bind(R.id.time_lr)
    LinearLayout time_lr;
    @Bind(R.id.content_text)
    TextView content_text;
    @Bind(R.id.wf_desc_rl)
    RelativeLayout wf_desc_rl;
    @Bind(R.id.wf_desc_vp)
    RecyclerView wf_desc_vp;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;
    @Bind(R.id.show_mw_iv)
    ImageButton show_mw_iv;

    private String Mac = "";
    private String cate; //品类
    private String type; //型号
    private String very_code; //验证码
    private String serialNo; //序列号
    /**
     * String code from the intent that chooses the sender in the button handler, the stop call in
     * onFinish and searchDevice, and the polling branch in searchDeviceRunnable; the button's
     * String switch throws NullPointerException if it is null.
     */
    private String netprotocol; //配网协议
    /**
     * Sent by wifiDesc to Constants.URL_NETSETINTRO to fetch the setup slides shown above the
     * button.
     */
    private String pid;
    /**
     * Countdown length in seconds; initData builds the timer from it once, so the later assignment
     * in the protocol 3 branch does not change an already built timer.
     */
    private int configTime;
    private WfDescAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created in initData before wifiDesc starts its request, because the request's success
     * callback appends the slides to this list.
     */
    private List<WfDescVo> data;
    boolean isVisiableForLast = false;

    @Override
    protected void initArgs(Intent intent) {
        // Extras are read by key and stay null when the caller omits them; serialNo and very_code
        // are used only on the protocol 3 path, and cate and type go into every backend request
        // that reports a device.
        Mac = intent.getStringExtra("Mac");
        cate = intent.getStringExtra("cate");
        type = intent.getStringExtra("type");
        serialNo = intent.getStringExtra("SerialNo");
        very_code = intent.getStringExtra("very_code");
        netprotocol = intent.getStringExtra("netprotocol");
        pid = intent.getStringExtra("pid");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The cast requires wf_desc_cir's parent to be a RelativeLayout; 200 dp is turned into
        // pixels for the current screen by MeasureUtil.dip2px.
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)wf_desc_cir.getLayoutParams();
        layoutParams.topMargin = MeasureUtil.dip2px(this,200);
        wf_desc_cir.setLayoutParams(layoutParams);
        // Attaches the keyboard handling to the root layout and the scroll view so the form is
        // padded up above the soft keyboard.
        controlKeyboardLayout(con_net_rl,con_net_sv);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up every @Bind id
        // among this activity's views and fails on any that are missing.
        setContentView(R.layout.activity_confignet);
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("连接设备");
        // SPUtils.get returns an Object, so concatenating it with an empty string turns the saved
        // password, or the default, into text for the field.
        mEtInputPsw.setText("" + SPUtils.get(this,"wifipwd",""));
        iv_rember_mama.setOnClickListener(this);
        tv_rember_mima.setOnClickListener(this);
        // These three views share the activity's onClick, which tells them apart by id.
        show_mw_iv.setOnClickListener(this);

        btn_setwifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system WiFi settings; once the user joins a network, WifiReceiver
                // picks up the change and writes its name into mTvSelectWifi.
                Intent intent1 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        });
        // One row laid out horizontally, combined with PagerSnapHelper, makes the slide list page
        // one slide at a time.
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        wf_desc_vp.setLayoutManager(gridLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(wf_desc_vp);
        wf_desc_vp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastCompletelyVisibleItemPosition returns -1 while a swipe leaves no slide
                // fully shown, so the indicator moves only once a slide settles; landing on the
                // third slide sets page 2.
                int lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastPosition != -1) {
                    wf_desc_cir.setCurrentPage(lastPosition);
                }
            }
        });

        // The screen starts with the password shown as typed, together with the matching icon on
        // show_mw_iv.
        setMingwen(true);
    }

    @Override
    protected void initData() {
        configTime = 60;
        // 60 * 1000 = 60000 ms counted down in 1000 ms steps; onTick shows whole seconds left by
        // integer division, so 42300 ms left displays 42s.
        timer = new CountDownTimer(configTime * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Any exception thrown while updating the views in a tick is swallowed, so the
                // countdown keeps running.
                try {
                    time_lr.setVisibility(View.VISIBLE);
                    content_text.setText("请稍等 (" + millisUntilFinished / 1000 + "s)");
                }catch (Exception e){}
            }

            // When the countdown ends, the button is re-enabled, polling is removed and the sender
            // for protocol 1, 2, 5, 8, 10 or 12 is stopped; any other code only gets the button
            // and polling reset.
            public void onFinish() {
                mBtnAppend.setClickable(true);
                searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                time_lr.setVisibility(View.GONE);
                if ("1".equals(netprotocol)) { //easyLink
                    stopEasyLink();
                } else if ("2".equals(netprotocol)) { //smartLinke
                    stopSmartLinke();
                } else if ("5".equals(netprotocol)) { //hfsmartLinke
                    stopHfSmartLinke();
                } else if ("8".equals(netprotocol)) { //easyP2pLink
                    stopEasyP2pLink();
                } else if ("10".equals(netprotocol)) { //oneshot
                    stopOneshot();
                } else if ("12".equals(netprotocol)) { //小型智能插座
                    stopYzsSouBox();
                }
                timer.cancel();
            }
        };
        // Must exist before wifiDesc runs, since its asynchronous callback calls data.addAll.
        data = new ArrayList<>();
        // Registers WifiReceiver; the WiFi state actions in its filter are sticky broadcasts, so
        // the receiver usually fires right after registration and fills in the current network
        // name.
        getWifiStatusChange();
        addListener();
        wifiDesc();
        //8.0系统以上添加定位权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkLocPermission();
        }
    }

    private void addListener() {
        mBtnAppend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is taken exactly as typed, without trimming; each sender except
                // protocol 6 reads the SSID from mTvSelectWifi, which WifiReceiver keeps up to
                // date.
                String pwd = mEtInputPsw.getText().toString(); //路由器密码
                // An unknown code starts no sender, yet the timer below still runs and the button
                // is still disabled for up to 60 seconds.
                switch (netprotocol) {
                    case "1": //easyLink
                        initEasyLink(pwd);
                        break;
                    case "2": //smartLinke
                        initSmartLink(pwd);
                        break;
                    case "3": //萤石云
                        configTime = 60;
                        System.out.println("ConfigActivity::::萤石云");
                        initEZOpen(pwd);
                        break;
                    case "5": //hfsmartLinke
                        initHfSmartLink(pwd);
                        break;
                    case "6": //smallAppleLink
                        initSmallAppleLink(pwd);
                        break;
                    case "8": //easyP2pLink
                        initEasyP2pLink(pwd);
                        break;
                    case "10": //oneshot
                        initOneshotLink(pwd);
                        break;
                    case "12": //小型智能插座
                        initYzsSouBox(pwd);
                        break;
                }
                // The timer starts for every code; the button stays disabled until the timer ends,
                // message 4000 arrives, or searchDevice gets code 10000 or 80005.
                timer.start();
                isTimeDown = true;
                mBtnAppend.setClickable(false);
                // The password is stored only while the remember toggle is on; with it off the
                // stored value is overwritten with an empty string, so the next visit starts with
                // an empty field.
                if (rember) {
                    SPUtils.put(ConfigNetActivity.this,"wifipwd",pwd);
                } else {
                    SPUtils.put(ConfigNetActivity.this,"wifipwd","");
                }
            }
        });

        mTvSelectWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so it dispatches on the main
     * looper and carries results from SDK threads to the UI. Message 0 starts polling and 4000
     * stops it and re-enables the button; any other what value, such as a nonzero code forwarded
     * by the EasyLink callbacks, is ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 配置成功
                    // A second message 0 while a run is already scheduled starts another
                    // self-rescheduling chain; removeCallbacks later drops every pending post of
                    // the runnable at once.
                    searchDeviceHander.post(searchDeviceRunnable);
                    break;
                case 4000:// 配置超时
                    ToastShow("连接超时,请重新配置");
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    mBtnAppend.setClickable(true);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * Set only by initOneshotLink, which is why stopOneshot checks for null before stopping.
     */
    private IOneShotConfig oneshotConfig = null;
    private SmartConfigFactory factory = null;

    /**
     * Protocol 6 skips the polling path: on success the device's MAC address goes straight to the
     * backend as both did and mac, with empty validatecode and appleinfo.
     */
    private void initSmallAppleLink(final String wifiPsw) {
        DeviceConfig deviceConfig = new DeviceConfig(this.getApplicationContext(),
                new IDeviceConfigListener() {
                    @Override
                    public void didSetDeviceOnboardingX(GizWifiErrorCode result, GizWifiDevice device) {
                        // The SDK can report that a configuration is still running; returning here
                        // waits for the final result instead of treating it as a failure.
                        if (GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING == result) {
                            return;
                        }
                        if ((result == GizWifiErrorCode.GIZ_SDK_SUCCESS)) {
                            System.out.println(JSON.toJSON(device));
                            Map map = new HashMap<>();
                            map.put("cate", cate);
                            map.put("type", type);
                            map.put("validatecode", "");
                            map.put("appleinfo", "");
                            map.put("did", device.getMacAddress());
                            map.put("mac", device.getMacAddress());
                            HttpUtils.okPost(ConfigNetActivity.this, Constants.URL_SMALLAPPLELINK, map, new HttpUtils.OnPostCall() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                                    ToastShow(responseVo.getMsg());
                                    // Only code 10000 moves on to the device screen; any other
                                    // code just shows the server's message and leaves the user
                                    // here.
                                    if (responseVo.getCode() == 10000){
                                        // GoDevActivUtil.activity is used only for its class, so a
                                        // new instance of that class is started and this screen
                                        // finishes.
                                        startActivity(new Intent(ConfigNetActivity.this, GoDevActivUtil.activity.getClass()));
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                                }
                            });
                        } else {
                            ToastUtils.ToastMessage(ConfigNetActivity.this,"配网失败");
                        }
                    }

                    @Override
                    public void didSetDeviceOnboarding(GizWifiErrorCode arg0, String arg1, String arg2, String arg3) {

                    }
                });
        // The SSID comes from the currently connected network, not from mTvSelectWifi as in the
        // other senders.
        String ssid = NetUtils.getCurentWifiSSID(this);
        deviceConfig.setPwdSSID(ssid, wifiPsw);
        deviceConfig.startAirlink(ssid, wifiPsw);
    }

    /**
     * Posting message 0 first starts bundDevice polling at once, alongside device discovery; the
     * SDK's configuration call is made on a new thread so it stays off the UI thread.
     */
    private void initEZOpen(final String wifiPsw) {
        mHandler.sendEmptyMessage(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getOpenSDK().startConfigWifi(ConfigNetActivity.this, mTvSelectWifi.getText().toString().trim(), wifiPsw, new DeviceDiscoveryListener() {

                    @Override
                    public void onDeviceLost(DeviceInfo arg0) {
                        System.out.println("ConfigActivity::::  onDeviceLost  state =  " + arg0.getState().name());

                    }

                    @Override
                    public void onDeviceFound(DeviceInfo arg0) {

                        System.out.println("ConfigActivity::::  onDeviceFound  state =  " + arg0.getState().name());
                        FoundEzDev(arg0);
                    }

                    @Override
                    public void onError(String arg0, int arg1) {
                        System.out.println("ConfigActivity::::  onError  state =  " + arg0);
                        ToastShow(arg0);
                    }
                });
            }
        }).start();
    }

    /**
     * Latches so each discovered state, WIFI and PLAT, is acted on once per activity instance; no
     * code in this class resets them.
     */
    private boolean isEzConnWifi = false;
    private boolean isEzConnPlat = false;

    /**
     * Only announcements whose serial number equals the serialNo extra count, so a null serialNo
     * ignores every device. State WIFI stops the SDK configuration once, and state PLAT sends one
     * binding request; other states are ignored.
     */
    public void FoundEzDev(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getState() == null) {
            LogUtil.debugLog("ConfigNetActivity", "接收到无效的bonjour信息 为空");
            return;
        }
        if (serialNo != null && serialNo.equals(deviceInfo.getSerialNo())) {
            if ("WIFI".equals(deviceInfo.getState().name())) {
                if (isEzConnWifi) {
                    return;
                }
                isEzConnWifi = true;
                LogUtil.debugLog("ConfigActivity", "接收到设备连接上WIFI  " + serialNo);
                System.out.println("ConfigActivity::::接收到设备连接上WIFI");
                stopWifiConfigOnThread();
            } else if ("PLAT".equals(deviceInfo.getState().name())) {
                if (isEzConnPlat) {
                    return;
                }
                isEzConnPlat = true;
                System.out.println("ConfigActivity::::接收到设备连接上PLAT信息");
                LogUtil.debugLog("ConfigActivity", "接收到设备连接上PLAT信息 " + serialNo);
                bundDevice();
            }
        }
    }

    /**
     * Called both from the 2000 ms polling and from PLAT discovery, so several identical binding
     * requests can be in flight; codes 10000 and 20013 both count as bound and end the screen.
     */
    private void bundDevice() {
        Map map = new HashMap<>();
        map.put("deviceSerial", serialNo);
        map.put("validateCode", very_code);
        HttpUtils.okPost(ConfigNetActivity.this, Constants.URL_EZVIZADD, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (responseVo.getCode() == 10000 || responseVo.getCode() == 20013) {
                    ToastShow(responseVo.getMsg());
                    stopWifiConfigOnThread();
                    startActivity(new Intent(ConfigNetActivity.this, GoDevActivUtil.activity.getClass()));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Stops the OpenSDK configuration on a fresh thread and logs how long the stop call took; the
     * method returns before the stop has finished.
     */
    private synchronized void stopWifiConfigOnThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                BaseApplication.getOpenSDK().stopConfigWiFi();
                LogUtil.debugLog("ConfigActivity", "stopBonjourOnThread .cost time = " + (System.currentTimeMillis() - startTime) + "ms");
            }
        }).start();
        LogUtil.debugLog("ConfigActivity", "stopBonjourOnThread ..................");
    }

    /**
     * The BSSID of the connected network travels with the shown SSID and the password into the
     * Esptouch task, which runs on an AsyncTask thread.
     */
    private void initSmartLink(String mPassword) {
        mWifiAdmin = new EspWifiAdminSimple(this);
        String mBssid = mWifiAdmin.getWifiConnectedBssid();
        new EsptouchAsyncTask().execute(mTvSelectWifi.getText().toString().trim(), mBssid, mPassword);
    }

    private EasyLink easyLink;
    /**
     * Starts true, so the password is saved unless the user turns the remember toggle off.
     */
    private Boolean rember = true;

    /**
     * Each call builds a fresh EasyLink client that replaces the one stopEasyLink will stop.
     * runSecond is set to 60 * 1000 = 60000 and sleeptime to 20, against 50 in the P2P variant.
     */
    private void initEasyLink(final String mPassword) {
        easyLink = new EasyLink(getApplicationContext());
        EasyLinkParams easyLinkParams = new EasyLinkParams();
        easyLinkParams.runSecond = 60 * 1000;
        easyLinkParams.ssid = mTvSelectWifi.getText().toString().trim();
        easyLinkParams.password = mPassword;
        easyLinkParams.sleeptime = 20;
        // onSuccess forwards the SDK's code as the message's what, so polling starts only when
        // that code is 0; failures are only logged and the countdown keeps running.
        easyLink.startEasyLink(easyLinkParams, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                Log.i("easyLink--init--success", code + "---deviceSdk------" + message);
                System.out.println("carol:::" + code + "" + "   " + message);
                Message msg = new Message();
                msg.what = code;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("easyLink--init--failure", code + "----deviceSdk-----" + message);
            }
        });
    }


    private EasylinkP2P elp2p;

    /**
     * The P2P client is created once on BaseApplication's context and then reused for later taps
     * within the same screen.
     */
    private void initEasyP2pLink(final String mPassword) {
        if (elp2p == null) {
            elp2p = new EasylinkP2P(BaseApplication.getContext());
        }
        EasyLinkParams mEasyLinkParams = new EasyLinkParams();
        mEasyLinkParams.runSecond = 60 * 1000;
        mEasyLinkParams.ssid = mTvSelectWifi.getText().toString().trim();
        mEasyLinkParams.password = mPassword;
        mEasyLinkParams.sleeptime = 50;
        elp2p.startEasyLink(mEasyLinkParams, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                Log.i("easyLink--init--success", code + "---deviceSdk------" + message);
                System.out.println("carol:::" + code + "" + "   " + message);
                Log.e("alice", code + "startEasyLink onSuccess ----deviceSdk-----" + message);
                Message msg = new Message();
                msg.what = code;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("easyLink--init--failure", code + "----deviceSdk-----" + message);
                Log.e("alice", code + "startEasyLink onFailure ----deviceSdk-----" + message);
            }
        });
    }

    /**
     * Holds the instance from MulticastSmartLinker.getInstance(); stopHfSmartLinke removes its
     * listener before stopping it.
     */
    protected ISmartLinker mSnifferSmartLinker;

    private void initHfSmartLink(String mPassword) {
        // An exception while starting is only printed, so the countdown runs on with no sender
        // active.
        try {
            mSnifferSmartLinker = MulticastSmartLinker.getInstance();
            mSnifferSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {
                @Override
                public void onCompleted() {
                    // onCompleted posts 0 to begin polling and onTimeOut posts 4000; onLinked does
                    // nothing, so results for single modules are not used.
                    Message msg = new Message();
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onTimeOut() {
                    Message msg = new Message();
                    msg.what = 4000;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onLinked(SmartLinkedModule module) {

                }
            });
            // This SDK's start call takes the password before the SSID.
            mSnifferSmartLinker.start(getApplicationContext(), mPassword, mTvSelectWifi.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so searchDeviceRunnable and its postDelayed chain all run on the
     * main looper.
     */
    private Handler searchDeviceHander = new Handler();
    private Runnable searchDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper and always reschedules itself 2000 ms later. Only
            // removeCallbacks stops it: in searchDevice on success, on message 4000, when the
            // timer finishes, and in onDestroy. Protocol 3 retries the Ezviz binding, 12 the
            // smart-plug binding, and every other code asks the backend whether the device
            // appeared.
            if ("3".equals(netprotocol)) { //萤石云
                bundDevice();
            } else if ("12".equals(netprotocol)) { //小型智能插座
                Map map = new HashMap<>();
                map.put("cate", cate);
                map.put("type", type);
                // For protocol 12 the value stored under YZS_UDID is sent as both did and mac, or
                // an empty string when nothing is stored under that key.
                map.put("did", (String) SPUtils.get(ConfigNetActivity.this,"YZS_UDID",""));
                map.put("mac", (String) SPUtils.get(ConfigNetActivity.this,"YZS_UDID",""));
                connBleDev(map, Constants.URL_SMALLAPPLELINK);
            } else { //萤石云外其他绑定设备
                searchDevice();
            }
            searchDeviceHander.postDelayed(searchDeviceRunnable, 2000);
        }
    };

    /**
     * 连接小型智能插座
     *
     * @param map
     * @param url
     */
    public void connBleDev(Map map, String url) {
        // On code 10000, while the activity is not already finishing, it closes the protocol 12
        // connection, opens the device screen and finishes. The isFinishing check keeps a late
        // reply from a poll still in flight from launching that screen a second time.
        HttpUtils.okPost(ConfigNetActivity.this, url, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                ToastShow(responseVo.getMsg());
                if (responseVo.getCode() == 10000 && !isFinishing()) {
                    if ("12".equals(netprotocol)) {
                        stopYzsSouBox();
                    }
                    startActivity(new Intent(ConfigNetActivity.this, GoDevActivUtil.activity.getClass()));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 每两秒请求一次后台，是否添加成功，
     */
    private void searchDevice() {
        // Only cate and type are sent; the backend decides from these whether a matching device
        // has appeared since the sender started.
        Map map = new HashMap<>();
        map.put("cate", cate);
        map.put("type", type);
        HttpUtils.okPost(ConfigNetActivity.this, Constants.FINDDEVICE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                Log.e("alice", responseVo.getCode() + "  searchDevice  " + responseVo.getMsg());
                // Both 10000 and 80005 stop the countdown, the polling and the running sender.
                // Only 10000 also leaves the screen; on 80005 the user stays here and the button
                // becomes clickable again.
                if ((responseVo.getCode() == 10000 || responseVo.getCode() == 80005) && !isFinishing()) {
                    closeDialog();
                    timer.cancel();
                    mBtnAppend.setClickable(true);
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    if ("1".equals(netprotocol)) { //easyLink
                        stopEasyLink();
                    } else if ("2".equals(netprotocol)) { //smartLinke
                        stopSmartLinke();
                    } else if ("5".equals(netprotocol)) { //hfsmartLinke
                        stopHfSmartLinke();
                    } else if ("8".equals(netprotocol)) { //easyP2pLink
                        stopEasyP2pLink();
                    } else if ("10".equals(netprotocol)) { //oneshot
                        stopOneshot();
                    }
                    ToastShow(responseVo.getMsg());
                    if (responseVo.getCode() == 10000){
                        startActivity(new Intent(ConfigNetActivity.this, GoDevActivUtil.activity.getClass()));
                        finish();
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
     * interrupt asks the running Esptouch task to end. mEsptouchTask is set on the AsyncTask
     * thread, so it is still null if a stop comes before that thread has built the task.
     */
    private void stopSmartLinke() {
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
    }

    private void stopEasyLink() {
        if (easyLink != null) {
            easyLink.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    Log.i("easyLink--stop--success", code + "----deviceSdk-----" + message);
                }

                @Override
                public void onFailure(int code, String message) {
                    Log.i("easyLink--stop--failure", code + "----deviceSdk----" + message);
                }
            });
        }
    }

    private void stopEasyP2pLink() {
        if (elp2p != null) {
            elp2p.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    Log.i("easyLink--stop--success", code + "----deviceSdk-----" + message);
                    Log.e("alice", code + "stopEasyLink onSuccess ----deviceSdk-----" + message);
                }

                @Override
                public void onFailure(int code, String message) {
                    Log.i("easyLink--stop--failure", code + "----deviceSdk----" + message);
                }
            });
        }
    }

    /**
     * The listener is cleared before stop, so a late onCompleted or onTimeOut cannot post to
     * mHandler while the linker shuts down.
     */
    private void stopHfSmartLinke() {
        if (mSnifferSmartLinker != null) {
            mSnifferSmartLinker.setOnSmartLinkListener(null);
            mSnifferSmartLinker.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Every stop routine is called whatever the protocol; each one checks its client for null,
        // except stopYzsSouBox, which calls YzsConUtil directly.
        super.onDestroy();
        searchDeviceHander.removeCallbacks(searchDeviceRunnable);
        // wifiReceiver is null after openGPSDialog unregistered it and no settings result
        // registered a new one; the check avoids a second unregisterReceiver, which Android
        // rejects with IllegalArgumentException.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        stopEasyLink();
        stopEasyP2pLink();
        stopSmartLinke();
        stopHfSmartLinke();
        stopOneshot();
        stopYzsSouBox();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private WifiReceiver wifiReceiver;

    /**
     * Called from initData and again from onActivityResult; each call builds and registers a new
     * receiver, so any earlier one must already be unregistered, as openGPSDialog does.
     */
    private void getWifiStatusChange() {
        wifiReceiver = new WifiReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }


    /**
     * Tracks whether the password field is currently shown as typed; setMingwen is its only
     * writer.
     */
    private boolean isMingWen = false;

    @Override
    public void onClick(View v) {
        // The remember icon and its label share one case, so tapping either flips rember and swaps
        // the icon; show_mw_iv switches the password field to the opposite of its current mode.
        switch (v.getId()) {
            case R.id.iv_rember_mama:
            case R.id.tv_rember_mima:
                rember = !rember;
                if (rember) {
                    iv_rember_mama.setImageResource(R.mipmap.rember_select2x);
                } else {
                    iv_rember_mama.setImageResource(R.mipmap.rember_unselect2x);
                }
                break;
            case R.id.show_mw_iv:
                if (isMingWen){
                    setMingwen(false);
                }else {
                    setMingwen(true);
                }

                break;
        }
    }

    /**
     * Keeps isMingWen, the button's icon and the field's transformation method in step, so the
     * next tap on show_mw_iv always toggles from the real current state.
     */
    public void setMingwen(boolean mingwen){
        isMingWen = mingwen;
        if (isMingWen){
            show_mw_iv.setBackgroundResource(R.mipmap.pwd_mw);
            mEtInputPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            show_mw_iv.setBackgroundResource(R.mipmap.pwd_aw);
            mEtInputPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private CountDownTimer timer;

    /**
     * Any of the four registered actions makes it read the network name again. When WiFi5gManager
     * returns its fixed message instead of a name, the form is hidden and the panel with the WiFi
     * settings button is shown.
     */
    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ssid = WiFi5gManager.getWifiName(ConfigNetActivity.this);
            if ("请检查WiFi设置".equals(ssid)) {
                mTitleBar.setTitle("添加Wifi");
                ly_unhave.setVisibility(View.VISIBLE);
                ly_have.setVisibility(View.GONE);
            } else {
                ly_unhave.setVisibility(View.GONE);
                ly_have.setVisibility(View.VISIBLE);
                mTitleBar.setTitle("连接设备");
                // This displayed name is what every sender except protocol 6 sends as the SSID.
                mTvSelectWifi.setText(ssid);
            }
        }
    }

    private Boolean isTimeDown = true;

    /**
     * Runs the Esptouch broadcast off the UI thread and passes its result list to onPostExecute on
     * the UI thread.
     */
    private class EsptouchAsyncTask extends AsyncTask<String, Void, List<IEsptouchResult>> {

        private final Object mLock = new Object();

        @Override
        protected void onPreExecute() {
            System.out.println("carol:::" + "onPreExecute");
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            // mWifiAdmin must already be set by initSmartLink; getWifiConnectedSsidAscii converts
            // the name taken from mTvSelectWifi before it is handed to the task.
            synchronized (mLock) {
                String apSsid = mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, ConfigNetActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            // Message 0 goes out before the task blocks on its results, so backend polling runs
            // while Esptouch is still broadcasting.
            mHandler.sendEmptyMessage(0);
            // The argument 1 asks the task for a single device result; the call returns when it
            // has one or the task ends.
            return mEsptouchTask.executeForResults(1);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            System.out.println("carol:::" + "onPostExecute");
            // The list is expected to hold at least one entry, whose flags tell whether the run
            // was cancelled or succeeded.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled and no results received
            if (!firstResult.isCancelled()) {
                int count = 0;
                // max results to be displayed, if it is more than maxDisplayCount,
                // just show the count of redundant ones
                final int maxDisplayCount = 5;
                // the task received some results including cancelled while
                // executing before receiving enough results
                if (firstResult.isSuc()) {
                    StringBuilder sb = new StringBuilder();
                    for (IEsptouchResult resultInList : result) {
                        sb.append("Esptouch success, bssid = "
                                + resultInList.getBssid()
                                + ",InetAddress = "
                                + resultInList.getInetAddress()
                                .getHostAddress() + "\n");
                        count++;
                        // With 7 results the loop appends 5 lines and the note below reports the
                        // remaining 2.
                        if (count >= maxDisplayCount) {
                            break;
                        }
                    }
                    if (count < result.size()) {
                        sb.append("\nthere's " + (result.size() - count)
                                + " more result(s) without showing\n");
                    }
                }
            }
        }
    }

    /**
     * Fires once for each device the Esptouch task reports and forwards it to
     * onEsptoucResultAddedPerform.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    /**
     * Written on the AsyncTask thread by EsptouchAsyncTask and read by stopSmartLinke, which
     * interrupts it.
     */
    private IEsptouchTask mEsptouchTask;

    /**
     * Created in initSmartLink right before the AsyncTask starts, because doInBackground reads it.
     */
    private EspWifiAdminSimple mWifiAdmin;

    /**
     * Ordinal order matters: getWifiApState indexes getEnumConstants() with the platform value, so
     * DISABLING must stay at 0 and FAILED at 4.
     */
    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING,
        WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }

    /**
     * 配置小型智能插座
     */
    public void initYzsSouBox(String psw) {
        // Both onSucc and onFail store the message in yzsObj and post 0, so polling starts
        // whatever the outcome; only onTimeOut posts 4000.
        YzsConUtil.startConn(this,
                mTvSelectWifi.getText().toString().trim(), psw,
                new YzsConUtil.ConnListener() {
                    @Override
                    public void onSucc(BluetoothMessage obj) {
                        yzsObj = obj;
                        Message msg = new Message();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFail(BluetoothMessage obj) {
                        yzsObj = obj;
                        Message msg = new Message();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onTimeOut() {
                        Message msg = new Message();
                        msg.what = 4000;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    private BluetoothMessage yzsObj;

    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }


    /**
     * Calls WifiManager's getWifiApState by reflection. A value above 10 is lowered by 10, so 13
     * becomes index 3, WIFI_AP_STATE_ENABLED; any exception, including an index outside the enum,
     * returns WIFI_AP_STATE_FAILED.
     */
    private WIFI_AP_STATE getWifiApState() {
        WifiManager wifi = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifi.getClass().getMethod("getWifiApState");
            int tmp = ((Integer) method.invoke(wifi));
            if (tmp > 10) {
                tmp = tmp - 10;
            }
            return WIFI_AP_STATE.class.getEnumConstants()[tmp];
        } catch (Exception e) {
            e.printStackTrace();
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * OneShot配网
     */
    private void initOneshotLink(String mPassword) {
        // Stored in fields so stopOneshot can stop a run from onFinish, searchDevice or onDestroy.
        factory = new SmartConfigFactory();
        oneshotConfig = factory.createOneShotConfig(ConfigType.UDP);

        WifiManager wifi = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The UDP helper runs on its own thread and posts 0 once it receives a message; it is
        // enabled with setThreadDisable(false) before its thread starts.
        final OneShotUdpHelper oneShotHelper = new OneShotUdpHelper(wifi);
        oneShotHelper.setRecMsgLis(new OneShotUdpHelper.OnRecMsgLis() {
            @Override
            public void onRecMsg() {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        });
        oneShotHelper.setThreadDisable(false);
        new Thread(oneShotHelper).start();

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WifiManager mgr = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // Configuration runs only if WiFi or the hotspot is on; otherwise the
                            // thread ends and the finally block disables the helper at once.
                            boolean isstarted = mgr.isWifiEnabled() || isWifiApEnabled();
                            if (isstarted) {
                                // The 60 passed here matches the activity's 60-second countdown.
                                oneshotConfig.start(mTvSelectWifi.getText().toString().trim(), mPassword, 60, ConfigNetActivity.this);
                            }
                        } catch (OneShotException ex) {
                            // Only error id 104 posts 4000; other OneShotException ids are dropped
                            // and the countdown carries on.
                            switch (ex.getErrorID()) {
                                case 104:
                                    Message msg = new Message();
                                    msg.what = 4000;
                                    mHandler.sendMessage(msg);
                                    break;
                            }
                        } finally {
                            // Disables the UDP helper whether start returned, threw or was
                            // skipped, so the listener does not outlive this configuration thread.
                            oneShotHelper.setThreadDisable(true);
                        }
                    }
                }
        ).start();
    }

    private void stopOneshot() {
        if (oneshotConfig != null){
            oneshotConfig.stop();
        }
    }

    public void stopYzsSouBox() {
        YzsConUtil.cloConn();
    }

    /**
     * Fetches the setup slides for pid and, depending on how many arrive, shows or hides the slide
     * section and moves the append button.
     */
    private void wifiDesc() {
        Map map = new HashMap<>();
        map.put("pid",pid);
        HttpUtils.okPost(this, Constants.URL_NETSETINTRO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                // Only code 10000 closes the dialog and fills the slides; any other code leaves
                // the section as the layout defines it.
                if (responseVo.getCode() == 10000){
                    closeDialog();
                    data.addAll(JsonUtil.jsonToArrayList(responseVo.getData(),WfDescVo.class));
                    if (data.size() > 0){
                        adapter = new WfDescAdapter(data);
                        wf_desc_vp.setAdapter(adapter);
                        // The indicator receives the slide count and a size of 8 dp converted to
                        // pixels, then starts on page 0.
                        wf_desc_cir.initData(data.size(), MeasureUtil.dip2px(ConfigNetActivity.this, 8));
                        wf_desc_cir.setCurrentPage(0);
                        wf_desc_rl.setVisibility(View.VISIBLE);
                        // Three slides show the indicator; a single slide hides it because there
                        // is nothing to page through.
                        if (data.size() > 1){
                            wf_desc_cir.setVisibility(View.VISIBLE);
                        }else {
                            wf_desc_cir.setVisibility(View.GONE);
                        }
                        // The button sits 10 dp below the slides, or 40 dp below when the list is
                        // empty.
                        setmBtnAddMargin(10);
                    } else {
                        wf_desc_rl.setVisibility(View.GONE);
                        setmBtnAddMargin(40);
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
     * The button's parent must supply LinearLayout.LayoutParams, or the cast throws
     * ClassCastException; topMargin is given in dp.
     */
    public void setmBtnAddMargin(int topMargin){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mBtnAppend.getLayoutParams();
        layoutParams.topMargin = MeasureUtil.dip2px(this,topMargin);
        mBtnAppend.setLayoutParams(layoutParams);
    }

    /**
     * The Esptouch listener may fire off the UI thread, so the long toast with the device's BSSID
     * is posted through runOnUiThread.
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String text = result.getBssid() + " is connected to the wifi";
                System.out.println("carol:::" + text);
                Toast.makeText(ConfigNetActivity.this, text,
                        Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * On every global layout, the hidden height is the root's height minus the visible window
     * frame. For example, a 1920 px root with 1200 px visible gives 720 px of bottom padding and a
     * scroll past the bottom, keeping the fields above the keyboard.
     */
    public void controlKeyboardLayout(final View root, final ScrollView scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);

                        int mVisiableHeight = rect.bottom - rect.top;
                        int mRootHeight = root.getHeight();
                        int mRootInVisiableHeight = mRootHeight - mVisiableHeight;
                        scrollToView.setPadding(0, 0, 0, mRootInVisiableHeight);
                        scrollToView.scrollTo(0, scrollToView.getHeight()
                                + mRootInVisiableHeight);

                        // In that example the visible share is 1200 / 1920 = 0.625, below 0.8,
                        // which gives keypadState -1.
                        double visibleProportion = (double) mVisiableHeight / mRootHeight;

                        int keypadState;
                        if (visibleProportion < 0.8) {
                            keypadState = -1; // 被键盘覆盖了
                        } else if (visibleProportion == 0.8) {
                            keypadState = 0;
                        } else {
                            keypadState = 1;
                        }

                    }
                });
    }

    /**
     * Removes every colon, so AA:BB:CC becomes AABBCC; as a regex, ":" matches only the literal
     * colon.
     */
    public String removeStr(String str) {
        return str.replaceAll(":", "");
    }

    /**
     * Checks only the GPS provider, so a phone with network location alone still counts as closed
     * and gets the dialog.
     */
    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * The permission request and the GPS check run independently, so the GPS dialog can appear
     * while the permission prompt is still open; the callbacks below do not check request code
     * 16061.
     */
    private void checkLocPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "配置wifi需要位置权限",
                    16061, perms);
        }
        if (!checkGpsIsOpen()) {
            Log.e("bob", "GPS未开启");
            openGPSDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastShow("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastShow("用户授权失败");
        // When a denial is permanent, AppSettingsDialog offers to send the user to the app's
        // settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void openGPSDialog() {
        new AlertDialog.Builder(this)
                .setTitle("请打开GPS连接")
                .setMessage("获取wifi名称需要开启GPS")
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                                // 转到手机设置界面，用户设置GPS
                                if (wifiReceiver != null) {
                                    // The receiver is unregistered and nulled before leaving, so
                                    // onDestroy skips it; onActivityResult for request code 0
                                    // registers a new one on return.
                                    unregisterReceiver(wifiReceiver);
                                    wifiReceiver = null;
                                }
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                            }
                        })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置完成后返回到原来的界面
        if (requestCode == 0) {
            // In this class request code 0 comes only from the GPS dialog, so registering again
            // restores the network name updates that openGPSDialog turned off.
            getWifiStatusChange();
        }
    }
}
