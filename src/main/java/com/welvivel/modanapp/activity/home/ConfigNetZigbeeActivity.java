/*
 * Guides the user through opening a Zigbee gateway for pairing and then waits for a new sub-device
 * to join it. Intent extras supply the gateway id, device type and product id. Setup loads the
 * pairing instructions into a swipeable pager, listens for WiFi changes to switch between the
 * no-WiFi and connected layouts, and subscribes to the gateway's MQTT topic. Pressing the confirm
 * button posts a permit-join command; once the server accepts it, a 60-second countdown starts and
 * a runnable polls the find endpoint every two seconds. Polling ends when the countdown expires,
 * when a poll returns 10000 or 80005, or when the activity is destroyed.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WfDescAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.WfDescVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.task.IEsptouchListener;
import com.welvivel.modanapp.task.IEsptouchResult;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.WiFi5gManager;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.widget.XCircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class ConfigNetZigbeeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.con_net_rl)
    RelativeLayout con_net_rl;
    @Bind(R.id.con_net_sv)
    ScrollView con_net_sv;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_select_wifi)
    TextView mTvSelectWifi;
    @Bind(R.id.wifi_fl)
    FrameLayout wifi_fl;
    @Bind(R.id.et_input_wifi_psw)
    EditText mEtInputPsw;
    @Bind(R.id.wifi_rem_pwd_lr)
    LinearLayout wifi_rem_pwd_lr;
    @Bind(R.id.btn_append_device)
    Button mBtnAppend;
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

    /**
     * Registered in getWifiStatusChange and unregistered in onDestroy; the null check there covers
     * destruction before initData has run.
     */
    private WifiReceiver wifiReceiver;
    /**
     * Created in initData with a 60 s span. sendCmd starts it after a successful command, and it
     * ends either by expiry or through searchDeviceZigbee.
     */
    private CountDownTimer timer;
    private Boolean isTimeDown = true;
    private int configTime;
    private String cate;
    private String type;
    private String very_code;
    private String netprotocol;
    private String pid;
    private GridLayoutManager gridLayoutManager;
    private WfDescAdapter adapter;
    private List<WfDescVo> data;
    private String serialNo;
    private String myTopic;

    private String deviceId;

    @Override
    protected void initArgs(Intent intent) {
        cate = intent.getStringExtra("cate");
        type = intent.getStringExtra("type");
        serialNo = intent.getStringExtra("SerialNo");
        very_code = intent.getStringExtra("very_code");
        netprotocol = intent.getStringExtra("netprotocol");
        pid = intent.getStringExtra("pid");
        deviceId = intent.getStringExtra("deviceId");
        // The trailing '#' is the MQTT multi-level wildcard, so the subscription in initData
        // covers every topic below smt/<deviceId>. If the extra is missing, concatenation turns
        // the null into the text smt/null/#.
        myTopic = "smt/" + deviceId + "/#";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The cast assumes the indicator's direct parent is a RelativeLayout; any other parent
        // throws ClassCastException here. The 200dp top margin is converted to pixels first.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) wf_desc_cir.getLayoutParams(); //取控件当前的布局参数
        linearParams.topMargin = MeasureUtil.dip2px(ConfigNetZigbeeActivity.this, 200);
        wf_desc_cir.setLayoutParams(linearParams);

        // This runs on every focus change, so each gain or loss of focus registers one more global
        // layout listener on con_net_rl.
        controlKeyboardLayout(con_net_rl, con_net_sv);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_net_zigbee);
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("连接设备");

        // SPUtils.get returns an Object; appending an empty string turns it into text, and the
        // empty default leaves the field blank when nothing was saved.
        mEtInputPsw.setText(SPUtils.get(this, "wifipwd", "") + "");

        iv_rember_mama.setOnClickListener(this);
        tv_rember_mima.setOnClickListener(this);
        // Opens the system WiFi settings; the receiver registered in initData refreshes the layout
        // as the connection changes.
        btn_setwifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                wifiIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wifiIntent);
            }
        });

        // A one-span horizontal grid lays the items out in a single row, and PagerSnapHelper snaps
        // each swipe to one whole item, so the RecyclerView behaves as a pager.
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        wf_desc_vp.setLayoutManager(gridLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(wf_desc_vp);
        wf_desc_vp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 while no item is fully on screen, such as partway through a swipe;
                // skipping that case keeps the indicator on its last page until an item settles.
                int last = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (last != -1) {
                    wf_desc_cir.setCurrentPage(last);
                }
            }
        });

        // The password input, the remember option and the divider lines start hidden, so this
        // screen shows only the selected network and the instructions before confirming.
        line_one.setVisibility(View.GONE);
        line_two.setVisibility(View.GONE);
        wifi_fl.setVisibility(View.INVISIBLE);
        mEtInputPsw.setVisibility(View.GONE);
        wifi_rem_pwd_lr.setVisibility(View.GONE);
        mBtnAppend.setText("我知道了,确认配网");
    }


    @Override
    protected void initData() {

        configTime = 60;
        // Runs 60 * 1000 ms with one tick per second. onTick shows whole seconds left by integer
        // division, so 42700 ms displays as 42s.
        timer = new CountDownTimer(configTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    time_lr.setVisibility(View.VISIBLE);
                    content_text.setText("请稍等 (" + millisUntilFinished / 1000 + "s)");
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                // Re-enables the confirm button that sendCmd disabled and removes the pending
                // poll, so expiry of the countdown ends the search loop.
                mBtnAppend.setClickable(true);
                time_lr.setVisibility(View.GONE);
                searchDeviceHander.removeCallbacks(searchDeviceRunnable);
            }
        };

        data = new ArrayList<>();

        // The timer is built first because any click reaching sendCmd starts it; the receiver and
        // click listeners are then attached before the instructions request goes out.
        getWifiStatusChange();
        addListener();

        wifiDesc();

        MqttService.subscribe(myTopic);

    }

    private void addListener() {
        mBtnAppend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is hidden in this layout, so the text saved here is whatever initView
                // loaded from storage. sendCmd is asynchronous, so the password is written or
                // cleared according to the remember toggle without waiting for the server.
                String password = mEtInputPsw.getText().toString();
                sendCmd();
                if (rember) {
                    SPUtils.put(ConfigNetZigbeeActivity.this, "wifipwd", password);
                } else {
                    SPUtils.put(ConfigNetZigbeeActivity.this, "wifipwd", "");
                }
            }
        });
        mTvSelectWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                wifiIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wifiIntent);
            }
        });

    }


    //发送命令
    public void sendCmd() {


        // The permit-join payload is serialised to its own JSON string and then placed as the
        // value of cmd. The server therefore receives JSON text inside a form field, not a nested
        // object, and the same fixed targetAddr and permitJoin values are sent for every gateway.
        Map<String, String> user = new HashMap<String, String>();
        user.put("targetAddr", "0000000000000000");
        user.put("permitJoin", "1");
        String tojson = JsonUtil.getJsonString((Object) user);

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", tojson);
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();

                // Only code 10000 starts pairing. The countdown begins, the button is made
                // unclickable so a second press cannot start another loop, and message 0 tells
                // mHandler to post the first poll. Any other code shows the server's message and
                // leaves the button enabled.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    timer.start();
                    isTimeDown = true;
                    mBtnAppend.setClickable(false);
                    Message msg = new Message();
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    //获取配网说明
    private void wifiDesc() {


        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        HttpUtils.okPost(this, Constants.URL_NETSETINTRO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);

                // Results are appended to data, so the list is only right if this request runs
                // once per activity, as it does from initData. A code other than 10000 is ignored
                // without closing the dialog or changing any visibility.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    data.addAll(JsonUtil.jsonToArrayList(responseVo.getData(), WfDescVo.class));

                    if (data.size() > 0) {

                        adapter = new WfDescAdapter(data);
                        wf_desc_vp.setAdapter(adapter);

                        // The indicator receives the page count and an 8dp value converted to
                        // pixels, and is then reset to the first page.
                        wf_desc_cir.initData(data.size(), MeasureUtil.dip2px(ConfigNetZigbeeActivity.this, 8));
                        wf_desc_cir.setCurrentPage(0);

                        wf_desc_rl.setVisibility(View.VISIBLE);
                        // The dots appear only when there is more than one page to swipe between.
                        // With the pager shown, the button gets a 10dp top margin; an empty list
                        // hides the pager and uses 40dp.
                        if (data.size() > 1) {
                            wf_desc_cir.setVisibility(View.VISIBLE);
                        } else {
                            wf_desc_cir.setVisibility(View.GONE);
                        }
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
     * Converts i from dp to pixels before setting the top margin; on a density-3 screen, 10dp is
     * 30 px. The cast requires the button's parent to be a LinearLayout.
     */
    public void setmBtnAddMargin(int i) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBtnAppend.getLayoutParams(); //取控件当前的布局参数
        linearParams.topMargin = MeasureUtil.dip2px(ConfigNetZigbeeActivity.this, i);
        mBtnAppend.setLayoutParams(linearParams);
    }

    //发现设备
    private void searchDeviceZigbee() {

        Map<String, Object> map = new HashMap<>();
        // Asks the server whether a device of the requested type has joined the gateway identified
        // by deviceId.
        map.put("gate", deviceId);
        map.put("type", type);
        HttpUtils.okPost(this, Constants.URL_FINDZIGBEE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);

                // Both 10000 and 80005 stop the search. The timer is cancelled and onFinish is
                // called by hand because cancel does not invoke it, which restores the button and
                // drops the pending poll. Only 10000 moves on to the class of
                // GoDevActivUtil.activity and closes this screen; 80005 shows its message and
                // stays here. Any other code leaves the loop running.
                if ((responseVo.getCode() == 10000) || (responseVo.getCode() == 80005)) {
                    closeDialog();
                    timer.cancel();
                    timer.onFinish();
                    isTimeDown = false;
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    ToastShow(responseVo.getMsg());
                    if (responseVo.getCode() == 10000) {
                        startActivity(new Intent(ConfigNetZigbeeActivity.this, GoDevActivUtil.activity.getClass()));
                        finish();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Raised on every failed poll, so a lost connection during the loop can show a
                // dialog every two seconds until the countdown ends.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Both handlers are created while the activity is being constructed on the main thread, so
     * their callbacks and the polls run there. Returning false marks the message as not consumed,
     * which only lets the Handler's own empty handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    searchDeviceHander.post(searchDeviceRunnable);

                    break;
                // Stops polling and re-enables the button, but leaves the countdown running.
                case 4000:
                    ToastShow("连接超时,请重新配置");
                    searchDeviceHander.removeCallbacks(searchDeviceRunnable);
                    mBtnAppend.setClickable(true);
                    break;
            }
            return false;
        }
    });
    private Handler searchDeviceHander = new Handler();
    /**
     * Calls searchDeviceZigbee and reposts itself after 2000 ms. The next run is queued before the
     * current request answers, so stopping requires removing the pending callback, as the timer's
     * onFinish, the stop branch and onDestroy do. Over the 60 s countdown this makes about thirty
     * requests.
     */
    private Runnable searchDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            searchDeviceZigbee();

            searchDeviceHander.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the runnable here stops the self-reposting loop from calling into a destroyed
        // activity.
        searchDeviceHander.removeCallbacks(searchDeviceRunnable);
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }

    }

    private void getWifiStatusChange() {
        wifiReceiver = new WifiReceiver();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // 设置广播的 Action，此处设置为网络状态发生变化。
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Connection changes, WiFi on/off and signal strength each arrive as separate broadcasts;
        // any of them triggers the same refresh.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 动态注册 BroadcastReceiver

        registerReceiver(wifiReceiver, filter);
    }

    private class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the current network name with the fixed string below. A match shows the
            // no-WiFi layout with its own title; any other name shows the connected layout with
            // that name as the selected network.
            String wifiName1 = WiFi5gManager.getWifiName(ConfigNetZigbeeActivity.this);

            if ("请检查WiFi设置".equals(wifiName1)) {
                mTitleBar.setTitle("添加Wifi");

                ly_unhave.setVisibility(View.VISIBLE);
                ly_have.setVisibility(View.GONE);

            } else {
                ly_unhave.setVisibility(View.GONE);
                ly_have.setVisibility(View.VISIBLE);

                mTitleBar.setTitle("连接设备");

                mTvSelectWifi.setText(wifiName1);
            }

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The icon and its label share one toggle, so tapping either one flips rember and swaps
        // the checkbox image. The value is read when the confirm button saves or clears the
        // password.
        if (i == R.id.iv_rember_mama || i == R.id.tv_rember_mima) {
            rember = !rember;
            if (rember) {
                iv_rember_mama.setImageResource(R.mipmap.rember_select2x);
            } else {
                iv_rember_mama.setImageResource(R.mipmap.rember_unselect2x);
            }
        }
    }

    /**
     * Defaults to true, so the password is kept unless the user unticks it.
     */
    private Boolean rember = true;


    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    /**
     * Switches to the UI thread before touching views, then builds text from the result's BSSID,
     * prints it to standard output and shows it as a long Toast.
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = result.getBssid() + " is connected to the wifi";
                System.out.println("devlog:::" + text);
                Toast.makeText(ConfigNetZigbeeActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }


    public void controlKeyboardLayout(final View root, final ScrollView scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        root.getWindowVisibleDisplayFrame(r);

                        // Root height minus the visible window frame height gives the part of the
                        // root covered by the keyboard. For example, an 1800 px root with 1100 px
                        // visible gives 700 px of padding and a ratio of about 0.61, which is
                        // below 0.8, so keyHeight becomes -1.
                        int visibleHeight = r.bottom - r.top;

                        int rootVisibleHeight = root.getHeight();

                        final int heightDifference = rootVisibleHeight - visibleHeight;

                        // 设置键盘弹出时，视图拉升的高度 = 键盘高度
                        scrollToView.setPadding(0, 0, 0, heightDifference);
                        // Scrolls past the content height by the covered amount so the bottom of
                        // the form stays above the keyboard; ScrollView clamps scrollTo at its
                        // scrollable end.
                        scrollToView.scrollTo(0, scrollToView.getHeight() + heightDifference);

                        int keyHeight;

                        double heightTwoThird = (double) visibleHeight / rootVisibleHeight;

                        //可见高度低于根视图高度的 0.8 时，认为软键盘弹起
                        if (heightTwoThird < 0.80) {
                            keyHeight = -1;//键盘弹起状态
                        } else if (heightTwoThird == 0.80) {
                            keyHeight = 0;//键盘关闭状态
                        } else {
                            keyHeight = 1;
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
