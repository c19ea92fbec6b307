/*
 * Drives the screen for a one-channel switch device: it shows the power state and a countdown
 * timer, sends on/off and timer commands, and can show a linked camera feed. swMdTVo holds device
 * state. A detail request on each resume replaces it, while status broadcasts and MQTT messages
 * patch it, and each path ends in setData to redraw. Taps go through control, which posts a JSON
 * command and reverts a local power flip if the post fails. The camera player is the static
 * MonitorItem.playItem shared across screens, and whether it exists decides where setSwitLayout
 * places the switch.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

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

/**
 * 开关（MD-A2-1）
 */
public class DeviceSwitchMDA2_1Activity extends DevBaseActivity implements View.OnClickListener {


    @Bind(R.id.imgBack)
    ImageView imgBack;                              // 左上角
    @Bind(R.id.tvTitle)
    TextView tvTitle;                               // 标题
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;                          // 头部布局
    @Bind(R.id.realplay)
    SurfaceView realplay;                             // 监控视频
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;                             // 监控声音

    @Bind(R.id.sw_one_rl)
    ConstraintLayout sw_one_rl;                         // 第一个开关
    @Bind(R.id.sw_one)
    ImageButton sw_one;                             // 第一个开关背景
    @Bind(R.id.power1)
    TextView power1;

