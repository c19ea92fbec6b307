/*
 * Screen for one smart switch device: it shows the power state, a countdown timer and a
 * weekly-schedule entry, and it sends power and timer commands. State reaches the kgSwitch,
 * a_timing and xx1 fields from four places: the launching intent, an HTTP device-detail request,
 * MQTT messages on the device's topic delivered over EventBus, and a local status broadcast. Every
 * one of these paths ends in setData, which redraws the widgets from those fields. User actions
 * change kgSwitch or min and then call control, which posts a command and flips the power back if
 * the call fails. Startup runs initArgs, then initView (binding and listeners), then initData
 * (receiver, detail fetch, subscription). onDestroy undoes the registrations.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceSwitchActivity2 extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;

    @Bind(R.id.iv_bg_sts)
    ImageView iv_bg_sts;
    @Bind(R.id.iv_yy)
    ImageView iv_yy;

    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvdssts)
    TextView tvdssts;

    @Bind(R.id.ly_week_ds)
    LinearLayout ly_week_ds;
    @Bind(R.id.iv_week)
    ImageView iv_week;
    @Bind(R.id.tvWeek)
    TextView tvWeek;

    @Bind(R.id.ly_kg)
    LinearLayout ly_kg;
    @Bind(R.id.iv_kg)
    ImageView iv_kg;
    @Bind(R.id.tvkg)
    TextView tvkg;

    //所需要的数据
    private String deviceName;//设备名称
    /**
     * Used in three places: it builds the MQTT topic, it is the "did" parameter of every request,
     * and it filters the status broadcasts.
     */
    private String deviceId;//设备ID
    /**
     * Read from the intent with a default of 0 and only passed on to the settings screen.
     */
    private int productId;
    /**
     * Holds the owner flag that decides whether sharing is visible and the online flag that gates
     * the timer picker. It is forwarded to the settings and weekly screens and replaced whenever
     * an EquipmentVo arrives on EventBus.
     */
    private EquipmentVo equipVo;
    private String clientId;
    private String token;
    private String liveUrl;
    /**
     * kgStatus is the most recent raw power value from the intent, MQTT or HTTP. It is copied into
     * kgSwitch only when it is non-blank.
     */
    private String snapshot,kgStatus;
    private String kgSwitch = "0";//开关状态，"0"为关"1"为开
    /**
     * Timer length in minutes chosen in the picker. Hours times 60 plus minutes, so 2 hours and 15
     * minutes gives 135.
     */
    private int min;//定时总分钟数
    private String level = "";
    /**
     * Remaining timer minutes as the device reports them, as a string. Blank or "0" means no
     * countdown is shown.
     */
    private String a_timing = "";
    /**
     * Only the exact value "1" makes the weekly-timer row visible. Any other value, including
     * blank, hides it.
     */
    private String xx1 = "";     //周定时
    private String temperature = "";            //环境温度

    private String setTemperature = "";         //设置温度
    private String lock = "";                   //童锁
    private String error = "";                  //设备故障
    private String reqTiming = "";              //请求定时
    private int nowSetWd;
    /**
     * MQTT filter ending in the multi-level wildcard, so it covers every subtopic under
     * smt/<deviceId>.
     */
    private String myTopic = "";
    private Boolean hasReconnect;
    /**
     * Set to false after a power command succeeds, which blanks the countdown text. The next MQTT
     * message sets it back to true.
     */
    private Boolean canChange=true;

    @Override
    protected void initArgs(Intent intent) {
        // The fields read here must be in place before initView and initData run, because those
        // use equipVo, deviceName and myTopic.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        this.equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The topic is fixed here from deviceId. Subscribe in initData and onResume and
        // unsubscribe in onDestroy all use the same string.
        myTopic = "smt/" + deviceId + "/#";
        // The initial power state is taken from the intent only when a snapshot is present.
        // Otherwise kgSwitch stays "0" until the device answers.
        if (!StringUtils.isBlank(snapshot)) {
            if (!StringUtils.isBlank(kgStatus)) {
                kgSwitch =kgStatus;
            }
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle state) {
        addConView(R.layout.activity_device_switch2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);

        ly_kg.setOnClickListener(this);
        ly_week_ds.setOnClickListener(this);
        lyDs.setOnClickListener(this);

        // Only an owner value of exactly "1" shows the share button. A blank or any other value
        // hides it and removes it from the layout.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // The next settings, weekly-schedule or timer-picker action uses this newer object.
        equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + message.toString());
        try {
            // power is read with getString, so a message without it throws here before any field
            // changes and the whole message is ignored.
            JSONObject obj = new JSONObject(message.toString());
            kgStatus = obj.getString("power");
            // optString gives an empty string when the key is missing, so a message without
            // a_timing1 clears the countdown.
            a_timing = obj.optString("a_timing1");
            try {
                xx1 = obj.optString("xx1");
            } catch (Exception e) {
            }
            kgSwitch =kgStatus;
            // Re-enables the countdown text that a successful power command suppressed, because a
            // device report now supplies the current state.
            canChange=true;
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        //初始化数据
        tvTitle.setText(deviceName);
        // The broadcast receiver is registered before the detail request goes out and before the
        // subscription is made, so status broadcasts from then on are not missed.
        getMessage();
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginVo.getToken();
        }
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        //初始化开关提示音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // Draws the state taken from the intent straight away. The HTTP reply and MQTT messages
        // redraw it later.
        setData();
    }

    //开关状态的设定
    private void setData() {
        // Any value other than "0" is drawn as on, including blank or unexpected values.
        if ("0".equals(kgSwitch)) {
            tvkg.setTextColor(Color.parseColor("#bfbfbf"));
            iv_yy.setVisibility(View.INVISIBLE);
            iv_bg_sts.setImageResource(R.mipmap.dev_zncz_c_bg);
            iv_kg.setImageResource(R.mipmap.dev_zncz_pow_c);
        } else {
            iv_yy.setVisibility(View.VISIBLE);
            tvkg.setTextColor(Color.parseColor("#dc9044"));
            iv_bg_sts.setImageResource(R.mipmap.dev_zncz_o_bg);
            iv_kg.setImageResource(R.mipmap.dev_zncz_pow_o);
        }

        if (!StringUtils.isBlank(xx1) && xx1.equals("1")) {
            ly_week_ds.setVisibility(View.VISIBLE);

        }else {
            ly_week_ds.setVisibility(View.INVISIBLE);
        }


        // Example: a_timing "90" gives 1 hour and 30 minutes, shown as "1小时30分". "45" gives "45分钟"
        // and "120" gives "2小时". A suffix then says whether the device switches on or off when the
        // time runs out.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")||!canChange) {
            tvdssts.setText("");
        }else {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing here
            // catches it.
            int hours = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String time = "";
            if (hours == 0) {
                time = min + "分钟";
            } else {
                if (min != 0) {
                    time = hours + "小时" + min + "分";
                } else {
                    time = hours + "小时";
                }
            }
            // The suffix depends on the current state: when off the device turns on at the end of
            // the timer, when on it turns off.
            if (kgSwitch.equals("0")) {
                tvdssts.setText(time + "后开");
            } else {
                tvdssts.setText(time + "后关");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The field is nulled after unregistering so that a second pass here does not unregister
        // the receiver twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Flag "1" sends the current kgSwitch and flag "2" sends min. The values go into the JSON
     * without quotes, so {"power":1} and {"a_timing1":135} are numbers. Any other flag posts an
     * empty cmd.
     */
    private void control(final String flag) {
        String cmd = "";
        switch (flag) {
            case "1"://开关控制
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "2"://定时控制
                cmd = "{\"a_timing1\":" + min + "}";
                break;
            default:
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                // 10000 is the code that counts as success. Anything else is handled like a
                // network error and the optimistic power toggle is undone.
                if (vo.getCode() == 10000) {
                    if(flag.equals("1")){
                        // Only a power command hides the countdown. A timer command redraws with
                        // canChange unchanged.
                        canChange=false;
                    }
                    setData();
                } else {
                    revertKgSwitch(flag);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertKgSwitch(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Undoes the toggle that onClick made before sending. It acts only for the power flag and only
     * on "0" or "1", so other values stay as they are.
     */
    private void revertKgSwitch(String flag) {
        if ("1".equals(flag)) {
            if ("0".equals(kgSwitch)) {
                kgSwitch = "1";
            } else if ("1".equals(kgSwitch)) {
                kgSwitch = "0";
            }
        }
    }

    //获取设备详细信息
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The device fields sit under the "data" object of the same response that
                        // was parsed above to read the code.
                        JSONObject obj = new JSONObject(data).getJSONObject("data");
                        // Fields are assigned one at a time, so if a_timing1 is missing power is
                        // already updated, but the JSONException skips setData and nothing is
                        // redrawn.
                        kgStatus = obj.getString("power");
                        a_timing = obj.getString("a_timing1");
                        try {
                            // xx1 is optional here: when it is missing the inner catch keeps the
                            // previous value and parsing carries on.
                            xx1 = obj.getString("xx1");
                        } catch (Exception e) {
                        }
                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch =kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {

                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again each time the screen comes back to the front, using the same topic as
        // initData.
        MqttService.subscribe(myTopic);
        String newName = (String) SPUtils.get(this, "TitleName", "");
        // The value is cleared after it is read, so a name saved by another screen is applied
        // once.
        if (!"".equals(newName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(newName);
            deviceName = newName;
        }

    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");

            // Broadcasts for other devices are ignored, and deviceId sits on the left of the
            // comparison so that a missing extra just fails to match.
            if (deviceId.equals(snapshotDeviceId)) {

                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject obj = new JSONObject(snapshot);
                    // String.valueOf turns numeric JSON values into text, so a power of 1 becomes
                    // "1", which setData and the toggle can compare.
                    kgSwitch = String.valueOf(obj.get("power"));
                    // obj.get throws when a key is missing, so the fields before that key are
                    // already updated but setData is not called.
                    level = String.valueOf(obj.get("level"));
                    temperature = String.valueOf(obj.get("temperature"));
                    setTemperature = String.valueOf(obj.get("setTemperature"));
                    lock = String.valueOf(obj.get("lock"));
                    // This path reads the key a_timing, while HTTP and MQTT read a_timing1.
                    a_timing = String.valueOf(obj.get("a_timing"));
                    KLog.d("现在开关"+kgSwitch);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    private void getMessage() {

        IntentFilter myFilter = new IntentFilter();
        // The action has to match the action of the intents sent with the snapshotDeviceId and
        // snapshotMsg extras, or the receiver never fires.
        myFilter.addAction("ACTION_UPDATE_STATUS");
        // From API 33 onward the export flag keeps the receiver private to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 a broadcast permission guards the receiver instead of an export flag:
            // the signature permission the manifest declares and the app itself holds, so the
            // app's own status broadcasts get through.
            registerReceiver(myReceiver, myFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //返回键
            case R.id.imgBack:
                DeviceSwitchActivity2.this.finish();
                break;
            //进入设置界面
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_ds:
                // The picker is blocked only when equipVo is present and reports offline with "0".
                // With no equipVo it opens.
                if(equipVo!=null&&equipVo.getIsonline().equals("0")){
                    return;
                }
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index1, int index2) {
                        KLog.d("选择"+index1+"===="+index2);
                        // Example: picking 1 and 30 gives 90 minutes, which is then sent as the
                        // a_timing1 command.
                        min = index1*60 + index2;
                        //发送定时信息
                        control("2");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.ly_kg:
                // The toggle happens before the request so that control sends the new value.
                // revertKgSwitch restores the old value on failure.
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                // The sound prepared in initData plays on each tap, whether or not the command
                // later succeeds.
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                control("1");
                break;
            case R.id.ly_week_ds:
                Intent i = new Intent(this, WeekDsActivity.class);
                i.putExtra("deviceId", deviceId);
                // The key here is "equipvo", unlike "equipVo" for the settings screen, so each
                // receiving screen has to read its own key.
                i.putExtra("equipvo", equipVo);
                startActivity(i);
                break;
            case R.id.share_btn:
                Intent intent2 = new Intent(this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
        }
    }

}
