/*
 * Runs the control screen for one fan device: it loads the device state over HTTP, keeps it
 * current from MQTT messages on the device's topic, and sends each user change to the control
 * endpoint as a JSON command. String fields such as kgSwitch, shake, wind, shakeAngle and a_timing
 * hold the last known state. The detail request and the MQTT handler both overwrite them and then
 * call setData, which redraws the controls from them. Click handlers change a field locally and
 * call Control with a flag that picks the command's keys. The mode grid appears only after
 * copySysModel and then listModel succeed in turn.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FanModeAdapter;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.GridDItemDecoration;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceEleFanZB1Activity2 extends DevBaseActivity implements View.OnClickListener {
    private FanModeAdapter mdAdapter;
    private List<WaterModVo> mData;
    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    private String snapshot;
    /**
     * Power state as last received from the intent, the detail request or MQTT; kgSwitch copies
     * it, and kgSwitch is what the screen and the power command use.
     */
    private String kgStatus;
    @Bind(R.id.ly_bd)
    LinearLayout ly_bd;
    @Bind(R.id.img_bd)
    ImageView img_bd;
    @Bind(R.id.tv_bd_value)
    TextView tv_bd_value;

    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tv_fs)
    TextView tv_fs;
    private String myTopic = "";
    /**
     * "0" means off: setData shows the off overlay, and the img_kg click flips between "0" and "1"
     * before sending the value as power.
     */
    private String kgSwitch = "0";
    private String shake = "0";
    private String wind = "1";
    private String mode = "0";
    /**
     * Timer length in minutes; "0" or blank means no timer is set.
     */
    private String a_timing = "0";
    /**
     * Swing angle code "0" to "3", which setData shows as 45, 90, 120 or 180 degrees.
     */
    private String shakeAngle = "0";
    /**
     * False while the user drags the wind slider, so state updates in setData do not move the
     * thumb under the finger. It becomes true again only when a wind command succeeds.
     */
    private boolean canChangeFs = true;

    /**
     * Mode the user last tapped in the grid; Control("6") reads its settings.
     */
    private WaterModVo vo;

    /**
     * Wind speed that Control("5") sends, set from the slider or the plus and minus buttons.
     */
    private int windInt;
    /**
     * Degrees for the angle label; it keeps its last value when shakeAngle holds a code setData
     * does not know.
     */
    private int angle = 45;
    /**
     * Mode id used to highlight a grid item; it stays empty until an MQTT message carries subMode.
     */
    private String subMode = "";


    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    /**
     * Timer length in minutes picked in the popup and sent by Control("8"); for example, 2 hours
     * 15 minutes gives 135.
     */
    private int min;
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
    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;
    @Bind(R.id.fan_rv)
    RecyclerView fan_rv;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.img_angle)
    ImageView img_angle;
    @Bind(R.id.tv_angle)
    TextView tv_angle;
    @Bind(R.id.tv_angle_value)
    TextView tv_angle_value;
    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_chge)
    ImageView img_chge;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    @Bind(R.id.img_kg)
    ImageView img_kg;


    /**
     * Reads the device identity and starting state from the launching intent; productId falls back
     * to 0 when absent.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is the MQTT multi-level wildcard, so the topic covers every subtopic
        // under smt/<deviceId>.
        myTopic = "smt/" + deviceId + "/#";
        // The intent's power state is used only together with a snapshot. Otherwise kgSwitch keeps
        // "0" and the screen starts in the off state until the detail request answers.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Inflates the layout, binds the views, registers for EventBus events and wires every
     * clickable control to onClick.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_ele_fan_zb12);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        ly_bd.setOnClickListener(this);
        img_kg.setOnClickListener(this);
        img_chge.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        ly_angle.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        discrete.setEnabled(true);
        // The equipment from the intent must be present here. The share button shows only when its
        // owner value is exactly "1".
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Any EquipmentVo posted on the bus replaces the one used later for the settings screen, the
     * timer's online check and the panel id; share visibility is not recomputed.
     */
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
        System.out.println("devlog:::device++  " + message.toString());
        try {
            // The payload is parsed as a JSON object and each of the six keys below is required. A
            // missing key throws JSONException after the earlier keys are already stored, so
            // setData is skipped for that message.
            JSONObject js = new JSONObject(message.toString());
            kgStatus = js.getString("power");
            shake = js.getString("shake");
            wind = js.getString("wind");
            mode = js.getString("mode");
            a_timing = js.getString("a_timing");
            shakeAngle = js.getString("shakeAngle");
            // subMode is optional: get throws when the key is absent and the exception is dropped,
            // leaving the previous subMode. String.valueOf turns a numeric value into text for
            // comparison with the adapter.
            try {
                subMode = String.valueOf(js.get("subMode"));
            } catch (Exception e) {
            }
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts two request chains (device detail and mode list) and the MQTT subscription. It then
     * draws the default state once, so the screen shows values before any reply arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();  //获取 设备详情，初始化 状态
        copySysModel();
        MqttService.subscribe(myTopic);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            // Updates windInt and the label while the thumb moves; nothing is sent until the drag
            // ends.
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                windInt = progress;
                tv_fs.setText("风速调节: " + windInt);
            }

            // Dragging blocks slider updates from incoming state. onStopTrackingTouch then sends
            // the final value, and success of that command lifts the block.
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Control("5");
            }
        });
        setData();
    }

    /**
     * Called once listModel has filled mData; it builds a three-column grid of modes. Tapping a
     * child view of an item selects that mode and sends it with Control("6"). setAdapSubmod then
     * marks the mode the device last reported.
     */
    public void initModeData() {
        mdAdapter = new FanModeAdapter(mData);
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        fan_rv.setLayoutManager(mgr);
        fan_rv.setAdapter(mdAdapter);
        fan_rv.addItemDecoration(new GridDItemDecoration(3, 40));
        mdAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                vo = mData.get(position);
                Control("6");
            }
        });
        setAdapSubmod();
    }

    /**
     * Redraws the controls from the string state fields. wind must parse as an integer, or
     * Integer.valueOf throws NumberFormatException.
     */
    private void setData() {
        // While a drag or its wind command is pending, the slider and its label keep the user's
        // value instead of the reported one.
        if (canChangeFs) {
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: " + wind);
        }

        getResources();
        // Codes map to an image and a number of degrees; for example, "2" gives the 120 image and
        // the label 120°. Any other code leaves both unchanged.
        switch (shakeAngle) {
            case "0":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_45);
                angle = 45;
                break;
            case "1":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_90);
                angle = 90;
                break;
            case "2":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_120);
                angle = 120;
                break;
            case "3":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_180);
                angle = 180;
                break;
        }
        tv_angle_value.setText(angle + "°");
        // Power "0" shows the off overlay and hides the swing, timer and angle values. Any other
        // value hides the overlay, dims the power and switch icons to 0.7, and shows swing as on
        // only when shake is "1".
        if (kgSwitch.equals("0")) {
            clo_bom_rl.setVisibility(View.VISIBLE);
            img_kg.setAlpha(1.0f);
            img_chge.setAlpha(1.0f);
            img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
            tv_ds_value.setVisibility(View.INVISIBLE);
            tv_angle_value.setVisibility(View.INVISIBLE);
            tv_bd_value.setVisibility(View.INVISIBLE);
        } else {
            img_kg.setAlpha(0.7f);
            img_chge.setAlpha(0.7f);
            clo_bom_rl.setVisibility(View.GONE);
            tv_ds_value.setVisibility(View.VISIBLE);
            tv_angle_value.setVisibility(View.VISIBLE);
            tv_bd_value.setVisibility(View.VISIBLE);
            if (shake.equals("1")) {
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd);
                tv_bd_value.setText("开");
            } else {
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
                tv_bd_value.setText("关");
            }

            // The mode highlight is refreshed only while the device is powered on.
            setAdapSubmod();
        }
        // a_timing is split into hours and minutes. For example, 90 gives 1 and 30 and the text
        // 1小时30分钟后关, while 60 gives only 1小时后关. A non-numeric value throws NumberFormatException.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String str = "";
            if (hour > 0) {
                str += hour + "小时";
            }
            if (min > 0) {
                str += min + "分钟";
            }
            tv_ds_value.setText(str + "后关");
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds);
        } else {
            tv_ds_value.setText("");
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_no);
        }
    }

    /**
     * Does nothing before the mode grid exists or while subMode is blank, and redraws the grid
     * only when the highlighted mode actually changes.
     */
    public void setAdapSubmod() {
        if (mdAdapter != null && !StringUtils.isBlank(subMode)) {
            if (!mdAdapter.getCurrSMode().equals(subMode)) {
                mdAdapter.setCurrSMode(subMode);
                mdAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The topic subscription is dropped only when the activity is finishing. A merely paused
     * screen keeps it, and onResume subscribes again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }

    /**
     * Unregisters before the base teardown, so no bus event reaches the activity while it is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;
            // Switches to the other screen for the same device with the same extras, using the key
            // equipmentVo that initArgs reads, and closes this one.
            case R.id.img_chge:
                Intent intent3 = new Intent(this, DeviceEleFanZB1Activity.class);
                intent3.putExtra("deviceId", deviceId);
                intent3.putExtra("deviceName", deviceName);
                intent3.putExtra("productId", productId);
                intent3.putExtra("snapshot", snapshot);
                intent3.putExtra("kgStatus", kgStatus);
                intent3.putExtra("equipmentVo", equipVo);
                startActivity(intent3);
                finish();
                break;

            case R.id.img_kg:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // The new power value is set locally and sent. The screen itself is redrawn only
                // when the device state comes back through MQTT or the detail request; the same
                // holds for the swing toggle below.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;

            case R.id.ly_bd:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (shake.equals("1")) {
                    shake = "0";
                } else {
                    shake = "1";
                }
                Control("2");
                break;
            case R.id.reduce_ib:
                // Steps the slider down by one within its min, for example from progress 3 to 2,
                // and sends the new wind right away; at the limit nothing happens. The add button
                // does the same up to the max.
                int progress = discrete.getProgress();
                if (progress > discrete.getMin()) {
                    progress = progress - 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(progress);
                    windInt = progress;
                    tv_fs.setText("风速调节: " + windInt);
                    Control("5");
                }
                break;
            case R.id.add_ib:
                int progress1 = discrete.getProgress();
                if (progress1 < discrete.getMax()) {
                    progress1 = progress1 + 1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(progress1);
                    windInt = progress1;
                    tv_fs.setText("风速调节: " + windInt);
                    Control("5");
                }
                break;
            case R.id.ly_angle:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Cycles the angle code 0, 1, 2, 3 and back to 0. The angle image and label change
                // only when setData next runs.
                if (!StringUtils.isBlank(shakeAngle)) {
                    int i = Integer.valueOf(shakeAngle);
                    shakeAngle = i == 3 ? "0" : String.valueOf(i + 1);
                }
                Control("7");
                break;
            case R.id.ly_ds:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // An offline device (isonline "0") ends the click without a popup. Power off does
                // the same and also shows a toast.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                final SlideNumBottomPopup pop = new SlideNumBottomPopup(this, 12, 60);
                pop.setAdjustInputMethod(true);
                pop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minute) {
                        KLog.d("选择" + hour + "====" + minute);
                        // Hours and minutes are combined into minutes before sending, matching how
                        // setData reads a_timing.
                        min = hour * 60 + minute;
                        Control("8");
                    }
                });
                pop.showPopupWindow();
                break;
        }
    }

    /**
     * Builds the command for one kind of change, selected by flag, and posts it with the device
     * id. A server error code or a network failure is reported in a dialog. An unknown flag sends
     * an empty cmd string.
     */
    private void Control(String flag) {
        String json = "";
        Map<String, Object> dataCmd = new HashMap<String, Object>();
        switch (flag) {
            case "1":
                dataCmd.put("power", Integer.valueOf(kgSwitch));
                json = JsonUtil.getJsonString(dataCmd);
                break;
            case "2":
                dataCmd.put("shake", Integer.valueOf(shake));
                json = JsonUtil.getJsonString(dataCmd);
                break;
            case "5":
                dataCmd.put("wind", windInt);
                json = JsonUtil.getJsonString(dataCmd);
                break;
            case "6":
                // The selected mode's settings go out as one command: each funcparam becomes a key
                // with its funcval as an integer, plus the mode's subMode. A non-numeric value
                // throws before anything is posted.
                List<WaterModSet> setList = vo.getSetList();
                int size = setList.size();
                for (int i = 0; i < size; i++) {
                    WaterModSet wms = setList.get(i);
                    dataCmd.put(wms.getFuncparam(), Integer.valueOf(wms.getFuncval()));
                }
                dataCmd.put("subMode", Integer.valueOf(vo.getSubMode()));
                json = JsonUtil.getJsonString(dataCmd);
                break;
            case "7":
                dataCmd.put("shakeAngle", Integer.valueOf(shakeAngle));
                json = JsonUtil.getJsonString(dataCmd);
                break;
            case "8":
                dataCmd.put("a_timing", min);
                json = JsonUtil.getJsonString(dataCmd);
                break;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("did", deviceId);
        paramMap.put("cmd", json);
        HttpUtils.okPost(this, Constants.URL_CONTROL, paramMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // This vo is the parsed response; inside the callback it hides the selected-mode
                // field of the same name.
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();

                    // A successful wind command lets state updates move the slider again. If it
                    // fails, canChangeFs stays false and setData keeps leaving the slider alone.
                    if (flag.equals("5")) {
                        canChangeFs = true;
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

    /**
     * Runs on every focus gain and loss, so the power and switch icons are placed again each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
        initChangeLoc();
    }

    public void initKgLoc() {
        // The bottom margin is the screen height minus 210 dp and the status bar height. For
        // example, a 1920 px screen at 3x density with a 72 px status bar gives 1920 − 630 − 72 =
        // 1218 px. initChangeLoc uses the same height with a 16 dp left margin instead.
        int heigh = getScrnHeight() - MeasureUtil.dip2px(this, 210) - getStatusBarHeight(this);
        int width = MeasureUtil.dip2px(this, 15);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_kg.getLayoutParams();
        params.bottomMargin = heigh;
        params.rightMargin = width;
        img_kg.setLayoutParams(params);
    }

    public void initChangeLoc() {
        int heigh = getScrnHeight() - MeasureUtil.dip2px(this, 210) - getStatusBarHeight(this);
        int width = MeasureUtil.dip2px(this, 16);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_chge.getLayoutParams();
        params.bottomMargin = heigh;
        params.leftMargin = width;
        img_chge.setLayoutParams(params);
    }


    //获取 设备详情，初始化 状态
    private void httpDeviceDetail() {
        // Shows a blocking progress dialog, asks the server for the device state, copies it into
        // the same fields the MQTT handler fills, and redraws. The dialog closes only on code
        // 10000; otherwise it is replaced by an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject json = new JSONObject(data);
                        JSONObject js = json.getJSONObject("data");
                        // The state sits under the data object with the same keys as an MQTT
                        // message, but subMode is not read here.
                        kgStatus = js.getString("power");
                        shake = js.getString("shake");
                        wind = js.getString("wind");
                        mode = js.getString("mode");
                        a_timing = js.getString("a_timing");
                        shakeAngle = js.getString("shakeAngle");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * First link of the mode chain: posts the panel id to the copy-model endpoint. Codes 10000 and
     * 20000 both count as success, and only then does listModel run.
     */
    private void copySysModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_COPYSYSMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000 || vo.getCode() == 20000) {
                    listModel();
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

    private void listModel() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                        closeDialog();
                        if (vo.getCode() == 10000) {
                            // The data field is parsed as a list of modes, which becomes the
                            // grid's backing list.
                            mData = JsonUtil.jsonToArrayList(vo.getData(), WaterModVo.class);
                            initModeData();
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
        // Subscribes on every resume, pairing with onPause, which keeps the subscription unless
        // the activity is finishing.
        MqttService.subscribe(myTopic);

        // A non-empty TitleName left in shared preferences renames the screen and deviceName. It
        // is then reset to empty, so it applies only once.
        Object TitleName = SPUtils.get(this, "TitleName", "");
        String str = "";
        if (!"".equals(TitleName)) {
            str = (String) TitleName;
            SPUtils.put(this, "TitleName", "");

            tvTitle.setText(str);
            deviceName = str;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