    @Bind(R.id.img_ds)
    ImageButton img_ds;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.tvdssts)
    TextView tvdssts;

    /**
     * Shown as the title and passed to the settings screen; onResume replaces it with a non-empty
     * TitleName preference value and then clears that preference.
     */
    private String deviceName;
    /**
     * Identifies the device in the did parameter of both requests, in the MQTT topic and in the
     * ACTION_UPDATE_STATUS check.
     */
    private String deviceId;
    /**
     * Raw JSON of the latest status, first from the launching intent and later from
     * ACTION_UPDATE_STATUS broadcasts.
     */
    private String snapshot;
    private String kgStatus;

    private String a_timing = "";
    private int productId;
    private EquipmentVo equipVo;            // 视频实体
    /**
     * Holds the power flag ("1" on, anything else off), the countdown minutes and the user
     * function names; each detail response replaces the whole object.
     */
    private SwMdTVo swMdTVo;                        // 设备实体
    /**
     * Set in initArgs to smt/<deviceId>/#, the MQTT multi-level wildcard, so it covers every
     * subtopic of the device, e.g. smt/abc/status for deviceId abc.
     */
    private String myTopic = "";                        // 推送标题
    /**
     * Countdown length in total minutes chosen in the timer popup, sent as a_timing1.
     */
    private int min_one = 0;

    //自定义广播接收器
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Registered in getMessage and unregistered in onDestroy, so both actions reach this
        // screen only between those two points.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                /**设备状态更新*/
                case "ACTION_UPDATE_STATUS":
                    String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
                    // Status broadcasts are shared by all device screens, so only one whose
                    // snapshotDeviceId equals this screen's deviceId updates the view.
                    if (deviceId.equals(snapshotDeviceId)) {

                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");

                        try {
                            // getString throws when a key is missing. If power is present but
                            // a_timing1 is not, power is already set while setData is skipped, so
                            // the redraw waits for a later update.
                            JSONObject jsStr = new JSONObject(snapshot);
                            swMdTVo.setPower(jsStr.getString("power"));
                            swMdTVo.setA_timing1(jsStr.getString("a_timing1"));

                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                /**监控配置返回的更新状态*/
                case "update_select_video":
                    EquipmentVo vo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // Only the four video fields are copied into the existing equipVo; anything
                    // else it holds stays as it was.
                    equipVo.setVdonm(vo.getVdonm());
                    equipVo.setVdovalidatecode(vo.getVdovalidatecode());
                    equipVo.setVdodid(vo.getVdodid());
                    equipVo.setVdochannelno(vo.getVdochannelno());
                    // playItem is static and may already exist from another screen, so it is
                    // created only when absent and then pointed at the updated video details.
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(DeviceSwitchMDA2_1Activity.this, equipVo);
                    }
                    MonitorItem.playItem.initVo(equipVo);
                    break;
            }
        }
    };


    @Override
    protected void initArgs(Intent args) {
        deviceId = args.getStringExtra("deviceId");
        deviceName = args.getStringExtra("deviceName");
        productId = args.getIntExtra("productId", 0);
        snapshot = args.getStringExtra("snapshot");
        kgStatus = args.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) args.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_device_switch_mda2_1);
        ButterKnife.bind(this);
        //初始化  EventBus
        EventBus.getDefault().register(this);

        //监听控件是否被点击了
        imgBack.setOnClickListener(this);
        // Only the back, settings, power and timer views get this listener; onClick dispatches by
        // view ID.
        imgSetting.setOnClickListener(this);
        sw_one.setOnClickListener(this);
        img_ds.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);
                startActivity(intent);
                break;
            case R.id.sw_one:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // The power flag flips locally before the request: "1" becomes "0", and any other
                // value, blank included, becomes "1". The button is not redrawn here; its
                // background changes on the next setData call after a detail load, broadcast or
                // MQTT message.
                if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
                    swMdTVo.setPower("0");
                } else {
                    swMdTVo.setPower("1");
                }
                control("1");
                break;
            case R.id.img_ds:
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedHour, int selectedMin) {
                        KLog.d("选择" + selectedHour + "====" + selectedMin);
                        // The pick becomes total minutes, e.g. 1 hour 30 minutes gives min_one 90
                        // and the command {"a_timing1":90}.
                        min_one = selectedHour * 60 + selectedMin;
                        control("2");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // getMessage registers the status receiver, so broadcasts reach this screen only from here
        // on.
        getMessage();

        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        // Gives the click and update handlers an object to write into until a detail response
        // replaces it.
        swMdTVo = new SwMdTVo();

        //订阅通知信息
        MqttService.subscribe(myTopic);
    }

    private void setData() {
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
            sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
        }else {
            sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
        }
        if(swMdTVo.getUserfun() != null){
            // The label comes from the second userfun entry (index 1); with fewer than two entries
            // or a blank name, power1 keeps its current text.
            if(swMdTVo.getUserfun().size() > 1){
                if(!StringUtils.isBlank(swMdTVo.getUserfun().get(1).getFnm())){
                    power1.setText(swMdTVo.getUserfun().get(1).getFnm());
                }
            }
        }
        // A blank or "0" timer yields an empty string, which clears the countdown text.
        tvdssts.setText(getTimeStr(swMdTVo.getA_timing1()));
    }

    /**获取倒计时*/
    public String getTimeStr(String str) {
        String timeStr = "";
        if (!StringUtils.isBlank(str) && !str.equals("0")) {
            // Minutes split into hours and remainder, e.g. "90" gives 1小时30分, "120" gives 2小时 and
            // "45" gives 45分钟; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            int hour = Integer.valueOf(str) / 60;
            int min = Integer.valueOf(str) % 60;
            if (hour == 0) {
                timeStr = min + "分钟";
            } else {
                if (min != 0) {
                    timeStr = hour + "小时" + min + "分";
                } else {
                    timeStr = hour + "小时";
                }
            }
            // The suffix follows the current power: when off ("0") the timer reads as switching
            // on, otherwise as switching off, so 90 with power "1" becomes 1小时30分后关.
            if ("0".equals(swMdTVo.getPower())) {
                timeStr += "后开";
            } else {
                timeStr += "后关";
            }
        }
        return timeStr;
    }

    @Override
    protected void onDestroy() {
        if (null != myReceiver) {
            // Nulling the field after unregistering makes this guard skip a second unregister.
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        //取消订阅
        MqttService.usSubscribe(myTopic);

        //解除绑定
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 控制设备
     */
    private void control(String type) {
        String cmd = "";
        // If type matches neither case, or swMdTVo is null, cmd stays empty and is posted anyway.
        if (swMdTVo != null) {
            switch (type) {
                case "1":
                    // Values go in unquoted, so power "1" yields {"power":1}; the command is valid
                    // JSON only while power holds a bare number.
                    cmd = "{\"power\":" + swMdTVo.getPower() + "}";
                    break;
                case "2":
                    cmd = "{\"a_timing1\":" + min_one + "}";
                    break;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Any code other than 10000 counts as failure, and the local power flip is
                // reverted before the error dialog shows.
                if (vo.getCode() != 10000) {
                    undoToggle(type);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            // Only type "1" changed local state, so only the power flag is flipped back; a failed
            // timer command leaves nothing to undo.
            case "1": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
            default: break;
        }
    }

    /**
     * 获取设备信息
     */
    private void httpDeviceDetail() {
        // The progress dialog closes only on success; a failure code or network error replaces it
        // with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // The response replaces swMdTVo entirely, so a local power flip not yet
                    // reflected by the server is overwritten by the server's state.
                    swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);
                    setData();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 接收视频设备变更的 event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // Replaces the whole video object, unlike update_select_video, which copies four fields
        // into the existing one.
        equipVo = vo;
    }


    /**
     * 接收 MQTT 推送的设备状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + msg.toString());

        try {
            // The payload is parsed with the same power and a_timing1 keys as the status
            // broadcast; a missing key throws and skips setData.
            JSONObject jsStr = new JSONObject(msg.toString());
            swMdTVo.setPower(jsStr.getString("power"));
            swMdTVo.setA_timing1(jsStr.getString("a_timing1"));

            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Details reload on every resume, so changes made on the settings screen or elsewhere show
        // on return.
        httpDeviceDetail();

        // A non-blank vdodid means a camera is linked, so the player is wired to this screen's
        // views before it starts; otherwise the shared monitor is stopped.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            // 初始化监控
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }

        // Runs after initYsData, so a player created there already counts when the switch is
        // positioned.
        setSwitLayout();
        // The subscription repeats on every resume, while the only unsubscribe is in onDestroy.
        MqttService.subscribe(myTopic);

        // 更新设备名称
        String tempName = (String) SPUtils.get(this, "TitleName", "");
        // TitleName is cleared after reading, so a new name is applied once and later resumes keep
        // deviceName.
        if (!"".equals(tempName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(tempName);
            deviceName = tempName;
        }
    }

    /**
     * 初始化萤石数据
     */
    public void initYsData() {
        // The static MonitorItem fields take this screen's surface and sound icon, so the shared
        // player draws into whichever screen called initYsData last.
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
        }
        MonitorItem.playItem.initMonitor(this);
    }

    /**
     * 设置 开关 布局 位置
     */
    private void setSwitLayout() {
        if (MonitorItem.playItem != null) {
            // 开关1
            RelativeLayout.LayoutParams seekParams1 = (RelativeLayout.LayoutParams) sw_one_rl.getLayoutParams();
            // With a player, the switch sits horizontally centered below the video container with
            // a y20 top margin; in the other branch addRule(BELOW, 0) removes that rule and the
            // switch is centered in the parent.
            seekParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            seekParams1.addRule(RelativeLayout.BELOW, R.id.realplay_rl);
            seekParams1.topMargin = getResources().getDimensionPixelSize(R.dimen.y20);
            sw_one_rl.setLayoutParams(seekParams1);
        } else {
            // 开关1
            RelativeLayout.LayoutParams seekParams1 = (RelativeLayout.LayoutParams) sw_one_rl.getLayoutParams();
            seekParams1.addRule(RelativeLayout.BELOW, 0);
            seekParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            sw_one_rl.setLayoutParams(seekParams1);
        }
    }

    /**
     * 对广播接收器进行注册，并让其监听字符串
     */
    private void getMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_STATUS");
        filter.addAction("update_select_video");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to this screen.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
