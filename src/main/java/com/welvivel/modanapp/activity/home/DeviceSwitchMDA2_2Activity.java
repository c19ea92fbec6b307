/*
 * Shows and controls a two-channel switch device and can also show a camera preview beside it. The
 * launching intent supplies the device identity, and from it initArgs builds the MQTT topic. The
 * shared swMdTVo holds the switch state and setData draws it. That state is replaced by an HTTP
 * detail request on every resume and is patched by MQTT messages on the device topic and by status
 * broadcasts. Tapping a switch flips the local power value first and then posts a command, which
 * undoToggle reverses if the post fails. The camera preview is driven through static fields on
 * MonitorItem, which onDestroy releases only if they still point at this page's views.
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
import okhttp3.Response;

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

public class DeviceSwitchMDA2_2Activity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.sw_rl)
    RelativeLayout sw_rl;
    @Bind(R.id.sw_one)
    ImageButton sw_one;
    @Bind(R.id.power1)
    TextView power1;
    @Bind(R.id.sw_two)
    ImageButton sw_two;
    @Bind(R.id.power2)
    TextView power2;
    @Bind(R.id.img_ds)
    ImageButton img_ds;//一路定时
    @Bind(R.id.tvds)
    TextView tvds;//一路定时
    @Bind(R.id.tvdssts)
    TextView tvdssts;//一路定时
    @Bind(R.id.img_ds_2)
    ImageButton img_ds_2;//二路定时
    @Bind(R.id.tvds_2)
    TextView tvds_2;
    @Bind(R.id.tvdssts_2)
    TextView tvdssts_2;
    @Bind(R.id.realplay)
    SurfaceView realplay;// 播放窗口
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;// 播放窗口单边显示图片
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private SwMdTVo swMdTVo;
    private String a_timing = "";
    /**
     * Stays "" until initArgs sets it to "smt/<deviceId>/#". The trailing "#" is the MQTT
     * multi-level wildcard, so the pattern covers every subtopic under the device.
     */
    private String myTopic = "";
    /**
     * Total minutes picked for the first timer, computed as hours * 60 + minutes. min_two holds
     * the same value for the second timer. Both are read only by control when it builds the timer
     * commands.
     */
    private int min_one = 0;
    private int min_two = 0;
    private EquipmentVo equipVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For example, deviceId "D1" gives "smt/D1/#". The same string is used to subscribe, to
        // filter incoming messages and to unsubscribe.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_switch_mda2_2);
        // The layout is attached by addConView just before this call, so the bound ids exist at
        // this point.
        ButterKnife.bind(this);
        // Registers the @Subscribe methods getEquipment and getMqttMessage. onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        sw_one.setOnClickListener(this);
        sw_two.setOnClickListener(this);
        img_ds.setOnClickListener(this);
        img_ds_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(DeviceSwitchMDA2_2Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);
                startActivity(intent);
                break;
            case R.id.img_ds:
                // The picker gets 24 and 60 as its two column sizes. selectedFirst is treated as
                // hours and selectedSecond as minutes. For example, 1 and 30 give min_one = 90,
                // and control("3") then posts {"a_timing1":90}.
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirst, int selectedSecond) {
                        KLog.d("选择" + selectedFirst + "====" + selectedSecond);
                        min_one = selectedFirst * 60 + selectedSecond;
                        control("3");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.img_ds_2:
                SlideNumBottomPopup popup2 = new SlideNumBottomPopup(this, 24, 60);
                popup2.setAdjustInputMethod(true);
                popup2.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirst, int selectedSecond) {
                        KLog.d("选择" + selectedFirst + "====" + selectedSecond);
                        min_two = selectedFirst * 60 + selectedSecond;
                        control("4");
                    }
                });
                popup2.showPopupWindow();
                break;
            // The value is flipped before control is called because control reads the new power1
            // value to build its command. The button image is not redrawn here; it changes only
            // when setData next runs after an MQTT message, a broadcast or a detail refresh.
            case R.id.sw_one:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (swMdTVo.getPower1().equals("1")) {
                    swMdTVo.setPower1("0");
                } else {
                    swMdTVo.setPower1("1");
                }
                control("1");
                break;
            case R.id.sw_two:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (swMdTVo.getPower2().equals("1")) {
                    swMdTVo.setPower2("0");
                } else {
                    swMdTVo.setPower2("1");
                }
                control("2");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + message.toString());
        JSONObject objectAll;
        try {
            // The message text is parsed as JSON. getString throws on the first missing key, and
            // setters that already ran keep their values. For example, a message without power2
            // still updates power and power1, but setData is skipped.
            objectAll = new JSONObject(message.toString());
            swMdTVo.setPower(objectAll.getString("power"));
            swMdTVo.setPower1(objectAll.getString("power1"));
            swMdTVo.setPower2(objectAll.getString("power2"));
            swMdTVo.setA_timing1(objectAll.getString("a_timing1"));
            swMdTVo.setA_timing2(objectAll.getString("a_timing2"));
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // Starts empty so that the handlers have an object to write into. httpDeviceDetail later
        // replaces it with the server's copy.
        swMdTVo = new SwMdTVo();
        MqttService.subscribe(myTopic);
    }

    private void setData() {
        // power acts as a master switch. Unless it is "1", both buttons are drawn off whatever
        // power1 and power2 say.
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
            if (swMdTVo.getPower1().equals("1")) {
                sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
            } else {
                sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
            }
            if (swMdTVo.getPower2().equals("1")) {
                sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
            } else {
                sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
            }
        } else {
            sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
            sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
        }
        // The check needs more than two entries because indices 1 and 2 are read for the labels.
        // Index 0 is never shown.
        if (swMdTVo.getUserfun() != null && swMdTVo.getUserfun().size() > 2) {
            power1.setText(swMdTVo.getUserfun().get(1).getFnm());
            power2.setText(swMdTVo.getUserfun().get(2).getFnm());
        }
        tvdssts.setText(getTimeStr(swMdTVo.getPower1(), swMdTVo.getA_timing1()));
        tvdssts_2.setText(getTimeStr(swMdTVo.getPower2(), swMdTVo.getA_timing2()));
    }

    /**
     * Converts a timer in minutes into a countdown label. A blank or "0" timing gives "".
     * Otherwise the label is hours and minutes plus a suffix that depends on the current power
     * state. For example, timing "90" with power "0" gives hour 1 and min 30, so the result is
     * "1小时30分后开". Timing "45" gives "45分钟" plus the suffix. A non-numeric timing makes
     * Integer.valueOf throw NumberFormatException.
     */
    public String getTimeStr(String power, String timing) {
        String timeStr = "";
        if (!StringUtils.isBlank(timing)) {
            if (!timing.equals("0")) {
                int hour = Integer.valueOf(timing) / 60;
                int min = Integer.valueOf(timing) % 60;
                if (hour == 0) {
                    timeStr = min + "分钟";
                } else {
                    if (min != 0) {
                        timeStr = hour + "小时" + min + "分";
                    } else {
                        timeStr = hour + "小时";
                    }
                }
                // The suffix describes what happens when the timer ends: a channel that is
                // currently "0" will switch on, and any other value will switch off.
                if (power.equals("0")) {
                    timeStr = timeStr + "后开";
                } else {
                    timeStr = timeStr + "后关";
                }
            }
        }
        return timeStr;
    }

    @Override
    protected void onDestroy() {
        // myReceiver was registered in getMessage. It is unregistered and nulled at most once
        // here.
        if (null != myReceiver) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        // The shared monitor is torn down only while MonitorItem still points at this page's
        // SurfaceView. A page that has since taken over MonitorItem keeps its preview running.
        if (MonitorItem.realplay == realplay) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a one-key JSON command and posts it with the device id. The value goes in without
     * quotes, so power1 "1" gives {"power1":1}. Types "3" and "4" send the picked minutes. If
     * swMdTVo is null or the type is unknown, cmd stays "" and is still posted.
     */
    private void control(String type) {
        String cmd = "";
        if (swMdTVo != null) {
            switch (type) {
                case "1":
                    cmd = "{\"power1\":" + swMdTVo.getPower1() + "}";
                    break;
                case "2":
                    cmd = "{\"power2\":" + swMdTVo.getPower2() + "}";
                    break;
                case "3":
                    cmd = "{\"a_timing1\":" + min_one + "}";
                    break;
                case "4":
                    cmd = "{\"a_timing2\":" + min_two + "}";
                    break;
                default:
                    break;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // The dialog is closed before the code is checked. A reply other than 10000 then
                // undoes the toggle and shows the server's message.
                closeDialog();
                if (responseVo.getCode() != 10000) {
                    undoToggle(type);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure undoes the optimistic flip in the same way as a rejected
                // reply.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only types "1" and "2" change local state, so only those two are flipped back. Flipping
        // again restores the value that onClick replaced. Timer types leave min_one and min_two as
        // they were.
        switch (which) {
            case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
            case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
            default: break;
        }
    }

    /**
     * Shows a progress dialog and then replaces swMdTVo as a whole with the server data for
     * deviceId before redrawing. On an error reply, the dialog is swapped for the error message.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(responseVo.getData(), SwMdTVo.class);
                    setData();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the state is reloaded when this page comes back into view.
        httpDeviceDetail();
        // The preview starts only when the equipment has a non-blank vdodid. Otherwise any running
        // monitor is stopped.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }
        // Runs after initYsData because the layout choice depends on whether MonitorItem.playItem
        // exists.
        setSwitLayout();
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" preference is used once: it is applied to the title and to
        // deviceName and then reset to "", so later resumes do not apply it again.
        String devicename = (String) SPUtils.get(DeviceSwitchMDA2_2Activity.this, "TitleName", "");
        if (!"".equals(devicename)) {
            SPUtils.put(DeviceSwitchMDA2_2Activity.this, "TitleName", "");
            tvTitle.setText(devicename);
            deviceName = devicename;
        }
    }

    /**
     * Points the static MonitorItem view fields at this page's SurfaceView and ImageView. An
     * existing playItem is reused rather than replaced, and it is then initialized against this
     * activity.
     */
    public void initYsData() {
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
        }
        MonitorItem.playItem.initMonitor(this);
    }

    /**
     * With a player, the switch block is centred horizontally below realplay_rl with a top margin.
     * Without one, addRule(BELOW, 0) clears the earlier BELOW rule and the block is centred in its
     * parent.
     */
    private void setSwitLayout() {
        if (null != MonitorItem.playItem) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sw_rl.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, R.id.realplay_rl);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.y20);
            sw_rl.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sw_rl.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            sw_rl.setLayoutParams(params);
        }
    }

    private void getMessage() {
        // Registers myReceiver for the two actions handled in onReceive. onDestroy unregisters it.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("ACTION_UPDATE_STATUS");
        mFilter.addAction("update_select_video");
        registerReceiver(myReceiver, mFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "update_select_video":
                    // Copies only the four video fields into the existing equipVo, so its other
                    // fields are kept. The existing playItem, or a new one, is then given the
                    // updated object.
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    equipVo.setVdonm(equipmentVo.getVdonm());
                    equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    equipVo.setVdodid(equipmentVo.getVdodid());
                    equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(DeviceSwitchMDA2_2Activity.this, equipVo);
                    }
                    MonitorItem.playItem.initVo(equipVo);
                    break;
                case "ACTION_UPDATE_STATUS":
                    // This local variable shadows the field, which is why the comparison below
                    // names the field explicitly. Only snapshots for this device are applied.
                    String deviceId = intent.getStringExtra("snapshotDeviceId");
                    if (DeviceSwitchMDA2_2Activity.this.deviceId.equals(deviceId)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        JSONObject object;
                        try {
                            object = new JSONObject(snapshot);
                            // Only power and a_timing1 are read from a snapshot. power1, power2
                            // and a_timing2 keep their current values before setData redraws.
                            swMdTVo.setPower(object.getString("power"));
                            swMdTVo.setA_timing1(object.getString("a_timing1"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    };
}
