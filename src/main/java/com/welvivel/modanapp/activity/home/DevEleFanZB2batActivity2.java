/*
 * Runs the control screen for one fan device: the device's last known state is kept in string
 * fields, setData draws it, and user actions send commands. Current state comes in two ways, an
 * HTTP detail query at start and MQTT pushes that MqttService posts on the EventBus for the topic
 * smt/<deviceId>/#; both overwrite the fields and call setData. Clicks and the wind seek bar
 * change a field, then Control(flag) posts a one-key JSON command to the control URL, and the
 * screen is redrawn from the next state the device reports. A second request chain, copySysModel
 * then listModel, fills the mode grid, whose taps send a whole mode as one command.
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

public class DevEleFanZB2batActivity2 extends DevBaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value;
    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_angle)
    ImageView img_angle;
    @Bind(R.id.tv_angle)
    TextView tv_angle;
    @Bind(R.id.tv_angle_value)
    TextView tv_angle_value;
    @Bind(R.id.img_kg)
    ImageView img_kg;//开关
    @Bind(R.id.img_chge)
    ImageView img_chge;//切换

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private EquipmentVo equipVo;
    /**
     * Built in initArgs; the trailing # is the MQTT multi-level wildcard, so the topic covers
     * every subtopic under smt/<deviceId>/.
     */
    private String myTopic = "";

    /**
     * Read by setData and flipped by the power button; it is copied from kgStatus each time a full
     * state arrives, so a toggle starts from the state the device reported.
     */
    private String kgSwitch = "0";//0不开启  1开启
    private String shake = "0";//摇头 默认关
    /**
     * Kept as text and turned into a number by Integer.valueOf in setData, so it must hold a
     * decimal integer.
     */
    private String wind = "1";//档位 默认1档
    private String mode = "0";
    private String a_timing = "0";//0不开启
    /**
     * Read only by the flag "7" branch of Control.
     */
    private String shakeAngle = "0";//摇头角度 默认
    private String elec = "0";//电量 默认0
    /**
     * "0" hides the charging icon; any other value shows it.
     */
    private String charge = "0";


    //产品模式
    private List<WaterModVo> mData;
    /**
     * Stays null until listModel succeeds, which is why setAdapSubmod checks it before use.
     */
    private FanModeAdapter mdAdapter;
    /**
     * The mode item tapped last; Control("6") reads its setList and subMode.
     */
    private WaterModVo vo;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    @Bind(R.id.elec_bord_iv)
    ImageView elec_bord_iv;
    @Bind(R.id.elec_one_iv)
    ImageView elec_one_iv;
    @Bind(R.id.elec_two_iv)
    ImageView elec_two_iv;
    @Bind(R.id.elec_three_iv)
    ImageView elec_three_iv;
    @Bind(R.id.elec_four_iv)
    ImageView elec_four_iv;
    @Bind(R.id.elec_five_iv)
    ImageView elec_five_iv;
    @Bind(R.id.elec_state_iv)
    ImageView elec_state_iv;

    /**
     * Set false when a drag on the seek bar starts and true again only after a wind command
     * returns code 10000, so state pushes that arrive in between do not move the thumb under the
     * user's finger.
     */
    private boolean canChangeFs = true;//风速回调可否改变
    /**
     * Set from shake by setData (0, 30, 60, 90 or 120) and shown as the angle label; the starting
     * 45 only lasts until the first shake value from "0" to "4" arrives.
     */
    private int angle=45;//摇头角度
    /**
     * Timer length in minutes from the picker, hour * 60 + minute, e.g. 1 h 30 min gives 90;
     * Control("8") sends it as a_timing.
     */
    private int min;//分钟
    /**
     * Wind level sent by Control("5"), written by the seek bar listener and by the plus and minus
     * buttons.
     */
    private int windInt;//风速
    /**
     * Filled only from MQTT messages, since the detail query does not read it; while it is empty
     * setAdapSubmod leaves the grid alone.
     */
    private String subMode="";





    @Override
    protected void initArgs(Intent intent) {
        // myTopic is built from deviceId here, and both initData and onResume subscribe with it.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        // The launcher's power state is taken only when a snapshot extra is present; otherwise
        // kgSwitch stays "0" until the first state arrives.
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, because binding looks up required
        // views in it; registering on the EventBus after that means pushes only reach handlers
        // once the views exist.
        addConView(R.layout.activity_dev_ele_fan_zb2bat2);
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

        //判断设备身份
        String owner = equipVo.getOwner();
        // Only an owner value of "1" shows the share button; a blank or any other value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Another component can post a fresh EquipmentVo; it replaces the cached one used for the
        // settings screen, the online check before the timer and the panel id of the mode
        // requests.
        this.equipVo = equipVo;
    }

    //eventbus 获取服务器返回的当前状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + msg.toString());
        try {

            // Parses the message text as JSON; each getString throws JSONException when its key is
            // missing, so a message without, say, wind keeps the power and shake values already
            // copied but never reaches setData.
            JSONObject jsonObject = new JSONObject(msg.toString());
            kgStatus = jsonObject.getString("power");
            shake = jsonObject.getString("shake");
            wind = jsonObject.getString("wind");// 档位
            mode = jsonObject.getString("mode");
            a_timing = jsonObject.getString("a_timing");//定时分钟数 0代表不开启
            elec = jsonObject.getString("elec");//电量 0-100
            charge = jsonObject.getString("charge");

            try {
                // subMode is optional: any failure is ignored and the previous value stays.
                subMode = String.valueOf(jsonObject.get("subMode"));//产品模式
            } catch (Exception e) {
            }

            kgSwitch = kgStatus;
            setData();

        } catch (JSONException e1) {
            System.out.println("sunyue::" + e1.getMessage());
            e1.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Sets up the screen, starts the detail query and the mode list chain, and subscribes to
        // the device topic; the closing setData draws the field values as they stand, and
        // responses and pushes draw over them later.
        tvTitle.setText(deviceName);
        //声音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();//查询当前状态
        copySysModel();//查询模式列表
        //后台订阅中添加当前话题
        MqttService.subscribe(myTopic);

        // 风速
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);
                // Dragging only updates windInt and the label; the command is sent once, on
                // release, in onStopTrackingTouch.
                windInt=progress;
                tv_fs.setText("风速调节: "+windInt);
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChangeFs=false;
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //松手后才调用控制接口
                Control("5");
            }
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        setData();
    }


    public void initModeData() {
        // Called from listModel after mData has been loaded; the grid has three columns with a 40
        // spacing decoration.
        mdAdapter = new FanModeAdapter(mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        fan_rv.setLayoutManager(gridLayoutManager);
        fan_rv.setAdapter(mdAdapter);
        fan_rv.addItemDecoration(new GridDItemDecoration(3,40));//间距
        //点击模式 发送控制命令
        mdAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // position indexes mData, the same list the adapter was built from.
                vo = mData.get(position);
                Control("6");
            }
        });
        // Applies a subMode that may have arrived before the list did, so the current mode is
        // highlighted right away.
        setAdapSubmod();
    }

    private void setData() {
        //风速回调可否改变
        if(canChangeFs){
            // Skipped while a drag or an unconfirmed wind change is in progress, so only the
            // pushed value is dropped and the user's own choice stays on screen.
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: "+wind);
        }
        getResources();

        //摇头角度图片,保存当前角度
        switch (shake) {
            case "0":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
                angle=0;
                break;
            case "1":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_45);
                angle=30;
                break;
            case "2":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_60);
                angle=60;
                break;
            case "3":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_90);
                angle=90;
                break;
            case "4":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_120);
                angle=120;
                break;
        }

        if (shake.equals("0")) {
            tv_angle_value.setText("关闭");
        } else {
            tv_angle_value.setText(angle+"°");
        }

        //电量 四个elec_one_iv      
        int elec_num = Integer.valueOf(elec);
        elecGone();
        if (elec_num <= 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        } else if (elec_num > 25) {
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_green);
        }

        if (elec_num > 0) {
            elec_one_iv.setVisibility(View.VISIBLE);
        }
        if (elec_num > 25) {
            elec_two_iv.setVisibility(View.VISIBLE);
        }
        if (elec_num > 50) {
            elec_three_iv.setVisibility(View.VISIBLE);
        }
        if (elec_num > 75) {
            elec_four_iv.setVisibility(View.VISIBLE);
        }

        //充电
        if (charge.equals("0")) {
            elec_state_iv.setVisibility(View.GONE);
        } else {
            elec_state_iv.setVisibility(View.VISIBLE);
        }

        //开关
        if (kgSwitch.equals("0")) {
            clo_bom_rl.setVisibility(View.VISIBLE);
            img_kg.setAlpha(1.0f);
            img_chge.setAlpha(1.0f);
            //摆动
            img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
            tv_ds_value.setVisibility(View.INVISIBLE);
            tv_angle_value.setVisibility(View.INVISIBLE);
            tv_bd_value.setVisibility(View.INVISIBLE);
        } else {
            img_kg.setAlpha(0.7f);
            img_chge.setAlpha(0.7f);
            clo_bom_rl.setVisibility(View.GONE);
            //摆头
            if (shake.equals("1")) {
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd);
                tv_bd_value.setText("开");
            } else {
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
                tv_bd_value.setText("关");
            }
            tv_ds_value.setVisibility(View.VISIBLE);
            tv_angle_value.setVisibility(View.VISIBLE);
            tv_bd_value.setVisibility(View.VISIBLE);
            setAdapSubmod();
        }

        //定时
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            int a_t = Integer.valueOf(a_timing);
            int hou = a_t / 60;
            int min = a_t % 60;

            String s = "";
            if (hou > 0) {
                s += hou + "小时";
            }
            if (min > 0) {
                s += min + "分钟";
            }
            s += "后关";
            tv_ds_value.setText(s);
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds);
        } else {
            tv_ds_value.setText("");
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_no);
        }
    }

    public void elecGone() {
        // Hides every battery bar so setData can show only those the current level earns.
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }


    //当前产品模式变化时刷新适配器
    public void setAdapSubmod() {
        // Rebinds the grid only if the adapter exists, a subMode is known and it differs from what
        // is highlighted, so repeated pushes of the same mode cause no full refresh.
        if (mdAdapter != null && !StringUtils.isBlank(subMode) && !mdAdapter.getCurrSMode().equals(subMode)) {
            mdAdapter.setCurrSMode(subMode);
            mdAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The topic is dropped only when the screen is closing; while another screen covers this
        // one it stays subscribed, and onResume subscribes again anyway.
        if (isFinishing()) {
            //后台删除当前主题 不再接收
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no more bus events reach the views once the
        // activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting: {
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            }
            case R.id.share_btn: {
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            }
            case R.id.ly_bd:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Toggles between "0" and "1" (any level other than "1" turns it on) and sends the
                // new value; the screen is redrawn only when the device reports its state.
                if (shake.equals("1")) {
                    shake = "0";
                } else {
                    shake = "1";
                }
                Control("2");
                break;
            case R.id.add_ib: {//加号
                // Steps one level up to the bar's maximum and sends it at once; at the maximum
                // nothing happens, not even the click sound.
                int progress = discrete.getProgress();
                if (progress < discrete.getMax()) {
                    progress++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(progress);
                    windInt=progress;
                    tv_fs.setText("风速调节: "+windInt);
                    Control("5");
                }
                break;
            }
            case R.id.reduce_ib: {//减号
                int progress = discrete.getProgress();
                // Same as the plus button, one level down to the bar's minimum.
                if (progress > discrete.getMin()) {
                    progress--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(progress);
                    windInt=progress;
                    tv_fs.setText("风速调节: "+windInt);
                    Control("5");
                }
                break;
            }
            case R.id.ly_angle:
                //摇头
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (!StringUtils.isBlank(shake)) {
                    int i = Integer.valueOf(shake);
                    // Cycles the level 0, 1, 2, 3, 4 and back to 0, and Control("2") sends it as
                    // shake.
                    i = i == 4 ? 0 : i + 1;
                    shake = String.valueOf(i);
                }
                Control("2");
                break;
            case R.id.ly_ds: {
                // 定时
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // An offline device, isonline "0", ends the click with only the sound and no
                // message.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                // A timer can be set only while the device is on.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                } else {
                    KLog.d("普通定时");
                    SlideNumBottomPopup s1 = new SlideNumBottomPopup(DevEleFanZB2batActivity2.this, 12, 60);
                    s1.setAdjustInputMethod(true);
                    s1.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int hour, int minute) {
                            KLog.d("选择" + hour + "====" + minute);
                            min = hour * 60 + minute;
                            // The picked time is stored in min before Control("8") reads it.
                            Control("8");
                        }
                    });
                    s1.showPopupWindow();
                }
                break;
            }
            case R.id.img_kg:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (kgSwitch.equals("0")) {
                    // The command carries the new power value; the overlay and alphas change only
                    // once setData runs on the reported state.
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }
                Control("1");
                break;
            case R.id.img_chge: {
                // Opens the other screen for the same device with the same extras and closes this
                // one; finish() makes onPause drop this screen's topic.
                Intent intent = new Intent(this, DevEleFanZB2batActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("kgStatus", kgStatus);
                intent.putExtra("equipmentVo", equipVo);
                startActivity(intent);
                finish();
                break;
            }
        }
    }


    private void Control(final String flag) {
        // Builds a JSON cmd for the flag and posts it together with did. Flags: "1" power, "2"
        // shake, "5" wind, "6" a whole mode, "7" shakeAngle, "8" a_timing. For example wind level
        // 3 sends cmd {"wind":3}; an unknown flag sends an empty cmd.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmdMap = new HashMap<>();
        String cmdText = "";
        switch (flag) {
            case "1":
                cmdMap.put("power", Integer.valueOf(kgSwitch));
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
            case "2":
                cmdMap.put("shake", Integer.valueOf(shake));
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
            case "5":
                cmdMap.put("wind", windInt);
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
            case "6":
                List<WaterModSet> setList = vo.getSetList();
                // Each setting of the tapped mode becomes one key, funcparam to its value parsed
                // as an integer, and subMode is added last, so the whole mode goes out in a single
                // command.
                for (int i = 0, size = setList.size(); i < size; i++) {
                    WaterModSet waterModSet = setList.get(i);
                    cmdMap.put(waterModSet.getFuncparam(), Integer.valueOf(waterModSet.getFuncval()));
                }
                cmdMap.put("subMode", Integer.valueOf(vo.getSubMode()));
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
            case "7":
                cmdMap.put("shakeAngle", Integer.valueOf(shakeAngle));
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
            case "8":
                cmdMap.put("a_timing", min);
                cmdText = JsonUtil.getJsonString(cmdMap);
                break;
        }
        params.put("did", deviceId);
        params.put("cmd", cmdText);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo jsVo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success; other codes show the server's msg. After a
                // failed wind command canChangeFs stays false, so pushes do not move the seek bar
                // until a later wind command succeeds.
                if (jsVo.getCode() == 10000) {
                    closeDialog();
                    if(flag.equals("5")){
                        canChangeFs=true;//改变可改变
                    }
                } else {
                    sweetDialog(jsVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    // 所有控件添加后设置坐标
    // onResume()之后
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, after the layout is on screen, so both buttons are placed
        // from the real screen size.
        initKgLoc();
        initChangeLoc();
    }

    // 设置开关坐标
    public void initKgLoc() {
        // Bottom margin is the screen height minus the y420 dimension and the status bar, e.g.
        // 1920 − 600 − 60 = 1260 px; the right margin is 15 dp.
        int h = getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.y420) - getStatusBarHeight(this);
        int w = MeasureUtil.dip2px(this, 15);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_kg.getLayoutParams();
        layoutParams.bottomMargin = h;
        layoutParams.rightMargin = w;
        img_kg.setLayoutParams(layoutParams);
    }


    // 设置切换坐标
    public void initChangeLoc() {
        // Same height as the power button so the two line up; here the margin is 16 dp from the
        // left.
        int h = getScrnHeight() - getResources().getDimensionPixelSize(R.dimen.y420) - getStatusBarHeight(this);
        int w = MeasureUtil.dip2px(this, 16);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_chge.getLayoutParams();
        layoutParams.bottomMargin = h;
        layoutParams.leftMargin = w;
        img_chge.setLayoutParams(layoutParams);
    }


    private void httpDeviceDetail() {
        // Shows a blocking progress dialog, then, on code 10000, reads the same state keys as an
        // MQTT push from data, except subMode, and draws them.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo jsVo = JsonUtil.getObject(res, _ResponseVo.class);
                if (jsVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        kgStatus = jsonData.getString("power");
                        shake = jsonData.getString("shake");
                        wind = jsonData.getString("wind");// 档位
                        mode = jsonData.getString("mode");
                        a_timing = jsonData.getString("a_timing");//定时分钟数 0代表不开启
                        elec = jsonData.getString("elec");//电量 0-100
                        charge = jsonData.getString("charge");
                        kgSwitch = kgStatus;
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(jsVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    private void copySysModel() {
        // Any result other than code 10000 or 20000 stops the chain with an error dialog; both of
        // those codes go on to listModel.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_COPYSYSMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo jsVo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (jsVo.getCode() == 10000 || jsVo.getCode() == 20000) {
                    listModel();
                } else {
                    sweetDialog(jsVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }


    private void listModel() {
        // On code 10000 the data array becomes mData and the mode grid is built from it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo jsVo = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (jsVo.getCode() == 10000) {
                    mData = JsonUtil.jsonToArrayList(jsVo.getData(), WaterModVo.class);
                    initModeData();
                } else {
                    sweetDialog(jsVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume, matching the unsubscribe in onPause.
        MqttService.subscribe(myTopic);
        // A stored TitleName is used once: it is cleared, then shown as the title and kept in
        // deviceName, so later intents from this screen carry the new name.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; the setup happens in initArgs, initView and initData.
        super.onCreate(savedInstanceState);
    }

}
